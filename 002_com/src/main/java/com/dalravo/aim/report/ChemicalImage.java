/*
 * Parses a SMILES string, draws its structure on a 400 by 300 RGB image, writes that image to a
 * JPEG file and returns it. The constructor builds one parser and one renderer for the instance,
 * and every call to generate reuses them. The renderer has bond, atom, ring and extended-atom
 * generators, shows end carbons and both implicit and explicit hydrogens, and colours atoms by
 * type.
 */
package com.dalravo.aim.report;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.openscience.cdk.DefaultChemObjectBuilder;
import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.smiles.SmilesParser;
import org.openscience.jchempaint.renderer.Renderer;
import org.openscience.jchempaint.renderer.font.AWTFontManager;
import org.openscience.jchempaint.renderer.generators.BasicAtomGenerator;
import org.openscience.jchempaint.renderer.generators.BasicBondGenerator;
import org.openscience.jchempaint.renderer.generators.ExtendedAtomGenerator;
import org.openscience.jchempaint.renderer.generators.IGenerator;
import org.openscience.jchempaint.renderer.generators.RingGenerator;
import org.openscience.jchempaint.renderer.visitor.AWTDrawVisitor;

/**
 * Image of a chemical SMIL
 * 
 */

public class ChemicalImage
{
	private SmilesParser mSmilesParser;
	private List<IGenerator> mGenerators;
	private Renderer mRenderer;

	/**
	 * Set up the SMILES parser and the structure renderer
	 * 
	 */
	public ChemicalImage()
	{
		mSmilesParser = new SmilesParser (DefaultChemObjectBuilder.getInstance());
		mGenerators = new ArrayList<IGenerator>();
		mRenderer = null;

		mGenerators.add(new BasicBondGenerator());
		mGenerators.add(new BasicAtomGenerator());
		mGenerators.add(new RingGenerator());
		mGenerators.add(new ExtendedAtomGenerator());
		
		mRenderer = new Renderer(mGenerators, new AWTFontManager(), true);
		mRenderer.getRenderer2DModel().setShowEndCarbons(true);
		mRenderer.getRenderer2DModel().setShowImplicitHydrogens(true);
		mRenderer.getRenderer2DModel().setShowExplicitHydrogens(true);		
		mRenderer.getRenderer2DModel().setColorAtomsByType(true);		
	}

	/**
	 * Render a specified SMIL notation as an image and write it to a JPEG file
	 * 
	 * @param SMIL
	 *            the SMIL notation to render
	 * @param imgFile
	 * 			  the file name for the file to be generated          
	 * 
	 * @returns - Chemical image
	 * @throws InvalidSmilesException
	 */
	public Image generate(String SMIL, String imgFile) throws InvalidSmilesException, Exception
	{
		// Every image has the same fixed size, and the same numbers size both the buffer and the
		// draw area.
		final int WIDTH  = 400;
		final int HEIGHT = 300;
		final BufferedImage chemImage = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		// Malformed SMILES throws InvalidSmilesException here, before any drawing or file output.
		final IAtomContainer molecule = mSmilesParser.parseSmiles (SMIL);
		final Rectangle drawArea = new Rectangle (WIDTH, HEIGHT);
		final StructureDiagramGenerator sdg = new StructureDiagramGenerator();

		sdg.setMolecule(molecule);
		// Parsed SMILES has no atom positions, so 2D coordinates must be laid out before the
		// molecule can be drawn.
		sdg.generateCoordinates();			
		final IAtomContainer sequencedChemical = sdg.getMolecule();
		for (IAtom atom : sequencedChemical.atoms())
			atom.setValency(null);

		// Setup prepares the renderer for this molecule and draw area, and must run before
		// paintMolecule.
		mRenderer.setup(sequencedChemical, drawArea);
		final Graphics2D g2 = (Graphics2D)chemImage.getGraphics();
		// A new TYPE_INT_RGB image starts black, so it is filled white before the structure is
		// painted over it.
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, WIDTH, HEIGHT);
		mRenderer.paintMolecule(sequencedChemical, new AWTDrawVisitor (g2), drawArea, true);			
		
		// A failed write propagates to the caller through the throws Exception clause, and the
		// image is not returned.
		ImageIO.write(chemImage, "jpeg", new File (imgFile));		
		
		return chemImage;
	}
}
