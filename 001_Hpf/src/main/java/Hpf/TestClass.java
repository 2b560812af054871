/*
 * Holds a double, an int, an int array and a String, and converts them to and from bytes in one
 * fixed order: double, int, array length, each element, string byte length, string bytes.
 * fromBytes reads 8 bytes for the double and 4 for each int, so it expects the layout toBytes
 * writes. toString gives a readable dump of the same fields.
 */
package Hpf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Simple test class for serialization
 */
public class TestClass implements Serializer
	{
	double myDouble = 0.0;
	int myInt = 0;
	int [] myIntArray = null;
	String myString = null;
	
	public TestClass () 
		{
		}
	
	public TestClass(double mydouble, int myint, int [] myarray, String mystring) 
		{	
		myDouble = mydouble;
		myInt = myint;
		myIntArray = myarray;
		myString = mystring;
		}
	
	@Override
	public String toString()
		{
		String result = new String (("myDouble: ").concat(Double.toString(myDouble)).concat("\nmyInt: ").
									concat(Integer.toString(myInt)).concat("\nmyIntArray: \n"));
		// A null myIntArray lists no elements.
		for (int i=0; myIntArray != null && i < myIntArray.length; i++)
			result = result.concat("   [").concat(Integer.toString(i)).concat("] == ").
				     concat(Integer.toString(myIntArray[i])).concat("\n");
		
		result = result.concat("myString: ").concat(String.valueOf(myString));
		return result;
		}
	
	@Override
	public byte[] toBytes()
		{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try
			{
			baos.write (ByteEncoder.doubleToBytes(myDouble));
			baos.write (ByteEncoder.intToBytes(myInt));
			// write out the length of array as well
			baos.write (ByteEncoder.intToBytes(myIntArray.length));
			// myIntArray must be non-null here; a null array throws, and the catch wraps that in
			// IllegalStateException.
			for (int i=0; i < myIntArray.length; i++)
				baos.write (ByteEncoder.intToBytes(myIntArray[i]));
			// Need to know length of String as well
			byte [] myStringBytes = ByteEncoder.stringToBytes(myString);
			baos.write (ByteEncoder.intToBytes(myStringBytes.length));
			baos.write (myStringBytes);
			}
		catch (Exception e)
			{
			// Any exception is raised to the caller rather than returning partial bytes.
			throw new IllegalStateException(e);
			}
		
		return baos.toByteArray();
		}
	
	@Override
	public void fromBytes (byte [] bytes)
		{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
	
		try
			{
			// Widths match toBytes: 8 bytes for the double, 4 for every int and length prefix.
			byte [] myDoubleBytes = new byte[8];
			byte [] myIntBytes = new byte[4];
			byte [] myArrayLengthBytes = new byte[4];
			byte [] myStringLengthBytes = new byte[4];
				
			bais.read(myDoubleBytes);
			bais.read(myIntBytes);
			bais.read(myArrayLengthBytes);
			
			myDouble = ByteEncoder.doubleFromBytes(myDoubleBytes);
			myInt = ByteEncoder.intFromBytes(myIntBytes);
			int myArrayLength = ByteEncoder.intFromBytes(myArrayLengthBytes);
				
			myIntArray = new int[myArrayLength];
			for (int i = 0; i < myArrayLength; i++)
				{
				// myIntBytes is reused for each element, because the header int has already been
				// decoded.
				bais.read (myIntBytes);
				myIntArray[i] = ByteEncoder.intFromBytes(myIntBytes);
				}
			
			bais.read(myStringLengthBytes);
			int myStringLength = ByteEncoder.intFromBytes(myStringLengthBytes);
			
			// A prefix of 5 reads the next five bytes; the String decodes them with the platform
			// default charset.
			byte [] myStringBytes = new byte[myStringLength];
			bais.read (myStringBytes);
			myString = new String(myStringBytes);		
			}
		catch (Exception e)
			{
			// Failures are only printed, so fields decoded before the error keep their new values.
			e.printStackTrace();
			}	
		}
	}
