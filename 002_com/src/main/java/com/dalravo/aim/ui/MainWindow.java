package com.dalravo.aim.ui;

import com.dalravo.logging.Level;
import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/*
 * Main window for the client.  This contains 4 tabs:
 * - Lookup Structure - what users mainly use
 * - Draw Structure - another way of entering the information into the fields
 * - Advanced Options - remapping options
 * - Report Settings - report preferences
 */

public class MainWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	/*
	 * Tabbed pane to show tabs on main window
	 */
	private JTabbedPane mTabbedPane = null;

	/*
	 * Panel that has Lookup Structure tab elements
	 */
	private LookupPanel mLookupPanel = null;

	/*
	 * Panel that has Draw Structure tab elements
	 */
	private DrawStructurePanel mStructurePanel = null;

	/*
	 * Panel that has Advanced Options tab elements
	 */
	private AdvancedPanel mAdvancedPanel = null;

	/*
	 * Panel that has Report Settings tab elements
	 */
	private GeneralPreferencesPanel mPreferencesPanel = null;
    
	/*
	 * Constructor - calls initialize and adds a close operation
	 */
	public MainWindow() {
		initialize();

		/*
		 * Remove anything in the image directory prior to closing
		 */
		this.addWindowListener(new WindowAdapter() {
			// windowClosed fires only after dispose, which DISPOSE_ON_CLOSE makes happen when the
			// window is closed.
			@Override
			public void windowClosed(WindowEvent event) {
				// Cleanup must come before System.exit, which ends the JVM even if other windows
				// or threads are still running.
				cleanupFiles();
				System.exit(0);
			}
		});
	}

	/*
	 * Gets the tabbed pane
	 */
	public JTabbedPane getTabbedPane() {
		return mTabbedPane;
	}
    
	/*
	 * Instantiates all the private fields of the Main Window
	 */
	private void initialize() {

		try {
			// Closing the window disposes it, which triggers the exit in windowClosed
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

			// Set the layout
			setLayout(new BorderLayout());

			// Don't allow 0 size forms
			setMinimumSize(new Dimension(450, 375));

			// Create the tabbed pane, note that it is defined as the default
			// content pane and not added to the layout manager
			mTabbedPane = new JTabbedPane();
			setContentPane(mTabbedPane);

			// Set the title from the properties file
			setTitle(SystemProperties.getInstance().get("client.windowtitle", "AIM"));
            
			// Set the images
			setLogo();

			// Create the panels that are shown on tabs
			mLookupPanel = new LookupPanel(this);
			mLookupPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), mLookupPanel.getBorder()));
			mStructurePanel = new DrawStructurePanel(this);
			mStructurePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), mStructurePanel.getBorder()));
			mAdvancedPanel = new AdvancedPanel();
			mAdvancedPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), mAdvancedPanel.getBorder()));
			mPreferencesPanel = new GeneralPreferencesPanel();
			mPreferencesPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), mPreferencesPanel.getBorder()));

			// Add the panels to the tabs
			mTabbedPane.addTab("Lookup Structure", mLookupPanel);
			mTabbedPane.addTab("Draw Structure", mStructurePanel);
			mTabbedPane.addTab("Advanced Options", mAdvancedPanel);
			mTabbedPane.addTab("Report Settings", mPreferencesPanel);

			// Pack and center window on screen
			pack();
			// A null argument centers the window on screen; it follows pack so the final size is
			// known.
			setLocationRelativeTo(null);

        } catch (Exception e) {
			// Any failure is only logged, and the constructor goes on with a window that may be
			// partly built.
			new LogMessage(Level.ERROR, "AIM Exception: Cannot initialize main frame", e).write();
        }
    }

	/*
	 * Gets the reference to the preferences panel
	 */ 
	public GeneralPreferencesPanel getPreferencesPanel() {
		return mPreferencesPanel;
	}

	/*
	 * Gets the reference to the Advanced settings panel
	 */
	public AdvancedPanel getAdvancedPanel() {
		return mAdvancedPanel;
	}

	/*
	 * Removes any image files in the image repository
	 */
	private void cleanupFiles() {

		/*
		 * Calls a function to recursively delete any existing files in the
		 * chemical image repository
		 */
		try {
		
			File directory = new File(SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/chemicals");
			// Every exception from the delete is dropped, so a failed cleanup never stops the
			// exit.
			delete(directory);

		} 
		catch (Exception ex) {
		}            
	}

	/*
	 * Deletes a file and, if the file is a directory, any sub-files and directories
	 */
	public void delete(File file) throws Exception {
		// A path that does not exist is not a directory, so it only reaches file.delete, which
		// fails quietly; every delete result is ignored.
		if (file.isDirectory()) {
			if (file.list().length == 0)
				file.delete();
			else {
				String fileList[] = file.list();
				for (String temp : fileList) {
					File fileDelete = new File(file, temp);
					delete(fileDelete);
				}

				// The directory is removed only if all of its children were deleted; any child
				// that could not be deleted keeps it in place.
				if (file.list().length == 0)
					file.delete();
			}
		}
		else
			file.delete();
    }

	/**
	 * Loads the resource used by AIM for the window icon
	 */
	public void setLogo() {

		ImageIcon icon = null;

		// Class loader
		ClassLoader loader = Thread.currentThread().getContextClassLoader();

		/*
		 * Load the icon for the main screen
		 */
		try {
			// A missing resource gives a null URL, and ImageIcon then throws; the catch logs a
			// warning and the window keeps its default icon.
			icon = new ImageIcon(loader.getResource("icon.png"));
			if (null != icon)
				setIconImage(icon.getImage());
		}
		catch (Exception exception) {
			new LogMessage(Level.WARNING, "Could not load icon", exception).write();
		}
	}
}
