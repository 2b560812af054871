package com.dalravo.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * GUI panel for individual tabs in the tabbed preferences dialog box.
 */
public abstract class PreferencesPanel extends JPanel {
   private static final long serialVersionUID = 1L;
   /**
    * Each caller receives a copy, so changes made to it do not carry over to later
    * panels.
    */
   private static final GridBagConstraints CONSTRAINTS = new GridBagConstraints(
      0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 5, 5);
   private Preferences mPreferences;

   /** Constructor. */
   public PreferencesPanel() {
      // A 1x1 grid stretches the single child to fill the panel.
      setLayout(new GridLayout(1, 1));
   }

   /**
    * Updates the UI of this panel and its children to the current look and
    * feel. Called automatically when the panel is added to a displayable
    * container.
    */
   @Override
   public void addNotify() {
      super.addNotify();
      // Runs on every addNotify. A panel built before a look-and-feel change picks up the current
      // one each time it is shown.
      SwingUtilities.updateComponentTreeUI(this);
   }

   /**
    * Sets a preference value.
    * 
    * @param key
    *           the name of the preference to set
    * @param newValue
    *           the new preference value
    */
   public void set(String key, int newValue) {
      // mPreferences is null until setPreferences() runs, so every set and get before that throws
      // NullPointerException. Listeners are notified only when the stored value actually changes.
      if (mPreferences.set(key, newValue)) {
         fireChangeEvent();
      }
   }

   /**
    * Sets a preference value.
    * 
    * @param key
    *           the name of the preference to set
    * @param newValue
    *           the new preference value
    */
   public void set(String key, float newValue) {
      if (mPreferences.set(key, newValue)) {
         fireChangeEvent();
      }
   }

   /**
    * Sets a preference value.
    * 
    * @param key
    *           the name of the preference to set
    * @param newValue
    *           the new preference value
    */
   public void set(String key, long newValue) {
      if (mPreferences.set(key, newValue)) {
         fireChangeEvent();
      }
   }

   /**
    * Sets a preference value.
    * 
    * @param key
    *           the name of the preference to set
    * @param newValue
    *           the new preference value
    */
   public void set(String key, List newValue) {
      if (mPreferences.set(key, newValue)) {
         fireChangeEvent();
      }
   }

   /**
    * Sets a preference value.
    * 
    * @param key
    *           the name of the preference to set
    * @param newValue
    *           the new preference value
    */
   public void set(String key, String newValue) {
      if (mPreferences.set(key, newValue)) {
         fireChangeEvent();
      }
   }

   /**
    * Sets a preference value.
    * 
    * @param key
    *           the name of the preference to set
    * @param newValue
    *           the new preference value
    */
   public void set(String key, boolean newValue) {
      if (mPreferences.set(key, newValue)) {
         fireChangeEvent();
      }
   }

   /**
    * Remove a preference by key.
    * 
    * @param key
    *           the name of the preference to remove
    */
   public void clear(String key) {
      // The cast selects set(String, String), which removes the key; a bare null would be
      // ambiguous between the String and List overloads. An event fires only if the key was
      // present.
      if (mPreferences.set(key, (String) null)) {
         fireChangeEvent();
      }
   }

   /**
    * Returns a preference value.
    * 
    * @param key
    *           the name of the preference to retrieve
    * @param defaultValue
    *           the value to return if the preference is not set
    * @return the value of the preference
    */
   public int get(String key, int defaultValue) {
      return mPreferences.get(key, defaultValue);
   }

   /**
    * Returns a preference value.
    * 
    * @param key
    *           the name of the preference to retrieve
    * @param defaultValue
    *           the value to return if the preference is not set
    * @return the value of the preference
    */
   public float get(String key, float defaultValue) {
      return mPreferences.get(key, defaultValue);
   }

   /**
    * Returns a preference value.
    * 
    * @param key
    *           the name of the preference to retrieve
    * @param defaultValue
    *           the value to return if the preference is not set
    * @return the value of the preference
    */
   public long get(String key, long defaultValue) {
      return mPreferences.get(key, defaultValue);
   }

   /**
    * Returns a preference value.
    * 
    * @param key
    *           the name of the preference to retrieve
    * @param defaultValue
    *           the value to return if the preference is not set
    * @return the value of the preference
    */
   public String get(String key, String defaultValue) {
      return mPreferences.get(key, defaultValue);
   }

   /**
    * Returns a preference value.
    * 
    * @param key
    *           the name of the preference to retrieve
    * @param defaultValue
    *           the value to return if the preference is not set
    * @return the value of the preference
    */
   public boolean get(String key, boolean defaultValue) {
      return mPreferences.get(key, defaultValue);
   }

   /**
    * Returns the value for the given key. The List must have been saved as a
    * string delimited by the list delimiter represented as a |. The objects
    * that the List contains are simply strings. Returns the default value if
    * the key was not found.
    */
   public List get(String key, List defaultValue) {
      // Delegates to the List<String> overload through an unchecked conversion of the raw List.
      return mPreferences.get(key, defaultValue);
   }

   /**
    * Returns a preference value.
    * 
    * @param key
    *           the name of the preference to retrieve
    * @return the value of the preference
    */
   public String get(String key) {
      return mPreferences.get(key);
   }

   /**
    * Called when the panel's Preferences have been set. During this method,
    * the PreferencesPanel should update the values of the controls on it based
    * on the values of the Preferences object.
    * 
    * @param preferences
    *           the new preferences
    */
   public abstract void updateFromPreferences(Preferences preferences);

   /**
    * Called to apply the settings of this panel.
    * 
    * Subclasses should save their settings by calling the set methods of this
    * panel.
    */
   public abstract void applyChanges();

   /** Returns the default layout constraints for this panel. */
   protected GridBagConstraints getLayoutConstraints() {
      return (GridBagConstraints) CONSTRAINTS.clone();
   }

   /** Fires a state change event to registered ChangeListeners. */
   protected void fireChangeEvent() {
      ChangeEvent event = new ChangeEvent(this);
      // listenerList comes from JComponent. getListeners returns a copy, so a listener may remove
      // itself during notification. Listeners run on the thread that called set.
      ChangeListener[] listeners = listenerList
         .getListeners(ChangeListener.class);
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].stateChanged(event);
      }
   }

   /** Adds the given ChangeListener object. */
   void addChangeListener(ChangeListener listener) {
      listenerList.add(ChangeListener.class, listener);
   }

   /** Removes the given ChangeListener object. */
   void removeChangeListener(ChangeListener listener) {
      listenerList.remove(ChangeListener.class, listener);
   }

   /**
    * Sets the Preferences object and calls the updateFromPreferences() method.
    * 
    * @param preferences
    *           the new preferences
    */
   protected void setPreferences(Preferences preferences) {
      // Assigned before the callback so updateFromPreferences() can already use get(). The object
      // is shared, not copied: later set calls change the caller's Preferences.
      mPreferences = preferences;
      updateFromPreferences(preferences);
   }

   /** Returns the Preferences object that this panel modifies. */
   protected Preferences getPreferences() {
      return mPreferences;
   }

   /**
    * Returns true if the preferences of this panel have changed.
    * 
    * @return true if changes have been made in this panel, false otherwise.
    */
   boolean hasChanged() {
      // Reflects every change to the shared Preferences since its last clearChangedKeys(),
      // including changes made outside this panel.
      return mPreferences.hasChanged();
   }
}
