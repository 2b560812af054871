/*
 * Scans the atom-code list x for local neighbourhood patterns and adds to or sets counters in cor
 * and estcor, plus two entries of pf, when a pattern matches. The one static method runs a fixed
 * series of independent passes: first a pass over ring columns of rngloc, then many passes over
 * atom positions 2 up to iall, most of them stopping at the first code 32. Each pass calls
 * GlobalMembersFgNew.findgr2 to read the neighbour codes and positions of a centre atom, then of
 * chosen neighbours further out. GlobalMembersTYPE.type2 supplies type numbers that the tests
 * compare against. Most passes are gated on entries of pf and tab, and some gates read cor values
 * written by earlier passes, so the order of the passes matters.
 */
package com.melvivik.start;

/**
 * Holds only the static corect routine; nothing is kept between calls, so every result lands in
 * the caller's cor, estcor and pf arrays.
 */
public class GlobalMembersCORRECT
{
	// Atom codes in x, grp, grx, gry and grw are character codes stored as floats;
	// a blank (32) in x ends the atom list.
	public static void corect(float[] x, int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor)
	{

		// Neighbour buffers for four levels: grp/ip for the centre atom, grx/ipx for one of its
		// neighbours, and gry/ipy and grw/ipw further out. The code reads each pair as filled by
		// the latest findgr2 call that received it, and uses the ip-style entries as 1-based
		// positions into x, hence the x[ip[j - 1] - 1] pattern.
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		float[] gry = new float[8];
		int[] ipy = new int[8];
		float[] grw = new float[8];
		int[] ipw = new int[8];
		// Scratch slots: the pass that scores cor[77] stores up to four positions here, and the
		// pass that scores cor[21] and cor[17] stores up to three type numbers.
		int[] in = new int[4];
		// Filled by GlobalMembersMOREFRAG.whriny3; only the first two entries are read, as a row
		// and column into aring.
		int[] nRowCol = new int[3];

		int i43 = 0;
		int i44 = 0;
		int i61a = 0;
		int i65 = 0;
		int i7 = 0;
		int ioh = 0;
		int isw = 0;
		int ico = 0;
		int ityp = 0;
		int icmate = 0;
		int i17 = 0;
		int ityz = 0;
		int icooh = 0;
		int ioxy = 0;
		int ichalo = 0;
		int ihalo = 0;
		int iaro = 0;
		int icar = 0;
		int tyz = 0;
		int icoarom = 0;
		int tyx = 0;
		int tt = 0;
		int i = 0;
		int i61 = 0;
		int i61n = 0;
		int i80 = 0;
		int i83 = 0;
		int i86 = 0;
		int iend = 0;
		int jj = 0;
		int j = 0;
		int k = 0;
		int l = 0;
		int ll = 0;
		int m = 0;
		int n = 0;
		int ma = 0;
		int mb = 0;
		int mc = 0;
		int kb = 0;
		int kc = 0;
		int kw = 0;
		int typ = 0;
		int tyy = 0;
		int idbn = 0;
		int init = 0;
		int inoso = 0;
		int iurea = 0;
		int inco = 0;
		int incoar = 0;
		int iortho = 0;
		int inar = 0;
		int irow = 0;
		int icol = 0;
		int num = 0;
		int icom = 0;
		int iester = 0;
		int iamide = 0;
		int isul = 0;
		int ic = 0;
		int inc = 0;
		int icnn = 0;
		int icon = 0;
		int incar = 0;
		int iur = 0;
		int inno = 0;
		int icnno = 0;
		int icyan = 0;
		int iccyan = 0;
		int ino2 = 0;
		int icno2 = 0;
		int icnit = 0;
		int ioth = 0;
		int icoth = 0;
		int irng = 0;
		int ins = 0;
		int iso = 0;
		int ichk = 0;
		int iccom = 0;
		int id12 = 0;
		int id14 = 0;
		//
		//     CORRECTIONS
		//
		if (pf[7] + pf[81] > 1)
		{
			// Set to 1 rather than incremented, so cor[14] acts as a flag; for example pf[7] = 1
			// and pf[81] = 1 sum to 2 and set it.
			cor[14] = 1;
		}
		if (pf[35] > 1)
		{
			cor[1] = 1;
		}
		// Walks at most 14 ring columns of rngloc and stops at the first column whose row 0 is
		// zero, so columns after an empty one are never seen.
		for (i7 = 1; i7 <= 14; i7++)
		{
			// The gate depends only on tab, so either every column up to the first empty one is
			// examined or none is.
			if (tab[78] < 2 || tab[77] == 0) break;
			if (rngloc[0][i7-1] != 0)
			{
				// Only columns where row 41 minus row 40 equals 5 are examined; row 41 also serves
				// as the member count iend. A column with row 41 = 6 and row 40 = 1 passes, and
				// its six positions in rows 0 to 5 are walked.
				i17 = (int)rngloc[41][i7-1] - (int)rngloc[40][i7-1];
				if (i17 == 5)
				{
					isw = 0;
					i44 = 0;
					i43 = 0;
					i65 = 0;
					i61 = 0;
					i61a = 0;
					iend = (int)rngloc[41][i7-1];
					for (jj = 1; jj <= iend; jj++)
					{
						// ma is the 1-based position of the current member; mb and mc are its
						// neighbours in ring order.
						ma = (int)rngloc[jj-1][i7-1];
						// neighbours of ma in the ring, wrapping around at both ends
						if (jj == 1)
						{
							mb = (int)rngloc[iend-1][i7-1];
						}
						else
						{
							mb = (int)rngloc[jj-2][i7-1];
						}
						if (jj == iend)
						{
							mc = (int)rngloc[0][i7-1];
						}
						else
						{
							mc = (int)rngloc[jj][i7-1];
						}
						// isw records that a code-78 member sits between two code-81 members in
						// ring order, which the scoring below requires.
						if (x[ma - 1] == (char)78 && x[mb - 1] == (char)81 && x[mc - 1] == (char)81)
						{
							isw = 1;
						}
						if (x[ma - 1] == (char)81)
						{
							i44++;
						}
						if (x[ma - 1] == (char)78)
						{
							i43++;
						}
						if (x[ma - 1] == (char)68)
						{
							i65++;
						}
						if (x[ma - 1] == (char)61)
						{
							i61++;
						}
					}
					// Needs exactly one code 78 and two codes 81 in the ring, with the 78 flanked
					// by both. Among such rings, exactly one 61 and two 68 go to cor[67] and every
					// other mix goes to cor[19].
					if (isw == 1 && i43 == 1 && i44 == 2)
					{
						if (i61 == 1 && i65 == 2)
						{
							cor[67] = cor[67] + 1;
						}
						else
						{
							cor[19] = cor[19] + 1;
						}
					}
				}
			}
			else
			{
				break;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)67 && x[i - 1] != (char)68)
			{
				if (x[i - 1] == (char)78)
				{
					GlobalMembersAROMATIC.inring3(rngloc, i);
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					// typ is the centre's own type, used by the typ == 20 rules below.
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					// All per-centre counters are cleared here, because the same variables carry
					// results from the previous centre.
					i44 = 0;
					i83 = 0;
					idbn = 0;
					init = 0;
					inoso = 0;
					iaro = 0;
					i61 = 0;
					i61a = 0;
					ityz = 0;
					iurea = 0;
					inco = 0;
					incoar = 0;
					iortho = 0;
					icmate = 0;
					inar = 0;
					icoarom = 0;
					// The S20 label lets any rule end all further checks and scoring for this
					// centre with break S20, including from inside the neighbour loop when a 61 is
					// followed by 81.
					S20:
					{
						// Only the first three neighbour slots are examined; a 0 slot is empty and
						// skipped.
						for (j = 1; j <= 3; j++)
						{
							if (grp[j - 1] == 0)
							{
								continue;
							}
							// A 61 slot is judged together with the code in the next slot, grp[j]:
							// 67 or 68 raises i61, 78 raises idbn and lowers init, and 81 abandons
							// the centre.
							if (grp[j - 1] == (char)61)
							{
								if (grp[j] == (char)67)
								{
									i61++;
								}
								if (grp[j] == (char)68)
								{
									i61++;
								}
								if (grp[j] == (char)78)
								{
									idbn++;
								}
								// init ends as the number of 78 slots minus the number of
								// 61-then-78 pairs. For slots 78, 61, 78 the first 78 gives 1, the
								// pair lowers it to 0, and the third slot raises it back to 1,
								// with idbn = 1.
								if (grp[j] == (char)78)
								{
									init--;
								}
								if (grp[j] == (char)81)
								{
									break S20;
								}
							}
							if (grp[j - 1] == (char)78)
							{
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								tyz = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
								// ityz keeps the type of the last 78 neighbour seen, since each
								// such neighbour overwrites it; the cor[18] rules read that last
								// value.
								ityz = tyz;
								if (grx[0] == (char)84)
								{
									inoso++;
								}
								if (grx[1] == (char)84)
								{
									inoso++;
								}
								init++;
								// A 78 neighbour with 61 in either of its first two slots is
								// counted in i61a, and the continue skips its 81 look-ahead.
								if (grx[0] == (char)61 || grx[1] == (char)61)
								{
									i61a++;
								}
								if (grx[0] == (char)61 || grx[1] == (char)61)
								{
									continue;
								}
								// For each 81 among the neighbour's three slots, inco is set and
								// that 81's own first two slots decide incoar: 99 gives 1, and
								// anything above 99 gives 2. The larger test runs second, so codes
								// 99 and 110 give 2, and a later 81 overwrites an earlier one's
								// result.
								for (ll = 0; ll < 3; ll++)
								{
									if (grx[ll] == (char)81)
									{
										inco = 1;
										GlobalMembersFgNew.findgr2(x, ipx[ll], iall, gry, ipy);
										if (gry[0] == (char)99)
										{
											incoar = 1;
										}
										if (gry[1] == (char)99)
										{
											incoar = 1;
										}
										if (gry[0] > (char)99 || gry[1] > (char)99)
										{
											incoar = 2;
										}
									}
								}
							}
							if (grp[j - 1] == (char)81)
							{
								i44++;
								// isw is compared only with 1 here; icoarom needs both a 99 slot
								// on the 81 and isw == 1.
								isw = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
								// iurea needs both of the 81's first two slots to be 78; icmate
								// needs either one to be 79.
								if (grx[0] == (char)78 && grx[1] == (char)78)
								{
									iurea = 1;
								}
								if (grx[0] == (char)79 || grx[1] == (char)79)
								{
									icmate = 1;
								}
								if ((grx[0] == (char)99 || grx[1] == (char)99) && isw == 1)
								{
									icoarom = 1;
								}
							}
							if (grp[j - 1] == (char)83)
							{
								isw = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
								// i83 needs three things at once: a 99 slot, isw == 1 and a
								// neighbour type of 17.
								if ((grx[0] == (char)99 || grx[1] == (char)99) && isw == 1 && tyx == 17)
								{
									i83 = 1;
								}
							}
							// Codes of 99 and above count into iaro. The ring-position and ortho
							// tests run only when whriny3 reports a positive row and column.
							if (grp[j - 1] >= (char)99)
							{
								iaro++;
								GlobalMembersMOREFRAG.whriny3(ip[j - 1], nRowCol, aring);
								irow = nRowCol[0];
								icol = nRowCol[1];
								if (irow > 0 && icol > 0)
								{
									num = GlobalMembersMOREFRAG.ortho3(irow, icol, y, aring);
									if (num == 1)
									{
										iortho++;
									}
									GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
									if (grx[0] == (char)110 || grx[1] == (char)110 || grx[2] == (char)110)
									{
										inar++;
									}
									if (grx[0] == (char)210 || grx[1] == (char)210 || grx[2] == (char)210)
									{
										inar++;
									}
								}
							}
						}
						// Scoring order matters: the first two rules end with break S20, so a
						// centre that matches them never reaches the later rules. With incoar = 2
						// nothing is added, yet scoring still stops.
						if (idbn == 1 && inco == 1)
						{
							if (incoar == 1)
							{
								cor[31] = cor[31] + 1;
							}
							if (incoar == 0)
							{
								cor[163] = 1;
							}
							break S20;
						}
						if (idbn == 1 && init == 1 && typ == 20)
						{
							cor[20] = cor[20] + 1;
							break S20;
						}
						// Type 18 and type 19 both add to cor[18]; ityz holds one value, so at
						// most one of these two rules fires per centre.
						if (i44 == 1 && ityz == 18 && iurea == 1 && inco == 0)
						{
							cor[18] = cor[18] + 1;
						}
						if (i44 == 1 && ityz == 19 && iurea == 1 && inco == 0)
						{
							cor[18] = cor[18] + 1;
						}
						// The two cor[8] rules net out to +1 only when iurea or icmate is set;
						// otherwise the +1 is taken back. The clamp matters only if cor[8] was
						// already negative on entry.
						if (i44 == 1 && inoso >= 1)
						{
							cor[8] = cor[8] + 1;
						}
						if (i44 == 1 && inoso >= 1 && iurea == 0 && icmate == 0)
						{
							cor[8] = cor[8] - 1;
							if (cor[8] < 0)
							{
								cor[8] = 0;
							}
						}
						// Two 81 neighbours and exactly one slot at 99 or above score cor[11].
						// cor[27] also rises when the ortho test succeeded once.
						if (i44 == 2 && iaro == 1)
						{
							cor[11] = cor[11] + 1;
							if (iortho == 1)
							{
								cor[27] = cor[27] + 1;
							}
							break S20;
						}
						// With one 81, at least one 99-or-above slot and centre type 20, any of
						// icmate, inar or i61a cancels scoring. Otherwise cor[12] rises, by 2 when
						// iaro is 2, unless i83 and icoarom are both 1, which sends the count to
						// cor[276] instead.
						if (i44 == 1 && iaro >= 1 && typ == 20)
						{
							if (icmate == 1 || inar > 0 || i61a > 0)
							{
								break S20;
							}
							else
							{
								if (i83 != 1 || icoarom != 1)
								{
									cor[12] = cor[12] + 1;
									if (iaro == 2)
									{
										cor[12] = cor[12] + 1;
									}
								}
								else
								{
									cor[276] = cor[276] + 1;
								}
								break S20;
							}
						}
					}
				}
			}
			else
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				GlobalMembersTYPE.type2(x[i - 1], grp);
				// A centre for which chkcar2 returns 1 is skipped before any counting.
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue;
				}
				i44 = 0;
				ioxy = 0;
				icooh = 0;
				init = 0;
				ioh = 0;
				iaro = 0;
				ico = 0;
				icom = 0;
				// Up to four neighbour slots are examined for code-67/68 centres.
				for (j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 0)
					{
						continue;
					}
					if (grp[j - 1] == (char)81)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						// Only 81 neighbours of type 14 or 13 are followed, and only the type-13
						// case counts. The back-link to the centre itself (ipx[n] == i) is
						// skipped, so only the 81's other partner is counted: 67 to 69 into i44,
						// 99 into icom, and a type-14 79 into icooh.
						if (tyx == 13)
						{
							for (n = 0; n < 2; n++)
							{
								if (ipx[n] == i)
								{
									continue;
								}
								if (grx[n] >= (char)67 && grx[n] <= (char)69)
								{
									i44++;
								}
								if (grx[n] == (char)99)
								{
									icom++;
								}
								if (grx[n] != (char)79)
								{
									continue;
								}
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, gry, ipy);
								tyy = GlobalMembersTYPE.type2(x[ipx[n] - 1], gry);
								if (tyy == 14)
								{
									icooh++;
								}
							}
						}
					}
					if (grp[j - 1] == (char)79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						// A 79 neighbour of type 14 counts into ioh. For type 15, its other
						// partner counts into ioxy when it is 67 to 69 or 99.
						if (tyx == 14)
						{
							ioh++;
						}
						if (tyx == 15)
						{
							for (n = 0; n < 2; n++)
							{
								if (ipx[n] == i)
								{
									continue;
								}
								if (grx[n] >= (char)67 && grx[n] <= (char)69)
								{
									ioxy++;
								}
								if (grx[n] == (char)99)
								{
									ioxy++;
								}
							}
						}
					}
					if (grp[j - 1] == (char)78)
					{
						tt = 0;
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						// A 78 neighbour of type 18, 19 or 20 counts into init only when all three
						// of its slots are 0 or 67 to 69; any other code sets tt and stops the
						// check.
						if (tyx == 18 || tyx == 19 || tyx == 20)
						{
							tt = 0;
							for (k = 0; k < 3; k++)
							{
								if (grx[k] == 0 || grx[k] == 67 || grx[k] == 68 || grx[k] == 69)
								{
									tt = 0;
									continue;
								}
								else
								{
									tt = 1;
									break;
								}
							}
							if (tt != 1)
							{
								init++;
							}
						}
					}
				}
				// A 67 centre with exactly two qualifying partners scores cor[10], and with more
				// scores estcor[74]. A 68 centre scores cor[30] for any count of two or more.
				if (i44 >= 2)
				{
					if (x[i - 1] == (char)67)
					{
						if (i44 == 2)
						{
							cor[10] = cor[10] + 1;
						}
						else
						{
							estcor[74]++;
						}
					}
					if (x[i - 1] == (char)68)
					{
						cor[30] = cor[30] + 1;
					}
				}
				// For example i44 = 2 and icom = 1 give a sum of 3, icom > 0 and i44 < 3, so
				// estcor[88] rises; i44 = 3 is excluded.
				if ((i44 + icom) > 2 && icom > 0 && i44 < 3)
				{
					estcor[88]++;
				}
				// Two ioxy partners add 1 to cor[9], and three or more add 3.
				if (ioxy >= 2)
				{
					if (ioxy == 2)
					{
						cor[9] = cor[9] + 1;
					}
					if (ioxy >= 3)
					{
						cor[9] = cor[9] + 3;
					}
				}
				if (ioh >= 1 && icooh >= 1)
				{
					cor[4] = cor[4] + 1;
				}
				if (init >= 1 && icooh >= 1)
				{
					// cor[6] is a flag read later by the S290 guard and by the gate of the
					// cor[205] pass, so this pass must run before them.
					cor[6] = 1;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			// Gate for the pass over 67/68 centres: it runs when either tab[34] or tab[77] is
			// nonzero.
			if (!(tab[34] != 0 || tab[77] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] == (char)67 || x[i - 1] == (char)68)
			{
				tt = 1;
			}
			else
			{
				tt = 0;
			}
			if (tt == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			i86 = 0;
			i44 = 0;
			i61 = 0;
			i61n = 0;
			iester = 0;
			iamide = 0;
			in[0] = 0;
			in[1] = 0;
			in[2] = 0;
			in[3] = 0;
			tt = 0;
			// A 68 centre starts i61 at 1, so the i61 == 0 branches below can only fire for 67
			// centres.
			if ((int)x[i - 1] == (int)68)
			{
				i61++;
			}
			// kw is the 1-based write pointer into in[], which was just cleared.
			kw = 1;
			for (j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == (char)61)
				{
					i61++;
				}
				// A 61 slot followed by a 78 slot is also counted in i61n, which sends an i86 >= 2
				// centre to cor[271].
				if (grp[j - 1] == (char)61 && grp[j] == (char)78)
				{
					i61n++;
				}
				if (grp[j - 1] == (char)86)
				{
					i86++;
				}
				if (grp[j - 1] == (char)81)
				{
					// For each 81 neighbour, its partner other than the centre is sorted: 79 sets
					// iester, 78 raises iamide and records that 78's other 81 partners in in[],
					// and any other code, including an empty 0 slot, raises i44.
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (k = 0; k < 2; k++)
					{
						if (ipx[k] == i)
						{
							continue;
						}
						if (grx[k] == (char)79)
						{
							iester = 1;
						}
						else if (grx[k] == (char)78)
						{
							iamide++;
							GlobalMembersFgNew.findgr2(x, ipx[k], iall, gry, ipy);
							for (m = 0; m < 3; m++)
							{
								if (ipy[m] == ip[j - 1])
								{
									continue;
								}
								if (gry[m] != (char)81)
								{
									continue;
								}
								// remember up to four acyl partners of the nitrogen
								if (kw < 5)
								{
									in[kw - 1] = ipy[m];
								}
								kw++;
							}
						}
						else
						{
							i44++;
						}
					}
				}
			}
			// With two or more 86 slots exactly one branch fires, tried in order: 61-then-78 pair,
			// 68 centre, type 2, 67 centre with no 61, else estcor[96].
			if (i86 >= 2)
			{
				if (i61n > 0)
				{
					cor[271] = cor[271] + 1;
				}
				else
				{
					if ((int)x[i - 1] == (int)68)
					{
						cor[48] = cor[48] + 1;
					}
					else if (typ == 2)
					{
						cor[272] = cor[272] + 1;
					}
					else if ((int)x[i - 1] == (int)67 && i61 == 0)
					{
						cor[273] = cor[273] + 1;
					}
					else
					{
						estcor[96]++;
					}
				}
			}
			// These single-86 rules are not exclusive; a centre with both i44 and iester set and
			// i61 == 0 adds 2 to cor[248].
			if (i86 >= 1 && i44 >= 1 && i61 > 0)
			{
				cor[36] = cor[36] + 1;
			}
			if (i86 >= 1 && iester >= 1 && i61 > 0)
			{
				cor[37] = cor[37] + 1;
			}
			if (i86 >= 1 && i44 >= 1 && i61 == 0)
			{
				cor[248] = cor[248] + 1;
			}
			if (i86 >= 1 && iester >= 1 && i61 == 0)
			{
				cor[248] = cor[248] + 1;
			}
			if (i86 >= 1 && iamide >= 1)
			{
				cor[73] = cor[73] + 1;
			}
			if (iamide >= 1)
			{
				tt = 0;
				if (iamide >= 2)
				{
					tt = 0;
					// look for the same acyl atom recorded twice
					S60:
					for (kb = 0; kb < 3; kb++)
					{
						if (in[kb] == 0)
						{
							break;
						}
						iend = kb + 2;
						tt = 0;
						for (kc = iend - 1; kc < 4; kc++)
						{
							if (in[kc] == 0)
							{
								continue;
							}
							if (in[kb] != in[kc])
							{
								continue;
							}
							tt = 1;
							break S60;
						}
					}
					// A repeated partner skips this centre's cor[77] scoring through the continue
					// of the outer position loop.
					if (tt == 1)
					{
						continue;
					}
				}
				// cor[77] can rise by 2 for one centre when iamide >= 2 and i44 >= 1.
				if (iamide >= 2)
				{
					cor[77] = cor[77] + 1;
				}
				if (i44 >= 1 && iamide >= 1)
				{
					cor[77] = cor[77] + 1;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			// Besides tab, this pass needs aring[0][0] nonzero and looks only at code-81 centres
			// and their first two slots.
			if (!(tab[78] != 0 && tab[77] != 0 && aring[0][0] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] == (char)81)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				init = 0;
				iaro = 0;
				for (j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == (char)78)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						// A 78 neighbour with an empty third slot is ignored; otherwise exactly
						// two of its three slots must be 67 to 69 to set init.
						if (grx[2] == 0)
						{
							continue;
						}
						icar = 0;
						for (m = 0; m < 3; m++)
						{
							if (grx[m] >= (char)67 && grx[m] <= (char)69)
							{
								icar++;
							}
						}
						if (icar == 2)
						{
							init = 1;
						}
					}
					if (grp[j - 1] == (char)99)
					{
						iaro = 1;
					}
				}
				// cor[53] needs both a qualifying 78 and a 99 slot among the first two.
				if (iaro == 1 && init == 1)
				{
					cor[53] = cor[53] + 1;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[82] != 0)) break;
			if (x[i - 1] == (char)32) break;
			// Code-83 centres: 84 slots count into ioxy. Codes 66, 70, 73 and 76 set ihalo when
			// they sit directly on the centre, and count into ichalo when they sit on a 67
			// neighbour, over its four slots.
			if (x[i - 1] == (char)83)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				ioxy = 0;
				ihalo = 0;
				ichalo = 0;
				for (j = 1; j <= 6; j++)
				{
					if (grp[j - 1] == (char)84)
					{
						ioxy++;
					}
					if (grp[j - 1] == (char)66 || grp[j - 1] == (char)70)
					{
						ihalo = 1;
					}
					if (grp[j - 1] == (char)73 || grp[j - 1] == (char)76)
					{
						ihalo = 1;
					}
					if (grp[j - 1] != (char)67)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (k = 0; k < 4; k++)
					{
						if (grx[k] == (char)66)
						{
							ichalo++;
						}
						if (grx[k] == (char)70)
						{
							ichalo++;
						}
						if (grx[k] == (char)73)
						{
							ichalo++;
						}
						if (grx[k] == (char)76)
						{
							ichalo++;
						}
					}
				}
				// The rules are not exclusive: ioxy = 1 with ihalo = 1 and ichalo = 3 scores both
				// cor[54] and cor[43]. ichalo = 1 goes to cor[182] instead of cor[43].
				if (ioxy >= 1 && ihalo == 1)
				{
					cor[54] = cor[54] + 1;
				}
				if (ioxy >= 1 && ichalo >= 2)
				{
					cor[43] = cor[43] + 1;
				}
				if (ioxy >= 1 && ichalo == 1)
				{
					cor[182] = cor[182] + 1;
				}
				if (ioxy == 0 && ihalo == 1)
				{
					cor[155] = cor[155] + 1;
				}
			}
		}
		//
		S70:
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[78] != 0 && tab[77] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] == (char)67)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				ioxy = 0;
				init = 0;
				i61 = 0;
				for (j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == (char)85)
					{
						continue S70;
					}
					if (grp[j - 1] == (char)61)
					{
						continue S70;
					}
					// A 79 neighbour of type 14 rejects the centre; any other 79 counts into ioxy
					// and then falls through the 78 test, which skips it.
					if (grp[j - 1] == (char)79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (tyx == 14)
						{
							continue S70;
						}
						ioxy++;
					}
					if (grp[j - 1] != (char)78)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					// A 78 neighbour with 61 in any of its first three slots rejects the centre;
					// otherwise it counts into init, and cor[61] needs at least one of each.
					if (grx[0] == (char)61)
					{
						continue S70;
					}
					if (grx[1] == (char)61)
					{
						continue S70;
					}
					if (grx[2] == (char)61)
					{
						continue S70;
					}
					init++;
				}
				if (ioxy < 1 || init < 1)
				{
					continue;
				}
				cor[61] = cor[61] + 1;
			}
		}
		//
		S80:
		for (i = 2; i <= iall; i++)
		{
			// Needs tab[82] >= 2; a 67 centre with an 85 or 61 slot is abandoned through continue
			// S80.
			if (!(tab[82] >= 2)) break;
			if (x[i - 1] == (char)32)
			{
				break;
			}
			else if (x[i - 1] != (char)67)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isul = 0;
			for (j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == (char)85)
				{
					continue S80;
				}
				if (grp[j - 1] == (char)61)
				{
					continue S80;
				}
				if (grp[j - 1] != (char)83)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
				// Only 83 neighbours of type 17 count. Both of their first two slots must be 67 to
				// 69 to add to isul, and any 67 there for which chkcar2 returns 1 abandons the
				// centre.
				if (tyx != 17)
				{
					continue;
				}
				ic = 0;
				for (m = 0; m < 2; m++)
				{
					if (grx[m] >= (char)67 && grx[m] <= (char)69)
					{
						ic++;
					}
					if (grx[m] != (char)67)
					{
						continue;
					}
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[m]);
					if (isw == 1)
					{
						continue S80;
					}
				}
				if (ic == 2)
				{
					isul++;
				}
			}
			// At least two qualifying 83 neighbours are needed for cor[57].
			if (isul < 2)
			{
				continue;
			}
			cor[57] = cor[57] + 1;
		}
		//
		S90:
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[78] >= 3 && tab[77] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ioxy = 0;
			i44 = 0;
			for (j = 1; j <= 3; j++)
			{
				if (grp[j - 1] == (char)81)
				{
					i44++;
				}
				// For a 78 centre, any 79 slot whose own first two slots include 83 abandons the
				// centre; cor[38] needs exactly one other 79 and exactly two 81 slots.
				if (grp[j - 1] != (char)79)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				if (grx[0] == (char)83 || grx[1] == (char)83)
				{
					continue S90;
				}
				ioxy++;
			}
			if (ioxy != 1 || i44 != 2)
			{
				continue;
			}
			cor[38] = cor[38] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[78] >= 2 && tab[77] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] == (char)81)
			{
			}
			else
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			tt = 0;
			// Only 81 centres whose first two slots are both 78 are scored.
			if (grp[0] == (char)78 && grp[1] == (char)78)
			{
				tt = 1;
			}
			if (tt != 0)
			{
				i44 = 0;
				iaro = 0;
				inc = 0;
				for (j = 1; j <= 2; j++)
				{
					// For each 78 neighbour the loop skips the back-link, counts 99-or-above
					// slots, and at the first 81 found raises i44, sets inc if that 81 has a 79 in
					// its first two slots, and stops. Slots after that 81 never reach iaro.
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0; m < 3; m++)
					{
						if (ipx[m] == i)
						{
							continue;
						}
						if (grx[m] >= (char)99)
						{
							iaro++;
						}
						if (grx[m] != (char)81)
						{
							continue;
						}
						i44++;
						GlobalMembersFgNew.findgr2(x, ipx[m], iall, gry, ipy);
						if (gry[0] == (char)79 || gry[1] == (char)79)
						{
							inc = 1;
						}
						break;
					}
				}
				// Two 81 hits with inc score cor[252]. Otherwise two hits score cor[2], and one
				// hit with no 99-or-above slots scores cor[3].
				if (i44 == 2 && inc > 0)
				{
					cor[252] = cor[252] + 1;
				}
				else
				{
					if (i44 == 2)
					{
						cor[2] = cor[2] + 1;
					}
					if (i44 == 1 && iaro == 0)
					{
						cor[3] = cor[3] + 1;
						// cor[3] is held at 1 when it would exceed 1 while any of tab[77], tab[60]
						// or tab[78] is below 4; for example a second hit with tab[60] = 3 resets
						// 2 to 1.
						if (cor[3] > 1 && (tab[77] < 4 || tab[60] < 4 || tab[78] < 4))
						{
							cor[3] = 1;
						}
					}
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[77] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] == (char)78)
			{
			}
			else
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			ityp = typ;
			in[0] = 0;
			in[1] = 0;
			in[2] = 0;
			tt = 0;
			// A 61, 84 or 85 slot on the 78 centre, or on any of its 78 neighbours, sets tt and
			// skips the centre. Otherwise each 78 neighbour's type is stored in in[].
			for (j = 1; j <= 3; j++)
			{
				if (grp[j - 1] == (char)61)
				{
					tt = 1;
					break;
				}
				else if (grp[j - 1] == (char)84)
				{
					tt = 1;
					break;
				}
				else if (grp[j - 1] == (char)85)
				{
					tt = 1;
					break;
				}

				if (grp[j - 1] != (char)78)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
				tt = 0;
				for (k = 1; k <= 3; k++)
				{
					if (grx[k - 1] == (char)61)
					{
						tt = 1;
						break;
					}
					if (grx[k - 1] == (char)84)
					{
						tt = 1;
						break;
					}
					if (grx[k - 1] == (char)85)
					{
						tt = 1;
						break;
					}
				}
				if (tt == 1)
				{
					break;
				}
				in[j - 1] = tyx;
			}
			if (tt == 1)
			{
				continue;
			}


			// A stored type of 0 is treated as empty. The branches reduce to cor[21] when either
			// the centre or the neighbour has type 20, and cor[17] when neither does; a type-19
			// centre with a type-18 neighbour scores cor[17].
			for (j = 1; j <= 3; j++)
			{
				if (in[j - 1] == 0)
				{
					continue;
				}
				if (ityp == 20 && in[j - 1] == 20)
				{
					cor[21]++;
				}
				else
				{
					if (ityp == 20)
					{
						cor[21]++;
					}
					if (ityp != 20)
					{
						if (in[j - 1] == 20)
						{
							cor[21]++;
						}
						if (in[j - 1] != 20)
						{
							cor[17] = cor[17] + 1;
						}
					}
				}
			}
		}
		//
		S140:
		for (i = 2; i <= iall; i++)
		{
			// Needs tab[77] >= 4 and both pf[58] and pf[84] nonzero.
			if (!(tab[77] >= 4 && pf[58] != 0 && pf[84] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			icnn = 0;
			icon = 0;
			incar = 0;
			for (j = 1; j <= 3; j++)
			{
				// Slots 0, 68, 69 and 99 are passed over; 67 and 81 slots are examined; any other
				// code abandons the centre.
				if (grp[j - 1] == (char)0 || grp[j - 1] == (char)68 || grp[j - 1] == (char)69 || grp[j - 1] == (char)99)
				{
					continue;
				}
				else if (grp[j - 1] == (char)67)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					init = 0;
					i61n = 0;
					// Over the 67 neighbour's slots, skipping the back-link, 61-then-78 pairs
					// count into i61n and 78 slots not flagged by chkcar2 count into init. Exactly
					// one of each adds to icnn. The pair test reads one slot past k, up to grx[4].
					for (k = 1; k <= 4; k++)
					{
						if (ipx[k - 1] == i)
						{
							continue;
						}
						if (grx[k - 1] == (char)61 && grx[k] == (char)78)
						{
							i61n++;
						}
						if (grx[k - 1] != (char)78)
						{
							continue;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k - 1]);
						if (isw == 1)
						{
							continue;
						}
						init++;
					}
					if (init == 1 && i61n == 1)
					{
						icnn++;
					}
					continue;
				}
				else if (grp[j - 1] == (char)81)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					// A second 81 slot abandons the centre. In the first one, each partner 78
					// flagged by chkcar2 abandons it, and each other 78 partner adds to icon.
					incar++;
					if (incar > 1)
					{
						continue S140;
					}
					for (k = 1; k <= 2; k++)
					{
						if (ipx[k - 1] == i)
						{
							continue;
						}
						if (grx[k - 1] != (char)78)
						{
							continue;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k - 1]);
						if (isw == 1)
						{
							continue S140;
						}
						icon++;
					}
					continue;
				}
				// any other neighbour rejects this nitrogen
				continue S140;
			}
			// cor[58] needs exactly one icon hit and at least one icnn hit.
			if (icon != 1 || icnn < 1)
			{
				continue;
			}
			cor[58] = cor[58] + 1;
		}
		//
		S155:
		for (i = 2; i <= iall; i++)
		{
			// Needs tab[77], tab[60] and pf[7] all nonzero, and examines the first three slots of
			// 67 centres.
			if (!(tab[77] != 0 && tab[60] != 0 && pf[7] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)67)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ioh = 0;
			i44 = 0;
			inc = 0;
			for (j = 1; j <= 3; j++)
			{
				if (grp[j - 1] == (char)0)
				{
					continue;
				}
				else if (grp[j - 1] == (char)61)
				{
					continue S155;
				}
				else if (grp[j - 1] == (char)85)
				{
					continue S155;
				}
				if (grp[j - 1] == (char)81)
				{
					i44++;
				}
				// A 79 slot must be type 14, adding to ioh; any other type abandons the centre
				// through continue S155.
				if (grp[j - 1] == (char)79)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14)
					{
						ioh++;
					}
					if (tyx != 14)
					{
						continue S155;
					}
				}
				if (grp[j - 1] != (char)78)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				// inc counts 61-then-67 pairs among a 78 neighbour's slots. cor[92] needs an 81
				// slot, one such pair and one type-14 79.
				for (k = 1; k <= 3; k++)
				{
					if (grx[k - 1] == (char)61)
					{
						if (grx[k] == (char)67)
						{
							inc++;
						}
					}
				}
			}
			if (i44 < 1 || inc < 1 || ioh < 1)
			{
				continue;
			}
			cor[92] = cor[92] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[53] >= 1 && tab[78] >= 2 && tab[60] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			tt = 0;
			if (x[i - 1] == (char)67 || x[i - 1] == (char)68)
			{
				tt = 1;
			}
			if (tt == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ioxy = 0;
			ico = 0;
			for (j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == (char)81)
				{
					ico++;
				}
				if (grp[j - 1] != (char)80)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				// The break after the first 84 means each 80 slot adds at most 1 to ioxy, so ioxy
				// counts 80 neighbours that carry an 84.
				for (l = 0; l < 4; l++)
				{
					if (grx[l] == (char)84)
					{
						ioxy++;
					}
					if (grx[l] == (char)84)
					{
						break;
					}
				}
			}
			// Not exclusive: ioxy = 2 with one 81 slot raises both estcor[8] and estcor[28].
			if (ioxy >= 2)
			{
				estcor[8]++;
			}
			if (ioxy > 0 && ico > 0)
			{
				estcor[28]++;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[79] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)80)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			// Each slot of an 80 centre holding 66, 70, 73 or 76 adds one, so two such slots add 2
			// to estcor[9].
			for (j = 1; j <= 5; j++)
			{
				if (grp[j - 1] == (char)66 || grp[j - 1] == (char)70)
				{
					estcor[9]++;
				}
				if (grp[j - 1] == (char)76 || grp[j - 1] == (char)73)
				{
					estcor[9]++;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[7] >= 2)) break;
			if (x[i - 1] == (char)32)
			{
				break;
			}
			tt = 0;
			if (x[i - 1] == (char)67 || x[i - 1] == (char)68)
			{
				tt = 1;
			}
			if (tt == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ioh = 0;
			inc = 0;
			for (j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == (char)79)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14)
					{
						ioh++;
					}
				}
				if (grp[j - 1] != (char)81)
				{
					continue;
				}
				inc++;
			}
			// Needs two type-14 79 slots; estcor[1] when an 81 slot is also present, else
			// estcor[10].
			if (ioh < 2)
			{
				continue;
			}
			if (inc > 0)
			{
				estcor[1]++;
			}
			else
			{
				estcor[10]++;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[83] != 0 && tab[78] >= 2 && tab[60] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			// Only type-20 78 centres are examined.
			if (typ != 20)
			{
				continue;
			}
			ioh = 0;
			ico = 0;
			iur = 0;
			for (j = 1; j <= 3; j++)
			{
				if (grp[j - 1] == (char)79)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14)
					{
						ioh++;
					}
				}
				if (grp[j - 1] != (char)81)
				{
					continue;
				}
				ico++;
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				if (grx[0] == (char)78 && grx[1] == (char)78)
				{
					iur++;
				}
			}
			// More than one 81 slot rejects the centre; cor[129] needs one 81 whose first two
			// slots are both 78 and at least one type-14 79.
			if (ico > 1)
			{
				continue;
			}
			if (ioh < 1 || iur != 1)
			{
				continue;
			}
			cor[129] = cor[129] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (pf[37] != 0 && tab[77] >= 2)
			{
			}
			else
			{
				break;
			}
			if (x[i - 1] == (char)32) break;
			tt = 0;
			if (x[i - 1] == (char)67 || x[i - 1] == (char)68)
			{
				tt = 1;
			}
			if (tt == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			tt = 0;
			// Only 67/68 centres with at least one 78 slot go on to the detailed scan.
			for (j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == (char)78)
				{
					tt = 1;
					break;
				}
			}
			if (tt == 0)
			{
				continue;
			}
			inno = 0;
			icnno = 0;
			icyan = 0;
			iccyan = 0;
			ino2 = 0;
			icno2 = 0;
			init = 0;
			icnit = 0;
			ioth = 0;
			icoth = 0;
			irng = 0;
			ins = 0;
			for (j = 1; j <= 4; j++)
			{
				// For a 78 neighbour not flagged by chkcar2, each of its 78 partners carrying an
				// 84 sets inno, counts into ins and iso, and sets irng when inring3 reports that
				// 78 neighbour with 1. init is set when a neighbour has no such partner, or once
				// ins exceeds 1 across neighbours.
				if (grp[j - 1] == (char)78)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					iso = 0;
					for (k = 1; k <= 3; k++)
					{
						if (grx[k - 1] == (char)78)
						{
							GlobalMembersFgNew.findgr2(x, ipx[k - 1], iall, gry, ipy);
							if (gry[0] == (char)84 || gry[1] == (char)84 || gry[2] == (char)84)
							{
								inno = 1;
								ins++;
								iso++;
								isw = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
								if (isw == 1)
								{
									irng = 1;
								}
							}
						}
					}
					if (iso == 0)
					{
						init = 1;
					}
					if (ins > 1)
					{
						init = 1;
					}
				}
				// For a 67 neighbour not flagged by chkcar2, each unflagged 78 partner sets icnno
				// if one of its own 78 partners carries an 84, else icnit. Codes 79, 81 and 83 set
				// icoth, 86 sets iccyan and 90 sets icno2.
				if (grp[j - 1] == (char)67)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (k = 1; k <= 4; k++)
					{
						if (grx[k - 1] == (char)78)
						{
							isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k - 1]);
							if (isw == 1)
							{
								continue;
							}
							ichk = 0;
							GlobalMembersFgNew.findgr2(x, ipx[k - 1], iall, gry, ipy);
							for (n = 0; n < 3; n++)
							{
								if (gry[n] == (char)78)
								{
									GlobalMembersFgNew.findgr2(x, ipy[n], iall, grw, ipw);
									if (grw[0] == (char)84 || grw[1] == (char)84 || grw[2] == (char)84)
									{
										icnno = 1;
										ichk = 1;
									}
								}
							}
							if (ichk == 0)
							{
								icnit = 1;
							}
						}
						if (grx[k - 1] == (char)79)
						{
							icoth = 1;
						}
						if (grx[k - 1] == (char)81)
						{
							icoth = 1;
						}
						if (grx[k - 1] == (char)83)
						{
							icoth = 1;
						}
						if (grx[k - 1] == (char)86)
						{
							iccyan = 1;
						}
						if (grx[k - 1] == (char)90)
						{
							icno2 = 1;
						}
					}
				}
				// The same codes sitting directly on the centre set ioth, icyan and ino2.
				if (grp[j - 1] == (char)79)
				{
					ioth = 1;
				}
				if (grp[j - 1] == (char)81)
				{
					ioth = 1;
				}
				if (grp[j - 1] == (char)83)
				{
					ioth = 1;
				}
				if (grp[j - 1] == (char)86)
				{
					icyan = 1;
				}
				if (grp[j - 1] == (char)90)
				{
					ino2 = 1;
				}
			}
			// Nothing is scored unless inno was set. irng decides whether the icoth, icnit and
			// icnno hits go to cor or to estcor; for example icnit with irng = 1 adds to cor[132].
			if (inno != 0)
			{
				if (icyan > 0 || ino2 > 0)
				{
					estcor[15]++;
				}
				if (iccyan > 0 || icno2 > 0)
				{
					estcor[16]++;
				}
				if (ioth > 0)
				{
					estcor[17]++;
				}
				if (icoth > 0)
				{
					if (irng == 0)
					{
						cor[133] = cor[133] + 1;
					}
					if (irng == 1)
					{
						cor[134] = cor[134] + 1;
					}
				}
				if (icnit > 0)
				{
					if (irng == 0)
					{
						estcor[19]++;
					}
					if (irng == 1)
					{
						cor[132] = cor[132] + 1;
					}
				}
				if (icnno > 0)
				{
					if (irng == 0)
					{
						estcor[20]++;
					}
					if (irng == 1)
					{
						cor[135] = cor[135] + 1;
					}
				}
				if (init > 0)
				{
					estcor[18]++;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			// Needs pf[40] nonzero, tab[78] >= 3, tab[77] nonzero and tab[60] >= 2.
			if (!(pf[40] != 0 && tab[78] >= 3 && tab[77] != 0 && tab[60] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			tt = 0;
			if (x[i - 1] == (char)67 || x[i - 1] == (char)68)
			{
				tt = 1;
			}
			if (tt == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			init = 0;
			ico = 0;
			for (j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == (char)78)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					// Only unflagged 78 neighbours of type 19 count their 81 slots into init.
					if (tyx != 19)
					{
						continue;
					}
					for (k = 1; k <= 3; k++)
					{
						if (grx[k - 1] == (char)81)
						{
							init++;
						}
					}
				}
				if (grp[j - 1] != (char)81)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				// For an 81 neighbour, each 79 in its first two slots counts its own 99-or-above
				// slots into ico. cor[137] needs ico to be exactly 1, so two such slots reject the
				// centre.
				for (k = 1; k <= 2; k++)
				{
					if (grx[k - 1] == (char)79)
					{
						GlobalMembersFgNew.findgr2(x, ipx[k - 1], iall, gry, ipy);
						if (gry[0] >= (char)99)
						{
							ico++;
						}
						if (gry[1] >= (char)99)
						{
							ico++;
						}
					}
				}
			}
			if (init < 1 || ico != 1)
			{
				continue;
			}
			cor[137] = cor[137] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[43] != 0 && (pf[7] != 0 || pf[8] != 0))) break;
			if (x[i - 1] != (char)67)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
			if (isw == 1)
			{
				continue;
			}
			// typ is the centre's type; it decides whether a type-14 79 sets ioh (type 2) or inc
			// (type 4).
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			ioxy = 0;
			ico = 0;
			ioh = 0;
			inc = 0;
			ins = 0;
			iaro = 0;
			tt = 0;
			for (j = 1; j <= 4; j++)
			{
				tt = 0;
				if (grp[j - 1] > (char)98)
				{
					iaro = 1;
				}
				if (grp[j - 1] == (char)79)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14 && typ == 2)
					{
						ioh = 1;
					}
					if (tyx == 14 && typ == 4)
					{
						inc = 1;
					}
					// A type-15 79 sets ioxy only when both of its first two slots are 67 to 69.
					if (tyx != 15)
					{
						continue;
					}
					tt = 0;
					for (k = 1; k <= 2; k++)
					{
						if (!(grx[k - 1] >= (char)67) || !(grx[k - 1] <= (char)69))
						{
							tt = 1;
							break;
						}
					}
					if (tt == 1)
					{
						continue;
					}
					ioxy = 1;
				}
				if (grp[j - 1] != (char)81)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				// ma is reused here as the inring3 result for the 81 neighbour. A 78 partner
				// flagged by chkcar2 stops the scan, while an unflagged one sets ico, and also ins
				// when ma is 0.
				ma = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
				tt = 0;
				for (k = 1; k <= 2; k++)
				{
					if (grx[k - 1] == (char)78)
					{
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k - 1]);
						if (isw == 1)
						{
							tt = 1;
							break;
						}
						ico = 1;
						if (ma == 0)
						{
							ins = 1;
						}
					}
				}
			}
			// The three rules are independent. cor[255] also needs no slot above 98 on the centre.
			if (ioxy >= 1 && ico >= 1)
			{
				cor[126] = cor[126] + 1;
			}
			if (ioh >= 1 && ico >= 1)
			{
				estcor[45]++;
			}
			if (inc >= 1 && ins >= 1 && iaro == 0)
			{
				cor[255] = cor[255] + 1;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[31] != 0 && tab[77] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			tt = 0;
			if (x[i - 1] == (char)67 || x[i - 1] == (char)68)
			{
				tt = 1;
			}
			if (tt == 0)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			// Type-4 centres are skipped; any 85 slot rejects the centre through tt.
			if (typ == 4)
			{
				continue;
			}
			init = 0;
			ico = 0;
			for (j = 1; j <= 4; j++)
			{
				tt = 0;
				if (grp[j - 1] == (char)85)
				{
					tt = 1;
					break;
				}
				if (grp[j - 1] == (char)78)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						continue;
					}
					init = 1;
				}
				if (grp[j - 1] == (char)86)
				{
					ico = 1;
				}
			}
			if (tt == 1)
			{
				continue;
			}
			// cor[150] needs both an unflagged 78 slot and an 86 slot.
			if (ico != 1 || init != 1)
			{
				continue;
			}
			cor[150] = cor[150] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[34] != 0 && tab[77] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)35)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			// Only code-35 centres whose first two slots are both 78 are scored.
			if (grp[0] != (char)78 || grp[1] != (char)78)
			{
				continue;
			}
			init = 0;
			for (j = 1; j <= 2; j++)
			{
				if (grp[j - 1] != (char)78)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				// init counts the 78 neighbours whose first slot reads 0. Two such give pf[162],
				// anything else pf[109], so each qualifying centre adds to exactly one of them.
				if (grx[0] != (char)0)
				{
					continue;
				}
				init++;
			}
			if (init == 2)
			{
				pf[162]++;
			}
			else
			{
				pf[109]++;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[79] != 0 && tab[78] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)61)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ico = 0;
			init = 0;
			// For a 61 centre, both of the first two slots must be 78 (init == 2). A type-0 78
			// rejects the centre, and estcor[38] needs at least one 81 among the 78s' slots.
			for (j = 1; j <= 2; j++)
			{
				tt = 0;
				if (grp[j - 1] != (char)78)
				{
					continue;
				}
				init++;
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
				if (tyx == 0)
				{
					tt = 1;
					break;
				}
				for (k = 1; k <= 3; k++)
				{
					if (grx[k - 1] == (char)81)
					{
						ico++;
					}
				}
			}
			if (tt == 1)
			{
				continue;
			}
			if (ico < 1 || init != 2)
			{
				continue;
			}
			estcor[38]++;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[43] + pf[44] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)81)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ico = 0;
			init = 0;
			// For an 81 centre, an unflagged 78 slot sets init. In an 81 slot, a flagged 78
			// partner stops that scan, while an unflagged one sets ico.
			for (j = 1; j <= 2; j++)
			{
				tt = 0;
				if (grp[j - 1] == (char)78)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						continue;
					}
					init = 1;
				}
				if (grp[j - 1] != (char)81)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				tt = 0;
				for (k = 1; k <= 2; k++)
				{
					tt = 0;
					if (grx[k - 1] != (char)78)
					{
						continue;
					}
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k - 1]);
					if (isw == 1)
					{
						tt = 1;
						break;
					}
					ico = 1;
				}
			}
			if (ico != 1 || init != 1)
			{
				continue;
			}
			cor[162] = cor[162] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)67)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
			if (isw == 1)
			{
				continue;
			}
			ioxy = 0;
			ioh = 0;
			icoth = 0;
			icooh = 0;
			icom = 0;
			iccom = 0;
			for (j = 0; j < 4; j++)
			{
				// Through 81 neighbours, 79 partners of type 14 count into icooh, and for type 15
				// any 74, 75 or 77 in their first two slots count into icom.
				if (grp[j] == (char)81)
				{
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					for (k = 0; k < 2; k++)
					{
						if (grx[k] == (char)79)
						{
							GlobalMembersFgNew.findgr2(x, ipx[k], iall, gry, ipy);
							tyy = GlobalMembersTYPE.type2(x[ipx[k] - 1], gry);
							if (tyy == 14)
							{
								icooh++;
							}
							if (tyy == 15)
							{
								for (n = 0; n < 2; n++)
								{
									if (gry[n] == (char)74 || gry[n] == (char)75 || gry[n] == (char)77)
									{
										icom++;
									}
								}
							}
						}
					}
				}
				// Through unflagged 67 neighbours, 79 partners of type 14 or 15 count into ioh or
				// ioxy. 81 partners are followed one level further: their 79s of type 14 count
				// into icoth, and 74, 75 or 77 beyond a type-15 79 count into iccom. ma is reused
				// as a loop index.
				if (grp[j] == (char)67)
				{
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
					if (isw == 1)
					{
						continue;
					}
					for (k = 0; k < 4; k++)
					{
						if (grx[k] == (char)79)
						{
							GlobalMembersFgNew.findgr2(x, ipx[k], iall, gry, ipy);
							tyy = GlobalMembersTYPE.type2(x[ipx[k] - 1], gry);
							if (tyy == 14)
							{
								ioh++;
							}
							if (tyy == 15)
							{
								ioxy++;
							}
						}
						if (grx[k] != (char)81)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, gry, ipy);
						for (n = 0; n < 2; n++)
						{
							if (gry[n] != (char)79)
							{
								continue;
							}
							GlobalMembersFgNew.findgr2(x, ipy[n], iall, grw, ipw);
							tyy = GlobalMembersTYPE.type2(x[ipy[n] - 1], grw);
							if (tyy == 14)
							{
								icoth++;
							}
							if (tyy != 15)
							{
								continue;
							}
							for (ma = 0; ma < 2; ma++)
							{
								if (grw[ma] == (char)74 || grw[ma] == (char)75 || grw[ma] == (char)77)
								{
									iccom++;
								}
							}
						}
					}
				}
			}
			// A match for estcor[52] shuts out the cor[164] and estcor[53] rules for that centre.
			if (icooh >= 1 && icoth >= 1 && ioxy >= 1)
			{
				estcor[52]++;
			}
			else
			{
				if (icooh >= 1 && icoth >= 1 && ioh >= 1)
				{
					cor[164] = cor[164] + 1;
				}
				if (icom >= 1 && iccom >= 1)
				{
					estcor[53]++;
				}
			}
		}
		//
		S290:
		{
			// Runs only when pf[35] and one of pf[9], pf[10], pf[11] are nonzero, and not when
			// cor[6] from the main pass or any of the listed pf entries is positive.
			if (pf[35] == 0 || (pf[9] == 0 && pf[10] == 0 && pf[11] == 0))
			{
				break S290;
			}
			if (cor[6] > 0)
			{
				break S290;
			}
			if (pf[43] > 0)
			{
				break S290;
			}
			if (pf[44] > 0)
			{
				break S290;
			}
			if (pf[58] > 0)
			{
				break S290;
			}
			if (pf[61] > 0)
			{
				break S290;
			}
			if (pf[90] > 0)
			{
				break S290;
			}
			if (pf[71] > 0)
			{
				break S290;
			}
			i65 = 0;
			icooh = 0;
			// Builds two flags for the whole atom list: icooh when some 81 has a 67/69 slot and a
			// type-14 79 slot among its first two, and i65 when some 81 has a 68 slot with such a
			// 79.
			for (i = 2; i <= iall; i++)
			{
				if (x[i - 1] == (char)81)
				{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					init = 0;
					ioxy = 0;
					inc = 0;
					for (j = 0; j < 2; j++)
					{
						if (grp[j] == (char)68)
						{
							init = 1;
						}
						if (grp[j] == (char)67 || grp[j] == (char)69)
						{
							inc = 1;
						}
						if (grp[j] == (char)79)
						{
							GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
							tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
							if (tyx == 14)
							{
								ioxy = 1;
							}
						}
					}
					if (ioxy == 1 && inc == 1)
					{
						icooh = 1;
					}
					if (ioxy == 1 && init == 1)
					{
						i65 = 1;
					}
				}
			}
			tt = 0;
			// Looks for the first unflagged 78 atom of nonzero type whose first three slots hold
			// only 0, 68, 69 or unflagged 67. Any other code, or a flagged 67, moves on to the
			// next atom.
			for (i = 2; i <= iall; i++)
			{
				tt = 0;
				if (x[i - 1] == (char)32) break;
				if (x[i - 1] != (char)78)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue;
				}
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ == 0)
				{
					continue;
				}
				init = 0;
				for (j = 0; j < 3; j++)
				{
					tt = 0;
					if (grp[j] == (char)68 || grp[j] == (char)69 || grp[j] == (char)0)
					{
						continue;
					}
					if (grp[j] != (char)67)
					{
						tt = 1;
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
					if (isw != 1)
					{
						continue;
					}
					tt = 1;
					break;
				}
				if (tt == 1)
				{
					continue;
				}
				// The first qualifying atom ends the search: icooh sets cor[168], else i65 sets
				// cor[247]. Both are flags set to 1, and only one is set per call.
				if (icooh == 1)
				{
					cor[168] = 1;
					break;
				}
				if (i65 == 1)
				{
					cor[247] = 1;
				}
				break;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[33] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)90)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			// For a 90 centre whose first slot is 67 or 68, that neighbour is checked for an 81 in
			// its four slots; the break keeps the increment to one per centre.
			if (grp[0] != (char)67 && grp[0] != (char)68)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
			for (j = 0; j < 4; j++)
			{
				if (grx[j] == (char)81)
				{
					cor[169] = cor[169] + 1;
					break;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[78] >= 3 && tab[77] >= 1 && tab[60] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			// Only type-19/20 78 centres with an 81 in one of their first two slots are scored.
			if ((typ == 19 || typ == 20) && (grp[0] == (char)81 || grp[1] == (char)81))
			{
			}
			else
			{
				continue;
			}
			i80 = 0;
			ioxy = 0;
			init = 0;
			inc = 0;
			for (j = 0; j < 3; j++)
			{
				if (grp[j] != (char)81)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j], iall, gry, ipy);
				ico = 0;
				// The flags gather across all 81 slots, so i80 and inc may come from different 81
				// neighbours. init needs one 81 with both of its first two slots 78.
				for (k = 0; k < 2; k++)
				{
					if (gry[k] == (char)78)
					{
						ico++;
					}
					if (gry[k] == (char)79)
					{
						GlobalMembersFgNew.findgr2(x, ipy[k], iall, grx, ipx);
						if (grx[0] == (char)78 || grx[1] == (char)78)
						{
							ioxy = 1;
						}
					}
					if (gry[k] == (char)81)
					{
						i80 = 1;
					}
					if (gry[k] == (char)67 || gry[k] == (char)68 || gry[k] == (char)69)
					{
						inc = 1;
					}
				}
				if (ico == 2)
				{
					init = 1;
				}
			}
			if (i80 == 1 && inc == 1)
			{
				estcor[64]++;
			}
			if (init == 1 && ioxy == 1)
			{
				estcor[61]++;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[78] >= 2 && tab[60] >= 2 && tab[82] >= 1)) break;
			if (x[i - 1] == (char)32)
			{
				break;
			}
			else if (x[i - 1] != (char)67 && x[i - 1] != (char)68)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
			if (isw == 1)
			{
				continue;
			}
			i44 = 0;
			iso = 0;
			iaro = 0;
			isul = 0;
			ins = 0;
			for (j = 0; j < 4; j++)
			{
				tt = 0;
				// An 81 slot with a 99-or-above partner sets iaro and is not counted in i44.
				if (grp[j] == (char)81)
				{
					tt = 0;
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					for (k = 0; k < 2; k++)
					{
						if (grx[k] >= (char)99)
						{
							iaro = 1;
							tt = 1;
							break;
						}
					}
					if (tt == 1)
					{
						continue;
					}
					i44 = 1;
				}
				if (grp[j] != (char)83)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
				// iso totals 84 slots across every 83 neighbour, while m is per neighbour. The iso
				// == 1 test for ins therefore sees the running total at that point.
				m = 0;
				for (k = 0; k < 4; k++)
				{
					if (grx[k] == (char)84)
					{
						iso++;
					}
					if (grx[k] > (char)98)
					{
						m = 1;
					}
				}
				if (m == 1 && iso > 0)
				{
					isul = 1;
				}
				if (m == 1 && iso == 1)
				{
					ins = 1;
				}
			}
			// Only the first matching rule fires; for example i44 = 1, iso = 2 and isul = 0 give
			// estcor[62].
			if (i44 == 1 && iso == 2 && isul == 1)
			{
				estcor[89]++;
			}
			else if (i44 == 1 && iso == 2)
			{
				estcor[62]++;
			}
			else if (i44 == 1 && iso == 1 && ins == 0)
			{
				estcor[63]++;
			}
			else if (iaro == 1 && iso > 0)
			{
				cor[170]++;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			// Gated on cor[6] from the main pass and cor[1] from the pf[35] test at the top, so
			// those must be set before this pass runs.
			if (!(cor[6] != 0 && cor[1] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
			if (isw == 1)
			{
				continue;
			}
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ == 19 || typ == 20)
			{
			}
			else
			{
				continue;
			}
			i44 = 0;
			for (j = 0; j < 3; j++)
			{
				tt = 0;
				// Slots 0 and 99 are skipped, and any code other than 67 or 68 rejects the centre.
				// Through 67/68 slots, 81 partners carrying type-14 79s count into i44, and
				// cor[205] needs at least two.
				if (grp[j] == (char)0 || grp[j] == (char)99)
				{
					continue;
				}
				if (grp[j] == (char)67 || grp[j] == (char)68)
				{
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					for (k = 0; k < 4; k++)
					{
						if (grx[k] != (char)81)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, gry, ipy);
						for (n = 0; n < 2; n++)
						{
							if (gry[n] != (char)79)
							{
								continue;
							}
							GlobalMembersFgNew.findgr2(x, ipy[n], iall, grw, ipw);
							tyy = GlobalMembersTYPE.type2(x[ipy[n] - 1], grw);
							if (tyy == 14)
							{
								i44++;
							}
						}
					}
					continue;
				}
				tt = 1;
				break;
			}
			if (tt == 1)
			{
				continue;
			}
			if (i44 <= 1)
			{
				continue;
			}
			cor[205] = cor[205] + 1;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[79] != 0 && tab[77] >= 2 && tab[60] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			// Type-18 centres are skipped. The rest need an 80 slot and at least one 61 on a 78
			// neighbour; type 19 scores cor[176], type 20 scores cor[178] with a 99 slot or
			// cor[177] without, and other types score nothing.
			if (typ == 18)
			{
				continue;
			}
			i61 = 0;
			i44 = 0;
			inc = 0;
			for (j = 0; j < 5; j++)
			{
				if (grp[j] == (char)99)
				{
					i44++;
				}
				if (grp[j] == (char)80)
				{
					inc++;
				}
				if (grp[j] != (char)78)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
				for (k = 0; k < 4; k++)
				{
					if (grx[k] == (char)61)
					{
						i61++;
					}
				}
			}
			if (inc == 0 || i61 == 0)
			{
				continue;
			}
			if (typ == 19)
			{
				cor[176]++;
			}
			if (typ == 20)
			{
				if (i44 > 0)
				{
					cor[178]++;
				}
				else
				{
					cor[177]++;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[49] != 0 && pf[54] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)80)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			init = 0;
			inc = 0;
			for (j = 0; j < 5; j++)
			{
				if (grp[j] == (char)85)
				{
					inc++;
				}
				if (grp[j] == (char)78)
				{
					init++;
				}
			}
			// For example one 85 slot scores even with no 78, while two 85 slots and one 78 score
			// nothing.
			if (inc == 1 || init >= 2)
			{
				estcor[75]++;
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			// Needs tab[77] nonzero and rngloc[0][0] nonzero. Centres are 78 atoms for which
			// inring3 is nonzero, chkcar2 is not 1 and the type is 19 or 20.
			if (!(tab[77] != 0 && rngloc[0][0] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] == (char)78)
			{
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 0)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
					if (isw == 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					if (typ == 19 || typ == 20)
					{
					}
					else
					{
						continue;
					}
					inc = 0;
					ihalo = 0;
					icar = 0;
					for (j = 0; j < 3; j++)
					{
						tt = 0;
						// A 78, 81 or 61 slot rejects the centre. Only unflagged 67 slots of type
						// 4 are examined further.
						if (grp[j] == (char)78 || grp[j] == (char)81 || grp[j] == (char)61)
						{
							tt = 1;
							break;
						}
						if (grp[j] == (char)99 || grp[j] == (char)68 || grp[j] == (char)69)
						{
							continue;
						}
						if (grp[j] != (char)67)
						{
							continue;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
						if (isw == 1)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
						if (tyx != 4)
						{
							continue;
						}
						// inc and ihalo restart for each such 67 neighbour. Three slots of 67, 68,
						// 69 or 99 raise icar, as do two of them plus exactly one of 66, 70, 73 or
						// 76.
						inc = 0;
						ihalo = 0;
						for (k = 0; k < 4; k++)
						{
							if (grx[k] == (char)67)
							{
								inc++;
							}
							if (grx[k] == (char)99 || grx[k] == (char)68 || grx[k] == (char)69)
							{
								inc++;
							}
							if (grx[k] == (char)76 || grx[k] == (char)66)
							{
								ihalo++;
							}
							if (grx[k] == (char)73 || grx[k] == (char)70)
							{
								ihalo++;
							}
						}
						if (inc == 3)
						{
							icar++;
						}
						if (inc == 2 && ihalo == 1)
						{
							icar++;
						}
					}
					if (tt == 1)
					{
						continue;
					}
					if (icar <= 0)
					{
						continue;
					}
					cor[208]++;
				}
			}
		}
		//
		for (i = 2; i <= iall; i++)
		{
			// Gated on cor[12] >= 2 as built in the main pass, so it must run after that pass.
			if (!(pf[58] != 0 && cor[12] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)81)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			if (grp[0] != (char)78 || grp[1] != (char)78)
			{
				continue;
			}
			iaro = 0;
			// Both 78 neighbours must have type 20, or the centre is rejected. cor[210] needs
			// exactly two 99-or-above slots between them, such as one on each.
			for (j = 1; j <= 2; j++)
			{
				tt = 0;
				if (grp[j - 1] != (char)78)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
				if (tyx != 20)
				{
					tt = 1;
					break;
				}
				for (m = 0; m < 3; m++)
				{
					if (grx[m] >= (char)99)
					{
						iaro++;
					}
				}
			}
			if (tt == 1)
			{
				continue;
			}
			if (iaro == 2)
			{
				cor[210]++;
			}
			else
			{
				continue;
			}
		}
		//
		S355:
		for (i = 2; i <= iall; i++)
		{
			if (!(pf[59] != 0 || pf[83] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)61)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			inc = 0;
			ioxy = 0;
			for (j = 1; j <= 2; j++)
			{
				// For a 61 centre, a type-0 78 neighbour rejects it. Each 79 partner of a 78 slot
				// adds 1 when its second slot is empty, plus 1 for each 67, 68, 69 or 99 in its
				// first two slots.
				if (grp[j - 1] == (char)78)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 0)
					{
						continue S355;
					}
					for (m = 0; m < 3; m++)
					{
						if (grx[m] != (char)79)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[m], iall, gry, ipy);
						if (gry[1] == (char)0)
						{
							ioxy++;
						}
						for (n = 0; n < 2; n++)
						{
							if (gry[n] == (char)67 || gry[n] == (char)68)
							{
								ioxy++;
							}
							if (gry[n] == (char)69 || gry[n] == (char)99)
							{
								ioxy++;
							}
						}
					}
				}
				if (grp[j - 1] != (char)67)
				{
					continue;
				}
				// A 67 slot adds its 81 partners to inc, and an 83 partner abandons the centre.
				// estcor[0] needs both inc and ioxy positive.
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				for (m = 0; m < 4; m++)
				{
					if (grx[m] == (char)81)
					{
						inc++;
					}
					if (grx[m] == (char)83)
					{
						continue S355;
					}
				}
			}
			if (ioxy <= 0)
			{
				continue;
			}
			if (inc <= 0)
			{
				continue;
			}
			estcor[0]++;
		}
		//
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[78] >= 3 && tab[60] >= 2)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)67)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			iester = 0;
			iamide = 0;
			inc = 0;
			iso = 0;
			tt = 0;
			for (j = 1; j <= 4; j++)
			{
				tt = 0;
				if (grp[j - 1] == (char)79)
				{
					// A 79 slot for which inring3 returns 1 is skipped; any other 79 sets iester
					// when it has an 81 partner.
					isw = GlobalMembersAROMATIC.inring3(rngloc, ip[j - 1]);
					if (isw == 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0; m < 2; m++)
					{
						if (grx[m] == (char)81)
						{
							iester = 1;
						}
					}
				}
				if (grp[j - 1] == (char)83)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0; m < 4; m++)
					{
						if (grx[m] == (char)84)
						{
							iso = 1;
						}
					}
				}
				if (grp[j - 1] != (char)81)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				tt = 0;
				for (m = 0; m < 2; m++)
				{
					tt = 0;
					if (grx[m] != (char)78)
					{
						continue;
					}
					// Each 78 partner of an 81 slot is scanned over five slots. A 61, 84 or 85
					// stops the scan of this 81, dropping its remaining partners. Otherwise more
					// than one 81 sets inc, else iamide.
					GlobalMembersFgNew.findgr2(x, ipx[m], iall, gry, ipy);
					init = 0;
					tt = 0;
					for (n = 0; n < 5; n++)
					{
						if (gry[n] == (char)81)
						{
							init++;
						}
						if (gry[n] == (char)61 || gry[n] == (char)84)
						{
							tt = 1;
							break;
						}
						if (gry[n] == (char)85)
						{
							tt = 1;
							break;
						}
					}
					if (tt == 1)
					{
						break;
					}
					if (init > 1)
					{
						inc = 1;
					}
					else
					{
						iamide = 1;
					}
				}
			}
			// cor[217] needs iester and iamide with no inc; estcor[12] and estcor[13] can fire
			// alongside it.
			if (iester > 0 && iamide > 0 && inc == 0)
			{
				cor[217] = cor[217] + 1;
			}
			if (iester > 0 && inc == 1)
			{
				estcor[12]++;
			}
			if (iester > 0 && iso > 0)
			{
				estcor[13]++;
			}
		}
		//
		S390:
		for (i = 2; i <= iall; i++)
		{
			if (!(tab[82] != 0 && tab[60] != 0)) break;
			if (x[i - 1] == (char)32) break;
			if (x[i - 1] != (char)61)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			inc = 0;
			init = 0;
			ioth = 0;
			for (j = 1; j <= 2; j++)
			{
				tt = 0;
				if (grp[j - 1] == (char)83)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					// An 83 slot of type 16 or 17 rejects the 61 centre, as do 61 codes in slots 0
					// and 1, or in slots 0 and 3.
					if (tyx == 16 || tyx == 17)
					{
						continue S390;
					}
					if (grx[0] == (char)61 && grx[1] == (char)61)
					{
						continue S390;
					}
					if (grx[0] == (char)61 && grx[3] == (char)61)
					{
						continue S390;
					}
					inc = 1;
					id12 = 0;
					id14 = 0;
					for (m = 0; m < 4; m++)
					{
						if (grx[m] == (char)66 || grx[m] == (char)76)
						{
							id12++;
						}
						if (grx[m] == (char)70 || grx[m] == (char)73)
						{
							id12++;
						}
						if (grx[m] == (char)67 || grx[m] == (char)68 || grx[m] == (char)99)
						{
							id14++;
						}
					}
					// ioth needs exactly one of 66, 70, 73 or 76, exactly two of 67, 68 or 99, and
					// an empty fifth slot.
					if (id12 == 1 && id14 == 2 && grx[4] == (char)0)
					{
						ioth = 1;
					}
				}
				if (grp[j - 1] == (char)67)
				{
					tt = 0;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0; m < 4; m++)
					{
						if (grx[m] != (char)78)
						{
							continue;
						}
						tt = 0;
						GlobalMembersFgNew.findgr2(x, ipx[m], iall, gry, ipy);
						// Only 78 partners with an empty fourth slot are examined; init is set
						// when none of their first three slots is 61, 84 or 85.
						if (gry[3] == (char)0)
						{
							for (n = 0; n < 3; n++)
							{
								if (gry[n] == (char)61)
								{
									tt = 1;
									break;
								}
								if (gry[n] == (char)84)
								{
									tt = 1;
									break;
								}
								if (gry[n] == (char)85)
								{
									tt = 1;
									break;
								}
							}
							if (tt != 1)
							{
								init = 1;
							}
						}
					}
				}
			}
			// A centre that scores cor[256] never reaches the estcor[101] rule, because of the
			// continue.
			if (init > 0 && inc > 0)
			{
				cor[256] = cor[256] + 1;
				continue;
			}
			if (ioth == 1)
			{
				estcor[101]++;
			}
		}
	}
}
