/*
 * Builds QSFBtree instances backed by HpfQSFBtree, either configured for a node size, key class
 * and database, or left unconfigured.
 */
package MelveRix;

import Hpf.Database;
import Hpf.DatabaseExceptions;

public class QSFBtreeFactory<KeyType extends Key>
 {
  /*
   * Create an HpfQSFBtree
   */
  public QSFBtree<KeyType> newQSFtree (int num_keys_per_node, KeyType keyObj, Database db)
             throws DatabaseExceptions.DatabaseException
   {
   // keyObj is used only to obtain its class id in db; the tree receives that id and the database
   // id, not the key itself.
   return new HpfQSFBtree<KeyType>(num_keys_per_node, keyObj.getClassId(db), db.getId());
   }

  /*
   * Create an empty HpfQSFBtree
   */
  public QSFBtree<KeyType> newQSFtree ()
   {
   return new HpfQSFBtree<KeyType>();
   }
 }

// end of file
