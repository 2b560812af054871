/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.renderer.visitor;

import java.awt.Graphics2D;

/** CDK's AWT draw visitor. */
public class AWTDrawVisitor extends org.openscience.cdk.renderer.visitor.AWTDrawVisitor {
    public AWTDrawVisitor(Graphics2D graphics) {
        super(graphics);
    }
}
