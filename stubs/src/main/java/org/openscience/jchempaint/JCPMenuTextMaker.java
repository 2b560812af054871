/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

import java.util.Properties;

/** The texts of menu titles and items, from JCPMenuText.properties; a key without text is shown as is. */
public class JCPMenuTextMaker {
    private static JCPMenuTextMaker sInstance;
    private final Properties mTexts = JCPPropertyHandler.load("JCPMenuText.properties");

    public static synchronized JCPMenuTextMaker getInstance(String guiString) {
        if (sInstance == null) {
            sInstance = new JCPMenuTextMaker();
        }
        return sInstance;
    }

    public String getText(String key) {
        return mTexts.getProperty(key, key);
    }
}
