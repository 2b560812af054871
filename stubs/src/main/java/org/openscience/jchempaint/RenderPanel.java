/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openscience.cdk.geometry.GeometryUtil;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.tools.manipulator.ChemModelManipulator;
import org.openscience.jchempaint.controller.ControllerHub;
import org.openscience.jchempaint.renderer.Renderer;
import org.openscience.jchempaint.renderer.font.AWTFontManager;
import org.openscience.jchempaint.renderer.generators.BasicAtomGenerator;
import org.openscience.jchempaint.renderer.generators.IGenerator;
import org.openscience.jchempaint.renderer.generators.RingGenerator;
import org.openscience.jchempaint.renderer.visitor.AWTDrawVisitor;

/**
 * The drawing area: paints the molecules of its chem model. Mouse drawing is not rebuilt; a right
 * click goes to the hub's general modules.
 */
public class RenderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Renderer mRenderer;
    private final ControllerHub mHub;

    /**
     * @param chemModel the model to draw
     * @param width the preferred width, or 0 for the default
     * @param height the preferred height, or 0 for the default
     * @param fitToScreen whether the molecule is fitted to the panel; it always is
     * @param debug unused
     * @param isViewer unused: the panel never edits
     * @param host unused
     */
    public RenderPanel(IChemModel chemModel, int width, int height, boolean fitToScreen, boolean debug,
            boolean isViewer, Object host) throws IOException {
        mRenderer = new Renderer(Arrays.<IGenerator>asList(new RingGenerator(), new BasicAtomGenerator()),
                new AWTFontManager(), true);
        mHub = new ControllerHub(chemModel, this);
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(width > 0 ? width : 450, height > 0 ? height : 350));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    mHub.mouseClickedDownRight(mRenderer.toModelCoordinates(e.getX(), e.getY()));
                }
            }
        });
    }

    public ControllerHub getHub() {
        return mHub;
    }

    public Renderer getRenderer() {
        return mRenderer;
    }

    public IChemModel getChemModel() {
        return mHub.getIChemModel();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        IAtomContainer molecule = AbstractJChemPaintPanel.getAllAtomContainers(getChemModel());
        if (molecule.getAtomCount() == 0 || !GeometryUtil.has2DCoordinates(molecule)) {
            return;
        }
        Rectangle area = new Rectangle(10, 10, getWidth() - 20, getHeight() - 20);
        mRenderer.setup(molecule, area);
        mRenderer.paintMolecule(molecule, new AWTDrawVisitor((Graphics2D) g), area, true);
    }
}
