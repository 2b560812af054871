/*
 * Checks a coded structure for bond errors and extends a symbol sequence r with runs taken from
 * per-ring-symbol columns of sr. Throughout, a value from 448 to 460 is a ring symbol, and any
 * other nonzero r or sr entry is a 1-based index into z, whose code 61 marks a double bond. c3
 * reports failures through nError[0], and fusion reads the ring table aring. suffic drives the
 * rest. It calls consec, cnnext, cmatch and consc2 to decide where r lacks entries, chkloc to find
 * a structure r already holds, addfor or addbak to gather the run into addsec, and putinr to
 * splice it in. Lengths and cursors pass through one-element arrays.
 */
package com.brinovan.start;

public class GlobalMembersC3
{


	//	=================================================================
	//	CHECK SECONDARY BONDS
	//	
	public static void c3(float[] z, float[][] aring, int ial, int[] nError)
	{

		// c3 leaves nError[0] untouched when every check passes. On the first failure it sets 28
		// or 27 and returns at once. findgr2 fills grp for the position under test, and only
		// grp[0..2] are read.
		float[] grp = new float[8];
		int[] ip = new int[8];

		int w = 0;

		int i;
		int j;
		int k;
		int t;

		//	CHECK FOR MISSING *,= and ,+ ,-
		//	
		for (i = 2;i < ial+1;i++)
		{
			// The first pass covers positions 2..ial and stops at the first code 32. Only
			// positions holding 99, 115, 101 or 111 are tested.
			t=0;
			if (z[i-1] == 32)
				break;
			if (z[i-1] == 99 || z[i-1] == 115)
				t=1;
			if (z[i-1] == 101 || z[i-1] == 111)
				t=1;
			if (t == 0)
				continue;
			int in = 0;
			int inc = 0;
			int im = i;
			GlobalMembersFgNew.findgr2(z,im,ial,grp,ip);
			// inc counts grp entries below 98. in counts the same entries but drops one for each
			// 61, so grp = {61, 50, 99} gives inc 2 and in 1.
			for (k=0;k < 3;k++)
			{
				if (grp[k] < 98)
					inc++;
				if (grp[k] < 98)
					in++;
				if (grp[k] == 61)
					in--;
			}
			if (grp[1] == 0)
			{
				nError[0] = 28;
				return;
			}
			if (in > 1)
			{
				nError[0] = 27;
				return;
			}
			// A position holding 99 may have several such entries as long as at most one is not
			// 61. Positions holding 101, 111 or 115 may have only one.
			if (inc > 1)
				if (!(z[i-1] != 101 && z[i-1] != 111 && z[i-1] != 115))
				{
					nError[0] = 27;
					return;
				}
		}

		//	check total bonds to each atom
		for (i = 2;i <= ial;i++)
		{
			// In the second pass, each position with code 99 or more that is not followed by a
			// code from 48 to 60 must appear in rows 0..5 of a ring column of aring. The pass ends
			// at ial or at the first code 32.
			t=0;
			if (z[i-1] >= 99)
				t=1;
			if (z[i-1] == 32)
				return;
			if (t != 0)
			{
				if ((48 <= z[i]) && (60 >= z[i]))
					continue;
				j = 0;
				// Columns 0..12 are tried in turn. A column whose row 0 is 0 ends the search and
				// accepts the position, as does a column containing i. If all 13 columns are
				// filled and none holds i, w is still 0 from the last try, so error 28 is set.
				while (true)
				{
					if (j < 13)
					{
						w = 0;
						int q = 0;
						if (aring[0][j] != 0)
						{
							for (k = 0; k < 6; k++)
							{
								q = 0;
								if (aring[k][j] == i)
								{
									q = 1;
									break;
								}
							}
							if (q != 1)
							{
								j++;
								continue;
							}
							w = 1;
						}
						else
						{
							w = 1;
						}
					}
					if (w == 1)
						break;
					nError[0] = 28;
					return;
				}
			}
		}
		return;
	}

