/*
 * Finds the rings of a coded structure array z and sorts them into aromatic and aliphatic tables.
 * FindRingLocations pairs each ring-closure code (48 to 60) with its partner. It uses reach to
 * choose between the backward collector bakput and the forward collector inputf, which write a
 * path into the shared static sring; in that path, other ring codes are stored offset by 400 and
 * all other entries are positions. suffic and rnginp turn each path into member locations (rngloc)
 * and member codes (rngmem), and RngLocFix replaces leftover ring codes with positions.
 * ConvertCarbonyl rewrites rings holding code 109 and can insert marker codes into z through
 * NeedToAddBonds; when that happens, FindRingLocations returns 1 and nRngTot[0] holds the new
 * length. Otherwise separt fills the aromatic (aring) and aliphatic (rs) tables and the counts in
 * nRngTot[1] and nRngTot[2], and huckel runs last.
 */
package com.melvivik.start;

public class GlobalMembersAT
{
	public static int FindRingLocations(float[] z, int[] nRngTot, float[][] rngloc, float[][] aring, float[][] aring2, float[][] rs, int[] nError)
	{
		// Member codes that run parallel to rngloc, filled by rnginp; the table is local, so each
		// later step receives it as an argument.
		float[][] rngmem = new float[42][14];
		float[] rg = new float[370];
		// Slots are indexed by ring code minus 48, so code 48 uses slot 0 and code 60 uses slot
		// 12; a value of 2 marks a slot as already traced.
		int[] l = new int[14];
		int[] length = new int[14];
		int naro = 0, nali = 0;
		// ia is the number of codes in z. The ring counts are reset at once so that an early error
		// return reports zero rings.
		int ia = nRngTot[0];
		nRngTot[1] = naro;
		nRngTot[2] = nali;
		// One-element boxes that let the callees hand back an updated path length and ring
		// counter.
		int[] nLen = new int[2];
		int[] nKw = new int[2];

		// Every table is cleared because later loops treat the first zero in a column as the end
		// of the list, so stale entries would be read as members.
		for (int i = 1; i <= 14; i++)
		{
			for (int j = 1; j <= 42; j++)
			{
				rngloc[j - 1][i - 1] = 0;
				rngmem[j - 1][i - 1] = 0;
			}
		}
		for (int i = 1; i <= 14; i++)
		{
			for (int j = 1; j <= 7; j++)
			{
				aring[j - 1][i - 1] = 0;
				aring2[j - 1][i - 1] = 0;
				rs[j - 1][i - 1] = 0;
			}
		}
		for (int i = 1; i <= 14; i++)
		{
			l[i - 1] = 0;
			sring[0][i - 1] = 0;
			length[i - 1] = 0;
		}

		int kw = 1;
		// Examines z indices 1 to ia and stops at code 32, which ends the structure.
		for (int i = 2; i <= ia + 1; i++)
		{
			int t = 0;
			if (32 == z[i - 1])
			{
				break;
			}
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				t = 1;
			}
			if (t != 0)
			{
				int ring = (int)(z[i - 1]);
				// Ring code 48 gives k1 = 1 and code 60 gives k1 = 13; sring column k1-1 receives
				// this ring's path.
				int k1 = ring - 47;
				// each ring-closure digit is traced only once
				if (l[k1 - 1] < 2)
				{
					l[k1 - 1] = 2;
					int ifind = 1;
					int len = 0;
					int j = i;
					int k1locm = 0;

					// reach returns 1 when the scan from j meets a closing code 41 or the end
					// before reaching the location k1locm. In that case bakput collects the path
					// backward; otherwise inputf collects it forward.
					k1locm = GlobalMembersS3.getloc2(z, ia, ring, j);
					ifind = reach(z, j, k1locm, ia);
					if (ifind == 1)
					{
						// nLen carries the path length in and out, because the collectors append
						// to the same sring column.
						nLen[0] = len;
						bakput(z, sring, ia, j, k1locm, nLen, k1);
						len = nLen[0];
						length[k1 - 1] = len;
					}
					else
					{
						nLen[0] = len;
						inputf(z, sring, ia, j, k1locm, nLen, k1);
						len = nLen[0];
						length[k1 - 1] = len;
					}
				}
			}
		}
		// Second pass: each column whose row 0 was written by a collector holds one traced ring
		// path.
		for (int i = 1; i <= 14; i++)
		{
			if (sring[0][i - 1] != 0)
			{
				int len = length[i - 1];
				for (int j = 1; j <= len; j++)
				{
					rg[j - 1] = sring[j - 1][i - 1];
				}
				// k1 is this ring's own code plus 400; for example, slot 1 (code 48) gives 448.
				int k1 = i + 447;
				// A value of 100 means no ring code was found near that end of the path.
				int k22 = 100;
				int k33 = 100;
				int kch = 0;
				// If entry 2 holds a ring code, k22 becomes the entry before it when the code is
				// this ring's own code, and otherwise becomes the code itself. The test on entry
				// len-3 sets k33 in the same way.
				if (448 <= rg[2] && 460 >= rg[2])
				{
					kch = (int)(rg[2]);
					if (kch == k1)
					{
						k22 = (int)(rg[1]);
					}
					if (kch != k1)
					{
						k22 = (int)(rg[2]);
					}
				}
				if (448 <= rg[len - 3] && 460 >= rg[len - 3])
				{
					kch = (int)(rg[len - 3]);
					if (kch == k1)
					{
						k33 = (int)(rg[len - 2]);
					}
					if (kch != k1)
					{
						k33 = (int)(rg[len - 3]);
					}
				}
				// Both ends naming the same value above 100 is reported as error 24. naro and nali
				// are still zero at this point.
				if (k22 > 100 && k33 > 100 && k22 == k33)
				{
					nError[0] = 24;
					nRngTot[0] = ia;
					nRngTot[1] = naro;
					nRngTot[2] = nali;
					return 0;
				}
				// Get the atom no. of ring for the purpose to separating same atom based
				// on different ring in the ring system
				nLen[0] = len;
				GlobalMembersC3.suffic(z, rg, sring, length, k1, k22, k33, nLen);
				len = nLen[0];
				nKw[0] = kw;
				GlobalMembersAT2.rnginp(z, rg, rngloc, rngmem, k1, k22, k33, len, nKw);
				kw = nKw[0];
			}
		}

