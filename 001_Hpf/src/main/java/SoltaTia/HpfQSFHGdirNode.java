/*
 * Implements an interior node of a spatial index stored in a database: each entry pairs a child's
 * bounding rectangle (MBR) with its interval of Hilbert codes (MBI), and entries are kept sorted
 * by MBI so that a binary search on a code picks the child to descend into. Inserts descend by
 * Hilbert code, refresh the cached child bounds on the way back, and split this node when a
 * child's split overflows it. Removals descend the same way and repair an underflowing child by
 * borrowing from or merging with an adjacent sibling, reporting the outcome upward as integer
 * status codes. Region queries and K nearest neighbor searches descend by MBR instead, and region
 * queries keep a per-transaction cursor so a query can resume once its result array fills. Nodes
 * are saved as byte arrays by toBytes and rebuilt by fromBytes, and children are held as ObjRef
 * handles opened through read or write inside a transaction.
 */
package SoltaTia;

import IxneRen.HilbertCodifier;
import IxneRen.HilbertCodifier.Hcode;
import IxneRen.HilbertCodifier.Point;
import IxneRen.MBI;
import IxneRen.MBIFactory;
import IxneRen.MBR;
import IxneRen.MBRFactory;
import IxneRen.PointFactory;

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
import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Entry i of childMBRs, childMBIs and children describes the same child. The node's own mbr and
 * mbi, inherited from HpfQSFHGnode together with curr_num_children and keys_per_node, are kept
 * equal to the union of the live entries, which verify and treeValid check.
 */
public class HpfQSFHGdirNode extends HpfQSFHGnode implements Serializer{
  
  // Used by K nearest neighbor queries to order the branches to search by
  // their distance to the search argument
  public static class BranchRec implements Comparable<BranchRec>{
    /**
     * Distance from the search point to this child's MBR; it is the sort key.
     */
    public double dist;
    /**
     * Position of the child in this node's parallel arrays, so the sorted records can be mapped
     * back to children.
     */
    public int childrenArrayIndex;
    
    public BranchRec(){}
    public BranchRec(double dist, int childrenArrayIndex){
      this.dist = dist;
      this.childrenArrayIndex = childrenArrayIndex;
    }

    @Override
    public int compareTo(BranchRec b){
      // Orders by ascending distance and treats ties as equal. Arrays.sort on objects is stable,
      // so children at equal distance keep their array order.
      if (dist < b.dist) 
	return -1;
      else if (dist > b.dist)
	return 1;
      else
	return 0;
    }
  }
  
  // Holds a neighbor found by K nearest neighbor queries together with its
  // distance to the search argument
  public static class NeighborRec implements Comparable<NeighborRec>{
    public double dist;
    /**
     * Held weakly, so the neighbor object can be reclaimed once nothing else refers to it, after
     * which get() returns null.
     */
    public WeakReference<Serializer> neighbor;
    
    public NeighborRec(){}
    public NeighborRec(double dist, Serializer neighbor){
      this.dist = dist;
      this.neighbor = new WeakReference<Serializer>(neighbor);
    }
    
    @Override
    public int compareTo(NeighborRec b){
      // Uses the same ascending-distance ordering as BranchRec, here to rank the neighbors found.
      if (dist < b.dist) 
	return -1;
      else if (dist > b.dist)
	return 1;
      else
	return 0;
    }
  }
  
  /**
   * Parallel per-child arrays sized to keys_per_node. Only indices below curr_num_children are
   * live, and the live MBIs are kept in ascending order so the binary searches below apply.
   */
  protected MBR childMBRs[] = null;
  protected MBI childMBIs[] = null;
  protected ObjRef children[] = null;
  
  public HpfQSFHGdirNode(HilbertCodifier H, int keys_per_node){
    super(H, keys_per_node);
    // Every slot, unused ones included, gets an empty MBR, MBI and ObjRef, because toBytes
    // serializes all keys_per_node slots and would throw on a null entry.
    childMBRs = new MBR[keys_per_node];
    childMBIs = new MBI[keys_per_node];
    children = new ObjRef[keys_per_node];
    for (int i = 0; i < keys_per_node; i++){
      childMBRs[i] = MBRFactory.newMBR(H.getNumDimensions());
      childMBIs[i] = MBIFactory.newMBI(H.getNumDimensions());
      children[i] = ObjRefFactory.newObjRef();
    }
  }
  
  /**
   * Same layout as the constructor above, with the dimension count given directly instead of taken
   * from a HilbertCodifier.
   */
  public HpfQSFHGdirNode(int num_dimensions, int keys_per_node){
    super(num_dimensions, keys_per_node);
    childMBRs = new MBR[keys_per_node];
    childMBIs = new MBI[keys_per_node];
    children = new ObjRef[keys_per_node];
    for (int i = 0; i < keys_per_node; i++){
      childMBRs[i] = MBRFactory.newMBR(num_dimensions);
      childMBIs[i] = MBIFactory.newMBI(num_dimensions);
      children[i] = ObjRefFactory.newObjRef();
    }
  }     
  
  /**
   * Copies a node. Live MBRs and MBIs are rebuilt through the factories from dn's entries, while
   * each live ObjRef is assigned, so both nodes hold the same ObjRef objects. Slots past
   * dn.curr_num_children get fresh empty objects.
   */
  public HpfQSFHGdirNode(HpfQSFHGdirNode dn){
    super(dn);
    childMBRs = new MBR[dn.keys_per_node];
    childMBIs = new MBI[dn.keys_per_node];
    children = new ObjRef[dn.keys_per_node];
    for (int i = 0; i < keys_per_node; i++){
      childMBRs[i] = MBRFactory.newMBR(dn.mbr.getNumDimensions());
      childMBIs[i] = MBIFactory.newMBI(dn.mbi.getNumDimensions());
      children[i] = ObjRefFactory.newObjRef();
    }
    for (int i = 0; i < dn.curr_num_children; i++){
      childMBRs[i] = MBRFactory.newMBR(dn.childMBRs[i]);
      childMBIs[i] = MBIFactory.newMBI(dn.childMBIs[i]);
      children[i] = dn.children[i];
    }
  }   
  
  /**
   * Builds a node over two existing nodes. Both are stored with myDb.insert, the returned
   * references become the first two children, and they are ordered so that the node with the
   * smaller MBI minimum sits in slot 0.
   */
  public HpfQSFHGdirNode(HpfQSFHGnode node1,
			 HpfQSFHGnode node2,
			 Database myDb,
			 Transaction myTrans)
    throws SerializationException,
	   MaxActiveObjectsException,
	   TransactionException,
           DatabaseException{ // New root node
    super(node1.mbr.getNumDimensions(), node1.keys_per_node);
    childMBRs = new MBR[node1.keys_per_node];
    childMBIs = new MBI[node1.keys_per_node];
    children = new ObjRef[node1.keys_per_node];

    for (int i = 0; i < keys_per_node; i++){
      childMBRs[i] = MBRFactory.newMBR(node1.mbr.getNumDimensions());
      childMBIs[i] = MBIFactory.newMBI(node1.mbi.getNumDimensions());
      children[i] = ObjRefFactory.newObjRef();
    }
    // compareTo(...) < 1 means node1's minimum code is less than or equal to node2's. For example,
    // minimums 40 and 10 take the else branch, so node2 becomes child 0 and the MBI order holds.
    if (node1.mbi.getMin().compareTo(node2.mbi.getMin()) < 1) {
      childMBIs[0] = MBIFactory.newMBI(node1.mbi);
      childMBRs[0] = MBRFactory.newMBR(node1.mbr);
      children[0] = myDb.insert(node1, myTrans);
      childMBIs[1] = MBIFactory.newMBI(node2.mbi);
      childMBRs[1] = MBRFactory.newMBR(node2.mbr);
      children[1] = myDb.insert(node2, myTrans);
    }
    else {
      childMBIs[1] = MBIFactory.newMBI(node1.mbi);
      childMBRs[1] = MBRFactory.newMBR(node1.mbr);
      children[1] = myDb.insert(node1, myTrans);
      childMBIs[0] = MBIFactory.newMBI(node2.mbi);
      childMBRs[0] = MBRFactory.newMBR(node2.mbr);
      children[0] = myDb.insert(node2, myTrans);
    }
    curr_num_children = 2;

    // This node's bounds are grown by both children's MBIs and MBRs so that they cover the two
    // entries.
    mbi.addIn(node1.mbi);
    mbi.addIn(node2.mbi);
    mbr.addIn(node1.mbr);
    mbr.addIn(node2.mbr);
  }
  
