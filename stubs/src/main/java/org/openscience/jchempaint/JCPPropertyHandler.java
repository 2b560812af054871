/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The editor's settings and its menu definitions, read from the resources beside this class. */
public class JCPPropertyHandler {
    private static JCPPropertyHandler sInstance;
    private final Properties mProperties = new Properties();

    private JCPPropertyHandler() {
        mProperties.setProperty("General.language", "en");
    }

    public static synchronized JCPPropertyHandler getInstance(boolean loadFromFile) {
        if (sInstance == null) {
            sInstance = new JCPPropertyHandler();
        }
        return sInstance;
    }

    public Properties getJCPProperties() {
        return mProperties;
    }

    /** The menu definitions of one GUI ("application"): a key names a menu, its value the items. */
    public Properties getGUIDefinition(String guiString) {
        return load("JCPGUI_" + guiString + ".properties");
    }

    static Properties load(String resource) {
        Properties properties = new Properties();
        try (InputStream in = JCPPropertyHandler.class.getResourceAsStream(resource)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // a missing definition leaves the menus empty
        }
        return properties;
    }
}
