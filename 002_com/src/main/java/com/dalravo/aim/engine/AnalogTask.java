package com.dalravo.aim.engine;

import IxneRen.HGtree;

import Hpf.DatabaseExceptions;

import com.EvroVia.start.Category;
import com.EvroVia.start.PbtClass;
import com.brinovan.start.AimFrags;
import com.melvivik.start.Metabol;
import com.gallatia.start.SmilesMatch;
import com.dalravo.aim.reference.ChemicalLookup;
import com.dalravo.aim.reference.ChemicalReference;
import com.dalravo.aim.reference.DatasourceLookup;
import com.dalravo.aim.report.ChemicalImage;
import com.dalravo.aim.report.ChemicalPivotTable;
import com.dalravo.aim.report.ReportData;
import com.dalravo.aim.report.ReportEngine;
import com.dalravo.aim.ui.LookupPanel;
import com.dalravo.aim.ui.PreferenceDefaults;
import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingWorker;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.openscience.cdk.exception.InvalidSmilesException;

/**
 *	The AnalogTask Class represents the core worker class of the AIM application.
 *	It produces a worker thread to perform the various analog analysis actions and
 *	displays the results.
 *
 */
public class AnalogTask extends SwingWorker<Object, Integer> 
{
	private ChemicalImage mImageGenerator = null;
	private String mOptions = "";
	private List<String> mIgnoreFiles = null;
	private List<String> mFragmentFiles = null;
	private ChemicalDetail mChemical = null;
	private String mFormat = "";
	private String mLayout = "";
	private String mOutputDir = "";
	private String mImageSize = "";
	private String mImagesDir = "";
	private LookupPanel mParent = null;
	/**
	 * This path is computed for each task, once the properties have set the home folder.
	 */
	private final String CHEM_IMAGE_PATH = SystemProperties.getInstance().getHomeDirectory().getAbsolutePath() + "/images/chemicals";
	
	/**
	 * AnalogTask Constructor. Set the current UI object and create any required objects.
	 * 
	 * @param parent The current instance of the LookupPanel object. Used to update the results
	 * 				 on the GUI.
	 */
	public AnalogTask(LookupPanel parent)
	{
		mParent = parent;
		mImageGenerator = new ChemicalImage();
		mLayout = "linear";
	}
	
