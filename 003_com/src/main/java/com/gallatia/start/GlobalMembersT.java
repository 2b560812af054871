/*
 * Checks each '#' triple bond in a character-code array. legal_triple screens the character after
 * the '#' itself. For the character before it, legal_triple either accepts it, walks back over a
 * balanced bracket group, or hands the atom to triple1. Any rejection writes 16 into nError[0] and
 * the bad code into nError[1], then stops at that first error.
 */
package com.gallatia.start;

public class GlobalMembersT {

	public static void legal_triple(float[] chars, int length, int[] nError) {
		int j;
		int stat;
		int counter;
		int counter1;

		// The loop reads up to chars[length], so the array needs length+1 entries; the '#' being
		// checked sits at counter-1.
		for (counter = 2; counter <= (length); counter++) {
			if (35 == (int) chars[counter-1]) { //# 
				switch ((int) chars[counter]) {
				case 35: //# 
					nError[0] = 16; 
					nError[1] = (int) chars[counter]; 
					return;
				case 42: //* 
				case 78: //N 
				case 79: //O 
				case 80: //P 
				case 83: //S 
					break; 
				default: 
					if (40 <= (int) chars[counter]) { //( 
						// From '(' upward only 'C' passes, and not when the next code is 'L';
						// codes below 40 pass.
						if ((67 != (int) chars[counter])||(76 == (int) chars[counter+1])) { //C L 
							nError[0] = 16; 
							nError[1] = (int) chars[counter]; 
							return; 
						} 
					} 
					break; 
				} 
				boolean endd;
				switch ((int) chars[counter-2]) {
				case 40: //( 
					if (41 != (int) chars[(counter-2)-1]) { //) 
						stat = triple1(chars, counter-2); 
						if (0 != stat) { 
							nError[1] = stat; 
							nError[0] = 16; 
							return; 
						} 
					} 
					else { 
						// walk back to the atom in front of the balanced bracket group
						for (counter1 = counter-2, 
								endd = true, 
								j = 0; 
								1 <= counter1 && endd; 
								counter1--) { 
							// j counts unmatched ')' going left. When j is back at 0 and no ')'
							// sits just before the '(' found, the atom in front of that '(' is
							// checked and endd ends the walk.
							if (41 == (int) chars[counter1-1]) { //) 
								j++;
							}
							if (40 == (int) chars[counter1-1]) { //( 
								j--;
							}
							if ((0 == j) && (41 != (int) chars[counter1-2])) { //) 
								stat = triple1(chars, counter1-1); 
								if (0 != stat) { 
									nError[1] = stat; 
									nError[0] = 16; 
									return;
								} 
								endd = false;
							} 
						} 
					} 
					break; 
				// Example: C(C)#N gives counter 5. The ')' at index 3 sets j to 1, the '(' at
				// index 1 returns it to 0, and triple1(chars, 1) accepts chars[0], 'C'.
				case 41: //) 
					// walk back to the atom in front of the balanced bracket group
					for (counter1 = counter-1, 
							endd = true, 
							j = 0; 
							1 <= counter1 && endd; 
							counter1--) { 
						if (41 == (int) chars[counter1-1]) { //) 
							j++;
						}
						if (40 == (int) chars[counter1-1]) { //( 
							j--;
						}
						if ((0 == j) && (41 != (int) chars[counter1-2])) { //) 
							stat = triple1(chars, counter1-1); 
							if (0 != stat) { 
								nError[1] = stat; 
								nError[0] = 16; 
								return;
							} 
							endd = false;
						} 
					} 
					break; 
				case 98: //b 
				case 105: //i 
				case 42: //* 
				case 67: //C 
				case 78: //N 
				case 79: //O 
				case 80: //P 
				case 83: //S 
					break; 
				default: 
					if (40 > (int) chars[counter-2]) { //( 
						break; 
					} 
					// triple1 steps over codes 48 to 60 to reach the atom before them.
					if ((48 <= (int) chars[counter-2]) && (60 >= (int) chars[counter-2])) { //0 <
						stat = triple1(chars, counter-2); 
						if (0 != stat) { 
							nError[1] = stat; 
							nError[0] = 16; 
							return; 
						} 
						break; 
					} 
					nError[0] = 16; 
					nError[1] = (int) chars[counter-2]; 
					return; 
				} 
			} 
		} 
	} 


	/**
	 * Steps back over at most two codes in 48..60, then tests chars[counter-1]. It returns 0 for
	 * C, N, P, R, S, O, '*', b, i or any code below 40, and otherwise returns that code, so '('
	 * and ')' are rejected.
	 */
	public static int triple1(float[] chars, int counter) {
		int stat = 0;

		if ((48 <= (int) chars[counter-1]) && (60 >= (int) chars[counter-1])) { //0 < 
			counter--; 
		} 
		if ((48 <= (int) chars[counter-1]) && (60 >= (int) chars[counter-1])) { //0 < 
			counter--; 
		} 
		if (67 == (int) chars[counter-1]) { //C 
			stat = 0; 
			return stat; 
		} 
		else if (78 == (int) chars[counter-1]) { //N 
			stat = 0; 
			return stat; 
		} 
		else if (80 == (int) chars[counter-1]) { //P 
			stat = 0; 
			return stat; 
		} 
		else if (82 == (int) chars[counter-1]) { //R
			stat = 0; 
			return stat; 
		} 
		else if (83 == (int) chars[counter-1]) { //S 
			stat = 0; 
			return stat; 
		} 
		else if (42 == (int) chars[counter-1]) { //* 
			stat = 0; 
			return stat; 
		} 
		else if (79 == (int) chars[counter-1]) { //O 
			stat = 0; 
			return stat; 
		} 
		else if (40 > (int) chars[counter-1]) { 
			stat = 0; 
			return stat; 
		} 
		else if (98 == (int) chars[counter-1]) { //b 
			stat = 0; 
			return stat; 
		} 
		else if (105 == (int) chars[counter-1]) { //i 
			stat = 0; 
			return stat; 
		} 
		else { 
			stat = (int) chars[counter-1]; 
			return stat; 
		} 

	} 



}
