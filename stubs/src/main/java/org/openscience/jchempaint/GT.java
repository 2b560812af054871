/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint;

/** The language of the editor's texts; only the built-in English texts exist, so any is kept as English. */
public class GT {
    public static void setLanguage(String language) {
    }
}
