/*
 * Keeps a reference to the root node, the node capacity and an entry count, and sends each lookup,
 * range search, insert and removal to the root, which is either a leaf or a directory node. The
 * tree's height changes only at the root. When an insert into the root returns a split-off node, a
 * new directory root is built over the old root and that node. When a directory root reports that
 * it underflowed, its first child becomes the root. toBytes and fromBytes persist only
 * keys_per_node, the root reference and count, in one shared order.
 */
package Zalritix;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class is the core of the index tree. It
 * keeps track of the root node and provides the main access methods
 * for the whole structure. It provides operations for searching and
 * modifying the tree. The user does not need to know any details
 * about the underlying structure, he only has to provide the key
 * objects.
 *
 * @see Key
 */
public class HpfBtree<KeyType extends Key> implements Btree<KeyType> {

    
    /* if you modify any of the following class variables then update the */
    /* toBytes() and fromBytes() methods */
    protected int keys_per_node;

    /**
     * A reference whose get() is null means an empty tree in every method here; the first
     * insertKey replaces it.
     */
    protected ObjRef root = ObjRefFactory.newObjRef();

    protected int count=0;

    /**
     * Creates a Btree object
     *
     * @param num_keys_per_node the no. of keys to store at each node
     * @param keyClassId the classId of the Key sub-class used to store the entries (keys)
     * @param dbId the id of the database
     */
    public HpfBtree(int num_keys_per_node, short keyClassId, byte dbId) {
        // Only the capacity is kept; a new tree starts with an empty root and a count of 0.
        keys_per_node=num_keys_per_node;
    }
    
    /**
     * keys_per_node stays 0 until fromBytes restores it.
     */
    public HpfBtree() {
    }


    /**
     * Reads the root under the transaction and passes the search to the matching node type; an
     * empty tree gives null.
     */
    public Serializer findKey(KeyType key, boolean is_find_last, Transaction myTrans) throws DatabaseExceptions.SerializationException,
    DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException {
        if (root.get() != null)
            if (root.read(myTrans) instanceof HpfBdirNode)
                return ((HpfBdirNode<KeyType>)root.read(myTrans)).
                    findKey(key, is_find_last, myTrans);
            else return ((HpfBleafNode<KeyType>)root.read(myTrans)).
                    findKey(key, is_find_last, myTrans);
        else return null;
    }
    
    /**
     * Checks only the first and last slots, so an empty array fails and a one-element array with a
     * non-null entry passes.
     */
    private boolean arrayElementsExist(Serializer[] objArray) 
	{
		if (objArray.length > 0  && objArray[0]!= null && objArray[objArray.length-1] != null)
			return true;
		else return false;		
	}

    public int[] findKeys(MBR<KeyType> mbr, Serializer[] result, Transaction myTrans) throws DatabaseExceptions.SerializationException,
    DatabaseExceptions.MaxActiveObjectsException, InvalidCompoundKeyPart, DatabaseExceptions.TransactionException
    {
        // These defaults are returned for an empty tree, with the second entry then set to 1.
        int             result_code[] = {0, 0};

        // Nodes fill result in place from offset 0, so its checked slots must already hold objects
        // or the call throws.
        if (!arrayElementsExist(result)) {
        	throw new DatabaseExceptions.SerializationException("matches array supplied to findKeys either has length 0 or some of array cells contain null references");
        }

        HpfBnode<KeyType> root_node = (HpfBnode<KeyType>)root.read(myTrans);
        if (root_node != null) 
        {
            if (root_node instanceof HpfBdirNode) {
                result_code = ((HpfBdirNode<KeyType>)root_node).findKeys(mbr, result, 0, myTrans);
            } else {
                result_code = ((HpfBleafNode<KeyType>)root_node).findKeys(mbr, result, 0, myTrans);
            }
        } else result_code[1]=1;
        
        return result_code;
    }


    public void insertKey(KeyType key, ObjRef data_ref, Transaction myTrans) throws DatabaseExceptions.SerializationException,
    DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException, DatabaseExceptions.DatabaseException {
        HpfBnode<KeyType> new_node=null;
        Database db = data_ref.get_db();

        // Empty tree: the first key goes into a new leaf stored through the database, and that
        // leaf becomes the root.
        if (root.get() == null)
        {
            root = db.insert(new HpfBleafNode<KeyType>(keys_per_node, key.getClassId(db), db.getId()), myTrans);

            ((HpfBleafNode<KeyType>)root.write(myTrans)).insertKey(key, null, data_ref, myTrans);
        }
                else if (root.get() instanceof HpfBleafNode)
                {
            // A non-null return is the node split off from the full root. The old root and that
            // node become the two children of a new directory root, so the tree gains one level.
            new_node = ((HpfBleafNode<KeyType>)root.write(myTrans)).insertKey(key, null, data_ref, myTrans);

            if (new_node != null)  root = db.insert(new HpfBdirNode<KeyType>((HpfBleafNode<KeyType>)root.write(myTrans), new_node, myTrans), myTrans);
        }
        else
        {
            new_node = ((HpfBdirNode<KeyType>)root.write(myTrans)).insertKey(key, null, data_ref, myTrans);

            // The same growth step as for a leaf root, here taken when a directory root splits.
            if (new_node != null) root = db.insert(new HpfBdirNode<KeyType>((HpfBnode<KeyType>)root.write(myTrans), new_node, myTrans), myTrans);
        }

        // Rises once for every insert call that returns without throwing.
        count++;
    }

