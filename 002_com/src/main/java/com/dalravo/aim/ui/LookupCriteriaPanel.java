package com.dalravo.aim.ui;

import com.dalravo.aim.ui.actions.DrawAction;
import com.dalravo.aim.ui.actions.LookupAction;
import com.dalravo.aim.ui.actions.ValidateAction;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Search criteria panel for use inside of the lookup panel.
 */
public class LookupCriteriaPanel extends JPanel {

	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/** Holds a reference to the parent. */
	private LookupPanel mLookupPanel = null;

	/** Holds a reference to the CAS Number Label. */
	private JLabel mCasNumLabel = null;

	/** Holds a reference to the CAS Number Text Field. */
	private JTextField mCasNumText = null;

	/** Holds a reference to the CAS Number Button. */
	private JButton mCasNumLookupButton = null;

	/** Holds a reference to the Chemical Name Label. */
	private JLabel mChemNameLabel = null;

	/** Holds a reference to the Chemical Name Text Field. */
	private JTextField mChemNameText = null;

	/** Holds a reference to the Chemical Name Button. */
	private JButton mChemNameLookupButton = null;

	/** Holds a reference to the Smiles Label. */
	private JLabel mSmilesLabel = null;

	/** Holds a reference to the Smiles Text Field. */
	private JTextField mSmilesText = null;

	/** Holds a reference to the Smiles Load Button. */
	private JButton mSmilesValidateButton = null;

	/** Holds a reference to the Smiles Draw Button. */
	private JButton mSmilesDrawButton = null;

	/**
	 * Constructs a new instance with specified parameters.
	 */
	public LookupCriteriaPanel(LookupPanel lookupPanel) {
		// Stored before addActionListeners, which hands it to each action.
		mLookupPanel = lookupPanel;

		initComponents();
		arrangePanel();
		addActionListeners();
	}

	/**
	 * @return Returns a reference to the lookup panel.
	 */
	public LookupPanel getLookupPanel() {
		return mLookupPanel;
	}

	/**
	 * Sets the CAS Number.
	 *
	 * @param casNumber the CAS Number to set
	 */
	public void setCasNumber(String casNumber) {
		mCasNumText.setText(casNumber);
	}

	/**
	 * @return the CAS Number
	 */
	public String getCasNumber() {
		return mCasNumText.getText();
	}

	/**
	 * Sets the Chemical Name.
	 *
	 * @param chemicalName the Chemical Name to set
	 */
	public void setChemicalName(String chemicalName) {
		mChemNameText.setText(chemicalName);
	}

	/**
	 * @return the Chemical Name
	 */
	public String getChemicalName() {
		return mChemNameText.getText();
	}

	/**
	 * Sets the SMILES notation.
	 *
	 * @param smilesNotation the smilesNotation to set
	 */
	public void setSmilesNotation(String smilesNotation) {
		mSmilesText.setText(smilesNotation);
	}

	/**
	 * @return the SMILES notation
	 */
	public String getSmilesNotation() {
		return mSmilesText.getText();
	}

	/**
	 * This method will reset the lookup panel.
	 */
	public void reset() {
		// Clears all three fields to empty strings, not null.
		mCasNumText.setText("");
		mChemNameText.setText("");
		mSmilesText.setText("");
	}

	/**
	 * Sets up the interface elements.
	 */
	private void initComponents() {
		mCasNumLabel = new JLabel("CAS # or ID:");
		// 30 columns sets the preferred width; all three fields use the same value so column 1
		// stays even.
		mCasNumText = new JTextField(30);
		mCasNumLookupButton = new JButton("Lookup");
		mCasNumLookupButton.setToolTipText("Lookup by CAS #");
		// Both Lookup buttons get the same fixed size; they span columns 2 and 3, the cells above
		// Load and Draw.
		mCasNumLookupButton.setPreferredSize(new Dimension(136, 25));

		mChemNameLabel = new JLabel("Chemical Name:");
		mChemNameText = new JTextField(30);
		mChemNameLookupButton = new JButton("Lookup");
		mChemNameLookupButton.setToolTipText("Lookup by Chemical Name");
		mChemNameLookupButton.setPreferredSize(new Dimension(136, 25));

		mSmilesLabel = new JLabel("Smiles Notation:");
		mSmilesText = new JTextField(30);
		mSmilesValidateButton = new JButton("Load");
		mSmilesValidateButton.setToolTipText("Load structure from SMILES");
		mSmilesDrawButton = new JButton("Draw");
		mSmilesDrawButton.setToolTipText("Draw");
	}