	/**
	 * Runs the analog search and builds the report in a background thread.
	 * @return
	 * @throws Exception
	 */
	protected Object doInBackground() throws Exception 
	{
		setProgress(0);
		try 
		{
			// Create ignore list for passing into application
			setProgress(1);
			ArrayList<String> ignoreList = new ArrayList<String>();
			ArrayList<ArrayList<String>> fragmentMap = new ArrayList<ArrayList<String>>();
			// Entries from all ignore files are concatenated; duplicates are kept.
			if (null != mIgnoreFiles && !mIgnoreFiles.isEmpty()) 
			{
				IgnoreListReader reader = null;
				List<String> tmp = null;
				// Parse each file for property.
				for (String file : mIgnoreFiles) 
				{
					reader = new IgnoreListReader(file);
					tmp = reader.getIgnoreList();
					if (null != tmp) 
					{
						ignoreList.addAll(tmp);
					}
				}
			}
			
			// Create the fragment map for passing into the application
			setProgress(2);
			if (null != mFragmentFiles && !mFragmentFiles.isEmpty()) 
			{
				// The list given to setFragmentFiles must be an ArrayList, or this cast throws.
				FragmentMapReader reader = new FragmentMapReader((ArrayList)mFragmentFiles);
				fragmentMap = reader.getFragmentMap();
			}
			
			setProgress(5);
			// Let's do the work!
			if (null != mChemical) 
			{
				// An output directory that was never set falls back to the preference default.
				if (null == mOutputDir || mOutputDir.isEmpty()) 
				{
					mOutputDir = PreferenceDefaults.getReportDirectory();
				}
				// Find the analog data.
				ArrayList<ChemicalDetail> analogs = findAnalogs(ignoreList, fragmentMap);
				
				// The count is delivered to process() on the event thread.
				publish(analogs.size());

				List<ChemicalDetail> exactMatches = new ArrayList<ChemicalDetail>();
				SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmm");
				// The XML, report and image folder all share this name, e.g. "50000_" followed by
				// the timestamp. Two runs for the same chemical within one minute write to the
				// same files.
				String baseFileName = mChemical.getCASNumber() + "_" + dateTimeFormat.format(new Date());
				setProgress(15);
      
				if (!"xls".equals(mFormat))
				{
					// This sets mImagesDir, which createImage uses to build every image path, so
					// it must run before any image is created. Excel reports skip images entirely.
					verifyImagesOutputDir(baseFileName);
					// Generate the image but don't check the cache - force creation of image.
					createImage(mChemical, false);
				}
				// A failed classification or metabolite lookup is logged, and the run continues
				// without that data.
				try
				{
					List<Category> pbtCategories = PbtClass.GetEcoClasses(mChemical.getSmilesNotation());
					mChemical.setPbtCategories(pbtCategories);
				}
				catch (Exception e)
				{
					LogMessage.error(e.getMessage());
				}
				try
				{
					List<String> metabolites = Metabol.GetMetabolites(mChemical.getSmilesNotation());
					mChemical.setMetabolites(metabolites);
				}
				catch (Exception e)
				{
					LogMessage.error(e.getMessage());
				}
				
				// With 20 analogs each one advances progress by 3.5, so the loop moves it from 15
				// toward 85 before the report steps take over at 87. With no analogs the quotient
				// is infinite, but the loop never runs and progress stays at 15.
				double progressIncrement = 70.0 / (double) analogs.size();
				double progress = 15.0;
				DatasourceLookup dsLookup = new DatasourceLookup();
				ChemicalLookup reference = new ChemicalLookup();
				for (ChemicalDetail analog : analogs) 
				{
					List<com.dalravo.aim.ui.utils.Chemical> chems = reference.findSMILE(analog.getSmilesNotation());
					if (chems.size() > 0)
					{
						analog.setName(chems.get(0).getChemicalName());
					}
					if (!"xls".equals(mFormat))
					{
						// Generate the image and check the cache first
						createImage(analog, true);
					}
					
					// Find out any other chemicals that match the current chemical and if 
					// any exist, add them to the exactMatches list.
					int isMatch = SmilesMatch.GetSmilesMatch(mChemical.getSmilesNotation(), analog.getSmilesNotation());
					// Only a result of exactly 1 is treated as an exact match.
					if (isMatch == 1) 
						exactMatches.add(analog);
					
					try
					{
						List<Category> pbtCategories = PbtClass.GetEcoClasses(analog.getSmilesNotation());
						analog.setPbtCategories(pbtCategories);
					}
					catch (Exception e)
					{
						LogMessage.error(e.getMessage());
					}
					try
					{
						List<String> metabolites = Metabol.GetMetabolites(analog.getSmilesNotation());
						analog.setMetabolites(metabolites);
					}
					catch (Exception e)
					{
						LogMessage.error(e.getMessage());
					}

					// Get the the chemical reference data
					ChemicalReference chemRef = reference.getChemical(analog.getCASNumber());
					// The reference name replaces any name taken from the SMILES lookup above.
					analog.setName(chemRef.getName());
					analog.setCASDisplay(chemRef.getCASDisplay());
					// Get the data sources for the analog.
					List<Datasource>datasources = dsLookup.findDataSources(analog.getCASNumber());
					for (Datasource ds : datasources)
					{
						// Some data sources are reshaped for the report. HSDB gets the CAS display
						// value appended to its URL, Canadian CMP gets its child entries, and the
						// HPV sources are nested under an "HPV Challenge" group.
						if (ds.getDisplay().equals("HSDB"))
						{
							// Append the current CAS display value
							ds.setUrl(ds.getUrl() + chemRef.getCASDisplay());
						}
						else if (ds.getDisplay().equals("Canadian CMP"))
						{
							List<Datasource> cmp = dsLookup.getCanadianCMPData(analog.getCASNumber());
							ds.setDatasources(cmp);
						}
						else if (ds.getDisplay().equals("OECD HPV") || 
								ds.getDisplay().equals("US HPV/HC") || 
								ds.getDisplay().equals("US HPV/RBP"))
						{
							// The copy must be taken before the entry is renamed; otherwise the
							// child would inherit "HPV Challenge" and an empty URL.
							Datasource tmp = new Datasource();
							tmp.setDisplay(ds.getDisplay());
							tmp.setUrl(ds.getUrl());
							
							ds.setDisplay("HPV Challenge");
							ds.setUrl("");
							ds.getDatasources().add(tmp);
						}
						else if (ds.getDisplay().equals("US/OECD")) 
						{
							// Regroup under the HPV Challenge section with both the US and
							// OECD HPV data sources.
							Datasource us = dsLookup.getDataSource("US HPV/HC");
							Datasource oecd = dsLookup.getDataSource("OECD HPV");
							ds.setDisplay("HPV Challenge");
							ds.setUrl("");
							ds.getDatasources().add(us);
							ds.getDatasources().add(oecd);
						}
					}
					analog.setDatasources(datasources);
					// This counts only top-level entries, so a regrouped HPV source counts as one
					// study.
					analog.setStudCount(datasources.size());
					
					progress += progressIncrement;
					LogMessage.debug("Progress = " + progress + " Increment = " + progressIncrement);
					// The cast truncates, so 15 + 3.5 = 18.5 is reported as 18. SwingWorker only
					// accepts values from 0 to 100.
					setProgress((int)progress);
				}
				
				// Exact matches are removed only after the loop, so they still receive names,
				// images, categories and data sources before being reported in their own list.
				analogs.removeAll(exactMatches);
				// A non-zero CAS number is displayed as its plain digits; zero keeps whatever
				// display value it already had.
				if (mChemical.getCASNumber() != 0)
				{
					mChemical.setCASDisplay(String.valueOf(mChemical.getCASNumber()));
				}
				String reportDataName = mOutputDir + System.getProperty("file.separator") + baseFileName + ".xml";
				ReportData reportData = new ReportData();
				reportData.setExactMatches(exactMatches);
				reportData.setAnalogs(analogs);
				reportData.setChemical(mChemical);
				// The pivot table is used only for non-linear, non-Excel output; all other cases
				// marshal ReportData directly.
				if (!"linear".equals(mLayout) && !"xls".equals(mFormat)) 
				{
					ChemicalPivotTable pivotTable = new ChemicalPivotTable(reportData, mImageSize);
					pivotTable.setChemical(mChemical);
					pivotTable.setOptions(mOptions);
					setProgress(87);
					persistToXml(pivotTable, reportDataName);
				} 
				else 
				{
					reportData.setOptions(mOptions);
					setProgress(87);
					persistToXml(reportData, reportDataName);
				}
				// Generate the report from the XML data
				setProgress(95);
				String reportFileName = mOutputDir + System.getProperty("file.separator") + baseFileName + "." + mFormat;
				buildReport(reportDataName, reportFileName);
				setProgress(98);
				
				// Display the results.
				File report = new File(reportFileName);
				// The report is opened only if it was written; build errors are logged, not
				// thrown.
				if (null != report && report.exists()) 
				{
					Desktop desktop = Desktop.getDesktop();
					desktop.open(report);
				}
			}
		} 
		catch (InterruptedException e) 
		{
			LogMessage.error("AIM Exception: Cannot process file", e);
		}
		catch (Exception e)
		{
			LogMessage.error("AIM Exception: Cannot process file", e);
		}
		setProgress(100);
		return null;
	}
	
