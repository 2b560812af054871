/*
 * Collects the members of rings out of two parallel arrays: z holds float-coded symbols and r
 * holds 1-based positions into z, where values 448 to 460 in r are ring numbers. rnginp walks r
 * forward and backward between ring numbers, using cmatch to find each number's partner and jump
 * over the stretch between the two. It writes the shorter walk into column kw-1 of rngloc and
 * rngmem and hands back the next column through nKw. armcon then reads every filled column, checks
 * the member codes and a 4n+2 count, recodes z for rings that pass and compacts z. huckel repeats
 * similar count rules on a separate ring table, and fgoard2 is a standalone span check.
 */
package com.gallatia.start;

public class GlobalMembersAT2 {

	/**
	 * Counts values 40.0 (ma) and 41.0 (mb) in z from 1-based position j up to ial. At the first
	 * position where the two counts are equal, it stores that position in mc[0] and stops. It
	 * returns 1 only if loc was passed strictly before that point. If z[j-1] is neither value, the
	 * counts are 0 and 0 at k=j, so mc[0]=j and the result is 0. If the counts never balance,
	 * mc[0] is left unchanged.
	 */
	public static int fgoard2(float[] z, int j, int[] mc, int loc, int ial) { //Finds out if the position number inside of the string of branch.
		int inside = 0;
		int k = 0;
		int ma = 0, mb = 0;
		k = j;
		ma = 0;
		mb = 0;
		inside = 0;
		while (k <= ial) {

			if (40.0f == z[k - 1]) {
				ma = ma + 1;
			}
			if (41.0f == z[k - 1]) {
				mb = mb + 1;
			}

			if (ma == mb) {
				mc[0] = k;
				break;
			}
			if (k == loc) {
				inside = 1;
			}
			k = k + 1;
		}
		return inside;

	}
	/**
	 * nKw[0] carries the target column kw in, and kw+1 out. k1 is the ring number that opens the
	 * ring, and k22 and k33 are other ring numbers that get special handling below.
	 */
	public static void rnginp(float[] z, float[] r, float[][] rngloc, float[][] rngmem, int k1, int k22, int k33, int len, int[] nKw) {
		/*
		 ftest,btest:42大小的数组,存储位置信息
		 r:存储位置信息
		 r中448到460之间的值为环的数字标志
		*/
		int kch;
		kch = 0;
		int kw = nKw[0];
		float[] ftest = new float[42];
		float[] btest = new float[42];
		int fixtest = 0, inf = 0, inb = 0, j = 0, i = 0, k2ch = 0, k = 0, k3 = 0, m = 0, n = 0, ma = 0, mb = 0;
		int loc = 0, loc2 = 0, in = 0;
		int t = 0;
		int[] nLC=new int[2];//用nLC[0]传回cmatch找到的位置
		int ismat = 0;

		fixtest = 0;
		i = 1;
		// fixtest becomes 1 when a 61 is directly followed by a value in 48..60, scanning from
		// z[1] until index 360 or the first 32 or 0.
		while (i < 360 && (z[i] != 32) && (z[i] != 0)) {
			if (z[i] == 61 && 48 <= z[i + 1] && 60 >= z[i + 1]) {
				fixtest = 1;
			}
			i = i + 1;
		}
		inf = 1;
		inb = 1;
		ftest[0] = r[0];
		btest[0] = r[0];
		j = 1;
		// j is pre-incremented, so the first entry looked at is r[1]. Entries that are not ring
		// numbers are appended to ftest, and the walk stops at 41 entries so the 42-slot array
		// never overflows.
		while ((++j) < len) {
			t=0;
			  if(448<=r[j-1]&&460>=r[j-1])t=1;
				
			if (t!=1) {
				if ((++inf) >= 41) {
					break;
				}
				ftest[inf - 1] = r[j - 1];
				continue;
			}
			k3 = (int)(r[j - 1]);

			// A k1 within the first three entries is the opening occurrence and is passed over. A
			// later k1 closes the ring and ends the walk.
			if (k3 == k1 && j <= 3) {
				continue;
			}
			if (k3 == k1) {
				break;
			}
			nLC[0] = loc;
			// cmatch looks for the same ring number after j. If it has no partner, the number is
			// ignored.
			ismat = cmatch(r, len, j, nLC, k3);
			loc=nLC[0];
			if (ismat == 0) {
				continue;
			}
			if (k3 == k22) {
				if ((++inf) >= 41) {
					break;
				}
				// When the entry before the partner is itself a ring number, the entry before that
				// one is recorded and the walk resumes one step earlier.
				if (448 <= r[loc - 2] && 460 >= r[loc - 2]) {
					ftest[inf - 1] = r[loc - 3];
					j = loc - 2;
					continue;
				}
				// When the entry behind the ring number points at a 61 in z, and the positions
				// order as m < ma < mb, m is placed ahead of the last recorded entry and the count
				// grows by one.
				if (fixtest == 1) {
					n = j - 2;
					ma = (int)(r[n]);
					if (448 <= r[n] && 460 >= r[n]) {
						n = j - 3;
						ma = (int)(r[n]);
					}
					if (61 == z[ma - 1]) {
						m = (int)(r[j]);
						if (448 <= r[j] && 460 >= r[j]) {
							m = (int)(r[j + 1]);
						}
						mb = (int)(r[n - 1]);
						if (448 <= r[n - 1] && 460 >= r[n - 1]) {
							mb = (int)(r[n - 2]);
						}

						if (m < ma && ma < mb) {
							ftest[inf - 1] = ftest[inf - 2];
							ftest[inf - 2] = m;
							inf = inf + 1;
						}
					}
				}
				// The entry just before the partner is recorded. Setting j = loc-1 makes the next
				// ++j land on the partner, which skips the enclosed stretch.
				ftest[inf - 1] = r[loc - 2];
				j = loc - 1;
				continue;
			}
			/* the next entry is also a ring number */
			if (448 <= r[j] && 460 >= r[j]) {
				k3 = (int)(r[j]);
				k2ch = j + 1;
				nLC[0] = loc2;
				ismat = cmatch(r, len, k2ch, nLC, k3);
				loc2=nLC[0];
				if (ismat == 0) {
					if ((++inf) >= 41) {
						break;
					}
					if (448 <= r[loc - 2] && 460 >= r[loc - 2]) {
						ftest[inf - 1] = r[loc - 3];
						j = loc - 2;
						continue;
					}
					if (fixtest == 1) {
						n = j - 2;
						ma = (int)(r[n]);
						if (448 <= r[n] && 460 >= r[n]) {
							n = j - 3;
							ma = (int)(r[n]);
						}
						if (61 == z[ma - 1]) {
							m = (int)(r[j]);
							if (448 <= r[j] && 460 >= r[j]) {
								m = (int)(r[j + 1]);
							}
							mb = (int)(r[n - 1]);
							if (448 <= r[n - 1] && 460 >= r[n - 1]) {
								mb = (int)(r[n - 2]);
							}

							if (m < ma && ma < mb) {
								ftest[inf - 1] = ftest[inf - 2];
								ftest[inf - 2] = m;
								inf = inf + 1;
							}
						}
					}
					ftest[inf - 1] = r[loc - 2];
					j = loc - 1;
					continue;
				}
				// If the second number's partner lies beyond the first's partner, no jump is made.
				// Otherwise control falls through to the jump below.
				if (loc2 > loc) {
					continue;
				}
			}

			if ((++inf) >= 41) {
				break;
			}
			if (448 <= r[loc - 2] && 460 >= r[loc - 2]) {
				ftest[inf - 1] = r[loc - 3];
				j = loc - 2;
				continue;
			}
			if (fixtest == 1) {
				n = j - 2;
				ma = (int)(r[n]);
				if (448 <= r[n] && 460 >= r[n]) {
					n = j - 3;
					ma = (int)(r[n]);
				}
				if (61 == z[ma - 1]) {
					m = (int)(r[j]);
					if (448 <= r[j] && 460 >= r[j]) {
						m = (int)(r[j + 1]);
					}
					mb = (int)(r[n - 1]);
					if (448 <= r[n - 1] && 460 >= r[n - 1]) {
						mb = (int)(r[n - 2]);
					}

					if (m < ma && ma < mb) {
						ftest[inf - 1] = ftest[inf - 2];
						ftest[inf - 2] = m;
						inf = inf + 1;
					}
				}
			}
			ftest[inf - 1] = r[loc - 2];
			j = loc - 1;
		}
	/* END LOOP 1 */

		j = len - 2;
		// The backward walk starts at r[len-3], or at the entry before it when that one is a ring
		// number.
		if (448 <= r[j - 1] && 460 >= r[j - 1]) {
			j--;
		}
		inb=inb + 1;
		btest[inb - 1] = r[j - 1];
		
		// When k33 exceeds 100 and occurs in r at positions 2..j-1, the backward start moves to
		// just after that occurrence.
		if (k33 > 100)
		{
			k = j - 1;
			nLC[0] = loc;
			ismat = cmatch(r, k, 1, nLC, k33);
			loc=nLC[0];
			if (ismat != 0)
			{
				j = loc + 1;
				if (448 <= r[loc] && 460 >= r[loc])
				{
					j += 1;
				}

			}
		}

		// Walking backward, cmatch searches positions 2..j-1 for an earlier partner, and j then
		// jumps to just after that partner. A k1 ends the walk.
		while ((--j) > 1) {
				t = 0;
				if (448 <= r[j-1] && 460 >= r[j - 1]) t = 1;
			
			if (t==1) {

				in = 0;
				k = (int)(r[j - 1]);
				if (k == k1) {
					break;				
				}
				k2ch = j - 1;
				nLC[0] = loc;
				ismat = cmatch(r, k2ch, 1, nLC, k);
				loc=nLC[0];
				if (ismat == 0) {
					continue;
				}
				inb = inb + 1;
				if (448 <= r[j - 2] && 460 >= r[j - 2])
				{
					btest[inb - 1] = r[j - 3];
					k = (int)(r[j - 2]);
					k2ch=j-2;
					nLC[0] = loc2;
					ismat = cmatch(r, k2ch, 1, nLC, k);
					loc2=nLC[0];
					if (ismat == 0)
					{
						j = loc + 1;
						if (448 <= r[j - 1] && 460 >= r[j - 1])
						{
							j =j-1;
						}
						continue;
					}
					if (loc2 < loc)
					{
						j = loc2 + 1;
						if (448 <= r[j - 1] && 460 >= r[j - 1])
						{
							j =j-1;
						}
						continue;
					}
					j = loc + 1;
					 if (448 <= r[j - 1] && 460 >= r[j - 1])
					 {
						 j =j-1;
					 }
					 continue;
				 }
				btest[inb - 1] = r[j - 2];
				j = loc + 1;
				if (448 <= r[j - 1] && 460 >= r[j - 1])
				{
					j=j-1;
				}

				if (fixtest == 1)
				{
					in = 1;
				}
				continue;
			}
			if((++inb)>=41) {
				break;
			}
			btest[inb-1]=r[j-1];
			if(fixtest!=1) continue;
			
			in=0;
			  n=j-1;
			  ma=(int)r[n];
			// Unlike the forward walk, z is indexed here with ma rather than ma-1.
			if(61!=z[ma]) continue;
			 {
				m=(int)r[j+1];
				if(448<=r[j+1] && 460>=r[j+1]) m=(int)r[j+2];
				 if((++inb)>=41) {
					break;
				}
				btest[inb-1]=m;
				continue;
			 }	    
		}
		// The shorter walk wins, and a tie keeps the forward one. rngmem receives the z code at
		// each recorded position. In the forward copy, an out-of-range position stops the copy
		// after its rngloc slot has already been written.
		if (inb < inf) {
			for (i = 0; i < inb; i++) {
				rngloc[i][kw - 1] = btest[i];
				kch = (int)(btest[i]);
				rngmem[i][kw - 1] = z[kch - 1];
			}
			kw++;
			nKw[0] = kw;
			return;
		}
		for (i = 0; i < inf; i++) {
			rngloc[i][kw - 1] = ftest[i];
			kch = (int)(ftest[i]);
			if (kch - 1 < 0 || kch > 360) {
				break;
			}
			rngmem[i][kw - 1] = z[kch - 1];
		}
		kw++;
		nKw[0] = kw;
	}

