package MelveRix;

import Zalritix.Btree;
import Zalritix.MBR;

//---------------------------------------------------------------------
// Btree summary of a set of MBRs - used to summarise MBR statistics for a
// node in a tree.
//---------------------------------------------------------------------

public interface MBRSummary<KeyType extends Key> {

  int getMinLength(int keyPart); 
  int getMaxLength(int keyPart); 
  // return the length of the minimum (in the case of getMinLength) or maximum (in the 
  //case of getMaxLength) MBR along the indicated key part axis. If mbrSummary has
  //been cleared then MAX_VALUE is returned for getMinLength, and MIN_VALUE is 
  //returned by getMaxLength.
  
  void addIn   (MBR<KeyType> key) throws Btree.InvalidCompoundKeyPart; 
     
  /**
   * In HpfQSFBtreeMBRSummary both bounds are inclusive, so first equal to last adds one MBR and
   * first greater than last adds none.
   */
  void addIn   (MBR<KeyType>[] keys, int first, int last) throws Btree.InvalidCompoundKeyPart; 
     // extend mbrsummary to span the given key, or keys[first..last]
  
  void    clear ();
    // set to *zero* keys, i.e., remove all keys from mbrsummary 
  
  int  getNumKeyParts(); 
    // get the number of key parts in this summary
 
  String toString();
} // interface MBRSummary
