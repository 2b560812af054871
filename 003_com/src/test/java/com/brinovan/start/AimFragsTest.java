/*
 * Checks the "weight;ring;fragments" strings that AimFrags.GetAimFragments returns, and the line
 * its main prints. TestAimFileRead is run in a child JVM on a file of SMILES and must write one
 * result line per input line. Input that cannot be parsed gives "Error".
 */
package com.brinovan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AIM fragments through the program's public calls and its two drivers. */
public class AimFragsTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs TestAimFileRead in a working directory of its own, as the README does. */
  public static class FileRead {
    /**
     * Gives the child JVM an entry point, so TestAimFileRead runs with the temporary folder as its
     * working directory.
     */
    public static void main(String[] args) {
      AimFrags.TestAimFileRead();
    }
  }

  @Test
  public void fragmentsCarryWeightRingAndFragmentNumbers() {
    assertEquals("46.07;NA;0,1,7", AimFrags.GetAimFragments("CCO"));
    assertEquals("94.11;1a;19,23,48X", AimFrags.GetAimFragments("Oc1ccccc1"));
    assertEquals("180.16;1a;0,19,36,40,22C,48X", AimFrags.GetAimFragments("CC(=O)Oc1ccccc1C(=O)O"));
    assertEquals("119.38;NA;2,12,48X", AimFrags.GetAimFragments("ClC(Cl)Cl"));
    assertEquals("44.05;NA;0,27", AimFrags.GetAimFragments("CC=O"));
    assertEquals("Error", AimFrags.GetAimFragments("C(C"));
  }

  @Test
  public void mainPrintsItsSample() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is swapped for a buffer to capture what main prints; the finally restores it even
    // if main throws, so later tests print normally.
    System.setOut(new PrintStream(printed));
    try {
      AimFrags.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString(), printed.toString().startsWith("302.76;1a6q;0,3,5,19,"));
  }

  @Test
  public void testAimFileReadFragmentsEachLine() throws Exception {
    File dir = tmp.getRoot();
    Files.write(new File(dir, "c:\\AimTest\\AimInput.txt").toPath(), Arrays.asList("CCO", "Oc1ccccc1", "C(C"));
    // Starts the running JVM's own java binary with the test classpath, taken from
    // surefire.test.class.path when that is set and from java.class.path otherwise; inheritIO
    // passes the child's output to the test's console.
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
        System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
        FileRead.class.getName()).directory(dir).inheritIO().start();
    assertEquals(0, p.waitFor());
    // The broken third line gives "Error" in its place, while the lines before it still get their
    // results.
    assertEquals(Arrays.asList("46.07;NA;0,1,7", "94.11;1a;19,23,48X", "Error"),
        Files.readAllLines(new File(dir, "c:\\AimTest\\AimOutput.txt").toPath()));
  }

  @Test
  public void anEmptySmilesTakesTheErrorPath() {
    assertEquals("Error", AimFrags.GetAimFragments(""));
  }

  @Test
  public void aFragmentListWithoutPlainFragmentsHasNoLeadingComma() {
    // The only fragment carries a letter suffix, and the list must not begin with a comma.
    assertEquals("63.55;NA;346C", AimFrags.GetAimFragments("[Cu+2]"));
  }

  @Test
  public void anExplicitHydrogenFirstIsRemovedLikeAnyOther() {
    assertEquals(AimFrags.GetAimFragments("OCC"), AimFrags.GetAimFragments("HOCC"));
  }
}
