/*
 * Rewrites a chain of character codes stored as floats so that carbonyl and alkene notation
 * becomes single group codes. s3 first copies xt into xd. While copying, it folds a carbon
 * double-bonded to a terminal O into Q and drops the '=' and the O. It then makes a second pass
 * over xd in place, relabelling the carbons on both sides of each remaining '=' as D. When an '='
 * is followed by a ring digit, the second pass calls num68, which uses getloc2 to find the
 * matching ring digit. OlefinicFix separately relabels C atoms around each '=' in x, using
 * findgr2.
 */
package com.melvivik.start;

public class GlobalMembersS3
{
	public static void s3(float[] xt, int iall, float[] xd, int[] nError)
	{
		//number:
		//40=(		41=)	

		//grp: 
		//67=C  68=D  79=O  81=Q  
	
		int i, j, ma, mb, kk, in;

		//clear xd with spaces
		for (i=1; i<=363; i++) xd[i-1]=' ';

		// Pass one uses i as the 1-based read position in xt and j as the 1-based write position
		// in xd. Each position read writes at most one character, so j never runs ahead of i and
		// xd[j-2] is always the last character written.
		j=1;
		i=0;
		while (i<iall+2)
		{
			i++;
			if (i==iall+1) break;

			if (61 == xt[i-1])
			{
				if (79 == xt[i])
				{
					if (32 == xt[i+1] || 41 == xt[i+1]) 
					{
						// Only an O followed by a space or ')' is folded. For example, CC=O
						// becomes CQ: the C already copied to xd[j-2] turns into Q, i++ skips the
						// O, and neither the '=' nor the O is written.
						if (67 == xt[i-2] && 81 != xd[j-2])
						{
							xd[j-2] = 81;
							i++;
							continue;
						}
						else if (41 == xt[i-2])
						{
							// Walks back over xd from the ')', counting ')' in ma and '(' in mb.
							// When the counts balance at the opening '(', the atom before it, or
							// the atom before its ring digit, becomes Q. A further ')' just before
							// that '(' keeps the walk going across adjacent branches.
							kk = j-1;
							ma=0;
							mb=0;
							in=kk-1;
							while (in >= 0)
							{
								if (41 == xd[in]) ma++;
								if (40 == xd[in]) mb++;
								if (ma== mb && 41 != xd[in-1])
								{
									if (67 == xd[in-1])
									{
										xd[in-1] = 81;
										i++;
										break;
									}
									if (48<=xd[in-1] && 60>=xd[in-1])
									{
										if (67 == xd[in-2])
										{
											xd[in-2] = 81;
											i++;
											break;
										}
										else
										{
											// No carbon owns the branch, so the '=' is kept and
											// the O is copied on the next pass of the loop.
											xd[j-1] = 61;
											j++;
											break;
										}
									}
									else 
									{
										xd[j-1] = 61;
										j++;
										break;
									}
								}
								in--;
							}
							continue;
						}
						else if (40 == xt[i-2])
						{
							// For a (=O) branch, folding uses i += 2 to skip the O and the ')',
							// and j-- to remove the '(' already written. So C(=O) becomes Q.
							if (41 == xt[i+1]) 
							{
								if (41 == xt[i-3])
								{
									// kk is j-2 because xd[j-2] holds the '(' just written, while
									// the ')' that closes the previous branch sits at xd[j-3].
									kk = j-2;
									ma=0;
									mb=0;
									in=kk-1;
									while (in >= 0)
									{
										if (41 == xd[in]) ma++;
										if (40 == xd[in]) mb++;
										if (ma== mb && 41 != xd[in-1])
										{
											if (48<=xd[in-1] && 60>=xd[in-1])
											{
												if (67 == xd[in-2])
												{
													xd[in-2] = 81;
													i = i + 2;
													j--;
													break;
												}
												else
												{
													xd[j-1] = 61;
													j++;
													break;
												}
											}
											else if (67 == xd[in-1])
											{	
												xd[in-1] = 81;
												i = i + 2;
												j--;
												break;
											}
											else 
											{
												xd[j-1] = 61;
												j++;
												break;
											}
										}
										in--;
									}
									continue;
								}
								else if (48<=xt[i-3] && 60>=xt[i-3])
								{
									if (67 == xt[i-4])
									{
										// In C1(=O), xd[j-4] is the C, which becomes Q, leaving
										// Q1.
										xd[j-4] = 81;
										i = i + 2;
										j--;
										continue;
									}
									else
									{
										xd[j-1] = 61;
										j++;
										continue;
									}
								}
								else if (67 == xt[i-3] && 81 != xd[j-3])
								{
									xd[j-3] = 81;
									i = i + 2;
									j--;
									continue;
								}
								else 
								{
									xd[j-1] = 61;
									j++;
									continue;
								}
							}
							else 
							{
								// Here (=O is followed by a space, so the '=' is copied unchanged.
								xd[j-1] = xt[i-1];
								j++;  
								continue;
							}
						}
						else if (48<=xt[i-2] && 60>=xt[i-2])
						{
							// In C1=O, the C at xd[j-3] becomes Q, giving Q1.
							if (67 == xt[i-3])
							{
								xd[j-3] = 81;
								i++;
								continue;
							}
							else
							{
								xd[j-1] = 61;
								j++;
								continue;
							}
						}
						else 
						{
							xd[j-1] = 61;
							j++;
							continue;
						}
					}
					else 
					{
						xd[j-1] = xt[i-1];
						j++;
						continue;
					}
				}
				else if (67 == xt[i])
				{
					// For O=C at the start of the chain (a space before the O), the O at xd[j-2]
					// becomes Q and i++ skips the C.
					if (79 == xt[i-2])
					{
						if (32 != xt[i-3]) 
						{
							xd[j-1] = xt[i-1];
							j++;
							continue;
						}
						else
						{
							xd[j-2] = 81;
							i++;
							continue;
						}
					}
					else if (40 == xt[i-2])
					{
						if (79 == xt[i-3])
						{
							if (32 != xt[i-4]) 
							{
								xd[j-1] = xt[i-1];
								j++;
								continue;
							}
							else
							{
								// This handles O(=C...) at the start of the chain. mb starts at 1
								// for the '(' before the '=', and the forward scan looks for its
								// matching ')'. If a space follows that ')', the O becomes Q, j--
								// drops the '(', the C is skipped, and the ')' in xt is
								// overwritten with a space.
								mb=1;
								ma=0;
								kk=i+2;
								in=kk;
								//search forward for the matching closing bracket
								while (in <= iall)
								{
									if (41 == xt[in-1]) ma++;
									if (40 == xt[in-1]) mb++;
									if ( !(ma== mb) )
									{
										in++;
										continue;
									}
									if (32 != xt[in]) 
									{
										xd[j-1] = xt[i-1];
										j++;
										break;
									}
									else
									{
										xd[j-3] = 81;
										j--;
										i++;
										xt[in-1] = 32;
										break;
									}
								}								
								continue;
							}
						}
						else if (48<=xt[i-3] && 60>=xt[i-3])
						{
							xd[j-1] = 61;
							j++;
							continue;
						}
						else 
						{
							xd[j-1] = 61;
							j++;
							continue;
						}
					}
					else if (41 == xt[i-2])
					{
						xd[j-1] = 61;
						j++;
						continue;
					}
					else if (48<=xt[i-2] && 60>=xt[i-2])
					{
						xd[j-1] = 61;
						j++;
						continue;
					}
					else 
					{
						xd[j-1] = 61;
						j++;
						continue;
					}
				}
				else 
				{
					xd[j-1] = 61;
					j++;
					continue;
				}
			}
			else 
			{
				xd[j-1] = xt[i-1];
				j++;
				continue;
			}
		}		


		// Pass two works in place on xd. Each branch that writes advances j by the same amount as
		// i, so reads at xd[i-1] and writes at xd[j-1] stay aligned.
		j=1;
		i=0;
		while (i<iall+2)
		{
			i++;
			if (i==iall+1) break;
			if (61 == xd[i-1])
			{
				// A ring digit after '=' is handed to num68. The '=' itself then falls through to
				// the final copy, because xd[i] is not C or Q.
				if (48<=xd[i] && 60>=xd[i]) num68(xd,iall,i);
				// For C=C, the left carbon (found past any branch or ring digit) becomes D and the
				// '=' is written. The right C becomes D and i++ skips it; a right-hand Q keeps its
				// code. For example, CC=CC becomes CD=DC.
				if (67 == xd[i] || 81 == xd[i])
				{
					if (40 == xd[i-2])
					{
						// For )(=C, the walk counts back from the ')' at xd[i-3] until the
						// parentheses balance, to reach the atom that owns both branches.
						if (41 == xd[i-3])
						{
							kk = i-2;
							ma=0;
							mb=0;
							in=kk;
							while (in >= 1)
							{
								if (41 == xd[in-1]) ma++;
								if (40 == xd[in-1]) mb++;
								if (ma== mb && 41 != xd[in-2])
								{
									if (48<=xd[in-2] && 60>=xd[in-2])
									{
										if (67 == xd[in-3]|| 68 == xd[in-3])
										{
											xd[in-3] = 68;
											xd[j-1] = 61;
											if (81 != xd[i]) xd[j] = 68;
											j=j+2;
											i++;
											break;
										}
										else  
										{
											xd[j-1] = xd[i-1];
											j++;
											break;
										}
									}
									else  
									{
										if (67 == xd[in-2]|| 68 == xd[in-2])
										{
											xd[in-2] = 68;
											xd[j-1] = 61;
											if (81 != xd[i]) xd[j] = 68;
											j=j+2;
											i++;
											break;
										}
										else  
										{
											xd[j-1] = xd[i-1];
											j++;
											break;
										}
									}
								}
								in--;
							}
							continue;
						}
						else if (48<=xd[i-3]&&60>=xd[i-3] )
						{
							if (67 == xd[i-4]|| 68 == xd[i-4])
							{
								xd[i-4] = 68;
								xd[j-1] = 61;
								if (81 != xd[i]) xd[j] = 68;
								j=j+2;
								i++;  
								continue;
							}
							else  
							{
								xd[j-1] = xd[i-1];
								j++;
							}
							continue;
						}
						else if (67 != xd[i-3] && 68 != xd[i-3])
						{
							// A Q before the '(' keeps its code; only the '=' and the right-hand D
							// are written.
							if (81 == xd[i-3])
							{
								xd[j-1] = 61;
								if (81 != xd[i]) xd[j] = 68;
								j=j+2;
								i++;
								continue;
							}
							else 
							{
								xd[j-1] = xd[i-1];
								j++;
							}
							continue;
						}
						else
						{
							// In C(=C, the atom before the '(' at xd[j-3] becomes D.
							xd[j-3] = 68;
							xd[j-1] = 61;
							if (81 != xd[i]) xd[j] = 68;
							j=j+2;
							i++;
							continue;
						}
					}
					else if ( 41 == xd[i-2])
					{
						// For =C after a closed branch, the walk balances parentheses back from
						// the ')' at xd[i-2] to find the atom that owns the branch.
						kk = i-1;
						ma=0;
						mb=0;
						in=kk;
						while (in >= 1)
						{
							if (41 == xd[in-1]) ma++;
							if (40 == xd[in-1]) mb++;
							if (ma== mb && 41 != xd[in-2])
							{
								if (48<=xd[in-2] && 60>=xd[in-2])
								{
									if (67 == xd[in-3]|| 68 == xd[in-3])
									{
										xd[in-3] = 68;
										xd[j-1] = 61;
										if (81 != xd[i]) xd[j] = 68;
										j=j+2;
										i++;
										break;
									}
									else  
									{
										xd[j-1] = xd[i-1];
										j++;
										break;
									}
								}
								else  
								{
									if (67 == xd[in-2]|| 68 == xd[in-2])
									{
										xd[in-2] = 68;
										xd[j-1] = 61;
										if (81 != xd[i]) xd[j] = 68;
										j=j+2;
										i++;
										break;
									}
									else  
									{
										xd[j-1] = xd[i-1];
										j++;
										break;
									}
								}
							}
							in--;
						}
						continue;
					}
					else if (48<=xd[i-2] && 60>=xd[i-2])
					{
						if (67 == xd[i-3] || 68 == xd[i-3])
						{
							xd[j-3] = 68;
							xd[j-1] = 61;
							if (81 != xd[i]) xd[j] = 68;
							j=j+2;
							i++;
							continue;
						}
						else 
						{
							xd[j-1] = xd[i-1];
							j++;
						}
						continue;
					}
					else if (67 != xd[i-2] && 68 != xd[i-2])
					{
						if (81 == xd[i-2])
						{
							xd[j-1] = 61;
							if (81 != xd[i]) xd[j] = 68;
							j=j+2;
							i++;
							continue;
						}
						else 
						{
							xd[j-1] = xd[i-1];
							j++;
						}
						continue;
					}
					else
					{
						// In plain C=C, xd[j-2] is the left carbon.
						xd[j-2] = 68;
						xd[j-1] = 61;
						if (81 != xd[i]) xd[j] = 68;
						j=j+2;
						i++;
						continue;
					}
				}
				else
				{
					xd[j-1] = xd[i-1];
					j++;
				}
				continue;
			}
			else
			{
				xd[j-1] = xd[i-1];
				j++;
			}
		}
		return;
	}

