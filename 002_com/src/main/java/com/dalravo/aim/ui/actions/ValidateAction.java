package com.dalravo.aim.ui.actions;

import com.brinovan.start.AimFrags;
import com.dalravo.aim.ui.LookupPanel;
import com.dalravo.aim.ui.utils.ImageService;
import com.dalravo.properties.SystemProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Checks that the entered SMILES can be fragmented, then shows its structure image. The fields are
 * never changed here.
 */
public class ValidateAction implements ActionListener {
	
	private LookupPanel mLookupPanel = null;
	private static final String NO_IMAGE_URL = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/preview/NoImage.jpg";
	private static final String CHEM_IMAGE_PATH = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/chemicals";
	
	public ValidateAction(LookupPanel lookupPanel) {
		mLookupPanel = lookupPanel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		
		// Validate the smiles
		if (mLookupPanel.getSmiles().trim().equals("")) {
			JOptionPane.showMessageDialog(mLookupPanel, "SMILES value cannot be empty");
			return;
		}		

		// check to see if the SMILES is acceptable for this 
		// version of AIM.
		new AimFrags();
		// The literal result "Error" marks a SMILES this version cannot process. The image is
		// reset so a structure from an earlier entry is not left showing.
		String fragResults = AimFrags.GetAimFragments(mLookupPanel.getSmiles().trim());		
		if (fragResults.equals("Error")) {
			JOptionPane.showMessageDialog(mLookupPanel, "The following SMILES cannot be run in this version of AIM: " + mLookupPanel.getSmiles());
			mLookupPanel.setImageUrl(NO_IMAGE_URL);
			return;
		}	
		
		//Get the image
		try {
			ImageService imageService = new ImageService(CHEM_IMAGE_PATH);
			// The SMILES is passed for both arguments, where the lookup passes the chemical name
			// as the second. Slash characters are replaced in the second so it stays a plain file name.
			String imageUrl = imageService.createImage(mLookupPanel.getSmiles().trim(), mLookupPanel.getSmiles().trim().replace('/', '_').replace('\\', '_'));
			if (!imageUrl.equals("")) {
				mLookupPanel.setImageUrl(imageUrl);
			}
			else {
				mLookupPanel.setImageUrl(NO_IMAGE_URL);
			}
		}
		catch (Exception ex) {
			// After this error the image is left as it was.
			JOptionPane.showMessageDialog(mLookupPanel, "There was an error processing the following SMILES: " + mLookupPanel.getSmiles());
		}
		
	}

	
}
