package IxneRen;

import IxneRen.HpfHilbertCodifier.Hcode;
import IxneRen.HpfHilbertCodifier.Point;
import Hpf.ByteEncoder;
import Hpf.Database;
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
 * Represents a leaf node of a Hilbert R-tree.
 */

public class HpfHGleafNode extends HpfHGnode implements Serializer
{
    /**
     * The three arrays are parallel. Their first curr_num_children slots are sorted ascending by
     * code; later slots hold placeholders or stale references.
     */
    protected Point [] childPoints = null;
    protected Hcode [] childCodes  = null;
    protected ObjRef [] children   = null;
  /**
   * Set when HpfMBR updates are deferred; it is serialized with the node.
   */
  boolean mustRebuildMBR = false;

    /**
     * Creates a new empty Hilbert R-tree leaf node (HpfHGleafNode) with 
     * keys_per_node entries.
     * @param keys_per_node the number of children for this node.
     */

    public HpfHGleafNode(HpfHilbertCodifier H,int keys_per_node) throws MaxActiveObjectsException
    {
	super(H,keys_per_node);
	// Counts live leaf instances; finalize decrements it.
	NUM_LEAF_NODES++;
	// Every slot is preallocated because toBytes serializes all keys_per_node slots, used or not.
	childPoints = new Point[keys_per_node];
	childCodes = new Hcode[keys_per_node];
	children = ObjRefFactory.newObjRef(keys_per_node);
	for (int i = 0; i < keys_per_node; i++) {
	    childPoints[i] = new Point(H.getNumDimensions());
	    childCodes[i] = new Hcode(H.getNumDimensions());
	    children[i] = ObjRefFactory.newObjRef();
        }
    }

    public HpfHGleafNode(int num_dimensions,int keys_per_node) throws MaxActiveObjectsException
    {
	super(num_dimensions,keys_per_node);
	NUM_LEAF_NODES++;
	childPoints = new Point[keys_per_node];
	childCodes = new Hcode[keys_per_node];
	children = ObjRefFactory.newObjRef(keys_per_node);
	for (int i = 0; i < keys_per_node; i++) {
	    childPoints[i] = new Point(num_dimensions);
	    childCodes[i] = new Hcode(num_dimensions);
	    children[i] = ObjRefFactory.newObjRef();
        }
    }

    /**
     * Creates a new HpfHGleafNode from an existing one, with an exact
     * copy of its contents.
     * @param ln leaf node to be copied.
     */
    public HpfHGleafNode(HpfHGleafNode ln) throws MaxActiveObjectsException
    {
	super(ln);
	NUM_LEAF_NODES++;
	mustRebuildMBR = ln.mustRebuildMBR;
	childPoints = new Point[ln.keys_per_node];
	childCodes = new Hcode[ln.keys_per_node];
	children = ObjRefFactory.newObjRef(ln.keys_per_node);
	for (int i = 0; i < keys_per_node; i++) {
	    childPoints[i] = new Point(ln.mbr.getNumDimensions());
	    childCodes[i] = new Hcode(ln.mbi.getNumDimensions());
	    children[i] = ObjRefFactory.newObjRef();
	}
	// Points and codes are copied; the ObjRefs are shared with ln.
	for (int i = 0; i < ln.curr_num_children; i++) {
	    childCodes[i] = new Hcode(ln.childCodes[i]);
	    childPoints[i] = new Point(ln.childPoints[i]);
	    children[i] = ln.children[i];        // reference to same object
	}
    }

    /**
     * Constructor for use only by deserialization.
     */
    public HpfHGleafNode()
    {
	// The arrays stay null until fromBytes fills them.
	NUM_LEAF_NODES++;
    }

    /**
     * Override finalize method.
     */
    public void finalize()
    {
	super.finalize();
	NUM_LEAF_NODES--;
    }

    /**
     * Inserts a data record with the appropriate key into this leaf node.
     * Assumes that there is enough room in the leaf node to insert another record.
     * @param key the data object's point.
     * @param code the Hilbert code of the point.
     * @param data_ref a reference to the data object.
     * @param buildMBRs the HpfMBR is updated only if true; otherwise it is
     *        marked for rebuilding.
     * @modifies this
     */