	//	=================================================================
	//	TEST FOR FUSION
	//	
	public static int fusion(float[][] aring, int naro, int i)
	{

		// Returns 1 when at least one atom of ring i (column i-1 of aring, read down to its first
		// 0 or to row 6) also appears in another ring among columns 0..naro-1, else 0. la marks
		// rings already matched so each is counted once, which limits naro to 14.
		int[] la = new int[14];


		int n;
		int j;
		int k;
		int t;
		int isw = 0;

		int icount = 0;
		int isave;
		for (n = 0; n < 14; n++)
			la[n] = 0;
		for (n = 0; n < 7; n++)
		{
			if (aring[n][i-1] == 0)
				break;
			// t stops the search for this atom at the first other ring that contains it. Entries
			// are compared after truncation to int.
			t=0;
			for (j = 1; j <= naro; j++)
			{
				if (j == i)
					continue;
				if (la[j-1] != 0)
					continue;
				for (k = 0; k < 7; k++)
				{
					if ((int)aring[k][j-1] != (int)aring[n][i-1])
						continue;
					icount++;
					la[j-1] = 1;
					isave = j;
					t=1;
					break;
				}
				if (t == 1)
					break;
			}
		}
		if (icount < 1)
			return isw;
		if (icount >= 1)
			isw = 1;
		return isw;
	}

