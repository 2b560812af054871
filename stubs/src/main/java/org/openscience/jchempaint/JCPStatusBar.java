/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import javax.swing.JLabel;

/** A one-line status text. */
public class JCPStatusBar extends JLabel {
    private static final long serialVersionUID = 1L;

    public void setStatus(String text) {
        setText(text);
    }
}
