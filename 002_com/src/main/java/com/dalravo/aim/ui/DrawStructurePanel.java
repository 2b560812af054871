/*
 * Embeds a JChemPaint editor where the user draws a molecule or imports one from a MOL/SDF file.
 * On submit it converts the drawing to SMILES, checks it with `AimFrags`, and renders an image
 * with `ImageService`. It then hands the image and SMILES to the first tab of the owning
 * `MainWindow`, which is expected to be a `LookupPanel`. `loadSmiles` works in the other direction
 * and replaces the drawing with a parsed SMILES string. All three buttons share one
 * `actionPerformed`, which dispatches on the action command.
 */
package com.dalravo.aim.ui;

import com.brinovan.start.AimFrags;
import com.dalravo.aim.ui.utils.ImageService;
import com.dalravo.properties.SystemProperties;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import org.openscience.cdk.DefaultChemObjectBuilder;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.interfaces.IAtomContainerSet;
import org.openscience.cdk.io.ISimpleChemObjectReader;
import org.openscience.cdk.smiles.SmilesParser;
import org.openscience.jchempaint.EmbeddedJChemPaintPanel;
import org.openscience.jchempaint.application.JChemPaint;
import org.openscience.jchempaint.io.FileHandler;
import org.openscience.jchempaint.renderer.selection.IChemObjectSelection;
import org.openscience.jchempaint.renderer.selection.LogicalSelection;

