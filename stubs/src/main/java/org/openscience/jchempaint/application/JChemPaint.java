/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.application;

import java.util.List;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.geometry.GeometryUtil;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IAtomContainerSet;
import org.openscience.cdk.interfaces.IChemFile;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.io.ISimpleChemObjectReader;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.tools.manipulator.ChemFileManipulator;
import org.openscience.cdk.tools.manipulator.ChemModelManipulator;
import org.openscience.jchempaint.AbstractJChemPaintPanel;

/** Loading molecules into an editor panel. */
public class JChemPaint {

    /**
     * Puts the molecule into the panel's chem model in place of what was drawn, laid out in 2D
     * first when asked, and repaints.
     */
    public static void generateModel(AbstractJChemPaintPanel panel, IAtomContainer molecule,
            boolean generateCoordinates, boolean shiftPasted) throws CDKException {
        if (generateCoordinates) {
            new StructureDiagramGenerator().generateCoordinates(molecule);
        }
        IChemModel chemModel = panel.getChemModel();
        IAtomContainerSet molecules = chemModel.getBuilder().newInstance(IAtomContainerSet.class);
        molecules.addAtomContainer(molecule);
        chemModel.setMoleculeSet(molecules);
        panel.get2DHub().structureChanged();
        panel.get2DHub().updateView();
    }

    /** Reads a file's first chem model. */
    public static IChemModel getChemModelFromReader(ISimpleChemObjectReader reader,
            AbstractJChemPaintPanel panel) throws CDKException {
        IChemFile chemFile = reader.read(panel.getChemModel().getBuilder().newInstance(IChemFile.class));
        List<IChemModel> models = ChemFileManipulator.getAllChemModels(chemFile);
        if (models.isEmpty() || ChemModelManipulator.getAllAtomContainers(models.get(0)).isEmpty()) {
            throw new CDKException("The file holds no molecule");
        }
        return models.get(0);
    }

    /** Lays out in 2D the molecules of the model that have no 2D coordinates, when asked. */
    public static void cleanUpChemModel(IChemModel chemModel, boolean generateCoordinates,
            AbstractJChemPaintPanel panel) throws CDKException {
        for (IAtomContainer molecule : ChemModelManipulator.getAllAtomContainers(chemModel)) {
            if (generateCoordinates && !GeometryUtil.has2DCoordinates(molecule)) {
                new StructureDiagramGenerator().generateCoordinates(molecule);
            }
        }
    }
}
