package com.dalravo.preferences;

import java.util.EventListener;

/**
 * Listener interface for <code>Preferences</code> change events.
 */
public interface PreferencesChangeListener extends EventListener {
   /** Callback method for change events. */
   public void preferencesChanged();
}
