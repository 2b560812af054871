/*
 * Normalizes a SMILES-style structure string. It folds %nn ring labels into extra labels, renames
 * some ring labels that are used an even number of times above two, drops stereo marks and numbers
 * inside brackets, and rewrites many bracket atoms in plain form. When a '.' separates parts,
 * CheckSmiles scans the text before the first '.' and cancels each charged bracket ion listed in
 * InBr against a charged bracket partner. It finds that partner next to the ion via CheckDirect or
 * just after the '.' via CheckPeriod, and edits the text with FixSmiles3. Helpers hand back two
 * results through small int arrays at index 0 and 1. The static tables InBr, SubBr, SubParBr and
 * InBrDot share one index, and CheckSmiles clears the shared nHnum counters before it returns.
 */
package com.melvivik.start;

import java.util.regex.Pattern;

public class GlobalMembersFiles2
{


	/**
	 * Runs the rewriting passes in a fixed order on an immutable String, then on a char copy, then
	 * on a StringBuffer that the ion-cancelling helpers edit in place, and returns the final text.
	 */
	public static String CheckSmiles(String Buff)
	{
		int i;
		int pos1;
		int len;
		int t;
		int val;
		int[] num = new int[15];

		for (i = 0;i < 15;i++)
		{
			num[i] = 0;
		}

		// This runs before counting, so %nn labels are already single characters in the range '0'
		// to '<' (13 labels) when they are counted.
		Buff = GlobalMembersFiles2.TenRingCheck(Buff);
		Buff = Buff.replaceAll(Pattern.quote("[NH3]"), "N(H)(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[NH3+]"), "N(H)(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[NH2]"), "N(H)(H)");
		Buff = Buff.replaceAll(Pattern.quote("[NH2+]"), "N(H)(H)");

		Buff = Buff.replaceAll(Pattern.quote("[3H]"), "H");
		Buff = Buff.replaceAll(Pattern.quote("[BH2-]"), "B");
		Buff = Buff.replaceAll(Pattern.quote("[nH+]"), "[n+](H)");
		Buff = Buff.replaceAll(Pattern.quote("[S]"), "S");
		Buff = Buff.replaceAll(Pattern.quote("[C-]"), "C");


		// Rewrites brace-style charges such as X{-} into bracket charges, so the ion tables below
		// can match them.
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

		// count the ring closure digits ('0' to '<')
		len = Buff.length();
		// Characters inside brackets, such as isotope numbers, are counted too, because brackets
		// are only stripped of numbers later.
		for (i = 0;i < len;i++)
		{
			val = (int)Buff.charAt(i);
			if (val < (int)'0')
			{
				continue;
			}
			if (val > (int)'<')
			{
				continue;
			}
			num[val - (int)'0']++;
		}

	char[] CBuff = Buff.toCharArray();
		String Buff1;

		// Example: "C1CC1C1CC1" has label '1' four times; the pair at positions 1 and 4 becomes
		// the first free label, say '2', giving "C2CC2C1CC1", and num[1] drops to 2, which ends
		// the work on '1'.
		for (i = 0;i < 13;i++)
		{
			t = 0;
			if (num[i] > 2)
			{
				if (num[i] % 2 == 0) // an even number is assumed to be wrong.
				{
					char tmp;
					tmp = (char)((int)'0' + i);
					pos1 = 0;
					for (int j = 0;j < len;j++)
					{
						t = 0;
						if (CBuff[j] != tmp)
						{
							continue;
						}
						if (pos1 == 0)
						{
							pos1 = j;
							continue;
						}
						if (pos1 != 0)
						{
							for (int k = 0;k < 13;k++)
							{
								t = 0;
								// Skips labels already in use; label '0' is taken only when
								// ZeroCheck reports that every label 1 to 9 is in use.
								if (num[k] != 0 || k == 0 && GlobalMembersFiles2.ZeroCheck(num) == 0)
								{
									continue;
								}
								CBuff[pos1] = (char)((int)'0' + k);
								CBuff[j] = (char)((int)'0' + k);
								num[k] = 2;
								num[i] -= 2;
								if (num[i] < 3)
								{
									t = 1;
									break;
								}
								pos1 = 0;
								t = 1;
								// Label i still has more than two uses, so the decrement makes the
								// outer loop revisit i and rescan from the start.
								i--;
								break;
							}
							if (t == 1)
							{
								break;
							}
						}
						if (t == 1)
						{
							break;
						}
					}
				}
			}
		}

			Buff1 = new String(CBuff);
		// These replacements turn charge-separated nitro and nitroso groups into their
		// double-bonded forms before the ion pass sees them.
		Buff1 = Buff1.replaceAll(Pattern.quote("[O-][N+]"), "O=N");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N+](=O)[O-]"), "N(=O)=O");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N+]([O-])=O"), "N(=O)=O");
		Buff1 = Buff1.replaceAll(Pattern.quote("O=[N+]([O-])"), "O=N(=O)");

		// Bond-direction and chirality marks are dropped; RemoveBracketNumbers relies on no '@'
		// being left, since it uses '@' as a marker.
		Buff1 = Buff1.replaceAll(Pattern.quote("/"), "");
		Buff1 = Buff1.replaceAll(Pattern.quote("\\"), "");
		Buff1 = Buff1.replaceAll(Pattern.quote("@"), "");

		Buff1 = GlobalMembersFiles2.RemoveBracketNumbers(Buff1);


		Buff1 = Buff1.replaceAll(Pattern.quote("[CH]"), "C");
		Buff1 = Buff1.replaceAll(Pattern.quote("[NH]"), "N(H)");
		Buff1 = Buff1.replaceAll(Pattern.quote("[C]"), "C");
		Buff1 = Buff1.replaceAll(Pattern.quote("[O]"), "O");
		Buff1 = Buff1.replaceAll(Pattern.quote("[P]"), "P");
		// Aromatic [nH] becomes the placeholder 'q', so later bracket and ion passes leave it
		// alone; it is turned back into 'n' just before returning.
		Buff1 = Buff1.replaceAll(Pattern.quote("[nH]"), "q");
		Buff1 = Buff1.replaceAll(Pattern.quote("[n]"), "n");
		Buff1 = Buff1.replaceAll(Pattern.quote("[H]"), "H");
		Buff1 = Buff1.replaceAll(Pattern.quote("HOH"), "O");
		Buff1 = Buff1.replaceAll(Pattern.quote("[SeH]"), "[Se]");
		Buff1 = Buff1.replaceAll(Pattern.quote("[SiH]"), "[Si]");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N][N]"), "N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N]"), "N");
		Buff1 = Buff1.replaceAll(Pattern.quote("=[N+]=[N-]"), "=N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("[N-]=[N+]"), "N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("=N[+]=N[-]"), "=N#N");
		Buff1 = Buff1.replaceAll(Pattern.quote("N[-]=N[+]"), "N#N");




		// RepositionIons moves a leading ion such as "[Na+]." to the end of the string, so the ion
		// ends up after the '.' where CheckPeriod looks for it.
		StringBuffer Bill = new StringBuffer(Buff1);
		GlobalMembersFiles2.RepositionIons(Bill);




		// send to step by step elimination of brackets.
		len = Bill.length();
		i = 0;
		int nVal = 0;

		int iend = 0;
		int isw = 0;
		int nLoc, nsw;
		int k;
		int num1, num2;
		int len3;

		int[] nIendIsw = new int[3];
		int[] nLocNsw = new int[3];

		// i walks the buffer while both '[' and '.' remain; each cancellation edits Bill in place
		// and then steps past the current position.
		for (;;)
		{
			num1 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
			num2 = GlobalMembersFiles2.InsideBuffer(Bill, '.');
			if (num1 == 0 || num2 == 0)
			{
				break;
			}

			char tmp;
			tmp = Bill.charAt(i);
			// Only the part before the first '.' is scanned for ions.
			if (tmp == '.')
			{
				break;
			}
			if (tmp != '[')
			{
				i++;
				continue;
			}
			// nVal is the InBr index of this bracket (0 if it is not listed), iend is the index of
			// its ']', and isw tells whether it ends in '+' (1) or '-' (2).
			nVal = GlobalMembersFiles2.GetBracket(Bill, i, nIendIsw);
			iend = nIendIsw[0];
			isw = nIendIsw[1];

			if (nVal != 7)
			{
				GlobalMembersFiles2.CheckDirect(Bill, iend, nLocNsw);
				nLoc = nLocNsw[0];
				nsw = nLocNsw[1];


				// Example: in "C[N+]([O-])C.Cl", [N+] at 1 finds [O-] at 6 as the first atom of
				// its branch. Because nVal is 1, the else branch writes "=O" and then "N", giving
				// "CN(=O)C.Cl".
				if (nsw > 0 && nLoc > 0)
				{
					if (nsw == 7 && nVal != 1 && nVal != 2)
					{
						// A partner [O-] next to anything other than [N+] or [n+] becomes a
						// single-bonded "O" rather than "=O".
						GlobalMembersFiles2.FixSmiles3(Bill, InBr[nsw], "O", nLoc);

						GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
						num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
						i++;
						if (num2 == 0)
						{
							break;
						}
						continue;


					}
					else
					{

						// The partner lies to the right of i, so it is replaced first; editing it
						// cannot shift the bracket at i.
						GlobalMembersFiles2.FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);

						GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
						num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
						i++;
						if (num2 == 0)
						{
							break;
						}
						continue;



					}
				}
				else
				{
					num2 = GlobalMembersFiles2.InsideBuffer(Bill, '.');

					if (num2 == 0)
					{
						i++;
						continue;
					}
					else
					{

						// Example: "C[N+](C)(C)C.[Cl-]" has no adjacent partner, so CheckPeriod
						// deletes ".[Cl-]" and returns 5 (Cl). "(Cl)" is then inserted after the
						// bracket, and [N+] becomes N, giving "CN(Cl)(C)(C)C".
						GlobalMembersFiles2.CheckPeriod(Bill, iend, nLocNsw);
						nLoc = nLocNsw[0];
						nsw = nLocNsw[1];



						if (nsw > 0 && nLoc > 0)
						{


							// k starts just after ']' and skips up to two ring labels, so the
							// inserted branch follows them rather than splitting them from their
							// atom.
							k = iend + 1;
							len3 = Bill.length();
							if (len3 > k)
							{
								val = (int)Bill.charAt(k);
								if (val >= (int)'0' && val <= (int)'<')
								{
									k++;
								}
								if (len3 > k + 1)
								{


									val = (int)Bill.charAt(k);
									if (val >= (int)'0' && val <= (int)'<')
									{
										k++;
									}
								}
							}
							// A removed [O-] becomes "(=O)" on [N+] or [n+] and "(O)" on any other
							// ion.
							if (nsw == 7)
							{
								if (nVal != 1 && nVal != 2)
								{
									Bill.insert(k, "(O)");
								}
								else
								{
									Bill.insert(k, "(=O)");
								}
								GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
								num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
								i++;
								if (num2 == 0)
								{
									break;
								}
								continue;

							}
							else
							{


								Bill.insert(k, SubParBr[nsw]);
								GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);
								num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
								i++;
								if (num2 == 0)
								{
									break;
								}
								continue;

							}



						}
					}
				}
			}

			// An [O-] bracket is handled separately: its own text depends on whether the partner
			// is [N+] or [n+].
			if (nVal == 7)
			{
				GlobalMembersFiles2.CheckDirect(Bill, iend, nLocNsw);
				nLoc = nLocNsw[0];
				nsw = nLocNsw[1];


				// Here O comes before N, so it is rewritten "O=" to keep the double bond between
				// them.
				if ((nsw == 1 || nsw == 2) && nLoc > 0)
				{

					GlobalMembersFiles2.FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);

					GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], "O=", i);


					num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
					i++;
					if (num2 == 0)
					{
						break;
					}
					continue;



				}
				else
				{
					// Another charged partner leaves the oxygen single-bonded as "O".
					if (nsw > 2 && nLoc > 0)
					{


						GlobalMembersFiles2.FixSmiles3(Bill, InBr[nsw], SubBr[nsw], nLoc);

						GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], "O", i);


						num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
						i++;
						if (num2 == 0)
						{
							break;
						}
						continue;


					}
					else
					{


						num2 = GlobalMembersFiles2.InsideBuffer(Bill, '.');

						if (num2 == 0)
						{
							i++;
							continue;
						}
						else
						{

							GlobalMembersFiles2.CheckPeriod(Bill, iend, nLocNsw);
							nLoc = nLocNsw[0];
							nsw = nLocNsw[1];



							if (nsw > 0 && nLoc > 0)
							{


								k = iend + 1;
								len3 = Bill.length();
								if (len3 > k)
								{
									val = (int)Bill.charAt(k);
									if (val >= (int)'0' && val <= (int)'<')
									{
										k++;
									}
									if (len3 > k + 1)
									{


										val = (int)Bill.charAt(k);
										if (val >= (int)'0' && val <= (int)'<')
										{
											k++;
										}
									}
								}
								// A [N+] or [n+] taken from after the '.' becomes a branch, and
								// the [O-] itself becomes "=O" (SubBr[7]).
								if (nsw == 1 || nsw == 2)
								{

									Bill.insert(k, SubParBr[nsw]);

									GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], SubBr[nVal], i);

									num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
									i++;
									if (num2 == 0)
									{
										break;
									}
									continue;


								}
								else
								{


									if (i == 0)
									{

										Bill.insert(k, SubParBr[nsw]);


										GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], "O", i);

										num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
										i++;
										if (num2 == 0)
										{
											break;
										}
										continue;




									}
									else
									{

										Bill.insert(k, SubParBr[nsw]);

										GlobalMembersFiles2.FixSmiles3(Bill, InBr[nVal], "O", i);

										num2 = GlobalMembersFiles2.InsideBuffer(Bill, '[');
										i++;
										if (num2 == 0)
										{
											break;
										}
										continue;




									}
								}
							}
						}
					}
				}
			}
			// No rule applied at this position, so scanning moves on by one character.
			i++;
		}

		String Buff2 = new String(Bill);


		num1 = GlobalMembersFiles2.InsideBuffer(Bill, '[');

			num2 = Buff2.indexOf('.');

			// Plain charge removal is only done when no '.' is left, that is, when the string is a
			// single part.
			if (num2 != -1) // "." present!
			{
			}
			else
			{
				Buff2 = Buff2.replaceAll(Pattern.quote("[S+]"), "=S");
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

				Buff2 = Buff2.replaceAll(Pattern.quote("[Sn+]"), "[Sn]");
			}

		// Clears the shared nHnum counters on every call.
		for (i = 0;i < 10;i++)
		{
			GlobalMembersFiles2.nHnum[i] = 0;
		}

		Buff2 = Buff2.replaceAll(Pattern.quote("q"), "n");

	return Buff2;
	}


	/**
	 * Returns 1 if ch occurs anywhere in Bill, otherwise 0; an empty buffer gives 0.
	 */
	public static int InsideBuffer(StringBuffer Bill, char ch)
	{
		int i, k;
		int len;

		len = Bill.length();

		for (i = 0;i < len;i++)
		{
			k = Bill.charAt(i);
			if (k == (int)ch)
			{
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Writes NUL into the first num elements; num larger than the array length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void MemsetJava(char[] Array, char c, int num)
	{
		int i;
		for (i = 0;i < num;i++)
		{
			Array[i] = (char) 0;
		}
	}

	/**
	 * Handles at most three %nn labels. Each pass finds the first remaining '%', and if the two
	 * characters after it are in '0' to '<', every copy of that three-character token becomes ':',
	 * ';' or '<' in turn.
	 */
	public static String TenRingCheck(String Buff)
	{
		int index;
		int v1, v2;
		String ss1, ss2, ss3;
		char[] pp = new char[3];
		int stat;

		for (stat = 0;stat < 3;stat++)
		{
			index = Buff.indexOf('%');
			if (index >= 0 && stat <= 2)
			{

				v1 = (int)Buff.charAt(index + 1);

				v2 = (int)Buff.charAt(index + 2);

				// A '%' not followed by two label characters stops the whole conversion, including
				// any later '%'.
				if (v1 >= (int)('0') && v2 >= (int)('0') && v1 <= (int)('<') && v2 <= (int)('<'))
				{
					pp[0] = '%';
					pp[1] = (char)v1;
					pp[2] = (char)v2;
					if (stat == 0)
					{
						ss1 = new String(pp);
						Buff = Buff.replaceAll(Pattern.quote(ss1), ":");
					}

					if (stat == 1)
					{
						ss2 = new String(pp);
						Buff = Buff.replaceAll(Pattern.quote(ss2), ";");
					}
					if (stat == 2)
					{
						ss3 = new String(pp);
						Buff = Buff.replaceAll(Pattern.quote(ss3), "<");
					}
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
		}

		return Buff;
	}

	/**
	 * Returns 0 as soon as any count for labels 1 to 9 is zero, and 1 when all nine are in use;
	 * num[0] is not checked.
	 */
	public static int ZeroCheck(int[] num)
	{
		int i;
		for (i = 1;i < 10;i++)
		{
			if (num[i] == 0)
			{
				return 0;
			}
		}
		return 1;
	}


	/**
	 * Deletes every character from '0' to '<' that appears between '[' and ']', for example
	 * "[13CH3]" becomes "[CH3]". A string without '[' is returned unchanged.
	 */
	public static String RemoveBracketNumbers(String Buff1)
	{
		int i, itog;
		int j;
		int len;
		int num;
		char[] Buff;

		num = Buff1.indexOf('[');
		if (num < 0)
		{
			return Buff1;
		}
		// removes all numbers within a bracket.

		len = Buff1.length();
		Buff = ((String)Buff1).toCharArray();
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
			if (j != 1)
			{
				continue;
			}
			if (Buff[i] < '0')
			{
				continue;
			}
			if (Buff[i] > '<')
			{
				continue;
			}
			// Characters are first marked with '@' and then removed in one replace, which works
			// because all real '@' marks were removed earlier.
			Buff[i] = '@';
			itog = 1;
		}

		String Buff2 = new String(Buff);
		if (itog == 0)
		{
			return Buff1;
		}
		else
		{
			Buff2 = Buff2.replaceAll(Pattern.quote("@"), "");

		}

		return Buff2;
	}

	/**
	 * Returns the InBr index (1 to 14) of an exact match, or 0; index 0 holds the empty string and
	 * is never tested.
	 */
	public static int KnowBracket(String Test)
	{
		int i;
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
	 * i must point at '['. Copies characters up to and including the next ']' and looks the result
	 * up with KnowBracket. If no ']' is found, it returns 0 and reports iend as 0.
	 */
	public static int GetBracket(StringBuffer Buff, int i, int[] nIendIsw)
	{
		char tmp;
		int len;
		char tmp2;
		int isw, iend;
		StringBuffer Inside;

		isw = 0;
		iend = 0;
		Inside = new StringBuffer("[");
		i++;
		len = Buff.length();

		for (;i < len;i++)
		{

			tmp = Buff.charAt(i);
			Inside.append(tmp);
			if (tmp == ']')
			{
				iend = i;
				nIendIsw[0] = iend;
				nIendIsw[1] = isw;

				String s1 = Inside.toString();
				return GlobalMembersFiles2.KnowBracket(s1);
			}

			tmp2 = (char)0;
			if (i < len - 1)
			{
				tmp2 = Buff.charAt(i + 1);
			}

			// The charge sign is only recorded when it is the last character before ']'.
			if (tmp == '+' && tmp2 == ']')
			{
				isw = 1;
			}
			if (tmp == '-' && tmp2 == ']')
			{
				isw = 2;
			}
		}
		nIendIsw[0] = iend;
		nIendIsw[1] = isw;
		return 0;
	}


	/**
	 * Looks for a charged bracket right after the one ending at iend (past up to two ring labels),
	 * as the first atom of a following branch, or right after a closed branch. It reports its
	 * start and InBr index, or 0 and 0.
	 */
	public static void CheckDirect(StringBuffer Buff, int iend, int[] nLocNsw)
	{
		int i, len;
		int nsw, nLoc;
		int j;
		char tmp, tmp2, tmp3;
		int[] nIendIsw = new int[3];
		int nVal;
		int iend2;
		int isw;

		nsw = 0;
		nLoc = 0;
		i = iend + 1;
		len = Buff.length();
		if (i >= len)
		{
			return;
		}

		tmp = Buff.charAt(i);
		// check for a digit after ring closure...
		if (i < len)
		{
			if (tmp >= '0' && tmp <= '<')
			{
				i++;
			}
		}
		tmp = Buff.charAt(i);
		if (i < len)
		{
			if (tmp >= '0' && tmp <= '<')
			{
				i++;
			}
		}
		if (tmp == '[')
		{
			nVal = GlobalMembersFiles2.GetBracket(Buff, i, nIendIsw);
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

		if (tmp == '(')
		{
			j++;
			// j tracks branch depth; only a bracket directly after '(' at depth 1 counts as a
			// branch's first atom.
			for (;i < len + 1;)
			{

				i++;

				tmp = Buff.charAt(i);
				tmp2 = Buff.charAt(i - 1);
				tmp3 = Buff.charAt(i + 1);
				if (i > len)
				{
					return;
				}
				// Scanning stops past index 360, reporting no partner.
				if (i > 360)
				{
					return;
				}

				if (tmp == '[' && tmp2 == '(' && j == 1)
				{
					nVal = GlobalMembersFiles2.GetBracket(Buff, i, nIendIsw);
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
					j--;
					// When the branch closes and a bracket follows at once, that bracket is
					// checked as the next main-chain atom.
					if (j == 0 && tmp3 == '[')
					{
						nVal = GlobalMembersFiles2.GetBracket(Buff, i + 1, nIendIsw);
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
					// A closed branch not followed by another '(' ends the search; a further '('
					// lets it continue into the next sibling branch.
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
	}


	/**
	 * Finds the first '.' and, if it lies at or after iend and is followed by a charged bracket,
	 * reports that bracket. It deletes the '.' together with a known ion's text from the buffer,
	 * so the caller only has to reinsert it as a branch.
	 */
	public static void CheckPeriod(StringBuffer Buff, int iend, int[] nLocNsw)
	{
		char tmp;
		int i, len;
		int nsw, nLoc;
		int[] nIendIsw = new int[3];
		int nVal;
		int iend2;
		int isw;
		int t;

		nsw = 0;
		nLoc = 0;
		len = Buff.length();
		t = 0;

		for (i = 0;i < len;i++)
		{
			tmp = Buff.charAt(i);
			if (tmp == '.')
			{
				t = 1;
				break;
			}
		}
		if (t == 0)
		{
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw;
			return;
		}
		if (i < iend)
		{
			nLocNsw[0] = nLoc;
			nLocNsw[1] = nsw;
			return;
		}
		i++;

		tmp = Buff.charAt(i);
		if (tmp == '[')
		{
			nVal = GlobalMembersFiles2.GetBracket(Buff, i, nIendIsw);
			iend2 = nIendIsw[0];
			isw = nIendIsw[1];
			if (isw > 0)
			{
				nsw = nVal;
				// nLoc is the index of the '.', so deleting len + 1 characters removes ".[Cl-]" as
				// a whole for "[Cl-]".
				nLoc = i - 1;
				if (nVal > 0)
				{
					len = GlobalMembersFiles2.InBr[nVal].length();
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
	 * Deletes str1.length() characters at iLoc and inserts str2 there; it does not check that str1
	 * is actually present.
	 */
	public static void FixSmiles3(StringBuffer Buff, String str1, String str2, int iLoc)
	{
		int len;
		len = str1.length();
		Buff.delete(iLoc, iLoc + len);
		Buff.insert(iLoc, str2);
	}


	// moves up to five leading bracketed ions to the end of the string
	public static void RepositionIons(StringBuffer Bill)
	{
		int i;
		int t, m;
		char tmp;
		String s2;
		String Test;
		int index;
		int len;

		t = 0;
	do
	{

		// Each pass moves one ion; the counter stops after five passes even if more leading ions
		// remain.
		t++;
		if (t > 5)
		{
			return;
		}
		tmp = (Bill.length() > 0 ? Bill.charAt(0) : '\0'); // an empty buffer reads as NUL
		if (tmp != '[')
		{
			return;
		}

		  s2 = new String(Bill);
			index=s2.indexOf("].");
			if(index < 0)
			return;
		len = Bill.length();
		// Strings shorter than 11 characters are left as they are.
		if (len < 11)
		{
			return;
		}
		i = 0;
		StringBuffer sf = new StringBuffer();
		// Example: "[Na+].CC(=O)[O-]" collects "[Na+].", matches InBrDot[8], appends ".[Na+]" and
		// deletes the first six characters, giving "CC(=O)[O-].[Na+]". The ']' must appear within
		// the first eight characters.
		for (;i < 8;)
		{
			tmp = Bill.charAt(i);
			if (i == 0 && tmp != '[')
			{
				return;
			}
			if (tmp != ']')
			{
				sf.append(tmp);

				i++;
				continue;

			}
			else
			{
				char tmp2 = Bill.charAt(i + 1);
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
		for (i = 1;i < 15;i++)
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
		while (true);
	}



	/**
	 * Each of these strings starts as the given number of NUL characters.
	 */
	public static String szBatchTextFile = new String(new char [15]);
	public static String TextBuffer = new String(new char [2500]);
	public static String SmilesString = new String(new char [2500]);
	public static String szDirBuffer = new String(new char [256]);
	public static String HoldBuffer = new String(new char [500]);
	public static String TextBuffer2 = new String(new char [500]);
	public static String TextFix = new String(new char [2500]);
	public static String TextBuffer3 = new String(new char [2500]);
		  public static String UserBuffer1 = new String(new char[500]);
		    public static String UserBuffer2= new String(new char[500]);
		    public static String UserBuffer3 = new String(new char[500]);
		    public static String UserBuffer4 = new String(new char[500]);
		    public static String UserBuffer5 = new String(new char[500]);

	public static String tokensep = "\t";
	public static int nTabCount = 0;
	public static int nHeaderTog = 0;
	public static String Bracket = new String(new char [370]);
	public static String Holder = new String(new char[370]);
	/**
	 * Parallel tables: InBr holds the charged bracket text, SubBr its in-place replacement,
	 * SubParBr the same as a branch, and InBrDot the bracket followed by '.'. Index 7, [O-], is
	 * special-cased throughout CheckSmiles.
	 */
	public static String[] InBr = new String[] {"", "[N+]", "[n+]", "[F-]", "[Br-]", "[Cl-]", "[I-]", "[O-]", "[Na+]", "[K+]", "[Li+]", "[Al+]", "[P+]", "[Sn+]", "[N-]"};
	public static String[] SubBr = new String[] {"", "N", "n", "F", "Br", "Cl", "I", "=O", "Na", "K", "Li", "[Al]", "P", "[Sn]", "N"};
	public static String[] SubParBr = new String[] {"", "(N)", "(n)", "(F)", "(Br)", "(Cl)", "(I)", "(=O)", "(Na)", "(K)", "(Li)", "([Al])", "(P)", "([Sn])", "(N)"};
	public static String[] InBrDot = new String[] {"", "[N+].", "[n+].", "[F-].", "[Br-].", "[Cl-].", "[I-].", "[O-].", "[Na+].", "[K+].", "[Li+].", "[Al+].", "[P+].", "[Sn+].", "[N-]."};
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
	public static String szBatchFile = new String(new char [15]);


	public static int bBatchToggle = 0;


}
