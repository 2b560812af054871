package com.dalravo.aim.ui.actions;

import com.dalravo.aim.reference.ChemicalLookup;
import com.dalravo.aim.ui.LookupChemicalPickerDialog;
import com.dalravo.aim.ui.LookupPanel;
import com.dalravo.aim.ui.utils.Chemical;
import com.dalravo.aim.ui.utils.ImageService;
import com.dalravo.preferences.PreferencesService;
import com.dalravo.properties.SystemProperties;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Looks up chemicals by CAS number or name and fills the panel fields. When several match, the
 * user picks one, and the structure image is then refreshed.
 */
public class LookupAction implements ActionListener {

	private LookupPanel mLookupPanel;
	private static final String NO_IMAGE_URL = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/preview/NoImage.jpg";
	private static final String CHEM_IMAGE_PATH = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/chemicals";
	private PreferencesService mPrefs;
	private boolean mChemicalSelected = false;
	
	public LookupAction(LookupPanel lookupPanel) {
		mLookupPanel = lookupPanel;
		mPrefs = PreferencesService.getInstance();		
	}
	
	/**
	 * Called when a chemical is chosen in the picker dialog. The flag is cleared at the start of
	 * each lookup.
	 */
	public void setChemicalSelected() {
		mChemicalSelected = true;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			// collection to hold chemicals found by the lookup
			List<Chemical> chemicalResults = new ArrayList<Chemical>();
			// Cleared here so a choice from an earlier lookup cannot let this one continue.
			mChemicalSelected = false;
			
			// lookup by CAS # or by name
			ChemicalLookup refLookup = new ChemicalLookup();
			switch(evt.getActionCommand()) {
				// Dashes are removed first, so "123-45-6" becomes 123456. Values that are not
				// numeric, or above 2147483647, show "Not a valid CAS Number." and stop.
				case "LookupByCas":
					// massage CAS entered by user
					// TODO: check if this is necessary, is the validation on the main form only allowing right digits?
					String cas = mLookupPanel.getCasNumber().replace("-", "");
					
					// check for valid cas #
					try {
						int casNum = Integer.parseInt(cas.trim());
						chemicalResults = refLookup.findCAS(casNum);
					} catch (NumberFormatException ex) {
						JOptionPane.showMessageDialog(mLookupPanel, "Not a valid CAS Number.");
						return;
					}
					break;
				// A blank name leaves the results empty, which leads to the "No results" message.
				case "LookupByName":
					// clean up chemical name
					if ((null != mLookupPanel.getChemicalName()) 
							&& (!mLookupPanel.getChemicalName().trim().isEmpty())) {
						chemicalResults = refLookup.findName(mLookupPanel.getChemicalName().trim());
					}
					break;
				// An unknown command also leaves the results empty.
				default:
					break;
			}			
							
			// check if we found results
			if (chemicalResults.isEmpty()) {
				JOptionPane.showMessageDialog(mLookupPanel, "No results found matching your lookup criteria");
				return;
			}
						
			// found only one
			else if (chemicalResults.size() == 1) {
				
				// The CAS number and SMILES are always overwritten. The name is overwritten only
				// if report.clearchemicalname is true (the default) or this is a name lookup.
				Chemical chemical = chemicalResults.get(0);
				
				// update the cas lookup field
				mLookupPanel.setCasNumber(chemical.getCasNumber());
				
				// only update the chemical name field if the report.clearchemicalname preference is set to true OR
				// they are doing a lookup by name
				if (mPrefs.get("report.clearchemicalname",true) || evt.getActionCommand().equals("LookupByName")) {
					
					// update the chemical name field
					mLookupPanel.setChemicalName(chemical.getChemicalName());
				}
				
				// update the smiles field
				mLookupPanel.setSmiles(chemical.getSmilesNotation());
			}
			
			// found more than one
			else {
				LookupChemicalPickerDialog lookupChemicalPicker = new 
						LookupChemicalPickerDialog(findActiveFrame(), chemicalResults, mLookupPanel, this);
				
				lookupChemicalPicker.setLocationRelativeTo(mLookupPanel);
				// mChemicalSelected is read as soon as setVisible returns. If no chemical was
				// chosen by then, the fields and image stay as they are.
				lookupChemicalPicker.setVisible(true);
				
				// if a chemical was not selected then return
				// instead of continuing below
				if (!mChemicalSelected) {
					return;
				}
			}
			
			// get chem image
			ImageService imageService = new ImageService(CHEM_IMAGE_PATH);
			// The image is built from the panel's current SMILES. An empty URL falls back to the
			// no-image picture.
			String imageUrl = imageService.createImage(mLookupPanel.getSmiles().trim(), mLookupPanel.getChemicalName());
			if (!imageUrl.equals("")) {
				mLookupPanel.setImageUrl(imageUrl);
			}
			else {
				mLookupPanel.setImageUrl(NO_IMAGE_URL);
			}
			
		} catch (Exception ex) {
			// Any other failure is only printed, and the user sees no message.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns the first visible frame in getFrames order, or null if no frame is visible.
	 */
	private Frame findActiveFrame() {
	    Frame[] frames = JFrame.getFrames();
	    for (int i = 0; i < frames.length; i++) {
	      Frame frame = frames[i];
	      if (frame.isVisible()) {
	        return frame;
	      }
	    }
	    return null;
	  }

}
