package SoltaTia;

import IxneRen.HilbertCodifier;
import IxneRen.MBR;

import Hpf.ByteEncoder;
import Hpf.Serializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
* HpfQSFHGtreeMBRSummary summarizes the minimum and maximum MBR side
* lengths along each dimension.
* <p>
*/


public class HpfQSFHGtreeMBRSummary implements Serializer {

	private int[] minMBRlengths;
	private int[] maxMBRlengths;

	/**
	 * create an empty summary MBR for a space with the given number
	 * of dimensions
	 * <p>
	 *
	 * @param num_dimensions  number of dimensions
	 */
	public HpfQSFHGtreeMBRSummary(int num_dimensions) {
		// The MAX_VALUE and MIN_VALUE starting values let the first addIn set both bounds. Until
		// then min is greater than max in every dimension, which marks the summary as empty.
		minMBRlengths = new int[num_dimensions];
		maxMBRlengths = new int[num_dimensions];

		for (int i = 0; i < minMBRlengths.length; i++) {
			minMBRlengths[i] = Integer.MAX_VALUE;
			maxMBRlengths[i] = Integer.MIN_VALUE;
		}
	}


	/**
	 * copy constructor
	 * <p>
	 *
	 * @param m  summary MBR to copy
	 */
	public HpfQSFHGtreeMBRSummary(HpfQSFHGtreeMBRSummary m) {
		minMBRlengths = new int[m.minMBRlengths.length];
		// Both arrays are sized from m's min array, so m's two arrays must have the same length.
		maxMBRlengths = new int[m.minMBRlengths.length];

		for (int i = 0; i < minMBRlengths.length; i++) {
			minMBRlengths[i] = m.minMBRlengths[i];
			maxMBRlengths[i] = m.maxMBRlengths[i];
		}
	}

	//required empty constructor for Serializer interface
	public HpfQSFHGtreeMBRSummary() { }


	/**
	 * get minMBRlength array entry
	 * <p>
	 *
	 * @param the_dim  the dim of the array to return
	 *
	 * @return the min MBR array entry
	 */
	public int getMinLength(int the_dim) {
		return minMBRlengths[the_dim];
	}


	/**
	 * get maxMBRlengths array entry
	 * <p>
	 *
	 * @param the_dim  the dim of the array to return
	 *
	 * @return the max MBR array entry
	 */
	public int getMaxLength(int the_dim) {
		return maxMBRlengths[the_dim];
	}


	/**
	 * adds in to the current MBR the data in a given MBR
	 * <p>
	 *
	 * @param mbr  the MBR to add in
	 */
	public void addIn(MBR mbr) {
		HilbertCodifier.Point theMBRmin = mbr.getMin();
		HilbertCodifier.Point theMBRmax = mbr.getMax();

		// do each dimension
		int length;
		// Only this summary's dimension count is walked, so each MBR must have at least that many
		// coordinates.
		for (int i = 0; i < minMBRlengths.length; i++) {

			// The side length is max minus min. An MBR from (2,5) to (7,5) gives 5 and 0, and a
			// point MBR gives 0 in every dimension.
			length = theMBRmax.getCoords()[i] - theMBRmin.getCoords()[i];

			// These are two separate tests, not else-if, because the first MBR added must update
			// both bounds.
			if (length < minMBRlengths[i])
				minMBRlengths[i] = length;
			if (length > maxMBRlengths[i])
				maxMBRlengths[i] = length;
		}
	}


	/**
	 * add in to the current rectangle the data in an array of MBRs
	 * <p>
	 *
	 * @param mbrs  the MBRs to add in
	 *
	 * @param firstIndex the first index in the array of mbrs that
	 *                the addIn process should consider
	 *
	 * @param lastIndex the last index in the array of mbrs that
	 *                the addIn process should consider
	 */
	public void addIn(MBR mbrs[], int firstIndex, int lastIndex) {
		// lastIndex is inclusive. If firstIndex is greater than lastIndex, nothing is added.
		for (int i = firstIndex; i <= lastIndex; i++) {
			addIn(mbrs[i]);
		}
	}


	/**
	 * clears current summary to make it ready to add MBR lengths into
	 * <p>
	 */
	public void clear() {

		// do each dimension
		for (int i = 0; i < minMBRlengths.length; i++) {
			minMBRlengths[i] = Integer.MAX_VALUE;
			maxMBRlengths[i] = Integer.MIN_VALUE;
		}
	}


	/**
	 * returns the number of dimensions in this rectangle
	 * <p>
	 */
	public int getNumDimensions() {
		return minMBRlengths.length;
	}


	/**
	 * return a string representation of this MBR structure
	 *
	 * @return string representation
	 */

	public String toString() {
		String result = "[minMBRlengths = {";

		for (int i = 0; i < minMBRlengths.length; i++) {
			result += Integer.toString(minMBRlengths[i]) + ",";
		}
		result += "},\n";
		result += " maxMBRlengths = {";
		for (int i = 0; i < minMBRlengths.length; i++) {
			result += Integer.toString(maxMBRlengths[i])+",";
		}
		result += "},\n";
		result += "]";

		return result;
	}


	// serialize both length arrays, each preceded by its length
	public byte[] toBytes() throws IOException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Each array is written as its length followed by its values. For 3 dimensions with
			// 4-byte ints: 4+12+4+12 = 32 bytes.
			baos.write(ByteEncoder.intToBytes(minMBRlengths.length));
			for (int i = 0; i < minMBRlengths.length; i++)
				baos.write(ByteEncoder.intToBytes(minMBRlengths[i]));

			baos.write(ByteEncoder.intToBytes(maxMBRlengths.length));
			for (int i = 0; i < maxMBRlengths.length; i++)
				baos.write(ByteEncoder.intToBytes(maxMBRlengths[i]));
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return baos.toByteArray();
	}
        

	public void fromBytes(byte[] bytes) throws IOException {
		byte[] myIntBytes = new byte[4];
		int i, min_array_length, max_array_length;

		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
		    // read each piece in the order written by toBytes
		    bais.read(myIntBytes);
		    min_array_length = ByteEncoder.intFromBytes(myIntBytes);
		    // The arrays are reallocated from the stored lengths, so the dimension count may
		    // differ from the one before.
		    minMBRlengths = new int[min_array_length];

		    for (i = 0; i < min_array_length; i++) {
		    	bais.read(myIntBytes);
                    	minMBRlengths[i] = ByteEncoder.intFromBytes(myIntBytes);
			}

		    bais.read(myIntBytes);
		    max_array_length = ByteEncoder.intFromBytes(myIntBytes);
		    maxMBRlengths = new int[max_array_length];

		    for (i = 0; i < max_array_length; i++) {
		    	bais.read(myIntBytes);
                    	maxMBRlengths[i] = ByteEncoder.intFromBytes(myIntBytes);
			}
		} catch (IOException e) {
		    e.printStackTrace();
		    throw e;
		}
	}       
}