	//	=================================================================
	//	TEST SUFFICIENCY
	//	
	public static int suffic(float[] z, float[] r, float[][] sr, int[] ln, int k1, int k22, int k33, int[] nLen)
	{

		// Returns 1 if at least one run from sr was spliced into r, else 0, and writes the current
		// length back to nLen[0] on every return. No splice is tried when consec already reports a
		// row reaching k1 or k33.
		int K2 = 1;

		float[] addsec = new float[370];
		int[] KDIR = new int[4];
		int[] nLC = new int[2];

		int loc = 0;
		int nloc = 0;
		int ndloc = 0;
		int irloc = 0;
		int kdbl = 0;
		int knext = 0;

		int nGoS3 = 0;
		int nGoS5 = 0;

		int insuff = 0;
		int inc = 0;

		int len = nLen[0];

		int itotal = consec(z,r,len,k1,k22,k33);

		if (itotal == 1)
		{
			nLen[0] = len;
			return insuff;
		}
		while (true)
		{
			nGoS3 = 0;
			nGoS5 = 0;
			// Each splice restarts the scan on the longer r. At most six passes run, and the
			// seventh returns insuff as it stands.
			inc++;
			if (inc > 6)
			{
				nLen[0] = len;
				return insuff;
			}
			// xchk and ychk are the first and last entries of r, passed to consc2. iend and idone
			// bound the scan, and each moves back one when the entry at position len-2 is a ring
			// symbol.
			float xchk = r[0];
			int iend = (int)r[len-3];
			int t1;
			int T1;
			int T3;
			int T4;
			int KC;
			int isw;
			int isiz;
			int iw;
			int m;
			int n;
			int km;
			int inum;
			int idir;
			int mloc;
			int idone = len-2;
			if ((448 <= r[len-3]) && (460 >= r[len-3]))
			{
				iend = (int)r[len-4];
				idone = len-3;
			}
			float ychk = r[len-1];
			int i = 2;
			// When k22 is not 100, the cursor is set just before k22's location loc, and one
			// further back if that entry is a ring symbol. It moves instead before nloc when the
			// ring symbol from cnnext is found beyond loc.
			if (k22 != 100)
			{
				i = 3;
				nLC[0] = loc;
				isw = GlobalMembersAT2.cmatch(r,len,i,nLC,k22);
				loc = nLC[0];
				if (isw != 0)
				{
					KDIR[0] = knext;
					KDIR[1] = kdbl;
					KDIR[2] = irloc;
					cnnext(r,z,i,KDIR);
					knext = KDIR[0];
					kdbl = KDIR[1];
					irloc = KDIR[2];
					i = loc-1;
					if ((448 <= r[i-1]) && (460 >= r[i-1]))
						i--;
					// This loop body runs once; its closing break only leaves it.
					while (true)
					{
						if (knext != 0)
						{
							nLC[0] = nloc;
							isw = GlobalMembersAT2.cmatch(r,len,irloc,nLC,knext);
							nloc = nLC[0];
							if (isw != 0)
							{
								if (nloc > loc)
								{
									i = nloc-1;
									if ((448 <= r[i-1]) && (460 >= r[i-1]))
										i--;
								}
							}
						}
						break;
					}
				}
			}
			while (true)
			{
				nGoS5 = 0;
				i++;
				if (r[i-1] == iend)
				{
					nLen[0] = len;
					return insuff;
				}
				if (i >= idone)
				{
					nLen[0] = len;
					return insuff;
				}
				// Only ring symbols stop the scan; other entries are passed by.
				t1 = 0;
				if ((448 <= r[i-1]) && (460 >= r[i-1]))
					t1 = 1;
				if (t1 == 0)
					continue;
				KC = (int)r[i-1];
				T1 = i-1;
				nLC[0] = loc;
				// A match from this call over T1 and K2 skips the ring symbol. A second call from
				// i to len-1 that reports no match leads to the extension steps below.
				isw = GlobalMembersAT2.cmatch(r,T1,K2,nLC,KC);
				loc = nLC[0];
				if (isw == 1)
					continue;
				T3 = len-1;
				nLC[0] = loc;
				isw = GlobalMembersAT2.cmatch(r,T3,i,nLC,KC);
				loc = nLC[0];
				if (isw == 0)
				{
					// These exits apply only before any splice in this call. The call ends when
					// cnnext yields k1 after i. It also ends, when k22 is 100 and k33 is a
					// distinct value above 400, if a second k33 is met with no ring symbol between
					// the two k33 entries and fewer than two ring symbols after the first k1.
					if (insuff != 1)
					{
						KDIR[0] = knext;
						KDIR[1] = kdbl;
						KDIR[2] = irloc;
						cnnext(r,z,i,KDIR);
						knext = KDIR[0];
						kdbl = KDIR[1];
						irloc = KDIR[2];
						if (knext == k1 || kdbl == k1)
						{
							nLen[0] = len;
							return insuff;
						}
						if (k22 == 100)
						{
							if (k33 > 400)
								if (k1 != k33)
								{
									int ma = 0;
									int mb = 0;
									int mc = 0;
									int md = 0;
									for (m = 0;m < len;m++)
									{
										if ((int)r[m] == k1)
										{
											mc++;
											continue;
										}
										if ((int)r[m] == k33)
										{
											ma++;
											if (ma == 2)
											{
												if (mb != 0)
													continue;
												if (md < 2)
												{
													nLen[0] = len;
													return insuff;
												}
											}
										}
										else
										{
											if ((448 <= r[m]) && (460 >= r[m]))
											{
												if (mc > 0)
													md++;
												if (ma == 1)
													mb++;
											}
										}
									}
								}
						}
					}
					// Ring symbols 448..460 map to id 1..13, which selects column id-1 of sr and
					// its length ln[id-1]. val is the structure just before the ring symbol,
					// looking past one more ring symbol.
					int id = KC - 447;
					float val = r[i-2];
					if ((448 <= r[i-2]) && (460 >= r[i-2]))
						val = r[i-3];
					isiz = ln[id-1];
					// A result of 1 from consc2 leaves this ring symbol alone.
					itotal = consc2(z,sr,isiz,id,KC,xchk,ychk);
					if (itotal == 1)
						continue;
					// If the column begins with val, it is walked backwards from near its end for
					// a structure r already holds. Otherwise it is walked forwards from its third
					// entry.
					if ((int)sr[0][id-1] == (int)val)
					{
						n = isiz-2;
						if ((448 <= sr[n-1][id-1]) && (460 >= sr[n-1][id-1]))
							n--;
						mloc = n;
						inum = 0;
						// Walking back, a ring symbol sets inum so the structure before it is also
						// tried. A structure not in r with no ring symbol after it ends the
						// search, and the scan moves on.
						while (true)
						{
							nGoS3 = 0;
							n--;
							if ((448 <= sr[n-1][id-1]) && (460 >= sr[n-1][id-1]))
							{
								inum = 1;
								continue;
							}
							km = (int)sr[n-1][id-1];
							isw = chkloc(r,km,len);
							if (isw == 1)
							{
								nGoS3 = 1;
								break;
							}

							if (inum != 1)
							{
								nGoS5 = 1;
								break;
							}
							inum = 0;
						}
						if (nGoS3 == 1)
						{
							// addbak gathers the column from mloc back towards km, and putinr
							// inserts it before km. Setting insuff disables the exits above, and
							// the break starts a new pass.
							iw = addbak(sr,id,addsec,km,mloc);
							idir = 2;
							nLen[0] = len;
							putinr(r,addsec,nLen,iw,km,idir);
							len = nLen[0];
							insuff = 1;
							nGoS3 = 1;
							break;
						}
						if (nGoS5 == 1)
							continue;
					}
					n = 3;
					if ((448 <= sr[n-1][id-1]) && (460 >= sr[n-1][id-1]))
						n++;
					n--;
					// The forward walk tries each structure, stepping over one or two ring symbols
					// after it, and stops at a structure followed by no ring symbol. For the
					// column [a, b, c, 450, d, 451, 452, e, f], it tries c, d and e, and gives up
					// after e because f is not a ring symbol.
					while (true)
					{
						n++;
						km = (int)sr[n-1][id-1];
						isw = chkloc(r,km,len);
						if (isw == 1)
						{
							nGoS3 = 1;
							break;
						}
						n++;
						if ((448 <= sr[n-1][id-1]) && (460 >= sr[n-1][id-1]))
						{
							if ((448 <= sr[n][id-1]) && (460 >= sr[n][id-1]))
								n++;
						}
						else
						{
							nGoS5 = 1;
							break;
						}
					}
					if (nGoS3 == 1)
					{
						// addfor copies the column from its top up to km, and putinr inserts it
						// after km and the ring symbols that follow, in reversed group order.
						iw = addfor(sr,id,addsec,km);
						idir = 1;
						nLen[0] = len;
						putinr(r,addsec,nLen,iw,km,idir);
						len = nLen[0];
						insuff = 1;
						nGoS3 = 1;
						break;
					}
					if (nGoS5 == 1)
						continue;
				}
				// This point is reached only when KC occurs again in r. The scan jumps to just
				// before that occurrence, or to just before the farther of the ring symbols cnnext
				// reports, if cmatch finds them beyond it.
				KDIR[0] = knext;
				KDIR[1] = kdbl;
				KDIR[2] = irloc;
				cnnext(r,z,i,KDIR);
				knext = KDIR[0];
				kdbl = KDIR[1];
				irloc = KDIR[2];
				i = loc-1; //	record location K+1 RIGHT AFTER RING1
				if ((448 <= r[i-1]) && (460 >= r[i-1]))
					i--;
				if (knext == 0)
					continue;
				nLC[0] = nloc;
				isw = GlobalMembersAT2.cmatch(r,len,irloc,nLC,knext);
				nloc = nLC[0]; //	record location K AFTER RING2
				if (isw == 0 && kdbl == 0)
					continue;
				if (kdbl != 0)
				{
					T4 = irloc+1;
					nLC[0] = ndloc;
					isw = GlobalMembersAT2.cmatch(r,len,T4,nLC,kdbl);
					ndloc = nLC[0]; //	record location kdbl AFTER RING2
					if (isw != 0)
						if (ndloc > nloc)
							nloc = ndloc; //	pick up farthest could miss some possible overlaps
				}
				if (nloc > loc)
				{ //	find location K+1 and check if any ring2 entry falls between and is 4*
					i = nloc-1;
					if ((448 <= r[i-1]) && (460 >= r[i-1]))
						i--;
				}
			}
		}
	}

