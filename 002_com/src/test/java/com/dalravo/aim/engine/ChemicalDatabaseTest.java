/*
 * Builds a ChemicalDatabase over eight chemicals and asks findAnalogs for the CAS numbers found
 * for a target. An analog needs the target's ring notation and the same set of fragment names.
 * Ignore lists and remap groups widen that match.
 */
package com.dalravo.aim.engine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The analog search rules: the same fragment set and ring, made wider by ignore lists and remap groups. */
public class ChemicalDatabaseTest {

	/**
	 * Every test chemical gets the same one-atom SMILES, so only the ring and the fragments set
	 * the chemicals apart.
	 */
	private static ChemicalDetail chem(int cas, String ring, String... fragments) {
		ChemicalDetail c = new ChemicalDetail();
		c.setCASNumber(cas);
		c.setRingNotation(ring);
		c.setSmilesNotation("C");
		for (String f : fragments) {
			c.addFragment(f);
		}
		return c;
	}

	/**
	 * Chemicals 1 and 2 share a fragment set, 3 lacks "1", 4 adds "2" and "48X", 5 has ring "1a",
	 * 6 and 7 differ only in "12" against "16", and 8 adds "2".
	 */
	private static final ArrayList<ChemicalDetail> DATA = new ArrayList<ChemicalDetail>(Arrays.asList(
			chem(1, "NA", "0", "1", "7"), chem(2, "NA", "0", "1", "7"), chem(3, "NA", "0", "7"),
			chem(4, "NA", "0", "1", "2", "7", "48X"), chem(5, "1a", "0", "1", "7"),
			chem(6, "NA", "0", "1", "12"), chem(7, "NA", "0", "1", "16"), chem(8, "NA", "0", "1", "2", "7")));

	private static List<Integer> analogs(ChemicalDetail target, ArrayList<ArrayList<String>> map, ArrayList<String> ignore) throws Exception {
		List<Integer> found = new ArrayList<Integer>();
		for (ChemicalDetail analog : new ChemicalDatabase(DATA, map, ignore).findAnalogs(target)) {
			found.add(analog.getCASNumber());
		}
		return found;
	}

	@Test
	public void analogsHaveExactlyTheFragmentSetAndTheRing() throws Exception {
		// Fragment order does not count. The target 7,1,0 finds 1 and 2, but not 3 (it lacks "1"),
		// not 5 (other ring) and not 8 (extra "2").
		assertEquals(Arrays.asList(1, 2), analogs(chem(0, "NA", "7", "1", "0"), null, null));
		assertEquals(Arrays.asList(5), analogs(chem(0, "1a", "0", "1", "7"), null, null));
		// A target with fewer fragments finds nothing, since 3 has "0" and "7", not "1" and "7".
		assertEquals(Arrays.asList(), analogs(chem(0, "NA", "1", "7"), null, null));
		assertEquals(Arrays.asList(), analogs(chem(0, "6K", "0", "1", "7"), null, null));
	}

	@Test
	public void anIgnoredNamePartMakesItsFragmentsOptional() throws Exception {
		assertEquals(Arrays.asList(8), analogs(chem(0, "NA", "0", "1", "2", "7"), null, null));
		// With "X" ignored, chemical 4's extra "48X" no longer has to match, so 4 joins 8.
		assertEquals(Arrays.asList(4, 8), analogs(chem(0, "NA", "0", "1", "2", "7"), null, new ArrayList<String>(Arrays.asList("X"))));
	}

	@Test
	public void aRemapGroupMakesItsMembersEquivalent() throws Exception {
		ArrayList<ArrayList<String>> halogens = new ArrayList<ArrayList<String>>();
		halogens.add(new ArrayList<String>(Arrays.asList("12", "16")));
		assertEquals(Arrays.asList(6), analogs(chem(0, "NA", "0", "1", "12"), null, null));
		// The group {"12","16"} makes chemical 7's "16" stand for the target's "12", so 7 is found
		// beside 6.
		assertEquals(Arrays.asList(6, 7), analogs(chem(0, "NA", "0", "1", "12"), halogens, null));
	}

	@Test
	public void anAnalogCarriesItsOwnFragmentNames() throws Exception {
		ChemicalDatabase db = new ChemicalDatabase(DATA, null, null);
		// Only chemical 4 has "48X", so it is the first result. The check shows the analog's own
		// fragments come back.
		ChemicalDetail found = db.findAnalogs(chem(0, "NA", "0", "1", "2", "7", "48X")).get(0);
		// The list is sorted first, because the order of getFragments is not what the test checks.
		assertEquals(Arrays.asList("0", "1", "2", "48X", "7"), sorted(found.getFragments()));
		assertEquals("NA", found.getRingNotation());
	}

	@Test
	public void aChemicalIsFoundByItsName() throws Exception {
		ArrayList<ChemicalDetail> data = new ArrayList<ChemicalDetail>(DATA);
		ChemicalDetail ethanol = chem(64175, "NA", "0", "1", "7");
		ethanol.setName("Ethanol");
		data.add(ethanol);
		ChemicalDatabase db = new ChemicalDatabase(data, null, null);
		// The chemical found by name reports its CAS number, 64175, as its id; an unknown name
		// gives null.
		assertEquals(64175, db.getChemicalByName("Ethanol").getChemID());
		assertEquals(null, db.getChemicalByName("Methanol"));
	}

	private static List<String> sorted(List<String> names) {
		List<String> copy = new ArrayList<String>(names);
		java.util.Collections.sort(copy);
		return copy;
	}
}
