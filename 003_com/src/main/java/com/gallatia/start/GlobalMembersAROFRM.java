/*
 * Marks aromatic ring positions for later use by CEXPER. For each ring column i it stops at the
 * first column with aring[0][i] equal to 0 and skips rings whose y[8][i] is 0. For each of the
 * first six positions whose y value is 110, it looks up that atom's groups with findgr2 and
 * changes the value to 109 when grp[2] is nonzero.
 */
package com.gallatia.start;

public class GlobalMembersAROFRM
{
       public static void arofrm(float[] xc, float[][] y, float[][] aring, int naro, int iall)
       {
              int i, j, m;
              float[] grp = new float[8];
              int[] ip = new int[8];

              for (i = 0;i < naro;i++)
              {
            if (aring[0][i] == 0.0f)
                            return;
                     if (y[8][i] == 0.0f)
                     {
                     }
                     else
                     {
                            for (j = 0;j < 6;j++)
                            {
                                   if (y[j][i] == 0.0f)
                                   {
                                   }
                                   else
                                   {
                                          if (y[j][i] == 110.0f)
                                          {
                                                 // aring stores positions as floats; the cast gives
                                                 // the xc index handed to findgr2 with iall, whose
                                                 // result is read back from grp[2].
                                                 m = (int) aring[j][i];
                                                 GlobalMembersFgNew.findgr2(xc,m,iall,grp,ip);
                                                 if (grp[2] == 0.0f)
                                                 {
                                                 }
                                                 else
                                                 {
                                                        y[j][i] = 109.0f;

                                                 }
                                          }
                                   }
                            }
                     }
              }
       }
}
