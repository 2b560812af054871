package com.gallatia.start;

//---------------------------------------------------------------------------------
//  
//     --- searches ring list for aromatic rings and modifies bond typing 
//         of atoms in ring completing aromatic ring typing
//-----------------------------------------------------------------------------------
public class GlobalMembersAROMATIC
{
	/**
	 * Fills y with one column per ring: rows 0-6 hold a code for each atom slot, row 7 the fused
	 * count, row 8 aromatic carbons, row 9 reduced atoms, row 10 the unsaturated flag, row 11
	 * oxidized atoms, row 12 the ring number and row 14 typed atoms.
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
		int k;
		int m;
		int ioxy;
		int init;
		int ic;
		int iaro;
		int ino;
		int t;

		// y is cleared before the empty-list check, so with no rings the caller still gets a
		// zeroed table.
		for (i = 0; i < 14; i++)
		{
			for (j = 0; j < 15; j++)
			{
				y[j][i] = 0.0f;
			}
		}

		int fused = 0;
		int nar = 0;
		if (aring[0][0] == 0.0f)
		{
			return;
		}

		for (i = 1; i <= kw + 1; i++) // check for aromatic atom in each ring
		{
			// y holds only 14 ring columns, so rings past the fourteenth are never typed; the
			// fused-ring pass still runs before returning.
			if (i > 14)
			{
			//               testing box too small
				chk199(x, aring, y, kw, iall); // add bonds from ring attach site
			//               to aromatic ring in fused
				return;
			}
			if (0 == (int)aring[0][i - 1]) // finished all rings if 0 found
			{
				chk199(x, aring, y, kw, iall);
				return;
			}

			if (aring[5][i - 1] == 0.0f)
			{
				y[10][i - 1] = 1.0f;
			} // mark unsaturated ring

			y[12][i - 1] = i; // number each aring with current i

			nextAtom:
			for (j = 0; j < 7; j++) // check for aromatic atoms in ring
			{
				if (aring[j][i - 1] == 0.0f)
				{
					continue;
				}
				// more atoms, check charges
				int im = (int)aring[j][i - 1];

				GlobalMembersFgNew.findgr2(x, im, iall, grp, ip);

				float z = x[im - 1];

				int typ = GlobalMembersTYPE.type2(z, grp);
				if (typ == 10)
				{
					continue;
				}

				// Counts every atom whose type is not 10, including 101 atoms and onium salts.
				y[14][i - 1] = y[14][i - 1] + 1.0f;
				// check for hetarm
				if (z == 101.0f)
				{
					y[j][i - 1] = 101.0f;
				}
				else if (typ == 21) // aromatic atom type
				{
					// atom = aromatic carb
					nar++;
					y[8][i - 1] = y[8][i - 1] + 1.0f;
					y[j][i - 1] = 110.0f; // change ring bond typ to delocalize

					// Only the first three neighbours are scanned; an 84 there replaces the 110
					// just set.
					for (k = 0; k < 3; k++) //  check for aromatic F
					{
						if (grp[k] == 84.0f)
						{
							y[j][i - 1] = 210.0f;
						}
					}
				}
				else if (typ == 25) // oxidized
				{
					y[11][i - 1] = y[11][i - 1] + 1.0f;
					y[j][i - 1] = 115.0f;
				}
				else if (typ == 26) // reduced
				{
					y[9][i - 1] = y[9][i - 1] + 1.0f;
					y[j][i - 1] = 111.0f;
				}
				else if (typ != 11) // not onium salt
				{
					y[j][i - 1] = typ;
				}
				else // type is onium salt
				{
					y[j][i - 1] = -1;
					int na;
					if (grp[0] >= 91.0f) // rcornered in polar corner
					{
						if (grp[1] >= 91.0f)
						{
							if (grp[2] >= 91.0f)
							{
								y[j][i - 1] = 99.0f; // representing all in,0 out
								fused++;
								// Plain continue moves to the next atom of this ring; slots marked
								// 99 are resolved later by chk199.
								continue;
							}
							else // primary,secondary carbon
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


					// not full corner
					if (grp[na - 1] >= 86.0f && grp[na - 1] <= 97.0f) // type terminal h
					{
						y[j][i - 1] = grp[na - 1];
					}
					else if (grp[na - 1] == 66.0f || grp[na - 1] == 76.0f) //  B4 uncertain aromatic H
					{ //  L2 uncertain aromatic H
						y[j][i - 1] = grp[na - 1];
					}
					else if (grp[na - 1] == 73.0f || grp[na - 1] == 70.0f) // I,F terminal halogen
					{
						y[j][i - 1] = grp[na - 1];
					}
					else if (grp[na - 1] == 71.0f || grp[na - 1] == 74.0f || grp[na - 1] == 75.0f) // G,J,K single off aromatic carb
					{
						y[j][i - 1] = grp[na - 1];
					}
					else if (grp[na - 1] == 77.0f || grp[na - 1] == 82.0f || grp[na - 1] == 88.0f) // M,R,X
					{
						y[j][i - 1] = grp[na - 1];
					}
					else if (grp[na - 1] == 61.0f) // = on carbon
					{
						// grp[na] is the neighbour after na; na is at most 3, inside the
						// eight-slot array.
						if (grp[na] == 78.0f) // = n
						{
							int isw = inring3(rngloc, ip[na]);
							if (isw != 1) // n not in ring
							{
								GlobalMembersFgNew.findgr2(x, ip[na], iall, grx, ipx);
								int tyx = GlobalMembersTYPE.type2(x[ip[na] - 1], grx);
								if (tyx != 0)
								{
									int icar = 0;
									for (m = 0; m < 3; m++)
									{
										if (grx[m] >= 67.0f && grx[m] <= 69.0f)
										{
											icar++;
										} // 3 - off c ring atom
										if (grx[m] == 66.0f || grx[m] == 76.0f) // B,L h in ring atom echo
										{
									//B,L uncertain aromatic H
											icar++;
										}
										if (grx[m] == 70.0f || grx[m] == 73.0f) // F,I halogens in ring atom
										{
									//echo F,I terminal halogen
											icar++;
										}
									}

									// 48 is set when one of the first three neighbours is coded
									// 66-70, 73 or 76, or when the type is not 20.
									if (icar != 0 || tyx != 20)
									{
								// allowed gp in ring
								// 48 = ring wit carbon al ketone
										y[j][i - 1] = 48.0f;
									}
								}
							}
						}
					}
		// KETONE
					else // n,n+1 in grp(na),grp(na+1)
					{
			// replace idx with grp(na)
						GlobalMembersFgNew.findgr2(x, ip[na - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[ip[na - 1] - 1], grx);
						// tyx is stored as the default code; the tests below only overwrite it,
						// and those that jump to nextAtom keep their first match.
						y[j][i - 1] = tyx;
						if (tyx == 0 && grp[na - 1] == 78.0f) // unknow gp 2 down from het atom
						{
							ino = 0;
							for (m = 0; m < 5; m++) // look for alcohols (t,s bit 6)
							{
								if (grx[m] == 84.0f || grx[m] == 85.0f)
								{
									ino++;
								}
							}
							if (ino > 0)
							{
				// possible ing peroxide
								y[j][i - 1] = -2;
							}
							else
							{
								y[j][i - 1] = 60.0f;
							}
						}
			// PEROXIDE TEST OXYGEN RING
						if (tyx == 15)
						{
			// check for re
							for (m = 0; m < 2; m++)
							{
								t = 0;
								if (grx[m] == 81.0f) // r next 3
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
									int tyz = GlobalMembersTYPE.type2(x[ipx[m] - 1], grz);
									// For type 12 the default tyx stays in place.
									if (tyz == 12)
					// acid already treated by above rcorn
										continue nextAtom;
									else
									{
										for (int ll = 0; ll < 2; ll++) // next 4
										{
											t = 0;
											if (grz[ll] == 78.0f) // not esther
											{
												y[j][i - 1] = 52.0f;
												t = 1;
												break;
											}
										}
									}
									if (t == 1)
									{
										continue nextAtom;
									}
									// Reached only when neither of the first two neighbours of the
									// 81 atom is 78; a later m may still overwrite it.
									y[j][i - 1] = 63.0f;
								}
								if (grx[m] >= 67.0f && grx[m] <= 69.0f) // on c
								{
									y[j][i - 1] = 55.0f;
									continue nextAtom;
								}
							}
						}

			// N,S SUSPECTED ACID
						if (tyx == 19 || tyx == 20)
						{
							for (m = 0; m < 3; m++)
							{
								t = 0;
								if (grx[m] == 81.0f)
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
									for (int ll = 0; ll < 2; ll++) // next 4
									{
										t = 0;
										if (grz[ll] >= 67.0f && grz[ll] <= 69.0f)
										{
											y[j][i - 1] = 54.0f;
											t = 1;
											break; // amides & thio
										}
										if (grz[ll] == 99.0f) // aromatic con grz99
										{
											y[j][i - 1] = 54.0f;
											t = 1;
											break;
										}
									}
									if (t == 1) // in ester
										continue nextAtom;
								}
								if (grx[m] == 61.0f) // double bond o 59
								{
									y[j][i - 1] = 59.0f;
									continue nextAtom;
								}
								if (grx[m] >= 83.0f && grx[m] <= 85.0f)
								{
									y[j][i - 1] = 60.0f;
									continue nextAtom;
								} // T-acid ok
								if (grx[m] == 67.0f) // trace back next 2 for t
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
									for (int ll = 0; ll < 4; ll++) // look next 4
									{
										t = 0;
										if (grz[ll] == 85.0f)
										{
											y[j][i - 1] = 60.0f;
											t = 1;
											break; // acid ok
										}
										if (grz[ll] == 61.0f)
										{
											y[j][i - 1] = 60.0f;
											t = 1;
											break; // acid ok
										}
									}
									if (t == 1)
										continue nextAtom;
								}
								if (grx[m] == 78.0f) // mark as amide
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
									for (int ll = 0; ll < 4; ll++) // acid
									{
										t = 0;
										if (grz[ll] == 85.0f)
										{
											y[j][i - 1] = 60.0f;
											t = 1;
											break;
										}
										if (grz[ll] == 61.0f)
										{
											y[j][i - 1] = 60.0f;
											t = 1;
											break;
										}
									}
									if (t == 1)
										continue nextAtom;
								}
							}
						}
						// look for double bond
						if (tyx == 17)
						{
							for (m = 0; m < 2; m++)
							{
								if (grx[m] >= 67.0f && grx[m] <= 69.0f)
								{
									y[j][i - 1] = 56.0f;
									continue nextAtom;
								}
							}
						}

						// CHECK FOR PMDS 
						if (tyx == 3 || tyx == 4) // sugar
						{
							int isul = 0;
							init = 0;
							for (m = 0; m < 3; m++)
							{
								t = 0;
								if (grx[m] == 78.0f)
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz); // grp para 
									// test neighbors sugar 
									for (int nn = 0; nn < 3; nn++)
									{
										t = 0;
										if (ipz[nn] != ip[na - 1])
										{
											if (grz[nn] != 0.0f)
											{
												if (grz[nn] != 67.0f && grz[nn] != 68.0f)
												{
													if (grz[nn] != 69.0f && !(grz[nn] >= 99.0f))
													{
														t = 1;
														break;
													}
												}
											}
										}
									}
									if (t == 0)
									{
										init++;
									} // N-R molec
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
						// check for pmds
						if (tyx == 29 || tyx == 28)
						{
							ioxy = 0;
							init = 0;
							ic = 0;
							iaro = 0;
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
								if (grx[m] >= 99.0f)
								{
									iaro++;
								} // use remote arom to fuse
								if (grx[m] >= 67.0f && grx[m] <= 69.0f)
								{
									ic++;
								} // on c
							}
							// These tests are not exclusive and later ones overwrite earlier ones,
							// e.g. ioxy 1, ic 1, iaro 2 sets 47 then 65, leaving 65.
							if (ioxy == 2 && init == 1)
							{
				// dioxy n
								y[j][i - 1] = 62.0f;
							}
							if (ioxy > 1 && ic == 1) // peptides
							{
				// dioxy 0
								y[j][i - 1] = 64.0f;
							}
							if (ioxy >= 1 && iaro == 2) // dioxy remote arom, use fused ring arom. bond
							{
								y[j][i - 1] = 47.0f;
							}
							if (ioxy == 1 && ic == 1) // dioxy, ester, peptides
							{
								y[j][i - 1] = 65.0f;
							}
						}
						// check the neighbours of the hetero atom
						if (tyx == 13)
						{
							for (m = 0; m < 2; m++)
							{
								t = 0;
								if (grx[m] == 79.0f)
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
									int tyz = GlobalMembersTYPE.type2(x[ipx[m] - 1], grz);
									if (tyz == 14)
									{
										y[j][i - 1] = 51.0f;
										break;
									}
									if (tyz == 15)
									{
										y[j][i - 1] = 53.0f;
										break;
									}
								}
								if (grx[m] == 78.0f)
								{
									GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
									for (int nn = 0; nn < 3; nn++)
									{
										t = 0;
										if (ipz[nn] != ip[na - 1] && grz[nn] != 0.0f
												&& grz[nn] != 67.0f && grz[nn] != 68.0f
												&& grz[nn] != 69.0f && grz[nn] != 99.0f)
										{
											t = 1;
											break;
										}
									}
									if (t == 0)
									{
										y[j][i - 1] = 57.0f;
									}
								}
							}
						}
					}
				}
			}
		} // i
	}



	/**
	 * Each slot still marked 99 whose atom appears in no other ring gets the phenyl result and
	 * adds one to row 7. Runs over all kw rings, not only those aromat reached.
	 */
	public static void chk199(float[] x, float[][] aring, float[][] y, int kw, int iall)
	{
	// test for aromatic bonds to fuse non exposed atoms in match to y 99
	// add ring conjugation
		int ka = kw;
		for (int i = 1; i <= ka; i++)
		{
			for (int j = 1; j <= 7; j++)
			{
				int isw = 0;
				if (y[j - 1][i - 1] == 99.0f)
				{
					isw = chk299(aring, kw, i, j);
				}
			//    test if subgroup within ring defined
				if (isw == 1)
				{
					float yext = phenyl(aring, x, i, j, kw, iall, y);

				//                attached to phenyl
					y[j - 1][i - 1] = yext;

					y[7][i - 1] = y[7][i - 1] + 1.0f; // fused ring count
					isw = 0;
				}
			}
		}
	}