		// Entries above 447 are still ring codes rather than locations. Only rows 0 to 39 hold
		// members, because rows 40 and 41 are read elsewhere as a flag and a member count.
		for (int i = 0;i < 14;i++)
		{
			if (rngloc[0][i] != 0)
			{
				for (int j = 0; j < 40; j++)
				{
					if (rngloc[j][i] == 0)
					{
						break;
					}
					if (rngloc[j][i] > 447)
					{
						RngLocFix(z, ia, rngloc, j, i);
					}
				}
			}
		}

		// ConvertCarbonyl reads the current length from nRngTot[0] and may increase it.
		nRngTot[0] = ia;
		// A return of 1 means codes were inserted into z; NeedToAddBonds has already stored the
		// new length, and the assignment to ia stays local.
		if (ConvertCarbonyl(z, rngloc, rngmem, kw, nRngTot) == 1)
		{
			ia = nRngTot[0];
			return 1;
		}
		if (GlobalMembersAT2.armcon(z, rngloc, rngmem, kw, ia) == 1)
		{
			nRngTot[0] = ia;
			return (1);
		}

		// separt fills aring and rs, stores both counts in nRngTot, and may set nError[0].
		separt(z, rngloc, rngmem, kw, aring, rs, nRngTot, nError);
		if (nError[0] != 0)
		{
			return 0;
		}
		// aring2 keeps separt's aromatic table as it was before huckel receives aring.
		for (int i = 1; i <= 14; i++)
		{
			for (int j = 1; j <= 7; j++)
			{
				aring2[j - 1][i - 1] = aring[j - 1][i - 1];
			}
		}
		// naro is read back from the count that separt stored.
		naro = nRngTot[1];
		GlobalMembersAT2.huckel(z, aring, naro, nError);
		nRngTot[0] = ia;
		return 0;
	}

	public static int reach(float[] z, int iloc, int k1locm, int ia)
	{
		//reach finds whether there is any ring closure or substituent atom in between
			int ifind = 1, i = iloc, inside = 0;
			// fgoard2 stores in mc[0] the position at which the scan resumes after a group.
			int[] mc = new int[2];
			while (i < ia + 1)
			{
				i++;
				// The scan stops one short of ia, so position ia itself is never compared with
				// k1locm.
				if (i >= ia)
				{
					break;
				}
				if (z[i - 1] == 41)
				{
					break;
				}

				if (z[i - 1] == 40)
				{
					// A return of 1 from fgoard2 means k1locm lies inside the group that starts
					// here, which counts as reached; any other group is skipped whole.
					inside = GlobalMembersAT2.fgoard2(z, i, mc, k1locm, ia);
					if (inside == 1)
					{
						ifind = 0;
						break;
					}
					else
					{
						i = mc[0];
						continue;
					}
				}
				if (i == k1locm)
				{
					ifind = 0;
					break;
				}
			}
			return (ifind);
	}

	public static void inputf(float[] z, float[][] sring, int ia, int j, int lc, int[] nLen, int k)
	{
		//inputf gets the ring location in case of forward search
			int[] mc = new int[2];
			// i starts one before j because the loop increments first, so the code at j is the
			// first one examined.
			int i = j;
			i--;
			int inside = 0;
			int len = nLen[0];
			boolean threeDigits = false;

			// Digit codes just before j are recorded first. With three in a row, the entry is
			// position j-3 followed by the codes at j-3 and j-2 plus 400. With two, it is j-2
			// followed by one code. Otherwise it is j-1 alone. For example, z[j-2]=48 gives j-2
			// and then 448.
			if (48 <= z[j - 1] && 60 >= z[j - 1])
			{
				if (48 <= z[j - 2] && 60 >= z[j - 2])
				{
					if (j - 3 >= 0 && 48 <= z[j - 3] && 60 >= z[j - 3])
					{
						sring[len][k - 1] = j - 3;
						sring[len + 1][k - 1] = z[j - 3] + 400;
						sring[len + 2][k - 1] = z[j - 2] + 400;
						len += 3;
						threeDigits = true;
					}
					else
					{
						sring[len][k - 1] = j - 2;
						sring[len + 1][k - 1] = z[j - 2] + 400;
						len += 2;
					}
				}
				else
				{
					sring[len][k - 1] = j - 1;
					len++;
				}
			}
			while (i < ia + 2)
			{
				i++;
				if (z[i - 1] == 32)
				{
					nLen[0] = len;
					return;
				}

				// Reaching lc closes the path. The code there is appended plus 400, then any
				// directly following ring code, then a 0 that ends the list; len counts that 0.
				if (i == lc)
				{
					len++;
					sring[len - 1][k - 1] = z[i - 1] + 400;
					if (48 <= z[i] && 60 >= z[i])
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

				// When lc lies inside the group, the scan steps into it; otherwise it jumps to
				// mc[0] past the whole group.
				if (z[i - 1] == 40)
				{
					inside = GlobalMembersAT2.fgoard2(z, i, mc, lc, ia);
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

				// Ring codes are stored offset by 400, so they stay above any position, which is
				// below 370, and read as 448 to 460.
				if (48 <= z[i - 1] && 60 >= z[i - 1])
				{
					len++;
					sring[len - 1][k - 1] = z[i - 1] + 400;
					continue;
				}
				// Any other code is stored as its position i.
				len++;
				sring[len - 1][k - 1] = i;
			}
			// when the scan runs out, the length collected so far is stored
			nLen[0] = len;
	}

	public static void bakput(float[] z, float[][] sring, int ia, int j, int lc, int[] nLen, int k)
	{
		int ifind = 1;
		int[] mc = new int[2];

		int i = j;
		int len = nLen[0];
		// walks backward from location j collecting the ring atoms
		if (48 <= z[i] && 60 >= z[i])
		{
			sring[len][k - 1] = i - 1;
			sring[len + 1][k - 1] = z[i - 1] + 400;
			sring[len + 2][k - 1] = z[i] + 400;
			len += 3;
			i -= 2;
		}
		// Offsets the decrement at the top of the loop so that the first position examined is i.
		i++;
		while (i > 0)
		{
			i--;
			// The walk ends on reaching location 1, and that location is not stored.
			if (i == 1)
			{
				nLen[0] = len;
				return;
			}
			// Walking backward, code 41 begins a group; goarnd2 gives in mc[0] the position before
			// it, so the whole group is left out of the path.
			if (z[i - 1] == 41)
			{
				GlobalMembersFgNew.goarnd2(z, i, mc);
				i = mc[0];
				continue;
			}
			// Once lc is reachable forward from i, the rest of the path is collected by inputf
			// from i. inputf appends to the same column and writes the final length.
			ifind = reach(z, i, lc, ia);
			if (ifind == 0)
			{
				nLen[0] = len;
				inputf(z, sring, ia, i, lc, nLen, k);
				return;
			}
			if (48 <= z[i - 1] && 60 >= z[i - 1])
			{
				// Two ring codes in a row are stored as the position of the first code and then
				// both codes, each plus 400.
				if (48 <= z[i - 2] && 60 >= z[i - 2])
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
			// Code 40 met from inside is the start of a group the walk is leaving, so it adds
			// nothing to the path.
			if (z[i - 1] == 40)
			{
				continue;
			}
			len++;
			sring[len - 1][k - 1] = i;
		}
	}

	public static void separt(float[] z, float[][] rngloc, float[][] rngmem, int kw, float[][] aring, float[][] rs, int[] nRngTot, int[] nError)
	{
		int naro = 0, nali = 0;

		//five-membered rings with four aromatic carbons: mark the single N, O or S as aromatic
		for (int i = 0; i < 13; i++)
		{
			if ((int)rngloc[0][i] == 0)
			{
				break;
			}
			// Row 41 holds the member count and row 40 must be zero; only the first six member
			// rows are examined.
			if ((int)rngloc[40][i] == 0 && (int)rngloc[41][i] == 5)
			{
				int init = 0, ioxy = 0, isul = 0;
				int i99 = 0, ma = 0;
				for (int j = 0; j < 6; j++)
				{
					if (rngmem[j][i] == 99)
					{
						i99++;
					}
					if (rngmem[j][i] == 78) //N
					{
						init++;
					}
					if (rngmem[j][i] == 79) //O
					{
						ioxy++;
					}
					if (rngmem[j][i] == 83) //S
					{
						isul++;
					}
				}
				// Example: member codes 99, 99, 99, 99, 78 give i99 = 4 and init = 1, so the 78
				// becomes 110 in both rngmem and z. Members are scanned in order, and only the
				// first N, O or S found is converted.
				if (i99 == 4)
				{
					if (init == 1 || ioxy == 1 || isul == 1)
					{
						for (int j = 0; j < 6; j++)
						{
							if (rngmem[j][i] == 78)
							{
								rngmem[j][i] = 110;
								ma = (int)rngloc[j][i];
								z[ma - 1] = 110;
								break;
							}
							if (rngmem[j][i] == 79)
							{
								rngmem[j][i] = 111;
								ma = (int)rngloc[j][i];
								z[ma - 1] = 111;
								break;
							}
							if (rngmem[j][i] == 83)
							{
								rngmem[j][i] = 111;
								ma = (int)rngloc[j][i];
								z[ma - 1] = 115;
								break;
							}
						}
					}
				}
			}
		}

		// Classification stops at kw rings, at 14 rings, or at the first empty column, whichever
		// comes first.
		for (int i = 1; i <= kw; i++)
		{
			if (i > 14)
			{
				break;
			}
			if (rngloc[0][i - 1] == 0)
			{
				break;
			}
			// A first member code of 99 or more makes the ring an aromatic candidate. Any later
			// member below 99 withdraws it by zeroing its aring column and decrementing naro.
			if (rngmem[0][i - 1] >= 99)
			{
				naro++;
				for (int j = 1; j <= 8; j++)
				{
					if (rngloc[j - 1][i - 1] == 0)
					{
						break;
					}
					if (rngmem[j - 1][i - 1] >= 99 == false)
					{
						for (int k = 0; k < 7; k++)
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
					// Only the first seven members are copied, matching the seven rows of aring.
					if (j < 8)
					{
						aring[j - 1][naro - 1] = rngloc[j - 1][i - 1];
					}
				}
			}
			else if (rngmem[0][i - 1] < 91)
			{
				nali++;
				for (int m = 0, j = 1; j <= 11; j++)
				{
					if (rngloc[j - 1][i - 1] == 0)
					{
						break;
					}
					if (rngmem[j - 1][i - 1] >= 91)
					{
						for (int k = 0; k < 7; k++)
						{
							rs[k][nali - 1] = 0;
						}
						nali--;
						break;
					}

					// Codes 61 and 35 are not stored. A seventh stored member withdraws the ring,
					// because rs row 6 is kept for the count.
					if (rngmem[j - 1][i - 1] != 61 && rngmem[j - 1][i - 1] != 35)
					{
						m++;
						if (m >= 7)
						{
							for (int k = 0; k < 7; k++)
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
			else
			{
				break;
			}
		}
		// When rs[0][0] is zero, no aliphatic ring was kept and the per-ring counts are skipped.
		if (rs[0][0] == 0)
		{
			nRngTot[1] = naro;
			nRngTot[2] = nali;
			return;
		}
		// Row 6 of each aliphatic column gets the number of nonzero entries among rows 0 to 5; a
		// five-membered ring gives 5.
		for (int i = 1; i <= nali; i++)
		{
			int ix = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (rs[j - 1][i - 1] != 0)
				{
					ix++;
				}
			}
			rs[6][i - 1] = ix;
		}
		nRngTot[1] = naro;
		nRngTot[2] = nali;
		return;
	}

	public static void getnum(float[] z, int i, float[][] rngloc, int[] nError)
	{
		int m = 0;
		nError[2] = 0;
		// m is the ring's first member location. z[m] is the code right after that atom, because
		// the atom at location m sits at z[m-1], so nError[1] receives that code and nError[2] the
		// next one when it is a ring code.
		m = (int)rngloc[0][i - 1];
		nError[1] = (int)z[m];
		if (48 <= z[m + 1] && 60 >= z[m + 1])
		{
			nError[2] = (int)z[m + 1];
		}
		return;
	}

	public static int ConvertCarbonyl(float[] z, float[][] rngloc, float[][] rngmem, int kw, int[] nRngTot)
	{
		int k = 0, ial = 0;
		int t = 0 ;
		//get the ring atoms
		ial = nRngTot[0];
		// ial holds the working length, which goes back into nRngTot[0] whenever no insertion
		// happens.
		for (int i = 0; i < kw; i++)
		{
			for (int j = 0;j < 40;j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				// A single member with code 109 makes the ring qualify; the whole ring is then
				// rewritten by the loop over k.
				if (rngmem[j][i] == 109)
				{
					t = 0;
					for (k = 0; k < 40; k++)
					{
						if (rngloc[k][i] != 0)
						{
							int ma = (int)rngloc[k][i];
							if (rngmem[k][i] == 109)
							{
								//carbonyl
								z[ma - 1] = 81;
								rngmem[k][i] = 81;
								continue;
							}
							else
							{
								// When CoCheck returns 1, the atom also lies in a ring made only
								// of codes 99 and above, so its lowercase code is left unchanged.
								float fLoc = rngloc[k][i];
								int isw = 0;
								isw = CoCheck(z, rngloc, rngmem, kw, ial, i, fLoc);
								if (isw == 1)
								{
									continue;
								}
								// Each aromatic code becomes its uppercase counterpart in both z
								// and rngmem, and the count in GlobalMembersLogkow2.tab moves with
								// it. tab is indexed by code minus 1: code 99 becomes 67, so
								// tab[98] drops and tab[66] rises.
								if (rngmem[k][i] == 99)
								{
									//carbon
									z[ma - 1] = 67;
									rngmem[k][i] = 67;
									GlobalMembersLogkow2.tab[98]--; // "b"
									GlobalMembersLogkow2.tab[66]++; // "B"
								}
								if (rngmem[k][i] == 110)
								{
									//nitrogen
									z[ma - 1] = 78;
									rngmem[k][i] = 78;
									GlobalMembersLogkow2.tab[109]--; // "m"
									GlobalMembersLogkow2.tab[77]++; // "M"
								}
								if (rngmem[k][i] == 111)
								{
									//o
									z[ma - 1] = 79;
									rngmem[k][i] = 79;
									GlobalMembersLogkow2.tab[110]--; // "n"
									GlobalMembersLogkow2.tab[78]++; // "N"
								}
								if (rngmem[k][i] == 115)
								{
									//s
									z[ma - 1] = 83;
									rngmem[k][i] = 83;
									GlobalMembersLogkow2.tab[114]--; // "r"
									GlobalMembersLogkow2.tab[82]++; // "R"
								}
								if (rngmem[k][i] == 101)
								{
									//Se
									z[ma - 1] = 88;
									rngmem[k][i] = 88;
									GlobalMembersLogkow2.tab[100]--; // "d"
									GlobalMembersLogkow2.tab[87]++; // "W"
								}
								continue;
							}
						}
						else
						{
							//checking for bonds needed for each ring
							if (NeedToAddBonds(z, rngloc, rngmem, nRngTot, i) == 1)
							{
								ial = nRngTot[0];
								return (1);
							}
							nRngTot[0] = ial;
							t = 1;
							break;
						}
					}
					if (t == 1)
					{
						break;
					}
				}
			}
		}
		nRngTot[0]= ial;
		return (0);
	}

	public static int CoCheck(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial, int irow, float fLoc)
	{
		int ia = ial;
		int i = 0, j = 0, k = 0;
		int t = 0, isw = 0;
		// Scans every other ring that contains location fLoc.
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
			for (j = 0;j < 40;j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				// If that ring's members all reach its end with codes of 99 or more, the result
				// becomes 1 and the search goes on. The first member below 99 hands the decision
				// to CoCheck2 and returns its result at once.
				if (rngloc[j][i] == fLoc)
				{
					t = 0;
					for (k = 0; k < 40; k++)
					{
						if (rngloc[k][i] == 0)
						{
							isw = 1;
							t = 1;
							break;
						}
						if (rngmem[k][i] >= 99)
						{
							continue;
						}
						else
						{
							int isz = 0;
							isz = CoCheck2(z, rngloc, rngmem, kw, ia, i, irow, fLoc);
							if (isz == 1)
							{
								isw = 1;
								return (isw);
							}
							else
							{
								isw = 0;
								return (isw);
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
		return (isw);
	}

	public static int CoCheck2(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ia, int irow, int irow2, float fLoc)
	{
		int i = 0, j = 0, k = 0, isz = 0;
		int t = 0;
		// Skips both rings already examined. It returns 0 at the first ring containing fLoc that
		// has a code below 99, and returns 1 only if at least one ring contains fLoc and every
		// such ring passes.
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
			for (j = 0;j < 40;j++)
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
						if (rngmem[k][i] >= 99)
						{
							continue;
						}
						else
						{
							isz = 0;
							return (isz);
						}
					}
					if (t == 1)
					{
						break;
					}
				}
			}
		}
		return (isz);
	}

	public static int NeedToAddBonds(float[] z, float[][] rngloc, float[][] rngmem, int[] nRngTot, int irow)
	{
		int iend = 0;
		int now, next, next2, prev, prev2, nprev, nprev2;
		int nLoc = 0, mnext, mnext2, ma, mb, typ, isw;
		// Each add row holds a z index in column 0 and, in column 1, a 1 when the pair wraps from
		// the last member to the first. anum keeps, for a wrapping pair, the code that follows the
		// first member.
		int[][] add = new int[5][2];
		int[] anum = new int[5];
		int n = 0, ial = 0, i = 0, j = 0;
		int[] ip = new int[8];
		float[] grp = new float[8];

		// iend counts the leading nonzero locations, which is the ring size.
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] != 0)
			{
				iend++;
				continue;
			}
			else
			{
				break;
			}
		}

		ial = nRngTot[0];

		//rings of more than 8 atoms are left unchanged
		if (iend > 8)
		{
			nRngTot[0] = ial;
			return 0;
		}

		//add bonds to the open end
		for (j = 0; j < 5; j++)
		{
			add[j][0] = 0;
			add[j][1] = 0;
		}
		//check for adding called c=c=c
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

			// Neighbour lookups wrap around the ring. For example, with iend 6 and j 5, next is
			// member 0 and next2 is member 1; with j 0, prev is member 5 and prev2 is member 4.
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


			// A run of three codes of 67 queues nothing from its first atom.
			if (now == 67 && next == 67 && next2 == 67)
			{
				continue;
			}

			// findgr2 and type2 classify the atom two places back; this pattern is skipped unless
			// that nitrogen's type is 19.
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

			//Check for same atom at the end
			if (now == 67 && next == 67)
			{
				ma = (int)rngloc[j][irow];
				z[ma - 1] = 68;
				rngmem[j][irow] = 68;
				if (j == iend - 1)
				{
					ma = (int)rngloc[j][irow];
					mb = ma;
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					ma = (int)rngloc[0][irow];
					z[ma - 1] = 68;
					rngmem[0][irow] = 68;
					//check if the atom is followed by two ring-closure digits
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

		//check for adding like cnc
		for (j = 0; j < 40; j++)
		{
			if (rngloc[j][irow] == 0)
			{
				break;
			}
			now = (int)rngmem[j][irow];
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
			// Only a next member with code 67, 78, 68 or 99 can be paired in this loop.
			if (next != 67 && next != 78 && next != 68 && next != 99)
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

			if (j == 0)
			{
				nprev = (int)rngloc[iend - 1][irow];
			}
			else
			{
				nprev = (int)rngloc[j - 1][irow];
			}

			if (now == 78 && next == 67)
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
				// Codes 5 and 6 are temporary marks that stop the later cc and nn loops from
				// matching these atoms. They are turned back into 67 and 78 before any insertion.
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

			// Skipped when the earlier nitrogen has type 18 or 0, or when WhichNitrogen returns 0
			// for it.
			if (now == 67 && next == 78 && next2 == 67 && prev == 78 && prev2 == 81)
			{
				GlobalMembersFgNew.findgr2(z, nprev, ial, grp, ip);
				typ = GlobalMembersTYPE.type2(z[nprev - 1], grp);
				isw = WhichNitrogen(z, nprev, ial);
				if (typ == 18 || typ == 0)
				{
					continue;
				}
				if (isw == 0)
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
				// Only the nitrogen is marked; its neighbour's code is left as it was.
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

			// Here the queued index is the previous member's location plus 1, not minus 1.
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

		//checking for cc
		for (j = 0; j < 40 && rngloc[j][irow] != 0; j++)
		{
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

			if (now == 67 && next == 67)
			{
				ma = (int)rngloc[j][irow];
				z[ma - 1] = 68;
				rngmem[j][irow] = 68;
				if (j == iend - 1)
				{
					ma = (int)rngloc[j][irow];
					mb = ma;
					add[n][1] = 1;
					add[n++][0] = ma - 1;
					ma = (int)rngloc[0][irow];
					z[ma - 1] = 68;
					rngmem[0][irow] = 68;
					//check if the atom is followed by two ring-closure digits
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
		//checking for nn
		for (j = 0; j < 40 && rngloc[j][irow] != 0; j++)
		{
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

			if (j == iend - 1)
			{
				mnext = (int)rngloc[0][irow];
			}
			else
			{
				mnext = (int)rngloc[j + 1][irow];
			}

			// Both nitrogens must have type 19 and must not be listed by WhichNitrogen; rngmem is
			// not changed for this pair.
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
					//check if the atom is followed by two ring-closure digits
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

		// With nothing queued, the length is reported unchanged and 0 is returned. Only the first
		// 20 member rows have their temporary marks restored.
		if (add[0][0] == 0)
		{
			nRngTot[0] = ial;
			return 0;
		}
		else
		{
			//change rngmem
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
		}

		//sort the add array based on the location number
		if (add[1][0] != 0)
		{
			for (i = 0; i < n; i++)
			{
				for (j = i + 1; j < n; j++)
				{
					if (add[j][0] < add[i][0])
					{
						ma = add[i][0];
						int i99 = add[i][1];
						add[i][0] = add[j][0];
						add[i][1] = add[j][1];
						add[j][0] = ma;
						add[j][1] = i99;
					}
				}
			}
		}

		// Add bonds for each possible position
		for (j = 0; j < 5; j++)
		{
			if (add[j][0] != 0)
			{
				// tab index 60 is the count for marker code 61; both this count and the length are
				// taken back whenever an insertion is abandoned.
				GlobalMembersLogkow2.tab[60]++; // "<"

				ial++;

				// Save the atoms before shifting
				for (i = 0;i < ial + 8;i++)
				{
					xtmp[i] = z[i];
				}

				if (add[j][1] == 0) // Add one more bond to same atom
				{
					// Example: queued index 10 with one earlier insertion (j = 1) puts the new
					// marker at index 11.
					ma = add[j][0] + j;									//Location of new atom
					// After a code 81, the marker goes behind the ring code that follows it;
					// without such a code, the insertion is abandoned.
					if (ma > 2 && z[ma - 1] == 81)							//If it's carbonyl
					{
						if (z[ma + 1] >= 48 && z[ma + 1] <= 60) // ring digit follows the carbonyl
						{
							z[ma + 1] = 61;									//To locate the new added same atom
							for (i = ma + 1; i < ial + 8; i++)
							{
								z[i + 1] = xtmp[i];
							}							//Add rest of atoms
						}
						else
						{
							GlobalMembersLogkow2.tab[60]--; // "<"
							ial--;
						}							//Revise the counter
						continue;
					}
					else if (z[ma] >= 48 && z[ma] <= 60 &&
							z[ma + 1] >= 48 && z[ma + 1] <= 60)
					{
						GlobalMembersLogkow2.tab[60]--; // "<"
						ial--;
						continue;
					}
					else
					{
						// Inserting at index 11 sets z[11] = 61 and copies xtmp[11] to z[12],
						// xtmp[12] to z[13], and so on, moving every later code one place right.
						z[add[j][0] + j] = 61;									//To locate the new added same atom
						for (i = add[j][0] + j; i < ial + 8; i++)
						{
							z[i + 1] = xtmp[i];
						}							 //Add rest of atoms
					}
				}

				if (add[j][1] == 1) // Add one non-Hydrogen ion to the atom
				{
					// For a wrapping pair, the marker goes after the atom. When two ring codes
					// follow, it goes before the first code if that code equals anum[j], between
					// the two codes if the second equals anum[j], and otherwise right after the
					// atom.
					ma = add[j][0] + 1 + j;								//Location of new J+ atom
					//Some times sequence is mixed up if ring atoms two
					//non-H atoms
					if (z[ma] >= 48 && z[ma] <= 60 &&
							z[ma + 1] >= 48 && z[ma + 1] <= 60)
					{
						if ((int)z[ma] == anum[j])
						{
							z[add[j][0] + 1 + j] = 61;						// Store the J+ atom sequence
							for (i = add[j][0] + 1 + j; i < ial + 8; i++)
							{
								z[i + 1] = xtmp[i];
							}					 // Add rest of atoms
							continue;
						}
						else if ((int)z[ma + 1] == anum[j])
						{
							z[add[j][0] + 2 + j] = 61;						// Store the J+ atom sequence
							for (i = add[j][0] + 2 + j; i < ial + 8; i++)
							{
								z[i + 1] = xtmp[i];
							}					 // Add rest of atoms
							continue;
						}
					}
					z[add[j][0] + 1 + j] = 61;								// Store the J+ atom sequence
					for (i = add[j][0] + 1 + j; i < ial + 8; i++)
					{
						z[i + 1] = xtmp[i];
					}							// Add rest of atoms
				}

			}
			else
			{
				break;
			}
		}

		// Returning 1 with the lengthened count tells ConvertCarbonyl, and through it
		// FindRingLocations, that z changed.
		nRngTot[0] = ial;
		return 1;
	}

	// Returns 1 if the nitrogen at location ma is listed in GlobalMembersFiles2.nHnum
	public static int WhichNitrogen(float[] x, int ma, int ial1)
	{
		int isw = 0, inc = 0;
		// Counts codes 90, 110 and 78 in order from index 1 and stops at code 32. For example,
		// with codes 78, 110, 78 and ma pointing at the third, inc is 3, so the result is 1 when
		// nHnum holds 3.
		for (int i = 1; i < (ial1 + 1); i++)
		{

			if (x[i] == 32)
			{
				break;
			}
			if (x[i] == 90)
			{
				inc++;
			}
			else if (x[i] == 110)
			{
				inc++;
			}
			else if (x[i] == 78)
			{
				inc++;
				if (i == ma - 1)
				{
					// nHnum is read up to its first zero, with at most ten entries. If index ma-1
					// does not hold 78, the scan never stops early and the result stays 0.
					for (int j = 0; j < 10; j++)
					{
						if (GlobalMembersFiles2.nHnum[j] == 0)
						{
							break;
						}

						if (GlobalMembersFiles2.nHnum[j] == inc)
						{
							isw = 1;
							break;
						}
					}
					break;
				}

			}
		}

		return isw;
	}

	public static void RngLocFix(float[] z, int ia, float[][] rngloc, int jloc, int iloc)
	{
		// Only ring codes stored with the 400 offset, 448 to 460, are replaced.
		if (rngloc[jloc][iloc] < 448)
		{
			return;
		}
		if (rngloc[jloc][iloc] > 460)
		{
			return;
		}

		// val is the plain ring code; for example, 449 gives 49.
		float val = (rngloc[jloc][iloc]) - 400;

		int count = 0;
		for (int i = 2; i < ia + 1; i++)
		{
			if (z[i] == val)
			{
				count++;
				// Only the second occurrence of the code, counted from index 2, is used.
				if (count == 2)
				{
					// The entry becomes the index of the first ring code in the run that ends at
					// i. For example, if z[19] is a ring code and z[18] is not, a match at 20
					// gives 19.
					if (i >= 5)
					{
						if (z[i - 1] >= 48 && z[i - 1] <= 60)
						{
							if (z[i - 2] >= 48 && z[i - 2] <= 60)
							{
								rngloc[jloc][iloc] = i - 2;
							}
							else
							{
								rngloc[jloc][iloc] = i - 1;
							}
						}
						else
						{
							rngloc[jloc][iloc] = i - 0;
						}
						return;
					}
				}
			}
		}

		// When no usable second occurrence exists, the entry is cleared and the ring's member
		// count in row 41 drops by one.
		rngloc[jloc][iloc] = 0;
		rngloc[41][iloc] = rngloc[41][iloc] - 1;
		return;
	}

	/**
	 * Scratch copy of z that NeedToAddBonds takes before each one-place shift; entries up to index
	 * ial+7 are used.
	 */
	public static float[] xtmp = new float[370];
	/**
	 * Ring paths written by inputf and bakput, with one column per ring slot (code minus 48). A
	 * nonzero row 0 marks a traced ring. FindRingLocations clears only row 0, so each path's
	 * length is tracked separately and not by a terminator.
	 */
	public static float[][] sring = new float[370][14];
}
