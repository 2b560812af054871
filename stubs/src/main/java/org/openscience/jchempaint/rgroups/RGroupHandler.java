/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.rgroups;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;

/** The R-groups of a drawing; R-group drawing is not rebuilt, so the hub never holds one. */
public class RGroupHandler {
    public boolean isRGroupRootBond(IBond bond) {
        return false;
    }

    public boolean isAtomPartOfSubstitute(IAtom atom) {
        return false;
    }
}
