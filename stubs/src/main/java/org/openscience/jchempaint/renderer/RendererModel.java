/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import org.openscience.cdk.event.ICDKChangeListener;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.renderer.generators.BasicAtomGenerator;
import org.openscience.cdk.renderer.generators.BasicSceneGenerator;
import org.openscience.cdk.renderer.generators.ExtendedAtomGenerator;
import org.openscience.cdk.renderer.generators.IGeneratorParameter;
import org.openscience.jchempaint.renderer.selection.AbstractSelection;
import org.openscience.jchempaint.renderer.selection.IChemObjectSelection;

/**
 * The drawing settings, kept in CDK's renderer model, plus the selection and the highlighted
 * objects (none: the mouse editing that would highlight them is not rebuilt).
 */
public class RendererModel {
    private final org.openscience.cdk.renderer.RendererModel mModel;
    private final List<ICDKChangeListener> mListeners = new ArrayList<ICDKChangeListener>();
    private IChemObjectSelection mSelection = AbstractSelection.EMPTY_SELECTION;

    RendererModel(org.openscience.cdk.renderer.RendererModel model) {
        mModel = model;
    }

    private <T> void set(Class<? extends IGeneratorParameter<T>> parameter, T value) {
        if (mModel.hasParameter(parameter)) {
            mModel.set(parameter, value);
            for (ICDKChangeListener listener : mListeners) {
                listener.stateChanged(new EventObject(this));
            }
        }
    }

    public void setShowEndCarbons(boolean show) {
        set(BasicAtomGenerator.ShowEndCarbons.class, show);
    }

    public void setShowImplicitHydrogens(boolean show) {
        set(ExtendedAtomGenerator.ShowImplicitHydrogens.class, show);
    }

    public void setShowExplicitHydrogens(boolean show) {
        set(BasicAtomGenerator.ShowExplicitHydrogens.class, show);
    }

    public void setColorAtomsByType(boolean color) {
        set(BasicAtomGenerator.ColorByType.class, color);
    }

    public void setZoomFactor(double zoom) {
        set(BasicSceneGenerator.ZoomFactor.class, zoom);
    }

    public void addCDKChangeListener(ICDKChangeListener listener) {
        mListeners.add(listener);
    }

    public IChemObjectSelection getSelection() {
        return mSelection;
    }

    public void setSelection(IChemObjectSelection selection) {
        mSelection = selection;
    }

    /**
     * Always null in this stub, unlike JChemPaint, which returns the atom highlighted under the
     * mouse; callers never see a highlighted atom here.
     */
    public IAtom getHighlightedAtom() {
        return null;
    }

    /**
     * Always null in this stub, unlike JChemPaint, which returns the bond highlighted under the
     * mouse.
     */
    public IBond getHighlightedBond() {
        return null;
    }

}
