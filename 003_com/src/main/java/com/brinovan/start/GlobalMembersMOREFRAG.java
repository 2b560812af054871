/*
 * Scans the perceived rings for substituent patterns and adds the hits to correlation counters in
 * cor. rngfrg drives this in a fixed run of blocks. Each block walks rings 1 to 14 of aring until
 * a ring whose first atom is 0. It reads the code at each ring position from rows 0 to 5 of y and
 * ring flags from rows 8 to 11, then adds to slots of cor (one block subtracts), while pf and tab
 * entries switch whole blocks off. ortho3 reports the two neighbours of one ring position through
 * the static fields, so callers read them straight after each call. triaz, whriny3 and findgr2 map
 * ring positions back to atoms and their groups, and whichn separately updates pf for one ring
 * atom from its group list.
 */
package com.brinovan.start;

//***************************************************************************************
//
//                     GlobalMembersMOREFRAG
//
//
//            SECOND SUBROUTINE FOR SEARCHING MORE FRAGMENTS
//
//
//**************************************************************************************

public class GlobalMembersMOREFRAG
{


	 /**
	  * Shared state written by every ortho3 call and read by rngfrg right after it. Orth1 holds
	  * the code at the next ring position and Orth2 the code at the previous one; each is 0 when
	  * that neighbour's code is 0 or 99 and above.
	  */
	 public static int Orth1; //ortho substituents of a ring atom and nar flag, set by ortho3
	 public static int Orth2;
	 /**
	  * Set to 1 when either neighbour holds code 110, even though 110 itself is never stored in
	  * Orth1 or Orth2.
	  */
	 public static int OrthNar;
 //rngfrg search for atomic ring perceptions and perceptions using rings

	 public static void rngfrg(float[] x, int iall, int[] pf, float[][] aring, float[][] y, int[] cor, float[][] rngloc, int[] tab)
	 {
		// K12/K13 and K14/K15 are the position pairs handed to triaz for the two non-straight
		// triazine layouts below. All ring numbers and positions here are 1-based, so every access
		// into aring and y subtracts 1.
		int K12 = 2;
		int K13 = 5;
		int K14 = 1;
		int K15 = 4;
			int t;
			int tt;
			float[] grp = new float[8]; //group array for findgr2
			int[] ip = new int[8]; //atom array for group contents from findgr2
			int itt; //set to 1 if triazine has an additional substituent
			// whriny3 writes the ring number to slot 0 and the position to slot 1; slot 2 is never
			// written here.
			int[] nRowCol = new int[3];
			int i, j, k; //loop counting variables
			int ks, ke; //previous and next atoms in ring
			// A second pair of group buffers, so that a nested findgr2 on a group atom leaves grp
			// and ip intact while the outer group loop is still reading them.
			float[] grx = new float[8];
			int[] ipx = new int[8];
			// Several of these act as per-ring flags that are reused across blocks; each block
			// resets the ones it reads before scanning a ring.
			int n, ma, init, icyano, initro, ireact, irx, irx2, inh2; //dummy variables
			int itype;

			// A value of 0 at rngloc[0][0] means no rings were perceived, so no block could find
			// anything.
			if (rngloc[0][0] == 0) //no rings, bail out
			{
				return;
			}

		//CM FORMS AMIDINE
		for (i = 1;i <= 14 && pf[36] != 0 && aring[0][i - 1] != 0;i++) //ring loop
		{
			// The loop condition stops at the first empty ring slot, and the loop is never entered
			// when pf[36] is 0. Rings with row 10 flag 1 are skipped.
			if (y[10][i - 1] == 1)
			{
				continue;
			}
			for (j = 1;j <= 6;j++) //atom in ring loop
			{
				if (y[j - 1][i - 1] == 51)
				{
					// ortho3 returns 1 when at least one neighbour of position j holds a code from
					// 1 to 98, and leaves those codes in Orth1 and Orth2.
					n = ortho3(i, j, y, aring);
					if (n == 1) //orthos one only
					{
						// With two ortho codes, a 51 on either side or 14 on both sides counts
						// toward cor[22], and any other pair goes to cor[179]. A single ortho code
						// always counts toward cor[22]; for example, neighbours 51 and 0 give
						// Orth2 0 and land in the else branch.
						if (Orth1 != 0 && Orth2 != 0)
						{
							if (Orth1 == 51 || Orth2 == 51)
							{
								cor[22]++;
							}
							else if (Orth1 == 14 && Orth2 == 14)
							{
								cor[22]++;
							}
							else
							{
								cor[179]++;
							}
						}
						else
						{
							cor[22]++;
						}
					}
				}
			}
		}
			// The same neighbour test for code 52, run only when pf[61] and pf[19] are both
			// nonzero; any ortho code counts toward cor[23].
			for (i = 1;i <= 14 && pf[61] != 0 && pf[19] != 0 && aring[0][i - 1] != 0;i++) //ring loop
			{
				if (y[10][i - 1] == 1)
				{
					continue;
				}
				for (j = 1;j <= 6;j++) //atom in ring loop
				{
					if (y[j - 1][i - 1] == 52)
					{
						n = ortho3(i, j, y, aring);
						if (n == 1) //orthos one only
						{
							cor[23]++;

						}
					}
				}
			}

			// Triazine block for rings with row 8 equal to 3 and row 10 flag 1. t is reset per
			// ring and set once a straight run of three 110 codes is found, so the other layouts
			// are not also counted.
			for (i = 1;i <= 14;i++)
			{
				t = 0;
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[8][i - 1] == 3 && y[10][i - 1] == 1) //triazine
				{

					for (j = 1;j <= 3;j++)
					{
						t = 0;
						// j from 1 to 3 tests positions 1-2-3, 2-3-4 and 3-4-5. triaz receives the
						// first and last position of the run and reports a third group on either
						// atom.
						if (y[j - 1][i - 1] == 110 && y[j][i - 1] == 110 && y[j + 1][i - 1] == 110)
						{
							cor[15]++;
							itt = triaz(x, iall, i, j, j + 2, aring);
							if (itt == 1)
							{
								cor[16]++;
							}
							t = 1;
							break;
						}
					}
					// Two layouts that include position 1: positions 1, 2 and 5 (triaz on 2 and
					// 5), then positions 1, 4 and 5 (triaz on 1 and 4). A match on the first skips
					// the second through continue.
					if (t != 1 && y[0][i - 1] == 110)
					{
						if (y[1][i - 1] == 110 && y[4][i - 1] == 110)
						{
							cor[15]++;
							itt = triaz(x, iall, i, K12, K13, aring);
							if (itt == 1)
							{
								cor[16]++; //two additional substituents
							}
							continue;
						}
						if (y[3][i - 1] == 110 && y[4][i - 1] == 110)
						{
							cor[15]++;
							itt = triaz(x, iall, i, K14, K15, aring);
							if (itt == 1)
							{
								cor[16]++;
							}
						}
					}
				}
			}

