package MelveRix;

import Zalritix.Btree;

//---------------------------------------------------------------------
// Btree indexed key class (interface)
//---------------------------------------------------------------------

public interface Key<KeyType>  
            extends Zalritix.Key<KeyType> {

  /**
   * The per-part form below gives the side length HpfQSFBtreeMBRSummary records for each key part.
   */
  int distTo(KeyType that);
  	//returns the distance between this key and that key.

  int     distTo(KeyType that, int keyPart) throws Btree.InvalidCompoundKeyPart; 
     // return the distance between this and that along the given key part.
  
  KeyType subtract(MBRSummary summary);
  KeyType add(MBRSummary summary);		//converse of subtract.
} // interface Key
