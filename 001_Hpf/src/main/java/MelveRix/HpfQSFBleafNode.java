package MelveRix;

import Zalritix.Btree.InvalidCompoundKeyPart;
import Zalritix.MBR;
import Zalritix.MBRFactory;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * HpfQSFBleafNode is a specialized form of HpfQSFBnode.  This is a leaf node, so the mbrs stored within in it
 * are of the custom objects to be indexed (not mbrs of other HpfQSFBnodes).
 */
public class HpfQSFBleafNode<KeyType extends Key> extends HpfQSFBnode<KeyType> implements Serializer {

  // ***************** Attributes *******************
  protected MBR childMBRs[] = null;
  /**
   * Parallel to childMBRs: children[i] refers to the data object indexed by childMBRs[i]. Only
   * slots below curr_num_children are live.
   */
  protected ObjRef children[] = null;


  // ***************** Constructor *******************

  /**
   * allocates arrays to hold the keys and children.
   */
  public HpfQSFBleafNode(int num_key_parts, int keys_per_node, short keyClassId, byte dbId)
                                         throws SerializationException, DatabaseException {
    super(num_key_parts, keys_per_node, keyClassId, dbId);
    // Every slot gets a placeholder MBR and ObjRef rather than null, because toBytes serializes
    // all keys_per_node slots, not only the used ones.
    childMBRs   = new MBR     [keys_per_node];
    children    = new ObjRef[keys_per_node];
    for(int i=0; i<keys_per_node; i++) {
      childMBRs[i] = MBRFactory.newMBR(keyClassId, dbId);
      children[i] = ObjRefFactory.newObjRef();
    }
  }

  /**
   * Copy constructor
   */
  public HpfQSFBleafNode(HpfQSFBleafNode ln) {
    super(ln);
    childMBRs = new MBR[ln.keys_per_node];
    children = new ObjRef[ln.keys_per_node];
    // Every slot is first filled so it can be serialized. The next loop replaces the used slots
    // with MBR copies that share ln's ObjRef objects.
    for(int i=0; i<keys_per_node; i++) {
      childMBRs[i] = MBRFactory.newMBR(ln.childMBRs[i]);
      children[i] = ObjRefFactory.newObjRef();
    }
    for(int i=0; i<ln.curr_num_children; i++) {
      childMBRs[i] = MBRFactory.newMBR(ln.childMBRs[i]);
      children[i] = ln.children[i];
    }
  }

  // Default constructor for deserialization
  public HpfQSFBleafNode() {}

  // *********************************
  // ***********  Updates ************
  // *********************************

  /**
   * called by the insertKey() method, when we already know there is space
   */
  private void insertKeyNoOverflow(MBR key, ObjRef data_ref)
          throws InvalidCompoundKeyPart, TransactionException {
     ObjRef new_ref;
     try {
       new_ref = ObjRefFactory.newObjRef(data_ref);
     }
     catch (MaxActiveObjectsException e) { e.printStackTrace(); throw new IllegalStateException(e); }
     int searchResults[] = new int[2];
     // searchResults[1] is used as the insertion position. This requires curr_num_children <
     // keys_per_node, so that the shift below and slot curr_num_children both exist.
     searchResults = HpfQSFBdirNode.search(childMBRs, key, 0, curr_num_children-1);
     // If the key starts at or after the end of the last child (its max <= key min), it is
     // appended at slot curr_num_children instead of shifting anything.
     if ((searchResults[1] == (curr_num_children-1)) &&
             (childMBRs[searchResults[1]].getMax().compareTo(key.getMin()) < 1 )) {
       childMBRs[(searchResults[1]+1)] = null;
       children[(searchResults[1]+1)] = null;
       childMBRs[(searchResults[1]+1)] = MBRFactory.newMBR(key);
       children[(searchResults[1]+1)] = new_ref;
     } else {
       // Moves slots pos..curr-1 right by one; for example, curr=3 and pos=1 move slots 1,2 to
       // 2,3.
       System.arraycopy(childMBRs,searchResults[1],childMBRs,(searchResults[1]+1),(curr_num_children-searchResults[1]));
       System.arraycopy(children,searchResults[1],children,(searchResults[1]+1),(curr_num_children-searchResults[1]));
       childMBRs[searchResults[1]] = null;
       children[searchResults[1]] = null;
       // A fresh MBR is assigned rather than overwriting the existing object, because after the
       // shift slots pos and pos+1 refer to the same objects.
       childMBRs[searchResults[1]] = MBRFactory.newMBR(key);
       children[searchResults[1]] = new_ref;
     }
     curr_num_children++;
     // Getting the actual max/min values
     mbr.addIn(key);
     mbrSummary.addIn(key);
  }

