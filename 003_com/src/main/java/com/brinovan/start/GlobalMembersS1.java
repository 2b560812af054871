package com.brinovan.start;

public class GlobalMembersS1 {


    public static void s1(float[] x, int ial, float[] xx, int[] nError)
{
	float temp;
	float[] z = new float[370], gr = new float[8], grx = new float[8];
	int[] ip = new int[8], ipx = new int[8];
	 int i, k, j;


	// Every output slot starts as a space because ZeroS1 only overwrites the front of xx. x and xx
	// need at least 363 entries.
	for (i = 1; i <= 363; i++)
	{
		xx[i - 1] = 32.0f;
		z[i - 1] = x[i - 1];
	}

	for (i = 1; i <= ial+1; i++)
	{

		//clear the character before an L
		if (76 == (int)z[i - 1]) //L
		{
			// Removed characters are set to 0 instead of being shifted out, so positions from
			// findgr2 stay valid. ZeroS1 drops the zeros at the end.
			z[i-2] = 0;
		}

		//drop lowercase r
		else if (114 == (int)z[i - 1]) //r
		{
			z[i-1] = 0;
		}
		else if (78 == (int)z[i - 1]) //N
		{
			int q = 0;
			GlobalMembersFgNew.findgr2(z, i, ial, gr, ip);

			for (j = 1; j <= 5; j++)
			{
				if (gr[j - 1] == 61 && gr[j] == 79)
				{
					q++;
				}
			}

			//an N with two =O becomes Z
			if (q == 2)
			{
				// With two =O pairs on the N, the N becomes Z and each =, O and any surrounding (
				// ) is zeroed.
				z[i - 1] = 90;

				for (j = 1; j <= 5; j++)
				{
					if (gr[j - 1] == 61 && gr[j] == 79)
					{
						z[ip[j - 1] - 1] = 0;
						z[ip[j] - 1] = 0;
						if (z[ip[j - 1] - 2] == 40)
						{
							z[ip[j - 1] - 2] = 0;
							if (z[ip[j]] != 41)
							{
								// The error is recorded, but the pass carries on.
								nError[0] = 18;
							}

							if (z[ip[j]] == 41)
							{
								z[ip[j]] = 0;
							}
						}
					}
				}
			}
		}

		//make sure an I had a J or an S before it
		else if (105 == (int)z[i - 1]) //i
		{
			if (z[i - 2] == 83 || z[i-2] == 74)
			{
				if (z[i-2] == 83) //S
				{
					z[i-1] = 0;
					z[i-2] = 82;
				}

				if (z[i-2] == 74) //J
				{
					z[i-1] = 0;
				}
			}
			else
			{
				nError[0] = 32;
				return;
			}
		}


		//make sure an E had an S or s before it
		else if (101 == (int)z[i - 1]) //e
		{
			if (z[i-2] == 83 || z[i-2] == 115)
			{
				if (z[i-2] == 83) //S
				{
					z[i-1] = 0;
					z[i-2] = 88;
				}

				if (z[i-2] == 115) //s
				{
					z[i-1] = 0;
					z[i-2] = 101;
				}
			}
			else
			{
				nError[0] = 34;
				return;
			}
		}

		//make sure an A had an M before it
		else if (97 == (int)z[i - 1]) //a
		{
			if (z[i-2] == 77) //M
			{
				z[i-1] = 0;
			}
			else
			{
				nError[0] = 37;
				return;
			}
		}

		//drop lowercase g
		else if (103 == (int)z[i - 1]) //g
		{
			z[i-1] = 0;
		}
	}

	//valency checks and hydrogen removal

	for (i = 1; i <= ial+1; i++)
	{

		//Check for H next neighbors
		if (72 == (int)z[i - 1]) //H
		{
			GlobalMembersFgNew.findgr2(z, i, ial, gr, ip);

			//if H connected to something else stop here
			if (gr[1] != 0)
			{
				// An H with a second neighbour ends processing, and the output is compacted from
				// whatever was zeroed so far.
				ZeroS1(z,ial,xx);
				return;
			}

			//O
			temp = gr[0];
			if (temp == 79)
			{
				GlobalMembersFgNew.findgr2(z, ip[0], ial, grx, ipx);

				// Counts the first five neighbours of the O. Its hydrogens go only with at most
				// two neighbours; N allows three and C has no limit.
				j = 0;
				for (k = 0; k < 5; k++)
				{
					if (grx[k] != 0)
					{
						j++;
					}
				}

				if (j <= 2)
				{
					RemoveHydrogens(z, grx, ipx);
				}
			}

			//S
			else if (temp == 83)
			{
				GlobalMembersFgNew.findgr2(z, ip[0], ial, grx, ipx);

				j = 0;
				for (k = 0; k < 5; k++)
				{
					if (grx[k] != 0)
					{
						j++;
					}
				}

				if (j <= 2)
				{
					RemoveHydrogens(z, grx, ipx);
				}
			}
			else if (temp == 78 || temp == 110 || temp == 67 || temp == 99) // N or n or C or c
			{
				GlobalMembersFgNew.findgr2(z, ip[0], ial, grx, ipx);

				if (temp == 67 || temp == 99) // C or c
				{
					RemoveHydrogens(z, grx, ipx);
				}
				else
				{
					j = 0;
					for (k = 0; k < 5; k++)
					{
						if (grx[k] != 0)
						{
							j++;
						}
					}

					if (j <= 3)
					{
						RemoveHydrogens(z, grx, ipx);
					}
				} // not C or c
			}
			else
			{
				ZeroS1(z,ial,xx);
				return;
			}
		}
	}

	ZeroS1(z, ial,xx);
	return;

}

/**
 * Copies the non-zero entries of z[0..ial-1] to the front of xx in order. Later entries of xx are
 * left as they were. Example: z = {67, 0, 79} with ial 3 gives xx starting 67, 79.
 */
public static void ZeroS1(float[] z, int ial, float[] xx)
{
	int i, j;
	// Discard the zeros
	j = 1;
	for (i = 1; i <= ial; i++)
	{
		if (z[i - 1] != 0)
		{
			xx[j - 1] = z[i - 1];
			j++;
		}
	}
}

public static void RemoveHydrogens(float[] z, float[] grx, int[] ipx)
{
	int k;
	for (k = 0; k < 5; k++)
	{
		if (grx[k] == 72)
		{ // H
			// An H in the first position has no bracket before it to look at.
			z[ipx[k] - 1] = 0;
			if (ipx[k] - 2 >= 0 && z[ipx[k] - 2] == 40 && z[ipx[k]] == 41)
			{
				z[ipx[k] - 2] = 0;
				z[ipx[k]] = 0;
			}
		}
	}
}


}
