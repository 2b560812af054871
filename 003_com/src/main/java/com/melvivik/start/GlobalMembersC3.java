package com.melvivik.start;

public class GlobalMembersC3
{
	// Checks the atoms of z: c, s, e and o need fitting neighbours, and
	// atoms coded 99 and up that are not followed by a digit-like code must sit in a ring.
	// On a problem nError[0] is set to 27 or 28.
	public static void c3(float[] z, float[][] aring, int ial, int[] nError)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		int w = 0;
		int im = 0;
		int in = 0;
		int inc = 0;
		int t = 0;
		int q = 0;
		for (int i = 2; i <= ial; i++)
		{
			if (z[i - 1] == 32)
			{
				break;
			}
			if (z[i - 1] == 99)
			{
				t = 1;
			}
			if (z[i - 1] == 115)
			{
				t = 1;
			}
			if (z[i - 1] == 101)
			{
				t = 1;
			}
			if (z[i - 1] == 111)
			{
				t = 1;
			}
			if (t != 0)
			{
				in = 0;
				inc = 0;
				t = 0;
				im = i;
//         SEARCH AROUND THIS ATOM
				GlobalMembersFgNew.findgr2(z, im, ial, grp, ip);
				// Only the first three groups count; a 61 adds to inc but is taken back out of in.
				for (int k = 0; k < 3; k++)
				{
					if (grp[k] < 98)
					{
						inc++;
						in++;
					}
					if (grp[k] == 61)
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
				// e, o and s may have at most one group below 98 even when it is a 61; c is
				// allowed more as long as at most one is not 61.
				if (inc > 1 && (z[i-1] == 101 || z[i-1] == 111 || z[i-1] == 115))
				{
					nError[0] = 27;
					return;
				}
			}
		}
		for (int i = 2; i <= ial; i++)
		{
			t = 0;
			if (z[i - 1] >= 99)
			{
				t = 1;
			}
			if (z[i - 1] == 32)
			{
				return;
			}
			// z[i] is the entry after 1-based position i, so atoms followed by a code in 48..60
			// skip the ring test.
			if (t != 0 && !(48 <= z[i] && 60 >= z[i]))
			{
//       NOW LOOK CLOSER
				for (int j = 0; j < 13; j++)
				{
					w = 0;
					q = 0;
					// An unused ring column (first entry 0) ends the search with w clear, since
					// the atom was not found in any ring.
					if (aring[0][j] == 0)
					{
						w = 0;
						break;
					}
					for (int k = 0; k < 6; k++)
					{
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
				}
				if (w != 1)
				{
					nError[0] = 28;
					return;
				}
			}
		}
	}

	// Returns 1 when ring i shares an atom with another of the naro rings.
	public static int fusion(float[][] aring, int naro, int i)
	{
		// Marks other rings already counted, so each ring adds at most once; naro must not exceed
		// 14.
		int[] la = new int[14];
		int isw = 0;
		int icount = 0;
		for (int n = 0; n < 14; n++)
		{
			la[n] = 0;
		}
		// A 0 entry ends ring i; at most 7 atoms are compared, as ints.
		for (int n = 0; n < 7; n++)
		{
			if (aring[n][i - 1] == 0)
			{
				break;
			}
			int t = 0;
			for (int j = 1; j <= naro; j++)
			{
				if (j == i)
				{
					continue;
				}
				if (la[j - 1] == 1)
				{
					continue;
				}
				for (int k = 0; k < 7; k++)
				{
					if ((int)aring[k][j - 1] != (int)aring[n][i - 1])
					{
						continue;
					}
					icount++;
					la[j - 1] = 1;
					t = 1;
					break;
				}
				if (t == 1)
				{
					break;
				}
			}
		}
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

	// Tries up to six passes to splice a missing section of sr into r.
	// Values 448..460 in r and sr are ring or special-symbol codes.
	// Returns 1 once something was inserted; the new length of r goes to nLen[0].
	public static int suffic(float[] z, float[] r, float[][] sr, int[] ln, int k1, int k22, int k33, int[] nLen)
	{
		int K2 = 1;
		float[] addsec = new float[370];
		int ndloc = 0;
		int[] kdir = new int[4];
		int[] nLC = new int[2];
		int insuff = 0;
		int inc = 0;
		int nloc = 0;
		int loc = 0;
		int irloc = 0;
		int kdbl = 0;
		int knext = 0;
		int len = nLen[0];
		int itotal = consec(z, r, len, k1, k22, k33);
		if (itotal == 1)
		{
			nLen[0] = len;
			return insuff;
		}
		// each pass restarts the scan of r, e.g. after an insertion
		for (;;)
		{
			inc++;
			if (inc > 6)
			{
				nLen[0] = len;
				return insuff;
			}
			// First and last entries of r, passed to consc2 to require that the section reaches an
			// end of r.
			float xchk = r[0];
			int iend = (int)r[len - 3];
			int idone = len - 2;
			// When the third entry from the end is a symbol code, the end atom is the one before
			// it.
			if (448 <= r[len - 3] && 460 >= r[len - 3])
			{
				iend = (int)r[len - 4];
				idone = len - 3;
			}
			float ychk = r[len - 1];
			int i = 2;
			if (k22 != 100)
			{
				i = 3;
				nLC[0] = loc;
				int ismat = GlobalMembersAT2.cmatch(r, len, i, nLC, k22);
				loc = nLC[0];
				if (ismat != 0)
				{
					kdir[0] = knext;
					kdir[1] = kdbl;
					kdir[2] = irloc;
					cnnext(r, z, i, kdir);
					knext = kdir[0];
					kdbl = kdir[1];
					irloc = kdir[2];
					// Step back past a symbol so the i++ at the top of the scan lands on loc.
					i = loc - 1;
					if (448 <= r[i - 1] && 460 >= r[i - 1])
					{
						i--;
					}
					if (knext != 0)
					{
						nLC[0] = nloc;
						ismat = GlobalMembersAT2.cmatch(r, len, irloc, nLC, knext);
						nloc = nLC[0];
						if (ismat != 0 && nloc > loc)
						{
							i = nloc - 1;
							if (448 <= r[i - 1] && 460 >= r[i - 1])
							{
								i--;
							}
						}
					}
				}
			}
			for (;;)
			{
				i++;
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
				if (!(448 <= r[i - 1] && 460 >= r[i - 1]))
				{
					continue;
				}
				int kch = (int)r[i - 1];
				int T1 = i - 1;
				nLC[0] = loc;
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
					if (insuff != 1)
					{
						kdir[0] = knext;
						kdir[1] = kdbl;
						kdir[2] = irloc;
						cnnext(r, z, i, kdir);
						knext = kdir[0];
						kdbl = kdir[1];
						irloc = kdir[2];
						// Stop when the symbol after this one is k1 itself.
						if (knext == k1 || kdbl == k1)
						{
							nLen[0] = len;
							return insuff;
						}
						if (k22 == 100 && k33 > 400 && k1 != k33)
						{
							int ma = 0;
							int mb = 0;
							int mc = 0;
							int md = 0;
							for (int m = 0; m < len; m++)
							{
								// Only when r[m] equals k33 is ma raised; on the second k33, no
								// symbols since the first one and fewer than two symbols after k1
								// means nothing is inserted.
								if ((int)r[m] == k1)
								{
									mc++;
								}
								else if ((int)r[m] != k33)
								{
									if (448 <= r[m] && 460 >= r[m])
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
								else if (++ma == 2)
								{
									if (mb == 0 && md < 2)
									{
										nLen[0] = len;
										return insuff;
									}
								}
							}
						}
					}
					// Symbol codes 448..460 map to sections 1..13 of sr and ln, e.g. kch 450 gives
					// id 3 and section length ln[2].
					int id = kch - 447;
					float val = r[i - 2];
					if (448 <= r[i - 2] && 460 >= r[i - 2])
					{
						val = r[i - 3];
					}
					int isiz = ln[id - 1];
					itotal = consc2(z, sr, isiz, id, kch, xchk, ychk);
					if (itotal == 1)
					{
						continue;
					}
					// A section that starts with the atom before the symbol is searched from its
					// end; any other is searched from its start.
					if ((int)sr[0][id - 1] == (int)val)
					{
						// search backwards through sr for an atom already in r
						int n = isiz - 2;
						if (448 <= sr[n - 1][id - 1] && 460 >= sr[n - 1][id - 1])
						{
							n--;
						}
						int mloc = n;
						int inum = 0;
						int nGoS3 = 0;
						int nGoS5 = 0;
						for (;;)
						{
							n--;
							if (448 <= sr[n - 1][id - 1] && 460 >= sr[n - 1][id - 1])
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
							// After an insertion, leave the scan so the next pass starts again on
							// the longer r; each insertion uses up one of the six passes.
							break;
						}
						if (nGoS5 == 1)
						{
							// An atom of sr that is not in r, with no symbol right behind it, ends
							// the backward search and moves on to the next position of r.
							continue;
						}
					}
					// search forwards through sr for an atom already in r
					int n = 3;
					if (448 <= sr[n - 1][id - 1] && 460 >= sr[n - 1][id - 1])
					{
						n++;
					}
					n--;
					int nGoS3 = 0;
					int nGoS5 = 0;
					for (;;)
					{
						n++;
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
							nGoS3 = 1;
							break;
						}
						n++;
						// The forward search needs a symbol after every atom it passes; any other
						// entry gives up on this section.
						if (!(448 <= sr[n - 1][id - 1] && 460 >= sr[n - 1][id - 1]))
						{
							nGoS5 = 1;
							break;
						}
						if (448 <= sr[n][id - 1] && 460 >= sr[n][id - 1])
						{
							n++;
						}
					}
					if (nGoS3 == 1)
					{
						break;
					}
					if (nGoS5 == 1)
					{
						continue;
					}
				}
				kdir[0] = knext;
				kdir[1] = kdbl;
				kdir[2] = irloc;
				cnnext(r, z, i, kdir);
				knext = kdir[0];
				kdbl = kdir[1];
				irloc = kdir[2];
				// kch occurs again later in r, so continue scanning after that later occurrence,
				// or after the one found for the following symbol if it lies further on.
				i = loc - 1;
				if (448 <= r[i - 1] && 460 >= r[i - 1])
				{
					i--;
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
					int NC = nloc - 1;
					if (448 <= r[NC - 1] && 460 >= r[NC - 1])
					{
						NC--;
					}
					i = NC;
				}
			}
		}
	}

	// Finds the symbol following position i in r: KDIR[0] gets it, KDIR[1] a second
	// symbol right behind it, KDIR[2] its position.
	public static void cnnext(float[] r, float[] z, int i, int[] KDIR)
	{
		KDIR[0] = 0;
		KDIR[1] = 0;
		KDIR[2] = 0;
		int j = i + 1;
		if (448 <= r[j - 1] && 460 >= r[j - 1])
		{
			j++;
		}
		// A 61 at position j in z means the following symbol is looked for two entries further on;
		// a symbol already at j then gives no result.
		if (z[j - 1] == 61)
		{
			if (448 <= r[j - 1] && 460 >= r[j - 1])
			{
				return;
			}
			j = j + 2;
			if (448 <= r[j - 1] && 460 >= r[j - 1])
			{
				KDIR[0] = (int)r[j - 1];
				KDIR[2] = j;
				if (448 <= r[j] && 460 >= r[j])
				{
					KDIR[1] = (int)r[j];
				}
			}
			return;
		}
		j++;
		if (448 <= r[j - 1] && 460 >= r[j - 1])
		{
			KDIR[0] = (int)r[j - 1];
			KDIR[2] = j;
			if (448 <= r[j] && 460 >= r[j])
			{
				KDIR[1] = (int)r[j];
			}
		}
	}

	// Returns 1 when the symbol k1 or k33 turns up in r, reached only across
	// '=' atoms and other symbols.
	public static int consec(float[] z, float[] r, int len, int k1, int k22, int k33)
	{
		int itotal = 0;
		int i = 3;
		if (k22 != 100)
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
			if (448 <= r[i - 1] && 460 >= r[i - 1])
			{
				// A symbol other than k1 or k33 skips the atom after it and one more symbol, if
				// there is one.
				int k = (int)r[i - 1];
				if (k == k1 || k == k33)
				{
					itotal = 1;
					return itotal;
				}
				i++;
				if (448 <= r[i - 1] && 460 >= r[i - 1])
				{
					i++;
				}
			}
			else
			{
				int k = (int)r[i - 1];
				// Atoms in r are 1-based indexes into z, so every non-symbol entry must be at
				// least 1 and at most the length of z.
				if (z[k - 1] != 61)
				{
					return itotal;
				}
			}
		}
		return itotal;
	}

