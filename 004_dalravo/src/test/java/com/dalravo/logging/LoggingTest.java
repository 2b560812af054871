/*
 * One Logger serves the whole class: it is started once, after System.out already points at a
 * buffer, and that buffer becomes the console the tests read. Each test attaches a LogFile in a
 * folder of its own, writes through LogMessage or System.out and System.err, and polls the file
 * until the last line written appears.
 */
package com.dalravo.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Sets up logging as the AIM program does (Logger started, a LogFile attached, the console on with
 * a threshold) and checks where messages and printed lines land.
 */
public class LoggingTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /** The console the Logger keeps before it takes over System.out and System.err. */
   private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

   @BeforeClass
   public static void captureConsole() {
      // System.out must be replaced before start(), since the Logger keeps the stream in place
      // then as its console; autoflush sends each println to the buffer at once.
      System.setOut(new PrintStream(console, true));
      Logger.getInstance().start();
      Logger.getInstance().enableConsole();
      // With an INFO threshold, DEBUG messages reach only the log file, while printed lines at the
      // CONSOLE level still appear on the console.
      Logger.getInstance().setConsoleThreshold(Level.INFO);
   }

   private static String waitFor(File log, String text) throws Exception {
      String content = "";
      // Re-reads the whole file up to 100 times, 50 ms apart (about 5 seconds), and returns the
      // last content read, so a line that never appears fails the later checks and does not hang
      // the test.
      for (int i = 0; i < 100 && !content.contains(text); i++) {
         Thread.sleep(50);
         content = new String(Files.readAllBytes(log.toPath()));
      }
      return content;
   }

   private File onlyLog(File dir, String prefix) {
      File[] logs = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".log"));
      assertEquals(1, logs.length);
      return logs[0];
   }

   @Test
   public void logFileIsWrittenAndOldLogsArePruned() throws Exception {
      File dir = tmp.newFolder("log");
      long now = System.currentTimeMillis();
      for (int i = 1; i <= 3; i++) {
         File old = new File(dir, "old" + i + ".log");
         old.createNewFile();
         // Ages of 1, 2 and 3 hours make old1.log the newest old log and old3.log the oldest.
         old.setLastModified(now - i * 3600_000L);
      }
      new LogFile(dir.getPath() + File.separator + "aim", Level.DEBUG, 2).start();

      String[] left = dir.list();
      Arrays.sort(left);
      // With a limit of 2, only the new log and old1.log may remain; sorted by name, the aim log
      // comes first.
      assertEquals(2, left.length);
      assertEquals("old1.log", left[1]); // the newest old log stays beside the new one
      File log = onlyLog(dir, "aim");
      LogMessage.debug("a debug line");
      LogMessage.warning("a warning line");
      String content = waitFor(log, "a warning line");
      assertTrue(content.contains("|DEBUG|") && content.contains("  a debug line"));
      assertTrue(content.contains("|WARNING|") && content.contains("  a warning line"));
   }

   @Test
   public void printedLinesGoToTheLogAndTheConsoleOnce() throws Exception {
      File dir = tmp.newFolder("console");
      new LogFile(dir.getPath() + File.separator + "cap", Level.DEBUG, 0).start();
      File log = onlyLog(dir, "cap");

      // LoggerOutputStream collects bytes until '\n', so these two calls make one log line,
      // "printed to out".
      System.out.print("printed ");
      System.out.println("to out");
      System.err.println("printed to err");
      LogMessage.debug("below the console threshold");
      String content = waitFor(log, "below the console threshold");

      assertTrue(content.contains("|CONSOLE|"));
      // One hit in the file and one on the console show that each printed line is written once,
      // not twice.
      assertEquals(1, count(content, "  printed to out"));
      assertEquals(1, count(content, "  printed to err"));
      String shown = console.toString();
      assertEquals(1, count(shown, "printed to out"));
      assertEquals(1, count(shown, "printed to err"));
      assertFalse(shown.contains("below the console threshold"));
   }

   private static int count(String text, String part) {
      int n = 0;
      // Starts each search one past the last hit, so overlapping hits are counted too.
      for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
         n++;
      }
      return n;
   }
}
