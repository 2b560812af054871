package IxneRen;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;


/**
 * An implementation of HGtree using HPF referencing and persistent data structures.
 *
 * @see HGtree
 * @see HpfHilbertCodifier
 * @see HilbertCodifier
 * @see ObjRef
 * @see Serializer
 * @see HpfMBR
 * @see MBR
 *
 */
public class HpfHGtree implements HGtree {

    /** Helper object for translating between multi-dimensional keys and Hilbert codes. */
    protected HpfHilbertCodifier codifier;
    /** Maximum number of keys stored in a node. */
    protected int keys_per_node;
    /** Reference to the root node of the tree, either a directory or a leaf node. */
    protected ObjRef root = ObjRefFactory.newObjRef();
    /** Total number of entries added to the tree. */
    protected int count = 0;
    /** Whether or not the MBRs of the tree must be rebuilt. */
    protected boolean mustRebuildMBRs = false;

    /**
     * Constructor used when a Hilbert codifier and the number of keys per node are known.
     * The given codifier is copied.
     *
     * @param H The HilbertCodifier for this HG-Tree.
     * @see #HpfHGtree(int, int, int)
     */
    public HpfHGtree (HpfHilbertCodifier H, int num_keys_per_node)
    {
        codifier = new HpfHilbertCodifier(H);
        keys_per_node = num_keys_per_node;
    }

    /**
     * Constructor used when only the number of dimensions in the search space, the order of a
     * corresponding Hilbert curve, and keys per node are known.
     *
     * @param num_dimensions The number of dimensions contained in this tree's search space.
     * @param order The order of the Hilbert curve to be used.
     * @see #HpfHGtree(HpfHilbertCodifier, int)
     */
    public HpfHGtree (int num_dimensions, int order, int num_keys_per_node)
    {
        codifier = new HpfHilbertCodifier(num_dimensions, order);
        keys_per_node = num_keys_per_node;
    }

    /** Creates an uninitialized tree whose fields are to be set by <i>fromBytes</i>. */
    public HpfHGtree ()
    {
    }

    /**
     * Attempts to find a key in the HG-Tree.
     *
     * @param key The key to be searched for.
     * @param findLast If <i>false</i>, this method will return the first appearance of a key
     *                 (in the case where duplicates exist).  Otherwise the last appearance of the
     *                 key will be returned.
     * @throws DimensionMismatch when the number of dimensions in the key differs from the tree's
     *                           search space.
     * @return the key object, if found.
     * @see #findKeys
     *
     */
    public Serializer findKey(HilbertCodifier.Point key, boolean findLast, Transaction myTrans)
            throws DimensionMismatch,
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException
    {
        // The dimension check comes before the empty-tree test, so a mismatched key is rejected
        // even when the tree is empty.
        if (codifier.getNumDimensions() != key.getNumDimensions()) {
            throw new DimensionMismatch("Key has " + key.getNumDimensions() +
                                        " dimensions, HG-tree has " +
                                        codifier.getNumDimensions());
        }
        Serializer result;
        // An empty tree yields null.
        if (root.get() != null) {
            // The key is cast to HpfHilbertCodifier.Point, so another Point implementation throws
            // ClassCastException.
            if (root.read(myTrans) instanceof HpfHGdirNode)
                result = ((HpfHGdirNode)root.read(myTrans)).findKey(codifier,
                                                                    (HpfHilbertCodifier.Point)key,
                                                                    findLast,
                                                                    myTrans);
            else
                result = ((HpfHGleafNode)root.read(myTrans)).findKey(codifier,
                                                                     (HpfHilbertCodifier.Point)key,
                                                                     findLast,
                                                                     myTrans);
        }
        else
            result = null;

        return result;
    }


    private boolean arrayElementsExist (Serializer[] objArray)
    {
        // Only the first and last cells are tested; inner cells are not inspected. A length-5
        // array with cells 0 and 4 set passes, and a zero-length array always fails.
        if (objArray.length > 0 && objArray[0] != null && objArray[objArray.length - 1] != null)
            return true;
        else
            return false;
    }