  /**
   * Leaves the arrays null; fromBytes allocates and fills them after the superclass state has been
   * read.
   */
  public HpfQSFHGdirNode(){ }
  
  // Binary search of array[lowLimit..highLimit] for the MBI that encloses the
  // target MBI. Returns {index, index} on a match, otherwise {-1, position}
  // where position is the slot next to where the target would belong.
  int[] search(MBI[] array,
               MBI target,
               int lowLimit,
               int highLimit){
    // low and high start one outside the range as sentinels. The loop keeps array[low].max below
    // target.min and array[high].max at or above it, so it ends with high at the first entry that
    // reaches the target's minimum, or at highLimit + 1 if none does.
    int high = highLimit + 1;
    int low = lowLimit - 1;
    int result[] = new int[2];
    int probe = -1;
    while (high - low > 1) {
      probe = (low+high) >>> 1;
      if (array[probe].getMax().compareTo(target.getMin()) == -1)
	low = probe;
      else
	high = probe;
    }
    // Example with MBIs [0-9], [10-19], [30-39]: target [15-15] ends at high = 1, which encloses
    // it, giving {1, 1}. Target [22-25] ends at high = 2, which does not enclose it and extends
    // past 22, giving {-1, 2}, the slot where it belongs.
    if ((high != highLimit + 1) && 
        (array[high].getMax().compareTo(target.getMin()) >= 0)) {
      if (target.enclosedBy(array[high])){
        result[0] = high;
        result[1] = high;
        return result;
      }
      else if (array[high].getMax().compareTo(target.getMin()) <= 0){
        result[0] = -1;
        result[1] = high + 1;
        return result;
      }
      else{
        result[0] = -1;
        result[1] = high;
        return result;
      }
    }
    // No entry reaches the target. With target [50-55] in the example above the result is {-1, 2},
    // the last index, which insertKeyNoOverflow turns into an append. For an empty range
    // (highLimit = -1) the position is -1.
    result[0] = -1;
    if (high == highLimit + 1)
      result[1] = highLimit;
    else
      result[1] = high;
    return result;
  }
 
  /* 
  Counterpart of search(MBI[], MBI, int, int) working from the low end of the
  binary search. Returns {index, index} on a match, otherwise {-1, position}.
  */
  static int[] searchForLast(MBI[] array,
                        MBI target,
                        int lowLimit,
                        int highLimit){
    // Runs the same loop as search(MBI[], MBI, ...) but afterwards examines low, the last entry
    // whose maximum is below the target's minimum, instead of high.
    int high = highLimit + 1;
    int low = lowLimit - 1;
    int result[] = new int[2];
    int probe = -1;
    while (high - low > 1) {
      probe = (low+high) >>> 1;
      if (array[probe].getMax().compareTo(target.getMin()) == -1)
	      low = probe;
      else
	      high = probe;
    }
    // The entry at low is examined only if one exists and it starts no later than the target ends.
    // Otherwise the position is lowLimit when nothing lies below the target, and low in all other
    // cases.
    if ((low != lowLimit - 1) && 
        (array[low].getMin().compareTo(target.getMax()) <= 0)) {
      if (target.enclosedBy(array[low])){
        result[0] = low;
        result[1] = low;
        return result;
      }
      else if (array[low].getMax().compareTo(target.getMin()) <= 0){
        result[0] = -1;
        result[1] = low - 1;
        return result;
      }
      else{
        result[0] = -1;
        result[1] = low;
        return result;
      }
    }
    result[0] = -1;
    if (low == lowLimit - 1)
      result[1] = lowLimit;
    else
      result[1] = low;
    return result;
  }
    
  // Binary search of array[lowLimit..highLimit] for the first MBI whose
  // maximum is not below the target Hcode. Returns {index, index} on a match,
  // otherwise {-1, position}.
  int[] search(MBI[] array,
               HilbertCodifier.Hcode target,
               int lowLimit,
               int highLimit){
    // Loop invariant: array[low].max < target <= array[high].max, with sentinel bounds as in the
    // MBI version.
    int high = highLimit + 1;
    int low = lowLimit - 1;
    int result[] = new int[2];
    while (high - low > 1) {
      int probe = (low+high) >>> 1;
      if (array[probe].getMax().compareTo(target) == -1)
	low = probe;
      else
	high = probe;
    }
    // If no entry's maximum reaches the code, the result is {-1, highLimit}. Otherwise high is
    // returned as the match, even when the code lies below that entry's minimum. With MBIs [0-9],
    // [20-29], code 15 gives {1, 1} and code 35 gives {-1, 1}.
    if ((high == highLimit+1) ||
        (array[high].getMax().compareTo(target) < 0)) {
      result[0] = -1;
      if (high == highLimit + 1)
        result[1] = highLimit;
      else
        result[1] = high;
    }
    else if ((array[high].getMax().compareTo(target) >= 0)){
      result[0] = high;
      result[1] = high;
    }
    else{
      result[0] = -1;
      result[1] = high;
    }
    return result;
  }
    
  /**
   * Works from the other side of the Hcode search. The loop keeps array[low].min <= target <
   * array[high].min, so low ends at the last entry that starts at or before the code.
   */
  int[] searchForLast(MBI[] array,
                      HilbertCodifier.Hcode target,
                      int lowLimit,
                      int highLimit){
    int high = highLimit + 1;
    int low = lowLimit - 1;
    int result[] = new int[2];
    while (high - low > 1) {
      int probe = (low+high) >>> 1;
      if (array[probe].getMin().compareTo(target) == 1)
	high = probe;
      else
	low = probe;
    }
    // With MBIs [0-9], [20-29], code 25 gives {1, 1}, and code 15 gives {-1, 0}, the entry just
    // before the gap. A code below every minimum gives {-1, lowLimit}.
    if ((low == lowLimit-1) ||
        (array[low].getMin().compareTo(target) > 0)) { // array[low] is > 'target'
      result[0] = -1;
      if (low == lowLimit - 1)
        result[1] = lowLimit;
      else
        result[1] = low;
    }
    else if ((array[low].getMax().compareTo(target) >= 0)){
      result[0] = low;
      result[1] = low;
    }
    else{
      result[0] = -1;
      result[1] = low;
    }
    return result;
  }
  
  /**
   * Requires curr_num_children < keys_per_node, which the caller checks. The search position
   * decides between appending after the last entry and shifting the tail right by one to open a
   * slot; both keep the MBIs in ascending order.
   */
  private void insertKeyNoOverflow(MBR key, MBI code, ObjRef node_ref)
    throws MaxActiveObjectsException, TransactionException{
    int searchResults[] = new int[2];
    searchResults = search(childMBIs, code, 0, curr_num_children - 1);
    // Append case: the position is the last index and that entry's maximum is at or below the new
    // code's minimum.
    if ((searchResults[1] == (curr_num_children - 1)) &&
	(childMBIs[searchResults[1]].getMax().compareTo(code.getMin()) < 1)) { // append after the last child
      // After earlier left shifts, the slot past the end can still reference the same objects as
      // the entry before it, so fresh objects are created here instead of overwriting in place.
      childMBIs[searchResults[1] + 1] = null;
      childMBRs[searchResults[1] + 1] = null;
      children[searchResults[1] + 1] = null;
      childMBIs[searchResults[1] + 1] = MBIFactory.newMBI(code);
      childMBRs[searchResults[1] + 1] = MBRFactory.newMBR(key);
      children[searchResults[1] + 1] = ObjRefFactory.newObjRef(node_ref);
    }
    else {
      // Moves the entries from the position through the last live one up by one slot. Afterwards
      // the position and the next slot share the same objects, which is why the freed slot gets
      // new objects below rather than being updated with setTo.
      System.arraycopy(childMBIs, searchResults[1], childMBIs, searchResults[1] + 1, (curr_num_children - searchResults[1]));
      System.arraycopy(childMBRs, searchResults[1], childMBRs, searchResults[1] + 1, (curr_num_children - searchResults[1]));
      System.arraycopy(children, searchResults[1], children, searchResults[1] + 1, (curr_num_children - searchResults[1]));
      childMBIs[searchResults[1]] = null;
      childMBRs[searchResults[1]] = null;
      children[searchResults[1]] = null;
      childMBIs[searchResults[1]] = MBIFactory.newMBI(code);
      childMBRs[searchResults[1]] = MBRFactory.newMBR(key);
      children[searchResults[1]] = ObjRefFactory.newObjRef(node_ref);
    }
    // Growing the bounds by the new key is enough here, because nothing was removed and so no full
    // recomputation is needed.
    curr_num_children++;
    mbr.addIn(key);
    mbi.addIn(code);
  }
  
