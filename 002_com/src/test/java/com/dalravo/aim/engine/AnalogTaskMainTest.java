/*
 * Runs AnalogTask's main in its own JVM from a copy of the home folder and checks that exactly one
 * XML report and one PDF report appear under output. The XML must name formaldehyde.
 */
package com.dalravo.aim.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.TestHome;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** AnalogTask.main, the debug run for formaldehyde, as the README starts it. */
public class AnalogTaskMainTest {
	@Test
	public void theDebugRunWritesItsXmlAndReportUnderTheHomeOutputFolder() throws Exception {
		File home = TestHome.load();
		// The home's config folder goes first on the child's classpath, so that copy's settings
		// files are the ones loaded.
		Process p = TestHome.start(home, new File(home, "config").getPath(), AnalogTask.class.getName());
		String out = new String(p.getInputStream().readAllBytes());
		// The child gets up to 120 seconds; exitValue is read only after waitFor has returned
		// true.
		assertTrue(p.waitFor(120, TimeUnit.SECONDS));
		assertEquals(out, 0, p.exitValue());
		File[] xml = new File(home, "output").listFiles((d, n) -> n.startsWith("50000_") && n.endsWith(".xml"));
		assertEquals(out, 1, xml.length);
		assertTrue(new String(Files.readAllBytes(xml[0].toPath())).contains("<name>Formaldehyde</name>"));
		assertEquals(1, new File(home, "output").listFiles((d, n) -> n.startsWith("50000_") && n.endsWith(".pdf")).length);
	}
}