    public int[] findKeys (MBR region, Serializer[] matches, Transaction myTrans)
            throws MBRsMustBeRebuiltException,
                   DimensionMismatch,
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException
    {
        // A query is refused while MBRs are stale, because the node searches rely on them. Call
        // buildAllMBRs first.
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        // A zero-length matches array, or one whose first or last cell is null, is rejected before
        // any node is read.
        if (arrayElementsExist(matches) == false)
            throw new SerializationException("matches array supplied to findKeys either has " +
                                             "length 0 or some of array cells contain null " +
                                             "references");

        // The check runs before the root is read, so a region of the wrong dimension is rejected
        // even on an empty tree.
        if (codifier.getNumDimensions() != region.getNumDimensions()) {
            throw new DimensionMismatch("Query region has " + region.getNumDimensions() +
                                        " dimensions, HG-tree has " +
                                        codifier.getNumDimensions());
        }
        // Stays {0, 0} when the tree is empty.
        int[] result = new int[2];
        // Read access is enough, since a query does not change any node.
        HpfHGnode root_node = (HpfHGnode)root.read(myTrans);
        if (root_node != null) {
            // The root may be a directory or a leaf, and each cast selects the matching findKeys,
            // starting at offset 0 of matches. The region must be an HpfMBR, otherwise the cast
            // throws ClassCastException.
            if (root_node instanceof HpfHGdirNode)
                result = ((HpfHGdirNode)root_node).findKeys((HpfMBR)region,
                                                             matches,
                                                             0,
                                                             myTrans);
            else
                result = ((HpfHGleafNode)root_node).findKeys((HpfMBR)region,
                                                             matches,
                                                             0,
                                                             myTrans);
        }
        return result;
    }



    /**
     * Same checks as the two-array form. matchRefs is handed to the node search together with
     * matches.
     */
    public int[] findKeys (MBR region, Serializer[] matches, ObjRef[] matchRefs, Transaction myTrans)
            throws MBRsMustBeRebuiltException,
                   DimensionMismatch,
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException
    {
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        if (arrayElementsExist(matches) == false)
            throw new SerializationException("matches array supplied to findKeys either has " +
                                             "length 0 or some of array cells contain null " +
                                             "references");

        if (codifier.getNumDimensions() != region.getNumDimensions()) {
            throw new DimensionMismatch("Query region has " + region.getNumDimensions() +
                                        " dimensions, HG-tree has " +
                                        codifier.getNumDimensions());
        }
        int[] result = new int[2];
        HpfHGnode root_node = (HpfHGnode)root.read(myTrans);
        if (root_node != null) {
            // Same dispatch as above, with matchRefs passed alongside matches from offset 0.
            if (root_node instanceof HpfHGdirNode)
                result = ((HpfHGdirNode)root_node).findKeys((HpfMBR)region,
                                                             matches,
                                                             matchRefs,
                                                             0,
                                                             myTrans);
            else
                result = ((HpfHGleafNode)root_node).findKeys((HpfMBR)region,
                                                             matches,
                                                             matchRefs,
                                                             0,
                                                             myTrans);
        }
        return result;
    }