	// Like consec, for the section id of sr and the symbol kch; only counts
	// when the first or last atom of r was met on the way.
	public static int consc2(float[] z, float[][] sr, int isiz, int id, int kch, float xchk, float ychk)
	{
		int itotal = 0;
		int ichk = 0; // set when xchk or ychk turns up in sr
		int i = 3;
		if (448 <= sr[2][id - 1] && 460 >= sr[2][id - 1])
		{
			i++;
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
			i++;
			if (i >= isiz)
			{
				return itotal;
			}
			if (448 <= sr[i - 1][id - 1] && 460 >= sr[i - 1][id - 1])
			{
				int k = (int)sr[i - 1][id - 1];
				// kk is the symbol right behind k, so a pair of symbols matches on either one.
				int kk = (int)sr[i][id - 1];
				if (k == kch || kk == kch)
				{
					if (ichk == 1)
					{
						itotal = 1;
					}
					return itotal;
				}
				else
				{
				i++;

				if (448 <= sr[i - 1][id - 1] && 460 >= sr[i - 1][id - 1])
				{
					i++;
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
			}
			else
			{
				int k = (int)sr[i - 1][id - 1];
				if (z[k - 1] != 61)
				{
					return itotal;
				}
			}
		}
			return itotal;
	}

	// Copies sr section id into addsec up to the atom km; returns the count.
	public static int addfor(float[][] sr, int id, float[] addsec, int km)
	{
		int iw = 0;
		int i = 0;
		for(;;)
		{
			i++;

			int t = 0;
			// A 0 in sr ends the section; km itself is never copied, while symbol codes are always
			// copied.
			if (sr[i - 1][id - 1] == 0)
			{
				t = 1;
			}
			else if (448 <= sr[i - 1][id - 1] && 460 >= sr[i - 1][id - 1])
			{
				iw++;
				addsec[iw - 1] = sr[i - 1][id - 1];
				continue;
			}
			int kch = (int)sr[i - 1][id - 1];
			if (kch == km)
			{
				t = 1;
			}
			if (t == 0)
			{
				iw++;
				addsec[iw - 1] = sr[i - 1][id - 1];
				continue;
			}
			return iw;
		}
	}

	// Copies sr section id backwards from mloc into addsec until the atom km;
	// returns the count.
	public static int addbak(float[][] sr, int id, float[] addsec, int km, int mloc)
	{
		int i = mloc;
		int iw = 1;
		int t = 0;
		// Starts with the two entries at mloc and the one after it unless that is 0; position 1 is
		// never copied.
		addsec[iw - 1] = sr[i - 1][id - 1];
		addsec[iw] = sr[i][id - 1];
		iw++;

		if (sr[i + 1][id - 1] == 0)
		{
			t = 1;
		}
		if (t == 0)
		{
			addsec[iw] = sr[i + 1][id - 1];
			iw++;
		}
		while (--i > 1)
		{
			if (448 <= sr[i - 1][id - 1] && 460 >= sr[i - 1][id - 1])
			{
				// A symbol is copied with the atom before it, atom first, so the pairs keep their
				// order though the walk runs backwards.
				if (448 <= sr[i - 2][id - 1] && 460 >= sr[i - 2][id - 1])
				{
					int kch = (int)sr[i - 3][id - 1];
					if (kch == km)
					{
						break;
					}
					addsec[iw] = sr[i - 3][id - 1];
					addsec[iw + 1] = sr[i - 2][id - 1];
					addsec[iw + 2] = sr[i - 1][id - 1];
					iw += 3;
					i -= 2;
					continue;
				}
				int kch = (int)sr[i - 2][id - 1];
				if (kch == km)
				{
					break;
				}
				addsec[iw] = sr[i - 2][id - 1];
				addsec[iw + 1] = sr[i - 1][id - 1];
				iw += 2;
				i--;
				continue;
			}
			int kch = (int)sr[i - 1][id - 1];
			if (kch == km)
			{
				break;
			}
			iw++;

			addsec[iw - 1] = sr[i - 1][id - 1];
		}
			return iw;
	}

	// Returns 1 when the atom i occurs in r outside the symbol codes.
	public static int chkloc(float[] r, int i, int len)
	{
		int isw = 0;
		for (int n = 0; n < len; n++)
		{
			if (!(448 <= r[n] && 460 >= r[n]))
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

//C     THIS ROUTINE RETURNS THE NEW LEN FOR R
	// idir 2 inserts addsec before the atom km, any other idir inserts it
	// reversed after km and its symbols.
	public static void putinr(float[] r, float[] addsec, int[] nLen, int iw, int km, int idir)
	{
		// r must hold at most 370 entries, and the caller must leave room in r for the iw new
		// ones.
		float[] rc = new float[370];
		int len = nLen[0];
		for (int i = 1; i <= len; i++)
		{
			rc[i - 1] = r[i - 1];
		}
		if (idir == 2)
		{
			int j = 1;
			for (int i = 1; i <= len; i++)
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
					j++;
					continue;
				}
				for (int m = 1; m <= iw; m++)
				{
					// Negative entries of addsec are dropped; addsec is inserted before every
					// occurrence of km.
					if (!(addsec[m - 1] < 0))
					{
						r[j - 1] = addsec[m - 1];
						j++;
					}
				}
			r[j - 1] = rc[i - 1];
			j++;
			}
			len = j - 1;
			nLen[0] = j - 1;
			for (int i = 1; i <= len; i++)
			{
				rc[i - 1] = r[i - 1];
			}
			return;
		}
			int j = 1;
			for (int i = 1; i <= len; i++)
			{
				int k = (int)rc[i - 1];
				int t = 0;
				if (km == k)
				{
					t = 1;
				}
				if (t == 0)
				{
					r[j - 1] = rc[i - 1];
					j++;
				}
				else
				{
					r[j - 1] = rc[i - 1];
					j++;
					// copy the symbols that follow km
					while (true)
					{
						i++;
						if (448 <= rc[i - 1] && 460 >= rc[i - 1])
						{
							r[j - 1] = rc[i - 1];
							j++;
						}
						else
						{
							break;
						}
					}
				// Step back so the entry that ended the symbol run is handled by the outer loop.
				i--;
					int m = iw + 1;
					while (--m > 0)
					{
						// Groups of an atom and its one or two symbols are copied whole, so only
						// the group order is reversed.
						if (448 <= addsec[m - 1] && 460 >= addsec[m - 1])
						{
							if (448 <= addsec[m - 2] && 460 >= addsec[m - 2])
							{
								r[j - 1] = addsec[m - 3];
								j++;
								r[j - 1] = addsec[m - 2];
								j++;
								r[j - 1] = addsec[m - 1];
								j++;
								m -= 2;
								continue;
							}
							r[j - 1] = addsec[m - 2];
							j++;
							r[j - 1] = addsec[m - 1];
							j++;
							m--;
							continue;
						}
						r[j - 1] = addsec[m - 1];
						j++;
					}
				}
			}
			len = j - 1;
			nLen[0] = j - 1;
			for (int i = 1; i <= len; i++)
			{
				rc[i - 1] = r[i - 1];
			}
	}

}