	//	=================================================================
	//	FIND THE RING SYMBOLS FOLLOWING POSITION i
	//	
	public static void cnnext(float[] r, float[] z, int i, int[] KDIR)
	{
		// Puts in KDIR[0] the ring symbol that follows position i, its 1-based position in
		// KDIR[2], and any ring symbol right after it in KDIR[1]; all stay 0 otherwise. Starting
		// from the entry after i (past one ring symbol), the ring symbol must come next, or one
		// further when that entry has z code 61. For example, with i = 5, r positions 6..8 = [a,
		// b, 451] and z code 61 for a, KDIR becomes {451, 0, 8}.
		KDIR[0] = 0;
		KDIR[1] = 0;
		KDIR[2] = 0;
		int j = i+1;
		if ((448 <= r[j-1]) && (460 >= r[j-1]))
			j++;
		if (!((448 <= r[j-1]) && (460 >= r[j-1])) && z[(int)r[j-1]-1] == 61)
		{ //	is a double bond
			if ((448 <= r[j-1]) && (460 >= r[j-1]))
				return;
			j++;
			j++;
			if (!((448 <= r[j-1]) && (460 >= r[j-1])))
				return;
			KDIR[0] = (int)r[j-1];
			KDIR[2] = j;
			if ((448 <= r[j]) && (460 >= r[j]))
				KDIR[1] = (int)r[j];
			return;
		}
		j++;
		if (!((448 <= r[j-1]) && (460 >= r[j-1])))
			return;
		KDIR[0] = (int)r[j-1];
		KDIR[2] = j;
		if ((448 <= r[j]) && (460 >= r[j]))
			KDIR[1] = (int)r[j];
		return;
	}

