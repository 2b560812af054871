/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import java.util.List;

import javax.swing.JMenuBar;

/** The editor's menu bar; the embedded panel does not show it, so it is left empty. */
public class JChemPaintMenuBar extends JMenuBar {
    private static final long serialVersionUID = 1L;

    public JChemPaintMenuBar(AbstractJChemPaintPanel panel, String guiString, List<String> blacklist) {
    }
}
