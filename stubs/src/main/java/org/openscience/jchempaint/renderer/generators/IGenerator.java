/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.generators;

import org.openscience.cdk.interfaces.IAtomContainer;

/** A drawing generator: one of CDK's, for an atom container. */
public interface IGenerator extends org.openscience.cdk.renderer.generators.IGenerator<IAtomContainer> {
}
