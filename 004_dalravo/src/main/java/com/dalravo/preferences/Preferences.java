package com.dalravo.preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Collection class for user preferences.
 * 
 */
public final class Preferences implements Cloneable {
   private static final String LIST_DELIMITER = "|";
   private Properties mPreferences;
   /**
    * Keys changed since the last clearChangedKeys(), each listed once.
    */
   private List<String> mChangedKeys = new ArrayList<String>();

   Preferences() {
      this(null);
   }

   private Preferences(Properties props) {
      if (props == null) {
         mPreferences = new Properties();
      } else {
         // Cloned so later changes to the caller's Properties table do not reach this instance.
         mPreferences = (Properties) props.clone();
      }
   }

   /**
    * Sets the value for the given preference name and returns true if the
    * value has changed. If the value is set to a different value than before,
    * then it's name is recorded in a list of changed keys that can be accessed
    * via a call to the <code>getChangedKeys</code> method.
    * 
    * @param key
    *           the name/key of the int
    * @param newValue
    *           the value to set the int to
    * @return true if the value changed, false otherwise
    */
   public boolean set(String key, int newValue) {
      // Values are stored as text, so the type is not kept: set(key, 1f) stores "1.0", and
      // get(key, 0) then falls back to 0.
      return set(key, String.valueOf(newValue));
   }

   /**
    * Sets the value for the given preference name and returns true if the
    * value has changed. If the value is set to a different value than before,
    * then it's name is recorded in a list of changed keys that can be accessed
    * via a call to the <code>getChangedKeys</code> method.
    * 
    * @param key
    *           the name/key of the float
    * @param newValue
    *           the value to set the float to
    * @return true if the value changed, false otherwise
    */
   public boolean set(String key, float newValue) {
      return set(key, String.valueOf(newValue));
   }

   /**
    * Sets the value for the given preference name and returns true if the
    * value has changed. If the value is set to a different value than before,
    * then it's name is recorded in a list of changed keys that can be accessed
    * via a call to the <code>getChangedKeys</code> method.
    * 
    * @param key
    *           the name/key of the long
    * @param newValue
    *           the value to set the long to
    * @return true if the value changed, false otherwise
    */
   public boolean set(String key, long newValue) {
      return set(key, String.valueOf(newValue));
   }

   /**
    * Sets the value for the given preference name and returns true if the
    * value has changed. If the value is set to a different value than before,
    * then it's name is recorded in a list of changed keys that can be accessed
    * via a call to the <code>getChangedKeys</code> method.
    * 
    * @param key
    *           the name/key of the boolean
    * @param newValue
    *           the value to set the boolean to
    * @return true if the value changed, false otherwise
    */
   public boolean set(String key, boolean newValue) {
      return set(key, String.valueOf(newValue));
   }

   /**
    * Sets the value for the given preference name and returns true if the
    * value has changed. If the value is set to a different value than before,
    * then it's name is recorded in a list of changed keys that can be accessed
    * via a call to the <code>getChangedKeys</code> method.
    * 
    * @param key
    *           the name/key of the List
    * @param newValue
    *           the value to set the List to
    * @return true if the value changed, false otherwise
    */
   public boolean set(String key, List newValue) {
      // Elements are stored via String.valueOf. A null or empty list stores "", which keeps the
      // key rather than removing it.
      return set(key, delimitList(newValue));
   }

   /**
    * Sets the value for the given preference name and returns true if the
    * value has changed. If the value is set to a different value than before,
    * then it's name is recorded in a list of changed keys that can be accessed
    * via a call to the <code>getChangedKeys</code> method. If the value you
    * pass in is null, the preference (key,value pair) will be cleared.
    * 
    * @param key
    *           the name/key of the String
    * @param newValue
    *           the value to set the String to
    * @return true if the value changed, false otherwise
    */
   public boolean set(String key, String newValue) {
      String oldValue = (String) mPreferences.get(key);
      boolean changed = false;
      if (newValue != null) {
         // Setting an equal value is not a change and records nothing.
         if (!newValue.equals(oldValue)) {
            mPreferences.setProperty(key, newValue);
            changed = true;
         }
      } else if (mPreferences.remove(key) != null) {
         changed = true; // I.e. old value was not null
      }
      // A key stays listed after being set back to its earlier value, so hasChanged() does not
      // notice a revert.
      if (changed && !mChangedKeys.contains(key)) {
         mChangedKeys.add(key);
      }
      return changed;
   }

   /**
    * Returns the integer preference value for the given name. If the preference
    * is not defined, the default value passed in is returned.
    * 
    * @param key
    *           the name of the preference value
    */
   public int get(String key, int defaultValue) {
      String value = get(key);
      int returnValue = defaultValue;
      if (value != null) {
         try {
            // A value that does not parse, such as "abc" or "1.5", silently yields the default.
            returnValue = Integer.parseInt(value);
         } catch (NumberFormatException exception) {
         }
      }
      return returnValue;
   }

