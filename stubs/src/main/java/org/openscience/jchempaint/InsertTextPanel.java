/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import javax.swing.JPanel;

/** The box for typing a structure; typing structures is not rebuilt, so it stays empty. */
public class InsertTextPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public InsertTextPanel(AbstractJChemPaintPanel panel, Object frame) {
    }
}