	/**
	 * i and j are 1-based. Returns 1 only when the atom in slot j of ring i appears in none of the
	 * other kw rings; a match in any slot returns 0.
	 */
	public static int chk299(float[][] aring, int kw, int i, int j)
	{
	//       for each remaining aromatic, test if in fused ring
	//       if only exposed atoms are aromatic then non aromatic
		int isw = 0;
		int ka = kw;
		for (int m = 1; m <= ka; m++)
		{
			if (m != i)
			{
				for (int n = 0; n < 7; n++)
				{
					if ((int)aring[n][m - 1] == (int)aring[j - 1][i - 1])
					{
						return isw;
					}
				}
			}
		}
		isw = 1;
		return isw;
	}


	public static int phenyl(float[][] aring, float[] x, int i, int j, int kw, int iall, float[][] y)
	{
		int[] ip = new int[8];
		float[] grp = new float[8];
		int yext = 50;
		int im = (int)aring[j - 1][i - 1];
		int t = 0;

		GlobalMembersFgNew.findgr2(x, im, iall, grp, ip);

		int k;
		// Finds the first other ring holding any of the atom's first three neighbours, and k stays
		// at that ring after the break. With no match, 50 is returned before row k is read.
		for (k = 1; k <= kw; k++)
		{
			t = 0;
			if (k != i)
			{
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
		}
		if (t == 0)
		{
			return yext;
		}
		for (int n = 0; n < 7; n++)
		{
			if (y[n][k - 1] != 0.0f)
			{
				if (!(y[n][k - 1] >= 91.0f) || !(y[n][k - 1] <= 99.0f))
				{
					if (y[n][k - 1] != 14.0f)
					{
			// CONDITION PROMPTING RCORN NOT IN RINGN
					yext = 50;
					return yext;
					}
				}
			}
		}
		return yext;
	}




	/**
	 * Returns 1 and puts the 1-based column of the first ring holding loc into nRow[0], otherwise
	 * returns 0 with nRow[0] = 0. A zero in row 0 ends the ring list and a zero inside a column
	 * ends that ring; at most 14 rings of 40 atoms are scanned.
	 */
	public static int wnring(float[][] rngloc, int loc, int[] nRow)
	{
	// search all rings define isw as row in ring not arom (y)
		int isw = 0;
		int irow = 0;
		for (int j = 1; j <= 14; j++)
		{
			if (rngloc[0][j - 1] == 0.0f)
			{
				nRow[0] = irow;
				return isw;
			}
			for (int k = 0; k < 40; k++)
			{
				if (rngloc[k][j - 1] == 0.0f)
				{
					break; // all atoms in ring checked for loc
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



	public static int inrow(int loc, int irow, float[][] rngloc)
	{
	//test if loc in irow of non arom rings array
		int isw = 0;
		// irow is 1-based; a zero or negative row or loc returns 0 without reading the array.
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
			if (rngloc[j][irow - 1] == 0.0f)
			{
				return isw; // row end and no-loc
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
	 * Same scan as wnring, without reporting the row.
	 */
	public static int inring3(float[][] rngloc, int loc)
	{
	// test if loc in any non arom ring
		int isw = 0;

		for (int j = 0; j < 14; j++)
		{
			if (rngloc[0][j] == 0.0f)
			{
				return isw;
			}
			for (int k = 0; k < 40; k++)
			{
				if (rngloc[k][j] == 0.0f)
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


	public static int inrng22(float[] x, float[][] rngloc, int loc)
	{
	//test if in known struct db ring set
	//summarize data in ring to set selection for additional testing
	//return value 1 = not in correct ring 
	//return value 2 = found arom in ring
	//return value 4 = n-r in 4,5 ring w (r site) in ring count <=9
		int isw = 0;
		for (int j = 0; j < 14; j++)
		{
			if (rngloc[0][j] == 0.0f)
			{
				return isw;
			}
			// in is row 41 minus row 40 for this ring, and every branch below compares it to 9;
			// for example 17 - 10 = 7 takes the in < 9 branches.
			int in = (int)(rngloc[41][j] - rngloc[40][j]);
			for (int k = 0; k < 40; k++)
			{
				if (rngloc[k][j] == 0.0f)
				{
					break;
				}
				int kpos = (int)rngloc[k][j];
				if (kpos != loc)
				{
					continue;
				}
				int i61 = 0;
				int i68 = 0;
				int i81 = 0;
				int iaro = 0;

				for (int m = 0; m < 40; m++) // loop ring atm
				{
					if (rngloc[m][j] == 0.0f)
					{
						break;
					}
					else
					{
						// Ring entries are 1-based atom numbers, hence the - 1 when indexing x.
						int kp = (int)rngloc[m][j];
						if (x[kp - 1] == 61.0f) // check double o
						{
							i61++;
						}
						if (x[kp - 1] == 68.0f)
						{
							i68++;
						}
					// check for aromatic ring
						if (x[kp - 1] >= 99.0f)
						{
							iaro++;
						}
						if (x[kp - 1] == 81.0f)
						{
							i81++;
						}
					}
				}

				// Checked first, so with in < 9 the result is 3 when more than one 81 atom is
				// present, otherwise 2 or 1; 0 means loc is in no ring.
				if (i81 > 1 && in < 9)
				{
					isw = 3;
					break;
				}

	//        select correct rings for 4,5 ring n-r
				if (i61 > 0 && i68 > 0 && iaro > 0 && in < 9)
				{
					isw = 2;
				}
				else if (in < 9)
				{
					isw = 1;
					break;
				}
				else if (i81 == 1 && i68 > 2)
				{
					isw = 4;
					break;
				}
				else if (i81 == 1 && i68 > 0)
				{
					isw = 1;
					break;
				}
				else if (i81 > 1 && i68 > 2) //lactams
				{
					isw = 4;
					break;
				}
				else if (i81 > 1 && i68 > 0)
				{
					isw = 1;
					break;
				}
				// Reached when no branch broke out, either a match giving 2 or in >= 9 with no 81
				// atom, and it returns at once. A break instead moves on to later rings, which can
				// overwrite isw if they also hold loc.
				return isw;
			}
		}

		return isw;
	}
}
