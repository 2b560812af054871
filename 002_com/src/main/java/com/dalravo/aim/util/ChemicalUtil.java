/*
 * Builds the path of the category PDF in the docs folder of the system home directory, using the
 * platform file separator; whether the file exists is not checked.
 */
package com.dalravo.aim.util;

import com.dalravo.properties.SystemProperties;

import java.io.File;

public class ChemicalUtil 
{
	public ChemicalUtil()
	{
		
	}
	
	public static String getCategoryPDF()
	{
    	File f = SystemProperties.getInstance().getHomeDirectory();
    	String helpDir = f.getAbsolutePath() + System.getProperty("file.separator") + "docs" +
    	                 System.getProperty("file.separator");
    
        return helpDir + "npcchemicalcategories.pdf";
  
	}
}