	/**
	 * Passes the number of analogs found to the parent panel.
	 * @param itemsFound
	 */
	@Override
	protected void process(List<Integer> itemsFound) 
	{
		// SwingWorker may batch several published values into one call; each is forwarded in
		// order. A null parent skips UI updates.
		for (Integer found : itemsFound) 
		{
			if (null != mParent) 
			{
				mParent.updateResults(found);
			}
		}
	}
	
	/**
	 * Sets the additional options that need to be added to the report.
	 * 
	 * @param options
	 */
	public void setOptions(String options)
	{
		mOptions = options;
	}

	/**
	 * Set the list of ignore files that the user has chosen.
	 * @param files The list of ignore files
	 */
	public void setIgnoreFiles(List<String> files)
	{
		mIgnoreFiles = files;
	}
	
	/**
	 * Set the list of fragment map files that the user has chosen.
	 * @param files The list of fragment map files
	 */
	public void setFragmentFiles(List<String> files)
	{
		mFragmentFiles = files;
	}
	
	/**
	 * Set the current chemical to search against.
	 * @param chemical The chemical details object.
	 */
	public void setChemical(ChemicalDetail chemical)
	{
		mChemical = chemical;
	}
	
	/**
	 * Sets the format of the report to generate.
	 * @param format The format of the report
	 */
	public void setFormat(String format)
	{
		mFormat = format;
	}

