/*
 * Scans a float array of codes for each '=' (61) and checks the codes on both sides of it. At the
 * first rejected code it writes 15 into nigel_punc[0] and that code into nigel_punc[1], then
 * stops. legal_double checks the code after '=' first, then the code before it. When the code
 * before is in 48..60, a '(' or a ')', it looks further back and asks double1 whether the code
 * found there is allowed, reporting any non-zero result. nigel_punc is left untouched when every
 * '=' passes.
 */
package com.brinovan.start;

public class GlobalMembersD
{
	// Checks the codes on both sides of '=' (61) and reports error 15 with the offending code
	public static void legal_double(float[] codes, int m, int[] nigel_punc)
	{
		// last holds the code after the '=' and nextlast the code before it; both are truncated
		// from float to int for the switches.
		int n, last, nextlast;

		// n indexes the code after a candidate '=' at n - 1, and the default branch below reads
		// codes[n + 1], so codes needs at least m + 2 entries.
		for (n = 2; n <= m; n++)
		{
			if (61.0F == codes[n - 1])
			{
				last = (int)codes[n];
				nextlast = (int)codes[n - 2];
				switch (last)
				{
					// Codes allowed directly after '='
					case 28:
					case 29:
					case 30:
					case 31:
					case '!':
					case '"':
					case '$':
					case '&':
					case '\'':
					case '*':
					case ',':
					case 'B':
					case 'G':
					case 'I':
					case 'L':
					case 'N':
					case 'O':
					case 'P':
					case 'S':
					case 'c':
					case 'e':
					case 'i':
					case 'n':

						break;
					default:
						// A 'C' (0x43) after '=' is accepted whatever follows, since both branches
						// break.
						if ((0x43 == codes[n]) && (0x4C != codes[n + 1]))
						{
							break;
						}
						else if ((0x43 == codes[n]) && (0x4C == codes[n + 1]))
						{
							break;
						}

						// A code in 48..60 is accepted alone but rejected when the next code is
						// also in that range, e.g. 50 then 52 reports 50; codes of 100 or more
						// always pass.
						if ((48 <= codes[n]) && (60 >= codes[n]))
						{
							if ((48 <= codes[n + 1]) && (60 >= codes[n + 1]))
							{
								// Returning here ends the whole scan, so no later '=' is checked.
								nigel_punc[1] = (int)codes[n];
								nigel_punc[0] = 15;

								return;
							}

							break;
						}
						else if (100 <= codes[n])
						{
							break;
						}

						nigel_punc[1] = (int)codes[n];
						nigel_punc[0] = 15;

						return;
				} // end of switch

				int k;
				int j;
				int i;
				int numm;
				switch (nextlast)
				{
					// Codes allowed directly before '='
					case 28:
					case 29:
					case 30:
					case 31:
					case '!':
					case '"':
					case '$':
					case '&':
					case '\'':
					case '*':
					case ',':
					case 'C':
					case 'G':
					case 'I':
					case 'L':
					case 'N':
					case 'O':
					case 'P':
					case 'S':
					case 'c':
					case 'e':
					case 'i':
					case 'l':
					case 'n':
					case 'r':

						break;

					default:
						// A code in 48..60 before '=' is accepted only if the code before it, or
						// before a second such code, passes double1; e.g. 'L', 49, '=' leads to
						// double1(codes, n - 2), which reads 'L' and returns 0.
						if ((48 <= codes[n - 2]) && (60 >= codes[n - 2]))
						{
							j = n - 2;

							if ((48 <= codes[j - 1]) && (60 >= codes[j - 1]))
							{
								j = n - 3;
							}

							if (0 == (last = double1(codes, j)))
							{
								break;
							}

							nigel_punc[1] = last;
							nigel_punc[0] = 15;

							return;
						}
						else if (100 <= codes[n - 2])
						{
							break;
						}

						nigel_punc[1] = (int)codes[n - 2];
						nigel_punc[0] = 15;

						return;
					case ')':
						// Walk back to the matching '(' and check the code before it
						k = n - 1;
						// i counts ')' and numm counts '(' seen at codes[k - 1] while k moves
						// left; they first become equal at the '(' that opens the group.
						i = 0;
						numm = 0;

						while (k >= 2)
						{
							j = k;

							if (0x29 == codes[k - 1])
							{
								i++;
							}

							if (0x28 == codes[k - 1])
							{
								numm++;
							}

							if (i != numm)
							{
								k--;

								continue;
							}

							// When another ')' directly precedes that '(', the walk continues, so
							// a run of adjacent groups is skipped and the check lands before the
							// first one.
							if (0x29 == codes[k - 2])
							{
								k--;

								continue;
							}

							// j now points at the '(' itself, so double1 examines the code before
							// it, after stepping over up to two codes in 48..60.
							j = j - 1;

							if ((48 <= codes[j - 1]) && (60 >= codes[j - 1]))
							{
								j = j - 1;

								if ((48 <= codes[j - 1]) && (60 >= codes[j - 1]))
								{
									j = j - 1;
								}

								if (0 == (last = double1(codes, j)))
								{
									break;
								}

								nigel_punc[1] = last;
								nigel_punc[0] = 15;

								return;
							}

							if (0 == (last = double1(codes, j)))
							{
								break;
							}

							nigel_punc[1] = last;
							nigel_punc[0] = 15;

							return;
						}

						// If no matching '(' is found, or it is at position 0, nothing is reported.
						break;
					case '(':
						// A '(' right before '=' is checked like a code in 48..60, unless it is
						// preceded by ')', in which case the group ending there is walked back
						// below.
						i = n - 2;

						if ((48 <= codes[i - 1]) && (60 >= codes[i - 1]))
						{
							i = n - 3;

							if ((48 <= codes[i - 1]) && (60 >= codes[i - 1]))
							{
								i--;
							}

							if (0 == (last = double1(codes, i)))
							{
								break;
							}

							nigel_punc[1] = last;
							nigel_punc[0] = 15;

							return;
						}
						else if (0x29 != codes[i - 1])
						{
							if (0 == (last = double1(codes, i)))
							{
								break;
							}

							nigel_punc[1] = last;
							nigel_punc[0] = 15;

							return;
						}

						// Same matching walk as the ')' case, starting from the ')' at n - 3.
						k = n - 2;
						i = 0;
						numm = 0;

						while (k >= 1)
						{
							j = k;

							if (0x29 == codes[k - 1])
							{
								i++;
							}

							if (0x28 == codes[k - 1])
							{
								numm++;
							}

							if (i != numm)
							{
								k--;

								continue;
							}

							if (0x29 == codes[k - 2])
							{
								k--;

								continue;
							}

							j = j - 1;

							if ((48 <= codes[j - 1]) && (60 >= codes[j - 1]))
							{
								j = j - 1;

								if ((48 <= codes[j - 1]) && (60 >= codes[j - 1]))
								{
									j = j - 1;
								}

								if (0 == (last = double1(codes, j)))
								{
									break;
								}

								nigel_punc[1] = last;
								nigel_punc[0] = 15;

								return;
							}

							if (0 == (last = double1(codes, j)))
							{
								break;
							}

							nigel_punc[1] = last;
							nigel_punc[0] = 15;

							return;
						}

						break;
				} // end of switch
			}
		}
	}

