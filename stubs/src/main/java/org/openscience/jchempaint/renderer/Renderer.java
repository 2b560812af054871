/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point2d;

import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IReaction;
import org.openscience.cdk.renderer.BoundsCalculator;
import org.openscience.cdk.renderer.AtomContainerRenderer;
import org.openscience.cdk.renderer.generators.BasicSceneGenerator;
import org.openscience.jchempaint.renderer.font.AWTFontManager;
import org.openscience.jchempaint.renderer.generators.IGenerator;
import org.openscience.jchempaint.renderer.visitor.AWTDrawVisitor;

/** Draws a molecule with CDK's atom container renderer and the given generators. */
public class Renderer {
    private final AtomContainerRenderer mRenderer;
    private final RendererModel mModel;

    /**
     * @param generators the generators that draw the molecule, after CDK's scene generator
     * @param fontManager the fonts for the atom symbols
     * @param useUserSettings kept for the callers; the settings are always the model's
     */
    public Renderer(List<IGenerator> generators, AWTFontManager fontManager, boolean useUserSettings) {
        List<org.openscience.cdk.renderer.generators.IGenerator<IAtomContainer>> all =
            new ArrayList<org.openscience.cdk.renderer.generators.IGenerator<IAtomContainer>>();
        all.add(new BasicSceneGenerator());
        all.addAll(generators);
        mRenderer = new AtomContainerRenderer(all, fontManager);
        mModel = new RendererModel(mRenderer.getRenderer2DModel());
    }

    public RendererModel getRenderer2DModel() {
        return mModel;
    }

    /** Scales and centres the molecule's coordinates on the draw area. */
    public void setup(IAtomContainer molecule, Rectangle drawArea) {
        mRenderer.setup(molecule, drawArea);
    }

    /** Paints the molecule into the draw area, fitted to it when asked. */
    public void paintMolecule(IAtomContainer molecule, AWTDrawVisitor visitor, Rectangle drawArea, boolean fit) {
        mRenderer.paint(molecule, visitor, drawArea, fit);
    }

    public Point2d toScreenCoordinates(double x, double y) {
        return mRenderer.toScreenCoordinates(x, y);
    }

    public Point2d toModelCoordinates(double x, double y) {
        return mRenderer.toModelCoordinates(x, y);
    }

    /** The reaction's bounds on the screen. */
    public Rectangle calculateDiagramBounds(IReaction reaction) {
        return mRenderer.calculateScreenBounds(BoundsCalculator.calculateBounds(reaction));
    }
}