  /**
   * insertKey does a lot of stuff, including splitting a node on a page when there is not room for a key.
   *
   * @param key           key being inserted as part of this operation.
   * @param sibling_ref   null if this node has no sibling.  Ref to the sibling if the sibling is passed in. Just in case we need to deal with splits.
   * @param data_ref      ObjRef to the Data object that we are using as the value for this key.
   * @param txn	         Transaction under which we are operating
   * @return the new node created by a split, or null if there was no split
   */
  public HpfQSFBleafNode insertKey(MBR key, ObjRef sibling_ref, ObjRef data_ref, Transaction txn)
                         throws SerializationException, MaxActiveObjectsException, InvalidCompoundKeyPart,
                                TransactionException, DatabaseException {
    Database db = data_ref.get_db();
    short insKeyClassId = key.getKeyClass();

    // lock the sibling for writing
    if (sibling_ref != null) {
      // The sibling is write-locked under txn before any change, even when no split follows.
      sibling_ref.write(txn);
    }

    // node is empty: this is its first element
    if (curr_num_children == 0) {
      // For the first entry the node's box is set to the key itself rather than grown.
      mbr.setTo(key);
      childMBRs[0]= MBRFactory.newMBR(key);
      try { children[0] = ObjRefFactory.newObjRef(data_ref); }
      catch (MaxActiveObjectsException e) { e.printStackTrace(); throw e; }
      mbrSummary.addIn(key);
      curr_num_children++;
      return null;
    }
    // there is room to add a new key
    if (curr_num_children < keys_per_node) {
      insertKeyNoOverflow(key, data_ref);
      return null;
    }
    // node is full, then create a "new node" and move 1/2 of this leaf node to it
    int one_half_of_keys = (int)keys_per_node/2;
    int num_keys_to_migrate = keys_per_node - one_half_of_keys;
    HpfQSFBleafNode new_node = new HpfQSFBleafNode(mbr.getMin().numParts(), keys_per_node, insKeyClassId, db.getId());
    // The upper half moves to new_node. The slots left behind past curr_num_children still refer
    // to the same MBR and ObjRef objects that new_node now holds. Inserts here assign fresh
    // objects to slots rather than writing into them, so those shared objects stay unchanged.
    System.arraycopy(childMBRs,one_half_of_keys,new_node.childMBRs,0,num_keys_to_migrate);
    System.arraycopy(children,one_half_of_keys,new_node.children,0,num_keys_to_migrate);
    new_node.curr_num_children = num_keys_to_migrate;
    new_node.mbr.setToNull();
    new_node.mbr.addIn(new_node.childMBRs, 0, (new_node.curr_num_children - 1));
    new_node.mbrSummary.clear();
    new_node.mbrSummary.addIn(new_node.childMBRs, 0, (new_node.curr_num_children - 1));
    curr_num_children -= num_keys_to_migrate;
    // recompute this node's MBRs from the remaining children
    mbr.setToNull();
    mbr.addIn(childMBRs, 0, (curr_num_children - 1));
    mbrSummary.clear();
    mbrSummary.addIn(childMBRs, 0, (curr_num_children - 1));
    // insert the new key into one of the nodes
    if (new_node.childMBRs[0].getMin().compareTo(key.getMax()) >= 0) {
      insertKeyNoOverflow(key, data_ref);
    } else {
      new_node.insertKeyNoOverflow(key, data_ref);
    }
    return new_node;
  }

