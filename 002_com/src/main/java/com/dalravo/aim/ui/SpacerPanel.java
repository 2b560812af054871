package com.dalravo.aim.ui;

import java.awt.Dimension;

import javax.swing.JPanel;

public class SpacerPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructor
	 */
	public SpacerPanel() {
	}
        
	/*
	 * Sets the preferred size of the panel
	 */
	@Override
	public void setSize(int width, int height) {
		// Layout managers size components from their preferred size, so setSize here stores a
		// preferred size instead of setting the current bounds.
		setPreferredSize(new Dimension(width, height));
	}  
}
