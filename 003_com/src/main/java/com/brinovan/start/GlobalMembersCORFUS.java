/*
 * Works out fusion corrections for ring sets that share atoms, using an atom code array x, a table
 * of ring sets and a correction array cor. corfus copies the qualifying ring sets from rngloc into
 * the static aliph table. bridge and rsadd then append combined ring sets for pairs that share at
 * least three atoms; ChKCommon, FixBridge and the inradd, inhold and invals searches help build
 * those combined sets. corfus next counts shared atoms per ring and groups connected rings into up
 * to four fusion sets with ckfuse and ckfus2. It tallies each set and hands the tallies to fusdet,
 * which adds to cor[82]; cor[85] may also gain one. aliph, nBridge, nAcount and inFix are statics,
 * so fusdet reads values that corfus must have set earlier in the same call.
 */
package com.brinovan.start;

/**
 * Every member is static, so all calls share one aliph table and one set of nBridge, nAcount and
 * inFix values, and a call overwrites what the previous call left.
 */
public class GlobalMembersCORFUS
{

//C    CORFUS: CORrections for FUSed compounds
//C
//C       Finds aliphatic ring sets that share atoms, groups them into
//C       fusion sets and adds the fusion corrections to the COR array.
//*****************************************************************************

    public static int bridge(float[] x, float[][] rs, int nali)
	{
	//C    **********************************************************************
	//C
	//C       This subroutine combines pairs of aliphatic rings that share at
	//C       least 3 atoms (atoms coded 61 are not counted) into an extra,
	//C       combined ring RS appended to rs.
	//C    ***********************************************************************

	//C       INTERNAL VARIABLES:
	//C          NALI   - # RSs identified in subroutine CORFUS call
	//C          RS(I) - array to hold RS element locations in x-array
	//C       LOCAL VARIABLES:
	//C          KNALI - # RSs bridged together for purpose of COR ID
	//C    ***********************************************************************


		if (nali < 2)
		{
			// not enough to bridge together
			return nali;
		}

		// Counts the combined ring sets appended so far. rsadd takes it and returns it raised by
		// one, and the new column index is nali + knali - 1.
		int knali = 0;

		// Only the original nali columns are paired, because j also stops at nali. Combined sets
		// that rsadd appends during this loop are never compared again.
		for (int i = 1; i <= nali; i++)
		{

			for (int j = i + 1; j <= nali; j++)
			{
				// count common atoms between rings, skipping atoms coded 61
				int in = 0;

				// Each nonzero atom of ring i is compared with all 40 slots of ring j. A zero slot
				// of j can never match, because the atom from i is nonzero.
				for (int n = 0; n < 40; n++)
				{

					if (rs[n][i-1] != 0.0f)
					{

						for (int l = 0; l < 40; l++)
						{

							// The scan stops at the first match, so an atom listed twice in ring j
							// still counts once.
							if ((int) rs[l][j-1] == (int) rs[n][i-1])
							{
								int ma = (int) rs[n][i-1];

								// x is indexed from 1, hence ma-1. A shared atom coded 61 ends the
								// scan without being counted, so two rings that meet at such atoms
								// still need three other shared atoms to be joined.
								if (x[ma-1] == 61.0f)
								{
									// atom coded 61 is not counted
									break;
								}

								in++;
								break;

							}

						}

					}

				}

				// For example, rings sharing atoms 4, 5 and 6 give in = 3 and are passed to rsadd;
				// rings sharing only 5 and 6 give in = 2 and the pair is skipped.
				if (in < 3)
				{
					continue;
				}

				knali = rsadd(rs, i, j, knali, nali, in);

			}

		}

		// The return value is the full column count, original plus appended, and corfus compares
		// it with its own count to set nBridge.
		nali = nali + knali;

		return nali;
	}


