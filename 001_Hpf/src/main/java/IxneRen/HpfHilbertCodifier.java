/*
 * Maps points in a space with DIM dimensions, each coordinate ORDER bits wide, to positions along
 * a Hilbert curve and back, and supplies the point and code types plus binary searches over sorted
 * code arrays. A Point keeps one int per coordinate in hcode. An Hcode reuses that array as a
 * multi-word number whose last word is most significant. encode walks coordinate bits from the top
 * level down and turns each level's bits into a DIM-bit digit, using Gray-code inversion, a
 * rotation and XOR state carried from level to level; decode replays the same state to undo it.
 * Codes, points and the codifier serialize through ByteEncoder.
 */
package IxneRen;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class HpfHilbertCodifier implements HilbertCodifier {
	/**
	 * An unsigned multi-word number: compareTo, toBigInt and toString all work from
	 * hcode[hcode.length-1], the most significant word, downward.
	 */
	public static class Hcode extends HpfHilbertCodifier.Point implements HilbertCodifier.Hcode, Comparable<HilbertCodifier.Hcode> {
	
		public Hcode(int num_dimensions) { super(num_dimensions); }
	
		public Hcode(int [] coords) { super(coords); }
	
		public Hcode(HpfHilbertCodifier.Hcode h) { super(h); }
	
		public Hcode(BigInteger intCode) {
			// One word for each 32 bits of the value, at least one.
			hcode = new int[Math.max(1, (intCode.bitLength() + 31) / 32)];
			setTo(intCode);
		}

		/**
		 * hcode stays null until fromBytes assigns it.
		 */
		public Hcode() {
			
		}
			
		public void setTo(HilbertCodifier.Hcode h) {
			super.setTo(h);
		}
		
		public void setTo(BigInteger intCode) {
			// The value's bytes are right-aligned in hcode.length words (a sign byte or higher
			// bytes beyond them are dropped); the last word is the most significant.
			byte [] bigEndianBytes = intCode.toByteArray();
			byte [] paddedBigEndianBytes = new byte[hcode.length * 4];
			int numBytes = Math.min(bigEndianBytes.length, paddedBigEndianBytes.length);
			System.arraycopy(bigEndianBytes, bigEndianBytes.length - numBytes, paddedBigEndianBytes,
					paddedBigEndianBytes.length - numBytes, numBytes);
			// Word i takes the four bytes at offset (length-1-i)*4, so hcode[length-1] gets the
			// leading bytes; toBigInt lays words out the same way.
			for (int i = hcode.length - 1; i >= 0; i--) {
				hcode[i] = ByteEncoder.intFromBytes(paddedBigEndianBytes, (hcode.length - 1 - i) * 4);
			}
		}
					
		/**
		 * Compares words from the most significant end, each read as unsigned, so 0x80000000 ranks
		 * above 1. H must have at least as many words as this code. Only -1, 0 or 1 is returned,
		 * and the search methods test for those exact values.
		 */
		public int compareTo(HilbertCodifier.Hcode H) {
			long [] this_hcode = new long[hcode.length];
			long [] H_hcode = new long[hcode.length];
			for(int i = hcode.length - 1; i >= 0; i--) {
				this_hcode[i] = (long)hcode[i] & 0xffffffffL;
				H_hcode[i] = (long)(((HpfHilbertCodifier.Hcode)H).hcode[i]) & 0xffffffffL;
				if (this_hcode[i] < H_hcode[i]) {
					return -1;
				} else if (this_hcode[i] > H_hcode[i]) {
					return 1;
				}					
			}
			return 0;
		}
	
		public BigInteger toBigInt() {													   
			byte[] bigEndianBytes = new byte[(this.hcode.length * 4)];
			for (int i = hcode.length -  1; i >= 0; i--) {
				byte [] intBytes = ByteEncoder.intToBytes(hcode[i]);
				int bigEndianIndex = ((hcode.length - 1 - i) * intBytes.length);
				System.arraycopy(intBytes, 0, bigEndianBytes, bigEndianIndex, intBytes.length);
			}
			// Signum 1 reads the bytes as a non-negative magnitude, so a top word of 0x80000000
			// still yields a positive value.
			BigInteger result = new BigInteger(1, bigEndianBytes);
			return result;
		}
		
		/**
		 * Words print in hex, most significant first and without zero padding, so words 0x1 and
		 * 0x0 print as (1,0).
		 */
		public String toString() {
			String result = "(";
			for (int i = hcode.length - 1; i >= 0; i--) {
				result += Integer.toHexString(hcode[i]);
				if (i > 0) {
					result += ",";
				}
			}
			result += ")";
			return result;
		}
	}
	
	//=========================================================================================
	public static class Point implements HilbertCodifier.Point {
		public int [] hcode;
	 
		public Point(int num_dimensions) { 
			hcode =new int[num_dimensions];
		}
	
		public Point(int [] coords) {
			hcode = new int[coords.length];
			for (int i = 0; i < coords.length; i++) {
				hcode[i] = coords[i];
			}
		}

		public Point(HpfHilbertCodifier.Point pt) {
			hcode = new int[pt.hcode.length];
			for (int i = 0; i < pt.hcode.length; i++) {
				hcode[i] = pt.hcode[i];
			}
		}
		
		public Point() {
			
		}
			
		/**
		 * Copies as many entries as this point has, so p must have at least that many.
		 */
		public void setTo(HilbertCodifier.Point p) {
				for (int i = 0; i < hcode.length; i++) {
					hcode[i] = ((HpfHilbertCodifier.Point)p).hcode[i];
			}				
		}
				
		/**
		 * Copies coords.length entries, which must not exceed this point's dimension.
		 */
		public void setTo(int [] coords) {
			for (int i = 0; i < coords.length; i++) {
				hcode[i] = coords[i];
			}
		}
		
		public void set(int dim, int coord) {
			hcode[dim] = coord;
		}
		
		public int get(int dim) { return hcode[dim]; }
		
		public int [] getCoords() {
			int [] copy = new int [hcode.length];
			for (int i = 0; i < hcode.length; i++) {
				copy[i] = hcode[i];
			}
			return copy;
		}
		
		public int getNumDimensions() { return hcode.length; }
		
		public double distTo(HilbertCodifier.Point p) {
			double sumOfSquares = 0.0;
			for (int i = 0; i < hcode.length; i++) {
				sumOfSquares += Math.pow(hcode[i] - ((HpfHilbertCodifier.Point)p).hcode[i], 2.0);
			}
			return(Math.sqrt(sumOfSquares));
		}
		
		/**
		 * Only dimensions whose useDims flag is true add to the sum; if every flag is false the
		 * distance is 0.
		 */
		public double distTo(HilbertCodifier.Point p, boolean [] useDims) {
			double sumOfSquares = 0.0;
			for (int i = 0; i < hcode.length; i++) {
				if (useDims[i]) {
					sumOfSquares += Math.pow(hcode[i] - ((HpfHilbertCodifier.Point)p).hcode[i], 2.0);
				}
			}
			return(Math.sqrt(sumOfSquares));			
		}
		
		/**
		 * Changes this point over vector.length dimensions, while add leaves it unchanged and
		 * returns a changed copy.
		 */
		public void addTo(int [] vector) {
			for (int i = 0; i < vector.length; i++) {
				hcode[i] += vector[i];
			}
		}
				
		public HpfHilbertCodifier.Point add(int [] vector) {
			HpfHilbertCodifier.Point result = new HpfHilbertCodifier.Point(this);
			for (int i = 0; i < vector.length; i++) {
				result.hcode[i] += vector[i];
			}
			return result;
		}
	
		public String toString() {
			String result = "(";
			for (int i = 0; i < hcode.length; i++) {
				result += Integer.toString(hcode[i]);
				if (i < (hcode.length - 1)) {
					result += ",";
				}
			}
			result += ")";
			return result;
		}
		
		public byte[] toBytes() throws IOException {
			// 1.  output hcode length (int)
			// 2.  output hcode			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				// The count goes first so fromBytes can size hcode before reading the words; a
				// 2-dimensional point takes 12 bytes.
				baos.write(ByteEncoder.intToBytes(hcode.length));
				for (int i = 0; i < hcode.length; i++) {
					baos.write(ByteEncoder.intToBytes(hcode[i]));
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw(e);
			}
			return baos.toByteArray();
		}

		public void fromBytes(byte[] bytes) throws IOException {
	    	ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
	    	try {
	    		byte [] myIntBytes = new byte[4];
	    		bais.read(myIntBytes);
	    		int hcodeLength = ByteEncoder.intFromBytes(myIntBytes);
	    		// hcode is replaced by an array sized from the stored count, so the point takes
	    		// whatever dimension the bytes record.
	    		hcode = new int[hcodeLength];
	    		byte [] allIntBytes = new byte[(hcodeLength * 4)];
	    		bais.read(allIntBytes);
	    		for (int i = 0; i < hcodeLength; i++) {
	    			hcode[i] = ByteEncoder.intFromBytes(allIntBytes, (i*4));
	    		}
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		throw(e);
	    	}
	    }


		public void fromBytes(byte[] bytes, int subscript, int objSizeInBytes) throws IOException, DatabaseExceptions.SerializationException {
	    	// Reads one record from a block of fixed-size records: with objSizeInBytes 12,
	    	// subscript 3 starts at byte 36 and reading stops 12 bytes later.
	    	ByteArrayInputStream bais = new ByteArrayInputStream(bytes, (subscript * objSizeInBytes), objSizeInBytes);
	    	try {
	    		byte [] myIntBytes = new byte[4];
	    		bais.read(myIntBytes);
	    		int hcodeLength = ByteEncoder.intFromBytes(myIntBytes);
	    		hcode = new int[hcodeLength];
	    		byte [] allIntBytes = new byte[(hcodeLength * 4)];
	    		bais.read(allIntBytes);
	    		for (int i = 0; i < hcodeLength; i++) {
	    			hcode[i] = ByteEncoder.intFromBytes(allIntBytes, (i*4));
	    		}
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		throw(e);
	    	}
	   }
	}
	
	/* Binary search of array[lowLimit..highLimit] for the first element equal to target.
	 * result[0] is its index, or -1 if there is no match; result[1] is the index of the first
	 * element not less than target, or highLimit if every element is less than target. */
	
	public static int[] search(HpfHilbertCodifier.Hcode[] array, HpfHilbertCodifier.Hcode target, int lowLimit, int highLimit) {
		// The array must be sorted ascending over the range. The loop keeps array[low] < target
		// and array[high] >= target and ends with high = low + 1. For codes 1,3,3,5 at 0..3 and
		// target 3, probes 1 then 0 leave high at 1, giving {1,1}. Target 4 gives {-1,3}, and
		// target 6 leaves high at 4, giving {-1,3} through highLimit.
		int high = highLimit + 1;
		int low = lowLimit - 1;
		int[] result = new int[2];
		
		while (high - low > 1) {
			int probe = (low + high) >>> 1; // bit shift to avoid hidden overflows
			if (array[probe].compareTo(target) == -1) {
				low = probe;
			} else {
				high = probe;
			}
		}
		if (high != (highLimit + 1) && array[high].compareTo(target) == 0) {
			result[0] = high;
			result[1] = high;
			return result;
		} else {
			result[0] = -1;
			if (high == highLimit + 1) {
				result[1] = highLimit;
			} else {
				result[1] = high;
			}
			return result;
		}
	}
	
	/**
	 * Mirror of search that finds the last equal element; the loop keeps array[low] <= target and
	 * array[high] > target. result[1] is the last element not greater than target, or lowLimit
	 * when all are greater. For codes 1,3,3,5 at 0..3 and target 3, low moves to 1 then 2, giving
	 * {2,2}; target 0 leaves low at -1, giving {-1,0}.
	 */
	public static int[] searchForLast(HpfHilbertCodifier.Hcode[] array, HpfHilbertCodifier.Hcode target, int lowLimit, int highLimit) {
		int high = highLimit + 1;
		int low = lowLimit - 1;
		int[] result = new int[2];
		
		while (high - low > 1) {
			int probe = (low + high) >>> 1; // bit shift to avoid hidden overflows
			if (array[probe].compareTo(target) == 1) {
				high = probe;
			} else {
				low = probe;
			}
		}
		if (low != (lowLimit - 1) && array[low].compareTo(target) == 0) {
			result[0] = low;
			result[1] = low;
			return result;
		} else {
			result[0] = -1;
			if (low == (lowLimit - 1)) {
				result[1] = lowLimit;
			} else {
				result[1] = low;
			}
			return result;
		}		
	}

	/**
	 * ORDER is the number of bits per coordinate, and it also sets how many code bits each hcode
	 * word holds.
	 */
	private int DIM = 2;
	private int ORDER = 32;
	
	//global values needed throughout computation
	private int [] g_mask; //mask[level] = 1 << (dimension - level - 1)
	
	/* calc_P
	 * Function: Calculates variable P, which is later needed to 
	 * determine the Hilbert value of the n-dimensional coordinate.
	 */  
	private int calc_P(int i, HpfHilbertCodifier.Hcode H)     
	{
		// Extracts the DIM-bit digit that starts at code bit i, in word i / ORDER at position i %
		// ORDER. If the digit runs past a word's ORDER bits, its high part comes from the next
		// word. With DIM 3, ORDER 4 and i 3, bit 3 of word 0 becomes bit 0 of P, and bits 0..1 of
		// word 1 become bits 1..2.
		int P, temp1,element;      
		element = i / ORDER;
		P = H.hcode[element];
		if(i % ORDER > ORDER - DIM)
		{
			temp1 = H.hcode[element + 1];
			P >>>= i % ORDER; 
			temp1 <<= ORDER-i % ORDER;
			P |= temp1;
		}
		else P >>>= i % ORDER;
		
		if(DIM < ORDER) //prevent overflow
		{
			P &= (1 << DIM) - 1;
		}
		return(P);
	}
	
	private int calc_P2(int S)
	{
		int i,P;
		// Converts the Gray code S to binary. The top bit is copied, and each lower bit is S's bit
		// XOR the P bit just above it (P >> 1 lines that bit up). With DIM 2, S 3 (11) gives P 2
		// (10), and S 2 gives 3.
		P = S & g_mask[0];
		for(i=1; i<DIM; i++)
		{
			//if g_mask[i]&(s^(p>>1)) then p |= g_mask[i]
			if (((S & g_mask[i]) ^ ((P >> 1) & g_mask[i])) != 0)
				P |= g_mask[i];
		}
		return(P);
	}
	
	/* calc_J
	 * Function: Calculates variable J, which is needed to
	 * determine the binary value of the complemented gray code. 
	 */
	
	private int calc_J(int P)
	{
		// J is DIM minus the position of the lowest bit that differs from bit 0, or DIM when all
		// bits match. With DIM 3, P 6 (110) differs at bit 1, so J is 2; P 7 gives 3. J is at
		// least 1, so xJ never goes negative.
		int i, J = DIM;                   
		// The for has an empty body and only finds i; the if after it runs once.
		for(i = 1; i < DIM && (((P >> i) & 1) == (P & 1)); i++);
			if(i != DIM)
			{
			J -= i;
		}
		return(J);
	}
	
	/* calc_T
	 * Function: Directly calculates variable T, which 
	 * is needed to determine the binary value of the inverse 
	 * gray code.
	 */	
	private int calc_T(int P)
	{    
		// Yields the Gray code of the largest even number below P, or 0 for P 0..2. P 5 and P 6
		// both give 4 ^ 2 = 6. Minus binds tighter than >>, which binds tighter than ^.
		if(P < 3) return(0);
		if(P % 2 != 0)
			return(P-1 ^ (P-1)>>1);
		else
			return(P-2 ^ (P-2)>>1);
	}
	
	/* calc_tS_tT
	 * Function: Calculates variables tS and tT, needed to 
	 * determine variables S and T respectively.
	 */  
	
	private int calc_tS_tT(int xJ, int val)     
	{
		int retval = val;
		// Rotates the low DIM bits of val right by xJ % DIM; a multiple of DIM leaves val
		// unchanged. With DIM 3, xJ 1 and val 011, temp1 is 001 and temp2 is 1100, and masking
		// their OR to three bits gives 101.
		if(xJ % DIM != 0)
		{
			int temp1, temp2;
			temp1=val >> (xJ % DIM );
			temp2=val << (DIM - xJ % DIM);
			retval = temp1 | temp2;
			retval &= ((1 << DIM) - 1);
		}
		return(retval);
	}
	
	public HpfHilbertCodifier(int num_dimensions, int order) {
		DIM = num_dimensions;
		ORDER = order;
		g_mask = new int[num_dimensions];
		for (int i = 0; i < num_dimensions; i++) {
			// g_mask[0] is the top bit of a digit, so coordinate 0 supplies each level's most
			// significant bit.
			g_mask[i] = (int) Math.pow(2.0, (num_dimensions - i - 1));
		}
	}
	
	public HpfHilbertCodifier(HpfHilbertCodifier H) {
		DIM = H.DIM;
		ORDER = H.ORDER;
		g_mask = new int[H.g_mask.length];
		for (int i = 0; i < g_mask.length; i++) {
			g_mask[i] = H.g_mask[i];
		}
	}
	
	/**
	 * DIM stays 2, ORDER stays 32 and g_mask stays null, and encode reads g_mask, until fromBytes
	 * sets all three.
	 */
	public HpfHilbertCodifier() {
		
	}
	
	public HpfHilbertCodifier.Point decode(HilbertCodifier.Hcode H) {
		int i, j, mask = 1 << (ORDER - 1);
		int A, W = 0,xJ;
		int P = 0, S, T, tS, tT, J;
		HpfHilbertCodifier.Point pt = new HpfHilbertCodifier.Point(DIM);
		
		// i starts at the code bit of the most significant digit and mask at coordinate bit
		// ORDER-1; each level lowers i by DIM and mask by one bit.
		i = ORDER * DIM - DIM;
		P = calc_P(i, (HpfHilbertCodifier.Hcode)H);
		J = calc_J(P);
		xJ = J - 1;
		// At the top level the coordinate bits are simply the Gray code of P (P is non-negative,
		// so P/2 equals P >> 1). With DIM 2, ORDER 1 and code 3, P 3 gives 3 ^ 1 = 2, which sets
		// coordinate 0 and yields (1,0).
		int initialGray = (P ^ P/2); 
		tS = initialGray;
		S = initialGray;
	    A = initialGray;

		T = calc_T(P);
		tT = T;
		j = DIM - 1;
		// The lowest bit of A belongs to the last coordinate, matching g_mask in encode; zero bits
		// need no write because the point starts at 0.
		while(A > 0)
		{
			if((A & 1) != 0) 
			{
				pt.hcode[j] |= mask;
			}
			A >>>= 1;
			j--;
		}
		i -= DIM;
		mask >>>= 1;
		while(i >= 0)
		{
			P = calc_P(i, (HpfHilbertCodifier.Hcode)H);
			S = P ^ P/2;
			// Rotating right by DIM - xJ % DIM equals rotating left by xJ % DIM, which undoes
			// encode's right rotation of the same digit.
			tS = calc_tS_tT(DIM - xJ % DIM, S);
			// W holds the XOR of every tT so far, the same running value encode keeps, and it must
			// be updated before A is formed.
			W ^= tT;
			A = W ^ tS;
			j = DIM - 1;
			while(A > 0)
			{
				if((A & 1) != 0) 
				{
					pt.hcode[j] |= mask;
				}
				A >>>= 1;
				j--;
			}
			if(i > 0) //prevent unnecessary and potentially unsafe calculations
			{
				T = calc_T(P);
				tT = calc_tS_tT(xJ, T);
				J = calc_J(P);
				// xJ grows by J - 1 at each level, and only its value mod DIM reaches the
				// rotations.
				xJ += (J - 1);
			}
			i -= DIM;
			mask >>>= 1;
		}
		return(pt);
	}
	
	public HpfHilbertCodifier.Hcode encode(HilbertCodifier.Point pt) {
		int i, j, mask = 1 << (ORDER - 1);
		int A,W = 0, xJ,element;
		int P = 0, S, T, tS, tT, J;
		// One word per dimension gives DIM * ORDER bits, exactly ORDER digits of DIM bits each.
		HpfHilbertCodifier.Hcode h = new HpfHilbertCodifier.Hcode(DIM);

		i = ORDER * DIM - DIM;
		A = 0;
		for(j = 0; j < DIM; j++) //create binary rep. of path
		{
			if((((HpfHilbertCodifier.Point)pt).hcode[j] & mask) != 0)
			{
				A |= g_mask[j];
			}
		}
		tS = A;
		S = A;
		// The top level applies no XOR or rotation, so the digit is the binary value of the Gray
		// code A. With DIM 2 and ORDER 1, point (1,0) gives A 2, P 3 and code 3; point (1,1) gives
		// A 3, P 2 and code 2.
		P = calc_P2(S);
		element = i / ORDER;
		// A digit spills into the next word only when i % ORDER exceeds ORDER - DIM; the top digit
		// ends at bit DIM * ORDER - 1, so element + 1 stays within the DIM words.
		if(i % ORDER  > ORDER - DIM)
		{
			h.hcode[element] |= P << (i % ORDER);
			h.hcode[element + 1] |= P >> (ORDER - i % ORDER);
		}
		else  
			h.hcode[element] |= P << (i - (element * ORDER));
		J = calc_J(P);
		xJ = J - 1;
		T = calc_T(P);
		tT = T;  
		i -= DIM;
		mask >>>= 1;
		while(i >= 0)
		{
			A = 0;
			for(j = 0; j < DIM; j++)
			{
				if((((HpfHilbertCodifier.Point)pt).hcode[j] & mask) != 0) 
				{
					A |= g_mask[j];
				}
			}
			// These are decode's steps in reverse order: XOR with the running W, rotate right by
			// xJ, then undo the Gray code.
			W ^= tT;
			tS = A ^ W;
			S = calc_tS_tT(xJ, tS);
			P = calc_P2(S);

			element = i / ORDER;
			//update H with new P value.
			if(i % ORDER  > ORDER - DIM)
			{
				h.hcode[element] |= P << (i % ORDER);
				h.hcode[element + 1] |= P >> (ORDER - i % ORDER);
			}  
			else  
				h.hcode[element] |= P << (i - (element * ORDER));  
			if(i > 0)  //skip these calculations on the last level
			{
				// T, tT and xJ computed from this digit drive the next level's XOR and rotation,
				// so they are updated only after the digit is written.
				T = calc_T(P);
				tT = calc_tS_tT(xJ, T);
				J = calc_J(P);
				xJ += (J - 1);
			}
			i -= DIM;
			mask >>>= 1;
		}
		return(h);	
	}
	
	public int getNumDimensions() {
		return DIM;
	}
	
	public int getOrder() {
		return ORDER;
	}
	
	public byte[] toBytes() throws IOException {
		// output:
		// 1.  DIM as an int
		// 2.  ORDER as an int
		// 3.  g_mask.length as an int
		// 4.	for each g_mask:
		//			g_mask[i] as an int
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(ByteEncoder.intToBytes(DIM));
			baos.write(ByteEncoder.intToBytes(ORDER));
			baos.write(ByteEncoder.intToBytes(g_mask.length));
			for (int i = 0; i < g_mask.length; i++) {
				baos.write(ByteEncoder.intToBytes(g_mask[i]));
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw(e);
		}
		return baos.toByteArray();
	}

	public void fromBytes(byte[] bytes) throws IOException {
    	// Fields are read back in the order toBytes writes them, and g_mask is taken from the
    	// bytes rather than rebuilt from DIM.
    	ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
    	try {
    		byte [] myIntBytes = new byte[4];
    		bais.read(myIntBytes);
    		DIM = ByteEncoder.intFromBytes(myIntBytes);
    		bais.read(myIntBytes);
    		ORDER = ByteEncoder.intFromBytes(myIntBytes);
    		bais.read(myIntBytes);
    		int g_maskLength = ByteEncoder.intFromBytes(myIntBytes);
    		g_mask = new int[g_maskLength];
    		for (int i = 0; i < g_maskLength; i++) {
    			bais.read(myIntBytes);
    			g_mask[i] = ByteEncoder.intFromBytes(myIntBytes);
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    		throw(e);
    	}
	}
}