  /**
   * Removes the key at pos and recomputes this node's MBRs.
   * The caller is responsible for handling an underflow.
   */
  private void removeKeyNoUnderflow(int pos) throws InvalidCompoundKeyPart{
    // Moves slots pos+1..curr-1 left by one. The old last slot keeps a duplicate reference and is
    // then counted as unused.
    System.arraycopy(childMBRs,(pos+1),childMBRs,pos,(curr_num_children-pos-1));
    System.arraycopy(children,(pos+1),children,pos,(curr_num_children-pos-1));
    curr_num_children--;
    // Recomputed from the children because removing one can shrink the box, while inserts only
    // grow it.
    mbr.setToNull();
    mbr.addIn(childMBRs, 0, (curr_num_children - 1));
    mbrSummary.clear();
    mbrSummary.addIn(childMBRs, 0, (curr_num_children - 1));
  }

  /**
   * Removes the key at pos, then either borrows one key from the sibling (when the sibling has
   * more than the minimum number of keys) or merges all of the sibling's keys into this node.
   *
   * @return true if the sibling was merged into this node (and is now empty), false if a key was borrowed.
   */
  private boolean redistributeKeys(int pos, HpfQSFBleafNode sibling, boolean right_sibling)
                                   throws InvalidCompoundKeyPart {
    // Capacity rule for the merge: removeKey only calls this when this node holds at most
    // minKeys() entries. After the removal, this node plus the sibling hold at most 2·minKeys()−1
    // ≤ keys_per_node entries. For example, k=5 gives 2+3=5 and k=4 gives 1+2=3, so the merge
    // always fits.
    removeKeyNoUnderflow(pos);

    // Borrow only if the sibling stays at or above minKeys() afterwards; otherwise merge it in.
    if (sibling.curr_num_children > sibling.minKeys()) {
      // right_sibling is false means siblingRef is actually the left sibling
      if (right_sibling) {
        // With a right sibling, its first entry becomes this node's last, keeping key order across
        // the two nodes.
        System.arraycopy(sibling.childMBRs, 0, this.childMBRs, this.curr_num_children, 1);
        System.arraycopy(sibling.children, 0, this.children, this.curr_num_children, 1);
        System.arraycopy(sibling.childMBRs, 1, sibling.childMBRs, 0, (sibling.curr_num_children-1));
        System.arraycopy(sibling.children, 1, sibling.children, 0, (sibling.curr_num_children-1));
      } else {
        // With a left sibling, slot 0 is freed first and then receives the sibling's last entry.
        System.arraycopy(this.childMBRs, 0, this.childMBRs, 1, this.curr_num_children);
        System.arraycopy(this.children, 0, this.children, 1, this.curr_num_children);
        System.arraycopy(sibling.childMBRs, sibling.curr_num_children-1, this.childMBRs, 0, 1);
        System.arraycopy(sibling.children, sibling.curr_num_children-1, this.children, 0,1);
      }
      sibling.curr_num_children = (sibling.curr_num_children - 1);
      sibling.mbr.setToNull();
      sibling.mbr.addIn(sibling.childMBRs, 0, (sibling.curr_num_children - 1));
      sibling.mbrSummary.clear();
      sibling.mbrSummary.addIn(sibling.childMBRs, 0, (sibling.curr_num_children - 1));
      this.curr_num_children++;
      this.mbr.setToNull();
      this.mbr.addIn(this.childMBRs, 0, (this.curr_num_children - 1));
      this.mbrSummary.clear();
      this.mbrSummary.addIn(this.childMBRs, 0, (this.curr_num_children - 1));
      return false;
    } else {
      if (right_sibling) {
        System.arraycopy(sibling.childMBRs, 0, this.childMBRs, this.curr_num_children, sibling.curr_num_children);
        System.arraycopy(sibling.children, 0, this.children, this.curr_num_children, sibling.curr_num_children);
      } else {
        // With a left sibling, this node's entries move right by the sibling's count so the
        // sibling's entries come first.
        System.arraycopy(this.childMBRs, 0, this.childMBRs, sibling.curr_num_children, this.curr_num_children);
        System.arraycopy(this.children, 0, this.children, sibling.curr_num_children, this.curr_num_children);
        System.arraycopy(sibling.childMBRs, 0, this.childMBRs, 0, sibling.curr_num_children);
        System.arraycopy(sibling.children, 0, this.children, 0, sibling.curr_num_children);
      }

      this.curr_num_children += sibling.curr_num_children;
      // The sibling is left empty; the true return makes removeKey report 1 so the parent can drop
      // it.
      sibling.curr_num_children = 0;
      sibling.mbr.setToNull();
      sibling.mbrSummary.clear();
      this.mbr.setToNull();
      this.mbr.addIn(this.childMBRs, 0, (this.curr_num_children - 1));
      this.mbrSummary.clear();
      this.mbrSummary.addIn(this.childMBRs, 0, (this.curr_num_children - 1));
      return true;
    }
  }

