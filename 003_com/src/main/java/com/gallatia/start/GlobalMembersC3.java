/*
 * Checks and reworks structure records stored as float arrays, using 1-based positions read
 * through [i-1]. c3 checks the name array z against the ring table aring and reports the first
 * problem through nError[0], and fusion tells whether one ring shares an atom with another. suffic
 * is the main reworking routine: it screens the residue array r with consec, reads the markers
 * after a position with cnnext, checks order with consc2, finds an sr entry present in r with
 * chkloc, gathers a run with addfor or addbak and splices it into r with putinr. Most methods
 * treat entries from 448 to 460 as markers kept apart from the rest, and single-slot arrays
 * (nError, nLen, KDIR, nLC) carry results back to the caller.
 */
package com.gallatia.start;

/**
 * Holds only static methods and no fields, so each call works only on the arrays passed in.
 */
public class GlobalMembersC3
{

	/*****************************************************************
	*				C3															*
	******************************************************************/
	public static void c3(float[] z, float[][] aring, int ial, int[] nError)
	{
		// Scans z from position 2 up to ial in two passes and reports the first problem by writing
		// 27 or 28 into nError[0]; on success nError is not written, so any earlier value stays.
		// grp and ip are scratch buffers that findgr2 fills for each checked position.
		float[] grp = new float[8];
		int[] ip = new int[8];
		int t = 0;

		int w = 0;
		// A value of 32 ends this pass early; only the values 99, 115, 101 and 111 lead on to the
		// neighbour check below.
		for (int i = 2; i < ial + 1; i++)
		{
			t = 0;
			//
			//    CHECK FOR MISSING ATOM NAME
			//
			if (z[i - 1] == 32)
			{
				break;
			}
			if (z[i - 1] == 99 || z[i - 1] == 115)
			{
				t = 1;
			}
			if (z[i - 1] == 101 || z[i - 1] == 111)
			{
				t = 1;
			}
			if (t == 1)
			{
				int in = 0;
				int inc = 0;
				int im = i;
				GlobalMembersFgNew.findgr2(z, im, ial, grp, ip);
				// inc counts the first three grp entries below 98; in counts the same entries but
				// takes back those equal to 61, which are also below 98. Example: grp = {61, 5,
				// 120} gives inc = 2 and in = 1.
				for (int k = 0; k < 3; k++)
				{
					if (grp[k] < 98)
					{
						inc = inc + 1;
					}
					if (grp[k] < 98)
					{
						in = in + 1;
					}
					if (grp[k] == 61)
					{
						in = in - 1;
					}
				}
				// A zero in grp[1] is error 28. More than one counted entry other than 61 is error
				// 27 for every trigger value, while the looser inc count also gives 27 but only
				// for 101, 111 and 115, never for 99.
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
				if (inc > 1 && (z[i - 1] == 101 || z[i - 1] == 111 || z[i - 1] == 115))
				{
					nError[0] = 27;
					return;
				}
			}
		}
		// Second pass: each entry of 99 or more whose next entry z[i] lies outside 48..60 must
		// appear in some ring. t is set before the 32 test, but the break comes first, so a 32
		// entry is never checked.
		for (int i = 2; i <= ial; i++)
		{
			t = 0;
			//
			//    CHECK FOR MISSING SIDE-CHAIN NAME
			//
			if (z[i - 1] >= 99)
			{
				t = 1;
			}
			if (z[i - 1] == 32)
			{
				break;
			}
			if (t == 1)
			{
				if (!(48 <= z[i] && 60 >= z[i]))
				{
					//
					//    LOOK FOR A RING THAT CONTAINS THIS ATOM
					//
					int j = 0;
					// Columns j = 0..12 of aring are searched, so at most 13 rings, and i is
					// compared with rows 0..5 only. Example: if column 1 holds 3,4,5,6,7,8 and i =
					// 5, the match at k = 2 sets w and the outer loop moves on to the next
					// position.
					int q = 0;
					do
					{
					w = 0;
					q = 0;
						// A column whose first entry is 0 ends the ring list. Error 28 follows when
						// no column before it holds i in rows 0..5.
						if (aring[0][j] != 0)
						{
							for (int k = 0; k < 6; k++)
							{
						q = 0;
								if (aring[k][j] == i)
								{
									q = 1;
									break;
								}
							}
							if (q == 1)
							{
								w = 1;
								break;
							}
						j = j + 1;
						}
						else
						{
							break;
						}
					} while (j < 13);
					if (w == 1)
					{
						continue;
					}
					// Reached when the ring list ended or all 13 columns were tried without a
					// match; this pass leaves the loop instead of returning, with the same effect
					// because nothing follows.
					nError[0] = 28;
					break;
				}
			}
		}
	}