	/**
	 * A per fusion set flag written during the tally in corfus and read by fusdet for two-ring
	 * sets. Being static, it always holds the values from the latest corfus call.
	 */
	public static int[] inFix = new int[5];
	/**
	 * x is indexed by atom position counting from 1, so every atom value stored in rngloc must lie
	 * between 1 and x.length. rngloc is read with rows 0 to 41 as atom slots and rows 40 and 41 as
	 * the pair that gives imem. Nothing in cor changes when one of the two early returns is taken.
	 */
	public static void corfus(float[] x, int iall, int[] cor, float[][] rngloc, int naro)
	{
	//C    **********************************************************************
	//C
	//C       This subroutine collects the aliphatic ring sets of rngloc,
	//C       counts the atoms they share, groups them into fusion sets and
	//C       adds the fusion corrections to cor.
	//C
	//C    **********************************************************************
	//
	  // X: ARRAY USED TO HOLD THE CONTENTS OF THE X ARRAY SECTION OF THE RSD
	  // COR: ARRAY OF CORRECTIONS
	  //
	//*************************************************************************
	//
	//    INTERNAL VARIABLES
	//
 	       float[] grp = new float[8];

	       int i, j, k, km, t, tt, imem, ma, l, m;

 	       // findgr2 fills grp and ip for atoms coded 81, and only grp[0] and grp[1] are read
 	       // afterwards.
 	       int[] ip = new int[8];

	//       Initialize variables

 	       int[] icomp = new int[5];
 	       // n81 records atom codes that have already added to cor[85], and n is the next free
 	       // slot, capped at index 4.
 	       int[] n81 = new int[5];
 	       // These tallies are indexed by fusion set number minus one. numfus counts rings, ntot
 	       // counts shared atoms, nnit counts shared atoms coded 78, and noth counts atoms with
 	       // other codes.
 	       int[] numfus = new int[5];
 	       int[] ntot = new int[5];
 	       int[] nnit = new int[5];
 	       int[] noth = new int[5];



	       // When naro exceeds 7, nothing is added to cor.
	       if (naro > 7)
	       {
	           return;
	       }

	       // Returns without changes when column naro + 1 of rngloc has no first atom.
	       if (rngloc[0][naro + 1] == 0.0f)
	       {
	           return;
	       }

	       // nBridge is reset here because fusdet reads it and bridge may set it below; a value of
	       // 1 left from an earlier call would otherwise change fusdet's choices.
	       nBridge = 0;


	       // aliph is reused across calls, so every row of all 23 columns is cleared. This
	       // includes rows 42 to 44, which later hold the shared count, the count of shared atoms
	       // coded 78 and the fusion set number.
	       for (i = 1;i <= 23; i++)
	       {

	           for (j = 1;j <= 45; j++)
	           {
	               aliph[j-1][i-1] = 0.0f;
	           }

	       }

	       // Index 0 to 4 of each tally matches fusion set numbers 1 to 5, though corfus assigns
	       // at most 4.
	       for (i = 1;i <= 5; i++)
	       {
	           numfus[i-1] = 0;
	           ntot[i-1] = 0;
	           nnit[i-1] = 0;
	           noth[i-1] = 0;
	           inFix[i-1] = 0;
	           icomp[i-1] = 0;
	           n81[i-1] = 0;
	       }

	//
	       int n = 0;
	//
	       int nal = 0;
	//
	       for (i = 1; i<=14; i++)
	       {
	           t = 0;
	            //LOOP OVER ALL RING SETS
	           if (rngloc[0][i-1] == 0.0f)
	           {
	               // A zero first atom ends the list of ring sets, so at most 14 are read.
	               break;
	           }

	//C
	//C       only ring sets with imem > 3 are considered
	//C
	           imem = (int) rngloc[41][i-1] - (int) rngloc[40][i-1];
	//
	           if (imem > 3)
	           {
	               // Only ring sets whose row 41 exceeds row 40 by more than 3 are scanned. The
	               // scan stops at the first empty slot or at the first atom coded below 86.
	               for (j = 1; j<= 42; j++)
	               {
	                   t = 0;
	                    //LOOP OVER ALL ATOMS IN RS
	                   if (rngloc[j-1][i-1] == 0.0f)
	                   {
	                       break; // EXIT FROM LOOP
	                   }

	                   ma = (int) rngloc[j-1][i-1];
	                    //AN ATOM CODED BELOW 86 MARKS THE RING AS ALIPHATIC
	                   if (x[ma-1] < 86.0f)
	                   {
	                       // One atom coded below 86 anywhere in the ring set is enough to copy
	                       // it. For example, a set with codes 86, 86 and 67 is copied when the 67
	                       // is reached.
	                       t = 1;
	                       break; // EXIT FROM LOOP
	                   }

	               }

	               if (t == 1)
	               {
	                   // nal counts the copied ring sets and gives the destination column, of
	                   // which aliph has 23.
	                   nal++;
	                   t = 1;
	                   aliph[40][nal-1] = rngloc[40][i-1];
	                   aliph[41][nal-1] = rngloc[41][i-1];
	                   // The loop test reads the atom at j, which is nonzero whenever t is 1, so
	                   // rows 0 to 41 are all copied. The rows 40 and 41 written just above get
	                   // the same values again.
	                   for (k = 0; k < 42 && rngloc[j-1][i-1] != 0.0f; k++)
	                   {
	                       aliph[k][nal-1] = rngloc[k][i-1];
	                   }
	               }
	           }

	       }

	//      Run the aliphatic ring bridging subroutine

	       nAcount = nal;

	       // bridge may append combined columns after column nal and returns the new total;
	       // comparing it with nAcount shows whether any were added.
	       nal = bridge(x, aliph, nal);

	       if (nal != nAcount)
		   {
	           nBridge = 1;
	       }

	//		Loop over number of aliphatic rings

	       for (i = 1; i<=nal; i++)
	       {
	           t = 0;
	           // in counts atoms of ring i that occur in at least one other ring, and init counts
	           // those among them coded 78. Both restart for each ring.
	           int in = 0;
	           int init = 0;
	//		  Loop over number of atoms in ring

	           t = 0;
	           tt = 0;

	           for (j = 1; j<= 40; j++)
	           {
	//			Loop over atoms in ring i loop
	               t = 0;
	               tt = 0;

	               if (aliph[j-1][i-1] != 0.0f)
	               {
	                   // Combined rings from bridge take part too. Every atom of a combined ring
	                   // came from one of its two source rings, so each of its atoms counts as
	                   // shared.
	                   for (k = 1; k<= nal; k++)
	                   {
	//					Loop over the other rings (k) to find if atom j in ring i exists in another ring
	                       tt = 0;
	                        //LOOP OVER OTHER ALIPHATIC RINGS
	                       if (k == i)
	                       {
	                           continue;
	                       }

	                       for (l = 0; l<40; l++)
	                       {

	                           tt = 0;

	                           // The scan of ring k ends at its first empty slot.
	                           if (aliph[l][k-1] == 0.0f)
	                           {
	                               break; // EXIT FROM LOOP
	                           }

	                           if ((int) aliph[l][k-1] != (int) aliph[j-1][i-1])
	                           {
	                               continue;
	                           }

	                           in++;
 	                           ma = (int) aliph[j-1][i-1];

	                           if (x[ma-1] == 78.0f)
	                           {
	                               init++;
	                           }

	                           tt = 1;
	                           // After the first match both loops break, so an atom shared with
	                           // several rings adds only 1. For example, an atom found in rings 2
	                           // and 3 raises in for ring 1 by 1.
	                           break;
	                       }

	                       if (tt == 1)
	                       {
	                           break;
	                       }

	                   }

	               }
	               else
	               {

	                   // The counts are stored at the first empty slot of ring i. A zero count
	                   // leaves the cleared 0 in place.
	                   if (in > 0)
	                   {
	                       aliph[42][i-1] = in;
	                   }

	                   if (init > 0)
	                   {
	                       aliph[43][i-1] = init;
	                   }

	                   t = 1;
	                   break;
	               }

	           }

	           // This covers a ring whose 40 slots are all filled, where no empty slot triggered
	           // the store above; only the shared count is stored in that case.
	           if (t != 1 && in > 0)
	           {
	               aliph[42][i-1] = in;
	           }
	           t = 0;
	       }


	//      Assign fusion set numbers (kw = 1..4) to the connected rings

	       int kw = 1;

	       t = 0;

	       // The first ring with shared atoms starts fusion set 1. ckfuse marks it, along with
	       // each later unmarked ring that holds one of its atoms.
	       for (i = 1; i<nal + 1; i++)
	       {
	           t = 0;
	//				connection counter
	           if (aliph[42][i-1] != 0.0f)
	           {
	               ckfuse(aliph, kw, i, nal);
	               t = 1;
	               break;
	           }

	       }

	       if (t == 1)
	       {
	           t = 1;

	           // Each ckfus2 pass gives set kw to unmarked rings with shared atoms that hold an
	           // atom of any marked ring. A ring marked early in a pass can pull in later rings in
	           // the same pass, and the second pass catches rings reached only through rings
	           // marked after them.
	           for (i = 1; i<nal + 1; i++)
	           {

	               if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	               {
	                   ckfus2(aliph, kw, i,nal);
	               }

	           }

	           for (i = 1; i<nal + 1; i++)
	           {

	               if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	               {
	                   ckfus2(aliph, kw, i, nal);
	               }

	           }

	           // Rings that still share atoms but have no set start set 2 in the same way, and the
	           // pattern repeats for set 3.
	           kw = 2;

	           tt = 0;

	           for (i = 1; i<nal + 1; i++)
	           {
	               tt = 0;

	               if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	               {
	                   ckfuse(aliph, kw, i, nal);
	                   tt = 1;
	                   break;
	               }

	           }

	           if (tt == 1)
	           {
	               tt = 0;

	                for (i = 1; i<nal + 1; i++)
	               {

	                   if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	                   {
	                       ckfus2(aliph, kw, i, nal);
	                   }

	               }

	               for (i = 1; i<nal + 1; i++)
	               {

	                   if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	                   {
	                       ckfus2(aliph, kw, i, nal);
	                   }

	               }

	               kw = 3;

	               tt = 0;

	               for (i = 1; i<nal + 1; i++)
	               {
	                   tt = 0;

	                   if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	                   {
	                       ckfuse(aliph, kw, i, nal);
	                       tt = 1;
	                       break;
	                   }

	               }

	               if (tt == 1)
	               {
	                   tt = 0;

	                   for (i = 1; i<nal + 1; i++)
	                   {

	                       if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	                       {
	                           ckfus2(aliph, kw, i, nal);
	                       }

	                   }

	                   for (i = 1; i<nal + 1; i++)
	                   {

	                       if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	                       {
	                           ckfus2(aliph, kw, i, nal);
	                       }

	                   }

	                   // Set 4 gets only the ckfuse step, so rings connected to its first ring
	                   // only through other rings stay unmarked and are left out of the tallies.
	                   kw = 4;

	                   for (i = 1; i<nal + 1; i++)
	                   {

	                       if (aliph[42][i-1] != 0.0f && aliph[44][i-1] == 0.0f)
	                       {
	                           ckfuse(aliph, kw, i, nal);
	                           break;
	                       }

	                   }

	               }

	           }

	       }

	       // Only rings with a set number are tallied, each into the slot of its set.
	       for (i = 1; i<= nal; i++)
	       {

	           if (aliph[44][i-1] != 0.0f)
	           {
	               km = (int) aliph[44][i-1];
	               numfus[km-1] = numfus[km-1] + 1;

	               ntot[km-1] = ntot[km-1] + (int) aliph[42][i-1];

	               nnit[km-1] = nnit[km-1] + (int) aliph[43][i-1];

	               // A ring sharing a single atom is taken off the ring count and lowers ntot by 2
	               // after adding its 1, a net drop of 1, floored at 0. For example, ntot 5 plus 1
	               // gives 6, and minus 2 gives 4.
	               if (aliph[42][i-1] == 1.0f)
	               {
	                   numfus[km-1] = numfus[km-1] - 1;
	                   ntot[km-1] = ntot[km-1] - 2;
	                   if (ntot[km-1] < 0)
	                   {
	                       ntot[km-1] = 0;
	                   }

	               }
	//		      COUNT ATOMS OTHER THAN C, D, c AND =
	               for (j = 1; j<= 40 && aliph[j-1][i-1] != 0.0f; j++)
	               {
 	                   // noth counts atoms with codes other than 67, 68, 99 and 61, once for each
 	                   // ring of the set that contains them.
 	                   ma = (int) aliph[j-1][i-1];

	                   if (x[ma-1] == 67.0f) //C
	                   {
	                       continue;
	                   }

	                   if (x[ma-1] == 68.0f) //D
	                   {
	                       continue;
	                   }

	                   if (x[ma-1] == 99.0f) //c
	                   {
	                       continue;
	                   }

	                   if (x[ma-1] == 61.0f) //=
	                   {
	                       continue;
	                   }

	                   noth[km-1] = noth[km-1] + 1;

	                   // icomp keeps the last such atom seen in the set, and inFix is 0 only when
	                   // the current atom repeats it. For example, meeting atom 17 and then 17
	                   // again gives 0, while 17 and then 23 gives 1.
	                   if (icomp[km-1] == ma)
	                   {
	                       inFix[km-1] = 0;
	                   }
	                   else
	                   {
	                       inFix[km-1] = 1;
	                       icomp[km-1] = ma;
	                   }

	               }
	           }

	       }
	//
	       if (nal < 3)
	       {
	           fusdet(cor, numfus, ntot, nnit, noth);
	           return;
	       }

	//        Check atoms coded 81 and add corrections as found

	       t = 0;

	       for (i = 1; i<=nal; i++)
	       {
	           t = 0;

	           // Only rings with at least 4 shared atoms are searched. Each search stops at the
	           // first atom coded 81 that passes the group test below.
	           if (aliph[42][i-1] < 4.0f)
	           {
	               continue;
	           }

	           for ( j = 1; j<=40; j++)
	           {
	               t = 0;

	               if (aliph[j-1][i-1] == 0.0f)
	               {
	                   break;
	               }

	               ma = (int) aliph[j-1][i-1];

	               if (x[ma-1] == 81.0f)
	               {
	                   t = 0;

	                   // findgr2 fills grp for atom ma. A value of 78, 79, 83, 81 or 80 in either
	                   // of the first two entries skips this atom, and the search continues with
	                   // the next one.
	                   GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);

	                   for (k = 1; k<=2; k++)
	                   {

	                       if (grp[k-1] == 78.0f)
	                       {
	                           t = 1;
	                           break;
	                       }

	                       if (grp[k-1] == 79.0f)
	                       {
	                           t = 1;
	                           break;
	                       }

	                       if (grp[k-1] == 83.0f)
	                       {
	                           t = 1;
	                           break;
	                       }

	                       if (grp[k-1] == 81.0f)
	                       {
	                           t = 1;
	                           break;
	                       }

	                       if (grp[k-1] == 80.0f)
	                       {
	                           t = 1;
	                           break;
	                       }

	                   }

	                   if (t == 1)
	                   {
	                       continue;
	                   }

	                   // m is always 81 here. After the first increment n81[0] holds 81, so every
	                   // later qualifying atom breaks at the test below, and cor[85] rises by at
	                   // most 1 per call.
	                   m = (int) x[ma-1];

	                   if (m == n81[0] || m == n81[1] || m == n81[2] || m == n81[3] || m == n81[4])
	                   {
	                       break;
	                   }

	                   cor[85]++;

	                   n81[n] = m;

	                   if (n < 4)
	                   {
	                       n++;
	                   }

	                   break;
	               }

	           }

	       }
	      
