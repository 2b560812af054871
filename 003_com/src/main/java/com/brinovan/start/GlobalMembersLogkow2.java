package com.brinovan.start;

import java.util.Formatter;
import java.util.Locale;

/**
 * All fields are static and shared, so the class handles one molecule at a time, and each call to
 * DeriveAimFragments resets most of this state.
 */
public class GlobalMembersLogkow2 {
	public static float LogpEst = -99.0f;

	public static int bMatch;

	public static int Xistat; // Number of Fused Rings

	public static int Xihalid; // Number of halides (F, Cl, Br, I)

	public static int Xisocy; // ISOCYANATE COUNTER

	public static int Xislcon; // SULFONE AND SULFOXIDE COUNTER

	public static float[] x = new float[370];
	public static float[] xa = new float[370];
	public static float[] xb = new float[370];
	public static float[] xc = new float[370];
	public static float[][] rs = new float[7][14];
	public static float[][] aring2 = new float[7][14];
	public static float[][] rngloc = new float[42][14];
	public static float[][] aring = new float[7][14];
	public static float[][] y = new float[15][14];
	public static String outmf = new String(new char[60]);
	public static String outaw = new String(new char[25]);
	public static String outnam = new String(new char[129]);
	public static char[] outsml = new char[390];
	public static int[] iname = new int[125];
	public static int[] pf = new int[500];
	public static int[] est = new int[110];
	public static int[] cor = new int[500];
	public static int[] estcor = new int[110];
	public static int[] tab = new int[121];
	public static float[][] al = new float[7][40];
	public static String CASdata = new String(new char[12]);
	public static float[] xs = new float[370];
	public static int nZwitter = 0;
	public static String szFragVal = new String(new char[300]);
	public static String szCountVal = new String(new char[200]);
	public static String buffer = new String(new char[250]);
	public static String szFragCor = new String(new char[300]);
	public static int nTotalHalo;

