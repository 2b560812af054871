/*
 * Implements the interior level of a tree whose entries are key ranges (min and max). Each node
 * holds up to keys_per_node children, storing each child's cached range beside a database
 * reference to that child, kept in key order. Inserts, removals and lookups binary-search those
 * ranges to pick a child, recurse, and on the way back refresh the cached child ranges and the
 * node's own range. Insert returns a split-off node for the parent to install, and removal returns
 * status codes so the parent can redistribute or merge children. A per-transaction cursor array
 * records the child each operation last visited, so range queries can resume, and nodes serialize
 * to fixed-width byte records.
 */
package Zalritix;

import Hpf.ByteEncoder;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Keeps parallel arrays indexed by child slot. Only slots below curr_num_children are live; the
 * slots past them still hold placeholder or leftover objects so that every slot can be serialized.
 */
public class HpfBdirNode<KeyType extends Key> extends HpfBnode<KeyType> {

	/**
	 * childMBRs[i] is a cached copy of the range covered by children[i]. Code that changes a child
	 * copies its range back here with setTo.
	 */
	protected HpfMBR<KeyType> childMBRs[] = null;
	/**
	 * Database references to the child nodes, in the same order as childMBRs.
	 */
	protected ObjRef children[] = null;
	
	/**
	 * Builds an empty node with every slot filled by an empty HpfMBR and a fresh reference, so
	 * later setTo and toBytes calls find an object in any slot. Reflection failures while creating
	 * the array are rethrown as SerializationException.
	 */
	HpfBdirNode(int keys_per_node, short keyClassId, byte dbId) 
	throws DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.SerializationException {
		super(keys_per_node, keyClassId, dbId);
		// Counts this node among live directory nodes; finalize takes it off again.
		++Zalritix.HpfBdirNode.NUM_DIR_NODES;
		String className = "Zalritix.HpfMBR";
		try {
			childMBRs = (HpfMBR[])Array.newInstance(Class.forName(className), keys_per_node);
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("illegal argument exception for array constructor for class "+className));
		}
		catch (NegativeArraySizeException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("array length was negative in call to array constructor for class "+className));
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("class "+className+"was not found in call to array constructor for class "+className));
		}
		children = ObjRefFactory.newObjRef(keys_per_node);
		for (int i = 0; i < keys_per_node; ++i) {
			childMBRs[i] = new HpfMBR<KeyType>(keyClassId, dbId);
			children[i] = ObjRefFactory.newObjRef();
		}
	}
	/**
	 * Copy constructor: the cached ranges of the source's live children are copied into new HpfMBR
	 * objects, while the child reference objects themselves are assigned, so both nodes point at
	 * the same ObjRef instances.
	 */
	HpfBdirNode(HpfBdirNode<KeyType> dn) 
	throws DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.SerializationException {
		super(dn);
		++Zalritix.HpfBdirNode.NUM_DIR_NODES;
		String className = "Zalritix.HpfMBR";
		try {
			childMBRs = (HpfMBR[])Array.newInstance(Class.forName(className), keys_per_node);
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("illegal argument exception for array constructor for class "+className));
		}
		catch (NegativeArraySizeException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("array length was negative in call to array constructor for class "+className));
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("class "+className+"was not found in call to array constructor for class "+className));
		}
		children = ObjRefFactory.newObjRef(dn.keys_per_node);
		for (int i = 0; i < keys_per_node; ++i) {
			childMBRs[i] = new HpfMBR<KeyType>(dn.keyClassId, dn.dbId);
			children[i] = ObjRefFactory.newObjRef();
		}
		// Only live slots are copied; the remaining slots keep the placeholders made by the loop
		// above.
		for (int i = 0; i < dn.curr_num_children; ++i) {
			childMBRs[i] = new HpfMBR<KeyType>(dn.childMBRs[i]);
			children[i] = dn.children[i];
		}
	}

	// used to create a new root
	HpfBdirNode(HpfBnode node1, HpfBnode node2, Transaction myTrans) 
	throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
			DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException {
		// Stores both nodes in the database to obtain their references, then holds exactly two
		// children and a range covering both.
		super(node1.keys_per_node, node1.keyClassId, node1.dbId);
		++Zalritix.HpfBdirNode.NUM_DIR_NODES;
		String className = "Zalritix.HpfMBR";
		try {
			childMBRs = (HpfMBR[])Array.newInstance(Class.forName(className), keys_per_node);
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("illegal argument exception for array constructor for class "+className));
		}
		catch (NegativeArraySizeException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("array length was negative in call to array constructor for class "+className));
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw(new DatabaseExceptions.SerializationException("class "+className+"was not found in call to array constructor for class "+className));
		}
		children = ObjRefFactory.newObjRef(node1.keys_per_node);
		for (int i = 0; i < keys_per_node; ++i) {
			childMBRs[i] = new HpfMBR<KeyType>(node1.keyClassId, node1.dbId);
			children[i] = ObjRefFactory.newObjRef();
		}
		// the children of a dir node are kept sorted by their MBRs, so the child with the lesser min goes first
		if (node1.mbr.getMin().compareTo(node2.mbr.getMin()) < 1) {
			// compareTo < 1 means less than or equal, so with equal mins node1 takes slot 0; mins
			// 3 and 7 put node1 first, mins 7 and 3 put node2 first.
			childMBRs[0] = new HpfMBR<KeyType>(node1.mbr);
			children[0] = DatabaseDirectory.getDatabaseById(dbId).insert(node1, myTrans);
			childMBRs[1] = new HpfMBR<KeyType>(node2.mbr);
			children[1] = DatabaseDirectory.getDatabaseById(dbId).insert(node2, myTrans);
		}
		else {
			childMBRs[1] = new HpfMBR<KeyType>(node1.mbr);
			children[1] = DatabaseDirectory.getDatabaseById(dbId).insert(node1, myTrans);
			childMBRs[0] = new HpfMBR<KeyType>(node2.mbr);
			children[0] = DatabaseDirectory.getDatabaseById(dbId).insert(node2, myTrans);
		}
		curr_num_children = 2;
		mbr.addIn(node1.mbr);
		mbr.addIn(node2.mbr);
	}
	
	/**
	 * Leaves both arrays null; fromBytes allocates and fills them once keys_per_node is known.
	 */
	public HpfBdirNode() {
		++Zalritix.HpfBdirNode.NUM_DIR_NODES;
	}
	@Override
	protected void finalize() {
		super.finalize();
		--Zalritix.HpfBdirNode.NUM_DIR_NODES;
	}
	
	/**
	 * Binary search over slots lowLimit..highLimit, using open bounds, for the first child whose
	 * max is not below target's min. It returns {match, position}: match is that slot only when
	 * its min and max both equal target's, otherwise -1, and position is where target belongs.
	 * Example: maxes 5,10,20 with target [12,15] stop at slot 2, giving {-1, 2}. Target [25,30]
	 * finds nothing and also gives {-1, 2}, the last slot, which the caller then tests to decide
	 * on appending.
	 */
	int[] search(HpfMBR<KeyType> array[], HpfMBR<KeyType> target, int lowLimit, int highLimit)
	{
		int    mid;
		int high = highLimit + 1;
		int low  = lowLimit - 1;
		int[]  result = new int[2];
		while(high - low > 1) {
			mid = (low + high) >>> 1;
			if(array[mid].getMax().compareTo(target.getMin()) < 0)
				low = mid;
			else
				high = mid;
		}
		// high is still highLimit+1 only when every max is below target's min.
		if((high != highLimit+1) && (array[high].getMax().compareTo(target.getMin()) >= 0)) {
			if((array[high].getMax().compareTo(target.getMax()) == 0) && (array[high].getMin().compareTo(target.getMin()) == 0)) {
				result[0] = high;
				result[1] = high;
				return result;
			}
			// Reached only when the max equals target's min, because the outer test already
			// excluded smaller values; target then goes just after this child.
			if(array[high].getMax().compareTo(target.getMin()) <= 0) {
				result[0] = -1;
				result[1] = high+1;
				return(result);
			}
			else {
				result[0] = -1;
				result[1] = high;
				return(result);
			}
		}

		else { 
			// No child reaches target's min, so the last slot is reported rather than one past it.
			// With no children (highLimit -1) the position is -1.
			result[0] = -1;
			if(high == highLimit+1)
				result[1] = highLimit;
			else
				result[1] = high;
			return(result);
		}
	}

	/**
	 * Same binary search for a single key. It finds the first child whose max is at least key and
	 * returns that slot as both match and position, so a key below that child's min still counts
	 * as matching it. Example: maxes 5,10,20 give {1, 1} for key 7 and {-1, 2} for key 25.
	 * insertKey therefore routes key 25 to the last child, while removeKey treats it as not found.
	 */
	int[] search(HpfMBR<KeyType> array[], KeyType target, int lowLimit, int highLimit)
	{
		int    mid;
		int high = highLimit + 1;
		int low  = lowLimit - 1;
		int[]  result = new int[2];
		while(high - low > 1) {
			mid = (low + high) >>> 1;
			if(array[mid].getMax().compareTo(target) < 0)
				low = mid;
			else
				high = mid;
		}
		if((high != highLimit+1) && (array[high].getMax().compareTo(target) >= 0)) {
			if(array[high].getMax().compareTo(target) >= 0) {
				result[0] = high;
				result[1] = high;
				return result;
			}
			else {
				result[0] = -1;
				result[1] = high;
				return(result);
			}
		}

		else { 
			// The key exceeds every max: no match, and the position is the last slot.
			result[0] = -1;
			if(high == highLimit+1)
				result[1] = highLimit;
			else
				result[1] = high;
			return(result);
		}
	}
	/**
	 * Searches from the right instead: finds the last child whose min is at most key, and matches
	 * it only if that child's max also reaches key. Example: mins 1,6,11 with maxes 5,10,20 give
	 * {1, 1} for key 8 and {-1, 2} for key 21. For key 0 no min is small enough, giving {-1, 0}.
	 */
	int[] searchForLast(HpfMBR<KeyType> array[], KeyType target, int lowLimit, int highLimit)
	{
		int    mid;
		int high = highLimit + 1;
		int low  = lowLimit - 1;
		int[]  result = new int[2];
		while(high - low > 1) {
			mid = (low + high) >>> 1;
			if(array[mid].getMin().compareTo(target) > 0)
				high = mid;
			else
				low = mid;
		}
		if((low != lowLimit-1) && (array[low].getMin().compareTo(target) <= 0)) {
			if(array[low].getMax().compareTo(target) >= 0) {
				result[0] = low;
				result[1] = low;
				return result;
			}
			else {
				result[0] = -1;
				result[1] = low;
				return(result);
			}
		}

		else { 
			// Every min exceeds key, so the position falls back to lowLimit.
			result[0] = -1;
			if(low == lowLimit-1)
				result[1] = lowLimit; 
			else
				result[1] = low;
			return(result);
		}
	}

	/**
	 * Puts a child range and its reference at their sorted slot and widens this node's range to
	 * cover them, leaving the transaction's cursor on the new slot. The caller must ensure
	 * curr_num_children is below keys_per_node, because the shift writes one slot past the last
	 * live one.
	 */
	private void insertKeyNoOverflow(HpfMBR<KeyType> key, ObjRef node_ref, Transaction myTrans)
	throws DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException 
	{
		int[] search_result = new int[2];
		// Only the position is used; an exact match does not stop the insert, so equal ranges end
		// up side by side.
		search_result = search(childMBRs, key, 0, curr_num_children-1);//binary search the node
		//if new item must go on end
		if((search_result[1] == curr_num_children - 1) &&
				(childMBRs[search_result[1]].getMax().compareTo(key.getMin()) < 1)) {
			//at this point, one child and no key is added.
			childMBRs[search_result[1]+1] = null;
			// The child is appended only when the key's min is at or above the last child's max.
			// With maxes 5,10,20, key [25,30] lands in slot 3, while [12,15] falls to the shift
			// below and takes slot 2, ahead of the child with max 20.
			children[search_result[1]+1] = null;
			childMBRs[search_result[1]+1] = new HpfMBR<KeyType>(key);
			children[search_result[1]+1] = ObjRefFactory.newObjRef(node_ref);
			if( myTrans != null ) {
				cursorPositions[myTrans.getId()] = search_result[1]+1;
			}
			else {
				// slot 8 holds the cursor used without a transaction
				cursorPositions[8] = search_result[1]+1;
			}
		}
		else { //new key won't be on end
			// Opens a gap by moving the live entries from the target slot one place right; with
			// three children and target slot 1, slots 1 and 2 move to 2 and 3.
			System.arraycopy( childMBRs,
					search_result[1],
					childMBRs,
					search_result[1]+1,
					curr_num_children-search_result[1]);
			System.arraycopy( children,
					search_result[1],
					children,
					search_result[1]+1,
					curr_num_children-search_result[1]);
			childMBRs[search_result[1]] = null;
			children[search_result[1]] = null;
			childMBRs[search_result[1]] = new HpfMBR<KeyType>(key);
			children[search_result[1]] = ObjRefFactory.newObjRef(node_ref);
			if( myTrans != null ) {
				cursorPositions[myTrans.getId()] = search_result[1];
			}
			else {
				cursorPositions[8] = search_result[1];
			}
		}
		++curr_num_children;
		mbr.addIn(key);
	}
	
	/**
	 * Inserts key into the subtree and returns a new directory node if this node had to split, or
	 * null otherwise. The parent stores the returned node and files it beside this one. The child
	 * is the slot search gives as position, so a key above every max goes to the last child.
	 * sibling_ref, when given, is opened for writing first, and the child's right-hand neighbour
	 * is opened and passed down as the child's sibling.
	 */
	HpfBnode insertKey(KeyType key, ObjRef sibling_ref, ObjRef data_ref, Transaction myTrans)
	throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
			DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException
	{
		HpfBnode child_node;
		HpfBnode sibling_node;
		HpfBnode new_node;
		HpfBdirNode new_dir_node; //index
		ObjRef sibling_node_ref = null;

		int[] search_result = search(childMBRs, key, 0, curr_num_children-1);
		int old_curr_num_children = curr_num_children;

		if (sibling_ref != null) sibling_ref.write(myTrans);
		if( myTrans != null ) {
			cursorPositions[myTrans.getId()] = search_result[1];
		}
		else {
			cursorPositions[8] = search_result[1];
		}
		child_node = (HpfBnode)children[search_result[1]].write(myTrans);
		sibling_node = null;
		new_node = null;
		// Only a child with a live right neighbour gets a sibling; the last child is passed null.
		if(search_result[1] < curr_num_children-1) {
			sibling_node_ref = children[search_result[1]+1];
			sibling_node = (HpfBnode)sibling_node_ref.write(myTrans);
		}
		//insert into child
		if(child_node instanceof HpfBdirNode) {
			// Both node kinds return either a split-off node or null, as this method does.
			new_node = ((HpfBdirNode)child_node).insertKey(key, sibling_node_ref, data_ref, myTrans);
		} else {
			new_node = ((HpfBleafNode)child_node).insertKey(key, sibling_node_ref, data_ref, myTrans);
		}

		//overwrite existing refs
		childMBRs[search_result[1]].setTo(((HpfBnode)children[search_result[1]].get()).mbr);
		// The insert may change both the child and its neighbour, so both cached ranges are
		// reloaded from the nodes themselves.
		if(sibling_node != null)
			childMBRs[search_result[1]+1].setTo(((HpfBnode)children[search_result[1]+1].get()).mbr);
		//adjust key for parent's mbr
		if(curr_num_children <= old_curr_num_children) {
			// This node's own count has not changed by this point, so its range is rebuilt from
			// all live cached ranges. A rebuild also shrinks the range where a child's range
			// shrank.
			mbr.setToNull();
			mbr.addIn(childMBRs,0, curr_num_children-1);
		} else {
			mbr.addIn(childMBRs[search_result[1]]);
			mbr.addIn(childMBRs[search_result[1]+1]);
		}
		if (new_node != null) {
			// overflow from lower level inserts
			ObjRef new_node_ref = DatabaseDirectory.getDatabaseById(dbId).insert(new_node, myTrans);
			// The new child fits here: add it in sorted order and report no split upward.
			if(curr_num_children < keys_per_node) {
				//insertion like any other
				insertKeyNoOverflow(new_node.mbr, new_node_ref, myTrans);
				return null;
			}
			else { //must split, this is like a btree node.
				//decide how many keys we migrate either half or half +1
				int one_half_of_keys = keys_per_node/2;
				// The upper part moves to the new node. With keys_per_node 5, one_half_of_keys is
				// 2 and the three children in slots 2 to 4 move, leaving two here; with 4, two
				// move and two stay.
				int num_keys_to_migrate = keys_per_node - one_half_of_keys;
				//copy upper half of keys
				new_dir_node = new HpfBdirNode<KeyType>(keys_per_node, keyClassId, dbId);
				// The HpfMBR objects and references are copied as references, so the same range
				// objects sit in both arrays; slots at or above this node's reduced count are no
				// longer live here.
				System.arraycopy(childMBRs,one_half_of_keys, new_dir_node.childMBRs, 0, num_keys_to_migrate);
				System.arraycopy(children, one_half_of_keys, new_dir_node.children,  0, num_keys_to_migrate);
				new_dir_node.curr_num_children = num_keys_to_migrate;
				new_dir_node.mbr.setToNull();
				new_dir_node.mbr.addIn(new_dir_node.childMBRs, 0, new_dir_node.curr_num_children-1);
				//adjust current node keys
				curr_num_children = curr_num_children - num_keys_to_migrate;
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children-1);
				//insert key triplet into correct node
				if(new_dir_node.childMBRs[0].getMin().compareTo(new_node.mbr.getMax()) >= 0) {
					// The new child stays here only if the new node's first range starts at or
					// after the new child's max; otherwise it joins the new node. For
					// keys_per_node of 2 or more, both halves are below keys_per_node, so neither
					// insert overflows.
					insertKeyNoOverflow(new_node.mbr, new_node_ref, myTrans);
				} else {
					new_dir_node.insertKeyNoOverflow(new_node.mbr, new_node_ref, myTrans);				
				}
				//return reference to new index page for installation in parent
				return(new_dir_node);
			}
		}
		// The child absorbed the key without splitting.
		return null;
	}

	//moves one child over from the sibling, or all of its children if it has none to spare;
	//removing the emptied sibling is left to the caller.
	//returns true if all of the sibling's children were taken
	private boolean redistributeKeys(HpfBdirNode<KeyType> sibling, boolean right_sibling)
	{
		//Can we move just one object from the sibling? (above min key)
		if(sibling.curr_num_children > sibling.minKeys()) {
			// Taking from the right: the sibling's first child is appended here, and the sibling's
			// remaining entries shift left by one.
			if(right_sibling) {									// from the right sibling
				System.arraycopy(sibling.childMBRs, 0, childMBRs, curr_num_children, 1);
				System.arraycopy(sibling.children,  0, children,  curr_num_children, 1);
				System.arraycopy(sibling.childMBRs, 1, sibling.childMBRs, 0, sibling.curr_num_children-1);
				System.arraycopy(sibling.children,  1, sibling.children,  0, sibling.curr_num_children-1);
			} else {												// or from left sibling
				// Taking from the left: this node's entries shift right by one, and the sibling's
				// last child fills slot 0, which keeps key order across the two nodes.
				System.arraycopy(childMBRs, 0, childMBRs, 1, curr_num_children);
				System.arraycopy(children,  0, children,  1, curr_num_children);
				System.arraycopy(sibling.childMBRs, sibling.curr_num_children-1, childMBRs, 0, 1);
				System.arraycopy(sibling.children,  sibling.curr_num_children-1, children, 0, 1);
			}
			sibling.curr_num_children = sibling.curr_num_children - 1;
			sibling.mbr.setToNull();
			sibling.mbr.addIn(sibling.childMBRs, 0, sibling.curr_num_children-1);
			curr_num_children++;
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children-1);
			return false;
		} else {//just take all the objects
			// Merging happens only when the sibling is at or below minKeys. With keys_per_node 5,
			// at most 3 children join an underflowed node of at most 2, which fits in 5 slots.
			if( right_sibling ) {	// take all children from right sibling
				System.arraycopy(sibling.childMBRs, 0, childMBRs, curr_num_children, sibling.curr_num_children);
				System.arraycopy(sibling.children,  0, children,  curr_num_children, sibling.curr_num_children);
			} else {				// or from left sibling
				// The existing entries shift right by the sibling's count first, so the sibling's
				// children can take the front slots.
				System.arraycopy(childMBRs, 0, childMBRs, sibling.curr_num_children, curr_num_children);
				System.arraycopy(children,  0, children,  sibling.curr_num_children, curr_num_children);
				System.arraycopy(sibling.childMBRs, 0, childMBRs, 0, sibling.curr_num_children);
				System.arraycopy(sibling.children,  0, children,  0, sibling.curr_num_children);
			}
			curr_num_children += sibling.curr_num_children;
			// A zero count and a null range mark the sibling as empty.
			sibling.curr_num_children = 0;
			sibling.mbr.setToNull();
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children-1);
			return true;
		}
	}

	// status codes: 0 = item deleted, 1 = child deleted, 2 = child underflow, 4 = not found
	int removeKey(KeyType key, ObjRef sibling_ref, boolean right_sibling, ObjRef data_ref, Transaction myTrans)
	throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
			DatabaseExceptions.TransactionException
	{
		// Descends to the child whose max first reaches key, then picks a neighbour for it: the
		// left one when it exists, otherwise the right one if that slot is live. It recurses and
		// then acts on the child's status. Status 1 removes the neighbour's slot here, and status
		// 2 makes the child redistribute with, or merge, that neighbour. A 2 returned from here
		// asks this node's own parent to repair it.
		HpfBnode child_node = null;
		ObjRef child_sibling = null;
		boolean child_sibling_right_side = false; //used for redist. or merge

		//determine child to follow and its sibling
		int[] matching_index = search(childMBRs, key, 0, curr_num_children-1);
		int child_sibling_pos = -1;

		// The cursor is set even when the match is -1, before the not-found check.
		if( myTrans != null ) {
			cursorPositions[myTrans.getId()] = matching_index[0];
		}
		else {
			cursorPositions[8] = matching_index[0];
		}
		// A key above every child's max cannot be in this subtree.
		if(matching_index[0] == -1) return(4);
		else {
			child_node = (HpfBnode)children[matching_index[0]].write(myTrans);
			if(matching_index[0] > 0) {
				//(matching_index[0]-1, matching_index[0], matching_index[0]+1)
				child_sibling_pos = matching_index[0]-1;
				child_sibling = children[child_sibling_pos];
				child_sibling_right_side = false;//for this key, it's on right side, for lower key, on left
			} else {
				//(invalid, matching_index[0], matching_index[0]+1) may or may not be a valid 3rd value
				child_sibling_pos = matching_index[0]+1;
				// The right neighbour is used only if it is a live slot holding a non-null
				// reference; a lone child gets no sibling.
				if(child_sibling_pos < curr_num_children &&
						children[child_sibling_pos] != null && children[child_sibling_pos] != ObjRef.NULL_OBJREF) {
					child_sibling = children[child_sibling_pos];
					child_sibling_right_side = true;
				}
			}

			int remove_status;
			if(child_node instanceof HpfBdirNode) {
				remove_status = ((HpfBdirNode)child_node).
				removeKey(key, child_sibling, child_sibling_right_side, data_ref, myTrans);
			}
			else {
				remove_status = ((HpfBleafNode)child_node).
				removeKey(key, child_sibling, child_sibling_right_side, data_ref, myTrans);
			}
			//fix index MBR regardless of if we merge or redist, can't hurt to correct cache.
			childMBRs[matching_index[0]].setTo(child_node.mbr);
			// The neighbour is reopened for writing and its cached range refreshed, since the
			// child's call may have changed it.
			if(child_sibling != null) {
				HpfBnode child_sibling_node = ((HpfBnode)child_sibling.write(myTrans));
				childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
			}
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children-1);

			if(remove_status == 0) {
				return(0);
			}
			else if(remove_status == 1) {
				//must remove child_sibling and appropriate key
				System.arraycopy(childMBRs, child_sibling_pos+1, childMBRs, child_sibling_pos, curr_num_children - child_sibling_pos - 1);
				System.arraycopy( children, child_sibling_pos+1,  children, child_sibling_pos, curr_num_children - child_sibling_pos - 1);
				// The shift above moves every entry after the neighbour's slot one place left;
				// with four children and the neighbour at slot 1, slots 2 and 3 move to 1 and 2.
				--curr_num_children;
				mbr.setToNull();
				mbr.addIn(childMBRs,0, curr_num_children-1);
				// With keys_per_node 5 this reports underflow below 3 children.
				if(curr_num_children < minKeys())
					return(2);
				else
					return(0);
			}
			else if(remove_status == 2) {
				//must do underflow protocol on child and sibling, coming from child
				if(child_sibling != null && child_sibling != ObjRef.NULL_OBJREF) {
					// The child pulls from, or merges with, its neighbour while both are open for
					// writing. Their changed ranges are then copied back into this node's cache.
					HpfBdirNode child_sibling_node = (HpfBdirNode)child_sibling.write(myTrans);
					boolean sibling_underflow = ((HpfBdirNode)child_node).redistributeKeys(child_sibling_node, child_sibling_right_side);
					//fix the child's MBR and its sibling's MBR
					childMBRs[matching_index[0]].setTo(child_node.mbr);
					if(child_sibling != null) {
						childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
					}
					//and also fix my own mbr
					mbr.setToNull();
					mbr.addIn(childMBRs, 0, curr_num_children-1);

					// True means the neighbour was merged away, so its slot is removed exactly as
					// for status 1.
					if(sibling_underflow) {
						//remove the emptied child sibling, and its key
						System.arraycopy(childMBRs, child_sibling_pos+1, childMBRs, child_sibling_pos, curr_num_children - child_sibling_pos - 1);
						System.arraycopy( children, child_sibling_pos+1,  children, child_sibling_pos, curr_num_children - child_sibling_pos - 1);
						--curr_num_children;
						mbr.setToNull();
						mbr.addIn(childMBRs,0, curr_num_children-1);
						if(curr_num_children < minKeys())//if parent now underfull (could be root)
							return(2);
						else
							return(0);
					}else
						return(0);
				}else//no sibling, must mark this node as potentially deficient in its parent
					return(2);
			}
			// Any other status, such as 4 from the child, is passed up unchanged.
			return(remove_status);
		}
	}

	/**
	 * Point lookup: picks one child per level and descends to a leaf, returning whatever the
	 * leaf's findKey returns. With findLast it follows the last child whose min is at most key and
	 * whose max reaches it; otherwise it follows the first child whose max reaches key. The two
	 * differ where ranges share a boundary: ranges [1,5] and [5,9] send key 5 to slot 0 or to slot
	 * 1. When no child matches, the cursor is cleared and null is returned.
	 */
	@SuppressWarnings("unchecked")
	Serializer findKey(KeyType key, boolean findLast, Transaction myTrans)
	throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
			DatabaseExceptions.TransactionException 
	{
		HpfBnode the_node = null;

		int[] matching_index;
		if(findLast)
			matching_index = searchForLast(childMBRs, key, 0, curr_num_children-1);
		else
			matching_index = search(childMBRs, key, 0, curr_num_children-1);
		if(matching_index[0] != -1) {
			if( myTrans != null ) {
				cursorPositions[myTrans.getId()] = matching_index[0];
			}
			else {
				cursorPositions[8] = matching_index[0];
			}
			the_node = (HpfBnode)children[matching_index[0]].read(myTrans);
			if(the_node instanceof HpfBdirNode)
				return(((HpfBdirNode)the_node).findKey(key, findLast, myTrans));
			else
				return(((HpfBleafNode)the_node).findKey(key, findLast, myTrans));
		}
		if( myTrans != null ) {
			cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
		}
		else {
			cursorPositions[8] = NULL_CURSOR_POSITION;
		}
		return null;
	}

	/**
	 * Range query that writes matching entries into matches, starting at index num_matches. It
	 * returns {count, done}: count is the new number of filled entries, and done is 1 when this
	 * subtree was scanned completely or 0 when matches filled first. The cursor records the child
	 * being scanned, so a later call under the same transaction resumes there instead of starting
	 * over.
	 */
	@SuppressWarnings("unchecked")
	int[] findKeys(MBR<KeyType> region, Serializer[] matches, int num_matches, Transaction myTrans) 
	throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
			Btree.InvalidCompoundKeyPart, DatabaseExceptions.TransactionException 
	{
		// result[0] is passed into each recursive call as the running count.
		int[] result = new int[2];
		result[0] = num_matches;
		HpfBnode the_node = null;
		boolean allChildrenFullyQueried = true;
		int startPos = -1;
		int endPos = -1;

		if( myTrans != null ) {
			startPos = cursorPositions[myTrans.getId()];
		}
		else {
			startPos = cursorPositions[8];
		}
		
		//If there's no transaction (ie just a query without locking or logging)
		//or if the node has not been resumed from (ie nothing indicating where resume data is)
		//then search to find start position for iterating through child MBRs
		if (myTrans==null || startPos==-1) {
			// Starts at the first child whose max reaches the region's min, or at the last child
			// if none does.
			startPos = 0;
			int[] codePos = search(childMBRs, region.getMin(), 0, curr_num_children-1);
			startPos = codePos[1];
		} 
		// Ends at the last child whose min is not above the region's max, or at slot 0 if none is;
		// the end is recomputed even when resuming.
		int[] codePos = searchForLast(childMBRs, region.getMax(), 0, curr_num_children-1);
		endPos = codePos[1];
		// The cursor moves to each child before the child is visited, so a resumed call re-enters
		// the child where it stopped, and that child resumes from its own cursor.
		for(int i = startPos ; i <= endPos ; i++) {
			if( myTrans != null ) {
				cursorPositions[myTrans.getId()] = i;
			}
			else {
				cursorPositions[8] = i;
			}
			// Children in the span whose ranges miss the region are skipped without being read.
			if(region.Overlaps(childMBRs[i])){
				the_node = (HpfBnode)children[i].read(myTrans);
				if(the_node instanceof HpfBdirNode)
					result = ((HpfBdirNode)the_node).findKeys(region, matches, result[0], myTrans);
				else
					result = ((HpfBleafNode)the_node).findKeys(region, matches, result[0], myTrans);
				
				//if read only and child value is all done, release child from memory
				if (myTrans!=null && myTrans.isReadOnly() && result[1]==1) {
					// In a read-only transaction, a child that finished completely is released
					// from memory at once.
					the_node = null;
					children[i].release_memory(myTrans);
				}
				// Example: with children in slots 0 to 3 and the array filling at slot 1, this
				// node reports 0 and leaves its cursor at 1, or at 2 if slot 1 finished, so the
				// next call resumes there.
				if(result[0] == matches.length){	//we're done, the result array is full
					if(i < endPos) {				//but we haven't examined all our children, so mark this node.
						allChildrenFullyQueried = false;
						if( myTrans != null && result[1] == 1 ) {
							cursorPositions[myTrans.getId()]++;		//if child was fully done, don't go back that far
						}
						else if( myTrans == null && result[1] == 1 ) {
							cursorPositions[8]++;		//if child was fully done, don't go back that far
						}
						break;
					}
					else {	//we're done, we checked all kids, as long as the last one finished
						// On the last child, this node counts as done only if that child finished
						// too.
						if(result[1] == 0)
							allChildrenFullyQueried = false;
						break;
					}
				}
			}
		}
		// Every visited child finished, so done is reported and the cursor is cleared.
		if(allChildrenFullyQueried) {
			result[1] = 1;
			if( myTrans != null ) {
				cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			}
			else {
				cursorPositions[8] = NULL_CURSOR_POSITION;
			}
		}
		else {
			result[1] = 0;
		}
		return(result);
	}

	/**
	 * Fewest children a non-root node keeps before removal reports underflow: keys_per_node 5
	 * gives 3, and 4 gives 2.
	 */
	int minKeys()
	{
		return((int)Math.ceil(((double)keys_per_node)/2.0));
	}
	
	/**
	 * Adds to the base description the cached range of every slot, marking slots past
	 * curr_num_children as unused, then lists the live children. With descend, each child is
	 * loaded through get() and printed recursively with a deeper indent; otherwise only its
	 * reference is printed.
	 */
	@Override
	public String toString(String indent_string, boolean descend) throws DatabaseExceptions.SerializationException
	{
		String result =  super.toString(indent_string, descend);
		result =  result + indent_string;
		result =  result + "MBRs for children:";
		result =  result + "\n";
		for (int i = 0; i < childMBRs.length; i++) {
			result =  result + indent_string + "  ";
			result =  result + childMBRs[i].toString();
			if(i >= curr_num_children) {
				result =  result + "<-- unused";
			}
			result =  result + "\n";
		}
		result =  result + indent_string;
		result =  result + "Children:";
		result =  result + "\n";
		for (int i = 0; i < curr_num_children; i++) {
			if(descend) {
				result =  result + ((HpfBnode)children[i].get()).toString(indent_string+"  ", descend);
			}
			else {
				result =  result + indent_string + "  ";
				if( children[i] != null ) {
					result =  result + children[i].toString();
					if(i >= curr_num_children) {
						result =  result + "<-- unused";
					}
				}
				result =  result + "\n";
			}
		}
		return result;
	}

	/**
	 * Builds a readable report of this subtree, adding ERROR markers instead of stopping. It marks
	 * too few children, a node range that differs from the union of the cached child ranges, and
	 * cached ranges that differ from the child's own. It recurses into every live child, loading
	 * each through get().
	 */
	String verify(String indent_string, boolean isRoot) throws DatabaseExceptions.SerializationException
	{
		String result =  indent_string + "[";
		result =  result + "# keys    : ";
		result =  result + Integer.toString(keys_per_node);
		result =  result + "\n";
		result =  result + indent_string;
		result =  result + " # children: ";
		result =  result + Integer.toString(curr_num_children);
		// This fill check uses keys_per_node/2 rounded down (2 for 5) rather than minKeys, and the
		// root is exempt.
		if ((isRoot==false) && (curr_num_children < (keys_per_node / 2))) {
			result =  result + "<-- ERROR: too few children in this node";
		}
		result =  result + "\n";
		result =  result + indent_string;
		result =  result + " HpfMBR       : ";
		result =  result + mbr.toString();
		// Rebuilds the union of the live cached ranges to compare with mbr.
		HpfMBR<KeyType> mbrsum = new HpfMBR<KeyType>(keyClassId, dbId);
		for (int i = 0; i < curr_num_children; i++) {
			mbrsum.addIn(childMBRs[i]);
		}
		if (mbrsum.isEqualTo(mbr)==false) {
			result =  result + "<-- ERROR: HpfMBR != sum of childMBRs\n";
		}
		result =  result + "\n";
		result =  result + indent_string;
		result =  result + "]\n";
		result =  result + indent_string;
		result =  result + "MBRs for children:";
		result =  result + "\n";
		// Unlike toString, null slots are accepted here and printed as null.
		for (int i = 0; i < childMBRs.length; i++) {
			result =  result + indent_string + "  ";
			if( childMBRs[i] != null ) {
				result =  result + childMBRs[i].toString();
			}
			else
				result =  result + "null ";
			if(i >= curr_num_children) {
				result =  result + "<-- unused";
			}
			else
				if((childMBRs[i] != null ) && (childMBRs[i].isEqualTo( ((HpfBnode)children[i].get()).mbr )==false)) {
					result =  result + "<-- ERROR: Does not match HpfMBR of corresponding child";
				}
			result =  result + "\n";
		}
		result =  result + indent_string;
		result =  result + "Children:";
		result =  result + "\n";
		for (int i = 0; i < curr_num_children; i++) {
			if(children[i].get() instanceof HpfBdirNode) {
				result =  result + ((HpfBdirNode)children[i].get()).verify(indent_string+"  ", false);
			}
			else {
				result =  result + ((HpfBleafNode)children[i].get()).verify(indent_string+"  ", false);
			}
		}
		return result;
	}

	/**
	 * Boolean form of verify with one extra rule: the live cached ranges must be in order, with
	 * each max at or below the next min. Every check and every subtree is evaluated even after a
	 * failure, and true is returned only if all of them pass.
	 */
	boolean treeValid(boolean isRoot) 
	throws DatabaseExceptions.SerializationException
	{
		boolean is_valid = true;
		boolean subtree_valid = true;
		boolean subtrees_aggregate_valid = true;
		
		// Same rounded-down threshold as verify; the root is exempt.
		if((isRoot == false)&&(curr_num_children < (keys_per_node / 2))) {
			//too few children in this node
			is_valid = false;
		}
		HpfMBR<KeyType> mbrsum = new HpfMBR<KeyType>(keyClassId, dbId);
		for (int i = 0; i < curr_num_children; i++) {
			mbrsum.addIn(childMBRs[i]);
		}
		if(mbrsum.isEqualTo(mbr)==false) {
			//HpfMBR != sum of childMBRs
			is_valid = false;
		}
		for(int i = 0; i < curr_num_children-1; i++) {
			if(childMBRs[i].getMax().compareTo(childMBRs[i+1].getMin()) > 0) {
				is_valid = false;
			}
		}
		// Only live, non-null slots are compared with the child's own range.
		for (int i = 0; i < childMBRs.length; i++) {
			if((i < curr_num_children)&&(childMBRs[i] != null )&&(childMBRs[i].isEqualTo(((HpfBnode)children[i].get()).mbr)==false)) {
				// Does not match HpfMBR of corresponding child
				is_valid = false;
			}
		}
		for (int i = 0; i < curr_num_children; i++) {
			if(children[i].get() instanceof HpfBdirNode) {
				subtree_valid = ((HpfBdirNode)children[i].get()).treeValid(false);
			}
			else {
				subtree_valid = ((HpfBleafNode)children[i].get()).treeValid(false);
			}
			if(subtree_valid == false)
				subtrees_aggregate_valid = false;
		}
		if(!subtrees_aggregate_valid)
			is_valid = false;
		return is_valid;
	}
	/**
	 * Layout: a length prefix and the base node bytes; then one size prefix followed by all
	 * keys_per_node cached ranges; then one size prefix followed by all keys_per_node references.
	 * Every slot is written, live or not. Only slot 0's size is recorded, so each range and each
	 * reference must encode to the same length as slot 0.
	 */
	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] BnodeBytes = super.toBytes();
			baos.write(ByteEncoder.intToBytes(BnodeBytes.length));
			baos.write(BnodeBytes);
			for(int i = 0; i < keys_per_node; ++i) {
				byte[] theMBR = childMBRs[i].toBytes();
				// The size prefix is written once, before the first record.
				if(i == 0)
					baos.write(ByteEncoder.intToBytes(theMBR.length));
				baos.write(theMBR);
			}
			for(int i = 0; i < keys_per_node; ++i) {
				byte[] theDBref = children[i].toBytes();
				if(i == 0)
					baos.write(ByteEncoder.intToBytes(theDBref.length));
				baos.write(theDBref);
			}
		} catch (Exception e) {
			// Any failure is printed, and the bytes written so far are returned.
			e.printStackTrace();
		}
		return(baos.toByteArray());
	}
	/**
	 * Reads the layout written by toBytes. keys_per_node sizes the arrays and the record buffers,
	 * so it is used only after super.fromBytes has restored the base fields. Each record is
	 * decoded from a shared buffer, given its index and the size read from the prefix.
	 */
	@Override
	public void fromBytes(byte[] bytes) throws java.io.IOException, DatabaseExceptions.SerializationException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
			int BnodeLength;
			byte[] myIntBytes = new byte[4];
			bais.read(myIntBytes);
			BnodeLength         = ByteEncoder.intFromBytes(myIntBytes);
			byte[] BnodeBytes = new byte[BnodeLength];
			bais.read(BnodeBytes);
			super.fromBytes(BnodeBytes);
			byte[] MBRSizeBytes = new byte[4];
			bais.read(MBRSizeBytes);
			int MBRSize = ByteEncoder.intFromBytes(MBRSizeBytes);
			String className = "Zalritix.HpfMBR";
			try {
				childMBRs = (HpfMBR[])Array.newInstance(Class.forName(className), keys_per_node);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				throw(new DatabaseExceptions.SerializationException("illegal argument exception for array constructor for class "+className));
			}
			catch (NegativeArraySizeException e) {
				e.printStackTrace();
				throw(new DatabaseExceptions.SerializationException("array length was negative in call to array constructor for class "+className));
			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
				throw(new DatabaseExceptions.SerializationException("class "+className+"was not found in call to array constructor for class "+className));
			}
			children = ObjRefFactory.newObjRef(keys_per_node);
			// All ranges are read as one block of MBRSize times keys_per_node bytes; a size of 24
			// with 5 slots reads 120 bytes.
			byte[] allMBRs = new byte[MBRSize*keys_per_node];
			bais.read(allMBRs);
			for(int i = 0; i < keys_per_node; ++i) {
				childMBRs[i] = new HpfMBR<KeyType>(keyClassId, dbId);
				childMBRs[i].fromBytes(allMBRs, i, MBRSize);
			}
			byte[] DBrefSizeBytes = new byte[4];
			bais.read(DBrefSizeBytes);
			int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);
			// The references are read as one block in the same way, using their own size prefix.
			byte[] allDBrefs = new byte[DBrefSize*keys_per_node];
			bais.read(allDBrefs);
			for(int i = 0; i < keys_per_node; ++i) {
				children[i] = ObjRefFactory.newObjRef();
				children[i].fromBytes(allDBrefs, i, DBrefSize);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException is printed and then rethrown to the caller.
			throw(e);
		}
	}
}
