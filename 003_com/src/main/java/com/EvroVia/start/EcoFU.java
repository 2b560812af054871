package com.EvroVia.start;

/**
 * Results go to the four shared static arrays, so each call overwrites the previous caller's
 * results.
 */
public class EcoFU {
	
	/**
	 * Column i of rngloc is one ring (at most 14): rows 0-34 hold 1-based atom labels ending at
	 * the first 0, and rows 40 and 41 bound its size.
	 */
	public static void GetNumFusedLoc (float []x, float [][]rngloc)
	{


		//INT SUBROUTINE....DETERMINES THE NUMBER OF OVERLAPS OF RINGS WITHIN
		//A FUSED RING SYSTEM
		//x = ARRAY MODIFIED SM,SMARTS...x CONTAINS ATOM LABELS
		//Populates the four static ring arrays
		//FusedRingType IS SET TO 1 FOR AROMATIC FUSED RINGS AND 2 OTHERWISE
		int nCt=0,iarom=0,ialiph=0;
		int isw;
		int mb,ma;

		// Clear all 14 slots so rings after the first empty column read as 0.
		for (int i = 0; i < 14; ++i)
		{
			NumFusedLoc[i] = 0;
			FusedRingType[i] = 0;
			NumRingMembers[i] = 0;
			WhichFusedRings[i] = 0;
		}

		for (int i = 0, j; i < 14; ++i) //EACH RING
		{
			if (rngloc[0][i] == 0) //STOP AT THE FIRST EMPTY RING SLOT
			{
				break;

			}
			// For example, row 41 = 17 and row 40 = 11 give 6 members.
			NumRingMembers[i] = (int)(rngloc[41][i]-rngloc[40][i]);	
			nCt = 0;
			iarom = 0;
			ialiph = 0;
			for (j = 0; j < 35; ++j) //GO THROUGH ALL THE RING ATOMS-SEE OF ANY ARE PART OF MORE THAN ONE RING
			{
				if (rngloc[j][i] == 0)
				{
					break;

				}
				mb = (int)rngloc[j][i];
				isw = InAnotherRing(mb,rngloc);
				if (isw == 1)
				{
					nCt++;
				}
				ma = (int)(x[mb - 1]);
				// Labels of 98 or more count as aromatic. A single lower label makes a fused ring
				// type 2, and rings with no shared atom keep type 0.
				if (ma >= 98)
				{
					iarom++;
				}
				else
				{
					ialiph++;
				}

			}

			NumFusedLoc[i] = nCt;
			if (nCt > 0)
			{
				if (ialiph > 0)
				{
					FusedRingType[i] = 2;
				}
				else
				{
					FusedRingType[i] = 1;
				}
			}

		}

		return;
	}


