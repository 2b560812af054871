/*
 * Orders index entries by phone number alone and converts that number to bytes and back for a
 * B-tree. NUM_PARTS comes from reflection: with phoneNumber and NUM_PARTS declared it is 2 - 1 =
 * 1, so 0 is the only part the two-argument compareTo accepts. The serialized form is just the
 * long, so both fromBytes variants read one eight-byte value.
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

public class PhoneNumberKey implements Key<PhoneNumberKey>
{
	public long phoneNumber;
	
	static final public int NUM_PARTS = PhoneNumberKey.class.getDeclaredFields().length - 1;	// NUM_PARTS itself is not a key part
		
	// ---------------------------------------------------------------------------------------------------------------
	public PhoneNumberKey(long phoneNumber) 
	{
		this.phoneNumber = phoneNumber;
	}
	
	// ---------------------------------------------------------------------------------------------------------------
	public PhoneNumberKey(PhoneNumberKey k)
	{
		this.phoneNumber = k.phoneNumber;
	}
	
	// ---------------------------------------------------------------------------------------------------------------
	public PhoneNumberKey() 
	{ }

	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public int numParts()
	{
		return NUM_PARTS;
	}

	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public int compareTo(PhoneNumberKey rightKey) 
	{
		// Comparing with < and > gives the right sign for any pair of longs, where a subtraction
		// could overflow; for example, 5555550100 against 5555550103 returns -1.
		if( phoneNumber < rightKey.phoneNumber ) return -1;
		if( phoneNumber > rightKey.phoneNumber ) return  1; 
		return 0;
	}

	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public int compareTo(PhoneNumberKey rightKey, int keyPart) throws Btree.InvalidCompoundKeyPart
	{
		// Part 0 gives the same answer as the one-argument compareTo, and any other part throws
		// InvalidCompoundKeyPart.
		switch( keyPart )
		{
			case 0:
				if( phoneNumber < rightKey.phoneNumber ) return -1;
				if( phoneNumber > rightKey.phoneNumber ) return  1; 
				return 0;
			default:
				throw new Btree.InvalidCompoundKeyPart ("attempt to compare part " + keyPart + " of LastFirstNameKey");
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------
	@Override
	public PhoneNumberKey makeCopy() 
	{
		return new PhoneNumberKey (this);
	}
	
	

	// -----------------------------------------------------------------------------------------------------------
	// Serialization: toBytes() and the two fromBytes() variants
	
	@Override
	public byte[] toBytes() throws IOException
	{
		// Serialize this key to a byte stream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			// The key is only the long's bytes, with no length prefix, because its size does not
			// vary.
			baos.write( ByteEncoder.longToBytes(phoneNumber));
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;	// re-throw
		}

		return baos.toByteArray();
	}			

	@Override
	public void fromBytes(byte[] bytes) throws IOException, DatabaseExceptions.SerializationException 
	{
		final ByteArrayInputStream bais    = new ByteArrayInputStream(bytes);

		try {
			// Only the first eight bytes are read, and anything after them in the array is
			// ignored.
			byte myLongBytes[] = new byte[8];
			bais.read(myLongBytes);
			phoneNumber = ByteEncoder.longFromBytes(myLongBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void fromBytes( byte[] bytes, int subscript, int objSizeInBytes ) throws IOException, DatabaseExceptions.SerializationException 
	{
		// Read the record at position subscript of an array of fixed-size records
		final ByteArrayInputStream bais = new ByteArrayInputStream(bytes, subscript*objSizeInBytes, objSizeInBytes);

		try {
			byte myLongBytes[] = new byte[8];
			bais.read(myLongBytes);
			phoneNumber = ByteEncoder.longFromBytes(myLongBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public short getClassId(Database db) throws DatabaseExceptions.DatabaseException 
	{
		// This makes the same registration call as LastFirstNameKey but passes 8 where that class
		// passes 28; the result is whatever addClassInfo returns.
		return MetadataManager.addClassInfo(db.getId(), this.getClass().getName(), 8, 0);		
	}

}
