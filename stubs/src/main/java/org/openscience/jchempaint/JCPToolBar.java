/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import java.awt.Color;
import java.util.List;

import javax.swing.JToolBar;

/** The editor's tool bars; the drawing tools are not rebuilt, so there are none. */
public class JCPToolBar {
    public static final Color BUTTON_INACTIVE_COLOR = Color.LIGHT_GRAY;

    /** Returns null: no tool bar of that name exists. */
    public static JToolBar getToolbar(AbstractJChemPaintPanel panel, String key, int orientation,
            List<String> blacklist) {
        return null;
    }

    /** The tool names of a tool bar, as a space-separated list (none). */
    public static String getToolbarResourceString(String key, String guiString) {
        return JCPPropertyHandler.getInstance(true).getGUIDefinition(guiString).getProperty(key, "");
    }
}
