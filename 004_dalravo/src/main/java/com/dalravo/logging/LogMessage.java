package com.dalravo.logging;

import java.text.SimpleDateFormat;

/**
 * Represents an output log message.
 * 
 * The format of a log entry is: <br/>
 * <code>
 *             +DATE|SEVERITY|THREADID|THREADNAME[|ATTRIBUTE...]<br/>
 *             &nbsp;&nbsp;MESSAGE TEXT LINE 1<br/>
 *             &nbsp;&nbsp;MESSAGE TEXT LINE N<br/>
 * </code>
 */
public class LogMessage {
   /** the line separator for log message entries */
   public final static String SEPARATOR = System.getProperty("line.separator");
   private final static SimpleDateFormat mDateFormat = new SimpleDateFormat(
      "yyyy/MM/dd HH:mm:ss:SSS");
   private final static char mDelimeter = '|';
   /**
    * Loading this class creates the Logger singleton, which redirects System.out and System.err.
    */
   private final static Logger mLogger = Logger.getInstance();
   private static boolean sHeadersEnabled;

   private final Level mLevel;
   private final StringBuilder mBuffer;
   private String mMessage;
   private Throwable mThrowable;

   // headers can be switched off with the system property log.headers=off
   static {
      sHeadersEnabled = true;
      // Only "off", in any case, disables headers; any other value leaves them on.
      String logHeaders = System.getProperty("log.headers", "on");
      if (logHeaders.equalsIgnoreCase("off")) {
         sHeadersEnabled = false;
      }
   }

   /**
    * Timestamp and thread are captured at construction, not when write() runs. A message built
    * early and written later carries its creation time and thread.
    */
   private LogMessage(Level level) {
      long currentTime = System.currentTimeMillis();
      Thread thread = Thread.currentThread();
      mLevel = level;
      mBuffer = new StringBuilder();
      if (sHeadersEnabled) {
         mBuffer.append("+");
         // SimpleDateFormat is not thread-safe and messages are built on many threads, so the
         // shared instance is locked while formatting.
         synchronized (mDateFormat) {
            mBuffer.append(mDateFormat.format(currentTime));
         }
         mBuffer.append(mDelimeter);
         mBuffer.append(mLevel);
         mBuffer.append(mDelimeter);
         mBuffer.append(thread.getId());
         mBuffer.append(mDelimeter);
         mBuffer.append(thread.getName());
      }
   }

   /**
    * Constructor.
    * 
    * @param level
    *           the severity level of the log message
    * @param message
    *           the message to write to the log
    */
   public LogMessage(Level level, String message) {
      this(level);
      mMessage = message;
   }

   /**
    * Constructor.
    * 
    * @param level
    *           the severity level of the log message
    * @param throwable
    *           Throwable instance whose stack trace will be written to the log
    */
   public LogMessage(Level level, Throwable throwable) {
      this(level);
      mThrowable = throwable;
   }

   /**
    * Constructor.
    * 
    * @param level
    *           the severity level of the log message
    * @param message
    *           the message to write to the log
    * @param throwable
    *           Throwable instance whose stack trace will be written to the log
    *           after the given message
    */
   public LogMessage(Level level, String message, Throwable throwable) {
      this(level);
      mMessage = message;
      mThrowable = throwable;
   }

   /**
    * Convenience method to enable/disable headers on log messages.
    * 
    * @param enabled
    *           true to enable headers (default value), false to disable
    *           headers.
    */
   public static void setHeadersEnabled(boolean enabled) {
      LogMessage.sHeadersEnabled = enabled;
   }

   Level getLevel() {
      return mLevel;
   }

   /** Adds a String attribute to the log message. */
   public void addAttribute(String attribute) {
      // The assert only runs with assertions enabled; otherwise a null appends the text "null".
      // Attributes must be added before write(), which appends the body after the header line.
      assert (attribute != null);
      mBuffer.append(mDelimeter);
      mBuffer.append(attribute);
   }

   /** Adds a long attribute to the log message. */
   public void addAttribute(long attribute) {
      addAttribute(Long.toString(attribute));
   }

   /** Adds an integer attribute to the log message. */
   public void addAttribute(int attribute) {
      addAttribute(Integer.toString(attribute));
   }

   /** Adds a short attribute to the log message. */
   public void addAttribute(short attribute) {
      addAttribute(Short.toString(attribute));
   }

