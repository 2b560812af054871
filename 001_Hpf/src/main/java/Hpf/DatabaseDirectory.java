package Hpf;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The DatabaseDirectory provides access to persistent storage areas
 * (a.k.a. <tt>Database</tt>s). The actual database routines appear in <tt>Database</tt>.
 * The DatabaseDirectory keeps track
 * of the databases, their names and paths on disk.
 *
 */
public class DatabaseDirectory
{

	/**
	 * initializes the database.
	 * @throws DatabaseExceptions.SerializationException
	 */
	public static void init(String optionalPrefixPath) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException
	{
		// Static front end: every method forwards to HpfDatabaseDirectory, which holds the
		// directory state. The prefix path is passed through unchanged.
		HpfDatabaseDirectory.init(optionalPrefixPath);
	}

	/**
	 * save() saves the current metadata to permanent storage.
	 * @throws DatabaseExceptions.SerializationException
	 */
	public static void save() throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException
	{
		HpfDatabaseDirectory.save();
	}

	/**
	 * shutdown() saves the current metadata and all open files
	 * out to their respective disk accounts.
	 * @throws DatabaseExceptions.SerializationException
	 */
	public static void shutdown() throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException
	{
		HpfDatabaseDirectory.shutdown();
	}

	/**
	 * rebuilds the metadata for the databases under the given path.
	 * @throws DatabaseExceptions.SerializationException
	 */
	public static void rebuildMetadata(String DBprefixPath) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException
	{
		HpfDatabaseDirectory.rebuildMetadata(DBprefixPath);
	}

	/**
	 * gets database using database id value
	 * @param id
	 * @return
	 */
	public static Database getDatabaseById(byte id)  throws DatabaseExceptions.DatabaseException
	{
		// Database IDs are bytes, in line with Database.MAX_DATABASES and
		// Database.NULL_DATABASE_ID.
		return HpfDatabaseDirectory.getDatabaseById(id);
	}

	/**
	 * gets database using database name
	 * @param name
	 * @return
	 */
	public static Database getDatabaseByName(String name) throws DatabaseExceptions.DatabaseException
	{
		return HpfDatabaseDirectory.getDatabaseByName(name);
	}

	/**
	 * creates a database
	 * @param databasePathname
	 * @param databaseName
	 * @param overwriteIfExists
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static Database create(String databasePathname, String databaseName, boolean overwriteIfExists) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException
	{
		// The two-argument create leaves the overwrite decision to HpfDatabaseDirectory; this form
		// makes it explicit.
		return HpfDatabaseDirectory.create(databasePathname, databaseName, overwriteIfExists);
	}

	/**
	 * creates a database
	 * @param databasePathname
	 * @param databaseName
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static Database create(String databasePathname, String databaseName) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException
	{
		return HpfDatabaseDirectory.create(databasePathname, databaseName);
	}

	/**
	 * opens an existing database
	 * @param databasePathname
	 * @param databaseName
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static Database open(String databasePathname, String databaseName) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException, FileNotFoundException, IOException, ClassNotFoundException
	{
		// Unlike create, open also throws FileNotFoundException, IOException and
		// ClassNotFoundException, so callers must handle those checked exceptions as well.
		return HpfDatabaseDirectory.open(databasePathname, databaseName);
	}

	/**
	 * renames a database
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static void rename(String databasePathname, String oldDatabaseName, String newDatabaseName) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException
	{
		HpfDatabaseDirectory.rename(databasePathname, oldDatabaseName, newDatabaseName);
	}

	/**
	 * deletes a database
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static void delete(String pathName, String databaseName) throws DatabaseExceptions.DatabaseException, DatabaseExceptions.SerializationException
	{
		HpfDatabaseDirectory.delete(pathName, databaseName);
	}

	/**
	 * @param closeDatabase - to close
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.DatabaseException
	 */
	public static void close(Database closeDatabase) throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException
	{
		// Only an HpfDatabase can be closed here; any other Database implementation fails with
		// ClassCastException before the directory is touched.
		HpfDatabaseDirectory.close((HpfDatabase) closeDatabase);
	}

	/**
	 * @param databasePathname
	 * @param databaseName for the Database
	 * @return true if database exists
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static boolean exists(String databasePathname, String databaseName) throws DatabaseExceptions.DatabaseException
	{
		return HpfDatabaseDirectory.exists(databasePathname, databaseName);
	}

	/**
	 * @return # of databases
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static int getDbCount() throws DatabaseExceptions.DatabaseException
	{
		return HpfDatabaseDirectory.getDbCount();
	}

	/**
	 * @return the path of the current Database
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static String getCurrentDbPath() throws DatabaseExceptions.DatabaseException
	{
		return HpfDatabaseDirectory.getCurrentDbPath();
	}

	/**
	 * to find out if DB is initialized
	 * @return
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static boolean initialized() throws DatabaseExceptions.DatabaseException
	{
		return HpfDatabaseDirectory.initialized();
	}

	/**
	 * switch to a new database path
	 * @param newDirectoryName
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static void switchTo(String newDirectoryName) throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException
	{
		HpfDatabaseDirectory.switchTo(newDirectoryName);
	}

	/**
	 * removes the database having this ID from the directory
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static void remove(int obsoleteId) throws DatabaseExceptions.DatabaseException
	{
		// Takes the ID as an int, while getDatabaseById takes a byte.
		HpfDatabaseDirectory.remove(obsoleteId);
	}

	/**
	 * re-inserts a database into the directory
	 * @param oldId the old databaseId
	 * @param d the newly opened database
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public static void reInsert(int oldId, Database d) throws DatabaseExceptions.DatabaseException
	{
		// oldId is the ID the database held before it was reopened; d is the newly opened instance
		// that replaces it in the directory.
		HpfDatabaseDirectory.reInsert(oldId, d);
	}


}
