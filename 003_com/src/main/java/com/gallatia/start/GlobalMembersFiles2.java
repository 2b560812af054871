package com.gallatia.start;

import java.util.regex.Pattern;

public class GlobalMembersFiles2 {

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
public static String tokensep = "\t"; // token seperator character
public static int nTabCount; // number of tokens read
public static int nHeaderTog; // toggle for header installation

public static String Bracket = new String(new char[370]); // used for parsing Bracket's
public static String Holder = new String(new char[370]); // used for parsing Bracket's

/**
 * InBr, SubBr, SubParBr and InBrDot are parallel: one index gives an ion's bracket form, neutral
 * form, neutral form in parentheses, and bracket form followed by '.'. Index 0 means unknown, 1
 * and 2 are the nitrogen cations, and 7 is [O-].
 */
public static String[] InBr = new String[] {"","[N+]","[n+]","[F-]","[Br-]","[Cl-]","[I-]","[O-]","[Na+]","[K+]","[Li+]","[Al+]","[P+]","[Sn+]","[N-]"}; // convert numeric to bracket
public static String[] SubBr = new String[] {"","N","n","F","Br","Cl","I","=O","Na","K","Li","[Al]","P","[Sn]","N"}; // convert numeric to Array
public static String[] SubParBr = new String[] {"","(N)","(n)","(F)","(Br)","(Cl)","(I)","(=O)","(Na)","(K)","(Li)","([Al])","(P)","([Sn])","(N)"}; // convert numeric to Array
public static String[] InBrDot = new String[] {"","[N+].","[n+].","[F-].","[Br-].","[Cl-].","[I-].","[O-].","[Na+].","[K+].","[Li+].","[Al+].","[P+].","[Sn+].","[N-]."}; // convert numeric to Array
public static int nNum;
public static int ErrorCount;
public static int nBatchCount;
public static int nToggleText;
public static int bTextTog;
public static int[] nHnum = new int[10]; // for use with SmiHees

public static int nDuplicate;
public static int nAppend;

public static int output;
public static int nSumTog = 1;
public static String szBatchFile = new String(new char[15]);
public static int bBatchToggle;

public static String CheckSmiles(String Buff) {

	int[] num = new int[15];
	int[] nIendIsw = new int[3];
	int[] nLocNsw = new int[3];

	for (int i = 0; i < 15; i++)
	{
		num[i] = 0;
	}


	Buff = TenRingCheck(Buff);

	Buff = Buff.replaceAll(Pattern.quote("[NH3]"), "N(H)(H)(H)");
	Buff = Buff.replaceAll(Pattern.quote("[NH3+]"), "N(H)(H)(H)");
	Buff = Buff.replaceAll(Pattern.quote("[NH2]"), "N(H)(H)");
	Buff = Buff.replaceAll(Pattern.quote("[NH2+]"), "N(H)(H)"); // fixes error with charge on nitrogens from smiles
	Buff = Buff.replaceAll(Pattern.quote("[3H]"), "H");
	Buff = Buff.replaceAll(Pattern.quote("[BH2-]"), "B");
	Buff = Buff.replaceAll(Pattern.quote("[nH+]"), "[n+](H)");
	Buff = Buff.replaceAll(Pattern.quote("[S]"), "S");
	Buff = Buff.replaceAll(Pattern.quote("[C-]"), "C");
	Buff = Buff.replaceAll(Pattern.quote("O{-}"), "[O-]"); // Oxides have no + sign
	Buff = Buff.replaceAll(Pattern.quote("I{-}"), "[I-]"); // iodides have no + sign
	Buff = Buff.replaceAll(Pattern.quote("[Na]{+}"), "[Na+]");
	Buff = Buff.replaceAll(Pattern.quote("[K]{+}"), "[K+]");
	Buff = Buff.replaceAll(Pattern.quote("[Li]{+}"), "[Li+]");
	Buff = Buff.replaceAll(Pattern.quote("N{-}"), "[N-]"); // nitrides need this

	Buff = Buff.replaceAll(Pattern.quote("_"), "."); // '_' characters cause trouble in SMILES

	Buff = Buff.replaceAll(Pattern.quote("n{+}"), "[n+]"); // restore brackets required
	Buff = Buff.replaceAll(Pattern.quote("N{+}"), "[N+]");
	Buff = Buff.replaceAll(Pattern.quote("P{+}"), "[P+]");

	Buff = Buff.replaceAll(Pattern.quote("Cl{-}"), "[Cl-]");
	Buff = Buff.replaceAll(Pattern.quote("Br{-}"), "[Br-]");

	// Phosphorous taken out
	Buff = Buff.replaceAll(Pattern.quote("{P-}"), "");
	Buff = Buff.replaceAll(Pattern.quote("{P+}"), "");
	Buff = Buff.replaceAll(Pattern.quote("{p-}"), "");
	Buff = Buff.replaceAll(Pattern.quote("{p+}"), ""); // fixes phosphorous species

	// count the ring closure digits
	int len = Buff.length();

	for (int i = 0; i < len; i++)
	{
		int val = Buff.charAt(i);
		// The range '0' to '<' covers the ten digits plus ':', ';' and '<'. TenRingCheck puts
		// those three in place of up to three %nn labels, so num[0..12] counts ring labels 0 to
		// 12.
		if (val >= '0' && val <= '<') // 0 to 9 included
			num[val - '0']++;
	}

	// algorithm
	// if num[i]>2 then if num[i]%2==0, replace
	char[] CBuff = Buff.toCharArray();

	// A label written more than twice, an even number of times, is shared by several rings, so its
	// first pair is moved to an unused label. For "C1CC1C1CC1", num[1] is 4 and the pair at
	// positions 1 and 4 becomes label 2, giving "C2CC2C1CC1" with num[1] and num[2] both 2.
	for (int i = 0; i < 13; i++)
	{
		int t = 0; // lost flag
		if (num[i] > 2)
		{
			if (num[i] % 2 == 0)
			{
				char tmp = (char)(i + '0');
				int pos1 = 0;
				for (int j = 0; j < len; j++)
				{
					t = 0; // lost flag
					if (CBuff[j] == tmp)
					{
						if (pos1 == 0)
						{
							pos1 = j;
						}
						else
						{
							if (pos1 != 0)
							{
								for (int k = 0; k < 13; k++)
								{
									t = 0; // lost flag
									if (num[k] == 0)
									{
										// Label 0 is taken only when ZeroCheck reports that labels
										// 1 to 9 are all in use.
										if (k != 0 || ZeroCheck(num) == 1)
										{
											CBuff[pos1] = (char)(k + '0');
											CBuff[j] = (char)(k + '0');
											num[k] = 2;
											num[i] = num[i] - 2; // subtract 2 of original number

											if (num[i] < 3)
												t = 1;
											else
											{
												pos1 = 0;
												t = 1; // break out of everything
												// More than two uses remain, so the outer loop
												// repeats this label to split off the next pair.
												i--; // decrement i
											}
											break;
										}
									}
								}
								if (t == 1)
									break; // break out of everything
							}
						}
					}

					if (t == 1)
						break; // break out of everything
				}
			}
		}
	}
	String Buff1 = new String(CBuff);

	// Bracketed nitro forms become neutral N(=O)=O here, which removes their [N+] and [O-] from
	// the ion pairing below.
	Buff1 = Buff1.replaceAll(Pattern.quote("[O-][N+]"), "O=N");
	Buff1 = Buff1.replaceAll(Pattern.quote("[N+](=O)[O-]"), "N(=O)=O");
	Buff1 = Buff1.replaceAll(Pattern.quote("[N+]([O-])=O"), "N(=O)=O");
	Buff1 = Buff1.replaceAll(Pattern.quote("O=[N+]([O-])"), "O=N(=O)");

	Buff1 = Buff1.replaceAll(Pattern.quote("/"), "");
	Buff1 = Buff1.replaceAll(Pattern.quote("\\"), "");
	Buff1 = Buff1.replaceAll(Pattern.quote("@"), "");

	// strip numbers following elements enclosed in brackets
	Buff1 = RemoveBracketNumbers(Buff1);

	Buff1 = Buff1.replaceAll(Pattern.quote("[CH]"), "C");
	Buff1 = Buff1.replaceAll(Pattern.quote("[NH]"), "N(H)");
	Buff1 = Buff1.replaceAll(Pattern.quote("[C]"), "C");
	Buff1 = Buff1.replaceAll(Pattern.quote("[O]"), "O");
	Buff1 = Buff1.replaceAll(Pattern.quote("[P]"), "P"); // fixes common error in smiles string
	// [nH] is parked as 'q' so the [n] and [n+] rewrites leave it alone, and line 422 turns it
	// back into 'n'.
	Buff1 = Buff1.replaceAll(Pattern.quote("[nH]"), "q");
	Buff1 = Buff1.replaceAll(Pattern.quote("[n]"), "n");
	Buff1 = Buff1.replaceAll(Pattern.quote("[H]"), "H");
	Buff1 = Buff1.replaceAll(Pattern.quote("HOH"), "O");
	Buff1 = Buff1.replaceAll(Pattern.quote("[SeH]"), "[Se]");
	Buff1 = Buff1.replaceAll(Pattern.quote("[SiH]"), "[Si]");

	// This must precede the "[N]" rule, which would otherwise turn the pair into "NN".
	Buff1 = Buff1.replaceAll(Pattern.quote("[N][N]"), "N#N");
	Buff1 = Buff1.replaceAll(Pattern.quote("[N]"), "N");
	Buff1 = Buff1.replaceAll(Pattern.quote("=[N+]=[N-]"), "=N#N");
	Buff1 = Buff1.replaceAll(Pattern.quote("[N-]=[N+]"), "N#N");
	Buff1 = Buff1.replaceAll(Pattern.quote("=N[+]=N[-]"), "=N#N"); // fixes azides
	Buff1 = Buff1.replaceAll(Pattern.quote("N[-]=N[+]"), "N#N"); // fixes azides
	StringBuffer Bill = new StringBuffer(Buff1);

	RepositionIons(Bill);
	len = Bill.length();

	int i = 0;
	int nVal = 0;
	int iend = 0;
	int isw = 0;
	int nLoc = 0;
	int nsw = 0;
	int index;

	// Charged brackets are reworked only while both a '[' and a '.' remain. A leader at i takes in
	// a charged partner found right after it or after the first '.', and both become neutral text.
	while (true)
	{
		num[0] = InsideBuffer(Bill, '[');
		num[1] = InsideBuffer(Bill, '.');

		if (num[0] == 0 || num[1] == 0)
			break; // done
		char tmp = Bill.charAt(i);
		if (tmp == '.')
			break; // might be at the end bail out



		if (tmp == '[')
		{
			nVal = GetBracket(Bill, i, nIendIsw);
			iend = nIendIsw[0];
			isw = nIendIsw[1];

			// [O-] leaders, index 7, are handled in the block below.
			if (nVal != 7) // check first
			{
				CheckDirect(Bill, iend, nLocNsw);
				nLoc = nLocNsw[0];
				nsw = nLocNsw[1];

				// check for special cases, double ring
				if (nsw > 0 && nLoc > 0)
				{

					// An [O-] partner beside a leader other than [N+] or [n+] becomes a plain O.
					// Beside those two, SubBr gives "=O".
					if (nsw == 7 && nVal != 1 && nVal != 2)
					{
						// The partner at nLoc lies after the leader at i, so it is rewritten
						// first. Changing the leader's length first would shift nLoc.
						FixSmiles3(Bill, InBr[nsw], "O", nLoc);
						FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // always the leader
						index = InsideBuffer(Bill, '[');
						if (index == 0)
							break;
						i++;
						continue;
					}
					else
					{
						FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);
						FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i); // always the leader

						index = InsideBuffer(Bill, '[');
						if (index == 0)
							break;
						i++;
						continue;
					}
				}

				index = InsideBuffer(Bill, '.');
				if (index == 0)
				{
					i++;
					continue;
				}
				// CheckPeriod deletes the partner and its '.' from Bill. Only text after iend
				// changes, so i and iend still point at the leader.
				CheckPeriod(Bill, iend, nLocNsw);
				nLoc = nLocNsw[0];
				nsw = nLocNsw[1];
				if (nsw > 0 && nLoc > 0)
				{
					// k skips up to two ring labels after the leader's ']', so the group goes
					// after its ring closures, for example after the '1' in "[N+]1".
					int k = iend + 1;
					int len3 = Bill.length();
					if (len3 > k)
					{
						int val = Bill.charAt(k);
						if (val >= '0' && val <= '<') // 0 to 9 included
							k++;
						if (len3 > k + 1)
						{
							val = Bill.charAt(k);
							if (val >= '0' && val <= '<') // 0 to 9 included
								k++;
						}
					}

					if (nsw == 7)
					{
						if (nVal == 1 || nVal == 2)
							Bill.insert(k, "(=O)");
						else
							Bill.insert(k, "(O)");
						FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
					}
					else
					{
						Bill.insert(k, SubParBr[nsw]);
						FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
					}

					index = InsideBuffer(Bill, '[');
					if (index == 0)
						break;
					i++;
					continue;
				}
			}

			if (nVal == 7) // O-, only for first and last
			{
				CheckDirect(Bill, iend, nLocNsw);
				nLoc = nLocNsw[0];
				nsw = nLocNsw[1];
				if ((nsw == 1 || nsw == 2) && nLoc > 0)
				{
					FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);
					FixSmiles3(Bill, InBr[nVal], "O=", i);
					index = InsideBuffer(Bill, '[');
					if (index == 0)
						break;
					i++;
					continue;
				}
				else if (nsw > 2 && nLoc > 0)
				{
					FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);
					FixSmiles3(Bill, InBr[nVal], "O", i);
					index = InsideBuffer(Bill, '[');
					if (index == 0)
						break;
					i++;
					continue;
				}

