/*
 * Checks and rewrites float-coded sequences in which values from 448 to 460 act as markers and
 * other values serve as 1-based indexes into a codes array. c3 validates codes against groups from
 * findgr2 and against columns of aring, reporting failure through nError[0]. fusion tests whether
 * a column of aring shares a value with another column. suffic is the main rewriter: it walks seq,
 * and for a qualifying marker it builds an insertion from that marker's column of sseq with addfor
 * or addbak and splices it into seq with putinr, for at most six passes. consec, consc2, cnnext
 * and chkloc are its lookup helpers, and lengths travel in and out through one-element arrays.
 */
package com.EvroVia.start;

public class GlobalMembersC3
{


	/**
	 * Scans codes[1] to codes[ial-1] twice, each pass stopping at the first space. On the first
	 * failed check it sets nError[0] to 27 or 28 and returns; if every check passes, nError is
	 * left untouched.
	 */
	static public void c3(float[] codes, float[][] aring, int ial, int[] nError)
	{
	  float[] grp = new float[8];
	  int[] ip = new int[8];

	  int w = 0;
	  int i;
	  // For 'c', 's', 'e' and 'o', findgr2 fills grp. inc counts how many of grp[0..2] are below
	  // 98, and in counts the same minus those equal to '=' (61 is also below 98, so '=' cancels
	  // out of in). Example: {61, 70, 99} gives inc 2 and in 1, so error 27 is raised for 'e', 'o'
	  // and 's' but not for 'c'.
	  for (i = 2; i < ial + 1; i++)
	  {
		int t = 0;
		if (codes[i-1] == ' ')
		{
			break;
		}
		if (codes[i-1] == 'c' || codes[i-1] == 's')
		{
			t = 1;
		}
		if (codes[i-1] == 'e' || codes[i-1] == 'o')
		{
			t = 1;
		}
		if (t == 1)
		{
			int in = 0;

			int inc = 0;

			int im = i;

			GlobalMembersFgNew.findgr2(codes,im,ial,grp,ip);

			for (int k = 0;k < 3; k++)
			{
				if (grp[k] < 98)
				{
					inc++;
				}
				if (grp[k] < 98)
				{
					in++;
				}
				if (grp[k] == '=')
				{
					in--;
				}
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
			if (inc > 1)
			{
				if (codes[i-1] == 'e' || codes[i-1] == 'o' || codes[i-1] == 's')
				{
					nError[0] = 27;
					return;
				}
			}
		}
	  }
	  // Each code at or above 'c' whose following code lies outside 48..60 must appear as i in
	  // rows 0..5 of one of the first 13 aring columns. A column whose row 0 is zero ends the
	  // search as a success, and running past column 12 gives 28. codes[i] is read here, so codes
	  // needs ial+1 entries.
	  for (i = 2; i <= ial; i++)
	  {
		int t = 0;
		if (codes[i-1] >= 'c')
		{
			t = 1;
		}
		if (codes[i-1] == ' ')
		{
			return;
		}
		if (t == 1 && !(48 <= codes[i] && 60 >= codes[i]))
		{
			int j = 0;
			while (true)
			{
				if (j < 13)
				{
					w = 0;
					int q = 0;
					if (aring[0][j] != 0)
					{
						for (int k = 0;k < 6; k++)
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
					}
					w = 1;
				}
				if (w == 1)
				{
					break;
				}
				nError[0] = 28;
				return;
			}
		}
	  }
	}

	/**
	 * For each nonzero row of column i-1 (at most 7 rows), looks through columns 1..naro other
	 * than i that la has not yet marked. It marks the first column holding the same int-truncated
	 * value in rows 0..6, so each row marks at most one column. Returns 1 if any column was marked
	 * and 0 otherwise; la has 14 slots, so naro must not exceed 14.
	 */
	static public int fusion(float[][] aring, int naro, int i)
	{
	  int[] la = new int[14];
	  int n;
	  for (n = 0; n < 14; n++)
	  {
		la[n] = 0;
	  }
	  int isw = 0;
	  int icount = 0;
	  for (n = 0;n < 7 && aring[n][i-1] != 0; n++)
	  {
		  int t = 0;
		  for (int j = 1;j <= naro; j++)
		  {
			  if (j != i && la[j-1] == 0)
			  {
				  for (int k = 0;k < 7; k++)
				  {
					  if ((int)aring[k][j-1] != (int)aring[n][i-1])
					  {
						  continue;
					  }

					  icount++;
					  la[j-1] = 1;
					  int isave = j;
					  t = 1;
					  break;
				  }
				  if (t == 1)
				  {
					  break;
				  }
			  }
		  }
	  }
	  // The result depends only on whether icount reached 1, and every branch below returns the
	  // same isw.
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

	/**
	 * Returns insuff, which is 1 once any splice has been made and 0 otherwise. lenOut[0] brings
	 * the length in and carries the grown length out, and seq must have room for the insertions.
	 */
	static public int suffic(float[] codes, float[] seq, float[][] sseq, int[] lens, int key1, int key2, int key3, int[] lenOut)
	{
	  int startPos = 1;
	  float[] addsec = new float[10 * 37];
	  int ndloc = 0;

	  int[] kdir = new int[4];
	  int[] locHolder = new int[2];

	  int insuff = 0;
	  int inc = 0;


	  int nloc = 0;
	  int loc = 0;
	  int irloc = 0;
	  int kdbl = 0;
	  int knext = 0;
	  int len = lenOut[0];

	  // When consec finds a key1 or key3 marker in the leading run, seq is left unchanged.
	  int itotal = consec(codes,seq,len,key1,key2,key3);
	  if (itotal == 1)
	  {
		lenOut[0] = len;
		return insuff;
	  }

	  // After a splice, each pass restarts the walk from the front of seq; the seventh entry into
	  // the loop returns, so at most six passes run.
	  while (true)
	  {
		boolean nGoS3 = false;
		boolean nGoS5 = false;
		if (++inc > 6)
		{
		  lenOut[0] = len;
		  return insuff;
		}
		// xchk and ychk, the first and last entries, are passed to consc2. The walk ends at an
		// entry equal to iend (the third-last entry, or the fourth-last when the third-last is a
		// marker) or at position idone.
		float xchk = seq[0];

		int iend = (int)seq[len - 3];

		int idone = len - 2;
		if (448 <= seq[len - 3] && 460 >= seq[len - 3])
		{
		  iend = (int)seq[len - 4];
		  idone = len - 3;
		}
		float ychk = seq[len - 1];
		int i = 2;
		// With key2 set, the walk starts after key2's cmatch position loc, or after a knext match
		// lying beyond loc. The loc-1 step, backed off one more when that slot is a marker, makes
		// the i++ below resume at or just before the match.
		if (key2 != 100)
		{
		  i = 3;
		  locHolder[0] = loc;
		  int ismat = GlobalMembersAT2.cmatch(seq,len,i,locHolder,key2);
		  loc = locHolder[0];
		  if (ismat != 0)
		  {
			kdir[0] = knext;
			kdir[1] = kdbl;
			kdir[2] = irloc;
			cnnext(seq,codes,i,kdir);
			knext = kdir[0];
			kdbl = kdir[1];
			irloc = kdir[2];
			i = loc - 1;
			if (448 <= seq[i - 1] && 460 >= seq[i - 1])
			{
			  i--;
			}
			if (knext != 0)
			{
			  locHolder[0] = nloc;
			  ismat = GlobalMembersAT2.cmatch(seq,len,irloc,locHolder,knext);
			  nloc = locHolder[0];
			  if (ismat != 0 && nloc > loc)
			  {
				i = nloc - 1;
				if (448 <= seq[i - 1] && 460 >= seq[i - 1])
				{
				  i--;
				}
			  }
			}
		  }
		}

		while (true)
		{
		  nGoS5 = false;
		  i++;
		  if (seq[i - 1] == iend)
		  {
			lenOut[0] = len;
			return insuff;
		  }
		  if (i >= idone)
		  {
			lenOut[0] = len;
			return insuff;
		  }

		  int t = 0;
		  if (448 <= seq[i - 1] && 460 >= seq[i - 1])
		  {
			t = 1;
		  }
		  if (t == 0)
		  {
			continue;
		  }

		  // When cmatch finds kch in the part before i (limit i-1, start 1), this marker is
		  // skipped. Only otherwise is the rest of seq, from i up to len-1, searched.
		  int kch = (int)seq[i - 1];
		  int[] val0 = new int[1];
		  val0[0] = i - 1;

		  locHolder[0] = loc;
		  int ismat = GlobalMembersAT2.cmatch(seq,val0[0],startPos,locHolder,kch);
		  loc = locHolder[0];
		  if (ismat == 1)
		  {
			continue;
		  }
		  int lastIdx = len - 1;

		  locHolder[0] = loc;
		  ismat = GlobalMembersAT2.cmatch(seq,lastIdx,i,locHolder,kch);
		  loc = locHolder[0];
		  // This block always ends in break or continue, so the code after it runs only when the
		  // second search matched.
		  if (ismat == 0)
		  {
			if (insuff != 1)
			{
			  kdir[0] = knext;
			  kdir[1] = kdbl;
			  kdir[2] = irloc;
			  cnnext(seq,codes,i,kdir);
			  knext = kdir[0];
			  kdbl = kdir[1];
			  irloc = kdir[2];

			  if (knext == key1 || kdbl == key1)
			  {
				lenOut[0] = len;
				return insuff;
			  }

			  // Example: with key1 absent, seq = [key3, 5, key3] makes ma reach 2 while mb and md
			  // are still 0, so the call returns without splicing.
			  if (key2 == 100 && key3 > 400)
			  {
				if (key1 != key3)
				{
				  int ma = 0;
				  int mb = 0;
				  int mc = 0;
				  int md = 0;
				  for (int m = 0; m < len; m++)
				  {
					if ((int)seq[m] == key1)
					{
					  mc++;
					}
					else if ((int)seq[m] == key3)
					{
					  ma++;
					  if (ma == 2)
					  {
						if (mb != 0)
						{
						}
						else
						{
						  if (md < 2)
						  {
							lenOut[0] = len;
							return insuff;
						  }
						}
					  }
					}
					else
					{
					  if (448 <= seq[m] && 460 >= seq[m])
					  {
						if (mc > 0)
						{
						  md++;
						}
						if (ma == 1)
						{
						  mb++;
						}
					  }
					}
				  }
				}
			  }
			}

			// id maps 448 to 1 and 460 to 13, selecting column id-1 of sseq and lens[id-1]. val is
			// the entry before the marker, looking one slot further back past a second marker.
			int id = kch - 447;
			float val = seq[i - 2];
			if (448 <= seq[i - 2] && 460 >= seq[i - 2])
			{
			  val = seq[i - 3];
			}
			int isiz = lens[id - 1];
			itotal = consc2(codes,sseq,isiz,id,kch,xchk,ychk);
			if (itotal == 1)
			{
			  continue;
			}
			// Backward path, taken only when the column begins with val. n starts from the column
			// end, less a trailing marker, and is saved as mloc for addbak.
			if ((int)sseq[0][id - 1] == (int)val)
			{
			  int n = isiz - 2;
			  if (448 <= sseq[n - 1][id - 1] && 460 >= sseq[n - 1][id - 1])
			  {
				n--;
			  }

			  int mloc = n;
			  boolean inum = false;
			  // Walks down the column; an entry km that also appears in seq triggers the splice.
			  // An entry not found in seq ends the walk unless a marker lay between it and the
			  // previously tried entry.
			  while (true)
			  {
				n--;
				if (448 <= sseq[n - 1][id - 1] && 460 >= sseq[n - 1][id - 1])
				{
				  inum = true;
				  continue;
				}

				int km = (int)sseq[n - 1][id - 1];
				int isw = chkloc(seq,km,len);
				if (isw == 1)
				{
				  // addbak gathers the column from mloc down to km, and putinr with idir 2 inserts
				  // it before each km in seq. nGoS3 then leaves the inner loop so a fresh pass
				  // starts.
				  int iw = addbak(sseq,id,addsec,km,mloc);
				  int idir = 2;
				  lenOut[0] = len;
				  putinr(seq,addsec,lenOut,iw,km,idir);
				  len = lenOut[0];
				  insuff = 1;
				  nGoS3 = true;
				  break;
				}
				if (!inum)
				{
				  nGoS5 = true;
				  break;
				}
				inum = false;
			  }
			  if (nGoS3)
			  {
				break;
			  }
			  if (nGoS5)
			  {
				continue;
			  }
			}
			// Forward path: tries the third entry (the fourth when the third is a marker), then
			// each next entry after one or two markers. The walk gives up at an entry not followed
			// by a marker.
			int n = 3;
			if (448 <= sseq[n - 1][id - 1] && 460 >= sseq[n - 1][id - 1])
			{
			  n++;
			}
			n--;
			while (true)
			{
			  n++;
			  int km = (int)sseq[n - 1][id - 1];
			  int isw = chkloc(seq,km,len);
			  if (isw == 1)
			  {
				int iw = addfor(sseq,id,addsec,km);
				int idir = 1;
				lenOut[0] = len;
				putinr(seq,addsec,lenOut,iw,km,idir);
				len = lenOut[0];
				insuff = 1;
				nGoS3 = true;
				break;
			  }
			  n++;
			  if (!(448 <= sseq[n - 1][id - 1] && 460 >= sseq[n - 1][id - 1]))
			  {
				nGoS5 = true;
				break;
			  }
			  if (448 <= sseq[n][id - 1] && 460 >= sseq[n][id - 1])
			  {
				n++;
			  }
			}
			if (nGoS3)
			{
			  break;
			}
			if (nGoS5)
			{
			  continue;
			}
		  }
		  // Reached only when kch recurs from i on. The walk jumps to that recurrence loc, or
		  // further to knext's position nloc, or to kdbl's ndloc when these lie beyond it.
		  kdir[0] = knext;
		  kdir[1] = kdbl;
		  kdir[2] = irloc;
		  cnnext(seq,codes,i,kdir);
		  knext = kdir[0];
		  kdbl = kdir[1];
		  irloc = kdir[2];
		  i = loc - 1;
		  if (448 <= seq[i - 1] && 460 >= seq[i - 1])
		  {
			i--;
		  }
		  if (knext == 0)
		  {
			continue;
		  }
		  locHolder[0] = nloc;
		  ismat = GlobalMembersAT2.cmatch(seq,len,irloc,locHolder,knext);
		  nloc = locHolder[0];
		  if (ismat == 0 && kdbl == 0)
		  {
			continue;
		  }
		  if (kdbl != 0)
		  {
			int nextIdx = irloc + 1;

			locHolder[0] = ndloc;
			ismat = GlobalMembersAT2.cmatch(seq,len,nextIdx,locHolder,kdbl);
			ndloc = locHolder[0];
			if (ismat != 0 && ndloc > nloc)
			{
			  nloc = ndloc;
			}
		  }
		  if (nloc > loc)
		  {
			i = nloc - 1;
			if (448 <= seq[i - 1] && 460 >= seq[i - 1])
			{
			  i--;
			}
		  }
		}
	  }
	}

	/**
	 * Writes {next marker, marker directly after it, its 1-based position} into kdir, with zeros
	 * where none is found. Starting past i (and past a marker there), it looks two slots ahead if
	 * codes at that position is '=' and one slot ahead otherwise. Example: i=5, seq[5]=12,
	 * codes[5] not '=', seq[6]=450, seq[7]=452 gives {450, 452, 7}.
	 */
	static public void cnnext(float[] seq, float[] codes, int i, int[] kdir)
	{
	  kdir[0] = 0;
	  kdir[1] = 0;
	  kdir[2] = 0;
	  int j = i + 1;
	  if (448 <= seq[j - 1] && 460 >= seq[j - 1])
	  {
			  j++;
	  }
	  if (codes[j - 1] == '=')
	  {
		if (448 <= seq[j - 1] && 460 >= seq[j - 1])
		{
		  return;
		}
		j++;
		j++;
		if (448 <= seq[j - 1] && 460 >= seq[j - 1])
		{
		  kdir[0] = (int)seq[j - 1];
		}
		else
		{
		  return;
		}
		kdir[2] = j;
		if (448 <= seq[j] && 460 >= seq[j])
		{
		  kdir[1] = (int)seq[j];
		}
		return;
	  }
	  j++;
	  if (448 <= seq[j - 1] && 460 >= seq[j - 1])
	  {
		kdir[0] = (int)seq[j - 1];
	  }
	  else
	  {
		return;
	  }
	  kdir[2] = j;
	  if (448 <= seq[j] && 460 >= seq[j])
	  {
		kdir[1] = (int)seq[j];
	  }

	  return;

	}

	/**
	 * Scans from position 4, or 5 when key2 != 100, and returns 1 at the first marker equal to
	 * key1 or key3. It returns 0 at a non-marker whose code is not '=', or on reaching len. Any
	 * other marker skips the following entry and one more marker; the loop condition itself never
	 * ends the scan.
	 */
	static public int consec(float[] codes, float[] seq, int len, int key1, int key2, int key3)
	{
	  int itotal = 0;
	  int i = 3;
	  if (key2 != 100)
	  {
		i = 4;
	  }

	  while (i < len + 2)
	  {
		i++;
		if (i >= len)
		{
		  return itotal;
		}
		if (448 <= seq[i - 1] && 460 >= seq[i - 1])
		{
		  int k = (int)seq[i - 1];
		  if (k != key1)
		  {
			if (k != key3)
			{
			  i++;
			  if (448 <= seq[i - 1] && 460 >= seq[i - 1])
			  {
				i++;
			  }
			  continue;
			}
		  }
		  itotal = 1;
		  return itotal;
		}
		else
		{
		  int k = (int)seq[i - 1];
		  if (codes[k - 1] != '=')
		  {
			return itotal;
		  }

		}
	  }
	  return itotal;

	}

	/**
	 * Runs the consec scan over column id-1 up to isiz-1, except that a marker equal to kch, or
	 * followed by kch, ends it. The result is 1 only if the starting entry, or an entry landed on
	 * after a skipped marker, equals xchk or ychk as an int.
	 */
	static public int consc2(float[] codes, float[][] sseq, int isiz, int id, int kch, float xchk, float ychk)
	{
	  int itotal = 0;
	  int ichk = 0;

	  int i = 3;
	  if (448 <= sseq[2][id - 1] && 460 >= sseq[2][id - 1])
	  {
		i++;
	  }

	  if ((int)sseq[i - 1][id - 1] == (int)xchk)
	  {
		ichk = 1;
	  }

	  if ((int)sseq[i - 1][id - 1] == (int)ychk)
	  {
		ichk = 1;
	  }

	  while (i < isiz + 2)
	  {
		i++;
		if (i >= isiz)
		{
		  return itotal;
		}
		if (448 <= sseq[i - 1][id - 1] && 460 >= sseq[i - 1][id - 1])
		{
		  int k = (int)sseq[i - 1][id - 1];
		  int kk = (int)sseq[i][id - 1];
		  if (k != kch)
		  {
			if (kk != kch)
			{
			  i++;
			  if (448 <= sseq[i - 1][id - 1] && 460 >= sseq[i - 1][id - 1])
			  {
				i++;
			  }
			  if ((int)sseq[i - 1][id - 1] == (int)xchk)
			  {
				ichk = 1;
			  }

			  if ((int)sseq[i - 1][id - 1] == (int)ychk)
			  {
				ichk = 1;
			  }

			  continue;
			}
		  }
		  if (ichk == 1)
		  {
			itotal = 1;
		  }
		  return itotal;
		}
		else
		{
		  int k = (int)sseq[i - 1][id - 1];
		  if (codes[k - 1] != '=')
		  {
			return itotal;
		  }

		}
	  }
	  return itotal;

	}

	/**
	 * Copies column id-1 from its top into addsec, markers included, and stops before entry km or
	 * at a zero. Returns the count; the column must contain km or a zero to stay in bounds.
	 */
	static public int addfor(float[][] sseq, int id, float[] addsec, int km)
	{
	  int iw = 0;
	  int i = 0;
	  while (true)
	  {
		i++;
		if (sseq[i - 1][id - 1] == 0)
		{
		  return iw;
		}
		if (448 <= sseq[i - 1][id - 1] && 460 >= sseq[i - 1][id - 1])
		{
		  iw++;
		  addsec[iw - 1] = sseq[i - 1][id - 1];
		}
		else
		{
		  int kch = (int)sseq[i - 1][id - 1];
		  if (kch == km)
		  {
			return iw;
		  }

		  iw++;
		  addsec[iw - 1] = sseq[i - 1][id - 1];
		}
	  }

	}

	/**
	 * Seeds addsec with the values at mloc and mloc+1, plus mloc+2 when it is nonzero. It then
	 * walks down, appending each entry with its one or two trailing markers as a group, and stops
	 * at entry km. Example: going down past [7, 450, 8, 451] appends 8, 451 and then 7, 450 unless
	 * 7 is km.
	 */
	static public int addbak(float[][] sseq, int id, float[] addsec, int km, int mloc)
	{
		int i = mloc;
		int iw = 1;
	  int t = 0;
	  addsec[iw - 1] = sseq[i - 1][id - 1];
	  addsec[iw] = sseq[i][id - 1];
	  iw++;
	  if (sseq[i + 1][id - 1] == 0)
	  {
		t = 1;
	  }
	  if (t == 0)
	  {
		addsec[iw] = sseq[i + 1][id - 1];
		iw++;
	  }
	  while (--i > 1)
	  {
		if (448 <= sseq[i - 1][id - 1] && 460 >= sseq[i - 1][id - 1])
		{
		  if (448 <= sseq[i - 2][id - 1] && 460 >= sseq[i - 2][id - 1])
		  {
			int kch = (int)sseq[i - 3][id - 1];
			if (kch == km)
			{
			  return iw;
			}

			addsec[iw] = sseq[i - 3][id - 1];
			addsec[iw + 1] = sseq[i - 2][id - 1];
			addsec[iw + 2] = sseq[i - 1][id - 1];
			iw += 3;
			i -= 2;
		  }
		  else
		  {
			int kch = (int)sseq[i - 2][id - 1];
			if (kch == km)
			{
			  return iw;
			}

			addsec[iw] = sseq[i - 2][id - 1];
			addsec[iw + 1] = sseq[i - 1][id - 1];
			iw += 2;
			i--;
		  }
		}
		else
		{
		  int kch = (int)sseq[i - 1][id - 1];
		  if (kch == km)
		  {
			return iw;
		  }

		  iw++;
		  addsec[iw - 1] = sseq[i - 1][id - 1];
		}
	  }
	  return iw;

	}

	/**
	 * Returns 1 when value i occurs among the non-marker entries of seq[0..len-1]; markers are
	 * never compared.
	 */
	static public int chkloc(float[] seq, int i, int len)
	{
	  int isw = 0;
	  for (int n = 0; n < len; n++)
	  {
		if (448 <= seq[n] && 460 >= seq[n])
		{
		}
		else
		{
		  int kch = (int)seq[n];
		  if (kch == i)
		  {
			isw = 1;
			return isw;
		  }

		}
	  }
	  return isw;

	}

	/**
	 * Rewrites seq from rc, a copy of it, so len must fit rc's 370 slots. With idir 2,
	 * addsec[0..iw-1] is inserted before every entry equal to km, skipping negative values.
	 * Otherwise it goes after km and its trailing markers, groups last-first: addsec {10, 450, 11}
	 * yields km, 11, 10, 450.
	 */
	static public void putinr(float[] seq, float[] addsec, int[] lenOut, int iw, int km, int idir)
	{
	  float[] rc = new float[10 * 37];
	  int len = lenOut[0];
	  int i;
	  for (i = 1; i <= len; i++)
	  {
		rc[i - 1] = seq[i - 1];
	  }
	  if (idir == 2)
	  {
		int j = 1;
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
			seq[j - 1] = rc[i - 1];
			j++;
		  }
		  else
		  {
			for (int m = 1; m <= iw; m++)
			{
			  if (addsec[m - 1] < 0.0f)
			  {
				continue;
			  }
			  seq[j - 1] = addsec[m - 1];
			  j++;
			}
			seq[j - 1] = rc[i - 1];
			j++;
		  }
		}
		// Every occurrence of km receives a copy, so len grows per occurrence.
		len = j - 1;
		lenOut[0] = len;
		for (i = 1; i <= len; i++)
		{
		  rc[i - 1] = seq[i - 1];
		}
		return;
	  }
	  int j = 1;

	  i = 0;
	  while (++i <= len)
	  {
		int k = (int)rc[i - 1];
		int t = 0;
		if (km == k)
		{
		  t = 1;
		}
		if (t == 0)
		{
		  seq[j - 1] = rc[i - 1];
		  j++;
		  continue;
		}
		seq[j - 1] = rc[i - 1];
		j++;
		// copy the markers that directly follow the matched entry
		while (true)
		{
		  i++;
		  if (!(448 <= rc[i - 1] && 460 >= rc[i - 1]))
		  {
			break;
		  }
		  seq[j - 1] = rc[i - 1];
		  j++;
		}
		i--;
		int m = iw + 1;
		while (--m > 0)
		{
		  if (448 <= addsec[m - 1] && 460 >= addsec[m - 1])
		  {
			if (448 <= addsec[m - 2] && 460 >= addsec[m - 2])
			{
			  seq[j - 1] = addsec[m - 3];
			  j++;
			  seq[j - 1] = addsec[m - 2];
			  j++;
			  seq[j - 1] = addsec[m - 1];
			  j++;
			  m -= 2;
			}
			else
			{
			  seq[j - 1] = addsec[m - 2];
			  j++;
			  seq[j - 1] = addsec[m - 1];
			  j++;
			  m--;
			}
		  }
		  else
		  {
			seq[j - 1] = addsec[m - 1];
			j++;
		  }
		}
	  }

	  len = j - 1;
	  lenOut[0] = j - 1;
	  for (i = 1; i <= len; i++)
	  {
		rc[i - 1] = seq[i - 1];
	  }

	  return;

	}
}
