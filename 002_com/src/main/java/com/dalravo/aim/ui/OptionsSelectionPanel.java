package com.dalravo.aim.ui;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Holds the single "Include Pass 2" checkbox, which starts unchecked and goes back to unchecked on
 * reset; LookupPanel reads it through getPass2Selected.
 */
public class OptionsSelectionPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/*
	 * Pass 2 check box
	 */
	private JCheckBox mPass2= null;

	/*
	 * Constructor
	 */
	public OptionsSelectionPanel() {

		/*
		 * Instantiate the check box
		 */
		initComponents();

		/*
		 * Layout and size everything
		 */
		arrangePanel();
	}

	/*
	 * Gets state of the Pass 2 check box
	 */
	public boolean getPass2Selected() {
		return mPass2.isSelected();
	}

	/*
	 * Clears the Pass 2 check box
	 */
	public void reset() {
		mPass2.setSelected(false);
	}

	/* 
	 * Constructs the Pass 2 check box
	 */
	private void initComponents() {
		
		mPass2 = new JCheckBox("Include Pass 2");
	}

	/* 
	 * Arranges the panel
	 */
	private void arrangePanel() {
		
		/*
		 * Set the size
		 */
		setMaximumSize(new Dimension(125, 105));

		/*
		 * Set the layout manager
		 */
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		/*
		 * Add a tool tip indicating what this panel is for
		 */
		setToolTipText("Report Options");

		/*
		 * Add the check box
		 */
		add(mPass2);
	}
}
