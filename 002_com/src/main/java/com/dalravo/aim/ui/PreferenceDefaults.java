package com.dalravo.aim.ui;

import com.dalravo.properties.SystemProperties;

import java.io.File;

/*
 * Default values for the report preferences
 */
public class PreferenceDefaults {
        
	/*
	 * Report format options
	 */
	public static final String PDF_FORMAT = "pdf"; 
	public static final String HTML_FORMAT = "html";
	public static final String EXCEL_FORMAT = "xls";
	public static final String LINEAR_FORMAT = "linear";
	public static final String HORIZONTAL_FORMAT = "horizontal";
        
	/*
	 * Image size options
	 */
	public static final String NORMAL_IMAGE_SIZE = "normal";
	public static final String LARGE_IMAGE_SIZE = "large";
	public static final String XL_IMAGE_SIZE = "xl";
        

	/*
	 * Returns the input directory
	 */
	public static String getDataDirectory() {
            
		// Get a slash depending on operating system
		String dir = getHomeDirectory() +  
			System.getProperty("file.separator") +
			"input" +
			System.getProperty("file.separator");
            
		// The result ends with a separator so callers can append a file name; for example, home
		// "/opt/aim" gives "/opt/aim/input/" on Unix.
		return dir;
	} 
        
	/*
	 * Returns the output directory
	 */
	public static String getReportDirectory() {
            
		// Get a slash depending on operating system
		String dir = getHomeDirectory() +  
			System.getProperty("file.separator") +
			"output" +
			System.getProperty("file.separator");

		return dir;
	} 
        
	/*
	 * Returns default report format
	 */
	public static String getReportFormat() {
		// Defaults are PDF format, linear layout and large images.
		return PDF_FORMAT;
	} 
        
        
	/*
	 * Returns default report layout
	 */
	public static String getReportLayout() {
		return LINEAR_FORMAT;
	} 


	/*
	 * Returns default image size
	 */
	public static String getImageSize() {
		return LARGE_IMAGE_SIZE;
	} 
        
	/*
	 * Private methods below
	 */

	// Returns default home directory
	private static String getHomeDirectory() {
		// The home directory is resolved again on every call, so the paths follow the current
		// SystemProperties value.
		File f = SystemProperties.getInstance().getHomeDirectory();
		return f.getAbsolutePath();
	}
}
