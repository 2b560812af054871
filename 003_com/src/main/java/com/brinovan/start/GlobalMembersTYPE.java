/*
 * type2 turns a symbol code z and up to six group codes in grp into a class number, where 0 means
 * no match. If grp[0] is 30, grp[0] is set to 0 in the caller's array and 24 is returned.
 * Otherwise the count in adds one for each nonzero entry of grp[0..5] and one more for each 84 or
 * 85. The switch on z then picks the class from in. For example, grp = {84, 5, 0, …} gives in = 3,
 * which makes 'C' return 3.
 */
package com.brinovan.start;

public class GlobalMembersTYPE
{


		public static int type2(float z, float[] grp)
		{
			int out, in;
			out = in = 0;
			if (30.0 == grp[0])
			{
					grp[0] = 0;
					out = 24; /* anion */
					return out;
			}
			// Only grp[0] to grp[5] are read, so grp needs at least six entries.
			for (int j = 0; j < 6; j++)
			{
					if (0.0 != grp[j])
					{
							in++; /* counts groups */
					}
					if (84.0 == grp[j])
					{
							in++;
					}
					if (85.0 == grp[j])
					{
							in++;
					}
			}

			// Each case tests the count on its own; a count with no matching test leaves out at 0,
			// except for 'P', which starts at 22.
			switch ((int)(z))
			{
			case (int)'C':
				if (in == 1)
				{
					out = 1;
				} /* aldehyde */
				if (in == 0)
				{
					out = 1;
				} /* aldehyde */
				if (in == 2)
				{
					out = 2;
				} /* ketone */
				if (in == 3)
				{
					out = 3;
				} /* keto-aldehyde */
				if (in == 4)
				{
					out = 4;
				} /* di-keto */
				break;
			case (int)'D':
					if (in == 0)
					{
							out = 5;
					} /* simple ether */
					if (in == 1)
					{
							out = 6;
					} /* alkyl ether aromatic */
					if (in == 2)
					{
							out = 7;
					} /* aromatic ethers */
					// A grp[0] of 24 overrides the count-based result for 'D'.
					if (24.0 == grp[0])
					{
							out = 24; /* anions */
					}
					break;

			case (int)'E':
					if (in == 0)
					{
							out = 8; /* alkyl ester */
					}
					if (in == 1)
					{
							out = 9;
					} /* di-ester */
					break;

			case (int)'N':
					if (in == 1)
					{
							out = 18;
					} /* nitro */
					if (in == 2)
					{
							out = 19;
					} /* di-nitro */
					if (in == 3)
					{
							out = 20;
					} /* tri-nitro */
					break;

			case (int)(111):
					out = 26;
					break;

			case (int)'O':
					if (in == 1)
					{
							out = 14;
					}
					if (in == 2)
					{
							out = 15;
					}
					break;

			case (int)'P':
					out = 22;
					if (in == 5)
					{
							out = 32;
					}
					break;

			case (int)'Q':
					if (in == 1)
					{
							out = 12;
					}
					if (in == 2)
					{
							out = 13;
					}
					if (in == 0)
					{
							out = 23;
					}
					break;

			case (int)(98):
			case (int)(99):
					if (in == 2)
					{
							out = 10;
					}
					// Codes 98 and 99 follow the same rules: a count of 2 gives 10, and any count
					// of 3 or more gives 11.
					if (in >= 3)
					{
							out = 11;
					}
					break;

			case (int)(110):
					out = 21;
					break;

			case (int)(115):
					out = 25;
					break;

			case (int)'S':
					// Counts of 0, 3, and anything above 6 leave 'S' at 0.
					out = 0;
					if (in == 1)
					{
							out = 16;
					} /* thiol */
					if (in == 2)
					{
							out = 17;
					} /* sulphide */
					if (in == 4 || in == 5)
					{
							out = 28;
					} /* alkyl sulphonate */
					if (in == 6)
					{
							out = 29;
					} /* aryl sulphonate */
					break;
			default:
					out = 0;
					break;
			}
			return out;
		}
}
