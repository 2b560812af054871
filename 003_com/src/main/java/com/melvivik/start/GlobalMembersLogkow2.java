/*
 * Runs one SMILES string through a fixed sequence of checking, rewriting, ring, hydrogen and
 * fragment routines, and returns the names of the metabolite categories those routines flag. Data
 * moves through public static arrays. The string becomes float character codes in x and is
 * rewritten in stages into xa, xb and xc, while tab counts each code. Later routines fill aring,
 * y, rngloc, pf, cor, est, estcor and a local flag array. Because all of this state is static and
 * shared, calls must not overlap. Any routine that sets nError[0] ends the run with an Exception
 * right after FuncS100Error, and MakeCSCO and ReMakeCOCS keep CSCO in step with the tagged codes
 * in xc while the ring loop repeats.
 */
package com.melvivik.start;

import java.util.ArrayList;
import java.util.List;

public class GlobalMembersLogkow2
{

    public static float LogpEst = -99;

//
//  Global name list
//
    public static String outmf = new String(new char[60]);
    public static String outaw = new String(new char[25]);
    public static String outnam = new String(new char[129]);
//
//  Data objects:
//
    public static String CASdata = new String(new char[12]);
    public static String szFragVal = new String(new char[300]);
    public static String szCountVal = new String(new char[200]);
    public static String buffer = new String(new char[250]);
    public static String szFragCor = new String(new char[300]);
    public static int dum1 = 0;
//
//   Fragment data matrix
//
    public static float[] x = new float[370];
    public static float[] xa = new float[370];
    public static float[] xb = new float[370];
    /**
     * Final rewritten structure, which every later routine reads and edits in place; its current
     * length travels separately in ialll.
     */
    public static float[] xc = new float[370];
    public static int Xistat;
    public static int Xihalid;
    public static int Xisocy;
    public static float[][] rs = new float[7][14];
    public static float[][] aring2 = new float[7][14];
    public static float[][] rngloc = new float[42][14];
    public static float[][] aring = new float[7][14];
    public static float[][] y = new float[15][14];
    public static char[] outsml = new char[390];
    public static int[] iname = new int[125];
    public static int[] pf = new int[500];
    public static int[] est = new int[110];
    public static int[] cor = new int[500];
    public static int[] estcor = new int[110];
    /**
     * Count per character code, kept at index code minus one, so each 'C' (67) adds one to
     * tab[66]. GlobalMembersMW.mw later overwrites tab[0]..tab[4] and adjusts tab[82] in this same
     * array.
     */
    public static int[] tab = new int[121];
    public static float[][] al = new float[7][40];
    public static float[] xs = new float[370];
    /**
     * In order of appearance from xc[1], holds a 1, 2 or 3 for each code 81, 109 or 108; it has 40
     * slots.
     */
    public static int[] CSCO = new int[40];
    /**
     * Number of 108 codes that MakeCSCO turned into 109; a value of zero lets ReMakeCOCS return at
     * once.
     */
    public static int nCSCO = 0;
    public static int nZwitter = 0;
    public static int[] HoldPf = new int[500];
    public static int nTotalHalo;
    public static String FragBuffer = new String(new char[400]);
    public static String NewBuffer = new String(new char[400]);

