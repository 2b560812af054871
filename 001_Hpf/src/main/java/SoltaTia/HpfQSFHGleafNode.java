package SoltaTia;

import IxneRen.HcodeFactory;
import IxneRen.HilbertCodifier;
import IxneRen.HilbertCodifier.Hcode;
import IxneRen.HilbertCodifier.Point;
import IxneRen.HilbertCodifierUtils;
import IxneRen.MBI;
import IxneRen.MBIFactory;
import IxneRen.MBR;
import IxneRen.MBRFactory;
import IxneRen.PointFactory;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import SoltaTia.HpfQSFHGdirNode.NeighborRec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Leaf of the Hilbert-coded tree. childMBRs, childCodes and children are parallel arrays of length
 * keys_per_node, and slot i in each describes the same entry. Only slots 0..curr_num_children-1
 * are live, kept in non-decreasing Hcode order. Slots past that still hold objects, because
 * toBytes serializes every slot.
 */
public class HpfQSFHGleafNode extends HpfQSFHGnode implements Serializer
{
	/**
	 * Array of MBRs to match the children 
	 */
	protected MBR childMBRs[] = null;
	/**
	 * QSFH-Specific contents 
	 */
	protected Hcode childCodes[] = null;
	/**
	 * Array of Children
	 */
	protected ObjRef children[] = null; // array of children
	
	//------------------------------- CONSTRUCTORS -------------------------------//
	public HpfQSFHGleafNode(HilbertCodifier H, int keys_per_node)
	{
		// Every slot gets a placeholder object up front, so toBytes and toString can touch all
		// keys_per_node slots.
		super(H, keys_per_node);
		
		this.childMBRs = new MBR[keys_per_node];
		this.childCodes = new Hcode[keys_per_node];
		this.children = new ObjRef[keys_per_node];
		
		//initialize objects in the arrays
		for (int i=0; i < keys_per_node; i++)
		{
			this.childMBRs[i] = MBRFactory.newMBR(H.getNumDimensions());
			this.childCodes[i] = HcodeFactory.newHcode(H.getNumDimensions());
			this.children[i] = ObjRefFactory.newObjRef();
		}
	}
	
	public HpfQSFHGleafNode(int num_dimensions, int keys_per_node)
	{
		super(num_dimensions, keys_per_node);

		this.childMBRs = new MBR[keys_per_node];
		this.childCodes = new Hcode[keys_per_node];
		this.children = new ObjRef[keys_per_node];
		
		//initialize objects in the arrays
		for (int i=0; i < keys_per_node; i++)
		{
			this.childMBRs[i] = MBRFactory.newMBR(num_dimensions);
			this.childCodes[i] = HcodeFactory.newHcode(num_dimensions);
			this.children[i] = ObjRefFactory.newObjRef();
		}		
	}
	
	/**
	 * Copy-Constructor
	 * @param ln
	 */
	public HpfQSFHGleafNode(HpfQSFHGleafNode ln)
	{
		super(ln);
		
		this.childMBRs = new MBR[ln.keys_per_node];
		this.childCodes = new Hcode[ln.keys_per_node];
		this.children = new ObjRef[ln.keys_per_node];

		//initialize objects in the arrays
		for (int i=0; i < this.keys_per_node; i++)
		{
			// Placeholder dimensions come from the source node's own mbr and mbi.
			childMBRs[i] = MBRFactory.newMBR(ln.mbr.getNumDimensions());
			childCodes[i] = HcodeFactory.newHcode(ln.mbi.getNumDimensions());
			children[i] = ObjRefFactory.newObjRef();
		}		
		
		for (int i = 0; i < ln.curr_num_children; i++)
		{
			// Codes and MBRs go through the factories, but the ObjRef instances in children are
			// the same objects as in ln, so both nodes share them.
			this.childCodes[i] = HcodeFactory.copyHcode(ln.childCodes[i]);
			this.childMBRs[i] = MBRFactory.newMBR(ln.childMBRs[i]);
			this.children[i] = ln.children[i];
		}
	}
	
	/**
	 * Default Constructor for Serialization
	 */
	public HpfQSFHGleafNode() {}
	//------------------------------- End CONSTRUCTORS -------------------------------//
		
	//------------------------------- Insert Operations -------------------------------//
	
	/**
	 * Helper Methods
	 */
	private void insertKeyNoOverflow(MBR key, Hcode code,ObjRef data_ref) 
										throws MaxActiveObjectsException, TransactionException
	{
		// Expects at least one live entry and one free slot; insertKey routes the empty and full
		// cases elsewhere. search() covers only live slots, and searchResults[1] is used as the
		// insertion position. The reference is made first, so a failure leaves the node as it was.
		ObjRef new_ref;
		try {
			new_ref = ObjRefFactory.newObjRef(data_ref);
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
			throw e;
		}
		int searchResults[] = new int[2];
		
		//
		// Step 1: Find the location to add
		//
		searchResults = HilbertCodifierUtils.search(this.childCodes, code, 0, this.curr_num_children-1);
		
		//
		// Step 2: Add the entries to the children arrays
		//
		
		// Option 1: append at the end
		if (searchResults[1] == this.curr_num_children-1 && 
				this.childCodes[searchResults[1]].compareTo(code) < 1)
		{
			// Append when the last live code is less than or equal to the new one (compareTo < 1),
			// so an equal code lands after the existing ones.
			this.childCodes[searchResults[1]+1] = null;
			this.childMBRs[searchResults[1]+1] = null;
			this.children[searchResults[1]+1] = null;
			this.childCodes[searchResults[1]+1] = HcodeFactory.copyHcode(code);
			this.childMBRs[searchResults[1]+1] = MBRFactory.newMBR(key);
			this.children[searchResults[1]+1] = new_ref;
		}
		// Option 2: insert at position
		else
		{
			//
			// Step a: Shift entries up
			//
			System.arraycopy(this.childCodes, searchResults[1], this.childCodes,
					searchResults[1]+1, this.curr_num_children-searchResults[1]);
			System.arraycopy(this.childMBRs, searchResults[1], this.childMBRs,
					searchResults[1]+1, this.curr_num_children-searchResults[1]);
			System.arraycopy(this.children, searchResults[1], this.children,
					searchResults[1]+1, this.curr_num_children-searchResults[1]);
			
			// The shift moves curr_num_children-pos entries up one slot, which is why a free slot
			// must exist. Slot pos still references the object that moved to pos+1, so it gets new
			// objects instead of being edited.
			this.childCodes[searchResults[1]] = null;
			this.childMBRs[searchResults[1]] = null;
			this.children[searchResults[1]] = null;
	
			//
			// Step b: stick it in the gap
			//
			this.childCodes[searchResults[1]] = HcodeFactory.copyHcode(code);
			this.childMBRs[searchResults[1]] = MBRFactory.newMBR(key);
			this.children[searchResults[1]] = new_ref;
		}
		
		// Insertion can only grow the bounds, so they are widened with addIn instead of being
		// rebuilt as removal does.
		this.curr_num_children++;
		
		this.mbr.addIn(key);
		this.mbi.addIn(code);
		this.mbrSummary.addIn(key);
	}
	