  /**
   * Called on an underflowing child with its adjacent sibling. If the sibling can spare an entry
   * (it has more than minKeys), one entry is borrowed and false is returned. Otherwise every
   * sibling entry is merged into this node, the sibling is left empty, and true tells the caller
   * to drop the sibling's slot.
   */
  private boolean redistributeKeys(HpfQSFHGdirNode sibling, boolean right_sibling){
    if (sibling.curr_num_children > sibling.minKeys()){ // Redistribute between directory nodes
      if (right_sibling){
        // Right sibling: its first entry, the lowest in MBI order, goes to the end of this node,
        // and the sibling's remaining entries shift left by one.
        System.arraycopy(sibling.childMBIs, 0, childMBIs, curr_num_children, 1);
        System.arraycopy(sibling.childMBRs, 0, childMBRs, curr_num_children, 1);
        System.arraycopy(sibling.children, 0, children, curr_num_children, 1);
        System.arraycopy(sibling.childMBIs, 1, sibling.childMBIs, 0, (sibling.curr_num_children - 1));
        System.arraycopy(sibling.childMBRs, 1, sibling.childMBRs, 0, (sibling.curr_num_children - 1));
        System.arraycopy(sibling.children, 1, sibling.children, 0, (sibling.curr_num_children - 1));
      }
      else{
        // Left sibling: this node's entries shift right to free slot 0, which then receives the
        // sibling's last entry, keeping the MBI order across both nodes.
        System.arraycopy(childMBIs, 0, childMBIs, 1, curr_num_children);
        System.arraycopy(childMBRs, 0, childMBRs, 1, curr_num_children);
        System.arraycopy(children, 0, children, 1, curr_num_children);
        System.arraycopy(sibling.childMBIs, sibling.curr_num_children - 1, childMBIs, 0, 1);
        System.arraycopy(sibling.childMBRs, sibling.curr_num_children - 1, childMBRs, 0, 1);
        System.arraycopy(sibling.children, sibling.curr_num_children - 1, children, 0, 1);
      }
      // Losing an entry can shrink the sibling's region, so both nodes' bounds are reset and
      // rebuilt from their live entries rather than adjusted.
      sibling.curr_num_children = sibling.curr_num_children - 1;
      sibling.mbr.setToNull();
      sibling.mbr.addIn(sibling.childMBRs, 0, sibling.curr_num_children - 1);
      sibling.mbi.setToNull();
      sibling.mbi.addIn(sibling.childMBIs, 0,sibling.curr_num_children - 1);
      curr_num_children++;
      mbr.setToNull();
      mbr.addIn(childMBRs, 0, curr_num_children - 1);
      mbi.setToNull();
      mbi.addIn(childMBIs, 0, curr_num_children - 1);
      return false;
    }
    else{ // Merging between directory nodes
      if (right_sibling){
	// Appends the sibling's entries after this node's own; the two nodes' arrays then share those
	// MBR, MBI and ObjRef objects.
	System.arraycopy(sibling.childMBIs, 0, childMBIs, curr_num_children, sibling.curr_num_children);
	System.arraycopy(sibling.childMBRs, 0, childMBRs, curr_num_children, sibling.curr_num_children);
	System.arraycopy(sibling.children, 0, children, curr_num_children, sibling.curr_num_children);
      }
      else{
        // Shifts this node's entries right by the sibling's count, then copies the sibling's
        // entries into the freed front slots.
        System.arraycopy(childMBIs, 0, childMBIs, sibling.curr_num_children, curr_num_children);
        System.arraycopy(childMBRs, 0, childMBRs, sibling.curr_num_children, curr_num_children);
        System.arraycopy(children, 0, children, sibling.curr_num_children, curr_num_children);
        System.arraycopy(sibling.childMBIs, 0, childMBIs, 0, sibling.curr_num_children);
        System.arraycopy(sibling.childMBRs, 0, childMBRs, 0, sibling.curr_num_children);
        System.arraycopy(sibling.children, 0, children, 0, sibling.curr_num_children);
      }
      curr_num_children += sibling.curr_num_children;
      // The emptied sibling keeps its array contents but has zero live entries and null bounds.
      sibling.curr_num_children = 0;
      sibling.mbr.setToNull();
      sibling.mbi.setToNull();
      mbr.setToNull();
      mbr.addIn(childMBRs, 0, curr_num_children - 1);
      mbi.setToNull();
      mbi.addIn(childMBIs, 0, curr_num_children - 1);
      return true;
    }
  }
  
