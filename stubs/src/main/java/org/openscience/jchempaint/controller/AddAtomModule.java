/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

import org.openscience.cdk.interfaces.IBond;

/** The mode that draws atoms and bonds; the editor is not rebuilt, so it draws nothing. */
public class AddAtomModule extends ControllerModuleAdapter {
    private String mId = "bondTool";

    public AddAtomModule(IChemModelRelay chemModelRelay) {
        super(chemModelRelay);
    }

    public IBond.Stereo getStereoForNewBond() {
        return IBond.Stereo.NONE;
    }

    public String getID() {
        return mId;
    }

    public void setID(String id) {
        mId = id;
    }

    public String getDrawModeString() {
        return "Draw Bond";
    }
}
