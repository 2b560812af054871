package com.EvroVia.start;

import java.util.regex.Pattern;

public class GlobalMembersFiles2
{
    /**
     * Each of these holds N '\0' characters; it is not empty.
     */
    public static String szBatchTextFile = new String(new char[15]);
    public static String TextBuffer = new String(new char[2500]);
    public static String SmilesString = new String(new char[2500]);
    public static String szDirBuffer = new String(new char[256]);
    public static String HoldBuffer = new String(new char[500]);
    public static String TextBuffer2 = new String(new char[500]);
    public static String TextFix = new String(new char[2500]);
    public static String TextBuffer3 = new String(new char[2500]);
    public static String UserBuffer1 = new String(new char[500]);
    public static String UserBuffer2 = new String(new char[500]);
    public static String UserBuffer3 = new String(new char[500]);
    public static String UserBuffer4 = new String(new char[500]);
    public static String UserBuffer5 = new String(new char[500]);

    public static String tokensep = "\t";
    public static int nTabCount = 0;
    public static int nHeaderTog = 0;

    public static String Bracket = new String(new char[370]);
    public static String Holder = new String(new char[370]);

    /**
     * Parallel tables: one index names a charged bracket (InBr), its neutral form (SubBr), its
     * branch form (SubParBr) and its leading form with a period (InBrDot). Index 0 is the unknown
     * entry. CheckSmiles special-cases 1, 2 and 7, and the loops hard-code the length 15.
     */
    public static String[] InBr = new String[]{"", "[N+]", "[n+]", "[F-]", "[Br-]", "[Cl-]", "[I-]", "[O-]", "[Na+]", "[K+]", "[Li+]", "[Al+]", "[P+]", "[Sn+]", "[N-]"};
    public static String[] SubBr = new String[]{"", "N", "n", "F", "Br", "Cl", "I", "=O", "Na", "K", "Li", "[Al]", "P", "[Sn]", "N"};
    public static String[] SubParBr = new String[]{"", "(N)", "(n)", "(F)", "(Br)", "(Cl)", "(I)", "(=O)", "(Na)", "(K)", "(Li)", "([Al])", "(P)", "([Sn])", "(N)"};
    public static String[] InBrDot = new String[]{"", "[N+].", "[n+].", "[F-].", "[Br-].", "[Cl-].", "[I-].", "[O-].", "[Na+].", "[K+].", "[Li+].", "[Al+].", "[P+].", "[Sn+].", "[N-]."};
	public static int nNum;


   public static int ErrorCount = 0;
	public static int nBatchCount;
	public static int nToggleText = 0;
	public static int bTextTog;
	public static int[] nHnum = new int[10];

	public static int nDuplicate;
	public static int nAppend;
	public static int output = 0;
	public static int nSumTog = 1;
	public static String szBatchFile = new String(new char[15]);
	public static int bBatchToggle = 0;


