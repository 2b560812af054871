package com.dalravo.aim.ui;

import com.dalravo.preferences.PreferencesService;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * A simple panel for allowing the user to select the desired layout for the
 * spreadsheet reports.
 */
public class LayoutSelectionPanel extends JPanel {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the radio button for the "linear" layout
	 */
	private JRadioButton mLinearLayout = null;

	/** Holds the radio button for the "horizontal" layout */
	private JRadioButton mHorizontalLayout = null;

	/** Holds the button group for the default selections */
	private ButtonGroup mDefaultLayoutGroup;

	/**
	 * Constructs a new instance.
	 */
	public LayoutSelectionPanel() {
		initComponents();
		arrangePanel();
	}

	/**
	 * Sets up the members of this class
	 */
	private void initComponents() {
		// the linear radio button
		mLinearLayout = new JRadioButton("Linear");
		// These action commands are the values kept under the report layout preference.
		mLinearLayout.setActionCommand("linear");

		// the horizontal radio button
		mHorizontalLayout = new JRadioButton("Horizontal");
		mHorizontalLayout.setActionCommand("horizontal");

		// create the group and add the buttons
		mDefaultLayoutGroup = new ButtonGroup();
		// At most one layout is selected; none until setSelectedLayout or reset runs.
		mDefaultLayoutGroup.add(mLinearLayout);
		mDefaultLayoutGroup.add(mHorizontalLayout);
	}

	/**
	 * Arrange the content according to the specifications of the
	 * PreferencesPanel Sets up the panel
	 */
	private void arrangePanel() {

		// Flow layout by default
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		// set the border type and select panel default layout
		this.setBorder(new TitledBorder("Default Layout"));

		// add the components
		add(mLinearLayout);
		add(mHorizontalLayout);
	}

	/**
	 * Stacks the buttons vertically in a panel of limited size
	 */
	public void setBoxLayout() {

		// Keeps the stacked panel from growing past 120 by 105 pixels in a parent that honours
		// maximum sizes.
		this.setMaximumSize(new Dimension(120, 105));
		// A BoxLayout is bound to the container it is given, so a new one is built for this panel.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	}

	/**
	 * Lays the buttons out in a left-aligned row
	 */
	public void setFlowLayout() {

		this.setLayout(new FlowLayout(FlowLayout.LEFT));
	}

	/**
	 * Sets the title of the surrounding border
	 * 
	 * @param title
	 *            the desired title
	 */
	public void setBorderTitle(String title) {
		// Assumes the TitledBorder set in arrangePanel; with any other border type this cast
		// throws.
		TitledBorder b = (TitledBorder) this.getBorder();
		b.setTitle(title);
	}

	/**
	 * Returns the action command of the selected layout
	 * 
	 * @return the action command of the selected layout
	 */
	public String getSelectedLayout() {
		// Needs a selected button; with none, getSelection returns null and this throws.
		return mDefaultLayoutGroup.getSelection().getActionCommand();
	}

	/**
	 * Sets the radio button based on the passed in layout
	 * 
	 * @param layout Layout to be set as selected
	 */
	public void setSelectedLayout(String layout) {
		// Null or any value other than "horizontal" selects Linear.
		if (mHorizontalLayout.getActionCommand().equals(layout)) {
			mHorizontalLayout.setSelected(true);
		} else {
			mLinearLayout.setSelected(true);
		}
	}

	/**
	 * Resets the layout panel to the stored or default value.
	 */
	public void reset() {
		// Reads the stored layout straight from the service and uses the default when nothing is
		// stored.
		String layout = PreferencesService.getInstance().get(
				GeneralPreferencesPanel.DEFAULT_REPORT_LAYOUT_KEY,
				PreferenceDefaults.getReportLayout());
		setSelectedLayout(layout);
	}
}
