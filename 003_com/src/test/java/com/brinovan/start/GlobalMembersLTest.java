/*
 * Checks GlobalMembersL.legal, which rewrites SMILES codes in a float array in place: the codes it
 * writes, the szBrackets rows and element indexes it leaves, and the error codes it sets. Through
 * AimFrags it also checks that outsml gives the input back and that the weights match.
 */
package com.brinovan.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The check-and-encode step: its codes, its element table, its errors and its inverse. */
public class GlobalMembersLTest {

  /**
   * Builds legal's input: 370 slots, the first 363 holding the characters and then spaces (32),
   * the end marker legal stops at; slots from 363 on stay 0.
   */
  private static float[] codes(String smiles) {
    float[] x = new float[370];
    for (int i = 0; i < 363; i++) {
      x[i] = i < smiles.length() ? smiles.charAt(i) : 32;
    }
    return x;
  }

  private static int[] legal(String smiles, int[] nError) {
    float[] x = codes(smiles);
    int n = GlobalMembersL.legal(x, nError);
    int[] out = new int[n];
    for (int i = 0; i < n; i++) {
      out[i] = (int) x[i];
    }
    // legal pads the slots after the last code with spaces, so the one after the count must be 32.
    assertEquals(32, (int) x[n]);
    return out;
  }

  private static int[] legal(String smiles) {
    int[] nError = new int[4];
    int[] out = legal(smiles, nError);
    assertEquals(smiles, 0, nError[0]);
    return out;
  }

  @Test
  public void twoLetterElementsGetTheirCodePairs() {
    assertArrayEquals(new int[] { 'C', 'L', 'C', 'B', 'r' }, legal("ClCBr"));
    assertArrayEquals(new int[] { 'C', 'O', 'M', 'a' }, legal("CO[Na]"));
    assertArrayEquals(new int[] { 'C', 'J', 'i', 'G', 'g', 'S', 'i', 'S', 'e', 's', 'e' }, legal("C[Li][Hg][Si][Se][se]"));
    // The s after C is in "bcnops", so legal reads it as an aromatic s and does not join it into a
    // two-letter symbol.
    assertArrayEquals(new int[] { 'C', 's', 'c' }, legal("Csc")); // aromatic s and c, not Cs or Sc
  }

  @Test
  public void bracketedElementsDropChargesHydrogensAndIsotopes() {
    assertArrayEquals(new int[] { 'N', 'C', 'C', 'O', 'K' }, legal("[NH4+]C[13CH2-]O[K+]"));
    assertArrayEquals(new int[] { 29, 30, 31, 33, 36, 38, 39, 42, 44, 34 }, legal("[Sn][Sb][Ca][Ge][Pt][Au][Al][As][Pb]B"));
    assertArrayEquals(new int[] { 'C', 28, '(', 'C', ')', 28 }, legal("C[Cu+2](C)[Gd]"));
    assertEquals(2, GlobalMembersL.ElementNum);
    assertEquals("Cu", new String(GlobalMembersL.szBrackets[0]).trim().replace("\0", ""));
    assertEquals(60, GlobalMembersL.ElementFind2("Gd".toCharArray()));
    float[] x = codes("C[Cu+2](C)[Gd]");
    GlobalMembersL.legal(x, new int[4]);
    // ElementFind counts the 28s in x[0..i]: index 1 holds the first, which is row 0, "Cu",
    // element 18. Index 5 holds the second, row 1, "Gd", element 60.
    assertEquals(18, GlobalMembersL.ElementFind(x, 1));
    assertEquals(60, GlobalMembersL.ElementFind(x, 5));
  }

  @Test
  public void badInputIsRejectedWithAnErrorCode() {
    // Each fails in its own way: empty input, a '$' or '.' outside the allowed set, the lowercase
    // x after a bracket's symbol, a bracket left open, and a ']' with no bracket open.
    for (String bad : new String[] { "", "C$C", "C.C", "CC[Xx]", "C[C", "C[C+]]Q" }) {
      int[] nError = new int[4];
      legal(bad, nError);
      assertNotEquals(bad, 0, nError[0]);
    }
  }

  @Test
  public void smloutGivesTheInputBackAndWeightsAddUp() {
    String[] smiles = { "CC[Gd]", "ClC(Cl)Cl", "CC[Hg]Cl", "c1cc[se]c1", "C[Si](C)(C)C", "CC(=O)O[Na]",
        "Cl[Pt]Cl", "C%10CC%10", "O[Al](O)O", "B(O)(O)O" };
    String[] weights = { "186.31", "119.38", "265.11", "131.04", "88.23", "82.03", "265.99", "42.08", "78.00", "61.83" };
    for (int i = 0; i < smiles.length; i++) {
      String result = AimFrags.GetAimFragments(smiles[i]);
      // The test expects outsml to hold the input SMILES, ended by a NUL, once GetAimFragments has
      // run.
      char[] out = GlobalMembersLogkow2.outsml;
      int n = 0;
      while (out[n] != 0) {
        n++;
      }
      assertEquals(smiles[i], new String(out, 0, n));
      assertEquals(smiles[i], weights[i], result.substring(0, result.indexOf(';')));
    }
  }
}