				index = InsideBuffer(Bill, '.');
				if (index == 0)
				{
					i++;
					continue;
				}
				CheckPeriod(Bill, iend, nLocNsw);
				nLoc = nLocNsw[0];
				nsw = nLocNsw[1];
				if (nsw > 0 && nLoc > 0)
				{
					int k = iend + 1;
					int len3 = Bill.length();
					if (len3 > k)
					{
						int val = Bill.charAt(k);
						if (val >= '0' && val <= '<') // 0 to 9 included
							k++;
						if (len3 > k + 1)
						{
							val = Bill.charAt(k);
							if (val >= '0' && val <= '<') // 0 to 9 included
								k++;
						}
					}
					if (nsw == 1 || nsw == 2)
					{
						Bill.insert(k, SubParBr[nsw]);
						FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
					}
					else
					{
						if (i == 0)
						{
							Bill.insert(k, SubParBr[nsw]);
							FixSmiles3(Bill, InBr[nVal], "O", i); // sub an oxygen
						}
						else
						{
							Bill.insert(k, SubParBr[nsw]);
							FixSmiles3(Bill, InBr[nVal], "O", i); // sub an oxygen
						}
					}

					index = InsideBuffer(Bill, '[');
					if (index == 0)
						break;
					i++;
					continue;
				}
			}
		}

		i++;
	}

	String Buff2 = new String(Bill);

	index = InsideBuffer(Bill, '[');

