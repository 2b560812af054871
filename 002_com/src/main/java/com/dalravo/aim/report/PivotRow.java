package com.dalravo.aim.report;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "row")
public class PivotRow implements Serializable
{
    private static final long serialVersionUID = 1L;
	/**
	 * One label cell plus six fixed data slots. JAXB names them rowLabel and column1 to column6
	 * from the getters.
	 */
	private PivotCell mRowLabel;
	private PivotCell mColumn1;
	private PivotCell mColumn2;
	private PivotCell mColumn3;
	private PivotCell mColumn4;
	private PivotCell mColumn5;
	private PivotCell mColumn6;

	/**
	 * The pivot row label cell
	 * 
	 * @return the pivot row label cell
	 */
	public PivotCell getRowLabel()
	{
		return mRowLabel;
	}

	/**
	 * The pivot row label cell
	 * 
	 * @param rowLabel
	 *            the pivot row label cell
	 */
	public void setRowLabel(PivotCell rowLabel)
	{
		mRowLabel = rowLabel;
	}

	/**
	 * The pivot row column 1 data cell
	 * 
	 * @return the pivot row column 1 data cell
	 */
	public PivotCell getColumn1()
	{
		return mColumn1;
	}

	/**
	 * The pivot row column 1 data cell
	 * 
	 * @param column1
	 *            the pivot row column 1 data cell
	 */
	public void setColumn1(PivotCell column1)
	{
		mColumn1 = column1;
	}

	/**
	 * The pivot row column 2 data cell
	 * 
	 * @return the pivot row column 2 data cell
	 */
	public PivotCell getColumn2()
	{
		return mColumn2;
	}

	/**
	 * The pivot row column 2 data cell
	 * 
	 * @param column2
	 *            the pivot row column 2 data cell
	 */
	public void setColumn2(PivotCell column2)
	{
		mColumn2 = column2;
	}

	/**
	 * The pivot row column 3 data cell
	 * 
	 * @return the pivot row column 3 data cell
	 */
	public PivotCell getColumn3()
	{
		return mColumn3;
	}

	/**
	 * The pivot row column 3 data cell
	 * 
	 * @param column3
	 *            the pivot row column 3 data cell
	 */
	public void setColumn3(PivotCell column3)
	{
		mColumn3 = column3;
	}

	/**
	 * The pivot row column 4 data cell
	 * 
	 * @return the pivot row column 4 data cell
	 */
	public PivotCell getColumn4()
	{
		return mColumn4;
	}

	/**
	 * The pivot row column 4 data cell
	 * 
	 * @param column4
	 *            the pivot row column 4 data cell
	 */
	public void setColumn4(PivotCell column4)
	{
		mColumn4 = column4;
	}

	/**
	 * The pivot row column 5 data cell
	 * 
	 * @return the pivot row column 5 data cell
	 */
	public PivotCell getColumn5()
	{
		return mColumn5;
	}

	/**
	 * The pivot row column 5 data cell
	 * 
	 * @param column5
	 *            the pivot row column 5 data cell
	 */
	public void setColumn5(PivotCell column5)
	{
		mColumn5 = column5;
	}

	/**
	 * The pivot row column 6 data cell
	 * 
	 * @return the pivot row column 6 data cell
	 */
	public PivotCell getColumn6()
	{
		return mColumn6;
	}

	/**
	 * The pivot row column 6 data cell
	 * 
	 * @param column6
	 *            the pivot row column 6 data cell
	 */
	public void setColumn6(PivotCell column6)
	{
		mColumn6 = column6;
	}

	/**
	 * Populate the columns of a pivot row with the supplied objects
	 * 
	 * @param columns
	 *            the objects to populate row columns with
	 */
	public void populateColumns(PivotCell[] columns)
	{
		// Cell 0 goes to the label and cells 1 to 6 go to the columns in order. Cells past index 6
		// are ignored. A shorter array leaves the remaining slots as they were: an array of 4 sets
		// the label and columns 1 to 3 only.
		if (columns.length > 0)
		{
			mRowLabel = columns[0];
			if (columns.length > 1)
			{
				mColumn1 = columns[1];
				if (columns.length > 2)
				{
					mColumn2 = columns[2];
					if (columns.length > 3)
					{
						mColumn3 = columns[3];
						if (columns.length > 4)
						{
							mColumn4 = columns[4];
							if (columns.length > 5)
							{
								mColumn5 = columns[5];
								if (columns.length > 6)
								{
									mColumn6 = columns[6];
								}
							}
						}
					}
				}
			}
		}
	}
}