  // Status codes: 0 removed, 1 removed and a child was merged away,
  // 2 removed but this node underflowed, 4 key not found
  public int removeKey(Point key,
                       Hcode code,
                       ObjRef sibling_ref,
	                     boolean right_sibling,
                       ObjRef data_ref,
                       Transaction myTrans)
    throws SerializationException, MaxActiveObjectsException, TransactionException{
    // Descends to the child whose MBI covers the code, recurses, then refreshes that child's
    // cached bounds and repairs any underflow it reports. It returns 0 when finished without this
    // node underflowing, 2 when this node has dropped below minKeys or an underflowing child had
    // no sibling to repair it with, and 4 when no child's MBI reaches the code. Any other child
    // status is passed up unchanged.
    int remove_status = 0;
    HpfQSFHGnode child_node = null;
    ObjRef child_sibling = null;
    boolean child_sibling_right_side = false;
    int child_sibling_pos = 0;
    // Uses element 0 of the result, which is -1 when the code lies beyond every child's maximum.
    int matching_index[] = search(childMBIs, code, 0, curr_num_children - 1);
    if (matching_index[0] != -1){ // match index is found in search()
      child_node = (HpfQSFHGnode)((HpfQSFHGnode)children[matching_index[0]].write(myTrans));
      // The left neighbor is preferred, and only the first child uses its right neighbor. A node
      // with a single child ends up with no sibling.
      if (matching_index[0] > 0){ // get left_sibling or right_sibling
        child_sibling_pos = matching_index[0] - 1;
        child_sibling = children[child_sibling_pos];
        child_sibling_right_side = false;
      }
      else{
        child_sibling_pos = matching_index[0] + 1;
        if ((child_sibling_pos < curr_num_children) &&
            (children[child_sibling_pos] != null) &&
            (children[child_sibling_pos] != ObjRef.NULL_OBJREF)){
          child_sibling = children[child_sibling_pos];
          child_sibling_right_side = true;
        }
      }
      // The child's type decides which removeKey runs; both are given the same arguments.
      if (child_node instanceof HpfQSFHGdirNode)
        remove_status = ((HpfQSFHGdirNode)child_node).removeKey(key, code, child_sibling,
                                                                child_sibling_right_side, data_ref, myTrans);
      else remove_status = ((HpfQSFHGleafNode)child_node).removeKey(key, code, child_sibling,
                                                                    child_sibling_right_side, data_ref, myTrans);

      // Refreshes the cached entry from the child's current bounds, which the removal may have
      // shrunk.
      childMBIs[matching_index[0]].setTo(child_node.mbi);
      childMBRs[matching_index[0]].setTo(child_node.mbr);

      // The sibling is opened for write and its cached entry is refreshed from its current bounds
      // as well.
      if (child_sibling != null) {
    	  HpfQSFHGnode child_sibling_node = (HpfQSFHGnode)((HpfQSFHGnode) child_sibling.write(myTrans));
    	  childMBIs[child_sibling_pos].setTo(child_sibling_node.mbi);
    	  childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
      }
      
      mbi.setToNull(); // There's a need to recompute this key
      mbi.addIn(childMBIs, 0, curr_num_children - 1);
      mbr.setToNull(); // This too
      mbr.addIn(childMBRs, 0, curr_num_children - 1);
      if (remove_status == 0){ 
        /* Removal completed, no underflow, just return complete status. */
        return 0;
      }
      else{
	/* Removal completed but the child below this node underflowed, in which case,
	   the child_node is not entirely valid. Here we are going to do several
	   things, either redistribute keys to the left_sibling node or redistribute
	   keys to the right_sibling node or join its keys with the left_sibling
	   node or join its keys with the right_sibling node. */
	if (remove_status == 1){
	  /* Delete key to update the overall array of children nodes */
	  System.arraycopy(childMBIs, child_sibling_pos + 1, childMBIs, child_sibling_pos,
                           (curr_num_children - child_sibling_pos - 1));
	  // Status 1 removes the entry at child_sibling_pos by shifting later entries down one slot.
	  // For example, with 4 children and the sibling at position 1, entries 2 and 3 move to
	  // positions 1 and 2.
	  System.arraycopy(childMBRs, child_sibling_pos + 1, childMBRs, child_sibling_pos,
			   (curr_num_children - child_sibling_pos - 1));
	  System.arraycopy(children, child_sibling_pos + 1, children, child_sibling_pos,
			   (curr_num_children - child_sibling_pos - 1));
	  curr_num_children--;
	  mbi.setToNull(); // There's a need to recompute this key
    mbi.addIn(childMBIs, 0, curr_num_children - 1);
    mbr.setToNull(); // This too
	  mbr.addIn(childMBRs, 0, curr_num_children - 1);
	  // Dropping an entry can take this node below minKeys, which its parent repairs when it sees
	  // status 2.
	  if (curr_num_children < minKeys()){ // We have an underflow
	    return 2;
	  }
	  else { // We have a proper balanced tree
	    return 0;
	  }
	}
	else if (remove_status == 2){
	  // Status 2 means the child is below minKeys. With a sibling, the child either borrows one
	  // entry or absorbs the sibling. Without one, for example when this node has a single child,
	  // the underflow is passed up as 2.
	  if ((child_sibling != null) &&
	      (child_sibling != ObjRef.NULL_OBJREF)){ // redistribute or merge keys
	    HpfQSFHGdirNode child_sibling_node = (HpfQSFHGdirNode)
                ((HpfQSFHGdirNode)child_sibling.write(myTrans));
	    // Called on the child cast as a directory node; true means the sibling was merged into the
	    // child and is now empty.
	    boolean sibling_underflow =
              ((HpfQSFHGdirNode)child_node).redistributeKeys(child_sibling_node, child_sibling_right_side);
	    // Both cached entries change after a borrow or a merge, so they are refreshed and this
	    // node's bounds are rebuilt.
	    childMBIs[matching_index[0]].setTo(child_node.mbi);
	    childMBRs[matching_index[0]].setTo(child_node.mbr);
	    if (child_sibling != null) {
	    	childMBIs[child_sibling_pos].setTo(child_sibling_node.mbi);
		    childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
	    }
	    mbi.setToNull(); // There's a need to recompute this key
      mbi.addIn(childMBIs, 0, curr_num_children - 1);
      mbr.setToNull(); // This too
      mbr.addIn(childMBRs, 0, curr_num_children - 1);
	    // The emptied sibling's slot is removed. When the sibling was on the left, the child
	    // shifts down into the sibling's former position.
	    if (sibling_underflow){
	      /* The sibling was merged into the child and is now empty, so its
	         entry is removed from this node's children array. */
	      System.arraycopy(childMBIs, child_sibling_pos + 1, childMBIs, child_sibling_pos,
			                   (curr_num_children - child_sibling_pos - 1));
	      System.arraycopy(childMBRs, child_sibling_pos + 1, childMBRs, child_sibling_pos,
			                   (curr_num_children - child_sibling_pos - 1));
	      System.arraycopy(children, child_sibling_pos + 1, children, child_sibling_pos,
			                   (curr_num_children - child_sibling_pos - 1));
	      curr_num_children--;
	      mbi.setToNull(); // There's a need to recompute this key
        mbi.addIn(childMBIs, 0, curr_num_children - 1);
        mbr.setToNull(); // This too
	      mbr.addIn(childMBRs, 0, curr_num_children - 1);
	      if (curr_num_children < minKeys()){ // Underflow still exists
		      return 2;
      	}
	      else{ // Proper balanced tree
		      return 0;
	      }
	    }
	    else{ // No underflow exists
	      return 0;
	    }
	  }
	  else{
	    return 2;
	  }
	}
	else{
	  return remove_status;
	}
      }
    }
    else{
      return 4;
    }
  }
  
  /**
   * Uses the same descent, sibling choice, underflow repair and status codes as the Point version
   * above; only the key type passed down to the children differs.
   */
  public int removeKey(MBR key,
                       Hcode code,
                       ObjRef sibling_ref,
	                     boolean right_sibling,
                       ObjRef data_ref,
                       Transaction myTrans)
    throws SerializationException, MaxActiveObjectsException, TransactionException{
    int remove_status = 0;
    HpfQSFHGnode child_node = null;
    ObjRef child_sibling = null;
    boolean child_sibling_right_side = false;
    int child_sibling_pos = 0;
    // Element 0 is -1 when the code lies past every child's maximum, which leads to status 4.
    int matching_index[] = search(childMBIs, code, 0, curr_num_children - 1);
    if (matching_index[0] != -1){ // match index is found in search()
      child_node = (HpfQSFHGnode)((HpfQSFHGnode)children[matching_index[0]].write(myTrans));
      if (matching_index[0] > 0){ // get left_sibling or right_sibling
        child_sibling_pos = matching_index[0] - 1;
        child_sibling = children[child_sibling_pos];
        child_sibling_right_side = false;
      }
      else{
        child_sibling_pos = matching_index[0] + 1;
        if ((child_sibling_pos < curr_num_children) &&
            (children[child_sibling_pos] != null) &&
            (children[child_sibling_pos] != ObjRef.NULL_OBJREF)){
          child_sibling = children[child_sibling_pos];
          child_sibling_right_side = true;
        }
      }
      if (child_node instanceof HpfQSFHGdirNode){
        remove_status = ((HpfQSFHGdirNode)child_node).removeKey(key, code, child_sibling,
                                                                child_sibling_right_side, data_ref, myTrans);
      }
      else{
        remove_status = ((HpfQSFHGleafNode)child_node).removeKey(key, code, child_sibling,
                                                                 child_sibling_right_side, data_ref, myTrans);
      }

      // Refreshed from the child before the status is examined, so the cached entry is current
      // even when no repair follows.
      childMBIs[matching_index[0]].setTo(child_node.mbi);
      childMBRs[matching_index[0]].setTo(child_node.mbr);

      if (child_sibling != null) {
    	  HpfQSFHGnode child_sibling_node = (HpfQSFHGnode)((HpfQSFHGnode) child_sibling.write(myTrans));
    	  childMBIs[child_sibling_pos].setTo(child_sibling_node.mbi);
    	  childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
      }

      mbi.setToNull(); // There's a need to recompute this key
      mbi.addIn(childMBIs, 0, curr_num_children - 1);
      mbr.setToNull(); // This too
      mbr.addIn(childMBRs, 0, curr_num_children - 1);
      if (remove_status == 0){
        /* Removal completed, no underflow, just return complete status. */
        return 0;
      }
      else{
        /* Removal completed but the child below this node underflowed, in which case,
           the child_node is not entirely valid. Here we are going to do several
           things, either redistribute keys to the left_sibling node or redistribute
           keys to the right_sibling node or join its keys with the left_sibling
           node or join its keys with the right_sibling node. */
        if (remove_status == 1){
          /* Delete key to update the overall array of children nodes */
          System.arraycopy(childMBIs, child_sibling_pos + 1, childMBIs, child_sibling_pos,
                           (curr_num_children - child_sibling_pos - 1));
          // Status 1 drops the sibling's entry by shifting the later entries down one slot, then
          // shrinks the count.
          System.arraycopy(childMBRs, child_sibling_pos + 1, childMBRs, child_sibling_pos,
            (curr_num_children - child_sibling_pos - 1));
          System.arraycopy(children, child_sibling_pos + 1, children, child_sibling_pos,
            (curr_num_children - child_sibling_pos - 1));
          curr_num_children--;
          mbi.setToNull(); // There's a need to recompute this key
          mbi.addIn(childMBIs, 0, curr_num_children - 1);
          mbr.setToNull(); // This too
          mbr.addIn(childMBRs, 0, curr_num_children - 1);
          if (curr_num_children < minKeys()){ // We have an underflow
            return 2;
          }
          else { // We have a proper balanced tree
            return 0;
          }
        }
        else if (remove_status == 2){
          if ((child_sibling != null) &&
              (child_sibling != ObjRef.NULL_OBJREF)){ // redistribute or merge keys
            HpfQSFHGdirNode child_sibling_node = (HpfQSFHGdirNode)
              ((HpfQSFHGdirNode)child_sibling.write(myTrans));
            // true means the sibling was emptied into the child, so its slot is removed below;
            // false means one entry was borrowed and both nodes remain.
            boolean sibling_underflow =
              ((HpfQSFHGdirNode)child_node).redistributeKeys(child_sibling_node, child_sibling_right_side);
            childMBIs[matching_index[0]].setTo(child_node.mbi);
            childMBRs[matching_index[0]].setTo(child_node.mbr);
            if (child_sibling != null) {
    	        childMBIs[child_sibling_pos].setTo(child_sibling_node.mbi);
	            childMBRs[child_sibling_pos].setTo(child_sibling_node.mbr);
            }
            mbi.setToNull(); // There's a need to recompute this key
            mbi.addIn(childMBIs, 0, curr_num_children - 1);
            mbr.setToNull(); // This too
            mbr.addIn(childMBRs, 0, curr_num_children - 1);
            if (sibling_underflow){
              /* The sibling was merged into the child and is now empty, so its
                 entry is removed from this node's children array. */
              System.arraycopy(childMBIs, child_sibling_pos + 1, childMBIs, child_sibling_pos,
                               (curr_num_children - child_sibling_pos - 1));
                     System.arraycopy(childMBRs, child_sibling_pos + 1, childMBRs, child_sibling_pos,
                               (curr_num_children - child_sibling_pos - 1));
              System.arraycopy(children, child_sibling_pos + 1, children, child_sibling_pos,
                               (curr_num_children - child_sibling_pos - 1));
              curr_num_children--;
              mbi.setToNull(); // There's a need to recompute this key
              mbi.addIn(childMBIs, 0, curr_num_children - 1);
              mbr.setToNull(); // This too
              mbr.addIn(childMBRs, 0, curr_num_children - 1);
              if (curr_num_children < minKeys()){ // Underflow still exists
                return 2;
              }
              else{ // Proper balanced tree
                return 0;
              }
            }
            else{ // No underflow exists
              return 0;
            }
          }
          else{
            // There is no sibling to repair with, so the child's underflow becomes this node's
            // status 2.
            return 2;
          }
        }
        else{
          return remove_status;
        }
      }
    }
    else{
    return 4;
    }
  }
  
