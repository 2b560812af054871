/*
 * Works out how much of each entry's fixed capacity is still unused in a sequence of codes stored
 * as floats, where xd[i-1] holds position i. hydrogen walks the positions and asks hyd how many
 * units each entry already uses. It subtracts that from a capacity set by the entry's code, then
 * adds the remainder to tab slots or to a running float total. A remainder that goes below what a
 * code allows stops the walk and leaves an error code in nError[0]. hyd scores the entry before,
 * the entry after and any balanced 40…41 groups that follow, and dcount adds one more unit through
 * GlobalMembersS3.getloc2. n_type looks up the aring ring table, and the static Xnnit flag limits
 * its ring-wide count to one run per hydrogen call.
 */
package com.EvroVia.start;

public class GlobalMembersH
{

	/**
	 * Set to 0 by hydrogen on entry and to 1 by n_type after its first full ring scan, so later
	 * n_type calls in the same hydrogen run return nhyd 0.
	 */
	public static int Xnnit;

	/*
	******************************
	* essential hydrogens
	******************************
	*/
	public static void hydrogen(float[] xd, int iall, float[][] aring, int[] tab, int[] nError)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		int t, index = 0;
		int[] nPass = new int[4];
		int nt = 0, i = 0, ihc = 0, ihcd = 0, ihct = 0, ihco = 0;
		int ihcn = 0, iho = 0, igoof = 0, nhyd = 0, ihs = 0, iph = 0;
		int inar = 0, isc = 0;
		float xtb = 0.0f, xnar = 0;
		// Resetting here lets n_type run its one-time ring scan again for this sequence; without
		// it, a second call would never add nhyd.
		Xnnit = 0;
		// Starts at position 2 because hyd reads the entry before the current one through xd[i-2].
		for (i = 2; i <= iall; i++)
		{
			if (32 == (int)xd[i - 1])
			{
				// The total is written only when a code-32 entry ends the walk, truncated toward
				// zero; if the loop reaches iall without one, tab[71] keeps its old value.
				tab[71] = (int)xtb;
				return;
			}
			if (67 == (int)xd[i - 1])
			{
				index = hyd(xd, i, iall, index);
				// Capacity 4 minus the units hyd counted: index 3 adds 1 to tab[10], and index 5
				// gives -1 and error 19.
				ihc = 4 - index;
				if (ihc < 0)
				{
					nError[0] = 19;
					return;
				}
				tab[10] += ihc;
			}
			else if (68 == (int)xd[i - 1])
			{
				index = hyd(xd, i, iall, index);
				ihcd = 4 - index;
				if (ihcd < 0)
				{
					nError[0] = 19;
					return;
				}
				tab[11] += ihcd;

			}
			else if (99 == (int)xd[i - 1])
			{
				index = hyd(xd, i, iall, index);
				int iha = 3 - index;
				// Going over capacity is tolerated only when findgr2 reports 61 or 85 among the
				// first four groups; such an entry is skipped, neither tallied nor flagged.
				if (iha < 0)
				{
					GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
					t = 0;
					for (int k = 0; k < 4; k++)
					{
						if (grp[k] == 61.0f)
						{
							t = 1;
							break;
						}
						else if (grp[k] == 85.0f)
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
				tab[13] += iha;
			}
			else if (40 != (int)xd[i - 1] && 41 != (int)xd[i - 1] && 61 != (int)xd[i - 1] && 35 != (int)xd[i - 1] && 76 != (int)xd[i - 1] && 66 != (int)xd[i - 1] && 90 != (int)xd[i - 1] && 70 != (int)xd[i - 1] && 73 != (int)xd[i - 1] && (48 > (int)xd[i - 1] || 60 < (int)xd[i - 1]) && 111 != (int)xd[i - 1] && 115 != (int)xd[i - 1])
			{
				if (78 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// From index 4 on, the capacity becomes 5 and the remainder is checked but not
					// tallied; below 4, the remainder of 3 goes to tab[17], so index 1 adds 2.
					if (index >= 4)
					{
						int ihn = 5 - index;
						if (ihn < 0)
						{
							nError[0] = 18;
							return;
						}
					}
					else
					{
						int ihn = 3 - index;
						if (ihn < 0)
						{
							nError[0] = 18;
							return;
						}
						tab[17] += ihn;
					}
				}
				else if (79 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// Index 3 or 4 is accepted without tallying; otherwise capacity is 2, so index
					// 0 adds 2 to tab[15] and index 5 or more gives error 17.
					if (index == 3 || index == 4)
					{
					}
					else
					{
						iho = 2 - index;
						if (iho < 0)
						{
							nError[0] = 17;
							return;
						}
						tab[15] += iho;
					}
				}
				else if (69 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					ihct = 4 - index;
					if (ihct < 0)
					{
						nError[0] = 19;
						return;
					}
					tab[12] += ihct;
				}
				else if (81 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					ihco = 2 - index;
					if (ihco < 0)
					{
						nError[0] = 19;
						return;
					}
					tab[14] += ihco;
				}
				else if (86 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					ihcn = 1 - index;
					if (ihcn < 0)
					{
						nError[0] = 19;
						return;
					}
					// Capacity 1, tallied into the same slot as code 69.
					tab[12] += ihcn;
				}
				else if (83 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// Index 4 or 6 adds nothing, and 3 or 5 adds exactly one; other values add 2
					// minus index, so only index 7 or more reaches error 30.
					if (index == 6 || index == 4)
					{
					}
					else
					{
						if (index == 3 || index == 5)
						{
							tab[16]++;
						}
						else
						{
							ihs = 2 - index;
							if (ihs < 0)
							{
								nError[0] = 30;
								return;
							}
							tab[16] += ihs;
						}
					}
				}
				else if (110 == (int)xd[i - 1])
				{
					// nt is 1 when this position lies in a ring whose row 5 is empty. igoof is 1
					// when the ring scan hit its limit on three-group members, and nhyd is the
					// ring-wide count.
					n_type(xd, i, aring, iall, nPass);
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
						// In such a ring, index 4 (remainder -1) is still accepted; index 5 or
						// more gives error 18.
						inar = 3 - index;
						if (inar < 0)
						{
							if (inar != -1)
							{
								nError[0] = 18;
								return;
							}
						}
						GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
						// nhyd is added only when no 84 is among the first three groups and the
						// fourth is empty; because of Xnnit it is non-zero for at most one
						// position per call.
						if (grp[0] != 84.0f && grp[1] != 84.0f && grp[2] != 84.0f)
						{
							if (grp[3] == 0.0f)
							{
								xnar = nhyd;
								xtb += xnar;
							}
							else
							{
								int ihy = 0;
								xtb += ihy;
							}
						}
					}
					else
					{
						// Outside such a ring, index up to 3 and index 4 (remainder -2) pass, and
						// index 5 or more gives error 18.
						inar = 2 - index;
						if (inar == -2 || inar >= -1)
						{
						}
						else
						{
							nError[0] = 18;
							return;
						}
					}
				}
				else if (80 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// Index above 5 is an error and 3 or 5 adds nothing. Index 4 adds one, and
					// index below 3 adds 3 minus index, so index 1 adds 2 to both tab[18] and the
					// float total.
					if (index > 5)
					{
						nError[0] = 31;
						return;
					}
					else if (index == 3 || index == 5)
					{
					}
					else
					{
						iph = 0;
						if (index < 3)
						{
							iph = 3 - index;
						}
						if (index == 4)
						{
							iph = 1;
						}
						tab[18] += iph;
						xtb += iph;
					}
				}
				else if (84 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index > 1)
					{
						nError[0] = 17;
						return;
					}
				}
				else if (85 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index > 1)
					{
						nError[0] = 30;
						return;
					}
				}
				else if (82 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// Capacity 4 feeds only the float total; index 2 adds 2.
					isc = 4 - index;
					if (isc < 0)
					{
						nError[0] = 33;
						return;
					}
					else
					{
						xtb += isc;
					}
				}
				else if (88 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index <= 2)
					{
						isc = 2 - index;
						if (isc >= 0)
						{
							xtb += isc;
						}
					}
				}
				else if (101 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index <= 2)
					{
						isc = 2 - index;
						if (isc >= 0)
						{
							xtb += isc;
						}
					}
				}
				else if (77 == (int)xd[i - 1] || 75 == (int)xd[i - 1] || 74 == (int)xd[i - 1])
				{
					// Checked against capacity 1 but never tallied.
					index = hyd(xd, i, iall, index);
					isc = 1 - index;
					if (isc < 0)
					{
						nError[0] = 35;
						return;
					}
				}
				else if (71 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					isc = 2 - index;
					if (isc < 0)
					{
						nError[0] = 39;
						return;
					}
				}
				else if (89 == (int)xd[i - 1] || 91 == (int)xd[i - 1] || 92 == (int)xd[i - 1] || 44 == (int)xd[i - 1])
				{

				}
				else if (72 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					isc = 1 - index;
					if (isc < 0)
					{
						nError[0] = 40;
						return;
					}
					else
					{
						// Adds exactly one whether index is 0 or 1.
						xtb += 1.0f;
					}
				}
				else if (42 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// The same rule serves codes 42 and 30 and ElementFind result 15. Index 4 adds
					// one, below 4 adds 3 minus index, and 5 or more adds nothing and raises no
					// error.
					if (index < 5)
					{
						if (index == 4)
						{
							xtb += 1.0f;
						}
						else
						{
							isc = 3 - index;
							if (isc >= 0)
							{
								xtb += isc;
							}
						}
					}
				}
				else if (39 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					isc = 3 - index;
					if (isc >= 0)
					{
						xtb += isc;
					}
				}
				else if (38 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index < 2)
					{
						isc = 1 - index;
						if (isc >= 0)
						{
							xtb += isc;
						}
					}
				}
				else if (36 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					// The same pattern one lower applies to 36, 33 and 29: index 3 adds one, below
					// 3 adds 2 minus index, and 4 or more adds nothing.
					if (index < 4)
					{
						if (index == 3)
						{
							xtb += 1.0f;
						}
						else
						{
							isc = 2 - index;
							if (isc >= 0)
							{
								xtb += isc;
							}
						}
					}
				}
				else if (34 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					isc = 3 - index;
					if (isc >= 0)
					{
						xtb += isc;
					}
				}
				else if (33 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index < 4)
					{
						if (index == 3)
						{
							xtb += 1.0f;
						}
						else
						{
							isc = 2 - index;
							if (isc >= 0)
							{
								xtb += isc;
							}
						}
					}
				}
				else if (31 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					isc = 2 - index;
					if (isc >= 0)
					{
						xtb += isc;
					}
				}
				else if (30 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index < 5)
					{
						if (index == 4)
						{
							xtb += 1.0f;
						}
						else
						{
							isc = 3 - index;
							if (isc >= 0)
							{
								xtb += isc;
							}
						}
					}

				}
				else if (29 == (int)xd[i - 1])
				{
					index = hyd(xd, i, iall, index);
					if (index < 4)
					{
						if (index == 3)
						{
							xtb += 1.0f;
						}
						else
						{
							isc = 2 - index;
							if (isc >= 0)
							{
								xtb += isc;
							}
						}
					}
				}
				else if (28 == (int)xd[i - 1])
				{
					// ElementFind gets the array index of the current entry; result 19 and
					// unlisted results add nothing.
					int retVal = GlobalMembersL.ElementFind(xd, i - 1);
					if (retVal == 19)
					{

					}
					else if (retVal == 13)
					{
						index = hyd(xd, i, iall, index);
						isc = 2 - index;
						if (isc >= 0)
						{
							xtb += isc;
						}
					}
					else if (retVal == 14)
					{
						index = hyd(xd, i, iall, index);
						isc = 2 - index;
						if (isc >= 0)
						{
							xtb += isc;
						}
					}
					else if (retVal == 15)
					{
						index = hyd(xd, i, iall, index);
						if (index < 5)
						{
							if (index == 4)
							{
								xtb += 1.0f;
							}
							else
							{
								isc = 3 - index;
								if (isc >= 0)
								{
									xtb += isc;
								}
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
				else if (109 == (int)xd[i - 1])
				{
					// Codes 109 and 108 both stop the walk with error 42.
					nError[0] = 42;
					return;
				}
				else if (108 == (int)xd[i - 1])
				{
					nError[0] = 42;
					return;
				}
				else
				{
					nError[0] = 29;
					return;
				}
			}
		}

	}

	/**
	 * Returns the units position i already uses; the incoming index is ignored and overwritten.
	 * The entry before adds 1 unless it is 32, plus 1 more for 61, 84 or 85 and 2 more for 35. The
	 * entry after, and any following 40 groups, are added below. Requires i >= 2.
	 */
	public static int hyd(float[] xd, int i, int iall, int index)
	{

		int K1 = 1;

		// small fragment
		index = 0;
		if (32 != (int)xd[i - 2])
		{
			index++;
		}
		if (61 == (int)xd[i - 2])
		{
			index++;
		}
		if (35 == (int)xd[i - 2])
		{
			index += 2;
		}
		if (84 == (int)xd[i - 2] || 85 == (int)xd[i - 2])
		{
			index++;
		}

		// A following 32 or 41 ends the count, with only the preceding entry counted.
		if (32 == (int)xd[i])
		{
			return index;
		}
		else if (41 == (int)xd[i])
		{
			return index;
		}
		else if (40 == (int)xd[i])
		{
			// n5 1 marks the first entry inside a group, which scores 1 plus its extras. n5 2
			// walks on until the n3 openings equal the n4 closings. Then a 40 starts another
			// group, 32 or 41 returns, and any other entry adds its score and returns. Example: an
			// ordinary entry before, then 40, X, 41, Y gives index 1, then 2 at X, then 3 at Y.
			int k = i + 1;
			int n3 = 0;
			int n4 = 0;
			int n5 = 1;
			for (int j = k; j <= iall; j++)
			{
				if (n5 == 1)
				{
					n3++;
					index++;
					n5 = 2;
					if (35 == (int)xd[j])
					{
						index += 2;
					}
					if (61 == (int)xd[j])
					{
						index++;
					}
					if (84 == (int)xd[j] || 85 == (int)xd[j])
					{
						index++;
					}
				}
				else if (n5 == 2)
				{
					if (40 == (int)xd[j - 1])
					{
						n3++;
					}
					if (41 == (int)xd[j - 1])
					{
						n4++;
					}
					if (n3 == n4)
					{
						if (40 == (int)xd[j])
						{
							n5 = 1;
							continue;
						}
						else if (32 == (int)xd[j])
						{
							return index;
						}
						else if (41 == (int)xd[j])
						{
							return index;
						}
						else if (61 == (int)xd[j])
						{
							index += 2;
							return index;
						}
						else if (84 == (int)xd[j] || 85 == (int)xd[j])
						{
							index += 2;
							return index;
						}
						else if (35 == (int)xd[j])
						{
							index += 3;
							return index;
						}
						else
						{
							index++;
							return index;
						}
					}
				}
			}

		}

		// -nn-
		if (61 == (int)xd[i])
		{
			// After a 61, a following code in 48..60 adds 3, or only 2 when the entry after it
			// (skipping one 40) is 32 or 41; a 61 without one adds 2 and falls to the final
			// return.
			if (48 <= (int)xd[i + 1] && 60 >= (int)xd[i + 1])
			{
				int T2 = i + 2;
				if (xd[T2] == 40.0f)
				{
					T2++;
				}
				if (xd[T2] == 32.0f || xd[T2] == 41.0f)
				{
					index += 2;
					return index;
				}
				else
				{
					index++;
					index += 2;
					return index;
				}
			}
			index += 2;
		}
		else if (84 == (int)xd[i] || 85 == (int)xd[i])
		{
			index += 2;
		}
		else if (35 == (int)xd[i])
		{
			index += 3;
		}
		else if (48 <= (int)xd[i] && 60 >= (int)xd[i])
		{
			// The code itself counts 1, plus one from dcount when the matching entry that getloc2
			// finds is preceded by 61.
			index++;
			index = dcount(xd, iall, i, index);

			if (41 == (int)xd[i + 1] || 32 == (int)xd[i + 1])
			{
				return index;
			}
			else if (40 == (int)xd[i + 1])
			{
				// This is the same group scan as above, but the entry after the groups scores 1,
				// plus 1 for 61, 84 or 85 and 2 for 35.
				int k = i + 2;
				int n3 = 0;
				int n4 = 0;
				int n5 = 1;
				for (int j = k; j <= iall; j++)
				{
					if (n5 == 1)
					{
						n3++;
						index++;
						n5 = 2;
						if (35 == (int)xd[j])
						{
							index += 2;
						}
						if (61 == (int)xd[j])
						{
							index++;
						}

						if (84 == (int)xd[j] || 85 == (int)xd[j])
						{
							index++;
						}
					}
					else if (n5 == 2)
					{
						if (40 == (int)xd[j - 1])
						{
							n3++;
						}
						if (41 == (int)xd[j - 1])
						{
							n4++;
						}
						if (n3 == n4)
						{
							if (40 == (int)xd[j])
							{
								n5 = 1;
								continue;
							}
							else if (32 == (int)xd[j])
							{
								return index;
							}
							else if (41 == (int)xd[j])
							{
								return index;
							}
							else
							{
								if (61 == (int)xd[j])
								{
									index++;
								}
								if (35 == (int)xd[j])
								{
									index += 2;
								}
								if (84 == (int)xd[j] || 85 == (int)xd[j])
								{
									index++;
								}

								index++;
								return index;
							}
						}
					}
				}

			}
			// For two codes in 48..60 in a row, the second adds one. The entry after it is scored
			// like a neighbour, or scanned as groups when it is 40, and adds one more unless it is
			// 32 or 41.
			if (48 <= (int)xd[i + 1] && 60 >= (int)xd[i + 1])
			{
				index++;
				if (41 == (int)xd[i + 2] || 32 == (int)xd[i + 2])
				{

				}
				else
				{
					if (61 == (int)xd[i + 2])
					{
						index++;
					}
					if (84 == (int)xd[i + 2] || 85 == (int)xd[i + 2])
					{
						index++;
					}
					if (35 == (int)xd[i + 2])
					{
						index += 2;
					}

					if (40 == (int)xd[i + 2])
					{
						int k = i + 3;
						int n3 = 0, n4 = 0, n5 = 1;
						for (int j = k; j <= iall; j++)
						{
							if (n5 == 1)
							{
								n3++;
								index++;
								n5 = 2;
								if (35 == (int)xd[j])
								{
									index += 2;
								}
								if (61 == (int)xd[j])
								{
									index++;
								}
								if (84 == (int)xd[j] || 85 == (int)xd[j])
								{
									index++;
								}
							}
							else if (n5 == 2)
							{
								if (40 == (int)xd[j - 1])
								{
									n3++;
								}
								if (41 == (int)xd[j - 1])
								{
									n4++;
								}
								if (n3 == n4)
								{
									if (40 == (int)xd[j])
									{
										n5 = 1;
										continue;
									}
									else if (32 == (int)xd[j])
									{
										return index;
									}
									else if (41 == (int)xd[j])
									{
										return index;
									}
									else
									{
										if (61 == (int)xd[j])
										{
											index++;
										}
										if (35 == (int)xd[j])
										{
											index += 2;
										}
										if (84 == (int)xd[j] || 85 == (int)xd[j])
										{
											index++;
										}
										index++;
										return index;
									}
								}
							}
						}
					}
					index++;
				}
			}
			else
			{
				// Any other following entry scores 1 plus the same extras.
				if (35 == (int)xd[i + 1])
				{
					index += 2;
				}
				if (61 == (int)xd[i + 1])
				{
					index++;
				}
				if (84 == (int)xd[i + 1] || 85 == (int)xd[i + 1])
				{
					index++;
				}
				index++;
			}
		}
		else
		{
			// An entry after i with none of the handled codes adds one.
			index++;
		}

		return index;
	}

	/**
	 * Fills nPass: [0] is 1 when position i is in rows 0..5 of an aring column whose row 5 is 0.
	 * [1] and [2] come from a one-time scan, guarded by Xnnit, of the ring columns up to the first
	 * column whose row 0 is 0. Per ring, in3 counts code-110 members whose findgr2 groups have
	 * grp[2] set, grp[3] zero and no 84 in the first three. nhyd grows by 1 minus in3 in rings
	 * with no 111, 115 or 101 member.
	 */
	public static void n_type(float[] x, int i, float[][] aring, int iall, int[] nPass)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		float wi;
		wi = i;
		int nt = 0, t, nhyd = 0, igoof = 0, in3, init, ioxy, isul, isel, kch;
		int j;
		nPass[0] = 0;
		nPass[1] = 0;
		nPass[2] = 0;
		t = 0;
		for (j = 1; j <= 9; j++)
		{
			t = 0;
			for (int k = 0; k < 6; k++)
			{
				// A zero in row 0 ends the ring columns, so the search stops there with nt 0.
				if (aring[0][j - 1] == 0.0f)
				{
					nPass[0] = nt;
					nPass[1] = igoof;
					nPass[2] = nhyd;
					return;
				}
				else if ((int)aring[k][j - 1] == (int)wi)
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
		if (t == 0)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}
		// A member in row 5 rules the ring out, leaving nt 0.
		if (aring[5][j - 1] != 0.0f)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}
		else
		{
			nt = 1;
		}
		// Later calls in the same hydrogen run return nt without rescanning.
		if (Xnnit == 1)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}
		Xnnit = 1;
		for (int k = 0; k < 9; k++)
		{
			if (aring[0][k] == 0.0f)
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
			for (int n = 0; n < 5; n++)
			{
				// Rings with a row-5 member end this loop with init 0 and are passed over.
				if (aring[5][k] != 0.0f)
				{
					break;
				}
				if (aring[n][k] == 0.0f)
				{
					continue;
				}
				// Ring entries are 1-based positions, so x[loc-1] is the member's code.
				int loc = (int)aring[n][k];
				kch = (int)x[loc - 1];

				if (kch == 110)
				{
					init++;
					GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);
					if (grp[0] == 84.0f || grp[1] == 84.0f || grp[2] == 84.0f)
					{
						continue;
					}
					else if (grp[2] == 0.0f)
					{
						continue;
					}
					else if (grp[3] != 0.0f)
					{
						continue;
					}
					else
					{
						in3++;
					}
				}
				if (kch == 111)
				{
					ioxy++;
				}
				if (kch == 115)
				{
					isul++;
				}
				if (kch == 101)
				{
					isel++;
				}
			}
			if (init == 0)
			{
				continue;
			}
			// More than two qualifying members sets igoof and ends the scan at once.
			if (in3 > 2)
			{
				igoof = 1;
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			}
			if (isul == 0 && ioxy == 0 && isel == 0)
			{
				// Two code-110 members with one qualifying adds 0, one member with none adds 1,
				// and in3 of 2 subtracts 1.
				nhyd += 1 - in3;
			}
			else if (isul == 1 || ioxy == 1 || isel == 1)
			{
				if (in3 > 1)
				{
					igoof = 1;
				}
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			}
		}

		nPass[0] = nt;
		nPass[1] = igoof;
		nPass[2] = nhyd;
	}

	/**
	 * Returns index plus one when xd[loc-2] is 61, where loc is what GlobalMembersS3.getloc2
	 * returns for the code at xd[i] searched from i+1; otherwise returns index unchanged.
	 */
	public static int dcount(float[] xd, int iall, int i, int index)
	{
		int loc, km, T1;

		km = (int)xd[i];
		T1 = i + 1;
		loc = GlobalMembersS3.getloc2(xd, iall, km, T1);

		if (xd[loc - 2] == 61.0f)
		{
			index++;
		}

		return index;
	}
}
