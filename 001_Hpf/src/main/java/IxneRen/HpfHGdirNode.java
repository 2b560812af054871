package IxneRen;

import Hpf.ByteEncoder;
import Hpf.Database;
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
 * A HpfHGdirNode is a directory node in this Hilbert Global R-Tree.  It holds Hilbert codes for branching purposes
 * and HpfMBR and HpfMBI information for each child.
 *
 * The amount of space reserved for keys/children in this node is "keys_per_node".
 */



public class HpfHGdirNode extends HpfHGnode implements Serializer
{
	/**
	 * childMBRs, childMBIs and children are parallel arrays of length keys_per_node. Indices 0 to
	 * curr_num_children-1 are in use and ordered by MBI; adjacent MBIs may touch but not overlap.
	 * Every slot, used or not, holds an object because toBytes and toString dereference all of
	 * them.
	 */
	protected HpfMBR[] childMBRs = null; // array of MBRs for all of this node's children
	protected HpfMBI[] childMBIs = null; // array of MBIs for all of this node's children
	protected ObjRef[] children = null;  // array of children
	/**
	 * Only MBRs are left stale by deferred insertion. MBIs are updated on every insertion whatever
	 * buildMBRs says, because every search routes by them. This flag is saved by toBytes and
	 * cleared by buildAllMBRs.
	 */
	boolean mustRebuildMBR = false; // set when MBRs were not maintained during insertion

			
	public HpfHGdirNode(HpfHilbertCodifier H, int keys_per_node) throws MaxActiveObjectsException
	{
		super(H, keys_per_node);

		NUM_DIR_NODES++;
	
		// Every slot gets an empty placeholder so toBytes and toString can visit all keys_per_node
		// entries.
		childMBRs = new HpfMBR[keys_per_node];
		childMBIs = new HpfMBI[keys_per_node];
		children = ObjRefFactory.newObjRef(keys_per_node);

		for (int i=0; i < keys_per_node; i++)
		{
			childMBRs[i] = new HpfMBR(H.getNumDimensions());
			childMBIs[i] = new HpfMBI(H.getNumDimensions());
			children[i] = ObjRefFactory.newObjRef();
		}
	}

	public HpfHGdirNode(int num_dimensions, int keys_per_node) throws MaxActiveObjectsException
	{
		super(num_dimensions, keys_per_node);

		NUM_DIR_NODES++;
	
		// As above, all slots are filled, not just the used ones.
		childMBRs = new HpfMBR[keys_per_node];
		childMBIs = new HpfMBI[keys_per_node];
		children = ObjRefFactory.newObjRef(keys_per_node);

		for (int i=0; i < keys_per_node; i++)
		{
			childMBRs[i] = new HpfMBR(num_dimensions);
			childMBIs[i] = new HpfMBI(num_dimensions);
			children[i] = ObjRefFactory.newObjRef();
		}
	}

	// Copy constructor
	public HpfHGdirNode(HpfHGdirNode dn) throws MaxActiveObjectsException
	{
		super(dn);

		NUM_DIR_NODES++;
	
		childMBRs = new HpfMBR[dn.keys_per_node];
		childMBIs = new HpfMBI[dn.keys_per_node];
		children = ObjRefFactory.newObjRef(dn.keys_per_node);

		// Placeholders for every slot first; the used ones are then replaced by copies.
		for (int i=0; i < keys_per_node; i++)
		{
			childMBRs[i] = new HpfMBR(dn.mbr.getNumDimensions());
			childMBIs[i] = new HpfMBI(dn.mbi.getNumDimensions());
			children[i] = ObjRefFactory.newObjRef();
		}

		// copy the nodes
		for (int i=0; i < dn.curr_num_children; i++)
		{
			childMBRs[i] = new HpfMBR(dn.childMBRs[i]);
			childMBIs[i] = new HpfMBI(dn.childMBIs[i]);
			children[i] = dn.children[i]; // copies the reference, NOT the object it refers to
		}
	}

