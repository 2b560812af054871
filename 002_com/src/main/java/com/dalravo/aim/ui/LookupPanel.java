package com.dalravo.aim.ui;

import com.dalravo.aim.ui.actions.DocumentAction;
import com.dalravo.aim.ui.actions.FindAnalogsAction;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/*
 * Panel for the Lookup Structure tab: criteria fields, structure image,
 * document buttons, options, run/reset buttons and the progress bar
 */
public class LookupPanel extends JPanel implements ActionListener, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/*
	 * Reference to the main window
	 */
	private MainWindow mMainWindow = null; 

	/*
	 * Panel to hold the text entry fields
	 */
	private LookupCriteriaPanel mCriteriaPanel = null;

	/*
	 * Panel to hold the chemical structure image
	 */
	private StructureImagePanel mStructureImagePanel = null;

	/*
	 * This panel holds the "include Pass2" checkbox
	 */
	private OptionsSelectionPanel mOptionsPanel = null;

	/*
	 * The button to run AIM
	 */
	private JButton mAnalogsButton = null; 

	/*
	 * The button to reset panels
	 */
	private JButton mResetButton = null; 

	/*
	 * The button to show the user manual in a browser
	 */
	private JButton mUMButton = null;

	/*
	 * The button to show the Data Sources in a browser
	 */
	private JButton mDataSourcesButton = null;

	/*
	 * The button to show the fragment library in a browser
	 */
	private JButton mLibraryButton = null;
	
	/*
	 * Progress bar
	 */
	private JProgressBar mProgress = null;

	/*
	 * Label to show the number of AIM results
	 */
	private JLabel mResults = null;
        
	/*
	 * Constructor
	 */
	public LookupPanel(MainWindow mainWindow) {
                
		// initComponents must run first, because arrangePanel and addActionListeners use the
		// fields it creates and would throw NullPointerException on a null button or panel.
		mMainWindow = mainWindow;

		// Create the components
		initComponents();

		// Arrange the panels and such
		arrangePanel();
		
		// Set action listeners
		addActionListeners();
	}
	
	/*
	 * Gets a reference to the main window
	 */
	public MainWindow getMainWindow() {
		return mMainWindow;
	}

	/*
	 * Sets the CAS Number field
	 */
	public void setCasNumber(String casNumber) {
		mCriteriaPanel.setCasNumber(casNumber);
	}

	/*
	 * Gets the CAS Number in the field
	 */
	public String getCasNumber() {
		return mCriteriaPanel.getCasNumber();
	}

	/*
	 * Sets the Chemical Name field
	 */
	public void setChemicalName(String chemicalName) {
		mCriteriaPanel.setChemicalName(chemicalName);
	}

	/*
	 * Gets the chemical name in the field
	 */
	public String getChemicalName() {
		return mCriteriaPanel.getChemicalName();
	}

	/*
	 * Sets the Smiles notation field
	 */
	public void setSmiles(String smiles) {
		mCriteriaPanel.setSmilesNotation(smiles);
	}

	/*
	 * Gets the Smiles notation in the field
	 */
	public String getSmiles() {
		return mCriteriaPanel.getSmilesNotation();
	}

	/*
	 * Sets the URL of the image to be displayed
	 */
	public void setImageUrl(String imageUrl) {
		mStructureImagePanel.setImageUrl(imageUrl);
	}

	/*
	 * Gets the state of the "include Pass 2" checkbox
	 */
	public boolean getPass2Selected() {
		return mOptionsPanel.getPass2Selected();
	}

	/*
	 * Returns the results label
	 */
	public JLabel getResultsLabel() {
		return mResults;
	}

	/*
	 * Brings the progress bar into view and hides application buttons
	 */
	public void showProgressMeter() {
		// Run and Reset stay hidden until propertyChange receives a progress of 100 or more, which
		// shows them again.
		mAnalogsButton.setVisible(false);
		mResetButton.setVisible(false);
		mProgress.setVisible(true);
		mResults.setVisible(true);
		// Clears the count from the previous run, and the "XXX" placeholder the first time, before
		// the label becomes visible.
		mResults.setText("");
	}

	/*
	 * Instantiates all the private fields
	 */
	private void initComponents() {
		// The panel holding the fields used to define the criteria for AIM
		mCriteriaPanel = new LookupCriteriaPanel(this);

		// The panel displaying the image of the chemical structure, if applicable
		mStructureImagePanel = new StructureImagePanel();

		// Create the panel used to display options (Pass 2 checkbox)
		mOptionsPanel = new OptionsSelectionPanel();

		/*
		 * Create the button used to run AIM and set some of it's attributes
		 */
		mAnalogsButton = new JButton("Find Analogs");
		mAnalogsButton.setToolTipText("Run AIM engine");
		mAnalogsButton.setPreferredSize(new Dimension(200, 25));
		mAnalogsButton.setBackground(Color.GREEN);

		/*
		 * Create the button used to clear the criteria panels
		 */
		mResetButton = new JButton("Reset");
		mResetButton.setToolTipText("Reset fields");

		/*
		 * Create the button used to display the user manual in a browser
		 */
		Dimension d = new Dimension(140, 25);
		// All three document buttons share d as their minimum, preferred and maximum size, so the
		// Y_AXIS BoxLayout keeps them all 140x25 instead of stretching or shrinking them.
		mUMButton = new JButton("User Manual");
		mUMButton.setToolTipText("User Manual");
		mUMButton.setPreferredSize(d);
		mUMButton.setMinimumSize(d);
		mUMButton.setMaximumSize(d);
		// One DocumentAction listens to all three buttons, so the action command is the only thing
		// that tells them apart.
		mUMButton.setActionCommand("manual");

		mDataSourcesButton = new JButton("Data Sources");
		mDataSourcesButton.setToolTipText("Data Sources");
		mDataSourcesButton.setPreferredSize(d);
		mDataSourcesButton.setMinimumSize(d);
		mDataSourcesButton.setMaximumSize(d);
		mDataSourcesButton.setActionCommand("datasources");

		mLibraryButton = new JButton("Fragment Library");
		mLibraryButton.setToolTipText("Fragment Library");
		mLibraryButton.setPreferredSize(d);
		mLibraryButton.setMinimumSize(d);
		mLibraryButton.setMaximumSize(d);
		mLibraryButton.setActionCommand("library");

		/*
		 * Create the progress bar
		 */
		mProgress = new JProgressBar(0, 100);
		mProgress.setPreferredSize(new Dimension(250, 25));
		// The bar shows the phase text set in propertyChange only while string painting is on.
		mProgress.setStringPainted(true);
		// The bar stays hidden until showProgressMeter is called.
		mProgress.setVisible(false);      
		
		/*
		 * Create the text to display the number of AIM retrieved
		 */
		mResults = new JLabel("XXX AIM Records Found");
		// This text is never shown as is, because showProgressMeter clears it before making the
		// label visible.
		mResults.setMinimumSize(new Dimension(250, 25));
		mResults.setAlignmentY(0.50f);
		mResults.setForeground(Color.RED);
		mResults.setVisible(false);
	}

	/*
	 * Adds all the objects to the panel, arranges them, sets
	 * sizes
	 */
	private void arrangePanel() {
		/*
		 * Define the location of the criteria panel
		 */
		GridBagConstraints criteriaPanelGrid = new GridBagConstraints();
		// Grid layout: row 0 holds the criteria across columns 0-2; row 1 holds documents, image
		// and spacer in columns 0, 1 and 2; row 2 holds options, row 3 Run/Reset and rows 4-5 the
		// progress panel, each across all three columns.
		criteriaPanelGrid.gridx = 0;
		criteriaPanelGrid.gridy = 0;
		criteriaPanelGrid.gridwidth = 3;
		criteriaPanelGrid.anchor = GridBagConstraints.FIRST_LINE_START;
		criteriaPanelGrid.insets = new Insets(10, 5, 5, 5);

		GridBagConstraints documentGrid = new GridBagConstraints();
		documentGrid.gridx = 0;
		documentGrid.gridy = 1;
		documentGrid.anchor = GridBagConstraints.CENTER;
		documentGrid.insets = new Insets(5, 5, 5, 0);

		JPanel documentGroupPanel = new JPanel();
		documentGroupPanel.setLayout(new BoxLayout(documentGroupPanel, BoxLayout.Y_AXIS));
		// These empty labels give a 25-pixel top border, which makes a vertical gap between the
		// stacked document buttons.
		JLabel buttonSpacer1 = new JLabel("");
		buttonSpacer1.setBorder(new EmptyBorder(25, 0, 0, 0));
		JLabel buttonSpacer2 = new JLabel("");
		buttonSpacer2.setBorder(new EmptyBorder(25, 0, 0, 0));
		
		documentGroupPanel.add(mUMButton);
		documentGroupPanel.add(buttonSpacer1);
		documentGroupPanel.add(mDataSourcesButton);
		documentGroupPanel.add(buttonSpacer2);
		documentGroupPanel.add(mLibraryButton);
		
		/*
		 * Define the location of the image panel
		 */
		GridBagConstraints structureImageGrid = new GridBagConstraints();
		structureImageGrid.gridx = 1;
		structureImageGrid.gridy = 1;
		structureImageGrid.anchor = GridBagConstraints.CENTER;
		structureImageGrid.insets = new Insets(5, 0, 5, 5);

		/*
		 * Create a panel to put something in space between the image panel
		 * and the options group panel
		 */
		JPanel spacerPanel = new JPanel();
		spacerPanel.setSize(250, 300);
		GridBagConstraints spacerGrid = new GridBagConstraints();
		spacerGrid.gridx = 2;
		spacerGrid.gridy = 1;
		spacerGrid.insets = new Insets(5, 5, 5, 5);

		/*
		 * This is the group box (panel) that displays the check button for Pass 2
		 */
		JPanel optionsGroupPanel = new JPanel();
		optionsGroupPanel.setLayout(new BoxLayout(optionsGroupPanel, BoxLayout.Y_AXIS));

		/*
		 * Locate the options group panel
		 */
		GridBagConstraints optionsGroupGrid = new GridBagConstraints();
		optionsGroupGrid.gridx = 0;
		optionsGroupGrid.gridy = 2;
		optionsGroupGrid.gridwidth = 3;
		optionsGroupGrid.anchor = GridBagConstraints.CENTER;
		optionsGroupGrid.insets = new Insets(5, 5, 5, 5);

		/*
		 * Add the options panel to the options group panel
		 */
		optionsGroupPanel.add(mOptionsPanel);
                
		/*
		 * Create a panel for the reset and run buttons
		 */
		JPanel buttonsGroupPanel = new JPanel();
		buttonsGroupPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		/*
		 * Locate the buttons panel
		 */
		GridBagConstraints buttonsGroupGrid = new GridBagConstraints();
		buttonsGroupGrid.gridx = 0; 
		buttonsGroupGrid.gridy = 3;
		buttonsGroupGrid.gridwidth = 3;
		buttonsGroupGrid.insets = new Insets(5, 5, 5, 5);

		/*
		 * Add a spacer label between the two buttons
		 */
		JLabel spacerLabel = new JLabel("");
		// A 60-pixel right border on an empty label puts a gap between the Run and Reset buttons.
		spacerLabel.setBorder(new EmptyBorder(0, 0, 0, 60));

		// Add the buttons to the panel
		buttonsGroupPanel.add(mAnalogsButton);
		buttonsGroupPanel.add(spacerLabel);
		buttonsGroupPanel.add(mResetButton);

		/*
		 * Create a panel to hold the progress bar and text
		 */
		JPanel progressPanel = new JPanel();
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
		progressPanel.add(mProgress);
		progressPanel.add(mResults);
		// Reserves room for the bar and the count label even while both are hidden, so the layout
		// does not jump when they appear.
		progressPanel.setPreferredSize(new Dimension(300, 50));

		/*
		 * Define a location for the progress panel bar
		 */
		GridBagConstraints progressGrid = new GridBagConstraints();
		progressGrid.gridx = 0;
		progressGrid.gridy = 4;
		progressGrid.gridwidth = 3;
		progressGrid.gridheight = 2;
		progressGrid.insets = new Insets(5, 5, 5, 5);

		/*
		 * Set the main panel's layout manager
		 */
		setLayout(new GridBagLayout());

		/*
		 * Add the objects to the panel
		 */
		add(mCriteriaPanel, criteriaPanelGrid);
		add(documentGroupPanel, documentGrid);
		add(mStructureImagePanel, structureImageGrid);
		add(spacerPanel, spacerGrid);
		add(optionsGroupPanel, optionsGroupGrid);
		add(buttonsGroupPanel, buttonsGroupGrid);
		add(progressPanel, progressGrid);
	}
	
	/*
	 * Defines the action listeners used to run the various functions
	 */
	private void addActionListeners() {
		
		// Find analogs (i.e., run AIM)
		mAnalogsButton.addActionListener(new FindAnalogsAction(this));
		
		// Reset (i.e., set all fields back to defaults)
		mResetButton.addActionListener(this);
		
		// One listener instance serves all three buttons and uses the action command to choose
		// which document to open.
		DocumentAction docListener = new DocumentAction();
		mUMButton.addActionListener(docListener);
		mDataSourcesButton.addActionListener(docListener);
		mLibraryButton.addActionListener(docListener);
        }

	/*
	 * Process events
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {

		/*
		 * Clear everything
		 */
		mCriteriaPanel.reset();
		// This panel listens only to the Reset button, so the event is not inspected; registering
		// it on another button would make that button clear the fields too.
		mStructureImagePanel.reset();
		mOptionsPanel.reset();
        }

	/*
	 * Sets the text to display the count of AIM results
	 */
	public void updateResults(int count) {
		// The leading spaces shift the text right in the progress panel; for example, a count of
		// 12 shows as "              12 AIM Records Found".
		mResults.setText("              " + count + " AIM Records Found");
	 }

	/*
	 * Updates the progress bar's percent complete label
	 *
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Only "progress" events change the bar; all other property changes are ignored.
		if ("progress" == evt.getPropertyName()) {

			// The new value must be an Integer; any other type throws ClassCastException, and null
			// throws NullPointerException on unboxing.
			int progress = (Integer)evt.getNewValue();
			mProgress.setValue(progress);
			// Phases: below 5 is preparing, 5-14 finding, 15-84 images and 85-99 report; 100 or
			// more ends the run. Negative values fall into the first branch.
			if (progress < 5) {
				mProgress.setString(progress + "% - Preparing files");
			}
			else if (progress < 15) {
				mProgress.setString(progress + "% - Finding Analogs");
			}
			else if (progress > 14 && progress < 85) {
				mProgress.setString(progress + "% - Generating Images");
			}
			else if (progress < 100) {
				mProgress.setString(progress + "% - Generating Report");
			}
			else {
				// At completion the panel returns to its idle state: the bar and count label are
				// hidden, Run and Reset are shown again and the default cursor is restored.
				mProgress.setVisible(false);
				mResults.setVisible(false);
				mAnalogsButton.setVisible(true);
				mResetButton.setVisible(true);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
