/*
 * Sets report options on the Report Settings tab, applies them, and checks both the saved
 * preferences file and what a newly built PreferencesService reads from it. The window is built
 * inside the test, so nothing carries over from other tests in this class.
 */
package com.dalravo.aim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalravo.aim.Gui;
import com.dalravo.aim.TestHome;
import com.dalravo.preferences.PreferencesService;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import javax.swing.JRadioButton;

import org.junit.Test;

/** The Report Settings tab: Apply saves the preferences file, and a fresh start reads it back. */
public class ReportSettingsTest {

	private static void select(java.awt.Container root, String text) throws Exception {
		JRadioButton button = Gui.find(root, JRadioButton.class, b -> text.equals(b.getText()));
		Gui.edt(() -> button.setSelected(true));
	}

	@Test
	public void applySavesTheSettingsAndAFreshStartReadsThemBack() throws Exception {
		File home = TestHome.load();
		MainWindow window = Gui.edt(() -> new MainWindow());
		GeneralPreferencesPanel settings = window.getPreferencesPanel();
		select(settings, "HTML");
		select(settings, "Horizontal");
		select(settings, "Extra Large");
		// Clicked later, so this thread can read and close the confirmation message.
		Gui.clickLater(settings, "Apply Report Settings");
		assertEquals("Your settings have been successfully saved. ", Gui.closeMessage());

		File saved = new File(home, "preferences/userpreferences");
		// The file may be written after the message shows, so the test waits for the layout entry
		// before reading the rest.
		Gui.waitUntil(() -> saved.exists() && new String(Files.readAllBytes(saved.toPath())).contains("report.layout=horizontal"));
		String content = new String(Files.readAllBytes(saved.toPath()));
		assertTrue(content, content.contains("report.format=html"));
		assertTrue(content, content.contains("report.imagesize=xl"));

		// The constructor is private; calling it by reflection builds a second service that loads
		// the file as a fresh start would, bypassing the existing instance.
		Constructor<PreferencesService> restart = PreferencesService.class.getDeclaredConstructor();
		restart.setAccessible(true);
		PreferencesService fresh = restart.newInstance();
		// Each default differs from the saved value, so a value that was not read back would show
		// here.
		assertEquals("html", fresh.get("report.format", "pdf"));
		assertEquals("horizontal", fresh.get("report.layout", "linear"));
		assertEquals("xl", fresh.get("report.imagesize", "large"));
	}
}