    public int[] findKeys (MBR region,
                           Serializer[] matches,
                           Comparator<Serializer> c,
                           Transaction myTrans)
            throws MBRsMustBeRebuiltException,
                   DimensionMismatch,
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException
    {
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        if (arrayElementsExist(matches) == false)
            throw new SerializationException("matches array supplied to findKeys either has " +
                                             "length 0 or some of array cells contain null " +
                                             "references");

        if (codifier.getNumDimensions() != region.getNumDimensions()) {
            throw new DimensionMismatch("Query region has " + region.getNumDimensions() +
                                        " dimensions, HG-tree has " +
                                        codifier.getNumDimensions());
        }
        int[] result = new int[2];
        // The node searches fill matches in their own order; the comparator is applied only
        // afterwards, below.
        HpfHGnode root_node = (HpfHGnode)root.read(myTrans);
        if (root_node != null) {
            if (root_node instanceof HpfHGdirNode)
                result = ((HpfHGdirNode)root_node).findKeys((HpfMBR)region,
                                                             matches,
                                                             0,
                                                             myTrans);
            else
                result = ((HpfHGleafNode)root_node).findKeys((HpfMBR)region,
                                                             matches,
                                                             0,
                                                             myTrans);
        }
        // Only cells 0 to result[0]-1 are sorted, so result[0] must hold the number of filled
        // cells. Later cells keep their contents, and on an empty tree result[0] is 0 and nothing
        // is sorted.
        Arrays.sort(matches, 0, result[0], c);
        return result;
    }


    /**
     * Inserts a key into the HG-Tree, automatically building MBRs on ancestor nodes.
     *
     * @param key The key object to insert.
     * @throws DimensionMismatch when the number of dimensions in the key differs from the tree's
     *                           search space.
     * @see #insertKey(HilbertCodifier.Point, ObjRef, boolean, Transaction)
     * @see #buildAllMBRs
     *
     */
    public void insertKey (HilbertCodifier.Point key, ObjRef data_ref, Transaction myTrans)
            throws DimensionMismatch,
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException,
                   DatabaseException
    {
        insertKey(key, data_ref, true, myTrans);
    }


    /**
     * Inserts an key into the HG-Tree.  If the user is inserting a very large number of keys into
     * the tree, performance can be significantly improved by setting <i>buildMBRs</i> to
     * <i>false</i>. In that case however, <i>buildAllMBRs</i> must be called before querying the
     * tree.
     *
     * @param key The key object to insert.
     * @param buildMBRs If <i>true</i>, MBRs for this node's descendants will also be rebuilt.
     * @throws DimensionMismatch when the number of dimensions in the object's coordinate differs
     *                           from the tree's search space.
     * @see #insertKey(HilbertCodifier.Point, ObjRef, Transaction)
     * @see #buildAllMBRs
     *
     */
    public void insertKey (HilbertCodifier.Point key, ObjRef data_ref, boolean buildMBRs, Transaction myTrans)
            throws DimensionMismatch,
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException,
                   DatabaseException
    {
        if (codifier.getNumDimensions() != key.getNumDimensions()) {
            throw new DimensionMismatch("Key has " + key.getNumDimensions() +
                                        " dimensions, HG-tree has " +
                                        codifier.getNumDimensions());
        }
        // The Hilbert code is computed once here and passed down the tree with the key.
        HpfHilbertCodifier.Hcode hilbert_code = codifier.encode(key);
        HpfHGnode new_node = null;
        // New nodes go into the database that holds data_ref, so tree nodes and referenced data
        // share one Database.
        Database myDb = data_ref.get_db();
        // The flag is set before the insertion starts. A call with buildMBRs false sets it, and
        // findKeys and nearestNeighborSearch then refuse to run until buildAllMBRs clears it.
        if (!buildMBRs)
            mustRebuildMBRs = true;
        if (root.get() == null) {
            // On an empty tree the first leaf is stored before it is opened for writing to take
            // the key. Its return value is not checked here.
            root = myDb.insert(new HpfHGleafNode(codifier, keys_per_node), myTrans);
            ((HpfHGleafNode)root.write(myTrans)).insertKey((HpfHilbertCodifier.Point)key,
                                                           hilbert_code,
                                                           null,
                                                           data_ref,
                                                           buildMBRs,
                                                           myDb,
                                                           myTrans);
        }
        else if (root.get() instanceof HpfHGleafNode) {
            new_node = ((HpfHGleafNode)root.write(myTrans)).insertKey((HpfHilbertCodifier.Point)key,
                                                                      hilbert_code,
                                                                      null,
                                                                      data_ref,
                                                                      buildMBRs,
                                                                      myDb,
                                                                      myTrans);
            // A non-null return means the old root split. A new directory node over the old root
            // and its new sibling is stored and becomes the root, which adds one level at the top
            // of the tree.
            if (new_node != null)
                root = myDb.insert(new HpfHGdirNode((HpfHGleafNode)root.write(myTrans),
                                                    new_node,
                                                    myDb,
                                                    myTrans),
                                   myTrans);
        }
        else {
            new_node = ((HpfHGdirNode)root.write(myTrans)).insertKey((HpfHilbertCodifier.Point)key,
                                                                     hilbert_code,
                                                                     null,
                                                                     data_ref,
                                                                     buildMBRs,
                                                                     myDb,
                                                                     myTrans);
            // Same growth step as for a leaf root: a split directory root gets a new directory
            // parent holding both halves.
            if (new_node != null)
                root = myDb.insert(new HpfHGdirNode((HpfHGnode)root.write(myTrans),
                                                    new_node,
                                                    myDb,
                                                    myTrans),
                                   myTrans);
        }
        // Incremented only after the node insertion returns, so an exception during insertion
        // leaves count unchanged.
        count++;
    }


