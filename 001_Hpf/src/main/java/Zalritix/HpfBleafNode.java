package Zalritix;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;
import Hpf.MetadataManager;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import java.lang.reflect.Array;

/**
 * Leaf node of the B-tree. It holds up to keys_per_node sorted keys, each with one ObjRef to the
 * stored data, and keeps mbr equal to the range of its live keys. cursorPositions is indexed by
 * the transaction id, and slot 8 serves calls made without a transaction. Operations leave the
 * cursor on the slot they last touched, or -1.
 */
public class HpfBleafNode<KeyType extends Key> extends HpfBnode<KeyType> {

    /**
     * Only slots 0 through curr_num_children - 1 are live. The rest hold blank keys or stale
     * references, but must stay non-null for toBytes and toString.
     */
    protected KeyType[] childKeys = null;
    /**
     * children[i] is the data ref for childKeys[i]; every shift moves both arrays together.
     */
    protected ObjRef[] children = null;

    //-------------------------------------------------------------------------
    // constructor
    //-------------------------------------------------------------------------
    //  arguments:  - number of keys/children per node (order of the tree)
    //              - key class id
    //              - database id for database where we are storing this node
    //-------------------------------------------------------------------------
    //  throws: DatabaseExceptions.MaxActiveObjectsException
    //          DatabaseExceptions.SerializationException
    //-------------------------------------------------------------------------
    HpfBleafNode(int keys_per_node, short keyClassId,
            byte dbId) throws DatabaseExceptions.MaxActiveObjectsException,
            DatabaseExceptions.SerializationException {
        // Every slot is filled with a new key from the key class's no-arg constructor and a fresh
        // ObjRef, so serialization and printing never meet a null slot. The key class is resolved
        // by name through MetadataManager. Every lookup or reflection failure is reported as
        // SerializationException after printing its stack trace.
        super(keys_per_node, keyClassId, dbId);
        NUM_LEAF_NODES++;
        String className;
        try {
            className = MetadataManager.getClassName(dbId, keyClassId);
        } catch (DatabaseExceptions.DatabaseException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("key class does not have " +
                    "metadata ID " + keyClassId);
        }
        Class keyClass;
        try {
            keyClass = Class.forName(className);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            throw new DatabaseExceptions.SerializationException("class not found exception" +
                    " for class " + className);
        }
        try {
            this.childKeys = (KeyType[]) Array.newInstance(Class.forName(className),
                    keys_per_node);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("illegal argument exception " +
                    "for array constructor for class " + className);
        } catch (NegativeArraySizeException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("array length was negative " +
                    "in call to array constructor for class " + className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("class " + className +
                    "was not found in call to array constructor for class " +
                    className);
        }
        this.children = ObjRefFactory.newObjRef(keys_per_node);
        for (int i = 0; i < keys_per_node; i++) {
            try {
                this.childKeys[i] = (KeyType) keyClass.newInstance();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("illegal argument " +
                        "exception for no-arg constructor for class " +
                        className);
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("instantiation exception " +
                        "for no-arg constructor for class " + className);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("illegal access exception " +
                        "for no-arg constructor for class " + className);
            }
            this.children[i] = ObjRefFactory.newObjRef();
        }
    }

    //-------------------------------------------------------------------------
    // constructor
    //-------------------------------------------------------------------------
    //  arguments:  - HpfBleafNode to copy
    //-------------------------------------------------------------------------
    //  throws: DatabaseExceptions.MaxActiveObjectsException
    //          DatabaseExceptions.SerializationException
    //-------------------------------------------------------------------------
    HpfBleafNode(HpfBleafNode<KeyType> ln) throws DatabaseExceptions.MaxActiveObjectsException,
            DatabaseExceptions.SerializationException {
        // Sizes and ids come from ln through super(ln). Blank slots are built as in the other
        // constructor before the live entries are copied over.
        super(ln);
        NUM_LEAF_NODES++;
        String className;
        try {
            className = MetadataManager.getClassName(dbId, ln.keyClassId);
        } catch (DatabaseExceptions.DatabaseException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("key class does not have " +
                    "metadata ID " + keyClassId);
        }
        Class keyClass;
        try {
            keyClass = Class.forName(className);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            throw new DatabaseExceptions.SerializationException("class not found exception" +
                    " for class " + className);
        }
        try {
            this.childKeys = (KeyType[]) Array.newInstance(Class.forName(className),
                    keys_per_node);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("illegal argument exception " +
                    "for array constructor for class " + className);
        } catch (NegativeArraySizeException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("array length was negative " +
                    "in call to array constructor for class " + className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new DatabaseExceptions.SerializationException("class " + className +
                    "was not found in call to array constructor for class " +
                    className);
        }
        this.children = ObjRefFactory.newObjRef(keys_per_node);
        for (int i = 0; i < keys_per_node; i++) {
            try {
                this.childKeys[i] = (KeyType) keyClass.newInstance();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("illegal argument " +
                        "exception for no-arg constructor for class " +
                        className);
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("instantiation exception " +
                        "for no-arg constructor for class " + className);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("illegal access exception " +
                        "for no-arg constructor for class " + className);
            }
            this.children[i] = ObjRefFactory.newObjRef();
        }
        // Keys are deep-copied with makeCopy, but the ObjRef objects are shared with ln rather
        // than copied.
        for (int i = 0; i < ln.curr_num_children; i++) {
            childKeys[i] = (KeyType) ln.childKeys[i].makeCopy();
            children[i] = ln.children[i];
        }
    }

    //-------------------------------------------------------------------------
    // constructor
    //-------------------------------------------------------------------------
    //  arguments:  - none
    //             (used only to create node for de-serialization)
    //-------------------------------------------------------------------------
    //  throws: nothing
    //-------------------------------------------------------------------------
    public HpfBleafNode()
    // used only for de-serialization
    {
        // The arrays stay null here, so fromBytes must run before the node is used.
        NUM_LEAF_NODES++;
    }

    //-------------------------------------------------------------------------
    // finalize
    //-------------------------------------------------------------------------
    //  arguments:  - none
    //-------------------------------------------------------------------------
    //  throws: nothing
    //-------------------------------------------------------------------------
    @Override
    protected void finalize() {
        // This pairs with the increment in every constructor, so NUM_LEAF_NODES counts leaf
        // objects not yet finalized.
        super.finalize();
        NUM_LEAF_NODES--;
    }

    //-------------------------------------------------------------------------
    // insertKeyNoOverflow(): insert key (no overflow possible)
    //-------------------------------------------------------------------------
    //  Assumes there is room in the node for the new key.  Searches for the
    //  position of the key in childKeys[], then shift keys and children over
    //  to make room for new key and child.  Updates properly and returns.
    //-------------------------------------------------------------------------
    //  arguments:  - key to insert
    //             (Note: key is copied, so no need for caller to make copy)
    //              - data to insert
    //             (Note: data arg is copied into children[], so no need
    //              for caller to make copy)
    //              - transaction object associated with call
    //             (can be null, meaning operation is non-transactional)
    //-------------------------------------------------------------------------
    //  throws:     DatabaseExceptions.MaxActiveObjectsException
    //              DatabaseExceptions.TransactionException
    //-------------------------------------------------------------------------
    private void insertKeyNoOverflow(KeyType key, ObjRef data_ref,
            Transaction myTrans) throws DatabaseExceptions.MaxActiveObjectsException,
            DatabaseExceptions.TransactionException {
        // Precondition: the node is non-empty and curr_num_children < keys_per_node, so slot
        // curr_num_children exists for the shift or append. insertKey handles the empty node
        // itself.
        int[] searchResults = new int[2];
        // searchResults[1] == position where key should be inserted

        searchResults = KeyUtils.search(childKeys, key, 0, curr_num_children - 1);

        // Appending after the last key is handled separately, so no shift is needed; a key equal
        // to the last one is placed after it.
        if (searchResults[1] == curr_num_children - 1 &&
                childKeys[searchResults[1]].compareTo(key) <= 0) {
            // since this is the largest key, just add it in at the end
            // don't need to shift children over

            if (myTrans != null)
                cursorPositions[myTrans.getId()] = searchResults[1] + 1;
            else
                cursorPositions[8] = searchResults[1] + 1;
            childKeys[searchResults[1] + 1] = null;
            children[searchResults[1] + 1] = null;
            childKeys[searchResults[1] + 1] = (KeyType) key.makeCopy();
            children[searchResults[1] + 1] = ObjRefFactory.newObjRef(data_ref);
        } // end if (add new key on end)

        else {
            if (myTrans != null)
                cursorPositions[myTrans.getId()] = searchResults[1];
            else
                cursorPositions[8] = searchResults[1];
            // This shifts the curr_num_children - pos entries from the insertion point up one
            // slot. For example, with 3 entries and pos 1, slots 1..2 move to 2..3.
            System.arraycopy(childKeys, searchResults[1], childKeys,
                    searchResults[1] + 1, curr_num_children - searchResults[1]);
            System.arraycopy(children, searchResults[1], children,
                    searchResults[1] + 1, curr_num_children - searchResults[1]);
            childKeys[searchResults[1]] = null;
            children[searchResults[1]] = null;
            childKeys[searchResults[1]] = (KeyType) key.makeCopy();
            children[searchResults[1]] = ObjRefFactory.newObjRef(data_ref);
        } // end else (not added at end)

        // The MBR is widened by the new key rather than rebuilt, since an insertion can only
        // extend the range.
        curr_num_children++;
        mbr.addIn(key);
    } // end insertKeyNoOverflow()

    //-------------------------------------------------------------------------
    // insertKey(): insert key (handle possible overflow)
    //-------------------------------------------------------------------------
    // if no room left in node, then divide keys/children evenly between
    // current node and a new node.  Update the current node appropriately.
    // Return the new node.
    //-------------------------------------------------------------------------
    //  arguments:  - key to insert
    //             (Note: key is copied, so no need for caller to make copy)
    //              - ref to sibling node
    //              - ref to actual data to insert
    //             (Note: data arg is copied into children[], so no need
    //              for caller to make copy)
    //              - transaction object associated with call
    //             (can be null, meaning operation is non-transactional)
    //-------------------------------------------------------------------------
    //  throws:     DatabaseExceptions.SerializationException
    //              DatabaseExceptions.MaxActiveObjectsException
    //              DatabaseExceptions.TransactionException
    //-------------------------------------------------------------------------
    HpfBleafNode insertKey(KeyType key, ObjRef sibling_ref,
            ObjRef data_ref,
            Transaction myTrans)
            throws DatabaseExceptions.SerializationException,
            DatabaseExceptions.MaxActiveObjectsException,
            DatabaseExceptions.TransactionException {
        // The sibling is latched for writing before this node changes (top-down latching); the
        // returned object is not used here. A null sibling_ref skips the latch.
        if (sibling_ref != null)
            sibling_ref.write(myTrans);
        // latch early (top-down latching)

        // Case 1: empty leaf
        //---------------------------
        if (curr_num_children == 0) {
            // An empty node's MBR is set to this key alone; no cursor is updated on this path.
            mbr.setTo(key);
            childKeys[0] = (KeyType) key.makeCopy();
            children[0] = ObjRefFactory.newObjRef(data_ref);
            curr_num_children++;
            return null;
        }

        // Case 2: overflow not possible; insert key
        //------------------------------------------
        if (curr_num_children < this.keys_per_node) {
            // Room remains, so null tells the caller no new node was created.
            insertKeyNoOverflow(key, data_ref, myTrans);
            return null;
        }

        // Case 3: overflow ; redistribute keys and insert key
        //------------------------------------------
        // assign # keys to migrate to new node
        int one_half_of_keys;
        if (keys_per_node % 2 == 0) // even number of keys per node
            one_half_of_keys = keys_per_node / 2;
        else // odd number of keys per node
            one_half_of_keys = (childKeys[keys_per_node / 2].compareTo(key) >= 0) ?
                    keys_per_node / 2 : (keys_per_node / 2) + 1;
        // The current node keeps one_half_of_keys entries and the new node receives the rest.
        // With 5 keys per node this node keeps 2 and moves 3 when the pending key sorts at or
        // before the middle key, else keeps 3 and moves 2; with 4 it keeps 2 and moves 2. Both
        // arrays are full at this point, and the pending key has not been placed yet.
        int num_keys_to_migrate = this.keys_per_node - one_half_of_keys;
        // create new node and transfer data to it
        HpfBleafNode new_node = new HpfBleafNode(this.keys_per_node,
                this.keyClassId, this.dbId);
        // System.arraycopy moves references, so the migrated keys and ObjRefs are the same objects
        // in both nodes. Slots past this node's reduced curr_num_children still point at them and
        // are unused only because of the count.
        System.arraycopy(this.childKeys, one_half_of_keys, new_node.childKeys,
                0, num_keys_to_migrate);
        System.arraycopy(this.children, one_half_of_keys, new_node.children,
                0, num_keys_to_migrate);
        new_node.curr_num_children = num_keys_to_migrate;
        new_node.mbr.setToNull();
        new_node.mbr.addIn(new_node.childKeys, 0, new_node.curr_num_children - 1);
        // fix up number of children and HpfMBR for current node
        this.curr_num_children -= num_keys_to_migrate;
        this.mbr.setToNull();
        // After the split, the pending key goes into this node only when it sorts at or before the
        // new node's first key and the new node already holds at least minKeys(); otherwise it
        // goes into the new node. With 4 keys per node, the new node holds 2 and minKeys() is 2,
        // so a small key stays here. With 5, the new node holds 3 when the key sorts at or before
        // the middle key, so the key stays here; otherwise it holds 2 against a minimum of 3 and
        // the key is added to it, bringing it to 3. Both nodes have free slots by
        // now, so insertKeyNoOverflow cannot overflow.
        this.mbr.addIn(this.childKeys, 0, this.curr_num_children - 1);
        // insert key we were wanting to insert
        if (new_node.childKeys[0].compareTo(key) >= 0 &&
                new_node.curr_num_children >= this.minKeys())
            this.insertKeyNoOverflow(key, data_ref, myTrans);
        else
            new_node.insertKeyNoOverflow(key, data_ref, myTrans);
        // The caller must link in the returned node; a null return from insertKey always means no
        // split happened.
        return new_node;
    } // end insertKey()

    //-------------------------------------------------------------------------
    // removeKeyNoUnderflow(): remove key (no underflow possible)
    //-------------------------------------------------------------------------
    //  Removes data pointed to by pos and shifts data down one slot
    //  Assumes there will be at least minimum number of left in node
    //-------------------------------------------------------------------------
    //  arguments:  - position of (key,child) pair to remove
    //              - transaction object associated with the call
    //                (can be null; non-transactional)
    //-------------------------------------------------------------------------
    //  throws: nothing
    //  modifies: curr_num_children, HpfMBR, cursor position
    //-------------------------------------------------------------------------
    private void removeKeyNoUnderflow(int pos, Transaction myTrans) {
        // Precondition: 0 <= pos < curr_num_children. Entries after pos move down one slot, and
        // the old last slot keeps a stale reference past the count.
        if (myTrans != null)
            cursorPositions[myTrans.getId()] = pos;
        else
            cursorPositions[8] = pos;
        // Shift data over one slot
        //-------------------------
        System.arraycopy(childKeys, pos + 1, childKeys, pos,
                curr_num_children - pos - 1);
        System.arraycopy(children, pos + 1, children, pos,
                curr_num_children - pos - 1);
        curr_num_children--;
        // fix up HpfMBR
        //--------------
        mbr.setToNull();
        // The MBR is rebuilt rather than shrunk, since the removed key may have been a bound.
        mbr.addIn(childKeys, 0, curr_num_children - 1);
    } // end removeKeyNoUnderflow()

    //-------------------------------------------------------------------------
    // redistributeKeys(): redistribute keys w/ neighbor node after remove
    //-------------------------------------------------------------------------
    //  private
    //  * assumes no overflow after key removal
    //-------------------------------------------------------------------------
    //  arguments: - position of (key,child) pair to remove
    //             - neighboring node
    //             - neighbor is to right of this node if right_sibling == true
    //              - transaction object associated with the call
    //                (can be null; non-transactional)
    //-------------------------------------------------------------------------
    //  returns  :  - true if sibling is now empty (all keys were
    //             moved into this node), else false
    //  modifies: curr_num_children, sibling, HpfMBR, cursor position
    //-------------------------------------------------------------------------
    private boolean redistributeKeys(int pos, HpfBleafNode<KeyType> sibling,
            boolean right_sibling, Transaction myTrans) {
        // The entry is removed first, so the counts below already exclude it. The sibling then
        // either lends one entry, when it holds more than minKeys(), or is merged entirely into
        // this node.
        removeKeyNoUnderflow(pos, myTrans);
        // check for redistribution condition
        if (sibling.curr_num_children > sibling.minKeys()) {
            // A right sibling's first entry is appended after this node's last, and a left
            // sibling's last entry goes into slot 0 after this node shifts up one slot. This keeps
            // keys ascending as long as the right sibling's keys are not smaller than this node's
            // and the left sibling's are not larger.
            if (right_sibling) {
                // transfer left-most sibling key to this node
                System.arraycopy(sibling.childKeys, 0, this.childKeys,
                        curr_num_children, 1);
                System.arraycopy(sibling.children, 0, this.children,
                        curr_num_children, 1);
                // shift data over in sibling
                System.arraycopy(sibling.childKeys, 1, sibling.childKeys, 0,
                        sibling.curr_num_children - 1);
                System.arraycopy(sibling.children, 1, sibling.children, 0,
                        sibling.curr_num_children - 1);
            } else {
                // shift data over in current node
                System.arraycopy(this.childKeys, 0, this.childKeys, 1,
                        this.curr_num_children);
                System.arraycopy(this.children, 0, this.children, 1,
                        this.curr_num_children);
                // transfer right-most sibling key to this node
                System.arraycopy(sibling.childKeys, sibling.curr_num_children - 1,
                        this.childKeys, 0, 1);
                System.arraycopy(sibling.children, sibling.curr_num_children - 1,
                        this.children, 0, 1);
            } // end else (sibling is to the left)
            // Both MBRs are rebuilt from scratch, because the moved key may have been one of the
            // sibling's bounds.
            sibling.curr_num_children = sibling.curr_num_children - 1;
            sibling.mbr.setToNull();
            sibling.mbr.addIn(sibling.childKeys, 0, sibling.curr_num_children - 1);
            this.curr_num_children++;
            this.mbr.setToNull();
            this.mbr.addIn(this.childKeys, 0, this.curr_num_children - 1);
            return false;
        } // end if (redist data from sibling)
        else {
            // redistribution not possible since sibling has too few keys
            // copy all keys onto this node
            if (right_sibling) {
                // transfer all sibling keys to this node
                System.arraycopy(sibling.childKeys, 0, this.childKeys,
                        curr_num_children, sibling.curr_num_children);
                System.arraycopy(sibling.children, 0, this.children,
                        curr_num_children, sibling.curr_num_children);
            } else {
                // shift data over in current node (allow room for sibling's keys)
                System.arraycopy(this.childKeys, 0, this.childKeys,
                        sibling.curr_num_children, this.curr_num_children);
                System.arraycopy(this.children, 0, this.children,
                        sibling.curr_num_children, this.curr_num_children);
                // transfer all sibling keys to current node
                System.arraycopy(sibling.childKeys, 0, this.childKeys, 0,
                        sibling.curr_num_children);
                System.arraycopy(sibling.children, 0, this.children, 0,
                        sibling.curr_num_children);
            }
            // A merge always fits. This path is reached only from removeKey when this node held at
            // most minKeys() entries, so it holds at most minKeys() - 1 after the removal, and the
            // sibling holds at most minKeys(). With 5 keys per node that is at most 2 + 3 = 5
            // entries; with 4 it is at most 1 + 2 = 3.
            this.curr_num_children += sibling.curr_num_children;
            // The emptied sibling keeps its array contents; only its count and MBR are reset. The
            // true return makes removeKey report 1, so the caller can deal with the empty node.
            sibling.curr_num_children = 0;
            sibling.mbr.setToNull();
            this.mbr.setToNull();
            this.mbr.addIn(this.childKeys, 0, this.curr_num_children - 1);
            return true;
        }
    } // end redistributeKeys()

    //-------------------------------------------------------------------------
    // removeKey(): remove a key/child pair from this node
    //-------------------------------------------------------------------------
    //  - if no underflow after removal, then no redistribution necessary
    //-------------------------------------------------------------------------
    //  arguments:  - key to remove
    //  arguments:  - neighboring node to redistribute with (if necessary)
    //             (can be null)
    //             - neighbor is to right of this node if right_sibling == true
    //              - data to remove
    //             (if null, remove first key found that matches key arg)
    //              - transaction object associated with the call
    //             (can be null; non-transactional)
    //-------------------------------------------------------------------------
    //  Return:    - 0 if no underflow after removing keys
    //             - 1 if the sibling was emptied into this node
    //             - 3 if key found but data not found
    //             - 4 if key not found
    //-------------------------------------------------------------------------
    //  throws: DatabaseExceptions.SerializationException
    //          DatabaseExceptions.MaxActiveObjectsException
    //          DatabaseExceptions.TransactionException
    //-------------------------------------------------------------------------
    int removeKey(KeyType key, // key to remove
            ObjRef sibling_ref, // neighboring node to redistribute with (if nec)
                    boolean right_sibling, // neighbor is to right of this node if true
                    ObjRef data_ref, // data to remove (if null, remove first found)
                    Transaction myTrans) // transaction object (can be null)
                    throws DatabaseExceptions.SerializationException,
                    DatabaseExceptions.MaxActiveObjectsException,
                    DatabaseExceptions.TransactionException {
        // Return codes: 0 means removed; 1 means removed and the sibling was emptied into this
        // node; 3 means the key is present but no entry has that data; 4 means the key is absent.
        int[] matching_index;
        HpfBleafNode<KeyType> sibling = null;
        // matching_index[0] == -1 if no match, else position of first match

        if (curr_num_children > this.minKeys()) // overflow/underflow not possible
        {
            // Here the node holds more than minKeys(), so one removal cannot underflow and the
            // sibling is never touched.
            matching_index = KeyUtils.search(childKeys, key, 0, curr_num_children - 1);
            if (matching_index[0] == -1) {
                // didn't find node having key
                if (myTrans != null)
                    cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
                else
                    cursorPositions[8] = NULL_CURSOR_POSITION;
                return 4;
            }
            // if data given, match key and data
            if (data_ref != null) {
                // With data given, the scan runs from the first matching key through the entries
                // with that key, looking for an ObjRef that points to the same object. Only that
                // entry is removed.
                int pos = matching_index[0];
                while (pos < curr_num_children && childKeys[pos].compareTo(key) == 0) {
                    if (children[pos].points_to_same(data_ref))
                        break;
                    pos++;
                }
                if (pos == curr_num_children || childKeys[pos].compareTo(key) != 0)
                    return 3;
                else {
                    // found key/data; remove key/data from this node
                    removeKeyNoUnderflow(pos, myTrans);
                    return 0;
                }
            } else {
                // remove key from this node
                removeKeyNoUnderflow(matching_index[0], myTrans);
            }
        } // end if (overflow/underflow not possible)
        else {
            // At or below minKeys() a removal may underflow, so the sibling is latched for writing
            // before the node is searched. Without a sibling the entry is simply removed, leaving
            // the node below minKeys().
            if (sibling_ref != null)
                sibling = (HpfBleafNode) sibling_ref.write(myTrans);
            // top-down latching

            matching_index = KeyUtils.search(childKeys, key, 0, curr_num_children - 1);
            if (matching_index[0] == -1)
                return 4;
            else {
                // action based on whether data was given
                // if data was given, then: match key and data
                // else:                    use first matching key
                if (data_ref != null) // data given
                {
                    // look for data to match key
                    int pos = matching_index[0];
                    while (pos < curr_num_children && childKeys[pos].compareTo(key) == 0) {
                        if (children[pos].points_to_same(data_ref))
                            break;
                        pos++;
                    }
                    // check for match of key and data
                    if (pos == curr_num_children || childKeys[pos].compareTo(key) != 0)
                        return 3;
                    else {
                        // found key/data
                        if (sibling != null) {
                            // if all keys were transferred from sibling
                            // then the sibling is now empty
                            boolean sibling_underflow =
                                    redistributeKeys(pos, sibling, right_sibling,
                                            myTrans);
                            if (sibling_underflow)
                                return 1;
                            else
                                return 0;
                        } else {
                            // no siblings; just remove the entry
                            removeKeyNoUnderflow(pos, myTrans);
                            return 0;
                        }
                    }
                } // end if (target data was given)
                else // data not given, just remove first key found
                {
                    if (sibling != null) {
                        // if all keys were transferred from sibling
                        // then the sibling is now empty
                        boolean sibling_underflow =
                                redistributeKeys(matching_index[0], sibling,
                                        right_sibling, myTrans);
                        if (sibling_underflow)
                            return 1;
                        else
                            return 0;
                    } else {
                        // no siblings; just remove the entry
                        removeKeyNoUnderflow(matching_index[0], myTrans);
                        return 0;
                    }
                }
            } // end else (data sought was found)
        } // end else (overflow/underflow possible)
        // This is reached only after removing the first matching key in the no-underflow branch.
        return 0;
    } // end removeKey()

    //-------------------------------------------------------------------------
    // findKey(): find key and return associated data
    //-------------------------------------------------------------------------
    //  arguments:  - key to search for
    //              - if true, return last match, else return first match
    //              - transaction object associated with the call
    //                (can be null; non-transactional)
    //-------------------------------------------------------------------------
    //  Return: data found or null if not found
    //-------------------------------------------------------------------------
    //  throws: DatabaseExceptions.SerializationException
    //          DatabaseExceptions.MaxActiveObjectsException
    //          DatabaseExceptions.TransactionException
    //-------------------------------------------------------------------------
    Serializer findKey(KeyType key,
            boolean findLast,
            Transaction myTrans)
            throws DatabaseExceptions.SerializationException,
            DatabaseExceptions.MaxActiveObjectsException,
            DatabaseExceptions.TransactionException {
        // findLast selects searchForLast, so among duplicate keys the last match is returned;
        // otherwise the first.
        int[] matching_index;
        if (findLast)
            matching_index = KeyUtils.searchForLast(childKeys, key, 0, curr_num_children - 1);
        else
            matching_index = KeyUtils.search(childKeys, key, 0, curr_num_children - 1);
        // The cursor is left on the matched slot, or -1 when no key matches, in the transaction's
        // slot or slot 8.
        if (myTrans != null) {
            if (matching_index[0] != -1) {
                cursorPositions[myTrans.getId()] = matching_index[0];
                return children[matching_index[0]].read(myTrans);
            }
            cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
        } else {
            if (matching_index[0] != -1) {
                cursorPositions[8] = matching_index[0];
                return children[matching_index[0]].read(myTrans);
            }
            cursorPositions[8] = NULL_CURSOR_POSITION;
        }
        return null;
    } // end findKey()

    //-------------------------------------------------------------------------
    // findKeys():  find keys matching region query and return children
    //-------------------------------------------------------------------------
    //  arguments:  - region query
    //              - location to place Serializers
    //              - current number of matches (may be > 0, meaning we are
    //                resuming the findKeys operation)
    //              - transaction object associated with the call
    //                (can be null; non-transactional)
    //-------------------------------------------------------------------------
    //  Return: int[x] array, where x == 2;
    //          x[0] == new value for num_matches
    //          x[1] == 1 if no more matches are to be found in this node,
    //             and 0 if there are still more matches to be found
    //             (i.e. result array was full before we finished looking
    //             through node for additional matches)
    //-------------------------------------------------------------------------
    //  throws: DatabaseExceptions.SerializationException
    //          DatabaseExceptions.MaxActiveObjectsException
    //          DatabaseExceptions.TransactionException
    //          Btree.InvalidCompoundKeyPart
    //-------------------------------------------------------------------------
    int[] findKeys(MBR<KeyType> region,       // region query args
            Serializer[] matches,          // location to place serializers
            int num_matches,                   // current number of matches
            Transaction myTrans)               // transaction object
            throws DatabaseExceptions.SerializationException,
            DatabaseExceptions.MaxActiveObjectsException,
            Btree.InvalidCompoundKeyPart,
            DatabaseExceptions.TransactionException {
        int[] counts = new int[2];
        counts[0] = num_matches;
        // result and counts are the same array; result[0] carries the running match count from
        // earlier nodes.
        int[] result = counts;
        int[] codePos;
        int matchesInThisNode = 0;
        int startPos = -1;
        if (myTrans != null)
            startPos = cursorPositions[myTrans.getId()];
        else
            startPos = cursorPositions[8];
        // Only a transactional call resumes from its saved cursor, starting one past the last slot
        // visited. A call without a transaction always restarts from the position of
        // region.getMin().
        if (myTrans != null && startPos != -1)
            // resuming previous search
            // increment cursor position
            startPos++;
        else {
            // starting search on node
            // determine starting position for the search
            startPos = 0;
            // Start at the insertion position for the region's lower bound, so keys below it are
            // skipped.
            codePos = KeyUtils.search(childKeys, region.getMin(),
                    0, curr_num_children - 1);
            startPos = codePos[1];
        }

        // endPos is the searchForLast position for the upper bound. Candidates are startPos
        // through endPos inclusive, and each is still tested with region.contains.
        codePos = KeyUtils.searchForLast(childKeys, region.getMax(),
                0, curr_num_children - 1);
        int endPos = codePos[1];

        int i = startPos;
        // The loop stops after endPos or once matches is full. The cursor is updated before each
        // test, so it always rests on the last slot visited.
        while (i <= endPos && result[0] < matches.length) {
            if (myTrans != null)
                cursorPositions[myTrans.getId()] = i;
            else
                cursorPositions[8] = i;
            if (region.contains(childKeys[i])) {

                // result[0] is the next free slot in matches; the object already in that slot is
                // handed to read.
                matches[result[0]] = children[i].read(myTrans, matches[result[0]]);
                result[0]++;
                matchesInThisNode++;
            }
            i++;
        }

        // set 2nd element in result array to whether a search of this node is completed
        if ((myTrans != null) && (cursorPositions[myTrans.getId()] == endPos)) {
            // if cursorPos == endPos, then it means we reached the end of
            //          the candidate range in this node, so this node is
            //          completed and the iterator can move to the next node
            result[1] = 1;
            // if we made it to the end of the node, then next time it should
            //     start searching from the beginning of the node
            cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
        } else if (myTrans == null && cursorPositions[8] == endPos) {
            // without txn, findKeys uses cursorPosition[8]
            cursorPositions[8]  = NULL_CURSOR_POSITION;
            result[1] = 1;
        } else if (matchesInThisNode == 0) {
            // no keys in this node matched: report the node as finished
            // and reset the cursor
            result[1] = 1;
            if (myTrans == null)
                cursorPositions[8] = NULL_CURSOR_POSITION;
            else
                cursorPositions[myTrans.getId()] = NULL_CURSOR_POSITION;
        }
        // result[1] stays 0 only when at least one key matched here and matches filled before
        // endPos was visited; the cursor is then kept so the next call with the same transaction
        // resumes. Reaching endPos, or matching nothing in this call, marks the node done and
        // resets the cursor to -1.
        return result;
    } // end findKeys()

    //-------------------------------------------------------------------------
    // minKeys(): return minimum number of keys this node should hold
    //-------------------------------------------------------------------------
    //  arguments:  - none
    //-------------------------------------------------------------------------
    //  throws: nothing
    //-------------------------------------------------------------------------
    int minKeys() {
        // Rounds up: 5 keys per node gives 3, and 4 gives 2. This count decides split placement
        // and whether a removal borrows from or merges with a sibling.
        return (int) Math.ceil((((double) this.keys_per_node) / 2.0));
    }

    //-------------------------------------------------------------------------
    // toString(): string representation of node's contents
    //-------------------------------------------------------------------------
    //  arguments:  - string of spaces to offset all lines in string
    //              - descend flag (passed on to the superclass)
    //-------------------------------------------------------------------------
    //  throws: DatabaseExceptions.SerializationException
    //  Return: string representation of node's contents
    //-------------------------------------------------------------------------
    @Override
    public String toString(String indent_string, boolean descend)
            throws DatabaseExceptions.SerializationException {
        // Every key slot is printed, with those past curr_num_children marked unused, so every key
        // slot must be non-null. Children are printed only up to the count.
        String result = super.toString(indent_string, descend);
        // print childKeys array contents
        result = result + indent_string;
        result = result + "Keys for children:";
        result = result + "\n";
        for (int i = 0; i < childKeys.length; i++) {
            result = result + indent_string + "  ";
            result = result + childKeys[i].toString();
            if (i >= curr_num_children)
                result = result + "<-- unused";
            result = result + "\n";
        }
        // print children array contents
        result = result + indent_string;
        result = result + "Children:";
        result = result + "\n";
        for (int i = 0; i < curr_num_children; i++) {
            result = result + indent_string + "  ";
            if (children[i] != null)
                result = result + children[i].toString();
            if (i >= curr_num_children)
                result = result + "<-- unused";
            result = result + "\n";
        }
        return result;
    } // end toString(String, boolean)

    //--------------------------------------------------------------------------
    // verify()
    //--------------------------------------------------------------------------
    // for internal integrity checking
    //--------------------------------------------------------------------------
    // arguments: - string of spaces to prepend to each line
    //            - boolean indicating if the node is the root of the tree
    //--------------------------------------------------------------------------
    // throws:    - nothing
    //--------------------------------------------------------------------------
    String verify(String indent_string, boolean isRoot) {
        String result = indent_string + "[";
        result = result + "# keys    : ";
        result = result + Integer.toString(keys_per_node);
        result = result + "\n";
        result = result + indent_string + " # children: ";
        result = result + Integer.toString(curr_num_children);
        // A non-root node with fewer than keys_per_node / 2 entries is flagged. Integer division
        // applies, so with 5 keys per node, fewer than 2 is flagged.
        if (!isRoot && curr_num_children < keys_per_node / 2)
            result = result + "<-- ERROR: too few children in this node";
        result = result + "\n";
        result = result + indent_string + " HpfMBR       : ";
        result = result + mbr.toString();
        // check MBR for consistency
        HpfMBR<KeyType> mbrsum = new HpfMBR<KeyType>();
        // The MBR is recomputed from the live keys and compared with the stored one.
        for (int i = 0; i < curr_num_children; i++)
            mbrsum.addIn(childKeys[i]);
        if (!mbrsum.isEqualTo(mbr)) {
            result = result + "<-- ERROR: HpfMBR != sum of childKeys\n";
            result = result + "    sum == " + mbrsum.toString() +
                    "\n";
        }
        result = result + "\n";
        result = result + indent_string + "]\n";
        // print childKeys array contents
        result = result + indent_string;
        result = result + "Keys for children:\n";
        // Null slots are printed as "null " here.
        for (int i = 0; i < childKeys.length; i++) {
            result = result + indent_string + "  ";
            if (childKeys[i] != null)
                result = result + childKeys[i].toString();
            else
                result = result + "null ";
            if (i >= curr_num_children)
                result = result + "<-- unused";
            result = result + "\n";
        }
        // print children array contents
        result = result + indent_string;
        result = result + "Children:";
        result = result + "\n";
        for (int i = 0; i < this.children.length; i++) {
            result = result + indent_string + "  ";
            if (children[i] != null)
                result = result + children[i].toString();
            else
                result = result + "null ";
            if (i >= curr_num_children)
                result = result + "<-- unused";
            result = result + "\n";
        }
        return result;
    } // end verify(String, boolean)

    //--------------------------------------------------------------------------
    // treeValid()
    //--------------------------------------------------------------------------
    // for testing and debugging purposes
    //--------------------------------------------------------------------------
    // - check for minimum number of children
    // - check for consistency in HpfMBR
    // - check for proper ordering of keys
    //--------------------------------------------------------------------------
    // arguments: - bool indicating if node is root
    //--------------------------------------------------------------------------
    // throws DatabaseExceptions.SerializationException
    //--------------------------------------------------------------------------
    boolean treeValid(boolean isRoot)
            throws DatabaseExceptions.SerializationException {
        boolean is_valid = true;
        if (!isRoot && curr_num_children < keys_per_node / 2)
            is_valid = false;
        // An empty node has no keys to sum or compare, so it returns here.
        if (curr_num_children == 0)
            return true; // this node is valid but nothing more to check
        // check HpfMBR for consistency
        HpfMBR<KeyType> mbrsum = new HpfMBR<KeyType>(this.keyClassId, this.dbId);
        // The sum is built in an MBR tied to this node's key class and database, and it must equal
        // mbr. Adjacent live keys must be non-decreasing.
        for (int i = 0; i < curr_num_children; i++)
            mbrsum.addIn(childKeys[i]);
        if (!mbrsum.isEqualTo(mbr))
            is_valid = false;
        // check ordering of adjacent keys
        for (int i = 0; i < curr_num_children - 1; i++)
            if (childKeys[i].compareTo(childKeys[i + 1]) > 0)
                is_valid = false;
        // check for ordering of childKeys
        for (int i = 0; i < childKeys.length; i++)
            if (i < (curr_num_children - 1))
                if (childKeys[i].compareTo(childKeys[i + 1]) > 0)
                    is_valid = false;
        return is_valid;
    } // end treeValid()

    //--------------------------------------------------------------------------
    // toBytes
    //--------------------------------------------------------------------------
    // serialize
    //--------------------------------------------------------------------------
    // arguments:  - none
    //--------------------------------------------------------------------------
    // throws:     - IOException
    //--------------------------------------------------------------------------
    @Override
    public byte[] toBytes()
            throws java.io.IOException {
        java.io.ByteArrayOutputStream baos =
                new java.io.ByteArrayOutputStream();
        try {
            byte[] BnodeBytes = super.toBytes();
            // Layout: an int holding the base node's byte length, those bytes, an int key size,
            // keys_per_node keys, an int ref size, then keys_per_node refs. fromBytes reads back
            // in exactly this order.
            baos.write(ByteEncoder.intToBytes(BnodeBytes.length));
            baos.write(BnodeBytes);
            // Every slot up to keys_per_node is written, including unused ones, which is why the
            // constructors fill every slot with a blank key. The key size is written only before
            // the first key, so every key must serialize to the same length. fromBytes reads
            // KeySize * keys_per_node bytes and slices them by that size.
            for (int i = 0; i < keys_per_node; i++) {
                byte[] theKey = this.childKeys[i].toBytes();
                if (i == 0)
                    baos.write(ByteEncoder.intToBytes(theKey.length));
                baos.write(theKey);
            }
            // The same rule holds for ObjRefs: the size is written once, so every ref must encode
            // to the same length, and every slot needs a non-null ObjRef.
            for (int i = 0; i < keys_per_node; i++) {
                byte[] theDBref = this.children[i].toBytes();
                if (i == 0)
                    baos.write(ByteEncoder.intToBytes(theDBref.length));
                baos.write(theDBref);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            throw e;
        }
        return baos.toByteArray();
    } // end toBytes()

    //--------------------------------------------------------------------------
    // fromBytes
    //--------------------------------------------------------------------------
    // deserialize
    //
    // IMPORTANT NOTE: Serializer of subclass objs should not be used
    //   directly.  Instead, subclass objs should be declared so that they
    //   can always be cast into Serializer objects when their data arrives,
    //   preserving the overloading and static binding
    //--------------------------------------------------------------------------
    // arguments:  - bytes to load into this node
    //--------------------------------------------------------------------------
    // throws:     - DatabaseExceptions.SerializationException
    //             - IOException
    //--------------------------------------------------------------------------
    @Override
    public void fromBytes(byte[] bytes)
            throws java.io.IOException, DatabaseExceptions.SerializationException {
        java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(bytes);
        try {
            // read in length of Bnode and read Bnode out
            byte[] myIntBytes = new byte[4];
            // The int prefixes written by toBytes are read back as 4 bytes each.
            bais.read(myIntBytes);
            int BnodeLength = ByteEncoder.intFromBytes(myIntBytes);
            byte[] BnodeBytes = new byte[BnodeLength];
            bais.read(BnodeBytes);
            // The base node is restored first, because the class lookup and array sizes below use
            // keys_per_node, keyClassId and dbId. After the no-arg constructor, the node has no
            // other source for these values.
            super.fromBytes(BnodeBytes);
            String className;
            try {
                className = MetadataManager.getClassName(this.dbId, this.keyClassId);
            } catch (DatabaseExceptions.DatabaseException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("key class does not have " +
                        "metadata ID " + keyClassId);
            }
            Class keyClass;
            try {
                keyClass = Class.forName(className);
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
                throw new DatabaseExceptions.SerializationException("class not found exception" +
                        " for class " + className);
            }

            try {
                this.childKeys = (KeyType[]) Array.newInstance(Class.forName(className),
                        keys_per_node);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("illegal argument exception " +
                        "for array constructor for class " + className);
            } catch (NegativeArraySizeException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("array length was negative " +
                        "in call to array constructor for class " + className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new DatabaseExceptions.SerializationException("class " + className +
                        "was not found in call to array constructor for class " +
                        className);
            }
            this.children = ObjRefFactory.newObjRef(keys_per_node);
            // loop to read in childKeys
            byte[] KeySizeBytes = new byte[4];
            bais.read(KeySizeBytes);
            int KeySize = ByteEncoder.intFromBytes(KeySizeBytes);
            // All keys are read as one block of KeySize * keys_per_node bytes, relying on the
            // fixed per-key size written by toBytes.
            byte[] allKeys = new byte[KeySize * keys_per_node];
            bais.read(allKeys);
            for (int i = 0; i < keys_per_node; i++) {
                // each key reads its own slice of the key bytes
                try {
                    this.childKeys[i] = (KeyType) keyClass.newInstance();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    throw new DatabaseExceptions.SerializationException("illegal argument " +
                            "exception for no-arg constructor for class " +
                            className);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    throw new DatabaseExceptions.SerializationException("instantiation exception " +
                            "for no-arg constructor for class " + className);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    throw new DatabaseExceptions.SerializationException("illegal access exception " +
                            "for no-arg constructor for class " + className);
                }
                // Each key decodes itself from the shared block, given its slot index and KeySize.
                childKeys[i].fromBytes(allKeys, i, KeySize);
            }
            // loop to read in children
            byte[] DBrefSizeBytes = new byte[4];
            bais.read(DBrefSizeBytes);
            int DBrefSize = ByteEncoder.intFromBytes(DBrefSizeBytes);
            byte[] allDBrefs = new byte[DBrefSize * keys_per_node];
            bais.read(allDBrefs);
            for (int i = 0; i < keys_per_node; i++) {
                children[i] = ObjRefFactory.newObjRef();
                // Every ref slot gets a new ObjRef before decoding, unused slots included.
                children[i].fromBytes(allDBrefs, i, DBrefSize);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            throw e;
        }
    } // end fromBytes(byte[])
} // end HpfBleafNode
