/*
 * Drives the Lookup Structure tab of one shared main window: look-ups by CAS number and by name,
 * and the Load, Draw and document buttons. Each test starts from Reset, and results are checked
 * through the tab's field getters and the structure images written under images/chemicals in the
 * test home. Actions that raise a dialog are clicked later on the event thread, so the test thread
 * stays free to find and close it.
 */
package com.dalravo.aim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.Gui;
import com.dalravo.aim.TestHome;

import java.awt.Desktop;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Lookup Structure tab: look-ups by CAS number and by name, Load and Draw. */
public class LookupPanelTest {
	private static MainWindow sWindow;
	private static LookupPanel sLookup;
	private static File sImages;

	@BeforeClass
	public static void openWindow() throws Exception {
		sImages = new File(TestHome.load(), "images/chemicals");
		sWindow = Gui.edt(() -> new MainWindow());
		sLookup = (LookupPanel) sWindow.getTabbedPane().getComponentAt(0);
	}

	@Before
	public void resetFields() throws Exception {
		Gui.click(sLookup, "Reset");
	}

	/**
	 * Two buttons carry the label Lookup: index 0 is used with the CAS field and index 1 with the
	 * name field. The predicate returns false for every button and records each Lookup button it
	 * is shown, in order; a third would overwrite slot 1.
	 */
	private static JButton lookupButton(int which) {
		JButton[] found = new JButton[2];
		Gui.find(sLookup, JButton.class, b -> {
			if ("Lookup".equals(b.getText())) {
				found[found[0] == null ? 0 : 1] = b;
			}
			return false;
		});
		return found[which];
	}

	@Test
	public void aCasNumberWithOneHitFillsTheFieldsAndTheImage() throws Exception {
		Gui.edt(() -> sLookup.setCasNumber("64-17-5"));
		Gui.edt(() -> lookupButton(0).doClick());
		// The CAS number comes back without dashes.
		assertEquals("64175", sLookup.getCasNumber());
		assertEquals("Ethanol", sLookup.getChemicalName());
		assertEquals("CCO", sLookup.getSmiles());
		// The image is named after the chemical name.
		assertTrue(new File(sImages, "Ethanol.jpg").exists());
	}

	@Test
	public void aNameWithSeveralHitsOpensThePickerAndSelectFillsTheFields() throws Exception {
		Gui.edt(() -> sLookup.setChemicalName("Cresol"));
		JButton byName = lookupButton(1);
		// Clicked later rather than through Gui.edt, so this thread is free to wait for the picker
		// dialog while it is open.
		javax.swing.SwingUtilities.invokeLater(() -> byName.doClick());
		JDialog picker = Gui.waitForDialog(d -> d instanceof LookupChemicalPickerDialog);
		JTable table = Gui.find(picker, JTable.class, t -> true);
		// Three cresols match the name.
		assertEquals(3, table.getRowCount());
		Gui.edt(() -> {
			// Column 2 holds a button editor, and clicking it in row 1 selects m-Cresol, the
			// second row.
			table.editCellAt(1, 2);
			((JButton) table.getEditorComponent()).doClick();
		});
		Gui.waitUntil(() -> !picker.isShowing());
		// The image is waited for rather than assumed present when the picker closes.
		Gui.waitUntil(() -> new File(sImages, "m-Cresol.jpg").exists());
		assertEquals("108394", sLookup.getCasNumber());
		assertEquals("m-Cresol", sLookup.getChemicalName());
		assertEquals("Cc1cccc(O)c1", sLookup.getSmiles());
	}

	@Test
	public void aCasNumberNotThereOrNotANumberGivesItsMessage() throws Exception {
		Gui.edt(() -> sLookup.setCasNumber("999-99-9"));
		javax.swing.SwingUtilities.invokeLater(() -> lookupButton(0).doClick());
		// An unknown but well-formed CAS number and a non-numeric one give different messages.
		assertEquals("No results found matching your lookup criteria", Gui.closeMessage());
		Gui.edt(() -> sLookup.setCasNumber("ethanol"));
		javax.swing.SwingUtilities.invokeLater(() -> lookupButton(0).doClick());
		assertEquals("Not a valid CAS Number.", Gui.closeMessage());
	}

	@Test
	public void loadShowsTheStructureOfAGoodSmilesAndRejectsABrokenOne() throws Exception {
		Gui.edt(() -> sLookup.setSmiles("ClC(Cl)Cl"));
		Gui.click(sLookup, "Load");
		assertTrue(new File(sImages, "ClC(Cl)Cl.jpg").exists());
		Gui.edt(() -> sLookup.setSmiles("C(C"));
		Gui.clickLater(sLookup, "Load");
		// A broken SMILES is rejected before any image is written for it.
		assertEquals("The following SMILES cannot be run in this version of AIM: C(C", Gui.closeMessage());
		assertFalse(new File(sImages, "C(C.jpg").exists());
	}

	@Test
	public void eachDocumentButtonHasItsDocument() throws Exception {
		String[][] documents = { { "User Manual", "AIM_SA_User_Manual.pdf" }, { "Data Sources", "DataSources.pdf" },
				{ "Fragment Library", "AIM_Fragments.pdf" } };
		for (String[] document : documents) {
			assertTrue(document[1], new File(TestHome.load(), "docs/" + document[1]).isFile());
			// opening needs a desktop session; where there is one the button hands the file to it
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Gui.click(sLookup, document[0]);
			}
		}
	}

	@Test
	public void drawCarriesTheSmilesToTheDrawStructureTab() throws Exception {
		Gui.edt(() -> sLookup.setSmiles("CCCO"));
		Gui.click(sLookup, "Draw");
		// Draw switches to tab 1 with the SMILES loaded, and submitting it unchanged must give
		// back the same text.
		assertEquals(1, sWindow.getTabbedPane().getSelectedIndex());
		DrawStructurePanel draw = (DrawStructurePanel) sWindow.getTabbedPane().getSelectedComponent();
		Gui.click(draw, "Submit Drawing");
		assertEquals(0, sWindow.getTabbedPane().getSelectedIndex());
		assertEquals("CCCO", sLookup.getSmiles());
	}
}
