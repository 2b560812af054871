package com.brinovan.start;

/* -----------------------------------------------------------------------------------------------------
* fgoard2 - locates position of close parenthesis matching open one at atom j
* rnginp  - input ring atoms in alkane notation
* cmatch  - locate position of atom number k3
* armcon  - set up aromatic rings
* huckel  - test for compliance with Huckel rule (4N+2)
* -----------------------------------------------------------------------------------------------------
* common parameters:
* z      - input smiles string
* r      - ring atom file
* rngloc - ring atom location
* rngmem - ring atom member(s)
* kw     - running count of number of rings
* ial    - highest position of z (length of z)
* -----------------------------------------------------------------------------------------------------
*/

public class GlobalMembersAT2
{

	/**
	 * Positions are 1-based: z[j2 - 1] is position j2. The scan includes j itself, so z[j - 1]
	 * should be '('. If it is neither parenthesis, ma equals mb at once and j is returned as its
	 * own match.
	 */
	public static int fgoard2(float[] z, int j, int[] mc, int loc, int ial)
	{
		// Scan from j counting open and close parentheses until they balance;
		// the matching position is returned in mc[0]. The result is 1 if
		// position loc was passed before the match was found.

		int iout = 0;
		int kk = j;
		int ma = 0;
		int mb = 0;

		for (int j2 = kk; j2 <= ial; j2++) // check for match of parenthesis
		{
		if (40.0F == z[j2 - 1]) // open
		{
			ma++;
		}
		if (41.0F == z[j2 - 1]) // close
		{
			mb++;
		}
		if (ma == mb) // if match set mc to current atom
		{
			mc[0] = j2;
			return iout;
		}
		// This is checked after the match test, so a match found exactly at loc leaves the result
		// 0.
		if (j2 == loc)
		{
			iout = 1;
		}
	 }

	 // This is reached only when no match exists up to ial, and mc[0] then keeps whatever the
	 // caller left there.
	 return iout;
	}

	// Collects the ring atoms into column kw of rngloc (positions) and
	// rngmem (members), then increments the ring count in nKw[0].