	/**
	 * Returns "weight;ring index;fragments", or "Error" as soon as any stage leaves nError[0]
	 * nonzero. Reads AimFrags.cChemical and rewrites AimFrags.cSmile.
	 */
	public static String DeriveAimFragments(String SMILE) {

		int i;
		int j;
		int t;
		char bch;

		int nm;

		int ierror;
		int nerr;
		int merr;
		int jerr;

		int num;
		int all;
		int nn;
		int nTmp;

		int naro;
		int ialll;


		int iout;
		int ifile;

		int narro;
		int nali;

		String szMolWeight = new String();
		String RingAnswer = new String();
		String szFragments = new String();
		String Answer = new String();
		int[] kdbl = new int[2];

		nTmp = 0;
		bch = 0x20;

		int[] nError = new int[4];
		int[] nRngTot = new int[4];
		int[] nIAL = new int[2];

		int nVal;

		nZwitter = 0; // INITIALIZE FOR A NEW MOLECULE

		t = 0;

		// / COPY CHEMNAME TO CHAR ARRAY iname
		while (AimFrags.cChemical[t] != 0) {
			i = AimFrags.cChemical[t];
			iname[t++] = i;
		}
		// END OF LOOP

		// / WE NEED TO FILL THE REST OF NAME WITH SPACES, TO AVOID RANDOM
		// CHARACTERS
		for (i = t; i < 122; i++) {
			iname[i] = 32; // Decimal value for SPACE charcter
		}

		// Clearing cSmile first leaves zero after the copied SMILES, which ends the copy loop
		// below.
		for (i = 0; i < 370; i++) {
			AimFrags.cSmile[i] = 0x00;
		}

		SMILE = GlobalMembersFiles2.CheckSmiles(SMILE);

		//// Copy the checked SMILES into the character buffer.
		
		t = SMILE.length();
		for (i = 0; i < t; i++) {
			bch = SMILE.charAt(i);
			AimFrags.cSmile[i] = bch;
		}

		t = 0;

		/// / COPY SMILE STRING TO Fortran FLOAT Array X()
		while (AimFrags.cSmile[t] != 0) {
			i = AimFrags.cSmile[t];
			x[t++] = (float) i;
		}
		// END OF LOOP

		/// / WE NEED TO FILL THE REST OF SMILE WITH SPACES, TO AVOID RANDOM
		/// CHARACTERS
		for (i = t; i < 363; i++) {
			x[i] = (float) 32.00000000; /// / Decimal value for SPACE charcter
		}

		ifile = 0;
		Xistat = 0; // Number of Fused Rings
		iout = 1;

		for (i = 1; i <= 363; i++) {
			xa[i - 1] = (float) 32.000;
			xb[i - 1] = (float) 32.000;
			xc[i - 1] = (float) 32.000;
		}
		for (i = 1; i <= 121; i++) {
			tab[i - 1] = 0;
		}
		ierror = 0;
		nerr = 0;
		merr = 0;
		jerr = 0;
		nError[0] = 0;
		nError[1] = 0;
		nError[2] = 0;
		nError[3] = 0;

		Xihalid = 0; // Number of halides (F, Cl, Br, I)
		Xisocy = 0; // ISOCYANATE COUNTER

		for (i = 1; i <= 495; i++) {
			pf[i - 1] = 0;
			cor[i - 1] = 0;
		}
		for (i = 1; i <= 110; i++) {
			est[i - 1] = 0;
			estcor[i - 1] = 0;
		}
		for (i = 1; i <= 370; i++) {
			outsml[i - 1] = 0x00;
		}

		/// C * * Verify validity of input SMILES (x array). **********
		all = GlobalMembersL.legal(x, nError);

		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		for (i = 0; i < 40; i++) {
			CSCO[i] = 0;
		}
		nCSCO = 0;

		/// ** POPULATE THE tab ARRAY WITH THE COUNT FOR EACH ATOM

		for (i = 1; i <= all; i++) {
			nn = (int)x[i - 1];
			/// ** IGNORE "H"
			if (nn == 72) {
				continue;

			}

			/// ** HANDLE "Z" DIFFERENTLY
			if (nn == 90) {

				/// ** KEEP COUNT OF "NITRO"
				tab[77] = tab[77] + 1; // ** "N"
				/// ** ADD TWO TO THE COUNT
				tab[78] = tab[78] + 2; // ** "O"

			}
				else {

				// tab has 121 slots, so a code above 121 would throw here.
				tab[nn - 1] = tab[nn - 1] + 1;
			}

		}

		kdbl[0] = 0;
		GlobalMembersC1.c1(x, tab, all, kdbl, nError);
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		// legal_double runs only when code 61 occurs (tab index 60 is code 61).
		if (tab[60] > 0) {

			
			GlobalMembersD.legal_double(x, all, nError);
		}

		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		if (tab[34] > 0) {
			
			GlobalMembersT.legal_triple(x, all, nError);
		}


		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		
		GlobalMembersS1.s1(x, all, xa, nError);
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		// Two extra positions are allowed after the legal length, capped so the scan stays inside
		// the padded 363.
		ialll = all + 2;
		if (ialll > 362) {
			ialll = 362;

		}
		
		GlobalMembersS2.s2(xa, ialll, xb, nError);
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}
		
