package IxneRen;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.ResetOnCommit;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;


/**
 * ResetOnCommit: reset clears only the calling transaction's cursor slot.
 */
public class HpfHGnode implements Serializer, ResetOnCommit {
	
	/**
	 * The counters are static and shared by every node; each constructor increments NUM_NODES.
	 */
	public static int NUM_NODES	 		= 0;
	public static int NUM_DIR_NODES  	= 0;
	public static int NUM_LEAF_NODES 	= 0;
	
	
	// TODO: save these in init in 1 array?
	//     : think clearly about their scope?
	protected int[]	cursorPositions 		= new int[ 9 ];	// one cursor slot per transaction id
		
	protected HpfMBR mbr;
	protected HpfMBI mbi;

	protected int keys_per_node;
	protected int curr_num_children = 0; 	// cached so it can be serialised
	
	/**
	 * -1 marks "no cursor" and is never a valid index.
	 */
	public static final int NULL_CURSOR_POSITION = -1;

	public HpfHGnode( HpfHilbertCodifier H, int num_keys_per_node ) {

		NUM_NODES++;
		mbi = new HpfMBI(H);
		mbr = new HpfMBR(H);
		keys_per_node = num_keys_per_node;
		curr_num_children = 0;
		
		//dirty, dirty, dirty :^(
		for( int i = 0; i < cursorPositions.length; i++ ) {
			cursorPositions[i] = NULL_CURSOR_POSITION;
		}		
	}
	
	public HpfHGnode( int num_dimensions, int num_keys_per_node ) {
		NUM_NODES++;
		mbi = new HpfMBI(num_dimensions);
		mbr = new HpfMBR(num_dimensions);
		keys_per_node = num_keys_per_node;
		curr_num_children = 0;

		//dirty, dirty, dirty :^(
		for( int i = 0; i < cursorPositions.length; i++ ) {
			cursorPositions[i] = NULL_CURSOR_POSITION;
		}
	}

	/**
	 * The copy takes its own MBI and MBR plus the sizes, but cursors start null rather than
	 * copied.
	 */
	public HpfHGnode( HpfHGnode n ) {
		NUM_NODES++;
		mbi = new HpfMBI( n.mbi );
		mbr = new HpfMBR( n.mbr );
		keys_per_node = n.keys_per_node;
		curr_num_children = n.curr_num_children;
		
		//dirty, dirty, dirty :^(
		for( int i = 0; i < cursorPositions.length; i++ ) {
			cursorPositions[i] = NULL_CURSOR_POSITION;
		}
	}
	
	// used before the node's state is filled in by fromBytes
	public HpfHGnode() {
		// mbi and mbr stay unset, so fromBytes must run before toString or toBytes.
		NUM_NODES++;
	}
	
	public void reset(Transaction t) {
		// t.getId() indexes cursorPositions directly, so ids must be below its length of 9.
		cursorPositions[t.getId()] = NULL_CURSOR_POSITION;
	} 
	
	
	public String toString( String indent_string, boolean descend ) throws DatabaseExceptions.SerializationException {
		String result = indent_string;
		result += "[";
		result += "# keys    : ";
		result += Integer.toString( keys_per_node );
		result += "\n";
		result += indent_string;
		result += " # children: ";
		result += Integer.toString(curr_num_children);
		result += "\n";
		result += indent_string;
		result += " HpfMBR       : ";
		result += mbr.toString();
		result += "\n";
		result += indent_string;
		result += " MBI      HpfMBI";
		result += mbi.toString();
		result += "\n";
		result += indent_string;
		result += "]\n";
		return result;
	}
		
	/**
	 * Only NUM_NODES is decremented; the dir and leaf counts are not touched here.
	 */
	public void finalize() {
		NUM_NODES--;
	}

	//TODO: add better IOexception code
	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream		baos = new ByteArrayOutputStream();
		try {
			byte[] mbiBytes = mbi.toBytes();
			byte[] mbrBytes = mbr.toBytes();
			
			// write out metadata about object
			
			baos.write( ByteEncoder.intToBytes( mbiBytes.length ));
			// write out bytes
			baos.write( mbiBytes );
			
			baos.write( ByteEncoder.intToBytes( mbrBytes.length ));
			// write out bytes
			baos.write( mbrBytes );
			
			// write data
			baos.write(ByteEncoder.intToBytes(keys_per_node));
			baos.write(ByteEncoder.intToBytes(curr_num_children));
			// Only the first 8 slots are written, matching the 8 that fromBytes reads.
			for(int i = 0; i < 8; i++)
				baos.write(ByteEncoder.intToBytes(cursorPositions[i]));

		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return baos.toByteArray();						    
	}
	
	// CHECK this please!
	public void fromBytes(byte[] bytes) throws IOException, DatabaseExceptions.SerializationException {

		ByteArrayInputStream		bais = new ByteArrayInputStream(bytes);
		try {		
			int mbiBytesLength;
			int mbrBytesLength;
			byte[] mbrBytes;
			byte[] mbiBytes;
			
			// The format assumes ByteEncoder ints are exactly 4 bytes.
			byte[] myIntBytes = new byte[ 4 ];
			
			// mbi bytes is size of int of metadata
			bais.read(myIntBytes);
			mbiBytesLength = ByteEncoder.intFromBytes(myIntBytes);
			mbiBytes = new byte[ mbiBytesLength ];
			bais.read(mbiBytes);
			// Fresh objects are built, so nothing is kept from the node's previous state.
			mbi = new HpfMBI();
			mbi.fromBytes( mbiBytes );
			
			bais.read(myIntBytes);
			mbrBytesLength = ByteEncoder.intFromBytes(myIntBytes);
			mbrBytes = new byte[ mbrBytesLength ];
			bais.read(mbrBytes);
			mbr = new HpfMBR();
			mbr.fromBytes( mbrBytes );		
			
						
			bais.read(myIntBytes);
			keys_per_node = ByteEncoder.intFromBytes(myIntBytes);
			bais.read(myIntBytes);
			curr_num_children = ByteEncoder.intFromBytes(myIntBytes);
			
			// stored cursor positions are skipped; cursors start out null
			cursorPositions = new int[9];
			for(int i = 0; i < cursorPositions.length; i++) {
				// Each of the 8 stored values is still read so the stream stays aligned with the layout.
				if (i < 8)
					bais.read(myIntBytes);
				cursorPositions[i] = NULL_CURSOR_POSITION;
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}		
	}
	

	
}
