package SoltaTia;

import IxneRen.HilbertCodifier;
import IxneRen.HilbertCodifierFactory;
import IxneRen.MBR;
import IxneRen.MBRFactory;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * the top level for the QSF tree
 * 
 */

public class HpfQSFHGtree implements QSFHGtree {

	/**
	 * Converts keys to Hilbert codes for insertKey and removeKey, which encode only the key's min
	 * corner. toBytes writes it first, so fromBytes must rebuild it first.
	 */
	protected HilbertCodifier codifier;
	protected int keys_per_node; // the number of keys per node

	/**
	 * A null root.get() means an empty tree; insertKey, removeKey, toString, verify and treeValid
	 * all test for this. The reference is replaced whenever the root splits or collapses, so
	 * callers should not hold on to an old root.
	 */
	protected ObjRef root = ObjRefFactory.newObjRef(); /* reference to the
	 root node of the tree; either a leaf node or a directory node */

	protected int count = 0; // the current number of entries in the tree

	/**
	 * num_keys_per_node is handed to the leaf created when the first key goes into an empty tree.
	 */
	public HpfQSFHGtree(HilbertCodifier H, int num_keys_per_node) {

		codifier = HilbertCodifierFactory.newHilbertCodifier(H);
		keys_per_node = num_keys_per_node;
	}

	/**
	 * The codifier is built from the dimension count and order.
	 */
	public HpfQSFHGtree(int num_dimensions, int order, int num_keys_per_node) {

		codifier = HilbertCodifierFactory.newHilbertCodifier(
				   num_dimensions, order);
		keys_per_node = num_keys_per_node;
	}

	//required default constructor for Serializers
	public HpfQSFHGtree() { }

	/**
	 * Search for a key that matches the given point.  Any key that matches
	 * the point is acceptable.  This version assigns key ObjRefs to this
	 * transaction for all of the matching data, allowing them to be manipulated
	 *
	 * @param key  the point to search for
	 * @param matches  an array of length > 0 to hold references to the found data items.
	 * @param myTrans  the current transaction
	 * @return Returns a two-element array filled with int values that describe the search result.
	 *    array[0] == 0 if not found, array[0] == 1 if found
	 *    array[1] gives the index of the last filled "matches" array element
	 */
	public int[] findKey(HilbertCodifier.Point key, Serializer[] matches, Transaction myTrans)
	throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, 
	       DatabaseExceptions.TransactionException {

		// A point becomes a degenerate MBR with min equal to max, so a point search is an
		// intersection search over a zero-size rectangle.
		MBR spatial_key = MBRFactory.newMBR(key, key);
		return findKeys(spatial_key, matches, myTrans);
	}