	/**
	 * Insert Operation
	 */
	public HpfQSFHGleafNode insertKey(MBR key, Hcode code, ObjRef sibling_ref, 
									  ObjRef data_ref, Transaction myTrans) 
									  		throws SerializationException, 
												   MaxActiveObjectsException,
												   TransactionException
	{
		// Returns null when the entry fit, or the new right-hand node when this one was full and
		// split; linking that node into the parent is left to the caller. sibling_ref, if given,
		// is opened with write(myTrans) before any change, and its result is not used.
		if (sibling_ref != null)
		{
			sibling_ref.write(myTrans);
		}
		
		// ----- special case: empty node ----- //
		if (this.curr_num_children == 0)
		{
			// An empty node takes its bounds straight from the single entry with setTo, so nothing
			// left from earlier bounds is merged in.
			this.mbr.setTo(key);
			this.mbi.setTo(code);
			this.childMBRs[0] = MBRFactory.newMBR(key);
			this.childCodes[0] = HcodeFactory.copyHcode(code);
			
			try {
				this.children[0] = ObjRefFactory.newObjRef(data_ref);
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
				throw e;
			}
			
			this.mbrSummary.addIn(key);
			this.curr_num_children++;
			
			return null;
		}
		
		// ----- easy case: still have room ----- //
		if (this.curr_num_children < this.keys_per_node)
		{
			this.insertKeyNoOverflow(key, code, data_ref);
			
			return null;
		}
		
		// ------ harder case: we have to split ----- //
		
		// how many children should go to new node
		int one_half_of_keys = this.keys_per_node / 2;
		// Split point: this node keeps the first keys_per_node/2 entries and the new node takes
		// the rest. With keys_per_node 5, 2 stay and 3 move; the new entry then raises one side to
		// 3 or 4, within capacity.
		int num_keys_to_migrate = this.keys_per_node - one_half_of_keys;
		
		// create the new node		
		HpfQSFHGleafNode new_node = new HpfQSFHGleafNode(this.mbr.getNumDimensions(),
												   this.keys_per_node);
		
		// copy entries
		System.arraycopy(this.childCodes, one_half_of_keys,
						 new_node.childCodes, 0, num_keys_to_migrate);
		// System.arraycopy moves references, so this node's slots from one_half_of_keys up still
		// point at the objects now in new_node. Those slots lie outside curr_num_children.
		System.arraycopy(this.childMBRs, one_half_of_keys,
						 new_node.childMBRs, 0, num_keys_to_migrate);
		System.arraycopy(this.children, one_half_of_keys,
						 new_node.children, 0, num_keys_to_migrate);
		
		new_node.curr_num_children = num_keys_to_migrate;
		
		// compute their mbri
		new_node.mbr.setToNull();
		// addIn takes an inclusive end index, hence curr_num_children-1.
		new_node.mbr.addIn(new_node.childMBRs, 0, new_node.curr_num_children-1);
		
		// Because codes are sorted, the first and last live codes are the code bounds of the node.
		new_node.mbi.setTo(new_node.childCodes[0], 
						   new_node.childCodes[new_node.curr_num_children-1]);
		new_node.mbrSummary.clear();
		new_node.mbrSummary.addIn(new_node.childMBRs, 0, new_node.curr_num_children-1);
		
		// adjust us
		this.curr_num_children -= num_keys_to_migrate;
		
		//adjust mbri
		this.mbr.setToNull();
		this.mbr.addIn(this.childMBRs, 0, this.curr_num_children-1);
		this.mbi.setTo(this.childCodes[0], this.childCodes[this.curr_num_children-1]);		
		this.mbrSummary.clear();
		this.mbrSummary.addIn(this.childMBRs, 0, this.curr_num_children-1);
		
		//which node should we insert the entry into?
		if (new_node.childCodes[0].compareTo(code) >= 0)
		{
			this.insertKeyNoOverflow(key, code, data_ref);
		}
		else
		{
			new_node.insertKeyNoOverflow(key, code, data_ref);
		}
		
		return new_node;
	}
	
	//------------------------------- Delete Operations -------------------------------//
	/**
	 * Helper Delete Methods
	 */
	
