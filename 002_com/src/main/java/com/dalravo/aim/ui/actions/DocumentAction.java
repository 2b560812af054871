/*
 * Opens a bundled PDF in the desktop's default viewer, choosing the file from the docs folder
 * under the home directory by the event's action command. An unknown command or a missing file
 * does nothing and shows no message; only an IOException from the viewer is logged.
 */
package com.dalravo.aim.ui.actions;

import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

public class DocumentAction implements ActionListener {

	/**
	 * Ends with the platform separator, so document names are appended directly.
	 */
	private static final String HELP_DIR 
			= SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() 
					+ System.getProperty("file.separator") 
					+ "docs" 
					+ System.getProperty("file.separator");
	
	public DocumentAction() { }
	
	@Override
	public void actionPerformed(ActionEvent evt) {

		File help = null;
		
		// check which document should be opened
		switch(evt.getActionCommand()) {
			case "manual":
				help = new File(HELP_DIR + "AIM_SA_User_Manual.pdf");
				break;
			case "datasources":
				help = new File(HELP_DIR + "DataSources.pdf");
				break;
			case "library":
				help = new File(HELP_DIR + "AIM_Fragments.pdf");
				break;
			default:
				break;
		}
		
		// open the help file if it can be found
		if (null != help && help.exists()) {
			
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.open(help);
			} catch (IOException e) {
				LogMessage.error("Error attempting to open document", e);
			}
			
		}
		
		return;
		
	}

	
}