		GlobalMembersS3.s3(xb, ialll, xc, nError);
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}
		
		GlobalMembersS3.OlefinicFix(xc, ialll, tab);
		
		GlobalMembersC4.c2(xc, ialll, nError);
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		if (tab[78] >= 3) {
		
			if (tab[77] >= 1) {
				GlobalMembersC4.ono2(xc, ialll);
			}
		}

		if (tab[60] > 0) {
		
			if ((tab[78] > 0) || (tab[82] > 0)) {
				GlobalMembersC4.s5(xc, ialll);
			}
		}

		
		// Finds the first space from position 2 to get the length after the s2/s3/c2 passes. If
		// none is found, nTmp stays 0 and ialll becomes 1.
		for (i = 2; i <= ialll; i++) {
			if (xc[i - 1] == (float) 32.000000000) {
				nTmp = i;
				break;
			}
		
		}
		// E.g. a first space at position 20 gives ialll = 21.
		ialll = nTmp + 1;

		if (ialll > 361) {
			ialll = 361;
		}
		
		// i is the found space, or ialll + 1 if none was found; up to six following positions are
		// blanked, never past 361.
		for (j = i + 1; j <= i + 6; j++) {
			if (j <= 361) {
				xc[j - 1] = (float) 32.0000000;
			}
		}

		
		MakeCSCO(xc, ialll);
		
		// Repeats while FindRingLocations rewrites the string (returns 1) or ReMakeCOCS inserts
		// text. nError is checked only after a pass that returned something other than 1.
		do {

			nRngTot[0] = ialll;
			if (GlobalMembersAT.FindRingLocations(xc, nRngTot, rngloc, aring, aring2, rs, nError) == 1) {
				// Ring locations changed the string; search again
				ialll = nRngTot[0];
				naro = nRngTot[1];
				nali = nRngTot[2];
				continue;
			} // end if

			if (nError[0] != 0) {
				FuncS100Error();
				return "Error";
			}
			
			ialll = nRngTot[0];
			naro = nRngTot[1];
			nali = nRngTot[2];
						
			nIAL[0] = ialll;
			if (ReMakeCOCS(xc, nIAL) != 1) {
				break;							
			}
			
			// /IF WE GOT THIS FAR, THEN WE NEED TO RE-ADJUST COUNTS
			
			ialll = nIAL[0];
		} while (true);
	
		// nIAL[0] is always assigned before the only break, so it holds the final length.
		ialll = nIAL[0];
		
		if ((tab[98] > 0) || (tab[100] > 0) || (tab[114] > 0) || (tab[110] > 0)) {
		
			GlobalMembersC3.c3(xc, aring2, ialll, nError);
		}
		
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}
		
		GlobalMembersH.hydrogen(xc, ialll, aring, tab, nError);
		
		if (nError[0] != 0) {
			FuncS100Error();
			return "Error";
		}

		GlobalMembersAROMATIC.aromat(xc, ialll, aring, naro, y, rngloc);
		
		// The ring index is computed only when bEvaToggle is 0.
		if ((AimFrags.bEvaToggle == 0)) {
			nm = GlobalMembersFNDEXP.fndexp(xc, ialll, al, rngloc);
			
			GlobalMembersAROFRM.arofrm(xc, y, aring, naro, ialll);
			
			num = nm;
			narro = naro;
			
			GlobalMembersRingindx.GetIndexRing(xc, ialll, narro, rngloc, aring, y);										
		}
		
		
		GlobalMembersScrn.smlout(xc, outsml);

		
		GlobalMembersMW.mw(tab);
		
		
		szMolWeight = new String();
		szMolWeight = String.format(Locale.ROOT, "%.2f", GlobalMembersMW.MolWeight);

		// Stops at the first ring whose aring[0][i] is zero; rings after it are not visited.
		for (i = 0; i < naro; i++) {
			if (aring[0][i] == 0.0) {
				break;							
			}

		
			if (y[8][i] != 0.000) {
			
				for (j = 0; j < 6; j++) {
					if (y[j][i] == 0) {
						continue;

					}

			
					if (y[j][i] == (float) 109.00) {
						y[j][i] = (float) 110.0000;
					}

				}
			}

		}
	
		// These passes all share pf, est, cor and estcor, so their order is kept as is.
		GlobalMembersFRAGGET.frgget(xc, ialll, pf, aring, y, est, rngloc, cor,
				estcor);
		
		GlobalMembersMOREFRAG.rngfrg(xc, ialll, pf, aring, y, cor, rngloc,
				tab);
		
		GlobalMembersMOREFRG2.rngcor(xc, ialll, aring, y, cor, tab, rngloc, pf,
				estcor);
		
		GlobalMembersCORRECT.corect(xc, ialll, pf, aring, cor, rngloc, tab, y,
				estcor);
		
		GlobalMembersCORRECT2.corec2(xc, ialll, cor, tab, estcor, rngloc);
		
		GlobalMembersCORFUS.corfus(xc, ialll, cor, rngloc, naro);
		
		GlobalMembersMOREFRG3.corec3(xc, ialll, pf, aring, cor, rngloc, tab, y,
				estcor);
		
		GlobalMembersNEWCOR.newcor(xc, ialll, cor, tab, estcor, rngloc);

		GlobalMembersMore_new.corec4(xc, ialll, pf, aring, cor, rngloc, tab, y,
				estcor);
		
		
		GlobalMembersNew_Aim.NewAimFrags(xc, ialll, pf, aring, cor, rngloc, tab, y,
				estcor);

		
		GlobalMembersCLASS1.FragClass(xc, ialll, pf, aring, cor, rngloc, tab, y,
				estcor);

		GlobalMembersPeriodic.GetElementFragCor(pf, est, cor, estcor);

		GlobalMembersRESULT.result(pf, est, cor, estcor);

		szFragments = new String(new char[300]); 
		szFragments = GetFragTab();
		
		StringBuffer RingString = new StringBuffer();
		nVal = 0;
		// A row starting with 0 ends the list; each row gives two characters plus an optional
		// third.
		for (i = 0; i < 14; i++) {			
			if (GlobalMembersRingindx.szRingIndex[i][0] == 0)  break;	
			RingString.append(GlobalMembersRingindx.szRingIndex[i][0]);
			RingString.append(GlobalMembersRingindx.szRingIndex[i][1]);
			if (GlobalMembersRingindx.szRingIndex[i][2] != 0)	RingString.append(GlobalMembersRingindx.szRingIndex[i][2]);						
		}
		
		RingAnswer = new String(RingString);
		

		Answer = new String(new char[300]);
		// E.g. a weight of 180.156 gives "180.16;" followed by the ring index and the fragment
		// list.
		Answer = String.format("%s;%s;%s", szMolWeight, RingAnswer, szFragments);
		
		return Answer;
	} 


	public static void FuncS100Error() {
		/// * Error hook; currently does nothing.

	} 

	/**
	 * Scans positions 1..ial, skipping index 0, and records 81 as 1, 109 as 2 and 108 as 3 in
	 * CSCO, in string order. CSCO has 40 slots, so more matches than that would throw.
	 */
	public static void MakeCSCO(float[] xc, int ial) {
		int i;
		int k;

		k = 0;
		for (i = 1; i < ial + 1; i++) {

			if ((xc[i] != (float) 81.0000) && (xc[i] != (float) 109.0000) && (xc[i] != (float) 108.000))
				continue;

			if (xc[i] == (float) 81.0000)
				CSCO[k++] = 1;// //MUST SET TO 1 BEFORE 108 OR 108=Q
			if (xc[i] == (float) 109.0000)
				CSCO[k++] = 2;
			if (xc[i] == (float) 108.000)
				CSCO[k++] = 3;

			// After this, ReMakeCOCS sees 109 where 108 was; only the CSCO value 3 still marks it.
			if (xc[i] == (float) 108.0000) {
				xc[i] = (float) 109.0000;
				nCSCO++;
			}

		}

	} 

	public static int[] CSCO = new int[40]; // //Q STATUS OF C(=O)OC OR C(=O)O
	public static int nCSCO = 0;

	/**
	 * Returns 1 when it rewrote xc. Each 81 whose CSCO entry is 3 becomes 67, and "(U)" is
	 * inserted after it, or after the next character when that one is 48..60. Every insertion adds
	 * 3 to the length, e.g. ial 10 becomes 13.
	 */
	public static int ReMakeCOCS(float[] xc, int[] nIAL) {

		int i;
		int k;
		int t;
		int n;

		int j;

		int ics;

		int ial;

		float[] tmpBuff = new float[400];

		ial = nIAL[0];
		k = 0;
		ics = 0;

		if (nCSCO == 0) {
			// /GOOD TO GO, THOSE CO CAN'T BE ESTERS IF NONE ARE
			nIAL[0] = ial;
			return 0;
		}

		// 109, 108 and 81 each advance k once, the same order MakeCSCO used, so CSCO[k] belongs to
		// the current character.
		for (i = 1; i < ial + 1; i++) {

			if (xc[i] == (float) 109.0000) {
				k++;
			}

			if (xc[i] == (float) 108.000) {
				k++;
			}

			if (xc[i] == (float) 81.0000) {

				if (CSCO[k] == 3) {
					ics = 1;
					xc[i] = (float) 67.000;
					if ((xc[i + 1] >= (float) 48.0000) && (xc[i + 1] <= (float) 60.0000)) {
						// /INSERT "(U)" AFTER THE NEXT CHARACTER
						// /MOVE STRING BY 3 SPOTS

						t = 0;

						// Saves the tail, including one position past ial, before the three
						// inserted values overwrite it.
						for (j = i + 2; j < ial + 2; j++) {
							tmpBuff[t++] = xc[j];
						} // END OF j loop

						xc[i + 2] = (float) 40.0000;// (
						xc[i + 3] = (float) 85.0000;// U
						xc[i + 4] = (float) 41.0000;// )
						ial = ial + 3;

						// //NOW PUT EVERTHING BACK

						t = 0;

						for (n = i + 5; n < ial + 2; n++) {
							xc[n] = tmpBuff[t++];

						} // END OF n loop

					} else {

						t = 0;

						for (j = i + 1; j < ial + 2; j++) {
							tmpBuff[t++] = xc[j];

						} // END OF j loop

						xc[i + 1] = (float) 40.0000;// (
						xc[i + 2] = (float) 85.0000;// U
						xc[i + 3] = (float) 41.0000;// )
						ial = ial + 3;

						t = 0;

						for (n = i + 4; n < ial + 2; n++) {
							xc[n] = tmpBuff[t++];
						}

					} // End of If condition
					// END IF
				}

				k++;

				continue;
			}

		} // END OF i LOOP

		// Positions and codes have shifted, so CSCO and nCSCO are rebuilt from the new string.
		if (ics == 1) {
			for (i = 0; i < 40; i++) {
				CSCO[i] = 0;
			}

			// /NEED TO RECOUNT
			nCSCO = 0;
			MakeCSCO(xc, ial);
			nIAL[0] = ial;
			return 1;
		}

		nIAL[0] = ial;
		return 0;
	} 
	
	
	public static int dum1 = 0;
	public static int[] HoldPf = new int[500];
	
	public static String FragBuffer = new String(new char[400]);
	public static String NewBuffer = new String(new char[400]);

	/**
	 * Lists set entries: pf indices plain (0..239), est with E (0..99), cor with C (0..429),
	 * estcor with X (0..109). E.g. pf[3], pf[17] and cor[5] give "3,17,5C".
	 */
	public static String GetFragTab() {
				
		String str;
		int i;	
		int dum2;
		Formatter fmt;
		char[] achar;
		
		fmt = new Formatter();
		
		dum2 = 0;
		for (i = 0; i < 240; i++) {
			if (pf[i] > 0) {
				if (dum2 == 0) {
					fmt.format("%d", i);
				} else {
					fmt.format(",%d", i);
				}
				dum2 = 1;			
			}		
		}
				
		for (i = 0; i < 100; i++) {
			if (est[i] > 0) {				
				if (dum2 == 0) {
					fmt.format("%dE", i);
				} else {
					fmt.format(",%dE", i);
				}
				dum2 = 1;			
			}		
		}
		
	
		for (i = 0; i < 430; i++) {		
			if (cor[i] > 0)	{
				if (dum2 == 0) {
					fmt.format("%dC", i);
				} else {
					fmt.format(",%dC", i);
				}
				dum2 = 1;
			}					
		}
		
		for (i = 0; i < 110; i++)	 {
			if (estcor[i] > 0) {
				if (dum2 == 0) {
					fmt.format("%dX", i);
				} else {
					fmt.format(",%dX", i);
				}
				dum2 = 1;
			}		
		}

		
		str = fmt.toString();
		achar = str.toCharArray(); 
		
		fmt.close();
		
		return str;
	}
	
} // END OF CLASS
