package com.dalravo.aim.report;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * An Analog to a given query
 * 
 */
@XmlRootElement(name = "analog")
public class Analog implements Serializable, Comparable<Analog>
{
    private static final long serialVersionUID = 1L;
	private Integer mClusterNumber;
	private String mClusterNumberDisplay;
	private String mChemicalName;
	private Integer mPassNumber;
	private String mSMIL;
	private String mImageUrl;

	/**
	 * Cluster Number of this Analog
	 * 
	 * @return Cluster Number
	 */
	@XmlTransient
	public Integer getClusterNumber()
	{
		return mClusterNumber;
	}

	/**
	 * Cluster Number of this Analog
	 * 
	 * @param clusterNumber
	 *            the Cluster Number
	 */
	public void setClusterNumber(Integer clusterNumber)
	{
		mClusterNumber = clusterNumber;
	}

	/**
	 * Display form of Cluster Number
	 * 
	 * @return Cluster Number for display
	 */
	@XmlTransient
	public String getClusterNumberDisplay()
	{
		return mClusterNumberDisplay;
	}

	/**
	 * Display form of Cluster Number
	 * 
	 * @param clusterNumberDisplay
	 *            the Display Cluster Number
	 */
	public void setClusterNumberDisplay(String clusterNumberDisplay)
	{
		mClusterNumberDisplay = clusterNumberDisplay;
	}

	/**
	 * Composite chemical name of this Analog
	 * 
	 * @return chemical name
	 */
	@XmlTransient
	public String getChemicalName()
	{
		return mChemicalName;
	}

	/**
	 * Composite chemical name of this Analog
	 * 
	 * @param chemicalName
	 *            the chemical name
	 */
	public void setChemicalName(String chemicalName)
	{
		mChemicalName = chemicalName;
	}

	/**
	 * The pass number of this Analog
	 * 
	 * @return the pass number
	 */
	@XmlTransient
	public Integer getPassNumber()
	{
		return mPassNumber;
	}

	/**
	 * The pass number of this Analog
	 * 
	 * @param passNumber
	 *            the pass number
	 */
	public void setPassNumber(Integer passNumber)
	{
		mPassNumber = passNumber;
	}

	/**
	 * The SMIL notation of this Analog
	 * 
	 * @return the SMIL notation
	 */
	@XmlTransient
	public String getSMILCode()
	{
		return mSMIL;
	}

	/**
	 * The SMIL notation of this Analog
	 * 
	 * @param SMIL
	 *            the SMIL notation
	 */
	public void setSMILCode(String SMIL)
	{
		mSMIL = SMIL;
	}

	/**
	 * The URL of the image of this Analog
	 * 
	 * @return the image url
	 */
	@XmlTransient
	public String getImageUrl()
	{
		return mImageUrl;
	}

	/**
	 * The URL of the image of this Analog
	 * 
	 * @param imageUrl
	 *            the image url
	 */
	public void setImageUrl(String imageUrl)
	{
		mImageUrl = imageUrl;
	}

	/**
	 * Orders analogs by cluster number alone. Two analogs in the same cluster compare as equal, so
	 * a sorted set keeps only one of them.
	 */
	@Override
	public int compareTo(Analog other)
	{
		// Throws NullPointerException if either cluster number is null.
		return mClusterNumber.compareTo(other.getClusterNumber());
	}
}
