/*
 * Starts each command-line driver in a child JVM rooted at an empty temporary folder and checks
 * its printed output and exit code. run builds the java command from the current JVM and
 * classpath, merges stderr into stdout and fails when the exit code is not 0. The phone-book tests
 * chain drivers in one folder: BuildPhoneBook creates PHONEBOOK_DB, and mdRebuild and dbDelete
 * then work on it.
 */
package Hpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each command-line driver of the object database as the README does: its own JVM, an empty
 * working directory, no arguments unless the tool takes them.
 */
public class DriversTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns everything the child printed, so the tests can look for marker lines in it.
	 */
	static String run(File dir, String mainClass, String... args) throws Exception {
		// Under Surefire the test classpath is read from surefire.test.class.path; outside
		// Surefire java.class.path is used instead.
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				mainClass));
		cmd.addAll(Arrays.asList(args));
		// Merging stderr into stdout lets one stream be read to its end, so the child never blocks
		// on a full error pipe.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		// The output serves as the failure message, so a nonzero exit shows what the driver
		// printed.
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	private static int count(String text, String part) {
		int n = 0;
		// The search restarts one character past each match, so overlapping matches are counted
		// too.
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1))
			n++;
		return n;
	}

	@Test
	public void hpfTestReadsBothObjectsBackWhole() throws Exception {
		String out = run(tmp.getRoot(), "Hpf.HpfTest");
		// Only the text between the read-back marker and "Now write" is checked, so each object
		// string must appear exactly once in that span.
		String readBack = out.substring(out.indexOf("first object as read from RAOF"), out.indexOf("Now write"));
		assertEquals(1, count(readBack, "myString: Yo!first test!\n"));
		assertEquals(1, count(readBack, "myString: The very next test?\n"));
		assertTrue(out.contains("Caught Serialization exception as expected"));
	}

	@Test
	public void ccTestRunsItsConcurrencyScenarios() throws Exception {
		String out = run(tmp.getRoot(), "Hpf.Test.CCTest");
		assertTrue(out.contains("Caught TransException as expected"));
		assertTrue(out.contains("ALL TESTS COMPLETED"));
		assertTrue(new File(tmp.getRoot(), "CCTEST_DB").isDirectory());
	}

	@Test
	public void hcodeTestBuildsAndQueriesItsHGtrees() throws Exception {
		String out = run(tmp.getRoot(), "IxneRen.test.HcodeTest");
		assertTrue(out.contains("All points inserted and found by regular and HpfMBI-based range queries"));
		assertTrue(out.contains("All tests completed"));
		assertFalse(out.contains("not found"));
		assertFalse(out.contains("ERROR"));
	}

	@Test
	public void qsfBtreeTestFindsWhatItInserts() throws Exception {
		String out = run(tmp.getRoot(), "MelveRix.test.QSFBtreeTest");
		assertTrue(out.contains("All tests completed"));
		assertFalse(out.contains("not found"));
		assertFalse(out.contains("wrong"));
	}

	@Test
	public void btreeTestFindsWhatItInserts() throws Exception {
		String out = run(tmp.getRoot(), "Zalritix.test.BtreeTest");
		assertTrue(out.contains("All tests completed"));
		assertFalse(out.contains("not found"));
		assertFalse(out.contains("wrong"));
	}

	@Test
	public void phoneBookThenRebuildThenDelete() throws Exception {
		File dir = tmp.getRoot();
		String out = run(dir, "Zalritix.test.BuildPhoneBook");
		assertTrue(out.contains("Search for Adrian Corwin returned Corwin    , Adrian      phone: 5555550100"));
		assertTrue(out.contains("returned 5 matches"));

		// mdRebuild takes the directory as its argument and must list exactly PHONEBOOK_DB.
		out = run(dir, "Hpf.Test.mdRebuild", dir.getPath());
		assertTrue(out.contains("Updated metadata shows following databases:\n  PHONEBOOK_DB\n"));

		out = run(dir, "Hpf.Test.dbDelete", dir.getPath(), "PHONEBOOK_DB");
		assertTrue(out, out.contains("Deleted database PHONEBOOK_DB"));
		assertFalse(new File(dir, "PHONEBOOK_DB").exists());
		// A second delete of the same database must still exit 0 and report that it is missing.
		out = run(dir, "Hpf.Test.dbDelete", dir.getPath(), "PHONEBOOK_DB");
		assertTrue(out.contains("does not exist there"));
	}

	@Test
	public void dbDeleteTakesAnEmptyPathForTheWorkingFolder() throws Exception {
		File dir = tmp.getRoot();
		run(dir, "Zalritix.test.BuildPhoneBook");
		// An empty string as the path makes dbDelete use the working folder, which run has set to
		// dir.
		String out = run(dir, "Hpf.Test.dbDelete", "", "PHONEBOOK_DB");
		assertTrue(out, out.contains("Deleted database PHONEBOOK_DB"));
		assertFalse(new File(dir, "PHONEBOOK_DB").exists());
	}
}
