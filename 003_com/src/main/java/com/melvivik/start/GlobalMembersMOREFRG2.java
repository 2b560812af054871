/*
 * Scans one encoded molecule and adds pattern counts to the cor and estcor arrays. Inputs are a
 * 1-based atom code array x of length iall, ring member tables rngloc and aring, and a per-ring
 * descriptor y. rngcor runs a fixed series of independent blocks, each gated by counts in tab or
 * flags in pf. Each block either walks atom positions through findgr2 neighbour lookups or walks
 * ring columns of y, and increments counters; nothing is ever cleared. The blocks share scratch
 * neighbour arrays, and the static Orth fields are written by ortho3 and read right after it.
 * Order matters because a late block reads cor[80], which an earlier block adds to; pyraz and
 * csthio are small helpers called from the blocks.
 */
package com.melvivik.start;

public class GlobalMembersMOREFRG2
{

	/**
	 * Runs every pattern block in turn and only increments entries of cor and estcor, so the
	 * caller must zero them when a fresh count is wanted. Atom loops stop at iall or at the first
	 * code 32, whichever comes first. Ring loops stop at column 14 or at the first column whose
	 * row 0 is zero. Atom positions are 1-based, so every index into x is written as position
	 * minus one.
	 */
	public static void rngcor(float[] x, int iall, float[][] aring, float[][] y, int[] cor, int[] tab, float[][] rngloc, int[] pf, int[] estcor)
	{


		// K14 to K17 are ring positions 1, 2, 6 and 5, passed to ylkrng in the C-C-C-C-O-H block,
		// and K9 is the code argument passed with them.
		int K9 = 79;
		int K14 = 1;
		int K15 = 2;
		int K16 = 6;
		int K17 = 5;

		// Scratch buffers filled by findgr2 with neighbour codes (gr*) and the matching 1-based
		// neighbour positions (ip*). Every block reuses them, so each findgr2 call overwrites what
		// an earlier step left there. The loops here read at most the first four slots.
		float[] grp = new float[8],grx = new float[8],grz = new float[8],grw = new float[8],gro = new float[8];
		int[] ip = new int[8],ipx = new int[8],ipz = new int[8],ipw = new int[8],ipo = new int[8];
		// nRow receives the ring row from wnring. nRowCol receives the row in slot 0 and the
		// column in slot 1 from whriny3.
		int[] nRow = new int[2];
		int[] nRowCol = new int[3];


		// AROMATIC CARBON ATOMS IN RINGS ADJACENT TO ANOTHER RING
		if (rngloc[0][0] == 0) {
			return;
		}
		int i;
		// The tab and aring tests sit in the loop condition, so when any of them is zero the loop
		// body never runs.
		for (i = 2; i <= iall && tab[60] != 0 && tab[77] != 0 && aring[0][0] != 0 && x[i - 1] != 32; ++i)
		{
			if (x[i - 1] == 61)
			{
				// Only positions for which wnring answers 1 go on. The ring row it writes to
				// nRow[0] is kept as irwi, so that inrow can later ask whether a neighbour lies in
				// that same row.
				int isw = GlobalMembersAROMATIC.wnring(rngloc,i,nRow);
				final int irwi = nRow[0];
				if (isw == 1)
				{
					int j;
					int init = 0;
					int iaro = 0;
					int icyc = 0;
					int iortho = 0;
					int ifused = 0;
					// Only the first two neighbour slots of position i are examined. Each code-67
					// neighbour is then expanded to its own neighbours, skipping the way back to
					// i.
					GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
					for (j = 1; j <= 2; ++j)
					{
						if (grp[j - 1] == 78)
						{
							//procedure uses all the substituents at each C to find what it fused onto
							++init;
						}
						if (grp[j - 1] == 67)
						{
							GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
							for (int m = 0;m < 4;++m)
							{
								if (ipx[m] != i)
								{
									if (grx[m] != 78 && grx[m] != 0)
									{
										// A code of 99 or more counts as aromatic. If the
										// neighbour is in row irwi it counts as fused and the
										// continue skips the ortho test. Otherwise ortho3 on its
										// aring row and column decides whether iortho rises.
										if (grx[m] >= 99)
										{
											//this is an aromatic atom
											++iaro;
											isw = GlobalMembersAROMATIC.inrow(ipx[m],irwi,rngloc);
											if (isw == 1)
											{
												//fused
												++ifused;
												continue;
											} else
											{
												//neighbor aromatic not fused is it ortho?
												GlobalMembersMOREFRAG.whriny3(ipx[m],nRowCol,aring);
												int irow = nRowCol[0];
												int icol = nRowCol[1];
												// whriny3 reports a nonpositive row or column when
												// the position is not located in aring. Such a
												// neighbour stays counted in iaro but gets no ortho
												// test.
												if (irow <= 0 || icol <= 0)
												{
													continue;
												}
												final int num = GlobalMembersMOREFRAG.ortho3(irow,icol,y,aring);
												if (num == 1)
												{
													++iortho;
												}
											}
										}
										// Codes below 99 reach this test, and a ring member found
										// by inring3 counts in icyc. Codes 78 and 0 were filtered
										// out above.
										if (grx[m] < 99)
										{
											// check if neighbor atom is in a ring
											isw = GlobalMembersAROMATIC.inring3(rngloc,ipx[m]);
											if (isw == 1)
											{
												++icyc;
											}
										}
									}
								}
							}
						}
					}
					// The counter needs all three of these: exactly one code-78 neighbour among
					// the first two slots, exactly one fused aromatic, and iaro + icyc == 2 with
					// at least one aromatic. For example iaro = 1 and icyc = 1 passes, while iaro
					// = 0 and icyc = 2 fails.
					if (init != 1)
					{
						continue;
					}
					if (ifused != 1)
					{
						continue;
					}
					final int itot = iaro + icyc;
					if (itot != 2 || iaro < 1)
					{
						continue;
					}
					// cor[60] is a subset of cor[59]: it rises only when exactly one unfused
					// aromatic passed the ortho test.
					++cor[59];
					if (iortho == 1)
					{
						++cor[60];
					}
				}
			}
		}
		// ATOM 79 OUTSIDE RINGS BRIDGING TWO AROMATIC ATOMS
		for (i = 2; i <= iall && pf[26] != 0 && x[i - 1] != 32; ++i)
		{
			// Needs a code-79 position that inring3 reports outside any ring, with both of its
			// first two neighbours at code 99 or more. At least one of those neighbours must also
			// pass ortho3.
			if (x[i - 1] == 79)
			{
				int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
				if(isw == 1) continue;
				int j;
				int iaro = 0;
				int iortho = 0;
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
				for (j = 1; j <= 2; ++j)
				{
					if (grp[j - 1] < 99)
					{
						continue;
					}
					++iaro;
					GlobalMembersMOREFRAG.whriny3(ip[j - 1],nRowCol,aring);
					int irow = nRowCol[0];
					int icol = nRowCol[1];
					if (irow <= 0 || icol <= 0)
					{
						continue;
					}
					final int num = GlobalMembersMOREFRAG.ortho3(irow,icol,y,aring);
					if (num == 1)
					{
						++iortho;
					}
				}
				if (iaro != 2 || iortho <= 0)
				{
					continue;
				}
				++cor[52];
			}
		}
		// TRISUBSTITUTED TRIZINES WITH THREE NH - SKIP INSIDE RINGS
		// seventy-first is the number of reisubstituted symttriazines
		for (i = 1; i <= 14 && tab[77] >= 3 && tab[60] != 0 && rngloc[0][i - 1] != 0; ++i)
		{
			// Rows 40 and 41 of rngloc are read as bounds for column i. The gap between them must
			// be at least 5. Row 41 alone is then used as the member count iend, and rows
			// 0..iend-1 hold the member positions.
			if (rngloc[40][i - 1] == 0)
			{
				continue;
			}
			final int imems = (int)rngloc[41][i - 1] - (int)rngloc[40][i - 1];
			if (imems < 5)
			{
				continue;
			}
			final int iend = (int)rngloc[41][i - 1];
			for (int j = 1; j <= iend; ++j)
			{
				int ma,mb,mc;
				mb = 1;
				int nb,nc;
			    nb = 1;
			    // ma is the current member, mb and nb are the members one and two places before
			    // it, and mc and nc are the members one and two places after. The index wraps at
			    // both ends: with iend = 6 and j = 1, mb is row 5 and nb is row 4. With j = 6, mc
			    // is row 0 and nc is row 1.
			    ma = (int)rngloc[j - 1][i - 1];
			    if (x[ma - 1] != 67)
			    {
			    	continue;
			    }
			    if (j > 1)
			    {
			    	mb = (int)rngloc[j - 2][i - 1];
			    }
			    if (j > 2)
			    {
			    	nb = (int)rngloc[j - 3][i - 1];
			    }
			    // Rows j and j+1 are read before the wraparound fixes below replace them. For j
			    // near iend these reads reach rows past the member list.
			    mc = (int)rngloc[j][i - 1];
			    nc = (int)rngloc[j + 1][i - 1];
			    if (j == 1)
			    {
			    	mb = (int)rngloc[iend - 1][i - 1];
			    	nb = (int)rngloc[iend - 2][i - 1];
			    }
			    if (j == 2)
			    {
			    	nb = (int)rngloc[iend - 1][i - 1];
			    }
			    if (j == iend)
			    {
			    	mc = (int)rngloc[0][i - 1];
			    	nc = (int)rngloc[1][i - 1];
			    }
			    if (j == iend - 1)
			    {
			    	nc = (int)rngloc[0][i - 1];
			    }
			    //FIRST RING ATOM IS A C

			    if (x[mc - 1] == 61 && x[nc - 1] == 78 && x[mb - 1] == 78)
			    {
			    	// TRY ONLY ONE NH
			    	GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
			    	// First layout: code 61 after ma, code 78 two after, and code 78 before. It
			    	// and the mirrored layout below both need ma to hold code 67, and they cannot
			    	// both match one j because they need different codes at mb.
			    	int t = 0;
			    	int isn = 0;
			    	// Every path through this loop ends in a break after the first neighbour of ma
			    	// that is not in the skip list. So only one substituent is ever judged. If
			    	// that substituent is not code 78, nothing is counted.
			    	for (int k = 0;k < 4;++k)
			    	{
			    		t = 0;
			    		if(ip[k] == mc || ip[k] == nc || ip[k] == mb)continue;
			    		if (grp[k] != 78)
			    		{
			    			break; // NOT HETERO
			    		}
			    		GlobalMembersFgNew.findgr2(x,ip[k],iall,grx,ipx);
			    		//UNFUSED HETERO
			    		for (int l = 0;l < 3;++l)
			    		{
			    			// t is reset on each pass, so after the loop it is 1 only if a code
			    			// 84, 85 or 61 caused the break. A code-99 neighbour that has both a
			    			// 110 and a 115 among its own neighbours sets isn, which later adds
			    			// cor[153].
			    			t = 0;
			    			if (grx[l] == 84)
			    			{
			    				t = 1;
			    				break;
			    			}
			    			if (grx[l] == 85)
			    			{
			    				t = 1;
			    				break;
			    			}
			    			if (grx[l] == 61)
			    			{
			    				t = 1;
			    				break;
			    			}
			    			if (grx[l] == 99)
			    			{
			    				GlobalMembersFgNew.findgr2(x,ipx[l],iall,grz,ipz);
			    				int ias = 0;
			    				int ian = 0;
			    				for (int m = 0;m < 3;++m)
			    				{
			    					if (grz[m] == 110)
			    					{
			    						ian = 1;
			    					}
			    					if (grz[m] == 115)
			    					{
			    						ias = 1;
			    					}
			    				}
			    				if (ias == 1 && ian == 1)
			    				{
			    					isn = 1;
			    				}
			    			}
			    		}
			    		if (t == 1)
			    		{
			    			break;
			    		}
			    		// When nb holds code 81, cor[71] can rise, namely unless its first two
			    		// neighbour codes are both 78. The block then stops at the break just
			    		// below, so cor[68] is never reached for that ring member.
			    		if (x[nb - 1] == 81)
			    		{
			    			GlobalMembersFgNew.findgr2(x,nb,iall,grw,ipw);
			    			//CHECK FOR H OR 2 HETERO
			    			if (grw[0] != 78 || grw[1] != 78)
			    			{
			    				++cor[71];
			    			}
			    		}
			    		if (x[nb - 1] == 83)
			    		{
			    			break; // CNH
			    		}
			    		if (x[nb - 1] == 81)
			    		{
			    			break;
			    		}
			    		// csthio also refills grw and ipw with the neighbours of nb when nb holds
			    		// code 67. A code-85 neighbour routes the count to cor[193] instead of
			    		// cor[68].
			    		int itw = csthio(x,nb,iall,grw,ipw);
			    		if (itw == 1)
			    		{
			    			++cor[193];
			    			break;
			    		}
			    		++cor[68];
			    		if(isn == 1)++cor[153];
			    		break;
			    	}
			    }
			    //SECOND RING ATOM IS A C
			    if (x[mb - 1] != 61 || x[nb - 1] != 78 || x[mc - 1] != 78)
			    {
			    	continue;
			    }
			    // Mirror of the layout above: code 61 before ma, code 78 two before and code 78
			    // after. The substituent test is the same, but the second-neighbour checks move
			    // from nb to nc.
			    GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
			    int isn = 0;
			    int t = 0;
			    for (int k = 0;k < 4;++k)
			    {
			    	t = 0;
			    	if(ip[k] == mc || ip[k] == nb || ip[k] == mb)continue;
			    	if (grp[k] != 78)
			    	{
			    		break; //NOT HETERO
			    	}
			    	GlobalMembersFgNew.findgr2(x,ip[k],iall,grx,ipx);
			    	// UNFUSED HETERO
			    	for (int l = 0;l < 3;++l)
			    	{
			    		t = 0;
			    		if (grx[l] == 84)
			    		{
			    			t = 1;
			    			break;
			    		}
			    		if (grx[l] == 85)
			    		{
			    			t = 1;
			    			break;
			    		}
			    		if (grx[l] == 61)
			    		{
			    			t = 1;
			    			break;
			    		}
			    		if (grx[l] == 99)
			    		{
			    			GlobalMembersFgNew.findgr2(x,ipx[l],iall,grz,ipz);
			    			int ias = 0;
			    			int ian = 0;
			    			for (int m = 0;m < 3;++m)
			    			{
			    				if (grz[m] == 110)
			    				{
			    					ian = 1;
			    				}
			    				if (grz[m] == 115)
			    				{
			    					ias = 1;
			    				}
			    			}
			    			if (ias == 1 && ian == 1)
			    			{
			    				isn = 1;
			    			}
			    		}
			    	}
			    	if (t == 1)
			    	{
			    		break;
			    	}
			    	// Same rule as the first layout: a code-81 second neighbour may add cor[71]
			    	// but always ends the scan before cor[68].
			    	if (x[nc - 1] == 81)
			    	{
			    		GlobalMembersFgNew.findgr2(x,nc,iall,grw,ipw);
			    		//CHECK FOR H OR 2 HETERO
			    		if (grw[0] != 78 || grw[1] != 78)
			    		{
			    			++cor[71];
			    		}
			    	}
			    	// TEST FOR HETEROATOM SUBSTITUENT
			    	if (x[nc - 1] == 83)
			    	{
			    		break; //CNH
			    	}
			    	if (x[nc - 1] == 81)
			    	{
			    		break;
			    	}
			    	int itw = csthio(x,nc,iall,grw,ipw);
			    	if (itw == 1)
			    	{
			    		++cor[193];
			    		break;
			    	}
			    	++cor[68];
			    	if(isn == 1)++cor[153];
			    	break;
			    }
			}
		}

		// FULLY SUBSTITUTED PYRROLES AND FURANS AND THIOPHENS  PRVPYRFUR

		for (i = 1; i <= 14 && tab[77] != 0 && tab[78] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// Rings with row 10 equal to 0 and exactly one in row 8 are considered here.
			if (y[10][i - 1] != 0 || y[8][i - 1] != 1)
			{
				continue;
			}
			int t = 0;
			// When pf[65] is set, one position coded 210 among the six rejects the whole ring.
			if (pf[65] > 0)
			{
				t = 0;
				for (int j = 1; j <= 6; ++j)
				{
					t = 0;
					if (y[j - 1][i - 1] == 210)
					{
						t = 1;
						break;
					}
				}
				if (t == 1)
				{
					continue; // 2 OXYGENS
				}
			}
			// Each code-54 position adds one, so a ring can add several to cor[72].
			for (int j = 1; j <= 6; ++j)
			{
				if (y[j - 1][i - 1] == 54)
				{
					++cor[72];
				}
			}
		}

		// j2 and j3 hold the 1-based positions before and after j on the ring, reused by every
		// block below.
		int j2,j3;

		// PYRROLES WHICH ARE N-SUBSTITUTED ABILITY NOT CONJUGATED ACTIVITY
		//LOOK FOR ETHER OXYGENS
		for (i = 1; i <= 14 && aring[0][i - 1] != 0; ++i)
		{
			// Needs row 10 equal to 0 and row 8 equal to 2 or 3.
			if (y[10][i - 1] != 0 || y[8][i - 1] < 2 || y[8][i - 1] > 3)
			{
				continue;
			}
			for (int j = 1; j <= 6; ++j)
			{
				if (y[j - 1][i - 1] != 50)
				{
					continue;
				}
				// Six-position wraparound: j = 1 gives neighbours 6 and 2, j = 6 gives 5 and 1,
				// and j = 3 gives 2 and 4.
				if (j == 1)
				{
					j2 = 6;
					j3 = 2;
				}
				else
				{
					if (j == 6)
					{
						j2 = 5;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 110)
				{
					int k;
					final int im = (int)aring[j - 1][i - 1];
					GlobalMembersFgNew.findgr2(x,im,iall,grp,ip);
					// k stops at the first of three neighbour codes that is not 110. If all three
					// are 110, k reaches 3 and this position is skipped. The neighbour at slot k
					// is then the one tested by ortho3.
					for (k = 0; k < 3; ++k)
					{
						if (grp[k] != 110)
						{
							break;
						}
					}
					if (k >= 3)
					{
						continue;
					}
					GlobalMembersMOREFRAG.whriny3(ip[k],nRowCol,aring);
					int irow = nRowCol[0];
					int icol = nRowCol[1];
					if (irow > 0 && icol > 0)
					{
						final int num = GlobalMembersMOREFRAG.ortho3(irow,icol,y,aring);
						if (num == 1)
						{
							++cor[28];
						}
					}
				}
			}
		}

		//PYRROLES--CONTROL FOR NH/
		for (i = 1; i <= 14 && tab[77] != 0 && aring[0][i - 1] != 0; ++i)
		{
			if (y[8][i - 1] < 1)
			{
				continue;
			}
			// ifive selects a five-position ring when row 10 is 1, which changes the wraparound
			// end to 5.
			int ifive = 0;
			if (y[10][i - 1] == 1)
			{
				ifive = 1;
			}
			for (int j = 1; j <= 6; ++j)
			{
				int t = 0;
				if (y[j - 1][i - 1] == 57)
				{
					t = 1;
				}
				if (y[j - 1][i - 1] == 58)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int iend = 6;
				if (ifive == 1)
				{
					iend = 5;
				}
				if (j == 1)
				{
					j2 = iend;
					j3 = 2;
				}
				else
				{
					if (j == iend)
					{
						j2 = iend - 1;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				// Both neighbours at 110 is settled directly. A five-position ring adds cor[69]. A
				// six-position ring adds cor[70] only when the position code is 57, so code 58
				// adds nothing here.
				if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 110)
				{
					if (ifive == 1)
					{
						++cor[69];
					}
					if (ifive == 0 && y[j - 1][i - 1] == 57)
					{
						++cor[70];
					}
					continue;
				}
				// Neither neighbour at 110 means no count. Only the one-sided case reaches pyraz
				// below.
				if ((y[j2 - 1][i - 1] != 110 && y[j3 - 1][i - 1] != 110))
				{
					continue;
				}
				// pyraz runs only for six-position rings. In a five-position ring isw stays 0 and
				// cor[69] is added. In a six-position ring, a result of 1 adds cor[70], and 0 or 2
				// add cor[69].
				int isw = 0;
				if (ifive == 0)
				{
					 isw = pyraz(y,i);
				}
				if (isw == 1)
				{
					++cor[70];
				}
				if (isw == 2)
				{
					++cor[69];
				}
				if (isw == 0)
				{
					++cor[69];
				}
			}
		}

		//FURANS OR OTHER X5Y RINGS
		int ioth;
		int ioxy;
		for (i = 1; i <= 14 && tab[60] != 0 && tab[78] >= 1 && aring[0][i - 1] != 0; ++i)
		{
			if (y[8][i - 1] == 0)
			{
				continue;
			}
			// Tallies the six position codes. Code 54 counts toward both initro and i54, and codes
			// 18 to 20, 86 and 90 count toward initro too.
			int i99 = 0;
			int initro = 0;
			ioxy = 0;
			int i54 = 0;
			int init = 0;
			int iso = 0;
			ioth = 0;
			for (int j = 1; j <= 6; ++j)
			{
				if (y[j - 1][i - 1] == 210)
				{
					++ioxy;
				}
				if (y[j - 1][i - 1] == 110)
				{
					++init;
				}
				if (y[j - 1][i - 1] == 99)
				{
					++i99;
				}
				if (y[j - 1][i - 1] == 90)
				{
					++initro;
				}
				if (y[j - 1][i - 1] == 86)
				{
					++initro;
				}
				if (y[j - 1][i - 1] == 54)
				{
					++initro;
				}
				if (y[j - 1][i - 1] == 54)
				{
					++i54;
				}
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
				{
					++initro;
				}
				if (y[j - 1][i - 1] == 64)
				{
					++iso;
				}
				if (y[j - 1][i - 1] == 65)
				{
					++iso;
				}
				if (y[j - 1][i - 1] == 59)
				{
					++ioth;
				}
				if (y[j - 1][i - 1] == 60)
				{
					++ioth;
				}
				if (y[j - 1][i - 1] == -2)
				{
					++ioth;
				}
			}
			// These five counters are independent, so one ring with a 210 position can raise
			// several of them at once.
			if (initro >= 1 && ioxy >= 1)
			{
				++cor[51];
			}
			if (ioxy >= 1 && i99 == 0)
			{
				++cor[93];
			}
			if (ioxy >= 1 && init >= 1)
			{
				++cor[189];
			}
			if (ioxy >= 1 && iso >= 1)
			{
				++estcor[46];
			}
			if (ioxy >= 1 && ioth >= 1)
			{
				++cor[199];
			}
			// The rest needs at least two 210 positions. k counts how many of the three
			// combinations below apply, and estcor[3] rises only when none do. Example: ioxy = 2,
			// init = 1, initro = 1, i54 = 1 adds cor[278] and gives k = 2, so estcor[3] is not
			// touched.
			if (ioxy < 2)
			{
				continue;
			}
			int k = 0;
			if (ioxy >= 1 && init >= 1) //AMINES THEN AMIDES
			{
				if (initro >= 1 && i54 > 0)
				{
					++cor[278];
				}
				else
				{
					++cor[277];
				}
				++k;
			}
			//IF AMINE ALDEHYDE OR ACID
			if (initro >= 1 && ioxy >= 1)
			{
				++k;
			}
			//IF 2 KETONES OR ETHERS
			if (ioxy >= 1 && ioth >= 1)
			{
				++k;
			}
			if (k == 0)
			{
				++estcor[3];
			}
		}

		//PYRROLES WITHOUT N SUBSTITUTION
		for (i = 1; i <= 14 && tab[77] != 0 && aring[0][1] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// The loop condition also needs aring[0][1] nonzero, so a table with only its first
			// column filled gives no counts here. Rings need row 8 at least 2 and row 10 equal to
			// 0.
			if (y[8][i - 1] < 2 || y[10][i - 1] != 0)
			{
				continue;
			}
			for (int j = 1; j <= 6; ++j)
			{
				int t = 0;
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				if (j == 1)
				{
					j2 = 6;
					j3 = 2;
				}
				else
				{
					if (j == 6)
					{
						j2 = 5;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				// A position coded 18 to 20 needs a code-99 neighbour on at least one side.
				if (y[j2 - 1][i - 1] != 99 && y[j3 - 1][i - 1] != 99)
				{
					continue;
				}
				// pyraz is consulted only when row 8 is exactly 2. A result of 2 together with a
				// 110 neighbour suppresses the count.
				int isw = 0;
				if (y[8][i - 1] == 2)
				{
					isw = pyraz(y,i);
				}
				if (isw == 2 && (y[j2 - 1][i - 1] == 110 || y[j3 - 1][i - 1] == 110))
				{
					continue;
				}
				++cor[56];
			}
		}
		//VINYL OR PHENO FURAN - THENA BENZOFURANS AND DIBENZOFURANS
		for (i = 1; i <= 14 && tab[82] >= 2 && tab[78] >= 4 && aring[0][i - 1] != 0; ++i)
		{
			ioxy = 0;
			int init = 0;
			for (int j= 1; j <= 6; ++j)
			{
				if (y[j - 1][i - 1] == 62)
				{
					++ioxy;
				}
				if (y[j - 1][i - 1] == 90)
				{
					++init;
				}
			}
			// Each threshold of 2, 4 and 6 code-62 positions adds one more. For example four such
			// positions add 2 to cor[42] and six add 3.
			if (ioxy >= 2)
			{
				++cor[42];
			}
			if (ioxy >= 4)
			{
				++cor[42];
			}
			if (ioxy >= 6)
			{
				++cor[42];
			}
			// cor[119] also needs at least one code-90 position besides the two or more code-62
			// positions.
			if (ioxy < 2 || init <= 0)
			{
				continue;
			}
			++cor[119]; // 2 OR MORE HETEROS ATTACHED TO CC
		}

		//PYRROLES FUSED TO RINGS
		//first ring atom is oxygen or NOT H
		for (i = 1; i <= 14 && tab[78] != 0 && tab[60] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// Needs rows 9 and 10 both equal to 1, and wraps over five positions: j = 1 gives
			// neighbours 5 and 2, j = 5 gives 4 and 1.
			if (y[9][i - 1] != 1 || y[10][i - 1] != 1)
			{
				continue;
			}
			for (int j = 1; j <= 5; ++j)
			{
				if (y[j - 1][i - 1] != 111)
				{
					continue;
				}
				if (j == 1)
				{
					j2 = 5;
					j3 = 2;
				}
				else
				{
					if (j == 5)
					{
						j2 = 4;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				// The five code tests are independent and each checks either neighbour, so one
				// code-111 position can add up to 2. For example, neighbours 12 and 13 add 2,
				// while two neighbours both at 12 add 1.
				if (y[j2 - 1][i - 1] == 12 || y[j3 - 1][i - 1] == 12)
				{
					++cor[76];
				}
				if (y[j2 - 1][i - 1] == 13 || y[j3 - 1][i - 1] == 13)
				{
					++cor[76];
				}
				if (y[j2 - 1][i - 1] == 51 || y[j3 - 1][i - 1] == 51)
				{
					++cor[76];
				}
				if (y[j2 - 1][i - 1] == 53 || y[j3 - 1][i - 1] == 53)
				{
					++cor[76];
				}
				if (y[j2 - 1][i - 1] == 57 || y[j3 - 1][i - 1] == 57)
				{
					++cor[76];
				}
			}
		}

		//pyrrole or 2nd ring atom is an N
		for (i = 1; i <= 14 && tab[77] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// Five-position rings with nonzero row 8. Positions coded 18 to 20 or 54 are checked
			// against their two ring neighbours.
			if (y[8][i - 1] == 0 || y[10][i - 1] != 1)
			{
				continue;
			}
			int k;
			for (int j = 1; j <= 5; ++j)
			{
			k = 0;
			if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)
			{
				k = 1;
			}
			if (y[j - 1][i - 1] == 54)
			{
				k = 1;
			}
			if (k != 1)
			{
				continue;
			}
			int iend = 5;
			if (j == 1)
			{
				j2 = iend;
				j3 = 2;
			}
			else
			{
				if (j == iend)
				{
					j2 = iend - 1;
					j3 = 1;
				}
				else
				{
					j2 = j - 1;
					j3 = j + 1;
				}
			}

			// Both neighbours at 110 go to cor[80], and one 110 with one 111 in either order goes
			// to cor[81]. The oxadiazole block near the end reads cor[80].
			if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 110)
			{
				++cor[80];
			}
			if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 111)
			{
				++cor[81];
			}
			if (y[j2 - 1][i - 1] == 111 && y[j3 - 1][i - 1] == 110)
			{
				++cor[81];
			}
			}
		}

		//FURAZANS
		for (i = 1; i <= 14 && tab[77] != 0 && tab[82] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// Needs rows 8 and 11 nonzero and row 10 equal to 1. It counts code-62 positions that
			// have a 110 on one side and a 115 on the other, in either order.
			if (y[8][i - 1] == 0 || y[11][i - 1] == 0)
			{
				continue;
			}
			if (y[10][i - 1] != 1)
			{
				continue;
			}
			for (int j = 1; j <= 5; ++j)
			{
				if (y[j - 1][i - 1] != 62)
				{
					continue;
				}
				if (j == 1)
				{
					j2 = 5;
					j3 = 2;
				}
				else
				{
					if (j == 5)
					{
						j2 = 4;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 115)
				{
					++cor[79];
				}
				if (y[j2 - 1][i - 1] == 115 && y[j3 - 1][i - 1] == 110)
				{
					++cor[79];
				}
			}
		}

		// RINGS CONTAINING C-C-C-C-O-H
		for (i = 1; i <= 14 && tab[78] >= 3 && aring[0][i - 1] != 0; ++i)
		{
			// Five-position rings are skipped. The first loop tries windows of three consecutive
			// code-55 positions starting at 1 to 4. ylkrng must return something other than 1 for
			// each of the three positions. The first window that passes adds cor[78] and ends the
			// ring.
			if (y[10][i - 1] == 1)
			{
				continue;
			}
			int k = 0;
			int t;
			for (int j = 1; j <= 4; ++j)
			{
				t = 0;
				if (y[j - 1][i - 1] != 55 || y[j][i - 1] != 55 || y[j + 1][i - 1] != 55)
				{
					continue;
				}
				int isw = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,j,K9);
				if (isw == 1)
				{
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,j + 1,K9);
				if (isw == 1)
				{
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,j + 2,K9);
				if (isw == 1)
				{
					continue;
				}
				++cor[78];
				k = 1;
				break;
			}
			if (k == 1)
			{
				continue;
			}
			// No straight window passed, so the wraparound windows 6-1-2 and 5-6-1 are tried. Both
			// need position 1 to hold code 55.
			if (y[0][i - 1] != 55)
			{
				continue;
			}
			// Window 6-1-2. Position 1 failing ylkrng rejects the ring. Position 2 failing falls
			// back to window 5-6-1. Position 6 failing sends the ring to the 5-6-1 test, which
			// calls ylkrng on position 6 again.
			if (y[1][i - 1] == 55 && y[5][i - 1] == 55)
			{
				final int isw = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K14,K9);
				if (isw == 1)
				{
					continue;
				}
				int isw2 = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K15,K9);
				if (isw2 == 1)
				{
					if (y[4][i - 1] != 55 || y[5][i - 1] != 55)
					{
						continue;
					}
					t = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K17,K9);
					if (t == 1)
					{
						continue;
					}
					t = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K16,K9);
					if (t == 1)
					{
						continue;
					}
					else
					{
						++cor[78];
					}
					continue;
				}
				else
				{
					int isw1 = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K16,K9);
					if (isw1 == 1)
					{
						if (y[4][i - 1] != 55 || y[5][i - 1] != 55)
						{
							continue;
						}
						 t = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K17,K9);
						if (t == 1)
						{
							continue;
						}
						t = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K16,K9);
						if (t == 1)
						{
							continue;
						}
						else
						{
							++cor[78];
						}
						continue;
					}
					else
					{
						++cor[78];
					}
				continue;
				}
			}
			// Window 5-6-1 when positions 2 and 6 are not both code 55. Only positions 5 and 6 are
			// passed to ylkrng on this path.
			if (y[4][i - 1] != 55 || y[5][i - 1] != 55)
			{
				continue;
			}
			int isw = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K17,K9);
			if (isw == 1)
			{
				continue;
			}
			isw = GlobalMembersMOREFRG3.ylkrng(x,iall,aring,rngloc,i,K16,K9);
			if (isw == 1)
			{
				continue;
			}
			else
			{
				++cor[78];
			}
		}

		//PYRROLES, ONLY USE NH
		for (i = 1; i <= 14 && aring[0][i - 1] != 0; ++i)
		{
			// Needs row 8 equal to 1 and row 10 equal to 0. Any code-99 position among the six
			// blocks cor[89].
			if (y[8][i - 1] != 1 || y[10][i - 1] != 0)
			{
				continue;
			}
			int k = 0;
			for (int j = 1; j <= 6; ++j)
			{
				if (y[j - 1][i - 1] != 99)
				{
					continue;
				}
				k = 1;
				break;
			}
			if (k == 1)
			{
				continue;
			}
			++cor[89];
		}

		//AROMATIC CH CARBONS -GENERAL
		int tt;
		for (i = 1; i <= 14 && (pf[9] != 0 || pf[10] != 0 || pf[11] != 0) && aring[0][i - 1] != 0; ++i)
		{
			// Only rings with rows 8 and 10 both zero. Each position coded 2 to 4 is judged on its
			// own.
			if (y[8][i - 1] != 0 || y[10][i - 1] != 0)
			{
				continue;
			}
			int k;
			for (int j = 1; j <= 6; ++j)
			{
				k = 0;
				tt = 0;
				if(y[j - 1][i - 1] >= 2 && y[j - 1][i - 1] <= 4)k = 1;
				if (k == 0)
				{
					continue;
				}
				final int ma = (int)aring[j - 1][i - 1];
				int init = 0;
				GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
				int l;
			    // Only the first code-67 neighbour of ma is judged. Both the rejection break and
			    // the final break leave the k2 loop after it, so each ring position adds at most
			    // one to cor[90].
			    for (int k2 = 0;k2 < 4;++k2)
				{
					if (grp[k2] != 67)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x,ip[k2],iall,grx,ipx);
					for (l = 0;l < 4;++l)
					{
						tt = 0;
						if (ipx[l] != ma && grx[l] != 0)
						{
							// A code-79 neighbour is allowed only when type2 gives 14. Any other
							// code must lie in 67 to 69, and code-67 atoms are expanded once more.
							if (grx[l] == 79)
							{
								GlobalMembersFgNew.findgr2(x,ipx[l],iall,gro,ipo);
								final int tyo = GlobalMembersTYPE.type2(x[ipx[l] - 1],gro);
								if (tyo != 14)
								{
									tt = 1;
									break;
								}
							}
							else
							{
								if (grx[l] < 67 || grx[l] > 69)
								{
									tt = 1;
									break;
								}
								if (grx[l] == 67)
								{
									//NEXT C
									GlobalMembersFgNew.findgr2(x,ipx[l],iall,grz,ipz);
									int n;
									for (n = 0;n < 4;++n)
									{
										tt = 0;
										// One code-78 atom two bonds out is allowed and sets init.
										// A second one rejects. Its own neighbours other than 0
										// and 78 must be in 67 to 69, and code-67 ones must not be
										// flagged by chkcar2.
										if (grz[n] == 78)
										{
											if (init == 1)
											{
												tt = 1;
												break;
											}
											GlobalMembersFgNew.findgr2(x,ipz[n],iall,grw,ipw);
											int m;
											for (m = 0;m < 3;++m)
											{
												if (grw[m] == 0 || grw[m] == 78)
												{
													continue;
												}
												if (grw[m] < 67 || grw[m] > 69)
												{
													tt = 1;
													break;
												}
												if (grw[m] == 67)
												{
													int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipw[m]);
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
											init = 1;
										}
										else
										{
											// Empty slots are passed over. Other neighbours follow
											// the same code-79 and 67-to-69 rule as one bond
											// nearer.
											if(grz[n] == 0)continue;
											if (grz[n] == 79)
											{
												GlobalMembersFgNew.findgr2(x,ipz[n],iall,gro,ipo);
												final int tyo = GlobalMembersTYPE.type2(x[ipz[n] - 1],gro);
												if (tyo != 14)
												{
													tt = 1;
													break;
												}
											}
											else
											{
												if (grz[n] < 67 || grz[n] > 69)
												{
													tt = 1;
													break;
												}
												if (tt == 1)
												{
													break;
												}
											}
										}
									}
									if (tt == 1)
									{
										break;
									}
								}
							}
						}
					}
					if (tt == 1)
					{
						break;
					}
				    // The position counts only if the walk stayed within the allowed codes and
				    // found exactly the one code-78 atom.
				    if (init == 1)
				    {
				    	++cor[90];
				    }
					break;
				}
			}
		}

		//AROMATIC CH CARBONS
		for (i = 1; i <= 14 && (pf[9] != 0 || pf[10] != 0 || pf[11] != 0) && aring[0][i - 1] != 0; ++i)
		{
			// Same walk as the previous block but for rings with nonzero row 8. Here a code-78
			// atom directly on the code-67 neighbour is also allowed once, tracked by imeth, and
			// code 79 is not allowed at all.
			if (y[8][i - 1] == 0)
			{
				continue;
			}
			int k;
			for (int j = 1; j <= 6; ++j)
			{
				 k = 0;
				 tt = 0;
				 if(y[j - 1][i - 1] >= 2 && y[j - 1][i - 1] <= 4)k = 1;
				 if (k == 0)
				{
					continue;
				}
				final int ma = (int)aring[j - 1][i - 1];
				int init = 0;
				int imeth = 0;
				GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
				int l;
				for (int k2 = 0;k2 < 4;++k2)
				{
					if (grp[k2] != 67)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x,ip[k2],iall,grx,ipx);
					for (l = 0;l < 4;++l)
					{
						tt = 0;
						if (ipx[l] != ma && grx[l] != 0)
						{
							if (grx[l] == 67)
							{
								GlobalMembersFgNew.findgr2(x,ipx[l],iall,grz,ipz);
								int n;
								for (n = 0;n < 4;++n)
								{
									tt = 0;
								    if (grz[n] == 78)
								    {
								    	if (init == 1)
								    	{
								    		tt = 1;
								    		break;
								    	}
								    	GlobalMembersFgNew.findgr2(x,ipz[n],iall,grw,ipw);
								    	tt = 0;
								    	int m;
								    	for (m = 0;m < 3;++m)
								    	{
								    		if (grw[m] == 0 || grw[m] == 78)
								    		{
								    			continue;
								    		}
								    		if (grw[m] < 67 || grw[m] > 69)
								    		{
								    			tt = 1;
								    			break;
								    		}
								    		if (grw[m] == 67)
								    		{
								    			int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipw[m]);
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
								    	init = 1;
								    }
								    else
								    {
								    	if(grz[n] == 0)continue;
								    	if (grz[n] < 67 || grz[n] > 69)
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
								continue;
							}
							// A direct code-78 neighbour gets the same substituent test as the
							// deeper one. A second direct one rejects.
							if (grx[l] == 78)
							{
								if (imeth == 1)
								{
									tt = 1;
									break;
								}
								GlobalMembersFgNew.findgr2(x,ipx[l],iall,grz,ipz);
								tt = 0;
								int m;
								for (m = 0;m < 3;++m)
								{
									if (grz[m] == 0 || grz[m] == 78)
									{
										continue;
									}
									if (grz[m] < 67 || grz[m] > 69)
									{
										tt = 1;
										break;
									}
									if (grz[m] == 67)
									{
										int isw = GlobalMembersFRAGGT2.chkcar2(x,iall,ipz[m]);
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
								imeth = 1;
								continue;
							}
							if (grx[l] < 67 || grx[l] > 69)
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
				    // The position counts when at least one code-78 atom was found and nothing was
				    // rejected.
				    if ((init != 1 && imeth != 1) || !(y[8][i - 1] > 0))
				    {
				    	break;
				    }
				    ++cor[91];
				    break;
				}
			}
		}
		//2 AROMATIC AMINES
		for (i = 2; i <= iall && tab[77] >= 1 && tab[60] >= 1 && aring[0][0] != 0 && x[i - 1] != 32; ++i)
		{
			// Code-61 positions whose first two neighbour slots hold one code 78 and one code 67.
			if (x[i - 1] != 61)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			if ((grp[0] != 78 && grp[1] != 78) || (grp[0] != 67 && grp[1] != 67))
			{
				continue;
			}
			// The breaks taken when tt is 1 leave the outer loop over positions. A ring-bound
			// code-78 neighbour or a code-85 atom on the code-67 neighbour therefore ends this
			// block for all later positions.
			int iaro = 0;
			int icn = 0;
			int igu = 0;
			int igul = 0;
			int ithia = 0;
			ioxy = 0;
			int iline = 0;
			int mc = 0;
			tt = 0;
			int j;
			for (j = 1; j <= 2; ++j)
			{
			    tt = 0;
			    if (grp[j - 1] == 78) //H
			    {
			    	// For an acyclic code-78 neighbour, each code-99 atom on it adds to iaro.
			    	// ithia is set when such an atom has both a 110 and a 115 among its
			    	// neighbours.
			    	int isw = GlobalMembersAROMATIC.inring3(rngloc,ip[j - 1]);
			    	if (isw == 1)
			    	{
			    		tt = 1;
			    		break;
			    	}
			    	GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			    	int k;
			    	for (k = 0;k < 3;++k)
			    	{
			    		 if (grx[k] != 99)
			    		{
			    			continue;
			    		}
			    		++iaro;
			    		GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
			    		int ias = 0;
			    		int ian = 0;
			    		for (int l = 0;l < 3;++l)
			    		{
			    			if (grz[l] == 110)
			    			{
			    				ian = 1;
			    			}
			    			if (grz[l] == 115)
			    			{
			    				ias = 1;
			    			}
			    		}
			    		if (ian == 1 && ias == 1)
			    		{
			    			ithia = 1;
			    		}
			    	}
			    }
			    if (grp[j - 1] != 67)
			    {
			    	continue;
			    }
			    GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
			    // iline records whether the code-67 neighbour is a ring member. It picks between
			    // igu, in a ring, and igul, acyclic.
			    iline = GlobalMembersAROMATIC.inring3(rngloc,ip[j - 1]);
			    int i61 = 0;
			    int i78 = 0;
			    ioxy = 0;
			    int ma = 0;
			    int mb = 0;
			    int D2 = 0;
			    tt = 0;
			    for (int k = 0;k < 4;++k)
				{
					tt = 0;
					if (grx[k] == 61)
					{
						++i61;
					}
					if (grx[k] == 78)
					{
						++i78;
						GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
						// D2 marks a code-78 atom with some neighbour that is not empty, not
						// position i with code 61, not code 99 and not in 67 to 69. Such a
						// neighbour bars igu and igul.
						for (int m = 0;m < 3;++m)
						{
							if (grz[m] == 0)
							{
								continue;
							}
							if (grz[m] == 61 && ipz[m] == i)
							{
								continue;
							}
							if (grz[m] == 99)
							{
								continue;
							}
							if (grz[m] >= 67 && grz[m] <= 69)
							{
								continue;
							}
							D2 = 1;
						}
					}
					if (grx[k] == 85)
					{
						tt = 1;
						break;
					}
					if (grx[k] == 79)
					{
						++ioxy;
					}
					if (grx[k] == 110)
					{
						++ma;
					}
					if (grx[k] == 67)
					{
						++mb;
					}
				}
			    if (tt == 1)
			    {
			    	break;
			    }
			    // The neighbour tallies sort the code-67 atom: one 61 with three 78 gives igu or
			    // igul, one 61 with two 78 gives icn, and one each of 61, 78, 110 and 67 while
			    // acyclic gives mc.
			    if (i61 == 1 && i78 == 3)
			    {
			    	if (iline == 1 && D2 == 0)
			    	{
			    		++igu;
			    	}
			    	if (iline == 0 && D2 == 0)
			    	{
			    		++igul;
			    	}
			    }
				if (i61 == 1 && i78 == 2)
				{
					++icn;
				}
				if (i61 == 1 && i78 == 1 && ma == 1 && mb == 1 && iline == 0)
				{
					++mc;
				}
			}
			if (tt == 1)
			{
				break;
			}
			// Exactly one aromatic atom on the code-78 side is needed. With no code-79 atom on the
			// code-67 neighbour, up to five counters can rise. cor[152] can rise twice when ithia
			// is set and both the igu-or-igul and icn tests hold.
			if (iaro == 1 && ioxy == 0) //ONE ARO AMINE NO OXYGEN
			{
				if (igu == 1)
				{
	             	++cor[105];
				}
				if (igul == 1)
				{
					++estcor[14];
				}
				if (icn == 1 && iline == 0) //ACYCLIC
				{
					++estcor[4];
				}
				if (ithia == 1)
				{
					if (igu == 1 || igul == 1)
					{
						++cor[152];
					}
					if (icn == 1)
					{
						++cor[152]; //PUTATIVE SULFA DRUG
					}
				}
			}
			// With exactly one code-79 atom, only the ithia-dependent cor[152] counts are made.
			if (iaro == 1 && ioxy == 1 && ithia == 1)
			{
				if (igu == 1 || igul == 1)
				{
					++cor[152];
				}
				if (icn == 1)
				{
					++cor[152];
				}//PUTATIVE SULFA DRUG
			}
			if (iaro == 1 && mc == 1)
			{
				++estcor[91]; //CZ FUSED TO FIVE RING
			}
		}
		//CNO RING SULFURS
		for (i = 1; i <= 14 && tab[77] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// Needs rows 8, 11 and 10 all equal to 1, and wraps over five positions.
			if (y[8][i - 1] != 1 || y[11][i - 1] != 1 || y[10][i - 1] != 1)
			{
				continue;
			}
			int k;
			for (int j = 1; j <= 5; ++j)
			{
				 k = 0;
				 if(y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)k = 1;
				if (y[j - 1][i - 1] == 54)
				{
					k = 1;
				}
				if (k != 1)
				{
					continue;
				}
				final int iend = 5;
				if (j == 1)
				{
					j2 = iend;
					j3 = 2;
				}
				else
				{
					if (j == iend)
					{
						j2 = iend - 1;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				// A position coded 18 to 20 or 54 with a 110 on one side and a 115 on the other,
				// in either order, adds to cor[130].
				if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 115)
				{
					++cor[130];
				}
				if (y[j2 - 1][i - 1] == 115 && y[j3 - 1][i - 1] == 110)
				{
					++cor[130];
				}
			}
		}
		//PYRAZOLES--CONTROL FOR NH/
		for (i = 1; i <= 14 && tab[77] != 0 && tab[34] != 0 && aring[0][i - 1] != 0; ++i)
		{
			// Only rings with at least two in row 8. Code-86 positions are checked against their
			// neighbours with the wraparound end set by row 10.
			if (y[8][i - 1] < 2)
			{
				continue;
			}
			int ifive = 0;
			if (y[10][i - 1] == 1)
			{
				ifive = 1;
			}
			for (int j = 1; j <= 6; ++j)
			{
			    if (y[j - 1][i - 1] != 86)
			    {
			    	continue;
			    }
			    int iend = 6;
			    if (ifive == 1)
			    {
			    	iend = 5;
			    }
			    if (j == 1)
			    {
			    	j2 = iend;
			    	j3 = 2;
			    }
			    else
			    {
			    	if (j == iend)
			    	{
			    		j2 = iend - 1;
			    		j3 = 1;
			    	}
			    	else
			    	{
			    		j2 = j - 1;
			    		j3 = j + 1;
			    	}
			    }
			    if (y[j2 - 1][i - 1] == 110 && y[j3 - 1][i - 1] == 110)
			    {
					++cor[167];
					continue;
			    }
			    // With only one neighbour at 110, six-position rings are counted only when pyraz
			    // returns 1. Five-position rings are not counted in that case.
			    if ((y[j2 - 1][i - 1] == 110 || y[j3 - 1][i - 1] == 110) && ifive != 1)
				{
					final int isw = pyraz(y,i);
					if (isw == 1)
					{
						++cor[167];
					}
				}
			}
		}
		//PBTS
		int iso;
		// This loop indexes columns from 0, unlike the others, so y[...][i] here is the same
		// column as y[...][i - 1] elsewhere.
		for (i = 0; i < 14 && tab[82] != 0 && tab[60] != 0 && tab[78] != 0 && aring[0][i] != 0; ++i)
		{
			int ifive = 0;
			if (y[10][i] == 1)
			{
				ifive = 1;
			}
			int iend = 6;
			if (ifive == 1)
			{
				iend = 5;
			}
			// isul records a nonzero row 11. ioth and ma flag any 65 and any 64 position, and
			// initro counts codes 54, 90, 86, 14 and 18 to 20.
			int isul = 0;
			int initro = 0;
			ioth = 0;
			int ma = 0;
			if (y[11][i] > 0)
			{
				isul = 1;
			}
			for (int j = 0; j < iend; ++j)
			{
				if (y[j][i] == 65)
				{
					ioth = 1;
				}
				if (y[j][i] == 64)
				{
					ma = 1;
				}
				if (y[j][i] == 54)
				{
					++initro;
				}
				if (y[j][i] == 90)
				{
					++initro;
				}
				if (y[j][i] == 86)
				{
					++initro;
				}
				if (y[j][i] == 14)
				{
					++initro;
				}
				if(y[j][i] >= 18 && y[j][i] <= 20)++initro;
			}
			// A 64 without a 65 is counted by ring size and row 8 and then ends the ring. Example:
			// a five-position ring with row 8 equal to 3 adds cor[243].
			if (ioth == 0 && ma == 1)
			{
				if (iend == 5 && y[8][i] > 2)
				{
					++cor[243];
				}
				if (iend == 6 && y[8][i] > 1)
				{
					++estcor[78];
				}
				continue;
			}
			if (ioth == 0)
			{
				continue;
			}
			if (ma == 1)
			{
				++estcor[70]; //acyclic amide plus benzothiophene
			}
			// When row 8 is positive, exactly 1 goes to cor[203] and more to cor[204]. initro then
			// picks cor[202] for one and estcor[67] for more.
			if (y[8][i] > 0)
			{
				if (y[8][i] == 1)
				{
					++cor[203];
				}
				if (y[8][i] > 1)
				{
					++cor[204];
				}
				if (initro == 1)
				{
					++cor[202];
				}
				if (initro > 1)
				{
					++estcor[67]; //benzoypyrroles
				}
			}
			else
			{
				// With row 8 zero, a six-position ring only adds cor[201]. The inner else runs for
				// five-position rings and may add up to two of cor[171], cor[172] and cor[173].
				if (iend == 6)
				{
					if (initro >= 1)
					{
						++cor[201];
					}
				}
				//SIX RING SULFONES
				else
				{
					if (isul > 0)
					{
						++cor[171];
					}
					if (initro == 1)
					{
						++cor[172];
					}
					if (initro > 1)
					{
						++cor[173];
					}
				}
			}
		}


		// ACYCLIC ATOM 78 OF TYPE 19 OR 20 BETWEEN AROMATIC ATOMS WITH ORTHO SUBSTITUENTS

		for (i = 2; i <= iall && pf[64] != 0 && x[i - 1] != 32; ++i)
		{
			// Acyclic code-78 positions for which type2 gives 19 or 20. At least two of the first
			// three neighbours must have codes of 99 or more.
			if (x[i - 1] != 78)
			{
				continue;
			}
			int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if (isw == 1)
			{
				continue;
			}
			int j;
			int itot = 0;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			final int typ = GlobalMembersTYPE.type2(x[i - 1],grp);
			if (typ != 19 && typ != 20)
			{
				continue;
			}
			for (j = 0; j < 3; ++j)
			{
				if (grp[j] >= 99)
				{
					++itot;
				}
			}
			if (itot < 2)
			{
				continue;
			}
			itot = 0;
			int iaro = 0;
			int initro = 0;
			int iortho = 0;
			int init = 0;
			for (j = 1; j <= 3; ++j)
			{
				if (grp[j - 1] < 99)
				{
					continue;
				}
				++iaro;
				GlobalMembersMOREFRAG.whriny3(ip[j - 1],nRowCol,aring);
				int irow = nRowCol[0];
				int icol = nRowCol[1];
				if (irow <= 0 || icol <= 0) {
					continue;
				}
				final int num = GlobalMembersMOREFRAG.ortho3(irow,icol,y,aring);
				// ortho3 also leaves OrthNar, Orth1 and Orth2 in static fields of
				// GlobalMembersMOREFRAG. They are read here before the next call replaces them.
				// OrthNar is honoured even when ortho3 does not return 1.
				if (GlobalMembersMOREFRAG.OrthNar == 1) {
					init = 1;
				}
				if (num != 1)
				{
					continue;
				}
				if (GlobalMembersMOREFRAG.Orth1 == 90) {
					++initro;
				}
				if (GlobalMembersMOREFRAG.Orth2 == 90) {
					++initro;
				}
				// Orth values equal to 90 go to initro. Any other nonzero value except 51 goes to
				// iortho, so one aromatic neighbour can add up to two to either.
				if (GlobalMembersMOREFRAG.Orth1 != 0 && GlobalMembersMOREFRAG.Orth1 != 90 && GlobalMembersMOREFRAG.Orth1 != 51) {
					++iortho;
				}
				if (GlobalMembersMOREFRAG.Orth2 != 0 && GlobalMembersMOREFRAG.Orth2 != 90 && GlobalMembersMOREFRAG.Orth2 != 51) {
					++iortho;
				}
			}
			itot = iortho + initro;
			if (iaro < 2 || itot <= 0 || init != 1)
			{
				continue;
			}
			// These add the tallies rather than one per position. Example: two aromatic neighbours
			// with Orth1 = 90 and Orth2 = 12 on the first add 1 to cor[175] and 1 to cor[207].
			cor[175] += initro;
			cor[207] += iortho;
		}

		//PHENYL HYDRAZINES
		for (i = 2; i <= iall && pf[61] != 0 && x[i - 1] != 32; ++i)
		{
			// Code-78 positions for which type2 gives 20.
			if (x[i - 1] != 78)
			{
				continue;
			}
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			final int typ = GlobalMembersTYPE.type2(x[i - 1],grp);
			if (typ != 20)
			{
				continue;
			}
			int itot = 0;
			int iaro = 0;
			int init = 0;
			for (int j = 1; j <= 3; ++j)
			{
				if (grp[j - 1] >= 99)
				{
					++iaro;
				}
				if (grp[j - 1] == 78)
				{
					++init;
				}
				if (grp[j - 1] != 81)
				{
					continue;
				}
				GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
				if (grx[0] == 79 || grx[1] == 79)
				{
					itot = 1;
				}
			}
			// Needs exactly one aromatic and one code-78 neighbour among the first three. It also
			// needs a code-81 neighbour whose first or second neighbour code is 79.
			if (iaro != 1 || init != 1 || itot != 1)
			{
				continue;
			}
			++estcor[79];
		}

		// TWO OXY ON AROMATIC WITH NH
		for (i = 1; i <= 14 && tab[82] != 0 && tab[78] >= 2 && tab[77] >= 2 && aring[0][i - 1] != 0; ++i)
		{
			// Counts code-62 positions. Each code-54 position's non-aromatic, non-empty
			// substituents must all be code 78, and they are sorted by type2 into 19, in init, and
			// 20, in ias.
			ioxy = 0;
			int init = 0;
			int ias = 0;
			tt = 0;
			int ma;
			for (int j = 1; j <= 6; ++j)
			{
				tt = 0;
				if (y[j - 1][i - 1] == 62)
				{
					++ioxy;
				}
				if (y[j - 1][i - 1] != 54)
				{
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
				tt = 0;
				int k;
				for (k = 0;k < 3;++k)
				{
					tt = 0;
					if(grp[k] == 0 || grp[k] >= 99)continue;
					if (grp[k] != 78)
					{
						tt = 1;
						break; //NOT ALL NB NH ATTACHED TO ARO
					}
					GlobalMembersFgNew.findgr2(x,ip[k],iall,grx,ipx);
					int typ = GlobalMembersTYPE.type2(x[ip[k] - 1],grx);
					if (typ == 19)
					{
						++init;
					}
					if (typ == 20)
					{
						++ias;
					}
				}
				if (tt != 1)
				{
					continue;
				}
				break;
			}
			// a non-NH substituent on a type 54 atom stops the whole ring scan
			if (tt == 1)
			{
				break;
			}
			// With no type-19 atom, a ring with code-62 positions and a type-20 atom adds
			// cor[228], and the next ring is tried.
			if (ioxy <= 0 || init <= 0)
			{
				if (ioxy > 0 && ias > 0)
				{
					++cor[228];
				}
				continue;
			}
			// The break ends the whole loop, so cor[227] rises at most once per call.
			++cor[227];
			break;
		}

		// RINGS WITH TYPE 64 ATOMS AND OXYGEN OR NITROGEN NEIGHBOURS
			for (i = 1; i <= 14 && tab[82] != 0 && tab[78] != 0 && tab[60] != 0 && aring[0][i - 1] != 0; ++i)
			{
				// init counts code-54 positions and also code-78 atoms next to 19 or 20 positions
				// that have a code-81 neighbour.
				ioxy = 0;
				int init = 0;
				iso = 0;
				for (int j = 1; j <= 6; ++j)
				{
					if (y[j - 1][i - 1] == 62)
					{
						++ioxy;
					}
					if (y[j - 1][i - 1] == 54)
					{
						++init;
					}
					if (y[j - 1][i - 1] == 64)
					{
						++iso;
					}
					if (y[j - 1][i - 1] != 19 && y[j - 1][i - 1] != 20)
					{
						continue;
					}
					int ma = (int)aring[j - 1][i - 1];
					GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
					for (int k = 0;k < 3;++k)
					{
						if (grp[k] != 78)
						{
							continue;
						}
						GlobalMembersFgNew.findgr2(x,ip[k],iall,grx,ipx);
						if (grx[0] != 81 && grx[1] != 81 && grx[2] != 81)
						{
							continue;
						}
						++init;
					}
				}
				// Rings need at least one code-64 position. Without any 62 or init hit, two or
				// more are required. Either way cor[229] rises at most once per ring.
				if (iso <= 0)
				{
					continue;
				}
				if (ioxy <= 0 && init <= 0)
				{
					if (iso > 1)
					{
						++cor[229];
					}
					continue;
				}
				++cor[229];
			}
		// 5 RING WIH TWO HETERO WITH CN
		for (i = 1; i <= 14 && tab[77] != 0 && tab[82] != 0 && tab[78] >= 2 && tab[60] >= 2 && aring[0][i - 1] != 0; ++i)
		{
			// Positions coded 18 to 20 or 54 with a code-64 atom on either side add one each to
			// estcor[65].
			int ifive = 0;
			if (y[10][i - 1] == 1)
			{
				ifive = 1;
			}
			for (int j = 1; j <= 6; ++j)
			{
				int k = 0;
				if(y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)k = 1;
				if (y[j - 1][i - 1] == 54)
				{
					k = 1;
				}
				if (k == 0)
				{
					continue;
				}
				int iend = 6;
				if (ifive == 1)
				{
					iend = 5;
				}
				if (j == 1)
				{
					j2 = iend;
					j3 = 2;
				}
				else
				{
					if (j == iend)
					{
						j2 = iend - 1;
						j3 = 1;
					}
					else
					{
						j2 = j - 1;
						j3 = j + 1;
					}
				}
				if (y[j2 - 1][i - 1] == 64 || y[j3 - 1][i - 1] == 64)
				{
					++estcor[65];
				}
			}
		}

		//OXADIAZOLE
		int init2;
		for (i = 1; i <= 14 && tab[77] != 0 && aring[0][i - 1] != 0; ++i)
		{
			if (y[8][i - 1] != 3 || y[10][i - 1] != 1)
			{
				continue;
			}
			// Only five-position rings with exactly 3 in row 8. Exactly one position coded 18 to
			// 20 or 54 is needed.
			init2 = 0;
			for (int j = 1; j <= 5; ++j)
			{
				if(y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20)++init2;
				if (y[j - 1][i - 1] == 54)
				{
					++init2;
				}
			}
			// cor[80] includes any value held on entry plus what the pyrrole block above added in
			// this call.
			if (init2 == 1 && cor[80] > 0)
			{
				++cor[230]; //N-BENZYL-OXADIAZOLE POTNT TRANDS
			}
		}
		//FIVE RING O- OR N C=O WITH 2 OR MORE OXYS
	   	for (i = 1; i <= 14 && tab[82] != 0 && tab[78] >= 3 && tab[60] >= 3 && tab[77] != 0 && aring[0][i - 1] != 0; ++i)
	   	{
	   		// init2 counts code-81 neighbours of code-13 positions whose first two neighbour codes
	   		// are each 99 or more or in 67 to 69. For example, neighbours 67 and 99 give mb = 2.
	   		ioxy = 0;
	   		init2 = 0;
	   		iso = 0;
	   		for (int j = 1; j <= 6; ++j)
	   		{
	   			if (y[j - 1][i - 1] == 62)
	   			{
	   				++ioxy;
	   			}
	   			if (y[j - 1][i - 1] == 47)
	   			{
	   				++iso;
	   			}
	   			if (y[j - 1][i - 1] != 13)
	   			{
	   				continue;
	   			}
	   			int ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
				for (int k = 0;k < 3;++k)
				{
					if (grp[k] != 81)
					{
						continue;
					}
					GlobalMembersFgNew.findgr2(x,ip[k],iall,grx,ipx);
					int mb = 0;
					for (int m = 0;m < 2;++m)
					{
						if (grx[m] >= 99 || grx[m] == 67)
						{
							++mb;
						}
						if (grx[m] == 68 || grx[m] == 69)
						{
							++mb;
						}
					}
					if (mb == 2)
					{
						++init2;
					}
				}
	   		}
	   		// Needs a code-62 position together with a code-47 position or an init2 hit.
	   		// Six-position rings then add cor[231] and five-position rings add cor[232].
	   		if (ioxy <= 0 || (iso <= 0 && init2 <= 0))
	   		{
	   			continue;
	   		}
	   		if (y[10][i - 1] != 1)
	   		{
	   			++cor[231];
	   		}
	   		if (y[10][i - 1] != 1)
	   		{
	   			continue;
	   		}
	   		++cor[232];
	   	}
	}


	/**
	 * Returns 0 unless column i has row 8 equal to 2 and row 10 equal to 0. It returns 1 when the
	 * first code-110 position among positions 1 to 3 has another 110 three places on, as with 110
	 * at positions 2 and 5. Otherwise it returns 2 when some 110 among positions 1 to 5 has a 110
	 * right next to it, as with positions 2 and 3, and 0 when none does.
	 */
	public static int pyraz(float[][] y, int i)
	{
		int tt = 0;
		if (y[8][i - 1] != 2)
		{
			return tt;
		}
		if (y[10][i - 1] != 0)
		{
			return tt;
		}
		int j;
		// only the first 110 atom among the first three positions is tested
		for (j = 0; j < 3; ++j)
		{
			if (y[j][i - 1] != 110)
			{
				continue;
			}
			// ks is 1-based, so j = 0, which is position 1, checks position 4.
			int ks = j + 4;
			if (y[ks - 1][i - 1] == 110)
			{
				tt = 1;
			}
			if (tt != 0)
			{
				return tt;
			}
			break;
		}
		for (j = 1; j <= 5; ++j)
		{
			if(y[j - 1][i - 1] != 110)continue;
			int ks = j + 1;
			int ke = j - 1;
			// For position 1 the previous neighbour wraps to position 6. Position 6 itself is
			// never a starting point, only a neighbour.
			if (j == 1)
			{
				ke = 6;
			}
			if (y[ks - 1][i - 1] != 110 && y[ke - 1][i - 1] != 110)
			{
				continue;
			}
			return 2;
		}
		return tt;
	}
	/**
	 * Returns 1 when position loc holds code 67 and any of its first four neighbour slots holds
	 * code 85, and 0 otherwise. For code 67 it overwrites grw and ipw with loc's neighbours, which
	 * the caller sees afterwards.
	 */
	public static int csthio(float[] x, int loc, int iall, float[] grw, int[] ipw)
	{
		int itw = 0;
		if (x[loc - 1] != 67)
		{
			return itw;
		}
		GlobalMembersFgNew.findgr2(x,loc,iall,grw,ipw);
		for (int i = 0;i < 4;++i)
		{
			if (grw[i] != 85)
			{
				continue;
			}
			return 1;
		}
		return itw;
	}
}
