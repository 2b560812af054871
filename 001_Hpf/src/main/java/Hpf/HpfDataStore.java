package Hpf;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

/**
 * A HpfDataStore is the means of accessing a collection of objects stored on disk. It allows
 * write access to save a single object or array of objects and read access.
 * A data store is associated with a specific class of object and the path to the file is
 * constructed from the augmented class name.
 *
 */
 class HpfDataStore implements Serializable
{
	/**
	 * Set to the class id, so readObj and read use it to look up the class name and instance size
	 * in mgr.
	 */
	short dsid; // for obj Refs
	String RAOFname;
	/**
	 * mgr and dbstore are transient and come back null after deserialization. restore must run
	 * before any read, write, vacate or close.
	 */
	transient HpfMetadataManager mgr;
	transient HpfRandomAccessObjectFile dbstore; // for physical object store
	static final long serialVersionUID = 1L;
	/**
	 * The in-memory store keeps id -1 with dbstore and mgr left null, so only its id is
	 * meaningful.
	 */
	static final short MEMORY_DATA_STORE_ID = -1; // for objrefs on heap
	static final HpfDataStore JAVA_HEAP = new HpfDataStore();


	/**
	 * Constructor
	 * @param mgr metadata manager
	 * @param optionalPrefixPath -> path to the database e.g. /root
	 * @param databaseName -> database directory name e.g. HrrDatabase1
	 * @param classId
	 * @param clearPrior -> if true will overwrite
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.DatabaseException
	 */
	HpfDataStore(HpfMetadataManager mgr, String optionalPrefixPath, String databaseName, short classId, boolean clearPrior) throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException
	{
		try
		{
			// The class name is resolved first. On failure the exception is rethrown unchanged and
			// no file is opened.
			this.RAOFname = mgr.getAugmentedClassName(classId);
		}
		catch (DatabaseExceptions.DatabaseException e2) {
			e2.printStackTrace();
			throw e2;
		}
		try {
			// The prefix is always prepended. For example, "/root", "HrrDatabase1" and name N give
			// "/root/HrrDatabase1/N". An empty prefix yields a path starting with "/".
			this.dbstore = new HpfRandomAccessObjectFile( optionalPrefixPath + "/" + databaseName + "/" + RAOFname,  clearPrior );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException("File not found");
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
		this.dsid = classId;
		this.mgr = mgr;
	}

	/**
	 * Constructor
	 * @param mgr metadata manager
	 * @param databaseName -> database directory name e.g. HrrDatabase1
	 * @param classId
	 * @param clearPrior -> if true will overwrite
	 * @throws DatabaseExceptions.SerializationException
	 * @throws DatabaseExceptions.DatabaseException
	 */
	HpfDataStore(HpfMetadataManager mgr, String databaseName, short classId, boolean clearPrior) throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException
	{
		try
		{
			this.RAOFname = mgr.getAugmentedClassName(classId);
		}
		catch (DatabaseExceptions.DatabaseException e2) {
			e2.printStackTrace();
			throw e2;
		}
		try {
			// The path is relative to databaseName, matching what restore builds when no prefix is
			// given.
			this.dbstore = new HpfRandomAccessObjectFile(databaseName + "/" + RAOFname,  clearPrior );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException("file not found");
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
		this.dsid = classId;
		this.mgr = mgr;
	}


	/*
	 * Data store for objects held in memory; has no backing file
	 */
	HpfDataStore()
	{
		this.dsid = MEMORY_DATA_STORE_ID;
		this.dbstore = null;
		this.RAOFname = null;
	}


	/**
	 * A DataStore can vacate (delete) its contents. This doesn't change the DataStore id.
	 * @throws DatabaseExceptions.SerializationException
	 */
	void vacate() throws DatabaseExceptions.SerializationException
	{
		try {
			this.dbstore.vacate();
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}


	/**
	 * A DataStore can close itself. However this doesn't change the DataStore id.
	 * @throws DatabaseExceptions.SerializationException
	 */
	void close() throws DatabaseExceptions.SerializationException
	{
		try {
			this.dbstore.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}


	/**
	 * reinits transient fields after deserialization of the Metadata manager
	 * @param dbName
	 * @throws DatabaseExceptions.SerializationException
	 */
	void restore(String optionalprefixPath, String dbName, HpfMetadataManager mgr) throws DatabaseExceptions.SerializationException
	{
		try {
			//ok now reinit the object that was serialized out as transient
			if( optionalprefixPath != null && optionalprefixPath.length() != 0)
			{
				this.dbstore = new HpfRandomAccessObjectFile(  optionalprefixPath + "/" + dbName + "/" + RAOFname, false );
			}
			else
			{
				this.dbstore = new HpfRandomAccessObjectFile( dbName + "/" + RAOFname,  false );
			}
			// mgr is assigned only after the file opens successfully.
			this.mgr = mgr;
		} catch (FileNotFoundException e) {
			e.printStackTrace();			throw new DatabaseExceptions.SerializationException( "file not found");
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}

	/* Get DataStore id */
	int getID() { return this.dsid; }

	/* Write an object */
	long write( Serializer obj, Transaction aTransaction ) throws DatabaseExceptions.SerializationException
	{
		try {
			// aTransaction is not used; the object goes straight to the file, and the file's
			// return value is passed back.
			long rc = this.dbstore.write( obj );
			return rc;
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}

	  /* Write an array of objects */
	long write( Serializer[] objects ) throws DatabaseExceptions.SerializationException
	{
		try {
			long rc = this.dbstore.write( objects );
			return rc;
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}


	/* Write an object at a file position */
	void writeAt( Serializer obj, int objByteSize, long filePos, Transaction aTransaction ) throws DatabaseExceptions.SerializationException
	{
		try {
			// objByteSize and filePos are passed through unchecked to the file layer.
			this.dbstore.writeAt( obj, objByteSize, filePos );
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}

	  /* Write an array of objects at a file position */
	void writeAt( Serializer[] objects, int objByteSize, long filePos, Transaction aTransaction ) throws DatabaseExceptions.SerializationException
	{
		try {
			this.dbstore.writeAt( objects, objByteSize, filePos );
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}


	/* Write an object from serialized data */
	long write( byte[] objBytes, Transaction aTransaction ) throws DatabaseExceptions.SerializationException
	{
		try
		{
			long rc = this.dbstore.write(objBytes);
			return rc;
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}

	/* Read an object */
	Serializer readObj( long filepos, Transaction aTransaction ) throws DatabaseExceptions.SerializationException, OutOfMemoryError
	{
		try
		{
			// The class name and instance size are looked up by dsid on every read. A metadata
			// failure is rethrown as SerializationException, so callers see only that type.
			String className = mgr.getClassName(this.dsid);
			int classInstanceSize = mgr.getClassSize(this.dsid);
			Serializer obj = this.dbstore.read(className, classInstanceSize, filepos);

			return  obj;
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		} catch (HpfRandomAccessObjectFile.NoNoArgConstructorException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "No no-argument constructor visible" );
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "Class not found" );
		} catch (HpfRandomAccessObjectFile.ActivationException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "Activation exception raised" );
		} catch (DatabaseExceptions.DatabaseException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "Metadata lookup failed" );
		}
	}


	  /* Read an object as a byte array, uses only instance size, not object size! */
	byte[] read( long filepos, Transaction aTransaction ) throws DatabaseExceptions.SerializationException, OutOfMemoryError
	{
		try
		{
			// Only the class instance size is read from filepos, whatever size the stored object
			// actually has.
			int classInstanceSize = mgr.getClassSize(this.dsid);
			return this.dbstore.read(classInstanceSize, filepos);
		} catch (IOException e) {
			e.printStackTrace();
			throw new DatabaseExceptions.SerializationException( "I/O error" );
		}
	}


	/**
	 * toString method (debugging)
	 */
	public String toString() { return "DataStore ID: " + this.dsid + ", file: "  + this.RAOFname; }

}
