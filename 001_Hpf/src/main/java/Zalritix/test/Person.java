/*
 * Holds one phone book entry and converts it to bytes and back so the database can store it as an
 * object. The two key getters build fresh index keys from the current fields, one for each B-tree
 * in BuildPhoneBook. The serialized form is the first name, then the last name, each preceded by
 * its length, followed by the phone number.
 */
package Zalritix.test;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.Serializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Person implements Serializer
{
	/**
	 * The no-argument constructor leaves both names null and phoneNumber zero until fromBytes
	 * fills them, so toString on such a Person prints null for the names.
	 */
	public String firstName;
	public String lastName;
	public long   phoneNumber;
	
	
	// -----------------------------------------------------------------------------------------------------------
	public Person(String firstName, String lastName, long phoneNumber)
	{
		// This constructor takes the first name first, unlike LastFirstNameKey's constructor;
		// getLastFirstNameKey handles the difference by passing lastName first.
		this.firstName 	= new String(firstName);
		this.lastName  	= new String(lastName);
		this.phoneNumber 	= phoneNumber;
	}
	
	// -----------------------------------------------------------------------------------------------------------
	public Person(Person p)
	{
		this.firstName 	= new String(p.firstName);
		this.lastName  	= new String(p.lastName);
		this.phoneNumber 	    = p.phoneNumber;
	}

	// -----------------------------------------------------------------------------------------------------------
	public Person()
	{ } 

	// -----------------------------------------------------------------------------------------------------------
	public LastFirstNameKey getLastFirstNameKey()
	{
		// Each call builds a new key, so fields reassigned on this Person later do not change a
		// key already inserted in a tree.
		return new LastFirstNameKey( lastName, firstName );
	}

	// -----------------------------------------------------------------------------------------------------------
	public PhoneNumberKey getPhoneNumberKey()
	{
		return new PhoneNumberKey( phoneNumber );
	}

	// -----------------------------------------------------------------------------------------------------------
	@Override
	public String toString()
	{
		return lastName + ", " + firstName + "  " + "phone: " + phoneNumber;
	}

	// -----------------------------------------------------------------------------------------------------------
	// Serialization: toBytes() and fromBytes()
	
	@Override
	public byte[] toBytes() throws IOException
	{
		// Serialize this Person object to a byte stream
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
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
			
			// The phone number goes last, after the two length-prefixed names, and fromBytes reads
			// it back as the final eight bytes.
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
			byte myIntBytes[] = new byte[4];

			// Reading follows toBytes exactly; reordering either side would put a name length
			// where the reader expects string bytes.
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
			
			byte myLongBytes[] = new byte[8];
			bais.read(myLongBytes);
			phoneNumber = ByteEncoder.longFromBytes(myLongBytes);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

}
