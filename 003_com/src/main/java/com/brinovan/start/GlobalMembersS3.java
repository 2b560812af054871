/*
 * Rewrites a space-led formula, held as character codes in xt, into a marked copy in xd that later
 * group detection can read. A first pass copies xt into xd while collapsing carbonyls: a carbon
 * joined by '=O', or by 'O=' at the start, becomes the single code 'Q' (81), and the O is dropped,
 * along with the brackets for '(=O)'. A second pass walks xd in place and marks both ends of an
 * '=' with code 68 when they are carbons, looking past ring labels and bracketed branches to find
 * the atom that owns the bond; num68 does the same for ring-closure double bonds. OlefinicFix and
 * getloc2 work on the same 1-based, space-terminated layout.
 */
package com.brinovan.start;

///
/// <summary>
/// * Step 3. This  routine makes a text string of the formula that is easier
/// * to use for determining chemical groups.
/// * results are stored in the xd array
/// 
/// </summary>
public class GlobalMembersS3
{

	/**
	 * xt is read at 1-based positions 1..iall, and position 1 is expected to hold a leading space,
	 * since lookbacks reach up to four codes behind the current one; xd must hold at least 363
	 * codes. Codes 48 to 60 are treated as ring labels throughout: the digits plus 58..60, which
	 * smlout writes as %10..%12.
	 */
	public static void s3(float[] xt, int iall, float[] xd, int[] nError)
	{

	/*C- make text string from user input
	/-Additives in parentheses, radicals without prefix */

	int jj;
	// Blank the whole output first, so everything past the written text reads as the space
	// terminator that smlout and OlefinicFix stop at.
	for (int i2 = 1;i2 <= 363;i2++)
	{
	xd[i2 - 1] = 32;
	}

	int kk,ma,mb;

	// jj is the 1-based next write position in xd and i2 the 1-based read position in xt; jj falls
	// behind i2 when codes are merged, so already-written atoms are found at jj offsets in xd
	// while raw input is checked at i2 offsets in xt.
	jj = 1;
	int i2 = 0;
	while (i2 < iall + 2)
	{
		i2++;
	if (i2 == iall + 1)
	{
		break;
	}
	// Only '=' needs rewriting; every other code is copied through at the bottom of this chain.
	if (61 == xt[i2 - 1])
	{
		if (79 == xt[i2])
		{
			// '=O' counts as a carbonyl only when followed by a space or ')', so an '=O' inside a
			// longer group is kept as written.
			if (32 == xt[i2 + 1] || 41 == xt[i2 + 1])
			{
				// Plain 'C=O': the carbon just written becomes Q and the O is skipped, so the '='
				// itself is never copied; the Q check stops a carbon that was already merged from
				// being merged again.
				if (67 == xt[i2 - 2] && 81 != xd[jj - 2])
				{
					xd[jj - 2] = 81;
					i2++;
				}
				else if (41 == xt[i2 - 2])
				{ // find additives in parentheses

					// For ')=O', walk back through xd counting ')' in ma and '(' in mb until they
					// balance at the opening bracket; if another ')' sits before it, balance is
					// reached again only after that group too, so C(A)(B)=O still reaches the C.
					kk = jj - 1;
					ma = 0;
					mb = 0;
					for (int i1 = kk - 1;i1 >= 0;i1--)
					{
						if (41 == xd[i1])
						{
							ma++;
						}
						if (40 == xd[i1])
						{
							mb++;
						}
						if (ma == mb)
						{
							if (41 != xd[i1 - 1])
							{
								if (67 == xd[i1 - 1])
								{
									xd[i1 - 1] = 81;
									i2++;
									break;
								}
								else if (48 <= xd[i1 - 1] && 60 >= xd[i1 - 1])
								{
									if (67 == xd[i1 - 2])
									{
										xd[i1 - 2] = 81;
										i2++;
										break;
									}
									else
									{
										xd[jj - 1] = 61;
										jj++;
										break;
									}
								}
								else
								{ // radical on side chain
									// When no carbon owns the bond, the '=' is written and the O
									// is copied next as an ordinary code.
									xd[jj - 1] = 61;
									jj++;
									break;
								}
							}
						}
					}
				}
				else if (40 == xt[i2 - 2])
				{
					if (41 == xt[i2 + 1])
					{
						// '(=O)' after another bracketed group: xd at jj-2 is the '(' just copied,
						// so the scan starts below it; on success jj-- removes that '(' and i2 +=
						// 2 skips 'O)'.
						if (41 == xt[i2 - 3])
						{ // e.g. (AL3)(=0)
							kk = jj - 2;
							ma = 0;
							mb = 0;

							for (int i1 = kk - 1;i1 >= 0;i1--)
							{
								if (41 == xd[i1])
								{
									ma++;
								}
								if (40 == xd[i1])
								{
									mb++;
								}
								if (ma == mb)
								{
									if (41 == xd[i1 - 1])
									{
										continue;
									}
									else if (48 <= xd[i1 - 1] && 60 >= xd[i1 - 1])
									{ // find connection
										if (67 == xd[i1 - 2])
										{
											xd[i1 - 2] = 81;
											i2 += 2;
											jj--;
											break;
										}
										else
										{
											xd[jj - 1] = 61;
											jj++;
											break;
										}
									}
									else if (67 == xd[i1 - 1])
									{ // end multimer connection
										xd[i1 - 1] = 81;
										i2 += 2;
										jj--;
										break;
									}
									else
									{ // radical on side chain
											xd[jj - 1] = 61;
											jj++;
											break;
									}
								}
							}
						}
						else if (48 <= xt[i2 - 3] && 60 >= xt[i2 - 3])
						{ // case is sidechain = _ring modifier
										// 'C1(=O)': the C sits two codes before the '(', so '
										// C1(=O)' gives ' Q1'.
										if (67 == xt[i2 - 4])
										{
											xd[jj - 4] = 81;
											i2 += 2;
											jj--;
										}
										else
										{
											xd[jj - 1] = 61;
											jj++;
										}
						}
						else if (67 == xt[i2 - 3] && 81 != xd[jj - 3])
						{ // e.g. C(Br)==C(Br)
													xd[jj - 3] = 81;
													i2 += 2;
													jj--;
						}
						else
						{
											xd[jj - 1] = 61;
											jj++;
						}
					}
					else
					{
								xd[jj - 1] = xt[i2 - 1];
								jj++;
					}
				}
				else if (48 <= xt[i2 - 2] && 60 >= xt[i2 - 2])
				{
								// Ring label then '=O', as in 'C1=O': the C must sit directly
								// before one label code, at jj-3 in xd.
								if (67 == xt[i2 - 3])
								{
									xd[jj - 3] = 81;
									i2++;
								}
								else
								{
									xd[jj - 1] = 61;
									jj++;
								}
				}
				else
				{ // radical on side chain
								xd[jj - 1] = 61;
								jj++;
				}

			}
			else
			{
						xd[jj - 1] = xt[i2 - 1];
						jj++;
			}
		}
		else if (67 == xt[i2])
		{
			// 'O=C' merges into Q only at the start of the string, where the O follows the leading
			// space; the written O is replaced and the C skipped.
			if (79 == xt[i2 - 2])
			{
				if (32 == xt[i2 - 3])
				{ // change and find ring
					xd[jj - 2] = 81;
					i2++;
				}
				else
				{
										xd[jj - 1] = xt[i2 - 1];
										jj++;
				}
			}
			else if (41 == xt[i2 - 2])
			{ // handle parentheses
						xd[jj - 1] = 61;
						jj++;
			}
			else if (40 == xt[i2 - 2])
			{
					if (79 == xt[i2 - 3])
					{
						if (32 == xt[i2 - 4])
						{ // find the matching ')' and check what follows it
							// For a leading 'O(=C...', search forward from the code after the C,
							// with mb starting at 1 for the '(' already passed. Only when the
							// matching ')' ends the string is the O turned into Q and the '('
							// dropped, and that ')' is blanked in xt, which changes the caller's
							// array, so it is copied as a space.
							kk = i2 + 2;
							ma = 0;
							mb = 1;
							for (int i1 = kk;i1 <= iall;i1++)
							{
								if (41 == xt[i1 - 1])
								{
									ma++;
								}
								if (40 == xt[i1 - 1])
								{
									mb++;
								}
								if (ma == mb)
								{
									if (32 == xt[i1])
									{
										xd[jj - 3] = 81;
										jj--;
										i2++;
										xt[i1 - 1] = 32;
									}
									else
									{
										xd[jj - 1] = xt[i2 - 1];
										jj++;
									}
									break;
								}
							}
						}
						else
						{
													xd[jj - 1] = xt[i2 - 1];
													jj++;
						}
					}
					else
					{
											xd[jj - 1] = 61;
											jj++;
					}
			}
			else if (48 <= xt[i2 - 2] && 60 >= xt[i2 - 2])
			{
						xd[jj - 1] = 61;
						jj++;
			}
			else
			{
						xd[jj - 1] = 61;
						jj++;
			}
		}
		else
		{
					xd[jj - 1] = 61;
					jj++;
		}
		}
	else
	{
			xd[jj - 1] = xt[i2 - 1];
			jj++;
	}
	}

	// second loop connects nonadditive compounds
	jj = 1;
	i2 = 0;
	while (i2 < iall + 2)
	{
		i2++;
	if (i2 == iall + 1)
	{
		return;
	}


			if (61 == xd[i2 - 1])
			{
	// An '=' followed by a ring label is a ring-closure double bond, and num68 marks its carbons;
	// the label is not C or Q, so the '=' is then copied unchanged below.
	if (48 <= xd[i2] && 60 >= xd[i2]) // check number
				{
					num68(xd, iall, i2);
				}
				if (67 == xd[i2] || 81 == xd[i2]) // check 'C' or 'Q'
				{
				// A C or Q after '=' is the far end of the bond. Each branch below finds the near
				// atom behind the '=' and marks it 68, writes 68 over the following C unless it is
				// Q, and skips that code. Example: ' CC=CC' becomes ' CD=DC'.
				if (40 == xd[i2 - 2])
					{
						if (41 == xd[i2 - 3])
						{ // double additives e.g. (A(A))
							// '(=C' after a bracketed group: balance brackets backwards as in the
							// first pass, skipping chained groups, to reach the atom that owns the
							// branch.
							kk = i2 - 2;
							ma = 0;
							mb = 0;
							for (int i1 = kk;i1 >= 1;i1--)
							{
								if (41 == xd[i1 - 1])
								{
									ma++;
								}
								if (40 == xd[i1 - 1])
								{
									mb++;
								}
								if (ma == mb)
								{
									if (41 == xd[i1 - 2])
									{
										continue;
									}
									if (48 <= xd[i1 - 2] && 60 >= xd[i1 - 2])
									{ // end branch
										if (67 == xd[i1 - 3] || 68 == xd[i1 - 3])
										{
											xd[i1 - 3] = 68;
											xd[jj - 1] = 61;
											if (81 != xd[i2])
											{
													xd[jj] = 68;
											}
											jj += 2;
											i2++;
											break;
										}
										else
										{ // radical on other side
											xd[jj - 1] = xd[i2 - 1];
											jj++;
											break;
										}
									}
									else if (67 == xd[i1 - 2] || 68 == xd[i1 - 2])
									{ // end branch
										xd[i1 - 2] = 68;
										xd[jj - 1] = 61;
										if (81 != xd[i2])
										{
													xd[jj] = 68;
										}
										jj += 2;
										i2++;
										break;
									}
									else
									{ // radical on other side
										xd[jj - 1] = xd[i2 - 1];
										jj++;
										break;
									}
								}
							}
						}
						else if (48 <= xd[i2 - 3] && 60 >= xd[i2 - 3])
						{
							if (67 == xd[i2 - 4] || 68 == xd[i2 - 4]) // continue existent branch
							{
											xd[i2 - 4] = 68;
											xd[jj - 1] = 61;
											if (81 != xd[i2])
											{
													xd[jj] = 68;
											}
											jj += 2;
											i2++;
							}
							else
							{ // not recognized
										xd[jj - 1] = xd[i2 - 1];
										jj++;
							}
						}
						else if (67 == xd[i2 - 3] || 68 == xd[i2 - 3])
						{
									xd[jj - 3] = 68;
									xd[jj - 1] = 61;
									if (81 != xd[i2])
									{
													xd[jj] = 68;
									}
									jj += 2;
									i2++;
						}
						else if (81 == xd[i2 - 3])
						{ // end branch
									xd[jj - 1] = 61;
									if (81 != xd[i2])
									{
													xd[jj] = 68;
									}
									jj += 2;
									i2++;
						}
						else
						{ // radical on other side
									xd[jj - 1] = xd[i2 - 1];
									jj++;
						}
					}
					else if (41 == xd[i2 - 2])
					{
						// ')=C': the bond belongs to the atom before the matching '(', not to
						// anything inside the brackets.
						kk = i2 - 1;
						ma = 0;
						mb = 0;
						for (int i1 = kk;i1 >= 1;i1--)
						{
							if (41 == xd[i1 - 1])
							{
								ma++;
							}
							if (40 == xd[i1 - 1])
							{
								mb++;
							}
							if (ma == mb)
							{
								if (41 == xd[i1 - 2])
								{
									continue;
								}
								if (48 <= xd[i1 - 2] && 60 >= xd[i1 - 2])
								{ // end branch
									if (67 == xd[i1 - 3] || 68 == xd[i1 - 3])
									{
										xd[i1 - 3] = 68;
										xd[jj - 1] = 61;
										if (81 != xd[i2])
										{
													xd[jj] = 68;
										}
										jj += 2;
										i2++;
									}
									else
									{ // radical on other side
										xd[jj - 1] = xd[i2 - 1];
										jj++;
									}
									break;
								}
								else if (67 == xd[i1 - 2] || 68 == xd[i1 - 2])
								{
												xd[i1 - 2] = 68;
												xd[jj - 1] = 61;
												if (81 != xd[i2])
												{
													xd[jj] = 68;
												}
												jj += 2;
												i2++;
									break;
								}
								else
								{ // radical on other side
									xd[jj - 1] = xd[i2 - 1];
									jj++;
									break;
								}
							}
						}
					}
					else if (48 <= xd[i2 - 2] && 60 >= xd[i2 - 2])
					{
						if (67 == xd[i2 - 3] || 68 == xd[i2 - 3]) // continue
						{
										xd[jj - 3] = 68;
										xd[jj - 1] = 61;
										if (81 != xd[i2])
										{
													xd[jj] = 68;
										}
										jj += 2;
										i2++;
						}
						else
						{ // not recognized
									xd[jj - 1] = xd[i2 - 1];
									jj++;
						}
					}
					else if (67 == xd[i2 - 2] || 68 == xd[i2 - 2])
					{
								xd[jj - 2] = 68;
								xd[jj - 1] = 61;
								if (81 != xd[i2])
								{
													xd[jj] = 68;
								}
								jj += 2;
								i2++;
					}
					else if (81 == xd[i2 - 2])
					{
								// A carbonyl Q before the '=' keeps its code; only the partner C
								// is marked.
								xd[jj - 1] = 61;
								if (81 != xd[i2])
								{
													xd[jj] = 68;
								}
								jj += 2;
								i2++;
					}
					else
					{
								xd[jj - 1] = xd[i2 - 1];
								jj++;
					}
				}
				else
				{ // not 'C' or 'Q'
					xd[jj - 1] = xd[i2 - 1];
					jj++;
				}
			}
			else
			{ // not '='
				xd[jj - 1] = xd[i2 - 1];
				jj++;
			}
			}
	return;
	}