  /**
   * Remove a key from the HpfQSFBleafNode..  If there is NO REDISTRIBUTION here, then
   * we are likely to get an under-subscribed node.  If there is an underflow, then it is a signal to the parent
   * that we need to do a redistribution.
   *
   * @param key   key we are looking to remove from the index.
   * @param sibling_ref    ref to the sibling of the node from which we are removing the leaf (possibly null).
   * @param right_sibling  if false, then the sibling is to the left of this node in the parent.
   * @param data_ref       ObjRef to the data object we are looking to delete from either this node or from the corresponding sibling.
   * @return an int which is interpreted as follows:
   * <ul>
   * <li> 0	on success </li>
   * <li> 1	the sibling was merged into this node (needs to be handled by [or percolated up to] parent) </li>
   * <li> 3	key not found among the children in this node. </li>
   * <li> 4	matching index not found. </li>
   * </ul>
   */
  public int removeKey(KeyType key, ObjRef sibling_ref, boolean right_sibling, ObjRef data_ref, Transaction txn)
              throws SerializationException, MaxActiveObjectsException, InvalidCompoundKeyPart,
                     TransactionException {
    // Removal here still leaves at least minKeys() entries, so the sibling is neither needed nor
    // locked.
    if (curr_num_children > minKeys()) {
      // no chance of underflow no matter what
      int matching_index[] = HpfQSFBdirNode.search(childMBRs, key, 0, (curr_num_children - 1));
      if (matching_index[0] == -1) {
        return 4;
      }
      // what if there are multiple data objects for this key?
      //  check to see that they match AND that they also match w/ data_ref, if that was passed in
      if (data_ref != null) {
        int pos = matching_index[0];
        // The scan from the first match compares only data_ref and may run to the end of the node.
        while ((pos < curr_num_children) && (!children[pos].points_to_same(data_ref))) {
          pos++;
        }
        if (pos == curr_num_children) {
          return 3;
        }
        removeKeyNoUnderflow(pos);
        return 0;
      } else {
        // no data ref is passed, any data ref with this key will work
        removeKeyNoUnderflow(matching_index[0]);
      }
      return 0;
    } //--- close if()

    // Here, the number of children is <= minKeys.  We either have to redistribute or underflow and percolate up
    HpfQSFBleafNode sibling = null;
    // The sibling is locked for writing only on this path, where it may lend an entry or be
    // merged.
    if (sibling_ref != null) {
      sibling = (HpfQSFBleafNode) sibling_ref.write(txn);
    }
    int matching_index[] = HpfQSFBdirNode.search(childMBRs, key, 0, (curr_num_children - 1));
    if (matching_index[0] == -1) {
      return 4; // not found in index --- should not happen, e.g. if the left_most search value is < the actual left most value
    }
    if (data_ref != null) {
      // data_ref is passed in: find the position where data_ref and key match.  Start at [ matching_index ]
      int pos = matching_index[0];
      while ((pos < curr_num_children) && (!children[pos].points_to_same(data_ref))) {
        pos++;
      }
      if (pos == curr_num_children) {
        return 3; // no key, data_ref in this bpage --- return to caller
      }
      // With no sibling the entry is simply removed and the node may drop below minKeys(); 0 is
      // still returned.
      if (sibling != null) {
        boolean sibling_underflow = redistributeKeys(pos, sibling, right_sibling);
        if (sibling_underflow) {
          return 1;
        } else {
          return 0;
        }
      } else {
        // no sibling.  Just remove the key/data_ref from this bpage
        removeKeyNoUnderflow(pos);
      }
      return 0;
    } else {
      // case where data_ref is NULL --- just remove the first bpage w/ a match to key
      if (sibling != null) {
        boolean sibling_underflow = redistributeKeys(matching_index[0], sibling, right_sibling);
        if (sibling_underflow) {
          return 1;
        } else {
          return 0;
        }
      } else {
        // no sibling.  Just remove the key/data_ref from this bpage
        removeKeyNoUnderflow(matching_index[0]);
      }
    }
    return 0;
  }