    private void insertKeyNoOverflow(Point key,Hcode code,ObjRef data_ref,boolean buildMBRs,Transaction myTrans)
	throws MaxActiveObjectsException, TransactionException
    {
	int[] searchResults = new int[2];
	searchResults = HpfHilbertCodifier.search(childCodes,code,0,curr_num_children-1);
	// Perform cursor adjustment based on search result
	if (searchResults[1]==curr_num_children-1 && (childCodes[searchResults[1]].compareTo(code)<1)) {
	    // Cursor slots are indexed by transaction id, so ids must be below cursorPositions.length.
	    // Slot 8 is used when no transaction is given.
	    if (myTrans!=null)
		cursorPositions[myTrans.getId()] = searchResults[1]+1;
	    else
		cursorPositions[8] = searchResults[1]+1;
	    childCodes[searchResults[1]+1] = null;
	    childPoints[searchResults[1]+1] = null;
	    children[searchResults[1]+1] = null;
	    childCodes[searchResults[1]+1] = new Hcode(code); 
	    childPoints[searchResults[1]+1] = new Point(key);
	    children[searchResults[1]+1] = ObjRefFactory.newObjRef(data_ref);
	} else {
	    if (myTrans!=null)
		cursorPositions[myTrans.getId()] = searchResults[1];
	    else
		cursorPositions[8] = searchResults[1];
	    System.arraycopy(childCodes,searchResults[1],childCodes,searchResults[1]+1,curr_num_children-searchResults[1]);
	    System.arraycopy(childPoints,searchResults[1],childPoints,searchResults[1]+1,curr_num_children-searchResults[1]);
	    System.arraycopy(children,searchResults[1],children,searchResults[1]+1,curr_num_children-searchResults[1]);
	    childCodes[searchResults[1]] = null;
	    childPoints[searchResults[1]] = null;
	    children[searchResults[1]] = null;
	    // The shift above leaves slots pos and pos+1 holding the same Hcode, Point and ObjRef
	    // objects. Fresh copies are assigned here instead of changing slot pos in place, which
	    // would also change the shifted entry.
	    childCodes[searchResults[1]] = new Hcode(code); 
	    childPoints[searchResults[1]] = new Point(key);
	    children[searchResults[1]] = ObjRefFactory.newObjRef(data_ref);
	}

	curr_num_children++;

	// Only the HpfMBR can be deferred; the HpfMBI is always updated.
	if (buildMBRs)
	    mbr.addIn(key);
	else
	    mustRebuildMBR = true;

	mbi.addIn(code);
    }

    /**
     * Inserts a data record with the appropriate key into this leaf node.
     * If the leaf must be split, returns the new node holding the upper half of the keys.
     */

    public HpfHGleafNode insertKey(Point key,Hcode code,ObjRef sibling_ref,ObjRef data_ref,boolean buildMBRs,Database myDb,Transaction myTrans)
	throws SerializationException, MaxActiveObjectsException, TransactionException
    {
	if (sibling_ref != null) {
	    sibling_ref.write(myTrans);
	}

	// An empty node bypasses the search, whose range would be 0..-1.
	if (curr_num_children==0) { // case where leaf node is empty, so insert into first entry
	    if (buildMBRs)
		mbr.setTo(key);
	    else
		mustRebuildMBR = true;
	    mbi.setTo(code);
	    childPoints[0] = new Point(key);
	    childCodes[0] = new Hcode(code);
	    children[0] = ObjRefFactory.newObjRef(data_ref);
	    curr_num_children++;
	    return null;
	}

	if (curr_num_children<keys_per_node) { // not full, no need to split
	    insertKeyNoOverflow(key,code,data_ref,buildMBRs,myTrans);
	    return null;                
	}

        // split leaf node since we're out of room
	int one_half_of_keys = (int) keys_per_node/2;
	int num_keys_to_migrate = keys_per_node - one_half_of_keys;

	HpfHGleafNode new_node = new HpfHGleafNode(mbr.getNumDimensions(),keys_per_node);
	// move one half of the keys to the new node;
	System.arraycopy(childCodes,one_half_of_keys,new_node.childCodes,0,num_keys_to_migrate);			
	System.arraycopy(childPoints,one_half_of_keys,new_node.childPoints,0,num_keys_to_migrate);			
	System.arraycopy(children,one_half_of_keys,new_node.children,0,num_keys_to_migrate);			

	new_node.curr_num_children = num_keys_to_migrate;

	if (buildMBRs) {
	    new_node.mbr.setToNull();
	    new_node.mbr.addIn(new_node.childPoints,0,new_node.curr_num_children-1);
	} else 
	    new_node.mustRebuildMBR = true;

	// Setting the interval from the first and last codes relies on the codes being sorted
	// ascending.
	new_node.mbi.setTo(new_node.childCodes[0],new_node.childCodes[new_node.curr_num_children-1]);

	// fix up the this node
	curr_num_children = curr_num_children-num_keys_to_migrate;
	if (buildMBRs) {  // recompute mbr
	    mbr.setToNull();
	    mbr.addIn(childPoints,0,curr_num_children-1);
	} else
	    mustRebuildMBR = true;

	mbi.setTo(childCodes[0],childCodes[curr_num_children-1]);

	// Now insert in the proper leaf
	if (new_node.childCodes[0].compareTo(code)>=0) {
	    insertKeyNoOverflow(key,code,data_ref,buildMBRs,myTrans);			
	} else {
	    new_node.insertKeyNoOverflow(key,code,data_ref,buildMBRs,myTrans);			
	}
	
	return new_node;
    }

    /**
     * This does work only when an earlier insert deferred the HpfMBR update.
     */
    public void buildMBR(Transaction myTrans)
    {
      if (!mustRebuildMBR)
        return;
        
      mbr.setToNull();
      mbr.addIn(childPoints,0,curr_num_children-1);
        
      mustRebuildMBR = false;

    }
    
    /**
     * Removes a key from this node at position pos.
     * Assumes that no underflow occurs.
     * @param pos the position of the key
     * @modifies this 
     */