  /**
   * Collects the objects found in region into matches, starting at index num_matches, and returns
   * {new count, 1 if this subtree was fully searched, else 0}. When matches fills, the position is
   * saved in cursorPositions so that a later call with the same transaction resumes at that child.
   */
  public int[] findKeys(MBR region, Serializer[] matches, int num_matches, int num_matches_found, Transaction myTrans)
    throws SerializationException, MaxActiveObjectsException, TransactionException{
    int results[] = {num_matches, num_matches_found};
    HpfQSFHGnode the_node = null;
    boolean allChildrenFullyQueried = true;
    
    int LLCquery_LLC[] = new int[region.getNumDimensions()];
    int LLCquery_URC[] = new int[region.getNumDimensions()];
    int lengthDiff; // the distance between this query's minimum and the 
                    // maximum MBR length found at this node in the same dimension

    int i; // index
    for (i=0; i<region.getNumDimensions(); i++){
      // Widen the query downward by the largest child extent in each dimension
      // so that children starting below the query region are still checked.
      lengthDiff = region.getMin().getCoords()[i] - mbrSummary.getMaxLength(i);
      // Clamped at 0. With a region minimum of 50 and a maximum child length of 20 the widened
      // query starts at 30, but with a minimum of 10 it starts at 0 rather than -10.
      if (lengthDiff > 0)
        LLCquery_LLC[i] = lengthDiff;
      else LLCquery_LLC[i] = 0;
      LLCquery_URC[i] = region.getMax().getCoords()[i]; // coordinate of query's upper right corner		
    }
    Point LLCqueryMin = PointFactory.newPoint(LLCquery_LLC);
    Point LLCqueryMax = PointFactory.newPoint(LLCquery_URC);
    // Only the lower corner is widened; the upper corner stays at the region's maximum.
    MBR LLCquery = MBRFactory.newMBR(LLCqueryMin, LLCqueryMax);
        
    // Cursor slot 8 is used when there is no transaction
    int startPos = -1;
    if (myTrans != null)
      startPos = cursorPositions[myTrans.getId()];
    else
      startPos = cursorPositions[8];
    // Without a transaction the saved position is never reused, so each call restarts at child 0.
    // With a transaction, a saved -1 also means start from the beginning.
    if ((myTrans == null) || (startPos == -1)) startPos = 0;
    for (i=startPos; i<curr_num_children; i++){
      // The position is saved before descending, so a call that stops inside this child resumes at
      // it.
      if (myTrans != null)
        cursorPositions[myTrans.getId()] = i;
      else
        cursorPositions[8] = i;
      if (LLCquery.Overlaps(childMBRs[i])){
        // A null read is retried once before the child is used.
        the_node = (HpfQSFHGnode)children[i].read(myTrans);
        if (the_node==null) {
            the_node = (HpfQSFHGnode)children[i].read(myTrans);
        }
        if (the_node instanceof HpfQSFHGdirNode)
          results = ((HpfQSFHGdirNode)the_node).findKeys(region, matches, results[0], results[1], myTrans);
        else
          results = ((HpfQSFHGleafNode)the_node).findKeys(region, matches, results[0], results[1], myTrans);
        // Read-only transactions release the child's memory as soon as its subtree has been
        // searched.
        if (myTrans!=null && myTrans.isReadOnly()) {
                the_node = null;
                children[i].release_memory(myTrans);
        }
        // Stop once the matches array is full; the cursor remembers where to resume.
        if (results[0] == matches.length){
          // More children remain, so this subtree is incomplete. If the child just searched
          // reported itself complete, the cursor moves past it so the next call starts at child i
          // + 1. For example, with 4 children, filling up during child 1 when that child finishes
          // leaves the cursor at 2.
          if (i < curr_num_children-1) {
            allChildrenFullyQueried = false;
            if (results[1] == 1){
              if (myTrans != null)
                cursorPositions[myTrans.getId()]++;
              else
                cursorPositions[8]++;
            }
          }
          else {
              // At the last child, completeness is whatever that child reported.
              if (results[1] == 0) allChildrenFullyQueried = false;
          }
          break;
        }
      }
    }
    // Reached either without breaking or after a finished last child. The subtree is done, so the
    // flag is 1 and the cursor is reset for the next query.
    if (allChildrenFullyQueried) {
      results[1] = 1;
      if (myTrans != null)
        cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
      else
        cursorPositions[8] = NULL_CURSOR_POSITION;
    }
    else results[1] = 0;
    return results;
  }
  
