/*
 * Finds the atoms of every ring in the character-code array z and sorts the rings into aromatic
 * and other tables; stored positions are 1-based, so position p is z[p-1]. FindRingLocations
 * drives the work: for each ring-closure code, reach decides whether inputf walks forward to the
 * closing code or bakput first walks back to a branch point, and the path goes into the shared
 * sring table, with closure codes stored as code plus 400. Unshown helpers turn each path into
 * rngloc (positions) and rngmem (atom codes), and RngLocFix turns leftover markers into positions.
 * ConvertCarbonyl, with CoCheck, CoCheck2, NeedToAddBonds and WhichNitrogen, may rewrite ring
 * atoms and insert '=' codes into z, in which case 1 goes back to the caller. Otherwise separt
 * fills aring and rs; sring and xtmp are static, so concurrent calls would share them.
 */
package com.gallatia.start;

public class GlobalMembersAT
{
	/**
	 * Column k-1 holds the path traced for closure code 47+k; its entries are positions or closure
	 * codes plus 400 (448..460), and a nonzero row 0 means the ring was traced.
	 */
	public static float[][] sring = new float[370][14];
	/**
	 * Scratch copy of z used when shifting the tail right to insert an '=' code; the copy runs to
	 * ial+8, which must stay within its 370 entries.
	 */
	public static float[] xtmp = new float[370];

	/**
	 * nRngTot[0] carries the length ial in and out, and nRngTot[1] and nRngTot[2] return the
	 * aromatic and other ring counts. rngloc is 42 rows by 14 rings; aring, aring2 and rs are 7
	 * rows by 14. Returns 1 when z was rewritten and ring data must be rebuilt, otherwise 0, with
	 * nError[0] set on failure.
	 */
	public static int FindRingLocations(float[] z, int[] nRngTot, float[][] rngloc, float[][] aring, float[][] aring2, float[][] rs, int[] nError)
	{
		float[][] rngmem = new float[42][14];
		int[] l = new int[14];
		float[] rg = new float[370];
		int[] length = new int[14];
		int i, j;
		int[] nLen;
		int k1locm;
		int[] nKw;
		int ifind, kw, kch;
		int len, naro, nali, k22, k33;
		int k1;
		int ial, k;
		naro = 0;
		nali = 0;
		nLen = new int[2];
		nKw = new int[2];

		// The counts are set to zero first so that an early error return still reports zero rings.
		ial = nRngTot[0];
		nRngTot[1] = naro;
		nRngTot[2] = nali;
		// Later steps find the end of each column by its first zero, so every output is cleared
		// before use.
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
		kw = 1;
		// Collect the path of every ring closure digit into sring
		for (i = 2; i <= ial + 1; i++)
		{
			int t = 0;
			// A space code (32) ends the string.
			if (32 == z[i - 1])
			{
				break;
			}
			// Codes 48..60 are ring-closure codes; k = code - 47 maps them to columns 1..13, so
			// code 49 gives k=2.
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				t = 1;
			}
			if (t != 0)
			{
				k1 = (int)z[i - 1];
				k = k1 - 47;
				// l marks a closure code as handled, so its closing occurrence further on is not
				// traced a second time.
				if (l[k - 1] < 2)
				{
					l[k - 1] = 2;
					len = 0;
					j = i;
					k1locm = GlobalMembersS3.getloc2(z, ial, k1, j);
					ifind = reach(z, j, k1locm, ial);
					// reach returns 1 when the closing position k1locm is not on the forward path
					// from j; then bakput traces back first, otherwise inputf walks straight
					// forward.
					if (ifind == 1)
					{
						// nLen is a one-element holder through which the walkers return the grown
						// length.
						nLen[0] = len;
						bakput(z, sring, ial, j, k1locm, nLen, k);
						len = nLen[0];
						length[k - 1] = len;
					}
					else
					{
						nLen[0] = len;
						inputf(z, sring, ial, j, k1locm, nLen, k);
						len = nLen[0];
						length[k - 1] = len;
					}
				}
			}
		}
		for (i = 1; i <= 14; i++)
		{
			if (sring[0][i - 1] != 0)
			{
				len = length[i - 1];
				for (j = 1; j <= len; j++)
				{
					rg[j - 1] = sring[j - 1][i - 1];
				}
				// k1 is this ring's own marker: column 1 gives 448, which is code 48 plus 400.
				k1 = i + 447;
				// k22 and k33 stay 100 unless the third entry, or the third from the end, is a
				// marker; then they take that marker, or the entry beside it when the marker is
				// this ring's own. E.g. rg[2]=449 with k1=448 gives k22=449.
				k22 = 100;
				k33 = 100;
				if (448 <= rg[2] && 460 >= rg[2])
				{
					kch = (int)rg[2];
					if (kch == k1)
					{
						k22 = (int)rg[1];
					}
					if (kch != k1)
					{
						k22 = (int)rg[2];
					}
				}
				if (448 <= rg[len - 3] && 460 >= rg[len - 3])
				{
					kch = (int)rg[len - 3];
					if (kch == k1)
					{
						k33 = (int)rg[len - 2];
					}
					if (kch != k1)
					{
						k33 = (int)rg[len - 3];
					}
				}
				// When both ends point at the same other marker, error 24 is reported and no rings
				// are built.
				if (k22 > 100 && k33 > 100 && k22 == k33)
				{
					nError[0] = 24;
					nRngTot[0] = ial;
					nRngTot[1] = naro;
					nRngTot[2] = nali;
					return 0;
				}
				nLen[0] = len;
				GlobalMembersC3.suffic(z, rg, sring, length, k1, k22, k33, nLen);
				len = nLen[0];
				nKw[0] = kw;
				// rnginp appends the ring to rngloc and rngmem and advances kw, the count of
				// filled ring columns that the later steps scan.
				GlobalMembersAT2.rnginp(z, rg, rngloc, rngmem, k1, k22, k33, len, nKw);
				kw = nKw[0];
			}
		}
		// Markers still in rngloc (values above 447) are turned into positions by RngLocFix; each
		// column ends at its first zero row.
		for (i = 0; i < 14; i++)
		{
			if (rngloc[0][i] != 0)
			{
				for (j = 0; j < 40; j++)
				{
					if (rngloc[j][i] != 0)
					{
					}
					else
					{
						break;
					}
					if (rngloc[j][i] > 447)
					{
						RngLocFix(z, ial, rngloc, j, i);
					}
				}
			}
		}
		// ConvertCarbonyl takes the current length from nRngTot[0], so it is stored first; on a
		// result of 1, nRngTot[0] already holds the longer length.
		nRngTot[0] = ial;
		if (ConvertCarbonyl(z, rngloc, rngmem, kw, nRngTot) == 1)
		{
			ial = nRngTot[0];
			return 1;
		}
		if (GlobalMembersAT2.armcon(z, rngloc, rngmem, kw, ial) == 1)
		{
			nRngTot[0] = ial;
			return 1;
		}
		// separt sets the ring counts in nRngTot[1] and nRngTot[2]; an error code stops the call
		// before huckel runs.
		separt(z, rngloc, rngmem, kw, aring, rs, nRngTot, nError);
		if (nError[0] != 0)
		{
			return 0;
		}
		// aring2 keeps the aromatic table as separt produced it, before aring is passed to huckel.
		for (i = 1; i <= 14; i++)
		{
			for (j = 1; j <= 7; j++)
			{
				aring2[j - 1][i - 1] = aring[j - 1][i - 1];
			}
		}
		naro = nRngTot[1];
		GlobalMembersAT2.huckel(z, aring, naro, nError);
		nRngTot[0] = ial;
		return 0;
	}

