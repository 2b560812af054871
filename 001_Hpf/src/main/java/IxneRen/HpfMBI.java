/*
 * Keeps a one-dimensional interval of Hilbert codes, given by a minimum and a maximum code plus a
 * flag that marks the interval as empty. An index can grow it, test it against other intervals and
 * store it as bytes. It can be built empty, from two codes, from another interval, or from a
 * region by encoding the region's two corners and widening the result. The addIn methods widen the
 * interval one code at a time, and an empty interval becomes the first code added. Every method
 * that takes an MBI casts it to HpfMBI, so other MBI kinds cannot be mixed in.
 */
package IxneRen;

import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HpfMBI implements MBI {
	/**
	 * Lower and upper bounds, ordered by Hcode.compareTo; both ends count as inside the interval.
	 */
	private HpfHilbertCodifier.Hcode MBImin;
	private HpfHilbertCodifier.Hcode MBImax;
	/**
	 * While true the bounds carry no meaning: addIn overwrites them instead of widening them, and
	 * Overlaps and enclosedBy return false.
	 */
	private boolean null_interval = true;
	/**
	 * One mask per bit of a byte, most significant bit first, so entry i selects bit 7 - i.
	 */
	static final byte[] BYTE_BITMASKS = {(byte)0x80, (byte)0x40, (byte)0x20, (byte)0x10, (byte)0x08, (byte)0x04, (byte)0x02, (byte)0x01};
	
	/**
	 * Both sized constructors create bound objects for the dimension count and start with the
	 * empty flag set.
	 */
	public HpfMBI(HilbertCodifier H) {
		MBImin = new HpfHilbertCodifier.Hcode(H.getNumDimensions()); 
		MBImax = new HpfHilbertCodifier.Hcode(H.getNumDimensions()); 
		null_interval = true;
	}
	
	public HpfMBI(int num_dimensions) {
		MBImin = new HpfHilbertCodifier.Hcode(num_dimensions); 
		MBImax = new HpfHilbertCodifier.Hcode(num_dimensions);
		null_interval = true;
	}
	
	/**
	 * Casts both codes to the Hpf kind and builds new bound objects from them; the interval is
	 * marked non-empty even when minCode is above maxCode.
	 */
	public HpfMBI(HilbertCodifier.Hcode minCode, HilbertCodifier.Hcode maxCode) {
		MBImin = new HpfHilbertCodifier.Hcode((HpfHilbertCodifier.Hcode)minCode); 
		MBImax = new HpfHilbertCodifier.Hcode((HpfHilbertCodifier.Hcode)maxCode);
		null_interval = false;
	}
	
	public HpfMBI(MBI m) {
		MBImin = new HpfHilbertCodifier.Hcode( ((HpfMBI)m).MBImin); 
		MBImax = new HpfHilbertCodifier.Hcode( ((HpfMBI)m).MBImax);
		null_interval = ((HpfMBI)m).null_interval;
	}
	
	// Construct a MBI from a MBR
	public HpfMBI(MBR m) {
		// Encodes both corners with a codifier built for the region's dimension count, then orders
		// the two codes so that the smaller one becomes the minimum.
		HpfHilbertCodifier h = new HpfHilbertCodifier(m.getNumDimensions(), 32);
		MBImin = h.encode(m.getMin()); 
		MBImax = h.encode(m.getMax());
		null_interval = false;
		// The swap runs only when compareTo returns exactly 1.
		if(MBImin.compareTo(MBImax) == 1) { // MBImin > MBImax, swap them
			HpfHilbertCodifier.Hcode temp = new HpfHilbertCodifier.Hcode(MBImin);
			MBImin = MBImax; MBImax = temp;
		}
		// Now expand the resulting interval a little bit, so that it covers deformations
		// of the original MBR, and also the space next to it
		int distance = Math.abs(MBImax.hcode[MBImax.hcode.length-1]-MBImin.hcode[MBImin.hcode.length-1])+1;
		if(MBImin.hcode[MBImin.hcode.length-1] > Integer.MIN_VALUE+(distance/2))
			MBImin.hcode[MBImin.hcode.length-1] -= (distance/2); 
		else MBImin.hcode[MBImin.hcode.length-1] = Integer.MIN_VALUE;
		if(MBImax.hcode[MBImax.hcode.length-1] < Integer.MAX_VALUE-(distance/2))
			MBImax.hcode[MBImax.hcode.length-1] += (distance/2); 
		else MBImax.hcode[MBImax.hcode.length-1] = Integer.MAX_VALUE;
	}
	
	public HpfMBI(){
		// Do nothing
	}
	
	@Override
	public HilbertCodifier.Hcode getMin() {
		return MBImin;
	}

	@Override
	public HilbertCodifier.Hcode getMax() {
		return MBImax;
	}

	@Override
	public boolean isNullMBI() {
		return null_interval;
	}
	
	@Override
	public boolean Overlaps(MBI i) {
		// Closed-interval overlap: this minimum must be at or below the other maximum, and this
		// maximum at or above the other minimum; only this interval's empty flag is checked.
		int min_max_comp = MBImin.compareTo(((HpfMBI)i).MBImax);
		int max_min_comp = MBImax.compareTo(((HpfMBI)i).MBImin);
		return (min_max_comp <= 0 && max_min_comp >=0 && !null_interval);
	}

	@Override
	public boolean enclosedBy(MBI i) {
		// True when both of the other interval's bounds lie at or outside this interval's bounds.
		int min_min_comp = ((HpfMBI)i).MBImin.compareTo(MBImin);
		int max_max_comp = ((HpfMBI)i).MBImax.compareTo(MBImax);
		return (min_min_comp <= 0 && max_max_comp >= 0 && !null_interval);
	}

	@Override
	public void setTo(MBI m) {
		// Calls setTo on the existing bound objects, so references returned earlier by getMin and
		// getMax see the new values.
		MBImin.setTo(((HpfMBI)m).MBImin);
		MBImax.setTo(((HpfMBI)m).MBImax);
		null_interval = ((HpfMBI)m).null_interval;
	}

	@Override
	public void setTo(HilbertCodifier.Hcode hc) {
		// Collapses the interval to the single code hc.
		MBImin.setTo(hc);
		MBImax.setTo(hc);
		null_interval = false;
	}

	@Override
	public void setTo(HilbertCodifier.Hcode min, HilbertCodifier.Hcode max) {
		MBImin.setTo(min);
		MBImax.setTo(max);
		null_interval = (min.compareTo(max) > 0); // if min > max, then has to be null
	}

	@Override
	public void addIn(HilbertCodifier.Hcode hc) {
		// An empty interval takes hc as both bounds; otherwise each bound moves only if hc lies
		// beyond it, so a code already inside changes nothing.
		if(null_interval) {
			setTo(hc);
		} else {
			if(MBImax.compareTo(hc) == -1)
				MBImax.setTo(hc);
			if(MBImin.compareTo(hc) == 1)
				MBImin.setTo(hc);
		}
	}

	@Override
	public void addIn(HilbertCodifier.Hcode[] hcs, int firstIndex,
			int lastIndex) {
		int i;
		// Both indexes are inclusive, so firstIndex 2 and lastIndex 4 add three entries.
		for(i=firstIndex; i<=lastIndex; i++) {
			addIn(hcs[i]);
		}
	}

	@Override
	public void addIn(MBI mbi) {
		// Empty inputs are skipped; adding the two endpoints of a non-empty input is enough to
		// cover the whole of it.
		if(((HpfMBI)mbi).null_interval)
			return;
		addIn(((HpfMBI)mbi).MBImin);
		addIn(((HpfMBI)mbi).MBImax);
	}

	@Override
	public void addIn(MBI[] mbis, int firstIndex, int lastIndex) {
		int i;
		for(i=firstIndex; i<=lastIndex; i++) {
			addIn(mbis[i]);
		}
	}

	@Override
	public void setToNull() {
		// Only the flag changes; the old bounds stay until the next addIn or setTo overwrites
		// them.
		null_interval = true;
	}

	@Override
	public boolean isEqualTo(MBI mbi) {
		// Compares the bounds only; the empty flags are not looked at.
		if(MBImin.compareTo( ((HpfMBI)mbi).MBImin ) == 0 && 
		   MBImax.compareTo( ((HpfMBI)mbi).MBImax ) == 0)
			return true;
		return false;
	}
	
	public int getNumDimensions()
	{
		return MBImin.getNumDimensions();
	}

	public String toString() {
		String result = "[";
		result += MBImin.toString();
		result += " , ";
		result += MBImax.toString();
		result += "]";
		return result;
	}

	@Override
	public byte[] toBytes() throws IOException {
		// Record layout: a length, the minimum's bytes, a length, the maximum's bytes, then the
		// flag bytes; the fromBytes methods read four bytes for each length.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

	    try {
	    	byte[] MBIminBytes = MBImin.toBytes();
	    	byte[] MBImaxBytes = MBImax.toBytes();
	    	byte[] null_intervalBytes = ByteEncoder.booleanToBytes(null_interval);

	    	baos.write(ByteEncoder.intToBytes(MBIminBytes.length));
	    	baos.write(MBIminBytes);
	    	baos.write(ByteEncoder.intToBytes(MBImaxBytes.length));
	    	baos.write(MBImaxBytes);
	    	baos.write(null_intervalBytes); 	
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
			int MBIminLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBIminBytes = new byte[MBIminLength];
			bais.read(MBIminBytes);
			// Fresh bound objects replace the old ones, so references taken earlier from getMin
			// and getMax keep their old values.
			MBImin = new HpfHilbertCodifier.Hcode();
			MBImin.fromBytes(MBIminBytes);
			
			bais.read(myIntBytes);
			int MBImaxLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBImaxBytes = new byte[MBImaxLength];
			bais.read(MBImaxBytes);
			MBImax = new HpfHilbertCodifier.Hcode();
			MBImax.fromBytes(MBImaxBytes);
			
			byte[] null_intervalBytes = new byte[1];
			// The empty flag is read from a single byte.
			bais.read(null_intervalBytes);
			null_interval = ByteEncoder.booleanFromBytes(null_intervalBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void fromBytes(byte[] bytes, int subscript, int objSizeInBytes)
			throws IOException, DatabaseExceptions.SerializationException {
		// Reads slot subscript of a table of fixed-size records: subscript 3 with objSizeInBytes
		// 40 starts at byte 120 and reads at most 40 bytes.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes, subscript*objSizeInBytes, objSizeInBytes);
		
		try {
			byte[] myIntBytes = new byte[4];
			bais.read(myIntBytes);
			int MBIminLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBIminBytes = new byte[MBIminLength];
			bais.read(MBIminBytes);
			MBImin = new HpfHilbertCodifier.Hcode();
			MBImin.fromBytes(MBIminBytes);
			
			bais.read(myIntBytes);
			int MBImaxLength = ByteEncoder.intFromBytes(myIntBytes);
			byte[] MBImaxBytes = new byte[MBImaxLength];
			bais.read(MBImaxBytes);
			MBImax = new HpfHilbertCodifier.Hcode();
			MBImax.fromBytes(MBImaxBytes);
			
			byte[] null_intervalBytes = new byte[1];
			bais.read(null_intervalBytes);
			null_interval = ByteEncoder.booleanFromBytes(null_intervalBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
}