	/**
	 * WhichFusedRings gets a group number nNum for each fused ring; 0 means not yet assigned.
	 */
	public static void FindFusedRings (float [][]rngloc)
	{

		//INT SUBROUTINE..DETERMINES WHICH OF THE FUSED RINGS ARE PART OF THE FUSED RING SYSTEM
		//iring = INDEX OF THE RING IN rngloc BEING LOOKED AT
		//ifused = RING LOCATION OF THE FUSED RING IN IRING IF THERE IS THE SAME ATOM IN BOTH RINGS
		int ifused = 0;
		int nCt=0,tt=0;
		int isw;
		int loc;
		int iring;
		int nNum = 1;
		int nCount = 0;
		int inc;

		int []fus = new int[2];

		ContinueCheckingFusedRings:
		do
		{
			nCt = 0;
			for (int i = 0, j; i < 14; ++i) //EACH RING - LOOK FOR A FUSED RING THAT HASN'T BEEN DETERMINED
			{
				if (rngloc[0][i] == 0)
				{
					break;

				}
				if (NumFusedLoc[i] == 0 || WhichFusedRings[i] != 0)
				{
					continue;
				}
				nCt++;
				// Each outer pass seeds only the first unassigned fused ring; finding a second one
				// ends the scan.
				if (nCt > 1) //IF ONE HASN'T BEEN SEEN BEFORE GO TO NEXT SECTION
				{
					break;

				}
				WhichFusedRings[i] = nNum; //ASSIGN A NUMBER TO THIS NEW FUSED RING - EACH RING SHOULD HAVE ITS OWN NUMBER

				tt = 0;
				for (j = 0; j < 35; ++j) //PRIMARY LOOP WITHIN RING TO CHECK FOR GOOD ONES
				{
					if (rngloc[j][i] == 0)
					{
						tt = 1;
						break;
					}
					loc = (int)rngloc[j][i];
					iring = i;
					fus[0] = ifused;
					isw = OtherFusedRing(iring,loc,fus,rngloc);
					ifused = fus[0];
					if (isw == 1)
					{
						WhichFusedRings[ifused] = nNum;
					}
				}
				if (tt == 1) break;

			}
			// Every fused ring already has a number.
			if (nCt == 0)
			{
				return;

			}
			nCt = 0;
			// An unassigned ring takes nNum when the first other ring sharing one of its atoms has
			// any number.
			for (int i = 0, j; i < 14; ++i) //LOOK AT THOSE RINGS THAT HAVE NOT BEEN ASSIGNED A RING NUMBER
			{
				if (rngloc[0][i] == 0)
				{
					break;

				}
				if (NumFusedLoc[i] == 0 || WhichFusedRings[i] != 0)
				{
					continue;
				}
				for (j = 0; j < 35; ++j)
				{
					if(rngloc[j][i] == 0) break;
					loc = (int)rngloc[j][i];
					iring = i;
					fus[0] = ifused;
					isw = OtherFusedRing(iring,loc,fus,rngloc);
					ifused = fus[0];
					if (isw == 1 && WhichFusedRings[ifused] != 0)
					{
						WhichFusedRings[i] = nNum;
					}
				}
			}
			for (int i = 0, j; i < 14; ++i)
			{
				tt = 0;
				if (rngloc[0][i] == 0)
				{
					break;

				}
				if (NumFusedLoc[i] == 0 || WhichFusedRings[i] != 0)
				{
					continue;
				}
				tt = 0;
				for (j = 0; j < 35; ++j) //PRIMARY LOOP WITHIN RING TO CHECK FOR GOOD ONES
				{
					if (rngloc[j][i] == 0)
					{
						tt = 1;
						break;
					}
					loc = (int)rngloc[j][i];
					iring = i;
					fus[0] = ifused;
					isw = OtherFusedRing(iring,loc,fus,rngloc);
					ifused = fus[0];
					if (isw == 1 && WhichFusedRings[ifused] != 0)
					{
						WhichFusedRings[i] = nNum;
					}
				}
				if (tt == 1) break;
			}

			// The tt break stops each pass after the first unassigned ring whose atom list ends in
			// 0.
			while (true)
			{
				for (int i = 0; i < 14; ++i)
				{
					tt = 0;
					if (rngloc[0][i] == 0)
					{
						break;
					}
					if (NumFusedLoc[i] == 0 || WhichFusedRings[i] != 0)
					{
						continue;
					}
					tt = 0;
					for (int j = 0; j < 35; ++j) //PRIMARY LOOP WITHIN RING TO CHECK FOR GOOD ONES
					{
						if (rngloc[j][i] == 0)
						{
							tt = 1;
							break;
						}
						loc = (int)rngloc[j][i];
						iring = i;
						fus[0] = ifused;
						isw = OtherFusedRing(iring,loc,fus,rngloc);
						ifused = fus[0];
						if (isw == 1 && WhichFusedRings[ifused] != 0)
						{
							WhichFusedRings[i] = nNum;
						}
					}
					if (tt == 1) break;
				}
	            
				// nCount is never reset, so this call runs at most 9 of these passes across all
				// groups; rings still unassigned then stay 0.
				if (++nCount > 8) //THERE SHOULD ONLY BE 8 FUSED RINGS
				{
					return;
				}

				inc = 0;
				for (int i = 0; i <= 13; ++i)
				{
					if (NumFusedLoc[i] == 0 || WhichFusedRings[i] != 0)
					{
						continue;
					}
					inc++;
				}
				// inc counts unassigned fused rings. With more than one left a new group number
				// starts; with none, the outer pass finds nothing and returns.
				if (inc == 1) continue; //ONE UNASSIGNED FUSED RING LEFT - REPEAT THE LAST PASS
				if (inc > 1)
				{
					nNum++;
				}
				continue ContinueCheckingFusedRings;
			}

		}while (true);
	}

	/**
	 * Returns 1 when the label occurs at least twice across all rings, including twice in the same
	 * ring.
	 */
	public static int InAnotherRing (int loc, float [][]rngloc)
	{


		//INT FUNCTION....DETERMINES IF AN ATOM IS PART OF MORE THAN ONE RING
		//loc = ATOM LABEL BEING CHECKED...IF IT IS FOUND IN MORE THAN ONE RING
		//IT RETURNS A 1...OTHERWISE A ZERO -- IT CHECKS FOR ALL AROMATIC RINGS
		int nCt = 0;
		int mb;

		for (int i = 0, j; i < 14; ++i)
		{
			if (rngloc[0][i] == 0)
			{
				break;

			}
			for (j = 0; j < 35; ++j)
			{
				if (rngloc[j][i] == 0)
				{
					break;

				}
				mb = (int)rngloc[j][i];
				if (mb == loc)
				{
					nCt++;
				}
			}
		}

		if (nCt > 1) return 1;
		return 0;
	}

