package SoltaTia;

import IxneRen.HilbertCodifier;
import IxneRen.MBR;

import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.Serializer;
import Hpf.Transaction;

/**
 * Interface to the tree
 */

public interface QSFHGtree extends Serializer {

        /** 
         * Search for a key that matches the given point.  Any key that matches
         * the point is acceptable.  This version asigns key ObjRefs to this
         * transaction for all of the matching data, allowing them to be manipulated
         *
         * @param key  the point to search for
         * @param matches  an array of length > 0 to hold references to
                          the found data items.
         * @param myTrans  the current transaction
         * @return Returns a two-element array filled with int values
                   that describe the search result.
         *    array[0] == 0 if not found, array[0] == 1 if found
         *    array[1] gives the index of the last filled "matches" array
                        element
         */
        public int[] findKey(HilbertCodifier.Point key, Serializer[] matches, Transaction
                             myTrans) throws DatabaseExceptions.SerializationException,
                                     DatabaseExceptions.MaxActiveObjectsException,
                                     DatabaseExceptions.TransactionException ;


        /**
         * Search for all keys that intersect the given bounding area.  This
         * version assigns the data item different ObjRefs in this transaction
         * for modification.
         *
         * @param key  a region to search for
         * @param matches  an array of length > 0 to hold references to the
                           found data items
         * @param myTrans  the transaction being used for this find operation
         * @return array[0] == 0 if not found, array[0] == 1 if found
         *    array[1] gives the index of the last filled "matches" array
                        element
         */
        public int[] findKeys(MBR key, Serializer[] matches, Transaction
                              myTrans) throws DatabaseExceptions.SerializationException,
                                          DatabaseExceptions.MaxActiveObjectsException,
                                          DatabaseExceptions.TransactionException;

        /**
         * Search for all keys that intersect the given bounding area. Any
         * transaction other than readOnly is assigned a write reference to
         * the results that are returned.
         *
         * @param key  the region to search for
         * @param matches  an array of length > 0 to hold references to the
                          found data items
         * @param matchRefs  an array of length > 0 to hold references to the
                           found data item references.  This array and the
                           previous array are parallel.
         * @param myTrans  the transaction being used for this find operation
         * @return array[0] == 0 if not found, array[0] == 1 if found
         *    array[1] gives the index of the last filled "matches" array
                        element
         */
        public int[] findKeys(MBR key, Serializer[] matches, ObjRef[]
                              matchRefs, Transaction myTrans)
                throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
                           DatabaseExceptions.TransactionException;



        /**
         * Inserts a given key and its associated data into the tree; must
         * have a write lock on the Hpf containing the Tree.
         *
         * @param key   the key to insert
         * @param data_ref the reference to the serializable object to insert
         * @param myTrans the current transaction
         */

        public void insertKey(HilbertCodifier.Point key, ObjRef data_ref, Transaction myTrans)
	    throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
                    DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException;


        /**
         * Inserts a given key and its associated data into the tree; must
         * have a write lock on the Hpf containing the Tree.
         * @param key   the key to insert
         * @param data_ref the reference to the serializable object to insert
         * @param myTrans the current transaction
         */

        public void insertKey(MBR key, ObjRef data_ref, Transaction myTrans) 
                throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
		       DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException;


        /**
        * Removes a given key and its associated datum into the tree; must have
        * a write lock on the Hpf containing the tree. If a given value is not
        * yet in the tree, no key is removed.
        *
        * @param key   the key to remove
        * @param data_ref the reference to the serializable object to remove
        * @param myTrans the current transaction
        *
        */

         public void removeKey(HilbertCodifier.Point key, ObjRef data_ref, Transaction myTrans)
                 throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
		         DatabaseExceptions.TransactionException;
                

        /**
         * The Hilbert code of key's min corner locates the entry and data_ref selects it. The same
         * write lock as for insertKey is required.
         */
        public void removeKey(MBR key, ObjRef data_ref, Transaction myTrans)
                 throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
    		         DatabaseExceptions.TransactionException;


        /**
         * Returns the number of keys/datums contained in the index
         * 
         */
        
        public int getCount();


        /**
         * Finds the k nearest neighbors of a point.
         *
         * @param k  number of neighbors to find
         * @param searchPoint  the point to search for
         * @param myTrans  the current transaction
         */

         public Serializer[] nearestNeighborSearch(
                          int k, HilbertCodifier.Point searchPoint, Transaction myTrans)
                 throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
		         DatabaseExceptions.TransactionException; 


        /**
         * Finds the k nearest neighbors of a vector, using only the
         * selected dimensions.
         *
         * @param k  number of neighbors to find
         * @param searchPoint  the point to search for
         * @param useDims  an array of size the number of dims in this space
         *                 element i is true if this dimension should be used in
         *                 computing distances to tree dimensions; this
                           parameter
         *                 allows a vector to be used to search in only some
         *                 dimensions in a space (e.g. allows searching tree
         *                 points in the (x,y,z) space using a vector only
         *                 having x and z components)
         * @param myTrans  the current transaction
         */

         public Serializer[] nearestNeighborSearch(
                                  int k, HilbertCodifier.Point searchPoint, boolean[] useDims,
				  Transaction myTrans)
                           throws DatabaseExceptions.SerializationException,
                                  DatabaseExceptions.MaxActiveObjectsException,
                                  DatabaseExceptions.TransactionException;

        
        /**
         * HpfQSFHGtree returns the entry count followed by a dump of the nodes, or null if a node
         * cannot be deserialized.
         */
        public String toString();

        /**
         * This is like toString but built from the nodes' verify output; it also returns null on a
         * deserialization failure.
         */
        public String verify();

        /**
         * An empty tree is valid. Otherwise validity is decided by the root node's own check.
         */
        public boolean treeValid() throws DatabaseExceptions.SerializationException;
}
