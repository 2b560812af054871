/*
 * Keeps user preferences in memory, loads them once from a properties file under the application's
 * home directory, and saves them again on a background thread. Each change made through set or
 * updatePreferences calls the listeners whose registered key pattern matches the changed key, and
 * then asks the persistence thread for a save if auto-persist is on. Saves are requested, not done
 * inline. Repeated requests that arrive before the thread wakes produce a single write.
 */
package com.dalravo.preferences;

import com.dalravo.logging.Level;
import com.dalravo.logging.LogMessage;
import com.dalravo.properties.SystemProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Preferences Service implementation.  This class manages persistence 
 * and change notification for user preferences.
 */
final public class PreferencesService {
	/**
	 * A trailing wildcard makes a pattern match by prefix, a leading one by suffix, and both make
	 * it match by substring.
	 */
	public final static String WILD_CARD = "*";
	public final static String PREFERENCES_FILE = "userpreferences";
	
	/**
	 * Created eagerly when the class loads, so the preferences directory is worked out from
	 * whatever home directory SystemProperties holds at that moment.
	 */
	public final static PreferencesService sInstance = new PreferencesService();

	private Preferences mPreferences;
	/**
	 * Listeners stored under the null key are called for every change, whatever the key.
	 */
	private HashMap<String, List<PreferencesChangeListener> > mListeners;
	private boolean mAutoPersists = true;
	private PersistenceThread mPersistenceThread;
	
	/**
	 * The file is loaded before the persistence thread starts, so a save can never write an empty
	 * map over the stored file.
	 */
	private PreferencesService() {
		mPreferences = new Preferences();
		mListeners = new HashMap<String, List<PreferencesChangeListener> >();
		loadPreferences();
		mPersistenceThread = new PersistenceThread();
		mPersistenceThread.start();
	}
	
	public static PreferencesService getInstance() {
		return sInstance;
	}
	
	public void setAutoPersists(boolean autoPersists) {
		mAutoPersists = autoPersists;
	}
	
	public void addPreferencesChangeListener(PreferencesChangeListener listener) {
		addPreferencesChangeListener(null, listener);
	}

	public void removePreferencesChangeListener(PreferencesChangeListener listener) {
		removePreferencesChangeListener(null, listener);
	}

	/**
	 * The same listener is kept only once per key, but it can still be registered under several
	 * keys.
	 */
	public void addPreferencesChangeListener(String key, PreferencesChangeListener listener) {
		List<PreferencesChangeListener> list = mListeners.get(key);
		if (list == null) {
			list = new ArrayList<PreferencesChangeListener>(1);
		}
		
		if (!list.contains(listener)) {
			list.add(listener);
		}
		mListeners.put(key, list);
	}

	public void removePreferencesChangeListener(String key, PreferencesChangeListener listener) {
		List<PreferencesChangeListener> list = mListeners.get(key);
		if (list != null) {
			list.remove(listener);
		}
	}

	public void set(String key, int newValue) {
		set(key, String.valueOf(newValue));
	}

	public void set(String key, float newValue) {
		set(key, String.valueOf(newValue));
	}

	public void set(String key, long newValue) {
		set(key, String.valueOf(newValue));
	}

	public void set(String key, boolean newValue) {
		set(key, String.valueOf(newValue));
	}
	
	public void set(String key, List newValue) {
		set(key, Preferences.delimitList(newValue));
	}

	/**
	 * Listeners run on the caller's thread before the save is requested. The call returns without
	 * waiting for the file to be written, unless a save is already in progress.
	 */
	public void set(String key, String newValue) {
		mPreferences.get(key);
		boolean changed = mPreferences.set(key, newValue);
		if (changed) {
			firePreferencesChanged(buildListenerList(key));
			if (mAutoPersists) {
				mPersistenceThread.persist();
			}
		}
	}
	
	/**
	 * A stored value that is not a valid int throws NumberFormatException, because the parse error
	 * is not caught. The default is used only when the key is absent.
	 */
	public int get(String key, int defaultValue) {
		String value = get(key);
		int returnValue = defaultValue;
		if (value != null) {
			returnValue = Integer.parseInt(value);
		}
		return returnValue;
	}
	