	//	=================================================================
	//	IS THERE A CONSECUTIVE ROW OF SR STRUCTURES?
	//	
	public static int consec(float[] z, float[] r, int len, int k1, int k22, int k33)
	{
		// Walks r from position 4 (position 5 when k22 is not 100) up to position len-1. Each ring
		// symbol other than k1 or k33 is skipped with the entry after it, plus one more entry when
		// that one is also a ring symbol. The walk returns 1 on reaching k1 or k33, and 0 on any
		// structure whose z code is not 61. For example, positions 4.. = [x (code 61), 450, y, k1]
		// returns 1.
		int itotal = 0;
		int i = 3;
		if (k22 != 100)
			i = 4;
		while (i < len+2)
		{
			if (++i >= len)
				return itotal;
			int k;
			if ((448 <= r[i-1]) && (460 >= r[i-1]))
			{
				k = (int)r[i-1];
				if (k != k1 && k != k33)
				{
					i++;
					if ((448 <= r[i-1]) && (460 >= r[i-1]))
						i++;
					continue;
				}
				itotal = 1;
				return itotal;
			}
			k = (int)r[i-1];
			if (z[k-1] != 61)
				return itotal;
		}
		return itotal;
	}

	//	=================================================================
	//	CHECK FOR ConsecutiveW-17+ RINGS 
	//	
	public static int consc2(float[] z, float[][] sr, int isiz, int id, int kch, float xchk, float ychk)
	{
		// Performs the same walk over column id-1 of sr, up to entry isiz-1, and stops at a ring
		// symbol equal to kch or followed by kch. It returns 1 there only if the starting entry,
		// or an entry just after a skipped ring group, equals xchk or ychk.
		int itotal = 0;
		int ichk = 0;
		int i = 3;
		if ((448 <= sr[2][id-1]) && (460 >= sr[2][id-1]))
			i = 4;
		if ((int)sr[i-1][id-1] == (int)xchk)
			ichk = 1;
		if ((int)sr[i-1][id-1] == (int)ychk)
			ichk = 1;
		while (i < isiz+2)
		{
			if (++i >= isiz)
				return itotal;
			int k;
			int kk;
			if ((448 <= sr[i-1][id-1]) && (460 >= sr[i-1][id-1]))
			{
				k = (int)sr[i-1][id-1];
				kk = (int)sr[i][id-1];
				if (k != kch && kk != kch)
				{
					i++;
					if ((448 <= sr[i-1][id-1]) && (460 >= sr[i-1][id-1]))
						i++;
					if ((int)sr[i-1][id-1] == (int)xchk)
						ichk = 1;
					if ((int)sr[i-1][id-1] == (int)ychk)
						ichk = 1;
					continue;
				}
				if (ichk == 1)
					itotal = 1;
				return itotal;
			}
			k = (int)sr[i-1][id-1];
			if (z[k-1] != 61)
				return itotal;
		}
		return itotal;
	}

