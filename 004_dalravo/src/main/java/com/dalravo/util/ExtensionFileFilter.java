package com.dalravo.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * A FileFilter implementation which accepts files with an explicit extension (i.e. FileName.*Xml)
 */
public class ExtensionFileFilter implements FileFilter {
    /**
     * Stored lower-case, in insertion order, with duplicates allowed. equals and hashCode depend
     * on this order.
     */
    private ArrayList<String> m_AcceptableExtensions = new ArrayList<String>();

    /**
     * Adds an extension to the list of acceptable extensions
     *
     * @param ext Extension to add
     */
    public void addExtension(String ext) {
        m_AcceptableExtensions.add(ext.toLowerCase());
    }

    /**
     * @param ext Extension to remove
     */
    public void removeExtension(String ext) {
        // Only the first occurrence of a duplicate extension is removed.
        if (m_AcceptableExtensions.contains(ext.toLowerCase())) {
            m_AcceptableExtensions.remove(ext.toLowerCase());
        }
    }

    /**
     * @return String[] Array of currently acceptable extensions.
     */
    public String[] getExtensions() {
        String[] extension = new String[m_AcceptableExtensions.size()];
        for (int i = 0; i < m_AcceptableExtensions.size(); i++) {
            extension[i] = m_AcceptableExtensions.get(i);
        }
        return extension;
    }

    /**
     * @param f File
     * @return boolean True if f is acceptable
     */
    @Override
    public boolean accept(File f) {
        boolean acceptable = false;
        if (!f.isDirectory()) {
            String filePath = f.getAbsolutePath();
            if (filePath != null) {
                for (int i = 0; i < m_AcceptableExtensions.size(); i++) {
                    // This is a plain suffix test on the whole path, so no dot is required: "ml"
                    // also accepts "page.html". A path ending in mixed case, such as ".Xml",
                    // matches neither form.
                    if (filePath.endsWith(m_AcceptableExtensions.get(i).toLowerCase())
                            || filePath.endsWith(m_AcceptableExtensions.get(i).toUpperCase())) {
                        acceptable = true;
                    }
                }
            }
        }
        return acceptable;
    }

    @Override
    public boolean equals(Object object) {
        boolean retVal = false;
        if (object instanceof ExtensionFileFilter) {
            ExtensionFileFilter objectFilter = (ExtensionFileFilter) object;
            // The same extensions added in a different order make two filters unequal.
            if (objectFilter.m_AcceptableExtensions.equals(m_AcceptableExtensions)) {
                retVal = true;
            }
        }
        return retVal;
    }

    @Override
    public int hashCode() {
        return m_AcceptableExtensions.hashCode();
    }
}