	public float get(String key, float defaultValue) {
		String value = get(key);
		float returnValue = defaultValue;
		if (value != null) {
			returnValue = Float.parseFloat(value);
		}
		return returnValue;
	}
	
	public long get(String key, long defaultValue) {
		String value = get(key);
		long returnValue = defaultValue;
		if (value != null) {
			returnValue = Long.parseLong(value);
		}
		return returnValue;
	}
	
	public boolean get(String key, boolean defaultValue) {
		String value = get(key);
		boolean returnValue = defaultValue;
		if (value != null) {
			// Any text other than "true", in any case, gives false.
			returnValue = Boolean.valueOf(value).booleanValue();
		}
		return returnValue;
	}
	
	public String get(String key, String defaultValue) {
		String value = get(key);
		return (value == null) ? defaultValue : value;
	}

	public List get(String key, List defaultValue) {
		return mPreferences.get(key, defaultValue);
	}

	public List getList(String key) {
		return mPreferences.get(key, Collections.EMPTY_LIST);
	}

	public String get(String key) {
		return mPreferences.get(key);
	}

	/**
	 * Each listener is called at most once here, even when several changed keys match its
	 * patterns.
	 */
	public void updatePreferences(Preferences prefs) {
		ArrayList<PreferencesChangeListener> listeners = new ArrayList<PreferencesChangeListener>();
		Iterator it = prefs.getChangedKeys().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (mPreferences.set(key, prefs.get(key))) {
				List<PreferencesChangeListener> l = buildListenerList(key);
				for (PreferencesChangeListener listener: l) {
					if (!listeners.contains(listener)) {
						listeners.add(listener);
					}
				}
			}
		}
		
		if (!listeners.isEmpty())  {
			firePreferencesChanged(listeners);
		}
		
		// A save is requested even when no key actually changed.
		if (mAutoPersists) {
			mPersistenceThread.persist();
		}
		
