/*
 * Scans a coded sequence x from its second entry and builds the table al. Each recorded entry gets
 * one column: row 0 holds a class code and rows 1 to 6 hold the codes of its neighbouring groups,
 * up to 39 columns. fndexp sends each code through a chain of tests. findgr2 supplies neighbour
 * codes and positions, testgr marks codes that need a second findgr2 pass, xnode and bonds decide
 * whether some codes qualify, and exsort orders each column's neighbour rows before most returns.
 * The static alicyclic array runs parallel to al's columns and is reset on every call, so callers
 * must read it before calling again.
 */
package com.brinovan.start;

public class GlobalMembersFNDEXP
{

	/**
	 * Returns the number of filled columns in al. al needs at least 7 rows and 40 columns, and
	 * positions handed to findgr2 and inring3 are 1-based.
	 */
	public static int fndexp(float[] x, int iall, float[][] al, float[][] rngloc)
	{
		int K1 = 1,K2 = 2;
		int i;
		int j;
		int t;
		int nm;
		int k;
		int itg;
		int inod;
		int isw;
		int in;
		int typ;
		// ip receives the positions findgr2 reports for each slot of grp; grx and ipx are scratch
		// buffers for the second pass from a neighbour's position.
		int[] ip = new int[8];
		float[] grp = new float[8];
		float z;
		float[] grx = new float[8];
		int[] ipx = new int[8];

		// Both tables are cleared before the prefix checks, so even an early return leaves no
		// entries from an earlier call.
		nm = 0;
		for (i = 1; i <= 40; i++)
		{
			GlobalMembersFNDEXP.alicyclic[i - 1] = 0;
			for (j = 0; j < 7; j++)
			{
				al[j][i - 1] = (float)0.0;
			}
		}
		// These prefix checks return before the scan and without exsort; the third returns 0 with
		// the table left empty.
		if (x[1] == 86.0 && x[2] == 32.0)
		{
			al[0][0] = (float)35.0;
			nm = 1;
			return nm;
		}
		if (x[1] == 86.0 && x[2] == 86.0 && x[3] == 32.0)
		{
			al[0][0] = (float)35.0;
			al[1][0] = (float)35.0;
			nm = 1;
			return nm;
		}
		if (x[1] == 28.0 && x[2] == 32.0)
		{
			return nm;
		}
		// i is a 1-based position and x[i - 1] is the current code, so the scan covers x[1]
		// through x[iall - 1] and never examines x[0] as a current code.
		for (i = 2; i <= iall; i++)
		{
			in = 0;
			if (x[i - 1] == 32.0)
			{
//C        end of functional groups  sort and exit
				exsort(al, nm);
				return nm;
			}
			// Codes 40 and 41 are skipped here; codes of 98 and above other than 110 match no
			// branch and are skipped as well.
			if (x[i - 1] == 40.0 || x[i - 1] == 41.0)
			{
			}
			else if (x[i - 1] == 110.0)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Code 110 is recorded only when findgr2 fills the third slot of grp.
				if (grp[2] != 0.0)
				{
					z = x[i - 1];
					typ = GlobalMembersTYPE.type2(z, grp);
					nm++;
					// The cap stops when a fortieth entry is attempted. The 39 filled columns
					// are sorted and their count is returned.
					if (nm > 39)
					{
						nm--;
						exsort(al, nm);
						return nm;
					}
					// Row 0 takes the type2 class; a class of 0 is stored as 20.0, and codes 61
					// and 35 override it with themselves.
					al[0][nm - 1] = typ;
					if (typ == 0)
					{
						al[0][nm - 1] = (float)20.0;
					}
					if (x[i - 1] == 61.0)
					{
						al[0][nm - 1] = (float)61.0;
					}
					if (x[i - 1] == 35.0)
					{
						al[0][nm - 1] = (float)35.0;
					}
					// The alicyclic flag for this column is set only when inring3 reports the
					// position as lying in a ring.
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 0)
					{
						GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
					}
					// Copies grp[0..5] into rows 1 to 6 and stops at the first zero, so a column
					// never has gaps; exsort depends on this. For a neighbour that testgr marks,
					// findgr2 is rerun from that neighbour's position ip[j - 1], and type2 of the
					// neighbour with its own neighbours replaces the raw code unless it returns 0.
					// For example, a neighbour 81.0 whose type2 result is 0 stays 81.0.
					for (j = 1; j <= 6; j++)
					{
						if (grp[j - 1] == 0.0)
						{
							break;
						}
						itg = testgr((float) grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							// Only grx and ipx are overwritten, so grp and ip stay intact for the
							// remaining iterations of this loop.
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
							if (typ == 0)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								al[j][nm - 1] = typ;
							}
						}
					}
				}
			}
			else if (x[i - 1] < (float)98.0)
			{
//C        atoms (excluding aromatic atoms)
				if (x[i - 1] == 61.0 || x[i - 1] == 35.0)
				{
//C        operator
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					// Code 35 is always recorded once findgr2 has filled grp.
					if (x[i - 1] == 35.0)
					{
						z = x[i - 1];
						typ = GlobalMembersTYPE.type2(z, grp);
						nm++;
						if (nm > 39)
						{
							nm--;
							exsort(al, nm);
							return nm;
						}
						al[0][nm - 1] = typ;
						if (typ == 0)
						{
							al[0][nm - 1] = (float)20.0;
						}
						if (x[i - 1] == 61.0)
						{
							al[0][nm - 1] = (float)61.0;
						}
						if (x[i - 1] == 35.0)
						{
							al[0][nm - 1] = (float)35.0;
						}
						isw = GlobalMembersAROMATIC.inring3(rngloc, i);
						if (isw != 0)
						{
							GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
						}
						for (j = 1; j <= 6; j++)
						{
							if (grp[j - 1] == 0.0)
							{
								break;
							}
							itg = testgr((float) grp[j - 1]);
							if (itg != 1)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
								if (typ == 0)
								{
									al[j][nm - 1] = grp[j - 1];
								}
								else
								{
									al[j][nm - 1] = typ;
								}
							}
						}
					}
					else
					{
						if (x[i - 1] == 61.0)
						{
							// Code 61 is recorded only when its first neighbour slot holds 68.0;
							// otherwise nothing is stored for it.
							if (grp[0] == 68.0)
							{
								z = x[i - 1];
								typ = GlobalMembersTYPE.type2(z, grp);
								nm++;
								if (nm > 39)
								{
									nm--;
									exsort(al, nm);
									return nm;
								}
								al[0][nm - 1] = typ;
								if (typ == 0)
								{
									al[0][nm - 1] = (float)20.0;
								}
								if (x[i - 1] == 61.0)
								{
									al[0][nm - 1] = (float)61.0;
								}
								if (x[i - 1] == 35.0)
								{
									al[0][nm - 1] = (float)35.0;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, i);
								if (isw != 0)
								{
									GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
								}
								for (j = 1; j <= 6; j++)
								{
									if (grp[j - 1] == 0.0)
									{
										break;
									}
									itg = testgr((float) grp[j - 1]);
									if (itg != 1)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
										typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
										if (typ == 0)
										{
											al[j][nm - 1] = grp[j - 1];
										}
										else
										{
											al[j][nm - 1] = typ;
										}
									}
								}
							}
						}
						else
						{
							if (grp[0] == 61.0 || grp[1] == 61.0 || grp[0] == 68.0 || grp[0] == 69.0)
							{
								z = x[i - 1];
								typ = GlobalMembersTYPE.type2(z, grp);
								nm++;
								if (nm > 39)
								{
									nm--;
									exsort(al, nm);
									return nm;
								}
								al[0][nm - 1] = typ;
								if (typ == 0)
								{
									al[0][nm - 1] = (float)20.0;
								}
								if (x[i - 1] == 61.0)
								{
									al[0][nm - 1] = (float)61.0;
								}
								if (x[i - 1] == 35.0)
								{
									al[0][nm - 1] = (float)35.0;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, i);
								if (isw != 0)
								{
									GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
								}
								for (j = 1; j <= 6; j++)
								{
									if (grp[j - 1] == 0.0)
									{
										break;
									}
									itg = testgr((float) grp[j - 1]);
									if (itg != 1)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
										typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
										if (typ == 0)
										{
											al[j][nm - 1] = grp[j - 1];
										}
										else
										{
											al[j][nm - 1] = typ;
										}
									}
								}
							}
							else
							{
								inod = xnode(x, i, grp, ip, K1, iall);
								if (inod == 1)
								{
									inod = xnode(x, i, grp, ip, K2, iall);
									if (inod == 0)
									{
										continue;
									}
								}
								z = x[i - 1];
								typ = GlobalMembersTYPE.type2(z, grp);
								nm++;
								if (nm > 39)
								{
									nm--;
									exsort(al, nm);
									return nm;
								}
								al[0][nm - 1] = typ;
								if (typ == 0)
								{
									al[0][nm - 1] = (float)20.0;
								}
								if (x[i - 1] == 61.0)
								{
									al[0][nm - 1] = (float)61.0;
								}
								if (x[i - 1] == 35.0)
								{
									al[0][nm - 1] = (float)35.0;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, i);
								if (isw != 0)
								{
									GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
								}
								for (j = 1; j <= 6; j++)
								{
									if (grp[j - 1] == 0.0)
									{
										break;
									}
									itg = testgr((float) grp[j - 1]);
									if (itg != 1)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
										typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
										if (typ == 0)
										{
											al[j][nm - 1] = grp[j - 1];
										}
										else
										{
											al[j][nm - 1] = typ;
										}
									}
								}
							}
						}
					}
				}
				else if (x[i - 1] == 68.0 || x[i - 1] == 69.0)
				{
					{
						in = bonds(x, iall, i, grp, ip);
						// Codes 68 and 69 are recorded only when bonds finds a neighbour among the
						// first three slots that testgr rejects.
						if (in == 1)
						{
							z = x[i - 1];
							typ = GlobalMembersTYPE.type2(z, grp);
							nm++;
							if (nm > 39)
							{
								nm--;
								exsort(al, nm);
								return nm;
							}
							al[0][nm - 1] = typ;
							if (typ == 0)
							{
								al[0][nm - 1] = (float)20.0;
							}
							if (x[i - 1] == 61.0)
							{
								al[0][nm - 1] = (float)61.0;
							}
							if (x[i - 1] == 35.0)
							{
								al[0][nm - 1] = (float)35.0;
							}
							isw = GlobalMembersAROMATIC.inring3(rngloc, i);
							if (isw != 0)
							{
								GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
							}
							for (j = 1; j <= 6; j++)
							{
								if (grp[j - 1] == 0.0)
								{
									break;
								}
								itg = testgr((float) grp[j - 1]);
								if (itg != 1)
								{
									al[j][nm - 1] = grp[j - 1];
								}
								else
								{
									GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
									typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
									if (typ == 0)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										al[j][nm - 1] = typ;
									}
								}
							}
						}
					}
				}
				else if (x[i - 1] == 71.0 || x[i - 1] == 74.0 || x[i - 1] == 75.0 || x[i - 1] == 77.0 || x[i - 1] == 82.0 || x[i - 1] == 88.0 || x[i - 1] <= 44.0)
				{
					// nm is raised before findgr2 runs, so a capped return happens before grp is
					// refreshed for this position.
					nm++;
					if (nm > 39)
					{
						nm--;
						exsort(al, nm);
						return nm;
					}
					// This branch stores the raw code in row 0 and skips type2 for the entry
					// itself.
					al[0][nm - 1] = x[i - 1];
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 0)
					{
						GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
					}
					for (j = 1; j <= 6; j++)
					{
						if (grp[j - 1] == 0.0)
						{
							break;
						}
						itg = testgr((float) grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
							if (typ == 0)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								al[j][nm - 1] = typ;
							}
						}
					}
				}
				else if (x[i - 1] == 66.0 || x[i - 1] == 73.0 || x[i - 1] == 76.0 || x[i - 1] == 70.0)
				{
//halogens
					t = 0;
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					// A halogen is skipped when grp's second slot is empty and its first slot is
					// not one of the four halogen codes. grp {81, 0} skips, grp {66, 0} records,
					// and grp {81, 67} records.
					if (grp[1] == 0.0)
					{
						if (grp[0] == 66.0 || grp[0] == 70.0 || grp[0] == 73.0 || grp[0] == 76.0)
						{
						}
						else
						{
							t = 1;
						}
					}
					if (t != 0)
					{
						continue;
					}
					nm++;
					if (nm > 39)
					{
						nm--;
						exsort(al, nm);
						return nm;
					}
					al[0][nm - 1] = x[i - 1];
					k = 1;
					// Nonzero slots among grp[0..4] are packed into rows starting at 1 as raw
					// codes, with no testgr or type2 refinement and no alicyclic flag.
					for (j = 0; j < 5; j++)
					{
						if (grp[j] != 0.0)
						{
							al[k++][nm - 1] = grp[j];
						}
					}
				}
				else
				{
					// Only codes 67, 78, 79, 80, 81 and 83 reach this point with testgr equal to
					// 1; other codes, including non-integer ones, are skipped.
					itg = testgr((float) x[i - 1]);
					if (itg != 1)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					if (x[i - 1] == 35.0)
					{
						z = x[i - 1];
						typ = GlobalMembersTYPE.type2(z, grp);
						nm++;
						if (nm > 39)
						{
							nm--;
							exsort(al, nm);
							return nm;
						}
						al[0][nm - 1] = typ;
						if (typ == 0)
						{
							al[0][nm - 1] = (float)20.0;
						}
						if (x[i - 1] == 61.0)
						{
							al[0][nm - 1] = (float)61.0;
						}
						if (x[i - 1] == 35.0)
						{
							al[0][nm - 1] = (float)35.0;
						}
						isw = GlobalMembersAROMATIC.inring3(rngloc, i);
						if (isw != 0)
						{
							GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
						}
						for (j = 1; j <= 6; j++)
						{
							if (grp[j - 1] == 0.0)
							{
								break;
							}
							itg = testgr((float) grp[j - 1]);
							if (itg != 1)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
								if (typ == 0)
								{
									al[j][nm - 1] = grp[j - 1];
								}
								else
								{
									al[j][nm - 1] = typ;
								}
							}
						}
					}
					else
					{
						if (x[i - 1] == 61.0)
						{
							if (grp[0] == 68.0)
							{
								z = x[i - 1];
								typ = GlobalMembersTYPE.type2(z, grp);
								nm++;
								if (nm > 39)
								{
									nm--;
									exsort(al, nm);
									return nm;
								}
								al[0][nm - 1] = typ;
								if (typ == 0)
								{
									al[0][nm - 1] = (float)20.0;
								}
								if (x[i - 1] == 61.0)
								{
									al[0][nm - 1] = (float)61.0;
								}
								if (x[i - 1] == 35.0)
								{
									al[0][nm - 1] = (float)35.0;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, i);
								if (isw != 0)
								{
									GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
								}
								for (j = 1; j <= 6; j++)
								{
									if (grp[j - 1] == 0.0)
									{
										break;
									}
									itg = testgr((float) grp[j - 1]);
									if (itg != 1)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
										typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
										if (typ == 0)
										{
											al[j][nm - 1] = grp[j - 1];
										}
										else
										{
											al[j][nm - 1] = typ;
										}
									}
								}
							}
						}
						else
						{
							// The entry is recorded directly when grp[0] or grp[1] is 61, or
							// grp[0] is 68 or 69; otherwise xnode decides.
							if (grp[0] == 61.0 || grp[1] == 61.0 || grp[0] == 68.0 || grp[0] == 69.0)
							{
								z = x[i - 1];
								typ = GlobalMembersTYPE.type2(z, grp);
								nm++;
								if (nm > 39)
								{
									nm--;
									exsort(al, nm);
									return nm;
								}
								al[0][nm - 1] = typ;
								if (typ == 0)
								{
									al[0][nm - 1] = (float)20.0;
								}
								if (x[i - 1] == 61.0)
								{
									al[0][nm - 1] = (float)61.0;
								}
								if (x[i - 1] == 35.0)
								{
									al[0][nm - 1] = (float)35.0;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, i);
								if (isw != 0)
								{
									GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
								}
								for (j = 1; j <= 6; j++)
								{
									if (grp[j - 1] == 0.0)
									{
										break;
									}
									itg = testgr((float) grp[j - 1]);
									if (itg != 1)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
										typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
										if (typ == 0)
										{
											al[j][nm - 1] = grp[j - 1];
										}
										else
										{
											al[j][nm - 1] = typ;
										}
									}
								}
							}
							else
							{
								// If xnode in mode K1 returns 0, the entry is recorded. If it
								// returns 1, mode K2 must also return 1. For example, when the
								// next code is 32, K1 gives 1, and K2 then returning 0 skips the
								// entry.
								inod = xnode(x, i, grp, ip, K1, iall);
								if (inod == 1)
								{
									inod = xnode(x, i, grp, ip, K2, iall);
									if (inod == 0)
									{
										continue;
									}
								}
								z = x[i - 1];
								typ = GlobalMembersTYPE.type2(z, grp);
								nm++;
								if (nm > 39)
								{
									nm--;
									exsort(al, nm);
									return nm;
								}
								al[0][nm - 1] = typ;
								if (typ == 0)
								{
									al[0][nm - 1] = (float)20.0;
								}
								if (x[i - 1] == 61.0)
								{
									al[0][nm - 1] = (float)61.0;
								}
								if (x[i - 1] == 35.0)
								{
									al[0][nm - 1] = (float)35.0;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, i);
								if (isw != 0)
								{
									GlobalMembersFNDEXP.alicyclic[nm - 1] = 1;
								}
								for (j = 1; j <= 6; j++)
								{
									if (grp[j - 1] == 0.0)
									{
										break;
									}
									itg = testgr((float) grp[j - 1]);
									if (itg != 1)
									{
										al[j][nm - 1] = grp[j - 1];
									}
									else
									{
										GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
										typ = GlobalMembersTYPE.type2(grp[j - 1], grx);
										if (typ == 0)
										{
											al[j][nm - 1] = grp[j - 1];
										}
										else
										{
											al[j][nm - 1] = typ;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when no code 32 ends the scan before position iall.
		exsort(al, nm);
		return nm;
	}

	/**
	 * A result of 1 sends a neighbour through a second findgr2 and type2 pass in fndexp, admits a
	 * code to its last branch, and, when a slot returns 0, makes bonds qualify the code. The 98 to
	 * 115 range is inclusive and contains 110.
	 */
	public static int testgr(float xx)
	{
		int itg = 0;

		itg = 0;
		if (xx == 67.0 || xx == 68.0 || xx == 69.0 || xx == 81.0 || xx == 78.0 || xx == 79.0 || xx == 83.0 || xx == 80.0 || (xx >= (float)98.0 && xx <= (float)115.0))
		{
			itg = 1;
			return itg;
		}
		return itg;
	}

	/**
	 * For each of the first nm columns, sorts rows 1 to 6 ascending by swapping each row with any
	 * later, smaller row; row 0 is never moved. For rows 69, 61, 68: j=1 swaps in 61 to give 61,
	 * 69, 68, then j=2 swaps to give 61, 68, 69.
	 */
	public static void exsort(float[][] al, int nm)
	{
		int i;
		int j;
		int k;
		float save;
		for (i = 0; i < nm; i++)
		{
			for (j = 1; j < 7; j++) 
			{
				// Sorting stops at the first zero row, which works because every fill loop writes
				// rows without gaps.
				if (al[j][i] == 0.0)
				{
					break;
				}
				for (k = j + 2 - 1; k < 7; k++) 
				{
					if (al[k][i] == 0.0)
					{
						break;
					}
					if (al[k][i] < al[j][i]) 
					{
						save = al[j][i]; 
						al[j][i] = al[k][i];
						al[k][i] = save;
					}
				}
			}
		}
	}

	/**
	 * Returns 1 or 0 to say whether the entry at position i passes a test. isw 2 checks the
	 * neighbours listed in ip, and any other isw checks the codes beside position i itself.
	 */
	public static int xnode(float[] x, int i, float[] grp, int[] ip, int isw, int iall)
	{
		int j;
		int k;
		int inod;
		float[] grx = new float[8];
		int[] ipx = new int[8];

		inod = 0;
		// Checks the first four slots of grp. A zero slot is skipped rather than ending the loop.
		if (isw == 2)
		{
			for (j = 0; j < 4 ; j++) 
			{
				// k is the neighbour's 1-based position, so x[k - 1] is the neighbour, x[k] the
				// code after it and x[k - 2] the code before it.
				k = ip[j];
				if (grp[j] != 0.0)
				{
					if ((float)48.0 <= x[k] && (float)60.0 >= x[k])
					{
						return inod;
					}
					// A neighbour followed by 32 or 41 passes without further checks.
					if ((float)32.0 == x[k] || (float)41.0 == x[k])
					{
						continue;
					}
					// A neighbour preceded by 32 fails if it is 68 or 69; otherwise it passes only
					// when findgr2 from its position fills no second slot. Any other neighbour
					// fails.
					if ((float)32.0 == x[k - 2]) 
					{
						if (x[k - 1] == 68.0 || x[k - 1] == 69.0)
						{
							return inod;
						}
						GlobalMembersFgNew.findgr2(x, k, iall, grx, ipx);
						if (grx[1] == 0.0)
						{
							continue;
						}
					}
					return inod;
				}
			}
			// Every nonzero slot among the first four has passed.
			inod = 1;
			return inod;
		}
		else
		{
			// x[i] is the code after the current one and x[i - 2] the code before it. At i equal
			// to iall this reads x[iall], so x must hold an entry past iall.
			if ((float)48.0 <= x[i] && (float)60.0 >= x[i]) 
			{
				return inod;
			}
			if ((float)32.0 == x[i])
			{
				inod =1;
				return inod;
			}
			if ((float)41.0 == x[i])
			{
				inod =1;
				return inod;
			}
			// For example, a previous code of 40 with only one filled neighbour slot returns 1.
			if ((float)32.0 <= x[i - 2] && grp[1] == 0.0)
			{
				inod = 1;
				return inod;
			}
		}
		return inod;
	}

	public static int bonds(float[] x, int iall, int i, float[] grp, int[] ip)
	{
		int in;
		int j;
		int itg;

		in = 0;
		GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		// Returns 0 at the first empty slot and 1 at the first slot that testgr rejects; 0 if all
		// three slots pass. grp {81, 68, 0} gives 0, and grp {81, 71} gives 1 at the second slot.
		for (j = 0; j < 3;j++) 
		{
			if (grp[j] == 0.0)
			{
				return in;
			}
			itg = testgr((float) grp[j]);
			if (itg == 0)
			{
				in = 1;
				return in;
			}
		}
		return in;
	}
	/**
	 * One flag per al column, shared by all callers and overwritten on every fndexp call. Only the
	 * first 39 indices can be set, since nm is capped at 39.
	 */
	public static int[] alicyclic = new int[40];
}
