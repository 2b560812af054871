package com.brinovan.start;

public class GlobalMembersAROFRM {
  /**
   * Relabels 'o' codes of 110 as 109 when findgr2 finds a third group on that atom. Rings whose
   * y[8] is zero are skipped, and the scan stops at the first empty ring.
   */
  public static void arofrm(float[] xc, float[][] y, float[][] aring, int naro, int iall) {


  /* multiple nitro groups
     attached to a single aromatic ring */

    float[] grp = new float[8];
    int[] ip = new int[8];

    for (int i = 0;i < naro;i++) {
      // check to see if aring is valid
      if (aring[0][i] == 0)
          return;

      int j; //counter
      if (y[8][i] != 0) {
        for (j = 0;j < 6;j++) {
          if (y[j][i] != 0) {
            float zi = y[j][i];
            if (zi == 110) {
              // if 'o' atom yet not considered any ortho, para, meta, then
              // we've already determined to be nitro
              int im = (int)(aring[j][i]);
              GlobalMembersFgNew.findgr2(xc,im,iall,grp,ip);
              if (grp[2] != 0) {
                y[j][i] = 109;
              }
            }
          }
        }
      }
    }
  } //end arofrm
} //end class
