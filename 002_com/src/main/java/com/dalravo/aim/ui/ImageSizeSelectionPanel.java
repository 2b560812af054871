package com.dalravo.aim.ui;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * A simple panel for allowing the user to select the size of an image
 */
public class ImageSizeSelectionPanel extends JPanel {

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/** Holds the radio button for the "normal" selection */
	private JRadioButton mNormal = null;

	/** Holds the radio button for the "large" selection */
	private JRadioButton mLarge = null;

	/** Holds the radio button for the "extra large" selection */
	private JRadioButton mExtraLarge = null;

	/** Holds the button group for the default selections */
	private ButtonGroup mDefaultSizeGroup;

	/**
	 * Constructs a new instance.
	 */
	public ImageSizeSelectionPanel() {
		initComponents();
		arrangePanel();
	}

	/**
	 * Sets up the members of this class
	 */
	private void initComponents() {
		// the normal radio button
		mNormal = new JRadioButton("Normal");
		// These action commands are the values stored under the image size preference; renaming
		// one makes previously saved values fall back to Normal.
		mNormal.setActionCommand("normal");

		// the large radio button
		mLarge = new JRadioButton("Large");
		mLarge.setActionCommand("large");

		// the extra large radio button
		mExtraLarge = new JRadioButton("Extra Large");
		mExtraLarge.setActionCommand("xl");

		// create the group and add the buttons
		mDefaultSizeGroup = new ButtonGroup();
		// The group keeps at most one size selected. None is selected until setSelectedImageSize
		// runs.
		mDefaultSizeGroup.add(mNormal);
		mDefaultSizeGroup.add(mLarge);
		mDefaultSizeGroup.add(mExtraLarge);
	}

	/**
	 * Arrange the content according to the specifications of the
	 * PreferencesPanel Sets up the panel
	 */
	private void arrangePanel() {

		// Flow layout by default
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		// set the border type and select panel default layout
		this.setBorder(new TitledBorder("Default Structure Image Size"));

		// add the components
		add(mNormal);
		add(mLarge);
		add(mExtraLarge);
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
	 * Returns the action command of the selected image size
	 * 
	 * @return the action command of the selected image size
	 */
	public String getSelectedImageSize() {
		// Needs a selected button; with none, getSelection returns null and this throws.
		return mDefaultSizeGroup.getSelection().getActionCommand();
	}

	/**
	 * Sets the radio button based on the passed in image size
	 * 
	 * @param size
	 *            an image size
	 */
	public void setSelectedImageSize(String size) {
		// Matching is exact and case sensitive; null or any other value, such as "XL", selects
		// Normal.
		if (mExtraLarge.getActionCommand().equals(size)) {
			mExtraLarge.setSelected(true);
		} else if (mLarge.getActionCommand().equals(size)) {
			mLarge.setSelected(true);
		} else {
			mNormal.setSelected(true);
		}
	}
}