    public static List<String> GetMetaboliteString(String SMILE) throws Exception
    {
    	List<String> metabolites = new ArrayList<String>();
        int[] kdbl = new int[2];
        int nTmp = 0;
        char chp = ' ';
        int[] nError = new int[4];
        int[] nRngTot = new int[4];
        int[] nIAL = new int[2];
        int[] nMetVal = new int[30];
//
//  Metabolite categories
//
        String[] Metab = new String[]{
		"Aromatic azo" , "Aromatic nitro" , "Acetal" , "Terminal double bond" , "Ester" , "Oxime" ,
		"Primary alcohol" , "Aliphatic aldehyde" , "Acid halide" , "Sulfonyl halide" , "Acrylate" ,
		"Alkyl halide" , "Acid anhydride" , "Peroxides" , "Maleic anhydride" , "2-Halopyridine" ,
		"Epoxide" , "Alpha/beta unsaturated aldehyde" , "Isocyanate" , "Alkoxysilanes" , "Halosilanes" ,
		"  " , "  " , "  " , "  " , "  " ,
		"  " , "  " , "  " , "  "};
//
//.. iname holds the chemical name, blank padded
//
        nZwitter = 0;
          int i;
          int t = 0;
          // Copies Metabol.cChemical up to its first NUL into iname as int codes, then pads
          // indices t through 121 with 32.
          while(Metabol.cChemical[t] != (char)0)
          {
            i = (int) Metabol.cChemical[t];
            iname[t++] = i;
          }
          for(i = t; i < 122; i++)
          {
            iname[i] = 32;
          }
//
//   Copy the checked SMILES into cSmile
//
        for(i = 0; i < 370; i++)
        {
            // Clears cSmile so that no characters from a longer earlier SMILES remain after the
            // new one is copied in.
            Metabol.cSmile[i] = '\0';
        }
          SMILE = GlobalMembersFiles2.CheckSmiles(SMILE);
          t = SMILE.length();
          for (i = 0; i < t; i++)
          {
              char bch = SMILE.charAt(i);
              Metabol.cSmile[i] = bch;
          }

          // Copies cSmile up to its first NUL into x, then blanks the rest of x up to index 362.
          t = 0;
          while(Metabol.cSmile[t] != (char)0)
          {
            i = (int)Metabol.cSmile[t];
            x[t++] = i;
          }
          for(i = t; i < 363; i++)
          {
            x[i] = 32;
          }
        int ifile = 0;
        Xistat = 0;
        int iout = 1;
//-- Temp inits
        for(i = 1; i <= 363; i++)
        {
          xa[i - 1] = 32;
          xb[i - 1] = 32;
          xc[i - 1] = 32;
        }
        for(i = 1; i <= 121; i++)
        {
            tab[i - 1] = 0;
        }
        int  ierror = 0;
        int nerr = 0;
        int merr = 0;
        int jerr = 0;
//
//  init error bit
//
        nError[0] = 0;
        nError[1] = 0;
        nError[2] = 0;
        nError[3] = 0;
        Xihalid = 0;
        Xisocy = 0;
//
        for(i = 0; i < 30; i++)
        {
            nMetVal[i] = 0;
        }
        for(i = 1; i <= 495; i++)
        {
            pf[i - 1] = 0;
            cor[i - 1] = 0;
        }
        for(i = 1; i <= 110; i++) 
        {
            est[i - 1] = 0;
            estcor[i - 1] = 0;
        }
        for(i = 1; i <= 370; i++) 
        {
            outsml[i - 1] = 0;
        }
           // The value legal returns is used as the structure length. It bounds the counting loop
           // below and sets ialll for the stages after it.
           int all = (int)GlobalMembersL.legal(x ,nError);
           if(nError[0] != 0)
           {
               FuncS100Error(); 
               throw new Exception("Illegal SMILES characters");
           }
//
//   build the cscolecho mask
//
          for(i = 0; i < 40; i++)
          {
            CSCO[i] = 0;
          }
          nCSCO = 0;
//
//   Count the characters of the SMILES into tab
//
          for(i = 1; i <= all; i++)
          {
            // H adds nothing. Each Z adds one to tab[77] and two to tab[78], the slots for 'N' and
            // 'O'; for example, "CZ" gives tab[66]=1, tab[77]=1 and tab[78]=2.
            int nn = (int)x[i - 1];
            if(nn == 72)           ////   H  Hydrogen
            {
                //// No Action
            }
            else if(nn == 90)           ////   Z
            {
              tab[77] = tab[77] + 1;
              tab[78] = tab[78] + 2;
            }
            else tab[nn - 1] = tab[nn - 1] + 1;
          }
//
//  call number 2
//
          kdbl[0] = 0;
          GlobalMembersC1.c1(x,tab,all,kdbl,nError);
          if(nError[0] != 0)
          {
               FuncS100Error(); 
               throw new Exception("Illegal Smiles");
          }
//
//  call number 3
//
        if(tab[60] > 0) GlobalMembersD.legal_double(x,all,nError);
        // legal_double ran only if tab[60], the '=' count, is positive, but nError is checked in
        // either case.
        if(nError[0] != 0)
        {
               FuncS100Error(); 
               throw new Exception("Illegal SMILES connection to double bonds");
        }
//
//  call number 4
//
        if(tab[34] > 0) GlobalMembersT.legal_triple(x,all,nError);
        // legal_triple ran only if tab[34], the '#' count, is positive; the error check runs
        // either way.
        if(nError[0] != 0)
        {
            FuncS100Error();
            throw new Exception("Illegal SMILES connection to triple bonds");
        }
//
//  call number 5
//
        GlobalMembersS1.s1(x,all,xa,nError);
        if(nError[0] != 0)
        {
            FuncS100Error();
            throw new Exception("Error simplifying SMILES"); 
        }
        // Two positions beyond the counted length go to s2 and the stages after it, capped at 362
        // so the index stays inside the 363 padded positions.
        int ialll = all + 2;
        if(ialll > 362)
            ialll = 362;
//
//  call number 6
//
        GlobalMembersS2.s2(xa,ialll,xb,nError);

          if(nError[0] != 0)
          {
               FuncS100Error(); 
               throw new Exception("Error simplifying SMILES");
          }
//
//  call number 7
//
        GlobalMembersS3.s3(xb,ialll,xc,nError);

          if(nError[0] != 0)
          {
               FuncS100Error(); 
               throw new Exception("Error simplifying SMILES");
          }
        // OlefinicFix reports no error, so no nError check follows it.
        GlobalMembersS3.OlefinicFix(xc,ialll,tab);
//
//  call number 8
//
        GlobalMembersC4.c2(xc,ialll,nError);

          if(nError[0] != 0)
          {
              FuncS100Error(); 
              throw new Exception("Illegal Halogen or Nitro bonds");
          }
//
//  call number 9 -- This is the Nitro oxygens
//
        if((tab[78] >= 3) && (tab[77] >= 1))
            GlobalMembersC4.ono2(xc,ialll);
//
//  call number 10
//
        if((tab[60] > 0) && ((tab[78] > 0) || (tab[82] > 0)))
            GlobalMembersC4.s5(xc,ialll);
//
//  call number 13 -- find the end of the structure and blank the tail
//
        for(i = 2; i <= ialll; i++)
        {
          if(xc[i - 1] == 32)
          {
            nTmp = i;
            break;
          }
        }

        // The scan above finds the first 32 from xc[1]. ialll becomes that 1-based position plus
        // one, capped at 361; for example, "CCO" gives nTmp=4 and ialll=5.
        ialll = nTmp + 1;
        if(ialll > 361)
        {
            ialll = 361;
        }

        int j;
        // Blanks the six codes that start at index i, so stale characters after the new end cannot
        // be read as structure.
        for(j = i + 1; j <= (i + 6); j++)
        {
          if(j <= 361)
          {
            xc[j - 1] = 32;
          }
        }

        // Must run before the ring loop, because ReMakeCOCS reads CSCO and nCSCO.
        MakeCSCO(xc,ialll);             // Make the initial cscolecho mask

//
//   Find the rings; repeat while the ring finder or ReMakeCOCS changes the structure
//
        int naro;
        // Repeats while FindRingLocations returns 1 or ReMakeCOCS reports a rewrite, and each pass
        // takes the new length from nRngTot[0] or nIAL[0]. On the last pass nRngTot[1] supplies
        // naro, which the aromatic steps below use.
        while(true)
        {
        nRngTot[0] = ialll;
        if(GlobalMembersAT.FindRingLocations(xc,nRngTot,rngloc, aring, aring2, rs, nError) == 1)
            {
            ialll = nRngTot[0];
            int naro1 = nRngTot[1];
            int nali = nRngTot[2];
            continue;
            }
            else if(nError[0] != 0)
          {
               FuncS100Error(); 
               throw new Exception("Error interpretting SMILES");
          }

          ialll = nRngTot[0];
          naro = nRngTot[1];
          int nali = nRngTot[2];
//
//    call number 15
//
          nIAL[0] = ialll;
          int ncro = ReMakeCOCS(xc,nIAL);
          if(ncro == 1)
          {
              ialll = nIAL[0];
              continue;
          }
          break;
        }

        ialll = nIAL[0];

//
//   call number 16
//
          if((tab[98] > 0) || (tab[100] > 0) || (tab[114] > 0) || (tab[110] > 0))
            GlobalMembersC3.c3(xc,aring2,ialll,nError);

          if(nError[0] != 0)
          {
            FuncS100Error();
            throw new Exception("Irregular aromatic structure");
          }
//
//   call number 17
//
            GlobalMembersH.hydrogen(xc,ialll,aring,tab,nError);
          if(nError[0] != 0)
          {
              FuncS100Error();
              throw new Exception("Error counting hydrogens") ;
          }
          GlobalMembersAROMATIC.aromat(xc,ialll, aring, naro, y, rngloc);
////
////  Experimental values only when bEvaToggle is off
////
if(Metabol.bEvaToggle == 0)
{
        // Runs only when Metabol.bEvaToggle is 0; the value fndexp returns becomes the count
        // passed to CEXPER.
        int nm = GlobalMembersFNDEXP.fndexp(xc,ialll,al,rngloc);
       GlobalMembersAROFRM.arofrm(xc,y,aring,naro,ialll);
       int num = nm;
       int narro = naro;
       GlobalMembersCEXPER.CEXPER(al , y , num , narro ,xc ,aring);
}
          GlobalMembersScrn.smlout(xc,outsml);
//---------------------------------------------------
//     MW calculation
//---------------------------------------------------
          GlobalMembersMW.mw(tab);
            String szMolWeight = new String();
String s = szMolWeight;
szMolWeight = String.format("%.2f", GlobalMembersMW.MolWeight);
//
//  In aromatic rings with y[8] set, turn codes 109 into 110
//
        for(i = 0; i < naro; i++)
        {
          // Stops at the first ring whose aring[0] entry is 0. For a ring with nonzero y[8], any
          // of its first six y codes that equal 109 become 110 before fragments are read.
          if(aring[0][i] == 0) break;

          if(y[8][i] != 0)
          {
            for(j = 0; j < 6; j++)
            {
              if((y[j][i] != 0) && (y[j][i] == 109))
              {
                y[j][i] = 110;
              }
            }
          }
        }
        // Fragment and correction passes run in this fixed order, and each receives the arrays the
        // earlier ones filled. corec2 and corec3 also receive nMetVal, which resultMetabol and the
        // loop below read.
        GlobalMembersFRAGGET.frgget(xc,ialll,pf,aring,y,est,rngloc,cor,estcor);
        
        GlobalMembersMOREFRAG.rngfrg(xc,ialll,pf,aring,y,cor,rngloc,tab);
        
        GlobalMembersMOREFRG2.rngcor(xc,ialll,aring,y,cor,tab,rngloc,pf,estcor);
        //  Correlation code
        
        GlobalMembersCORRECT.corect(xc,ialll,pf,aring,cor,rngloc,tab,y,estcor);
        
        GlobalMembersCORRECT2.corec2(xc,ialll,cor,tab,estcor,rngloc,nMetVal);
        
        GlobalMembersCORFUS.corfus(xc,ialll,cor,rngloc,naro);
        
        GlobalMembersMOREFRG3.corec3(xc,ialll,pf,aring,cor,rngloc,tab,y,estcor,nMetVal);
        
        GlobalMembersNEWCOR.newcor(xc,ialll,cor,tab,estcor,rngloc);
        
        GlobalMembersRESULT.resultMetabol(pf,est,cor,estcor,nMetVal);
//
//  Collect the names of the metabolite categories found
//
        new StringBuffer();
        j = 0;
        // Names keep the order of Metab. Slots 21 to 29 have blank labels, so a flag set there
        // adds a blank string.
        for(i = 0; i < 30; i++)
        {
            if(nMetVal[i] > 0)
            {
                metabolites.add(Metab[i]);
            }
        }      
   return metabolites;
 }

