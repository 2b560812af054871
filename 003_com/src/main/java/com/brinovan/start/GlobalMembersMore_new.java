/*
 * Scans a structure held as parallel code arrays through a fixed series of pattern rules and adds
 * correction counts into cor and estcor. Each rule is one loop, skipped entirely unless its gate
 * entries in pf, tab and sometimes cor or estcor pass; it visits either positions 2 to iall of x,
 * stopping at the first code 32.0f, or ring columns 0 to 13 of aring or rngloc. Around each
 * candidate centre, findgr2 fills a scratch pair of code and position arrays, which is walked
 * outward up to three steps, with type2, chkcar2, inring3 and check_if_fused classifying the atoms
 * it reaches. The scratch arrays are shared by every rule and overwritten by each findgr2 call, so
 * codes are read before the next call into the same pair. cor[26], cor[68], cor[105], cor[197],
 * cor[198] and estcor[51] are only read here, so they must be filled before this runs.
 */
package com.brinovan.start;

/**
 * Holds no fields; every input and output passes through the arguments of corec4.
 */
public class GlobalMembersMore_new
{

		/**
		 * x holds one code per 1-based position, read as x[i - 1]; iall bounds the position scans;
		 * aring and y are read by ring column, and rngloc is read by column and also passed to
		 * inring3 and check_if_fused. Results leave only through cor and estcor: most matches add
		 * one per matching centre or column, while the sulphone rule sets flags to 1.
		 */
		public static void corec4(float[] x,  int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor)
		{
		int i = 0;
		// Holds the last result of chkcar2, inring3 or check_if_fused; every read is preceded by
		// an assignment in the same rule, so no value leaks from one rule into the next.
		int isw = 0;
		// grp/ip describe the current centre, grx/ipx one step out, grz/ipz two steps and grw/ipw
		// three; every findgr2 call into a pair replaces its previous contents.
		float[] grp=new float[8];
		int[]ip=new int[8];
		float[]grx=new float[8];
		int[]ipx=new int[8];
		int[]ipw=new int[6];
		float[]grz=new float[8];
		float[]grw=new float[8];
		int[]ipz=new int[8];

		
		// start of rule 4.1.....phosphate anhydrides
		for (i = 2; i < iall + 1 && (pf[53] != 0) && (x[i - 1] != 32.0f); i++)
		{
				// The header ends the scan at the first code 32.0f rather than skipping it, and
				// starts at position 2, so position 1 is never a centre; here only centres coded
				// 80.0f go on.
				if (x[i - 1] == 80.0f)
				{
						// grp[j] is then compared against the same codes as x, and ip[j] is used
						// as a 1-based position into x for the next step outward.
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						int icarb = 0;
						int inc = 0;
						// Codes 68.0f, 69.0f and 99.0f count toward icarb unconditionally, while
						// 67.0f counts only when chkcar2 returns 0 for that neighbour.
						for (int j = 0; j < 5; j++)
						{
								if (grp[j] == 84.0f) // n
								{
										inc++;
								}
								if (grp[j] == 67.0f) // c
								{
									   isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
										if (isw == 0)
										{
												icarb++;
										}
								}
								if (grp[j] == 68.0f || grp[j] == 69.0f) // d, e
								{
										icarb++;
								}
								if (grp[j] == 99.0f) // c
								{
										icarb++;
								}
						}
						// Example: slots 84.0f, 67.0f (chkcar2 gives 0), 68.0f and 99.0f give inc
						// 1 and icarb 3, so cor[281] rises by one; a second matching centre adds
						// another.
						if (inc == 1 && icarb == 3)
						{
								cor[281]++;
						}
				}
		}

		// start of rule 4.2...phosphate esters
		for (i = 2; i < iall + 1 && (pf[53] != 0) && (tab[78] >= 2) && (x[i - 1] != 32.0f); i++)
		{
				// Same walk as the rule above but also gated on tab[78] >= 2, and it counts
				// neighbours coded 79.0f.
				if (x[i - 1] == 80.0f)
				{
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						int icarb = 0;
						int inc = 0;
						int ioxy = 0;
						for (int j = 0; j < 5; j++)
						{
								if (grp[j] == 84.0f) // n
								{
										inc++;
								}
								if (grp[j] == 79.0f) // o
								{
										ioxy++;
								}
								if (grp[j] == 67.0f) // c
								{
									  isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
										if (isw == 0)
										{
												icarb++;
										}
								}
								if (grp[j] == 68.0f || grp[j] == 69.0f) // d e
								{
										icarb++;
								}
								if (grp[j] == 99.0f) // c
								{
										icarb++;
								}
						}
						// Example: one 84.0f, one 79.0f and two qualifying carbon codes give inc
						// 1, icarb 2, ioxy 1, matching here but not the icarb == 3 test above.
						if (inc == 1 && icarb == 2 && ioxy == 1)
						{
								cor[282]++;
						}
				}
		}

		// start of rule 4.3....phosphoramidates (no dreiding)
		for (i = 2; i < iall + 1 && (pf[53] != 0) && (tab[78] >= 3) && (x[i - 1] != 32.0f); i++)
		{
				// Gated on tab[78] >= 3; oxygens are split by their own type2 class rather than
				// counted directly.
				if (x[i - 1] == 80.0f)
				{
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						int icarb = 0;
						int inc = 0;
						int ioxy = 0;
						int ioh = 0;
						int iphen = 0;
						for (int j = 0; j < 5; j++)
						{
								if (grp[j] == 84.0f) // n
								{
										inc++;
								}
								if (grp[j] == 79.0f) // o
								{
										// Each 79.0f neighbour is classified from its own
										// neighbour list: type 14 adds to ioh, type 15 to ioxy,
										// and any other type adds nothing.
										GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
										 int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
										if (tyx == 14)
										{
												ioh++;
										}
										if (tyx == 15)
										{
												ioxy++;
										}
								}
								if (grp[j] == 67.0f) // c
								{
										isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
										if (isw == 0)
										{
												icarb++;
										}
										// Independently of the chkcar2 test, a type 2 carbon with
										// 99.0f in either of its first two slots adds to iphen.
										GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
										int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
										if (tyx == 2)
										{
												if (grx[0] == 99.0f || grx[1] == 99.0f) // c
												{
														iphen++;
												}
										}
								}
								if (grp[j] == 68.0f || grp[j] == 69.0f) // d e
								{
										icarb++;
								}
						}
						// The else makes the first pattern win: inc 1, iphen 1 with one type 14
						// and one type 15 oxygen raises cor[283] only, even if icarb is 1 and ioh
						// would also fit.
						if (inc == 1 && iphen == 1 && ioxy + ioh == 2)
						{
								cor[283]++;
						}
						else if (inc == 1 && icarb == 1 && ioh == 2)
						{
								cor[284]++;
						}
				}
		}

		// fluoride
		for (i = 2; i < iall + 1 && (tab[79] >= 1) && (x[i - 1] != 32.0f); i++)
		{
				// This loop has no pf gate, only tab[79] >= 1.
				if (x[i - 1] == 80.0f) // p
				{
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						for (int j = 0; j < 5; j++)
						{
								if (grp[j] == 70.0f) // f
								{
										// Applied per matching neighbour, so a centre with two
										// 70.0f slots lowers estcor[9] by two and raises cor[285]
										// by two.
										estcor[9]--;
										cor[285]++;
								}
						}
				}
		}

	// start of re 4.4
	for (i = 2; i < iall + 1 && (pf[53] != 0 || pf[49] != 0) && (tab[77] >= 1) && (x[i - 1] != 32.0f); i++)
	{
			int t = 0;
			// t first marks a candidate centre coded 67.0f or 68.0f, then is reused below as the
			// reject flag.
			if (x[i - 1] == 67.0f || x[i - 1] == 68.0f) // c d
			{
					t = 1;
			}
			if (t != 0)
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					int inc = 0;
					int ioxy = 0;
					int isul = 0;
					int ico = 0;
					t = 0;
					// Only the first four slots of the centre are examined.
					for (int j = 0; j < 4; j++)
					{
							t = 0;
							if (grp[j] == 83.0f) // s
							{
									GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
									int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
									// A 83.0f neighbour not of type 17 breaks out of the slot loop
									// with t set, discarding this centre even if earlier slots
									// already added counts.
									if (tyx != 17)
									{
											t = 1;
											break;
									}
									// Only the first two slots of that neighbour are followed; an
									// 80.0f there has its five slots tallied into ioxy (84.0f) and
									// isul (85.0f).
									for (int k = 0; k < 2; k++)
									{
											if (grx[k] == 80.0f) // p
											{
													GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
													for (int n = 0; n < 5; n++)
													{
															if (grz[n] == 84.0f) // o
															{
																	ioxy++;
															}
															if (grz[n] == 85.0f) // u
															{
																	isul++;
															}
													}
											}
									}
							}
							if (grp[j] == 81.0f) // q
							{
									GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
									for (int k = 0; k < 2; k++)
									{
											if (grx[k] == 78.0f) // n
											{
													 // Only nitrogen codes for which inring3 does not
													 // return 1 add to ico and are followed further.
													 isw = GlobalMembersAROMATIC.inring3(rngloc, ipx[k]);
													if (isw != 1)
													{
															ico++;
															GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
															for (int n = 0; n < 5; n++)
															{
																	if (grz[n] == 81.0f) // q
																	{
																			GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
																			// A zero in slot 1 means the reached atom lists a
																			// single neighbour; zero is treated as an empty slot
																			// elsewhere in this method as well.
																			if (grw[1] == 0.0f) // nothing in 2
																			{
																					inc++;
																			}
																	}
															}
													}
											}
									}
							}
					}
					// The empty branch is the discard path for a centre rejected in the slot loop.
					if (t == 1)
					{
					}
					else
					{
							// The three tests are independent, so one centre can raise all three
							// entries; cor[288] needs everything cor[286] needs plus inc > 0.
							if (ioxy > 0 && ico > 0)
							{
									cor[287]++;
							}
							if (isul > 0 && ico > 0)
							{
									cor[286]++;
							}
							if (isul > 0 && ico > 0 && inc > 0)
							{
									cor[288]++;
							}
					}
			}
	}

