package com.dalravo.aim.report;

import com.dalravo.aim.engine.ChemicalDetail;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ChemicalPivotTable")
public class ChemicalPivotTable
{
	protected static final long serialVersionUID = 1L;

	private ChemicalDetail mChemical;
	private LinkedList<PivotRow> mRows;
	private String mOptions;

	// Empty constructor
	public ChemicalPivotTable()
	{
		mRows = new LinkedList<PivotRow>();
	}

	/**
	 * Splits the analogs into pages of at most pageColumns analogs each, and every page adds six
	 * rows. For example, 13 analogs at 6 columns make pages of 6, 6 and 1, which is 18 rows.
	 */
	public ChemicalPivotTable(ReportData reportData, String imageSize)
	{
		mRows = new LinkedList<PivotRow>();
		
		// Build the pivot table into report sized pages
		final int PEROXIDE_TABLE_COLUMNS = 6;
		final int SUBCLUSTER_TABLE_COLUMNS = 5;
		int tableCount = 0;
		int itemIndex = 0;
		int pageOffset = 0;

		// Any imageSize other than "xl", including null, gives 6 columns.
		int pageColumns = PEROXIDE_TABLE_COLUMNS; // default to max columns
		if ("large".equals(imageSize))
			pageColumns = PEROXIDE_TABLE_COLUMNS;
		else if ("xl".equals(imageSize))
			pageColumns = SUBCLUSTER_TABLE_COLUMNS;

		final List<ChemicalDetail> analogs = reportData.getAnalogs();
		final int analogCount = analogs.size();
		final List<ChemicalDetail> pageData = new ArrayList<ChemicalDetail>();
		// Only a single pivot table page is required
		if (pageColumns >= analogCount) 
		{
			mRows.addAll(buildPage(reportData.getAnalogs()));
		}
		// Many pivot table pages are required
		else 
		{
			// tableCount counts analogs taken overall, and itemIndex is the position within the
			// current page. The index itemIndex + pageOffset * pageColumns always equals
			// tableCount: at 5 columns, page 2, position 3, it is analog 13.
			for (tableCount = 0, pageOffset = 0, itemIndex = 0; tableCount < analogCount; tableCount++)
			{
				// Populate the pivot table into report sized pages
				// Build initial pivot table page
				if (0 == pageOffset)
				{
					pageData.add(analogs.get(itemIndex));
				}
				// Adjust pivot table page offset
				else
				{
					pageData.add(analogs.get(itemIndex
							+ (pageOffset * pageColumns)));
				}

				itemIndex++;
				// End of pivot table page or last Analog - add the pivot table
				// page
				if ((itemIndex == pageColumns) || 
					(tableCount == (analogCount - 1)))
				{
					// The built rows keep no reference to pageData, so clearing it afterwards
					// leaves them unchanged.
					mRows.addAll(buildPage(pageData));
					// Still Analogs to process for a new pivot table page - prep next page
					if ((analogCount - tableCount - 1) > 0)
					{
						pageData.clear();
						pageOffset++;
						itemIndex = 0;
					}
				}
			}
		}
	}

	/**
	 * The chemical element of this Chemical Pivot Table
	 * 
	 * @return the chemical element
	 */
	public ChemicalDetail getChemical()
	{
		return mChemical;
	}

	/**
	 * The chemical element of this Chemical Pivot Table
	 * 
	 * @param chemical
	 *            the chemical element
	 */
	public void setChemical(ChemicalDetail chemical)
	{
		mChemical = chemical;
	}

	/**
	 * The rows of the Chemical Pivot Tables
	 * 
	 * @return the rows
	 */
	@XmlElementWrapper(name = "Rows")
	@XmlElements(value = { @XmlElement(name = "row", type = PivotRow.class) })
	public LinkedList<PivotRow> getRows()
	{
		return mRows;
	}

	/**
	 * The rows of the Chemical Pivot Tables
	 * 
	 * @param rows
	 *            the rows
	 */
	public void setRows(LinkedList<PivotRow> rows)
	{
		mRows = rows;
	}

	/**
	 * The report options
	 * 
	 * @return options
	 */
	public String getOptions()
	{
		return mOptions;
	}

	/**
	 * The report options
	 * 
	 * @param reportOptions
	 *            the report options
	 */
	public void setOptions(String reportOptions)
	{
		mOptions = reportOptions;
	}

	/**
	 * Builds six rows: image, name, CAS, SMILES, molecular weight and ring. Cell 0 holds the row
	 * label and analog i sits in cell i + 1. PivotRow holds six data columns, so analogs past the
	 * sixth in a page are not shown.
	 */
	private LinkedList<PivotRow> buildPage(List<ChemicalDetail> analogs)
	{
		final LinkedList<PivotRow> rows = new LinkedList<PivotRow>();

		// Chemical labels
		// Column headers for chemicals
		final int analogCount = analogs.size();
		final PivotCell[] imageData = new PivotCell[analogCount + 1];
		final PivotCell[] nameData = new PivotCell[analogCount + 1];
		final PivotCell[] casData = new PivotCell[analogCount + 1];
		final PivotCell[] SMILData = new PivotCell[analogCount + 1];
		final PivotCell[] molecularWeightData = new PivotCell[analogCount + 1];
		final PivotCell[] ringData = new PivotCell[analogCount + 1];

		// Rows
		final PivotRow imageRow = new PivotRow();
		final PivotRow chemicalNameRow = new PivotRow();
		final PivotRow casRow = new PivotRow();
		final PivotRow smilRow = new PivotRow();
		final PivotRow molWeightRow = new PivotRow();
		final PivotRow ringRow = new PivotRow();

		// Populate column header data
		imageData[0] = new PivotCell("", false);
		nameData[0] = new PivotCell("Name", false);
		casData[0] = new PivotCell("CAS #", false);
		SMILData[0] = new PivotCell("SMILES", false);
		molecularWeightData[0] = new PivotCell("Molecular Weight", false);
		ringData[0] = new PivotCell("Ring", false);
				
		// Populate chemical column cell data
		for (int analogIndex = 0; analogIndex < analogCount; analogIndex++)
		{
			final ChemicalDetail analog = analogs.get(analogIndex);
			int cellIndex = analogIndex + 1;
			// Only the image row marks its cells as images, so their value is a URL rather than
			// text.
			imageData[cellIndex] = new PivotCell(analog.getImageUrl(), true);
			nameData[cellIndex] = new PivotCell(analog.getName(), false);
			casData[cellIndex] = new PivotCell(String.valueOf(analog.getCASNumber()), false);
			SMILData[cellIndex] = new PivotCell(analog.getSmilesNotation(), false);
			molecularWeightData[cellIndex] = new PivotCell(String.valueOf(analog.getMolecularWeight()), false);
			ringData[cellIndex] = new PivotCell(analog.getRingNotation(), false);
		}

		// Populate row data
		imageRow.populateColumns(imageData);
		chemicalNameRow.populateColumns(nameData);
		casRow.populateColumns(casData);
		smilRow.populateColumns(SMILData);
		molWeightRow.populateColumns(molecularWeightData);
		ringRow.populateColumns(ringData);

		// Build pivot report rows
		rows.add(imageRow);
		rows.add(chemicalNameRow);
		rows.add(casRow);
		rows.add(smilRow);
		rows.add(molWeightRow);
		rows.add(ringRow);

		return rows;
	}
}
