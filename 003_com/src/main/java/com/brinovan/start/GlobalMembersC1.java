package com.brinovan.start;

public class GlobalMembersC1 {
	
	/**
	 * Error codes go to nError[0]. The first check that fails wins, and the rest are skipped.
	 */
	public static void c1(float[] z, int[] tb, int al, int[] kdbl, int[] nError) {

		// parameters passed:
		//  z - working smiles string
		//  al - value of position of end of word in smiles string.
		//  tb - counts of characters in the string
		//  variables modified here:
		//   nError, kdbl

		// invalid first character
		if( 35.0F == z[0] ) {
			 nError[0] = 9; 
			 // nError[1] records the offending character code.
			 nError[1] = (int)z[0]; 
		 } else if (  ( 40.0F == z[0]) || (41.0F  == z[0] ) ) { 
			 nError[0] = 9; 
			 nError[1] = (int)z[0]; 
		} else if ( 48.0F <= z[0] && 60.0F >= z[0]) {
			nError[0] = 9; 
			nError[1] = (int)z[0]; 
		 } else if ( 61.0F == z[0] ) {
			 nError[0] = 9; 
			 nError[1] = (int)z[0]; 
		 } else if ( (108.0F  == z[0]) || (76.0F  == z[0]) )  {
			 nError[0] = 9; 
			 nError[1] = (int)z[0]; 
		 } else if ( (114.0F == z[0]) || (82.0F == z[0]) )  {
			 nError[0] = 9; 
			 nError[1] = (int)z[0];
		 } else if(40.0F == z[al - 1]) {
				nError[0] = 10;
		 } else if( (z[al - 1] >= 99.0F) && (z[al - 1] != 114.0F)
				&& (z[al - 1] != 101.0F) && (z[al - 1] != 105.0F) &&(z[al - 1] != 103.0F) ) {
				// A final character of 99 or above passes only as 114, 101, 105 or 103.
				nError[0] = 2;
		} else {
			kdbl[0] = 0;
		 
		// The loop starts at 2 so z[i - 2] is valid. z[i] through z[i + 2] are read past al, so z
		// must extend at least three entries beyond it.
		for (int i = 2; i <= al; i++) {
		  if (76.0F == z[i - 1] && 67.0F !=  z[i - 2]) {
             nError[0] = 4;
             return;
		  }
		  if ( (114.0F == z[i - 1]) && (66.0F != z[i - 2]) ) {
             nError[0] =  5;
             return;
		  }
		  // z[i] is the character after the current one.
		  if ( (66.0F == z[i - 1]) && (114.0F  != z[i])  ) {
	         nError[0] = 6;
	         return;
		  }

		// ring number digit
		if ( (48.0F <= z[i - 1]) && (60.0F >= z[i - 1]) ) {
			nError[3] = 0;

		// more than two digits in a row
		if ( ( 48.0F <= z[i]) && (60.0F >= z[i])
			   && ( 48.0F <= z[i + 1]) && (60.0F >=  z[i + 1])
			   && ( 48.0F <= z[i + 2]) && (60.0F >=  z[i + 2]) ) {

			  // Counting the current one, four digits in a row land here.
			  nError[0] = 13;
			  return;
		  }
		  if ( ( 48.0F <= z[i]) && ( 60.0F >= z[i])) {
			  // This adds one for each digit followed by another, so three in a row add 2.
			  kdbl[0] = kdbl[0] + 1;
		  }

		// the character before a ring number must be one of these
		if ( (67.0F != z[i - 2]) && (78.0F !=  z[i - 2]) && (79.0F !=  z[i - 2]) && (83.0F !=  z[i - 2])
			&& (99.0F != z[i - 2]) && (110.0F !=  z[i - 2]) && (111.0F !=  z[i - 2]) && (115.0F !=  z[i - 2])
			&& !( (48.0F <= z[i - 2]) && ( 60.0F >=  z[i - 2]) ) && (61.0F  != z[i - 2]) && (80.0F  != z[i - 2])
			&& (105.0F !=  z[i - 2]) && (101.0F  != z[i - 2]) && (103.0F !=  z[i - 2]) && (98.0F !=  z[i - 2])
			&& (71.0F !=  z[i - 2]) && (44.0F !=  z[i - 2]) && (42.0F !=  z[i - 2]) && (39.0F !=  z[i - 2])
			&& (38.0F !=  z[i - 2]) && (36.0F !=  z[i - 2]) && (34.0F !=  z[i - 2]) && (33.0F !=  z[i - 2])
			&& (31.0F !=  z[i - 2]) && (30.0F !=  z[i - 2]) && (29.0F !=  z[i - 2]) && (28.0F !=  z[i - 2]) ) {

				nError[0] = 7;
				return;
		}
		}
	}

	//  check that ring numbers are each used an even number of times (0, 2 or 4)
	for (int i = 48; i <= 60; i++) {

		   // tb is indexed by character code minus one, so tb[47..59] hold the ring-number digits
		   // and tb[39], tb[40] the parentheses.
		   if ( (tb[i - 1] != 0) && (tb[i - 1] != 2) && (tb[i - 1] != 4) )  {
			   nError[0] = 2;
			   return;
		   }
	}

	// number of branch opens must match branch closes
	boolean unequalCounts = (tb[39] != tb[40]);
	
	if (tb[39] != 0 || tb[40]  != 0) {
		if ( unequalCounts ) {
			nError[0] = 11;
		} else  { // Loop to make sure they are in the correct order
			int ma = 0;
			int mb = 0;

			// The loop stops at the first ordering fault, so only one code is reported.
			for (int i = 1; i <= al; i++) {
			   if (40.0F   ==  z[i - 1]) {
			   	 ma++;
			   }

			   if (41.0F  ==  z[i - 1]) {
			    mb++;
			   }
                // Close paren should not be found before open
			   if (mb  > ma) {
					nError[0] = 10;
					break;
				}
                // empty branch "()"
				if ( (i > 1) && (41.0F  == z[i - 1]) && (40.0F  == z[i - 2]) )
				{
					nError[0] = 10;
					break;
				} else if ((40.0F  == z[i - 1])  &&  (40.0F  == z[i]) ) {
					nError[0] = 12;
					break;

				// lowercase atom directly before a close paren
				} else if( (i > 1) && (105.0F != z[i - 2] && 103.0F != z[i - 2] && 101.0F != z[i - 2])
						&& (41.0F  == z[i - 1]) && (99.0F <= z[i - 2]) && (114.0F  != z[i - 2]) ) {
				  nError[0] = 14;
				  break;
				}
		  }

		}
	  }
	 }
	}
}
