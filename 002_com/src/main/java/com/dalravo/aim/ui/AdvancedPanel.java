/*
 * Swing panel that stacks the remap and exclusion selection panels above a button for opening the
 * fragments PDF. Callers read the chosen file lists, or ask whether either list is non-empty, and
 * those calls go straight to the two sub-panels. The button handler builds the PDF path from the
 * home directory held by `SystemProperties`. It then opens the file with the desktop's default
 * viewer.
 */
package com.dalravo.aim.ui;

import com.dalravo.logging.Level;
import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class AdvancedPanel extends JPanel implements ActionListener
{

    private static final long serialVersionUID = 1L;
    
    private RemapSelectionPanel mRemapPanel;
    private ExcludeSelectionPanel mExcludePanel;
    private JButton mFragments = null;
    
    public AdvancedPanel()
    {
        // Order matters: arrangePanel and addActionListeners use the components created here and
        // would hit null fields if run first.
        initComponents();
        arrangePanel();
        addActionListeners();
    }

    /**
     * Delegates to the exclusion panel, which builds a new list on each call.
     */
    public List<String> getExcludeFiles()
    {
        return mExcludePanel.getExcludeFiles();
    }

    public List<String> getRemapFiles()
    {
        return mRemapPanel.getRemapFiles();
    }
    
    private void initComponents()
    {
        mRemapPanel = new RemapSelectionPanel();
        mExcludePanel = new ExcludeSelectionPanel();
        mFragments = new JButton("Show Fragments for Remapping and Exclusion Files");
        mFragments.setToolTipText("Show Fragments for Remapping and Exclusion Files");
    }

    private void arrangePanel()
    {
        this.setPreferredSize(new Dimension(400, 200));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JTextPane txtPane = new JTextPane();
        // Matching the panel background makes the read-only text pane look like a label.
        txtPane.setBackground(this.getBackground());
        txtPane.setFont(this.getFont().deriveFont(Font.BOLD));
        txtPane.setEditable(false);
        txtPane.setText("Select the following optional features to customize the clustering process (see Help file for instructions)");
        
        SpacerPanel spacerPanel = new SpacerPanel();
        spacerPanel.setSize(100, 100);

        // BoxLayout Y_AXIS stacks the children top to bottom in the order they are added.
        this.add(txtPane);
        this.add(mRemapPanel);
        this.add(mExcludePanel);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(mFragments);
        this.add(buttonPanel);
        this.add(spacerPanel);
    }

    private void addActionListeners()
    {
       mFragments.addActionListener(this);
    }

    /**
     * True only when the remap panel returns a non-null, non-empty list.
     */
    public boolean isPass3Selected()
    {
        List<String> remapFiles = mRemapPanel.getRemapFiles();
        return null != remapFiles && !remapFiles.isEmpty();
    }
    
    /**
     * Same test as isPass3Selected, applied to the exclusion files.
     */
    public boolean isExcludeSelected()
    {
        List<String> exludeFiles = mExcludePanel.getExcludeFiles();
        return null != exludeFiles && !exludeFiles.isEmpty();
    }
    
    /**
     * Single listener for the fragments button, so no action command check is needed.
     */
    public void actionPerformed(ActionEvent evt)
    {
        File f = SystemProperties.getInstance().getHomeDirectory();
        // Builds home/docs/ with a trailing separator, so the PDF resolves to
        // home/docs/AIM_Fragments.pdf.
        String helpDir = f.getAbsolutePath() +  System.getProperty( "file.separator" ) + "docs" + System.getProperty( "file.separator" );
        File fragments = new File(helpDir + "AIM_Fragments.pdf");
        
        // If the PDF does not exist nothing happens and the user sees no message.
        if(null != fragments && fragments.exists())
        {
            Desktop desktop = Desktop.getDesktop();
            try
            {
                desktop.open(fragments);
            }
            catch(IOException e)
            {
                // An open failure is only logged at ERROR; no dialog is shown.
                new LogMessage(Level.ERROR, "Error attempting to open Fragments file", e).write();
            }
        }
    }
}