	//	=================================================================
	//	Put the remaining symbols for a busy structure into an array for@
	//	addition forwards (structures up to km)@
	//	
	public static int addfor(float[][] sr, int id, float[] addsec, int km)
	{
		// Copies column id-1 of sr from its first entry into addsec, keeping ring symbols, until a
		// 0 or a structure equal to km. km itself is left out, and the count copied is returned,
		// so [a, 450, b, km] gives 3.
		int iw = 0;
		int i = 0;
		while (true)
		{
			i++;
			if (sr[i-1][id-1] == 0)
				return iw;
			if ((448 <= sr[i-1][id-1]) && (460 >= sr[i-1][id-1]))
			{
				iw++;
				addsec[iw-1] = sr[i-1][id-1];
				continue;
			}
			int kch = (int)sr[i-1][id-1];
			if (kch == km)
				return iw;
			iw++;
			addsec[iw-1] = sr[i-1][id-1];
		}
	}

	//	=================================================================
	//	Put the remaining symbols for a busy structure into an arrayfor addition backwards@
	//	(any spiro symbols must be counted as 3 entries of the array and@
	//	stored in the order 3ax1). Starting point is the structure@
	//	number in location mloc, which is the one preceding the earliest
	//	undetermined structure in this branch, counting backwards.@ 
	//	(structures up to km)
	//	
	public static int addbak(float[][] sr, int id, float[] addsec, int km, int mloc)
	{
		// Seeds addsec with entries mloc and mloc+1, plus mloc+2 if that entry is nonzero. It then
		// walks back towards entry 2, adding each earlier structure with its ring symbols in
		// order, until a structure equals km. For the column [s, km, x, 450, y, 451, 452, 0] and
		// mloc 5, addsec becomes [y, 451, 452, x, 450] and 5 is returned.
		int i = mloc;
		int iw = 1;
		addsec[iw-1] = sr[i-1][id-1];
		addsec[iw] = sr[i][id-1];
		iw++;
		int t = 0;
		if (sr[i+1][id-1] == 0)
			t=1;
		if (t == 0)
		{
			addsec[iw] = sr[i+1][id-1];
			iw++;
		}
		while (--i > 1)
		{
			if (!((448 <= sr[i-1][id-1]) && (460 >= sr[i-1][id-1])))
			{
				int kch = (int)sr[i-1][id-1];
				if (kch == km)
					return iw;
				iw++;
				addsec[iw-1] = sr[i-1][id-1];
				continue;
			}
			if ((448 <= sr[i-2][id-1]) && (460 >= sr[i-2][id-1]))
			{
				int kch = (int)sr[i-3][id-1];
				if (kch == km)
					return iw;
				addsec[iw] = sr[i-3][id-1];
				addsec[iw+1] = sr[i-2][id-1];
				addsec[iw+2] = sr[i-1][id-1];
				iw += 3;
				i -= 2;
				continue;
			}
			else
			{
				int kch = (int)sr[i-2][id-1];
				if (kch == km)
					return iw;
				addsec[iw] = sr[i-2][id-1];
				addsec[iw+1] = sr[i-1][id-1];
				iw += 2;
				i--;
				continue;
			}
		}
		return iw;
	}

