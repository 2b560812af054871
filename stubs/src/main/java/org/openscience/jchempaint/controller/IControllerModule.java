/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

import javax.vecmath.Point2d;

/** A module that the hub hands mouse events to. */
public interface IControllerModule {
    String getID();

    void setID(String id);

    String getDrawModeString();

    /** A right click at the given model coordinates. */
    void mouseClickedDownRight(Point2d worldCoord);
}
