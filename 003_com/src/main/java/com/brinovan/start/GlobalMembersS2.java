package com.brinovan.start;

public class GlobalMembersS2 {


	/**
	 * cyanoxide and isocyanide edit x in place first. The copy into xx starts at xx[1] and stops
	 * at i == ial, and any early return leaves the rest uncopied.
	 */
	public static void s2(float[] x, int ial, float[] xx, int[] nError) {

		int i, j, t; // index variable
		float[] gr = new float[8];
		int[] ip = new int[8];

		cyanoxide(x, ial);
		isocyanide(x, ial);

		//look through the array
		xx[0] = 32; // First character in the new array is a space
		j = 2;
		for (i = 0; i < ial + 2; i++)
		{

			//end of the input
			if (i == ial)
			{
				return;
			}

			if (35 != x[i]) //#
			{
				xx[j - 1] = x[i]; // copy the character into the modified array
				j++;
				continue;
			}
			else if (35 == x[i]) //#
			{
				t = 0;
				GlobalMembersFgNew.findgr2(x, i + 1, ial, gr, ip);
				if (gr[0] == 78 && gr[1] == 78) //#NN
				{
					t = 1; // not legal
				}
				if (gr[0] != 67 && gr[1] != 67) //# no C
				{
					t = 1; // not legal
				}
				if (gr[0] == 67 && gr[1] != 67 && gr[1] != 78) //#C not followed by C or N
				{
					t = 1; // not legal
				}
				if (gr[1] == 67 && gr[0] != 67 && gr[0] != 78) //#C not preceded by C or N
				{
					t = 1; // not legal
				}
				// A # is legal only between a C and a C or N, and never between two N. Any other #
				// is copied unchanged.
				if (t == 1) //was illegal so just do the #
				{
					xx[j - 1] = x[i]; // copy the # into the modified array
					j++;
					continue;
				}
			}

			if (90 == x[i + 1])
			{
				nError[0] = 18;
				return;
			}
			else if (78 == x[i + 1]) //N
			{

				//the N must be followed by a space or a )
				if (32 != x[i + 2] && 41 != x[i + 2])
				{
					nError[0] = 18;
					return;
				}

				//C directly before the #
				if (67 == x[i - 1])
				{ //N C case
					// C#N: the C already written at xx[j-2] becomes V and the N is skipped, so
					// "C#N" outputs "V".
					xx[j - 2] = 86; //V
					i++;
					continue;
				}
				else if (41 == x[i - 1])
				{
					//find the atom that opens the paren set before the #
					int ma = 0;
					int mb = 0;
					int iii;
					int kk;
					kk = j - 1;
					// Walks back through the output counting parentheses. When they balance, the
					// character before that ( owns the group.
					for (iii = kk - 1; iii >= 0; iii--)
					{
						if (41 == xx[iii])
						{
							ma++; // getting more )'s
						}

						if (40 == xx[iii])
						{
							mb++; // getting more ('s
						}

						if (ma == mb && 41 != xx[iii - 1])
						{ // closes a set
							if (67 == xx[iii - 1])
							{ // C
								xx[iii - 1] = 86; // V
								i++;
								break;
							}
							else if (78 == xx[iii - 1]) //N
							{
								nError[0] = 18;
								return;
							}
							else if (69 == xx[iii - 1]) //E
							{
								nError[0] = 19;
								return;
							}
							else
							{
								return;
							}
						}
					}
				}

				//( directly before the #: the paren has to be closed after the N
				if (40 == x[i - 1]) //(
				{
					if (41 != x[i + 2])
					{
						nError[0] = 18;
						return;
					}

					// In C(#N) the ( already written sits at xx[j-2], so the C is xx[j-3].
					// Dropping j and skipping N and ) turns "C(#N)" into "V".
					if (67 == x[i - 2]) // C so probably a nitro
					{
						xx[j - 3] = 86; // V
						j--;
						i += 2;
						continue;
					}
					else if (78 == x[i - 2]) //N
					{
						nError[0] = 18;
						return;
					}
					else if (41 == x[i - 2]) // )
					{
						int ma = 0;
						int mb = 0;
						int iii;
						int kk;
						kk = j - 2;
						for (iii = kk - 1; iii >= 0; iii--)
						{
							if (41 == xx[iii])
							{
								ma++; // getting more )'s
							}

							if (40 == xx[iii])
							{
								mb++; // getting more ('s
							}

							if (ma == mb && 41 != xx[iii - 1])
							{ // closes a set
								if (67 == xx[iii - 1])
								{ // C
									xx[iii - 1] = 86; // V
									j--;
									i += 2;
									break;
								}
								else if (78 == xx[iii - 1]) //N
								{
									nError[0] = 18;
									return;
								}
								else if (69 == xx[iii - 1]) //E
								{
									nError[0] = 19;
									return;
								}
								else
								{
									return;
								}
							}
						}
					}
					else
					{
						return;
					}

					continue;
				}

				if (78 == x[i - 1]) //N
				{
					nError[0] = 18;
					return;
				}
			}

			// need a C after the #
			if (67 != x[i + 1])
			{
				// The # is not copied in this case.
				continue;
			}

			// check for N before the #
			if (78 == x[i - 1]) // N
			{
				// N#C is accepted only at the very start, where the N becomes V and the C is
				// skipped.
				if (78 == x[0] && 1 == i)
				{ // special
					// case
					xx[j - 2] = 86; // V
					i++;
					continue;
				}

				nError[0] = 18;
				return;
			}
			// Check for )# and change the opening C to E#E
			else if (41 == x[i - 1]) // )
			{
				int ma = 0;
				int mb = 0;
				int jjj;
				int kk;
				kk = j - 1;
				for (jjj = kk - 1; jjj >= 0; jjj--)
				{
					if (41 == xx[jjj])
					{
						ma++; // getting more )'s
					}
					if (40 == xx[jjj])
					{
						mb++; // getting more ('s
					}

					if (ma == mb && 41 != xx[jjj - 1])
					{ // closes a set

						// The C opening the group becomes E and #E replaces #C, so "C(O)#C"
						// outputs "E(O)#E".
						if (67 == xx[jjj - 1])
						{ // C
							xx[jjj - 1] = 69; // E
							xx[j - 1] = 35; // #
							xx[j] = 69; // E
							j += 2;
							i++;
							break;
						}
						else if (78 == xx[jjj - 1]) //N
						{
							nError[0] = 18;
							return;
						}
						else if (69 == xx[jjj - 1]) //E
						{
							nError[0] = 19;
							return;
						}
						else
						{
							return;
						}
					}
				}
			}
			else if (40 == x[i - 1]) //(
			{
				if (78 == x[i - 2]) // N
				{
					// N(#C is accepted only with the N at index 0.
					if (1 != i - 1)
					{
						nError[0] = 18;
						return;
					}

					// check for paren and special case
					int ma = 0;
					int mb = 0;
					int jjj;
					int kk;
					kk = i;
					for (jjj = kk; jjj <= ial; jjj++)
					{
						if (')' == x[jjj - 1])
						{
							ma++; // getting more )'s
						}
						if ('(' == x[jjj - 1])
						{
							mb++; // getting more ('s
						}

						if (ma == mb)
						{ // found the paren set
							if (32 != x[jjj])
							{ // space not found
								nError[0] = 18;
								return;
							}
							// The N becomes V and the written ( is dropped. The matching ) is
							// blanked in x itself so it is never copied.
							xx[j - 3] = 86; // Nitro so
							// delete the
							// N
							j--;
							x[jjj - 1] = 32; // blank out the closing paren
							i++;
							break;
						}
					}
				}
				else if (67 == x[i - 2]) // C
				{
					xx[j - 3] = 69; // E
					xx[j - 1] = 35; // #
					xx[j] = 69; // E
					j += 2;
					i++;
				}
				else if (41 == x[i - 2]) //)
				{
					int ma = 0;
					int mb = 0;
					int jjj;
					int kk;
					kk = j - 2;
					for (jjj = kk; jjj >= 1; jjj--)
					{
						if (41 == xx[jjj - 1])
						{
							ma++; // getting more )'s
						}
						if (40 == xx[jjj - 1])
						{
							mb++; // getting more ('s
						}

						if (ma == mb && 41 != xx[jjj - 2])
						{ // closes a set

							// check for C
							if (67 == xx[jjj - 2])
							{ // C starts the
								// paren
								xx[jjj - 2] = 69; // E
								xx[j - 1] = 35; // #
								xx[j] = 69; // E
								j += 2;
								i++;
								break;
							}
							else if (78 == xx[jjj - 2]) //N
							{
								nError[0] = 18;
								return;
							}
							else if (69 == xx[jjj - 2]) //E
							{
								nError[0] = 19;
								return;
							}
							else
							{
								return;
							}
						}
					}
				}
				else if (48 <= x[i - 2] && 60 >= x[i - 2])
				{
					// check for paren set with C
					if (67 == x[i - 3])
					{
						xx[j - 4] = 69; // E
						xx[j - 1] = 35; // #
						xx[j] = 69; // E
						j += 2;
						i++;
					}
				}
				else
				{
					return;
				}
			}
			// check for C directly before the #
			else if (67 == x[i - 1]) // C
			{
				xx[j - 2] = 69; // E
				xx[j - 1] = 35; // #
				xx[j] = 69; // E
				j += 2;
				i++;
			}
			else
			{
				t = 0;
				if (48 <= x[i - 1] && 60 >= x[i - 1])
				{
					t = 1;
				}
				if (t == 0)
				{
					return;
				}
				if (67 != x[i - 2])
				{
					return;
				}

				// "C1#C" outputs "E1#E".
				xx[j - 3] = 69; // E
				xx[j - 1] = 35; // #
				xx[j] = 69; // E
				j += 2;
				i++;
			}
		}

	}

