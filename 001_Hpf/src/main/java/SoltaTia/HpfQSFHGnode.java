package SoltaTia;

import IxneRen.HilbertCodifier;
import IxneRen.MBI;
import IxneRen.MBIFactory;
import IxneRen.MBR;
import IxneRen.MBRFactory;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.ResetOnCommit;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A tree node that serializes to bytes and closes its per-transaction cursor on commit.
 */
public class HpfQSFHGnode implements Serializer, ResetOnCommit
{
   
   /*
   Return codes for removing a key.
   */
   public static final int KEY_REMOVED_NO_UNDERFLOW        = 0;      // key removed [no underflow]
   public static final int KEY_REMOVED_SIBLING_UNDERFLOW   = 1;      // key removed [underflow; key shifted from sibling]
   public static final int KEY_REMOVED_SELF_UNDERFLOW      = 2;      // key removed [underflow; cannot shift from sibling]
   public static final int DUP_KEY_FOUND                   = 3;      // duplicate key (always an error)
   public static final int KEY_NOT_FOUND                   = 4;      // key not found
   /**
    * Marks a closed cursor; fromBytes and reset set slots to this value.
    */
   public static final int NULL_CURSOR_POSITION            = -1;     // position used if the cursor is closed (current node is not set)
   protected MBI mbi;  // Hilbert MBI
   protected MBR mbr;  // minimum bounding rectangle
   protected HpfQSFHGtreeMBRSummary mbrSummary;  // MBR summary
   protected int keys_per_node; // number of keys per node
   protected int curr_num_children = 0;
   /**
    * One slot per transaction id, since reset indexes this array by t.getId().
    */
   protected int[] cursorPositions = new int[9];

   /*
   Constructor
   */
   public HpfQSFHGnode(HilbertCodifier H, int num_keys_per_node)
   {
      mbi = MBIFactory.newMBI(H);
      mbr = MBRFactory.newMBR(H);
      mbrSummary = new HpfQSFHGtreeMBRSummary(H.getNumDimensions());
      keys_per_node = num_keys_per_node;
      curr_num_children = 0;
   }

   /*
   Constructor
   */
   public HpfQSFHGnode(int num_dimensions, int num_keys_per_node)
   {
      mbi = MBIFactory.newMBI(num_dimensions);
      mbr = MBRFactory.newMBR(num_dimensions);
      mbrSummary = new HpfQSFHGtreeMBRSummary(num_dimensions);
      keys_per_node = num_keys_per_node;
      curr_num_children = 0;
   }

   /*
   Constructor
   */
   public HpfQSFHGnode(HpfQSFHGnode n)
   {
      // The copy gets a fresh summary with the same dimension count, not the source's summary
      // values. Cursor positions are not copied and start at 0.
      mbi = MBIFactory.newMBI(n.mbi);
      mbr = MBRFactory.newMBR(n.mbr);
      mbrSummary = new HpfQSFHGtreeMBRSummary(n.mbrSummary.getNumDimensions());
      keys_per_node = n.keys_per_node;
      curr_num_children = n.curr_num_children;
   }

   /**
    * mbi, mbr and mbrSummary stay null until fromBytes runs, so toString or toBytes before then
    * throws NullPointerException.
    */
   public HpfQSFHGnode()
   {
   }

   /*
   A formatting method
   */

   public String toString(String indent_string, boolean descend)
   {
      String result = indent_string + "[";
      result += "# keys    : ";
      result += Integer.toString(keys_per_node);
      result += "\n";
      result += indent_string + " # children: ";
      result += Integer.toString(curr_num_children);
      result += "\n";
      result += indent_string + " MBR       : ";
      result += mbr.toString();
      result += "\n";
      result += indent_string + " MBI       : ";
      result += mbi.toString();
      result += "\n";
      result += " mbrSummary: ";
      result += mbrSummary.toString();
      result += "\n";
      result += indent_string + "]\n";
      return result;
   }

