/*
 * Scans a structure held as numeric code arrays and adds rule counts to cor and estcor. x holds
 * one code per atom position, ending at code 32. Columns of y and aring describe up to 14 rings: y
 * holds a code per ring position and aring the matching atom position. rngloc lists each ring's
 * atoms, ending at zero. corec3 runs a fixed series of independent pattern passes over rings and
 * atoms. It calls ylkrng to test the first real group at a ring position, check_if_fused to test
 * whether a ring shares atoms with another, and oxadiazole to tally the groups on one ring. All
 * results are added in place to the caller's cor and estcor arrays, and pf is edited once at the
 * start.
 */
package com.brinovan.start;

public class GlobalMembersMOREFRG3
{
	
	/**
	 * Runs the passes in a fixed order and returns nothing. Each pass starts with a guard on tab
	 * or pf. Neither array changes inside the loops, so a guard that fails breaks out on the first
	 * iteration and so acts as a precondition for the whole pass. Ring passes walk rows i = 1..14
	 * and stop at the first row whose aring[0][i-1] is zero. Atom passes start at position 2 and
	 * stop at code 32. Counters are only added to or subtracted from, so results pile on top of
	 * whatever the caller passed in.
	 */
	public static void corec3(float[] x, int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor)
	{
	// check for ortho, meta, and para substituted rings
	
		int K1 = 79, K5 = 1, K6 = 2, K7 = 5, K8 = 6, K15 = 78, K20 = 83, K35 = 81;
		// Scratch buffers that findgr2 refills. As used here, grp holds neighbour codes and ip the
		// matching 1-based positions. grx/ipx hold the same one bond further out, and grz/ipz and
		// grw/ipw further still. Each call overwrites the pair it is given, so a value must be
		// read before the next call that uses the same pair.
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		int[] ipw = new int[6];
		int[] ipz = new int[8];
		float[] grw = new float[8];
		float[] grz = new float[8];
	
		// whriny3 writes the ring row into slot 0 and the ring position into slot 1, both 1-based;
		// a zero in either means the atom was not placed.
		int[] nRowCol = new int[3];
		int irow = 0;
		int icol = 0;
		int i = 0;
		int j = 0;
		int k = 0;
		int l = 0;
		int num = 0;
		int t = 0;
		int isw = 0;
		int ks = 0;
		int ke = 0;
		int ma = 0;
		int ico = 0;
		int in = 0;
		int init = 0;
		int iaro = 0;
		int ica = 0;
		int icn = 0;
		int iboth = 0;
		int isul = 0;
		int tt = 0;
		int ioxy = 0;
		int ifive = 0;
		int iend = 0;
		int ioh = 0;
		int nn = 0;
		int isf = 0;
		int iace = 0;
		int typ = 0;
		int nTotF = 0;
	
		// Caps pf[62] at one and moves the excess to pf[163]; for example, pf[62] = 3 gives
		// pf[163] = 2 and pf[62] = 1. estcor[37] is lowered by one only when it is positive. Both
		// branches write the same pf values.
		if (pf[62] > 1)
		{
			if (estcor[37] > 0)
			{
				estcor[37] -= 1;
				pf[163] = pf[62] - 1;
				pf[62] = 1;
			}
			else
			{
				pf[163] = pf[62] - 1;
				pf[62] = 1;
			}
	
		}
	// no rings: only check for the difluoro carbons
		if (rngloc[0][0] == 0)
		{
			// With no first ring entry, none of the ring passes below run. This branch does only
			// the fluorine check and always returns before them.
			nTotF = 0;
			// Needs pf[14] of at least 6; below that nothing is counted.
			if (pf[14] < 6)
			{
				return;
			}
			// Walks atom positions from 2 upward. Code 32 ends the list and returns at once.
			for (i = 2; i < iall+1; i++)
			{
				if (x[i - 1] == 32)
				{
					return;
				}
				if (x[i - 1] == 67)
				{
					// isw records whether this carbon lies in a ring, and it picks between the two
					// counters at the end of the check.
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					// extract type
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					// For a type-4 carbon, ioh counts neighbours coded 70 directly. nTotF counts
					// carbon neighbours that carry two or more 70s, and it is reset for each
					// carbon. Example: groups 70, 70, 67, 67, where each 67 carries two 70s, give
					// ioh = 2 and nTotF = 2, so one counter goes up.
					if (typ == 4)
					{
						nTotF = 0;
						ioh = 0;
						for (j = 1; j <= 4; j++)
						{
							if (grp[j - 1] == 70)
							{
								//70 = 'F'
								ioh = ioh + 1;
							}
							if (grp[j - 1] == 67)
							{
								//67 = 'C'
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								//count the attached F's
								ma = 0;
								for (k = 0; k < 4; k++)
								{
									if (grx[k] == 70)
									{
										ma += 1;
									}
								}
								if (ma >= 2)
								{
									nTotF += 1;
								}
							}
						}
						// Needs exactly two direct 70s and exactly two such carbon neighbours;
						// counts higher or lower add nothing.
						if (ioh == 2)
						{
							if (nTotF == 2)
							{
								if (isw == 1)
								{
									cor[275 - 1] += 1;
								}
								if (isw == 0)
								{
									cor[306 - 1] += 1;
								}
							}
						}
					}
				}
			}
			return;
		}
	
		// First ring pass. It needs tab[78] of at least 2 and skips rows whose y[10] is 1. It
		// looks for exactly two adjacent positions coded 55, both flanked by positions not coded
		// 55.
		for (i = 1; i <= 14; i++)
		{
			if (tab[78] >= 2)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] == 1)
				{
					continue;
				}
			}
			else
			{
				break;
			}
			// Covers the pairs (2,3), (3,4) and (4,5). For j = 3, positions 3 and 4 must be 55
			// while positions 5 and 2 are not.
			for (j = 2; j <= 4; j++)
			{
				if (y[j - 1][i - 1] == 55)
				{  //55 = '7'
					if (y[j][i - 1] == 55)
					{
						if (y[j + 1][i - 1] != 55)
						{
							if (y[j - 2][i - 1] != 55)
							{
								// Tries the first atom of the pair, then the second. cor[111] goes
								// up only when neither ylkrng call returns 1.
								isw = ylkrng(x, iall, aring, rngloc, i, j, K1);//K1 = 79
								if (isw != 1)
								{
									isw = ylkrng(x, iall, aring, rngloc, i, j + 1, K1);
									if (isw != 1)
									{
										//link fails
										cor[112 - 1] += 1; //ce112
									}
								}
							}
						}
					}
				}
			}
	
			// Pair (1,2), flanked by positions 3 and 6.
			if (y[0][i - 1] == 55)
			{
				if (y[1][i - 1] == 55)
				{
					if (y[2][i - 1] != 55)
					{
						if (y[5][i - 1] != 55)
						{
							isw = ylkrng(x, iall, aring, rngloc, i, K5, K1);//K5 = 1  K1 = 79
							if (isw != 1)
							{
								isw = ylkrng(x, iall, aring, rngloc, i, K6, K1); //K6 = 2
								if (isw != 1)
								{
									cor[112 - 1] += 1; //ce112
								}
							}
						}
					}
				}
			}
	
			// Pair (5,6), flanked by positions 4 and 1.
			if (y[4][i - 1] == 55)
			{
				if (y[5][i - 1] == 55)
				{
					if (y[3][i - 1] != 55)
					{
						if (y[0][i - 1] != 55)
						{
							isw = ylkrng(x, iall, aring, rngloc, i, K7, K1); //K7 = 5 K1 = 79
							if (isw != 1)
							{
								isw = ylkrng(x, iall, aring, rngloc, i, K8, K1); //K8 = 6
								if (isw != 1)
								{
									//link fails
									cor[112 - 1] += 1; //ce112
								}
							}
						}
					}
				}
			}
	
			// Pair (6,1), flanked by positions 2 and 5. Together with the loop above, this checks
			// all six cyclic pairs of a six-position ring.
			if (y[0][i - 1] == 55)
			{
				if (y[5][i - 1] == 55)
				{
					if (y[1][i - 1] != 55)
					{
						if (y[4][i - 1] != 55)
						{
							isw = ylkrng(x, iall, aring, rngloc, i, K5, K1);
							if (isw != 1)
							{
								isw = ylkrng(x, iall, aring, rngloc, i, K8, K1);
								if (isw != 1)
								{
									//link fails
									cor[112 - 1] += 1; //ce112
								}
							}
						}
					}
				}
			}
		}
	
		// Second ring pass. It needs pf[23] nonzero and tab[78] of at least 2, and it skips rows
		// with any nonzero y[10].
		for (i = 1; i <= 14; i++)
		{
			if (pf[23] != 0)
			{
				if (tab[78] >= 2)
				{
					if (aring[0][i - 1] == 0)
					{
						break;
					}
					if (y[10][i - 1] != 0)
					{
						continue;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
	
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] == 55)
				{  //55 = '7'
					// A 55 position whose first real group passes ylkrng with code 79 is skipped;
					// only positions that fail the link test go on to the neighbour check.
					isw = ylkrng(x, iall, aring, rngloc, i, j, K1);
					if (isw == 1)
					{
						continue;
					}
					t = 1;
				}
				if (t == 1)
				{
					t = 0;
					// Cyclic neighbours of a six-position ring: j = 1 gives ks = 6 and ke = 2, j =
					// 6 gives 5 and 1, and j = 4 gives 3 and 5. The same wrap is used by later
					// passes.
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
	
					// The else-if means a position adds at most one to cor[115], even when both
					// neighbours are coded 14.
					if (y[ks - 1][i - 1] == 14)
					{
						cor[116 - 1] += 1;
					}
					else if (y[ke - 1][i - 1] == 14)
					{
						cor[116 - 1] += 1;
					}
				}
			}
		}
	
		// Third ring pass. It needs tab[60], tab[78] and tab[77] all nonzero and skips rows with a
		// nonzero y[10].
		for (i = 1; i <= 14; i++)
		{
			if (tab[60] != 0)
			{
				if (tab[78] != 0)
				{ // 78 = N
					if (tab[77] != 0)
					{ // 77 = M
						if (aring[0][i - 1] == 0)
						{
							break;
						}
						if (y[10][i - 1] != 0)
						{
							continue;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			tt = 0;
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				tt = 0;
				// Only positions coded 57 or 13 are examined. tt = 1 marks a position to skip.
				if (y[j - 1][i - 1] == 57)
				{  //57 = '9'
					t = 1;
				}
				if (y[j - 1][i - 1] == 13)
				{
					t = 1;
				}
				if (t == 1)
				{
					t = 0;
					// aring gives the atom position behind this ring position, which findgr2 then
					// expands.
					ma = (int) aring[j - 1][i - 1];
					iace = 0;
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					// only the first attached group is checked
					for (k = 0; k < 3; k++)
					{
						tt = 0;
						// If all three slots are 0 or 99 and above, the loop ends with tt = 0 and
						// the position is still processed.
						if (grp[k] == 0)
						{
							continue;
						}
						if (grp[k] >= 99)
						{
							continue;
						}
	
						if (grp[k] == 81)
						{  //81 = 'Q'
							// An 81 group that lies in a ring excludes the position.
							isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
							if (isw == 1)
							{
								tt = 1;
								break;
							}
	
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
	
							// For code 13, the 81 atom must have exactly one of its first two
							// neighbours coded 78. Zero or two such neighbours exclude the
							// position.
							if (y[j - 1][i - 1] == 13)
							{
								init = 0;
								if (grx[0] == 78)
								{
									init = init + 1;
								}
								if (grx[1] == 78)
								{
									init = init + 1;
								}
								//check for  'N'-O-N   tt = 0   not a bad link
								if (init != 1)
								{
									tt = 1;
									break;
								}
							}
	
							// Each 78 neighbour must be type 18, or type 19 with a 78 among its
							// first three groups. Any other type excludes the position. tt is
							// cleared for each neighbour, so only a failing one leaves it set.
							for (nn = 0; nn < 2; nn++)
							{
								tt = 0;
								if (grx[nn] == 78)
								{ // 'N'
									//check for an N-N     NNC   tt = 0   not a bad link
									GlobalMembersFgNew.findgr2(x, ipx[nn], iall, grz, ipz);
	
									int tyz = GlobalMembersTYPE.type2(x[ipx[nn] - 1], grz);// extract type
									if (tyz == 19)
									{
										if (grz[0] == 78)
										{  // 'N'
											tt = 0;
										}
										else if (grz[1] == 78)
										{  // 'N'
											tt = 0;
										}
										else if (grz[2] == 78)
										{  // 'N'
											tt = 0;
										}
										else
										{
											tt = 1;
											break;
										}
									}
									else if (tyz == 18)
									{
										tt = 0;
									}
									else
									{
										tt = 1;
										break;
									}
								}
							}
						}
						else
						{
							// A first real group other than 81 excludes the position.
							tt = 1;
						}
						break;
					}
					if (tt == 1)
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
	
					// estcor[43] goes up at most once per position when either neighbour is coded
					// 55.
					if (y[ks - 1][i - 1] == 55)
					{ // '7'
						estcor[44 - 1] += 1; //ce44
					}
					else if (y[ke - 1][i - 1] == 55)
					{ // '7'
						estcor[44 - 1] += 1; //ce44
					}
					//check for free NH2
					if (!(y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20) && !(y[ks - 1][i - 1] >= 91))
					{
						// iace counts the neighbours, ks and ke each tested separately, whose code
						// is outside 18 to 20, below 91, and not 14, 51, 59, 54 or 0. So iace ends
						// at 0, 1 or 2.
						if (y[ks - 1][i - 1] != 14)
						{  // acyl N and esters etc
							if (y[ks - 1][i - 1] != 51)
							{ //51 = '3'
								if (y[ks - 1][i - 1] != 59)
								{ //59 = ';'
									if (y[ks - 1][i - 1] != 54)
									{  // 54 = '6'
										if (y[ks - 1][i - 1] != 0)
										{
											iace += 1;
										}
									}
								}
							}
						}
					}
					if (!(y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20) && !(y[ke - 1][i - 1] >= 91))
					{
						if (y[ke - 1][i - 1] != 14)
						{  // acyl N and esters etc
							if (y[ke - 1][i - 1] != 51)
							{  //51 = '3'
								if (y[ke - 1][i - 1] != 59)
								{  //59 = ';'
									if (y[ke - 1][i - 1] != 54)
									{  // 54 = '6'
										if (y[ke - 1][i - 1] != 0)
										{
											iace += 1;
										}
									}
								}
							}
						}
					}
					// iace = 1 and iace = 2 feed different counters. The break after the second
					// one ends the scan of this ring, so later positions are not checked.
					if (iace == 1)
					{
						cor[114 - 1] += 1; //ce114
					}
					if (iace == 2)
					{
						cor[115 - 1] += 1; //ce115
						break;
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// tab[K15 - 1] is tab[77], so this pass needs tab[77] of at least 2. Rows with a
			// nonzero y[10] or y[8] are skipped.
			if (tab[K15 - 1] >= 2)
			{
				if (tab[77] != 0)
				{ //77 = 'M'
					if (aring[0][i - 1] == 0)
					{
						break;
					}
					if (y[10][i - 1] != 0)
					{
						continue;
					}
					if (y[8][i - 1] != 0)
					{
						continue;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			init = 0;
			tt = 0;
			t = 0;
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				tt = 0;
				// Codes 18 and 19 mark a position for the link test below. init counts the
				// qualifying positions across the whole ring.
				if (y[j - 1][i - 1] >= 18)
				{
					if (y[j - 1][i - 1] <= 19)
					{
						t = 1;
					}
				}
				if (t != 1)
				{
					if (y[j - 1][i - 1] == 54)
					{  // 54 = '6'
						tt = 0;
						ma = (int) aring[j - 1][i - 1];
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
	
						for (k = 0; k < 3; k++)
						{
							tt = 0;
							if (grp[k] == 0)
							{
								continue;
							}
							if (grp[k] >= 99)
							{
								continue;
							}
							if (grp[k] != 78)
							{  // 78 = 'N'
								break;
							}
	
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
	
							int tyx = GlobalMembersTYPE.type2(x[ip[k] - 1], grx);// extract type
	
							if (tyx != 19)
							{
								break;
							}
	
							for (l = 0; l < 2; l++)
							{
								if (grx[l] == 81)
								{  // 81 = 'Q'
									GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
									if (grz[0] != 78 || grz[1] != 78)
									{
										tt = 1;
										break;
									}
								}
							}
							if (tt == 1)
							{
								break;
							}
						}
					}
				}
				if (t == 1)
				{
					t = 0;
					// A position whose first real group passes ylkrng with code 78 is not counted.
					isw = ylkrng(x, iall, aring, rngloc, i, j, K15);
					if (isw == 1)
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
					// Both neighbours must lie outside 18 to 20 and must not be 54. For example, a
					// 18 position flanked by codes 1 and 14 adds one to init.
					if (!(y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20) && !(y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20)
							&& y[ke - 1][i - 1] != 54 && y[ks - 1][i - 1] != 54)
					{
						init = init + 1;
					}
				}
			}
			// A ring needs two or more qualifying positions to add one to cor[183].
			if (init >= 2)
			{
				cor[183] += 1;
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Fifth ring pass. It needs tab[60], tab[78] and tab[77] nonzero, skips rows with a
			// nonzero y[10], and also skips rows with a zero y[8].
			if (tab[60] != 0 && tab[78] != 0 && tab[77] != 0)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
				if (y[8][i - 1] == 0)
				{
					continue;
				}
			}
			else
			{
				break;
			}
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				// tyx is reset for each position. If no real group is found it stays 0, so none of
				// the counters below change.
				int tyx = 0;
				if (y[j - 1][i - 1] == 54)
				{  // 54 = '6'
					ma = (int) aring[j - 1][i - 1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					// only the first attached group is checked
					for (k = 0; k < 3; k++)
					{
						t = 0;
						// Only the first real group is judged. A 78 of type 19 or 20 keeps t at 0;
						// anything else sets t to 1 and the position is skipped.
						if (grp[k] == 0 || grp[k] >= 99)
						{
							continue;
						}
						if (grp[k] != 78)
						{
							t = 1;
						}
						else
						{
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
							tyx = GlobalMembersTYPE.type2(x[ip[k] - 1], grx);
							if (tyx != 19 && tyx != 20)
							{
								t = 1;
							}
						}
						break;
					}
					if (t != 1)
					{
						// Rows with y[8] = 1 take a separate route. A type-20 group moves one
						// count from cor[72] to cor[116], and a type-19 group adds nothing.
						if (y[8][i - 1] == 1)
						{
							if (tyx == 20)
							{
								cor[116] += 1;
								cor[72] -= 1;
							}
							continue;
						}
						if (tyx == 19)
						{
							cor[118] += 1;
						}
						if (tyx == 20)
						{
							cor[116] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// A zero aring[0][1] means there is no second ring row, and the whole pass is skipped.
			// Rows with a zero y[8] are skipped.
			if (aring[0][1] == 0)
			{
				break;
			}
			if (aring[0][i - 1] == 0)
			{
				break;
			}
			if (y[8][i - 1] == 0)
			{
				continue;
			}
			for (j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 50)
				{  // 50 = '2'
					ma = (int) aring[j - 1][i - 1];
				}
				else
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
			
				//count the attached 110 groups
				init = 0;
				// Only the first three group slots are counted. All three must be 110 to add one
				// to cor[117].
				for (k = 0; k < 3; k++)
				{
					if (grp[k] == 110)
					{
						init = init + 1;
					}
				}
				if (init == 3)
				{
					cor[118 - 1] += 1; //ce118
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Seventh ring pass. It needs tab[78] of at least 3 and tab[82], tab[77] and tab[60]
			// nonzero, and it skips rows whose y[10] is 1.
			if (tab[78] >= 3)
			{  // 78 = 'N'
				if (tab[82] != 0)
				{ // 82 = 'R'
					if (tab[77] != 0)
					{  // 77 = 'M'
						if (tab[60] != 0)
						{
							if (aring[0][i - 1] == 0)
							{
								break;
							}
							if (y[10][i - 1] == 1)
							{
								continue;
							}
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] == 62)
				{ //62 = '>'
					// Positions coded 62 whose first real group passes ylkrng with code 83 are
					// skipped.
					isw = ylkrng(x, iall, aring, rngloc, i, j, K20);
					if (isw == 1)
					{
						continue;
					}
				}
				else
				{
					continue;
				}
				t = 0;
				ma = (int) aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				// t ends at 1 only when an 83 group has a 78 neighbour that carries 81 among its
				// first three groups. t is cleared at each step and the loops break as soon as it
				// is set.
				for (k = 0; k < 3; k++)
				{
					t = 0;
					if (grp[k] == 0)
					{
						continue;
					}
					if (grp[k] >= 99)
					{
						continue;
					}
					if (grp[k] == 83)
					{
						GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
						for (l = 0; l < 4; l++)
						{
							t = 0;
							if (grx[l] == 0)
							{
								continue;
							}
							if (grx[l] == 78)
							{  // 78 = 'N'
								GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
								for (nn = 0; nn < 3; nn++)
								{
									if (grz[nn] == 81)
									{  // 81 = 'Q'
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
						if (t == 1)
						{
							break;
						}
					}
				}
				if (t == 1)
				{
					t = 0;
					// A result of 1 from ortho3 ends the scan of this ring.
					num = GlobalMembersMOREFRAG.ortho3(i, j, y, aring);
					if (num == 1)
					{
						break;
					}
				}
			}
		}
	
		for (i = 2; i < iall+1; i++)
		{
			// Atom pass. It needs tab[78], tab[82] and tab[60] nonzero and tab[77] of at least 2.
			if (tab[78] != 0)
			{
				if (tab[82] != 0)
				{ // 82 = 'R'
					if (tab[77] >= 2)
					{  // 77 = 'M'
						if (tab[60] != 0)
						{
							if (x[i - 1] == 32)
							{
								break;
							}
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			if (x[i - 1] == 81)
			{  //81 = 'Q'
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Only 81 atoms whose first two groups are both 78 are examined. Each of the two
				// 78 atoms is then judged on its own.
				if (grp[0] == 78)
				{
					if (grp[1] == 78)
					{
						init = 0;
						isul = 0;
						iboth = 0;
						tt = 0;
						for (j = 1; j <= 2; j++)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	
							// For each 78 atom, isf is set by an 83 among its first three groups,
							// and in is set by an aryl group that carries exactly two groups coded
							// 110 or 210.
							isf = 0;
							in = 0;
							tt = 0;
							for (k = 0; k < 3; k++)
							{
								tt = 0;
								if (grx[k] == 83)
								{  //83 = 'S'
									isf = 1;
								}
								if (grx[k] == 99)
								{
									// If the aryl atom's row or position comes back 0, or its row
									// has y[10] = 1, tt = 1. The whole 78 atom is then left out of
									// all three tallies.
									GlobalMembersMOREFRAG.whriny3(ipx[k], nRowCol, aring);
									irow = nRowCol[0];
									icol = nRowCol[1];
									if (irow == 0)
									{
										tt = 1;
										break;
									}
									if (icol == 0)
									{
										tt = 1;
										break;
									}
									if (y[10][irow - 1] == 1)
									{
										tt = 1;
										break;
									}
	
									GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
	
									iaro = 0;
									for (l = 0; l < 3; l++)
									{
										if (grz[l] == 110)
										{
											iaro = iaro + 1;
										}
										else if (grz[l] == 210)
										{
											iaro = iaro + 1;
										}
									}
									if (iaro == 2)
									{
										in = 1;
									}
								}
							}
	
							// iboth marks a 78 atom with both features, isul counts atoms with the
							// 83 feature, and init counts atoms with the aryl feature.
							if (tt != 1)
							{
								if (isf == 1)
								{
									if (in == 1)
									{
										iboth = 1;
									}
								}
								if (isf == 1)
								{
									isul = isul + 1;
								}
								if (in == 1)
								{
									init = init + 1;
								}
							}
						}
	
						//check for having both
						if (iboth == 1)
						{
							// When some 78 atom has both features, the other 78 atom must repeat
							// one of them. Example: one atom has both and the other has neither,
							// giving init = 1 and isul = 1, so nothing is counted. Without any
							// atom having both, one of each feature on the two atoms is enough.
							if (init == 2)
							{
								cor[121] += 1;
							}
							else if (isul == 2)
							{
								cor[121] += 1;
							}
						}
						else
						{
							if (isul >= 1)
							{
								if (init >= 1)
								{
									cor[121] += 1;
								}
							}
						}
					}
				}
			}
		}
	
		for (i = 2; i < iall+1; i++)
		{
			// Atom pass. It needs tab[78] of at least 2, tab[77] of at least 1, and tab[60] and
			// pf[25] nonzero.
			if (tab[78] >= 2)
			{
				if (tab[77] >= 1)
				{  // 77 = 'M'
					if (tab[60] != 0)
					{
						if (pf[25] != 0)
						{
							if (x[i - 1] == 32)
							{
								break;
							}
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			isw = 0;
			if (x[i - 1] == 67)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// A carbon for which chkcar2 returns 1 is skipped. The same test is applied to
				// each 78 neighbour below.
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
				if (isw != 1)
				{
					init = 0;
					ioxy = 0;
					t = 0;
					for (j = 1; j <= 4; j++)
					{
						if (grp[j - 1] == 81)
						{
							t = 0;
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							for (k = 0; k < 2; k++)
							{
								t = 0;
								if (grx[k] == 78)
								{
									// A 78 that fails chkcar2 or is type 20 stops the scan of this
									// 81 group. Any 78 that passed before it has already set init.
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 1)
									{
										t = 1;
										break;
									}
									GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
									int tyz = 0;
									tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);// extract type
									if (tyz == 20)
									{
										t = 1;
										break;
									}
									init = 1;
								}
							}
							if (t == 1)
							{
								continue;
							}
						}
						// ioxy is set by a 79 group whose first or second neighbour is aryl code
						// 99.
						if (grp[j - 1] == 79)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							if (grx[0] == 99)
							{
								ioxy = 1;
							}
							if (grx[1] == 99)
							{
								ioxy = 1;
							}
						}
					}
					// Both flags must be set for cor[126] to go up, once per carbon.
					if (ioxy == 1)
					{
						if (init == 1)
						{
							cor[126] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Rows must have y[10] nonzero, y[9] = 0, y[8] = 2 and y[11] = 1 to be examined.
			if (aring[0][i - 1] == 0)
			{
				break;
			}
	
			if (y[10][i - 1] != 0)
			{ // ring junct.
				if (y[9][i - 1] == 0)
				{
					if (y[8][i - 1] == 2)
					{
						if (y[11][i - 1] == 1)
						{
							//check for an open slot
							tt = 0;
							// Only positions 1 to 5 are checked. A 99 position, or a 115 position
							// whose atom has 110 in its first or second group slot, blocks the
							// count.
							for (j = 1; j <= 5; j++)
							{
								tt = 0;
								if (y[j - 1][i - 1] == 99)
								{
									tt = 1;
									break;
								}
								if (y[j - 1][i - 1] == 115)
								{
									ma = (int) aring[j - 1][i - 1];
									GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
									if (grp[0] == 110)
									{
										tt = 1;
										break;
									}
									if (grp[1] == 110)
									{
										tt = 1;
										break;
									}
								}
							}
							// tt is cleared at each position and only a break leaves it set, so
							// cor[127] goes up once per row when nothing blocked it.
							if (tt != 1)
							{
								cor[127] += 1;
							}
						}
					}
				}
			}
		}
	
	//  check for amino in a sulfonic rule
		for (i = 1; i <= 14; i++)
		{
			// Uses the same row filter as the pass above. Every matching position among 1 to 5
			// counts separately, so one row can add several.
			if (aring[0][i - 1] == 0)
			{
				break;
			}
	
			if (y[10][i - 1] != 0)
			{
				if (y[9][i - 1] == 0)
				{
					if (y[8][i - 1] == 2)
					{
						if (y[11][i - 1] == 1)
						{
							for (j = 1; j <= 5; j++)
							{
								if ((y[j - 1][i - 1] >= 18) && (y[j - 1][i - 1] <= 20))
								{
									cor[128] += 1;
								}
								else if (y[j - 1][i - 1] == 54)
								{
									cor[128] += 1;
								}
								else if (y[j - 1][i - 1] == 60)
								{
									cor[128] += 1;
								}
								else if (y[j - 1][i - 1] == 55)
								{
									estcor[11] += 1;
								}
							}
						}
					}
				}
			}
		}
	
		for (i = 2; i < iall+1; i++)
		{
			// An empty then-branch with a break in the else means the pass needs tab[82], tab[78]
			// and tab[60] nonzero, and it stops at code 32.
			if (tab[82] != 0 && tab[78] != 0 && tab[60] != 0 && x[i - 1] != 32)
			{
			}
			else
			{
				break;
			}
			if (x[i - 1] == 83)
			{  // 'S'
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				// A type-17 atom coded 83 needs an 81 and a 99 among its first two groups to add
				// one to cor[184].
				if (typ == 17)
				{
					iaro = 0;
					ioxy = 0;
					for (j = 1; j <= 2; j++)
					{
						if (grp[j - 1] == 81)
						{
							ioxy = 1;
						}
						//aryl
						if (grp[j - 1] == 99)
						{
							iaro = 1;
						}
					}
					if (ioxy == 1)
					{
						if (iaro == 1)
						{
							cor[184] += 1;
						}
					}
				}
			}
		}
	
		for (i = 2; i < iall+1; i++)
		{
			// Needs tab[77] nonzero and a second ring row. Only 78 atoms of type 19 or 20 are
			// examined.
			if (tab[77] != 0 && aring[0][1] != 0 && x[i - 1] != 32)
			{
			}
			else
			{
				break;
			}
			if (x[i - 1] == 78)
			{ //'N'
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int tyx = GlobalMembersTYPE.type2(x[i - 1], grp);// extract type
				if (tyx != 19 && tyx != 20)
				{
					continue;
				}
				iaro = 0;
				ica = 0;
				t = 0;
				for (j = 1; j <= 3; j++)
				{
					if (grp[j - 1] == 99)
					{ //aryl
						iaro = 1;
					}
					// Only codes 68, 69, 0, 99 and 67 are allowed among the first three groups.
					// Any other code sets t and drops the atom.
					if (grp[j - 1] == 68)
					{ // D
					}
					else if (grp[j - 1] == 69)
					{ // E
					}
					else if (grp[j - 1] == 0)
					{
					}
					else if (grp[j - 1] == 99)
					{ //aryl
					}
					else if (grp[j - 1] == 67)
					{ //carb
					}
					else
					{
						t = 1;
						break;
					}
					// A carbon neighbour that fails chkcar2 drops the atom. Otherwise an aryl
					// among its four groups sets ica.
					if (grp[j - 1] == 67)
					{
						tt = 0;
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							t = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						for (k = 0; k < 4; k++)
						{
							if (grx[k] == 99)
							{ //aryl
								ica = 1;
							}
						}
					}
				}
				// Needs an aryl group directly on the 78 atom and another on one of its carbons.
				if (t != 1)
				{
					if (ica == 1)
					{
						if (iaro == 1)
						{
							cor[185] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Rows must have y[10] = 1, y[8] = 2, y[9] = 1 and y[11] = 0. Positions wrap over
			// five, so j = 1 gives ks = 5 and ke = 2, and j = 5 gives 4 and 1.
			if (aring[0][i - 1] == 0)
			{
				break;
			}
			if (y[10][i - 1] != 1)
			{
				continue;
			}
			if (y[8][i - 1] != 2)
			{
				continue;
			}
			if (y[9][i - 1] != 1)
			{
				continue;
			}
			if (y[11][i - 1] != 0)
			{
				continue;
			}
	
			for (j = 1; j <= 5; j++)
			{
				// Only the first 111 position per row is handled, because of the break at the end
				// of the loop.
				if (y[j - 1][i - 1] != 111)
				{
					continue;
				}
	
				if (j == 1)
				{
					ks = 5;
					ke = 2;
				}
				else if (j == 5)
				{
					ks = 4;
					ke = 1;
				}
				else
				{
					ks = j - 1;
					ke = j + 1;
				}
	
				in = 0;
				// One neighbour coded 210 and the other 110, in either order, sets in.
				if (y[ks - 1][i - 1] == 210)
				{
					if (y[ke - 1][i - 1] == 110)
					{
						in = in + 1;
					}
				}
				else if (y[ke - 1][i - 1] == 210)
				{
					if (y[ks - 1][i - 1] == 110)
					{
						in = in + 1;
					}
				}
				if (in > 0)
				{
					// oxadiazole takes the 0-based row index and mode 1, and adds its own counts
					// before cor[212] goes up.
					oxadiazole(cor, y, estcor, 1, i - 1, x, iall, aring);
					cor[213 - 1] += 1; //ce213
				}
				//oxadiazole
				if (y[ks - 1][i - 1] == 110)
				{
					// Both neighbours coded 110 call oxadiazole in mode 0. This cannot happen
					// together with the 210 case above.
					if (y[ke - 1][i - 1] == 110)
					{
						oxadiazole(cor, y, estcor, 0, i - 1, x, iall, aring);
						cor[212 - 1] += 1; //ce212
					}
				}
				// A 111 position with no 110 neighbour adds one to cor[97]. This includes two 210
				// neighbours.
				if (y[ks - 1][i - 1] != 110)
				{
					if (y[ke - 1][i - 1] != 110)
					{
						cor[97] += 1;
					}
				}
	
				break; // for j
			}
		}
	
		// check for ortho dicarb on aromatic ring
		for (i = 2; i < iall+1; i++)
		{
			// Needs tab[78] or tab[77] nonzero. Only atoms coded 67 or 68 that pass chkcar2 are
			// examined.
			if (tab[78] != 0 || tab[77] != 0)
			{
				if (x[i - 1] == 32)
				{
					break;
				}
			}
			else
			{
				break;
			}
			t = 0;
			if (x[i - 1] == 67 || x[i - 1] == 68)
			{  // 67=C 68=D
				t = 1;
			}
			if (t != 0)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
				if (isw != 1)
				{
					iaro = 0;
					ico = 0;
					ioxy = 0;
					isul = 0;
					t = 0;
					for (j = 1; j <= 4; j++)
					{
						t = 0;
	
						// Flags are collected over all four groups: 110 sets iaro and 79 sets
						// ioxy.
						if (grp[j - 1] == 110)
						{
							iaro = 1;
						}
						if (grp[j - 1] == 79)
						{
							ioxy = 1;
						}
						if (grp[j - 1] == 81)
						{ // 81 = 'Q'
							t = 0;
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	
							// A 78 on an 81 group sets ico only if it passes chkcar2. If it fails,
							// the rest of that group is skipped.
							for (k = 0; k < 2; k++)
							{
								if (grx[k] == 78)
								{
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 1)
									{
										t = 1;
										break;
									}
									ico = 1;
								}
							}
							if (t == 1)
							{
								continue;
							}
						}
						if (grp[j - 1] == 67)
						{
							t = 0;
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							// ks and ke are reused here as flags, for an 85 and for a 78 that
							// passes chkcar2 on the carbon neighbour. isul counts carbon
							// neighbours that have both.
							ks = 0;
							//to allow for thio
							ke = 0;
							for (k = 0; k < 4; k++)
							{
								if (grx[k] == 85)
								{
									ks = 1;
								}
								if (grx[k] == 78)
								{
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 1)
									{
										t = 1;
										break;
									}
									ke = 1;
								}
							}
							if (t != 1)
							{
								if (ks == 1)
								{
									if (ke == 1)
									{
										isul = isul + 1;
									}
								}
							}
						}
					}
					// Each result needs iaro. cor[139], cor[61] and estcor[97] can all go up for
					// the same atom, and estcor[97] needs exactly one qualifying carbon neighbour.
					if (ico == 1)
					{
						if (iaro == 1)
						{
							cor[139] += 1;
						}
					}
					if (ioxy == 1)
					{
						if (iaro == 1)
						{
							cor[61] += 1;
						}
					}
					if (isul == 1)
					{
						if (iaro == 1)
						{
							estcor[97] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Needs pf[36] nonzero and pf[23] of at least 2, and skips rows with a nonzero y[10].
			if (pf[36] != 0)
			{
				if (pf[23] >= 2)
				{
					if (aring[0][i - 1] == 0)
					{
						break;
					}
					if (y[10][i - 1] != 0)
					{
						continue;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
	
			for (j = 1; j <= 6; j++)
			{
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
	
					// One neighbour coded 14 and the other 51, in either order, add one for this
					// 14 position. For example, 51-14-14-51 around a ring adds two, once for each
					// middle 14.
					if (y[ks - 1][i - 1] == 14)
					{
						if (y[ke - 1][i - 1] == 51)
						{  // 51 = '3'
							cor[140] += 1;
						}
					}
					if (y[ks - 1][i - 1] == 51)
					{  // 51 = '3'
						if (y[ke - 1][i - 1] == 14)
						{
							cor[140] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Needs pf[23] nonzero and skips rows whose y[8] is below 1. Rows with y[10] = 1 are
			// kept here.
			if (pf[23] != 0)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[8][i - 1] < 1)
				{
					continue;
				}
			}
			else
			{
				break;
			}
	
			ifive = 0;
			// Rows with y[10] = 1 wrap over five positions. For j = 5, iend = 5 gives ks = 4 and
			// ke = 1.
			if (y[10][i - 1] == 1)
			{
				ifive = 1;
			}
			for (j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 14)
				{
					iend = 6;
					if (ifive == 1)
					{
						iend = 5;
					}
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
	
					// The else-if chain adds at most one per 14 position when either neighbour is
					// 110 or 210.
					if (y[ks - 1][i - 1] == 110)
					{
						cor[143] += 1;
					}
					else if (y[ke - 1][i - 1] == 110)
					{
						cor[143] += 1;
					}
					else if (y[ks - 1][i - 1] == 210)
					{
						cor[143] += 1;
					}
					else if (y[ke - 1][i - 1] == 210)
					{
						cor[143] += 1;
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Needs tab[77], tab[78] and tab[60] nonzero, and skips rows with a nonzero y[10].
			if (tab[77] != 0)
			{ //77 = 'M'
				if (tab[78] != 0)
				{ //  78 = 'N'
					if (tab[60] != 0)
					{
						if (aring[0][i - 1] == 0)
						{
							break;
						}
						if (y[10][i - 1] != 0)
						{
							continue;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				isw = 0;
				if (y[j - 1][i - 1] == 13)
				{
					// isw records whether the first real group linked through ylkrng with code 81.
					// It later picks which counters the neighbours feed.
					isw = ylkrng(x, iall, aring, rngloc, i, j, K35); //K35 = 81
					if (isw == 1)
					{
						t = 0;
						ma = (int) aring[j - 1][i - 1];
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
						// only the first attached group is checked
						for (k = 0; k < 3; k++)
						{
							t = 0;
							if (grp[k] == 0)
							{
								continue;
							}
							if (grp[k] >= 99)
							{
								continue;
							}
							if (grp[k] == 81)
							{  //81 = 'Q'
								GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
								// When linked, the 81 group must have aryl codes of 99 or above in
								// both of its first two slots, or the position is skipped.
								if (grx[0] >= 99)
								{
									if (grx[1] >= 99)
									{  // aryl
										t = 1;
									}
								}
							}
							break;
						}
						if (t != 1)
						{
							continue;
						}
					}
					// Reached both for unlinked positions and for linked ones that passed the aryl
					// test.
					t = 1;
				}
				if (t == 1)
				{
					t = 0;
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
					// A 54 neighbour on either side feeds cor[148] when unlinked and estcor[55]
					// when linked.
					if (y[ks - 1][i - 1] == 54 || y[ke - 1][i - 1] == 54)
					{  //  54 = '6'
						if (isw == 0)
						{
							cor[148] += 1;
						}
						if (isw == 1)
						{
							estcor[55] += 1;
						}
					}
					// An 18 to 20 neighbour is checked on ks first, so it adds at most one:
					// cor[147] when unlinked or cor[166] when linked.
					if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20)
					{
						if (isw == 0)
						{
							cor[147] += 1;
						}
						if (isw == 1)
						{
							cor[166] += 1;
						}
					}
					else if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20)
					{
						if (isw == 0)
						{
							cor[147] += 1;
						}
						if (isw == 1)
						{
							cor[166] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Needs tab[77] of at least 2 and tab[78] and tab[60] nonzero, and skips rows with a
			// nonzero y[10].
			if (tab[77] >= 2)
			{ // 77 = 'M'
				if (tab[78] != 0)
				{ // 78 = 'N'
					if (tab[60] != 0)
					{
						if (aring[0][i - 1] == 0)
						{
							break;
						}
						if (y[10][i - 1] != 0)
						{
							continue;
						}
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
	
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] == 57)
				{ // 57 = '9'
					// Only 57 positions that fail the 81 link test go on to the neighbour check.
					isw = ylkrng(x, iall, aring, rngloc, i, j, K35); //K35 = 81
					if (isw == 1)
					{
						continue;
					}
					t = 1;
				}
				if (t == 1)
				{
					t = 0;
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
	
					// A neighbour coded 54 or in 18 to 20 adds one to cor[149], at most once per
					// position.
					if (y[ks - 1][i - 1] == 54)
					{  // 54 = '6'
						cor[149] += 1;
					}
					else if (y[ke - 1][i - 1] == 54)
					{  //  54 = '6'
						cor[149] += 1;
					}
					else if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20)
					{
						cor[149] += 1;
					}
					else if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20)
					{
						cor[149] += 1;
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Needs pf[65] nonzero and skips rows with a nonzero y[10].
			if (pf[65] != 0)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
			}
			else
			{
				break;
			}
	
			for (j = 1; j <= 6; j++)
			{
				t = 0;
				if (y[j - 1][i - 1] >= 18)
				{
					if (y[j - 1][i - 1] <= 20)
					{
						t = 1;
					}
				}
				if (y[j - 1][i - 1] == 54)
				{  // 54 = '6'
					t = 1;
				}
				if (t != 0)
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
					// A 18 to 20 or 54 position with a 210 neighbour adds one to cor[154], at most
					// once per position.
					if (y[ks - 1][i - 1] == 210)
					{
						cor[154] += 1;
					}
					else if (y[ke - 1][i - 1] == 210)
					{
						cor[154] += 1;
					}
				}
			}
		}

		for (i = 1; i <= 14; i++)
		{
			// Needs tab[78] of at least 4 and tab[60] of at least 2. Rows with two or more
			// positions coded 63 or 52, in any mix, add one to cor[157].
			if (tab[78] >= 4 && tab[60] >= 2)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
			}
			else
			{
				break;
			}
	
			init = 0;
			for (j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 63)
				{
					init = init + 1;
				}
				if (y[j - 1][i - 1] == 52)
				{  // 52 = '4'
					init = init + 1;
				}
			}
			if (init >= 2)
			{
				cor[157] += 1;
			}
		}

		for (i = 1; i <= 14; i++)
		{
			// Needs tab[77] nonzero and a second ring row. Unlike most ring passes, rows with a
			// nonzero y[10] are not skipped.
			if (tab[77] != 0)
			{ // 77 = 'M'
				if (aring[0][1] != 0)
				{
					if (aring[0][i - 1] == 0)
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
			for (j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] != 99)
				{
					continue;
				}
				ma = (int) aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				init = 0;
				icn = 0;
				t = 0;
				for (k = 0; k < 3; k++)
				{
					t = 0;
					// init counts 110 and 210 among the first three groups of the 99 atom.
					if (grp[k] == 110)
					{
						init = init + 1;
					}
					if (grp[k] == 210)
					{
						init = init + 1;
					}
					if (grp[k] == 99)
					{ // aryl
						GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
						in = 0;
						t = 0;
						// For an aryl neighbour, a 110 or 210 among its first three groups rules
						// it out. A 78 passing chkcar2 met before that sets in, but t still
						// overrides it.
						for (l = 0; l < 3; l++)
						{
							if (grx[l] == 110)
							{
								t = 1;
								break;
							}
							if (grx[l] == 210)
							{
								t = 1;
								break;
							}
							if (grx[l] == 78)
							{
								isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[l]);
								if (isw != 1)
								{
									in = 1;
								}
							}
						}
						if (t != 1 && in == 1)
						{
							icn = 1;
						}
					}
				}
				// Each 99 position needs both a 110 or 210 group and a qualifying aryl neighbour
				// to add one to cor[158].
				if ((init >= 1) && (icn >= 1))
				{
					cor[158] += 1;
				}
			}
		}

		for (i = 1; i <= 14; i++)
		{
			// Needs tab[78] and tab[60] nonzero. Every ring row is examined, and only positions
			// coded 3 are used.
			if (tab[78] != 0)
			{
				if (tab[60] != 0)
				{
					if (aring[0][i - 1] == 0)
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
	
			for (j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 3)
				{
					ma = (int) (aring[j - 1][i - 1]);
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					for (k = 0; k < 3; k++)
					{
						if (grp[k] == 67)
						{
							// A carbon group that lies in a ring ends the scan of this position's
							// groups.
							isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
							if (isw == 1)
							{
								break;
							}
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
							in = 0;
							ico = 0;
							icn = 0;
							// in counts 78s passing chkcar2 and 79s of type 14, ico counts 81s,
							// and icn counts 78s in the first two slots of those 81s.
							for (l = 0; l < 3; l++)
							{
								if (grx[l] == 78)
								{  // 78 = 'N'
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[l]);
									if (isw == 1)
									{
										continue;
									}
									in = in + 1;
								}
								if (grx[l] == 81)
								{  // 81 = 'Q'
									ico = ico + 1;
									GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
									if (grz[0] == 78)
									{  // 78 = 'N'
										icn = icn + 1;
									}
									if (grz[1] == 78)
									{  // 78 = 'N'
										icn = icn + 1;
									}
								}
								if (grx[l] == 79)
								{  // 79 = 'O'
									GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
									// extract type
									int tyz = GlobalMembersTYPE.type2(x[ipx[l] - 1], grz);
									if (tyz == 14)
									{
										in = in + 1;
									}
								}
							}
							// With icn above zero, the two tests are separate, so one carbon can
							// add two to cor[159].
							if (icn > 0)
							{
								if (ico >= 2)
								{
									cor[159] += 1;
								}
								if (in >= 1)
								{
									cor[159] += 1;
								}
							}
						}
					}
				}
			}
		}

		for (i = 2; i < iall+1; i++)
		{
			// Needs pf[44] of at least 2. Only 78 atoms not in a ring are examined.
			if (pf[44] >= 2 && x[i - 1] != 32)
			{
			}
			else
			{
				break;
			}
			if (x[i - 1] == 78)
			{  // 78 = 'N'
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 1)
				{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					iaro = 0;
					// iaro sums the aryl codes of 99 on every 81 group. One 81 with two aryls, or
					// two 81s with one each, reaches 2.
					for (j = 1; j <= 3; j++)
					{
						if (grp[j - 1] == 81)
						{  // 81 = 'Q'
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							for (k = 0; k < 2; k++)
							{
								if (grx[k] == 99)
								{
									iaro = iaro + 1;
								}
							}
						}
					}
					if (iaro >= 2)
					{
						cor[161] += 1;
					}
				}
			}
		}

		for (i = 1; i <= 14; i++)
		{
			// Needs pf[79] nonzero and skips rows with a nonzero y[10]. ioxy and in are flags per
			// ring.
			if (pf[79] != 0)
			{
				if (aring[0][i - 1] == 0)
				{
					break;
				}
				if (y[10][i - 1] != 0)
				{
					continue;
				}
			}
			else
			{
				break;
			}
			ioxy = 0;
			in = 0;
			for (j = 1; j <= 6; j++)
			{
				if (y[j - 1][i - 1] == 59)
				{  // 59 = ';'
					t = 0;
					ma = (int) aring[j - 1][i - 1];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					for (k = 0; k < 3; k++)
					{
						t = 0;
						if (grp[k] != 78)
						{  // 78 = 'N'
							continue;
						}
						// A 78 group in a ring ends this position's scan with t = 0.
						isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
						if (isw == 1)
						{
							break;
						}
						GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
						for (l = 0; l < 3; l++)
						{
							// With l up to 2, grx[l + 1] reads slot 3 at most, which lies inside
							// the 8-slot buffer. The match needs 61 followed directly by 78.
							if (grx[l] == 61 && grx[l + 1] == 78)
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
						// Neighbour 14 sets ioxy, and neighbours in 18 to 20 or coded 54 set in.
						// Each ring adds at most one to each counter.
						if (y[ks - 1][i - 1] == 14 || y[ke - 1][i - 1] == 14)
						{
							ioxy = 1;
						}
						if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20)
						{
							in = 1;
						}
						if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20)
						{
							in = 1;
						}
						if (y[ks - 1][i - 1] == 54 || y[ke - 1][i - 1] == 54)
						{  // 54 = '6'
							in = 1;
						}
					}
				}
			}
			if (ioxy == 1)
			{
				estcor[54] += 1;
			}
			if (in == 1)
			{
				cor[165] += 1;
			}
		}

		for (i = 2; i < iall+1; i++)
		{
			// Needs tab[78] and tab[60] of at least 2. Only carbons of type 3 or 4 are examined.
			if (tab[78] >= 2 && tab[60] >= 2 && x[i - 1] != 32)
			{
			}
			else
			{
				break;
			}
			if (x[i - 1] == 67)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ == 3 || typ == 4)
				{
					iaro = 0;
					ica = 0;
					icn = 0;
					ioxy = 0;
					for (j = 1; j <= 4; j++)
					{
						// Each 81 group adds one to iaro for every aryl in its first two slots.
						// ica counts 81 groups whose first two slots both lie in 67 to 69.
						if (grp[j - 1] == 81)
						{  // 81 = 'Q'
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							in = 0;
							for (k = 0; k < 2; k++)
							{
								if (grx[k] == 99)
								{
									iaro = iaro + 1;
								}
								if (grx[k] >= 67 && grx[k] <= 69)
								{
									in = in + 1;
								}
							}
							if (in == 2)
							{
								ica = ica + 1;
							}
						}
						// On aryl groups, icn counts 110s. When pf[23] is nonzero, ioxy counts 79s
						// two aryls out whose second group slot is empty.
						if (grp[j - 1] == 99)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							for (k = 0; k < 3; k++)
							{
								if (grx[k] == 110)
								{
									icn = icn + 1;
								}
								if (grx[k] == 99 && pf[23] != 0)
								{
									GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
									for (l = 0; l < 3; l++)
									{
										if (grz[l] == 79)
										{
											GlobalMembersFgNew.findgr2(x, ipz[l], iall, grw, ipw);
											if (grw[1] == 0)
											{
												ioxy = ioxy + 1;
											}
										}
									}
								}
							}
						}
					}
					// Two or more aryl codes on 81 groups, or one aryl plus one 81 with two
					// carbon-type slots, together with a 110, add to estcor[56]. estcor[57] is
					// added as well when ioxy is set.
					if (iaro > 1 && icn > 0)
					{
						estcor[56] += 1;
						if (ioxy > 0)
						{
							estcor[57] += 1;
						}
					}
					else if (iaro == 1 && ica == 1 && icn > 0)
					{
						estcor[56] += 1;
						if (ioxy > 0)
						{
							estcor[57] += 1;
						}
					}
				}
			}
		}

		for (i = 2; i < iall+1; i++)
		{
			// Needs tab[78] and tab[60] of at least 2 and pf[81] nonzero. Only 61 atoms whose
			// first two groups are both 68 are examined.
			if (tab[78] >= 2 && tab[60] >= 2 && pf[81] != 0 && x[i - 1] != 32)
			{
			}
			else
			{
				break;
			}
			if (x[i - 1] == 61)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				if (grp[0] == 68 && grp[1] == 68)
				{
					ico = 0;
					icn = 0;
					ioxy = 0;
					ioh = 0;
					for (j = 1; j <= 2; j++)
					{
						if (grp[j - 1] == 68)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							for (k = 0; k < 2; k++)
							{
								// A 79 neighbour with an empty second slot adds to ioh. The break
								// then ends the scan of this 68 atom, so a later 81 or 99 slot is
								// not checked.
								if (grx[k] == 79)
								{
									GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
									if (grz[1] == 0)
									{
										ioh = ioh + 1;
									}
									break;
								}
								if (grx[k] == 81)
								{
									// the other neighbour must be aryl
									if (k == 0 && grx[1] != 99 || k == 1 && grx[0] != 99)
									{
										continue;
									}
									// ico counts 81 groups whose two slots are each in 67 to 69 or
									// aryl; in must reach exactly 2.
									GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
									in = 0;
									for (l = 0; l < 2; l++)
									{
										if (grz[l] >= 67 && grz[l] <= 69)
										{
											in = in + 1;
										}
										if (grz[l] == 99)
										{
											in = in + 1;
										}
									}
									if (in == 2)
									{
										ico = ico + 1;
									}
								}
								// An aryl slot counts only when the other slot of this 68 atom is
								// 81. For k = 0 that means grx[1] is 81, and for k = 1 it means
								// grx[0] is 81.
								if (grx[k] == 99 && (k != 0 || grx[1] == 81) && (k != 1 || grx[0] == 81))
								{
									GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
									for (l = 0; l < 3; l++)
									{
										if (grz[l] == 110)
										{
											icn = icn + 1;
										}
										if (grz[l] == 99 && pf[23] != 0)
										{
											GlobalMembersFgNew.findgr2(x, ipz[l], iall, grw, ipw);
											// ma is free to use as a counter here, since every
											// later use reassigns it first.
											for (ma = 0; ma < 3; ma++)
											{
												if (grw[ma] == 79)
												{
													// This call overwrites grw and ipw while they are
													// being looped over. The break right after it stops
													// the loop from reading the overwritten values.
													GlobalMembersFgNew.findgr2(x, ipw[ma], iall, grw, ipw);
													if (grw[1] == 0)
													{
														ioxy = ioxy + 1;
													}
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					// icn, ioh and ico must all be nonzero to add to estcor[58]. estcor[57] is
					// added as well when ioxy is set.
					if (icn > 0 && ioh > 0 && ico > 0)
					{
						estcor[58] += 1;
						if (ioxy > 0)
						{
							estcor[57] += 1;
						}
					}
				}
			}
		}
	
		for (i = 1; i <= 14; i++)
		{
			// Needs tab[60] and tab[77] nonzero. Any position coded 48 on any ring sets estcor[73]
			// to 1 rather than adding, so repeats change nothing.
			if (tab[60] != 0)
			{
				if (tab[77] != 0)
				{  // 77 = 'M'
					if (aring[0][i - 1] == 0)
					{
						break;
					}
					for (j = 1; j <= 6; j++)
					{
						if (y[j - 1][i - 1] == 48)
						{
							estcor[74 - 1] = 1;
						}
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
		}
	
		nTotF = 0;
		// Needs pf[3] nonzero. nTotF is reset here and counts the carbons in unfused rings that
		// carry two 70 groups.
		for (i = 1; i <= 14; i++)
		{
			if (pf[3] != 0)
			{
				in = tab[65] + tab[75] + tab[69] + tab[72]; // skip if no rings
				if (in < 2)
				{
					break;
				}
				if (rngloc[0][i - 1] == 0)
				{
					break;
				}
			}
			else
			{
				break;
			}
	
			// rngloc is indexed with the atom slot first and the ring second. A zero entry ends
			// the ring, and 40 slots is the limit.
			for (j = 1; j <= 40; j++)
			{
				if (rngloc[j - 1][i - 1] != 0)
				{
					ma = (int) rngloc[j - 1][i - 1];
				}
				else
				{
					break;
				}
	
				// An atom code of 99 or above ends the scan of this ring.
				if ((int) x[ma - 1] >= 99)
				{
					break;
				}
				if ((int) x[ma - 1] == 67)
				{  //67 = 'C'
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					typ = GlobalMembersTYPE.type2(x[ma - 1], grp);
					if (typ == 4)
					{
						//check for connected to 2 others
						in = 0;
						isf = 0;
						// in counts groups coded 76, 66, 70 or 73, and isf counts the 70s among
						// them. So isf = 2 means both counted groups were 70.
						for (k = 0; k < 4; k++)
						{
							if (grp[k] == 76 || grp[k] == 66)
							{
								//can be connected two ways
								in = in + 1;
							}
							if (grp[k] == 70 || grp[k] == 73)
							{
								in = in + 1;
							}
							if (grp[k] == 70)
							{
								isf = isf + 1;
							}
						}
						if (in == 2)
						{
							in = i - 1;
							isw = check_if_fused(in, rngloc);
							if (isw != 1)
							{
								if (isf == 2)
								{
									nTotF += 1;
								}
								cor[210 - 1] += 1;    // ce210
							}
						}
					}
				}
			}
		}
		// Takes the two-70 carbons back out once more than one was found. Example: cor[209]
		// starting at 0, with two unfused rings each holding one such carbon, gives cor[209] = 2
		// and nTotF = 2, so it drops back to 0.
		if (cor[210 - 1] > 1 && nTotF > 1)
		{
			cor[210 - 1] = cor[210 - 1] - nTotF;
		}
	
		nTotF = 0;
		// Same fluorine check as the no-ring branch, run here for structures with rings. It needs
		// pf[14] of at least 6 and returns at code 32.
		if (pf[14] < 6)
		{
			return;
		}
		for (i = 2; i < iall+1; i++)
		{
			if (x[i - 1] == 32)
			{
				return;
			}
			if (x[i - 1] == 67)
			{  // 67 = 'C'
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int tyx = GlobalMembersTYPE.type2(x[i - 1], grp);
				// isw from inring3 picks the counter. A carbon in a ring adds to cor[275 - 1], one
				// outside adds to cor[306 - 1], and nTotF is reset for each carbon.
				if (tyx == 4)
				{
					nTotF = 0;
					ioh = 0;
					for (j = 1; j <= 4; j++)
					{
						if (grp[j - 1] == 70)
						{  // 70 = 'F'
							ioh = ioh + 1;
						}
						if (grp[j - 1] == 67)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							ma = 0;
							for (k = 0; k < 4; k++)
							{
								if (grx[k] == 70)
								{
									ma = ma + 1;
								}
							}
							if (ma >= 2)
							{
								nTotF += 1;
							}
						}
					}
					if (ioh == 2)
					{
						if (nTotF == 2)
						{
							if (isw == 1)
							{
								cor[275 - 1] += 1; //ce275
							}
							if (isw == 0)
							{
								cor[306 - 1] += 1;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Looks up the atom at ring row irow and position icol, both 1-based. It skips group slots
	 * that are 0 or 99 and above, and only the first remaining group is judged. If that group's
	 * code differs from ival, the result is 0. If it matches, the result is inring3 for that
	 * group's position. With no real group among the four slots, the result is 0. Example: ival =
	 * 79 returns 1 only when the first real neighbour is coded 79 and inring3 reports it in a
	 * ring.
	 */
	public static int ylkrng(float[] x, int iall, float[][] aring, float[][] rngloc, int irow, int icol, int ival)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		int isw = 0;
	
		// The float copy and the int casts below compare whole codes. Any fractional part in grp
		// is dropped before the comparison.
		float val = ival;
		int ma = (int) aring[icol - 1][irow - 1];
		GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
		for (int k = 0; k < 4; k++)
		{
			if ((grp[k] == 0) || (grp[k] >= 99))
			{
				continue;
			}
			else if ((int) grp[k] != (int) val)
			{
				break;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
			break;
		}
	
		return isw;
	}

	/**
	 * Takes a 0-based ring column and returns 1 as soon as any of its atoms appears in another
	 * ring's atom list, otherwise 0. An empty ring returns 0 at once. Other rings whose first
	 * entry is zero are skipped rather than ending the search, so all 14 columns are checked. Each
	 * list ends at its first zero entry or after 40 slots.
	 */
	public static int check_if_fused(int row, float[][] rngloc)
	{
	// is an atom of ring row found in another ring?
		int ma = 0;
		int mb = 0;
		int LocantMax = 40;
		int Nr_ArRings = 14;
	
		for (int j = 1; j <= LocantMax; j++)
		{
			ma = (int) rngloc[j-1][row];
			if (ma == 0)
			{
				return 0;
			}
		//   do for every other ring
			for (int i = 1; i <= Nr_ArRings; i++)
			{
				// Skips the ring itself, so an atom never matches its own ring.
				if (i-1 == row)
				{
					continue;
				}
		//   skip if no ring
				if ((int) rngloc[0][i-1] == 0)
				{
					continue;
				}
				for (int k = 1; k <= LocantMax; k++)
				{
					mb = (int) rngloc[k-1][i-1];
					if (mb == 0)
					{
						break;
					}
					if (ma == mb)
					{
						return 1;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Tallies the codes on ring column i, which is 0-based, over positions 0 to 5, and then adds
	 * the tallies by mode num. Mode 0 adds the amino, sulfur and carbonyl-type tallies to cor.
	 * Mode 1 adds the carbonyl-type and 47 tallies to estcor. The alkyl tally goes to cor[214 - 1]
	 * in both modes. Other num values add only that alkyl tally.
	 */
	public static void oxadiazole(int[] cor, float[][] y, int[] estcor, int num, int i, float[] x, int iall, float[][] aring)
	{
		int t = 0;
		int ma = 0;
		int k = 0;
		int n = 0;
	// check oxadiazole substitution at 3 and 5
		int iamino = 0;
		int ico = 0;
		int ialk = 0;
		int isul = 0;
		int iso = 0;
		int isoar = 0;
	
		float[] grp = new float[8];
		float[] grx = new float[8];
		int[] ip = new int[8];
		int[] ipx = new int[8];
		// All six positions are read even for five-position rings, so whatever sits in the sixth
		// slot is counted too.
		for (int j = 0; j < 6; j++)
		{  //0 to 5
			if (y[j][i] >= 18)
			{
				if (y[j][i] <= 20)
				{
					iamino = iamino + 1;
				}
			}
			if (y[j][i] == 54)
			{  // 6
				iamino = iamino + 1;
			}
			if (y[j][i] == 65)
			{  // A
				iso = iso + 1;
			}
			// Code 47 is counted twice, once in isoar and once in isul. In mode 0 a 47 position
			// adds to cor[217 - 1], and in mode 1 it adds to estcor[6 - 1].
			if (y[j][i] == 47)
			{  // '/'
				isoar = isoar + 1;
			}
			if (y[j][i] == 47)
			{  // '/'
				isul = isul + 1;
			}
			if (y[j][i] == 62)
			{ // 62 = '>'
				isul = isul + 1;
			}
			if (y[j][i] == 64)
			{ // @
				isul = isul + 1;
			}
			if (y[j][i] == 12)
			{
				ico = ico + 1;
			}
			if (y[j][i] == 13)
			{
				ico = ico + 1;
			}
			if (y[j][i] == 57)
			{  // 9
				ico = ico + 1;
			}
			if (y[j][i] == 51)
			{  // 3
				ico = ico + 1;
			}
			if (y[j][i] == 53)
			{ // 5
				ico = ico + 1;
			}
			if (y[j][i] == 1)
			{
				ialk = ialk + 1;
			}
			// Positions coded 2 to 9 add to ialk only when the first real group is 67, 68 or 69
			// and every one of that carbon's four slots is in the allowed set below.
			if (y[j][i] >= 2)
			{
				if (y[j][i] <= 9)
				{  // 2 to 9
					t = 0;
					ma = (int) aring[j][i];
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					// only the first attached group is checked
					for (k = 0; k < 3; k++)
					{
						t = 0;
						if (grp[k] == 0)
						{
							continue;
						}
						if (grp[k] >= 99)
						{
							continue;
						}
						if (grp[k] == 67)
						{ //C
						}
						else if (grp[k] == 68)
						{ //D
						}
						else if (grp[k] == 69)
						{ //E
						}
						else
						{
							t = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
						// local subs on this carb
						for (n = 0; n < 4; n++)
						{
							if (grx[n] >= 67 && grx[n] <= 69)
							{ //C D E
							}
							else if (grx[n] == 99)
							{
							}
							else if (grx[n] == 0)
							{
							}
							else if (grx[n] == 66)
							{
							}
							else if (grx[n] == 76)
							{
							}
							else if (grx[n] == 70)
							{
							} // F
							else if (grx[n] == 73)
							{
							}
							else if (grx[n] == 61)
							{
							}
							else if (grx[n] == 35)
							{
							}
							else
							{
								t = 1;
								break;
							}
						}
						if (t != 1)
						{
							ialk = ialk + 1;
						}
						break;
					}
				}
			}
		}
		// Tallies are added as counts, not as flags. For example, two amino-type positions in mode
		// 0 add 2 to cor[215 - 1].
		if (iamino > 0)
		{
			if (num == 0)
			{
				cor[215 - 1] += iamino; //cb215
			}
		}
		if (isul > 0)
		{
			if (num == 0)
			{
				cor[217 - 1] += isul; //cb217
			}
		}
		if (ialk > 0)
		{
			cor[214 - 1] += ialk; //cb214
		}
		if (ico > 0)
		{
			if (num == 0)
			{
				cor[216 - 1] += ico; //cb216
			}
		}
		if (ico > 0)
		{
			if (num == 1)
			{
				estcor[3 - 1] += ico; //ce3
			}
		}
		if (isoar > 0)
		{
			if (num == 1)
			{
				estcor[6 - 1] += isoar; //ce6
			}
		}
		return;
	}

}
