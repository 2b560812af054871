/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.selection;

import org.openscience.cdk.interfaces.IAtomContainer;

/** A selection of all or nothing; the editor that would fill it is not rebuilt, so it holds none. */
public class LogicalSelection extends AbstractSelection {
    public enum Type { ALL, NONE }

    public LogicalSelection(Type type) {
    }

    public IAtomContainer getConnectedAtomContainer() {
        return null;
    }
}