  /**
   * Uses the same traversal, widening, cursor handling and return pair as findKeys above, and also
   * passes matchRefs down to the children's findKeys.
   */
  public int[] findKeys(MBR region, Serializer[] matches, ObjRef[] matchRefs, int num_matches, int num_matches_found, Transaction myTrans)
    throws SerializationException, MaxActiveObjectsException, TransactionException{
    int results[] = {num_matches, num_matches_found};
    HpfQSFHGnode the_node = null;
    boolean allChildrenFullyQueried = true;

    int LLCquery_LLC[] = new int[region.getNumDimensions()];
    int LLCquery_URC[] = new int[region.getNumDimensions()];
    int lengthDiff; // the distance between this query's minimum and the 
                    // maximum MBR length found at this node in the same dimension

    int i; // index
    for (i=0; i<region.getNumDimensions(); i++){
      // Widen the query downward by the largest child extent in each dimension
      // so that children starting below the query region are still checked.
      lengthDiff = region.getMin().getCoords()[i] - mbrSummary.getMaxLength(i);
      if (lengthDiff > 0)
        LLCquery_LLC[i] = lengthDiff;
      else LLCquery_LLC[i] = 0;
      LLCquery_URC[i] = region.getMax().getCoords()[i]; // coordinate of query's upper right corner		
    }
    Point LLCqueryMin = PointFactory.newPoint(LLCquery_LLC);
    Point LLCqueryMax = PointFactory.newPoint(LLCquery_URC);
    MBR LLCquery = MBRFactory.newMBR(LLCqueryMin, LLCqueryMax);
    
    // Cursor slot 8 is used when there is no transaction
    int startPos = -1;
    if (myTrans != null)
      startPos = cursorPositions[myTrans.getId()];
    else
      startPos = cursorPositions[8];
    if ((myTrans == null) || (startPos == -1)) startPos = 0;
    for (i=startPos; i<curr_num_children; i++){
      if (myTrans != null)
        cursorPositions[myTrans.getId()] = i;
      else
        cursorPositions[8] = i;
      if (LLCquery.Overlaps(childMBRs[i])){
        the_node = (HpfQSFHGnode)children[i].read(myTrans);
        if (the_node==null) {
          the_node = (HpfQSFHGnode)children[i].read(myTrans);
        }
        if (the_node instanceof HpfQSFHGdirNode)
          results = ((HpfQSFHGdirNode)the_node).findKeys(region, matches, matchRefs, results[0], results[1], myTrans);
        else
          results = ((HpfQSFHGleafNode)the_node).findKeys(region, matches, matchRefs, results[0], results[1], myTrans);
        if (myTrans != null && myTrans.isReadOnly()) {
          the_node = null;
          children[i].release_memory(myTrans);
        }
        // Stop once the matches array is full; the cursor remembers where to resume.
        if (results[0] == matches.length){
          // The matches array is full before the last child, so the flag becomes 0, and the cursor
          // advances past a child that finished.
          if (i < curr_num_children-1) {
            allChildrenFullyQueried = false;
            if (results[1] == 1){
              if (myTrans != null)
                cursorPositions[myTrans.getId()]++;
              else
                cursorPositions[8]++;
            }
          }
          else {
            if (results[1] == 0) allChildrenFullyQueried = false;
          }		
          break;
        }
      }
    }
    // The flag is 1 and the cursor is reset only if no child was left unfinished.
    if (allChildrenFullyQueried) {
      results[1] = 1;
      if (myTrans != null)
        cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
      else
        cursorPositions[8] = NULL_CURSOR_POSITION;
    }
    else results[1] = 0;
    return results;
  }
  
  /**
   * Inserts key with Hilbert code code into this subtree. It returns null, or, when this node had
   * to split, a new directory node holding the upper part of this node's entries for the caller to
   * link in.
   */
  public HpfQSFHGnode insertKey(MBR key,
                                Hcode code,
			        ObjRef sibling_ref,
			        ObjRef data_ref,
			        Transaction myTrans)
    throws SerializationException, MaxActiveObjectsException, TransactionException, DatabaseException{
    HpfQSFHGnode new_node = null;
    // The database is taken from data_ref and is used to store any node produced by a child's
    // split.
    Database myDb = data_ref.get_db();
    // Element 1 of the result chooses the child: the first one whose MBI maximum reaches the code,
    // or the last child when the code lies beyond them all.
    int searchResults[] = search(childMBIs, code, 0, curr_num_children - 1);
    int old_curr_num_children = curr_num_children;
    ObjRef sibling_node_ref = null;
    // The caller's sibling is opened for write in this transaction; the returned object is not
    // used here.
    if (sibling_ref != null)
      sibling_ref.write(myTrans);
    HpfQSFHGnode child_node = (HpfQSFHGnode)((HpfQSFHGnode)children[searchResults[1]].write(myTrans));
    HpfQSFHGnode sibling_node = null;

    // The right neighbor of the chosen child, if there is one, is opened for write and passed down
    // as that child's sibling.
    if (searchResults[1] < curr_num_children - 1){
      sibling_node_ref = children[searchResults[1] + 1];
      sibling_node = (HpfQSFHGnode)((HpfQSFHGnode)sibling_node_ref.write(myTrans));
    }

    if (child_node instanceof HpfQSFHGdirNode) {
      new_node = ((HpfQSFHGdirNode)child_node).insertKey(key, code, sibling_node_ref, data_ref, myTrans);
    }
    else { 
      new_node = ((HpfQSFHGleafNode)child_node).insertKey(key, code, sibling_node_ref, data_ref, myTrans);
    }
    
    // After the recursion, both cached entries are refreshed from the nodes' in-memory objects,
    // since the insert may have changed either one.
    childMBRs[searchResults[1]].setTo(((HpfQSFHGnode)children[searchResults[1]].get()).mbr);
    childMBIs[searchResults[1]].setTo(((HpfQSFHGnode)children[searchResults[1]].get()).mbi);
    if (sibling_node != null){
      childMBRs[searchResults[1]+1].setTo(((HpfQSFHGnode)children[searchResults[1]+1].get()).mbr);
      childMBIs[searchResults[1]+1].setTo(((HpfQSFHGnode)children[searchResults[1]+1].get()).mbi);
    }
    
    // When the count is unchanged the bounds are rebuilt in full. The MBI is set to the span from
    // the first child's minimum to the last child's maximum, which relies on the entries'
    // ascending MBI order.
    if (curr_num_children <= old_curr_num_children){
      mbr.setToNull();
      mbr.addIn(childMBRs, 0, curr_num_children - 1);
	    mbi.setTo(childMBIs[0].getMin(), childMBIs[curr_num_children - 1].getMax());
    }
    else{
      // Otherwise the bounds are grown by the chosen child and its right neighbor.
      mbr.addIn(childMBRs[searchResults[1]]);
      mbi.addIn(childMBIs[searchResults[1]]);
      mbr.addIn(childMBRs[searchResults[1]+1]);
      mbi.addIn(childMBIs[searchResults[1]+1]);
    }
    
    // A non-null new_node means the child split. The new node is stored in the database and its
    // reference is inserted here in MBI order.
    if (new_node != null) { // child_node split
      ObjRef new_node_ref = myDb.insert(new_node, myTrans);
      if (curr_num_children < keys_per_node) {
        insertKeyNoOverflow(new_node.mbr, new_node.mbi, new_node_ref);
	      return null; // The new child fit into this node
      }
      else{
	      /* This node is full, so it splits: the upper half of its keys move to
	         a new directory node, and the new child is inserted into whichever
	         half it belongs to. The new directory node is returned to the caller. */
        int one_half_of_keys = keys_per_node / 2;
        // Example with keys_per_node 5: this node keeps the first 2 entries and the new directory
        // node takes 3. After the new child is added, the two halves hold 3 and 3 or 2 and 4.
        int num_keys_to_migrate = keys_per_node - one_half_of_keys;
        HpfQSFHGdirNode new_dir_node = new HpfQSFHGdirNode(mbr.getNumDimensions(), keys_per_node);
        /* Move the upper half of the keys to the new directory node. */
        System.arraycopy(childMBIs, one_half_of_keys, new_dir_node.childMBIs, 0, num_keys_to_migrate);
        System.arraycopy(childMBRs, one_half_of_keys, new_dir_node.childMBRs, 0, num_keys_to_migrate);
        System.arraycopy(children, one_half_of_keys, new_dir_node.children, 0, num_keys_to_migrate);
        // The migrated slots are copied by reference, so this node's slots past its new count
        // still point at the same objects; insertKeyNoOverflow gives any reused slot new objects.
        new_dir_node.curr_num_children = num_keys_to_migrate;
        new_dir_node.mbr.setToNull();
        new_dir_node.mbr.addIn(new_dir_node.childMBRs, 0, new_dir_node.curr_num_children - 1);
	new_dir_node.mbi.setTo(new_dir_node.childMBIs[0].getMin(), new_dir_node.childMBIs[new_dir_node.curr_num_children - 1].getMax());
        curr_num_children -= num_keys_to_migrate;
        mbr.setToNull();
        mbr.addIn(childMBRs, 0, curr_num_children - 1);
        mbi.setTo(childMBIs[0].getMin(), childMBIs[curr_num_children - 1].getMax());
	// The new child stays in this node when its maximum code does not pass the new node's first
	// minimum, so the MBI order holds across the two halves.
	if (new_dir_node.childMBIs[0].getMin().compareTo(new_node.mbi.getMax()) >= 0)
	  insertKeyNoOverflow(new_node.mbr, new_node.mbi, new_node_ref);
	else{
	  new_dir_node.insertKeyNoOverflow(new_node.mbr, new_node.mbi, new_node_ref);
	}
        return new_dir_node;
      }
    }
    return null;
  }
  