	// Returns 0 if the code before position i is allowed, otherwise that code
	public static int double1(float[] codes, int i)
	{

		// Each test compares the code at i - 1, one before the index passed in; accepted values
		// return 0, so callers treat any non-zero result as the code to report.
		if (0x43 == codes[i - 1])
		{
			return 0;
		}

		if (0x4e == codes[i - 1])
		{
			return 0;
		}

		if (0x4f == codes[i - 1])
		{
			return 0;
		}

		if (0x53 == codes[i - 1])
		{
			return 0;
		}

		if (0x50 == codes[i - 1])
		{
			return 0;
		}

		if (0x47 == codes[i - 1])
		{
			return 0;
		}

		if (0x49 == codes[i - 1])
		{
			return 0;
		}

		if (0x42 == codes[i - 1])
		{
			return 0;
		}

		if (0x72 == codes[i - 1])
		{
			return 0;
		}

		if (0x4c == codes[i - 1])
		{
			return 0;
		}

		if (0x6c == codes[i - 1])
		{
			return 0;
		}

		if (0x6e == codes[i - 1])
		{
			return 0;
		}

		if (0x69 == codes[i - 1])
		{
			return 0;
		}

		if (0x65 == codes[i - 1])
		{
			return 0;
		}

		if (0x63 == codes[i - 1])
		{
			return 0;
		}

		// Every code of 100 or more is accepted, matching the checks in legal_double.
		if (100 <= codes[i - 1])
		{
			return 0;
		}

		if (0x2c == codes[i - 1])
		{
			return 0;
		}

		if (0x2a == codes[i - 1])
		{
			return 0;
		}

		if (0x27 == codes[i - 1])
		{
			return 0;
		}

		if (0x26 == codes[i - 1])
		{
			return 0;
		}

		if (0x24 == codes[i - 1])
		{
			return 0;
		}

		if (0x22 == codes[i - 1])
		{
			return 0;
		}

		if (0x21 == codes[i - 1])
		{
			return 0;
		}

		if (0x1f == codes[i - 1])
		{
			return 0;
		}

		if (0x1e == codes[i - 1])
		{
			return 0;
		}

		if (0x1d == codes[i - 1])
		{
			return 0;
		}

		if (0x1c == codes[i - 1])
		{
			return 0;
		}

		// Any other code is returned truncated to int, e.g. 50.0 returns 50, which the caller
		// stores in nigel_punc[1].
		return (int)codes[i - 1];
	}
}
