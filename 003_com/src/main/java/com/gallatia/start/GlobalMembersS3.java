/*
 * Rewrites a blank-padded array of character codes (positions 1-based, code at index i-1) into a
 * compact form: a C joined by '=' to a final O becomes the single code Q (81), and each C next to
 * an '=' that leads to C or Q becomes D (68). s3 works in two passes. The first copies xt into xd
 * and folds each matched =O, and a leading O=C, into a Q. The second rewrites xd in place and
 * calls num68 whenever a ring number follows an '='; getloc2 serves num68. OlefinicFix is a
 * separate pass that turns C into D around each '=', using groups found by
 * GlobalMembersFgNew.findgr2.
 */
package com.gallatia.start;

public class GlobalMembersS3
{
	
	public static void s3(float[] xt, int iall, float[] xd, int[] nError)
	{
		
		int lcarbo, lcarb, lcarbou;
		
		// Blank all 363 output slots first so that the text left past the last write stays padded
		// with 32, the code later scans stop at; xd must hold at least 363 entries.
		for(int i = 1;i <= 360;i++)
		{
			xd[i - 1] = 32;
		}
		for(int i = 361;i <= 363;i++)
		{
			xd[i - 1] = 32;
		}
		// First pass: i reads xt and j is the next free output slot, so xd[j-2] is the last code
		// written. Folding =O into an earlier C drops codes, so j falls behind i from then on.
		int j = 1;
		int i = 0;
		while (i < iall + 2)
		{
			i++;
			if (i == iall + 1)
				break;
			if (61 == xt[i - 1]) //  =
			{
				// An '=O' still followed by more atoms is copied unchanged; only one that ends at
				// a blank or ')' is folded.
				if (79 == xt[i]) //  =O
				{
					if (32 != xt[i + 1] && 41 != xt[i + 1])
					{
						xd[j - 1] = xt[i - 1];
						j++;
					}
					else if (67 == xt[i - 2] && 81 != xd[j - 2]) //  C=O
					{
						xd[j - 2] = 81;
						i++;
					}
					else if (41 == xt[i - 2])
					{
						//                        Find carbon or "O"
						int ma = 0;
						int mb = 0;
						// Walking back from the ')' just written, ma counts ')' and mb counts '(';
						// when they match, in sits on the opening '(' and xd[in-1] is the atom the
						// group hangs from. A C there, or a C before a ring number, becomes Q and
						// the O is skipped; anything else gets a plain '='.
						lcarbo = j - 1;
						//                  count out paren to find beginning
						int in = lcarbo - 1;
						while (in >= 0)
						{
							if (41 == xd[in]) //  )
								ma++;
							if (40 == xd[in]) //  (
								mb++;
							if (ma == mb && 41 != xd[in - 1])
							{
								if (67 == xd[in - 1]) //  (C)=O
								{
									xd[in - 1] = 81; //  (C=O)
									i++;
									break;
								}
								else if (48 <= xd[in - 1] && 60 >= xd[in - 1]) //  (CH3)=O
								{
									if (67 == xd[in - 2]) //  C(CH2)2=O
									{
										xd[in - 2] = 81;
										i++;
										break;
									}
									else //  C(NH2)=O
									{
										xd[j - 1] = 61;
										j++;
										break;
									}
								}
								else
								{
									xd[j - 1] = 61;
									j++;
									break;
								}
							}
							in--;
						}
						continue;
					}
					else if (40 == xt[i - 2])
					{
						if (41 != xt[i + 1]) //  (= ...)
						{
							xd[j - 1] = xt[i - 1];
							j++;
						}
						else if (41 == xt[i - 3]) //  (...)(=O)
						{
							//                        count out paren to find beginning
							int ma = 0;
							int mb = 0;
							// Example: when '=' is read, xd holds 'C(C)('; the C becomes Q, j--
							// drops the written '(' and i+=2 skips 'O)', leaving 'Q(C)'.
							lcarb = j - 2;
							int in = lcarb - 1;
							while (in >= 0)
							{
								if (41 == xd[in]) //  )
									ma++;
								if (40 == xd[in]) //  (
									mb++;
								if (ma == mb && 41 != xd[in - 1])
								{
									if (48 <= xd[in - 1] && 60 >= xd[in - 1]) //  number
									{
										if (67 == xd[in - 2]) //  i.e. (CH2)=
										{
											xd[in - 2] = 81;
											i = i + 2;
											j--;
											break;
										}
										else
										{
											xd[j - 1] = 61;
											j++;
											break;
										}
									}
									else if (67 == xd[in - 1]) //  (C)=
									{
										xd[in - 1] = 81;
										i = i + 2;
										j--;
										break;
									}
									else
									{
										xd[j - 1] = 61;
										j++;
										break;
									}
								}
								in--;
							}
							continue;
						}
						else if (48 <= xt[i - 3] && 60 >= xt[i - 3]) //  number (=O)
						{
							// Example: 'C1(=O)' with xd 'C1(': xd[j-4] is the C, which becomes Q;
							// j-- removes '(' and i+=2 skips 'O)', leaving 'Q1'.
							if (67 == xt[i - 4])
							{
								xd[j - 4] = 81;
								i = i + 2;
								j--;
							}
							else
							{
								xd[j - 1] = 61;
								j++;
							}
						}
						else if (67 == xt[i - 3] && 81 != xd[j - 3]) //  C(=O)
						{
							xd[j - 3] = 81;
							i = i + 2;
							j--;
						}
						else
						{
							xd[j - 1] = 61;
							j++;
						}
					}
					else if (48 <= xt[i - 2] && 60 >= xt[i - 2]) //  number =O
					{
						// 'C1=O' at the end: xd[j-3] is the C, so the result is 'Q1' and the O is
						// skipped.
						if (67 == xt[i - 3])
						{
							xd[j - 3] = 81;
							i++;
						}
						else
						{
							xd[j - 1] = 61;
							j++;
						}
					}
					else //  C2H5=x
					{
						xd[j - 1] = 61;
						j++;
					}
				}
				else if (67 == xt[i]) //  =C
				{
					if (79 == xt[i - 2]) //  O=C
					{
						// O=C is folded only when a blank comes before the O: the O just written
						// becomes Q and i++ skips the C, so ' O=CC' gives ' QC'.
						if (32 != xt[i - 3])
						{
							xd[j - 1] = xt[i - 1];
							j++;
						}
						else
						{
							xd[j - 2] = 81; //  leading O=C becomes Q
							i++;
						}
					}
					else if (40 == xt[i - 2])
					{
						if (79 == xt[i - 3]) //  O(=C
						{
							if (32 != xt[i - 4])
							{
								xd[j - 1] = xt[i - 1];
								j++;
							}
							else
							{
								// mb starts at 1 for the '(' already passed, and the forward scan
								// starts at the code after the C. Only when the matching ')' is
								// the last code before a blank does the O become Q: j-- drops the
								// written '(', i++ skips the C, and the ')' is blanked in xt
								// itself, so the copy later writes 32 there.
								int ma = 0;
								int mb = 1;
								for(int in = i + 2;in <= iall;in++)
								{
									if (41 == xt[in - 1]) //  )
										ma++;
									if (40 == xt[in - 1]) //  (
										mb++;
									if (ma == mb)
									{
										if (32 == xt[in])
										{
											xd[j - 3] = 81; //  O(=C...)
											j--;
											i++;
											xt[in - 1] = 32;
										}
										else
										{
											xd[j - 1] = xt[i - 1];
											j++;
										}
										break;
									}
								}
							}
						}
						else
						{
							xd[j - 1] = 61;
							j++;
						}
					}
					else if (41 == xt[i - 2]) //  )=C
					{
						xd[j - 1] = 61;
						j++;
					}
					else if (48 <= xt[i - 2] && 60 >= xt[i - 2]) //  number
					{
						xd[j - 1] = 61;
						j++;
					}
					else
					{
						xd[j - 1] = 61;
						j++;
					}
				}
				else
				{
					xd[j - 1] = 61;
					j++;
				}
			}
			else
			{
				xd[j - 1] = xt[i - 1];
				j++;
			}
		}
		// Second pass, in place on xd: every branch advances j exactly as far as i, so j always
		// equals i, xd[j-1] is the '=' being read and xd[j] the code after it. The 'restore'
		// writes put a code back onto itself.
		j = 1;
		i = 0;
		while (i < iall + 2)
		{
			i++;
			if (i == iall + 1)
				break;
			if (61 == xd[i - 1]) //  =
			{
				//          Check for ring number immediately following  "="
				if (48 <= xd[i] && 60 >= xd[i])
					num68(xd, iall, i);
				if (67 == xd[i] || 81 == xd[i]) //  "=C" or "=Q"
				{
					// Each case below finds the atom to the left of the '=': directly, behind a
					// ring number, or before a parenthesized group. If that atom is C or D it
					// becomes D, and the code after the '=' becomes D unless it is Q. j+=2 and i++
					// then pass over that right-hand atom. Example: 'CC=CC' gives 'CD=DC'.
					if (40 == xd[i - 2]) //  Look for (
					{
						if (41 == xd[i - 3]) //  (...
						{
							//                        count out paren to find beginning
							int ma = 0;
							int mb = 0;
							// Walk back from the ')' just before '(' to its matching '('; the
							// atom, or atom plus ring number, in front of that group is the left
							// end of the bond.
							lcarbou = i - 2;
							int in = lcarbou;
							while (in >= 1)
							{
								if (41 == xd[in - 1]) //  )
									ma++;
								if (40 == xd[in - 1]) //  (
									mb++;
								if (ma == mb && 41 != xd[in - 2])
								{
									if (48 <= xd[in - 2] && 60 >= xd[in - 2]) //  (...) CH2=C
									{
										if (67 == xd[in - 3] || 68 == xd[in - 3]) //  CH2=
										{
											xd[in - 3] = 68; //  change to D
											xd[j - 1] = 61;
											if (81 != xd[i])
												xd[j] = 68;
											j += 2;
											i++;
										}
										else
										{
											xd[j - 1] = xd[i - 1];
											j++;
										}
									}
									else
									{
										if (67 == xd[in - 2] || 68 == xd[in - 2]) //  (C)=C
										{
											xd[in - 2] = 68; //  (D)=C
											xd[j - 1] = 61;
											if (81 != xd[i])
												xd[j] = 68; //  convert =C to =D
											j += 2;
											i++;
										}
										else
										{
											xd[j - 1] = xd[i - 1]; //  restore char
											j++;
										}
									}
									break;
								}
								in--;
							}
						}
						else
						{
							if (48 <= xd[i - 3] && 60 >= xd[i - 3])
							{
								if (67 == xd[i - 4] || 68 == xd[i - 4]) //  (num)C=C
								{
									xd[i - 4] = 68; //  change to D
									xd[j - 1] = 61;
									if (81 != xd[i])
										xd[j] = 68;
									j += 2;
									i++;
								}
								else
								{
									xd[j - 1] = xd[i - 1]; //  restore char
									j++;
								}
							}
							else if (67 == xd[i - 3] || 68 == xd[i - 3]) //  C(=C
							{
								xd[j - 3] = 68; //  change to D
								xd[j - 1] = 61;
								if (81 != xd[i])
									xd[j] = 68; //  convert =C to =D
								j += 2;
								i++;
							}
							else if (81 == xd[i - 3]) //  Q(=
							{
								xd[j - 1] = 61;
								if (81 != xd[i])
									xd[j] = 68;
								j += 2;
								i++;
							}
							else
							{
								xd[j - 1] = xd[i - 1]; //  restore char
								j++;
							}
						}
					}

					else if (41 == xd[i - 2])
					{
						//                        count out paren to find beginning
						int ma = 0;
						int mb = 0;
						lcarbou = i - 1;
						int in = lcarbou;
						while (in >= 1)
						{
							if (41 == xd[in - 1]) //  )
								ma++;
							if (40 == xd[in - 1]) //  (
								mb++;
							if (ma == mb && 41 != xd[in - 2])
							{
								if (48 <= xd[in - 2] && 60 >= xd[in - 2]) //  (...) C=C
								{
									if (67 == xd[in - 3] || 68 == xd[in - 3]) //  CH2=
									{
										xd[in - 3] = 68; //  change to D
										xd[j - 1] = 61;
										if (81 != xd[i])
											xd[j] = 68;
										j += 2;
										i++;
									}
									else
									{
										xd[j - 1] = xd[i - 1];
										j++;
									}
								}
								else
								{
									if (67 == xd[in - 2] || 68 == xd[in - 2]) //  (C)=C
									{
										xd[in - 2] = 68; //  (D)=C
										xd[j - 1] = 61;
										if (81 != xd[i])
											xd[j] = 68; //  convert =C to =D
										j += 2;
										i++;
									}
									else
									{
										xd[j - 1] = xd[i - 1]; //  restore char
										j++;
									}
								}
								break;
							}
							in--;
						}
					}

					else if (48 <= xd[i - 2] && 60 >= xd[i - 2]) //  number
					{
						if (67 == xd[i - 3] || 68 == xd[i - 3]) //  CH2=
						{
							xd[j - 3] = 68; //  same as D
							xd[j - 1] = 61;
							if (81 != xd[i]) //  =D
								xd[j] = 68;
							j += 2;
							i++;
						}
						else
						{
							xd[j - 1] = xd[i - 1]; //  restore char
							j++;
						}
					}

					else if (67 == xd[i - 2] || 68 == xd[i - 2]) //  C=C
					{
						xd[j - 2] = 68; //  to D
						xd[j - 1] = 61;
						if (81 != xd[i])
							xd[j] = 68;
						j += 2;
						i++;
					}

					else if (81 == xd[i - 2]) //  Q=
					{
						// A Q on the left stays Q; only the right-hand C is marked.
						xd[j - 1] = 61;
						if (81 != xd[i])
							xd[j] = 68;
						j += 2;
						i++;
					}
					else
					{

						xd[j - 1] = xd[i - 1]; //  restore char
						j++;
					}
				}
				else
				{
					xd[j - 1] = xd[i - 1]; //  restore char
					j++;
				}
			}
			else
			{
				xd[j - 1] = xd[i - 1]; //  restore char
				j++;
			}
		}

	}
	public static String Buff = new String(new char[100]);

