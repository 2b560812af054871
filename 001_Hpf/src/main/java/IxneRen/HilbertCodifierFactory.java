/*
 * Every method returns an HpfHilbertCodifier; the copying overload casts its argument, so another
 * HilbertCodifier implementation raises ClassCastException.
 */
package IxneRen;

public class HilbertCodifierFactory {
	public static HilbertCodifier newHilbertCodifier( int number_of_dimensions, int order ) {
		return new HpfHilbertCodifier( number_of_dimensions, order );
	}

	public static HilbertCodifier newHilbertCodifier(HilbertCodifier H) {
		return new HpfHilbertCodifier((HpfHilbertCodifier) H);
	}

	public static HilbertCodifier newHilbertCodifier() {
		return new HpfHilbertCodifier();
	}

}