	public static String CheckSmiles(String Buff)
	{
		int i;
		int j;
		int k;
		int len;
		int val;
		char[] CBuff;
		int[] num = new int[15];
		char tmp;
		int pos1;
		int t;
		String Buff1;
		String Buff2;
		StringBuffer Bill;

		int iend = 0;
		int iwin;
		int isw = 0;
		int[] nIendIsw = new int[3];
		int[] nLocNsw = new int[3];
		int nLoc;
		int nsw;
		int nVal = 0;

		for (i = 0;i < 15;i++)
		{
			num[i] = 0;
		}

		// replace two-digit ring closures
		Buff = TenRingCheck(Buff);

		Buff = Buff.replaceAll(Pattern.quote("[NH3]"), "N(H)(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[NH3+]"), "N(H)(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[NH2]"), "N(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[NH2+]"), "N(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[3H]"), "H");
		Buff = Buff.replaceAll(Pattern.quote("[BH2-]"), "B");
		Buff = Buff.replaceAll(Pattern.quote("[nH+]"), "[n+](H)");
		Buff = Buff.replaceAll(Pattern.quote("[S]"), "S");
		Buff = Buff.replaceAll(Pattern.quote("[C-]"), "C");
		Buff = Buff.replaceAll(Pattern.quote("O{-}"), "[O-]");
		Buff = Buff.replaceAll(Pattern.quote("I{-}"), "[I-]");
		Buff = Buff.replaceAll(Pattern.quote("[Na]{+}"), "[Na+]");
		Buff = Buff.replaceAll(Pattern.quote("[K]{+}"), "[K+]");
		Buff = Buff.replaceAll(Pattern.quote("[Li]{+}"), "[Li+]");
		Buff = Buff.replaceAll(Pattern.quote("N{-}"), "[N-]");
		Buff = Buff.replaceAll(Pattern.quote("_"), ".");  // fix bad input

		Buff = Buff.replaceAll(Pattern.quote("n{+}"), "[n+]");
		Buff = Buff.replaceAll(Pattern.quote("N{+}"), "[N+]");
		Buff = Buff.replaceAll(Pattern.quote("P{+}"), "[P+]");
		Buff = Buff.replaceAll(Pattern.quote("Cl{-}"), "[Cl-]");
		Buff = Buff.replaceAll(Pattern.quote("Br{-}"), "[Br-]");

		// delete existing {-} and {+} non active atoms
		Buff = Buff.replaceAll(Pattern.quote("{P-}"), "");
		Buff = Buff.replaceAll(Pattern.quote("{P+}"), "");
		Buff = Buff.replaceAll(Pattern.quote("{p-}"), "");
		Buff = Buff.replaceAll(Pattern.quote("{p+}"), "");

		Buff = RemoveBracketNumbers(Buff); // digits inside brackets are not ring labels
		len = Buff.length(); // count ring-closure digits
		for (i = 0;i < len;i++)
		{
			val = (int)(Buff.charAt(i));
			// The range 48..60 is '0' through '<'. It also counts ':', ';' and '<', which
			// TenRingCheck puts in place of two-digit labels, so those land in num[10..12].
			if ((val >= 48) && (val <= 60))
			{
			   num[val - 48]++;
			}
		}

		CBuff = Buff.toCharArray();
		for (i = 0;i < 13;i++)
		{
			t = 0;
			// Only a label used more than twice with an even count is split across several ring
			// pairs. Odd counts are left alone.
			if ((num[i] > 2) && ((num[i] % 2) == 0))
			{
				tmp = (char)(i + 48);
				pos1 = 0;
				for (j = 0;j < len;j++)
				{
					t = 0;
					if (CBuff[j] == tmp)
					{
						if (pos1 == 0)
						{
							pos1 = j; // first occurrence
							continue;
						}
						if (pos1 != 0)
						{
							// find an empty digit for next pair
							for (k = 0;k < 13;k++)
							{
								t = 0;
								// Any label already present is skipped. Digit 0 is taken only when
								// 1..9 are all in use.
								if ((num[k] != 0) || ((k == 0) && (ZeroCheck(num) == 0)))
								{
									continue; // look for next available digit
								}
								// The first open/close pair moves to the free label k. Example:
								// "C1CC1C1CC1" has num[1]=4 and becomes "C2CC2C1CC1".
								CBuff[pos1] = (char)(k + 48); // reuse first instance
								CBuff[j] = (char)(k + 48); // used new atom number
								num[k] = 2; // count new
								num[i] = (num[i] - 2); // count back old
								if (num[i] < 3)
								{
									t = 1;
								}
								else
								{
									pos1 = 0;
									t = 1;
									// Two or more pairs still share label i, so undo the
									// for-increment and rescan the same label.
									i--;
								}
								break;
							}
							if (t == 1)
							{
								break; // restart search
							}
						}
					}
					if (t == 1)
					{
						break; // restart search
					}
				}
			}
		}
		Buff1 = new String(CBuff);
		Buff1 = Buff1.replaceAll(Pattern.quote("[O-][N+]"), "O=N"); // fix for bad labels on nitro groups
		Buff1 = Buff1.replaceAll(Pattern.quote("[N+](=O)[O-]"), "N(=O)=O");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N+]([O-])=O"), "N(=O)=O"); // fix for bad labels on nitro groups
		Buff1 = Buff1.replaceAll(Pattern.quote("O=[N+]([O-])"), "O=N(=O)"); // fix for bad labels on nitro groups

		Buff1 = Buff1.replaceAll(Pattern.quote("/"), "");
		Buff1 = Buff1.replaceAll(Pattern.quote("\\"), "");
		// Every '@' must be gone before the RemoveBracketNumbers call below, which uses '@' as its
		// own deletion mark.
		Buff1 = Buff1.replaceAll(Pattern.quote("@"), "");

		// Must run before the [CH], [NH] and [nH] rewrites below, because it turns "[CH2]" into
		// "[CH]" and "[13C]" into "[C]".
		Buff1 = RemoveBracketNumbers(Buff1);

		Buff1 = Buff1.replaceAll(Pattern.quote("[CH]"), "C");
		Buff1 = Buff1.replaceAll(Pattern.quote("[NH]"), "N(H)");
		Buff1 = Buff1.replaceAll(Pattern.quote("[C]"), "C");
		Buff1 = Buff1.replaceAll(Pattern.quote("[O]"), "O");   // reset O
		Buff1 = Buff1.replaceAll(Pattern.quote("[P]"), "P");
		// q is a placeholder that keeps this atom out of the bracket handling. It becomes n again
		// just before return, as does any q in the input.
		Buff1 = Buff1.replaceAll(Pattern.quote("[nH]"), "q");
		Buff1 = Buff1.replaceAll(Pattern.quote("[n]"), "n");
		Buff1 = Buff1.replaceAll(Pattern.quote("[H]"), "H");
		Buff1 = Buff1.replaceAll(Pattern.quote("HOH"), "O"); // solve dissociation problem

		Buff1 = Buff1.replaceAll(Pattern.quote("[SeH]"), "[Se]");
		Buff1 = Buff1.replaceAll(Pattern.quote("[SiH]"), "[Si]");

		// Must precede the plain "[N]" rewrite, which would otherwise leave "NN".
		Buff1 = Buff1.replaceAll(Pattern.quote("[N][N]"), "N#N"); // solve bad azide formulation
		Buff1 = Buff1.replaceAll(Pattern.quote("[N]"), "N"); // solve bad azide formulation

		Buff1 = Buff1.replaceAll(Pattern.quote("=[N+]=[N-]"), "=N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N-]=[N+]"), "N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("=N[+]=N[-]"), "=N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("N[-]=N[+]"), "N#N");

		Bill = new StringBuffer(Buff1);

		// Moves leading ions behind the organic part, because the loop below stops at the first
		// '.'.
		RepositionIons(Bill);


		len = Bill.length();
		i = 0;
		int num1;
		int num2;
		iend = 0;
		isw = 0;
		nVal = 0;
		while (true)
		{
			num1 = InsideBuffer(Bill, '[');
			num2 = InsideBuffer(Bill, '.');
			// Brackets after the first period are never scanned; only ones before it are paired.
			if ((num1 == 0) || (num2 == 0))
			{
				break; // nothing left to do
			}
			tmp = Bill.charAt(i);
			if (tmp == '.')
			{
				break;
			}
			if (tmp == '[')
			{
				nVal = GetBracket(Bill,i,nIendIsw);
				iend = nIendIsw[0];
				isw = nIendIsw[1];
				// nVal indexes InBr. For an unknown bracket it is 0, and the local FixSmiles3
				// calls do nothing because InBr[0] and SubBr[0] are empty.
				if (nVal != 7) // not O.  Go look for inside brackets              
				{
					// First pairing: a charged known bracket bonded right after this one. Both
					// lose the charge; an [O-] partner becomes O, or =O next to [N+]/[n+]. The
					// later position is fixed first so index i stays valid.
					CheckDirect(Bill, iend, nLocNsw);
					nLoc = nLocNsw[0];
					nsw = nLocNsw[1];
					if ((nsw > 0) && (nLoc > 0))
					{
						if ((nsw == 7) && ((nVal != 1) && (nVal != 2)))
						{
							FixSmiles3(Bill, InBr[nsw], "O", nLoc); // move O over
							FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // fix local atom
							iwin = InsideBuffer(Bill, '[');
							if (iwin == 0)
							{
								break;
							}
							i++;
							continue;
						}
						FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc); // move atom over
						FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // fix local atom
						iwin = InsideBuffer(Bill, '[');
						if (iwin == 0)
						{
							break;
						}
						i++;
						continue;
					}

				   // find the immediate bracket  who would be next to it or at the end of the acid - COOH
				   // if no periods then use (N)or COOH form
					iwin = InsideBuffer(Bill, '.');
					if (iwin == 0)
					{
						i++; // at end use ()
						continue;
					}

					// Second pairing: a charged known bracket right after the first period is cut
					// out there and inserted as a branch after this bracket. Example:
					// "C[N+](C)(C)C.[Cl-]" becomes "CN(Cl)(C)(C)C".
					CheckPeriod(Bill, iend, nLocNsw);
					nLoc = nLocNsw[0];
					nsw = nLocNsw[1];
					if ((nsw > 0) && (nLoc > 0))
					{
						// k skips up to two ring-closure characters after ']' so the branch
						// follows them.
						k = (iend + 1);
						len = Bill.length();
						if (len > k)
						{
							val = (int)(Bill.charAt(k)); //check for single digit
							if ((val >= 48) && (val <= 60))
							{
								k++;
							}
							if (len > (k + 1))
							{
								val = (int)(Bill.charAt(k)); //check for double
								if ((val >= 48) && (val <= 60))
								{
									k++;
								}
							}
						}

						if (nsw == 7)
						{
							if ((nVal != 1) && (nVal != 2)) // push O to position
							{
								Bill.insert(k, "(O)"); // insert new atoms
							}
							else
							{
								Bill.insert(k, "(=O)"); // insert new atoms
							}

							FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // fix local atom
						}
						else
						{
							Bill.insert(k, SubParBr[nsw]); // insert mentioned atom
							FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // fix local atom
						}
						iwin = InsideBuffer(Bill, '[');
						if (iwin == 0)
						{
							break;
						}
						i++;
						continue;
					}
				}


				// For a local [O-], a directly bonded [N+]/[n+] turns it into "O=" and any other
				// charged known partner into O.
				if (nVal == 7)
				{
					CheckDirect(Bill, iend, nLocNsw);
					nLoc = nLocNsw[0];
					nsw = nLocNsw[1];
					if (((nsw == 1) || (nsw == 2)) && (nLoc > 0))
					{
						FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc); // move atom over
						FixSmiles3(Bill, InBr[nVal], "O=", i); // fix local atom
						iwin = InsideBuffer(Bill, '[');
						if (iwin == 0)
						{
							break;
						}
						i++;
						continue;
					}

					if ((nsw > 2) && (nLoc > 0))
					{
						FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc); // move atom over
						FixSmiles3(Bill, InBr[nVal], "O", i); // fix local atom
						iwin = InsideBuffer(Bill, '[');
						if (iwin == 0)
						{
							break;
						}
						i++;
						continue;
					}

				   // find the immediate bracket  who would be next to it or at the end of the acid - COOH
				   // if no periods then use just O form
					iwin = InsideBuffer(Bill, '.');
					if (iwin == 0)
					{
						i++; // at end use ()
						continue;
					}

					CheckPeriod(Bill, iend, nLocNsw);
					nLoc = nLocNsw[0];
					nsw = nLocNsw[1];
					if ((nsw > 0) && (nLoc > 0))
					{
						k = (iend + 1);
						len = Bill.length();
						if (len > k)
						{
							val = (int)(Bill.charAt(k)); //check for single digit
							if ((val >= 48) && (val <= 60))
							{
								k++;
							}
							if (len > (k + 1))
							{
								val = (int)(Bill.charAt(k)); //check for double
								if ((val >= 48) && (val <= 60))
								{
									k++;
								}
							}
						}

						if ((nsw != 1) && (nsw != 2)) // push mentioned atom to position
						{
							if (i == 0)
							{
								Bill.insert(k, SubParBr[nsw]); // insert mentioned atom
								FixSmiles3(Bill, InBr[nVal], "O", i); // fix local atom
							}
							else
							{
								Bill.insert(k, SubParBr[nsw]); // insert mentioned atom
								FixSmiles3(Bill, InBr[nVal], "O", i); // fix local atom
							}

						}
						else
						{
							Bill.insert(k, SubParBr[nsw]); // insert mentioned atom
							FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // fix local atom
						}
						iwin = InsideBuffer(Bill, '[');
						if (iwin == 0)
						{
							break;
						}
						i++;
						continue;
					}
				}
			}
			i++;
		} // end while true

		Buff2 = new String(Bill);
		iwin = InsideBuffer(Bill, '[');
		iwin = Buff2.indexOf('.');

		// With a single fragment left, the remaining charges are dropped. While a period remains,
		// the ions keep them.
		if (iwin == -1)
		{
			// remove the extra Bracketed species to prepare for a single molecule
			// neutralize the Br-, N+ withdrawal
			Buff2 = Buff2.replaceAll(Pattern.quote("[S+]"), "=S"); // edit here to allow sulfonyl azide to fix 
			Buff2 = Buff2.replaceAll(Pattern.quote("[s+]"), "s");
			Buff2 = Buff2.replaceAll(Pattern.quote("[S-]"), "S");
			Buff2 = Buff2.replaceAll(Pattern.quote("[O-]"), "O");
			Buff2 = Buff2.replaceAll(Pattern.quote("[N-]"), "N");
			Buff2 = Buff2.replaceAll(Pattern.quote("[I]"), "I");
			Buff2 = Buff2.replaceAll(Pattern.quote("[Br]"), "Br");
			Buff2 = Buff2.replaceAll(Pattern.quote("[Cl]"), "Cl");
			Buff2 = Buff2.replaceAll(Pattern.quote("[N+]"), "N");
			Buff2 = Buff2.replaceAll(Pattern.quote("[n+]"), "n");
			Buff2 = Buff2.replaceAll(Pattern.quote("[o+]"), "o");
			Buff2 = Buff2.replaceAll(Pattern.quote("[P+]"), "P");
			Buff2 = Buff2.replaceAll(Pattern.quote("[Sn+]"), "[Sn]"); // rekey organo tin compounds after transformation.
		}

		// nHnum is shared static state, cleared on every call.
		for (i = 0; i < 10; i++)
		{
			nHnum[i] = 0;
		}

		Buff2 = Buff2.replaceAll(Pattern.quote("q"), "n"); // for Azidopyridine fix

		return Buff2;
	} // end of CheckSmiles

	public static int InsideBuffer(StringBuffer Bill, char ch)
	{
		int i;
		int len;
		char tmp;
		len = Bill.length();
		for (i = 0;i < len;i++)
		{
			tmp = Bill.charAt(i);
			if (tmp == ch)
			{
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Writes '\0' into Array[0..num-1]; num must not exceed Array.length.
	 */
	public static void MemsetJava(char[] Array, char c, int num)
	{
		int i;
		for (i = 0;i < num;i++)
		{
			Array[i] = '\0';
		}
	}

	public static String TenRingCheck(String Buff)
	{
	int i;
	int v1;
	int v2;
	int index;
	char[] pp = new char[3];

	for (i = 0;i < 3;i++)
	{
		// Each pass maps one distinct label everywhere, so at most three are handled: the first to
		// ':', the second to ';', the third to '<'. Example: "C%10CC%10" gives "C:CC:".
		index = Buff.indexOf('%');
		if (index < 0)
		{
			break;
		}
		if (i > 2)
		{
			break;
		}
	   v1 = (int)(Buff.charAt(index + 1));
	   v2 = (int)(Buff.charAt(index + 2));
		if ((v1 < 48) || (v2 < 48) || (v1 > 60) || (v2 > 60))
		{
			break;
		}
		pp[0] = '%';
		pp[1] = (char)v1;
		pp[2] = (char)v2;

		if (i == 0)
		{
		   String s1 = new String(pp);
		   Buff = Buff.replaceAll(Pattern.quote(s1), ":");
		}
		if (i == 1)
		{
		   String s2 = new String(pp);
		   Buff = Buff.replaceAll(Pattern.quote(s2), ";");
		}
		if (i == 2)
		{
		   String s3 = new String(pp);
		   Buff = Buff.replaceAll(Pattern.quote(s3), "<");
		}
	}

	return Buff;
	}

	/**
	 * Returns 1 only when labels 1..9 all occur. num[0] and the substituted labels are not
	 * checked.
	 */
	public static int ZeroCheck(int[] num) // check to see if all atom numbers are used
	{
	   int i;
		for (i = 1; i < 10; i++)
		{
		if (num[i] == 0)
		{
			return 0;
		}
		}
		return 1;
	}

	/**
	 * Deletes every character '0'..'<' between '[' and ']': isotopes, hydrogen counts and charge
	 * counts. "[13CH3]" gives "[CH]" and "[Fe+2]" gives "[Fe+]". Input with no bracket or nothing
	 * to delete comes back unchanged.
	 */
	public static String RemoveBracketNumbers(String Buff1)
	{
	   int i;
	   int j;
	   int itog;
	   int len;
	   char[] Buff;

	   int index;
	   index = Buff1.indexOf('[');
	   if (index < 0)
	   {
		   return Buff1;
	   }
	   len = Buff1.length();
	   Buff = Buff1.toCharArray();

	   // flag if code is found to run removal of Inside numbers in brackets

		itog = 0;
		j = 0;
		for (i = 0;i < len;i++)
		{
			if (Buff[i] == '[')
			{
				j = 1;
			}
			if (Buff[i] == ']')
			{
				j = 0;
			}
			if ((j == 1) && ((Buff[i] >= 0x30) && (Buff[i] <= 0x3C)))
			{
			   Buff[i] = '@';  // flag for deletion
			   itog = 1;   // do it
			}
		}

	   String Buff2 = new String(Buff); // convert Buff to string and delete flagged characters
	   if (itog == 0)
	   {
		   return Buff1;
	   }

	   Buff2 = Buff2.replaceAll(Pattern.quote("@"), "");
	   return Buff2;
	}

	/**
	 * Exact match against InBr[1..14]; returns that index, or 0 when unknown. "[Na+]" gives 8.
	 */
	public static int KnowBracket(String Test)
	{
	   int i;
	// check for known Bracketed entity
		for (i = 1;i < 15;i++)
		{
			if (InBr[i].compareTo(Test) == 0)
			{
				return i;
			}
		}
		return 0;
	}

	/**
	 * Reads from the '[' at i to the next ']'. nIendIsw[0] gets the ']' index, or 0 if none.
	 * nIendIsw[1] gets 1 for '+' or 2 for '-' right before ']', else 0.
	 */
	public static int GetBracket(StringBuffer Buff, int i, int[] nIendIsw)
	{
	   int len;
	   char tmp;
	   char tmp2;
	   int iend = 0;
	   int isw = 0;

	// extract the bracketed entity

	   StringBuffer Inside = new StringBuffer(); // insert bracket
	   Inside.append("[");
			i++;
		   len = Buff.length();
		while (i < len)
		{
			tmp = Buff.charAt(i);
			Inside.append(tmp);
			if (tmp == ']')
			{
				iend = i;
				nIendIsw[0] = iend;
				nIendIsw[1] = isw;
				String s1 = Inside.toString();
				return KnowBracket(s1);
			}
			tmp2 = 0;
			if (i < (len - 1))
			{
				tmp2 = Buff.charAt(i + 1);
			}
			if ((tmp == '+') && (tmp2 == ']')) // n+ properties
			{
				isw = 1;
			}
			if ((tmp == '-') && (tmp2 == ']')) // n- properties
			{
				isw = 2;
			}
			i++;
		}
		nIendIsw[0] = iend;
		nIendIsw[1] = isw;
		return 0;
	}

	/**
	 * Looks past the bracket ending at iend, after up to two ring labels, for a charged bracket.
	 * It may follow directly, open the next branch, or follow the branch group. Writes its '['
	 * index and InBr index to nLocNsw; 0 and 0 mean none.
	 */
	public static void CheckDirect(StringBuffer Buff, int iend, int[] nLocNsw)
	{
	   char tmp;
	   char tmp2;
	   char tmp3;
	   int i;
	   int j;
	   int len;
	   int nVal;
	   int nsw = 0;
	   int isw;
	   int iend2;
	   int nLoc = 0;
	   int[] nIendIsw = new int[3];

		i = (iend + 1);
		len = Buff.length();
		if (i >= len)
		{
			return;   // should not be here
		}

		tmp = Buff.charAt(i);
		if (((i < len) && ((tmp >= 48) && (tmp <= 60))))
		{
			i++;
		}

		tmp = Buff.charAt(i);
		if (((i < len) && ((tmp >= 48) && (tmp <= 60))))
		{
			i++;
		}
// check direct connections for nVal fix
		tmp = Buff.charAt(i);
		if (tmp == '[')
		{
			nVal = GetBracket(Buff,i,nIendIsw); // next bracketed value
			iend2 = nIendIsw[0];
			isw = nIendIsw[1];
			if (isw > 0)
			{
				nsw = nVal;
				nLoc = i;
				nLocNsw[0] = nLoc;
				nLocNsw[1] = nsw;
				return;
			}
		}

		j = 0;
		tmp = Buff.charAt(i);
		tmp2 = Buff.charAt(i - 1);
		tmp3 = Buff.charAt(i + 1);
		len = Buff.length();


		if (tmp == '(') // look past parentheses
		{
			j++;
			while (i < (len + 1))
			{
				i++;
			tmp = Buff.charAt(i);
			tmp2 = Buff.charAt(i - 1);
				tmp3 = Buff.charAt(i + 1);
				if ((i > len) || (i > 360)) // scan limit
				{
					return;
				}
				if ((tmp == '[') && (tmp2 == '(') && (j == 1))
				{
					nVal = GetBracket(Buff,i,nIendIsw); // next bracketed value
					iend2 = nIendIsw[0];
					isw = nIendIsw[1];
					if (isw > 0)
					{
						nsw = nVal;
						nLoc = i;
						nLocNsw[0] = nLoc;
						nLocNsw[1] = nsw;
						return;
					}
				}

				if (tmp == '(')
				{
					j++;
				}
				if ((tmp == ')'))
				{
					j--;
				}
				if (j == 0)
				{
					if ((tmp3 == '['))
					{
						nVal = GetBracket(Buff,i+1,nIendIsw); // next bracketed value
						iend2 = nIendIsw[0];
						isw = nIendIsw[1];
						if (isw > 0)
						{
							nsw = nVal;
							nLoc = i+1;
							nLocNsw[0] = nLoc;
							nLocNsw[1] = nsw;
							return;
						}
					}
					if ((tmp3 != '('))
					{
						nLocNsw[0] = nLoc;
						nLocNsw[1] = nsw;
						return;
					}
				}
			} // end while
		} // end (

		nLocNsw[0] = nLoc;
		nLocNsw[1] = nsw;
	}

	/**
	 * Uses only the first period, and only when it lies after iend. If a charged known bracket
	 * follows it and ends its fragment, the period and bracket are removed from Buff and the
	 * period's index is reported.
	 */
	public static void CheckPeriod(StringBuffer Buff, int iend, int[] nLocNsw)
	{
	   char tmp;
	   int i;
	   int t;
	   int len;
	   int nVal;
	   int nsw = 0;
	   int isw;
	   int iend2;
	   int nLoc = 0;
	   int[] nIendIsw = new int[3];

		t = 0;
		i = 0;
		len = Buff.length();
		while (i < len)
		{
			tmp = Buff.charAt(i);
			if (tmp == '.')
			{
				t = 1;
				break;
			}
			i++;
		}
		if (t == 0)
		{
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw;
			return; // no periods
		}

		if (i < iend)
		{
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw;
			return; // ignore period preceding the bracket
		}

		i = i + 1;
	// now look in next Bracket
		tmp = Buff.charAt(i);
		if (tmp == '[')
		{
			nVal = GetBracket(Buff,i,nIendIsw); // next bracketed value
			iend2 = nIendIsw[0];
			isw = nIendIsw[1];
			if ((isw > 0) && ((iend2 + 1 >= Buff.length()) || (Buff.charAt(iend2 + 1) == '.'))) // Bracketed atom found
			{
				nsw = nVal;
				nLoc = i-1;

				if (nVal > 0)
				{
					// The deleted text lies after iend, so the caller's insertion point stays
					// valid.
					len = InBr[nVal].length(); // remove the bracketed atom
					Buff.delete(nLoc, nLoc + len + 1);
				}

				nLocNsw[0] = nLoc;
				nLocNsw[1] = nsw;
				return;
			}
		}
		nLocNsw[0] = nLoc;
		nLocNsw[1] = nsw;
	}

	/**
	 * Replaces str1.length() characters at iLoc with str2 without comparing them to str1, so the
	 * caller must pass the bracket actually there.
	 */
	public static void FixSmiles3(StringBuffer Buff, String str1, String str2, int iLoc)
	{
	int len = str1.length();
	Buff.delete(iLoc, iLoc + len);
	Buff.insert(iLoc, str2);
	}

	/**
	 * Up to five times, moves a known ion heading the string to the end: "[Na+].OC(=O)C" becomes
	 * "OC(=O)C.[Na+]". Needs length 11 or more and the "]." within the first 8 characters. The cap
	 * stops rotation when every fragment is an ion.
	 */
	public static void RepositionIons(StringBuffer Bill)
	{
		int t;
		int i;
		int m;
		char tmp;
		char tmp2;
		int len;
		int index;
		StringBuffer sf;
		String Test;
		String s2;

		t = 0;
		while (((++t) <= 5)) // five times
		{
			tmp = (Bill.length() > 0 ? Bill.charAt(0) : '\0'); // an empty buffer reads as NUL

			if (tmp != '[')
			{
				return;
			}
			s2 = new String(Bill);
			index = s2.indexOf("].");
			if (index < 0)
			{
				return;
			}

			len = Bill.length();
			if (len < 11)
			{
				return;
			}
			sf = new StringBuffer();

			i = 0;
			while (i < 8)
			{
				tmp = Bill.charAt(i);

				if ((i == 0) && (tmp != '['))
				{
					return;
				}
				if (tmp != ']')
				{
					sf.append(tmp);
				}
				else
				{
					tmp2 = Bill.charAt(i + 1);
					if (tmp2 != '.') // these should match
					{
						return;
					}
					sf.append(tmp);
					sf.append(tmp2);
					break;
				}
				i++;
			}

			Test = new String(sf);
			m = 0;
			for (i = 1;i < 15;i++)
			{
				if ((InBrDot[i].compareTo(Test) == 0))
				{
					m = i;
					break;
				}
			}
			if (m == 0)
			{
				return;
			}

			Bill.append(".");
			Bill.append(InBr[m]);
			len = InBrDot[m].length();
			Bill.delete(0, len);
		} // end of loop
	}

}
