/*
 * Tallies structural patterns into the counter arrays cor and estcor. rngcor runs a fixed sequence
 * of independent scans, each gated by entries of tab or pf, over either the position codes in x
 * (positions 2 to iall) or the up to 14 ring columns of aring, rngloc and y. Position scans call
 * findgr2 to fill the grp/ip buffers for a position, then walk outward through the grx, grz and
 * grw buffers; ring scans read rows y[0..5] as position codes and y[8], y[9], y[10], y[11] as
 * per-ring values, with y[10] equal to 1 switching a ring to five positions. The helpers pyraz and
 * csthio return small flags that choose which counter is bumped, and the cor[230] scan reads
 * cor[80], so the order of the scans matters.
 */
package com.brinovan.start;

/**
 * Holds only static methods; all working state lives in the arrays passed to rngcor and in its
 * local buffers.
 */
public class GlobalMembersMOREFRG2
{


	/**
	 * Counters are only ever incremented, so the caller must zero cor and estcor beforehand. From
	 * the indices used, cor needs at least 279 slots, estcor 92, tab 83 and pf 66. y needs 12 rows
	 * and 14 columns, and rngloc needs 42 rows. All position arguments are 1-based and converted
	 * with -1 before indexing x.
	 */
	public static void rngcor(float[] x, int iall, float[][] aring, float[][] y, int[] cor, int[] tab, float[][] rngloc, int[] pf, int[] estcor)
	{
		// Passed unchanged as the last argument of every ylkrng call in the run-of-55 scan.
		int ylkCode = 79;
		// Fixed 1-based ring positions handed to ylkrng when a run of 55 codes wraps from position
		// 6 back to position 1.
		int firstIndex = 1;
		int secondIndex = 2;
		int sixthIndex = 6;
		int fifthIndex = 5;
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		float[] grz = new float[8];
		int[] ipz = new int[8];
		float[] grw = new float[8];
		int[] ipw = new int[8];
		float[] gro = new float[8];
		int[] ipo = new int[8];
		// nRow receives the ring row from wnring. nRowCol receives the row and column from
		// whriny3, and the scans treat a non-positive row or column as not located.
		int[] nRow = new int[2];
		int[] nRowCol = new int[3];
		// With no first rngloc entry the method returns before any scan, including the scans that
		// never read rngloc.
		if (rngloc[0][0] == 0.0f)
		{
			return;
		}
		int init, iaro, icyc, iortho, ifused, ma, mb, ias, ian, irow, icol, itot;
		int t;
		int k, m, isw;
		// Scan over code-61 positions that wnring places on a ring: it inspects the code-67
		// entries among the position's first two entries to decide cor[59] and cor[60].
		for (int i = 2; i < iall + 1; i++)
		{
			if (tab[60] == 0)
			{
				break;
			}
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][0] == 0.0f)
			{
				break;
			}
			// Code 32 ends the used part of x, so every position scan stops there rather than at
			// iall.
			if (x[i - 1] == 32.0f)
			{
				break;
			}
			if (x[i - 1] != 61.0f)
			{
				continue;
			}
			// isw reports whether position i qualifies, and nRow[0] gets the ring row that inrow
			// later compares against.
			isw = GlobalMembersAROMATIC.wnring(rngloc, i, nRow);
			int irwi = nRow[0];
			if (isw != 1)
			{
				continue;
			}
			// Only grp[0] and grp[1] are examined below.
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			init = 0;
			iaro = 0;
			icyc = 0;
			iortho = 0;
			ifused = 0;
			for (int j = 1; j <= 2; j++)
			{
				if (grp[j - 1] == 78.0f)
				{
					init++;
				}
				if (grp[j - 1] != 67.0f)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				for (m = 0; m < 4; m++)
				{
					// Skips the entry that leads back to position i, as well as empty slots.
					if (ipx[m] == i || grx[m] == 0.0f)
					{
						continue;
					}
					if (grx[m] == 78.0f)
					{
						continue;
					}
					// Codes below 99 count toward icyc only when inring3 accepts them; they never
					// reach the ortho3 test.
					if (grx[m] < 99.0f)
					{
						isw = GlobalMembersAROMATIC.inring3(rngloc, ipx[m]);
						if (isw == 1)
						{
							icyc++;
						}
						continue;
					}
					// iaro counts every entry at 99 or above, including the ones that also bump
					// ifused, so itot below can include fused entries.
					iaro++;
					isw = GlobalMembersAROMATIC.inrow(ipx[m], irwi, rngloc);
					if (isw == 1)
					{
						ifused++;
						continue;
					}
					// Only entries outside ring irwi are located in aring; an entry not found
					// there is skipped without an ortho3 test.
					GlobalMembersMOREFRAG.whriny3(ipx[m], nRowCol, aring);
					irow = nRowCol[0];
					icol = nRowCol[1];
					if (irow <= 0 || icol <= 0)
					{
						continue;
					}
					int num = GlobalMembersMOREFRAG.ortho3(irow, icol, y, aring);
					if (num == 1)
					{
						iortho++;
					}
				}
			}
			// Example: one 78 entry, one fused entry and a second 99-or-above entry give init 1,
			// ifused 1, iaro 2, icyc 0 and itot 2, so cor[59] rises, and cor[60] rises too if
			// exactly one ortho3 test returned 1.
			if (init == 1 && ifused == 1)
			{
				itot = iaro + icyc;
				if (itot == 2 && iaro >= 1)
				{
					cor[59]++;
					if (iortho == 1)
					{
						cor[60]++;
					}
				}
			}
			continue;
		}


		// Scan over code-79 positions that inring3 rejects: cor[52] counts those whose first two
		// entries are both 99 or above with at least one ortho3 hit.
		for (int i = 2; i < iall + 1; i++)
		{
			if (pf[26] == 0)
			{
				break;
			}
			if (x[i - 1] == 32.0f)
			{
				break;
			}
			if (x[i - 1] != 79.0f)
			{
				continue;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			if (isw == 1)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			iaro = 0;
			iortho = 0;
			for (int j = 1; j <= 2; j++)
			{
				// Entries below 99 are ignored, so iaro reaches 2 only when both entries qualify.
				if (grp[j - 1] < 99.0f)
				{
					continue;
				}
				iaro++;
				GlobalMembersMOREFRAG.whriny3(ip[j - 1], nRowCol, aring);
				irow = nRowCol[0];
				icol = nRowCol[1];
				if (irow <= 0 || icol <= 0)
				{
					continue;
				}
				int num = GlobalMembersMOREFRAG.ortho3(irow, icol, y, aring);
				if (num == 1)
				{
					iortho++;
				}
				continue;
			}
			if (iaro == 2 && iortho > 0)
			{
				cor[52]++;
			}
			continue;
		}

		// Scan over rngloc rings with at least five members between rows 40 and 41. It looks for
		// code-67 ring members whose ring neighbours follow one of two mirrored patterns.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] < 3)
			{
				break;
			}
			if (tab[60] == 0)
			{
				break;
			}
			if (rngloc[0][i - 1] == 0.0f)
			{
				break;
			}
			if (rngloc[40][i - 1] == 0.0f)
			{
				continue;
			}
			// Rings whose rngloc[41] minus rngloc[40] is below 5 are skipped. Example: values 2
			// and 6 give 4, so the ring is skipped.
			int imems = (int)rngloc[41][i - 1] - (int)rngloc[40][i - 1];
			if (imems < 5)
			{
				continue;
			}
			// rngloc[41] is used as the number of ring members stored in rows 0 to iend-1.
			int iend = (int)rngloc[41][i - 1];
			for (int j = 1; j <= iend; j++)
			{
				mb = 1;
				int nb = 1;
				ma = (int)rngloc[j - 1][i - 1];
				if (x[ma - 1] != 67.0f)
				{
					continue;
				}
				// mb, nb precede position j in the ring; mc, nc follow it (wrapping around)
				if (j > 1)
				{
					mb = (int)rngloc[j - 2][i - 1];
				}
				if (j > 2)
				{
					nb = (int)rngloc[j - 3][i - 1];
				}
				int mc = (int)rngloc[j][i - 1];
				int nc = (int)rngloc[j + 1][i - 1];
				// Wrap example with iend 6: at j 1, mb and nb are members 6 and 5; at j 6, mc and
				// nc are members 1 and 2; at j 5, nc is member 1.
				if (j == 1)
				{
					mb = (int)rngloc[iend - 1][i - 1];
					nb = (int)rngloc[iend - 2][i - 1];
				}
				if (j == 2)
				{
					nb = (int)rngloc[iend - 1][i - 1];
				}
				if (j == iend)
				{
					mc = (int)rngloc[0][i - 1];
					nc = (int)rngloc[1][i - 1];
				}
				if (j == iend - 1)
				{
					nc = (int)rngloc[0][i - 1];
				}
				// Pattern A: the next member is coded 61, the one after it 78, and the previous
				// one 78.
				if (x[mc - 1] == 61.0f && x[nc - 1] == 78.0f && x[mb - 1] == 78.0f)
				{
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					t = 0;
					int isn;
					// Every path past the three skips ends in break, so only the first entry that
					// is not one of mc, nc or mb is examined, and it must be coded 78.
					for (k = 0; k < 4; k++)
					{
						t = 0;
						if (ip[k] == mc)
						{
							continue;
						}
						if (ip[k] == nc)
						{
							continue;
						}
						if (ip[k] == mb)
						{
							continue;
						}
						if (grp[k] != 78.0f)
						{
							break;
						}
						GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
						isn = 0;
						// Any of the first three entries coded 84, 85 or 61 sets t and rejects. An
						// entry coded 99 sets isn when its own entries include both 110 and 115.
						for (m = 0; m < 3; m++)
						{
							t = 0;
							if (grx[m] == 84.0f)
							{
								t = 1;
								break;
							}
							if (grx[m] == 85.0f)
							{
								t = 1;
								break;
							}
							if (grx[m] == 61.0f)
							{
								t = 1;
								break;
							}
							if (grx[m] != 99.0f)
							{
								continue;
							}
							GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
							ias = 0;
							ian = 0;
							for (int l = 0; l < 3; l++)
							{
								if (grz[l] == 110.0f)
								{
									ian = 1;
								}
								if (grz[l] == 115.0f)
								{
									ias = 1;
								}
							}
							if (ias == 1 && ian == 1)
							{
								isn = 1;
								continue;
							}
							continue;
						}
						if (t == 1)
						{
							break;
						}
						// cor[71] is bumped before the 83/81 rejection below, so it can count even
						// when cor[68] does not.
						if (x[nb - 1] == 81.0f)
						{
							GlobalMembersFgNew.findgr2(x, nb, iall, grw, ipw);
							if (grw[0] != 78.0f || grw[1] != 78.0f)
							{
								cor[71]++;
							}
						}
						if (x[nb - 1] == 83.0f)
						{
							break;
						}
						if (x[nb - 1] == 81.0f)
						{
							break;
						}
						// csthio overwrites grw and ipw, which were last filled from nb.
						int itw = csthio(x, nb, iall, grw, ipw);
						if (itw == 1)
						{
							cor[193]++;
							break;
						}
						// cor[68] counts accepted cases, and cor[153] additionally counts those
						// where isn was set.
						cor[68]++;
						if (isn == 1)
						{
							cor[153]++;
						}
						break;
					}
				}
				// Pattern B mirrors pattern A with the sides swapped: the previous member is 61,
				// the one before it 78, and the next member 78. A and B cannot both match one j,
				// because A needs mb coded 78 and B needs it coded 61.
				if (x[mb - 1] != 61.0f)
				{
					continue;
				}
				if (x[nb - 1] != 78.0f)
				{
					continue;
				}
				if (x[mc - 1] != 78.0f)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				int isn = 0;
				t = 0;
				for (k = 0; k < 4; k++)
				{
					t = 0;
					if (ip[k] == mc)
					{
						continue;
					}
					if (ip[k] == nb)
					{
						continue;
					}
					if (ip[k] == mb)
					{
						continue;
					}
					if (grp[k] != 78.0f)
					{
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					for (int l = 0; l < 3; l++)
					{
						t = 0;
						if (grx[l] == 84.0f)
						{
							t = 1;
							break;
						}
						if (grx[l] == 85.0f)
						{
							t = 1;
							break;
						}
						if (grx[l] == 61.0f)
						{
							t = 1;
							break;
						}
						if (grx[l] != 99.0f)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
						ias = 0;
						ian = 0;
						for (m = 0; m < 3; m++)
						{
							if (grz[m] == 110.0f)
							{
								ian = 1;
							}
							if (grz[m] == 115.0f)
							{
								ias = 1;
							}
						}
						if (ias == 1 && ian == 1)
						{
							isn = 1;
							continue;
						}
						continue;
					}
					if (t == 1)
					{
						break;
					}
					// The member two ahead, nc, plays the role that nb had in pattern A.
					if (x[nc - 1] == 81.0f)
					{
						GlobalMembersFgNew.findgr2(x, nc, iall, grw, ipw);
						if (grw[0] != 78.0f || grw[1] != 78.0f)
						{
							cor[71]++;
						}
					}
					if (x[nc - 1] == 83.0f)
					{
						break;
					}
					if (x[nc - 1] == 81.0f)
					{
						break;
					}
					int itw = csthio(x, nc, iall, grw, ipw);
					if (itw == 1)
					{
						cor[193]++;
						break;
					}
					cor[68]++;
					if (isn == 1)
					{
						cor[153]++;
					}
					break;
				}
				continue;
			}
			continue;
		}

		// Ring scan over rings with six positions and y[8] equal to 1: each position coded 54 adds
		// one to cor[72].
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (tab[78] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[10][i - 1] != 0.0f)
			{
				continue;
			}
			if (y[8][i - 1] != 1.0f)
			{
				continue;
			}
			t = 0;
			// When pf[65] is set, rings with any position coded 210 are excluded.
			if (pf[65] > 0)
			{
				t = 0;
				for (int j = 1; j <= 6; j++)
				{
					t = 0;
					if (y[j - 1][i - 1] == 210.0f)
					{
						t = 1;
						break;
					}
				}
				if (t == 1)
				{
					continue;
				}
			}
			// Counts per position. Example: a ring with 54 at positions 2 and 4 adds 2 to cor[72].
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] != 54.0f)
				{
					continue;
				}
				cor[72]++;
				continue;
			}
			continue;
		}

		// Ring scan over six-position rings with y[8] of 2 or 3. It looks for a position coded 50
		// whose two ring neighbours are both coded 110.
		for (int i = 1; i <= 14; i++)
		{
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[10][i - 1] != 0.0f)
			{
				continue;
			}
			if (y[8][i - 1] < 2.0f)
			{
				continue;
			}
			if (y[8][i - 1] > 3.0f)
			{
				continue;
			}
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] != 50.0f)
				{
					continue;
				}
				// ks and ke are the ring neighbours of position j
				int ks, ke;
				if (j == 1)
				{
					ks = 6;
					ke = 2;
				}
				else if (j == 6)
				{
					ks = 5;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				t = 0;
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 110.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				// Only the first of the first three entries not coded 110 is tested; whether it is
				// located or not, the loop then stops.
				for (k = 0; k < 3; k++)
				{
					if (grp[k] == 110.0f)
					{
						continue;
					}
					GlobalMembersMOREFRAG.whriny3(ip[k], nRowCol, aring);
					irow = nRowCol[0];
					icol = nRowCol[1];
					if (irow <= 0 || icol <= 0)
					{
						break;
					}
					int num = GlobalMembersMOREFRAG.ortho3(irow, icol, y, aring);
					if (num == 1)
					{
						cor[28]++;
					}
					break;
				}
				continue;
			}
			continue;
		}

		// Ring scan over positions coded 57 or 58, splitting counts between cor[69] and cor[70] by
		// ring size and by how many neighbours are coded 110.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] < 1.0f)
			{
				continue;
			}
			int ifive = 0;
			if (y[10][i - 1] == 1.0f)
			{
				ifive = 1;
			}
			for (int j = 1; j <= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] == 57.0f)
				{
					t = 1;
				}
				if (y[j - 1][i - 1] == 58.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int iend = 6;
				if (ifive == 1)
				{
					iend = 5;
				}
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				// Both neighbours coded 110: five-position rings go to cor[69]; six-position rings
				// go to cor[70], but only for code 57.
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 110.0f)
				{
					if (ifive == 1)
					{
						cor[69]++;
					}
					if (ifive == 0)
					{
						if (y[j - 1][i - 1] == 57.0f)
						{
							cor[70]++;
						}
					}
					continue;
				}
				// Exactly one neighbour coded 110: a six-position ring lets pyraz decide, giving 1
				// to cor[70] and 0 or 2 to cor[69]. A five-position ring keeps isw 0 and always
				// goes to cor[69].
				if (y[ks - 1][i - 1] != 110.0f && y[ke - 1][i - 1] != 110.0f)
				{
					continue;
				}
				isw = 0;
				if (ifive == 0)
				{
					isw = pyraz(y, i);
				}
				if (isw == 1)
				{
					cor[70]++;
				}
				if (isw == 2)
				{
					cor[69]++;
				}
				if (isw == 0)
				{
					cor[69]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over rings with a nonzero y[8]. It tallies position codes and derives several
		// counters from rings with at least one position coded 210.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[60] == 0)
			{
				break;
			}
			if (tab[78] < 1)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] == 0.0f)
			{
				continue;
			}
			int initro = 0;
			int ioxy = 0;
			int i99 = 0;
			int i54 = 0;
			init = 0;
			int iso = 0;
			int ioth = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 210.0f)
				{
					ioxy++;
				}
				if (y[j - 1][i - 1] == 110.0f)
				{
					init++;
				}
				if (y[j - 1][i - 1] == 99.0f)
				{
					i99++;
				}
				if (y[j - 1][i - 1] == 90.0f)
				{
					initro++;
				}
				if (y[j - 1][i - 1] == 86.0f)
				{
					initro++;
				}
				if (y[j - 1][i - 1] == 54.0f)
				{
					initro++;
				}
				// A 54 position counts both in initro and in i54; 18 to 20, 86 and 90 count only
				// in initro.
				if (y[j - 1][i - 1] == 54.0f)
				{
					i54++;
				}
				if (y[j - 1][i - 1] >= 18.0f && y[j - 1][i - 1] <= 20.0f)
				{
					initro++;
				}
				if (y[j - 1][i - 1] == 64.0f)
				{
					iso++;
				}
				if (y[j - 1][i - 1] == 65.0f)
				{
					iso++;
				}
				if (y[j - 1][i - 1] == 59.0f)
				{
					ioth++;
				}
				if (y[j - 1][i - 1] == 60.0f)
				{
					ioth++;
				}
				if (y[j - 1][i - 1] == -2.0f)
				{
					ioth++;
				}
				continue;
			}
			if (initro >= 1)
			{
				if (ioxy >= 1)
				{
					cor[51]++;
				}
			}
			if (ioxy >= 1)
			{
				if (i99 == 0)
				{
					cor[93]++;
				}
			}
			if (ioxy >= 1)
			{
				if (init >= 1)
				{
					cor[189]++;
				}
			}
			if (ioxy >= 1)
			{
				if (iso >= 1)
				{
					estcor[46]++;
				}
			}
			if (ioxy >= 1)
			{
				if (ioth >= 1)
				{
					cor[199]++;
				}
			}
			// Inside this branch ioxy is at least 2, so the inner ioxy checks always pass.
			// Example: ioxy 2, init 1, initro 0 and ioth 0 bump cor[277] and leave k at 1, so
			// estcor[3] is not bumped; estcor[3] needs init, initro and ioth all 0.
			if (ioxy >= 2)
			{
				k = 0;
				if (ioxy >= 1)
				{
					if (init >= 1)
					{
						if (initro >= 1)
						{
							if (i54 > 0)
							{
								cor[278]++;
							}
							else
							{
								cor[277]++;
							}
						}
						else
						{
							cor[277]++;
						}
						k++;
					}
				}
				if (initro >= 1)
				{
					if (ioxy >= 1)
					{
						k++;
					}
				}
				if (ioxy >= 1)
				{
					if (ioth >= 1)
					{
						k++;
					}
				}
				if (k == 0)
				{
					estcor[3]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over six-position rings with y[8] at least 2: cor[56] counts positions coded
		// 18 to 20 that have a neighbour coded 99.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			// Requires a second ring to exist before scanning any ring.
			if (aring[0][1] == 0.0f)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] < 2.0f)
			{
				continue;
			}
			t = 0;
			if (y[10][i - 1] != 0.0f)
			{
				continue;
			}
			for (int j = 1; j <= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] >= 18.0f && y[j - 1][i - 1] <= 20.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int ks, ke;
				if (j == 1)
				{
					ks = 6;
					ke = 2;
				}
				else if (j == 6)
				{
					ks = 5;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] != 99.0f && y[ke - 1][i - 1] != 99.0f)
				{
					continue;
				}
				isw = 0;
				if (y[8][i - 1] == 2.0f)
				{
					isw = pyraz(y, i);
				}
				// Only when y[8] is 2 and pyraz returns 2 are positions next to a 110-coded
				// neighbour excluded.
				if (isw == 2)
				{
					if (y[ks - 1][i - 1] == 110.0f || y[ke - 1][i - 1] == 110.0f)
					{
						continue;
					}
				}
				cor[56]++;
				continue;
			}
			continue;
		}

		// Ring scan counting positions coded 62 and 90 in each ring.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[82] < 2)
			{
				break;
			}
			if (tab[78] < 4)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			int ioxy = 0;
			init = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 62.0f)
				{
					ioxy++;
				}
				if (y[j - 1][i - 1] == 90.0f)
				{
					init++;
				}
				continue;
			}

			// cor[42] rises once per threshold reached. Example: ioxy 5 passes 2 and 4, adding 2.
			if (ioxy >= 2)
			{
				cor[42]++;
			}
			if (ioxy >= 4)
			{
				cor[42]++;
			}
			if (ioxy >= 6)
			{
				cor[42]++;
			}
			if (ioxy >= 2 && init > 0)
			{
				cor[119]++;
			}
			continue;
		}

		// Ring scan over five-position rings with y[9] equal to 1: each position coded 111 adds
		// one to cor[76] for each listed code found beside it.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[78] == 0)
			{
				break;
			}
			if (tab[60] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[9][i - 1] != 1.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 1.0f)
			{
				continue;
			}
			for (int j = 1; j <= 5; j++)
			{
				if (y[j - 1][i - 1] != 111.0f)
				{
					continue;
				}
				int iend = 5;
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				// Each code is tested once per position. Neighbours coded 12 and 13 add 2, but
				// both neighbours coded 12 add only 1.
				if (y[ks - 1][i - 1] == 12.0f || y[ke - 1][i - 1] == 12.0f)
				{
					cor[76]++;
				}
				if (y[ks - 1][i - 1] == 13.0f || y[ke - 1][i - 1] == 13.0f)
				{
					cor[76]++;
				}
				if (y[ks - 1][i - 1] == 51.0f || y[ke - 1][i - 1] == 51.0f)
				{
					cor[76]++;
				}
				if (y[ks - 1][i - 1] == 53.0f || y[ke - 1][i - 1] == 53.0f)
				{
					cor[76]++;
				}
				if (y[ks - 1][i - 1] == 57.0f || y[ke - 1][i - 1] == 57.0f)
				{
					cor[76]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over five-position rings with a nonzero y[8]. Positions coded 18 to 20 or 54
		// feed cor[80] or cor[81] by their neighbours' codes.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] == 0.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 1.0f)
			{
				continue;
			}
			for (int j = 1; j <= 5; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] >= 18.0f && y[j - 1][i - 1] <= 20.0f)
				{
					t = 1;
				}
				if (y[j - 1][i - 1] == 54.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int iend = 5;
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				// Both neighbours 110 go to cor[80]; one 110 and one 111, in either order, go to
				// cor[81].
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 110.0f)
				{
					cor[80]++;
				}
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 111.0f)
				{
					cor[81]++;
				}
				if (y[ks - 1][i - 1] == 111.0f && y[ke - 1][i - 1] == 110.0f)
				{
					cor[81]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over five-position rings with nonzero y[8] and y[11]: cor[79] counts positions
		// coded 62 flanked by codes 110 and 115 in either order.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (tab[82] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] == 0.0f)
			{
				continue;
			}
			if (y[11][i - 1] == 0.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 1.0f)
			{
				continue;
			}
			for (int j = 1; j <= 5; j++)
			{
				if (y[j - 1][i - 1] != 62.0f)
				{
					continue;
				}
				int iend = 5;
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 115.0f)
				{
					cor[79]++;
				}
				if (y[ks - 1][i - 1] == 115.0f && y[ke - 1][i - 1] == 110.0f)
				{
					cor[79]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over six-position rings: cor[78] rises at most once per ring when three
		// consecutive positions are coded 55 and ylkrng returns something other than 1 for each of
		// them.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[78] < 3)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[10][i - 1] == 1.0f)
			{
				continue;
			}
			// three consecutive positions coded 55, none of them hit by ylkrng
			t = 0;
			// Starts 1 to 4 cover the runs that do not wrap, ending at positions 3 to 6.
			for (int j = 1; j <= 4; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] != 55.0f)
				{
					continue;
				}
				if (y[j][i - 1] != 55.0f)
				{
					continue;
				}
				if (y[j + 1][i - 1] != 55.0f)
				{
					continue;
				}
				// A hit on any position of a run only rejects that start; the next start is still
				// tried.
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j, ylkCode);
				if (isw == 1)
				{
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j + 1, ylkCode);
				if (isw == 1)
				{
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j + 2, ylkCode);
				if (isw == 1)
				{
					continue;
				}
				cor[78]++;
				t = 1;
				break;
			}

			if (t == 1)
			{
				continue;
			}
			// runs that wrap around from position 6 to position 1
			if (y[0][i - 1] != 55.0f)
			{
				continue;
			}
			// Positions 6, 1 and 2 all coded 55. A hit on position 1 rejects the ring, because
			// every wrapping run contains it.
			if (y[1][i - 1] == 55.0f && y[5][i - 1] == 55.0f)
			{
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, firstIndex, ylkCode);
				if (isw == 1)
				{
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, secondIndex, ylkCode);
				// A hit on position 2 falls back to the run 5, 6, 1, where only positions 5 and 6
				// still need checking.
				if (isw == 1)
				{
					if (y[4][i - 1] == 55.0f && y[5][i - 1] == 55.0f)
					{
						isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, fifthIndex, ylkCode);
						if (isw == 1)
						{
							continue;
						}
						isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, sixthIndex, ylkCode);
						if (isw == 1)
						{
							continue;
						}
						cor[78]++;
					}
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, sixthIndex, ylkCode);
				// A hit on position 6 also ends at the 5, 6, 1 check, whose ylkrng call on
				// position 6 decides the result.
				if (isw == 1)
				{
					if (y[4][i - 1] == 55.0f && y[5][i - 1] == 55.0f)
					{
						isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, fifthIndex, ylkCode);
						if (isw == 1)
						{
							continue;
						}
						isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, sixthIndex, ylkCode);
						if (isw == 1)
						{
							continue;
						}
						cor[78]++;
					}
					continue;
				}
				// No hits on positions 1, 2 or 6 count the run 6, 1, 2.
				cor[78]++;
				continue;
			}
			// Position 2 is not coded 55 here, so the only wrapping candidate is the run 5, 6, 1.
			if (y[4][i - 1] == 55.0f && y[5][i - 1] == 55.0f)
			{
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, fifthIndex, ylkCode);
				if (isw == 1)
				{
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, sixthIndex, ylkCode);
				if (isw == 1)
				{
					continue;
				}
				cor[78]++;
			}
			continue;
		}

		// Ring scan over six-position rings with y[8] equal to 1: cor[89] counts rings with no
		// position coded 99.
		for (int i = 1; i <= 14; i++)
		{
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] != 1.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 0.0f)
			{
				continue;
			}
			t = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 99.0f)
				{
					t = 1;
					break;
				}
				continue;
			}
			if (t != 1)
			{
				cor[89]++;
			}
			continue;
		}

		// Ring scan over rings whose y[8] and y[10] are both 0. For positions coded 2 to 4 it
		// walks two levels out from the ring member's first code-67 entry, accepting only codes 67
		// to 69, code 79 of type 14, and exactly one reachable code 78.
		for (int i = 1; i <= 14; i++)
		{
			if (pf[9] == 0 && pf[10] == 0 && pf[11] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] != 0.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 0.0f)
			{
				continue;
			}
			for (int j = 1; j <= 6; j++)
			{
				t = 0;
				int tt = 0;
				// Only positions coded 2, 3 or 4 are considered.
				if (y[j - 1][i - 1] >= 2.0f && y[j - 1][i - 1] <= 4.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				init = 0;
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				// only the first carbon neighbour is examined
				for (k = 0; k < 4; k++)
				{
					if (grp[k] != 67.0f)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					for (int l = 0; l < 4; l++)
					{
						// Skips the entry leading back to the ring member and empty slots.
						if (ipx[l] == ma || grx[l] == 0.0f)
						{
							continue;
						}
						// A code-79 entry passes only when type2 returns 14 for it; anything else
						// rejects.
						if (grx[l] == 79.0f)
						{
							GlobalMembersFgNew.findgr2(x, ipx[l], iall, gro, ipo);
							int tyo = GlobalMembersTYPE.type2(x[ipx[l] - 1], gro);
							if (tyo != 14)
							{
								tt = 1;
								break;
							}
							continue;
						}
						// Any code other than 67, 68, 69 or 79 rejects, including codes below 67.
						if (grx[l] < 67.0f || grx[l] > 69.0f)
						{
							tt = 1;
							break;
						}
						if (grx[l] != 67.0f)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
						for (int n = 0; n < 4; n++)
						{
							if (grz[n] == 78.0f)
							{
								// A second code-78 entry found anywhere under this member rejects,
								// since init is not reset per entry.
								if (init == 1)
								{
									tt = 1;
									break;
								}
								GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
								for (m = 0; m < 3; m++)
								{
									if (grw[m] == 0.0f)
									{
										continue;
									}
									if (grw[m] == 78.0f)
									{
										continue;
									}
									// The code-78 entry's own entries must be empty, 78, or 67 to
									// 69, and every 67 must give a chkcar2 result other than 1.
									if (grw[m] < 67.0f || grw[m] > 69.0f)
									{
										tt = 1;
										break;
									}
									if (grw[m] != 67.0f)
									{
										continue;
									}
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipw[m]);
									if (isw == 1)
									{
										tt = 1;
										break;
									}
								}
								if (tt == 1)
								{
									break;
								}
								init = 1;
								continue;
							}
							if (grz[n] == 0.0f)
							{
								continue;
							}
							if (grz[n] == 79.0f)
							{
								GlobalMembersFgNew.findgr2(x, ipz[n], iall, gro, ipo);
								int tyo = GlobalMembersTYPE.type2(x[ipz[n] - 1], gro);
								if (tyo != 14)
								{
									tt = 1;
									break;
								}
								continue;
							}
							if (grz[n] < 67.0f || grz[n] > 69.0f)
							{
								tt = 1;
								break;
							}
						}
						if (tt == 1)
						{
							break;
						}
					}
					// Rejection, or a walk with no code-78 entry, counts nothing, and the ring
					// member is then left.
					if (tt == 1 || init != 1)
					{
						break;
					}
					cor[90]++;
					break;
				}
			}
			continue;
		}

		// Ring scan like the cor[90] scan, but over rings with a nonzero y[8]. A code-78 entry may
		// sit either directly on the first 67 entry (imeth) or one level further (init), and code
		// 79 gets no type2 exemption.
		for (int i = 1; i <= 14; i++)
		{
			if (pf[9] == 0 && pf[10] == 0 && pf[11] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] == 0.0f)
			{
				continue;
			}
			int tt = 0;
			for (int j = 1; j <= 6; j++)
			{
				t = 0;
				tt = 0;
				if (y[j - 1][i - 1] >= 2.0f && y[j - 1][i - 1] <= 4.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				init = 0;
				int imeth = 0;
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				// only the first carbon neighbour is examined
				for (k = 0; k < 4; k++)
				{
					tt = 0;
					if (grp[k] != 67.0f)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					for (int l = 0; l < 4; l++)
					{
						tt = 0;
						if (ipx[l] == ma || grx[l] == 0.0f)
						{
							continue;
						}
						if (grx[l] == 67.0f)
						{
							GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
							for (int n = 0; n < 4; n++)
							{
								tt = 0;
								if (grz[n] == 78.0f)
								{
									if (init == 1)
									{
										tt = 1;
										break;
									}
									GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
									tt = 0;
									for (m = 0; m < 3; m++)
									{
										if (grw[m] == 0.0f)
										{
											continue;
										}
										if (grw[m] == 78.0f)
										{
											continue;
										}
										if (grw[m] < 67.0f || grw[m] > 69.0f)
										{
											tt = 1;
											break;
										}
										if (grw[m] != 67.0f)
										{
											continue;
										}
										isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipw[m]);
										if (isw == 1)
										{
											tt = 1;
											break;
										}
									}
									if (tt == 1)
									{
										break;
									}
									init = 1;
									continue;
								}
								if (grz[n] == 0.0f)
								{
									continue;
								}
								if (grz[n] < 67.0f || grz[n] > 69.0f)
								{
									tt = 1;
									break;
								}
							}
							if (tt == 1)
							{
								break;
							}
							continue;
						}
						// A code-78 entry directly on the first 67 entry is allowed once. Its
						// entries must pass the same range and chkcar2 checks as the deeper ones.
						if (grx[l] == 78.0f)
						{
							if (imeth == 1)
							{
								tt = 1;
								break;
							}
							GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
							tt = 0;
							for (m = 0; m < 3; m++)
							{
								if (grz[m] == 0.0f)
								{
									continue;
								}
								if (grz[m] == 78.0f)
								{
									continue;
								}
								if (grz[m] < 67.0f || grz[m] > 69.0f)
								{
									tt = 1;
									break;
								}
								if (grz[m] != 67.0f)
								{
									continue;
								}
								isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipz[m]);
								if (isw == 1)
								{
									tt = 1;
									break;
								}
							}
							if (tt == 1)
							{
								break;
							}
							imeth = 1;
							continue;
						}
						// Code 79 falls outside 67 to 69 here, so it rejects.
						if (grx[l] < 67.0f || grx[l] > 69.0f)
						{
							tt = 1;
							break;
						}
					}
					// Needs no rejection and at least one of init or imeth set.
					if (tt == 1 || (init != 1 && imeth != 1) || !(y[8][i - 1] > 0.0f))
					{
						break;
					}
					cor[91]++;
					break;
				}
			}
			continue;
		}

		// Scan over code-61 positions with a code-78 and a code-67 entry among their first two. It
		// classifies the code-67 entry by its own entries and bumps cor[105], cor[152], estcor[4],
		// estcor[14] and estcor[91].
		for (int i = 2; i < iall + 1; i++)
		{
			if (tab[77] < 1)
			{
				break;
			}
			if (tab[60] < 1)
			{
				break;
			}
			if (aring[0][0] == 0.0f)
			{
				break;
			}
			if (x[i - 1] == 32.0f)
			{
				break;
			}
			if (x[i - 1] != 61.0f)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			// Either of the first two entries may supply the 78 and the 67.
			if (grp[0] != 78.0f && grp[1] != 78.0f)
			{
				continue;
			}
			if (grp[0] != 67.0f && grp[1] != 67.0f)
			{
				continue;
			}
			iaro = 0;
			int icn = 0;
			int igu = 0;
			int igul = 0;
			int ithia = 0;
			int ioxy = 0;
			int iline = 0;
			int mc = 0;
			int tt = 0;
			for (int j = 1; j <= 2; j++)
			{
				tt = 0;
				if (grp[j - 1] == 78.0f)
				{
					// A code-78 entry that inring3 accepts sets tt, and the break after the j loop
					// then ends the whole position scan, not just this position.
					isw = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
					if (isw == 1)
					{
						tt = 1;
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					// iaro counts the 99-or-above entries of the code-78 entry; ithia is set if
					// any of them has both 110 and 115 among its entries.
					for (k = 0; k < 3; k++)
					{
						if (grx[k] == 99.0f)
						{
							iaro++;
						}
						else
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
						ias = 0;
						ian = 0;
						for (int l = 0; l < 3; l++)
						{
							if (grz[l] == 110.0f)
							{
								ian = 1;
							}
							if (grz[l] == 115.0f)
							{
								ias = 1;
							}
							continue;
						}
						if (ian == 1 && ias == 1)
						{
							ithia = 1;
						}
						continue;
					}
				}
				if (grp[j - 1] != 67.0f)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				// iline records whether inring3 accepts the code-67 entry; igu and igul below
				// differ only in this flag.
				iline = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
				int i61 = 0;
				int i78 = 0;
				ioxy = 0;
				ma = 0;
				mb = 0;
				int D2 = 0;
				tt = 0;
				for (k = 0; k < 4; k++)
				{
					tt = 0;
					if (grx[k] == 61.0f)
					{
						i61++;
					}
					if (grx[k] == 78.0f)
					{
						i78++;
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
						// D2 is set when a code-78 entry of the 67 has any entry other than empty,
						// the 61 at i, 99 or above, or 67 to 69.
						for (m = 0; m < 3; m++)
						{
							if (grz[m] == 0.0f)
							{
								continue;
							}
							if (grz[m] == 61.0f)
							{
								if (ipz[m] == i)
								{
									continue;
								}
							}
							if (grz[m] == 99.0f)
							{
								continue;
							}
							if (grz[m] >= 67.0f)
							{
								if (grz[m] <= 69.0f)
								{
									continue;
								}
							}
							D2 = 1;
							continue;
						}
						continue;
					}
					// A code-85 entry sets tt, which ends the whole position scan through the
					// break below.
					if (grx[k] == 85.0f)
					{
						tt = 1;
						break;
					}
					if (grx[k] == 79.0f)
					{
						ioxy++;
					}
					if (grx[k] == 110.0f)
					{
						ma++;
					}
					if (grx[k] == 67.0f)
					{
						mb++;
					}
					continue;
				}
				if (tt == 1)
				{
					break;
				}
				// Example: one 61 entry and three 78 entries with D2 clear give igu in a ring or
				// igul outside one. Two 78 entries give icn; one 78 plus exactly one 110 and one
				// 67 outside a ring give mc.
				if (i61 == 1)
				{
					if (i78 == 3)
					{
						if (iline == 1)
						{
							if (D2 == 0)
							{
								igu++;
							}
						}
					}
				}
				if (i61 == 1)
				{
					if (i78 == 3)
					{
						if (iline == 0)
						{
							if (D2 == 0)
							{
								igul++;
							}
						}
					}
				}
				if (i61 == 1)
				{
					if (i78 == 2)
					{
						icn++;
					}
				}
				if (i61 == 1)
				{
					if (i78 == 1)
					{
						if (ma == 1)
						{
							if (mb == 1)
							{
								if (iline == 0)
								{
									mc++;
								}
							}
						}
					}
				}
				continue;
			}
			if (tt == 1)
			{
				break;
			}
			// All results require exactly one 99-or-above entry on the code-78 side. ioxy and
			// iline hold the values from the code-67 entry processed last.
			if (iaro == 1)
			{
				if (ioxy == 0)
				{
					if (igu == 1)
					{
						cor[105]++;
					}
					if (igul == 1)
					{
						estcor[14]++;
					}
					if (icn == 1)
					{
						if (iline == 0)
						{
							estcor[4]++;
						}
					}
					if (ithia == 1)
					{
						if (igu == 1 || igul == 1)
						{
							// ithia with both a guanidine-like flag pair and icn adds 2 to
							// cor[152].
							cor[152]++;
						}
						if (icn == 1)
						{
							cor[152]++;
						}
					}
				}
			}
			if (iaro == 1)
			{
				if (ioxy == 1)
				{
					if (ithia == 1)
					{
						if (igu == 1 || igul == 1)
						{
							cor[152]++;
						}
						if (icn == 1)
						{
							cor[152]++;
						}
					}
				}
			}
			// estcor[91] does not depend on ioxy.
			if (iaro == 1)
			{
				if (mc == 1)
				{
					estcor[91]++;
				}
			}
			continue;
		}

		// Ring scan over five-position rings with y[8] and y[11] both 1: cor[130] counts positions
		// coded 18 to 20 or 54 flanked by codes 110 and 115 in either order.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] != 1.0f)
			{
				continue;
			}
			if (y[11][i - 1] != 1.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 1.0f)
			{
				continue;
			}
			for (int j = 1; j <= 5; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] >= 18.0f && y[j - 1][i - 1] <= 20.0f)
				{
					t = 1;
				}
				if (y[j - 1][i - 1] == 54.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int iend = 5;
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 115.0f)
				{
					cor[130]++;
				}
				if (y[ks - 1][i - 1] == 115.0f && y[ke - 1][i - 1] == 110.0f)
				{
					cor[130]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over rings with y[8] at least 2: positions coded 86 feed cor[167] based on
		// their neighbours coded 110.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (tab[34] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] < 2.0f)
			{
				continue;
			}
			int ifive = 0;
			if (y[10][i - 1] == 1.0f)
			{
				ifive = 1;
			}
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] != 86.0f)
				{
					continue;
				}
				int iend = 6;
				if (ifive == 1)
				{
					iend = 5;
				}
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				// Both neighbours 110 always count. With exactly one 110, only six-position rings
				// count, and only when pyraz returns 1.
				if (y[ks - 1][i - 1] == 110.0f && y[ke - 1][i - 1] == 110.0f)
				{
					cor[167]++;
				}
				else if (y[ks - 1][i - 1] == 110.0f || y[ke - 1][i - 1] == 110.0f)
				{
					if (ifive != 1)
					{
						isw = 0;
						isw = pyraz(y, i);
						if (isw == 1)
						{
							cor[167]++;
						}
					}
				}
				continue;
			}
		}

		// Ring scan using 0-based i and j, unlike the other scans. It tallies codes over each
		// ring's five or six positions and splits the results over many counters by ring size,
		// y[8] and y[11].
		for (int i = 0; i < 14; i++)
		{
			if (tab[82] == 0)
			{
				break;
			}
			if (tab[60] == 0)
			{
				break;
			}
			if (tab[78] == 0)
			{
				break;
			}
			if (aring[0][i] == 0.0f)
			{
				break;
			}
			int ifive = 0;
			if (y[10][i] == 1.0f)
			{
				ifive = 1;
			}
			int iend = 6;
			if (ifive == 1)
			{
				iend = 5;
			}
			int isul = 0;
			int initro = 0;
			int ioth = 0;
			ma = 0;
			if (y[11][i] > 0.0f)
			{
				isul = 1;
			}
			// initro counts positions coded 54, 86, 90, 14 or 18 to 20.
			for (int j = 0; j < iend; j++)
			{
				if (y[j][i] == 65.0f)
				{
					ioth = 1;
				}
				if (y[j][i] == 64.0f)
				{
					ma = 1;
				}
				if (y[j][i] == 54.0f)
				{
					initro++;
				}
				if (y[j][i] == 90.0f || y[j][i] == 86.0f)
				{
					initro++;
				}
				if (y[j][i] == 14.0f)
				{
					initro++;
				}
				if (y[j][i] >= 18.0f && y[j][i] <= 20.0f)
				{
					initro++;
				}
				continue;
			}
			// With no 65 but a 64: five-position rings need y[8] above 2 for cor[243], and
			// six-position rings need y[8] above 1 for estcor[78].
			if (ioth == 0)
			{
				if (ma == 1)
				{
					if (iend == 5)
					{
						if (y[8][i] > 2.0f)
						{
							cor[243]++;
						}
					}
					if (iend == 6)
					{
						if (y[8][i] > 1.0f)
						{
							estcor[78]++;
						}
					}
				}
			}
			if (ioth != 0)
			{
				if (ma == 1)
				{
					estcor[70]++;
				}
				// With a 65 and a positive y[8], the y[8] counters and the initro counters can
				// both rise. Example: y[8] 1 and initro 2 bump cor[203] and estcor[67].
				if (y[8][i] > 0.0f)
				{
					if (y[8][i] == 1.0f)
					{
						cor[203]++;
					}
					if (y[8][i] > 1.0f)
					{
						cor[204]++;
					}
					if (initro == 1)
					{
						cor[202]++;
					}
					if (initro > 1)
					{
						estcor[67]++;
					}
				}
				else if (iend == 6)
				{
					// Six-position rings with y[8] not positive only feed cor[201].
					if (initro >= 1)
					{
						cor[201]++;
					}
				}
				else
				{
					// Five-position rings with y[8] not positive use isul and initro.
					if (isul > 0)
					{
						cor[171]++;
					}
					if (initro == 1)
					{
						cor[172]++;
					}
					if (initro > 1)
					{
						cor[173]++;
					}
				}
			}
			continue;
		}

		// Scan over code-78 positions that inring3 rejects, whose type2 is 19 or 20, and that have
		// at least two entries at 99 or above. ortho3 results are added to cor[175] and cor[207].
		for (int i = 2; i < iall + 1; i++)
		{
			if (pf[64] == 0)
			{
				break;
			}
			if (x[i - 1] == 32.0f)
			{
				break;
			}
			if (x[i - 1] != 78.0f)
			{
				continue;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			if (isw == 1)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ != 19 && typ != 20)
			{
				continue;
			}
			itot = 0;
			// Only the first three entries are checked; fewer than two at 99 or above skips the
			// position.
			for (int j = 0; j < 3; j++)
			{
				if (grp[j] >= 99.0f)
				{
					itot++;
				}
			}
			if (itot < 2)
			{
				continue;
			}
			itot = 0;
			iaro = 0;
			int initro = 0;
			iortho = 0;
			init = 0;
			for (int j = 1; j <= 3; j++)
			{
				if (grp[j - 1] < 99.0f)
				{
					continue;
				}
				iaro++;
				GlobalMembersMOREFRAG.whriny3(ip[j - 1], nRowCol, aring);
				irow = nRowCol[0];
				icol = nRowCol[1];
				if (irow <= 0 || icol <= 0)
				{
					continue;
				}
				int num = GlobalMembersMOREFRAG.ortho3(irow, icol, y, aring);
				// The static fields OrthNar, Orth1 and Orth2 of GlobalMembersMOREFRAG are read
				// right after each ortho3 call. OrthNar sets init whatever num is.
				if (GlobalMembersMOREFRAG.OrthNar == 1)
				{
					init = 1;
				}
				// Each of Orth1 and Orth2 counts as initro when 90, and as iortho when nonzero and
				// neither 90 nor 51.
				if (num == 1)
				{
					if (GlobalMembersMOREFRAG.Orth1 == 90)
					{
						initro++;
					}
					if (GlobalMembersMOREFRAG.Orth2 == 90)
					{
						initro++;
					}
					if (GlobalMembersMOREFRAG.Orth1 != 0)
					{
						if (GlobalMembersMOREFRAG.Orth1 != 90)
						{
							if (GlobalMembersMOREFRAG.Orth1 != 51)
							{
								iortho++;
							}
						}
					}
					if (GlobalMembersMOREFRAG.Orth2 != 0)
					{
						if (GlobalMembersMOREFRAG.Orth2 != 90)
						{
							if (GlobalMembersMOREFRAG.Orth2 != 51)
							{
								iortho++;
							}
						}
					}
				}
				continue;
			}
			// Example: Orth1 90 and Orth2 12 on one entry give initro 1 and iortho 1. With init
			// set and iaro 2, cor[175] and cor[207] each rise by 1.
			itot = iortho + initro;
			if (iaro >= 2)
			{
				if (itot > 0)
				{
					if (init == 1)
					{
						cor[175] += initro;
						cor[207] += iortho;
					}
				}
			}
			continue;
		}

		// Scan over code-78 positions whose type2 is 20: estcor[79] counts those with exactly one
		// 99-or-above entry, exactly one 78 entry, and a code-81 entry whose first or second entry
		// is coded 79.
		for (int i = 2; i < iall + 1; i++)
		{
			if (pf[61] == 0)
			{
				break;
			}
			if (x[i - 1] == 32.0f)
			{
				break;
			}
			if (x[i - 1] != 78.0f)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ != 20)
			{
				continue;
			}
			itot = 0;
			iaro = 0;
			iortho = 0;
			init = 0;
			for (int j = 1; j <= 3; j++)
			{
				if (grp[j - 1] >= 99.0f)
				{
					iaro++;
				}
				if (grp[j - 1] == 78.0f)
				{
					init++;
				}
				// itot stays 1 once any code-81 entry qualifies.
				if (grp[j - 1] != 81.0f)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				if (grx[0] == 79.0f)
				{
					itot = 1;
				}
				if (grx[1] == 79.0f)
				{
					itot = 1;
				}
				continue;
			}
			if (iaro == 1)
			{
				if (init == 1)
				{
					if (itot == 1)
					{
						estcor[79]++;
					}
				}
			}
			continue;
		}

		// stops scanning the remaining rings once a ring is rejected or counted in cor[227]
		for (int i = 1; i <= 14; i++)
		{
			if (tab[82] == 0)
			{
				break;
			}
			if (tab[78] < 2)
			{
				break;
			}
			if (tab[77] < 2)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			// Counts code-62 positions and classifies the non-ring entries of code-54 positions by
			// their type2 value.
			int ioxy = 0;
			init = 0;
			ias = 0;
			int tt = 0;
			for (int j = 1; j <= 6; j++)
			{
				tt = 0;
				if (y[j - 1][i - 1] == 62.0f)
				{
					ioxy++;
				}
				if (y[j - 1][i - 1] != 54.0f)
				{
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				tt = 0;
				for (k = 0; k < 3; k++)
				{
					tt = 0;
					if (grp[k] == 0.0f)
					{
						continue;
					}
					// Empty entries and entries at 99 or above are ignored; any other entry not
					// coded 78 rejects the ring.
					if (grp[k] >= 99.0f)
					{
						continue;
					}
					if (grp[k] != 78.0f)
					{
						tt = 1;
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					// Type 19 feeds init and type 20 feeds ias; other types are ignored.
					int typ = GlobalMembersTYPE.type2(x[ip[k] - 1], grx);
					if (typ == 19)
					{
						init++;
					}
					if (typ == 20)
					{
						ias++;
					}
					continue;
				}
				if (tt == 1)
				{
					break;
				}
				continue;
			}
			if (tt == 1)
			{
				break;
			}
			// ioxy only includes positions before a rejection, so the order of positions matters
			// here.
			if (ioxy > 0)
			{
				if (init > 0)
				{
					cor[227]++;
					break;
				}
			}
			if (ioxy > 0)
			{
				if (ias > 0)
				{
					cor[228]++;
				}
			}
			continue;
		}

		// Ring scan: cor[229] counts rings with a code-64 position that also have a 62, a 54, or a
		// qualifying 19/20 position, or that have at least two 64s.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[82] == 0)
			{
				break;
			}
			if (tab[78] == 0)
			{
				break;
			}
			if (tab[60] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			int ioxy = 0;
			init = 0;
			int iso = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 62.0f)
				{
					ioxy++;
				}
				if (y[j - 1][i - 1] == 54.0f)
				{
					init++;
				}
				if (y[j - 1][i - 1] == 64.0f)
				{
					iso++;
				}
				// For positions coded 19 or 20, each code-78 entry with a code-81 entry among its
				// first three adds to init.
				if (y[j - 1][i - 1] != 19.0f)
				{
					if (y[j - 1][i - 1] != 20.0f)
					{
						continue;
					}
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (k = 0; k < 3; k++)
				{
					if (grp[k] != 78.0f)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					if (grx[0] == 81.0f || grx[1] == 81.0f || grx[2] == 81.0f)
					{
						init++;
					}
					continue;
				}
			}
			// Example: one 64 and no 62 or init gives nothing; two 64s give one count. One 64 plus
			// a 62 also gives one.
			if (iso <= 0)
			{
				continue;
			}
			if (ioxy <= 0 && init <= 0)
			{
				if (iso > 1)
				{
					cor[229]++;
				}
				continue;
			}
			cor[229]++;
			continue;
		}

		// Ring scan: estcor[65] counts positions coded 18 to 20 or 54 with a neighbour coded 64,
		// using five or six positions per y[10].
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (tab[82] == 0)
			{
				break;
			}
			if (tab[78] < 2)
			{
				break;
			}
			if (tab[60] < 2)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			int ifive = 0;
			if (y[10][i - 1] == 1.0f)
			{
				ifive = 1;
			}
			for (int j = 1; j < 7; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] >= 18.0f && y[j - 1][i - 1] <= 20.0f)
				{
					t = 1;
				}
				if (y[j - 1][i - 1] == 54.0f)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int iend = 6;
				if (ifive == 1)
				{
					iend = 5;
				}
				int ks, ke;
				if (j == 1)
				{
					ks = iend;
					ke = 2;
				}
				else if (j == iend)
				{
					ks = iend - 1;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] == 64.0f || y[ke - 1][i - 1] == 64.0f)
				{
					estcor[65]++;
				}
				continue;
			}
			continue;
		}

		// Ring scan over five-position rings with y[8] equal to 3 that have exactly one position
		// coded 18 to 20 or 54.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			if (y[8][i - 1] != 3.0f)
			{
				continue;
			}
			if (y[10][i - 1] != 1.0f)
			{
				continue;
			}
			init = 0;
			for (int j = 1; j <= 5; j++)
			{
				if (y[j - 1][i - 1] >= 18.0f && y[j - 1][i - 1] <= 20.0f)
				{
					init++;
				}

				if (y[j - 1][i - 1] == 54.0f)
				{
					init++;
				}
				continue;
			}
			// Reads cor[80], which the earlier five-position scan may have raised during this
			// call, so this scan must stay after it.
			if (init == 1)
			{
				if (cor[80] > 0)
				{
					cor[230]++;
				}
			}
			continue;
		}


		// Ring scan: rings with a code-62 position and either a code-47 position or a qualifying
		// code-13 position bump cor[231], or cor[232] when y[10] is 1.
		for (int i = 1; i <= 14; i++)
		{
			if (tab[82] == 0)
			{
				break;
			}
			if (tab[78] < 3)
			{
				break;
			}
			if (tab[60] < 3)
			{
				break;
			}
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0.0f)
			{
				break;
			}
			int ioxy = 0;
			init = 0;
			int iso = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 62.0f)
				{
					ioxy++;
				}
				if (y[j - 1][i - 1] == 47.0f)
				{
					iso++;
				}
				if (y[j - 1][i - 1] != 13.0f)
				{
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (k = 0; k < 3; k++)
				{
					if (grp[k] != 81.0f)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					mb = 0;
					// Each of the code-81 entry's first two entries adds one to mb when it is 99
					// or above or is 67, 68 or 69. Example: entries 99 and 67 give mb 2, so init
					// rises.
					for (int n = 0; n < 2; n++)
					{
						if (grx[n] >= 99.0f)
						{
							mb++;
						}
						if (grx[n] == 67.0f)
						{
							mb++;
						}
						if (grx[n] != 68.0f)
						{
							if (grx[n] != 69.0f)
							{
								continue;
							}
						}
						mb++;
						continue;
					}
					if (mb != 2)
					{
						continue;
					}
					init++;

					continue;
				}
			}
			// Needs at least one 62, plus a 47 or a qualifying 13.
			if (ioxy <= 0)
			{
				continue;
			}
			if (iso <= 0 && init <= 0)
			{
				continue;
			}
			if (y[10][i - 1] != 1.0f)
			{
				cor[231]++;
			}
			if (y[10][i - 1] == 1.0f)
			{
				cor[232]++;
			}
			continue;
		}


	}

	// Returns 1 when two para positions of the six-membered ring are coded 110, 2 when two adjacent ones are, else 0.
	public static int pyraz(float[][] y, int i)
	{
		int isw = 0;
		// Only rings with y[8] equal to 2 and y[10] equal to 0 are examined; others return 0.
		if (y[8][i - 1] != 2.0f)
		{
			return isw;
		}
		if (y[10][i - 1] != 0.0)
		{

			return isw;
		}
		// Only the first position among 1 to 3 coded 110 is checked against the position three
		// further on. Example: 110 at positions 2 and 5 gives ks 5, so 1 is returned.
		for (int j = 0;j < 3;j++)
		{
			if (y[j][i - 1] != 110.0)
			{
				continue;
			}
			int ks = j + 4;
			if (y[ks - 1][i - 1] == 110.0)
			{
				isw = 1;
			}
			if (isw != 0)
			{
				return isw;
			}
			// If that opposite position is not 110, the adjacency loop below still runs.
			break;
		}
		// Positions 1 to 5 are scanned, and position 1 wraps to 6 as its other neighbour. Example:
		// 110 at positions 1 and 2 gives ks 2, so 2 is returned.
		for (int j = 1;j <= 5;j++)
		{
			if (y[j - 1][i - 1] != 110.0)
			{
				continue;
			}
			int ks = j + 1;
			int ke = j - 1;
			if (j == 1)
			{
				ke = 6;
			}
			if (y[ks - 1][i - 1] == 110.0 || y[ke - 1][i - 1] == 110.0)
			{
				isw = 2;
				return isw;
			}
		}
		return isw;
	}

	// Returns 1 when the carbon at loc has a neighbour coded 85, else 0.
	public static int csthio(float[] x, int loc,int iall , float[] grw, int[] ipw)
	{
		int itw = 0;
		// A loc not coded 67 returns 0 without calling findgr2, so grw and ipw are left unchanged.
		if (x[loc - 1] != 67.0)
		{

			return itw;
		}
		// Overwrites the caller's grw and ipw buffers; only the first four entries are checked.
		GlobalMembersFgNew.findgr2(x, loc, iall, grw, ipw);
		for (int i = 0;i < 4;i++)
		{
			if (grw[i] == 85.0)
			{
				itw = 1;

				return itw;
			}
		}
		return itw;
	}
}
