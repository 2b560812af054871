package com.melvivik.start;

//SUBROUTINES CALLED: findgr2, xnode, bonds, type2, inring3, exsort.
//----------------------------------------------------------
public class GlobalMembersFNDEXP
{

	/**
	 * Set to 1 for each al column whose position inring3 reports. It is reset at the start of
	 * every fndexp call, so values hold only until the next call.
	 */
	public static int[] alicyclic = new int[40];

// 7 ARE NEEDED IN CASE OF FORMATE!!

	public static int fndexp(float[] x, int iall, float[][] al, float[][] rngloc)
	{
		// Fills one column of al per recorded position: row 0 holds its type code or start
		// character, rows 1 to 6 its neighbouring groups. Returns the number of columns filled. al
		// needs at least 7 rows of 40 columns.
		int isw = 0;
		int i = 0;
		int j = 0;
		int inod = 0;
		int nm = 0;
		// K1 and K2 select xnode's single (1) and double (2) check.
		int K1 = 1;
		int K2 = K1 + 1;
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		int typ = 0;
		int k = 0;
		int in = 0;
		int itg = 0;
		int ieswd = 0;

		for (i = 1; i <= 40; i++)
		{
								 //RESET for each oxygen comp
			alicyclic[i - 1] = 0;
			for (j = 0; j < 7; j++)
			{
				al[j][i - 1] = 0.0f;
			}
		}

		nm = 0;

											//OH EXCEPT MeOH
		if (x[1] == 'V' && x[2] == ' ')
		{
			// These early returns skip the scan and exsort; only the cells set here are non-zero,
			// and 1 is returned.
			al[0][0] = '#'; //set # of C
			nm = 1;
			return nm;
		}
	
											//NCH3OH
		if (x[1] == 'V' && x[2] == 'V' && x[3] == ' ')
		{
			al[0][0] = '#';
			al[1][0] = '#'; //Only carbons used.
			nm = 1;
			return nm;
		}
	
									  //METHANE
		if (x[1] == 28 && x[2] == ' ') //methane is exceptional case with al.
		{
			// Returns 0 with al and alicyclic left all zero.
			return nm;
		}

		// Starts at the second character, so x[0] is never examined, and stops at the first space
		// or at iall. Positions are 1-based, read through x[i - 1].
		for (i = 2; i <= iall; i++)
		{
			in = 0;
	
			//Looking for oxygrnated groups
			if (x[i - 1] == ' ')
			{
				break;
			}

			if (x[i - 1] == '(' || x[i - 1] == ')')
			{
				continue;
			}

			//LABEL THE CARBONYL CARBONS AS C or the formate CH(==O)O-
			if (x[i - 1] == 'n')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Carbonyl carbons with fewer than three groups are not recorded.
				if (grp[2] == 0)
				{
					continue;
				}

				typ = GlobalMembersTYPE.type2(x[i - 1], grp); //FORMATE PENDING.

				nm++;
				// Stops at 40 before writing, so at most 39 columns are filled. A return value of
				// 40 means the scan was cut short, and exsort is then skipped. Every recording
				// path below has the same check.
				if (nm > 39)
				{
					return nm;
				}
			
				al[0][nm - 1] = typ; //string #
				if (typ == 0)
				{
					// A type2 result of 0 becomes 20, so row 0 of a column filled on this path is
					// never zero.
					al[0][nm - 1] = 20;
				}
				if (x[i - 1] == '=')
				{
					al[0][nm - 1] = '=';
				}
				if (x[i - 1] == '#')
				{
					al[0][nm - 1] = '#';
				}

			
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 0)
				{
					alicyclic[nm - 1] = 1;
				} //aliphat ring tmp.


				// Walks up to six groups and stops at the first zero. Groups outside testgr's set
				// are stored as they are. For the others, the groups one step further out are
				// looked up and their type2 code is stored, falling back to the raw group when
				// type2 gives 0. findgr2 writes into grx and ipx, so grp and ip, still being
				// walked, stay intact.
				for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
				{
					itg = testgr(grp[k - 1]);
					if (itg != 1)
					{
						al[k][nm - 1] = grp[k - 1];
						continue;
					}

			
					//below process to look for next-next grp
					GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
					typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
					if (typ == 0)
					{
						al[k][nm - 1] = grp[k - 1];
					}
					else
					{
						al[k][nm - 1] = typ;
					}
				}

				continue;
			}
		