	/**
	 * Scans 1-based positions istart+1 through iend of r for a ring number equal to k3. For
	 * example, istart=3 and iend=10 check r[3] to r[9]. nLC[0] is reset to 0 first, so a missing
	 * match leaves it 0 and returns 0. A match stores its position and returns 1.
	 */
	public static int cmatch(float[] r, int iend, int istart, int[] nLC, int k3) { //检查环数字标志的位置是否符合要求
		int i;
		int kch;
		int ismat;
		int t;

		ismat = 0;
		nLC[0] = 0;
		for (i=istart+1;i <= iend;i++) {

			t=0;
			if (448 <= r[i - 1] && 460 >= r[i - 1]) //ring number
			{
				t = 1;
			}

			if (t != 0) {
				kch = (int)(r[i - 1]);

				if (kch == k3)
				{
					ismat = 1;
					nLC[0] = i;
					break;
				}
			}
		}
		return ismat;
	}

	public static int armcon(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial) {//环的判断，根据罗盘的数量判断，是否满足要求
		int i, j, iarom, kbond, katom, kend, k, mm, m, md, ipl, l, typ, t;
		float[] grp = new float[8];
		int[] ip=new int[8];
		/* count the double bonds (row 40) and the members (row 41) of every ring */
		for (i = 0; i < kw; i++) {
			// A column ends at its first 0 position. Row 40 accumulates the members coded 61 on
			// top of whatever it already holds, and row 41 gets the member count.
			for (j = 1; j <= 40; j++)
			{
				if (rngloc[j - 1][i] == 0.0f) {
					break;
				}
				if (rngmem[j - 1][i] == 61.0f) {
					rngloc[40][i]++;
				}
				rngloc[41][i] = (float) j;
			}
		}
		iarom = 0;
		for (i = 0; i < kw; i++) {
			if (rngloc[40][i] == 0.0f) {
				continue;
			}
			kbond = (int)rngloc[40][i];
			// Rings with no 61 members or more than three are skipped. katom is the member count
			// minus those 61 entries.
			if (kbond > 3) {
				continue;
			}
			kend = (int)rngloc[41][i];
			katom = kend - kbond;

			t = 0;
			// Any 79 member whose type2 result is not 15 rules out the ring.
			for (k = 1; k <= kend; k++) {
				if (rngmem[k - 1][i] == 79.0f) {
					mm = (int)rngloc[k - 1][i];
					GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);
					typ=GlobalMembersTYPE.type2(z[mm-1],grp);
					if (typ != 15) {
						t = 1;
						break;
					}
				}
			}

			if (t == 1) {
				continue;
			}
			/* skip to next entry */
			int itot, init, ioxy, isul, isel;
			itot = init = ioxy = isul = isel = 0;
			// For five-atom rings: 80 or 81 rejects the ring, and an 83 must have type 17. The
			// ring is also rejected if 83 plus 79 reach 2, if 88 plus 79 reach 2, or if there are
			// more than four of these codes with fewer than four 78s.
			if (katom == 5) {
				t = 0;
				for (k = 1; k <= kend; k++) {
					if (rngmem[k - 1][i] == 78.0f) {
						init++;
					}
					if (rngmem[k - 1][i] == 79.0f) {
						ioxy++;
					}
					if (rngmem[k - 1][i] == 88.0f) {
						isel++;
					}

					if (rngmem[k - 1][i] == 83.0f)
					{
						mm = (int)rngloc[k - 1][i];
						GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);
						typ=GlobalMembersTYPE.type2(z[mm-1],grp);
						if (typ != 17) {
							t = 1;
							break;
						}
						++isul;
					}
					if (rngmem[k - 1][i] == 81.0f) {
						t = 1;
						break;
					}
					if (rngmem[k - 1][i] == 80.0f) {
						t = 1;
						break;
					}
				}
				if (t == 1) {
					continue;
				}
				/* skip to next entry */
				itot = init + ioxy + isul + isel;
				if (isul + ioxy >= 2) {
					continue;
				}
				if (isel + ioxy >= 2) {
					continue;
				}
				if (itot > 4 && init < 4) {
					continue;
				}
			}
			int iof,ioepa;
			  m=0;
			 iof=ioepa=0;
			 // A trailing 61 adds 2 and drops two members from the scan. A leading 61 adds 2,
			 // drops one member and moves the start past it.
			 if(rngmem[kend-1][i]==61.0f) {
			   m=m+2;
			   iof=1;
			   kend=kend-2;
			 }
			 if(rngmem[0][i]==61.0f) {
			   m=m+2;
			   ioepa=1;
			   kend=kend-1; 
			 }
			 