	/**
	 * Arrange the content according to the given specifications.
	 */
	private void arrangePanel() {
		this.setLayout(new GridBagLayout());
		// The title set here is replaced on the next line, whose cast relies on this border being
		// a TitledBorder.
		this.setBorder(new TitledBorder("Default Format"));
		((TitledBorder)getBorder()).setTitle("Lookup by CAS Number or Chemical Name");
		this.setToolTipText("Lookup by CAS Number or Chemical Name");

		// Set up the label
		GridBagConstraints casNumLabel = new GridBagConstraints();
		// Grid: row 0 CAS number, row 1 chemical name, row 2 SMILES; column 0 labels, column 1
		// fields, columns 2 and 3 buttons.
		casNumLabel.gridx = 0;
		casNumLabel.gridy = 0;
		// Every cell uses a 5 pixel inset on each side and anchors to its top left corner.
		casNumLabel.insets = new Insets(5, 5, 5, 5);
		casNumLabel.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the text field
		GridBagConstraints casNumText = new GridBagConstraints();
		casNumText.gridx = 1;
		casNumText.gridy = 0;
		casNumText.insets = new Insets(5, 5, 5, 5);
		casNumText.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the lookup button
		GridBagConstraints casNumLookup = new GridBagConstraints();
		casNumLookup.gridx = 2;
		casNumLookup.gridy = 0;
		// Spans columns 2 and 3 so the button covers the width of the Load and Draw pair below.
		casNumLookup.gridwidth = 2;
		casNumLookup.insets = new Insets(5, 5, 5, 5);
		casNumLookup.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the label
		GridBagConstraints chemNameLabel = new GridBagConstraints();
		chemNameLabel.gridx = 0;
		chemNameLabel.gridy = 1;
		chemNameLabel.insets = new Insets(5, 5, 5, 5);
		chemNameLabel.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the text field
		GridBagConstraints chemNameText = new GridBagConstraints();
		chemNameText.gridx = 1;
		chemNameText.gridy = 1;
		chemNameText.insets = new Insets(5, 5, 5, 5);
		chemNameText.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the lookup button
		GridBagConstraints chemNameLookup = new GridBagConstraints();
		chemNameLookup.gridx = 2;
		chemNameLookup.gridy = 1;
		chemNameLookup.gridwidth = 2;
		chemNameLookup.insets = new Insets(5, 5, 5, 5);
		chemNameLookup.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the label
		GridBagConstraints smilesLabel = new GridBagConstraints();
		smilesLabel.gridx = 0;
		smilesLabel.gridy = 2;
		smilesLabel.insets = new Insets(5, 5, 5, 5);
		smilesLabel.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the text field
		GridBagConstraints smilesText = new GridBagConstraints();
		smilesText.gridx = 1;
		smilesText.gridy = 2;
		smilesText.insets = new Insets(5, 5, 5, 5);
		smilesText.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the validate button
		GridBagConstraints smilesValidate = new GridBagConstraints();
		smilesValidate.gridx = 2;
		smilesValidate.gridy = 2;
		smilesValidate.insets = new Insets(5, 5, 5, 5);
		smilesValidate.anchor = GridBagConstraints.FIRST_LINE_START;

		// Set up the draw button
		GridBagConstraints smilesDraw = new GridBagConstraints();
		smilesDraw.gridx = 3;
		smilesDraw.gridy = 2;
		smilesDraw.insets = new Insets(5, 5, 5, 5);
		smilesDraw.anchor = GridBagConstraints.FIRST_LINE_START;

		// Add the label and text field
		this.add(mCasNumLabel, casNumLabel);
		this.add(mCasNumText, casNumText);
		this.add(mCasNumLookupButton, casNumLookup);

		this.add(mChemNameLabel, chemNameLabel);
		this.add(mChemNameText, chemNameText);
		this.add(mChemNameLookupButton, chemNameLookup);

		this.add(mSmilesLabel, smilesLabel);
		this.add(mSmilesText, smilesText);
		this.add(mSmilesValidateButton, smilesValidate);
		this.add(mSmilesDrawButton, smilesDraw);
	}

	/**
	 * Add the action listeners.
	 */
	private void addActionListeners() {
		// Set up the lookup by CAS Number
		LookupAction lookupAction = new LookupAction(mLookupPanel);
		// One LookupAction serves both lookup buttons; these commands are all that tell the two
		// apart.
		mCasNumLookupButton.setActionCommand("LookupByCas");
		mCasNumLookupButton.addActionListener(lookupAction);

		// Set up the lookup by Chemical Name
		mChemNameLookupButton.setActionCommand("LookupByName");
		mChemNameLookupButton.addActionListener(lookupAction);

		// Set up the validate button.
		ValidateAction validateAction = new ValidateAction(mLookupPanel);
		// No action command is set, so Swing reports the button text, "Load" here and "Draw"
		// below, as the command.
		mSmilesValidateButton.addActionListener(validateAction);

		// Set up the draw button.
		DrawAction drawAction = new DrawAction(mLookupPanel);
		mSmilesDrawButton.addActionListener(drawAction);
	}
}
