/*
 * Finds the rings in a SMILES-like string held as character codes in z (1-based positions, length
 * ial, ended by a space) and groups the atoms of each ring. Rings are then sorted into aromatic
 * and aliphatic sets. FindRingLocations drives the work: for each ring-label digit, reach decides
 * whether inputf walks forward or bakput walks backward, and either one records members in the
 * shared sring table. Unshown helpers then build rngloc and rngmem, and RngLocFix turns encoded
 * labels back into atom positions. ConvertCarbonyl and NeedToAddBonds may rewrite ring atoms and
 * insert '=' into z, returning 1 with the new length; otherwise separt fills aring and rs and
 * huckel runs. xtmp and sring are static scratch arrays, so each call overwrites what the last one
 * left.
 */
package com.brinovan.start;

public class GlobalMembersAT
{


	/**
	 * Snapshot of z taken before each '=' insertion in NeedToAddBonds so the tail can be copied
	 * one slot right; its 370 slots require ial + 8 to stay within that size.
	 */
	public static float[] xtmp = new float[370];
	/**
	 * One column per ring label (index k - 1) holding the walk recorded by inputf or bakput: plain
	 * values are 1-based positions in z, values 448 to 460 are label codes plus 400, and 0 ends a
	 * column; only row 0 is cleared per call, which marks a column unused.
	 */
	public static float[][] sring = new float[370][14];


	/**
	 * nRngTot carries the string length in and out in [0] and the aromatic and aliphatic ring
	 * counts in [1] and [2]. Returns 1 when ConvertCarbonyl or armcon reports 1, leaving separt
	 * and huckel unrun; returns 0 otherwise, including when nError[0] is set to 24 here or by
	 * separt.
	 */
	public static int FindRingLocations(float[] z, int[] nRngTot, float[][] rngloc, float[][] aring, float[][] aring2, float[][] rs, int[] nError)
	{
		float[][] rngmem = new float[42][14];
		float[] rg = new float[370]; //grouped elements of a ring
		int[] l = new int[14]; //element number of ring opening
		int[] length = new int[14]; //length of a ring member
		int naro = 0, nali = 0, kw = 0, len = 0; //number aromatic and aliphatic
		int i, t, k, k1, j, ifind, lc;
        int k22 = 0, k33 = 0, kch = 0;
		int[] nLen = new int[2];
		int[] nKw = new int[2];
		// Kept locally; nRngTot[0] is written back before each exit so a length changed by
		// inserted characters reaches the caller.
		int ial = nRngTot[0];
		nRngTot[1] = naro;
		nRngTot[2] = nali;

		//Finds the ring-opening digits in the notation, collects the members of each ring,
		//then separates aromatic and aliphatic rings

		for (i = 1; i <= 14; i++)
		{
			for (j = 1; j <= 42; j++)
			{
				rngloc[j - 1][i - 1] = 0;
				rngmem[j - 1][i - 1] = 0;
			}
		}

		for (i = 1; i <= 14; i++)
		{
			for (j = 1; j <= 7; j++)
			{
				aring[j - 1][i - 1] = 0;
				aring2[j - 1][i - 1] = 0;
				rs[j - 1][i - 1] = 0;
			}
		}

		for (i = 1; i <= 14; i++)
		{
			l[i - 1] = 0;
			sring[0][i - 1] = 0;
			length[i - 1] = 0;
		}
		//'**** organize rng members by ring number
		//'**** find first member that is used in ring
		kw = 1;
		// Position 1 is never examined, and the scan ends at the space that terminates the string.
		for (i = 2; i <= ial + 1; i++)
		{
			t = 0;
			if ((char) 32 == z[i - 1])
			{
				break;
			}
			// Codes 48 to 60 count as ring labels; k = code - 47, so '0' (48) gives 1 and '1' (49)
			// gives 2, indexing l, length and the sring columns.
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				t = 1; //number
			}
			if (t != 0)
			{ //number used to label a ring
				k1 = (int) z[i - 1]; // "1"
				k = k1 - 47; // member# found at this location, eg. "1" is first one found
				if (l[k - 1] < 2)
				{ //1st time this # was found; save location of this label(1st ring mem)
					l[k - 1] = 2; // set this to 2 to prevent pick-up of future rings with this #
					len = 0;
					j = i;
					lc = GlobalMembersS3.getloc2(z, ial, k1, j); //find second place # appears
					// reach returns 0 when the second occurrence lc lies ahead at this nesting
					// level, so inputf can walk straight to it; otherwise bakput first walks
					// backward to a point from which lc is reachable.
					ifind = reach(z, j, lc, ial); //no ring between 2 labels; if = 1, break ring in pieces & find aromatic
					if (ifind == 1)
					{
						nLen[0] = len;
						bakput(z, sring, ial, j, lc, nLen, k);
						len = nLen[0];
						length[k - 1] = len; //length of output string sring[]
					}
					else
					{
						nLen[0] = len;
						inputf(z, sring, ial, j, lc, nLen, k);
						len = nLen[0];
						length[k - 1] = len; //length of output string sring[]
					}
				}
			}
		}
		//'**** find matching second ring member(s)
		for (i = 1; i <= 14; i++)
		{
			if (sring[0][i - 1] == 0)
			{
				continue;
			}
			len = length[i - 1];
			for (j = 1; j <= len; j++)
			{
				rg[j - 1] = sring[j - 1][i - 1];
			}
			// Encoded form of this column's label: column i = 2 gives 449, which is '1' (49) plus
			// 400.
			k1 = i + 447; //"1"
			k22 = 100;
			k33 = 100;
			// Entries 2 and len - 3 sit near the two ends of the walk, since len counts the
			// trailing zero (len = 8: rg[5] is checked, rg[6] is its neighbour, rg[7] is 0).
			// Finding its own label takes the neighbouring entry, another label is taken as is,
			// and 100 means none was found.
			if (448 <= rg[2] && 460 >= rg[2])
			{  //Kekule ring label
				kch = (int) rg[2];
				if (kch == k1)
				{
					k22 = (int) rg[1];
				}
				if (kch != k1)
				{
					k22 = (int) rg[2];
				}
			}
			if (448 <= rg[len - 3] && 460 >= rg[len - 3])
			{  //Kekule ring label
				kch = (int) rg[len - 3];
				if (kch == k1)
				{
					k33 = (int) rg[len - 2];
				}
				if (kch != k1)
				{
					k33 = (int) rg[len - 3];
				}
			}
			// Both ends naming the same foreign label is reported as error 24, and nothing further
			// is built.
			if (k22 > 100 && k33 > 100 && k22 == k33)
			{
				nError[0] = 24;
				nRngTot[0] = ial;
				nRngTot[1] = naro;
				nRngTot[2] = nali;

				return 0;
			}
			nLen[0] = len;
			// suffic may change len through nLen; rnginp adds this ring to rngloc and rngmem and
			// advances kw, the number of ring rows in use.
			GlobalMembersC3.suffic(z, rg, sring, length, k1, k22, k33, nLen);
			len = nLen[0];
			nKw[0] = kw;
			GlobalMembersAT2.rnginp(z, rg, rngloc, rngmem, k1, k22, k33, len, nKw);
			kw = nKw[0];
		}
		//'***********if ring member has lc number, find full atom # and replace
		for (i = 0; i < 14; i++)
		{
			if (rngloc[0][i] == 0)
			{
				continue;
			}
			for (j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				if (rngloc[j][i] > 447)
				{
					RngLocFix(z, ial, rngloc, j, i);
				}
			}
		}


