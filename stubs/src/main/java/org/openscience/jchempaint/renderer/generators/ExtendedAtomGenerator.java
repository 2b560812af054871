/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.generators;

/** CDK's ExtendedAtomGenerator. */
public class ExtendedAtomGenerator extends org.openscience.cdk.renderer.generators.ExtendedAtomGenerator implements IGenerator {
}
