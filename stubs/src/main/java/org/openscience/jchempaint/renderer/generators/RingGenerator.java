/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.generators;

/**
 * Draws ring bonds, their double bonds inside the ring. CDK's own RingGenerator is not used: its
 * circle in an aromatic ring is painted by the AWT visitor as a filled disc.
 */
public class RingGenerator extends org.openscience.cdk.renderer.generators.BasicBondGenerator implements IGenerator {
}
