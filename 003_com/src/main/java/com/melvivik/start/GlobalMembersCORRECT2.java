/*
 * Counts structural fragments in a molecule held as 1-based atom codes in x and adds the counts to
 * correction slots. corec2 runs a series of passes. In each pass it picks one kind of centre atom,
 * gets that atom's neighbours with findgr2, then goes up to two levels deeper with the same call.
 * type2, inring3 and chkcar2 classify the atoms it reaches, and a slot in cor, estcor or nMetVal
 * is raised when a pattern matches. Some passes read state set elsewhere: the dicarbonyl pass
 * subtracts the caller's cor[68-1], a later '=' pass lowers an estcor slot that an earlier pass
 * raises, and one pass reads the Orth1/Orth2 fields right after ortho3 sets them. quinon is the
 * ring test that the dicarbonyl pass uses to weight a ring '='.
 */
package com.melvivik.start;

/**
 * Only static methods. corec2 keeps all its scratch in locals, so calls do not share state through
 * this class; the only outside state read mid-pass is the pair of ortho fields that
 * GlobalMembersMOREFRAG.ortho3 writes.
 */
public class GlobalMembersCORRECT2
{

	/**
	 * Runs a series of independent passes over the 1-based atom codes x[1..iall-1] and adds
	 * matches to the slots of cor and estcor, which are never cleared here, so they add to
	 * whatever the caller passed in. Each pass starts at position 2 and stops early at the first
	 * code 32. Each pass first checks its own counts in tab; a failing check breaks on the first
	 * iteration and skips the whole pass. If iall is below 2, no pass runs at all. Slot indexes
	 * are written as "N - 1" so they keep their 1-based numbering. grp/ip, grx/ipx and grz/ipz are
	 * three scratch levels that findgr2 refills, so a nested lookup must use a deeper level or it
	 * overwrites the list the outer loop is still reading. The passes at the end flag in nMetVal
	 * the metabolite categories whose groups they find.
	 */
	public static void corec2(float[] x, int iall, int[] cor, int[] tab, int[] estcor, float[][] rngloc, int[] nMetVal)
	{
		// The counters are declared once for the whole method. Each pass resets the ones it reads
		// before it scans a centre, so a counter that a pass does not reset keeps the value the
		// previous centre or pass left.
		int i = 0;
		int j = 0;
		int k = 0;
		int l = 0;
		int n = 0;
		int qfix = 0;
		int inc = 0;
		int ico = 0;
		int isul = 0;
		int icoh = 0;
		int icarb = 0;
		int icarbn = 0;
		int ioh = 0;
		int ibo3 = 0;
		int init = 0;
		int ioxy = 0;
		int t = 0;
		int tt = 0;
		int ttt = 0;
		int tyz = 0;
		// Each neighbour list has 8 slots: findgr2 writes the codes into grp and the matching
		// 1-based positions into ip. The loops below read at most slots 0 to 4, and an empty slot
		// reads 0. That is how a test such as grp[2] == 0 means "fewer than three neighbours".
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		float[] grz = new float[8];
		int[] ipz = new int[8];
		int icar = 0;
		int icn = 0;
		int iso2 = 0;
		int ic = 0;
		int in = 0;
		float xcarb = 0;
		int iadd = 0;
		int isw = 0;
		int iy = 0;
		int q = 0;
		int ibo2 = 0;
		int typ = 0;
		int iguan = 0;
		int tyx = 0;
		int d = 0;
		int ich2 = 0;
		int icoh1 = 0;
		int icoh2 = 0;
		int i61 = 0;
		int ioxyco = 0;
		int icsul = 0;
		int iha = 0;
		int icop = 0;
		int idbn = 0;
		int icoco = 0;
		int i68 = 0;
		int i78 = 0;
		int iacid = 0;
		// whriny3 writes the ring row and column of an aromatic position into nRowCol[0] and
		// nRowCol[1]. A value not above zero means the position was not placed, and that neighbour
		// is skipped.
		int[] nRowCol = new int[3];
		int irow = 0;
		int icol = 0;
		int iaro = 0;
		int i89 = 0;

		// c nn:  number of times this reaction pathway exists
		for (i = 2;i < iall + 1; i++)
		{
			if (tab[78] < 1)
			{
				break;
			}
			if (x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] == 67) // c
			{
				// isw keeps whether the centre itself lies in a ring. No later call in this pass
				// overwrites it, and only the final cor[259-1] test reads it.
				isw = GlobalMembersAROMATIC.inring3(rngloc,i);
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);

				// typbase classifies the centre from its own list before grx and grz are refilled.
				// It is read only by the cor[259-1] test, which needs 3.
				int typbase = GlobalMembersTYPE.type2(x[i - 1],grp);

				// A centre whose third slot is empty is skipped, so a 67 with only two listed
				// neighbours never reaches the counters.
				if (grp[2] == (float)0.0)
				{
					continue;
				}

				// These counters sum over all four neighbour slots of one centre and are reset
				// here for the next one. n and d are reset per neighbour further down instead.
				ioh = 0;
				ioxy = 0;
				ico = 0;
				icoh = 0;
				ibo3 = 0;
				init = 0;
				ioxyco = 0;
				qfix = 0;
				icarbn = 0;
				icn = 0;
				icarb = 0;
				ich2 = 0;
				isul = 0;
				iaro = 0;
				icop = 0;
				icsul = 0;
				i89 = 0;
				icoco = 0;
				// j covers the centre's four slots. A '=' sets ttt and stops the scan, and the
				// centre is dropped at the ttt check after the loop. The counts made by earlier
				// slots live only in locals and are reset at the next centre, so none of them
				// reaches cor.
				for (j = 1;j <= 4; j++)
				{
					t = 0;
					tt = 0;
					ttt = 0;
					if (grp[j - 1] == 61) // =
					{
						ttt = 1;
						break;
					}
					if (grp[j - 1] == 79) // o
					{
						// An O neighbour. Its own list goes into grx/ipx, the second level. If its
						// type is 14 it counts in ioh. Otherwise each of its first two neighbours
						// other than the centre (ipx equal to i) is sorted: 67 to 69 counts in
						// ioxy, 81 in ioxyco.
						GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);

						if (tyx == 14)
						{
							ioh++;
							continue;
						}
						for (k = 1;k <= 2; k++)
						{
							if (ipx[k - 1] == i)
							{
							continue;
							}
							if (grx[k - 1] >= 67 && grx[k - 1] <= 69) // c,co3
							{
								ioxy++;
							}
							if (grx[k - 1] == 81) // co
							{
								ioxyco++;
							}
						}
					}

					// Each 81 neighbour raises icarb. icarbn is a flag set once any 81 has 78 in
					// its first two slots, so two such neighbours still give 1.
					if (grp[j - 1] == 81) // co
					{
						icarb++;
						GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
						if (grx[0] == 78 || grx[1] == 78) // n bonded
						{
							icarbn = 1;
						}
					}
					if (grp[j - 1] == 83) // s
					{
						isul++;
					}

					// Both 110 and 78 neighbours count in init. A 78 counts only if none of its
					// first three slots is '='. Either way the 78 branch ends the slot with
					// continue, so the 67 branch below never sees a 78.
					if (grp[j - 1] == 110) // n
					{
						init++;
					}
					if (grp[j - 1] == 78) // n
					{
						t = 0;
						GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
						for (k = 1;k <= 3; k++)
						{
							if (grx[k - 1] == 61) // =
							{
								t = 1;
								break;
							}
						}
							if (t == 1)
							{
							continue;
							}
							init++;
								continue;
					}

					if (grp[j - 1] == 67) // c
					{
						// A 67 neighbour is searched two levels deep: its list goes into grx, and
						// each O or N on it goes into grz. n and d restart per neighbour, so icop
						// counts the 67 neighbours that have at least one type-15 O, while ico
						// counts every such O.
						GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
						n = 0;
						d = 0;

						// t flags a '=' on this neighbour. It stops the k scan and keeps this
						// neighbour out of icoco, but unlike ttt it does not drop the centre.
						t = 0;
						for (k = 1;k <= 4; k++)
						{
							if (grx[k - 1] == 61) // =
							{
								t = 1;
								break;
							}
							if (grx[k - 1] == 83) // s
							{
								icsul++;
							}
							if (grx[k - 1] == 89) // y
							{
								i89++; // me3 doesn't count for icoco
							}
							if (grx[k - 1] == 79) // o
							{
								// tyz 14 adds to icoh, and also to ich2 when the neighbour's own
								// type tyx is 2. tyz 15 adds to ico and d, to iaro when that O
								// also touches 99, and to ibo3 when it touches 81. An O of any
								// other type falls through to the N test, which it fails, so it
								// counts nothing.
								GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
								tyz = GlobalMembersTYPE.type2(x[ipx[k - 1] - 1],grz);
								if (tyz == 14)
								{
									icoh++;
									if (tyx == 2)
									{
										ich2++;
									}
									continue;
								}

								if (tyz == 15)
								{
									ico++;
									d++;
									if (grz[0] == 99 || grz[1] == 99) // c
									{
										iaro++;
									}
										if (grz[0] == 81 || grz[1] == 81) // co
										{
											ibo3++;
										}
											if (n == 0)
											{
												icop++;
											}
											n++;
											continue;
								}
							}

							if (grx[k - 1] == 78) // n
							{
								// An N on the neighbour: its first three slots are scanned. A '='
								// there drops it. Otherwise it counts in icn, and also in qfix
								// when it carries an 81. qfix is raised only together with icn, so
								// qfix never exceeds icn, and qfix != icn below means at least one
								// such N has no 81.
								GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
								tt = 0;
								q = 0;
								for (l = 0;l <= 2; l++)
								{
									if (grz[l] == 61) // =
									{
										tt = 1;
										break;
									}
									if (grz[l] == 81) // co
									{
										q++;
									}
								}
									if (tt == 1)
									{
									continue;
									}
									icn++;
									if (q > 0)
									{
										qfix++;
									}
									continue;
							}
						}
							// icoco counts the 67 neighbours with no '=' that carry two or more
							// type-15 O.
							if (t != 1)
							{
								if (d >= 2)
								{
									icoco++;
								}
							}
					}
				}
				if (ttt == 1)
				{
				continue;
				}
				// From here on, each test reads the summed counters. The tests do not exclude each
				// other, so one centre can raise several slots. Example: init 1, icoh 2, ioxy 1
				// raises 62, 63 and 66, then the 66 test lowers 62 again, so the net change is +1
				// on 63 and 66 and 62 unchanged.
				if (init >= 1 && icoh >= 2)
				{
					cor[62 - 1]++;
				}
				if (init >= 1 && icoh >= 1 && icsul >= 1)
				{
					cor[255 - 1]++;
				}
				if (ioxy >= 1 && icoh >= 2)
				{
					cor[63 - 1]++;
					// Matching 63 zeroes 237, and the 237 test just below rises only while
					// cor[63-1] is 0. Nothing in this pass lowers cor[63-1], so after the first 63
					// match, or a non-zero value from the caller, 237 stays 0 for the rest of the
					// pass.
					cor[237 - 1] = 0;
				}
				if (ioxy >= 2 && icoh >= 1 && cor[63 - 1] == 0)
				{
					cor[237 - 1]++;
				}
				if (ioxy >= 1 && icoh >= 1 && icn >= 1 && qfix > 0)
				{
					estcor[73 - 1]++;
				}
				if (ioxy >= 1 && ico >= 1 && init >= 1)
				{
					cor[193 - 1]++; // nitro
				}
				if (ioh >= 1 && icoh >= 2)
				{
					cor[64 - 1]++;
				}
				if (isul >= 1 && icoh >= 2)
				{
					estcor[36 - 1]++;
				}
				if (ioxy >= 1 && ioh >= 1 && icn >= 1)
				{
					cor[65 - 1]++;
				}

