/*
 * Turns counts in the integer feature arrays fmet, emet, cmet and ecmet into presence flags and
 * adjusted counts, writing into fmet, cmet, ecmet and nmetval in place so the caller sees the
 * changes. All indexing is one-based through the n - 1 idiom. The method also reads the Xislcon
 * and Xihalid flags held in GlobalMembersLogkow2 and resets the shared static Xiaminoacid on every
 * call. Several tests read a cmet count before a later step halves that same count, so the order
 * of the steps matters.
 */
package com.melvivik.start;

public class GlobalMembersRESULT
{

	public static void resultMetabol(int[] fmet, int[] emet, int[] cmet, int[] ecmet, int[] nmetval)
	{
			int iest = 0;
	//       REMAINING ADJUSTMENTS.
			Xiaminoacid = 0;
			float logp = 0.229F;
			if(0 < fmet[35 - 1])
			{
				nmetval[2 - 1] = 1;
			}
			if(0 < fmet[5 - 1])
			{
				nmetval[4 - 1] = 1;
			}
			if(0 < cmet[48 - 1] || 0 < cmet[142 - 1] || 0 < cmet[143 - 1])
			{
				nmetval[6 - 1] = 1;
			}
			if(0 < fmet[28 - 1])
			{
				nmetval[8 - 1] = 1;
			}
			if(0 < emet[17 - 1] || 0 < emet[19 - 1])
			{
				nmetval[19 - 1] = 1;
			}
			if(GlobalMembersLogkow2.Xislcon == 1)
			{
				nmetval[21 - 1] = 1;
			}
			if(GlobalMembersLogkow2.Xihalid == 1)
			{
				fmet[201 - 1] = 1;
			}
			// This test runs before the halving below, so a count of 1 still sets the flag even
			// though it later halves to 0.
			if(0 < cmet[18 - 1] || 0 < cmet[22 - 1])
			{
				fmet[179 - 1] = 1;
			}
			// Halving rounds up through integer division: 3 becomes 2, 1 stays 1 and 0 stays 0.
			fmet[67 - 1] = (fmet[67 - 1] + 1) / 2;
			// Only counts above 1 are halved, so a count of 1 is kept and 5 becomes 3.
			if(fmet[80 - 1] > 1)
			{
				fmet[80 - 1] = (fmet[80 - 1] + 1) / 2;
			}
			if(0 < cmet[7 - 1] && 0 < fmet[8 - 1])
			{
				cmet[8 - 1] = 1;
			}
			if(0 < cmet[16 - 1] && 0 < fmet[36 - 1])
			{
				cmet[139 - 1] = 1;
			}
			// These counts are halved with truncation, so an odd count loses its remainder and 3
			// becomes 1.
			cmet[18 - 1] /= 2;
			cmet[22 - 1] /= 2;
			cmet[159 - 1] /= 2;
			cmet[163 - 1] /= 2;
			// Four ordered tests collapse this count to a 0/1 flag: 0 or 1 give 0, 2 gives 1 only
			// when cmet[219 - 1] is positive, and 3 or more give 1.
			if(cmet[252 - 1] < 2)
			{
				cmet[252 - 1] = 0;
			}
			if(cmet[252 - 1] > 1 && 0 < cmet[219 - 1])
			{
				cmet[252 - 1] = 1;
			}
			if(cmet[252 - 1] > 2)
			{
				cmet[252 - 1] = 1;
			}
			if(cmet[252 - 1] == 2 && 0 == cmet[219 - 1])
			{
				cmet[252 - 1] = 0;
			}
			// cmet[188 - 1] is never cleared first, so a nonzero value that was already there
			// stays; inside this block, any positive member of the listed pairs sets it to 1.
			if(0 >= emet[42 - 1] && (0 < fmet[105 - 1] || 0 < fmet[107 - 1] || 0 < fmet[128 - 1] || 0 < fmet[129 - 1]))
			{
				if(0 < fmet[9 - 1] || 0 < fmet[10 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[11 - 1] || 0 < fmet[12 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[25 - 1] || 0 < fmet[26 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[27 - 1] || 0 < fmet[47 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[48 - 1] || 0 < fmet[49 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[50 - 1] || 0 < fmet[54 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[57 - 1] || 0 < fmet[58 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[63 - 1] || 0 < fmet[64 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[65 - 1] || 0 < fmet[66 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[74 - 1] || 0 < fmet[79 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[83 - 1] || 0 < fmet[89 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < fmet[93 - 1] || 0 < fmet[95 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < cmet[142 - 1] || 0 < cmet[143 - 1])
				{
					cmet[188 - 1] = 1;
				}
				if(0 < cmet[48 - 1] || 0 < ecmet[24 - 1])
				{
					cmet[188 - 1] = 1;
				}
				// cmet[242 - 1] is set only when cmet[188 - 1] is still zero after all the tests
				// above.
				if(0 == cmet[188 - 1] && 0 < fmet[41 - 1])
				{
					cmet[242 - 1] = 1;
				}
			}
			if(0 < emet[24 - 1])
			{
				// Only positive counts are copied; otherwise ecmet[7 - 1] keeps its prior value,
				// and likewise ecmet[8 - 1] below unless the value exceeds 2.
				ecmet[7 - 1] = emet[24 - 1];
			}
			if(emet[25 - 1] > 2)
			{
				ecmet[8 - 1] = emet[25 - 1];
			}
			ecmet[27 - 1] /= 2;
			// A positive value becomes 1 only when both cmet entries are positive and 0 otherwise;
			// zero or negative values are left as they are.
			if(ecmet[73 - 1] > 0)
			{
				if(0 < cmet[132 - 1] && 0 < cmet[64 - 1])
				{
					ecmet[73 - 1] = 1;
				}
				else
				{
					ecmet[73 - 1] = 0;
				}
			}
			return;
		}
		/**
		 * Static state shared across calls; resultMetabol only ever resets it to zero.
		 */
		public static int Xiaminoacid = 0;
		
}
