/*
 * Counts local patterns in a coded atom sequence and adds the tallies into the caller's nFrag and
 * nCat arrays. GetAdditionalFragments runs a long, fixed series of scans over x, each gated on
 * entries of tab and most ending at the first entry coded 32. Each scan picks atoms by code,
 * fetches their neighbour entries with findgr2, classifies them with type2, and bumps one counter
 * when the pattern fits, often using chkcar to filter 67 neighbours. Scan order matters: later
 * scans read or adjust counts built by earlier ones (nFrag[40], nFrag[83], nCat[17]), and the
 * static nCOOTog ties one scan to AbieticPimaric. CheckRingNitrogen is a separate check over the
 * ring tables.
 */
package com.EvroVia.start;

public class EcoAdditionalFrags
{
	/**
	 * Runs every scan below in a fixed order against one coded sequence. x is read 1-based
	 * (position i is x[i-1]) from i = 2 up to iall, and almost every scan stops at the first entry
	 * coded 32. Each scan is gated on values in tab, so a zero gate skips it entirely. nFrag and
	 * nCat are only added to, apart from subtractions from nFrag[40] in one ring scan. They are
	 * never cleared here, so the caller must pass them in the state the totals should be added to.
	 */
	public static void GetAdditionalFragments(float[] x, int iall, int[] nFrag, int[] nCat, int[] tab, float[][] aring, float[][] y, float[][] rngloc)
	{
		// All scans reuse three buffer levels: grp/ip hold what findgr2 returns for the atom being
		// scanned, grx/ipx for one of its neighbours, and grz/ipz one step further out. A separate
		// pair per level lets a nested findgr2 call run while an outer loop is still reading its
		// own level. Each ip entry is used as a 1-based position into x, so x[ip[j-1]-1] is that
		// neighbour's code.
		float[] grp = new float[8];
		float[] grx = new float[8];
		float[] grz = new float[8];
		int[] ip = new int[8];
		int[] ipx = new int[8];
		int[] ipz = new int[8];
		// The 32 test sits in the loop condition here, so the scan ends there just as the explicit
		// break does in later scans. Atoms coded 81, 83 or 80 are examined. Each adds one to
		// nFrag[32] when its first four slots include a 76, and for 83 and 80 also an 84. Example:
		// an 83 atom with slots 76, 84, 0, 0 gives ihalo = 1 and count84 = 1, so it counts once.
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[78] != 0) && x[i - 1] != 32; i++)
		{
			int flag = 0;
			if (x[i - 1] == 81 || x[i - 1] == 83 || x[i - 1] == 80)
			{
				flag = 1;
			}
			if (flag == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int icar = 0;
			int count84 = 0;
			int ihalo = 0;
			for (int j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == 76)
				{
					ihalo++;
				}
				if (grp[j - 1] == 67 || grp[j - 1] == 68)
				{
					icar++;
				}
				if (grp[j - 1] == 69 || grp[j - 1] == 99)
				{
					icar++;
				}
				if (grp[j - 1] == 84)
				{
					count84++;
				}
			}
			if (x[i - 1] == 81 && ihalo > 0)
			{
				nFrag[32]++;
			}
			if (x[i - 1] == 83 && ihalo > 0 && count84 > 0)
			{
				nFrag[32]++;
			}
			if (x[i - 1] == 80 && ihalo > 0 && count84 > 0)
			{
				nFrag[32]++;
			}
		}
		// For each 81 atom, slot j-1 is compared with slot j, finding a 61 directly followed by a
		// 78 in slots 0-1 or 1-2. The two placements cannot both hold, because slot 1 would have
		// to be both 78 and 61. Each 81 atom therefore adds at most one to nFrag[7].
		for (int i = 2; i < iall + 1 && (tab[60] >= 2 && tab[78] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] == 81)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 61 && grp[j] == 78)
					{
						nFrag[7]++;
					}
				}
			}
		}
		// Only 67 atoms whose type2 result is 4 go on. Among the first four slots, exactly one 85
		// and exactly one adjacent 61-then-78 pair must appear for nFrag[22] to grow. Reading
		// grp[j] at j = 4 stays inside the eight-slot buffer.
		for (int i = 2; i < iall + 1 && (tab[60] >= 2 && tab[82] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] == 67)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 4)
				{
					continue;
				}
				int isul = 0;
				int init = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 85)
					{
						isul++;
					}
					if (grp[j - 1] == 61 && grp[j] == 78)
					{
						init++;
					}
				}
				if (init == 1 && isul == 1)
				{
					nFrag[22]++;
				}
			}
		}
		// Classifies the first two neighbours of each 68 atom. A 67 neighbour that chkcar clears
		// (result 0) is opened one level further, and its own neighbours are scored by the same
		// rules applied below to the 68 atom's direct neighbours. One 68 atom can therefore add to
		// nFrag[41], [40], [44], [55] and [31] several times.
		for (int i = 2; i < iall + 1 && tab[60] != 0; i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] == 68)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				GlobalMembersTYPE.type2(x[i - 1], grp);
				int icar = 0;
				int inc = 0;
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					flag = 0;
					// A 67 neighbour for which chkcar reports 1 is skipped entirely, including
					// every check further down for this slot.
					if (grp[j - 1] == 67)
					{
						int isw = chkcar(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						// All four grx slots are scanned. A flag raised by a check below breaks
						// this loop and then skips to the next j, so the 67 atom's later
						// neighbours are not scored once one of them fails. Counts already made
						// for earlier slots stay.
						for (int n = 0; n < 4; n++)
						{
							if (grx[n] == 66)
							{
								nFrag[41]++;
							}
							if (grx[n] == 73 || grx[n] == 76)
							{
								nFrag[41]++;
							}
							if (grx[n] == 81)
							{
								// An 81 second neighbour counts for nFrag[40] only if type2 gives
								// 13 and both of its first two slots are 68, 69, 99, 82 or a 67
								// that chkcar clears. Anything else, including an empty slot,
								// raises the flag.
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								int tye = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
								if (tye != 13)
								{
									continue;
								}
								flag = 0;
								for (int k = 0; k < 2; k++)
								{
									if (grz[k] == 68 || grz[k] == 69 || grz[k] == 99 || grz[k] == 82)
									{
										continue;
									}
									if (grz[k] == 67)
									{
										isw = chkcar(x, iall, ipz[k]);
										if (isw == 0)
										{
											continue;
										}
									}
									flag = 1;
									break;
								}
								if (flag == 1)
								{
									break;
								}
								nFrag[40]++;
							}
							// A 79 second neighbour of type 14 adds to nFrag[55] directly. One of
							// type 15 adds to nFrag[44] only when both of its first two slots are
							// 68, 69, 99 or a chkcar-cleared 67. A 79 of any other type is ignored
							// without raising the flag.
							if (grx[n] == 79)
							{
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								int tye = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
								if (tye == 14)
								{
									nFrag[55]++;
									continue;
								}
								if (tye != 15)
								{
									continue;
								}
								flag = 0;
								for (int k = 0; k < 2; k++)
								{
									if (grz[k] == 68 || grz[k] == 69 || grz[k] == 99)
									{
										continue;
									}
									if (grz[k] == 67)
									{
										isw = chkcar(x, iall, ipz[k]);
										if (isw == 0)
										{
											continue;
										}
									}
									flag = 1;
									break;
								}
								if (flag == 1)
								{
									break;
								}
								nFrag[44]++;
							}
							// An 83 second neighbour is checked over six slots. Empty slots are
							// skipped, 84 entries are counted, and 68/69/99 entries and
							// chkcar-cleared 67 entries are counted in iq. Any other code raises
							// the flag. nFrag[31] grows for one or two 84 entries together with
							// exactly two iq entries; for example 84, 68, 67 (cleared), 0, 0, 0
							// gives isul = 1 and iq = 2.
							if (grx[n] == 83)
							{
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								int isul = 0;
								int iq = 0;
								flag = 0;
								for (int k = 0; k < 6; k++)
								{
									if (grz[k] == 0)
									{
										continue;
									}
									if (grz[k] == 84)
									{
										isul++;
										continue;
									}
									if (grz[k] == 68 || grz[k] == 69 || grz[k] == 99)
									{
										iq++;
										continue;
									}
									if (grz[k] == 67)
									{
										isw = chkcar(x, iall, ipz[k]);
										if (isw == 0)
										{
											iq++;
											continue;
										}
									}
									flag = 1;
									break;
								}
								if (flag != 1 && (isul == 1 || isul == 2) && iq == 2)
								{
									nFrag[31]++;
								}
							}
							if (flag == 1)
							{
								break;
							}
						}
						if (flag == 1)
						{
							continue;
						}
					}
					// The 68 atom's own first two neighbours are scored the same way: each 66, 73
					// or 76 adds one to nFrag[41], and 81, 79 and 83 neighbours follow the
					// second-level rules above.
					if (grp[j - 1] == 66 || grp[j - 1] == 73 || grp[j - 1] == 76)
					{
						nFrag[41]++;
					}
					if (grp[j - 1] == 81)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int tye = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (tye != 13)
						{
							continue;
						}
						flag = 0;
						for (int n = 0; n < 2; n++)
						{
							if (grx[n] == 68 || grx[n] == 69 || grx[n] == 99 || grx[n] == 82)
							{
								continue;
							}
							if (grx[n] == 67)
							{
								int isw = chkcar(x, iall, ipx[n]);
								if (isw == 0)
								{
									continue;
								}
							}
							flag = 1;
							break;
						}
						if (flag == 1)
						{
							continue;
						}
						nFrag[40]++;
					}
					if (grp[j - 1] == 79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int tye = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (tye == 14)
						{
							nFrag[55]++;
							continue;
						}
						if (tye != 15)
						{
							continue;
						}
						flag = 0;
						for (int n = 0; n < 2; n++)
						{
							if (grx[n] == 68 || grx[n] == 69 || grx[n] == 99)
							{
								continue;
							}
							if (grx[n] == 67)
							{
								int isw = chkcar(x, iall, ipx[n]);
								if (isw == 0)
								{
									continue;
								}
							}
							flag = 1;
							break;
						}
						if (flag == 1)
						{
							continue;
						}
						nFrag[44]++;
					}
					if (grp[j - 1] == 83)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int isul = 0;
						int iq = 0;
						flag = 0;
						for (int n = 0; n < 6; n++)
						{
							if (grx[n] == 0)
							{
								continue;
							}
							if (grx[n] == 84)
							{
								isul++;
								continue;
							}
							if (grx[n] == 68 || grx[n] == 69 || grx[n] == 99)
							{
								iq++;
								continue;
							}
							if (grx[n] == 67)
							{
								int isw = chkcar(x, iall, ipx[n]);
								if (isw == 0)
								{
									iq++;
									continue;
								}
							}
							flag = 1;
							break;
						}
						if (flag != 1 && (isul == 1 || isul == 2) && iq == 2)
						{
							nFrag[31]++;
						}
					}
				}
			}
		}
		// Scans 81 atoms for which inring3 does not report 1, whose type is 13 and whose first two
		// slots are both 78.
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[77] >= 2 && tab[78] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 81)
			{
				continue;
			}
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 13 || !(grp[0] == 78 && grp[1] == 78))
				{
					continue;
				}
			}
			int icar = 0;
			int inc = 0;
			int init = 0;
			// Each 78 neighbour's first three slots are sorted into three tallies. 68, 69, 99 and
			// chkcar-cleared 67 go to icar, 81 goes to init, and anything else non-zero, including
			// a 67 that chkcar flags, goes to inc. A 78 neighbour whose type2 result is 0 ends the
			// neighbour loop.
			for (int j = 1; j <= 2; j++)
			{
				if (grp[j - 1] == 78)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itn == 0)
					{
						break;
					}
					for (int n = 0; n < 3; n++)
					{
						if (grx[n] == 68 || grx[n] == 69 || grx[n] == 99)
						{
							icar++;
							continue;
						}
						if (grx[n] == 67)
						{
							int isw = chkcar(x, iall, ipx[n]);
							if (isw == 0)
							{
								icar++;
								continue;
							}
						}
						if (grx[n] == 0)
						{
							continue;
						}
						if (grx[n] == 81)
						{
							init++;
						}
						else
						{
							inc++;
						}
					}
				}
				// This test runs after each neighbour, with counts carried across both, so at j =
				// 2 it reads the totals for both 78 neighbours. It needs two 81 entries, no other
				// entries and at least one icar entry, and then adds to nFrag[30] and nFrag[21]
				// together.
				if (init == 2 && inc == 0 && icar > 0)
				{
					nFrag[30]++;
					nFrag[21]++;
				}
			}
		}
		// For each 82 atom, every non-empty slot among the first four must be 67, 68, 69, 99, 81
		// or 79; any other code rejects the atom. A 79 neighbour of type 15 adds one to icar for
		// each 81 or 67 in its first two slots. nFrag[42] grows when icar ends above zero.
		for (int i = 2; i < iall + 1 && tab[78] != 0; i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] == 82)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int icar = 0;
				int flag = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 0 || grp[j - 1] == 67)
					{
						continue;
					}
					if (grp[j - 1] == 79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itp == 15)
						{
							for (int n = 0; n < 2; n++)
							{
								if (grx[n] == 81)
								{
									icar++;
								}
								else if (grx[n] == 67)
								{
									icar++;
								}
							}
						}
						continue;
					}

					if (grp[j - 1] == 68 || grp[j - 1] == 69 || grp[j - 1] == 99 || grp[j - 1] == 81)
					{
						continue;
					}

					flag = 1;
					break;
				}

				if (flag == 1)
				{
					continue;
				}
				if (icar > 0)
				{
					nFrag[42]++;
				}
			}
		}

		// Only 78 atoms of type 20 are used, and only when tab[77] and tab[60] are both at least
		// 2. icar counts adjacent 61-then-67 pairs among the first four slots. Every 78 neighbour
		// must itself be of type 20, or the atom is rejected, and it adds its own 61-then-67 pairs
		// to init. nFrag[17] grows only when each tally is exactly 1.
		for (int i = 2; i < iall + 1 && (tab[77] >= 2 && tab[60] >= 2); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 78)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 20)
				{
					continue;
				}
				int icar = 0;
				int init = 0;
				int flag = 0;
				for (int j = 1; j <= 3; j++)
				{
					if (grp[j - 1] == 61 && grp[j] == 67)
					{
						icar++;
					}
					if (grp[j - 1] != 78)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itn == 20)
					{
						for (int n = 0; n < 3; n++)
						{
							if (grx[n] == 61 && grx[n + 1] == 67)
							{
								init++;
							}
						}

					}
					else
					{
						flag = 1;
						break;
					}
				}

				if (flag == 1)
				{
					continue;
				}
				if (icar != 1 || init != 1)
				{
					continue;
				}
				nFrag[17]++;
			}
		}
		// Walks the ring table column by column, and rngloc[0][ir] == 0 ends the walk. Only
		// columns with rngloc[41][ir] - rngloc[40][ir] equal to 6 are used. Rows 0 to
		// rngloc[41][ir]-1 are read as 1-based positions into x, and values below 1 are skipped.
		for (int ir = 0; ir < 13 && tab[77] >= 3 && rngloc[0][ir] != 0; ir++)
		{
			if (rngloc[41][ir] - rngloc[40][ir] != 6)
			{
				continue;
			}

			int iend = (int)rngloc[41][ir];
			int icar = 0;
			int init = 0;
			int loc2 = 0;
			int inc = 0;
			int flag = 0;
			for (int loc1 = 0; loc1 < iend; loc1++)
			{
				int ma = (int) rngloc[loc1][ir];

				if (ma < 1)
					continue;
				if (x[ma - 1] == 61)
					loc2++;
				// A 67 ring member with an 85 among its first four slots rejects the ring.
				// Otherwise it always adds to icar, and it also adds to inc when type2 gives 4, or
				// gives 3 with no 61 slot.
				if (x[ma - 1] == 67)
				{
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					int itp = GlobalMembersTYPE.type2(x[ma - 1], grp);
					int il = 0;
					flag = 0;
					for (int j = 0; j < 4; j++)
					{
						if (grp[j] == 61)
							il++;
						if (grp[j] == 85)
						{
							flag = 1;
							break;
						}
					}
					if (flag == 1)
						break;
					if (itp == 3 && il == 0)
					{
						inc++;
					}
					if (itp == 4)
					{
						inc++;
					}

					icar++;
				}
				if (x[ma - 1] == 68)
				{
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					int itp = GlobalMembersTYPE.type2(x[ma - 1], grp);
					icar++;
					if (itp == 7)
					{
						inc++;
					}
				}
				// A ring member coded 78 must be of type 19 or 20, or the ring is rejected. Each
				// one adds to init, and a type 20 member with no 61 among its first three slots
				// also adds to inc. nFrag[38] needs exactly three 78 members, three 67/68 members
				// and a positive inc.
				if (x[ma - 1] != 78)
					continue;
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				int itp2 = GlobalMembersTYPE.type2(x[ma - 1], grp);
				if (itp2 != 19 && itp2 != 20)
				{
					flag = 1;
					break;
				}
				{
					int il = 0;
					for (int j = 0; j < 3; j++)
					{
						if (grp[j] == 61) il++;
					}
					if (itp2 == 20 && il == 0) inc++;
					init++;
				}
			}

			if (flag == 1)
			{
				continue;
			}
			if (init == 3 && icar == 3 && inc > 0)
			{
				nFrag[38]++;
			}
		}
		// aring[0][0] == 0 disables this scan. A 67 atom whose type2 result is not 1 adds one to
		// nFrag[45] when its first four slots hold at least one 99 and at least one 79 of type 14.
		// Several matching slots still add only one.
		for (int i = 2; i < iall + 1 && (tab[78] != 0 && aring[0][0] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 67)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 1)
				{
					continue;
				}
				int ioxy = 0;
				int iaro = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 99)
					{
						iaro++;
					}
					if (grp[j - 1] == 79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 14)
						{
							ioxy++;
						}
					}
				}
				if (ioxy < 1 || iaro < 1)
				{
					continue;
				}
				nFrag[45]++;
			}
		}
		// Same shape as the previous scan, gated on tab[77], but the second test looks for a 78
		// neighbour of type 18 and the count goes to nFrag[46].
		for (int i = 2; i < iall + 1 && (tab[77] != 0 && aring[0][0] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 67)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 1)
				{
					continue;
				}
				int ioxy = 0;
				int iaro = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 99)
					{
						iaro++;
					}
					if (grp[j - 1] == 78)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 18)
						{
							ioxy++;
						}
					}
				}
				if (ioxy < 1 || iaro < 1)
				{
					continue;
				}
				nFrag[46]++;
			}
		}
		// Reads ring columns from y, where rows 0 to 5 hold per-slot codes and rows 8 to 11 are
		// matched against fixed values. A ring whose rows 10 and 11 are 1 and rows 8 and 9 are 0
		// adds to nFrag[47] when none of its six slots is 99.
		for (int ir = 0; ir < 13 && aring[0][0] != 0 && aring[0][ir] != 0; ir++)
		{
			if (!(y[10][ir] == 1 && y[11][ir] == 1 && y[8][ir] == 0 && y[9][ir] == 0))
			{
				continue;
			}
			{
				int inc = 0;
				int i = 0;
				while (i < 6)
				{
					if (y[i][ir] == 99)
						inc++;
					i++;
				}
				if (inc == 0)
					nFrag[47]++;
			}
		}
		// For each 61 atom, a 67 among its first two slots adds to icar. A 78 neighbour must be of
		// type 20, or the neighbour loop ends. Each of that 78's 79 neighbours of type 14 adds to
		// init, and one of type 15 adds to init when exactly one of its two slots is 68, 69, 99 or
		// a chkcar-cleared 67. A 79 of any other type ends the loop.
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[77] != 0 && tab[78] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 61)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int icar = 0;
				int init = 0;
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 67)
					{
						icar++;
					}
					if (grp[j - 1] == 78)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itp != 20)
						{
							break;
						}
						flag = 0;
						for (int n = 0; n < 3; n++)
						{
							if (grx[n] != 79)
							{
								continue;
							}
							GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
							itp = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
							if (itp == 14)
							{
								init++;
								continue;
							}
							if (itp != 15)
							{
								flag = 1;
								break;
							}
							{
								int inc = 0;
								for (int k = 0; k < 2; k++)
								{
									if (grz[k] == 68 || grz[k] == 69 || grz[k] == 99)
									{
										inc++;
									}
									if (grz[k] == 67)
									{
										int isw = chkcar(x, iall, ipz[k]);
										if (isw == 0)
										{
											inc++;
										}
									}
								}
								if (inc == 1)
								{
									init++;
								}
							}
						}

						if (flag == 1)
						{
							break;
						}
					}
					// Checked after each neighbour using running totals, so a 78 in slot 0 and a
					// 67 in slot 1 are seen together at j = 2. nFrag[2] grows when init and icar
					// both equal 1.
					if (init == 1 && icar == 1)
					{
						nFrag[2]++;
					}
				}
			}
		}
		// For an 81 atom of type 13, a 78 neighbour with a non-zero type adds to init. A 78 of
		// type 0, or a 67 neighbour flagged by chkcar, rejects the atom. A cleared 67 neighbour
		// adds one to icar for each 66, 70, 73 or 76 slot, and rejects the atom when it carries
		// exactly three 70 entries. Example: a 67 with slots 70, 70, 66, 0 gives icar = 3 and
		// ifluoro = 2, so it is kept.
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[77] != 0 && tab[78] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 81)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 13)
				{
					continue;
				}
				int icar = 0;
				int init = 0;
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 78)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 0)
						{
							flag = 1;
							break;
						}
						init++;
					}
					if (grp[j - 1] != 67)
					{
						continue;
					}
					{
						int isw = chkcar(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							flag = 1;
							break;
						}
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int ifluoro = 0;
					for (int n = 0; n < 4; n++)
					{
						if (grx[n] == 66 || grx[n] == 70)
						{
							icar++;
						}
						if (grx[n] == 76 || grx[n] == 73)
						{
							icar++;
						}
						if (grx[n] == 70)
						{
							ifluoro++;
						}
					}
					if (ifluoro != 3)
					{
						continue;
					}
					flag = 1;
					break;
				}
				if (flag == 1)
				{
					continue;
				}
				if (init == 1 && icar > 0)
				{
					nFrag[48]++;
				}
			}
		}

		// Rings with y[10] == 1 are skipped, and aring[0][i-1] == 0 ends the scan. For each slot
		// holding 14, both ring neighbours are read with wrap-around: slot 1 looks at 6 and 2,
		// slot 6 at 5 and 1, and slot 3 at 2 and 4. A 51 beside any 14 marks the ring for
		// nFrag[50], and a 53 marks it for nFrag[51], each at most once per ring.
		for (int i = 1; i <= 13 && tab[78] >= 2; i++)
		{
			if (aring[0][i - 1] == 0)
			{
				break;
			}
			if (y[10][i - 1] == 1)
			{
				continue;
			}
			{
				int keto = 0;
				int iest = keto;
				int iacd = keto;
				for (int j = 1; j <= 6; j++)
				{
					if (y[j - 1][i - 1] != 14)
					{
						continue;
					}
					{
						int ks = 0;
						int ke = 0;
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
							iacd = 1;
						}
						if (y[ks - 1][i - 1] == 53 || y[ke - 1][i - 1] == 53)
						{
							iest = 1;
						}
					}
				}
				if (iest == 1)
				{
					nFrag[51]++;
				}
				if (iacd == 1)
				{
					nFrag[50]++;
				}
			}
		}
		// Gated on tab[78] + tab[82] reaching 2, and again skipping rings with y[10] == 1. Each
		// slot holding 14 or 16 is paired with the slot three places on: 1 with 4, 2 with 5, 3
		// with 6, and back the other way. Both members of a matching pair find each other, so
		// slots 1 and 4 both holding 14 add two to nFrag[52].
		for (int i = 1; i <= 13 && tab[78] + tab[82] >= 2; i++)
		{
			if (aring[0][i - 1] == 0)
			{
				break;
			}
			if (y[10][i - 1] == 1)
			{
				continue;
			}
			{
				int keepbz = 0;
				int iest = keepbz;
				int iacd = keepbz;
				int ks = 1;
				for (int j = 1; j <= 6; j++)
				{
					if (y[j - 1][i - 1] != 14 && y[j - 1][i - 1] != 16)
					{
						continue;
					}
					{
						if (j == 1)
						{
							ks = 4;
						}
						if (j == 2)
						{
							ks = 5;
						}
						if (j == 3)
						{
							ks = 6;
						}
						if (j == 4)
						{
							ks = 1;
						}
						if (j == 5)
						{
							ks = 2;
						}
						if (j == 6)
						{
							ks = 3;
						}
						if (y[ks - 1][i - 1] == 14 || y[ks - 1][i - 1] == 16)
						{
							nFrag[52]++;
						}
					}
				}
			}
		}
		// Tallies ring members in rows 0 to 11 by code. This scan reads nFrag[40], which the scans
		// above build, so it must stay after them.
		for (int ir = 0; ir < 13 && tab[78] + tab[82] >= 2; ir++)
		{
			if (rngloc[0][ir] == 0)
			{
				break;
			}
			int flag = 0;
			int in = 0;
			// Only two position ranges qualify: 2 to 8 sets mode 1 and 1 to 7 sets mode 2. The
			// patterns below are split by mode, and other columns are skipped.
			if (rngloc[40][ir] == 2 && rngloc[41][ir] == 8)
			{
				in = 1;
				flag = 1;
			}
			if (rngloc[40][ir] == 1 && rngloc[41][ir] == 7)
			{
				in = 2;
				flag = 1;
			}
			if (flag == 0)
			{
				continue;
			}
			int count61 = 0;
			int count68 = 0;
			int count81 = 0;
			int iaro = 0;
			int count85 = 0;
			flag = 0;
			int iend = 12;
			for (int loc1 = 0; loc1 < iend; loc1++)
			{
				flag = 0;
				int ma = (int)rngloc[loc1][ir];
				if (ma < 1)
					continue;
				if (x[ma - 1] == 99)
					iaro++;
				if (x[ma - 1] == 61)
					count61++;
				// An 81 member whose first or second slot is also 81 rejects the ring; otherwise
				// it adds to count81.
				if (x[ma - 1] == 81)
				{
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					if (grp[0] == 81 || grp[1] == 81)
					{
						flag = 1;
						break;
					}
					count81++;
				}
				// A 67 member is kept only if one of its first three slots is 85 and none of those
				// three is 81 or 67; it then adds to count85.
				if (x[ma - 1] == 67)
				{
					GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
					if (grp[0] != 85 && grp[1] != 85 && grp[2] != 85)
					{
						flag = 1;
						break;
					}
					if (grp[0] == 81 || grp[1] == 81 || grp[2] == 81)
					{
						flag = 1;
						break;
					}
					if (grp[0] == 67 || grp[1] == 67 || grp[2] == 67)
					{
						flag = 1;
						break;
					}
					count85++;
				}
				if (x[ma - 1] == 68)
					count68++;
			}

			if (flag == 1)
				continue;
			// Each accepted pattern adds one to nFrag[52]. Patterns with 81 members also subtract
			// a fixed amount from nFrag[40]: 4 or 2 in mode 1, and 2 or 1 in mode 2. Example: mode
			// 1 with two 61, two 81 and four 68 members adds one to nFrag[52] and subtracts 4 from
			// nFrag[40].
			if (count61 == 2 && count81 == 2 && count68 == 4 && in == 1)
			{
				nFrag[52]++;
				nFrag[40] -= 4;
			}
			if (count61 == 1 && count81 == 2 && count68 == 2 && iaro == 2 && in == 2)
			{
				nFrag[52]++;
				nFrag[40] -= 2;
			}
			if (count61 == 2 && count85 == 2 && count68 == 4 && in == 1)
				nFrag[52]++;
			if (count61 == 1 && count85 == 2 && count68 == 2 && iaro == 2 && in == 2)
				nFrag[52]++;
			if (count61 == 2 && count81 == 1 && count85 == 1 && count68 == 4 && in == 1)
			{
				nFrag[52]++;
				nFrag[40] -= 2;
			}
			if (count61 == 1 && count81 == 1 && count85 == 1 && count68 == 2 && iaro == 2 && in == 2)
			{
				nFrag[52]++;
				nFrag[40]--;
			}
		}

		for (int i = 2; i < iall + 1 && tab[77] != 0; i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 82)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int flag = 0;
				// Only the 82 atom's 78 neighbours are examined, and one of type 0 stops the
				// search. In the 78's first three slots, a 61 followed by a 67 adds to nFrag[53].
				// Any code outside 0, 67, 68, 69, 78, 79 and 82 also stops the search, so such a
				// 61 pair adds its one and then ends the loop. A 78 that passes adds one more to
				// nFrag[53].
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 0 || grp[j - 1] != 78)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itp == 0)
					{
						flag = 1;
						break;
					}
					flag = 0;
					for (int n = 0; n < 3; n++)
					{
						if (grx[n] == 61 && grx[n + 1] == 67)
						{
							nFrag[53]++;
						}

						if (grx[n] != 0 && grx[n] != 82 && (grx[n] != 67 && grx[n] != 68) && grx[n] != 69 && grx[n] != 79 && grx[n] != 78)
						{
							flag = 1;
							break;
						}

					}

					if (flag == 1)
					{
						break;
					}
					nFrag[53]++;
				}
			}
		}


		// Gated only on aring[0][0]. A 67 atom not of type 1 adds one to nFrag[57] when its first
		// four slots hold at least one 99 and at least one 66, 73 or 76.
		for (int i = 2; i < iall + 1 && (aring[0][0] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 67)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 1)
				{
					continue;
				}
				int ioxy = 0;
				int in = 0;
				int iaro = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 99)
					{
						iaro++;
					}
					if (grp[j - 1] == 66)
					{
						in++;
					}
					else if (grp[j - 1] == 76)
					{
						in++;
					}
					if (grp[j - 1] == 73)
					{
						in++;
					}
				}
				if (iaro >= 1 && in >= 1)
				{
					nFrag[57]++;
				}
			}
		}
		// Looks for a ring column with y[10] = 1, y[11] = 0, y[9] = 0 and y[8] = 2. Within it, it
		// looks for a 110 slot among the first five whose two wrap-around neighbours are both
		// other codes; slot 1 uses 5 and 2, and slot 5 uses 4 and 1. The break after a hit also
		// leaves the ring loop, so nFrag[58] rises by at most one per call.
		for (int ir = 1; ir <= 13 && aring[0][ir - 1] != 0; ir++)
		{
			if (y[10][ir - 1] != 1)
			{
				continue;
			}
			if (y[11][ir - 1] != 0)
			{
				continue;
			}
			if (y[9][ir - 1] != 0)
			{
				continue;
			}
			if (y[8][ir - 1] != 2)
			{
				continue;
			}
			{
				int flag = 0;
				for (int j = 1; j <= 5; j++)
				{
					if (y[j - 1][ir - 1] != 110)
					{
						continue;
					}
					int ke = 0;
					int ks = 0;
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
					if (y[ks - 1][ir - 1] != 110 && y[ke - 1][ir - 1] != 110)
					{
						nFrag[58]++;
						flag = 1;
						break;
					}
				}
				if (flag == 1)
				{
					break;
				}
			}
		}
		// Scans 67 atoms of type 4 that have at least one 85 among their first three slots. A 68
		// neighbour sets iacryl and adds to count68. Unless both of that 68's first two slots are
		// 81, each 67 among them whose type is 1 adds to imethacry.
		for (int i = 2; i < iall + 1 && (tab[82] != 0 && tab[60] >= 2); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 67)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 4)
				{
					continue;
				}
				int iaro = 0;
				int icar = 0;
				int count68 = 0;
				int count85 = 0;
				int ioxy = 0;
				int isul = 0;
				int imethacry = 0;
				int iacryl = 0;
				int flag = 0;
				for (int j = 1; j <= 3; j++)
				{
					flag = 0;
					if (grp[j - 1] == 0)
					{
						continue;
					}
					if (grp[j - 1] == 85)
					{
						count85++;
					}
					if (grp[j - 1] == 68)
					{
						count68++;
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						iacryl = 1;
						if (grx[0] == 81 && grx[1] == 81)
						{
							continue;
						}
						for (int k = 0; k < 2; k++)
						{
							if (grx[k] == 81)
							{
								continue;
							}
							if (grx[k] != 67)
							{
								continue;
							}
							{
								GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
								int itz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
								if (itz == 1)
								{
									imethacry++;
								}
							}
						}
					}
					// A 79 neighbour of type 15 and an 83 neighbour of type 17 are scored the same
					// way. Empty, 99, 68, 69 and chkcar-cleared 67 slots pass, a 67 flagged by
					// chkcar adds to in, and any other code drops only that neighbour. The
					// neighbour adds to ioxy or isul unless both of its slots were flagged 67s.
					if (grp[j - 1] == 79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 15)
						{
							int in = 0;
							flag = 0;
							for (int k = 0; k < 2; k++)
							{
								if (grx[k] == 0)
								{
									continue;
								}
								if (grx[k] == 99)
								{
									continue;
								}
								if (grx[k] == 68 || grx[k] == 69)
								{
									continue;
								}
								if (grx[k] == 67)
								{
									int isw = chkcar(x, iall, ipx[k]);
									if (isw == 0)
									{
										continue;
									}
									else if (isw == 1)
									{
										in++;
										continue;
									}
								}
								flag = 1;
								break;
							}
							if (flag == 1)
							{
								continue;
							}
							if (in != 2)
							{
								ioxy++;
							}
						}
					}
					if (grp[j - 1] == 83)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn != 17)
						{
							continue;
						}
						{
							int in = 0;
							flag = 0;
							for (int k = 0; k < 2; k++)
							{
								if (grx[k] == 0)
								{
									continue;
								}
								if (grx[k] == 99)
								{
									continue;
								}
								if (grx[k] == 68 || grx[k] == 69)
								{
									continue;
								}
								if (grx[k] == 67)
								{
									int isw = chkcar(x, iall, ipx[k]);
									if (isw == 0)
									{
										continue;
									}
									else if (isw == 1)
									{
										in++;
										continue;
									}
								}
								flag = 1;
								break;
							}
							if (flag == 1)
							{
								continue;
							}
							if (in != 2)
							{
								isul++;
							}
						}
					}
				}
				// nFrag[0] can take up to two: one when iacryl is set with one ioxy, and one more
				// with one isul, both requiring imethacry = 0. nFrag[20] likewise needs exactly
				// one 68 neighbour and imethacry = 1, together with one ioxy or one isul. Example:
				// a 68 neighbour with no type-1 67s plus one qualifying 79 and one qualifying 83
				// adds two to nFrag[0].
				if (count85 == 0)
				{
					continue;
				}
				if (iacryl == 1 && ioxy == 1 && imethacry == 0)
				{
					nFrag[0]++;
				}
				if (iacryl == 1)
				{
					if (isul == 1)
					{
						if (imethacry == 0)
						{
							nFrag[0]++;
						}
					}
				}
				if (count68 == 1 && ioxy == 1 && imethacry == 1)
				{
					nFrag[20]++;
				}
				if (count68 != 1)
				{
					continue;
				}
				if (isul == 1)
				{
					if (imethacry == 1)
					{
						nFrag[20]++;
					}
				}
			}
		}
		// For each 61 atom, a 78 neighbour of type 19 adds to init. A 67 neighbour of type 4 has
		// its four slots scored: a 79 of type 15 with exactly one 68, 69, 99 or chkcar-cleared 67
		// adds to ioxy, a 79 of any other type ends the neighbour loop, and a 68, 69, 99 or
		// cleared 67 adds to icar. A 78 or 67 neighbour of another type also ends the neighbour
		// loop.
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[77] != 0 && tab[78] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 61)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int icar = 0;
				int init = 0;
				int ioxy = 0;
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 78)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itp != 19)
						{
							break;
						}
						init++;
					}
					if (grp[j - 1] == 67)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itp != 4)
						{
							break;
						}
						flag = 0;
						for (int n = 0; n < 4; n++)
						{
							if (grx[n] == 79)
							{
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								itp = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
								if (itp != 15)
								{
									flag = 1;
									break;
								}
								{
									int inc = 0;
									for (int k = 0; k < 2; k++)
									{
										if (grz[k] == 68 || grz[k] == 69 || grz[k] == 99)
										{
											inc++;
										}
										if (grz[k] == 67)
										{
											int isw = chkcar(x, iall, ipz[k]);
											if (isw == 0)
											{
												inc++;
											}
										}
									}
									if (inc == 1)
									{
										ioxy++;
									}
								}
							}
							if (grx[n] == 67)
							{
								int isw = chkcar(x, iall, ipx[n]);
								if (isw == 0)
								{
									icar++;
								}
							}
							if (grx[n] == 68 || grx[n] == 69 || grx[n] == 99)
							{
								icar++;
							}
						}

						if (flag == 1)
						{
							break;
						}
					}
					// Tested after each neighbour using running totals. nFrag[62] grows for init =
					// 1 with either icar = 1 and ioxy = 1, or with ioxy = 2.
					if (init == 1 && icar == 1 && ioxy == 1)
					{
						nFrag[62]++;
					}
					if (init == 1 && ioxy == 2)
					{
						nFrag[62]++;
					}
				}
			}
		}
		// Scans 78 atoms of type 19 or 20. Each 67 neighbour must be of type 3 or 4 and adds its
		// 85 slots to count85. A 61 followed by a 78 in its slots needs that 78 to be of type 19,
		// which adds to init; otherwise the atom is rejected. Each 81 neighbour adds to count81.
		for (int i = 2; i < iall + 1 && (tab[60] >= 2 && tab[77] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 78)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 19 && itp != 20)
				{
					continue;
				}
				{
					int count85 = 0;
					int init = 0;
					int count81 = 0;
					int flag = 0;
					for (int j = 1; j <= 3; j++)
					{
						flag = 0;
						if (grp[j - 1] == 81)
						{
							count81++;
						}
						if (grp[j - 1] == 67)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
							if (itn != 4 && itn != 3)
							{
								flag = 1;
								break;
							}
							flag = 0;
							for (int n = 0; n < 3; n++)
							{
								if (grx[n] == 85)
								{
									count85++;
								}
								if (grx[n] != 61 || grx[n + 1] != 78)
								{
									continue;
								}
								GlobalMembersFgNew.findgr2(x, ipx[n + 1], iall, grz, ipz);
								itn = GlobalMembersTYPE.type2(x[ipx[n + 1] - 1], grz);
								if (itn != 19)
								{
									flag = 1;
									break;
								}
								init++;
							}
							if (flag == 1)
							{
								break;
							}
						}
						// Checked after each neighbour. A type 19 atom counts when count81 + init
						// + count85 reaches 2, and a type 20 atom when it reaches 3. Once count81
						// alone reaches 2 or 3 respectively, the atom stops without counting. A
						// sum that is already at the target and is left unchanged by the next
						// neighbour is counted again.
						if (flag != 1)
						{
							if (itp == 19 && count81 == 2)
								break;
							if (itp == 19)
							{
								if (count81 + init + count85 == 2)
								{
									nFrag[18]++;
								}
							}
							if (itp == 20 && count81 == 3)
								break;
							if (itp == 20)
							{
								if (count81 + init + count85 == 3)
								{
									nFrag[18]++;
								}
							}
						}
					}
				}
			}
		}
		// Scans 86 atoms when tab[34] is set. The first 67 neighbour of type 3 or 4 whose slots
		// contain a 61 followed by a 78 settles the atom: nFrag[19] grows if that 78 is of type 19
		// or 20, and the atom is done either way. Each 86 atom therefore adds at most one. A 67 of
		// another type also ends the atom.
		for (int i = 2; i < iall + 1 && (tab[60] >= 1 && tab[34] != 0 && tab[77] >= 2); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 86)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] != 67)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itp != 4 && itp != 3)
					{
						break;
					}
					flag = 0;
					int n = 0;
					while (n < 3)
					{
						if (grx[n] != 61 || grx[n + 1] != 78)
						{
							n++;
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[n + 1], iall, grz, ipz);
						itp = GlobalMembersTYPE.type2(x[ipx[n + 1] - 1], grz);
						if (itp != 19 && itp != 20)
						{
							flag = 1;
						}
						else
						{
							nFrag[19]++;
							flag = 1;
						}
						break;
					}
					if (flag == 1)
					{
						break;
					}

				}
			}
		}
		// For an 81 atom of type 13, each 79 or 83 neighbour goes to ioh (a 79 of type 14, an 83
		// of type 16) or to ioxy (a 79 of type 15 or an 83 of type 17 whose first two slots are
		// all 67, 68, 69, 81, 82 or 99). A 79 or 83 of any other type rejects the atom. nFrag[66]
		// needs exactly one of each.
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[78] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 81)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 13)
				{
					continue;
				}
				{
					int ioh = 0;
					int ioxy = 0;
					int flag = 0;
					int flag2 = 0;
					for (int j = 1; j <= 2; j++)
					{
						flag2 = 0;
						if (grp[j - 1] == 79)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
							if (itn != 14 && itn != 15)
							{
								flag = 1;
								break;
							}
							if (itn == 14)
							{
								ioh++;
								continue;
							}
							for (int n = 0; n < 2; n++)
							{
								if (grx[n] == 81 || grx[n] == 82)
								{
									continue;
								}
								if (grx[n] == 68 || grx[n] == 69)
								{
									continue;
								}
								if (grx[n] == 67 || grx[n] == 99)
								{
									continue;
								}
								flag2 = 1;
								break;
							}
							if (flag2 == 1)
							{
								continue;
							}
							ioxy++;
						}
						if (grp[j - 1] != 83)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn != 16 && itn != 17)
						{
							flag = 1;
							break;
						}
						if (itn != 16)
						{
							for (int n = 0; n < 2; n++)
							{
								if (grx[n] == 81 || grx[n] == 82)
								{
									continue;
								}
								if (grx[n] == 68 || grx[n] == 69)
								{
									continue;
								}
								if (grx[n] == 67 || grx[n] == 99)
								{
									continue;
								}
								flag2 = 1;
								break;
							}
							if (flag2 != 1)
							{
								ioxy++;
							}
						}
						else
						{
							ioh++;
						}
					}
					if (flag == 1 || ioh != 1 || ioxy != 1)
						continue;
					nFrag[66]++;
				}
			}
		}
		// Scans 67 atoms of type 4 not reported by inring3, when tab[77] is at least 3. in counts
		// 61-then-78 pairs in the first four slots. Other 78 slots of type 18, 19 or 20 are
		// opened, and each of their type-20 78 neighbours adds one to inc for every 61-then-67
		// pair. The count goes to nFrag[17], which the 78 scan above also feeds.
		for (int i = 2; i < iall + 1 && (tab[60] >= 1 && tab[77] >= 3); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 67)
			{
				continue;
			}
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1)
				{
					continue;
				}
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (itp != 4)
			{
				continue;
			}
			{
				int inc = 0;
				int init = 0;
				int in = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 61 && grp[j] == 78)
					{
						in++;
					}
					if (grp[j - 1] != 78)
					{
						continue;
					}
					// a nitrogen that follows a 61 code is skipped
					if (j > 1 && grp[j - 2] == 61)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itn != 18 && itn != 19 && itn != 20)
					{
						continue;
					}
					init++;
					for (int n = 0; n < 3; n++)
					{
						if (grx[n] != 78)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
						itn = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
						if (itn != 20)
						{
							continue;
						}
						for (int k = 0; k < 3; k++)
						{
							if (grz[k] == 61 && grz[k + 1] == 67)
							{
								inc++;
							}
						}
					}
				}
				if (in == 1 && inc > 0)
				{
					nFrag[17]++;
				}
			}
		}
		// Sets nCat[16] to 1, rather than adding, when a code 34 appears before the first 32. No
		// tab gate applies.
		for (int i = 2; i < iall + 1; i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] == 34)
			{
				nCat[16] = 1;
				break;
			}
		}
		// Each 29 atom adds one to nCat[36] when any of its six slots is 67, 68, 69, 81 or 99. A
		// 79 slot also qualifies when its first two slots include 67, 68, 69, 81 or 99.
		for (int i = 2; i < iall + 1; i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 29)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int in = 0;
			for (int j = 1; j <= 6; j++)
			{
				if (grp[j - 1] == 67)
				{
					in++;
				}
				if (grp[j - 1] == 68)
				{
					in++;
				}
				if (grp[j - 1] == 69)
				{
					in++;
				}
				if (grp[j - 1] == 99)
				{
					in++;
				}
				if (grp[j - 1] == 81)
				{
					in++;
				}
				if (grp[j - 1] == 79)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					for (int n = 0; n < 2; n++)
					{
						if (grx[n] == 81 || grx[n] == 67)
						{
							in++;
						}
						if (grx[n] == 68 || grx[n] == 69)
						{
							in++;
						}
						if (grx[n] == 99)
						{
							in++;
						}
					}
				}
			}
			if (in <= 0)
				continue;
			nCat[36]++;
		}

		// Runs only while tab[79] is set and the entries met are none of 67, 68, 69, 81, 86 and
		// 99. If it reaches a 32 first, the inner loop rescans from position 2 and meets that same
		// 32 at the latest, so the inner loop runs once and then both loops end. It adds one to
		// nCat[41] for each 80 atom with exactly one 84 and three 79 among its six slots.
		for (int loc1 = 2; loc1 < iall + 1 && (tab[79] != 0 && x[loc1 - 1] != 67 && x[loc1 - 1] != 68 && x[loc1 - 1] != 69 && x[loc1 - 1] != 99 && x[loc1 - 1] != 81 && x[loc1 - 1] != 86); loc1++)
		{
			int flag = 0;
			if (x[loc1 - 1] != 32)
			{
				continue;
			}
			flag = 0;
			for (int json = 2; json < iall + 1; json++)
			{
				if (x[json - 1] == 32)
				{
					flag = 1;
					break;
				}
				if (x[json - 1] != 80)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, json, iall, grp, ip);
				int il = 0;
				int iame = 0;
				for (int j = 1; j <= 6; j++)
				{
					if (grp[j - 1] == 84)
					{
						il++;
					}
					if (grp[j - 1] == 79)
					{
						iame++;
					}
				}
				if (il == 1 && iame == 3)
				{
					nCat[41]++;
				}
			}
			if (flag == 1)
			{
				break;
			}
		}
		// Scans 67 atoms of type 4 with exactly one 85 in their first three slots. A 78 neighbour
		// must be of type 19 or 20, or the atom is rejected, and it adds to init for each 68, 69,
		// 99 or chkcar-cleared 67 among its three slots. An 83 neighbour of type 16 or 17 adds to
		// isul. nCat[22] needs both to be positive.
		for (int i = 2; i < iall + 1 && (tab[82] != 0 && tab[60] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 67)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 4)
				{
					continue;
				}
				{
					int init = 0;
					int count85 = 0;
					int ioxy = 0;
					int isul = 0;
					int flag = 0;
					for (int j = 1; j <= 3; j++)
					{
						if (grp[j - 1] == 85)
						{
							count85++;
						}
						if (grp[j - 1] == 78)
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
							if (itn != 19 && itn != 20)
							{
								flag = 1;
								break;
							}
							for (int k = 0; k < 3; k++)
							{
								if (grx[k] == 67)
								{
									int isw = chkcar(x, iall, ipx[k]);
									if (isw == 0)
									{
										init++;
									}
								}
								if (grx[k] == 68)
								{
									init++;
								}
								if (grx[k] == 69)
								{
									init++;
								}
								if (grx[k] == 99)
								{
									init++;
								}
							}

						}
						if (grp[j - 1] != 83)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn != 17 && itn != 16)
						{
							continue;
						}
						isul++;
					}
					if (flag == 1 || count85 != 1)
					{
						continue;
					}
					if (init > 0 && isul > 0)
					{
						nCat[22]++;
					}
				}
			}
		}
		// nCOOTog is static, so it is cleared here and its final value stays visible after the
		// method returns. This scan calls AbieticPimaric at most once and adds at most one to
		// nCat[47]. The call happens either on reaching the 32 entry, if nCOOTog was set by then,
		// or at the first 81 atom of type 13 with a 79 neighbour of type 14, where the flag then
		// ends the scan. Both calls are skipped when rngloc[0][2] is 0.
		nCOOTog = 0;
		for (int i = 2; i < iall + 1 && (tab[60] != 0 && tab[78] >= 2); i++)
		{
			if (x[i - 1] == 32)
			{
				if (rngloc[0][2] == 0)
				{
					break;
				}
				int iq = AbieticPimaric(x, iall, rngloc);
				if (iq == 1 && nCOOTog > 0)
				{
					nCat[47]++;
				}
				break;
			}
			if (x[i - 1] != 81)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 13)
				{
					continue;
				}
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] != 79)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					// A 79 neighbour of a type other than 14 or 15 ends the neighbour loop for
					// this atom only.
					if (itn != 14 && itn != 15)
					{
						break;
					}
					if (itn == 14)
					{
						flag = 1;
						nCOOTog = 1;
						if (rngloc[0][2] == 0)
						{
							break;
						}
						int iq = 0;
						iq = AbieticPimaric(x, iall, rngloc);
						if (iq == 1 && nCOOTog > 0)
						{
							nCat[47]++;
						}
						break;
					}
					// A type 15 neighbour sets nCOOTog when either of its first two slots holds
					// one of the listed codes. The field is not cleared again within this call.
					for (int n = 0; n < 2; n++)
					{
						if (grx[n] == 77)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 75)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 74)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 31)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 77)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 39)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 30)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 36)
						{
							nCOOTog = 1;
						}
						if (grx[n] == 28)
						{
							nCOOTog = 1;
						}
					}
				}
				if (flag == 1)
				{
					break;
				}

			}
		}

		// Scans 80 atoms whose fourth slot is filled. Any 84, 85 or 61 among the first five slots
		// rejects the atom. Otherwise each 66, 70, 72, 73, 76, 89 or 90 slot and each 79 of type
		// 14 adds to in, and any positive total gives a single nFrag[79] increment.
		for (int i = 2; i < iall + 1 && (tab[79] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 80)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				GlobalMembersTYPE.type2(x[i - 1], grp);
				if (grp[3] == 0)
				{
					continue;
				}
				{
					int in = 0;
					int flag = 0;
					for (int j = 1; j <= 5; j++)
					{
						if (grp[j - 1] == 84)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 85)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 61)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 66 || grp[j - 1] == 76)
						{
							in++;
						}
						if (grp[j - 1] == 70 || grp[j - 1] == 73)
						{
							in++;
						}
						if (grp[j - 1] == 89)
						{
							in++;
						}
						if (grp[j - 1] == 90)
						{
							in++;
						}
						if (grp[j - 1] == 72)
						{
							in++;
						}
						if (grp[j - 1] != 79)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itp == 14)
						{
							in++;
						}

					}
					if (flag == 1)
						continue;
					if (in <= 0)
						continue;
					nFrag[79]++;
				}
			}
		}
		// Same scoring as the 80 scan, over four slots, for 83 atoms not of type 16 or 17 whose
		// third slot is filled and whose fifth and sixth slots are empty. Matches go to nFrag[80].
		for (int i = 2; i < iall + 1 && (tab[82] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 83)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 16 || itp == 17)
				{
					continue;
				}

				if (grp[2] == 0 || grp[4] != 0 || grp[5] != 0)
					continue;
				{
					int in = 0;
					int flag = 0;
					for (int j = 1; j <= 4; j++)
					{
						if (grp[j - 1] == 84)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 85)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 61)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 66 || grp[j - 1] == 76)
						{
							in++;
						}
						if (grp[j - 1] == 70 || grp[j - 1] == 73)
						{
							in++;
						}
						if (grp[j - 1] == 89)
						{
							in++;
						}
						if (grp[j - 1] == 90)
						{
							in++;
						}
						if (grp[j - 1] == 72)
						{
							in++;
						}
						if (grp[j - 1] != 79)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 14)
						{
							in++;
						}

					}
					if (flag == 1)
						continue;
					if (in <= 0)
						continue;
					nFrag[80]++;
				}
			}
		}
		// Same scoring over five slots, for 78 atoms whose type2 result is 0 and whose fourth slot
		// is filled. Matches go to nFrag[81].
		for (int i = 2; i < iall + 1 && (tab[77] != 0); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 78)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 0)
				{
					continue;
				}

				if (grp[3] == 0)
					continue;
				{
					int in = 0;
					int flag = 0;
					for (int j = 1; j <= 5; j++)
					{
						if (grp[j - 1] == 84)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 85)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 61)
						{
							flag = 1;
							break;
						}
						if (grp[j - 1] == 66 || grp[j - 1] == 76)
						{
							in++;
						}
						if (grp[j - 1] == 70 || grp[j - 1] == 73)
						{
							in++;
						}
						if (grp[j - 1] == 89)
						{
							in++;
						}
						if (grp[j - 1] == 90)
						{
							in++;
						}
						if (grp[j - 1] == 72)
						{
							in++;
						}
						if (grp[j - 1] != 79)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 14)
						{
							in++;
						}

					}
					if (flag == 1)
						continue;
					if (in <= 0)
						continue;
					nFrag[81]++;
				}
			}
		}
		// For 83 atoms not of type 16 or 17, nFrag[82] needs exactly two 84 slots, one 99 slot,
		// and one 79 of type 14 or 15 among the six slots.
		for (int i = 2; i < iall + 1 && (tab[60] >= 1 && tab[82] >= 2); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 83)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 16 || itp == 17)
					continue;
				{
					int count84 = 0;
					int in = 0;
					int iaro = 0;
					for (int j = 1; j <= 6; j++)
					{
						if (grp[j - 1] == 84)
						{
							count84++;
						}
						if (grp[j - 1] == 99)
						{
							iaro++;
						}
						if (grp[j - 1] != 79)
							continue;
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 14 || itn == 15)
							in++;
					}
					if (in != 1 || iaro != 1 || count84 != 2)
						continue;
					nFrag[82]++;
				}
			}
		}
		// For 78 atoms not of type 18, 19 or 20, icar counts 67, 68, 69 and 99 slots, and ihalo
		// counts 66, 73 and 76 slots plus 79s of type 15. count61 counts 61 slots whose own first
		// two slots include a 67. nCat[17] needs ihalo = 1, icar of at least 2 and count61 = 1.
		for (int i = 2; i < iall + 1 && (tab[77] >= 1); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 78)
			{
				continue;
			}
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 18 || itp == 19 || itp == 20)
					continue;
				int icar = 0;
				int ihalo = 0;
				int count61 = 0;
				for (int j = 1; j <= 6; j++)
				{
					if (grp[j - 1] == 99)
					{
						icar++;
					}
					if (grp[j - 1] == 67)
					{
						icar++;
					}
					if (grp[j - 1] == 68)
					{
						icar++;
					}
					if (grp[j - 1] == 69)
					{
						icar++;
					}
					if (grp[j - 1] == 66)
					{
						ihalo++;
					}
					if (grp[j - 1] == 76)
					{
						ihalo++;
					}
					if (grp[j - 1] == 73)
					{
						ihalo++;
					}
					if (grp[j - 1] == 79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itn == 15)
						{
							ihalo++;
						}
					}
					if (grp[j - 1] == 61)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						if (grx[0] != 67 && grx[1] != 67)
							continue;
						count61++;
					}
				}
				if (ihalo != 1 || icar <= 1 || count61 != 1)
					continue;
				nCat[17]++;
			}
		}
		// For each 61 atom, every 78 among its first two slots must be of type 20. Each such 78
		// adds one per distinct code 67, 68 or 99 present in its first three slots, not one per
		// slot. nFrag[83] needs a total of exactly 2.
		for (int i = 2; i < iall + 1 && (tab[77] >= 2 && tab[60] >= 1); i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 61)
				continue;
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int init = 0;
				int flag = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] != 78)
						continue;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itp = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itp != 20)
					{
						flag = 1;
						break;
					}
					if (grx[0] == 67 || grx[1] == 67 || grx[2] == 67)
						init++;
					if (grx[0] == 68 || grx[1] == 68 || grx[2] == 68)
						init++;
					if (grx[0] == 99 || grx[1] == 99 || grx[2] == 99)
						init++;
				}
				if (flag == 1)
					continue;
				if (init != 2)
					continue;
				nFrag[83]++;
			}
		}
		// Depends on the two previous scans: it runs only when nFrag[83] is positive and nCat[17]
		// is not. The condition is re-read on each pass, so the first increment that makes
		// nCat[17] positive ends the scan. The test is the nCat[17] rule above without the 61
		// part, and with icar of at least 3.
		for (int i = 2; i < iall + 1 && nFrag[83] >= 1 && nCat[17] <= 0; i++)
		{
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 78)
				continue;
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp == 18 || itp == 19 || itp == 20)
					continue;
				int icar = 0;
				int ihalo = 0;
				for (int j = 1; j <= 6; j++)
				{
					if (grp[j - 1] == 99)
					{
						icar++;
					}
					if (grp[j - 1] == 67)
					{
						icar++;
					}
					if (grp[j - 1] == 68)
					{
						icar++;
					}
					if (grp[j - 1] == 69)
					{
						icar++;
					}
					if (grp[j - 1] == 66)
					{
						ihalo++;
					}
					if (grp[j - 1] == 76)
					{
						ihalo++;
					}
					if (grp[j - 1] == 73)
					{
						ihalo++;
					}
					if (grp[j - 1] != 79)
						continue;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itn == 15)
					{
						ihalo++;
					}

				}
				if (ihalo != 1 || icar <= 2)
					continue;
				nCat[17]++;
			}
		}
		// inc is declared outside the loop, so it counts qualifying 67 atoms across the whole
		// scan. A 67 of type 3 qualifies when two 67 neighbours are of type 1 or 2, every 81
		// neighbour is of type 13, and those 81s give exactly one ioxy, from a 79 of type 14 or a
		// 79 of type 15 carrying a 75 or 77. The second qualifying atom adds one to nCat[43] and
		// returns; no scan follows, so nothing is skipped.
		int inc = 0;
		for (int i = 2; i < iall + 1 && (tab[78] >= 2 && tab[60] >= 1); i++)
		{
			if (x[i - 1] == 32)
				break;
			if (x[i - 1] != 67)
				continue;
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int itp = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (itp != 3)
				{
					continue;
				}

				int icar = 0;
				int ioxy = 0;
				int flag = 0;
				for (int j = 1; j <= 3; j++)
				{

					if (grp[j - 1] == 67)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int itc = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (itc == 2 || itc == 1)
							icar++;
					}
					if (grp[j - 1] != 81)
						continue;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int itn = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (itn != 13)
					{
						flag = 1;
						break;
					}
					for (int n = 0; n < 2; n++)
					{
						if (grx[n] != 79)
							continue;
						GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
						int itz = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
						if (itz == 14)
							ioxy++;
						if (itz == 15)
						{
							if (grz[0] == 77 || grz[1] == 77)
							{
								ioxy++;
							}
							if (grz[0] == 75 || grz[1] == 75)
							{
								ioxy++;
							}
						}
					}

				}
				if (flag == 1)
					continue;

				if (ioxy == 1 && icar == 2)
					inc++;
				if (inc > 1)
				{
					nCat[43]++;
					return;
				}
			}
		}
	}
	// Returns 1 when the atom at loc has a neighbour coded 61, 84 or 85, otherwise 0.
	public static int chkcar(float[] x, int iall, int loc)
{
        // Uses its own buffers, so callers can call it while iterating grp, grx or grz without
        // those being overwritten.
        float[]grp = new float[8];
        int[] ip = new int[8];
        int isw = 0;
        GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);

        // Only the first four slots are tested, and the first match returns. A position whose
        // matching code sits in slot five or later gets 0.
        for (int i = 0; i < 4; i++)
        {
            if (grp[i] == 61)
            {
                isw = 1;
                return isw;
            } 
            if (grp[i] == 84)
            {
                isw = 1;
                return isw;
            }
             
            if (grp[i] == 85)
            {
                isw = 1;
                return isw;
            }
             
        }
        return isw;
    }
	/**
	 * Walks ring columns in order until aring[0][i-1] is 0. Returns 1 at the first column whose
	 * y[8] exceeds 2, or whose y[10] is 1 with y[8] above 0. With no rings, or no such column
	 * among the first 13, it returns 0.
	 */
	public static int CheckRingNitrogen(float[][] aring, float[][] y)
	{
		for (int i = 1; i <= 13; i++)
		{
			if (aring[0][i - 1] == 0)
				return 0;
			if (y[8][i - 1] > 2)
				return 1;
			if (y[10][i - 1] == 1 && y[8][i - 1] > 0)
				return 1;
		}
		return 0;
	}
	/**
	 * Set by the 81 scan near the end of GetAdditionalFragments and read there to decide whether
	 * an AbieticPimaric match counts toward nCat[47]. Being static, it is shared by all calls and
	 * keeps the value from the most recent one.
	 */
	public static int nCOOTog;




	/**
	 * Reads the fused-ring grouping from the static arrays EcoFU.WhichFusedRings and
	 * EcoFU.NumFusedLoc, so those must describe the same rngloc passed in. Groups 1 to 5 are tried
	 * in turn, and the first match returns 1.
	 */
	public static int AbieticPimaric(float[] x, int iall, float[][] rngloc)
	{
		int[] ip = new int[8];
		float[] grp = new float[8];

		// Each fused ring group k must hold exactly three rings of type 1, 2, 5 or 6.
		// In the first of its rings with four fused locations, an atom shared with another
		// ring and having exactly two ring-atom neighbours gives a match.

		if (rngloc[0][0] == 0)
			return 0;
		if (rngloc[0][2] == 0)
			return 0; // at least three rings are needed
		// Group k is accepted only with exactly three member columns, each typed 1, 2, 5 or 6 by
		// FindRngTyp. A fourth member or any other type rejects the group. Columns 0 to 13 are
		// checked for membership.
		for (int k = 1; k < 6; k++) {
			int nCt=0, nTyp=0, nAro=0, nAli=0, flag=0;
			for (int i = 0; i < 14; i++) {
				
				if (EcoFU.WhichFusedRings[i] == k) {
					int mem = (int) (rngloc[41][i] - rngloc[40][i]);
					if ((++nCt) > 3) { // cant have more than 3 rings
						flag = 1;
						break;
					}
					nTyp = EcoFU.FindRngTyp(x, i, rngloc);
					if (nTyp != 1 && nTyp != 2 && nTyp != 5 && nTyp != 6) {
						flag = 1;
						break;
					}

					if (nTyp == 1)
						nAro++;
					if (nTyp == 5 || nTyp == 6 || nTyp == 2)
						nAli++;
				}
			}
			int itot = 0;
			if (flag != 1 && nAro + nAli == 3 && nCt == 3) {
				flag = 0;
				for (int i = 0; i < 14; i++) {
					if (EcoFU.WhichFusedRings[i] == k && EcoFU.NumFusedLoc[i] == 4) {
						flag = 0;
						// Reads up to eight member positions of that ring, and a 0 entry ends the
						// ring. An atom counts when InAnotherRing reports it and exactly two of
						// its first four filled neighbours are also reported. For example,
						// neighbours reported, reported and not reported give nCt2 = 2.
						for (int j = 0; j < 8; j++) {
							if (rngloc[j][i] == 0) {
								flag = 1;
								break;
							}
							int ma = (int) rngloc[j][i];
							int isw = EcoFU.InAnotherRing(ma, rngloc);
							if (isw == 0)
								continue;
							GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
							int nCt2 = 0;
							for (int n = 0; n < 4; n++) {
								if (grp[n] != 0) {
									isw = EcoFU.InAnotherRing(ip[n], rngloc);
									if (isw == 1)
										nCt2++;
								}
							}
							if (nCt2 == 2)
								itot = 1;
							if (itot == 1)
								return 1;
						}
						// Only the first four-location ring in the group is examined; this break
						// leaves the column loop after it.
						break;
					}
				}
			}
		}
		return 0;
	}
}
