/*
 * Text field plus browse button that let the user type a path or pick one with a `JFileChooser`.
 * Browsing runs later on the event thread, starts from whatever path is in the text field, and
 * stores the approved file and shows its absolute path. `getSelectedFile` falls back to the typed
 * text when nothing was picked. Public setters pass filter, title, mode and start directory
 * through to the chooser and should be called before the user browses.
 */
package com.dalravo.aim.ui;

import com.dalravo.logging.LogMessage;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class ChooserPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private JTextField mTextField = null;
	private JButton mButton = null;
	private JFileChooser mFileChooser = null;
	/**
	 * Stays null until the chooser approves a file, setSelectedFile is called, or getSelectedFile
	 * converts typed text; once set, later edits to the field do not change it.
	 */
	private File mSelectedFile = null;
	
	public ChooserPanel()
	{
		 initComponents();
	     arrangePanel();
	     addActionListeners();
	} 
	
	public ChooserPanel(String buttonText)
	{
		// Delegating to this() creates mButton before setButtonText uses it.
		this();
		this.setButtonText(buttonText);
	}
	
	private void initComponents()
	{
		mTextField = new JTextField(30);
	    mButton = new JButton("Browse ...");
	    // The chooser starts in the working directory until setCurrentDirectory or typed text
	    // changes it.
	    mFileChooser = new JFileChooser(System.getProperty("user.dir"));
	}

	private void arrangePanel()
	{
	    setLayout(new FlowLayout(FlowLayout.LEADING));
        this.add(mTextField);
        this.add(mButton);
	}

	private void addActionListeners()
	{
		mButton.addActionListener(new ChooserActionListener());
	}

	/**
	 * Lazily turns non-empty field text into the selection, e.g. typing /data/a.mol yields that
	 * File and also sets it in the chooser.
	 */
	public File getSelectedFile()
	{
		if(null == mSelectedFile)
		{
		    if(null != mTextField.getText() && !mTextField.getText().isEmpty())
		    {
		        setSelectedFile(mTextField.getText());
		    }
		}
		
		return mSelectedFile;
	}

	public void setButtonText(String label)
	{
		mButton.setText(label);
	}

	public void setCurrentDirectory(File dir)
	{
		mFileChooser.setCurrentDirectory(dir);
	}

	public void setFileFilter(FileFilter filter)
	{
		mFileChooser.setFileFilter(filter);
	}

	public void setDialogTitle(String title)
	{
		mFileChooser.setDialogTitle(title);
	}

	public void setFileSelectionMode(int mode)
	{
		mFileChooser.setFileSelectionMode(mode);
	}

	public void setSelectedFile(String fileName)
	{
		this.mSelectedFile = new File(fileName);
		mFileChooser.setSelectedFile(this.mSelectedFile);
		this.setSelectedFileName(fileName);
	}

	public void setSelectedFileName(String fileName)
	{
		mTextField.setText(fileName);
		mTextField.setToolTipText(fileName);
		// Caret at 0 keeps the start of a long path visible in the 30-column field.
		mTextField.setCaretPosition(0);
	}

	private class ChooserActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
		    // Deferring with invokeLater lets the click event finish before the modal dialog
		    // opens.
		    EventQueue.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    browseActionPerformed();
                }
            });
		}
	}

    private void browseActionPerformed()
    {
        // Disabling the button blocks a second dialog while one is open; it is re-enabled for
        // every result, including cancel.
        mButton.setEnabled(false);
        String currentDir = mTextField.getText();
        // JFileChooser uses the parent of a path that is not a directory, so a typed file path
        // opens its folder.
        if(currentDir != null && !"".equals(currentDir.trim()))
        {
            File f = new File(currentDir);
            mFileChooser.setCurrentDirectory( f );
        }
        mFileChooser.updateUI();
        int result = mFileChooser.showDialog(this, "Select");
        // A cancelled dialog falls through both branches and leaves the previous selection
        // unchanged.
        if(result == JFileChooser.ERROR_OPTION)
        {
            LogMessage.error("Error occurred while selecting file or directory");
        }
        else if(result == JFileChooser.APPROVE_OPTION)
        {
            this.mSelectedFile = mFileChooser.getSelectedFile();
            this.setSelectedFileName(mSelectedFile.getAbsolutePath());
        }
        mButton.setEnabled(true);
    }
}
