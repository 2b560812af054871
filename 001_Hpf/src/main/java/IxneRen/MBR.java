package IxneRen;

import Hpf.ArrayElementSerializer;

/**
 * Bounding rectangle described by its min and max corner points. It extends
 * ArrayElementSerializer, so arrays of rectangles can be filled in place from one byte buffer.
 */
public interface MBR extends ArrayElementSerializer
{
	HilbertCodifier.Point getMin(); 
	HilbertCodifier.Point getMax();
	boolean isNullMBR();
	// Rectangle functions
	boolean Overlaps(MBR r) ;  // does this rectangle cut other (for search)
	boolean Overlaps(MBR r, boolean[] outOfRangeDimensions) ; 
	boolean contains(HilbertCodifier.Point p);         // does it contain a point (for range queries)
	boolean contains(HilbertCodifier.Point p, boolean[] outOfRangeDimensions);         // does it contain a point (for range queries) 
	boolean enclosedBy(MBR rectangle);
	
	void setTo(MBR r);
	void setTo(int[] LLcorner, int[] URcorner);

	void setTo(HilbertCodifier.Point p);
	void addIn(HilbertCodifier.Point p);
	void addIn(HilbertCodifier.Point[] points, int offset, int len);

	void addIn(MBR r);  // expand to enclose another rectangle
	void addIn(MBR[] r, int offset, int len);

	void setToNull();
	boolean isEqualTo(MBR r);
	int getNumDimensions();
	HilbertCodifier.Point closestCorner(HilbertCodifier.Point p) ;
	HilbertCodifier.Point center();
	double distTo(HilbertCodifier.Point p) ;//get (sort of) distance from p to this
	double distTo(HilbertCodifier.Point p, boolean[] outOfBoundsDimensions) ;//get (sort of) distance from p to this
	void addTo(int[] coords);
	MBR add(int[] coords);
	String toString();

}
