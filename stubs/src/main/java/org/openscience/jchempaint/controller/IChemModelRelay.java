/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.jchempaint.rgroups.RGroupHandler;

/** What a module may ask of the hub. */
public interface IChemModelRelay {
    IChemModel getIChemModel();

    /** The R-group handler, or null when the drawing has no R-groups. */
    RGroupHandler getRGroupHandler();
}
