/*
 * Validates a SMILES string and computes a value for it by running a fixed chain of passes over
 * shared static arrays. TestSmilesForMatch copies the cleaned input into x as character codes and
 * counts each character in tab. It then runs the checks and rewrite passes x to xa to xb to xc,
 * stopping with "Error" as soon as any pass sets nError[0]. Next it locates rings, splitting each
 * COCS marker into a carbon with a "(U)" branch and locating rings again until no split is left.
 * Finally it fills the ring and substituent tables and returns the string built by CEXPER; all
 * working state sits in static fields that each call resets and then fills in order.
 */
package com.gallatia.start;

public class CheckSmiMatch {

   public static float LogpEst =  -99f;
   public static int bMatch;
   public static int Xistat,Xihalid,Xisocy,Xislcon;
  /**
   * x holds the input as character codes padded with blanks; xa, xb and xc receive the output of
   * the s1, s2 and s3 passes in turn, and xc is the buffer that all later steps read and edit.
   */
  public static  float[] x =  new float[370],xa = new float[370],xb = new float[370],xc = new float[370];
  /**
   * rngloc, aring, aring2 and rs are filled by FindRingLocations; aring columns hold values used
   * as xc positions, a column whose first entry is 0 ends the list, and y holds per-ring values
   * read by aromat, arofrm and CEXPER.
   */
  public static float[][] rs = new float[7][14], aring2 = new float[7][14], rngloc = new float[42][14], aring = new float[7][14],
		  y =  new float[15][14]  ;
  public static String outmf =  new String(new char[60]),outaw = new String(new char[25]),outnam = new String(new char[129]);
  public static char[] outsml =  new char[390];
  /**
   * tab[n - 1] counts occurrences of character code n in the input, so tab[60] counts '=' and
   * tab[34] counts '#'.
   */
  public static int[] iname = new int[125],pf = new int[500],est = new int[110],cor = new int[500],estcor = new int[110],
		  tab = new int[121];
  public static float[][] al = new float[7][40];
  public static String CASdata = new  String(new char[12]);
  public static float[] xs = new float[370];
  /**
   * CSCO holds one code per 'Q', 'm' or 'l' marker in xc, in text order, and nCSCO counts the 'l'
   * markers that MakeCSCO turned into 'Q'; ReMakeCOCS reads both.
   */
  public static int[] CSCO = new int[40];
  public static int nCSCO = 0;
  public static int nZwitter = 0;
  public static String szFragVal = new String(new char[300]);
  public static String szCountVal = new String(new char[200]);

  public static  String buffer =  new String(new char[250]);
  public static String szFragCor = new String(new char[300]);
  public static int dum1 = 0;
  public static int HoldPf[] = new int[500];
  public static int nTotalHalo;
  public static  String FragBuffer = new String(new char[400]);
  public static  String NewBuffer = new String(new char[400]);