			//other carbons
			if (x[i - 1] >= 'b')
			{
				continue;
			}
	
			//Other oxy carbons
			if (x[i - 1] == '=' || x[i - 1] == '#')
			{
		
				//special case 1 (pending)
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				if (x[i - 1] == '#')
				{
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					nm++; //string #
					if (nm > 39)
					{
						return nm;
					}
					al[0][nm - 1] = typ; //string #
					if (typ == 0)
					{
						al[0][nm - 1] = 20;
					}
					if (x[i - 1] == '=')
					{
						al[0][nm - 1] = '=';
					}
					if (x[i - 1] == '#')
					{
						al[0][nm - 1] = '#';
					}
			
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 0)
					{
						alicyclic[nm - 1] = 1;
					} //aliphat ring tmp.


					for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
					{
						itg = testgr(grp[k - 1]);
						if (itg != 1)
						{
							al[k][nm - 1] = grp[k - 1];
							continue;
						}
				
						//below process to look for next-next grp
						GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
						typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
						if (typ == 0)
						{
							al[k][nm - 1] = grp[k - 1];
						}
						else
						{
							al[k][nm - 1] = typ;
						}
					}
					continue;
				}
	
				//special case 2(pending)
				if (x[i - 1] == '=')
				{
					if (grp[0] == 'D')
					{
						typ = GlobalMembersTYPE.type2(x[i - 1], grp);
						nm++; //string #
						if (nm > 39)
						{
							return nm;
						}
						al[0][nm - 1] = typ; //string #
						if (typ == 0)
						{
							al[0][nm - 1] = 20;
						}
						if (x[i - 1] == '=')
						{
							al[0][nm - 1] = '=';
						}
						if (x[i - 1] == '#')
						{
							al[0][nm - 1] = '#';
						}
				
						isw = GlobalMembersAROMATIC.inring3(rngloc, i);
						if (isw != 0)
						{
							alicyclic[nm - 1] = 1;
						} //aliphat ring tmp.


						for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
						{
							itg = testgr(grp[k - 1]);
							if (itg != 1)
							{
								al[k][nm - 1] = grp[k - 1];
								continue;
							}
					
							//below process to look for next-next grp
							GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
							typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
							if (typ == 0)
							{
								al[k][nm - 1] = grp[k - 1];
							}
							else
							{
								al[k][nm - 1] = typ;
							}
						}
						continue;
					}
					continue;
				}
		
				//Other grp handled here.  now look for nodes
				if (grp[0] == '=' || grp[1] == '=' || grp[0] == 'D' || grp[0] == 'E') //Not a nd!. eg. Cho
				{
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					nm++; //string N#
					if (nm > 39)
					{
						return nm;
					}
					al[0][nm - 1] = typ; //string #
					if (typ == 0)
					{
						al[0][nm - 1] = 20;
					}
					if (x[i - 1] == '=')
					{
						al[0][nm - 1] = '=';
					}
					if (x[i - 1] == '#')
					{
						al[0][nm - 1] = '#';
					}
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 0)
					{
						alicyclic[nm - 1] = 1;
					} //aliphat ring tmp.