    private void removeKeyNoUnderflow(int pos,Transaction myTrans)
    {
	if (myTrans!=null)
	    cursorPositions[myTrans.getId()] = pos;
	else
	    cursorPositions[8] = pos;

        // Example: curr_num_children = 5 and pos = 1 moves entries 2..4 to 1..3; the old slot 4
        // keeps a duplicate reference.
        System.arraycopy(childCodes,pos+1,childCodes,pos,curr_num_children-pos-1);
        System.arraycopy(childPoints,pos+1,childPoints,pos,curr_num_children-pos-1);
        System.arraycopy(children,pos+1,children,pos,curr_num_children-pos-1);

	curr_num_children--;

	// fix up this node
	mbr.setToNull();
	// Both bounds are rebuilt from scratch because the removed entry may have defined one of them.
	mbr.addIn(childPoints,0,curr_num_children-1);

	mbi.setToNull();
	mbi.addIn(childCodes,0,curr_num_children-1);
    }

    /**
     * Removes a record at entry position 'pos' and 
     * redistributes its keys between this node and its sibling.  
     * @param pos the entry number of the record to be removed.
     * @param sibling corresponding HpfHGleafnode sibling
     * @param right_sibling true if sibling is greater than this node
     * @modifies sibling and this
     * @return false if keys were redistributed, true if the sibling was merged into this node.
     */

    private boolean redistributeKeys(int pos,HpfHGleafNode sibling,boolean right_sibling,Transaction myTrans)
    {
	// remove key at position pos
	removeKeyNoUnderflow(pos,myTrans);

	// One entry is borrowed only when the sibling still has at least minKeys() afterwards. From a
	// right sibling its first entry is appended here; from a left sibling its last entry becomes
	// this node's first. This keeps codes ascending across both nodes.
	if (sibling.curr_num_children>sibling.minKeys()) { // redistribute
	    if (right_sibling) {
		System.arraycopy(sibling.childCodes,0,childCodes,curr_num_children,1);
		System.arraycopy(sibling.childPoints,0,childPoints,curr_num_children,1);
		System.arraycopy(sibling.children,0,children,curr_num_children,1);
		System.arraycopy(sibling.childCodes,1,sibling.childCodes,0,sibling.curr_num_children-1);
		System.arraycopy(sibling.childPoints,1,sibling.childPoints,0,sibling.curr_num_children-1);
		System.arraycopy(sibling.children,1,sibling.children,0,sibling.curr_num_children-1);
		
	    } else {
		// System.arraycopy copies overlapping ranges as if through a temporary array, so shifting
		// this node right by one within the same array works.
		System.arraycopy(childCodes,0,childCodes,1,curr_num_children);
		System.arraycopy(childPoints,0,childPoints,1,curr_num_children);
		System.arraycopy(children,0,children,1,curr_num_children);
		System.arraycopy(sibling.childCodes,sibling.curr_num_children-1,childCodes,0,1);
		System.arraycopy(sibling.childPoints,sibling.curr_num_children-1,childPoints,0,1);
		System.arraycopy(sibling.children,sibling.curr_num_children-1,children,0,1);
	    }

            sibling.curr_num_children = sibling.curr_num_children-1;

	    // fix up the sibling's HpfMBR and HpfMBI
	    sibling.mbr.setToNull();
            sibling.mbr.addIn(sibling.childPoints,0,sibling.curr_num_children-1);
	    sibling.mbi.setToNull();
            sibling.mbi.addIn(sibling.childCodes,0,sibling.curr_num_children-1);
            
            // fix up this node's HpfMBR and HpfMBI
            curr_num_children++;
            mbr.setToNull();
            mbr.addIn(childPoints,0,curr_num_children-1);
	    mbi.setToNull();
            mbi.addIn(childCodes,0,curr_num_children-1);
            
            return false;
        } else { // merge the two nodes
	    // Merging cannot overflow. removeKey only calls this with at most minKeys() entries, so
	    // after the removal this node has at most minKeys()-1 and the sibling at most minKeys().
	    // For keys_per_node = 5 that is 2 + 3 = 5; for 4 it is 1 + 2 = 3.
	    if (right_sibling) {
		System.arraycopy(sibling.childCodes,0,childCodes,curr_num_children,sibling.curr_num_children);
		System.arraycopy(sibling.childPoints,0,childPoints,curr_num_children,sibling.curr_num_children);
		System.arraycopy(sibling.children,0,children,curr_num_children,sibling.curr_num_children);
	    } else {
		System.arraycopy(childCodes,0,childCodes,sibling.curr_num_children,curr_num_children);
		System.arraycopy(childPoints,0,childPoints,sibling.curr_num_children,curr_num_children);
		System.arraycopy(children,0,children,sibling.curr_num_children,curr_num_children);
		System.arraycopy(sibling.childCodes,0,childCodes,0,sibling.curr_num_children);
		System.arraycopy(sibling.childPoints,0,childPoints,0,sibling.curr_num_children);
		System.arraycopy(sibling.children,0,children,0,sibling.curr_num_children);		
	    }

	    curr_num_children += sibling.curr_num_children;
	    // When true is returned, the sibling has no entries and its HpfMBR and HpfMBI are set to
	    // null.
	    sibling.curr_num_children = 0;

            // fix up the sibling's HpfMBR and HpfMBI
	    sibling.mbr.setToNull();
	    sibling.mbi.setToNull();

	    // fix up this node's HpfMBR and HpfMBI
	    mbr.setToNull();
	    mbr.addIn(childPoints,0,curr_num_children-1);
	    mbi.setToNull();
	    mbi.addIn(childCodes,0,curr_num_children-1);
            
            return true;
        }
    }

