package com.dalravo.properties;

/**
 * PropertiesSet represents a set of similar properties.
 */
public class PropertiesSet implements Comparable<PropertiesSet> {
    private final String mBaseKey;
    private final String mSetKey;
    private final String mFullPrefixKey;
    private final SystemProperties mSystemProperties;

    /**
     * Create the properties set object.
     * 
     * @param baseKey
     *            The base key for this set
     * @param setKey
     *            The set specific key
     */
    PropertiesSet(String baseKey, String setKey) {
        // Only code in this package can create sets, as SystemProperties.getPropertiesSet does.
        mBaseKey = baseKey;
        mSetKey = setKey;
        // For example, base "printer" and set "lab" give "printer.lab.", so get("host", ...) reads
        // "printer.lab.host".
        mFullPrefixKey = mBaseKey + "." + mSetKey + ".";

        mSystemProperties = SystemProperties.getInstance();
    }

    /**
     * @return the baseKey associated with this PropertiesSet.
     */
    public String getBaseKey() {
        return mBaseKey;
    }

    /**
     * @return the setKey associated with this PropertiesSet.
     */
    public String getSetKey() {
        return mSetKey;
    }

    /**
     * The get property for the properties within the set.
     * 
     * @param key
     *            The key for the specific property within the set
     * @param defaultValue
     *            Default value if the key is not found
     */
    public String get(String key, String defaultValue) {
        // Lookups go through SystemProperties. A Java system property with the same full key wins,
        // and a missing key logs a warning before the default is returned.
        return mSystemProperties.get(mFullPrefixKey + key, defaultValue);
    }

    /**
     * The get property for the properties within the set.
     * 
     * @param key
     *            The key for the specific property within the set
     * @param defaultValue
     *            Default value if the key is not found
     */
    public String[] get(String key, String[] defaultValue) {
        return mSystemProperties.get(mFullPrefixKey + key, defaultValue);
    }

    /**
     * The get property for the properties within the set.
     * 
     * @param key
     *            The key for the specific property within the set
     * @param defaultValue
     *            Default value if the key is not found
     */
    public int get(String key, int defaultValue) {
        return mSystemProperties.get(mFullPrefixKey + key, defaultValue);
    }

    /**
     * The get property for the properties within the set.
     * 
     * @param key
     *            The key for the specific property within the set
     * @param defaultValue
     *            Default value if the key is not found
     */
    public int[] get(String key, int[] defaultValue) {
        return mSystemProperties.get(mFullPrefixKey + key, defaultValue);
    }

    /**
     * The get property for the properties within the set.
     * 
     * @param key
     *            The key for the specific property within the set
     * @param defaultValue
     *            Default value if the key is not found
     */
    public boolean get(String key, boolean defaultValue) {
        return mSystemProperties.get(mFullPrefixKey + key, defaultValue);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(PropertiesSet other) {
        // Sets are ordered by base key and then by set key, both ignoring case, in line with
        // equals.
        int result = mBaseKey.compareToIgnoreCase(other.mBaseKey);
        if (result == 0) {
            result = mSetKey.compareToIgnoreCase(other.mSetKey);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof PropertiesSet) {
            PropertiesSet p = (PropertiesSet) other;
            // Keys compare ignoring case.
            result = mBaseKey.equalsIgnoreCase(p.mBaseKey) && mSetKey.equalsIgnoreCase(p.mSetKey);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return caseInsensitiveHash(mBaseKey) + (2 * caseInsensitiveHash(mSetKey));
    }

    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