  /**
   * Same as removeKey(KeyType, ...), but takes an MBR as the key.
   */
  public int removeKey(MBR key, ObjRef sibling_ref, boolean right_sibling, ObjRef data_ref, Transaction txn)
              throws SerializationException, MaxActiveObjectsException, InvalidCompoundKeyPart,
              TransactionException {
    if (curr_num_children > minKeys()) {
      // no chance of underflow no matter what
      int matching_index[] = HpfQSFBdirNode.search(childMBRs, key, 0, (curr_num_children - 1));
      if (matching_index[0] == -1) {
        return 4;
      }
      // what if there are multiple data objects for this key?
      //  check to see that they match AND that they also match w/ data_ref, if that was passed in
      if (data_ref != null) {
        int pos = matching_index[0];
        while ((pos < curr_num_children) && (!children[pos].points_to_same(data_ref))) {
          pos++;
        }
        if (pos == curr_num_children) {
          return 3;
        }
        removeKeyNoUnderflow(pos);
        return 0;
      } else {
        // no data ref is passed, any data ref with this key will work
        removeKeyNoUnderflow(matching_index[0]);
      }
      return 0;
    } //--- close if()

    // Here, the number of children is <= minKeys.  We either have to redistribute or underflow and percolate up
    HpfQSFBleafNode sibling = null;
    if (sibling_ref != null) {
      sibling = (HpfQSFBleafNode) sibling_ref.write(txn);
    }
    int matching_index[] = HpfQSFBdirNode.search(childMBRs, key, 0, (curr_num_children - 1));
    if (matching_index[0] == -1) {
      return 4; // not found in index --- should not happen, e.g. if the left_most search value is < the actual left most value
    }
    if (data_ref != null) {
      // data_ref is passed in: find the position where data_ref and key match.  Start at [ matching_index ]
      int pos = matching_index[0];
      while ((pos < curr_num_children) && (!children[pos].points_to_same(data_ref))) {
        pos++;
      }
      if (pos == curr_num_children) {
        return 3; // no key, data_ref in this bpage --- return to caller
      }
      if (sibling != null) {
        boolean sibling_underflow = redistributeKeys(pos, sibling, right_sibling);
        if (sibling_underflow) {
          return 1;
        } else {
          return 0;
        }
      } else {
        // no sibling.  Just remove the key/data_ref from this bpage
        removeKeyNoUnderflow(pos);
      }
      return 0;
    } else {
      // case where data_ref is NULL --- just remove the first bpage w/ a match to key
      if (sibling != null) {
        boolean sibling_underflow = redistributeKeys(matching_index[0], sibling, right_sibling);
        if (sibling_underflow) {
          return 1;
        } else {
          return 0;
        }
      } else {
        // no sibling.  Just remove the key/data_ref from this bpage
        removeKeyNoUnderflow(matching_index[0]);
      }
    }
    return 0;
  }

