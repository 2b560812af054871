package com.dalravo.aim;

import com.dalravo.properties.SystemProperties;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * A copy of the shipped home folder in a temporary folder, its config folder on the classpath and
 * its aim.properties loaded, as the program's start command sets them up.
 */
public final class TestHome {
	private static File sHome;

	public static synchronized File load() throws IOException {
		if (sHome == null) {
			sHome = Files.createTempDirectory("aimhome").toFile();
			Path from = new File("home").toPath();
			try (Stream<Path> paths = Files.walk(from)) {
				for (Path p : (Iterable<Path>) paths::iterator) {
					Files.copy(p, sHome.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			Thread.currentThread().setContextClassLoader(new URLClassLoader(
					new URL[] { new File(sHome, "config").toURI().toURL() }, TestHome.class.getClassLoader()));
			SystemProperties.getInstance().load("aim.properties");
		}
		return sHome;
	}

	/** Runs a main class in a JVM of its own with the test classpath plus extra entries. */
	public static Process start(File dir, String extraClasspath, String mainClass, String... args) throws IOException {
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", extraClasspath + File.pathSeparator + cp, mainClass));
		cmd.addAll(java.util.Arrays.asList(args));
		return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
	}
}