	/**
	 * Builds a parent whose only children are node1 and node2. Both are inserted into myDb here
	 * and referenced through the returned ObjRefs.
	 */
	public HpfHGdirNode(HpfHGnode node1, HpfHGnode node2, Database myDb, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException, DatabaseException
	{
		super(node1.mbr.getNumDimensions(), node1.keys_per_node);
		
		NUM_DIR_NODES++;

		childMBRs = new HpfMBR[node1.keys_per_node];
		childMBIs = new HpfMBI[node1.keys_per_node];
		children = ObjRefFactory.newObjRef(node1.keys_per_node);

		for (int i=0; i < keys_per_node; i++)
		{
			childMBRs[i] = new HpfMBR(node1.mbr.getNumDimensions());
			childMBIs[i] = new HpfMBI(node1.mbi.getNumDimensions());
			children[i] = ObjRefFactory.newObjRef();
		}

		// figure out where node1 and node2 belong by comparing HpfMBIs
		if (node1.mbi.getMin().compareTo(node2.mbi.getMin()) < 1)
		{
			// The test above holds for less and equal, so node1 takes slot 0 when both MBI
			// minimums are equal.
			childMBIs[0] = new HpfMBI(node1.mbi);
			childMBRs[0] = new HpfMBR(node1.mbr);
			children[0] = myDb.insert(node1,myTrans);

			childMBIs[1] = new HpfMBI(node2.mbi);
			childMBRs[1] = new HpfMBR(node2.mbr);
			children[1] = myDb.insert(node2,myTrans);
		}
		else
		{
			childMBIs[1] = new HpfMBI(node1.mbi);
			childMBRs[1] = new HpfMBR(node1.mbr);
			children[1] = myDb.insert(node1,myTrans);

			childMBIs[0] = new HpfMBI(node2.mbi);
			childMBRs[0] = new HpfMBR(node2.mbr);
			children[0] = myDb.insert(node2,myTrans);
		}

		// Slots 2 and up keep their placeholders.
		this.curr_num_children = 2;
		// This node's MBI and MBR span both children.
		mbi.addIn(node1.mbi);
		mbi.addIn(node2.mbi);

		mbr.addIn(node1.mbr);
		mbr.addIn(node2.mbr);
	}

	// Default constructor
	public HpfHGdirNode()
	{
		// The arrays stay null; fromBytes allocates and fills them.
		NUM_DIR_NODES++;
	}

	@Override
	public void finalize()
	{
		// Balances the NUM_DIR_NODES increment made by every constructor.
		super.finalize();
		NUM_DIR_NODES--;
	}

	/* the search method does a binary search over the children's MBIs.
	 * It returns a two element int array: element 0 holds the index of
	 * the child whose MBI equals the target, or -1 if there is none;
	 * element 1 holds the position at which the target belongs. */

	int[] search(HpfMBI[] array, HpfMBI target, int lowLimit, int highLimit)
	{
		// Binary search over [lowLimit, highLimit]. Every index at or below low has a max below
		// the target min, and every index at or above high does not; low and high start one past
		// each end. For lowLimit 0 and highLimit 3, low is -1 and high is 4.
		int high=highLimit+1;
		int low=lowLimit-1;
		int[] result = new int[2];

		while(high-low > 1)
		{
    		// low is at least -1 and high at least low+2 inside the loop, so the sum is never
    		// negative, and >>> still gives the midpoint if the sum overflows int.
    		int probe = (low+high)>>>1;

    		// The tests compare with exactly -1 here and 1 in searchForLast, so compareTo on these
    		// codes must return only -1, 0 or 1.
    		if (array[probe].getMax().compareTo(target.getMin())==-1) // <
    		{
        		low=probe;
    		}
			else
			{
        		high=probe;
			}
		}

		// At this point, high is the first child whose HpfMBI Max is
		// not below the target's HpfMBI Min

		if (high == highLimit+1 || array[high].getMax().compareTo(target.getMin()) < 0) // <
		{
			// not a legal value in the current directory node
			result[0] = -1;
			// A target above every child's max gives position highLimit, the last child, not one
			// past it; an empty range gives -1. For maxes 10, 20 and 30 and target min 35 the
			// result is {-1, 2}.
			if (high == highLimit+1)
				result[1] = highLimit;
			else
				result[1] = high;
			return result;
		}


		// A match needs both ends equal.
		if ( (array[high].getMax().compareTo(target.getMax())==0) && (array[high].getMin().compareTo(target.getMin())==0) )
		{
			// they are equal, need only return the index of the target HpfMBI (high)
			result[0] = high;
			result[1] = high;
			return result;
		}
	
		// Only equality reaches this test, since smaller was handled above. A target starting
		// exactly at this child's max, e.g. child [10,20] and target min 20, is placed after it;
		// verify likewise lets adjacent MBIs touch.
		if ( array[high].getMax().compareTo(target.getMin()) <= 0 ) // <=
		{
			// the target starts exactly at the end of this child, so it belongs after it
			result[0] = -1;
			result[1] = high+1;
			return result;
		}

		// Otherwise the target overlaps or precedes child high and is placed at high; overlap
		// alone is not a match.
		result[0] = -1;
		result[1] = high;
		return result;
	}


	int[] search(HpfMBI[] array, HilbertCodifier.Hcode target, int lowLimit, int highLimit)
	{
		// Hcode version: the first child whose max is at or above the code is reported as the
		// match, even when the code lies in the gap before that child's min. For children [0,9]
		// and [20,29], code 15 gives {1, 1} and code 35 gives {-1, 1}.
		int high=highLimit+1;
		int low=lowLimit-1;
		int[] result = new int[2];

		while(high-low > 1)
		{
    		int probe = (low+high)>>>1;

    		if (array[probe].getMax().compareTo(target)==-1) // <
    		{
        		low=probe;
    		}
			else
			{
        		high=probe;
			}
		}

		// At this point, high is the first child whose HpfMBI Max is
		// not below the target code

		if (high == highLimit+1 || array[high].getMax().compareTo(target) < 0) // <
		{
			// not a legal value in the current directory node
			result[0] = -1;
			if (high == highLimit+1)
				result[1] = highLimit;
			else
				result[1] = high;
			return result;
		}

		if (array[high].getMax().compareTo(target)>= 0) // >=
		{
			// return probed point's index
			result[0] = high;
			result[1] = high;
			return result;
		}

		result[0] = -1;
		result[1] = high;
		return result;
	}

	int[] searchForLast(HpfMBI[] array, HilbertCodifier.Hcode target, int lowLimit, int highLimit)
	{
		// Finds the last child whose min is at or below the code, so a code shared by touching
		// children resolves to the rightmost one. For children [5,9] and [20,29]: code 25 gives
		// {1, 1}, code 15 gives {-1, 0} and code 3 gives {-1, 0}.
		int high=highLimit+1;
		int low=lowLimit-1;
		int[] result = new int[2];

		while(high-low > 1)
		{
    		int probe = (low+high)>>>1;

			// is the probed child's min above the target?
    		if (array[probe].getMin().compareTo(target)==1) // >
    		{
        		high=probe;
    		}
			else
			{
        		low=probe;
			}
		}

		// At this point, the last child whose min is less than or equal to
		// the target is at the low index

		
		if (low == lowLimit-1 || array[low].getMin().compareTo(target) > 0)
		{
			// not a legal value in the current directory node
			result[0] = -1;
			if (low == lowLimit-1)
				result[1] = lowLimit; 
			else
				result[1] = low;
			return result;
		}

		if (array[low].getMax().compareTo(target)>= 0) // >=
		{
			// the target lies within this child's HpfMBI - return probed point's index
			result[0] = low;
			result[1] = low;
			return result;
		}

		// the target lies beyond this child's HpfMBI, so return just this point
		result[0] = -1;
		result[1] = low;
		return result;

	}


	/**
	 * Places one entry in this node. The caller must ensure curr_num_children < keys_per_node,
	 * because the shift writes one slot past the current end.
	 */
	private void insertKeyNoOverflow(HpfMBR key, HpfMBI code, ObjRef node_ref, boolean buildMBRs, Transaction myTrans) throws MaxActiveObjectsException, TransactionException
	{
		int[] searchResults = new int[2];

		// we know there is enough space in this node, so just
		// shift over all the keys and children and place the key
		// and ObjRef in the correct position, update current number
		// of keys/children, etc

		searchResults=search(childMBIs,code,0,curr_num_children-1);

		// special case - we need to place the new MBR/MBI/ObjRef AFTER
		// the last element
		if (searchResults[1]==curr_num_children-1 && (childMBIs[searchResults[1]].getMax().compareTo(code.getMin()) < 1))
		{
			// Appends when the position is the last child and that child ends at or before the new
			// MBI's min. search reports such targets at the last index rather than one past it, so
			// a plain shift would place them before that child.
			childMBIs[searchResults[1]+1]=null;
			childMBRs[searchResults[1]+1]=null;
			children[searchResults[1]+1]=null;

			// A new object for the same reason: after a split, an unused slot may share its HpfMBI
			// and HpfMBR with another node.
			childMBIs[searchResults[1]+1]=new HpfMBI(code);
			childMBRs[searchResults[1]+1]=new HpfMBR(key);
			children[searchResults[1]+1]=ObjRefFactory.newObjRef(node_ref);

			// lastly, set the cursor position (slot 8 is used when there is no transaction)
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = searchResults[1]+1;
			else
				cursorPositions[8] = searchResults[1]+1;
		}
		else
		{
			// otherwise we need to shift all the keys down by one and then
			// insert the new key's contents in the proper array elements
			System.arraycopy(childMBIs,searchResults[1],childMBIs,searchResults[1]+1,curr_num_children-searchResults[1]);
			System.arraycopy(childMBRs,searchResults[1],childMBRs,searchResults[1]+1,curr_num_children-searchResults[1]);
			System.arraycopy(children,searchResults[1],children,searchResults[1]+1,curr_num_children-searchResults[1]);

			// For position 1 and 4 children, entries 1..3 have moved to 2..4, and slot 1 still
			// aliases the objects of slot 2 until it is replaced below.
			childMBIs[searchResults[1]] = null;
			childMBRs[searchResults[1]] = null;
			children[searchResults[1]] = null;

			// A new object is stored rather than using setTo. After the shift the old object at
			// this index is still referenced from the next slot, and unused slots may share
			// objects with a node split off earlier.
			childMBIs[searchResults[1]]=new HpfMBI(code);
			childMBRs[searchResults[1]]=new HpfMBR(key);
			children[searchResults[1]]=ObjRefFactory.newObjRef(node_ref);

			// lastly, set the cursor position
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = searchResults[1];
			else
				cursorPositions[8] = searchResults[1];
		}

		curr_num_children++;

		// With MBRs deferred only the flag is set, and buildAllMBRs recomputes them later.
		if (buildMBRs)
			mbr.addIn(key);
		else
			mustRebuildMBR=true;

		mbi.addIn(code);

	}


	/**
	 * Inserts the point below this node and returns a new directory node if this node split, else
	 * null. Nodes on the path and each child's right neighbour are write-locked through myTrans.
	 */
	public HpfHGnode insertKey(HpfHilbertCodifier.Point key, HpfHilbertCodifier.Hcode code, ObjRef sibling_ref, ObjRef data_ref, boolean buildMBRs, Database myDb, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException, DatabaseException
	{
		// With the Hcode search, a code in a gap goes to the next child and a code above all maxes
		// goes to the last child.
		int[] searchResults = search(childMBIs, code,0,curr_num_children-1);
		int old_curr_num_children = curr_num_children;
		ObjRef sibling_node_ref = null;
		HpfHGnode sibling_node = null;
		HpfHGnode new_node = null; // holds newly created node if splitting occurs

		// First, write-lock the sibling object, if one was passed in
		if (sibling_ref!=null)
			sibling_ref.write(myTrans);
		
		// Cursors are kept per transaction id; slot 8 is used for calls without a transaction.
		if (myTrans!=null)
			cursorPositions[myTrans.getId()] = searchResults[1];
		else
			cursorPositions[8] = searchResults[1];

		HpfHGnode child_node = (HpfHGnode)children[searchResults[1]].write(myTrans);

		// the child's right neighbour in this node is passed down as its sibling

		if (searchResults[1] < curr_num_children-1)
		{
			// The right neighbour, if any, is locked and passed to the child's insert. sibling_ref
			// itself is only write-locked by this method.
			sibling_node_ref = children[searchResults[1]+1];
			sibling_node = (HpfHGnode)sibling_node_ref.write(myTrans);
		}

		// Call the insert method on the child node - if that node
		// must be split, the newly created node is returned
	
		if (child_node instanceof HpfHGdirNode)
			new_node = ((HpfHGdirNode)child_node).insertKey(key, code, sibling_node_ref, data_ref, buildMBRs, myDb, myTrans);
		else
			new_node = ((HpfHGleafNode)child_node).insertKey(key, code, sibling_node_ref, data_ref, buildMBRs, myDb, myTrans);


		// repair the MBRs and MBIs of the child and its sibling
	
		childMBRs[searchResults[1]].setTo(((HpfHGnode)children[searchResults[1]].get()).mbr);
		childMBIs[searchResults[1]].setTo(((HpfHGnode)children[searchResults[1]].get()).mbi);

		// The neighbour's entry is refreshed too, because the child's insert received it and may
		// have changed it.
		if (sibling_node != null)
		{
			childMBRs[searchResults[1]+1].setTo(((HpfHGnode)children[searchResults[1]+1].get()).mbr);
			childMBIs[searchResults[1]+1].setTo(((HpfHGnode)children[searchResults[1]+1].get()).mbi);
		}

		if (curr_num_children <= old_curr_num_children)
		{
			if (buildMBRs)
			{
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children-1);
			}
			else
				mustRebuildMBR=true;

			// Valid because entries are sorted: the first child's min and the last child's max
			// bound the whole MBI.
			mbi.setTo(childMBIs[0].getMin(),childMBIs[curr_num_children-1].getMax());
		}
		else
		{
			if (buildMBRs)
			{
				mbr.addIn(childMBRs[searchResults[1]]);
				mbr.addIn(childMBRs[searchResults[1]+1]);
			}
			else
				mustRebuildMBR=true;

			mbi.addIn(childMBIs[searchResults[1]]);
			mbi.addIn(childMBIs[searchResults[1]+1]);
		}


		if (new_node != null)
		{
			// the child below split, so insert a new key and,
			// if there is enough room in this directory node,
			// place it here, otherwise split this node and
			// handle the inserted key

			ObjRef new_node_ref = myDb.insert(new_node,myTrans); // stores the new node and gets a reference

			if (curr_num_children < keys_per_node)
			{
				// we know there is enough space in this node, so just
				// shift over all the keys and children and place the key
				// and ObjRef in the correct position, update current number
				// of keys/children, etc

				insertKeyNoOverflow(new_node.mbr,new_node.mbi,new_node_ref,buildMBRs,myTrans);

				return null; // no new node was created
			}
			else // no space, so split THIS node
			{
				// first, divide the nodes in half and assign
				// one half to the new node created here

				int one_half_of_keys = keys_per_node/2;
				// For keys_per_node 5, two entries stay here and three move. As long as
				// keys_per_node is at least 2, each half then has a free slot for new_node.
				int num_keys_to_migrate = keys_per_node - one_half_of_keys;

				HpfHGdirNode new_dir_node = new HpfHGdirNode(mbr.getNumDimensions(), keys_per_node);
	
				// Only references are copied, so slots from one_half_of_keys up in this node still
				// point at the same HpfMBI, HpfMBR and ObjRef objects as the new node's first
				// slots. They count as unused here once curr_num_children is reduced below.
				System.arraycopy(childMBIs,one_half_of_keys,new_dir_node.childMBIs,0,num_keys_to_migrate);
				System.arraycopy(childMBRs,one_half_of_keys,new_dir_node.childMBRs,0,num_keys_to_migrate);
				System.arraycopy(children,one_half_of_keys,new_dir_node.children,0,num_keys_to_migrate);

				new_dir_node.curr_num_children = num_keys_to_migrate;
	
				if (buildMBRs)
				{
					new_dir_node.mbr.setToNull();
					new_dir_node.mbr.addIn(new_dir_node.childMBRs, 0, new_dir_node.curr_num_children-1);
				}
				else
					new_dir_node.mustRebuildMBR = true;
			
				new_dir_node.mbi.setTo(new_dir_node.childMBIs[0].getMin(),new_dir_node.childMBIs[new_dir_node.curr_num_children-1].getMax());
	
				// this node keeps the lower half of the keys
	
				curr_num_children-=num_keys_to_migrate;
	
				// This branch starts with curr_num_children equal to keys_per_node, so it now
				// equals one_half_of_keys.
				if (buildMBRs)
				{
					mbr.setToNull();
					mbr.addIn(childMBRs, 0, curr_num_children-1);
				}
				else
					mustRebuildMBR=true;

				mbi.setTo(childMBIs[0].getMin(),childMBIs[curr_num_children-1].getMax());
	
				// lastly, find the appropriate node to add the new_node's info
				// (based on low end of the HpfMBI) to and add it
				
				if (new_dir_node.childMBIs[0].getMin().compareTo(new_node.mbi.getMax()) >= 0)
				{
					// new_node goes into this lower node when its MBI ends at or before the first
					// min of new_dir_node; otherwise it goes into new_dir_node.
					insertKeyNoOverflow(new_node.mbr,new_node.mbi,new_node_ref,buildMBRs,myTrans);
				}
				else
				{
					// we want to move the new node into this new directory node
					new_dir_node.insertKeyNoOverflow(new_node.mbr,new_node.mbi,new_node_ref,buildMBRs,myTrans);
				}
				// new_dir_node is returned without being stored in myDb here.
				return new_dir_node;
			}
		}
		return null;
	}


	// recursively visit all nodes and build the MBRs
	public void buildAllMBRs(Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		// Subtrees whose MBRs were kept current during insertion are skipped.
		if (!mustRebuildMBR)
			return;

		for (int i = 0; i < curr_num_children; i++)
		{
			// Every child is write-locked. Rebuilt children are committed and the others are
			// released unchanged through abort_object. myTrans is dereferenced, so this needs a
			// transaction whenever there are children.
			HpfHGnode child = (HpfHGnode)children[i].write(myTrans);
			
			if (child instanceof HpfHGdirNode)
			{
				if (((HpfHGdirNode)child).mustRebuildMBR)
				{
					((HpfHGdirNode)child).buildAllMBRs(myTrans);
					// A copy is stored so this entry does not share the child's own MBR object.
					childMBRs[i] = new HpfMBR(child.mbr);
					
					myTrans.commit_object(children[i]);
				}
				else
				{
					myTrans.abort_object(children[i]);
				}
			}
			else
			{
				if (((HpfHGleafNode)child).mustRebuildMBR)
				{
					((HpfHGleafNode)child).buildMBR(myTrans);
					childMBRs[i] = new HpfMBR(child.mbr);
					myTrans.commit_object(children[i]);
				}
				else
				{
					myTrans.abort_object(children[i]);
				}
			}
		}

		// now set the current MBR
		mbr.setToNull();
		// Rebuilt from all entries, including those of children that needed no rebuild.
		mbr.addIn(childMBRs, 0, curr_num_children-1);
		mustRebuildMBR=false;

	}

	
	/**
	 * Repairs an underfull node from a neighbour. If the sibling has more than minKeys() entries,
	 * one entry is borrowed and false is returned. Otherwise all the sibling's entries move into
	 * this node, the sibling is left empty and true is returned, so the caller drops its entry.
	 * Entries from a right sibling go after this node's and entries from a left sibling go before,
	 * which keeps MBI order. When this node is below minKeys() a merge fits: for keys_per_node 5,
	 * at most 3 + 2 = 5 entries.
	 */
	private boolean redistributeKeys(HpfHGdirNode sibling, boolean right_sibling)
	{
		if (sibling.curr_num_children > sibling.minKeys())
		{
			// shift one key over from sibling
			if (right_sibling)
			{
				// move first child of sibling to last slot of THIS
				// node, then shift all the children in sibling
				// down by one and update MBRs/MBIs
				System.arraycopy(sibling.childMBIs,0,childMBIs,curr_num_children,1);
				System.arraycopy(sibling.childMBRs,0,childMBRs,curr_num_children,1);
				System.arraycopy(sibling.children,0,children,curr_num_children,1);

				// now shift the keys in the sibling down
				System.arraycopy(sibling.childMBIs,1,sibling.childMBIs,0,sibling.curr_num_children-1);
				System.arraycopy(sibling.childMBRs,1,sibling.childMBRs,0,sibling.curr_num_children-1);
				System.arraycopy(sibling.children,1,sibling.children,0,sibling.curr_num_children-1);
			}
			else	
			{
				// we want to get the last key from the sibling
				// and place it in the first slot of this node
				// so start by shifting all keys and children down

				System.arraycopy(childMBIs,0,childMBIs,1,curr_num_children);
				System.arraycopy(childMBRs,0,childMBRs,1,curr_num_children);
				System.arraycopy(children,0,children,1,curr_num_children);

				// now copy the last children in the sibling into the 
				// first slot of this node
				System.arraycopy(sibling.childMBIs,sibling.curr_num_children-1,childMBIs,0,1);
				System.arraycopy(sibling.childMBRs,sibling.curr_num_children-1,childMBRs,0,1);
				System.arraycopy(sibling.children,sibling.curr_num_children-1,children,0,1);
			}

			// lastly, recompute the number of children in sibling
			// and this node and update both node's MBRs and MBIs

			sibling.curr_num_children--;

			// Both nodes' bounds are rebuilt from their used ranges, because the moved entry
			// changes an end of each.
			sibling.mbr.setToNull();
			sibling.mbr.addIn(sibling.childMBRs, 0, sibling.curr_num_children-1);
			sibling.mbi.setToNull();
			sibling.mbi.addIn(sibling.childMBIs, 0, sibling.curr_num_children-1);
			
			curr_num_children++;

			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children-1);
			mbi.setToNull();
			mbi.addIn(childMBIs, 0, curr_num_children-1);

			return false;
		}
		else
		{
			// we want to move all keys from sibling node
			// into this node (merge)

			if (right_sibling)
			{
				// append sibling to THIS

				System.arraycopy(sibling.childMBIs,0,childMBIs,curr_num_children,sibling.curr_num_children);
				System.arraycopy(sibling.childMBRs,0,childMBRs,curr_num_children,sibling.curr_num_children);
				System.arraycopy(sibling.children,0,children,curr_num_children,sibling.curr_num_children);
			}	
			else
			{
				// shift the contents of THIS to make room,
				// then insert the sibling into the left most positions of THIS

				System.arraycopy(childMBIs,0,childMBIs,sibling.curr_num_children,curr_num_children);
				System.arraycopy(childMBRs,0,childMBRs,sibling.curr_num_children,curr_num_children);
				System.arraycopy(children,0,children,sibling.curr_num_children,curr_num_children);

				// now insert contents from sibling at start of child's arrays
				System.arraycopy(sibling.childMBIs,0,childMBIs,0,sibling.curr_num_children);
				System.arraycopy(sibling.childMBRs,0,childMBRs,0,sibling.curr_num_children);
				System.arraycopy(sibling.children,0,children,0,sibling.curr_num_children);
			}

			// lastly, recompute the number of children in THIS node
			// and update MBR and MBIs

			curr_num_children+=sibling.curr_num_children;
			// The sibling's arrays still reference the moved entries; only its count and bounds
			// are cleared.
			sibling.curr_num_children = 0;

			sibling.mbr.setToNull();
			sibling.mbi.setToNull();

			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children-1);
			mbi.setToNull();
			mbi.addIn(childMBIs, 0, curr_num_children-1);

			return true;
		}
	}


	/* Removes the key from the subtree rooted at this node.

	   return types:

	   0=removal completed, nothing else to do
	   2=this node is now underfull
	   4=key not found
	   other statuses of the child are passed up unchanged
	*/

	public int removeKey(HpfHilbertCodifier.Point key, HpfHilbertCodifier.Hcode code, ObjRef sibling_ref, boolean right_sibling, ObjRef data_ref, Transaction myTrans)
		throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		HpfHGnode child_node = null;
		ObjRef child_sibling = null;
		boolean child_sibling_right_side = false;
		// With the Hcode search, result[0] is -1 only when the code is above every child's max,
		// and only that case returns 4. A code in a gap still descends into the next child.
		int[] matching_index = search(childMBIs, code,0,curr_num_children-1);

		// search for the child with the proper HpfMBI -
		// if no match is found (-1 returned) then
		// the key doesn't exist in the index

		if (myTrans!=null)
			cursorPositions[myTrans.getId()] = matching_index[0];
		else
			cursorPositions[8] = matching_index[0];

		if (matching_index[0] != -1)
		{
			// the cursor is already set so
			// call the removeKey method on the child...

			child_node = (HpfHGnode)children[matching_index[0]].write(myTrans);

			// the child's sibling is its left neighbour, or its right
			// neighbour if the child is the first one in this node

			int child_sibling_pos = -1;

			if (matching_index[0] > 0)
			{
				child_sibling_pos = matching_index[0]-1;
				child_sibling = children[child_sibling_pos];
				child_sibling_right_side = false;
			}
			else
			{
				child_sibling_pos = matching_index[0]+1;

				// A first child with no right neighbour gets a null sibling.
				if (child_sibling_pos < curr_num_children && children[child_sibling_pos]!=null && children[child_sibling_pos]!=ObjRef.NULL_OBJREF)
				{
					child_sibling = children[child_sibling_pos];
					child_sibling_right_side = true;
				}
			}

			int remove_status = 0;

			if (child_node instanceof HpfHGdirNode)
			{
				remove_status = ((HpfHGdirNode)child_node).removeKey(key,code,child_sibling,child_sibling_right_side,data_ref,myTrans);
			}
			else
				remove_status = ((HpfHGleafNode)child_node).removeKey(key,code,child_sibling,child_sibling_right_side,data_ref,myTrans);
			
			// now fix up the child's mbis/mbrs

			childMBIs[matching_index[0]].setTo(child_node.mbi);
			childMBRs[matching_index[0]].setTo(child_node.mbr);

			// if there is a sibling, then we need to fix IT's mbis/mbrs too

			HpfHGnode child_sibling_node = null;

			if (child_sibling != null)
			{
				// The sibling is refreshed too, because the child's call received it and may have
				// changed it.
				child_sibling_node = (HpfHGnode)child_sibling.write(myTrans);
				childMBIs[child_sibling_pos].setTo(child_sibling_node.mbi);
				childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
			}


			// lastly, recompute the MBR/MBI of this node

			mbi.setToNull();
			// The bounds are recomputed before any entry is dropped below and again after.
			mbi.addIn(childMBIs, 0, curr_num_children-1);
			mbr.setToNull();
			mbr.addIn(childMBRs, 0, curr_num_children-1);

			if (remove_status == 0) // success
				return 0;
			else if (remove_status == 1)
			{
				// the child's sibling was emptied, so drop its entry

				System.arraycopy(childMBIs,child_sibling_pos+1,childMBIs,child_sibling_pos,curr_num_children-child_sibling_pos-1);
				// This closes the gap left by the sibling. With child_sibling_pos 2 and 5
				// children, entries 3..4 move to 2..3.
				System.arraycopy(childMBRs,child_sibling_pos+1,childMBRs,child_sibling_pos,curr_num_children-child_sibling_pos-1);
				System.arraycopy(children,child_sibling_pos+1,children,child_sibling_pos,curr_num_children-child_sibling_pos-1);

				curr_num_children--;

				mbi.setToNull();
				mbi.addIn(childMBIs, 0, curr_num_children-1);
				mbr.setToNull();
				mbr.addIn(childMBRs, 0, curr_num_children-1);

				// if this node is now underfull, return 2
				if (curr_num_children < minKeys())
					return 2;
				else
					return 0;

			}
			else if (remove_status == 2)
			{
				// the child node underflowed, so redistribute keys
				// with its sibling, if there is one

				if ( (child_sibling==null) || (child_sibling == ObjRef.NULL_OBJREF) )
				{
					// there is no sibling - pass the underflow up
					return 2;
				}
				else
				{
					boolean sibling_underflow = false;
					child_sibling_node = (HpfHGdirNode)child_sibling.write(myTrans);

					// true means the sibling was emptied into the child, so its entry is removed
					// below.
					sibling_underflow = ((HpfHGdirNode)child_node).redistributeKeys((HpfHGdirNode)child_sibling_node, child_sibling_right_side);

					// repair the two keys for the child_node and its sibling
					childMBIs[matching_index[0]].setTo(child_node.mbi);
					childMBRs[matching_index[0]].setTo(child_node.mbr);

					if (child_sibling != null)
					{
						childMBIs[child_sibling_pos].setTo(child_sibling_node.mbi);
						childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
					}

					mbi.setToNull();
					mbi.addIn(childMBIs, 0, curr_num_children-1);
					mbr.setToNull();
					mbr.addIn(childMBRs, 0, curr_num_children-1);

					if (sibling_underflow)
					{
						// the sibling was merged into the child, so drop its entry

						System.arraycopy(childMBIs,child_sibling_pos+1,childMBIs,child_sibling_pos,curr_num_children-child_sibling_pos-1);
						System.arraycopy(childMBRs,child_sibling_pos+1,childMBRs,child_sibling_pos,curr_num_children-child_sibling_pos-1);
						System.arraycopy(children,child_sibling_pos+1,children,child_sibling_pos,curr_num_children-child_sibling_pos-1);

						curr_num_children--;

						mbi.setToNull();
						mbi.addIn(childMBIs, 0, curr_num_children-1);
						mbr.setToNull();
						mbr.addIn(childMBRs, 0, curr_num_children-1);

						if (curr_num_children < minKeys())
							return 2;
						else
							return 0;
					}
					else // no underflow, so just return 0 and we're done
						return 0;
				}
			}
			// Any other status from the child, including 4, is passed up unchanged.
			return remove_status;
		}
		else
		{
			// no key found, return
			return 4;
		}
	}


	// Finds the first (or, with findLast, the last) stored object whose
	// Hilbert code matches the encoded key

			public Serializer findKey(HpfHilbertCodifier codifier, HpfHilbertCodifier.Point key, boolean findLast, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
			{
				// search picks the first child that can hold the code and searchForLast the last,
				// matching findLast. Children are read-locked, not write-locked. When no child can
				// hold the code, the cursor is set to -1 and null is returned.
				HpfHilbertCodifier.Hcode hilbert_code = codifier.encode(key);

				HpfHGnode the_node = null;
				int[] matching_index = null;

				if (findLast)
					matching_index = searchForLast(childMBIs, hilbert_code,0,curr_num_children-1);
				else
					matching_index = search(childMBIs, hilbert_code,0,curr_num_children-1);

				if (matching_index[0]!=-1)
				{
					if (myTrans != null)
						cursorPositions[myTrans.getId()] = matching_index[0];
					else
						cursorPositions[8] = matching_index[0];

					the_node = (HpfHGnode)children[matching_index[0]].read(myTrans);

					if (the_node instanceof HpfHGdirNode)
					{
						return ((HpfHGdirNode)the_node).findKey(codifier, key, findLast, myTrans);
					}
					else
					{
						return ((HpfHGleafNode)the_node).findKey(codifier, key, findLast,myTrans);
					}

				}
				else
				{
					if (myTrans != null)
						cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
					else
						cursorPositions[8] = NULL_CURSOR_POSITION;
					return null;
				}
			}



	// Findkeys methods are recursive so that we can find
	// a list of points within the specified search region.
	// They return {number of matches, 1 if this subtree was fully queried else 0}.
	
	public int[] findKeys(HpfMBR region, Serializer[] matches, int num_matches, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		// Resumable region query. matches fills from index num_matches, and the result holds the
		// new count and a 1 if this subtree was fully scanned. With a transaction a later call
		// resumes at the saved cursor; without one it always starts at 0.
		int[] initial = new int[2];
		initial[0] = num_matches;

		int[] result = initial;
		HpfHGnode the_node = null;

		boolean allChildrenFullyQueried = true;
		int startPos = -1;

		if (myTrans!=null)
			startPos = cursorPositions[myTrans.getId()];
		else
			startPos = cursorPositions[8];

		// setup default if any of the cursor positions are at -1
		if ( (myTrans==null) || (startPos == -1))
		{
			startPos = 0;
		}

		for (int i=startPos; i < curr_num_children; i++)
		{
			// record cursor position, just in case we quit before finding
			// all the matching items

			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = i;
			else
				cursorPositions[8] = i;

			// Children whose MBR misses the region are never read.
			if (region.Overlaps(childMBRs[i]))
			{
				the_node = (HpfHGnode)children[i].read(myTrans);
				if (the_node instanceof HpfHGdirNode)
					result = ((HpfHGdirNode)the_node).findKeys(region, matches, result[0], myTrans);
				else
					result = ((HpfHGleafNode)the_node).findKeys(region, matches, result[0], myTrans);

				// if the current transaction is marked as being
				// read-only, and the child has been fully queried
				// then clear the database read-cache for this
				// node

				if ( (myTrans!=null) && ( (myTrans.isReadOnly()) && result[1]==1) )
				{
					// Only fully scanned children are released, because a partly scanned child is
					// visited again when the query resumes.
					the_node=null;
					children[i].release_memory(myTrans);
				}

				// A full array ends the scan. If the child finished, the cursor moves on to the
				// next child; otherwise it stays on this child so the next call continues inside
				// it.
				if (result[0] == matches.length) // array is full
				{
					if (i < curr_num_children-1) // other children left, so set this node to not fully done
					{
						allChildrenFullyQueried = false;
						if ( (myTrans!=null) && (result[1] == 1) )
						{
							// result[1]=1 means current child is done, so set cursor to next child
							cursorPositions[myTrans.getId()]++;
						}
						else if ( (myTrans==null) && (result[1] == 1) )
						{
							cursorPositions[8]++;
						}
						break;
					}
					else if (result[1]==0) // last child not fully queried
					{
						allChildrenFullyQueried = false;
						break;
					}
					else // last child, fully queried
						break;
				}
			}
		}
		

		// A finished scan resets the cursor so that the next query starts from the first child.
		if (allChildrenFullyQueried)
		{
			result[1]=1;

			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			else
				cursorPositions[8] = NULL_CURSOR_POSITION;
		}
		else
		{
			result[1]=0;
		}

		return result;
	}


	// Same as above, but also collects the references of the
	// matching objects in matchRefs

	public int[] findKeys(HpfMBR region, Serializer[] matches, ObjRef[] matchRefs, int num_matches, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		// Same scan as the findKeys above; keep the two in step, as only the recursive call
		// differs.
		int[] initial = new int[2];
		initial[0] = num_matches;
		int[] result = initial;
		HpfHGnode the_node = null;

		boolean allChildrenFullyQueried = true;
		int startPos = -1;

		if (myTrans!=null)
			startPos = cursorPositions[myTrans.getId()];
		else
			startPos = cursorPositions[8];

		// setup default if any of the cursor positions are at -1
		if ( (myTrans==null) || (startPos == -1))
		{
			startPos = 0;
		}

		for (int i=startPos; i < curr_num_children; i++)
		{
			// record cursor position, just in case we quit before finding
			// all the matching items
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = i;
			else
				cursorPositions[8] = i;

			if (region.Overlaps(childMBRs[i]))
			{
				the_node = (HpfHGnode)children[i].read(myTrans);
				if (the_node instanceof HpfHGdirNode)
					result = ((HpfHGdirNode)the_node).findKeys(region, matches, matchRefs, result[0], myTrans);
				else
					result = ((HpfHGleafNode)the_node).findKeys(region, matches, matchRefs, result[0], myTrans);

				// if the current transaction is marked as being
				// read-only, and the child has been fully queried
				// then clear the database read-cache for this
				// node

				if ( (myTrans!=null) && ( (myTrans.isReadOnly()) && result[1]==1) )
				{
					the_node=null;
					children[i].release_memory(myTrans);
				}

				if (result[0] == matches.length) // array is full
				{
					if (i < curr_num_children-1) // other children left, so set this node to not fully done
					{
						allChildrenFullyQueried = false;
						if ( (myTrans!=null) && (result[1] == 1) )
						{
							// result[1]=1 means current child is done, so set cursor to next child
							cursorPositions[myTrans.getId()]++;
						}
						else if ( (myTrans==null) && (result[1] == 1) )
						{
							cursorPositions[8]++;
						}
						break;
					}
					else if (result[1]==0) // last child not fully queried
					{
						allChildrenFullyQueried = false;
						break;
					}
					else // last child, fully queried
						break;
				}
			}
		}
		

		if (allChildrenFullyQueried)
		{
			result[1]=1;

			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			else
				cursorPositions[8] = NULL_CURSOR_POSITION;
		}
		else
		{
			result[1]=0;
		}

		return result;
	}


	// HpfHGdirNode version of findKeys restricted to a Hilbert interval
	public int[] findKeys(HpfMBI interval, HpfMBR region, Serializer[] matches, int num_matches, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		// Scans only children from the first that can hold interval min to the last whose min is
		// at or below interval max. For children [0,9], [10,19] and [20,29] and interval [12,25],
		// children 1 and 2 are scanned.
		int[] initial = new int[2];
		initial[0] = num_matches;
		int[] result = initial;

		HpfHGnode the_node = null;

		boolean allChildrenFullyQueried = true;

		// set starting position, and the ending position cutoff
		int startPos;

		if (myTrans!=null)
			startPos = cursorPositions[myTrans.getId()];
		else
			startPos = cursorPositions[8];
			
		// setup default if any of the cursor positions are at -1
		if ( (myTrans==null) || (startPos == -1))
		{
			startPos = 0;
			// start at the first child that can hold interval.getMin()
	
			int[] codePos = search(childMBIs, interval.getMin(),0,curr_num_children-1);
			startPos = codePos[1];
		}

		// endPos is recomputed on every call, including resumed ones, and the loop includes it.
		int[] codePos = searchForLast(childMBIs, interval.getMax(),0,curr_num_children-1);
		int endPos = codePos[1];

		for (int i=startPos; i<=endPos; i++)
		{
			// record cursor position, just in case we quit before finding
			// all the matching items
				
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = i;
			else
				cursorPositions[8] = i;

			if (region.Overlaps(childMBRs[i]))
			{
				the_node = (HpfHGnode)children[i].read(myTrans);
				if (the_node instanceof HpfHGdirNode)
					result = ((HpfHGdirNode)the_node).findKeys(interval, region,matches,result[0],myTrans);
				else
					result = ((HpfHGleafNode)the_node).findKeys(interval, region,matches,result[0],myTrans);

				// if the current transaction is marked as being
				// read-only, and the child has been fully queried
				// then clear the database read-cache for this
				// node

				if ( (myTrans!=null) && ( (myTrans.isReadOnly()) && result[1]==1) )
				{
					the_node=null;
					children[i].release_memory(myTrans);
				}

				if (result[0] == matches.length) // array is full
				{
					// Here "last child" means endPos, not the node's last child.
					if (i < endPos) // other children left, so set this node to not fully done
					{
						allChildrenFullyQueried = false;
						if (result[1]==1)
						{
							// result[1]=1 means current child is done, so set cursor to next child
							if (myTrans!=null)
								cursorPositions[myTrans.getId()]++;
							else
								cursorPositions[8]++;
						}
						break;
					}
					else if (result[1]==0) // last child not fully queried
					{
						allChildrenFullyQueried = false;
						break;
					}
					break;
				}
			}
		}


		if (allChildrenFullyQueried)
		{
			result[1]=1;
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			else
				cursorPositions[8] = NULL_CURSOR_POSITION;
		}
		else
		{
			result[1]=0;
		}

		return result;
	}


	/**
	 * Pairs a child index with the distance from the search point to that child's MBR, so children
	 * can be visited nearest first. NaN distances compare equal to everything.
	 */
	public static class BranchRec implements Comparable<BranchRec>
	{
		public double dist; // distance of searchPoint to the correspond child's mbr
		public int childrenArrayIndex; // index of the correspond MBR/MBI/children index for this point

		public BranchRec(double dist, int childrenArrayIndex)
		{
			this.dist = dist;
			this.childrenArrayIndex = childrenArrayIndex;
		}
	
		public BranchRec()
		{
		}
	
		// ordered by distance
		@Override
		public int compareTo(BranchRec b)
		{
			if (this.dist < b.dist)
				return -1;
			if (this.dist > b.dist)
				return 1;		
			else //equals
				return 0;
		}
	}

	/**
	 * A candidate neighbour: its distance, the ObjRef of its leaf and its index there. Ordered by
	 * distance like BranchRec.
	 */
	public static class NeighborRec implements Comparable<NeighborRec>
	{
		public double dist; // distance of searchPoint to this neighbor
		public ObjRef neighbor; // reference to the leaf node this neighbor is from
		public int childPointsArrayIndex; // index of the correspond MBR/MBI/array index for this point

		public NeighborRec(double dist, ObjRef neighbor, int childPointsArrayIndex)
		{
			this.dist = dist;
			this.neighbor = neighbor;
			this.childPointsArrayIndex = childPointsArrayIndex;
		}	

		public NeighborRec()
		{
		}

		// ordered by distance
		@Override
		public int compareTo(NeighborRec b)
		{
			if (this.dist < b.dist)
				return -1;
			if (this.dist > b.dist)
				return 1;		
			else //equals
				return 0;
		}
	}


	/**
	 * Depth-first nearest-neighbour search. nearest holds up to nearest.length candidates,
	 * numNeighbors says how many are filled, and the new count is returned. The pruning test
	 * assumes the last slot of nearest holds the farthest kept candidate once the array is full.
	 */
	public int nearestNeighborSearch(NeighborRec[] nearest, int numNeighbors, HpfHilbertCodifier.Point searchPoint, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		int numNeighborsToFind = nearest.length;	

		// get the BranchRecs[] for this point to
		// find the closest path to the search point

		BranchRec[] branches = new BranchRec[curr_num_children];

		for (int j=0; j < curr_num_children; j++)
			branches[j] = new BranchRec(childMBRs[j].distTo(searchPoint), j);

		// sort the children based on distance to the point
		// from the children
		Arrays.sort(branches,0,curr_num_children);


		// now use the ordering based on branches array
		// to pick the child from the children array to search
		int totalNeighbors = numNeighbors;


		// Branches are visited in ascending distance, so once one lies beyond the farthest kept
		// neighbour, every later one does too. The cursor stores j, the rank in that order, not
		// the child's index.
		for (int j=0; j < curr_num_children; j++)
		{
			// record cursor position, just in case we quit before finding
			// all the matching items
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = j;
			else
				cursorPositions[8] = j;

			// check to see if the current branch is farther than the farthest neighbor so far,
			// if so, then no possibility of a point closer than it, so just return
			// if numNeighbors>=numNeighborsToFind!!!


			if ( (totalNeighbors >= numNeighborsToFind) && (branches[j].dist > nearest[numNeighborsToFind-1].dist) )
				return totalNeighbors;

			if (children[branches[j].childrenArrayIndex].read(myTrans) instanceof HpfHGdirNode)
				totalNeighbors = ((HpfHGdirNode)children[branches[j].childrenArrayIndex].read(myTrans)).nearestNeighborSearch(nearest, totalNeighbors, searchPoint, myTrans);
			else
				totalNeighbors = ((HpfHGleafNode)children[branches[j].childrenArrayIndex].read(myTrans)).nearestNeighborSearch(nearest, totalNeighbors, searchPoint, myTrans);

			// if the current transaction is marked as being
			// read-only, then clear the database read-cache for this
			// node

			if ( (myTrans!=null) && ( (myTrans.isReadOnly()) ) )
			{
				// Released after every child in read-only transactions, since this method never
				// resumes from the cursor.
				children[branches[j].childrenArrayIndex].release_memory(myTrans);
			}

		}

		return totalNeighbors;
	}


	/**
	 * Same as above, with useDims passed to every distance computation and recursive call.
	 */
	public int nearestNeighborSearch(NeighborRec[] nearest, int numNeighbors, HpfHilbertCodifier.Point searchPoint, boolean [] useDims, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		int numNeighborsToFind = nearest.length;	

		// get the BranchRecs[] for this point to
		// find the closest path to the search point

		BranchRec[] branches = new BranchRec[curr_num_children];

		for (int j=0; j < curr_num_children; j++)
			branches[j] = new BranchRec(childMBRs[j].distTo(searchPoint,useDims), j);

		// sort the children based on distance to the point
		// from the children
		Arrays.sort(branches,0,curr_num_children);


		// now use the ordering based on branches array
		// to pick the child from the children array to search
		int totalNeighbors = numNeighbors;


		for (int j=0; j < curr_num_children; j++)
		{
			// record cursor position, just in case we quit before finding
			// all the matching items
			if (myTrans!=null)
				cursorPositions[myTrans.getId()] = j;
			else
				cursorPositions[8] = j;

			// check to see if the current branch is farther than the farthest neighbor so far,
			// if so, then no possibility of a point closer than it, so just return
			// if numNeighbors>=numNeighborsToFind!!!


			if ( (totalNeighbors >= numNeighborsToFind) && (branches[j].dist > nearest[numNeighborsToFind-1].dist) )
				return totalNeighbors;

			if (children[branches[j].childrenArrayIndex].read(myTrans) instanceof HpfHGdirNode)
				totalNeighbors = ((HpfHGdirNode)children[branches[j].childrenArrayIndex].read(myTrans)).nearestNeighborSearch(nearest, totalNeighbors, searchPoint, useDims,myTrans);
			else
				totalNeighbors = ((HpfHGleafNode)children[branches[j].childrenArrayIndex].read(myTrans)).nearestNeighborSearch(nearest, totalNeighbors, searchPoint, useDims,myTrans);

			// if the current transaction is marked as being
			// read-only, then clear the database read-cache for this
			// node

			if ( (myTrans!=null) && (myTrans.isReadOnly()) )
				children[branches[j].childrenArrayIndex].release_memory(myTrans);

		}

		return totalNeighbors;
	}


	/**
	 * Half of keys_per_node rounded up, e.g. 3 for 5 and 2 for 4. It decides between borrowing and
	 * merging and when removeKey reports underflow.
	 */
	public int minKeys()
	{
		return (int)Math.ceil((((double)keys_per_node)/2.0));
	}


	/**
	 * Prints every slot and marks those at or past curr_num_children as unused. With descend set,
	 * each child's subtree is loaded and printed.
	 */
	@Override
	public String toString(String indent_string, boolean descend) throws SerializationException
	{
		String result = super.toString(indent_string, descend);

		result+=indent_string;
		result+="MBRs for children:";
		result+="\n";

		for (int i=0; i < childMBRs.length; i++)
		{
			result+=indent_string+"  ";
			result+=childMBRs[i].toString();

			if (i>=curr_num_children)
				result+="<-- unused";

			result+="\n";
		}

		result+=indent_string;
		result+="MBIs for children:";
		result+="\n";

		for (int i=0; i < childMBIs.length; i++)
		{
			result+=indent_string+"  ";
			result+=childMBIs[i].toString();

			if (i>=curr_num_children)
				result+="<-- unused";

			result+="\n";
		}

		result+=indent_string;
		result+="Children:";
		result+="\n";

		for (int i=0; i < curr_num_children; i++)
		{
			if (descend)
			{
				result+=((HpfHGnode)children[i].get()).toString(indent_string+"  ", descend);
			}
			else
			{
				result+=indent_string+"  ";
	
				if (children[i] != null)
				{
					result+=children[i].toString();

					if (i>=curr_num_children)
						result+="<-- unused";
				}

				result+="\n";
			}
		}
		return result;
	}


	/**
	 * Builds a text report that marks each broken rule with ERROR, then recurses into every child
	 * through get(). The fill threshold is keys_per_node/2 rounded down (2 for 5), not minKeys(),
	 * and the root is exempt.
	 */
	public String verify(String indent_string, boolean isRoot) throws SerializationException
	{
		String result = indent_string+"[";

		result+="# keys    : ";
		result+=Integer.toString(keys_per_node);
		result+="\n";
		result+=indent_string;
		
		result+=" # children: ";
		result+=Integer.toString(curr_num_children);

		if (!isRoot && curr_num_children < (keys_per_node/2))
			result+="<-- ERROR: too few children in this node";

		result+="\n";
		result+=indent_string;

		result+=" HpfMBR       : ";
		result+=mbr.toString();

		HpfMBR mbrsum = new HpfMBR(mbr.getNumDimensions());
		for (int i=0; i < curr_num_children; i++)
			mbrsum.addIn(childMBRs[i]);

		if (!mbrsum.isEqualTo(mbr)) 
			result+="<-- ERROR: HpfMBR != sum of childMBRs\n";

		result+="\n";
		result+=indent_string;

		result+=" HpfMBI       : ";
		result+=mbi.toString();


		HpfMBI mbisum = new HpfMBI(mbi.getNumDimensions());
		for (int i=0; i < curr_num_children; i++)
			mbisum.addIn(childMBIs[i]);

		if (!mbisum.isEqualTo(mbi)) 
			result+="<-- ERROR: HpfMBI != sum of childMBIs\n";

		result+="\n";
		result+=indent_string;

		result+="]\n";
		result+=indent_string;

		result+="MBRs for children:";
		result+="\n";

		for (int i=0; i < childMBRs.length; i++)
		{
			result+=indent_string+"  ";
			if (childMBRs[i] != null)
				result+=childMBRs[i].toString();
			else
				result+="null ";

			if (i>=curr_num_children)
				result+="<-- unused";
			else if ( (childMBRs[i]!=null) && (!childMBRs[i].isEqualTo( ((HpfHGnode)children[i].get()).mbr)) )
				result+="<-- ERROR: Does not match HpfMBR of corresponding child, child MBR == "+((HpfHGnode)children[i].get()).mbr.toString();

			result+="\n";
		}

		result+=indent_string;

		result+="MBIs for children:";
		result+="\n";

		for (int i=0; i < childMBIs.length; i++)
		{
			result+=indent_string+"  ";
			if (childMBIs[i] != null)
				result+=childMBIs[i].toString();
			else
				result+="null ";

			if (i>=curr_num_children)
				result+="<-- unused";
			else
			{
				if ( (childMBRs[i]!=null) && (!childMBIs[i].isEqualTo( ((HpfHGnode)children[i].get()).mbi)) )
					result+="<-- ERROR: Does not match HpfMBI of corresponding child, child MBI == "+((HpfHGnode)children[i].get()).mbi.toString();

				// Touching is allowed: a max equal to the next min is not an overlap.
				if ( (i<curr_num_children-1) && (childMBIs[i].getMax().compareTo(childMBIs[i+1].getMin())==1) )
					result+="<-- ERROR: MBIs overlap!";
			}

			result+="\n";
		}

		result+=indent_string;
		result+="Children:";
		result+="\n";

		for (int i=0; i < curr_num_children; i++)
		{	
			if (children[i].get() instanceof HpfHGdirNode)
			{
				result+=((HpfHGdirNode)children[i].get()).verify(indent_string+"  ", false);
			}
			else
			{
				result+=((HpfHGleafNode)children[i].get()).verify(indent_string+"  ", false);
			}
		}
		return result;
	}


	/* returns true if the subtree rooted at this node is completely valid */

	public boolean treeValid(boolean isRoot) throws SerializationException
	{
		// Same checks as verify, returned as a boolean. It keeps going after a failure and visits
		// the whole subtree.
		boolean is_valid = true;
		boolean subtree_valid = true, subtrees_aggregate_valid = true;

		if (!isRoot && curr_num_children < (keys_per_node/2))
			is_valid = false;

		HpfMBR mbrsum = new HpfMBR(mbr.getNumDimensions());
		for (int i=0; i < curr_num_children; i++)
			mbrsum.addIn(childMBRs[i]);

		if (!mbrsum.isEqualTo(mbr)) 
			is_valid = false;

		HpfMBI mbisum = new HpfMBI(mbi.getNumDimensions());
		for (int i=0; i < curr_num_children; i++)
			mbisum.addIn(childMBIs[i]);

		if (!mbisum.isEqualTo(mbi)) 
			is_valid = false;

		for (int i=0; i < childMBRs.length; i++)
		{
			if (i>=curr_num_children)
			{
			}
			else if ( (childMBRs[i]!=null) && (!childMBRs[i].isEqualTo( ((HpfHGnode)children[i].get()).mbr)) )
				is_valid = false;
		}

		for (int i=0; i < childMBIs.length; i++)
		{
			if (i>=curr_num_children)
			{
			}
			else
			{
				if ( (childMBIs[i]!=null) && (!childMBIs[i].isEqualTo( ((HpfHGnode)children[i].get()).mbi)) )
					is_valid = false;

				if ( (i<curr_num_children-1) && (childMBIs[i].getMax().compareTo(childMBIs[i+1].getMin())==1) )
					is_valid = false;
			}
		}

		for (int i=0; i < curr_num_children; i++)
		{	
			if (children[i].get() instanceof HpfHGdirNode)
				subtree_valid = ((HpfHGdirNode)children[i].get()).treeValid(false);
			else
				subtree_valid = ((HpfHGleafNode)children[i].get()).treeValid(false);

			if (!subtree_valid)
				subtrees_aggregate_valid = false;
		}

		if (!subtrees_aggregate_valid)
			is_valid = false;

		return is_valid;
	}


	/*******************************************************/
	// Serializer implementation for the dir node
	/******************************************************/
	
	@Override
	public byte[] toBytes()
	{
		// Layout: an int length and the base node's bytes, then for childMBRs, childMBIs and
		// children one int with the size of slot 0 followed by all keys_per_node slots, then the
		// mustRebuildMBR flag. fromBytes reads each array as size * keys_per_node bytes, so every
		// slot of an array must serialize to the same length. For keys_per_node 4 and 40-byte MBRs
		// the MBR section is 4 + 160 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			byte[] HGnodeBytes = super.toBytes();
			baos.write(ByteEncoder.intToBytes(HGnodeBytes.length));
			baos.write(HGnodeBytes);

			// we know how many keys we have, so while writing each
			// array to the byte stream, we store the length
			// of the first element before that first element's byte
			// array

			// (1) write childMBRs
			for (int i=0; i<keys_per_node; i++)
			{
				byte[] theMBR = childMBRs[i].toBytes();
				if (i==0)
					baos.write(ByteEncoder.intToBytes(theMBR.length));
				baos.write(theMBR);
			}


			// (2) write childMBIs
			for (int i=0; i<keys_per_node; i++)
			{
				byte[] theMBI = childMBIs[i].toBytes();
				if (i==0)
					baos.write(ByteEncoder.intToBytes(theMBI.length));
				baos.write(theMBI);
			}

			// (3) write database references of each of the children

			for (int i=0; i<keys_per_node; i++)
			{
				byte[] theDBref = children[i].toBytes();
				if (i==0)
					baos.write(ByteEncoder.intToBytes(theDBref.length));
				baos.write(theDBref);
			}

			// (4) store whether this node must be recomputed or not

			byte[] myBooleanBytes = ByteEncoder.booleanToBytes(mustRebuildMBR);
			baos.write(myBooleanBytes);
		}
		catch (Exception e)
			{e.printStackTrace();}

		// On an exception the trace is printed and the bytes written so far are returned.
		return baos.toByteArray();
	}


	@Override
	public void fromBytes(byte[] bytes) throws IOException, SerializationException
	{
		// Reads the parts in the order toBytes writes them. Ints are taken as 4 bytes and the flag
		// as 1, so ByteEncoder's encodings must have those lengths.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

		try
		{
			// the parts are read in the same order toBytes writes them

			byte[] myIntBytes = new byte[4];

			// read 4 bytes
			bais.read(myIntBytes);
			int HGnodeLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] HGnodeBytes = new byte[HGnodeLength];
			bais.read(HGnodeBytes);

			// Must run before the arrays are allocated, because their sizes use keys_per_node,
			// which must hold the written node's value from here on.
			super.fromBytes(HGnodeBytes);

			// (1) read childMBRs info   -> size first

			byte[] MBRSizeBytes = new byte[4];
			bais.read(MBRSizeBytes); // reads from the BAIS instance variable pos position
			int MBRSize = ByteEncoder.intFromBytes(MBRSizeBytes);

			// allocate space for the arrays
			childMBRs = new HpfMBR[keys_per_node];
			childMBIs = new HpfMBI[keys_per_node];
			children = ObjRefFactory.newObjRef(keys_per_node);

			byte[] allMBRs = new byte[MBRSize*keys_per_node];
			bais.read(allMBRs); // reads from the BAIS instance variable pos position

			for (int i=0; i<keys_per_node; i++)
			{
				childMBRs[i] = new HpfMBR();
				childMBRs[i].fromBytes(allMBRs, i, MBRSize);
			}



			// (2) read childMBIs info   -> size first

			byte[] MBISizeBytes = new byte[4];
			bais.read(MBISizeBytes); // reads from the BAIS instance variable pos position
			int MBISize = ByteEncoder.intFromBytes(MBISizeBytes);


			byte[] allMBIs = new byte[MBISize*keys_per_node];
			bais.read(allMBIs); // reads from the BAIS instance variable pos position

			for (int i=0; i<keys_per_node; i++)
			{
				childMBIs[i] = new HpfMBI();
				childMBIs[i].fromBytes(allMBIs, i, MBISize);
			}


			// (3) read database refs info -> size first

			byte[] DBrefSizeBytes = new byte[4];
			bais.read(DBrefSizeBytes); // reads from the BAIS instance variable pos position
			int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);

			byte[] allDBrefs = new byte[DBrefSize*keys_per_node];
			bais.read(allDBrefs); // reads from the BAIS instance variable pos position

			for (int i=0; i<keys_per_node; i++)
			{
				children[i] = ObjRefFactory.newObjRef();
				children[i].fromBytes(allDBrefs, i, DBrefSize);
			}


			// (4) is mustRebuildMBR flag up?

			byte[] myBooleanBytes = new byte[1];
			bais.read(myBooleanBytes);
			mustRebuildMBR = ByteEncoder.booleanFromBytes(myBooleanBytes);
		}
		catch(IOException e)
		{
			e.printStackTrace(); // chain up exception
			throw e;
		}
	}

	/*******************************************************************/
	// End Serializer implementation for the directory node class
	/*******************************************************************/
				
}