	/************************************************************
	*					 FUSION													*
	************************************************************/
	public static int fusion(float[][] aring, int naro, int i)
	{
		// Returns 1 when ring i (column i-1 of aring) shares at least one atom with another of the
		// naro rings, else 0. la marks rings already matched so each is counted once; its 14 slots
		// bound naro.
		int[] la = new int[14];
		//
		//    LOOK FOR OTHER RINGS WITH ATOMS IN COMMON WITH THIS RING
		//
		for (int n = 0; n < 14; n++)
		{
			la[n] = 0;
		}
		int isw = 0;
		int icount = 0;
		// Walks up to seven atoms of ring i and stops at the first zero, so the zero padding of
		// another ring can never produce a match.
		for (int n = 0; n < 7; n++)
		{
			if (aring[n][i - 1] == 0)
			{
				break;
			}
			// t is reset for each atom; once another ring matches this atom the j loop stops, so
			// each atom adds at most one to icount.
			int t = 0;
			for (int j = 1; j <= naro; j++)
			{
				if (j != i && la[j - 1] == 0)
				{
					int k;
				for (k=0;k<7;k++)
					{
						if ((int)aring[k][j - 1] != (int)aring[n][i - 1])
						{
						continue;
						}
						else
						{
							icount++;
							la[j - 1] = 1;
							int isave = j;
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
		}
		// Any positive icount gives 1; every other path returns the initial 0.
		if (icount >= 1)
		{
			if (icount >= 1)
			{
				isw = 1;
			}
			return isw;
		}
		if (icount == 0)
		{
			return isw;
		}
		return isw;
	}

	/****************************************************************
	*				SUFFIC														*
	****************************************************************/
	public static int suffic(float[] z, float[] r, float[][] sr, int[] ln, int k1, int k22, int k33, int[] nLen)
	{
		// Makes at most six passes, trying to splice a run of entries from a column of sr into the
		// residue array r, and returns 1 once an insertion has been made, else 0. The current
		// length travels in nLen[0], which is written back before every return.
		int K2 = 1;
		// addsec holds the run gathered by addfor or addbak until putinr splices it in; its 370
		// slots match the copy buffer in putinr.
		float[] addsec = new float[370];
		int ndloc = 0;
		int[] KDIR = new int[4];
		int[] nLC = new int[2];

		int insuff = 0;
		int inc = 0;
		int nloc = 0;
		int loc = 0;
		int irloc = 0;
		int kdbl = 0;
		int knext = 0;

		int len = nLen[0];
		//
		//    CHECK FOR C=N- ENTRIES
		//
		int itotal = consec(z, r, len, k1, k22, k33);
		boolean nGoS3 = false;
		boolean nGoS5 = false;

		// When consec reports k1 or k33 as an early marker in r, the call ends with r unchanged
		// and 0 returned.
		if (itotal == 1)
		{
			nLen[0] = len;
			return insuff;
		}
		do
		{
			inc = inc + 1;
			if (inc > 6)
			{
				nLen[0] = len;
				return insuff;
			}
			// xchk and ychk take the first and last entries of r; consc2 looks for either of them
			// in the chosen sr column.
			float xchk = r[0];
			//
			//    CHECK TO SEE IF ANY SIDE CHAINS ARE ON THE MAIN RESIDUE
			//
			int iend = (int)r[len - 3];
			int idone = len - 2;
			if (448.0F <= r[len-3] && 460.0F >= r[len - 3])
			{
				iend = (int)r[len - 4];
				idone = len - 3;
			}
			float ychk = r[len - 1];
			int i = 2;
			if (k22 != 100)
			{
				i = 3;
				// This do/while body runs once; its breaks only choose where i ends, which is
				// where the scan below starts.
				do
				{
					nLC[0] = loc;
					int ismat = GlobalMembersAT2.cmatch(r, len, i, nLC, k22);
				loc = nLC[0];
					if (ismat == 0)
					{
						break;
					}
					KDIR[0] = knext;
					KDIR[1] = kdbl;
					KDIR[2] = irloc;
					cnnext(r, z, i, KDIR);
					knext = KDIR[0];
					kdbl = KDIR[1];
					irloc = KDIR[2];
					i = loc - 1;
					if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
					{
						i = i - 1;
					}
					if (knext == 0)
					{
						break;
					}
					nLC[0] = nloc;
					ismat = GlobalMembersAT2.cmatch(r, len, irloc, nLC, knext);
				nloc = nLC[0];
					if (ismat != 0 && nloc > loc)
					{
						i = nloc - 1;
						if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
						{
							i = i - 1;
						}
					}
					break;
				} while (true);
			}
			//
			//    CHECK TO SEE IF ANY OF THE ATOMS IN THE RESIDUE ARE SUBSCRIPTED
			//    IF THEY ARE, GO BACK TO THE 200 ARRAYS AND BREAK
			//    DOWN THE RESIDUE AT THAT POINT
			//
			while (true)
			{
				// Each step moves i forward by one entry. Only markers are examined further, and
				// the pass returns when the entry equals iend or i reaches idone.
				nGoS5 = false;
				i = i + 1;
				if (r[i - 1] == iend)
				{
					nLen[0] = len;
					return insuff;
				}
				if (i >= idone)
				{
					nLen[0] = len;
					return insuff;
				}
				int t = 0;
				if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
				{
					t = 1;
				}
				if (t == 0)
				{
					continue;
				}
				int kch = (int)r[i - 1];
				int T1 = i - 1;
				nLC[0] = loc;
				// The marker is skipped when cmatch reports a match among the entries before i;
				// the second call searches from i to len-1, and only a zero result leads on to the
				// sr lookup.
				int ismat = GlobalMembersAT2.cmatch(r, T1, K2, nLC, kch);
				loc = nLC[0];
				if (ismat == 1)
				{
					continue;
				}
				int T3 = len - 1;
				nLC[0] = loc;
				ismat = GlobalMembersAT2.cmatch(r, T3, i, nLC, kch);
				loc = nLC[0];
				if (ismat == 0)
				{
					// Before any insertion has been made, the call returns unchanged when cnnext
					// reports k1 as either marker following this position.
					if (insuff != 1)
					{
						KDIR[0] = knext;
						KDIR[1] = kdbl;
						KDIR[2] = irloc;
						cnnext(r, z, i, KDIR);
						knext = KDIR[0];
						kdbl = KDIR[1];
						irloc = KDIR[2];
						if (knext == k1 || kdbl == k1)
						{
							nLen[0] = len;
							return insuff;
						}
						if (k22 == 100 && k33 > 400 && k1 != k33)
						{
							// Counts through r: ma counts k33 entries, mc counts k1 entries, md
							// counts markers after a k1 has been seen, and mb counts markers
							// between the first and second k33. A second k33 with no marker before
							// it since the first, and fewer than two markers after k1, ends the
							// call with no insertion.
							int ma = 0;
							int mb = 0;
							int mc = 0;
							int md = 0;
							for (int m = 0; m < len; m++)
							{
								if ((int)r[m] == k1)
								{
									mc = mc + 1;
								}
								else if ((int)r[m] == k33)
								{
									ma = ma + 1;
									if (ma == 2 && mb == 0 && md < 2)
									{
										nLen[0] = len;
										return insuff;
									}
								}
								else if (448.0F <= r[m] && 460.0F >= r[m])
								{
									if (mc > 0)
									{
										md = md + 1;
									}
									if (ma == 1)
									{
										mb = mb + 1;
									}
								}
							}
						}
					}
					// Maps the marker to its sr column: 448..460 become id 1..13, so kch = 450
					// gives id = 3 and column index 2; ln[id-1] gives that column's length.
					int id = kch - 447;
					// val is the entry just before the marker, or the one before that when the
					// nearer entry is also a marker.
					float val = r[i - 2];
					if (448.0F <= r[i - 2] && 460.0F >= r[i - 2])
					{
						val = r[i - 3];
					}
					//
					//   CHECK TO SEE IF ORDER IN THE FMT STATEMENT AND IN THE 
					//STRUCTURE RECORD
					//
					//   IS THE SAME. IF SO, GO ON TO THE NEXT ATOM.
					//
					int isiz = ln[id - 1];
					itotal = consc2(z, sr, isiz, id, kch, xchk, ychk);
					if (itotal == 1)
					{
						continue;
					}
					// When the column starts with val, the column is walked backwards from near
					// its end, looking for an entry km that chkloc finds in r.
					if ((int)sr[0][id - 1] == (int)val)
					{
						int n = isiz - 2;
						if (448.0F <= sr[n - 1][id - 1] && 460.0F >= sr[n - 1][id - 1])
						{
							n = n - 1;
						}
						int mloc = n;
						int inum = 0;
						// The walk moves past an entry that is not in r only when a marker was
						// crossed just before it (inum); otherwise nGoS5 resumes the scan. On a
						// hit, addbak gathers the run, putinr inserts it ahead of km, and nGoS3
						// ends the scan with insuff set to 1.
						while (true)
						{
							n = n - 1;
							if (448.0F <= sr[n - 1][id - 1] && 460.0F >= sr[n - 1][id - 1])
							{
								inum = 1;
								continue;
							}
						int km = (int)sr[n - 1][id - 1];
							int isw = chkloc(r, km, len);
							if (isw == 1)
							{
								int iw = addbak(sr, id, addsec, km, mloc);
								int idir = 2;
								nLen[0] = len;
								putinr(r, addsec, nLen, iw, km, idir);
							len = nLen[0];
								insuff = 1;
							nGoS3 = true;
								break;
							}
							else if (inum != 1)
							{
								nGoS5 = true;
								break;
							}
						inum = 0;
						}
					if (nGoS3 == true)
					{
					nGoS3 = false;
						break;
					}
					else if (nGoS5 == true)
					{
					nGoS5 = false;
					continue;
					}
				}
				// Otherwise the column is tried forwards from row 3, or row 4 when row 3 is a
				// marker. Each tried entry that is not in r must be followed by a marker for the
				// walk to go on; a hit uses addfor and putinr with direction 1, which places the
				// run after km.
				int n = 3;
				if (448.0F <= sr[n - 1][id - 1] && 460.0F >= sr[n - 1][id - 1])
				{
					n = n + 1;
				}
				n = n - 1;
				while (true)
				{
				    n = n + 1;
				    int km = (int)sr[n - 1][id - 1];
					int isw = chkloc(r, km, len);
					if (isw == 1)
					{
						int iw = addfor(sr, id, addsec, km);
						int idir = 1;
						nLen[0] = len;
						putinr(r, addsec, nLen, iw, km, idir);
					len = nLen[0];
						insuff = 1;
				    nGoS3 = true;
						break;
					}
					else
					{
					    n = n + 1;
					    if (!(448.0F <= sr[n - 1][id - 1]) || !(460.0F >= sr[n - 1][id - 1]))
					    {
					    nGoS5 = true;
							break;
						}
						if (448.0F <= sr[n][id - 1] && 460.0F >= sr[n][id - 1])
						{
						    n = n + 1;
						}
					}
				}
				if (nGoS3 == true)
				{
				nGoS3 = false;
					break;
				}
				else if (nGoS5 == true)
				{
				nGoS5 = false;
				continue;
				}
			}
			//
			//    CHECK TO SEE IF THERE ARE ANY HIGHER SUBSCRIPTED ATOMS
			//CONNECTED TO
			//    THIS ONE.  IF THERE ARE, RESET THE POINTERS
			//
			KDIR[0] = knext;
			KDIR[1] = kdbl;
			KDIR[2] = irloc;
			cnnext(r, z, i, KDIR);
			knext = KDIR[0];
			kdbl = KDIR[1];
			irloc = KDIR[2];
			i = loc - 1;
			if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
			{
				i = i - 1;
			}
			if (knext == 0)
			{
				continue;
			}
			nLC[0] = nloc;
			ismat = GlobalMembersAT2.cmatch(r, len, irloc, nLC, knext);
		nloc = nLC[0];
			if (ismat == 0 && kdbl == 0)
			{
				continue;
			}
			if (kdbl != 0)
			{
				int T4 = irloc + 1;
				nLC[0] = ndloc;
				ismat = GlobalMembersAT2.cmatch(r, len, T4, nLC, kdbl);
			ndloc = nLC[0];
				if (ismat != 0 && ndloc > nloc)
				{
					nloc = ndloc;
				}
			}
			if (nloc > loc)
			{
				i = nloc - 1;
				if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
				{
					i = i - 1;
				}
			}
			}
		}while (true);
	}

	/*****************************************************
	*		CNNEXT														*
	*****************************************************/
	public static void cnnext(float[] r, float[] z, int i, int[] KDIR)
	{
		// Reports the markers that follow position i. KDIR[0] gets the first marker, KDIR[1] a
		// second marker right after it (else 0), and KDIR[2] the 1-based position of the first;
		// all three stay 0 when none is found.
		KDIR[0] = 0;
		KDIR[1] = 0;
		KDIR[2] = 0;
		//
		//    CHECK TO SEE IF SIDE CHAIN IS NESTED
		//
		int j = i + 1;
		if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
		{
			j = j + 1;
		}
		// When z at that position is 61, the look goes two positions further instead of one, and
		// two markers in a row end the search with nothing found.
		if (z[j - 1] == 61)
		{
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				return;
			}
			j = j + 1;
			j = j + 1;
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				KDIR[0] = (int)r[j - 1];
				KDIR[2] = j;
				if (448.0F <= r[j] && 460.0F >= r[j])
				{
					KDIR[1] = (int)r[j];
				}
			}
		}
		else
		{
			// Example: i = 4, r[4] not a marker, z[4] not 61, r[5] = 450 and r[6] = 452 give KDIR
			// = {450, 452, 6}.
			j = j + 1;
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				KDIR[0] = (int)r[j - 1];
				KDIR[2] = j;
				if (448.0F <= r[j] && 460.0F >= r[j])
				{
					KDIR[1] = (int)r[j];
				}
			}
		}
	}

	/*******************************************************
	*				CONSEC													*
	*******************************************************/
	public static int consec(float[] z, float[] r, int len, int k1, int k22, int k33)
	{
		//
		//    CHECK FOR C=N- ENTRIES
		//
		int itotal = 0;
		// Returns 1 when a marker equal to k1 or k33 is reached while scanning r from position 4
		// (5 when k22 is not 100). Any other marker steps over the entry after it, plus a second
		// marker there. A non-marker entry is used as a 1-based index into z, and the scan goes on
		// only when z holds 61 there.
		int i = 3;
		if (k22 != 100)
		{
			i = 4;
		}
		while (i < len + 2)
		{
			i = i + 1;
			// The increment comes first and the scan stops once i reaches len, so the last entry
			// is never examined.
			if (i >= len)
			{
				break;
			}
			if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
			{
				int k = (int)r[i - 1];
				if (k != k1 && k != k33)
				{
					i = i + 1;
					if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
					{
						i = i + 1;
					}
				}

				else
				{
					itotal = 1;
					break;
				}
			}

			else
			{
				int k = (int)r[i - 1];
				if (z[k - 1] == 61)
				{
					continue;
				}
				break;
			}
		}
		return itotal;
	}

	/*******************************************************
	*				CONSC2													*
	*******************************************************/
	public static int consc2(float[] z, float[][] sr, int isiz, int id, int kch, float xchk, float ychk)
	{
		// Runs the consec scan over column id-1 of sr, bounded by isiz. Returns 1 only when the
		// column holds xchk or ychk, either at the start or right after a stepped-over marker,
		// before reaching a marker where that entry or the next one equals kch.
		int itotal = 0;
		int ichk = 0;
		int i = 3;
		if (448.0F <= sr[2][id - 1] && 460.0F >= sr[2][id - 1])
		{
			i = 4;
		}
		if ((int)sr[i - 1][id - 1] == (int)xchk)
		{
			ichk = 1;
		}
		if ((int)sr[i - 1][id - 1] == (int)ychk)
		{
			ichk = 1;
		}
		while (i < isiz + 2)
		{
			i = i + 1;
			if (i >= isiz)
			{
				break;
			}
			if (448.0F <= sr[i - 1][id - 1] && 460.0F >= sr[i - 1][id - 1])
			{
				int k = (int)sr[i - 1][id - 1];
				int kk = (int)sr[i][id - 1];
				if (k != kch && kk != kch)
				{
					i = i + 1;
					if (448.0F <= sr[i - 1][id - 1] && 460.0F >= sr[i - 1][id - 1])
					{
						i = i + 1;
					}
					if ((int)sr[i - 1][id - 1] == (int)xchk)
					{
						ichk = 1;
					}
					if ((int)sr[i - 1][id - 1] == (int)ychk)
					{
						ichk = 1;
					}
				}

				else
				{
					if (ichk == 1)
					{
						itotal = 1;
					}
					break;
				}
			}

			else
			{
				int k = (int)sr[i - 1][id - 1];
				if (z[k - 1] == 61)
				{
					continue;
				}
				break;
			}
		}
		return itotal;
	}

	/**************************************************
	*		ADDFOR
	*			Grab them in forward order
	**************************************************/
	public static int addfor(float[][] sr, int id, float[] addsec, int km)
	{
		// Copies column id-1 of sr from row 0 into addsec until a zero or a non-marker equal to
		// km; markers are always copied. Returns the number copied, which putinr takes as iw.
		int iw = 0;
		int i = 0;
		do
		{
			i = i + 1;
			if (sr[i - 1][id - 1] == 0)
			{
				break;
			}
			if (448.0F <= sr[i - 1][id - 1] && 460.0F >= sr[i - 1][id - 1])
			{
				iw = iw + 1;
				addsec[iw - 1] = sr[i - 1][id - 1];
			}
			else
			{
				int kch = (int)sr[i - 1][id - 1];
				if (kch == km)
				{
					break;
				}
				iw = iw + 1;
				addsec[iw - 1] = sr[i - 1][id - 1];
			}
		} while (true);
		return iw;
	}

	/**************************************************
	*		ADDBAK
	*			Grab them backwards until you get back
	**************************************************/
	public static int addbak(float[][] sr, int id, float[] addsec, int km, int mloc)
	{
		// Seeds addsec with rows mloc-1 and mloc of column id-1, plus row mloc+1 when it is not
		// zero, so iw starts at 2 or 3. The column is then read backwards, stopping at row 1 or at
		// km.
		int t = 0;
		int i = mloc;
		int iw = 1;
		addsec[iw - 1] = sr[i - 1][id - 1];
		addsec[iw] = sr[i][id - 1];
		iw = iw + 1;
		if (sr[i + 1][id - 1] == 0)
		{
			t = 1;
		}
		if (t == 0)
		{
			addsec[iw] = sr[i + 1][id - 1];
			iw = iw + 1;
		}
		do
		{
			i = i - 1;
			if (i <= 1)
			{
				break;
			}
			// A marker is copied together with the one or two entries before it, so each group
			// keeps its forward order while the groups are added last to first. Example: rows
			// 7,450 read back as 7,450, and i then jumps over the 7.
			if (448.0F <= sr[i - 1][id - 1] && 460.0F >= sr[i - 1][id - 1])
			{
				if (448.0F <= sr[i - 2][id - 1] && 460.0F >= sr[i - 2][id - 1])
				{
					int kch = (int)sr[i - 3][id - 1];
					if (kch == km)
					{
						break;
					}
					addsec[iw] = sr[i - 3][id - 1];
					addsec[iw + 1] = sr[i - 2][id - 1];
					addsec[iw + 2] = sr[i - 1][id - 1];
					iw = iw + 3;
					i = i - 2;
				}
				else
				{
					int kch = (int)sr[i - 2][id - 1];
					if (kch == km)
					{
						break;
					}
					addsec[iw] = sr[i - 2][id - 1];
					addsec[iw + 1] = sr[i - 1][id - 1];
					iw = iw + 2;
					i = i - 1;
				}
			}
			else
			{
				int kch = (int)sr[i - 1][id - 1];
				if (kch == km)
				{
					break;
				}
				iw = iw + 1;
				addsec[iw - 1] = sr[i - 1][id - 1];
			}
		} while (true);
		return iw;
	}

	/*******************************************************
	*		CHKLOC														*
	*******************************************************/
	public static int chkloc(float[] r, int i, int len)
	{
		// Returns 1 when any non-marker among the first len entries of r equals i after truncation
		// to int, else 0.
		int isw = 0;
		for (int n = 0; n < len; n++)
		{
			if (448.0F <= r[n] && 460.0F >= r[n])
			{
 continue;
			}
			int kch = (int)r[n];
			if (kch == i)
			{
				isw = 1;
				break;
			}
		}
		return isw;
	}

	/*******************************************************
	*		PUTINR													*
	*******************************************************/
	public static void putinr(float[] r, float[] addsec, int[] nLen, int iw, int km, int idir)
	{
		int i, j, m;
		// rc is a working copy so that r can be rebuilt in place. Its 370 slots bound len, and r
		// needs room for len plus the inserted entries.
		float[] rc = new float[370];

		int len = nLen[0];
		for (i = 1; i <= len; i++)
		{
			rc[i - 1] = r[i - 1];
		}
		// Direction 2: every entry equal to km, markers included, is preceded by the non-negative
		// addsec entries in stored order; the new length is j-1.
		if (idir == 2)
		{
			j = 1;
			for (i = 1; i <= len; i++)
			{
				int t = 0;
				int k = (int)rc[i - 1];
				if (km == k)
				{
					t = 1;
				}
				if (t == 0)
				{
					r[j - 1] = rc[i - 1];
					j = j + 1;
				}

				else
				{
					for (m = 1; m <= iw; m++)
					{

						if (addsec[m - 1] < 0)
						{
 continue;
						}
						r[j - 1] = addsec[m - 1];
						j = j + 1;
					}
					r[j - 1] = rc[i - 1];
					j = j + 1;
				}
			}
			len = j - 1;
			nLen[0] = j - 1;
			for (i = 1; i <= len; i++)
			{
				rc[i - 1] = r[i - 1];
			}
			return;
		}
		// Any other idir: each km entry is copied, then the markers right after it, then addsec
		// read from its end.
		j = 1;
		i = 0;
		do
		{
			i = i + 1;
			if (i > len)
			{
				break;
			}
			int k = (int)rc[i - 1];
			int t = 0;
			if (km == k)
			{
				t = 1;
			}
			if (t == 0)
			{
				r[j - 1] = rc[i - 1];
				j = j + 1;

			}
			//
			//    PUT IN MATCHED ATOM
			//
			else
			{
				r[j - 1] = rc[i - 1];
				j = j + 1;
				//
				//  IF AN ASTERISK, SKIP OVER TO NEXT ATOM
				//
				do
				{
					i = i + 1;
					if (!(448.0F <= rc[i - 1]) || !(460.0F >= rc[i - 1]))
					{
						break;
					}
					r[j - 1] = rc[i - 1];
					j = j + 1;
				} while (true);
				//
				//    PUT IN LAST ATOM, LAST ASTERISK, 2ND LAST ATOM
				//
				i = i - 1;
				// i stepped back one so that the outer loop resumes at the first non-marker after
				// km. Each addsec group keeps its entry ahead of its one or two markers: {5, 450,
				// 7, 9} is written as 9, 7, 5, 450.
				m = iw + 1;
				do
				{
					m = m - 1;
					if (m > 0)
					{
						if (448.0F <= addsec[m - 1] && 460.0F >= addsec[m - 1])
						{
							if (448.0F <= addsec[m - 2] && 460.0F >= addsec[m - 2])
							{
								r[j - 1] = addsec[m - 3];
								j = j + 1;
								r[j - 1] = addsec[m - 2];
								j = j + 1;
								r[j - 1] = addsec[m - 1];
								j = j + 1;
								m = m - 2;
							}
							else
							{
								r[j - 1] = addsec[m - 2];
								j = j + 1;
								r[j - 1] = addsec[m - 1];
								j = j + 1;
								m = m - 1;
							}
						}

						else
						{
							r[j - 1] = addsec[m - 1];
							j = j + 1;
						}
					}
					else
					{
						break;
					}
				} while (true);
			}
		} while (true);
		// The length grows by iw for each km entry, since this direction drops no addsec entries.
		len = j - 1;
		nLen[0] = j - 1;
		for (i = 1; i <= len; i++)
		{
			rc[i - 1] = r[i - 1];
		}
		return;
	}

}
