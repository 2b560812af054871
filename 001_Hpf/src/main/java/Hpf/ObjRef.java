package Hpf;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;

	/**
	 * Database friendly "transaction aware" reference to an object.
	 */
	public interface ObjRef extends ArrayElementSerializer {
		
		/**
		 * Fixed byte count of a serialized reference, used when references are laid out as array
		 * elements.
		 */
		public static final int SIZE_IN_BYTES = 11;
		/**
		 * Shared null reference taken from HpfObjRef. Every ObjRef constant refers to this same
		 * instance.
		 */
		public static final ObjRef NULL_OBJREF = HpfObjRef.NULL_OBJREF;
		
		/**
		 * Get the reference object on which the function is called
		 * without entering a transaction.
		 * @return the reference object
		 * @throws SerializationException
		 */
		public Serializer get() throws SerializationException;
		
		/**
		 * Enter a transaction and read the reference object.
		 * @param trans - the transaction
		 * @return - if function succeeds the object referenced by ObjRef is returned as a Serializer.
		 * @throws SerializationException
		 * @throws MaxActiveObjectsException
		 * @throws TransactionException
		 */
		public Serializer read(Transaction trans)  throws SerializationException, MaxActiveObjectsException, TransactionException;
		
		/**
		 * Reads the referenced object using the given transaction. 
		 * @param trans - the transaction
		 * @param oldObj - object to be reused for the value read, if it is already associated with this reference
		 * @return the referenced object
		 * @throws SerializationException
		 * @throws TransactionException
		 */
		public Serializer read(Transaction trans, Serializer oldObj) throws SerializationException, TransactionException;
			
		/**
		 * Writes the referenced object using the given transaction. 
		 * @param trans - using this transaction
		 * @return the written object
		 * @throws SerializationException
		 * @throws MaxActiveObjectsException
		 * @throws TransactionException
		 */
		public Serializer write(Transaction trans) throws SerializationException, MaxActiveObjectsException, TransactionException;
		
		/**
		 * Releases the in-memory copy held for this reference within the given transaction.
		 */
		public void release_memory(Transaction trans);
	
		
		/**
		 * HpfTest calls this before get to see whether garbage collection or commit has dropped
		 * the cached object.
		 */
		public boolean obj_in_cache();
		
		/**
		 * does this ObjRef point to the same referenced object as the given ObjRef?
		 * @param other - the other ObjRef
		 */
		public boolean points_to_same(ObjRef other);
		
		/**
		 * Database that owns the referenced object.
		 */
		public Database get_db() throws DatabaseException;
	
		public String toString();
}
