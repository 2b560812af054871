/*
 * Orders people by last name and then by first name, ignoring case, and converts itself to bytes
 * and back so a B-tree can store it. The two-argument compareTo tests one name at a time: part 0
 * is the last name and part 1 the first. NUM_PARTS is counted by reflection over the declared
 * fields; with firstName, lastName and NUM_PARTS declared, that gives 3 - 1 = 2, so adding a field
 * changes the part count. toBytes writes the first name before the last, and both fromBytes
 * variants read that same layout.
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

public class LastFirstNameKey implements Key<LastFirstNameKey>
{
	/**
	 * The no-argument constructor keeps these blank defaults, so an empty key never holds null
	 * names.
	 */
	public String firstName = new String("          ");
	public String lastName  = new String("          ");
	// NUM_PARTS itself is not a key part
	public static final int NUM_PARTS = LastFirstNameKey.class.getDeclaredFields().length - 1;
	
	
	// -----------------------------------------------------------------------------------------------------------
	public LastFirstNameKey(String lastName, String firstName)
	{
		// The parameters arrive last name first, the reverse of the field order, and
		// Person.getLastFirstNameKey passes them that way.
		this.firstName = new String (firstName);
		this.lastName  = new String (lastName);
	}
	
	// -----------------------------------------------------------------------------------------------------------
	public LastFirstNameKey(LastFirstNameKey k)
	{
		firstName  = new String (k.firstName);
		lastName   = new String (k.lastName);
	}

	// -----------------------------------------------------------------------------------------------------------
	public LastFirstNameKey()
	{ } 

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public int numParts()
	{
		return NUM_PARTS;
	}

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public int compareTo(LastFirstNameKey rightKey) 
	{
		// Example: "corwin" against "Corwin" is equal on the last name, so the result falls to the
		// first names; 0 means both names match apart from case.
		if( lastName .compareToIgnoreCase(rightKey.lastName ) < 0 ) return -1;
		if( lastName .compareToIgnoreCase(rightKey.lastName ) > 0 ) return  1; 
		if( firstName.compareToIgnoreCase(rightKey.firstName) < 0 ) return -1;
		if( firstName.compareToIgnoreCase(rightKey.firstName) > 0 ) return  1; 
		return 0;
	}

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public int compareTo(LastFirstNameKey rightKey, int keyPart) throws Btree.InvalidCompoundKeyPart 
	{
		switch( keyPart )
		{
			case 0:
				if( lastName .compareToIgnoreCase(rightKey.lastName ) < 0 ) return -1;
				if( lastName .compareToIgnoreCase(rightKey.lastName ) > 0 ) return  1; 
				return 0;
			case 1:
				if( firstName.compareToIgnoreCase(rightKey.firstName) < 0 ) return -1;
				if( firstName.compareToIgnoreCase(rightKey.firstName) > 0 ) return  1; 
				return 0;
			default:
				throw new Btree.InvalidCompoundKeyPart ("attempt to compare part " + keyPart + " of LastFirstNameKey");
		}
	}
	
	// -----------------------------------------------------------------------------------------------------------
	@Override
	public LastFirstNameKey makeCopy() 
	{
		return new LastFirstNameKey (this);
	}
	
	// -----------------------------------------------------------------------------------------------------------
	@Override
	public String toString()
	{
		return lastName + ", " + firstName;
	}

	// -----------------------------------------------------------------------------------------------------------
	// Serialization: toBytes() and the two fromBytes() variants
	
	@Override
	public byte[] toBytes() throws IOException
	{
		// Serialize this key to a byte stream: each name as a length followed by its bytes
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Layout: a length that fromBytes reads back as four bytes, then the encoded first name,
		// then the same pair for the last name; each length tells the reader how large an array to
		// allocate.
		byte[] firstNameBytes;
		byte[] lastNameBytes;
		try
		{
			firstNameBytes = ByteEncoder.stringToBytes(firstName);
			lastNameBytes  = ByteEncoder.stringToBytes(lastName);

			baos.write( ByteEncoder.intToBytes(firstNameBytes.length) );
			baos.write( firstNameBytes  );
			
			baos.write( ByteEncoder.intToBytes(lastNameBytes.length) );
			baos.write( lastNameBytes   );
			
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
			byte myIntBytes[] = new byte[4];

			// Fields are read in the order toBytes wrote them, and each length read sizes the
			// array for the string bytes that follow it.
			bais.read(myIntBytes);
			int firstNameLength = ByteEncoder.intFromBytes(myIntBytes);
			byte firstNameBytes[] = new byte [firstNameLength];
			bais.read(firstNameBytes);
			firstName = ByteEncoder.stringFromBytes(firstNameBytes);
						
			bais.read(myIntBytes);
			int lastNameLength = ByteEncoder.intFromBytes(myIntBytes);
			byte lastNameBytes[]  = new byte [lastNameLength];
			bais.read(lastNameBytes);
			lastName  = ByteEncoder.stringFromBytes(lastNameBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void fromBytes( byte[] bytes, int subscript, int objSizeInBytes ) throws IOException, DatabaseExceptions.SerializationException 
	{
		// Read the record at position subscript of an array of fixed-size records
		final ByteArrayInputStream bais    = new ByteArrayInputStream(bytes, subscript*objSizeInBytes, objSizeInBytes);

		try {
			byte myIntBytes[] = new byte[4];

			bais.read(myIntBytes);
			int firstNameLength = ByteEncoder.intFromBytes(myIntBytes);
			byte firstNameBytes[] = new byte [firstNameLength];
			bais.read(firstNameBytes);
			firstName = ByteEncoder.stringFromBytes(firstNameBytes);
						
			bais.read(myIntBytes);
			int lastNameLength = ByteEncoder.intFromBytes(myIntBytes);
			byte lastNameBytes[]  = new byte [lastNameLength];
			bais.read(lastNameBytes);
			lastName  = ByteEncoder.stringFromBytes(lastNameBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public short getClassId(Database db) throws DatabaseExceptions.DatabaseException 
	{
		// The id is whatever MetadataManager.addClassInfo returns for this database's id and the
		// runtime class name, so a subclass would be registered under its own name.
		return MetadataManager.addClassInfo(db.getId(), this.getClass().getName(), 28, 0);		
	}

}
