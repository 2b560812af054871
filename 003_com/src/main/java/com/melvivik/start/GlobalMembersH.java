/*
 * Counts implicit hydrogens for a structure held as a float array of character codes, read by
 * 1-based position through xd[i-1]. hydrogen walks the array from position 2 and asks hyd for the
 * bond total around each atom code. It subtracts that total from a valence chosen per code and
 * adds the remainder to a fixed tab slot or to a running float total, which is written to tab[71]
 * when a code-32 entry ends the scan. Aromatic-nitrogen codes also call n_type, which reads the
 * ring table aring and, through the static flag Xnnit, supplies its ring estimate only once per
 * hydrogen call. On an impossible bond count or an unknown code, hydrogen stores an error number
 * in nError[0] and returns at once, leaving tab partly updated.
 */
package com.melvivik.start;

public class GlobalMembersH
{


	public static int Xnnit; //set once n_type has scanned the rings during the current hydrogen() call

	/**
	 * tab slots are only incremented, never reset here, and need at least 72 entries; nError[0] is
	 * written only on failure. hyd reads xd[i-2] through xd[i+2], so xd needs entries on both
	 * sides of each atom.
	 */
	public static void hydrogen(float[] xd, int iall, float[][] aring, int[] tab, int[] nError)
	{
		float[] grp = new float[8]; //neighbour groups filled by findgr2
		int[] ip = new int[8];
		// Receives nt, igoof and nhyd from n_type, in that order.
		int[] nPass = new int[4];
		float xtb;

		int one = 1;
		int index = 0;
		// Running total for codes without their own tab slot. It is a float because n_type's ring
		// estimate is added to it.
		xtb = 0F;
		// Cleared so that the first n_type call in this run scans the rings again.
		Xnnit = 0;

		int i;
		int k;
		int ihc;
		int ihcd;
		int iha;
		int ihct;
		int ihco;
		int ihcn;
		int nt;
		int igoof;
		int nhyd;
		int ihn;
		int inar;
		float xnar;
		int ihy = 0;
		int iph;
		int t;
		int isc;
		int retVal;
		// The loop ends either on a code-32 entry or after position iall; only the code-32 path
		// writes tab[71].
		for (i = 2; i <= iall; i++)
		{
			if (32 == (int)xd[i - 1])
			{
				// The cast truncates xtb toward zero before it is stored.
				tab[71] = (int) xtb;
				return;

			}
			if (67 == (int)xd[i - 1])
			{
				//carbon
				index = hyd(xd, i, iall, index);
				// Valence 4: for example, hyd returning 2 gives 2 hydrogens added to tab[10], and
				// a total above 4 sets error 19.
				ihc = 4 - index;
				if (ihc < 0)
				{
					nError[0] = 19;
					return;

				}
				tab[10] = tab[10] + ihc;

			}
			else if (68 == (int)xd[i - 1])
			{
				//carbid
				index = hyd(xd, i, iall, index);
				ihcd = 4 - index;
				if (ihcd < 0)
				{
					nError[0] = 19;
					return;

				}
				tab[11] = tab[11] + ihcd;

			}
			else if (99 == (int)xd[i - 1])
			{
				//carbonic
				index = hyd(xd, i, iall, index);
				iha = 3 - index;
				if (iha < 0)
				{
					// An over-bonded atom is excused when any of its first four findgr2 groups is
					// 61 or 85. It is then skipped with no count and no error.
					GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
					t = 0;
					for (k = 0; k <= 3; k++)
					{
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

				}
				if (iha < 0)
				{
					nError[0] = 19;
					return;

				}
				tab[13] = tab[13] + iha;

			}
			else if (40 != (int)xd[i - 1] && 41 != (int)xd[i - 1] && 61 != (int)xd[i - 1] && 35 != (int)xd[i - 1] && 76 != (int)xd[i - 1] && 66 != (int)xd[i - 1] && 90 != (int)xd[i - 1] && 70 != (int)xd[i - 1] && 73 != (int)xd[i - 1] && (48 > (int)xd[i - 1] || 60 < (int)xd[i - 1]) && 111 != (int)xd[i - 1] && 115 != (int)xd[i - 1])
			{
				// Reached only for codes outside the excluded list (40, 41, 61, 35, 76, 66, 90,
				// 70, 73, 48–60, 111, 115); those codes add nothing.
				if (78 == (int)xd[i - 1])
				{
					//Nitrogen
					index = hyd(xd, i, iall, index);
					// With four or more bonds, 5 - index is only checked and nothing is counted:
					// index 4 passes silently, and index 6 sets error 18.
					if (index >= 4)
					{
						ihn = 5 - index;
						if (ihn < 0)
						{
							nError[0] = 18;
							return;

						}

					}
					else
					{
						// With up to three bonds, for example index 1, 2 is added to tab[17].
						ihn = 3 - index;
						if (ihn < 0)
						{
							nError[0] = 18;
							return;

						}
						tab[17] = tab[17] + ihn;

					}

				}
				else if (79 == (int)xd[i - 1])
				{
					//oxygen
					index = hyd(xd, i, iall, index);
					// Totals of 3 and 4 are accepted with no hydrogens. Otherwise index 0 adds 2,
					// and index 5 or more sets error 17.
					if (index == 3 || index == 4)
						;
					else
					{
						int iho = 2 - index;
						if (iho < 0)
						{
							nError[0] = 17;
							return;

						}
						tab[15] = tab[15] + iho;

					}

				}
				else if (69 == (int)xd[i - 1])
				{
					//nitride
					index = hyd(xd, i, iall, index);
					ihct = 4 - index;
					if (ihct < 0)
					{
						nError[0] = 19;
						return;

					}
					tab[12] = tab[12] + ihct;

				}
				else if (81 == (int)xd[i - 1])
				{
					//nitric
					index = hyd(xd, i, iall, index);
					ihco = 2 - index;
					if (ihco < 0)
					{
						nError[0] = 19;
						return;

					}
					tab[14] = tab[14] + ihco;

				}
				else if (86 == (int)xd[i - 1])
				{
					//nitryl
					index = hyd(xd, i, iall, index);
					// Valence 1, and the result shares tab[12] with code 69.
					ihcn = 1 - index;
					if (ihcn < 0)
					{
						nError[0] = 19;
						return;

					}
					tab[12] = tab[12] + ihcn;

				}
				else if (83 == (int)xd[i - 1])
				{
					//sulfur
					index = hyd(xd, i, iall, index);
					// Totals 4 and 6 add nothing, 3 and 5 add exactly one, 0–2 add 2 - index, and
					// 7 or more sets error 30.
					if (index == 6 || index == 4)
						;
					else
					{
						if (index == 3 || index == 5)
							tab[16]++;
						else
						{
							int ihs = 2 - index;
							if (ihs < 0)
							{
								nError[0] = 30;
								return;

							}
							tab[16] = tab[16] + ihs;

						}

					}

				}
				else if (110 == (int)xd[i - 1])
				{
					//aromatic nitrogen
					n_type(xd, i, aring, iall, nPass);
					// nt is 1 only when the first ring found holding this position has an empty
					// sixth slot.
					nt = nPass[0];
					igoof = nPass[1];
					nhyd = nPass[2];
					index = hyd(xd, i, iall, index);
					if (nt == 1)
					{
						if (igoof == 1)
						{
							nError[0] = 18;
							return;

						}
						// An inar of -1 (four bonds) is tolerated; -2 or below sets error 18.
						inar = 3 - index;
						xnar = nhyd;
						if (inar < 0)
						{
							if (inar != -1)
							{
								nError[0] = 18;
								return;

							}

						}
						GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
						// The ring estimate is added only when none of the first three groups is
						// 84 and grp[3] is empty.
						if (grp[0] != 84 && grp[1] != 84 && grp[2] != 84)
						{
							if (grp[3] == 0)
								xtb = xtb + xnar;
							else
								xtb = xtb + ihy;

						}

					}
					else
					{
						inar = 2 - index;
						// Outside such a ring, index 3 (inar -1) and index 4 (inar -2) pass, while
						// index 5 or more sets error 18.
						if (inar != -2 && inar < -1)
						{
							nError[0] = 18;
							return;

						}

					}

				}
				else if (80 == (int)xd[i - 1])
				{
					//phosphorus
					index = hyd(xd, i, iall, index);
					if (index > 5)
					{
						nError[0] = 31;
						return;

					}
					// Totals 3 and 5 are full. Below 3, 3 - index is added, and 4 adds one, to
					// both tab[18] and xtb: for example, index 1 adds 2 to each.
					if (index == 3 || index == 5)
						;
					else
					{
						iph = 0;
						if (index < 3)
							iph = 3 - index;
						if (index == 4)
							iph = 1;
						tab[18] = tab[18] + iph;
						xtb = xtb + iph;

					}

				}
				else if (84 == (int)xd[i - 1])
				{
					//PCl3 Or PCl5
					index = hyd(xd, i, iall, index);
					// Codes 84 and 85 allow at most one bond and count no hydrogens.
					if (index > 1)
					{
						nError[0] = 17;
						return;

					}

				}
				else if (85 == (int)xd[i - 1])
				{
					//PCOCl
					index = hyd(xd, i, iall, index);
					if (index > 1)
					{
						nError[0] = 30;
						return;

					}

				}
				else if (82 == (int)xd[i - 1])
				{
					//silicon
					index = hyd(xd, i, iall, index);
					isc = 4 - index;
					if (isc < 0)
					{
						nError[0] = 33;
						return;

					}
					xtb = xtb + isc;

				}
				else if (88 == (int)xd[i - 1])
				{
					//chlorine and Halogens
					index = hyd(xd, i, iall, index);
					// Only totals of 2 or less count, adding 2 - index (index 1 adds 1); larger
					// totals are ignored without error.
					if (index <= 2)
					{
						isc = 2 - index;
						if (isc >= 0)
							xtb = xtb + isc;

					}

				}
				else if (101 == (int)xd[i - 1])
				{
					//Br
					index = hyd(xd, i, iall, index);
					if (index <= 2)
					{
						isc = 2 - index;
						if (isc >= 0)
							xtb = xtb + isc;

					}

				}
				else if (77 == (int)xd[i - 1] || 75 == (int)xd[i - 1] || 74 == (int)xd[i - 1])
					;
				else if (71 == (int)xd[i - 1])
				{
					//magnesium, calcium and beryllium
					index = hyd(xd, i, iall, index);
					// Valence 2 is checked, but no hydrogens are counted for this code.
					isc = 2 - index;
					if (isc < 0)
					{
						nError[0] = 39;
						return;

					}

				}
				else if (89 == (int)xd[i - 1])
					;
				else if (91 == (int)xd[i - 1])
					;
				else if (92 == (int)xd[i - 1])
					;
				else if (44 == (int)xd[i - 1])
					;
				else if (72 == (int)xd[i - 1])
				{
					//hydrogen
					index = hyd(xd, i, iall, index);
					// One is added whether index is 0 or 1; more than one bond sets error 40.
					isc = 1 - index;
					if (isc < 0)
					{
						nError[0] = 40;
						return;

					}
					xtb = xtb + 1;

				}
				else if (42 == (int)xd[i - 1])
				{
					//boron
					index = hyd(xd, i, iall, index);
					// Index 4 adds one, 0–3 add 3 - index, and 5 or more adds nothing. Codes 30
					// and ElementFind result 15 follow the same rule.
					if (index < 5)
					{
						if (index == 4)
							xtb = xtb + one;
						else
						{
							isc = 3 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}

					}

				}
				else if (39 == (int)xd[i - 1])
				{
					//aluminum
					index = hyd(xd, i, iall, index);
					isc = 3 - index;
					if (isc >= 0)
						xtb = xtb + isc;

				}
				else if (38 == (int)xd[i - 1])
				{
					//gallium
					index = hyd(xd, i, iall, index);
					if (index < 2)
					{
						isc = 1 - index;
						if (isc >= 0)
							xtb = xtb + isc;

					}

				}
				else if (36 == (int)xd[i - 1])
				{
					//indium
					index = hyd(xd, i, iall, index);
					// Index 3 adds one and 0–2 add 2 - index; codes 33 and 29 use the same rule.
					if (index < 4)
					{
						if (index == 3)
							xtb = xtb + one;
						else
						{
							isc = 2 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}

					}

				}
				else if (34 == (int)xd[i - 1])
				{
					//tl
					index = hyd(xd, i, iall, index);
					isc = 3 - index;
					if (isc >= 0)
						xtb = xtb + isc;

				}
				else if (33 == (int)xd[i - 1])
				{
					//germanium
					index = hyd(xd, i, iall, index);
					if (index < 4)
					{
						if (index == 3)
							xtb = xtb + one;
						else
						{
							isc = 2 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}

					}

				}
				else if (31 == (int)xd[i - 1])
				{
					//stanum
					index = hyd(xd, i, iall, index);
					isc = 2 - index;
					if (isc >= 0)
						xtb = xtb + isc;

				}
				else if (30 == (int)xd[i - 1])
				{
					//plumbum
					index = hyd(xd, i, iall, index);
					if (index < 5)
					{
						if (index == 4)
							xtb = xtb + one;
						else
						{
							isc = 3 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}

					}

				}
				else if (29 == (int)xd[i - 1])
				{
					//selenium
					index = hyd(xd, i, iall, index);
					if (index < 4)
					{
						if (index == 3)
							xtb = xtb + one;
						else
						{
							isc = 2 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}

					}

				}
				else if (28 == (int)xd[i - 1])
				{
					//tellurium
					retVal = GlobalMembersL.ElementFind(xd, i - 1);
					if (retVal != 19)
					{
						if (retVal == 13)
						{
							index = hyd(xd, i, iall, index);
							isc = 2 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}
						else if (retVal == 14)
						{
							index = hyd(xd, i, iall, index);
							isc = 2 - index;
							if (isc >= 0)
								xtb = xtb + isc;

						}
						else if (retVal == 15)
						{
							index = hyd(xd, i, iall, index);
							if (index < 5)
							{
								if (index == 4)
									xtb = xtb + one;
								else
								{
									isc = 3 - index;
									if (isc >= 0)
										xtb = xtb + isc;

								}

							}

						}
						else if (retVal == 16)
						{
							index = hyd(xd, i, iall, index);
							isc = 3 - index;

						}
						else if (retVal == 17)
						{
							index = hyd(xd, i, iall, index);
							isc = 3 - index;

						}
						else if (retVal == 18 || retVal == 20 || retVal == 21)
						{
							index = hyd(xd, i, iall, index);
							isc = 2 - index;

						}

					}

				}
				else
				{
					// Codes 108 and 109 report error 42; any other unmatched code reports 29.
					if (109 == (int)xd[i - 1])
					{
						nError[0] = 42;
						return;

					}
					if (108 == (int)xd[i - 1])
					{
						nError[0] = 42;
						return;

					}
					nError[0] = 29;
					return;

				}

			}

		}
		return;

	}

	/**
	 * The incoming index is discarded. The result is one per neighbour, plus 1 for a 61, 84 or 85
	 * link and 2 for a 35 link.
	 */
	public static int hyd(float[] xd, int i, int iall, int index)
	{
		int one = 1;
		int two = 2;
		index = 0;

		int k;
		int j;
		int n3;
		int n4;
		int n5;

		// Any predecessor code except 32 counts as a bond; a 61 predecessor gives 2 and a 35
		// predecessor gives 3.
		if (32 != (int)xd[i - 2])
			index++;
		if (61 == (int)xd[i - 2])
			index++;
		if (35 == (int)xd[i - 2])
			index = index + 2;
		if (84 == (int)xd[i - 2])
			index++;
		if (85 == (int)xd[i - 2])
			index++;
		// A following 32 or 41 means the atom has no later neighbour.
		if (32 == (int)xd[i])
			return index;
		if (41 == (int)xd[i])
			return index;
		// Branch walk: for the head of C(C)C preceded by 32, the branch adds 1 and the atom after
		// ')' adds 1, giving 2.
		if (40 == (int)xd[i])
		{
			k = i + 1;
			n3 = 0;
			n4 = 0;
			n5 = one;
			for (j = k; j <= iall; j++)
			{
				// State one counts the branch's first entry as a neighbour and adds its bond
				// extras.
				if (n5 == one)
				{
					n3++;
					index++;
					n5 = two;
					if (35 == (int)xd[j])
						index = index + 2;
					if (61 == (int)xd[j])
						index++;
					if (84 == (int)xd[j])
						index++;
					if (85 == (int)xd[j])
						index++;

				}
				else if (n5 == two)
				{
					if (40 == (int)xd[j - 1])
						n3++;
					if (41 == (int)xd[j - 1])
						n4++;
					// n3 counts opened and n4 closed parentheses; when they are equal, the next
					// entry decides whether a new branch opens, the chain ends, or one more
					// neighbour follows.
					if (n3 == n4)
					{
						if (40 != (int)xd[j])
						{
							if (32 != (int)xd[j])
							{
								if (41 != (int)xd[j])
								{
									if (61 == (int)xd[j])
									{
										index = index + 2;
										return index;

									}
									if (84 == (int)xd[j])
									{
										index = index + 2;
										return index;

									}
									if (85 == (int)xd[j])
									{
										index = index + 2;
										return index;

									}
									if (35 == (int)xd[j])
									{
										index = index + 3;
										return index;

									}
									index++;
									return index;

								}
								else
									return index;

							}
							else
								return index;

						}
						else
							n5 = one;

					}

				}

			}

		}
		// A following 61 adds 2, or 3 when a 48–60 code follows and the chain continues past it.
		if (61 == (int)xd[i])
		{ //=C...
			if (48 <= (int)xd[i + 1] && 60 >= (int)xd[i + 1])
			{ // =C(
				int pos = i + 2;
				if (xd[pos] == 40)
					pos++;
				if (xd[pos] == 32 || xd[pos] == 41)
				{ //=C ...  =C) ..
					index = index + two;
					return index;

				}
				index++;

			}
			index = index + two;
			return index;//ending =C

		}
		if (84 == (int)xd[i] || 85 == (int)xd[i])
		{
			index = index + two;
			return index;

		}
		if (35 == (int)xd[i])
		{ //#C...
			index = index + 3;
			return index;

		}
		// A 48–60 code after the atom adds one bond, and dcount may add one more.
		if (48 <= (int)xd[i] && 60 >= (int)xd[i])
		{
			index++;
			index = dcount(xd, iall, i, index);
			if (41 == (int)xd[i + 1] || 32 == (int)xd[i + 1])
			{
				return index; //C))... C ...
			}
			else
			{
				if (40 == (int)xd[i + 1])
				{ //C(.
					k = i + 2;
					n3 = 0;
					n4 = 0;
					n5 = one;
					for (j = k; j <= iall; j++)
					{
						if (n5 == one)
						{
							n3++;
							index++;
							n5 = two;
							if (35 == (int)xd[j])
								index = index + two;
							if (61 == (int)xd[j])
								index++;
							if (84 == (int)xd[j])
								index++;
							if (85 == (int)xd[j])
								index++;

						}
						else if (n5 == two)
						{
							if (40 == (int)xd[j - 1])
								n3++;
							if (41 == (int)xd[j - 1])
								n4++;
							if (n3 == n4)
							{
								if (40 != (int)xd[j])
								{
									if (32 != (int)xd[j])
									{
										if (41 != (int)xd[j])
										{
											if (61 == (int)xd[j])
												index++;
											if (35 == (int)xd[j])
												index = index + two;
											if (84 == (int)xd[j])
												index++;
											if (85 == (int)xd[j])
												index++;
											index++;
											return index;

										}
										else
											return index;

									}
									else
										return index;//end of (

								}
								else
									n5 = one;

							}

						}

					}

				}
				// A second 48–60 code adds another bond, and the entry after it is handled like
				// the first.
				if (48 <= (int)xd[i + 1] && 60 >= (int)xd[i + 1])
				{ //Cc
					index++;
					if (41 == (int)xd[i + 2] || 32 == (int)xd[i + 2])
					{
						return index;

					}
					if (61 == (int)xd[i + 2])
						index++;
					if (84 == (int)xd[i + 2])
						index++;
					if (85 == (int)xd[i + 2])
						index++;
					if (35 == (int)xd[i + 2])
						index = index + 2;
					if (40 == (int)xd[i + 2])
					{
						k = i + 3;
						n3 = 0;
						n4 = 0;
						n5 = one;
						for (j = k; j <= iall; j++)
						{
							if (n5 == one)
							{
								n3++;
								index++;
								n5 = two;
								if (35 == (int)xd[j])
									index = index + two;
								if (61 == (int)xd[j])
									index++;
								if (84 == (int)xd[j])
									index++;
								if (85 == (int)xd[j])
									index++;

							}
							else if (n5 == two)
							{
								if (40 == (int)xd[j - 1])
									n3++;
								if (41 == (int)xd[j - 1])
									n4++;
								if (n3 == n4)
								{
									if (40 != (int)xd[j])
									{
										if (32 != (int)xd[j])
										{
											if (41 != (int)xd[j])
											{
												if (61 == (int)xd[j])
													index++;
												if (35 == (int)xd[j])
													index = index + two;
												if (84 == (int)xd[j])
													index++;
												if (85 == (int)xd[j])
													index++;
												index++;
												return index;

											}
											else
												return index;//+0

										}
										else
											return index;//+0

									}
									else
										n5 = one;

								}

							}

						}

					}
					index++;
					return index;

				}
				// A single neighbour after the ring code adds 1 plus its bond extras.
				if (35 == (int)xd[i + 1])
					index = index + two;
				if (61 == (int)xd[i + 1])
					index++;
				if (84 == (int)xd[i + 1])
					index++;
				if (85 == (int)xd[i + 1])
					index++;
				index++;
				return index;

			}

		}
		// Any other following entry is one plain neighbour.
		index++;
		return index;

	}

	//--------------------------
	public static void n_type(float[] x, int i, float[][] aring, int iall, int[] nPass)
	{
		float wi;
		int nt;
		int nhyd;
		int igoof;
		float[] grp = new float[8];
		int[] ip = new int[8];

		int ioxy;
		int init;
		int isul;
		int isel;
		int in3;
		int loc;
		int kch;

		wi = (float)i;
		nt = 0;
		nhyd = 0;
		igoof = 0;
		// Every return path writes all three of nt, igoof and nhyd.
		nPass[0] = 0;
		nPass[1] = 0;
		nPass[2] = 0;

		int t = 0;
		int i1;
		int j;
		// aring[row][ring] holds member positions in rows 0–5 for up to 9 rings. A zero in row 0
		// ends the ring list, and a nonzero row 5 marks a six-member ring.
		for (i1 = 1; i1 <= 9; i1++)
		{
			t = 0;
			for (j = 0; j <= 5; j++)
			{
				if (aring[0][i1 - 1] == 0)
				{
					nPass[0] = nt;
					nPass[1] = igoof;
					nPass[2] = nhyd;
					return;
				}
				if ((int)aring[j][i1 - 1] == (int)wi)
				{
					t = 1;
					break;

				}

			}
			if (t == 1)
				break;

		}
		if (t == 0)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;

		}
		// The atom's ring is six-membered, so nt stays 0.
		if (aring[5][i1 - 1] != 0)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;

		}
		nt = 1;
		// Later calls in the same hydrogen run return nt 1 with nhyd 0, so the ring estimate
		// reaches xtb at most once.
		if (Xnnit == 1)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;

		}
		Xnnit = 1;

		// Scans every ring up to the first empty column; six-member rings contribute nothing.
		for (i1 = 0; i1 <= 8; i1++)
		{
			if (aring[0][i1] == 0)
			{
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;

			}
			init = 0;
			ioxy = 0;
			isul = 0;
			isel = 0;
			in3 = 0;
			igoof = 0;
			for (j = 0; j <= 4; j++)
			{
				if (aring[5][i1] != 0)
					break;
				if (aring[j][i1] != 0)
				{
					loc = (int)aring[j][i1];
					kch = (int)x[loc - 1];
					if (kch == 110)
					{
						init++;
						// in3 counts 110 members with exactly three groups, skipping those with 84
						// among the first three.
						GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);
						if (grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
							continue;
						if (grp[2] != 0)
						{
							if (grp[3] == 0)
								in3++;

						}

					}
					if (kch == 111)
						ioxy++;
					if (kch == 115)
						isul++;
					if (kch == 101)
						isel++;

				}

			}
			if (init == 0)
				continue;
			// More than two such members stops the scan and reports igoof.
			if (in3 > 2)
			{
				igoof = 1;
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;

			}
			// A ring with no 111, 115 or 101 members adds 1 - in3: in3 of 0 adds 1, and in3 of 2
			// adds -1, so nhyd can go negative.
			if (isul == 0 && ioxy == 0 && isel == 0)
			{
				nhyd = nhyd + 1 - in3;

			}
			else if (isul == 1 || ioxy == 1 || isel == 1)
			{
				// If any of those counts is exactly one, the scan stops here; rings where each
				// count is 0 or at least 2 fall through to the next ring.
				if (in3 > 1)
					igoof = 1;
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;

			}

		}
		nPass[0] = nt;
		nPass[1] = igoof;
		nPass[2] = nhyd;
		return;

	}

	public static int dcount(float[] xd, int iall, int i, int index)
	{
		int code = (int)xd[i];
		int pos = i + 1;
		// Looks up loc with the code at xd[i] and start position i + 1.
		int loc = GlobalMembersS3.getloc2(xd, iall, code, pos);
		if (xd[loc - 2] == 61)
		{ //ring-closure bond marked with '='

			index++;

		}
		return index;

	}
}