    /**	
     * Removes a data record from the leaf node, if it exists.
     * If the leaf node would underflow and a sibling is given, redistributes
     * keys with the sibling or merges the sibling into this node.
     * @param key the point of the record.
     * @param code the Hilbert code of the record.
     * @param data_ref a reference to the data record, or null to remove the first matching key.
     * @return 0 if no underflow, 1 if the sibling was merged into this node,
     *         3 if the record was not found, 4 if the key was not found.
     */

    public int removeKey(Point key,Hcode code,ObjRef sibling_ref,boolean right_sibling,ObjRef data_ref,Transaction myTrans)
	throws SerializationException, MaxActiveObjectsException, TransactionException
    {
	// With more than minKeys() entries one removal cannot underflow, so the sibling is not read.
	if (curr_num_children>minKeys()) {
	    // The first element is the index of the first entry with an equal code, or -1 when there
	    // is none.
	    int[] matching_index = HpfHilbertCodifier.search(childCodes,code,0,curr_num_children-1);
	    if (matching_index[0] == -1) {  // no matching data records
		if (myTrans!=null)
		    cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
		else
		    cursorPositions[8] = NULL_CURSOR_POSITION;
		return 4; // no matching entry found
	    }

	    if (data_ref != null) { // a specific record is given by a DBref
		// get specific leaf node entry with the key
		int pos = matching_index[0];
		// The scan starts at the first equal code and compares references with points_to_same.
		// Running off the end returns 3.
		while (pos<curr_num_children && !(children[pos].points_to_same(data_ref)))
		    pos++;
		if (pos==curr_num_children)
		    return 3;
		removeKeyNoUnderflow(pos,myTrans);
		return 0;
	    } else {
		removeKeyNoUnderflow(matching_index[0],myTrans); // no underflow will occur
		return 0;
	    }		
	}

	HpfHGleafNode sibling = null;
	// The cast requires the sibling to be a leaf node.
	if (sibling_ref != null) sibling = (HpfHGleafNode) sibling_ref.write(myTrans);

	int[] matching_index = HpfHilbertCodifier.search(childCodes,code,0,curr_num_children-1);
	if (matching_index[0] == -1) {  // no matching data records
	    return 4; // no matching entry found
	}
	
	if (data_ref != null) { // a specific record is given by a DBref
	    // get specific leaf node entry with the key

	    int pos = matching_index[0];
	    while (pos<curr_num_children && !(children[pos].points_to_same(data_ref)))
		pos++;
	    if (pos==curr_num_children)
		return 3;

	    if (sibling != null) {
		boolean sibling_underflow = redistributeKeys(pos,sibling,right_sibling,myTrans);
		if (sibling_underflow)
		    return 1;
		return 0;
	    }
	    // Without a sibling the entry is removed even if the node falls below minKeys().
	    removeKeyNoUnderflow(pos,myTrans);
	    return 0;
	} else {
	    if (sibling != null) {
		boolean sibling_underflow = redistributeKeys(matching_index[0],sibling,right_sibling,myTrans);
		if (sibling_underflow)
		    return 1;
		return 0;
	    }
	    removeKeyNoUnderflow(matching_index[0],myTrans);
	    return 0;
        }
    }
    
    public Serializer findKey(HpfHilbertCodifier codifier,Point key,boolean findLast,Transaction myTrans)
	throws SerializationException, MaxActiveObjectsException, TransactionException
    {
        // Lookup is by Hilbert code only; entries with equal codes are not told apart by point.
        // findLast selects the last such entry instead of the first.
        Hcode hilbert_code = codifier.encode(key);
	int[] matching_index;
	
	if (findLast)
  	    matching_index = HpfHilbertCodifier.searchForLast(childCodes,hilbert_code,0,curr_num_children-1);
	else
	    matching_index = HpfHilbertCodifier.search(childCodes,hilbert_code,0,curr_num_children-1);
        if (matching_index[0] != -1) {
	    if (myTrans!=null)
		cursorPositions[myTrans.getId()] = matching_index[0];
	    else
		cursorPositions[8] = matching_index[0];
	    return children[matching_index[0]].read(myTrans);
	}
	
	if (myTrans!=null)
	    cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
	else
	    cursorPositions[8] = NULL_CURSOR_POSITION;

	return null;
    }
    
