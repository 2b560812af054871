/*
 * Embeds a JChemPaint sketcher as a Swing panel. The constructor builds an empty chem model
 * holding one empty atom container, creates the render panel and then calls init. init lays out
 * the containers, builds the toolbars and popup menus, and registers this panel as the hub's event
 * handler, mode listener, CDK change listener and key listener. Model events then come back
 * through the change callbacks, which mark the panel modified, refresh the status bar and undo
 * controls, and reclaim focus. modeChanged keeps the toolbar button highlighting in step with the
 * active controller module.
 */
package org.openscience.jchempaint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import org.openscience.cdk.Atom;
import org.openscience.cdk.Bond;
import org.openscience.cdk.ChemModel;
import org.openscience.cdk.DefaultChemObjectBuilder;
import org.openscience.cdk.PseudoAtom;
import org.openscience.cdk.config.Isotopes;
import org.openscience.cdk.event.ICDKChangeListener;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.interfaces.IIsotope;
import org.openscience.cdk.interfaces.IAtomContainerSet;
import org.openscience.cdk.tools.manipulator.ChemModelManipulator;
import org.openscience.jchempaint.controller.AddAtomModule;
import org.openscience.jchempaint.controller.ControllerHub;
import org.openscience.jchempaint.controller.IChangeModeListener;
import org.openscience.jchempaint.controller.IChemModelEventRelayHandler;
import org.openscience.jchempaint.controller.IControllerModule;
import org.openscience.jchempaint.controller.MoveModule;
import org.openscience.jchempaint.renderer.RendererModel;
import org.openscience.jchempaint.renderer.selection.AbstractSelection;
import org.openscience.jchempaint.renderer.selection.IChemObjectSelection;

/**
 * The panel serves both as the hub's event relay handler and as a listener on the renderer model,
 * so edits to the model and renderer property changes both reach it.
 */