    /**
     * Rebuilds all MBRs in the tree.
     *
     * @see #insertKey(HilbertCodifier.Point, ObjRef, boolean, Transaction)
     *
     */
    public void buildAllMBRs (Transaction myTrans)
            throws SerializationException, MaxActiveObjectsException, TransactionException
    {
        // The root is opened for writing because MBRs are stored in the nodes and the rebuild
        // changes them.
        HpfHGnode rootNode = (HpfHGnode)root.write(myTrans);
        if (rootNode != null) {
            if (rootNode instanceof HpfHGdirNode)
                ((HpfHGdirNode)rootNode).buildAllMBRs(myTrans);
            else
                ((HpfHGleafNode)rootNode).buildMBR(myTrans);
        }
        // Cleared only after the rebuild returns, so an exception during the rebuild leaves the
        // flag set.
        mustRebuildMBRs = false;
    }

    /**
     * Removes a key from the HG-Tree.
     *
     */
    public void removeKey (HilbertCodifier.Point key, ObjRef data_ref, Transaction myTrans)
            throws DimensionMismatch,
                   SerializationException, 
                   MaxActiveObjectsException,
                   TransactionException
    {
        if (codifier.getNumDimensions() != key.getNumDimensions()) {
            throw new DimensionMismatch("Key has " + key.getNumDimensions() +
                                        " dimensions, HG-tree has " +
                                        codifier.getNumDimensions());
        }
        // The code is computed before the empty-tree test, so a key the codifier cannot encode
        // fails even on an empty tree.
        HpfHilbertCodifier.Hcode code = codifier.encode(key);
        int remove_status;
        if (root.get() == null) {
            // Returning here skips the decrement below, so count is unchanged on an empty tree.
            return; //key was not deleted
        }
        else if (root.get() instanceof HpfHGleafNode) {
            HpfHGleafNode the_root = (HpfHGleafNode)root.write(myTrans);
            remove_status = the_root.removeKey ((HpfHilbertCodifier.Point)key, code, null, false, data_ref, myTrans);
        }
        else { //root is dir node
            HpfHGdirNode the_root = (HpfHGdirNode)root.write(myTrans);
            remove_status = the_root.removeKey ((HpfHilbertCodifier.Point)key, code, null, false, data_ref,
                                                    myTrans);
            // Status 2 leaves a directory root with a single child. Replacing root with that child
            // lowers the tree height by one.
            if (remove_status == 2) //root's child has become its new root
                root = the_root.children[0];
        }
        // Status 3 or 4: key or data_ref not found, nothing was removed
        if (remove_status > KEY_REMOVED_SELF_UNDERFLOW) return;
        count--;
    }


