/*
 * Builds HGtree instances that are always HpfHGtree; the first overload casts its codifier to
 * HpfHilbertCodifier, so any other implementation raises ClassCastException.
 */
package IxneRen;

public class HGtreeFactory {
	public static HGtree newHGtree(HilbertCodifier H, int num_children) {
		return new HpfHGtree((HpfHilbertCodifier) H, num_children );
	}

	public static HGtree newHGtree(int number_of_dimensions, int order, int num_children) {
		return new HpfHGtree(number_of_dimensions, order, num_children );
	}

	public static HGtree newHGtree() {
		return new HpfHGtree();
	}

}