	//	=================================================================
	//	ONLY ADD NEW STRUCTURES
	//	
	public static int chkloc(float[] r, int i, int len)
	{
		// Returns 1 when any non-ring entry of r[0..len-1] equals i after truncation. This is how
		// suffic finds a structure r already holds.
		int isw = 0;
		for (int n = 0;n < len;n++)
		{
			if (!(448 <= r[n]) || !(460 >= r[n]))
			{
				int kch = (int)r[n];
				if (kch == i)
				{
					isw = 1;
					return isw;
				}
			}
		}
		return isw;
	}

	//	=================================================================
	//	Put array addsec into main array r at the location of km.
	//	Inclusion in array r begins after km for idir = 1 and before km
	//	for idir = 2.
	//	
	public static void putinr(float[] r, float[] addsec, int[] nLen, int iw, int km, int idir)
	{
		int i;
		int j;
		int k;
		int m;
		// rc holds 370 entries, so len must not exceed that. r must also be long enough for the
		// grown sequence.
		float[] rc = new float[370];
		int len = nLen[0];
		for (i = 1;i <= len;i++)
			rc[i-1] = r[i-1];
		int t;
		// For idir 2, the non-negative addsec entries are written in stored order before each
		// entry equal to km. For example, r = [p, km, q] with addsec = [y, 451] becomes [p, y,
		// 451, km, q], and nLen[0] becomes 5.
		if (idir == 2)
		{
			j = 1;
			for (i = 1;i <= len;i++)
			{
				t=0;
				k = (int)rc[i-1];
				if (km == k)
					t=1;
				if (t == 0)
				{
					r[j-1] = rc[i-1];
					j++;
					continue;
				}

				for (m = 1;m <= iw;m++)
				{
					if (addsec[m-1] < 0)
						continue;
					r[j-1] = addsec[m-1];
					j++;
				}
				r[j-1] = rc[i-1];
				j++;
			}
			len = j-1;
			nLen[0] = j-1;
			for (i = 1;i <= len;i++)
				rc[i-1] = r[i-1];
			return;
		}
		// For idir 1, each entry equal to km is copied with the ring symbols directly after it,
		// then addsec follows, and the rest of r resumes.
		j = 1;
		i = 0;
		while (true)
		{
			if (++i > len)
			{
				len = j-1;
				nLen[0] = j-1;
				for (i = 1;i <= len;i++)
					rc[i-1] = r[i-1];
				return;
			}
			k = (int)rc[i-1];
			t=0;
			if (km != k)
			{
				r[j-1] = rc[i-1];
				j++;
				continue;
			}

			r[j-1] = rc[i-1];
			j++;
			while (true)
			{
				i++;
				if (448 <= rc[i-1] && 460 >= rc[i-1])
				{
					r[j-1] = rc[i-1];
					j++;
					continue;
				}

				break;
			}
			// i steps back so the outer loop resumes on the first entry after those ring symbols.
			i--;
			// addsec is read from its end in groups: a lone structure, a ring symbol with the
			// structure before it, or two ring symbols with their structure. Each group keeps its
			// stored order, so [a, 450, b, c, 451, 452] is written as c, 451, 452, b, a, 450.
			m = iw+1;
			while (--m > 0)
			{
				if (!(448 <= addsec[m-1]) || !(460 >= addsec[m-1]))
				{
					r[j-1] = addsec[m-1];
					j++;
					continue;
				}

				if ((448 <= addsec[m-2]) && (460 >= addsec[m-2]))
				{
					r[j-1] = addsec[m-3];
					j++;
					r[j-1] = addsec[m-2];
					j++;
					r[j-1] = addsec[m-1];
					j++;
					m -= 2;
				}
				else
				{
					r[j-1] = addsec[m-2];
					j++;
					r[j-1] = addsec[m-1];
					j++;
					m--;
				}
			}
		}
	}
}
