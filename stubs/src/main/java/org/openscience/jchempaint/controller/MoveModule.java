/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

/** The mode that moves a selection; the editor is not rebuilt, so it moves nothing. */
public class MoveModule extends ControllerModuleAdapter {
    private String mId = "move";

    public MoveModule(IChemModelRelay chemModelRelay) {
        super(chemModelRelay);
    }

    public String getID() {
        return mId;
    }

    public void setID(String id) {
        mId = id;
    }

    public String getDrawModeString() {
        return "Move";
    }
}