    /**
     * Finds nearest neighbors using all coordinates contained in the
     * given <i>searchPoint</i> object to compute distances, and fills the neighbors array.
     *
     * @param neighbors The array of objects corresponding to nearest neighbors.
     * @param searchPoint The point from which neighbors are to be found.
     * @throws MBRsMustBeRebuiltException if MBRs must be rebuilt with <i>buildAllMBRs()</i>
     * @throws SerializationException 
     * @throws MaxActiveObjectsException 
     * @see #nearestNeighborSearch(Serializer[], double[], HilbertCodifier.Point, boolean[], Transaction)
     * @see #nearestNeighborSearch(Serializer[], double[], HilbertCodifier.Point, Transaction)
     * @see #nearestNeighborSearch(Serializer[], HilbertCodifier.Point, boolean[], Transaction)
     *
     */
    public void nearestNeighborSearch (Serializer[] neighbors,
                                       HilbertCodifier.Point searchPoint,
                                       Transaction myTrans)
        throws MBRsMustBeRebuiltException,
        SerializationException,
        MaxActiveObjectsException,
        TransactionException
    {
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        if (root.get() == null)
            return;

        // nearest has the same length as neighbors, so the caller sets how many neighbors are
        // wanted through the array length.
        HpfHGdirNode.NeighborRec[] nearest = new HpfHGdirNode.NeighborRec[neighbors.length];
        int numNeighborsFound;
        if ((root.read(myTrans) instanceof HpfHGdirNode))
            numNeighborsFound =
                ((HpfHGdirNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                          0,
                                                                          (HpfHilbertCodifier.Point)searchPoint,
                                                                          myTrans);
        else
            numNeighborsFound =
                ((HpfHGleafNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                           0,
                                                                           (HpfHilbertCodifier.Point)searchPoint,
                                                                           myTrans);
        // Only the first numNeighborsFound cells of neighbors are written, and the rest keep
        // whatever they held before the call.
        for (int i = 0; i < numNeighborsFound; i++)
            neighbors[i] = nearest[i].neighbor.read(myTrans);
    }


    /**
     * Finds nearest neighbors using all coordinates contained in the
     * given <i>searchPoint</i> object to compute distances, and fills the neighbors and
     * distances arrays.
     *
     * @param neighbors The array of objects corresponding to nearest neighbors.
     * @param distances An empty array that will contain distances between neighbor and search
     *                  coordinate.
     * @param searchPoint The point from which neighbors are to be found.
     * @throws MBRsMustBeRebuiltException if MBRs must be rebuilt with <i>buildAllMBRs()</i>
     * @throws SerializationException 
     * @throws MaxActiveObjectsException 
     * @throws ArraySizeMismatchException if neighbors and distances arrays are not the same size
     * @see #nearestNeighborSearch(Serializer[], HilbertCodifier.Point, Transaction)
     * @see #nearestNeighborSearch(Serializer[], double[], HilbertCodifier.Point, boolean[], Transaction)
     * @see #nearestNeighborSearch(Serializer[], HilbertCodifier.Point, boolean[], Transaction)
     *
     */
    public void nearestNeighborSearch (Serializer[] neighbors,
                                       double[] distances,
                                       HilbertCodifier.Point searchPoint,
                                       Transaction myTrans)
            throws MBRsMustBeRebuiltException, 
                   SerializationException,
                   MaxActiveObjectsException,
                   TransactionException,
                   ArraySizeMismatchException
            
    {
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        // Both arrays are filled at the same index, so their lengths must match.
        if (neighbors.length != distances.length)
            throw new ArraySizeMismatchException("neighbors array length == " + 
                                                 neighbors.length + 
                                                 ", distances array length == " + 
                                                 distances.length);

        HpfHGdirNode.NeighborRec[] nearest = new HpfHGdirNode.NeighborRec[neighbors.length];
        int numNeighborsFound;
        if (root.get() == null)
            return;
        if ((root.read(myTrans) instanceof HpfHGdirNode))
            numNeighborsFound = ((HpfHGdirNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                                          0,
                                                                                          (HpfHilbertCodifier.Point)searchPoint,
                                                                                          myTrans);
        else
            numNeighborsFound = ((HpfHGleafNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                                           0,
                                                                                           (HpfHilbertCodifier.Point)searchPoint,
                                                                                           myTrans);
        for (int i = 0; i < numNeighborsFound; i++) {
            neighbors[i] = nearest[i].neighbor.read(myTrans);
            // distances[i] is the distance for neighbors[i].
            distances[i] = nearest[i].dist;
        }
    }


    /**
     * Finds nearest neighbors using coordinates specified in the given <i>searchPoint</i> point,
     * and fills the neighbors array.
     *
     * @param neighbors The array of objects corresponding to nearest neighbors.
     * @param searchPoint The point from which neighbors are to be found.
     * @param useDims An array of <i>boolean</i> values, corresponding to each dimension.
     *                If an element is set to <i>true</i>, it indicates that the coordinate from
     *                that dimension should be included when calculating distance.
     * @throws MBRsMustBeRebuiltException if MBRs must be rebuilt with <i>buildAllMBRs()</i>
     * @throws SerializationException 
     * @throws MaxActiveObjectsException 
     * @see #nearestNeighborSearch(Serializer[], double[], HilbertCodifier.Point, boolean[], Transaction)
     * @see #nearestNeighborSearch(Serializer[], HilbertCodifier.Point, Transaction)
     * @see #nearestNeighborSearch(Serializer[], double[], HilbertCodifier.Point, Transaction)
     *
     */
    public void nearestNeighborSearch (Serializer[] neighbors,
                                       HilbertCodifier.Point searchPoint,
                                       boolean[] useDims,
                                       Transaction myTrans)
            throws MBRsMustBeRebuiltException, 
                   SerializationException,
                   MaxActiveObjectsException, 
                   TransactionException
    {
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        if (root.get() == null)
            return;

        // useDims is passed through unchanged; its length is not checked here.
        HpfHGdirNode.NeighborRec[] nearest = new HpfHGdirNode.NeighborRec[neighbors.length];
        int numNeighborsFound;
        if ((root.read(myTrans) instanceof HpfHGdirNode))
            numNeighborsFound =
                ((HpfHGdirNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                          0,
                                                                          (HpfHilbertCodifier.Point)searchPoint,
                                                                          useDims,
                                                                          myTrans);
        else
            numNeighborsFound = ((HpfHGleafNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                                           0,
                                                                                           (HpfHilbertCodifier.Point)searchPoint,
                                                                                           useDims,
                                                                                           myTrans);
        for (int i = 0; i < numNeighborsFound; i++)
            neighbors[i] = nearest[i].neighbor.read(myTrans);
    }


    /**
     * Finds nearest neighbors using coordinates specified in the given <i>searchPoint</i> point,
     * and fills the neighbors and distances arrays.
     *
     * @param neighbors The array of objects corresponding to nearest neighbors.
     * @param distances An empty array that will contain distances between neighbor and search
     *                  coordinate.
     * @param searchPoint The point from which neighbors are to be found.
     * @param useDims An array of <i>boolean</i> values, corresponding to each dimension.
     *                If an element is set to <i>true</i>, it indicates that the coordinate from
     *                that dimension should be included when calculating distance.
     * @throws MBRsMustBeRebuiltException if MBRs must be rebuilt with <i>buildAllMBRs()</i>
     * @throws SerializationException 
     * @throws MaxActiveObjectsException 
     * @throws ArraySizeMismatchException if neighbors array and distances array are not the same
     *                                    size  
     * @see #nearestNeighborSearch(Serializer[], HilbertCodifier.Point, Transaction)
     * @see #nearestNeighborSearch(Serializer[], double[], HilbertCodifier.Point, Transaction)
     * @see #nearestNeighborSearch(Serializer[], HilbertCodifier.Point, boolean[], Transaction)
     *
     */
    public void nearestNeighborSearch (Serializer[] neighbors,
                                       double[] distances,
                                       HilbertCodifier.Point searchPoint,
                                       boolean[] useDims,
                                       Transaction myTrans)
            throws MBRsMustBeRebuiltException,
                   SerializationException,
                   MaxActiveObjectsException, 
                   TransactionException,
                   ArraySizeMismatchException
    {
        if (mustRebuildMBRs)
            throw new MBRsMustBeRebuiltException();

        // As in the other overload, one index fills both output arrays, so their lengths must be
        // equal.
        if (neighbors.length != distances.length)
            throw new ArraySizeMismatchException("neighbors array length == " +
                                                 neighbors.length +
                                                 ", distances array length == " +
                                                 distances.length);

        HpfHGdirNode.NeighborRec[] nearest = new HpfHGdirNode.NeighborRec[neighbors.length];
        int numNeighborsFound;
        if (root.get() == null)
            return;
        if ((root.read(myTrans) instanceof HpfHGdirNode))
            numNeighborsFound =
                    ((HpfHGdirNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                             0,
                                                                             (HpfHilbertCodifier.Point)searchPoint,
                                                                             useDims,
                                                                             myTrans);
        else
            numNeighborsFound = 
                ((HpfHGleafNode)root.read(myTrans)).nearestNeighborSearch(nearest,
                                                                          0,
                                                                          (HpfHilbertCodifier.Point)searchPoint,
                                                                          useDims,
                                                                          myTrans);
        for (int i = 0; i < numNeighborsFound; i++) {
            neighbors[i] = nearest[i].neighbor.read(myTrans);
            // Cells past numNeighborsFound in both arrays are left untouched.
            distances[i] = nearest[i].dist;
        }
    }


    /**
     * Returns the number of entries in the tree.
     *
     *
     */
    public int getCount ()
    {
        // Raised by each completed insertKey call and lowered by each removeKey call on a
        // non-empty tree.
        return count;
    }


    /**
     * Returns a reference to the MBR of the root node.
     *
     * @see MBR
     *
     */
    public HpfMBR getMBR ()
        throws SerializationException
    {
        // The root node is reached through get() without a transaction. A null reference and an
        // empty tree both return null.
        if (root == null || root.get() == null)
            return null;
        else
            return ((HpfHGnode)root.get()).mbr;
    }



    /**
     * Returns a print of this HG-Tree object.
     *
     */
    public String toString ()
    {
        String result = "HG-Tree:\n";
        result = result + "total # entries: " + Integer.toString(count) + "\n";

        try {
            // If a SerializationException occurs, the stack trace is printed and the partial text
            // is still returned with the end marker.
            if (root.get() != null)
                if(root.get() instanceof HpfHGdirNode)
                    result = result + ((HpfHGdirNode)root.get()).toString ("  ", true);
                else
                    result = result + ((HpfHGleafNode)root.get()).toString ("  ", true);
            else
                result = result + "<tree is empty>\n";
        } catch (SerializationException e) {
            e.printStackTrace();
        }

        result = result + "<end of tree>\n";
        return result;
    }


    /**
     * Verify the structure of the HG-Tree and returns a print of this object.
     *
     */
    public String verify ()
    {
        String result = "HG-Tree:\n";
        result = result + "total # entries: " + Integer.toString(count) + "\n";

        try {
            // As in toString, a SerializationException prints a trace and the partial text is
            // returned.
            if (root.get() != null)
                if(root.get() instanceof HpfHGdirNode)
                    result = result + ((HpfHGdirNode)root.get()).verify ("  ", true);
                else
                    result = result + ((HpfHGleafNode)root.get()).verify ("  ", true);
            else
                result = result + "<tree is empty>\n";
        } catch (SerializationException e) {
            e.printStackTrace();
        }

        result = result + "<end of tree>\n";
        return result;
    }


    /**
     * Performs tree verification and returns a boolean value.
     *
     */
    public boolean treeValid ()
        throws SerializationException
    {
        // An empty tree counts as valid.
        if (root != null && root.get() != null) {
            if(root.get() instanceof HpfHGdirNode)
                return ((HpfHGdirNode)root.get()).treeValid (true);
            else 
                return ((HpfHGleafNode)root.get()).treeValid (true);
        }
        else
            return true;
    }


    /**
     * Returns a byte encoding of this HG-Tree object.
     *
     * @throws IOException
     *
     */
    public byte[] toBytes ()
        throws IOException
    {
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        try {
            // Both parts are encoded first, because their lengths must be written ahead of their
            // bytes.
            byte[] codifierBytes = codifier.toBytes();
            byte[] rootBytes = root.toBytes();
            // The encoding is a 4-byte codifier length, the codifier bytes, a 4-byte
            // keys_per_node, a 4-byte root length, the root bytes, a 4-byte count and a 1-byte
            // flag. fromBytes reads the same fields in the same order, so a change here must be
            // made there too. With a 20-byte codifier and a 12-byte root the result is
            // 4+20+4+4+12+4+1 = 49 bytes.
            bas.write(ByteEncoder.intToBytes(codifierBytes.length));
            bas.write(codifierBytes);
            bas.write(ByteEncoder.intToBytes(keys_per_node));
            bas.write(ByteEncoder.intToBytes(rootBytes.length));
            bas.write(rootBytes);
            bas.write(ByteEncoder.intToBytes(count));
            bas.write(ByteEncoder.booleanToBytes(mustRebuildMBRs));
        }
        catch (IOException e) {
            // The exception is printed and then rethrown, so the caller still sees the failure.
            e.printStackTrace();
            throw(e);
        }

        return bas.toByteArray();
    }


    /**
     * Set this HG-Tree object equal to the object represented by a byte encoding.
     *
     * @throws IOException
     *
     */
    public void fromBytes (byte[] bytes)
            throws IOException, SerializationException
    {
        ByteArrayInputStream bas = new ByteArrayInputStream(bytes);
        try {
            byte[] myIntBytes = new byte[4]; //byte encoding of an int has length 4

            // Fields are read in exactly the order toBytes writes them, and the same 4-byte buffer
            // is reused for every int field.
            bas.read(myIntBytes);
            int codifierLength = ByteEncoder.intFromBytes(myIntBytes);
            byte[] codifierBytes = new byte[codifierLength];
            bas.read(codifierBytes);
            // A new codifier and a new root reference are built rather than filling the existing
            // ones, so this also works on a tree made by the no-argument constructor, whose
            // codifier is still null.
            codifier = new HpfHilbertCodifier();
            codifier.fromBytes(codifierBytes);

            bas.read(myIntBytes);
            keys_per_node = ByteEncoder.intFromBytes(myIntBytes);

            bas.read(myIntBytes);
            int rootLength = ByteEncoder.intFromBytes(myIntBytes);
            byte[] rootBytes = new byte[rootLength];
            bas.read(rootBytes);
            root = ObjRefFactory.newObjRef();
            root.fromBytes(rootBytes);

            bas.read(myIntBytes);
            count = ByteEncoder.intFromBytes(myIntBytes);

            byte[] myBooleanBytes = new byte[1]; //byte encoding of a boolean has length 1
            bas.read(myBooleanBytes);
            mustRebuildMBRs = ByteEncoder.booleanFromBytes(myBooleanBytes);
        }
        catch (IOException e) {
            // The exception is printed and then rethrown. Fields set before the failure keep their
            // new values.
            e.printStackTrace();
            throw(e);
        }
    }


    public int getNUM_NODES ()
    {
        // NUM_NODES is a static field of HpfHGnode, so the value is shared by every tree in the
        // process, not only this one.
        return HpfHGnode.NUM_NODES;
    }

    public int getNUM_DIR_NODES ()
    {
        // Static like NUM_NODES, so it is shared across all trees.
        return HpfHGnode.NUM_DIR_NODES;
    }

    public int getNUM_LEAF_NODES ()
    {
        // Static like NUM_NODES, so it is shared across all trees.
        return HpfHGnode.NUM_LEAF_NODES;
    }
}
