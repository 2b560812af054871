/*
 * Checks every code 61 in a float array of token codes by judging the code after it and the
 * operand before it, and stops at the first rejection. On rejection errText[0] gets 15 and
 * errText[1] gets the offending code. Otherwise errText is left untouched. legal_double judges the
 * right side itself. On the left it accepts a listed code, a run of one or two codes in 48..60, or
 * a span ending in 41 that it walks back until the 41 and 40 counts balance, and double1 judges
 * the code just before such a run or span.
 */
package com.gallatia.start;

public class GlobalMembersD
{

	/**
	 * The index i starts at 2, so source[i-1] and source[i-2] both exist, and it runs through
	 * position inclusive. Some paths also read source[i+1]. errText needs two slots, and because
	 * it is written only on rejection, the outcome shows only if errText[0] did not already hold
	 * 15.
	 */
	public static void legal_double(float[]source,int position,int[] errText)
	{
		for (int i = 2; i <= position; i++)
		{
			/* Now are we going to continue ? */

			if (61 == source[i - 1])
			{
				// Right-hand operand: each listed code is accepted outright.
				switch ((int) source[i])
				{
					case 42:
					case 28:
					case 101:
					case 99:
					case 105:
					case 110:
					case 29:
					case 30:
					case 31:
					case 44:
					case 33:
					case 34:
					case 36:
					case 38:
					case 39:
					case 66:
					case 71:
					case 73:
					case 80:
					case 76:
					case 78:
					case 83:
					case 79:
						break;
					default:
						// The two halves together cover every following code, so 67 is accepted
						// whatever comes after it.
						if (67 == source[i] && 76 != source[i + 1] || 67 == source[i] && 76 == source[i + 1])
						{
							break;
						}
						// A code in 48..60 passes only when the next code is outside that range;
						// for example 50 followed by 52 rejects with errText[1] = 50.
						if (48 <= source[i] && 60 >= source[i])
						{
							if (48 <= source[i + 1] && 60 >= source[i + 1])
							{
								errText[1] = (int) source[i];
								errText[0] = (char) 15;
								return;
							}
							else
							{
								break;
							}
						}
						// Any other code of 100 or more passes; everything else falls through to
						// rejection.
						if (100 <= source[i])
						{
							break;
						}

						errText[1] = (int) source[i];
						errText[0] = (char) 15;
						return;
				}

				/* Now are we going to calculate operand 1 */

				int pointer, temp, temp2;
				// Left-hand operand: source[i-2] is the code directly before the 61.
				switch ((int) source[i - 2])
				{
					case 42:
					case 33:
					case 34:
					case 110:
					case 108:
					case 39:
					case 73:
					case 105:
					case 38:
					case 28:
					case 29:
					case 101:
					case 30:
					case 31:
					case 80:
					case 78:
					case 67:
					case 114:
					case 44:
					case 83:
					case 76:
					case 36:
					case 71:
					case 99:
					case 79:
						break;
					case 41:
						pointer = i - 1;
						temp = 0;
						temp2 = 0;

						/* Look back for the matching opening bracket;
						* when none is found nothing is checked.
						*/

						for (int g1 = pointer; g1 >= 1; g1--)
						{
							pointer = g1;

							/* Looking back do this : */

							if (41 == source[g1 - 1])
							{
								temp++;
							}
							if (40 == source[g1 - 1])
							{
								temp2++;
							}
							if (temp != temp2)
							{
								continue;
							}
							if (g1 >= 2 && 41 == source[g1 - 2])
							{
								continue;
							}

							/* Ahhh looking back condition :
							*	Looking will stop when the necessary
							*	brackets are found. Otherwise the
							*	continue statement is followed.
							*/

							pointer--;
							// Up to two codes in 48..60 directly before the group are skipped,
							// then double1 judges the code before them. This break leaves only the
							// for loop, and the break after the loop leaves the switch.
							if (pointer >= 1 && 48 <= source[pointer - 1] && 60 >= source[pointer - 1])
							{
								pointer--;
								if (pointer >= 1 && 48 <= source[pointer - 1] && 60 >= source[pointer - 1])
								{
									pointer--;
								}

								int error2 = double1(source, pointer);
								if (error2 == 0)
								{
									break;
								}
								else
								{
									errText[1] = error2;
									errText[0] = (char) 15;
									return;
								}
							}
							else
							{
								int error2 = double1(source, pointer);
								if (error2 == 0)
								{
									break;
								}
								else
								{
									errText[1] = error2;
									errText[0] = (char) 15;
									return;
								}
							}
						}

						break;
					case 40:
						// pointer is the index of the 40 itself, and the tests below look at the
						// codes before it.
						pointer = i - 2;
						if (48 <= source[pointer - 1] && 60 >= source[pointer - 1])
						{
							pointer--;
							if (48 <= source[pointer - 1] && 60 >= source[pointer - 1])
							{
								pointer--;
							}

							int error2 = double1(source, pointer);
							if (error2 == 0)
							{
								break;
							}
							else
							{
								errText[1] = error2;
								errText[0] = (char) 15;
								return;
							}
						}
						// With no 41 directly before, double1 judges the code right before the 40.
						if (41 != source[pointer - 1])
						{
							int error2 = double1(source, pointer);
							if (error2 == 0)
							{
								break;
							}
							else
							{
								errText[1] = error2;
								errText[0] = (char) 15;
								return;
							}
						}
						else
						{
							// Same walk back as for 41, but the first code counted is source[i-3],
							// which the test above found to be 41.
							pointer = i - 2;
							temp = 0;
							temp2 = 0;

							for (int g1 = pointer; g1 >= 1; g1--)
							{
								pointer = g1;

								/* Looking back do this : */

								if (41 == source[g1 - 1])
								{
									temp++;
								}
								if (40 == source[g1 - 1])
								{
									temp2++;
								}
								if (temp != temp2)
								{
									continue;
								}
								if (41 == source[g1 - 2])
								{
									continue;
								}

								pointer--;
								if (48 <= source[pointer - 1] && 60 >= source[pointer - 1])
								{
									pointer--;
									if (48 <= source[pointer - 1] && 60 >= source[pointer - 1])
									{
										pointer--;
									}

									int error2 = double1(source, pointer);
									if (error2 == 0)
									{
										break;
									}
									else
									{
										errText[1] = error2;
										errText[0] = (char) 15;
										return;
									}
								}
								else
								{
									int error2 = double1(source, pointer);
									if (error2 == 0)
									{
										break;
									}
									else
									{
										errText[1] = error2;
										errText[0] = (char) 15;
										return;
									}
								}
							}

							break;
						}
					default:
						// Example: i = 5, source[3] = 50, source[2] = 52 gives pointer 3, then 2,
						// and double1(source, 2) judges source[1].
						if (48 <= source[i - 2] && 60 >= source[i - 2])
						{
							pointer = i - 2;
							if (i >= 3 && 48 <= source[i - 3] && 60 >= source[i - 3])
							{
								pointer--;
							}

							int error2 = double1(source, pointer);
							if (error2 == 0)
							{
								break;
							}
							else
							{
								errText[1] = error2;
								errText[0] = (char) 15;
								return;
							}
						}
						else
						{
							// A left code outside 48..60 passes only at 100 or above; otherwise it
							// is reported as it stands.
							if (100 <= source[i - 2])
							{
								break;
							}
							else
							{
								errText[1] = (int) source[i - 2];
								errText[0] = (char) 15;
								return;
							}
						}
				}
			}
		}

	}

