package Hpf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.SerializationException;

/**
 * A class that maintains a list of all existing HPF database in a given
 * filesystem folder
 * 
 */
class HpfDatabaseDirectory {
    /**
     * This is set only at the end of a successful init and cleared only by shutdown.
     */
    static transient boolean initialized = false;
    /**
     * Slots 0 to dbCount-1 of dbArray are the live entries. The count is a byte, and the array has
     * 110 slots.
     */
    static byte dbCount = 0;
    static transient String dbPath; // Path of the folder holding the databases of this
    // directory; null when the current folder is used
    static HpfDatabase[] dbArray = new HpfDatabase[110];
    /**
     * This manager serves every call made with database ID -1, the java heap database.
     */
    static transient HpfMetadataManager javaHeapMgr = new HpfMetadataManager(); // HPF metadata
    // manager for java heap
    // databases

    private final static Semaphore staticVarUpdate = new Semaphore(1, true); // Update static fields
    // exclusively

    /**
     * Initializes the HPF database directory, and restores metadata and HpfDataStore objects for
     * the databases residing in the <code>dbPath</code> folder
     * 
     * @param dbPath -- a String representing the folder where the database metadata resides
     * @throws DatabaseException -- generic error in initializing the current database (need to
     *         check exception message)
     * @throws SerializationException -- exception that occurs during reading persistent data from
     *         disk; extends DatabaseException
     */
    static void init(String dbPath) throws DatabaseException, SerializationException {
        // If the db path-to-initialize is different from the current one, initialize
        // it.. else, if the db path-to-initialize is the same as the current one,
        // do nothing as it has already been initialized

        // But first make sure we update these static fields exclusively
        try {
            // The permit is not reentrant. dbNameLookup, saveDB and openDB run while the caller
            // already holds it, so none of them may acquire it, or the thread blocks on itself.
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            // The acquire failed, so there is no permit to release on this path.
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // An empty argument and null both mean the current folder, and the stored path is null for
        // it. Example: init("") after init(null) returns at once, and so does init("x") after
        // init("x"). Any other path falls through and reloads.
        if (initialized) {
            if (HpfDatabaseDirectory.dbPath == null
                    && (dbPath == null || dbPath.length() == 0)) {
                staticVarUpdate.release();
                return; // current folder is already initialized
            }
            if (HpfDatabaseDirectory.dbPath != null
                    && dbPath != null
                    && dbPath.compareTo(HpfDatabaseDirectory.dbPath) == 0) {
                staticVarUpdate.release();
                return; // DB is the same as old one, already initialized - don't
                        // re-initialize
            }
        }

        // else -- new dbPath is different from old one, or the DB path has not yet been
        // initialized, so initialize now
        if (dbPath != null && dbPath.length() != 0)
            HpfDatabaseDirectory.dbPath = new String(dbPath);
        else
            HpfDatabaseDirectory.dbPath = null;

        // Determine if the database directory is being reopened from a previous Java VM
        // session. If it is, we'll restore the datastores and metadata
        File testExistence;
        // This tests the argument, not the field. Both mean the same folder because the field was
        // just set from it.
        if (dbPath == null || dbPath.length() == 0) {
            testExistence = new File("HPF_DATABASES.jod");
        } else {
            testExistence = new File(dbPath + "/HPF_DATABASES.jod");
        }

        // The presence of HPF_DATABASES.jod is the only sign that this folder was used in an
        // earlier session. Without it the folder is treated as new.
        if (testExistence.exists()) {
            FileInputStream fis = null;
            FileInputStream fis2 = null;
            try {
                if (dbPath == null || dbPath.length() == 0)
                    fis = new FileInputStream("HPF_DATABASES.jod");
                else
                    fis = new FileInputStream(dbPath + "/HPF_DATABASES.jod");

                ObjectInputStream inStream = new ObjectInputStream(fis);

                // Read in the entire database directory contents: the database count followed by
                // the HpfDatabase objects
                dbCount = (byte) ((Integer) inStream.readObject()).intValue();
                // A fresh array is used, so databases loaded from a previous path are dropped from
                // the directory.
                dbArray = new HpfDatabase[110];
                for (int i = 0; i < dbCount; i++) {
                    dbArray[i] = (HpfDatabase) inStream.readObject();
                    // Every restored database starts marked open, whatever state it was saved in.
                    dbArray[i].isOpen = true; // It's opened by default
                    // This takes the argument as given, so it can be an empty string. Every path
                    // check here treats "" the same as null.
                    dbArray[i].dbPath = dbPath; // Set current DB path
                    // The manager is created even for heap databases (id -1), but it is only
                    // restored for the others.
                    dbArray[i].mgr = new HpfMetadataManager();

                    // if db id == -1, it's a java heap database, in which case we don't need to
                    // restore its metadata
                    if (dbArray[i].id != -1) {
                        // The metadata manager is restored before the stores, because each store's
                        // restore below receives it.
                        dbArray[i].mgr.restore(dbPath, dbArray[i].dbName);

                        // Parse the serialized HpfDataStore instances pertaining to the current DB
                        if (dbPath == null || dbPath.length() == 0)
                            fis2 = new FileInputStream(dbArray[i].dbName + "/HPF_DATASTORES.jod");
                        else
                            fis2 = new FileInputStream(dbPath + "/" + dbArray[i].dbName
                                    + "/HPF_DATASTORES.jod");

                        ObjectInputStream inStream2 = new ObjectInputStream(fis2);
                        // This reads the same layout saveDB writes: an Integer count, that many
                        // HpfDataStore objects, then the TreeMap of named references.
                        dbArray[i].numDataStores = (Integer) inStream2.readObject();
                        dbArray[i].dsArray = new HpfDataStore[1000];
                        for (int j = 0; j < dbArray[i].numDataStores; j++) {
                            HpfDataStore aStore = (HpfDataStore) inStream2.readObject();
                            // Stores go into the slot given by their own dsid, not by read order,
                            // so each dsid must lie in 0 to 999. saveDB writes them in ascending
                            // slot order.
                            dbArray[i].dsArray[aStore.dsid] = aStore;
                            aStore.restore(dbPath, dbArray[i].dbName, dbArray[i].mgr);
                        }
                        dbArray[i].dbNamedRefs = (TreeMap) inStream2.readObject();

                        fis2.close(); // done for now...
                    }
                }

                // Close the top-level object stream for the database metadata file --
                // finished for now
                fis.close();
            } catch (FileNotFoundException e) {
                // Every exit after the acquire must release the permit exactly once, because no
                // finally block does it.
                e.printStackTrace();
                // re-throw as HPF database exception
                staticVarUpdate.release();
                throw new DatabaseException("File not found while initializing metadata");
            } catch (IOException e) {
                e.printStackTrace();
                // re-throw as HPF database exception
                staticVarUpdate.release();
                throw new DatabaseException("I/O error while initializing metadata");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // re-throw as HPF database exception
                staticVarUpdate.release();
                throw new DatabaseException("Class not found while initializing metadata");
            } catch (SerializationException e) {
                // a datastore could not be restored
                staticVarUpdate.release();
                throw e;
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                    if (fis2 != null)
                        fis2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else { // New database metadata....
            // A new folder only gets its directory here. HPF_DATABASES.jod appears only when save
            // runs.
            if (dbPath != null && dbPath.length() != 0) {
                // Create the top-level directory for the databases
                File dbPathDir = new File(dbPath);
                dbPathDir.mkdir();
            }
        }

        // If above succeeded, the current database directory is now initialized
        initialized = true;
        // initialized becomes true only after all databases loaded without an I/O or class error.
        staticVarUpdate.release();
    }

    /**
     * Checks to see if the init() static method has already been called. If not, throw a
     * DatabaseException, since the currently accessible databases are not known yet.
     * 
     * @throws DatabaseException
     */
    protected static void checkInitStatus() throws DatabaseException {
        if (initialized == false)
            throw new DatabaseException("DatabaseDirectory.init() has not been called yet");
    }

    /**
     * Looks up/finds the database with the given Database ID <code>id</code> in the current
     * database directory
     * 
     * @param id -- the internal Database ID value to look up
     * @return the database found, or Database.JAVA_HEAP if the id is -1
     * @throws DatabaseException -- if the database directory has not been initialized
     */
    static HpfDatabase getDatabaseById(byte id) throws DatabaseException {
        checkInitStatus();

        // -1 maps to the shared java heap database. Any other id is used directly as an index into
        // dbArray, so it must lie in 0 to dbCount-1.
        if (id != -1)
            return dbArray[id];
        else
            return (HpfDatabase) Database.JAVA_HEAP;
    }

    /**
     * Performs a lookup of the provided database name <code>dbName</code> in the current database
     * directory
     * 
     * @param dbName -- database name to lookup
     * @return a database that has the same name as the given string, or null if one is not found
     * @throws DatabaseException
     */
    protected static HpfDatabase dbNameLookup(String dbName) throws DatabaseException {
        // This method takes no lock; callers hold staticVarUpdate. Only slots 0 to dbCount-1 are
        // scanned, and null slots and null names are skipped. The match is exact and
        // case-sensitive, and the first match wins.
        for (byte i = 0; i < HpfDatabaseDirectory.dbCount; i++) {
            if (HpfDatabaseDirectory.dbArray[i] != null
                    && HpfDatabaseDirectory.dbArray[i].dbName != null
                    && HpfDatabaseDirectory.dbArray[i].dbName.compareTo(dbName) == 0) {
                return HpfDatabaseDirectory.dbArray[i];
            }
        }

        return null;
    }

    /**
     * Get a database with a given name <code>dbName</code>
     * 
     * @param dbName -- the name of the database object to look up
     * @return a database that has the same name as the given string, or null if one is not found
     * @throws DatabaseException -- if not initialized or interrupted while acquiring the lock
     */
    static HpfDatabase getDatabaseByName(String dbName) throws DatabaseException {
        checkInitStatus();

        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        HpfDatabase db = dbNameLookup(dbName);
        staticVarUpdate.release();
        return db; // can be null - if not found
    }

    /**
     * Retrieves the physical storage object for the given class ID <code>classID</code>
     * 
     * @param databaseID -- the ID value of the database to query
     * @param classID -- the class id whose physical storage is to be retrieved
     * @return the physical storage object associated with the given classID
     * @throws DatabaseException -- if the database directory has not been initialized
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static HpfRandomAccessObjectFile getPStore(byte databaseID, short classID, Transaction aTransaction)
            throws DatabaseException {
        checkInitStatus();
        // No lock is taken here. classID is used directly as the datastore slot, so it must be one
        // of the dsid values loaded for that database.
        return dbArray[databaseID].dsArray[classID].dbstore;
    }

    /**
     * Add a class to the given database's class metadata
     * 
     * @param dbId -- ID of the database to set
     * @param className -- the name of the class to add
     * @param classInstanceSizeBytes -- the size of the class to add
     * @param group -- the group of the class
     * @throws DatabaseException
     */
    static short addClassInfo(byte dbId, String className, int classInstanceSizeBytes, int group)
            throws DatabaseException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // The permit is released before delegating, so the manager's addClassInfo runs outside the
        // directory lock.
        if (dbId != -1) {
            staticVarUpdate.release();
            return dbArray[dbId].mgr.addClassInfo(className, classInstanceSizeBytes, group);
        } else {
            staticVarUpdate.release();
            return javaHeapMgr.addClassInfo(className, classInstanceSizeBytes, group);
        }
    }

    /**
     * Get the name of the class residing in the database <code>dbId</code> and with class ID
     * <code>classId</code>
     * 
     * @param dbId -- the ID value of the database to query
     * @param classId -- the ID of the class to query
     * @return the class name
     * @throws DatabaseException
     */
    static String getClassName(byte dbId, short classId) throws DatabaseException {
        checkInitStatus();
        if (dbId != -1)
            return dbArray[dbId].mgr.getClassName(classId);
        else
            return javaHeapMgr.getClassName(classId);
    }

    /**
     * Get the instance size in bytes of the class with class ID <code>classId</code>
     * 
     * @param dbId -- the ID value of the database to query
     * @param classId -- the ID value of the class to query
     * @return the class (instance) size, in bytes
     * @throws SerializationException
     * @throws DatabaseException
     */
    static int getClassSize(byte dbId, short classId) throws SerializationException,
            DatabaseException {
        checkInitStatus();
        if (dbId != -1)
            return dbArray[dbId].mgr.getClassSize(classId);
        else
            return javaHeapMgr.getClassSize(classId);
    }

    /**
     * Get the class ID value of the class with the given name and size in the given group <code>
     * group</code> with database ID <code>dbId</code>
     * 
     * @param dbId -- the database ID whose classID value is to be found
     * @param className -- the class name whose value is to be found
     * @param classInstanceSizeBytes -- the size of the class to match
     * @param group -- the group to use to find the classID
     * @return the class ID (value) associated with the name and other metadata, or -1 for the
     *         java heap database
     * @throws DatabaseException -- if the database directory has not been initialized
     */
    static short getClassId(byte dbId, String className, int classInstanceSizeBytes, int group)
            throws DatabaseException {
        checkInitStatus();
        // The java heap database has no class ID table, so it always gets -1 here.
        if (dbId != -1)
            return dbArray[dbId].mgr.getClassId(className, classInstanceSizeBytes, group);
        else
            return -1; // Return an invalid class ID so errors will be thrown elsewhere
    }

    /**
     * Saves the database directory metadata and every database in it. Databases that are closed
     * are reopened to be written out and stay marked as closed.
     * 
     * @param closeAllDatabases -- if true, the open databases are closed after being saved
     * @throws SerializationException -- if the metadata could not be written
     * @throws DatabaseException -- if the current database cannot be saved
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static void save(boolean closeAllDatabases) throws SerializationException,
            DatabaseException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        try {
            // Write out the entire database directory contents: the database count followed by
            // the HpfDatabase objects
            FileOutputStream fos;
            if (dbPath == null || dbPath.length() == 0)
                fos = new FileOutputStream("HPF_DATABASES.jod");
            else
                fos = new FileOutputStream(dbPath + "/HPF_DATABASES.jod");
            ObjectOutputStream outStream = new ObjectOutputStream(fos);

            // The count is written as an Integer first, followed by dbCount HpfDatabase objects.
            // init reads this layout and casts the count back to byte.
            outStream.writeObject(new Integer(dbCount));
            for (int i = 0; i < dbCount; i++) {
                // A closed database has no manager and no loaded stores. openDB fills them in,
                // including the id from HPF_DATABASE_ID.jod, before the object is serialized
                // below. openDB sets isOpen to true, so it is reset to false and mgr is dropped
                // again.
                if (dbArray[i].isOpen == false) // the DB is closed, open it to read its metadata,
                                                // then mark it closed again
                {
                    openDB(dbPath, dbArray[i]);
                    dbArray[i].isOpen = false;
                    dbArray[i].mgr = null;
                } else
                    saveDB(dbArray[i], closeAllDatabases);

                // Dump the actual database metadata object -- save it down in serialized form
                outStream.writeObject(dbArray[i]);
            }

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            staticVarUpdate.release();
            throw new SerializationException(
                    "File not found while saving HpfDatabaseDirectory class variables");
        } catch (IOException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            staticVarUpdate.release();
            throw new SerializationException(
                    "I/O error while saving HpfDatabaseDirectory class variables");
        } catch (SerializationException e) {
            // openDB or saveDB failed
            staticVarUpdate.release();
            throw e;
        }

        staticVarUpdate.release();
    }

    /**
     * Saves the current database directory metadata -- the same as calling <code>save(false)</code>
     * 
     * @throws SerializationException -- the same as in <code>save(boolean)</code>
     * @throws DatabaseException -- the same as in <code>save(boolean)</code>
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static void save() throws SerializationException, DatabaseException {
        save(false);
    }

    /**
     * Opens the database with the given <code>dbName</code> in folder <code>dbPath</code> - if no
     * database with this name exists, then null will be returned by the method. If the database
     * is already open, it is returned as is.
     * 
     * @param dbPath -- the parent folder that contains the database
     * @param dbName -- the name of the database
     * @return the database found by the given name, or null if none
     * @throws DatabaseException
     * @throws SerializationException -- if the database metadata could not be read
     * @throws FileNotFoundException
     * @throws IOException
     * @throws ClassNotFoundException
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static HpfDatabase open(String dbPath, String dbName) throws DatabaseException,
            SerializationException, FileNotFoundException, IOException, ClassNotFoundException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // Lookup is by name only. A database that is already open is returned unchanged, and a
        // closed one is reloaded from dbPath. When no name matches, null is returned and nothing
        // is opened.
        HpfDatabase db = dbNameLookup(dbName);
        if (db != null && db.isOpen == false) {
            try {
                openDB(dbPath, db);
            } catch (SerializationException e) {
                staticVarUpdate.release();
                throw e;
            }
        }

        staticVarUpdate.release();
        return db; // null if nothing found
    }

    /**
     * Renames the database with the given <code>oldDbName</code> to the new name
     * <code>newDbName</code>
     * 
     * @param dbPath -- the folder in which the old database resides
     * @param oldDbName -- the name of the pre-existing database
     * @param newDbName -- the value to rename the old database to
     * @throws DatabaseException -- if the database does not exist, is open or could not be renamed
     * @throws SerializationException
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    public static void rename(String dbPath, String oldDbName, String newDbName)
            throws DatabaseException, SerializationException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        HpfDatabase db = dbNameLookup(oldDbName);
        if (db != null) {
            if (db.isOpen == false) {
                // The 'old' database is closed, so rename the folder referenced by the old
                // database name to the new database name; use renameTo in Java
                // This will throw NullPointerException if dbPath is null
                db.dbPath = new String(dbPath); // Set in DB before attempting to rename it
                // db.dbPath has already been replaced with the argument at this point, even if the
                // rename below fails. The in-memory name changes only after renameTo succeeds.
                // HPF_DATABASES.jod keeps the old name until the next save.
                File oldDbDir = new File(dbPath.length() == 0 ? oldDbName : dbPath + "/" + oldDbName);
                File newDbDir = new File(dbPath.length() == 0 ? newDbName : dbPath + "/" + newDbName);
                boolean success = oldDbDir.renameTo(newDbDir);
                if (success) {
                    db.dbName = new String(newDbName);
                } else { // Failed -- throw exception
                    staticVarUpdate.release();
                    throw new DatabaseException("Could not rename database " + oldDbName
                            + " at path " + dbPath + "; Java renameTo for new DB name "
                            + newDbName + " failed");
                }
            } else { // Can't do -- database is open - throw exception that database could not
                     // be renamed
                staticVarUpdate.release();
                throw new DatabaseException("Could not rename database " + oldDbName + " at path "
                        + dbPath + " because database is open");
            }
        } else { // Can't do -- database does not exist - throw exception that database could
                 // not be renamed
            staticVarUpdate.release();
            throw new DatabaseException("Could not rename database " + oldDbName + " at path "
                    + dbPath + " because database does not exist there");
        }

        staticVarUpdate.release();
    }

    /**
     * Deletes the database <code>dbName</code> in folder <code>dbPath</code> from the database
     * directory. Also removes the database from the database directory's database metadata array.
     * 
     * @param dbPath -- the parent folder that contains the database
     * @param dbName -- the name of the database to delete
     * @throws DatabaseException -- indicates a database or filesystem error
     * @throws SerializationException
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    public static void delete(String dbPath, String dbName) throws DatabaseException,
            SerializationException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        HpfDatabase db = dbNameLookup(dbName);
        if (db != null) {
            // Only a closed database can be deleted, so its stores hold no open files.
            if (db.isOpen == false) {
                db.dbPath = new String(dbPath);
                // Remove the folder referenced by dbName in dbPath
                // This will throw NullPointerException if dbPath is null
                File dbDir = new File(dbPath.length() == 0 ? dbName : dbPath + "/" + dbName);
                // A missing folder is not an error; the database is still removed from the array.
                if (dbDir.exists()) {
                    // Only entries directly inside the folder are deleted. A non-empty subfolder
                    // fails File.delete and aborts the deletion, leaving already-deleted files
                    // gone. listFiles returns null on an I/O error, in which case the folder
                    // delete below is attempted directly.
                    File[] dirContents = dbDir.listFiles();
                    if (dirContents != null) {
                        for (int i = 0; i < dirContents.length; i++) {
                            if (!dirContents[i].delete()) {
                                // a file was not deleted; throw exception
                                staticVarUpdate.release();
                                throw new DatabaseException("Could not delete database "
                                        + dbName + " at path " + dbPath + " because file "
                                        + dirContents[i].getAbsolutePath()
                                        + " could not be deleted");
                            }
                        }
                    }

                    if (!dbDir.delete()) { // Delete main database folder
                        staticVarUpdate.release();
                        throw new DatabaseException("Could not delete database " + dbName
                                + " at path " + dbPath + " because folder "
                                + dbDir.getAbsolutePath()
                                + " could not be deleted");
                    }
                }

                // Database files have been deleted -- now remove the database from the database
                // directory array without rewriting the metadata file. Its slot is handed to the
                // heap database, as remove() does, so every other database keeps the slot that its
                // id, and every stored reference to it, names; only a last slot is given up.
                int metaDataLoc = db.id;
                dbArray[metaDataLoc] = (HpfDatabase) Database.JAVA_HEAP;
                if (metaDataLoc == dbCount - 1) {
                    dbCount--;
                }
            } else { // Can't do -- database is open - throw exception that database could
                     // not be deleted
                staticVarUpdate.release();
                throw new DatabaseException("Could not delete database " + dbName + " at path "
                        + dbPath + " because database is open");
            }
        } else { // Can't do -- database does not exist - throw an exception that database
                 // could not be deleted
            staticVarUpdate.release();
            throw new DatabaseException("Could not delete database " + dbName + " at path "
                    + dbPath + " because database does not exist there");
        }

        staticVarUpdate.release();
    }

    /**
     * Rebuilds the database directory metadata in the given database directory. Scans all of
     * the databases in the given database directory and rebuilds the HPF_DATABASES.jod file in
     * that directory. Will delete the current HPF_DATABASES.jod file in that directory, and write
     * out a new one.
     * 
     * @param dbPath -- the path to the folder that contains the set of HPF databases
     * @throws DatabaseException -- if the old metadata file could not be deleted
     * @throws SerializationException
     */
    public static void rebuildMetadata(String dbPath) throws DatabaseException,
            SerializationException {
        // No init check: this can rebuild a folder's metadata before or without init. It replaces
        // the in-memory directory contents as a side effect.
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        File dbDir = new File(dbPath);
        if (dbDir.exists()) {
            // Slots are refilled from an empty array, each database in the slot its id names.
            dbCount = 0;
            dbArray = new HpfDatabase[110];
            // Delete the old HPF_DATABASES.jod file
            File mdFile = new File(dbPath + "/" + "HPF_DATABASES.jod");
            if (mdFile.exists()) {
                boolean deleted = mdFile.delete();
                if (!deleted) {
                    staticVarUpdate.release();
                    throw new DatabaseException(
                            "Could not rebuild metadata for database directory " + dbPath
                                    + " because HPF_DATABASES.jod could not be deleted");
                }
            }
            System.out.println("Old metadata in HPF_DATABASES.jod deleted...");
            try {
                File[] dirContents = dbDir.listFiles();
                if (dirContents != null) {
                    for (int i = 0; i < dirContents.length; i++) {
                        // Names starting with '.' and plain files are skipped. Only folders
                        // holding HPF_METADATA.jod count as databases.
                        if (dirContents[i].getName().charAt(0) == '.'
                                || !dirContents[i].isDirectory()) {
                            continue; // ignore hidden entries and non-directories
                        }

                        // This is a directory -- test to see if it contains HPF database metadata
                        File[] dbDirContents = dirContents[i].listFiles();
                        boolean isHpfDir = false;
                        for (int j = 0; j < dbDirContents.length; j++) {
                            if (dbDirContents[j].getName().compareTo("HPF_METADATA.jod") == 0) {
                                isHpfDir = true;
                                break;
                            }
                        }

                        // Each database gets back the id saved in its folder's HPF_DATABASE_ID.jod,
                        // which its stored references carry.
                        if (isHpfDir) { // Yes -- treat it like an HPF database directory and add
                                        // it to the database directory
                            ObjectInputStream idStream = new ObjectInputStream(new FileInputStream(
                                    new File(dirContents[i], "HPF_DATABASE_ID.jod")));
                            byte id = ((Integer) idStream.readObject()).byteValue();
                            idStream.close();
                            dbArray[id] = new HpfDatabase(dbPath, dirContents[i].getName(), id);
                            dbCount = (byte) Math.max(dbCount, id + 1);
                        }
                    }
                }
                // Slots no database holds are given to the heap database, as remove() does.
                for (int i = 0; i < dbCount; i++) {
                    if (dbArray[i] == null) {
                        dbArray[i] = (HpfDatabase) Database.JAVA_HEAP;
                    }
                }
                System.out.println("Updated metadata shows following databases:");
                for (int i = 0; i < dbCount; i++) {
                    System.out.println("  " + dbArray[i].dbName);
                }
                System.out.println();

                // Write out the entire database directory contents: the database count followed
                // by the HpfDatabase objects
                FileOutputStream fos;
                if (dbPath == null || dbPath.length() == 0)
                    fos = new FileOutputStream("HPF_DATABASES.jod");
                else
                    fos = new FileOutputStream(dbPath + "/HPF_DATABASES.jod");
                ObjectOutputStream outStream = new ObjectOutputStream(fos);

                outStream.writeObject(new Integer(dbCount));
                for (int i = 0; i < dbCount; i++) {
                    // Dump the actual database metadata object -- save it down in serialized form
                    outStream.writeObject(dbArray[i]);
                }
                fos.close();
                System.out.println("New HPF_DATABASES.jod metadata file written sucecssfully...");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                staticVarUpdate.release();
                throw new SerializationException("File not found while rebuilding metadata");
            } catch (IOException e) {
                e.printStackTrace();
                staticVarUpdate.release();
                throw new SerializationException("I/O error while rebuilding metadata");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                staticVarUpdate.release();
                throw new SerializationException("Class not found while rebuilding metadata");
            }
        }

        staticVarUpdate.release();
    }

    /**
     * Adds a new database <code>dbName</code> to folder <code>dbPath</code>. If the database
     * already exists and <code>vacateIfExists</code> is set to true, vacate the database and
     * return it.
     * 
     * @param dbPath -- the parent folder of the database
     * @param dbName -- the name of the database
     * @param vacateIfExists -- warning: if set to true, it will destroy any pre-existing data
     *        in the database -- use with CAUTION!
     * @return the newly created database in the given parent folder with the given name
     * @throws DatabaseException -- for database not created (database directory not initialized, or
     *         database directory already has an HPF DB with the given name, vacating failed)
     * @throws SerializationException
     */
    static HpfDatabase create(String dbPath, String dbName, boolean vacateIfExists)
            throws DatabaseException, SerializationException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // Check to see if it already exists -- vacate only if boolean says to
        HpfDatabase db = dbNameLookup(dbName);
        // An existing name with vacateIfExists false throws. With true, the database is fully
        // reopened so that vacate has its stores to clear.
        if (db != null) {
            if (vacateIfExists == false) {
                staticVarUpdate.release();
                throw new DatabaseException("Database at path " + dbPath + " with name " + dbName
                        + " already exists");
            } else {
                try {
                    // An empty path is stored as null, the same convention openDB uses.
                    if (dbPath != null && dbPath.length() > 0) {
                        db.dbPath = new String(dbPath);
                    } else {
                        db.dbPath = null;
                    }

                    // Open the existing database: restore its metadata and datastores
                    db.dsArray = new HpfDataStore[1000];
                    db.mgr = new HpfMetadataManager();

                    // The manager is restored before the stores, which need it in their own
                    // restore.
                    db.mgr.restore(dbPath, dbName);

                    FileInputStream fis;
                    if (dbPath == null || dbPath.length() == 0)
                        fis = new FileInputStream(dbName + "/HPF_DATASTORES.jod");
                    else
                        fis = new FileInputStream(dbPath + "/" + dbName + "/HPF_DATASTORES.jod");

                    ObjectInputStream inStream = new ObjectInputStream(fis);
                    db.numDataStores = (Integer) inStream.readObject();
                    for (int i = 0; i < db.numDataStores; i++) {
                        HpfDataStore aStore = (HpfDataStore) inStream.readObject();
                        db.dsArray[aStore.dsid] = aStore;
                        aStore.restore(dbPath, dbName, db.mgr);
                    }
                    db.dbNamedRefs = (TreeMap) inStream.readObject();

                    fis.close(); // done for now...

                    // The database is marked open before vacate runs on it.
                    db.isOpen = true;
                    db.vacate(); // Remove all data in this database
                } catch (Exception e) {
                    e.printStackTrace();
                    staticVarUpdate.release();
                    throw new DatabaseException("Database at path " + dbPath + " with name "
                            + dbName + " already exists, attempt to vacate it at path " + dbPath
                            + " failed");
                }
            }
        } else { // Create the new database and its directory and add it to the directory
            // A new database takes the next slot, and its ID equals that slot. Example: with
            // dbCount 3, the new database gets ID 3 and dbCount becomes 4.
            dbCount++;
            db = new HpfDatabase(dbPath, dbName, (byte) (dbCount - 1));
            dbArray[dbCount - 1] = db;

            File dbDir;
            if (dbPath != null && dbPath.length() != 0)
                dbDir = new File(dbPath + "/" + dbName);
            else
                dbDir = new File(dbName);

            // Only the folder is created here. Its HPF_*.jod files are first written by saveDB.
            dbDir.mkdir();

            db.isOpen = true;
        }

        staticVarUpdate.release();
        return db;
    }

    /**
     * Same as <code>create(String, String, boolean)</code> but <code>vacateIfExists</code> is set
     * to false.
     * 
     * @param dbPath -- the path of the database folder to use
     * @param dbName -- the local name of the database to create
     * @return the new database with the given local name and in the given database folder
     * @throws DatabaseException -- the same as in <code>create(String, String, boolean)</code>
     * @throws SerializationException -- the same as in <code>create(String, String, boolean)</code>
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static HpfDatabase create(String dbPath, String dbName) throws DatabaseException,
            SerializationException {
        return create(dbPath, dbName, false);
    }

    /**
     * Checks whether a database <code>dbName</code> exists in the current database directory
     * 
     * @param dbPath -- the folder in which to examine the given database name
     * @param dbName -- the given name that indicates the database to lookup
     * @return true if the database exists, false otherwise
     * @throws DatabaseException
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static boolean exists(String dbPath, String dbName) throws DatabaseException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        HpfDatabase db = dbNameLookup(dbName);

        staticVarUpdate.release(); // Done with this method...
        // Check to see if it already exists
        if (db != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Retrieves the current database count of the current database directory
     * 
     * @return the current database count of the current database directory
     * @throws DatabaseException -- exception indicating that the database directory metadata lock
     *         cannot be acquired
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static int getDbCount() throws DatabaseException {
        checkInitStatus();
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        int theCount = HpfDatabaseDirectory.dbCount;
        staticVarUpdate.release();
        return theCount;
    }

    protected static void saveDB(HpfDatabase db, boolean closeDB) throws DatabaseException,
            SerializationException {
        try {
            // Heap databases (id -1) have no files, so nothing is written for them.
            short db_id = db.id;
            if (db_id == -1) {
                return; // Ignore this command if it is a java heap database
            }
            // From here on the database is reached through dbArray[db_id], not through db, so
            // db.id must equal the slot that db occupies.
            String dbName = dbArray[db_id].dbName;
            String dbPath = dbArray[db_id].dbPath;
            // Metadata is written out to database metadata file

            dbArray[db_id].mgr.save(dbPath, dbName);

            FileOutputStream fos;
            if (dbPath == null || dbPath.length() == 0)
                fos = new FileOutputStream(dbName + "/HPF_DATASTORES.jod");
            else
                fos = new FileOutputStream(dbPath + "/" + dbName + "/HPF_DATASTORES.jod");
            ObjectOutputStream outStream = new ObjectOutputStream(fos);

            // The layout is the count, then each non-null store, then dbNamedRefs. init, openDB
            // and create read the file back in exactly this order. numDataStores must equal the
            // number of non-null stores written, or the reader treats the map as a store.
            outStream.writeObject(dbArray[db_id].numDataStores);

            // 1000 is the size of dsArray, so every slot is checked.
            for (int i = 0; i < 1000; i++) {
                if (dbArray[db_id].dsArray[i] != null) {
                    outStream.writeObject(dbArray[db_id].dsArray[i]);
                    // Each store is serialized before it is closed, so the written state is the
                    // state before close.
                    if (closeDB) {
                        dbArray[db_id].dsArray[i].close(); // close pointers
                    }
                }
            }
            outStream.writeObject(dbArray[db_id].dbNamedRefs);
            fos.close();

            // Save the database ID in HPF_DATABASE_ID.jod in the database folder so openDB()
            // can restore it
            if (dbPath == null || dbPath.length() == 0)
                fos = new FileOutputStream(dbName + "/HPF_DATABASE_ID.jod");
            else
                fos = new FileOutputStream(dbPath + "/" + dbName + "/HPF_DATABASE_ID.jod");
            outStream = new ObjectOutputStream(fos);
            outStream.writeObject(new Integer(db_id));
            fos.close();

            // After closing, mgr is null and dsArray still holds closed stores. openDB must run
            // before the database is used again.
            if (closeDB) { // mark the DB as closed, and set the metadata manager to null
                dbArray[db_id].isOpen = false;
                dbArray[db_id].mgr = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            throw new SerializationException(
                    "File not found while saving HpfDataStore class variables");
        } catch (IOException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            throw new SerializationException(
                    "I/O error while saving HpfDataStore class variables");
        }
    }

    /**
     * The caller holds staticVarUpdate. Any stores already in memory are replaced by freshly
     * restored ones.
     */
    protected static void openDB(String dbPath, HpfDatabase db) throws DatabaseException,
            SerializationException {
        try {
            short db_id = db.id;
            String dbName = db.dbName;
            if (db_id == -1) {
                return; // Ignore this command if it is a java heap database
            }

            // An empty path is stored as null.
            if (dbPath != null && dbPath.length() > 0)
                db.dbPath = new String(dbPath);
            else
                db.dbPath = null;

            db.dsArray = new HpfDataStore[1000];
            db.mgr = new HpfMetadataManager();

            // The manager is restored first because each store's restore takes it.
            db.mgr.restore(dbPath, dbName);

            // Parse the serialized HpfDataStore instances pertaining to the current DB
            FileInputStream fis;
            if (dbPath == null || dbPath.length() == 0)
                fis = new FileInputStream(dbName + "/HPF_DATASTORES.jod");
            else
                fis = new FileInputStream(dbPath + "/" + dbName + "/HPF_DATASTORES.jod");

            ObjectInputStream inStream = new ObjectInputStream(fis);
            db.numDataStores = (Integer) inStream.readObject();
            for (int i = 0; i < db.numDataStores; i++) {
                HpfDataStore aStore = (HpfDataStore) inStream.readObject();
                db.dsArray[aStore.dsid] = aStore;
                aStore.restore(dbPath, dbName, db.mgr);
            }
            db.dbNamedRefs = (TreeMap) inStream.readObject();

            fis.close(); // done for now...

            // Read database ID value from the separate file written in method saveDB()
            // and set the DB's ID value to this read in value
            if (dbPath == null || dbPath.length() == 0)
                fis = new FileInputStream(dbName + "/HPF_DATABASE_ID.jod");
            else
                fis = new FileInputStream(dbPath + "/" + dbName + "/HPF_DATABASE_ID.jod");

            inStream = new ObjectInputStream(fis);
            Integer originalDbId = (Integer) inStream.readObject();
            // The ID is read last, from the file saveDB writes, and replaces whatever id the
            // object carried.
            db.id = originalDbId.byteValue();

            // isOpen is set only after every file has been read without an I/O error.
            db.isOpen = true;
            inStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            throw new SerializationException(
                    "File not found while saving HpfDataStore class variables");
        } catch (IOException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            throw new SerializationException(
                    "I/O error while saving HpfDataStore class variables");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // re-throw as an HPF database exception
            throw new SerializationException(
                    "Class not found while reading HpfDataStore class variables");
        }
    }

    /**
     * Closes the given database -- saves its metadata and datastores to disk and marks it as
     * closed.
     */
    static void close(HpfDatabase db) throws DatabaseException {
        checkInitStatus();

        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // saveDB with true writes all files, closes the stores, marks the database closed and
        // nulls mgr.
        try {
            // Saves the database, closes its datastores, sets its open status to closed and
            // its metadata manager object to null
            saveDB(db, true);
        } catch (Exception e) {
            e.printStackTrace();
            staticVarUpdate.release();
            throw new DatabaseException("Error saving database, error text is " + e.getMessage());
        }

        staticVarUpdate.release();
    }

    static String getCurrentDbPath() throws DatabaseException {
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // A copy is returned. Null means the databases live in the current folder.
        if (dbPath != null) {
            String result = new String(dbPath);
            staticVarUpdate.release();
            return result;
        }

        staticVarUpdate.release();
        return null;
    }

    /**
     * Removes a database from the database directory
     * 
     * @param dbId -- ID of the database to remove in the database directory
     * @throws DatabaseException -- if interrupted while acquiring the lock
     */
    static void remove(int dbId) throws DatabaseException {
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // The slot is pointed at the heap database rather than cleared, and dbCount is unchanged.
        // No other database changes slot, and reInsert can later put this one back.
        dbArray[dbId] = (HpfDatabase) Database.JAVA_HEAP; // (...reference it to heap database...)

        staticVarUpdate.release();
    }

    /**
     * Re-inserts a database into the current database directory at the slot given by its ID. If
     * the database was held at a different slot <code>currentDbId</code>, that slot is set to the
     * java heap database.
     * 
     * @param currentDbId -- the slot the database currently occupies
     * @param db -- the actual database object to re-insert
     * @throws DatabaseException -- if the slot is used by another database
     */
    static void reInsert(int currentDbId, Database db) throws DatabaseException {
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        byte dbId = db.getId();

        // Make sure there's not a conflict with another database using this ID
        if (HpfDatabaseDirectory.dbArray[dbId] != null
                && HpfDatabaseDirectory.dbArray[dbId].id != Database.JAVA_HEAP.getId()
                && HpfDatabaseDirectory.dbArray[dbId].id != dbId) {
            staticVarUpdate.release();
            throw new DatabaseException("Cannot re-insert database " + ((HpfDatabase) db).dbName
                    + " into database directory " + dbPath
                    + " because database ID " + dbId
                    + " is being used by database " + HpfDatabaseDirectory.dbArray[dbId].dbName);
        }

        HpfDatabaseDirectory.dbArray[dbId] = (HpfDatabase) db;
        // The old slot is handed back to the heap database. dbCount then grows to cover the new
        // slot. Example: with dbCount 2 and dbId 4, dbCount becomes 5, and slots 2 and 3 may stay
        // null, which dbNameLookup skips.
        if (currentDbId != dbId)
            HpfDatabaseDirectory.dbArray[currentDbId] = (HpfDatabase) Database.JAVA_HEAP; // release
                                                                                          // the
                                                                                          // old slot

        if (dbId >= dbCount)
            dbCount = (byte) (dbId + 1);

        staticVarUpdate.release();
    }

    /**
     * Returns true if the database directory for this JVM session has been initialized
     * 
     * @return true if the database directory for this JVM session has been initialized
     * @throws DatabaseException -- exception indicating failure in accessing the database directory
     *         metadata lock
     */
    static boolean initialized() throws DatabaseException {
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        boolean result = initialized;
        staticVarUpdate.release();

        return result;
    }

    /**
     * Saves the current database directory and, if <code>newDbPath</code> is a different
     * non-empty path, shuts the current directory down and initializes the database directory in
     * <code>newDbPath</code>.
     * 
     * @param newDbPath -- new database directory to use in the current JVM session
     * @throws SerializationException -- cannot save out databases
     * @throws DatabaseException -- couldn't initialize the old/new database directories
     */
    static void switchTo(String newDbPath) throws SerializationException, DatabaseException {
        // The current directory is saved even when the path does not change.
        boolean currDbDirInitialized = initialized();
        // Save the current database directory first
        if (currDbDirInitialized)
            save(false);

        // A null or empty path keeps the current directory. So does a path equal to the current
        // one.
        if (newDbPath == null || newDbPath.length() == 0
                || (dbPath != null && newDbPath.compareTo(dbPath) == 0))
            return; // Do nothing -- no new path, or dbPath is the current one

        // shutdown saves and closes every database and resets the fields before init loads the new
        // folder.
        if (currDbDirInitialized)
            shutdown(); // Shutdown first, then switch

        init(newDbPath);
    }

    /**
     * Performs a shutdown of the current database directory -- saves and closes all open
     * databases, then resets the in-memory database directory fields to uninitialized.
     * 
     * @throws SerializationException -- cannot save out databases
     * @throws DatabaseException -- was not able to lock the database directory lock
     * @pre The HpfDatabaseDirectory.init() method has been previously called
     */
    static void shutdown() throws SerializationException, DatabaseException {
        // save(true) acquires and releases the permit itself, so it must finish before the acquire
        // below. Taking the permit first would block this thread forever.
        save(true); // Save and close all databases
        try {
            staticVarUpdate.acquire();
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            throw new DatabaseException("Interrupted acquiring static var lock");
        }

        // Now reset the dbArray in the database directory and dbCount to 0
        // to mark that the current database directory is now uninitialized
        initialized = false;
        // The array and path are reset along with initialized, so a later init always reloads from
        // disk.
        dbArray = new HpfDatabase[110];
        dbCount = 0;
        dbPath = null;

        staticVarUpdate.release();
    }
}
