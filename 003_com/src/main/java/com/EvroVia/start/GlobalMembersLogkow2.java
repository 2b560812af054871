package com.EvroVia.start;

public class GlobalMembersLogkow2
{

	public static float[] x = new float[370]; //' SMILES string array
	public static float[] xa = new float[370]; //' SMILES string array
	public static float[] xb = new float[370]; //' SMILES string array
	public static float[] xc = new float[370]; //' SMILES string array
	public static float[][] rs = new float[7][14]; //' Ring size array
	public static float[][] aring2 = new float[7][14]; //' Ring Identifier 2
	public static float[][] rngloc = new float[42][14]; //' Ring location array
	public static float[][] aring = new float[7][14]; //' Ring Identifier 1
	public static float[][] y = new float[15][14]; //' Fused aromatic ring locations

	 public static String outmf = new String(new char[60]); //' Molecular Formula string
	 public static String outaw = new String(new char[25]); //' Molecular Weight string
	 public static String outnam = new String(new char[129]); //' Molecule Name string
	 public static char[] outsml = new char[390]; //' SMILES string

	 public static int[] iname = new int[125]; //' SMILES name array

	 public static int[] tab = new int[121]; //' Symbol table array

	public static float[][] al = new float[7][40]; //' Aromatic single bond array
	 public static float[] xs = new float[370]; //' SMILES string
	 public static int[] CSCO = new int[40];
	 public static int nCSCO = 0;
	 public static int nZwitter = 0;
	 public static int nAcidToggle = 0;
	 public static int nCOOH = 0;
	 public static int nNeutralToggle;
	 

