/*
 * Holds the state every tree node shares: the bounding region of its keys, the node capacity, the
 * current child count, the key class id and the database id, plus a transient cursor slot per
 * transaction. HpfBtree reads a node's mbr and casts nodes to the directory or leaf node type it
 * needs. toBytes and fromBytes must write and read the fields in exactly the same order. Cursors
 * are never persisted, so every constructor and fromBytes clear them.
 */
package Zalritix;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.ResetOnCommit;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HpfBnode<KeyType extends Key> implements Serializer, ResetOnCommit {
	/**
	 * Process-wide node count: every constructor adds one and finalize subtracts one when the
	 * collector reclaims a node, so nodes that are unreachable but not yet collected are still
	 * counted.
	 */
	static int NUM_NODES=0;
	static int NUM_DIR_NODES=0;
	static int NUM_LEAF_NODES=0;
	
	/* if you modify any of the following class variables then update the */
	/* toBytes() and fromBytes() methods */
	protected HpfMBR<KeyType> mbr;
	protected int keys_per_node;
	protected int curr_num_children=0;
	/* one cursor position per transaction id */
	protected transient int cursorPositions[] = new int[9];
	protected short keyClassId;
	protected byte dbId=-1;
			
	/**
	 * Marks a transaction slot with no open cursor.
	 */
	static final int NULL_CURSOR_POSITION = -1;
			
	/**
	 * Builds a node with zero children and an empty region bound to the key class and database.
	 */
	HpfBnode(int num_keys_per_node, short keyClassId, byte dbId)
	throws DatabaseExceptions.SerializationException
	{
		NUM_NODES++;
		mbr = new HpfMBR<KeyType>(keyClassId, dbId);
		keys_per_node=num_keys_per_node;
		curr_num_children=0;
		this.keyClassId = keyClassId;
		this.dbId = dbId;
			
		for (int i = 0; i < cursorPositions.length; i++) cursorPositions[i] = NULL_CURSOR_POSITION;
	}
			
	/**
	 * Copies capacity, child count, ids and a new HpfMBR built from the source's region, but
	 * starts with cleared cursors instead of the source's positions.
	 */
	HpfBnode(HpfBnode<KeyType> n) {
		NUM_NODES++;
		mbr = new HpfMBR<KeyType>(n.mbr);
		keys_per_node = n.keys_per_node;
		curr_num_children = n.curr_num_children;
		keyClassId = n.keyClassId;
		dbId = n.dbId;
		
		for (int i = 0; i < cursorPositions.length; i++) cursorPositions[i] = NULL_CURSOR_POSITION;
	}
	
	/**
	 * Leaves every persisted field at its default until fromBytes fills them.
	 */
	public HpfBnode() {
		NUM_NODES++;
		for (int i = 0; i < cursorPositions.length; i++) cursorPositions[i] = NULL_CURSOR_POSITION;
	}
	
	/**
	 * The transaction id indexes cursorPositions directly, so it must lie in 0..8 or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void reset(Transaction t) {
		cursorPositions[t.getId()] = NULL_CURSOR_POSITION; 
	}
	
	/**
	 * Lists capacity, child count and region, with each line prefixed by indent_string.
	 */
	public String toString(String indent_string, boolean descend)
      throws DatabaseExceptions.SerializationException
	{
		String result = indent_string + "[";
		result += "# keys    : ";
		result += Integer.toString(keys_per_node);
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
		result += "\n";
		result += indent_string;
		result += "]\n";

		return result;
	}

	protected void finalize() {
		NUM_NODES--;
	}

	/**
	 * Layout: a 4-byte region length, the region bytes, a 4-byte keys_per_node, a 4-byte
	 * curr_num_children, a 2-byte keyClassId and a 1-byte dbId. A 20-byte region gives
	 * 4+20+4+4+2+1 = 35 bytes.
	 */
	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			byte[] mbrBytes = this.mbr.toBytes();
			baos.write(ByteEncoder.intToBytes(mbrBytes.length));
			baos.write(mbrBytes);
			
			baos.write(ByteEncoder.intToBytes(this.keys_per_node));
			baos.write(ByteEncoder.intToBytes(this.curr_num_children));
			baos.write(ByteEncoder.shortToBytes(this.keyClassId));
			baos.write(this.dbId);
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return baos.toByteArray();
	}

	public void fromBytes(byte[] bytes) throws IOException, DatabaseExceptions.SerializationException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

		try {
			
			byte[] myIntBytes = new byte[4];
			byte[] myShortBytes = new byte[2];
			byte[] myByte = new byte[1];
			
			// The length prefix says how many of the following bytes belong to the region, so the
			// fixed-size fields after it are read from the right offset.
			bais.read(myIntBytes);
			int mbrBytesLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] mbrBytes = new byte[mbrBytesLength];
			bais.read(mbrBytes);
			mbr = new HpfMBR<KeyType>();
			mbr.fromBytes(mbrBytes);
			
			bais.read(myIntBytes);
			this.keys_per_node = ByteEncoder.intFromBytes(myIntBytes);
			bais.read(myIntBytes);
			this.curr_num_children = ByteEncoder.intFromBytes(myIntBytes);
			
			bais.read(myShortBytes);
			keyClassId = ByteEncoder.shortFromBytes(myShortBytes);
			
			bais.read(myByte);
			this.dbId = myByte[0];
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		// Cursor positions are transient, so a restored node starts with no open cursor in any
		// transaction.
		for (int i = 0; i < cursorPositions.length; i++) cursorPositions[i] = NULL_CURSOR_POSITION; 
	}
			
}