 /**
  * Has an empty body; each error branch calls it just before throwing.
  */
 public static void FuncS100Error()
 {
     
 }

    /**
     * Walks xc[1]..xc[ial], skipping xc[0], and appends 1, 2 or 3 to CSCO for each code 81, 109 or
     * 108. It then turns each 108 into 109 and counts it in nCSCO, so afterwards only CSCO records
     * which 109 codes were 108. k restarts at 0 on every call but nCSCO keeps adding, which is why
     * callers zero both first. Example: codes 81, 108, 109 give CSCO 1, 3, 2 and nCSCO 1.
     */
    public static void MakeCSCO(float[] xc, int ial)
    {
        int k = 0;
        for(int i = 1; i < (ial + 1); i++)
        {
            if(xc[i] != 81 && xc[i] != 109 && xc[i] != 108)
            {
                //// skip the loop code here
            }
            else
            {
                if(xc[i] == 81)
                {
                  CSCO[k++] = 1;
                }
                if(xc[i] == 109)
                {
                  CSCO[k++] = 2;
                }
                if(xc[i] == 108)
                {
                  CSCO[k++] = 3;
                }
            }
//
// Code 108 becomes 109; count the cscolecho
//
            if(xc[i] == 108)
            {
               xc[i] = 109;
              nCSCO++;
            }
        }
        return;
    }