	/**
	 * Helper method for delete operation, 
	 * It does the actual deletion for the given position 
	 * @param pos the index from which to delete
	 */	
	private void removeKeyNoUnderflow(int pos)
	{
		// pos must be a live index. Entries above it shift down by one; the old last slot keeps a
		// duplicate reference but falls outside curr_num_children. Removal can shrink the bounds,
		// so mbr, mbrSummary and mbi are rebuilt from the remaining entries rather than adjusted.
		System.arraycopy(this.childCodes, pos+1, this.childCodes, pos,
				this.curr_num_children-pos-1);
		System.arraycopy(this.childMBRs, pos+1, this.childMBRs, pos,
				this.curr_num_children-pos-1);
		System.arraycopy(this.children, pos+1, this.children, pos,
				this.curr_num_children-pos-1);
		
		this.curr_num_children--;

		this.mbr.setToNull();
		this.mbr.addIn(this.childMBRs, 0, this.curr_num_children-1);
		
		this.mbrSummary.clear();
		this.mbrSummary.addIn(this.childMBRs, 0, this.curr_num_children-1);

		this.mbi.setToNull();
		this.mbi.addIn(this.childCodes, 0, this.curr_num_children-1);
	}
	
	/**
	 * Helper method for delete operation, 
	 * It does the actual deletion of the given position AND the operation
	 * of redistribution of keys with some sibling
	 * @param pos the index from which to delete
	 * @param sibling the sibling with which to redistribute
	 * @param right_sibling true iff sibling is to the right 
	 * @return true iff this redistribution has caused an underflow in the sibling
	 */
	private boolean redistributeKeys(int pos, HpfQSFHGleafNode sibling, 
									 boolean right_sibling)
	{
		// step 0 - remove the entries
		this.removeKeyNoUnderflow(pos);
		
		// first, see if we have to get keys back from sibling
		if (sibling.curr_num_children > sibling.minKeys())
		{
			// shift our entries around to make way for new one
			if (right_sibling)
			{
				// The sibling can spare one entry. A right sibling gives its first entry, appended
				// at our end; a left sibling gives its last, placed at our front. Either way the
				// Hcode order across the two leaves is kept.
				this.childCodes[this.curr_num_children] = sibling.childCodes[0];
				this.childMBRs[this.curr_num_children] = sibling.childMBRs[0];
				this.children[this.curr_num_children] = sibling.children[0];
				
				System.arraycopy(sibling.childCodes, 1, sibling.childCodes, 0,
						sibling.curr_num_children-1);
				System.arraycopy(sibling.childMBRs, 1, sibling.childMBRs, 0,
						sibling.curr_num_children-1);
				System.arraycopy(sibling.children, 1, sibling.children, 0,
						sibling.curr_num_children-1);
			}
			else
			{
				// Make room at slot 0 first; copying the borrowed entry in before the shift would
				// overwrite our first entry.
				System.arraycopy(this.childCodes, 0,this.childCodes,1,
						this.curr_num_children);
				System.arraycopy(this.childMBRs, 0,this.childMBRs,1,
						this.curr_num_children);
				System.arraycopy(this.children, 0,this.children,1,
						this.curr_num_children);

				this.childCodes[0] = sibling.childCodes[sibling.curr_num_children-1];
				this.childMBRs[0] = sibling.childMBRs[sibling.curr_num_children-1];
				this.children[0] = sibling.children[sibling.curr_num_children-1];
			}

			// Both nodes changed size, so both rebuild their bounds from scratch.
			sibling.curr_num_children--;
			
			sibling.mbr.setToNull();
			sibling.mbr.addIn(sibling.childMBRs, 0, sibling.curr_num_children-1);
			sibling.mbrSummary.clear();
			sibling.mbrSummary.addIn(sibling.childMBRs, 0, sibling.curr_num_children-1);
			sibling.mbi.setToNull();
			sibling.mbi.addIn(sibling.childCodes, 0, sibling.curr_num_children-1);
			
			this.curr_num_children++;
			
			this.mbr.setToNull();
			this.mbr.addIn(this.childMBRs, 0, this.curr_num_children-1);
			
			this.mbrSummary.clear();
			this.mbrSummary.addIn(this.childMBRs, 0, this.curr_num_children-1);

			this.mbi.setToNull();
			this.mbi.addIn(this.childCodes, 0, this.curr_num_children-1);
			
			return false;
		}
		
		// get all the keys from sibling
		if (right_sibling)
		{
			// Merge: the sibling holds at most minKeys entries and this node fewer than that after
			// the removal, so everything fits. With keys_per_node 5 (minKeys 3) that is at most 2
			// + 3 = 5 entries.
			System.arraycopy(sibling.childCodes, 0, this.childCodes, 
					this.curr_num_children, sibling.curr_num_children);
			System.arraycopy(sibling.childMBRs, 0, this.childMBRs, 
					this.curr_num_children, sibling.curr_num_children);
			System.arraycopy(sibling.children, 0, this.children, 
					this.curr_num_children, sibling.curr_num_children);
		}
		else
		{
			// copy us up
			System.arraycopy(this.childCodes, 0, this.childCodes, 
					sibling.curr_num_children, this.curr_num_children);
			System.arraycopy(this.childMBRs, 0, this.childMBRs, 
					sibling.curr_num_children, this.curr_num_children);
			System.arraycopy(this.children, 0, this.children, 
					sibling.curr_num_children, this.curr_num_children);
			// copy sibling entries
			System.arraycopy(sibling.childCodes, 0, this.childCodes, 0, 
					sibling.curr_num_children);
			// Only after our entries have moved up by the sibling's count is it safe to write the
			// sibling's entries into the front slots.
			System.arraycopy(sibling.childMBRs, 0, this.childMBRs, 0, 
					sibling.curr_num_children);
			System.arraycopy(sibling.children, 0, this.children, 0, 
					sibling.curr_num_children);
		}
		
		// update child counts
		this.curr_num_children += sibling.curr_num_children;
		// The emptied sibling keeps its slot objects but has no live entries; returning true makes
		// removeKey report 1.
		sibling.curr_num_children = 0;
		
		// adjust MBRI for sibling
		sibling.mbr.setToNull();
		sibling.mbrSummary.clear();
		sibling.mbi.setToNull();
		
		// adjust MBRI for self
		this.mbr.setToNull();
		this.mbr.addIn(this.childMBRs, 0, this.curr_num_children-1);
		
		this.mbrSummary.clear();
		this.mbrSummary.addIn(this.childMBRs, 0, this.curr_num_children-1);
		
		this.mbi.setToNull();
		this.mbi.addIn(this.childCodes, 0, this.curr_num_children-1);
		
		return true;
	}
	
