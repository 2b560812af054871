/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.selection;

import org.openscience.cdk.interfaces.IAtomContainer;

/** A selection of atoms and bonds in the drawing. */
public interface IChemObjectSelection {
    /** The selected atoms and bonds as one container, or null when nothing is selected. */
    IAtomContainer getConnectedAtomContainer();
}
