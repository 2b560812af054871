/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

/** Drawing options of the hub. */
public class ControllerModel {
    private boolean mAutoUpdateImplicitHydrogens;
    private String mDrawElement = "C";

    public void setAutoUpdateImplicitHydrogens(boolean update) {
        mAutoUpdateImplicitHydrogens = update;
    }

    /** The element symbol new atoms get. */
    public String getDrawElement() {
        return mDrawElement;
    }
}