	/**
	 * Only the part before the first space is examined. At a # between C and N where the N carries
	 * =O, the #, N, = and O and their parentheses are marked -1 and the C becomes [. At that
	 * space, marked entries are squeezed out of the first 363 and the tail is refilled with
	 * spaces.
	 */
	public static void cyanoxide(float[] x, int ial)
	{

		int i, j, tog = 0;
		int[] ip = new int[8], ipx = new int[8];
		float[] gr = new float[8], grx = new float[8];
		float[] q = new float[370];

		for (i = 1; i < ial + 1; i++)
		{
			if (32 == x[i - 1]) //space
			{
				if (tog == 0)
				{
					return;
				}


				// rebuild the string without the removed (negative) entries
				for (i = 0; i < 363; i++)
				{
					// q keeps the entries before x is overwritten with spaces.
					q[i] = x[i];
					x[i] = 32;
				}

				j = 0;
				for (i = 0; i < 363; i++)
				{
					if (q[i] < 0)
					{
						continue;
					}

					x[j++] = q[i];
				}

				return;
			}

			if (35 != x[i - 1]) // look for a #
			{
				continue;
			}

			GlobalMembersFgNew.findgr2(x, i, ial, gr, ip);

			if (gr[0] == 78 && gr[1] == 78) //#NN
			{
				continue;
			}
			if (gr[0] == 67 && gr[1] == 67) //#CC
			{
				continue;
			}

			if ((gr[0] != 67 && gr[0] != 78) || (gr[1] != 67 && gr[1] != 78))
			{
				continue;
			}

			for (j = 0; j < 2; j++)
			{
				if (gr[j] == 78) // got N after #
				{
					GlobalMembersFgNew.findgr2(x, ip[j], ial, grx, ipx);
					if (grx[0] == 61 && grx[1] == 79) //=O
					{
						tog = 1;
						x[ipx[0] - 1] = -1; // remove the =
						x[ipx[1] - 1] = -1; // remove the o

						// does the = O have a ( in front?
						if ((int)x[ipx[0] - 2] == 40) // yes then remove the (
						{
							x[ipx[0] - 2] = -1;
							// did the = O have a ) after it?
							if ((int)x[ipx[1]] == 41)
							{
								x[ipx[1]] = -1; // yes then remove it
							}
						}
						// did the # component of the cyanide have a ( before it
						x[i - 1] = -1;
						if ((int)x[i - 2] == 40)
						{
							x[i - 2] = -1; // yes remove the (
							if ((int)x[ipx[1]] == -1) // was the = O removed
							{  // yes
								// A ) right after the O is already marked by now, so the next
								// position is checked.
								if (x[ipx[1] + 1] == 41) // look and see if there is a ) after the O
								{
									x[ipx[1] + 1] = -1; // yes remove it
								}
							}
							else
							{
								if (x[ipx[1]] == 41)
								{
									x[ipx[1]] = -1;
								}
							}

						}

						x[ip[j] - 1] = -1; // remove the N

						if ((int)x[ip[j]] == 40) // remove a ( after the N
						{
							x[ip[j]] = -1;
						}
						if (j == 0) //N
						{
							// The C is the neighbour other than the N, so j picks which ip entry
							// to convert.
							x[ip[1] - 1] = 91; // convert C to [
							if ((int)x[ip[1]] == 41)
							{
								x[ip[1]] = -1;
							}
						}
						if (j == 1) //N
						{
							x[ip[0] - 1] = 91; // convert C to [
							if ((int)x[ip[0]] == 41)
							{
								x[ip[0]] = -1;
							}
						}

						break;
					}
				}
			}
		}
	}