public class EmbeddedJChemPaintPanel extends AbstractJChemPaintPanel implements
        IChemModelEventRelayHandler, ICDKChangeListener, KeyListener, IChangeModeListener {

	private static final long  serialVersionUID = 7810772571955039160L;
	
    /**
     * Holds the id of the last selection tool, select or lasso, so that its button stays
     * highlighted while the move module is active.
     */
    private String             mLastSelectId;

    Map<String, EmbeddedJChemPaintPopupMenu> mPopupmenuitems = new HashMap<String, EmbeddedJChemPaintPopupMenu>();
    
    private JMenuBar           mMenu;
    private JToolBar           mUpperToolbar;
    private JToolBar           mLeftToolbar;
    private JToolBar           mLowerToolbar;
    private JToolBar           mRightToolbar;
    
    public EmbeddedJChemPaintPanel() {
        IChemModel chemModel = DefaultChemObjectBuilder.getInstance()
                .newInstance(IChemModel.class);
        chemModel.setMoleculeSet(chemModel.getBuilder()
                .newInstance(IAtomContainerSet.class));
        chemModel.getMoleculeSet().addAtomContainer(
                chemModel.getBuilder().newInstance(IAtomContainer.class));
        // The language for translated strings is set before any menu or toolbar text is built.
        GT.setLanguage(JCPPropertyHandler.getInstance(true).getJCPProperties()
                .getProperty("General.language"));
        guistring = "application";
        // According to the setupPopupMenus documentation, blacklisted item names are not shown;
        // new, open, save and print are excluded from menus, toolbars and popups.
        blacklist = new ArrayList<String>();
        blacklist.add("new");
        blacklist.add("open");
        blacklist.add("save");
        blacklist.add("print");

        menuTextMaker = JCPMenuTextMaker.getInstance(guistring);

        debug = false;
        // The size of the renderPanel is taken from this panel
        try {

            // Width and height are read before the panel has been laid out. If an IOException
            // occurs, it is announced and renderPanel stays null, and init dereferences
            // renderPanel.
            renderPanel = new RenderPanel(chemModel, getWidth(), getHeight(),
                    false, debug, false, null);

        } catch (IOException e) {

            announceError(e);

        }

        // init must run after renderPanel exists because it registers listeners on the render
        // panel's hub and renderer.
        init();
        
        setShowMenuBar(false);
        
    }

    /**
     * Initialises the sketcher pane.
     */
    protected void init() {

        // define the layout
        this.setLayout(new BorderLayout());

        topContainer = new JPanel(new BorderLayout());
        topContainer.setLayout(new BorderLayout());

        this.add(topContainer, "North");

        // Registering for mode changes lets modeChanged update the toolbar highlighting whenever
        // the active module switches.
        renderPanel.getHub().addChangeModeListener(this);
        renderPanel.setName("renderpanel");
        centerContainer = new JPanel();

        centerContainer.setLayout(new BorderLayout());

        // The scroll pane lets a drawing larger than the visible area be scrolled.
        centerContainer.add(new JScrollPane(renderPanel), "Center");
        this.add(centerContainer);
        // customizeView adds the toolbars to topContainer and centerContainer, so it can run only
        // after both exist.
        customizeView();

        updateUndoRedoControls();

        // register CDKEventEvents
        EmbeddedSwingPopupModule inputAdapter = new EmbeddedSwingPopupModule(renderPanel, renderPanel.getHub());
        // The popup menus are attached to the module before the module is registered with the hub.
        setupPopupMenus(inputAdapter, blacklist);
        renderPanel.getHub().registerGeneralControllerModule(inputAdapter);
        // Makes this panel receive the hub's coordinate, selection and structure callbacks.
        renderPanel.getHub().setEventHandler(this);
        renderPanel.getRenderer().getRenderer2DModel()
                .addCDKChangeListener(this);
        // Implicit hydrogen counts are recomputed automatically after edits.
        renderPanel.getHub().getController2DModel()
                .setAutoUpdateImplicitHydrogens(true);

        // Key releases on this panel reach keyReleased, where a typed letter changes the
        // highlighted atom's element.
        this.addKeyListener(this);

        renderPanel.addMouseListener(new MouseAdapter() {
            @Override
    		public void mouseExited(MouseEvent e) {
                // When the mouse leaves the canvas, phantoms are cleared and the view is redrawn,
                // so no preview is left on screen.
                get2DHub().clearPhantoms();
                get2DHub().updateView();
    		}
        });
    }

    /**
     * Creates all controls according to the property resource bundle.
     */
    public void customizeView() {

        // controls that already exist are reused
        if (mMenu == null)
        {
            // Built once and reused on later calls; it is not added to any container here.
            mMenu = new JChemPaintMenuBar(this, guistring, blacklist);
        }

        if (statusBar == null)
            statusBar = new JCPStatusBar();

        // Each toolbar is requested from JCPToolBar only if it has not been built yet, and it is
        // added only when the request returned a toolbar, so a null result is skipped.
        if (mUpperToolbar == null)
            mUpperToolbar = JCPToolBar.getToolbar(this, "uppertoolbar",
                    JToolBar.HORIZONTAL, blacklist);
        if (mUpperToolbar != null)
        {
            // The upper toolbar sits South of topContainer, which is itself North of this panel,
            // so the toolbar appears just above the drawing area.
            topContainer.add(mUpperToolbar, "South");
        }

        if (mLeftToolbar == null)
        {
            mLeftToolbar = JCPToolBar.getToolbar(this, "lefttoolbar",
                    JToolBar.VERTICAL, blacklist);
        }
        if (mLeftToolbar != null)
            centerContainer.add(mLeftToolbar, "West");
        
        if (mRightToolbar == null)
            mRightToolbar = JCPToolBar.getToolbar(this, "righttoolbar",
                    JToolBar.VERTICAL, blacklist);
        if (mRightToolbar != null)
            centerContainer.add(mRightToolbar, "East");
        
        if (mLowerToolbar == null)
            mLowerToolbar = JCPToolBar.getToolbar(this, "lowertoolbar",
                    JToolBar.HORIZONTAL, blacklist);
        if (mLowerToolbar != null)
        {
            centerContainer.add(mLowerToolbar, "South");
        }

        if (insertTextPanel == null)
            insertTextPanel = new InsertTextPanel(this, null);
        // The text panel takes the North slot of the center container, above the scroll pane; the
        // left, right and lower toolbars take the West, East and South slots.
        centerContainer.add(insertTextPanel, "North");

        // revalidate makes Swing lay out again the components added after the panel may already be
        // visible.
        this.revalidate();

    }

    /**
     * sets up popups showing in the sketcher. To change a popupmenu for a class
     * specify the classname and menu list to be used as specified in
     * {@link EmbeddedJChemPaintPopupMenu}. User defined class to be plugged into 
     * {@link IControllerModule} hierarchy can be added in the same way.
     * 
     * @param inputAdapter The module to plug in the popup menu
     * @param blacklist The list of items that shall be blacklisted, i.e. not shown
     */
    public void setupPopupMenus(EmbeddedSwingPopupModule inputAdapter, List<String> blacklist) {
        // Lookup tries the object's exact class before its superclasses, so PseudoAtom gets its
        // own menu instead of falling back to an Atom entry.
        inputAdapter.setPopupMenu(PseudoAtom.class,
                new EmbeddedJChemPaintPopupMenu(this, "pseudo", guistring, blacklist));
        inputAdapter.setPopupMenu(Atom.class, new EmbeddedJChemPaintPopupMenu(this,
                "atom", guistring, blacklist));
        inputAdapter.setPopupMenu(Bond.class, new EmbeddedJChemPaintPopupMenu(this,
                "bond", guistring, blacklist));
        // The ChemModel menu is the fallback used when no atom, bond or reaction is under the
        // mouse.
        inputAdapter.setPopupMenu(ChemModel.class, new EmbeddedJChemPaintPopupMenu(this,
                "chemmodel", guistring, blacklist));
    }

    /**
     * Called when the coordinates are changed in the IChemModel of the canvas.
     */
    public void coordinatesChanged() {

        // Any coordinate change counts as a modification, and focus is taken back so that
        // keystrokes keep reaching keyReleased.
        setModified(true);
        updateStatusBar();
        requestFocusInWindow();

    }

    /**
     * Called when the selection within the IChemModel of the canvas has changed.
     */
    public void selectionChanged() {

        updateStatusBar();

        // The atom menu is enabled only when the selection's connected container holds at least
        // one atom, and the bond menu only when it holds at least one bond. With no selection
        // object at all, both menus are left as they are.
        if (this.getRenderPanel().getRenderer().getRenderer2DModel()
                .getSelection() != null) {
            IChemObjectSelection selection = this.getRenderPanel()
                    .getRenderer().getRenderer2DModel().getSelection();
            if (selection.getConnectedAtomContainer() != null
                    && selection.getConnectedAtomContainer().getAtomCount() > 0) {
                enOrDisableMenus(atomMenu, true);
            } else
                enOrDisableMenus(atomMenu, false);
            if (selection.getConnectedAtomContainer() != null
                    && selection.getConnectedAtomContainer().getBondCount() > 0) {
                enOrDisableMenus(bondMenu, true);
            } else
                enOrDisableMenus(bondMenu, false);
        }

        requestFocusInWindow();

    }

    /**
     * Called when a molecule is changed in the IChemModel object.
     */
    public void structureChanged() {
        setModified(true);
        updateStatusBar();
        // The selection is reset to empty after every structure change, and only then are the
        // undo/redo controls refreshed and the view redrawn.
        this.getRenderPanel().getRenderer().getRenderer2DModel()
                .setSelection(AbstractSelection.EMPTY_SELECTION);
        updateUndoRedoControls();
        this.get2DHub().updateView();
        requestFocusInWindow();

    }

    /**
     * Called when component properties within the IChemModel of the canvas has
     * changed.
     */
    public void structurePropertiesChanged() {
        // Unlike structureChanged, this neither refreshes the undo controls nor redraws the view.
        setModified(true);
        updateStatusBar();
        this.getRenderPanel().getRenderer().getRenderer2DModel()
                .setSelection(AbstractSelection.EMPTY_SELECTION);
        requestFocusInWindow();

    }

    /**
     * Update the undoRedo controls whenever something happens to the changed
     * state.
     * 
     * @param event
     *            The object describing the change event.
     */
    public void stateChanged(EventObject event) {

        updateUndoRedoControls();
        requestFocusInWindow();

    }

    /**
     * Empty because key handling is done on release.
     */
    public void keyPressed(KeyEvent arg0) {
    }

    public void keyReleased(KeyEvent arg0) {
        RendererModel model = renderPanel.getRenderer().getRenderer2DModel();
        ControllerHub relay = renderPanel.getHub();

        // Acts only while an atom is highlighted. The key is uppercased and used as an element
        // symbol only if Isotopes has a major isotope for it; for example, typing c turns the atom
        // into C. A character without an isotope entry leaves the atom unchanged, and two-letter
        // symbols such as Cl cannot be entered this way.
        if (model.getHighlightedAtom() != null) {
            try {

                IAtom closestAtom = model.getHighlightedAtom();
                char x = arg0.getKeyChar();

                if (Character.isLowerCase(x))
                    x = Character.toUpperCase(x);
                Isotopes ifa = Isotopes.getInstance();
                IIsotope iso = ifa.getMajorIsotope(Character.toString(x));
                if (iso != null)
                    relay.setSymbol((IAtom) closestAtom,
                            Character.toString(x));

                // Redraws even when the symbol was not changed.
                this.get2DHub().updateView();

            } catch (IOException e) {
                announceError(e);
            }

        }
    }

    public void keyTyped(KeyEvent arg0) {
    }

    public void zoomChanged() {
        updateStatusBar();
        requestFocusInWindow();

    }

    /**
     * Focus is taken back first, so that keyboard input keeps working after any tool switch.
     */
    public void modeChanged(IControllerModule newActiveModule) {
        requestFocusInWindow();

        // Both previously highlighted buttons are reset to the inactive color before the new ones
        // are marked.
        if (getLastActionButton() != null)
            getLastActionButton().setBackground(JCPToolBar.BUTTON_INACTIVE_COLOR);
        if (lastSecondaryButton != null)
            lastSecondaryButton.setBackground(JCPToolBar.BUTTON_INACTIVE_COLOR);

        String actionid = newActiveModule.getID();

        // The move module has no button of its own, so it borrows the id of the last select or
        // lasso tool. mLastSelectId is updated only after this substitution; for example, after
        // choosing lasso, a switch to move highlights the lasso button.
        if (actionid.equals("move"))
            actionid = mLastSelectId;
        if (newActiveModule.getID().equals("select")
                || newActiveModule.getID().equals("lasso"))
            mLastSelectId = newActiveModule.getID();
        // Buttons are looked up by module id in the map inherited from the superclass; a missing
        // entry simply highlights nothing.
        JButton newActionButton = (JButton) buttons.get(actionid);

        if (newActionButton != null) {
            setLastActionButton(newActionButton);
            newActionButton.setBackground(Color.GRAY);

        }

        // When the module id occurs in the left toolbar's resource string, and is not
        // reactionArrow, the button for the current draw element is also highlighted, or the
        // periodic table button if that element has no button. indexOf is a substring test, so an
        // id that appears inside a longer entry also matches.
        if (JCPToolBar.getToolbarResourceString("lefttoolbar", getGuistring())
                .indexOf(newActiveModule.getID()) > -1
                && (!newActiveModule.getID().equals("reactionArrow"))) {
            JButton button = (JButton) buttons.get(this.get2DHub()
                    .getController2DModel().getDrawElement());
            if (button != null) {
                button.setBackground(Color.GRAY);
                lastSecondaryButton = button;
            } else if (buttons.get("periodictable") != null) {
                ((JButton) buttons.get("periodictable"))
                        .setBackground(Color.GRAY);
                lastSecondaryButton = (JComponent) buttons.get("periodictable");
            }
        } else if (actionid != null && actionid.equals("RX")) {
            ((JButton) buttons.get("enterR")).setBackground(Color.GRAY);
            lastSecondaryButton = (JComponent) buttons.get("enterR");
        }

        // For modules named in the lower toolbar, the else belongs to the instanceof test. An
        // AddAtomModule highlights the bond button that matches its stereo setting: NONE gives
        // bondTool, UP gives up_bond, DOWN gives down_bond, E_OR_Z gives undefined_bond and
        // UP_OR_DOWN gives undefined_stereo_bond. Any other module in that toolbar highlights
        // bondTool.
        if (JCPToolBar.getToolbarResourceString("lowertoolbar", getGuistring())
                .indexOf(newActiveModule.getID()) > -1)
            if (newActiveModule instanceof AddAtomModule) {
                if (((AddAtomModule) newActiveModule).getStereoForNewBond()
                        .equals(IBond.Stereo.NONE)) {
                    ((JButton) buttons.get("bondTool"))
                            .setBackground(Color.GRAY);
                    lastSecondaryButton = (JComponent) buttons.get("bondTool");
                } else if (((AddAtomModule) newActiveModule)
                        .getStereoForNewBond().equals(IBond.Stereo.UP)) {
                    ((JButton) buttons.get("up_bond")).setBackground(Color.GRAY);
                    lastSecondaryButton = (JComponent) buttons.get("up_bond");
                } else if (((AddAtomModule) newActiveModule)
                        .getStereoForNewBond().equals(IBond.Stereo.DOWN)) {
                    ((JButton) buttons.get("down_bond"))
                            .setBackground(Color.GRAY);
                    lastSecondaryButton = (JComponent) buttons.get("down_bond");
                } else if (((AddAtomModule) newActiveModule)
                        .getStereoForNewBond().equals(IBond.Stereo.E_OR_Z)) {
                    ((JButton) buttons.get("undefined_bond"))
                            .setBackground(Color.GRAY);
                    lastSecondaryButton = (JComponent) buttons
                            .get("undefined_bond");
                } else if (((AddAtomModule) newActiveModule)
                        .getStereoForNewBond().equals(IBond.Stereo.UP_OR_DOWN)) {
                    ((JButton) buttons.get("undefined_stereo_bond"))
                            .setBackground(Color.GRAY);
                    lastSecondaryButton = (JComponent) buttons
                            .get("undefined_stereo_bond");
                }
            } else {
                ((JButton) buttons.get("bondTool")).setBackground(Color.GRAY);
                lastSecondaryButton = (JComponent) buttons.get("bondTool");
            }

        // The default cursor is restored and the view redrawn for every module except MoveModule,
        // whose cursor is left as it is.
        if (!(newActiveModule instanceof MoveModule)) {
            renderPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.get2DHub().updateView();
        }
        // The status bar is refreshed last, after the highlighting has settled.
        updateStatusBar();
    }

    /**
     * Adds every atom container of the model, in order, into one newly built container; a model
     * with no containers yields an empty one.
     */
    public static IAtomContainer getAllAtomContainersInOne(IChemModel chemModel) {
        List<IAtomContainer> acs = ChemModelManipulator
                .getAllAtomContainers(chemModel);
        IAtomContainer allinone = chemModel.getBuilder().newInstance(
                IAtomContainer.class);
        for (int i = 0; i < acs.size(); i++)
            allinone.add(acs.get(i));
        return allinone;
    }
    
    public void setLastSecondaryButton(JComponent button)
    {
    	this.lastSecondaryButton = button;
    }
    
    /**
     * Only stores the flag; the callbacks above refresh the status bar themselves.
     */
    public void setModified(boolean isModified)
    {
    	this.modified = isModified;
    }
}
