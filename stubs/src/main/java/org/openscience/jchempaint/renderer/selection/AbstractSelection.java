/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.selection;

import org.openscience.cdk.interfaces.IAtomContainer;

/** Base of the selections; EMPTY_SELECTION selects nothing. */
public abstract class AbstractSelection implements IChemObjectSelection {
    public static final IChemObjectSelection EMPTY_SELECTION = new AbstractSelection() {
        public IAtomContainer getConnectedAtomContainer() {
            return null;
        }
    };
}
