/*
 * Starts an analog search for the chemical entered in the lookup panel. It first requires at least
 * one non-blank identifier: SMILES, CAS number or name. It then fragments the SMILES with AimFrags
 * into a ChemicalDetail. Next it confirms that every exclusion and remap file can be read, and
 * only then configures and executes an AnalogTask with the files, an options summary and the
 * report preferences. The panel is registered for property changes before execute so that its
 * progress meter receives the task's updates.
 */
package com.dalravo.aim.ui.actions;

import com.brinovan.start.AimFrags;
import com.dalravo.aim.engine.AnalogTask;
import com.dalravo.aim.engine.ChemicalDetail;
import com.dalravo.aim.engine.EngineConfigService;
import com.dalravo.aim.ui.AdvancedPanel;
import com.dalravo.aim.ui.LookupPanel;
import com.dalravo.aim.ui.PreferenceDefaults;
import com.dalravo.logging.LogMessage;
import com.dalravo.preferences.PreferencesService;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

public class FindAnalogsAction implements ActionListener {
	
	private LookupPanel mLookupPanel;
	
	public FindAnalogsAction(LookupPanel lookupPanel) {
		mLookupPanel = lookupPanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		
		// Make sure we have at least one form of identification for the chemical
		if (this.isNullOrEmpty(mLookupPanel.getSmiles()) 
				&& this.isNullOrEmpty(mLookupPanel.getCasNumber()) 
				&& this.isNullOrEmpty(mLookupPanel.getChemicalName())) {
			JOptionPane.showMessageDialog(mLookupPanel, "Please specify a chemical to find analogs for. ", 
					"No chemical", JOptionPane.ERROR_MESSAGE);
			
		}
		else {
			AdvancedPanel advanced = mLookupPanel.getMainWindow().getAdvancedPanel();
			List<String> mapFiles = advanced.getRemapFiles();
			List<String> excludeFiles = advanced.getExcludeFiles();
			// With pass 2, the standard pass2_exclude.txt is appended to the exclusion list taken
			// from the advanced panel, or to a new list if that was null.
			if (mLookupPanel.getPass2Selected()) {
				if (null == excludeFiles) {
					excludeFiles = new ArrayList<String>();
				}
				
				excludeFiles.add(EngineConfigService.getInstance().getIgnoreFilePath("pass2_exclude.txt"));
			}
			
			// getting extraneous information
			String fragResults = AimFrags.GetAimFragments(mLookupPanel.getSmiles().trim());
			// The code reads the semicolon-separated result by position: [0] molecular weight, [1]
			// ring notation, [2] comma-separated fragments.
			String[] results = fragResults.split(";");
			String[] frags = results[2].split(",");
			ChemicalDetail detail = new ChemicalDetail();
			detail.setRingNotation(results[1]);
			detail.setSmilesNotation(mLookupPanel.getSmiles().trim());
			detail.setName(mLookupPanel.getChemicalName());
			try {
				// Dashes are stripped here, so "123-45-6" parses as 123456. A blank value leaves
				// the CAS number unset.
				int casNum = Integer.parseInt(mLookupPanel.getCasNumber().replace("-", "").trim());
				detail.setCASNumber(casNum);
			}
			catch (Exception ex) {
				// nothing to do
			}
			// A weight that does not parse as a double leaves the molecular weight unset rather
			// than stopping the search.
			try {
				double molWeight = Double.parseDouble(results[0]);
				detail.setMolecularWeight(molWeight);
			}
			catch (Exception ex) {
				// nothing to do
			}
			for (String fragment : frags) {				
				detail.addFragment(fragment);
			}
			
			// The progress meter and task start only after every selected file has been read
			// successfully; otherwise a dialog has already explained the failure.
			if (this.canReadFiles(excludeFiles, mapFiles, advanced.isPass3Selected())) {
				mLookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				mLookupPanel.showProgressMeter();
				AnalogTask task = new AnalogTask(mLookupPanel);
				// hand the selected files to the task and describe the options for the report
				String options = "None";
				if (mLookupPanel.getPass2Selected()) {
					task.setIgnoreFiles(excludeFiles);	
					options = "Pass 2";
				}
				if (advanced.isPass3Selected()) {
					task.setFragmentFiles(mapFiles);
					if ("None".equals(options)) {
						options = "Remap Fragments";
					}
					else {
						options = options + ", Remap Fragments";
					}
				}
				task.setOptions(options);
				task.setChemical(detail);
				// Each report setting falls back to its PreferenceDefaults value when the
				// preference is not stored.
				String imageSize = PreferencesService.getInstance().get("report.imagesize", PreferenceDefaults.getImageSize());
				String outputDir = PreferencesService.getInstance().get("report.directory", PreferenceDefaults.getReportDirectory());
				String format = PreferencesService.getInstance().get("report.format", PreferenceDefaults.getReportFormat());
				String layout = PreferencesService.getInstance().get("report.layout", PreferenceDefaults.getReportLayout());
				task.setImageSize(imageSize);
				task.setOutputDirectory(outputDir);
				task.setFormat(format);
				task.setLayout(layout);
				// need to set the property change listener here for the progress meter
				// to work properly
				task.addPropertyChangeListener((LookupPanel)mLookupPanel);
				// run the task
				task.execute();
				mLookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
	}

	
	/**
	 * Checks exclusion files first and stops at the first unreadable one. Remap files are checked
	 * only when pass 3 is on and every exclusion file passed, so a single call shows at most one
	 * error dialog. A null or empty exclusion list passes. With pass 3 on, a null or empty remap
	 * list fails.
	 */
	private boolean canReadFiles(List<String> excludeFiles, List<String> mapFiles, boolean pass3) {
		boolean canRead = true;
		
		// test the selected exclude files
		if (!this.isNullOrEmpty(excludeFiles)) {
			// try to read each ignore file before 
			// actually running the request
			String fileName;
			for (Iterator<String> iterator = excludeFiles.iterator(); iterator.hasNext();) {
				fileName = iterator.next();				
				canRead = this.testFile(fileName, "exclusion");				
				if (!canRead) {
					break;
				}
			}
		}
		
		// if pass3 selected, then test the selected map files
		if (canRead && pass3) {
			if (!this.isNullOrEmpty(mapFiles)) {
				// try to read each map file before 
				// actually running the request
				String fileName;
				for (Iterator<String> iterator = mapFiles.iterator(); iterator.hasNext();) {
					fileName = iterator.next();				
					canRead = this.testFile(fileName, "remap");				
					if (!canRead) {
						break;
					}
				}
			}
			else {
				JOptionPane.showMessageDialog(mLookupPanel, 
						"Please select one or more remap files to use for Pass 3. ", 
						"No remap files", JOptionPane.ERROR_MESSAGE);
				canRead = false;
			}
		}
		
		return canRead;
	}
	
	/**
	 * Whitespace-only strings count as empty, so "   " is treated like null.
	 */
	private boolean isNullOrEmpty(String str) {
		boolean retVal = false;
		if (null == str) {
			retVal = true;
		}
		else {
			if (str.trim().isEmpty()) {
				retVal = true;
			}
		}
		return retVal;
	}
	
	@SuppressWarnings("rawtypes")
	private boolean isNullOrEmpty(List list) {
		boolean retVal = false;
		if (null == list) {
			retVal = true;
		}
		else {
			if (list.isEmpty()) {
				retVal = true;
			}
		}
		return retVal;
	}
	
	private boolean testFile(String fileToTest, String fileType) {
		return this.testFile(new File(fileToTest), fileType);
	}
		
	private boolean testFile(File fileToTest, String fileType) {
		boolean returnVal = false;
		// The try-with-resources closes the reader on success and on each caught failure.
		try (BufferedReader input = new BufferedReader(new FileReader(fileToTest))) {
			String line = input.readLine();
			// Reads to the end so that a file which opens but fails partway through is also
			// reported.
			while (null != line) {
				line = input.readLine();
			}
			// Reached only after the whole file has been read without an exception.
			returnVal = true;
		}
		catch ( FileNotFoundException e ) {
			JOptionPane.showMessageDialog(mLookupPanel, "The specified " + fileType + " file cannot be found. ", "File Not Found", 
					JOptionPane.ERROR_MESSAGE);			
			LogMessage.error(fileToTest.getAbsolutePath(), e);
		}
		catch ( IOException e ) {			
			JOptionPane.showMessageDialog(mLookupPanel, "There was an error reading the " + fileType + " file.", "Read Error", 
					JOptionPane.ERROR_MESSAGE);
			LogMessage.error(fileToTest.getAbsolutePath(), e);
		}
		
		return returnVal;
	}
	
}
