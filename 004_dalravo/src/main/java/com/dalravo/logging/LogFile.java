package com.dalravo.logging;

import com.dalravo.util.ExtensionFileFilter;
import com.dalravo.util.FileLastModifiedComparator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Represents a logging output file.
 */
public class LogFile {
   /**
    * Timestamps have minute resolution, so two files opened with the same base name within one
    * minute get the same name, and the second FileWriter starts that file over.
    */
   private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmm");
   private static final String FILE_EXTENSION = ".log";

   private final Level mMin;
   private final Level mMax;
   private final FileWriter mFileWriter;

   /**
    * Constructor.
    * 
    * @param baseFileName
    *           the base name of the file. The filename will have a timestamp
    *           and the file extension <code>.log</code> appended to it (e.g.
    *           "debug-20050101_1605.log").
    * @param min
    *           minimum level for messages to go to this file
    * @param max
    *           maximum level for messages to go to this file
    * @param historyToKeep
    *           the number of log files in the log directory to keep. If the
    *           number you pass in is less than one, none are deleted.
    * @throws IOException
    *            if the log file cannot be created for writing
    */
   public LogFile(String baseFileName, Level min, Level max, int historyToKeep)
      throws IOException {
      baseFileName = appendTimestamp(baseFileName);
      File logFile = new File(baseFileName + FILE_EXTENSION).getAbsoluteFile();
      if (!logFile.exists()) {
         // Creates any missing parent directories; without this FileWriter throws IOException for
         // a path under a new directory.
         logFile.getParentFile().mkdirs();
      }
      mFileWriter = new FileWriter(logFile);
      mMin = min;
      mMax = max;
      // Pruning runs after the new file exists, so it counts as one of the kept files. Every
      // ".log" file in the directory is a candidate, whatever its base name.
      if (historyToKeep > 0) {
         prune(logFile.getParentFile(), historyToKeep);
      }
   }

   /**
    * Constructor.
    * 
    * @param fileName
    *           the name of the file to store the output in. Note that this may
    *           be a relative or absolute path, but the filename will have a
    *           timestamp and file extension <code>.log</code> appended to it
    *           (e.g. "debug-20050101_1605.log").
    * @param min
    *           minimum level for messages to go into this file
    * @param historyToKeep
    *           the number of log files in the log directory to keep. If the
    *           number you pass in is less than one, none are deleted.
    * @throws IOException
    *            if the log file cannot be created for writing
    */
   public LogFile(String fileName, Level min, int historyToKeep)
      throws IOException {
      this(fileName, min, Level.CONSOLE, historyToKeep);
   }

   private String appendTimestamp(String baseFileName) {
      return baseFileName + DATE_TIME_FORMAT.format(new Date());
   }

   private void prune(File dir, int filesToKeep) {
      ExtensionFileFilter fileFilter = new ExtensionFileFilter();
      fileFilter.addExtension(FILE_EXTENSION);
      File[] logs = dir.listFiles(fileFilter);
      // Nothing is deleted while the count is at or below the limit.
      if (logs.length > filesToKeep) {
         List<File> fileList = Arrays.asList(logs);
         Collections.sort(fileList, new FileLastModifiedComparator());
         Collections.reverse(fileList); // now lastmodified from newest->oldest
         // delete old files
         List<File> deleteList = fileList.subList(filesToKeep, fileList.size());
         // Example: with 7 logs and filesToKeep 5, indices 0-4 (the newest five) stay and indices
         // 5 and 6 are deleted.
         for (File f : deleteList) {
            f.delete();
         }
      }
   }

   /**
    * Starts writing to the log file.
    */
   public void start() {
      Logger.getInstance().addOutputFile(this);
   }

   /** Writes the given log message out to this log file. */
   void write(LogMessage logMessage) {
      // Both bounds are inclusive by ordinal. The three-argument constructor passes CONSOLE as
      // max, so that file takes every level from min upward.
      if (logMessage.getLevel().ordinal() >= mMin.ordinal()
         && logMessage.getLevel().ordinal() <= mMax.ordinal()) {
         // A failed write drops this message for this file only. The writer thread and the other
         // files carry on.
         try {
            String message = logMessage.toString();
            mFileWriter.write(message);
            // With headers off the text may lack a trailing separator; adding one keeps each entry
            // on its own line.
            if (!message.endsWith(LogMessage.SEPARATOR)) {
               mFileWriter.write(LogMessage.SEPARATOR);
            }
            // Flushed per message so the file is current even if the process ends without closing
            // it.
            mFileWriter.flush();
         } catch (IOException e) {
         }
      }
   }
}
