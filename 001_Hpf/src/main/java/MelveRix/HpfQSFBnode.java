package MelveRix;

import Zalritix.MBR;
import Zalritix.MBRFactory;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.ResetOnCommit;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

//---------------------------------------------------------------------
// class HpfQSFBnode - a node in a QSF-Tree
//---------------------------------------------------------------------

public class HpfQSFBnode<KeyType extends Key>
       implements Serializer, ResetOnCommit {
  // constants
  public static final int KEY_REMOVED_NO_UNDERFLOW     = 0,
                          KEY_REMOVED_SIBLING_UNDERFLOW = 1,
                          KEY_REMOVED_SELF_UNDERFLOW   = 2;
  /**
   * These continue the numbering after the three removal codes, so all five status values are
   * distinct.
   */
  public static final int DUP_KEY_FOUND                = 3,
                          KEY_NOT_FOUND                = 4;
  /**
   * Every real cursor position is 0 or more, so -1 cannot be mistaken for a position.
   */
  public static final int NULL_CURSOR_POSITION         = -1;

  //fields:
  protected MBR<KeyType>    mbr;                 // smallest bounding box for
  //                     // all objects in subtree
  protected HpfQSFBtreeMBRSummary mbrSummary;          // min and max MBR length
  //                     // for each key part
  protected int                   keys_per_node;       // max # of keys
  protected int                   curr_num_children=0; // # of children
  protected short keyClassId; // id of key class
  protected byte dbId=-1;
  
  // per trans cursor info. For scans and nearest neighbor queries.
  protected int[] cursorPositions = {NULL_CURSOR_POSITION, NULL_CURSOR_POSITION,
                                     NULL_CURSOR_POSITION, NULL_CURSOR_POSITION,
                                     NULL_CURSOR_POSITION, NULL_CURSOR_POSITION,
                                     NULL_CURSOR_POSITION, NULL_CURSOR_POSITION,
                                     NULL_CURSOR_POSITION};
             // one per transaction.
             // positions: 0..#keys             -> in search
             //            NULL_CURSOR_POSITION -> not in search
  
  //construct tree node with new empty MBR and an empty mbrSummary.
  public HpfQSFBnode(int num_key_parts,
                       int num_keys_per_node,
                       short keycId,
                       byte myDbId)
    throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException {
    // The concrete MBR class is chosen by the key class id and the database id.
    mbr = (MBR<KeyType>) MBRFactory.newMBR(keycId, myDbId);
    // The summary starts in the cleared state, with MAX_VALUE minimums and MIN_VALUE maximums for
    // each key part.
    mbrSummary = new HpfQSFBtreeMBRSummary(num_key_parts);
    keys_per_node = num_keys_per_node;
    curr_num_children = 0;
    keyClassId = keycId;
    dbId = myDbId;

  }
 
  //construct tree node from existing node - works for leaf nodes as well.
  public HpfQSFBnode(HpfQSFBnode node) {
    // copy constructor to make a new node from an existing node 
    
    //  copy mbr, making a clone
    mbr = MBRFactory.newMBR(node.mbr);
    
    // new empty summary with the same number of key parts
    mbrSummary = new HpfQSFBtreeMBRSummary(node.mbrSummary.getNumKeyParts());
    
    // copy curr num children and keys per node
    keys_per_node = node.keys_per_node;
    // The child count is copied but the summary is not, so the summary reads as cleared until MBRs
    // are added into it.
    curr_num_children = node.curr_num_children;
    keyClassId = node.keyClassId;
    dbId = node.dbId;
  }
  //construct empty tree node; fields are filled in by fromBytes.
  public HpfQSFBnode() {}
  
//------------------------------------------------------------------------------

  public  String toString(String indent_string, boolean descend) {
    // make a string with some tree node info
    String result = indent_string + "[";
    
    // Each field goes on its own line, and later lines start with indent_string so nested nodes
    // line up.
    result = result+"# keys    : ";
    result = result+Integer.toString(keys_per_node);
    result = result+"\n";

    result = result+indent_string;
    result = result+" # children: ";
    result = result+Integer.toString(curr_num_children);
    result = result+"\n";

    result = result+indent_string;
    result = result+" MBR       : ";
    result = result+mbr.toString();  
    result = result+"\n";

    result = result+indent_string;
    result = result+" mbrSummary: ";
    result = result+mbrSummary.toString();  
    result = result+"\n";

    result = result+indent_string;
    result = result+"]\n";

    return result;
  }
  
//-------------------------------
  public byte[] toBytes() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
      
    try {
      // Both MBR and summary are variable length, so each is written after a 4-byte length that
      // fromBytes uses to size its buffer.
      final byte[] mbrBytes = mbr.toBytes();
      final byte[] mbrSummaryBytes = mbrSummary.toBytes();

      baos.write(ByteEncoder.intToBytes(mbrBytes.length));
      baos.write(mbrBytes);

      baos.write(ByteEncoder.intToBytes(mbrSummaryBytes.length));
      baos.write(mbrSummaryBytes);

      baos.write(ByteEncoder.intToBytes(keys_per_node));
      baos.write(ByteEncoder.intToBytes(curr_num_children));

      // Fixed-width tail: 2-byte class id, one raw byte for dbId, then eight 4-byte cursor slots
      // (32 bytes). The order must match fromBytes.
      baos.write(ByteEncoder.shortToBytes(keyClassId));
      baos.write(dbId);
      // Only slots 0..7 are written.
      for(int i=0; i<8; i++){
      	baos.write(ByteEncoder.intToBytes(cursorPositions[i]));
      }
    }
    catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
      
    return baos.toByteArray();
  }

  //----------------------------
  
  
  public void fromBytes(byte[] bytes)
    throws IOException, DatabaseExceptions.SerializationException {
    
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

    try {
      final byte[] myIntBytes = new byte[4];
      final byte[] myShortBytes = new byte[2];
      final byte[] myByte = new byte[1];
      
      // Reads the layout toBytes writes, in the same order: MBR length and bytes, summary length
      // and bytes, two ints, a short, a byte, then eight ints.
      bais.read(myIntBytes);
      final int mbrBytesLength = ByteEncoder.intFromBytes(myIntBytes);
      final byte[] mbrBytes = new byte[mbrBytesLength];
      bais.read(mbrBytes);
          
      // The MBR is created empty and then fills itself from its own bytes.
      mbr = (MBR<KeyType>) MBRFactory.newMBR();
      mbr.fromBytes(mbrBytes);

      bais.read(myIntBytes);
      final int mbrSummaryBytesLength = ByteEncoder.intFromBytes(myIntBytes);
      final byte[] mbrSummaryBytes = new byte[mbrSummaryBytesLength];
      bais.read(mbrSummaryBytes);
      
      mbrSummary = new HpfQSFBtreeMBRSummary();
      mbrSummary.fromBytes(mbrSummaryBytes);

      bais.read(myIntBytes);
      keys_per_node = ByteEncoder.intFromBytes(myIntBytes);

      bais.read(myIntBytes);
      curr_num_children = ByteEncoder.intFromBytes(myIntBytes);

      bais.read(myShortBytes);
      keyClassId = ByteEncoder.shortFromBytes(myShortBytes);
      
      bais.read(myByte);
      dbId = myByte[0];
      
      // stored cursor positions are skipped; every cursor starts out of search
      cursorPositions = new int[9];
      cursorPositions[8] = NULL_CURSOR_POSITION;
      // Each read still consumes 4 bytes, so anything after the cursor slots would start at the
      // right offset.
      for(int i=0; i<8; i++){
      	bais.read(myIntBytes);
      	cursorPositions[i] = NULL_CURSOR_POSITION;
      }

    }
    catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }


//------------------------------
  public void reset(Transaction transaction) {
  	// reset cursor position of trans
  	cursorPositions[transaction.getId()] = NULL_CURSOR_POSITION;
  }
    
} // class HpfQSFBnode...
