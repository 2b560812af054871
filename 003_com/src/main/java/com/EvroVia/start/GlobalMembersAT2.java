/*
 * Static helpers that work on a float array z of codes and a position array r, in which values 448
 * to 460 act as markers. fgoard2 scans forward in z until the counts of codes 40 and 41 are equal.
 * cmatch finds the next marker in r equal to a given value. rnginp walks r forward and backward
 * from marker to matching marker, keeps the shorter of the two position lists, and writes them
 * with their z codes into column kw-1 of rngloc and rngmem. armcon judges those columns and
 * rewrites z for the ones that pass, and huckel checks the groups in aring against codes in x,
 * reporting through nError.
 */
package com.EvroVia.start;

public class GlobalMembersAT2
{

	/**
	 * Scans z from 1-based position j to ial, counting codes 40 and 41; at the first position
	 * where the counts are equal it stores that position in mc[0] and returns 1 if loc was passed
	 * on the way, else 0. Example: j=3, loc=4, z[2]=40, z[5]=41 gives mc[0]=6 and a result of 1.
	 * If z at j is neither code, both counts are zero and it returns at once with mc[0]=j. If the
	 * counts never balance, mc is untouched.
	 */
	public static int fgoard2(float[] z, int j, int[] mc, int loc, int ial)
	{
		int inside = 0;
		int kk = j;
		int ma = 0;
		int mb = 0;

		for (int j2 = kk; j2 <= ial; j2++)
		{
			if (40.0F == z[j2 - 1])
			{
				ma++;
			}
			if (41.0F == z[j2 - 1])
			{
				mb++;
			}
			if (ma == mb)
			{
				mc[0] = j2;
				return inside;
			}

			if (j2 == loc)
			{
				inside = 1;
			}
		}
		return inside;
	}


	/**
	 * Builds one position list by walking r forward from the start and another by walking it
	 * backward from the end, jumping over each marker-to-matching-marker span, then stores the
	 * shorter list in column kw-1 of rngloc with the z code at each position in rngmem, and
	 * increments nKw[0].
	 */
	public static void rnginp(float[] z, float[] r, float[][] rngloc, float[][] rngmem, int k1, int k22, int k33, int len, int[] nKw)
	{
		int K3 = 1;
		float[] ftest = new float[42];
		float[] btest = new float[42];
		int kch = 0;
		int[] nLC = new int[2];
		int loc = 0;
		int loc2 = 0;
		int kw = nKw[0];

		int i;
		int fixtest = 0;

		// fixtest is set when, before the first code 32 or 0 in z from index 1 on, a 61 is
		// directly followed by a code in 48..60.
		for (i = 1; i < 360; i++)
		{
			if (z[i] == 32.0F || z[i] == 0.0F)
			{
				break;
			}

			if (z[i] == 61.0F && 48.0F <= z[i + 1] && 60.0F >= z[i + 1])
			{
				fixtest = 1;
			}
		}

		// ftest collects the forward walk and btest the backward walk; both start with r[0], and
		// the inf and inb checks against 41 cap each list at 40 entries.
		int inf = 1;
		int inb = 1;
		ftest[0] = r[0];
		btest[0] = r[0];
		int j = 1;

		while (true)
		{
			j++;
			if (j >= len)
			{
				break;
			}

			int t = 0;

			// Non-marker entries are copied into ftest as they are; markers lead to the matching
			// logic below.
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				t = 1;
			}

			if (t == 0)
			{
				inf++;
				if (inf < 41)
				{
					ftest[inf - 1] = r[j - 1];
					continue;
				}
				break;
			}

			int k3 = (int) r[j - 1];
			// A marker equal to k1 within the first three positions is skipped.
			if (k3 == k1 && j <= 3)
			{
				continue;
			}

			if (k3 != k1)
			{
				nLC[0] = loc;
				// cmatch looks for the same marker later in r and puts its 1-based position in
				// loc; a marker with no later match is ignored.
				int ismat = cmatch(r, len, j, nLC, k3);
				loc = nLC[0];
				if (ismat == 0)
				{
					continue;
				}

				if (k3 == k22)
				{
					inf++;
					if (inf < 41)
					{
						// The entry just before the matching marker is stored, or the one before
						// that when that slot is itself a marker, and j is moved so the walk
						// resumes at the matching marker.
						if (448.0F <= r[loc - 2] && 460.0F >= r[loc - 2])
						{
							ftest[inf - 1] = r[loc - 3];
							j = loc - 2;
						}
						else
						{
							// With fixtest set, if the z code at the entry before this marker is
							// 61 and m < ma < mb holds for the entries around it, m is inserted
							// ahead of the last stored entry, taking one extra slot.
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
						}
						continue;
					}
					break;
				}

				// When the next entry is also a marker, its own match is found; if that match lies
				// beyond loc nothing is stored for this marker, otherwise the jump to loc below is
				// taken.
				if (448.0F <= r[j] && 460.0F >= r[j])
				{
					k3 = (int) r[j];
					int T1 = j + 1;
					nLC[0] = loc2;
					ismat = cmatch(r, len, T1, nLC, k3);
					loc2 = nLC[0];
					if (ismat != 0)
					{
						if (loc2 > loc)
						{
							continue;
						}
					}
					else
					{
						inf++;
						if (inf < 41)
						{
							if (448.0F <= r[loc - 2] && 460.0F >= r[loc - 2])
							{
								ftest[inf - 1] = r[loc - 3];
								j = loc - 2;
							}
							else
							{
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
							}
							continue;
						}
						break;
					}
				}
				inf++;
				if (inf < 41)
				{
					if (448.0F <= r[loc - 2] && 460.0F >= r[loc - 2])
					{
						ftest[inf - 1] = r[loc - 3];
						j = loc - 2;
					}
					else
					{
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
					}
					continue;
				}
				break;
			}

			// Reached only when k1 appears after the first three positions, which ends the forward
			// walk.
			break;
		}