	/**
	 * For a # between an N with further neighbours and a C with none, the # and C are removed and
	 * the N becomes a backslash. It uses the same mark-then-compact scheme as cyanoxide.
	 */
	public static void isocyanide(float[] x, int ial)
	{

		int i, j, tog = 0;
		int[] ip = new int[8], ipx = new int[8];
		float[] gr = new float[8], grx = new float[8];
		float[] q = new float[370];

		for (i = 1; i < ial + 1; i++)
		{
			if (32 == x[i - 1]) //space
			{
				if (tog == 0)
				{
					return;
				}


				// rebuild the string without the removed (negative) entries
				for (i = 0; i < 363; i++)
				{
					q[i] = x[i];
					x[i] = 32;
				}

				j = 0;
				for (i = 0; i < 363; i++)
				{
					if (q[i] < 0)
					{
						continue;
					}

					x[j++] = q[i];
				}

				return;
			}

			if (35 != x[i - 1]) // look for a #
			{
				continue;
			}

			int t = 0;
			GlobalMembersFgNew.findgr2(x, i, ial, gr, ip);

			if (gr[0] == 78 && gr[1] == 67) //NC
			{
				t = 1;
			}
			if (gr[0] == 67 && gr[1] == 78) //CN
			{
				t = 1;
			}

			if (t == 0)
			{
				continue;
			}

			t = 0;

			// the N must have further neighbours, the C must have none
			for (j = 0; j < 2; j++)
			{
				if (gr[j] == 78)
				{
					GlobalMembersFgNew.findgr2(x, ip[j], ial, grx, ipx);
					// A zero first neighbour means the N has no other neighbours, which rules the
					// group out.
					if (grx[0] == 0)
					{
						t = 1;
						break;
					}
				}
				else if (gr[j] != 67)
				{
					t = 1;
					break;
				}
				else
				{
					GlobalMembersFgNew.findgr2(x, ip[j], ial, grx, ipx);
					if (grx[0] != 0)
					{
						t = 1;
						break;
					}
				}
			}

			if (t == 1)
			{
				continue;
			}

			tog = 1;

			x[i - 1] = -1;

			//did the Q component of the group have a ( before it?
			if (x[i - 2] == 40)
			{
				// -2 marks this removed (, so the ) after the C is removed only when the ( was.
				// All negative marks are dropped at compaction.
				x[i - 2] = -2;
			}

			for (j = 0; j < 2; j++)
			{
				if (gr[j] == 78)
				{
					x[ip[j] - 1] = 92; // isocyanide convert N to backslash
				}
				if (gr[j] == 67)
				{
					x[ip[j] - 1] = -1; //isocyanide remove C
					//did the C have ) after it and did the Q have a ( before it?
					if (x[ip[j]] == 41 && x[i - 2] == -2)
					{
						x[ip[j]] = -3;
					}
				}
			}
		}
	}

	}