   /** Adds a float attribute to the log message. */
   public void addAttribute(float attribute) {
      addAttribute(Float.toString(attribute));
   }

   /** Adds a double attribute to the log message. */
   public void addAttribute(double attribute) {
      addAttribute(Double.toString(attribute));
   }

   /** Adds a boolean attribute to the log message. */
   public void addAttribute(boolean attribute) {
      addAttribute(Boolean.toString(attribute));
   }

   /**
    * Cause this log message to be written to the application log files.
    */
   public void write() {
      // Ends the header line. With headers off nothing separates entries here; LogFile adds a
      // trailing separator when one is missing.
      if (sHeadersEnabled) {
         mBuffer.append(SEPARATOR);
      }
      if (mMessage != null) {
         // The two-space indent sets body lines apart from the "+" header line. Only the first
         // line of a multi-line message is indented.
         mBuffer.append("  ");
         mBuffer.append(mMessage);
         if (!mMessage.endsWith(SEPARATOR) && sHeadersEnabled) {
            mBuffer.append(SEPARATOR);
         }
      }
      if (mThrowable != null) {
         StackTraceElement stack[] = mThrowable.getStackTrace();
         mBuffer.append("  ");
         // Throwable.toString() gives the class name and, if present, its message.
         mBuffer.append(mThrowable);
         mBuffer.append(SEPARATOR);
         for (int i = 0; i < stack.length; i++) {
            mBuffer.append("    ");
            mBuffer.append(stack[i].toString());
            mBuffer.append(SEPARATOR);
         }
         Throwable cause = mThrowable.getCause();
         if (cause != null) {
            appendCause(mBuffer, mThrowable, cause);
         }
      }
      // Each call appends the body again and queues the message again, so write() is meant to be
      // called once per instance.
      mLogger.log(this);
   }

   @Override
   public String toString() {
      return mBuffer.toString();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.ERROR,
    * message).write()</code>
    */
   public final static void error(String message) {
      new LogMessage(Level.ERROR, message).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.ERROR, message,
    * nested).write()</code>
    */
   public final static void error(String message, Throwable nested) {
      new LogMessage(Level.ERROR, message, nested).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.WARNING,
    * message).write()</code>
    */
   public final static void warning(String message) {
      new LogMessage(Level.WARNING, message).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.WARNING, message,
    * nested).write()</code>
    */
   public final static void warning(String message, Throwable nested) {
      new LogMessage(Level.WARNING, message, nested).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.INFO,
    * message).write()</code>
    */
   public final static void info(String message) {
      new LogMessage(Level.INFO, message).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.INFO, message,
    * nested).write()</code>
    */
   public final static void info(String message, Throwable nested) {
      new LogMessage(Level.INFO, message, nested).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.DEBUG,
    * message).write()</code>
    */
   public final static void debug(String message) {
      new LogMessage(Level.DEBUG, message).write();
   }

   /**
    * Convenience method for <code>new LogMessage(Level.DEBUG, message,
    * nested).write()</code>
    */
   public final static void debug(String message, Throwable nested) {
      new LogMessage(Level.DEBUG, message, nested).write();
   }

   /**
    * Mirrors Throwable.printStackTrace(): frames the cause shares with its enclosing throwable,
    * matched from the bottom, are folded into "... N more". Example: the cause has 10 frames, root
    * has 8, and the last 6 match. m ends at 3, frames 0-3 are printed, and framesInCommon is 10 -
    * 1 - 3 = 6.
    */
   private static void appendCause(StringBuilder b, Throwable root,
      Throwable cause) {
      StackTraceElement trace[] = cause.getStackTrace();
      StackTraceElement causedTrace[] = root.getStackTrace();
      int m = trace.length - 1;
      int n = causedTrace.length - 1;
      while (m >= 0 && n >= 0 && trace[m].equals(causedTrace[n])) {
         m--;
         n--;
      }
      int framesInCommon = trace.length - 1 - m;
      b.append("  Caused by: " + cause);
      b.append(SEPARATOR);
      for (int i = 0; i <= m; i++) {
         b.append("    ");
         b.append(trace[i].toString());
         b.append(SEPARATOR);
      }
      if (framesInCommon != 0) {
         b.append("    ... " + framesInCommon + " more");
         b.append(SEPARATOR);
      }
      Throwable nextCause = cause.getCause();
      if (nextCause != null) {
         // Each cause is compared with its direct enclosing throwable, not with the root.
         appendCause(b, cause, nextCause);
      }
   }
}