	/**
	 * i2 is the 1-based position of an '=' followed by a ring label. getloc2 finds the other
	 * occurrence of that label, and the atom before it, after stepping over a second label code,
	 * is one end. The atom before the '=' is the other end, reached past bracketed groups through
	 * goarnd2, whose pc[0] is used as the group's opening position. Both ends must be C or Q, and
	 * only C codes become 68: ' C1CCCC=1' becomes ' D1CCCD=1'.
	 */
	public static void num68(float[] xd, int iall, int i2)
	{

		int[] pc = new int[2];
		int ch;

		ch = (int)xd[i2];
		int kk = getloc2(xd, iall, ch, i2 + 1);
		if (48 <= xd[kk - 2] && 60 >= xd[kk - 2])
		{
			kk--;
		}
		kk--;
		int lx0 = 0;
		if (xd[kk - 1] == 67 || xd[kk - 1] == 81)
		{
			lx0 = 1;
		}
		if (0 == lx0)
		{
			return;
		}

		int mm = i2 - 1;
		// The first position that is not ')' ends the method either way; if six groups in a row
		// are stepped over without reaching an atom, nothing is marked.
		for (int ii = 0;ii < 6;ii++)
		{
			if ( 41 == xd[mm - 1])
			{
				// step over the parenthesised group
				GlobalMembersFgNew.goarnd2(xd, mm, pc);
				mm = pc[0] - 1;
				continue;
			}
			// Up to two ring-label codes between the atom and the '=' are skipped.
			if (48 <= xd[mm - 1] && 60 >= xd[mm - 1])
			{
				mm--;
			}
			if (48 <= xd[mm - 1] && 60 >= xd[mm - 1])
			{
				mm--;
			}
			if (67 != xd[mm - 1] && 81 != xd[mm - 1])
			{
				return;
			}
			if (xd[mm - 1] == 67)
			{
				xd[mm - 1] = 68;
			}
			if (xd[kk - 1] == 67)
			{
				xd[kk - 1] = 68;
			}
			return;
		}

	return;
	}