    /**
     * Rewrites each 81 whose CSCO slot holds 3 into 67 followed by the codes 40, 85, 41, shifting
     * the rest of xc right by three. When the next code is from 48 to 60, the three codes go after
     * that code instead. Returns 1 with CSCO rebuilt and the longer length in nIAL[0] if anything
     * changed, otherwise 0. Example: an 81 at i=5 with ial=20 and a non-digit next code moves
     * xc[6..21] to xc[9..24], and ial becomes 23.
     */
    public static int ReMakeCOCS(float[] xc, int[] nIAL)
    {
        float[] tmpBuff = new float[400];
        int ial = nIAL[0];
        int ics = 0;
//
//   Zero length return code
//
            int k = 0;
            if(nCSCO == 0)
            {
                nIAL[0] = ial;
                return 0;
            }
//
// Rewrite tagged 81 codes, inserting three codes after them
//
            for(int i = 1; i < (ial + 1); i++)
            {
                // k counts the tagged codes seen so far, so it is the CSCO slot of the current 81.
                // The loop bound rereads ial, so after an insertion the scan goes on over the
                // shifted tail.
                if(xc[i] == 109) k++;
                if(xc[i] == 108) k++;                        // Count tagger


                if(xc[i] == 81)
                {
                  if(CSCO[k] == 3)
                  {
                    ics = 1;
                    xc[i] = 67;

                    if((xc[i + 1] >= 48) && (xc[i + 1] <= 60))
                    {
                            // Saves the tail from xc[i+2] through xc[ial+1] before the three
                            // inserted codes overwrite it, then writes it back three places later.
                            int t = 0;
                            for(int  j = i + 2; j < (ial + 2); j++)
                            {
                                tmpBuff[t++] = xc[j];
                            }
                            xc[i + 2] = 40;
                            xc[i + 3] = 85;
                            xc[i + 4] = 41;
                            ial += 3;
                            t = 0;
                            for(int   n = i + 5; n < (ial + 2);n++)
                            {
                            xc[n] = tmpBuff[t++];
                            }
                    }
                    else
                    {
                        int t = 0;
                        for( int j = i + 1; j < (ial + 2); j++)
                        {
                            tmpBuff[t++] = xc[j];
                        }
                            xc[i + 1] = 40;
                            xc[i + 2] = 85;
                            xc[i + 3] = 41;
                            ial += 3;
                            t = 0;
                            for(int  n = i + 4; n < (ial + 2); n++)
                            {
                            xc[n] = tmpBuff[t++];
                            }
                    }
                  }
                  k++;            // increment the counter
                }
            }
//
//  If changed, build new CSCO buffer, new nCSCO, new ial
//
            if(ics == 1)
            {
                // Zeroes CSCO before MakeCSCO refills it from slot 0, so no entries from the old
                // count are left past the new one.
                for(int i = 0; i < 40; i++)
                {
                    CSCO[i] = 0;
                }
                nCSCO = 0;
                MakeCSCO(xc,ial);
                nIAL[0] = ial;
                return 1;
            }
            else
            {
            nIAL[0] = ial;
            return 0;
            }
    }

    public static int bMatch;
    public static int Xislcon;

}
