/*
 * Scores how rings in rngloc share atoms with one another and adds the result to two counters in
 * cor. corfus copies the qualifying rings into the shared aliph table, and bridge and rsadd append
 * one extra ring column for each pair sharing three or more atoms. corfus then counts each ring's
 * shared atoms and labels connected rings with group numbers 1 to 4 through ckfuse and ckfus2. It
 * sums the groups and may raise cor[85] itself, while fusdet turns the group sums into points on
 * cor[82]. The static fields carry state from corfus into fusdet, so fusdet depends on corfus
 * having set them earlier in the same run.
 */
package com.melvivik.start;

    /*
     * Ring fusion check: finds aliphatic rings that share atoms with other rings
     * (fused or bridged) and adds the resulting corrections to cor[82] and cor[85].
     */
    public class GlobalMembersCORFUS {
    /**
     * Per-group flag read by fusdet, indexed by group label minus one: 1 when the last two
     * other-type atoms counted for the group differ, 0 when they are the same atom or none was
     * counted; corfus resets it on every run.
     */
    public static int[] inFix = new int [5];
    /**
     * Working ring table shared by every method here, one ring per column (23 columns). Rows 0 to
     * 39 hold atom numbers ended by a zero, and rows 40 and 41 come from rngloc; rsadd, ChKCommon
     * and FixBridge read row 41 as the member count. Row 42 holds the number of atoms shared with
     * other rings, row 43 how many of those have code 78, and row 44 the group label.
     */
    public static float[][] aliph = new float [45][23];
    /**
     * Number of rings taken from rngloc before bridge appends any columns.
     */
    public static int nAcount;
    /**
     * Set to 1 when bridge appended at least one ring column in the current corfus run, else 0;
     * fusdet uses it to pick between scoring tables.
     */
    public static int nBridge;

    /**
     * x holds one numeric code per atom, indexed by atom number minus one, and rngloc holds one
     * ring per column in the layout aliph uses. Only cor[82] and cor[85] are changed, and iall is
     * only passed on to findgr2.
     */
    public static void corfus(float[] x, int iall, int[] cor, float[][] rngloc, int naro)
    {
        // Filled by findgr2 for an atom of code 81; only grp[0] and grp[1] are read below.
        float[] grp = new float[8];
        int[] ip = new int[8];
        // Per group, the last other-type atom counted, compared against the next one to set inFix.
        int[] icomp = new int[5];
        // Codes already credited to cor[85], so each is credited once; N is the next free slot,
        // held at 4 at most.
        int[] n81 = new int[5];
        // Per-group totals handed to fusdet, indexed by label minus one: ring count, sum of
        // shared-atom counts, sum of shared code-78 counts, and members whose code is not 67, 68,
        // 99 or 61.
        int[] numfus = new int[5];
        int[] ntot = new int[5];
        int[] nnit = new int[5];
        int[] noth = new int[5];

        int in;
        int i;
        int j;
        int k;
        int kw;
        int l;
        int M;
        int N;
        int ma;
        int init;
        int km;
        int irange;
        int nal;
        int t;
        int tt;

        // Nothing is changed when naro exceeds 7 or column naro+1 of rngloc has no first atom.
        if (naro > 7) return;
        if (rngloc[0][naro+1] == 0) return;

        // aliph and the flags are static, so every run clears them first; later loops rely on the
        // zeros as row terminators and as unset markers in rows 42 to 44.
        nBridge = 0;
        for (i = 1; i <= 23; i++)
        {
            for (j = 1; j <= 45; j++)
            {
                aliph[j-1][i-1] = 0;
            }
        }

        // All five group slots are reset, including inFix, which fusdet reads.
        for (i = 1; i <= 5; i++)
        {
            numfus[i-1] = 0;
            ntot[i-1] = 0;
            nnit[i-1] = 0;
            noth[i-1] = 0;
            inFix[i - 1] = 0;
            icomp[i-1] = 0;
            n81[i-1] = 0;
        }

        N = 0;
        nal = 0;
        // Scans at most 14 rngloc columns and stops at the first empty one. A ring is kept only
        // when row 41 minus row 40 exceeds 3 and at least one atom, read up to the first zero, has
        // a code below 86. Kept rings are packed into aliph columns 0, 1, 2 and so on in order,
        // and nal counts them.
        for(i = 1; i<=14; i++)
        {
            t = 0;
            if (rngloc[0][i-1] == 0) break;
            irange = (int)rngloc[41][i-1] - (int)rngloc[40][i-1];
            if (irange>3)
            {
                for (j=1; j<=42; j++)
                {
                    t = 0;
                    if (rngloc[j-1][i-1] == 0) break;
                    ma = (int)rngloc[j-1][i-1];
                    if (x[ma-1] < 86)
                    {
                        t = 1;
                        break;
                    }
                }

                if (t == 1)
                {
                    t = 1;
                    nal++;
                    // Rows 40 and 41 go to the new aliph column, and the loop below copies the
                    // rest of the ring's column into it.
                    aliph[40][nal-1] = rngloc[40][i-1];
                    aliph[41][nal-1] = rngloc[41][i-1];
                    for (k=0; k<42; k++)
                    {
                        if (rngloc[j-1][i-1] == 0) break;
                        else aliph[k][nal-1] = rngloc[k][i-1];
                    }
                }
            }
        }

        // nAcount keeps the count from before bridge; if bridge returns a larger nal, ring columns
        // were appended, which sets nBridge.
        nAcount = nal;
        nal = bridge(x, aliph, nal);
        if (nal != nAcount) nBridge = 1;

    //      count the atoms each ring shares with the other rings
        for (i = 1; i <= nal; i++)
        {
            in = 0;
            init = 0;
            t = 0;
            tt = 0;
            // For each member of ring i, in grows by one if that atom appears in any other ring
            // (the first match ends the search), and init also grows when its code is 78. Example:
            // two six-atom rings sharing one edge each get row 42 = 2, and row 43 stays 0 if
            // neither shared atom has code 78.
            for(j = 1; j <= 40; j++)
            {
                t = 0;
                tt = 0;
                if (aliph[j-1][i-1] != 0.0) 
                {
                    for (k = 1; k <= nal; k++)
                    {
                        tt = 0;
                        if (k != i)
                        {
                            for (l = 0; l < 40; l++)
                            {
                                tt = 0;
                                if (aliph[l][k-1] == 0) break;
                                if ((int)aliph[l][k-1] == (int)aliph[j-1][i-1]) 
                                {
                                    in++;
                                    ma = (int)aliph[j-1][i-1];
                                    if (x[ma-1] == 78) init++;
                                    tt = 1;
                                    break;
                                }
                            }
                            if (tt == 1) break;
                        }
                    }
                } else {
                    // At the ring's terminating zero the counts are stored; zero counts leave rows
                    // 42 and 43 at their cleared value, and t records that they were written.
                    if (in > 0) aliph[42][i-1] = in;
                    if (init > 0) aliph[43][i-1] = init;
                    t = 1;
                    break;
                }
            }

            // A ring with all 40 rows filled never reaches a zero, so only its shared count is
            // stored here and row 43 stays 0.
            if (t != 1)
            {
                if (in > 0) aliph[42][i-1] = in;
            }
        }

        // Group labelling: the first ring with shared atoms seeds group 1 through ckfuse, which
        // labels the later rings that share an atom with it directly.
        kw = 1;
        t = 0;
        for (i = 1; i < nal+1; i++)
        {
            t = 0;
            if (aliph[42][i-1] != 0)
            {
                ckfuse(aliph, kw, i, nal);
                t = 1;
                break;
            }
        }

        // Two ckfus2 passes then pass label 1 on to unlabelled rings that touch a labelled ring.
        // Each pass runs in ascending order, so a label set early in a pass is seen by later rings
        // in that same pass, and the second pass reaches rings that come earlier in the order.
        if (t == 1)
        {
            t = 1;
            for (i = 1; i < nal+1; i++)
            {
                if (aliph[42][i-1] != 0)
                {
                    if (aliph[44][i-1] == 0) ckfus2(aliph, kw, i, nal);
                }
            }
            for (i = 1; i < nal+1; i++)
            {
                if (aliph[42][i - 1] != 0)
                {
                    if (aliph[44][i - 1] == 0) ckfus2(aliph, kw, i, nal);
                }
            }

            // The first ring that has shared atoms but still no label seeds group 2 the same way.
            // Groups 3 and 4 follow, and group 4 gets no ckfus2 passes, so at most four groups are
            // labelled.
            kw = 2;
            tt = 0;
            for (i = 1; i < nal+1; i++)
            {
                tt = 0;
                if (aliph[42][i - 1] != 0)
                {
                    if (aliph[44][i - 1] == 0) 
                    {
                        ckfuse(aliph, kw, i, nal);
                        tt = 1;
                        break;
                    }
                } 
            }

            // Group 2's passes and the search for a group-3 seed run only when a group-2 seed was
            // found.
            if (tt == 1)
            {
                tt = 0;
                for (i = 1; i < nal+1; i++)
                {
                    if (aliph[42][i - 1] != 0) 
                    {
                        if (aliph[44][i - 1] == 0) ckfus2(aliph, kw, i, nal);
                    }
                }
                for (i = 1; i < nal+1; i++)
                {
                    if (aliph[42][i - 1] != 0)        
                    {
                        if (aliph[44][i - 1] == 0) ckfus2(aliph, kw, i, nal);
                    }  
                }

                kw = 3;
                tt = 0;
                for (i = 1; i < nal+1; i++)
                {
                    tt = 0;
                    if (aliph[42][i - 1] != 0) 
                    {
                        if (aliph[44][i - 1] == 0)                
                        {
                            ckfuse(aliph, kw, i, nal);
                            tt = 1;
                            break;
                        }
                    }
                }

                if (tt == 1)
                {
                    tt = 0;
                    for (i = 1; i < nal+1; i++)
                    {
                        if (aliph[42][i - 1] != 0) 
                        {
                            if (aliph[44][i - 1] == 0) ckfus2(aliph, kw, i, nal);
                        }
                    }
                    for (i = 1; i < nal+1; i++)
                    {
                        if (aliph[42][i - 1] != 0) 
                        {
                            if (aliph[44][i - 1] == 0) ckfus2(aliph, kw, i, nal);
                        }
                    }

                    // Group 4 is seeded and labelled only through ckfuse's direct sharing test.
                    kw = 4;
                    for (i = 1; i < nal+1; i++)
                    {
                        if (aliph[42][i - 1] != 0)
                        {
                            if (aliph[44][i - 1] == 0)
                            {
                                ckfuse(aliph, kw, i, nal);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Rings without a label are skipped. Each labelled ring adds one to its group's ring count
        // and adds its rows 42 and 43 to the group sums. A ring sharing exactly one atom is taken
        // back out of the ring count and also lowers the shared sum by 2, floored at 0. Example:
        // shared counts 2, 2 and 1 in one group give numfus 2 and ntot 2+2+1-2 = 3.
        for (i = 1; i <= nal; i++)
        {
        // sum up the values of each fused ring group.;
            if (aliph[44][i - 1] != 0)
            {
                km = (int)aliph[44][i - 1];
                numfus[km-1]++;
                ntot[km-1] += (int)aliph[42][i - 1];
                nnit[km-1] += (int)aliph[43][i-1];
                if (aliph[42][i - 1] == 1)
                {
                    numfus[km-1]--;
                    ntot[km-1] -= 2;
                    if (ntot[km - 1]< 0) ntot[km - 1] = 0;
                }
        // count the ring atoms of other types;
                for (j = 1; j <= 40; j++)
                {
                    if (aliph[j - 1][i - 1] == 0) break;
                    ma = (int)aliph[j - 1][i - 1];
                    // Every member whose code is not 67, 68, 99 or 61 counts toward noth, so such
                    // an atom shared by two rings of a group counts once per ring. inFix becomes 0
                    // when such an atom repeats the previous one counted for the group, else 1.
                    // Example: one such atom shared by two rings, and the only one in each, gives
                    // noth 2 and inFix 0.
                    if (x[ma - 1] != 67 && x[ma - 1] != 68 && x[ma - 1] != 99 && x[ma - 1] != 61)  
                    {
                        noth[km - 1]++;
                        if (icomp[km-1] == ma)
                        {
                            inFix[km-1] = 0;
                        } else {
                            inFix[km-1] = 1;
                            icomp[km-1] = ma;
                        }
                    }
                }
            }
        }
          
        // With fewer than three rings the cor[85] step is skipped and only fusdet runs.
        if (nal < 3) {
            fusdet(cor, numfus, ntot, nnit, noth);
            return;
        }

        t = 0;
        // For each ring with at least four shared atoms, the first code-81 atom whose first two
        // findgr2 entries are none of 78, 79, 83, 81 or 80 may raise cor[85]. An 81 atom that
        // fails this test lets the scan go on to later atoms of the ring.
        for (i = 1; i <= nal; i++)
        {
            t = 0;
            if (!(aliph[42][i - 1] < 4))
            {
                for (j = 1; j <= 40; j++)
                {
                    t = 0;
                    if (aliph[j - 1][i - 1] == 0) break;
                    ma = (int)aliph[j - 1][i - 1];
                    if (x[ma - 1] == 81)
                    {
                        t = 0;
                        // grp and ip are filled by findgr2, and the loop below checks only the
                        // first two entries of grp.
                        GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
                        for (k = 1; k <= 2; k++)
                        {
                            if (grp[k-1] == 78)
                            {
                                t = 1;
                                break;
                            }
                            else if (grp[k-1] == 79)
                            {
                                t = 1;
                                break;
                            }
                            else if (grp[k-1] == 83)
                            {
                                t = 1;
                                break;
                            }
                            else if (grp[k-1] == 81)
                            {
                                t = 1;
                                break;
                            }
                            else if (grp[k-1] == 80)
                            {
                                t = 1;
                                break;
                            }
                        }

                        if (t != 1)
                        {
                            // M is the atom's code, which is always 81 here, so once n81 holds it
                            // no later atom is credited and cor[85] rises at most once per corfus
                            // run.
                            M = (int)x[ma-1];
                            if (M != n81[0] && M != n81[1] && M != n81[2] && M != n81[3] && M != n81[4])
                            {
                                cor[85]++;
                                n81[N] = M;
                                if (N < 4) N++;
                            }
                            break;
        //dont look at any more atoms in same ring.;
                        }
                    }
                }
            }
        }

        fusdet(cor, numfus, ntot, nnit, noth);
        return;
    }

    /**
     * Gives ring ka the label kw, then labels every unlabelled ring after it in column order that
     * shares at least one atom with it. Earlier columns are not examined, and rings reached only
     * through a labelled neighbour are left to ckfus2. Does nothing when ka exceeds nal.
     */
    public static void ckfuse(float[][] aliph, int kw, int ka, int nal)
    {
        int M;
        int i;
        int j;
        int k;
        int l;

        i = ka;
        if (i <= nal)
        {
    //!               Set this one.;
            aliph[44][i - 1] = kw;
            // M equals ka, which as a zero-based column index is the ring right after ka, so the k
            // loop covers only later columns.
            M = i;
            for (j = 0; j < 40; j++)
            {
            //loop over max 40 numbers per ring.;
                if (aliph[j][i - 1] == 0) return;
        //if this one is zero then rest is.;
                for (k = M + 1 - 1; k < nal; k++)
                {
            //loop over all the rest of the rings looking at
        //ones that haven't already been set, and
        //looking for matches to the specific array element
        //we are currently on, ie(?,i).;
                    if (aliph[44][k] == 0)
                    {
                        for (l = 0; l < 40; l++)
                        {
                            if (aliph[l][k] == 0) break;
                            if ((int)aliph[l][k] == (int)aliph[j][i - 1])
                            {
                                aliph[44][k] = kw;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives ring ka the label kw when any of its atoms, up to its first zero, also appears in
     * another ring that already has a label and a nonzero shared count. The label found on that
     * ring is not compared with kw. Does nothing when ka exceeds nal.
     */
    public static void ckfus2(float[][] aliph, int kw, int ka, int nal)
    {
        int i;
        int j;
        int k;
        int l;

        // i is the zero-based column of ka, while k below counts from 1, which is why it indexes
        // with k-1.
        i = ka - 1;
        if (i < nal)
        {
            for (j = 0; j < 40; j++)
            {
            //loop over max 40 numbers per ring.;
                if (aliph[j][i] == 0) return;
        //if this one is zero then rest is.;
                for (k = 1; k <= nal; k++)
                {
            //mark this ring if it shares an atom with a ring
        //that is already set.;
                    if (k != ka && aliph[44][k-1] != 0 && aliph[42][k-1] != 0)
                    {
                        for (l = 0; l < 40; l++)
                        {
                            if (aliph[l][k - 1] == 0) break;
                            if ((int)aliph[l][k - 1] == (int)aliph[j][i]) 
                            {
                                aliph[44][i] = kw;
                                break;
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Adds points to cor[82] only, from each group's ring count numfus, shared sum ntot, code-78
     * shared sum nnit and other-type count noth. For unbridged groups with no code-78 shared atoms
     * and noth 0, ntot equal to 4*(numfus-1) gives the top award: 2*(numfus-1) for 2 to 8 rings
     * and 16 for nine or more. Example: four rings with ntot 12 add 6. Larger ntot values earn
     * less.
     */
    public static void fusdet(int[] cor, int[] numfus, int[] ntot, int[] nnit, int[] noth)
    {
        int i;
        int icar;

        // Slots are scored in order, and the first slot with a zero ring count ends the loop. So a
        // group whose rings were all taken out for sharing one atom also stops the scoring of
        // later groups; slot 4 is never labelled and so stays 0.
        for (i = 0; i < 5; i++)
        {
            if (numfus[i] == 0) return;
            if (numfus[i] == 1) 
            { 
                //nothing, one ring implies zero fusion.
            } else if (numfus[i] == 2)  {
                // icar counts the shared atoms not of code 78. Example: two six-atom rings sharing
                // an edge give ntot 4, nnit 0 and icar 4, and they add 2 when every atom has code
                // 67, 68, 99 or 61, otherwise 1.
                icar = ntot[i] - nnit[i];
                if (icar == 4) 
                {
                    if (noth[i] == 0)
                    {
                        cor[82] = cor[82] + 2;
                    }
                    if (noth[i] != 0) cor[82]++;
                } else if (icar != 4) {
                    // Otherwise one point is added when there is at most one other-type atom and
                    // no shared code-78 atom, or when there are exactly two and inFix shows they
                    // were the same atom counted twice.
                    if (noth[i] < 2 && nnit[i] == 0) 
                    {
                        cor[82]++;
                    } else if (noth[i] == 2 && nnit[i] == 0 && inFix[i] == 0) 
                    {
                        cor[82]++;
                    }
                }
            }else if (numfus[i] == 3) {
                icar = ntot[i] - nnit[i];
                // Three rings with no code-78 shared atoms: an appended bridge ring gives a flat
                // 1. Otherwise ntot 8 gives 4, 3 or 2 for noth below 2, equal to 2 or above 2, and
                // any other ntot gives 2 or 1 depending on whether noth is zero.
                if (nnit[i] == 0) 
                {
                    if (nBridge == 1) 
                    {
                        cor[82]++;
                    } else if (ntot[i] == 8) {
                        if (noth[i] < 2) cor[82] = cor[82] + 4;
                        if (noth[i] == 2) cor[82] = cor[82] + 3;
                        if (noth[i] > 2) cor[82] = cor[82] + 2;
                    } else {
                        if (noth[i] == 0) cor[82] = cor[82] + 2;
                        if (noth[i] != 0) cor[82]++;
                    }
                } else if (nBridge == 1)  {
                    // With code-78 shared atoms, one point is added when nnit is at most 2. Under
                    // a bridge, one point is also added for three such atoms with three other-type
                    // atoms and ntot above 22.
                    if (nnit[i] == 3 && noth[i] == 3 && ntot[i] > 22) 
                    {
                        cor[82]++;
                    } else if (nnit[i] <= 2) cor[82]++;
                } else if (nnit[i] <= 2) cor[82]++;

            } else if (numfus[i] == 4) {
                icar = ntot[i] - nnit[i];
                // Four rings with no code-78 shared atoms: under a bridge, noth from 3 to 5 gives
                // 2, 6 or more gives 1 and fewer than 3 gives 3. Unbridged, ntot 12 gives 6, below
                // 15 gives 4 and otherwise 2.
                if (nnit[i] == 0) 
                {
                    if (nBridge == 1)  
                    {
                        if (noth[i] >= 3 && noth[i] < 6) 
                        {
                            cor[82] = cor[82] + 2;
                        } else if (noth[i] >= 6) {
                            cor[82]++;
                        } else {
                            cor[82] = cor[82] + 3;
                        }
                    } else {
                        if (ntot[i] == 12) 
                        {
                            cor[82] = cor[82] + 6;
                        } else if (ntot[i] < 15) {
                            cor[82] = cor[82] + 4;
                        } else cor[82] = cor[82] + 2;
                    }
                } else if (nBridge == 1 && nnit[i] == 2 && noth[i] == 2) {
                    // Reached only with code-78 shared atoms: bridged groups with two of them and
                    // two or three other-type atoms get 3, and other groups with at most four get
                    // 2.
                    cor[82] = cor[82] + 3;
                } else if (nBridge == 1 && nnit[i] == 2 && noth[i] == 3) {
                    cor[82] = cor[82] + 3;
                } else if (nnit[i] <= 4)
                {
                    cor[82] = cor[82] + 2;
                }

            } else if (numfus[i] == 5) {
                icar = ntot[i] - nnit[i];
                if (nnit[i] == 0)  
                {
                    if (nBridge == 1) 
                    {
                        // Java groups this as (noth nonzero and at most 7) or (ntot at most 42),
                        // so any bridged five-ring group with ntot up to 42 gets 4.
                        if (noth[i] != 0 && noth[i] <= 7 || ntot[i] <= 42) 
                        {
                            cor[82] = cor[82] + 4;
                        } else {
                            cor[82] = cor[82] + 3;
                        }
                    } else {
                        // Unbridged five-ring groups step down from 8 at ntot 16 through 6 and 4
                        // to 2 as ntot grows past 18 and 20.
                        if (ntot[i] == 16)
                        {
                            cor[82] = cor[82] + 8;
                        } else if (ntot[i] < 19)
                        {
                            cor[82] = cor[82] + 6;
                        } else if (ntot[i] < 21) {
                            cor[82] = cor[82] + 4;
                        } else cor[82] = cor[82] + 2;
                    }
                } else if (nBridge == 1)  {
                    // With code-78 shared atoms under a bridge, fewer than five of them with fewer
                    // than four other-type atoms gives 4, and otherwise up to six of them gives 2.
                    // Unbridged groups with at most six get 2.
                    if (nnit[i] < 5 && noth[i] < 4) 
                    {
                        cor[82] = cor[82] + 4;
                    } else {
                        if (nnit[i] <= 6) cor[82] = cor[82] + 2;
                    }
                } else if (nnit[i] <= 6) {
                    cor[82] = cor[82] + 2;
                }

            } else if (numfus[i] == 6) {
                icar = ntot[i] - nnit[i];
                if (nnit[i] == 0)
                {
                    if (nBridge == 1) 
                    {
                        // Bridged six-ring groups: ntot up to 26 gives 4 and 30 or more gives 2,
                        // while 27 to 29 gives 3 only when there are no other-type atoms.
                        if (ntot[i] <= 26) 
                        {
                            cor[82] = cor[82] + 4;
                        } else if (ntot[i] >= 30) {
                            cor[82] = cor[82] + 2;
                        } else if (noth[i] == 0) {
                            cor[82] = cor[82] + 3;
                        } else cor[82] = cor[82] + 2;
                    } else {
                        if (ntot[i] == 20)
                        {
                            cor[82] = cor[82] + 10;
                        } else if (ntot[i] < 22)
                        {
                            cor[82] = cor[82] + 8;
                        } else if (ntot[i] < 24)
                        {
                            cor[82] = cor[82] + 6;
                        } else if (ntot[i] < 26) {
                            cor[82] = cor[82] + 4;
                        } else cor[82] = cor[82] + 2;
                    }
                } else if (nnit[i] <= 10)  
                {
                    // Six rings with 1 to 10 code-78 shared atoms get 4 below four of them, else
                    // 2; more than 10 adds nothing.
                    if (nnit[i] < 4) 
                    {
                        cor[82] = cor[82] + 4;
                    } else cor[82] = cor[82] + 2;
                }

            } else if (numfus[i] == 7) {
                icar = ntot[i] - nnit[i];
                if (nnit[i] == 0) 
                {
                    // Seven rings: under a bridge with positive ntot, fewer than five other-type
                    // atoms gives 4, else 3. Otherwise the ntot ladder runs from 12 at exactly 24
                    // down to 2 at 33 and above.
                    if (nBridge == 1 &&  ntot[i] > 0) 
                    {
                        if (noth[i] < 5) 
                        {
                            cor[82] = cor[82] + 4;
                        } else cor[82] = cor[82] + 3;
                    } else {
                        if (ntot[i] == 24)
                        {
                            cor[82] = cor[82] + 12;
                        } else if (ntot[i] < 26)
                        {
                            cor[82] = cor[82] + 10;
                        } else if (ntot[i] < 27) {
                            cor[82] = cor[82] + 8;
                        } else if (ntot[i] < 30)
                        {
                            cor[82] = cor[82] + 6;
                        } else if (ntot[i] < 33)
                        {
                            cor[82] = cor[82] + 4;
                        } else cor[82] = cor[82] + 2;
                    }
                } else if (nnit[i] <= 12)  {
                    // Seven rings with 1 to 12 code-78 shared atoms get 4 below five of them, else
                    // 2.
                    if (nnit[i] < 5) 
                    {
                        cor[82] = cor[82] + 4;
                    } else cor[82] = cor[82] + 2;
                }
            } else if (numfus[i] == 8) {
                icar = ntot[i] - nnit[i];
                // Eight rings ignore nBridge. With no code-78 shared atoms, ntot 28 gives 14 and
                // any other value below 30 gives 12. The score then falls by 2 at 30, 32, 34, 37
                // and 40, ending at 2.
                if (nnit[i] == 0)  
                {
                    if (ntot[i] == 28)
                    {
                        cor[82] = cor[82] + 14;
                    } else if (ntot[i] < 30)
                    {
                        cor[82] = cor[82] + 12;
                    } else if (ntot[i] < 32)
                    {
                        cor[82] = cor[82] + 10;
                    } else if (ntot[i] < 34) {
                        cor[82] = cor[82] + 8;
                    } else if (ntot[i] < 37) {
                        cor[82] = cor[82] + 6;
                    } else if (ntot[i] < 40) {
                        cor[82] = cor[82] + 4;
                    } else cor[82] = cor[82] + 2;
                } else if (nnit[i] <= 12) {
                    // Eight rings with 1 to 12 code-78 shared atoms get 4 below seven of them,
                    // else 2.
                    if (nnit[i] < 7) 
                    {
                        cor[82] = cor[82] + 4;
                    } else cor[82] = cor[82] + 2;
                }
            } else if (numfus[i] >= 9) {
                icar = ntot[i] - nnit[i];
                // Nine or more rings follow the same form: ntot 32 gives 16 and other values below
                // 34 give 14. The score falls to 12, 10, 8, 6 and 4 at thresholds 34, 36, 37, 39
                // and 42, and is 2 from 45 up.
                if (nnit[i] == 0)  
                {
                    if (ntot[i] == 32)
                    {
                        cor[82] = cor[82] + 16;
                    } else if (ntot[i] < 34) {
                        cor[82] = cor[82] + 14;
                    } else if (ntot[i] < 36) {
                        cor[82] = cor[82] + 12;
                    } else if (ntot[i] < 37) {
                        cor[82] = cor[82] + 10;
                    } else if (ntot[i] < 39) {
                        cor[82] = cor[82] + 8;
                    } else if (ntot[i] < 42) {
                        cor[82] = cor[82] + 6;
                    } else if (ntot[i] < 45) {
                        cor[82] = cor[82] + 4;
                    } else cor[82] = cor[82] + 2;
                } else if (nnit[i] <= 12) {
                    if (nnit[i] < 7) {
                        cor[82] = cor[82] + 4;
                    } else cor[82] = cor[82] + 2;
                }
            }
        }
        return;
    }
        
    /**
     * Pairs each of the first nali columns of rs once and returns nali plus the number of columns
     * rsadd appended. Appended columns are never paired themselves.
     */
    public static int bridge(float[] x, float[][] rs, int nali)
    {

    //add an extra bridge ring line.
    //a bridge is a chain shared between 2 rings, therefore if two rngloc
    //arrays share 3 or more points, this must be a bridge.

        int i;
        int k;
        int l;
        int in;
        int M;
        int o;
        int knali;

        // With fewer than two rings there is no pair to compare.
        if (nali < 2) return nali;
        knali = 0;

        for (i = 1; i <= nali; i++)
        {
            for (k = i + 1; k <= nali; k++)
            {
                in = 0;
                // in counts the atoms of ring i (rows 0 to 39, zeros skipped) that occur in ring
                // k; a shared atom of code 61 ends that atom's search without being counted.
                for (l = 0; l < 40; l++)
                {
                    if (rs[l][i - 1] != 0)
                    {
                        for (M = 0; M < 40; M++)
                        {
                            if ((int)rs[M][k - 1] == (int)rs[l][i - 1])
                            {
                                o = (int)rs[l][i - 1];
                                if (x[o - 1] == 61) break;
                                in++;
                                break;
                            }
                        }
                    }
                }
                // knali is passed through rsadd so each new column lands at index nali+knali-1,
                // right after the previous one.
                if (in >= 3) knali = rsadd(rs, i, k, knali, nali, in);
            }
        }

        nali = nali + knali;
        return nali;
    }

    /**
     * Builds one new ring column from rings i and j of rs and returns knali plus one. It first
     * collects in radd and hold every atom found in only one of the two rings. It then tries to
     * close a ring through a unique atom whose two neighbours are both shared, adding those two
     * neighbours. Failing that, ChKCommon and in one case FixBridge may add shared atoms. Row 41
     * of the new column gets the final atom count.
     */
    public static int rsadd(float[][] rs, int i, int j, int knali, int nali, int in)
    {
        float[] radd = new float[55];
        int[] hold = new int[55];
        int[] nKA = new int[2];

        int l;
        int k;
        int t;
        int M;
        int ka;
        int kb;
        int kc;
        int isw;
        int iend1;
        int iend2;
        int isz;
        int isx;
        int ma;
        int mb;

        // Only 45 of the 55 slots are cleared; radd and hold are read as zero-terminated lists.
        for (l = 1; l <= 45; l++)
        {
            radd[l-1] = 0;
            hold[l-1] = 0;
        }

        ka = 0;
        // Atoms of ring i not found in ring j are taken in row order. The next loop appends the
        // atoms of ring j not in ring i, so hold ends up holding the atoms that lie in only one of
        // the two rings.
        for (l = 0; l < 40; l++)
        {
            t = 0;
            if (rs[l][i - 1] != 0)
            {
                for (M = 0; M < 40; M++)
                {
                    if (rs[M][j - 1] != 0)
                    {
                        if ((int)rs[l][i - 1] == (int)rs[M][j - 1])
                        {
                            t = 1;
                            break;
                        }
                    }
                }

                if (t != 1)
                {
                    ka++;
                    radd[ka - 1] = rs[l][i - 1];
                    hold[ka - 1] = (int)rs[l][i - 1];
                }
            }
        }

        for (l = 0; l < 40; l++)
        { //now do the same again in reverse;
            t = 0;
            if (rs[l][j - 1] != 0)
            {
                for (M = 0; M < 40; M++)
                {
                    if (rs[M][i - 1] != 0)
                    {
                        if ((int)rs[l][j - 1] == (int)rs[M][i - 1])
                        {
                            t = 1;
                            break;
                        }
                    }
                }

                if (t != 1)
                {
                    //add the unique points to radd;
                    ka++;
                    radd[ka - 1] = rs[l][j - 1];
                    hold[ka - 1] = (int)rs[l][j - 1];
                }
            }
        }

        // kb fixes how many unique atoms are tried as anchors; radd keeps growing past it while
        // hold does not.
        kb = ka;
        //we don't want to add ALL of the shared
        //rngloc points to radd ONLY some of them.;

        iend1 = (int)rs[41][i - 1];
        iend2 = (int)rs[41][j - 1];

        // Members are treated as a cycle of row-41 entries, so row k's neighbours are rows k-1 and
        // k+1, with row 0 and the last row wrapping to each other. Example: ring i = 1,2,3,4,5,6
        // and ring j = 2,3,4,7 give hold = 1,5,6,7. Atoms 1, 5 and 6 each have a unique neighbour,
        // but atom 7 sits between 2 and 4, both shared, so radd becomes 1,5,6,7,2,4 with count 6.
        for (l = 0; l < kb; l++)
        {
            for (k = 0; k < iend1; k++)
            {
                if ((int)rs[k][i - 1] == hold[l])
                {
                    if (k == 0)
                    {
                        ma = k + 1;
                        mb = iend1 - 1;
                    } else if (k == iend1 - 1)   
                    {
                        ma = 0;
                        mb = iend1 - 2;
                    } else {
                        ma = k + 1;
                        mb = k - 1;
                    }

                    isw = inhold(hold, (int)rs[ma][i - 1]);
                    isz = inhold(hold, (int)rs[mb][i - 1]);
                    // Both neighbours missing from hold means both are shared atoms, so this
                    // unique atom spans them; the first such anchor writes the column and ends
                    // rsadd.
                    if (isw == 0 && isz == 0)
                    { //found as exclusive match;
                        isx = inradd(radd, rs[ma][i - 1]);
                        if (isx == 0)
                        {
                            ka++;
                            radd[ka - 1] = rs[ma][i - 1];
                        }

                        isx = inradd(radd, rs[mb][i - 1]);
                        if (isx == 0)
                        {
                            ka++;
                            radd[ka - 1] = rs[mb][i - 1];
                        }

                    //add it in;
                        knali++;
                        // Rows 0 to 39 of radd become the new column, and row 41 takes ka, which
                        // later code reads as the member count.
                        for(M=0; M<40; M++)
                        {
                            rs[M][nali+knali-1] = radd[M];
                        }
                        rs[41][nali + knali-1] = ka;
                    //wrote out 1 rng only.;
                        return knali;
                    }
                }
            }

            // Same neighbour test at the anchor's position in ring j, using ring j's own count for
            // the wrap-around.
            for (k = 0; k < iend2; k++)
            {
                if ((int)rs[k][j - 1] == hold[l])
                {
                    if (k == 0)
                    {
                        ma = k + 1;
                        mb = iend2 - 1;
                    } else if (k == iend2 - 1)   
                    {
                        ma = 0;
                        mb = iend2 - 2;
                    } else {
                        ma = k + 1;
                        mb = k - 1;
                    }
                    //found a match to this.. and its unique;
                    isw = inhold(hold, (int)rs[ma][j - 1]);
                    isz = inhold(hold, (int)rs[mb][j - 1]);
                    if (isw == 0 && isz == 0)
                    { //found as exclusive match;
                        isx = inradd(radd, rs[ma][j - 1]);
                        if (isx == 0)
                        {
                            ka++;
                            radd[ka - 1] = rs[ma][j - 1];
                        }

                        isx = inradd(radd, rs[mb][j - 1]);
                        if (isx == 0)
                        {
                            ka++;
                            radd[ka - 1] = rs[mb][j - 1];
                        }

                    //add it in;
                        knali++;
                        for (M = 0; M < 40; M++)
                        {
                            rs[M][nali + knali - 1] = radd[M];
                        }
                        rs[41][nali + knali - 1] = ka;
                    //wrote out 1 rng only.;
                        return knali;
                    }
                }
            }
        }

        // No anchor closed a ring, so ChKCommon may append shared atoms that lie next to unique
        // ones. FixBridge gets a try only if ChKCommon appended none, the rings share exactly
        // three atoms, one ring has 6 members and the other 3, and three atoms are unique.
        ma = i;
        mb = j;
        kc = ka;
        nKA[0] = ka;
        ChKCommon(rs, radd, hold, ma, mb, nKA);
        ka = nKA[0];
        if (kc == ka)
        {
            if (in == 3)
            {
                if (iend1 == 6 && iend2 == 3 && ka == 3) 
                {
                    FixBridge(rs, radd, hold, ma, mb, nKA);
                    ka = nKA[0];
                } else if (iend2 == 6 && iend1 == 3 && ka == 3)   
                {
                    FixBridge(rs, radd, hold, ma, mb, nKA);
                    ka = nKA[0];
                }
            }
        }

        // The column is written even when neither helper appended anything, in which case it holds
        // only the unique atoms.
        knali++;
        for (l = 0; l < 40; l++)
        {
            rs[l][nali + knali - 1] = radd[l];
        }

        rs[41][nali + knali - 1] = ka;
        //wrote out 1 rng only.;
        return knali;
    }

    /**
     * Returns 1 when the integer part of rloc equals one of radd's first 40 entries before the
     * first zero entry, else 0; because the zero test comes first, a zero rloc never matches.
     */
    public static int inradd(float[] radd, float rloc)
    {
        int isw;
        int M;

    //inradd = 1 if match of rloc is found in radd
        isw = 0;
        for (M = 0; M < 40; M++)
        {
            if ((int)radd[M] == 0) return isw;
            if ((int)radd[M] == (int)rloc)
            {
                isw = 1;
                return isw;
            }
        }
        return isw; 
    }

    /**
     * Same zero-terminated test over the first 40 entries of hold; a zero loc never matches.
     */
    public static int inhold(int[] hold, int loc)
    {
        int isw;
        int M;
        //used to detect if a particular atom is already in the list
        isw = 0;

        for (M = 0; M < 40; M++)
        {
            if (hold[M] == 0) 
            {
                return isw;
            } else if (hold[M] == loc)  
            {
                isw = 1;
                return isw;
            }
        }
        return isw;
    }

    /**
     * Same test as inhold but over only the first 9 entries of vals.
     */
    public static int invals(int[] vals, int loc)
    {
            //used to detect if a part. atom is already in the list
        int isw;
        int M;

        isw = 0;
        for (M = 0; M < 9; M++)
        {
            if (vals[M] == 0) return isw;
            else if (vals[M] == loc)
            {
                isw = 1;
                return isw;
            }
        }

        return isw;
    }

    /**
     * Appends to radd shared atoms of ring i that sit next to unique atoms, reading and returning
     * radd's length through nKA[0]. The int result is always 0. Only the first 13 rows of each
     * ring are scanned.
     */
    public static int ChKCommon(float[][] rs, float[] radd, int[] hold, int i, int j, int[] nKA)
    {
        int[] vals = new int[55];

        int k;
        int m;
        int n;
        int isw;
        int ka;
        int ma;
        int mb;
        int iend1;
        int iend2;
        int isz;

        ka = nKA[0];
        for (m = 0; m < 45; m++)
        {
            vals[m] = 0;
        }

        iend1 = (int)rs[41][i - 1];
        iend2 = (int)rs[41][j - 1];

        for (m = 0; m < 13; m++)
        {
            k = 0;
            if ((int)rs[m][i - 1] != 0) 
            {
                //only check real points
                isw = inhold(hold, (int)rs[m][i - 1]);
                // For a shared atom (one not in hold), k counts its neighbours in ring i that are
                // unique atoms and records them in vals; k restarts at 0 for each atom.
                if (isw == 0)
                {
                    if (m == 0) 
                    {
                        ma = m + 1;
                        mb = iend1 - 1;
                    } else if (m == iend1 - 1)  {
                        ma = 0;
                        mb = iend1 - 2;
                    } else {
                        ma = m + 1;
                        mb = m - 1;
                    }

                    isw = inhold(hold, (int)rs[ma][i - 1]);
                    if (isw == 1)  
                    {
                        k++;
                        vals[k - 1] = (int)rs[ma][i - 1];
                    }

                    isw = inhold(hold, (int)rs[mb][i - 1]);
                    if (isw == 1)   
                    {
                        k++;
                        vals[k - 1] = (int)rs[mb][i - 1];
                    }

                //look through the 2nd ring and find any atoms adjacent to any uniq. peripheral atoms;
                    for (n = 0; n < 13; n++)
                    {
                        if ((int)rs[n][j - 1] != 0)
                        {
                            // At the same atom's place in ring j, unique neighbours not already in
                            // vals are counted as well, so a neighbour seen in both rings counts
                            // once.
                            if ((int)rs[n][j - 1] == (int)rs[m][i - 1]) 
                            {
                                if (n == 0)  
                                {
                                    ma = n + 1;
                                    mb = iend2 - 1;
                                } else if (n == iend2 - 1) {
                                    ma = 0;
                                    mb = iend2 - 2;
                                } else {
                                    ma = n + 1;
                                    mb = n - 1;
                                }

                                isw = inhold(hold, (int)rs[ma][j - 1]);
                                if (isw == 1) {
                                    isz = invals(vals, (int)rs[ma][j - 1]);
                                    if (isz == 0)   
                                    {
                                        k++;
                                        vals[k - 1] = (int)rs[ma][j - 1];
                                    }
                                }

                                isw = inhold(hold, (int)rs[mb][j - 1]);
                                if (isw == 1)
                                {
                                    isz = invals(vals, (int)rs[mb][j - 1]);
                                    if (isz == 0) 
                                    {
                                        k++;
                                        vals[k - 1] = (int)rs[mb][j - 1];
                                    }
                                }
                            }

                            // This check runs at every nonzero row of ring j. Once exactly two
                            // unique neighbours have been counted, the shared atom is appended to
                            // radd if absent and ring j's scan stops.
                            if (k == 2)  
                            {
                                float tmpx = rs[m][i - 1];
                                isw = inradd(radd, tmpx);
                                if (isw == 0)
                                {
                                    ka++;
                                    radd[ka - 1] = rs[m][i - 1];
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }

        nKA[0] = ka;
        return 0;
    }

    /**
     * Picks whichever of rings i and j has exactly three members. For each of its shared atoms
     * (not in hold), it looks the atom up among the first 9 rows of the other ring. When both of
     * that atom's neighbours there are also shared, those neighbours are appended to radd if
     * absent. nKA[0] carries radd's length in and out, and nothing changes when neither ring has
     * three members.
     */
    public static void FixBridge(float[][] rs, float[] radd, int[] hold, int i, int j, int[] nKA)
    {
        int ka = nKA[0];
        int k;
        int m;
        int n;
        int isw;
        int ma;
        int mb;
        int t;
        int tt;
        int iend1;
        int iend3;
        int ck;

        tt = 0;
        t = 0;
        k = 0;
        iend1 = (int)rs[41][i - 1];
        // t becomes the three-member ring and k the other, both counted from 1.
        if (iend1 == 3)
        {
            t = i;
            k = j;
            tt = 1;
        } else {
            iend1 = (int)rs[41][j - 1];
            if (iend1 == 3) 
            {
                t = j;
                k = i;
                tt = 1;
            }
        }

        if (tt == 0) 
        {
            nKA[0] = ka;
            return;
        }
                                        //one has only 3 entries;
        for (n = 0; n < 3; n++)
        {
            if ((int)rs[n][t - 1] != 0)
            {
                isw = inhold(hold, (int)rs[n][t - 1]);
                if (isw == 0) 
                {
                    for(m=0; m<9; m++)
                    {
                        if ((int)rs[m][k - 1] != 0)
                        {
                            if ((int)rs[m][k - 1] == (int)rs[n][t - 1])
                            {
                                // Neighbour rows wrap around using the other ring's own count from
                                // row 41.
                                iend3 = (int)rs[41][k - 1];
                                if (m == 0) 
                                {
                                    ma = m + 1;
                                    mb = iend3 - 1;
                                } else if (m == iend3 - 1)   
                                {
                                    ma = 0;
                                    mb = iend3 - 2;
                                } else {
                                    ma = m + 1;
                                    mb = m - 1;
                                }

                                isw = inhold(hold, (int)rs[ma][k - 1]);
                                ck = inhold(hold, (int)rs[mb][k - 1]);
                                if (isw == 0 && ck == 0) {
                                                        //found as exclusive match;

                                    float tmpx = rs[ma][k - 1];
                                    int isx = inradd(radd, tmpx);
                                    if (isx == 0) 
                                    {
                                        ka++;
                                        radd[ka - 1] = rs[ma][k - 1];
                                    }

                                    tmpx = rs[mb][k - 1];
                                    isx = inradd(radd, tmpx);
                                    if (isx == 0) 
                                    {
                                        ka++;
                                        radd[ka - 1] = rs[mb][k - 1];
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        nKA[0] = ka;
    }
    }