//C     FIND WHETHER A CYCLIC CONNECTOR WAS REACHED FROM ITS FIRST OCCURANCE.
//C      THUS IF WE REACH A RING CHARACTER THAT IS NOT THE CURRENT ONE WE
//C      WANT TO CHECK BACK TO SEE WHETHER A GOOD CONNECTING ATOM HAS BEEN
//C      SPECIFIED.
//C
	public static int reach(float[] z, int iloc, int k1locm, int ial)
	{
		// Walks forward from iloc on the same chain level: ')' (41) ends the current branch, and
		// for '(' (40) fgoard2 either reports k1locm inside the branch or gives its end in mc[0]
		// to skip to. Returns 0 when k1locm is met and 1 otherwise, including when the scan
		// reaches ial.
		int ifind, i, inside;
		int[] mc = new int[2];

		ifind = 1;
		i = iloc;
		do
		{
			i++;
			if (i >= ial)
			{
				break;
			}
			if (z[i - 1] == 41)
			{
				break;
			}
			if (z[i - 1] == 40)
			{
				inside = GlobalMembersAT2.fgoard2(z, i, mc, k1locm, ial);
				if (inside == 1)
				{
					ifind = 0;
					break;
				}
				i = mc[0];
			}
			else
			{
				if (i == k1locm)
				{
					ifind = 0;
					break;
				}
			}
		} while (true);

		return ifind;
	}

