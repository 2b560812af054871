package Zalritix;

import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.Serializer;
import Hpf.Transaction;

/**
 * <p> The Btree interface provides the main access methods
 * for the whole structure. It provides operations for searching and
 * modifying the tree. The user does not need to know any details
 * about the underlying structure, he only has to provide the key
 * objects.
 * </p>
 *
 * @see Key
 */
public interface Btree<KeyType extends Key> extends Serializer {

	/**
	 * Status codes returned by node-level removal and search; HpfBtree.removeKey collapses the
	 * root only on KEY_REMOVED_SELF_UNDERFLOW.
	 */
	public static final int KEY_REMOVED_NO_UNDERFLOW=0;
	public static final int KEY_REMOVED_SIBLING_UNDERFLOW=1;
	public static final int KEY_REMOVED_SELF_UNDERFLOW=2;
	public static final int DUP_KEY_FOUND=3;
	public static final int KEY_NOT_FOUND=4;

	/**
	 * returns the data associated with <key> or null in case the key does not exist in the tree
	 *
	 * @param key the key it has to search for
	 * @param is_find_last if duplicate keys allowed, setting this parameter implies that should
	 * return the data for the last inserted key, otherwise for the first inserted one.
	 */
	public Serializer findKey(KeyType key, boolean is_find_last, Transaction tid) throws
	DatabaseExceptions.SerializationException,
	DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException;

	/**
	 * This method searches all data entries of the tree that lie in the search region <mbr>
	 * and stores them in <result>.
	 *
	 * @param mbr Bounding Box that specifies the search region you are looking for.
	 * @param result array receiving the matching data
	 * @param tid transaction id
	 * @return status codes of the search.
	 */
	public int[] findKeys(MBR<KeyType> mbr, Serializer[] result, Transaction tid) throws
	DatabaseExceptions.SerializationException,
	DatabaseExceptions.MaxActiveObjectsException, InvalidCompoundKeyPart,
	OutOfMemoryError,DatabaseExceptions.TransactionException;


	/**
	 * Inserts the key into the tree
	 */
	public void insertKey(KeyType new_key, ObjRef data_ref, Transaction tid) throws
	DatabaseExceptions.SerializationException,
	DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException,
	DatabaseExceptions.DatabaseException;


	/**
	 * Removes the key from the tree.
	 */
	public void removeKey(KeyType removed_key, ObjRef data_ref, Transaction tid) throws
	DatabaseExceptions.SerializationException,
	DatabaseExceptions.MaxActiveObjectsException,
	DatabaseExceptions.TransactionException;


	/**
	 * Number of entries, kept up to date by insertKey and removeKey rather than by walking the
	 * tree.
	 */
	public int getCount();

	/**
	 * Bounding box of the whole tree, or null while the tree has no root.
	 */
	public MBR<KeyType> getMBR() throws DatabaseExceptions.SerializationException;

	public String toString();

	public String verify();

	/**
	 * An empty tree counts as valid.
	 */
	public boolean treeValid() throws DatabaseExceptions.SerializationException;

	/**
	 * These node counters are static and shared by every tree in the process, not counted per
	 * tree.
	 */
	public int getNUM_NODES();

	public int getNUM_DIR_NODES();

	public int getNUM_LEAF_NODES();

	/**
	 * Thrown by findKeys when a part of a compound search key cannot be used.
	 */
	public static class InvalidCompoundKeyPart extends Exception
	{
	    public InvalidCompoundKeyPart(String message)
	    {
	        super(message);
	    }
	};
}
