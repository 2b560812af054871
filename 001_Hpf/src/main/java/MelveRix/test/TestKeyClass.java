package MelveRix.test;

import Zalritix.Btree;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseExceptions;
import Hpf.MetadataManager;

import MelveRix.Key;
import MelveRix.MBRSummary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/*
 * TestKeyClass
 *
 * Two-part integer key used for testing.
 */
public class TestKeyClass implements Key<TestKeyClass>
 {
  /**
   * Always exactly two parts. The serialized form is two 4-byte ints, 8 bytes in all, which
   * matches the size registered in getClassId.
   */
  int coords[] = new int[2];					// 2-d vector

  /**
   * Construct a key with specified values in the key parts.
   * @param coords The key parts to be copied into the key's parts
   */
  public TestKeyClass (int[] coords)
   {
   // Copies rather than keeps the caller's array. Only the first two entries are read: a shorter
   // array throws ArrayIndexOutOfBoundsException and extra entries are ignored.
   for (int i = 0; i < 2; i++)
    {
    this.coords[i] = coords[i];
    }
   }

  /**
   * Construct a copy of a test class key
   * @param keyToCopy The key to be copied into the new key
   */
  public TestKeyClass (TestKeyClass keyToCopy)
   {
   for (int i = 0; i < 2; i++)
    {
    this.coords[i] = keyToCopy.coords[i];
    }
   }

  /**
   * Construct a key.
   */
  public TestKeyClass()
   {
   }

  /**
   * Compare this key to another key part by part and return
   * -1 / 0 / 1 if this key is < / = / > the other key.
   *
   * @param rightKey the key to compare against
   */
  public int compareTo (TestKeyClass rightKey)
   { 					// compare parts (1st, then 2nd)
   // Lexicographic order: the first part decides and the second only breaks ties, so [1,9] <
   // [2,0].
   if (coords[0] < rightKey.coords[0])  return -1;
   if (coords[0] > rightKey.coords[0])  return 1;
   if (coords[1] < rightKey.coords[1])  return -1;
   if (coords[1] > rightKey.coords[1])  return 1;
   return 0;			// all parts are equal
   }

  /**
   * Compare part n of this key to the part of another key and return
   * -1 / 0 / 1 if this key's part is < / = / > the other key's part.
   *
   * @param rightKey the other key to compare against
   * @param keyPart the number of the key part to compare (0-based)
   */
  public int compareTo (TestKeyClass rightKey, int keyPart)
         throws Btree.InvalidCompoundKeyPart
   {
   // Parts are 0-based; any keyPart other than 0 or 1 throws InvalidCompoundKeyPart.
   switch (keyPart)
    {
    case 0:
     if (coords[0] < rightKey.coords[0])  return -1;
     if (coords[0] > rightKey.coords[0])  return 1;
     return 0;			// parts are equal

    case 1:
     if (coords[1] < rightKey.coords[1])  return -1;
     if (coords[1] > rightKey.coords[1])  return 1;
     return 0;			// parts are equal

    default:
     throw new Btree.InvalidCompoundKeyPart ("Attempt to compare part " + keyPart + " for TestKeyClass which has only 2 key parts");
    }
   }

  /**
   * Make a copy of this key and return a reference to it.
   *
   * @return a reference to the key that was created
   */
  public TestKeyClass makeCopy()
   {
   TestKeyClass	theCopy;	//location to create the new TestKeyClass

   theCopy = new TestKeyClass (); 	// create the object to store our copy
   theCopy.coords[0] = coords[0];		// now put the key parts in it
   theCopy.coords[1] = coords[1];
   return theCopy;
  }

  /**
   * Return the number of parts in the key to calling code.
   */
  public int numParts()
   {
   return 2;
   }

  /**
   * Initialize the key from a byte array.
   * @param bytes Byte array from which to re-create an object instance
   */
  public void fromBytes (byte[] bytes)
              throws IOException, DatabaseExceptions.SerializationException
   {
   ByteArrayInputStream bais = new ByteArrayInputStream( bytes );
   try
    {
    byte myIntBytes[] = new byte[4];

    // Part 0 then part 1, 4 bytes each; this order must match toBytes.
    bais.read( myIntBytes );
    coords[0] = ByteEncoder.intFromBytes( myIntBytes );

    bais.read( myIntBytes );
    coords[1] = ByteEncoder.intFromBytes( myIntBytes );
    }
   catch( IOException e )   // occurs if read was unsuccessful
    {
    e.printStackTrace();
    throw e;
    }
   }

  /**
   * Initialize the key from a byte array.
   * @param bytes Byte array from which to re-create an object instance
   * @param subscript In-memory location at which to write the object in an array
   * @param objSizeInBytes Size (in bytes) of the object
   */
  public void fromBytes (byte[] bytes, int subscript, int objSizeInBytes)
              throws IOException, DatabaseExceptions.SerializationException
   {
   // Reads the fixed-size record at slot <subscript>, e.g. subscript 3 with size 8 reads bytes 24
   // to 31.
   ByteArrayInputStream bais = new ByteArrayInputStream (bytes, subscript*objSizeInBytes, objSizeInBytes);
   try
    {
    byte myIntBytes[] = new byte[4];

    bais.read( myIntBytes );
    coords[0] = ByteEncoder.intFromBytes( myIntBytes );

    bais.read( myIntBytes );
    coords[1] = ByteEncoder.intFromBytes( myIntBytes );
    }
   catch( IOException e )   // occurs if read was unsuccessful
    {
    e.printStackTrace();
    throw e;
    }
   }

  /**
   * Store a key into a byte array.
   * @return Byte array containing a version of this object instance.
   */
  public byte []toBytes()
              throws IOException
   {
   ByteArrayOutputStream	baos = new ByteArrayOutputStream();
   try
    {
    // The layout is part 0 then part 1, 8 bytes total, and fromBytes reads it back in the same
    // order.
    baos.write (ByteEncoder.intToBytes (coords[0]));
    baos.write (ByteEncoder.intToBytes (coords[1]));
    }
   catch (IOException e)
    {
    e.printStackTrace();
    throw e;
    }
   return baos.toByteArray();
   }

  /**
   * Set a key's value to an array of parts.
   *
   * @param values an array of numbers to be stored in the key parts of this key
   */
  public void setTo (int[] values)
   {
   // Only values[0] and values[1] are used; a shorter array throws.
   for (int i = 0; i < 2; i++)
    {
    coords[i] = values[i];
    }
   }

  /**
   * Format a key into a String.
   *
   * @return A string representation of the key
   */
  public String toString()
   {
   String	result;

   result = "[" + coords[0] + "," + coords[1] + "]";
   return result;
   }

  /**
   * Return the distance from this key to another key.

   * @param rightKey the other TestKeyClass to measure the distance against
   */
  public int distTo (TestKeyClass rightKey)
   {
   int	diff1,		// difference in first part
        diff2,          // difference in second part, etc
        distance;       // resulting distance

   diff1 = coords[0] - rightKey.coords[0];
   diff2 = coords[1] - rightKey.coords[1];
   // Euclidean distance truncated toward zero: diffs 3 and 4 give 5, while diffs 1 and 1 give
   // sqrt(2) = 1.41, which becomes 1.
   distance =  (int)Math.sqrt (diff1*diff1 + diff2*diff2);
   return distance;
   }

  /**
   * Return the distance from one of this key's parts to another key's part
   *
   * @param rightKey the other TestKeyClass to measure the distance against
   * @param keyPart the number of the key part to compare (0-based)
   */
  public int distTo (TestKeyClass rightKey, int keyPart)
         throws Btree.InvalidCompoundKeyPart
   {
   int	diff1,		// difference in the selected part
        distance;       // resulting distance

   switch (keyPart)
    {
    case 0:
     diff1 = coords[0] - rightKey.coords[0];
     // The square root of a square is the absolute difference, e.g. parts 7 and 2 give 5.
     distance =  (int)Math.sqrt (diff1*diff1);
     return distance;

    case 1:
     diff1 = coords[1] - rightKey.coords[1];
     distance =  (int)Math.sqrt (diff1*diff1);
     return distance;

    default:
     throw new Btree.InvalidCompoundKeyPart ("Attempt to compute distance for part " + keyPart + " for TestKeyClass which has only 2 key parts");
    }
   }

  /**
   * Subtract a MBR summary from the key. This is used to lower-bound the distance
   * for the QSF nearest neighbor search.
   * @param mbrSum Node MBR summary to subtract
   */
  public TestKeyClass subtract (MBRSummary mbrSum)
   {
   int	lengthDiff;	// difference between component length and max value
   TestKeyClass results = new TestKeyClass();

   for (int i = 0; i < coords.length; i++)
    {
    // A positive remainder is kept. Zero or below becomes Integer.MIN_VALUE: coord 10 with max
    // length 4 gives 6, and coord 3 with max length 4 gives MIN_VALUE.
    lengthDiff = coords[i] - mbrSum.getMaxLength (i);
    if (lengthDiff > 0)		results.coords[i] = lengthDiff;
    else results.coords[i] = Integer.MIN_VALUE;
    }
   return results;
   }

  /**
   * Add a MBR summary to the key. This is used to upper-bound the distance
   * for the QSF nearest neighbor search.
   * @param mbrSum Node MBR summary to add
   */
  public TestKeyClass add (MBRSummary mbrSum)
   {
   int	lengthSum;	// sum of component and max length
   TestKeyClass results = new TestKeyClass();

   for (int i = 0; i < coords.length; i++)
    {
    // A non-negative sum is kept, e.g. 5 + 3 gives 8. A negative sum, including one that wraps on
    // int overflow, becomes Integer.MAX_VALUE.
    lengthSum = coords[i] + mbrSum.getMaxLength (i);
    if (lengthSum >= 0)		results.coords[i] = lengthSum;
    else results.coords[i] = Integer.MAX_VALUE;
    }
   return results;
   }

  /*
   * Get a classId to assign to this class
   */
  public short getClassId (Database db)
           throws DatabaseExceptions.DatabaseException
   {
   // The 8 is the byte length produced by toBytes.
   return MetadataManager.addClassInfo (db.getId(),
                                        TestKeyClass.class.getName(),
                                        8,
                                        0);
   }
 }

// end of file