//C
//C     OBTAIN CHARACTERS GOING UP THE CHAIN TO A RING CLOSURE
//C      WHICH WAS FURTHER DOWN THE CHAIN.
//C
	public static void inputf(float[] z, float[][] sring, int ial, int j, int lc, int[] nLen, int k)
	{
		// Appends to column k-1 the path from j forward to the closing position lc: atom positions
		// as plain numbers, closure codes met on the way as code plus 400. Branches that do not
		// hold lc are skipped, and a space ends the scan early.
		int inside, i, len;
		int[] mc = new int[2];
		// Only the three-digit start reports the length when the scan runs off the end
		boolean threeDigits = false;

		i = j;
		i = i - 1;
		len = nLen[0];
		// Started on a closure code, the path begins with the atom that carries it: with codes at
		// positions j-1 and j, position j-2 is stored, followed by the marker of the code at j-1.
		if (48 <= z[j - 1] && 60 >= z[j - 1])
		{
			if (48 <= z[j - 2] && 60 >= z[j - 2])
			{
//C
//C     DO THIS PART ONLY IF J-3 CONTAINS A NUMBER
//C
				if (j - 3 >= 0 && 48 <= z[j - 3] && 60 >= z[j - 3])
				{
					// Position j-3 is the atom before the three codes; only the first two codes
					// get markers.
					sring[len][k - 1] = j - 3;
					sring[len + 1][k - 1] = z[j - 3] + 400;
					sring[len + 2][k - 1] = z[j - 2] + 400;
					len = len + 3;
					threeDigits = true;
				}
				else
				{
					sring[len][k - 1] = j - 2;
					sring[len + 1][k - 1] = z[j - 2] + 400;
					len = len + 2;
				}
			}
			else
			{
				sring[len][k - 1] = j - 1;
				len++;
			}
		}
		while (i < ial + 2)
		{
			i++;
			if (z[i - 1] == 32)
			{
				nLen[0] = len;
				return;
			}
			// At lc the closing code's marker is stored, plus a second one if another closure code
			// follows, then a 0 that is counted in the length.
			if (i == lc)
			{
				len++;
				sring[len - 1][k - 1] = z[i - 1] + 400;
				if (48 <= z[i] && 60 >= z[i])
				{
					sring[len][k - 1] = z[i] + 400;
					sring[len + 1][k - 1] = 0;
					len = len + 2;
				}
				else
				{
					sring[len][k - 1] = 0;
					len++;
				}
				nLen[0] = len;
				return;
			}
			if (z[i - 1] == 40)
			{
				inside = GlobalMembersAT2.fgoard2(z, i, mc, lc, ial);
				// If lc lies inside this branch, the scan enters it by moving to the next
				// character; otherwise it jumps to the branch's end at mc[0].
				if (inside == 1)
				{
					continue;
				}
				i = mc[0];
				continue;
			}
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				len++;
				sring[len - 1][k - 1] = z[i - 1] + 400;
				continue;
			}
			len++;
			sring[len - 1][k - 1] = i;
		}
		if (threeDigits)
		{
			nLen[0] = len;
		}
	}

//C
//C     IF RING CLOSURE CHARACTER IS FURTHER UP CHAIN THEN ONLY GO UP
//C      TO THE NEXT CHAIN BRANCH POINT AND START THE INPUTF FROM
//C     THERE.
//C
	public static void bakput(float[] z, float[][] sring, int ial, int j, int lc, int[] nLen, int k)
	{
		// Traces back from j, stepping over closed branches, until a position is reached from
		// which reach finds lc forward; inputf then continues from there with the length so far,
		// so the path runs back and then forward. Reaching position 1 ends the trace without
		// inputf.
		int ifind, i, len;
		int[] mc = new int[2];

		i = j;
		len = nLen[0];
		// If a second closure code follows j, the atom before j and both codes are stored, and the
		// scan resumes before that atom.
		if (48 <= z[i] && 60 >= z[i])
		{
			sring[len][k - 1] = i - 1;
			sring[len + 1][k - 1] = z[i - 1] + 400;
			sring[len + 2][k - 1] = z[i] + 400;
			len = len + 3;
			i = i - 2;
		}
		// The increment offsets the decrement at the loop head, so the first position examined is
		// j itself, or the one before the stored atom.
		i++;
		while (i > 0)
		{
			i = i - 1;
			if (i == 1)
			{
				nLen[0] = len;
				return;
			}
			// A ')' means a whole branch lies behind; the scan jumps over it to the position
			// goarnd2 returns.
			if (z[i - 1] == 41)
			{
				GlobalMembersFgNew.goarnd2(z, i, mc);
				i = mc[0];
				continue;
			}
			// Once lc is reachable forward from i, inputf traces the rest of the ring.
			ifind = reach(z, i, lc, ial);
			if (ifind == 0)
			{
				nLen[0] = len;
				inputf(z, sring, ial, i, lc, nLen, k);
				return;
			}
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				if (48 <= z[i - 2] && 60 >= z[i - 2])
				{
					sring[len][k - 1] = i - 2;
					sring[len + 1][k - 1] = z[i - 2] + 400;
					sring[len + 2][k - 1] = z[i - 1] + 400;
					len = len + 3;
					i = i - 2;
					continue;
				}
				sring[len][k - 1] = i - 1;
				sring[len + 1][k - 1] = z[i - 1] + 400;
				len = len + 2;
				i--;
				continue;
			}
			// '(' opens the branch being left, so it is passed over to reach the atom the branch
			// hangs from.
			if (z[i - 1] == 40)
			{
				continue;
			}
			len++;
			sring[len - 1][k - 1] = i;
		}
	}

