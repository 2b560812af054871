/*
 * Gives codes to the atoms of up to 14 rings and answers questions about which ring holds an atom.
 * aromat reads ring columns from aring, where each column holds up to seven atom numbers. For each
 * atom it gets neighbour codes from GlobalMembersFgNew.findgr2, types them with
 * GlobalMembersTYPE.type2 and writes a code into the y table. When the scan ends it hands off to
 * chk199, which recodes atoms coded 99 with chk299 and phenyl. wnring, inrow, inring3 and inrng22
 * search rngloc, where each column lists up to 40 atom numbers and a zero ends the list; a column
 * whose first entry is zero ends the ring list.
 */
package com.melvivik.start;

public class GlobalMembersAROMATIC
{

	/**
	 * x is indexed by atom number minus one, so atom 5 reads x[4]. aring[slot][ring] holds atom
	 * numbers. y needs at least 15 rows and 14 columns, because the clearing loop writes rows 0 to
	 * 14 of columns 0 to 13. rngloc is only passed on to inring3.
	 */
	public static void aromat(float x[], int iall, float aring[][], int kw, float y[][], float rngloc[][])
	{
		/*
		* AROMAT finds the chemical character of atoms in aromatic and hetero
		* aromatic rings.
		* y[0..6][i] gets a code for each atom of ring i, y[12][i] the ring
		* number and y[14][i] the count of ring atoms whose type is not 10.
		*   -1  default for an atom of type 11
		*   99  all three neighbours aromatic; recoded in chk199
		*/
			float[] grp = new float[8];
		int[] ip = new int[8];
			float[] grx = new float[8];
		int[] ipx = new int[8];
			float[] grz = new float[8];
		int[] ipz = new int[8];
		int i;
		for (i = 0; i < 14; i++)
		{
			for (int j = 0; j < 15; j++)
			{
				y[j][i] = 0.0f;
			}
		}
		int ioxy, init, isul, iaro, m;
		int iss, nar, ic, tyx, ino = 0;
		int isw = 0, ll;
		int tyz, typ;
		int na = 0;
		// The y table is cleared before this test, so a call with no first ring still leaves y all
		// zero.
		if (aring[0][0] == 0.0f)
		{
			return;
		}
		int fused = 0;
		nar = 0;
		// The bound kw + 1 makes the loop read the column after ring kw. A zero first slot there
		// ends the scan through chk199, and the test above stops at column 15. If all kw + 1
		// columns are filled, the loop ends at the final return and chk199 does not run.
		for (i = 1; i <= kw + 1; i++)
		{
			if (i > 14)
			{
				chk199(x, aring, y, kw, iall);
				return;
			}
			// The int cast treats any first slot below 1.0 as an empty ring column.
			if (0 == (int)aring[0][i - 1])
			{
				chk199(x, aring, y, kw, iall);
				return;
			}
			// y[10] is flagged for a ring whose sixth slot is empty.
			if (aring[5][i - 1] == 0.0f)
			{
				y[10][i - 1] = 1.0f;
			}
			y[12][i - 1] = i;
			for (int j = 0; j < 7; j++)
			{
				if (aring[j][i - 1] != 0)
				{
					int im = (int)aring[j][i - 1];
					// After this call, grp is read as the codes of the atom's neighbours and ip as
					// their atom numbers. Both are reused for every atom.
					GlobalMembersFgNew.findgr2(x, im, iall, grp, ip);
					float z = x[im - 1];
					typ = GlobalMembersTYPE.type2(z, grp);
					// Atoms of type 10 keep code 0 and are left out of the y[14] count.
					if (typ == 10)
					{
						continue;
					}
						y[14][i - 1] = y[14][i - 1] + 1.0f;
					if (z == 101.0f)
					{
						y[j][i - 1] = 101.0f;
					}
					else
					{
						if (typ == 21)
						{
							nar++; // x nitrogen
							y[8][i - 1] = y[8][i - 1] + 1; // pyrazole
							y[j][i - 1] = 110.0f;
							// Code 110 becomes 210 if any of the first three neighbour codes is
							// 84.
							for (int k = 0; k < 3; k++)
							{
								if (grp[k] == 84.0f)
								{
									y[j][i - 1] = 210.0f;
								}
							}
						}
						else
						{
							if (typ == 25)
							{
								y[11][i - 1] = y[11][i - 1] + 1; // thio
								y[j][i - 1] = 115.0f;
							}
							else
							{
								if (typ == 26)
								{
									y[9][i - 1] = y[9][i - 1] + 1; // Imid
									y[j][i - 1] = 111.0f;
								}
								else
								{
									if (typ != 11)
									{
										y[j][i - 1] = typ;
									}
									else
									{
										y[j][i - 1] = -1.0f;
										// na is the first neighbour that is not aromatic
										if (grp[0] >= 91.0f)
										{
											if (grp[1] >= 91.0f)
											{
												if (grp[2] >= 91.0f)
												{
													y[j][i - 1] = 99.0f;
													fused++;
													continue;
												}
												else
												{
													na = 3;
												}
											}
											else
											{
												na = 2;
											}
										}
										else
										{
											na = 1;
										}
										// These branches copy the neighbour code itself into y
										// when it falls in 86 to 97 or is one of the listed single
										// values.
										if (grp[na - 1] >= 86.0f && grp[na - 1] <= 97.0f)
										{
											y[j][i - 1] = grp[na - 1];
										}
										else
										{
											if (grp[na - 1] == 66.0f || grp[na - 1] == 76.0f)
											{
												y[j][i - 1] = grp[na - 1];
											}
											else
											{
												if (grp[na - 1] == 73.0f || grp[na - 1] == 70.0f)
												{
													y[j][i - 1] = grp[na - 1];
												}
												else
												{
													if (grp[na - 1] == 71.0f || grp[na - 1] == 74.0f || grp[na - 1] == 75.0f)
													{
														y[j][i - 1] = grp[na - 1];
													}
													else
													{
														if (grp[na - 1] == 77.0f || grp[na - 1] == 82.0f || grp[na - 1] == 88.0f)
														{
															y[j][i - 1] = grp[na - 1];
														}
														else
														{
															if (grp[na - 1] == 61.0f)
															{
																// grp[na] is the code after the chosen neighbour,
																// and ip[na] is its atom. The code 48 applies only
																// when the chosen neighbour lies in no ring of
																// rngloc and the following atom types to a nonzero
																// value.
																if (grp[na] == 78.0f)
																{
																	isw = inring3(rngloc, ip[na - 1]);
																	if (isw != 1)
																	{
																		GlobalMembersFgNew.findgr2(x, ip[na], iall, grx, ipx);
																		tyx = GlobalMembersTYPE.type2(x[ip[na] - 1], grx);
																		if (tyx != 0)
																		{
																			int icar = 0;
																			for (m = 0; m < 3; m++)
																			{
																				if (grx[m] >= 67.0f && grx[m] <= 69.0f)
																				{
																					icar++;
																				}
																				if (grx[m] == 66.0f || grx[m] == 76.0f)
																				{
																					icar++;
																				}
																				if (grx[m] == 70.0f || grx[m] == 73.0f)
																				{
																					icar++;
																				}
																			}
																			// icar counts codes 66 to 70, 73 and 76 among the
																			// first three codes of that atom. With none of them
																			// and type 20, the atom keeps -1.
																			if (icar == 0)
																			{
																				if (tyx == 20)
																				{
																					continue;
																				}
																			}
																			y[j][i - 1] = 48.0f; //NHC or NHN
																		}
																	}
																}
															}
															else
															{
																// classify by the group of the neighbour
																GlobalMembersFgNew.findgr2(x, ip[na - 1], iall, grx, ipx);
																// y first takes the neighbour's own type, and the
																// branches below may refine it. If the type is 0, y
																// stays 0 unless the neighbour code is 78.
																tyx = GlobalMembersTYPE.type2(x[ip[na - 1] - 1], grx);
																y[j][i - 1] = tyx;
																if (tyx == 0)
																{
																	if (grp[na - 1] == 78.0f)
																	{
																		ino = 0;
																		// Any 84 or 85 among the first five codes gives -2;
																		// otherwise the result is 60.
																		for (m = 0; m < 5; m++)
																		{
																			if (grx[m] == 84.0f || grx[m] == 85.0f)
																			{
																				ino++;
																			}
																		}
																		if (ino > 0)
																		{
																			y[j][i - 1] = -2.0f;
																		}
																		else
																		{
																			y[j][i - 1] = 60.0f;
																		}
																	}
																}
																iss = 0;
																if (tyx == 15)
																{
																	// In the first two codes, an 81 neighbour of type 12
																	// stops the search and keeps 15. If that neighbour's
																	// first two codes hold a 78, the result is 52 and
																	// the search stops. Otherwise the result is 63 and
																	// the next code may still change it to 55 or 52.
																	for (m = 0; m < 2; m++)
																	{
																		if (grx[m] == 81.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			tyz = GlobalMembersTYPE.type2(x[ipx[m] - 1], grz);
																			if (tyz == 12)
																			{
																				break;
																			}
																			iss = 0;
																			ll = 0;
																			do
																			{
																				iss = 0;
																				if (grz[ll] == 78.0f)
																				{
																					y[j][i - 1] = 52.0f;
																					iss = 1;
																					break;
																				}
																				ll++;
																			} while (ll < 2);
																			if (iss == 1)
																			{
																				break;
																			}
																			y[j][i - 1] = 63.0f;
																		}
																		if (grx[m] >= 67.0f && grx[m] <= 69.0f)
																		{
																			y[j][i - 1] = 55.0f;
																			break;
																		}
																	}
																}
																else if (tyx == 19 || tyx == 20)
																{
																	// The first three codes are scanned in order, and
																	// the first rule that matches stops the scan. The
																	// rules are: an 81 neighbour with 67 to 69 or 99 in
																	// its first two codes gives 54; code 61 gives 59;
																	// codes 83 to 85 give 60; a 67 or 78 neighbour with
																	// 85 or 61 in its first four codes gives 60.
																	for (m = 0; m < 3; m++)
																	{
																		isw = 0;
																		if (grx[m] == 81.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			iss = 0;
																			ll = 0;
																			do
																			{
																				iss = 0;
																				if (grz[ll] >= 67.0f && grz[ll] <= 69.0f)
																				{
																					y[j][i - 1] = 54.0f;
																					isw = 1;
																					break;
																				}
																				if (grz[ll] == 99.0f)
																				{
																					y[j][i - 1] = 54.0f;
																					isw = 1;
																					break;
																				}
																				ll++;
																			} while (ll < 2);
																			if (isw == 1)
																			{
																				break;
																			}
																		}
																		if (grx[m] == 61.0f)
																		{
																			y[j][i - 1] = 59.0f;
																			break;
																		}
																		if (grx[m] >= 83.0f && grx[m] <= 85.0f)
																		{
																			y[j][i - 1] = 60.0f;
																			break;
																		}
																		if (grx[m] == 67.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			for (ll = 0; ll < 4; ll++)
																			{
																				isw = 0;
																				if (grz[ll] == 85.0f)
																				{
																					y[j][i - 1] = 60.0f;
																					isw = 1;
																					break;
																				}
																				if (grz[ll] == 61.0f)
																				{
																					y[j][i - 1] = 60.0f;
																					isw = 1;
																					break;
																				}
																			}
																			if (isw == 1)
																			{
																				break;
																			}
																		}
																		if (grx[m] == 78.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			for (ll = 0; ll < 4; ll++)
																			{
																				isw = 0;
																				if (grz[ll] == 85.0f)
																				{
																					y[j][i - 1] = 60.0f;
																					isw = 1;
																					break;
																				}
																				if (grz[ll] == 61.0f)
																				{
																					y[j][i - 1] = 60.0f;
																					isw = 1;
																					break;
																				}
																			}
																			if (isw == 1)
																			{
																				break;
																			}
																		}
																	}
																}
																else if (tyx == 17)
																{
																	for (m = 0; m < 2; m++)
																	{
																		if (grx[m] >= 67.0f && grx[m] <= 69.0f)
																		{
																			y[j][i - 1] = 56.0f;
																			break;
																		}
																	}
																}
																else if (tyx == 3 || tyx == 4)
																{
																	// isul counts codes 85. init counts 78 neighbours
																	// whose other neighbours are all empty, coded 67 to
																	// 69, or coded 99 or above; the atom being
																	// classified is skipped by its number. For example,
																	// grx = {78, 85, 0} with a 78 neighbour bonded only
																	// to carbon codes gives 58.
																	isul = 0;
																	init = 0;
																	for (m = 0; m < 3; m++)
																	{
																		isw = 0;
																		if (grx[m] == 78.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			for (int nn = 0; nn < 3; nn++)
																			{
																				isw = 0;
																				if (ipz[nn] == ip[na - 1])
																				{
																					continue;
																				}
																				if (grz[nn] == 0.0f)
																				{
																					continue;
																				}
																				if (grz[nn] == 67.0f || grz[nn] == 68.0f || grz[nn] == 69.0f || grz[nn] >= 99.0f)
																				{
																					continue;
																				}
																				isw = 1;
																				break;
																			}
																			if (isw == 0)
																			{
																				init++;
																			}
																		}
																		if (grx[m] == 85.0f)
																		{
																			isul++;
																		}
																	}
																	if (isul == 1 && init == 1)
																	{
																		y[j][i - 1] = 58.0f;
																	}
																}
																else if (tyx == 29 || tyx == 28)
																{
																	ioxy = 0;
																	init = 0;
																	ic = 0;
																	iaro = 0;
																	// Counts are taken over the first four codes. The
																	// four rules below are tested in order, and a later
																	// match overwrites an earlier one. For example, ioxy
																	// = 1, ic = 1 and iaro = 2 first give 47, which 65
																	// then replaces.
																	for (m = 0; m < 4; m++)
																	{
																		if (grx[m] == 78.0f)
																		{
																			init++;
																		}
																		if (grx[m] == 84.0f)
																		{
																			ioxy++;
																		}
																		if (grx[m] >= 99)
																		{
																			iaro++;
																		}
																		if (grx[m] >= 67.0f && grx[m] <= 69.0f)
																		{
																			ic++;
																		}
																	}
																	if (ioxy == 2 && init == 1)
																	{
																		y[j][i - 1] = 62.0f;
																	}
																	if (ioxy > 1 && ic == 1)
																	{
																		y[j][i - 1] = 64.0f;
																	}
																	if (ioxy >= 1 && iaro == 2)
																	{
																		y[j][i - 1] = 47.0f;
																	}
																	if (ioxy == 1 && ic == 1)
																	{
																		y[j][i - 1] = 65.0f;
																	}
																}
																else if (tyx == 13)
																{
																	isw = 0;
																	// A 79 neighbour of type 14 or 15 ends the search. A
																	// 78 neighbour whose other neighbours are all empty,
																	// carbon-coded or 99 sets 57 without ending it, so
																	// the second code can still change the result.
																	for (m = 0; m < 2; m++)
																	{
																		if (grx[m] == 79.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			tyz = GlobalMembersTYPE.type2(x[ipx[m] - 1], grz);
																			if (tyz == 14)
																			{
																				y[j][i - 1] = 51.0f; // -OX
																				break;
																			}
																			if (tyz == 15)
																			{
																				y[j][i - 1] = 53.0f; // COX
																				break;
																			}
																		}
																		if (grx[m] == 78.0f)
																		{
																			GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
																			for (int nn = 0; nn < 3; nn++)
																			{
																				isw = 0;
																				if (ipz[nn] == ip[na - 1])
																				{
																					continue;
																				}
																				if (grz[nn] == 0.0f)
																				{
																					continue;
																				}
																				if (grz[nn] == 67.0f || grz[nn] == 68.0f || grz[nn] == 69.0f)
																				{
																					continue;
																				}
																				if (grz[nn] == 99.0f)
																				{
																					continue;
																				}
																				isw = 1;
																				break;
																			}
																			if (isw == 0)
																			{
																				y[j][i - 1] = 57.0f;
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
									}
								}
							}
						}
					}
				}
			}
		}
		return;
	}

	public static void chk199(float x[], float aring[][], float y[][], int kw, int iall)
	{
		// atoms coded 99 that belong to no other ring are recoded by phenyl
		// x is the types
		int kwt, isw;
		isw = 0;
		for (int i = 1; i <= kw; i++)
		{
			for (int j = 1; j <= 7; j++)
			{
				isw = 0;
				if (y[j - 1][i - 1] == 99.0f)
				{
					kwt = chk299(aring, kw, i, j) + isw;
					isw = kwt;
				}
				if (isw == 1)
				{
					float yext = phenyl(aring, x, i, j, kw, iall, y);
					y[j - 1][i - 1] = yext;
					y[7][i - 1] = y[7][i - 1] + 1;
					isw = 0;
				}
			}
		}
		return;
	}

	public static int chk299(float aring[][], int kw, int i, int j)
	{
		// 1 if atom j of ring i appears in no other ring
		int isw = 0;
		int ka = kw;
		for (int m = 1; m <= ka; m++)
		{
			if (m == i)
			{
				continue;
			}
			for (int n = 0; n < 7; n++)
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

	public static int phenyl(float aring[][], float x[], int i, int j, int kw, int iall, float y[][])
	{
		// Every path returns 50. The search for another ring that holds one of the first three
		// neighbours, and the scan of that ring's codes, only decide which return statement is
		// reached.
		int[] ip = new int[8];
		float[] grp = new float[8];
		int yext = 50;
		int im = (int)aring[j - 1][i - 1];
		int t = 0;
		GlobalMembersFgNew.findgr2(x, im, iall, grp, ip);
		int k;
		// t is cleared for each ring, so it is 1 after the loop only if the ring that broke out
		// holds a neighbour.
		for (k = 1; k <= kw; k++)
		{
			t = 0;
			if (k == i)
			{
				continue;
			}
			for (int l = 0; l < 7; l++)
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
				else if (ip[2] == (int)aring[l][k - 1])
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
		// k still names the ring found above. Codes 0, 91 to 99 and 14 are passed over.
		for (int n = 0; n < 7; n++)
		{
			if (y[n][k - 1] == 0.0f)
			{
				continue;
			}
			if (y[n][k - 1] >= 91.0f && y[n][k - 1] <= 99.0f)
			{
				continue;
			}
			if (y[n][k - 1] == 14.0f)
			{
				continue;
			}
			yext = 50;
			return yext;
		}
		return yext;
	}

	/**
	 * Returns 1 and stores the 1-based ring column in nRow[0] when loc is found. Otherwise it
	 * returns 0 and stores 0. nRow serves only as an output holder and needs at least one element.
	 */
	public static int wnring(float rngloc[][], int loc, int nRow[])
	{
		int isw, irow;
		isw = 0;
		irow = 0;
		for (int j = 1; j <= 14; j++)
		{
			if (rngloc[0][j - 1] == 0)
			{
				nRow[0] = irow;
				return isw;
			}
			for (int k = 0; k < 40; k++)
			{
				if (rngloc[k][j - 1] == 0)
				{
					break;
				}
				int kpos = (int)rngloc[k][j - 1];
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

	public static int inrow(int loc, int irow, float rngloc[][])
	{
		// Only column irow, counted from 1, is searched. A ring or location of zero or less
		// returns 0 at once.
		int isw;
		isw = 0;
		if (irow <= 0)
		{
			return isw;
		}
		if (loc <= 0)
		{
			return isw;
		}
		for (int j = 0; j < 40; j++)
		{
			if (rngloc[j][irow - 1] == 0)
			{
				return isw;
			}
			int ma = (int)rngloc[j][irow - 1];
			if (ma == loc)
			{
				isw = 1;
				return isw;
			}
		}
		return isw;
	}

	/**
	 * Same search as wnring, but only whether loc is in any ring is returned.
	 */
	public static int inring3(float rngloc[][], int loc)
	{
		int isw;
		isw = 0;
		for (int j = 0; j < 14; j++)
		{
			if (rngloc[0][j] == 0)
			{
				return isw;
			}
			for (int k = 0; k < 40; k++)
			{
				if (rngloc[k][j] == 0)
				{
					break;
				}
				int kpos = (int)rngloc[k][j];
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
	 * rngloc needs at least 42 rows, because rows 40 and 41 supply each ring's span.
	 */
	public static int inrng22(float x[], float rngloc[][], int loc)
	{
		/*
		  Classifies the rings holding loc by their span
		  (rngloc[41] - rngloc[40]) and their counts of atom types 61, 68, 81
		  and aromatic atoms; 0 when no rule applies.
		*/
		int isw = 0;
		for (int j = 0; j < 14; j++)
		{
			if (rngloc[0][j] == 0)
			{
				return isw;
			}
			// For each ring that holds loc, the counts are taken over that ring's listed atoms. A
			// break keeps isw and goes on to the next ring, so the last such ring decides the
			// result unless a return comes first.
			int in = (int)(rngloc[41][j] - rngloc[40][j]);
			for (int k = 0; k < 40; k++)
			{
				if (rngloc[k][j] == 0)
				{
					break;
				}
				int kpos = (int)rngloc[k][j];
				if (kpos != loc)
				{
					continue;
				}
				int iaro = 0;
				int i61 = 0;
				int i68 = 0;
				int i81 = 0;
				for (int m = 0; m < 40; m++)
				{
					if (rngloc[m][j] == 0)
					{
						break;
					}
					int kp = (int)rngloc[m][j];
					if (x[kp - 1] == 61.0f)
					{
						i61++;
					}
					if (x[kp - 1] == 68.0f)
					{
						i68++;
					}
					if (x[kp - 1] >= 99)
					{
						iaro++;
					}
					if (x[kp - 1] == 81.0f)
					{
						i81++;
					}
				}
				// a break moves on to the next ring
				if (i81 > 1 && in < 9)
				{
					isw = 3;
					break;
				}
				else
				{
					if (i61 > 0 && i68 > 0 && iaro > 0 && in < 9)
					{
						isw = 2;
						return isw;
					}
					else if (in < 9)
					{
						isw = 1;
						break;
					}
				}
				// These rules are reached only when the span is 9 or more. For example, span 12
				// with i81 = 1 and i68 = 3 gives 4. If no rule matches, the current isw is
				// returned at once.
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
				return isw;
			}
		}
		return isw;
	}
}
