/*
 * Normalizes SMILES text: CheckSmiles rewrites bracket atoms, ring labels and ion pairs into
 * simpler, mostly neutral forms using literal replacements and in-place edits on a StringBuffer.
 * Ring labels are the 13 characters '0' through '<'. TenRingCheck first folds up to three %NN
 * labels onto ':', ';' and '<', and RemoveBracketNumbers clears digits inside brackets so they are
 * not counted as labels. GetBracket, CheckDirect and CheckPeriod locate charged brackets and their
 * partner ions, reporting positions and codes through small int arrays, and FixSmiles3 makes the
 * edits. The lookup arrays share indexes, and each CheckSmiles call clears the shared nHnum array.
 */
package com.brinovan.start;

import java.util.regex.Pattern;

public class GlobalMembersFiles2
{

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
	public static String tokensep = "\t"; //tab
	public static int nTabCount = 0;
	public static int nHeaderTog = 0;
	public static String Bracket = new String(new char[370]);
	public static String Holder = new String(new char[370]);
	/**
	 * InBr, SubBr, SubParBr and InBrDot are parallel, and the code returned by KnowBracket indexes
	 * all four. They give the charged bracket, its neutral replacement, that replacement as a
	 * branch, and the bracket followed by a period. Index 0 is the unknown code and maps to empty
	 * text, while code 7 is [O-].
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

	/**
	 * The stages run in a fixed order: ring-label cleanup, literal bracket rewrites, moving
	 * leading ions to the end, pairing each charged bracket with a partner ion, then charge
	 * stripping once no period is left.
	 */
	public static String CheckSmiles(String Buff) //fix computer generated smiles strings
	{
		int nVal;
		int i;
		int t;
		// Counts each ring label by character minus '0'. Indexes 0 to 12 cover '0' to '9' plus the
		// ':', ';' and '<' made by TenRingCheck.
		int[] num = new int[15];
		int iend;
		int isw;
		// The helpers return two values through these arrays: slot 0 is a position and slot 1 a
		// code.
		int[] nIendIsw = new int[3]; //holds iend, isw
		int nLoc;
		int nsw;
		int[] nLocNsw = new int[3]; //holds nLoc, nsw
		for (i = 0; i < 15; i++)
		{
			num[i] = 0;
		}
		Buff = TenRingCheck(Buff); //replace %99 and other numbers > 9
	// insert H atoms and other atomic symbols first, then fix N for NH2, NH3, etc.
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
		Buff = Buff.replaceAll(Pattern.quote("_"), ".");
		Buff = Buff.replaceAll(Pattern.quote("n{+}"), "[n+]");
		Buff = Buff.replaceAll(Pattern.quote("N{+}"), "[N+]");
		Buff = Buff.replaceAll(Pattern.quote("P{+}"), "[P+]");
		Buff = Buff.replaceAll(Pattern.quote("Cl{-}"), "[Cl-]");
		Buff = Buff.replaceAll(Pattern.quote("Br{-}"), "[Br-]");
		Buff = Buff.replaceAll(Pattern.quote("{P-}"), "");
		Buff = Buff.replaceAll(Pattern.quote("{P+}"), "");
		Buff = Buff.replaceAll(Pattern.quote("{p-}"), "");
		Buff = Buff.replaceAll(Pattern.quote("{p+}"), "");
		Buff = RemoveBracketNumbers(Buff); // so bracket digits are not counted as ring labels
	// check for ring indicators
		int len = Buff.length();
		for (i = 0; i < len; i++)
		{
			int val = (int)Buff.charAt(i);
			// 48 is '0' and 0x3c is '<'; every other character is skipped.
			if (val < 48 || val > (int)0x3c)
			{
				continue;
			}
			num[val - 48]++;
		}
		char[] CBuff = Buff.toCharArray();
		for (i = 0; i < 13; i++)
		{
			t = 0;
			// Only a label used more than twice, and an even number of times, is split so each
			// ring gets its own label. For example, in "C1CC1C1CC1" the first pair becomes label
			// 2, giving "C2CC2C1CC1".
			if (num[i] > 2 && num[i] % 2 == 0)
			{
				char tmp = (char)(i + 48);
				int pos1 = 0;
				for (int j = 0; j < len; j++)
				{
					t = 0;
					if (CBuff[j] == tmp)
					{
						if (pos1 == 0)
						{
							pos1 = j;
							continue;
						}
						if (pos1 != 0)
						{
							// renumber this pair with the first unused ring digit
							for (int k = 0; k < 13; k++)
							{
								t = 0;
								if (num[k] == 0)
								{
									if (k == 0)
									{
										// Label 0 is taken only when ZeroCheck shows that 1 to 9
										// are all in use.
										if (ZeroCheck(num) == 0)
										{
											continue;
										}
									}
									CBuff[pos1] = (char)(k + 48);
									CBuff[j] = (char)(k + 48);
									num[k] = 2;
									num[i] -= 2;
									// When label i still has three or more uses, i-- makes the
									// outer loop redo the same label, with pos1 reset to find the
									// next pair.
									if (num[i] < 3)
									{
										t = 1;
									}
									else
									{
										pos1 = 0;
										t = 1;
										i--;
									}
									break;
								}
							}
							if (t == 1)
							{
								break;
							}
						}
					}
					if (t == 1)
					{
						break;
					}
				}
			}
		}

		String Buff1 = new String(CBuff);
		// These patterns rewrite charge-separated nitro and N-oxide groups as neutral double bonds
		// before the ion pairing below.
		Buff1 = Buff1.replaceAll(Pattern.quote("[O-][N+]"), "O=N");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N+](=O)[O-]"), "N(=O)=O");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N+]([O-])=O"), "N(=O)=O");
		Buff1 = Buff1.replaceAll(Pattern.quote("O=[N+]([O-])"), "O=N(=O)");
		Buff1 = Buff1.replaceAll(Pattern.quote("/"), "");
		Buff1 = Buff1.replaceAll(Pattern.quote("\\"), "");
		Buff1 = Buff1.replaceAll(Pattern.quote("@"), ""); //remove chirality--future work
		Buff1 = RemoveBracketNumbers(Buff1);
		Buff1 = Buff1.replaceAll(Pattern.quote("[CH]"), "C");
		Buff1 = Buff1.replaceAll(Pattern.quote("[NH]"), "N(H)"); // maybe pyrollic nitrogen here
		Buff1 = Buff1.replaceAll(Pattern.quote("[C]"), "C");
		Buff1 = Buff1.replaceAll(Pattern.quote("[O]"), "O");
		Buff1 = Buff1.replaceAll(Pattern.quote("[P]"), "P");
		Buff1 = Buff1.replaceAll(Pattern.quote("[nH]"), "q"); //put back later
		Buff1 = Buff1.replaceAll(Pattern.quote("[n]"), "n");
		Buff1 = Buff1.replaceAll(Pattern.quote("[H]"), "H");
		Buff1 = Buff1.replaceAll(Pattern.quote("HOH"), "O"); // water
		Buff1 = Buff1.replaceAll(Pattern.quote("[SeH]"), "[Se]");
		Buff1 = Buff1.replaceAll(Pattern.quote("[SiH]"), "[Si]");
	// Fix for N2, N3 broken bonds
		Buff1 = Buff1.replaceAll(Pattern.quote("[N][N]"), "N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N]"), "N");
		Buff1 = Buff1.replaceAll(Pattern.quote("=[N+]=[N-]"), "=N#N"); //N3 azide
		Buff1 = Buff1.replaceAll(Pattern.quote("[N-]=[N+]"), "N#N"); //N2 dinitrogen
		Buff1 = Buff1.replaceAll(Pattern.quote("=N[+]=N[-]"), "=N#N"); //N3 azide
		Buff1 = Buff1.replaceAll(Pattern.quote("N[-]=N[+]"), "N#N"); //N2 dinitrogen
		StringBuffer Bill = new StringBuffer(Buff1);
		RepositionIons(Bill); //send leading ion to end of buffer.
		len = Bill.length();
		i = 0;
		nVal = 0;
		iend = 0;
		isw = 0;
		// The loop exits when the buffer has no '[' or no '.', or when the scan reaches a '.'. As
		// a result, only brackets before the first period are paired.
		while (true)
		{
			int num1 = InsideBuffer(Bill,'[');
			int num2 = InsideBuffer(Bill,'.');
			if (num1 == 0 || num2 == 0)
			{
				break;
			}
			char tmp = Bill.charAt(i);
			if (tmp == '.')
			{
				break;
			}
			if (tmp == '[')
			{
				// nVal is the InBr code, iend is the index of ']', and isw is 1 for a trailing '+'
				// or 2 for a trailing '-'.
				nVal = GetBracket(Bill, i, nIendIsw); // knows bracket
				iend = nIendIsw[0];
				isw = nIendIsw[1];
				if (nVal != 7 && isw > 0)
				{
					CheckDirect(Bill, iend, nLocNsw);
					nLoc = nLocNsw[0];
					nsw = nLocNsw[1];
					if (nsw > 0 && nLoc > 0)
					{
						// The partner at nLoc always lies after i because CheckDirect searches
						// from iend+1. It is therefore edited first, so position i stays valid.
						if (nsw == 7 && nVal != 1 && nVal != 2)// (=O)
						{
							FixSmiles3(Bill, InBr[nsw], "O", nLoc);
							FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
						}
						else
						{
							FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);
							FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
						}
					}
					else
					{
						int index = InsideBuffer(Bill,'.');
						if (index == 0)
						{
							i++;
							continue;
						}
						// CheckPeriod has already deleted the period and the partner ion from the
						// buffer when it reports a match.
						CheckPeriod(Bill, iend, nLocNsw);
						nLoc = nLocNsw[0];
						nsw = nLocNsw[1];
						if (nsw > 0 && nLoc > 0)
						{
							// k starts just after ']' and skips up to two ring labels, so the
							// inserted branch follows any ring closures, as in "[N+]1" getting its
							// branch after the '1'.
							int k = iend + 1;
							int len3 = Bill.length();
							if (len3 > k)
							{ // skip ring digits after the bracket
								int val = (int)Bill.charAt(k);
								if (val >= 48 && val <= (int)0x3c)
								{
									k++;
								}
								if (len3 > k + 1)
								{
									val = (int)Bill.charAt(k);
									if (val >= 48 && val <= (int)0x3c)
									{
										k++;
									}
								}
							}
							// An [O-] partner becomes "(O)", unless the current ion is N+ or n+,
							// in which case it becomes "(=O)".
							if (nsw == 7)
							{
								if (nVal != 1 && nVal != 2) // (=O)
								{
									Bill.insert(k, "(O)");
								}
								else
								{
									Bill.insert(k, "(=O)");
								}
								FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
							}
							else
							{
								Bill.insert(k, SubParBr[nsw]);
								FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
							}
							index = InsideBuffer(Bill,'[');
							if (index == 0)
							{
								break;
							}
							i++;
							continue;
						}
					}
				}
				// The current bracket is [O-]; it takes a partner only if that partner carries a
				// charge.
				if (nVal == 7)
				{
					CheckDirect(Bill, iend, nLocNsw);
					nLoc = nLocNsw[0];
					nsw = nLocNsw[1];
					// With N+ or n+ the oxygen becomes "O=", forming a double bond to the neutral
					// nitrogen.
					if ((nsw == 1 || nsw == 2) && nLoc > 0) // N+ or n+ match
					{
						FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);
						FixSmiles3(Bill, InBr[nVal], "O=", i);
						int index = InsideBuffer(Bill,'[');
						if (index == 0)
						{
							break;
						}
						i++;
						continue;
					}
					else if (nsw > 2 && nLoc > 0) // other than N or n
					{
						FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);
						FixSmiles3(Bill, InBr[nVal], "O", i);
						int index = InsideBuffer(Bill,'[');
						if (index == 0)
						{
							break;
						}
						i++;
						continue;
					}
					else
					{
						int index = InsideBuffer(Bill,'.');
						if (index == 0)
						{
							i++;
							continue;
						}
						// For example, "CC(=O)[O-].[Na+]" loses ".[Na+]" here; "(Na)" is then
						// inserted after the bracket, and [O-] becomes O, giving "CC(=O)O(Na)".
						CheckPeriod(Bill, iend, nLocNsw);
						nLoc = nLocNsw[0];
						nsw = nLocNsw[1];
						if (nsw > 0 && nLoc > 0)
						{
							int k = iend + 1;
							int len3 = Bill.length();
							if (len3 > k)
							{ // skip ring digits after the bracket
								int val = (int)Bill.charAt(k);
								if (val >= 48 && val <= (int)0x3c)
								{
									k++;
								}
								if (len3 > k + 1)
								{
									val = (int)Bill.charAt(k);
									if (val >= 48 && val <= (int)0x3c)
									{
										k++;
									}
								}
							}
							// An N+ or n+ partner turns [O-] into SubBr[7], which is "=O"; every
							// other partner leaves a plain "O".
							if (nsw == 1 || nsw == 2)
							{
								Bill.insert(k, SubParBr[nsw]);
								FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
							}
							else if (i == 0)
							{
								Bill.insert(k, SubParBr[nsw]);
								FixSmiles3(Bill, InBr[nVal], "O", i);
							}
							else
							{
								Bill.insert(k, SubParBr[nsw]);
								FixSmiles3(Bill, InBr[nVal], "O", i);
							}
							index = InsideBuffer(Bill,'[');
							if (index == 0)
							{
								break;
							}
							i++;
							continue;
						}
					}
				}
			}
			i++;
		}
		String Buff2 = new String(Bill);
		int index = InsideBuffer(Bill,'[');
		index = Buff2.indexOf('.');
		// Charges are stripped only when no period remains, which means every ion has been merged
		// into one fragment; for example, [S+] becomes "=S".
		if (index == -1)
		{
			Buff2 = Buff2.replaceAll(Pattern.quote("[S+]"), "=S"); //sulfoxide
			Buff2 = Buff2.replaceAll(Pattern.quote("[s+]"), "s"); //sulfoxide
			Buff2 = Buff2.replaceAll(Pattern.quote("[S-]"), "S"); //sulfur
			Buff2 = Buff2.replaceAll(Pattern.quote("[O-]"), "O"); //single bond ok
			Buff2 = Buff2.replaceAll(Pattern.quote("[N-]"), "N");
			Buff2 = Buff2.replaceAll(Pattern.quote("[I]"), "I");
			Buff2 = Buff2.replaceAll(Pattern.quote("[Br]"), "Br");
			Buff2 = Buff2.replaceAll(Pattern.quote("[Cl]"), "Cl");
			Buff2 = Buff2.replaceAll(Pattern.quote("[N+]"), "N");
			Buff2 = Buff2.replaceAll(Pattern.quote("[n+]"), "n");
			Buff2 = Buff2.replaceAll(Pattern.quote("[o+]"), "o");
			Buff2 = Buff2.replaceAll(Pattern.quote("[P+]"), "P");
			Buff2 = Buff2.replaceAll(Pattern.quote("[Sn+]"), "[Sn]");

		}
		for (i = 0; i < 10; i++)
		{
			// nHnum is reset on each call, whatever the input.
			nHnum[i] = 0;
		}
	// replace the placeholder q with n again
		Buff2 = Buff2.replaceAll(Pattern.quote("q"), "n");
		return Buff2;
	}

	/**
	 * Returns 1 if ch occurs anywhere in the buffer and 0 otherwise, including for an empty
	 * buffer; callers use the result as a boolean.
	 */
	public static int InsideBuffer(StringBuffer Bill, char ch)
	{
		char tmp;
		int len;
		int i;
		len = Bill.length();
		for (i = 0; i < len; i++)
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
	 * Writes the NUL character into the first num slots; num must not exceed the array length.
	 */
	public static void MemsetJava(char[] Array, char c, int num)
	{
		int i;
		for (i = 0; i < num; i++)
		{
			Array[i] = (char)0;
		}
	} //memsetjava
	/**
	 * Handles at most three %NN ring labels, mapping them in order to ':', ';' and '<'; for
	 * example, "C%10CC%10" becomes "C:CC:".
	 */
	public static String TenRingCheck(String Buff)
	{
		int index;
		int stat;
		char[] pp = new char[3];
		int v1, v2;
		for (stat = 0; stat < 3; stat++)
		{
			// Each pass replaces every copy of one label, so the next indexOf finds the next
			// distinct label.
			index = Buff.indexOf('%');
			if (index < 0 || stat > 2)
			{
				break;
			}
			v1 = (int)Buff.charAt(index + 1);
			v2 = (int)Buff.charAt(index + 2);
			// The scan stops at the first '%' that is not followed by two label characters.
			if (v1 < 48 || v2 < 48 || v1 > 0x3c || v2 > 0x3c)
			{
				break;
			}
			pp[0] = '%';
			pp[1] = (char)v1;
			pp[2] = (char)v2;
			if (stat == 0)
			{
				String s1 = new String(pp);
				Buff = Buff.replaceAll(Pattern.quote(s1), ":");
			}
			if (stat == 1)
			{
				String s2 = new String(pp);
				Buff = Buff.replaceAll(Pattern.quote(s2), ";");
			}
			if (stat == 2)
			{
				String s3 = new String(pp);
				Buff = Buff.replaceAll(Pattern.quote(s3), "<");
			}
		}
		return Buff;
	}
	/**
	 * Returns 1 only when labels 1 to 9 all have nonzero counts; num[0] is not checked.
	 */
	public static int ZeroCheck(int[] num)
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
	 * Characters '0' to '<' between '[' and ']' are marked with '@', and then every '@' is
	 * removed, which also drops chirality marks. For example, "[13CH3]" becomes "[CH3]". If
	 * nothing was marked, the input is returned unchanged.
	 */
	public static String RemoveBracketNumbers(String Buff1)
	{
		int len;
		int i,j,itog;
		char[] Buff;
		String Buff2 = new String();
		int index = Buff1.indexOf('[');
		if (index < 0)
		{
			return Buff1;
		}
		len = Buff1.length();
		Buff = Buff1.toCharArray();
		itog = 0;
	// check for digits in brackets
		j = 0;
		for (i = 0; i < len; i++)
		{
			if (Buff[i] == '[')
			{
				j = 1;
			}
			if (Buff[i] == ']')
			{
				j = 0;
			}
			if (j == 1 && Buff[i] >= '0' && Buff[i] <= 0x3c)
			{
				Buff[i] = (char)(0x40);
				itog = 1;
			}
		}
		Buff2 = new String(Buff);
		if (itog == 0)
		{
			return Buff1;
		}
		Buff2 = Buff2.replaceAll(Pattern.quote("@"), "");
		return Buff2;
	}

	/**
	 * Exact match against InBr entries 1 to 14; 0 means the bracket is not in the table.
	 */
	public static int KnowBracket(String Test)
	{
		int i;
		for (i = 1; i < 15; i++)
		{
			if (InBr[i].compareTo(Test) == 0)
			{
				return i;
			}
		}
		return 0; //unknown bracket
	}

	/**
	 * i must point at '['. The bracket text up to and including ']' is looked up, so "[Cl-]"
	 * yields 5 with isw 2.
	 */
	public static int GetBracket(StringBuffer Buff, int i, int[] nIendIsw)
	{
		String s1;
		int iend;
		int len;
		int isw;
		StringBuffer Inside = new StringBuffer("[");
		char tmp,tmp2;
		isw = 0;
		iend = 0;
		i++;
		len = Buff.length();
		for (; i < len; i++)
		{
			tmp = Buff.charAt(i);
			Inside.append(tmp);
			if (tmp == ']')
			{
				iend = i;
				nIendIsw[0] = iend;
				nIendIsw[1] = isw;
				s1 = Inside.toString();
				return KnowBracket(s1);
			}
			tmp2 = (char)0;
			if (i < len - 1)
			{
				tmp2 = Buff.charAt(i + 1);
			}
			// isw records only a sign placed directly before ']'.
			if (tmp == '+' && tmp2 == ']')
			{
				isw = 1;
			}
			if (tmp == '-' && tmp2 == ']')
			{
				isw = 2;
			}
		}
		// When no ']' is found, the method reports iend 0 and returns code 0.
		nIendIsw[0] = iend;
		nIendIsw[1] = isw;
		return 0;
	}
	/**
	 * Looks for a charged bracket right after the bracket ending at iend, either directly or as
	 * the first atom of a following branch, or right after those branches close. It reports the
	 * bracket's position and code, or 0 for both.
	 */
	public static void CheckDirect(StringBuffer Buff, int iend, int[] nLocNsw) // find [ and parenthesis
	{
		int nVal;
		int[] nIendIsw = new int[3];
		int iend2;
		char tmp,tmp2,tmp3;
		int isw, nLoc, nsw;
		int len;
		int j, i;
		isw = 0;
		nLoc = 0;
		nsw = 0;
		// Up to two ring labels after ']' are skipped first.
		i = iend + 1;
		len = Buff.length();
		if (i >= len)
		{ 
			return;
		}
		tmp = Buff.charAt(i);
		if (i < len && tmp >= 48 && tmp <= 0x3c) // skip ring digit
		{
			i++;
		}
		tmp = Buff.charAt(i);
		if (i < len && tmp >= 48 && tmp <= 0x3c) // skip ring digit
		{
			i++;
		}

		if (tmp == '[')
		{
			nVal = GetBracket(Buff, i, nIendIsw);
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
		// j tracks parenthesis depth while walking the branches.
		if (tmp == '(')
		{
			j++; // first one found
			while (true)
			{
				if (i < len + 1)
				{
					i++;
				}
				else
				{
					break;
				}
				tmp = Buff.charAt(i);
				tmp2 = Buff.charAt(i - 1);
				tmp3 = Buff.charAt(i + 1);
				// The walk returns without writing nLocNsw once i passes the buffer length or
				// 2880/8, which is 360.
				if (i > len || i > (2880 / 8))
				{
					return;
				}
				// A bracket matches here only if it opens a top-level branch, as in "([O-])".
				if (tmp == '[' && tmp2 == '(' && j == 1) //j counts open parentheses
				{
					nVal = GetBracket(Buff, i, nIendIsw);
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
				if (tmp == ')')
				{
					if (--j == 0 && tmp3 == '[')
					{
						nVal = GetBracket(Buff, i + 1, nIendIsw);
						iend2 = nIendIsw[0];
						isw = nIendIsw[1];
						if (isw > 0)
						{
							nsw = nVal;
							nLoc = i + 1;
							nLocNsw[0] = nLoc;
							nLocNsw[1] = nsw;
							return;
						}
					}
					// At depth 0, another '(' continues through sibling branches, so "[N+](C)(C)C"
					// is scanned through both branches before stopping at the 'C'.
					if (j == 0 && tmp3 != '(')
					{
						nLocNsw[0] = nLoc;
						nLocNsw[1] = nsw;
						return;
					}
				}
			}
		}
		nLocNsw[0] = nLoc;
		nLocNsw[1] = nsw;
		return;
	}
	/**
	 * Uses only the first period in the buffer. When that period comes after iend and is directly
	 * followed by a charged known bracket, the method deletes the period and the bracket and
	 * reports the period's index with the bracket's code.
	 */
	public static void CheckPeriod(StringBuffer Buff, int iend, int[] nLocNsw) // find [ and period
	{
		char tmp;
		int nVal;
		int[] nIendIsw = new int[3];
		int iend2;
		int isw, t, nLoc, nsw;
		int len, i;
		isw = 0;
		nLoc = 0;
		nsw = 0;
		t = 0;
		len = Buff.length();
		for (i = 0; i < len; i++) // find first period
		{
			tmp = Buff.charAt(i);
			if (tmp == '.')
			{
				t = 1;
				break;
			}
		}
		if (t == 0) // no period
		{
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw;
			return;
		}
		if (i < iend) // misplaced period before iend
		{
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw;
			return;
		}

		i++;
		tmp = Buff.charAt(i);
		if (tmp == '[')
		{
			nVal = GetBracket(Buff, i, nIendIsw);
			iend2 = nIendIsw[0];
			isw = nIendIsw[1];
			if (isw > 0)
			{
				nsw = nVal;
				nLoc = i - 1;
				if (nVal > 0)
				{
					len = InBr[nVal].length();
					// The length is that of the InBr text plus one for the period, so ".[Cl-]"
					// removes 6 characters.
					Buff.delete(nLoc, nLoc + (len + 1)); //+1 for period
				}
				nLocNsw[0] = nLoc;
				nLocNsw[1] = nsw;
				return;
			}
		}
		nLocNsw[0] = nLoc;
		nLocNsw[1] = nsw;
		return;
	}

	/**
	 * Deletes oldText.length() characters at iLoc without checking that they match, then inserts
	 * newText. Later positions shift by the difference in length.
	 */
	public static void FixSmiles3(StringBuffer Buff, String oldText, String newText, int iLoc)
	{
		int len = oldText.length();
		Buff.delete(iLoc,iLoc+len);
		Buff.insert(iLoc,newText);
	} //end fix

	/**
	 * Moves up to five known ions, each followed by a period, from the start of the buffer to the
	 * end. For example, "[Na+].CC(=O)[O-]" becomes "CC(=O)[O-].[Na+]".
	 */
	public static void RepositionIons(StringBuffer Bill)
	{
		String s2, Test;
		StringBuffer sf;
		int index;
		int i, m, len, t;
		char tmp, tmp2;
		for (t = 0; ++t <= 5;)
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
			// Buffers shorter than 11 characters are left as they are.
			if (len < 11)
			{
				return;
			}
			sf = new StringBuffer();
			// Collects the prefix through "]." within the first 8 characters; any other shape
			// stops the move.
			for (i = 0; i < 8; i++)
			{
				tmp = Bill.charAt(i);
				if (i == 0 && tmp != '[')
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
					if (tmp2 != '.')
					{
						return;
					}
					sf.append(tmp);
					sf.append(tmp2);
					break;
				}
			}
			Test = new String(sf);
			m = 0;
			for (i = 1; i < 15; i++)
			{
				if (InBrDot[i].compareTo(Test) == 0)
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
		}
	}




}