	/// <summary>
	/// * subroutine OlefinicFix fixes olefins containing "C=C"
	/// </summary>
	public static void OlefinicFix(float[] x, int iall, int[] tab)
	{
//C- fix conjugated "C=C" groups

	int[] ip = new int[8];
	float[] grp = new float[8];

	// Runs only when tab[60] is nonzero; the scan stops at the first space, which ends the
	// formula.
	if (tab[60] == 0)
	{
		return;
	}

	for (int i2 = 2;i2 < iall + 1;i2++)
	{
	if (x[i2 - 1] == 32)
	{
		return;
	}
	if (x[i2 - 1] == 61)
	{
	// grp[0] and grp[1] are read as the codes on the two sides of this '=', and ip[0] and ip[1] as
	// their 1-based positions in x; any side still coded C becomes 68, and a pair already both 68
	// is left alone.
	GlobalMembersFgNew.findgr2(x, i2, iall, grp, ip);
	if (grp[0] != 68 || grp[1] != 68)
	{
		if (grp[0] == 67 && grp[1] == 68)
		{
	x[ip[0] - 1] = 68;
		}
	else if (grp[0] == 68 && grp[1] == 67)
	{
	x[ip[1] - 1] = 68;
	}
	else if (grp[0] == 67 && grp[1] == 67)
	{
	x[ip[0] - 1] = 68;
	x[ip[1] - 1] = 68;
	}
	}
	}
	}
	return;
	}

	/// <summary>
	/// * function getloc2 finds the location of the replacement group number
	/// </summary>
	public static int getloc2(float[] z, int ial, int km, int j)
	{

	// Returns the 1-based position of the first ring-label code equal to km, skipping position j,
	// or 0 when none exists; the search begins at position 3, just after the first atom of a
	// space-led string.
	for (int i = 3;i <= ial;i++)
	{
		int t = 0;
		if (z[i - 1] >= 48 && z[i - 1] <= 60)
		{
			t = 1;
		}
		if (t == 1)
		{
			int kch = (int)z[i - 1];
			if (kch == km && i != j)
			{
				return i;
			}
		}
	}
	return 0;
	}

	public static String Buff = new String(new char[100]);
	}
