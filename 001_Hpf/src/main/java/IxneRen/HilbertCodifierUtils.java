package IxneRen;

import IxneRen.HilbertCodifier.Hcode;

public class HilbertCodifierUtils {
	
	// binary search for an Hcode between the given bounds.
	// result[0] is the index of a match or -1, result[1] is the insertion position.
	public static int[] search( Hcode[] sortedArray, Hcode lookFor, int lower, int upper ) {	
		int lowBound = lower - 1;
		int highBound = upper + 1;
		int mid;
		int comparisonResult;

		// logarithmic search
		while( highBound - lowBound > 1 ) {
			// The unsigned shift keeps the midpoint correct even if the sum overflows int;
			// lowBound may be lower-1, i.e. -1.
			mid = (lowBound + highBound) >>> 1;
			comparisonResult= sortedArray[mid].compareTo( lookFor );
				
			// Only exactly -1 moves lowBound; any other result, including other negatives, counts
			// as greater or equal.
			if( comparisonResult == -1 ) {
					lowBound = mid;
			} else {
					highBound = mid;
			}
		} // end while	
		
		// @this point u = l + 1, that v := highBound

		int[] result = new int[2];
		// Checked first because highBound == upper+1 means every element is smaller and there is
		// nothing at that index to read.
		if( (highBound != (upper+1)) && (sortedArray[highBound].compareTo( lookFor ) == 0) ) {
			result[0] = highBound;
			result[1] = highBound;
			return result;
		} else {
			result[0] = -1;
			if( highBound == (upper+1) ) {
				result[1] = upper;
			} else {
				result[1] = highBound;
			}
			return result;
		}
	}

	// searching for an mbi:
	// if it finds an mbi which fully compasses the other mbi
	// then thats the "it" value.
	// -1 otherwise
	static int[] search(MBI[] sortedArray, MBI lookFor, int lower, int upper) {
		
		// TODO: implement binary then linear search when lookFor.min doesnt equal lookFor.max
		int lowBound = lower - 1;
		int highBound = upper + 1;
		int mid;
		int comparisonResult;

		// logarithmic search
		while( highBound - lowBound > 1 ) {
			mid = (lowBound + highBound) >>> 1;
			comparisonResult= sortedArray[mid].getMax().compareTo(lookFor.getMin());
				
			if( comparisonResult == -1 ) {
					lowBound = mid;
			} else {
					highBound = mid;
			}
		}	
		
		// at this point u == (l + 1), that v == highBound		
		
		int[] result = new int[2];
		if( (highBound != (upper+1)) 
			&& (sortedArray[highBound].getMax().compareTo(lookFor.getMin()) >= 0) ) {

			if( lookFor.enclosedBy( sortedArray[highBound] ) ) {
				result[0] = highBound;
				result[1] = highBound;				
			} else if( sortedArray[highBound].getMax().compareTo(lookFor.getMin()) <= 0 ) {
				result[0] = -1;
				result[1] = highBound+1;				
			} else {
				result[0] = -1;
				result[1] = highBound;
			}
			return result;
		} else {
			result[0] = -1;
			if( highBound == (upper+1) ) {
				result[1] = upper;
			} else {
				result[1] = highBound;
			}
			return result;
		}		
	}
	
	/**
	 * Ties move lowBound up, so this ends on the last element <= lookFor and returns the last of
	 * any duplicates. For [2,5,5,9]: 5 gives {2,2}, and 6 gives {-1,2}, the index of the last
	 * smaller element, not one past it.
	 */
	public static int[] searchForLast( Hcode[] sortedArray, Hcode lookFor, int lower, int upper ) {
		
		int lowBound = lower - 1;
		int highBound = upper + 1;
		int mid;
		int comparisonResult;

		// logarithmic search
		while( highBound - lowBound > 1 ) {
			mid = (lowBound + highBound) >>> 1;
			comparisonResult= sortedArray[mid].compareTo( lookFor );
				
			// Only exactly 1 counts as greater.
			if( comparisonResult == 1 ) {
					highBound = mid;
			} else {
					lowBound = mid;
			}
		} // end while	
		
		int[] result = new int[2];
		if( (lowBound != (lower-1)) && (sortedArray[lowBound].compareTo( lookFor ) == 0) ) {
			result[0] = lowBound;
			result[1] = lowBound;
			return result;
		} else {
			result[0] = -1;
			if( lowBound == (lower-1) ) {
				result[1] = lower;
			} else {
				result[1] = lowBound;
			}
			return result;
		}

	}
	
	
		/**
		 * Same binary phase as the MBI search, but the result comes from lowBound, the last
		 * interval whose max is below lookFor.min.
		 */
		static int[] searchForLast(MBI[] sortedArray, MBI lookFor, int lower, int upper) {
		
		int lowBound = lower - 1;
		int highBound = upper + 1;
		int mid;
		int comparisonResult;

		// logarithmic search
		while( highBound - lowBound > 1 ) {
			mid = (lowBound + highBound) >>> 1;
			comparisonResult= sortedArray[mid].getMax().compareTo(lookFor.getMin());
				
			if( comparisonResult == -1 ) {
					lowBound = mid;
			} else {
					highBound = mid;
			}
		} // end while

		int[] result = new int[2];
		if( (lowBound != (lower-1)) 
			&& (sortedArray[lowBound].getMin().compareTo(lookFor.getMax()) <= 0) ) {			
						
			if( lookFor.enclosedBy( sortedArray[lowBound] ) ) {
				result[0] = lowBound;
				result[1] = lowBound;				
			} else if( sortedArray[lowBound].getMax().compareTo(lookFor.getMin()) <= 0 ) {
				result[0] = -1;
				result[1] = lowBound-1;				
			} else {
				result[0] = -1;
				result[1] = lowBound;
			}
			return result;
		} else {
			result[0] = -1;
			if( lowBound == (lower-1) ) {
				result[1] = lower;
			} else {
				result[1] = lowBound;
			}
			return result;
		}		
	}
		
}
