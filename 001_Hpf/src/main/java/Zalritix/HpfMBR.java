package Zalritix;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.MetadataManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
* Title: <CODE>MBR</CODE> (Minumum Bounding Rectangle/Hyperrectangle)
*
* Description: An MBR represents the minimum bounding rectangle of any rectangle
* or hyperrectangle data object. It contains the lower-bound
* and upper-bound coordinates of a hyperrectangle data.
* Also knows the class and database that created it, to be able to
* re-create it from serialized instances, when loaded from disk.
*
* Usage: MBRs are used by index objects such as the B+ Tree, to build
* their structures, etc.
*/
public class HpfMBR<KeyType extends Key> implements MBR<KeyType> {
  // bottom-left coordinate (lower-bound)
  private KeyType MBRmin;
  // top-right coordinate (uper-bound)
  private KeyType MBRmax;
  // flag that indicates whether the MBR is null.
  // a NULL MBR must only be treated as a place holder
  private boolean null_region = true;
  /**
   * Together with dbId, identifies the key class through MetadataManager, so that serialized
   * bounds can be rebuilt as the right type.
   */
  private short keyClassId;
  private byte dbId;

  /**
   * Constructor for MBR.
   * MBR constructor (for CompoundKeys).
   *
   * Creates a new instance of MBR.
   * Stores a completely independent instance of the MBRmin and MBRmax objects
   * by making a copy of them using Key.makeCopy() method.
   */
  HpfMBR( Key minKey, Key maxKey, short keyClassId, byte dbId ) {
    // The bounds are copies, so later changes to the caller's keys do not move this region.
    MBRmin = (KeyType)minKey.makeCopy();
    MBRmax = (KeyType)maxKey.makeCopy();
    this.keyClassId = keyClassId;
    this.dbId = dbId;
    null_region = false;
  }

  /**
   * Constructor for MBR.
   * This constructor is called from the factory method.
   */
  HpfMBR(short keyClassId, byte dbId) throws DatabaseExceptions.SerializationException {
    // get the key class name from the key class and database IDs
    String className;
    try {
      // Fails unless metadata is registered for this (dbId, keyClassId) pair; the cause is printed
      // and rethrown as a SerializationException.
      className = MetadataManager.getClassName(dbId, keyClassId);
    } catch (DatabaseExceptions.DatabaseException e1) {
      e1.printStackTrace();
      throw new DatabaseExceptions.SerializationException("key class does not have metadata ID "
          + keyClassId);
    }

    // get the constructor
    Constructor<KeyType> cons;
    try {
      // getConstructor finds only a public no-argument constructor, so key classes must declare
      // one.
      cons = (Constructor<KeyType>)Class.forName(className).getConstructor();
    } catch (SecurityException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("security exception");
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("key class " + className +
      " does not have no-argument constructor");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("key class " + className +
      " does not exist");
    }

    // invoke the constructor
    try {
      // min and max are two separate instances, so filling or changing one bound never touches the
      // other.
      MBRmin = cons.newInstance();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("illegal argument exception for " +
          "no-arg constructor for class " + className);
    } catch (InstantiationException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("instantiation exception for " +
          "no-arg constructor for class " + className);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("illegal access exception for " +
          "no-arg constructor for class " + className);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("invocation target exception for " +
          "no-arg constructor for class " + className);
    }

    // invoke the constructor
    try {
      MBRmax = cons.newInstance();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("illegal argument exception for " +
          "no-arg constructor for class " + className);
    } catch (InstantiationException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("instantiation exception for " +
          "no-arg constructor for class " + className);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("illegal access exception for " +
          "no-arg constructor for class " + className);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      throw new DatabaseExceptions.SerializationException("invocation target exception for " +
          "no-arg constructor for class " + className);
    }

    this.keyClassId = keyClassId;
    this.dbId = dbId;
    // The bounds are default-constructed placeholders, so the region stays flagged null until
    // setTo, addIn or fromBytes fills it.
    null_region = true;
  }

  /**
   * Constructor for MBR.
   *
   * Creates a new MBR instance from another MBR, i.e. copy constructor.
   *
   * @param m source MBR
   */
  HpfMBR( HpfMBR m ) {
    // m must already hold bounds; an MBR made by the no-argument constructor has none, and
    // makeCopy would be called on null.
    MBRmin = (KeyType)m.getMin().makeCopy();
    MBRmax = (KeyType)m.getMax().makeCopy();

    // The null flag and both ids are copied as they are, so a null source gives a null copy.
    null_region = m.null_region;
    keyClassId = m.keyClassId;
    dbId = m.dbId;
  }

  /**
   * Constructor for MBR.
   * This constructor is called from the factory method.
   */
  public HpfMBR() {
  }