	/**
	 * Sets the report layout.
	 * @param layout The report layout.
	 */
	public void setLayout(String layout)
	{
		mLayout = layout;
	}
	
	/**
	 * Set the output directory for the reports.
	 * @param dir The output directory location.
	 */
	public void setOutputDirectory(String dir)
	{
		mOutputDir = dir;
	}
	
	/**
	 * Set the image size to use for the chemical images.
	 * @param imageSize The size to use when creating the chemical images.
	 */
	public void setImageSize(String imageSize)
	{
		mImageSize = imageSize;
	}
	
	/**
	 * Create the image directory.
	 */
	private void verifyImagesOutputDir(String baseDirName) 
	{
		// mkdir creates only the last directory, so the output directory must already exist.
		mImagesDir = mOutputDir + System.getProperty("file.separator") + baseDirName + "_images";
		File imagesDirectory = new File(mImagesDir);
		if ( !imagesDirectory.exists() ) 
		{
			imagesDirectory.mkdir();
		}
	}
	
	private void createImage(ChemicalDetail chem, boolean checkCache) throws InterruptedException 
	{
		try 
		{
			// The cache is keyed by CAS number, so chemicals sharing a CAS number share an image.
			String cached = CHEM_IMAGE_PATH + System.getProperty("file.separator") + chem.getCASNumber() + ".jpg";
			String fileName = mImagesDir + System.getProperty("file.separator") + chem.getCASNumber() + ".jpg";
			File cachedImage = new File(cached);
			// The cache folder is removed at every exit, so it is made again here.
			cachedImage.getParentFile().mkdirs();
			// If the cache is skipped or missing, the generator writes to the cache path and the
			// copy is taken from there. If it returns null, no image URL is set.
			if (checkCache && cachedImage.exists())
			{
				File imageFile = new File(fileName);
				copyFile(cachedImage, imageFile);
				chem.setImageUrl("file:///"+fileName);
			}
			else if (null != mImageGenerator.generate(chem.getSmilesNotation(), cached))
			{
				// The generator writes the image to the cache location; copy it from there.
				File imageFile = new File(fileName);
				copyFile(cachedImage, imageFile);
				chem.setImageUrl("file:///"+fileName);
			}
		} 
		catch (InvalidSmilesException e) 
		{
			LogMessage.error("AIM InvalidSmilesException: Cannot generate chemical image", e);
		} 
		catch (Exception e) 
		{
			LogMessage.error("AIM Exception: Cannot generate chemical image", e);
		}
	}
	
