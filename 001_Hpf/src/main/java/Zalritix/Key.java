package Zalritix;

import Hpf.ArrayElementSerializer;
import Hpf.Database;
import Hpf.DatabaseExceptions;

/**
* Title: <CODE>Key</CODE> (Key Interface)
*
* Description: A key interface that all key objects should implement.
*
* Usage: Used in type declarations for key objects, so that keys are accessed
* with a consistent interface.
*/
public interface Key<KeyType> extends
Comparable<KeyType>, ArrayElementSerializer {
  /**
   * Return the number of parts this key comprises.
   *
   *
   * @return int the number of parts this key comprises
   * @see Zalritix.Key#compareTo(Object, int)
   */
  public int numParts();

  /**
   * Compares this object with the specified object for order.  Returns a
   * negative integer, zero, or a positive integer as this object is less
   * than, equal to, or greater than the specified object.<p>
   *
   *
   * @param o the Object to be compared.
   * @return a negative integer, zero, or a positive integer
   * as this object is less than, equal to, or greater than the
   * specified object.
   * @throws ClassCastException if the specified object's type prevents it
   * from being compared to this Object.
   */
  public int compareTo(KeyType o);

  /**
   * Compares the given part of this object with the specified object for order.
   * Returns a negative integer, zero, or a positive integer as this object is less
   * than, equal to, or greater than the specified object.<p>
   *
   *
   * @param o the Object to be compared.
   * @param part the part of the key over which the comparison will be based
   * @return a negative integer, zero, or a positive integer
   * as this object is less than, equal to, or greater than the
   * specified object.
   * @throws ClassCastException if the specified object's type prevents it
   * from being compared to this Object.
   * @throws Btree.InvalidCompoundKeyPart if part is out of the range of key parts
   * this key comprises
   * @see Zalritix.Key#numParts()
   */
  public int compareTo(KeyType o, int part) throws Btree.InvalidCompoundKeyPart;

  /**
   * Makes a completely independent instance of the key (performs a deep copy).
   *
   * @return a copy of this Key instance
   */
  public KeyType makeCopy();

  /**
   * Returns the ID number under which this class is registered in the
   * metadata of the database
   *
   * @return the ID number under which this class is registered
   * in the database
   */
  public short getClassId(Database currentInstance) throws DatabaseExceptions.DatabaseException;
}