    /** 
     * Returns all keys that are contained within HpfMBR region,
     * along with their respective data records.
     * @param region the HpfMBR to search for
     * @param matches the Serializer object array to return al matching keys and data records
     *        in
     * @param num_matches the number of matches already returned.
     * @return a two integer array: the first position holds the number of records 
     *         returned and the second position holds an indication of whether
     *        this node had more matching records than could be returned in matches.
     *        A 1 indicates no more records remain and a 0 indicates otherwise.
     */
    public int[] findKeys(HpfMBR region,Serializer [] matches,int num_matches,
			  Transaction myTrans)
	throws SerializationException, MaxActiveObjectsException, TransactionException
    {
	int[] result = new int[2];
	result[0] = num_matches;
	int startPos = -1;
       
	// First determine where we left off last time, if at all
	if (myTrans!=null)
	    startPos = cursorPositions[myTrans.getId()]+1;
	else
	    startPos = cursorPositions[8] + 1;
	
	// Without a transaction the scan always restarts at 0, so the shared slot 8 cursor never
	// resumes a scan.
	if (myTrans==null || startPos==-1) {
	    startPos = 0;
	}

	for (int i=startPos;i<curr_num_children && result[0]<matches.length; i++) {
	    if (myTrans!=null)
		cursorPositions[myTrans.getId()] = i;
	    else
		cursorPositions[8] = i;
	    if (region.contains(childPoints[i])) {
		matches[result[0]] = children[i].read(myTrans,matches[result[0]]);
		result[0]++;
	    }
	}
        
	// Only when the last examined index is the last live entry is result[1] set to 1 and the
	// cursor reset to -1. If matches filled up first, the cursor is kept so the next call resumes
	// after it. If matches is already full on entry, nothing is examined.
	if (myTrans!=null && cursorPositions[myTrans.getId()]==curr_num_children-1) {
	    result[1] = 1;
	    cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
	} else if (myTrans==null && cursorPositions[8]==curr_num_children-1) {
	    result[1] = 1;
	    cursorPositions[8] = NULL_CURSOR_POSITION;
	}

	return result;
    }

    /** 
     * Returns all keys that are contained within HpfMBR region,
     * along with their respective data records and references to them.
     * @param region the HpfMBR to search for
     * @param matches the Serializer object array to return al matching keys and data records
     *        in
     * @param matchRefs the array to return the references of the matching records in
     * @param num_matches the number of matches already returned.
     * @return a two integer array: the first position holds the number of records 
     *         returned and the second position holds an indication of whether
     *        this node had more matching records than could be returned in matches.
     *        A 1 indicates no more records remain and a 0 indicates otherwise.
     */
    public int[] findKeys(HpfMBR region,Serializer [] matches,ObjRef [] matchRefs,int num_matches,
			  Transaction myTrans)
	throws SerializationException, MaxActiveObjectsException, TransactionException
    {
	int[] result = new int[2];
	result[0] = num_matches;
	int startPos = -1;
       
	// First determine where we left off last time, if at all
	if (myTrans!=null)
	    startPos = cursorPositions[myTrans.getId()]+1;
	else
	    startPos = cursorPositions[8] + 1;
	
	if (myTrans==null || startPos==-1) {
	    startPos = 0;
	}

	for (int i=startPos;i<curr_num_children && result[0]<matches.length; i++) {
	    if (myTrans!=null)
		cursorPositions[myTrans.getId()] = i;
	    else
		cursorPositions[8] = i;
	    if (region.contains(childPoints[i])) {
		matches[result[0]] = children[i].read(myTrans,matches[result[0]]);
		matchRefs[result[0]] = children[i];
		result[0]++;
	    }
	}
        
	if (myTrans!=null && cursorPositions[myTrans.getId()]==curr_num_children-1) {
	    result[1] = 1;
	    cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
	} else if (myTrans==null && cursorPositions[8]==curr_num_children-1) {
	    result[1] = 1;
	    cursorPositions[8] = NULL_CURSOR_POSITION;
	}

	return result;
    }

    /** 
     * Returns all Point objects within the code interval that are contained
     * within HpfMBR region, along with their respective data records.
     * @param interval the HpfMBI bounding the Hilbert codes to scan
     * @param region the HpfMBR to search for
     * @param matches the object array to return all matching keys and data records
     *        in
     * @param num_matches the number of matches already returned.
     * @return a two integer array: the first position holds the number of records 
     *         returned and the second position holds an indication of whether
     *        this node had more matching records than could be returned in matches.
     *        A 1 indicates no more records remain and a 0 indicates otherwise.
     */

    public int[] findKeys(HpfMBI interval,HpfMBR region,Serializer [] matches,int num_matches,Transaction myTrans)
	throws SerializationException, MaxActiveObjectsException, TransactionException
    {
	int[] result = new int[2];
	result[0] = num_matches;
	int startPos = -1;
       
	// First determine where we left off last time, if at all
	if (myTrans!=null)
	    startPos = cursorPositions[myTrans.getId()]+1;
	else
	    startPos = cursorPositions[8] + 1;
	
	if (myTrans==null || startPos==0) {
	    startPos = 0;
	    // A fresh scan starts at the slot search gives for the interval's minimum code. A resumed
	    // scan starts at cursor+1 regardless of the interval.
	    int[] codePos = HpfHilbertCodifier.search(childCodes,(Hcode) interval.getMin(),0,curr_num_children-1);
	    startPos = codePos[1];
	}
	int[] codePos = HpfHilbertCodifier.search(childCodes,(Hcode) interval.getMax(),0,curr_num_children-1);
	// endPos is inclusive and is recomputed on every call, including resumed ones.
	int endPos = codePos[1];

	for (int i=startPos;i<=endPos && result[0]<matches.length; i++) {
	    if (myTrans!=null)
		cursorPositions[myTrans.getId()] = i;
	    else
		cursorPositions[8] = i;
	    if (region.contains(childPoints[i])) {
		matches[result[0]] = children[i].read(myTrans,matches[result[0]]);
		result[0]++;
	    }
	}
        
	if (myTrans!=null && cursorPositions[myTrans.getId()]==endPos) {
	    result[1] = 1;
	    cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
	} else if (myTrans==null && cursorPositions[8]==endPos) {
	    result[1] = 1;
	    cursorPositions[8] = NULL_CURSOR_POSITION;
	}

	return result;
    }

