/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

/** The language of the editor's texts; only the built-in English texts exist. */
public class GT {
    private static String sLanguage = "en";

    public static void setLanguage(String language) {
        if (language != null) {
            sLanguage = language;
        }
    }

    public static String getLanguage() {
        return sLanguage;
    }
}
