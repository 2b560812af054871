/*
 * Scans a molecule held as per-atom codes in x (atom i at x[i-1]) and adds pattern counts into cor
 * and estcor, plus two counters in pf. corect runs a fixed series of passes: one over
 * five-membered ring columns of rngloc, then many atom scans, each gated by thresholds in tab, pf
 * or cor and ended at atom iall or at the first code 32.0f. Every pass refills the shared scratch
 * arrays through findgr2 and classifies atoms with type2, chkcar2 and inring3. Some passes read
 * cor entries written by earlier ones (cor[1], cor[6], cor[12]), so the order of the passes
 * matters.
 */
package com.brinovan.start;

/**
 * Holds no fields, so every result of corect leaves through the arrays passed in.
 */
public class GlobalMembersCORRECT
{
	// Correction factor processing.
	public static void corect(float[] x, int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor)
	{
		// Neighbour codes (gr..) and their atom positions (ip..) for successive shells around an atom.
		final float grp[] = new float[8];
		final int ip[] = new int[8];
		final float grx[] = new float[8];
		final int ipx[] = new int[8];
		final float gry[] = new float[8];
		final int ipy[] = new int[8];
		final float grw[] = new float[8];
		final int ipw[] = new int[8];
		// in is shared by two passes: one stores up to four atom positions in it, a later one up
		// to three type codes; each clears what it uses per atom.
		final int in[] = new int[4];
		// whriny3 writes row and column into nrowcol; only the first two entries are read.
		final int nrowcol[] = new int[3];

		// ioh is later reused as a per-atom counter, so this sum of pf[7] and pf[81] only decides
		// cor[14].
		int ioh = pf[7] + pf[81];
		if (ioh > 1)
			cor[14] = 1;

		// cor[14] and cor[1] are set to 1 rather than counted; a later pass needs cor[1] nonzero
		// before it runs.
		if (pf[35] > 1)
			cor[1] = 1;

		// Five-membered rings.
		for (int i = 1; (i <= 14) && (tab[78] >= 2) && (tab[77] != 0) && (rngloc[0][i-1] != 0); ++i)
		{
			// Columns are read left to right and the loop stops at column 14, at the first column
			// whose row 0 is zero, or when tab[78] < 2 or tab[77] == 0; imems is row 41 minus row
			// 40.
			final int imems = (int)(rngloc[41][i-1]) - (int)(rngloc[40][i-1]);
			if (imems == 5)
			{
				int isw = 0;
				int i81 = 0;
				int i78 = 0;
				int i68 = 0;
				int i61 = 0;
				int i61a = 0;
				// The ring atoms sit in rows 0..iend-1, with iend taken from row 41 rather than
				// from imems.
				final int iend = (int)(rngloc[41][i-1]);
				for (int j = 1; j <= iend; ++j)
				{
					// ma is the current ring atom, mb the one before and mc the one after,
					// wrapping round: with iend = 5, j = 1 takes mb from row 4 and mc from row 1,
					// and j = 5 takes mc from row 0.
					final int ma = (int)(rngloc[j-1][i-1]);
					int mb;
					if (j == 1)
						mb = (int)(rngloc[iend-1][i-1]);
					else
						mb = (int)(rngloc[j-1-1][i-1]);
					int mc;
					if (j == iend)
						mc = (int)(rngloc[0][i-1]);
					else
						mc = (int)(rngloc[j+1-1][i-1]);

					// isw records whether some code-78 ring atom has code-81 atoms on both sides,
					// while the counters tally codes over the whole ring.
					if ((x[ma-1] == 78) && (x[mb-1] == 81) && (x[mc-1] == 81))
						isw = 1;
					if (x[ma-1] == 81)
						++i81;
					if (x[ma-1] == 78)
						++i78;
					if (x[ma-1] == 68)
						++i68;
					if (x[ma-1] == 61)
						++i61;
				}

				// A ring adds at most one, to cor[67] or cor[19]: it needs the flanked code-78
				// atom, exactly one 78 and two 81; one 61 with two 68 then picks cor[67], anything
				// else cor[19].
				if ((isw == 1) && (i78 == 1) && (i81 == 2))
				{
					if ((i61 == 1) && (i68 == 2))
						cor[67] = cor[67] + 1;
					else
						cor[19] = cor[19] + 1;
				}
			}
		}

		// Search through all atoms.
		for (int i = 2; (i < iall + 1) && (x[i-1] != 32.0f); ++i)
		{
			// Atoms 2..iall are visited until the first code 32.0f; atom 1 is not examined by any
			// atom scan.
			if ((x[i-1] == 67) || (x[i-1] == 68))
			{
				// findgr2 fills grp and ip for atom i; later calls overwrite them, so each deeper
				// level of the search uses its own pair (grx/ipx, gry/ipy, grw/ipw).
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
				GlobalMembersTYPE.type2(x[i-1],grp);
				// Atoms for which chkcar2 returns 1 are skipped before any counting.
				final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
				if (isw == 1)
					continue;
				int i81 = 0;
				int ioxy = 0;
				int icooh = 0;
				int init = 0;
				ioh = 0;
				int iaro = 0;
				int ico = 0;
				int icom = 0;
				// Slots 0..3 are read and zero slots are passed over, so atoms with fewer
				// neighbours are handled the same way.
				for (int j = 1; j <= 4; ++j)
				{
					if (grp[j-1] == 0)
						continue;
					if (grp[j-1] == 81)
					{
						// For a code-81 neighbour of type 13, its first two slots other than atom
						// i are read: 67..69 raise i81, 99 raises icom, and a type-14 code-79 atom
						// raises icooh.
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
						final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
						if (tyx == 13)
						{
							for (int n = 0; n < 2; ++n)
							{
								if (ipx[n] == i)
									continue;
								if (grx[n] >= 67 && grx[n] <= 69)
									i81 = i81 + 1;
								if (grx[n] == 99)
									icom = icom + 1;
								if (grx[n] == 79)
								{
									GlobalMembersFgNew.findgr2(x,ipx[n],iall,gry,ipy);
									final int tyy = GlobalMembersTYPE.type2(x[ipx[n]-1],gry);
									if (tyy == 14)
										icooh = icooh + 1;
								}
							}
						}
					}
					// A type-14 code-79 neighbour raises ioh; a type-15 one adds to ioxy once for
					// each of its other slots coded 67..69 or 99.
					if (grp[j-1] == 79)
					{
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
						final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
						if (tyx == 14)
							ioh = ioh + 1;
						if (tyx == 15)
						{
							for (int n = 0; n < 2; ++n)
							{
								if (ipx[n] == i)
									continue;
								if (grx[n] >= 67 && grx[n] <= 69)
									ioxy = ioxy + 1;
								if (grx[n] == 99)
									ioxy = ioxy + 1;
							}
						}
					}
					if (grp[j-1] == 78)
					{
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
						final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
						// A code-78 neighbour of type 18, 19 or 20 counts in init only when its
						// first three slots hold nothing but 0 or 67..69.
						if (tyx == 18 || tyx == 19 || tyx == 20)
						{
							boolean t = false;
							for (int k = 0; k < 3; ++k)
							{
								if (grx[k] != 0 && grx[k] != 67 && grx[k] != 68 && grx[k] != 69)
								{
									t = true;
									break;
								}
							}
							if (!t)
								init = init + 1;
						}
					}
				}

				// With i81 of 2 or more, atom code 67 adds to cor[10] for exactly 2 and to
				// estcor[74] above that, while code 68 adds to cor[30] whatever the count.
				if (i81 >= 2)
				{
					if (x[i-1] == 67)
					{
						if (i81 == 2)
							cor[10] = cor[10] + 1;
						else
							estcor[74] = estcor[74] + 1;
					}
					if (x[i-1] == 68)
						cor[30] = cor[30] + 1;
				}
				// estcor[88] needs some icom, fewer than three i81 and more than two in total, for
				// example i81 = 2 with icom = 1.
				if ((i81 + icom > 2) && (icom > 0) && (i81 < 3))
					estcor[88] = estcor[88] + 1;
				// ioxy of exactly 2 adds one to cor[9]; 3 or more adds three at once.
				if (ioxy >= 2)
				{
					if (ioxy == 2)
						cor[9] = cor[9] + 1;
					if (ioxy >= 3)
						cor[9] = cor[9] + 3;
				}
				if ((ioh >= 1) && (icooh >= 1))
					cor[4] = cor[4] + 1;
				// cor[6] is a flag, set to 1 rather than counted; later passes read it as a gate.
				if ((init >= 1) && (icooh >= 1))
					cor[6] = 1;
			}
			else if (x[i-1] == 78)
			{
				GlobalMembersAROMATIC.inring3(rngloc,i);
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
				final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
				int i81 = 0;
				int i83 = 0;
				int idbn = 0;
				int init = 0;
				int inoso = 0;
				int iaro = 0;
				int i61 = 0;
				int i61a = 0;
				int ityz = 0;
				int iurea = 0;
				int inco = 0;
				int incoar = 0;
				int iortho = 0;
				int icmate = 0;
				int inar = 0;
				int icoarom = 0;
				boolean t = false;
				// Three slots are read, but a code-61 slot is judged by the code in the next slot
				// grp[j], which for j = 3 is the fourth neighbour.
				for (int j = 1; j <= 3; ++j)
				{
					if (grp[j-1] == 0)
						continue;
					if (grp[j-1] == 61)
					{
						if (grp[j] == 67)
							i61 = i61 + 1;
						if (grp[j] == 68)
							i61 = i61 + 1;
						// A 61 followed by 78 raises idbn and lowers init, offsetting the
						// increment that following 78 slot gets when it lies within the first
						// three.
						if (grp[j] == 78)
							idbn = idbn + 1;
						if (grp[j] == 78)
							init = init - 1;
						// A 61 followed by 81 sets t and ends the slot loop; the atom is then
						// skipped before any cor entry changes.
						if (grp[j] == 81)
						{
							t = true;
							break;
						}
					}

					if (grp[j-1] == 78)
					{
						// ityz keeps the type of the last code-78 neighbour read. An 84 in its
						// first two slots adds to inoso, and a 61 there raises i61a and skips the
						// deeper search.
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
						ityz = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
						if (grx[0] == 84)
							inoso = inoso + 1;
						if (grx[1] == 84)
							inoso = inoso + 1;
						init = init + 1;
						if ((grx[0] == 61) || (grx[1] == 61))
							i61a = i61a + 1;
						if ((grx[0] == 61) || (grx[1] == 61))
							continue;
						// inco marks a code-81 atom beside that neighbour; incoar becomes 1 for a
						// 99 in that atom's first two slots and 2 when either exceeds 99, the
						// later test winning.
						for (int ll = 0; ll < 3; ++ll)
						{
							if (grx[ll] == 81)
							{
								inco = 1;
								GlobalMembersFgNew.findgr2(x,ipx[ll],iall,gry,ipy);
								if (gry[0] == 99)
									incoar = 1;
								if (gry[1] == 99)
									incoar = 1;
								if ((gry[0] > 99) || (gry[1] > 99))
									incoar = 2;
							}
						}
					}

					// iurea needs the code-81 neighbour's first two slots both 78, icmate a 79 in
					// either, and icoarom a 99 there plus the neighbour being in a ring by
					// inring3.
					if (grp[j-1] == 81)
					{
						i81 = i81 + 1;
						final int isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j-1]);
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
						GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
						if (grx[0] == 78 && grx[1] == 78)
							iurea = 1;
						if ((grx[0] == 79) || (grx[1] == 79))
							icmate = 1;
						if (((grx[0] == 99) || (grx[1] == 99)) && (isw == 1))
							icoarom = 1;
					}
					// i83 is set by a type-17 code-83 neighbour that is in a ring and has a 99 in
					// its first two slots.
					if (grp[j-1] == 83)
					{
						final int isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j-1]);
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
						final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
						if (((grx[0] == 99) || (grx[1] == 99)) && (isw == 1) && (tyx == 17))
							i83 = 1;
					}
					// For codes 99 and above, whriny3 locates the neighbour in aring; ortho3 and
					// the further slot checks run only when both row and column are positive.
					if (grp[j-1] >= 99)
					{
						iaro = iaro + 1;
						GlobalMembersMOREFRAG.whriny3(ip[j-1],nrowcol,aring);
						final int irow = nrowcol[0];
						final int icol = nrowcol[1];
						if (irow > 0 && icol > 0)
						{
							final int num = GlobalMembersMOREFRAG.ortho3(irow,icol,y,aring);
							if (num == 1)
								iortho = iortho + 1;
							GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
							if (grx[0] == 110 || (grx[1] == 110) || (grx[2] == 110))
								inar = inar + 1;
							if (grx[0] == 210 || (grx[1] == 210) || (grx[2] == 210))
								inar = inar + 1;
						}
					}
				}
				if (t)
					continue;
				// The checks below run in order and several end with continue, so an atom caught
				// by an earlier case is not counted by later ones.
				if ((idbn == 1) && (inco == 1))
				{
					// incoar 1 counts in cor[31], 0 sets the flag cor[163], and 2 records nothing,
					// yet all three skip the rest.
					if (incoar == 1)
						cor[31] = cor[31] + 1;
					if (incoar == 0)
						cor[163] = 1;
					continue;
				}
				if ((idbn == 1) && (init == 1) && (typ == 20))
				{
					cor[20] = cor[20] + 1;
					continue;
				}
				// The two cor[18] tests differ only in ityz, so a last code-78 neighbour of type
				// 18 or 19 with iurea set and inco clear adds one.
				if (i81 == 1 && ityz == 18 && iurea == 1 && inco == 0)
					cor[18] = cor[18] + 1;
				if (i81 == 1 && ityz == 19 && iurea == 1 && inco == 0)
					cor[18] = cor[18] + 1;
				// The increment and the decrement cancel when iurea and icmate are both 0, so
				// cor[8] grows only when one of them is set; the floor clamps any negative result
				// to zero.
				if ((i81 == 1) && (inoso >= 1))
					cor[8] = cor[8] + 1;
				if ((i81 == 1) && (inoso >= 1) && (iurea == 0) && (icmate == 0))
				{
					cor[8] = cor[8] - 1;
					if (cor[8] < 0)
						cor[8] = 0;
				}
				// i81 of 2 with exactly one neighbour coded 99 or above adds to cor[11], and to
				// cor[27] as well when exactly one ortho3 call returned 1.
				if ((i81 == 2) && (iaro == 1))
				{
					cor[11] = cor[11] + 1;
					if (iortho == 1)
						cor[27] = cor[27] + 1;
					continue;
				}
				// Two neighbours coded 99 or above add two to cor[12], and the i83 and icoarom
				// pair moves the count to cor[276] instead; cor[12] of 2 or more later gates
				// another pass.
				if ((i81 == 1) && (iaro >= 1) && (typ == 20) && (icmate != 1) && (inar <= 0) && (i61a <= 0))
				{
					if ((i83 == 1) && (icoarom == 1))
						cor[276] = cor[276] + 1;
					else
					{
						cor[12] = cor[12] + 1;
						if (iaro == 2)
							cor[12] = cor[12] + 1;
					}
				}
			}
		}

		// The gate is tested inside the loop, but none of its inputs change during this pass or
		// the passes below, so a failed gate ends the pass at its first step.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[34] == 0) && (tab[77] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			final boolean t = (x[i-1] == 67) || (x[i-1] == 68);
			if (!t)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			int i86 = 0;
			int i81 = 0;
			int i61 = 0;
			int i61n = 0;
			int iester = 0;
			int iamide = 0;
			// in is cleared per atom; it gathers positions of code-81 atoms reached through
			// code-78 atoms, capped at four entries while kw keeps counting.
			in[1-1] = 0;
			in[2-1] = 0;
			in[3-1] = 0;
			in[4-1] = 0;
			int tt = 0;
			// An atom coded 68 starts i61 at 1, so the i61 == 0 tests below hold only for code-67
			// atoms with no code-61 neighbour.
			if ((int)(x[i-1]) == 68)
				i61 = i61 + 1;
			int kw = 1;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 61)
					i61 = i61 + 1;
				// i61n looks at the slot after a 61, which for j = 4 is grp[4].
				if ((grp[j-1] == 61) && (grp[j-1+1] == 78))
					i61n = i61n + 1;
				if (grp[j-1] == 86)
					i86 = i86 + 1;
				if (grp[j-1] != 81)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				// Each code-81 neighbour's first two slots other than atom i are classed: 79 sets
				// iester, 78 raises iamide and gathers code-81 atoms beyond it, and any other code
				// raises i81.
				for (int k = 1; k <= 2; ++k)
				{
					if (ipx[k-1] == i)
						continue;
					if (grx[k-1] == 79)
						iester = 1;
					else if (grx[k-1] == 78)
					{
						iamide = iamide + 1;
						GlobalMembersFgNew.findgr2(x,ipx[k-1],iall,gry,ipy);
						for (int m = 1; m <= 3; ++m)
						{
							// The code-81 atom the search came from is skipped by position, so
							// only other code-81 atoms on that 78 are gathered.
							if (ipy[m-1] == ip[j-1])
								continue;
							if (gry[m-1] == 81)
							{
								if (kw < 5)
									in[kw-1] = ipy[m-1];
								kw = kw + 1;
							}
						}
					}
					else
						i81 = i81 + 1;
				}
			}

			// With two or more code-86 neighbours exactly one counter rises, tried in order: i61n,
			// atom code 68, typ 2, code 67 with i61 0, else estcor[96].
			if (i86 >= 2)
			{
				if (i61n > 0)
					cor[271] = cor[271] + 1;
				else if ((int)(x[i-1]) == 68)
					cor[48] = cor[48] + 1;
				else if (typ == 2)
					cor[272] = cor[272] + 1;
				else if ((int)(x[i-1]) == 67 && i61 == 0)
					cor[273] = cor[273] + 1;
				else
					estcor[96] = estcor[96] + 1;
			}
			// cor[248] can rise twice for one atom when i81 and iester are both set and i61 is 0.
			if ((i86 >= 1) && (i81 >= 1) && (i61 > 0))
				cor[36] = cor[36] + 1;
			if ((i86 >= 1) && (iester >= 1) && (i61 > 0))
				cor[37] = cor[37] + 1;
			if ((i86 >= 1) && (i81 >= 1) && (i61 == 0))
				cor[248] = cor[248] + 1;
			if ((i86 >= 1) && (iester >= 1) && (i61 == 0))
				cor[248] = cor[248] + 1;
			if ((i86 >= 1) && (iamide >= 1))
				cor[73] = cor[73] + 1;
			// Atoms with no iamide stop here, before the search for repeated positions.
			if (iamide < 1)
				continue;
			tt = 0;
			if (iamide >= 2)
			{
				// kb runs 0..2 and kc from kb+1 to 3, so with in = {12, 15, 12, 0}, kb 0 meets kc
				// 2 and tt becomes 1; zero entries are ignored, and a zero at kb ends the search.
				for (int kb = 0; kb < 3; ++kb)
				{
					if (in[kb] == 0)
						break;
					final int iend = kb + 2;
					tt = 0;
					for (int kc = iend-1; kc < 4; ++kc)
					{
						if (in[kc] == 0)
							continue;
						if (in[kb] == in[kc])
						{
							tt = 1;
							break;
						}
					}
					if (tt == 1)
						break;
				}

				// A shared neighbour ends the whole scan.
				if (tt == 1)
					break;
			}
			// cor[77] can rise twice for one atom: once for two iamide and once for i81 with any
			// iamide.
			if (iamide >= 2)
				cor[77] = cor[77] + 1;
			if ((i81 >= 1) && (iamide >= 1))
				cor[77] = cor[77] + 1;
		}

		// Needs tab[78], tab[77] and aring[0][0] all nonzero; only the first two slots of each
		// code-81 atom are read.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[78] == 0) || (tab[77] == 0) || (aring[0][0] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 81)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int init = 0;
			int iaro = 0;
			for (int j = 1; j <= 2; ++j)
			{
				if (grp[j-1] == 78)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					// A code-78 neighbour needs a nonzero third slot and exactly two codes 67..69
					// among three to set init; a 99 slot sets iaro, and both are needed for
					// cor[53].
					if (grx[2] == 0.0f)
						continue;
					int icar = 0;
					for (int m = 1; m <= 3; ++m)
					{
						if (grx[m-1] >= 67 && grx[m-1] <= 69)
							++icar;
					}

					if (icar == 2)
						init = 1;
				}

				if (grp[j-1] == 99)
					iaro = 1;
			}

			if ((iaro == 1) && (init == 1))
				cor[53] = cor[53] + 1;
		}

		// Needs tab[82] nonzero. For code-83 atoms six slots are read: ihalo flags a 66, 70, 73 or
		// 76 on the atom itself, while ichalo counts those codes on its code-67 neighbours.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (tab[82] == 0)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 83)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int ioxy = 0;
			int ihalo = 0;
			int ichalo = 0;
			for (int j = 1; j <= 6; ++j)
			{
				if (grp[j-1] == 84)
					ioxy = ioxy + 1;
				if (grp[j-1] == 66 || grp[j-1] == 70)
					ihalo = 1;
				if (grp[j-1] == 73 || grp[j-1] == 76)
					ihalo = 1;
				if (grp[j-1] != 67)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				for (int k = 1; k <= 4; ++k)
				{
					if (grx[k-1] == 66)
						ichalo = ichalo + 1;
					if (grx[k-1] == 70)
						ichalo = ichalo + 1;
					if (grx[k-1] == 73)
						ichalo = ichalo + 1;
					if (grx[k-1] == 76)
						ichalo = ichalo + 1;
				}
			}

			// These outcomes are not exclusive: ioxy 1 with ihalo 1 and ichalo 2 adds to both
			// cor[54] and cor[43].
			if ((ioxy >= 1) && (ihalo == 1))
				cor[54] = cor[54] + 1;
			if ((ioxy >= 1) && (ichalo >= 2))
				cor[43] = cor[43] + 1;
			if ((ioxy >= 1) && (ichalo == 1))
				cor[182] = cor[182] + 1;
			if ((ioxy == 0) && (ihalo == 1))
				cor[155] = cor[155] + 1;
		}

		// Needs tab[78] and tab[77] nonzero. A code-67 atom is dropped on reaching an 85 or 61
		// slot, a type-14 code-79 neighbour, or a code-78 neighbour with 61 in its first three
		// slots.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[78] == 0) || (tab[77] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 67)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int ioxy = 0;
			int init = 0;
			int i61 = 0;
			boolean t = false;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 85)
				{
					t = true;
					break;
				}
				if (grp[j-1] == 61)
				{
					t = true;
					break;
				}
				if (grp[j-1] == 79)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 14)
					{
						t = true;
						break;
					}
					ioxy = ioxy + 1;
				}

				if (grp[j-1] != 78)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				if (grx[0] == 61)
				{
					t = true;
					break;
				}
				if (grx[1] == 61)
				{
					t = true;
					break;
				}
				if (grx[2] == 61)
				{
					t = true;
					break;
				}
				// init counts code-78 neighbours that passed the 61 test, and ioxy counts code-79
				// neighbours not of type 14; cor[61] needs one of each.
				init = init + 1;
			}

			if (t)
				continue;
			if ((ioxy >= 1) && (init >= 1))
				cor[61] = cor[61] + 1;
		}

		// Needs tab[82] of 2 or more. isul counts type-17 code-83 neighbours whose first two slots
		// both hold 67..69, and a code-67 one flagged by chkcar2 drops the whole atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (tab[82] < 2)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 67)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int isul = 0;
			boolean t = false;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 85)
				{
					t = true;
					break;
				}
				if (grp[j-1] == 61)
				{
					t = true;
					break;
				}
				if (grp[j-1] != 83)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
				if (tyx != 17)
					continue;
				int ic = 0;
				t = false;
				for (int m = 1; m <= 2; ++m)
				{
					if (grx[m-1] >= 67 && grx[m-1] <= 69)
						++ic;
					if (grx[m-1] != 67)
						continue;
					final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[m-1]);
					if (isw == 1)
					{
						t = true;
						break;
					}
				}

				if (t)
					break;
				if (ic == 2)
					++isul;
			}

			if (t)
				continue;
			if (isul >= 2)
				cor[57] = cor[57] + 1;
		}

		// Needs tab[78] of 3 or more and tab[77] nonzero. cor[38] needs two code-81 neighbours and
		// exactly one code-79 neighbour, and any code-79 neighbour with 83 in its first two slots
		// drops the atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[78] < 3) || (tab[77] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int ioxy = 0;
			int i81 = 0;
			boolean t = false;
			for (int j = 1; j <= 3; ++j)
			{
				if (grp[j-1] == 81)
					i81 = i81 + 1;
				if (grp[j-1] != 79)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				if ((grx[0] == 83) || (grx[1] == 83))
				{
					t = true;
					break;
				}
				ioxy = ioxy + 1;
			}

			if (t)
				continue;
			if ((ioxy == 1) && (i81 == 2))
				cor[38] = cor[38] + 1;
		}

		// Needs tab[78] and tab[77] of 2 or more, and a code-81 atom whose first two slots are 78.
		// Each of those is searched for its first other code-81 neighbour, so i81 ranges 0..2.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[78] < 2) || (tab[77] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 81)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			boolean t = false;
			if ((grp[0] == 78) && (grp[1] == 78))
				t = true;
			if (!t)
				continue;
			int i81 = 0;
			int iaro = 0;
			int inc = 0;
			for (int j = 1; j <= 2; ++j)
			{
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				for (int m = 1; m <= 3; ++m)
				{
					if (ipx[m-1] == i)
						continue;
					if (grx[m-1] >= 99)
						iaro = iaro + 1;
					if (grx[m-1] != 81)
						continue;
					i81 = i81 + 1;
					GlobalMembersFgNew.findgr2(x,ipx[m-1],iall,gry,ipy);
					if ((gry[0] == 79) || (gry[1] == 79))
						inc = 1;
					// The break ends the search at the first code-81 atom, so 99-or-above codes in
					// slots after it do not reach iaro.
					break;
				}
			}
			// i81 of 2 with inc set goes to cor[252] instead of cor[2]; the cor[3] branch needs
			// i81 of 1 and no 99-or-above code seen.
			if ((i81 == 2) && (inc > 0))
				cor[252] = cor[252] + 1;
			else
			{
				if (i81 == 2)
					cor[2] = cor[2] + 1;
				if ((i81 == 1) && (iaro == 0))
				{
					cor[3] = cor[3] + 1;
					// When tab[77], tab[60] or tab[78] is below 4, cor[3] is held at 1 from its
					// second count on; otherwise it keeps counting.
					if (cor[3] > 1)
					{
						if ((tab[77] < 4) || (tab[60] < 4) || (tab[78] < 4))
							cor[3] = 1;
					}
				}
			}
		}

		// Needs tab[77] of 2 or more. A code-78 atom is dropped for a 61, 84 or 85 neighbour, or a
		// code-78 neighbour with one of those in its first three slots.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (tab[77] < 2)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			final int ityp = typ;
			in[0] = 0;
			in[1] = 0;
			in[2] = 0;
			boolean t = false;
			for (int j = 1; j <= 3; ++j)
			{
				if (grp[j-1] == 61)
				{
					t = true;
					break;
				}
				else if (grp[j-1] == 84)
				{
					t = true;
					break;
				}
				else if (grp[j-1] == 85)
				{
					t = true;
					break;
				}
				else if (grp[j-1] == 78)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					t = false;
					for (int k = 1; k <= 3; ++k)
					{
						if ((grx[k-1] == 61) || (grx[k-1] == 84) || (grx[k-1] == 85))
						{
							t = true;
							break;
						}
					}

					if (t)
						break;
					// Each surviving code-78 neighbour's type is stored in its slot; a type of 0
					// reads as an empty slot below.
					in[j-1] = tyx;
				}
			}

			if (t)
				continue;

			// Each stored neighbour adds one count: to cor[21] when the atom or that neighbour is
			// type 20, and to cor[17] otherwise.
			for (int j = 1; j <= 3; ++j)
			{
				if (in[j-1] == 0)
					continue;
				if (ityp == 20 && in[j-1] == 20)
					cor[21] = cor[21] + 1;
				else
				{
					if (ityp == 20)
						cor[21] = cor[21] + 1;
					if (ityp != 20)
					{
						if (in[j-1] == 20)
							cor[21] = cor[21] + 1;
						if (in[j-1] != 20)
							cor[17] = cor[17] + 1;
					}
				}
			}
		}

		// Needs tab[77] of 4 or more and pf[58] and pf[84] nonzero. A code-78 atom qualifies only
		// if its nonzero slots are 67, 68, 69, 99 or a single 81.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[77] < 4) || (pf[58] == 0) || (pf[84] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int icnn = 0;
			int icon = 0;
			int icarb = 0;
			boolean t = false;
			for (int j = 1; j <= 3; ++j)
			{
				if (grp[j-1] == 0)
					continue;
				if (grp[j-1] == 68)
					continue;
				if (grp[j-1] == 69)
					continue;
				if (grp[j-1] == 99)
					continue;
				// icnn counts code-67 neighbours with exactly one other code-78 atom not flagged
				// by chkcar2 and exactly one 61 whose next slot is 78.
				if (grp[j-1] == 67)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					int init = 0;
					int i61n = 0;
					for (int k = 1; k <= 4; ++k)
					{
						if (ipx[k-1] == i)
							continue;
						if (grx[k-1] == 61 && grx[k] == 78)
							++i61n;
						if (grx[k-1] != 78)
							continue;
						final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k-1]);
						if (isw == 1)
							continue;
						++init;
					}

					if ((init == 1) && (i61n == 1))
						++icnn;
					continue;
				}

				// icon counts other code-78 atoms on the single code-81 neighbour; one flagged by
				// chkcar2 drops the atom, and cor[58] needs icon exactly 1 with some icnn.
				if (grp[j-1] == 81)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					++icarb;
					if (icarb > 1)
					{
						t = true;
						break;
					}

					t = false;
					for (int k = 1; k <= 2; ++k)
					{
						if (ipx[k-1] == i)
							continue;
						if (grx[k-1] != 78)
							continue;
						final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k-1]);
						if (isw == 1)
						{
							t = true;
							break;
						}
						++icon;
					}

					if (t)
						break;
				}
				else
				{
					t = true;
					break;
				}
			}

			if (t)
				continue;
			if ((icon == 1) && (icnn >= 1))
				cor[58] = cor[58] + 1;
		}

		// Needs tab[77], tab[60] and pf[7] nonzero. Only three slots of a code-67 atom are read; a
		// 61 or 85, or a code-79 neighbour not of type 14, drops the atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[77] == 0) || (tab[60] == 0) || (pf[7] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 67)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			ioh = 0;
			int i81 = 0;
			int inc = 0;
			boolean t = false;
			for (int j = 1; j <= 3; ++j)
			{
				if (grp[j-1] == 0)
					continue;
				if (grp[j-1] == 61)
				{
					t = true;
					break;
				}
				if (grp[j-1] == 85)
				{
					t = true;
					break;
				}
				if (grp[j-1] == 81)
					i81 = i81 + 1;
				if (grp[j-1] == 79)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 14)
						ioh = ioh + 1;
					if (tyx != 14)
					{
						t = true;
						break;
					}
				}

				if (grp[j-1] != 78)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				// inc counts places where a 61 is followed by 67 in the next slot of a code-78
				// neighbour; cor[92] also needs i81 and ioh.
				for (int k = 1; k <= 3; ++k)
				{
					if (grx[k-1] == 61)
						if (grx[k] == 67)
							++inc;
				}
			}

			if (t)
				continue;
			if ((i81 >= 1) && (inc >= 1) && (ioh >= 1))
				cor[92] = cor[92] + 1;
		}

		// Needs pf[53] of 1 or more and tab[78] and tab[60] of 2 or more.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[53] < 1) || (tab[78] < 2) || (tab[60] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			final boolean t = (x[i-1] == 67) || (x[i-1] == 68);
			if (!t)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int ioxy = 0;
			int ico = 0;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 81)
					ico = ico + 1;
				if (grp[j-1] != 80)
					continue;
				GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
				// The break stops at the first 84, so each code-80 neighbour adds at most one to
				// ioxy and two such neighbours reach estcor[8].
				for (int l = 1-1; l < 4; ++l)
				{
					if (grx[l] == 84)
						ioxy = ioxy + 1;
					if (grx[l] == 84)
						break;
				}
			}

			if (ioxy >= 2)
				estcor[8] = estcor[8] + 1;
			if ((ioxy > 0) && (ico > 0))
				estcor[28] = estcor[28] + 1;
		}

		// Needs tab[79] nonzero. Each of the first five slots holding 66, 70, 73 or 76 adds one to
		// estcor[9], so three such slots add three.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (tab[79] == 0)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 80)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			for (int j = 1; j <= 5; ++j)
			{
				if (grp[j-1] == 66 || grp[j-1] == 70)
					estcor[9] = estcor[9] + 1;
				if (grp[j-1] == 76 || grp[j-1] == 73)
					estcor[9] = estcor[9] + 1;
			}
		}

		// Needs pf[7] of 2 or more. Two or more type-14 code-79 neighbours add to estcor[1] when a
		// code-81 neighbour is present, and to estcor[10] otherwise.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (pf[7] < 2)
				break;
			if (x[i-1] == 32.0f)
				break;
			final boolean t = (x[i-1] == 67) || (x[i-1] == 68);
			if (!t)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			ioh = 0;
			int inc = 0;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 79)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 14)
						ioh = ioh + 1;
				}
				if (grp[j-1] == 81)
					inc = inc + 1;
			}

			if (ioh >= 2)
			{
				if (inc > 0)
					estcor[1] = estcor[1] + 1;
				else
					estcor[10] = estcor[10] + 1;
			}
		}

		// Needs pf[83] and tab[60] nonzero and tab[78] of 2 or more; only type-20 code-78 atoms
		// are read.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[83] == 0) || (tab[78] < 2) || (tab[60] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			if (typ != 20)
				continue;
			ioh = 0;
			int ico = 0;
			int iur = 0;
			for (int j = 1; j <= 3; ++j)
			{
				if (grp[j-1] == 79)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 14)
						ioh = ioh + 1;
				}
				if (grp[j-1] != 81)
					continue;
				++ico;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				if ((grx[0] == 78) && (grx[1] == 78))
					++iur;
			}

			// Because iur cannot exceed ico, this needs exactly one code-81 neighbour, with 78 in
			// both first slots, plus a type-14 code-79 neighbour.
			if ((ico <= 1) && (ioh >= 1) && (iur == 1))
				cor[129] = cor[129] + 1;
		}

		// Needs pf[37] nonzero and tab[77] of 2 or more; atoms coded 67 or 68 with no code-78
		// neighbour are passed over first.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[37] == 0) || (tab[77] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			boolean t = (x[i-1] == 67) || (x[i-1] == 68);
			if (!t)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			t = false;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 78)
					t = true;
			}

			if (!t)
				continue;
			int inno = 0;
			int icnno = 0;
			int icyan = 0;
			int iccyan = 0;
			int ino2 = 0;
			int icno2 = 0;
			int init = 0;
			int icnit = 0;
			int ioth = 0;
			int icoth = 0;
			int irng = 0;
			int ins = 0;
			for (int j = 1; j <= 4; ++j)
			{
				// For an unflagged code-78 neighbour, each further code-78 atom bearing an 84 sets
				// inno and raises ins and iso; irng needs the neighbour in a ring. No such atom,
				// or ins above one, sets init.
				if (grp[j-1] == 78)
				{
					int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j-1]);
					if (isw == 1)
						continue;
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					int iso = 0;
					for (int k = 1; k <= 3; ++k)
					{
						if (grx[k-1] != 78)
							continue;
						GlobalMembersFgNew.findgr2(x,ipx[k-1],iall,gry,ipy);
						if ((gry[0] == 84) || (gry[1] == 84) || (gry[2] == 84))
						{
							inno = 1;
							++ins;
							++iso;
							isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j-1]);
							if (isw == 1)
								irng = 1;
						}
					}

					if (iso == 0)
						init = 1;
					if (ins > 1)
						init = 1;
				}

				// For an unflagged code-67 neighbour, each unflagged code-78 atom on it sets icnno
				// when a code-78 atom beside it bears an 84, and icnit otherwise; its other slots
				// set icoth, iccyan or icno2.
				if (grp[j-1] == 67)
				{
					int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j-1]);
					if (isw == 1)
						continue;
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					for (int k = 1; k <= 4; ++k)
					{
						if (grx[k-1] == 78)
						{
							isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k-1]);
							if (isw == 1)
								continue;
							int ichk = 0;
							GlobalMembersFgNew.findgr2(x,ipx[k-1],iall,gry, ipy);
							for (int n = 1-1; n < 3; ++n)
							{
								if (gry[n] == 78)
								{
									GlobalMembersFgNew.findgr2(x,ipy[n],iall,grw,ipw);
									if ((grw[0] == 84) || (grw[1] == 84) || (grw[2] == 84))
									{
										icnno = 1;
										ichk = 1;
									}
								}
							}

							if (ichk == 0)
								icnit = 1;
						}
						if (grx[k-1] == 79)
							icoth = 1;
						if (grx[k-1] == 81)
							icoth = 1;
						if (grx[k-1] == 83)
							icoth = 1;
						if (grx[k-1] == 86)
							iccyan = 1;
						if (grx[k-1] == 90)
							icno2 = 1;
					}
				}

				// These flags read the atom's own slots, while icoth, iccyan, icno2, icnit and
				// icnno come from one bond further out through code-67 neighbours.
				if (grp[j-1] == 79)
					ioth = 1;
				if (grp[j-1] == 81)
					ioth = 1;
				if (grp[j-1] == 83)
					ioth = 1;
				if (grp[j-1] == 86)
					icyan = 1;
				if (grp[j-1] == 90)
					ino2 = 1;
			}

			// Nothing is recorded unless inno was set; irng then routes each of the icoth, icnit
			// and icnno results to one of two entries.
			if (inno == 0)
				continue;
			if ((icyan > 0) || (ino2 > 0))
				estcor[15] = estcor[15] + 1;
			if ((iccyan > 0) || (icno2 > 0))
				estcor[16] = estcor[16] + 1;
			if (ioth > 0)
				estcor[17] = estcor[17] + 1;
			if (icoth > 0 && irng == 0)
				cor[133] = cor[133] + 1;
			if (icoth > 0 && irng == 1)
				cor[134] = cor[134] + 1;
			if (icnit > 0 && irng == 0)
				estcor[19] = estcor[19] + 1;
			if (icnit > 0 && irng == 1)
				cor[132] = cor[132] + 1;
			if (icnno > 0 && irng == 0)
				estcor[20] = estcor[20] + 1;
			if (icnno > 0 && irng == 1)
				cor[135] = cor[135] + 1;
			if (init > 0)
				estcor[18] = estcor[18] + 1;
		}

		// Needs pf[40] nonzero, tab[78] of 3 or more, tab[77] nonzero and tab[60] of 2 or more.
		// init counts 81 codes on unflagged type-19 code-78 neighbours.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[40] == 0) || (tab[78] < 3) || (tab[77] == 0) || (tab[60] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			final boolean t = (x[i-1] == 67) || (x[i-1] == 68);
			if (!t)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			int init = 0;
			int ico = 0;
			for (int j = 1; j <= 4; ++j)
			{
				if (grp[j-1] == 78)
				{
					final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j-1]);
					if (isw == 1)
						continue;
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx != 19)
						continue;
					for (int k = 1; k <= 3; ++k)
					{
						if (grx[k-1] == 81)
							++init;
					}
				}

				if (grp[j-1] != 81)
					continue;
				// ico counts 99-or-above codes in the first two slots of code-79 atoms on code-81
				// neighbours, and cor[137] needs exactly one of them.
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				for (int k = 1; k <= 2; ++k)
				{
					if (grx[k-1] != 79)
						continue;
					GlobalMembersFgNew.findgr2(x,ipx[k-1],iall,gry,ipy);
					if (gry[0] >= 99)
						ico = ico + 1;
					if (gry[1] >= 99)
						ico = ico + 1;
				}
			}

			if ((init >= 1) && (ico == 1))
				cor[137] = cor[137] + 1;
		}

		// Needs pf[43] nonzero and pf[7] or pf[8] nonzero; unflagged code-67 atoms are read.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (pf[43] == 0)
				break;
			if ((pf[7] == 0) && (pf[8] == 0))
				break;
			if (x[i-1] != 67)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
			if (isw == 1)
				continue;
			// typ decides how a type-14 code-79 neighbour counts: typ 2 sets ioh, typ 4 sets inc;
			// a type-15 one sets ioxy only when its first two slots both hold 67..69.
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			int ioxy = 0;
			int ico = 0;
			ioh = 0;
			int inc = 0;
			int ins = 0;
			int iaro = 0;
			boolean t = false;
			for (int j = 1; j <= 4; ++j)
			{
				t = false;
				if (grp[j-1] > 98)
					iaro = 1;
				if (grp[j-1] == 79)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 14 && typ == 2)
						ioh = 1;
					if (tyx == 14 && typ == 4)
						inc = 1;
					if (tyx != 15)
						continue;
					t = false;
					for (int k = 1; k <= 2; ++k)
					{
						if (grx[k-1] >= 67 && grx[k-1] <= 69)
							continue;
						t = true;
						break;
					}
					if (t)
						continue;
					ioxy = 1;
				}
				// A code-81 neighbour with an unflagged code-78 atom sets ico, and ins when that
				// neighbour is not in a ring; the loop stops at a flagged atom but keeps flags
				// already set.
				if (grp[j-1] == 81)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					final int ma = GlobalMembersAROMATIC.inring3(rngloc,ip[j-1]);
					t = false;
					for (int k = 1; k <= 2; ++k)
					{
						if (grx[k-1] != 78)
							continue;
						isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k-1]);
						if (isw == 1)
						{
							t = true;
							break;
						}
						ico = 1;
						if (ma == 0)
							ins = 1;
					}
				}
			}

			// The three results are independent, so one atom can add to cor[126], estcor[45] and
			// cor[255] together; cor[255] also needs no slot above 98.
			if ((ioxy >= 1) && (ico >= 1))
				cor[126] = cor[126] + 1;
			if ((ioh >= 1) && (ico >= 1))
				estcor[45] = estcor[45] + 1;
			if ((inc >= 1) && (ins >= 1) && (iaro == 0))
				cor[255] = cor[255] + 1;
		}

		// Needs pf[31] nonzero and tab[77] of 2 or more; type-4 atoms are skipped, an 85 drops the
		// atom, and cor[150] needs a code-86 plus an unflagged code-78 neighbour.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[31] == 0) || (tab[77] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			boolean t = false;
			if (x[i-1] == 67 || x[i-1] == 68)
				t = true;
			if (!t)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			if (typ == 4)
				continue;
			int init = 0;
			int ico = 0;
			t = false;
			for (int j = 1; j <= 4; ++j)
			{
				t = false;
				if (grp[j-1] == 85)
				{
					t = true;
					break;
				}
				if (grp[j-1] == 78)
				{
					final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j-1]);
					if (isw == 1)
						continue;
					init = 1;
				}
				if (grp[j-1] == 86)
					ico = 1;
			}

			if (t)
				continue;
			if ((ico == 1) && (init == 1))
				cor[150] = cor[150] + 1;
		}

		// Needs tab[34] nonzero and tab[77] of 2 or more. For code-35 atoms whose first two slots
		// are 78, pf[162] takes those where both have a zero first slot and pf[109] the rest.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[34] == 0) || (tab[77] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 35)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			if (!((grp[0] == 78) && (grp[1] == 78)))
				continue;
			int init = 0;
			for (int j = 1; j <= 2; ++j)
			{
				if (grp[j-1] != 78)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				if (grx[0] == 0)
					++init;
			}

			if (init == 2)
				++pf[162];
			else
				++pf[109];
		}

		// Needs pf[79] and tab[78] nonzero. estcor[38] needs two code-78 neighbours, none of type
		// 0, and at least one 81 among their first three slots.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[79] == 0) || (tab[78] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 61)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int ico = 0;
			int init = 0;
			boolean t = false;
			for (int j = 1; j <= 2; ++j)
			{
				if (grp[j-1] != 78)
					continue;
				init = init + 1;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
				if (tyx == 0)
				{
					t = true;
					break;
				}
				for (int k = 1; k <= 3; ++k)
				{
					if (grx[k-1] == 81)
						++ico;
				}
			}

			if (t)
				continue;
			if ((ico >= 1) && (init == 2))
				estcor[38] = estcor[38] + 1;
		}

		// Needs pf[43] + pf[44] of 2 or more. cor[162] needs an unflagged code-78 neighbour and a
		// code-81 neighbour carrying an unflagged code-78 atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (pf[43] + pf[44] < 2)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 81)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int ico = 0;
			int init = 0;
			boolean t = false;
			for (int j = 1; j <= 2; ++j)
			{
				t = false;
				if (grp[j-1] == 78)
				{
					final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j-1]);
					if (isw == 1)
						continue;
					init = 1;
				}
				if (grp[j-1] == 81)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					t = false;
					for (int k = 1; k <= 2; ++k)
					{
						t = false;
						if (grx[k-1] != 78)
							continue;
						final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k-1]);
						if (isw == 1)
						{
							t = true;
							break;
						}
						ico = 1;
					}
				}
			}

			if ((ico == 1) && (init == 1))
				cor[162] = cor[162] + 1;
		}

		// Runs with no gate. For unflagged code-67 atoms, icooh and icom come from code-79 atoms
		// on code-81 neighbours; ioh, ioxy, icoth and iccom come from the same search through
		// unflagged code-67 neighbours.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 67)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
			if (isw == 1)
				continue;
			int ioxy = 0;
			ioh = 0;
			int icoth = 0;
			int icooh = 0;
			int icom = 0;
			int iccom = 0;
			for (int j = 0; j < 4; ++j)
			{
				if (grp[j] == 81)
				{
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
					for (int k = 0; k < 2; ++k)
					{
						if (grx[k] == 79)
						{
							GlobalMembersFgNew.findgr2(x,ipx[k],iall,gry, ipy);
							final int tyy = GlobalMembersTYPE.type2(x[ipx[k]-1],gry);
							if (tyy == 14)
								icooh = icooh + 1;
							if (tyy != 15)
								continue;
							for (int n = 0; n < 2; ++n)
							{
								if (gry[n] == 74 || gry[n] == 75 || gry[n] == 77)
									icom = icom + 1;
							}
						}
					}
				}

				if (grp[j] != 67)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j]);
				if (isw == 1)
					continue;
				for (int k = 0; k < 4; ++k)
				{
					if (grx[k] == 79)
					{
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,gry, ipy);
						final int tyy = GlobalMembersTYPE.type2(x[ipx[k]-1],gry);
						if (tyy == 14)
							ioh = ioh + 1;
						if (tyy == 15)
							ioxy = ioxy + 1;
					}
					if (grx[k] != 81)
						continue;
					GlobalMembersFgNew.findgr2(x,ipx[k],iall,gry, ipy);
					for (int n = 0; n < 2; ++n)
					{
						if (gry[n] != 79)
							continue;
						GlobalMembersFgNew.findgr2(x,ipy[n],iall,grw, ipw);
						final int tyy = GlobalMembersTYPE.type2(x[ipy[n]-1],grw);
						if (tyy == 14)
							icoth = icoth + 1;
						if (tyy != 15)
							continue;
						for (int ma = 0; ma < 2; ++ma)
						{
							if (grw[ma] == 74 || grw[ma] == 75 || grw[ma] == 77)
								iccom = iccom + 1;
						}
					}
				}
			}

			// estcor[52] takes precedence: when it matches, cor[164] and estcor[53] are not tested
			// for that atom.
			if ((icooh >= 1) && (icoth >= 1) && (ioxy >= 1))
				estcor[52] = estcor[52] + 1;
			else
			{
				if ((icooh >= 1) && (icoth >= 1) && (ioh >= 1))
					cor[164] = cor[164] + 1;
				if ((icom >= 1) && (iccom >= 1))
					estcor[53] = estcor[53] + 1;
			}
		}

		// Runs only when pf[35] and one of pf[9], pf[10], pf[11] are nonzero while cor[6], pf[43],
		// pf[44], pf[58], pf[61], pf[90] and pf[71] are at most zero.
		if ((pf[35] != 0) && ((pf[9] != 0) || (pf[10] != 0) || (pf[11] != 0)) && (cor[6] <= 0) && (pf[43] <= 0) && (pf[44] <= 0) && (pf[58] <= 0) && (pf[61] <= 0) && (pf[90] <= 0) && (pf[71] <= 0))
		{
			// icooh and i68 are molecule-wide: once any code-81 atom has a type-14 code-79 slot
			// with a 67 or 69, or with a 68, in its first two slots, the flag stays 1.
			int i68 = 0;
			int icooh = 0;
			for (int i = 2; i < iall + 1; ++i)
			{
				if (x[i-1] != 81)
					continue;
				GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
				int init = 0;
				int ioxy = 0;
				int inc = 0;
				for (int j = 0; j < 2; ++j)
				{
					if (grp[j] == 68)
						init = 1;
					if (grp[j] == 67 || grp[j] == 69)
						inc = 1;
					if ((grp[j] == 79))
					{
						GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
						final int tyx = GlobalMembersTYPE.type2(x[ip[j]-1],grx);
						if ((tyx == 14))
							ioxy = 1;
					}
				}

				if ((ioxy == 1) && (inc == 1))
					icooh = 1;
				if ((ioxy == 1) && (init == 1))
					i68 = 1;
			}

			// An atom qualifies when it is unflagged, has a nonzero type, and its nonzero slots
			// are 68, 69 or unflagged 67; cor[168] is preferred over cor[247].
			for (int i = 2; i < iall + 1; ++i)
			{
				boolean t = false;
				if (x[i-1] == 32.0f)
					break;
				if (x[i-1] != 78)
					continue;
				GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
				int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
				if (isw == 1)
					continue;
				final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
				if (typ == 0)
					continue;
				int init = 0;
				for (int j = 0; j < 3; ++j)
				{
					t = false;
					if (grp[j] == 68 || grp[j] == 69 || grp[j] == 0)
						continue;
					if (grp[j] != 67)
					{
						t = true;
						break;
					}
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j]);
					if (isw != 1)
						continue;
					t = true;
					break;
				}

				if (t)
					continue;
				// Only the first qualifying atom is used.
				if (icooh == 1)
				{
					cor[168] = 1;
					break;
				}
				if (i68 == 1)
					cor[247] = 1;
				break;
			}
		}

		// Needs pf[33] nonzero. A code-90 atom whose first slot is 67 or 68 adds one to cor[169]
		// when that neighbour has any 81 among four slots.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (pf[33] == 0)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 90)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			if (!(grp[0] == 67 || grp[0] == 68))
				continue;
			GlobalMembersFgNew.findgr2(x,ip[0],iall,grx, ipx);
			for (int j = 0; j < 4; ++j)
			{
				if (grx[j] != 81)
					continue;
				cor[169] = cor[169] + 1;
				break;
			}
		}

		// Needs tab[78] of 3 or more, tab[77] of 1 or more and tab[60] of 2 or more; only type-19
		// or 20 code-78 atoms with an 81 in their first two slots are read.
		for (int i = 2; i < iall + 1; ++i)
		{
			if (tab[78] < 3)
				break;
			if (tab[77] < 1)
				break;
			if (tab[60] < 2)
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			if (typ != 19)
			{
				if (typ != 20)
					continue;
			}
			if ((grp[0] != 81) && (grp[1] != 81))
				continue;
			int i81 = 0;
			int ioxy = 0;
			int init = 0;
			int inc = 0;
			for (int j = 0; j < 3; ++j)
			{
				if (grp[j] == 81)
				{
					GlobalMembersFgNew.findgr2(x,ip[j],iall,gry, ipy);
					int ico = 0;
					for (int k = 0; k < 2; ++k)
					{
						if (gry[k] == 78)
							ico = ico + 1;
						if (gry[k] == 79)
						{
							GlobalMembersFgNew.findgr2(x,ipy[k],iall,grx, ipx);
							if ((grx[0] == 78) || (grx[1] == 78))
								ioxy = 1;
						}
						if (gry[k] == 81)
							i81 = 1;
						if (gry[k] == 67 || gry[k] == 68 || gry[k] == 69)
							inc = 1;
					}

					// Flags from all code-81 neighbours are pooled: init needs one with 78 in both
					// first slots, and ioxy a code-79 atom on any of them bearing a 78.
					if (ico == 2)
						init = 1;
				}
			}

			if ((i81 == 1) && (inc == 1))
				estcor[64] = estcor[64] + 1;
			if ((init == 1) && (ioxy == 1))
				estcor[61] = estcor[61] + 1;
		}

		// Needs tab[78] and tab[60] of 2 or more and tab[82] of 1 or more. A code-81 neighbour
		// with a 99-or-above code sets iaro, and one without sets i81.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[78] < 2) || (tab[60] < 2) || (tab[82] < 1))
				break;
			if (x[i-1] == 32.0f)
				break;
			if ((x[i-1] != 67) && (x[i-1] != 68))
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
			if (isw == 1)
				continue;
			int i81 = 0;
			int iso = 0;
			int iaro = 0;
			int isul = 0;
			int ins = 0;
			boolean t = false;
			for (int j = 0; j < 4; ++j)
			{
				t = false;
				if (grp[j] == 81)
				{
					t = false;
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
					for (int k = 0; k < 2; ++k)
					{
						if (grx[k] >= 99)
						{
							iaro = 1;
							t = true;
							break;
						}
					}

					if (t)
						continue;
					i81 = 1;
				}

				if (grp[j] != 83)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
				int m = 0;
				for (int k = 0; k < 4; ++k)
				{
					if (grx[k] == 84)
						++iso;
					if (grx[k] > 98)
						m = 1;
				}

				// iso pools 84 codes over all code-83 neighbours, and m marks a 99-or-above code
				// beside the current one.
				if (m == 1 && iso > 0)
					isul = 1;
				if (m == 1 && iso == 1)
					ins = 1;
			}

			// At most one counter rises, tried in order; for example i81 1, iso 1 and ins 0 give
			// estcor[63].
			if (i81 == 1 && iso == 2 && isul == 1)
				estcor[89] = estcor[89] + 1;
			else if (i81 == 1 && iso == 2)
				estcor[62] = estcor[62] + 1;
			else if (i81 == 1 && iso == 1 && ins == 0)
				estcor[63] = estcor[63] + 1;
			else if ((iaro == 1) && (iso > 0))
				cor[170] = cor[170] + 1;
		}

		// Runs only when cor[6] and cor[1] were both set earlier. Unflagged type-19 or 20 code-78
		// atoms need every nonzero, non-99 slot to be 67 or 68.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((cor[6] == 0) || (cor[1] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			final int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
			if (isw == 1)
				continue;
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			if (typ != 19)
			{
				if (typ != 20)
					continue;
			}
			int i81 = 0;
			boolean t = false;
			for (int j = 0; j < 3; ++j)
			{
				t = false;
				if (grp[j] == 0)
					continue;
				if (grp[j] == 99)
					continue;
				if (!(grp[j] == 67 || grp[j] == 68))
				{
					t = true;
					break;
				}
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
				for (int k = 0; k < 4; ++k)
				{
					if (grx[k] != 81)
						continue;
					GlobalMembersFgNew.findgr2(x,ipx[k],iall,gry, ipy);
					for (int n = 0; n < 2; ++n)
					{
						if (gry[n] != 79)
							continue;
						GlobalMembersFgNew.findgr2(x,ipy[n],iall,grw, ipw);
						final int tyy = GlobalMembersTYPE.type2(x[ipy[n]-1],grw);
						if (tyy == 14)
							i81 = i81 + 1;
					}
				}
			}

			if (t)
				continue;
			// cor[205] needs more than one type-14 code-79 atom reached through code-81 atoms on
			// those neighbours.
			if (i81 > 1)
				cor[205] = cor[205] + 1;
		}

		// Needs tab[79] and tab[60] nonzero and tab[77] of 2 or more; type-18 atoms are skipped.
		// An atom counts only with a code-80 neighbour and a 61 on a code-78 neighbour.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[79] == 0) || (tab[77] < 2) || (tab[60] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			if (typ == 18)
				continue;
			int i61 = 0;
			int iaro = 0;
			int inc = 0;
			for (int j = 0; j < 5; ++j)
			{
				if (grp[j] == 99)
					++iaro;
				if (grp[j] == 80)
					++inc;
				if (grp[j] != 78)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
				for (int k = 0; k < 4; ++k)
				{
					if (grx[k] == 61)
						++i61;
				}
			}

			if ((inc == 0) || (i61 == 0))
				continue;
			// Type 19 adds to cor[176], type 20 splits on whether a 99 slot was seen, and other
			// types record nothing.
			if (typ == 19)
				cor[176] = cor[176] + 1;
			if (typ == 20)
			{
				if (iaro > 0)
					cor[178] = cor[178] + 1;
				else
					cor[177] = cor[177] + 1;
			}
		}

		// Needs pf[49] nonzero and pf[54] of 2 or more; exactly one 85 or at least two 78 among
		// five slots adds to estcor[75].
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[49] == 0) || (pf[54] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 80)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int inc = 0;
			int init = 0;
			for (int j = 0; j < 5; ++j)
			{
				if (grp[j] == 85)
					++inc;
				if (grp[j] == 78)
					++init;
			}

			if ((inc == 1) || (init >= 2))
				estcor[75] = estcor[75] + 1;
		}

		// Needs tab[77] and rngloc[0][0] nonzero. Only ring code-78 atoms, unflagged and of type
		// 19 or 20, are read, and a 78, 81 or 61 slot drops the atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[77] == 0) || (rngloc[0][0] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 78)
				continue;
			final int isa = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isa == 0)
				continue;
			int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
			if (isw == 1)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			final int typ = GlobalMembersTYPE.type2(x[i-1],grp);
			if (typ != 19)
			{
				if (typ != 20)
					continue;
			}
			int inc = 0;
			int ihalo = 0;
			int icar = 0;
			boolean t = false;
			for (int j = 0; j < 3; ++j)
			{
				t = false;
				if ((grp[j] == 78) || (grp[j] == 81) || (grp[j] == 61))
				{
					t = true;
					break;
				}
				if (!(grp[j] == 67))
					continue;
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j]);
				if (isw == 1)
					continue;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx, ipx);
				final int tyx = GlobalMembersTYPE.type2(x[ip[j]-1],grx);
				if (tyx != 4)
					continue;
				// inc and ihalo restart for each unflagged type-4 code-67 neighbour: slots 67, 99,
				// 76, 0 give inc 2 and ihalo 1, so icar rises, as do 67, 68, 69, 0.
				inc = 0;
				ihalo = 0;
				for (int k = 0; k < 4; ++k)
				{
					if (grx[k] == 67)
						++inc;
					if (grx[k] == 99 || grx[k] == 68 || grx[k] == 69)
						++inc;
					if (grx[k] == 76 || grx[k] == 66)
						++ihalo;
					if (grx[k] == 73 || grx[k] == 70)
						++ihalo;
				}

				if (inc == 3)
					++icar;
				if ((inc == 2) && (ihalo == 1))
					++icar;
			}

			if ((t) || (icar <= 0))
				continue;
			cor[208] = cor[208] + 1;
		}

		// Needs pf[58] nonzero and cor[12] of 2 or more from the first atom scan. Both code-78
		// neighbours must be type 20, their 99-or-above codes totalling exactly two.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[58] == 0) || (cor[12] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 81)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			if (!((grp[0] == 78) && (grp[1] == 78)))
				continue;
			int iaro = 0;
			boolean t = false;
			for (int j = 1; j <= 2; ++j)
			{
				t = false;
				if (grp[j-1] != 78)
					continue;
				t = false;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
				final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
				if (tyx == 20)
				{
					for (int m = 1-1; m < 3; ++m)
					{
						if (grx[m] >= 99)
							++iaro;
					}
					continue;
				}

				t = true;
				break;
			}

			if (t)
				continue;
			if (iaro == 2)
				cor[210] = cor[210] + 1;
		}

		// Needs pf[59] or pf[83] nonzero. An 83 on a code-67 neighbour, or a type-0 code-78
		// neighbour, drops the code-61 atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((pf[59] == 0) && (pf[83] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 61)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int inc = 0;
			int ioxy = 0;
			boolean t = false;
			for (int j = 1; j <= 2; ++j)
			{
				t = false;
				if (grp[j-1] == 78)
				{
					t = false;
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 0)
					{
						t = true;
						break;
					}

					for (int m = 0; m < 3; ++m)
					{
						if (grx[m] != 79)
							continue;
						GlobalMembersFgNew.findgr2(x,ipx[m],iall,gry, ipy);
						// Each code-79 atom adds one to ioxy for a zero second slot and one for
						// each 67, 68, 69 or 99 in its first two slots.
						if (gry[1] == 0)
							++ioxy;
						for (int n = 0; n < 2; ++n)
						{
							if (gry[n] == 67 || gry[n] == 68)
								++ioxy;
							if (gry[n] == 69 || gry[n] == 99)
								++ioxy;
						}
					}
				}

				if (grp[j-1] != 67)
					continue;
				t = false;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
				for (int m = 0; m < 4; ++m)
				{
					if (grx[m] == 81)
						inc = inc + 1;
					if (grx[m] == 83)
					{
						t = true;
						break;
					}
				}
				if (t)
					break;
			}

			if (t)
				continue;
			// estcor[0] also needs an 81 among a code-67 neighbour's four slots.
			if ((ioxy > 0) && (inc > 0))
				estcor[0] = estcor[0] + 1;
		}

		// Needs tab[78] of 3 or more and tab[60] of 2 or more. iester comes from non-ring code-79
		// neighbours bearing 81, and iso from code-83 neighbours bearing 84.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[78] < 3) || (tab[60] < 2))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 67)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int iester = 0;
			int iamide = 0;
			int inc = 0;
			int iso = 0;
			boolean t = false;
			for (int j = 1; j <= 4; ++j)
			{
				t = false;
				if (grp[j-1] == 79)
				{
					final int isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j-1]);
					if (isw == 1)
						continue;
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
					for (int m = 0; m < 2; ++m)
					{
						if (grx[m] == 81)
							iester = 1;
					}
				}

				if (grp[j-1] == 83)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
					for (int m = 0; m < 4; ++m)
					{
						if (grx[m] == 84)
							iso = 1;
					}
				}

				if (grp[j-1] == 81)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
					t = false;
					for (int m = 0; m < 2; ++m)
					{
						t = false;
						if (grx[m] != 78)
							continue;
						// Two or more 81 among five slots of the code-78 atom set inc, fewer set
						// iamide; a 61, 84 or 85 ends the search over that neighbour before either
						// is set.
						GlobalMembersFgNew.findgr2(x,ipx[m],iall,gry, ipy);
						int init = 0;
						t = false;
						for (int n = 0; n < 5; ++n)
						{
							if (gry[n] == 81)
								++init;
							if (gry[n] == 61 || gry[n] == 84)
							{
								t = true;
								break;
							}
							if (gry[n] == 85)
							{
								t = true;
								break;
							}
						}

						if (t)
							break;
						if (init > 1)
							inc = 1;
						else
							iamide = 1;
					}
				}
			}

			// cor[217] needs inc 0, so an iester atom with inc 1 goes to estcor[12] instead;
			// estcor[13] is tested independently.
			if (iester > 0 && iamide > 0 && inc == 0)
				cor[217] = cor[217] + 1;
			if (iester > 0 && inc == 1)
				estcor[12] = estcor[12] + 1;
			if (iester > 0 && iso > 0)
				estcor[13] = estcor[13] + 1;
		}

		// Needs tab[82] and tab[60] nonzero. A code-83 neighbour of type 16 or 17, or with 61 in
		// slots 0 and 1 or 0 and 3, drops the code-61 atom.
		for (int i = 2; i < iall + 1; ++i)
		{
			if ((tab[82] == 0) || (tab[60] == 0))
				break;
			if (x[i-1] == 32.0f)
				break;
			if (x[i-1] != 61)
				continue;
			GlobalMembersFgNew.findgr2(x,i,iall,grp, ip);
			int inc = 0;
			int init = 0;
			int ioth = 0;
			boolean t = false;
			boolean tt = false;
			for (int j = 1; j <= 2; ++j)
			{
				t = false;
				tt = false;
				if (grp[j-1] == 83)
				{
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
					final int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
					if (tyx == 16 || tyx == 17)
					{
						t = true;
						break;
					}

					if ((grx[0] == 61) && (grx[1] == 61))
					{
						t = true;
						break;
					}
					if ((grx[0] == 61) && (grx[3] == 61))
					{
						t = true;
						break;
					}
					inc = 1;
					int D12 = 0;
					int D14 = 0;
					for (int m = 0; m < 4; ++m)
					{
						if (grx[m] == 66 || grx[m] == 76)
							++D12;
						if (grx[m] == 70 || grx[m] == 73)
							++D12;
						if (grx[m] == 67 || grx[m] == 68 || grx[m] == 99)
							++D14;
					}

					// ioth needs exactly one of 66, 70, 73, 76 and exactly two of 67, 68, 99 in
					// four slots, plus a zero fifth slot; for example 76, 67, 99, 0, 0.
					if ((D12 == 1) && (D14 == 2) && (grx[4] == 0))
						ioth = 1;
				}

				if (grp[j-1] != 67)
					continue;
				tt = false;
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
				for (int m = 0; m < 4; ++m)
				{
					if (grx[m] != 78)
						continue;
					tt = false;
					GlobalMembersFgNew.findgr2(x,ipx[m],iall,gry, ipy);
					// init needs a code-78 atom on a code-67 neighbour with a zero fourth slot and
					// no 61, 84 or 85 in its first three.
					if (gry[3] != 0)
						continue;

					for (int n = 0; n < 3; ++n)
					{
						if (gry[n] == 61 || gry[n] == 84 || gry[n] == 85)
						{
							tt = true;
							break;
						}
					}

					if (tt)
						continue;
					init = 1;
				}
			}

			if (t)
				continue;
			// cor[256] takes precedence: an atom counted there is not tested for ioth.
			if ((init > 0) && (inc > 0))
			{
				cor[256] = cor[256] + 1;
				continue;
			}
			if (ioth == 1)
				estcor[101] = estcor[101] + 1;
		}
	}
}