	/**
	 * Searches for the nearest neighbors to searchPoint in this HpfHGleafNode.  The algorithm used simply iterates over all keys
	 * (Point objects) in the node keeping the nearest neighbors along the way.  The array nearest
	 * must be initialized with length equal to the number of neighbors for which you are searching.
	 *
	 * @return an int indicating the number of valid entries in nearest (see NeighborRec class).
	 */
	public int nearestNeighborSearch(HpfHGdirNode.NeighborRec [] nearest, int numNeighbors,Point searchPoint,
					 Transaction myTrans)
	{
		// neighborsFound starts at numNeighbors, so results gathered from earlier nodes carry
		// over. The first numNeighbors entries of nearest must be valid on entry.
		int numNeighborsToFind = nearest.length;
		int neighborsFound = numNeighbors;
		double this_dist;

    for (int j=0; j<curr_num_children; j++)
    {
			if (myTrans!=null)
			    cursorPositions[myTrans.getId()] = j;
			else
			    cursorPositions[8] = j;
			this_dist = searchPoint.distTo(childPoints[j]);

			if (neighborsFound<numNeighborsToFind)
			{
				nearest[neighborsFound] = new HpfHGdirNode.NeighborRec(this_dist,children[j],j);
				neighborsFound++;
				if (neighborsFound==numNeighborsToFind)
				{						
					// Arrays.sort on objects needs NeighborRec to be Comparable. From here on
					// nearest is ascending by distance, which the replacement step relies on. An
					// array that arrives already full must already be sorted.
					Arrays.sort(nearest,0,neighborsFound);
				}
			} else
			{
				// The candidate first replaces the current worst, then is moved into sorted
				// position, and the last element drops off. Example with distances [1,3,5] and a
				// new 2: the last slot becomes 2, giving [1,3,2]; at i=1 (2<3) the shift gives
				// [1,3,3] and the insert gives [1,2,3]. With a new 4 the loop finds no slot and
				// [1,3,4] stays.
				if (this_dist < nearest[numNeighborsToFind-1].dist) // the last one
				{
					nearest[numNeighborsToFind-1] = new HpfHGdirNode.NeighborRec(this_dist,children[j],j);
					int i=0;
					while (i<numNeighborsToFind) {
						if (this_dist < nearest[i].dist)
						{ // it goes here
							System.arraycopy(nearest,i,nearest,i+1,numNeighborsToFind-1-i);
							nearest[i] = new HpfHGdirNode.NeighborRec(this_dist,children[j],j);
							break;
						}
						i++;
					}
				}
			}
		}
		return neighborsFound;
	}

	/**
	 * Searches for the nearest neighbors to searchPoint in this HpfHGleafNode.  The algorithm used simply iterates over all keys
	 * (Point objects) in the node keeping the nearest neighbors along the way.  The array nearest
	 * must be initialized with length equal to the number of neighbors for which you are searching.
	 *
	 * @return an int indicating the number of valid entries in nearest (see NeighborRec class).
	 */
	public int nearestNeighborSearch(HpfHGdirNode.NeighborRec [] nearest, int numNeighbors,Point searchPoint, boolean [] useDims,
					 Transaction myTrans)
	{
		int numNeighborsToFind = nearest.length;
		int neighborsFound = numNeighbors;
		double this_dist;

    for (int j=0; j<curr_num_children; j++)
    {
			if (myTrans!=null)
			    cursorPositions[myTrans.getId()] = j;
			else
			    cursorPositions[8] = j;
			this_dist = searchPoint.distTo(childPoints[j],useDims);

			if (neighborsFound<numNeighborsToFind)
			{
				nearest[neighborsFound] = new HpfHGdirNode.NeighborRec(this_dist,children[j],j);
				neighborsFound++;
				if (neighborsFound==numNeighborsToFind)
				{						
					Arrays.sort(nearest,0,neighborsFound);
				}
			} else
			{
					// Unlike the overload above, there is no check against the worst entry first.
					// The loop alone inserts the candidate before the first larger distance and
					// drops the last entry; a distance not smaller than any stored one leaves
					// nearest unchanged. Equal distances keep earlier entries ahead.
					int i=0;
					while (i<numNeighborsToFind) {
						if (this_dist < nearest[i].dist)
						{ // it goes here
							System.arraycopy(nearest,i,nearest,i+1,numNeighborsToFind-1-i);
							nearest[i] = new HpfHGdirNode.NeighborRec(this_dist,children[j],j);
							break;
						}
						i++;
					}
			}
		}
		return neighborsFound;
	}

