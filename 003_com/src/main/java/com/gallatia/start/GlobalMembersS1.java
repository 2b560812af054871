/*
 * Rewrites a float-coded sequence in a scratch copy, then compacts the surviving nonzero codes
 * into xx. s1 makes two passes over positions 1 to ial+1: the first folds or zeroes entries by
 * code, and the second strips code-72 neighbours located with GlobalMembersFgNew.findgr2. Errors
 * are reported through nError[0].
 */
package com.gallatia.start;

public class GlobalMembersS1
{

	/**
	 * zz and xx need at least 363 entries; on an early error return, xx stays filled with 32.0f.
	 */
	public static void s1(float[] zz, int ial, float[] xx, int[] nError)
	{
		int i;
		int j;
		int init;
		int n;
		int in;
		float[] z = new float[370];
		float[] grp = new float[8];
		float[] grx = new float[8];
		int[] ip = new int[8];
		int[] ipx = new int[8];
		for (i = 1; i <= 363; i++)
		{
			xx[i - 1] = 32.0f;
			z[i - 1] = zz[i - 1];
		}
		for (i = 1; i <= ial + 1; i++)
		{
			if ((int) z[i - 1] == 76)
			{
				z[i - 2] = 0.0f;
			}
			else if ((int) z[i - 1] == 114)
			{
				z[i - 1] = 0.0f;
			}
			else if ((int) z[i - 1] == 78)
			{
				// Counts neighbour pairs of 61 then 79; only exactly two such pairs turn this
				// entry into 90.
				init = 0;
				GlobalMembersFgNew.findgr2(z, i, ial, grp, ip);
				for (j = 1; j <= 5; j++)
				{
					if ((grp[j - 1] == 61.0f) && (grp[j] == 79.0f))
					{
						init++;
					}
				}
				if (init == 2)
				{
					z[i - 1] = 90.0f;
					for (j = 1; j <= 4; j++)
					{
						if ((grp[j - 1] == 61.0f) && (grp[j] == 79.0f))
						{
							z[ip[j - 1] - 1] = 0.0f;
							z[ip[j] - 1] = 0.0f;
							// A 40 just before the first matched position is cleared, and then a
							// 41 must follow the second; otherwise nError[0] becomes 18, but
							// processing goes on.
							if (z[ip[j - 1] - 2] == 40.0f)
							{
								z[ip[j - 1] - 2] = 0.0f;
								if (z[ip[j]] != 41.0f)
								{
									nError[0] = 18;
								}
								if (z[ip[j]] == 41.0f)
								{
									z[ip[j]] = 0.0f;
								}
							}
						}
					}
				}
			}
			else if ((int) z[i - 1] == 105)
			{
				// After 83, the pair collapses to a single 82; after 74, only the 105 is dropped;
				// any other predecessor gives error 32 and returns before compaction.
				if (z[i - 2] != 83.0f && z[i - 2] != 74.0f)
				{
					nError[0] = 32;
					return;
				}
				if (z[i - 2] == 83.0f)
				{
					z[i - 1] = 0.0f;
					z[i - 2] = 82.0f;
				}
				if (z[i - 2] == 74.0f)
				{
					z[i - 1] = 0.0f;
				}
			}
			else if ((int) z[i - 1] == 101)
			{
				if (z[i - 2] != 83.0f && z[i - 2] != 115.0f)
				{
					nError[0] = 34;
					return;
				}
				if (z[i - 2] == 83.0f)
				{
					z[i - 1] = 0.0f;
					z[i - 2] = 88.0f;
				}
				if (z[i - 2] == 115.0f)
				{
					z[i - 1] = 0.0f;
					z[i - 2] = 101.0f;
				}
			}
			else if ((int) z[i - 1] == 97)
			{
				if (z[i - 2] != 77.0f)
				{
					nError[0] = 37;
					return;
				}
				z[i - 1] = 0.0f;
			}
			else if ((int) z[i - 1] == 103)
			{
				z[i - 1] = 0.0f;
			}
		}
		for (i = 1; i <= ial + 1; i++)
		{
			if ((int) z[i - 1] == 72)
			{
				GlobalMembersFgNew.findgr2(z, i, ial, grp, ip);
				// A nonzero grp[1] ends processing early, compacting the sequence as it stands.
				if (grp[1] != 0.0f)
				{
					ZeroS1(z, ial, xx);
					return;
				}
				else if (grp[0] == 79.0f)
				{
					in = 0;
					GlobalMembersFgNew.findgr2(z, ip[0], ial, grx, ipx);
					for (n = 0; n < 5; n++)
					{
						if (grx[n] != 0.0f)
						{
							in++;
						}
					}
					if (in <= 2)
					{
						RemoveHydrogens(z, grx, ipx);
					}
				}
				else if (grp[0] == 83.0f)
				{
					in = 0;
					GlobalMembersFgNew.findgr2(z, ip[0], ial, grx, ipx);
					for (n = 0; n < 5; n++)
					{
						if (grx[n] != 0.0f)
						{
							in++;
						}
					}
					if (in <= 2)
					{
						RemoveHydrogens(z, grx, ipx);
					}
				}
				else if (grp[0] != 78.0f && grp[0] != 110.0f && grp[0] != 67.0f && grp[0] != 99.0f)
				{
					ZeroS1(z, ial, xx);
					return;
				}
				else
				{
					GlobalMembersFgNew.findgr2(z, ip[0], ial, grx, ipx);
					// A 78 or 110 neighbour loses its 72 neighbours only if it has at most three
					// neighbours; a 67 or 99 neighbour always does.
					if (grp[0] != 67.0f && grp[0] != 99.0f)
					{
						init = 0;
						for (n = 0; n < 5; n++)
						{
							if (grx[n] != 0.0f)
							{
								init++;
							}
						}
						if (init <= 3)
						{
							RemoveHydrogens(z, grx, ipx);
						}
					}
					else
					{
						RemoveHydrogens(z, grx, ipx);
					}
				}
			}
		}
		ZeroS1(z, ial, xx);
	}
	/**
	 * Copies the nonzero entries of z[0..ial-1] to the front of xx in order; later slots keep
	 * their prior values, e.g. z = {5, 0, 7} gives xx starting 5, 7.
	 */
	public static void ZeroS1(float[] z, int ial, float[] xx)
	{
			int j = 1;
			for (int i = 1;i <= ial;i++)
			{
				if (z[i-1] != 0.0f)
				{
					xx[j-1] = z[i-1];
					j++;
				}
			}
	}
	/**
	 * ipx holds 1-based positions; a removed 72 flanked by 40 and 41 has both flankers cleared
	 * too.
	 */
	public static void RemoveHydrogens(float[] z, float[] grx, int[] ipx)
	{
			for (int n = 0;n < 5;n ++)
			{
				if (grx[n] != 72.0f)
				{
					continue;
				}
				else
				{
					z[ipx[n]-1] = 0.0f;
					if (ipx[n]-2 >= 0 && z[ipx[n]-2] == 40.0f && z[ipx[n]] == 41.0f)
					{
						z[ipx[n]-2] = 0.0f;
						z[ipx[n]] = 0.0f;
					}
				}
			}
	}

}
