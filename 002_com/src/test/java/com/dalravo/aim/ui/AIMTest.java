/*
 * Starts the program from a copy of the home folder and checks the help text, the disclaimer, the
 * main window's four tabs and the log file. A second test runs CloseWindow in a child JVM: it
 * opens the main window and sends a window-closing event. The test then checks that the window
 * ended the process with exit code 0 and removed the chemical image cache.
 */
package com.dalravo.aim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.Gui;
import com.dalravo.aim.TestHome;
import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** The program's start and exit. */
public class AIMTest {

	@Test
	public void startPrintsUsageShowsTheDisclaimerThenFourTabsAndLogs() throws Exception {
		File home = TestHome.load();
		// System.out is swapped out only around main, so the usage text is captured and the stream
		// is restored even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			AIM.main(new String[] { "-help" });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("Aim Command Line Usage:"));

		// The disclaimer is the dialog that contains a SplashPanel; the main window shows only
		// after it is closed with OK.
		JDialog disclaimer = Gui.waitForDialog(d -> Gui.find(d, SplashPanel.class, p -> true) != null);
		assertEquals("AIM - Analog Identification Methodology", disclaimer.getTitle());
		Gui.click(disclaimer, "OK");
		Gui.waitUntil(() -> findMainWindow() != null);
		JTabbedPane tabs = findMainWindow().getTabbedPane();
		assertEquals(4, tabs.getTabCount());
		assertEquals("Lookup Structure", tabs.getTitleAt(0));
		assertEquals("Draw Structure", tabs.getTitleAt(1));
		assertEquals("Advanced Options", tabs.getTitleAt(2));
		assertEquals("Report Settings", tabs.getTitleAt(3));

		// The session must write exactly one aim*.log file in the home's log folder.
		File[] logs = new File(home, "log").listFiles((dir, name) -> name.startsWith("aim") && name.endsWith(".log"));
		assertEquals(1, logs.length);
		LogMessage.info("after the start");
		// The file is polled, because the logged line may reach it after info returns.
		Gui.waitUntil(() -> new String(Files.readAllBytes(logs[0].toPath())).contains("|INFO|"));
	}

	private static MainWindow findMainWindow() {
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MainWindow && f.isShowing()) {
				return (MainWindow) f;
			}
		}
		return null;
	}

	/** Opens the main window over the home folder given and closes it as a user would. */
	public static class CloseWindow {
		public static void main(String[] args) throws Exception {
			// The child JVM repeats TestHome's set-up itself, putting config on the context
			// classloader before loading aim.properties.
			Thread.currentThread().setContextClassLoader(new URLClassLoader(
					new URL[] { new File(args[0], "config").toURI().toURL() }, CloseWindow.class.getClassLoader()));
			SystemProperties.getInstance().load("aim.properties");
			// The window is built and shown on the event thread, and the closing event is sent
			// there too.
			MainWindow window = Gui.edt(() -> new MainWindow());
			Gui.edt(() -> {
				window.setVisible(true);
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			});
			Thread.sleep(30000);
			System.exit(3); // the window did not end the program
		}
	}

	@Test
	public void closingTheWindowRemovesTheImageCacheAndExits() throws Exception {
		File home = TestHome.load();
		File cache = new File(home, "images/chemicals");
		cache.mkdirs();
		new File(cache, "64175.jpg").createNewFile();
		// No extra classpath is needed, because CloseWindow adds the config folder itself from its
		// argument.
		Process p = TestHome.start(home, "", CloseWindow.class.getName(), home.getPath());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		// The child's output serves as the failure message, so a nonzero exit such as 3 shows what
		// it printed.
		assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.exitValue());
		// The cache folder made before the run must be gone, file and all, once the window has
		// closed.
		assertFalse(cache.exists());
	}
}