    /**
     * Returns the minimum number of keys that a node can have.
     */
    public int minKeys()
    {
	// Examples: keys_per_node = 5 gives 3, 4 gives 2. verify and treeValid check underflow against
	// keys_per_node/2 rounded down, which is one less than this for odd keys_per_node.
	return (int) Math.ceil(keys_per_node/2.0);
    }

    /**
     * Returns a String representation of the leaf node.
     */
    public String toString(String indent_string,boolean descend)
	throws SerializationException
    {
	String result = super.toString(indent_string,descend);
	result = result + indent_string;
	result = result + "Keys for children:";
	result = result + "\n";
	
	for (int i=0;i<childPoints.length;i++) {
	    result = result + indent_string + "  ";
	    result = result + childPoints[i].toString();
	    if (i>=curr_num_children)
		result = result + "<-- unused";
	    result = result + "\n";
	}
	
	result = result + indent_string;
	result = result + "Codes for children:";
	result = result + "\n";
	
	for (int i=0;i<childCodes.length;i++) {
	    result = result + indent_string + "  ";
	    result = result + childCodes[i].toString();
	    if (i>=curr_num_children)
		result = result + "<-- unused";
	    result = result + "\n";
	}
	
	result = result + indent_string;
	result = result + "Children:";
	result = result + "\n";
	
	for (int i=0;i<curr_num_children;i++) {
	    result = result + indent_string + "  ";
	    if (children[i]!=null) {
		result = result + children[i].toString();
		if (i>=curr_num_children)
		    result = result + "<-- unused";
	    }
	    result = result + "\n";
	}
	
	return result;
    }

    /**
     * Verifies this leaf node and returns a String representation of it
     * in a user-readable format.
     */

    public String verify(String indent_string,boolean isRoot)
    {
	String result = indent_string + "[";
	result = result + "# keys    : ";
	result = result + Integer.toString(keys_per_node);
	result = result + "\n";
	result = result + indent_string;
	result = result + " # children: ";
	result = result + Integer.toString(curr_num_children);
	if (!isRoot && curr_num_children<(int) (keys_per_node/2))
	    result = result + "<-- ERROR: too few children in this node";
	result = result + "\n";
	result = result + indent_string;
	result = result + " HpfMBR       : ";
	result = result + mbr.toString();

	// verify HpfMBR
	HpfMBR mbrsum = new HpfMBR(mbr.getNumDimensions());
        
	for (int i=0;i<curr_num_children;i++)
	    mbrsum.addIn(childPoints[i]);
        
	if (!mbrsum.isEqualTo(mbr)) {
	    result = result + "<-- ERROR: HpfMBR != sum of childPoints\n";
	    result = result + "    sum == " + mbrsum.toString() + "\n";
	}

	result = result + "\n";
	result = result + indent_string;
	result = result + " HpfMBI       : ";
	result = result + mbi.toString();

	// verify HpfMBI
	HpfMBI mbisum = new HpfMBI(mbi.getNumDimensions());
        
	for (int i=0;i<curr_num_children;i++)
	    mbisum.addIn(childCodes[i]);
        
	if (!mbisum.isEqualTo(mbi)) {
	    result = result + "<-- ERROR: HpfMBI != sum of childCodes\n";
	    result = result + "    sum == " + mbisum.toString() + "\n";
	}

	result = result + "\n";
	result = result + indent_string + "]\n";
	result = result + indent_string + "Keys for children:\n";
	
	for (int i=0;i<childPoints.length;i++) {
	    result = result + indent_string + "  ";
	    if (childPoints[i] != null)
		result = result + childPoints[i].toString();
	    else
		result = result + "null ";
	    if (i>=curr_num_children)
		result = result + "<-- unused";
	    result = result + "\n";
	}
	
	result = result + indent_string;
	result = result + "Codes for children:";
	result = result + "\n";
	
	for (int i=0;i<childCodes.length;i++) {
	    result = result + indent_string + "  ";
	    if (childCodes[i] != null)
		result = result + childCodes[i].toString();
	    else
		result = result + "null ";
	    if (i>=curr_num_children)
		result = result + "<-- unused";
	    if (i<curr_num_children-1 && childCodes[i].compareTo(childCodes[i+1])>0)
		result = result + "<-- ERROR: INCORRECT SEQUENCE";
	    result = result + "\n";
	}
	
	result = result + indent_string;
	result = result + "Children:";
	result = result + "\n";
	
	for (int i=0;i<children.length;i++) {
	    result = result + indent_string + "  ";
	    if (children[i] != null)
		result = result + children[i].toString();
	    else
		result = result + "null ";
	    if (i>=curr_num_children)
		result = result + "<-- unused";
	    result = result + "\n";
	}
	
	return result;
    }

