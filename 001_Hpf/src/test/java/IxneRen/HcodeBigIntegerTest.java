/*
 * Converts between BigInteger values and Hcodes made of 32-bit words, printed as hex words from
 * most significant to least, and between points and their Hilbert codes. The round trips show that
 * decode inverts encode for 2-D points with 4 bits per coordinate and for 3-D points with 32.
 */
package IxneRen;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

/** Hilbert codes made from a BigInteger and turned back into one, and from a point and back. */
public class HcodeBigIntegerTest {
	@Test
	public void anHcodeFromABigIntegerGivesItBack() {
		// 2^32 needs two words, the upper one 1 and the lower 0, so it prints "(1,0)".
		BigInteger twoTo32 = BigInteger.ONE.shiftLeft(32);
		HilbertCodifier.Hcode h = HcodeFactory.newHcode(twoTo32);
		assertEquals("(1,0)", h.toString());
		assertEquals(twoTo32, h.toBigInt());

		BigInteger topBitSet = BigInteger.ONE.shiftLeft(31); // toByteArray adds a sign byte
		assertEquals("(80000000)", HcodeFactory.newHcode(topBitSet).toString());
		// Zero must survive the round trip, even though its byte array holds a single zero byte.
		assertEquals(BigInteger.ZERO, HcodeFactory.newHcode(BigInteger.ZERO).toBigInt());
	}

	@Test
	public void setToPadsShortValuesIntoAllWords() {
		HilbertCodifier.Hcode h = HcodeFactory.newHcode(3);
		// 18 hex digits fill three words: "12", "34567890" and "abcdef12".
		BigInteger value = new BigInteger("1234567890abcdef12", 16);
		h.setTo(value);
		assertEquals("(12,34567890,abcdef12)", h.toString());
		assertEquals(value, h.toBigInt());
		h.setTo(BigInteger.valueOf(5));
		// Setting a smaller value zeroes the upper words instead of keeping what the earlier value
		// left there.
		assertEquals("(0,0,5)", h.toString());
	}

	@Test
	public void decodeGivesBackTheEncodedPoint() {
		int[][] points = { {11, 1}, {15, 2}, {0, 15}, {7, 8} };
		// With 4 bits per coordinate every coordinate lies in 0 to 15, so the points cover both
		// ends of the range.
		HpfHilbertCodifier small = new HpfHilbertCodifier(2, 4);
		for (int[] p : points) {
			assertEquals(Arrays.toString(p), Arrays.toString(small.decode(small.encode(new HpfHilbertCodifier.Point(p))).getCoords()));
		}
		HpfHilbertCodifier wide = new HpfHilbertCodifier(3, 32);
		int[] p = {123456789, 987654321, 55555};
		assertEquals(Arrays.toString(p), Arrays.toString(wide.decode(wide.encode(new HpfHilbertCodifier.Point(p))).getCoords()));
	}
}