			 j=0;
			 if(iof==1) j++;
			 if(ioepa==1) j=j+2;
			 t=0;
			 // m totals per-member contributions. A 67 or 68 must be followed by 61, which adds 2
			 // and skips two entries, or else the ring is rejected. 79, 83 and 88 add 2. A 78 adds
			 // 2 and skips two entries if a 61 follows. Codes of 99 or more add 1, and any other
			 // code rejects. Landing on 80 or 81 after a skip rejects.
			 while(j<kend+2) {
				t=0;
				
				j=j+1;
				if(j>kend) {
				  t=0;	
				  break;
				}
				if(rngmem[j-1][i]!=68.0f&&rngmem[j-1][i]!=67.0f) {
		    		if(rngmem[j-1][i]!=79.0f&&rngmem[j-1][i]!=83.0f) {
		    			if(rngmem[j-1][i]!=88.0f) {
		    				if(rngmem[j-1][i]!=78.0f) {
		    					if(rngmem[j-1][i]>=99.0f) {
		    						m=m+1;
		    						continue;
		    					}
		    					t=1;
								break;
		    				}
			    			if(rngmem[j][i]!=61.0f) {
								m=m+2;
				    			continue;
		    				}
		    				m=m+2;
		    				j=j+2;
			    			if(rngmem[j-1][i]==80.0f||rngmem[j-1][i]==81.0f) {
		    					t=1;
							    break;
			    			}
			    			continue;
		    			}
			    		m=m+2;
			    		continue;
		    		}
			    	m=m+2;
			    	continue;
		    	}
			    if(rngmem[j][i]!=61.0f) {
			    	t=1;
			    	break;
		    	}
			    m=m+2;
			    j=j+2;
    			if(rngmem[j-1][i]==80.0f||rngmem[j-1][i]==81.0f) {
    					t=1;
								break;
		    			}

    			continue;
		    	
		    }
			if (t == 1) {
				continue;
			}



