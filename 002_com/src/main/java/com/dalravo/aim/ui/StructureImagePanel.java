/*
 * Shows a captioned chemical-structure picture in a panel, with the caption centred above a
 * black-bordered image and the pair anchored top-left in a GridBagLayout. Every picture, including
 * the placeholder from the home directory's images/preview folder, is redrawn into a fixed 400x300
 * RGB buffer before display. That stretches images of any size or aspect ratio to the same box.
 * setImageUrl swaps the shown picture and reset returns to the placeholder.
 */
package com.dalravo.aim.ui;

import com.dalravo.properties.SystemProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class StructureImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once, when the class loads, from the home directory that SystemProperties reports.
	 */
	private static final String NO_IMAGE_URL = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/preview/NoImage.jpg";
	
	// class members
	private JPanel mChemStructurePanel = null;
	private JLabel mChemStructureLabel = null;
	private JLabel mChemStructure = null;
	
	public StructureImagePanel() {
		super();
		// initComponents must run first, because arrangePanel adds the components it creates.
		initComponents();
		arrangePanel();
	}
	
	public void setImageUrl(String imageUrl) {
		ImageIcon image = new ImageIcon(imageUrl);
		// Only the icon changes; the label keeps its border and alignment from initComponents.
		mChemStructure.setIcon(scaleImage(image.getImage(), 400, 300));
	}
	
	public void reset() {
		setImageUrl(NO_IMAGE_URL);
	}
	
	private void initComponents() {
		// setup chem structure panel
		mChemStructurePanel = new JPanel();
		mChemStructurePanel.setLayout(new BoxLayout(mChemStructurePanel, BoxLayout.Y_AXIS));
		
		// chem structure label at top
		mChemStructureLabel = new JLabel("Chemical Structure");
		// The 5-pixel bottom inset separates the caption from the image below it.
		mChemStructureLabel.setBorder(new EmptyBorder(0, 0, 5, 0));
		mChemStructureLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		// label with image
		ImageIcon image = new ImageIcon(NO_IMAGE_URL);
		mChemStructure = new JLabel(scaleImage(image.getImage(), 400, 300));
		mChemStructure.setBorder(new LineBorder(Color.BLACK));
		mChemStructure.setAlignmentX(Component.CENTER_ALIGNMENT);
	}
	
	private void arrangePanel() {
		// layout components in panel
		setLayout(new GridBagLayout());
		GridBagConstraints chemStructurePanel = new GridBagConstraints();
		chemStructurePanel.gridx = 0;
		chemStructurePanel.gridy = 0;
		chemStructurePanel.insets = new java.awt.Insets(5, 5, 5, 5); // top, left, bottom, right
		chemStructurePanel.anchor = GridBagConstraints.FIRST_LINE_START;
		mChemStructurePanel.add(mChemStructureLabel);
		mChemStructurePanel.add(mChemStructure);
		this.add(mChemStructurePanel, chemStructurePanel);
	}
	
	/**
	 * Draws src stretched onto a new width x height buffer. For example, a 200x100 source becomes
	 * 400x300, so it is scaled 2x horizontally and 3x vertically.
	 */
	private ImageIcon scaleImage(Image src, Integer width, Integer height) {
		// The type has no alpha channel and starts all zero, so any transparent or unpainted area
		// ends up black.
		int type = BufferedImage.TYPE_INT_RGB;
		BufferedImage dst = new BufferedImage(width, height, type);
		Graphics2D g2 = dst.createGraphics();
		g2.drawImage(src, 0, 0, width, height, this);
	    // Releases the drawing context once the single draw is done; the buffer itself stays valid
	    // inside the returned icon.
	    g2.dispose();
	    return new ImageIcon(dst);
	}
	
}