    /**
     * Verifies that this leaf node is not underflowing, that its HpfMBR and
     * HpfMBI match its children and that its codes are sorted.
     * Returns true if so, false otherwise.
     */
    public boolean treeValid(boolean isRoot)
    {
	// An empty node returns true before the other checks, even when it is not the root. If MBR
	// updates were deferred, buildMBR must run first or the HpfMBR comparison fails.
	boolean is_valid = true;

	// verify that this node is not underflowing
	if (!isRoot && curr_num_children<(int) (keys_per_node/2))
	    is_valid = false;

	// an empty node is considered valid
	if (curr_num_children==0)
	    return true;

	// verify HpfMBR

	HpfMBR mbrsum = new HpfMBR(mbr.getNumDimensions());
        
	for (int i=0;i<curr_num_children;i++)
	    mbrsum.addIn(childPoints[i]);
        
	if (!mbrsum.isEqualTo(mbr)) {
	    is_valid = false;
	}

	HpfMBI mbisum = new HpfMBI(mbi.getNumDimensions());
        
	for (int i=0;i<curr_num_children;i++)
	    mbisum.addIn(childCodes[i]);
        
	if (!mbisum.isEqualTo(mbi)) {
	    is_valid = false;
	}

	for (int i=0;i<childCodes.length;i++) {
	    if (i<curr_num_children-1 && childCodes[i].compareTo(childCodes[i+1])>0)
		is_valid = false;
	}

	return is_valid;
    }

    /**
     * Returns this leaf node, in the form of a byte array.
     * @return byte[]
     */
    public byte [] toBytes() throws IOException
    {	
        // Layout: base length and bytes, then points, codes and refs. Each group has one size int
        // followed by keys_per_node elements, and the rebuild flag comes last.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	try {
	    byte [] HGnodeBytes = super.toBytes();
	    baos.write(ByteEncoder.intToBytes(HGnodeBytes.length));
	    baos.write(HGnodeBytes);

	    for (int i = 0; i < keys_per_node; i++)
	    {
        byte[] thePoint = childPoints[i].toBytes();
        // The size is written once, so every element of a group must serialize to the same length.
        if (i == 0)  baos.write(ByteEncoder.intToBytes(thePoint.length));
        baos.write(thePoint);
	    }
	    
	    for (int i = 0; i < keys_per_node; i++)
	    {
        byte[] theHcode = childCodes[i].toBytes();
        if (i == 0)  baos.write(ByteEncoder.intToBytes(theHcode.length));
        baos.write(theHcode);
	    }
	    
	    for (int i = 0; i < keys_per_node; i++)
	    {
        byte[] theDBref = children[i].toBytes();
        if (i == 0)  baos.write(ByteEncoder.intToBytes(theDBref.length));
        baos.write(theDBref);
	    }
	    
	    byte [] myBooleanBytes = ByteEncoder.booleanToBytes(mustRebuildMBR);
	    baos.write(myBooleanBytes);
	} catch (IOException e) {
	    e.printStackTrace();
	    throw e;
	}
	return baos.toByteArray();
    }

    /**
     * Sets the bytes of this instance to the bytes of the given byte [].
     * That is, the structure of this node is transformed from the given array of bytes.
     * @param bytes the array of bytes to set this instance to.
     * @modifies this
     */
    public void fromBytes(byte [] bytes) throws IOException, SerializationException
    {	
	ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    	try {
	    byte [] myIntBytes = new byte[4];
	    bais.read(myIntBytes);
	    int HGnodeLength = ByteEncoder.intFromBytes(myIntBytes);
	    byte [] HGnodeBytes = new byte[HGnodeLength];
	    bais.read(HGnodeBytes);
	    // This must come first: the arrays below are sized by keys_per_node, which the no-argument
	    // constructor does not set.
	    super.fromBytes(HGnodeBytes);

	    childPoints = new Point[keys_per_node];
	    childCodes = new Hcode[keys_per_node];
	    children = ObjRefFactory.newObjRef(keys_per_node);

	    byte [] PointSizeBytes = new byte[4];
	    bais.read(PointSizeBytes);
	    int PointSize = ByteEncoder.intFromBytes(PointSizeBytes);
	    // Each group buffer is keys_per_node equal pieces of the first element's length.
	    byte [] allPoints = new byte[PointSize * keys_per_node];
	    bais.read(allPoints);
	    for (int i = 0; i < keys_per_node; i++)
	    {
		childPoints[i] = new Point();
		childPoints[i].fromBytes(allPoints,i,PointSize);
	    }
	    
	    byte [] HcodeSizeBytes = new byte[4];
	    bais.read(HcodeSizeBytes);
	    int HcodeSize = ByteEncoder.intFromBytes(HcodeSizeBytes);
	    byte [] allHcodes = new byte[HcodeSize * keys_per_node];
	    bais.read(allHcodes);
	    for (int i = 0; i < keys_per_node; i++)
	    {
		childCodes[i] = new Hcode();
		childCodes[i].fromBytes(allHcodes,i,HcodeSize);
	    }
	    
	    byte [] DBrefSizeBytes = new byte[4];
	    bais.read(DBrefSizeBytes);
	    int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);

	    byte [] allDBrefs = new byte[DBrefSize * keys_per_node];
	    bais.read(allDBrefs);
	    for (int i = 0; i < keys_per_node; i++)
	    {
		children[i] = ObjRefFactory.newObjRef();
		children[i].fromBytes(allDBrefs,i,DBrefSize);
	    }	    
	    // Exactly one byte is read, so booleanToBytes output must be one byte for the round trip.
	    byte [] myBooleanBytes = new byte[1];
	    bais.read(myBooleanBytes);
	    mustRebuildMBR = ByteEncoder.booleanFromBytes(myBooleanBytes);
	} catch (IOException e) {
	    e.printStackTrace();
	    throw e;
	}
    }

}
