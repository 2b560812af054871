package com.dalravo.properties;

import com.dalravo.logging.Level;
import com.dalravo.logging.LogMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * This is a system properties object.
 */

public final class SystemProperties {
	/**
	 * Created eagerly and empty until load() is called.
	 */
	private static SystemProperties sInstance = new SystemProperties();
	private final Properties mSystemProperties;
	private final Properties mProperties;
	private File mAppRootDirectory;
	
	/**
	 * Create the system properties object. It reads from the Java
	 * system properties and from the properties loaded with load().
	 */
	private SystemProperties() {
		// keep a reference to the Java system properties
		mSystemProperties = System.getProperties();
		mProperties = new Properties();
	}
	
	/**
	 * Return the singleton instance.
	 * 
	 * @return The singleton instance for SystemProperties
	 */
	public static SystemProperties getInstance() {
        return sInstance;
    }

	/**
	 *  Return the Property based on the key.
	 *  
	 * @param key
	 *            The key to search for
	 * @return The key string from the property
	 */
	private String get(String key) {
		// Java system properties are checked first, so a -D option overrides the loaded file.
		String value = mSystemProperties.getProperty(key);
		if (value == null) {
			value = mProperties.getProperty(key);
		}
		return value;
	}
	
	/**
	 * Scans only the loaded properties, not Java system properties. For example, with base
	 * "printer", "printer.lab.host" yields set "lab", while "printer.lab" alone has no second dot
	 * and is skipped. Set keys repeat only once. The order of the returned list is the HashMap's
	 * order, and PropertiesSet is Comparable for sorting.
	 */
	public List<PropertiesSet> getPropertiesSet(String baseKey) {
		HashMap<String, PropertiesSet> propertiesMap = new HashMap<String, PropertiesSet>();
		
		Enumeration<?> e = mProperties.propertyNames();
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			if (key.startsWith(baseKey+".")) {
				String setKey = key.substring(baseKey.length()+1);
				if (setKey.indexOf('.') >= 0) {
					setKey = setKey.substring(0, setKey.indexOf('.'));
					if (!propertiesMap.containsKey(setKey)) {
						propertiesMap.put(setKey, new PropertiesSet(baseKey, setKey));
					}
				}
			}
		}
		return new LinkedList<PropertiesSet>(propertiesMap.values());
	}
	
	/**
	 * Return the File resource based on the basekey, e.g. basekey.dir, this
	 * will return the full file e.g. <home directory>/basekey.dir if basekey.user = true. If this
	 * value is not present, the default will be returned.
	 * 
	 * @param basekey
	 *            The base key string to search for e.g. training
	 * @param defaultValue
	 *            The default value to return if not found
	 * @return The File resource for the basekey 
	 *         (<home directory>/<basekey.dir> e.g. training.dir)or the defaultValue)
	 */	
	public File get(String basekey, File defaultValue) {
		File returnValue = null;
		String directory = get(basekey);
		String usebasedir = get(basekey + ".user");

		File basedir = null;
		if (directory != null) {
			// Only a ".user" value of "true", in any case, resolves the directory under the home
			// directory. Otherwise the directory string is used as given.
			if (usebasedir != null && usebasedir.equalsIgnoreCase("true")) {
				basedir = getHomeDirectory();
			}
			returnValue = new File(basedir, directory);
		} else {
			new LogMessage(Level.WARNING, "The property ["+basekey+"] not found, using " +
					"default directory ["+defaultValue+"]").write();
			returnValue = defaultValue;
		}

		return returnValue;
	}
	
	/**
	 * Return the integer value based on the key or the defaultValue.
	 * 
	 * @param key
	 *            The key to search for
	 * @param defaultValue
	 *            The value to return if not found.
	 * @return The integer value of the key or the defaultValue.
	 */
	public int get(String key, int defaultValue) {
		// -1 marks "no value". A stored -1, an unparsable value or a missing key all return
		// defaultValue, and only the missing case logs.
		int returnValue = -1;
		String value = get(key);
		if (value != null) {
			try {
				returnValue = Integer.parseInt(value);
			}
			catch (NumberFormatException exception) {
				// error decoding data
				returnValue = -1;
			}
		}
		else {
			new LogMessage(Level.WARNING, "The property ["+key+"] not found, using " +
					"default ["+defaultValue+"]").write();
		}
		return returnValue != -1 ? returnValue : defaultValue;
	}

	/**
	 * Return the integer value based on the key or defaultValue.
	 * @param key
	 *            The key to search for
	 * @param defaultValue
	 *            The value to return if not found
	 * @return The integer array of the key or the defaultValue
	 */
	public int[] get(String key, int[] defaultValue) {
		// One bad element replaces the whole array with defaultValue. Elements are not trimmed, so
		// "1, 2" fails on " 2". An empty value gives [""] and also falls back.
		int[] returnValue = { 0 };
		String value = get(key);
		if (value != null) {
			String[] ints = value.split(",");
			returnValue = new int[ints.length];
			
			try {
				for (int i=0; i < ints.length; i++) {
					returnValue[i] = Integer.parseInt(ints[i]);
				}
			}
			catch (NumberFormatException exception) {
				returnValue = defaultValue;
			}
		}
		else {
			returnValue = defaultValue;
			new LogMessage(Level.WARNING, "The property ["+key+"] not found, using " +
					"default ["+defaultValue+"]").write();
		}
		return returnValue;
	}

	/**
	 * Return the String value or defaultValue based on the key.
	 * 
	 * @param key
	 *            The key to search for
	 * @param defaultValue
	 *            The value to return if not found.
	 * @return The String value of the key or the defaultValue.
	 */
	public String get(String key, String defaultValue) {
		String returnValue = get(key);
		if (returnValue == null) {
			returnValue = defaultValue;
			new LogMessage(Level.WARNING, "The property ["+key+"] not found, using " +
					"default ["+defaultValue+"]").write();
		}
		return returnValue;
	}

	/**
	 * This method returns the String array value of the key or defaultValue.
	 *
	 * @param key
	 *            The key to search for
	 * @param defaultValue
	 *            The default value to return if not found
	 * @return The String array value of the key or defaultValue.
	 */
	public String[] get(String key, String[] defaultValue) {
		String value = get(key);
		String[] returnValue;

		if (value != null) {
			// For example, "a, b," gives ["a", "b"], because split drops trailing empty elements.
			returnValue = value.split(",");
			for (int i=0; i < returnValue.length; i++) {
				returnValue[i] = returnValue[i].trim();
			}
		}
		else {
			returnValue = defaultValue;
			new LogMessage(Level.WARNING, "The property ["+key+"] not found, using " +
					"default ["+defaultValue+"]").write();
		}
		return returnValue;
	}

	/**
	 * Set a property value. Java system properties with the same key
	 * still take precedence when reading.
	 * 
	 * @param key
	 *            The key of the property to set.
	 * @param value
	 *            The key value.
	 */
	public void set(String key, String value) {
		if (key != null) {
			mProperties.setProperty(key, value);
		}
		else {
			new LogMessage(Level.ERROR, "SystemProperties: key can not be null " +
					"when setting a system property").write();
		}
	}

	
	/**
	 * This method returns the boolean value of the key or defaultValue.
	 *
	 * @param key
	 *            The key to search for
	 * @param defaultValue
	 *            The default value to return if not found
	 * @return The boolean value of the key or defaultValue.
	 */
	public boolean get(String key, boolean defaultValue) {
		String stringValue = get(key);
		boolean returnValue;
		if (stringValue != null) {
			// Only "true", in any case, is true. Any other present value gives false, not
			// defaultValue.
			returnValue = Boolean.valueOf(stringValue);
		}
		else {
			returnValue = defaultValue;
			new LogMessage(Level.WARNING, "The property ["+key+"] not found, using " +
					"default ["+defaultValue+"]").write();
		}
		return returnValue;		
	}
	
	/**
	 * Return the application's home directory.
	 * 
	 * @return The application's home directory.
	 */
	public File getHomeDirectory() {
		// Null until load() finds its resource.
		return mAppRootDirectory;
	}

	/**
	 * Load the specified file name, which is the properties base
	 * configuration file for the application. The "<>.properties"
	 * file will be parsed for all properties.
	 * 
	 * @param resourceName
	 *            The name of the resource to load.
	 * @return True if the properties were loaded
	 */
	public boolean load(String resourceName) {
		return load(resourceName, false);
	}

	/**
	 * Load the specified file name.
	 * 
	 * @param resourceName
	 *            The name of the resource to load.
	 * @param fullpath
	 *            True if the name is a full path
	 * @return True if the properties were loaded
	 */
	public boolean load(String resourceName, boolean fullpath) {
		boolean success = false;
		if (resourceName == null) {
			new LogMessage(Level.ERROR, "SystemProperties: " +
					"Unable to load properties specified by a null file name").write();
			return success;
		}

		new LogMessage(Level.INFO, "SystemProperties: Locating file ["+resourceName+"]").write();
		// The name is resolved as a class loader resource, not as a file path.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL resourceURL = loader.getResource(resourceName);
		
		if (resourceURL != null) {
			// the application root directory is two levels above the resource
			try {
				// For example, a resource at /app/config/app.properties gives the root /app.
				mAppRootDirectory = new File(resourceURL.toURI()).getParentFile().getParentFile();
			}
			catch (URISyntaxException e) {
				new LogMessage(Level.ERROR, "SystemProperties: " +
						"Unable to locate resource URL ["+resourceName+"]").write();
			}
			catch (IllegalArgumentException e) {
				new LogMessage(Level.ERROR, "SystemProperties: " +
						"Unable to locate resource URL ["+resourceName+"]").write();
			}
			
			new LogMessage(Level.INFO, "SystemProperties: " +
					"Located file ["+resourceURL.getPath()+"]").write();

		}
		else {
			new LogMessage(Level.ERROR, "SystemProperties: " +
					"Unable to locate file ["+resourceName+"]").write();
			return success;
		}

		InputStream inputStream = loader.getResourceAsStream(resourceName);
		if (inputStream != null) {
			try {
				// load the property file
				new LogMessage(Level.INFO, "SystemProperties: "+
						"Loading file ["+resourceURL.getPath()+"]").write();
				// Loading adds to earlier loads, and a later file overrides equal keys.
				mProperties.load(inputStream);
					
				// Trim the white space from each property.
				Enumeration<?> properties = mProperties.propertyNames();
				while (properties.hasMoreElements()) {
					String key = (String) properties.nextElement();
					String val = mProperties.getProperty(key);
					// Properties.load drops only leading whitespace. This also removes trailing
					// spaces, which Integer.parseInt in get(String, int) would reject.
					mProperties.setProperty(key, val.trim());
				}
				success = true;
			} catch (IOException e) {
				new LogMessage(Level.ERROR, "SystemProperties: " +
					"Error loading file []" + resourceURL.getPath(), e).write();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					// nothing more to do when closing fails
				}
			}
		} else {
			new LogMessage(Level.ERROR, "SystemProperties: " + 
					"Unable to open file []" + resourceURL.getPath()).write();
		}

		return success;
	}
}