				if (icoco >= 1 && ioh >= 1 && icn >= 1 && qfix != icn)
				{
					cor[238 - 1]++;
				}
				if (icoco >= 1 && ioxy >= 1 && icoh >= 1)
				{
					estcor[81 - 1]++;
				}

				if (ioxy >= 1 && init >= 1 && icoh >= 1)
				{
					cor[66 - 1]++;
					cor[62 - 1]--;
				}
				if (isul >= 1 && init >= 1 && icoh >= 1)
				{
					estcor[40 - 1]++;
				}
				if (ioxy >= 1 && ioh >= 1 && icoh >= 1)
				{
					cor[67 - 1]++;
				}
				if (icarb >= 1 && ioh >= 1 && icoh >= 1)
				{
					// 191 and 192 are set to 1 rather than incremented, so they only record
					// presence, however many centres match.
					cor[191 - 1] = 1;
				}
				if (icarbn >= 1 && init >= 1 && icoh >= 1)
				{
					estcor[35 - 1]++;
				}
				if (icarb >= 1 && ioxy >= 1 && (ico >= 1 || icoh >= 1))
				{
					cor[192 - 1] = 1;
				}
				if (icoh >= 3)
				{
					cor[137 - 1]++;
				}
					if (ioxy >= 1 && icoh >= 1 && ico >= 1)
					{
						// 121 and estcor[33-1] also need tab[78] above 2, stricter than the pass
						// entry bound of at least 1.
						if (tab[78] > 2)
						{
							cor[121 - 1]++;
						}
					}
					if (ioxy >= 1 && i89 >= 1 && ico >= 1)
					{
						if (tab[78] > 2)
						{
							estcor[33 - 1]++;
						}
					}
					if (icop >= 2 && init >= 1)
					{
						estcor[34 - 1]++;
					}
					if (isul >= 1 && init >= 1 && icarb >= 1)
					{
						estcor[51 - 1]++;
					}
					if (ioxyco >= 1 && ioxy >= 1 && qfix >= 1)
					{
						estcor[82 - 1]++;
					}

