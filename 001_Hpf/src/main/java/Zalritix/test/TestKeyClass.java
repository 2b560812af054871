/*
 * Provides a fixed two-integer compound key for exercising the B-tree, with both values held in
 * one int array. Comparison, copying and serialization all visit the same two slots in order, and
 * toBytes writes, and both fromBytes variants read, exactly two ints.
 */
package Zalritix.test;

import Zalritix.Btree;
import Zalritix.Key;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseExceptions;
import Hpf.MetadataManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * TestKeyClass implements a pair of integers used as a two-part test key.
 * compareTo(rightKey) compares the first coordinate, then the second;
 * compareTo(rightKey, keyPart) compares only coordinate keyPart (0 or 1).
 */
public class TestKeyClass implements Key<TestKeyClass> {

	/**
	 * The array is allocated per instance, so every key, including one from the no-argument
	 * constructor, owns its own two slots, starting at zero.
	 */
	int [] coords = new int[2];
	
	/**
	 * The array passed in needs at least two elements; its values are copied, so later changes to
	 * the caller's array leave the key unchanged.
	 */
	public TestKeyClass(int[] coords, byte dbId) {
		for( int ii = 0; ii < 2; ii++ ) {
			this.coords[ii] = coords[ii];
		}
	}

	public TestKeyClass(TestKeyClass keyToCopy) {
		for( int ii = 0; ii < 2; ii++ ) {
			this.coords[ii] = keyToCopy.coords[ii];
		}
	}
	
	public TestKeyClass() {
	}
	
	// Compare all key values
	@Override
	public int compareTo(TestKeyClass rightKey) {
		// Example: [1,9] against [2,0] returns -1 from the first coordinate without looking at the
		// second.
		if( coords[0] < rightKey.coords[0] ) return -1;
		if( coords[0] > rightKey.coords[0] ) return  1; 
		if( coords[1] < rightKey.coords[1] ) return -1;
		if( coords[1] > rightKey.coords[1] ) return  1; 
		return 0;
	}
	
	// Compare the value of a single key part.
	@Override
	public int compareTo(TestKeyClass rightKey, int keyPart) 
				throws Btree.InvalidCompoundKeyPart {
		// For part 1, the same pair [1,9] against [2,0] returns 1, the reverse of the whole-key
		// result.
		switch( keyPart ) {
			case 0:
				if( coords[0] < rightKey.coords[0] ) return -1;
				if( coords[0] > rightKey.coords[0] ) return  1; 
				return 0;
			case 1:
				if( coords[1] < rightKey.coords[1] ) return -1;
				if( coords[1] > rightKey.coords[1] ) return  1; 
				return 0;
			default:
				throw new Btree.InvalidCompoundKeyPart( "Attempt to compare part " + keyPart + " for TestKeyClass which has only 2 key parts");
		}
	}


	@Override
	public TestKeyClass makeCopy() {
		// The default constructor gives the copy a fresh array, so the original and the copy never
		// share coordinates.
		TestKeyClass theCopy = new TestKeyClass();
		theCopy.coords[0] = coords[0];
		theCopy.coords[1] = coords[1];
		return theCopy;
	}

	@Override
	public int numParts() { return 2; }

	@Override
	public void fromBytes(byte[] bytes) throws IOException,
			DatabaseExceptions.SerializationException {
		final ByteArrayInputStream bais    = new ByteArrayInputStream(bytes);

		try {
			byte myIntBytes[] = new byte[4];

			// The two ints come back in the order toBytes wrote them, with the first four bytes
			// going to coords[0].
			bais.read(myIntBytes);
			coords[0] = ByteEncoder.intFromBytes(myIntBytes);
						
			bais.read(myIntBytes);
			coords[1] = ByteEncoder.intFromBytes(myIntBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void fromBytes(byte[] bytes, int subscript, int objSizeInBytes) throws IOException,
	DatabaseExceptions.SerializationException {
		// With subscript 1 and objSizeInBytes 8, this reads the second packed key, bytes 8 through
		// 15.
		final ByteArrayInputStream bais    = new ByteArrayInputStream(bytes, subscript*objSizeInBytes, objSizeInBytes);

		try {
			byte myIntBytes[] = new byte[4];

			bais.read(myIntBytes);
			coords[0] = ByteEncoder.intFromBytes(myIntBytes);
						
			bais.read(myIntBytes);
			coords[1] = ByteEncoder.intFromBytes(myIntBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public byte[] toBytes() throws IOException {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			baos.write  ( ByteEncoder.intToBytes( coords[0] ) );
			baos.write  ( ByteEncoder.intToBytes( coords[1] ) );
		} catch (IOException e) {
			e.printStackTrace();
			throw e;	// re-throw
		}
		return baos.toByteArray();
	}

	// A convenience function to set the coordinates of the TestKeyClass object.
	public void setTo(int[] coords) {
		// Like the constructor, this needs at least two elements and copies the values instead of
		// keeping the caller's array.
		for( int ii = 0; ii < 2; ii++ ) {
			this.coords[ii] = coords[ii];
		}
	}

	@Override
	public String toString() {
		return "[" + coords[0] + "," + coords[1] + "]";
	}

	@Override
	public short getClassId(Database db) throws DatabaseExceptions.DatabaseException 
	{
		return MetadataManager.addClassInfo(db.getId(), this.getClass().getName(), 8, 0);		
	}


}
