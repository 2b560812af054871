/*
 * Checks the PBT categories that PbtClass.GetEcoClasses gives for SMILES strings. Input it cannot
 * parse must end in an Exception with one fixed message.
 */
package com.EvroVia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** PBT categories through GetEcoClasses. */
public class PbtClassTest {

  /**
   * Joins each category's name and type as "name/type", so one list comparison checks both fields
   * and their order.
   */
  private static List<String> names(String smiles) throws Exception {
    List<String> names = new ArrayList<String>();
    for (Category c : PbtClass.GetEcoClasses(smiles)) {
      names.add(c.getName() + "/" + c.getType());
    }
    return names;
  }

  @Test
  public void categoriesFollowTheStructure() throws Exception {
    assertEquals(Arrays.asList("Diisocyanates/Human Health"), names("O=C=NCCCCCCN=C=O"));
    assertEquals(Arrays.asList("Phenols/Environmental Toxicity"), names("Oc1ccccc1"));
    assertEquals(Arrays.asList("Polynitroaromatics/Environmental Toxicity"), names("O=[N+]([O-])c1cccc(c1)[N+](=O)[O-]"));
    // One nitro group gives no category, while the two on the line above give Polynitroaromatics.
    assertEquals(Arrays.asList(), names("O=[N+]([O-])c1ccccc1"));
    assertEquals(Arrays.asList("Lanthanides or Rare Earth Metals/Environmental Toxicity"), names("CC[Gd]"));
  }

  @Test
  public void brokenInputThrows() {
    for (String bad : new String[] { "C(C", "" }) {
      try {
        PbtClass.GetEcoClasses(bad);
        // fail throws an AssertionError, which is no Exception, so it escapes the catch and a
        // string that does not throw fails the test.
        fail(bad);
      } catch (Exception e) {
        assertEquals("Error calculating Eco", e.getMessage());
      }
    }
  }
}
