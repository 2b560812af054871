/*
 * Tallies ring-system features into counter arrays. rngfrg reads per-ring position codes from y,
 * ring atom indices from aring and the atom list x. It then raises, and in one place lowers,
 * entries of cor in a fixed series of independent sections, many of them gated by entries of pf
 * and tab. Rings are columns 0–13 of aring and y, and a zero in aring row 0 ends the ring list.
 * ortho3 reports the codes next to a ring position through the static fields Orth1, Orth2 and
 * OrthNar, which rngfrg reads right after calling it; triaz and whriny3 are lookups rngfrg relies
 * on, while whichn separately classifies one atom's ring membership into pf.
 */
package com.melvivik.start;

public class GlobalMembersMOREFRAG
{

	/**
	 * Results of the latest ortho3 call. Orth1 and Orth2 hold the codes at the two neighbouring
	 * positions, and are 0 when a neighbour is empty or 99 and above. OrthNar is 1 when either
	 * neighbour holds 110. ortho3 resets all three on every call, so they must be read before the
	 * next call.
	 */
	public static int Orth1, Orth2, OrthNar;

	/*
	 * CONTINUATION OF FG()- AROMATICS
	 *
	 */
	public static void rngfrg(float [] x,int iall,int []pf,float [][]  aring,float [][]  y,int []  cor,float [][]  rngloc,int []  tab)
	{
		int i;
		int t;
		// Scratch buffers that findgr2 fills for one atom at a time: grp holds partner group codes
		// and ip the matching atom indices, and every lookup overwrites them. grx and ipx let the
		// imidazole section look up a partner's own groups without losing the outer atom's grp and
		// ip.
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		// whriny3 writes the 1-based ring and position into slots 0 and 1; slot 2 is not written
		// there.
		int[] nRowCol = new int[3];

		/* CHECK FOR NO RINGS */
		if (rngloc[0][0] == 0)
		{
			// Column i-1 of aring and y describes ring i, and a zero in aring row 0 ends the list,
			// so an empty first column leaves nothing to scan.
			return;
		}
		/*
		 * ___________________________________________________________________
		 *
		 * ORTHO INTERACTIONS- EXTERNAL BONDS (GENERAL)
		 * ___________________________________________________________________
		 */
		for (i = 1; i <= 14 && pf[36] != 0 && aring[0][i-1] != 0; i++)
		{
			// Rings with 1 in y row 10 are left out here. Rows 0–5 of y hold the code at each ring
			// position, and every position holding 51 with a filled neighbour, according to
			// ortho3, adds one count.
			if (y[10][i-1] == 1)
			{
				continue;
			}
			for (int j = 1; j <= 6; j++)
			{
				if (y[j-1][i-1] != 51)
				{
					continue;
				}
				int num = ortho3(i, j, y, aring);
				if (num == 1)
				{
					// With both neighbours filled, the count goes to cor[22] when either is 51 or
					// both are 14, and to cor[179] otherwise. With one filled neighbour it goes to
					// cor[22]. For example, Orth1 = 14 and Orth2 = 20 gives cor[179], while Orth1
					// = 20 and Orth2 = 0 gives cor[22].
					if (Orth1 != 0 && Orth2 != 0)
					{
						if (Orth1 == 51 || Orth2 == 51)
						{
							cor[22]++;
						}
						else
						{
							if (Orth1 == 14 && Orth2 == 14)
							{
								cor[22]++;
							}
							else
							{
								cor[179]++;
							}
						}
					}
					else
					{
						cor[22]++;
					}
				}
			}
		}
		for (i = 1; i <= 14 && pf[61] != 0 && pf[19] != 0 && aring[0][i-1] != 0; i++)
		{
			if (y[10][i-1] == 1)
			{
				continue;
			}
			for (int j = 1; j <= 6; j++)
			{
				if (y[j-1][i-1] != 52)
				{
					continue;
				}
				// Same walk for code 52, gated by pf[61] and pf[19]; any filled neighbour counts
				// in cor[23], whatever its code.
				int num = ortho3(i, j, y, aring);
				if (num == 1)
				{
					cor[23]++;
				}
			}
		}
		/*
		 * ___________________________________________________________________
		 *
		 * 1,2,4,6,8 BENZOPYRAN
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			t = 0;
			if (aring[0][i-1] == 0)
			{
				break;
			}
			// Only rings with y row 8 equal to 3 and row 10 equal to 1 are examined. Windows j =
			// 1..3 test runs of three consecutive positions holding 110, reaching positions 3, 4,
			// 5 at most. The first run found adds to cor[15], and adds to cor[16] too when triaz
			// finds a third partner slot filled at either end.
			if (y[8][i-1] == 3 && y[10][i-1] == 1)
			{
				for (int j = 1; j<= 3; j++)
				{
					t = 0;
					if (y[j-1][i-1] == 110 && y[j+1-1][i-1] == 110 && y[j+2-1][i-1] == 110)
					{
						cor[15]++;
						// T9 is the far end of the run; for j = 2 the run is positions 2, 3, 4 and
						// triaz checks positions 2 and 4.
						int T9 = j + 2;
						int itr = triaz(x, iall, i, j, T9, aring);
						if (itr == 1)
						{
							cor[16]++;
						}
						t = 1;
						break;
					}
				}
				// A ring already counted skips the wrap-around tests below, so it is not counted
				// twice.
				if (t == 1)
				{
					continue;
				}

				// Runs passing over position 1 are tested here: first positions 5, 1, 2 (rows 4,
				// 0, 1), else positions 4, 5, 1. triaz again receives the two ends of the run, and
				// position 6 is not consulted.
				if (y[0][i-1] == 110)
				{
					if (y[1][i-1] == 110 && y[4][i-1] == 110)
					{
						cor[15]++;
						int itr = triaz(x, iall, i, 2, 5, aring);
						if (itr == 1)
						{
							cor[16]++;
						}
					}
					else
					{
						if (y[3][i-1] == 110 && y[4][i-1] == 110)
						{
							cor[15]++;
							int itr = triaz(x, iall, i, 1, 4, aring);
							if (itr == 1)
							{
								cor[16]++;
							}
						}
					}
				}
			}
		}
		for (i = 1; i<= 14; i++)
		{
			t = 0;
			// The tab[78] gate does not depend on the ring, so it ends the whole loop at once when
			// below 3.
			if (tab[78] < 3)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] == 1)
			{
				continue;
			}
			// Windows j = 1..4 cover runs of code 14 up to positions 4, 5, 6. The wrap-around
			// tests below cover 6, 1, 2 and 5, 6, 1. Each ring adds at most one to cor[50].
			for (int j = 1; j<= 4; j++)
			{
				t = 0;
				if (y[j-1][i-1] == 14 && y[j-1+1][i-1] == 14 && y[j+2-1][i-1] == 14)
				{
					cor[50]++;
					t = 1;
					break;
				}
			}
			if (t == 1)
			{
				continue;
			}

			if (y[0][i-1] == 14)
			{
				if (y[1][i-1] == 14 && y[5][i-1] == 14)
				{
					cor[50]++;
				}
				else
				{
					if (y[4][i-1] == 14 && y[5][i-1] == 14)
					{
						cor[50]++;
					}
				}
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * HYDROXY
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 2)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] == 1)
			{
				continue;
			}
			int iest = 0;
			int iacd = 0;

			for (int j = 1; j<= 6; j++)
			{
				if (y[j - 1][i - 1] != 14)
				{
					continue;
				}
				int ks;
				int ke;
				// Neighbour rule used throughout: positions wrap around six slots, so j = 1 has
				// neighbours 6 and 2, j = 6 has 5 and 1, and j = 4 has 3 and 5. ks and ke are
				// 1-based and need the -1 when indexing y.
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else if (j == 6)
				{
					ks = 5; ke = 1;
				}
				else
				{
					ks = j - 1; ke = j + 1;
				}
				if (y[ks - 1][i - 1] == 51 || y[ke - 1][i - 1] == 51)
				{
					iacd = 1;
				}
				if (y[ks - 1][i - 1] == 53 || y[ke - 1][i - 1] == 53)
				{
					iest = 1;
				}
			}
			// The flags are per ring, so a ring adds at most one to cor[98] and one to cor[0],
			// however many code 14 positions qualify.
			if (iest == 1)
			{
				cor[98]++;
			}
			if (iacd == 1)
			{
				cor[0]++;
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 *  1,3,4-TRIAZOLE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (aring[0][i-1] == 0)
			{
				break;
			}
			// Here y row 10 must be nonzero, with row 8 equal to 3. j = 1 tests positions 1, 2, 4
			// and j = 2 tests positions 2, 3, 5, and the first match adds one to cor[25].
			if (y[10][i-1] != 0 && y[8][i-1] == 3)
			{
				for (int j = 1; j<= 2; j++)
				{
					if (y[j-1][i-1] == 110 && y[j + 1-1][i-1] == 110 && y[j+3-1][i-1] == 110)
					{
						cor[25]++;
						break;
					}
				}

			}
		}
		/*
		 * ___________________________________________________________________
		 *
		 * 1,2,4 OR 1,3,5 TRIAZINE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			// Each position coded 18 to 20 adds one to cor[32] for every neighbour holding 110, so
			// one position can add two.
			if (y[10][i-1] == 0 && y[8][i-1] == 1)
			{
				for (int j = 1; j<= 6; j++)
				{
					t = 0;
					if (y[j-1][i-1] >= 18 && y[j-1][i-1] <= 20)
					{
						t = 1;
					}
					if (t != 1)
					{
						continue;
					}
					int ks;
					int ke;
					if (j == 1)
					{
						ks = 6; ke = 2;
					}
					else
						if (j == 6)
						{
							ks = 5; ke = 1;
						}
						else
						{
							ks = j - 1; ke = j + 1;
						}
					if (y[ks-1][i-1] == 110)
					{
						cor[32]++;
					}
					if (y[ke-1][i-1] == 110)
					{
						cor[32]++;
					}
				}
			}
		}
		/*
		 * ___________________________________________________________________
		 *
		 * pyrimidine 1,3 diazine
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			// Row 8 must be 2 or more. A position coded 18 to 20 counts in cor[26] only when both
			// its neighbours hold 110.
			if (y[10][i-1] == 0 && !(y[8][i-1] < 2))
			{
				for (int j = 1; j<= 6; j++)
				{
					t = 0;
					if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
					{
						t = 1;
					}
					if (t == 1)
					{
						int ks;
						int ke;
						if (j == 1)
						{
							ks = 6; ke = 2;
						}
						else
							if (j == 6)
							{
								ks = 5; ke = 1;
							}
							else
							{
								ks = j - 1; ke = j + 1;
							}
						if (y[ks - 1][i - 1] == 110 && y[ke - 1][i - 1] == 110)
						{
							cor[26]++;
						}
					}
				}
			}
		}
		/*
		 * ___________________________________________________________________
		 *
		 * 1,2,3 TRIAZINE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 2)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			if (y[8][i-1] != 1)
			{
				continue;
			}
			// When pf[65] is positive, a ring with any position coded 210 is skipped entirely.
			if (pf[65] > 0)
			{
				t = 0;
				for (int j = 1; j<= 6; j++)
				{
					if (y[j - 1][i - 1] == 210)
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
			for (int j = 1; j<= 6; j++)
			{
				if (y[j - 1][i - 1] != 110)
				{
					continue;
				}
				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				// For every 110 position, each neighbour coded 53 adds one to cor[55].
				if (y[ks - 1][i - 1] == 53)
				{
					cor[55]++;
				}
				if (y[ke - 1][i - 1] == 53)
				{
					cor[55]++;
				}
			}

		}
		/*
		 * ___________________________________________________________________
		 *
		 * 2A,2B-DIHYDROREDUCEDCYCLOBUTA[B]PYRAZIN
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (tab[78] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			// Per-ring flags: icyano marks code 86 and initro code 90. ireact marks code 14, or a
			// position coded 18–20 or 59 whose partners all lie outside rings; init marks that
			// case for code 59. A ring with a 90 and a reactive position raises cor[13]. A ring
			// with an 86 and such a 59 lowers cor[39], which the next section may raise again for
			// the same ring.
			int initro = 0;
			int ireact = 0;
			int icyano = 0;
			int init = 0;
			t = 0;
			for (int j = 1; j<= 6; j++)
			{
				t = 0;
				if (y[j-1][i-1] == 86)
				{
					icyano = 1;
				}
				if (y[j-1][i-1] == 90)
				{
					initro = 1;
				}
				if (y[j-1][i-1] == 14)
				{
					ireact = 1;
				}
				if (y[j-1][i-1] >= 18 && y[j-1][i-1] <= 20)
				{
					// Among the atom's first three partners, entries of 0 or of 99 and above are
					// ignored. inring3 returning 1 for any remaining partner puts the substituent
					// in a ring, and the position is then not reactive.
					int ma = (int)aring[j-1][i-1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					t = 0;
					for (int k = 0; k<3; k++)
					{
						if (grp[k] == 0 || grp[k] >= 99)
						{
							continue;
						}
						int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
						if (isw == 1)
						{
							t = 1;
							break;
						}
					}
					if (t == 1)
					{
						// continue skips the 59 test below, which cannot match here since the code
						// is 18 to 20.
						continue;
					}
					ireact = 1;
				}
				if (y[j-1][i-1] != 59)
				{
					continue;
				}
				int ma = (int)aring[j-1][i-1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (int k = 0; k<3; k++)
				{
					if (grp[k] == 0 || grp[k] >= 99)
					{
						continue;
					}
					int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
					if (isw == 1)
					{
						t = 1;
						break;
					}
				}
				// t was cleared at the top of this iteration and the 18–20 branch did not run, so
				// t is 1 only when the loop above broke on a ring partner.
				if (t != 1)
				{
					ireact = 1;
					init = 1;
				}
			}
			if (initro > 0 && ireact > 0)
			{
				cor[13]++;
			}
			if (icyano > 0 && init > 0)
			{
				cor[39]--;
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * 2A,2B-DIHYDROREDUCEDCYCLOBUTA[B]PYRAZIN
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			if (tab[34] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}

			// Wider version of the previous flags: codes 18–20, 54, 60 and 59 become reactive when
			// no partner lies in a ring, and code 14 counts directly. A ring with both an 86 and a
			// reactive position adds one to cor[39].
			int icyano = 0;
			int ireact = 0;
			t = 0;
			for (int j = 1; j<= 6; j++)
			{
				// CYANO N, PYRAZINE
				t = 0;
				if (y[j-1][i-1] == 86)
				{
					icyano = 1;
				}
				if (y[j-1][i-1] == 14)
				{
					ireact = 1;
				}
				if (y[j-1][i-1] >= 18 && y[j-1][i-1] <= 20)
				{
					t = 1;
				}
				if (y[j-1][i-1] == 54 || y[j-1][i-1] == 60)
				{
					t = 1;
				}
				if (y[j-1][i-1] == 59)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int ma = (int)aring[j-1][i-1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				t = 0;
				for (int k = 0; k<3; k++)
				{
					// t is cleared for every partner, so after the loop it is 1 only if the loop
					// ended through the break.
					t = 0;
					if (grp[k] == 0 || grp[k] >= 99)
					{
						continue;
					}
					int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
					if (isw == 1)
					{
						t = 1;
						break;
					}
				}
				if (t != 1)
				{
					ireact = 1;
				}
			}
			if (icyano > 0 && ireact > 0)
			{
				cor[39]++;
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * ALPHA- AMINO PYRIDINE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 2)
			{
				break;
			}
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}

			// Per-ring flags. Candidates are codes 19 and 20, code 18 (inh2), and code 54 when no
			// partner lies in a ring. A 53 neighbour sets irx for any candidate. A 51 neighbour
			// sets irx for non-18 candidates but irx2 for code 18. Each flag adds at most one to
			// cor[40] or cor[102].
			int irx = 0;
			int irx2 = 0;
			t = 0;
			int tt = 0;
			for (int j = 1; j<= 6; j++)
			{
				t = 0;
				tt = 0;
				int inh2 = 0;
				if (y[j - 1][i - 1] == 19 || y[j - 1][i - 1] == 20)
				{
					tt = 1;
				}
				if (y[j-1][i-1] == 54)
				{
					int ma = (int)aring[j-1][i-1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					t = 0;
					for (int k = 0; k<3; k++)
					{
						if (grp[k] == 0 || grp[k] >= 99)
						{
							continue;
						}
						int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
						if (isw == 1)
						{
							t = 1;
							break;
						}
					}
					if (t == 1)
					{
						// A code 54 position with a ring partner is dropped here, before tt is
						// set.
						continue;
					}
					tt = 1;
				}
				if (y[j-1][i-1] == 18)
				{
					inh2 = 1;
					tt = 1;
				}
				if (tt != 1)
				{
					continue;
				}
				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				if (inh2 == 0)
				{
					if (y[ks-1][i-1] == 53)
					{
						irx = 1;
					}
					if (y[ke-1][i-1] == 53)
					{
						irx = 1;
					}
					if (y[ks-1][i-1] == 51)
					{
						irx = 1;
					}
					if (y[ke-1][i-1] == 51)
					{
						irx = 1;
					}
				}
				if (inh2 == 1)
				{
					if (y[ks-1][i-1] == 53)
					{
						irx = 1;
					}
					if (y[ke-1][i-1] == 53)
					{
						irx = 1;
					}
					if (y[ks-1][i-1] == 51)
					{
						irx2 = 1;
					}
					if (y[ke-1][i-1] == 51)
					{
						irx2 = 1;
					}
				}

			}
			if (irx == 1)
			{
				cor[40]++;
			}
			if (irx2 == 1)
			{
				cor[102]++;
			}

		}
		/*
		 * ___________________________________________________________________
		 *
		 * 2-Cl (or 2-F) PYRIDINE N-OXIDE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 2)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}

			for (int j = 1; j<= 6; j++)
			{
				// 2-Cl (or 2-F) PYRIDINE N-OXIDE
				t = 0;
				if (y[j - 1][i - 1] != 14)
				{
					continue;
				}
				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				// Each neighbour of a code 14 position holding 12, 13 or 57 adds one to cor[41],
				// so one position can add two.
				if (y[ks-1][i-1] == 12)
				{
					cor[41]++;
				}
				if (y[ke-1][i-1] == 12)
				{
					cor[41]++;
				}
				if (y[ks-1][i-1] == 13)
				{
					cor[41]++;
				}
				if (y[ke-1][i-1] == 13)
				{
					cor[41]++;
				}
				if (y[ks-1][i-1] == 57)
				{
					cor[41]++;
				}
				if (y[ke-1][i-1] == 57)
				{
					cor[41]++;
				}

			}

		}

		/*
		 * ___________________________________________________________________
		 *
		 * ALPHA- AMINO PYRIDINE- 5 MEM
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] == 0 && tab[82] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[8][i-1] == 0)
			{
				continue;
			}

			// INCLUDE 5-MEMBERED RINGS
			int ifive = 0;
			// A nonzero y row 10 makes the ring five positions long here, and the neighbour rule
			// wraps at iend. In a five-ring, j = 1 has neighbours 5 and 2, and j = 5 has 4 and 1.
			if (y[10][i-1] != 0)
			{
				ifive = 1;
			}
			int iend = 6;
			if (ifive == 1)
			{
				iend = 5;
			}

			for (int j = 1; j<= iend; j++)
			{
				t = 0;
				if (y[j-1][i-1] == 55)		// 2-OH
				{
					t = 1;
				}
				if (y[j-1][i-1] == 56)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int ks;
				int ke;
				if (j == 1)
				{
					ks = iend; ke = 2;
				}
				else
					if (j == iend)
					{
						ks = iend - 1; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				// init counts neighbours holding 110. With exactly one, six-rings go to pyraz, and
				// a result of 1 sends codes 55 and 56 to cor[34] and cor[35]. Any other result
				// adds to cor[33], and so does every five-ring, since isw stays 0. With two, codes
				// 55 and 56 go straight to cor[34] and cor[35].
				int init = 0;
				if (y[ks-1][i-1] == 110)
				{
					init++;
				}
				if (y[ke-1][i-1] == 110)
				{
					init++;
				}
				if (init == 0)
				{
					continue;
				}
				if (init == 1)
				{

					int isw = 0;
					if (ifive == 0)
					{
						isw = GlobalMembersMOREFRG2.pyraz(y, i);
					}
					if (isw == 1)		// NOT PYRAZOLE, 1ST SUB IS N
					{
						if (y[j-1][i-1] == 55)
						{
							cor[34]++;
						}
						if (y[j-1][i-1] == 56)
						{
							cor[35]++;
						}
						continue;
					}

					cor[33]++;
				}
				if (init == 2)
				{
					if (y[j-1][i-1] == 55)
					{
						cor[34]++;
					}
					if (y[j-1][i-1] == 56)
					{
						cor[35]++;
					}

				}
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * B-FORM 3-OH PYRIDAZINE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[77] == 0)
			{
				break;
			}
			// PYRIDAZINES, PTERIDINES, PYRAZINES(?)
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			if (y[8][i-1] != 2)
			{
				continue;
			}
			for (int j = 1; j<= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
				{
					t = 1;
				}
				if (t != 1)
				{
					continue;
				}
				// pyraz is asked once per position coded 18 to 20. A result of 1 counts in cor[26]
				// directly, a result of 2 only when a neighbour holds 110, and any other result
				// adds nothing.
				int isw = GlobalMembersMOREFRG2.pyraz(y, i);
				if (isw == 1)		// NOT PYRAZOLE, 1ST SUB IS N
				{
					cor[26]++;
				}
				else if (isw == 2)
				{
					int ks, ke;

					if (j == 1)
					{
						ks = 6; ke = 2;
					}
					else
						if (j == 6)
						{
							ks = 5; ke = 1;
						}
						else
						{
							ks = j - 1; ke = j + 1;
						}
					if (y[ks-1][i-1] == 110 || y[ke-1][i-1] == 110)
					{
						cor[26]++;
					}
				}

			}

		}

		/*
		 * ___________________________________________________________________
		 *
		 * CYANIDE- IF 2 OR MORE (OR AROMATIC OR ACETYLENE-TERMINAL) C
		 * ___________________________________________________________________
		 */
		for (i = 2; i<iall + 1; i++)
		{
			// This loop walks atoms 2 to iall of x rather than rings. It ends at once when aring
			// row 0 column 1 is zero, and at the first atom whose x value is 32. Only atoms whose
			// x value is 67 are examined.
			if (aring[0][1] == 0)
			{
				break;
			}
			if (x[i-1] == 32)
			{
				break;
			}

			if (x[i-1] != 67)
			{
				continue;
			}

			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			// type2 classifies the atom from its x value and partner groups. Type 1 is skipped,
			// and type 2 later decides between cor[94] and cor[95].
			int typ = GlobalMembersTYPE.type2(x[i-1], grp);
			if (typ == 1)
			{
				continue;
			}

			int iaro = 0;
			t = 0;
			int j = 1;
			int irow, icol;
			// Each of the first four partner slots must pass. A 0 is skipped. A 99 is located with
			// whriny3 and counted in iaro when its ring has y rows 8 and 10 both 0. Codes 66 to
			// 70, 73 and 76 are accepted. Any other code, or a 99 partner not found in aring, sets
			// t and rejects the atom.
			while (j <= 4)
			{
				t = 0;
				if (grp[j-1] == 0)
				{
					j++; continue;
				}
				if (grp[j-1] == 99)
				{
					whriny3(ip[j-1], nRowCol, aring);
					irow = nRowCol[0];		icol = nRowCol[1];
					if (irow <= 0)
					{
						t = 1;
					}
					if (t != 1)
					{
						if (icol > 0)
						{
							if (y[8][irow-1] == 0 && y[10][irow-1] == 0)
							{
								iaro++;
							}
							j++; continue;
						}
					}

				}
				else
				{
					if (grp[j-1] >= 67 && grp[j-1] <= 69 || grp[j-1] == 66 || grp[j-1] == 70 || grp[j-1] == 73
							|| grp[j-1] == 76)
					{
						j++; continue;
					}
				}
				t = 1;
				break;

			}
			if (t == 1)
			{
				continue;
			}
			// At least two counted ring partners are needed; for example, partners 99, 99, 67
			// whose two rings both have rows 8 and 10 zero give iaro = 2.
			if (iaro >= 2 && typ == 2)
			{
				cor[94]++;
			}
			if (iaro >= 2 && typ != 2)
			{
				cor[95]++;
			}
		}
		for (i = 1; i<= 14; i++)
		{
			// i-2+1 equals i-1, so this tests the same ring slot as the other loops.
			if (aring[0][i-2+1] == 0)
			{
				break;
			}
			// ALKYL PHENOL
			if (y[10][i-1] == 0)
			{
				continue;
			}
			if (y[9][i-1] != 1)
			{
				continue;
			}
			if (y[8][i-1] != 1)
			{
				continue;
			}
			if (y[11][i-1] != 0)
			{
				continue;
			}
			t = 0;
			for (int j = 1; j<= 5; j++)
			{
				t = 0;
				if (y[j-1][i-1] == 99)
				{
					t = 1; break;
				}
			}
			if (t != 1)
			{
				cor[96]++;
			}

		}
		/*
		 * ___________________________________________________________________
		 *
		 * 2,6 INDEPENDENT HYDROXYLS- AC HET
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 1)
			{
				break;
			}
			if (tab[77] < 1)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			// The scan stops at the first candidate with a code 14 neighbour; a candidate is code
			// 18–20, or code 54 whose partners lie outside rings. Candidates without such a
			// neighbour set init and the scan goes on, and code 14 positions met on the way set
			// ioh. cor[99] rises when a candidate and a 14 exist but no candidate neighbours a 14.
			int init = 0;
			int ioh = 0;
			int tt = 0;
			for (int j = 1; j<= 6; j++)
			{
				// tt is cleared every iteration and set only just before the break, so after the
				// loop tt is 1 exactly when the loop broke.
				tt = 0;
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
				{
					init = 1;
					int ks;
					int ke;
					if (j == 1)
					{
						ks = 6; ke = 2;
					}
					else
						if (j == 6)
						{
							ks = 5; ke = 1;
						}
						else
						{
							ks = j - 1; ke = j + 1;
						}
					if (y[ks-1][i-1] == 14 || y[ke-1][i-1] == 14)
					{
						tt = 1;
					}
					else
					{
						continue;
					}
					break;
				}
				if (y[j-1][i-1] != 54)
				{
					if (y[j-1][i-1] == 14)
					{
						ioh = 1;
					}
					continue;
				}
				int ma = (int)aring[j-1][i-1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				t = 0;
				for (int k = 0; k<3; k++)
				{
					t = 0;
					if (grp[k] == 0 || grp[k] >= 99)
					{
						continue;
					}
					int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
					if (isw == 1)
					{
						t = 1;
						break;
					}
				}
				if (t == 1)
				{
					continue;
				}
				init = 1;

				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				if (y[ks-1][i-1] == 14 || y[ke-1][i-1] == 14)
				{
					tt = 1;
				}
				else
				{
					continue;
				}
				break;
			}
			if (tt != 1 && ioh == 1 && init == 1)
			{
				cor[99]++;
			}
		}

		/*
		 * lactam-azole
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 2)
			{
				break;
			}
			if (tab[77] < 1)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			// Same scheme as the previous section with code 53 in place of 14, counted in
			// cor[100].
			int init = 0;
			int iest = 0;
			int tt = 0;
			for (int j = 1; j<= 6; j++)
			{
				tt = 0;
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
				{
					init = 1;
					int ks;
					int ke;
					if (j == 1)
					{
						ks = 6; ke = 2;
					}
					else
						if (j == 6)
						{
							ks = 5; ke = 1;
						}
						else
						{
							ks = j - 1; ke = j + 1;
						}
					if (y[ks-1][i-1] == 53 || y[ke-1][i-1] == 53)
					{
						tt = 1;
					}
					else
					{
						continue;
					}
					break;
				}
				if (y[j-1][i-1] != 54)
				{
					if (y[j-1][i-1] == 53)
					{
						iest = 1;
					}
					continue;
				}
				int ma = (int)aring[j-1][i-1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				t = 0;
				for (int k = 0; k<3; k++)
				{
					t = 0;
					if (grp[k] == 0 || grp[k] >= 99)
					{
						continue;
					}
					int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
					if (isw == 1)
					{
						t = 1;
						break;
					}
				}
				if (t == 1)
				{
					continue;
				}
				init = 1;

				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				if (y[ks-1][i-1] == 53 || y[ke-1][i-1] == 53)
				{
					tt = 1;
				}
				else
				{
					continue;
				}
				break;
			}
			if (tt != 1 && iest == 1 && init == 1)
			{
				cor[100]++;
			}
		}
		/*
		 * OH+ N+EST
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[78] < 3)
			{
				break;
			}
			if (tab[60] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}

			// ioh counts code 14 positions and iest marks any 53, and the scan breaks at the first
			// 14 with a 53 neighbour. cor[101] rises for a ring with exactly one 14, some 53, and
			// no 14 next to a 53. Two separate 14s give ioh = 2 and no count.
			int ioh = 0;
			int iest = 0;
			int tt = 0;
			for (int j = 1; j<= 6; j++)
			{
				tt = 0;
				if (y[j - 1][i - 1] != 14)
				{
					if (y[j - 1][i - 1] == 53)
					{
						iest = 1;
					}
					continue;
				}
				ioh++;
				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				if (y[ks - 1][i - 1] == 53 || y[ke - 1][i - 1] == 53)
				{
					tt = 1;
				}
				else
				{
					continue;
				}
				break;
			}
			if (tt != 1 && iest == 1 && ioh == 1)
			{
				cor[101]++;
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * HATOM, imidazole
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[60] == 0)
			{
				break;
			}
			if (tab[78] < 3)
			{
				break;
			}
			if (pf[34] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			// NITRO + AC + CYC
			int ino2 = 0, iace = 0, icyc = 0, inon = 0;
			for (int j = 1; j<= 6; j++)
			{
				if (y[j-1][i-1] == 54)
				{
					iace = 1;
					int ma = (int)aring[j-1][i-1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					for (int k = 0; k<3; k++)
					{
						if (grp[k] == 0 || grp[k] >= 99)
						{
							continue;
						}
						int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
						if (isw == 1)
						{
							icyc = 1;
						}
						if (isw == 0)
						{
							inon = 1;
						}
					}
				}
				if (y[j-1][i-1] == 90)
				{
					ino2 = 1;
				}
			}
			// imidazole
			if (iace == 1 && ino2 == 1)
			{
				if (inon == 1)
				{
					cor[107]++;
				}
				else
				{
					if (icyc == 1)
					{
						cor[106]++;
					}
				}
			}
		}
		/*
		 * ___________________________________________________________________
		 *
		 * imidazole
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[60] == 0)
			{
				break;
			}
			if (tab[78] == 0)
			{
				break;
			}
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			for (int j = 1; j<= 6; j++)
			{
				t = 0;
				// A code 54 position qualifies only if every real partner among the first three
				// has group 78, lies outside rings, and has type2 classification 19. grx and ipx
				// hold that partner's groups, so grp and ip stay valid for the next k.
				if (y[j-1][i-1] == 54)
				{
					int ma = (int)aring[j-1][i-1];
					int iace = 0;
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					t = 0;
					for (int k = 0; k<3; k++)
					{
						t = 0;
						if (grp[k] == 0 || grp[k] >= 99)
						{
							continue;
						}
						if (grp[k] != 78)
						{
							t = 1;
						}
						if (t == 1)
						{
							break;
						}
						int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
						if (isw == 1)
						{
							t = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
						// RING FG
						int tyx = GlobalMembersTYPE.type2(x[ip[k]-1], grx);
						if (tyx != 19)
						{
							t = 1;
						}
						if (t == 1)
						{
							break;
						}
					}
					if (t == 1)
					{
						continue;
					}
					int ks;
					int ke;
					if (j == 1)
					{
						ks = 6; ke = 2;
					}
					else
						if (j == 6)
						{
							ks = 5; ke = 1;
						}
						else
						{
							ks = j - 1; ke = j + 1;
						}
					// iace counts neighbours whose code is outside the listed set: 18–20, 91 and
					// above, 14, 57, 51, 59, 60 and 0. One such neighbour adds to cor[108]. Two
					// add to cor[112] and end this ring's scan.
					if (y[ks-1][i-1] >= 18 && y[ks-1][i-1] <= 20 || y[ks-1][i-1] >= 91 || y[ks-1][i-1] == 14
							|| y[ks-1][i-1] == 57 || y[ks-1][i-1] == 51 || y[ks-1][i-1] == 59 || y[ks-1][i-1] == 60
							|| y[ks-1][i-1] == 0)
					{
					}
					else
					{
						iace++;
					}

					if (y[ke-1][i-1] >= 18 && y[ke-1][i-1] <= 20 || y[ke-1][i-1] >= 91 || y[ke-1][i-1] == 14
							|| y[ke-1][i-1] == 57 || y[ke-1][i-1] == 51 || y[ke-1][i-1] == 59 || y[ke-1][i-1] == 60
							|| y[ke-1][i-1] == 0)
					{
					}
					else
					{
						iace++;
					}

					if (iace == 1)
					{
						cor[108]++;
					}
					if (iace == 2)
					{
						cor[112]++; break;
					}
				}

			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * IMIDO EST IMIDAZOLE
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (tab[60] == 0)
			{
				break;
			}
			if (tab[78] == 0)
			{
				break;
			}
			if (tab[82] == 0)
			{
				break;
			}
			if (tab[77] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			// A ring holding both a 62 and a 53, at any positions, adds one to cor[109].
			int iso = 0;
			int iest = 0;
			for (int j = 1; j<= 6; j++)
			{
				if (y[j-1][i-1] == 53)
				{
					iest = 1;
				}
				if (y[j-1][i-1] == 62)
				{
					iso = 1;
				}
			}
			// imido N + EST
			if (iso == 1 && iest == 1)
			{
				cor[109]++;
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * PYRAZOLO N- EXTERNAL NH BOND+ C-OH/COOH
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (pf[34] == 0)
			{
				break;
			}
			if (tab[77] < 2)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			int ireact = 0;
			for (int j = 1; j<= 6; j++)
			{
				if (y[j-1][i-1] != 18)
				{
					continue;
				}
				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}

				// For a code 18 position, exactly one neighbour holding 90 marks the ring, while
				// two 90 neighbours do not. The ring adds at most one to cor[110].
				if (y[ks-1][i-1] == 90 && y[ke-1][i-1] == 90)
				{
					continue;
				}
				if (y[ks-1][i-1] == 90 || y[ke-1][i-1] == 90)
				{
					ireact = 1;
				}

			}
			if (ireact == 1)
			{
				cor[110]++;
			}
		}

		/*
		 * ___________________________________________________________________
		 *
		 * TETRAZINE, 3,6-DIHYDROXY
		 * ___________________________________________________________________
		 */
		for (i = 1; i<= 14; i++)
		{
			if (pf[23] == 0)
			{
				break;
			}
			if (aring[0][i-1] == 0)
			{
				break;
			}
			if (y[10][i-1] != 0)
			{
				continue;
			}
			int ireact = 0, ioh = 0;
			for (int j = 1; j<= 6; j++)
			{
				t = 0;
				if (y[j-1][i-1] != 14)
				{
					continue;
				}
				int ks;
				int ke;
				if (j == 1)
				{
					ks = 6; ke = 2;
				}
				else
					if (j == 6)
					{
						ks = 5; ke = 1;
					}
					else
					{
						ks = j - 1; ke = j + 1;
					}
				// ioh counts neighbours coded 3 or 4 for this position alone. If such a
				// neighbour's atom has group 61 or 85 among its first four partners, continue
				// drops the rest of this position. Both neighbours must qualify to add one to
				// cor[246]; for example, positions 6 and 2 both coded 3, with neither 61 nor 85,
				// give ioh = 2.
				ioh = 0;
				if (y[ke-1][i-1] == 3 || y[ke-1][i-1] == 4)
				{
					ioh++;
					t = 0;
					int ma = (int)aring[ke-1][i-1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					for (int k = 0; k<4; k++)
					{
						t = 0;
						if (grp[k] == 61 || grp[k] == 85)
						{
							t = 1; break;
						}
					}
					if (t == 1)
					{
						continue;
					}
				}
				if (y[ks-1][i-1] == 3 || y[ks-1][i-1] == 4)
				{
					ioh++;
					t = 0;
					int ma = (int)aring[ks-1][i-1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					for (int k = 0; k<4; k++)
					{
						t = 0;
						if (grp[k] == 61 || grp[k] == 85)
						{
							t = 1; break;
						}
					}
					if (t == 1)
					{
						continue;
					}
				}
				if (ioh == 2)
				{
					cor[246]++;
				}

			}

		}

	}

	/*
	 * ----------------------------------------------------------
	 * DETECT ORTHO INTERACTIONS
	 * ----------------------------------------------------------
	 */
	public static int ortho3(int i, int j, float[][] y, float[][] aring)
	{
		// The shared results are reset first, so a call finding no filled neighbour leaves them 0.
		Orth1 = 0;
		Orth2 = 0;
		OrthNar = 0;
		int num = 0;
		// A zero atom at position 6 makes the ring five long, so position 1's other neighbour
		// becomes iend.
		int iend = 6;
		if (aring[5][i-1] == 0.0)
		{
			iend = 5;
		}
		// For j = 1 the neighbours are rows 1 and iend-1, that is positions 2 and iend. A
		// neighbour counts when its code is nonzero and below 99, and num is 1 if either counts.
		if (j == 1)
		{
			if (y[1][i-1] != 0 && y[1][i-1] < 99)
			{
				num = 1;
				Orth1 = (int)y[1][i-1];
			}
			if (y[iend-1][i-1] != 0 && y[iend-1][i-1] < 99)
			{
				num = 1;
				Orth2 = (int)y[iend-1][i-1];
			}

			if (y[1][i-1] == 110)
			{
				OrthNar = 1;
			}
			if (y[iend-1][i-1] == 110)
			{
				OrthNar = 1;
			}
			return num;
		}
		// For the last position the neighbours are position 1 and position iend-1.
		if (j == iend)
		{
			if (y[0][i-1] != 0 && y[0][i-1] < 99)
			{
				num = 1;
				Orth1 = (int)y[0][i-1];
			}
			if (y[iend - 2][i - 1] != 0 && y[iend - 2][i - 1] < 99)
			{
				num = 1;
				Orth2 = (int)y[iend - 2][i - 1];
			}
			if (y[0][i-1] == 110)
			{
				OrthNar = 1;
			}
			if (y[iend-2][i-1] == 110)
			{
				OrthNar = 1;
			}
			return num;
		}
		// For interior positions, row j is position j+1 and row j-2 is position j-1; for j = 3,
		// rows 3 and 1 give positions 4 and 2.
		if (y[j][i-1] != 0 && y[j][i-1] < 99)
		{
			num = 1;
			Orth1 = (int)y[j][i-1];
		}
		if (y[j-2][i-1] != 0 && y[j-2][i-1] < 99)
		{
			num = 1;
			Orth2 = (int)y[j-2][i-1];
		}
		if (y[j][i-1] == 110)
		{
			OrthNar = 1;
		}
		if (y[j-2][i-1] == 110)
		{
			OrthNar = 1;
		}
		return num;
	}		// end ortho3

	/**
	 * Classifies atom i from the rings holding it and its partner codes in grp, recording the
	 * outcome in pf. pf[105] takes an atom in two rings with three or more ring partners; pf[67]
	 * and pf[20] take counts; pf[106] or pf[128] takes a flag, chosen by whether any partner has
	 * code 72. Nothing changes when no ring holds i.
	 */
	public static void whichn(int [] pf, float [][]  aring, float [][]  y, int i, float []  grp)
	{
		int j, k, ka;
		int iaro = 0, ihy, ifused = 0, n;
		int in;
		int t;
		ihy = 0;
		// iaro counts partners coded 99 and above, and ihy partners coded 72, among the first five
		// slots.
		for (j = 1; j<= 5; j++)
		{
			if (grp[j-1] >= 99)
			{
				iaro++;
			}
			if (grp[j-1] == 72)
			{
				ihy++;
			}
		}

			t = 0;
		// Finds the first ring j whose six positions include atom i. Reaching an empty ring column
		// returns at once, and passing all 14 rings without a match leaves t at 0 and returns
		// below.
		for (j = 1; j<= 14; j++)
		{
			t = 0;
			if (aring[0][j-1] == 0)
			{
				return;
			}
			for (k = 0; k<6; k++)
			{
				ka = (int)aring[k][j-1];
				if (ka != i)
				{
					continue;
				}
				t = 1; break;
			}
			if (t == 1)
			{
				break;
			}

		}
		if (t != 1)
		{
			return;
		}
		t = 0;
		// n is 0-based, so starting at j scans the rings after ring j. Finding i there marks it
		// fused. With three or more ring partners it also adds to pf[105] and returns; otherwise
		// the scan continues.
		for (n = j + 1 - 1; n < 14; n++)
		{
			if (aring[0][n] == 0)
			{
				break;
			}
			for (k = 0; k<6; k++)
			{
				ka = (int)aring[k][n];
				if (ka == i)
				{
					ifused = 1;
				}
					if (ka != i)
					{
						continue;
					}
					if (iaro < 3)
					{
						continue;
					}
					// DETECT THIS AS A BRIDGEHEAD N
					pf[105]++;
					return;
			}
		}

		// When ring j has y row 10 nonzero, pf[67] is raised and kept if at most three of the
		// first five partner slots are filled. With four or five, it is taken back and pf[106] or
		// pf[128] is set instead.
		if (y[10][j-1] != 0)
		{
			pf[67]++;
			in = 0;
			for (k = 0; k<5; k++)
			{
				if (grp[k] != 0)
				{
					in++;
				}
			}
			if (in <= 3)
			{
				return;
			}
			pf[67]--;
			if (ihy == 0)
			{
				pf[106] = 1;
			}
			else
			{
				pf[128] = 1;
			}
			// cyanic acid, cyanuric acid
			return;
		}
		if (ifused == 1)
		{
			pf[20]++;
			return;
		}
		in = 0;
		// Counting stops at the first empty slot, and a code 61 partner counts twice. For example,
		// 61, 99, 99, 0 gives 4, which exceeds 3 and sets a flag, while 99, 99, 0 gives 2 and adds
		// to pf[20].
		for (k = 0; k<5; k++)
		{
			if (grp[k] == 0)
			{
				break;
			}
			if (grp[k] == 61)
			{
				in++;
			}
			in++;
		}
		if (in > 3)
		{
			if (ihy == 0)
			{
				pf[106] = 1;
			}
			else
			{
				pf[128] = 1;
			}
			return;
		}

		pf[20]++;

		return;
	}
	/**
	 * Returns 1 when the atom at position l1 or l2 of ring i has a nonzero third partner slot
	 * after findgr2, else 0; a match at l1 decides alone. Both lookups share grp and ip, so the
	 * second overwrites the first.
	 */
	public static int triaz(float [] x, int iall, int i, int l1, int l2, float [][]  aring)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];


				int itr = 0;
				int ma = (int)aring[l1-1][i-1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				if (grp[2] != 0)
				{
					itr = 1;
					return itr;
				}
				ma = (int)aring[l2-1][i-1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				if (grp[2] == 0)
				{
					return itr;
				}
				itr = 1;
				return itr;



	}
	/**
	 * Searches rings in order for atom loc and writes its 1-based ring number to nRowCol[0] and
	 * its position to nRowCol[1]. The first match wins, and both stay 0 when the atom is absent or
	 * an empty ring column comes first.
	 */
	public static void whriny3(int loc, int[] nRowCol, float [][]  aring)
	{
		int i, j, irow = 0, icol = 0;
		for (i = 1; i<=14; i++)
		{
			if (aring[0][i-1] == 0)
			{
				nRowCol[0] = irow; nRowCol[1] = icol;
				return;
			}
			for (j = 1; j<=6; j++)
			{
				if (aring[j-1][i-1] != loc)
				{
					continue;
				}
				irow = i;
				icol = j;
										nRowCol[0] = irow; nRowCol[1] = icol;
										return;
			}
		}
		nRowCol[0] = irow; nRowCol[1] = icol;
	}
}