  // ************ Search **************
  /**
   * Return all the [key,data] pairs stored in this leaf node within the region described by the query.
   * @param region        the area to query with.
   * @param matches       Serializer array for the objects being searched for.
   * @param num_matches   the number of entries in the results
   * @param num_matches_found index for counting the matches found
   *
   * @return an array containing the number of matches stored, and 1 if the whole node was queried (0 otherwise)
   */
  public int[] findKeys(MBR region, Serializer matches[], int num_matches, int num_matches_found, Transaction txn)
      throws SerializationException, MaxActiveObjectsException, TransactionException, DatabaseException {

    Database db = DatabaseDirectory.getDatabaseById(dbId);
    boolean allChildrenFullyQueried = true;

    // results[0] continues from num_matches so matches from earlier leaves are kept. results[1]
    // counts overlaps during the loop but is replaced by the completion flag before returning.
    int results[] = { num_matches, num_matches_found} ;

    // set up the  queries array for testing against the query region
    KeyType LLCquery_LLC = (KeyType) ((Key)region.getMin()).subtract(mbrSummary);
    KeyType LLCquery_URC = (KeyType) (region.getMax());
    MBR LLCquery = MBRFactory.newMBR(LLCquery_LLC, LLCquery_URC, db);
    KeyType URCquery_LLC = (KeyType) (region.getMin());
    KeyType URCquery_URC = (KeyType) ((Key)region.getMax()).add(mbrSummary);
    MBR URCquery = MBRFactory.newMBR(URCquery_LLC, URCquery_URC, db);



    // -- getting the cursor for the search
    // -- Need to find out whose cursor we are playing with and manipulating
    // Check to see where we ended up with the cursor last time
    int startPos;
    // cursorPositions is indexed by transaction id, so ids must stay below its length. Slot 8 is
    // kept for calls without a transaction, and -1 means no saved position.
    if (txn != null)
        startPos = cursorPositions[txn.getId()];
    else
      startPos = cursorPositions[8]; // Last one is reserved for all the NON transaction users
  
    // without a transaction or a saved cursor we start the search at 0, otherwise we pick up where we left off before
    if (txn == null || startPos == -1) startPos = 0; 

    // The cursor stores the index being examined, or the next one once a child has been
    // returned, and a later call with the same transaction starts from that index.
    for (int i = startPos; i < curr_num_children; i++) {
      // as we read the cursor, in the case of interruption, the previous position will be saved
      if (txn != null)
              cursorPositions[txn.getId()] = i;
      else
              cursorPositions[8] = i;
    
      if (LLCquery.Overlaps(childMBRs[i]) && (URCquery.Overlaps(childMBRs[i]))) {
        if (results[0] < matches.length) {
          // Note: avoid NULL pointer exceptions by properly allocating the data in matches[]
          Serializer temp = children[i].read(txn, matches[results[0]]);
          matches[results[0]] = temp;
          results[0]++;
          if (txn != null)
                  cursorPositions[txn.getId()] = i + 1;
          else
                  cursorPositions[8] = i + 1;
        }
        results[1]++;
      }

      // array is full, return the results
      if (results[0] == matches.length){
        // if there is more to the leaf node update the childrenFullyQueried to false
        if (i < curr_num_children - 1)
         {allChildrenFullyQueried = false;}
         break;}
    }
        
    //we have looked at the whole leaf, reset the cursor
    if (allChildrenFullyQueried) {
      // The flag is 1 and the cursor resets also when matches[] filled exactly at the last child.
      results[1] = 1;
      
      // -- updating the cursor, entire leaf node has been queried.
      if (txn != null)
        cursorPositions[txn.getId()] = NULL_CURSOR_POSITION;
      else
        cursorPositions[8] = NULL_CURSOR_POSITION; // last one is reserved for non transaction users
    }
    else 
      results[1] = 0;

    return results;
  }

