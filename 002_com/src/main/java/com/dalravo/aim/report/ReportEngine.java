package com.dalravo.aim.report;

import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.util.logging.Level;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EXCELRenderOption;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;

/**
 * The Report Engine interface for tasks that need to interface with the
 * framework
 * 
 */

public final class ReportEngine
{
	/**
	 * Created eagerly when the class loads, so the BIRT platform is started at most once per JVM.
	 */
	private static ReportEngine mInstance = new ReportEngine();
	private IReportEngine mEngine;
	private SystemProperties mProperties;

	private ReportEngine()
	{
		// This must come first, because getLogDirectory below reads mProperties.
		mProperties = SystemProperties.getInstance();
		// Configure the Birt report engine
		try
		{
			EngineConfig config = new EngineConfig();
			config.setEngineHome("");
			config.setLogConfig(getLogDirectory(), Level.INFO);
			Platform.startup(config);

			// The factory is looked up by its extension id, which works only after
			// Platform.startup.
			IReportEngineFactory factory = (IReportEngineFactory) Platform
					.createFactoryObject("org.eclipse.birt.report.engine.ReportEngineFactory");
			mEngine = factory.createReportEngine(config);
			// Logging runs at INFO during startup and at WARNING for report runs from here on.
			mEngine.changeLogLevel(Level.WARNING);
		}
		catch (Exception ex)
		{
            // If startup fails, the error is only logged. mEngine then stays null, and getEngine
            // returns null.
            new LogMessage(com.dalravo.logging.Level.ERROR, "Reporting Exception: Cannot start reporting engine", ex).write();
		}
	}

	/**
	 * Singleton access to the Report Engine
	 * 
	 * @return the Report Engine
	 */
	public static ReportEngine getInstance()
	{
		return mInstance;
	}

	/**
	 * Place\Get - report engine Home Directory
	 * 
	 * @return engine home directory
	 */
	public String getEngineHome()
	{
		// Joins the home directory, the platform separator and a path that begins with "/". For
		// example, "/opt/app" gives "/opt/app//ReportEngine".
		return mProperties.getHomeDirectory() + System.getProperty("file.separator") + "/ReportEngine";
	}

	/**
	 * Place\Get - report engine Log Directory
	 * 
	 * @return engine log directory
	 */
	public String getLogDirectory()
	{
		return mProperties.getHomeDirectory() + System.getProperty("file.separator") + "/log";
	}

	/**
	 * Place\Get - report directory
	 * 
	 * @return report directory
	 */
	public String getReportDirectory()
	{
		return mProperties.getHomeDirectory() + System.getProperty("file.separator") + "/reports";
	}

	/**
	 * Get the report engine object
	 * 
	 * @return report engine objects
	 */
	public IReportEngine getEngine()
	{
		return mEngine;
	}

	/**
	 * Run an HTML report
	 * 
	 * @param reportDesign
	 *            the report design
	 * @param reportName
	 *            the report name
	 * @param xmlFile
	 *            the data file
	 * @param options
	 *            report options
	 * @param imageSize
	 *            Images size for chemical constructions
	 */
	public void executeHTMLReport(String reportDesign, String reportName,
			String xmlFile, String options, String imageSize)
	{
		// The three execute methods differ only in the render option type and the output format
		// string.
		final HTMLRenderOption htmlOptions = new HTMLRenderOption();

		htmlOptions.setOutputFileName(reportName);
		htmlOptions.setOutputFormat("html");
		runReport(htmlOptions, reportDesign, xmlFile, options, imageSize);
	}

	/**
	 * Run an Excel report
	 * 
	 * @param reportDesign
	 *            the report design
	 * @param reportName
	 *            the report name
	 * @param xmlFile
	 *            the data file
	 * @param options
	 *            report options
	 * @param imageSize
	 *            Images size for chemical constructions
	 */
	public void executeExcelReport(String reportDesign, String reportName,
			String xmlFile, String options, String imageSize)
	{
		final EXCELRenderOption excelOptions = new EXCELRenderOption();

		excelOptions.setOutputFileName(reportName);
		excelOptions.setOutputFormat("xls");
		runReport(excelOptions, reportDesign, xmlFile, options, imageSize);
	}

	/**
	 * Run a PDF report
	 * 
	 * @param reportDesign
	 *            the report design
	 * @param reportName
	 *            the report name
	 * @param xmlFile
	 *            the data file
	 * @param options
	 *            report options
	 * @param imageSize
	 *            Images size for chemical constructions
	 */
	public void executePDFReport(String reportDesign, String reportName,
			String xmlFile, String options, String imageSize)
	{
		final PDFRenderOption pdfOptions = new PDFRenderOption();

		pdfOptions.setOutputFileName(reportName);
		pdfOptions.setOutputFormat("pdf");
		runReport(pdfOptions, reportDesign, xmlFile, options, imageSize);
	}

	private void runReport(IRenderOption options, String reportDesign,
			String xmlFile, String reportOptions, String imageSize)
	{
		if (mEngine == null)
		{
			throw new IllegalStateException("Reporting engine is not available");
		}
		// getReportDesign returns null when the design file cannot be opened. The error is
		// already logged, so no task is created in that case.
		final IReportRunnable design = getReportDesign(reportDesign);
		if (design == null)
		{
			return;
		}
		final IRunAndRenderTask task = mEngine
				.createRunAndRenderTask(design);

		try
		{
			// Now pass the data file name and report options into report engine
			// for processing
			task.setParameterValue("XML_Location_Parameter", xmlFile);
			task.setParameterValue("Options_Parameter", reportOptions);
			task.setParameterValue("ImageSize", imageSize);
			task.setRenderOption(options);
			// Run and render the report
			task.run();
		}
		catch (EngineException ex)
		{
            // The failure is logged and not rethrown, so callers get no sign that the report was
            // not produced.
            new LogMessage(com.dalravo.logging.Level.ERROR, "Reporting Exception: Cannot create report", ex).write();
			return;
		}
		finally
		{
			// Cleanup after the report has been generated
			task.close();
		}
	}

	private IReportRunnable getReportDesign(String reportDesign)
	{
		IReportRunnable design = null;
		try
		{
			// The design is resolved by name inside the report directory.
			design = mEngine.openReportDesign(getReportDirectory()
					+ System.getProperty("file.separator") + reportDesign);
		}
		catch (final EngineException ex)
		{
            new LogMessage(com.dalravo.logging.Level.ERROR, "Reporting Exception: Cannot open report design", ex).write();
		}

		return design;
	}
}
