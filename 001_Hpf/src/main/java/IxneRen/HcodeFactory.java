/*
 * Creates Hcode values, each an HpfHilbertCodifier.Hcode, from a dimension count, coordinates, a
 * BigInteger or nothing; copyHcode casts its argument, so it accepts only that implementation.
 */
package IxneRen;

import IxneRen.HilbertCodifier.Hcode;

import java.math.BigInteger;

public class HcodeFactory {
	
	public static Hcode newHcode(int number_of_dimensions) {
		return new HpfHilbertCodifier.Hcode( number_of_dimensions );
	}
	
	public static Hcode newHcode( int[] coords ) {
		return new HpfHilbertCodifier.Hcode( coords );
	}
	
	public static Hcode copyHcode( Hcode h) {
		return new HpfHilbertCodifier.Hcode( (HpfHilbertCodifier.Hcode) h );	
	}

	public static Hcode newHcode(BigInteger int_code) {
		return new HpfHilbertCodifier.Hcode(int_code);
	}

	public static Hcode newHcode() {
		return new HpfHilbertCodifier.Hcode();
	}

}
