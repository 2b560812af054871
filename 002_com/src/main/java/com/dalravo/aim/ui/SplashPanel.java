package com.dalravo.aim.ui;

import com.dalravo.properties.SystemProperties;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class SplashPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/*
	 * Constructor 
	 */
	public SplashPanel() {
		
		JTextPane disclaimer = new JTextPane();
		disclaimer.setMaximumSize(new Dimension(500, 200));
		disclaimer.setPreferredSize(new Dimension(500, 150));
		// Uses the panel's own background so the text pane blends in rather than showing as a
		// white box.
		disclaimer.setBackground(getBackground());
		disclaimer.setEditable(false);
		disclaimer.setText("The Analog Identification Methodology Engine™ was developed by Example Labs, " +
				"Inc. for the US Environmental Protection Agency’s Office of Chemical Safety and Pollution " +
				"Prevention. Users should read the AIM User's Manual included with the program to understand " +
				"the proper use and limitations of AIM. The software program provides hyperlinks to experimental " +
				"data sources and does not actually contain the data itself. EPA does not endorse these references " +
				"nor does it make any claims on the quality or accuracy of the data or information found in those " +
				"data sources. AIM does not select the most appropriate analog but merely provides the user with a list " +
				"of potential analog options. The user must apply professional judgement to determine the adequacy of any results from AIM.");
		
		JTextPane copyright = new JTextPane();
		copyright.setBackground(getBackground());
		Font font = getFont();
		copyright.setFont(font.deriveFont(Font.ITALIC, font.getSize() - 1));
		copyright.setText("Copyright © 2012 United States Environmental Protection Agency");
		
		ImagePanel epa = new ImagePanel("epa_logo.png");
		ImagePanel logo = new ImagePanel("logo.png");
		
		JPanel images = new JPanel();
		images.setLayout(new FlowLayout());
		images.add(epa);
		images.add(logo);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(images);
		add(disclaimer);
		add(copyright);
		
	}
	
	/*
	 * Panel that paints an image loaded from the home images directory
	 */
	private class ImagePanel extends JPanel {
		
		private BufferedImage mImage;
		 
		/**
		 * The path is the home directory, then images, then the given name; if reading throws an
		 * IOException it is caught, the image stays unset and no preferred size is applied.
		 */
		ImagePanel(String imageName) {

			try {

				String imageFile = SystemProperties.getInstance().getHomeDirectory() + 
					File.separator + "images" + File.separator + imageName;
				mImage = ImageIO.read(new File(imageFile));

				// The preferred size matches the image's pixel size, so the flow layout gives each
				// logo exactly its own room.
				Dimension size = new Dimension(mImage.getWidth(null), mImage.getHeight(null));
				setPreferredSize(size);
			}
			catch (IOException ex) {
			}
		}
	 
		@Override
		public void paintComponent(Graphics g) {
			// The image is drawn unscaled at the top-left corner.
			g.drawImage(mImage, 0, 0, null);
		}
	}
}
