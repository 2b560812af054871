/*
 * Counts substructure patterns in a molecule held as a float array of character codes, raising or
 * lowering entries of the cor and estcor arrays. newcor runs a fixed series of passes, each one
 * picking centre positions by their code and following findgr2 outward: findgr2 fills a gr buffer
 * with the codes beside a position and the matching ip buffer with their 1-based positions, which
 * feed the next findgr2 call. type2 returns an integer code, and inring3, chkcar2, Is_It_Fused and
 * inrngepoxy return 0/1 flags; these gate each count. The arrays x, tab and rngloc are only read,
 * and no pass reads a counter that another pass writes, so pass order does not change the result.
 * A few passes lower cor[68], cor[166], cor[191] or estcor[55], so those entries must already hold
 * their values when newcor is called.
 */
package com.brinovan.start;

import static com.brinovan.start.GlobalMembersAROMATIC.inring3;
import static com.brinovan.start.GlobalMembersFRAGGT2.chkcar2;
import static com.brinovan.start.GlobalMembersFgNew.findgr2;
import static com.brinovan.start.GlobalMembersTYPE.type2;

/**
 * Has only static methods and no fields, so calls share no state beyond the arrays passed in.
 */
public class GlobalMembersNEWCOR
{
	// Each pass scans the atom codes in x for one substructure pattern and adjusts the cor and estcor counters.
	public static void newcor(float[] x, int iall, int[] cor, int[] tab, int[] estcor, float[][] rngloc)
	{
		// Scratch buffers for findgr2, shared by every pass and overwritten by each call, so a
		// buffer is valid only until the next findgr2 into it; the highest index read anywhere is
		// 4 (for example grx[m + 1] with m = 3), well inside eight slots.
		float[] grp = new float[8];
		float[] grz = new float[8];
		float[] grw = new float[8];
		int[] ip = new int[8];
		int[] ipz = new int[8];
		int[] ipw = new int[8];
		float[] grx = new float[8];
		float[] grq = new float[8];
		int[] ipx = new int[8];
		int[] ipq = new int[8];
		// Counters are reset for each centre inside the pass that uses them. t and tt are skip
		// flags: they are set just before a break, so the enclosing loop can test them and
		// continue to the next centre or neighbour.
		int ichk = 0;
		int i = 0;
		int ico = 0;
		int t = 0;
		int init = 0;
		int inn = 0;
		int j = 0;
		int isw = 0;
		int isul = 0;
		int inc = 0;
		int typ = 0;
		int i68 = 0;
		int tt = 0;
		int i67 = 0;
		int iaro = 0;
		int tyx = 0;
		int m = 0;
		int n = 0;
		int k = 0;
		int ioh = 0;
		// Every pass has this shape. i starts at 2, so position 1 is never a centre, and the scan
		// stops at iall or at the first blank code. Because the tab threshold is part of the loop
		// bound, a pass whose threshold fails does no work at all.
		for (i = 2;i < iall + 1 && tab[77] >= 1 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'D')
			{
				findgr2(x, i, iall, grp, ip);
				init = 0;
				ico = 0;
				inn = 0;
				t = 0;
				// Only the first two neighbour slots are examined. Each slot adds to at most one
				// of init, inn and ico.
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					// A C or c neighbour rejects the whole centre. The break leaves t at 1, and
					// the check after the j loop turns that into a continue.
					if (grp[j - 1] == 'C' || grp[j - 1] == 'c')
					{
						t = 1;
						break; //Continue Next !
					}
					if (grp[j - 1] == 'N')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						// The N neighbour rejects the centre if type2 gives 0 for it or if chkcar2
						// gives 1. Otherwise its own first three slots decide: any S rejects, and
						// any N sends it to inn instead of init.
						tyx = type2(x[ip[j - 1] - 1], grx);
						if (tyx == 0)
						{
							t = 1;
							break; //Continue Next !
						}
						isw = chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							t = 1;
							break; //Continue Next !
						}
						ichk = 0;
						t = 0;
						for (m = 0;m < 3;m++)
						{
							if (grx[m] == 'S')
							{
								t = 1;
								break; //Continue Next !
							}
							if (grx[m] == 'N')
							{
								ichk = 1;
							}
						}
						if (t == 1)
						{
							break; //Continue Next !
						}
						if (ichk == 0)
						{
							init++;
						}
						else
						{
							inn++;
						}
					}
					if (grp[j - 1] == 'Q')
					{
						// A Q neighbour adds one to ico if at least one of its first two slots is
						// an N for which chkcar2 gives 0. Two such N still add only one.
						findgr2(x, ip[j - 1], iall, grx, ipx);
						inc = 0;
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'N')
							{
								isw = chkcar2(x, iall, ipx[m]);
								if (isw == 0)
								{
									inc = 1;
								}
							}
						}
						if (inc == 1)
						{
							ico++;
						}
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				// Only two slots are read, so init + inn + ico is at most 2 and at most one of
				// these three counters rises per centre. For example, an N with no N beside it
				// plus a qualifying Q gives init=1 and ico=1, so only cor[220] rises.
				if (init == 2)
				{
					cor[219]++;
				}
				if (init == 1 && ico == 1)
				{
					cor[220]++;
				}
				if (inn == 1 && ico == 1)
				{
					estcor[25]++;
				}
			}
		}

		// Centres are ring C positions with chkcar2 0. cor[221] rises when any of the four slots
		// is c and the Q neighbours together show more than one c in their first two slots. For
		// example, one Q with c in both slots gives ico=2.
		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				iaro = 0;
				for (j = 1;j <= 4;j++)
				{
					if (grp[j - 1] == 'c')
					{
						iaro = 1;
					}
					if (grp[j - 1] == 'Q')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'c')
							{
								ico++;
							}
						}
					}
				}
				if (iaro == 1 && ico > 1)
				{
					cor[221]++;
				}
			}
		}

		// estcor[26] needs exactly one Q among the first two slots, and exactly one Q among the
		// first two slots of any O neighbours. For example, neighbours Q and O, where that O has
		// one Q beside it, gives ico=1 and inn=1.
		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] >= 4 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'O')
			{
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				inn = 0;
				for (j = 1;j <= 2;j++)
				{
					if (grp[j - 1] == 'Q')
					{
						ico++;
					}
					if (grp[j - 1] == 'O')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'Q')
							{
								inn++;
							}
						}
					}
				}
				if (ico == 1 && inn == 1)
				{
					estcor[26]++;
				}
			}
		}

		// Centres are N positions outside a ring, with type2 nonzero and chkcar2 0. ico counts O
		// codes beside Q neighbours. init counts O codes beside C or D neighbours whose type2 is
		// 14. Both must be positive.
		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] >= 3 && tab[77] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'N')
			{
				isw = inring3(rngloc, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				if (typ == 0)
				{
					continue; // next
				}
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				ico = 0;
				init = 0;
				for (j = 1;j <= 3;j++)
				{
					if (grp[j - 1] == 'Q')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'O')
							{
								ico++;
							}
						}
					}
					if (grp[j - 1] == 'C' || grp[j - 1] == 'D')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 4;m++)
						{
							if (grx[m] == 'O')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								tyx = type2(x[ipx[m] - 1], grz);
								if (tyx == 14)
								{
									init++;
								}
							}
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					estcor[30]++;
				}
			}
		}

		// An N neighbour with chkcar2 1 is only skipped, not rejected, whereas a C or D neighbour
		// with chkcar2 1 rejects the whole centre. Each of the three counters must end above zero
		// for estcor[36].
		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] >= 2 && tab[77] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				ico = 0;
				init = 0;
				isul = 0;
				findgr2(x, i, iall, grp, ip);
				t = 0;
				for (j = 1;j <= 4;j++)
				{
					t = 0;
					if (grp[j - 1] == 'N')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						isw = chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							continue; // next
						}
						init++;
					}
					if (grp[j - 1] == 'Q')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'N')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								tyx = type2(x[ipx[m] - 1], grz);
								// A type2 of 0 stops the scan of this Q's slots but keeps any ico
								// already gained from it, and the centre stays in play.
								if (tyx == 0)
								{
									break;
								}
								inc = 0;
								for (n = 0;n < 3;n++)
								{
									if (grz[n] == 'Q')
									{
										inc++;
									}
								}
								if (inc > 1)
								{
									ico++;
								}
							}
						}
					}
					// isul counts S codes in the first four slots of each C or D neighbour that
					// passes chkcar2.
					if (grp[j - 1] == 'C' || grp[j - 1] == 'D')
					{
						isw = chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							t = 1;
							break; //Continue Next !
						}
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 4;m++)
						{
							if (grx[m] == 'S')
							{
								isul++;
							}
						}
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico > 0 && init > 0 && isul > 0)
				{
					estcor[36]++;
				}
			}
		}

		// Centres are C or D. init totals the Z codes in the first five slots of every N
		// neighbour, so one N with two Z codes (init=2) is enough for estcor[40].
		for (i = 2;i < iall + 1 && tab[77] >= 4 && tab[78] >= 4 && x[i - 1] != ' ';i++)
		{
			t = 0;
			if (x[i - 1] == 'C')
			{
				t = 1;
			}
			if (x[i - 1] == 'D')
			{
				t = 1;
			}
			if (t == 0)
			{
				continue; // next
			}
			findgr2(x, i, iall, grp, ip);
			init = 0;
			for (j = 1;j <= 4;j++)
			{
				if (grp[j - 1] == 'N')
				{
					findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0;m < 5;m++)
					{
						if (grx[m] == 'Z')
						{
							init++;
						}
					}
				}
			}
			if (init > 1)
			{
				estcor[40]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] >= 3 && x[i - 1] != ' ';i++)
		{
			t = 0;
			if (x[i - 1] == 'C')
			{
				t = 1;
			}
			if (x[i - 1] == 'D')
			{
				t = 1;
			}
			if (t == 0)
			{
				continue; // next
			}
			findgr2(x, i, iall, grp, ip);
			iaro = 0;
			ico = 0;
			for (j = 1;j <= 4;j++)
			{
				// Only O neighbours whose type2 is 15 count. The >= 'c' test compares code values,
				// so c and any higher code, n included, raise iaro.
				if (grp[j - 1] == 'O')
				{
					findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = type2(x[ip[j - 1] - 1], grx);
					if (tyx != 15)
					{
						continue; // next
					}
					for (m = 0;m < 2;m++)
					{
						if (grx[m] == 'Q')
						{
							ico++;
						}
						if (grx[m] >= 'c')
						{
							iaro++;
						}
					}
				}
			}
			if (ico > 0 && iaro > 0)
			{
				estcor[44]++;
			}
		}

		// Centres are S, with five slots read. For each C neighbour, ico counts O codes and init
		// counts an '=' slot immediately followed by N. The m + 1 read reaches index 4 at most.
		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] != 0 && tab[77] != 0 && tab[82] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'S')
			{
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				init = 0;
				for (j = 1;j <= 5;j++)
				{
					if (grp[j - 1] == 'C')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 4;m++)
						{
							if (grx[m] == 'O')
							{
								ico++;
							}
							if (grx[m] == '=')
							{
								if (grx[m + 1] == 'N')
								{
									init++;
								}
							}
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					estcor[47]++;
				}
			}
		}

		// Centres are '=' codes. Each D neighbour adds its Q slots to ico, and adds one to init
		// when its first two slots hold both an S and an N for which chkcar2 gives 0.
		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] != 0 && tab[77] != 0 && tab[82] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '=')
			{
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				init = 0;
				for (j = 1;j <= 2;j++)
				{
					if (grp[j - 1] == 'D')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						isul = 0;
						inc = 0;
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'Q')
							{
								ico++;
							}
							if (grx[m] == 'S')
							{
								isul = 1;
							}
							if (grx[m] == 'N')
							{
								isw = chkcar2(x, iall, ipx[m]);
								if (isw == 0)
								{
									inc = 1;
								}
							}
						}
						if (isul == 1 && inc == 1)
						{
							init++;
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					estcor[59]++;
				}
			}
		}

		// Centres are ring N positions with chkcar2 0 that appear in only one ring column, as
		// checked by Is_It_Fused. typ is kept for the final choice between cor[223] and cor[224].
		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] != 0 && tab[77] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'N')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				isw = Is_It_Fused(rngloc, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				ico = 0;
				init = 0;
				t = 0;
				tt = 0;
				for (j = 1;j <= 3;j++)
				{
					t = 0;
					tt = 0;
					// An N, O or S neighbour, or a Q outside a ring, rejects the centre at once.
					if (grp[j - 1] == 'N' || grp[j - 1] == 'O')
					{
						t = 1;
						break; //Continue Next !
					}
					if (grp[j - 1] == 'S')
					{
						t = 1;
						break; //Continue Next !
					}
					if (grp[j - 1] == 'Q')
					{
						isw = inring3(rngloc, ip[j - 1]);
						if (isw == 0)
						{
							t = 1;
							break; //Continue Next !
						}
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tt = 0;
						// ico counts c codes beside the ring Q whose own first three slots contain
						// neither n nor the code 'Ò'. The first c that fails sets tt and ends this
						// Q's scan, but earlier ico gains are kept.
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'c')
							{
								tt = 0;
								findgr2(x, ipx[m], iall, grz, ipz);
								for (n = 0;n < 3;n++)
								{
									if (grz[n] == 'n')
									{
										tt = 1;
										break; //Continue Next !
									}
									if (grz[n] == 'Ò')
									{
										tt = 1;
										break; //Continue Next !
									}
								}
								if (tt == 1)
								{
									break; //Continue Next !
								}
								ico++;
							}
						}
						if (tt == 1)
						{
							continue; // next
						}
					}
					// Only ring C neighbours go further. A C with more than two N codes in its
					// four slots is passed over.
					if (grp[j - 1] != 'C')
					{
						continue; // next
					}
					isw = inring3(rngloc, ip[j - 1]);
					if (isw == 0)
					{
						continue; // next
					}
					findgr2(x, ip[j - 1], iall, grx, ipx);
					inn = 0;
					for (m = 0;m < 4;m++)
					{
						if (grx[m] == 'N')
						{
							inn++;
						}
					}
					if (inn > 2)
					{
						continue; // next
					}
					for (m = 0;m < 4;m++)
					{
						// Each '=' N pair in the C's slots adds to init when that N is in a ring,
						// has nonzero type2, and has exactly one c in its three slots. A failing
						// pair ends the scan of that C only.
						if (grx[m] == '=' && grx[m + 1] == 'N')
						{
							isw = inring3(rngloc, ipx[m + 1]);
							if (isw == 0)
							{
								break; //Continue Next !
							}
							findgr2(x, ipx[m + 1], iall, grz, ipz);
							tyx = type2(x[ipx[m + 1] - 1], grz);
							if (tyx == 0)
							{
								break; //Continue Next !
							}
							inc = 0;
							for (n = 0;n < 3;n++)
							{
								if (grz[n] == 'c')
								{
									inc++;
								}
							}
							if (inc == 1)
							{
								init++;
							}
						}
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				if (init <= 0)
				{
					continue; // next
				}
				// Both counters being positive only qualifies the centre. Only type2 20 or 19 is
				// then recorded; any other typ adds nothing.
				if (typ == 20)
				{
					cor[223]++;
				}
				if (typ == 19)
				{
					cor[224]++;
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'Q')
			{
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				init = 0;
				for (j = 1;j <= 2;j++)
				{
					// The range test accepts C, D and E. ico counts those and c among the first
					// two slots. init totals the n codes in the first five slots of each n
					// neighbour.
					if (grp[j - 1] >= 'C' && grp[j - 1] <= 'E')
					{
						ico++;
					}
					if (grp[j - 1] == 'c')
					{
						ico++;
					}
					if (grp[j - 1] == 'n')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 5;m++)
						{
							if (grx[m] == 'n')
							{
								init++;
							}
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					cor[225]++;
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				init = 0;
				t = 0;
				tt = 0;
				for (j = 1;j <= 4;j++)
				{
					t = 0;
					tt = 0;
					// Any neighbour coded c or higher rejects the centre. Q neighbours add to ico
					// through their O slots with type2 15. If such an O has a code of c or higher
					// in its first two slots, tt drops the rest of that Q but keeps the centre.
					if (grp[j - 1] >= 'c')
					{
						t = 1;
						break; //Continue Next !
					}
					if (grp[j - 1] == 'Q')
					{
						tt = 0;
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'O')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								if (grz[0] >= 'c' || grz[1] >= 'c')
								{
									tt = 1;
									break; //Continue Next !
								}
								tyx = type2(x[ipx[m] - 1], grz);
								if (tyx == 15)
								{
									ico++;
								}
							}
						}
						if (tt == 1)
						{
							continue; // next
						}
					}
					// An N neighbour is passed over if type2 gives 0, if chkcar2 gives 1, or if
					// any of its three slots is c or higher. Each Q beside it then adds to init
					// unless that Q shows a high code or a C with chkcar2 1; a failing Q ends this
					// N's scan.
					if (grp[j - 1] == 'N')
					{
						tt = 0;
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = type2(x[ip[j - 1] - 1], grx);
						if (tyx == 0)
						{
							continue; // next
						}
						isw = chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							continue; // next
						}
						if (grx[0] >= 'c' || grx[1] >= 'c' || grx[2] >= 'c')
						{
							continue; // next
						}
						for (m = 0;m < 3;m++)
						{
							if (grx[m] == 'Q')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								if (grz[0] >= 'c' || grz[1] >= 'c')
								{
									tt = 1;
									break; //Continue Next !
								}
								for (n = 0;n < 2;n++)
								{
									if (grz[n] == 'C')
									{
										isw = chkcar2(x, iall, ipz[n]);
										if (isw == 1)
										{
											tt = 1;
											break; //Continue Next !
										}
									}
								}
								if (tt == 1)
								{
									break; //Continue Next !
								}
								init++;
							}
						}
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				if (init <= 0)
				{
					continue; // next
				}
				cor[226]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[82] != 0 && tab[78] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'S')
			{
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				// Only S centres whose type2 is 28 or 29 are examined. estcor[66] needs at least
				// one T and one n among five slots.
				if (typ == 28 || typ == 29)
				{
					init = 0;
					ico = 0;
					for (j = 1;j <= 5;j++)
					{
						if (grp[j - 1] == 'T')
						{
							ico++;
						}
						if (grp[j - 1] == 'n')
						{
							init++;
						}
					}
					if (init > 0 && ico > 0)
					{
						estcor[66]++;
					}
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[77] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '=')
			{
				findgr2(x, i, iall, grp, ip);
				init = 0;
				ico = 0;
				t = 0;
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					// A C neighbour must have type2 2, otherwise the centre is rejected; when it
					// passes, ico rises. After that, control reaches the N test, which a C fails,
					// so the loop moves on.
					if (grp[j - 1] == 'C')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = type2(x[ip[j - 1] - 1], grx);
						if (tyx != 2)
						{
							t = 1;
							break; //Continue Next !
						}
						ico++;
					}
					if (grp[j - 1] != 'N')
					{
						continue; // next
					}
					findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = type2(x[ip[j - 1] - 1], grx);
					// The N side must have type2 20. Each N in its three slots adds to init when
					// chkcar2 gives 0, and one with chkcar2 1 rejects the centre.
					if (tyx != 20)
					{
						t = 1;
						break; //Continue Next !
					}
					for (m = 0;m < 3;m++)
					{
						t = 0;
						if (grx[m] == 'N')
						{
							isw = chkcar2(x, iall, ipx[m]);
							if (isw == 1)
							{
								t = 1;
								break; //Continue Next !
							}
							init++;
						}
					}
					if (t == 1)
					{
						break; //Continue Next !
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (init <= 0)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				estcor[68]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				if (typ == 4)
				{
					isw = chkcar2(x, iall, i);
					if (isw == 1)
					{
						continue; // next
					}
					init = 0;
					ico = 0;
					iaro = 0;
					inc = 0;
					// Needs exactly one of each kind among the four slots: a c, a code from C to
					// E, an O with type2 14, and a qualifying Q. For example, slots c, D, O and Q
					// where that Q holds C and C give all four counts as 1.
					for (j = 1;j <= 4;j++)
					{
						if (grp[j - 1] == 'c')
						{
							iaro++;
						}
						if (grp[j - 1] >= 'C' && grp[j - 1] <= 'E')
						{
							inc++;
						}
						if (grp[j - 1] == 'O')
						{
							findgr2(x, ip[j - 1], iall, grx, ipx);
							tyx = type2(x[ip[j - 1] - 1], grx);
							if (tyx == 14)
							{
								init++;
							}
						}
						if (grp[j - 1] == 'Q')
						{
							findgr2(x, ip[j - 1], iall, grx, ipx);
							// A Q adds one for an N in its first two slots, or one when both slots
							// are C. The two cases cannot both hold, so each Q adds at most one.
							if (grx[0] == 'N' || grx[1] == 'N')
							{
								ico++;
							}
							if (grx[0] == 'C' && grx[1] == 'C')
							{
								ico++;
							}
						}
					}
					if (init == 1 && ico == 1 && inc == 1 && iaro == 1)
					{
						estcor[69]++;
					}
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] != 0 && tab[77] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				if (typ == 4)
				{
					// The centre must be listed in more than one ring column. i67 counts C
					// neighbours and i68 counts D or E neighbours.
					isw = Is_It_Fused(rngloc, i);
					if (isw == 0)
					{
						continue; // next
					}
					i68 = 0;
					i67 = 0;
					init = 0;
					ico = 0;
					t = 0;
					for (j = 1;j <= 4;j++)
					{
						t = 0;
						if (grp[j - 1] == 'C')
						{
							i67++;
						}
						if (grp[j - 1] == 'D' || grp[j - 1] == 'E')
						{
							i68++;
						}
						if (grp[j - 1] == 'N')
						{
							// An N right after an '=' slot is handled when the loop is on that '='
							// slot, so it is skipped here. The j > 1 guard keeps grp[j - 2] from
							// reading index -1.
							if (j > 1)
							{
								if (grp[j - 2] == '=')
								{
									continue; // next
								}
							}
							// A standalone N must also be in two ring columns and have type2 20,
							// otherwise the centre is rejected. It adds to ico when Q is among its
							// three slots.
							isw = Is_It_Fused(rngloc, ip[j - 1]);
							if (isw == 0)
							{
								t = 1;
								break; //Continue Next !
							}
							findgr2(x, ip[j - 1], iall, grx, ipx);
							tyx = type2(x[ip[j - 1] - 1], grx);
							if (tyx != 20)
							{
								t = 1;
								break; //Continue Next !
							}
							if (grx[0] == 'Q' || grx[1] == 'Q' || grx[2] == 'Q')
							{
								ico++;
							}
						}
						// Only an '=' slot directly followed by N gets past this. That N needs
						// type2 20 and adds to init when exactly two of its three slots fall in C
						// to E. Any other '=' N pair rejects the centre.
						if (grp[j - 1] != '=' || grp[j] != 'N')
						{
							continue; // next
						}
						findgr2(x, ip[j], iall, grx, ipx);
						tyx = type2(x[ip[j] - 1], grx);
						if (tyx == 20)
						{
							inc = 0;
							for (n = 0;n < 3;n++)
							{
								if (grx[n] >= 'C' && grx[n] <= 'E')
								{
									inc++;
								}
							}
							if (inc == 2)
							{
								init++;
							}
							continue; // next
						}
						t = 1;
						break; //Continue Next !
					}
					if (t == 1)
					{
						continue; // next
					}
					if (init != 1)
					{
						continue; // next
					}
					if (ico != 1)
					{
						continue; // next
					}
					// Both counts are tested independently, so a centre with one C and one D
					// neighbour raises both cor[233] and cor[234].
					if (i68 == 1)
					{
						cor[233]++;
					}
					if (i67 == 1)
					{
						cor[234]++;
					}
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[82] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				isul = 0;
				init = 0;
				t = 0;
				for (j = 1;j <= 4;j++)
				{
					t = 0;
					// A T or U neighbour rejects the centre. init counts '=' slots followed by N.
					if (grp[j - 1] == 'T' || grp[j - 1] == 'U')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == '=')
					{
						if (grp[j] == 'N')
						{
							init++;
						}
					}
					if (grp[j - 1] != 'S')
					{
						continue; // next
					}
					// For each S neighbour, ico rises when any of its five slots is T, whatever
					// its type2. isul rises only when its type2 is 17 and exactly two of its slots
					// are C to E or c.
					findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = type2(x[ip[j - 1] - 1], grx);
					inc = 0;
					i67 = 0;
					for (m = 0;m < 5;m++)
					{
						if (grx[m] == 'T')
						{
							inc++;
						}
						if (grx[m] >= 'C' && grx[m] <= 'E')
						{
							i67++;
						}
						if (grx[m] == 'c')
						{
							i67++;
						}
					}
					if (inc > 0)
					{
						ico++;
					}
					if (tyx != 17)
					{
						continue;
					}
					if (i67 == 2)
					{
						isul++;
					}
				}
				if (t == 1)
				{
					continue;
				}
				// ico must be exactly 1. The two outcomes exclude each other: a centre that also
				// has init > 0 goes to cor[275] and skips cor[253] through the continue.
				if (ico == 1 && isul > 0 && init > 0)
				{
					cor[275]++;
					continue; // next
				}
				if (ico == 1 && isul > 0)
				{
					cor[253]++;
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[77] >= 3 && tab[78] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '=')
			{
				findgr2(x, i, iall, grp, ip);
				// The ring test is made after findgr2 but before any count, and non-ring '='
				// centres are dropped.
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				init = 0;
				ico = inn = 0;
				t = 0;
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = type2(x[ip[j - 1] - 1], grx);
						// The C side must have type2 4. Its N slots not preceded by '=' need
						// nonzero type2 and none of =, T, O, S, Q or U in three slots. Passing
						// ones count into init when in a ring, otherwise into inn.
						if (tyx != 4)
						{
							t = 1;
							break; //Continue Next !
						}
						for (m = 0;m < 4;m++)
						{
							t = 0;
							if (grx[m] == 'N')
							{
								// The m > 0 guard keeps grx[m - 1] in range. An N right after '='
								// is skipped in this slot.
								if (m > 0)
								{
									if (grx[m - 1] == '=')
									{
										continue; // next
									}
								}
							}
							if (grx[m] != 'N')
							{
								continue; // next
							}
							// inring3 is called before findgr2 and its result is held in isw,
							// which the inner loop does not overwrite, until the init or inn
							// choice below.
							isw = inring3(rngloc, ipx[m]);
							findgr2(x, ipx[m], iall, grz, ipz);
							tyx = type2(x[ipx[m] - 1], grz);
							if (tyx == 0)
							{
								t = 1;
								break; //Continue Next !
							}
							for (n = 0;n < 3;n++)
							{
								if (grz[n] == '=' || grz[n] == 'T')
								{
									t = 1;
									break; //Continue Next !
								}
								if (grz[n] == 'O' || grz[n] == 'S')
								{
									t = 1;
									break; //Continue Next !
								}
								if (grz[n] == 'Q' || grz[n] == 'U')
								{
									t = 1;
									break; //Continue Next !
								}
							}
							if (t == 1)
							{
								break; //Continue Next !
							}
							if (isw == 1)
							{
								init++;
							}
							else
							{
								inn++;
							}
						}
						if (t == 1)
						{
							break; //Continue Next !
						}
					}
					if (grp[j - 1] != 'N')
					{
						continue; // next
					}
					findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = type2(x[ip[j - 1] - 1], grx);
					// The N side must have nonzero type2, otherwise the centre is rejected. Each
					// ring Q in its three slots adds to ico.
					if (tyx != 0)
					{
						for (m = 0;m < 3;m++)
						{
							if (grx[m] == 'Q')
							{
								isw = inring3(rngloc, ipx[m]);
								if (isw == 1)
								{
									ico++;
								}
							}
						}
						continue; // next
					}
					t = 1;
					break; //Continue Next !
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico != 1)
				{
					continue; // next
				}
				if (inn != 1)
				{
					continue; // next
				}
				if (init != 1)
				{
					continue; // next
				}
				// A match moves one unit from cor[68] to estcor[90]. cor[68] is not lowered below
				// zero, but estcor[90] still rises when cor[68] is already 0.
				if (cor[68] > 0)
				{
					cor[68]--;
				}
				estcor[90]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[60] >= 1 && tab[77] >= 2 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '=')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				init = 0;
				inn = 0;
				inc = 0;
				iaro = 0;
				t = 0;
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = type2(x[ip[j - 1] - 1], grx);
						// The C side must have type2 3 or 4. Its slots may hold only N, c, a zero
						// slot, '=', or C to E, where a C needs chkcar2 0; anything else rejects
						// the centre.
						if (tyx != 4 && tyx != 3)
						{
							t = 1;
							break; //Continue Next !
						}
						for (m = 0;m < 4;m++)
						{
							t = 0;
							if (grx[m] == 'N')
							{
								if (m > 0)
								{
									if (grx[m - 1] == '=')
									{
										continue; // next
									}
								}
							}
							// inc counts these N slots but is not part of the final test. Each N
							// must be in a ring, have nonzero type2, and have only zero or C, D or
							// E in its three slots before it adds to inn.
							if (grx[m] == 'N')
							{
								inc++;
								isw = inring3(rngloc, ipx[m]);
								if (isw == 0)
								{
									t = 1;
									break; //Continue Next !
								}
								findgr2(x, ipx[m], iall, grz, ipz);
								tyx = type2(x[ipx[m] - 1], grz);
								if (tyx == 0)
								{
									t = 1;
									break; //Continue Next !
								}
								for (n = 0;n < 3;n++)
								{
									if (grz[n] != 0)
									{
										if (grz[n] != 'C')
										{
											if (grz[n] != 'E')
											{
												if (grz[n] != 'D')
												{
													t = 1;
													break; //Continue Next !
												}
											}
										}
									}
								}
								if (t == 1)
								{
									break; //Continue Next !
								}
								inn++;
								continue; // next
							}
							if (grx[m] == 'c')
							{
								iaro++;
							}
							else
							{
								if (grx[m] != 0 && grx[m] != '=')
								{
									if (grx[m] != 'D')
									{
										if (grx[m] != 'E')
										{
											if (grx[m] != 'C')
											{
												t = 1;
												break; //Continue Next !
											}
											isw = chkcar2(x, iall, ipx[m]);
											if (isw == 1)
											{
												t = 1;
												break; //Continue Next !
											}
										}
									}
								}
							}
						}
						if (t == 1)
						{
							break; //Continue Next !
						}
					}
					if (grp[j - 1] != 'N')
					{
						continue; // next
					}
					t = 0;
					findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = type2(x[ip[j - 1] - 1], grx);
					if (tyx == 0)
					{
						t = 1;
						break; //Continue Next !
					}
					// The N side may hold only zero, C, D, E or '=' in its three slots, and then
					// adds one to init.
					for (m = 0;m < 3;m++)
					{
						if (grx[m] != 0 && grx[m] != 'C')
						{
							if (grx[m] != 'D')
							{
								if (grx[m] != '=')
								{
									if (grx[m] != 'E')
									{
										t = 1;
										break; //Continue Next !
									}
								}
							}
						}
					}
					if (t == 1)
					{
						break; //Continue Next !
					}
					init++;
				}
				if (t == 1)
				{
					continue; // next
				}
				// cor[257] needs exactly one qualifying ring N on the C side, one N side, and no c
				// beside the C.
				if (inn != 1)
				{
					continue; // next
				}
				if (init != 1)
				{
					continue; // next
				}
				if (iaro != 0)
				{
					continue; // next
				}
				cor[257]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[60] >= 2 && tab[78] >= 4 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '=')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				// Both sides of the ring '=' must be D, otherwise the centre is skipped.
				if (grp[0] != 'D' || grp[1] != 'D')
				{
					continue; // next
				}
				ico = 0;
				ioh = 0;
				t = 0;
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					findgr2(x, ip[j - 1], iall, grx, ipx);
					inc = 0;
					inn = 0;
					for (m = 0;m < 2;m++)
					{
						// A Q beside the D must itself be in a ring, otherwise the centre is
						// rejected. inc counts O codes beside that Q whose second slot in grw is
						// nonzero.
						if (grx[m] == 'Q')
						{
							t = 0;
							isw = inring3(rngloc, ipx[m]);
							if (isw == 0)
							{
								t = 1;
								break; //Continue Next !
							}
							findgr2(x, ipx[m], iall, grz, ipz);
							for (n = 0;n < 2;n++)
							{
								if (grz[n] == 'O')
								{
									findgr2(x, ipz[n], iall, grw, ipw);
									if (grw[1] != 0)
									{
										inc++;
									}
								}
							}
						}
						if (grx[m] == 'O')
						{
							findgr2(x, ipx[m], iall, grz, ipz);
							tyx = type2(x[ipx[m] - 1], grz);
							if (tyx == 14)
							{
								inn++;
							}
						}
					}
					if (t == 1)
					{
						break; //Continue Next !
					}
					// ioh counts D sides with an O of type2 14. With only two sides, ioh > 1 means
					// both qualify; ico additionally needs one side with inn=1 and inc=1.
					if (inn > 0)
					{
						ioh++;
					}
					if (inn == 1 && inc == 1)
					{
						ico++;
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				if (ioh <= 1)
				{
					continue; // next
				}
				estcor[93]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[60] >= 1 && tab[77] >= 3 && tab[34] >= 1 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '#')
			{
				findgr2(x, i, iall, grp, ip);
				// Both sides of the '#' centre must be N. cor[259] rises once if either N shows an
				// '=' N pair in its first three slots.
				if (grp[0] != 'N' || grp[1] != 'N')
				{
					continue; // next
				}
				inc = 0;
				for (j = 1;j <= 2;j++)
				{
					findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0;m < 3;m++)
					{
						if (grx[m] == '=' && grx[m + 1] == 'N')
						{
							inc++;
						}
					}
				}
				if (inc > 0)
				{
					cor[259]++;
				}
			}
		}

		// The rngloc[0][0] test skips the pass when no ring column is filled.
		for (i = 2;i < iall + 1 && tab[60] != 0 && tab[78] >= 4 && (int)rngloc[0][0] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				ioh = 0;
				inn = 0;
				t = 0;
				for (j = 1;j <= 4;j++)
				{
					t = 0;
					// A neighbour coded c or higher, or an '=' (the else branch), rejects the
					// centre. O neighbours with type2 14 add to ioh.
					if (grp[j - 1] >= 'c')
					{
						t = 1;
						break; //Continue Next !
					}
					if (grp[j - 1] != '=')
					{
						if (grp[j - 1] == 'O')
						{
							findgr2(x, ip[j - 1], iall, grx, ipx);
							tyx = type2(x[ip[j - 1] - 1], grx);
							if (tyx == 14)
							{
								ioh++;
							}
						}
						if (grp[j - 1] != 'C')
						{
							continue; // next
						}
						// A C neighbour with chkcar2 1 rejects the centre; one outside a ring is
						// only passed over. Around its O slots, type2 14 adds to inn, a ring Q
						// with a C in its first two slots adds to ico, and a C with chkcar2 0 adds
						// to inn.
						findgr2(x, ip[j - 1], iall, grx, ipx);
						isw = chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							t = 1;
							break; //Continue Next !
						}
						isw = inring3(rngloc, ip[j - 1]);
						if (isw == 0)
						{
							continue; // next
						}
						for (m = 0;m < 4;m++)
						{
							if (grx[m] == 'O')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								tyx = type2(x[ipx[m] - 1], grz);
								if (tyx == 14)
								{
									inn++;
								}
								for (n = 0;n < 2;n++)
								{
									if (grz[n] == 'Q')
									{
										isw = inring3(rngloc, ipz[n]);
										findgr2(x, ipz[n], iall, grw, ipw);
										if ((grw[0] == 'C' || grw[1] == 'C') && isw == 1)
										{
											ico++;
										}
									}
									if (grz[n] == 'C')
									{
										findgr2(x, ipz[n], iall, grw, ipw);
										isw = chkcar2(x, iall, ipz[n]);
										if (isw == 0)
										{
											inn++;
										}
									}
								}
							}
						}
					}
					else
					{
						t = 1;
						break; //Continue Next !
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				if (inn <= 0)
				{
					continue; // next
				}
				if (ioh <= 0)
				{
					continue; // next
				}
				cor[261]++;
			}
		}

		// cor[191] is both in the loop bound and lowered by this pass, so the pass ends once it
		// reaches 0. Starting at 2, at most two matches move into cor[262], and cor[191] cannot go
		// below zero here.
		for (i = 2;i < iall + 1 && cor[191] >= 1 && (int)rngloc[0][0] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				if (typ != 4)
				{
					continue; // next
				}
				ico = 0;
				ioh = 0;
				inn = 0;
				inc = 0;
				t = 0;
				for (j = 1;j <= 4;j++)
				{
					t = 0;
					if (grp[j - 1] >= 'c')
					{
						t = 1;
						break; //Continue Next !
					}
					if (grp[j - 1] != '=')
					{
						if (grp[j - 1] == 'O')
						{
							// Every O neighbour must pass inrngepoxy, otherwise the centre is
							// rejected; ioh must end at exactly 1.
							isw = inrngepoxy(x, rngloc, ip[j - 1]);
							if (isw == 0)
							{
								t = 1;
								break; //Continue Next !
							}
							ioh++;
						}
						if (grp[j - 1] == 'Q')
						{
							// A Q neighbour must be in a ring and adds to ico only when its first
							// two slots are both C. ico must end at exactly 1.
							isw = inring3(rngloc, ip[j - 1]);
							if (isw == 0)
							{
								t = 1;
								break; //Continue Next !
							}
							findgr2(x, ip[j - 1], iall, grx, ipx);
							if (grx[0] == 'C' && grx[1] == 'C')
							{
								ico++;
							}
						}
						if (grp[j - 1] != 'C')
						{
							continue; // next
						}
						// A C neighbour must pass chkcar2 with 0 and be in a ring, otherwise the
						// centre is rejected. Every O around it must also be in a ring, adding to
						// inc, or the centre is rejected.
						findgr2(x, ip[j - 1], iall, grx, ipx);
						isw = chkcar2(x, iall, ip[j - 1]);
						if (isw == 1)
						{
							t = 1;
							break; //Continue Next !
						}
						isw = inring3(rngloc, ip[j - 1]);
						if (isw == 0)
						{
							t = 1;
							break; //Continue Next !
						}
						inn++;
						t = 0;
						for (m = 0;m < 4;m++)
						{
							if (grx[m] == 'O')
							{
								isw = inring3(rngloc, ipx[m]);
								if (isw != 0)
								{
									inc++;
								}
								else
								{
									t = 1;
									break;
								}
							}
						}
						if (t == 1)
						{
							break; //Continue Next !
						}
					}
					else
					{
						t = 1;
						break; //Continue Next !
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico != 1)
				{
					continue; // next
				}
				if (inn <= 0)
				{
					continue; // next
				}
				if (ioh != 1)
				{
					continue; // next
				}
				if (inc <= 0)
				{
					continue; // next
				}
				cor[191]--;
				cor[262]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[78] >= 3 && (int)rngloc[0][0] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'C')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				isw = chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				inn = 0;
				t = 0;
				for (j = 1;j <= 4;j++)
				{
					t = 0;
					// O neighbours in a ring are ignored. A non-ring O with type2 15 adds to ico
					// when both of its C slots give chkcar2 0.
					if (grp[j - 1] == 'O')
					{
						isw = inring3(rngloc, ip[j - 1]);
						if (isw == 1)
						{
							continue; // next
						}
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = type2(x[ip[j - 1] - 1], grx);
						if (tyx != 15)
						{
							continue; // next
						}
						inc = 0;
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'C')
							{
								isw = chkcar2(x, iall, ipx[m]);
								if (isw == 0)
								{
									inc++;
								}
							}
						}
						if (inc == 2)
						{
							ico++;
						}
					}
					if (grp[j - 1] != 'C')
					{
						continue; // next
					}
					// A C neighbour with chkcar2 1 rejects the centre; a non-ring C is skipped.
					// Each non-ring O around a ring C that has two chkcar2-0 C slots adds to inn,
					// and at least two are needed.
					t = 0;
					isw = chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						t = 1;
						break; //Continue Next !
					}
					isw = inring3(rngloc, ip[j - 1]);
					if (isw == 0)
					{
						continue; // next
					}
					findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0;m < 4;m++)
					{
						if (grx[m] == 'O')
						{
							isw = inring3(rngloc, ipx[m]);
							if (isw == 1)
							{
								continue; // next
							}
							findgr2(x, ipx[m], iall, grz, ipz);
							inc = 0;
							for (n = 0;n < 2;n++)
							{
								if (grz[n] == 'C')
								{
									isw = chkcar2(x, iall, ipz[n]);
									if (isw == 0)
									{
										inc++;
									}
								}
							}
							if (inc == 2)
							{
								inn++;
							}
						}
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				if (inn <= 1)
				{
					continue; // next
				}
				cor[263]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[78] >= 2 && tab[77] != 0 && tab[60] >= 3 && (int)rngloc[0][0] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'D')
			{
				isw = inring3(rngloc, i);
				if (isw == 0)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				ico = 0;
				inn = 0;
				ioh = 0;
				for (j = 1;j <= 2;j++)
				{
					// ico counts N codes beside Q neighbours that have no '=' in their first two
					// slots.
					if (grp[j - 1] == 'Q')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'N')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								if (grz[0] == '=' || grz[1] == '=')
								{
									continue; // next
								}
								ico++;
							}
						}
					}
					if (grp[j - 1] == 'N')
					{
						isw = inring3(rngloc, ip[j - 1]);
						findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = type2(x[ip[j - 1] - 1], grx);
						// A non-ring N with nonzero type2 and no '=' in two slots adds to inn.
						// Failing that, a ring N with nonzero type2 is searched for ring S slots
						// with exactly two T codes among four, each adding to ioh.
						if (isw == 0 && tyx != 0 && grx[0] != '=' && grx[1] != '=')
						{
							inn++;
						}
						else
						{
							if (isw == 0 || tyx == 0)
							{
								continue; // next
							}
							for (m = 0;m < 3;m++)
							{
								if (grx[m] == 'S')
								{
									isw = inring3(rngloc, ipx[m]);
									if (isw == 0)
									{
										continue; // next
									}
									findgr2(x, ipx[m], iall, grz, ipz);
									inc = 0;
									for (n = 0;n < 4;n++)
									{
										if (grz[n] == 'T')
										{
											inc++;
										}
									}
									if (inc == 2)
									{
										ioh++;
									}
								}
							}
						}
					}
				}
				if (ioh <= 0)
				{
					continue; // next
				}
				if (inn <= 0 && ico <= 0)
				{
					continue; // next
				}
				// This is an assignment, not an increment, so any number of matching centres
				// leaves cor[264] at 1.
				cor[264] = 1;
			}
		}

		// Here j walks ring columns, not positions. rngloc[0][2] nonzero means at least three
		// columns are filled, and the scan stops at the first empty column.
		for (j = 0;j < 14 && rngloc[0][2] != 0 && tab[60] != 0 && tab[78] != 0 && (tab[77] != 0 || tab[82] != 0) && (int)rngloc[0][j] != 0;j++)
		{
			// Only columns with row 40 zero and row 41 equal to 6 are examined.
			if ((int)rngloc[40][j] != 0)
			{
				continue;
			}
			inn = (int)rngloc[41][j];
			if (inn != 6)
			{
				continue;
			}
			iaro = init = ico = 0;
			// Each member position counts by its code: c into iaro, Q into ico, and N with nonzero
			// type2 into init. The column qualifies only at exactly 4, 1 and 1.
			for (k = 0;k < 40 && rngloc[k][j] != 0;k++)
			{
				inc = (int)rngloc[k][j];
				if ((int)x[inc - 1] == 'c')
				{
					iaro++;
				}
				if ((int)x[inc - 1] == 'Q')
				{
					ico++;
				}
				if ((int)x[inc - 1] != 'N')
				{
					continue; // next
				}
				findgr2(x, inc, iall, grp, ip);
				typ = type2(x[inc - 1], grp);
				if (typ != 0)
				{
					init++;
				}
			}
			if (iaro != 4 || ico != 1 || init != 1)
			{
				continue; // next
			}
			cor[265]++;
			// These reductions apply only above 1. For example, cor[166] of 3 becomes 1, a value
			// of 1 is left alone, and estcor[55] of 2 becomes 1.
			if (cor[166] > 1)
			{
				cor[166] -= 2;
			}
			if (estcor[55] > 1)
			{
				estcor[55]--;
			}
		}

		// Needs at least two filled ring columns (rngloc[0][1] nonzero). Centres are non-ring O
		// with type2 15.
		for (i = 2;i < iall + 1 && tab[78] >= 2 && tab[77] != 0 && (int)rngloc[0][1] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'O')
			{
				isw = inring3(rngloc, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				if (typ != 15)
				{
					continue; // next
				}
				ico = 0;
				inn = 0;
				t = 0;
				tt = 0;
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					tt = 0;
					if (grp[j - 1] != 'C')
					{
						continue; // next
					}
					// Each C neighbour must be in a ring and give chkcar2 0, otherwise the centre
					// is rejected.
					isw = inring3(rngloc, ip[j - 1]);
					if (isw == 0)
					{
						t = 1;
						break; //Continue Next !
					}
					isw = chkcar2(x, iall, ip[j - 1]);
					if (isw == 1)
					{
						t = 1;
						break; //Continue Next !
					}
					findgr2(x, ip[j - 1], iall, grx, ipx);
					for (m = 0;m < 4;m++)
					{
						// A ring O whose two C slots both give chkcar2 0 adds to ico.
						if (grx[m] == 'O')
						{
							isw = inring3(rngloc, ipx[m]);
							if (isw == 0)
							{
								continue; // next
							}
							findgr2(x, ipx[m], iall, grz, ipz);
							inc = 0;
							for (n = 0;n < 2;n++)
							{
								if (grz[n] == 'C')
								{
									isw = chkcar2(x, iall, ipz[n]);
									if (isw == 0)
									{
										inc++;
									}
								}
							}
							if (inc == 2)
							{
								ico++;
							}
						}
						if (grx[m] == 'C')
						{
							isw = inring3(rngloc, ipx[m]);
							if (isw == 0)
							{
								continue; // next
							}
							isw = chkcar2(x, iall, ipx[m]);
							if (isw == 1)
							{
								continue; // next
							}
							findgr2(x, ipx[m], iall, grz, ipz);
							inc = 0;
							tt = 0;
							for (n = 0;n < 4;n++)
							{
								// Around a ring C with chkcar2 0, each non-ring N whose three
								// slots hold only zero, Q or C to E adds to inn. An N that fails
								// sets tt and ends that C's scan.
								if (grz[n] == 'N')
								{
									isw = inring3(rngloc, ipz[n]);
									if (isw == 1)
									{
										tt = 1;
										break; //Continue Next !
									}
									findgr2(x, ipz[n], iall, grw, ipw);
									for (k = 0;k < 3;k++)
									{
										if (grw[k] != 0 && grw[k] != 'Q' && (grw[k] < 'C' || grw[k] > 'E'))
										{
											tt = 1;
											break; //Continue Next !
										}
									}
									if (tt == 1)
									{
										break; //Continue Next !
									}
									inn++;
								}
							}
						}
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				if (ico <= 0)
				{
					continue; // next
				}
				if (inn <= 0)
				{
					continue; // next
				}
				cor[266]++;
			}
		}

		for (i = 2;i < iall + 1 && tab[78] >= 1 && tab[77] >= 2 && tab[60] != 0 && (int)rngloc[0][0] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == '=')
			{
				isw = inring3(rngloc, i);
				if (isw == 1)
				{
					continue; // next
				}
				findgr2(x, i, iall, grp, ip);
				ioh = 0;
				inn = 0;
				iaro = 0;
				t = 0;
				for (j = 1;j <= 2;j++)
				{
					t = 0;
					// On the C side, ioh counts O codes with type2 14 found three steps out,
					// through a c and then another c.
					if (grp[j - 1] == 'C')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 4;m++)
						{
							if (grx[m] == 'c')
							{
								findgr2(x, ipx[m], iall, grz, ipz);
								for (n = 0;n < 3;n++)
								{
									if (grz[n] == 'c')
									{
										findgr2(x, ipz[n], iall, grw, ipw);
										for (k = 0;k < 3;k++)
										{
											if (grw[k] == 'O')
											{
												findgr2(x, ipw[k], iall, grq, ipq);
												tyx = type2(x[ipw[k] - 1], grq);
												if (tyx == 14)
												{
													ioh++;
												}
											}
										}
									}
								}
							}
						}
					}
					if (grp[j - 1] != 'N')
					{
						continue; // next
					}
					findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = type2(x[ip[j - 1] - 1], grx);
					// The N side must have type2 20. Each N in its slots must be outside a ring
					// with type2 19 or 20, otherwise the centre is rejected. iaro counts c, n and
					// C to E codes beside it, and inn counts Q codes.
					if (tyx != 20)
					{
						t = 1;
						break; //Continue Next !
					}
					for (m = 0;m < 3;m++)
					{
						if (grx[m] == 'N')
						{
							isw = inring3(rngloc, ipx[m]);
							if (isw == 1)
							{
								t = 1;
								break; //Continue Next !
							}
							findgr2(x, ipx[m], iall, grz, ipz);
							tyx = type2(x[ipx[m] - 1], grz);
							if (tyx != 19 && tyx != 20)
							{
								t = 1;
								break; //Continue Next !
							}
							for (n = 0;n < 3;n++)
							{
								if (grz[n] == 'c' || grz[n] == 'n')
								{
									iaro++;
								}
								if (grz[n] == 'C' || grz[n] == 'D' || grz[n] == 'E')
								{
									iaro++;
								}
								if (grz[n] == 'Q')
								{
									inn++;
								}
							}
						}
					}
					if (t == 1)
					{
						break; //Continue Next !
					}
				}
				if (t == 1)
				{
					continue; // next
				}
				// The outcomes exclude each other: when iaro > 0 only estcor[95] rises and the
				// continue skips cor[270], even if inn > 0.
				if (ioh > 0 && iaro > 0)
				{
					estcor[95]++;
					continue; // next
				}
				if (ioh > 0 && inn > 0)
				{
					cor[270]++;
				}
			}
		}

		for (i = 2;i < iall + 1 && tab[78] >= 2 && tab[77] != 0 && tab[60] >= 2 && tab[82] != 0 && x[i - 1] != ' ';i++)
		{
			if (x[i - 1] == 'N')
			{
				findgr2(x, i, iall, grp, ip);
				typ = type2(x[i - 1], grp);
				if (typ != 20)
				{
					continue; // next
				}
				ico = 0;
				inn = 0;
				// estcor[100] needs Q neighbours giving exactly two codes from C to E in total,
				// and exactly one S neighbour. For example, one Q holding C and D gives ico=2.
				for (j = 1;j <= 3;j++)
				{
					if (grp[j - 1] == 'Q')
					{
						findgr2(x, ip[j - 1], iall, grx, ipx);
						for (m = 0;m < 2;m++)
						{
							if (grx[m] == 'C' || grx[m] == 'D' || grx[m] == 'E')
							{
								ico++;
							}
						}
					}
					if (grp[j - 1] == 'S')
					{
						inn++;
					}
				}
				if (ico == 2 && inn == 1)
				{
					estcor[100]++;
				}
			}
		}
	}
	// Returns 1 when the atom at loc belongs to more than one ring.
	public static int Is_It_Fused(float[][] rngloc, int loc)
	{
		int isw = 0;
		int inc = 0;
		// Each column lists 1-based positions in rows 0 to 39, ending at the first zero. A column
		// whose row 0 is zero ends the search, so later columns are not read.
		for (int i = 0; i < 14; i++)
		{
			if (rngloc[0][i] == 0)
			{
				return isw;
			}
			for (int j = 0; j < 40 && rngloc[j][i] != 0; j++)
			{
				if ((int)rngloc[j][i] != loc)
				{
					continue;
				}
				inc++;
				if (inc > 1)
				{
					isw = 1;
					return isw;
				}
				else
				{
					// Breaking after the first hit counts each column once, so a position listed
					// twice in one column still gives 0. For example, loc 7 in columns 0 and 2
					// takes inc to 1 and then 2, and returns 1.
					break;
				}
			}
		}
		return isw;
	}
	// Returns 1 when loc lies in a three-membered ring of two C atoms and one O atom.
	public static int inrngepoxy(float[] x, float[][] rngloc, int loc)
	{
		int isw, k, i79, kpos, m, i67, in, j;
		int kp;

		isw = 0;
		for (j = 0; j < 14; j++)
		{
			if (rngloc[0][j] == 0)
			{
				return isw;
			}
			in = (int)(rngloc[41][j] - rngloc[40][j]);
			// Only columns where row 41 minus row 40 equals 3 are examined further.
			if (in != 3)
			{
				continue;
			}
			for (k = 0; k < 40 && rngloc[k][j] != 0; k++)
			{
				kpos = (int)rngloc[k][j];
				if (kpos == loc)
				{
					i67 = 0;
					i79 = 0;
					// All members of the column are counted, not just those beside loc. For
					// example, members coded C, C and O give i67=2 and i79=1 and return 1, while
					// C, O, O fails.
					for (m = 0; m < 40 && rngloc[m][j] != 0; m++)
					{
						kp = (int)rngloc[m][j];
						if (x[kp - 1] == 'O')
						{
							i79++;
						}
						if (x[kp - 1] == 'C')
						{
							i67++;
						}
					}
					if (i67 == 2 && i79 == 1 && in == 3)
					{
						isw = 1;
						return isw;
					}
				}
			}
		}
		return isw;
	}
}