  /* Finds K nearest neighbors */
  public int nearestNeighborSearch(NeighborRec nearest[],
				   int numNeighbors,
				   Point searchPoint,
				   Transaction myTrans)
    throws SerializationException,
	   MaxActiveObjectsException,
	   TransactionException{
    // Branch-and-bound search. nearest.length is K, numNeighbors is how many slots are already
    // filled, and the updated count is returned.
    int numNeighborsToFind = nearest.length;
    int totalNeighbors = numNeighbors;
    // Children are visited in ascending distance from searchPoint to their MBRs, so closer
    // subtrees tighten the cutoff first.
    BranchRec branches[] = new BranchRec[curr_num_children];
    for (int j = 0; j < curr_num_children; j++)
      branches[j] = new BranchRec(childMBRs[j].distTo(searchPoint), j);

    Arrays.sort(branches, 0, curr_num_children);
    
    for (int j = 0; j < curr_num_children; j++){
      // Once K neighbors are held, a branch farther away than the distance in the last slot of
      // nearest is pruned, and because branches are sorted, all later ones are pruned too.
      // Example: with K 3, a distance of 5.0 in the last slot and branches at 1.2, 4.0 and 6.5,
      // the third branch is never opened.
      if ((totalNeighbors >= numNeighborsToFind) &&
	  (branches[j].dist > nearest[numNeighborsToFind-1].dist)){
              return totalNeighbors;
      }
      // The child is read once to test its type and again for the call.
      if ((children[branches[j].childrenArrayIndex].read(myTrans)) instanceof HpfQSFHGdirNode)
        totalNeighbors =
	  ((HpfQSFHGdirNode)children[branches[j].childrenArrayIndex].read(myTrans)).nearestNeighborSearch(nearest,
									totalNeighbors,
									searchPoint, myTrans);
      else totalNeighbors =
	  ((HpfQSFHGleafNode)children[branches[j].childrenArrayIndex].read(myTrans)).nearestNeighborSearch(nearest,
									totalNeighbors,
									searchPoint, myTrans);
      // Read-only transactions free the child's memory after its subtree has been searched.
      if (myTrans != null && myTrans.isReadOnly()){
        children[branches[j].childrenArrayIndex].release_memory(myTrans);
      }
    }
    return totalNeighbors;
  }
  
  /* Finds K nearest neighbors, measuring distance only in the selected dimensions */
  public int nearestNeighborSearch(NeighborRec nearest[],
				   int numNeighbors,
				   Point searchPoint,
				   boolean[] useDims,
				   Transaction myTrans)
    throws SerializationException,
	   MaxActiveObjectsException,
	   TransactionException{
    // Same branch-and-bound search as above, but distances count only the dimensions whose useDims
    // flag is set, both here and in the recursive calls.
    int numNeighborsToFind = nearest.length;
    int totalNeighbors = numNeighbors;
    BranchRec branches[] = new BranchRec[curr_num_children];
    for (int j = 0; j < curr_num_children; j++)
    branches[j] = new BranchRec(childMBRs[j].distTo(searchPoint, useDims), j);

    Arrays.sort(branches, 0, curr_num_children);
    
    for (int j = 0; j < curr_num_children; j++){
      if ((totalNeighbors >= numNeighborsToFind) &&
	  (branches[j].dist > nearest[numNeighborsToFind-1].dist)){
              return totalNeighbors;
      }
      if ((children[branches[j].childrenArrayIndex].read(myTrans)) instanceof HpfQSFHGdirNode)
        totalNeighbors =
	  ((HpfQSFHGdirNode)children[branches[j].childrenArrayIndex].read(myTrans)).
            nearestNeighborSearch(nearest, totalNeighbors, searchPoint, useDims, myTrans );
      else totalNeighbors =
          ((HpfQSFHGleafNode)children[branches[j].childrenArrayIndex].read(myTrans)).
            nearestNeighborSearch(nearest, totalNeighbors, searchPoint, useDims, myTrans );
      if (myTrans != null && myTrans.isReadOnly()){
        children[branches[j].childrenArrayIndex].release_memory(myTrans);
      }
    }
    return totalNeighbors;
  }
  
  /**
   * Minimum number of live entries for a non-root node, used by removals: ceil(keys_per_node / 2),
   * which is 3 for 5 slots and 2 for 4. verify and treeValid test against keys_per_node / 2
   * instead, which is 2 for 5 slots.
   */
  public int minKeys(){
    return (int)Math.ceil(((double)keys_per_node / 2.0));
  }
  
  /**
   * Appends this node's cached child MBRs and MBIs after the superclass text, listing every
   * capacity slot and marking those at or past curr_num_children as unused. With descend set, each
   * live child's own text is nested below it, and a SerializationException while fetching a child
   * makes the method return null.
   */
  @Override
  public String toString(String indent_string,
			 boolean descend){
    String result = super.toString(indent_string, descend);
    int i;
    result += indent_string;
    result += "MBRs for children:";
    result += "\n";
    for (i = 0; i < childMBRs.length; i++){
      result += indent_string;
      result += "  ";
      result += childMBRs[i].toString();
      if (i >= curr_num_children) {
        result += "<-- unused";
      }
      result += "\n";
    }
    result += indent_string;
    result += "MBIs for children:";
    result += "\n";
    for (i = 0; i < childMBIs.length; i++){
      result += indent_string;
      result += "  ";
      result += childMBIs[i].toString();
      if (i >= curr_num_children) {
        result += "<-- unused";
      }
      result += "\n";
    }
    result += indent_string;
    result += "Children:";
    result += "\n";
    for (i = 0; i < curr_num_children; i++){
      if (descend){
        try{
	      result += ((HpfQSFHGnode)children[i].get()).toString(indent_string + "  ", descend);
      }
      catch (SerializationException e){
        e.printStackTrace();
	return null;
      }
      }
      else{
	      result += indent_string;
	      result += "  ";
	      if (children[i] != null){
	        result += children[i].toString();
          if (i >= curr_num_children) {
            result += "<-- unused";
          }
        }
	result += "\n";
      }
    }
    return result;
  }
  