  public KeyType getMin() {
    return MBRmin;
  }

  public KeyType getMax() {
    return MBRmax;
  }

  public boolean isNullMBR() {
    return null_region;
  }

  /**
   * Bounds are compared as whole keys, not part by part, and r must be an HpfMBR because of the
   * casts. The regions are separate only if this lies wholly below r (this max < r min) or wholly
   * above it (this min > r max). These tests match only when compareTo returns exactly -1 or 1.
   */
  public boolean Overlaps( MBR r ) {
    // disregard NULL MBRs. They only hold the place of an object in other
    // structures, and do not represent any actual data region
    if ( null_region )
      return false;

    // check if any one of the regions is above or on the right of the other
    if (
        (
            MBRmax.compareTo( r.getMin() ) == -1 &&
            ( (HpfMBR)r ).MBRmin.compareTo( MBRmax ) == 1
        ) || (
            MBRmin.compareTo( r.getMax() )  == 1 &&
            ( (HpfMBR)r ).MBRmax.compareTo( MBRmin ) == -1
        )
    ) {
      return false;
    }

    // the regions overlap
    return true;
  }

  /**
   * A key is inside only if every part lies between the same part of min and max, inclusive.
   * Example: with min (1,5) and max (4,6), key (3,6) is inside, while key (3,7) fails on part 1.
   */
  public boolean contains( KeyType key ) throws Btree.InvalidCompoundKeyPart {
    // disregard NULL MBRs. They only hold the place of an object in other
    // structures, and do not represent any actual data region
    if ( null_region )
      return false;

    // The part count comes from the key, so both bounds need at least that many parts, or
    // compareTo throws InvalidCompoundKeyPart.
    int numKeyParts = key.numParts();

    // if the key is lower (or above) this region, then return false
    // or if the key is higher (or on the right) from this region, then return false
    for ( int i = 0; i < numKeyParts; i++ ) {
      if (
          ( key.compareTo( MBRmin, i ) < 0 ) ||
          ( key.compareTo( MBRmax, i ) > 0 )
      ) {
        // the new key is outside this MBR's region
        return false;
      }
    }

    // this region had greater or equal coordinates to the point
    return true;
  }

  /**
   * Uses whole-key comparison: this region is enclosed when its min is not below r's min and its
   * max is not above r's max. Equal bounds count as enclosed.
   */
  public boolean enclosedBy( MBR r ) {
    // disregard NULL MBRs. They only hold the place of an object in other
    // structures, and do not represent any actual data region
    if ( null_region )
      return false;

    if ( MBRmin.compareTo( r.getMin() ) >= 0 &&
         MBRmax.compareTo( r.getMax() ) <= 0 )
      return true;

    // else return false
    return false;
  }

  /**
   * Only the bounds and the null flag are taken from r, which must be an HpfMBR; keyClassId and
   * dbId stay as they were.
   */
  public void setTo( MBR r ) {
    MBRmin = (KeyType)r.getMin().makeCopy();
    MBRmax = (KeyType)r.getMax().makeCopy();
    null_region = ( (HpfMBR)r ).null_region;
  }

  /**
   * Two separate copies give a degenerate region whose min and max are the same point.
   */
  public void setTo( KeyType key ) {
    MBRmin = (KeyType)key.makeCopy();
    MBRmax = (KeyType)key.makeCopy();
    null_region = false;
  }

  public void setTo( KeyType lowerBoundKey, KeyType upperBoundKey ) {
    MBRmin = (KeyType)lowerBoundKey.makeCopy();
    MBRmax = (KeyType)upperBoundKey.makeCopy();
    null_region = false;
  }

  /**
   * Growth uses whole-key compareTo, so each bound is replaced by the whole key rather than merged
   * part by part.
   */
  public void addIn( KeyType key ) {
    // if the MBR is NULL, then grow the NULL to the extent of the new point
    if ( null_region ) {
      // The placeholder bounds of a null region are discarded, not merged, so the result is
      // exactly the key.
      setTo( key );
    } else {
      // the key is outside this region, grow the region to contain the key
      if ( MBRmin.compareTo( key ) > 0 ) {
        // key's coordinates are lower from the MBR's coordinates
        MBRmin = (KeyType)key.makeCopy();
      }

      if ( MBRmax.compareTo( key ) < 0 ) {
        // key's coordinates are higher from the MBR's coordinates
        MBRmax = (KeyType)key.makeCopy();
      }
    }
  }

  /**
   * lastIndex is inclusive; when firstIndex > lastIndex nothing is added.
   */
  public void addIn( KeyType keys[], int firstIndex, int lastIndex ) {
    // handle each extent object separately
    for ( int i = firstIndex; i <= lastIndex; i++ )
      // add this object to the MBR
      addIn( keys[i] );
  }

