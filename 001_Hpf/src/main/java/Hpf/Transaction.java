package Hpf;

/**
 * <P>A Transaction represents the state of one transaction.
 */
public interface Transaction
	{
	/**
	 * Declared as an int, unlike the byte constants below, because it exceeds the byte range.
	 */
	public static final int MAX_ACTIVE_OBJECTS = 500000;
	
	/**
	 * Kept within a byte to match the byte ids returned by getId.
	 */
	public static final byte MAX_CONCURRENT_TRANSACTIONS = 8;
	/**
	 * This is the value getId reports once a transaction is committed or aborted.
	 */
	public static final byte INVALID_TRANSACTION_ID = -1;
	

	/** whether this transaction is read only */
	public boolean isReadOnly();
	
	/** @return unique id, -1 == invalid (committed or aborted) */
	public byte getId();
	/** @return thread that allocated this transaction object */
	public Thread getThread();
	/**
	Commit the current transaction.
	@throws DatabaseExceptions.TransactionException
	@throws DatabaseExceptions.SerializationException */
	public void commit (boolean fsync) throws DatabaseExceptions.SerializationException, DatabaseExceptions.TransactionException;
	/**
	Commit the current transaction.
	@throws DatabaseExceptions.TransactionException
	@throws DatabaseExceptions.SerializationException */

	public void commit () throws DatabaseExceptions.SerializationException, DatabaseExceptions.TransactionException;
	/** Commits a single object */
	public void commit_object (ObjRef oref) throws DatabaseExceptions.SerializationException, DatabaseExceptions.TransactionException;
	
	/** Aborts a single object */
	public void abort_object (ObjRef oref) throws DatabaseExceptions.TransactionException;
	
	/** 
	Commits a single class
	*/
	void commit_class (Class clazz) throws DatabaseExceptions.SerializationException, DatabaseExceptions.TransactionException;

	/** Same as commit() but starts new transaction with same parameters. */
	public void checkpoint () throws DatabaseExceptions.SerializationException, DatabaseExceptions.TransactionException;
	
	/** Abort the current transaction. @throws DatabaseExceptions.TransactionException */
	public void abort(boolean stat) throws DatabaseExceptions.TransactionException;
	
	/** Abort the current transaction. @throws DatabaseExceptions.TransactionException */
	public void abort() throws DatabaseExceptions.TransactionException;

	/** Returns the number of active objects in this transaction */
	public int getActiveObjects ();
	
	/**
	 * Redeclared only to document it; every implementation already inherits toString from Object.
	 */
	public String toString();
	}