   /*
   Convert this QSFHGnode object to a byte array
   */
   public byte[] toBytes() throws IOException
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();	// 'memory' file
      try
      {
         byte[] mbiBytes = mbi.toBytes();
         byte[] mbrBytes = mbr.toBytes();
         byte[] mbrSummaryBytes = mbrSummary.toBytes();
         // Each variable-length part is preceded by its 4-byte length so fromBytes knows how much
         // to read. The order is mbi, mbr, summary, keys_per_node, curr_num_children, then the
         // cursor slots, and fromBytes must follow it.
         baos.write(ByteEncoder.intToBytes(mbiBytes.length));
         baos.write(mbiBytes);
         baos.write(ByteEncoder.intToBytes(mbrBytes.length));
         baos.write(mbrBytes);
         baos.write(ByteEncoder.intToBytes(mbrSummaryBytes.length));
         baos.write(mbrSummaryBytes);

         baos.write(ByteEncoder.intToBytes(keys_per_node));
         baos.write(ByteEncoder.intToBytes(curr_num_children));
         // Eight cursor slots are written; fromBytes reads them but does not restore them.
         for (int i = 0; i < 8; i++)
         {
            baos.write(ByteEncoder.intToBytes(cursorPositions[i]));
         }
      }
      catch (IOException e)
      {
         e.printStackTrace();
         throw e;
      }
      return baos.toByteArray();
   }  // toBytes method of QSFHGnode

   /*
   Initialize QSFHGnode from bytes
   * @param bytes Byte array from which to re-create an object instance
   */
   public void fromBytes(byte[] bytes)
           throws IOException, DatabaseExceptions.SerializationException
   {
      ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
      try
      {
         byte[] myIntBytes = new byte[4];

         /* mbi */
         bais.read(myIntBytes);
         int mbiBytesLength = ByteEncoder.intFromBytes(myIntBytes);
         byte[] mbiBytes = new byte[mbiBytesLength];
         bais.read(mbiBytes);

         // Each part is parsed into a new object rather than into the existing one.
         mbi = MBIFactory.newMBI();
         mbi.fromBytes(mbiBytes);

         /* mbr */
         bais.read(myIntBytes);
         int mbrBytesLength = ByteEncoder.intFromBytes(myIntBytes);
         byte[] mbrBytes = new byte[mbrBytesLength];
         bais.read(mbrBytes);

         mbr = MBRFactory.newMBR();
         mbr.fromBytes(mbrBytes);

         /* mbrSummary */
         bais.read(myIntBytes);
         int mbrSummaryBytesLength = ByteEncoder.intFromBytes(myIntBytes);
         byte[] mbrSummaryBytes = new byte[mbrSummaryBytesLength];
         bais.read(mbrSummaryBytes);

         mbrSummary = new HpfQSFHGtreeMBRSummary();
         mbrSummary.fromBytes(mbrSummaryBytes);

         bais.read(myIntBytes);
         keys_per_node = ByteEncoder.intFromBytes(myIntBytes);

         bais.read(myIntBytes);
         curr_num_children = ByteEncoder.intFromBytes(myIntBytes);

         // stored cursor positions are skipped; cursors start closed
         cursorPositions = new int[9];
         for (int i = 0; i < 8; i++)
         {
            // The read consumes one 4-byte slot so the stream stays aligned with the layout
            // written by toBytes.
            bais.read(myIntBytes);
            cursorPositions[i] = NULL_CURSOR_POSITION;
         }
         cursorPositions[8] = NULL_CURSOR_POSITION;

      }
      catch (IOException e)   // occurs if read was unsuccessful
      {
         e.printStackTrace();
         throw e;
      }
   }	// fromBytes method of QSFHGnode

   @Override
   public void reset(Transaction t)
   {
      // Closes this transaction's cursor. The id must be a valid index into cursorPositions, or
      // ArrayIndexOutOfBoundsException is thrown.
      this.cursorPositions[t.getId()] = NULL_CURSOR_POSITION;
   }
   
} // class HpfQSFHGnode
// end of file