	       // fusdet adds the set-based amount to cor[82], using the tallies together with the
	       // nBridge and inFix values set above.
	       fusdet(cor, numfus, ntot, nnit, noth);
	}

	/**
	 * Sets aliph[44] of ring ka to kw. Then, for each atom of ka in turn, it looks through the
	 * rings after ka that have no set number and gives kw to any that hold that atom. Only rings
	 * holding an atom of ka itself are marked, and earlier columns are never examined; for
	 * example, with ka = 2 and nal = 4, only indices 2 and 3 are checked. The method returns at
	 * ka's first empty slot.
	 */
	public static void ckfuse(float[][] aliph, int kw, int ka, int nal)
	{
	//C    **********************************************************************
	//C
	//C       This subroutine marks ring ka, and the later unmarked rings
	//C       sharing an atom with it, as members of fusion set kw.
	//C    **********************************************************************

		int i = ka;

		if (i <= nal)
		{
			aliph[44][i-1] = kw;
			int ipos = i;

			for (int j = 0; j<40; j++)
			{

				if (aliph[j][i-1] == 0.0f)
				{
					return;
				}

				// ipos equals ka, which is the 0-based index of the ring after ka, so k starts
				// there.
				for (int k = ipos + 1 - 1; k<nal; k++)
				{

					if (aliph[44][k] != 0.0f)
					{
						continue;
					}

					for (int l = 0; l<40 && aliph[l][k] != 0.0f; l++)
					{

						if ((int) aliph[l][k] != (int) aliph[j][i-1])
						{
							continue;
						}

						aliph[44][k] = kw;
						break;

					 }
				}

			}

		}

	}

	//    **********************************************************************
	public static void ckfus2(float[][] aliph, int kw, int ka, int nal)
	{
	//C    **********************************************************************
	//C
	//C       This subroutine marks ring ka as a member of fusion set kw when
	//C       it shares an atom with an already marked, connected ring.
	//C    **********************************************************************

		int i;
		// Gives ring ka set kw if any of its atoms appears in another ring that already has a set
		// number and a nonzero shared count. That ring's set number is not compared with kw, and
		// repeated matches just write the same kw again.
		i = ka - 1;
		if (i < nal)
		{

			for (int j = 0; j<40; j++)
			{

				if (aliph[j][i] == 0.0f)
				{
					return;
				}

				for (int k = 1; k<= nal; k++)
				{

					if (k == ka)
					{
						continue;
					}

					if (aliph[44][k-1] == 0.0f || aliph[42][k-1] == 0.0f)
					{
						continue;
					}

					for (int l = 0; l<40 && aliph[l][k-1] != 0.0f; l++)
					{

						if ((int) aliph[l][k-1] != (int) aliph[j][i])
						{
							continue;
						}

						aliph[44][i] = kw;
						break;

					 }
				}

			}

		}

	}

	 //    **********************************************************************
	public static void fusdet(int[] cor, int[] numfus, int[] ntot, int[] nnit, int[] noth)
		{
		    // Adds the fusion correction to cor[82] for each fusion set, based on
		    // the number of rings, the shared atom total, the nitrogen count and
		    // the count of other atoms

	                int iocor = 82;

		      // Walks the five set slots in order, skipping one-ring sets, and adds to cor[82] an
		      // amount picked from the ring count, ntot, nnit, noth, nBridge and, for two rings,
		      // inFix.
		      for (int i = 0; i<5; i++)
		      {

		          // Sets are numbered from 1 upward, so the first slot with no rings ends the
		          // walk.
		          if (numfus[i] == 0)
		          {
		              break; // EXIT FROM LOOP
		          }
		          else if (numfus[i] == 1)
		          {
		              continue;
		          }
		          else if (numfus[i] == 2)
		          {
		              // For example, two rings sharing 2 atoms each give ntot 4. With nnit 0, icar
		              // is 4, so cor[82] gains 2 when noth is 0 and 1 otherwise.
		              int icar = ntot[i] - nnit[i];
		              if (icar == 4)
		              {

		                  if (noth[i] == 0)
		                  {
		                      cor[iocor] += 2;
		                  }

		                  if (noth[i] != 0)
		                  {
		                      cor[iocor]++;
		                  }

		                  continue;

		              }
		              else if (icar != 4)
		              {
		                  // For other icar values, 1 is added when nnit is 0 and noth is below 2,
		                  // or when noth is 2, nnit is 0 and inFix is 0; otherwise nothing is
		                  // added.
		                  if (noth[i] < 2 && nnit[i] == 0)
		                  {
		                      cor[iocor]++;
		                      continue;
		                  }
		                  else if (noth[i] == 2 && nnit[i] == 0 && inFix[i] == 0)
		                  {
		                      cor[iocor]++;
		                      continue;
		                  }
		                  else
		                  {
		                      continue;
		                  }

		              }

		          }
		          else if (numfus[i] == 3)
		          {
		              int icar = ntot[i] - nnit[i];

		              // A three-ring set with no shared atoms coded 78 gains 1 if bridging added
		              // rings. Otherwise, ntot 8 gives 4, 3 or 2 as noth is below, at or above 2,
		              // and any other ntot gives 2 when noth is 0 and 1 otherwise.
		              if (nnit[i] == 0)
		              {

		                  if (nBridge == 1)
		                  {
		                      cor[iocor]++;
		                      continue;
		                  }

		                  if (ntot[i] == 8)
		                  {

		                      if (noth[i] < 2)
		                      {
		                          cor[iocor] += 4;
		                      }

		                      if (noth[i] == 2)
		                      {
		                          cor[iocor] += 3;
		                      }

		                      if (noth[i] > 2)
		                      {
		                          cor[iocor] += 2;
		                      }

		                      continue;

		                  }
		                  else
		                  {

		                      if (noth[i] == 0)
		                      {
		                          cor[iocor] += 2;
		                      }

		                      if (noth[i] != 0)
		                      {
		                          cor[iocor]++;
		                      }

		                      continue;
		                  }

		              }
		              else
		              {
		                  // With shared atoms coded 78, 1 is added for nnit 3, noth 3, nBridge 1
		                  // and ntot above 22, or for nnit 2 or less; a larger nnit adds nothing.
		                  if (nnit[i] == 3 && noth[i] == 3 && nBridge == 1 && ntot[i] > 22)
		                  {
		                      cor[iocor]++;
		                      continue;
		                  }

		                  if (nnit[i] <= 2)
		                  {
		                      cor[iocor]++;
		                      continue;
		                  }

		                  continue;

		              }

		          }
		          else if (numfus[i] == 4)
		          {
		              int icar = ntot[i] - nnit[i];

		              if (nnit[i] == 0)
		              {

		                  // With bridging, the four-ring amount depends only on noth: 3 when noth
		                  // is below 3, 2 from 3 to 5, and 1 from 6 up.
		                  if (nBridge == 1)
		                  {

		                      if (noth[i] >= 3 && noth[i] < 6)
		                      {
		                          cor[iocor] += 2;
		                      }
		                      else if (noth[i] >= 6)
		                      {
		                          cor[iocor]++;
		                      }
		                      else
		                      {
		                          cor[iocor] += 3;
		                      }

		                      continue;

		                  }
		                  else if (ntot[i] == 12)
		                  {
		                      // The test for exactly 12 comes before the range test. So ntot 12
		                      // gives 6, 13 or 14 give 4, 15 or more give 2, and values below 12
		                      // also give 4.
		                      cor[iocor] += 6;
		                      continue;
		                  }
		                  else if (ntot[i] < 15)
		                  {
		                      cor[iocor] += 4;
		                      continue;
		                  }
		                  else
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }
		              else
		              {

		                  // With bridging, nnit 2 with noth 2 or 3 gives 3. All other cases fall
		                  // through and get 2 when nnit is at most 4.
		                  if (nBridge == 1)
		                  {
		                      if (nnit[i] == 2 && noth[i] == 2)
		                      {
		                          cor[iocor] += 3;
		                          continue;
		                      }

		                      if (nnit[i] == 2 && noth[i] == 3)
		                      {
		                          cor[iocor] += 3;
		                          continue;
		                      }

		                  }

		                  if (nnit[i] <= 4)
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		                  continue;

		              }

		          }
		          else if (numfus[i] == 5)
		          {
		              int icar = ntot[i] - nnit[i];

		              if (nnit[i] == 0)
		              {

		                  if (nBridge == 1)
		                  {
		                      // With bridging, a five-ring set gets 3 only when ntot exceeds 42
		                      // and noth is 0 or above 7; otherwise it gets 4.
		                      if ((noth[i] == 0 || noth[i] > 7) && ntot[i] > 42)
		                      {
		                          cor[iocor] += 3;
		                          continue;
		                      }

		                      cor[iocor] += 4;
		                      continue;

		                  }
		                  else if (ntot[i] == 16)
		                  {
		                      // Without bridging: ntot 16 gives 8, values below 19 give 6
		                      // (including those under 16), 19 or 20 give 4, and 21 or more give
		                      // 2.
		                      cor[iocor] += 8;
		                      continue;
		                  }
		                  else if (ntot[i] < 19)
		                  {
		                      cor[iocor] += 6;
		                      continue;
		                  }
		                  else if (ntot[i] < 21)
		                  {
		                      cor[iocor] += 4;
		                      continue;
		                  }
		                  else
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }
		              else
		              {

		                  if (nBridge == 1)
		                  {
		                      // With bridging, nnit below 5 and noth below 4 give 4. Otherwise the
		                      // set falls through to the nnit test.
		                      if (nnit[i] < 5 && noth[i] < 4)
		                      {
		                          cor[iocor] += 4;
		                          continue;
		                      }

		                  }

		                  if (nnit[i] <= 6)
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }

		              // Reached only when nnit exceeds 6, and nothing is added then.
		              continue;

		          }
		          else if (numfus[i] == 6)
		          {
		              int icar = ntot[i] - nnit[i];

		              if (nnit[i] == 0)
		              {

		                  if (nBridge == 1)
		                  {
		                      // Six rings with bridging: ntot up to 26 gives 4, 30 or more gives
		                      // 2, and 27 to 29 gives 3 when noth is 0 and 2 otherwise.
		                      if (ntot[i] <= 26)
		                      {
		                          cor[iocor] += 4;
		                      }
		                      else if (ntot[i] >= 30)
		                      {
		                          cor[iocor] += 2;
		                      }
		                      else
		                      {
		                          if (noth[i] == 0)
		                          {
		                              cor[iocor] += 3;
		                          }
		                          else
		                          {
		                              cor[iocor] += 2;
		                          }
		                      }

		                      continue;

		                  }
		                  else if (ntot[i] == 20)
		                  {
		                      // ntot 20 gives 10, any other value below 22 gives 8, 22 or 23 give
		                      // 6, 24 or 25 give 4, and 26 or more give 2.
		                      cor[iocor] += 10;
		                      continue;
		                  }
		                  else if (ntot[i] < 22)
		                  {
		                      cor[iocor] += 8;
		                      continue;
		                  }
		                  else if (ntot[i] < 24)
		                  {
		                      cor[iocor] += 6;
		                      continue;
		                  }
		                  else if (ntot[i] < 26)
		                  {
		                      cor[iocor] += 4;
		                      continue;
		                  }
		                  else
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }
		              else
		              {

		                  // With nnit above 10 nothing is added; otherwise the amount is 4 below 4
		                  // and 2 from 4 to 10.
		                  if (nnit[i] <= 10)
		                  {

		                      if (nnit[i] < 4)
		                      {
		                          cor[iocor] += 4;
		                      }
		                      else
		                      {
		                          cor[iocor] += 2;
		                      }

		                  }

		                  continue;

		              }

		          }
		          else if (numfus[i] == 7)
		          {
		              int icar = ntot[i] - nnit[i];

		              if (nnit[i] == 0)
		              {

		                  // ntot > 0 is part of the bridging test. With ntot 0 the plain table
		                  // applies instead and gives 10 through the step below 26.
		                  if (nBridge == 1 && ntot[i] > 0)
		                  {
		                      if (noth[i] < 5)
		                      {
		                          cor[iocor] += 4;
		                      }
		                      else
		                      {
		                          cor[iocor] += 3;
		                      }

		                      continue;

		                  }
		                  else if (ntot[i] == 24)
		                  {
		                      // The table falls in steps of 2, from 12 at ntot 24 down to 2 at 33
		                      // or more; values below 24 other than 24 itself give 10.
		                      cor[iocor] += 12;
		                      continue;
		                  }
		                  else if (ntot[i] < 26)
		                  {
		                      cor[iocor] += 10;
		                      continue;
		                  }
		                  else if (ntot[i] < 27)
		                  {
		                      cor[iocor] += 8;
		                      continue;
		                  }
		                  else if (ntot[i] < 30)
		                  {
		                      cor[iocor] += 6;
		                      continue;
		                  }
		                  else if (ntot[i] < 33)
		                  {
		                      cor[iocor] += 4;
		                      continue;
		                  }
		                  else
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }
		              else
		              {

		                  if (nnit[i] <= 12)
		                  {

		                      // With nnit up to 12, the amount is 4 below 5 and 2 otherwise; a
		                      // larger nnit adds nothing.
		                      if (nnit[i] < 5)
		                      {
		                          cor[iocor] += 4;
		                      }
		                      else
		                      {
		                          cor[iocor] += 2;
		                      }

		                  }

		                  continue;

		              }


		          }
		          else if (numfus[i] == 8)
		          {
		              int icar = ntot[i] - nnit[i];

		              if (nnit[i] == 0)
		              {

		                  // Eight-ring sets do not look at nBridge. ntot alone picks an amount
		                  // from 14 at 28 down to 2 at 40 or more.
		                  if (ntot[i] == 28)
		                  {
		                      cor[iocor] += 14;
		                      continue;
		                  }
		                  else if (ntot[i] < 30)
		                  {
		                      cor[iocor] += 12;
		                      continue;
		                  }
		                  else if (ntot[i] < 32)
		                  {
		                      cor[iocor] += 10;
		                      continue;
		                  }
		                  else if (ntot[i] < 34)
		                  {
		                      cor[iocor] += 8;
		                      continue;
		                  }
		                  else if (ntot[i] < 37)
		                  {
		                      cor[iocor] += 6;
		                      continue;
		                  }
		                  else if (ntot[i] < 40)
		                  {
		                      cor[iocor] += 4;
		                      continue;
		                  }
		                  else
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }
		              else
		              {

		                  if (nnit[i] <= 12)
		                  {

		                      // The split here is at 7 rather than 5 as for seven rings; nnit
		                      // above 12 adds nothing.
		                      if (nnit[i] < 7)
		                      {
		                          cor[iocor] += 4;
		                      }
		                      else
		                      {
		                          cor[iocor] += 2;
		                      }

		                  }

		                  continue;
		              }

		          }
		          else if (numfus[i] >= 9)
		          {
		              int icar = ntot[i] - nnit[i];

		              if (nnit[i] == 0)
		              {

		                  // Every ring count of 9 or more uses this same table, from 16 at ntot 32
		                  // down to 2 at 45 or more.
		                  if (ntot[i] == 32)
		                  {
		                      cor[iocor] += 16;
		                      continue;
		                  }
		                  else if (ntot[i] < 34)
		                  {
		                      cor[iocor] += 14;
		                      continue;
		                  }
		                  else if (ntot[i] < 36)
		                  {
		                      cor[iocor] += 12;
		                      continue;
		                  }
		                  else if (ntot[i] < 37)
		                  {
		                      cor[iocor] += 10;
		                      continue;
		                  }
		                  else if (ntot[i] < 39)
		                  {
		                      cor[iocor] += 8;
		                      continue;
		                  }
		                  else if (ntot[i] < 42)
		                  {
		                      cor[iocor] += 6;
		                      continue;
		                  }
		                  else if (ntot[i] < 45)
		                  {
		                      cor[iocor] += 4;
		                      continue;
		                  }
		                  else
		                  {
		                      cor[iocor] += 2;
		                      continue;
		                  }

		              }
		              else
		              {

		                  if (nnit[i] <= 12)
		                  {

		                      if (nnit[i] < 7)
		                      {
		                          cor[iocor] += 4;
		                      }
		                      else
		                      {
		                          cor[iocor] += 2;
		                      }

		                  }

		                  continue;
		              }

		          }

		      }


		}

	//C    **********************************************************************
	public static int rsadd(float[][] rs, int i, int j, int knali, int nali, int in)
	{
	//C    **********************************************************************
	//C
	//C       This subroutine joins the ring sets i and j into a new combined
	//C       ring set stored after the existing ones in rs.
	//C    ***********************************************************************

	//C       INTERNAL VARIABLES:
	//C          i,j - # i,j RSs identified in subroutine BRIDGE RS
	//C          RS(I) - array to hold RS element locations in x-array
	//C       LOCAL VARIABLES:
	//C          KA - # atoms in the combined RS
	//C          RADD(N) - array to hold the new combined ring RS
	//C          HOLD(N) - array to hold the atoms not shared by both RSs
	//C    ***********************************************************************
		float[] radd = new float[55];
		// atoms not shared by both ring sets
		int[] hold = new int[55];
		// A one-element holder, so ChKCommon and FixBridge can hand the updated radd count back.
		int[] nKA = new int[2];

		// Zero marks the end of a list for inradd and inhold, so unused slots must stay 0.
		for (int n = 1; n <= 45; n++)
		{
			radd[n-1] = 0.0f;
			hold[n-1] = 0;
		}

		int ka = 0;
		int t = 0;

		// First pass: atoms of ring i found nowhere in ring j go into both radd and hold.
		for (int n = 0; n<40; n++)
		{
			t = 0;

			if (rs[n][i-1] != 0.0f)
			{

				for (int l = 0; l<40; l++)
				{

					if (rs[l][j-1] == 0.0f)
					{
						continue;
					}

					if ((int) rs[n][i-1] != (int) rs[l][j-1])
					{
						continue;
					}

					t = 1;
					break;

				}

				if (t != 1)
				{
					ka++;
					radd[ka-1] = rs[n][i-1];
					hold[ka-1] = (int) rs[n][i-1];
				}

			}

		}

		t = 0;

		// Second pass: atoms of ring j missing from ring i are appended, so hold ends up as the
		// atoms in only one of the two rings. For example, rings 1-2-3-4-5-6 and 4-5-6-7-8 give
		// hold 1, 2, 3, 7, 8.
		for (int n = 0; n<40; n++)
		{
			t = 0;

			if (rs[n][j-1] != 0.0f)
			{

				for (int l = 0; l<40; l++)
				{

					if (rs[l][i-1] == 0.0f)
					{
						continue;
					}

					if ((int) rs[n][j-1] != (int) rs[l][i-1])
					{
						continue;
					}

					t = 1;
					break;

				}

				if (t != 1)
				{
					ka++;
					radd[ka-1] = rs[n][j-1];
					hold[ka-1] = (int) rs[n][j-1];
				}

			}

		}

		// kb fixes the hold count before radd grows. Row 41 of each ring set is read as its atom
		// count for finding neighbours.
		int kb = ka;
		int iend1 = (int) rs[41][i-1];
		int iend2 = (int) rs[41][j-1];

		// For each hold atom in order, its position is looked up in ring i and then in ring j. The
		// first position whose two ring neighbours are both shared atoms decides the result, and
		// the method returns at once.
		for (int n = 0; n<kb; n++)
		{

			for (int m = 0; m<iend1; m++)
			{

				if ((int) rs[m][i-1] != hold[n])
				{
					continue;
				}

				int ma = 0;
				int mb = 0;

				// neighbours of position m in the ring, wrapping at the ends
				if (m == 0)
				{
					ma = 1;
					mb = iend1 - 1;
				}
				else if (m == iend1 - 1)
				{
					ma = 0;
					mb = iend1 - 2;
				}
				else
				{
					ma = m + 1;
					mb = m - 1;
				}


				int isw = inhold(hold, (int) rs[ma][i-1]);
				int isz = inhold(hold,(int) rs[mb][i-1]);

				// If either neighbour is itself an unshared atom, this position is skipped and the
				// search goes on.
				if (isw != 0 || isz != 0)
				{
					continue;
				}

				// Both neighbours are shared atoms, and each is appended to radd unless already
				// present. For example, in a 6-atom ring with a hold atom at position 0, positions
				// 1 and 5 are tested.
				int isx = inradd(radd,rs[ma][i-1]);

				if (isx == 0)
				{
					ka++;
					radd[ka-1] = rs[ma][i-1];
				}


				isx = inradd(radd,rs[mb][i-1]);

				if (isx == 0)
				{
					ka++;
					radd[ka-1] = rs[mb][i-1];
				}


				// The combined ring goes into the next free column after the original nali, with
				// its radd count in row 41; row 40 is not written here.
				knali++;

				for (n = 0; n<40; n++)
				{
					rs[n][nali + knali - 1] = radd[n];
				}


				rs[41][nali + knali - 1] = ka;
				return knali;
			}

			for (int m = 0; m<iend2; m++)
			{

				if ((int) rs[m][j-1] != hold[n])
				{
					continue;
				}

				int ma = 0;
				int mb = 0;

				if (m == 0)
				{
					ma = 1;
					mb = iend2 - 1;
				}
				else if (m == iend2 - 1)
				{
					ma = 0;
					mb = iend2 - 2;
				}
				else
				{
					ma = m + 1;
					mb = m - 1;
				}


				int isw = inhold(hold, (int) rs[ma][j-1]);
				int isz = inhold(hold, (int) rs[mb][j-1]);

				if (isw != 0 || isz != 0)
				{
					continue;
				}

				int isx = inradd(radd, rs[ma][j-1]);

				if (isx == 0)
				{
					ka++;
					radd[ka-1] = rs[ma][j-1];
				}


				isx = inradd(radd, rs[mb][j-1]);

				if (isx == 0)
				{
					ka++;
					radd[ka-1] = rs[mb][j-1];
				}


				knali++;

				for (n = 0; n<40; n++)
				{
					rs[n][nali + knali - 1] = radd[n];
				}


				rs[41][nali + knali - 1] = ka;
				return knali;
			}

		}

		// No hold atom had two shared neighbours, so ChKCommon looks for shared atoms linked to
		// two hold atoms instead.
		int ma = i;
		int mb = j;

		int kc = ka;
		nKA[0] = ka;

		ChKCommon(rs, radd, hold, ma,mb, nKA);

		ka = nKA[0];

		// When ChKCommon added nothing, exactly three atoms were shared and radd holds three
		// atoms, a pairing of a 6-atom and a 3-atom ring set goes to FixBridge, whichever of i and
		// j is which.
		if (kc == ka && in == 3)
		{
			// a 6-atom and a 3-atom ring set joined with 3 atoms in radd
				if (iend1 == 6 && iend2== 3 && ka == 3)
				{
					FixBridge(rs, radd, hold, ma, mb, nKA);
					ka = nKA[0];
				}

				else if (iend2 == 6 && iend1 == 3 && ka == 3)
				{
					FixBridge(rs, radd, hold, ma, mb, nKA);
					ka = nKA[0];
				}
		}

		// STORE THE COMBINED RS AS A NEW ENTRY

		knali++;

		// Reached only when no early return happened above; ChKCommon or FixBridge may have grown
		// radd by now.
		for (int n = 0; n<40; n++)
		{
			rs[n][nali + knali - 1] = radd[n];
		}

		rs[41][nali + knali - 1] = ka;

		return knali;
	}

	//C    **********************************************************************
	public static int inradd(float[] radd, float rloc)
	{

		// Returns 1 when rloc, compared as an int, appears in the first 40 slots of radd before
		// the first zero slot, and 0 otherwise; an empty radd gives 0.
		int isw = 0;

		for (int n = 0; n<40; n++)
		{

			if ((int) radd[n] == 0)
			{
				return isw;
			}

			if ((int) radd[n] == (int) rloc)
			{
				isw = 1;
				return isw;
			}

		}

		return isw;
	}

	//C    **********************************************************************
	public static int inhold(int[] hold, int loc)
	{

		// The same search as inradd over hold. A loc of 0 never returns 1, because the zero slot
		// ends the search first.
		int isw = 0;

		for (int n = 0; n<40; n++)
		{

			if (hold[n] == 0)
			{
				return isw;
			}

			if (hold[n] == loc)
			{
				isw = 1;
				return isw;
			}

		}

		return isw;
	}

	//C    **********************************************************************
	public static int invals(int[] vals, int loc)
	{

		// The same search, limited to the first 9 slots of vals.
		int isw = 0;

		for (int n = 0; n<9; n++)
		{

			if (vals[n] == 0)
			{
				return isw;
			}

			if (vals[n] == loc)
			{
				isw = 1;
				return isw;
			}

		}

		return isw;
	}

	//C    **********************************************************************
	public static int ChKCommon(float[][] rs, float[] radd, int[] hold,int i, int j, int[] nKA)
	{
	//C    **********************************************************************
	//C
	//C       This subroutine adds to radd the atoms of ring set i, not in
	//C       hold, whose ring neighbours in both ring sets give two hold
	//C       atoms.
	//C    ***********************************************************************

	//C       INTERNAL VARIABLES:
	//C          i,j - # i,j RSs identified in subroutine BRIDGE RS
	//C          RS(I) - array to hold RS element locations in x-array
	//C       LOCAL VARIABLES:
	//C          KA - # atoms in the combined RS
	//C          RADD(N) - array to hold the new combined ring RS
	//C          HOLD(N) - array to hold the atoms not shared by both RSs
	//C    ***********************************************************************
		int[] vals = new int[55];
		// ka is read from nKA[0] and written back there; the int return value is always 0.
		int ka = nKA[0];

		for (int m = 0; m<45; m++)
		{
		 	vals[m] = 0;
		}

		int iend1 = (int) rs[41][i-1];
		int iend2 = (int) rs[41][j-1];
		// Only the first 13 slots of ring i are searched. Slots holding hold atoms are skipped,
		// which leaves the shared atoms.
		for (int n = 0; n<13; n++)
		{
			int k = 0;

			if ((int) rs[n][i-1] == 0)
			{
				continue;
			}

			int isw = inhold(hold, (int) rs[n][i-1]);
			if (isw != 0)
			{
				continue;
			}

			// ASSIGN THE 2 NEIGHBOUR ATOMS IN THE LOOP AND PLACE HOLD ATOMS IN VALS
			int ma = 0;
			int mb = 0;
			// Neighbours in ring i come from iend1 and wrap at both ends; for example, with iend1
			// = 5 and n = 4, ma is 0 and mb is 3.
			if (n == 0)
			{
				ma = 1;
				mb = iend1 - 1;
			}
			else if (n == iend1 - 1)
			{
				ma = 0;
				mb = iend1 - 2;
			}
			else
			{
				ma = n + 1;
				mb = n - 1;
			}


			// IS THE NEIGHBOUR ATOM A HOLD ATOM
			isw = inhold(hold, (int) rs[ma][i-1]);

			// vals gathers the hold atoms next to this shared atom, starting again from index 0
			// because k restarts at 0.
			if (isw == 1)
			{
				k++;
				vals[k-1] = (int) rs[ma][i-1];
			}

			isw = inhold(hold, (int) rs[mb][i-1]);

			if (isw == 1)
			{
				k++;
				vals[k-1] = (int) rs[mb][i-1];
			}


			// NOW LOOK IN THE OTHER RS FOR THE SAME ATOM

			for (int m = 0; m<13; m++)
			{

				if ((int) rs[m][j-1] == 0)
				{
					continue;
				}


				// Ring j neighbours use iend2, and a hold atom is added to vals only when ring i
				// did not already supply it.
				if ((int) rs[m][j-1] == (int) rs[n][i-1])
				{

				   ma = 0;
				   mb = 0;
					if (m == 0)
					{
						ma = 1;
						mb = iend2 - 1;
					}
					else if (m == iend2 - 1)
					{
						ma = 0;
						mb = iend2 - 2;
					}
					else
					{
						ma = m + 1;
						mb = m - 1;
					}


					// IS THE NEIGHBOUR ATOM A HOLD ATOM
					isw = inhold(hold, (int) rs[ma][j-1]);

					if (isw == 1)
					{
						int isz = invals(vals, (int) rs[ma][j-1]);

						if (isz == 0)
						{
							k++;
							vals[k-1] = (int) rs[ma][j-1];
						}

					}


					isw = inhold(hold, (int) rs[mb][j-1]);

					if (isw == 1)
					{
						int isz = invals(vals, (int) rs[mb][j-1]);

						if (isz == 0)
						{
							k++;
							vals[k-1] = (int) rs[mb][j-1];
						}

					}

				}

				// The test runs on every nonzero slot of ring j, so two hold neighbours from ring
				// i alone are enough. For example, shared atom 4 with ring i neighbour 3 and ring
				// j neighbour 7, both hold atoms, gives k = 2, and atom 4 is added.
				if (k == 2)
				{
					float tmpx = rs[n][i-1];
					isw = inradd(radd, tmpx);


					if (isw == 0)
					{
						ka++;
						radd[ka-1] = rs[n][i-1];
					}

					break;

				}


			}


		}

		nKA[0] = ka;
		return 0;
	}

	//C    **********************************************************************
	 public static void FixBridge(float[][] rs, float[] radd, int[] hold, int i, int j, int[] nKA)
		{
	//C    **********************************************************************
	//C
	//C       For a 3-atom ring set joined to another ring set, this subroutine
	//C       adds to radd the neighbours, in the other ring set, of the shared
	//C       atoms that are not hold atoms.
	//C    ***********************************************************************

	//C       INTERNAL VARIABLES:
	//C          i,j - # i,j RSs identified in subroutine BRIDGE RS
	//C          RS(I) - array to hold RS element locations in x-array
	//C       LOCAL VARIABLES:
	//C          KA - # atoms in the combined RS
	//C          RADD(N) - array to hold the new combined ring RS
	//C          HOLD(N) - array to hold the atoms not shared by both RSs
	//C    ***********************************************************************

		int ka = nKA[0];
		// The ring set with 3 in row 41 becomes t and the other becomes k. Ring i is tested first,
		// so if both have 3, ring i is t.
		int tt = 0;

		int t = 0;
		int k = 0;

		int iend = (int) rs[41][i-1];

		if (iend == 3)
		{
			t = i;
			k = j;
			tt = 1;
		}

		else
		{
			iend = (int) rs[41][j-1];

			if (iend == 3)
			{
				t = j;
				k = i;
				tt = 1;
			}

		}


		// Neither ring set has 3 atoms, so radd is left as it was.
		if (tt == 0)
		{
			nKA[0] = ka;
			return;
		}


		// Each shared atom of the 3-atom ring is looked up within the first 9 slots of ring k. Its
		// two neighbours there are appended when neither is a hold atom; unlike rsadd, every
		// shared atom is processed rather than stopping at the first.
		for (int n = 0; n<3; n++)
		{

			if ((int) rs[n][t-1] == 0)
			{
				continue;
			}

			int isw = inhold(hold, (int) rs[n][t-1]);

			if (isw != 0)
			{
				continue;
			}



			for (int m = 0; m<9; m++)
			{

				if ((int) rs[m][k-1] == 0)
				{
					continue;
				}


				if ((int) rs[m][k-1] != (int) rs[n][t-1])
				{
					continue;
				}


				// Neighbours are found with k's own atom count and wrap at both ends.
				iend = (int) rs[41][k-1];

				int ma = 0;
				int mb = 0;

				if (m == 0)
				{
					ma = 1;
					mb = iend - 1;
				}
				else if (m == iend - 1)
				{
					ma = 0;
					mb = iend - 2;
				}
				else
				{
					ma = m + 1;
					mb = m - 1;
				}

				isw = inhold(hold, (int) rs[ma][k-1]);
				int isz = inhold(hold, (int) rs[mb][k-1]);

				if (isw != 0 || isz != 0)
				{
					continue;
				}

				float tmpx = rs[ma][k-1];
				int isx = inradd(radd, tmpx);

				if (isx == 0)
				{
					ka++;
					radd[ka-1] = rs[ma][k-1];
				}


				tmpx = rs[mb][k-1];
				isx = inradd(radd, tmpx);

				if (isx == 0)
				{
					ka++;
					radd[ka-1] = rs[mb][k-1];
				}


			}

		}


		nKA[0] = ka;
	}


	/**
	 * The count of ring sets copied by corfus before bridging, used to detect whether bridge
	 * appended any.
	 */
	public static int nAcount;
	/**
	 * A working table shared by all methods. Rows 0 to 39 hold atom positions in x counting from
	 * 1, row 41 is read by rsadd as the atom count, row 42 is the shared count, row 43 the shared
	 * atoms coded 78 and row 44 the fusion set number, with one column per ring set.
	 */
	public static float[][] aliph = new float[45][23];
	/**
	 * Set to 1 by corfus when bridge appended combined rings and 0 otherwise; several branches of
	 * fusdet read it.
	 */
	public static int nBridge;
}
