/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

/** Told when the drawing changes. */
public interface IChemModelEventRelayHandler {
    void coordinatesChanged();

    void selectionChanged();

    void structureChanged();

    void structurePropertiesChanged();

    void zoomChanged();
}
