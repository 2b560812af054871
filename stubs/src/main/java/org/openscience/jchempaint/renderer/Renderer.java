/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point2d;

import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IReaction;
import org.openscience.cdk.renderer.BoundsCalculator;
import org.openscience.cdk.renderer.AtomContainerRenderer;
import org.openscience.cdk.renderer.elements.Bounds;
import org.openscience.cdk.renderer.elements.IRenderingElement;
import org.openscience.cdk.renderer.generators.BasicSceneGenerator;
import org.openscience.jchempaint.renderer.font.AWTFontManager;
import org.openscience.jchempaint.renderer.generators.IGenerator;
import org.openscience.jchempaint.renderer.visitor.AWTDrawVisitor;

/** Draws a molecule with CDK's atom container renderer and the given generators. */
public class Renderer {
    /**
     * The room, in pixels, that atom labels take beside and above or below their atoms: CDK fits
     * the atoms into the draw area, and its largest font (28 pt) draws a label such as CH3 or NH2
     * up to about 40 pixels to one side of its atom and 20 above or below it.
     */
    private static final int LABEL_WIDTH = 45;
    private static final int LABEL_HEIGHT = 25;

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
        all.add(new BasicSceneGenerator() {
            /** The atoms' bounds, so that lone atoms, such as the sodium of a salt, are fitted too. */
            @Override
            public IRenderingElement generate(IAtomContainer molecule,
                    org.openscience.cdk.renderer.RendererModel model) {
                Rectangle2D atoms = BoundsCalculator.calculateBounds(molecule);
                return new Bounds(atoms.getMinX(), atoms.getMinY(), atoms.getMaxX(), atoms.getMaxY());
            }
        });
        all.addAll(generators);
        mRenderer = new AtomContainerRenderer(all, fontManager);
        mModel = new RendererModel(mRenderer.getRenderer2DModel());
        // CDK's margin grows with the zoom; the labels' room is kept in pixels instead, in
        // paintMolecule. A small margin still gives a lone atom a finite zoom.
        mRenderer.getRenderer2DModel().set(BasicSceneGenerator.Margin.class, 1.0);
    }

    public RendererModel getRenderer2DModel() {
        return mModel;
    }

    /** Scales and centres the molecule's coordinates on the draw area. */
    public void setup(IAtomContainer molecule, Rectangle drawArea) {
        mRenderer.setup(molecule, drawArea);
    }

    /** Paints the molecule into the draw area, fitted to it, labels included, when asked. */
    public void paintMolecule(IAtomContainer molecule, AWTDrawVisitor visitor, Rectangle drawArea, boolean fit) {
        Rectangle atomArea = new Rectangle(drawArea);
        atomArea.grow(-LABEL_WIDTH, -LABEL_HEIGHT);
        mRenderer.paint(molecule, visitor, atomArea, fit);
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