	 /**
	  * Returns 0 on success and 1 as soon as any stage leaves nError[0] nonzero. nFrag needs at
	  * least 90 entries and nCat at least 80, and both are cleared here. All work goes through
	  * shared static arrays, so calls must not overlap.
	  */
	 public static int CalculateEco(String SMILE, int[] nCat, int[] nFrag)
	 {
		int kdbl[] = new int[2];
		int nTmp = 0, i, ifile, iout, all, ialll, nn, t, j, naro, index, naro1, nali;
		char chp = ' ';
		int[] nError = new int[4];
		int[] nRngTot = new int[4];
		int[] nIAL = new int[2];

		//' Initialize values in the output fields
		for (i = 0;i < 370;i++)
		{
			// Clearing all 370 slots supplies the '\0' that stops the copy loop below right after
			// the checked SMILES.
			PbtClass.cSmile[i] = '\0';
		}

		// The metal searches at the end use this checked string, not the caller's.
		SMILE = GlobalMembersFiles2.CheckSmiles(SMILE);

		t = SMILE.length();
		for (i = 0;i < t;i++)
		{
			char bch = (char)SMILE.charAt(i);
			PbtClass.cSmile[i] = bch;
		}

		t = 0;
		while (PbtClass.cSmile[t] != '\0')
		{
			i = PbtClass.cSmile[t];
			// x holds character codes as floats, and the slots after them up to 363 are padded
			// with spaces (code 32).
			x[t++] = i;
		}

		for (i = t;i < 363;i++)
		{
			x[i] = (char)32;
		}
		//' Initialize variables
		ifile = 0;
		iout = 1;
		for (i = 1;i <= 363;i++)
		{
			xa[i - 1] = (char)32;
			xb[i - 1] = (char)32;
			xc[i - 1] = (char)32;
		}
		for (i = 1;i <= 121;i++)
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

		for (i = 0;i < 90;i++)
		{
			nFrag[i] = 0;
		}

		for (i = 0;i < 80;i++)
		{
			nCat[i] = 0;
		}
		nAcidToggle = 0;
		nCOOH = 0;

	//' Legalize input
		all = GlobalMembersL.legal(x, nError); //' Check for the presence of ' ' '(' and ')'
		if (nError[0] != 0)
		{
			return 1;
		}

		for (i = 0;i < 40;i++)
		{
			CSCO[i] = 0;
		}
		nCSCO = 0;


	//' Initialize symbol table, this makes an array "tab" which contains the 
	//' number of times that each atom occurs in the SMILES current string.
		for (i = 1;i <= all;i++)
		{
			// tab is indexed by character code minus one, so 'C' (67) counts in tab[66]. Every
			// code here must be 1 to 121, and H is not counted.
			nn = (int)x[i - 1];
			if (nn == (int)'H')
			{
				continue;
			}
			// Z counts as one N (tab[77]) and two O (tab[78]).
			if (x[i - 1] == (int)'Z')
			{
				tab[77] += 1;
				tab[78] += 2;
				continue;
			}
			tab[nn-1] += 1;
		}

	//' C1 works out all of the aliphatic carbon values missed in the first count
	//' (dtab) Also picks up next-to-C-next-to N, remebering phenols and anilines
	//' and C-O-C-O. Modifies halogenated aliphatic carbons; So -1 is non halogen
	//' others usually are not changed.
		kdbl[0] = 0;
		GlobalMembersC1.c1(x, tab, all, kdbl, nError);
		if (nError[0] != 0)
		{
			return 1;
		}

	//' Counts halogen on aliphatic carbon double bonds, as these are different
		if (tab[60] > 0)
		{
			GlobalMembersD.legal_double(x, all, nError);
		}
		if (nError[0] != 0)
		{
			return 1;
		}
	//' Records acetylenes
		if (tab[34] > 0)
		{
			GlobalMembersT.legal_triple(x, all, nError);
		}
		if (nError[0] != 0)
		{
			return 1;
		}

	//' S1 turns 1,n aromatic rings into 1,1 aromatic rings, so that each ring
	//' only contains one aromatic symbol. 1,2-1,n closure dissassociations are
	//' used when necessary.
		GlobalMembersS1.s1(x, all, xa, nError);

		if (nError[0] != 0)
		{
			return 1;
		}
		// The length is two slots past the legal length, capped at 362 to stay inside the padded
		// area.
		ialll = all + 2;
		if (ialll > 362)
		{
			ialll = 362;
		}

	//' S2 transalates the 1,1 aromatic ring connections into periferal double 
	//' bonds. At this point all aromatic rings contain only one symbol.
		GlobalMembersS2.s2(xa, ialll, xb, nError);
		if (nError[0] != 0)
		{
			return 1;
		}

	//' S3 Looks for an atom that has three or more connections to it. One of 
	//' these must be an aromatic ring, if it is the number in the aromatic ring.
		GlobalMembersS3.s3(xb, ialll, xc, nError);

		if (nError[0] != 0)
		{
			return 1;
		}
		GlobalMembersS3.OlefinicFix(xc, ialll, tab);

	//' C2 Finds components like halogen attached to an olefin
		GlobalMembersC4.c2(xc, ialll, nError);
		if (nError[0] != 0)
		{
			return 1;
		}

	//' Basic
	//' O-C=N=O Amides
		if (tab[78] >= 3 && tab[77] >= 1)
		{
			GlobalMembersC4.ono2(xc, ialll);
		}
	//' S5 substitutes isocyanate fragments 
		if (tab[60] > 0 && (tab[78] > 0 || tab[82] > 0))
		{
			GlobalMembersC4.s5(xc, ialll);
		}

	//' Find the first blank after the string
		for (i = 2;i <= ialll;i++)
		{
			if (xc[i - 1] == 32)
			{
				nTmp = i;
				break;
			}
		}

	//' Blank out the positions following the end of the string
		ialll = nTmp + 1;
		if (ialll > 361)
		{
			ialll = 361;
		}
		// Clears the six slots after the blank found above, never past slot 361.
		for (j = i + 1;j <= i + 6;j++)
		{
			if (j <= 361)
			{
				xc[j - 1] = (char)32;
			}
		}

		// This must run before the ring search, because it records the Q, m and l order that
		// ReMakeCOCS compares against.
		MakeCSCO(xc, ialll);

		// The loop repeats while the ring search returns 1 or ReMakeCOCS reports a change. After a
		// rewrite, nCSCO is recounted only from remaining l symbols, so with none left the next
		// ReMakeCOCS returns 0.
		while (true)
		{
			nRngTot[0] = ialll;
			if (GlobalMembersAT.FindRingLocations(xc, nRngTot, rngloc, aring, aring2, rs, nError) == 1)
			{
				ialll=nRngTot[0];
				naro1 = nRngTot[1];
				nali = nRngTot[2];
				continue;
			}

			if (nError[0] != 0)
			{
				return 1;
			}

			ialll=nRngTot[0];
			naro=nRngTot[1];
			nali=nRngTot[2];

			// nIAL is set on every pass, so after the loop it holds the final length.
			nIAL[0] = ialll;
			if (ReMakeCOCS(xc, nIAL) != 1)
			{
				break;
			}
			//' The string was changed, so search the rings again
			ialll = nIAL[0];
		}
		ialll = nIAL[0];

		if (tab[98] > 0 || tab[100] > 0 || tab[114] > 0 || tab[110] > 0)
		{
			GlobalMembersC3.c3(xc, aring2, ialll, nError);
		}
		if (nError[0] != 0)
		{
			return 1;
		}
		GlobalMembersH.hydrogen(xc, ialll, aring, tab, nError);
		if (nError[0] != 0)
		{
			return 1;
		}

		// mw rewrites tab[0] to tab[4] and tab[82] in place, so the fragment routines below see
		// the adjusted counts.
		GlobalMembersMW.mw(tab);
	
		// Fused ring locations and y must be filled before the fragment routines read them.
		EcoFU.GetNumFusedLoc(xc, rngloc);
		EcoFU.FindFusedRings(rngloc);
		GlobalMembersAROMATIC.aromat(xc, ialll, aring, naro, y, rngloc);
		EcoFragments.GetFragments(xc, ialll, nFrag, nCat, tab, aring, y, rngloc);
		EcoMorFrags.GetMoreFragments(xc, ialll, nFrag, nCat, tab, aring, y, rngloc);
		EcoAdditionalFrags.GetAdditionalFragments(xc, ialll, nFrag, nCat, tab, aring, y, rngloc);
		EcoSURFACT.GetSurfactantFragments(xc, ialll, nFrag, tab, aring, y, rngloc);

	//' After checking each of the fragments
	//' do any post or final adjustments to the fragment array.
	//' The following is a set of calls to metal fragment
	//' routines
	//' Check for cobalt
		index = SMILE.indexOf("Co");
		if (index > -1)
		{
			nCat[19] = 1;
		}
	//' Check for aluminum
		index = SMILE.indexOf("Al");
		if (index > -1)
		{
			nCat[7] = 1;
		}
	//' Check for nickel
		index = SMILE.indexOf("Ni");
		if (index > -1)
		{
			nCat[33] = 1;
		}
		index = SMILE.indexOf("Zr");
		if (index > -1)
		{
			nCat[55] = 1;
		}
		index = SMILE.indexOf("Zn");
		if (index > -1)
		{
			nCat[54] = 1;
		}
		// All these symbols share the single flag nCat[31].
		index = SMILE.indexOf("La");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Ce");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Pr");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Nd");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Sm");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Eu");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Gd");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Tb");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Dy");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Ho");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Er");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Tm");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Yb");
		if (index > -1)
		{
			nCat[31] = 1;
		}
		index = SMILE.indexOf("Lu");
		if (index > -1)
		{
			nCat[31] = 1;
		}

		return 0;
	}

	//' Records the order of Q, m and l symbols in CSCO and turns each l into m.
	public static void MakeCSCO(float[] xc, int ial)
	{

		// Scans slots 1 to ial and skips slot 0. CSCO holds 40 entries, so at most 40 Q, m and l
		// symbols fit. nCSCO only grows here, so callers reset it. Example: 'QlmQ' in slots 1-4
		// gives CSCO 1,3,2,1, xc 'QmmQ' and nCSCO 1.
		int i = 0, k = 0;

		for (i = 1;i < ial+1;i++)
		{
			if (xc[i] == 'Q' || xc[i] == 'm' || xc[i] == 'l')
			{ // ' Q is O, m is o, l is S
				if (xc[i] == 'Q')
				{
					CSCO[k++] = 1;
				}
				if (xc[i] == 'm')
				{
					CSCO[k++] = 2;
				}
				if (xc[i] == 'l')
				{
					CSCO[k++] = 3;
				}
			}

			// This runs after recording, so the l is stored as 3 before it becomes m.
			if (xc[i] == 'l')
			{ //'S
				 xc[i] = (char)109;  //'o
				 nCSCO++;
			}
		}

		return;
	}

	/**
	 * A Q whose slot in the recorded order held an l becomes C followed by '(U)'. Returns 1 after
	 * any rewrite, with nIAL[0] set to the new length and CSCO rebuilt; otherwise returns 0 with
	 * the length unchanged.
	 */
	public static int ReMakeCOCS(float[] xc, int[] nIAL)
	{

		float[] tmpBuff = new float[400];
		int i = 0, j, t, k, ics, ial, n;
		ial = nIAL[0];

		k = 0;
		ics = 0;

		// With no l converted, no recorded 3 exists to match.
		if (nCSCO == 0)
		{
			nIAL[0] = ial;
			return 0;
		}

		for (i = 1;i < ial+1;i++)
		{

			// k counts Q, m and l in string order, matching the CSCO indices.
			if (xc[i] == 'm')
			{ //' o
				k++;
			}

			if (xc[i] == 'l')
			{ //'S
				k++;
			}

			if (xc[i] == 'Q')
			{ //'O
				if (CSCO[k] == 3)
				{
					ics = 1; //' Let the caller know the string was changed
					xc[i] = (char)67; // Q = C
					// Codes 48 to 60 cover the digits and three following symbols. Such a
					// character stays next to the C and '(U)' goes after it, so 'Q1C' becomes
					// 'C1(U)C'.
					if (xc[i + 1] >= 48 && xc[i + 1] <= 60) // between 0 and 9 or CL
					{
						t = 0;
						for (j = i + 2;j < ial + 2;j++)
						{
							tmpBuff[t++] = xc[j];
						}
						xc[i + 2] = (char)40; // (
						xc[i + 3] = (char)85; //U
						xc[i + 4] = (char)41; //)

						// The tail moves three slots right, and the loop bound uses the new ial so
						// the shifted characters are still scanned.
						ial += 3;
						t = 0;
						for (int nx = i+5;nx < ial + 2; nx++)
						{
							xc[nx] = tmpBuff[t++];
						}
					}
					else
					{
						t = 0;
						for (j = i + 1;j < ial + 2; j++)
						{
							tmpBuff[t++] = xc[j];
						}
						xc[i + 1] = (char)40; //' (
						xc[i + 2] = (char)85; //'U
						xc[i + 3] = (char)41; //' )
						ial += 3;
						t = 0;
						for (n = i+4;n < ial + 2; n++)
						{
							xc[n] = tmpBuff[t++];
						}
					}
				}
				k++;
			}
		}
		// CSCO is rebuilt from the rewritten string so the next call compares against the current
		// order.
		if (ics == 1)
		{ //' Carbon was replaced in CO configuration
			for (i = 0; i < 40; i++)
			{
				CSCO[i] = 0;
			}
			nCSCO = 0;
			MakeCSCO(xc, ial);
			nIAL[0] = ial;
			return 1;
		}
		nIAL[0] = ial;
		return 0;
	 }
}
