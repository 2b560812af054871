package com.dalravo.aim.report;

import com.dalravo.aim.engine.ChemicalDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data used in constructing the analog report
 * 
 */
@XmlRootElement(name = "analogRpt")
public class ReportData implements Serializable
{
	private ChemicalDetail mChemical;
	private List<ChemicalDetail> mExactMatches;
	private List<ChemicalDetail> mAnalogs;
	private String mOptions;
	/**
	 * Starts at 0. The list setters reset it to analogs plus exact matches.
	 */
	private Integer mResultsFound = 0;

	// Empty constructor
	public ReportData()
	{
		mExactMatches = new ArrayList<ChemicalDetail>();
		mAnalogs = new ArrayList<ChemicalDetail>();
	}

	/**
	 * The queried chemical
	 * 
	 * @return the chemical
	 */
	public ChemicalDetail getChemical()
	{
		return mChemical;
	}

	/**
	 * The queried chemical
	 * 
	 * @param chemical
	 *            the chemical
	 */
	public void setChemical(ChemicalDetail chemical)
	{
		mChemical = chemical;
	}

	/**
	 * The Exact Matches found for the query
	 * 
	 * @return the exact matches
	 */
	@XmlElementWrapper(name = "Matches")
	@XmlElements(value = { @XmlElement(name = "match", type = ChemicalDetail.class) })
	public List<ChemicalDetail> getExactMatches()
	{
		return mExactMatches;
	}

	/**
	 * The Exact Matches found for the query
	 * 
	 * @param exactMatches
	 *            the exact matches
	 */
	public void setExactMatches(List<ChemicalDetail> exactMatches)
	{
		if (exactMatches == mExactMatches)
		{
			return;
		}
		// Copies the caller's entries into this object's own list. A null argument only clears the
		// list, and the count keeps its earlier value.
		mExactMatches.clear();
		if (null != exactMatches)
		{
			mExactMatches.addAll(exactMatches);
			// The count is recomputed from both lists, so the order of the two setter calls
			// doesn't matter.
			setResultsCount(mAnalogs.size() + mExactMatches.size());
		}
	}

	/**
	 * The Analogs found for the query
	 * 
	 * @return the Analog set
	 */
	@XmlElementWrapper(name = "Analogs")
	@XmlElements(value = { @XmlElement(name = "analog", type = ChemicalDetail.class) })
	public List<ChemicalDetail> getAnalogs()
	{
		return mAnalogs;
	}

	/**
	 * The Analogs found for the query
	 * 
	 * @param analogs
	 *            the Analog set
	 */
	public void setAnalogs(List<ChemicalDetail> analogs)
	{
		if (analogs == mAnalogs)
		{
			return;
		}
		mAnalogs.clear();
		if (null != analogs)
		{
			mAnalogs.addAll(analogs);
			setResultsCount(mAnalogs.size() + mExactMatches.size());
		}
	}

	/**
	 * The options that matched the search
	 * 
	 * @return search options
	 */
	public String getOptions()
	{
		return mOptions;
	}

	/**
	 * The options that matched the search
	 * 
	 * @param filterOptions
	 *            search options
	 */
	public void setOptions(String filterOptions)
	{
		mOptions = filterOptions;
	}

	public Integer getResultsCount()
	{
		return mResultsFound;
	}
	
	public void setResultsCount(int resultsCount)
	{
		mResultsFound = resultsCount;
	}
	
	/**
	 * The string form is derived only from the count. setResultsFound ignores its argument, so it
	 * never changes the count.
	 */
	public String getResultsFound()
	{
		return String.valueOf(mResultsFound);
	}
	
	public void setResultsFound(String resultsCount)
	{
	}
}
