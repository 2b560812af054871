/*
 * Stand-in for JChemPaint 3.x (not served by any registry): only the members the AIM program
 * calls, with the work handed to CDK 2.
 */
package org.openscience.jchempaint.io;

import java.io.IOException;
import java.net.URL;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.io.ISimpleChemObjectReader;
import org.openscience.cdk.io.ReaderFactory;

/** Opens chemical files. */
public class FileHandler {

    /**
     * Returns a reader for the file at url, its format found from its content by CDK's reader
     * factory.
     *
     * @param url where the file is
     * @param name the file's name, for messages
     * @param format unused: the content tells the format
     */
    public static ISimpleChemObjectReader createReader(URL url, String name, String format) throws CDKException {
        try {
            ISimpleChemObjectReader reader = new ReaderFactory().createReader(url.openStream());
            if (reader == null) {
                throw new CDKException("Unknown file format: " + name);
            }
            return reader;
        } catch (IOException e) {
            throw new CDKException("Cannot read " + name + ": " + e.getMessage(), e);
        }
    }
}