	/**
	 * Persists the data to an XML file for the linear and Excel reports.
	 * @param data
	 * @param fileName
	 */
	private void persistToXml(ReportData data, String fileName) 
    {
    	// Errors are logged, not thrown, so the report step still runs against whatever file
    	// exists. Close failures are ignored.
    	FileOutputStream fos = null;
    	try 
        {
            fos = new FileOutputStream(fileName);

            //create JAXBContext and specify persistent class
            JAXBContext context = JAXBContext.newInstance(ReportData.class);
            //create Marshaller which facilitates conversion between Java content tree and XML output
            Marshaller marshaller = context.createMarshaller();	
            //set encoding property
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaller.marshal(data, fos);

        } 
        catch (FileNotFoundException e)
        {
            LogMessage.error("AIM FileNotFoundException: Cannot generate XML", e);
        } 
        catch (JAXBException e) 
        {
            LogMessage.error("AIM JAXBException: Cannot generate XML", e);
        } 
        finally 
        {
            if (null != fos) 
            {
            	try 
            	{
            		fos.close();
            	} 
            	catch (IOException e) 
            	{            		
            	}
            }
        }
    }
	
	/**
	 * Persists the data to an XML file for the pivot table layouts.
	 * @param pivotTable
	 * @param fileName
	 */
	private void persistToXml(ChemicalPivotTable pivotTable, String fileName) 
    {
    	FileOutputStream fos = null;
    	try 
        {
            fos = new FileOutputStream(fileName);

            //create JAXBContext and specify persistent class
            JAXBContext context = JAXBContext.newInstance(ChemicalPivotTable.class);
            //create Marshaller which facilitates conversion between Java content tree and XML output
            Marshaller marshaller = context.createMarshaller();	
            //set encoding property
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaller.marshal(pivotTable, fos);

        } 
        catch (FileNotFoundException e)
        {
            LogMessage.error("AIM FileNotFoundException: Cannot generate XML", e);
        } 
        catch (JAXBException e) 
        {
            LogMessage.error("AIM JAXBException: Cannot generate XML", e);
        } 
        finally 
        {
            if (null != fos) 
            {
            	try 
            	{
            		fos.close();
            	} 
            	catch (IOException e) 
            	{            		
            	}
            }
        }
    }
	
	/**
	 * This method builds the report using the current chemicals returned and 
	 * processes the data for the current layout type. If user selects an EXCEL
	 * report, the Excel template is used regardless of the layout.
	 * 
	 *
	 */
	private void buildReport(String reportDataName, String reportFileName) 
	{
		try 
		{
			if ("pdf".equals(mFormat)) 
			{
				ReportEngine.getInstance().executePDFReport(getReportTemplate(), reportFileName, reportDataName, mOptions, mImageSize);			
			} 
			else if ("xls".equals(mFormat)) 
			{
				ReportEngine.getInstance().executeExcelReport(getReportTemplate(), reportFileName, reportDataName, mOptions, mImageSize);			
			} 
			else 
			{
				ReportEngine.getInstance().executeHTMLReport(getReportTemplate(), reportFileName, reportDataName, mOptions, mImageSize);
			}
		} 
		catch (Exception e) 
		{
			LogMessage.error("AIM Exception: Cannot display results", e);
		}
	}
	
	/**
	 * Returns the name of the report template file to use based on the current layout selected by the user.
	 * @return
	 */
	private String getReportTemplate() 
	{
		// Excel always uses its own template, whatever the layout. Any layout other than
		// horizontal falls back to the linear template.
		String template = "linearReport.rptdesign";
		if ("xls".equals(mFormat)) 
		{
			template = "xlReport.rptdesign";
		} 
		else if ("linear".equals(mLayout)) 
		{
			template = "linearReport.rptdesign";
		} 
		else if ("horizontal".equals(mLayout)) 
		{
			template = "horizontalReport.rptdesign";
		} 
		return template;
	}
	
