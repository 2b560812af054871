package com.dalravo.logging;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * An OutputStream that writes what is printed to it into the log, one LogMessage a line. Logger
 * puts it in place of System.out and System.err, so it never writes to either of them itself.
 */
public class LoggerOutputStream extends OutputStream {
   private final Level mLevel;
   private final ByteArrayOutputStream mLine = new ByteArrayOutputStream();

   /**
    * Constructor.
    * 
    * @param console
    *           true if the stream carries console output, which is logged at the CONSOLE
    *           pseudo-level; false logs it at DEBUG
    */
   public LoggerOutputStream(boolean console) {
      mLevel = console ? Level.CONSOLE : Level.DEBUG;
   }

   @Override
   public synchronized void write(int b) {
      if (b == '\n') {
         writeLine();
      } else if (b != '\r') {
         mLine.write(b);
      }
   }

   @Override
   public synchronized void close() {
      if (mLine.size() > 0) {
         writeLine();
      }
   }

   private void writeLine() {
      String line = mLine.toString();
      mLine.reset();
      new LogMessage(mLevel, line).write();
   }
}
