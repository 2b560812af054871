/*
 * Holds an axis-aligned box of integer points, given by a lower corner, an upper corner and a flag
 * that marks the box as empty, for spatial tests and bounding-box growth. Each test walks the
 * coordinate arrays dimension by dimension with closed bounds. The variants that take useDims skip
 * any dimension whose flag is false. The addIn methods widen the corners to cover new points or
 * boxes, and an empty box takes the first point as both corners. The distance to a point is zero
 * inside the box and otherwise the distance to a corner chosen per dimension; boxes are stored as
 * bytes in the same length-prefixed layout as HpfMBI.
 */
package IxneRen;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This particular class implements real MBR regions. Points may have negative coordinates
 */

public class HpfMBR implements MBR {

	/**
	 * Lower and upper corners; the constructors that take corners store them in the order given.
	 */
	private HpfHilbertCodifier.Point MBRmin;
	private HpfHilbertCodifier.Point MBRmax;
	/**
	 * When true, Overlaps, contains and enclosedBy return false, and addIn of a point replaces the
	 * corners instead of widening them.
	 */
	private boolean null_region = true; 
	                
	
	/**
	 * The sized constructors build both corners for the dimension count and set the empty flag.
	 */
	public HpfMBR(HpfHilbertCodifier H) {
		MBRmin = new HpfHilbertCodifier.Point(H.getNumDimensions()); 
		MBRmax = new HpfHilbertCodifier.Point(H.getNumDimensions()); 
		null_region = true;
	}
	
	public HpfMBR(int num_dimensions) {
		MBRmin = new HpfHilbertCodifier.Point(num_dimensions); 
		MBRmax = new HpfHilbertCodifier.Point(num_dimensions);
		null_region = true;
	}
	
	/**
	 * The corner constructors build new points from the given coordinates and mark the box
	 * non-empty.
	 */
	public HpfMBR(int[] LLcornerCoords, int[] URcornerCoords) {
		MBRmin = new HpfHilbertCodifier.Point(LLcornerCoords); 
		MBRmax = new HpfHilbertCodifier.Point(URcornerCoords);
		null_region = false;
	}
	
	public HpfMBR(HpfHilbertCodifier.Point LLcorner, HpfHilbertCodifier.Point URcorner) {
		MBRmin = new HpfHilbertCodifier.Point(LLcorner); 
		MBRmax = new HpfHilbertCodifier.Point(URcorner);
		null_region = false;
	}
	
	public HpfMBR(HpfMBR m) {
		MBRmin = new HpfHilbertCodifier.Point( m.MBRmin); 
		MBRmax = new HpfHilbertCodifier.Point( m.MBRmax);
		null_region = m.null_region;
	}
	
	public HpfMBR(){
		// Do nothing
	}

	@Override
	public HilbertCodifier.Point getMin() {
		return MBRmin;
	}

	@Override
	public HilbertCodifier.Point getMax() {
		return MBRmax;
	}

	@Override
	public boolean isNullMBR() {
		return null_region;
	}

	@Override
	// Returns true if they overlap
	public boolean Overlaps(MBR r) {
		// Two boxes overlap when no dimension separates them, and touching faces count; for
		// example, ranges [0,5] and [5,9] in one dimension overlap.
		if(null_region)
			return false;
		for(int i=0; i<MBRmin.hcode.length; i++) {
			if(MBRmin.hcode[i] > ((HpfMBR)r).MBRmax.hcode[i] || 
			   MBRmax.hcode[i] < ((HpfMBR)r).MBRmin.hcode[i])
				return false;
		}
		return true;
	}

	@Override
	public boolean Overlaps(MBR r, boolean[] useDims) {
		if(null_region)
			return false;
		for(int i=0; i<MBRmin.hcode.length; i++) {
			// Dimensions whose useDims entry is false are ignored, so with every entry false the
			// result is true unless this box is empty.
			if(useDims[i])
			   if(MBRmin.hcode[i] > ((HpfMBR)r).MBRmax.hcode[i] || 
			      MBRmax.hcode[i] < ((HpfMBR)r).MBRmin.hcode[i])
				   return false;
		}
		return true;
	}

