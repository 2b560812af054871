/*
 * Loads the application's properties file, sets up file and console logging from it, then shows a
 * start-up dialog and the main window on the Swing event thread. The constructor does all of this,
 * and `main` only scans for help flags before constructing it. `initLogging` and `getLogDirectory`
 * both read the shared `SystemProperties` singleton held in `mProp`. That field is assigned before
 * either runs. Exceptions thrown while the constructor runs are printed rather than rethrown.
 */
package com.dalravo.aim.ui;

import com.dalravo.logging.Level;
import com.dalravo.logging.LogFile;
import com.dalravo.logging.LogMessage;
import com.dalravo.logging.Logger;
import com.dalravo.properties.SystemProperties;

import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class AIM
{
    static final long serialVersionUID = 1L;
    
    /**
     * Singleton properties set in the constructor before initLogging runs, which depends on it
     * being non-null.
     */
    private SystemProperties mProp;
    
    public AIM()
    {
        try
        {
            mProp = SystemProperties.getInstance();
            // The properties file name is itself a property, defaulting to aim.properties; an
            // empty value skips both loading and logging setup.
            String propertiesFile = mProp.get("aim.properties", "aim.properties");
            if(!propertiesFile.equals(""))
            {
                mProp.load(propertiesFile);
                 initLogging();
            }

            // Runs later on the event dispatch thread, so the constructor returns before any
            // window appears.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SplashPanel disclaimer = new SplashPanel();
                        JOptionPane pane = new JOptionPane(disclaimer, JOptionPane.PLAIN_MESSAGE, JOptionPane.CLOSED_OPTION);
                        JDialog dialog = pane.createDialog(null, SystemProperties.getInstance().get("client.windowtitle", "AIM"));
                        dialog.setResizable(false);

                        // The dialog from JOptionPane.createDialog is modal, so this call blocks
                        // until the user closes it and the main window opens only afterwards.
                        dialog.setVisible(true);
                        dialog.dispose();
                        
                        MainWindow window = new MainWindow();
                        window.setVisible(true);
                    }
                }
            );
        }
        catch (Exception e)
        {
           // Only exceptions thrown before invokeLater returns reach here; failures inside the
           // Runnable happen later on the event thread.
           e.printStackTrace();
        }
    }
    
    private void initLogging()
    {
        // Fallback used when the configured threshold name is not a Level constant.
        Level threshold = Level.DEBUG;
    
        Logger.getInstance().start();
        String filename = mProp.get("aim.log.file", "aim");
        String loggingDir = getLogDirectory();
        System.out.println(loggingDir);
        int history = mProp.get("aim.log.historytokeep", 2);
        
        try
        {
            // Level.valueOf is case-sensitive, so a value such as "debug" throws and DEBUG is
            // kept.
            threshold = Level.valueOf(mProp.get("aim.log.threshold", "DEBUG"));
        }
        catch (IllegalArgumentException e)
        {
            LogMessage.warning("AIM: invalid value for log threshold,using default value of Level.DEBUG", e);
        }
        try
        {
            // The log path is the log directory plus the file name, e.g. home/log/aim with the
            // default name; a failure is logged and start-up continues.
            new LogFile(loggingDir + filename, threshold, history).start();
        }
        catch (IOException exception)
        {
            LogMessage.error("AIM: unable to create log file " + loggingDir + filename + " at threshold " + threshold, exception);
        }

        // parseBoolean is true only for "true" in any case; any other value leaves the console
        // enabled.
        if(Boolean.parseBoolean(mProp.get("aim.console.disable", "false")))
        {
            Logger.getInstance().disableConsole();
        } else
        {
            Logger.getInstance().enableConsole();
        }

        try
        {
            // Reuses threshold; an invalid name skips setConsoleThreshold, so the console keeps
            // its existing threshold.
            threshold = Level.valueOf(mProp.get("aim.console.threshold", "DEBUG"));
            Logger.getInstance().setConsoleThreshold(threshold);
        } catch (IllegalArgumentException e)
        {
            new LogMessage(Level.ERROR, "Error setting console threshold", e).write();
        }
    }

    private static void printUsage()
    {
        System.out.println("Aim Command Line Usage:");
        System.out.println("java com.dalravo.aim.ui.AIM [-?|-help] command");

        System.out.println("   -help, -? : Print this message.");
    }

    public static void main(String[] args)
    {
        try
        {
            // Printing usage does not stop start-up; the application is still created afterwards.
            for(String arg : args)
            {
                if(arg.equalsIgnoreCase("-help") || arg.equals("-?"))
                {
                    printUsage();
                }
            }
            
            new AIM();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private String getLogDirectory()
    {
    	File f = this.mProp.getHomeDirectory();
        // Ends with a separator so a bare file name can be appended directly, giving home/log/.
        String logDir = f.getAbsolutePath() +  System.getProperty( "file.separator" ) + "log" + System.getProperty( "file.separator" );
        System.out.println(logDir);
        return logDir;
    }
}
