/*
 * Builds a right-click menu for one kind of chem object: a disabled title item taken from the
 * panel's menu text maker, a separator, and then the items the menu helper creates for that type's
 * popup resource. The popup module stores the clicked object through setSource just before showing
 * the menu.
 */
package org.openscience.jchempaint;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.openscience.cdk.interfaces.IChemObject;

public class EmbeddedJChemPaintPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -1L;
	private IChemObject mSource;
    private EmbeddedJChemPaintMenuHelper menuHelper = new EmbeddedJChemPaintMenuHelper();
    
    public void setSource(IChemObject object)
    {
    	this.mSource = object;
    }
    
    public IChemObject getSource()
    {
    	return this.mSource;
    }
    
    
    EmbeddedJChemPaintPopupMenu(EmbeddedJChemPaintPanel jcpPanel, String type,String guiString,
            List<String> blacklist) {
    	
        String menuTitle = jcpPanel.getMenuTextMaker().getText(type + "MenuTitle");
        JMenuItem titleMenuItem = new JMenuItem(menuTitle);
        
        // Disabled and not armed, so the title acts as a heading and cannot be chosen.
        titleMenuItem.setEnabled(false);
        titleMenuItem.setArmed(false);
        this.add(titleMenuItem);
        
        this.addSeparator();
        
        // The label holds the raw type key, such as atom or bond.
        this.setLabel(type);
        // Items come from the resource key formed by the type plus popup, for example atompopup,
        // with blacklisted names left out.
        menuHelper.createMenu(jcpPanel, type + "popup", true,guiString, this, blacklist);
    }


}
