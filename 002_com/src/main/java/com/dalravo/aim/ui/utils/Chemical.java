/*
 * Mutable holder for a chemical's CAS number, name and SMILES string, filled either through the
 * three-argument constructor or through the setters; no field is checked, so any of them may be
 * null.
 */
package com.dalravo.aim.ui.utils;

public class Chemical 
{
	private String mCasNumber;
	private String mChemicalName;
	private String mSmilesNotation;
	
	/**
	 * Leaves all three fields null until the setters are called.
	 */
	public Chemical()
	{
		
	}
	
	public Chemical(String casNumber, String chemicalName, String smilesNotation)
	{
		mCasNumber = casNumber;
		mChemicalName = chemicalName;
		mSmilesNotation = smilesNotation;
	}
	
	public void setCasNumber(String casNumber)
	{
		mCasNumber = casNumber;
	}
	
	public String getCasNumber()
	{
		return mCasNumber;
	}
	
	public void setChemicalName(String chemicalName)
	{
		mChemicalName = chemicalName;
	}
	
	public String getChemicalName()
	{
		return mChemicalName;
	}
	
	public void setSmilesNotation(String smilesNotation)
	{
		mSmilesNotation = smilesNotation;
	}
	
	public String getSmilesNotation()
	{
		return mSmilesNotation;
	}
}
