/*
 * legal_triple scans the float-coded symbol array z from index 2 to al, looking at each position
 * whose predecessor has code 35. For each such position it checks the symbol after the 35 and then
 * the symbol before it. If a check fails it writes 16 into nError[0] and the offending code into
 * nError[1], then returns. Nothing is written when every position passes, so the caller must
 * initialise nError. triple1 checks the symbol in front of a given position; legal_triple calls it
 * after stepping back over bracketed groups.
 */
package com.brinovan.start;

public class GlobalMembersT {

		public static void legal_triple(float[] z, int al, int[] nError)
		{
			int i, j, i1, iq, ma, mb, n;
			// i starts at 2 so that both z[i-1] and z[i-2] are valid indices.
			for (i = 2; i <= al; i++)
			{
				i1 = i - 1;
				if (35 == (int)(z[i1]))
				{
					switch ((int)(z[i]))
					{
					// Two 35 codes in a row are rejected, and the second one is reported.
					case 35:
						i1 = i;
						iq = (int)(z[i1]);
						nError[0] = 16;
						nError[1] = iq;
						return;
					case (int)'N':
					case (int)'O':
					case (int)'P':
					case (int)'S':
						break;
					case (int)(42):
						break;
					default:
						// Codes below 40 pass. Code 67 passes unless the next code is 76. Any
						// other code of 40 or more is reported.
						if (40 > (int)(z[i]))
						{
							break;
						}
						else if (67 == (int)(z[i]) && 76 != (int)(z[i + 1]))
						{
							break;
						}
						i1 = i;
						iq = (int)(z[i1]);
						nError[0] = 16;
						nError[1] = iq;
						return;
					}
					// The symbol after the 35 is acceptable; now the symbol in front of the 35 is
					// checked.
					switch ((int)(z[i - 2]))
					{
					case (int)'(':
							// An opening bracket with no ')' just before it has triple1 check the
							// symbol ahead of it. Otherwise the loop walks back over the preceding
							// groups.
							if (41 != (int)(z[i - 3]))
							{
									i1 = i - 2;
									j = triple1(z, i1);
									if (j == 0)
									{
											break;
									}
									iq = j;
									nError[1] = iq;
									nError[0] = 16;
									return;
							}
							else
							{
									ma = mb = 0;
									// ma counts ')' and mb counts '('. Once they are equal and the
									// code in front is not ')', the group start is handed to
									// triple1.
									for (n = (i - 2); n >= 1; n--)
									{
											j = n - 1;
											if (41 == (int)(z[j]))
											{
													ma++;
											}
											if (40 == (int)(z[j]))
											{
													mb++;
											}
											if ((ma == mb) && (41 != (int)(z[j - 1])))
											{
													i1 = j;
													j = triple1(z, i1);
													if (j == 0)
													{
															// This break leaves only the for loop; the switch's
															// own break then ends the check for this i.
															break;
													}
													iq = j;
													nError[1] = iq;
													nError[0] = 16;
													return;
											}
									}
							}
						break;

					case (int)')':

						ma = mb = 0;

						// Scanning from i-1 counts the ')' itself first, so ma starts at 1 and the
						// loop stops at its matching '('.
						for (n = (i - 1); n >= 1; n--)
						{
							j = n - 1;
							if (41 == (int)(z[j]))
							{
								ma++;
							}
							if (40 == (int)(z[j]))
							{
								mb++;
							}
							if ((ma == mb) && (41 != (int)(z[j - 1])))
							{
								i1 = j;
							j = triple1(z, i1);
							if (j == 0)
							{
								break;
							}
							iq = j;
							nError[1] = iq;
							nError[0] = 16;
							return;
							}
						}
						break;
					case (int)'C':
							break;

					case (int)'N':
							break;

					case (int)'O':
							break;

					case (int)'P':
							break;

					case (int)'S':
							break;

					case (int)(42):
							break;

					case (int)(105):
							break;

					case (int)(98):
							break;

					default:

						if (40 > (int)(z[i - 2]))
						{
							break;
						}
						// Codes 48 to 60 go to triple1, which skips them. Any other unlisted code
						// of 40 or more is reported directly.
						if (48 <= (int)(z[i - 2]) && 60 >= (int)(z[i - 2]))
						{
								i1 = i - 2;
								j = triple1(z, i1);
								if (j == 0)
								{
										break;
								}
								iq = j;
								nError[1] = iq;
								nError[0] = 16;
								return;
						}
						else
						{
								iq = (int)(z[i - 2]);
								nError[0] = 16;
								nError[1] = iq;
								return;
						}
					}
				}
			}
			return;
		}

		/**
		 * triple1 returns 0 if the code in front of position j is allowed, otherwise that code.
		 * For example, if z[j-1] and z[j-2] both lie in 48 to 60, the code tested is z[j-3].
		 */
		public static int triple1(float[] z, int j)
		{
			int iq;
			if (48 <= (int)(z[(j) - 1]) && 60 >= (int)(z[(j) - 1]))
			{
				j--;
			}
			if (48 <= (int)(z[(j) - 1]) && 60 >= (int)(z[(j) - 1]))
			{
				j--;
			}
			/* skip up to two digit codes before the preceding symbol
			 */
			if (67 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (78 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (80 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (82 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (83 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if ((42) == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (79 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			// Every code below 40 is accepted, as are the specific codes tested above it.
			if (40 > (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (105 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			if (98 == (int)(z[(j) - 1]))
			{
				return 0;
			}
			iq = (int)(z[(j) - 1]);
			return iq;
		}

}