	/**
	 * Delete the given object (identified by Point key and DBRef data_ref) 
	 * from the tree
	 * 
	 * @param key the point region of the object
	 * @param sibling_ref a reference to the sibling
	 * @param right_sibling whether or not this sibling is to the right or left
	 * @param data_ref a reference to the object to be removed
	 * @return 0 on success, 1 on sibling underflow, 3 if data_ref is not found, 4 if code is not found
	 * @throws SerializationException
	 * @throws MaxActiveObjectsException
	 * @throws TransactionException
	 */
	public int removeKey(Point key, Hcode code, ObjRef sibling_ref, boolean right_sibling, ObjRef data_ref, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		// Return codes: 0 removed, 1 removed and the sibling was merged into this node and left
		// empty, 3 code found but no entry with data_ref, 4 code not present. A null data_ref
		// removes the first entry with the given code.
		int pos=-1;
		int matching_index[];

		// Optimum Condition
		if (this.curr_num_children > this.minKeys())
		{
			// look for data_ref in children
			 matching_index = HilbertCodifierUtils.search(this.childCodes, code, 0, this.curr_num_children-1);
			 // matching_index[0] is the first live slot with this code, or -1. From there the scan
			 // for data_ref runs to the end of the live entries, not only across equal codes.
			 if (matching_index[0] == -1) return 4; // code does not exist

			// look for data_ref in children
			if (data_ref != null)
			{
				for (pos = matching_index[0]; pos < this.curr_num_children; pos++)
				{
					if (this.children[pos].points_to_same(data_ref)) break;
				}
				
				// if data_ref was not in child array
				if (pos == this.curr_num_children)
					return 3;
				
				this.removeKeyNoUnderflow(pos);
			}
			else
			{
				this.removeKeyNoUnderflow(matching_index[0]);
			}
		}
		else // Underflow Condition
		{
			// first, try to get sibling
			HpfQSFHGleafNode sibling = null;
			// At or below minKeys a removal would underflow, so the sibling is opened for writing
			// before searching. Without a sibling the entry is removed anyway and the node may
			// fall below minKeys.
			if (sibling_ref != null) sibling = (HpfQSFHGleafNode) sibling_ref.write(myTrans);

			// look for data_ref in children
			 matching_index = HilbertCodifierUtils.search(this.childCodes, code, 0, this.curr_num_children-1);
			 if (matching_index[0] == -1) return 4; // code does not exist
			
			if (data_ref != null)
			{
				for (pos = matching_index[0]; pos < this.curr_num_children; pos++)
				{
					if (this.children[pos].points_to_same(data_ref)) break;
				}
				
				// if data_ref was not in child array
				if (pos == this.curr_num_children)
					return 3;

				if (sibling != null)
				{
					boolean sibling_underflow = this.redistributeKeys(pos, sibling, right_sibling);
					if (sibling_underflow)
						return 1; // underflow
				}
				else
				{
					this.removeKeyNoUnderflow(pos);
				}
			}
			else
			{
				if (sibling != null)
				{
					boolean sibling_underflow = this.redistributeKeys(matching_index[0], sibling, right_sibling);
					if (sibling_underflow)
						return 1; // underflow
				}
				else // No sibling exists
				{
					this.removeKeyNoUnderflow(matching_index[0]);
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Same logic and return codes as the Point overload; only the key type differs, so keep the
	 * two bodies in step.
	 */
	public int removeKey(MBR key, Hcode code, ObjRef sibling_ref,
			boolean right_sibling, ObjRef data_ref, Transaction myTrans) throws SerializationException,
															   				    MaxActiveObjectsException, TransactionException
	{
		int pos=-1;
		int matching_index[];

		// Optimum Condition
		if (this.curr_num_children > this.minKeys())
		{
			// look for data_ref in children
			 matching_index = HilbertCodifierUtils.search(this.childCodes, code, 0, this.curr_num_children-1);
			 if (matching_index[0] == -1) return 4; // code does not exist

			// look for data_ref in children
			if (data_ref != null)
			{
				for (pos = matching_index[0]; pos < this.curr_num_children; pos++)
				{
					if (this.children[pos].points_to_same(data_ref)) break;
				}
				
				// if data_ref was not in child array
				if (pos == this.curr_num_children)
					return 3;
				
				this.removeKeyNoUnderflow(pos);
			}
			else
			{
				this.removeKeyNoUnderflow(matching_index[0]);
			}
		}
		else // Underflow Condition
		{
			// first, try to get sibling
			HpfQSFHGleafNode sibling = null;
			if (sibling_ref != null) sibling = (HpfQSFHGleafNode) sibling_ref.write(myTrans);

			// look for data_ref in children
			 matching_index = HilbertCodifierUtils.search(this.childCodes, code, 0, this.curr_num_children-1);
			 if (matching_index[0] == -1) return 4; // code does not exist
			
			if (data_ref != null)
			{
				for (pos = matching_index[0]; pos < this.curr_num_children; pos++)
				{
					if (this.children[pos].points_to_same(data_ref)) break;
				}
				
				// if data_ref was not in child array
				if (pos == this.curr_num_children)
					return 3;

				if (sibling != null)
				{
					boolean sibling_underflow = this.redistributeKeys(pos, sibling, right_sibling);
					if (sibling_underflow)
						return 1; // underflow
				}
				else
				{
					this.removeKeyNoUnderflow(pos);
				}
			}
			else
			{
				if (sibling != null)
				{
					boolean sibling_underflow = this.redistributeKeys(matching_index[0], sibling, right_sibling);
					if (sibling_underflow)
						return 1; // underflow
				}
				else // No sibling exists
				{
					this.removeKeyNoUnderflow(matching_index[0]);
				}
			}
		}
		
		return 0;
	}
	//------------------------------- End Delete Operations -------------------------------//
	
	/**
	 * The search routine remains largely same in principle, except maintaining Hilbert Code
	 * @param region
	 * @param matches
	 * @param num_matches
	 * @param num_matches_found
	 * @param myTrans
	 * @return the number of matches stored and whether all children were queried (1) or not (0)
	 */
	public int[] findKeys(MBR region, Serializer matches[], int num_matches,
			int num_matches_found, Transaction myTrans) throws SerializationException, MaxActiveObjectsException, TransactionException
	{
		// results[0] counts matches stored into matches, starting at num_matches, and results[1]
		// counts all matches seen. On return results[1] is replaced by 1 if every live entry was
		// checked and 0 otherwise, so the running count is not returned.
		int results[] = {num_matches, num_matches_found};
		boolean allChildrenFullyQueried = true;
		
		//
		// build the query
		//
		int[] LLCquery_LLC = new int[region.getNumDimensions()];
		int[] LLCquery_URC = new int[region.getNumDimensions()];
		for(int i=0; i < LLCquery_LLC.length; i++)
		{
			// The region is widened by the largest child extent in mbrSummary, and the lower edge
			// is floored at 0. Example: min 10, max 20 and max length 4 give [6, 20] here and [10,
			// 24] for URCquery. A child must overlap both to count.
			int lengthDiff = region.getMin().getCoords()[i] - this.mbrSummary.getMaxLength(i);
			
			if (lengthDiff > 0) 
			{
				LLCquery_LLC[i] = lengthDiff;
			}
			else 
			{
				LLCquery_LLC[i] = 0;
			}
			LLCquery_URC[i] = region.getMax().getCoords()[i];
		}
		Point LLCqueryMin = PointFactory.newPoint(LLCquery_LLC);
		Point LLCqueryMax = PointFactory.newPoint(LLCquery_URC);
		MBR LLCquery = MBRFactory.newMBR(LLCqueryMin, LLCqueryMax);
		
		int[] URCquery_LLC = new int[region.getNumDimensions()];
		int[] URCquery_URC = new int[region.getNumDimensions()];
		for(int j=0; j < URCquery_LLC.length; j++)
		{
			URCquery_LLC[j] = region.getMin().getCoords()[j];
			
			// With non-negative coordinates and lengths, an overflowing sum wraps negative, so it
			// is capped at Integer.MAX_VALUE.
			int lengthSum = region.getMax().getCoords()[j] + this.mbrSummary.getMaxLength(j);
			//make sure that we did not overflow the int
			if (lengthSum < 0)
			{
				lengthSum = Integer.MAX_VALUE;
			}
			
			URCquery_URC[j] = lengthSum;
		}
		Point URCqueryMin = PointFactory.newPoint(URCquery_LLC);
		Point URCqueryMax = PointFactory.newPoint(URCquery_URC);
		MBR URCquery = MBRFactory.newMBR(URCqueryMin, URCqueryMax);
		
		//
		// find matches
		//
		// slot 8 holds the cursor when there is no transaction
		int startPos;
		if (myTrans != null)
		{
			startPos = this.cursorPositions[myTrans.getId()];
		}
		else
		{
			startPos = this.cursorPositions[8];
		}
		
		// see if we're done before we even get started
		if(myTrans == null || startPos == -1)
		{
			// Only a transaction resumes from a saved cursor; without one the scan always starts
			// at 0. A saved -1 means the previous scan finished.
			startPos = 0;
		}
		
		for (int i=startPos; i < this.curr_num_children; i++)
		{
			// remember where we are
			if (myTrans != null)
			{
				// The cursor is saved before the entry is examined; a stored entry moves it one
				// past itself, so a resumed scan does not return that entry again.
				this.cursorPositions[myTrans.getId()] = i;
			}
			else
			{
				this.cursorPositions[8] = i;
			}
			
			// check for matches
			if (LLCquery.Overlaps(this.childMBRs[i]) &&
				URCquery.Overlaps(this.childMBRs[i]))
			{
				// insert object at index
				if(results[0] < matches.length)
				{
					// The current slot of matches is passed to read and replaced by whatever read
					// returns.
					Serializer temp = this.children[i].read(myTrans, matches[results[0]]);
					matches[results[0]] = temp;
					results[0]++;
					if (myTrans != null)
					{
						this.cursorPositions[myTrans.getId()] = i+1;
					}
				}
				results[1]++;
			}
			  
			// break if we've filled up the matches array
			if (results[0] == matches.length)
			{
				// see if we were able to query the children of this node
				if (i < this.curr_num_children-1)
				{
					// Filling the array exactly on the last live entry still counts as a full pass
					// and resets the cursor.
					allChildrenFullyQueried = false;
				}
				// otherwise we can move on to the next node

				break;
			}
		}
		
		// indicate whether or not all children were queried
		if (allChildrenFullyQueried)
		{
			results[1] = 1;
			if (myTrans != null)
			{
				this.cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			}
			else
			{
				this.cursorPositions[8] = NULL_CURSOR_POSITION;
			}
		}
		else
		{
			results[1] = 0;
		}
		
		return results;
	}

	/**
	 * Modified version for storing the object refs in a separate array also
	 * @param region
	 * @param matches
	 * @param matchRefs
	 * @param num_matches
	 * @param num_matches_found
	 * @param myTrans
	 * @return the number of matches stored and whether all children were queried (1) or not (0)
	 * @throws SerializationException
	 * @throws MaxActiveObjectsException
	 * @throws TransactionException
	 */
	public int[] findKeys(MBR region, Serializer[] matches, ObjRef[] matchRefs, 
							int num_matches, int num_matches_found, Transaction myTrans) 
									throws SerializationException, 
										   MaxActiveObjectsException,
										   TransactionException
	{
		// Same query, cursor and return rules as the other findKeys. matchRefs must be at least as
		// long as matches; it receives the node's own ObjRef objects.
		int results[] = {num_matches, num_matches_found};
		boolean allChildrenFullyQueried = true;
		
		//
		// build the query
		//
		int[] LLCquery_LLC = new int[region.getNumDimensions()];
		int[] LLCquery_URC = new int[region.getNumDimensions()];
		for(int i=0; i < LLCquery_LLC.length; i++)
		{
			int lengthDiff = region.getMin().getCoords()[i] - this.mbrSummary.getMaxLength(i);
			
			if (lengthDiff > 0) 
			{
				LLCquery_LLC[i] = lengthDiff;
			}
			else 
			{
				LLCquery_LLC[i] = 0;
			}
			LLCquery_URC[i] = region.getMax().getCoords()[i];
		}
		Point LLCqueryMin = PointFactory.newPoint(LLCquery_LLC);
		Point LLCqueryMax = PointFactory.newPoint(LLCquery_URC);
		MBR LLCquery = MBRFactory.newMBR(LLCqueryMin, LLCqueryMax);
		
		int[] URCquery_LLC = new int[region.getNumDimensions()];
		int[] URCquery_URC = new int[region.getNumDimensions()];
		for(int j=0; j < URCquery_LLC.length; j++)
		{
			URCquery_LLC[j] = region.getMin().getCoords()[j];
			
			int lengthSum = region.getMax().getCoords()[j] + this.mbrSummary.getMaxLength(j);
			//make sure that we did not overflow the int
			if (lengthSum < 0)
			{
				lengthSum = Integer.MAX_VALUE;
			}
			
			URCquery_URC[j] = lengthSum;
		}
		Point URCqueryMin = PointFactory.newPoint(URCquery_LLC);
		Point URCqueryMax = PointFactory.newPoint(URCquery_URC);
		MBR URCquery = MBRFactory.newMBR(URCqueryMin, URCqueryMax);
		
		//
		// find matches
		//
		// slot 8 holds the cursor when there is no transaction
		int startPos;
		if (myTrans != null)
		{
			startPos = this.cursorPositions[myTrans.getId()];
		}
		else
		{
			startPos = this.cursorPositions[8];
		}
		
		// see if we're done before we even get started
		if(myTrans == null || startPos == -1)
		{
			startPos = 0;
		}
		
		for (int i=startPos; i < this.curr_num_children; i++)
		{
			// remember where we are
			if (myTrans != null)
			{
				this.cursorPositions[myTrans.getId()] = i;
			}
			else
			{
				this.cursorPositions[8] = i;
			}
			
			// check for matches
			if (LLCquery.Overlaps(this.childMBRs[i]) &&
				URCquery.Overlaps(this.childMBRs[i]))
			{
				// insert object at index
				if(results[0] < matches.length)
				{
					Serializer temp = this.children[i].read(myTrans, matches[results[0]]);
					matches[results[0]] = temp;
					matchRefs[results[0]] = this.children[i];
					if (myTrans != null)
					{
						this.cursorPositions[myTrans.getId()] = i+1;
					}
					results[0]++;	//num_matches found
				}
				results[1]++;	//num_matches_found
			}
			  
			// break if we've filled up the matches array
			if (results[0] == matches.length)
			{
				// see if we were able to query the children of this node
				if (i < this.curr_num_children-1)
				{
					allChildrenFullyQueried = false;
				}
				// otherwise we can move on to the next node

				break;
			}
		}
		
		// indicate whether or not all children were queried
		if (allChildrenFullyQueried)
		{
			results[1] = 1;
			if (myTrans != null)
			{
				this.cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
			}
			else
			{
				this.cursorPositions[8] = NULL_CURSOR_POSITION;
			}
		}
		else
		{
			results[1] = 0;
		}
		
		return results;
	}

	public int nearestNeighborSearch(NeighborRec[] nearest, int numNeighbors, Point searchPoint, Transaction myTrans)
			throws SerializationException,
									MaxActiveObjectsException,
									TransactionException
	{
		// nearest is kept sorted by NeighborRec ordering over its first numNeighbors slots, and
		// its length is the number of neighbours wanted. Returns the new filled count, never above
		// nearest.length.
		int numNeighborsToFind = nearest.length;
		int neighborsFound = numNeighbors;
		
		for(int j=0; j<this.curr_num_children; j++)
		{
			double dist = this.childMBRs[j].distTo(searchPoint);
			
			// Full list: the new entry goes before the first strictly larger distance and the last
			// record drops off. Example: [1, 3, 5] and distance 2 give [1, 2, 3]; a tie keeps the
			// older record first.
			if(neighborsFound >= numNeighborsToFind){
				for(int i=0; i < numNeighborsToFind; i++)
				{
					if (dist < nearest[i].dist)
					{
						//we make room at this position for the current point 
						// that is closer than previously found neighbors
						System.arraycopy(nearest, i, nearest, i+1, numNeighborsToFind-1-i);

						// A record is read from storage only when it enters the list.
						nearest[i] = new NeighborRec(dist, children[j].read(myTrans));
						break;
					}
				}
			
			}
			else{
				// Still filling: append, then re-sort the filled prefix; Arrays.sort needs
				// NeighborRec to be Comparable.
				nearest[neighborsFound] = new NeighborRec(dist, children[j].read(myTrans));

				neighborsFound++;
				
				// re-sort the nearest array
				Arrays.sort(nearest, 0, neighborsFound);
			}
		}

		return neighborsFound;
	}
	
	public int nearestNeighborSearch(NeighborRec[] nearest, int numNeighbors, Point searchPoint, boolean[] useDims, Transaction myTrans)
			throws SerializationException,
									MaxActiveObjectsException,
									TransactionException
	{
		// Same as the other overload, except distances use only the dimensions flagged in useDims.
		int numNeighborsToFind = nearest.length;
		int neighborsFound = numNeighbors;
		
		for(int j=0; j<this.curr_num_children; j++)
		{
			double dist = this.childMBRs[j].distTo(searchPoint, useDims);
			
			if(neighborsFound >= numNeighborsToFind){
				for(int i=0; i < numNeighborsToFind; i++)
				{
					if (dist < nearest[i].dist)
					{
						//we make room at this position for the current point 
						// that is closer than previously found neighbors
						System.arraycopy(nearest, i, nearest, i+1, numNeighborsToFind-1-i);

						nearest[i] = new NeighborRec(dist, children[j].read(myTrans));
						break;
					}
				}
			
			}
			else{
				nearest[neighborsFound] = new NeighborRec(dist, children[j].read(myTrans));

				neighborsFound++;
				
				// re-sort the nearest array
				Arrays.sort(nearest, 0, neighborsFound);
			}
		}

		return neighborsFound;
	}

	public int minKeys()
	{
		// Minimum live entries for a leaf during deletes: ceil(keys_per_node / 2), e.g. 3 for 5
		// and 2 for 4. verify and treeValid check a non-root against keys_per_node / 2 instead,
		// which is 2 for 5.
		return (int)Math.ceil((double)this.keys_per_node / 2.0);
	}
	
	@Override
	public String toString(String indent_string, boolean descend)
	{
		String result = super.toString(indent_string, descend);
		
		result += indent_string;
		result += "Keys for children:";
		result += "\n";
		for(int i=0; i<this.childMBRs.length; i++)
		{
			result += indent_string + "  ";
			result += this.childMBRs[i].toString();
			if (i >= this.curr_num_children) result += "<-- unused";
			result += "\n";
		}
		
		result += indent_string;
		result += "Codes for children:";
		result += "\n";
		for (int i=0; i<this.childCodes.length; i++)
		{
			result += indent_string + "  ";
			result +=  this.childCodes[i].toString();
			if (i >= this.curr_num_children) result += "<-- unused";
			result += "\n";
		}
		
		result += indent_string;
		result += "Children:";
		result += "\n";
		for (int i=0; i<this.curr_num_children; i++)
		{
			result += indent_string + "  ";
			if (this.children[i] != null)
			{
				result += this.children[i].toString();
				if (i >= this.curr_num_children) result += "<-- unused";
			}
			
			result += "\n";
		}
		
		return result;
	}
	
	public String verify(String indent_string, boolean isRoot)
	{
		// Returns a text report, not a flag, with problems marked inline as ERROR. It rebuilds mbr
		// and mbi from the live entries and checks that codes never decrease.
		String result = indent_string + "[";

		result += "# keys    : " + Integer.toString(this.keys_per_node);
		result += "\n";
		
		result += indent_string;
		result += " # children: " + Integer.toString(this.curr_num_children);
		if (!isRoot)
			if (this.curr_num_children < this.keys_per_node/2)
				result += "<-- ERROR: too few children in this node";
		result += "\n";

		result += indent_string;
		result += " MBR       : " + this.mbr.toString();
		MBR mbrsum = MBRFactory.newMBR(this.mbr.getNumDimensions());
		for (int i=0; i<this.curr_num_children; i++)
			mbrsum.addIn(this.childMBRs[i]);
		if (!(mbrsum.isEqualTo(this.mbr)))
		{
			result += "<-- ERROR: MBR != sum of childMBRs\n";
			result += "    sum == " + mbrsum.toString() + "\n";
		}
		result += "\n";

		result += indent_string;
		result += " MBI       : " + this.mbi.toString();
		MBI mbisum = MBIFactory.newMBI(this.mbi.getNumDimensions());
		for (int i=0; i<this.curr_num_children; i++)
			mbisum.addIn(this.childCodes[i]);
		if (!(mbisum.isEqualTo(this.mbi)))
		{
			result += "<-- ERROR: MBI != sum of childCodes\n";
			result += "    sum == " + mbisum.toString() + "\n";
		}
		result += "\n";
		
		result += indent_string;
		result += "]\n";
		
		result += indent_string;
		result += "Keys for children:\n";
		for(int i=0; i<this.childMBRs.length; i++)
		{
			result += indent_string + "  ";
			if (this.childMBRs[i] != null)
				result += this.childMBRs[i].toString();
			else
				result += "null ";
			if (i >= this.curr_num_children) result += "<-- unused";
			result += "\n";
		}
		
		result += indent_string;
		result += "Codes for children:";
		result += "\n";
		for(int i=0; i<this.childCodes.length; i++)
		{
			result += indent_string + "  ";
			if (this.childCodes[i] != null)
				result += this.childCodes[i].toString();
			else
				result += "null ";
			if (i >= this.curr_num_children) result += "<-- unused";
			// Order is checked only between live neighbours; equal codes are allowed.
			if (i < this.curr_num_children-1 && this.childCodes[i].compareTo(
										this.childCodes[i+1]) > 0) 
				result += "<-- ERROR: INCORRECT SEQUENCE";
			result += "\n";
		}
		
		result += indent_string;
		result += "Children:";
		result += "\n";
		for (int i=0; i<this.children.length; i++)
		{
			result += indent_string + "  ";
			if (this.children[i] != null)
				result += this.children[i].toString();
			else
				result += "null ";
			if (i >= this.curr_num_children) result += "<-- unused";
			result += "\n";
		}
		
		return result;
	}
	
	public boolean treeValid(boolean isRoot) 
	{
		boolean is_valid = true;
		
		// is this node valid?
		if (!isRoot)
			if (this.curr_num_children < this.keys_per_node/2)
				is_valid = false;
		
		// An empty node returns the fill result right away, before the bound and order checks.
		if (this.curr_num_children == 0) 
			return is_valid;
		
		MBR mbrsum = MBRFactory.newMBR(this.mbr.getNumDimensions());
		for (int i=0; i<this.curr_num_children; i++)
			mbrsum.addIn(this.childMBRs[i]);
		if (!(mbrsum.isEqualTo(this.mbr)))
			is_valid = false;
		
		MBI mbisum = MBIFactory.newMBI(this.mbi.getNumDimensions());
		for (int i=0; i<this.curr_num_children; i++)
			mbisum.addIn(this.childCodes[i]);
		if (!(mbisum.isEqualTo(this.mbi)))
			is_valid = false;
		
		for (int i=0; i<this.childCodes.length; i++)
		{
			if (i < this.curr_num_children-1 && this.childCodes[i].compareTo(this.childCodes[i+1]) > 0) 
				is_valid = false;
		}
		
		return is_valid;
	}
	
	// ------------ Serialization Support ------------ // ************************
	
	/**
	 * Convert the object to a byte[] suitable for storage on disk.
	 * The details of this are entirely up to the implementing class.
	 * If the implementation cannot convert subclasses effectively, 
	 * then the implementing class must provide documentation stating 
	 * which classes are supported and how to register those classes 
	 * for serialization.
	 * 
	 * @return a byte[] containing the serialized contents of the object
	 * @throws IOException - if some error occurred during serialization 
	 *  	and an accurate byte[] for this object cannot be generated
	 */
	@Override
	public byte[] toBytes() throws IOException
	{
		
		// Layout, read back by fromBytes in the same order: a 4-byte length and the base node
		// bytes, then for childMBRs, childCodes and children in turn. Each of those three has one
		// 4-byte size taken from slot 0, followed by all keys_per_node entries, unused ones
		// included. Every entry of an array must serialize to that same size. With keys_per_node 4
		// and 16-byte MBRs the MBR section is 4 + 64 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Errors are printed and rethrown, so callers still get the IOException.
		try {
			//write our information to the ByteArrayOutputStream
			byte[] HGnodeBytes = super.toBytes();

			// write the length of the base node bytes, then the bytes themselves
			baos.write(ByteEncoder.intToBytes(HGnodeBytes.length));
			baos.write(HGnodeBytes);
	
			//Write MBRs into the byte array
			for (int i=0; i<this.keys_per_node; i++)
			{
				byte[] theMBR = this.childMBRs[i].toBytes();
				if (i==0)
					baos.write(ByteEncoder.intToBytes(theMBR.length));
				baos.write(theMBR);
			}

			//write Hcodes to byte array
			for (int i=0; i<this.keys_per_node; i++)
			{
				byte[] theHcode = this.childCodes[i].toBytes();
				if (i==0)
					baos.write(ByteEncoder.intToBytes(theHcode.length));
				baos.write(theHcode);
			}

			//write DBRefs to byte array
			for (int i=0; i<this.keys_per_node; i++)
			{
				byte[] theDBref = this.children[i].toBytes();
				if (i==0)
					baos.write(ByteEncoder.intToBytes(theDBref.length));
				baos.write(theDBref);
			}
			
		} catch (IOException e) {e.printStackTrace(); throw e;}

		return baos.toByteArray();
	}
	
	/**
	 * Convert the byte[] to an object.
	 * 
	 * @param bytes - a byte[] containing a serialized object
	 * @throws IOException - if some error occurred during deserialization 
	 *  	and an accurate object cannot be generated
	 * @throws SerializationException - if the serializer is not implemented in 
	 *  	such a way that it can accurately recover the object 
	 *  	from the given byte[] (through subclasses, for instance)
	 */
	@Override
	public void fromBytes(byte[] bytes) throws IOException, SerializationException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

		try {
			byte[] myIntBytes = new byte[4];
			
			bais.read(myIntBytes);
			int HGnodeLength = ByteEncoder.intFromBytes(myIntBytes);
			
			byte[] HGnodeBytes = new byte[HGnodeLength];
			bais.read(HGnodeBytes);
			
			// keys_per_node is used right after this call to size the arrays and the blocks, so
			// the base node must be restored first.
			super.fromBytes(HGnodeBytes);

			this.childMBRs = new MBR[this.keys_per_node];
			this.childCodes = new Hcode[this.keys_per_node];
			this.children = new ObjRef[this.keys_per_node];
			
			// read MBR array into the object
			myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int MBRSize = ByteEncoder.intFromBytes(myIntBytes);

			// The block holds keys_per_node entries of the size just read, and entry i is decoded
			// from it with that size.
			byte[] allMBRs = new byte[MBRSize * this.keys_per_node];
			bais.read(allMBRs);

			for (int i=0; i<this.keys_per_node; i++)
			{
				this.childMBRs[i] = MBRFactory.newMBR();
				this.childMBRs[i].fromBytes(allMBRs, i, MBRSize);
			}
			

			// read Hcode array into the object
			myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int HcodeSize = ByteEncoder.intFromBytes(myIntBytes);

			byte[] allHcodes = new byte[HcodeSize * this.keys_per_node];
			bais.read(allHcodes);

			for (int i=0; i<this.keys_per_node; i++)
			{
				this.childCodes[i] = HcodeFactory.newHcode();
				this.childCodes[i].fromBytes(allHcodes, i, HcodeSize);
			}
			

			// read DBref array into the object
			myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int DBrefSize = ByteEncoder.intFromBytes(myIntBytes);

			byte[] allDBrefs = new byte[DBrefSize * this.keys_per_node];
			bais.read(allDBrefs);

			for (int i=0; i<this.keys_per_node; i++)
			{
				this.children[i] = ObjRefFactory.newObjRef();
				this.children[i].fromBytes(allDBrefs, i, DBrefSize);
			}
			

		} catch (IOException e) {e.printStackTrace(); throw e;}
	}
	
}