//C
//C    SEPART writes the locations of the atoms in aromatic rings to aring
//C   and those in other rings to rs.
//C
	public static void separt(float[] z, float[][] rngloc, float[][] rngmem, int kw, float[][] aring, float[][] rs, int[] nRngTot, int[] nError)
	{
		// Aromatic rings must have every stored member code at 99 or above; rings for rs need all
		// codes below 91, ignoring '=' and '#', and at most six atoms. rs[6] receives each ring's
		// atom count.
		int i, j, k, ma, ioxy, naro, nali, i99, m, init, ix, isul;

		for (i = 0; i < 13 && (int)rngloc[0][i] != 0; i++)
		{
//C    Five-membered ring with four aromatic carbons and one N, O or S:
//C    make the hetero atom aromatic as well
			if ((int)rngloc[40][i] == 0 && (int)rngloc[41][i] == 5)
			{
				ioxy = 0;
				isul = 0;
				init = 0;
				i99 = 0;
				for (j = 0; j < 6; j++)
				{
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
						if (rngmem[j][i] == 78) //N
						{
							rngmem[j][i] = 110; //n
							ma = (int)rngloc[j][i];
							z[ma - 1] = 110; //n
							break;
						}
						else if (rngmem[j][i] == 79) //O
						{
							rngmem[j][i] = 111; //o
							ma = (int)rngloc[j][i];
							z[ma - 1] = 111; //o
							break;
						}
						else if (rngmem[j][i] == 83) //S
						{
							rngmem[j][i] = 115; //s
							ma = (int)rngloc[j][i];
							z[ma - 1] = 115; //s
							break;
						}
					}
				}
			}
		}
		naro = 0;
		nali = 0;
		rings:
		for (i = 1; i <= kw && i <= 14 && rngloc[0][i - 1] != 0; i++)
		{
			// The first member decides the ring type: codes of 99 or more go to aring, below 91 to
			// rs, and a first member from 91 to 98 stops the loop over all remaining rings.
			if (!(rngmem[0][i - 1] >= 99)) //c,n,o,s,x
			{
				if (rngmem[0][i - 1] < 91)
				{
					nali++;
					m = 0;
					// A member code of 91 or more, or a seventh atom, abandons the ring: its rs
					// column is cleared and the slot is reused.
					for (j = 1; j <= 11 && rngloc[j - 1][i - 1] != 0; j++)
					{
						if (rngmem[j - 1][i - 1] >= 91)
						{
							for (k = 0; k < 7; k++)
							{
								rs[k][nali - 1] = 0;
							}
							nali--;
							continue rings;
						}
//C    Skip bond symbols
						if (rngmem[j - 1][i - 1] == 61 || rngmem[j - 1][i - 1] == 35) //= or #
						{
							continue;
						}
						m++;
						if (m >= 7)
						{
							for (k = 0; k < 7; k++)
							{
								rs[k][nali - 1] = 0;
							}
							nali--;
							continue rings;
						}
						rs[m - 1][nali - 1] = rngloc[j - 1][i - 1];
					}
					continue;
				}
				break;
			}
			naro++;
			// Only rows below 8 are stored, matching aring's seven rows; a member code below 99
			// clears and discards the ring in the same way.
			for (j = 1; j <= 8 && rngloc[j - 1][i - 1] != 0; j++)
			{
				if (rngmem[j - 1][i - 1] < 99)
				{
					for (k = 0; k < 7; k++)
					{
						aring[k][naro - 1] = 0;
					}
					naro--;
					break;
				}
				if (j > 8)
				{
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
		// When the first rs column is empty, the counts are returned and rs[6] is not filled.
		if (rs[0][0] == 0)
		{
			nRngTot[1] = naro;
			nRngTot[2] = nali;
			return;
		}
		// Row 6 of each rs column gets the number of nonzero entries in rows 0..5; a six-atom ring
		// stores 6.
		for (i = 1; i <= nali; i++)
		{
			ix = 0;
			for (j = 1; j <= 6; j++)
			{
				if (rs[j - 1][i - 1] == 0)
				{
					continue;
				}
				ix++;
			}
			rs[6][i - 1] = ix;
		}
		nRngTot[1] = naro;
		nRngTot[2] = nali;
		return;
	}

//C
	public static void getnum(float[] z, int i, float[][] rngloc, int[] nError)
	{
		int m;

//C
//C    RECORD THE RING CLOSURE CHARACTERS FOR THE ERROR REPORT.
//C
		nError[2] = 0;
		// m is the position of the ring's first atom, so z[m] is the code right after it; a
		// closure code following that goes to nError[2], which otherwise stays 0.
		m = (int)rngloc[0][i - 1];
		nError[1] = (int)z[m];
		if (48 <= z[m + 1] && 60 >= z[m + 1])
		{
			nError[2] = (int)z[m + 1];
		}
		return;
	}

//C
//C    CHECK TO SEE WHETHER A CARBONYL IN A RING MEMBER HAS ANY
//C    BONDS TO THE RING WHICH ARE DOUBLED.  IF SO, THEN DEFINE THE
//C    CARBONYL ATOMS AS 'Q' AND THE AROMATIC ATOMS NOT SHARED WITH
//C    ANOTHER RING AS ALIPHATIC.
//C
	public static int ConvertCarbonyl(float[] z, float[][] rngloc, float[][] rngmem, int kw, int[] nRngTot)
	{
		// After finding a ring with an 'm' (109) member, every member of that ring is rewritten: m
		// becomes Q, and members that CoCheck finds are not shared with an all-aromatic ring go
		// from lowercase to uppercase (e to X), with CheckSmiMatch.tab kept in step. At the end of
		// that ring, NeedToAddBonds places the '=' codes, and its 1 is returned at once.
		int i, j, k, t;
		int ma, ial, isw;

		t = 0;
		ial = nRngTot[0];
		for (i = 0; i < kw; i++)
		{
			for (j = 0; j < 40; j++)
			{
				if (rngloc[j][i] != 0)
				{
				}
				else
				{
					break;
				}
//C     Check for current carbonyl condition
				if (rngmem[j][i] != 109) //'m'
				{
					continue;
				}
				t = 0;
				k = 0;
				while (k < 40)
				{
					if (rngloc[k][i] != 0)
					{
						ma = (int)rngloc[k][i];
						if (rngmem[k][i] == 109) //m
						{
		//C  Set every m of the ring to Q
							z[ma - 1] = 81; //Q
							rngmem[k][i] = 81;
						}
						else
						{
							float fLoc = rngloc[k][i];
							isw = CoCheck(z, rngloc, rngmem, kw, ial, i, fLoc);
							if (isw == 0)
							{
								if (rngmem[k][i] == 99) //c
								{
									z[ma - 1] = 67; //C
									rngmem[k][i] = 67;
									// tab is indexed by code minus 1: tab[98] counts c (99) and
									// tab[66] counts C (67).
									CheckSmiMatch.tab[98]--;
									CheckSmiMatch.tab[66]++;
								}
								if (rngmem[k][i] == 110) //n
								{
									z[ma - 1] = 78; //N
									rngmem[k][i] = 78;
									CheckSmiMatch.tab[109]--;
									CheckSmiMatch.tab[77]++;
								}
								if (rngmem[k][i] == 111) //o
								{
									z[ma - 1] = 79; //O
									rngmem[k][i] = 79;
									CheckSmiMatch.tab[110]--;
									CheckSmiMatch.tab[78]++;
								}
								if (rngmem[k][i] == 115) //s
								{
									z[ma - 1] = 83; //S
									rngmem[k][i] = 83;
									CheckSmiMatch.tab[114]--;
									CheckSmiMatch.tab[82]++;
								}
								if (rngmem[k][i] == 101) //e
								{
									z[ma - 1] = 88; //X
									rngmem[k][i] = 88;
									CheckSmiMatch.tab[100]--;
									CheckSmiMatch.tab[87]++;
								}
							}
						}
					}
					else
					{
						// A zero row ends the ring, so bonds are placed only after every member
						// has been converted.
						if (NeedToAddBonds(z, rngloc, rngmem, nRngTot, i) == 1)
						{
							ial = nRngTot[0];
							return 1;
						}
						nRngTot[0] = ial;
						t = 1;
						break;
					}
					k++;
				}
				// Once a ring has been handled, its remaining members are skipped and the scan
				// goes to the next ring.
				if (t == 1)
				{
					break;
				}
			}
		}
		nRngTot[0] = ial;
		return 0;
	}

	/**
	 * Returns 1 when fLoc also belongs to a ring other than irow whose members all have codes of
	 * 99 or more. When a shared ring has a lower code, CoCheck2 checks the rings other than both,
	 * and its answer is returned at once.
	 */
	public static int CoCheck(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial, int irow, float fLoc)
	{
		int i, j, k, t, isw;

		t = 0;
		isw = 0;
		for (i = 0; i < kw; i++)
		{
			if (rngloc[0][i] == 0)
			{
				break;
			}
			if (i == irow)
			{
				continue;
			}
			for (j = 0; j < 40; j++)
			{
				if (rngloc[j][i] != 0)
				{
				}
				else
				{
					break;
				}
				if (rngloc[j][i] == fLoc)
				{
					t = 0;
					for (k = 0; k < 40; k++)
					{
						if (rngloc[k][i] != 0)
						{
						}
						else
						{
							isw = 1;
							t = 1;
							break;
						}
						if (rngmem[k][i] >= 99)
						{
							continue;
						}
				//              the shared ring is not fully aromatic, check the
				//              remaining rings
						int isz = 0;
						isz = CoCheck2(z, rngloc, rngmem, kw, ial, i, irow, fLoc);
						if (isz == 0)
						{
							isw = 0;
							return isw;
						}
						else if (isz == 1)
						{
							isw = 1;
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
	 * Returns 0 as soon as a ring other than irow and irow2 that holds fLoc has a member below 99,
	 * and 1 when the last such ring checked is all 99 or above; returns 0 when no other ring holds
	 * fLoc.
	 */
	public static int CoCheck2(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial, int irow, int irow2, float fLoc)
	{
		int i, j, k, t, isz;

		t = 0;
		isz = 0;
		for (i = 0; i < kw; i++)
		{
			if (rngloc[0][i] == 0)
			{
				break;
			}
			if (i == irow)
			{
				continue;
			}
			if (i == irow2)
			{
				continue;
			}
			for (j = 0; j < 40; j++)
			{
				if (rngloc[j][i] != 0)
				{
				}
				else
				{
					break;
				}
				if (rngloc[j][i] == fLoc)
				{
					t = 0;
					for (k = 0; k < 40; k++)
					{
						if (rngloc[k][i] != 0)
						{
						}
						else
						{
							isz = 1;
							t = 1;
							break;
						}
						if (rngmem[k][i] >= 99)
						{
							continue;
						}
						isz = 0;
						return isz;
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
	 * add[n][0] is the z index for an '=' code, taken before the second atom of the pair, and
	 * add[n][1]=1 marks the bond closing from the last member back to the first, placed after the
	 * last atom. Returns 0 for rings with more than 8 members or when nothing was found, otherwise
	 * 1 once insertion has been attempted.
	 */
	public static int NeedToAddBonds(float[] z, float[][] rngloc, float[][] rngmem, int[] nRngTot, int irow)
	{
		int i, j, iend, prev;
		int[][] add = new int[5][2];
		int[] anum = new int[5];
		int n;
		int[] ip = new int[8];
		float[] grp = new float[8];
		int typ, now, next, next2, prev2, mprev, mnext2, nprev2, mnext, nLoc, ial;
		int ma, mb, isw, k;

	//c  Find the ring bonds that need an explicit '=' and insert the
	//c  bond characters into z.

		iend = 0;
		// iend is the member count; neighbours wrap around it, so with iend=6 and j=0, prev is row
		// 5 and prev2 row 4.
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] != 0)
			{
			}
			else
			{
				break;
			}
			iend++;
		}

	//C	Rings larger than 8 members are left alone

		ial = nRngTot[0];
		if (iend > 8)
		{
			nRngTot[0] = ial;
			return 0;
		}
		for (j = 0; j < 5; j++)
		{
			add[j][0] = 0;
			add[j][1] = 0;
		}

		n = 0;
	//c  CC --> D=D
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				continue;
			}
			now = (int)rngmem[j][irow];
			if (now != 67)
			{
				continue;
			}
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
			}
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int)rngmem[0][irow];
			}
			else
			{
				next2 = (int)rngmem[j + 2][irow];
			}
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int)rngmem[j - 2][irow];
			}


			if (j == 0)
			{
				nprev2 = (int)rngloc[iend - 2][irow];
			}
			else if (j == 1)
			{
				nprev2 = (int)rngloc[iend - 1][irow];
			}
			else
			{
				nprev2 = (int)rngloc[j - 2][irow];
			}


			if (j == iend - 1)
			{
				mnext2 = (int)rngloc[1][irow];
			}
			else if (j == iend - 2)
			{
				mnext2 = (int)rngloc[0][irow];
			}
			else
			{
				mnext2 = (int)rngloc[j + 2][irow];
			}

			// With three carbons in a row, the current one is skipped so that the pair starts at
			// the next carbon.
			if (now == 67 && next == 67 && next2 == 67)
			{
				continue;
			}
			if (now == 67 && next == 67 && prev == 67 && prev2 == 78)
			{
				GlobalMembersFgNew.findgr2(z, nprev2, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[nprev2 - 1], grp);
				if (typ != 19)
				{
					continue;
				}
			}
			if (now == 67 && next == 67 && prev == 67 && prev2 == 81 && next2 == 78)
			{
				GlobalMembersFgNew.findgr2(z, mnext2, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[mnext2 - 1], grp);
				if (typ == 19)
				{
					continue;
				}
			}
			// Both atoms become D (68) in z and rngmem, so the later passes, which look for C,
			// leave them alone.
			if (now != 67 || next != 67)
			{
				continue;
			}
			ma = (int)rngloc[j][irow];
			z[ma - 1] = 68; //D
			rngmem[j][irow] = 68;
			// For the closing bond, anum saves the first atom's closure code, z[ma], when two
			// closure codes follow the last atom, so insertion can choose between them.
			if (j == iend - 1)
			{
				ma = (int)rngloc[j][irow];
				mb = ma;
				add[n][1] = 1;
				add[n++][0] = ma - 1;
				ma = (int)rngloc[0][irow];
				z[ma - 1] = 68; //D
				rngmem[0][irow] = 68;
				if (!(z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60))
				{
					continue;
				}
				anum[n - 1] = (int)z[ma];
			}
			else
			{
				ma = (int)rngloc[j + 1][irow];
				z[ma - 1] = 68; //D
				add[n++][0] = ma - 1;
				rngmem[j + 1][irow] = 68;
			}
		}
	//c  N and C neighbours; marks 6 (N) and 5 (C) are restored below
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] != 0)
			{
			}
			else
			{
				break;
			}
			now = (int)rngmem[j][irow];
	//C  This skips atoms other than C and N, e.g. those already modified to D
			if (now != 78 && now != 67)
			{
				continue;
			}
			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
				nLoc = (int)rngloc[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
				nLoc = (int)rngloc[j + 1][irow];
			}
			if (!(next == 67 || next == 78 || next == 68 || next == 99))
			{
				continue;
			}
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int)rngmem[0][irow];
			}
			else
			{
				next2 = (int)rngmem[j + 2][irow];
			}
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int)rngmem[j - 2][irow];
			}

			if (j == 0)
			{
				mprev = (int)rngloc[iend - 1][irow];
			}
			else
			{
				mprev = (int)rngloc[j - 1][irow];
			}

	//C
	//C  Do we have an NC bond? If so, then mark it as N=C
	//c
			if (now == 78 && next == 67)
			{
				ma = (int)rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				// A result of 1 from WhichNitrogen means this N's ordinal is listed in nHnum, and
				// that rules out the bond.
				isw = WhichNitrogen(z, ma, ial);
				if (isw == 1)
				{
					continue;
				}
				// Marks 6 and 5 stand for an N and a C already given a bond; since they are
				// neither 78 nor 67, no later test pairs them again, and they are restored before
				// returning.
				rngmem[j][irow] = 6;
				if (j == iend - 1)
				{
					ma = (int)rngloc[j][irow];
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					rngmem[0][irow] = 5;
				}
				else
				{
					ma = (int)rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
					rngmem[j + 1][irow] = 5;
				}
			}
			if (now == 67 && next == 78 && next2 == 67 && prev == 78 && prev2 == 81)
			{
				GlobalMembersFgNew.findgr2(z, mprev, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[mprev - 1], grp);
				isw = WhichNitrogen(z, mprev, ial);
				if (typ == 18 || typ == 0 || isw == 0)
				{
					continue;
				}
			}

			if (now == 67 && next == 78)
			{
				ma = (int)rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, nLoc, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[nLoc - 1], grp);
				if (typ != 19)
				{
					continue;
				}

				rngmem[j][irow] = 5;

				if (j == iend - 1)
				{
					ma = (int)rngloc[j][irow];
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					rngmem[0][irow] = 6;

				}
				else
				{
					ma = (int)rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
					rngmem[j + 1][irow] = 6;
				}
			}

			if (now == 78 && next == 99 && prev == 68 && next2 == 110)
			{
				ma = (int)rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ != 19)
				{
					continue;
				}
				rngmem[j][irow] = 6;
				if (j == iend - 1)
				{
					ma = (int)rngloc[j][irow];
					add[n][1] = 1;
					add[n++][0] = ma - 1;
				}
				else
				{
					ma = (int)rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
				}
			}

			if (now == 78 && next == 68 && prev == 99 && prev2 == 110)
			{
				ma = (int)rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ == 19)
				{
					rngmem[j][irow] = 6;
					if (j == 0)
					{
						// Here the bond is to the previous atom, so the index comes from that
						// atom's position rather than the next one's.
						ma = (int)rngloc[iend - 1][irow];
						add[n][1] = 1;
						add[n++][0] = ma + 1;
					}
					else
					{
						ma = (int)rngloc[j - 1][irow];
						add[n++][0] = ma + 1;
					}
				}
			}
		}

	//c  Remaining adjacent ring carbons: CC --> D=D
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] != 0)
			{
			}
			else
			{
				break;
			}
			now = (int)rngmem[j][irow];
			if (now != 67)
			{
				continue;
			}
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
			}
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int)rngmem[0][irow];
			}
			else
			{
				next2 = (int)rngmem[j + 2][irow];
			}
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int)rngmem[j - 2][irow];
			}
			if (now == 67 && next == 67)
			{
				ma = (int)rngloc[j][irow];
				z[ma - 1] = 68; //D
				rngmem[j][irow] = 68;
				if (j == iend - 1)
				{
					ma = (int)rngloc[j][irow];
					mb = ma;
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					ma = (int)rngloc[0][irow];
					z[ma - 1] = 68; //D
					rngmem[0][irow] = 68;
					if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
					{
						anum[n - 1] = (int)z[ma];
					}
				}
				else
				{
					ma = (int)rngloc[j + 1][irow];
					z[ma - 1] = 68; //D
					add[n++][0] = ma - 1;
					rngmem[j + 1][irow] = 68;
				}
			}
		}

	//c  NN --> N=N
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] != 0)
			{
			}
			else
			{
				break;
			}
			now = (int)rngmem[j][irow];
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}

			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
			}

			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else if (j == iend - 2)
			{
				next2 = (int)rngmem[0][irow];
			}
			else
			{
				next2 = (int)rngmem[j + 2][irow];
			}

			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else if (j == 1)
			{
				prev2 = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev2 = (int)rngmem[j - 2][irow];
			}

			if (j == iend - 1)
			{
				mnext = (int)rngloc[0][irow];
			}
			else
			{
				mnext = (int)rngloc[j + 1][irow];
			}


			if (now == 78 && next == 78)
			{
				ma = (int)rngloc[j][irow];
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

		//C     check second atom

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
					ma = (int)rngloc[j][irow];
					mb = ma;
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					ma = (int)rngloc[0][irow];
					if (!(z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60))
					{
						continue;
					}
					anum[n - 1] = (int)z[ma];
				}
				else
				{
					ma = (int)rngloc[j + 1][irow];
					add[n++][0] = ma - 1;
				}
			}

		}
		if (add[0][0] == 0)
		{
			nRngTot[0] = ial;
			return 0;
		}
		// The temporary marks 5 and 6 in rows 0..19 go back to C and N.
		for (i = 0; i < 20; i++)
		{
			if (rngmem[i][irow] == 5)
			{
				rngmem[i][irow] = 67;
			}
			if (rngmem[i][irow] == 6)
			{
				rngmem[i][irow] = 78;
			}
		}
		// Sorting indexes ascending lets the +j below allow for the j codes already inserted in
		// front: entries 5 and 9 put the second '=' at index 10.
		if (add[1][0] != 0)
		{
			for (i = 0; i < n; i++)
			{
				for (j = i + 1; j < n; j++)
				{
					if (add[j][0] >= add[i][0])
					{
						continue;
					}
					ma = add[i][0];
					k = add[i][1];
					add[i][0] = add[j][0];
					add[i][1] = add[j][1];
					add[j][0] = ma;
					add[j][1] = k;
				}
			}
		}

	//C     Insert '=' for at most the first 3 bonds
		for (j = 0; j < 3 && add[j][0] != 0; j++)
		{
			// tab[60] counts '=' (61); it and ial are raised before each insertion and lowered
			// again when the insertion is abandoned.
			CheckSmiMatch.tab[60]++;
			ial++;
			// The shift loops write z[i+1] = xtmp[i] from the insertion index onward, moving the
			// tail one place to the right.
			for (i = 0; i < ial + 8; i++)
			{
				xtmp[i] = z[i];
			}
			if (add[j][1] == 0)
			{
				ma = add[j][0] + j;
				// When the code at index ma-1 is Q, '=' goes at index ma+1 only if a closure code
				// sits there; otherwise the insertion is undone.
				if (ma > 2 && z[ma - 1] == 81) //Q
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
						CheckSmiMatch.tab[60]--;
						ial--;
					}
					continue;
				}

				// With two closure codes at that point, no '=' is inserted.
				if (z[ma] >= 48 && z[ma] <= 60 && z[ma + 1] >= 48 && z[ma + 1] <= 60)
				{
					CheckSmiMatch.tab[60]--;
					ial--;
					continue;
				}
				z[add[j][0] + j] = 61;
				for (i = add[j][0] + j; i < ial + 8; i++)
				{
					z[i + 1] = xtmp[i];
				}

			}
			if (add[j][1] == 1)
			{
				ma = add[j][0] + 1 + j;
				if (z[ma] >= 48 && z[ma] <= 60 && z[ma + 1] >= 48 && z[ma + 1] <= 60)
				{
					// With two closure codes after the last atom, '=' goes before the one equal to
					// anum, so it joins this ring's closure; otherwise it goes right after the
					// atom.
					if ((int)z[ma] == anum[j])
					{
						z[add[j][0] + 1 + j] = 61;
						for (i = add[j][0] + 1 + j; i < ial + 8; i++)
						{
							z[i + 1] = xtmp[i];
						}
						continue;
					}
					if ((int)z[ma + 1] == anum[j])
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

		nRngTot[0] = ial;
		return 1;
	}

	/**
	 * Counts Z, n and N codes from index 1 up to a space; on reaching the N at index ma-1, returns
	 * 1 if its running ordinal inc appears in the zero-terminated nHnum list (up to 10 entries
	 * read), else 0. E.g. if the target is the third counted atom and nHnum holds 3, the result is
	 * 1.
	 */
	public static int WhichNitrogen(float[] x, int ma, int ial)
	{
		int i, j, inc, isw;

		isw = 0;
		inc = 0;
		for (i = 1; i < ial + 1; i++)
		{
			if (x[i] == 32)
			{
				break;
			}
			if (x[i] == 90)
			{ //Z
				inc++;
			}
			if (x[i] == 110)
			{ //n
				inc++;
			}
			if (x[i] != 78)
			{ //N
				continue;
			}
			inc++;
			if (i != ma - 1)
			{
				continue;
			}
	//cc
	//cc    Now determine whether the  H count for nitrogen is valid for being
	//cc           N.
	//cc
			for (j = 0; j < 10; j++)
			{
				if (GlobalMembersFiles2.nHnum[j] == 0)
				{
					break;
				}
				if (GlobalMembersFiles2.nHnum[j] == inc)
				{
					isw = 1;
					return isw;
				}
			}
			break;
		}
		return isw;
	}

	/**
	 * Index 0 is never examined, and 0 is also returned when ma-1 holds no N.
	 */
	public static void RngLocFix(float[] z, int ial, float[][] rngloc, int jloc, int iloc)
//C
//C      Each displacement marker must be converted to its proper character location.
//C         displacement '+' means 'offset by 400'
//C
	{
		int count, i;
		float val;

		// Only markers from 448 to 460 are converted; other values are left unchanged.
		if (rngloc[jloc][iloc] < 448)
		{
			return;
		}
		if (rngloc[jloc][iloc] > 460)
		{
			return;
		}
		val = rngloc[jloc][iloc] - 400;
		count = 0;
		// The closing occurrence is the second appearance of val from index 2 on; if that one lies
		// below index 5, the count passes 2, no later one is taken and the entry is dropped.
		for (i = 2; i < ial + 1; i++)
		{
			if (z[i] != val)
			{
				continue;
			}
			count++;
			if (count != 2 || i < 5)
			{
				continue;
			}
//C
//C      Now determine exactly which type of subscript operator we have here.
//C
			if (!(z[i - 1] >= 48 && z[i - 1] <= 60))
			{
				// Index i holds the code, so position i is the atom before it, or i-1 or i-2 when
				// one or two closure codes stand in front; e.g. the code at index 9 with an atom
				// at index 8 gives location 9.
				rngloc[jloc][iloc] = i - 0;
				return;
			}
			if (!(z[i - 2] >= 48 && z[i - 2] <= 60))
			{
				rngloc[jloc][iloc] = i - 1;
				return;
			}
			rngloc[jloc][iloc] = i - 2;
			return;
		}

		// When nothing is found, the entry is cleared and the member count in row 41 is lowered by
		// one.
		rngloc[jloc][iloc] = 0;
		rngloc[41][iloc] = rngloc[41][iloc] - 1;
	}
}
