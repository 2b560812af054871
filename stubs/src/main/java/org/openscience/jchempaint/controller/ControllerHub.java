/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.controller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point2d;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IAtomContainerSet;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.config.Elements;
import org.openscience.jchempaint.rgroups.RGroupHandler;

/** Holds the drawing's chem model and its modules, and repaints the view when it changes. */
public class ControllerHub implements IChemModelRelay {
    private final IChemModel mChemModel;
    private final Component mView;
    private final ControllerModel mControllerModel = new ControllerModel();
    private final List<IControllerModule> mGeneralModules = new ArrayList<IControllerModule>();
    private final List<IChangeModeListener> mChangeModeListeners = new ArrayList<IChangeModeListener>();
    private IChemModelEventRelayHandler mEventHandler;
    private RGroupHandler mRGroupHandler;

    public ControllerHub(IChemModel chemModel, Component view) {
        mChemModel = chemModel;
        mView = view;
    }

    public IChemModel getIChemModel() {
        return mChemModel;
    }

    public ControllerModel getController2DModel() {
        return mControllerModel;
    }

    public void addChangeModeListener(IChangeModeListener listener) {
        mChangeModeListeners.add(listener);
    }

    public void registerGeneralControllerModule(IControllerModule module) {
        mGeneralModules.add(module);
    }

    /** Hands a right click at the given model coordinates to the general modules. */
    public void mouseClickedDownRight(Point2d worldCoord) {
        for (IControllerModule module : mGeneralModules) {
            module.mouseClickedDownRight(worldCoord);
        }
    }

    public void setEventHandler(IChemModelEventRelayHandler handler) {
        mEventHandler = handler;
    }

    public RGroupHandler getRGroupHandler() {
        return mRGroupHandler;
    }

    public void unsetRGroupHandler() {
        mRGroupHandler = null;
    }

    /** Removes the phantom atoms and bonds of a drawing in progress; nothing draws any. */
    public void clearPhantoms() {
    }

    public void updateView() {
        mView.repaint();
    }

    /** Changes an atom to another element. */
    public void setSymbol(IAtom atom, String symbol) {
        atom.setSymbol(symbol);
        atom.setAtomicNumber(Elements.ofString(symbol).number());
        if (mEventHandler != null) {
            mEventHandler.structureChanged();
        }
    }

    /** Empties the drawing: one empty molecule remains. */
    public void zap() {
        IAtomContainerSet molecules = mChemModel.getBuilder().newInstance(IAtomContainerSet.class);
        molecules.addAtomContainer(mChemModel.getBuilder().newInstance(IAtomContainer.class));
        mChemModel.setMoleculeSet(molecules);
        mChemModel.setReactionSet(null);
        if (mEventHandler != null) {
            mEventHandler.structureChanged();
        }
    }

    /** Tells the panel that the structure was replaced. */
    public void structureChanged() {
        if (mEventHandler != null) {
            mEventHandler.structureChanged();
        }
    }
}
