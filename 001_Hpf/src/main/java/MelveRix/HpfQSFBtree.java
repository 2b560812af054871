package MelveRix;

import Zalritix.Btree;
import Zalritix.MBR;
import Zalritix.MBRFactory;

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

//----------------------------------------------------------------------
// class HpfQSFBtree - a QSF-Tree.
//----------------------------------------------------------------------

public class HpfQSFBtree<KeyType extends Key>
       implements QSFBtree<KeyType> {
  // fields
  protected int    keys_per_node;  
  /**
   * insertKey points this at a new dir node when the root splits. removeKey points it at the first
   * child when a dir root underflows.
   */
  protected ObjRef root = ObjRefFactory.newObjRef();   // refers to nothing if empty
  /**
   * Incremented on every insertKey. Decremented on every removeKey that finds a non-empty root.
   */
  protected int    count = 0;  

  //----------------

  public HpfQSFBtree(int num_keys_per_node,
	               short keyClassId,
	               byte keysDbId) {
    // construct a new empty tree
    keys_per_node = num_keys_per_node;
  }
  
  //----------------
  
  public HpfQSFBtree() {}

  //----------------
  
  public int[] findKey(KeyType key,
           Serializer[] matches,
           Database db,
           Transaction myTrans)
         throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                DatabaseExceptions.TransactionException,
                DatabaseExceptions.DatabaseException {
                  
     //create min, max MBR as X=Y=key.
     MBR region = MBRFactory.newMBR(key, key, db);
     
     // A single-key lookup is a region search on a point MBR whose min and max are both the key.
     return findKeys(region, matches, db, myTrans);
  }

  /**
   * Only the first and last cells are tested for null.
   */
  private boolean arrayElementsExist(Serializer[] objArray) {
  	//empty array, or array starting or ending with null references
  	//is not OK - will return false.
  	//used to validate the array passed in to store result elements.
  	if(objArray.length<=0 || objArray[0]==null || objArray[objArray.length-1]==null){
  		return false;
  	} else {
  		return true;
  	}
  }
  
  /**
   * Region search from the root. On an empty tree the two-element result is returned still all
   * zeros.
   */
  public int[] findKeys(MBR region,
  			Serializer[] matches,
  			Database db,
  			Transaction myTrans)
   		throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                DatabaseExceptions.TransactionException,
                DatabaseExceptions.DatabaseException {
                  
  	int[] results = new int[2];
  	
  	// The matches array is checked before the root is read, so a bad array throws even when the
  	// tree is empty.
  	if(!arrayElementsExist(matches)){
  		throw new DatabaseExceptions.SerializationException("matches array supplied to findKeys either " +
  				"has length 0 or some of array cells contain null references");
  	} else {
  	  // read root node
	  HpfQSFBnode root_node = (HpfQSFBnode) root.read(myTrans);
	  
	  // search for key in root  
	  if (root_node != null) {
	    // The root may be a leaf or a dir node, and each has its own findKeys.
	    if (root_node instanceof HpfQSFBdirNode)
	      results = ((HpfQSFBdirNode) root_node).findKeys(region, 
                                                        matches, 
                                                        0,
                                                        0,
                                                        myTrans);
	    else
	      results = ((HpfQSFBleafNode) root_node).findKeys(region, 
                                                         matches,
                                                         0,
                                                         0,
                                                         myTrans);
	  }
  	}
    
    return results;
  }

  //----------------

  public void insertKey(KeyType key,
                        ObjRef data_ref,
                        Transaction myTrans)
	 throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                Btree.InvalidCompoundKeyPart,
                DatabaseExceptions.TransactionException,
                DatabaseExceptions.DatabaseException {
                  
    // insert key/data_ref into tree
    
    // gen MBR for point region.
    // need db object to make mbr - we get that from the passed in data obj
    // ref.
    MBR spatial_key = MBRFactory.newMBR(key, key, data_ref.get_db());
    
    insertKey(spatial_key, data_ref, myTrans);
  }
  
  //----------------
  
 public void insertKey(MBR key,
                        ObjRef data_ref,
                        Transaction myTrans)
	 throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                Btree.InvalidCompoundKeyPart, 
                DatabaseExceptions.TransactionException,
                DatabaseExceptions.DatabaseException {
  // Stays null unless the root node splits.
  HpfQSFBnode new_node = null;
  // New nodes go into the same database as the data reference.
  Database db = data_ref.get_db();
    
  // insert key into tree
    if (root.get() == null) {
      // tree is empty, so create a leaf node and put key in it...
      root = db.insert(new HpfQSFBleafNode(key.getMin().numParts(), 
                           keys_per_node, 
                           key.getMin().getClassId(db),
                           db.getId()),
               myTrans);
      ((HpfQSFBleafNode) root.write(myTrans)).insertKey(
		      	key,
                        null,
                        data_ref,
                        myTrans);
    }
    else if (root.get() instanceof HpfQSFBleafNode) {
      // A leaf returns its new sibling when it splits, and null otherwise.
      new_node = ((HpfQSFBleafNode) root.write(myTrans)).insertKey(
      	key,
                        null,
                        data_ref,
			                myTrans);
      // The tree grows only here, at the top. A new dir node over the old root and its new sibling
      // becomes the root.
      if (new_node != null) {
        // root was split - create a new node...
        root 
          = db.insert(new HpfQSFBdirNode(
      (HpfQSFBleafNode) root.write(myTrans), 
            new_node,
                             myTrans),
            myTrans);
      }
    }
    else {  
      // root is a dir node
      new_node = ((HpfQSFBdirNode) root.write(myTrans)).insertKey(
      	key,
                        null,
                        data_ref,
			                myTrans);
      // Same growth step when a dir root splits.
      if (new_node != null) {
        // root was split - create a new node...
        root 
          = db.insert(new HpfQSFBdirNode(
      (HpfQSFBnode) root.write(myTrans), 
            new_node,
                             myTrans),
              myTrans);
      }
    }
    // update key count
    count++;
  
  }

  //----------------
  

   public void removeKey(KeyType key,
                        ObjRef data_ref,
                        Transaction myTrans)
	 throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                Btree.InvalidCompoundKeyPart,
                DatabaseExceptions.TransactionException,
                DatabaseExceptions.DatabaseException {
  	//create point MBR for item key to send to search functions
  	
  	MBR spatial_key = MBRFactory.newMBR(key, key, data_ref.get_db());
  	removeKey(spatial_key, data_ref, myTrans);
  } 
    
  /**
   * This overload does not declare DatabaseException, unlike the KeyType overload.
   */
  public void removeKey(MBR key,
                        ObjRef data_ref,
                        Transaction myTrans)
	 throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                Btree.InvalidCompoundKeyPart,
                DatabaseExceptions.TransactionException {
    int remove_status;
    // first, check if there is a root node (i.e. tree non-empty)
    if (root.get() == null)
      return; // tree is empty
    else if (root.get() instanceof HpfQSFBleafNode) {
      // delete from leaf
      final HpfQSFBleafNode the_root = (HpfQSFBleafNode) root.write(myTrans);
      // A leaf root is never replaced, even if it becomes empty.
      remove_status = the_root.removeKey(key, null, false, data_ref, myTrans);
    }
    else {
      final HpfQSFBdirNode the_root = (HpfQSFBdirNode) root.write(myTrans);
      remove_status = the_root.removeKey(key, 
                              null, 
                              false, 
                              data_ref, 
                              myTrans);
      
      // Only a dir root reacts to its own underflow. Its child at index 0 becomes the new root.
      if (remove_status == HpfQSFBnode.KEY_REMOVED_SELF_UNDERFLOW) {
        // collapse tree by one level
        root = the_root.children[0];
      }
    }
    // Status 3 or 4: key or data_ref not found, nothing was removed
    if (remove_status > HpfQSFBnode.KEY_REMOVED_SELF_UNDERFLOW) return;
    
    // update key count
    count--;
  }

  //----------------
  public int getCount(){
  	// Reflects insertKey and removeKey calls, not a walk of the nodes.
  	return this.count;
  }
  
  /**
   * At most numNeighborsToFind results. For example, asking for 5 when the search fills 3 returns
   * an array of length 3. Asking for 0 returns an empty array.
   */
  public Serializer[] nearestNeighborSearch(int numNeighborsToFind,
  	KeyType searchPoint,
  	Transaction myTrans)
  	throws DatabaseExceptions.SerializationException, 
                DatabaseExceptions.MaxActiveObjectsException,
                Btree.InvalidCompoundKeyPart,
                DatabaseExceptions.TransactionException{
  	//for doing knn query. Returns array of Serializer objects that are the result of the query.
  	//if 0 matches found, zero length array is returned.
  	//root may be a dir node or a leaf node, so check which before searching.
  	//the search fills an array of NeighborRec objects, 
  	//then an array of serializers is created from the neighbor recs and returned.
  	
  	final HpfQSFBdirNode.NeighborRec[] nearest = 
  		new HpfQSFBdirNode.NeighborRec[numNeighborsToFind];
  	
  	// Set by the node search to how many leading cells of nearest it filled.
  	int numNeighborsFound;
  	
  	if(root.read(myTrans) == null){
  		//tree is empty - no neighbors to find
  		return new Serializer[0];
  	}
  	
  	// The root is read again inside each branch for the cast.
  	if(root.read(myTrans) instanceof HpfQSFBdirNode){
  		//root node has children - cast and search
  		numNeighborsFound = (((HpfQSFBdirNode) root.read(myTrans)).nearestNeighborSearch(nearest,
                                             0,
                                             searchPoint,
                                             myTrans));
  	} else {
  		//root is leaf node - cast and search
  		numNeighborsFound = (((HpfQSFBleafNode) root.read(myTrans)).nearestNeighborSearch(nearest,
                                              0,
                                              searchPoint,
                                              myTrans));
  	}
  	
  	
  	final Serializer[] neighbors = new Serializer[numNeighborsFound];
  	for(int i=0; i<numNeighborsFound; i++){
  		// Only cells 0..numNeighborsFound-1 are read. Cells past that are left unfilled by the
  		// search.
  		neighbors[i] = nearest[i].neighbor.get();
  	}
  	
  	return neighbors;
  	
  	
  }
  //----------------
  
  public String toString() {
    // Nodes are fetched with root.get(), without a transaction.
    String result = new String();
    
    // create a string describing the tree
    try {
    result = "QSF-Tree:\n";
    
    result = result+"total # entries: ";
    result = result+Integer.toString(count);
    result = result+"\n";

    if (root.get() == null)
      result = result+"<tree is empty>\n";
    else if (root.get() instanceof HpfQSFBdirNode)
      result = result+((HpfQSFBdirNode) root.get()).toString("  ", true); 
    else 
      result = result+((HpfQSFBleafNode) root.get()).toString("  ", true); 
    
    result = result+"<end of tree>\n";
    } catch (DatabaseExceptions.SerializationException e) {
			e.printStackTrace();
			// On a serialization error the caller gets null, not a partial description.
			return null;
		}
    
    return result;
  }

  //----------------

  public String verify()
      throws DatabaseExceptions.DatabaseException {
        
    // Same layout as toString, but each node contributes its verify output.
    String result = new String();
    
    // create a string describing the tree
    try {
    result = "QSF-Tree:\n";
    result = result+"total # entries: ";
    result = result+Integer.toString(count);
    result = result+"\n";

    if (root.get() == null)
      result = result+"<tree is empty>\n";
    else if (root.get() instanceof HpfQSFBdirNode)
      result = result+((HpfQSFBdirNode) root.get()).verify("  ", true); 
    else 
      result = result+((HpfQSFBleafNode) root.get()).verify("  ", true); 
    
    result = result+"<end of tree>\n";
    } catch (DatabaseExceptions.SerializationException e) {
			e.printStackTrace();
			return null;
		}
    
    return result;
  }

  //----------------

  public boolean treeValid()
    throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException {
    // An empty tree counts as valid.
    if (root.get() == null)
      return true;
    else if (root.get() instanceof HpfQSFBdirNode)
      return ((HpfQSFBdirNode) root.get()).treeValid(true);
    else 
      return ((HpfQSFBleafNode) root.get()).treeValid(true);
  }
  
  //----------------
  
  public byte[] toBytes() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
      
    try {
      // Layout: keys_per_node, root length, root bytes, count. fromBytes reads it in this order.
      final byte[] rootBytes = root.toBytes();
      
      baos.write(ByteEncoder.intToBytes(keys_per_node));

      baos.write(ByteEncoder.intToBytes(rootBytes.length));
      baos.write(rootBytes);

      baos.write(ByteEncoder.intToBytes(count));
    }
    catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
      
    return baos.toByteArray();
  }

  public void fromBytes(byte[] bytes)	throws IOException, DatabaseExceptions.SerializationException {
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

    try {
      final byte[] myIntBytes = new byte[4];
      
      // The order must match toBytes: keys_per_node, root length, root bytes, count.
      bais.read(myIntBytes);
      keys_per_node = ByteEncoder.intFromBytes(myIntBytes);

      bais.read(myIntBytes);
      final int rootLength = ByteEncoder.intFromBytes(myIntBytes);
      final byte[] rootBytes = new byte[rootLength];
      
      bais.read(rootBytes);
      // A fresh reference is filled from the stored bytes, replacing the current root.
      root = ObjRefFactory.newObjRef();
      root.fromBytes(rootBytes);
          
      bais.read(myIntBytes);
      count = ByteEncoder.intFromBytes(myIntBytes);          
    }
    catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }

} // class HpfQSFBtree...