		// Clearing the changed keys means that passing the same object in again applies nothing.
		prefs.clearChangedKeys();		
	}
	
	/**
	 * Returns a clone, so edits to the result take effect only through updatePreferences. Returns
	 * null if cloning fails.
	 */
	public Preferences getPreferences() {
		Preferences returnValue = null;
		try {
			returnValue = (Preferences)mPreferences.clone();
		}
		catch(CloneNotSupportedException ex) {
			new LogMessage(Level.ERROR, "Error while getting Preferences", ex).write();
		}
		return returnValue;
	}
	
	public void persist() {
		mPersistenceThread.persist();
	}
	
	/**
	 * Synchronized on the service, so notifications from different threads run one after another.
	 */
	private synchronized void firePreferencesChanged(List<PreferencesChangeListener> listeners) {
		for (PreferencesChangeListener listener : listeners) {
			listener.preferencesChanged();
		}
	}
	
	/**
	 * A listener registered under two matching patterns is added twice, so set calls it twice.
	 */
	private List<PreferencesChangeListener> buildListenerList(String key) {
		ArrayList<PreferencesChangeListener> listeners = new ArrayList<PreferencesChangeListener>();
		for (Map.Entry<String, List<PreferencesChangeListener> > entry: mListeners.entrySet()) {
			String k = entry.getKey();
			if (k== null || keyMatches(key, k)) {
				listeners.addAll(entry.getValue());
			}
		}
		return listeners;
	}
	
	/**
	 * Example: "ui.*" becomes "ui." and matches "ui.font". "*.color" becomes ".color" and matches
	 * "a.color". "*font*" becomes "font" and matches any key containing it. "*" becomes "" and
	 * matches every key.
	 */
	private boolean keyMatches(String key, String searchString) {
		boolean startsWith = searchString.endsWith(PreferencesService.WILD_CARD);
		boolean endsWith = searchString.startsWith(PreferencesService.WILD_CARD);
		if (startsWith) searchString = searchString.substring(0, searchString.lastIndexOf(PreferencesService.WILD_CARD));
		if (endsWith) searchString = searchString.substring(searchString.indexOf(PreferencesService.WILD_CARD) + 1);
				
		boolean returnValue = (searchString == null || searchString.equals(key) || 
				(startsWith && key.startsWith(searchString)) ||
				(endsWith && key.endsWith(searchString)) ||
				(startsWith && endsWith && key.indexOf(searchString) >= 0));		

		return returnValue;
	}
	
	/**
	 * With home directory /app and no preferences.dir property, this gives "/app/preferences/".
	 * The trailing separator lets a file name be appended directly.
	 */
	public static final String getPreferencesDirectory() {
		SystemProperties props = SystemProperties.getInstance();
		return props.getHomeDirectory() + 
				System.getProperty("file.separator") + 
				props.get("preferences.dir", "preferences") + 
				System.getProperty("file.separator");		
	}
	
	/**
	 * An unwritable file only triggers the dialog, which appears on load and on every save. The
	 * file is still returned.
	 */
	private File getPreferencesFile() {
		String location = getPreferencesDirectory() + PREFERENCES_FILE;
		File f = new File(location);
		if (f.exists() && !f.canWrite()) {
			JOptionPane.showMessageDialog(null, "Cannot write user preferences.", "User Preferences Read Error", JOptionPane.ERROR_MESSAGE);
		}		
		return f;
	}

	/**
	 * Runs on the persistence thread. Write errors are logged and not passed on, and the in-memory
	 * values are kept.
	 */
	private void savePreferences() {
		File f = getPreferencesFile();
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				mPreferences.getProperties().store(out, null);
			} finally {
				out.close();
			}
		} 
		catch (FileNotFoundException ex) {
			new LogMessage(Level.ERROR, "Error while saving user prefs", ex).write();
		} catch (IOException ex) {
			new LogMessage(Level.ERROR, "Error while saving user prefs", ex).write();
		}
	}
	
	/**
	 * If the file is missing, the preferences start empty. The directory is still created so that
	 * a later save can create the file.
	 */
	private void loadPreferences() {
		File dir = new File(getPreferencesDirectory());
		if(!dir.exists()) {
			dir.mkdirs();
		}

		File f = getPreferencesFile();
		if (f.exists()) {
			try {
				Properties p = new Properties();
				FileInputStream in = new FileInputStream(f);
				try {
					p.load(in);
				} finally {
					in.close();
				}
				mPreferences.setProperties(p);
			}
			catch (FileNotFoundException ex) {
				new LogMessage(Level.ERROR, "Error while loading user prefs", ex).write();
			}
			catch (IOException ex) {
				new LogMessage(Level.ERROR, "Error while loading user prefs", ex).write();
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// PERSISTANCE THREAD
	/////////////////////////////////////////////////////////////////////////////////////////////////
	private class PersistenceThread implements Runnable {
		boolean mStopped;
		/**
		 * A flag rather than a counter, so several requests made before the thread wakes lead to
		 * one save.
		 */
		private boolean mPending;

		@Override
		public void run() {
			// A persist() request made at any time leads to a later save. The save runs while holding the
			// monitor, so persist() blocks until a save in progress ends.
			while (!mStopped) {
				synchronized(this) {
					try {
						// Rechecking the flags guards against spurious wakeups. A persist call
						// made before the wait is not lost, because mPending is already set.
						while (!mPending && !mStopped) {
							this.wait();
						}
					} catch (InterruptedException ex) {
						new LogMessage(Level.ERROR, "Error in user prefs save thread", ex).write();
					}
					// After an interrupt, the flag is cleared and a save still runs, so an
					// interrupt causes a write.
					mPending = false;
				
					if (!mStopped) {
						savePreferences();
					}
				}
			}
		}

		public boolean isStopped() {
			return mStopped;
		}

		public void start() {
			mStopped = false;
			new Thread(this).start();
		}

		public void stop() {
			// The flag is set before notifying, so the woken loop skips the save and exits.
			mStopped = true;
			synchronized(this) {
				this.notifyAll();
			}
		}

		public void persist() {
			synchronized(this) {
				// Holding the same monitor as the save loop means this blocks while a save is
				// being written.
				mPending = true;
				this.notifyAll();
			}
		}
	}
}
