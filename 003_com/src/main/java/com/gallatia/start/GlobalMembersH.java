package com.gallatia.start;

public class GlobalMembersH
{
	public static int Xnnit;
	/**
	 * Walks xd as 1-based positions, so atom i is xd[i - 1], starting at 2 so hyd can look one
	 * character back. Each atom code adds its missing hydrogens to a tab slot and/or to xtb. The
	 * first error sets nError[0] and returns at once, leaving tab partly updated.
	 */
	public static void hydrogen(float[] xd, int iall, float[][] aring, int[] tab, int[] nError)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		int index = 0;
		int[] nPass = new int[4];
		float xtb = 0.0f;

		// n_type scans every ring only while this is 0, so it must be cleared before each pass.
		// Being static, it is shared by all callers of hydrogen.
		Xnnit = 0;

		//add hydrogens: look for previous non-H atom
		//note hydrogens bonded to n require special handling

		for (int i = 2; i <= iall; i++)
		{

			//match key elements and update hydrogen counts

			if (32 == (int)xd[i - 1])
			{
				// tab[71] is written only when a 32 code is reached. A structure that runs to iall
				// without one leaves tab[71] untouched, and the xtb total is not stored.
				tab[71] = (int)xtb;
				return;
			}

			//carbon
			if (67 == (int)xd[i - 1])
			{
				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust values for this atom
				int ihc = 4 - index;
				if (ihc < 0)
				{
					nError[0] = 19;// too many bonds error (ihc<0)
					return;
				}
				tab[10] = tab[10] + ihc;
			}
			else if (68 == (int)xd[i - 1])
			{

				//D
				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust values for this atom
				int ihcd = 4 - index;
				if (ihcd < 0)
				{
					nError[0] = 19;// too many bonds error (ihcd<0)
					return;
				}
				tab[11] = tab[11] + ihcd;
			}
			else if (99 == (int)xd[i - 1])
			{

				//c

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				int iha = 3 - index;
				if (iha < 0)
				{

					// An overcount is tolerated when findgr2 reports 61 or 85 in the first four
					// group slots; continue then skips both the error and the tab[13] update.
					// Example: index 4 gives iha = -1.
					GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip); //grp is functional group code
					int t = 0;
					for (int k = 0; k < 4; k++)
					{
						//compare with triple-bond group
						if (grp[k] == 61)
						{
							t = 1;
							break;
						}
						//...with another C
						if (grp[k] == 85)
						{
							t = 1;
							break;
						}
					}
					//if it is a triple bond the overcount is ok
					if (t == 1)
					{
						continue;
					}
				}
				if (iha < 0)
				{
					nError[0] = 19;// too many bonds error (iha<0)
					return;
				}
				tab[13] = tab[13] + iha;
			}
			else if (40 == (int)xd[i - 1] || 41 == (int)xd[i - 1] || 61 == (int)xd[i - 1] || 35 == (int)xd[i - 1] || 76 == (int)xd[i - 1] || 66 == (int)xd[i - 1] || 90 == (int)xd[i - 1] || 70 == (int)xd[i - 1] || 73 == (int)xd[i - 1] || (48 <= (int)xd[i - 1] && 60 >= (int)xd[i - 1]) || 111 == (int)xd[i - 1] || 115 == (int)xd[i - 1])
			{

				//special characters that mark non-hydrogen or unsaturation
			}
			else if (78 == (int)xd[i - 1])
			{

				//N

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				//adjust N values for charges
				if (index >= 4)
				{
					// At four or more bonds no hydrogens are added to tab[17]. Index 4 passes with
					// ihn = 1, and index 6 gives -1 and error 18.
					int ihn = 5 - index;
					if (ihn < 0)
					{
						nError[0] = 18;// too many bonds error (ihn<0)
						return;
					}
				}
				else
				{
					int ihn = 3 - index;
					if (ihn < 0)
					{
						nError[0] = 18;// too many bonds error (ihn<0)
						return;
					}
					tab[17] = tab[17] + ihn;
				}
			}
			else if (79 == (int)xd[i - 1])
			{

				//O

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust O values for charges
				if (index != 3 && index != 4)
				{
					// Index 3 or 4 adds nothing. Others use 2 - index, so 0 adds 2 and 5 fails
					// with error 17.
					int iho = 2 - index;
					if (iho < 0)
					{
						nError[0] = 17;// too many bonds error (iho<0)
						return;
					}
					tab[15] = tab[15] + iho;
				}
			}
			else if (69 == (int)xd[i - 1])
			{

				//E

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				int ihct = 4 - index;
				if (ihct < 0)
				{
					nError[0] = 19;// too many bonds error (ihct<0)
					return;
				}
				tab[12] = tab[12] + ihct;
			}
			else if (81 == (int)xd[i - 1])
			{

				//Q

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust Q values
				int ihco = 2 - index;
				if (ihco < 0)
				{
					nError[0] = 19;// too many bonds error (ihco<0)
					return;
				}
				tab[14] = tab[14] + ihco;
			}
			else if (86 == (int)xd[i - 1])
			{

				//V

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust V values
				int ihcn = 1 - index;
				if (ihcn < 0)
				{
					nError[0] = 19;// too many bonds error (ihcn<0)
					return;
				}
				tab[12] = tab[12] + ihcn;
			}
			else if (83 == (int)xd[i - 1])
			{

				//S

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust S values
				if (index != 6 && index != 4)
				{ //sulfate or sulfonate have no Hs
					// Index 4 or 6 adds nothing and 3 or 5 adds exactly one. Otherwise 2 - index
					// applies, so 7 or more fails with error 30.
					if (index != 3 && index != 5)
					{
						int ihs = 2 - index;
						if (ihs < 0)
						{
							nError[0] = 30;// too many bonds error (ihs<0)
							return;
						}
						tab[16] = tab[16] + ihs;
					}
					else
					{
						tab[16] = tab[16] + 1;
					}
				}
			}
			else if (110 == (int)xd[i - 1])
			{

				//n

				GlobalMembersH.n_type(xd, i, aring, iall, nPass); //n_type routine returns nt, igoof and nhyd in nPass[0], nPass[1] and nPass[2]
																	//nt=1:  this is an amide nitrogen with extra H
																	//nhyd: this is the number of extra hydrogens from an imide nitrogen
																	//igoof:  bad structure, more than 2(3) bonds to N in imide ring
				int nt = nPass[0];
				int igoof = nPass[1];
				int nhyd = nPass[2];

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//amide n with one extra hydrogen
				if (nt == 1)
				{ //amide n
					//igoof=1 is for highly crosslinked imide N structures
					if (igoof == 1)
					{
						nError[0] = 18;// too many bonds error (igoof)
						return;
					}

					// Index 4 gives inar = -1 and is let through; 5 or more fails with error 18.
					int inar = 3 - index;
					float xnar = nhyd;
					//pyrrole like n's currently permitted
					if (inar < 0 && inar != -1)
					{
						nError[0] = 18;// too many bonds error (inar<0)
						return;
					}

					GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip); //grp is functional group code

					// nhyd reaches xtb only when none of group slots 0 to 2 is 84 and slot 3 is
					// empty; the else branch adds zero. nhyd may be negative, as worked out in
					// n_type.
					if (grp[0] != 84 && grp[1] != 84 && grp[2] != 84)
					{
						if (grp[3] == 0.0f)
						{
							xtb = xtb + xnar;
						}
						else
						{
							int ihy = 0;
							xtb = xtb + ihy;// total hydrogens
							//total hydrogen is used in output routine
						}
					}
				}
				else
				{

					//normal n  &  pyrrole
					int inar = 2 - index;
					//no hydrogens,  inar = -2   ok
					//1 hydrogen,         = -1   ok
					//2 hydrogens,        =  0   ok
					//less than -2: too many bonds

					if (inar != -2 && inar < -1)
					{
						// Reached only at index 5 or more; index 0 or 1 gives a positive inar and
						// also passes.
						nError[0] = 18;// too many bonds error (inar<0)
						return;
					}

				}
			}
			else if (80 == (int)xd[i - 1])
			{

				//P

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust P values
				if (index > 5)
				{
					nError[0] = 31;// too many bonds error (index>5)
					return;
				}
				else
				{
					// Index 3 or 5 adds nothing. Index 0 to 2 adds 3 - index and index 4 adds one,
					// to both tab[18] and xtb.
					if (index != 3 && index != 5)
					{

						//P ambiguity: assign hydrogens with neutral P
						int iph = 0;
						if (index < 3)
						{
							iph = 3 - index;
						}
						if (index == 4)
						{
							iph = 1;
						}

						tab[18] = tab[18] + iph;
						xtb = xtb + iph;
					}
				}
			}
			else if (84 == (int)xd[i - 1])
			{

				//T

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				if (index > 1)
				{
					nError[0] = 17;// too many bonds error (index>1)
					return;
				}
			}
			else if (85 == (int)xd[i - 1])
			{

				//U

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				if (index > 1)
				{
					nError[0] = 30;// too many bonds error (index>1)
					return;
				}
			}
			else if (82 == (int)xd[i - 1])//R
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust R values
				int isc = 4 - index;
				if (isc < 0)
				{
					nError[0] = 33;// too many bonds error (isc<0)
					return;
				}
				xtb = xtb + isc;
			}
			else if (88 == (int)xd[i - 1])//X
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				// An index above 2 adds nothing and is not an error.
				if (index <= 2)
				{

					//adjust X values
					int isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			}
			else if (101 == (int)xd[i - 1])//e
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				if (index <= 2)
				{

					//adjust e values
					int isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			}
			else if (77 == (int)xd[i - 1] || 75 == (int)xd[i - 1] || 74 == (int)xd[i - 1])//M K J
			{
				//no hydrogens for metals
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//metal bonds must not exceed 1
				int isc = 1 - index;
				if (isc < 0)
				{
					nError[0] = 35;// too many bonds error (isc<0)
					return;
				}

			}
			else if (71 == (int)xd[i - 1])//G
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);

				//adjust G values
				int isc = 2 - index;
				if (isc < 0)
				{
					nError[0] = 39;// too many bonds error (isc<0)
					return;
				}
			}
			else if (89 == (int)xd[i - 1])//Y
			{
				//no hydrogen count
			}
			else if (91 == (int)xd[i - 1])
			{
				//no hydrogen count
			}
			else if (92 == (int)xd[i - 1])
			{
				//no hydrogen count
			}
			else if (44 == (int)xd[i - 1])
			{
				//no hydrogen count
			}
			else if (72 == (int)xd[i - 1])//H
			{

				//adjust H values
				index = GlobalMembersH.hyd(xd, i, iall, index);

				int isc = 1 - index;
				if (isc < 0)
				{
					nError[0] = 40;// too many total hydrogens error (isc<0)
					return;
				}
				else
				{
					xtb = xtb + 1.0f;
				}
			}
			else if (42 == (int)xd[i - 1])//*
			{

				//wildcard* means same as CH2 group
				index = GlobalMembersH.hyd(xd, i, iall, index);
				// The wildcard codes only feed xtb; a count that comes out negative is dropped
				// instead of raising an error.
				if (index < 5)
				{
					if (index == 4)
					{
						xtb = xtb + 1.0f;
					}
					else
					{
						int isc = 3 - index;
						if (isc >= 0)
						{
							xtb = xtb + (float)isc;
						}
					}
				}
			}
			else if (39 == (int)xd[i - 1])//'
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				int isc = 3 - index;
				if (isc >= 0)
				{
					xtb = xtb + (float)isc;
				}
			}
			else if (38 == (int)xd[i - 1])//&
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				if (index < 2)
				{
					int isc = 1 - index;
					if (isc >= 0)
					{
						xtb = xtb + (float)isc;
					}
				}
			}
			else if (36 == (int)xd[i - 1])//$
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				if (index < 4)
				{
					//hard-linked variable substituent $ (CH def)
					if (index == 3)
					{
						xtb = xtb + 1.0f;
					}
					else
					{
						int isc = 2 - index;
						if (isc >= 0)
						{
							xtb = xtb + (float)isc;
						}
					}
				}
			}
			else if (34 == (int)xd[i - 1])//"
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				int isc = 3 - index;
				if (isc >= 0)
				{
					xtb = xtb + (float)isc;
				}
			}
			else if (33 == (int)xd[i - 1])//!
			{

				//explicitly user defined !=*=CH2
				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				if (index < 4)
				{
					//assume similar to wild card
					if (index != 3)
					{
						int isc = 2 - index;
						if (isc >= 0)
						{
							xtb = xtb + (float)isc;
						}
					}
					else
					{
						xtb = xtb + 1.0f;
					}
				}
			}
			else if (31 == (int)xd[i - 1])//atom
			{

				index = GlobalMembersH.hyd(xd, i, iall, index);
				int isc = 2 - index;
				if (isc >= 0)
				{
					xtb = xtb + (float)isc;
				}
			}
			else if (30 == (int)xd[i - 1])//atoms
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				if (index < 5)
				{
					//same as CH2 group
					if (index == 4)
					{
						xtb = xtb + 1.0f;
					}
					else
					{
						int isc = 3 - index;
						if (isc >= 0)
						{
							xtb = xtb + (float)isc;
						}
					}
				}
			}
			else if (29 == (int)xd[i - 1])//atoms
			{

				//call routine for hydrogens
				index = GlobalMembersH.hyd(xd, i, iall, index);
				if (index < 4)
				{
					if (index == 3)
					{
						xtb = xtb + 1.0f;
					}
					else
					{
						int isc = 2 - index;
						if (isc >= 0)
						{
							xtb = xtb + (float)isc;
						}
					}
				}
			}
			else if (28 == (int)xd[i - 1])//. element
			{
				// ElementFind is given the 0-based offset, unlike the 1-based i passed to hyd.
				int retVal = GlobalMembersL.ElementFind(xd, i - 1);
				if (retVal == 19) //anonymous wildcard '.'
				{
				}
				else if (retVal == 13)// ca
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + (float)isc;
					}
				}
				else if (retVal == 14)// cb
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + (float)isc;
					}
				}
				else if (retVal == 15)// be
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					if (index < 5)
					{
						if (index == 4)
							xtb = xtb + 1.0f;
						else
						{
							int isc = 3 - index;
							if (isc >= 0)
							{
								xtb = xtb + (float)isc;
							}
						}
					}
				}
				else if (retVal == 16)// na
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 3 - index;
				}
				else if (retVal == 17)// mg
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 3 - index;
				}
				else if (retVal == 18)// il
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 2 - index;
				}
				else if (retVal == 20)//gd
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 2 - index;
				}
				else if (retVal == 21)//in
				{
					index = GlobalMembersH.hyd(xd, i, iall, index);
					int isc = 2 - index;
				}
			}
			//advanced wildcard characters
			else if (109 == (int)xd[i - 1])//m element
			{
				nError[0] = 42;// m advanced wildcard not accepted
				return;
			}
			else if (108 == (int)xd[i - 1])//l element
			{
				nError[0] = 42;// l advanced wildcard not accepted
				return;
			}
			else
			{
				//capitals and random characters
				nError[0] = 29;// invalid character in structure
				return;
			}

		}//end i do
	}//end hydrogen

	//hydrogen counting utility for atoms: gives number of bonds 'index' for the atom at i
	public static int hyd(float[] xd, int i, int iall, int index)
	{

		// Returns the bond order total of the atom at 1-based position i, where xd[i - 2] is the
		// character before it and xd[i] the one after. The incoming index is discarded and
		// counting starts from zero. Reads up to xd[i + 2], so xd must extend past the structure.
		// Example: an atom after a 32, then a branch opening with 61, then a plain atom after the
		// close gives 0 + 2 + 1 = 3.
		int K1;

		K1 = 1;

		//check previous character for bond

		index = 0;

		//count previous bonds before this atom
		if (32 != (int)xd[i - 2])
		{
			// Any non-32 character before the atom counts one bond; 61 and 84/85 raise it to two,
			// 35 to three.
			index = index + 1;
		}
		if (61 == (int)xd[i - 2])
		{
			index = index + 1;
		}
		if (35 == (int)xd[i - 2])
		{
			index = index + 2;
		}

		if (84 == (int)xd[i - 2] || 85 == (int)xd[i - 2])
		{
			index = index + 1;
		}

		//early out if alone
		if (32 == (int)xd[i])
		{
			return index;
		}

		//early out at end of branch
		if (41 == (int)xd[i])
		{
			return index;
		}

		//step through forward bond pattern: look for 1st odd ending

		if (40 == (int)xd[i])
		{

			// n3 counts opened and n4 closed parentheses, checked on xd[j - 1]. n5 is 1 when j
			// sits on the first character of a branch, where its bond is added plus extras for 35,
			// 61, 84 or 85, and 2 while scanning for the balancing close. Once balanced, xd[j]
			// decides: another branch, an end (32 or 41), or one trailing bond whose order is
			// added in full.
			int k = i + 1;
			int n3 = 0;
			int n4 = 0;
			int n5 = 1;

			//check forward bond count
			for (int j = k; j <= iall; j++)
			{

				//c1
				if (n5 == 1)
				{
					n3 = n3 + 1;
					index = index + 1;
					n5 = 2;

					//count other bonds at branch start
					if (35 == (int)xd[j])
					{
						index = index + 2; //triple
					}
					if (61 == (int)xd[j])
					{
						index = index + 1; //double
					}

					if (84 == (int)xd[j] || 85 == (int)xd[j])
					{
						index = index + 1; //aromatic
					}

					continue;
				}

				if (n5 == 2)
				{
					if (40 == (int)xd[j - 1])
					{ //keep count
						n3 = n3 + 1;
					}
					if (41 == (int)xd[j - 1])
					{
						n4 = n4 + 1;
					}
					//end of branch, look for leading bond
					if (n3 == n4)
					{
						if (40 == (int)xd[j])
						{ //start new branch
							n5 = 1;
							continue;
						}
						//none, space, or closing paren
						if (32 == (int)xd[j] || 41 == (int)xd[j])
						{
							return index;
						}

						//look for leading bonds
						if (61 == (int)xd[j])
						{
							index = index + 2;
							return index;
						}

						if (84 == (int)xd[j] || 85 == (int)xd[j])
						{
							index = index + 2;
							return index;
						}

						//catch triple leading bond
						if (35 == (int)xd[j])
						{
							index = index + 3;
							return index;
						}

						//bond to the following atom
						index = index + 1;
						return index;
					}
				}
			} //j.do

		}

		// A 61 followed by a ring digit (48 to 60) adds 2 when that digit, after an optional 40,
		// is followed by 32 or 41, and 3 otherwise. Without a digit it adds 2.
		if (61 == (int)xd[i]) //double bond
		{
			if (48 <= (int)xd[i + 1] && 60 >= (int)xd[i + 1])
			{

				int T2 = i + 2;
				if (xd[T2] == 40)
				{
					T2++;
				}
				if (xd[T2] == 32 || xd[T2] == 41)
				{
					index = index + 2;
					return index;
				}
				index = index + 1;
			}

			index = index + 2;
			return index;
		}

		if (84 == (int)xd[i] || 85 == (int)xd[i])
		{
			index = index + 2;
			return index;
		}

		//catch triple bond
		if (35 == (int)xd[i])
		{
			index = index + 3;
			return index;
		}

		//ring closure digits
		if (48 <= (int)xd[i] && 60 >= (int)xd[i])
		{
			// The ring digit counts one bond and dcount may add one more. A following 41 or 32
			// ends the count there.
			index = index + 1;

			index = GlobalMembersH.dcount(xd, iall, i, index);

			if (41 != (int)xd[i + 1] && 32 != (int)xd[i + 1])
			{

				//step through forward bond pattern: look for 1st odd ending

				if (40 == (int)xd[i + 1])
				{

					int k = i + 2;
					int n3 = 0;
					int n4 = 0;
					int n5 = 1;

					//check forward bond count
					for (int j = k; j <= iall; j++)
					{

						//c1
						if (n5 == 1)
						{
							n3 = n3 + 1;
							index = index + 1;
							n5 = 2;

							//count other bonds at branch start
							if (35 == (int)xd[j])
							{
								index = index + 2; //triple
							}
							if (61 == (int)xd[j])
							{
								index = index + 1; //double
							}

							if (84 == (int)xd[j] || 85 == (int)xd[j])
							{
								index = index + 1; //aromatic
							}

							continue;
						}

						if (n5 == 2)
						{
							if (40 == (int)xd[j - 1])
							{ //keep count
								n3 = n3 + 1;
							}
							if (41 == (int)xd[j - 1])
							{
								n4 = n4 + 1;
							}
							//end of branch, look for leading bond
							if (n3 == n4)
							{
								if (40 == (int)xd[j])
								{ //start new branch
									n5 = 1;
									continue;
								}
								//none, space, or closing paren
								if (32 == (int)xd[j] || 41 == (int)xd[j])
								{
									return index;
								}

								//look for leading bonds
								if (61 == (int)xd[j])
								{
									index = index + 1;
								}
								if (35 == (int)xd[j])
								{
									index = index + 2;
								}
								if (84 == (int)xd[j] || 85 == (int)xd[j])
								{
									index = index + 1;
								}

								index = index + 1;
								return index;
							}
						}
					} //j.do

				}

				//second ring closure digit

				if (48 <= (int)xd[i + 1] && 60 >= (int)xd[i + 1])
				{

					// Second ring digit: one more bond, then the character after it is handled
					// like the one after the first digit.
					index = index + 1;
					if (41 == (int)xd[i + 2] || 32 == (int)xd[i + 2])
					{
						return index;
					}
					if (61 == (int)xd[i + 2])
					{
						index = index + 1;
					}
					if (84 == (int)xd[i + 2] || 85 == (int)xd[i + 2])
					{
						index = index + 1;
					}
					if (35 == (int)xd[i + 2])
					{
						index = index + 2;
					}

					if (40 == (int)xd[i + 2])
					{

						int k = i + 3;
						int n3 = 0;
						int n4 = 0;
						int n5 = 1;

						//check forward bond count
						for (int j = k; j <= iall; j++)
						{

							//c1
							if (n5 == 1)
							{
								n3 = n3 + 1;
								index = index + 1;
								n5 = 2;

								//count other bonds at branch start
								if (35 == (int)xd[j])
								{
									index = index + 2; //triple
								}
								if (61 == (int)xd[j])
								{
									index = index + 1; //double
								}

								if (84 == (int)xd[j] || 85 == (int)xd[j])
								{
									index = index + 1; //aromatic
								}

								continue;
							}

							if (n5 == 2)
							{
								if (40 == (int)xd[j - 1])
								{ //keep count
									n3 = n3 + 1;
								}
								if (41 == (int)xd[j - 1])
								{
									n4 = n4 + 1;
								}
								//end of branch, look for leading bond
								if (n3 == n4)
								{
									if (40 == (int)xd[j])
									{ //start new branch
										n5 = 1;
										continue;
									}
									//none, space, or closing paren
									if (32 == (int)xd[j] || 41 == (int)xd[j])
									{
										return index;
									}

									//look for leading bonds
									if (61 == (int)xd[j])
									{
										index = index + 1;
									}
									if (35 == (int)xd[j])
									{
										//catch triple bond
										index = index + 2;
									}
									if (84 == (int)xd[j] || 85 == (int)xd[j])
									{
										index = index + 1;
									}

									index = index + 1;
									return index;
								}
							}
						} //j.do

					}

					index = index + 1;
					return index;
				}

				//bond symbol following the ring closure digit
				if (35 == (int)xd[i + 1])
				{
					index = index + 2;
				}
				if (61 == (int)xd[i + 1])
				{
					index = index + 1;
				}
				if (84 == (int)xd[i + 1] || 85 == (int)xd[i + 1])
				{
					index = index + 1;
				}

				index = index + 1;
				return index;
			}

			return index;
		}

		//all other cases
		index = index + 1;

		// Any other following character, including an atom code, counts as one single bond to it.
		return index;
	}

	//n_type routine
	public static void n_type(float[] x, int i, float[][] aring, int iall, int[] nPass)
	{

		// Reports nt in nPass[0], igoof in nPass[1] and nhyd in nPass[2]. nt is 1 only when atom i
		// is in a ring with no sixth atom. aring is indexed [atom slot][ring]: a 0 in slot 0 ends
		// the ring list, and entries are 1-based positions into x.
		float[] grp = new float[8];
		int[] ip = new int[8];

		int nt;
		int nhyd;
		int igoof = 0;

		float wi = i; //index variable
		nt = 0;
		nhyd = 0;
		igoof = 0;

		nPass[0] = 0;
		nPass[1] = 0;
		nPass[2] = 0;

		int j;
		int t = 0;

		//find the ring containing this atom

		for (j = 1; j <= 9; j++)
		{
			t = 0;

			for (int k = 0; k < 6; k++)
			{

				//no more rings
				if (aring[0][j - 1] == 0)
				{
					nPass[0] = nt;
					nPass[1] = igoof;
					nPass[2] = nhyd;
					return;
				}
				// Compared as ints; wi is only i held as a float.
				if ((int)aring[k][j - 1] == (int)wi)
				{
					t = 1;
					break;
				}

			}// k do

			//exit j loop if found
			if (t == 1)
			{
				break;
			}

		}//j do

		//not in a ring
		if (t == 0)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}

		//ring has a 6th atom
		if (aring[5][j - 1] != 0)
		{
			// Ring with a sixth atom: nt stays 0.
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}

		nt = 1;
		if (Xnnit == 1)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}
		// Set after the first full ring scan. Later calls in the same hydrogen pass return nt=1
		// with nhyd and igoof at zero, so the extra hydrogens found from rings reach xtb at most
		// once per pass.
		Xnnit = 1; //search over all rings only once

		//search through all rings

		for (int k = 0; k < 9; k++)
		{

			if (aring[0][k] == 0)
			{
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			}

			//init to zero for this iteration

			int init = 0;
			int ioxy = 0;
			int isul = 0;
			int isel = 0;
			int in3 = 0;
			// igoof is reset for each ring, so only the ring that returns decides it.
			igoof = 0;

			//search five-membered rings only

			for (int n = 0; n < 5; n++)
			{
				// Rings with a sixth atom break here at n = 0, so init stays 0 and the ring is
				// passed over.
				if (aring[5][k] != 0)
				{
					break;
				}

				int loc;
				int kch;
				if (aring[n][k] != 0)
				{
					loc = (int)aring[n][k];

					//atom comparison for N type
					kch = (int)x[loc - 1];
					if (kch == 110)
					{
						init = init + 1;
						GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);

						//skip this nitrogen
						if (grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
						{
							continue;
						}

						// in3 counts n atoms with group slot 2 filled and slot 3 empty. n atoms
						// reporting 84 in slots 0 to 2 are counted in init only.
						if (grp[2] != 0 && grp[3] == 0)
						{
							in3 = in3 + 1;
						}
					}

					if (kch == 111)
					{
						//oxygen
						ioxy = ioxy + 1;
					}

					if (kch == 115)
					{
						isul = isul + 1;
					}
					if (kch == 101)
					{
						isel = isel + 1;
					}

				}

			}// n do

			//no n in this ring
			if (init == 0)
			{
				continue;
			}

			//igoof=1 imide error
			if (in3 > 2)
			{
				igoof = 1;
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			}

			// With no 111, 115 or 101 in the ring, nhyd grows by 1 - in3: in3 = 0 adds 1 and in3 =
			// 2 subtracts 1. A ring where one of these counts is exactly 1 ends the scan. A ring
			// whose nonzero counts are all 2 or more matches neither branch, and the scan goes on.
			if (isul == 0 && ioxy == 0 && isel == 0)
			{
				nhyd = nhyd + (1 - in3);
			}
			else if (isul == 1 || ioxy == 1 || isel == 1)
			{
				//these are not imides
				if (in3 > 1)
				{
					igoof = 1;
				}
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;

			}

		}// k do

		//successful exit
		nPass[0] = nt;
		nPass[1] = igoof;
		nPass[2] = nhyd;
		return;
	}

	//n_type routine end

	//adds a bond when the matching ring closure is preceded by a double bond
	public static int dcount(float[] xd, int iall, int i, int index)
	{
		// km is the code of the ring digit at 1-based position i + 1. loc is used 1-based, so
		// xd[loc - 2] is the character before position loc and loc must be at least 2.
		int km = (int)xd[i];
		int T1 = i + 1;

		int loc = GlobalMembersS3.getloc2(xd, iall, km, T1);

		if (xd[loc - 2] == 61)
		{
			index = index + 1;
		}

		return index;
	}

	//dcount end
}