  /**
   * The other region's min and max are added as two points, which widens this region to cover
   * both.
   */
  public void addIn( MBR<KeyType> mbr ) {
    addIn( mbr.getMin() );
    addIn( mbr.getMax() );
  }

  public void addIn( MBR[] mbrs, int firstIndex, int lastIndex ) {
    // handle each extent object separately
    for ( int i = firstIndex; i <= lastIndex; i++ )
      // add this object to the MBR
      addIn( mbrs[i] );
  }

  /**
   * Only the flag changes; the old bounds stay until the next addIn or setTo replaces them.
   */
  public void setToNull() {
    null_region = true;
  }

  /**
   * Only the bounds are compared; the null flag and key class id are not considered.
   */
  public boolean isEqualTo( MBR mbr ) {
    if ( MBRmin.compareTo( mbr.getMin() ) == 0 &&
         MBRmax.compareTo( mbr.getMax() ) == 0 ) {
      return true;
    }

    return false;
  }

  public short getKeyClass() {
    return keyClassId;
  }

  public String toString() {
    String result = "[min: ";
    result += MBRmin.toString();
    result += " ; max: ";
    result += MBRmax.toString();
    result += "]";

    return result;
  }

  /**
   * Layout: dbId, keyClassId, null flag, min length, min bytes, max length, max bytes. fromBytes
   * reads 1, 2, 1 and 4 bytes for the fixed fields, so the encoder output must have those sizes.
   * Example: two 8-byte keys give 1+2+1+4+8+4+8 = 28 bytes.
   */
  public byte[] toBytes() throws IOException{
    // create the byte output stream to write the structure to
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      // serialize each key
      byte MBRminBytes[] = MBRmin.toBytes();
      byte MBRmaxBytes[] = MBRmax.toBytes();

      byte null_regionBytes[] =
        ByteEncoder.booleanToBytes( null_region );
      byte keyClassIdBytes[] =
        ByteEncoder.shortToBytes( keyClassId );

      // write(int) keeps only the low-order byte, which is all of dbId.
      baos.write( dbId );
      baos.write( keyClassIdBytes );
      baos.write( null_regionBytes );

      /*
       * write the size of each key in bytes, followed by the key content.
       * this is needed in order to know how many positions to read for
       * each key when deserializing.
       */

      // write the size of the MBRmin key
      byte temp[] = ByteEncoder.intToBytes( MBRminBytes.length );
      // The length prefix lets the reader allocate exactly the key's bytes before handing them to
      // the key's own fromBytes.
      baos.write( temp );
      baos.write( MBRminBytes );

      // write the size of the MBRmax key
      temp = ByteEncoder.intToBytes( MBRmaxBytes.length );
      baos.write( temp );
      baos.write( MBRmaxBytes );
    } catch( IOException e ) {
      e.printStackTrace();
      throw e;
    }

