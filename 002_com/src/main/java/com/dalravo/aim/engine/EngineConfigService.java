package com.dalravo.aim.engine;

import com.dalravo.properties.SystemProperties;

import java.io.File;

/**
 * This class manages the Engine configuration.  It is implemented
 * as a singleton.
 */
public class EngineConfigService {

    /**
     * Singleton instance
     */
    private static EngineConfigService sInstance = new EngineConfigService();

    /**
     * The directory containing the exclusion (ignore) files
     */
    private String mExcludeDirectory;

    /**
     * The directory containing the re-map files
     */
    private String mMapDirectory;

    /**
     * Private constructor so that this class can't be instantiated
     * outside of static methods
     */
    private EngineConfigService() {
        // Runs once, when the class is initialised, so the home directory is read only at that
        // moment. Later changes to it are not seen.
        init();
    }

    /**
     * The getInstance returns the singleton instance of the Engine
     * configuration service through the class' static methods.
     *
     * @return The singleton instance of this class
     */
    public static EngineConfigService getInstance() {
        // The instance is created eagerly during class initialisation, which the JVM performs
        // once, so no locking is needed here.
        return sInstance;
    }

    /**
     * Get accessor for the exclusion (ignore) file path.
     *
     * @param fileName The name of the file
     * @return the full path of the exclusion file
     */
    public String getIgnoreFilePath(String fileName) {
        // The path is built without checking that the file exists. For example, home "/opt/app"
        // and "x.txt" give "/opt/app/config/exclude/x.txt" where the separator is "/".
        return mExcludeDirectory + System.getProperty("file.separator") + fileName;
    }

    /**
     * Get accessor for the exclusion (ignore) file.
     *
     * @param fileName The name of the file
     * @return the File of the exclusion file.  If null then the file was not found.
     */
    public File getIgnoreFile(String fileName) {
        // Returns null instead of a File when nothing exists at the path, so callers must check
        // for null.
        File ignoreFile = new File(getIgnoreFilePath(fileName));
        if (!ignoreFile.exists()) {
            // if the file doesn't exist, return null
            ignoreFile = null;
        }
        return ignoreFile;
    }

    /**
     * Get accessor for the re-map file path.
     *
     * @param fileName The name of the file
     * @return the full path of the re-map file
     */
    public String getRemapFilePath(String fileName) {
        return mMapDirectory + System.getProperty("file.separator") + fileName;
    }

    /**
     * Get accessor for the re-map file.
     *
     * @param fileName The name of the file
     * @return the File of the mapped file.  If null then the file was not found.
     */
    public File getRemapFile(String fileName) {
        // Same rule as getIgnoreFile: null when nothing exists at the path.
        File mapFile = new File(getRemapFilePath(fileName));
        if (!mapFile.exists()) {
            // if the file doesn't exist, return null
            mapFile = null;
        }
        return mapFile;
    }

    /**
     * Get accessor for the directory of the exclusion (ignore) files.
     *
     * @return the ignore directory as a File
     */
    public File getIgnoreDirectory() {
        // A new File is built on each call whether or not the directory exists.
        return new File(mExcludeDirectory);
    }

    /**
     * Get accessor for the re-map directory.
     *
     * @return the re-map directory as a File
     */
    public File getMapDirectory() {
        return new File(mMapDirectory);
    }

    /**
     * Initialize the Engine configuration service
     */
    private void init() {
        // Both directories sit under the home directory's config folder: config/exclude and
        // config/map.
        mExcludeDirectory =
                SystemProperties.getInstance().getHomeDirectory()
                        + System.getProperty("file.separator")
                        + "config"
                        + System.getProperty("file.separator")
                        + "exclude";
        mMapDirectory =
                SystemProperties.getInstance().getHomeDirectory()
                        + System.getProperty("file.separator")
                        + "config"
                        + System.getProperty("file.separator")
                        + "map";
    }
}