//	remove all brackets not needed

	index = Buff2.indexOf('.');
	// Without a '.', no counter ion remains, so charges are dropped from the leftover brackets.
	if (index == -1) // single field smiles string
	{
		Buff2 = Buff2.replaceAll(Pattern.quote("[S+]"), "=S");
		Buff2 = Buff2.replaceAll(Pattern.quote("[s+]"), "s");
		Buff2 = Buff2.replaceAll(Pattern.quote("[S-]"), "S");
		Buff2 = Buff2.replaceAll(Pattern.quote("[O-]"), "O");
		Buff2 = Buff2.replaceAll(Pattern.quote("[N-]"), "N");
		Buff2 = Buff2.replaceAll(Pattern.quote("[I]"), "I");
		Buff2 = Buff2.replaceAll(Pattern.quote("[Br]"), "Br");
		Buff2 = Buff2.replaceAll(Pattern.quote("[Cl]"), "Cl");

		Buff2 = Buff2.replaceAll(Pattern.quote("[N+]"), "N"); // correct charge
		Buff2 = Buff2.replaceAll(Pattern.quote("[n+]"), "n"); // correct charge
		Buff2 = Buff2.replaceAll(Pattern.quote("[o+]"), "o"); // correct charge
		Buff2 = Buff2.replaceAll(Pattern.quote("[P+]"), "P");
		Buff2 = Buff2.replaceAll(Pattern.quote("[Sn+]"), "[Sn]");
	}


	for (i = 0; i < 10; i++) // reset nHnum for use with SmiHees
	{
		nHnum[i]=0;
	}

	Buff2 = Buff2.replaceAll(Pattern.quote("q"), "n"); // for aromatic conversion

	return Buff2;
}
//---------------------------------------------------------------------------

