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
import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Directory (branch) node of the tree. childMBRs[i] is the bounding region of the subtree
 * referenced by children[i]. Both arrays always have keys_per_node slots, and only the first
 * curr_num_children are live. Live entries are kept in key-space order, which the binary searches
 * below depend on.
 */
public class HpfQSFBdirNode<KeyType extends Key> extends
		HpfQSFBnode<KeyType> implements Serializer {

	/**
	 * Orders child slots by distance to a search point. childrenArrayIndex keeps the link back to
	 * the original slot after Arrays.sort reorders the records.
	 */
	public static class BranchRec implements Comparable<BranchRec> {
		public double dist;
		public int childrenArrayIndex;

		public BranchRec() {
		}

		public BranchRec(double dist, int childrenArrayIndex) {
			this.dist = dist;
			this.childrenArrayIndex = childrenArrayIndex;

		}

		/**
		 * A NaN distance is neither less nor greater than anything, so it compares equal to every
		 * record.
		 */
		@Override
		public int compareTo(BranchRec b) {
			if (this.dist < b.dist)
				return -1;
			else if (this.dist > b.dist)
				return 1;
			else
				return 0;
		}
	}
	/**
	 * The neighbor is held through a WeakReference, so this record does not keep it reachable.
	 * neighbor.get() can return null once the object has been collected.
	 */
	public static class NeighborRec implements Comparable<NeighborRec> {
		public double dist;
		public WeakReference<Serializer> neighbor;
		public NeighborRec(){}
		public NeighborRec(double dist, Serializer neighbor) {
			this.dist = dist;
			this.neighbor = new WeakReference<Serializer>(neighbor);
		}
		@Override
		public int compareTo(NeighborRec b) {
			if (this.dist < b.dist)
				return -1;
			else if (this.dist > b.dist)
				return 1;
			else
				return 0;
		}
	}


	/**
	 * Parallel arrays: an entry's MBR and its reference must always move together. Every slot is
	 * pre-filled because toBytes serializes all keys_per_node slots, used or not.
	 */
	protected MBR[] childMBRs = null;
	protected ObjRef[] children = null;
	/**
	 * Fills every slot with an empty MBR and ObjRef, so setTo and toBytes never meet a null slot.
	 */
	public HpfQSFBdirNode(int num_key_parts, int keys_per_node,
			short keyClassId, byte dbId) throws SerializationException,
			DatabaseException {
		super(num_key_parts, keys_per_node, keyClassId, dbId);
		// allocate the array of childMBRs
		childMBRs = new MBR[keys_per_node];
		children = new ObjRef[keys_per_node];
		for (int i = 0; i < keys_per_node; i++) {
			childMBRs[i] = MBRFactory.newMBR(keyClassId, dbId);
			children[i] = ObjRefFactory.newObjRef();
		}
	}

	/**
	 * Unused slots get copies of dn.mbr. Live slots get copied MBRs, but they share dn's ObjRef
	 * objects, because the assignment copies only the reference.
	 */
	public HpfQSFBdirNode(HpfQSFBdirNode dn) {
		super(dn);
		this.childMBRs = new MBR[dn.keys_per_node];
		this.children = new ObjRef[dn.keys_per_node];
		for (int i = 0; i < keys_per_node; i++) {
			childMBRs[i] = MBRFactory.newMBR(dn.mbr);
			children[i] = ObjRefFactory.newObjRef();
		}
		for (int i = 0; i < dn.curr_num_children; i++) {
			this.childMBRs[i] = MBRFactory.newMBR(dn.childMBRs[i]);
			this.children[i] = dn.children[i];
		}
	}

	/**
	 * Builds a node holding exactly the two given nodes as children. Both are inserted into the
	 * database under myTrans, and the one with the smaller min key goes to slot 0.
	 */
	public HpfQSFBdirNode(HpfQSFBnode node1, HpfQSFBnode node2,
			Transaction myTrans) throws SerializationException,
			MaxActiveObjectsException, TransactionException, DatabaseException {
		super(node1.mbr.getMin().numParts(), node1.keys_per_node,
				node1.keyClassId, node1.dbId);
		Database db = DatabaseDirectory.getDatabaseById(node1.dbId);

		// allocate arrays for the child mbrs and an array of pointers to the
		// children.
		this.childMBRs = new MBR[node1.keys_per_node];
		this.children = new ObjRef[node1.keys_per_node];
		for (int i = 0; i < keys_per_node; i++) {
			childMBRs[i] = MBRFactory.newMBR(node1.keyClassId, node1.dbId);
			children[i] = ObjRefFactory.newObjRef();
		}

		// check which of the two input nodes lies to the left (in key space) of
		// the other. Make that node the first child node and the other the
		// second. Also place the corresponding mbr into childMBRs[0] and
		// childMBRs[1] respectively.
		if (node1.mbr.getMin().compareTo(node2.mbr.getMin()) <= 0) {
			this.childMBRs[0] = MBRFactory.newMBR(node1.mbr);
			// A TransactionException from the first insert is printed and then propagates, like
			// exceptions from the second insert.
			try {
				this.children[0] = db.insert(node1, myTrans);
			} catch (TransactionException e) {
				e.printStackTrace();
				throw e;
			}
			this.childMBRs[1] = MBRFactory.newMBR(node2.mbr);
			this.children[1] = db.insert(node2, myTrans);

		} else {
			this.childMBRs[1] = MBRFactory.newMBR(node1.mbr);
			this.children[1] = db.insert(node1, myTrans);
			this.childMBRs[0] = MBRFactory.newMBR(node2.mbr);
			this.children[0] = db.insert(node2, myTrans);
		}
		this.curr_num_children = 2;

		// get the MBR of this node.
		this.mbr.addIn(node1.mbr);
		this.mbr.addIn(node2.mbr);
	}

	public HpfQSFBdirNode() {
	}

	// ///////////////////////////////////////////////////////////////////////
	//
	// static methods for searching an array of mbrs and key
	// space values, and for computing MBR to key space distances.
	//
	// ///////////////////////////////////////////////////////////////////////
	static int[] search(MBR[] array, MBR target, int lowLimit, int highLimit) {
		// Binary search over [lowLimit, highLimit] for the first entry whose max is not below
		// target's min. The sentinels lowLimit-1 and highLimit+1 are never probed. result[0] is
		// the matching index or -1, and result[1] is the nearest position. For an empty range (0,
		// -1) the loop never runs and the result is {-1, -1}.
		int high = highLimit + 1;
		int low = lowLimit - 1;
		int probe;
		int[] result = new int[2];
		
		while ((high-low) > 1){
			// The unsigned shift keeps the midpoint non-negative even if low+high overflows int.
			probe = (low+high)>>>1;   // equivalent to probe = (low + high)/2;
			// The test is == -1, so Key.compareTo must return exactly -1, 0 or 1; any other
			// negative value is treated as "not less".
			if (array[probe].getMax().compareTo(target.getMin()) == -1) {
				low = probe;
			} else {
				high = probe;
			}
		}
		if ((high != (highLimit + 1))
				&& (array[high].getMax().compareTo(target.getMin()) >= 0)) {
			// now check the case where the input point is equal to any of the
			// lower
			// bounds of the keys in the tree
			if (target.enclosedBy(array[high])) { // need to check corner point
													// only
				result[0] = high; // found exact match
				result[1] = high;
			} else // in this case, there is an exact match, but not exact since
					// the input point lies on the left
			{ // edge of an MBR
				// Target starts exactly at this entry's max, so the insertion point is the slot
				// after it.
				if (array[high].getMax().compareTo(target.getMin()) <= 0) {
					result[0] = -1; // found a match, but it's size-0
					result[1] = high + 1; // insert this point AFTER position
											// high.
				} else {
					// equals one of the corners of the MBR
					result[0] = -1; // did not find a match
					result[1] = high; // The closest match, out of possible one
										// or
										// two matches!
				}
			}
		} else { // search failed: no exact match
			result[0] = -1; // did not find a match.
			// If every max is below target, the position is clamped to highLimit, the last entry,
			// rather than one past the end.
			if (high == (highLimit + 1)) // if the most plausible position is one
											// after the assumed
				// end of portion of the array being searched.
				result[1] = highLimit; // Return limit index instead of the
										// off-by-one position.
			else
				result[1] = high; // The closest match, out of possible one or
									// two
									// matches!
		}
		return result;
	}

	/**
	 * Binary search method for the located position of the last match.
	 * 
	 * @param target
	 *            - The search MBR.
	 * @return int[] - containing the position of the match (or -1 if none)
	 *         and the closest position found for this MBR.
	 */
	static int[] searchForLast(MBR[] array, MBR target, int lowLimit,
			int highLimit) {
		// Mirror of search for the last candidate: it reports positions from the low side, and
		// clamps to lowLimit when no entry qualifies.
		int low = lowLimit - 1;
		int high = highLimit + 1;
		int probe;
		int[] result = new int[2];
		
		while ((high-low) > 1){
			probe = (low+high)>>>1;   // equivalent to probe = (low + high)/2;
			if (array[probe].getMax().compareTo(target.getMin()) == -1) {
				low = probe;
			} else {
				high = probe;
			}
		}
		
		
		if ((low != (lowLimit - 1))
				&& (array[low].getMin().compareTo(target.getMax()) <= 0)) {
			// now check the case where the input point is equal to any of the
			// lower
			// bounds of the keys in the tree
			if (target.enclosedBy(array[low])) { // need to check corner point
													// only
				result[0] = low; // found exact match
				result[1] = low;
			} else // in this case, there is an exact match, but not exact since
					// the input point lies on the left
			{ // edge of an MBR
				if (array[low].getMax().compareTo(target.getMin()) <= 0) {
					result[0] = -1; // found a match, but it's size-0
					// Position one before low, so the point goes in front of that entry.
					result[1] = low - 1; // insert this point BEFORE position
											// low.
				} else {
					// equals one of the corners of the MBR
					result[0] = -1; // did not find a match
					result[1] = low; // The closest match, out of possible one
										// or
										// two matches!
				}
			}
		} else { // search failed: no exact match
			result[0] = -1; // did not find a match.
			if (low == (lowLimit - 1)) // if the most plausible position is one
										// before the assumed
				// start of portion of the array being searched.
				result[1] = lowLimit; // Return limit index instead of the
										// off-by-one position.
			else
				result[1] = low; // The closest match, out of possible one or
									// two
									// matches!
		}
		return result;
	}

	/**
	 * Key version of search. A hit is reported for the first entry whose max is not below target.
	 * result[0] is -1 only when target lies beyond every max, and then result[1] is highLimit.
	 */
	static int[] search(MBR[] array, Key target, int lowLimit, int highLimit) {
		int low = lowLimit - 1;
		int high = highLimit + 1;
		int probe;
		int[] result = new int[2];
		
		while ((high-low) > 1){
			probe = (low+high)>>>1;   // equivalent to probe = (low + high)/2;
			if (array[probe].getMax().compareTo(target) == -1) {
				low = probe;
			} else {
				high = probe;
			}
		}
		
		if ((high != (highLimit + 1))
				&& (array[high].getMax().compareTo(target) >= 0)) {
			// now check the case where the input point is a point
			if (array[high].getMax().compareTo(target) >= 0) {
				result[0] = high; // found exact match
				result[1] = high;
			} else {
				// equals one of the corners of the MBR
				result[0] = -1; // did not find a match
				result[1] = high; // The closest match, out of possible one or
									// two
									// matches!
			}

		} else { // search failed: no exact match
			result[0] = -1; // did not find a match.
			if (high == (highLimit + 1)) // if the most plausible position is one
											// after the assumed
				// end of portion of the array being searched.
				result[1] = highLimit; // Return limit index instead of the
										// off-by-one position.
			else
				result[1] = high; // The closest match, out of possible one or
									// two
									// matches!
		}
		return result;
	}

	/**
	 * Binary search method for the located position of the last match.
	 * 
	 * @param target
	 *            - The search key.
	 * @return int[] - containing the position of the match (or -1 if none)
	 *         and the closest position found for this key.
	 */
	static int[] searchForLast(MBR[] array, Key target, int lowLimit,
			int highLimit) {
		// Finds the last entry whose min is not above target. It is a match when that entry's max
		// also reaches target. If target precedes every min, result[1] is lowLimit.
		int low = lowLimit - 1;
		int high = highLimit + 1;
		int probe;
		int[] result = new int[2];
		
		while ((high-low) > 1){
			probe = (low+high)>>>1;   // equivalent to probe = (low + high)/2;
			// Relies on compareTo returning exactly 1 for "greater".
			if (array[probe].getMin().compareTo(target) == 1) {
				high = probe;
			} else {
				low = probe;
			}
		}

		
		
		if ((low != (lowLimit - 1))
				&& (array[low].getMin().compareTo(target) <= 0)) {
			// now check the case where the input point is a point
			if (array[low].getMax().compareTo(target) >= 0) {
				result[0] = low; // found exact match
				result[1] = low;
			} else {
				// equals one of the corners of the MBR
				result[0] = -1; // did not find a match
				result[1] = low; // The closest match, out of possible one or
									// two
									// matches!
			}

		} else { // search failed: no exact match
			result[0] = -1; // did not find a match.
			if (low == (lowLimit - 1)) // if the most plausible position is one
										// before the assumed
				// start of portion of the array being searched.
				result[1] = lowLimit; // Return limit index instead of the
										// off-by-one position.
			else
				result[1] = low; // The closest match, out of possible one or
									// two
									// matches!
		}
		return result;
	}

	/**
	 * Inserts a key into a non-full branch node. Important Assumption: This
	 * node is not full. This condition is checked by the method that calls this
	 * one.
	 */
	private void insertKeyNoOverflow(MBR key, ObjRef node_ref)
			throws MaxActiveObjectsException, TransactionException {
		// search for the key in the node.
		int[] searchResults = new int[2];
		// Precondition: curr_num_children < keys_per_node. Otherwise the write one past the last
		// live entry runs off the arrays.
		searchResults = search(childMBRs, key, 0, curr_num_children - 1);

		// regardless of what position is returned, there is
		// room in the node for this key so we will insert it.
		if ((searchResults[1] == (curr_num_children - 1))
				&& (childMBRs[searchResults[1]].getMax().compareTo(key
						.getMin()) < 1)) { // insert new item at end, no
											// shifting

			childMBRs[searchResults[1] + 1] = null;
			// Append case: the target is the last entry and its max does not exceed key's min, so
			// no shifting is needed.
			children[searchResults[1] + 1] = null;
			childMBRs[searchResults[1] + 1] = MBRFactory.newMBR(key);
			children[searchResults[1] + 1] = ObjRefFactory.newObjRef(node_ref);
		} else { // need to do some shifting: shift over to the right, one index
					// each,
					// the keys starting from searchResults[1].
			System.arraycopy(childMBRs, searchResults[1], childMBRs,
					searchResults[1] + 1, curr_num_children - searchResults[1]);
			// arraycopy handles overlapping ranges as if through a temporary copy. Example: 5
			// children and position 2 move slots 2..4 to 3..5.
			System.arraycopy(children, searchResults[1], children,
					searchResults[1] + 1, curr_num_children - searchResults[1]);
			// insert the new key and reference
			childMBRs[searchResults[1]] = null;
			children[searchResults[1]] = null;
			childMBRs[searchResults[1]] = MBRFactory.newMBR(key);
			children[searchResults[1]] = ObjRefFactory.newObjRef(node_ref);
		}
		curr_num_children++;
		// Widens this node's region to cover the new entry.
		mbr.addIn(key);
	}

	/**
	 * Returns false after borrowing one child from sibling, and true after merging all of
	 * sibling's children into this node, which leaves sibling empty. In the merge case the caller
	 * must ensure curr_num_children + sibling.curr_num_children <= keys_per_node.
	 */
	private boolean redistributeKeys(HpfQSFBdirNode sibling,
			boolean right_sibling) {
		// this method assumes the parent node has updated the keys in the
		// current node, and the parallel array of child pointers
		// before it is called.
		if (sibling.curr_num_children > sibling.minKeys()) { // if sibling has
																// extra
																// children, we
																// don't
																// have to
																// merge
																// children.
			// do the redistribution.
			if (right_sibling) { // the sibling node is to the right of the
									// current node.
				// move the pair from the sibling's first child node, to the
				// last free array position in the current node
				System.arraycopy(sibling.childMBRs, 0, childMBRs,
						curr_num_children, 1);
				// Borrowing from the right: sibling's first entry becomes this node's last.
				System.arraycopy(sibling.children, 0, children,
						curr_num_children, 1);
				// shift over the remaining MBRs and pointers to children in the
				// sibling node.
				System.arraycopy(sibling.childMBRs, 1, sibling.childMBRs, 0,
						sibling.curr_num_children - 1);
				// After the left shift, sibling's old last slot still holds a reference past its
				// new count. Slots beyond curr_num_children are not cleared.
				System.arraycopy(sibling.children, 1, sibling.children, 0,
						sibling.curr_num_children - 1);
			} else { // the sibling node is to the left of current node.
						// shift the current arrays to the right, so that there's
						// a free
				// space at index position 0 in the arrays.
				System.arraycopy(childMBRs, 0, childMBRs, 1,
						curr_num_children);
				// Borrowing from the left: everything moves right one slot, and sibling's last
				// entry lands in slot 0.
				System.arraycopy(children, 0, children, 1, curr_num_children);
				// copy over the right-most (by key ordering) child from the
				// sibling node to the free space
				// in the current node that was just created.
				System.arraycopy(sibling.childMBRs,
						sibling.curr_num_children - 1, childMBRs, 0, 1);
				System.arraycopy(sibling.children, sibling.curr_num_children
						- 1, children, 0, 1);
			}
			// adjust the curr_num_children for the sibling node.
			sibling.curr_num_children = sibling.curr_num_children - 1;
			// need to reset the MBRs for the current node and the sibling
			// node, because both of them have changed as a result of
			// this redistribution
			sibling.mbr.setToNull();
			sibling.mbr.addIn(sibling.childMBRs, 0,
					sibling.curr_num_children - 1);
			curr_num_children++;
			mbr.setToNull();
			// Both regions are rebuilt from live entries only, because borrowing changed both
			// nodes.
			mbr.addIn(childMBRs, 0, curr_num_children - 1);
			// return false since there was not underflow in the sibling.
			return false;
		} else {
			// need to merge the children of the sibling and current node in
			// order to deal with
			// underflow. The curr_num_children field in the current node is
			// incremented
			// and the curr_num_children in the sibling node will be set to 0.
			// When these
			// particular changes in curr_num_children occur, then we deal with
			// it when we have the current node's parent perform the
			// redistribution again.
			// We must shift things appropriately to
			// account for where the sibling node fits into the picture.
			if (right_sibling) {
				// append the children of the node as a continuous block after
				// the ones already in this node.
				System.arraycopy(sibling.childMBRs, 0, childMBRs,
						curr_num_children, sibling.curr_num_children);
				System.arraycopy(sibling.children, 0, children,
						curr_num_children, sibling.curr_num_children);

			} else { // the sibling node lies to the left of the current node.
						// shift over children to the right in the arrays, in
						// order
				// to append the sibling's keys to the beginning.
				System.arraycopy(childMBRs, 0, childMBRs,
						sibling.curr_num_children, curr_num_children);
				// Example: this node has 2 entries and sibling has 3. This node's entries move to
				// 3..4, and sibling's fill 0..2, for 5 in total.
				System.arraycopy(children, 0, children,
						sibling.curr_num_children, curr_num_children);
				// the sibling's children get copied over to the childMBRs and
				// children arrays
				// starting at position 0
				System.arraycopy(sibling.childMBRs, 0, childMBRs, 0,
						sibling.curr_num_children);
				System.arraycopy(sibling.children, 0, children, 0,
						sibling.curr_num_children);
			}
			curr_num_children += sibling.curr_num_children;
			sibling.curr_num_children = 0;
			// need to reset the MBRs for the current node and the sibling
			// node, because both of them have changed as a result of
			// this redistribution
			sibling.mbr.setToNull();
			// Sibling now has no children, so its region is left empty.
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children - 1);

			// return true since the sibling_node came underflow as a result of
			// this redistribution
			return true;
		}
	}// end method redistributeKeys

	/**
	 * Return codes: 0 means done, 2 means this node dropped below minKeys and the parent must
	 * rebalance it, and 4 means key was not found here. Other codes from the child pass through
	 * unchanged. The sibling_ref and right_sibling parameters are not read here.
	 */
	public int removeKey(KeyType key, ObjRef sibling_ref,
			boolean right_sibling, ObjRef data_ref, Transaction myTrans)
			throws SerializationException, MaxActiveObjectsException,
			InvalidCompoundKeyPart, TransactionException {
		 
		HpfQSFBnode child_node = null;
		ObjRef child_sibling = null;
		boolean child_sibling_right_side = false;
		// search for the key in the node
		int[] matching_index = search(childMBRs, key,
				0, curr_num_children - 1);
		int remove_status;

		// if the key was not found in childMBRs then return the failure flag.
		if (matching_index[0] != -1) {
			// write lock the child node that will be descended into, and find
			// that child nodes sibling ref
			// and the side where that sibling falls off of.
			child_node = (HpfQSFBnode) (children[matching_index[0]]
					.write(myTrans));

			// set up the new sibling_ref and the "right_side" flag.
			int child_sibling_pos;
			// The sibling passed down is the left neighbor when one exists, otherwise the right
			// neighbor if it is live. With a single child there is no sibling.
			if (matching_index[0] > 0) {
				child_sibling_pos = matching_index[0] - 1;
				child_sibling = children[child_sibling_pos]; // position of
																// preceeding
																// sibling
				child_sibling_right_side = false;
			} else {
				child_sibling_pos = matching_index[0] + 1;
				if (child_sibling_pos < curr_num_children) {
					if ((children[child_sibling_pos] != null)
							&& (children[child_sibling_pos] != ObjRef.NULL_OBJREF)) {
						child_sibling = children[child_sibling_pos];
						child_sibling_right_side = true;
					}
				}
			}
			// now we have the child node reference, and the sibling along with
			// how it compares to the child node
			
			if (child_node instanceof HpfQSFBdirNode) {
				remove_status = ((HpfQSFBdirNode) child_node).removeKey(key,
						child_sibling, child_sibling_right_side, data_ref,
						myTrans);
			} else {
				remove_status = ((HpfQSFBleafNode) child_node).removeKey(key,
						child_sibling, child_sibling_right_side, data_ref,
						myTrans);
			}

			// The child's and sibling's regions may have changed during the removal, so their
			// copies here are refreshed before this node's region is rebuilt.
			childMBRs[matching_index[0]].setTo(child_node.mbr);
			
			if (child_sibling != null) {
				HpfQSFBnode child_sibling_node = (HpfQSFBnode) (child_sibling
						.write(myTrans));
				childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
			}
			
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children - 1);

			// now we have adjusted the child node's mbr and curr_num_children,
			// but now let's use the
			// remove_status flag to deal with a possible non-success flag.
			if (remove_status == 0) { // object removed, but nothing changed
										// about the
										// number of children in that node.
										// (nothing being done here
				return 0;
			} else if (remove_status == 1) { // the key is being deleted.
												// appropriate shifting and
												// adjusting is done to
												// childMBRs.
				System.arraycopy(childMBRs, child_sibling_pos + 1, 
						childMBRs, child_sibling_pos, curr_num_children - child_sibling_pos-1);
				// Closes the gap by shifting later entries left one slot. Example: 4 children and
				// child_sibling_pos 1 move slots 2..3 to 1..2.
				System.arraycopy(children, child_sibling_pos + 1,
						children, child_sibling_pos, curr_num_children - child_sibling_pos-1);
				curr_num_children--;
				// now readjust this node's MBR, since something is deleted now.
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children - 1);
				// minKeys is ceil(keys_per_node/2); for example 5 gives 3.
				if (curr_num_children < minKeys()) {
					return 2; // underflow in the branch node below
				} else {
					return 0; // key was deleted, but no further changes
								// necessary.
				}
			} else if (remove_status == 2) { // this is the case of a branch
												// node below
												// that came underflow.
				// we must do some adjustment.

				if ((child_sibling == null)
						|| (child_sibling == ObjRef.NULL_OBJREF)) {
					return 2; // can't do anything, since there are absolutely no siblings of this node.
				}
				// The cast requires that status 2 only ever comes from a directory child.
				HpfQSFBdirNode child_sibling_node = (HpfQSFBdirNode) (child_sibling
						.write(myTrans));
				boolean sibling_underflow = ((HpfQSFBdirNode) child_node)
						.redistributeKeys(child_sibling_node,
								(child_sibling_right_side));
				childMBRs[matching_index[0]].setTo(child_node.mbr);
				if (child_sibling != null) {
					childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
				}
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children - 1);
				// A merge emptied the sibling, so its slot is removed from this node.
				if (sibling_underflow) {
					// a merge occured in the redistirbute keys method, and that
					// sibling must now be removed from this node.
					System.arraycopy(childMBRs, child_sibling_pos + 1, 
							childMBRs, child_sibling_pos, curr_num_children - child_sibling_pos-1);
					System.arraycopy(children, child_sibling_pos + 1,
							children, child_sibling_pos, curr_num_children - child_sibling_pos-1);
					curr_num_children--;
					// readjust this node's MBR, since something is deleted now.
					mbr.setToNull();
					mbr.addIn(childMBRs, 0, curr_num_children - 1);
					if (curr_num_children < minKeys()) {
						return 2; // underflow in the branch node below
					} else {
						return 0; // key was deleted, but no further changes
									// necessary.
					} 
				} else {
					return 0;
				}
			} else { // the remove_status was not one of the possible cases.
						//	We simply pass it through
				return remove_status;
			}
			
		} else {
			return 4; // object was not found for removal.
		}
	}

	/**
	 * Same as removeKey(KeyType, ...), but the descent uses the MBR overload of search.
	 */
	public int removeKey(MBR key, ObjRef sibling_ref,
			boolean right_sibling, ObjRef data_ref, Transaction myTrans)
			throws SerializationException, MaxActiveObjectsException,
			InvalidCompoundKeyPart, TransactionException {

		HpfQSFBnode child_node = null;
		ObjRef child_sibling = null;
		boolean child_sibling_right_side = false;
		// search for the key in the node
		int[] matching_index = search(childMBRs, key,
				0, curr_num_children - 1);
		int remove_status;

		// if the key was not found in childMBRs then return the failure flag.
		if (matching_index[0] != -1) {
			// write lock the child node that will be descended into, and find
			// that child nodes sibling ref
			// and the side where that sibling falls off of.
			child_node = (HpfQSFBnode) (children[matching_index[0]]
					.write(myTrans));

			// set up the new sibling_ref and the "right_side" flag.
			int child_sibling_pos;
			if (matching_index[0] > 0) {
				child_sibling_pos = matching_index[0] - 1;
				child_sibling = children[child_sibling_pos]; // position of
																// preceeding
																// sibling
				child_sibling_right_side = false;
			} else {
				child_sibling_pos = matching_index[0] + 1;
				if (child_sibling_pos < curr_num_children) {
					if ((children[child_sibling_pos] != null)
							&& (children[child_sibling_pos] != ObjRef.NULL_OBJREF)) {
						child_sibling = children[child_sibling_pos];
						child_sibling_right_side = true;
					}
				}
			}
			// now we have the child node reference, and the sibling along with
			// how it compares to the child node

			if (child_node instanceof HpfQSFBdirNode) {
				remove_status = ((HpfQSFBdirNode) child_node).removeKey(key,
						child_sibling, child_sibling_right_side, data_ref,
						myTrans);
			} else {
				remove_status = ((HpfQSFBleafNode) child_node).removeKey(key,
						child_sibling, child_sibling_right_side, data_ref,
						myTrans);
			}

			childMBRs[matching_index[0]].setTo(child_node.mbr);
			

			if (child_sibling != null) {
				HpfQSFBnode child_sibling_node = (HpfQSFBnode) (child_sibling
						.write(myTrans));
				childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
			}
			
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children - 1);

			// now we have adjusted the child node's mbr and curr_num_children,
			// but now let's use the
			// remove_status flag to deal with a possible non-success flag.
			if (remove_status == 0) { // object removed, but nothing changed
										// about the
										// number of children in that node.
										// (nothing being done here
				return 0;
			} else if (remove_status == 1) { // the key is being deleted.
												// appropriate shifting and
												// adjusting is done to
												// childMBRs.
				System.arraycopy(childMBRs, child_sibling_pos + 1, 
						childMBRs, child_sibling_pos, curr_num_children - child_sibling_pos-1);
				System.arraycopy(children, child_sibling_pos + 1,
						children, child_sibling_pos, curr_num_children - child_sibling_pos-1);
				curr_num_children--;
				// now readjust this node's MBR, since something is deleted now.
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children - 1);
				if (curr_num_children < minKeys()) {
					return 2; // underflow in the branch node below
				} else {
					return 0; // key was deleted, but no further changes
								// necessary.
				}
			} else if (remove_status == 2) { // this is the case of a branch
												// node below
												// that came underflow.
				// we must do some adjustment.

				if ((child_sibling == null)
						|| (child_sibling == ObjRef.NULL_OBJREF)) {
					return 2; // can't do anything, since there are absolutely no siblings of this node.
				}
				HpfQSFBdirNode child_sibling_node = (HpfQSFBdirNode) (child_sibling
						.write(myTrans));
				boolean sibling_underflow = ((HpfQSFBdirNode) child_node)
						.redistributeKeys(child_sibling_node,
								(child_sibling_right_side));
				childMBRs[matching_index[0]].setTo(child_node.mbr);
				if (child_sibling != null) {
					childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
				}
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children - 1);
				if (sibling_underflow) {
					// a merge occured in the redistirbute keys method, and that sibling must now be removed from this node.
					System.arraycopy(childMBRs, child_sibling_pos + 1, 
							childMBRs, child_sibling_pos, curr_num_children - child_sibling_pos-1);
					System.arraycopy(children, child_sibling_pos + 1,
							children, child_sibling_pos, curr_num_children - child_sibling_pos-1);
					curr_num_children--;
					// readjust this node's MBR, since something is deleted now.
					mbr.setToNull();
					mbr.addIn(childMBRs, 0, curr_num_children - 1);
					if (curr_num_children < minKeys()) {
						return 2; // underflow in the branch node below
					} else {
						return 0; // key was deleted, but no further changes
									// necessary.
					} 
				} else {
					return 0;
				}
			} else { // the remove_status was not one of the possible cases.
						// We simply pass it through
				return remove_status;
			}
		} else {
			return 4; // object was not found for removal.
		}
	}

	/**
	 * Returns {number of entries filled in matches, 1 if this subtree is exhausted or 0 if it must
	 * be resumed}. A per-transaction cursor lets a later call continue paging where the matches
	 * array filled up.
	 */
	public int[] findKeys(MBR region, Serializer[] matches, int num_matches,
			int num_matches_found, Transaction myTrans)
			throws SerializationException, MaxActiveObjectsException,
			TransactionException, DatabaseException {

		Database db = DatabaseDirectory.getDatabaseById(dbId);
		boolean allChildrenFullyQueried = true;

		int[] results = new int[2]; // for return result
		results[0] = num_matches;
		results[1] = num_matches_found;
		HpfQSFBnode the_node = null;
		// Children are tested against a window whose lower corner is moved down by mbrSummary. The
		// unmodified region is what is passed down to the children.
		KeyType LLC = (KeyType) ((Key) region.getMin()).subtract(this.mbrSummary);
		KeyType URC = (KeyType)region.getMax();
		
		MBR LLCquery = MBRFactory.newMBR(LLC,URC,db);
		
		// cursor slot 8 is used when there is no transaction
		int startPos;
		if (myTrans != null)
			startPos = cursorPositions[myTrans.getId()];
		else
			startPos = cursorPositions[8];
		// -1 marks a finished scan, so the next call starts over from the first child.
		if (myTrans == null || startPos == -1) // for null transaction, always start at beginning
			startPos = 0;

		for (int i = startPos; i < curr_num_children; i++) {
			if (myTrans != null)
				cursorPositions[myTrans.getId()] = i;
			else
				cursorPositions[8] = i;
			if (LLCquery.Overlaps(childMBRs[i])) {
				the_node = (HpfQSFBnode) (children[i].read(myTrans));

				if (the_node instanceof HpfQSFBdirNode) {
					results = ((HpfQSFBdirNode) the_node).findKeys(region,
							matches, results[0], results[1], myTrans);
				} else {
					results = ((HpfQSFBleafNode) the_node).findKeys(region,
							matches, results[0], results[1], myTrans);
				}
				// Read-only transactions release each child's memory once it has been visited.
				if (myTrans != null && myTrans.isReadOnly()) {
					the_node = null;
					children[i].release_memory(myTrans);
				}
				// if there is no more room in the matches array, remember
				// where to resume and whether all children have been fully
				// queried.
				if (results[0] == matches.length) {
					// Resume at the next child only if this child reported itself finished.
					// Otherwise the cursor stays at i and the same child is revisited.
					if ((i) < (curr_num_children - 1)) {
						allChildrenFullyQueried = false;
						if (results[1] == 1) {
							if (myTrans != null)
								cursorPositions[myTrans.getId()] = i + 1;
							else
								cursorPositions[8] = i + 1;
						}
					} else if (results[1] == 0) {
						// the last child still has pending matches, so this
						// node must be revisited.
						allChildrenFullyQueried = false;
					}
					break;
				}
			}
		}
		// set the flag to a done state
		if (allChildrenFullyQueried) {
			results[1] = 1;
			if (myTrans != null)
				cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			else
				cursorPositions[8] = NULL_CURSOR_POSITION;
		} else
			results[1] = 0;
		return results;
	}

	/**
	 * Descends into the child chosen by search, passing its right neighbor, if any, as sibling.
	 * Returns a new branch node when this node split (the caller must place it), otherwise null.
	 * Assumes key is not null and the node has at least one child.
	 */
	public HpfQSFBnode insertKey(MBR key, ObjRef sibling_ref, ObjRef data_ref,
			Transaction myTrans) throws SerializationException,
			MaxActiveObjectsException, InvalidCompoundKeyPart,
			TransactionException, DatabaseException {
		// this method assumes the key is not null.
		int[] searchResults = search(childMBRs, key, 0,
				curr_num_children - 1);
		HpfQSFBnode new_node;
		int old_curr_num_children = curr_num_children;

		ObjRef sibling_node_ref = null; // if there is no sibling node
		// The result is discarded; the call is made only to take the write lock.
		if (sibling_ref != null)
			sibling_ref.write(myTrans);

		// set up the pointer to the current child node, write locked by this
		// thread.
		HpfQSFBnode child_node = (HpfQSFBnode) (children[searchResults[1]]
				.write(myTrans));
		HpfQSFBnode sibling_node = null;
		new_node = null;
		// if the child_mbr that the key search pointed to is not the last one,
		// then get it's sibling_ref.
		if (searchResults[1] < curr_num_children - 1) {
			// set the sibling if necessary.
			sibling_node_ref = children[searchResults[1] + 1];
			sibling_node = (HpfQSFBnode) (sibling_node_ref.write(myTrans));
		}
		// now run the method on the child node that the key search pointed to.
		if (child_node instanceof HpfQSFBdirNode) {

			// ********** This is the main recursive step in this method *****
			// ************************************************************
			new_node = ((HpfQSFBdirNode) child_node).insertKey(key,
					sibling_node_ref, data_ref, myTrans);
		} else {
			new_node = ((HpfQSFBleafNode) child_node).insertKey(key,
					sibling_node_ref, data_ref, myTrans);
		}

		// Since child_node may have changed, we need to assign the referred to
		// "get" after any insertKey parent functions, to make sure
		// that the child node is not equal to null.
		child_node = (HpfQSFBnode) (children[searchResults[1]].get());

		// now we write into the MBR of the current child that has been inserted
		// into.
		childMBRs[searchResults[1]].setTo(child_node.mbr);

		if (sibling_node != null) {
			childMBRs[searchResults[1] + 1].setTo(((HpfQSFBnode) (children[searchResults[1] + 1].get())).mbr);
		}

		// has number of children grown in the child node? If so, then the
		// current
		// node has gone through a child node splitting. Pay special
		// attention to updating the mbrs that are associated with the current
		// node.
		if (curr_num_children <= old_curr_num_children) {
			// *** THIS NEXT LINE HAS TO BE CHANGED FOR MULTIPLE COMPOUND KEY PARTS
			((MBR) mbr).setTo((Key) childMBRs[0].getMin(),
					(Key) childMBRs[curr_num_children - 1].getMax());
		} else { // just preserve MBRs of the child node and it's possible
					// sibling.
			mbr.addIn(childMBRs[searchResults[1]]);
			mbr.addIn(childMBRs[searchResults[1] + 1]);
		}

		// Now deal with a new_node that was created as a split operation in the
		// child node.
		if (new_node != null) {
			// new_node is a reference to a newly created node
			// that needs to be promoted to this node, so that it can
			// be placed in a new separate subtree.
			ObjRef new_node_ref = data_ref.get_db().insert(new_node, myTrans);
			if ((curr_num_children) < (keys_per_node)) {
				// if this node has some room in it, then we can insert the
				// newly created node in this one.
				insertKeyNoOverflow(new_node.mbr, new_node_ref);
				return null; // no node is created
			} else {
				// note that the curr_num_children on this node is unchanged.
				// first create a new branch node, setting mbr at at null.
				// this is for the new node that will be split off from the
				// existent one.

				int one_half_of_keys = keys_per_node / 2; // integer division,
															// round down.
				int num_keys_to_migrate = keys_per_node - one_half_of_keys;

				HpfQSFBdirNode new_branch_node = new HpfQSFBdirNode(this.mbr
						.getMin().numParts(), keys_per_node, keyClassId, dbId);
				// copy over the keys that don't lie in the first half of the
				// split node.
				System.arraycopy(childMBRs, one_half_of_keys,
						new_branch_node.childMBRs, 0, num_keys_to_migrate);
				System.arraycopy(children, one_half_of_keys,
						new_branch_node.children, 0, num_keys_to_migrate);
				new_branch_node.curr_num_children = num_keys_to_migrate;

				// reset the region of the new branch node.
				new_branch_node.mbr.setTo(
						new_branch_node.childMBRs[0].getMin(),
						new_branch_node.childMBRs[new_branch_node.curr_num_children - 1]
								.getMax());

				// adjust the number of children to reflect the migrated
				// children
				curr_num_children = curr_num_children - num_keys_to_migrate;
				// adjust the mbr region to reflect the change to the current
				// node
				((MBR) mbr).setTo(
						(Key) childMBRs[0].getMin(),
						(Key) childMBRs[curr_num_children - 1].getMax());

				// now we will insert the newly created node, new_node into
				// either the old or new branch node.
				if (new_branch_node.childMBRs[0].getMin().compareTo(
						new_node.mbr.getMax()) >= 0) {
					insertKeyNoOverflow(new_node.mbr, new_node_ref);
				} else {
					new_branch_node.insertKeyNoOverflow(new_node.mbr,
							new_node_ref);
				}
				return new_branch_node;
			}
		} else {
			return null; // no split: just return null.
		}
	}

	/**
	 * 0 when key lies inside mbr, otherwise the smaller of key's distances to the min and max
	 * corners.
	 */
	static int distTo(MBR mbr, Key key) throws InvalidCompoundKeyPart {
		if (mbr.contains(key))
			return 0;
		else {
			int distToMinKey = key.distTo(mbr.getMin());
			int distToMaxKey = key.distTo(mbr.getMax());
			if (distToMinKey <= distToMaxKey)
				return distToMinKey;
			else
				return distToMaxKey;
		}
	}
	

	
	/**
	 * Returns the updated count of neighbors found. Assumes nearest holds the best candidates in
	 * ascending distance, so the last slot is the current worst. myTrans must not be null, because
	 * isReadOnly is called on it.
	 */
	public int nearestNeighborSearch(NeighborRec[] nearest, int numNeighbors,
			KeyType searchPoint, Transaction myTrans)
			throws SerializationException, MaxActiveObjectsException,
			InvalidCompoundKeyPart, TransactionException {
		int numNeighborsToFind = nearest.length;
		int totalNeighbors = numNeighbors;

		// create a branch list.
		BranchRec[] branches = new BranchRec[this.curr_num_children];

		// now fill the active branch list, an ARRAY.
		for (int j = 0; j < curr_num_children; j++) {
			branches[j] = new BranchRec(distTo(childMBRs[j], searchPoint), j);

		}
		// now sort the list of Branch records, in order to try the nearest
		// points first.
		Arrays.sort(branches, 0, curr_num_children);

		// now go through the sorted branch list, pruning wherever possible.
		for (int j = 0; j < curr_num_children; j++) {
			// before running search on the child node given by index
			// branches[j], check
			// that it's dist is less than the maximum needed to put this point
			// in
			// the nearest.neighbors array.
			if (totalNeighbors < numNeighborsToFind
					|| branches[j].dist <= nearest[numNeighborsToFind - 1].dist) {
				// the child might have some neighbors nearer than the most
				// distant
				// entry in our list (since either
				// 1. not all spaces in the neighbor array have been filled, or,
				// 2. the distance to the branch is within the range of those
				// not pruned.
				if (children[branches[j].childrenArrayIndex].read(myTrans) instanceof HpfQSFBdirNode) {
					totalNeighbors = ((HpfQSFBdirNode) children[branches[j].childrenArrayIndex]
							.read(myTrans)).nearestNeighborSearch(nearest,
							totalNeighbors, searchPoint, myTrans);
				} else {
					totalNeighbors = ((HpfQSFBleafNode) children[branches[j].childrenArrayIndex]
							.read(myTrans)).nearestNeighborSearch(nearest,
							totalNeighbors, searchPoint, myTrans);
				}
				if (myTrans.isReadOnly())
					children[branches[j].childrenArrayIndex]
							.release_memory(myTrans);
			} else
				return totalNeighbors; // no need to do anything more, all the
										// branches are pruned
			// already.

		}

		// if we get to here, then there have not been any completed pruning
		// steps at all.
		// so we just return, with the return value being the number of
		// neighbors at this stage.
		return totalNeighbors;
	}

	/**
	 * Underflow threshold, rounding up: 5 gives 3, and 4 gives 2.
	 */
	public int minKeys() {
		return (int) Math.ceil((double) keys_per_node / (double) 2);
	}

	// ///////////////////////////////////////////////////////////////////////
	//
	// verify and toString methods
	//
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public String toString(String indent_string, boolean descend) {
		// All MBR slots are listed, with unused ones marked. Only live children are listed. With
		// descend set, a SerializationException makes the whole result null.
		String result = super.toString(indent_string, descend);
		result += indent_string;
		result += "MBRs for children:";
		result += "\n";
		for (int i = 0; i < childMBRs.length; i++) {
			result += indent_string + "  ";
			result += childMBRs[i].toString();
			if (i >= curr_num_children)
				result += "<-- unused";
			result += "\n";
		}
		result += indent_string;
		result += "Children:";
		result += "\n";
		for (int i = 0; i < curr_num_children; i++) {
			if (descend) {
				try {
					result += ((HpfQSFBnode) children[i].get()).toString(
							indent_string + "  ", descend);
				} catch (SerializationException e) {
					e.printStackTrace();
					return null;
				}
			} else {
				result += indent_string + "  ";
				if (children[i] != null) {

					result += children[i].toString();
					if (i >= curr_num_children)
						result += "<-- unused";
				}
				result += "\n";
			}
		}
		return result;
	}

	// prints out structural info on the tree, excluding the key values stored
	// in the leaves
	public String verify(String indent_string, boolean isRoot)
			throws SerializationException, DatabaseException {
		// Builds a report string and recurses into every live child. Non-root nodes are flagged
		// below keys_per_node/2, rounded down, so 5 gives 2.
		String result = indent_string + "[";
		result += "# keys    : ";
		result += Integer.toString(keys_per_node);
		result += "\n";
		result += indent_string;

		result += " # children: ";
		result += Integer.toString(curr_num_children);
		if (isRoot == false) {
			if (curr_num_children < (keys_per_node / 2))
				result += "<-- ERROR: too few children in this node";
		}
		result += "\n";

		result += indent_string;
		result += " MBR       : ";
		result += mbr.toString();
		MBR mbrsum = MBRFactory.newMBR(keyClassId, dbId);
		for (int i = 0; i < curr_num_children; i++)
			mbrsum.addIn(childMBRs[i]);
		// This node's region must equal the union of its live children's regions.
		if (mbrsum.isEqualTo(mbr) == false)
			result += "<-- ERROR: MBR != sum of childMBRs\n";
		result += "\n";

		result += indent_string;
		result += "]\n";
		result += indent_string;
		result += "MBRs for children:";
		result += "\n";
		for (int i = 0; i < childMBRs.length; i++) {
			result += indent_string + "  ";
			if (childMBRs[i] != null)
				result += childMBRs[i].toString();
			else
				result += "null ";
			if (i >= curr_num_children)
				result += "<-- unused";
			else if ((childMBRs[i] != null)
					&& (!childMBRs[i].isEqualTo(((HpfQSFBnode) children[i].get()).mbr)))
				result += "<-- ERROR: Does not match MBR of corresponding child";
			result += "\n";
		}
		result += indent_string;
		result += "Children:";
		result += "\n";
		for (int i = 0; i < curr_num_children; i++) {
			if (children[i].get() instanceof HpfQSFBdirNode)
				result += ((HpfQSFBdirNode) children[i].get()).verify(
						indent_string + "  ", false);
			else
				result += ((HpfQSFBleafNode) children[i].get()).verify(
						indent_string + "  ", false);
		}
		return result;
	}

	// checks the structural validity of this node and all of its subtrees
	public boolean treeValid(boolean isRoot) throws SerializationException,
			DatabaseException {
		// Same checks as verify, returned as a boolean. Every subtree is visited even after a
		// failure has been found.
		boolean is_valid = true;
		boolean subtree_valid = true;
		boolean subtrees_aggregate_valid = true;
		if (isRoot == false) {
			if (curr_num_children < (keys_per_node / 2))
				is_valid = false;
		}

		MBR mbrsum = MBRFactory.newMBR(keyClassId, dbId);
		for (int i = 0; i < curr_num_children; i++)
			mbrsum.addIn(childMBRs[i]);
		if (mbrsum.isEqualTo(mbr) == false)
			is_valid = false;

		for (int i = 0; i < childMBRs.length; i++)
			if ((i < curr_num_children)
					&& (childMBRs[i] != null)
					&& (!childMBRs[i].isEqualTo(((HpfQSFBnode) children[i]
							.get()).mbr)))
				is_valid = false;

		for (int i = 0; i < curr_num_children; i++) {
			if (children[i].get() instanceof HpfQSFBdirNode)
				subtree_valid = ((HpfQSFBdirNode) children[i].get())
						.treeValid(false);
			else
				subtree_valid = ((HpfQSFBleafNode) children[i].get())
						.treeValid(false);
			if (subtree_valid == false)
				subtrees_aggregate_valid = false;
		}
		// return whether this node is invalid, or any of it's subtrees is
		// invalid.
		// if ANY are invalid then the return is false;
		if (subtrees_aggregate_valid == false)
			is_valid = false;
		return is_valid;
	}

	// for serialization and transmission to nodes.

	@Override
	public byte[] toBytes() throws IOException {

		// Layout: [int length][base bytes][int MBR size][keys_per_node MBRs][int ref
		// size][keys_per_node refs]. Each size is written once, so every MBR, and every ref, must
		// serialize to the same length as the first one. Example: 4 slots of 32-byte MBRs take 4 +
		// 4*32 = 132 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] BnodeBytes = super.toBytes();
			baos.write(ByteEncoder.intToBytes(BnodeBytes.length)); // length
			// prefix of the base node bytes
			baos.write(BnodeBytes);
			byte[] theMBR;
			for (int i = 0; i < keys_per_node; i++) {
				theMBR = childMBRs[i].toBytes(); // MBR generating bytes of
				// known length from mbrFactory
				if (i == 0) {
					baos.write(ByteEncoder.intToBytes(theMBR.length)); // write
					// a
					// known
					// single
					// integer
				}
				baos.write(theMBR);// and the mbr bytes
			}
			byte[] theDBref;
			for (int i = 0; i < keys_per_node; i++) {
				theDBref = children[i].toBytes(); // object reference bytes of
				// known length
				if (i == 0) {
					baos.write(ByteEncoder.intToBytes(theDBref.length)); // write
				}
				baos.write(theDBref);// and the reference bytes
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The IOException is printed and then rethrown, so callers still see the failure.
			throw e;
		}
		return baos.toByteArray();
	}

	/**
	 * Reads the layout written by toBytes. super.fromBytes must run first, because it supplies the
	 * keys_per_node used to size the arrays.
	 */
	@Override
	public void fromBytes(byte[] bytes) throws IOException,
			SerializationException {

		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
			// 4-byte length prefix, matching ByteEncoder.intToBytes in toBytes.
			byte[] myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int HGnodeLength = ByteEncoder.intFromBytes(myIntBytes);

			byte[] HGnodeBytes = new byte[HGnodeLength];
			bais.read(HGnodeBytes);// read in the HGNODEBytes
			super.fromBytes(HGnodeBytes);

			byte[] MBRSizeBytes = new byte[4];
			bais.read(MBRSizeBytes);// read in the MBRSizebytes
			int MBRSize = ByteEncoder.intFromBytes(MBRSizeBytes);

			childMBRs = new MBR[keys_per_node];
			children = new ObjRef[keys_per_node];

			byte[] allMBRs = new byte[MBRSize * keys_per_node];
			bais.read(allMBRs);
			for (int i = 0; i < keys_per_node; i++) {
				childMBRs[i] = MBRFactory.newMBR();
				// Each slot is read from the block by slot index i and fixed size MBRSize.
				childMBRs[i].fromBytes(allMBRs, i, MBRSize);
			}

			byte[] DBrefSizeBytes = new byte[4];
			bais.read(DBrefSizeBytes);// read in the DBrefSizeBytes
			int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);
			byte[] allDBrefs = new byte[DBrefSize * keys_per_node];
			bais.read(allDBrefs);
			for (int i = 0; i < keys_per_node; i++) {
				children[i] = ObjRefFactory.newObjRef();
				children[i].fromBytes(allDBrefs, i, DBrefSize);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
}
