package org.openscience.jchempaint;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Builds the embedded editor's menus from the editor's menu definitions: the items listed under a
 * key, less the blacklisted ones, with texts from the panel's menu text maker.
 */
public class EmbeddedJChemPaintMenuHelper {

    /**
     * Adds to parent one item for each name listed under key in the menu definitions of guiString.
     *
     * @param jcpPanel the panel whose menu text maker names the items
     * @param key the menu's key, e.g. "atompopup"
     * @param isPopup whether parent is a popup menu
     * @param guiString the GUI whose menu definitions are read
     * @param parent the menu the items are added to
     * @param blacklist item names left out
     */
    public void createMenu(EmbeddedJChemPaintPanel jcpPanel, String key, boolean isPopup, String guiString,
            JComponent parent, List<String> blacklist) {
        String items = JCPPropertyHandler.getInstance(true).getGUIDefinition(guiString).getProperty(key, "");
        for (String name : items.trim().split("\\s+")) {
            if (name.isEmpty() || blacklist.contains(name)) {
                continue;
            }
            JMenuItem item = new JMenuItem(jcpPanel.getMenuTextMaker().getText(name));
            item.setName(name);
            parent.add(item);
        }
    }
}
