/*
 * Normalises an entered expression held as float character codes before later analysis. s1 copies
 * 363 entries of zz into a work buffer and rewrites or blanks selected codes, using
 * GlobalMembersFgNew.findgr2 to find an atom's neighbours. It then strips explicit hydrogens
 * through RemoveHydrogens, and ZeroS1 packs the nonzero entries into xx. Blanked entries are
 * marked with 0 during the passes and are dropped only in that final packing. Errors are reported
 * through nError[0], and an early error return leaves xx filled entirely with code 32.
 */
package com.melvivik.start;

public class GlobalMembersS1
{
	public static void s1(float[] zz, int ial, float[] xx, int[] nError)
	{
	//* ************************************************************************************
	//*    INITIAL MANIPULATION OF THE ENTERED ALPHANUMERIC EXPRESSION
	//* ************************************************************************************            
		float[] z = new float[370];
		float[] grp = new float[8];
		float[] grx = new float[8];
		int[] ip = new int[8];
		int[] ipx = new int[8];
		// Both zz and xx must hold at least 363 entries; the code 32 fill becomes the padding
		// after the codes that ZeroS1 packs.
		int i = 1;
		do
		{
			xx[i - 1] = 32;
			z[i - 1] = zz[i - 1];
			i++;
		} while(i <= 363);
		// The loop runs to ial + 1, one past the expression length, so the entry after the last
		// code is inspected too.
		for(i = 1; i <= ial + 1; i++)
		{
			// A code 76 clears the entry before it, not itself.
			if(76 == (int)(z[i - 1]))
			{
				z[i - 2] = 0;
			}
			else if(114 == (int)(z[i - 1]))
			{
				z[i - 1] = 0;
			}
			else if(78 == (int)(z[i - 1]))
			{
				// a nitrogen with two =O neighbours is marked and its =O groups dropped
				int init = 0;
				int n = 0;
	
				GlobalMembersFgNew.findgr2(z,i,ial,grp,ip);
	
				do
				{
					if(grp[n] == 61 && grp[n + 1] == 79)
					{
						init++;
					}
					n++;
				} while(n <= 4);
				// Exactly two 61, 79 pairs are required; the nitrogen is then recoded 90 and both
				// pairs are blanked with any 40 before them, and a missing matching 41 sets error
				// 18 without stopping the scan.
				if(init == 2)
				{
					z[i - 1] = 90;
					n = 1;
					do
					{
						if(grp[n - 1] == 61 && grp[n] == 79)
						{
							z[ip[n - 1] - 1] = 0;
							z[ip[n] - 1] = 0;
							if(z[ip[n - 1] - 2] == 40)
							{
								z[ip[n - 1] - 2] = 0;
								if(z[ip[n]] != 41)
								{
									nError[0] = 18;
								}
								if(z[ip[n]] == 41)
								{
									z[ip[n]] = 0;
								}
							}
						}
						n++;
					} while(n <= 4);
				}
			}
			else if(105 == (int)(z[i - 1]))
			{
				// Code 105 is valid only after 83, where the pair becomes a single 82, or after
				// 74, where the 105 is just dropped; at position 1 or after any other code it sets
				// error 32.
				if(i == 1 || (z[i - 2] != 83 && z[i - 2] != 74))
				{
					nError[0] = 32;
					return;
				}
				if(z[i - 2] == 83)
				{
					z[i - 1] = 0;
					z[i - 2] = 82;
				}
				if(z[i - 2] == 74)
				{
					z[i - 1] = 0;
				}
			}
			else if(101 == (int)(z[i - 1]))
			{
				// Code 101 must follow 83 (the pair becomes 88) or 115 (the pair becomes 101);
				// otherwise it sets error 34.
				if(i == 1 || ((z[i - 2] != 83) && (z[i - 2] != 115)))
				{
					nError[0] = 34;
					return;
				}
				if(z[i - 2] == 83)
				{
					z[i - 1] = 0;
					z[i - 2] = 88;
				}
				if(z[i - 2] == 115)
				{
					z[i - 1] = 0;
					z[i - 2] = 101;
				}
			}
			else if(97 == (int)(z[i - 1]))
			{
				if(i == 1 || z[i - 2] != 77)
				{
					nError[0] = 37;
					return;
				}
				z[i - 1] = 0;
			}
			else if(103 == (int)(z[i - 1]))
			{
				z[i - 1] = 0;
			}
		}
		// drop explicit hydrogens around the atom each H is bonded to
		for(i = 1; i <= ial + 1; i++)
		{
					  if(72 == (int)(z[i - 1]))
					  {
						  GlobalMembersFgNew.findgr2(z,i,ial,grp,ip);

			// A nonzero grp[1] means the hydrogen has more than one neighbour; the expression is
			// then packed as it stands, and no later hydrogens are processed.
			if(grp[1] != 0)
			{
				ZeroS1(z,ial,xx);
				return;
			}
			else
			{
				// For heavy atoms 79 and 83, hydrogens are removed only when findgr2 reports at
				// most two neighbours; for 78 and 110 the limit is three, and for 67 and 99 there
				// is no limit.
				if(grp[0] == 79)
				{
					int in = 0;
					GlobalMembersFgNew.findgr2(z,ip[0],ial,grx,ipx);
					for(int n = 0; n < 5; n++)
					{
						if(grx[n] != 0)
						{
							in++;
						}
					}
					if(in <= 2)
					{
						RemoveHydrogens(z,grx,ipx);
					}
				}
				else if(grp[0] == 83)
				{
					int in = 0;
					GlobalMembersFgNew.findgr2(z,ip[0],ial,grx,ipx);
					for(int n = 0; n < 5; n++)
					{
						if(grx[n] != 0)
						{
							in++;
						}
					}
					if(in <= 2)
					{
						RemoveHydrogens(z,grx,ipx);
					}
				}
				else if(grp[0] == 78 || grp[0] == 110)
				{
					int init = 0;
					GlobalMembersFgNew.findgr2(z,ip[0],ial,grx,ipx);
					for(int n = 0; n < 5; n++)
					{
						if(grx[n] != 0)
						{
							init++;
						}
					}
					if(init <= 3)
					{
						RemoveHydrogens(z,grx,ipx);
					}
				}
				else if(grp[0] == 67 || grp[0] == 99)
				{
					GlobalMembersFgNew.findgr2(z,ip[0],ial,grx,ipx);
					RemoveHydrogens(z,grx,ipx);
				}
				else
				{
					// A hydrogen attached to any other code also ends the pass early, with the
					// expression packed as it is.
					ZeroS1(z,ial,xx);
					return;
				}
			}
				}
		}
		ZeroS1(z,ial,xx);
	
	    return;
	}

	/**
	 * Copies the nonzero entries among the first ial into xx in order from the start; for example
	 * 67, 0, 79 packs to 67, 79, and the rest of xx keeps its earlier contents.
	 */
	public static void ZeroS1(float[] z, int ial, float[] xx)
	{
		int j = 1;
		for(int i = 1; i <= ial; i++)
		{
			if(z[i - 1] != 0)
			{
				xx[j - 1] = z[i - 1];
				j++;
			}
		}
	return;
	}


	/**
	 * Blanks every neighbour coded 72 among the five grx slots, using ipx for each one's one-based
	 * position in z.
	 */
	public static void RemoveHydrogens(float[] z, float[] grx, int[] ipx)
	{
		for(int n = 0; n < 5; n++)
		{
		if(grx[n] == 72)
		{
			// The bracket pair is cleared only when it encloses the hydrogen alone; an H in the
			// first position has none.
			z[ipx[n] - 1] = 0;
			if(ipx[n] - 2 >= 0)
			{
				if(z[ipx[n] - 2] == 40)
				{
					if(z[ipx[n]] == 41)
					{
						z[ipx[n] - 2] = 0;
						z[ipx[n]] = 0;
					}
				}
			}
		}
		}

	return;
	}


}