		int in = 0;
		// The backward walk starts at 1-based position len-2, or one earlier if that slot is a
		// marker.
		j = len - 2;

		if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
		{
			j--;
		}

		inb++;
		btest[inb - 1] = r[j - 1];

		// When k33 exceeds 100, the walk restarts from the first copy of marker k33 found among
		// positions 2 to j-1.
		if (k33 > 100)
		{
			int T2 = j - 1;
			nLC[0] = loc;
			int ismat = cmatch(r, T2, K3, nLC, k33);
			loc = nLC[0];
			if (ismat != 0)
			{
				j = loc + 1;
				if (448.0F <= r[loc - 0] && 460.0F >= r[loc - 0])
				{
					j = loc + 2;
				}
			}
		}

		while (true)
		{
			j--;

			if (j <= 1)
			{
				break;
			}

			int t = 0;
			if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
			{
				t = 1;
			}
			if (t == 0)
			{
				inb++;
				if (inb < 41)
				{
					btest[inb - 1] = r[j - 1];
					// With fixtest set, when z holds 61 just after this entry's position, the
					// entry two places later in r (past a marker, if one is there) is also
					// appended.
					if (fixtest == 1)
					{
						in = 0;
						int n = j - 1;
						int ma = (int) r[n];
						if (61.0F == z[ma - 0])
						{
							int m = (int) r[j + 1];
							if (448.0F <= r[j + 1] && 460.0F >= r[j + 1])
							{
								m = (int) r[j + 2];
							}
							inb++;
							if (inb < 41)
							{
								btest[inb - 1] = m;
							}
							else
							{
								break;
							}
						}
					}
					continue;
				}
				else
				{
					break;
				}
			}

			in = 0;
			int k3 = (int) r[j - 1];
			if (k3 != k1)
			{
				int T4 = j - 1;
				nLC[0] = loc;
				// Searches positions 2 to j-1 for an earlier copy of this marker; a marker with no
				// earlier copy is skipped.
				int ismat = cmatch(r, T4, K3, nLC, k3);
				loc = nLC[0];
				if (ismat == 0)
				{
					continue;
				}

				inb++;
				// If the slot before the marker is itself a marker, the entry before that is
				// stored instead, and the walk resumes after the earlier of the two markers'
				// matches.
				if (448.0F <= r[j - 2] && 460.0F >= r[j - 2])
				{
					btest[inb - 1] = r[j - 3];
					k3 = (int) r[j - 2];
					int T5 = j - 2;
					nLC[0] = loc2;
					ismat = cmatch(r, T5, K3, nLC, k3);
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
					else if (loc2 < loc)
					{
						j = loc2 + 1;
						if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
						{
							j--;
						}
						continue;
					}
					else
					{
						j = loc + 1;
						if (448.0F <= r[j - 1] && 460.0F >= r[j - 1])
						{
							j--;
						}
						continue;
					}
				}
				else
				{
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


		// The backward list is used only when it is strictly shorter; on a tie the forward list is
		// stored.
		if (inb < inf)
		{
			for (i = 0; i < inb; i++)
			{
				rngloc[i][kw - 1] = btest[i];
				kch = (int) btest[i];
				rngmem[i][kw - 1] = z[kch - 1];
			}
			kw++;
			nKw[0] = kw;
			return;
		}


		for (i = 0; i < inf; i++)
		{
			rngloc[i][kw - 1] = ftest[i];
			kch = (int) ftest[i];
			// A position outside 1..360, such as a zero slot, ends the copy.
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
	 * Returns 1 and, in nLC[0], the 1-based position of the first marker equal to k3 among
	 * positions istart+1 to iend; otherwise returns 0 with nLC[0] set to 0. Example:
	 * r={450,7,450}, istart=1, iend=3, k3=450 gives 1 and nLC[0]=3.
	 */
	public static int cmatch(float[] r, int iend, int istart, int[] nLC, int k3)
	{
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
				if (kch == k3)
				{
					ismat = 1;
					nLC[0] = i;
					return ismat;
				}
			}
		}
		return ismat;
	}

	/**
	 * Scores each rnginp column, rewrites the z codes of every column whose count passes the n-2
	 * multiple-of-4 test, drops code 5 from z and blanks the part after the first 32, and returns
	 * 1 if any column passed, else 0.
	 */
	public static int armcon(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial)
	{

		float[] grp = new float[8];
		int[] ip = new int[8];

		// Row 40 of each column accumulates its code-61 members, and row 41 takes the number of
		// filled slots before the first zero location.
		for (int i = 0; i < kw; i++)
		{
			for (int j = 1; j <= 40; j++)
			{
				if (rngloc[j - 1][i] == 0.0F)
				{
					break;
				}
				if (rngmem[j - 1][i] == 61.0F)
				{
					rngloc[40][i] = rngloc[40][i] + 1.0F;
				}
				rngloc[41][i] = j;
			}
		}


		int iarom = 0;

		for (int i = 0; i < kw; i++)
		{

			// Skips columns with no 61 members or more than three of them; katom is the member
			// count minus the 61 count.
			if (rngloc[40][i] == 0.0F)
			{
				continue;
			}
			int kbond = (int) rngloc[40][i];
			if (kbond > 3)
			{
				continue;
			}

			int kend = (int) rngloc[41][i];
			int katom = kend - kbond;
			int t = 0;

			// Any member with code 79 whose type2 result is not 15 rules the column out.
			for (int k = 1; k <= kend; k++)
			{
				if (rngmem[k - 1][i] != 79.0F)
				{
					continue;
				}

				int mm = (int) rngloc[k - 1][i];
				GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);

				int typ = GlobalMembersTYPE.type2(z[mm - 1], grp);

				if (typ == 15)
				{
					continue;
				}

				t = 1;
				break;
			}

			if (t == 1)
			{
				continue;
			}


			int itot = 0;
			int init = 0;
			int ioxy = 0;
			int isul = 0;
			int isel = 0;

			// For five such members, codes 78, 79, 88 and 83 are counted, every 83 must give type2
			// 17, and any 81 or 80 rules the column out.
			if (katom == 5)
			{
				t = 0;

				for (int k = 1; k <= kend; k++)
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
					continue;
				}


				itot = init + ioxy + isul + isel;
				// Rejects two or more of 83 and 79 together, or of 88 and 79 together, or more
				// than four counted members unless at least four of them are 78.
				if (isul + ioxy >= 2 || isel + ioxy >= 2 || itot > 4 && init < 4)
				{
					continue;
				}
			}


			int n = 0;
			int iof = 0;
			int ioepa = 0;

			// A 61 in the last or first slot adds 2 to n each time, shortens the scanned range and
			// moves the scan start.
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

			// Per member: 68 or 67 must be followed by 61 and adds 2; 79, 83 and 88 add 2; 78 adds
			// 2 whether or not a 61 follows; codes of 99 or more add 1. Any other code, or an 80
			// or 81 reached after skipping a 61, rules the column out.
			while (true)
			{
				t = 0;
				j++;
				if (j > kend)
				{
					break;
				}

				if (rngmem[j - 1][i] == 68.0F || rngmem[j - 1][i] == 67.0F)
				{
					if (rngmem[j][i] != 61.0F)
					{
						t = 1;
						break;
					}
					n += 2;
					j += 2;

					if (rngmem[j - 1][i] != 80.0F && rngmem[j - 1][i] != 81.0F)
					{
						continue;
					}
					t = 1;
					break;
				}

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
					break;
				}

				if (rngmem[j - 1][i] >= 99.0F)
				{
					n++;
					continue;
				}

				t = 1;
				break;

			}

			if (t == 1)
			{
				continue;
			}

			// The column passes when n-2 is a multiple of 4: n=6 gives 4 and passes, while n=4
			// gives 2 and fails.
			int Huckel = n - 2;
			int md = Huckel % 4;
			if (md == 0)
			{
				iarom = 1;
			}

			if (md != 0)
			{
				continue;
			}

			// Each member's code in z is rewritten by its type: 68 or 67 to 99, 61 to 5, 78 to
			// 110, 79 to 111, 83 to 115, 88 to 101.
			for (int l = 1; l <= (int) (rngloc[41][i] + 1.0F); l++)
			{
				int ipl = (int) rngloc[l - 1][i];
				if (rngmem[l - 1][i] == 68.0F || rngmem[l - 1][i] == 67.0F)
				{
					z[ipl - 1] = 99.0F;
				}
				else if (rngmem[l - 1][i] == 61.0F)
				{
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

		}


		if (iarom == 0)
		{
			return 0;
		}

		// Compacts z by dropping every 5 and shifting later codes left, which leaves the old
		// values at the end.
		int k = 1;

		for (int j = 1; j <= ial; j++)
		{
			if (z[j - 1] == 5.0F)
			{
				continue;
			}
			z[k - 1] = z[j - 1];
			k++; 
		}

		// From position 6 on, everything after the first 32 becomes 32, which also covers that
		// leftover tail when a 32 is present.
		int iblank = 0;

		for (int j = 6; j <= ial; j++)
		{
			if (z[j - 1] == 32.0F)
			{
				iblank = 1;
			}
			if (iblank == 1)
			{
				z[j - 1] = 32.0F;
			}
		}

		return 1;
	}
	/**
	 * Checks each group column of aring using the codes in x at its positions, setting nError[0]
	 * to 25 for a rejected five-member mix or 26 when the n-2 multiple-of-4 test fails.
	 */
	public static void huckel(float[] x, float[][] aring, int naro, int[] nError)
	{

		int[] irng = new int[14];

		// irng holds the count of nonzero entries among the first seven rows of each column, so
		// naro can be at most 14.
		for (int i = 1; i <= 14; i++)
		{
			irng[i - 1] = 0;
		}


		for (int i = 1; i <= naro; i++)
		{
			int ix = 0;
			for (int j = 0; j < 7; j++)
			{
				if (aring[j][i - 1] != 0.0F)
				{
					ix++;
				}
			}
			irng[i - 1] = ix;
		}


		for (int i = 1; i <= naro; i++)
		{
			// A column whose first entry is zero ends the check.
			if (aring[0][i - 1] == 0.0F)
			{
				return;
			}

			int isw;
			// Only columns that fusion does not report as 1 are checked; with fewer than two
			// columns, fusion is not called.
			if (naro < 2 || (isw = GlobalMembersC3.fusion(aring, naro, i)) != 1)
			{
				int nitgn = 0;
				int isulf = 0;
				int isel = 0;
				int ioxyg = 0;
				int itotal = 0;

				int n = 0;

				for (int j = 0; j < 7; j++)
				{
					int m = (int) aring[j][i - 1];

					if (m < 1)
					{
						continue;
					}
					if (x[m - 1] == 110.0F)
					{
						nitgn++;
					}
					if (x[m - 1] == 111.0F)
					{
						ioxyg++;
					}
					if (x[m - 1] == 115.0F)
					{
						isulf++;
					}
					if (x[m - 1] == 101.0F)
					{
						isel++;
					}

				}

				itotal = nitgn + isulf + ioxyg + isel;

				// Five-member columns with disallowed mixes of codes 110, 101, 115 and 111 set
				// error 25; one with more than one such code is accepted without counting.
				if (irng[i - 1] == 5)
				{
					if (itotal > 4 && nitgn < 4)
					{
						nError[0] = 25;
						return;
					}
					if (isel >= 3)
					{
						nError[0] = 25;
						return;
					}

					if (isulf >= 3)
					{
						nError[0] = 25;
						return;
					}

					if (ioxyg >= 3)
					{
						nError[0] = 25;
						return;
					}

					if (ioxyg + isulf >= 3)
					{
						nError[0] = 25;
						return;
					}

					if (ioxyg + isel >= 3)
					{
						nError[0] = 25;
						return;
					}

					if (nitgn == 1)
					{
						n++;
					}

					if (itotal > 1)
					{
						continue;
					}
				}

				// Two or more 110 codes also accept the column.
				if (nitgn >= 2)
				{
					continue;
				}


				// Adds 1 for each 99 or 110 and 2 for each 111, 115 or 101; for example, six 99
				// codes give n=6, and 6-2=4 passes.
				for (int j = 0; j < 7; j++)
				{
					int m = (int) aring[j][i - 1];
					if (m < 1)
					{
						continue;
					}
					if (x[m - 1] == 99.0F)
					{
						n++;
					}
					if (x[m - 1] == 111.0F)
					{
						n += 2;
					}
					if (x[m - 1] == 115.0F)
					{
						n += 2;
					}
					if (x[m - 1] == 101.0F)
					{
						n += 2;
					}
					if (x[m - 1] == 110.0F)
					{
						n++;
					}
				}

				int huck = n - 2;
				int md = huck % 4;

				if (md == 0)
				{
					continue;
				}

				nError[0] = 26;
				return;
			}
		}

	}

}
