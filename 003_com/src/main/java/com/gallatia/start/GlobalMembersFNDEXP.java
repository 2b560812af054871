/*
 * Converts a coded structure array x into a table of centres for functional-group identification.
 * fndexp walks the codes in x, and each position that passes its branch tests becomes one column
 * of al: row 0 holds the position's own type and rows 1 to 6 hold its neighbour codes. Neighbours
 * come from GlobalMembersFgNew.findgr2, which fills grp with neighbour codes and ip with their
 * positions. testgr picks which neighbour codes are refined through type2, xnode and bonds filter
 * some branches before a column is recorded, and exsort orders each column's neighbour rows. The
 * static alicyclic array is shared output that is reset on every call.
 */
package com.gallatia.start;

	/**
	 * Holds only static methods and the static alicyclic array, so every caller shares one copy of
	 * that array.
	 */
	public class GlobalMembersFNDEXP
	{

/* NON-HOMONUCLEAR F.G. IDENTIFICATION INTERFACE FOR C-13 SPECTRA   */

	public static int fndexp(float[] x,
			   int iall,
			   float[][] al,
			   float[][] rngloc)
	{
	int nm, i, j, in, t, k, itg;
	// grp and ip are filled together by findgr2 for the current position; grx and ipx receive the
	// same for one neighbour, so refining a neighbour does not overwrite the current position's
	// list.
	int []ip = new int[8];
	int []ipx = new int[8];
	float []grp = new float[8];
	float []grx = new float[8];
	int inod;

	// Note al should be dimensioned x(0:6) by x(40)
	// x is 1 relative array [1..iall]
	// rngloc is dimensioned rngloc(0:1,i)/rngloc(0:8,i)
	// where ring i refers to:
	// rngloc(0,i) - locant of atom after heteroatom
	// rngloc(1,i) - ring size
	// rngloc(2,i) - position in chain of 1st atom
	// rngloc(3,i) - locant of atom before heteroatom/fused atom
	// rngloc(4,i) - position in chain of atom before heteroatom/fused atom
	// rngloc(5,i) - type of heteroatom
	// rngloc(6,i) - locant of 1st atom
	// rngloc(7,i) - position of fused atom in heteroring system




	for (i = 1; i <= 40; i++)
	{
		// Clears all 40 columns of both outputs, so al needs at least 7 rows of 40 entries; no
		// flag or value from an earlier call survives.
		alicyclic[i-1] = 0; //reset ring indicator
		for (j = 0; j < 7; j++)
			al[j][i-1] = (float) 0.0;
	}
	nm = 0;
	// Two fixed inputs skip the walk and return 1: the first sets only row 0 of column 0 to 35,
	// the second also sets row 1 to 35.
	if (x[1] == 86 && x[2] == 32)  //VAL
	{
		al[0][0] = 35; //#
		nm = 1;
		return nm;
	}
	if (x[1] == 86 && x[2] == 86 && x[3] == 32)  //VV
	{
		al[0][0] = 35; //#
		al[1][0] = 35; //#
		nm = 1;
		return nm;
	}
	// This input returns 0 with al left all zero.
	if (x[1] == 28 && x[2] == 32)
	{
		return nm;
	}

	// The walk reads x[i-1] for i from 2, so x[0] is never examined and the last entry read is
	// x[iall-1].
	for (i = 2; i <= iall; i++)
	{
		// Code 32 ends the walk early; exsort still runs, so the columns come back sorted the same
		// way as when the loop runs out.
		if (x[i - 1] == 32)
		{
			exsort(al,nm);
			return nm;
		}

		// Codes 40 and 41, and every code from 98 up except 110, produce no column.
		if (x[i - 1] == 40 || x[i - 1] == 41)
		{
		}
		else if (x[i - 1] == 110)
		{
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			// Code 110 is recorded only when findgr2 reports a non-zero third entry in grp.
			if (grp[2] != (float) 0.0)
			{
				// type2 classifies the position from its code and neighbour list. When nm passes
				// 39, the method returns 40 at once, with column 39 unwritten and no sort.
				float z = x[i-1];
				int typ;
				typ = GlobalMembersTYPE.type2(z,grp);
				nm++;
				if (nm > 39)  //TOO MANY SUBSTITUENTS
				{
					return nm;
				}
				al[0][nm - 1] = typ;
				// A type2 result of 0 is stored as 20; codes 61 and 35 then override whatever
				// type2 gave.
				if (typ == 0)
				{
					al[0][nm - 1] = 20; //@
				}
				if (x[i-1] == 61)  al[0][nm-1] = 61; //=
				if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
				// A non-zero inring3 answer for this position flags the new column in alicyclic.
				int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
				if (isw != 0)
					alicyclic[nm-1] = 1;
				// Copies neighbours until the first zero grp entry, to at most six. A code that
				// testgr accepts is replaced by type2 of that neighbour with its own neighbour
				// list, unless type2 returns 0, which keeps the raw code.
				for (j = 1; j <= 6; j++)
				{
					if (grp[j-1] == (float) 0.0)
						break;
					itg = testgr(grp[j - 1]);
					if (itg != 1)
					{
						al[j][nm - 1] = grp[j - 1];
					}
					else
					{
						// ip[j-1] gives the neighbour's position, which findgr2 reads the same way
						// it reads i.
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);


						typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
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
		else if (x[i - 1] >= 98)
		{
		}
		else
		{
			if (x[i - 1] == 61 || x[i - 1] == 35)
			{
				// The neighbours are fetched before the choice is made, because the code 61 case
				// depends on them.
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
				// Code 35 records a column with no further test.
				if (x[i-1] == 35) // #
				{
					float z = x[i-1];
					int typ;
					typ = GlobalMembersTYPE.type2(z,grp);
					nm++;
					if (nm > 39)  //#TOO MANY SUBSTITUENTS
					{
						return nm;
					}
					al[0][nm - 1] = typ;
					if (typ == 0)
					{
						al[0][nm - 1] = 20; //@
					}
					if (x[i-1] == 61)  al[0][nm-1] = 61; //=
					if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
					int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
					if (isw != 0)
						alicyclic[nm-1] = 1;
					for (j = 1; j <= 6; j++)
					{
						if (grp[j-1] == (float) 0.0)
							break;
						itg = testgr(grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);

							typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
							if (typ == 0) //NOT IN TABLE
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
				else if (x[i-1] == 61) // =
				{
					// Code 61 records only when its first neighbour is 68; otherwise this position
					// gives no column.
					if (grp[0] == 68) //X=*X=
					{
						float z = x[i-1];
						int typ;
						typ = GlobalMembersTYPE.type2(z,grp);
						nm++;
						if (nm > 39)  //TOO MANY SUBSTITUENTS
						{
							return nm;
						}
						al[0][nm - 1] = typ;
						if (typ == 0)
						{
							al[0][nm - 1] = 20; //@
						}
						if (x[i-1] == 61)  al[0][nm-1] = 61; //=
						if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
						int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
						if (isw != 0)
							alicyclic[nm-1] = 1;
						for (j = 1; j <= 6; j++)
						{
							if (grp[j-1] == (float) 0.0)
								break;
							itg = testgr(grp[j - 1]);
							if (itg != 1)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
								typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
								if (typ == 0) //NOT IN TABLE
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
				else if (grp[0] == 61 || grp[1] == 61 || grp[0] == 68 || grp[0] == 69) //=-C-*OR =-C- X=
				{
					float z = x[i-1];
					int typ;
					typ = GlobalMembersTYPE.type2(z,grp);
					nm++;
					if (nm > 39)  //TOO MANY SUBSTITUENTS
					{
						return nm;
					}
					al[0][nm - 1] = typ;
					if (typ == 0)
					{
						al[0][nm - 1] = 20; //@
					}
					if (x[i-1] == 61)  al[0][nm-1] = 61; //=
					if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
					int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
					if (isw != 0)
						alicyclic[nm-1] = 1;
					for (j = 1; j <= 6; j++)
					{
						if (grp[j-1] == (float) 0.0)
							break;
						itg = testgr(grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
							typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
							if (typ == 0) //NOT IN TABLE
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
					inod = xnode(x,i,grp,ip,1,iall);
					if (inod == 1)
					{
						inod = xnode(x,i,grp,ip,2,iall);
						if (inod == 0)
						{
							continue;
						}
					}
					float z = x[i-1];
					int typ;
					typ = GlobalMembersTYPE.type2(z,grp);
					nm++;
					if (nm > 39)  //TOO MANY SUBSTITUENTS
					{
						return nm;
					}
					al[0][nm - 1] = typ;
					if (typ == 0)
					{
						al[0][nm - 1] = 20; //@
					}
					if (x[i-1] == 61)  al[0][nm-1] = 61; //=
					if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
					int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
					if (isw != 0)
						alicyclic[nm-1] = 1;
					for (j = 1; j <= 6; j++)
					{
						if (grp[j-1] == (float) 0.0)
							break;
						itg = testgr(grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
							typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
							if (typ == 0) //NOT IN TABLE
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
			else if (x[i - 1] == 68 || x[i - 1] == 69)
			{
				// only when a neighbour is not a heteroatom group
				in = bonds(x,iall,i,grp,ip);
				// bonds returns 1 only when one of the first three neighbours is a code that
				// testgr rejects. A 68 or 69 whose listed neighbours are all group codes, or that
				// has no neighbours, is skipped.
				if (in == 1)
				{
					float z = x[i-1];
					int typ;
					typ = GlobalMembersTYPE.type2(z,grp);
					nm++;
					if (nm > 39)  //TOO MANY SUBSTITUENTS
					{
						return nm;
					}
					al[0][nm - 1] = typ;
					if (typ == 0)
					{
						al[0][nm - 1] = 20; //@
					}
					if (x[i-1] == 61)  al[0][nm-1] = 61; //=
					if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
					int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
					if (isw != 0)
						alicyclic[nm-1] = 1;
					for (j = 1; j <= 6; j++)
					{
						if (grp[j-1] == (float) 0.0)
							break;
						itg = testgr(grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
							typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
							if (typ == 0) //NOT IN TABLE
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
				// These codes, and any code up to 44 not taken earlier, go raw into row 0 with no
				// type2 call. nm is raised before findgr2 fills grp for this position.
				if (x[i - 1] == 71 || x[i - 1] == 74 || x[i - 1] == 75 || x[i - 1] == 77 || x[i - 1] == 82 || x[i - 1] == 88 || x[i - 1] <= (float) 44.0) //G,J,K,M,R,X, <,
				{
					nm++;
					if (nm > 39)  //TOO MANY SUBSTITUENTS
					{
						return nm;
					}

					al[0][nm - 1] = x[i - 1];
					GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
					int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
					if (isw != 0)
						alicyclic[nm-1] = 1;
					for (j = 1; j <= 6; j++)
					{
						if (grp[j-1] == (float) 0.0)
							break;
						itg = testgr(grp[j - 1]);
						if (itg != 1)
						{
							al[j][nm - 1] = grp[j - 1];
						}
						else
						{
							GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
							int typ;
							typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
							if (typ == 0) //NOT IN TABLE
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
				else if (x[i - 1] == 66 || x[i - 1] == 73 || x[i - 1] == 76 || x[i - 1] == 70) //B,I,L or F
				{
					// t becomes 1 when grp[1] is zero and grp[0] is not 66, 70, 73 or 76. Example:
					// {67,0,...} gives t = 1, while {67,78,0,...} and {70,0,...} give t = 0.
					t = 0;
					GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
					if (grp[1] == (float) 0.0)
					{
						if (grp[0] == 66 || grp[0] == 70 || grp[0] == 73 || grp[0] == 76)
						{
						}
						else
						{
							t = 1;
						}
					}

					// With t = 0, the raw code goes to row 0 and the non-zero entries of grp[0..4]
					// are packed into rows 1 and up, with no testgr or type2 step. continue then
					// skips the testgr check below.
					if (t == 0)
					{
						nm++;
						if (nm > 39)  //TOO MANY SUBSTITUENTS
						{
							return nm;
						}
						al[0][nm - 1] = x[i-1];
						k = 1;
						for (j = 0; j < 5; j++)
						{
							if (grp[j] != (float) 0.0)
							{
								al[k++][nm - 1] = grp[j];
							}
						}
						continue;
					}
				}

				// Positions with t = 1 also reach this check, but testgr rejects 66, 70, 73 and
				// 76, so they give no column.
				itg = testgr(x[i - 1]);
				// At this point only codes 67, 78, 79, 80, 81 and 83 can pass, because 68, 69 and
				// codes from 98 up are taken by earlier branches.
				if (itg == 1)
				{
					GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);

					if (x[i-1] == 35)  //#
					{
						float z = x[i-1];
						int typ;
						typ = GlobalMembersTYPE.type2(z,grp);
						nm++;
						if (nm > 39)  //#TOO MANY SUBSTITUENTS
						{
							return nm;
						}
						al[0][nm - 1] = typ;
						if (typ == 0)
						{
							al[0][nm - 1] = 20; //@
						}
						if (x[i-1] == 61)  al[0][nm-1] = 61; //=
						if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
						int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
						if (isw != 0)
							alicyclic[nm-1] = 1;
						for (j = 1; j <= 6; j++)
						{
							if (grp[j-1] == (float) 0.0)
								break;
							itg = testgr(grp[j - 1]);
							if (itg != 1)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);

								typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
								if (typ == 0) //NOT IN TABLE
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
					else if (x[i-1] == 61)  //carbonyl
					{
						if (grp[0] == 68) //X=*X=
						{
							float z = x[i-1];
							int typ;
							typ = GlobalMembersTYPE.type2(z,grp);
							nm++;
							if (nm > 39)  //TOO MANY SUBSTITUENTS
							{
								return nm;
							}
							al[0][nm - 1] = typ;
							if (typ == 0)
							{
								al[0][nm - 1] = 20; //@
							}
							if (x[i-1] == 61)  al[0][nm-1] = 61; //=
							if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
							int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
							if (isw != 0)
								alicyclic[nm-1] = 1;
							for (j = 1; j <= 6; j++)
							{
								if (grp[j-1] == (float) 0.0)
									break;
								itg = testgr(grp[j - 1]);
								if (itg != 1)
								{
									al[j][nm - 1] = grp[j - 1];
								}
								else
								{
									GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);

									typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
									if (typ == 0) //NOT IN TABLE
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
					else if (grp[0] == 61 || grp[1] == 61 || grp[0] == 68 || grp[0] == 69) //=-C-*OR =-C- X= or
					{
						float z = x[i-1];
						int typ;
						typ = GlobalMembersTYPE.type2(z,grp);
						nm++;
						if (nm > 39)  //TOO MANY SUBSTITUENTS
						{
							return nm;
						}
						al[0][nm - 1] = typ;
						if (typ == 0)
						{
							al[0][nm - 1] = 20; //@
						}
						if (x[i-1] == 61)  al[0][nm-1] = 61; //=
						if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
						int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
						if (isw != 0)
							alicyclic[nm-1] = 1;
						for (j = 1; j <= 6; j++)
						{
							if (grp[j-1] == (float) 0.0)
								break;
							itg = testgr(grp[j - 1]);
							if (itg != 1)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);

								typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
								if (typ == 0) //NOT IN TABLE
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
						// The position is skipped only when the isw 1 test passes and the isw 2
						// neighbour test then fails; if the first test fails, the column is
						// recorded without the second.
						inod = xnode(x,i,grp,ip,1,iall);
						if (inod == 1)
						{
							inod = xnode(x,i,grp,ip,2,iall);
							if (inod == 0)
							{
								continue;
							}
						}

						float z = x[i-1];
						int typ;
						typ = GlobalMembersTYPE.type2(z,grp);
						nm++;
						if (nm > 39)  //NTOO MANY SUBSTITUENTS(U40)
						{
							return nm;
						}
						al[0][nm - 1] = typ;
						if (typ == 0)
						{
							al[0][nm - 1] = 20; //@
						}
						if (x[i-1] == 61)  al[0][nm-1] = 61; //=
						if (x[i-1] == 35)  al[0][nm-1] = 35;  //#
						int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
						if (isw != 0)
							alicyclic[nm-1] = 1;
						for (j = 1; j <= 6; j++)
						{
							if (grp[j-1] == (float) 0.0)
								break;
							itg = testgr(grp[j - 1]);
							if (itg != 1)
							{
								al[j][nm - 1] = grp[j - 1];
							}
							else
							{
								GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);

								typ = GlobalMembersTYPE.type2(grp[j - 1],grx);
								if (typ == 0) //NOT IN TABLE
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
	// Reached when the loop passes iall without meeting code 32, so nm here is between 0 and 39.
	exsort(al,nm);
	return nm;
	}



	/**
	 * Returns 1 for codes 67, 68, 69, 78, 79, 80, 81, 83 and for 98 through 115, else 0. For
	 * example, testgr(100) is 1 and testgr(70) is 0.
	 */
	public static int testgr(float xx)
	{
	int itg;
	itg = 0;

	if (xx == 67 || xx == 68 || xx == 69 || xx == 81 || xx == 78 || xx == 79 || xx == 83 || xx == 80)
	{
		itg = 1;
	}
	else if (xx >= 98 && xx <= 115)
	{
		itg = 1;
	}
	return itg;
	}

	/**
	 * Sorts rows 1 to 6 of the first nm columns into ascending order by exchange, stopping at the
	 * first zero row; row 0 is left alone. Example: rows 69, 61, 67, 0 become 61, 67, 69, because
	 * j=1 swaps 69 and 61, then j=2 swaps 69 and 67.
	 */
	public static void exsort(float[][] al,
			   int nm)
	{
	int j, i, k;

	for (i = 0; i < nm; i++)
	{
		for (j = 1; j < 7; j++)
		{
			if (al[j][i] == (float) 0.0)
				break;
			// k starts one row below j, so each pass leaves the smallest remaining value in row j.
			for (k = j + 2 - 1; k < 7; k++)
			{
				if (al[k][i] == (float) 0.0)
					break;
				if (al[k][i] < al[j][i])
				{
					float ktemp = al[j][i];
					al[j][i] = al[k][i];
					al[k][i] = ktemp;
				}
			}
		}
	}
	}



	/**
	 * Returns 1 or 0 for a position. The caller must already have filled grp and ip from findgr2
	 * for position i.
	 */
	public static int xnode(float[] x,
			  int i,
			  float[] grp,
			  int[] ip,
			  int isw,
			  int iall)
	{
	// With isw other than 2, a following entry x[i] in 48..60 gives 0 and a following 32 or 41
	// gives 1. Otherwise the result is 1 only when x[i-2] is at least 32 and grp holds at most one
	// neighbour.
	int inod = 0;
	int j, k;
	float []grx = new float[8];
	int []ipx = new int[8];

	if (isw == 2)
	{
		// A zero grp entry is passed over rather than ending the scan. For a non-zero entry,
		// x[k-1] is the neighbour's own code and x[k] the entry after it. The neighbour passes
		// when x[k] is 32 or 41. It also passes when x[k-2] is 32, the neighbour is not 68 or 69,
		// and findgr2 gives it at most one neighbour. Anything else breaks the scan.
		for (j = 0; j < 4; j++)
		{
			k = ip[j];
			if (grp[j] != (float) 0.0)
			{
				if (x[k] >= 48 && x[k] <= 60)
					break;
				else if (x[k] == 32 || x[k] == 41)
				{
				}
				else if ((float) 32 == x[k - 2])
				{
					if (x[k - 1] == 68 || x[k - 1] == 69)
					{
						break;
					}
					else
					{
						GlobalMembersFgNew.findgr2(x,k,iall,grx,ipx);
						if (grx[1] == (float) 0.0)
						{
						}
						else
						{
							break;
						}
					}
				}
				else
					break;
			}
		}

		// j reaches 4 only when none of the four neighbours broke the scan.
		if (j == 4)
			inod = 1;
	}
	else
	{
//       NUMBER?

		if (x[i] >= 48 && x[i] <= 60)
		{
		}
		else
		{
//           TERMINAL?

			if ((float) 32 == x[i])
				inod = 1;
			else if ((float) 41 == x[i])
				inod = 1;
			else if ((float) 32 <= x[i - 2] && grp[1] == (float) 0.0)
				inod = 1;
		}
	}
	return inod;
	}

	/**
	 * Fills grp and ip through findgr2 as a side effect, and fndexp then uses them for the column.
	 * Example: grp = {67, 70, 0} returns 1 at j = 1, while {67, 78, 0} returns 0.
	 */
	public static int bonds(float[] x,
			   int iall,
			   int i,
			   float[] grp,
			   int[] ip)
	{
	int j, in, itg;

	in = 0;


	GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
	for (j = 0; j < 3; j++)
	{
		if (grp[j] == (float) 0.0)
			break;
		itg = testgr(grp[j]);
		if (itg == 0)
		{
			in = 1;
			break;
		}
	}

	return in;
	}

	/**
	 * One flag per column of al. fndexp zeroes all 40 entries at the start of each call and sets
	 * entry nm-1 to 1 for positions that inring3 reports, so a later call overwrites the flags of
	 * an earlier one.
	 */
	public static int[] alicyclic = new int[40];
}
