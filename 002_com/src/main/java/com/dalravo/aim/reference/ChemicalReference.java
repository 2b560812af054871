package com.dalravo.aim.reference;

import java.util.ArrayList;
import java.util.List;

/**
 * The datasource list is never null; it starts empty and is only refilled through setDatasources.
 */
public class ChemicalReference {
	private int mStudCounts = 0;
	private String mName;
	private String mCASDisplay;
	
	private List<DatasourceReference> mDatasources = new ArrayList<DatasourceReference>();
	
	public int getStudCount() {
		return mStudCounts;
	}
	
	public void setStudCount( int count ) {
		this.mStudCounts = count;
	}
	
	/**
	 * Get the name of the chemical.
	 * @return Name of the chemical.
	 */
	public String getName() {
		// A null name becomes "" on first read, so getName never returns null.
		if( null == mName ) {
			mName = "";
		}
		return mName;
	}
	
	/**
	 * Set the name of the chemical.
	 * @param chemicalName Name of the chemical.
	 */
	public void setName( String chemicalName ) {
		this.mName = chemicalName;
	}
	
	/**
	 * Get the CAS display.
	 * @return CAS display value.
	 */
	public String getCASDisplay() {
		if( null == mCASDisplay ) {
			mCASDisplay = "";
		}
		return mCASDisplay;
	}
	
	/**
	 * Set the CAS Display value.
	 * @param display CAS display value.
	 */
	public void setCASDisplay( String display ) {
		this.mCASDisplay = display;
	}
	
	/**
	 * The list of chemical data sources.
	 * @return List of datasources for this chemical.
	 */
	public List<DatasourceReference> getDatasources() {
		// This is the live list, so a caller who edits it changes this object.
		return mDatasources;
	}
	
	/**
	 * The list of chemical data sources.
	 * @param types Set the list of data sources that are associated with this chemical.
	 */
	public void setDatasources( List<DatasourceReference> types ) {
		if( types == mDatasources ) {
			return;
		}
		// Entries are copied into the object's own list rather than keeping the caller's list.
		// Passing null just empties it.
		mDatasources.clear();
		if( null != types ) {
			mDatasources.addAll(types);
		}
	}
}
