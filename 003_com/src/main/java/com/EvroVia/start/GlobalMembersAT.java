/*
 * Finds rings in the float-coded array z and sorts them into aromatic and other lists.
 * FindRingLocations scans z for codes 48 to 60. It walks each code's span into the shared static
 * table sring, backward through bakput or forward through inputf. It then hands each filled column
 * to suffic and rnginp, which build one ring per column of rngloc (locations) and rngmem (member
 * codes). Later steps repair leftover code placeholders (RngLocFix), may rewrite z through
 * ConvertCarbonyl and NeedToAddBonds, and otherwise split the rings into aring and rs in separt
 * before huckel. Lengths, counts and error codes travel through the small arrays nRngTot and
 * nError.
 */
package com.EvroVia.start;

public class GlobalMembersAT
{
	/**
	 * Takes the coded length from nRngTot[0] and returns the aromatic and other ring counts in
	 * nRngTot[1] and nRngTot[2]. Returns 1 when ConvertCarbonyl or armcon reports 1, with
	 * nRngTot[0] set to the length of z at that point. Otherwise it returns 0, with nError[0] set
	 * to 24 here or to whatever separt set.
	 */
	public static int FindRingLocations(float [] z, int [] nRngTot, float [][] rngloc, float [][] aring, float [][] aring2, float [][] rs, int [] nError)
	{
	//     This subroutine finds the ring locations
		float [][] rngmem = new float[42][14];
		float [] rg = new float[370];
		// Each code 48 to 60 gets one slot here, set to 2 the first time the code is seen, so
		// later occurrences of the same code do not start a second walk.
		int [] l = new int[14];
		int [] length = new int[14];
		int naro = 0;
		int nali = 0;
		// One-element holders so that callees can hand back an updated len or kw, since Java
		// passes ints by value.
		int [] nLen = new int[2];
		int [] nKw = new int[2];
		int ial = nRngTot[0];
		// Counts are zeroed first so that the early error return at code 24 reports zeros unless
		// separt has run.
		nRngTot[1] = naro;
		nRngTot[2] = nali;
		int i;
		// Every later scan treats a 0 location as the end of a ring, so both tables must be fully
		// cleared before they are refilled.
		for (i = 1; i <= 14; i++)
		{
			for (int j = 1; j <= 42; j++)
			{
				rngloc[j - 1][i - 1] = 0.0F;
				rngmem[j - 1][i - 1] = 0.0F;
			}
		}
		for (i = 1; i <= 14; i++)
		{
			for (int j = 1; j <= 7; j++)
			{
				aring[j - 1][i - 1] = 0.0F;
				aring2[j - 1][i - 1] = 0.0F;
				rs[j - 1][i - 1] = 0.0F;
			}
		}
		// sring is static and shared between calls; only row 0 is reset because a nonzero row 0 is
		// what marks a filled column in the second pass.
		for (i = 1; i <= 14; i++)
		{
			l[i - 1] = 0;
			sring[0][i - 1] = 0.0F;
			length[i - 1] = 0;
		}
		// kw counts the ring rows written by rnginp and starts at 1; it is later the row limit for
		// ConvertCarbonyl and separt.
		int kw = 1;
		// The scan starts at z[1], so position 1 is never examined, and it stops at the first 32
		// entry.
		for (i = 2; i <= ial + 1; i++)
		{
			int t = 0;
			if (32.0F == z[i - 1])
			{
				break;
			}
			if (48.0F <= z[i - 1] && 60.0F >= z[i - 1])
			{
				t = 1;
			}
			if (t != 0)
			{
				int k1 = (int)z[i - 1];
				// Maps code 48 to column 1 and code 60 to column 13; for example, code 50 gives k
				// = 3 and is stored in sring column 2.
				int k = k1 - 47;
				if (l[k - 1] < 2)
				{
					l[k - 1] = 2;
					int len = 0;
					int j = i;
					int k1locm = GlobalMembersS3.getloc2(z, ial, k1, j);
					// reach returns 1 when location k1locm (from getloc2) is not met walking
					// forward at this level, so the span is collected backward by bakput;
					// otherwise inputf collects it forward.
					int ifind = reach(z, j, k1locm, ial);
					if (ifind == 1)
					{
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
			// Second pass: each column that the walks filled becomes one ring row.
			if (sring[0][i - 1] != 0.0F)
			{
				int len = length[i - 1];
				for (int j = 1; j <= len; j++)
				{
					rg[j - 1] = sring[j - 1][i - 1];
				}
				// k1 is the column's own code plus 400, the form in which sring stores codes; for
				// example, i = 3 gives 450, which is 50 + 400.
				int k1 = i + 447;
				int k22 = 100;
				int k33 = 100;
				// The third entry decides k22: if it is this ring's own code, the neighbouring
				// entry rg[1] is used; if it is a different stored code, that code itself is used.
				// A value of 100 means none was found.
				if (448.0F <= rg[2] && 460.0F >= rg[2])
				{
					int kch = (int)rg[2];
					if (kch == k1)
					{
						k22 = (int)rg[1];
					}
					if (kch != k1)
					{
						k22 = (int)rg[2];
					}
				}
				// The same test at the tail looks at rg[len-3] and rg[len-2] to pick k33.
				if (448.0F <= rg[len - 3] && 460.0F >= rg[len - 3])
				{
					int kch = (int)rg[len - 3];
					if (kch == k1)
					{
						k33 = (int)rg[len - 2];
					}
					if (kch != k1)
					{
						k33 = (int)rg[len - 3];
					}
				}
				// Both ends pointing at the same other stored code raises error 24 and stops
				// before any ring rows are built.
				if (k22 > 100 && k33 > 100 && k22 == k33)
				{
					nError[0] = 24;
					nRngTot[0] = ial;
					nRngTot[1] = naro;
					nRngTot[2] = nali;
					return 0;
				}
				nLen[0] = len;
				// suffic may change the column's length before rnginp appends a ring row and
				// advances kw.
				GlobalMembersC3.suffic(z, rg, sring, length, k1, k22, k33, nLen);
				len = nLen[0];
				nKw[0] = kw;
				GlobalMembersAT2.rnginp(z, rg, rngloc, rngmem, k1, k22, k33, len, nKw);
				kw = nKw[0];
			}
		}
		// Locations still above 447 are stored codes rather than positions; RngLocFix replaces
		// them. Rows 40 and 41 are never visited here because j stops below 40.
		for (i = 0; i < 14; i++)
		{
			if (rngloc[0][i] != 0.0F)
			{
				for (int j = 0; j < 40 && rngloc[j][i] != 0.0F; j++)
				{
					if (rngloc[j][i] > 447.0F)
					{
						RngLocFix(z, ial, rngloc, j, i);
					}
				}
			}
		}
		// ConvertCarbonyl reads the length from nRngTot[0], so it must be stored before the call.
		nRngTot[0] = ial;
		// A return of 1 means NeedToAddBonds inserted entries into z, and nRngTot[0] already holds
		// the longer length.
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
		separt(z, rngloc, rngmem, kw, aring, rs, nRngTot, nError);
		if (nError[0] != 0)
		{
			return 0;
		}
		// aring2 keeps a copy of aring exactly as separt left it, taken before huckel is called
		// with aring.
		for (i = 1; i <= 14; i++)
		{
			for (int j = 1; j <= 7; j++)
			{
				aring2[j - 1][i - 1] = aring[j - 1][i - 1];
			}
		}
		// separt left the aromatic count in nRngTot[1]; huckel receives it from there.
		naro = nRngTot[1];
		GlobalMembersAT2.huckel(z, aring, naro, nError);
		nRngTot[0] = ial;
		return 0;
	}
	/**
	 * Walks forward from iloc. It returns 0 when position k1locm is reached, or when fgoard2
	 * reports 1 for a 40 entry. It returns 1 on a 41 entry or on reaching ial. Example: iloc 5,
	 * k1locm 9, and no 40 or 41 entries at positions 6 to 8, so it tests 6, 7, 8 and then 9, and
	 * returns 0.
	 */
	public static int reach(float [] z, int iloc, int k1locm, int ial)
	{
		int [] mc = new int[2];
		int i = iloc;
		int ifind = 1;
		while (i < ial + 1)
		{
			// The pre-increment means iloc itself is never tested, and position ial returns 1
			// before it is checked.
			if (++i >= ial)
			{
				return ifind;
			}
			if (z[i - 1] == 41)
			{
				return ifind;
			}
			if (z[i - 1] == 40)
			{
				int inside = GlobalMembersAT2.fgoard2(z, i, mc, k1locm, ial);
				if (inside == 1)
				{
					ifind = 0;
					return ifind;
				}
				else
				{
					// fgoard2's mc[0] becomes the resume position; the next pass increments it
					// before testing.
					i = mc[0];
					continue;
				}
			}
			if (i == k1locm)
			{
				ifind = 0;
				return ifind;
			}
		}
		return ifind;
	}
	/**
	 * Fills sring column k-1 walking backward from j. Plain positions are stored as indexes and
	 * codes as value + 400. The walk ends at position 1, or hands off to inputf as soon as a
	 * forward walk from the current position reaches lc, so the column becomes the backward path
	 * followed by the forward path.
	 */
	public static void bakput(float [] z, float [][] sring, int ial, int j, int lc, int [] nLen, int k)
	{
		int [] mc = new int[2];
		int len = nLen[0];
		int i = j;
		// When the entry after j is also a code, the pair is recorded as the position before it
		// plus both codes, and i moves back by two.
		if (48.0F <= z[i] && 60.0F >= z[i])
		{
			sring[len][k - 1] = i - 1;
			sring[len + 1][k - 1] = z[i - 1] + 400;
			sring[len + 2][k - 1] = z[i] + 400;
			len += 3;
			i -= 2;
		}
		// The increment cancels the loop's pre-decrement, so the first position tested is j, or
		// j-2 after a pair.
		i++;
		while (i > 0)
		{
			if (--i == 1)
			{
				nLen[0] = len;
				return;
			}
			// A 41 entry makes goarnd2 supply the resume position through mc[0], skipping that
			// stretch.
			if (z[i - 1] == 41)
			{
				GlobalMembersFgNew.goarnd2(z, i, mc);
				i = mc[0];
				continue;
			}
			int ifind = reach(z, i, lc, ial);
			if (ifind == 0)
			{
				nLen[0] = len;
				inputf(z, sring, ial, i, lc, nLen, k);
				return;
			}
			if (48.0F <= z[i - 1] && 60.0F >= z[i - 1])
			{
				// Two adjacent codes are stored as the preceding position and both codes (3
				// slots); a single code takes 2 slots.
				if (48.0F <= z[i - 2] && 60.0F >= z[i - 2])
				{
					sring[len][k - 1] = i - 2;
					sring[len + 1][k - 1] = z[i - 2] + 400;
					sring[len + 2][k - 1] = z[i - 1] + 400;
					len += 3;
					i -= 2;
					continue;
				}
				sring[len][k - 1] = i - 1;
				sring[len + 1][k - 1] = z[i - 1] + 400;
				len += 2;
				i--;
				continue;
			}
			// 40 entries are passed over without being recorded.
			if (z[i - 1] == 40)
			{
				continue;
			}
			len++;
			sring[len - 1][k - 1] = i;
		}
	}

	/**
	 * Fills sring column k-1 walking forward from j until position lc, a 32 entry, or ial + 2. At
	 * lc it stores lc's code + 400, plus the next code if one follows, and then a 0 terminator.
	 * Leading codes just before j are first recorded together with the position before them.
	 */
	public static void inputf(float [] z, float [][] sring, int ial, int j, int lc, int [] nLen, int k)
	{
		int [] mc = new int[2];
		int i = j - 1;
		int len = nLen[0];
		if (48.0F <= z[j - 1] && 60.0F >= z[j - 1])
		{
			if (48.0F <= z[j - 2] && 60.0F >= z[j - 2])
			{
				// Three codes in a row before j: the first position and two codes are stored, and
				// this branch then runs its own copy of the forward loop and returns.
				if (j - 3 >= 0 && 48.0F <= z[j - 3] && 60.0F >= z[j - 3])
				{
					sring[len][k - 1] = j - 3;
					sring[len + 1][k - 1] = z[j - 3] + 400;
					sring[len + 2][k - 1] = z[j - 2] + 400;
					len += 3;
					// Same walk as the main loop below.
					while (i < ial + 2)
					{
						i++;
						if (z[i - 1] == 32)
						{
							nLen[0] = len;
							return;
						}
						if (i == lc)
						{
							len++;
							sring[len - 1][k - 1] = z[i - 1] + 400;
							if (48.0F <= z[i] && 60.0F >= z[i])
							{
								sring[len][k - 1] = z[i] + 400;
								sring[len + 1][k - 1] = 0;
								len += 2;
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
							int inside = GlobalMembersAT2.fgoard2(z, i, mc, lc, ial);
							if (inside == 1)
							{
								continue;
							}
							else
							{
								i = mc[0];
								continue;
							}
						}
						if (48.0F <= z[i - 1] && 60.0F >= z[i - 1])
						{
							len++;
							sring[len - 1][k - 1] = z[i - 1] + 400;
							continue;
						}
						len++;
						sring[len - 1][k - 1] = i;
					}
					nLen[0] = len;
					return;
				}
				else
				{
					// Two codes before j: the position of the first one and its code are stored.
					sring[len][k - 1] = j - 2;
					sring[len + 1][k - 1] = z[j - 2] + 400;
					len += 2;
				}
			}
			else
			{
				// One code at j-1: only that position is stored, not the code.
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
			// Reaching lc closes the column; the trailing 0 lets readers find the end.
			if (i == lc)
			{
				len++;
				sring[len - 1][k - 1] = z[i - 1] + 400;
				if (48.0F <= z[i] && 60.0F >= z[i])
				{
					sring[len][k - 1] = z[i] + 400;
					sring[len + 1][k - 1] = 0;
					len += 2;
				}
				else
				{
					sring[len][k - 1] = 0;
					len++;
				}
				nLen[0] = len;
				return;
			}
			// For a 40 entry, fgoard2 returning 1 means the walk continues step by step inside;
			// otherwise it jumps to mc[0].
			if (z[i - 1] == 40)
			{
				int inside = GlobalMembersAT2.fgoard2(z, i, mc, lc, ial);
				if (inside == 1)
				{
					continue;
				}
				else
				{
					i = mc[0];
					continue;
				}
			}
			// Codes are stored + 400 so that later range checks (448 to 460) can tell them from
			// positions.
			if (48.0F <= z[i - 1] && 60.0F >= z[i - 1])
			{
				len++;
				sring[len - 1][k - 1] = z[i - 1] + 400;
				continue;
			}
			len++;
			sring[len - 1][k - 1] = i;
		}
	}

	/**
	 * Fills nError[1] with z at index m, the entry after the ring's first 1-based location m. It
	 * fills nError[2] with the entry after that if it is in the 48 to 60 range, and 0 otherwise.
	 */
	public static void getnum(float [] z, int i, float [][] rngloc, int [] nError)
	{
		nError[2] = 0;
		int m = (int)rngloc[0][i - 1];
		nError[1] = (int)z[m];
		if (48.0F <= z[m + 1] && 60.0F >= z[m + 1])
		{
			nError[2] = (int)z[m + 1];
		}
	}
	/**
	 * First raises one member code of qualifying five-member rings. It then copies rings up to kw
	 * into aring (first member 99 or above) or into rs (the others), dropping any ring that fails
	 * its checks. Finally it sets the member counts in row 6 of rs and the totals in nRngTot.
	 */
	public static void separt(float [] z, float [][] rngloc, float [][] rngmem, int kw, float [][] aring, float [][] rs, int [] nRngTot, int [] nError)
	{
		int i;
		int j;
		int k;
		// Five-membered rings with four aromatic carbons: mark the
		// single ring N, O or S as aromatic
		for (i = 0; i < 13; i++)
		{
			if ((int)rngloc[0][i] == 0)
			{
				break;
			}
			// Rings with a nonzero row 40 are skipped, and only rings whose row 41 equals 5 are
			// checked.
			if ((int)rngloc[40][i] != 0)
			{
				continue;
			}
			if ((int)rngloc[41][i] != 5)
			{
				continue;
			}
			int ioxy = 0;
			int isul = 0;
			int init = 0;
			int i99 = 0;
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
			// Needs exactly four 99 members in the first six rows and exactly one of 78, 79 or 83;
			// only the first such member found is changed.
			if (i99 != 4)
			{
				continue;
			}
			if (init != 1 && ioxy != 1 && isul != 1)
			{
				continue;
			}
			for (j = 0; j < 6; j++)
			{
				if (rngmem[j][i] == 78)
				{
					rngmem[j][i] = 110;
					int ma = (int)rngloc[j][i];
					// rngloc holds 1-based positions, so z is indexed at ma - 1.
					z[ma - 1] = 110;
					break;
				}
				if (rngmem[j][i] == 79)
				{
					rngmem[j][i] = 111;
					int ma = (int)rngloc[j][i];
					z[ma - 1] = 111;
					break;
				}
				if (rngmem[j][i] == 83)
				{
					rngmem[j][i] = 111;
					int ma = (int)rngloc[j][i];
					z[ma - 1] = 115;
					break;
				}
			}
		}
		int naro = 0;
		int nali = 0;
		// Stops at the first empty column, which means no rings after a gap are listed.
		for (i = 1; i <= kw && i <= 14; i++)
		{
			if (rngloc[0][i - 1] == 0)
			{
				break;
			}
			// Counted as aromatic on its first member; a later member below 99 clears the partly
			// filled aring column and takes the count back.
			if (rngmem[0][i - 1] >= 99)
			{
	   //           Aromatic
				naro++;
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
					// At most seven members, rows 0 to 6, go into aring.
					if (j < 8)
					{
						aring[j - 1][naro - 1] = rngloc[j - 1][i - 1];
					}
				}
	   //           Aliphatic or other
			}
			else
			{
				// A non-aromatic first member in the range 91 to 98 ends the whole listing, not
				// just this ring.
				if (rngmem[0][i - 1] >= 91)
				{
					break;
				}
				nali++;
				int m = 0;
				for (j = 1; j <= 11 && rngloc[j - 1][i - 1] != 0; j++)
				{
					if (rngmem[j - 1][i - 1] >= 91)
					{
						for (k = 0; k < 7; k++)
						{
							rs[k][nali - 1] = 0;
						}
						nali--;
						break;
					}
					// Members coded 61 or 35 are skipped and not counted as ring atoms.
					if (rngmem[j - 1][i - 1] == 61 || rngmem[j - 1][i - 1] == 35)
					{
						continue;
					}
					// A seventh counted member drops the ring; for example, a ring with seven
					// counted members clears its rs column and decrements nali.
					if (++m >= 7)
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
		}
	   //  Make no listing if no aliphatic or other rings
		if (rs[0][0] == 0)
		{
			nRngTot[1] = naro;
			nRngTot[2] = nali;
			return;
		}
		for (i = 1; i <= nali; i++)
		{
			int ix = 0;
			for (j = 1; j <= 6; j++)
			{
				if (rs[j - 1][i - 1] != 0)
				{
					ix++;
				}
			}
			// Row 6 stores the count of nonzero entries in rows 0 to 5; for example, a five-member
			// ring gets 5.
			rs[6][i - 1] = ix;
		}
		nRngTot[1] = naro;
		nRngTot[2] = nali;
	}
	/**
	 * For each ring with a 109 member, it turns every 109 into 81. Every other member that CoCheck
	 * returns 0 for drops from its higher code to the lower one: 99 to 67, 110 to 78, 111 to 79,
	 * 115 to 83, 101 to 88. Each change moves one unit in the shared count table
	 * GlobalMembersLogkow2.tab from index (old code - 1) to index (new code - 1). At the ring's
	 * end it calls NeedToAddBonds, and returns 1 at once if that inserted bonds.
	 */
	public static int ConvertCarbonyl(float [] z, float [][] rngloc, float [][] rngmem, int kw, int [] nRngTot)
	{
	//         Rings holding a 109 member: set it to 81 and return the
	//         unshared aromatic members to their plain codes
	//        t=1        stop condition encountered
	//                   Add extra ring bonds
		int t = 0;
		int ial = nRngTot[0];
		for (int i = 0; i < kw; i++)
		{
			for (int j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				// Only the first 109 found starts the rewrite; t then breaks out so each ring is
				// handled at most once.
				if (rngmem[j][i] == 109)
				{
					t = 0;
					for (int k = 0; k < 40; k++)
					{
						if (rngloc[k][i] == 0)
						{
							// The 0 location marks the ring's end, and this is where the
							// extra-bond step runs on the rewritten ring.
							if (NeedToAddBonds(z, rngloc, rngmem, nRngTot, i) == 1)
							{
								ial = nRngTot[0];
								return 1;
							}
							else
							{
								nRngTot[0] = ial;
								t = 1;
								break;
							}
						}
						int ma = (int)rngloc[k][i];
						if (rngmem[k][i] == 109)
						{
							// z and rngmem are changed together so that later checks against
							// either agree.
							z[ma - 1] = 81;
							rngmem[k][i] = 81;
							continue;
						} else
						{
							float fLoc = rngloc[k][i];
							// CoCheck decides per member whether it keeps its code because of
							// another ring.
							int isw = CoCheck(z, rngloc, rngmem, kw, ial, i, fLoc);
							if (isw == 0)
							{
								if (rngmem[k][i] == 99)
								{
									z[ma - 1] = 67;
									rngmem[k][i] = 67;
									// Example: a 99 member becoming 67 decrements tab[98] and
									// increments tab[66].
									GlobalMembersLogkow2.tab[98]--;
									GlobalMembersLogkow2.tab[66]++;
								}
								if (rngmem[k][i] == 110)
								{
									z[ma - 1] = 78;
									rngmem[k][i] = 78;
									GlobalMembersLogkow2.tab[109]--;
									GlobalMembersLogkow2.tab[77]++;
								}
								if (rngmem[k][i] == 111)
								{
									z[ma - 1] = 79;
									rngmem[k][i] = 79;
									GlobalMembersLogkow2.tab[110]--;
									GlobalMembersLogkow2.tab[78]++;
								}
								if (rngmem[k][i] == 115)
								{
									z[ma - 1] = 83;
									rngmem[k][i] = 83;
									GlobalMembersLogkow2.tab[114]--;
									GlobalMembersLogkow2.tab[82]++;
								}
								if (rngmem[k][i] == 101)
								{
									z[ma - 1] = 88;
									rngmem[k][i] = 88;
									GlobalMembersLogkow2.tab[100]--;
									GlobalMembersLogkow2.tab[87]++;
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
		// Writes back the unchanged length when no insertion happened.
		nRngTot[0] = ial;
		return 0;
	}
	/**
	 * Searches rings other than irow that contain fLoc. A containing ring whose members up to its
	 * end are all 99 or above sets the result to 1. The first containing ring with a member below
	 * 99 ends the search, with the result from CoCheck2 on the remaining rings. Scanning stops at
	 * the first empty ring.
	 */
	public static int CoCheck(float [] z, float [][] rngloc, float [][] rngmem, int kw, int ial, int irow, float fLoc)
	{
		int t = 0;
	//            Check whether the atom at fLoc is also part of
	//            another ring.
	//            isw=1                       continue
		int isw = 0;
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
				if (rngloc[j][i] != fLoc)
				{
					continue;
				}
				t = 0;
				// Checks the whole containing ring from its first member, not just the members
				// after fLoc.
				for (int k = 0; k < 40; k++)
				{
					if (rngloc[k][i] == 0)
					{
						isw = 1;
						t = 1;
						break;
					}
					else
					if (rngmem[k][i] < 99)
					{
						int isz = 0;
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
				return isw;
	}
	/**
	 * Does the same search while skipping both rows. It returns 0 as soon as a containing ring has
	 * a member below 99. It returns 1 if a containing ring was all 99 or above, and 0 if no other
	 * ring contains fLoc.
	 */
	public static int CoCheck2(float [] z, float [][] rngloc, float [][] rngmem, int kw, int ial, int irow, int irow2, float fLoc)
	{
		int t = 0;
	//            Check whether the atom at fLoc is part of a ring
	//            other than the two given rows.
	//            isz=1                   continue
	//            isz=0                   stop
		int isz = 0;
		for (int i = 0; i < kw; i++)
		{
			if (rngloc[0][i] == 0)
			{
				return isz;
			}
			if (i == irow || i == irow2)
			{
				continue;
			}
			for (int j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				if (rngloc[j][i] != fLoc)
				{
					continue;
				}
				t = 0;
				for (int k = 0; k < 40; k++)
				{
					if (rngloc[k][i] == 0)
					{
						isz = 1;
						t = 1;
						break;
					}
					else
					if (rngmem[k][i] < 99)
					{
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
				return isz;
	}
	/**
	 * x[i] here matches 1-based location i + 1, so location ma is tested at i = ma - 1. The count
	 * includes the atom at ma itself. Example: if it is the third counted entry and nHnum begins
	 * 3, the result is 1. A non-78 entry at ma gives 0.
	 */
	public static int WhichNitrogen(float [] x, int ma, int ial)
	{
	//         This function counts the nitrogen atoms up to location ma
	//         and returns isw=1 when that count is listed in nHnum.
		int isw = 0;
		int inc = 0;
		for (int i = 1; i < ial + 1; i++)
		{
			// A 32 entry ends the scan with 0.
			if (x[i] == 32)
			{
				return isw;
			}
	   //             Keep count of the elements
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
			}
			if (x[i] == 78)
			{
				if (i == ma - 1)
				{
					// nHnum is read until its first 0 or for ten entries.
					for (int j = 0; j < 10; j++)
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
	 * Works on ring row irow. It records up to five insertion points in add as pairs of 0-based
	 * index and wrap flag, with anum keeping a code for wrap entries. It then inserts a 61 entry
	 * into z at each of the first three points, returning 1 with the new length. Rings longer than
	 * 8 members and rings with no points return 0.
	 */
	public static int NeedToAddBonds(float [] z, float [][] rngloc, float [][] rngmem, int [] nRngTot, int irow)
	{
		int j;
	//           Marker 6 flags a nitrogen that takes an extra bond and
	//           marker 5 its partner location; both are changed back
	//           before the extra bonds are inserted.
		int [] ip = new int[8];
		float [] grp = new float[8];
		int iend = 0;
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			iend++;
		}
		int ial = nRngTot[0];
		if (iend > 8)
		{
			nRngTot[0] = ial;
			return 0;
		}
		// add[j][1] = 1 marks a pair that wraps from the last member to the first, which puts the
		// insertion after the last member.
		int [][] add = new int[5][2];
		int [] anum = new int[5];
		for (j = 0; j < 5; j++)
		{
			add[j][0] = 0;
			add[j][1] = 0;
		}
		int n = 0;
		// Neighbours are looked up cyclically over iend members. For example, with iend = 6, j = 0
		// uses rows 5 and 4 as prev and prev2, and j = 5 uses rows 0 and 1 as next and next2.
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				continue;
			}
			int now = (int)rngmem[j][irow];
			if (now != 67)
			{
				continue;
			}
			int prev;
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			int next;
			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
			}
			int next2;
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else
			{
				if (j == iend - 2)
				{
					next2 = (int)rngmem[0][irow];
				}
				else
				{
					next2 = (int)rngmem[j + 2][irow];
				}
			}
			int prev2;
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else
			{
				if (j == 1)
				{
					prev2 = (int)rngmem[iend - 1][irow];
				}
				else
				{
					prev2 = (int)rngmem[j - 2][irow];
				}
			}
			int nprev2;
			if (j == 0)
			{
				nprev2 = (int)rngloc[iend - 2][irow];
			}
			else
			{
				if (j == 1)
				{
					nprev2 = (int)rngloc[iend - 1][irow];
				}
				else
				{
					nprev2 = (int)rngloc[j - 2][irow];
				}
			}
			int mnext2;
			if (j == iend - 1)
			{
				mnext2 = (int)rngloc[1][irow];
			}
			else
			{
				if (j == iend - 2)
				{
					mnext2 = (int)rngloc[0][irow];
				}
				else
				{
					mnext2 = (int)rngloc[j + 2][irow];
				}
			}
			if (now == 67)
			{
				// A 67 followed by two more 67s is left for the later c(x)c(y) pass.
				if (next == 67 && next2 == 67)
				{
				}
				else
				{
					if (now == 67)
					{
						if (next == 67)
						{
							if (prev == 67)
							{
								// Pattern checks using type2 on the 78 two members back, or on the
								// 78 two members ahead, can rule out joining this pair.
								if (prev2 == 78)
								{
									GlobalMembersFgNew.findgr2(z, nprev2, ial, grp, ip);
									int typ = GlobalMembersTYPE.type2(z[nprev2 - 1], grp);
									if (typ == 19)
									{
									}
									else
									{
										continue;
									}
								}
								if (prev2 == 81)
								{
									if (next2 == 78)
									{
										GlobalMembersFgNew.findgr2(z, mnext2, ial, grp, ip);
										int typ = GlobalMembersTYPE.type2(z[mnext2 - 1], grp);
										if (typ == 19)
										{
											continue;
										}
									}
								}
							}
						}
					}
	   //       Join two neighbouring 67 members with an extra bond
					if (now == 67)
					{
						if (next == 67)
						{
							// Both members of the pair become 68, so neither matches 67 in later
							// passes and is not joined twice.
							int ma = (int)rngloc[j][irow];
							z[ma - 1] = 68;
							rngmem[j][irow] = 68;
							if (j == iend - 1)
							{
								ma = (int)rngloc[j][irow];
								int mb = ma;
								add[n][1] = 1;
								add[n++][0] = ma - 1;
								ma = (int)rngloc[0][irow];
								z[ma - 1] = 68;
								rngmem[0][irow] = 68;
								// When two codes follow the last member, anum records the entry
								// after the first member so that insertion can pick the matching
								// slot.
								if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
								{
									anum[n - 1] = (int)z[ma];
								}
							}
							else
							{
								ma = (int)rngloc[j + 1][irow];
								z[ma - 1] = 68;
								add[n++][0] = ma - 1;
								rngmem[j + 1][irow] = 68;
							}
						}
					}
				}
			}
		}
		// Here the markers 6 and 5 take over from 78 and 67 on claimed pairs, so the c(x)c(y) pass
		// and the 78 tests below do not match them again.
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			int next;
			int nLoc;
			int now = (int)rngmem[j][irow];
			if (now == 78 || now == 67)
			{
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
			}
			else
			{
				continue;
			}
			// Only a following 67, 78, 68 or 99 can form a pair here.
			if (next == 67 || next == 78 || next == 68 || next == 99)
			{
			}
			else
			{
				continue;
			}
			int prev;
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			int next2;
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else
			{
				if (j == iend - 2)
				{
					next2 = (int)rngmem[0][irow];
				}
				else
				{
					next2 = (int)rngmem[j + 2][irow];
				}
			}
			int prev2;
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else
			{
				if (j == 1)
				{
					prev2 = (int)rngmem[iend - 1][irow];
				}
				else
				{
					prev2 = (int)rngmem[j - 2][irow];
				}
			}
			int mprev;
			if (j == 0)
			{
				mprev = (int)rngloc[iend - 1][irow];
			}
			else
			{
				mprev = (int)rngloc[j - 1][irow];
			}
			if (now == 78)
			{
				if (next == 67)
				{
					int ma = (int)rngloc[j][irow];
					GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
					int typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
					if (typ == 19)
					{
					}
					else
					{
						continue;
					}
					// A nitrogen whose running count is listed in nHnum is not bonded.
					int isw = WhichNitrogen(z, ma, ial);
					if (isw == 1)
					{
						continue;
					}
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
			}
			if (now == 67)
			{
				if (next == 78)
				{
					if (next2 == 67)
					{
						if (prev == 78)
						{
							// In the 78, 67, 78, 81 pattern around this member, the bond is
							// skipped when the previous 78 has type 18 or 0, or is not listed by
							// WhichNitrogen.
							if (prev2 == 81)
							{
								GlobalMembersFgNew.findgr2(z, mprev, ial, grp, ip);
								int typ = GlobalMembersTYPE.type2(z[mprev - 1], grp);
								int isw = WhichNitrogen(z, mprev, ial);
								if (typ == 18 || typ == 0 || isw == 0)
								{
									continue;
								}
							}
						}
					}
				}
				if (next == 78)
				{
					int ma = (int)rngloc[j][irow];
					GlobalMembersFgNew.findgr2(z, nLoc, ial, grp, ip);
					int typ = GlobalMembersTYPE.type2(z[nLoc - 1], grp);
					if (typ == 19)
					{
					}
					else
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
			}
			if (now == 78)
			{
				if (next == 99)
				{
					if (prev == 68)
					{
						if (next2 == 110)
						{
							int ma = (int)rngloc[j][irow];
							GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
							int typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
							if (typ == 19)
							{
							}
							else
							{
								continue;
							}
							// Marked 6 with an insertion point, but no partner marker is set.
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
					}
				}
				if (next == 68)
				{
					if (prev == 99)
					{
						if (prev2 == 110)
						{
							int ma = (int)rngloc[j][irow];
							GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
							int typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
							if (typ == 19)
							{
								rngmem[j][irow] = 6;
								if (j == 0)
								{
									ma = (int)rngloc[iend - 1][irow];
									add[n][1] = 1;
									// This pair points backward, so the bond goes after the
									// previous member.
									add[n++][0] = ma - 1;
								}
								else
								{
									ma = (int)rngloc[j - 1][irow];
									// ma is the previous member's 1-based location, so storing ma
									// rather than ma - 1 places the 61 after that member.
									add[n++][0] = ma;
								}
							}
						}
					}
				}
			}
		}
	   //       connect c(x)c(y) together
		for (j = 0; j < 40; j++)
		{
			// Joins consecutive 67 pairs still unclaimed after the earlier passes, using the same
			// marking as the first pass.
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			int now = (int)rngmem[j][irow];
			if (now != 67)
			{
				continue;
			}
			int prev;
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			int next;
			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
			}
			int next2;
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else
			{
				if (j == iend - 2)
				{
					next2 = (int)rngmem[0][irow];
				}
				else
				{
					next2 = (int)rngmem[j + 2][irow];
				}
			}
			int prev2;
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else
			{
				if (j == 1)
				{
					prev2 = (int)rngmem[iend - 1][irow];
				}
				else
				{
					prev2 = (int)rngmem[j - 2][irow];
				}
			}
			if (now == 67)
			{
				if (next == 67)
				{
					int ma = (int)rngloc[j][irow];
					z[ma - 1] = 68;
					rngmem[j][irow] = 68;
					if (j == iend - 1)
					{
						ma = (int)rngloc[j][irow];
						int mb = ma;
						add[n][1] = 1;
						add[n++][0] = ma - 1;
						ma = (int)rngloc[0][irow];
						z[ma - 1] = 68;
						rngmem[0][irow] = 68;
						if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
						{
							anum[n - 1] = (int)z[ma];
						}
					}
					else
					{
						ma = (int)rngloc[j + 1][irow];
						z[ma - 1] = 68;
						add[n++][0] = ma - 1;
						rngmem[j + 1][irow] = 68;
					}
				}
			}
		}
	   //       Connect n(x)n(y) together
		for (j = 0; j < 40; j++)
		{
			// Pairs two adjacent 78 members when both have type 19 and neither is listed by
			// WhichNitrogen; no codes are changed.
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			int now = (int)rngmem[j][irow];
			int prev;
			if (j == 0)
			{
				prev = (int)rngmem[iend - 1][irow];
			}
			else
			{
				prev = (int)rngmem[j - 1][irow];
			}
			int next;
			if (j == iend - 1)
			{
				next = (int)rngmem[0][irow];
			}
			else
			{
				next = (int)rngmem[j + 1][irow];
			}
			int next2;
			if (j == iend - 1)
			{
				next2 = (int)rngmem[1][irow];
			}
			else
			{
				if (j == iend - 2)
				{
					next2 = (int)rngmem[0][irow];
				}
				else
				{
					next2 = (int)rngmem[j + 2][irow];
				}
			}
			int prev2;
			if (j == 0)
			{
				prev2 = (int)rngmem[iend - 2][irow];
			}
			else
			{
				if (j == 1)
				{
					prev2 = (int)rngmem[iend - 1][irow];
				}
				else
				{
					prev2 = (int)rngmem[j - 2][irow];
				}
			}
			int mnext;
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
				int ma = (int)rngloc[j][irow];
				GlobalMembersFgNew.findgr2(z, ma, ial, grp, ip);
				int typ = GlobalMembersTYPE.type2(z[ma - 1], grp);
				if (typ == 19)
				{
					int isw = WhichNitrogen(z, ma, ial);
					if (isw != 1)
					{
						GlobalMembersFgNew.findgr2(z, mnext, ial, grp, ip);
						typ = GlobalMembersTYPE.type2(z[mnext - 1], grp);
						if (typ == 19)
						{
							isw = WhichNitrogen(z, mnext, ial);
							if (isw != 1)
							{
								if (j == iend - 1)
								{
									ma = (int)rngloc[j][irow];
									int mb = ma;
									add[n][1] = 1;
									add[n++][0] = ma - 1;
									ma = (int)rngloc[0][irow];
									if (z[mb] >= 48 && z[mb] <= 60 && z[mb + 1] >= 48 && z[mb + 1] <= 60)
									{
										anum[n - 1] = (int)z[ma];
									}
								}
								else
								{
									ma = (int)rngloc[j + 1][irow];
									add[n++][0] = ma - 1;
								}
							}
						}
					}
				}
			}
		}
		// No insertion point means z is left at its current length and 0 is returned.
		if (add[0][0] == 0)
		{
			nRngTot[0] = ial;
			return 0;
		}
	   //      Change the special markers 5 and 6 back to 67 and 78
		int i;
		// Only the first 20 rows are restored, which covers every ring accepted here since iend is
		// at most 8.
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
	   //              bubble sort add by location
		if (add[1][0] != 0)
		{
			// Sorting by index lets the j-th insertion add j to its index. For example, points 7
			// and 3 become 3 and 7; after inserting at 3, the old 7 sits at 8, which is 7 + 1.
			for (i = 0; i < n; i++)
			{
				for (j = i + 1; j < n; j++)
				{
					if (add[j][0] < add[i][0])
					{
						int ma = add[i][0];
						int k = add[i][1];
						add[i][0] = add[j][0];
						add[i][1] = add[j][1];
						add[j][0] = ma;
						add[j][1] = k;
					}
				}
			}
		}
	   //       Insert the extra bonds (61) into z, shifting the rest right
		for (j = 0; j < 3; j++)
		{
			// At most three insertions are made.
			if (add[j][0] == 0)
			{
				break;
			}
			// The count and the length are raised first and taken back on the branches that insert
			// nothing.
			GlobalMembersLogkow2.tab[60]++;
			ial++;
			// Snapshot used to shift the tail right by one; ial + 8 must stay below 370, the size
			// of xtmp.
			for (i = 0; i < ial + 8; i++)
			{
				xtmp[i] = z[i];
			}
			if (add[j][1] == 0)
			{
				int ma = add[j][0] + j;
				// After an 81 entry, the 61 goes at ma + 1 only when a 48 to 60 code is there;
				// otherwise nothing is inserted.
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
						GlobalMembersLogkow2.tab[60]--;
						ial--;
					}
					continue;
				}
				// Two codes directly at ma block the insertion.
				if (z[ma] >= 48 && z[ma] <= 60 && z[ma + 1] >= 48 && z[ma + 1] <= 60)
				{
					GlobalMembersLogkow2.tab[60]--;
					ial--;
					continue;
				}
				// Writes 61 at the slot and moves each later entry one place right from the
				// snapshot.
				z[add[j][0] + j] = 61;
				for (i = add[j][0] + j; i < ial + 8; i++)
				{
					z[i + 1] = xtmp[i];
				}
			}
			if (add[j][1] == 1)
			{
				int ma = add[j][0] + 1 + j;
				if (z[ma] >= 48 && z[ma] <= 60 && z[ma + 1] >= 48 && z[ma + 1] <= 60)
				{
					// anum picks which of two following codes the 61 goes before: the one at ma,
					// or the one at ma + 1.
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
	 * Replaces a stored code value in the range 448 to 460 with a position by finding the second
	 * occurrence of that code in z from index 2. Found at index i (which must be 5 or more), the
	 * location steps back over one or two codes directly before it. Example: the second 50 at
	 * index 9, with z[8] not a code, gives location 9.
	 */
	public static void RngLocFix(float [] z, int ial, float [][] rngloc, int jloc, int iloc)
	{
		int i;
		if (rngloc[jloc][iloc] < 448)
		{
			return;
		}
		if (rngloc[jloc][iloc] > 460)
		{
			return;
		}
		float val = rngloc[jloc][iloc] - 400.0F;
		int count = 0;
		for (i = 2; i < ial + 1; i++)
		{
			if (z[i] == val)
			{
				// Only the second hit is used; if it lies below index 5, no later hit is taken.
				if (++count == 2)
				{
					if (i >= 5)
					{
						if (z[i - 1] >= 48 && z[i - 1] <= 60)
						{
							if (z[i - 2] >= 48 && z[i - 2] <= 60)
							{
								rngloc[jloc][iloc] = i - 2.0F;
								return;
							}
							else
							{
								rngloc[jloc][iloc] = i - 1.0F;
								return;
							}
						}
						else
						{
							rngloc[jloc][iloc] = i - 0.0F;
							return;
						}
					}
				}
			}
		}
		// No usable occurrence: the entry is cleared and the ring's count in row 41 is lowered by
		// one.
		rngloc[jloc][iloc] = 0;
		rngloc[41][iloc] = rngloc[41][iloc] - 1.0F;
		return;
	}
	/**
	 * Scratch copy of z used while NeedToAddBonds shifts entries right; sized to match z.
	 */
	public static float[] xtmp = new float[370];
	/**
	 * Ring-span table, 370 rows by 14 columns, filled column k-1 per code by bakput and inputf. It
	 * is shared by all calls, and only row 0 is reset.
	 */
	public static float[][] sring = new float[370][14];
}
