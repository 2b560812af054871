package com.brinovan.start;

public class GlobalMembersAROMATIC {
  /**
   * Rows 0–6 of y hold one code per ring atom slot. Row 8 counts 'o' atoms, row 9 'f' atoms and
   * row 11 'e' atoms. Row 12 holds the 1-based ring number and row 14 counts atoms not typed 10.
   * Row 10 is 1 when the ring has no sixth atom, and chk199 adds row 7.
   */
  public static void aromat(float[] x, int iall, float[][] aring, int kw, float[][] y, float[][] rngloc) {


    /* *******************************************************
    /                                                        *
    /  This subroutine determines the attached functional     *
    /  groups for each six membered aromatic ring.  The       *
    /  output is in the form of the array y[j][i], where      *
    /  j is the atom in a ring and i is the ring.             *
    /****************************************************** */

    float[] grp = new float[8]; //atomic grouping array
    int[] ip = new int[8]; //vector of atoms comprising grp
    float[] grx = new float[8]; // work array for calling findgr
    int[] ipx = new int[8]; // work array for calling findgr
    float[] grz = new float[8]; //work array for calling findgr
    int[] ipz = new int[8]; //work array for calling findgr

    // Always clears 14 rings by 15 rows first, so y must be at least 15×14, and callers get zeros
    // even when no ring is processed.
    for (int i = 0;i < 14;i++) //ring loop
    {
      for (int j = 0;j < 15;j++) //ring atoms loop
      {
        y[j][i] = 0;
      } 
    } 

    int fused = 0;
    int nar = 0;

    // An empty first ring means there are no aromatic rings, and chk199 is not run.
    if (aring[0][0] == 0) //no aromatic rings to process
        return;

    // Ring index i is 1-based. chk199 runs only when the loop leaves through one of the two
    // returns below: past 14 rings, or at the first ring whose first slot is 0.
    for (int i = 1;i <= (kw + 1);i++) //ring group loop
    {
      if (i > 14) {
        chk199(x,aring,y,kw,iall);
        return;
      } 

      if (0 == (int)(aring[0][i - 1])) {
        chk199(x,aring,y,kw,iall);
        return;
      } 

      if (aring[5][i - 1] == 0) {
        y[10][i - 1] = 1;
      } 

      y[12][i - 1] = i;

      // Labelled so the nested neighbour searches can jump straight to the next ring atom.
      ringLoop:
      for (int j = 0;j < 7;j++) //ring atom loop
      {
        // Slots hold 1-based positions into x, and 0 marks an empty slot.
        if (aring[j][i - 1] != 0)
        {
          int im = (int)(aring[j][i - 1]);
          GlobalMembersFgNew.findgr2(x,im,iall,grp,ip);
          float z = x[im - 1];
          int typ = GlobalMembersTYPE.type2(z,grp);

          // Type-10 atoms are skipped before counting, so y[14] excludes them and their slot stays
          // 0.
          if (typ == 10) 
              continue; //found a 'b'; skip to next atom
          y[14][i - 1] = y[14][i - 1] + 1;

          if (z == 101) //check for symbol 'e'
          {
            y[j][i - 1] = 101;
            continue; //continue to next atom
          } 

          if (typ == 21) //check for 'o' atom
          {
            nar++;
            y[8][i - 1] = y[8][i - 1] + 1; //;ortho, para, meta = e value
            y[j][i - 1] = 110; //nitro 'o' atom value

            for (int k = 0;k < 3;k++) {
              if (grp[k] == 84) {
                y[j][i - 1] = 210; //nitro 'o' atom value when 'hydrogen' on the n
              } 
            } 
            continue;
          } 

          if (typ == 25) //check for 'e' atom
          {
            y[11][i - 1] = y[11][i - 1] + 1; //; 'e' atoms encountered
            y[j][i - 1] = 115; //; value of 's'
            continue;
          } 

          if (typ == 26) //check for 'f' atom
          {
            y[9][i - 1] = y[9][i - 1] + 1; //;'f' atoms encountered
            y[j][i - 1] = 111; //; value of 'o'
            continue;
          } 

          // Any type other than 11 is stored as the code unchanged. Only type 11 goes on to the
          // neighbour analysis below, with -1 as the provisional code.
          if (typ != 11) //check for ring fusion
          {
            y[j][i - 1] = typ;
            continue;
          } else //fused aromatic ring found
          {
            y[j][i - 1] = -1; //find attached group other than ring fusion aromatic group
          } 
          // na is the 1-based index of the first of the first three groups that is below 91. For
          // example, grp = {99, 87, 40} gives na = 2. If all three are 91 or more, the atom is
          // coded 99 further down.
          int na = 3;

          if (grp[0] < 91) 
              na = 1;
          else if (grp[1] < 91) 
              na = 2;

          if (grp[0] < 91 || grp[1] < 91 || grp[2] < 91) //fusion ring not all fused
          {
            if (grp[na - 1] >= 86 && grp[na - 1] <= 97) //alkyls
            {
              y[j][i - 1] = grp[na - 1];
              continue;
            } else if (grp[na - 1] == 66 || grp[na - 1] == 76) //aldehydes (2) and ketons (5)
            {
              y[j][i - 1] = grp[na - 1];
              continue;
            } else if (grp[na - 1] == 73 || grp[na - 1] == 70) //alcohol
            {
              y[j][i - 1] = grp[na - 1];
              continue;
            } else if (grp[na - 1] == 71 || grp[na - 1] == 74 || grp[na - 1] == 75) //amines(1)
            {
              y[j][i - 1] = grp[na - 1];
              continue;
            } else if (grp[na - 1] == 77 || grp[na - 1] == 88 || grp[na - 1] == 82) //nitro(1162), ammonium(36) ,nitroso(63)
            {
              y[j][i - 1] = grp[na - 1];
              continue;
            } else if (grp[na - 1] == 61) //double bonded n, double bond
            {
              // Only a 61 group followed by a 78 group can get a code here, and only when the 61
              // atom lies outside every ring in rngloc. Every other path leaves -1.
              if (grp[na] == 78) {
                int isw = inring3(rngloc,ip[na - 1]);

                if (isw != 1) {
                  GlobalMembersFgNew.findgr2(x,ip[na],iall,grx,ipx);
                  int tyx = GlobalMembersTYPE.type2(x[(ip[na] - 1)],grx);
                  if (tyx == 0) 
                      continue;
                  int icar = 0;

                  for (int m = 0;m < 3;m++) {
                    if (grx[m] >= 67 && grx[m] <= 69) 
                        icar++;
                    if (grx[m] == 66 || grx[m] == 76) 
                        icar++;
                    if (grx[m] == 70 || grx[m] == 73) 
                        icar++;
                  } 

                  // Besides tyx 0 above, the code stays -1 only when tyx is 20 and none of the
                  // first three groups is 66–70, 73 or 76. Otherwise the code is 48.
                  if (icar == 0 && tyx == 20) 
                      continue;
                    else
                  {
                    y[j][i - 1] = 48;
                    continue;
                  } 
                }
                continue;
              } else
              {
                continue;
              } 
            } else
            {
              // The neighbour's own type becomes the provisional code. The branches below may
              // overwrite it; when none matches, it stays.
              GlobalMembersFgNew.findgr2(x,ip[na - 1],iall,grx,ipx);
              int tyx = GlobalMembersTYPE.type2(x[(ip[na - 1] - 1)],grx);
              y[j][i - 1] = tyx;

              // A 78 group whose atom types 0 becomes -2 if any of its first five groups is 84 or
              // 85, and 60 otherwise. No later branch matches tyx 0, so -2 stays.
              if (tyx == 0 && grp[na - 1] == 78) {
                int ino = 0;

                for (int m = 0;m < 5;m++) {
                  if (grx[m] == 84 || grx[m] == 85) 
                      ino++;
                } 
                if (ino > 0) {
                  y[j][i - 1] = -2;
                } else {
                  y[j][i - 1] = 60;
                  continue;
                } 
              } 

              if (tyx == 15) //aromatic amides
              {
                for (int m = 0;m < 2;m++) //search for 'o'
                {
                  int t = 0;

                  // A tyz of 12 keeps code 15. Otherwise the code is 52 if one of the carbonyl's
                  // first two groups is 78, else 63. A 67–69 group at m = 1 can still replace 63
                  // with 55.
                  if (grx[m] == 81) //double bonded oxygen(carbonyl group)
                  {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);
                    int tyz = GlobalMembersTYPE.type2(x[(ipx[m] - 1)],grz);
                    if (tyz == 12) 
                        continue ringLoop; //go to next atom in ring

                    for (int l = 0;l < 2;l++) //search for hydrogen on nitrogen
                    {
                      t = 0;

                      if (grz[l] == 78) //typical aromatic amide
                      {
                        y[j][i - 1] = 52;
                        t = 1;
                        break;
                      } 
                    } 

                    if (t == 1) //if ato amide 
                        continue ringLoop; //go to next atom in ring
                    y[j][i - 1] = 63; //not assigned, add logic for other types of amides
                  } 

                  if (grx[m] >= 67 && grx[m] <= 69) //route to alcohol
                  {
                    y[j][i - 1] = 55;
                    continue ringLoop;
                  } 
                } 

              } else if (tyx == 19 || tyx == 20) //aldehyde OR ketone
              {
                // The first match in m order decides the code, since every match jumps to the next
                // ring atom. With no match, the code stays 19 or 20.
                for (int m = 0;m < 3;m++) //search for oxygen
                {
                  int t = 0;

                  if (grx[m] == 81) //double bonded oxygen (carbonyl)
                  {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);

                    for (int l = 0;l < 2;l++) {
                      t = 0;

                      if (grz[l] >= 67 && grz[l] <= 69) {
                        y[j][i - 1] = 54;
                        t = 1;
                        break;
                      } 

                      if (grz[l] == 99) {
                        y[j][i - 1] = 54;
                        t = 1;
                        break;
                      } 
                    } 

                    if (t == 1) 
                        continue ringLoop;
                  } 

                  if (grx[m] == 61) //double bond to any carbon
                  {
                    y[j][i - 1] = 59; //other unsaturated ketone
                    continue ringLoop;
                  } 

                  if (grx[m] >= 83 && grx[m] <= 85) //sulfonic acid, ester
                  {
                    y[j][i - 1] = 60;
                    continue ringLoop;
                  } 

                  if (grx[m] == 67) {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);
                    for (int l = 0;l < 4;l++) {
                      t = 0;

                      if (grz[l] == 85) {
                        y[j][i - 1] = 60;
                        t = 1;
                        break;
                      } 

                      if (grz[l] == 61) {
                        y[j][i - 1] = 60;
                        t = 1;
                        break;
                      } 
                    } 

                    if (t == 1) 
                        continue ringLoop;
                  } 

                  if (grx[m] == 78) {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);
                    for (int l = 0;l < 4;l++) {
                      t = 0;

                      if (grz[l] == 85) //oxygen
                      {
                        y[j][i - 1] = 60;
                        t = 1;
                        break;
                      } 

                      if (grz[l] == 61) {
                        y[j][i - 1] = 60;
                        t = 1;
                        break;
                      } 
                    } 

                    if (t == 1) 
                        continue ringLoop;
                  } 
                } 

              } else if (tyx == 17) //sulfur
              {
                for (int m = 0;m < 2;m++) //search for oxygen
                {
                  if (grx[m] >= 67 && grx[m] <= 69) {
                    y[j][i - 1] = 56;
                    continue ringLoop;
                  } 
                } 

              } else if (tyx == 3 || tyx == 4) //sulfonic acid/ ester
              {
                int isul = 0;
                int init = 0;

                for (int m = 0;m < 3;m++) {
                  int t = 0;

                  if (grx[m] == 78) {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);

                    for (int l = 0;l < 3;l++) {
                      t = 0;

                      // init counts 78 neighbours whose first three groups are each the atom at
                      // ip[na-1], 0, 67–69, or 99 and above.
                      if (ipz[l] != ip[na - 1] && grz[l] != 0 && grz[l] != 67 && grz[l] != 68 && grz[l] != 69 && !(grz[l] >= 99)) {
                        t = 1;
                        break;
                      } 
                    } 
                    
                    if (t == 0) 
                        init++;
                  } 
                  if (grx[m] == 85) 
                      isul++;
                } 
                // Code 58 needs exactly one 85 group and exactly one such 78 neighbour. Otherwise
                // the code stays 3 or 4.
                if (isul == 1 && init == 1) 
                    y[j][i - 1] = 58; //sulfonic amide

              } else if (tyx == 29 || tyx == 28) //cyano, amino nitrite
              {
                int ioxy = 0;
                int init = 0;
                int ic = 0;
                int iaro = 0;

                for (int m = 0;m < 4;m++) {
                  if (grx[m] == 78) 
                      init++;
                  if (grx[m] == 84) 
                      ioxy++;
                  if (grx[m] >= 99) 
                      iaro++;
                  if (grx[m] >= 67 && grx[m] <= 69) 
                      ic++;
                } 
               
                // These tests are not exclusive, and later ones overwrite earlier ones. For
                // example, ioxy 2, ic 1 and iaro 2 set 64 and then 47.
                if (ioxy == 2 && init == 1) 
                    y[j][i - 1] = 62;
                if (ioxy > 1 && ic == 1) 
                    y[j][i - 1] = 64;
                if (ioxy >= 1 && iaro == 2) 
                    y[j][i - 1] = 47;
                if (ioxy == 1 && ic == 1) 
                    y[j][i - 1] = 65; //cyanate
              } else if (tyx == 13) //aromatic primary amides
              {
                // A 79 group whose atom types 14 or 15 ends the loop with 51 or 53. A 78 match
                // sets 57 but the loop goes on, so such a 79 at m = 1 replaces it.
                for (int m = 0;m < 2;m++) {
                  int t = 0;

                  if (grx[m] == 79) //double bonded oxygen
                  {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);
                    int tyz = GlobalMembersTYPE.type2(x[(ipx[m] - 1)],grz);
                    if (tyz == 14) {
                      y[j][i - 1] = 51;
                      break;
                    }
                    if (tyz == 15) {
                      y[j][i - 1] = 53;
                      break;
                    }
                  } 

                  if (grx[m] == 78) //hydrogen on nitrogen
                  {
                    GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);
                    for (int nn = 0;nn < 3;nn++) {
                      t = 0;

                      if ((ipz[nn] != ip[na - 1] && grz[nn] != 0 && grz[nn] != 67 && grz[nn] != 68 && grz[nn] != 69 && grz[nn] != 99)) {
                        t = 1;
                        break;
                      } 
                    } 
                    // tricky one here, primary or secondary amine

                    if (t == 0) 
                        y[j][i - 1] = 57;
                  } 
                  //end if
                }   

              } 
            }

          } else //all neighbours are fused ring atoms
          {
            // All of the first three groups are 91 or more. chk199 later revisits these 99 codes.
            y[j][i - 1] = 99;
            fused++;
            continue;
          }

        }   

      }     

    }       //;number of rings; continue until all aromatic rings are exhausted
  } //end aromat 

  /**
   * For each of the first kw rings, each 99-coded slot whose atom belongs to no other ring gets
   * phenyl's code, and y[7] counts these. Rings and slots here are 1-based.
   */
  public static void chk199(float[] x, float[][] aring, float[][] y, int kw, int iall) {

  /* check for phenyl groups attached to each
  atom of aromatics */

    int ka = kw;

    for (int i = 1;i <= ka;i++) {
      for (int j = 1;j <= 7;j++) {
        int isw = 0;
        if (y[j - 1][i - 1] == 99) 
            isw = chk299(aring,kw,i,j);

        if (isw == 1) {
          float yext = phenyl(aring,x,i,j,kw,iall,y);
          y[j - 1][i - 1] = yext;
          y[7][i - 1] = y[7][i - 1] + 1;
          isw = 0;
        } 

      } 
    } 

  } //end chk199

  /**
   * Returns 0 as soon as the atom in slot j of ring i appears in any other of the first kw rings,
   * and 1 otherwise. i and j are 1-based.
   */
  public static int chk299(float[][] aring, int kw, int i, int j) {

    int isw = 0;
    int ka = kw;
    for (int m = 1;m <= ka;m++) {
      if (m != i) {
        for (int n = 0;n < 7;n++)
        {
          if ((int)(aring[n][m - 1]) == (int)(aring[j - 1][i - 1])) 
              return isw;
        } 
      } 
    } 
    isw = 1;
    return isw;

  } //end chk299

  /**
   * Finds the first other ring holding any of the atom's first three neighbours, then scans that
   * ring's codes. Every return path yields 50.
   */
  public static int phenyl(float[][] aring, float[] x, int i, int j, int kw, int iall, float[][] y) {
    int[] ip = new int[8];
    float[] grp = new float[8];
    int yext = 50;

    int im = (int)(aring[j - 1][i - 1]);
    int t = 0;

    GlobalMembersFgNew.findgr2(x,im,iall,grp,ip);

    int k;
    for (k = 1;k <= kw;k++) {
      t = 0;

      if (k != i) {
        for (int l = 0;l < 7;l++) {
          if (ip[0] == (int)(aring[l][k - 1])) {
            t = 1;
            break;
          } 
          if (ip[1] == (int)(aring[l][k - 1])) {
            t = 1;
            break;
          } 
          if (ip[2] == (int)(aring[l][k - 1])) {
            t = 1;
            break;
          } 
        } 
        if (t == 1) 
            break;
      } 
    } 
    if (t == 0) 
        return yext;

    for (int n = 0;n < 7;n++) {
      if (y[n][k - 1] != 0 && (!(y[n][k - 1] >= 91) || !(y[n][k - 1] <= 99)) && y[n][k - 1] != 14) {
        yext = 50;
        return yext;
      } 
    } 
    return yext;
  } //end phenyl

  /**
   * Returns 1 and puts the 1-based rngloc column holding loc in nRow[0]. Otherwise it returns 0
   * with nRow[0] = 0. The scan stops at the first column whose first entry is 0, and each column
   * stops at its first 0.
   */
  public static int wnring(float[][] rngloc, int loc, int[] nRow) {
    int isw = 0;
    int irow = 0;

    for (int j = 1;j <= 14;j++) {
      if (rngloc[0][j - 1] == 0) {
        nRow[0] = irow;
        return isw;
      }
      for (int k = 0;k < 40;k++) {
        if (rngloc[k][j - 1] == 0) {
          break;
        }
        int kpos = (int)(rngloc[k][j - 1]);
        if (kpos == loc) {
          isw = 1;
          irow = j;
          nRow[0] = irow;
          return isw;
        } 
      } 
    } 
    nRow[0] = irow;
    return isw;
  } //end wnring

  public static int inrow(int loc, int irow, float[][] rngloc) {
    int isw = 0;
    // A 0 row from wnring, or a non-positive position, means not found.
    if (irow <= 0 || loc <= 0) {
      return isw;
    }
    for (int j = 0;j < 40;j++) {
      if (rngloc[j][irow - 1] == 0) {
        return isw;
      }
      int ma = (int)(rngloc[j][irow - 1]);
      if (ma == loc) {
        isw = 1;
        return isw;
      } 
    } 
    return isw;
  } //end inrow

  /**
   * Same scan as wnring, without reporting the column.
   */
  public static int inring3(float[][] rngloc, int loc) {
    int isw = 0;
    for (int j = 0;j < 14;j++) {
      if (rngloc[0][j] == 0) {
        // no rings after this one
        return isw;
      }
      for (int k = 0;k < 40;k++) {
        if (rngloc[k][j] == 0) {
          // bypass rows of rings with no ring
          break;
        }
        int kpos = (int)(rngloc[k][j]);
        if (kpos == loc) {
          isw = 1;
          return isw;
        } 
      } 
    } 
    return isw;
  } //end inring3

  /**
   * Returns 0 when loc is in no ring. A ring holding loc sets 3 if it has two or more 81 atoms and
   * a spread under 9. Otherwise it returns 2 at once if it has 61, 68 and 99-or-above atoms, or
   * sets 1 if it lacks one of them. Codes 1, 3 and 4 let the scan continue, so a later ring
   * holding loc overrides them.
   */
  public static int inrng22(float[] x, float[][] rngloc, int loc) {

    int in = 0;
    int isw = 0;

    for (int j = 0;j < 14;j++) {
      if (rngloc[0][j] == 0) {
        break;
      } 

      in = (int)(rngloc[41][j] - rngloc[40][j]); //max and min ring sizes
      for (int k = 0;k < 40;k++) {
        if (rngloc[k][j] == 0) {
          break; //to next ring
        } 
        int kpos = (int)(rngloc[k][j]);

        if (kpos == loc) {
          //ring atom found match 
          int i61 = 0;
          int i68 = 0;
          int i81 = 0;
          int iaro = 0;

          for (int m = 0;m < 40;m++) {
            if (rngloc[m][j] == 0) {
              break;
            } 
            int kp = (int)(rngloc[m][j]);
            if (x[kp - 1] == 61) {
              i61++;
            } 
            if (x[kp - 1] == 68) {
              i68++;
            } 
            if (x[kp - 1] >= 99) {
              iaro++;
            } 
            if (x[kp - 1] == 81) {
              i81++;
            } 
          } 

          if (i81 <= 1 || in >= 9) {
            if (i61 <= 0 || i68 <= 0 || iaro <= 0 || in >= 9) {
              if (in < 9) {
                isw = 1;
                break; //to next ring
              } 
              if (i81 == 1 && i68 > 2) {
                isw = 4;
                break; //to next ring
              } 
              if (i81 == 1 && i68 > 0) {
                isw = 1;
                break; //to next ring
              } 
              if (i81 > 1 && i68 > 2) {
                isw = 4;
                break; //to next ring
              } 
              if (i81 > 1 && i68 > 0) {
                isw = 1;
                break; //to next ring
              } 
            } else {
              isw = 2;
            } 
            // Returns 2 here. With a spread of 9 or more and no 81 or 68 atom, it instead returns
            // the code left by an earlier ring.
            return isw;

          } else {
            isw = 3;
            break;
          } 
        } 
      } 
    } 

    return isw;

  }

} //end