			//CEP51
				//CAAC TET SUB BENZENE
			for (i = 1;i <= 14;i++)
			{
				t = 0;
				// tab[78] below 3 ends the whole block at once, not only this ring.
				if (tab[78] < 3 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] == 1)
				{
					continue;
				}
				// j from 1 to 4 covers straight runs of code 14 from 1-2-3 up to 4-5-6; the wrap
				// runs 6-1-2 and 5-6-1 are tested afterwards. Each ring adds at most one to
				// cor[50].
				for (j = 1;j <= 4;j++) //three adjacent substituents
				{
					t = 0;
					if (y[j - 1][i - 1] == 14 && y[j][i - 1] == 14 && y[j + 1][i - 1] == 14)
					{
						t = 1;
						cor[50]++;
						break;
					}

				}
				if (t == 1)
				{
					continue;
				}
				if (y[0][i - 1] == 14)
				{
					if (y[1][i - 1] == 14 && y[5][i - 1] == 14)
					{
						cor[50]++;
						continue;
					}
					if (y[4][i - 1] == 14 && y[5][i - 1] == 14)
					{
						cor[50]++;
					}
				}
			}
			//CO-ALKOXYL GROUP
			for (i = 1;i <= 14;i++)
			{
				if (tab[78] < 2 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] == 1)
				{
					continue;
				}
				// iest and iacd are per-ring flags. A ring therefore adds at most one to cor[98]
				// and one to cor[0], however many 14 positions have a 53 or 51 neighbour.
				int iest = 0;
				int iacd = 0;
				for (j = 1;j <= 6;j++)
				{
					if (y[j - 1][i - 1] == 14)
					{
						// Neighbour positions with wrap-around on a six-membered ring: j 1 gives
						// ks 6 and ke 2, j 6 gives ks 5 and ke 1, and j 4 gives ks 3 and ke 5. The
						// blocks below repeat the same scheme.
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
						if (y[ks - 1][i - 1] == 51 || y[ke - 1][i - 1] == 51)
						{
							iacd = 1; //acid deriv on o
						}
						if (y[ks - 1][i - 1] == 53 || y[ke - 1][i - 1] == 53)
						{
							iest = 1; //ester deriv on o
						}
					}
				}
				if (iest == 1)
				{
					cor[98]++;
				}
				if (iacd == 1)
				{
					cor[0]++;
				}
			}
			//pyrlid
			for (i = 1;i <= 14;i++)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] == 0 && y[8][i - 1] == 3) //pyrlid
				{
					for (j = 1;j <= 2;j++)
					{
						// j 1 tests positions 1, 3 and 5, and j 2 tests 2, 4 and 6, so 110 must
						// sit on every other position; a ring counts once.
						if (y[j - 1][i - 1] == 110 && y[j + 1][i - 1] == 110 && y[j + 3][i - 1] == 110)
						{
							cor[25]++;
							break;
						}
					}
				}
			}
			//MSOH NEAR VIC
			for (i = 1;i <= 14;i++) //ring loop
			{
				// The block ends when tab[77] is 0. Only rings with row 10 flag 0 and row 8 equal
				// to 1 are examined.
				if (tab[77] == 0 || aring[0][i - 1] == 0)
				{
					break; //no OHS
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
				if (y[8][i - 1] == 1)
				{
					for (j = 1;j <= 6;j++) //bz ring loop
					{
						t = 0;
						if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) //msoh
						{
							t = 1;
						}
						if (t == 0)
						{
							continue;
						}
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
						// Each neighbour with code 110 adds one, so an msoh-range position between
						// two such neighbours adds two to cor[32].
						if (y[ks - 1][i - 1] == 110)
						{
							cor[32]++;
						}
						if (y[ke - 1][i - 1] == 110)
						{
							cor[32]++;
						}
					}
				}
			}
			//SECOND MSOH NEAR VIC VIC
			for (i = 1;i <= 14;i++) //ring loop
			{
				if (tab[77] == 0 || aring[0][i - 1] == 0)
				{
					break; //no ohs
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
				// Unlike the previous block, this one needs row 8 of at least 2 and counts one
				// only when both neighbours hold 110.
				if (y[8][i - 1] < 2)
				{
					continue;
				}
				for (j = 1;j <= 6;j++) //bz ring loop
				{
					t = 0;
					if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
					{
						t = 1; //found msoh amine
					}
					if (t == 0)
					{
						continue;
					}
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
					if (y[ks - 1][i - 1] == 110 && y[ke - 1][i - 1] == 110)
					{
						cor[26]++;
					}
				}
			}

			//msoh no2
			for (i = 1;i <= 14;i++)
			{
				if (tab[78] < 2 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (!(y[10][i - 1] == 0 && y[8][i - 1] == 1))
				{
					continue;
				}
				t = 0;
				// When pf[65] is positive, a ring holding any code 210 is skipped entirely.
				if (pf[65] > 0) //count iff amidine
				{
					t = 0;
					for (j = 1;j <= 6;j++) //atom in ring loop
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
				t = 0;
				for (j = 1;j <= 6;j++)
				{
					t = 0;
					if (y[j - 1][i - 1] == 110)
					{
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
						// Each 53 neighbour of a 110 position adds one to cor[55], so one 110
						// flanked by two 53s adds two.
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
			}
			//ORTHO CYAN(-SO3H) (C=O)(-NO2)
			for (i = 1;i <= 14;i++)
			{
				if (tab[77] == 0 || tab[78] == 0 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (!(y[10][i - 1] == 0))
				{
					continue;
				}
				// Flags are gathered over all positions of the ring with no adjacency test: icyano
				// for 86, initro for 90, and ireact for 14 or for a reactive position whose group
				// atoms are all off-ring. init is set only by such an off-ring 59.
				initro = 0;
				ireact = 0;
				icyano = 0;
				init = 0;
				t = 0;
				for (j = 1;j <= 6;j++)
				{
					t = 0;
					if (y[j - 1][i - 1] == 86)
					{
						icyano = 1;
					}
					if (y[j - 1][i - 1] == 90)
					{
						initro = 1;
					}
					if (y[j - 1][i - 1] == 14)
					{
						ireact = 1;
					}
					if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
					{
						ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
						// findgr2 fills grp with the group codes around atom ma and ip with the
						// matching atom numbers. Only the first three entries are examined, and 0
						// and codes of 99 and above are ignored.
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
						t = 0;
						for (k = 0;k < 3;k++) //group loop
						{

							if (grp[k] == 0 || grp[k] >= 99)
							{
								continue;
							}
							// An inring3 result of 1 means that group atom is itself in a ring,
							// which stops the position from setting ireact.
							int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
							if (isw == 1) //hv rsgroup
							{
								t = 1;
								break;
							}
						}
						if (t == 1)
						{
							continue;  //ring substituent (else react)
						}
						ireact = 1;
					}
					if (y[j - 1][i - 1] == 59)
					{
						ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
						for (k = 0;k < 3;k++) //group loop
						{
							if (grp[k] == 0 || grp[k] >= 99)
							{
								continue;
							}

							int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
							if (isw == 1) //hv rsgroup
							{
								t = 1;
								break;
							}
						}
						// t holds no stale value here: codes 18 to 20 and 59 cannot share a
						// position, and t is cleared at the top of each position.
						if (t != 1) //no ring substs
						{
							ireact = 1;
							init = 1;
						}
					}
				}
				if (initro > 0 && ireact > 0)
				{
					cor[13]++; //so3h,c=o,no2
				}
				// The next block adds to cor[39] for an 86 beside any reactive position. A ring
				// with an 86 and an off-ring 59 can be counted there and taken back here.
				if (icyano > 0 && init > 0)
				{
					cor[39]--; //(-CN(-SO3H)(C=O)
				}
			}
			for (i = 1;i <= 14;i++) //ortho cyano aromat
			{
				// Needs tab[77] and tab[34]. Unlike the surrounding blocks, it makes no row 10
				// check, so every ring is examined.
				if (tab[77] == 0 || tab[34] == 0 || aring[0][i - 1] == 0)
				{
					break;
				}
				icyano = 0;
				ireact = 0;
				t = 0;
				for (j = 1;j <= 6;j++) //ring loop
				{
					t = 0;
					if (y[j - 1][i - 1] == 86)
					{
						icyano = 1;
					}
					if (y[j - 1][i - 1] == 14)
					{
						ireact = 1;
					}
					// Codes 18 to 20, 54, 60 and 59 are candidate reactive positions, and they
					// count only when none of the first three groups of their atom lies in a ring.
					// A code 14 sets ireact directly and then skips the group test, because t is
					// still 0.
					if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
					{
						t = 1; //react
					}
					if (y[j - 1][i - 1] == 54 || y[j - 1][i - 1] == 60)
					{
						t = 1;
					}
					if (y[j - 1][i - 1] == 59)
					{
						t = 1; //alphatic carb
					}
					if (t == 0)
					{
						continue; //no reactant
					}
					ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
					t = 0;
					for (k = 0;k < 3;k++) //group loop
					{
						t = 0;
						if (grp[k] == 0 || grp[k] >= 99)
						{
							continue;
						}

						int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
						if (isw == 1) //hv rsgroup
						{
							t = 1;
							break;
						}
					}
					if (t == 1)
					{
						continue;  //ring substituent (else react)
					}
					ireact = 1;
				}
				if (icyano > 0 && ireact > 0)
				{
					cor[39]++;
				}
			}
			//CL7
			for (i = 1;i <= 14;i++) //ortho discriminant
			{
				// Positions holding 19 or 20, an off-ring 54, or 18 are reactive. An 18 also sets
				// inh2, which changes how a 51 neighbour is scored.
				if (tab[77] == 0 || tab[78] < 2 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] == 0)
				{
					irx = 0;
					irx2 = 0; //no2-c=o
					t = 0;
					tt = 0;
					for (j = 1;j <= 6;j++) //ring loop
					{
						t = 0;
						tt = 0;
						inh2 = 0;
						if (y[j - 1][i - 1] == 19 || y[j - 1][i - 1] == 20)
						{
							tt = 1; //react
						}
						if (y[j - 1][i - 1] == 54)
						{
							ma = (int) aring[j - 1][i - 1];
							GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
							t = 0;
							for (k = 0;k < 3;k++) //group loop
							{

								if (grp[k] == 0 || grp[k] >= 99)
								{
									continue;
								}

								int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
								if (isw == 1) //hv rsgroup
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
								continue; //get next atom
							}
							tt = 1;
						}
						if (y[j - 1][i - 1] == 18)
						{
							inh2 = 1;
							tt = 1;
						}
						if (tt == 0)
						{
							continue;
						}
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
						// Without inh2, a 53 or 51 neighbour sets irx. With inh2, a 53 still sets
						// irx but a 51 sets irx2 instead, so an 18 beside a 51 feeds cor[102], not
						// cor[40].
						if (inh2 == 0)
						{
							if (y[ks - 1][i - 1] == 53)
							{
								irx = 1;
							}
							if (y[ke - 1][i - 1] == 53)
							{
								irx = 1;
							}
							if (y[ks - 1][i - 1] == 51)
							{
								irx = 1;
							}
							if (y[ke - 1][i - 1] == 51)
							{
								irx = 1;
							}
						}
						if (inh2 == 1)
						{
							if (y[ks - 1][i - 1] == 53)
							{
								irx = 1;
							}
							if (y[ke - 1][i - 1] == 53)
							{
								irx = 1;
							}
							if (y[ks - 1][i - 1] == 51)
							{
								irx2 = 1;
							}
							if (y[ke - 1][i - 1] == 51)
							{
								irx2 = 1;
							}
						}

					}
					if (irx == 1) //amino alcohol
					{
						cor[40]++;
					}
					if (irx2 == 1) //o-no2-c=o
					{
						cor[102]++;
					}
				}
			}
			//COOH-35
			for (i = 1;i <= 14;i++) //ortho discriminant
			{

				// Rings are tested only while tab[78] is at least 2.
				if (!(tab[78] >= 2 && aring[0][i - 1] != 0))
				{
					break;
				}
				if (y[10][i - 1] == 0)
				{
					for (j = 1;j <= 6;j++) //ring loop
					{
						t = 0;
						if (y[j - 1][i - 1] == 14)
						{
							t = 1;
						}
						if (t == 0)
						{
							continue;
						}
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
						// Each neighbour holding 12, 13 or 57 adds one, so a single 14 position
						// can add two to cor[41].
						if (y[ks - 1][i - 1] == 12)
						{
							cor[41]++;
						}
						if (y[ke - 1][i - 1] == 12)
						{
							cor[41]++;
						}
						if (y[ks - 1][i - 1] == 13)
						{
							cor[41]++;
						}
						if (y[ke - 1][i - 1] == 13)
						{
							cor[41]++;
						}
						if (y[ks - 1][i - 1] == 57)
						{
							cor[41]++;
						}
						if (y[ke - 1][i - 1] == 57)
						{
							cor[41]++;
						}
					}
				}
			}
			//PY5
			for (i = 1;i <= 14;i++) //ring loop
			{
				// Runs while tab[78] or tab[82] is nonzero; rings with row 8 equal to 0 are
				// skipped.
				if (!((tab[78] != 0 || tab[82] != 0) && aring[0][i - 1] != 0))
				{
					break; //cos and csos
				}
				if (y[8][i - 1] == 0)
				{
					continue;
				}
				int ifive = 0;
				// A nonzero row 10 flag treats the ring as five-membered, so wrap-around uses iend
				// 5: j 1 gives ks 5 and ke 2, and j 5 gives ks 4 and ke 1.
				if (y[10][i - 1] != 0)
				{
					ifive = 1;
				}
				int iend = 6;
				if (ifive == 1)
				{
					iend = 5;
				}
				for (j = 1;j <= iend;j++) //ring loop
				{
					t = 0;
					if (y[j - 1][i - 1] == 55)
					{
						t = 1;
					}
					if (y[j - 1][i - 1] == 56)
					{
						t = 1;
					}
					if (t == 0)
					{
						continue; //no pyr6
					}
					if (j == 1) //get next and last atoms for ring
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
					// Here init counts the 110 neighbours, from 0 to 2; with none, the position is
					// skipped.
					init = 0;
					if (y[ks - 1][i - 1] == 110)
					{
						init++;
					}
					if (y[ke - 1][i - 1] == 110)
					{
						init++;
					}
					if (init == 0)
					{
						continue;
					}
					if (init == 1)
					{
						// With one 110 neighbour, pyraz is consulted only for six-membered rings.
						// A result of 1 counts the position as in the two-neighbour case; anything
						// else, and every five ring, counts toward cor[33].
						int isw = 0;
						if (ifive == 0)
						{
							isw = GlobalMembersMOREFRG2.pyraz(y, i);
						}
						if (isw == 1)
						{
							if (y[j - 1][i - 1] == 55)
							{
								cor[34]++;
							}
							if (y[j - 1][i - 1] == 56)
							{
								cor[35]++;
							}
							continue; //get next atom
						}
						cor[33]++;
					}
					if (init == 2)
					{
						if (y[j - 1][i - 1] == 55)
						{
							cor[34]++;
						}
						if (y[j - 1][i - 1] == 56)
						{
							cor[35]++;
						}
					}
				}
			}
			//PY6
			//CEE6
			for (i = 1;i <= 14;i++) //ring loop
			{
				// Rings with row 10 flag 0 and row 8 equal to 2. For each msoh-range position, a
				// pyraz result of 1 counts toward cor[26] directly, a result of 2 counts only with
				// a 110 neighbour, and any other result adds nothing.
				if (tab[77] == 0 || aring[0][i - 1] == 0)
				{
					break; //no ohs
				}
				if (y[10][i - 1] != 0)
				{
					continue; //no pyrlid or dhyr
				}
				if (y[8][i - 1] == 2) //pyrzol
				{
					for (j = 1;j <= 6;j++) //bz ring loop
					{
						t = 0;
						if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) //msoh
						{
							t = 1;
						}
						if (t == 0)
						{
							continue;
						}
						// pyraz depends only on ring i, so it gives the same result for every
						// position of that ring, yet it is recomputed for each one.
						k = GlobalMembersMOREFRG2.pyraz(y, i);
						if (k == 1) //pyrzl
						{
							cor[26]++;
						}
						else if (k == 2) //pyrzidn
						{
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
							if (y[ks - 1][i - 1] == 110 || y[ke - 1][i - 1] == 110)
							{
								cor[26]++;
							}
						}
					}
				}
			}

			//DONOR 52
			for (i = 2;i < iall + 1;i++)
			{
				// Walks atoms 2 to iall and stops at the first code 32, or at once when fewer than
				// two rings exist (aring[0][1] is 0). Only atoms with code 67 and a type2 result
				// other than 1 go on.
				if (aring[0][1] == 0 || x[i - 1] == 32)
				{
					break;
				}

				if (!(x[i - 1] == 67))
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				itype = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itype == 1)
				{
					continue;
				}
				int iaro = 0;
				t = 0;
				// Each of up to four groups must be 99, whose atom must lie in a ring that whriny3
				// can find, or one of 66 to 70, 73 or 76; any other group rejects the atom. iaro
				// counts the 99 groups whose ring has rows 8 and 10 both 0.
				for (j = 1;j <= 4;j++) //group array
				{
					t = 0;
					if (grp[j - 1] == 0)
					{
						continue; //end of group
					}
					if (grp[j - 1] == 99) //aromat check
					{
						whriny3(ip[j - 1], nRowCol, aring);
						int irow = nRowCol[0];
						int icol = nRowCol[1];
						// whriny3 gives 0 for ring and position when the atom is in no ring, and
						// that rejects the atom rather than counting it.
						if (irow <= 0)
						{
							t = 1;
							break;
						}
						if (icol <= 0)
						{
							t = 1;
							break;
						}
						if (y[8][irow - 1] == 0 && y[10][irow - 1] == 0) //bz
						{
							iaro = iaro + 1;
						}

					}
					else
					{
						if (grp[j - 1] >= 67 && grp[j - 1] <= 69)
						{
							continue;
						}
						if (grp[j - 1] == 66)
						{
							continue; //oh
						}
						if (grp[j - 1] == 70)
						{
							continue; //or
						}
						if (grp[j - 1] == 73)
						{
							continue; //nh
						}
						if (grp[j - 1] == 76)
						{
							continue;
						}
						t = 1;
						break;
					}
				}
				if (t == 1)
				{
					continue; //get next atom
				}
				// At least two qualifying aromatic groups are needed. A type2 result of 2 then
				// goes to cor[94], and every other type to cor[95].
				if (iaro < 2)
				{
					continue;
				}
				if (itype == 2)
				{
					cor[94]++;
				}
				if (itype != 2)
				{
					cor[95]++;
				}
			}

			//NEW: PYRZYL
			for (i = 1;i <= 14;i++) //ring loop
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				// Requires row 10 nonzero, rows 9 and 8 equal to 1 and row 11 equal to 0. Any of
				// the five positions holding 99 rejects the ring; otherwise the ring adds one to
				// cor[96].
				if (!(y[10][i - 1] != 0 && y[9][i - 1] == 1 && y[8][i - 1] == 1 && y[11][i - 1] == 0))
				{
					continue;
				}
				t = 0; //bad for substituent
				for (j = 1;j <= 5;j++)
				{
					t = 0;
					if (y[j - 1][i - 1] == 99)
					{
						t = 1;
						break;
					}
				}
				if (t == 1)
				{
					continue;
				}
				cor[96]++;
			}
			// Counts rings that hold both a reactive position (msoh range, or an off-ring 54) and
			// a 14 that are not adjacent, since a reactive position beside a 14 sets tt and
			// rejects the ring. Example: msoh at 1 and 14 at 4 give init 1 and ioh 1 and count; a
			// 14 at 2 rejects the ring.
			for (i = 1;i <= 14;i++)
			{
				if (!(tab[78] >= 1 && tab[77] >= 1 && aring[0][i - 1] != 0))
				{
					break;
				}
				if (y[10][i - 1] == 0)
				{
					int ioh = 0;
					init = 0;
					t = 0;
					tt = 0;
					for (j = 1;j <= 6;j++) //ring loop
					{
						tt = 0;
						if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) //msoh
						{
							init = 1;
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
							if (y[ks - 1][i - 1] != 14 && y[ke - 1][i - 1] != 14)
							{
								continue;
							}
							tt = 1;
							break;
						}
						else
						{
							if (y[j - 1][i - 1] == 54)
							{
								ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
								GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
								t = 0;
								for (k = 0;k < 3;k++) //group loop
								{

									if (grp[k] == 0 || grp[k] >= 99)
									{
										continue;
									}

									int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
									if (isw == 1) //hv rsgroup
									{
										t = 1;
										break;
									}
								}
								if (t == 1)
								{
									continue; //get next atom
								}
								init = 1;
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
								if (y[ks - 1][i - 1] != 14 && y[ke - 1][i - 1] != 14)
								{
									continue;
								}
								tt = 1;
								break;

							}
							else if (y[j - 1][i - 1] == 14)
							{
								ioh = 1;
							}
						}
					}
					if (tt == 1)
					{
						continue;
					}
					if (ioh == 1)
					{
						if (init == 1)
						{
							cor[99]++;
						}
					}
				}
			}
			//pyrzl4co
			for (i = 1;i <= 14;i++)
			{
				// The same scheme as the previous block, with 53 in place of 14 and tab[78] of at
				// least 2. A reactive position beside a 53 rejects the ring; otherwise having both
				// counts toward cor[100].
				if (!(tab[78] >= 2 && tab[77] >= 1 && aring[0][i - 1] != 0))
				{
					break;
				}
				if (y[10][i - 1] == 0)
				{
					int iest = 0;
					init = 0;
					t = 0;
					tt = 0;
					for (j = 1;j <= 6;j++) //ring loop
					{
						tt = 0;
						if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) //msoh
						{
							init = 1;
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
							if (y[ks - 1][i - 1] != 53 && y[ke - 1][i - 1] != 53)
							{
								continue; //ester
							}
							tt = 1;
							break;
						}
						else
						{
							if (y[j - 1][i - 1] == 54) //react
							{
								ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
								GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
								t = 0;
								for (k = 0;k < 3;k++) //group loop
								{
									t = 0;
									if (grp[k] == 0 || grp[k] >= 99)
									{
										continue;
									}

									int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
									if (isw == 1) //hv rsgroup
									{
										t = 1;
										break;
									}
								}
								if (t == 1)
								{
									continue; //get next atom
								}
								init = 1;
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
								if (y[ks - 1][i - 1] != 53 && y[ke - 1][i - 1] != 53)
								{
									continue; //ester
								}
								tt = 1;
								break;
							}
							else if (y[j - 1][i - 1] == 53) //react
							{
								iest = 1;
							}
						}
					}
					if (tt == 1)
					{
						continue;
					}
					if (iest == 1)
					{
						if (init == 1)
						{
							cor[100]++; //ester only counts if come from msoh
						}
					}
				}
			}
			for (i = 1;i <= 14;i++)
			{
				// Requires tab[78] of at least 3 and tab[60] nonzero. Any 14 beside a 53 rejects
				// the ring. Otherwise the ring counts when it holds a 53 and exactly one 14, so
				// two 14s give ioh 2 and no count.
				if (!(tab[78] >= 3 && tab[60] != 0 && aring[0][i - 1] != 0))
				{
					break;
				}
				if (y[10][i - 1] == 0)
				{
					int ioh = 0;
					int iest = 0;
					t = 0;
					tt = 0;
					for (j = 1;j <= 6;j++) //ring loop
					{
						tt = 0;
						if (y[j - 1][i - 1] == 14)
						{
							ioh = ioh + 1;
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
							if (y[ks - 1][i - 1] != 53 && y[ke - 1][i - 1] != 53)
							{
								continue; //ester
							}
							tt = 1;
							break;
						}
						else if (y[j - 1][i - 1] == 53)
						{
							iest = 1;
						}
					}
					if (tt == 1)
					{
						continue;
					}
					if (iest == 1 && ioh == 1)
					{
						cor[101]++;
					}
				}
			}
			// DTON82 TRIOLS
			for (i = 1;i <= 14;i++) //ring loop
			{
				// For rings with both a 54 and a 90, the group atoms of each 54 are classed. Any
				// off-ring group atom sets inon and takes priority toward cor[107]; only ring-held
				// group atoms give cor[106], and with neither, nothing is counted.
				if (tab[60] == 0 || tab[78] < 3 || pf[34] == 0 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
				int ino2 = 0; //nitro
				int iace = 0; //acet
				int icyc = 0; //cycoxy
				int inon = 0; //nonaro cycoxy
				for (j = 1;j <= 6;j++) //bz ring loop
				{
					if (y[j - 1][i - 1] == 54) //acet
					{
						iace = 1;
						ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
						for (k = 0;k < 3;k++) //group loop
						{
							if (grp[k] == 0 || grp[k] >= 99)
							{
								continue;
							}

							int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
							if (isw == 1) //hv rsgroup
							{
								icyc = 1;
							}
							if (isw == 0)
							{
								inon = 1;
							}
						}
					}
					if (y[j - 1][i - 1] == 90)
					{
						ino2 = 1; //nitro
					}
				}
				if (iace == 1 && ino2 == 1)
				{
					if (inon == 1)
					{
						cor[107]++; //(-CH(-CO2R)-NO2  or react group  on nonaro ring
					}
					else if (icyc == 1)
					{
						cor[106]++; //(-CH(=CO2R)-NO2 no react gp or react group on ar ring
					}
				}
			}

			for (i = 1;i <= 14;i++)
			{
				// Counts a ring once when it holds both a 53 and a 62, gated on four tab entries.
				if (!(tab[60] != 0 && tab[78] != 0 && tab[82] != 0 && tab[77] != 0 && aring[0][i - 1] != 0))
				{
					break;
				}
				if (y[10][i - 1] == 0)
				{
					int iso = 0;
					int iest = 0;
					for (j = 1;j <= 6;j++) //ring loop
					{
						if (y[j - 1][i - 1] == 53)
						{
							iest = 1;
						}
						if (y[j - 1][i - 1] == 62)
						{
							iso = 1;
						}
					}
					if (iso == 1 && iest == 1)
					{
						cor[109]++;
					}
				}
			}
			for (i = 1;i <= 14;i++)
			{
				// A 54 position is rejected when any of its first three groups (ignoring 0 and 99
				// and above) is not 78, is in a ring, or has a group atom whose own type2 is not
				// 19. A position that survives has its two neighbours scored.
				if (!(tab[60] != 0 && tab[78] != 0 && tab[77] != 0 && aring[0][i - 1] != 0))
				{
					break; //no ohs
				}
				if (y[10][i - 1] == 0)
				{
					t = 0;
					for (j = 1;j <= 6;j++) //ring loop
					{
						t = 0;
						if (y[j - 1][i - 1] != 54)
						{
							continue;
						}
						ma = (int) aring[j - 1][i - 1]; //atom (x,y) nos
						int iace = 0;
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
						t = 0;
						for (k = 0;k < 3;k++) //group loop
						{
							t = 0;
							if (grp[k] == 0 || grp[k] >= 99)
							{
								continue;
							}
							if (grp[k] != 78)
							{
								t = 1;
								break;
							}
							int isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]); //atom in ring
							if (isw == 1) //hv rsgroup
							{
								t = 1;
								break;
							}
							// grx and ipx receive this lookup, so grp and ip stay as they were
							// while k still indexes them.
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
							int tyx = GlobalMembersTYPE.type2(x[ip[k] - 1], grx);
							if (tyx == 19)
							{
								continue; //try next group
							}
							t = 1;
							break;
						}
						if (t == 1)
						{
							continue;  //ring substituent
						}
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
						// A neighbour adds to iace unless its code is 0, 14, 51, 57, 59, 60, 18 to
						// 20, or 91 and above; the empty branches are these excluded codes.
						if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20)
						{
							//exclude
						}
						else if (y[ks - 1][i - 1] >= 91)
						{
						}
						else if (y[ks - 1][i - 1] == 14)
						{
						}
						else if (y[ks - 1][i - 1] == 57)
						{
						}
						else if (y[ks - 1][i - 1] == 51)
						{
						}
						else if (y[ks - 1][i - 1] == 59)
						{
						}
						else if (y[ks - 1][i - 1] == 60)
						{
						}
						else if (y[ks - 1][i - 1] == 0)
						{
						}
						else
						{
							iace++;
						}
						if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20)
						{
						}
						else if (y[ke - 1][i - 1] >= 91)
						{
						}
						else if (y[ke - 1][i - 1] == 14)
						{
						}
						else if (y[ke - 1][i - 1] == 57)
						{
							//exclude
						}
						else if (y[ke - 1][i - 1] == 51)
						{
							//exclude
						}
						else if (y[ke - 1][i - 1] == 59)
						{
							//exclude
						}
						else if (y[ke - 1][i - 1] == 60)
						{
							//exclude
						}
						else if (y[ke - 1][i - 1] == 0)
						{
							//exclude
						}
						else
						{
							iace++;
						}
						// iace is local to one position. One counted neighbour adds to cor[108],
						// while two add to cor[112] and end the scan of this ring, so a ring can
						// add to cor[108] for several positions before a cor[112] hit.
						if (iace == 1)
						{
							cor[108]++;
						}
						if (iace == 2)
						{
							cor[112]++;
							break;
						}
					}
				}
			}
			//OXAZOL112,NO SP3 O,NO SP3 C
			for (i = 1;i <= 14;i++)
			{
				// Needs pf[34] nonzero and tab[77] of at least 2. An 18 with exactly one 90
				// neighbour marks the ring, but one between two 90s does not; the ring adds at
				// most one to cor[110].
				if (!(pf[34] != 0 && tab[77] >= 2 && aring[0][i - 1] != 0))
				{
					break;
				}
				if (!(y[10][i - 1] == 0))
				{
					continue; //not monocyclic
				}
				ireact = 0;
				for (j = 1;j <= 6;j++) //ring loop
				{
					if (!(y[j - 1][i - 1] == 18))
					{
						continue;
					}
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
					if (y[ks - 1][i - 1] == 90 && y[ke - 1][i - 1] == 90) //exclude 1234oxad
					{

					}
					else if (y[ks - 1][i - 1] == 90 || y[ke - 1][i - 1] == 90)
					{
						ireact = 1;
					}
				}
				if (ireact == 1)
				{
					cor[110]++;
				}
			}
			//POTBENTF
			for (i = 1;i <= 14;i++) //ring loop
			{
				// For each 14 position, each neighbour with code 3 or 4 adds to ioh unless one of
				// the first four groups of its atom is 61 or 85. Two qualifying neighbours add one
				// to cor[246].
				if (pf[23] == 0 || aring[0][i - 1] == 0)
				{
					break;
				}
				if (!(y[10][i - 1] == 0))
				{
					continue;
				}
				ireact = 0;
				int ioh = 0;
				t = 0;
				for (j = 1;j <= 6;j++) //ring loop
				{
					t = 0;
					if (y[j - 1][i - 1] == 14)
					{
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
						ioh = 0;
						if (y[ke - 1][i - 1] == 3 || y[ke - 1][i - 1] == 4)
						{
							t = 0;
							ma = (int) aring[ke - 1][i - 1];
							GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
							for (k = 0;k < 4;k++) //group loop
							{
								t = 0;
								if (grp[k] == 61)
								{
									t = 1;
									break;
								}
								if (grp[k] == 85)
								{
									t = 1;
									break;
								}
							}
							// This continue leaves the position entirely, so when the next
							// neighbour is disqualified the previous neighbour is never checked
							// and the position cannot count.
							if (t == 1)
							{
								continue;
							}
							ioh++;
						}
						if (y[ks - 1][i - 1] == 3 || y[ks - 1][i - 1] == 4)
						{
							t = 0;
							ma = (int) aring[ks - 1][i - 1];
							GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
							for (k = 0;k < 4;k++) //group loop
							{
								t = 0;
								if (grp[k] == 61)
								{
									t = 1;
									break;
								}
								if (grp[k] == 85)
								{
									t = 1;
									break;
								}
							}
							if (t == 1)
							{
								continue;
							}
							ioh++;
						}
						if (ioh == 2)
						{
							cor[246]++;
						}

					}

				}
			}
			return;
	 }

	//ortho3 variables for correlation,compds with one msoh, one no, amidines
	public static int ortho3(int i, int j, float[][] y, float[][] aring) //called from rngfrg to find ortho substituent
	{
		// Returns 1 when at least one neighbour of position j holds a code from 1 to 98, else 0; j
		// must be a position from 1 to the ring size. The statics are cleared first, so a caller
		// never sees codes left from an earlier call.
		int iend, num;
		Orth1 = 0; //i,j is row,column of substituent
		Orth2 = 0;
		OrthNar = 0;
		num = 0;

		// With row 5 empty the ring has five atoms, so position 5 wraps to position 1.
		iend = 6;
		if (aring[5][i - 1] == 0) //five ring
		{
			iend = 5;
		}
		// For j 1 the neighbours are 2 and iend; for j equal to iend they are 1 and iend-1;
		// otherwise they are j+1 and j-1. Example in a five ring: j 5 reads positions 1 and 4.
		if (j == 1)
		{
			if (y[1][i - 1] != 0 && y[1][i - 1] < 99)
			{
				num = 1;
				Orth1 = (int) y[1][i - 1];
			}
			if (y[iend - 1][i - 1] != 0 && y[iend - 1][i - 1] < 99)
			{
				num = 1;
				Orth2 = (int) y[iend - 1][i - 1];
			}
			if (y[1][i - 1] == 110)
			{
				OrthNar = 1;
			}
			if (y[iend - 1][i - 1] == 110)
			{
				OrthNar = 1;
			}
			return num;
		}
		else if (j == iend)
		{
			if (y[0][i - 1] != 0 && y[0][i - 1] < 99)
			{
				num = 1;
				Orth1 = (int) y[0][i - 1];
			}
			if (y[iend - 2][i - 1] != 0 && y[iend - 2][i - 1] < 99)
			{
				num = 1;
				Orth2 = (int) y[iend - 2][i - 1];
			}
			if (y[0][i - 1] == 110)
			{
				OrthNar = 1;
			}
			if (y[iend - 2][i - 1] == 110)
			{
				OrthNar = 1;
			}
			return num;
		}
		// Orth1 always takes the next position and Orth2 the previous one, which are 0-based rows
		// j and j-2.
		if (y[j][i - 1] != 0 && y[j][i - 1] < 99)
		{
			num = 1;
			Orth1 = (int) y[j][i - 1];
		}
		if (y[j - 2][i - 1] != 0 && y[j - 2][i - 1] < 99)
		{
			num = 1;
			Orth2 = (int) y[j - 2][i - 1];
		}
		if (y[j][i - 1] == 110)
		{
			OrthNar = 1;
		}
		if (y[j - 2][i - 1] == 110)
		{
			OrthNar = 1;
		}
		return num;
	}

	//whichn sees number of substituents of ring atom i
	//this part of pf 20 section
	public static void whichn(int[] pf, float[][] aring, float[][] y, int i, float[] grp)
	{
		// Updates pf for ring atom i from its group codes. iaro counts codes of 99 and above among
		// five slots, and ihy counts the 72s. The method then finds the first ring containing i
		// and looks for i in later rings to detect fusion.
		int iaro = 0;
		int ifused = 0;
		int ihy = 0;
		int j;
		int in;
		for (j = 1;j <= 5;j++)
		{
			if (!(grp[j - 1] >= 99))
			{
				continue;
			}
			iaro = iaro + 1;
		}
		for (j = 1;j <= 5;j++)
		{
			if (grp[j - 1] == 72)
			{
				ihy++;
			}
		}
		int t = 0;
		// If the atom is in no ring before the first empty slot, the method returns. If it is in
		// none of the 14 rings, t stays 0 and nothing changes.
		for (j = 1;j <= 14;j++) //find ring containing atom i
		{
			t = 0;
			if (aring[0][j - 1] == 0)
			{
				return;
			}
			for (int k = 0;k < 6;k++)
			{
				int ka = (int) aring[k][j - 1];
				if (ka == i)
				{
					t = 1;
					break;
				}
			}
			if (t == 1)
			{
				break;
			}
		}
		if (t == 1)
		{
			t = 0;
			// After the break, j is the 1-based number of the ring found, so n starting at j is
			// the 0-based index of the next ring, and only later rings are searched. A hit there
			// with three or more aromatic groups adds to pf[105] and ends the method.
			for (int n = j;n < 14;n++)
			{
				if (aring[0][n] == 0)
				{
					break;
				}
				for (int k = 0;k < 6;k++)
				{
					int ka = (int) aring[k][n];
					if (ka == i)
					{
						ifused = 1; //ring atom of fused ring
					}
					if (ka != i)
					{
						continue;
					}

					if (iaro < 3)
					{
						continue;
					}
					pf[105]++;
					return;
				}
			}
			// With a nonzero row 10 flag, pf[67] is counted. It is undone when more than three of
			// the five slots are filled, and pf[106] is then set to 1, or pf[128] when a 72 is
			// present.
			if (y[10][j - 1] != 0)
			{
				pf[67]++;
				in = 0;
				for (int k = 0;k < 5;k++)
				{
					if (grp[k] != 0)
					{
						in++;
					}
				}
				if (in > 3)
				{
					pf[67]--;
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
			}
			else
			{
				// A fused atom counts toward pf[20] without the substituent test.
				if (ifused == 1)
				{
					pf[20]++;
					return;
				}
				in = 0;
				int k;
				// Counting stops at the first empty slot, and a 61 counts twice because both tests
				// fire. Example: groups 61, 66, 99, 0 give 2 + 1 + 1 = 4, which exceeds 3.
				for (k = 0;k < 5;k++)
				{
					if (grp[k] != 0)
					{
						if (grp[k] == 61)
						{
							in++;
						}
						if (grp[k] != 0)
						{
							in++;
						}
					}
					else
					{
						break;
					}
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
			}
		}
	}

	//triaz returns 1 if either given triazine ring atom has a third group

	public static int triaz(float[] x, int iall, int i, int l1, int l2, float[][] aring)
	{
		// Both atoms share one pair of local buffers, and a nonzero grp[2] means a third group is
		// present. The second atom is looked up only when the first has no third group.
		int itr = 0;
		int ma;
		float[] grp = new float[8];
		int[] ip = new int[8]; //atom array for group contents from findgr2
		ma = (int) aring[l1 - 1][i - 1]; //atom (x,y) nos
		GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
		if (grp[2] != 0)
		{
			itr = 1;
			return itr;
		}
		ma = (int) aring[l2 - 1][i - 1]; //atom (x,y) nos
		GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip); //grp(2-4)=0 for carbon
		if (grp[2] != 0)
		{
			itr = 1;
		}
		return itr;
	}

	/**
	 * Scans rings in order and positions 1 to 6, returning the first match as the 1-based ring
	 * number in nRowCol[0] and the position in nRowCol[1]. Both are 0 when loc is not found before
	 * an empty ring slot or within 14 rings. The float ring entries are compared exactly with the
	 * integer loc.
	 */
	public static void whriny3(int loc, int[] nRowCol, float[][] aring) //given loc in arings, find irow,icol of atom in aring
	{

		int irow = 0;
		int icol = 0;
		int k, j;
		for (k = 1;k <= 14;k++)
		{
			if (aring[0][k - 1] == 0)
			{
				nRowCol[0] = irow;
				nRowCol[1] = icol;
				return;
			}
			for (j = 1;j <= 6;j++)
			{
				if (aring[j - 1][k - 1] == loc)
				{
					irow = k;
					icol = j;
					nRowCol[0] = irow;
					nRowCol[1] = icol;
					return;

				}
			}
		}
		nRowCol[0] = irow;
		nRowCol[1] = icol;
		return;
	}

}