	/* Returns 0 when the token before position p is acceptable,
	* otherwise the offending token code.
	*/
	public static int double1(float[]source, int p)
	{
		// A p below 1 has no code before it and is accepted. Any code of 100 or more is accepted too.
		if (p < 1)
		{
			return 0;
		}
		// Each listed code below returns 0, the accept result that legal_double tests for.
		if (67 == source[p - 1])
		{
			return 0;
		}
		if (78 == source[p - 1])
		{
			return 0;
		}
		if (79 == source[p - 1])
		{
			return 0;
		}
		if (83 == source[p - 1])
		{
			return 0;
		}
		if (80 == source[p - 1])
		{
			return 0;
		}
		if (71 == source[p - 1])
		{
			return 0;
		}
		if (73 == source[p - 1])
		{
			return 0;
		}
		if (66 == source[p - 1])
		{
			return 0;
		}
		if (114 == source[p - 1])
		{
			return 0;
		}
		if (76 == source[p - 1])
		{
			return 0;
		}
		if (108 == source[p - 1])
		{
			return 0;
		}
		if (110 == source[p - 1])
		{
			return 0;
		}
		if (105 == source[p - 1])
		{
			return 0;
		}
		if (101 == source[p - 1])
		{
			return 0;
		}
		if (99 == source[p - 1])
		{
			return 0;
		}
		if (100 <= source[p - 1])
		{
			return 0;
		}
		if (44 == source[p - 1])
		{
			return 0;
		}
		if (42 == source[p - 1])
		{
			return 0;
		}
		if (39 == source[p - 1])
		{
			return 0;
		}
		if (38 == source[p - 1])
		{
			return 0;
		}
		if (36 == source[p - 1])
		{
			return 0;
		}
		if (34 == source[p - 1])
		{
			return 0;
		}
		if (33 == source[p - 1])
		{
			return 0;
		}
		if (31 == source[p - 1])
		{
			return 0;
		}
		if (30 == source[p - 1])
		{
			return 0;
		}
		if (29 == source[p - 1])
		{
			return 0;
		}
		if (28 == source[p - 1])
		{
			return 0;
		}

		// Any other code is returned truncated to int, so 50.0 gives 50. A code of 0 also returns
		// 0 and so reads as accepted.
		return (int) source[p - 1];
	}

}