					// 259 needs exactly one each of ico, ioh and icoh, a centre not in a ring,
					// typbase 3, at least one ich2 and no ibo3.
					if (ico == 1 && ioh == 1 && icoh == 1)
					{
						if (isw == 0)
						{
							if (typbase == 3)
							{
								if (ich2 > 0)
								{
									if (ibo3 == 0)
									{
										cor[259 - 1]++;
									}
								}
							}
						}
					}
			}
		}

		// guanidines
		for (i = 2;i < iall + 1; i++)
		{
			// This pass needs tab[77] of at least 5 and tab[60] of at least 2.
			if (tab[77] < 5 || tab[60] < 2)
			{
			break;
			}
			if (x[i - 1] == 32)
			{
			break;
			}
			if (x[i - 1] == 78)
			{
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
				// Only an N whose fourth slot is empty is kept, and chkcar2 must not give 1 for
				// it. An N with a fourth neighbour is skipped outright.
				if (grp[3] == 0)
				{
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
				if (isw == 1)
				{
				continue;
				}
				}
				else
				{
					continue;
				}
				// iaro is set by any neighbour or third-level code of 99 or above. init, idbn and
				// t are reset per type-4 carbon inside the loop.
				iguan = 0;
				iaro = 0;
				t = 0;
				for (j = 1;j <= 3; j++)
				{
					if (grp[j - 1] >= 99)
					{
						iaro = 1;
					}
					if (grp[j - 1] == 67) // c
					{
						GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
						if (tyx == 4)
						{
							init = 0;
							idbn = 0;
							t = 0;
							for (k = 1;k <= 4; k++)
							{
								if (ipx[k - 1] == i)
								{
								continue;
								}
								// A '=' followed in the next slot by 78 sets idbn, and that next
								// slot is then overwritten with 0, so the N test on the following
								// k does not count the doubly bonded N in init. With k at 4,
								// grx[k] is slot 4, still inside the 8 slots.
								if (grx[k - 1] == 61 && grx[k] == 78)
								{
									idbn = 1;
									grx[k] = (float)0.0;
								}
								if (grx[k - 1] == 78) // n
								{
									GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
									t = 0;
									for (l = 0;l <= 2; l++)
									{
										if (grz[l] == 61) // =
										{
											t = 1;
											break;
										}
										if (grz[l] >= 99)
										{
											iaro = 1;
										}
									}
										if (t != 1)
										{
										init = 1;
										}
								}
							}
								// iguan counts the type-4 carbon neighbours that carry both a '='
								// N and an N with no '=' in its first three slots. Two or more
								// such carbons count the centre once: 76 when iaro is set, else
								// 75.
								if (init == 1 && idbn == 1)
								{
									iguan++;
								}
						}
					}
				}
				if (iguan >= 2)
				{
					if (iaro == 1)
					{
						cor[76 - 1]++; // aromatic guanidine
					}
					if (iaro != 1)
					{
						cor[75 - 1]++; // aliphatic guanidine
					}
				}
			}
		}

		for (i = 2;i < iall + 1; i++)
		{
			if (tab[78] < 2 || tab[60] == 0)
			{
			break;
			}
			if (x[i - 1] == 32)
			{
			break;
			}
			if (x[i - 1] != 81)
			{
			continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			icoh1 = 0;
			icoh2 = 0;
			ibo2 = 0; // co
			ibo3 = 0; // co3
			iaro = 0;
			i68 = 0;
			t = 0;
			// j covers both neighbours of the 81 centre. The aromatic check reads grp[0] and
			// grp[1] directly, so iaro is already set on the first j.
			for (j = 1;j <= 2; j++)
			{
				if (grp[0] >= 99 || grp[1] >= 99)
				{
					iaro = 1;
				}

				if (grp[j - 1] == 68) // co3
				{
					i68++;
				}
				// A 69 or 99 neighbour is skipped without dropping the centre, and a 67 or 68 one
				// is examined. Any other code, including an empty slot, falls to t = 1 and drops
				// the centre, so an 81 with a single listed neighbour never counts.
				if (grp[j - 1] == 69 || grp[j - 1] == 99)
				{
					continue;
				}
					if (grp[j - 1] == 67 || grp[j - 1] == 68) // c or co3
					{
							t = 0;
						GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
						for (k = 1;k <= 4; k++)
						{
							if (ipx[k - 1] == i)
							{
							continue;
							}
							if (grx[k - 1] == 79) // o
							{
								GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
								tyz = GlobalMembersTYPE.type2(x[ipx[k - 1] - 1],grz);
								// On the carbon, an O of type 14 sets icoh1 (first neighbour) or
								// icoh2 (second) and ends the scan of that carbon. Any other O
								// sets ibo3 (first neighbour) or ibo2 (second).
								if (tyz == 14)
								{
									if (j == 1)
									{
										icoh1 = 1;
									}
									if (j == 2)
									{
										icoh2 = 1;
									}
									break;
								}
								for (l = 0;l <= 1; l++)
								{
									if (grz[l] >= 67 && grz[l] <= 69) // c,co,co3
									{
										break;
									}
									if (grz[l] == 99 || grz[l] == 81) // c:co
									{
										break;
									}
								}
								if (j == 1)
								{
									ibo3 = 1;
								}
								if (j == 2)
								{
									ibo2 = 1;
								}
							}
						}
							// continue keeps the centre and moves on to its next neighbour. Only a
							// neighbour not handled above reaches t = 1.
							continue;
					}
					t = 1;
					break;
			}
				if (t == 1)
				{
				continue;
				}
				// The tests run in order, and each match ends the centre, so one 81 raises at most
				// one slot. Example: icoh1 1 and ibo2 1 gives 85. With neither icoh flag, 182
				// needs ibo3 or ibo2 and no aromatic neighbour. A centre with one icoh flag and no
				// partner reaches 87 only when it is not aromatic and has fewer than two 68
				// neighbours.
				if (icoh1 == 1 && icoh2 == 1)
				{
					cor[84 - 1]++;
					continue;
				}
				if (icoh1 == 1 && ibo2 == 1)
				{
					cor[85 - 1]++;
					continue;
				}
				if (icoh2 == 1 && ibo3 == 1)
				{
					cor[85 - 1]++;
					continue;
				}
				if (ibo3 == 1 && ibo2 == 1)
				{
					cor[181 - 1]++;
					continue;
				}
				if (icoh1 != 1 && icoh2 != 1)
				{
					if ((ibo3 != 1 && ibo2 != 1) || iaro > 0)
					{
						continue;
					}
					cor[182 - 1]++;
					continue;
				}
						if (iaro > 0 || i68 >= 2)
						{
						continue;
						}
						cor[87 - 1]++;
		}

		for (i = 2;i < iall + 1; i++)
		{
			if (tab[78] < 1 || tab[77] < 2 || tab[82] == 0)
			{
			break;
			}
			if (x[i - 1] == 32)
			{
			break;
			}

			if (x[i - 1] != 78)
			{
			continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			iso2 = 0;
			icn = 0;
			t = 0;
			for (j = 1;j <= 3; j++)
			{
				// A '=' in the N's first three slots drops it.
				if (grp[j - 1] == 61) // =
				{
					t = 1;
					break;
				}

				// An 83 neighbour counts in iso2 when any of its first four slots is 84.
				if (grp[j - 1] == 83) // so2
				{
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
					ioxy = 0;
					for (k = 1;k <= 4; k++)
					{
						if (grx[k - 1] == 84) // o2
						{
							ioxy++;
						}
					}
					if (ioxy >= 1)
					{
						iso2++;
					}
				}
				// A 67 neighbour counts in icn when it is type 3 or 4 with two 78 neighbours, not
				// three. With exactly one '=' it must be type 4. Example: type 3, no '=', two 78
				// gives icn 1; type 3 with one '=' gives nothing.
				if (grp[j - 1] == 67) // acylamide
				{
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
					if (tyx != 3 && tyx != 4)
					{
					continue;
					}
					i61 = 0;
					i78 = 0;
					for (k = 1;k <= 4; k++)
					{
						if (grx[k - 1] == 61) // =
						{
							i61++;
						}
						if (grx[k - 1] == 78) // n
						{
							i78++;
						}
					}
					if (i78 == 3)
					{
					continue;
					}
					if (i78 >= 2)
					{
						tt = 0;
						if (i61 == 1)
						{
							if (tyx == 4)
							{
								icn++;
							}
						}
						else
						{
							icn++; // acylamide
						}
					}
				}
			}
				if (t == 1)
				{
				continue;
				}
				if (iso2 >= 1 && icn >= 1)
				{
					cor[88 - 1]++;
				}
		}

		// xcarb sums a weight per matching '=', and t records whether the entry check failed. When
		// it failed, cor[89-1] is left as the caller passed it instead of being overwritten.
		xcarb = (float)0.0;
		t = 0;

		for (i = 2;i < iall + 1; i++)
		{
			// Unlike the other passes, this check sets t before breaking, so the result step can
			// tell a skipped pass from one that found nothing.
			if (tab[60] < 3 || tab[78] < 2)
			{
				t = 1;
				break;
			}
			if (x[i - 1] == 32)
			{
			break;
			}
			if (x[i - 1] != 61) // =
			{
			continue;
			}

			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			// Both sides of the '=' must be 68.
			if (grp[0] != 68 || grp[1] != 68)
			{
			continue;
			}
			ico = 0;
			// ico counts the sides whose carbon has an 81 whose first two slots hold no code of 99
			// or above. The first such 81 ends that side; an 81 touching such a code is passed
			// over and the next slot is tried.
			for (j = 1;j <= 2; j++)
			{
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				for (k = 1;k <= 4; k++)
				{
					if (grx[k - 1] == 81) // co
					{
						GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
						if (grz[0] >= 99 || grz[1] >= 99)
						{
						continue;
						}
						ico++;
						break;
					}
				}
			}
			if (ico != 2)
			{
			continue;
			}
			// An open-chain '=' adds 1. In a ring, quinon decides: 0.5 when the ring passes its
			// test, 1 otherwise. So two such '=' in one passing ring add 1 together.
			isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 0) // non-ring
			{
				xcarb += (float)1.0;
			}
			else
			{
				// ring
				isw = quinon(x,rngloc,i);
				if (isw == 1)
				{
					xcarb += (float).5;
				}
				if (isw == 0)
				{
					xcarb += (float)1.0;
				}
			}
		}

		if (t == 1)
		{
			t = 0;
		}
		else
		{
			// The cast truncates, so 2.5 becomes 2. The caller's cor[68-1] is then subtracted and
			// the result floored at 0. Example: xcarb 1.5 with cor[68-1] 3 gives 1 - 3 = -2, which
			// is stored as 0.
			iadd = (int)xcarb;
			cor[89 - 1] = iadd;
			if (cor[68 - 1] > 0)
			{
				cor[89 - 1] -= cor[68 - 1];
			}
			if (cor[89 - 1] < 0)
			{
				cor[89 - 1] = 0;
			}
		}
		for (i = 2;i < iall + 1; i++)
		{
			if (tab[78] < 1 || tab[77] < 2 || tab[82] == 0)
			{
			break;
			}
			if (x[i - 1] == 32)
			{
			break;
			}
			if (x[i - 1] != 61)
			{
			continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			iso2 = 0;
			icn = 0;
			tyx = 0;
			t = 0;
			// j covers both sides of the '=', and t is reset per side. t is not read after the
			// loop, so a rejected side only stops the scan; counts already made still reach the
			// tests.
			for (j = 1;j <= 2; j++)
			{
				t = 0;

				// An N side counts in iso2 once for each 83 neighbour that carries at least one 84
				// in its first four slots.
				if (grp[j - 1] == 78) // n
				{
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
					for (k = 1;k <= 3; k++)
					{
						if (grx[k - 1] == 83) // so3
						{
							GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
							ioxy = 0;
							for (l = 0;l <= 3; l++)
							{
								if (grz[l] == 84)
								{
									ioxy++;
								}
							}
							if (ioxy >= 1)
							{
								iso2++;
							}
						}
					}
				}
				if (grp[j - 1] == 67)
				{
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);


					// A 67 side must be type 3 or 4, with fewer than three 78 and fewer than two
					// '='. Two 78 count it in icn.
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
					if (tyx != 3 && tyx != 4)
					{
						t = 1;
						break;
					}
					i61 = 0;
					i78 = 0;
					for (k = 1;k <= 4; k++)
					{
						if (grx[k - 1] == 61) // =
						{
							i61++;
						}
						if (grx[k - 1] == 78) // n
						{
							i78++;
						}
					}
					if (i78 == 3)
					{
					t = 1;
					break;
					}
					if (i61 >= 2)
					{
					t = 1;
					break;
					}
					if (i78 >= 2)
					{
						icn++;
					}
				}
			}
			// tyx still holds the type of the last 67 side examined, or 0 if there was none, so
			// 105 rises with 104 only when that side is type 4.
			if (iso2 >= 1 && icn >= 1)
			{
				cor[104 - 1]++;
				if (tyx == 4)
				{
					cor[105 - 1]++;
				}
			}
		}

	// trifluoromethyl ethers and thioethers
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[69] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		// Only O and S centres are read.
		if (x[i - 1] == 79 || x[i - 1] == 83) // o,s
		{
			t = 1;
		}
		else
		{
			t = 0;
		}
		if (t == 0)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);

		// Exactly two neighbours: the second slot filled and the third empty.
		if (grp[1] == 0 || grp[2] != 0)
		{
		continue;
		}
		// Each 67 neighbour with two or more 70 neighbours adds one to 123, so a centre with two
		// such carbons adds 2.
		for (j = 1;j <= 2; j++)
		{
			if (grp[j - 1] != 67) // c
			{
			continue;
			}
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			iha = 0;
			for (k = 1;k <= 4; k++)
			{
				if (grx[k - 1] == 70) // f
				{
					iha++;
				}
			}
			if (iha >= 2)
			{
				cor[123 - 1]++;
			}
		}
	}

	// Sulfonamides
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[77] == 0 || tab[82] == 0)
		{
		break;
		}

		if (x[i - 1] == 32)
		{
		break;
		}

		if (x[i - 1] != 67) // c
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		// chkcar2 must not give 1 for the centre.
		isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
		if (isw == 1)
		{
		continue;
		}
		init = 0;
		isul = 0;
		iy = 0;
		iso2 = 0;
		tt = 0;
		for (j = 1;j <= 4; j++)
		{
			tt = 0;
			if (grp[j - 1] == 83) // s
			{
				// An 83 whose second slot is empty counts in isul outright. Otherwise it needs
				// exactly two codes from 67 to 69 to count in isul, and an 84 as well to count in
				// iso2.
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				if (grx[1] == 0)
				{
				isul++;
				continue;
				}
				ic = 0;
				inc = 0;
				for (k = 1;k <= 4; k++)
				{
					if (grx[k - 1] >= 67 && grx[k - 1] <= 69) // c,co3
					{
						ic++;
					}
					if (grx[k - 1] == 84)
					{
						inc++;
					}
				}
				if (ic == 2)
				{
					isul++;
				}
				if (ic == 2 && inc > 0)
				{
					iso2++;
				}
			}

			if (grp[j - 1] == 78) // n
			{
				// An N neighbour for which chkcar2 gives 1 drops the whole centre. Otherwise it
				// counts in init, then reaches the 67 test, fails it and continues.
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
				if (isw == 1)
				{
				tt = 1;
				break;
				}
				init++;
			}

			if (grp[j - 1] != 67) // c
			{
			continue;
			}

			// A 67 neighbour with chkcar2 1 drops the centre. Otherwise it raises iy when it
			// carries an 81, a 79, or a 78 for which chkcar2 is not 1.
			isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
			if (isw == 1)
			{
			tt = 1;
			break;
			}
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			ic = 0;
			for (k = 1;k <= 4; k++)
			{
				if (grx[k - 1] == 81) // co
				{
					ic = 1;
				}
				if (grx[k - 1] == 79) // o
				{
					ic = 1;
				}
				if (grx[k - 1] == 78) // n
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k - 1]);
					if (isw != 1)
					{
						ic = 1;
					}
				}
			}

			if (ic == 1)
			{
				iy++;
			}
		}
		if (tt == 1)
		{
		continue;
		}
		// The iso2 case is decided first and always ends the centre, so 243 and 124 never rise for
		// the same centre. iso2 and init without iy count nothing.
		if (iso2 >= 1 && init >= 1)
		{
			if (iy >= 1)
			{
				cor[243 - 1]++;
			}
			continue;
		}
		if (isul >= 1 && init >= 1 && iy >= 1)
		{
			cor[124 - 1]++;
		}
	}

	// acids with an amide-bearing neighbour
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[77] == 0 || tab[78] < 3 || tab[60] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		// 67 and 68 centres are read.
		if (x[i - 1] == 67 || x[i - 1] == 68) // c,co3
		{
			t = 1;
		}
		else
		{
			t = 0;
		}
		if (t == 0)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		iacid = 0;
		init = 0;
		iy = 0;
		icarb = 0;
		tt = 0;
		for (j = 1;j <= 4; j++)
		{
			tt = 0;
			// An O in the first two slots of an 81 neighbour sets iacid when it is type 14.
			if (grp[j - 1] == 81) // co
			{
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				for (k = 1;k <= 2; k++)
				{
					if (grx[k - 1] == 79) // o
					{
						GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
						tyz = GlobalMembersTYPE.type2(x[ipx[k - 1] - 1],grz);
						if (tyz == 14)
						{
							iacid = 1;
						}
						if (tyz == 15)
						{
							icarb = 1;
						}
					}
				}
			}
			if (grp[j - 1] == 78) // n
			{
				// An N neighbour with chkcar2 1 drops the centre. Otherwise init is set when an 81
				// on that N has exactly one code from 67 to 69 in its first two slots, or two 78
				// there.
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
				if (isw == 1)
				{
				tt = 1;
				break;
				}
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				for (k = 1;k <= 3; k++)
				{
					if (grx[k - 1] == 81) // co
					{
						GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
						in = 0;
						inc = 0;
						for (l = 0;l <= 1; l++)
						{
							if (grz[l] == 67)
							{
								in++;
							}
							if (grz[l] == 68)
							{
								in++;
							}
							if (grz[l] == 69)
							{
								in++;
							}
							if (grz[l] == 78)
							{
								inc++;
							}
						}
						if (in == 1)
						{
							init = 1;
						}
						if (inc == 2)
						{
							init = 1;
						}
					}
				}
			}
			if (grp[j - 1] == 67) // c
			{
				// A 67 neighbour for which chkcar2 is not 1 sets iy when it carries an 83 whose
				// first two slots both hold codes from 67 to 69.
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
				if (isw != 1)
				{
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
					ic = 0;
					for (k = 1;k <= 4; k++)
					{
						if (grx[k - 1] == 83) // s
						{
							GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
							in = 0;
							for (l = 0;l <= 1; l++)
							{
								if (grz[l] == 67)
								{
									in++;
								}
								if (grz[l] == 68)
								{
									in++;
								}
								if (grz[l] == 69)
								{
									in++;
								}
							}
							if (in == 2)
							{
								ic = 1;
							}
						}
					}
					if (ic == 1)
					{
						iy = 1;
					}
				}
			}
		}
		// iacid and init are both required. iy then chooses 126 over 125, so each matching centre
		// raises exactly one of them.
		if (tt == 1 || iacid != 1 || init != 1)
		{
		continue;
		}
		if (iy != 1)
		{
			cor[125 - 1]++;
		}
		if (iy == 1)
		{
			cor[126 - 1]++;
		}
	}

	// amides of aliphatic amines
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[77] < 1 || tab[78] == 0 || tab[60] == 0)
		{
		break;
		}
			if (x[i - 1] == 32)
			{
			break;
			}
			if (x[i - 1] != 81) // co
			{
			continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			icn = 0;
			init = 0;
			t = 0;
			tt = 0;
			for (j = 1;j <= 2; j++)
			{
				t = 0;
				tt = 0;
				// init marks an N neighbour of the 81. Each 67 neighbour (chkcar2 1 drops the
				// centre) is searched for an N with chkcar2 not 1 that is not type 0 and has only
				// 67, 68, 69, 99 or empty in its first three slots.
				if (grp[j - 1] == 78) // n
				{
					init = 1;
				}
				if (grp[j - 1] != 67) // c
				{
					continue;
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
				if (isw == 1)
				{
					t = 1;
					break;
				}
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				ic = 0;
				t = 0;
				tt = 0;
				for (k = 1;k <= 4; k++)
				{
					if (grx[k - 1] != 78) // n
					{
						continue;
					}
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k - 1]);
					if (isw == 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
					tyz = GlobalMembersTYPE.type2(x[ipx[k - 1] - 1],grz);
					// A type-0 N sets t, which leaves both loops and drops the centre.
					if (tyz == 0)
					{
						t = 1;
						break;
					}
					tt = 0;
					for (l = 0;l <= 2; l++)
					{
						// only carbons or empty slots allowed on the nitrogen
						if (grz[l] != 67 && grz[l] != 68 && grz[l] != 69 && grz[l] != 99 && grz[l] != (float)0.0)
						{
							tt = 1;
							break;
						}
					}
					// A foreign code on the N sets tt and ends the search on this carbon, so later
					// N on the same carbon are not tried. icn needs tt clear and ic set.
					if (tt == 1)
					{
						break;
					}
					ic = 1;
				}
				if (t == 1)
				{
					break;
				}
				if (tt != 1 && ic == 1)
				{
					icn = 1;
				}
			}
			// 132 needs an N directly on the 81 and a qualifying N on a 67 neighbour.
			if (t == 1 || icn <= 0 || init != 1)
			{
		continue;
			}
			cor[132 - 1]++;
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[77] == 0 || tab[60] == 0)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 61) // =
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		iaro = 0;
		icn = 0;
		init = 0;
		i61 = 0;
		icarb = 0;
		in = 0;
		isw = 0;
		t = 0;
		for (j = 1;j <= 2; j++)
		{
			t = 0;
			// An N side must be type 19, else the centre is dropped.
			if (grp[j - 1] == 78) // n
			{
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
				if (tyx != 19)
				{
					t = 1;
					break;
				}
				init = 1;
			}
			if (grp[j - 1] != 67) // c
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			// A 67 side must be type 4, and its ring status goes into isw. An O or S on it drops
			// the centre. in counts its 78 neighbours, icarb the 81 codes on those, iaro its 99
			// neighbours, and ic its codes from 67 to 69.
			tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
			if (tyx != 4)
			{
				t = 1;
				break;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j - 1]);
			in = 0;
			ic = 0;
			for (k = 1;k <= 4; k++)
			{
				if (grx[k - 1] == 79) // o
				{
					t = 1;
					break;
				}
				if (grx[k - 1] == 83) // s
				{
					t = 1;
					break;
				}
				if (grx[k - 1] == 78) // n
				{
					in++;
					GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
					for (l = 0;l <= 2; l++)
					{
						if (grz[l] == 81) // co
						{
							icarb++;
						}
					}
				}
				if (grx[k - 1] == 99)
				{
					iaro++;
				}
				if (grx[k - 1] >= 67 && grx[k - 1] <= 69)
				{
					ic++;
				}
			}
			if (t == 1)
			{
				break;
			}
			// Three or more N drop the centre, and exactly two mark i61. A carbon with neither 67
			// to 69 nor 99 neighbours is dropped.
			if (in >= 3)
			{
				t = 1;
				break;
			}
			if (in == 2)
			{
				i61++;
			}
			if (ic == 0 && iaro == 0)
			{
				t = 1;
				break;
			}
			icn = 1;
		}
		if (t == 1 || init != 1 || icn != 1)
		{
		continue;
		}
		// Decision order: i61 with an 81 on an N gives 236 and ends the centre. Otherwise a carbon
		// with a 99 neighbour gives 145 or 250, chosen by isw, when it has one N or none, and 251
		// when it has two. A carbon with no 99 neighbour gives estcor[28-1], which a later '='
		// pass can lower again.
		if (i61 == 1 && icarb > 0)
		{
			cor[236 - 1]++;
			continue;
		}
		if (iaro > 0)
		{
			if (in < 2)
			{
				if (isw == 0)
				{
					cor[145 - 1]++;
				}
				else
				{
					cor[250 - 1]++;
				}
			}
			if (in >= 2)
			{
				cor[251 - 1]++;
			}
		}
		if (iaro == 0)
		{
			estcor[28 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[77] == 0 || tab[60] == 0 || tab[78] == 0)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 81) // co
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		icar = 0;
		init = 0;
		inc = 0;
		icarb = 0;
		t = 0;
		for (j = 1;j <= 2; j++)
		{
			t = 0;
			// icar counts neighbours coded 99 or 69, plus 67 or 68 ones for which chkcar2 is not
			// 1; chkcar2 1 drops the centre. inc counts the 68 ones.
			if (grp[j - 1] == 99 || grp[j - 1] == 69)
			{
				icar++;
			}
			if (grp[j - 1] != 67 && grp[j - 1] != 68)
			{
				continue;
			}
			isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
			if (isw == 1)
			{
				t = 1;
				break;
			}
			if (grp[j - 1] == 68)
			{
				inc++;
			}
			icar++;
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			for (k = 1;k <= 4; k++)
			{
				// Each 78 on such a carbon with chkcar2 not 1 raises init, and raises icarb too
				// when any of the N's first five slots is 81.
				if (grx[k - 1] == 78) // n
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k - 1]);
					if (isw != 1)
					{
						GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
						in = 0;
						for (l = 0;l <= 4; l++)
						{
							if (grz[l] == 81) // co
							{
								in++;
							}
						}
						init++;
						if (in > 0)
						{
							icarb++;
						}
					}
				}
			}
		}
		if (t == 1)
		{
		continue;
		}
		// init 1 with two counted sides gives 152. init 2 gives 152 when both sides are 68 and an
		// N carries an 81, 223 when both are 68 without that, and estcor[22-1] otherwise.
		if (init == 1 && icar == 2)
		{
			cor[152 - 1]++;
		}
		if (init == 2 && icar == 2)
		{
			if (inc == 2)
			{
				if (icarb > 0)
				{
					cor[152 - 1]++;
					continue;
				}
				cor[223 - 1]++;
				continue;
			}
			estcor[22 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] == 0 || tab[77] == 0)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 61) // =
		{
		continue;
		}
		// Only a '=' outside rings is read.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		if (isw == 1)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		iaro = 0;
		init = 0;
		inc = 0;
		in = 0;
		t = 0;
		for (j = 1;j <= 2; j++)
		{
			t = 0;
			// A 67 side of type 3 sets iaro, and inc counts the 99 codes in its first four slots.
			if (grp[j - 1] == 67) // c
			{
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
				if (tyx == 3)
				{
					iaro = 1;
				}
				for (k = 0;k <= 3; k++)
				{
					if (grx[k] == 99)
					{
						inc++;
					}
				}
			}
			if (grp[j - 1] != 78) // n
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			// An N side of type 0 drops the centre. in counts its neighbours from 67 to 69 and ic
			// those outside rings; two outside rings set init.
			tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
			if (tyx == 0)
			{
				t = 1;
				break;
			}
			ic = 0;
			for (k = 1;k <= 3; k++)
			{
				if (grx[k - 1] >= 67 && grx[k - 1] <= 69)
				{
					in++;
					isw = GlobalMembersAROMATIC.inring3(rngloc,ipx[k - 1]);
					if (isw != 1)
					{
						ic++;
					}
				}
			}
			if (ic == 2)
			{
				init = 1;
			}
		}
		if (t == 1)
		{
		continue;
		}
		// estcor[32-1] needs init and a type-3 carbon side. estcor[61-1] needs exactly two 99
		// counted on carbon sides and exactly two codes from 67 to 69 on N sides.
		if (init == 1 && iaro == 1)
		{
			estcor[32 - 1]++;
		}
		if (inc == 2 && in == 2)
		{
			estcor[61 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 2 || tab[82] == 0 || tab[78] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 67) // c
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		ioxy = 0;
		// Each 83 or 80 neighbour with at least one 84 counts once, however many 84 it has. Two or
		// more such neighbours give estcor[38-1].
		for (j = 1;j <= 4; j++)
		{
			if (grp[j - 1] == 83 || grp[j - 1] == 80)
			{
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				for (k = 1;k <= 4; k++)
				{
					if (grx[k - 1] == 84)
					{
						ioxy++;
						break;
					}
				}
			}
		}
		if (ioxy >= 2)
		{
			estcor[38 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 2 || tab[82] < 2 || tab[78] < 2 || tab[77] == 0)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 78) // n
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		ioxy = 0;
		// The same count as the previous pass, but for an N centre with 83 neighbours only, giving
		// estcor[42-1].
		for (j = 1;j <= 4; j++)
		{
			if (grp[j - 1] == 83) // s
			{
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				for (k = 1;k <= 4; k++)
				{
					if (grx[k - 1] == 84)
					{
						ioxy++;
						break;
					}
				}
			}
		}
		if (ioxy >= 2)
		{
			estcor[42 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 2 || tab[78] == 0 || tab[77] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 81) // co
		{
		continue;
		}
		// Only an 81 outside rings is read.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		if (isw == 1)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		init = 0;
		ioxy = 0;
		in = 0;
		icarb = 0;
		t = 0;
		for (j = 1;j <= 2; j++)
		{
			t = 0;
			// icarb counts neighbours coded 68, 69 or 99, plus 67 for which chkcar2 returns 0.
			if (grp[j - 1] == 68)
			{
				icarb++;
			}
			if (grp[j - 1] == 69)
			{
				icarb++;
			}
			if (grp[j - 1] == 99)
			{
				icarb++;
			}
			if (grp[j - 1] == 67) // c
			{
				isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
				if (isw == 0)
				{
					icarb++;
				}
			}
			if (grp[j - 1] != 78) // n
			{
				continue;
			}
			// An N neighbour with chkcar2 1 drops the centre. Otherwise it raises init, and its
			// own 78 neighbours are read: in counts those with chkcar2 0, and ioxy counts each '='
			// immediately followed by 67 in their lists.
			isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
			if (isw == 1)
			{
				t = 1;
				break;
			}
			init++;
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			for (k = 1;k <= 3; k++)
			{
				if (grx[k - 1] == 78) // n
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k - 1]);
					if (isw == 0)
					{
						in++;
					}
					GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
					for (l = 1;l <= 3; l++)
					{
						if (grz[l - 1] == 61 && grz[l] == 67)
						{
							ioxy++;
						}
					}
				}
			}
		}
		if (t == 1)
		{
		continue;
		}
		// One N gives 270 only with exactly one carbon side and one such '=' pair. Two N give
		// estcor[43-1] when exactly one next N has chkcar2 0, otherwise 195 if ioxy is set. Any
		// other N count is skipped.
		if (init == 1)
		{
			if (icarb == 1 && ioxy == 1)
			{
				cor[270 - 1]++;
			}
			continue;
		}
		if (init != 2)
		{
		continue;
		}
		if (ioxy >= 1 && in == 1)
		{
			estcor[43 - 1]++;
			continue;
		}
		if (ioxy >= 1)
		{
			cor[195 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] == 0 || tab[82] == 0 || tab[78] == 0)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 83) // s
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		tyx = GlobalMembersTYPE.type2(x[i - 1],grp);
		// The S centre must be type 17.
		if (tyx != 17)
		{
		continue;
		}
		ico = 0;
		icar = 0;
		t = 0;
		// Both neighbours must be 67 with chkcar2 not 1 (icar 2). ico counts the 78 codes in the
		// first two slots of every 81 on them, and 196 rises by that count. Example: one 81 with
		// 78 in both slots adds 2.
		for (j = 1;j <= 2; j++)
		{
			t = 0;
			if (grp[j - 1] != 67) // c
			{
			continue;
			}
			isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
			if (isw == 1)
			{
			t = 1;
			break;
			}
			icar++;
			GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			for (k = 1;k <= 4; k++)
			{
				if (grx[k - 1] == 81) // co
				{
					GlobalMembersFgNew.findgr2(x,ipx[k - 1],iall,grz,ipz);
					if (grz[0] == 78) // n
					{
						ico++;
					}

					if (grz[1] == 78) // n
					{
						ico++;
					}
				}
			}
		}
		if (t == 1 || icar != 2 || ico == 0)
		{
		continue;
		}
		cor[196 - 1] += ico; // amide
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] == 0 || tab[78] < 2)
		{
		break;
		}
			if (x[i - 1] == 32)
			{
		break;
			}
			if (x[i - 1] != 79) // o
			{
		continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			// The O centre must be type 15 and in a ring.
			typ = GlobalMembersTYPE.type2(x[i - 1],grp);
			if (typ != 15)
			{
		continue;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 0)
			{
		continue;
			}
			ico = 0;
			ioxy = 0;
			t = 0;
			for (j = 1;j <= 2; j++)
			{
				t = 0;
				// A 67 neighbour (chkcar2 1 drops the centre) adds to ioxy each other O on it, and
				// each N on it with chkcar2 not 1. The centre itself is skipped by position.
				if (grp[j - 1] == 67) // c
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ip[j - 1]);
					if (isw == 1)
					{
						t = 1;
						break;
					}
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
					for (k = 1;k <= 4; k++)
					{
						if (ipx[k - 1] == i)
						{
						continue;
						}
						if (grx[k - 1] == 79) // o
						{
							ioxy++;
						}
						if (grx[k - 1] == 78) // n
						{
							isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k - 1]);
							if (isw != 1)
							{
								ioxy++;
							}
						}
					}
				}
				// An 81 neighbour must hold only codes from 67 to 69 or 99 in its first two slots
				// besides the centre, else the centre is dropped; it then counts in ico.
				if (grp[j - 1] != 81) // co
				{
				continue;
				}
				t = 0;
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				for (k = 1;k <= 2; k++)
				{
					if (ipx[k - 1] == i)
					{
					continue;
					}
					if (grx[k - 1] >= 67 && grx[k - 1] <= 69) // c,co3
					{
					continue;
					}
					if (grx[k - 1] == 99)
					{
					continue;
					}
					t = 1;
					break;
				}
				if (t == 1)
				{
				break;
				}
				ico++;
			}
			if (t == 1)
			{
		continue;
			}
			// 197 needs exactly one of each.
			if (ico == 1 && ioxy == 1)
			{
				cor[197 - 1]++;
			}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] == 0 || tab[77] == 0)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}

		if (x[i - 1] != 61) // =
		{
		continue;
		}

		// Only a '=' outside rings, joining 78 and 67 in either order, is read.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		if (isw == 1)
		{
			continue;
		}

		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		t = 0;
		if (grp[0] == 78 && grp[1] == 67)
		{
			t = 1;
		}
		if (grp[1] == 78 && grp[0] == 67)
		{
			t = 1;
		}
		if (t == 0)
		{
			continue;
		}
		init = 0;
		icar = 0;
		inc = 0;
		tt = 0;
		for (j = 0;j <= 1; j++)
		{
			tt = 0;
			// The carbon side must be in a ring, else the centre is dropped. It sets icar when
			// exactly two of its first four slots are 67 or 68.
			if (grp[j] == 67) // c
			{
				isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j]);
				if (isw == 0)
				{
				tt = 1;
				break;
				}
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				ic = 0;
				for (k = 0;k <= 3; k++)
				{
					if (grx[k] >= 67 && grx[k] <= 68)
					{
						ic++;
					}
				}
				if (ic == 2)
				{
					icar = 1;
				}
			}

			if (grp[j] != 78) // n
			{
				continue;
			}
			// The N side must lie outside rings and not be type 0. Type 19 counts once in ic and
			// sets inc. Its neighbours from 67 to 69 add to ic, and also to icn when chkcar2 is 1.
			// Two chkcar2 hits drop the centre; otherwise ic of exactly 2 sets init. Example: a
			// type-19 N with one such carbon gives ic 2.
			isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j]);
			if (isw == 1)
			{
			tt = 1;
			break;
			}
			GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
			tyx = GlobalMembersTYPE.type2(x[ip[j] - 1],grx);
			if (tyx == 0)
			{
				tt = 1;
					break;
			}
			ic = 0;
			icn = 0;
			if (tyx == 19)
			{
				ic++;
				inc = 1;
			}
			for (k = 0;k <= 2; k++)
			{
				if (grx[k] >= 67 && grx[k] <= 69)
				{
					isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipx[k]);
					if (isw == 1)
					{
						icn++;
					}
					ic++;
				}
			}
			if (icn != 2)
			{
				if (ic == 2)
				{
					init = 1;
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
		// 207 takes priority and lowers estcor[28-1] by one. That slot is raised by the earlier
		// '=' pass, so this pass must stay after it.
		if (init == 1 && icar == 1 && inc == 1)
		{
			cor[207 - 1]++;
			estcor[28 - 1]--;
			continue;
		}

		if (init == 1 && icar == 1)
		{
			cor[175 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 2 || tab[78] < 2 || tab[77] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 67) // c
		{
		continue;
		}
		// isw keeps the centre's ring status for the final choice between 219 and 252.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		init = 0;
		icar = 0;
		inc = 0;
		t = 0;
		tt = 0;
		for (j = 0;j <= 3; j++)
		{
			t = 0;
			tt = 0;
			// A '=' or 85 neighbour drops the centre.
			if (grp[j] == 61 || grp[j] == 85)
			{
				tt = 1;
				break;
			}
			if (grp[j] == 81) // co
			{
				// An 81 neighbour sets inc when one of its first two slots is an N that is not
				// type 0 and has no '=', 84 or code of 99 and above in its first three slots. A
				// disqualifying N ends the scan of that 81. The index n is reused here as a plain
				// loop counter.
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				t = 0;
				for (k = 0;k <= 1; k++)
				{
					t = 0;
					if (grx[k] == 78) // n
					{
						t = 0;
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1],grz);
						if (tyz == 0)
						{
							t = 1;
							break;
						}
						for (n = 0;n <= 2; n++)
						{
							if (grz[n] == 61 || grz[n] == 84)
							{
								t = 1;
								break;
							}
							if (grz[n] >= 99)
							{
								t = 1;
								break;
							}
						}
						if (t == 1)
						{
							break;
						}
						inc = 1;
					}
				}
				if (t == 1)
				{
					continue;
				}
			}
			if (grp[j] != 78) // n
			{
				continue;
			}
			// An N neighbour of type 0 drops the centre. Otherwise init is set when an 81 on it
			// has neither a code of 99 and above nor 79 in its first two slots. A '=' or 84 on the
			// N ends its scan.
			GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
			tyx = GlobalMembersTYPE.type2(x[ip[j] - 1],grx);
			if (tyx == 0)
			{
				tt = 1;
				break;
			}
			t = 0;
			for (k = 0;k <= 2; k++)
			{
				t = 0;
				if (grx[k] == 61 || grx[k] == 84)
				{
					t = 1;
					break;
				}
				if (grx[k] == 81) // co
				{
					t = 0;
					GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
					for (n = 0;n <= 1; n++)
					{
						if (grz[n] >= 99)
						{
							t = 1;
							break;
						}
						if (grz[n] == 79)
						{
							t = 1;
							break;
						}
					}
					if (t == 1)
					{
						break;
					}
					init = 1;
				}
			}
		}
		if (tt == 1)
		{
		continue;
		}
		// Both flags together give 219 for a centre outside rings and 252 for one in a ring.
		if (init == 1 && inc == 1 && isw == 0)
		{
			cor[219 - 1]++;
		}
		if (init == 1 && inc == 1 && isw == 1)
		{
			cor[252 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1 || tab[78] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 67) // c
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		init = 0;
		icar = 0;
		ico = 0;
		ioxy = 0;
		t = 0;
		// A '=' or 85 neighbour sets t, and the final test requires t clear.
		for (j = 0;j <= 3; j++)
		{
			t = 0;
			if (grp[j] == 61)
			{
				t = 1;
				break;
			}
			if (grp[j] == 85)
			{
				t = 1;
				break;
			}
			if (grp[j] == 67) // c
			{
				// For each 67 neighbour: ioxy counts its 79 codes, ico the 79 codes on its 81
				// neighbours, icar its 99 neighbours, and init the 110 codes in the first three
				// slots of those 99 atoms.
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for (k = 0;k <= 3; k++)
				{
					if (grx[k] == 79) // o
					{
						ioxy++;
					}
					if (grx[k] == 81) // co
					{
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						for (n = 0;n <= 1; n++)
						{
							if (grz[n] == 79)
							{
								ico++;
							}
						}
					}
					if (grx[k] == 99)
					{
						icar++;
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						for (n = 0;n <= 2; n++)
						{
							if (grz[n] == 110)
							{
								init++;
							}
						}
					}
				}
			}
		}
		// All three counts are needed. A 110 found gives 239, otherwise estcor[77-1].
		if (t != 1 && ioxy > 0 && icar > 0 && ico > 0)
		{
			if (init > 0)
			{
				cor[239 - 1]++;
				continue;
			}
			estcor[77 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1 || tab[78] < 1 || tab[77] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 78) // n
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		typ = GlobalMembersTYPE.type2(x[i - 1],grp);
		// Only N of type 19 or 20 are read.
		if (typ != 19 && typ != 20)
		{
		continue;
		}
		init = 0;
		ico = 0;
		for (j = 0;j <= 2; j++)
		{
			if (grp[j] == 99)
			{
				// whriny3 places the 99 neighbour in the ring table aring, and ortho3 then reports
				// through Orth1 and Orth2. These fields must be read before the next ortho3 call
				// overwrites them.
				GlobalMembersMOREFRAG.whriny3(ip[j],nRowCol,GlobalMembersLogkow2.aring);
				irow = nRowCol[0];
				icol = nRowCol[1];
				if (irow <= 0 || icol <= 0)
				{
					continue;
				}
				// isw 1 with Orth1 or Orth2 equal to 14 or 54, or from 18 to 20, skips this ring
				// atom; otherwise it counts in init.
				isw = GlobalMembersMOREFRAG.ortho3(irow,icol,GlobalMembersLogkow2.y,GlobalMembersLogkow2.aring);
				// skip rings carrying one of the listed ortho substituents
				if (isw == 1 && (GlobalMembersMOREFRAG.Orth1 == 14 || GlobalMembersMOREFRAG.Orth2 == 14
						|| GlobalMembersMOREFRAG.Orth1 == 54 || GlobalMembersMOREFRAG.Orth2 == 54
						|| GlobalMembersMOREFRAG.Orth1 >= 18 && GlobalMembersMOREFRAG.Orth1 <= 20
						|| GlobalMembersMOREFRAG.Orth2 >= 18 && GlobalMembersMOREFRAG.Orth2 <= 20))
				{
					continue;
				}
				init++;
			}
			if (grp[j] == 81) // co
			{
				// An 81 neighbour counts in ico for each 99 in its first two slots that whriny3
				// places and that passes the same ortho filter.
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for (k = 0;k <= 1; k++)
				{
					if (grx[k] == 99)
					{
						GlobalMembersMOREFRAG.whriny3(ipx[k],nRowCol,GlobalMembersLogkow2.aring);
						irow = nRowCol[0];
						icol = nRowCol[1];
						if (irow > 0 && icol > 0)
						{
							isw = GlobalMembersMOREFRAG.ortho3(irow,icol,GlobalMembersLogkow2.y,GlobalMembersLogkow2.aring);
							if (!(isw == 1 && (GlobalMembersMOREFRAG.Orth1 == 14 || GlobalMembersMOREFRAG.Orth2 == 14
									|| GlobalMembersMOREFRAG.Orth1 == 54 || GlobalMembersMOREFRAG.Orth2 == 54
									|| GlobalMembersMOREFRAG.Orth1 >= 18 && GlobalMembersMOREFRAG.Orth1 <= 20
									|| GlobalMembersMOREFRAG.Orth2 >= 18 && GlobalMembersMOREFRAG.Orth2 <= 20)))
							{
								ico++;
							}
						}
					}
				}
			}
		}
		// 240 needs at least one of each.
		if (init > 0 && ico > 0)
		{
			cor[240 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1 || tab[78] < 3)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 68) // co3
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		typ = GlobalMembersTYPE.type2(x[i - 1],grp);
		// The 68 centre must be type 7.
		if (typ != 7)
		{
		continue;
		}
		iacid = 0;
		ioxy = 0;
		for (j = 0;j <= 1; j++)
		{
			if (grp[j] == 79) // o
			{
				// ioxy counts O neighbours whose first two slots both hold 99 or codes from 67 to
				// 69.
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				inc = 0;
				for (k = 0;k <= 1; k++)
				{
					if (grx[k] == 99)
					{
						inc++;
					}
					if (grx[k] >= 67 && grx[k] <= 69)
					{
						inc++;
					}
				}
				if (inc == 2)
				{
					ioxy++;
				}
			}
			if (grp[j] == 81) // co
			{
				// iacid counts the O on an 81 neighbour whose second slot is empty, that is, an O
				// with one listed neighbour.
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for (k = 0;k <= 1; k++)
				{
					if (grx[k] == 79) // o
					{
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						if (grz[1] == (float)0.0)
						{
							iacid++;
						}
					}
				}
			}
		}
		// estcor[78-1] needs exactly one of each.
		if (ioxy == 1 && iacid == 1)
		{
			estcor[78 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 2 || tab[82] < 2 || tab[78] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 83) // s
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		typ = GlobalMembersTYPE.type2(x[i - 1],grp);
		// The S centre must be type 17.
		if (typ != 17)
		{
		continue;
		}
		icsul = 0;
		ioxy = 0;
		for (j = 0;j <= 1; j++)
		{
			// ioxy counts the 84 codes on 80 neighbours. icsul counts the 83 atoms carrying an 84
			// found on 67 or 68 neighbours.
			if (grp[j] == 80)
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for (k = 0;k <= 3; k++)
				{
					if (grx[k] == 84)
					{
						ioxy++;
					}
				}
			}
			if (grp[j] == 67 || grp[j] == 68)
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for (k = 0;k <= 3; k++)
				{
					if (grx[k] == 83) // s
					{
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						inc = 0;
						for (n = 0;n <= 3; n++)
						{
							if (grz[n] == 84)
							{
								inc++;
							}
						}
						if (inc > 0)
						{
							icsul++;
						}
					}
				}
			}
		}
		// ioxy must be exactly one, so an 80 with two 84 codes does not count.
		if (ioxy == 1 && icsul > 0)
		{
			cor[241 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1 || tab[78] < 1 || tab[77] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 78) // n
		{
		continue;
		}
		// Only a type-20 N outside rings is read.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		if (isw == 1)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		typ = GlobalMembersTYPE.type2(x[i - 1],grp);
		if (typ != 20)
		{
		continue;
		}
		init = 0;
		ico = 0;
		inc = 0;
		for (j = 0;j <= 2; j++)
		{
			if (grp[j] == 78) // n
			{
				init++;
			}
			// An 81 neighbour outside rings counts in ico when its first two slots hold 99. A 67
			// neighbour outside rings counts in inc when its first three slots have no '=' and its
			// fourth is filled.
			if (grp[j] == 81) // co
			{
				isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j]);
				if (isw == 1)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				if (grx[0] == 99 || grx[1] == 99)
				{
					ico++;
				}
			}
			if (grp[j] == 67) // c
			{
				isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j]);
				if (isw != 1)
				{
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					GlobalMembersTYPE.type2(x[ip[j] - 1],grx);
					if (grx[0] != 61 && grx[1] != 61 && grx[2] != 61 && grx[3] != (float)0.0)
					{
						inc++;
					}
				}
			}
		}
		// 245 needs exactly one each of ico, init and inc.
		if (ico == 1 && init == 1 && inc == 1)
		{
			cor[245 - 1]++;
		}
	}

	// This pass has no tab check, so it runs on every input up to the first 32.
	for (i = 2;i < iall + 1; i++)
	{
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 68) // co3
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		iso2 = 0;
		isul = 0;
		ico = 0;
		inc = 0;
		in = 0;
		init = 0;
		for (j = 0;j <= 1; j++)
		{
			// Among a 68's first two slots, init counts 86 codes and isul 83 codes. iso2 rises
			// once when 84 sits in the 83's first two slots and once more when it sits in the next
			// two.
			if (grp[j] == 86)
			{
				init++;
			}
			if (grp[j] == 83) // s
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				isul++;
				if (grx[0] == 84 || grx[1] == 84)
				{
					iso2++;
				}
				if (grx[2] == 84 || grx[3] == 84)
				{
					iso2++;
				}
			}
		}
		// Two 83 with any 84 give estcor[84-1]. One 83 beside one 86 gives estcor[85-1].
		if (isul == 2 && iso2 > 0)
		{
			estcor[84 - 1]++;
		}
		if (isul == 1 && init == 1)
		{
			estcor[85 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 2 || tab[78] < 2 || tab[77] < 2 || tab[82] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 67) // c
		{
		continue;
		}
		// The centre must be in a ring and of type 4.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		if (isw == 0)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		typ = GlobalMembersTYPE.type2(x[i - 1],grp);
		if (typ != 4)
		{
		continue;
		}
		init = 0;
		ico = 0;
		isul = 0;
		for (j = 0;j <= 3; j++)
		{
			// init counts N neighbours with an 81 in their first three slots. ico counts such an N
			// only when it directly follows a '=' in the list. isul counts 83 neighbours of type
			// 17.
			if (grp[j] == 78) // n
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				if (grx[0] == 81 || grx[1] == 81 || grx[2] == 81)
				{
					init++;
				}
			}
			// j > 0 keeps grp[j - 1] in range.
			if (j > 0 && grp[j] == 78 && grp[j - 1] == 61)
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				if (grx[0] == 81 || grx[1] == 81 || grx[2] == 81)
				{
					ico++;
				}
			}
			if (grp[j] == 83) // s
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				tyz = GlobalMembersTYPE.type2(x[ip[j] - 1],grx);
				if (tyz == 17)
				{
					isul++;
				}
			}
		}
		// 246 needs exactly one ico, two init and one isul.
		if (ico == 1 && init == 2 && isul == 1)
		{
			cor[246 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1 || tab[78] < 1 || tab[77] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] == 67 || x[i - 1] == 68) // c,co3
		{
			t = 1;
		}
		else
		{
			t = 0;
		}
		if (t == 0)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		init = 0;
		ico = 0;
		for (j = 0;j <= 3; j++)
		{
			if (grp[j] == 78) // n
			{
				init++;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				// k covers five slots of the N's list. Each 81 there of type 12 counts in ico.
				for (k = 0;k <= 4; k++)
				{
					if (grx[k] == 81) // co
					{
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1],grz);
						if (tyz == 12)
						{
							ico++;
						}
					}
				}
			}
		}
		// At least two N and one such 81 are needed.
		if (ico > 0 && init > 1)
		{
			estcor[86 - 1]++;
		}
	}

	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1 || tab[82] < 1 || tab[77] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 67) // c
		{
		continue;
		}
		isw = GlobalMembersFRAGGT2.chkcar2(x,iall,i);
		if (isw == 1)
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		init = 0;
		inc = 0;
		for (j = 0;j <= 3; j++)
		{
			// Only N and S neighbours are read, and every N counts in init first. The type checks
			// then skip an S not of type 17, an N not of type 19 or 20, and an N with '=' in its
			// first two slots, without undoing that count.
			if (grp[j] != 78 && grp[j] != 83)
			{
				continue;
			}
			if (grp[j] == 78) // n
			{
				init++;
			}
			GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
			tyx = GlobalMembersTYPE.type2(x[ip[j] - 1],grx);
			if (grp[j] == 83 && tyx != 17)
			{
				continue;
			}
			if (grp[j] == 78 && tyx != 19 && tyx != 20)
			{
				continue;
			}
			if (grp[j] == 78 && (grx[0] == 61 || grx[1] == 61))
			{
				continue;
			}
			// Each 85 on a 67 neighbour of that atom raises inc and, for an N, lowers init. So an
			// N whose carbon carries an 85 cancels its own count. Example: one such N gives init 1
			// - 1 = 0 and no count; add a second, plain N and init is 1, so estcor[88-1] rises.
			for (k = 0;k <= 4; k++)
			{
				if (grx[k] == 67) // c
				{
					GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
					for (n = 0;n <= 3; n++)
					{
						if (grz[n] == 85)
						{
							inc++;
							if (grp[j] == 78)
							{
								init--;
							}
						}
					}
				}
			}
		}
		if (inc > 0 && init > 0)
		{
			estcor[88 - 1]++;
		}
	}

	// Metabolite categories: each pass flags nMetVal[k] (k is the Metab index of
	// GlobalMembersLogkow2) where its group is found. 81 is a carbonyl carbon with its =O, 68 a
	// C=C carbon, 82 Si, 84 an =O on S, and 66, 70, 73, 76 the halogens Br, F, I, Cl.

	// Esters (4), acrylates (10), acid anhydrides (12) and maleic anhydride (14), seen from the
	// single-bonded O of a carbonyl carbon.
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[78] < 2)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 79) // o
		{
		continue;
		}
		// ico counts 81 neighbours of the O, and icarb its 67, 68, 69 or 99 neighbours. idbn
		// counts the 68 codes on each 81.
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		ico = 0;
		icarb = 0;
		idbn = 0;
		for (j = 0;j <= 1; j++)
		{
			if (grp[j] == 81) // co
			{
				ico++;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for (k = 0;k <= 3; k++)
				{
					if (grx[k] == 68) // c=c on the carbonyl carbon
					{
						idbn++;
					}
				}
			}
			if (grp[j] == 67 || grp[j] == 68 || grp[j] == 69 || grp[j] == 99) // c,co3,c
			{
				icarb++;
			}
		}
		// A third neighbour drops the O. The check comes after the loop, so those counts are
		// simply discarded.
		if (grp[2] != 0)
		{
			continue;
		}
		if (ico == 1 && icarb == 1)
		{
			nMetVal[4]++;
			if (idbn > 0)
			{
				nMetVal[10]++;
			}
		}
		// ico 2 means both neighbours are 81. idbn 2 with the O in a ring then adds 14 on top of
		// 12.
		if (ico == 2)
		{
			nMetVal[12]++;
			// the two carbonyl carbons bridged by a C=C in a ring: Q1OQD=D1
			if (idbn == 2 && GlobalMembersAROMATIC.inring3(rngloc, i) > 0)
			{
				nMetVal[14]++;
			}
		}
	}

	// Acetals (2): a saturated carbon bearing two ether oxygens. Primary alcohols (6): an OH on
	// a carbon with no other neighbour than one carbon. Peroxides (13): an O bonded to an O.
	// Epoxides (16): an O bonded to two carbons that are bonded to each other.
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[78] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] == 67) // c
		{
			// For a 67 centre, ioxy counts O neighbours with exactly two listed neighbours, one of
			// them 67, 68 or 99. The continue means a 67 is never tested by the O checks below.
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			ioxy = 0;
			for (j = 0;j <= 3; j++)
			{
				if (grp[j] == 79) // o
				{
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					if (grx[1] != 0 && grx[2] == 0 && (grx[0] == 67 || grx[1] == 67 || grx[0] == 68
							|| grx[1] == 68 || grx[0] == 99 || grx[1] == 99))
					{
						ioxy++;
					}
				}
			}
			if (ioxy >= 2)
			{
				nMetVal[2]++;
			}
			continue;
		}
		if (x[i - 1] != 79) // o
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		// An O is tested for all three patterns independently, so one O can count in more than one
		// slot.
		if (grp[0] == 79 || grp[1] == 79) // o-o
		{
			nMetVal[13]++;
		}
		// The O must have one neighbour, a 67 with at most one neighbour that is not 79, and that
		// carbon's first slot must be one of the listed codes.
		if (grp[0] == 67 && grp[1] == 0)
		{
			GlobalMembersFgNew.findgr2(x,ip[0],iall,grx,ipx);
			icarb = 0;
			for (k = 0;k <= 3; k++)
			{
				if (grx[k] != 0 && grx[k] != 79)
				{
					icarb++;
				}
			}
			if (icarb <= 1 && (grx[0] == 79 || grx[0] == 67 || grx[0] == 68 || grx[0] == 69 || grx[0] == 81
					|| grx[0] == 99))
			{
				nMetVal[6]++;
			}
		}
		// For an O between two 67/68 atoms, the first carbon's list is searched for the second
		// carbon's position; each slot that holds it counts.
		if ((grp[0] == 67 || grp[0] == 68) && (grp[1] == 67 || grp[1] == 68) && grp[2] == 0)
		{
			GlobalMembersFgNew.findgr2(x,ip[0],iall,grx,ipx);
			for (k = 0;k <= 3; k++)
			{
				if (ipx[k] == ip[1])
				{
					nMetVal[16]++;
				}
			}
		}
	}

	// Acid halides (8), sulfonyl halides (9) and alkyl halides (11), seen from the halogen.
	for (i = 2;i < iall + 1; i++)
	{
		// The pass breaks only when all four tab counts are below 1.
		if (tab[75] < 1 && tab[65] < 1 && tab[69] < 1 && tab[72] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 76 && x[i - 1] != 66 && x[i - 1] != 70 && x[i - 1] != 73) // cl,br,f,i
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		// Only the halogen's first listed neighbour is read: 81 gives 8, 67 gives 11, and 83 with
		// exactly two 84 gives 9.
		if (grp[0] == 81) // co
		{
			nMetVal[8]++;
		}
		if (grp[0] == 67) // c
		{
			nMetVal[11]++;
		}
		if (grp[0] == 83) // s
		{
			GlobalMembersFgNew.findgr2(x,ip[0],iall,grx,ipx);
			iso2 = 0;
			for (k = 0;k <= 3; k++)
			{
				if (grx[k] == 84) // =o
				{
					iso2++;
				}
			}
			if (iso2 == 2)
			{
				nMetVal[9]++;
			}
		}
	}

	// Alpha/beta unsaturated aldehydes (17): a carbonyl carbon whose only neighbour is a C=C
	// carbon.
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[60] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 81) // co
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		// The 81 must list a 68 as its only neighbour.
		if (grp[0] == 68 && grp[1] == 0)
		{
			nMetVal[17]++;
		}
	}

	// Alkoxysilanes (19): an Si bearing an O that is bonded to carbon.
	for (i = 2;i < iall + 1; i++)
	{
		if (tab[104] < 1 || tab[78] < 1)
		{
		break;
		}
		if (x[i - 1] == 32)
		{
		break;
		}
		if (x[i - 1] != 82) // si
		{
		continue;
		}
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		// Each O on the Si that is bonded to 67 or 99 counts, so an Si with three such O adds 3.
		for (j = 0;j <= 3; j++)
		{
			if (grp[j] == 79) // o
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				if (grx[0] == 67 || grx[1] == 67 || grx[0] == 99 || grx[1] == 99)
				{
					nMetVal[19]++;
				}
			}
		}
	}
	}

	/**
	 * Returns 1 when position loc lies in a ring column of rngloc whose eight atoms hold exactly
	 * two '=', two 81 and four 68 codes, and 0 otherwise. corec2 uses the result to weight a ring
	 * '='.
	 */
	public static int quinon(float[] x, float[][] rngloc, int loc)
	{
		int quinon = 0;
		int i61 = 0;
		int i68 = 0;
		int i81 = 0;
		int j = 0;
		int t = 0;
		int i = 0;
		int ma = 0;
		i = 1;
		// Column i - 1 of rngloc describes one ring: rows 0 to 7 hold its atom positions, and a 0
		// in row 0 ends the list. At most 14 columns are read.
		while (i <= 14)
		{
			if (rngloc[1 - 1][i - 1] == (float)0.0)
			{
			break;
			}
			// Only columns with 2 in row 40 and 8 in row 41 are checked.
			if (rngloc[41 - 1][i - 1] == (float)2.00 && rngloc[42 - 1][i - 1] == (float)8.00)
			{
				i61 = 0;
				i68 = 0;
				i81 = 0;
				t = 0;
				// The ring is counted only if loc is one of its eight positions.
				for (j = 1;j <= 8; j++)
				{
					ma = (int) rngloc[j - 1][i - 1];
					if (ma == loc)
					{
						t = 1;
						break;
					}
				}
				if (t != 0)
				{
					for (j = 1;j <= 8; j++)
					{
						ma = (int) rngloc[j - 1][i - 1]; // go around whole ring
						// x is 1-based, so position ma is read at x[ma - 1], and every position in
						// rows 0 to 7 of a checked column must be 1 or more.
						if (x[ma - 1] == 61)
						{
							i61++;
						}
						if (x[ma - 1] == 81)
						{
							i81++;
						}
						if (x[ma - 1] == 68)
						{
							i68++;
						}
					}
					// Any order of the eight codes passes if the counts are 2, 2 and 4. The first
					// passing ring returns 1 at once.
					if (i61 == 2 && i81 == 2 && i68 == 4)
					{
						quinon = 1;
						return quinon;
					}
				}
			}
			i++;
		}
		return quinon;
	}
}
