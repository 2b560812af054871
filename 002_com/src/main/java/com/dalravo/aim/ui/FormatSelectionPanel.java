/*
 * Panel with two radio buttons in one group, which lets the user pick HTML or PDF as the report
 * format. The choice is read and written through the buttons' action commands, "html" and "pdf".
 * `reset` restores the saved "report.format" preference, with a default from `PreferenceDefaults`.
 * The caller chooses between a vertical box layout and a flow layout.
 */
package com.dalravo.aim.ui;

import com.dalravo.preferences.PreferencesService;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class FormatSelectionPanel extends JPanel
{

    private static final long serialVersionUID = 1L;
    
    private JRadioButton mHtmlFormat = null;
    private JRadioButton mPdfFormat = null;
    
    /**
     * The group keeps at most one button selected; none is selected until setSelectedFormat or
     * reset runs.
     */
    private ButtonGroup mDefaultFormatGroup;
    
    public FormatSelectionPanel()
    {
        initComponents();
        arrangePanel();
    }
    
    private void initComponents()
    {
        mHtmlFormat = new JRadioButton("HTML");
        mHtmlFormat.setActionCommand("html");
        mPdfFormat = new JRadioButton("PDF");     
        mPdfFormat.setActionCommand("pdf");
        mDefaultFormatGroup = new ButtonGroup();
        mDefaultFormatGroup.add(mHtmlFormat);
        mDefaultFormatGroup.add(mPdfFormat);
    }

    private void arrangePanel()
    {
        // Adds 10 pixels of space above a titled border; the next statement renames that title
        // from Default Format to Report Format.
        this.setBorder(new CompoundBorder(new EmptyBorder(10, 0, 0, 0), new TitledBorder("Default Format")));
        ((TitledBorder)((CompoundBorder)this.getBorder()).getInsideBorder()).setTitle("Report Format");
        this.setToolTipText("Report Format");
        this.add(mHtmlFormat);
        this.add(mPdfFormat);
    }
    
    public void setBoxLayout()
    {
        // Caps the panel at 120 by 105 pixels and stacks the two buttons vertically.
        this.setMaximumSize(new Dimension(120, 105));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
    
    public void setFlowLayout()
    {
        this.setLayout(new FlowLayout(FlowLayout.LEFT));
    }
    
    public String getSelectedFormat()
    {
        // Needs a selection: before setSelectedFormat or reset runs, getSelection returns null and
        // this call throws NullPointerException.
        return mDefaultFormatGroup.getSelection().getActionCommand();
    }
    
    public void setSelectedFormat(String format)
    {
        // Only an exact "html" selects HTML; any other value, e.g. "HTML" or null, selects PDF.
        if(mHtmlFormat.getActionCommand().equals(format))
        {
            mHtmlFormat.setSelected(true);
        }
        else
        {
            mPdfFormat.setSelected(true);
        }
    }

    public void reset()
    {
        // Falls back to the PreferenceDefaults value when no format preference has been saved.
        String format = PreferencesService.getInstance().get("report.format", PreferenceDefaults.getReportFormat());
        this.setSelectedFormat(format);
    }
}
