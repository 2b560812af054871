/*
 * Builds a titled panel of three built-in remapping check boxes above a label and a file chooser,
 * and turns the current selections into a list of remap file paths. The built-in paths and the
 * chooser's starting folder come from the EngineConfigService singleton once, at construction.
 * getRemapFiles reads the check boxes and the chooser each time it is called, so it always
 * reflects what the user has set at that moment.
 */
package com.dalravo.aim.ui;

import com.dalravo.aim.engine.EngineConfigService;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class RemapSelectionPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JCheckBox mHalogenRemap = null;
	private JCheckBox mCarbonRemap = null;
	private JCheckBox mNitrogenRemap = null;
	private ChooserPanel mRemapChooser = null;
	private String mRemapHalogenFile = "";
	private String mRemapCarbonFile = "";
	private String mRemapNitrogenFile = "";

	public RemapSelectionPanel() {

		initComponents();

		arrangePanel();
	}

	/*
	 * Instantiates all the check boxes and the file chooser
	 */
	private void initComponents() {
		
		mHalogenRemap = new JCheckBox("Treat adjacent halogens as equivalent");
		mCarbonRemap = new JCheckBox("Make methyl, methylene, methine equivalent");
		mNitrogenRemap = new JCheckBox("Make primary, secondary, & tertiary amines equivalent");
		mRemapChooser = new ChooserPanel();

		// Each built-in path is resolved once here and kept; it is only added to the result when
		// its matching check box is selected.
		mRemapHalogenFile = EngineConfigService.getInstance().getRemapFilePath("pass3_remap.txt");
		mRemapCarbonFile = EngineConfigService.getInstance().getRemapFilePath("carbon_atom_remap.txt");
		mRemapNitrogenFile = EngineConfigService.getInstance().getRemapFilePath("nitrogen_remap.txt");
		mRemapChooser.setCurrentDirectory(EngineConfigService.getInstance().getMapDirectory());
	}

	/*
	 * Adds the check boxes and additional text to the panel
	 * and sets the size
	 */
	private void arrangePanel() {
		
		// Set layout of group box
		setLayout(new BorderLayout());
		setBorder(new TitledBorder("Built-in Fragment Remapping Options : "));
		setToolTipText("Select fragment remapping options");

		// Put the checkboxes on a panel
		JPanel checkPanel = new JPanel();
		// Three rows and one column, one row per check box in the same order they are added.
		checkPanel.setLayout(new GridLayout(3, 1));
		checkPanel.add(mHalogenRemap);
		checkPanel.add(mCarbonRemap);
		checkPanel.add(mNitrogenRemap);

		// Customize chooser
		mRemapChooser.setDialogTitle("User defined fragment remapping file");

		// Add everything
		add(checkPanel, BorderLayout.NORTH);
		add(new JLabel("User defined fragment remapping file"), BorderLayout.CENTER);
		add(mRemapChooser, BorderLayout.SOUTH);
	}

	/**
	 * The cast relies on arrangePanel having installed a TitledBorder; if the border is ever
	 * replaced with another kind, this throws ClassCastException.
	 */
	public void setBorderTitle(String title) {
		// Get the border
		TitledBorder b = (TitledBorder)getBorder();

		// Set the title
		b.setTitle(title);
	}
	
	/**
	 * A new list is built on every call, in the fixed order halogen, carbon, nitrogen, then the
	 * user file, and it is empty when nothing is chosen. For example, with only the carbon box
	 * checked and a file picked, it returns the carbon remap path followed by that file's absolute
	 * path.
	 */
	public List<String> getRemapFiles() {

		List<String> mRemapFileNames = new ArrayList<String>();
		
		if (mHalogenRemap.isSelected()) {
			mRemapFileNames.add(mRemapHalogenFile);
		}
		if (mCarbonRemap.isSelected()) {
			mRemapFileNames.add(mRemapCarbonFile);
		}
		if (mNitrogenRemap.isSelected()) {
			mRemapFileNames.add(mRemapNitrogenFile);
		}
		if (null != mRemapChooser.getSelectedFile()) {
			mRemapFileNames.add(mRemapChooser.getSelectedFile().getAbsolutePath());
		}
		
		// Return the file names
		return mRemapFileNames;
	}
}
