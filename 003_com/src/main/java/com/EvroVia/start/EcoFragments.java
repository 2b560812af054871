/*
 * Scans the code array x entry by entry and adds to counters in nFrag, and once in nCat, based on
 * three things: each entry's character code, the neighbour codes and positions that
 * GlobalMembersFgNew.findgr2 reports, and the type number from GlobalMembersTYPE.type2.
 * GetFragments branches on the entry's code and looks at neighbours, and often at neighbours of
 * neighbours. It relies on chkcar2, ChainCheck and CheckOlefinEnd to accept or reject a candidate.
 * The static nPhosphin is reset at the start of each GetFragments call and may be set to 1 by the
 * 'P' branch, so callers must read it after the call returns. nFrag and nCat are never cleared
 * here, so counts build up across calls unless the caller zeroes them.
 */
package com.EvroVia.start;

public class EcoFragments {
	
	/**
	 * Walks positions 1..iall of x, reading x[i - 1] for i from 2 to iall + 1, and stops early at
	 * the first value 32.0. Every branch ends with continue or falls through to the end of the
	 * loop body, so each entry is handled by at most one code branch. grp/ip, grx/ipx and grz/ipz
	 * are scratch buffers that findgr2 refills on every call. The values in them are valid only
	 * until the next findgr2 call that uses the same pair. tab is read only in the 'C' branch;
	 * aring and y are not read in this method.
	 */
	public static void GetFragments(float x[], int iall, int nFrag[],
		 int nCat[], int tab[], float aring[][], float y[][], float rngloc[][]) {
	    
	  // Three pairs of eight-slot buffers are used for three levels of lookup: the current entry
	  // (grp/ip), a neighbour (grx/ipx) and a neighbour's neighbour (grz/ipz). An ip value is used
	  // as a 1-based position, which is why elements are read as x[ip[k] - 1].
	  float grp[] = new float[8], grx[] = new float[8], grz[] = new float[8];
	    int ip[] = new int[8], ipx[] = new int[8], ipz[] = new int[8];

	    
	    // Reset first, so a value of 1 can only come from the 'P' branch during this call.
	    nPhosphin = 0;
	    for (int i = 2; i <= 1 + iall; i++) {
	        // A value of 32.0 ends the scan, so entries after it are never examined even when they
	        // lie within iall.
	        if (x[i - 1] == 32.0) {
	            break;
	        }
	        if (x[i - 1] == (float) 'C') {
	            if (tab[60] == 0 || tab[82] == 0 || tab[77] == 0) {
	                continue;
	            }
	            int isw, typ, in, t, tyx, init, ioxy, i85, k, jk;

	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            typ = GlobalMembersTYPE.type2(x[i - 1], grp);
	            if (typ != 4) {
	                continue;
	            }
	            init = 0;
	            ioxy = 0;
	            i85 = 0;

	            for (jk = 1; jk <= 5; jk++) {
	                if (grp[jk - 1] == (float) 'U') {
	                    i85++;
	                }
	                if (grp[jk - 1] == (float) 'O') {
	                    GlobalMembersFgNew.findgr2(x, ip[jk - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[jk - 1] - 1], grx);
	                    if (tyx != 15) {
	                        break;
	                    }
	                    in = 0;
	                    t = 0;
	                    for (k = 0; k < 2; k++) {
	                        if (grx[k] == (float) 'c' || grx[k] == (float) 'D' || grx[k] == (float) 'E') {
	                            continue;
	                        }
	                        if (grx[k] != (float) 'C') {
	                            t = 1;
	                            break;
	                        }
	                        isw = chkcar2(x, iall, ipx[k]);
	                        if (isw == 1) {
	                            in++;
	                        }
	                    }
	                    if (t == 1) {
	                        break;
	                    }
	                    if (in == 1) {
	                        ioxy++;
	                    }
	                }
	                if (grp[jk - 1] == (float) 'N') {
	                    GlobalMembersFgNew.findgr2(x, ip[jk - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[jk - 1] - 1], grx);
	                    if (tyx == 0) {
	                        break;
	                    }
	                    in = 0;
	                    t = 0;
	                    for (k = 0; k < 3; k++) {
	                        if (grx[k] == 0.0F || grx[k] == (float) 'c' || grx[k] == (float) 'D' || grx[k] == (float) 'E') {
	                            continue;
	                        }
	                        if (grx[k] != (float) 'C') {
	                            t = 1;
	                            break;
	                        }
	                        isw = chkcar2(x, iall, ipx[k]);
	                        if (isw == 1) {
	                            in++;
	                        }
	                    }
	                    if (t == 1) {
	                        break;
	                    }
	                    if (in == 1) {
	                        init++;
	                    }
	                }
	            }
	            continue;
	        }
	        // An 'E' entry adds to nFrag[41] only when its first reported neighbour is 'B', 'L' or
	        // 'I'; later neighbour slots are not looked at.
	        if (x[i - 1] == (float) 'E') {
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            if (grp[0] == (float) 'B' || grp[0] == (float) 'L' || grp[0] == (float) 'I') {
	                nFrag[41]++;
	            }
	            continue;
	        }
	        // An 'N' entry is classified from counts over its first five neighbour slots. icar
	        // counts 'D', 'E', 'H', and any 'C' that chkcar2 finds without '=', 'T' or 'U'
	        // neighbours. ihalo counts 'B', 'F', 'I' and 'L'. iaro counts codes above 'b'. i81 and
	        // i84 count 'Q' and 'T'. ioh and ioxy count 'O' neighbours of type 14 and 15.
	        if (x[i - 1] == (float) 'N') {
	            int typ, isw, tyx;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            typ = GlobalMembersTYPE.type2(x[i - 1], grp);
	            int icar = 0;
	            int ihalo = 0;
	            int i81 = 0;
	            int i84 = 0;
	            int ioh = 0;
	            int iaro = 0;
	            int ioxy = 0;
	            int ipro = 0;
	            for (int j = 1; j <= 5; j++) {
	                if (grp[j - 1] == 0.0F) {
	                    continue;
	                }
	                // This is a numeric comparison of character codes, so every code above 'b' in
	                // code order (such as 'c' or 'n') is counted, and upper-case codes never are.
	                if (grp[j - 1] > (float) 'b') {
	                    iaro++;
	                }
	                if (grp[j - 1] == (float) 'Q') {
	                    i81++;
	                }
	                if (grp[j - 1] == (float) 'T') {
	                    i84++;
	                }

	                if (grp[j - 1] == (float) 'D' || grp[j - 1] == (float) 'E') {
	                    icar++;
	                }
	                if (grp[j - 1] == (float) 'B' || grp[j - 1] == (float) 'F') {
	                    ihalo++;
	                }
	                if (grp[j - 1] == (float) 'I' || grp[j - 1] == (float) 'L') {
	                    ihalo++;
	                }

	                if (grp[j - 1] == (float)'H') {
	                    icar++;
	                }
	                // A 'C' neighbour adds to icar only if chkcar2 returns 0. The ipro check below
	                // runs for every 'C' neighbour, whether or not it has side groups.
	                if (grp[j - 1] == (float)'C') {

	                    isw = chkcar2(x, iall, ip[j - 1]);
	                    if (isw == 0) {
	                        icar++;
	                    }

	                    //check for protective group
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    // Neighbour slots are checked in pairs (0–1 and 2–3), so one 'C' neighbour
	                    // can add at most 2 to ipro.
	                    if (grx[0] == (float)'E' || grx[1] == (float)'E') {
	                        ipro++;
	                    }
	                    if (grx[2] == (float)'E' || grx[3] == (float)'E') {
	                        ipro++;
	                    }
	                }
	                if (grp[j - 1] == (float)'O') {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                    if (tyx == 14) {
	                        ioh++;
	                    }
	                    if (tyx == 15) {
	                        ioxy++;
	                    }
	                }
	            }

	            // The five rules below match the type number against a required count of
	            // neighbours. Each match adds one to nFrag[2], but if any 'C' neighbour carries an
	            // 'E' (ipro > 0), that count is moved to nFrag[59]. Worked example: typ 19 with
	            // neighbours 'D' and a plain 'C' gives icar 2 and adds 1 to nFrag[2]; if that 'C'
	            // has an 'E' neighbour, the net effect is nFrag[59] + 1 instead.
	            if (typ == 18 && icar == 1) {
	                nFrag[2]++;
	                if (ipro > 0) {
	                    nFrag[2]--;
	                    nFrag[59]++;
	                }
	            }
	            if (typ == 19 && icar == 2) {
	                nFrag[2]++;
	                if (ipro > 0) {
	                    nFrag[2]--;
	                    nFrag[59]++;
	                }
	            }
	            // typ 19 with one counted carbon is also accepted when one 'O' neighbour has type
	            // 14 or 15. The typ 20 rule below follows the same pattern with two carbons.
	            if (typ == 19 && (icar == 1 && (ioh == 1 || ioxy == 1))) {
	                nFrag[2]++;
	                if (ipro > 0) {
	                    nFrag[2]--;
	                    nFrag[59]++;
	                }
	            }
	            if (typ == 20 && icar == 3) {
	                nFrag[2]++;
	                if (ipro > 0) {
	                    nFrag[2]--;
	                    nFrag[59]++;
	                }
	            }
	            if (typ == 20 && (icar == 2 && (ioh == 1 || ioxy == 1))) {
	                nFrag[2]++;
	                if (ipro > 0) {
	                    nFrag[2]--;
	                    nFrag[59]++;
	                }
	            }
	            // ChainCheck scans the whole array and does not depend on i. So every 'N' entry of
	            // type 0 adds the same result to nFrag[27], e.g. three such entries add 3 when the
	            // chain test passes.
	            if (typ == 0) {
	                isw = ChainCheck(x, iall, rngloc);
	                if (isw == 1) {
	                    nFrag[27]++;
	                }
	                if (icar == 3 && ioh == 1) {
	                    nFrag[2]++;
	                }
	                // These are independent if statements, not an else-if chain. A type-0 entry
	                // with icar 3, ioh 1 and i84 1 therefore adds 2 to nFrag[2].
	                if (icar == 3 && (i84 == 1)) {
	                    nFrag[2]++;
	                }
	            }
	            // For type 19 exactly two 'Q' neighbours are needed; for type 20 two or more are
	            // enough.
	            if (typ == 19 && i81 == 2) {
	                nFrag[18]++;
	            }
	            if (typ == 20 && i81 >= 2) {
	                nFrag[18]++;
	            }
	            // This rule applies to any non-zero type, but only when no neighbour code is above
	            // 'b'. It can add to nFrag[2] on top of the type-specific rules above.
	            if (i84 == 1 && (iaro == 0 && typ != 0)) {
	                nFrag[2]++;
	            }
	            continue;
	        }
	        // An 'O' entry examines only its first two neighbour slots. inc counts 'D', 'E', 'c',
	        // and 'C' neighbours without side groups. i69 counts 'E'. icar counts 'E' codes found
	        // around plain 'C' neighbours. iaro and i81 track 'Q' neighbours next to 'c'.
	        if (x[i - 1] == (float) 'O') {
	            int typ, isw, tyx, tyq;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);

	            typ = GlobalMembersTYPE.type2(x[i - 1], grp);
	            int icar = 0;
	            int icar2 = 0;
	            int iaro = 0;
	            int i81 = 0;
	            int inc = 0;
	            int i69 = 0;
	            tyq = 0;
	            for (int j = 1; j <= 2; j++) {
	                if (grp[j - 1] == 0.0F) {
	                    continue;
	                }
	                if (grp[j - 1] == (float) 'D' || grp[j - 1] == (float) 'E' || grp[j - 1] == (float) 'c') {
	                    inc++;
	                }
	                if (grp[j - 1] == (float)'E') {
	                    i69++;
	                }
	                // carbonyl on carbon
	                if (grp[j - 1] == (float)'C') {
	                    // A 'C' neighbour that has '=', 'T' or 'U' around it is skipped entirely.
	                    // This continue ends the current j step, and since grp[j - 1] is 'C', none
	                    // of the later tests in that step could match anyway.
	                    isw = chkcar2(x, iall, ip[j - 1]);
	                    if (isw == 1) {
	                        continue;
	                    }
	                    inc++;

	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    // tyq keeps the type of the last plain 'C' neighbour seen, and the typ 14
	                    // rule after the loop reads it. With two plain 'C' neighbours, only the
	                    // second one's type is used there.
	                    tyq = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);

	                    if (grx[0] == (float)'E' || grx[1] == (float)'E') {
	                        icar++;
	                    }
	                    if (grx[2] == (float)'E' || grx[3] == (float)'E') {
	                        icar++;
	                    }

	                    //check further
	                    for (int jj = 0; jj < 4; jj++) {
	                        if (grx[jj] == 0.0F) {
	                            continue;
	                        }
	                        if (grx[jj] == (float)'C') {
	                            isw = chkcar2(x, iall, ipx[jj]);
	                            if (isw == 1) {
	                                continue;
	                            }
	                            // get next group
	                            GlobalMembersFgNew.findgr2(x, ipx[jj], iall, grz, ipz);
	                            int ty2 = GlobalMembersTYPE.type2(x[ipx[jj] - 1], grz);
	                            if (grz[0] == (float)'E' || grz[1] == (float)'E' || grz[2] == (float)'E' || grz[3] == (float)'E') {
	                                if (tyq == 2 && ty2 == 2) {
	                                    nFrag[26]++;
	                                }
	                                else {
	                                    nFrag[61]++;
	                                }
	                            }
	                        }
	                    }
	                }
	                if (grp[j - 1] == (float)'Q') {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    if (grx[0] == (float)'c' || grx[1] == (float)'c') {
	                        iaro++;
	                    }
	                }
	                // Each 'O' neighbour adds one to nFrag[23] unconditionally. If that neighbour
	                // has type 15, its 'Q' neighbours are also checked for an adjacent 'c'.
	                if (grp[j - 1] == (float)'O') {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);

	                    nFrag[23]++;

	                    if (tyx != 15) {
	                        continue;
	                    }
	                    // specific for ArC(=O)OC(=O)
	                    for (int k = 0; k < 2; k++) {
	                        if (grx[k] != (float)'Q') {
	                            continue;
	                        }
	                        GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
	                        if (grz[0] == (float)'c' || grz[1] == (float)'c') {
	                            i81++;
	                        }
	                    }
	                }
	            }
	            // After the loop, a type-14 entry can add to nFrag[26] twice: once for an 'E'
	            // neighbour (i69 == 1) and once for an 'E' around a plain carbon when tyq is 2.
	            if (typ == 14 && (i69 == 1)) {
	                nFrag[26]++;
	            }
	            if (typ == 14 && (icar > 0)) {

	                if (tyq == 2) {
	                    nFrag[26]++;
	                }
	                else {
	                    nFrag[61]++;
	                }

	            }
	            if (typ == 15 && (iaro == 1) && (i81 == 1)) {
	                nFrag[23]++;
	            }
	            // only if second oxygen is attached
	            if (typ == 15 && (icar > 0) && (inc > 1)) {
	                nFrag[56]++;
	            }
	            continue;
	        }
	        // A 'P' entry reads neighbour slots in order and stops at the first empty slot. Unlike
	        // the other branches, it uses break here, not continue. An 'S' or 'O' neighbour that
	        // fails its inner check sets t to 1 and breaks out of the neighbour loop, and then the
	        // entry is skipped as a whole.
	        if (x[i - 1] == (float) 'P') {
	            int isw, tyx;
	            int i84 = 0;
	            int i85 = 0;
	            int ioxy = 0;
	            int isul = 0;
	            int ioh = 0;
	            int icar = 0;
	            int t = 0;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            for (int j = 1; j <= 5; j++) {
	                // t is cleared at the start of each slot, so after the loop it is 1 only when
	                // an inner check broke out of the loop.
	                t = 0;
	                if (grp[j - 1] == 0.0F) {
	                    break;
	                }
	                if (grp[j - 1] == (float) 'T') {
	                    i84++;
	                }
	                if (grp[j - 1] == (float) 'U') {
	                    i85++;
	                }
	                if (grp[j - 1] == (float)'C' || grp[j - 1] == (float)'D') {
	                    icar++;
	                }
	                if (grp[j - 1] == (float)'E' || grp[j - 1] == (float)'c') {
	                    icar++;
	                }
	                if (grp[j - 1] == (float)'S') {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                    t = 0;
	                    // Only an 'S' neighbour of type 17 is inspected. Its first two neighbours
	                    // may be empty, 'P', 'c', 'D', 'E', or a 'C' that has side groups
	                    // according to chkcar2; anything else rejects the entry. An 'S' of any
	                    // other type still adds to isul.
	                    if (tyx == 17) {
	                        for (int k = 0; k < 2; k++) {
	                            if (grx[k] == 0.0F || grx[k] == (float) 'P' || grx[k] == (float)'c' || grx[k] == (float)'D' || grx[k] == (float)'E') {
	                                continue;
	                            }
	                            if (grx[k] == (float)'C') {
	                                isw = chkcar2(x, iall, ipx[k]);
	                                if (isw == 0) {
	                                    continue;
	                                }
	                            }
	                            t = 1;
	                            break;
	                        }
	                        if (t == 1) {
	                            break;
	                        }
	                    }
	                    isul++;
	                }
	                if (grp[j - 1] == (float)'O') {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                    if (tyx == 14) {
	                        ioh++;
	                    }
	                    // Every 'O' neighbour that is not rejected adds to ioxy, including those
	                    // of type 14. For example, two 'O' neighbours, one of type 14, give ioxy 2
	                    // and ioh 1.
	                    if (tyx == 15) {
	                        t = 0;
	                        for (int k = 0; k < 2; k++) {
	                            if (grx[k] == 0.0F || grx[k] == (float)'P' || grx[k] == (float)'c' || grx[k] == (float)'D' || grx[k] == (float)'E') {
	                                continue;
	                            }
	                            if (grx[k] == (float)'C') {
	                                isw = chkcar2(x, iall, ipx[k]);
	                                if (isw == 0) {
	                                    continue;
	                                }
	                            }
	                            t = 1;
	                            break;
	                        }
	                        if (t == 1) {
	                            break;
	                        }
	                    }
	                    ioxy++;
	                }
	            }
	            // A rejection inside the loop skips every rule below for this entry.
	            if (t == 1) {
	                continue;
	            }
	            // One 'T', exactly one 'O', no type-14 'O' and at least one carbon-like neighbour
	            // are counted in nCat[42]. The continue then stops all nFrag rules for this entry.
	            if (i84 == 1 && ioxy == 1 && ioh == 0 && icar > 0) {
	                nCat[42]++;
	                continue;
	            }
	            if ((i84 == 1) && ((ioxy + isul) > 0) && (ioh == 0)) {
	                nFrag[13]++;
	                nFrag[15]++;
	            }
	            // These two i85 rules are separate ifs. An entry with one 'U', three 'O' and no
	            // type-14 'O' meets both, and so adds 2 to each of nFrag[13], nFrag[15] and
	            // nFrag[63].
	            if ((i85 == 1) && ((ioxy + isul) == 3) && (ioh == 0)) {
	                nFrag[13]++;
	                nFrag[15]++;
	                nFrag[63]++;
	            }
	            if ((i85 == 1) && (ioxy > 0) && (ioh == 0)) {
	                nFrag[13]++;
	                nFrag[15]++;
	                nFrag[63]++;
	            }
	            // With one 'U' and at least one type-14 'O', nFrag[36] is increased for four exact
	            // combinations of ioxy, ioh and icar. For example, ioxy 3, ioh 1 and icar 0
	            // matches the last of them.
	            if ((i85 == 1) && (ioh != 0)) {
	                if (ioxy == 2 && ioh == 1 && icar == 1) {
	                    nFrag[36]++;
	                }
	                if (ioxy == 2 && ioh == 2 && icar == 1) {
	                    nFrag[36]++;
	                }
	                if (ioxy == 3 && ioh == 2 && icar == 0) {
	                    nFrag[36]++;
	                }
	                if (ioxy == 3 && ioh == 1 && icar == 0) {
	                    nFrag[36]++;
	                }
	            }
	            // grp[3] == 0 means no fourth neighbour was reported. The flag is set when there
	            // is no 'T' or 'U' and the 'O' plus 'S' neighbours total exactly 3.
	            if ((i84 == 0) && (i85 == 0) && (grp[3] == 0.0F) && ((ioxy + isul) == 3)) {
	                nPhosphin = 1;
	            }
	            continue;
	        }
	        // A 'Q' entry is handled in three ways. Type 23 is counted at once in nFrag[1]. An
	        // entry whose first neighbour is 'T' is skipped. Type 12 is decided by its first
	        // neighbour; every other type uses the counter rules in the else block.
	        if (x[i - 1] == (float) 'Q') {
	            int typ, isw, tyx, tyz, t;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            typ = GlobalMembersTYPE.type2(x[i - 1], grp);
	            if (typ == 23) {
	                nFrag[1]++;
	                continue;
	            }
	            if (grp[0] == (float)'T') {
	                continue;
	            }
	            if (typ == 12) {
	                // For type 12, a 'C' first neighbour without side groups gives nFrag[1]. A 'C'
	                // with side groups falls through to the next test: it is not 'c', 'D', 'E' or
	                // 'Q', and not 'O', so the entry is skipped.
	                if (grp[0] == (float)'C') {
	                    isw = chkcar2(x, iall, ip[0]);
	                    if (isw != 1) {
	                        nFrag[1]++;
	                        continue;
	                    }
	                }
	                // A first neighbour of 'c', 'D', 'E' or 'Q' goes to the else block and adds to
	                // nFrag[1]. Only an 'O' first neighbour of type 15 reaches the loop below.
	                if (grp[0] != (float)'c' && grp[0] != (float)'D' && grp[0] != (float)'E' && grp[0] != (float)'Q') {
	                    if (grp[0] != (float)'O') {
	                        continue;
	                    }
	                    GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[0] - 1], grx);
	                    if (tyx != 15) {
	                        continue;
	                    }
	                    // Each of the 'O' neighbour's first two neighbours is tested on its own. A
	                    // 'D' matches both the 'D'/'E' test and the final 'D' test, so it adds one
	                    // each to nFrag[13] and nFrag[69].
	                    for (int k = 0; k < 2; k++) {
	                        if (grx[k] == (float)'O') {
	                            GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
	                            tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
	                            if (tyz == 14) {
	                                nFrag[23]++;
	                            }
	                        }
	                        if (grx[k] == (float)'D' || grx[k] == (float)'E') {
	                            nFrag[13]++;
	                        }
	                        if (grx[k] == (float)'C' || grx[k] == (float)'c') {
	                            nFrag[13]++;
	                        }
	                        if (grx[k] == (float)'D') {
	                            nFrag[69]++;
	                        }
	                    }
	                }
	                else {
	                    nFrag[1]++;
	                    continue;
	                }
	            }
	            else {
	                int iaro = 0;
	                int icar = 0;
	                int i68 = 0;
	                int i69 = 0;
	                int i78 = 0;
	                int i81 = 0;
	                int ico = 0;
	                int ioh = 0;
	                int ioxy = 0;
	                int isul = 0;
	                int imethacry = 0;
	                int inotalkyl = 0;
	                int iacryl = 0;
	                int iacrylCH2 = 0;
	                int ivinyl = 0;


	                // Only the first three neighbour slots are counted in this block. iacryl and
	                // iacrylCH2 are set only by 'D' neighbours; i78, ioxy and isul only by 'N',
	                // 'O' and 'S' neighbours that pass their own checks.
	                for (int j = 1; j <= 3; j++) {
	                    if (grp[j - 1] == 0.0F) {
	                        continue;
	                    }
	                    if (grp[j - 1] == (float)'c') {
	                        iaro++;
	                    }
	                    if (grp[j - 1] == (float)'n') {
	                        iaro++;
	                    }
	                    if (grp[j - 1] == (float)'Q') {
	                        i81++;
	                    }
	                    // The findgr2 result for this 'C' neighbour is not used in this step; only
	                    // chkcar2 decides whether icar is increased.
	                    if (grp[j - 1] == (float)'C') {
	                        GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                        isw = chkcar2(x, iall, ip[j - 1]);
	                        if (isw == 0) {
	                            icar++;
	                        }
	                    }
	                    if (grp[j - 1] == (float)'D') {
	                        i68++;
	                        GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                        iacryl = 1;
	                        // CheckOlefinEnd gives 1 when a double-bond entry joins this 'D' to
	                        // another 'D' whose type is 5. That sets iacrylCH2 and chooses between
	                        // nFrag[0]/nFrag[20] and nFrag[13] below.
	                        isw = CheckOlefinEnd(x, iall, ip[j - 1]);
	                        if (isw == 1) {
	                            iacrylCH2 = 1;
	                        }

	                        // imethacry is increased only when the 'D' neighbour's first two
	                        // neighbours are not both 'Q', and every non-'Q' one among them is a
	                        // 'C' of type 1. Any other code, or a 'C' of a different type, sets t
	                        // and skips the increase.
	                        if (grx[0] == (float)'Q' && grx[1] == (float)'Q') {
	                            continue;
	                        }
	                        t = 0;
	                        for (int k = 0; k < 2; k++) {
	                            if (grx[k] != (float)'Q') {
	                                if (grx[k] == (float)'C') {
	                                    GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
	                                    tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
	                                    if (tyz == 1) {
	                                        continue;
	                                    }
	                                }
	                                t = 1;
	                                break;
	                            }
	                        }
	                        if (t == 1) {
	                            continue;
	                        }
	                        imethacry++;
	                    }
	                    if (grp[j - 1] == (float)'E') {
	                        i69++;
	                    }
	                    if (grp[j - 1] == (float)'N') {
	                        GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                        tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                        // An 'N' neighbour of type 18 always counts in i78. Types 19 and 20
	                        // count only if their other neighbours are 'Q', 'c', 'D', 'E' or plain
	                        // 'C', with fewer than two 'Q'. For example, one 'Q' and one plain 'C'
	                        // gives ico 1, which passes. Seeing 'c', 'D' or 'E' also sets
	                        // inotalkyl.
	                        if (tyx == 18) {
	                            i78++;
	                            continue;
	                        }
	                        if (tyx != 19 && tyx != 20) {
	                            continue;
	                        }
	                        ico = 0;
	                        t = 0;
	                        for (int k = 0; k < 3; k++) {
	                            if (grx[k] == 0.0F) {
	                                continue;
	                            }
	                            if (grx[k] == (float)'Q') {
	                                ico++;
	                                continue;
	                            }
	                            if (grx[k] == (float)'c') {
	                                inotalkyl = 1;
	                                continue;
	                            }
	                            if (grx[k] == (float)'D' || grx[k] == (float)'E') {
	                                inotalkyl = 1;
	                                continue;
	                            }
	                            if (grx[k] == (float)'C') {
	                                // Only chkcar2 is used to accept this 'C'; the grz/ipz lookup
	                                // made here is not read afterwards.
	                                GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
	                                isw = chkcar2(x, iall, ipx[k]);
	                                if (isw == 0) {
	                                    continue;
	                                }
	                            }
	                            t = 1;
	                            break;
	                        }
	                        if (t == 1) {
	                            continue;
	                        }
	                        if (ico < 2) {
	                            i78++;
	                        }
	                    }
	                    if (grp[j - 1] == (float)'O') {
	                        t = 0;
	                        GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                        tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                        if (tyx == 14) {
	                            ioh++;
	                        }
	                        // A type-15 'O' neighbour counts in ioxy only if none of its first two
	                        // neighbours is rejected, and they are not both 'Q'. 'c', 'R', 'D' and
	                        // 'E' set inotalkyl, and 'D' also adds to ivinyl. A further 'O' of
	                        // type 14 adds to nFrag[23] but still rejects this neighbour.
	                        if (tyx == 15) {
	                            int in = 0;
	                            t = 0;
	                            for (int k = 0; k < 2; k++) {
	                                if (grx[k] == 0.0F) {
	                                    continue;
	                                }
	                                if (grx[k] == (float)'Q') {
	                                    in++;
	                                    continue;
	                                }
	                                if (grx[k] == (float)'c') {
	                                    inotalkyl = 1;
	                                    continue;
	                                }
	                                if (grx[k] == (float)'R') {
	                                    inotalkyl = 1;
	                                    continue;
	                                }
	                                if (grx[k] == (float)'D' || grx[k] == (float)'E') {
	                                    inotalkyl = 1;
	                                    if (grx[k] == (float)'D') {
	                                        ivinyl++;
	                                    }
	                                    continue;
	                                }
	                                if (grx[k] == (float)'C') {
	                                    isw = chkcar2(x, iall, ipx[k]);
	                                    if (isw == 0) {
	                                        continue;
	                                    }
	                                }
	                                // A 'C' with side groups also reaches this point. It is not
	                                // 'O', so it goes straight to the rejection below.
	                                if (grx[k] == (float)'O') {
	                                    GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
	                                    tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
	                                    if (tyz == 14) {
	                                        nFrag[23]++;
	                                    }
	                                }
	                                t = 1;
	                                break;
	                            }
	                            if (t == 1) {
	                                continue;
	                            }
	                            if (in == 2) {
	                                continue;
	                            }
	                            ioxy++;
	                        }
	                    }
	                    // An 'S' neighbour of type 17 is handled like the 'O' case. The only
	                    // differences are that inotalkyl is not set, and an accepted neighbour
	                    // adds to isul instead of ioxy.
	                    if (grp[j - 1] == (float)'S') {
	                        t = 0;
	                        GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                        tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                        if (tyx == 17) {
	                            int in = 0;
	                            t = 0;
	                            for (int k = 0; k < 2; k++) {
	                                if (grx[k] == 0.0F) {
	                                    continue;
	                                }
	                                if (grx[k] == (float)'Q') {
	                                    in++;
	                                    continue;
	                                }
	                                if (grx[k] == (float)'c' || grx[k] == (float)'D' || grx[k] == (float)'E') {
	                                    continue;
	                                }
	                                if (grx[k] == (float)'C') {
	                                    isw = chkcar2(x, iall, ipx[k]);
	                                    if (isw == 0) {
	                                        continue;
	                                    }
	                                }
	                                t = 1;
	                                break;
	                            }
	                            if (t == 1) {
	                                continue;
	                            }
	                            if (in == 2) {
	                                continue;
	                            }
	                            isul++;
	                        }
	                    }
	                }
	                // All of the rules below are independent ifs, so one entry can add to several
	                // counters, and to nFrag[13] several times. For example, ioxy 1 with i69 1 and
	                // iaro 1 adds 2 to nFrag[13] from the block that starts at the ioxy == 1 test.
	                if (iacrylCH2 == 1 && i78 == 1) {
	                    nFrag[49]++;
	                }
	                // When there is a 'D' neighbour with no methyl-style substitution and exactly
	                // one accepted 'O', the entry goes to nFrag[0] if the double bond ends at a
	                // type-5 'D' according to CheckOlefinEnd. Otherwise it goes to nFrag[13]. The
	                // 'S' rule below does the same with isul.
	                if (iacryl == 1 && (ioxy == 1) && imethacry == 0) {
	                    if (iacrylCH2 == 1) {
	                        nFrag[0]++;
	                    }
	                    else {
	                        nFrag[13]++;
	                    }
	                }
	                if (iacryl == 1 && (isul == 1) && imethacry == 0) {
	                    if (iacrylCH2 == 1) {
	                        nFrag[0]++;
	                    }
	                    else {
	                        nFrag[13]++;
	                    }
	                }
	                // These mirror the two rules above for exactly one 'D' neighbour with
	                // imethacry 1. The terminal case goes to nFrag[20] instead of nFrag[0].
	                if (i68 == 1 && (ioxy == 1) && imethacry == 1) {
	                    if (iacrylCH2 == 1) {
	                        nFrag[20]++;
	                    }
	                    else {
	                        nFrag[13]++;
	                    }
	                }
	                if (i68 == 1 && (isul == 1) && imethacry == 1) {
	                    if (iacrylCH2 == 1) {
	                        nFrag[20]++;
	                    }
	                    else {
	                        nFrag[13]++;
	                    }
	                }
	                if (ioxy == 1) {
	                    if (i69 == 1) {
	                        nFrag[13]++;
	                    }

	                    // The two icar tests differ only in inotalkyl. Together they add one to
	                    // nFrag[13] whenever ioxy is 1 and icar is 1.
	                    if (icar == 1 && inotalkyl == 0) {
	                        nFrag[13]++;
	                    }
	                    if (icar == 1 && inotalkyl == 1) {
	                        nFrag[13]++;
	                    }
	                    if (iaro == 1) {
	                        nFrag[13]++;
	                    }
	                    if (ivinyl == 1) {
	                        nFrag[69]++;
	                    }

	                    if (i81 == 1) {
	                        nFrag[13]++;
	                    }
	                }

	                // This adds one when the accepted 'O' and 'S' neighbours total 2. The first
	                // two tests are already covered by the sum, so for example ioxy 2 with isul 0
	                // adds only 1.
	                if (ioxy == 2 || isul == 2 || (isul + ioxy) == 2) {
	                    nFrag[13]++;
	                }
	                if (ioxy == 2 && (ivinyl > 0)) {
	                    nFrag[69]++;
	                }
	                if (ioxy == 1 && (i78 == 1)) {
	                    nFrag[13]++;
	                }
	                // Exactly two neighbours from the 'c', 'D', 'E' and plain-'C' counts add one
	                // to nFrag[10]. For example, one 'c' and one plain 'C' gives itot 2.
	                int itot = (iaro + i68 + i69 + icar);
	                if (itot != 2) {
	                    continue;
	                }
	                nFrag[10]++;
	                continue;
	            }
	            continue;
	        }
	        // An 'S' entry looks at up to six neighbour slots. icar counts 'c', 'D', 'E' and plain
	        // 'C'. iaro counts 'c'. i84 counts 'T'. ioxy counts type-15 'O' neighbours whose other
	        // neighbours are all acceptable.
	        if (x[i - 1] == (float) 'S') {
	            int typ, isw, tyx, t, init;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            typ = GlobalMembersTYPE.type2(x[i - 1], grp);
	            int ioxy = 0;
	            int i84 = 0;
	            int icar = 0;
	            int iaro = 0;
	            for (int j = 1; j <= 6; j++) {
	                if (grp[j - 1] == 0.0F) {
	                    continue;
	                }
	                if (grp[j - 1] == (float) 'T') {
	                    i84++;
	                }
	                // aromatic c
	                if (grp[j - 1] == (float)'c') {
	                    icar++;
	                    iaro++;
	                    if (typ == 16) {
	                        GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                        init = 0;
	                        for (int k = 0; k < 3; k++) {
	                            if (grx[k] == (float)'n') {
	                                init++;
	                            }
	                        }
	                        // For type 16, a 'c' neighbour that has two 'n' in its first three
	                        // slots resets the whole icar count to 0, not just its own
	                        // contribution. Neighbours read after it can raise icar again.
	                        if (init == 2) {
	                            icar = 0;
	                        }
	                    }
	                }
	                if (grp[j - 1] == (float)'C') {
	                    isw = chkcar2(x, iall, ip[j - 1]);
	                    if (isw == 0) {
	                        icar++;
	                    }
	                }
	                if (grp[j - 1] == (float)'D' || grp[j - 1] == (float)'E') {
	                    icar++;
	                }
	                if (grp[j - 1] == (float)'O') {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
	                    if (tyx != 15) {
	                        continue;
	                    }
	                    t = 0;
	                    for (int k = 0; k < 2; k++) {
	                        // the central atom itself is skipped
	                        if (grx[k] == 0.0F || grx[k] == (float)'R' || ipx[k] == i || grx[k] == (float)'c' || grx[k] == (float)'D' || grx[k] == (float)'E') {
	                            continue;
	                        }
	                        if (grx[k] == (float)'C') {
	                            isw = chkcar2(x, iall, ipx[k]);
	                            if (isw == 0) {
	                                continue;
	                            }
	                        }

	                        t = 1;
	                        break;
	                    }
	                    if (t == 1) {
	                        continue;
	                    }
	                    ioxy++;
	                }
	            }
	            // iaro == 0 means no 'c' neighbour at all. So this rule counts a type-16 entry
	            // with exactly one carbon from 'D', 'E' or plain 'C'.
	            if (typ == 16 && (icar == 1) && (iaro == 0)) {
	                nFrag[29]++;
	            }
	            // Two 'T' neighbours plus one accepted 'O' and one carbon, or plus two accepted
	            // 'O', each add one to nFrag[13]. An entry with both two 'O' and one carbon meets
	            // only the second rule, because the first needs ioxy == 1.
	            if (icar == 1 && (i84 == 2 && ioxy == 1)) {
	                nFrag[13]++;
	            }
	            if (i84 == 2 && (ioxy == 2)) {
	                nFrag[13]++;
	            }
	            continue;
	        }
	        // Only the first neighbour of a 'V' entry is looked at. Codes at or above 'c' in code
	        // order skip the entry, so a lower-case first neighbour is never counted.
	        if (x[i - 1] == (float)'V') {
	            int isw;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            int i86 = 0;
	            int i68 = 0;
	            if (grp[0] >= (float)'c') {
	                continue;
	            }
	            if (grp[0] == (float)'C') {
	            	
	                isw = chkcar2(x, iall, ip[0]);
	                if (isw == 1) {
	                    continue;
	                }
	                // For a plain 'C' first neighbour, its first four slots are counted. Two or
	                // more 'V' codes, or one 'V' together with a 'D', add one to nFrag[19].
	                GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
	                i86 = 0;
	                i68 = 0;
	                for (int j = 0; j < 4; j++) {
	                    if (grx[j] == (float)'V') {
	                        i86++;
	                    }
	                    if (grx[j] == (float)'D') {
	                        i68++;
	                    }
	                }
	                if (i86 >= 2) {
	                    nFrag[19]++;
	                    continue;
	                }
	                if (i86 == 1 && (i68 > 0)) {
	                    nFrag[19]++;
	                }
	            }
	            if (grp[0] == (float)'D') {
	                GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
	                i86 = 0;
	                for (int j = 0; j < 2; j++) {
	                    if (grx[j] == (float)'V') {
	                        i86++;
	                    }
	                }
	                if (i86 >= 2) {
	                    nFrag[19]++;
	                }
	                else {
	                    nFrag[19]++;
	                }
	            }
	            continue;            
	            
	        }
	        
	        // An 'n' entry with a fourth neighbour runs the whole-array ChainCheck. Like the 'N'
	        // branch, this adds the same result for each such entry. There is no continue, but the
	        // '#' test below cannot match an 'n'.
	        if (x[i - 1] == (float)'n') {
	            int isw;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            if (grp[3] != 0.0F) {
	                isw = ChainCheck(x, iall, rngloc);
	                if (isw == 1) {
	                    // in linear chain (non-ring)
	                    nFrag[27]++;
	                }
	            }
	        }
	        // A '#' entry whose first two neighbours are both 'N' is counted once in nFrag[60] if
	        // either 'N' has '=' immediately followed by 'N' in its neighbour slots. The test
	        // reads slots m and m + 1 for m up to 2, which reaches grx[3].
	        if (x[i - 1] == (float)'#') {
	            int inc = 0;
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            if (grp[0] == (float)'N' && grp[1] == (float)'N') {
	                inc = 0;
	                for (int j = 1; j <= 2; j++) {
	                    GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
	                    for (int m = 0; m < 3; m++) {
	                        if (grx[m] == (float)'=' && grx[m + 1] == (float)'N') {
	                            inc++;
	                        }
	                    }
	                }
	                if (inc > 0) {
	                    nFrag[60]++;
	                }
	            }
	        }
	    }
	}


	// returns 1 if the non-ring carbons form a long alkyl chain
	public static int ChainCheck(float x[], int iall, float rngloc[][]) {   

	    // grp and ip are local, so calling this from GetFragments does not disturb the caller's
	    // buffers.
	    float grp[] = new float[8];
	    int ip[] = new int[8];
	    int isw = 0;
	    int ich3 = 0;
	    int ich2 = 0;
	    int ich = 0;

	    // Only 'C' entries outside rings, according to inring3 on rngloc, are counted. ich3 counts
	    // type 1, ich2 counts type 2, and ich counts type 3 without '=', 'T' or 'U' in its first
	    // four slots.
	    for (int i = 2; i <= 1 + iall; i++) {
	        if (x[i - 1] == 32.0) {
	            break;
	        }
	        if (x[i - 1] == (float) 'C') {
	            int isx = GlobalMembersAROMATIC.inring3(rngloc, i);
	            if (isx == 1) {
	                continue;
	            }
	            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
	            int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
	            if (typ == 1) {
	                ich3++;
	            }
	            if (typ == 2) {
	                ich2++;
	            }
	            if (typ != 3) {
	                continue;
	            }
	            int t = 0;
	            for (int j = 0; j < 4; j++) {
	                if (grp[j] == '=') {
	                    t = 1;
	                    break;
	                }
	                if (grp[j] == 'T') {
	                    t = 1;
	                    break;
	                }
	                if (grp[j] == 'U') {
	                    t = 1;
	                    break;
	                }
	            }
	            if (t == 1) {
	                continue;
	            }
	            ich++;
	        }
	    }
	    // The result is 1 if there are more than seven type-2 carbons, or more than five with at
	    // least three type-1 or plain type-3 carbons. For example, ich2 6, ich3 2 and ich 1 gives
	    // 3 > 2 and returns 1; with ich 0 the sum is 2 and the result is 0.
	    if (ich2 > 7) {
	        isw = 1;
	        return isw;
	    }
	    if (ich2 > 5 && ((ich3 + ich) > 2)) {
	        isw = 1;
	        return isw;
	    }
	    return isw;
	}
 //returns isw = 1 if side groups are found 
	public static int chkcar2(float x[], int iall, int loc) {            

		    float grp[] = new float[8];
		    int ip[] = new int[8];
		    int isw = 0;

		    GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);
		    for (int i = 0; i < 4; i++) {
		        if (grp[i] == '=') {
		            isw = 1;
		            return isw;
		        }
		        if (grp[i] == 'T') {
		            isw = 1;
		            return isw;
		        }
		        if (grp[i] == 'U') {
		            isw = 1;
		            return isw;
		        }
		    }
		    return isw;
		}

	/**
	 * Returns 1 only if the first '=' entry that links two 'D' codes, one of them at loc, has its
	 * other 'D' reported by type2 as type 5. After that first match it returns immediately, so any
	 * later double-bond entries are not examined.
	 */
	public static int CheckOlefinEnd(float x[], int iall, int loc) {     

		    float grp[] = new float[8], grx[] = new float[8];
		    int ip[] = new int[8], ipx[] = new int[8];
		    int isw = 0, j, tyx;

		    for (int i = 2; i <= 1 + iall; i++) {
		        if (x[i - 1] == 32.0) {
		            break;
		        }
		        if (x[i - 1] == '=') {
		            GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		            // An '=' whose first two neighbours are not both 'D' is passed over.
		            if (grp[0] != 'D' || grp[1] != 'D') {
		                continue;
		            }
		            // only double bonds on loc are checked
		            if (ip[0] != loc && ip[1] != loc) {
		                continue;
		            }

		        // check for next atoms
		            for (j = 1; j <= 3; j++) {
		                if (grp[j - 1] != 'D') {
		                    continue;
		                }
		                if (ip[j - 1] == loc) {
		                    continue;
		                }
		                GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
		                tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);

		                if (tyx != 5) {
		                    continue;
		                }
		                isw = 1;
		                return isw;
		            }
		            return isw;
		        }
		    }
		    return isw;
	}

	/**
	 * Shared static flag: GetFragments sets it to 0 on entry and to 1 when a 'P' entry meets the
	 * rule in its branch, and it keeps that value until the next call.
	 */
	public static int nPhosphin = 0;
}
