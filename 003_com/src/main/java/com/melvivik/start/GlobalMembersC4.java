/*
 * Checks and rewrites a molecule string held as a float array of character codes, numbered from 1
 * so that the current character of position i is smiles[i - 1], the next one smiles[i] and the
 * previous one smiles[i - 2]. c2 runs three scans: around B, F, I, L and Z groups, over ring
 * closure digits, and over 'n' atoms. At the first failure it stores an error code in errno[0] and
 * returns, and it leaves errno untouched if every check passes. ono2 and s5 each build a new
 * sequence in a 370-entry buffer and then copy numatm entries back, so slots past the shortened
 * length come back as zero. GlobalMembersFgNew.findgr2 fills the shared group and loc arrays that
 * several checks read.
 */
package com.melvivik.start;

public class GlobalMembersC4
{


	//------------
	//
	// check syntax errors
	//
	//------------
public static void c2(float[] smiles, int numatm, int[] errno)
{
	int i;
	int j;
	int k;
	int n;
	int ibrk;
	// One counter per ring digit code from 48 to 60, indexed by code - 48.
	int[] iflag = new int[15];
	float[] group = new float[8];
	int[] loc = new int[8];

	for (i = 1;i <= numatm;i++)
	{
		int code = (int)smiles[i - 1];
		switch (code)
		{
			case 66: case 70: case 73: case 76: // chars: B, F, I, or L
				GlobalMembersFgNew.findgr2(smiles,i,numatm,group,loc);
				// When group[1] is set, a 'Z' in any of the first five group entries is error 20;
				// otherwise only group[0] is checked.
				if (group[1] != 0.0f)
				{
					for (n = 0;n < 5;n++)
					{
						if (group[n] == 90.0f)
						{
							errno[0] = 20;
							return;
						}
					}
				}
				else
				{
					if (group[0] == 90)
					{
						errno[0] = 20;
						return;
					}
				}
				break;



				// "Z" must not be next to "=" or "#"
			case 90: // char: Z
				if (61.0f != smiles[i] && 61.0f != smiles[i - 2])
				{
					if (35.0f != smiles[i] && 35.0f != smiles[i - 2])
					{
						// A Z with a space on either side or a ')' after it passes; any other Z
						// must be preceded by a space and followed by '('.
						if (32.0f != smiles[i - 2] && 32.0f != smiles[i] && 41.0f != smiles[i])
						{
							// next check: the group has to be followed by "("
							if (40.0f != smiles[i])
							{
								// ERROR: 21
								errno[0] = 21;
								return;
							}
							else
							{
								// prior character to the group has to be a space
								if (32.0f != smiles[i - 2])
								{
									// ERROR: 21
									errno[0] = 21;
									return;
								}
								else
								{
									int jx = 0;
									int kx = 0;
									k = 1;
									// k = 1 checks the character right after '(' and jx starts at
									// 1 to count that '('. k = 2 counts parentheses from smiles[j
									// - 1] until they balance, and then the character after the
									// matching ')' must be a space.
									for (j = i + 1;j <= numatm;j++)
									{
										if (k == 1)
										{
											jx = 1;
											if (61.0f == smiles[j] || 35.0f == smiles[j])
											{
												errno[0] = 21;
												return;
											}
											else
											{
												k = 2;
											}
										}
										else if (k == 2)
										{
											if (40.0f == smiles[j - 1])
											{
												jx++;
											}
											if (41.0f == smiles[j - 1])
											{
												kx++;
											}
											if (jx == kx)
											{
												// the closing ")" has to be followed by a space
												if (32.0f != smiles[j])
												{
													// ERROR: 21
													errno[0] = 21;
													return;
												}
												else
												{
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					else
					{
						// ERROR: 21
						errno[0] = 21;
						return;
					}
				}
				else
				{
					// ERROR: 21
					errno[0] = 21;
					return;
				}
				break;

		} //END switch

	}

	// Ring closure digits must not close again too close to their opening
	// setup "iflag" array
	for (i = 1;i <= 15;i++)
	{
		iflag[i - 1] = 0;
	}

	for (i = 1;i <= numatm;i++)
	{
		ibrk = 0;
		// Ring closure digits are the codes '0' to '<' (48 to 60).
		if (48.0f <= smiles[i - 1] && 60.0f >= smiles[i - 1])
		{
			ibrk = 1;
		}
		if (ibrk != 0)
		{
			n = 1;
			{
				int code = (int)smiles[i - 1];

				// Only the first occurrence of each digit starts the forward scan; its counter is
				// then raised so later occurrences are skipped.
				if (iflag[code - 47 - 1] < 1)
				{
					iflag[(int)(smiles[i - 1]) - 47 - 1] = iflag[(int)(smiles[i - 1]) - 47 - 1] + 1;
					j = i;
					// n counts ordinary atoms, starting at 1; the scan ends at ')', at a space, at
					// n = 3, or once j reaches numatm. Example "C1C1C": the '1' at position 2 sees
					// 'C' (n = 2), then the same '1' at position 4 with n = 2, which gives error
					// 22.
					while (true)
					{
						if (n >= 4)
						{
							break;
						}
						j++;

						if (j >= numatm)
						{
							break;
						}

						if (40.0f == smiles[j - 1])
						{
							// skip the branch in parentheses
							k = j;
							int jx = 0;
							int kx = 0;
							// Jumps past a branch, including directly chained branches, to the
							// matching ')' that is not followed by '(', so atoms in branches do
							// not count toward n.
							for (int jj = k;jj <= numatm;jj++)
							{
								if (40.0f == smiles[jj - 1])
								{
									jx++;
								}
								if (41.0f == smiles[jj - 1])
								{
									kx++;
								}
								if (jx == kx)
								{
									if (40.0f != smiles[jj])
									{
										j = jj;
										break;
									}
								}
							}
						}
						else if (41.0f == smiles[j - 1] || 32.0f == smiles[j - 1])
						{
							break;
						}
						else if (48.0f <= smiles[j - 1] && 60.0f >= smiles[j - 1])
						{
							if ((int)(smiles[j - 1]) == (int)(smiles[i - 1]))
							{
								if (n > 2)
								{
									break;
								}
								else
								{
									// ERROR: 22
									errno[0] = 22;
									return;
								}
							}
						}
						else
						{
							n++;
							if (n >= 3)
							{
								break;
							}
						}
					} //END while
				} //END if - iflag
			}

		} //END if - ibrk

	} //END for

	// Nitrogen case (check if 'n's have substituents)
	for (i = 1;i <= numatm;i++)
	{
		if (110.0f == smiles[i - 1])
		{
			GlobalMembersFgNew.findgr2(smiles,i,numatm,group,loc);
			// Counts a ring digit right after the 'n', plus group entries above 98 or equal to '='
			// among the first four; fewer than two is error 41.
			int groupsum = 0;
			if (smiles[i] >= 48.0f && smiles[i] <= 60.0f)
			{
				groupsum++;
			}
			for (j = 0;j < 4;j++)
			{
				if (group[j] > 98.0f)
				{
					groupsum++;
				}
				if (group[j] == 61.0f)
				{
					groupsum++;
				}
			}
			if (groupsum < 2)
			{
				// ERROR: 41
				errno[0] = 41;
				return;
			}
		} //END if
	}

} //END c2 - subroutine

//------------ END c2 - subroutine

//
//  Merge an "O" standing next to a "Z" group into a single "Y" symbol.
//
public static void ono2(float[] smiles, int numatm)
{
	int j;
	int k;
	int n;
	int i = 0;
	// tempv receives the output and j is its 1-based write position; the copy back happens once i
	// passes numatm.
	float[] tempv = new float[370];

	j = 1;
	while (i < numatm + 1)
	{
		if (++i > numatm)
		{
			for (i = 1;i <= numatm;i++)
			{
				smiles[i - 1] = tempv[i - 1];
			}
			return;
		}

		if (90.0f == smiles[i - 1])
		{
			// "O" directly before or after "Z": change it to "Y"
			if (79.0f == smiles[i - 2])
			{
				// The 'O' before this Z was already written at tempv[j - 2]; it becomes 'Y' and
				// the Z is dropped without moving j.
				tempv[j - 1 - 1] = 89.0f;
				continue;
			}
			else if (79.0f == smiles[i])
			{
				// Writes 'Y' and skips the following 'O' with i++.
				tempv[j - 1] = 89.0f;
				j++;
				i++;
				continue;
			}
			else if (41.0f == smiles[i - 2])
			{
				// A Z after ')' walks back through tempv to the atom in front of the branch; if it
				// is 'O' it becomes 'Y' and the Z is dropped, otherwise the Z is kept.
				k = 0;
				int m = 0;
				for (n = j - 2;n >= 0;n--)
				{
					if (40.0f == tempv[n])
					{
						k++;
					}
					if (41.0f == tempv[n])
					{
						m++;
					}
					if (k == m && 41.0f != tempv[n - 1])
					{
						if (79.0f == tempv[n - 1])
						{
							tempv[n - 1] = 89.0f;
							break;
						}
						else
						{
							tempv[j - 1] = 90.0f;
							j++;
							break;
						}
					} //END if
				}
			}
			else if (40.0f == smiles[i])
			{
				if (79.0f == smiles[i + 1])
				{
					// For "Z(O", writes 'Y', replaces with a space the ')' where the counts
					// balance, and advances i past the '(' and the 'O'.
					tempv[j - 1] = 89.0f;
					j++;
					k = 0;
					int m = 0;
					for (n = i;n < numatm;n++)
					{
						if (40.0f == smiles[n])
						{
							k++;
						}
						if (41.0f == smiles[n])
						{
							m++;
						}
						if (k == m && 41.0f != tempv[n - 1])
						{
							smiles[n] = 32.0f;
							i += 2;
							break;
						}
					}
				}
				else
				{
					tempv[j - 1] = 90.0f;
					j++;
				}
			}
			else if (40.0f == smiles[i - 2])
			{
				// tempv[j - 3] is the atom in front of the '(' just written; if it is 'O' it
				// becomes 'Y', and j-- lets the '(' be overwritten.
				if (79.0f == tempv[j - 3])
				{
					tempv[j - 3] = 89.0f;
					j--;
					i++;
					continue;
				}
				else if (41.0f == tempv[j - 3])
				{
					k = 0;
					int m = 0;
					for (n = j - 3;n >= 0;n--)
					{
						if (40.0f == tempv[n])
						{
							k++;
						}
						if (41.0f == tempv[n])
						{
							m++;
						}
						if (k == m && 41.0f != tempv[n - 1])
						{
							if (79.0f == tempv[n - 1])
							{
								tempv[n - 1] = 89.0f;
								j--;
								i++;
								break;
							}
							else
							{
								tempv[j - 1] = 90.0f;
								j++;
								break;
							}
						} //END if
					}
				}
				else
				{
					tempv[j - 1] = 90.0f;
					j++;
				}
			}
			else
			{
				tempv[j - 1] = 90.0f;
				j++;
			}
		}
		else
		{
			tempv[j - 1] = smiles[i - 1];
			j++;
		}

	} //END while

} //------------ END ono2

//
//  Merge "=" with an adjacent "O" into "T" and with an adjacent "S" into "U"
//
public static void s5(float[] smiles, int numatm)
{
	int i;
	int j;
	float[] tempv = new float[370];
	float[] group = new float[8];
	int[] loc = new int[8];
	// Each flag records whether a 'T' or a 'U' was produced; with neither, the second pass and the
	// clean-up are skipped.
	int succes1 = 0;
	int succes2 = 0;

	j = 1;
	i = 0;
	while (++i <= numatm)
	{
		if (61.0f == smiles[i - 1])
		{
			if (79.0f == smiles[i])
			{
				GlobalMembersFgNew.findgr2(smiles,i + 1,numatm,group,loc);

				// The "=O" pair becomes 'T' only when findgr2 at the 'O' leaves group[2] zero.
				if (group[2] == 0.0f)
				{
					tempv[j - 1] = 84.0f;
					j++;
					i++;
					succes1 = 1;
					continue;
				}
				tempv[j - 1] = smiles[i - 1];
				j++;
				continue;
			}
			if (79.0f == smiles[i - 2])
			{
				GlobalMembersFgNew.findgr2(smiles,i - 1,numatm,group,loc);

				if (group[2] == 0.0f)
				{
					// The 'O' before '=' was already copied at tempv[j - 2] and is overwritten by
					// 'T'.
					tempv[j - 1 - 1] = 84.0f;
					succes1 = 1;
					continue;
				}
				tempv[j - 1] = smiles[i - 1];
				j++;
				continue;
			}
			if (83.0f == smiles[i])
			{
				// "=S" becomes 'U' only when ')' or a space follows the S; "S=" only when '(' or a
				// space comes before it.
				if (41.0f == smiles[i + 1] || 32.0f == smiles[i + 1])
				{
					tempv[j - 1] = 85.0f;
					j++;
					i++;
					succes2 = 1;
				}
				else
				{
					tempv[j - 1] = 61.0f;
					j++;
				}
			}
			else if (83.0f == smiles[i - 2])
			{
				if (40.0f == smiles[i - 3] || 32.0f == smiles[i - 3])
				{
					tempv[j - 1 - 1] = 85.0f;
					succes2 = 1;
				}
				else
				{
					tempv[j - 1] = 61.0f;
					j++;
				}
			}
			else
			{
				tempv[j - 1] = 61.0f;
				j++;
			}
		}
		else
		{
			tempv[j - 1] = smiles[i - 1];
			j++;
		}

	} //END while

	for (i = 1;i <= numatm;i++)
	{
		smiles[i - 1] = tempv[i - 1];
	}

	if (succes1 == 0 && succes2 == 0)
	{
		return;
	}

	for (i = 1;i <= numatm;i++)
	{

		if (84.0f == smiles[i - 1])
		{
			GlobalMembersFgNew.findgr2(smiles,i,numatm,group,loc);

			// A 'T' whose first group entry is 'c' (99) is marked 5 for removal and that atom at
			// loc[0] becomes 'm'; parentheses enclosing only the T are marked too.
			if (group[0] == 99.0f)
			{
				smiles[i - 1] = 5.0f;
				smiles[loc[0] - 1] = 109.0f;
				if (smiles[i - 2] == 40.0f && smiles[i] == 41.0f)
				{
					smiles[i - 2] = 5.0f;
					smiles[i] = 5.0f;
				}
			}
		}

		if (85.0f == smiles[i - 1])
		{
			GlobalMembersFgNew.findgr2(smiles,i,numatm,group,loc);

			if (group[0] == 99.0f)
			{
				smiles[i - 1] = 5.0f;
				// The same rule for 'U', whose neighbouring 'c' becomes 'l'.
				smiles[loc[0] - 1] = 108.0f;

				if (smiles[i - 2] == 40.0f && smiles[i] == 41.0f)
				{
					smiles[i - 2] = 5.0f;
					smiles[i] = 5.0f;
				}
			}
		}
	} //END for

	//C
	//C  Remove the "fives" in the string
	//C
	j = 1;
	// Shifts out every 5; entries after the new length keep their old values until the blanking
	// below.
	for (i = 1;i <= numatm;i++)
	{
		if (5.0f == smiles[i - 1])
		{
		}
		else
		{
			smiles[j - 1] = smiles[i - 1];
			j++;
		}
	}

	int back = 0;

	// blank out everything from the first space on
	for (i = 3;i <= numatm;i++)
	{
		// From the first space at position 3 or later, every remaining entry is set to a space.
		if (32.0f == smiles[i - 1])
		{
			back = 1;
		}

		if (back == 1)
		{
			smiles[i - 1] = 32.0f;
		}
	}

} //------------ END s5

}