    /**
     * Returns the CEXPER string for SMILE, or the literal "Error" when any validation or rewrite
     * pass sets nError[0]; FuncS100Error is called just before each such return.
     */
    public static String TestSmilesForMatch(String SMILE)
{
        int i , j , k , m , nn;
        char chp = ' ' , bch;
        int [] nError = new int[4];
        int all , num , narro;
        int [] nRngTot = new int[4];
        int     nIAL [] = new int [2];
        int kdbl[]= new int [2];
        int naro1 , nali;
        int ialll;
        int nTmp = 0;
    String szMolWeight = new String();
        String sz;

        nZwitter = 0;
    // Clearing all of cSmile matters because the copy below stops at the first zero, so characters
    // left over from a longer earlier input would otherwise be read as part of this one.
    for (i = 0; i < 370; i++)
    SmilesMatch.cSmile[i] = 0;

        SMILE = GlobalMembersFiles2.CheckSmiles(SMILE);


    int t = (SMILE.length());

    for(i=0; i<t; i++)
    {

        bch = SMILE.charAt(i);
        SmilesMatch.cSmile[i] = bch;

    }
    t = i = 0;
    // t ends equal to the input length and x[0..t-1] holds its character codes; positions from t
    // to 362 are then set to blanks (0x20).
    while (SmilesMatch.cSmile[i] != 0)
    {
        k = SmilesMatch.cSmile[i];
        x[t++] = k;
        i++;
    }
    for(i=t;i<363;i++)
        x[i] = 0x20;


        Xistat = 0;
        int iout = 1;
        int ifile = 0;
        // The pass buffers, the character counts and the other tables are cleared so nothing from
        // a previous call is carried over.
        for (i = 1 ; i <= 363 ; i++)
        {
                   xa[i - 1] = ' ';
                   xb[i - 1] = ' ';
                   xc[i - 1] = ' ';
        }

        for (i = 1 ; i <= 121 ; i++)
          {
           tab[i - 1] = 0;
          }

       int ierror = 0;

        int nerr = 0;
        int merr = 0;
        int jerr = 0;

                     nError[0] = 0;
                     nError[1] = 0;
                     nError[2] = 0;
                     nError[3] = 0;
                     Xihalid = 0;
                     Xisocy = 0;

           for (i = 1 ; i <= 495 ; i++)
                {
                    // PF and COR have the same array size
                 pf[i - 1] = 0;
                 cor[i - 1] = 0;
                }

           for (i = 1 ; i <= 110 ; i++)
                 {
                   est[i - 1] = 0;
                   estcor[i - 1] = 0;
                 }
           for (i = 1 ; i <= 370 ; i++)
                {
                outsml[i - 1] = 0;
                }

                             // legal checks the codes in x and returns the working length all used
                             // by the later passes; a nonzero nError[0] means the input was
                             // rejected.
                             all = GlobalMembersL.legal(x,nError);

              if (nError[0] != 0)
                {
                    FuncS100Error();
                    return "Error";
                }

            for (m = 0 ; m < 40 ; m++)
                {
                 CSCO[m] =0;
                }
            nCSCO=0;

            // count the atoms of each kind
            for (i = 1 ; i <= all ; i++)
                {
                 nn =(int) x[i - 1];
                 // Hydrogens are not counted, and each 'Z' adds one to the 'N' count (tab[77]) and
                 // two to the 'O' count (tab[78]) instead of counting itself; for example "CZ"
                 // gives tab[66] = 1, tab[77] = 1 and tab[78] = 2.
                 if (nn !=0x48/*H*/)
                  {
                   if (nn == 0x5a/*Z*/)
                   {
                    tab[77] = tab[77] + 1;
                    tab[78] = tab[78] + 2;
                   }
                   else
                    tab[nn - 1] = tab[nn - 1] + 1;
                  }
                }

           kdbl[0] = 0;
           // kdbl[0] is reset before c1, which receives the counts in tab along with x.
           GlobalMembersC1.c1(x,tab,all,kdbl,nError);

        if (nError[0] != 0)
                { FuncS100Error(); return "Error";}
        // The double and triple bond checks run only when tab shows at least one '=' or '#'
        // respectively.
        if ((tab[60]) >  0)
                 {
                       GlobalMembersD.legal_double(x,all,nError);
                 }
        if (nError[0] != 0)
                { FuncS100Error(); return "Error";}
        if ((tab[34]) >  0)
                {
                       GlobalMembersT.legal_triple(x,all,nError);
                       }
        if (nError[0] != 0)
                { FuncS100Error(); return "Error";}

        // Each of s1, s2 and s3 reads the previous buffer and writes the next, and the error flag
        // is checked after each, so a later pass never works on the output of a rejected one.
        GlobalMembersS1.s1(x,all,xa,nError);

        if(nError[0] != 0)
        { FuncS100Error(); return "Error";}

        //               ...   limit the working length to 362
        ialll = all + 2;
        // Two positions are added past the legal length, so all = 30 gives ialll = 32.
        if (ialll > 362)
            ialll = 362;
        GlobalMembersS2.s2(xa,ialll,xb,nError);

        if(nError[0] != 0)
        { FuncS100Error(); return "Error";}

        GlobalMembersS3.s3(xb,ialll,xc,nError);

           if(nError[0] != 0)
                { FuncS100Error(); return "Error";}

            GlobalMembersS3.OlefinicFix(xc,ialll,tab);

            GlobalMembersC4.c2(xc,ialll,nError);

           if(nError[0] != 0)
                { FuncS100Error(); return "Error";}

            // ono2 runs only with at least three 'O' and one 'N' counted; s5 runs only when '=' is
            // present together with 'O' or 'S' (tab[82]).
            if ((tab[78] >=3) && (tab[77] >= 1))
             GlobalMembersC4.ono2(xc,ialll);
           if ((tab[60] > 0) && ((tab[78] > 0)||(tab[82] > 0)))
             GlobalMembersC4.s5(xc,ialll);

            // The first blank in xc from position 2 on marks the new end; ialll becomes that
            // position plus one, so a blank at position 20 gives ialll = 21. If no blank is found,
            // nTmp stays 0 and ialll becomes 1.
            for (i = 2 ; i <= ialll ; i++)
                {
                   if (xc[i - 1] ==  ' ')
                        {
                                nTmp = i; break;
                        }
                }
            ialll = nTmp + 1;

            if (ialll >  361)
                   ialll = 361;

            // i is still the position of that blank, so the six following positions are blanked,
            // bounded by 361; for a blank at 20 these are positions 21 to 26.
            for (j = i + 1 ; j <= i + 6 ; j++)
                {
                 if (j <= 361)
                   xc[j - 1] = ' ';
                }

            //        ...   use this to figure out how many CSCOs there are
            MakeCSCO(xc,ialll);



// Ring location is repeated until FindRingLocations stops returning 1, each success updating the
// length and the two ring counts through nRngTot; after that, when ReMakeCOCS splits any marker,
// the whole search restarts on the longer xc.
drcaffeine:
        while (true)
        {
         do
         {
                 nRngTot[0] = ialll;
                 if (GlobalMembersAT.FindRingLocations(xc,nRngTot,rngloc,aring,aring2,rs,nError) ==  1)
                 {
                         ialll = nRngTot[0];
                         naro1 = nRngTot[1];
                         nali = nRngTot[2];
                 }
                 else
                         break;
         }while (true);

                  if (nError[0] != 0)
                                { FuncS100Error(); return "Error";}

                  // These reads are needed because naro1 and nali must be definitely assigned
                  // before their later use, and the inner loop can exit without ever taking its
                  // first branch.
                  ialll = nRngTot[0];
                  naro1 = nRngTot[1];
                  nali = nRngTot[2];

        //     *****************************************************
        //     *                                                   *
        //     * The following routine remakes the array if any    *
        //     * of the ring locations are CSCO or COCS, need to   *
        //     * repeat the ring location step after doing this    *
        //     *                                                   *
        //     *****************************************************
            nIAL[0] = ialll;
            if (ReMakeCOCS(xc,nIAL) == 1)
            {
             ialll = nIAL[0];
             continue drcaffeine;
            }
            break;
        }

                  // nIAL[0] holds the final length whether ReMakeCOCS returned 0 at once or after
                  // earlier splits.
                  ialll = nIAL[0];

                 // c3 runs only when any of 'c', 'e', 's' or 'o' has been counted (codes 99, 101,
                 // 115, 111).
                 if ((tab[98] >  0) || (tab[100] >  0) || (tab[114] >  0) || (tab[110] >  0))
                 {
                        GlobalMembersC3.c3(xc,aring2,ialll,nError);
                 }

                if (nError[0] != 0)
                        { FuncS100Error(); return "Error";}

                GlobalMembersH.hydrogen(xc,ialll,aring,tab,nError);
                if (nError[0] != 0)
                        { FuncS100Error(); return "Error";}

                //...   compute aromatic substituent parameters
                GlobalMembersAROMATIC.aromat(xc,ialll,aring,naro1,y,rngloc);

                //    ...   compute alkyl substituent parameters
                int nm = GlobalMembersFNDEXP.fndexp(xc,ialll,al,rngloc);

                // arofrm must follow aromat, since it rewrites y values of 110 to 109 for ring
                // positions whose group lookup finds a third entry.
                GlobalMembersAROFRM.arofrm(xc, y, aring, naro1,ialll);

                //...   compute Cheminf value
                num = nm;
                narro = naro1;

                String CEXPERvalue = new String(new char[500]);
                // CEXPER combines the alkyl table al (num rows in use), the ring table y (narro
                // rings) and xc into the string this method returns.
                CEXPERvalue = GlobalMembersCEXPER.CEXPER(al,y,num,narro,xc,aring);

                GlobalMembersScrn.smlout(xc,outsml);
                GlobalMembersMW.mw(tab);
                sz = szMolWeight;
                // MolWeight, set by mw from the counts in tab, is formatted to two decimals, so
                // 60.052 becomes "60.05".
                szMolWeight = String.format("%.2f",GlobalMembersMW.MolWeight);

                // After CEXPER has read y, every 109 written by arofrm is set back to 110, on the
                // same rings arofrm edits: those with a nonzero y[8] entry, stopping at the first
                // column with aring[0][j] equal to 0.
                for (j = 0 ; j < narro ; j++)
                {
                   if (aring[0][j] ==  0.0f) break;
                   if (y[8][j] !=  0.0f)
                        {
                          for (i = 0 ; i < 6 ; i++)
                           {
                                if (y[i][j] !=  0.0f)
                                 {
                                  if (y[i][j] ==  109.0f) y[i][j] = 110.0f;
                                 }
                           }
                        }
                 }
          return CEXPERvalue;
}
    public static void FuncS100Error()
{
}
    /**
     * Records one CSCO entry per 'Q', 'm' or 'l' among xc[1]..xc[ial], in text order, as 1, 2 and
     * 3 respectively. Each 'l' is then rewritten to 'Q' and counted in nCSCO, so only CSCO keeps
     * the distinction. CSCO and nCSCO are not cleared here, so callers clear them first. At most
     * 40 entries fit.
     */
    public static void MakeCSCO(float[] xc,int ial)
{
        int k,i;
        k =0;
        for(i = 1;i<ial+1;i++)
{
        if((xc[i] == 0x51) || (xc[i] == 109) || (xc[i] == 108))
{
        //growing list of CSCOs and COCSs
        if(xc[i] == 0x51)
        CSCO[k++] = 1;
        if(xc[i] == 109)
        CSCO[k++] = 2;
        if(xc[i] == 108)
        CSCO[k++] = 3;
}
        if(xc[i] == 108)
{
        //COCS
        xc[i] = 0x51;
        nCSCO++;
}
}
}
    /**
     * Splits each 'Q' that MakeCSCO recorded as code 3 into a plain 'C' carrying a "(U)" branch,
     * shifting the rest of xc three places right for each split. Returns 1 with nIAL[0] set to the
     * longer length when at least one split was made, after rebuilding CSCO and nCSCO; otherwise
     * returns 0 with the length unchanged.
     */
    public static int ReMakeCOCS(float[] xc,int[] nIAL)
{
        //Split CSCOs into 3 atoms and remake xc array
        int i, j, k, l, n, ial,ics;
        float[] tmpBuff = new float[400];
        ial = nIAL[0];
        k=0;
        ics =0;
        if(nCSCO == 0)                // don't send anything if no CSCOs
{
        nIAL[0] = ial;
        return 0;
}
        // k walks CSCO in the order MakeCSCO filled it: each 'm', 'l' or 'Q' in xc advances it by
        // one, so CSCO[k] at a 'Q' is that marker's own entry. The bound ial grows with each
        // split, so the inserted text is scanned too; it holds none of these markers.
        for(i = 1;i<ial+1;i++)
{

        if(xc[i] == 109)                        // COCS
        k++;
        if(xc[i] == 108)
        k++;
        if(xc[i] == 0x51)                // CSCO
{
        if(CSCO[k] == 3)                // COCS
{
        ics = 1;                        // there's a CSCO to deal with
        xc[i] =0x43;                        // make the carbon a carbon
        // With a ring-closure digit after the marker the branch goes after that one digit, so
        // "Q1C" becomes "C1(U)C"; the tail from i + 2 is saved in tmpBuff first because the three
        // inserted codes overwrite it.
        if(xc[i+1] >= 0x30 && xc[i+1] <= 0x3c) // number
{
        for(j = i +2;j<ial+2;j++)
        tmpBuff[j-(i+2)] = xc[j];
        xc[i+2] = 0x28;        // '('
        xc[i+3] = 0x55;        // U
        xc[i+4] = 0x29;        // ')'
        // add 3 to ial
        ial = ial +3;
        l=0;
        for(n = i+5;n<ial+2;n++)
        {
        xc[n] = tmpBuff[l++];
        }
}
        else // no number
{
        // Without a digit the branch follows the carbon directly, so "QC" becomes "C(U)C".
        for(j = i +1;j<ial+2;j++)
        {
        tmpBuff[j-(i+1)] = xc[j];
        }
        xc[i+1] = '(';        // '('
        xc[i+2] = 0x55;        // U
        xc[i+3] = ')';        // ')'
        // add 3 to ial
        ial = ial +3;
        l=0;
        for(n = i +4;n<ial+2;n++)
        xc[n] = tmpBuff[l++];
}
}
        k++;  // look to next number for COCS
}
}
        // After any split, CSCO and nCSCO are rebuilt from the new xc, which now has fewer
        // markers, so the entries line up with the shifted text on the next pass.
        if(ics == 1)
{
        for(i=0;i<40;i++)
        {
        CSCO[i] = 0;
}
        nCSCO = 0;
        MakeCSCO(xc,ial);
        nIAL[0] = ial;
        return 1;                        // there was a CSCO that needed to be fixed
}
        else
{
        nIAL[0] = ial;
        return 0;                        // the mapping is ok, don't do it again
}
}
}
