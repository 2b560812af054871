/*
 * Checks Metabol.GetMetabolites, which lists the names of the groups it finds in a SMILES string.
 * Each category is tried on a chemical with its group and on a near one that must not report it.
 * Input that cannot be parsed throws, and the element counts in GlobalMembersMW.HoldElements come
 * from the last call alone.
 */
package com.melvivik.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Metabolite categories: each one on a chemical that has its group and on a near one that has not. */
public class MetabolTest {

  /**
   * Makes two calls: the category must be in the first list and missing from the second.
   */
  private static void has(String category, String smiles, String near) throws Exception {
    assertTrue(smiles, Metabol.GetMetabolites(smiles).contains(category));
    assertFalse(near, Metabol.GetMetabolites(near).contains(category));
  }

  @Test
  public void mainPrintsTheEsterOfItsSample() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      Metabol.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    // main prints one line for its sample, and the space after Ester is part of it.
    assertEquals("Ester " + System.lineSeparator(), printed.toString());
  }

  @Test
  public void oxygenGroups() throws Exception {
    has("Ester", "CC(=O)OC", "CC(=O)O");
    has("Acetal", "CC(OC)OC", "COCCOC");
    // Isopropanol has its OH on a carbon with two carbon neighbours, so it must not count as a
    // primary alcohol.
    has("Primary alcohol", "CCO", "CC(C)O");
    has("Acid anhydride", "CC(=O)OC(C)=O", "CC(=O)OC");
    has("Maleic anhydride", "O=C1OC(=O)C=C1", "O=C1CCC(=O)O1");
    has("Peroxides", "CC(C)(C)OOC(C)(C)C", "CC(C)(C)OC(C)(C)C");
    has("Epoxide", "C1CO1", "C1COC1");
    has("Alkoxysilanes", "CO[Si](OC)(OC)OC", "C[Si](C)(C)C");
  }

  @Test
  public void unsaturatedGroups() throws Exception {
    has("Acrylate", "C=CC(=O)OC", "CCC(=O)OC");
    has("Alpha/beta unsaturated aldehyde", "C=CC=O", "CCC=O");
    has("Terminal double bond", "CCCCC=C", "CCCC=CC");
  }

  @Test
  public void halogenGroups() throws Exception {
    has("Acid halide", "CC(=O)Cl", "CC(=O)CCl");
    has("Sulfonyl halide", "O=S(=O)(Cl)c1ccccc1", "O=S(=O)(O)c1ccccc1");
    has("Alkyl halide", "CCCl", "Clc1ccccc1");
    has("2-Halopyridine", "Clc1ccccn1", "Clc1cccnc1");
    has("Halosilanes", "C[Si](C)(C)Cl", "C[Si](C)(C)OC");
  }

  @Test
  public void nitrogenGroups() throws Exception {
    has("Aromatic azo", "c1ccc(cc1)N=Nc1ccccc1", "c1ccc(cc1)NNc1ccccc1");
    has("Aromatic nitro", "O=[N+]([O-])c1ccccc1", "Nc1ccccc1");
    has("Oxime", "CC(C)=NO", "CC(C)=O");
    // Oxime is tried twice, on a ketone oxime and on an aldehyde oxime, each against a near
    // chemical with no N-O bond.
    has("Oxime", "CC=NO", "CC=NC");
    has("Isocyanate", "CCN=C=O", "CCNC=O");
    has("Aliphatic aldehyde", "CC=O", "CC(C)=O");
  }

  @Test
  public void aChemicalWithNoGroupGivesNone() throws Exception {
    assertEquals(Arrays.asList(), Metabol.GetMetabolites("c1ccccc1"));
  }

  @Test
  public void singleHalogensAndBrokenInput() throws Exception {
    // A lone halogen symbol must parse and give an empty list, not an Exception.
    for (String halogen : new String[] { "Cl", "Br", "F", "I" }) {
      List<String> none = Metabol.GetMetabolites(halogen);
      assertEquals(halogen, Arrays.asList(), none);
    }
    for (String broken : new String[] { "C(C", "" }) {
      try {
        Metabol.GetMetabolites(broken);
        // fail throws an AssertionError, which this catch of Exception does not take, so input
        // that does not throw fails the test.
        fail(broken);
      } catch (Exception expected) {
      }
    }
  }

  @Test
  public void theElementCountsAreTheLastChemicalsAlone() throws Exception {
    Metabol.GetMetabolites("CC[Fe]CC");
    // ElementFind2 stops at the NUL, so "Fe\0" finds Fe, row 17, where HoldElements must count one
    // iron atom.
    assertEquals(1, GlobalMembersMW.HoldElements[GlobalMembersL.ElementFind2("Fe\0".toCharArray())]);
    Metabol.GetMetabolites("CCO");
    // After a chemical without Fe all counts sum to 0, so the counts are reset on each call and do
    // not add up.
    assertEquals(0, Arrays.stream(GlobalMembersMW.HoldElements).sum());
  }
}