					for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
					{
						itg = testgr(grp[k - 1]);
						if (itg != 1)
						{
							al[k][nm - 1] = grp[k - 1];
							continue;
						}
				
						//below process to look for next-next grp
						GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
						typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
						if (typ == 0)
						{
							al[k][nm - 1] = grp[k - 1];
						}
						else
						{
							al[k][nm - 1] = typ;
						}
					}
					continue;
				}
				inod = xnode(x, i, grp, ip, K1, iall);
				if (inod == 1)
				{
					inod = xnode(x, i, grp, ip, K2, iall);
					if (inod == 0)
					{
						continue;
					}
				}
				

				//skip node operation, just process like nondd
		
				//Means that either two bonds comesf rom this carbon
				//Or the center C is connected to C(==x)Y

				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				nm++; //string N#
				if (nm > 39)
				{
					return nm;
				}
				al[0][nm - 1] = typ; //string #
				if (typ == 0)
				{
					al[0][nm - 1] = 20;
				}
				if (x[i - 1] == '=')
				{
					al[0][nm - 1] = '=';
				}
				if (x[i - 1] == '#')
				{
					al[0][nm - 1] = '#';
				}

				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 0)
				{
					alicyclic[nm - 1] = 1;
				} //aliphat ring tmp.


				for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
				{
					itg = testgr(grp[k - 1]);
					if (itg != 1)
					{
						al[k][nm - 1] = grp[k - 1];
						continue;
					}
					//below process to look for next-next grp
					GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
					typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
					if (typ == 0)
					{
						al[k][nm - 1] = grp[k - 1];
					}
					else
					{
						al[k][nm - 1] = typ;
					}
				}
				continue;
			}

			//D or E: processed only when bonds() reports a group outside testgr's set
			if (x[i - 1] == 'D' || x[i - 1] == 'E')
			{
				in = bonds(x, iall, i, grp, ip);
				if (in == 1)
				{
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					nm++; //string #
					if (nm > 39)
					{
						return nm;
					}
					al[0][nm - 1] = typ; //string #
					if (typ == 0)
					{
						al[0][nm - 1] = 20;
					}
					if (x[i - 1] == '=')
					{
						al[0][nm - 1] = '=';
					}
					if (x[i - 1] == '#')
					{
						al[0][nm - 1] = '#';
					}

					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 0)
					{
						alicyclic[nm - 1] = 1;
					} //aliphat ring tmp.

					for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
					{
						itg = testgr(grp[k - 1]);
						if (itg != 1)
						{
							al[k][nm - 1] = grp[k - 1];
							continue;
						}

						//below process to look for next-next grp
						GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
						typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
						if (typ == 0)
						{
							al[k][nm - 1] = grp[k - 1];
						}
						else
						{
							al[k][nm - 1] = typ;
						}
					}
				}
				continue;
			}
		
			//BONDFIND HERE(just two bonds)
			if (x[i - 1] == 'G' || x[i - 1] == 'J' || x[i - 1] == 'K' || x[i - 1] == 'M' || x[i - 1] == 'R' || x[i - 1] == 'X' || x[i - 1] <= ',')
			{
				//Oxygen Containing Group, must be start group, may be too short on output
				nm++;
				if (nm > 39)
				{
					return nm;
				}
				al[0][nm - 1] = x[i - 1]; //starting char.
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip); //also CHOY.
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 0)
				{
					alicyclic[nm - 1] = 1;
				} //aliphat ring tmp.

				for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
				{
					itg = testgr(grp[k - 1]);
					if (itg != 1)
					{
						al[k][nm - 1] = grp[k - 1];
						continue;
					}
			
					//below process to look for next-next grp
					GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
					typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
					if (typ == 0)
					{
						al[k][nm - 1] = grp[k - 1];
					}
					else
					{
						al[k][nm - 1] = typ;
					}
				}
				continue;
			}
	
			//-----------------N#(maybe)
			if (x[i - 1] == 'B' || x[i - 1] == 'I' || x[i - 1] == 'L' || x[i - 1] == 'F')
			{
				//Oxygen Containing Group, must be start group, may be too short on output
				ieswd = 0;
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip); //also C==O.
	
				//above for end compounds like nonadecane, this will be recognized as Oxygen-containing.
				if (grp[1] == 0) //may be endofchar.
				{
					if (grp[0] == 'B' || grp[0] == 'F' || grp[0] == 'I' || grp[0] == 'L')
					{
						//Oxygen Containing Group, must be start group, may be too short on output
						nm++;
						if (nm > 39)
						{
							return nm;
						}
						al[0][nm - 1] = x[i - 1]; //starting char.
						k = 1;
						// Copies the non-zero entries among grp[0] to grp[4] into consecutive rows
						// from 1, so row 6 is never set here.
						for (j = 0; j < 5; j++)
						{
							if (grp[j] == 0)
							{
								continue;
							} //np grp added.
							al[k++][nm - 1] = grp[j];
						}
						continue;
					}
					ieswd = 1;
				}

				if (ieswd == 0)
				{
					//Oxygen Containing Group, must be start group, may be too short on output
					nm++;
					if (nm > 39)
					{
						return nm;
					}
					al[0][nm - 1] = x[i - 1]; //starting char.
					k = 1;
					for (j = 0; j < 5; j++)
					{
						if (grp[j] == 0)
						{
							continue;
						} //np grp added.
						al[k++][nm - 1] = grp[j];
					}
					continue;
				}
			}
		
	
			//-----------------OR
			itg = testgr(x[i - 1]);
			if (itg != 1)
			{
				continue;
			}
	
	
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			if (x[i - 1] == '#')
			{
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				nm++; //string number.
				if (nm > 39)
				{
					return nm;
				}
				al[0][nm - 1] = typ; //string #
				if (typ == 0)
				{
					al[0][nm - 1] = 20;
				}
				if (x[i - 1] == '=')
				{
					al[0][nm - 1] = '=';
				}
				if (x[i - 1] == '#')
				{
					al[0][nm - 1] = '#';
				}

				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 0)
				{
					alicyclic[nm - 1] = 1;
				} //aliphat ring tmp.


				for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
				{
					itg = testgr(grp[k - 1]);
					if (itg != 1)
					{
						al[k][nm - 1] = grp[k - 1];
						continue;
					}
			
			
					//below process to look for next-next grp
					GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
					typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
					if (typ == 0)
					{
						al[k][nm - 1] = grp[k - 1];
					}
					else
					{
						al[k][nm - 1] = typ;
					}
				}
				continue;
			}
	

			if (x[i - 1] == '=')
			{
		
				//special case 2(pending)
				if (grp[0] == 'D')
				{
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					nm++; //string #
					if (nm > 39)
					{
						return nm;
					}
					al[0][nm - 1] = typ; //string #
					if (typ == 0)
					{
						al[0][nm - 1] = 20;
					}
					if (x[i - 1] == '=')
					{
						al[0][nm - 1] = '=';
					}
					if (x[i - 1] == '#')
					{
						al[0][nm - 1] = '#';
					}
			
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 0)
					{
						alicyclic[nm - 1] = 1;
					} //aliphat ring tmp.


					for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
					{
						itg = testgr(grp[k - 1]);
						if (itg != 1)
						{
							al[k][nm - 1] = grp[k - 1];
							continue;
						}
				
						//below process to look for next-next grp
						GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
						typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
						if (typ == 0)
						{
							al[k][nm - 1] = grp[k - 1];
						}
						else
						{
							al[k][nm - 1] = typ;
						}
					}
					continue;
				}
				continue;
			}

			//Other grp handled here.
			if (grp[0] == '=' || grp[1] == '=' || grp[0] == 'D' || grp[0] == 'E') //Not a nd.
			{
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				nm++; //string N#
				if (nm > 39)
				{
					return nm;
				}
				al[0][nm - 1] = typ; //string #
				if (typ == 0)
				{
					al[0][nm - 1] = 20;
				}
				if (x[i - 1] == '=')
				{
					al[0][nm - 1] = '=';
				}
				if (x[i - 1] == '#')
				{
					al[0][nm - 1] = '#';
				}

				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw != 0)
				{
					alicyclic[nm - 1] = 1;
				} //aliphat ring tmp.


				for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
				{
					itg = testgr(grp[k - 1]);
					if (itg != 1)
					{
						al[k][nm - 1] = grp[k - 1];
						continue;
					}
			
					//below process to look for next-next grp
					GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
					typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
					if (typ == 0)
					{
						al[k][nm - 1] = grp[k - 1];
					}
					else
					{
						al[k][nm - 1] = typ;
					}
				}
				
				continue;
			}
		
			// The character is dropped only when both the single and the double check in xnode
			// return 1. A 0 from the first check records it without running the second.
			inod = xnode(x, i, grp, ip, K1, iall);
			if (inod == 1)
			{
				inod = xnode(x, i, grp, ip, K2, iall);
				if (inod == 0)
				{
					continue;
				}
			}
		

			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			nm++;
			if (nm > 39)
			{
				return nm;
			}
			al[0][nm - 1] = typ;
			if (typ == 0)
			{
				al[0][nm - 1] = 20;
			}
			if (x[i - 1] == '=')
			{
				al[0][nm - 1] = '=';
			}
			if (x[i - 1] == '#')
			{
				al[0][nm - 1] = '#';
			}

			isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			if (isw != 0)
			{
				alicyclic[nm - 1] = 1;
			}
			for (k = 1; k <= 6 && grp[k - 1] != 0; k++)
			{
				itg = testgr(grp[k - 1]);
				if (itg != 1)
				{
					al[k][nm - 1] = grp[k - 1];
					continue;
				}

				//below process to look for next-next grp
				GlobalMembersFgNew.findgr2(x, ip[k - 1], iall, grx, ipx); //findnext grp.
				typ = GlobalMembersTYPE.type2(grp[k - 1], grx);
				if (typ == 0)
				{
					al[k][nm - 1] = grp[k - 1];
				}
				else
				{
					al[k][nm - 1] = typ;
				}
			}
		}

		exsort(al, nm);

		return nm;
	}

	/**
	 * Returns 1 for C, D, E, Q, N, O, S, P and any value from 'b' to 's' inclusive, else 0. &&
	 * binds tighter than ||, so the range test is a single operand.
	 */
	public static int testgr(float xx)
	{
		int itg = 0;
		itg = 0;
		if (xx == 'C' || xx == 'D' || xx == 'E' || xx == 'Q' || xx == 'N' || xx == 'O' || xx == 'S' || xx == 'P' || xx >= 'b' && xx <= 's')
		{
			itg = 1;
		}

		return itg;
	}


	/**
	 * Sorts rows 1 to 6 of each of the first nm columns ascending and stops at the first zero, so
	 * entries after a zero stay unsorted and row 0 is untouched. Example: 'S', 'C', 'O' (83, 67,
	 * 79) become 'C', 'O', 'S'.
	 */
	public static void exsort(float[][] al, int nm)
	{
		int i = 0;
		int j = 0;
		int k = 0;
		float save = 0;
		for (i = 0; i < nm; i++)
		{
			for (j = 1; j < 7 && al[j][i] != 0; j++)
			{
				// Starts at j + 1.
				for (k = j + 2 - 1; k < 7 && al[k][i] != 0; k++)
				{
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

	//---------------------------------------------
	public static int xnode(float[] x, int i, float[] grp, int[] ip, int isw, int iall)
	{
		//check to see if 'i' is a  node
		//use for dubmet and non- methyl c0
		//isw ==1, single c
		//isw ==2, double c
		float[] grx = new float[8];
		// ip holds 1-based positions, so x[k] is the character after a group and x[k - 2] the one
		// before it. With isw 2, returns 1 only if every non-empty group among the first four is
		// followed by a space or ')', or sits right after a space as a lone group other than D or
		// E. Any other isw checks position i: 1 when the next character is a space or ')', or when
		// the previous one is at least a space and grp holds at most one group.
		int[] ipx = new int[8];

		int inod = 0;
		int j = 0;
		int k = 0;
		if (isw == 2)
		{
		
			//double C:
			for (j = 0; j < 4; j++)
			{
				k = ip[j];
				if (grp[j] == 0)
				{
					continue;
				} //empty one.
				if (48 <= x[k] && 60 >= x[k])
				{
					return inod;
				} //alkyl
				if (32 == x[k] || 41 == x[k])
				{
					continue;
				} //empty or ')'
				if (32 == x[k - 2]) //start char.
				{
					if (x[k - 1] == 'D' || x[k - 1] == 'E')
					{
						return inod;
					}
					GlobalMembersFgNew.findgr2(x, k, iall, grx, ipx);
					if (grx[1] == 0)
					{
						continue;
					}
				}
				return inod;
			}
			inod = 1;
			return inod;
		}
	
		//all others go this way
		if (48 <= x[i] && 60 >= x[i])
		{
			return inod;
		} //alkyl
	
	
	
		//need look at position
		if (32 == x[i])
		{
			inod = 1;
		}
		else if (41 == x[i])
		{
			inod = 1;
		}
		else if (32 <= x[i - 2] && grp[1] == 0)
		{
			inod = 1;
		}
		return inod;
	}

	//-------------------------------------------
	public static int bonds(float[] x, int iall, int i, float[] grp, int[] ip)
	{
		// findgr2 also fills grp and ip for the caller. At most grp[0] to grp[2] are checked, and
		// 0 is returned at the first empty one.
		int in = 0;
		//returns 1 when one of the first groups is outside testgr's set
	
		
		GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		int j = 0;
		for (j = 0; j < 3; j++)
		{
			if (grp[j] == 0)
			{
				return in;
			}
			int itg = testgr(grp[j]);
			if (itg == 0)
			{
				in = 1;
				return in;
			}
		}
		return in;
	}
}
