/*
 * Declares a serializable spatial index keyed by multi-dimensional Points, where every lookup,
 * update and search takes a Transaction. Keys are inserted and removed together with an ObjRef
 * value, and are found one at a time by point, in a rectangle through findKeys, or by nearest
 * neighbour into caller-supplied arrays. Range and neighbour queries declare
 * MBRsMustBeRebuiltException, while buildAllMBRs, which recomputes the rectangles over the whole
 * tree, declares none of the index's own exceptions.
 */
package IxneRen;

import IxneRen.HilbertCodifier.Point;
import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.ObjRef;
import Hpf.Serializer;
import Hpf.Transaction;

import java.util.Comparator;

public interface HGtree extends Serializer {
	
	
	
	public Serializer findKey( Point h, boolean approx, Transaction t ) throws DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException ;
	/**
	 * Takes a caller-supplied Serializer array alongside the query rectangle and returns an int
	 * array; the two overloads below add either a Comparator over Serializer or a parallel ObjRef
	 * array.
	 */
	public int[] findKeys( MBR m, Serializer[] obj_arr, Transaction t ) throws MBRsMustBeRebuiltException, DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException ; 
	public int[] findKeys( MBR m, Serializer[] obj_arr, Comparator<Serializer> comp, Transaction t ) throws MBRsMustBeRebuiltException, DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException ; 
	public int[] findKeys( MBR m, Serializer[] obj_arr,ObjRef[] contexted_truerefs, Transaction t ) throws MBRsMustBeRebuiltException, DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException ; 

	
	public void	 insertKey( Point h, ObjRef val, boolean auto_rebuild, Transaction t ) throws DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException, DatabaseException ; 
	public void    insertKey( Point h, ObjRef val, Transaction t ) throws DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException, DatabaseException  ; 
	public void	 buildAllMBRs( Transaction t ) throws SerializationException, MaxActiveObjectsException, TransactionException ; 

	public void	 removeKey( Point h, ObjRef val, Transaction t ) throws DimensionMismatch, SerializationException, MaxActiveObjectsException, TransactionException  ;

	public void nearestNeighborSearch( Serializer[] purportedMembers,  Point p, Transaction t )   throws MBRsMustBeRebuiltException, SerializationException, MaxActiveObjectsException, TransactionException ;
	/**
	 * Only the two overloads that take a distances array declare ArraySizeMismatchException.
	 */
	public void nearestNeighborSearch( Serializer[] purportedMembers,  double[] distances, Point p, Transaction t )  throws MBRsMustBeRebuiltException, SerializationException, MaxActiveObjectsException, TransactionException, ArraySizeMismatchException ;
	/**
	 * dimensionFlags is a per-dimension boolean mask, the same shape Point.distTo(Point,
	 * boolean[]) accepts.
	 */
	public void nearestNeighborSearch( Serializer[] purportedMembers,  Point p, boolean[] dimensionFlags,Transaction t )   throws MBRsMustBeRebuiltException, SerializationException, MaxActiveObjectsException, TransactionException ;
	public void nearestNeighborSearch( Serializer[] purportedMembers,  double[] distances, Point p, boolean[] dimensionFlags, Transaction t )  throws MBRsMustBeRebuiltException, SerializationException, MaxActiveObjectsException, TransactionException, ArraySizeMismatchException ;

	
	public int getCount();

	public MBR getMBR() throws SerializationException;
	
    public String toString();
    public String verify();
    public boolean treeValid() throws SerializationException;
	
	// Statistics about class instances(!) managed.
	public int getNUM_NODES();
	public int getNUM_DIR_NODES();
	public int getNUM_LEAF_NODES();

	// catch out dimension mismatch errors
	public static class DimensionMismatch extends Exception {
		public DimensionMismatch ( String message ) {
			super(message);
		}		
	};
	
	/**
	 * Unlike the other two exception types here, this one has no message-taking constructor.
	 */
	public static class MBRsMustBeRebuiltException extends Exception {
		
	};
	
	public static class ArraySizeMismatchException extends Exception {
		public ArraySizeMismatchException( String message ) {
			super(message);
		}
	};
	
	
	
	
	/**
	 * Five distinct int codes from 0 to 4, so one return value can report any of them: three
	 * removal outcomes (no underflow, a sibling's underflow, the node's own underflow), then
	 * duplicate key and key not found.
	 */
	public static final int KEY_REMOVED_NO_UNDERFLOW 	= 0;
	public static final int KEY_REMOVED_SIBLING_UNDERFLOW 	= 1;
	public static final int KEY_REMOVED_SELF_UNDERFLOW 	= 2;
	public static final int DUP_KEY_FOUND 				= 3;
	public static final int KEY_NOT_FOUND			= 4;
	

}
