package MelveRix;

import Zalritix.Btree;
import Zalritix.MBR;

import Hpf.Database;
import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.Serializer;
import Hpf.Transaction;

/*
 * Interface for the public view of the QSFB quasi-B tree
 */
public interface QSFBtree<KeyType extends Zalritix.Key> extends Serializer
 {
  /*
   * Find the given key
   *
   * Returns an array of length <keys_per_node> of positions in <results> for found keys.
   * Keys the search key are kept contiguous at the front of the array; returned position
   * entries after the found keys will all be negative.
   */
  public int[] findKey (KeyType searchKey, Serializer[] result, Database db, Transaction t)
       throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
              DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException;

  /*
   * Find all keys within a search rectangle.
   *
   * Returns an array of length <keys_per_node> of positions in <results> for found keys.
   * Keys match search rectangle is kept contiguous at the front of the array; returned position
   * entries after the found keys will all be negative.
   */
  public int[] findKeys (MBR searchMBR, Serializer[] result, Database db, Transaction t)
       throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
              DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException;

  /*
   * Insert the given key
   */
  public void insertKey (KeyType insertKey, ObjRef itemToIndex, Transaction t)
       throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
              Btree.InvalidCompoundKeyPart, DatabaseExceptions.TransactionException,
              DatabaseExceptions.DatabaseException;

  /*
   * Insert the given MBR key
   */
  public void insertKey (MBR insertMBR, ObjRef itemToIndex, Transaction t)
       throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
              Btree.InvalidCompoundKeyPart, DatabaseExceptions.TransactionException,
              DatabaseExceptions.DatabaseException;

  /*
   * Remove the given key
   */
  public void removeKey (KeyType removeKey, ObjRef itemToUpdate, Transaction t)
       throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
              Btree.InvalidCompoundKeyPart, DatabaseExceptions.TransactionException,
              DatabaseExceptions.DatabaseException;

  /*
   * Remove the given MBR key
   */
  public void removeKey (MBR removeMBR, ObjRef itemToIndex, Transaction t)
       throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
              Btree.InvalidCompoundKeyPart, DatabaseExceptions.TransactionException;

  /*
   * Returns the number of items stored in the tree
   */
  public int getCount();

  /*
   * Find the nearest neighbors of the comparison key
   */
  public Serializer[] nearestNeighborSearch (int numResultsWanted, KeyType comparisonKey, Transaction t)
                         throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
                                Btree.InvalidCompoundKeyPart, DatabaseExceptions.TransactionException;

  /**
   * Redeclared here so it shows in the public view. Every class already inherits toString from
   * Object, so this line places no extra obligation on implementing classes.
   */
  public String toString();

  /*
   * Verify that the B tree is valid
   */
  public String verify()
         throws DatabaseExceptions.DatabaseException;

  /*
   * Validate the tree
   */
  public boolean treeValid()
         throws DatabaseExceptions.SerializationException, DatabaseExceptions.DatabaseException;
 }

// end of file
