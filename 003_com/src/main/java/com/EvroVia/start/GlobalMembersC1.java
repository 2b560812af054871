/*
 * Checks a code array z of length al and a count table tb against a fixed set of rules, stopping
 * at the first failure and writing its number to nError[0], with the leading code in nError[1] for
 * rule 9. When every check passes, nError[0] keeps its earlier value, and kdbl[0] holds how many
 * codes in 48..60 are directly followed by another code in that range.
 */
package com.EvroVia.start;

public class GlobalMembersC1
{

	public static void c1(float[] z, int[] tb, int al, int[] kdbl, int[] nError)
	{

		int i;

		// Codes 35, 40, 41, 48..60, 61, 108, 76, 114 and 82 may not start the sequence.
		if (35.0F == z[0])
		{
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}

		if (40.0F == z[0] || 41.0F == z[0])
		{
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}

		if (48.0F <= z[0] && 60.0F >= z[0])
		{
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}

		if (61.0F == z[0])
		{
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}

		if (108.0F == z[0] || 76.0F == z[0])
		{
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}

		if (114.0F == z[0] || 82.0F == z[0])
		{
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}

		if (40.0F == z[al - 1])
		{
			nError[0] = 10;
			return;
		}

		// The last code may not be 99 or above unless it is 114, 101, 105 or 103.
		if (z[al - 1] >= 99.0F && z[al - 1] != 114.0F && z[al - 1] != 101.0F && z[al - 1] != 105.0F && z[al - 1] != 103.0F)
		{
			nError[0] = 2;
			return;
		}


		kdbl[0] = 0;

		if (66.0F == z[0] && 114.0F != z[1])
		{
			nError[0] = 6;
			return;
		}

		for (i = 2; i <= al; i++)
		{

			if (76.0F == z[i - 1] && 67.0F != z[i - 2])
			{
				nError[0] = 4;
				return;
			}

			if (114.0F == z[i - 1] && 66.0F != z[i - 2])
			{
				nError[0] = 5;
				return;
			}

			if (66.0F == z[i - 1] && 114.0F != z[i])
			{
				nError[0] = 6;
				return;
			}

			if (48.0F <= z[i - 1] && 60.0F >= z[i - 1])
			{
				nError[3] = 0;

				// Four codes in a row from 48..60 give error 13, and a code in that range must
				// follow one of the listed codes or error 7 results; these look-aheads read z up
				// to index al+1.
				if (48.0F <= z[i] && 60.0F >= z[i] && 48.0F <= z[i + 1] && 60.0F >= z[i + 1] && 48.0F <= z[i + 2] && 60.0F >= z[i + 2])
				{
					nError[0] = 13;
					return;
				}
				if (48.0F <= z[i] && 60.0F >= z[i])
				{
					kdbl[0]++;
				}

				if (67.0F != z[i - 2] && 78.0F != z[i - 2] && 79.0F != z[i - 2] && 83.0F != z[i - 2] && 99.0F != z[i - 2] && 110.0F != z[i - 2] && 111.0F != z[i - 2] && 115.0F != z[i - 2] && (!(48.0F <= z[i - 2]) || !(60.0F >= z[i - 2])) && 61.0F != z[i - 2] && 80.0F != z[i - 2] && 105.0F != z[i - 2] && 101.0F != z[i - 2] && 103.0F != z[i - 2] && 98.0F != z[i - 2] && 71.0F != z[i - 2])
				{
					if (44.0F != z[i - 2] && 42.0F != z[i - 2] && 39.0F != z[i - 2] && 38.0F != z[i - 2] && 36.0F != z[i - 2] && 34.0F != z[i - 2] && 33.0F != z[i - 2] && 31.0F != z[i - 2] && 30.0F != z[i - 2] && 29.0F != z[i - 2] && 28.0F != z[i - 2])
					{
						nError[0] = 7;
						return;
					}
				}

			}

		}

		// tb entries 48..60, counted from 1, must each be 0, 2 or 4.
		for (i = 48; i <= 60; i++)
		{
			if (tb[i - 1] != 0 && tb[i - 1] != 2 && tb[i - 1] != 4)
			{
				nError[0] = 2;
				return;
			}
		}

		// The tb counts for 40 and 41 must be equal, and when both are zero the scan below is
		// skipped.
		if (tb[39] == 0 && tb[40] == 0)
		{
			return;
		}
		if (tb[39] != tb[40])
		{
			nError[0] = 11;
			return;
		}

		int ma = 0;
		int mb = 0;

		// At no point may the 41s outnumber the 40s; a 41 right after a 40, two 40s in a row, or a
		// 41 after a code of 99 or more other than 114, 105, 103 or 101 is also rejected.
		for (i = 1; i <= al; i++)
		{

			if (40.0F == z[i - 1])
			{
				ma++;
			}
			if (41.0F == z[i - 1])
			{
				mb++;
			}

			if (mb > ma)
			{
				nError[0] = 10;
				return;
			}

			if (i > 1 && 41.0F == z[i - 1] && 40.0F == z[i - 2])
			{
				nError[0] = 10;
				return;
			}

			if (40.0F == z[i - 1] && 40.0F == z[i])
			{
				nError[0] = 12;
				return;
			}

			if (i > 1 && 105.0F != z[i - 2] && 103.0F != z[i - 2] && 101.0F != z[i - 2] && 41.0F == z[i - 1] && 99.0F <= z[i - 2] && 114.0F != z[i - 2])
			{
				nError[0] = 14;
				return;
			}

		}


	}

}