	/**
	 * Checks that the array is non-empty and that its first and last
	 * cells are not null.
	 */
	private boolean arrayElementsExist(Serializer[] objArray) {
	    if (objArray.length > 0
		&& objArray[0] != null
		&& objArray[objArray.length-1] != null) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Search for all keys that intersect the given MBR.  This version assigns
	 * the data item different ObjRefs in this transaction for modification.
	 *
	 * @param key  the rectangle to search for
	 * @param matches  an array of length > 0 to hold references to the
	 *                 found data items
	 * @param myTrans  the transaction being used for this find operation
	 * @return array[0] == 0 if not found, array[0] == 1 if found
	 *    array[1] gives the index of the last filled "matches" array element
	 */
	public int[] findKeys(MBR key, Serializer[] matches, Transaction myTrans)
        throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, 
	       DatabaseExceptions.TransactionException {

		// This is returned unchanged when the tree is empty, so array[0] is 0 and matches is left
		// untouched.
		int[] results = {0,1};  // set up the failure return
		HpfQSFHGnode root_node;

		// The array is checked before the root is read, so a bad array is rejected even on an
		// empty tree.
		if (!arrayElementsExist(matches)) {
		    throw new DatabaseExceptions.SerializationException(
			"matches array supplied to findKeys either has length 0 or"
			    + " some of array cells contain null references");
		}

		// Leaf and directory nodes each have their own findKeys, so the root's type decides which
		// one starts the recursion.
		root_node = (HpfQSFHGnode) root.read(myTrans);
		if (root_node != null) { // have a non-empty tree
			if ((root_node instanceof HpfQSFHGdirNode))
				results = ((HpfQSFHGdirNode)root_node).findKeys(key, 
												 matches, 0, 0, myTrans);
			else
				results = ((HpfQSFHGleafNode)root_node).findKeys(key, 
												matches, 0, 0, myTrans);
		}
		return results;
	}

	/**
	 * Search for all keys that intersect the given MBR.  Any transaction
	 * other than readOnly is assigned a write reference to the results
	 * that are returned.
	 *
	 * @param key  the MBR to search for
	 * @param matches  an array of length > 0 to hold references to the
	 *                 found data items
	 * @param matchRefs  an array of length > 0 to hold references to the
	 *                 found data item references.  This array and the
	 *                 previous array are parallel.
	 * @param myTrans  the transaction being used for this find operation
	 * @return array[0] == 0 if not found, array[0] == 1 if found
	 *    array[1] gives the index of the last filled "matches" array element
	 */
	public int[] findKeys(MBR key, Serializer[] matches, ObjRef[] matchRefs,
                              Transaction myTrans)
                throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, 
	       DatabaseExceptions.TransactionException {

		// This is returned unchanged when the tree is empty.
		int[] results = {0,1};  // set up the failure return
		HpfQSFHGnode root_node;

		if (!arrayElementsExist(matches)) {
		    throw new DatabaseExceptions.SerializationException(
			"matches array supplied to findKeys either has length 0 or"
			    + " some of array cells contain null references");
		}

		// matchRefs is passed down beside matches; the nodes fill both arrays at the same indexes.
		root_node = (HpfQSFHGnode) root.read(myTrans);
		if (root_node != null) { // have a non-empty tree
			if ((root_node instanceof HpfQSFHGdirNode))
				results = ((HpfQSFHGdirNode)root_node).findKeys(key, 
					matches, matchRefs, 0, 0, myTrans);
			else
				results = ((HpfQSFHGleafNode)root_node).findKeys(key, 
					matches, matchRefs, 0, 0, myTrans);
		}
		return results;
	}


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
			DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException {
		
		MBR spatial_key = MBRFactory.newMBR(key, key);
		insertKey(spatial_key, data_ref, myTrans);
	}


	public void insertKey(MBR key, ObjRef data_ref, Transaction myTrans)
      throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, 
			DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException {
	    Database myDb;
	    HilbertCodifier.Hcode hilbert_code;
		HpfQSFHGnode new_node;


		// New nodes are inserted into the same database that holds the data item.
		myDb = data_ref.get_db();
		// Node placement uses the Hilbert code of the MBR's min corner only; for a point key, min
		// and max are the same.
		hilbert_code = codifier.encode(key.getMin());
		new_node = null;

		// On an empty tree a single leaf becomes the root, and the key goes into it.
		if (root.get() == null) { /* have an empty tree: create one node */

                        root = myDb.insert(
                                  new HpfQSFHGleafNode(codifier, keys_per_node),
				  myTrans);

			((HpfQSFHGleafNode)root.write(myTrans)).insertKey(
				key, hilbert_code, null, data_ref, myTrans);
		}
		else if (root.get() instanceof HpfQSFHGleafNode) {
                        // A leaf's insertKey returns the new sibling when the leaf splits, and
                        // null otherwise.
                        new_node = ((HpfQSFHGleafNode)root.write(myTrans)).
				insertKey(key, hilbert_code, null, data_ref, myTrans);
			/* if the root leaf node split */
			if (new_node != null) { 
			  // Only a root split adds a level. The new directory node indexes the old root and
			  // its sibling, and the old root must be passed in before root is reassigned.
			  root = myDb.insert(
			    new HpfQSFHGdirNode( // create a new dir node to
							       // index root.leaf and the
							       // split_leaf node.
					(HpfQSFHGleafNode) root.write(myTrans), new_node, 
                                         myDb, myTrans),
					myTrans);
			  /* change root pointer to new dir node */
			}
		}
		else { /* have a directory root node */
                        // A directory node's insertKey returns a new sibling when a split
                        // propagates up to it.
                        new_node = ((HpfQSFHGdirNode)root.write(myTrans)).
				insertKey(key, hilbert_code, null, data_ref, myTrans);
			if (new_node != null) {  /* if the root node split */
			  root = myDb.insert(
			    new HpfQSFHGdirNode( // create new root dir node
				(HpfQSFHGnode) root.write(myTrans), new_node,
                                        myDb, myTrans),
					myTrans);
			  /* change root pointer to new dir node */
			}
		}
		// getCount and the serialized form read this running total; it is never recomputed from
		// the nodes.
		count++;
    }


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
		       DatabaseExceptions.TransactionException {
		MBR spatial_key = MBRFactory.newMBR(key, key);
		removeKey(spatial_key, data_ref, myTrans);
		
	}

	/**
	 * An entry is located by the Hilbert code of key's min corner, and data_ref picks which entry
	 * to remove.
	 */
	public void removeKey(MBR key, ObjRef data_ref, Transaction myTrans)
                throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, 
		       DatabaseExceptions.TransactionException {
		int remove_status;
	    HilbertCodifier.Hcode code = codifier.encode(key.getMin());

		// On an empty tree nothing is removed and count is left as it is.
		if (root.get() == null) {/* have an empty tree */
			return;
		}
		else if (root.get() instanceof HpfQSFHGleafNode) {
			HpfQSFHGleafNode the_root;

			the_root = (HpfQSFHGleafNode)root.write(myTrans);
			remove_status = the_root.removeKey(key, code, null,
                                     false, data_ref, myTrans);
		}
		else {
			HpfQSFHGdirNode the_root;

			the_root = (HpfQSFHGdirNode)root.write(myTrans);
			remove_status = the_root.removeKey(key, code, null,
                                   false, data_ref, myTrans);

			// status 2: the root dir node was deleted, one child remains
			if (remove_status == 2) {
				/* make the remaining child into the new root */
 				root = the_root.children[0];
			}
		}
		// Status 3 or 4: key or data_ref not found, nothing was removed
		if (remove_status > HpfQSFHGnode.KEY_REMOVED_SELF_UNDERFLOW) return;
        count--;
	}


	/**
 	 * Returns the number of keys/datums contained in the index
	 * 
	 */
	
	public int getCount() {
		return count;
    }


	/**
	 * Finds the k nearest neighbors of a point.
	 *
	 * @param numNeighborsToFind number of neighbors returned, up to k
	 * @param searchPoint  the point to search for
	 * @param myTrans  the current transaction
	 */

	public Serializer[] nearestNeighborSearch(
			    int numNeighborsToFind, HilbertCodifier.Point searchPoint, Transaction myTrans)
                throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, 
		       DatabaseExceptions.TransactionException {

		// The nodes fill this array from index 0 and return how many slots they filled. A negative
		// numNeighborsToFind throws NegativeArraySizeException.
		HpfQSFHGdirNode.NeighborRec[] nearest =
		      new HpfQSFHGdirNode.NeighborRec[numNeighborsToFind];
		int numNeighborsFound;
		if (root.read(myTrans) == null) { // have an empty tree
			return new Serializer[0];
		}
		if (root.read(myTrans) instanceof HpfQSFHGdirNode) {
			numNeighborsFound = ((HpfQSFHGdirNode)root.read(myTrans)).nearestNeighborSearch(
				nearest, 0, searchPoint, myTrans);
		}
		else {
			numNeighborsFound = ((HpfQSFHGleafNode)root.read(myTrans)).nearestNeighborSearch(
				nearest, 0, searchPoint, myTrans);
		}
		// might be less than numNeighborsToFind if whole tree
		// read but fewer total objects in the tree
		Serializer[] neighbors = new Serializer[numNeighborsFound];
		// Only the objects are returned, not the references or any distances held in each
		// NeighborRec.
		for (int i = 0; i < numNeighborsFound; i++) 
			// extract only objects from the NeighborRec objects
			neighbors[i] = nearest[i].neighbor.get();

		return neighbors;
	}


	/**
	 * Finds the k nearest neighbors of a vector, using only the
	 * selected dimensions.
	 *
	 * @param numNeighborsToFind number of neighbors returned, up to k
	 * @param searchPoint  the point to search for
	 * @param useDims  an array of size the number of dims in this space
	 *                 element i is true if this dimension should be used in
	 *                 computing distances to tree dimensions; this parameter
	 *                 allows a vector to be used to search in only some
	 *                 dimensions in a space (e.g. allows searching tree
	 *                 points in the (x,y,z) space using a vector only
	 *                 having x and z components)
	 * @param myTrans  the current transaction
	 */

	public Serializer[] nearestNeighborSearch(
			int numNeighborsToFind, HilbertCodifier.Point searchPoint, boolean[] useDims, 
			Transaction myTrans)
                throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
		       DatabaseExceptions.TransactionException {

		// Filled the same way as in the other nearestNeighborSearch; useDims is passed down so
		// distances use only the selected dimensions.
		HpfQSFHGdirNode.NeighborRec[] nearest =
		      new HpfQSFHGdirNode.NeighborRec[numNeighborsToFind];
		int numNeighborsFound;
		if (root.read(myTrans) == null) { // have an empty tree
			return new Serializer[0];
		}
		if (root.read(myTrans) instanceof HpfQSFHGdirNode) {
			numNeighborsFound = ((HpfQSFHGdirNode)root.read(myTrans)).nearestNeighborSearch(
				nearest, 0, searchPoint, useDims, myTrans);
		}
		else {
			numNeighborsFound = ((HpfQSFHGleafNode)root.read(myTrans)).nearestNeighborSearch(
				nearest, 0, searchPoint, useDims, myTrans);
		}
		// might be less than numNeighborsToFind if whole tree
		// read but fewer total objects in the tree
		Serializer[] neighbors = new Serializer[numNeighborsFound];
		for (int i = 0; i < numNeighborsFound; i++) 
			// extract only objects from the NeighborRec objects
			neighbors[i] = nearest[i].neighbor.get();

		return neighbors;
	}


	/**
	 * string representation
	 *
	 */
	 
	public String toString() {
	   String result = new String("QSF-Tree:\n");

	   result += "total # entries: " + Integer.toString(count) + "\n";

	   // If a node cannot be deserialized, null is returned instead of a partial dump.
	   try {
	     if (root.get() != null) {
		if (root.get() instanceof HpfQSFHGdirNode)
		     result += ((HpfQSFHGdirNode)root.get()).
		    	toString("  ", true);
		else
		     result += ((HpfQSFHGleafNode)root.get()).
		    	toString("  ", true);
	     }
	     else {
		  result += "<tree is empty>\n";
	     }
	   }
	   catch (DatabaseExceptions.SerializationException e) {
	     e.printStackTrace();
	     return null;
	   }
	   result += "<end of tree>\n";
	   return result;
	 }
	 
	/**
	 * string representation produced by the nodes' verify routines
	 *
	 */
	 
	public String verify() {
       String result = new String("QSF-Tree:\n");

       result += "total # entries: " + Integer.toString(count) + "\n";

       // If a node cannot be deserialized, null is returned instead of a partial dump.
       try {
	     if (root.get() != null) {
		if (root.get() instanceof HpfQSFHGdirNode)
		     result += ((HpfQSFHGdirNode)root.get()).
		    	verify("  ", true);
		else
		     result += ((HpfQSFHGleafNode)root.get()).
		    	verify("  ", true);
	     }
	     else {
		  result += "<tree is empty>\n";
	     }
          }
	  catch (DatabaseExceptions.SerializationException e) {
	     e.printStackTrace();
	     return null;
          }
	  result += "<end of tree>\n";
	     return result;
    }
    

	/**
	 * Check the validity of this tree
	 *
	 * @return true if tree is valid
	 */

	public boolean treeValid() throws DatabaseExceptions.SerializationException {

	    // An empty tree counts as valid.
	    if (root.get() != null) {
        	if (root.get() instanceof HpfQSFHGdirNode)
  			return ((HpfQSFHGdirNode)root.get()).treeValid(true);

		return ((HpfQSFHGleafNode)root.get()).treeValid(true);
	    }
	    else 
		return true;
	}

        // serialize the codifier, node size, root reference and entry count
	public byte[] toBytes() throws IOException {
	            // Layout: [int codifier length][codifier bytes][int keys_per_node][int root
	            // length][root bytes][int count]. With 4-byte ints, a 10-byte codifier and an
	            // 8-byte root give 4+10+4+4+8+4 = 34 bytes.
	            byte[] temp;

		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    try {
		        temp = codifier.toBytes();
                        baos.write(ByteEncoder.intToBytes(temp.length));
                        baos.write(temp);
                        baos.write(ByteEncoder.intToBytes(keys_per_node));

		        temp = root.toBytes();
                        baos.write(ByteEncoder.intToBytes(temp.length));
                        baos.write(temp);

                        baos.write(ByteEncoder.intToBytes(count));
                    } catch (IOException e) {
			    e.printStackTrace();
			    // The stack trace is printed and the exception rethrown, so the caller still sees
			    // the failure.
			    throw e;
		    }
	            return baos.toByteArray();
        }
        

	/**
	 * Fields are read back in exactly the order toBytes writes them. The codifier and root are
	 * replaced by new objects, not filled in place.
	 */
	public void fromBytes(byte[] bytes) throws IOException,
                                               DatabaseExceptions.SerializationException {
	        byte[] temp, myIntBytes = new byte[4];
		int i;

                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
		    // read each piece in the order written by toBytes
		    bais.read(myIntBytes);
		    i = ByteEncoder.intFromBytes(myIntBytes);
		    // The length prefix sizes the buffer for the codifier bytes.
		    temp = new byte[i];
                    bais.read(temp);
		    codifier = HilbertCodifierFactory.newHilbertCodifier();
		    codifier.fromBytes(temp);

		    bais.read(myIntBytes);
		    keys_per_node = ByteEncoder.intFromBytes(myIntBytes);

		    bais.read(myIntBytes);
		    i = ByteEncoder.intFromBytes(myIntBytes);
		    // The length prefix sizes the buffer for the root reference bytes.
		    temp = new byte[i];
                    bais.read(temp);
		    root = ObjRefFactory.newObjRef();
		    root.fromBytes(temp);

		    bais.read(myIntBytes);
		    count = ByteEncoder.intFromBytes(myIntBytes);
		} catch (IOException e) {
		    e.printStackTrace();
		    throw e;
		}
        }       
}