  /**
   * Search method for finding N nearest neighbors  of a Leaf Node
   *
   * @param nearest           array of NeighborRec of length: k (k is the original k sent to the binary search)
   * @param numNeighbors      number of neighbors already found in nearest[]
   * @param searchPoint       the point we are interested in finding neighbors to
   * @param txn 			      the transaction on whose behalf the search is being run (used in read())
   * @return the number of neighbors found
   */
  public int nearestNeighborSearch(HpfQSFBdirNode.NeighborRec[] nearest, int numNeighbors, KeyType searchPoint, Transaction txn)
          throws SerializationException, MaxActiveObjectsException, InvalidCompoundKeyPart,
                 TransactionException {

    int numNeighborsToFind = nearest.length;
    // If numNeighbors already reaches nearest.length, only the replace branch runs.
    int neighborsFound = numNeighbors;

    for (int j = 0; j < curr_num_children; j++) {
      // nearest[0..neighborsFound) is kept sorted by ascending dist.
      double dist = HpfQSFBdirNode.distTo(childMBRs[j], searchPoint);

      // nearest[] is full: insert only if closer than an existing neighbor
      if (neighborsFound >= numNeighborsToFind) {
        // When full, the first farther entry is found and the rest shift right, dropping the
        // farthest. For example, dists [1,3,5] with a new 2 give [1,2,3]. An equal distance
        // displaces nothing.
        for (int i = 0; i < numNeighborsToFind; i++) {
          // found the right index
          if (dist < nearest[i].dist) {
            // shift all the elements in nearest[] to the right 1 starting at our right index
            System.arraycopy(nearest, i, nearest, i+1, numNeighborsToFind-1-i);

            // Create and insert the new NeighborRec
            nearest[i] = new HpfQSFBdirNode.NeighborRec(dist, children[j].read(txn));

            break;
          }
        }
      }
      // nearest[] is not full yet: add to end and sort
      else {
        nearest[neighborsFound] = new HpfQSFBdirNode.NeighborRec(dist, children[j].read(txn));
        neighborsFound++;
        // Arrays.sort with no comparator requires NeighborRec to be Comparable. Sorting the prefix
        // keeps the order the full branch relies on.
        Arrays.sort(nearest, 0, neighborsFound);
      }
    }

    return neighborsFound;
  }

  // Other utility methods
  public int minKeys() {
    // Computes ceil(k/2): k=5 gives 3 and k=4 gives 2. verify and treeValid check against k/2
    // rounded down instead, so for k=5 a node with 2 children passes there.
    return (int)Math.ceil(keys_per_node/2.0);
  }

  // *********************************
  // ********** Verification *********
  // *********************************

  /**
   * toString()
   * returns a String representation of this node, with contents in human-readable (ASCII) form.
   */
  @Override
  public String toString(String indent_string, boolean descend) {

    String result = super.toString(indent_string, descend);

    result += indent_string;
    result += "Keys for children:";
    result += "\n";
    for (int i=0; i<childMBRs.length; i++) {
      result += indent_string + "  ";
      result += childMBRs[i].toString();
      if (i>=curr_num_children) {
        result += "<-- unused";
      }
      result += "\n";
    }

    // Check Children
    result += indent_string;
    result += "Children:";
    result += "\n";
    for (int i=0; i<curr_num_children; i++) {
      result += (indent_string + "  " );
      if (children[i] != null) {
        result += children[i].toString();
        if (i>=curr_num_children) {
          result += "<-- unused";
        }
      }
      result += "\n";
    }

    return result;
  }

  /**
   * verify
   * Perform sanity checks on this node.  Subclasses should override this and append their own results.
   *
   * @param indent_string The indentation level of this node, used when it is verified in a tree of nodes.
   * @return a More verbose String description of this node, with contents organized into sections.
   */
  public String verify(String indent_string, boolean isRoot) throws SerializationException, DatabaseException {

    String result = indent_string + "[";

    result += "# keys    : ";
    result += Integer.toString(keys_per_node);
    result += "\n";

    result += indent_string;
    result += " # children: ";
    result += Integer.toString(curr_num_children);
    if (!isRoot && (curr_num_children < (keys_per_node/2)) ) {
      result += "<-- ERROR: too few children in this node";
    }
    result += "\n";

    result += indent_string;
    result += " MBR       : ";
    result += mbr.toString();

    MBR mbrsum = MBRFactory.newMBR(keyClassId, dbId);

    for (int i=0; i<curr_num_children; i++) {
      mbrsum.addIn(childMBRs[i]);
    }


    // mbr must equal the union of the used child MBRs; unused slots are left out of the sum.
    if (!mbrsum.isEqualTo(mbr)) {
      result += "<-- ERROR: MBR != sum of childMBRs\n";
      result += "    sum == " + mbrsum.toString() + "\n";
    }
    result += "\n";


    /*
     Keys for children
     */
    result += indent_string;
    result += "Keys for children:" + "\n";
    for (int i=0; i<childMBRs.length; i++) {
      result += indent_string + "  ";
      if (childMBRs[i] != null) {
        result += childMBRs[i].toString();
      } else {
        result += "null ";
      }
      if (i>=curr_num_children) {
        result += "<-- unused";
      }
      result += "\n";
    }
    result += indent_string;
    result += "Children:";
    result += "\n";
    for (int i=0; i<children.length; i++) {
      result += indent_string + "  ";
      if (children[i] != null) {
        result += children[i].toString();
      } else {
        result += "null ";
      }
      if (i>=curr_num_children) {
        result += "<-- unused";
      }
      result += "\n";
    }

    return result;
  }

