/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.rgroups;

import java.util.ArrayList;
import java.util.List;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;

/** The R-groups of a drawing: root bonds and the atoms of the substitutes. */
public class RGroupHandler {
    private final List<IBond> mRootBonds = new ArrayList<IBond>();
    private final List<IAtom> mSubstituteAtoms = new ArrayList<IAtom>();

    public boolean isRGroupRootBond(IBond bond) {
        return mRootBonds.contains(bond);
    }

    public boolean isAtomPartOfSubstitute(IAtom atom) {
        return mSubstituteAtoms.contains(atom);
    }
}
