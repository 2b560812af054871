/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openscience.cdk.aromaticity.Aromaticity;
import org.openscience.cdk.aromaticity.ElectronDonation;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.graph.Cycles;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.smiles.SmiFlavor;
import org.openscience.cdk.smiles.SmilesGenerator;
import org.openscience.cdk.tools.CDKHydrogenAdder;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;
import org.openscience.cdk.tools.manipulator.ChemModelManipulator;
import org.openscience.jchempaint.controller.ControllerHub;

/** The editor panel: its drawing area and the controls around it, and the drawing as SMILES. */
public abstract class AbstractJChemPaintPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    protected RenderPanel renderPanel;
    protected String guistring;
    protected List<String> blacklist;
    protected JCPMenuTextMaker menuTextMaker;
    protected boolean debug;
    protected boolean modified;
    protected JPanel topContainer;
    protected JPanel centerContainer;
    protected JCPStatusBar statusBar;
    protected InsertTextPanel insertTextPanel;
    protected JComponent atomMenu;
    protected JComponent bondMenu;
    protected JComponent lastSecondaryButton;
    protected Map<String, JComponent> buttons = new HashMap<String, JComponent>();
    private JComponent mLastActionButton;

    public RenderPanel getRenderPanel() {
        return renderPanel;
    }

    public ControllerHub get2DHub() {
        return renderPanel.getHub();
    }

    public IChemModel getChemModel() {
        return renderPanel.getChemModel();
    }

    public String getGuistring() {
        return guistring;
    }

    public JCPMenuTextMaker getMenuTextMaker() {
        return menuTextMaker;
    }

    public JComponent getLastActionButton() {
        return mLastActionButton;
    }

    public void setLastActionButton(JComponent button) {
        mLastActionButton = button;
    }

    /** The menu bar is never shown: the panel is only embedded. */
    public void setShowMenuBar(boolean show) {
    }

    /** Shows the number of atoms and bonds drawn. */
    public void updateStatusBar() {
        if (statusBar != null) {
            IAtomContainer all = getAllAtomContainers(getChemModel());
            statusBar.setStatus(all.getAtomCount() + " atoms, " + all.getBondCount() + " bonds");
        }
    }

    /** Undo and redo are not rebuilt, so there is nothing to update. */
    public void updateUndoRedoControls() {
    }

    public void enOrDisableMenus(JComponent menu, boolean enable) {
        if (menu != null) {
            menu.setEnabled(enable);
        }
    }

    public void announceError(Exception e) {
        JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }

    /** All molecules of the model as one container; an empty one when there are none. */
    public static IAtomContainer getAllAtomContainers(IChemModel chemModel) {
        IAtomContainer all = chemModel.getBuilder().newInstance(IAtomContainer.class);
        for (IAtomContainer molecule : ChemModelManipulator.getAllAtomContainers(chemModel)) {
            all.add(molecule);
        }
        return all;
    }

    /** The drawing as SMILES with aromatic atoms in lower case (empty for an empty drawing). */
    public String getSmiles() throws CDKException, ClassNotFoundException, java.io.IOException,
            CloneNotSupportedException {
        IAtomContainer molecule = getAllAtomContainers(getChemModel()).clone();
        for (IAtom atom : molecule.atoms()) {
            if (atom.getImplicitHydrogenCount() == null) {
                AtomContainerManipulator.percieveAtomTypesAndConfigureAtoms(molecule);
                CDKHydrogenAdder.getInstance(molecule.getBuilder()).addImplicitHydrogens(molecule);
                break;
            }
        }
        new Aromaticity(ElectronDonation.daylight(), Cycles.or(Cycles.all(), Cycles.relevant())).apply(molecule);
        return new SmilesGenerator(SmiFlavor.UseAromaticSymbols).create(molecule);
    }
}
