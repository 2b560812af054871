/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

import javax.vecmath.Point2d;

/** A module that ignores the events it does not override. */
public abstract class ControllerModuleAdapter implements IControllerModule {
    protected IChemModelRelay chemModelRelay;

    public ControllerModuleAdapter(IChemModelRelay chemModelRelay) {
        this.chemModelRelay = chemModelRelay;
    }

    public void mouseClickedDownRight(Point2d worldCoord) {
    }
}
