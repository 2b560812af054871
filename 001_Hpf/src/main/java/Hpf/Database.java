package Hpf;

import java.io.IOException;

/**
 * A Database groups together a set of DataStores to hold objects of several different classes.
 * A Database is created in a Database Directory (see DatabaseDirectory). Objects can be stored in a Database and later
 * retrieved. A Database can be searched by object name, if one is assigned
 * when the object is stored. A Database can be vacated -- that is, totally
 * cleared of all objects it holds.
 *
 */
public interface Database
{
	/**
	 * maximum number of data stores allowed per Database
	 */
	public static final int MAX_DATA_STORES = 1000;

	/**
	 * maximum number of object names allowed per Database
	 */
	public static final int MAX_OBJ_NAMES = 1000;

	/**
	 * maximum number of Databases allowed; the
	 * Database ID is stored in a byte.
	 */
	public static final byte MAX_DATABASES = 110;

	/**
	 * indicates a database ID that is not valid
	 */
	public static final byte NULL_DATABASE_ID = -1;

	/**
	 * Database for objects held in memory
	 */
	public static final Database JAVA_HEAP = new HpfDatabase();


	/**
	 * vacate - totally removes all objects from this Database.
	 * @throws DatabaseExceptions.SerializationException
	 */
	public void vacate() throws DatabaseExceptions.SerializationException ;

    
	/**
	 * insert attempts to insert an object into one of the Database's
	 * data stores, writes the object out, and returns a reference to it.
	 *
	 * @param obj object to be inserted
	 * @param aTransaction controlling Transaction
	 * @return reference to the new object
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.MaxActiveObjectsException
	 * @throws DatabaseExceptions.TransactionException
	 */
	public ObjRef insert(Serializer obj, Transaction aTransaction) throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException , DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException;

    
	/**
	 * insert attempts to insert objects into one of the Database's
	 * data stores, writes the objects out, and returns references to them.
	 *
	 * @param obj objects to be insertd
	 * @return references to  the new objects inserted
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.DatabaseException
	 */
	public ObjRef[] insert(Serializer[] obj)  throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException ;

  
	/**
	 * insert attempts to insert an object into one of the Database's
	 * data stores, writes the object out, and returns a reference to it.
	 *
	 * @param obj object to be inserted
	 * @param seekposn location in the file for the object to be inserted
	 * @param aTransaction controlling Transaction
	 * @return reference to the new object
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.MaxActiveObjectsException
	 * @throws DatabaseExceptions.TransactionException
	 */
	public ObjRef insert(Serializer obj, int seekposn, Transaction aTransaction) throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException , DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException;


  /**
	 * insert attempts to insert objects into one of the Database's
	 * data stores, writes the objects out, and returns references to them.
	 *
	 * @param obj objects to be inserted
	 * @param seekposn first insertion location in the file for the objects to be inserted
	 * @return array of references to the new objects
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public ObjRef[] insert(Serializer[] obj, int seekposn ) throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException ;

  
	/**
	 * find attempts to look up an object by its name.
	 *
	 * @param objName name of object to be looked up
	 * @return reference to object in memory
	 * @throws DatabaseExceptions.DatabaseException
	 */
	public ObjRef find(String objName) throws DatabaseExceptions.DatabaseException ;


	/**
	 * looks up an object by its name without throwing a DatabaseException
	 */
	public ObjRef findNoExc(String objName) ;

    
	/**
	 * assignName attempts to assign a name to an object in memory.
	 *
	 * @param objName name to be assigned to the object
	 * @param obj object in memory
	 * @throws DatabaseExceptions.DatabaseException 
	 */
	public void assignName(String objName, ObjRef obj) throws DatabaseExceptions.DatabaseException ;


	/**
	 * getId simply returns the Database's ID.
	 *
	 * @return database ID
	 */
	public byte getId();


	/**
	 * for batch operations -- read in a contiguous block of objects of one type stored in the database
	 * @param array - array to write values to - client instantiates this, then passes in
	 * @param firstGetposn - this the file position to begin reading at
	 * @throws DatabaseExceptions.SerializationException
	 * @throws IOException
	 */
	int getObjects(ArrayElementSerializer[] array, int firstGetposn) throws DatabaseExceptions.SerializationException, IOException;


	/**
	 * for batch operations -- read in up to n contiguous objects of one type stored in the database
	 * @param array - array to write values to - client instantiates this, then passes in
	 * @param firstGetposn - this the file position to begin reading at
	 * @param n - this the max number of objects to read in
	 * @throws DatabaseExceptions.SerializationException
	 * @throws IOException
	 */
	int getObjects(ArrayElementSerializer[] array, int firstGetposn, int n) throws DatabaseExceptions.SerializationException, IOException;

}
