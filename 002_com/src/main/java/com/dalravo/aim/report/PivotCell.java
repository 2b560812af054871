package com.dalravo.aim.report;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A pivot data cell. This object can be displayed as plain text or as an image
 * file
 * 
 */

@XmlRootElement(name = "cell")
public class PivotCell implements Serializable
{
    private static final long serialVersionUID = 1L;
	/**
	 * Holds text or an image URL, depending on mIsImageValue. It stays null when the no-arg
	 * constructor is used, which JAXB needs for unmarshalling.
	 */
	private String mDisplayValue;
	/**
	 * When true, the display value is the URL of an image file and not text to print.
	 */
	private boolean mIsImageValue;

	// Empty constructor
	public PivotCell()
	{
	}

	/**
	 * A pivot data cell. This object can be displayed as plain text or as an
	 * image file
	 * 
	 */
	public PivotCell(String displayValue, boolean dataIsImage)
	{
		mDisplayValue = displayValue;
		mIsImageValue = dataIsImage;
	}

	/**
	 * The display value of this cell
	 * 
	 * @return the display value
	 */
	public String getDisplay()
	{
		return mDisplayValue;
	}

	/**
	 * The display value of this cell
	 * 
	 * @param displayValue
	 *            the display value
	 */
	public void setDisplay(String displayValue)
	{
		mDisplayValue = displayValue;
	}

	/**
	 * Is this cell an image file
	 * 
	 * @return flag indicating whether or not the display value of this cell is
	 *         the url of an image file
	 */
	public boolean getIsImage()
	{
		return mIsImageValue;
	}

	/**
	 * Is this cell an image file
	 * 
	 * @param isImage
	 *            flag indicating whether or not the display value of this cell
	 *            is the url of an image file
	 */
	public void setIsImage(boolean isImage)
	{
		mIsImageValue = isImage;
	}
}