	/**
	 * Processes each chemical to find analog representatives.
	 * @throws TransactionException
	 * @throws SerializationException
	 * @throws MaxActiveObjectsException
	 * @throws DatabaseException
	 * @throws MBRsMustBeRebuiltException
	 * @throws DimensionMismatch
	 */
	private ArrayList<ChemicalDetail> findAnalogs(
			ArrayList<String> ignoreList,
			ArrayList<ArrayList<String>> fragmentMap
		) throws DatabaseExceptions.TransactionException, 
				DatabaseExceptions.SerializationException, 
				DatabaseExceptions.MaxActiveObjectsException, 
				DatabaseExceptions.DatabaseException, 
				HGtree.MBRsMustBeRebuiltException, 
				HGtree.DimensionMismatch 
	{
		ArrayList<ChemicalDetail> analogs = new ArrayList<ChemicalDetail>();
		// The database is reloaded and rebuilt from the data file on every run; build and search
		// times are logged.
		ArrayList<ChemicalDetail> data = ChemicalDatabaseReader.load(getDataDirectory() + "aimdb.tsv");
		// Add the data to the database
		Date start = new Date();
		ChemicalDatabase database = new ChemicalDatabase(data, fragmentMap, ignoreList);
		Date stop = new Date();
		long elapsed_time_ms = stop.getTime() - start.getTime();
		LogMessage.info("Elapsed time == " + elapsed_time_ms + " millisec to build the database of " + data.size() + " chemicals");
		// Find the analogs
		start = new Date();
		analogs = database.findAnalogs(mChemical);
		stop = new Date();
		elapsed_time_ms = stop.getTime() - start.getTime();
		LogMessage.info("Elapsed time == " + elapsed_time_ms + " millisec to find " + analogs.size() + " analogs for the specified chemical");
		
		return analogs;
	}
	
	private String getDataDirectory() 
	{
		File f = SystemProperties.getInstance().getHomeDirectory();
		// The trailing separator lets a file name be appended directly.
		String logDir = f.getAbsolutePath() + System.getProperty("file.separator") + "data" + System.getProperty("file.separator");
		return logDir;
	}
	
	/**
	 * An existing destination is overwritten. Both channels are closed even if the transfer fails.
	 */
	private void copyFile(File sourceFile, File destFile) throws IOException 
	{
	    FileChannel source = null;
	    FileChannel destination = null;
	    try 
	    {
	        source = new FileInputStream(sourceFile).getChannel();
	        destination = new FileOutputStream(destFile).getChannel();
	        destination.transferFrom(source, 0, source.size());
	    }
	    finally 
	    {
	        if(source != null) 
	        {
	            source.close();
	        }
	        if(destination != null) 
	        {
	            destination.close();
	        }
	    }
	}
	
	// DEBUG METHOD TO TEST SMILE FRAGMENT VALUES
	public static void main(String[] args)
	{
		// The properties set the home folder, whose data and output folders the run uses.
		SystemProperties.getInstance().load("aim.properties");
		// The result is split on ";": field 0 is the molecular weight, field 1 the ring notation,
		// and field 2 a comma-separated fragment list.
		String fragResults = AimFrags.GetAimFragments("O=C");
		String[] results = fragResults.split(";");
		String[] frags = results[2].split(",");
		ChemicalDetail detail = new ChemicalDetail();
		try
		{
			// A weight that cannot be parsed leaves the molecular weight unset.
			double molWeight = Double.parseDouble(results[0]);
			detail.setMolecularWeight(molWeight);
		}
		catch (Exception e) {}
		detail.setCASNumber(50000);
		detail.setName("Formaldehyde");
		detail.setRingNotation(results[1]);
		detail.setSmilesNotation("O=C");
		for (String fragment : frags)
		{
			detail.addFragment(fragment);
		}
		// A null parent runs the search without UI updates.
		AnalogTask task = new AnalogTask(null);
		task.setChemical(detail);
		task.setFormat(PreferenceDefaults.getReportFormat());
		try
		{
			task.doInBackground();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
