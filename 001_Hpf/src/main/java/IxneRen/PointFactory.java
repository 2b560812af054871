/*
 * Creates HilbertCodifier.Point values, each an HpfHilbertCodifier.Point, so callers see only the
 * interface type.
 */
package IxneRen;

public class PointFactory
{
	public static HilbertCodifier.Point newPoint(int num_dims)
	{
		return new HpfHilbertCodifier.Point(num_dims);
	}
	
	public static HilbertCodifier.Point newPoint(int[] coords)
	{
		return new HpfHilbertCodifier.Point(coords);
	}
	
	/**
	 * The point being copied must be an HpfHilbertCodifier.Point, or the cast throws
	 * ClassCastException.
	 */
	public static HilbertCodifier.Point copyPoint(HilbertCodifier.Point pt)
	{
		return new HpfHilbertCodifier.Point((HpfHilbertCodifier.Point)pt);
	}

	public static HilbertCodifier.Point newPoint() { return new HpfHilbertCodifier.Point();}
}
