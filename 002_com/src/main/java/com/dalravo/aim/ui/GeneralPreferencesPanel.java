package com.dalravo.aim.ui;

import com.dalravo.preferences.Preferences;
import com.dalravo.preferences.PreferencesPanel;
import com.dalravo.preferences.PreferencesService;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

/**
 * The panel shown for representing the general preferences such as Directory
 * options - default output directory for data exports and as the default input
 * directory
 */
public class GeneralPreferencesPanel extends PreferencesPanel {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/** Key for the data directory key */
	public static final String DEFAULT_DATA_DIR_KEY = "data.directory";

	/** Key for the report format */
	public static final String DEFAULT_REPORT_FORMAT_KEY = "report.format";

	/** Key for the report layout */
	public static final String DEFAULT_REPORT_LAYOUT_KEY = "report.layout";

	/** Key for the default image size */
	public static final String DEFAULT_IMAGE_SIZE_KEY = "report.imagesize";

	/** Key for the report output directory */
	public static final String DEFAULT_REPORT_OUTPUT_DIR_KEY = "report.directory";

	/** Key for the report pass 3 setting */
	public static final String DEFAULT_REPORT_PASS_3 = "report.pass3";

	/** Key for the clear chemical name on lookup setting */
	public static final String DEFAULT_LOOKUP_CLEAR_CHEMICAL_NAME = "report.clearchemicalname";

	/** Holds the default data directory chooser */
	private ChooserPanel mDefaultChooser = null;

	/**
	 * Holds the checkbox for selecting whether chemical names should be
	 * overwritten when doing a lookup
	 */
	private JCheckBox mOverwriteNameCheckBox = null;

	/** Holds the report chooser */
	private ChooserPanel mReportChooser = null;

	/** Holds the format selection panel for image type */
	private FormatSelectionPanel mFormatPanel;

	/** Holds the selection panel for the report layout */
	private LayoutSelectionPanel mLayoutPanel;

	/** Holds the selection panel for default image size */
	private ImageSizeSelectionPanel mImageSizePanel;

	/** Holds the apply button */
	private JButton mApplyButton;

	/** Holds the reset button */
	private JButton mResetButton;

	/**
	 * Constructs a new instance using the current preferences.
	 */
	public GeneralPreferencesPanel() {
		// Order matters: arrangePanel creates the overwrite checkbox and, through getButtonPanel,
		// the Apply and Reset buttons, so preferences and listeners can only be attached after it
		// has run.
		initComponents();
		arrangePanel();
		setPreferences(PreferencesService.getInstance().getPreferences());
		// Must follow arrangePanel; before it the Apply and Reset buttons are still null.
		addActionListeners();

	}

	/**
	 * Sets up the members of this class
	 */
	private void initComponents() {
		// Both choosers accept only directories, since their paths are stored as the data and
		// report directories.
		mDefaultChooser = new ChooserPanel();
		mDefaultChooser.setDialogTitle("Select Default Data Directory");
		mDefaultChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		mReportChooser = new ChooserPanel();
		mReportChooser.setDialogTitle("Select Report Output Directory");
		mReportChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		mFormatPanel = new FormatSelectionPanel();
		mFormatPanel.setFlowLayout();

		mLayoutPanel = new LayoutSelectionPanel();
		mLayoutPanel.setFlowLayout();

		mImageSizePanel = new ImageSizeSelectionPanel();
	}

	/**
	 * Arrange the content according to the specifications of the
	 * PreferencesPanel Sets up the panel
	 */
	private void arrangePanel() {
		// Sections stack top to bottom: input directory, lookup option, reports section, spacer,
		// then the button row.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JLabel inputLabel = new JLabel("Default Input File Directory");
		inputLabel.setAlignmentY(TOP_ALIGNMENT);
		inputPanel.add(inputLabel);
		add(inputPanel);

		add(mDefaultChooser);

		// Overwrite Chemical Name on Lookup checkbox
		JPanel lookupPanel = new JPanel();
		lookupPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel overwriteNameLabel = new JLabel(
				"Overwrite Chemical Name on Lookup");
		mOverwriteNameCheckBox = new JCheckBox();
		lookupPanel.add(overwriteNameLabel);
		lookupPanel.add(mOverwriteNameCheckBox);
		add(lookupPanel);

		// add a section for report output directory and
		// default image size
		JPanel reportPanel = new JPanel();
		reportPanel.setLayout(new BoxLayout(reportPanel, BoxLayout.Y_AXIS));
		reportPanel.setBorder(new TitledBorder("Reports"));
		JPanel outputPanel = new JPanel();
		outputPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel outputLabel = new JLabel("Default Output Directory");
		outputPanel.add(outputLabel);
		reportPanel.add(outputPanel);
		reportPanel.add(mReportChooser);

		// We are going to add a type selection and image size panel
		// to this panel
		reportPanel.add(mFormatPanel);
		reportPanel.add(mLayoutPanel);
		reportPanel.add(mImageSizePanel);

		add(reportPanel);

		// add the apply button
		SpacerPanel spacerPanel = new SpacerPanel();
		spacerPanel.setSize(100, 100);
		add(spacerPanel);
		add(getButtonPanel());

	}

