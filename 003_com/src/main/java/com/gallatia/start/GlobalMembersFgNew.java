package com.gallatia.start;

/**
 * Static helpers that scan a statement held as character codes in the float array x, filling grp
 * with codes found and ip with their 1-based positions in x. Slot g is 1-based and lives at grp[g
 * - 1]. Helpers that advance g hand it back through lOut[0], because an int argument cannot be
 * changed for the caller.
 */
public class GlobalMembersFgNew
{

	// lookup by number
	public static void findgr2(float[] x, int ii, int iall, float[] grp, int[] ip)
	{
		// ii is the 0-based index of the character after the group character; x[ii - 1] is that
		// group character, which S19Func tests for 68. Forward operands are stored first, then one
		// operand found looking back from ii - 2. grp and ip need at least six entries.
		int g; // grp number
		int j;
		int k;
		int[] lOut = new int[2];
		for (j = 1;j <= 6;j++)
		{
			// Only the first six slots are cleared; a slot not written below keeps 0.
			grp[j - 1] = 0;
			ip[j - 1] = 0;
		}
		j = ii;
		g = 1;
		switch ((int)(x[j]))
		{
			case 32: // space
			case 35: // help
			case 41: // right parent
				break;
			case 40: //left parent
				S20Func(x, grp, ip, lOut, iall, g, j);
				// Reread g because S20Func advanced only its own copy.
				g = lOut[0];
				break;
			case 61: // equal sign
				S19Func(x, grp, ip, lOut, iall, g, j);
				g = lOut[0];
				break;
			default:
				// Digit codes are 48 through 60 inclusive, here and in every helper below.
				if (48 <= x[j] && 60 >= x[j]) // is a number, number of digits is 1,2 or 3
				{
					S40Func(x, grp, ip, lOut, iall, g, j);
					g = lOut[0];
					break;
				}
				grp[g - 1] = x[j];
				ip[g - 1] = j + 1;
				g++;
				break;
		}
		// The lookback starts two back because x[j - 1] is the group character itself. Helpers
		// below read as far back as x[j - 7] with few bounds checks, so enough characters must
		// precede j.
		if (j - 2 < 0)
		{
			return;
		}
		else
		{
			if (32 == x[j - 2])
			{
				return;
			}
			else
			{
				if (40 == x[j - 2])
				{
					S81Func(x, grp, ip, g, j);
					return;
				}
				else
				{
					if (41 == x[j - 2])
					{
						k = j - 1; // back up one space
						S85Func(x, grp, ip, g, k);
						return;
					}
					else
					{
						if (48 <= x[j - 2] && 60 >= x[j - 2]) // two or three digit char
						{
							S83Func(x, grp, ip, g, j);
							return;
						}
						else
						{
							// Both end forms overwrite slot 0 with 30, whatever the forward pass
							// stored there.
							if (61 == x[j - 2] && 68 == x[j - 1] && 61 == x[j]) // end statement
							{
								grp[0] = 30; //hardcode
								return;
							}
							else
							{
								// This test also reads x[j + 1], which must lie inside x.
								if (61 == x[j - 2] && 68 == x[j - 1] && 40 == x[j] && 61 == x[j + 1]) // end parent statement
								{
									grp[0] = 30; //hardcode
									return;
								}
								else
								{
									// Ordered after the two checks above, so "=D" followed by
									// anything else just stops.
									if (61 == x[j - 2] && 68 == x[j - 1]) // end statement
									{
										return;
									}
									else
									{
										if (61 == x[j - 2]) // not d end statement
										{
											S84Func(x, grp, ip, g, j);
											return;
										}
										else
										{
											if (35 == x[j - 2]) // help statement
											{
												return;
											}
											else
											{
												// A plain character before the group goes in the
												// next free slot with 1-based position j - 1; g is
												// not advanced since nothing follows.
												grp[g - 1] = x[j - 2];
												ip[g - 1] = j - 1;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}



	// look up the value before a position, skipping parentheses
	static public void lknum2(float[] x, float[] grp, int[] ip, int g, int j)
	{
		// j is a 1-based position, so x[j - 1] is the character read. When it is ')', the value is
		// the character before the matching '(' that goarnd2 finds.
		int[] mcI = new int[2];
		if (41 == x[j - 1]) // right parent before
		{
			do
			{
				goarnd2(x, j, mcI);
				j = mcI[0] - 1;
			} while (x[mcI[0] - 2] == 41);
			grp[g - 1] = x[mcI[0] - 2];
			ip[g - 1] = mcI[0] - 1;
			return;
		}
		grp[g - 1] = x[j - 1];  // direct lookup
		ip[g - 1] = j;  //lookup
	}


	// lookup by number going down previous arguments
	static public void FgPrevious2(float[] x,float[] y,int[] ip,int n,int[] lOut)
	{

		// n is the 0-based index of a matched digit whose left neighbour is '='. Scanning left
		// from n - 2, parentheses and digits are skipped, a space stops the search, and the first
		// other character goes in slot lOut[0], which is advanced only then. Index 0 is never
		// examined.
		for (int j = n - 2;j > 0;j--)
		{
			if (x[j] == 32) // space
			{
				return;
			}
			if (j < 1)
			{
				return;
			}

			// first; look for left paren
			if (x[j] == 40 || x[j] == 41) // left or right parent
			{
				continue;
			}
			if (x[j] >= 48 && x[j] <= 60)
			{
				continue;
			}
			y[lOut[0] - 1] = x[j]; //no parentheses
			ip[lOut[0] - 1] = j + 1;
			lOut[0]++;
			break;
		}
	}


	// look around parentheses
	static public void goarnd2(float[] z,int j,int[] mc)
	{
		// j is a 1-based position; walking left, opens and closes are counted and mc[0] gets the
		// 1-based position where they first balance. Example: z = "A(B)", j = 4: ')' then 'B' then
		// '(' balances at j2 = 2. If z[j - 1] is no parenthesis the counts already match and j
		// itself comes back.
		int ma,mb,j2;
		int kk;
		kk = j;
		ma = 0;
		mb = 0;
		for (j2 = kk;j2 >= 2;j2--)
		{
			if (40 == z[j2 - 1])
			{
				ma++;
			}
			if (41 == z[j2 - 1])
			{
				mb++;
			}
			if (ma == mb)
			{
				mc[0] = j2;
				return;
			}
		}
		mc[0] = j2; // does not matter what mc is when do loop is finished
		return;
	}

	// look back paren
	static public void S85Func(float[] x,float[] grp,int[] ip,int g,int k)
	{
		// k is the 1-based position of a closing ')'. The character before its matching '(' is
		// recorded, or the one before a run of up to three digits there.
		int j;
		int ma;
		int mb;
		ma = 0;
		mb = 0;
		for (j = k;j >= 1;j--)
		{
			if (40 == x[j - 1])
			{
				ma++;
			}
			if (41 == x[j - 1])
			{
				mb++;
			}
			if (ma == mb)
			{
				// A ')' right before the matching '(' means another group directly precedes;
				// continuing lets that ')' unbalance the counts again, so chained groups like
				// "(A)(B)" are skipped.
				if (41 == x[j - 2]) // group number in parentheses
				{
					continue;
				}
				else
				{
					if (48 <= x[j - 2] && 60 >= x[j - 2]) // two or three digit char
					{
						grp[g - 1] = x[j - 3];
						if (48 <= x[j - 3] && 60 >= x[j - 3]) // three digit char
						{
							grp[g - 1] = x[j - 4];
							if (j - 5 >= 0)
							{
								if (48 <= x[j - 4] && 60 >= x[j - 4]) // three digit char
								{
									grp[g - 1] = x[j - 5];
								}
							}
						}
						// grp and ip walk the same digit tests in two passes and must stay in
						// step; ip ends as the 1-based position of the character chosen for grp.
						ip[g - 1] = j - 2;
						if (48 <= x[j - 3] && 60 >= x[j - 3]) // three digit char
						{
							ip[g - 1] = j - 3;
							if (j - 5 >= 0)
							{
								if (48 <= x[j - 4] && 60 >= x[j - 4]) // three digit char
								{
									ip[g - 1] = j - 4;
								}
							}
						}
					}
					else
					{
						grp[g - 1] = x[j - 2]; // right here
						ip[g - 1] = j - 1;
					}
					break;
				}
			}
		}
	}

	// after digit run
	static public void S83Func(float[] x,float[] grp,int[] ip,int g,int j)
	{
		// Called when x[j - 2] is a digit. Example: j = 10, x[8] and x[7] digits, x[6] = 'A': grp
		// gets x[6] and ip gets 7.
		int k;
		if (61 == x[j - 3]) // fortran equal sign
		{
			// As a 1-based position, j - 3 makes lknum2 read x[j - 4], the character before the
			// '='.
			k = j - 3; // back up three spaces
			lknum2(x,grp,ip,g,k);
			return;
		}
		else
		{
			grp[g - 1] = x[j - 3]; // could be any character
			if (48 <= x[j - 3] && 60 >= x[j - 3]) // two or three digit char
			{
				grp[g - 1] = x[j - 4];
				if (j - 4 >= 0)
				{
					if (48 <= x[j - 4] && 60 >= x[j - 4]) // three digit char
					{
						grp[g - 1] = x[j - 5];
					}
				}
			}
			ip[g - 1] = j - 2;
			if (48 <= x[j - 3] && 60 >= x[j - 3]) // two or three digit char
			{
				ip[g - 1] = j - 3;
				if (j - 4 >= 0)
				{
					if (48 <= x[j - 4] && 60 >= x[j - 4]) // three digit char
					{
						ip[g - 1] = j - 4;
					}
				}
			}
		}
	}

	// after equals paren
	static public void S86Func(float[] x,float[] grp,int[] ip,int g,int j)
	{
		// Called from S84Func when x[j - 2] is '=' and x[j - 3] is '('. Code 61 with the position
		// of that '=' goes in slot g, then the operand left of the '(' in slot g + 1.
		int k;
		if (41 == x[j - 4]) // right parent
		{
			grp[g - 1] = 61;
			ip[g - 1] = j - 1;
			g++;
			// j - 3 is the 1-based position of the ')' at x[j - 4].
			k = j - 3; // back up three spaces
			S85Func(x,grp,ip,g,k);
			return;
		}
		else
		{
			if (48 <= x[j - 4] && 60 >= x[j - 4]) // two or three digit char
			{
				grp[g - 1] = 61;
				ip[g - 1] = j - 1;
				g++;
				grp[g - 1] = x[j - 5];
				if (48 <= x[j - 5] && 60 >= x[j - 5]) // two or three digit char
				{
					grp[g - 1] = x[j - 6];
					if (j >= 7)
					{
						if (48 <= x[j - 6] && 60 >= x[j - 6]) // three digit char
						{
							grp[g - 1] = x[j - 7];
						}
					}
				}
				ip[g - 1] = j - 4;
				if (48 <= x[j - 5] && 60 >= x[j - 5]) // two or three digit char
				{
					ip[g - 1] = j - 5;
					if (j >= 7)
					{
						if (48 <= x[j - 6] && 60 >= x[j - 6]) // three digit char
						{
							ip[g - 1] = j - 6;
						}
					}
				}
				return;
			}
			else // upward char is not a number
			{
				grp[g - 1] = 61; // first one will be equal sign
				ip[g - 1] = j - 1;
				g++;
				grp[g - 1] = x[j - 4];
				ip[g - 1] = j - 3;
			}
		}
	}

	// after equals
	static public void S84Func(float[] x,float[] grp,int[] ip,int g,int j)
	{
		// Here and in S81Func, S83Func, S85Func and S86Func g is a local copy; findgr2 returns
		// right after these calls, so the advanced count is not passed back.
		int k;
		if (41 == x[j - 3]) // after equals there is an right parent
		{
			grp[g - 1] = 61;
			ip[g - 1] = j - 1;
			g++;
			// j - 2 is the 1-based position of the ')' at x[j - 3].
			k = j - 2; // back up two spaces
			S85Func(x,grp,ip,g,k);
			return;
		}
		else
		{
			if (40 == x[j - 3]) // left parent
			{
				S86Func(x,grp,ip,g,j);
				return;
			}
			else
			{
				if (48 <= x[j - 3] && 60 >= x[j - 3]) // two or three digit char
				{
					grp[g - 1] = 61;
					ip[g - 1] = j - 1;
					g++;
					grp[g - 1] = x[j - 4];
					if (48 <= x[j - 4] && 60 >= x[j - 4]) // two or three digit char
					{
						grp[g - 1] = x[j - 5];
					}
					ip[g - 1] = j - 3;
					if (48 <= x[j - 4] && 60 >= x[j - 4]) // two or three digit char
					{
						ip[g - 1] = j - 4;
					}
					return;
				}
				else // upward char is not a number
				{
					grp[g - 1] = 61; // first one will be equal sign
					ip[g - 1] = j - 1;
					g++;
					grp[g - 1] = x[j - 3];
					ip[g - 1] = j - 2;
					return;
				}
			}
		}
	}

	// after open paren
	static public void S81Func(float[] x,float[] grp,int[] ip,int g,int j)
	{
		// Called when x[j - 2] is '('; the operand at x[j - 3] is recorded, looking back over a
		// ')' group or a digit run.
		int k;
		if (41 == x[j - 3]) // right parent
		{
			k = j - 2; // back up two spaces
			S85Func(x,grp,ip,g,k);
			return;
		}
		else
		{
			if (48 <= x[j - 3] && 60 >= x[j - 3]) // two or three digit char
			{
				grp[g - 1] = x[j - 4];
				if (48 <= x[j - 4] && 60 >= x[j - 4]) // two or three digit char
				{
					grp[g - 1] = x[j - 5];
					if (j - 5 >= 0)
					{
						if (48 <= x[j - 5] && 60 >= x[j - 5]) // three digit char
						{
							grp[g - 1] = x[j - 6];
						}
					}
				}
				ip[g - 1] = j - 3;
				if (48 <= x[j - 4] && 60 >= x[j - 4]) // two or three digit char
				{
					ip[g - 1] = j - 4;
					if (j - 5 >= 0)
					{
						if (48 <= x[j - 5] && 60 >= x[j - 5]) // three digit char
						{
							ip[g - 1] = j - 5;
						}
					}
				}
				return;
			}
			else
			{
				grp[g - 1] = x[j - 3]; // any other character
				ip[g - 1] = j - 2;
				return;
			}
		}
	}


	// parse equals
	static public void S19Func(float[] x,float[] grp,int[] ip,int[] lOut,int iall,int g,int j)
	{
		// Handles '=' at x[j]. After "D=" only the operator past a following digit and optional
		// '(' is recorded; otherwise '=' itself, then the second argument.
		int k;
		int kch;
		int loc;
		int jj;
		if (68 == x[j - 1]) // group is a d
		{
			if (48 <= x[j + 1] && 60 >= x[j + 1]) // upward char is a number
			{
				k = j + 2; // upward two spaces
				if (x[k] == 40)
				{
					k++;
				}
				if (x[k] == 32) // space
				{
					lOut[0] = g;
					return;
				}
				if (x[k] == 41) // right parent
				{
					lOut[0] = g;
					return;
				}
				grp[g - 1] = x[k];
				ip[g - 1] = k;
				g++;
			}
			lOut[0] = g;
			return;
		}
		else // group is not a d
		{
			grp[g - 1] = x[j]; // the group number itself
			ip[g - 1] = j + 1;
			g++;
			// second argument
			if (48 <= x[j + 1] && 60 >= x[j + 1]) // is a number
			{
				kch = (int)x[j + 1]; // go down equal signs for number
				loc = 0;
				// The digit after '=' must occur again in x[1 .. iall - 1] away from index j + 1;
				// otherwise loc stays 0 and x[loc - 2] throws ArrayIndexOutOfBoundsException. loc
				// is the 1-based position of the first match.
				for (jj = 1;jj < iall;jj++)
				{
					if (jj != j + 1)
					{
						if ((int)x[jj] == kch)
						{
							loc = jj + 1;
							break;
						}
					}
				}
				grp[g - 1] = x[loc - 2]; // value found
				if (48 <= x[loc - 2] && 60 >= x[loc - 2]) // has two digit number
				{
					grp[g - 1] = x[loc - 3];
				}
				ip[g - 1] = loc - 1; // location
				if (48 <= x[loc - 2] && 60 >= x[loc - 2]) // has two digit number
				{
					ip[g - 1] = loc - 2;
				}
				g++;
				k = j + 2; // up two spaces
				if (x[k] == 40) // next char is parent
				{
					k++;
				}
				if (x[k] == 32) // next char is space
				{
					lOut[0] = g;
					return;
				}
				if (x[k] == 41) // and then parent
				{
					lOut[0] = g;
					return;
				}
				grp[g - 1] = x[k]; // first operator
				ip[g - 1] = k;
				g++;
			}
			else // second is a character
			{
				grp[g - 1] = x[j + 1];
				ip[g - 1] = j + 2;
				g++;
			}
			lOut[0] = g;
			return;
		}
	}

	// parse parentheses
	static public void S20Func(float[] x,float[] grp,int[] ip,int[] lOut,int iall,int g,int j)
	{

		// Handles '(' at x[j]. The scan starts at 1-based j + 1, so the first character read is
		// that '(' and n3 counts it. n5 is the state: 1 takes the next item, 2 waits for n3 to
		// equal n4, and higher values take items like 1 but never return to 2. Example: x =
		// "(A)B", j = 0 stores 'A' at position 2 and 'B' at 4, then returns.
		int k = j + 1; // use 1 spaces
		int n3;
		int n4;
		int n5;
		int j2;
		n3 = 0;
		n4 = 0;
		n5 = 1;
		for (j2 = k;j2 <= iall;j2++)
		{
			if (n5 == 1)
			{
				if (40 == x[j2 - 1])
				{
					n3++;
				}
				else
				{
					if (35 == x[j2 - 1]) // help statement
					{
						n5++;
						{
							continue;
						}
					}
					else
					{
						// 68 is tested at x[j - 1], the character before the opening '(', not near
						// j2.
						if (61 == x[j2 - 1] && 68 == x[j - 1]) // end statement
						{
							n5++;
							{
								continue;
							}
						}
						else
						{
							if (61 == x[j2 - 1]) // not d end statement
							{
								grp[g - 1] = x[j2 - 1];
								ip[g - 1] = j2;
								g++;
								grp[g - 1] = x[j2];
								ip[g - 1] = j2 + 1;
								g++;
								n5++;
								{
									continue;
								}
							}
							else
							{
								grp[g - 1] = x[j2 - 1]; // parent not involved
								ip[g - 1] = j2;
								g++;
								n5++;
								{
									continue;
								}
							}
						}
					}
				}
			}
			else
			{
				if (n5 == 2)
				{
					if (40 == x[j2 - 1])
					{
						n3++;
					}
					if (41 == x[j2 - 1])
					{
						n4++;
					}
					if (n3 == n4) // back in and only a plr,or empty
					{
						n5 = 1;
						// After balancing, x[j2] is the character just past the closing ')'; a '('
						// there keeps scanning with n5 back at 1.
						if (32 == x[j2] || 41 == x[j2]) // end
						{
							lOut[0] = g;
							return;
						}
						else
						{
							if (40 != x[j2]) // no leftparent to start again
							{
								if (35 == x[j2]) // help statement
								{
									lOut[0] = g;
									return;
								}
								else
								{
									if (61 == x[j2] && 68 == x[j - 1]) // end statement
									{
										lOut[0] = g;
										return;

									}
									else
									{
										if (61 == x[j2]) // not d end statement
										{
											grp[g - 1] = x[j2];
											ip[g - 1] = j2 + 1;
											g++;
											grp[g - 1] = x[j2 + 1];
											ip[g - 1] = j2 + 2;
											g++;
											lOut[0] = g;
											return;
										}
										else
										{
											grp[g - 1] = x[j2];
											ip[g - 1] = j2 + 1;
											g++;
											lOut[0] = g;
											return;
										}
									}
								}
							}
						}
					}
				}
				else
				{
					if (40 == x[j2 - 1])
					{
						n3++;
						{
							continue;
						}
					}
					else
					{
						if (35 == x[j2 - 1]) // help statement
						{
							n5++;
							{
								continue;
							}
						}
						else
						{
							if (61 == x[j2 - 1] && 68 == x[j - 1]) // end statement
							{
								n5++;
								{
									continue;
								}
							}
							else
							{
								if (61 == x[j2 - 1]) // not d end statement
								{
									grp[g - 1] = x[j2 - 1];
									ip[g - 1] = j2;
									g++;
									grp[g - 1] = x[j2];
									ip[g - 1] = j2 + 1;
									g++;
									n5++;
									{
										continue;
									}
								}
								else
								{
									grp[g - 1] = x[j2 - 1]; // parent not involved
									ip[g - 1] = j2;
									g++;
									n5++;
									{
										continue;
									}
								}
							}
						}
					}
				}
			}
		}
		return;
	}

	// parse digit operand
	static public void S40Func(float[] x,float[] grp,int[] ip,int[] lOut,int iall,int g,int j)
	{
		// Handles a digit at x[j]. A single digit after '=' is matched elsewhere in x; otherwise
		// mp counts a run of up to three digits and each is looked up separately, forward from
		// index j + 2 (j + 3 for the third), then backward from j - 2.
		int mp;
		int kch;
		int loc;
		int jj;
		int m4;
		int kl;
		int n;
		int found;
		mp = 1; // one digit number
		if (x[j - 1] == 61) // case only one digit
		{
			kch = (int) x[j]; // find corresponding equal sign value
			loc = 0;
			for (jj = 2;jj < iall;jj++)
			{
				if (jj != j)
				{
					if ((int) x[jj] == kch)
					{
						loc = jj + 1;
						break;
					}
				}
			}
			grp[g - 1] = x[loc - 2]; // value found
			if (48 <= x[loc - 2] && 60 >= x[loc - 2]) // has two digit number
			{
				grp[g - 1] = x[loc - 3];
			}
			ip[g - 1] = loc - 1; // location
			if (48 <= x[loc - 2] && 60 >= x[loc - 2]) // has two digit number
			{
				ip[g - 1] = loc - 2;
			}
			g++;
			lOut[0] = g;
			return;
		}
		if (48 <= x[j + 1] && 60 >= x[j + 1]) // two digit number
		{
			mp = 2;
			if (48 <= x[j + 2] && 60 >= x[j + 2]) // three digit number
			{
				mp = 3;
			}
		}
		// Each digit fills its own slot, so a three-digit run can add three or more entries.
		for (jj = 1;jj <= mp;jj++) // look up the case/group number(s)
		{
			m4 = (int)x[j + jj - 1]; // the number(s)
			kl = j + 3; // use 3 spaces
			if (jj == 3)
			{
				kl = j + 4; // if necessary
			}
			found = 0; // down
			for (n = kl - 1;n < iall;n++)
			{
				if (m4 == (int)(x[n])) // once up
				{
					if (x[n - 1] == 61 && x[j - 1] == 68) // help or end statement
					{
						S44Func(x, grp, ip, lOut, iall, g, j, mp);
						g = lOut[0];
						return;
					}
					grp[g - 1] = x[n - 1]; // the value
					if (48 <= x[n - 1] && 60 >= x[n - 1]) // two or three digit char
					{
						grp[g - 1] = x[n - 2];
						if (48 <= x[n - 2] && 60 >= x[n - 2]) // three digit char
						{
							grp[g - 1] = x[n - 3];
						}
					}
					ip[g - 1] = n; // location
					if (48 <= x[n - 1] && 60 >= x[n - 1]) // two or three digit char
					{
						ip[g - 1] = n - 1;
						if (48 <= x[n - 2] && 60 >= x[n - 2]) // three digit char
						{
							ip[g - 1] = n - 2;
						}
					}
					g++;
					// When the value found is '=', FgPrevious2 adds the character before it in the
					// next slot.
					if (x[n - 1] == 61) // need previous location
					{
						lOut[0] = g; // previous
						FgPrevious2(x, grp, ip, n, lOut);
						g = lOut[0];
					}
					found = 1;
					break;
				}
			}
			if (found != 1) // look up previous case
			{
				kl = j - 1;
				found = 0;
				for (n = kl - 1;n >= 0;n--)
				{
					if (m4 == x[n]) // once up
					{
						if (x[n - 1] == 61 && x[j - 1] == 68) // help or end statement
						{
							S44Func(x, grp, ip, lOut, iall, g, j, mp);
							g = lOut[0];
							return;
						}
						grp[g - 1] = x[n - 1]; // the value
						if (48 <= x[n - 1] && 60 >= x[n - 1]) // two or three digit char
						{
							grp[g - 1] = x[n - 2];
							if (48 <= x[n - 2] && 60 >= x[n - 2]) // three digit char
							{
								grp[g - 1] = x[n - 3];
							}
						}
						ip[g - 1] = n; // location
						if (48 <= x[n - 1] && 60 >= x[n - 1]) // two or three digit char
						{
							ip[g - 1] = n - 1;
							if (48 <= x[n - 2] && 60 >= x[n - 2]) // three digit char
							{
								ip[g - 1] = n - 2;
							}
						}
						g++;
						found = 1;
						break;
					}
				}
			}
		}
		// The operand after the digit run is appended once all lookups finish, unless an end
		// statement returned early.
		S44Func(x, grp, ip, lOut, iall, g, j, mp);
		g = lOut[0];
	}

	// look up the operand following the number
	static public void S44Func(float[] x,float[] grp,int[] ip,int[] lOut,int iall,int g,int j,int num)
	{
		int k;
		int mc;
		int ma;
		int mb;
		int j2;
		// num is the digit-run length, so x[j + 1 + (num - 1)] is the first character after the
		// run. Example: num = 2, j = 5: digits at x[5] and x[6], test x[7].
		if (32 != x[j + 1 + (num - 1)] && 41 != x[j + 1 + (num - 1)]) // not at the end
		{
			if (35 == x[j + 1 + (num - 1)]) // help
			{
				lOut[0] = g;
				return;
			}
			if (61 == x[j + 1 + (num - 1)] && 68 == x[j - 1]) // end statement
			{
				lOut[0] = g;
				return;
			}
			if (40 == x[j + 1 + (num - 1)]) // the second section includes parent
			{
				// Same state scheme as S20Func, with mc for n5 and ma, mb for n3, n4; the first
				// character read is the '(' itself, so ma counts it.
				k = j + 1 + num; // upward one space
				mc = 1; // mc,means matching brackets
				ma = 0;
				mb = 0;
				for (j2 = k;j2 <= iall;j2++)
				{
					if (mc == 1)
					{
						if (40 == x[j2 - 1])
						{
							ma++;
						}
						else
						{
							if (35 == x[j2 - 1]) // help statement
							{
								mc++;
							}
							else
							{
								if (61 == x[j2 - 1] && 68 == x[j - 1]) // end statement
								{
									mc++;
								}
								else
								{
									if (61 == x[j2 - 1]) // not d end statement
									{
										grp[g - 1] = x[j2 - 1];
										ip[g - 1] = j2;
										g++;
										grp[g - 1] = x[j2];
										ip[g - 1] = j2 + 1;
										g++;
										mc++;
									}
									else
									{
										grp[g - 1] = x[j2 - 1]; // parent not involved
										ip[g - 1] = j2;
										g++;
										mc++;
									}
								}
							}
						}
					}
					else
					{
						if (mc == 2) // looking for matching right parent
						{
							if (40 == x[j2 - 1])
							{
								ma++;
							}
							if (41 == x[j2 - 1])
							{
								mb++;
							}
							if (ma == mb) // back in and only a plr,or empty
							{
								mc = 1;
								if (32 == x[j2] || 41 == x[j2]) // end
								{
									lOut[0] = g;
									return;
								}
								else
								{
									if (40 != x[j2]) // no leftparent to start again
									{
										if (35 == x[j2]) // help statement
										{
											lOut[0] = g;
											return;
										}
										else
										{
											if (61 == x[j2] && 68 == x[j - 1]) // end statement
											{
												lOut[0] = g;
												return;
											}
											else
											{
												if (61 == x[j2]) // not d end statement
												{
													grp[g - 1] = x[j2];
													ip[g - 1] = j2 + 1;
													g++;
													grp[g - 1] = x[j2 + 1];
													ip[g - 1] = j2 + 2;
													g++;
													lOut[0] = g;
													return;
												}
												else
												{
													grp[g - 1] = x[j2];
													ip[g - 1] = j2 + 1;
													g++;
													lOut[0] = g;
													return;
												}
											}
										}
									}
								}
							}
						}
						else
						{
							if (40 == x[j2 - 1])
							{
								ma++;
							}
							else
							{
								if (35 == x[j2 - 1]) // help statement
								{
									mc++;
								}
								else
								{
									if (61 == x[j2 - 1] && 68 == x[j - 1]) // end statement
									{
										mc++;
									}
									else
									{
										if (61 == x[j2 - 1]) // not d end statement
										{
											grp[g - 1] = x[j2 - 1];
											ip[g - 1] = j2;
											g++;
											grp[g - 1] = x[j2];
											ip[g - 1] = j2 + 1;
											g++;
											mc++;
										}
										else
										{
											grp[g - 1] = x[j2 - 1]; // parent not involved
											ip[g - 1] = j2;
											g++;
											mc++;
										}
									}
								}
							}
						}
					}
				}
			}
			// Also reached when the '(' loop ends without returning; then this test fails and the
			// '(' itself is stored below.
			if (61 == x[j + 1 + (num - 1)]) // not d end statement
			{
				grp[g - 1] = x[j + 1 + (num - 1)];
				ip[g - 1] = j + 1 + (num - 1) + 1;
				g++;
				grp[g - 1] = x[j + 2 + (num - 1)];
				ip[g - 1] = j + 2 + (num - 1) + 1;
				g++;
				lOut[0] = g;
				return;
			}
			grp[g - 1] = x[j + 1 + (num - 1)]; // parent not involved
			ip[g - 1] = j + 1 + (num - 1) + 1;
			g++;
			lOut[0] = g;
			return;
		}
		lOut[0] = g;
	}

}