	@Override
	public boolean contains(HilbertCodifier.Point p) {
		if(null_region) return false;
		for(int i=0; i<MBRmin.hcode.length; i++) {
			// A point on the boundary counts as contained.
			if(MBRmin.hcode[i] > ((HpfHilbertCodifier.Point)p).hcode[i] || 
			   MBRmax.hcode[i] < ((HpfHilbertCodifier.Point)p).hcode[i]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean contains(HilbertCodifier.Point p, boolean[] useDims) {
		if(null_region) return false;
		for(int i=0; i<MBRmin.hcode.length; i++) {
			if(useDims[i])
				if(MBRmin.hcode[i] > ((HpfHilbertCodifier.Point)p).hcode[i] || 
				   MBRmax.hcode[i] < ((HpfHilbertCodifier.Point)p).hcode[i]) {
					return false;
				}
		}
		return true;
	}

	@Override
	public boolean enclosedBy(MBR r) {
		if(null_region) return false;	
		for(int i=0; i<MBRmin.hcode.length; i++) {
			// Returns false as soon as r's range in some dimension fails to cover this box's
			// range.
			if(((HpfMBR)r).MBRmin.hcode[i] > MBRmin.hcode[i] || 
			   ((HpfMBR)r).MBRmax.hcode[i] < MBRmax.hcode[i]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void setTo(MBR r) {
		// Writes into the existing corner objects rather than replacing them.
		MBRmin.setTo( ((HpfMBR)r).MBRmin);
		MBRmax.setTo( ((HpfMBR)r).MBRmax);
		null_region = ((HpfMBR)r).null_region;
	}

	@Override
	public void setTo(int[] minCoords, int[] maxCoords) {
		MBRmin.setTo(minCoords);
		MBRmax.setTo(maxCoords);
		null_region = false;
	}

	@Override
	public void setTo(HilbertCodifier.Point pt) {
		MBRmin.setTo(pt);
		MBRmax.setTo(pt);
		null_region = false;
	}

	@Override
	public void addIn(final HilbertCodifier.Point pt) {
		// Each coordinate widens on its own, and a point already inside leaves the box unchanged;
		// for example, box (0,0)-(4,4) plus point (6,-1) becomes (0,-1)-(6,4).
		if(!null_region) {
			for(int i=0; i<((HpfHilbertCodifier.Point)pt).hcode.length; i++) {
				if(MBRmax.hcode[i] < ((HpfHilbertCodifier.Point)pt).hcode[i]) {
					MBRmax.hcode[i] = ((HpfHilbertCodifier.Point)pt).hcode[i];
				}
				if (MBRmin.hcode[i] > ((HpfHilbertCodifier.Point)pt).hcode[i]) {
					MBRmin.hcode[i] = ((HpfHilbertCodifier.Point)pt).hcode[i];
				}
			}
		} else setTo(pt);
	}

	@Override
	public void addIn(final HilbertCodifier.Point[] pts, int firstIndex, int lastIndex) {
		int i;
		for(i=firstIndex; i<=lastIndex; i++) {
			addIn(pts[i]);
		}
	}

	@Override
	public void addIn(final MBR mbr) {
		// Adds both corners of mbr as points; its empty flag is not checked.
		addIn(((HpfMBR)mbr).MBRmin);
		addIn(((HpfMBR)mbr).MBRmax);	
	}

	@Override
	public void addIn(final MBR[] mbrs, int firstIndex, int lastIndex) {
		int i;
		for(i=firstIndex; i<=lastIndex; i++) {
			addIn(mbrs[i]);
		}
	}

	@Override
	public void setToNull() {
		// Keeps the corners, so a later addIn of a point starts over from that point.
		null_region = true;
	}

	@Override
	public boolean isEqualTo(final MBR mbr) {
		// Compares corner coordinates only; the empty flags are not compared.
		for(int i=0; i<MBRmin.hcode.length; i++) {
			if(MBRmin.hcode[i] != ((HpfMBR)mbr).MBRmin.hcode[i] ||
			   MBRmax.hcode[i] != ((HpfMBR)mbr).MBRmax.hcode[i])
				return false;
		}
		return true;
	}
	
	public int getNumDimensions()
	{
		return MBRmin.getNumDimensions();
	}
	
	// Find corner closest to pt and return it 
	public HilbertCodifier.Point closestCorner(HilbertCodifier.Point pt) {
		// For each dimension, picks whichever bound lies nearer pt by squared difference, and a
		// tie goes to the lower bound; for example, bounds 0 and 10 with coordinate 7 give 49
		// against 9, so 10 is chosen.
		HpfHilbertCodifier.Point result = new HpfHilbertCodifier.Point( MBRmin.getNumDimensions() );
		for(int i=0; i<MBRmin.getNumDimensions(); i++) {
			if(Math.pow(MBRmin.hcode[i]-((HpfHilbertCodifier.Point)pt).hcode[i],2) <=
			   Math.pow(MBRmax.hcode[i]-((HpfHilbertCodifier.Point)pt).hcode[i],2)) {
				result.hcode[i] = MBRmin.hcode[i];
			} else {
				result.hcode[i] = MBRmax.hcode[i]; 
			}
		}
		return result;
	}
	
	public HilbertCodifier.Point center() {
		HpfHilbertCodifier.Point result = new HpfHilbertCodifier.Point( MBRmin.getNumDimensions() );
		for(int i=0; i<MBRmin.getNumDimensions(); i++) {
			// Per-dimension midpoint, computed as the minimum plus half the extent; integer
			// division rounds the half down for non-negative extents, so 2 and 9 give 5.
			result.hcode[i] = MBRmin.hcode[i] + (MBRmax.hcode[i]-MBRmin.hcode[i])/2;
		}
		return result;
	}
	
	@Override
	public double distTo(final HilbertCodifier.Point pt) {
		// Zero inside the box; otherwise the distance from the point to the corner given by
		// closestCorner, computed by Point.distTo.
		if(contains(pt)) {
			return 0.0;
		} else {
			HilbertCodifier.Point theClosestCorner = closestCorner(pt);
			return theClosestCorner.distTo(pt);
		}
	}
	
	@Override
	public double distTo(final HilbertCodifier.Point pt, boolean[] useDims) {
		// The containment test and the distance use only the dimensions flagged in useDims, while
		// closestCorner picks the corner over all dimensions.
		if(contains(pt, useDims)) {
			return 0.0;
		} else {
			HilbertCodifier.Point theClosestCorner = closestCorner(pt);
			return theClosestCorner.distTo(pt, useDims);
		}
	}
	
	@Override
	public void addTo(int[] vector) {
		// Shifts both corners in place by vector.
		MBRmin.addTo(vector);
		MBRmax.addTo(vector);
	}

	@Override
	public MBR add(int[] vector) {
		// Leaves this box unchanged and applies the shift to a new box built from it.
		HpfMBR result = new HpfMBR(this);
		result.MBRmin.addTo(vector);
		result.MBRmax.addTo(vector);
		return result;
	}
	
	@Override
	public String toString() {
		String result = "[";
		result += MBRmin.toString();
		result += " , ";
		result += MBRmax.toString();
		result += "]";
		return result;
	}

	@Override
	public byte[] toBytes() throws IOException {
		// Uses the same record layout as HpfMBI.toBytes: a length, the minimum's bytes, a length,
		// the maximum's bytes, then the flag.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

	    try {
	    	byte[] MBRminBytes = MBRmin.toBytes();
	    	byte[] MBRmaxBytes = MBRmax.toBytes();
	    	byte[] null_regionBytes = ByteEncoder.booleanToBytes(null_region);

	    	baos.write(ByteEncoder.intToBytes(MBRminBytes.length));
	    	baos.write(MBRminBytes);
	    	baos.write(ByteEncoder.intToBytes(MBRmaxBytes.length));
	    	baos.write(MBRmaxBytes);
	    	baos.write(null_regionBytes); 	
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	throw e;
	    }
		return baos.toByteArray();
	}

	@Override
	public void fromBytes(byte[] bytes) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		
		try {
			byte[] myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int MBRminLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBRminBytes = new byte[MBRminLength];
			bais.read(MBRminBytes);
			// New point objects replace the corners, so references taken earlier from getMin or
			// getMax keep their old values.
			MBRmin = new HpfHilbertCodifier.Point();
			MBRmin.fromBytes(MBRminBytes);
			
			bais.read(myIntBytes);
			int MBRmaxLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBRmaxBytes = new byte[MBRmaxLength];
			bais.read(MBRmaxBytes);
			MBRmax = new HpfHilbertCodifier.Point();
			MBRmax.fromBytes(MBRmaxBytes);
			
			byte[] null_regionBytes = new byte[1];
			bais.read(null_regionBytes);
			null_region = ByteEncoder.booleanFromBytes(null_regionBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void fromBytes(byte[] bytes, int subscript, int objSizeInBytes)
			throws IOException, DatabaseExceptions.SerializationException {
		// Reads slot subscript of a table of fixed-size records, starting at subscript times
		// objSizeInBytes.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes, subscript*objSizeInBytes, objSizeInBytes);
		
		try {
			byte[] myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int MBRminLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBRminBytes = new byte[MBRminLength];
			bais.read(MBRminBytes);
			MBRmin = new HpfHilbertCodifier.Point();
			MBRmin.fromBytes(MBRminBytes);
			
			bais.read(myIntBytes);
			int MBRmaxLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBRmaxBytes = new byte[MBRmaxLength];
			bais.read(MBRmaxBytes);
			MBRmax = new HpfHilbertCodifier.Point();
			MBRmax.fromBytes(MBRmaxBytes);
			
			byte[] null_regionBytes = new byte[1];
			bais.read(null_regionBytes);
			null_region = ByteEncoder.booleanFromBytes(null_regionBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

}
