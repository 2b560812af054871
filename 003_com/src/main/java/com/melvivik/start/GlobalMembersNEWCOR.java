/*
 * Scans a molecule held as an array of symbol codes for local bonding patterns and raises tallies
 * in two counter arrays, cor and estcor, which newcor updates in place. newcor runs a long fixed
 * sequence of independent scans. Each scan checks thresholds in tab, then walks the positions,
 * looks up neighbours with findgr2, type codes with type2, a carbon test with chkcar2 and ring
 * membership with inring3. Ring data in rngloc has one column per ring, at most 14, with member
 * positions in rows 0 to 39 ending at a zero, and rows 40 and 41 holding two values whose
 * difference is read as the ring size. Is_It_Fused and inrngepoxy are helpers over that layout.
 * Some scans also lower counts they never raise (cor[68], cor[166], cor[191], estcor[55]), so
 * results depend on what the caller stored there beforehand.
 */
package com.melvivik.start;

public class GlobalMembersNEWCOR
{
	
	/**
	 * x holds symbol codes at 1-based positions 1 to iall, read as x[i-1]. tab is only read. cor
	 * and estcor are updated in place and never cleared, so counts add to what the caller passes
	 * in. The exceptions are the few decrements and cor[264], which is assigned. rngloc is only
	 * read.
	 */
	public static void newcor(float[] x, int iall, int[] cor, int[] tab, int[] estcor, float[][] rngloc)
	{
		// Scratch buffers, one pair per depth of lookup: grp/ip for the centre, grx/ipx for a
		// neighbour, then grz/ipz, grw/ipw and grq/ipq for deeper steps. As this code reads them,
		// findgr2 leaves neighbour symbol codes in the gr array and their 1-based positions in the
		// matching ip slots. Each call overwrites its pair, so the inner loops depend on grp and
		// ip staying intact while the deeper pairs are refilled.
		int[] ip = new int[8];
		float[] grp = new float[8];
		int[] ipz = new int[8];
		float[] grz = new float[8];
		int[] ipw = new int[8];
		float[] grw = new float[8];
		int[] ipx = new int[8];
		float[] grx = new float[8];
		int[] ipq = new int[8];
		float[] grq = new float[8];
		//cor(problem signatures) estcor(warning signatures)
		int i;
		int kkpos;
		// Every scan below has this shape: i runs from 2 to iall, so position 1 is never a centre,
		// and the first blank symbol ends the scan. For each candidate, the counters are local and
		// start at zero, so nothing carries over from one centre to the next.
		for (i = 2; i < iall + 1; i++)
		{ //ASSOCIATIONS
			// tab is not written anywhere in newcor, so this threshold test either ends the
			// section on its very first pass or never fires. It acts as a gate for the whole scan,
			// and the same holds for the tab and rngloc tests that open the later sections.
			if (tab[77] < 1 || x[i - 1] == ' ')
			{
				break; //Diols;
			}
			// At a 'D' centre only the first two neighbours are classified. A 'C' or 'c' neighbour
			// rejects the centre. An N neighbour with a nonzero type, chkcar2 result 0 and no S
			// among its first three neighbours adds to oh when it has no N neighbour, otherwise to
			// on. A Q neighbour adds to ol. For example, an N with no N neighbours plus a
			// qualifying Q gives oh=1 and ol=1, which raises cor[220].
			if (x[i - 1] == 'D')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int oh = 0;
				int ol = 0;
				int on = 0;
				int t = 0;
				for (int j = 1; j <= 2; j++)
				{
					// t is cleared for each neighbour and set to 1 only just before a break, so
					// after the loop t is 1 exactly when some neighbour rejected the centre.
					t = 0;
					if (grp[j - 1] == 'C' || grp[j - 1] == 'c')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == 'N')
					{ //Nitrogen
						// Refilling grx/ipx for the N neighbour leaves grp and ip untouched, so
						// the outer loop can still read the centre's second neighbour afterwards.
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known
						if (tyx == 0)
						{
							t = 1;
							break;
						}
						int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]); //if 3 bonds to C
						if (isw == 1)
						{
							t = 1;
							break;
						}
						//else lt 3 carbons
						int ichk = 0;
						t = 0;
						// Only the first three neighbours of this N are checked. An S among them
						// rejects the whole centre through the break at the next test. An N among
						// them only decides whether oh or on is raised.
						for (int m = 0; m < 3; m++)
						{
							if (grx[m] == 'S')
							{
								t = 1;
								break; //sulfur
							}
							if (grx[m] == 'N')
							{
								ichk = 1;
							}
						}
						if (t == 1)
						{
							break; //sulfur
						}
						if (ichk == 0)
						{
							oh++; //find no bonds to N(on this N)
						}
						else
						{
							on++; //find bonds to N(to another N this c)
						}
					}
					// ol counts qualifying Q neighbours, not nitrogens: t2 is a flag, so a Q with
					// two N neighbours that both have chkcar2 result 0 still adds one.
					if (grp[j - 1] == 'Q')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int isw;
						int t2 = 0;
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'N')
							{
								isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipx[m]);
								if (isw == 0)
								{
									t2 = 1;
								}
							}
						}
						if (t2 == 1)
						{
							ol++; //Amide
						}
					}
				}
				if (t == 1)
				{
					continue; //Carbon;
				}
				// Each of the two neighbours adds to at most one of oh, on and ol, so at most one
				// of these three counters is raised per centre.
				if (oh == 2)
				{ // TWO NH
					cor[219]++;
				}
				if (oh == 1 && ol == 1)
				{ // ONE NH, ONE CON bond Amidine or Guanidine
					cor[220]++;
				}
				if (on == 1 && ol == 1)
				{
					estcor[25]++;
				}
			}
		} //ASSOCIATIONS
		//Quinone
		for (i = 2; i < iall + 1; i++)
		{
			// A ring 'C' (inring3 nonzero) with chkcar2 result 0 qualifies when any of its first
			// four neighbours is 'c' and its Q neighbours together carry more than one 'c'. Only
			// the first two entries of each Q are read. For example, one 'c' neighbour and one Q
			// whose two neighbours are both 'c' give ico=2 and raise cor[221].
			if (tab[60] < 2 || tab[78] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'C')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 0)
				{
					continue;
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
				if (isw == 1)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int iaro = 0;
				// iaro is a flag set by any 'c' neighbour, while ico adds across every Q
				// neighbour, so two Q neighbours with one 'c' each also reach ico=2.
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 'c')
					{
						iaro = 1;
					}
					if (grp[j - 1] == 'Q')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'c')
							{
								ico++;
							}
						}
					}
				}
				if (iaro == 1 && ico > 1)
				{
					cor[221]++;
				}
			}
		} //Quinone; ASSOCIATIONS
		// Dimers
		for (i = 2; i < iall + 1; i++)
		{
			// At an 'O' centre, the first two neighbours are read. ico counts Q neighbours, and
			// inn counts the Q entries among the first two neighbours of each O neighbour. Both
			// must equal exactly one, so an O neighbour carrying two Q entries gives inn=2 and no
			// count.
			if (tab[60] < 2 || tab[78] < 4 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'O')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int inn = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 'Q')
					{
						ico++; //carbonum
					}
					if (grp[j - 1] == 'O')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'Q')
							{
								inn++;
							}
						}
					}
				}
				if (ico == 1 && inn == 1)
				{
					estcor[26]++;
				}
			}
		} //Dimers; ASSOCIATIONS
		//Guanidine
		for (i = 2; i < iall + 1; i++)
		{
			// A non-ring N with a nonzero type and chkcar2 result 0 raises estcor[30] when two
			// things hold. An O must sit among the first two neighbours of some Q neighbour. A C
			// or D neighbour must carry an O whose type2 code is 14.
			if (tab[60] == 0 || tab[78] < 3 || tab[77] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'N')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1)
				{
					continue; //Not aromatic;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ == 0)
				{
					continue; //Not of correct type
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; 
				} //Carbons>2
				int ico = 0;
				int init = 0;
				// ico and init add over all three neighbours, so the two conditions may be met by
				// different neighbours of the same N.
				for (int j = 1; j <= 3; j++)
				{
					if (grp[j - 1] == 'Q')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'O')
							{
								ico++;
							}
						}
					}
					if (grp[j - 1] == 'C' || grp[j - 1] == 'D')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'O')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								int tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz); //if type is known
								if (tyx == 14)
								{
									init++;
								}
							}
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					estcor[30]++;
				}
			}
		} //Guanidine
		//Aminal
		for (i = 2; i < iall + 1; i++)
		{
			// A 'C' centre with chkcar2 result 0 qualifies when three conditions are all met. It
			// needs an N neighbour with chkcar2 result 0. It needs a Q neighbour carrying an N
			// that has more than one Q among its first three neighbours. It needs C or D
			// neighbours carrying at least one S. A C or D neighbour whose chkcar2 result is 1
			// rejects the centre through tt.
			if (tab[60] < 2 || tab[78] < 2 || tab[77] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'C')
			{
				int tt = 0;
				int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; //Carbons>2
				}
				int ico = 0;
				int init = 0;
				int isul = 0;
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 'N')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]);//3 bonds to C
						if (isw == 1)
						{
							// Skipping to the next neighbour here only avoids the init step: this
							// neighbour is an N, so the Q and C/D branches below would not match
							// it anyway.
							continue;
						}
						init++;
					}
					if (grp[j - 1] == 'Q')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'N')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								int tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz); //if type is known
								if (tyx == 0)
								{
									break;
								}
								int inc = 0;
								// A zero type for the N aborts the loop over this Q's remaining
								// entries through the break above. So a second N on the same Q is
								// not examined once the first one has an unknown type.
								for (int n = 0; n < 3; n++)
								{
									if (grz[n] == 'Q')
									{
										inc++;
									}
								}
								if (inc > 1)
								{
									ico++;
								}
							}
						}
					}
					// This is the only branch that rejects the centre. A single C or D neighbour
					// with chkcar2 result 1 discards ico, init and isul gathered so far.
					if (grp[j - 1] == 'C' || grp[j - 1] == 'D')
					{
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]);
						if (isw == 1)
						{
							tt = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'S')
							{
								isul++;
							}
						}
					}
				}
				if (tt == 1)
				{
					continue;
				}
				if (ico > 0 && init > 0 && isul > 0)
				{
					estcor[36]++;
				}
			}
		} //Aminal
		//For tetra N
		for (i = 2; i < iall + 1; i++)
		{
			// Only C or D centres are examined. Each N neighbour contributes the number of 'Z'
			// codes among its first five neighbours. The sum must exceed one, so either two N
			// neighbours with one Z each, or one N with two, raises estcor[40].
			if (tab[77] < 4 || tab[78] < 4 || x[i - 1] == ' ')
			{
				break;
			}
			int t = 0;
			if (x[i - 1] == 'C' || x[i - 1] == 'D')
			{
				t = 1;
			}
			if (t == 0)
			{
				continue; //Carbons only
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int init = 0;
			for (int j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == 'N')
				{
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					for (int m = 0; m < 5; m++)
					{
						if (grx[m] == 'Z')
						{
							init++;
						}
					}
				}
			}
			if (init > 1)
			{
				estcor[40]++;
			}
		} //for Tetra N
		//Methyl POLY O
		for (i = 2; i < iall + 1; i++)
		{
			// For C or D centres, only O neighbours whose type2 code is 15 are looked at. Among
			// such an O's first two neighbours, a Q adds to ico and any code of 99 or more adds to
			// iaro. The two may come from different O neighbours.
			if (tab[60] == 0 || tab[78] < 3 || x[i - 1] == ' ')
			{
				break;
			}
			int t = 0;
			if (x[i - 1] == 'C' || x[i - 1] == 'D')
			{
				t = 1;
			}
			if (t == 0)
			{
				continue; //Carbons only
			}
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int iaro = 0;
			int ico = 0;
			for (int j = 1; j <= 4; j++)
			{
				if (grp[j - 1] == 'O')
				{
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
					if (tyx == 15)
					{
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'Q')
							{
								ico++;
							}
							if (grx[m] >= 99)
							{
								iaro++;
							}
						}
					}
				}
			}
			if (ico > 0 && iaro > 0)
			{
				estcor[44]++;
			}
		} // Methyl POLYO
		//Sulfonamide4 or If S is
		for (i = 2; i < iall + 1; i++)
		{
			// The first five neighbours of an S centre are read. Each C neighbour contributes ico
			// for every O and init for every '=' entry directly followed by 'N' among its first
			// four neighbours. The code reads an '=' entry as preceding the symbol in the next
			// slot, which is why grx[m+1] is examined.
			if (tab[60] == 0 || tab[78] == 0 || tab[77] == 0 || tab[82] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'S')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int init = 0;
				for (int j = 1; j <= 5; j++) //MAKE IT 5 AS WE NEED O=CN
				{
					if (grp[j - 1] == 'C')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'O')
							{
								ico++;
							}
							// grx[m+1] reaches index 4 at most here, which is inside the 8-slot
							// buffer.
							if (grx[m] == '=' && grx[m + 1] == 'N')
							{
								init++;
							}
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					estcor[47]++;
				}
			}
		} //Sulfonamide
		//=CNS incorrect
		for (i = 2; i < iall + 1; i++)
		{
			// At an '=' centre, each D neighbour is inspected through only its first two entries.
			// A Q there adds to ico. An S together with an N whose chkcar2 result is 0 adds to
			// init. Because only two entries are read, one D cannot supply Q, S and N at once, so
			// ico and init must come from different D neighbours.
			if (tab[60] < 2 || tab[78] == 0 || tab[77] == 0 || tab[82] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == '=')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int init = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 'D')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tt = 0;
						int inc = 0;
						// tt and inc are flags for this D neighbour only, so a D adds at most one
						// to init however its two entries are arranged.
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'Q')
							{
								ico++;
							}
							if (grx[m] == 'S')
							{
								tt = 1;
							}
							if (grx[m] == 'N')
							{
								int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipx[m]);
								if (isw == 0)
								{
									inc = 1;
								}
							}
						}
						if (tt == 1 && inc == 1)
						{
							init++;
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					estcor[59]++;
				}
			}
		} //=CNS
		//N FUSED WITH 2N
		for (i = 2; i < iall + 1; i++)
		{
			// A ring N with chkcar2 result 0 that lies in only one ring is the candidate. An N, O
			// or S among its first three neighbours rejects it. So does a Q neighbour outside any
			// ring. A fused neighbour pattern on a ring Q stops that Q from adding to ico. The
			// result then depends on the centre's own type code, 20 or 19.
			if (tab[60] < 2 || tab[78] == 0 || tab[77] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'N')
			{
				int tt;
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i); //if ARO
				if (isw == 0)
				{
					continue;
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue;
				} //Carbons>2
				// Is_It_Fused returns 1 when the position appears in two ring columns, so atoms
				// shared between rings are skipped.
				isw = Is_It_Fused(rngloc, i);
				if (isw == 1)
				{
					continue; //as fusion;
				}
				//check for substituents
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp); //N type
				int ico = 0;
				int init = 0;
				int t = 0;
				tt = 0;
				for (int j = 1; j <= 3; j++)
				{
					t = 0;
					tt = 0;
					if (grp[j - 1] == 'N' || grp[j - 1] == 'O')
					{
						t = 1;
						break;
					} //exo N, O
					if (grp[j - 1] == 'S')
					{
						t = 1;
						break;
					} //exo S
					// For a ring Q neighbour, each 'c' among its first two entries adds to ico
					// unless that 'c' has an 'n' or a code of 210 among its first three
					// neighbours. In that case tt ends the scan of this Q, and any 'c' already
					// counted from the same Q stays counted.
					if (grp[j - 1] == 'Q')
					{
						isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ip[j - 1]);
						if (isw == 0)
						{
							t = 1;
							break;
						} // if not ARO
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						tt = 0;
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'c')
							{ // if C ARO fused
								tt = 0;
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								// tt is cleared for each 'c', so only a match on this particular
								// 'c' ends the scan of the Q.
								for (int n = 0; n < 3; n++)
								{
									if (grz[n] == 'n')
									{ // N on C ARO fused
										tt = 1;
										break;
									}
									if (grz[n] == 210)
									{ // N RING
										tt = 1;
										break;
									}
								}
								if (tt == 1)
								{
									break;
								}
								ico++;
							}
						}
						if (tt == 1)
						{
							continue;
						}
					}
					// A non-ring C neighbour is ignored, and so is one with more than two N
					// entries. Otherwise each '=' then 'N' pair is followed to the partner
					// position. The scan stops if that partner is outside a ring or has a zero
					// type. Otherwise the pair adds to init when exactly one 'c' is among the
					// partner's first three neighbours.
					if (grp[j - 1] == 'C')
					{ //only N=CN ara
						isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ip[j - 1]);
						if (isw == 0)
						{
							continue;
						} //if C NOT ARO
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int inn = 0;
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'N')
							{
								inn++;
							}
						}
						if (inn > 2)
						{
							continue;
						} //'if >2 N
						// The count of N entries above also includes the N that follows an '='
						// entry, so a double-bonded N counts toward the limit of two.
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == '=' && grx[m + 1] == 'N')
							{ //N on = C ara
								// Now check C2
								isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m + 1]);
								if (isw == 0)
								{
									break;
								}
								GlobalMembersFgNew.findgr2(x, (int)ipx[m + 1], iall, grz, ipz);
								int tyx = GlobalMembersTYPE.type2(x[(int)ipx[m + 1] - 1], grz); //if type is known
								if (tyx == 0)
								{
									break;
								}
								int inc = 0;
								for (int n = 0; n < 3; n++)
								{
									if (grz[n] == 'c')
									{
										inc++;
									}
								}
								if (inc == 1)
								{
									init++; //=C-CN as one C
								}
							}
						}
					}
				}
				// t is set to 1 only just before a break out of the neighbour loop, so this test
				// skips exactly the centres rejected above.
				if (t == 1)
				{
					continue; //any AROMATIC N
				}
				// The two type tests are exclusive, so a centre raises at most one of cor[223] and
				// cor[224]. Centres of any other type are counted by neither.
				if (init > 0 && ico > 0 && typ == 20)
				{ // N S N or N S c for ida
					cor[223]++;
				}
				if (init > 0 && ico > 0 && typ == 19)
				{ // N S N for ida
					cor[224]++;
				}
			}
		} //N FUSED WITH 2N;
		//-CNN
		for (i = 2; i < iall + 1; i++)
		{
			// At a Q centre, the first two neighbours are read. A code from 'C' to 'E' or a 'c'
			// adds to ico. An 'n' neighbour adds the number of 'n' entries among its own first
			// five neighbours to init. One carbon-code neighbour plus one 'n' neighbour carrying
			// another 'n' raise cor[225].
			if (tab[60] == 0 || tab[78] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'Q')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int init = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] >= 'C' && grp[j - 1] <= 'E')
					{
						ico++;
					}
					if (grp[j - 1] == 'c')
					{
						ico++;
					}
					if (grp[j - 1] == 'n')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 5; m++)
						{
							if (grx[m] == 'n')
							{
								init++;
							}
						}
					}
				}
				if (ico > 0 && init > 0)
				{
					cor[225]++;
				}
			}
		} //-CNN;
		//NCNN
		for (i = 2; i < iall + 1; i++)
		{
			// A 'C' centre with chkcar2 result 0 is checked in order. Any neighbour code at or
			// above 'c' rejects it. Q neighbours add to ico for each O entry whose type2 code is
			// 15, unless that O has a code at or above 'c' among its first two neighbours. N
			// neighbours add to init for each qualifying Q among their first three entries.
			if (tab[60] == 0 || tab[78] == 0 || x[i - 1] == ' ')
			{
				break;
			} //NCNN;
			if (x[i - 1] == 'C')
			{
				int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; //Carbons>2
				}
				//check for substituents
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int init = 0;
				int t = 0;
				int tt = 0;
				for (int j = 1; j <= 4; j++)
				{
					t = 0;
					tt = 0;
					// The comparison is on code order, so lowercase letters and any larger codes
					// all count as rejecting neighbours.
					if (grp[j - 1] >= 'c')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == 'Q')
					{
						tt = 0;
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'O')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								if (grz[0] >= 'c' || grz[1] >= 'c')
								{
									tt = 1;
									break;

								}
								int tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz); //if type is known
								if (tyx == 15)
								{
									ico++;
								}
							}
						}
						if (tt == 1)
						{
							continue;
						}
					}
					if (grp[j - 1] == 'N')
					{
						tt = 0;
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
						if (tyx == 0)
						{
							continue; //not=type;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]);
						if (isw == 1)
						{
							continue; //Carbons>2
						}
						// An N whose first three entries include a code at or above 'c' is
						// skipped, not rejected. The centre can still match through its other
						// neighbours.
						if (grx[0] >= 'c' || grx[1] >= 'c' || grx[2] >= 'c')
						{
							continue;
						}
						for (int m = 0; m < 3; m++)
						{
							if (grx[m] == 'Q')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								if (grz[0] >= 'c' || grz[1] >= 'c')
								{
									tt = 1;
									break;
								}
								for (int n = 0; n < 2; n++)
								{
									if (grz[n] == 'C')
									{
										isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipz[n]);
										if (isw == 1)
										{
											tt = 1;
											break;
										}
									}
								}
								if (tt == 1)
								{
									break;
								}
								init++;
							}
						}
					}
				}
				if (t == 1)
				{
					continue;
				}
				if (ico > 0 && init > 0)
				{
					cor[226]++;
				}
			}
		} //NCNN;
		//=C(), N(have any hydrogen)
		for (i = 2; i < iall + 1; i++)
		{
			// Only S centres whose type2 code is 28 or 29 are examined. Among the first five
			// neighbours, a 'T' adds to ico and an 'n' adds to init, and one of each raises
			// estcor[66].
			if (tab[60] == 0 || tab[82] == 0 || tab[78] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'S')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp); // if S type
				if (typ != 28)
				{
					if (typ != 29)
					{
						continue;
					}
				}
				int init = 0;
				int ico = 0;
				for (int j = 1; j <= 5; j++)
				{
					if (grp[j - 1] == 'T')
					{
						ico++;
					}
					if (grp[j - 1] == 'n')
					{
						init++;
					}
				}
				if (init > 0 && ico > 0)
				{
					estcor[66]++;
				}
			}
		} //anilide like=C(), N(have any hydrogen;
		//=C(N), N(H+)C;
		for (i = 2; i < iall + 1; i++)
		{
			// At an '=' centre, each of the first two neighbours must be either a C of type code 2
			// or an N of type code 20. Any other C or N rejects the centre. Other symbols are
			// passed over. Every N among the type-20 N's first three entries must have chkcar2
			// result 0 and adds to init. The C adds to ico.
			if (tab[60] == 0 || tab[77] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == '=')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int init = 0;
				int ico = 0;
				int t = 0;
				for (int j = 1; j <= 2; j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); // if C type
						if (tyx != 2)
						{
							t = 1;
							break;
						}
						ico++;
					}
					// A C that passed its type test reaches this line with t still 0 and is
					// skipped here, so only N neighbours go on to the type-20 test.
					if (grp[j - 1] != 'N')
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
					if (tyx != 20) //if N type
					{
						t = 1;
						break;
					}
					else
					{ //For N
						for (int m = 0; m < 3; m++)
						{
							t = 0;
							if (grx[m] == 'N')
							{
								int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipx[m]);
								if (isw == 1)
								{
									t = 1;
									break;
								}
								init++;
							}
						}
						if (t == 1)
						{
							break;
						}
					}
				}
				if (t == 1)
				{
					continue; //Non Carbon;
				}
				if (init > 0 && ico > 0)
				{
					estcor[68]++;
				}
			}
		} //-=CN;
		// N=C(O,N)
		for (i = 2; i < iall + 1; i++)
		{
			// A 'C' of type code 4 with chkcar2 result 0 is tallied over its first four
			// neighbours. iaro counts 'c' and inc counts 'C' to 'E'. init counts O entries of type
			// code 14. ico adds one for a Q that has an N among its first two entries, or whose
			// first two entries are both 'C'.
			if (tab[60] == 0 || tab[78] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'C')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ != 4)
				{ //C Type
					continue;
				}
				int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; //Carbons>2
				}
				int init = 0;
				int ico = 0;
				int iaro = 0;
				int inc = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 'c')
					{
						iaro++;
					}
					if (grp[j - 1] >= 'C' && grp[j - 1] <= 'E')
					{
						inc++;
					}
					if (grp[j - 1] == 'O')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
						if (tyx == 14)
						{
							init++;
						}
					}
					if (grp[j - 1] == 'Q')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						if (grx[0] == 'N' || grx[1] == 'N')
						{
							ico++;
						}
						if (grx[0] == 'C' && grx[1] == 'C')
						{
							ico++;
						}
					}
				}
				// Each counter must be exactly one. For example, neighbours c, D, an O of type 14
				// and a Q carrying an N match, while a second 'c' would make iaro 2 and fail.
				if (init == 1 && ico == 1 && inc == 1 && iaro == 1)
				{
					estcor[69]++;
				}
			}
		} //N=C(O;
		// N=C IN AROMATIC
		for (i = 2; i < iall + 1; i++)
		{
			// A fused 'C' of type code 4 is the candidate. Its single-bonded N neighbours must be
			// fused and of type code 20, and add to ico when a Q is among their first three
			// entries. Its '=' then 'N' partner must be of type code 20, and adds to init when
			// exactly two of that partner's first three entries are codes 'C' to 'E'.
			if (tab[60] < 2 || tab[78] == 0 || tab[77] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'C')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ != 4)
				{ //C Type
					continue;
				}
				// Is_It_Fused returns 0 for a position in at most one ring, so only carbons shared
				// by two ring columns go on.
				int isw = Is_It_Fused(rngloc, i);
				if (isw == 0)
				{
					continue; //for C
				}
				int i68 = 0;
				int i67 = 0;
				int init = 0;
				int ico = 0;
				int t = 0;
				for (int j = 1; j <= 4; j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						i67++;
					}
					if (grp[j - 1] == 'D' || grp[j - 1] == 'E')
					{
						i68++;
					}
					if (grp[j - 1] == 'N')
					{ //For N
						// An N directly after an '=' entry is left to the '=' branch, which
						// reaches it through grp[j] one iteration earlier. Without this skip, the
						// same N would also face the fused-ring test meant for the other N
						// neighbours.
						if (j > 1 && grp[j - 2] == '=')
						{
							continue;
						} //=CNC
						isw = Is_It_Fused(rngloc, (int)ip[j - 1]);
						if (isw == 0)
						{
							t = 1;
							break;
						} //not as fusion;
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known
						if (tyx != 20)
						{
							t = 1;
							break;
						}
						if (grx[0] == 'Q' || grx[1] == 'Q' || grx[2] == 'Q')
						{
							ico++;
						}
					}
					if (grp[j - 1] == '=' && grp[j] == 'N')
					{ //For =N
						GlobalMembersFgNew.findgr2(x, (int)ip[j], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j] - 1], grx); //if type is known
						if (tyx != 20)
						{
							t = 1;
							break;
						} //not N type
						int inc = 0;
						for (int n = 0; n < 3; n++)
						{
							if (grx[n] >= 'C' && grx[n] <= 'E')
							{
								inc++;
							}
						}
						if (inc == 2)
						{
							init++; //for C
						}
					}
				}
				if (t == 1)
				{
					continue; //Any other atom;
				}
				// The two tests differ only in whether the extra neighbour is a D/E or a C. A
				// centre with one of each satisfies both and raises cor[233] and cor[234]
				// together.
				if (init == 1 && ico == 1 && i68 == 1)
				{
					cor[233]++;
				}
				if (init == 1 && ico == 1 && i67 == 1)
				{
					cor[234]++;
				}
			}
		} //N=C IN AROMATIC;
		// Carbonate -CCN,C=O =C
		for (i = 2; i < iall + 1; i++)
		{
			// A 'C' centre is rejected by any 'T' or 'U' neighbour. init counts '=' then 'N'
			// pairs. Each S neighbour adds to ico when it carries a 'T' among its first five
			// entries. It adds to isul when its type2 code is 17 and exactly two of those entries
			// are carbon codes ('C' to 'E' or 'c').
			if (tab[60] == 0 || tab[82] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'C')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int isul = 0;
				int init = 0;
				int t = 0;
				for (int j = 1; j <= 4; j++)
				{
					t = 0;
					if (grp[j - 1] == 'T' || grp[j - 1] == 'U')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == '=' && grp[j] == 'N')
					{
						init++;
					} // =C(N) Carbonate
					if (grp[j - 1] == 'S')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
						int inc = 0;
						//if s under type 17 ie double bonded
						int i67 = 0;
						for (int m = 0; m < 5; m++)
						{
							if (grx[m] == 'T')
							{
								inc++;
							}
							if (grx[m] >= 'C' && grx[m] <= 'E')
							{
								i67++;
							}
							if (grx[m] == 'c')
							{
								i67++;
							}
						}
						if (inc > 0)
						{
							ico++;
						} // -C(O) Carbonate
						if (tyx == 17 && i67 == 2)
						{
							isul++;
						} // =C(OC) Carbonate
					}
				}
				if (t == 1)
				{
					continue;
				}
				// The continue keeps the two outcomes exclusive. A centre that also has an '='
				// then 'N' pair raises only cor[275], while one without it raises cor[253].
				if (ico == 1 && isul > 0 && init > 0)
				{
					cor[275]++;
					continue;
				}
				if (ico == 1 && isul > 0)
				{
					cor[253]++;
				}
			}
		} //Carbonate -CCN,C=O =C+;
		// N=C S P=C
		for (i = 2; i < iall + 1; i++)
		{
			// A ring '=' centre is examined through its first two neighbours. A C neighbour must
			// be of type code 4, and each single-bonded N on it is sorted into ring (init) or
			// non-ring (inn). This holds only when that N has a known type and none of '=', 'T',
			// 'O', 'S', 'Q' or 'U' among its first three entries. Otherwise the centre is
			// rejected. An N neighbour adds to ico for each ring Q it carries.
			if (tab[60] < 2 || tab[78] == 0 || tab[77] < 3 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == '=')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 0)
				{
					continue;
				}
				int ico = 0;
				int init = 0;
				int inn = 0;
				int t = 0;
				for (int j = 1; j <= 2; j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); // if C type
						if (tyx != 4)
						{
							t = 1;
							break;
						} //others||butC
						for (int m = 0; m < 4; m++)
						{
							t = 0;
							if (grx[m] == 'N' && m > 0 && grx[m - 1] == '=')
							{
								continue;
							}
							if (grx[m] == 'N')
							{
								// The ring test is taken before findgr2 and type2 run, and its
								// value in isw is only read at the init/inn choice further down.
								isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]);
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz);//if type is known
								if (tyx == 0)
								{
									t = 1;
									break;
								}
								for (int n = 0; n < 3; n++)
								{
									if (grz[n] == '=' || grz[n] == 'T')
									{
										t = 1;
										break;
									}
									if (grz[n] == 'O' || grz[n] == 'S')
									{
										t = 1;
										break;
									}
									if (grz[n] == 'Q' || grz[n] == 'U')
									{
										t = 1;
										break;
									}
								}
								if (t == 1)
								{
									break;
								}
								if (isw == 1)
								{
									init++; //N each side
								}
								else
								{
									inn++; // IF non aro N exist
								}
							}
						}
						if (t == 1)
						{
							break;
						} //others||butC
					}
					if (grp[j - 1] == 'N')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known
						if (tyx == 0)
						{
							t = 1;
							break;
						}
						for (int m = 0; m < 3; m++)
						{
							if (grx[m] == 'Q')
							{
								isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]);
								if (isw == 1)
								{
									ico++;
								}
							}
						}
					}
				}
				if (t == 1)
				{
					continue;
				}
				// cor[68] is lowered only while it is above zero, so this scan never takes it
				// negative. The reduction and estcor[90] occur together once for each matching
				// centre.
				if (ico == 1 && inn == 1 && init == 1)
				{
					if (cor[68] > 0)
					{
						cor[68]--;
					}
					estcor[90]++;
				}
			}
		} //N=C S P=C;
		// N=C
		for (i = 2; i < iall + 1; i++)
		{
			// A ring '=' centre qualifies when it meets all of three conditions. Its C neighbour
			// (type code 3 or 4) must carry exactly one ring N whose own entries are only carbons
			// or empty slots. That C must have no 'c' entry. The centre's N neighbour must have a
			// known type and only carbon codes, '=' or empty slots among its first three entries.
			// Any other atom on the C, or a C there with chkcar2 result 1, rejects the centre.
			if (tab[60] < 1 || tab[77] < 2 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == '=')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i); //C key aromatic
				if (isw == 0)
				{
					continue; //In Ring
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int init = 0;
				int inn = 0;
				int inc = 0;
				int iaro = 0;
				int t = 0;
				for (int j = 1; j <= 2; j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
						if (tyx != 4 && tyx != 3)
						{
							t = 1;
							break;
						} //others||butC
						//if =C, if N not aro, if any othe atom also
						for (int m = 0; m < 4; m++)
						{
							t = 0;
							if (grx[m] == 'N' && m > 0 && grx[m - 1] == '=')
							{
								continue;
							}
							if (grx[m] == 'N')
							{  // If N bonded 
								inc++;
								isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]); // N non aromatic
								if (isw == 0)
								{
									t = 1;
									break;
								}
								//else if aromatic N
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz); //for C
								tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz);//if type is known
								if (tyx == 0)
								{
									t = 1;
									break;
								}
								for (int n = 0; n < 3; n++)
								{
									// A 0 entry is treated as an empty slot and allowed, so an N
									// with fewer than three neighbours still passes.
									if (grz[n] != 0 && grz[n] != 'C' && grz[n] != 'D' && grz[n] != 'E')
									{
										t = 1;
										break;
									}
								}
								if (t == 1)
								{
									break;
								}
								//THIS N is AROMATIC Other is being checked
								inn++;
								// Moving straight to the next entry keeps an accepted N out of the
								// else branch below, which would otherwise reject it because 'N'
								// is not in that branch's allowed list.
								continue;
							}
							if (grx[m] == 'c')
							{
								iaro++;
							}
							else
							{
								if (grx[m] != 0 && grx[m] != '='&&grx[m] != 'D'&&grx[m] != 'E' && grx[m] != 'C')
								{
									t = 1;
									break;
								} // any other atom also exist
								if (grx[m] == 'C')
								{
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipx[m]);
									if (isw == 1)
									{
										t = 1;
										break;
									}// C double bonding one N IS CORRECT
								}
							}
						} // for all types
						if (t == 1)
						{
							break;
						} //others||butC
					}
					if (grp[j - 1] == 'N')
					{ //For N
						t = 0;
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known
						if (tyx == 0)
						{
							t = 1;
							break;
						}
						else
						{
							for (int m = 0; m < 3; m++)
							{
								//check any other atom also
								if (grx[m] != 0 && grx[m] != 'C' && grx[m] != 'D' && grx[m] != '=' && grx[m] != 'E')
								{
									t = 1;
									break;
								}
							}
							if (t == 1)
							{
								break;
							}
							init++;
						}
					}
				}
				if (t == 1)
				{
					continue;
				}

				// inc, counted above for every single-bonded N, is not part of this test. Only
				// inn, init and iaro decide the result.
				if (inn == 1 && init == 1 && iaro == 0)
				{
					cor[257]++;
				}
			}
		} //N=C;
		// TWO C(O) AROMATIC WITH INT C
		for (i = 2; i < iall + 1; i++)
		{
			// A ring '=' centre whose first two neighbours are both 'D' is examined. For each D,
			// an O entry of type code 14 sets in. Each O on a ring Q entry whose neighbour list
			// has a second entry adds to inc. A Q entry outside any ring rejects the centre.
			if (tab[60] < 2 || tab[78] < 4 || x[i - 1] == ' ')
			{
				break;
			} //IN AROMATIC
			if (x[i - 1] == '=')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i); //C key aromatic
				if (isw == 0)
				{
					continue; //In Ring
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip); //two Carbons
				if (grp[0] != 'D' || grp[1] != 'D')
				{
					continue;
				} //two Carbons
				int ioh = 0;
				int ico = 0;
				int t = 0;
				for (int j = 1; j <= 2; j++)
				{
					t = 0;
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					int inc = 0;
					int in = 0;
					for (int m = 0; m < 2; m++)
					{
						if (grx[m] == 'Q')
						{
							t = 0;
							isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]);
							if (isw == 0)
							{
								t = 1;
								break;
							}
							GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
							for (int n = 0; n < 2; n++)
							{
								if (grz[n] == 'O')
								{
									GlobalMembersFgNew.findgr2(x, (int)ipz[n], iall, grw, ipw);
									// grw[1] being nonzero means the O has at least a second
									// neighbour entry. The test does not look at what that entry
									// is.
									if (grw[1] != 0)
									{
										inc++;
									}
								}
							}
						}
						if (grx[m] == 'O')
						{
							GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
							int tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz); //if type is known
							if (tyx == 14)
							{
								in++;
							}
						}
					}
					if (t == 1)
					{
						break;
					}
					if (in > 0)
					{
						ioh++;
					}
					if (in == 1 && inc == 1)
					{
						ico++;
					}
				}
				if (t == 1)
				{
					continue;
				}
				// ioh above one means both D neighbours carry a type-14 O. ico needs at least one
				// D where that O and a qualifying Q-side O each occur exactly once.
				if (ico > 0 && ioh > 1)
				{
					estcor[93]++;
				} // 2oh, 2CCO;
			}
		} //TWO C(O) IN AROMATIC WITH INT C
		// NNC1 WITH 2 C ON N
		for (i = 2; i < iall + 1; i++)
		{
			// A '#' centre whose first two entries are both 'N' raises cor[259] when either N has
			// an '=' then 'N' pair among its entries. m stops at 2, so grx[m+1] reads entries up
			// to index 3.
			if (tab[60] < 1 || tab[77] < 3 || tab[34] < 1 || x[i - 1] == ' ')
			{
				break;
			} //N FUSED N;
			if (x[i - 1] == '#')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				if (grp[0] != 'N' || grp[1] != 'N')
				{
					continue;
				} // two N;
				int inc = 0;
				for (int j = 1; j <= 2; j++)
				{
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					for (int m = 0; m < 3; m++)
					{
						if (grx[m] == '=' && grx[m + 1] == 'N')
						{
							inc++;
						} // N=N;
					}
				}
				if (inc > 0)
				{
					cor[259]++;
				} // n=n +
			}
		} //NNC1 WITH 2 C ON N
		// Aromatic Epoxide
		for (i = 2; i < iall + 1; i++)
		{
			// The rngloc[0][0] gate means at least one ring column is filled. A ring 'C' with
			// chkcar2 result 0 is rejected by any neighbour code at or above 'c' or an '=' entry.
			// ioh needs a type-14 O neighbour. inn and ico are gathered from O entries on ring C
			// neighbours: a type-14 O, a C with chkcar2 result 0, or a ring Q carrying a 'C'.
			if (tab[60] == 0 || tab[78] < 4 || (int)rngloc[0][0] == 0 || x[i - 1] == ' ')
			{
				break;
			} // AROMATIC EPOXY
			if (x[i - 1] == 'C')
			{ //Carbons ARO
				int isw = GlobalMembersAROMATIC.inring3(rngloc,i); //C AROMATIC
				if (isw == 0)
				{
					continue; //aro
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; //Carbons>2
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int ioh = 0;
				int inn = 0;
				int t = 0;
				for (int j = 1; j <= 4; j++)
				{
					t = 0;
					if (grp[j - 1] >= 'c')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == '=')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == 'O')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known
						if (tyx == 14)
						{
							ioh++; //Hydrogen
						}
					}
					if (grp[j - 1] == 'C')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]);//if 3 bonds to C
						if (isw == 1)
						{
							t = 1;
							break;
						}
						isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ip[j - 1]);
						if (isw == 0)
						{
							continue;
						}// aro from c
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'O')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								int tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz);//if type is known
								if (tyx == 14)
								{
									inn++; //oh
								}
								for (int n = 0; n < 2; n++)
								{
									if (grz[n] == 'Q')
									{
										isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ipz[n]); //aroma
										GlobalMembersFgNew.findgr2(x, (int)ipz[n], iall, grw, ipw);
										if ((grw[0] == 'C' || grw[1] == 'C') && isw == 1)
										{
											ico++; //aromatic
										}
									}
									if (grz[n] == 'C')
									{
										GlobalMembersFgNew.findgr2(x, (int)ipz[n], iall, grw, ipw);
										isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipz[n]);
										if (isw == 0)
										{
											inn++;
										}
									}
								}
							}
						}
					}
				}
				if (t == 1)
				{
					continue;
				}
				if (ico > 0 && inn > 0 && ioh > 0)
				{
					cor[261]++;
				} //aromatic epox;
			}
		} //AROMATIC EPOXIDE;
		// tetra alkyl epoxide
		for (i = 2; i < iall + 1; i++)
		{
			// Unlike the tab gates, cor[191] is lowered on each match below and tested on every
			// pass. So the scan stops once it reaches zero, and matches never exceed its starting
			// value. For example, with cor[191] at 1, the first match sets it to 0 and cor[262] to
			// 1, and the next position ends the loop.
			if (cor[191] < 1 || (int)rngloc[0][0] == 0 || x[i - 1] == ' ')
			{
				break;
			} // Epoxy
			if (x[i - 1] == 'C')
			{ //Carbons
				int isw = GlobalMembersAROMATIC.inring3(rngloc,i); //aromatic
				if (isw == 0)
				{
					continue; //not aromatic
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; //Carbons>2
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp); //C type
				if (typ != 4)
				{
					continue;
				} //not specialcarbon
				int ico = 0;
				int ioh = 0;
				int inn = 0;
				int inc = 0;
				int t = 0;
				for (int j = 1; j <= 4; j++)
				{
					t = 0;
					if (grp[j - 1] >= 'c')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == '=')
					{
						t = 1;
						break;
					}
					if (grp[j - 1] == 'O')
					{
						isw = inrngepoxy(x, rngloc, (int)ip[j - 1]);
						if (isw == 0)
						{
							t = 1;
							break;
						}
						ioh++; //Hydrogen
					}
					if (grp[j - 1] == 'Q')
					{
						isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ip[j - 1]); //aromatic
						if (isw == 0)
						{
							t = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						if (grx[0] == 'C' && grx[1] == 'C')
						{
							ico++; //OH & O
						}
					}
					if (grp[j - 1] == 'C')
					{ //if any aliphatic C
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]);//if 3 bonds to C
						if (isw == 1)
						{
							t = 1;
							break;
						}
						isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ip[j - 1]);
						if (isw == 0)
						{
							t = 1;
							break;
						} // aromatic from c
						inn++; //one C bonded to this
						t = 0;
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'O')
							{
								isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ipx[m]);
								if (isw == 0)
								{
									t = 1;
									break;
								} // aromatic from o
								inc++;
							}
						}
						if (t == 1)
						{
							break;
						}
					}
				}
				if (t == 1 || ico != 1 || inn <= 0)
				{
					continue;
				}
				if (ioh != 1 || inc <= 0)
				{
					continue;
				}
				// Each match moves one unit from cor[191] to cor[262], so the sum of the two is
				// unchanged by this scan.
				cor[191]--;
				cor[262]++;
			}
		} //Epoxide
		  // aromatic alkyl oh
		for (i = 2; i < iall + 1; i++)
		{
			// A ring 'C' with chkcar2 result 0 needs two things. At least one non-ring O neighbour
			// of type code 15 must have its first two entries both 'C' with chkcar2 result 0. At
			// least two such non-ring O entries must hang on its ring C neighbours. A C neighbour
			// with chkcar2 result 1 rejects the centre.
			if (tab[78] < 3 || (int)rngloc[0][0] == 0 || x[i - 1] == ' ')
			{
				break;
			} // AROMATIC ALKYLOH
			if (x[i - 1] == 'C')
			{ //Carbons ARO
				int isw = GlobalMembersAROMATIC.inring3(rngloc,i); //C AROMATIC
				if (isw == 0)
				{
					continue; //aro
				}
				isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i); //if 3 bonds to C
				if (isw == 1)
				{
					continue; //Carbons>2
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ico = 0;
				int inn = 0;
				int t = 0;
				for (int j = 1; j <= 4; j++)
				{
					if (grp[j - 1] == 'O')
					{
						isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ip[j - 1]);// and aromatic
						if (isw == 1)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx);
						if (tyx != 15)
						{
							continue; //not OH
						}
						int inc = 0;
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'C')
							{
								isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipx[m]);
								if (isw == 0)
								{
									inc++;
								}
							}
						}
						if (inc == 2)
						{
							ico++;
						}
					}
					if (grp[j - 1] == 'C')
					{
						t = 0;
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]);
						if (isw == 1)
						{
							t = 1;
							break; //Carbons>2
						}
						isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ip[j - 1]); //and aromatic
						if (isw == 0)
						{
							continue; //not aro from c
						}
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'O')
							{
								isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]);// and aromatic 
								if (isw == 1)
								{
									continue;
								}
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								int inc = 0;
								for (int n = 0; n < 2; n++)
								{
									if (grz[n] == 'C')
									{
										isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipz[n]);
										if (isw == 0)
										{
											inc++;
										}
									}
								}
								if (inc == 2)
								{
									inn++; //correct
								}
							}
						}
					}
				}
				if (t == 1)
				{
					continue;
				}
				if (ico > 0 && inn > 1)
				{
					cor[263]++; // aromatic alkyl oh
				}
			}
		} //AROMATIC ALKYLOH;
		// C1NC1(Hydantoin)
		for (i = 2; i < iall + 1; i++)
		{
			// For a ring 'D', ico counts N entries on Q neighbours that have no '=' among their
			// first two entries, and inn counts such non-ring N neighbours of known type. ioh
			// counts ring S entries on ring N neighbours that carry exactly two 'T' among their
			// first four entries.
			if (tab[77] == 0 || tab[78] < 2 || tab[60] < 3 || (int)rngloc[0][0] == 0 || x[i - 1] == ' ')
			{
				break;
			} // Hydantoin;
			if (x[i - 1] == 'D')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i); //aromatic
				if (isw == 0)
				{
					continue;
				} //not aromatic
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip); //2 Carbons;
				int ico = 0;
				int inn = 0;
				int ioh = 0;
				for (int j = 1; j <= 2; j++)
				{
					if (grp[j - 1] == 'Q')
					{ //C
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'N')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								if (grz[0] != '=' && grz[1] != '=')
								{
									ico++;
								} //N non aro
							}
						}
					}
					if (grp[j - 1] == 'N')
					{
						isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ip[j - 1]); //aromatic
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known
						if (isw == 0 && tyx != 0 && grx[0] != '=' && grx[1] != '=')
						{
							inn++; //aliph
						}
						else if (isw != 0 && tyx != 0)
						{
							for (int m = 0; m < 3; m++)
							{
								if (grx[m] == 'S')
								{
									isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]);// another aro
									if (isw == 0)
									{
										continue;
									}
									GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
									int inc = 0;
									for (int n = 0; n < 4; n++)
									{
										if (grz[n] == 'T')
										{
											inc++;
										}
									}
									if (inc == 2)
									{
										ioh++;
									}
								}
							}
						}
					}
				}
				if (ioh > 0 && (inn > 0 || ico > 0))
				{
					// The count is assigned, not added, so several matching centres still leave
					// cor[264] at 1, and a larger incoming value is replaced by 1.
					cor[264] = 1;
				} // Hydantoin
			}
		} // Hydantoin
		// IDA
		for (kkpos = 0; kkpos < 14; kkpos++)
		{
			if (rngloc[0][2] == 0 || tab[60] == 0 || tab[78] == 0 || (tab[77] == 0 && tab[82] == 0) || (int)rngloc[0][kkpos] == 0)
			{
				break;
			}
			//Ring minmum path integration
			if ((int)rngloc[40][kkpos] == 0)
			{
				int inn = (int)rngloc[41][kkpos];
				if (inn == 6)
				{ //six membered ring
					int iaro = 0;
					int init = 0;
					int ico = 0;
					for (int k = 0; k < 40; k++)
					{
						if (rngloc[k][kkpos] == 0)
						{
							break;
						}
						int inc = (int)rngloc[k][kkpos];
						if ((int)x[inc - 1] == 'c')
						{
							iaro++;
						}
						if ((int)x[inc - 1] == 'Q')
						{
							ico++;
						}
						if ((int)x[inc - 1] == 'N')
						{
							GlobalMembersFgNew.findgr2(x, inc, iall, grp, ip);
							int typ = GlobalMembersTYPE.type2(x[inc - 1], grp);
							if (typ != 0)
							{
								init++;
							}
						}
					}
					// A six-member ring of four 'c', one 'Q' and one N of known type matches.
					// cor[166] is lowered by two only when above one, so 3 becomes 1 while 1 is
					// left alone. estcor[55] is lowered by one only when above one.
					if (iaro == 4 && ico == 1 && init == 1)
					{
						cor[265]++;
						if (cor[166] > 1)
						{
							cor[166] -= 2;
						}
						if (estcor[55] > 1)
						{
							estcor[55]--;
						}
					}
				} //six membered ring
			}
		} //kkpos for ida
		// The rngloc[0][1] gate requires at least two ring columns. A non-ring O of type code 15
		// is the centre, and each C neighbour must be a ring atom with chkcar2 result 0 or the
		// centre is rejected. ico counts ring O entries on that C whose two entries are both 'C'
		// with chkcar2 result 0. inn counts non-ring N entries on ring C neighbours of that C
		// whose entries are only Q, carbon codes or empty slots.
		for (i = 2; i < iall + 1; i++)
		{
			if (tab[78] < 2 || tab[77] == 0 || (int)rngloc[0][1] == 0 || x[i - 1] == ' ')
			{
				break;
			} // epoxy
			if (x[i - 1] == 'O')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1)
				{
					continue; //not aromatic
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ != 15)
				{
					continue;
				} //non oh
				int ico = 0;
				int inn = 0;
				int t = 0;
				int tt = 0;
				for (int j = 1; j <= 2; j++)
				{
					t = 0;
					tt = 0;
					if (grp[j - 1] != 'C')
					{
						continue;
					}
					isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ip[j - 1]); //aromatic
					if (isw == 0)
					{
						t = 1;
						break;
					}
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ip[j - 1]); //if 3 bonds to C
					if (isw == 1)
					{
						t = 1;
						break;
					} //Carbons>2
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					for (int m = 0; m < 4; m++)
					{
						if (grx[m] == 'O')
						{
							isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ipx[m]);// and aromatic
							if (isw == 0)
							{
								continue;
							}
							GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
							int inc = 0;
							for (int n = 0; n < 2; n++)
							{
								if (grz[n] == 'C')
								{
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipz[n]);
									if (isw == 0)
									{
										inc++;
									}
								}
							}
							if (inc == 2)
							{
								ico++;
							}
						} //or
						if (grx[m] == 'C')
						{
							isw = GlobalMembersAROMATIC.inring3(rngloc,(int)ipx[m]); //aromatic
							if (isw == 0)
							{
								continue;
							}
							isw = GlobalMembersFRAGGT2.chkcar2(x, iall, (int)ipx[m]); //if 3 bonds to C
							if (isw == 1)
							{
								continue;
							} //Carbons>2
							GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
							int inc = 0;
							tt = 0;
							for (int n = 0; n < 4; n++)
							{
								if (grz[n] != 'N')
								{
									continue;
								}
								isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipz[n]);
								if (isw == 1)
								{
									tt = 1;
									break;
								}
								GlobalMembersFgNew.findgr2(x, (int)ipz[n], iall, grw, ipw);
								for (int k = 0; k < 3; k++)
								{
									if (grw[k] == 0)
									{
										continue;
									}
									if (grw[k] == 'Q')
									{
										continue;
									}
									if (grw[k] >= 'C' && grw[k] <= 'E')
									{
										continue;
									}
									tt = 1;
									break;
								}
								// tt only ends the N scan for the current ring carbon. It is never
								// tested after the loops, so it does not reject the centre.
								if (tt == 1)
								{
									break;
								}
								inn++;
							} //N check for c
						}
					}
				} //for C
				if (t == 1)
				{
					continue;
				}
				if (ico > 0 && inn > 0)
				{
					cor[266]++;
				}
			}
		} //epoxy;
		// =C bonded to N(N) and to an aryl carbon carrying OH
		for (i = 2; i < iall + 1; i++)
		{
			// At a non-ring '=' centre, ioh counts type-14 O entries found by walking C to c to c
			// to O. An N neighbour must be of type code 20. Each N on it must be outside any ring
			// with type code 19 or 20. Its first three entries add to iaro for 'c', 'n', 'C', 'D'
			// or 'E' and to inn for 'Q'.
			if (tab[78] < 1 || tab[77] < 2 || tab[60] == 0 || (int)rngloc[0][0] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == '=')
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc,i); //aromatic
				if (isw == 1)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ioh = 0;
				int inn = 0;
				int iaro = 0;
				int t = 0;
				for (int j = 1; j <= 2; j++)
				{
					t = 0;
					if (grp[j - 1] == 'C')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 4; m++)
						{
							if (grx[m] == 'c')
							{
								GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
								for (int n = 0; n < 3; n++)
								{
									if (grz[n] == 'c')
									{
										GlobalMembersFgNew.findgr2(x, (int)ipz[n], iall, grw, ipw);
										for (int k = 0; k < 3; k++)
										{
											if (grw[k] == 'O')
											{
												GlobalMembersFgNew.findgr2(x, (int)ipw[k], iall, grq, ipq);
												int tyx = GlobalMembersTYPE.type2(x[(int)ipw[k] - 1], grq); //if type is known
												if (tyx == 14)
												{
													ioh++;
												}
											}
										}
									}
								}
							}
						}
					}
					if (grp[j - 1] != 'N')
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[(int)ip[j - 1] - 1], grx); //if type is known;
					if (tyx != 20)
					{
						t = 1;
						break;
					}
					for (int m = 0; m < 3; m++)
					{
						if (grx[m] == 'N')
						{
							isw = GlobalMembersAROMATIC.inring3(rngloc, (int)ipx[m]);
							if (isw == 1)
							{
								t = 1;
								break;
							}
							GlobalMembersFgNew.findgr2(x, (int)ipx[m], iall, grz, ipz);
							tyx = GlobalMembersTYPE.type2(x[(int)ipx[m] - 1], grz);
							if (tyx != 19 && tyx != 20)
							{
								t = 1;
								break;
							}
							for (int n = 0; n < 3; n++)
							{
								if (grz[n] == 'c' || grz[n] == 'n')
								{
									iaro++;
								}
								if (grz[n] == 'C' || grz[n] == 'D' || grz[n] == 'E')
								{
									iaro++;
								}
								if (grz[n] == 'Q')
								{
									inn++;
								}
							}
						}
					}
					if (t == 1)
					{
						break;
					}
				}
				if (t == 1)
				{
					continue;
				}
				// The continue makes the outcomes exclusive: when a carbon-code entry is present
				// the centre raises estcor[95] and is never also counted in cor[270], even if a Q
				// entry is present too.
				if (ioh > 0 && iaro > 0)
				{
					estcor[95]++;
					continue;
				}
				if (ioh > 0 && inn > 0)
				{
					cor[270]++;
				}
			}
		}
		// N bonded to S and to Q carrying two carbons
		for (i = 2; i < iall + 1; i++)
		{
			// An N of type code 20 matches when its first three neighbours hold exactly one S and
			// Q neighbours with exactly two carbon codes ('C' to 'E') in total. For example, one Q
			// carrying two such codes plus one S raises estcor[100], while two such Q neighbours
			// give ico=4 and do not.
			if (tab[78] < 2 || tab[77] == 0 || tab[60] < 2 || tab[82] == 0 || x[i - 1] == ' ')
			{
				break;
			}
			if (x[i - 1] == 'N')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ != 20)
				{
					continue;
				}
				int ico = 0;
				int inn = 0;
				for (int j = 1; j <= 3; j++)
				{
					if (grp[j - 1] == 'Q')
					{
						GlobalMembersFgNew.findgr2(x, (int)ip[j - 1], iall, grx, ipx);
						for (int m = 0; m < 2; m++)
						{
							if (grx[m] == 'C' || grx[m] == 'D' || grx[m] == 'E')
							{
								ico++;
							}
						}
					}
					if (grp[j - 1] == 'S')
					{
						inn++;
					}
				}
				if (ico == 2 && inn == 1)
				{
					estcor[100]++;
				}
			}
		}
	}

	/**
	 * Returns 1 as soon as loc is found in a second ring column, and 0 otherwise. Columns are read
	 * in order until one whose first row is zero, and each column until a zero entry. For example,
	 * loc listed in columns 0 and 3 returns 1 on reaching column 3.
	 */
	public static int Is_It_Fused(float[][] rngloc, int loc)
	{
		int isw = 0;
		int inc = 0;
		for (int i = 0; i < 14; i++)
		{
			if (rngloc[0][i] == 0)
			{
				break;
			}
			for (int j = 0; j < 40; j++)
			{
				if (rngloc[j][i] == 0)
				{
					break;
				}
				if ((int)rngloc[j][i] == loc)
				{
					inc++;
					if (inc > 1)
					{
						isw = 1;
						return isw;
					}
					// Leaving the column after the first hit means a position is counted at most
					// once per ring, so a single ring can never make it look fused.
					break;
				}
			}
		}
		return isw;
	}
	// check for epoxy
	// a three-membered ring holding loc with two carbons and one oxygen
	public static int inrngepoxy(float[] x, float[][] rngloc, int loc)
	{
		// Returns 1 when loc is a member of a ring of size 3 holding exactly two 'C' and one 'O'
		// codes, and 0 otherwise. Rings of any other size are skipped before their members are
		// read.
		int isw = 0;
		for (int j = 0; j < 14; j++)
		{
			if (rngloc[0][j] == 0)
			{
				break;
			}
			// The ring size is taken as the difference between rows 41 and 40 of the column, the
			// same two rows the six-member test in newcor reads.
			int in = (int)(rngloc[41][j] - rngloc[40][j]);
			if (in != 3)
			{
				continue;
			}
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
				int i67 = 0;
				int i79 = 0;
				for (int m = 0; m < 40; ++m)
				{
					if (rngloc[m][j] == 0)
					{
						break;
					}
					int kp = (int)rngloc[m][j];
					if (x[kp - 1] == 'O')
					{
						++i79;
					}
					if (x[kp - 1] == 'C')
					{
						++i67;
					}
				}
				// The symbol counts cover every member of the ring, including loc itself. An 'O'
				// at loc therefore counts as the ring's oxygen, and codes other than 'C' and 'O',
				// such as 'D', count toward neither.
				if (i67 != 2 || i79 != 1 || in != 3)
				{
					continue;
				}
				isw = 1;
				return isw;
			}
		}
		return isw;
	}
}