	public static void rnginp(float[] z, float[] r, float[][] rngloc, float[][] rngmem, int k1, int k22, int k33,
			int len, int[] nKw)
	{
		int start = 1;
		// Both arrays have 42 slots, and the ++inf < 41 and ++inb < 41 guards keep ordinary writes
		// at or below index 39.
		float[] ftest = new float[42];
		float[] btest = new float[42];
		int kch = 0;
		int[] nLC = new int[2];
		int loc = 0;
		int loc2 = 0;
		int kw = nKw[0];
		int fixtest = 0;
		int i;

		// Scan up to the first blank; flag '=' followed by a ring number
		for (i = 1; i < 360 && z[i] != 32.0F && z[i] != 0.0F; i++)
		{
			// z[i + 1] is read for i up to 359, so z needs at least 361 entries.
			if (z[i] == 61.0F && 48.0F <= z[i + 1] && 60.0F >= z[i + 1])
			{
				fixtest = 1;
			}
		}

		int inf = 1;
		int inb = 1;
		ftest[0] = r[0];
		btest[0] = r[0];

		// Forward traversal of the ring file; entries in 448..460 are ring labels
		int j = 1;
		while (++j < len)
		{
			int t = 0;
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				t = 1;
			}
			if (t == 0)
			{
				if (++inf < 41)
				{
					ftest[inf - 1] = r[j - 1];
					continue;
				}
			}
			else
			{
				int k3 = (int) r[j - 1];
				// The label k1 within the first three entries is this ring's own opening label and
				// is passed over.
				if (k3 == k1 && j <= 3)
				{
					continue;
				}
				if (k3 != k1)
				{
					nLC[0] = loc;
					// This finds the partner of another ring's label; a label with no partner is
					// ignored.
					int ismat = cmatch(r, len, j, nLC, k3);
					loc = nLC[0];
					if (ismat == 0)
					{
						continue;
					}
					if (k3 == k22)
					{
						if (++inf < 41)
						{
							if (448.0F <= r[loc - 2] && 460.0F >= r[loc - 2])
							{
								ftest[inf - 1] = r[loc - 3];
								j = loc - 2;
								continue;
							}
							if (fixtest == 1)
							{
								int n = j - 2;
								int ma = (int) r[n];
								if (448.0F <= r[n] && 460.0F >= r[n])
								{
									n = j - 3;
									ma = (int) r[n];
								}
								if (61.0F == z[ma - 1])
								{
									int m = (int) r[j];
									if (448.0F <= r[j] && 460.0F >= r[j])
									{
										m = (int) r[j + 1];
									}
									int mb = (int) r[n - 1];
									if (448.0F <= r[n - 1] && 460.0F >= r[n - 1])
									{
										mb = (int) r[n - 2];
									}
									if (m < ma && ma < mb)
									{
										// m is inserted ahead of the last stored entry, which
										// moves up one slot; inf then points past both.
										ftest[inf - 1] = ftest[inf - 2];
										ftest[inf - 2] = m;
										inf++;
									}
								}
							}
							ftest[inf - 1] = r[loc - 2];
							// The walk resumes at the partner label, so the atoms between the two
							// labels are left out of the forward path.
							j = loc - 1;
							continue;
						}
					}
					else
					{
						// If the next entry is also a ring label, check which closure comes first
						if (448.0F <= r[j] && 460.0F >= r[j])
						{
							k3 = (int) r[j];
							nLC[0] = loc2;
							ismat = cmatch(r, len, j + 1, nLC, k3);
							loc2 = nLC[0];
							if (ismat == 0)
							{
								if (++inf >= 41)
								{
									break;
								}
								if (448.0F <= r[loc - 2] && 460.0F >= r[loc - 2])
								{
									ftest[inf - 1] = r[loc - 3];
									j = loc - 2;
									continue;
								}
								if (fixtest == 1)
								{
									int n = j - 2;
									int ma = (int) r[n];
									if (448.0F <= r[n] && 460.0F >= r[n])
									{
										n = j - 3;
										ma = (int) r[n];
									}
									if (61.0F == z[ma - 1])
									{
										int m = (int) r[j];
										if (448.0F <= r[j] && 460.0F >= r[j])
										{
											m = (int) r[j + 1];
										}
										int mb = (int) r[n - 1];
										if (448.0F <= r[n - 1] && 460.0F >= r[n - 1])
										{
											mb = (int) r[n - 2];
										}
										if (m < ma && ma < mb)
										{
											ftest[inf - 1] = ftest[inf - 2];
											ftest[inf - 2] = m;
											inf++;
										}
									}
								}
								ftest[inf - 1] = r[loc - 2];
								j = loc - 1;
								continue;
							}
							if (loc2 > loc)
							{
								continue;
							}
						}
						if (++inf < 41)
						{
							if (448.0F <= r[loc - 2] && 460.0F >= r[loc - 2])
							{
								ftest[inf - 1] = r[loc - 3];
								j = loc - 2;
								continue;
							}
							if (fixtest == 1)
							{
								int n = j - 2;
								int ma = (int) r[n];
								if (448.0F <= r[n] && 460.0F >= r[n])
								{
									n = j - 3;
									ma = (int) r[n];
								}
								if (61.0F == z[ma - 1])
								{
									int m = (int) r[j];
									if (448.0F <= r[j] && 460.0F >= r[j])
									{
										m = (int) r[j + 1];
									}
									int mb = (int) r[n - 1];
									if (448.0F <= r[n - 1] && 460.0F >= r[n - 1])
									{
										mb = (int) r[n - 2];
									}
									if (m < ma && ma < mb)
									{
										ftest[inf - 1] = ftest[inf - 2];
										ftest[inf - 2] = m;
										inf++;
									}
								}
							}
							ftest[inf - 1] = r[loc - 2];
							j = loc - 1;
							continue;
						}
					}
				}
			}
			// Any path that does not continue, including inf reaching 41, ends the forward walk.
			break;
		}