  public boolean treeValid(boolean isRoot) throws SerializationException, DatabaseException {
    boolean is_valid = true;
    if (!isRoot && curr_num_children < (keys_per_node / 2)) {
      is_valid = false;
    }
    if (curr_num_children == 0) return true;
    MBR mbrsum    = MBRFactory.newMBR(keyClassId, dbId);
    for (int i = 0; i < curr_num_children; i++) {
      mbrsum.addIn(childMBRs[i]);
    }
    if (!mbrsum.isEqualTo(mbr)) is_valid = false;
    return is_valid;
  }

  // -- -------------------------
  // --- Serialization Interface
  // -- -------------------------
  @Override
  public byte[] toBytes() throws IOException {

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      byte BnodeBytes[] = super.toBytes();
      // Layout is a 4-byte length, the base node bytes, a 4-byte MBR size, keys_per_node MBRs, a
      // 4-byte ref size, then keys_per_node refs. For example, k=4 with 40-byte MBRs and 12-byte
      // refs gives 4+base+4+160+4+48 bytes.
      baos.write(ByteEncoder.intToBytes(BnodeBytes.length));
      baos.write(BnodeBytes);

      //Loop through childMBRs
      for (int i = 0; i < keys_per_node; i++) {
        // Every slot is written, used or not, so unused slots must hold placeholder MBRs. Only the
        // first MBR's length is recorded, so every MBR must serialize to that same length for
        // fromBytes to slice them back.
        byte theMBR[] = childMBRs[i].toBytes();
        if (i == 0)
          baos.write(ByteEncoder.intToBytes(theMBR.length));
        baos.write(theMBR);
      }

      //Loop through children
      for (int i = 0; i < keys_per_node; i++) {
        // Same rule as the MBRs: all keys_per_node refs are written, every slot must be non-null,
        // and all must share the first ref's length.
        byte theDBref[] = children[i].toBytes();
        if (i == 0)
          baos.write(ByteEncoder.intToBytes(theDBref.length));
        baos.write(theDBref);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }

    return baos.toByteArray();
  }

  @Override
  public void fromBytes(byte[] bytes) throws IOException, SerializationException {
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    try {
      byte myIntBytes[] = new byte[4];
      // Read node length
      bais.read(myIntBytes);
      int BnodeLength = ByteEncoder.intFromBytes(myIntBytes);
      byte BnodeBytes[] = new byte[BnodeLength];
      bais.read(BnodeBytes);
      // This must run before the arrays are sized, because keys_per_node comes from the base
      // node's bytes.
      super.fromBytes(BnodeBytes);

      this.childMBRs = new MBR[keys_per_node];
      this.children = new ObjRef[keys_per_node];

      // read MBR size
      byte MBRSizeBytes[] = new byte[4];
      bais.read(MBRSizeBytes);
      int MBRSize = ByteEncoder.intFromBytes(MBRSizeBytes);
      // All slots were written, so this block is MBRSize × keys_per_node bytes.
      byte allMBRs[] = new byte[MBRSize * keys_per_node];
      bais.read(allMBRs);
      for (int i = 0; i < keys_per_node; i++) {
        this.childMBRs[i] = MBRFactory.newMBR();
        this.childMBRs[i].fromBytes(allMBRs, i, MBRSize);
      }

      // Read DBref size
      byte DBrefSizeBytes[] = new byte[4];
      bais.read(DBrefSizeBytes);
      int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);
      byte allDBrefs[] = new byte[DBrefSize * keys_per_node];
      bais.read(allDBrefs);
      for (int i = 0; i < keys_per_node; i++) {
        this.children[i] = ObjRefFactory.newObjRef();
        this.children[i].fromBytes(allDBrefs, i, DBrefSize);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }

}
