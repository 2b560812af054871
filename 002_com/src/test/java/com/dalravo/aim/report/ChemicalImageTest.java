/*
 * Draws SMILES strings with ChemicalImage into temporary JPEG files and inspects the pixels. inked
 * counts dark pixels to tell line drawings from blank or filled pictures. Further checks cover the
 * size, the margins, the width the drawing spans, the violet sodium label, the error for a bad
 * SMILES and the path ImageService returns.
 */
package com.dalravo.aim.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.ui.utils.ImageService;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openscience.cdk.exception.InvalidSmilesException;

/** Structure images as the lookup and the report make them. */
public class ChemicalImageTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Pixels darker than light grey: the lines and letters of the drawing. */
	private static int inked(BufferedImage image) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				int rgb = image.getRGB(x, y);
				// A channel sum under 300 means an average channel below 100, so mid grey at 128
				// each, a sum of 384, is not counted.
				if (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff) < 300) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void eachStructureIsDrawnIntoA400By300Jpeg() throws Exception {
		ChemicalImage generator = new ChemicalImage();
		for (String smiles : new String[] { "Oc1ccccc1", "CC(=O)Oc1ccccc1C(=O)O", "ClC(Cl)Cl" }) {
			// The file is named by the SMILES hash, so characters such as "(" and "=" stay out of
			// the file name.
			File file = new File(tmp.getRoot(), smiles.hashCode() + ".jpg");
			generator.generate(smiles, file.getPath());
			BufferedImage image = ImageIO.read(file);
			assertEquals(400, image.getWidth());
			assertEquals(300, image.getHeight());
			assertTrue(smiles, inked(image) > 500);
			assertTrue(smiles, inked(image) < 400 * 300 / 4); // lines, not filled areas
		}
	}

	@Test
	public void labelsAndLoneAtomsAreFittedWholeIntoThePicture() throws Exception {
		ChemicalImage generator = new ChemicalImage();
		for (String smiles : new String[] { "Clc1ccc(cc1)C(=O)OCC", "CCCCCCO", "CCO", "CC(=O)[O-].[Na+]" }) {
			// generate also returns the drawn image, so this test reads pixels without decoding
			// the JPEG.
			BufferedImage image = (BufferedImage) generator.generate(smiles, new File(tmp.getRoot(), "s.jpg").getPath());
			int left = image.getWidth(), right = 0, sodium = 0;
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					int rgb = image.getRGB(x, y), r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
					// This looser limit of 600 also catches pale and coloured label pixels when
					// the drawn edges are measured.
					if (r + g + b < 600) {
						left = Math.min(left, x);
						right = Math.max(right, x);
						// No ink may sit within three pixels of the top or bottom edge.
						assertTrue(smiles + " inked at the edge", y > 2 && y < image.getHeight() - 3);
					}
					if (b > 200 && r > 130 && g < 130) {
						sodium++; // the sodium's violet label
					}
				}
			}
			assertTrue(smiles + " clipped", left > 2 && right < image.getWidth() - 3);
			// The drawing must span more than three quarters of the width, over 300 of 400 pixels,
			// so small molecules are scaled up.
			assertTrue(smiles + " too small", right - left > image.getWidth() * 3 / 4);
			// Violet pixels must number over 20 exactly when the SMILES contains sodium.
			assertEquals(smiles, smiles.contains("Na"), sodium > 20);
		}
	}

	@Test(expected = InvalidSmilesException.class)
	public void anInvalidSmilesThrows() throws Exception {
		// The SMILES leaves a ring bond and a branch open, so parsing throws.
		new ChemicalImage().generate("C1CC(", new File(tmp.getRoot(), "bad.jpg").getPath());
	}

	@Test
	public void theImageServiceReturnsThePathOfTheFileItWrote() throws Exception {
		File dir = new File(tmp.getRoot(), "chemicals");
		String path = new ImageService(dir.getPath()).createImage("CCO", "Ethanol");
		// The file is written as the given name plus ".jpg" in the folder passed to ImageService,
		// and its path is returned.
		assertEquals(new File(dir, "Ethanol.jpg").getPath(), path);
		assertTrue(new File(path).length() > 0);
	}
}