		// Backward traversal of the ring file
		int in = 0;
		// The backward walk starts at the second-to-last entry, stepping back one more if that
		// entry is a label.
		j = len - 2;
		if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
		{
			j--;
		}
		inb++;
		btest[inb - 1] = r[j - 1];
		// With k33 above 100, the walk begins just past that label's first occurrence after
		// position 1.
		if (k33 > 100)
		{
			nLC[0] = loc;
			int ismat = cmatch(r, j - 1, start, nLC, k33);
			loc = nLC[0];
			if (ismat != 0)
			{
				j = loc + 1;
				if (448.0F <= r[loc] && 460.0F >= r[loc])
				{
					j = loc + 2;
				}
			}
		}
		while (--j > 1)
		{
			int t = 0;
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				t = 1;
			}
			if (t == 0)
			{
				if (++inb < 41)
				{
					btest[inb - 1] = r[j - 1];
					if (fixtest != 1)
					{
						continue;
					}
					in = 0;
					int n = j - 1;
					int ma = (int) r[n];
					if (61.0F != z[ma])
					{
						continue;
					}
					int m = (int) r[j + 1];
					if (448.0F <= r[j + 1] && 460.0F >= r[j + 1])
					{
						m = (int) r[j + 2];
					}
					if (++inb < 41)
					{
						btest[inb - 1] = m;
						continue;
					}
				}
			}
			else
			{
				in = 0;
				int k3 = (int) r[j - 1];
				if (k3 != k1)
				{
					nLC[0] = loc;
					int ismat = cmatch(r, j - 1, start, nLC, k3);
					loc = nLC[0];
					if (ismat == 0)
					{
						continue;
					}
					inb++;
					if (448.0F <= r[j - 2] && 460.0F >= r[j - 2])
					{
						btest[inb - 1] = r[j - 3];
						k3 = (int) r[j - 2];
						nLC[0] = loc2;
						ismat = cmatch(r, j - 2, start, nLC, k3);
						loc2 = nLC[0];
						if (ismat == 0)
						{
							j = loc + 1;
							if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
							{
								j--;
							}
							continue;
						}
						// When two labels sit side by side, the walk resumes at whichever partner
						// lies earlier.
						if (loc2 < loc)
						{
							j = loc2 + 1;
							if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
							{
								j--;
							}
							continue;
						}
						j = loc + 1;
						if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
						{
							j--;
						}
						continue;
					}
					btest[inb - 1] = r[j - 2];
					j = loc + 1;
					if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
					{
						j--;
					}
					if (fixtest == 1)
					{
						in = 1;
					}
					continue;
				}
			}
			break;
		}

		// Store the shorter traversal
		if (inb < inf)
		{
			for (i = 0; i < inb; i++)
			{
				// Rows hold the member order and column kw - 1 holds the ring. nKw[0] is the
				// 1-based number of the ring being filled and is left pointing at the next column.
				rngloc[i][kw - 1] = btest[i];
				kch = (int) btest[i];
				rngmem[i][kw - 1] = z[kch - 1];
			}
			kw++;
			nKw[0] = kw;
			return;
		}
		// A tie (inb == inf) falls through to the forward path.
		for (i = 0; i < inf; i++)
		{
			rngloc[i][kw - 1] = ftest[i];
			kch = (int) ftest[i];
			// Copying stops at the first position outside 1..360 so the z lookup stays in range.
			if (kch - 1 < 0 || kch > 360)
			{
				break;
			}
			rngmem[i][kw - 1] = z[kch - 1];
		}
		kw++;
		nKw[0] = kw;
	}

	/**
	 * This searches positions istart + 1 through iend (1-based) and compares only label entries
	 * (448..460) with k3. On the first hit it returns 1 with the position in nLC[0]; otherwise it
	 * returns 0 with nLC[0] = 0. nLC[0] is cleared on entry, so a value a caller stores there
	 * beforehand is never read.
	 */
	public static int cmatch(float[] r, int iend, int istart, int[] nLC, int k3) {
	   int ismat = 0;
	   nLC[0] = 0;
	   for (int i = istart + 1; i <= iend; i++)
	   {
		int t = 0;
		if (448.0F <= r[i - 1] && 460.0F >= r[i - 1])
		{
		t = 1;
		}
		if (t != 0)
		{
			int kch = (int) r[i - 1];
			if (kch == k3) // means SAME atom
			{
				ismat = 1;
				nLC[0] = i;
				return ismat;
			}
		}
	   }
	   return ismat;
	}

	public static int armcon(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial)
	{
	//	Set up aromatic rings

	   float[] grp = new float[8];
	   int[] ip = new int[8];
	   int i;

		// Count '=' members into row 40 and ring size into row 41
		for (i = 0; i < kw; i++)
		{
			// Members run until the first zero position, at most 40, leaving rows 40 and 41 for
			// the counts. Those rows are accumulated, so they must start at 0.
			for (int j = 1; j <= 40 && rngloc[j - 1][i] != 0.0F; j++)
			{
				if (rngmem[j - 1][i] == 61.0F)
				{
					rngloc[40][i] = rngloc[40][i] + 1.0F;
				}
				rngloc[41][i] = j;
			}
		}

		int iarom = 0;

		for (i = 0; i < kw; i++)
		{
			if (rngloc[40][i] != 0.0F)
			{
				int kbond = (int) rngloc[40][i];
				// Rings with more than three '=' members are not considered.
				if (kbond <= 3)
				{
					int kend = (int) rngloc[41][i];
					// Ring size minus the '=' entries gives the atom count used for the
					// five-membered ring checks.
					int katom = kend - kbond;
					int t = 0;
					int k = 1;
					// This is a single-pass block: every path ends in break, which leaves the ring
					// unchanged unless it was converted at the end.
					while (true)
					{
						// Any ring oxygen must be of type 15
						if (k <= kend)
						{
							if (rngmem[k - 1][i] != 79.0F)
							{
								k++;
								continue;
							}
							int mm = (int) rngloc[k - 1][i];
							GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);
							int typ = GlobalMembersTYPE.type2(z[mm - 1], grp);
							if (typ == 15)
							{
								k++;
								continue;
							}
							t = 1;
						}
						if (t == 1)
						{
							break;
						}
						int itot = 0;
						int init = 0;
						int ioxy = 0;
						int isul = 0;
						int isel = 0;
						// heteroatom checks for five-membered rings
						if (katom == 5)
						{
							t = 0;
							for (k = 1; k <= kend; k++)
							{
								if (rngmem[k - 1][i] == 78.0F)
								{
									init++;
								}
								if (rngmem[k - 1][i] == 79.0F)
								{
									ioxy++;
								}
								if (rngmem[k - 1][i] == 88.0F)
								{
									isel++;
								}
								if (rngmem[k - 1][i] == 83.0F)
								{
									int mm = (int) rngloc[k - 1][i];
									GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);
									int typ = GlobalMembersTYPE.type2(z[mm - 1], grp);
									if (typ != 17)
									{
										t = 1;
										break;
									}
									isul++;
								}
								if (rngmem[k - 1][i] == 81.0F)
								{
									t = 1;
									break;
								}
								if (rngmem[k - 1][i] == 80.0F)
								{
									t = 1;
									break;
								}
							}
							if (t == 1)
							{
								break;
							}
							itot = init + ioxy + isul + isel;
							if (isul + ioxy >= 2 || isel + ioxy >= 2 || itot > 4 && init < 4)
							{
								break;
							}
						}

						// Count pi electrons of the ring
						int n = 0;
						int iof = 0;
						int ioepa = 0;
						// A '=' as the first or last member is counted as 2 electrons here. kend
						// and the start of j are moved so the walk below does not count those
						// members again.
						if (rngmem[kend - 1][i] == 61.0F)
						{
							n += 2;
							iof = 1;
							kend -= 2;
						}
						if (rngmem[0][i] == 61.0F)
						{
							n += 2;
							ioepa = 1;
							kend--;
						}
						int j = 0;
						if (iof == 1)
						{
							j++;
						}
						if (ioepa == 1)
						{
							j += 2;
						}
						t = 0;
						while (j < kend + 2)
						{
							t = 0;
							// j is advanced before it is read, so the walk covers j + 1 through
							// kend.
							if (++j > kend)
							{
								break;
							}
							if (rngmem[j - 1][i] != 68.0F && rngmem[j - 1][i] != 67.0F)
							{
								if (rngmem[j - 1][i] == 79.0F || rngmem[j - 1][i] == 83.0F)
								{
									n += 2;
									continue;
								}
								if (rngmem[j - 1][i] == 88.0F)
								{
									n += 2;
									continue;
								}
								if (rngmem[j - 1][i] == 78.0F)
								{
									// rngmem[j][i] is the member after the current one. A
									// following '=' adds 2, and the walk jumps past it and its
									// partner.
									if (rngmem[j][i] != 61.0F)
									{
										n += 2;
										continue;
									}
									n += 2;
									j += 2;
									if (rngmem[j - 1][i] != 80.0F && rngmem[j - 1][i] != 81.0F)
									{
										continue;
									}
									t = 1;
								}
								else
								{
									// Members of 99 and above not matched earlier add one electron
									// each; anything else rejects the ring.
									if (rngmem[j - 1][i] >= 99.0F)
									{
										n++;
										continue;
									}
									t = 1;
								}
							}
							else if (rngmem[j][i] != 61.0F)
							{
								t = 1;
							}
							else
							{
								n += 2;
								j += 2;
								if (rngmem[j - 1][i] != 80.0F && rngmem[j - 1][i] != 81.0F)
								{
									continue;
								}
								t = 1;
							}
							break;
						}
						if (t == 1)
						{
							break;
						}

						// Check Huckel rule to see if the ring should be set up as aromatic
						int huck = n - 2;
						// This is the 4N+2 test. n = 6 gives 4 % 4 = 0 and passes, while n = 8
						// gives 2 and fails. n = 2 passes as N = 0, and n = 0 gives -2 in Java and
						// fails.
						int md = huck % 4;
						if (md != 0)
						{
							break;
						}

						iarom = 1;

						// Convert ring members to aromatic symbols; '=' is flagged with 5 for removal
						for (int l = 1; l <= (int) (rngloc[41][i] + 1.0F); l++)
						{
							int ipl = (int) rngloc[l - 1][i];

							if (rngmem[l - 1][i] != 68.0F && rngmem[l - 1][i] != 67.0F)
							{
								if (rngmem[l - 1][i] == 61.0F)
								{
									// 5 marks the '=' for the removal pass below.
									z[ipl - 1] = 5.0F;
								}
								else if (rngmem[l - 1][i] == 78.0F)
								{
									z[ipl - 1] = 110.0F;
								}
								else if (rngmem[l - 1][i] == 79.0F)
								{
									z[ipl - 1] = 111.0F;
								}
								else if (rngmem[l - 1][i] == 83.0F)
								{
									z[ipl - 1] = 115.0F;
								}
								else if (rngmem[l - 1][i] == 88.0F)
								{
									z[ipl - 1] = 101.0F;
								}
								else if (rngmem[l - 1][i] == 110.0F)
								{
								}
							}
							else
							{
								z[ipl - 1] = 99.0F;
							}
						}
						break;
					}
				}
			}
		}
		if (0 == iarom) {
			return 0;
		}

	   // remove the flagged '=' characters from Z

		int k = 1;
		int j;
		// This compacts z in place, dropping the 5 marks. Because k trails j, the characters past
		// the new end are left stale.
		for (j = 1; j <= ial; j++)
		{
			if (z[j - 1] != 5.0F)
			{
				  z[k - 1] = z[j - 1];
				  k++;
			}
		}
		int iblank = 0;

		// blank out everything after the first blank
		for (j = 6; j <= ial; j++)
		{
			// From position 6 on, everything from the first blank onward is blanked, which clears
			// the stale tail when a blank exists there.
			if (z[j - 1] == 32.0F)
			{
				iblank = 1;
			}
			if (iblank == 1)
			{
				z[j - 1] = 32.0F;
			}
		}
		// A return of 1 means at least one ring was converted.
		return 1;
	}

	public static void huckel(float[] x, float[][] aring, int naro, int[] nError) {
	//Determine if aromatic rings pass Huckel 4N+2 test.

	  //   naro  - number of aromatic rings in compound
	  //   x - atom string
	  int[] irng = new int[14];
	  int i;

	  for (i = 1 ; i <= 14; i++ ) {
		irng[i - 1] = 0;
	  }

	  // ring sizes
	  for (i = 1; i <= naro ; i++)  {
		int ix = 0;
		// Only the first seven rows are read, so a ring with more than seven members is sized and
		// checked as seven.
		for (int j = 0; j < 7; j++) {
			if (aring[j][i - 1] != 0.0F)  {
				ix++;
			}
		}
		 irng[i - 1] = ix;
	  }

	  /*    Obtain number of heteroatoms.
					 Check if Huckel 4N+2 rule is satisfied.
	  */

		for (i = 1; i <= naro; i++) {
		// A ring with no first member stops the whole check, not just this ring. With fewer than
		// two rings fusion is never called, and a ring reported as fused skips all checks.
		if (aring[0][i - 1] == 0.0F) {
			return;
		}

		// fused rings are not tested
		if (naro < 2 || GlobalMembersC3.fusion(aring, naro, i) != 1) {

		int nitgn = 0;
		int isulf = 0;
		int isel = 0;
		int ioxyg = 0;
		int itotal = 0;
		int n = 0;
		int j;

		for (j = 0; j < 7; j++) {
			int m = (int) aring[j][i - 1];
			if (m >= 1) {
				if (x[m - 1] == 110.0F) {
					nitgn++;
				}
				if (x[m - 1] == 111.0F) {
					ioxyg++;
				}
				if (x[m - 1] == 115.0F) {
					isulf++;
				}
				if (x[m - 1] == 101.0F) {
					isel++;
				}
			}
		}

	   // Tally of heteroatoms
			itotal = nitgn + isulf + ioxyg + isel;

		// test five membered ring
		if (irng[i - 1] == 5) {

			// 25 flags a heteroatom mix the five-membered ring cannot hold; the first failing ring
			// returns.
			if (itotal > 4 && nitgn < 4) {
				nError[0] = 25;
				return;
			}

			if (isel >= 3) {
				nError[0] = 25;
				return;
			}

			if (isulf >= 3) {
				nError[0] = 25;
				return;
			}

			if (ioxyg >= 3) {
				nError[0] = 25;
				return;
			}

			if (ioxyg + isulf >= 3) {
				nError[0] = 25;
				return;
			}

			if (ioxyg + isel >= 3) {
				nError[0] = 25;
				return;
			}

			// A single 110 member in a five-membered ring adds 1 here and 1 more in the count
			// below, 2 in all. Four 99 members with it give n = 1 + 4 + 1 = 6, which passes.
			if (nitgn == 1) {
				n++;
			}

			 // Five-membered rings with more than one heteroatom skip the electron count.
			 if (itotal > 1) {
                continue;
			 }
		}

		if (nitgn >= 2) {
			continue;
		}

		// count pi electrons of ring members
		for (j = 0; j < 7; j++) {
			int m = (int) aring[j][i - 1];
			if (m >= 1) {
				if (x[m - 1] == 99.0F) {
					n++;
				}
				if (x[m - 1] == 111.0F) {
					n += 2;
				}
				if (x[m - 1] == 115.0F) {
					n += 2;
				}
				if (x[m - 1] == 101.0F) {
					n += 2;
				}
				if (x[m - 1] == 110.0F) {
					n++;
				}
			}
		}

		int huck = n - 2;

		int md = huck % 4;   // Remainder

		if (md != 0) {
			// 26 means the electron count fails 4N+2, and later rings are not examined.
			nError[0] = 26;
			return;
		}
		}
		}
	}
}