	/**
	 * On a match, fus[0] becomes the lowest-index other ring holding loc; on 0 it is left
	 * unchanged.
	 */
	public static int OtherFusedRing (int iring, int loc, int []fus, float [][]rngloc)
	{


		//INT FUNCTION...RETURNS 1 IF IT IS FUSED
		//IRING = RING BEING LOOKED AT
		//loc = LABEL OF ATOM BEING TESTED TO SEE IF IT IS IN MORE THAN ONE RING
		//fus[0] = RING NUMBER
		int mb;

		for (int i = 0; i < 14; ++i)
		{
			if (rngloc[0][i] == 0)
			{

				return 0;
			}

			if (iring == i)
			{
				continue;
			}

			for (int j = 0; j < 35; ++j)
			{
				if (rngloc[j][i] == 0)
				{
					break;

				}
				mb =(int)rngloc[j][i];
				if (mb == loc)
				{
					fus[0] = i;
					return 1;
				}
			}
		}
		return 0;
	}


	/**
	 * The checks run in order: six 99 atoms or two 99 with four 67 also fit type 5 but return 1 or
	 * 2 first.
	 */
	public static int FindRngTyp (float[] x, int iVal, float [][]rngloc)
	{
	//C INT SUBROUTINE....DETERMINES THE TYPE OF RING LOCATED BY INDEX IVAL IN THE SCRATCH RING SPACE
	//C x = THE ATOM LABELS
	//C IVAL = RINGLOC ARRAY LOCATION WHERE THE RING CAN BE FOUND
	//C RETURN 0 IF ANY RING ATOM IS NOT LABELED 99, 67, 68 OR 61, OR NO TYPE MATCHES
	//C RETURN 1 = 6 ATOMS, ALL 99
	//C RETURN 2 = 6 ATOMS, 2 x 99 AND 4 x 67
	//C RETURN 3 = 5 ATOMS, 2 x 99 AND 3 x 67
	//C RETURN 4 = 6 ATOMS, 2 x 99, 1 x 67, 2 x 68 AND 1 x 61
	//C RETURN 5 = 6 MEMBERED RING WHOSE 99, 67 AND 68 LABELS ADD UP TO 6
	//C RETURN 6 = 6 MEMBERED RING WITH 6 ATOMS LABELED 67

		int mb;
		int ma;

		int iRng = iVal;
		int i99 = 0;
		int i67 = 0;
		int i68 = 0;
		int i61 = 0;
		int itot = 0;
		int nMembers = 0;
		nMembers = (int)(rngloc[41][iRng]-rngloc[40][iRng]); //NUMBER OF MEMBERS IN THIS RING
		for (int j = 0; j < 35; ++j)
		{
			if (rngloc[j][iRng] == 0)
			{
				break;

			}
			mb = (int)rngloc[j][iRng];
			ma = (int)(x[mb - 1]);
			if (ma != 99 && ma != 67 && ma != 68 && ma != 61)
			{
				return 0;
			}
			if (ma == 99)
			{
				i99++;
			}
			if (ma == 67)
			{
				i67++;
			}
			if (ma == 68)
			{
				i68++;
			}
			if (ma == 61)
			{
				i61++;
			}
			itot++;
		}


		if (itot == 6 && i99 == 6)
		{
			return 1;
		}
		else if (itot == 6 && i99 == 2 && i67 == 4)
		{
			return 2;
		}
		else if (itot == 6 && i99 == 2 && i67 == 1 && i68 == 2 && i61 == 1)
		{
			return 4;
		}
		else if (itot == 5 && i99 == 2 && i67 == 3)
		{
			return 3;
		}
		else if (nMembers == 6)
		{
			if (itot == 6 && i67 == 6)
			{
				return 6;
			}
			else if (i67 + i68 + i99 == 6)
			{
				return 5;
			}
		}
		return 0;
	}


	public static int[] NumFusedLoc = new int[14];
	public static int[] FusedRingType = new int[14];
	public static int[] NumRingMembers = new int[14];
	public static int[] WhichFusedRings = new int[14];

}
