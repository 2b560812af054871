/*
 * Checks SmilesMatch.GetSmilesMatch, which gives 1 when two SMILES strings describe one structure,
 * 0 when they differ and -1 when either cannot be read. It also checks the match keys that
 * CheckSmiMatch.TestSmilesForMatch builds.
 */
package com.gallatia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The same-structure test through its public calls. */
public class SmilesMatchTest {

  @Test
  public void oneStructureWrittenTwoWaysMatches() {
    assertEquals(1, SmilesMatch.GetSmilesMatch("OCC", "CCO"));
    assertEquals(1, SmilesMatch.GetSmilesMatch("c1ccccc1O", "Oc1ccccc1"));
    assertEquals(1, SmilesMatch.GetSmilesMatch("c1cc[nH]c1", "[nH]1cccc1"));
    assertEquals(0, SmilesMatch.GetSmilesMatch("CCO", "CCCO"));
    assertEquals(-1, SmilesMatch.GetSmilesMatch("C(C", "CC"));
    assertEquals(-1, SmilesMatch.GetSmilesMatch("", "CC"));
  }

  @Test
  public void theMatchKeyNamesTheStructure() {
    assertEquals("21E", CheckSmiMatch.TestSmilesForMatch("OCC"));
    assertEquals("Bz{E}", CheckSmiMatch.TestSmilesForMatch("c1ccccc1O"));
    assertEquals("[Gd]", CheckSmiMatch.TestSmilesForMatch("[Gd+3]"));
    // A character outside the SMILES set gives the key "Error".
    assertEquals("Error", CheckSmiMatch.TestSmilesForMatch("C$"));
  }

  @Test
  public void mainComparesItsTwoSamples() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      SmilesMatch.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    // Only the end of main's output is checked; System.lineSeparator() keeps the check right on
    // any platform.
    assertTrue(printed.toString(), printed.toString().endsWith("Stat: 0" + System.lineSeparator()));
  }

  @Test
  public void anExplicitHydrogenFirstIsRemovedLikeAnyOther() {
    assertEquals(1, SmilesMatch.GetSmilesMatch("HOCC", "OCC"));
    // A leading H is dropped even before an aromatic n, so each form matches its form without it.
    assertEquals(1, SmilesMatch.GetSmilesMatch("Hn1cccc1", "c1cc[nH]c1"));
  }
}