	//a '=' followed by a ring digit: marks both carbons of the ring double bond as D
	public static void num68(float[] xd, int iall, int i)
	{
		int t, n;
		int Tchc, T1;

		int kch,loc;
		int[] mc = new int[2];

		// kch is the ring digit after the '=' and T1 is its 1-based position, so getloc2 returns
		// the other position holding the same digit, which is the ring-closure partner.
		kch=(int) xd[i]; T1=i+1; 
		loc=getloc2(xd,iall,kch,T1);
		// If the partner digit follows another digit, as in C12, loc steps back once more. After
		// the final decrement, loc is the 1-based position of the atom carrying the partner digit.
		if ((48<=xd[loc-1-1] && 60>=xd[loc-1-1])) loc--;
		loc--;
		Tchc = 0;
		if (xd[loc-1] == 67 || xd[loc-1] == 81) Tchc = 1;
		// Only a C or Q partner is relabelled.
		if (Tchc == 0) {return;}

		//walk back from the '=' to the preceding C
		n=i-1;
		// The loop allows six steps, but every branch that does not continue returns. So only a
		// ')' before the '=' causes another step, which jumps to just before the position goarnd2
		// reports in mc[0].
		for (t=0; t<6; t++)
		{
			if (41 == xd[n-1])
			{
				GlobalMembersFgNew.goarnd2(xd,n,mc);
				n=mc[1-1]-1;
				continue;
			}
			else if (48<=xd[n-1] && 60>=xd[n-1]) {n--;}
			if (48<=xd[n-1] && 60>=xd[n-1]) {n--;}
			if (67 == xd[n-1] || 81 == xd[n-1])
			{
				// A Q on the left keeps its code; the partner changes only if it is a C.
				if (xd[n-1] == 67)
				{
					xd[n-1] = 68;
				}
				if (xd[loc-1] == 67) xd[loc-1] = 68;
				return;
			}
			return;
		}
	}