   /**
    * Returns the float preference value for the given name. If the preference
    * is not defined, the default value passed in is returned.
    * 
    * @param key
    *           the name of the preference value
    */
   public float get(String key, float defaultValue) {
      String value = get(key);
      float returnValue = defaultValue;
      if (value != null) {
         try {
            returnValue = Float.parseFloat(value);
         } catch (NumberFormatException exception) {
         }
      }
      return returnValue;
   }

   /**
    * Returns the long preference value for the given name. If the preference
    * is not defined, the default value passed in is returned.
    * 
    * @param key
    *           the name of the preference value
    */
   public long get(String key, long defaultValue) {
      String value = get(key);
      long returnValue = defaultValue;
      if (value != null) {
         try {
            returnValue = Long.parseLong(value);
         } catch (NumberFormatException exception) {
         }
      }
      return returnValue;
   }

   /**
    * Returns the String preference value for the given name. If the preference
    * is not defined, the default value passed in is returned.
    * 
    * @param key
    *           the name of the preference value
    */
   public String get(String key, String defaultValue) {
      String value = get(key);
      return (value == null) ? defaultValue : value;
   }

   /**
    * Returns the boolean preference value for the given name. If the preference
    * is not defined, the default value passed in is returned.
    * 
    * @param key
    *           the name of the preference value
    */
   public boolean get(String key, boolean defaultValue) {
      String value = get(key);
      boolean returnValue = defaultValue;
      if (value != null) {
         // Only "true", in any case, gives true. Any other stored value, such as "yes", gives
         // false rather than the default.
         returnValue = Boolean.valueOf(value);
      }
      return returnValue;
   }

   /**
    * Returns a List preference value for the given name. If the preference is
    * not defined, the default value passed in is returned. You should use a
    * List value when there is a list of Strings you want to save and reuse.
    * 
    * @param key
    *           the name of the preference value
    */
   public List<String> get(String key, List<String> defaultValue) {
      String value = get(key);
      List<String> returnValue = defaultValue;
      if (value != null) {
         // Tokenising skips empty items: "a||b" gives [a, b] and "" gives an empty list. An item
         // that contained "|" when saved comes back as several items.
         returnValue = createList(value);
      }
      return returnValue;
   }

   /**
    * Returns the String preference value for the given name.
    * 
    * @param key
    *           the name of the preference value
    */
   public String get(String key) {
      return mPreferences.getProperty(key);
   }

   /** Returns a Set of the preference keys this object holds. */
   public Set getKeys() {
      // The key set is a live view of the table; removing a key through it bypasses change
      // tracking.
      return mPreferences.keySet();
   }

   /** Returns true if any preference value has changed. */
   public boolean hasChanged() {
      return !mChangedKeys.isEmpty();
   }

   /** Returns A string representing the value of the Preferences */
   @Override
   public String toString() {
      return mPreferences.toString();
   }

   /**
    * Creates and returns a copy of this object. It's important to note that
    * this copies the internal Properties object alone, not any list of changes
    * that are stored by this instance.
    * 
    * @return - a clone of this Object instance.
    * @throws CloneNotSupportedException
    *            - declared for compatibility with Object.clone()
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      // Only the table is copied; the clone starts with no changed keys.
      return new Preferences(mPreferences);
   }

   /**
    * Gets a copy of the Properties object this instance uses to store
    * preferences in.
    * 
    * @return returns - a clone of the internal Properties object for this
    *         instance.
    */
   public Properties getProperties() {
      return (Properties) mPreferences.clone();
   }

   /**
    * Merges the changed values of the passed in Preferences object into this
    * instance and marks those values as having been changed.
    * 
    * @param prefs
    *           the source of values to merge into this instance.
    */
   public void merge(Preferences prefs) {
      // Only keys the source marked as changed are copied. A key removed in the source reads as
      // null and is removed here too. Keys whose values differ are then marked changed in this
      // instance.
      for (String key : prefs.getChangedKeys()) {
         set(key, prefs.get(key));
      }
   }

   void setProperties(Properties properties) {
      // Replaces the whole table but leaves the changed-key list as it was.
      mPreferences = (Properties) properties.clone();
   }

   List<String> getChangedKeys() {
      // A read-only view that reflects later changes to the list.
      return Collections.unmodifiableList(mChangedKeys);
   }

   public void clearChangedKeys() {
      mChangedKeys.clear();
   }

   static List<String> createList(String value) {
      StringTokenizer t = new StringTokenizer(value, LIST_DELIMITER);
      ArrayList<String> list = new ArrayList<String>(t.countTokens());
      while (t.hasMoreTokens()) {
         list.add(t.nextToken());
      }
      return list;
   }

   static String delimitList(List list) {
      StringBuffer buffer = new StringBuffer();
      if (list != null && !list.isEmpty()) {
         Iterator it = list.iterator();
         while (it.hasNext()) {
            buffer.append(String.valueOf(it.next()));
            if (it.hasNext()) {
               buffer.append(LIST_DELIMITER);
            }
         }
      }
      return buffer.toString();
   }
}