    return baos.toByteArray();
  }

  /**
   * Fields are read in the order toBytes writes them and overwrite this object as they go, so a
   * failure partway leaves it partly updated.
   */
  public void fromBytes( byte[] bytes )
      throws IOException, DatabaseExceptions.SerializationException {
    // create the ByteArrayInputStream to read from
    ByteArrayInputStream bais = new ByteArrayInputStream( bytes );
    try {
      byte myIntBytes[] = new byte[4];
      byte myShortBytes[] = new byte[2];
      byte myByte[] = new byte[1];

      // read the database id
      bais.read( myByte );
      // Both ids must be read before the key class can be looked up.
      dbId = myByte[0];

      // read the key class id
      bais.read( myShortBytes );
      keyClassId = ByteEncoder.shortFromBytes( myShortBytes );

      // read the null_region
      byte null_regionBytes[] = new byte[1];
      bais.read( null_regionBytes );
      null_region = ByteEncoder.booleanFromBytes( null_regionBytes );

      // read the length of the MBRmin key
      bais.read( myIntBytes );
      int MBRminLength = ByteEncoder.intFromBytes( myIntBytes );

      // find the class of the key object
      String className;
      try {
        className = MetadataManager.getClassName( dbId, keyClassId );
      } catch ( DatabaseExceptions.DatabaseException e1 ) {
        e1.printStackTrace();
        throw new DatabaseExceptions.SerializationException("key class does not have metadata ID "
            + keyClassId);
      }

      // load the key class
      Class keyClass;
      try {
        keyClass = Class.forName( className );
      } catch (ClassNotFoundException e1) {
        e1.printStackTrace();
        throw new DatabaseExceptions.SerializationException("class not found exception for class " + className);
      }

      // read the bytes of the MBRmin
      byte MBRminBytes[] = new byte[MBRminLength];
      bais.read( MBRminBytes );

      try {
        // Class.newInstance needs an accessible no-argument constructor; the empty key is then
        // filled by its own fromBytes.
        MBRmin = (KeyType)keyClass.newInstance();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal argument exception for " +
            "no-arg constructor for class " + className);
      } catch (InstantiationException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("instantiation exception for " +
            "no-arg constructor for class " + className);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal access exception for " +
            "no-arg constructor for class " + className);
      }

      // create the MBRmin deserializing the MBRminBytes
      MBRmin.fromBytes( MBRminBytes );

      // read the length of the MBRmax key
      bais.read( myIntBytes );
      int MBRmaxLength = ByteEncoder.intFromBytes( myIntBytes );

      // read the bytes of the MBRmax
      byte MBRmaxBytes[] = new byte[MBRmaxLength];
      bais.read( MBRmaxBytes );

      try {
        // A second instance keeps max independent of min.
        MBRmax = (KeyType)keyClass.newInstance();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal argument exception for " +
            "no-arg constructor for class " + className);
      } catch (InstantiationException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("instantiation exception for " +
            "no-arg constructor for class " + className);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal access exception for " +
            "no-arg constructor for class " + className);
      }

      // create the MBRmax deserializing the MBRmaxBytes
      MBRmax.fromBytes( MBRmaxBytes );

    } catch( IOException e ) {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Reads the record in slot subscript of an array of fixed-size records. Example: with
   * objSizeInBytes 40, subscript 3 starts at byte 120. The record must fit in objSizeInBytes,
   * because the stream ends at the slice boundary. Field order and failure behaviour match
   * fromBytes(byte[]).
   */
  public void fromBytes( byte[] bytes, int subscript, int objSizeInBytes )
      throws IOException, DatabaseExceptions.SerializationException {
    // create the ByteArrayInputStream to read from
    ByteArrayInputStream bais
    = new ByteArrayInputStream( bytes, subscript * objSizeInBytes, objSizeInBytes );
    try {
      byte myIntBytes[] = new byte[4];
      byte myShortBytes[] = new byte[2];
      byte myByte[] = new byte[1];

      // read the database id
      bais.read( myByte );
      dbId = myByte[0];

      // read the key class id
      bais.read( myShortBytes );
      keyClassId = ByteEncoder.shortFromBytes( myShortBytes );

      // read the null_region
      byte null_regionBytes[] = new byte[1];
      bais.read( null_regionBytes );
      null_region = ByteEncoder.booleanFromBytes( null_regionBytes );

      // read the length of the MBRmin key
      bais.read( myIntBytes );
      int MBRminLength = ByteEncoder.intFromBytes( myIntBytes );

      // find the class of the key object
      String className;
      try {
        className = MetadataManager.getClassName( dbId, keyClassId );
      } catch ( DatabaseExceptions.DatabaseException e1 ) {
        e1.printStackTrace();
        throw new DatabaseExceptions.SerializationException("key class does not have metadata ID "
            + keyClassId);
      }

      // load the key class
      Class keyClass;
      try {
        keyClass = Class.forName( className );
      } catch (ClassNotFoundException e1) {
        e1.printStackTrace();
        throw new DatabaseExceptions.SerializationException("class not found exception for class " + className);
      }

      // read the bytes of the MBRmin
      byte MBRminBytes[] = new byte[MBRminLength];
      bais.read( MBRminBytes );

      try {
        MBRmin = (KeyType)keyClass.newInstance();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal argument exception for " +
            "no-arg constructor for class " + className);
      } catch (InstantiationException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("instantiation exception for " +
            "no-arg constructor for class " + className);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal access exception for " +
            "no-arg constructor for class " + className);
      }

      // create the MBRmin deserializing the MBRminBytes
      MBRmin.fromBytes( MBRminBytes );

      // read the length of the MBRmax key
      bais.read( myIntBytes );
      int MBRmaxLength = ByteEncoder.intFromBytes( myIntBytes );

      // read the bytes of the MBRmax
      byte MBRmaxBytes[] = new byte[MBRmaxLength];
      bais.read( MBRmaxBytes );

      try {
        MBRmax = (KeyType)keyClass.newInstance();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal argument exception for " +
            "no-arg constructor for class " + className);
      } catch (InstantiationException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("instantiation exception for " +
            "no-arg constructor for class " + className);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
        throw new DatabaseExceptions.SerializationException("illegal access exception for " +
            "no-arg constructor for class " + className);
      }

      // create the MBRmax deserializing the MBRmaxBytes
      MBRmax.fromBytes( MBRmaxBytes );

    } catch( IOException e ) {
      e.printStackTrace();
      throw e;
    }
  }
}
