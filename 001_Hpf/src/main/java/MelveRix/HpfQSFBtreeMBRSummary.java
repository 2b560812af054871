/*
 * Keeps, for each key part, the smallest and largest extent among the MBRs added to it, where an
 * MBR's extent along a part is the distTo distance from its max corner to its min corner. The two
 * arrays always have the same length. An empty summary holds sentinel values, Integer.MAX_VALUE as
 * the minimum and Integer.MIN_VALUE as the maximum, so the first MBR added replaces both. toBytes
 * writes the arrays with length prefixes, and fromBytes reads them back in the same order.
 */
package MelveRix;

import Zalritix.Btree;
import Zalritix.MBR;

import Hpf.ByteEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HpfQSFBtreeMBRSummary<KeyType extends Key> implements MBRSummary<KeyType>{
	
	//an array of length numKeyParts for min and max key part lengths.
	private int[] minMBRlengths;
	private int[] maxMBRlengths;

	
	/**
	 * Sentinels mark that no MBR has been added yet, as the MBRSummary interface describes for a
	 * cleared summary.
	 */
	public HpfQSFBtreeMBRSummary(int num_key_parts) {
		minMBRlengths = new int[num_key_parts];
		maxMBRlengths = new int[num_key_parts];
	
		for(int i=0; i<minMBRlengths.length; i++){
			minMBRlengths[i] = Integer.MAX_VALUE;
			maxMBRlengths[i] = Integer.MIN_VALUE;
		}
	}

	public HpfQSFBtreeMBRSummary(HpfQSFBtreeMBRSummary summary){
		minMBRlengths = new int[summary.minMBRlengths.length];
		// Both arrays are sized from the source's min array, which relies on the source's two
		// arrays having equal length.
		maxMBRlengths = new int[summary.minMBRlengths.length];
	
		for(int i=0; i<minMBRlengths.length; i++){
			minMBRlengths[i] = summary.minMBRlengths[i];
			maxMBRlengths[i] = summary.maxMBRlengths[i];
		}
	}
	
	/**
	 * Leaves both arrays null, so fromBytes must run before any other method or that method throws
	 * NullPointerException.
	 */
	public HpfQSFBtreeMBRSummary() {}
	
	  //------------------------------
	
	public int getMinLength(int keyPart){
		return minMBRlengths[keyPart];
	}
	
	public int getMaxLength(int keyPart){
		return maxMBRlengths[keyPart];
	}
	
	//-------------------------------------
	public void addIn(MBR<KeyType> mbr) throws Btree.InvalidCompoundKeyPart {
				
		final KeyType theMBRmin = (KeyType) mbr.getMin();
		final KeyType theMBRmax = (KeyType) mbr.getMax();
		for(int i=0; i<minMBRlengths.length; i++){
			// Worked case: on a fresh summary, an MBR of extent 5 sets min to 5 and max to 5. A
			// second MBR of extent 3 lowers min to 3 and leaves max at 5. The two ifs are
			// independent, so the first MBR replaces both sentinels.
			final int length = theMBRmax.distTo(theMBRmin, i);
			if(length < minMBRlengths[i]){
				minMBRlengths[i] = length;
			}
			if(length > maxMBRlengths[i]){
				maxMBRlengths[i] = length;
			}
		}
		
	}

	  //-------------------------------------
	public void addIn(MBR<KeyType>[] mbrs, int firstIndex, int lastIndex) throws Btree.InvalidCompoundKeyPart {
		
		// Both bounds are inclusive; if firstIndex is greater than lastIndex, nothing is added.
		for(int i=firstIndex; i<=lastIndex; i++){
			this.addIn(mbrs[i]);
		}
		
	}
	
	/**
	 * Restores the sentinels in place, so the number of key parts is kept.
	 */
	public void clear() {

		for(int i=0; i<minMBRlengths.length; i++){
			minMBRlengths[i] = Integer.MAX_VALUE;
			maxMBRlengths[i] = Integer.MIN_VALUE;
		}

	}
	
	  //-------------------------------------

	public int getNumKeyParts(){
		return minMBRlengths.length;
	}

	  //-------------------------------------

	public String toString() {
		String result = "[";
		result = result+"minMBRlengths = {";
  
    	for (int i=0; i<minMBRlengths.length; i++) {
    		result = result+Integer.toString(minMBRlengths[i])+",";
    	}
    	result = result+"},\n";
    	result = result+" maxMBRlengths = {";
    	for (int i=0; i<minMBRlengths.length; i++) {
    		result = result+Integer.toString(maxMBRlengths[i])+",";
    	}
    	result = result+"},\n";
    	
		result = result+"]";
    	return result;
	}

	  //-------------------------------------
	
	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
					      
	    try {
			// Layout is the count and then the min values, followed by the count and then the max
			// values, each as a 4-byte int; two key parts take 24 bytes.
			baos.write(ByteEncoder.intToBytes(minMBRlengths.length));
			for (int i=0; i<minMBRlengths.length; i++) {
	    		baos.write(ByteEncoder.intToBytes(minMBRlengths[i]));
		    }
		    
			baos.write(ByteEncoder.intToBytes(maxMBRlengths.length));
			for (int i=0; i<maxMBRlengths.length; i++) {
	    		baos.write(ByteEncoder.intToBytes(maxMBRlengths[i]));
		    }

		}
		catch (IOException e) {
		 	e.printStackTrace();
		 	throw e;
		}
					      
	return baos.toByteArray();
	}
	
	//--------------------------------------------
	
	public void fromBytes(byte[] bytes) throws IOException {
		  ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		  
		  try {
				final byte[] myIntBytes = new byte[4];
				
				bais.read(myIntBytes);
				final int minMBRlengthsLength = ByteEncoder.intFromBytes(myIntBytes);
				// Array sizes come from the stored counts, so the number of key parts is taken
				// from the bytes.
				minMBRlengths = new int[minMBRlengthsLength];
				for (int i=0; i<minMBRlengthsLength; i++) {
				    bais.read(myIntBytes);
		    		minMBRlengths[i] = ByteEncoder.intFromBytes(myIntBytes);
			    }
			    
				bais.read(myIntBytes);
				final int maxMBRlengthsLength = ByteEncoder.intFromBytes(myIntBytes);
				maxMBRlengths = new int[maxMBRlengthsLength];
				for (int i=0; i<maxMBRlengthsLength; i++) {
				    bais.read(myIntBytes);
		    		maxMBRlengths[i] = ByteEncoder.intFromBytes(myIntBytes);
			    }
			}
			catch (IOException e) {
		 		e.printStackTrace();
		 		throw e;
			}
	}
	
} //end of class HpfQSFBtreeMBRSummary