public static int InsideBuffer(StringBuffer Bill, char ch)
{
	int len = Bill.length();

	for (int i = 0; i < len; i++)
	{

		char tmp = Bill.charAt(i);
		if (tmp == ch)
		{
			return 1; // found
		}
	}

	return 0;
}


public static void MemsetJava(char[] Array, char c, int num)
{
	for (int i = 0; i < num; i++)
	{
		Array[i] = 0;
	}
}

/**
 * Replaces each of up to three distinct two-digit ring labels with one character, ':' then ';'
 * then '<', so later code can count every label as a single character. For example, "C%10CC%10"
 * becomes "C:CC:".
 */
public static String TenRingCheck(String Buff)
{
	char[] pp = new char[3];
	int stat;
	for (stat = 0; stat < 3; stat++)
	{
		int index = Buff.indexOf('%');
		if (index < 0 || stat > 2)
		{
			break;
		}
		int v1 = Buff.charAt(index + 1);
		int v2 = Buff.charAt(index + 2);

		if (v1 < '0' || v2 < '0' || v1 > '<' || v2 > '<')
		{
			break;
		}
		pp[0] = '%';
		pp[1] = (char)(v1);
		pp[2] = (char)(v2);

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
 * Returns 1 only when labels 1 to 9 all have a nonzero count.
 */
public static int ZeroCheck(int[] num)
{
	for (int i = 1; i < 10; i++)
	{
		if (num[i] == 0)
		{
			return 0;
		}
	}
	return 1;
}

public static String RemoveBracketNumbers(String Buff1)
{
	int index = Buff1.indexOf('[');
	if (index < 0)
	{
		return Buff1;
	}
	int len = Buff1.length();
	char[] Buff = Buff1.toCharArray();

	int itog = 0;
	int j = 0; // used to track closure of brackets
	for (int i = 0; i < len; i++)
	{
		if (Buff[i] == '[')
			j = 1;
		if (Buff[i] == ']')
			j = 0;

		if (j == 1) // inside of brackets
		{
			if (Buff[i] >= '0' && Buff[i] <= '<') // numbers
			{
				// This also matches ':', ';' and '<'. Digits are marked with '@' and removed in
				// one pass afterwards, so indices stay stable during the scan.
				Buff[i] = '@'; // remove bracket numbers
				itog = 1;
			}
		}
	}
	String Buff2 = new String(Buff);
	if (itog == 0)
	{
		return Buff1;
	}
	Buff2 = Buff2.replaceAll(Pattern.quote("@"), "");
	return Buff2;
}



/**
 * Returns the table index of an exact bracket text such as "[Na+]", or 0 when it is not listed.
 */
public static int KnowBracket(String Test)
{
	for (int i = 1; i < 15; i++)
	{
		if (InBr[i].compareTo(Test) == 0)
		{
			return (i);
		}
	}
	return 0;
}



/**
 * Reads the bracket that opens at i. nIendIsw[0] gets the index of its ']', and nIendIsw[1] gets 1
 * when '+' closes it, 2 when '-' does, else 0. With no ']', both are 0 and the result is 0.
 */
public static int GetBracket(StringBuffer Buff, int i, int[] nIendIsw)
{
	int isw = 0; // indicator for positive, or no charge or negative
	int iend = 0; // the end of the bracket set
	StringBuffer Inside = new StringBuffer("["); // so that we can always know what is inside
	i++; //start with next character

	int len = Buff.length();
	for (; i < len; i++)
	{
		char tmp = Buff.charAt(i); //[0] is the bracket
		Inside.append(tmp);
		if (tmp == ']')
		{
			iend = i;
			nIendIsw[0] = iend;
			nIendIsw[1] = isw; // two outputs

			String s1 = Inside.toString();
			return (KnowBracket(s1));
		}
		char tmp2 = 0;
		if (i < len - 1)
		{
			tmp2 = Buff.charAt(i + 1);
		}

		if (tmp == '+' && tmp2 == ']')
			isw = 1;
		if (tmp == '-' && tmp2 == ']')
			isw = 2;
	}
	nIendIsw[0] = iend;
	nIendIsw[1] = isw;
	return 0; // not found
}

/**
 * Looks for a charged bracket in three places: right after the one ending at iend (past up to two
 * ring labels), as the first atom of the following branch, or just after that branch. nLocNsw
 * receives its start and table index, or zeros.
 */
public static void CheckDirect(StringBuffer Buff, int iend, int[] nLocNsw)
{
	// check after the bracket
	int nsw, nLoc, nVal;
	nsw = 0;
	nLoc = 0;
	int[] nIendIsw = new int[3];
	int j;

	int i = iend + 1;
	int len = Buff.length();
	if (i >= len)
		return;
	char tmp = Buff.charAt(i);

	if (i < len && (tmp) >= '0' && (tmp) <= '<') // there can be more than one closure
		i++; // skip
	tmp = Buff.charAt(i);
	if (i < len && (tmp) >= '0' && (tmp) <= '<') // there can be more than one closure
		i++; // skip
	if (i < len)
		tmp = Buff.charAt(i);

	if (tmp == '[')
	{
		nVal = GetBracket(Buff, i, nIendIsw);
		iend = nIendIsw[0];
		int isw = nIendIsw[1];
		if (isw > 0)
		{
			nsw = nVal;
			nLoc = i; // correct does not require () not a ring (charge found)
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw; // two outputs
			return;
		}
	}

	// check for () groups, do not go past repeat
	j = 0; // closing

	tmp = Buff.charAt(i);
	char tmp2 = Buff.charAt(i - 1);
	char tmp3 = Buff.charAt(i + 1);

	len = Buff.length();

	if (tmp == '(')
	{
		j++; // opening of paren
		while (i < len + 1)
		{
			i++;
			tmp = Buff.charAt(i);
			tmp2 = Buff.charAt(i - 1);
			tmp3 = Buff.charAt(i + 1);

			if (i > len || i > 360)
				break; // reached end but no bracket found
			if (tmp == '[' && tmp2 == '(' && j == 1) // one level deep ()
			{
				nVal = GetBracket(Buff, i, nIendIsw);
				iend = nIendIsw[0];
				int isw = nIendIsw[1];
				if (isw > 0)
				{
					nsw = nVal;
					nLoc = i; // correct if the bracket is at the beginning of a group
					// not a ring but inside parenthesis
					nLocNsw[0] = nLoc;
					nLocNsw[1] = nsw; // two outputs
					return;
				}
			}
			if (tmp == '(')
				j++;
			if (tmp == ')')
			{
				j--;
				if (j == 0)
				{
					if (tmp3 == '[')
					{
						nVal = GetBracket(Buff, i + 1, nIendIsw); // do not know bracket inside ()
						iend = nIendIsw[0];
						int isw = nIendIsw[1];
						if (isw > 0)
						{
							nsw = nVal;
							nLoc = i + 1; // correct illegal ring near - beginning of group
							// not a ring but inside parenthesis
							nLocNsw[0] = nLoc;
							nLocNsw[1] = nsw; // two outputs
							return;
						}
					}
					// A following '(' keeps the scan going, so sibling branches "(..)(..)" are
					// searched as one run.
					if (j == 0 && tmp3 != '(') // add for biphenyl groups
						break; // reached the end of the paren's
				}
			}

		}
	}
	nLocNsw[0] = nLoc;
	nLocNsw[1] = nsw; // two outputs
}

/**
 * Looks for a charged bracket right after the first '.', when that '.' lies after iend. If one is
 * found, the '.' and the bracket are deleted from Buff, and nLocNsw gets the index where the '.'
 * stood and the table index.
 */
public static void CheckPeriod(StringBuffer Buff, int iend, int[] nLocNsw)
{
	// check after the period
	int nsw, nLoc, nVal;
	nsw = 0;
	nLoc = 0;
	int[] nIendIsw = new int[3];
	int i;

	int len = Buff.length();
	int t = 0; // lost flag
	for (i = 0; i < len; i++)
	{
		char tmp = Buff.charAt(i);
		if (tmp == '.')
		{
			t = 1;
			break;
		}
	}

	if (t == 0)
	{
		nLocNsw[0] = nLoc;
		nLocNsw[1] = nsw; // two outputs
		return; // not found
	}

	if (i < iend)
	{
		nLocNsw[0] = nLoc;
		nLocNsw[1] = nsw; // two outputs, not a multiple salt (right hand)
		return;
	}

	// look forward
	i++;
	char tmp = Buff.charAt(i);
	if (tmp == '[')
	{
		nVal = GetBracket(Buff, i, nIendIsw);
		iend = nIendIsw[0];
		int isw = nIendIsw[1];
		if (isw > 0)
		{
			nsw = nVal;
			nLoc = i - 1;
			if (nVal > 0)
			{
				len = InBr[nVal].length();
				// Removes the '.' plus the bracket text, whose length comes from InBr.
				Buff.delete(nLoc, nLoc + len + 1);
			}
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw; // two outputs
			return;
		}
	}
	nLocNsw[0] = nLoc;
	nLocNsw[1] = nsw; // two outputs
}

/**
 * Swaps str1.length() characters at iLoc for str2. The caller must make sure str1 actually sits at
 * iLoc.
 */
public static void FixSmiles3(StringBuffer Buff, String str1, String str2, int iLoc)
{
	int len = str1.length();

	Buff.delete(iLoc, iLoc + len);
	Buff.insert(iLoc, str2);

}

/**
 * Moves known ions that open the string to its end, at most five times. For example,
 * "[Na+].CC(=O)[O-]" becomes "CC(=O)[O-].[Na+]".
 */
public static void RepositionIons(StringBuffer Bill)
{
	int t = 0; // must limit this to 5 times

	while (true)
	{
		t++;
		if (t > 5)
			break;
		char tmp = (Bill.length() > 0 ? Bill.charAt(0) : '\0'); // an empty buffer reads as NUL
		if (tmp != '[')
			break; // ions are always first

		String s2 = new String(Bill);
		int index = s2.indexOf("].");
		if (index < 0)
			break; // no ions found

		int len = Bill.length();
		if (len < 11)
			break; // no room for ions

		int m = 0; // index of the matched ion

		// find closing brackets
		StringBuffer sf = new StringBuffer();
		// Only the first 8 characters are read; the longest InBrDot entry has 6.
		for (int i = 0; i < 8; i++)
		{
			tmp = Bill.charAt(i);
			if (i == 0 && tmp != '[')
				break; // exit with failure
			if (tmp != ']')
			{
				sf.append(tmp);
				continue;
			}

			char tmp2 = Bill.charAt(i + 1);
			if (tmp2 == '.')
			{
				sf.append(tmp);
				sf.append(tmp2);
				break;
			}
			else
				break;
		}

		String Test = new String(sf);

		m = 0; // not found yet
		for (int i = 1; i < 15; i++)
		{
			if (InBrDot[i].compareTo(Test) == 0)
			{
				m = i;
				break; // bail out
			}
		}
		if (m == 0)
			break; // no match

		// move ion to end of the line
		Bill.append("."); // add to end
		Bill.append(InBr[m]);

		// The copy is appended first, then the leading ion and its '.' are dropped.
		len = InBrDot[m].length();
		Bill.delete(0, len);
	}
}

}
