/*
 * Controller module that opens a context menu on a right click. It picks the object under the
 * mouse in priority order: the highlighted atom, then the highlighted bond, then a reaction whose
 * bounds contain the point, and otherwise the whole chem model. It then looks up the menu
 * registered for that object's class or its nearest registered superclass, sets the enabled state
 * of the R-group items, and shows the menu at the click position. The menus are kept in a static
 * table, so registrations are shared by every instance.
 */
package org.openscience.jchempaint;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.vecmath.Point2d;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IChemObject;
import org.openscience.cdk.interfaces.IReactionSet;
import org.openscience.jchempaint.controller.ControllerModuleAdapter;
import org.openscience.jchempaint.controller.IChemModelRelay;
import org.openscience.jchempaint.renderer.Renderer;
import org.openscience.jchempaint.renderer.RendererModel;

public class EmbeddedSwingPopupModule extends ControllerModuleAdapter {

    /**
     * Mapping bewteen the class name and the popup menu
     */
    private static Hashtable<String, EmbeddedJChemPaintPopupMenu> POPUP_MENUS = new Hashtable<String, EmbeddedJChemPaintPopupMenu>();
    private RenderPanel             mRendererPanel;
    private String                  mId;

    /**
     * This is static, so it records the last atom a menu was opened for across all instances. It
     * is not cleared when a menu opens for a bond or another object, so it can still point to an
     * earlier atom.
     */
    public static IAtom lastAtomPopupedFor=null;
    
    public EmbeddedSwingPopupModule(RenderPanel renderer, IChemModelRelay chemModelRelay) {
        super(chemModelRelay);
        mRendererPanel = renderer;

    }

    public String getDrawModeString() {
        return "Popup menu";
    }

    /**
     * World coordinates are converted to screen pixels because the menu is positioned in render
     * panel coordinates.
     */
    public void mouseClickedDownRight(Point2d worldCoord) {
        popupMenuForNearestChemObject(mRendererPanel.getRenderer()
                .toScreenCoordinates(worldCoord.x, worldCoord.y));
    }

    /**
     * Allows a {@link EmbeddedJChemPaintPopupMenu} for the specified class to be
     * added to the {@link EmbeddedSwingPopupModule}
     * 
     * @param someClass Source object class
     * @param jchemPaintPopupMenu The {@link EmbeddedJChemPaintPopupMenu} to show on object in 
     *                            range to the mouse pointer
     */
    public void setPopupMenu(Class someClass, EmbeddedJChemPaintPopupMenu jchemPaintPopupMenu) {
        // Keyed by fully qualified class name. Registering the same class again replaces the
        // earlier menu for every instance.
        POPUP_MENUS.put(someClass.getName(), jchemPaintPopupMenu);
    }

    /**
     * @param classSearched The class to find an entry for
     * @param objectInRange The object in range to pass the {@link EmbeddedJChemPaintPopupMenu} upon
     * @return The respective {@link EmbeddedJChemPaintPopupMenu}, if there is one for the particular class
     */
    public EmbeddedJChemPaintPopupMenu getPopupMenu(Class classSearched, IChemObject objectInRange) {
        // Walks up the superclass chain while the class name starts with org.openscience.cdk. A
        // class outside that package, or one with no registered class in its CDK ancestry, gets
        // null. For example, a CDK subclass of Atom without its own entry gets the Atom menu.
        while (classSearched.getName().startsWith("org.openscience.cdk")) {
            if (POPUP_MENUS.containsKey(classSearched.getName()))
            { 
                EmbeddedJChemPaintPopupMenu pop = POPUP_MENUS.get(classSearched.getName());
                // The R-group items are reset on every lookup. rgroupBondMenu is enabled only for
                // a bond that is an R-group root bond, and rgroupAtomMenu only for an atom that is
                // part of a substitute. Both stay disabled when there is no R-group handler, and
                // components without a name are skipped.
                for(int x=0;x<pop.getComponentCount();x++)
                {
                    if(pop.getComponent(x).getName()!=null && pop.getComponent(x).getName().equals("rgroupBondMenu"))
                    {
                        pop.getComponent(x).setEnabled(false);
                        if(chemModelRelay.getRGroupHandler()!=null && objectInRange instanceof IBond)
                            pop.getComponent(x).setEnabled(chemModelRelay.getRGroupHandler().isRGroupRootBond((IBond)objectInRange));
                    }
                    if(pop.getComponent(x).getName()!=null && pop.getComponent(x).getName().equals("rgroupAtomMenu"))
                    {
                        pop.getComponent(x).setEnabled(false);
                        if(chemModelRelay.getRGroupHandler()!=null && (objectInRange instanceof IAtom))
                            pop.getComponent(x).setEnabled(chemModelRelay.getRGroupHandler().isAtomPartOfSubstitute((IAtom)objectInRange));
                    }
                }
                return pop;
            }
            classSearched = classSearched.getSuperclass();
        }
        return null;
    }

    private void popupMenuForNearestChemObject(Point2d mouseCoords) {
        Renderer renderer = mRendererPanel.getRenderer();
        RendererModel rendererModel = renderer.getRenderer2DModel();

        // Despite its name, this variable ends up holding whichever object was chosen: atom, bond,
        // reaction or model.
        IChemObject highlightedAtom = rendererModel.getHighlightedAtom();

        if (highlightedAtom == null) {
            highlightedAtom = rendererModel.getHighlightedBond();
        }

        IReactionSet reactionSet = mRendererPanel.getChemModel()
                .getReactionSet();
        if (highlightedAtom == null && reactionSet != null
                && reactionSet.getReactionCount() > 0) {
            // Every reaction is tested and the loop does not stop early, so when bounds overlap
            // the last reaction containing the point wins.
            for (int i = 0; i < reactionSet.getReactionCount(); i++) {
                Rectangle reactionbounds = renderer
                        .calculateDiagramBounds(reactionSet.getReaction(i));
                if (reactionbounds.contains(mouseCoords.x, mouseCoords.y)) {
                    highlightedAtom = reactionSet.getReaction(i);
                }
            }
        }
        if (highlightedAtom == null) {
            // Because of this fallback a menu is always looked up, so a click on empty canvas gets
            // the ChemModel menu when one is registered.
            highlightedAtom = chemModelRelay.getIChemModel();
        }
        
        if(highlightedAtom instanceof IAtom)
        {
            lastAtomPopupedFor=(IAtom)highlightedAtom;
        }

        // The lookup uses the concrete class of the object, so implementation classes such as Atom
        // or Bond must be registered, not interfaces.
        EmbeddedJChemPaintPopupMenu popupMenu = getPopupMenu(highlightedAtom.getClass(),highlightedAtom);
        if (popupMenu != null)
        {
        	// The source is set before show, so the menu knows which object it was opened for.
        	popupMenu.setSource(highlightedAtom);
        	popupMenu.show(mRendererPanel, (int) mouseCoords.x, (int) mouseCoords.y);
        }
    }

    /**
     * Null until setID is called.
     */
    public String getID() {
        return mId;
    }

    public void setID(String id) {
        this.mId = id;
    }
}