	// start of rule 4.5....sulfonic acids
	for (i = 2; i < iall + 1 && (pf[53] != 0 || pf[49] != 0) && (tab[82] >= 2) && (x[i - 1] != 32.0f); i++)
	{
			if (x[i - 1] == 83.0f) // s
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					// Only centres whose type2 class is 17 are examined further.
					int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					if (typ == 17) // sulphones
					{
							int inc = 0;
							int ioxy = 0;
							int isul = 0;
							int ioh = 0;
							int ihind = 0;
							// Only the first two slots of the centre are followed.
							for (int j = 0; j < 2; j++)
							{
									if (grp[j] == 80.0f) // p
									{
											GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
											for (int k = 0; k < 5; k++)
											{
													if (grx[k] == 84.0f) // o
													{
															ioxy++;
													}
													if (grx[k] == 85.0f) // u
													{
															isul++;
													}
											}
									}
									if (grp[j] == 67.0f) // c
									{
											GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
											// in and ma belong to one carbon neighbour; ma keeps
											// counting 84.0f codes across all of its qualifying
											// 83.0f neighbours, while md and mb restart for each.
											int in = 0;
											int ma = 0;
											for (int k = 0; k < 4; k++)
											{
													if (grx[k] == 83.0f && ipx[k] != i) // s
													{
															in++;
															GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
															int mb = 0;
															int mc = 0;
															int md = 0;
															for (int n = 0; n < 5; n++)
															{
																	if (grz[n] == 84.0f) // o
																	{
																			ma++;
																			md++;
																	}
																	if (grz[n] == 67.0f) // c
																	{
																			GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
																			// mb counts carbon codes whose own fourth slot is
																			// filled, so a carbon listing at least four
																			// neighbours.
																			if (grw[3] != 0.0f) // mc
																			{
																					mb++;
																			}
																	}
															}
															// ihind grows once per 83.0f neighbour that has both
															// an 84.0f code and such a carbon.
															if (md > 0 && mb > 0) // o and methyl
															{
																	ihind++;
															}
													}
											}
											// in counts neighbours coded 83.0f other than the centre
											// atom i. Two or more are needed.
											if (in > 1)
											{
													inc++;
											}
											if (in > 1 && ma > 0) // 2s and oh
											{
													ioh++;
											}
									}
							}
							// Branch order matters: ioxy and ioh both positive records nothing,
							// and the later branches are reached only when that pair fails.
							// Entries are set to 1, so repeated matches do not accumulate.
							if (ioxy > 0 && ioh > 0) // sulph and oh
							{
							}
							else if (ioxy > 0 && inc > 0) // no oh
							{
									// Example: ioxy 1, ioh 0, inc 1 skips the first branch and
									// sets cor[290] to 1.
									cor[290] = 1;
							}
							else if (isul > 0 && ioh > 0)
							{
									// With isul 1 and ioh 1, ihind 0 sets cor[291], while any
									// positive ihind sets cor[289] instead.
									if (ihind == 0) // not hindered oh
									{
											cor[291] = 1;
									}
									else
									if (ihind > 0)
									{
											cor[289] = 1;
									}
							}
							else if (isul > 0 && inc > 0)
							{
									cor[289] = 1;
							}
					} // end mtype=17
			}
	}

	// start of rule 4.6....partially fluorinated compound
	for (i = 1; i<=14 && pf[49] != 0 && tab[78] >= 3 && aring[0][i - 1] != 0; i++)
	{
			// Ring loop over columns 0 to 13, stopping at the first column whose aring[0] is zero;
			// a column is taken when y row 10 equals 1 and y row 8 is at least 2.
			if (y[10][i - 1] == 1) // aromatic
			{
					if (!(y[8][i - 1] < 2)) // nf >=2
					{
							int isul = 0;
							// Rows 0 to 5 of y hold one code per ring member, and the same rows of
							// aring hold that member's position, cast to int for findgr2.
							for (int j = 1; j<=6; j++)
							{
									if (y[j - 1][i - 1] == 15) // an;rule for 3
									{
											int ma = (int)(aring[j - 1][i - 1]);
											GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
											// Chain: a member coded 15 in y, its first three slots
											// for 79.0f, that atom's first four for 80.0f, then
											// that atom's five slots.
											for (int k = 0; k < 3; k++)
											{
													if (grp[k] == 79.0f) // o
													{
															GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
															for (int n = 0; n < 4; n++)
															{
																	if (grx[n] == 80.0f) // p
																	{
																			GlobalMembersFgNew.findgr2(x, ipx[n], iall, grw, ipw);
																			int ioxy = 0;
																			int in = 0;
																			for (int m = 0; m < 5; m++)
																			{
																					if (grw[m] == 85.0f)
																					{
																							in++;
																					}
																					if (grw[m] == 79.0f) // o 
																					{
																							ioxy++;
																					}
																			}
																			// Both counts must be exact: one 85.0f and three
																			// 79.0f codes around the 80.0f atom.
																			if (in == 1 && ioxy == 3)
																			{
																					isul++;
																			}
																	}
															}
													}
											}
									}
							}
							if (isul > 0)
							{
									// Example: y row 8 equal to 2 adds one to estcor[102]; equal
									// to 3 adds one to cor[292]; either way one per column,
									// however many chains matched.
									if (y[8][i - 1] == 2) // rule for 2
									{
											estcor[102]++;
									}
									if (y[8][i - 1] > 2) // rule for >2
									{
											cor[292]++;
									}
							}
					}
			}
	}

	// Same chain as above, but for columns whose y row 10 equals 0 and whose row 8 is at least 1.
	for (i = 1; i<=14 && pf[49] != 0 && tab[78] >= 3 && aring[0][i - 1] != 0; i++)
	{
			if (y[10][i - 1] == 0) // nonaromatic
			{
					if (!(y[8][i - 1] < 1)) // nf >=1
					{
							int isul = 0;
							int ihalo = 0;
							for (int j = 1; j<=6; j++)
							{
									// ihalo counts members coded 76, 66, 70 or 73; cor[293] needs
									// at least one of them plus one matching chain.
									if (y[j - 1][i - 1] == 76) // l
									{
											ihalo++;
									}
									if (y[j - 1][i - 1] == 66) // b
									{
											ihalo++;
									}
									if (y[j - 1][i - 1] == 70) // f
									{
											ihalo++;
									}
									if (y[j - 1][i - 1] == 73) // i
									{
											ihalo++;
									}
									if (y[j - 1][i - 1] == 15) // an;rule for 3
									{
											int ma = (int)(aring[j - 1][i - 1]);
											GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
											for (int k = 0; k < 3; k++)
											{
													if (grp[k] == 79.0f) // o
													{
															GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
															for (int n = 0; n < 4; n++)
															{
																	if (grx[n] == 80.0f) // p
																	{
																			GlobalMembersFgNew.findgr2(x, ipx[n], iall, grw, ipw);
																			int ioxy = 0;
																			int in = 0;
																			for (int m = 0; m < 5; m++)
																			{
																					if (grw[m] == 85.0f)
																					{
																							in++;
																					}
																					if (grw[m] == 79.0f) // o 
																					{
																							ioxy++;
																					}
																			}
																			if (in == 1 && ioxy == 3)
																			{
																					isul++;
																			}
																	}
															}
													}
											}
									}
							}
							if (isul > 0 && ihalo > 0)
							{
									cor[293]++;
							}
					}
			}
	}

	// Additionally gated on cor[26], which must be set before this method runs.
	for (i = 1; i<=14 && pf[49] != 0 && cor[26] != 0 && tab[78] >= 3 && aring[0][i - 1] != 0; i++)
	{
			if (y[10][i - 1] == 0) // nonaromatic
			{
					if (!(y[8][i - 1] < 2)) // nf >=2
					{
							int isul = 0;
							int inc = 0;
							for (int j = 1; j<=6; j++)
							{
									// The range 18 to 20 is inclusive.
									if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) // n;rule for 3
									{
											inc++;
									}
									if (y[j - 1][i - 1] == 15) // an;rule for 3
									{
											int ma = (int)(aring[j - 1][i - 1]);
											GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
											for (int k = 0; k < 3; k++)
											{
													if (grp[k] == 79.0f) // o
													{
															GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
															for (int n = 0; n < 4; n++)
															{
																	if (grx[n] == 80.0f) // p
																	{
																			GlobalMembersFgNew.findgr2(x, ipx[n], iall, grw, ipw);
																			int ioxy = 0;
																			int in = 0;
																			for (int m = 0; m < 5; m++)
																			{
																					if (grw[m] == 85.0f)
																					{
																							in++;
																					}
																					if (grw[m] == 79.0f) // o 
																					{
																							ioxy++;
																					}
																			}
																			if (in == 1 && ioxy == 3)
																			{
																					isul++;
																			}
																	}
															}
													}
											}
									}
							}
							if (isul > 0 && inc > 0)
							{
									cor[294]++;
							}
					}
			}
	}


	// Unlike the three loops above, a column whose aring[0] is zero is skipped inside the loop
	// rather than ending it, and no y row 10 or row 8 test applies.
	for (i = 1; i<=14 && pf[49] != 0 && tab[78] >= 3; i++)
	{
			if (aring[0][i - 1] != 0)
			{
					int isul = 0;
					int inc = 0;
					for (int j = 1; j<=6; j++)
					{
							// cor[295] needs a member coded 86 plus at least one matching chain.
							if (y[j - 1][i - 1] == 86) // v
							{
									inc++;
							}
							if (y[j - 1][i - 1] == 15) // an;rule for 3
							{
									int ma = (int)(aring[j - 1][i - 1]);
									GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
									for (int k = 0; k < 3; k++)
									{
											if (grp[k] == 79.0f) // o
											{
													GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
													for (int n = 0; n < 4; n++)
													{
															if (grx[n] == 80.0f) // p
															{
																	GlobalMembersFgNew.findgr2(x, ipx[n], iall, grw, ipw);
																	int ioxy = 0;
																	int in = 0;
																	for (int m = 0; m < 5; m++)
																	{
																			if (grw[m] == 85.0f)
																			{
																					in++;
																			}
																			if (grw[m] == 79.0f) // o 
																			{
																					ioxy++;
																			}
																	}
																	if (in == 1 && ioxy == 3)
																	{
																			isul++;
																	}
															}
													}
											}
									}
							}
					}
					if (isul > 0 && inc > 0)
					{
							cor[295]++;
					}
			}
	}

	// correction for arylazo sulfonic acid
	for (i = 2; i < iall + 1 && pf[49] != 0 && tab[78] >= 2 && tab[77] != 0 && (x[i - 1] != 32.0f); i++)
	{
			// Gated on pf[49], tab[78] >= 2 and a nonzero tab[77]; centres coded 80.0f.
			if (x[i - 1] == 80.0f)
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					int icarb = 0;
					int inc = 0;
					int ioxy = 0;
					int isul = 0;
					int t = 0;
					for (int j = 0; j < 5; j++)
					{
							t = 0;
							if (grp[j] == 85.0f) // u
							{
									isul++;
							}
							if (grp[j] == 79.0f) // o
							{
									GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
									int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
									// A type 15 oxygen counts only if neither of its first two
									// slots is 68.0f or 69.0f; such a neighbour, or any other
									// oxygen type, rejects the centre.
									if (tyx == 15)
									{
											if (grx[0] == 68.0f || grx[1] == 68.0f) // d
											{
													t = 1;
													break;
											}
											if (grx[0] == 69.0f || grx[1] == 69.0f) // e
											{
													t = 1;
													break;
											}
											ioxy++;
									}
									else
									{
											t = 1;
											break;
									}
							}
							if (grp[j] == 78.0f) // n
							{
									GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
									int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
									// Nitrogen neighbours count when their type2 class is 19 or
									// 20.
									if (tyx == 19 || tyx == 20) // azo
									{
											inc++;
									}
							}
					}
					if (t == 1)
					{
					}
					else
					{
							// Exact counts: one 85.0f, two qualifying oxygens and one such
							// nitrogen, so an extra oxygen blocks the match.
							if (isul == 1 && ioxy == 2 && inc == 1)
							{
									cor[296]++;
							}
					}
			}
	}


	for (i = 2; i < iall + 1 && (pf[53] != 0 || pf[49] != 0) && (tab[78] >= 2) && (x[i - 1] != 32.0f); i++)
	{
			// Centres coded 61.0f whose first two slots are both 68.0f.
			if (x[i - 1] == 61.0f) // equal
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					if (grp[0] == 68.0f && grp[1] == 68.0f) // nn
					{
							int ico = 0;
							int inc = 0;
							int ioxy = 0;
							int isul = 0;

							for (int j = 0; j < 2; j++)
							{
									if (grp[j] == 68.0f) // d
									{
											GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
											for (int k = 0; k < 2; k++)
											{
													if (grx[k] == 81.0f) // q
													{
															GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
															// The returned class is not kept; the tests below
															// read grz directly.
															GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
															// Each 81.0f neighbour can add up to two to ico, one
															// for each of its first two slots coded 78.0f or
															// 79.0f.
															if (grz[0] == 78.0f || grz[0] == 79.0f) // n o
															{
																	ico++;
															}
															if (grz[1] == 78.0f || grz[1] == 79.0f) // n o
															{
																	ico++;
															}
													}
													if (grx[k] == 79.0f) // o
													{
															GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
															int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
															// Only type 15 oxygens are followed, through their
															// first two slots to an 80.0f atom whose five slots
															// are tallied.
															if (tyz == 15)
															{
																	for (int n = 0; n < 2; n++)
																	{
																			if (grz[n] == 80.0f) // p
																			{
																					GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
																					for (int m = 0; m < 5; m++)
																					{
																							if (grw[m] == 84.0f) // o
																							{
																									ioxy++;
																							}
																							if (grw[m] == 85.0f) // u
																							{
																									isul++;
																							}
																					}
																			}
																	}
															}
													}
											}
									}
							}
							// Either tally is enough, together with at least one ico hit.
							if ((isul > 0 || ioxy > 0) && ico > 0)
							{
									cor[297]++;
							}
					}
			}
	}

	// start of re 4.8
	for (i = 2; i < iall + 1 && (pf[53] != 0 || pf[49] != 0) && (tab[82] >= 2) && (x[i - 1] != 32.0f); i++)
	{
			if (x[i - 1] == 83.0f) // s
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					// Only centres whose type2 class is 17 are examined further.
					if (typ == 17) // sulphones
					{
							int inc = 0;
							int ioxy = 0;
							int isul = 0;
							int t = 0;
							for (int j = 0; j < 2; j++)
							{
									t = 0;
									if (grp[j] == 80.0f) // p
									{
											GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
											for (int k = 0; k < 5; k++)
											{
													if (grx[k] == 84.0f) // o
													{
															ioxy++;
													}
													if (grx[k] == 85.0f) // u
													{
															isul++;
													}
											}
									}
									// After the 80.0f tally, every slot not coded 67.0f skips the
									// carbon checks.
									if (grp[j] != 67.0f) // c
									{
											continue;
									}
									GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
									int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
									// A carbon neighbour not of type 2 rejects the whole centre.
									if (tyx != 2)
									{
											t = 1;
											break;
									}
									for (int k = 0; k < 4; k++)
									{
											// t is reset for each slot, so it stays 1 only on the
											// path that sets it and breaks straight out.
											t = 0;
											if (grx[k] == 67.0f) // c
											{
													GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
													int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
													// A second carbon of type 2 or 3 is accepted; any
													// other class rejects the centre.
													if (tyz != 2 && tyz != 3)
													{
															t = 1;
															break;
													}
													for (int n = 0; n < 5; n++)
													{
															if (grz[n] == 83.0f) // s
															{
																	GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
																	int tyw = GlobalMembersTYPE.type2(x[ipz[n] - 1], grw);
																	// Every 83.0f code around that second carbon must be
																	// type 17; the first one that is not rejects the
																	// centre.
																	if (tyw == 17)
																	{
																			inc++;
																	}
																	else
																	{
																			t = 1;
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
									if (t == 1)
									{
											break;
									}
							}
							if (t == 1)
							{
							}
							else
							{
									// Two independent tests; both can fire for one centre.
									if (isul > 0 && inc > 0)
									{
											cor[298]++;
									}
									if (ioxy > 0 && inc > 0)
									{
											cor[299]++;
									}
							}
					}
			}
	}

	// Any positive cor[197], cor[198] or estcor[51] on entry skips this loop entirely.
	for (i = 2; i < iall + 1 && (tab[77] >= 1) && (cor[197] <= 0) && (cor[198] <= 0) && estcor[51] <= 0 && (x[i - 1] != 32.0f); i++)
	{
			if (x[i - 1] == 78.0f) // n
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					// Nitrogen centres of type 19 or 20 only.
					if (typ == 19 || typ == 20) // azo
					{
							int inc = 0;
							int t = 0;
							int tt = 0;
							for (int j = 0; j < 3; j++)
							{
									t = 0;
									tt = 0;
									// Codes 99.0f, 68.0f, 69.0f and empty zero slots are passed
									// over, 67.0f is examined, and any other code rejects the
									// centre.
									if (grp[j] == 99.0f || grp[j] == 68.0f || grp[j] == 69.0f || grp[j] == 0.0f) // c d e 0 end
									{
											continue;
									}
									if (grp[j] == 67.0f) // c
									{
											GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
											int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
											// Only type 2 carbons are followed, through their
											// first two slots; the first non-type-2 carbon reached
											// ends that search.
											if (tyx == 2)
											{
													tt = 0;
													for (int k = 0; k < 2; k++)
													{
															if (grx[k] == 67.0f) // c
															{
																	GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
																	int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
																	if (tyz != 2)
																	{
																			break;
																	}
																	for (int n = 0; n < 2; n++)
																	{
																			// tt stops at the first 76.0f, so each carbon
																			// neighbour adds at most one to inc.
																			if (grz[n] == 76.0f) // l
																			{
																					inc++;
																					tt = 1;
																					break;
																			}
																	}
																	if (tt == 1)
																	{
																			break;
																	}
															}
													}
											}
									}
									else
									{
											t = 1;
											break;
									}
							}
							if (t == 1)
							{
							}
							else
							{
									// Example: two carbon branches each ending in a 76.0f give inc
									// 2 and one added to cor[300]; a single branch gives nothing.
									if (inc > 1)
									{
											cor[300]++;
									}
							}
					}
			}
	}

	// Needs rngloc[0][1] nonzero and stops at the first column whose rngloc[0] is zero.
	for (i = 1; i<=14 && rngloc[0][1] != 0 && tab[77] >= 1 && tab[60] != 0 && rngloc[0][i - 1] != 0; i++)
	{
			// Only columns whose rngloc row 40 equals 1 are examined.
			if (rngloc[40][i - 1] == 1) // mono
			{
					// Example: row 40 equal to 1 and row 41 equal to 7 give imems 6, and iend 7
					// makes the member loop read rows 0 to 6.
					int imems = (int)(rngloc[41][i - 1]) - (int)(rngloc[40][i - 1]);
					if (imems == 6)
					{
							int iend = (int)(rngloc[41][i - 1]);
							int in = i - 1;
							 // check_if_fused is given the 0-based column; a result of 1 skips the
							 // column.
							 isw = GlobalMembersMOREFRG3.check_if_fused(in, rngloc);
							if (isw != 1)
							{
									int init = 0;
									int iolef = 0;
									int icarb = 0;
									int iaro = 0;
									int typ = 0;
									int t = 0;
									for (int j = 1; j<=iend; j++)
									{
											t = 0;
											int ma = (int)(rngloc[j - 1][i - 1]);
											// Every member must be coded 67.0f, 68.0f, 61.0f or
											// 78.0f; any other code rejects the column.
											if (x[ma - 1] == 67.0f || x[ma - 1] == 68.0f || x[ma - 1] == 61.0f || x[ma - 1] == 78.0f) // c d = n
											{
											}
											else
											{
													t = 1;
													break;
											}
											if (x[ma - 1] == 78.0f) // n
											{
													GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
													 // typ keeps the class of the last 78.0f member
													 // reached, and it alone decides between cor[301] and
													 // cor[302] below.
													 typ = GlobalMembersTYPE.type2(x[ma - 1], grp);
													if (typ != 19 && typ != 20) // not azo
													{
															t = 1;
															break;
													}
													int inc = 0;
													// Only the first three slots are read; a 68.0f among
													// them rejects the column.
													for (int k = 0; k < 3; k++)
													{
															if (grp[k] == 67.0f) // c
															{
																	inc++;
															}
															if (grp[k] == 68.0f) // d
															{
																	t = 1;
																	break;
															}
													}
													if (t == 1)
													{
															break;
													}
													if (inc >= 2)
													{
															init++;
													}
											}
											if (x[ma - 1] == 68.0f) // d
											{
													GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
													// One 68.0f member can add two to iaro if both tests
													// match.
													if (grp[0] == 99.0f || grp[1] == 99.0f) // c
													{
															iaro++;
													}
													if (grp[0] == 110.0f || grp[1] == 110.0f) // n
													{
															iaro++;
													}
													iolef++;
											}
											if (x[ma - 1] == 67.0f) // c
											{
													icarb++;
											}
									}
									if (t == 1)
									{
									}
									else
									{
											// Example: one qualifying 78.0f, two 68.0f, three
											// 67.0f and one 61.0f member fill seven rows and give
											// init 1, iolef 2, icarb 3; members coded 61.0f count
											// toward nothing.
											if (init == 1 && iolef == 2 && icarb == 3 && iaro != 0)
											{
													if (typ == 19) // hydrazone
													{
															cor[301]++;
													}
													if (typ == 20) // semicarbazone
													{
															cor[302]++;
													}
											}
									}
							}
					}
			}
	}

	for (i = 2; i < iall + 1 && (cor[105] != 0) && (tab[77] >= 3) && (x[i - 1] != 32.0f); i++)
	{
			// Centres coded 61.0f for which inring3 does not return 1.
			if (x[i - 1] == 61.0f) // equal
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					 isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 1)
					{
							// Needs a 78.0f and a 67.0f among the first two slots.
							if (grp[0] == 78.0f || grp[1] == 78.0f) // nitrogen
							{
									if (grp[0] == 67.0f || grp[1] == 67.0f) // c
									{
											int inc = 0;
											int ihalo = 0;
											int init = 0;
											int t = 0;
											for (int j = 0; j < 2; j++)
											{
													t = 0;
													if (grp[j] == 78.0f) // n
													{
															GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
															int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
															// The nitrogen must be type 20; any other class
															// rejects the centre.
															if (tyx != 20) // not semicarb
															{
																	t = 1;
																	break;
															}
															for (int k = 0; k < 3; k++)
															{
																	if (grx[k] == 99.0f) // c
																	{
																			GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
																			for (int n = 0; n < 3; n++)
																			{
																					if (grz[n] == 99.0f) // c
																					{
																							GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
																							int in = 0;
																							for (int m = 0; m < 3; m++)
																							{
																									// Codes 66.0f, 76.0f and 73.0f count; exactly one
																									// per reached atom adds to ihalo.
																									if (grw[m] == 66.0f || grw[m] == 76.0f || grw[m] == 73.0f) // b l i
																									{
																											in++;
																									}
																							}
																							if (in == 1)
																							{
																									ihalo++;
																							}
																					}
																			}
																	}
															}
													}
													if (grp[j] == 67.0f)//c
													{
															// The carbon must have inring3 equal to 1 and type
															// 4, otherwise the centre is rejected.
															isw = GlobalMembersAROMATIC.inring3(rngloc, ip[j]);
															if (isw != 1)
															{
																	t = 1;
																	break;
															}
															GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
															int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
															if (tyx == 4)
															{
																	int in = 0;
																	for (int k = 0; k < 4; k++)
																	{
																			if (grx[k] == 78.0f) // n
																			{
																					GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
																					int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
																					if (tyz == 19) // mtype=azo;
																					{
																							in++;
																					}
																			}
																	}
																	// init needs exactly two type 19 nitrogens among the
																	// carbon's first four slots.
																	if (in == 2)
																	{
																			init++;
																	}
															}
															else
															{
																	t = 1;
																	break;
															}
													}
											}
											if (t == 1)
											{
											}
											else
											{
													// Example: two reached atoms each with one such code
													// give ihalo 2, and one qualifying carbon gives init
													// 1, adding one to cor[303].
													if (ihalo == 2 && init == 1)
													{
															cor[303]++;
													}
											}
									}
							}
					}
			}
	}

	// Gated on cor[68] being set before entry and tab[77] >= 3; centres coded 67.0f with inring3
	// equal to 1 and type 4.
	for (i = 2; i < iall + 1 && (cor[68] != 0) && (tab[77] >= 3) && (x[i - 1] != 32.0f); i++)
	{
			if (x[i - 1] == 67.0f) // c
			{
					 isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw == 1)
					{
							GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
							 int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
							if (typ == 4)
							{
									int ihalo = 0;
									int init = 0;
									int inc = 0;
									for (int j = 0; j < 4; j++)
									{
											if (grp[j] == 78.0f) // n
											{
													 // isz records whether the nitrogen itself is in a
													 // ring, which picks between the two counts below.
													 int isz = GlobalMembersAROMATIC.inring3(rngloc, ip[j]);
													GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
													int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
													if (isz == 1)
													{
															if (tyx == 19) // azo
															{
																	inc++;
															}
															// The j > 0 guard keeps grp[j - 1] inside the array;
															// the slot before the nitrogen must be 61.0f.
															if (j > 0 && grp[j - 1] == (61.0f) && tyx == 20) // = semi
															{
																	init++;
															}
													}
													// Only nitrogens for which inring3 returns 0 and of
													// type 19 are followed for the ihalo count.
													if (isz == 0 && tyx == 19) // azo
													{
															for (int k = 0; k < 2; k++)
															{
																	if (grx[k] == 99.0f) // c
																	{
																			GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
																			for (int n = 0; n < 3; n++)
																			{
																					if (grz[n] == 99.0f) // c
																					{
																							GlobalMembersFgNew.findgr2(x, ipz[n], iall, grw, ipw);
																							int in = 0;
																							for (int m = 0; m < 3; m++)
																							{
																									if (grw[m] == 66.0f || grw[m] == 76.0f || grw[m] == 73.0f) // b l i
																									{
																											in++;
																									}
																							}
																							if (in == 1)
																							{
																									ihalo++;
																							}
																					}
																			}
																	}
															}
													}
											}
									}
									// All three counts must be exact.
									if (ihalo == 2 && init == 1 && inc == 1)
									{
											cor[304]++;
									}
							}
					}
			}
	}

	// PHOSPHILS/no output
	for (i = 2; i < iall + 1 && (pf[53] != 0) && (tab[78] >= 4) && (x[i - 1] != 32.0f); i++)
	{
			// Gated on tab[78] >= 4; this rule writes only estcor.
			if (x[i - 1] == 80.0f) // p
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					int icarb = 0;
					int inc = 0;
					int ioxy = 0;
					int ioh = 0;
					for (int j = 0; j < 5; j++)
					{
							if (grp[j] == 84.0f) // n
							{
									inc++;
							}
							if (grp[j] == 79.0f) // o
							{
									ioxy++;
							}
							// chkcar2 and the type 14 oxygen check are separate; ioh counts such
							// oxygens across all carbon neighbours.
							if (grp[j] == 67.0f) // c
							{
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j]);
									if (isw == 0)
									{
											icarb++;
									}
									GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
									for (int k = 0; k < 4; k++)
									{
											if (grx[k] == 79.0f) // o
											{
													GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
													int tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
													if (tyz == 14)
													{
															ioh++;
													}
											}
									}
							}
					}
					// Example: one 84.0f, two 79.0f and one qualifying carbon carrying a type 14
					// oxygen add one to estcor[103].
					if (inc == 1 && ioxy == 2 && icarb == 1 && ioh > 0)
					{
							estcor[103]++;
					}
			}
	}

	for (i = 2; i < iall + 1 && (tab[78] >= 3) && (x[i - 1] != 32.0f); i++)
	{
			// Centres coded 82.0f with no pf gate, and only those for which inring3 does not
			// return 1.
			if (x[i - 1] == 82.0f) // rs
			{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					 isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					if (isw != 1)
					{
							int ioxy = 0;
							for (int j = 0; j < 4; j++)
							{
									if (grp[j] == 79.0f)
									{
											GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
											int tyx = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
											if (tyx == 14) // oh
											{
													ioxy++;
											}
											// A single type 15 oxygen can add up to four, one for
											// each code that matches in its first two slots.
											if (tyx == 15)  // ether
											{
													if (grx[0] == 67.0f || grx[1] == 67.0f) // c
													{
															ioxy++;
													}
													if (grx[0] == 68.0f || grx[1] == 68.0f) // d
													{
															ioxy++;
													}
													if (grx[0] == 69.0f || grx[1] == 69.0f) // e
													{
															ioxy++;
													}
													if (grx[0] == 99.0f || grx[1] == 99.0f) // c
													{
															ioxy++;
													}
											}
									}
							}
							// isw is already known not to be 1 here. Example: one type 14 oxygen
							// and two type 15 oxygens each beside a 67.0f give ioxy 3, adding one
							// to cor[306].
							if (ioxy > 2 && isw == 0)
							{
									cor[306]++;
							}
					} // sulfoxides done ionization correc
			}
	}

	// Nothing is returned; all results stay in cor and estcor.
	return;
		}

}