public class DrawStructurePanel extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both paths are computed once at class load from the properties home directory, so properties
	 * must be loaded before this class is first used.
	 */
	private static final String NO_IMAGE_URL = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/preview/NoImage.jpg";
	
	private static final String CHEM_IMAGE_PATH = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/chemicals";
			
	/**
	 * Kept to reach the tabbed pane when results are handed off after a submit.
	 */
	private MainWindow mMainWindow = null;
	
	private EmbeddedJChemPaintPanel mJcpPanel;
	private ChooserPanel mSelectMol;
	
	public DrawStructurePanel(MainWindow mainWindow)
	{
		mMainWindow = mainWindow;
		
		IChemModel chemModel = DefaultChemObjectBuilder.getInstance().newInstance(IChemModel.class );
		chemModel.setMoleculeSet( chemModel.getBuilder().newInstance( IAtomContainerSet.class ) );
		chemModel.getMoleculeSet().addAtomContainer( (IAtomContainer) chemModel.getBuilder().newInstance( IAtomContainer.class ) );
		
		mJcpPanel = new EmbeddedJChemPaintPanel();
		mJcpPanel.updateStatusBar();
        
        this.setPreferredSize(new Dimension(500, 500));

        // The chooser shows only directories and .mol or .sdf files; its start directory is left
        // at the default.
        mSelectMol = new ChooserPanel();
        mSelectMol.setFileFilter(new MolFileFilter());
        
        JButton importButton = new JButton("Import MOL");
        importButton.setToolTipText("Import Chemical from MOL file");
        // The clear and import commands are checked explicitly; any other command, including
        // submit, falls through to the SMILES path.
        importButton.setActionCommand("import");
        importButton.addActionListener(this);
        
        JButton button = new JButton("Submit Drawing");
        button.setToolTipText("Get SMILES from drawing");
        button.setActionCommand("submit");
        button.addActionListener(this);
        
        JButton clearButton = new JButton("Clear Drawing");
        clearButton.setToolTipText("Clear drawing");
        clearButton.setActionCommand("clear");
        clearButton.addActionListener(this);

        this.add(mSelectMol);
        this.add(importButton);
        this.add(mJcpPanel);
        this.add(button);
        this.add(clearButton);
	}

	public MainWindow getMainWindow()
	{
		return mMainWindow;
	}

	public void loadSmiles(String smiles)
	{
		// Cleared before parsing, so a bad SMILES string leaves an empty canvas rather than the
		// old drawing.
		clearDrawing();
		
		SmilesParser smilesParser = new SmilesParser(DefaultChemObjectBuilder.getInstance());

		IAtomContainer molecule = null;
		try
		{
			molecule = smilesParser.parseSmiles(smiles);
		}
		catch (InvalidSmilesException e)
		{
			JOptionPane.showMessageDialog(this, "Unable to parse the following SMILES: " + smiles);
			return;
		}
		
		// clear the valencies assigned by the parser
		for(int ii = 0; ii < molecule.getAtomCount(); ii++)
			molecule.getAtom(ii).setValency(null);
		
		try
		{
		    // Replaces the editor contents with the parsed molecule; if this fails the user gets a
		    // dialog and the canvas stays cleared.
		    JChemPaint.generateModel( mJcpPanel, molecule, true, false);
		}
		catch (CDKException e)
		{
			JOptionPane.showMessageDialog(this, "Unable to create drawing from the following SMILES: " + smiles);
			return;
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getActionCommand().equals("clear"))
		{
			clearDrawing();
			return;
		}
		
		if(evt.getActionCommand().equals("import"))
		{
			// Uses the chosen file or, failing that, the path typed in the chooser's field.
			File mol = mSelectMol.getSelectedFile();
			if(mol == null)
			{
				JOptionPane.showMessageDialog(this, "Please select a MOL file to import.");
				return;
			}
			ISimpleChemObjectReader reader;
			try
			{
			    // FileHandler picks a reader for the file's format; only the first atom container
			    // of the resulting model is drawn below.
			    reader = FileHandler.createReader(mol.toURI().toURL(), mol.toURI().toString(), null);
			    IChemModel chemModel = JChemPaint.getChemModelFromReader(reader, mJcpPanel);
			    JChemPaint.cleanUpChemModel( chemModel, true, mJcpPanel);
			    JChemPaint.generateModel( mJcpPanel, chemModel.getMoleculeSet().getAtomContainer(0), true, false);
			}
			catch (MalformedURLException e)
			{
			    // Import errors go only to standard error; the user gets no dialog.
			    e.printStackTrace();
			}
			catch (CDKException e)
			{
			    e.printStackTrace();
			}
			
			return;
		}
		
	    // Reached for submit: the SMILES comes from the current drawing before any further
	    // processing.
	    String smiles = "";
		try
		{
			smiles = this.mJcpPanel.getSmiles();
		}
		catch (ClassNotFoundException | CDKException | IOException | CloneNotSupportedException e)
		{
			JOptionPane.showMessageDialog(this, "Unable to generate SMILES from the drawing.");
			return;
		}

        try
        {
            String fragResults;
            new AimFrags();
            // A result of exactly "Error" marks a structure that cannot be processed; any other
            // result lets processing continue.
            fragResults = AimFrags.GetAimFragments(smiles);
            
            if(fragResults.equals("Error"))
            {
                JOptionPane.showMessageDialog(this, "The following SMILES cannot be run in this version of AIM: " + smiles);
                return;
            }

            ImageService imageService = new ImageService(CHEM_IMAGE_PATH);
            // An empty URL from createImage means no image was produced, and the placeholder image
            // is used instead.
            String imageUrl = imageService.createImage(smiles, smiles);
            
            // Switches to tab 0 and casts it to LookupPanel; if that tab is another type, the cast
            // fails and the catch below shows the generic error.
            mMainWindow.getTabbedPane().setSelectedIndex(0);
            LookupPanel lookupPanel = (LookupPanel)mMainWindow.getTabbedPane().getSelectedComponent();
            
            if(!imageUrl.equals(""))
            	lookupPanel.setImageUrl(imageUrl);
            else
            	lookupPanel.setImageUrl(NO_IMAGE_URL);
            
            lookupPanel.setSmiles(mJcpPanel.getSmiles());
        }
        catch(Exception ex)
        {
        	JOptionPane.showMessageDialog(this, "An error occured while processing the drawing.");
        }
	}

	/**
	 * Resets the editor in steps: drop any R-group handler, clear the model, repaint, restore zoom
	 * to 1.0, and set an empty selection.
	 */
	private void clearDrawing()
	{
		mJcpPanel.get2DHub().unsetRGroupHandler();
	    mJcpPanel.get2DHub().zap();
	    mJcpPanel.get2DHub().updateView();
	    mJcpPanel.getRenderPanel().getRenderer().getRenderer2DModel().setZoomFactor(1.0);
	    IChemObjectSelection selection = new LogicalSelection( LogicalSelection.Type.NONE );
	    mJcpPanel.getRenderPanel().getRenderer().getRenderer2DModel().setSelection(selection);		
	}
	
    /**
     * Accepts every directory so the user can navigate, and any file whose lower-cased name ends
     * with a listed extension, e.g. Ring.SDF.
     */
    public class MolFileFilter extends FileFilter
    {
        private final String[] okFileExtensions =
                new String[] {"mol", "sdf"};

        public boolean accept(File file)
        {
            if (file.isDirectory())
            {
                return true;
            }
            for (String extension : okFileExtensions)
            {
                if (file.getName().toLowerCase().endsWith(extension))
                {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getDescription()
        {
            return "MOL Files";
        }
    }
}
