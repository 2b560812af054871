/*
 * Renders a SMILES string to a JPEG file in one output directory and returns that file's path. The
 * constructor stores the directory and creates it if it is absent, so that createImage can then
 * write into it. Each call builds a fresh ChemicalImage generator.
 */
package com.dalravo.aim.ui.utils;

import com.dalravo.aim.report.ChemicalImage;
import com.dalravo.logging.LogMessage;

import java.io.File;

import org.openscience.cdk.exception.InvalidSmilesException;

public class ImageService 
{
	private String mImagesDir = "";
	
	public ImageService(String outputDirectory)
	{
		mImagesDir = outputDirectory;
		verifyImagesOutputDir();
	}
	
	public String createImage(String smiles, String chemicalName) throws Exception
	{
        String imageUrl = "";
        try
        {
        	ChemicalImage imageGenerator = new ChemicalImage();
        	// The file name is the chemical name plus .jpg, so two calls with the same name target
        	// the same path.
        	String fileName=mImagesDir+System.getProperty("file.separator")+chemicalName+".jpg";
        	
        	// The path is returned only when generate gives a non-null result; otherwise the
        	// method returns an empty string.
        	if (null != imageGenerator.generate(smiles, fileName) )
        	{
        		imageUrl = fileName;
        	}
        }
        catch (InvalidSmilesException e)
        {
            LogMessage.error("AIM InvalidSmilesException: Cannot generate chemical image", e);
            // Invalid SMILES is logged and rewrapped as a plain Exception with the original as its
            // cause, while any other failure is logged and rethrown unchanged.
            throw new Exception("Unable to generate chemical image", e);
        }
        catch (Exception e2)
        {
        	LogMessage.error("AIM Exception: Cannot generate chemical image", e2);
            throw e2;
        }
        
        return imageUrl;
	}
	
	private void verifyImagesOutputDir()
	{
		File imagesDirectory = new File(mImagesDir);
		if( !imagesDirectory.exists() )
		{
			// mkdir creates only the last path element, so the parent directory must already exist
			// for it to succeed.
			imagesDirectory.mkdir();
		}
	}
}
