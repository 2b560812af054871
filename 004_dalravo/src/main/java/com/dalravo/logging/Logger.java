/*
 * Holds one Logger, created when the class loads; its constructor routes System.out and System.err
 * through LoggerOutputStream and installs an uncaught-exception handler. log prints qualifying
 * messages to the console at once and queues every non-empty message, while start launches one
 * background thread that takes queued messages and hands each to every registered LogFile, which
 * applies its own level range. Messages logged before start stay in the queue until the writer
 * runs.
 */
package com.dalravo.logging;

import com.dalravo.util.BlockingQueue;

import java.io.PrintStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The singleton logging class.
 * 
 */
public class Logger {
   private final static Logger mInstance = new Logger();
   private final BlockingQueue<LogMessage> mMessageQueue;
   private boolean mConsoleEnabled = true;
   private Level mConsoleThreshold = Level.INFO;
   private final List<LogFile> mFileList;
   private LogWriter mLogWriter;
   private final PrintStream mConsolePrintStream;

   private Logger() {
      mMessageQueue = new BlockingQueue<LogMessage>();
      mFileList = Collections.synchronizedList(new LinkedList<LogFile>());
      // Captured before System.setOut replaces it, so console printing goes to the original
      // standard output and not to the redirected stream.
      mConsolePrintStream = System.out;
      System.setOut(new PrintStream(new LoggerOutputStream(true)));
      System.setErr(new PrintStream(new LoggerOutputStream(true)));
      Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger());       
   }

   /** Returns a reference to the Logger instance. */
   public static Logger getInstance() {
      return mInstance;
   }

   /** Logs the given LogMessage to the output streams. */
   void log(LogMessage logMessage) {
      assert (logMessage != null);
      // An empty buffer, such as headers off and no text, is dropped from both console and files.
      if (logMessage.toString().length() > 0) {
         // Compared by ordinal: with threshold INFO, levels INFO, WARNING, ERROR and CONSOLE
         // print, while DEBUG does not.
         if (mConsoleEnabled
            && logMessage.getLevel().ordinal() >= mConsoleThreshold.ordinal()) {
            mConsolePrintStream.println(logMessage.toString());
         }
         mMessageQueue.enqueue(logMessage);
      }
   }

   /**
    * Sets the severity threshold for the console output. Messages >= the
    * severity level threshold are printed on the console.
    */
   public void setConsoleThreshold(Level level) {
      mConsoleThreshold = level;
   }

   /** Enables console output (on by default). */
   public void enableConsole() {
      mConsoleEnabled = true;
   }

   /** Disables console output. */
   public void disableConsole() {
      mConsoleEnabled = false;
   }

   void addOutputFile(LogFile logFile) {
      mFileList.add(logFile);
   }

   /** Starts the asynchronous message logger. */
   public synchronized void start() {
      // Synchronized check-and-create, so repeated calls start only one writer thread.
      if (mLogWriter == null) {
         mLogWriter = new LogWriter();
         // A daemon thread does not keep the JVM alive, so messages still queued at exit may never
         // reach the files.
         mLogWriter.setDaemon(true);
         mLogWriter.setPriority(Thread.MIN_PRIORITY);
         mLogWriter.start();
      }
   }

   private class LogWriter extends Thread {
      public LogWriter() {
         super("Log Writer");
      }

      @Override
      public void run() {
         while (true) {
            LogMessage logMessage = mMessageQueue.dequeue();
            // Iterating a synchronized list requires holding its lock; addOutputFile waits until
            // the loop finishes.
            synchronized (mFileList) {
               for (LogFile logFile : mFileList) {
                  logFile.write(logMessage);
               }
            }
         }
      }
   }

   private class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
      @Override
      public void uncaughtException(Thread t, Throwable e) {
         new LogMessage(Level.ERROR, "Uncaught Exception in thread \""
            + t.getName() + "\"", e).write();
      }
   }
}
