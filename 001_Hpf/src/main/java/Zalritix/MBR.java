package Zalritix;

import Hpf.ArrayElementSerializer;

/**
* Title: <CODE>MBR</CODE>
*
* Description: A Minimum Bounding Rectangle suitable for extents that are pure multi-dimensional.
*
* Usage: MBRs are used by index objects such as the B+ Tree, to build their structures, etc.
*/
public interface MBR<KeyType extends Key> extends ArrayElementSerializer {
  /**
   * Get the minimum extent of this MBR
   *
   * @return KeyType the minimum extent of this MBR
   */
  public KeyType getMin();

  /**
   * Get the maximum extent of this MBR
   *
   * @return KeyType the maximum extent of this MBR
   */
  public KeyType getMax();

  /**
   * Return whether this is a null MBR
   *
   * @return boolean true if this is an MBR equal to a null MBR, false otherwise
   */
  public boolean isNullMBR();

  /**
   * Return whether this MBR r overlaps with this MBR
   *
   * @param r an MBR
   * @return boolean true if this MBR r overlaps with this MBR, false otherwise
   */
  public boolean Overlaps( MBR<KeyType> r );

  /**
   * Return whether this MBR contains the key
   *
   * @param key a <KeyType> value
   * @return boolean true if this MBR contains the key, false otherwise
   */
  public boolean contains( KeyType key ) throws Btree.InvalidCompoundKeyPart;

  /**
   * Return true if this MBR is contained by the MBR r
   *
   * @param r an MBR
   * @return boolean true if the MBR r contains this MBR, false otherwise
   */
  public boolean enclosedBy( MBR<KeyType> r );

  /**
   * Set this MBR's bounds equal to the MBR r's bounds
   *
   * @param r an MBR
   */
  public void setTo( MBR<KeyType> r );

  /**
   * Set both of this MBR's bounds equal to the key
   *
   * @param key a <KeyType> value
   */
  public void setTo( KeyType key );

  /**
   * Set this MBR's bounds to the given lower and upper bound keys
   *
   * @param lowerBoundKey a <KeyType> value
   * @param upperBoundKey a <KeyType> value
   */
  public void setTo( KeyType lowerBoundKey, KeyType upperBoundKey );

  /**
   * adds the coordinates of the key given in the MBR
   *
   * @param key a <KeyType> value
   */
  public void addIn( KeyType key );

  /**
   * Expand the MBR's bounds to contain the positions in array between the
   * parameter limits
   *
   * @param keys an <KeyType>[] value
   * @param firstIndex an int value
   * @param lastIndex an int value
   */
  public void addIn( KeyType keys[], int firstIndex, int lastIndex );

  /**
   * adds the coordinates of the mbr given in the MBR
   *
   * @param mbr an MBR
   */
  public void addIn( MBR<KeyType> mbr );

  /**
   * Expand the MBR's bounds to contain the positions in mbrs between the
   * parameter limits
   *
   * @param mbrs an MBR[] value
   * @param firstIndex an int value
   * @param lastIndex an int value
   */
  public void addIn( MBR<KeyType> mbrs[], int firstIndex, int lastIndex );

  /**
   * Set the bounds to NULL
   */
  public void setToNull();

  /**
   * Indicate whether this MBR is equal to another given MBR
   *
   * @return boolean true if the parameter MBR has the same bounds
   */
  public boolean isEqualTo( MBR<KeyType> r );

  /**
   * Returns the class of the key ID (for use in testing different MBR regions from
   * different databases)
   *
   * @return the class of the key ID
   */
  public short getKeyClass();

  /**
   * Returns a textual form of the MBR
   */
  public String toString();

}
