/*
 * Validates the neighbours of each '#' in an array of character codes: for every '#' at z[i-1],
 * legal_triple checks the following code z[i] and the preceding code z[i-2], using triple1 for the
 * atom before a bracketed branch or before codes in 48..60. The first rejection stops the scan and
 * writes 16 and the rejected code into nError; a clean scan leaves nError untouched.
 */
package com.EvroVia.start;

public class GlobalMembersT
{


	// Checks the atoms on both sides of every triple bond (#) and reports the first
	// illegal neighbour in nError (nError[0] = 16, nError[1] = offending code).
	public static void legal_triple(float[] z, int al, int[] nError)
	{
		int i = 0;
		int iq = 0;
		int j = 0;
		int kk = 0;
		int ma = 0;
		int mb = 0;
		int stat = 0;
		for (i = 2; i <= al; i++)
		{
			if (35 == (int)z[i-1])
			{
				switch ((int)z[i])
				{
					case 35: //#
	
						iq = (int)z[i];
						nError[0] = 16;
						nError[1] = iq;
						return;
	
					case 42: //*
	
					case 78: //N
	
					case 79: // O
	
					case 80: // P
	
					case 83: //S
						break;
	
					default:
						if (40 > (int)z[i]) {
							break;
		
						}
						// 'C' after '#' passes unless the code after it is 76.
						if (67 == (int)z[i]) {
							if (76 != (int)z[i + 1]) {
								break;
			
							}
			
						}

	
						iq = (int)z[i];
						nError[0] = 16;
						nError[1] = iq;
						return;
	
				}
				switch ((int)z[i - 2])
				{
					case 42: //*
	
					case 67: // C 
	
					case 78: //N
	
					case 79: // O
	
					case 80: // P
	
					case 83: //S
	
					case 98: // b
	
					case 105: // i
						break;
	
					default:
						if (40 > (int)z[i - 2]) {
							break;
		
						}
						if (48 <= (int)z[i-2] && 60 >= (int)z[i-2]) {
							j = i - 2;
							stat = triple1(z, j);
							if (stat != 0) {
								nError[1] = stat;
								nError[0] = 16;
								return;
			
							}
		
							break;
	
						}
	
						iq = (int)z[i - 2];
						nError[0] = 16;
						nError[1] = iq;
						return;
					case 41: //)
						// With ')' before '#', ma and mb count ')' and '(' leftwards; once equal,
						// the code before that '(' goes to triple1, and another ')' there makes
						// the walk skip that group as well.
						kk = i - 1;
						ma = 0;
						mb = 0;
						// walk back to the matching opening bracket
						for (j = kk; j >= 1; j--) {
							if (41 == (int)z[j-1]) {
								ma++;
							}
							if (40 == (int)z[j-1]) {
								mb++;
							}
							if (ma != mb) {
								continue;
							}
							if (41 != (int)z[j-2]) {
								stat = triple1(z, j - 1);
								if (stat != 0) {
									nError[1] = stat;
									nError[0] = 16;
									return;
				
								}
								break;
			
							}
						}
	
						break;
	
					case 40: //(
						// A '#' right after '(' bonds to the atom before the '('; if a ')' stands
						// there instead, the walk below skips back over the closed groups.
						if (41 != (int)z[i - 2-1]) {
							stat = triple1(z, i - 2);
							if (stat != 0) {
								nError[1] = stat;
								nError[0] = 16;
								return;
			
							}
		
							break;
		
						}
						kk = i - 2;
						ma = 0;
						mb = 0;
						// walk back to the matching opening bracket
						for (j = kk; j >= 1; j--) {
							if (41 == (int)z[j-1]) {
								ma++;
							}
							if (40 == (int)z[j-1]) {
								mb++;
							}
							if (ma != mb) {
								continue;
							}
							if (41 != (int)z[j-2]) {
								stat = triple1(z, j - 1);
								if (stat != 0) {
									nError[1] = stat;
									nError[0] = 16;
									return;
				
								}
								break;
			
							}
						}
	
						break;
	
				}
			}
		}
	}


	public static int triple1(float[] z, int j)
	{
		// Steps back over at most two codes in 48..60: with z[0]='C', z[1]=49, z[2]=50 and j=3, j
		// becomes 1 and the 'C' is accepted.
		if (48 <= (int)z[j - 1] && 60 >= (int)z[j - 1]) {
			j--;
		}
		if (48 <= (int)z[j - 1] && 60 >= (int)z[j - 1]) {
			j--;
		}
		if (67 == (int)z[j - 1]) {
			return 0;
		}
		if (78 == (int)z[j - 1]) {
			return 0;
		}
		if (80 == (int)z[j - 1]) {
			return 0;
		}
		if (82 == (int)z[j - 1]) {
			return 0;
		}
		if (83 == (int)z[j - 1]) {
			return 0;
		}
		if (42 == (int)z[j - 1]) {
			return 0;
		}
		if (79 == (int)z[j - 1]) {
			return 0;
		}
		if (40 > (int)z[j - 1]) {
			return 0;
		}
		if (98 == (int)z[j - 1]) {
			return 0;
		}
		if (105 == (int)z[j - 1]) {
			return 0;
		}

		// Any other code becomes the non-zero result that legal_triple reports as the error.
		int iq = (int)z[j - 1];
		return iq;
	}

}