	/**
	 * Add the action listeners
	 */
	private void addActionListeners() {
		ActionListener buttonListener = new ButtonListener();
		mResetButton.addActionListener(buttonListener);
		mApplyButton.addActionListener(buttonListener);
	}

	/**
	 * Applys the changed made to the preferences
	 */
	@Override
	public void applyChanges() {

		// A directory key is written only when its chooser holds a selection; with none, the
		// stored value is left as it was.
		File defaultDataDir = mDefaultChooser.getSelectedFile();
		if (null != defaultDataDir) {
			set(DEFAULT_DATA_DIR_KEY, defaultDataDir.getAbsolutePath());
		}

		// set the clear chemical name on lookup
		set(DEFAULT_LOOKUP_CLEAR_CHEMICAL_NAME,
				mOverwriteNameCheckBox.isSelected());

		// set the report directory data
		File defaultReportDir = mReportChooser.getSelectedFile();
		if (null != defaultReportDir) {
			set(DEFAULT_REPORT_OUTPUT_DIR_KEY, defaultReportDir
					.getAbsolutePath());
		}

		// set the report image settings
		set(DEFAULT_REPORT_FORMAT_KEY, mFormatPanel.getSelectedFormat());
		set(DEFAULT_REPORT_LAYOUT_KEY, mLayoutPanel.getSelectedLayout());
		set(DEFAULT_IMAGE_SIZE_KEY, mImageSizePanel.getSelectedImageSize());

		// get current preferences
		Preferences prefs = PreferencesService.getInstance().getPreferences();

		// get the changed preferences
		Preferences changedPrefs = getPreferences();

		// merge the changes
		prefs.merge(changedPrefs);

		// Cleared only after the merge has read the changed keys.
		changedPrefs.clearChangedKeys();

		// send it to the service
		PreferencesService.getInstance().updatePreferences(prefs);

		// Display a message to the user
		JOptionPane.showMessageDialog(this,
				"Your settings have been successfully saved. ", "Settings Saved",
				JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Updates this panel from the set of preferences
	 */
	@Override
	public void updateFromPreferences(Preferences prefs) {

		// Sentinel default: a missing directory key comes back as this text and falls back to
		// PreferenceDefaults below. A stored path equal to this text is treated as missing too.
		final String error = "value not set";

		String dataDir = get(DEFAULT_DATA_DIR_KEY, error);

		String reportDir = get(DEFAULT_REPORT_OUTPUT_DIR_KEY, error);

		if (!dataDir.equals(error)) {
			mDefaultChooser.setSelectedFile(dataDir);
		} else {
			mDefaultChooser.setSelectedFile(PreferenceDefaults
					.getDataDirectory());
		}

		// update the checkbox for the clear chemical name
		mOverwriteNameCheckBox.setSelected(get(
				DEFAULT_LOOKUP_CLEAR_CHEMICAL_NAME, true));

		if (!reportDir.equals(error)) {
			mReportChooser.setSelectedFile(reportDir);
		} else {
			mReportChooser.setSelectedFile(PreferenceDefaults
					.getReportDirectory());
		}

		// set the format panel format
		String format = get(DEFAULT_REPORT_FORMAT_KEY, PreferenceDefaults
				.getReportFormat());
		mFormatPanel.setSelectedFormat(format);

		// read the report layout
		String layout = get(DEFAULT_REPORT_LAYOUT_KEY, PreferenceDefaults
				.getReportLayout());
		mLayoutPanel.setSelectedLayout(layout);

		// set the image size panel image size
		String imageSize = get(DEFAULT_IMAGE_SIZE_KEY, PreferenceDefaults
						.getImageSize());
		// Any size value the panel does not recognise selects Normal.
		mImageSizePanel.setSelectedImageSize(imageSize);

	}

	/**
	 * Creates a panel with the apply and reset buttons on it
	 *
	 * @return a panel with the apply and reset buttons on it
	 */
	private JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel();
		// Creates the button fields themselves, so this must run before addActionListeners.
		mApplyButton = new JButton("Apply Report Settings");
		mApplyButton.setToolTipText("Save settings");
		mResetButton = new JButton("Reset");
		mResetButton.setToolTipText("Reset to default values");

		buttonPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		buttonPanel.add(mApplyButton);
		buttonPanel.add(mResetButton);

		return buttonPanel;

	}

	/**
	 * The Listener to perform functions on behalf of the Apply and Reset
	 * buttons
	 */
	private class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// One listener serves both buttons; the event source picks the branch, and any other
			// source is ignored.
			if (event.getSource() == mApplyButton) {
				applyChanges();
			} else if (event.getSource() == mResetButton) {

				// reload the panel from the preferences, falling back
				// to the default values where nothing is set
				updateFromPreferences(getPreferences());
			}
		}
	}
}
