/*
 * Panel that collects exclusion file paths from two sources: a checkbox that adds a built-in
 * aromatic-thiol exclusion file, and a chooser for one user-defined file. `EngineConfigService`
 * supplies the path of the built-in file and the chooser's start directory, both fetched once at
 * construction. `getExcludeFiles` builds a new list on each call.
 */
package com.dalravo.aim.ui;

import com.dalravo.aim.engine.EngineConfigService;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ExcludeSelectionPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    
    private JCheckBox mExcludeArThiol = null;
    private ChooserPanel mExcludeChooser = null;
    
    /**
     * Absolute path of the built-in exclusion file, resolved once in initComponents and added only
     * when the checkbox is ticked.
     */
    private String mExcludeArThiolFile = "";

    public ExcludeSelectionPanel()
    {
        initComponents();
        arrangePanel();
    }

    private void initComponents()
    {
        mExcludeArThiol = new JCheckBox("Exclude aromatic thiols");
        mExcludeChooser = new ChooserPanel();
        
        mExcludeArThiolFile = EngineConfigService.getInstance().getIgnoreFilePath("Exclude_ArThiol.txt");
        // The chooser opens in the engine's ignore directory rather than the working directory.
        mExcludeChooser.setCurrentDirectory( EngineConfigService.getInstance().getIgnoreDirectory());
    }
    
    private void arrangePanel()
    {
        this.setLayout(new BorderLayout());
        this.setBorder(new TitledBorder("Built-in Fragment Exclusion Options : "));
        this.setToolTipText("Select fragment exclusion options");
        
        JPanel checkPanel = new JPanel();
        checkPanel.setLayout(new GridLayout(1, 1));
        checkPanel.add(mExcludeArThiol);
        
        mExcludeChooser.setDialogTitle("User defined fragment exclusion file");
        this.add(checkPanel, BorderLayout.NORTH);
        this.add(new JLabel("User defined fragment exclusion file"), BorderLayout.CENTER);
        this.add(mExcludeChooser, BorderLayout.SOUTH);
    }
    
    public void setBorderTitle(String title)
    {
        // The cast relies on the border still being the TitledBorder set in arrangePanel;
        // installing another border would make it throw ClassCastException.
        TitledBorder b = (TitledBorder)this.getBorder();
        b.setTitle(title);
    }
    
    /**
     * Built-in file first, then the user file, e.g. both chosen gives two entries; with nothing
     * chosen the result is an empty list, not null.
     */
    public List<String> getExcludeFiles()
    {
        List <String> mExcludeFileNames= new ArrayList<String>();
        if(mExcludeArThiol.isSelected())
        {
            mExcludeFileNames.add(mExcludeArThiolFile);
        }
        
        // getSelectedFile may turn typed text into a File, so a path typed without browsing is
        // still included.
        if(null != mExcludeChooser.getSelectedFile())
        {
            mExcludeFileNames.add(mExcludeChooser.getSelectedFile().getAbsolutePath());
        }
        
        return mExcludeFileNames;
    }
    

}