	/**
	 * Nothing happens when tab[60], the entry indexed by the '=' code, is 0. Otherwise x is
	 * scanned from position 2 up to the first space. At each '=', findgr2 fills grp[0], grp[1]
	 * with two codes and ip[0], ip[1] with their 1-based positions. Each C among those two codes
	 * becomes D when the other code is C or D.
	 */
	public static void OlefinicFix(float[] x, int iall, int[] tab)
	{
		int i;
		float[] grp = new float[8];
		int[] ip = new int[8]; 
		
		if (tab[61-1] == 0)
		{
			return;
		} 

		for (i=2; i<iall+1; i++)
		{
			if (x[i-1] == ' ')
			{
				return;
			}
			else if (x[i-1] == '=')
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				if (grp[1-1] != 68 || grp[2-1] != 68)
				{
					if (grp[1-1] == 67 && grp[2-1] == 68)
					{
						x[ip[1-1]-1] = 68;
					}
					else if (grp[1-1] == 68 && grp[2-1] == 67)
					{
						x[ip[2-1]-1] = 68;
					}
					else if (grp[1-1] == 67 && grp[2-1] == 67)
					{
						x[ip[1-1]-1] = 68;
						x[ip[2-1]-1] = 68;
					}
				}
			}

		}
	}



/*************************************************************************************

getloc2 returns the position of the other ring digit km (not at position j), or 0

***************************************************************************************/

public static int getloc2(float[] z, int ial, int km, int j)
{
// Positions 3 to ial are scanned in order, so the first match wins and positions 1 and 2 are never
// examined. Only codes 48 to 60 can match.
int i,t,kch;

for (i=3; i<=ial; i++)
{
	t=0;
	if (48<=z[i-1] && 60>=z[i-1]) t=1;
	{
		if (t!=0)
		{
				kch=(int) z[i-1];
				if (kch==km && i!=j){return i;}
		}
	}	
}
return 0;
}

	/**
	 * Holds 100 NUL characters taken from the zero-filled char array.
	 */
	public static String Buff = new String(new char[100]);
}
