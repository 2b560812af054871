/*
 * Assigns a numeric code to each atom slot of up to 14 ring columns and keeps per-ring counts, all
 * in the caller's y table. aromat walks the ring columns of aring and passes each ring atom to
 * GlobalMembersFgNew.findgr2, whose grp and ip arrays it then reads as neighbour codes and
 * positions, and to GlobalMembersTYPE.type2. For substituted atoms it also inspects the neighbour
 * and sometimes that neighbour's neighbours. When it reaches an empty ring column or passes column
 * 14, it calls chk199, which rechecks slots coded 99 through chk299 and phenyl. wnring, inrow,
 * inring3 and inrng22 answer membership questions against rngloc, whose columns list ring atom
 * positions ended by a zero.
 */
package com.EvroVia.start;

public class GlobalMembersAROMATIC
{



	/**
	 * Each aring column holds the 1-based atom positions of one ring in rows 0 to 6, with 0 for an
	 * empty slot, and x holds one code per atom at position minus one. Rows 0 to 6 of y mirror the
	 * ring slots. Rows 8, 9 and 11 count atoms typed 21, 26 and 25, and row 14 counts atoms whose
	 * type is not 10. Row 12 holds the 1-based ring number, and row 10 is set to 1 when slot 5 is
	 * empty.
	 */
	public static void aromat(float[] x, int iall, float[][] aring, int kw, float[][] y, float[][] rngloc)
	{

		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		float[] grz = new float[8];
		int[] ipz = new int[8];

		int i;
		int j;
		int nar;
		int fused;
		int na;
		int icar;
		int ino;
		int t;
		int k;
		int isw;
		int z;
		int im;
		int l;
		int yext;
		int tyx;

		// Clears 15 rows by 14 columns of y first, so y must be at least that size and no code
		// from an earlier call survives, even on the early return below.
		for (i = 0;i < 14;i++)
		{
			for (j = 0;j < 15;j++)
			{
				y[j][i] = 0f;
			}
		}
		fused = 0;
		nar = 0;
		if (aring[0][0] == 0)
		{
			return;
		}
		// Runs one past kw so that, when column kw is the first empty one, the check below hands
		// over to chk199; column 14 is the last one read.
		for (i = 1;i <= kw + 1;i++)
		{
			if (i > 14)
			{

				chk199(x,aring,y,kw,iall);
				return;

			}
			if (0 == (int)aring[0][i - 1])
			{

				chk199(x,aring,y,kw,iall);
				return;

			}
			// -------------------UNPLANAR
			if (aring[5][i - 1] == 0)
			{
			y[10][i - 1] = 1;
			}

			y[12][i - 1] = i;
			atomLoop:
			for (j = 0;j < 7;j++)
			{
				if (aring[j][i - 1] != 0)
				{
					im = (int)aring[j][i - 1];
					GlobalMembersFgNew.findgr2(x,im,iall,grp,ip);
					// z is the type of the ring atom itself; a type 10 atom leaves its slot at 0
					// and is not counted in row 14.
					z = GlobalMembersTYPE.type2(x[im - 1],grp);

					if (z != 10)
					{
						y[14][i - 1] = y[14][i - 1] + 1;

						if (x[im - 1] == 101)
						{
						y[j][i - 1] = 101;
						}
						else if (z == 21)
						{


							nar++;
							y[8][i - 1] = y[8][i - 1] + 1;
							y[j][i - 1] = 110;
							// A type 21 atom gets 110, raised to 210 when any of its first three
							// neighbour codes is 84.
							for (k = 0;k < 3;k++)
							{
								if (grp[k] == 84)
								{
									y[j][i - 1] = 210;
								}
							}


						}
						else if (z == 25)
						{
							y[11][i - 1] = y[11][i - 1] + 1;
							y[j][i - 1] = 115;
						}
						else if (z == 26)
						{
							y[9][i - 1] = y[9][i - 1] + 1;
							y[j][i - 1] = 111;
						}
						else if (z != 11)
						{

							y[j][i - 1] = z;

						}
						else
						{
							// A type 11 atom is coded from one substituent; -1 stays only when a
							// 61 branch below skips without setting a code.
							y[j][i - 1] = -1f;

							// all three neighbours are aromatic
							if (grp[0] >= 91 && grp[1] >= 91 && grp[2] >= 91)
							{
								y[j][i - 1] = 99;
								fused++;
								continue;
							}
							// first neighbour that is not aromatic
							na = 1;
							if (grp[0] >= 91)
							{
								na = 2;
							}
							if (grp[na - 1] >= 91)
							{
								na = 3;
							}
							// Neighbour codes 86 to 97, and the values 66, 76, 73, 70, 71, 74, 75,
							// 77, 82 and 88, are copied straight into the slot.
							if (grp[na - 1] >= 86 && grp[na - 1] <= 97)
							{
								y[j][i - 1] = grp[na - 1];
								continue;
							}
							if (grp[na - 1] == 66 || grp[na - 1] == 76)
							{
								y[j][i - 1] = grp[na - 1];
								continue;
							}
							if (grp[na - 1] == 73 || grp[na - 1] == 70)
							{
								y[j][i - 1] = grp[na - 1];
								continue;
							}
							if (grp[na - 1] == 71 || grp[na - 1] == 74 || grp[na - 1] == 75)
							{
								y[j][i - 1] = grp[na - 1];
								continue;
							}
							if (grp[na - 1] == 77 || grp[na - 1] == 82 || grp[na - 1] == 88)
							{
								y[j][i - 1] = grp[na - 1];
								continue;
							}
							// A 61 neighbour gives 48 only under these conditions: the next
							// neighbour grp[na] is 78, ip[na-1] is in no rngloc ring, the 78 atom
							// has a nonzero type, and if that type is 20, at least one of its
							// first three codes is 66 to 70, 73 or 76.
							if (grp[na - 1] == 61)
							{
								if (grp[na] == 78)
								{
									isw = inring3(rngloc,ip[na - 1]);
									if (isw == 1)
									{
										continue;
									}
									GlobalMembersFgNew.findgr2(x,ip[na],iall,grx,ipx);

									tyx = GlobalMembersTYPE.type2(x[ip[na] - 1],grx);
									if (tyx == 0)
									{
										continue;
									}
									icar = 0;
									for (k = 0;k < 3;k++)
									{
										if (grx[k] >= 67 && grx[k] <= 69)
										{
											icar++;
										}
										if (grx[k] == 66 || grx[k] == 76)
										{
											icar++;
										}
										if (grx[k] == 70 || grx[k] == 73)
										{
											icar++;
										}
									}
									if (icar == 0 && tyx == 20)
									{
										continue;
									}
									y[j][i - 1] = 48;
								}
								continue;
							}
							// Any other neighbour is typed from its own neighbours. The slot first
							// takes that type tyx, and each block below refines one tyx value.
							GlobalMembersFgNew.findgr2(x,ip[na - 1],iall,grx,ipx);
							tyx = GlobalMembersTYPE.type2(x[ip[na - 1] - 1],grx);
							y[j][i - 1] = tyx;
							// Type 0 with a 78 neighbour becomes -2 when any of that neighbour's
							// first five codes is 84 or 85, and becomes 60 otherwise.
							if (tyx == 0 && grp[na - 1] == 78)
							{
								ino = 0;
								for (k = 0;k < 5;k++)
								{
									if (grx[k] == 84 || grx[k] == 85)
									{
										ino++;
									}
								}
								if (ino > 0)
								{
									y[j][i - 1] = -2;
								}
								else
								{
									yext = 60;
									y[j][i - 1] = yext;
								}
							}
							// Type 15 checks the first two next-level codes. An 81 whose own type
							// is 12 keeps 15, an 81 with a 78 among its first two codes gives 52,
							// any other 81 gives 63, and 67 to 69 gives 55. continue atomLoop is
							// needed to leave both inner loops at once.
							if (tyx == 15)
							{
								for (k = 0;k < 2;k++)
								{
									int t2 = 0;
									if (grx[k] == 81)
									{
										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);


										int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1],grz);
										if (tyz == 12)
										{
											continue atomLoop;
										}
										for (l = 0;l < 2;l++)
										{
											t2 = 0;
											if (grz[l] == 78)
											{
												yext = 52;
												y[j][i - 1] = yext;
												t2 = 1;
												break;
											}
										}
										if (t2 == 1)
										{
											continue atomLoop;
										}
										y[j][i - 1] = 63;
									}
									if (grx[k] >= 67 && grx[k] <= 69)
									{
										y[j][i - 1] = 55;
										continue atomLoop;
									}
								}
							}
							// Types 19 and 20 scan three codes in order and stop at the first hit.
							// An 81 with 67 to 69 or 99 among its first two codes gives 54, a 61
							// gives 59, and 83 to 85 gives 60. A 67 or 78 whose first four codes
							// include 85 or 61 also gives 60.
							if (tyx == 19 || tyx == 20)
							{
								for (k = 0;k < 3;k++)
								{
									int t3 = 0;
									if (grx[k] == 81)
									{
										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
										for (l = 0;l < 2;l++)
										{
											t3 = 0;
											if (grz[l] >= 67 && grz[l] <= 69)
											{
												yext = 54;
												y[j][i - 1] = yext;
												t3 = 1;
												break;
											}
											else if (grz[l] == 99)
											{
												yext = 54;
												y[j][i - 1] = yext;
												t3 = 1;
												break;
											}
										}
										if (t3 == 1)
										{
											continue atomLoop;
										}
									}
									if (grx[k] == 61)
									{

										y[j][i - 1] = 59;
										continue atomLoop;
									}
									else if (grx[k] >= 83 && grx[k] <= 85)
									{

										y[j][i - 1] = 60;
										continue atomLoop;
									}
									else if (grx[k] == 67)
									{



										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
										for (l = 0;l < 4;l++)
										{
											t3 = 0;
											if (grz[l] == 85)
											{
												y[j][i - 1] = 60;
												t3 = 1;
												break;
											}
											if (grz[l] == 61)
											{
												y[j][i - 1] = 60;
												t3 = 1;
												break;
											}
										}
										if (t3 == 1)
										{
											continue atomLoop;
										}
									}
									if (grx[k] == 78)
									{


										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
										for (l = 0;l < 4;l++)
										{
											t3 = 0;
											if (grz[l] == 85)
											{
												y[j][i - 1] = 60;
												t3 = 1;
												break;
											}
											if (grz[l] == 61)
											{
												y[j][i - 1] = 60;
												t3 = 1;
												break;
											}
										}
										if (t3 == 1)
										{
											continue atomLoop;
										}
									}




								}
							}
							if (tyx == 17)
							{
								for (k = 0;k < 2;k++)
								{
									if (grx[k] >= 67 && grx[k] <= 69)
									{

										y[j][i - 1] = 56;
									}
								}
							}
							// Types 3 and 4 become 58 when exactly one code is 85 and exactly one
							// 78 neighbour has, apart from the link back to ip[na-1], only 0, 67
							// to 69, or 99 and above among its first three codes.
							if (tyx == 3 || tyx == 4)
							{
								int init = 0;
								int isyl = 0;
								for (k = 0;k < 3;k++)
								{
									t = 0;
									if (grx[k] == 78)
									{
										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
										for (l = 0;l < 3;l++)
										{
											t = 0;

											if (ipz[l] == ip[na - 1])
											{
												continue;
											}
											if (grz[l] == 0)
											{
												continue;
											}
											if (grz[l] == 67)
											{
												continue;
											}
											if (grz[l] == 68)
											{
												continue;
											}
											if (grz[l] == 69)
											{
												continue;
											}
											if (grz[l] >= 99)
											{
												continue;
											}
											t = 1;
											break;
										}
										if (t == 0)
										{
											init++;
										}
									}
									if (grx[k] == 85)
									{
										isyl++;
									}
								}
								if (isyl == 1 && init == 1)
								{
									y[j][i - 1] = 58;
								}
							}
							// The four tests run in order, and later ones overwrite earlier ones.
							// With two 84, one 78 and one 67 to 69 code, the slot ends at 64
							// rather than 62. One 84 with one 67 to 69 code gives 65.
							if (tyx == 29 || tyx == 28)
							{
								int ic = 0;
								int iaro = 0;
								int ioxy = 0;
								int init = 0;
								for (k = 0;k < 4;k++)
								{
									if (grx[k] == 78)
									{
										init++;
									}
									if (grx[k] == 84)
									{
										ioxy++;
									}
									if (grx[k] >= 99)
									{
										iaro++;
									}
									if (grx[k] >= 67 && grx[k] <= 69)
									{
										ic++;
									}
								}
								if (ioxy == 2 && init == 1)
								{
									y[j][i - 1] = 62;
								}
								if (ioxy > 1 && ic == 1)
								{

									y[j][i - 1] = 64;

								}
								if (ioxy >= 1 && iaro == 2)
								{

									y[j][i - 1] = 47;

								}
								if (ioxy == 1 && ic == 1)
								{
									y[j][i - 1] = 65;
								}
							}
							// Type 13 stops at the first 79 neighbour typed 14 (giving 51) or 15
							// (giving 53). A 78 neighbour whose other first three codes are only
							// 0, 67 to 69 or exactly 99 gives 57; unlike the test for types 3 and
							// 4, codes above 99 fail here.
							if (tyx == 13)
							{
								for (k = 0;k < 2;k++)
								{
									t = 0;
									if (grx[k] == 79)
									{
										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
										int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1],grz);

										if (tyz == 14)
										{

											y[j][i - 1] = 51;
											break;

										}
										if (tyz == 15)
										{
											y[j][i - 1] = 53;
											break;
										}
									}
									if (grx[k] == 78)
									{
										GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
										for (l = 0;l < 3;l++)
										{
											t = 0;

											if (ipz[l] == ip[na - 1])
											{
												continue;
											}
											if (grz[l] == 0)
											{
												continue;
											}
											if (grz[l] == 67)
											{
												continue;
											}
											if (grz[l] == 68)
											{
												continue;
											}
											if (grz[l] == 69)
											{
												continue;
											}
											if (grz[l] == 99)
											{
												continue;
											}
											t = 1;
											break;
										}
										if (t == 0)
										{
											y[j][i - 1] = 57;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Revisits each slot coded 99 in the first kw ring columns. When chk299 finds that atom in no
	 * other ring, the slot takes phenyl's result and row 7 of the column counts it, so y must
	 * already be filled by aromat.
	 */
	public static void chk199(float[] x, float[][] aring, float[][] y, int kw, int iall)
	{
		int isw;
		int i;
		int j;
		int ka;
		float yext;
		ka = kw;
		for (i = 1;i <= ka;i++)
		{
			for (j = 1;j <= 7;j++)
			{
				isw = 0;
				if (y[j - 1][i - 1] == 99)
				{
					isw = chk299(aring,kw,i,j);
				}
				if (isw == 1)
				{
					yext = phenyl(aring,x,i,j,kw,iall,y);
					y[j - 1][i - 1] = yext;
					y[7][i - 1] = y[7][i - 1] + 1;
					isw = 0;
				}
			}
		}
	}

	/**
	 * Returns 1 when the atom in slot j of ring i (both 1-based) appears in none of the seven
	 * slots of the other first kw columns, and returns 0 at the first match.
	 */
	public static int chk299(float[][] aring, int kw, int i, int j)
	{
		int isw;
		int m;
		int ka;
		int n;

		isw = 0;
		ka = kw;
		for (m = 1;m <= ka;m++)
		{
			if (m == i)
			{
				continue;
			}
			for (n = 0;n < 7;n++)
			{
				if ((int)aring[n][m - 1] == (int)aring[j - 1][i - 1])
				{
					return isw;
				}
			}
		}
		isw = 1;
		return isw;
	}




	/**
	 * Searches the first kw rings, other than ring i, for one that holds any of the first three
	 * positions ip[0..2] of the slot's atom, returning 50 if none does. On a match, k stays at
	 * that ring and its slot codes are scanned, skipping 0, 91 to 99 and 14. yext is 50 on every
	 * return.
	 */
	public static int phenyl(float[][] aring, float[] x, int i, int j, int kw, int iall, float[][] y)
	{
		int k;
		int l;
		int n;
		int im;
		int t;
		int[] ip = new int[8];
		float[] grp = new float[8];
		int yext;

		yext = 50;
		im = (int)aring[j - 1][i - 1];
		t = 0;
		GlobalMembersFgNew.findgr2(x,im,iall,grp,ip);
		for (k = 1;k <= kw;k++)
		{
			t = 0;
			if (k == i)
			{
				continue;
			}
			for (l = 0;l < 7;l++)
			{
				if (ip[0] == (int)aring[l][k - 1])
				{
					t = 1;
					break;
				}
				if (ip[1] == (int)aring[l][k - 1])
				{
					t = 1;
					break;
				}
				if (ip[2] == (int)aring[l][k - 1])
				{
					t = 1;
					break;
				}
			}
			if (t == 1)
			{
				break;
			}
		}
		if (t == 0)
		{
			return yext;
		}
		for (n = 0;n < 7;n++)
		{
			if (y[n][k - 1] == 0)
			{
				continue;
			}
			if (y[n][k - 1] >= 91 && y[n][k - 1] <= 99)
			{
				continue;
			}
			if (y[n][k - 1] == 14 || y[n][k - 1] == 14)
			{
				continue;
			}
			yext = 50;
			return yext;
		}
		return yext;
	}



	/**
	 * Returns 1 and writes the 1-based column of the first ring holding loc into nRow[0], which
	 * needs length at least 1. Otherwise it returns 0 with nRow[0] set to 0. At most 40 rows per
	 * column are read.
	 */
	public static int wnring(float[][] rngloc, int loc, int[] nRow)
	{
		int isw = 0;
		int k;
		int j;
		int irow;
		int kpos;

		irow = 0;
		// each column of rngloc lists the locations included in one ring,
		// ending with a zero entry, so it is easy to check if an atom is a ring atom
		for (j = 1;j <= 14;j++)
		{
			if (rngloc[0][j - 1] == 0f)
			{
				nRow[0] = irow;
				return isw;
			}
			for (k = 0;k < 40 && rngloc[k][j - 1] != 0f;k++)
			{
				kpos = (int)rngloc[k][j - 1];

				if (kpos == loc)
				{
					isw = 1;
					irow = j;
					nRow[0] = irow;
					return isw;
				}
			}
		}
		nRow[0] = irow;
		return isw;
	}

	/**
	 * Checks only column irow (1-based) for loc within its first 40 rows. A nonpositive irow or
	 * loc returns 0 at once, which also keeps irow - 1 from going negative.
	 */
	public static int inrow(int loc, int irow, float[][] rngloc)
	{
		int isw = 0;
		int j;
		int ma;

		if (irow <= 0 || loc <= 0)
		{
			return isw;
		}

		for (j = 0;j < 40;j++)
		{
			if (rngloc[j][irow - 1] == 0f)
			{
				return isw;
			}
			ma = (int)rngloc[j][irow - 1];
			if (ma == loc)
			{
				isw = 1;
				return isw;
			}
		}
		return isw;
	}

	/**
	 * Same search as wnring without reporting the column; aromat uses it to leave a 61 neighbour
	 * uncoded when that neighbour is in any ring.
	 */
	public static int inring3(float[][] rngloc, int loc)
	{
		int isw = 0;
		int k;
		int j;
		int kpos;
	
		for (j = 0;j < 14;j++)
		{
			if (rngloc[0][j] == 0f)
			{
				return isw;
			}
			for (k = 0;k < 40 && rngloc[k][j] != 0f;k++)
			{
				kpos = (int)rngloc[k][j];
				if (kpos == loc)
				{
					isw = 1;
					return isw;
				}
			}
		}
		return isw;
	}

	/**
	 * Classifies the ring holding loc by counting its members' x codes 61, 68, 81 and 99 and
	 * above, together with in, the difference of rows 41 and 40 of that column, so rngloc needs at
	 * least 42 rows. When in is below 9 the result is 3, 2 or 1; otherwise it is 4 or 1 by the 81
	 * and 68 counts, or 0.
	 */
	public static int inrng22(float[] x, float[][] rngloc, int loc)
	{
		int isw = 0;
		int j;
		int k;
		int m;
		int i81;
		int i68;
		int i61;
		int iaro;
		int kpos;
		int kp;
		int in;

		for (j = 0;j < 14;j++)
		{
			if (rngloc[0][j] == 0f)
			{
				return isw;
			}
			in = (int)(rngloc[41][j] - rngloc[40][j]);
			for (k = 0;k < 40 && rngloc[k][j] != 0f;k++)
			{
				kpos = (int)rngloc[k][j];
				if (kpos != loc)
				{
					continue;
				}
				 i61 = 0;
				 i68 = 0;
				 i81 = 0;
				iaro = 0;
				for (m = 0;m < 40 && rngloc[m][j] != 0f;m++)
				{
					kp = (int)rngloc[m][j];
					if (x[kp - 1] == 61)
					{
						i61++;
					}
					if (x[kp - 1] == 68)
					{
						i68++;
					}
					if (x[kp - 1] >= 99)
					{
						iaro++;
					}
					if (x[kp - 1] == 81)
					{
						i81++;
					}

				}

				// Order matters. With in = 6 and two 81 members, the result is 3 even if the 61,
				// 68 and 99-and-above counts also hold. With in = 10, one 81 and three 68 members,
				// it is 4.
				if (i81 > 1 && in < 9)
				{
					isw = 3;
					// break ends only this ring's member scan, and the outer loop goes on. A later
					// column holding loc again can therefore overwrite isw.
					break;
				}

				if (i61 > 0 && i68 > 0 && iaro > 0 && in < 9)
				{
					isw = 2;
					return isw;
				}


				if (in < 9)
				{
					isw = 1;
					break;
				}

				if (i81 == 1 && i68 > 2)
				{
					isw = 4;
					break;
				}
				if (i81 == 1 && i68 > 0)
				{
					isw = 1;
					break;
				}
				if (i81 > 1 && i68 > 2)
				{
					isw = 4;
					break;
				}
				if (i81 > 1 && i68 > 0)
				{
					isw = 1;
					break;
				}

				// Reached when in is 9 or more and there is no 81 member, or when there are 81
				// members but no 68 member; returns the current isw, which is 0 unless an earlier
				// column set it.
				return isw;
			}
		}
		return isw;
	}
	
	
	
}
