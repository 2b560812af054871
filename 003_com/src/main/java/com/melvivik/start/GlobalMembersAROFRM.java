/*
 * Walks the columns of aring and y until naro, stopping early at the first column whose aring[0]
 * is zero. Columns with y[8] zero are skipped. findgr2 receives the aring index matching each y
 * entry of 110 and refills grp.
 */
package com.melvivik.start;

public class GlobalMembersAROFRM
{

public static void arofrm(float[] xc, float[][] y, float[][] aring, int naro, int iall)
{
	int i, j, im;
	float[] grp = new float[8];
	int[] ip = new int[8];


	/* relabel aromatic ring entries 110 as 109 when findgr2 reports a third group */
	for (i = 0; i < naro; i++)
	{
		if (0.0 == aring[0][i])
		{
			return;
		}
		if (0 != y[8][i])
   {
			for (j = 0; j < 6; j++)
			{
      if (0.0 != y[j][i])
				{
					if (0 != y[j][i] && y[j][i] == 110)
					{
						im = (int)(aring[j][i]);
						GlobalMembersFgNew.findgr2(xc, im, iall, grp, ip);
						if (0 != grp[2])
						{
							y[j][i] = 109;
						}
					}
				}
			}
		}
	}
}
}
