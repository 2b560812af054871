/*
 * Writes test.properties into a config folder, makes it visible through a context class loader and
 * loads it into SystemProperties. The test expects the home folder to become the folder above
 * config. Preferences are saved under the prefs folder named there, and a second
 * PreferencesService, built through the private constructor, must read them back from disk.
 */
package com.dalravo.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalravo.properties.SystemProperties;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads a properties file from the classpath, which sets the home folder, then saves preferences
 * under it and reads them back as a fresh start would.
 */
public class PreferencesServiceTest {
   @ClassRule
   public static TemporaryFolder tmp = new TemporaryFolder();

   private static File home;

   @BeforeClass
   public static void loadProperties() throws Exception {
      home = tmp.getRoot();
      File config = new File(home, "config");
      config.mkdirs();
      try (FileWriter w = new FileWriter(new File(config, "test.properties"))) {
         // preferences.dir names the folder under home that holds the preferences file; the space
         // after 12 and the word twelve test how get parses numbers.
         w.write("preferences.dir = prefs\nsome.number = 12 \nbad.number = twelve\n");
      }
      Thread.currentThread().setContextClassLoader(
         new URLClassLoader(new URL[] { config.toURI().toURL() }, null));
      assertTrue(SystemProperties.getInstance().load("test.properties"));
   }

   /** The save thread takes one request at a time, so the request is repeated until it is seen. */
   private static String waitForFile(File f, String text) throws Exception {
      String content = "";
      for (int i = 0; i < 100 && !content.contains(text); i++) {
         PreferencesService.getInstance().persist();
         Thread.sleep(50);
         content = f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
      }
      return content;
   }

   @Test
   public void savedPreferencesAreReadBackOnAFreshStart() throws Exception {
      // Canonical files resolve links and relative parts, so the same folder reached by two paths
      // compares equal.
      assertEquals(home.getCanonicalFile(), SystemProperties.getInstance().getHomeDirectory().getCanonicalFile());
      PreferencesService service = PreferencesService.getInstance();
      service.set("report.format", "html");
      Preferences prefs = service.getPreferences();
      prefs.set("report.image", 150);
      service.updatePreferences(prefs);

      File file = new File(home, "prefs" + File.separator + PreferencesService.PREFERENCES_FILE);
      // Waits for the value set last; report.format, set earlier, must be in the same file.
      String content = waitForFile(file, "report.image");
      assertTrue(content, content.contains("report.format=html"));

      Constructor<PreferencesService> fresh = PreferencesService.class.getDeclaredConstructor();
      fresh.setAccessible(true);
      // Building a new instance through the private constructor bypasses getInstance, so the
      // values must come from the saved file and not from the instance that already holds them.
      PreferencesService restarted = fresh.newInstance();
      assertEquals("html", restarted.get("report.format", "pdf"));
      assertEquals(150, restarted.get("report.image", 0));
      assertEquals("pdf", restarted.get("report.missing", "pdf"));
   }

   @Test
   public void missingOrBadPropertiesGiveTheirDefaults() {
      SystemProperties props = SystemProperties.getInstance();
      assertEquals(12, props.get("some.number", 3)); // trailing space trimmed on load
      assertEquals(3, props.get("bad.number", 3));
      assertEquals(3, props.get("no.such.number", 3));
      assertEquals("aim", props.get("no.such.name", "aim"));
      assertFalse(props.get("no.such.flag", false));
   }
}