			// The ring passes only when m = 4n+2. For example, m=6 gives 4%4=0 and passes, while
			// m=8 gives 6%4=2 and is skipped.
			mm = m - 2;
			/* TESTS FOR HUCKEL 4N + 2 */
			/* Here is where we will divide mm (m-2) by 4 to see if 0 */

			md = mm % 4;
			if (md != 0) {
				continue;
			}

			iarom = 1;
			l = 1;
			// Recodes z at every member position: 67 and 68 become 99, 61 becomes 5, 78 becomes
			// 110, 79 becomes 111, 83 becomes 115 and 88 becomes 101. The loop runs one entry past
			// the recorded member count.
			while (l <= rngloc[41][i] + 1) {
				ipl = (int)rngloc[l - 1][i];
				if (rngmem[l - 1][i] != 68.0f && rngmem[l - 1][i] != 67.0f) {
					if (rngmem[l - 1][i] == 61.0f) {
						z[ipl - 1] = 5.0f;
					} else if (rngmem[l - 1][i] == 78.0f) {
						z[ipl - 1] = 110.0f;
					} else if (rngmem[l - 1][i] == 79.0f) {
						z[ipl - 1] = 111.0f;
					} else if (rngmem[l - 1][i] == 83.0f) {
						z[ipl - 1] = 115.0f;
					} else if (rngmem[l - 1][i] == 88.0f) {
						z[ipl - 1] = 101.0f;
					} else if (rngmem[l - 1][i] == 110.0f) {
					}
				} else {
					z[ipl - 1] = 99.0f;
				}
				l = l + 1;
			}
		}
		/* Finished checking all rings check aromatics */

		if (iarom == 0) {
			return 0;
		} //未找到罗盘

		/* Remove the double bonds marked with 5 inside aromatic rings */
		j = 1;
		// Shifts every entry not coded 5 leftward over the removed ones.
		for (k = 1; k <= ial; k++) {
			if (z[k - 1] == 5.0f) {
				continue;
			}
			z[j - 1] = z[k - 1];
			j++;
		}
		int iblank;
		iblank = 0;
		// From position 6 on, once a 32 appears, every later position up to ial is set to 32.
		for (k = 6; k <= ial; k++) {
			if (z[k - 1] == 32.0f) {
				iblank = 1;
			}
			if (iblank == 1) {
				z[k - 1] = 32.0f;
			}
		}
		return 1;
	}

	public static void huckel(float[] x, float[][] aring, int naro, int[] nError)
	{
		int nitgn, isulf, isel, ioxyg, itotal, huck, md, m, n, i, j, ix;
		int[] irng = new int[14];
		// irng holds the count of nonzero entries in the first seven rows of each ring column. It
		// has 14 slots.
		for (i = 1; i <= 14; i++) {
			irng[i - 1] = 0;
		}
		/* number of atoms in every ring */
		for (i = 1; i <= naro; i++) {
			ix = 0;
			for (j = 0; j < 7; j++) {
				if (aring[j][i - 1] != 0.0f) {
					ix++;
				}
			}
			irng[i - 1] = ix;
		}
		for (i = 1; i <= naro; i++) {
			// A column whose first entry is 0 ends the whole check.
			if (aring[0][i - 1] == 0.0f) {
				return;
			}
			/* fused rings are not checked */
			if (naro >= 2 && GlobalMembersC3.fusion(aring, naro, i) == 1) {
				continue;
			}
			nitgn = 0;
			isulf = 0;
			isel = 0;
			ioxyg = 0;
			itotal = 0;
			n = 0;
			for (j = 0; j < 7; j++) {
				m = (int)aring[j][i - 1];
				if (m >= 1) {
					if (x[m - 1] == 110.0f) {
						nitgn++;
					}
					if (x[m - 1] == 111.0f) {
						ioxyg++;
					}
					if (x[m - 1] == 115.0f) {
						isulf++;
					}
					if (x[m - 1] == 101.0f) {
						isel++;
					}
				}
			}
			itotal = nitgn + isulf + ioxyg + isel;
			// Five-member rings with too many of the codes 110, 111, 115 and 101 set error 25. A
			// single 110 starts n at 1, and more than one such code skips the ring.
			if (irng[i - 1] == 5) {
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
				if (nitgn == 1) {
					n++;
				}
				if (itotal > 1) {
					continue;
				}
			}
			if (nitgn >= 2) {
				continue;
			}
			// n sums 1 for each 99 or 110 and 2 for each 111, 115 or 101. For example, five 99
			// plus one 111 gives n=7, so huck=5 and md=1, which sets error 26.
			for (j = 0; j < 7; j++) {
				m = (int)aring[j][i - 1];
				if (m >= 1) {
					if (x[m - 1] == 99.0f) {
						n++;
					}
					if (x[m - 1] == 111.0f) {
						n += 2;
					}
					if (x[m - 1] == 115.0f) {
						n += 2;
					}
					if (x[m - 1] == 101.0f) {
						n += 2;
					}
					if (x[m - 1] == 110.0f) {
						n++;
					}
				}
			}
			/* TESTS FOR HUCKEL 4N + 2 */
			huck = n - 2;
			md = huck % 4;
			if (md != 0) {
				nError[0] = 26;
				return;
			}
		}
	}
}
