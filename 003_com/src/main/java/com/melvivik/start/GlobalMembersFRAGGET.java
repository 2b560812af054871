/*
 * Tallies structural fragments in a numerically coded structure string by walking its codes and
 * adding to slots of the caller's counter arrays pf, est, cor and estcor. frgget scans x and picks
 * a branch for each code. Most branches call GlobalMembersFgNew.findgr2 to get that position's
 * neighbour list, sometimes classify it with GlobalMembersTYPE.type2, and bump one slot. Codes 67
 * and 81 go to Carbon67 and Carbonyl81 below, while codes 78, 79 and 83 and some 110 cases go to
 * other classes. Counters are only added to or set to 1, never cleared, and frgget resets only the
 * shared GlobalMembersLogkow2.Xislcon flag before scanning.
 */
package com.melvivik.start;

/**
 * Has only static methods and no fields, so all state it touches lives in the caller's arrays and
 * in the static flags of GlobalMembersLogkow2.
 */
public class GlobalMembersFRAGGET
{


	/**
	 * Reads codes x[1] through x[iall] as positions i = 2..iall+1, so x[0] is never examined and x
	 * needs at least iall+1 elements unless a blank comes first. The counter arrays must be long
	 * enough for the highest slots reached, such as pf[178], est[91], cor[198] here and cor[260]
	 * and estcor[92] in the helpers. aring and y are only passed on to whichn, and rngloc only to
	 * the helper calls. Each counter slot just accumulates, so the caller decides whether to zero
	 * the arrays between structures.
	 */
	public static void frgget(float[] x, int iall,int[] pf, float[][] aring, float[][] y, int[] est, float[][] rngloc, int[] cor, int[] estcor)
	{
		// Scratch counters shared by several branches. Every branch that reads one of them sets it
		// to zero first, so no count leaks from one position into the next.
		int  typ = 0, iaro = 0, ioxy = 0, i84 = 0, i85 = 0, i61 = 0, ihalo = 0, init = 0, m = 0, i89 = 0, i80 = 0, ioh = 0, isul = 0, i81 = 0, icar = 0, j = 0, t = 0;
        // grp and ip are parallel neighbour lists filled by findgr2 for the current position.
        // grp[k] holds a neighbour's code, with zero read as an empty slot. ip[k] holds its
        // position, which the code uses as 1-based through x[ip[k]-1]. With eight entries, the
        // reads of grp[j] at j up to 5 stay in range.
        float[] grp = new float[8];
        int[] ip = new int[8];
        // Second-level buffers: findgr2 is rerun at one neighbour's position to look one bond
        // further out, without overwriting grp and ip for the position being classified.
        float[] grx = new float[8];
        int[] ipx = new int[8];

        // Only the code-82 branch sets this flag to 1. Clearing it here makes its value after the
        // call describe this string alone.
        GlobalMembersLogkow2.Xislcon = 0;
        int i;
        // Positions are 1-based: i names the code at x[i-1]. The same i is handed to findgr2 and
        // to the helpers, which all use this numbering.
        for (i = 2; i <= iall + 1; i++)
        {
            //a blank marks the end of the code string
            if (x[i-1] == 32)
            {
                // Leaves the whole scan, so codes after the first blank are ignored even when iall
                // is larger.
                break;                
            }
            if (x[i-1] == 67)//C
            {
                // Carbon67 does its own neighbour lookup at i and may add to pf, cor, est and
                // estcor.
                Carbon67(x, i, iall, pf, cor, est, estcor, rngloc);
            }
            else if (x[i-1] == 68)
            {
                // type2 classifies the code-68 position from its neighbour list. Only typ 5, 6, 7
                // and 24 lead to a count, and other types add nothing. For typ 7 the split uses
                // how many of the first two neighbours are aromatic (99 or above): two give
                // pf[72], fewer give pf[5], the same slot that typ 6 and 24 use.
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                typ = GlobalMembersTYPE.type2(x[i-1], grp);
                iaro = 0;
                i81 = 0;
                for (j = 1; j <= 2; j++)
                {
                    if (grp[j-1] >= 99)
                    {
                        iaro++;
                    }
                    if (grp[j-1] == 81)
                    {
                        i81++;
                    }
                }
                if (typ == 5)
                {
                    pf[4]++;
                }
                if (typ == 6)
                {
                    pf[5]++;
                }
                if (typ == 7)
                {
                    if (iaro == 2)
                    {
                        pf[72]++;
                    }
                    if (iaro < 2)
                    {
                        pf[5]++;
                    }
                }
                if (typ == 24)
                {
                    pf[5]++;
                }
            }
            else if (x[i-1] == 69)
            {
                // Only the first neighbour decides. A code-69 neighbour gives pf[112], and any
                // other first neighbour gives pf[6].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                //    check for CF3(RF)
                if (grp[0] == 69)
                {
                    pf[112]++;
                }
                else
                {
                    pf[6]++;
                }
            }
            else if (x[i-1] == 99)
            {
                // Counted directly, with no neighbour lookup.
                pf[19]++;
            }
            else if (x[i-1] == 78)//N
            {
                // The nitrogen helper receives the same arrays as Carbon67 and does its own
                // neighbour lookup.
                GlobalMembersFRAGGT2.nitgen(x, i, iall, pf, cor, est, estcor, rngloc);
            }
            else if (x[i-1] == 79)//O
            {
                // Of the counter arrays, oxygen and sulfur receive only pf and est.
                GlobalMembersFRAGGT2.oxygen(x, i, iall, pf, est, rngloc);
            }
            else if (x[i-1] == 81)
            {
                // Carbonyl81 does its own lookup and may also set the shared Xisocy and Xihalid
                // flags.
                Carbonyl81(x, i, iall, pf, cor, est, estcor, rngloc);
            }
            else if (x[i-1] == 110)
            {
                // The first four neighbours are tallied: i84 counts code 84, i85 counts code 85
                // and m counts code 110. Exactly one code-84 neighbour chooses between pf[166],
                // when a 110 neighbour is also present, and pf[65]. Otherwise exactly one code-85
                // neighbour gives est[40], and every other case, including two 84s, is passed to
                // whichn. Example: grp = {84, 110, 0, 0} gives i84 = 1 and m = 1, so pf[166].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                i84 = 0;
                m = 0;
                for ( i85=0,j=1;j<=4;j++)
                {
                    if (grp[j-1] == 84) i84++;
                    if (grp[j-1] == 85) i85++; 
                    if (grp[j-1] == 110) m++;
                }
                if (i84==1)
                {
                    if (m > 0)
                    {
                        pf[166]++;
                    }
                    else
                    {
                        pf[65]++;
                    }
                }
                else
                    if (i85 == 1)
                    {
                        est[40]++;
                    }
                    else
                    {
                        // whichn gets the raw neighbour list and the position, plus aring and y,
                        // which nothing else in this method reads.
                        GlobalMembersMOREFRAG.whichn(pf, aring, y, i, grp);
                    }
            }
            else if (x[i-1] == 83)//S
            {
                GlobalMembersFRAGGT2.sulfur(x, i, iall, pf, est, rngloc);
            }

            else if (x[i-1] == 76)//L
            {
                // A non-zero grp[1] means a second neighbour exists, so the two-neighbour logic
                // runs. A code-84 neighbour in either of the first two slots sets the flag pf[133]
                // to 1 rather than counting, and then nothing else is tallied for this position.
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[1] != 0)
                {
                    // CCL2 or CBR2 or CI2 where C has 2 ELECTRONS
                    if ((grp[0] == 84) || (grp[1] == 84))
                    {
                        pf[133] = 1;
                    }
                    if ((grp[0] == 84) || (grp[1] == 84))
                    {
                    }
                    else
                    {
                        //following lines if CCl2Fr i.e. 2 halogens
                        if ((grp[0] >= 99) || (grp[1] >= 99) || (grp[2] >= 99))
                        {
                            // An aromatic code (99 or above) in any of the first three slots gives
                            // pf[21], otherwise pf[12].
                            pf[21]++;
                        }
                        else
                        {
                            pf[12]++;
                        }
                    }
                }
                else
                {
                    // Single-neighbour path. An aromatic neighbour gives pf[21] unless it is
                    // exactly 110, which gives pf[107]. Code 68 gives pf[13], code 78 gives
                    // pf[107], and anything else gives pf[12]. Example: grp = {67, 0, ...} is not
                    // aromatic, 68 or 78, so pf[12].
                    if (grp[0] >= 99)
                    {
                        if (grp[0] != 110)
                        {
                            pf[21]++;
                        }
                        if (grp[0] == 110)
                        {
                            //CCLNR2 cyanide chloride Cl(-)-C#N
                            pf[107]++;
                        }
                    }
                    else
                        if (grp[0] == 68)
                        {
                            pf[13]++;
                        }
                        else
                        {
                            if (grp[0] != 78)
                            {
                                pf[12]++;
                            }
                            if (grp[0] == 78)
                            {
                                //CCLNR
                                pf[107]++;
                            }
                        }
                }
            }
            else if (x[i-1] == 66)//B
            {
                // Same decision tree as the code-76 branch, but with pf[22] for aromatic
                // neighbours, pf[16] for the plain case and pf[17] for a code-68 neighbour. The
                // pf[133] flag and the pf[107] slot are shared with that branch.
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[1] != 0)
                {
                    // CCL2 or CBR2 or CI2 where C has 2 ELECTRONS
                    if ((grp[0] == 84) || (grp[1] == 84))
                    {
                        pf[133] = 1;
                    }
                    if ((grp[0] == 84) || (grp[1] == 84))
                    {
                    }
                    else
                    {
                        if ((grp[0] >= 99) || (grp[1] >= 99) || (grp[2] >= 99))
                        {
                            pf[22]++;
                        }
                        else
                        {
                            pf[16]++;
                        }
                    }

                }
                else
                {
                    if (grp[0] >= 99)
                    {
                        if (grp[0] != 110)
                        {
                            pf[22]++;
                        }
                        if (grp[0] == 110)
                        {
                            pf[107]++;
                        }
                    }
                    else
                        if (grp[0] == 68)
                        {
                            pf[17]++;
                        }
                        else
                        {
                            if (grp[0] != 78)
                            {
                                pf[16]++;
                            }
                            if (grp[0] == 78)
                            {
                                pf[107]++;
                            }
                        }
                }
            }
            else if (x[i-1] == 70)//F
            {
                // Unlike the 76, 66 and 73 branches there is no two-neighbour test: only grp[0] is
                // read, so extra neighbours never change the slot. Aromatic gives pf[42] (pf[107]
                // for 110), 68 gives pf[15], 78 gives pf[107], and anything else gives pf[14].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[0] >= 99)
                {
                    //aromatic ring
                    if (grp[0] != 110)
                    {
                        pf[42]++;
                    }
                    if (grp[0] == 110)
                    {
                        pf[107]++;
                    }
                }
                else
                    if (grp[0] == 68)
                    {
                        pf[15]++;
                    }
                    else
                    {
                        if (grp[0] != 78)
                        {
                            pf[14]++;
                        }
                        //Cl(-)-C#N cyanide group F(-)C#N
                        if (grp[0] == 78)
                        {
                            pf[107]++;
                        }
                    }
            }
            else if (x[i-1] == 73)//I
            {
                // Same tree as the 76 and 66 branches, with pf[55] for aromatic neighbours, pf[18]
                // for the plain case and pf[178] for a code-68 neighbour. The pf[133] flag and
                // pf[107] are shared with them.
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[1] != 0)
                {
                    // CCL2 or CBR2 or CI2 where C has 2 ELECTRONS
                    if ((grp[0] == 84) || (grp[1] == 84))
                    {
                        pf[133] = 1;
                    }
                    if ((grp[0] == 84) || (grp[1] == 84))
                    {
                    }
                    else
                    {
                        if ((grp[0] >= 99) || (grp[1] >= 99) || (grp[2] >= 99))
                        {
                            pf[55]++;
                        }
                        else
                        {
                            pf[18]++;
                        }
                    }
                }
                else
                {
                    //aromatic group
                    if (grp[0] >= 99)
                    {
                        if (grp[0] != 110)
                        {
                            pf[55]++;
                        }
                        if (grp[0] == 110)
                        {
                            //iodide cyanide
                            pf[107]++;
                        }
                    }
                    else
                        if (grp[0] == 68)
                        {
                            //iodomethane, iodoethane, etc.
                            pf[178]++;
                        }
                        else
                        {
                            if (grp[0] != 78)
                            {
                                pf[18]++;
                            }
                            if (grp[0] == 78)
                            {
                                pf[107]++;
                            }
                        }
                }
            }
            else if (x[i-1] == 90)//Z
            {
                // The tests run in order and the first match wins. An aromatic first neighbour
                // gives pf[34] before the code-90 test is reached, so grp = {99, 90} counts
                // pf[34], not est[86]. Code 90 in either of the first two slots gives est[86], a
                // code-78 first neighbour gives est[0], and the rest give pf[33].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[0] >= 99)
                {
                    pf[34]++;
                }//aromatic   
                else
                    if ((grp[0] == 90) || (grp[1] == 90))
                    {
                        est[86]++;
                    }
                    else
                    {
                        if (grp[0] == 78)
                        {
                            est[0]++;
                        }
                        else
                        {
                            //N#ZR
                            pf[33]++;
                        }
                    }
            }
            else if (x[i-1] == 86)//V
            {
                // Tests the first neighbour against a fixed sequence, and the first match wins.
                // The aromatic test here is equality with 99, so a first neighbour of 110 skips it
                // and is caught later by the 78/110 test that gives pf[86].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[0] == 99)
                {//aromatic
                    pf[32]++;//diazonium salt
                }
                else
                {
                    if (grp[0] == 83)
                    {
                        //(R)S(=0)=NV(R)   N-sulfinyl amide
                        pf[85]++;
                    }
                    else
                    {
                        if (grp[0] == 88)
                        {
                            est[42]++;
                        }
                        else
                        {
                            if (grp[0] == 86)
                            {
                                //C=C=c cumulene
                                pf[129]++;
                            }
                            else
                            {
                                if (grp[0] == 80)
                                {
                                    //R3PV sort of phosphine
                                    est[91]++;
                                }
                                else
                                {
                                    if ((grp[0] == 78) || (grp[0] == 110))
                                    {
                                        //azide group
                                        pf[86]++;
                                    }
                                    else
                                    {
                                        // findgr2 is rerun at that carbon, ip[0], and its
                                        // neighbour slots are read as adjacent pairs (0,1), (1,2)
                                        // and (2,3). A 61 directly followed by 78 in any pair
                                        // gives pf[87]. Example: grx = {86, 61, 78, 0} matches at
                                        // m = 2.
                                        if (grp[0] == 67)
                                        {
                                            //ketene imine or diazoalkane
                                            GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
                                            t = 0;
                                            for (m = 1; m <= 3; m++)
                                            {
                                                //ketene imine C=C=N-R or methylen amine C=N+=N-X   
                                                if (grx[m-1] == 61 && grx[m] == 78)
                                                {
                                                    pf[87]++;
                                                    t = 1;
                                                    break;
                                                }
                                            }
                                            if (t == 1)
                                            {
                                                // Jumping to the next position skips the pf[31]
                                                // below, so each code-67 case adds to exactly one of
                                                // pf[87] and pf[31].
                                                continue;
                                            }
                                            
                                            pf[31]++;
                                            continue;
                                        }
                                        else
                                        {
                                            pf[31]++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if (x[i-1] == 89)//Y ANY ALKYL GROUP/ATOM REPRESENTED AS R
            {
                // An aromatic first neighbour gives est[1], and any other gives pf[91].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[0] >= 99)
                {
                    //no unit for aryl groups
                    est[1]++;
                }
                else
                {
                    pf[91]++;
                }
            }
            else if (x[i-1] == 80)//P
            {
                // Five neighbour slots are scanned, counting codes 84, 85 and 61. The tests then
                // run in order: any 84 gives pf[53], and otherwise any 85 gives pf[49].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                ioxy = 0;
                isul = 0;
                i61 = 0;
                for (j = 1; j <= 5; j++)
                {
                    if (grp[j-1] == 84)
                    {
                        ioxy++;
                    }
                    if (grp[j-1] == 85)
                    {
                        isul++;
                    }
                    if (grp[j-1] == 61)
                    {
                        i61++;
                    }

                }
                //3P=O (or =S)
                if (ioxy >= 1)
                {
                    pf[53]++;
                }
                else
                    if (isul >= 1)
                    {
                        pf[49]++;
                    }
                    else
                        //simple R3PX
                        if ((i61 == 0) && (grp[4] != 0))
                        {
                            // With no 84, 85 or 61 neighbour, the fallbacks go by how many slots
                            // are filled: a fifth neighbour gives est[14], exactly four give
                            // est[84], and three or fewer give pf[101]. A position with a 61
                            // neighbour but no 84 or 85 adds nothing. Example: grp = {67, 67, 67,
                            // 0, 0} has i61 = 0 and grp[3] = 0, so pf[101].
                            est[14]++;
                        }
                        else
                        {
                            //Ester of phosphonate RO-PO3-HR': O=PH(OR)2
                            if ((i61 == 0) && (grp[4] == 0) && (grp[3] != 0))
                            {
                                est[84]++;
                            }
                            else
                            {
                                //phosphine R3P
                                if ((i61 == 0) && (grp[3] == 0))
                                {
                                    pf[101]++;
                                }
                            }
                        }
            }
            else if (x[i-1] == 101)//e
            {
                // Counted directly, with no neighbour lookup.
                pf[126]++;
            }
            else if (x[i-1] == 111)//o
            {
                // A filled third slot, that is three or more neighbours, gives est[78]. Fewer give
                // pf[60].
                GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                if (grp[2] != 0)
                {
                    //for group oC(O)O
                    est[78]++;
                }
                else
                {
                    pf[60]++;
                }
            }
            else 
                if (x[i-1] == 115)//s (three electrons)
                {
                    // Same neighbour-count rule as the code-111 branch: three or more neighbours
                    // give est[62], fewer give pf[39].
                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                    if (grp[2] != 0)
                    {
                        //sS(S)S group etc
                        est[62]++;
                    }
                    else
                    {
                        pf[39]++;
                    }
                }


                else if (x[i-1] == 82)//R group represents H as well as alkyl
                {
                    // Scans five slots. Any aromatic neighbour or code-79 neighbour sends the
                    // count to pf[100] instead of pf[99]. Independently, any halogen code (66, 70,
                    // 73, 76) or code 78 sets the shared Xislcon flag, which then stays 1 for the
                    // rest of the string.
                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                    iaro = 0;
                    ioxy = 0;
                    for (j = 1; j <= 5; j++)
                    {
                        if (grp[j-1] >= 99)
                        {
                            iaro = 1;
                        }
                        if (grp[j-1] == 79)
                        {
                            ioxy = 1;
                        }
                        //put in R halogens
                        if ((grp[j-1] == 66) || (grp[j-1] == 70))
                        {
                            GlobalMembersLogkow2.Xislcon = 1;
                        }
                        if ((grp[j-1] == 76) || (grp[j-1] == 73))
                        {
                            GlobalMembersLogkow2.Xislcon = 1;
                        }
                        if (grp[j-1] == 78)
                        {
                            GlobalMembersLogkow2.Xislcon = 1;
                        }
                    }
                    // Example: grp = {67, 79, 0, 0, 0} has ioxy = 1, so pf[100], and Xislcon is
                    // untouched.
                    if ((iaro < 1) && (ioxy < 1))
                    {
                        pf[99]++;
                    }
                    else
                    {
                        pf[100]++;
                    }
                }
                else if (x[i-1] == 88)//X
                {
                    // A code-81 neighbour in either of the first two slots ends the branch with no
                    // count.
                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                    if ((grp[0] == 81) || (grp[1] == 81))
                    {
                    }
                    else
                    {
                        //geminal ORxO
                        if ((grp[0] == 80) || (grp[1] == 80))
                        {
                            est[45]++;
                        }
                        else
                        {
                            if ((grp[0] == 78) || (grp[1] == 78))
                            {
                                //geminal NRxN
                                est[46]++;
                            }
                            else
                            {
                                //aromatic
                                if ((grp[0] > 98) || (grp[1] > 98))
                                {
                                    // Aromatic case: a single neighbour (grp[1] empty) gives
                                    // est[49], two or more give pf[123].
                                    if (grp[1] == 0)
                                    {
                                        est[49]++;
                                    }
                                    else
                                    {
                                        pf[123]++;
                                    }
                                }
                                else
                                {
                                    // Non-aromatic case follows the same single/multiple split:
                                    // est[48] or est[44].
                                    if (grp[1] == 0)
                                    {
                                        est[48]++;
                                    }
                                    else
                                    {
                                        est[44]++;
                                    }
                                }
                            }
                        }
                    }
                }
                else if (x[i-1] == 71)//G
                {
                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                    // The test reads the fixed element x[2], not the code after i, together with
                    // an empty neighbour list. This path sets pf[165] to 1 as a flag rather than
                    // counting.
                    if ((grp[0] == 0) && (x[2] == 32))
                    {
                        pf[165] = 1;
                    }
                    else
                    {
                        // pf[110] is always counted here. The 85 and 84 tests are independent, so
                        // a list holding both codes among the first three slots adds 2 to est[85].
                        pf[110]++;
                        if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                        {
                            est[85]++;
                        }
                        if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                        {
                            est[85]++;
                        }
                    }
                }
                else 
                    if (x[i-1] == 72)//H
                    {
                        // Only a lone code-72 neighbour counts (pf[160]). Any other neighbour list
                        // adds nothing.
                        GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                        if ((grp[0] == 72) && (grp[1] == 0))
                        {
                            //Just H2
                            pf[160]++;
                        }
                    }
                    else if (x[i-1] == 91)
                    {
                        // An aromatic first neighbour gives pf[114], otherwise est[55].
                        GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                        if (grp[0] >= 99)
                        {
                            pf[114]++;
                        }
                        else
                        {
                            est[55]++;
                        }
                    }
                    else if (x[i-1] == 92)//\    number of double bond E or Z config
                    {
                        est[73]++;
                    }
                    else if ((x[i-1] == 77) || (x[i-1] == 75) || (x[i-1] == 74))
                    {
                        // Codes 77, 75 and 74 share one branch. When the first neighbour is not 79
                        // or 83, the position falls through to estcor[48].
                        t = 0;
                        GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                        if ((grp[0] == 79) || (grp[0] == 83))
                        {
                            // The lookup is rerun at that first neighbour, and its first two slots
                            // are checked for 81 or 83. Both tests also require grp[0] == 79, so a
                            // code-83 first neighbour always falls through to estcor[51].
                            GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
                            t = 0;
                            for (j = 0; j < 2; j++)
                            {
                                if ((grx[j] == 81) && (grp[0] == 79))
                                {
                                    cor[197]++;
                                    t = 1;
                                    break;
                                }
                                if ((grx[j] == 83) && (grp[0] == 79))
                                {
                                    cor[198]++;
                                    t = 1;
                                    break;
                                }
                            }
                            if (t == 1)
                            {
                                // Skips the estcor counts below, so a cor match is the only thing
                                // this position adds.
                                continue;
                            }
                            // Reached when the first neighbour is 79 or 83 and no pairing matched.
                            // The continue after it keeps estcor[48] from also being added, so
                            // each such position adds to exactly one of cor[197], cor[198],
                            // estcor[51] and estcor[48]. Example: grp[0] = 79 with grx = {77, 67}
                            // matches nothing, so estcor[51].
                            estcor[51]++;
                            continue;
                        }
                        estcor[48]++;
                    }
                    else if (x[i-1] == 85)//U
                    {
                        // Both checks need a single neighbour (grp[1] empty). A lone code-67
                        // neighbour whose own type2 class is 2 or 3 gives est[60], and a lone 99
                        // neighbour gives est[82]. Other lists add nothing.
                        GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                        //    check for UPH2 (phosphole group)
                        if ((grp[0] == 67) && (grp[1] == 0))
                        {
                            GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
                            int tyx = GlobalMembersTYPE.type2(x[ip[0]-1], grx);
                            if ((tyx == 3) || (tyx == 2))
                            {
                                est[60]++;
                            }
                        }
                        //    check for U+
                        if ((grp[0] == 99) && (grp[1] == 0))
                        {
                            est[82]++;
                        }
                    }
                    else  
                        if (x[i-1] == 44)//,
                        {

                            // These codes (44, 42 and 39 below) are counted directly, with no
                            // neighbour lookup.
                            pf[137]++;
                        }
                        else if (x[i-1] == 42)//  asterisk
                        {
                            pf[138]++;
                        }
                        else if (x[i-1] == 39)//' prime
                        {
                            pf[146]++;
                        }
                        else if (x[i-1] == 38)//&  6 membered cyclic group
                        {
                            // Scans five slots: i61 counts a 61 immediately followed by 80,
                            // reading up to grp[5], and ihalo counts halogen codes 66, 70, 73 and
                            // 76.
                            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                            ihalo = 0;
                            i61 = 0;
                            i80 = 0;
                            i84 = 0;
                            for (j = 1; j <= 5; j++)
                            {
                                if ((grp[j-1] == 61) && (grp[j] == 80))
                                {
                                    i61++;
                                }
                                if ((grp[j-1] == 66) || (grp[j-1] == 70))
                                {
                                    ihalo++;
                                }
                                if ((grp[j-1] == 73) || (grp[j-1] == 76))
                                {
                                    ihalo++;
                                }
                            }
                            // The 61-then-80 pairing takes priority (pf[147]). Otherwise any
                            // halogen gives est[70] and the rest give est[64].
                            if ((i61 > 0) || (i80 > 0))
                            {
                                pf[147]++;
                            }
                            else
                                if (ihalo > 0)
                                {
                                    est[70]++;
                                }
                                else
                                {
                                    est[64]++;
                                }
                        }
                        else if (x[i-1] == 36)//$  5 membered cyclic group
                        {
                            // Here i61 counts code-78 neighbours rather than 61 pairs. Only a list
                            // with both a 78 and a halogen gives pf[148]. Halogen alone gives
                            // est[71], and everything else, including a 78 with no halogen, gives
                            // est[72].
                            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                            ihalo = 0;
                            i61 = 0;
                            for (j = 1; j <= 5; j++)
                            {
                                if (grp[j-1] == 78)
                                {
                                    i61++;
                                }
                                if ((grp[j-1] == 66) || (grp[j-1] == 70))
                                {
                                    ihalo++;
                                }
                                if ((grp[j-1] == 73) || (grp[j-1] == 76))
                                {
                                    ihalo++;
                                }
                            }
                            if ((i61 > 0) && (ihalo > 0))
                            {
                                pf[148]++;
                            }
                            else
                                if (ihalo > 0)
                                {
                                    est[71]++;
                                }
                                else
                                {
                                    est[72]++;
                                }
                        }
                        else if (x[i-1] == 34)//"
                        {
                            // Counted directly, like the other punctuation codes.
                            pf[140]++;
                        }
                        else if (x[i-1] == 33)//! exclamation
                        {
                            pf[139]++;
                        }
                        else if (x[i-1] == 31)//atomic mass east
                        {
                            // Counted directly, with no neighbour lookup.
                            est[66]++;
                        }
                        else if (x[i-1] == 30)//atomic charge west
                        {
                            // Same independent est[85] tests on the first three slots as the
                            // code-71 branch, plus an unconditional est[68].
                            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                            if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                            {
                                est[85]++;
                            }
                            if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                            {
                                est[85]++;
                            }
                            est[68]++;
                        }
                        else if (x[i-1] == 29)//H atoms
                        {
                            // Classifies from the first four neighbours. Code 99 counts as both
                            // aromatic and carbon, codes 67 to 69 as carbon, 89 as i89, halogens
                            // as ihalo, and 110 or 78 as init. Each code-79 neighbour is looked up
                            // again and counted as ioh when type2 gives 14, otherwise as ioxy.
                            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                            ioxy = 0;
                            iaro = 0; i89 = 0;
                            ihalo = 0;
                            init = 0; icar = 0;
                            for (ioh = 0, j = 1; j <= 4; j++)
                            {
                                if (grp[j-1] == 99)
                                {
                                    iaro++; icar++;
                                }
                                if ((grp[j-1] == 67) || (grp[j-1] == 68) || (grp[j-1] == 69))
                                {
                                    icar++;
                                }
                                if (grp[j-1] == 89)
                                {
                                    i89++;
                                }
                                if (grp[j-1] == 79)
                                {
                                    GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                                    int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
                                    if (tyx == 14)
                                    {
                                        ioh++;
                                    }
                                    else
                                    {
                                        ioxy++;
                                    }
                                }
                                if ((grp[j-1] == 66) || (grp[j-1] == 70))
                                {
                                    ihalo++;
                                }
                                if ((grp[j-1] == 73) || (grp[j-1] == 76))
                                {
                                    ihalo++;
                                }
                                if ((grp[j-1] == 110) || (grp[j-1] == 78))
                                {
                                    init++;
                                }
                            }
                            // The cascade runs in order and the first match wins: non-ioh oxygen
                            // with aromatic, then two or more halogens or any 89, then one halogen
                            // or an ioh oxygen, then oxygen, then nitrogen, then exactly two
                            // carbons with an empty third slot, split by aromatic. Example: grp =
                            // {99, 99, 0, 0} gives icar = 2 and iaro = 2, so pf[168]. With {67,
                            // 68} it gives pf[167].
                            if ((ioxy > 0) && (iaro > 0))
                            {
                                pf[144]++;
                            }
                            else
                                if ((ihalo > 1) || (i89 > 0))
                                {
                                    est[83]++;
                                }
                                else
                                    if ((ihalo > 0) || (ioh > 0))
                                    {
                                        pf[145]++;
                                    }
                                    else
                                        if (ioxy > 0)
                                        {
                                            pf[143]++;
                                        }
                                        else
                                            if (init > 0)
                                            {
                                                est[87]++;
                                            }
                                            else
                                                if ((icar == 2) && (grp[2] == 0))
                                                {
                                                    if (iaro == 0)
                                                    {
                                                        pf[167]++;
                                                    }
                                                    else
                                                    {
                                                        pf[168]++;
                                                    }
                                                }
                                                else
                                                {
                                                    pf[142]++;
                                                }
                        }
                        else if (x[i-1] == 28)//T
                        {

                            // The switch chooses on what ElementFind returns for position i-1.
                            // Every case reruns findgr2 itself, because no lookup happens before
                            // the switch.
                            int retVal = GlobalMembersL.ElementFind(x, i-1);
                            switch (retVal)
                            {
                                case 15:
                                    // Like the other cases, the 85 and 84 tests are independent
                                    // and can add 2 to est[85] before the case-specific slot.
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                                    {
                                        est[85]++;
                                    }
                                    if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                                    {
                                        est[85]++;
                                    }
                                    est[65]++;
                                    break;

                                case 14:
                                    //check for si(OH)n
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                                    {
                                        est[85]++;
                                    }
                                    if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                                    {
                                        est[85]++;
                                    }
                                    // A code-83 neighbour in the first three slots gives est[88]
                                    // instead of est[69].
                                    if ((grp[0] == 83) || (grp[1] == 83) || (grp[2] == 83))
                                    {
                                        est[88]++;
                                    }
                                    else
                                    {
                                        est[69]++;
                                    }
                                    break;

                                case 13:
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                                    {
                                        est[85]++;
                                    }
                                    if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                                    {
                                        est[85]++;
                                    }
                                    est[67]++;
                                    break;

                                case 16:
                                case 18:
                                case 19:
                                case 20:
                                    // Four return values share one tally, est[77].
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                                    {
                                        est[85]++;
                                    }
                                    if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                                    {
                                        est[85]++;
                                    }
                                    est[77]++;
                                    break;

                                case 17:
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85))
                                    {
                                        est[85]++;
                                    }
                                    if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84))
                                    {
                                        est[85]++;
                                    }
                                    est[74]++;
                                    break;

                                // Counts halogen codes over five slots: any halogen gives est[76],
                                // none gives est[75].
                                case 21:
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    ihalo = 0;
                                    for (j = 1; j <= 5; j++)
                                    {
                                        if ((grp[j-1] == 66) || (grp[j-1] == 70))
                                        {
                                            ihalo++;
                                        }
                                        if ((grp[j-1] == 73) || (grp[j-1] == 76))
                                        {
                                            ihalo++;
                                        }
                                    }
                                    if (ihalo > 0)
                                    {
                                        est[76]++;
                                    }
                                    else
                                    {
                                        est[75]++;
                                    }
                                    break;

                                case 40:
                                    //zr
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    // No neighbour at all gives this element's own pf slot. With
                                    // any neighbour it joins the general est[81] tally, as in the
                                    // cases below.
                                    if (grp[0] == 0)
                                    {
                                        pf[158]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                case 46:
                                    //pd
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if (grp[0] == 0)
                                    {
                                        pf[153]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                case 42:
                                    //mo
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if (grp[0] == 0)
                                    {
                                        pf[154]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                case 41:
                                    //nb
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if (grp[0] == 0)
                                    {
                                        pf[155]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                case 53:
                                    //i
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if (grp[0] == 0)
                                    {
                                        pf[156]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                case 76:
                                    //os
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if (grp[0] == 0)
                                    {
                                        pf[157]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                case 24:
                                    //cr
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    // Counts codes 83, 78 and 84 over five slots. pf[152] needs
                                    // exactly two 83, two 78 and one 84, and any other mix goes to
                                    // est[81].
                                    isul = 0;
                                    init = 0;
                                    i84 = 0;
                                    for (j = 1; j <= 5; j++)
                                    {
                                        if (grp[j-1] == 83)
                                        {
                                            isul++;
                                        }
                                        if (grp[j-1] == 78)
                                        {
                                            init++;
                                        }
                                        if (grp[j-1] == 84)
                                        {
                                            i84++;
                                        };
                                    }
                                    if ((isul == 2) && (init == 2) && (i84 == 1))
                                    {
                                        //check for cr with two S=N and 1 O in ring
                                        pf[152]++;
                                    }
                                    else
                                    {
                                        est[81]++;
                                    }
                                    break;

                                // Any value not listed falls here. The 85 and 84 tests read four
                                // slots, one more than the listed cases, before adding est[81].
                                default:
                                    GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
                                    if ((grp[0] == 85) || (grp[1] == 85) || (grp[2] == 85) || (grp[3] == 85))
                                    {
                                        est[85]++;
                                    }
                                    if ((grp[0] == 84) || (grp[1] == 84) || (grp[2] == 84) || (grp[3] == 84))
                                    {
                                        est[85]++;
                                    }
                                    est[81]++; break;
                            }
                        }
        }
    }


    /**
     * Classifies the code-67 position i, called once per such position by frgget. The first pass
     * counts neighbour codes in four slots and looks one or two bonds further out for acids,
     * nitriles, carbamates and halogenated carbons. The type2 class then picks the tallies. All
     * counters are local, so nothing but the caller's arrays carries between calls.
     */
    public static void Carbon67(float[] x, int i, int iall,  int[] pf,  int[] cor,  int[] est, int[] estcor,  float[][] rngloc)
    {

        int t;
        // Three levels of lookup buffers: grp/ip for this carbon, grx/ipx for one neighbour, and
        // grz/ipz for a neighbour of that neighbour. Several checks in one iteration reuse grx,
        // and each reruns findgr2 before reading it.
        float[] grp = new float[8];
        int[] ip = new int[8];
        float[] grx = new float[8];
        int[] ipx = new int[8];
        float[] grz = new float[8];
        int[] ipz = new int[8];

        t = 0;
        int i85=0, i81=0, iaro=0, iarom=0, iaronit=0, ioxy=0, i78=0, i68=0, i61=0, i61n=0, icar=0, iacid=0, isul=0, ico=0, inar=0, isemi=0, icarb=0, icarboxy=0, ihalo = 0;
        int isw;
		GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
        // typ is the type2 class of this carbon. The tally section below branches on values 1 to
        // 4, and other values add nothing.
        int typ = GlobalMembersTYPE.type2(x[i-1], grp);
        //find out if in ring
        isw = GlobalMembersAROMATIC.inring3(rngloc, i);

        // Empty slots are skipped, so every counter reflects only filled neighbours.
        ihalo = 0;
        for (int j = 1; j <= 4; j++)
        {
            if (grp[j-1] == 0)
            {
                continue;
            }
            if (grp[j-1] == 68)
            {
                i68++;
            }
            if (grp[j-1] == 85)
            {
                i85++;
            }
            if (grp[j-1] == 83)
            {
                isul++;
            }
            if (grp[j-1] == 78)
            {
                i78++;
                // For a code-78 neighbour, that nitrogen's first three neighbours are examined:
                // aromatic 99 raises iaronit, code 81 counts a carbamate-like carbon, and code 78
                // triggers the semicarbazide check.
                GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                int m;
                for (m = 0; m < 3; m++)
                {
                    if (grx[m] == 99)
                    {
                        iaronit++;
                    }
                    if (grx[m] == 81)
                    {
                        //special case for things like carbamates with no carbon attached
                        GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
                        icarb++;
                        if ((grz[0] == 79) || (grz[1] == 79))
                        {
                            //oxygen
                            icarboxy++;
                        }
                    }
                    if (grx[m] == 78)
                    {
                        //semicarbazide check
                        GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
                        for (int l = 0; l < 3; l++)
                        {
                            if (grz[l] == 61)
                            {
                                //semicarb
                                isemi = 1;
                            }
                        }
                    }
                }
            }
            if (grp[j-1] == 79)
            {
                ioxy++;
            }
            // Uses 99 or above, so a 110 neighbour raises both iarom and inar.
            if (grp[j-1] >= 99)
            {
                iarom++;
            }
            if (grp[j-1] == 110)
            {
                inar++;
            }
            if (grp[j-1] == 61)
            {
                i61++;
            }
            // icar also gets 99 and 81 added below, so it counts codes 67 to 69, 81 and 99.
            // Example: grp = {67, 99, 81, 0} gives icar = 3, which later sends a typ 4 carbon to
            // pf[76].
            if (grp[j-1] >= 67 && grp[j-1] <= 69)
            {
                icar++;
            }
            if (grp[j-1] == 67)
            {
                //count halogens on the attached carbon
                GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                {
                    // Counts halogen codes among that carbon's first four slots. Two or more set
                    // ihalo to 1, which then stays 1 even if later code-67 neighbours carry none.
                    int in = 0;
                    for (int m = 0; m < 4; m++)
                    {
                        if (grx[m] == 66)
                        {
                            in++;
                        }
                        if (grx[m] == 70)
                        {
                            in++;
                        }
                        if (grx[m] == 73)
                        {
                            in++;
                        }
                        if (grx[m] == 76)
                        {
                            in++;
                        }
                    }
                    if (in > 1)
                    {
                        ihalo = 1;
                    }
                }
            }
            if (grp[j-1] == 99 || grp[j-1] == 81)
            {
                icar++;
            }
            //special check for C=N  or C#N
            if ((grp[j-1] == 61) && (grp[j] == 78))
            {
                // A 61 directly followed by 78 in the next slot marks a multiple bond to nitrogen.
                // grp[j] reaches grp[4] at j = 4. iaro then counts aromatic codes among that
                // nitrogen's first three neighbours.
                i61n++;
                GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
                for (int m = 0; m < 3; m++)
                {
                    if (grx[m] >= 99)
                    {
                        //aromatic
                        iaro++;
                    }
                }
            }

            //check for CO2H, or CO2-
            if (grp[j-1] == 81)
            {
                // For each code-81 neighbour, its first two slots are checked for a code-79
                // oxygen. An oxygen whose own type2 class is 14 counts as an acid, so iacid can
                // exceed 1 when several 81 neighbours qualify.
                ico++;
                GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                for (int m = 0; m < 2; m++)
                {
                    if (grx[m] == 79)
                    {
                        //check for OH
                        GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
                        int typz = GlobalMembersTYPE.type2(x[ipx[m]-1], grz);
                        if (typz == 14)
                        {
                            //acid      
                            iacid++;
                        }
                    }
                }
            }
        }

        // These typ tests are separate ifs, not a chain, so a typ 2 carbon can add pf[1] and also
        // the acid correction below.
        if (typ == 1)
        {
            //CH3
            pf[0]++;
        }
        if (typ == 2)
        {
            //CH2
            pf[1]++;
        }
        // Exactly one acid and one aromatic neighbour on a typ 2 carbon add a correction: cor[49]
        // without a 110 neighbour, estcor[22] with one. Example: grp = {99, 81, 0, 0} where the 81
        // has an OH gives cor[49].
        if ((typ == 2) && (iacid == 1) && (iarom == 1))
        {
            if (inar == 0)
            {
                cor[49]++;
            }
            if (inar == 1)
            {
                estcor[22]++;
            }
        }
        if (((typ == 3) || (typ == 4)) && (iarom >= 1) && (iacid == 1))
        {
            //CH or C
            //    check for gem di-acid    
            int iyl = 0;
            t = 0;
            int k = 0;
            // Screens neighbours for the correction. A second 81 or any code outside 67 to 69, 81
            // and 99 sets t and stops. Aromatic 99 and the first 81 are allowed. A code-67
            // neighbour is allowed unless chkcar2 returns 1 for it. The correction is applied only
            // if t stays 0.
            for (k = 0; k < 4; k++)
            {
                if (grp[k] == 0)
                {
                    continue;
                }
                if (grp[k] == 81)
                {
                    iyl++;
                    if (iyl > 1)
                    {
                        t = 1;
                        break;
                    }
                    continue;
                }
                if (grp[k] == 99)
                {
                    continue;
                }
                if (grp[k] >= 67 && grp[k] <= 69)
                {
                    if (grp[k] == 67)
                    {
                        //    check for CCN
                        isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[k]);
                        if (isw == 1)
                        {
                            t = 1;
                            break;
                        }
                    }
                    continue;
                }
                //any other neighbour
                t = 1;
                break;
            }
            if (t == 0)
            {
                if (inar == 0)
                {
                    cor[49]++;
                }
                if (inar == 1)
                {
                    estcor[22]++;
                }
            }
        }
        if (typ == 3)
        {
            //CH
            pf[2]++;
        }
        // Three or more carbon-like neighbours (see icar) win first. Otherwise, with no code-85
        // neighbour the carbon counts as pf[3], and every later test needs at least one 85.
        if (typ == 4)
        {
            //C
            if (icar >= 3)
            {
                //C where 3 next carbons or more
                pf[76]++;
            }
            else
            {
                if (i85 == 0)
                {
                    //Carbon with no O/M
                    pf[3]++;
                }
                else
                {
                    // This tally is separate from the chain that follows, so a match adds
                    // estcor[71] as well as whatever slot the chain chooses.
                    if ((i85 == 1) && (i68 == 1) && (icarb == 1))
                    {
                        estcor[71]++;
                    }
                    if (i78 == 2)
                    {
                        //C with two N bonds
                        pf[45]++;
                        if (isemi == 1) //semicarbazide!
                        {
                            cor[156]++;
                        }
                        // cor[160] is added only when at least one carbamate-like carbon on the
                        // nitrogens lacks the oxygen check, that is icarb > icarboxy.
                        if (icarb >= 1)
                        {
                            if (icarb != icarboxy)
                            {
                                //if icarb>=1 but =!icarboxy (not all o's) adjust oxo-carb acids
                                cor[160]++;
                            }
                        }
                    }
                    else
                    {
                        // One nitrogen plus one aromatic neighbour splits on whether that nitrogen
                        // itself has an aromatic neighbour. Example: i85 = 1, i78 = 1, iarom = 1
                        // and iaronit = 0 give pf[80].
                        if (i78 == 1 && iarom == 1)
                        {
                            //check for nitrile
                            if (iaronit > 0)
                            {
                                //aromatic nit
                                est[63]++;
                            }
                            else
                            {
                                //nitrile
                                pf[80]++;
                            }
                        }
                        else
                        {
                            if (ioxy == 1 && iarom == 1)
                            {
                                //aromatic ketone
                                est[33]++;
                            }
                            else
                            {
                                //sC=O..... i.e. aromatic and oxo C.. sulphide
                                if (isul == 1 && iarom == 1)
                                {
                                    est[37]++;
                                }
                                else
                                {
                                    //NC=S
                                    if (i78 == 1 && ioxy == 1)
                                    {
                                        est[8]++;
                                    }
                                    else
                                    {
                                        //isothiocyanate
                                        if (i78 == 1 && isul == 1)
                                        {
                                            // isw here is the ring result from inring3 unless the
                                            // acid screen above replaced it. A value other than 0
                                            // or 1 adds nothing.
                                            if (isw == 0)
                                            {
                                                //isothiocyanate
                                                est[36]++;
                                            }
                                            if (isw == 1)
                                            {
                                                //N=C=S in ring
                                                pf[122]++;
                                            }
                                        }
                                        else
                                        {
                                            //nitrate/nitro
                                            if ((i78 == 1) && (i61n == 1))
                                            {
                                                //nitro
                                                if (iaro >= 1)
                                                {
                                                    pf[75]++;
                                                }
                                                if (iaro == 0)
                                                {
                                                    //nitro
                                                    pf[74]++;
                                                }
                                            }
                                            else
                                            {
                                                //R-NCO
                                                if (i78 == 1)
                                                {
                                                    // A remaining single nitrogen always gives pf[97].
                                                    // The extra estcor[92] needs a code-67 neighbour
                                                    // carrying two or more halogens.
                                                    pf[97]++;//isocyanate
                                                    if (ihalo == 1)
                                                    {
                                                        estcor[92]++;
                                                    }

                                                }
                                                else
                                                {
                                                    // From here no nitrogen is present, and the tests go
                                                    // by oxygen count (two, then one split on the ring
                                                    // flag), then aromatic, carboxyl-like 81, sulfur,
                                                    // two 85s and finally any 68.
                                                    if (ioxy == 2)
                                                    {
                                                        est[9]++;
                                                    }
                                                    else
                                                    {
                                                        if (ioxy == 1)
                                                        {
                                                            if (isw == 0)
                                                            {
                                                                est[34]++;
                                                            }//ketone

                                                            if (isw == 1)
                                                            {
                                                                est[35]++;
                                                            }//lactone
                                                        }
                                                        else
                                                        {
                                                            if (iarom == 1)
                                                            {
                                                                est[30]++;
                                                            }//aromatic ring
                                                            else if (ico == 1)
                                                            {
                                                                est[32]++;//carboxy
                                                            }
                                                            else
                                                            {
                                                                if (isul == 1)
                                                                {
                                                                    est[38]++;
                                                                }//sulphur
                                                                else
                                                                {
                                                                    //gem di=C
                                                                    if (i85 == 2)
                                                                    {
                                                                        pf[115]++;
                                                                    }
                                                                    else
                                                                    {
                                                                        if (i68 > 0)
                                                                        {
                                                                            //halogenated
                                                                            est[29]++;
                                                                        }
                                                                        else
                                                                        {
                                                                            est[31]++;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Classifies the code-81 position i. type2 class 23 and a code-84 first neighbour are handled
     * first. Otherwise the first three neighbours are scanned, looking one bond further out at
     * carbons, nitrogens, sulfur, code-88 and oxygen neighbours, and a long decision chain picks
     * one main tally plus optional cor corrections. A 61-then-78 neighbour pair returns early
     * after setting the shared Xisocy flag.
     */
    public static void Carbonyl81(float[] x, int i, int iall,  int[] pf, int[] cor, int[] est, int[] estcor, float[][] rngloc)
    {

        float[] grp = new float[8];
        int[] ip = new int[8];
        float[] grx = new float[8];
        int[] ipx = new int[8];

        int j = 0, iphos = 0, iaro = 0, inar = 0, iaro2 = 0, iolef = 0, i68 = 0, i78 = 0, i81 = 0, i83 = 0, i88 = 0, ish = 0, iseh = 0, ioh = 0, ioxy = 0, ihalo = 0, idinsb = 0, ico = 0;

        GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
        //Y(=O) carbonyl
        int typ = GlobalMembersTYPE.type2(x[i-1], grp);
        // The typ 23 and code-84 tests come before the neighbour scan, so those cases add only
        // pf[111] or pf[132].
        if (typ == 23)
        {
            //C=C=O ketene
            pf[111]++;
        }
        else
            if (grp[0] == 84)
            {
                //C(2elec)
                pf[132]++;
            }
            else
            {
                //run through connected atoms
                for (j = 1; j <= 3; j++)
                {
                    if (grp[j-1] == 0)
                    {
                        continue;
                    }

                    if (grp[j-1] == 80)
                    {
                        iphos++;
                    }
                    if (grp[j-1] >= 99)
                    {
                        iaro++;
                    }
                    if (grp[j-1] == 110)
                    {
                        inar++;
                    }
                    //halogens on the attached carbon
                    if (grp[j-1] == 67)
                    {
                        // ihalo is reset for each code-67 neighbour, so after the loop it holds
                        // the halogen count of the last such neighbour, not a total.
                        GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                        ihalo = 0;
                        for (int k = 0; k < 4; k++)
                        {
                            if (grx[k] == 66)
                            {
                                ihalo++;
                            }
                            if (grx[k] == 70)
                            {
                                ihalo++;
                            }
                            if (grx[k] == 73)
                            {
                                ihalo++;
                            }
                            if (grx[k] == 76)
                            {
                                ihalo++;
                            }
                        }
                    }
                    if (grp[j-1] == 81)
                    {
                        i81++;
                    }
                    if (grp[j-1] == 68)
                    {
                        i68++;
                    }
                    if (grp[j-1] == 78)
                    {
                        GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                        //special for R1R2C=N-N=CR3R4
                        if ((grx[0] == 61) || (grx[1] == 61) || (grx[2] == 61) || (grx[3] == 61))
                        {
                            // A nitrogen with a 61 neighbour is skipped entirely for this slot: it
                            // adds nothing to i78, and the 61-then-78 pair test at the end of the
                            // iteration is not reached for it.
                            continue;
                        }
                        else
                        {
                            i78++;
                            if (grx[2] != 0)
                            {
                                // idinsb is set when the nitrogen has a filled third slot. It is
                                // read only to add cor[24].
                                idinsb = 1;
                            }
                            //check for olefins
                            if (typ == 12)
                            {
                                for (int k = 0; k < 3; k++)
                                {
                                    if (grx[k] >= 99)
                                    {
                                        iaro2 = 1;
                                    }
                                    if (grx[k] == 68)
                                    {
                                        iolef = 1;
                                    }
                                }
                            }
                        }
                    }
                    if (grp[j-1] == 83)
                    {
                        i83++;
                        GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                        // A code-83 neighbour whose own type2 class is 16 raises ish, alongside
                        // the plain i83 count.
                        int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
                        //COSH
                        if (tyx == 16)
                        {
                            ish++;
                        }
                    }
                    if (grp[j-1] == 88)
                    {
                        i88++;
                        GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                        // iseh counts code-88 neighbours that have no second neighbour of their
                        // own.
                        if (grx[1] == 0)
                        {
                            iseh++;
                        }
                    }
                    if (grp[j-1] == 79)
                    {
                        GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
                        // Oxygen neighbours are split by their type2 class: 14 raises ioh and 15
                        // raises ioxy, and other classes raise neither. Independently, an aromatic
                        // code in the oxygen's first two slots raises ico.
                        int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
                        if (tyx == 14)
                        {
                            ioh++;
                        }
                        if (tyx == 15)
                        {
                            ioxy++;
                        }
                        if (grx[0] >= 99 || grx[1] >= 99)
                        {
                            ico++;
                        }
                    }
                    //check for C=N or C#N
                    if ((grp[j-1] == 61) && (grp[j] == 78))
                    {
                        // A 61 followed by 78 gives est[16], or est[18] when that nitrogen has an
                        // aromatic neighbour.
                        GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
                        int iaromt = 0;
                        for (int k = 0; k < 3; k++)
                        {
                            if (grx[k] >= 99)
                            {
                                iaromt = 1;
                            }
                        }
                        if (iaromt == 0)
                        {
                            est[16]++;
                        }
                        if (iaromt == 1)
                        {
                            est[18]++;
                        }
                        //isocyanate
                        GlobalMembersLogkow2.Xisocy = 1;
                        // Returning here skips the remaining neighbour slots and the whole chain
                        // below, so this position adds only est[16] or est[18].
                        return;
                    }
                    else
                    {
                        // Halogen neighbours set the shared Xihalid flag. Nothing in this method
                        // clears it.
                        if ((grp[j-1] == 66) || (grp[j-1] == 70))//Halogen
                        {
                            GlobalMembersLogkow2.Xihalid = 1;
                        }
                        if ((grp[j-1] == 73) || (grp[j-1] == 76))
                        {
                            GlobalMembersLogkow2.Xihalid = 1;
                        }
                    }
                }

                // For typ 12 the tests run in order: aromatic, then ioxy, then ioh, then one
                // nitrogen split by iaro2 and iolef, then one sulfur (est[52]), then one code-88
                // neighbour (est[53]), else pf[27].
                if (typ == 12)
                {
                    //formamide... carbamate.
                    if (iaro == 1)
                    {
                        //formamide
                        pf[28]++;
                    }
                    else
                    {
                        if (ioxy == 1)
                        {
                            pf[40]++;
                        }
                        else
                        {
                            if (ioh == 1)
                            {
                                pf[35]++;
                            }
                            else
                            {
                                if (i78 == 1)
                                {
                                    if (iaro2 >= 1)
                                    {
                                        pf[89]++;
                                    }
                                    else
                                    {
                                        if (iolef >= 1)
                                        {
                                            pf[119]++;
                                        }
                                        else
                                        {
                                            //others (formamides)
                                            pf[90]++;
                                        }
                                    }
                                }
                                else
                                {
                                    if (i83 == 1)
                                    {
                                        est[52]++;
                                    }
                                    else
                                    {
                                        if (i88 == 1)
                                        {
                                            est[53]++;
                                        }
                                        else
                                        {
                                            pf[27]++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    //other C=O   
                    if (i78 == 2)
                    {
                        //dicyanate or dicarbodiimide
                        pf[58]++;
                    }
                    else
                    {
                        if ((i78 == 1) && (ioxy == 1))
                        {
                            pf[61]++;
                            // cor[24] is added on top of pf[61] only when the nitrogen had a
                            // filled third slot.
                            if (idinsb == 1)
                            {
                                cor[24]++;
                            }
                        }
                        else
                        {
                            if (i78 == 1 && i83 == 1)
                            {
                                //isothiocyanato alc
                                pf[71]++;
                            }
                            else
                            {
                                if (ish == 1 && iaro == 1)
                                {
                                    //aryl-ch2-sh
                                    est[28]++;
                                }
                                else
                                {
                                    //aromatic thiol
                                    if (iaro == 1 && i83 == 1)
                                    {
                                        est[7]++;
                                    }
                                    else
                                    {
                                        //nitro alc
                                        if ((i78 == 1) && (iaro == 1))
                                        {
                                            pf[44]++;
                                        }
                                        else
                                        {
                                            if ((ioh == 1) && (iaro == 1))
                                            {
                                                //carboxy alc  
                                                pf[36]++;
                                            }
                                            else
                                            {
                                                // Any OH oxygen not already caught with an aromatic
                                                // neighbour lands in pf[35], the same slot the typ
                                                // 12 path uses.
                                                if (ioh >= 1)
                                                {
                                                    pf[35]++;
                                                }
                                                else
                                                {
                                                    if ((ioxy == 1) && (iaro == 1))
                                                    {
                                                        //aldehyde
                                                        pf[41]++;
                                                        // inrng22 returns a value that selects one extra
                                                        // correction: 1 gives cor[5], 2 gives cor[29], 3
                                                        // gives cor[200] and 4 gives cor[260]. Zero or any
                                                        // other value adds none.
                                                        int isw = GlobalMembersAROMATIC.inrng22(x, rngloc, i);
                                                        if (isw != 0)
                                                        {
                                                            //find spacing of heteroatoms do following
                                                            if (isw == 1)
                                                            {
                                                                cor[5]++;
                                                            }
                                                            if (isw == 2)
                                                            {
                                                                cor[29]++;
                                                            }
                                                            if (isw == 3)
                                                            {
                                                                cor[200]++;
                                                            }
                                                            if (isw == 4)
                                                            {
                                                                cor[260]++;
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        //aryl-c=O-sc
                                                        if ((ioxy == 1) && (i83 == 1))
                                                        {
                                                            est[43]++;
                                                        }
                                                        else
                                                        {
                                                            if ((ioxy == 1))
                                                            {
                                                                //aldehyde sub
                                                                pf[40]++;
                                                                //aliphatic
                                                                int isw = GlobalMembersAROMATIC.inrng22(x, rngloc, i);
                                                                // Same correction mapping as the aromatic case
                                                                // above, but here it also requires no code-83
                                                                // neighbour.
                                                                if (isw != 0 && i83 == 0)
                                                                {
                                                                    //find spacing of heteroatoms do following
                                                                    if (isw == 1)
                                                                    {
                                                                        cor[5]++;
                                                                    }
                                                                    if (isw == 2)
                                                                    {
                                                                        cor[29]++;
                                                                    }
                                                                    if (isw == 3)
                                                                    {
                                                                        cor[200]++;
                                                                    }
                                                                    if (isw == 4)
                                                                    {
                                                                        cor[260]++;
                                                                    }
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if (ioxy == 2)
                                                                {
                                                                    //char sub ketone or ester
                                                                    int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
                                                                    if (isw == 1 && ico != 2)
                                                                    {
                                                                        est[4]++;
                                                                    }
                                                                    else
                                                                    {
                                                                        if (ico > 1)
                                                                        {
                                                                            // co(OH) sub on carbon
                                                                            pf[131]++;
                                                                        }
                                                                        else
                                                                        {
                                                                            pf[130]++;
                                                                        }
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    //ar sub possible nitro
                                                                    if ((i78 == 1))
                                                                    {
                                                                        // The nitro correction uses ihalo from the last
                                                                        // code-67 neighbour scanned: exactly one halogen
                                                                        // gives cor[44], more give cor[45].
                                                                        pf[43]++;
                                                                        //halogenated nitro correction
                                                                        if (ihalo == 1)
                                                                        {
                                                                            cor[44]++;
                                                                        }
                                                                        if (ihalo > 1)
                                                                        {
                                                                            cor[45]++;
                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        if ((i81 == 1 && iaro == 1))
                                                                        {
                                                                            pf[96]++;
                                                                        }
                                                                        else
                                                                        {
                                                                            if (i68 == 1 && iaro == 1)
                                                                            {
                                                                                // inring3 separates one code-68 neighbour plus one
                                                                                // aromatic: 1 gives pf[78], 0 gives pf[30], and
                                                                                // other values add nothing.
                                                                                int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
                                                                                if (isw == 1)
                                                                                {
                                                                                    pf[78]++;
                                                                                    //ar sub lactone
                                                                                }
                                                                                if (isw == 0)
                                                                                {
                                                                                    pf[30]++;
                                                                                }
                                                                            }
                                                                            else
                                                                            {
                                                                                //carboxylic anhydride
                                                                                if (inar >= 1 && iaro == 2)
                                                                                {
                                                                                    // Reached only when the earlier nitrogen, oxygen, 81
                                                                                    // and 68 tests failed. A 110 neighbour with two
                                                                                    // aromatic neighbours gives est[25].
                                                                                    est[25] ++;
                                                                                }
                                                                                else
                                                                                {
                                                                                    //aryl sub
                                                                                    if (iaro == 1)
                                                                                    {
                                                                                        // When iaro is not 1, the chain continues: two
                                                                                        // aromatic neighbours give pf[69] in a ring or
                                                                                        // pf[88] outside one. Then one 81 with one 68 gives
                                                                                        // est[59], one 81 gives pf[118], two give pf[150],
                                                                                        // and two 83 give est[10] or est[15] by ring. After
                                                                                        // that ish gives pf[120], one 83 gives pf[134] or
                                                                                        // pf[116], then iseh gives est[50], any 88 gives
                                                                                        // est[51], any 68 gives pf[92], else pf[29].
                                                                                        pf[30]++;
                                                                                        //aromatic acid
                                                                                    }
                                                                                    else { if (iaro == 2) { int isw = GlobalMembersAROMATIC.inring3(rngloc, i); if (isw == 1) { pf[69]++; } if (isw == 0) { pf[88]++; } } else { if (i81 == 1 && i68 == 1) { est[59]++; } else { if (i81 == 1) { pf[118]++; } else { if (i81 == 2) { pf[150]++; } else { if (i83 == 2) { int isw = GlobalMembersAROMATIC.inring3(rngloc, i); if (isw == 0) { est[10]++; } else { est[15]++; } } else { if (ish >= 1) { pf[120]++; } else { if (i83 == 1) { if (i68 == 1) { pf[134]++; } else { pf[116]++; } } else { if (iseh >= 1) { est[50]++; } else { if (i88 >= 1) { est[51]++; } else { if (i68 >= 1) { pf[92]++; } else { pf[29]++; } } } } } } } } } } } } } } } } } } } } } } } } } }
                    }
                }
            }
    }
}