	/**
	 * i is the 1-based position of an '=' followed by a ring number. getloc2 finds the same number
	 * elsewhere; stepping back over one more ring code and then one atom gives loc. If loc holds C
	 * or Q, the walk from the atom left of '=' jumps back over ')' groups (at most six) using the
	 * position goarnd2 puts in mc[0], skips up to two ring codes, and, on landing on C or Q, turns
	 * each C of the pair into D. Example: ' C1CCCC=1' gives ' D1CCCD=1'.
	 */
	public static void num68(float[] xd, int iall, int i)
	{
		int[] mc = new int[2];
		boolean t;
		int kch = (int)xd[i];
		int loc = getloc2(xd, iall, kch, i + 1);
		//        this number is also present in molecule around other carb
		if (48 <= xd[loc - 2] && 60 >= xd[loc - 2])
			loc--;
		loc--;
		t = false;
		if (xd[loc - 1] == 67 || xd[loc - 1] == 81)
			t = true;
		if (!t)
			return;
		int n = i - 1;
		int m = 0;
		while (m < 6)
		{
			if (41 == xd[n - 1]) //  find other "("
			{

				GlobalMembersFgNew.goarnd2(xd, n, mc);
				n = mc[0] - 1;
				m++;
				continue;
			}
			if (48 <= xd[n - 1] && 60 >= xd[n - 1])
				n--;

			if (48 <= xd[n - 1] && 60 >= xd[n - 1])
				n--;

			if (67 == xd[n - 1] || 81 == xd[n - 1])
			{
				if (xd[n - 1] == 67)
					xd[n - 1] = 68;
				if (xd[loc - 1] == 67)
					xd[loc - 1] = 68;
			}
			break;
		}
	}

	 
	/**
	 * Does nothing when tab[60] is 0. For each '=' from position 2 up to the first blank, findgr2
	 * fills grp with two codes and ip with their 1-based positions. Any C among them becomes D
	 * when the pair is C=D, D=C or C=C; every other pair, D=D included, is left as it is.
	 */
	public static void OlefinicFix(float[] x, int iall, int[] tab)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];

		if (tab[60] == 0)
			return;
		for(int i = 2;i < iall + 1;i++)
		{
			if (x[i - 1] == 32)
				return;
			if (x[i - 1] != 61)
				continue;
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			//           Skip D=D
			if (grp[0] != 68 || grp[1] != 68)
			{
				//           Fix 2 only            C=D
				if (grp[0] == 67 && grp[1] == 68)
					x[ip[0] - 1] = 68;
				else
				{
					//           Fix 3 only            D=C
					if (grp[0] == 68 && grp[1] == 67)
						x[ip[1] - 1] = 68;
					else
					{
						//           Fix 4 only            C=C
						if (grp[0] == 67 && grp[1] == 67)
						{

							x[ip[0] - 1] = 68;
							x[ip[1] - 1] = 68;
						}
					}
				}
			}
		}
	}



	/**
	 * Returns the first 1-based position from 3 to ial that holds ring code km ('0' to '<') and is
	 * not position j, or 0 if there is none.
	 */
	public static int getloc2(float[] z, int ial, int km, int j)
	{
		int i, kch, t;
		for(i = 3;i <= ial;i++)
		{
			t = 0;
			if (48 <= z[i - 1] && 60 >= z[i - 1])
				t = 1;
			if (t == 0)
				continue;
			kch = (int)z[i - 1];
			if (kch == km && i != j)
				return i;
		}
		return 0;
	}
}
