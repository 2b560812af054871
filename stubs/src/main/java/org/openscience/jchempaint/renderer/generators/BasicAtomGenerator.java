/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.generators;

/** CDK's BasicAtomGenerator. */
public class BasicAtomGenerator extends org.openscience.cdk.renderer.generators.BasicAtomGenerator implements IGenerator {
}
