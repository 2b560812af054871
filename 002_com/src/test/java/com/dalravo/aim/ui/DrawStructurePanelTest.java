/*
 * Drives the Draw Structure tab of one shared main window through its buttons, checking the
 * editor's atom count and the SMILES handed back to the Lookup tab. The window is built once
 * before all tests, and its tabs are taken by position, Lookup at 0 and Draw at 1, so moving a tab
 * breaks every test here. Because the window is shared, a drawing or chosen file left by one test
 * is still there for the next, and JUnit sets no test order.
 */
package com.dalravo.aim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.Gui;
import com.dalravo.aim.TestHome;
import com.gallatia.start.SmilesMatch;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import javax.swing.JFileChooser;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openscience.cdk.DefaultChemObjectBuilder;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.io.MDLV2000Writer;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.smiles.SmilesParser;
import org.openscience.jchempaint.AbstractJChemPaintPanel;
import org.openscience.jchempaint.EmbeddedJChemPaintPanel;

/** The Draw Structure tab of the main window: load, submit, import a MOL file, clear. */
public class DrawStructurePanelTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static MainWindow sWindow;
	private static DrawStructurePanel sDraw;
	private static LookupPanel sLookup;
	private static EmbeddedJChemPaintPanel sEditor;

	@BeforeClass
	public static void openWindow() throws Exception {
		TestHome.load();
		sWindow = Gui.edt(() -> new MainWindow());
		sDraw = (DrawStructurePanel) sWindow.getTabbedPane().getComponentAt(1);
		sLookup = (LookupPanel) sWindow.getTabbedPane().getComponentAt(0);
		// The predicate accepts any editor panel, so the tab must hold just one for this to be the
		// right one.
		sEditor = Gui.find(sDraw, EmbeddedJChemPaintPanel.class, p -> true);
	}

	private static int atomsDrawn() throws Exception {
		// Counts atoms over all containers of the editor's chemical model, so an empty drawing
		// gives 0 and a drawing of several pieces gives their sum.
		return Gui.edt(() -> AbstractJChemPaintPanel.getAllAtomContainers(sEditor.getChemModel()).getAtomCount());
	}

	/** Submits the drawing and returns the SMILES the Lookup tab then holds. */
	private static String submit() throws Exception {
		Gui.click(sDraw, "Submit Drawing");
		// Submitting must switch to the Lookup tab; checking this before reading the SMILES keeps
		// a failed hand-over from looking like a wrong SMILES.
		assertEquals(0, sWindow.getTabbedPane().getSelectedIndex());
		return sLookup.getSmiles();
	}

	@Test
	public void aLoadedSmilesIsDrawnAndSubmittedBackToTheLookupTab() throws Exception {
		String aspirin = "CC(=O)Oc1ccccc1C(=O)O";
		Gui.edt(() -> sDraw.loadSmiles(aspirin));
		// Aspirin is C9H8O4 with implicit hydrogens, so 9 carbons and 4 oxygens give 13 atoms.
		assertEquals(13, atomsDrawn());
		String submitted = submit();
		// The submitted SMILES may be written differently from the input, so the two are compared
		// as structures, and 1 is the match the test expects.
		assertEquals(1, SmilesMatch.GetSmilesMatch(aspirin, submitted));
		// The image is named after the SMILES as submitted, not as loaded.
		assertTrue(new File(TestHome.load(), "images/chemicals/" + submitted + ".jpg").exists());
	}

	@Test
	public void anImportedMolFileIsDrawnAndClearEmptiesTheDrawing() throws Exception {
		IAtomContainer phenol = new SmilesParser(DefaultChemObjectBuilder.getInstance()).parseSmiles("Oc1ccccc1");
		// Lays out 2D coordinates before writing, so the MOL file carries a drawable layout.
		new StructureDiagramGenerator().generateCoordinates(phenol);
		File mol = tmp.newFile("phenol.mol");
		try (MDLV2000Writer writer = new MDLV2000Writer(new FileWriter(mol))) {
			writer.write(phenol);
		}
		ChooserPanel chooser = Gui.find(sDraw, ChooserPanel.class, c -> true);
		// The file is set on the chooser panel directly rather than picked in a file dialog.
		Gui.edt(() -> chooser.setSelectedFile(mol.getPath()));
		Gui.click(sDraw, "Import MOL");
		// Phenol is six carbons and one oxygen: 7 atoms.
		assertEquals(7, atomsDrawn());
		assertEquals(1, SmilesMatch.GetSmilesMatch("Oc1ccccc1", submit()));

		Gui.click(sDraw, "Clear Drawing");
		assertEquals(0, atomsDrawn());
	}

	@Test
	public void theMolChooserOffersMolAndSdfFiles() throws Exception {
		ChooserPanel chooser = Gui.find(sDraw, ChooserPanel.class, c -> true);
		// Reads the private mFileChooser field by reflection, so renaming that field breaks this
		// test.
		Field field = ChooserPanel.class.getDeclaredField("mFileChooser");
		field.setAccessible(true);
		JFileChooser fileChooser = (JFileChooser) field.get(chooser);
		assertTrue(fileChooser.getFileFilter() instanceof DrawStructurePanel.MolFileFilter);
		// The upper-case extension checks that .sdf files are accepted whatever their case.
		assertTrue(fileChooser.getFileFilter().accept(new File("set.SDF")));
	}
}
