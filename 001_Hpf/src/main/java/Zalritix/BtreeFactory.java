package Zalritix;

import Hpf.Database;
import Hpf.DatabaseExceptions;

/**
 * BtreeFactory creates a new Btree
 *
 */
public class BtreeFactory<KeyType extends Key> {

		/**
		 * Create a specific instance of a B-tree with the given number of
		 * keys per node.
		 *
		 * @return the newly created Btree.
		 */
		public Btree<KeyType> newBtree(int keys_per_node, KeyType keyObj, Database db) throws DatabaseExceptions.DatabaseException {
			// The key's class id is resolved through db; the new tree is empty and gets its root
			// on the first insert.
			return new HpfBtree<KeyType>(keys_per_node, keyObj.getClassId(db), db.getId());
		}

		/**
		 * Creates an uninitialised Btree, e.g. one whose state is then
		 * restored with fromBytes().
		 */
		public Btree<KeyType> newBtree() {
			// keys_per_node stays 0 until fromBytes restores it.
			return new HpfBtree<KeyType>();
		}
}