    public void removeKey(KeyType key, ObjRef data_ref, Transaction myTrans) throws DatabaseExceptions.SerializationException,
    DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException {

        // An empty tree has nothing to remove, and count stays unchanged.
        if (root.get()==null) return;
        int remove_status;

        if (root.get() instanceof HpfBleafNode)
        {
            HpfBleafNode<KeyType> the_root = (HpfBleafNode<KeyType>)root.write(myTrans);
            remove_status = the_root.removeKey(key, null, false, data_ref, myTrans);
        }
        else 
        {
            HpfBdirNode<KeyType> the_root = (HpfBdirNode<KeyType>)root.write(myTrans);
            remove_status = the_root.removeKey(key, null, false, data_ref, myTrans);

            // Only a directory root is replaced on underflow; a leaf root stays in place whatever
            // status it returns.
            if (remove_status == KEY_REMOVED_SELF_UNDERFLOW) {
                /* then remove root node by replacing it with its only child*/
                root = (the_root.children[0]);
            }
        }
        // Status 3 or 4: key or data_ref not found, nothing was removed
        if (remove_status > KEY_REMOVED_SELF_UNDERFLOW) return;
        // Reached for statuses 0, 1 and 2, so a removal that reports sibling underflow (1) still
        // lowers count by one.
        count--;
    }

    public int getCount()
    {
        return count;
    }

    public HpfMBR<KeyType> getMBR()
      throws DatabaseExceptions.SerializationException
    {
        // Returns the root node's mbr field itself, fetched with get() and not read under a
        // transaction.
        if (root!=null && root.get()!=null) return ((HpfBnode<KeyType>)root.get()).mbr;
        else return null;
    }


    /**
     * Starts the walk at the root with a two-space indent; a SerializationException is printed,
     * and the text still ends with the end marker.
     */
    public String toString()
    {
        String  result = "HG-Tree:\n";

        result += "total # entries: ";
        result += Integer.toString(count);
        result += "\n";
        try
        {
            if (root.get()!=null)
            {
                if (root.get()instanceof HpfBdirNode) result += ((HpfBdirNode<KeyType>)root.get()).toString("  ", true);
                else result += ((HpfBleafNode<KeyType>)root.get()).toString("  ", true);
            }
            else result += "<tree is empty>\n";
        } catch (DatabaseExceptions.SerializationException e)
          {
             e.printStackTrace();
          }
        result += "<end of tree>\n";
        return  result;
    }

    /**
     * Uses the same framing as toString but collects the nodes' verify output.
     */
    public String verify()
    {
        String result = "HG-Tree:\n";
        result += "total # entries: ";
        result += Integer.toString(count);
        result += "\n";
        try
        {
            if (root.get()!=null)
            {
                if (root.get()instanceof HpfBdirNode) result += ((HpfBdirNode<KeyType>)root.get()).verify("  ", true);
                else result += ((HpfBleafNode<KeyType>)root.get()).verify ("  ", true);
            }
            else result += "<tree is empty>\n";
        } catch (DatabaseExceptions.SerializationException e)
        {
            e.printStackTrace();
        }
        result += "<end of tree>\n";
        return  result;
    }

    /**
     * An empty tree is reported as valid without checking anything.
     */
    public boolean treeValid() throws DatabaseExceptions.SerializationException
    {
        if (root!=null && root.get()!=null)
        {
            if (root.get() instanceof HpfBdirNode) return ((HpfBdirNode<KeyType>)root.get()).treeValid(true);
            else return ((HpfBleafNode<KeyType>)root.get()).treeValid(true);
        }
        return true;
    }
        
    /**
     * Layout: a 4-byte keys_per_node, a 4-byte length of the root bytes, those bytes and a 4-byte
     * count. A 10-byte root gives 4+4+10+4 = 22 bytes.
     */
    public byte[] toBytes() throws IOException {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	
    	try {
    		/* note the root.toBytes() is meant to be a reference */
    		byte[] rootBytes = this.root.toBytes();
    		baos.write(ByteEncoder.intToBytes(this.keys_per_node));
    		baos.write(ByteEncoder.intToBytes(rootBytes.length));
    		baos.write(rootBytes);
    		baos.write(ByteEncoder.intToBytes(this.count));    		
    	}
    	catch (IOException e) {
    		e.printStackTrace();
    		throw e;
    	}
    	return baos.toByteArray();
    }

    public void fromBytes(byte[] bytes) throws IOException, DatabaseExceptions.SerializationException {
    	ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

    	try {
    		byte[] myIntBytes = new byte[4];    		
    		bais.read(myIntBytes);
    		keys_per_node = ByteEncoder.intFromBytes(myIntBytes);
    		
    		bais.read(myIntBytes);
    		// The length prefix sizes the root buffer, so count is then read from the right
    		// offset.
    		int rootLength = ByteEncoder.intFromBytes(myIntBytes);
    		byte[] rootBytes = new byte[rootLength];
    		bais.read(rootBytes);
    		// A fresh ObjRef replaces the current root before it is filled from the stored bytes.
    		root = ObjRefFactory.newObjRef();
    		root.fromBytes(rootBytes);
    		
    		bais.read(myIntBytes);
    		count = ByteEncoder.intFromBytes(myIntBytes);
    	}
    	catch (IOException e) {
    		e.printStackTrace();
    		throw e;
    	}
    }

	/**
	 * These counters are static fields of HpfBnode, so every tree in the JVM reports the same
	 * totals.
	 */
	@Override
	public int getNUM_NODES() {
		return HpfBnode.NUM_NODES;
	}
	
	@Override
	public int getNUM_DIR_NODES() {
		return HpfBnode.NUM_DIR_NODES;
	}
	
	@Override
	public int getNUM_LEAF_NODES() {
		return HpfBnode.NUM_LEAF_NODES;
	}
}
