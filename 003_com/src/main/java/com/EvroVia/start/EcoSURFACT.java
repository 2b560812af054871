/*
 * Counts surfactant-like fragments in a molecule held as an array of atom labels x. Positions are
 * 1-based, scanning starts at position 2, and it stops at iall or at the first label 32.
 * GetSurfactantFragments proceeds only when EcoFragments.ChainCheck passes, then runs three scans
 * for ring-free atoms (type-13 groups, type-29 sulfonic groups, label-80 phosphoric atoms), each
 * gated by counts in tab. Any hit increments nFrag[36] and ends the method. Otherwise, if tab[78]
 * is at least 3, it searches ring-free label-79 atoms for chains of type-2 carbons and adds to
 * nFrag[39] through Ethoxylate. All neighbour reading goes through findgr2 and type2.
 */
package com.EvroVia.start;

public class EcoSURFACT 
{

	public static void GetSurfactantFragments (float []x, int iall, int []nFrag, int []tab, float [] []aring, float [] []y, float [][]rngloc)
	{
		// findgr2 fills a label array and a position array; the grx/ipx and grz/ipz pairs hold
		// second and third shells so grp and ip stay intact while neighbours' neighbours are read.
		float[] grp = new float[8], grx = new float[8], grz = new float[8];
		int[] ip = new int[8], ipx = new int[8], ipz = new int[8];

		int isw, i;
		int typ;
		int icar, ioh, ioxy, iacid, icarboxy, isulfon, iphos, inc;
		int i84,init,tyx,n,j;
		int iamide;

		// A zero result returns with nFrag unchanged.
		isw = EcoFragments.ChainCheck(x,iall,rngloc);
		if (isw == 0) return ;


		iacid = icarboxy = isulfon = iphos = iamide = 0;

		//Loop for type 13
		i = 2;
		while(true)
		{
			// The tab guards are rechecked each pass but never change inside the loop, so they
			// either skip the whole scan or never stop it.
			if (i >= iall+1 || tab[60] == 0 || tab[78] < 1 || x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 81) 
			{
				i++;
				continue;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 1) 
			{
				i++;
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ != 13) 
			{
				i++;
				continue;
			}
			icar = ioh = ioxy = init = 0;
			// Only the first two neighbour slots are examined for a type-13 atom.
			for (j = 1; j <= 2; ++j)
			{
				if (grp[j - 1] == 67) 
				{
					// A label-67 neighbour counts toward icar only when chkcar finds none of
					// labels 61, 84 or 85 around it.
					isw = chkcar(x,iall,ip[j - 1]);
					if (isw == 0) icar++;
				}
				if (grp[j - 1] == 78) 
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 18) init++;
				}
				if (grp[j - 1] == 79) 
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14) 
					{
						ioh++;
					}
					else
					{
						//CHECK FOR ALKOXYL GROUP
						for (n = 0; n < 2; ++n) 
						{
							if (grx[n] == 78) 
							{
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								tyx = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
								if (tyx == 0) ioxy++;
							}
							if (grx[n] == 74 || grx[n] == 75 || grx[n] == 77) ioxy++;
							// Apart from 34 and labels of 43 and above, any other label adds one
							// more to ioxy, so a neighbour labelled 10 counts once here.
							if (grx[n] == 34 || grx[n] >= 43) continue;
							ioxy++;
						}
					}
				}
			}
			// A group with icar = 1, ioh = 1 and init = 0 raises iacid only; one group may raise
			// several counters if more than one condition holds.
			if (icar == 1 && ioxy == 1) icarboxy++;
			if (icar == 1 && ioh == 1) iacid++;
			if (icar == 1 && init == 1) iamide++;
			++i;
		}

		//SULFONIC ACIDS AND SALTS
		i = 2;
		while(true)
		{
			if (i >= iall+1 || tab[60] < 2 || tab[78] < 3 || tab[82] == 0 || x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 83)
			{
				i++;
				continue;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 1)
			{
				++i;
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ != 29)
			{
				i++;
				continue;
			}
			ioxy = ioh = i84 = 0;
			// Six neighbour slots are read for type 29, and two 84 neighbours are required.
			for (j = 1; j <= 6; ++j)
			{
				if (grp[j - 1] == 84)
				{
					i84++;
				}
				if (grp[j - 1] == 79) 
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14) 
					{
						ioh++;
					}
					else
					{
						//CHECK FOR ALKOXYL GROUP
						for (n = 0; n < 2; ++n) 
						{
							if (grx[n] == 78) 
							{
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								tyx = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
								if (tyx == 0) ioxy++;
							}
							if (grx[n] == 74 || grx[n] == 75 || grx[n] == 77) ioxy++;
						}
					}
				}
			}
			// Both tests can pass for one atom, adding 2 to isulfon.
			if (i84 == 2 && ioxy == 1) isulfon++;
			if (i84 == 2 && ioh == 1) isulfon++;
			++i;
		}

		//PHOSPHORIC ACIDS AND SALTS
		i = 2;
		while(true)
		{
			if (i >= iall+1 || tab[60] == 0 || tab[78] < 3 || tab[79] == 0 || x[i - 1] == 32)
			{
				break;
			}
			if (x[i - 1] != 80) 
			{
				i++;
				continue;
			}
			isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 1) 
			{
				++i;
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			ioxy = i84 = ioh = inc = 0;
			for (j = 1; j <= 6; ++j)
			{
				if (grp[j - 1] == 84) 
				{
					i84++;
				}
				if (grp[j - 1] == 79) 
				{
					inc++;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 14) 
					{
						ioh++;
					}
					else
					{
						//CHECK FOR ALKOXYL GROUP
						for (n = 0; n < 2; ++n) 
						{
							if (grx[n] == 78) 
							{
								GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
								tyx = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
								if (tyx == 0) ioxy++;
							}
							if (grx[n] == 74 || grx[n] == 75 || grx[n] == 77) ioxy++;
						}
					}
				}
			}
			// Requires exactly one 84 neighbour, exactly three 79 neighbours and at least one of
			// those of type 14; ioxy does not affect the result.
			if (i84 == 1 && ioh > 0 && inc == 3) iphos++;
			++i;
		}

		// Each counter adds one only when it is exactly 1, so iacid = 2 contributes nothing.
		if (iacid == 1) nFrag[36]++;
		if (icarboxy == 1) nFrag[36]++;
		if (isulfon == 1) nFrag[36]++;
		if (iphos == 1) nFrag[36]++;
		if (iamide == 1) nFrag[36]++;
		if (nFrag[36] > 0) return ;
		if (tab[78] < 3) return ;

		// Noncyclic types
		for (i = 2; i < iall+1; ++i)
		{
			if (x[i - 1] == 32) break;
			if (x[i - 1] != 79) continue;
			isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 1) continue;
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ != 14 && typ != 15) continue;
			// A type-15 atom must also have exactly one type-2 label-67 neighbour plus a label-81
			// neighbour, or a label-80/83 neighbour with at least one 84 among its first five
			// slots.
			if (typ != 14)
			{
				inc = icar = 0;
				for (j = 1; j <= 2; ++j)
				{
					if (grp[j - 1] == 67)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if (tyx == 2) icar++;
					}
					if (grp[j - 1] == 81)
					{
						inc++;
					}
					if (grp[j - 1] == 80 || grp[j - 1] == 83)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						for (n = 0; n < 5; ++n)
						{
							if (grx[n] == 84)
							{
								inc++;
							}
						}
					}
				}
				if (inc < 1 || icar != 1) continue;
			}
			for (j = 1; j <= 2; ++j)
			{
				if (grp[j - 1] == 67)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					// A label-67 neighbour that is not type 2 ends the check, so the second
					// neighbour is skipped.
					if (tyx != 2) break;
					for (n = 0; n < 2; ++n)
					{
						if (grx[n] != 67) continue;
						GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
						tyx = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
						if (tyx != 2) continue;
						// Ethoxylate rescans the whole molecule regardless of i, so nFrag[39] can
						// grow once for every qualifying chain found in this loop.
						isw = Ethoxylate(x,iall,rngloc);
						if (isw >= 2) nFrag[39]++;
					}
				}
			}
		}
	}

	/**
	 * Returns how many ring-free label-79 atoms of type 14 or 15 have two type-2 label-67
	 * neighbours among their first two slots, with at least one of those carrying a further type-2
	 * label-67 neighbour. An atom whose neighbours fail these tests adds nothing.
	 */
	public static int Ethoxylate(float []x, int iall, float [][]rngloc)
	{
		// INT FUNCTION - RETURNS THE NUMBER OF ETHOXY-TYPE GROUPS
		// FOUND IN THE MOLECULE
		float[] grp = new float[8], grx = new float[8], grz = new float[8];
		int[] ip = new int[8], ipx = new int[8], ipz = new int[8];
		int isw, isz;
		int typ;
		int i;
		int tyx;
		int ich2;
		int inc;
		int j;
		int n;

		isw = 0;
		i = 2;
		while(true)
		{
			if (i >= iall+1 || x[i - 1] == 32) break;
			if (x[i - 1] != 79) 
			{
				i++;
				continue;
			}

			isz = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isz == 1) 
			{
				i++;
				continue;
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			typ = GlobalMembersTYPE.type2(x[i - 1], grp);
			if (typ != 14 && typ != 15)
			{
				i++;
				continue;
			}

	//    FOR ETHOXY-TYPE GROUPS
			inc = ich2 = 0;
			for (j = 1; j <= 2; ++j)
			{
				if (grp[j - 1] == 67)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if (tyx == 2)
					{
						ich2++;
						for (n = 0; n < 2; ++n)
						{
							if (grx[n] != 67) 
							{
								continue;
							}
							GlobalMembersFgNew.findgr2(x, ipx[n], iall, grz, ipz);
							tyx = GlobalMembersTYPE.type2(x[ipx[n] - 1], grz);
							if (tyx != 2) 
							{
								continue;
							}
							inc++;
						}
					}
				}
			}

			if (inc > 0 && ich2 == 2) isw++;
			++i;
		}

		return isw;
	}




	/**
	 * Only the first four neighbour slots are tested, and the first match returns 1.
	 */
	public static int chkcar (float []x, int iall, int loc)
	{

		//INT FUNCTION - RETURNS 1 IF THE ATOM AT loc HAS A NEIGHBOR LABELED 61, 84 OR 85

		float[] grp = new float[8];
		int[] ip = new int[8];
		int i, isw;

		isw = 0;
		GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);
		for (i = 0; i < 4; ++i)
		{
			if (grp[i] == 61)
			{
				isw = 1;
				break;
			}
			if (grp[i] == 84)
			{
				isw = 1;
				break;
			}
			if (grp[i] == 85)
			{
				isw = 1;
				break;
			}
		}


		return isw;
	}

}