		nRngTot[0] = ial; //put changes back
		// A result of 1 means '=' characters were inserted into z and nRngTot[0] already holds the
		// longer length, so the method returns at once without classifying rings.
		if (ConvertCarbonyl(z, rngloc, rngmem, kw, nRngTot) == 1)
		{
			ial = nRngTot[0];
			return 1;
		}
		if (GlobalMembersAT2.armcon(z, rngloc, rngmem, kw, ial) == 1)
		{
			nRngTot[0] = ial; //return changes to main program
			return 1;
		}

		//'******separate aromatic and nonaromatic rings***********
		separt(z, rngloc, rngmem, kw, aring, rs, nRngTot, nError);
		if (nError[0] != 0)
		{
			return 0;
		}
		// aring2 keeps the aromatic lists as they were before huckel, which receives aring itself.
		for (i = 1; i <= 14; i++)
		{
			for (j = 1; j <= 7; j++)
			{
				aring2[j - 1][i - 1] = aring[j - 1][i - 1];
			}
		}
		naro = nRngTot[1];
		GlobalMembersAT2.huckel(z, aring, naro, nError);


		nRngTot[0] = ial; //put changes back to main

		return 0;
	}

	/**
	 * Walks forward from the position after iloc. Returns 0 once position k1locm is met at this
	 * level, or when fgoard2 reports it inside a branch. Returns 1 when a ')' closes the current
	 * branch or the walk passes ial + 1.
	 */
	public static int reach(float[] z, int iloc, int k1locm, int ial)
	{
		int[] mc = new int[2];
		int i = 0;
		int ifind = 1;
		i = iloc;
		do
		{
		   	i = i + 1;
			if (i > ial + 1)
			{
				return ifind;
			}
			if (z[i - 1] == (char) 41)
			{
				return ifind;
			}
			// fgoard2 is given the target; 1 means the target is inside this branch, otherwise
			// mc[0] is where the branch ends and the walk resumes past it.
			if (z[i - 1] == (char) 40)
			{
				int inside = GlobalMembersAT2.fgoard2(z, i, mc, k1locm, ial);
				if (inside == 1)
				{
					ifind = 0;
					return ifind;
				}
				i = mc[0];
				continue;
			}
			if (i == k1locm)
			{
				ifind = 0;
				return ifind;
			}
		}
		while (true);
	}

	/**
	 * Appends to column k - 1 of sring, starting at row nLen[0], the walk from the opening label
	 * at position j to the closing label at lc. Branches that contain lc are entered and other
	 * branches are skipped. The new length, which includes the terminating zero, is written back
	 * to nLen[0].
	 */
	public static void inputf(float[] z, float[][] sring, int ial, int j, int lc, int[] nLen, int k)
	{
		int[] mc = new int[2];
		int i = j;
		// Starting one before j makes the first step reread the label at j, which is then stored
		// encoded.
		i = i - 1;
		int len = nLen[0];
		// When digits precede the label, the atom before the whole digit run is stored first, then
		// those earlier digits plus 400. Example: "C12" at positions 4 to 6 with j = 6 stores 4,
		// then 449 for '1'.
		if (48 <= z[j - 1] && 60 >= z[j - 1])
		{ //found some indicator of aromatic atoms
			if (48 <= z[j - 2] && 60 >= z[j - 2])
			{
				if (j - 3 >= 0 && 48 <= z[j - 3] && 60 >= z[j - 3])
				{
					sring[len][k - 1] = j - 3;
					sring[len + 1][k - 1] = z[j - 3] + 400;
					sring[len + 2][k - 1] = z[j - 2] + 400; //location of new element location
					len = len + 3;
				}
				else
				{
					sring[len][k - 1] = j - 2;
					sring[len + 1][k - 1] = z[j - 2] + 400; //location of new element location
					len = len + 2;
				}
			}
			else
			{
				sring[len][k - 1] = j - 1;
				len = len + 1;
			}
		}

		do
		{
			i = i + 1;
			// Leaving at the end of the string writes no zero terminator; only reaching lc does.
			if (i > ial + 2)
			{
				break;
			}
			if ((char) 32 == z[i - 1])
			{ //end of smiles string, return changes
				break;
			}
			// The closing label, and a digit right after it, are stored plus 400, followed by a 0
			// that len counts.
			if (i == lc)
			{  //end of ring, save closing element
				len = len + 1;
				sring[len - 1][k - 1] = z[i - 1] + 400;
				if (48 <= z[i] && 60 >= z[i])
				{ //save closing digit
					sring[len][k - 1] = z[i] + 400;
					sring[len + 1][k - 1] = 0; //need zero as end indicator
					len = len + 2;
				}
				else
				{
					sring[len][k - 1] = 0; //need zero as end indicator
					len = len + 1;
				}
				break;
			}
			// A branch that holds lc is walked into step by step; any other branch is skipped
			// whole by jumping to mc[0].
			if (z[i - 1] == (char) 40)
			{
				int inside = GlobalMembersAT2.fgoard2(z, i, mc, lc, ial);
				if (inside == 1)
				{
					continue;
				}
				i = mc[0];
				continue;
			}
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				len = len + 1;
				sring[len - 1][k - 1] = z[i - 1] + 400;
				continue;
			}
			// Any other character, whether atom or bond, is stored as its 1-based position.
			len = len + 1; //relative loc of atom within nonmatching - in case there is an error further on
			sring[len - 1][k - 1] = i;
		} while (true);
		nLen[0] = len;
	}

	/**
	 * Walks backward from the opening label at j and records positions until reach finds lc ahead
	 * of the current position; from there inputf continues forward into the same column. Stops at
	 * position 1 if no such point is found.
	 */
	public static void bakput(float[] z, float[][] sring, int ial, int j, int lc, int[] nLen, int k)
	{
		int[] mc = new int[2];
		int i = j;
		int len = nLen[0];
		// If position j + 1 is also a digit, the atom before j and both labels are stored, and i
		// is moved back past them.
		if (48 <= z[i] && 60 >= z[i])
		{
			sring[len][k - 1] = i - 1;
			sring[len + 1][k - 1] = z[i - 1] + 400; //location of new element location
			sring[len + 2][k - 1] = z[i] + 400;
			len = len + 3;
			i = i - 2;
		}
		i = i + 1;
		while (i > 0)
		{
			i = i - 1;
			// Position 1 is never recorded.
			if (i == 1)
			{
				nLen[0] = len;
				return;
			}
			// Going backward, a ')' starts a branch; goarnd2 gives its start in mc[0], so the
			// whole branch is left out.
			if (z[i - 1] == (char) 41)
			{
				GlobalMembersFgNew.goarnd2(z, i, mc);
				i = mc[0];
				continue;
			}
			// reach is retried at every step, so control passes to inputf at the first position
			// from which lc lies ahead at the same level.
			int ifind = reach(z, i, lc, ial);
			if (ifind == 0)
			{
				nLen[0] = len;
				inputf(z, sring, ial, i, lc, nLen, k);
				return;
			}
			// A digit at i stores the atom before the digit run, then the digits plus 400, and
			// steps i back so none is read twice.
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				if (48 <= z[i - 2] && 60 >= z[i - 2])
				{
					sring[len][k - 1] = i - 2;
					sring[len + 1][k - 1] = z[i - 2] + 400; //location of new element location
					sring[len + 2][k - 1] = z[i - 1] + 400;
					len = len + 3;
					i = i - 2;
				}
				else
				{
					sring[len][k - 1] = i - 1;
					sring[len + 1][k - 1] = z[i - 1] + 400; //location of new element location
					len = len + 2;
					i = i - 1;
				}
				continue;
			}
			// Meeting '(' while walking backward means leaving a branch; it is passed over without
			// being recorded.
			if (z[i - 1] == (char) 40)
			{
				continue;
			}
			len = len + 1;
			sring[len - 1][k - 1] = i;
		}
	}

	/**
	 * Reads ring rows up to kw (at most 14). Lists aromatic rings in aring and aliphatic rings in
	 * rs, each column numbered by its own counter, and writes the counts to nRngTot[1] and
	 * nRngTot[2].
	 */
	public static void separt(float[] z, float[][] rngloc, float[][] rngmem, int kw, float[][] aring, float[][] rs, int[] nRngTot, int[] nError)
	{
		//'****separate into aromat or ali rings
		//'****rngloc() = locations of ring atoms in smiles, rngmem() = atom codes of ring atoms
		int i, j, k, m, ix;
		int naro = 0, nali = 0;
		int ioxy = 0, isul = 0, init = 0, i99 = 0, ma = 0;

		for (i = 0; i<13 && (int) rngloc[0][i] != 0; i++)
		{
			// Applies to rings whose row 41 holds 5 and row 40 holds 0. If four of the first six
			// members are 'c' (99) and the N, O or S count is 1, the first N (78), O (79) or S
			// (83) becomes n, o or s in both rngmem and z.
			if ((int) rngloc[40][i] == 0 && (int) rngloc[41][i] == 5)
			{

				ioxy = 0;
				isul = 0;
				init = 0;
				i99 = 0;
				//'****CONVERT to 'n','o', or 's'
				for (j = 0; j< 6; j++)
				{ //for all 5 or 6 ring atoms
					if (rngmem[j][i] == 99)
					{
						i99++;
					}
					if (rngmem[j][i] == 78)
					{
						init++;
					}

					if (rngmem[j][i] == 79)
					{
						ioxy++;
					}
					if (rngmem[j][i] == 83)
					{
						isul++;
					}
					
				}
				
				if (i99 == 4 && (init == 1 || ioxy == 1 || isul == 1))
				{
								
					for (j = 0; j < 6; j++)
					{
									
						if (rngmem[j][i] == 78)
						{
							rngmem[j][i] = 110;
							ma = (int) rngloc[j][i];
							z[ma - 1] = 110;
							break;
						}
						if (rngmem[j][i] == 79)
						{
							rngmem[j][i] = 111;
							ma = (int) rngloc[j][i];
							z[ma - 1] = 111;
							break;
						}
						if (rngmem[j][i] == 83)
						{
							rngmem[j][i] = 115;
							ma = (int) rngloc[j][i];
							z[ma - 1] = 115;
							break;
						}
					}
				}
			}
		}
		// The first member decides: codes below 91 are tried as aliphatic, 99 and above as
		// aromatic, and a code from 91 to 98 stops the loop for this ring and all later ones.
		for (i = 1; i <= kw && i <= 14 && rngloc[0][i - 1] != 0; i++)
		{
			if (!(rngmem[0][i - 1] >= 99))
			{
				if (rngmem[0][i - 1] < 91)
				{
					//'****aliphatic: put atoms in rs() and take up another ring
					nali++;
					m = 0;
					for (j = 1; j <= 11 && rngloc[j - 1][i - 1] != 0; j++)
					{
						// Any member of 91 or above drops an aliphatic candidate: its rs column is
						// cleared and nali is decreased again.
						if (rngmem[j - 1][i - 1] >= 91)
						{
							for (k = 0; k < 7; k++)
							{
								rs[k][nali - 1] = 0; //no longer 'aliphatic'
							}
							nali--;
							break;
						}
						// '=' (61) and '#' (35) are not stored; a seventh atom drops the ring, so
						// rs keeps at most six positions and row 6 stays free for the count.
						if (rngmem[j - 1][i - 1] != 61 && rngmem[j - 1][i - 1] != 35)
						{ //skip '=' and '#' bonds
							m++;
							if (m >= 7)
							{
								for (k = 0; k < 7; k++)
								{
									rs[k][nali - 1] = 0;
								}
								nali--;
								break;
							}
							rs[m - 1][nali - 1] = rngloc[j - 1][i - 1];
						}
					}
					continue;
				}
				break;
			}

			naro++;
			// Any member below 99 drops an aromatic candidate; otherwise the positions of the
			// first seven members go into aring.
			for (j = 1; j <= 8 && rngloc[j - 1][i - 1] != 0; j++)
			{
				if (rngmem[j - 1][i - 1] < 99)
				{
					for (k = 0; k< 7; k++)
					{
						aring[k][naro - 1] = 0; //no longer 'aromatic'
					}
					naro--;
					break;
				}
				if (j > 8)
				{  //should never happen
					nError[3] = j;
					getnum(z, i, rngloc, nError);
					nError[0] = 23;
					nRngTot[1] = naro;
					nRngTot[2] = nali;
					return;
				}

				if (j < 8)
				{
					aring[j - 1][naro - 1] = rngloc[j - 1][i - 1];
				}
			}

		}
		// rs[0][0] of zero means no aliphatic ring was kept, so no counts are written into row 6.
		if (rs[0][0] == 0)
		{  //no aliphatic rings
			nRngTot[1] = naro;
			nRngTot[2] = nali;
			return;
		}
		for (i = 1; i <= nali; i++)
		{
			ix = 0;
			// Row 6 receives the number of nonzero positions among the first six; a five-atom ring
			// gives 5.
			for (j = 1; j <= 6; j++)
			{
				if (rs[j - 1][i - 1] != 0)
				{
					ix += 1;
				}
			}
			rs[6][i - 1] = ix;
		}
		nRngTot[1] = naro;
		nRngTot[2] = nali;

		return;
	}

	/**
	 * Error detail for ring row i (1-based): m is the first member's position, nError[1] takes the
	 * character just after it (z[m] is position m + 1), and nError[2] takes the next character if
	 * it is a digit, else 0.
	 */
	public static void getnum(float[] z, int i, float[][] rngloc, int[] nError)
	{
		nError[2] = 0;
		int m = (int) rngloc[0][i - 1];
		nError[1] = (int) z[m];
		if (48 <= z[m + 1] && 60 >= z[m + 1])
		{
			nError[2] = (int) z[m + 1];
		}
	}

	/**
	 * In each ring row that has an 'm' (109), every 'm' becomes 'Q' (81). Each lowercase member
	 * that CoCheck does not hold back is uppercased in z and rngmem, and NeedToAddBonds then runs
	 * on the ring. Returns 1 with the longer length in nRngTot[0] when bonds were inserted,
	 * otherwise 0.
	 */
	public static int ConvertCarbonyl(float[] z, float[][] rngloc, float[][] rngmem, int kw, int[] nRngTot)
	{
		int i = 0, j = 0, k = 0, t = 0, ma = 0, isw = 0, ial = nRngTot[0];
		float fLoc = 0;

		for (i = 0; i < kw; i++)
		{
			for (j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				if (rngmem[j][i] == 109)
				{
					t = 0;
					for (k = 0; k < 40; k++)
					{
						// The end of the member list is reached only after every member was
						// handled, so NeedToAddBonds sees the converted ring; t = 1 then stops the
						// outer scan, so a ring with several 'm' members is processed once.
						if (rngloc[k][i] == 0)
						{
							//'**** end of ring
							if (NeedToAddBonds(z, rngloc, rngmem, nRngTot, i) == 1)
							{
								ial = nRngTot[0]; //get current changes
								return 1;
							}
							nRngTot[0] = ial;
							t = 1;
							break;
						}

						ma = (int) rngloc[k][i];
						if (rngmem[k][i] == 109)
						{
							z[ma - 1] = 81; //'**** map_m
							rngmem[k][i] = 81;
						}
						else
						{
							//'**** check whether this ring location is also in another ring
							//'**** if found, the atom is not converted
							fLoc = rngloc[k][i];
							// A result of 1 leaves this member lowercase.
							isw = CoCheck(z, rngloc, rngmem, kw, ial, i, fLoc);
							if (isw == 0)
							{
								if (rngmem[k][i] == 99)
								{
									z[ma - 1] = 67; //'**** map_m=co
									rngmem[k][i] = 67;
									// tab is indexed by code minus one: turning 'c' (99) into 'C'
									// (67) moves one count from tab[98] to tab[66], and each other
									// case does the same.
									GlobalMembersLogkow2.tab[98] = GlobalMembersLogkow2.tab[98] - 1;
									GlobalMembersLogkow2.tab[66] = GlobalMembersLogkow2.tab[66] + 1;
								}
								if (rngmem[k][i] == 110)
								{
									z[ma - 1] = 78; //'**** map_m=NO
									rngmem[k][i] = 78;
									GlobalMembersLogkow2.tab[109] = GlobalMembersLogkow2.tab[109] - 1;
									GlobalMembersLogkow2.tab[77] = GlobalMembersLogkow2.tab[77] + 1;
								}
								if (rngmem[k][i] == 111)
								{
									z[ma - 1] = 79; //'**** map_m=OO
									rngmem[k][i] = 79;
									GlobalMembersLogkow2.tab[110] = GlobalMembersLogkow2.tab[110] - 1;
									GlobalMembersLogkow2.tab[78] = GlobalMembersLogkow2.tab[78] + 1;
								}
								if (rngmem[k][i] == 115)
								{
									z[ma - 1] = 83; //'**** map_m=So
									rngmem[k][i] = 83;
									GlobalMembersLogkow2.tab[114] = GlobalMembersLogkow2.tab[114] - 1;
									GlobalMembersLogkow2.tab[82] = GlobalMembersLogkow2.tab[82] + 1;
								}
								if (rngmem[k][i] == 101)
								{
									z[ma - 1] = 88; //'**** map_m = X
									rngmem[k][i] = 88;
									GlobalMembersLogkow2.tab[100] = GlobalMembersLogkow2.tab[100] - 1;
									GlobalMembersLogkow2.tab[87] = GlobalMembersLogkow2.tab[87] + 1;
								}
							}
						}
					}
					if (t == 1)
					{
						break;
					}
				}
			}
		}
		nRngTot[0] = ial; //send it around
		return 0;
	}

	/**
	 * Looks at ring rows other than irow, stopping at kw or the first empty row. A row holding
	 * fLoc with all member codes 99 or above sets the result to 1. The first sharing row with any
	 * lower code ends the search with CoCheck2's answer, overriding an earlier 1.
	 */
	public static int CoCheck(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial, int irow, float fLoc)
	{
		int t = 0, isw = 0;
		int isz = 0;

		for (int i = 0; i < kw; i++)
		{
			if (rngloc[0][i] == 0)
			{
				return isw;
			}
			if (i == irow)
			{
				continue;
			}

			for (int j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				if (rngloc[j][i] == fLoc)
				{
					t = 0;
					for (int k = 0; k < 40; k++)
					{
						if (rngloc[k][i] == 0)
						{
							isw = 1;
							t = 1;
							break;
						}
						if (rngmem[k][i] < 99)
						{ //presume not map_m since that is filtered out in ConvertCarbonyl
							isz = CoCheck2(z, rngloc, rngmem, kw, ial, i, irow, fLoc);
							if (isz == 1)
							{
								isw = 1;
							}
							else
							{
								isw = 0;
							}
							return isw;
						}
					}
					if (t == 1)
					{
						break;
					}
				}
			}
		}

		return isw;
	}

	/**
	 * Same search over rows other than irow and irow2: a sharing row with all codes 99 or above
	 * sets 1, but a sharing row with a lower code returns 0 at once, even after an earlier 1.
	 */
	public static int CoCheck2(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial, int irow, int irow2, float fLoc)
	{

		int i, j, k, t = 0, isz = 0;

		for (i = 0; i < kw; i++)
		{
			if (rngloc[0][i] == 0)
			{
				return isz;
			}
			if ((i == irow) || (i == irow2))
			{
				continue;
			}

			for (j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}

				if (rngloc[j][i] == fLoc)
				{
					t = 0;
					for (k = 0; k < 40; k++)
					{
						if (rngloc[k][i] == 0)
						{
							isz = 1;
							t = 1;
							break;
						}
						if (rngmem[k][i] < 99)
						{ //presume not map_m since that is filtered out in ConvertCarbonyl
							isz = 0;
							return isz;
						}
					}
					if (t == 1)
					{
						break;
					}
				}
			}

		}
		return isz;
	}

	/**
	 * Works on one ring row of at most eight members, read cyclically so the first member follows
	 * the last. Up to four passes collect insertion points in add, and '=' characters are then
	 * inserted into z. Returns 1 after insertion, or 0 when the ring is too large or nothing was
	 * found.
	 */
	public static int NeedToAddBonds(float[] z, float[][] rngloc, float[][] rngmem, int[] nRngTot, int irow)
	{

		// add[n][0] is a zero-based index in z and add[n][1] is 1 for a pair that runs from the
		// last member to the first; anum[n] holds the label before which '=' goes when two digits
		// follow.
		int[][] add = new int[5][2];
		int[] anum = new int[5];
		int n = 0, iend = 0, j = 0, previous = 0, next = 0, next2 = 0, prev2 = 0, i = 0, mnext = 0;
		int mnext2 = 0, mprev = 0, ma = 0, mb = 0, nprev2 = 0, isw = 0, now = 0, typ = 0;
		int nLoc = 0;
		int k = 0;
		int[] ip = new int[8];
		float[] grp = new float[8];
		int ial = nRngTot[0];

		// '**** count list entries
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			else
			{
				iend = iend + 1;
			}
		}
		// Rings of more than eight members are left unchanged.
		if (iend > 8)
		{
			nRngTot[0] = ial;
			return 0;
		}

		//'**** initialize add array
		for (j = 0; j < 5; j++)
		{
			add[j][0] = 0;
			add[j][1] = 0;
		}

		//'**** find adjacent 'C' pairs in the ring and mark them for a double bond
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				continue;
			}
			now = (int) rngmem[j][irow];
			if (now == 67)
			{
				// Neighbours wrap around the ring: with iend = 6, j = 0 takes previous from member
				// 5 and prev2 from member 4, while j = 5 takes next from member 0 and next2 from
				// member 1.
				if (j == 0)
				{
					previous = (int) rngmem[iend - 1][irow];
				}
				else
				{
					previous = (int) rngmem[j - 1][irow];
				}
				if (j == iend - 1)
				{
					next = (int) rngmem[0][irow];
				}
				else
				{
					next = (int) rngmem[j + 1][irow];
				}
				if (j == iend - 1)
				{
					next2 = (int) rngmem[1][irow];
				}
				else if (j == iend - 2)
				{
					next2 = (int) rngmem[0][irow];
				}
				else
				{
					next2 = (int) rngmem[j + 2][irow];
				}
				if (j == 0)
				{
					prev2 = (int) rngmem[iend - 2][irow];
				}
				else if (j == 1)
				{
					prev2 = (int) rngmem[iend - 1][irow];
				}
				else
				{
					prev2 = (int) rngmem[j - 2][irow];
				}

				if (j == 0)
				{
					nprev2 = (int) rngloc[iend - 2][irow];
				}
				else if (j == 1)
				{
					nprev2 = (int) rngloc[iend - 1][irow];
				}
				else
				{
					nprev2 = (int) rngloc[j - 2][irow];
				}

				if (j == iend - 1)
				{
					mnext2 = (int) rngloc[1][irow];
				}
				else if (j == iend - 2)
				{
					mnext2 = (int) rngloc[0][irow];
				}
				else
				{
					mnext2 = (int) rngloc[j + 2][irow];
				}

				// Three 'C' in a row are not paired at this position in this pass.
				if (now == 67 && next == 67 && next2 == 67)
				{
					//'**** three C in a row: no double bond here
				}
				else
				{
					// A C-C-C run with an N two back is paired only if type2 gives 19 for that N;
					// the following check instead skips the pair when the N two ahead gives 19.
					if (now == 67 && next == 67 && previous == 67 && prev2 == 78)
					{
						GlobalMembersFgNew.findgr2(z, nprev2, ial, grp, ip);
						typ = GlobalMembersTYPE.type2(z[nprev2 - 1], grp);
						if (typ != 19)
						{
							continue;
						}
					}
					if (now == 67 && next == 67 && previous == 67 && prev2 == 81 && next2 == 78)
					{
						//'**** oc(no)c=O pyridoxine
						GlobalMembersFgNew.findgr2(z, mnext2, ial, grp, ip);
						typ = GlobalMembersTYPE.type2(z[mnext2 - 1], grp);
						if (typ == 19)
						{
							continue;
						}
					}
					// Both atoms become 'D' (68) in z and rngmem so no later pass pairs them
					// again; the stored index is the second atom's position minus one, which puts
					// '=' in front of it.
					if (now == 67 && next == 67)
					{ //'**** connected coco
						ma = (int) rngloc[j][irow];
						z[ma - 1] = 68;
						rngmem[j][irow] = 68;
						if (j == iend - 1)
						{
							ma = (int) rngloc[j][irow];
							mb = ma;
							add[n][1] = 1;
							add[n++][0] = ma - 1; //'**** -1 to get Z array loc
							ma = (int) rngloc[0][irow];
							z[ma - 1] = 68;
							rngmem[0][irow] = 68;
							// When two digits follow the last member, anum takes the character
							// right after the first member, its ring label, to choose which digit
							// '=' should precede.
							if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
							{
								anum[n - 1] = (int) z[ma];
							}
						}
						else
						{
							ma = (int) rngloc[j + 1][irow];
							z[ma - 1] = 68;
							add[n++][0] = ma - 1;
							rngmem[j + 1][irow] = 68;
						}
					}
				}
			}
		}

		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			now = (int) rngmem[j][irow];
			if (now != 78 && now != 67)
			{
				continue;
			}
			if (j == iend - 1)
			{
				next = (int) rngmem[0][irow];
				nLoc = (int) rngloc[0][irow];

			}
			else
			{
				next = (int) rngmem[j + 1][irow];
				nLoc = (int) rngloc[j + 1][irow];
			}
			if (next != 67 && next != 78 && next != 68 && next != 99)
			{
				continue;
			}
			if (j == 0)
			{
				previous = (int) rngmem[iend - 1][irow];
			}
			else
			{
				previous = (int) rngmem[j - 1][irow];
			}
			if (j == iend - 1)
			{
				next2 = (int) rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int) rngmem[0][irow];
			}
			else
			{
				next2 = (int) rngmem[j + 2][irow];
			}
			if (j == 0)
			{
				prev2 = (int) rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int) rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int) rngmem[j - 2][irow];
			}

			if (j == 0)
			{
				mprev = (int) rngloc[iend - 1][irow];
			}
			else
			{
				mprev = (int) rngloc[j - 1][irow];
			}
			// An N followed by a C is paired only if the N gets type 19 and WhichNitrogen returns
			// 0; the markers 6 and 5 keep both atoms out of later passes until they are restored
			// to 78 and 67.
			if (now == 78 && next == 67)
			{ //ring-n=co
				ma = (int) rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				isw = WhichNitrogen(z, ma, ial);
				if (isw == 1)
				{
					continue;
				}

				rngmem[j][irow] = 6;
				if (j == iend - 1)
				{
					ma = (int) rngloc[j][irow];
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					rngmem[0][irow] = 5;
				}
				else
				{
					ma = (int) rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
					rngmem[j + 1][irow] = 5;
				}
			}

			// A C between two N atoms with 'Q' two back is skipped when the previous N gets type
			// 18 or 0, or when WhichNitrogen returns 0 for it.
			if (now == 67 && next == 78 && next2 == 67 && previous == 78 && prev2 == 81)
			{
				//'**** pyridines check c(nnn)c
				GlobalMembersFgNew.findgr2(z, mprev, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[mprev - 1], grp);
				isw = WhichNitrogen(z, mprev, ial);
				if (typ == 18 || typ == (char) 0 || isw == 0)
				{
					continue;
				}
			}

			if (now == 67 && next == 78)
			{
				ma = (int) rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, nLoc, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[nLoc - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				rngmem[j][irow] = 5;
				if (j == iend - 1)
				{
					ma = (int) rngloc[j][irow];
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					rngmem[0][irow] = 6;
				}
				else
				{
					ma = (int) rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
					rngmem[j + 1][irow] = 6;
				}
			}


			if (now == 78 && next == 99 && previous == 68 && next2 == 110)
			{
				ma = (int) rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				rngmem[j][irow] = 6;
				if (j == iend - 1)
				{
					ma = (int) rngloc[j][irow];
					add[n][1] = 1;
					add[n++][0] = ma - 1;
				}
				else
				{
					ma = (int) rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
				}
			}
			if (now == 78 && next == 68 && previous == 99 && prev2 == 110)
			{
				ma = (int) rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ == 19)
				{
					rngmem[j][irow] = 6;
				}
				else
				{
					continue;
				}
				// Unlike the other entries, this one stores the previous member's position plus
				// one.
				if (j == 0)
				{
					ma = (int) rngloc[iend - 1][irow];
					add[n][1] = 1;
					add[n++][0] = ma + 1;
				}
				else
				{
					ma = (int) rngloc[j - 1][irow];
					add[n++][0] = ma + 1;
				}
			}
		}

		//'**** mark the remaining adjacent 'C' pairs
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			now = (int) rngmem[j][irow];
			if (now != 67)
			{
				continue;
			}
			if (j == 0)
			{
				previous = (int) rngmem[iend - 1][irow];
			}
			else
			{
				previous = (int) rngmem[j - 1][irow];
			}
			if (j == iend - 1)
			{
				next = (int) rngmem[0][irow];
			}
			else
			{
				next = (int) rngmem[j + 1][irow];
			}
			if (j == iend - 1)
			{
				next2 = (int) rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int) rngmem[0][irow];
			}
			else
			{
				next2 = (int) rngmem[j + 2][irow];
			}
			if (j == 0)
			{
				prev2 = (int) rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int) rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int) rngmem[j - 2][irow];
			}
			if (now == 67 && next == 67)
			{ //'**** connected coco
				ma = (int) rngloc[j][irow];
				z[ma - 1] = 68;
				rngmem[j][irow] = 68;
				if (j == iend - 1)
				{
					ma = (int) rngloc[j][irow];
					mb = ma;
					add[n][1] = 1;
					add[n++][0] = ma - 1; //'**** -1 to get Z array loc
					ma = (int) rngloc[0][irow];
					z[ma - 1] = 68;
					rngmem[0][irow] = 68;
					if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
					{
						anum[n - 1] = (int) z[ma];
					}
				}
				else
				{
					ma = (int) rngloc[j + 1][irow];
					z[ma - 1] = 68;
					add[n++][0] = ma - 1;
					rngmem[j + 1][irow] = 68;
				}
			}

		}


		//'**** finally, find adjacent ring 'N' pairs
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			now = (int) rngmem[j][irow];
			if (j == 0)
			{
				previous = (int) rngmem[iend - 1][irow];
			}
			else
			{
				previous = (int) rngmem[j - 1][irow];
			}
			if (j == iend - 1)
			{
				next = (int) rngmem[0][irow];
			}
			else
			{
				next = (int) rngmem[j + 1][irow];
			}
			if (j == iend - 1)
			{
				next2 = (int) rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int) rngmem[0][irow];
			}
			else
			{
				next2 = (int) rngmem[j + 2][irow];
			}
			if (j == 0)
			{
				prev2 = (int) rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int) rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int) rngmem[j - 2][irow];
			}
			if (j == iend - 1)
			{
				mnext = (int) rngloc[0][irow];
			}
			else
			{
				mnext = (int) rngloc[j + 1][irow];
			}
			// Both N atoms must get type 19 and a WhichNitrogen result of 0; no markers are set
			// here.
			if (now == 78 && next == 78)
			{
				ma = (int) rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				isw = WhichNitrogen(z, ma, ial);
				if (isw == 1)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(z, mnext, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[mnext - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				isw = WhichNitrogen(z, mnext, ial);
				if (isw == 1)
				{
					continue;
				}
				if (j == iend - 1)
				{
					ma = (int) rngloc[j][irow];
					mb = ma;
					add[n][1] = 1;
					add[n++][0] = ma - 1; //'**** -1 to get Z array loc
					ma = (int)rngloc[0][irow];
					if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
					{
						anum[n - 1] = (int) z[ma];
					}
				}
				else
				{
					ma = (int)rngloc[j + 1][irow];
					add[n++][0] = ma - 1; //'**** -1 to get Z array loc
				}
			}

		}

		if (add[0][0] == 0)
		{ //'**** no bonds to add
			nRngTot[0] = ial;
			return 0;
		}

		//'**** restore temporary markers 5 and 6 to 'C' and 'N'
		for (i = 0; i < 20; i++)
		{
			// Only the first 20 rows are scanned to restore the temporary markers.
			if (rngmem[i][irow] == 5)
			{
				rngmem[i][irow] = 67;
			}
			if (rngmem[i][irow] == 6)
			{
				rngmem[i][irow] = 78;
			}
		}

		//'**** sort insert locations into ascending order
		if (add[1][0] != 0)
		{
			// Sorted ascending by index with the flag carried along, so that offsetting by j in
			// the insert loop accounts for earlier insertions.
			for (i = 0; i < n; i++)
			{
				for (j = i + 1; j < n; j++)
				{
					if (add[j][0] < add[i][0])
					{
						ma = add[i][0];
						k = add[i][1];
						add[i][0] = add[j][0];
						add[i][1] = add[j][1];
						add[j][0] = ma;
						add[j][1] = k;
					}
				}
			}
		}


		//'****insert '=' at each marked location, shifting the rest of the string
		for (j = 0; j < 3 && add[j][0] != 0; j++)
		{
			// tab[60] counts '=' (61), and ial grows by one; both are undone when the insertion is
			// skipped.
			GlobalMembersLogkow2.tab[60] = GlobalMembersLogkow2.tab[60] + 1;
			ial = ial + 1;
			// Snapshot up to ial + 8, so z and xtmp both need that many slots.
			for (i = 0; i < ial + 8; i++)
			{
				xtmp[i] = z[i];
			}
			if (add[j][1] == 0)
			{
				ma = add[j][0] + j;
				// After a 'Q' (81), '=' goes one slot further, but only when that slot holds a
				// digit; otherwise nothing is inserted.
				if (ma > 2 && z[ma - 1] == 81)
				{
					if (z[ma + 1] >= 48 && z[ma + 1] <= 60)
					{
						z[ma + 1] = 61;
						for (i = ma + 1; i < ial + 8; i++)
						{
							z[i + 1] = xtmp[i];
						}
					}
					else
					{
						GlobalMembersLogkow2.tab[60] = GlobalMembersLogkow2.tab[60] - 1;
						ial = ial - 1;
					}
					continue;
				}
				if (z[ma] >= 48 && z[ma] <= 60 && z[ma + 1] >= 48 && z[ma + 1] <= 60)
				{
					GlobalMembersLogkow2.tab[60] = GlobalMembersLogkow2.tab[60] - 1;
					ial = ial - 1;
					continue;
				} //no '=' before two ring digits
				// '=' takes index p and each old character at index p or above moves to the next
				// index, read back from the snapshot.
				z[add[j][0] + j] = 61;
				for (i = add[j][0] + j; i < ial + 8; i++)
				{
					z[i + 1] = xtmp[i];
				}
			}
			if (add[j][1] == 1)
			{
				// A pair closing the ring inserts right after the last member; when two digits
				// follow it, '=' goes in front of whichever digit equals anum.
				ma = add[j][0] + 1 + j;
				if (z[ma] >= 48 && z[ma] <= 60 && z[ma + 1] >= 48 && z[ma + 1] <= 60)
				{
					if ((int) z[ma] == anum[j])
					{
						z[add[j][0] + 1 + j] = 61;
						for (i = add[j][0] + 1 + j; i < ial + 8; i++)
						{
							z[i + 1] = xtmp[i];
						}
						continue;
					}
					else if ((int) z[ma + 1] == anum[j])
					{
						z[add[j][0] + 2 + j] = 61;
						for (i = add[j][0] + 2 + j; i < ial + 8; i++)
						{
							z[i + 1] = xtmp[i];
						}
						continue;
					}
				}
				z[add[j][0] + 1 + j] = 61;
				for (i = add[j][0] + 1 + j; i < ial + 8; i++)
				{
					z[i + 1] = xtmp[i];
				}
			}
		}
		nRngTot[0] = ial; //send it back


		return 1;
	}

	/**
	 * Counts 'Z' (90), 'n' (110) and 'N' (78) from index 1 until a space. On reaching an 'N' at
	 * position ma (index ma - 1), returns 1 if its running count is listed in nHnum, whose list
	 * ends at the first zero or after ten entries. Example: if that N is the third counted atom
	 * and nHnum starts {3, 0}, the result is 1.
	 */
	public static int WhichNitrogen(float[] x, int ma, int ial)
	{
		int isw = 0, inc = 0, i, j;
		for (i = 1; i < ial + 1; i++)
		{
			if (x[i] == 32)
			{
				return isw;
			}
			if (x[i] == 90)
			{
				inc++;
			}
			if (x[i] == 110)
			{
				 inc++;
			}
			if (x[i] == 78)
			{
				inc++;
				if (i == ma - 1)
				{
					for (j = 0; j < 10; j++)
					{
						if (GlobalMembersFiles2.nHnum[j] == 0)
						{
							return isw;
						}
						if (GlobalMembersFiles2.nHnum[j] == inc)
						{
							isw = 1;
							return isw;
						}
					}
					return isw;
				}
			}
		}
		return isw;
	}

	/**
	 * Replaces an encoded label (448 to 460) with the 1-based position of the atom written before
	 * that label's digit run. Example: "C12" with C at index 8 and the second '2' at index 10
	 * stores 9, the C's position.
	 */
	public static void RngLocFix(float[] z, int ial, float[][] rngloc, int jloc, int iloc)
	{
		if (rngloc[jloc][iloc] < 448)
		{
			return;
		}
		if (rngloc[jloc][iloc] > 460)
		{
			return;
		}
		float val = rngloc[jloc][iloc] - 400;
		int count = 0;
		for (int i = 2; i < ial + 1; i++)
		{
			if (z[i] == val)
			{
				count += 1;
				// Counting starts at index 2, and only the second occurrence is used, and only if
				// it sits at index 5 or later; later occurrences never match because the count has
				// passed 2.
				if (count == 2 && i >= 5)
				{
					if (z[i - 1] >= 48 && z[i - 1] <= 60)
					{
						if (z[i - 2] >= 48 && z[i - 2] <= 60)
						{
							rngloc[jloc][iloc] = i - 2f;
						}
						else
						{
							rngloc[jloc][iloc] = i - 1f;
						}
					}
					else
					{
						rngloc[jloc][iloc] = i - 0f;
					}
					return;
				}
			}
		}
		//'**** if fails to find the ring label, drop this ring member
		rngloc[jloc][iloc] = 0f;
		// Row 41 holds the member count, so dropping a member lowers it by one.
		rngloc[41][iloc] = rngloc[41][iloc] - 1; //decrement ring member count
	}


}
