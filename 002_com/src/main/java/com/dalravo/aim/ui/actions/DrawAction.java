package com.dalravo.aim.ui.actions;

import com.dalravo.aim.ui.DrawStructurePanel;
import com.dalravo.aim.ui.LookupPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DrawAction implements ActionListener {

	private LookupPanel mLookupPanel = null;
	
	public DrawAction(LookupPanel lookupPanel) {
		mLookupPanel = lookupPanel;
	}

	/**
	 * Assumes tab index 1 holds a DrawStructurePanel, so the cast fails if the tab order changes.
	 * A whitespace-only SMILES passes the check and loads as an empty string after trim.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {

		// select the draw structures tab
		mLookupPanel.getMainWindow().getTabbedPane().setSelectedIndex(1);
		
		// check if smiles was specified
		if (!mLookupPanel.getSmiles().equals("")) {
			// carry smiles over to the draw structures screen
			((DrawStructurePanel) mLookupPanel.getMainWindow().getTabbedPane().getSelectedComponent()).loadSmiles(mLookupPanel.getSmiles().trim());
		}
		
	}
	
}