  /**
   * Builds a readable report of this subtree, appending an ERROR marker where a check fails
   * instead of throwing. The checks are: too few children for a non-root node, bounds not equal to
   * the union of the child entries, a cached entry not matching its child's bounds, and adjacent
   * MBIs overlapping. Children are fetched with get() and verified recursively.
   */
  public String verify(String indent_string,
		       boolean isRoot)
    throws SerializationException{
    String result = indent_string + "[";
    result += "# keys    : ";
    result += Integer.toString(keys_per_node);
    result += "\n";
    result += indent_string;
    result += " # children: ";
    result += Integer.toString(curr_num_children);
    // A non-root node needs at least keys_per_node / 2 children here, using integer division, so 2
    // for 5 slots.
    if (!isRoot &&
	(curr_num_children < (keys_per_node / 2))) {
      result += "<-- ERROR: too few children in this node";
    }
    result += "\n";
    result += indent_string;
    result += " MBR       : ";
    result += mbr.toString();
    MBR mbrsum = MBRFactory.newMBR(mbr.getNumDimensions());
    for (int i = 0; i < curr_num_children; i++){
      mbrsum.addIn(childMBRs[i]);
    }
    if (!(mbrsum.isEqualTo(mbr)))
      result += "<-- ERROR: MBR != sum of childMBRs\n";
    result += "\n";
    result += indent_string;
    result += " MBI       : ";
    result += mbi.toString();
    MBI mbisum = MBIFactory.newMBI(mbi.getNumDimensions());
    for (int i = 0; i < curr_num_children; i++){
      mbisum.addIn(childMBIs[i]);
    }
    if (!(mbisum.isEqualTo(mbi)))
      result += "<-- ERROR: MBI != sum of childMBIs\n";
    result += "\n";
    result += indent_string;
    result += "]\n";
    result += indent_string;
    result += "MBRs for children:";
    result += "\n";
    for (int i = 0; i < childMBRs.length; i++){
      result += indent_string;
      result += "  ";
      if (childMBRs[i] != null) {
	      result += childMBRs[i].toString();
      }
      else result += "null ";
      if (i >= curr_num_children) {
        result += "<-- unused";
      }
      else if ((childMBRs[i] != null) &&
	       !(childMBRs[i].isEqualTo(((HpfQSFHGnode)children[i].get()).mbr))){
        result += "<-- ERROR: Does not match MBR of corresponding child";
      }
      result += "\n";
    }
    result += indent_string;
    result += "MBIs for children:";
    result += "\n";
    for (int i = 0; i < childMBIs.length; i++){
      result += indent_string;
      result += "  ";
      if (childMBIs[i] != null) {
	result += childMBIs[i].toString();
      }
      else result += "null ";
      if (i >= curr_num_children) {
        result += "<-- unused";
      }
      else {
        if ((childMBRs[i] != null) &&
            !(childMBIs[i].isEqualTo(((HpfQSFHGnode)children[i].get()).mbi))){
          result += "<-- ERROR: Does not match MBI of corresponding child";
        }
        // MBIs overlap when an entry's maximum code is greater than the next entry's minimum; ends
        // that touch, where the two are equal, pass.
        if ((i < (curr_num_children - 1)) &&
            (childMBIs[i].getMax().compareTo(childMBIs[i+1].getMin()) == 1))
          result += "<-- ERROR: MBIs overlap!";
      }
      result += "\n";
    }
    result += indent_string;
    result += "Children:";
    result += "\n";
    for (int i = 0; i < curr_num_children; i++){
      if (children[i].get() instanceof HpfQSFHGdirNode){
        result += ((HpfQSFHGdirNode)children[i].get()).verify(indent_string + "  ", false);
      }
      else{
	result += ((HpfQSFHGleafNode)children[i].get()).verify(indent_string + "  ", false);
      }
    }
    return result;
  }
  
  /**
   * Runs the same checks as verify but only returns whether all of them passed. Every child
   * subtree is still checked after a failure, since each result is folded into one flag.
   */
  public boolean treeValid(boolean isRoot)
    throws SerializationException{
    boolean is_valid = true;
    boolean subtree_valid = true;
    boolean subtrees_aggregate_valid = true;
	if (!isRoot &&
	(curr_num_children < (keys_per_node / 2))) {
      is_valid = false;
    }
    MBR mbrsum = MBRFactory.newMBR(mbr.getNumDimensions());
    for (int i = 0; i < curr_num_children; i++){
      mbrsum.addIn(childMBRs[i]);
    }
    if (!(mbrsum.isEqualTo(mbr)))
      is_valid = false;
    MBI mbisum = MBIFactory.newMBI(mbi.getNumDimensions());
    for (int i = 0; i < curr_num_children; i++){
      mbisum.addIn(childMBIs[i]);
    }
    if (!(mbisum.isEqualTo(mbi)))
      is_valid = false;
    for (int i = 0; i < childMBRs.length; i++){
      if ((i < curr_num_children) &&
	       (childMBRs[i] != null) &&
	       !(childMBRs[i].isEqualTo(((HpfQSFHGnode)children[i].get()).mbr))){
        is_valid = false;
      }
    }
    for (int i = 0; i < childMBIs.length; i++){
      if (i < curr_num_children){
        if ((childMBIs[i] != null) &&
            !(childMBIs[i].isEqualTo(((HpfQSFHGnode)children[i].get()).mbi)))
          is_valid = false;
        if ((i < (curr_num_children - 1)) &&
            (childMBIs[i].getMax().compareTo(childMBIs[i + 1].getMin()) == 1))
          is_valid = false;
      }
    }
    for (int i = 0; i < curr_num_children; i++){
      if (children[i].get() instanceof HpfQSFHGdirNode){
        subtree_valid = ((HpfQSFHGdirNode)children[i].get()).treeValid(false);
      }
      else {
        subtree_valid = ((HpfQSFHGleafNode)children[i].get()).treeValid(false);
      }
      if (!subtree_valid) subtrees_aggregate_valid = false;
    }
    if (!subtrees_aggregate_valid) is_valid = false;
    return is_valid;
  }
  
  /**
   * Layout: a length and the superclass bytes, then, for MBRs, MBIs and ObjRefs in turn, one size
   * prefix followed by all keys_per_node slots, unused ones included. The size is taken from slot
   * 0 only, so every element of a kind must serialize to the same length for fromBytes to split
   * them.
   */
  @Override
  public byte[] toBytes()
    throws IOException{
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try{
      byte[] HGnodeBytes = super.toBytes();
      baos.write(ByteEncoder.intToBytes(HGnodeBytes.length));
      baos.write(HGnodeBytes);
      
      byte[] theMBR;
      for(int i = 0; i < keys_per_node; i++){
        theMBR = childMBRs[i].toBytes();
	      if(i==0) 
	        baos.write(ByteEncoder.intToBytes(theMBR.length));
        baos.write(theMBR);
      }
      byte[] theMBI;
      for(int i = 0; i < keys_per_node; i++){
        theMBI = childMBIs[i].toBytes();
	      if(i==0)
	        baos.write(ByteEncoder.intToBytes(theMBI.length));
        baos.write(theMBI);
      }
      byte[] theDBref;
      for(int i = 0; i < keys_per_node; i++){
        theDBref = children[i].toBytes();
	      if(i==0)
	        baos.write(ByteEncoder.intToBytes(theDBref.length));
        baos.write(theDBref);
      }
      
    }catch (IOException e){
      // The exception is printed and then rethrown, so callers still see the failure.
      e.printStackTrace();
      throw e;
    }
    return baos.toByteArray();
  }
  
  /**
   * Reads back the layout written by toBytes. super.fromBytes runs first because keys_per_node,
   * restored there, sizes the arrays and sets the element counts read after it.
   */
  @Override
  public void fromBytes(byte[] bytes)
    throws IOException, SerializationException{
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    try {
      byte[] myIntBytes = new byte[4];
      bais.read(myIntBytes);
      int HGnodeLength = ByteEncoder.intFromBytes(myIntBytes);
      byte[] HGnodeBytes = new byte[HGnodeLength];
      bais.read(HGnodeBytes);
      super.fromBytes(HGnodeBytes);
      byte[] MBRSizeBytes = new byte[4];
      bais.read(MBRSizeBytes);
      int MBRSize = ByteEncoder.intFromBytes(MBRSizeBytes);
      childMBRs = new MBR[keys_per_node];
      childMBIs = new MBI[keys_per_node];
      children = new ObjRef[keys_per_node];
      // Each kind is read as one block of size times keys_per_node bytes and split by index into
      // freshly created objects.
      byte[] allMBRs = new byte[MBRSize*keys_per_node];
      bais.read(allMBRs);
      for(int i=0; i<keys_per_node; i++){
        childMBRs[i] = MBRFactory.newMBR();
        childMBRs[i].fromBytes(allMBRs,i,MBRSize);
      }
      
      byte[] MBISizeBytes = new byte[4];
      bais.read(MBISizeBytes);
      int MBISize = ByteEncoder.intFromBytes(MBISizeBytes);
      byte[] allMBIs = new byte[MBISize*keys_per_node];
      bais.read(allMBIs);
      for(int i=0; i<keys_per_node; i++){
        childMBIs[i] = MBIFactory.newMBI();
        childMBIs[i].fromBytes(allMBIs,i,MBISize);
      }
      
      byte[] DBrefSizeBytes = new byte[4];
      bais.read(DBrefSizeBytes);
      int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);
      byte[] allDBrefs = new byte[DBrefSize*keys_per_node];
      bais.read(allDBrefs);
      for(int i=0; i<keys_per_node; i++){
        children[i] = ObjRefFactory.newObjRef();
        children[i].fromBytes(allDBrefs,i,DBrefSize);
      }

    } catch (IOException e){
      e.printStackTrace();
      throw e;
    }
  }
}
