/*
 * Adds pattern-based corrections for one formula to the counters it is given. corec3 first moves
 * any excess of pf[62] into pf[163]. If rngloc has no first ring it runs a single scan and
 * returns. Otherwise it runs thirty-three numbered passes ("Ruta") in fixed order, most gated on
 * values in pf or tab. Each pass walks either the ring columns of aring, y and rngloc, or the
 * codes in x from position 2 up to a code 32, and adds to cor or estcor, or sets flags in nMetVal,
 * when a pattern matches. Lookups go through findgr2 into local buffer pairs and are filtered with
 * type2, inring3 and chkcar2, with ylkrng, check_if_fused and oxadiazole as helpers. The arrays
 * belong to the caller and are changed in place without being cleared, so results add to whatever
 * they already hold.
 */
package com.melvivik.start;

/**
 * Has only static methods and no fields, so the array arguments carry all state between this class
 * and its callers.
 */
public class GlobalMembersMOREFRG3 {


	//
	// Aplica correcciones de fragmentos (cor, estcor, nMetVal) segun los
	// atomos de la formula X y los anillos (aring, rngloc, y)
	//
	public static void corec3(float[] x, int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor, int[] nMetVal) {
		// The buffer pairs serve successive levels of lookup. grp/ip hold the codes and positions
		// for the atom being tested. grx/ipx are refilled from a position taken out of ip, and
		// grz/ipz and grw/ipw go one and two levels further. ip values are later used as 1-based
		// indexes into x.
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		int[] ipw = new int[6];
		float[] grz = new float[8];
		float[] grw = new float[8];
		int[] ipz = new int[8];
		// Loop counters and flags are declared once and shared by every route. That is why many
		// routes reset t, tt, in or init at the top of a loop: a value left by an earlier route or
		// iteration would otherwise decide the next test.
		int i = 0;
		int j = 0;
		int ks = 0;
		int ke = 0;
		int ma = 0;
		int isul = 0;
		int ica = 0;
		int isf = 0;
		int iaro = 0;
		int tt = 0;
		int t = 0;
		int in = 0;
		int icn = 0;
		int iend = 0;
		int ico = 0;
		int ioxy = 0;
		int isw = 0;
		int ioh = 0;
		int iboth = 0;
		int nTotF = 0;
		int num = 0;
		int init = 0;
		int k = 0;
		int typ = 0;
		int iace = 0;
		int nn = 0;
		int tyz = 0;
		int tyx = 0;
		int l = 0;
		int irow = 0;
		int icol = 0;
		int ifive = 0;
		// whriny3 fills this in Route 9, which reads element 0 as the y column and element 1 as a
		// row.
		int nRowCol[] = new int[3];
	
		// K5 to K8 are row numbers passed to ylkrng as icol (1, 2, 5 and 6). K1, K15, K20 and K35
		// are the codes passed as ival, which ylkrng compares against the first real group entry
		// of that ring position.
		int K1 = 79;
		int K5 = 1;
		int K6 = 2;
		int K7 = 5;
		int K8 = 6;
		int K15 = 78;
		int K20 = 83;
		int K35 = 81;

		// The part of pf[62] above 1 goes to pf[163] and pf[62] is capped at 1. For example,
		// pf[62] = 3 gives pf[163] = 2 and pf[62] = 1. estcor[37] also drops by one, but only when
		// it is positive. The pf update is the same in both branches.
		if (pf[62] > 1) {
			if (estcor[37] > 0) {
				estcor[37] = estcor[37] - 1;
				pf[163] = pf[62] - 1;
				pf[62] = 1;
			} else {
				pf[163] = pf[62] - 1;
				pf[62] = 1;
			}
		}


		//
		// Ruta de No. 1
		//
		if (rngloc[0][0] == 0) {
			if (pf[14] < 6) {
				return;
			}
			// Positions start at 2 and are read as x[i - 1]. A code 32 ends the whole method here,
			// not just the loop.
			for (i = 2; i < iall + 1; i++) {
				if (x[i - 1] == 32) {
					return;
				}
				if (x[i - 1] == 67) {
					// isw is taken before the group lookup and later picks the counter: 1 adds to
					// cor[274], 0 adds to cor[305].
					isw = GlobalMembersAROMATIC.inring3(rngloc, i);
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					typ = GlobalMembersTYPE.type2(x[i - 1], grp);
					if (typ == 4) {
						nTotF = 0;
						ioh = 0;
						// ioh counts code-70 entries among the four group slots. nTotF counts
						// code-67 entries whose own four-slot group holds at least two code-70
						// entries. For example, grp {70, 70, 67, 67}, where both 67s carry two
						// 70s, gives ioh = 2 and nTotF = 2, so one count is added.
						for (j = 1; j <= 4; j++) {
							if (grp[j - 1] == 70) {
								ioh++;
							}
							if (grp[j - 1] == 67) {
								GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
								ma = 0;
								for (k = 0; k < 4; k++) {
									if (grx[k] == 70) {
										ma++;
									}
								}
								if (ma >= 2) {
									nTotF++;
								}
							}
						}
						// Both totals must be exactly 2. A fourth slot holding a third 70 makes
						// ioh = 3 and nothing is added.
						if (ioh == 2 && nTotF == 2) {
							if (isw == 1) {
								cor[274] = cor[274] + 1;
							}
							if (isw == 0) {
								cor[305] = cor[305] + 1;
							}
						}
					}
				}
			}
			return;
		}
	
	
		//
		// Ruta de No. 2
		// Carbono borde de 2 anillos fenol
		//
		for (i = 1; i <= 14; i++) {
			if (tab[78] < 2) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] == 1) {
				continue;
			}
			// j runs from 2 to 4 and finds a run of exactly two 55 codes at rows j - 1 and j, with
			// non-55 rows just before and after. For j = 2 that means rows 1 and 2 are 55 while
			// rows 0 and 3 are not. Both positions must fail the ylkrng K1 test (isw not 1) before
			// cor[111] goes up.
			for (j = 2; j <= 4; j++) {
				if (y[j - 1][i - 1] != 55) {
					continue;
				}
				if (y[j][i - 1] != 55) {
					continue;
				}
				if (y[j + 1][i - 1] == 55) {
					continue;
				}
				if (y[j - 2][i - 1] == 55) {
					continue;
				}
				// ylkrng reads aring[icol - 1], so passing j and j + 1 here tests rows j - 1 and
				// j, the two 55 entries just found.
				isw = ylkrng(x, iall, aring, rngloc, i, j, K1);
				if (isw == 1) {
					continue;
				}
				isw = ylkrng(x, iall, aring, rngloc, i, j + 1, K1);
				if (isw == 1) {
					continue;
				}
				cor[111] = cor[111] + 1;
			}
			// These three checks cover the runs that wrap around the six rows and that the loop
			// above skips: rows 0–1 bounded by 2 and 5, rows 4–5 bounded by 3 and 0, and rows 5
			// and 0 bounded by 1 and 4.
			if (y[0][i - 1] == 55 && y[1][i - 1] == 55 && y[2][i - 1] != 55 && y[5][i - 1] != 55) {
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, K5, K1);
				if (isw != 1) {
					isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, K6, K1);
					if (isw != 1) {
						cor[111] = cor[111] + 1;
					}
				}
			}
			if (y[4][i - 1] == 55 && y[5][i - 1] == 55 && y[3][i - 1] != 55 && y[0][i - 1] != 55) {
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, K7, K1);
				if (isw != 1) {
					isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, K8, K1);
					if (isw != 1) {
						cor[111] = cor[111] + 1;
					}
				}
			}
			if (y[0][i - 1] == 55 && y[5][i - 1] == 55 && y[1][i - 1] != 55 && y[4][i - 1] != 55) {
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, K5, K1);
				if (isw != 1) {
					isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, K8, K1);
					if (isw != 1) {
						cor[111] = cor[111] + 1;
					}
				}
			}
		}
	
		//
		// Ruta de No. 3
		//
		for (i = 1; i <= 14; i++) {
			if (pf[23] == 0) {
				break;
			}
			if (tab[78] < 2) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			//
			// PRUEBA CUANDO A1 ES UN HIDROGENO
			//
			if (y[10][i - 1] == 0) {
				t = 0;
				for (j = 1; j <= 6; j++) {
					t = 0;
					if (y[j - 1][i - 1] == 55) {
						isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j, K1);
						if (isw == 1) {
							continue;
						}
						t = 1;
					}
					if (t == 1) {
						t = 0;
						// The neighbours wrap around six rows: j = 1 has neighbours 6 and 2, j = 6
						// has 5 and 1, and j = 3 has 2 and 4. ks and ke are 1-based, hence the
						// y[ks - 1] reads. The same block recurs in the later six-row routes.
						if (j == 1) {
							ks = 6;
							ke = 2;
						} else if (j == 6) {
							ks = 5;
							ke = 1;
						} else {
							ks = j - 1;
							ke = j + 1;
						}
						if (y[ks - 1][i - 1] == 14 || y[ke - 1][i - 1] == 14) {
							cor[115] = cor[115] + 1;
						}
					}
				}
			}
		}
	
		//
		// Ruta de No. 4
		//
		for (i = 1; i <= 14; i++) {
			if (tab[60] == 0) {
				break;
			}
			if (tab[78] == 0) {
				break;
			}
			if (tab[77] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			//
			// PRUEBA CUANDO A1 ES UN HIDROGENO
			//
			if (y[10][i - 1] == 0) {
				tt = 0;
				for (j = 1; j <= 6; j++) {
					t = 0;
					tt = 0;
					if (y[j - 1][i - 1] == 57) {
						t = 1;
					}
					if (y[j - 1][i - 1] == 13) {
						t = 1;
					}
					if (t == 1) {
						t = 0;
						ma = (int)aring[j - 1][i - 1];
						iace = 0;
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
						// Only the first group slot that is neither 0 nor 99 and above is judged,
						// because the break after the inner tests stops the k loop. That entry
						// must be 81 and outside a ring, or tt is set and the row is skipped.
						for (k = 0; k < 3; k++) {
							tt = 0;
							if (grp[k] == 0) {
								continue;
							}
							if (grp[k] >= 99) {
								continue;
							}
							//
							// Ruta para OR o ALCOHOL
							//
							if (grp[k] != 81) {
								tt = 1;
								break;
							}
							isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
							//
							// Prueba carbono que apoya ETER- en anillo
							//
							if (isw == 1) {
								tt = 1;
								break;
							}
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
							// For a row code of 13, the next atom must have exactly one 78 among
							// its first two slots. With none or two, the row is rejected.
							if (y[j - 1][i - 1] == 13) {
								//
								// METIL ETERS
								//
								init = 0;
								if (grx[0] == 78) {
									init = init + 1;
								}
								if (grx[1] == 78) {
									init = init + 1;
								}
								if (init != 1) {
									tt = 1;
									break;
								}
							}
							// tt is reset on each pass, so a 78 entry that is neither type 18 nor
							// a type 19 free of 78 neighbours sets tt and stops the loop. Passing
							// entries and non-78 entries leave tt at 0.
							for (nn = 0; nn < 2; nn++) {
								tt = 0;
								if (grx[nn] != 78) {
									continue;
								}
								GlobalMembersFgNew.findgr2(x, ipx[nn], iall, grz, ipz);
								tyz = GlobalMembersTYPE.type2(x[ipx[nn] - 1], grz);
								if (tyz == 19) {
									if (grz[0] == 78 || grz[1] == 78 || grz[2] == 78) {
										continue;
									}
								}
								if (tyz == 18) {
									continue;
								}
								tt = 1;
								break;
							}
							break;
						}
						if (tt == 1) {
							continue;
						}
	
						//
						// Prueba para carbono implicado en un doble enlace
						//
						if (j == 1) {
							ks = 6;
							ke = 2;
						} else if (j == 6) {
							ks = 5;
							ke = 1;
						} else {
							ks = j - 1;
							ke = j + 1;
						}
						// estcor[43] goes up when either neighbour holds 55. This is separate from
						// the iace tally below.
						if (y[ks - 1][i - 1] == 55 || y[ke - 1][i - 1] == 55) {
							estcor[43] = estcor[43] + 1;
						}
						// A neighbour adds to iace unless its code is 18–20, 91 or above, 14, 51,
						// 59, 54 or 0. For example, neighbours holding 1 and 55 both qualify, so
						// iace = 2.
						if (!(y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20) && !(y[ks - 1][i - 1] >= 91) && y[ks - 1][i - 1] != 14 && y[ks - 1][i - 1] != 51 && y[ks - 1][i - 1] != 59 && y[ks - 1][i - 1] != 54 && y[ks - 1][i - 1] != 0) {
							iace = iace + 1;
						}
						if (!(y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20) && !(y[ke - 1][i - 1] >= 91) && y[ke - 1][i - 1] != 14 && y[ke - 1][i - 1] != 51 && y[ke - 1][i - 1] != 59 && y[ke - 1][i - 1] != 54 && y[ke - 1][i - 1] != 0) {
							iace = iace + 1;
						}
						// iace restarts at 0 for each row. One qualifying neighbour adds to
						// cor[113], two add to cor[114] and leave the row loop, so that column
						// gets one cor[114] at most, possibly after earlier cor[113] counts.
						if (iace == 1) {
							cor[113] = cor[113] + 1;
						}
						if (iace == 2) {
							cor[114] = cor[114] + 1;
							break;
						}
					}
				}
			}
		}
	
		//
		// Ruta de No. 5
		//
		for (i = 1; i <= 14; i++) {
			if (tab[77] < 2) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			//
			// PRUEBA CUANDO A1 ES UN HIDROGENO
			//
			if (y[10][i - 1] != 0) {
				continue;
			}
			//
			// PRUEBA CUANDO A2 ES UN OXIGENO
			//
			if (y[8][i - 1] != 0) {
				continue;
			}
			init = 0;
			tt = 0;
			t = 0;
			for (j = 1; j <= 6; j++) {
				t = 0;
				tt = 0;
				//
				// PRUEBA EN ANILLOS AROMATICOS
				//
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 19) {
					t = 1;
				}
				//
				// Prueba por alquil ester
				//
				if (t != 1) {
					if (y[j - 1][i - 1] == 54) {
						tt = 0;
						ma = (int)aring[j - 1][i - 1];
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
						for (k = 0; k < 3; k++) {
							tt = 0;
							if (grp[k] == 0) {
								continue;
							}
							if (grp[k] >= 99) {
								continue;
							}
							if (grp[k] != 78) {
								break;
							}
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
							tyx = GlobalMembersTYPE.type2(x[ip[k] - 1], grx);
							if (tyx != 19) {
								break;
							}
							for (l = 0; l < 2; l++) {
								if (grx[l] != 81) {
									continue;
								}
								GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
								if (grz[0] == 78 && grz[1] == 78) {
									continue;
								}
								tt = 1;
								break;
							}
							if (tt == 1) {
								break;
							}
						}
					}
				} else {
					//
					// Prueba por aldehido en anillos aromaticos
					//
					t = 0;
					// A 1 from ylkrng with K15 drops the row, so the row is not added to init.
					isw = ylkrng(x, iall, aring, rngloc, i, j, K15);
					if (isw == 1) {
						continue;
					}
	
					//
					// Prueba para carbono implicado en un doble enlace
					//
					if (j == 1) {
						ks = 6;
						ke = 2;
					} else if (j == 6) {
						ks = 5;
						ke = 1;
					} else {
						ks = j - 1;
						ke = j + 1;
					}
					// A row is also dropped when either ring neighbour holds 18–20 or 54. For
					// example, with rows 2 and 4 holding 19 and row 3 holding 1, row 2 at j = 2
					// has neighbours 1 and 3 and counts only if row 1 is outside those codes.
					if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20 || y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20 || y[ke - 1][i - 1] == 54 || y[ks - 1][i - 1] == 54) {
						continue;
					}
					init = init + 1;
				}
			}
			if (init >= 2) {
				cor[183] = cor[183] + 1;
			}
		}
	
		//
		// Ruta de No. 6
		//
		for (i = 1; i <= 14; i++) {
			if (tab[60] == 0) {
				break;
			}
			if (tab[78] == 0) {
				break;
			}
			if (tab[77] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			//
			// PRUEBA CUANDO A1 ES UN HIDROGENO
			//
			if (y[10][i - 1] != 0) {
				continue;
			}
			//
			// PRUEBA CUANDO A2 ES UN OXIGENO
			//
			if (y[8][i - 1] == 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				t = 0;
				// tyx is cleared for each row. When no entry in the first three slots is real, t
				// stays 0 but tyx stays 0, and neither counter below changes.
				tyx = 0;
				if (y[j - 1][i - 1] != 54) {
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (k = 0; k < 3; k++) {
					t = 0;
					if (grp[k] == 0) {
						continue;
					}
					if (grp[k] >= 99) {
						continue;
					}
					if (grp[k] != 78) {
						t = 1;
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					tyx = GlobalMembersTYPE.type2(x[ip[k] - 1], grx);
					if (tyx != 19 && tyx != 20) {
						t = 1;
					}
					break;
				}
				if (t == 1) {
					continue;
				}
				// When y[8] is 1, only type 20 counts, adding to cor[116] and taking one from
				// cor[72]. Type 19 is skipped in that case.
				if (y[8][i - 1] == 1) {
					tt = 0;
					if (tyx == 19) {
						continue;
					} else {
						if (tyx != 20) {
							continue;
						}
						cor[116] = cor[116] + 1;
						cor[72] = cor[72] - 1;
						continue;
					}
				}
				//
				// FR -OCH3, ORCH2CH3
				//
				if (tyx == 19) {
					cor[118] = cor[118] + 1;
				}
				if (tyx == 20) {
					cor[116] = cor[116] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 7
		//
		for (i = 1; i <= 14; i++) {
			if (aring[0][1] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[8][i - 1] == 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 50) {
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				init = 0;
				for (k = 0; k < 3; k++) {
					if (grp[k] == 110) {
						init = init + 1;
					}
				}
				if (init == 3) {
					cor[117] = cor[117] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 8
		//
		for (i = 1; i <= 14; i++) {
			if (tab[78] < 3) {
				break;
			}
			if (tab[82] == 0) {
				break;
			}
			if (tab[77] == 0) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			//
			// PRUEBA CUANDO A1 NO ES UN HIDROGENO
			//
			if (y[10][i - 1] == 1) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				t = 0;
				if (y[j - 1][i - 1] != 62) {
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j, K20);
				if (isw == 1) {
					continue;
				}
				t = 0;
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (k = 0; k < 3; k++) {
					t = 0;
					if (grp[k] == 0) {
						continue;
					}
					if (grp[k] >= 99) {
						continue;
					}
					if (grp[k] != 83) {
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					for (l = 0; l < 4; l++) {
						t = 0;
						if (grx[l] == 0) {
							continue;
						}
						if (grx[l] != 78) {
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
						for (nn = 0; nn < 3; nn++) {
							if (grz[nn] == 81) {
								t = 1;
								break;
							}
						}
						if (t == 1) {
							break;
						}
					}
					if (t == 1) {
						break;
					}
				}
				//
				// Prueba para CH2 en medio de las funciones -OH y SO2CH3
				//
				if (t == 1) {
					t = 0;
					// When that chain is found, ortho3 is called with the 1-based column and row.
					// A result of 1 ends the row loop for this column.
					num = GlobalMembersMOREFRAG.ortho3(i, j, y, aring);
					if (num == 1) {
						break;
					}
				}
			}
		}
	
		//
		// Ruta de No. 9
		//
		for (i = 2; i < iall + 1; i++) {
	
			if (tab[78] == 0) {
				break;
			}
			if (tab[82] == 0) {
				break;
			}
			if (tab[77] < 2) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 81) {
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				if (grp[0] != 78 || grp[1] != 78) {
					continue;
				}
				init = 0;
				isul = 0;
				iboth = 0;
				for (j = 1; j <= 2; j++) {
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					isf = 0;
					in = 0;
					tt = 0;
					for (k = 0; k < 3; k++) {
						tt = 0;
						if (grx[k] == 83) {
							isf = 1;
						}
						if (grx[k] != 99) {
							continue;
						}
						GlobalMembersMOREFRAG.whriny3(ipx[k], nRowCol, aring);
						irow = nRowCol[0];
						icol = nRowCol[1];
						// A 99 entry that whriny3 cannot place (row or column 0), or whose column
						// has y[10] of 1, rejects the whole neighbour. Its isf and in then add
						// nothing.
						if (irow == 0 || icol == 0) {
							tt = 1;
							break;
						}
						if (y[10][irow - 1] == 1) {
							tt = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
						iaro = 0;
						for (l = 0; l < 3; l++) {
							if (grz[l] == 110 || grz[l] == 210) {
								iaro = iaro + 1;
							}
						}
						if (iaro != 2) {
							continue;
						}
						in = 1;
					}
					if (tt != 1) {
						if (isf == 1 && in == 1) {
							iboth = 1;
						}
						if (isf == 1) {
							isul = isul + 1;
						}
						if (in == 1) {
							init = init + 1;
						}
					}
				}
				// When one neighbour has both flags, the atom counts only if init or isul reaches
				// 2. Otherwise each flag must appear at least once across the two neighbours. For
				// example, A with isf and B with in gives isul = 1 and init = 1, which counts. A
				// with both and B with neither fails.
				if (iboth == 1) {
					if (init != 2 && isul != 2) {
						continue;
					} else {
						cor[121] = cor[121] + 1;
						continue;
					}
				} else {
					if (isul < 1 || init < 1) {
						continue;
					} else {
						cor[121] = cor[121] + 1;
					}
				}
			}
		}
	
		//
		// Ruta de No. 10
		//
		for (i = 2; i < iall + 1; i++) {
			if (tab[78] < 2) {
				break;
			}
			if (tab[77] < 1) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
			if (pf[25] == 0) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] != 67) {
				continue;
			}
	
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
			if (isw == 1) {
				continue;
			}
			init = 0;
			ioxy = 0;
			t = 0;
			for (j = 1; j <= 4; j++) {
				if (grp[j - 1] != 81) {
					//
					// PARA CIANOGENOS
					//
				} else {
					t = 0;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (k = 0; k < 2; k++) {
						t = 0;
						if (grx[k] != 78) {
							continue;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
						if (isw == 1) {
							t = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
						tyz = 0;
						tyz = GlobalMembersTYPE.type2(x[ipx[k] - 1], grz);
						if (tyz == 20) {
							t = 1;
							break;
						}
						init = 1;
					}
					if (t == 1) {
						continue;
					}
				}
				if (grp[j - 1] != 79) {
					//
					// PARA EPOXIDOS
					//
				} else {
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					if (grx[0] != 99 && grx[1] != 99) {
						continue;
					}
					ioxy = 1;
				}
			}
			if (ioxy == 1 && init == 1) {
				cor[126] = cor[126] + 1;
			}
		}
	
		//
		// Ruta de No. 11
		//
		for (i = 1; i <= 14; i++) {
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0 && y[9][i - 1] == 0 && y[8][i - 1] == 2 && y[11][i - 1] == 1) {
				tt = 0;
				for (j = 1; j <= 5; j++) {
					tt = 0;
					if (y[j - 1][i - 1] == 99) {
						tt = 1;
					} else if (y[j - 1][i - 1] == 115) {
						ma = (int)aring[j - 1][i - 1];
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
						if (grp[0] == 110 || grp[1] == 110) {
							tt = 1;
						} else {
							continue;
						}
					} else {
						continue;
					}
					if (tt == 1) {
						break;
					}
				}
				if (tt != 1) {
					cor[127] = cor[127] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 12
		//
		for (i = 1; i <= 14; i++) {
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] == 0) {
				continue;
			}
			if (y[9][i - 1] != 0) {
				continue;
			}
			if (y[8][i - 1] != 2) {
				continue;
			}
			if (y[11][i - 1] != 1) {
				continue;
			}
			for (j = 1; j <= 5; j++) {
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) {
					cor[128] = cor[128] + 1;
				} else if (y[j - 1][i - 1] == 54 || y[j - 1][i - 1] == 60) {
					cor[128] = cor[128] + 1;
				} else {
					if (y[j - 1][i - 1] == 55) {
						estcor[11] = estcor[11] + 1;
					}
				}
			}
		}
	
		//
		// Ruta de No. 13
		//
		// FR -SCN
		for (i = 2; i < iall + 1; i++) {
			if (tab[82] == 0) {
				break;
			}
			if (tab[78] == 0) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 83) {
		
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ == 17) {
					iaro = 0;
					ioxy = 0;
					for (j = 1; j <= 2; j++) {
						if (grp[j - 1] == 81) {
							ioxy = 1;
						}
						if (grp[j - 1] == 99) {
							iaro = 1;
						}
					}
					if (ioxy == 1 && iaro == 1) {
						cor[184] = cor[184] + 1;
					}
				}
			}
		}
	
		//
		// Ruta de No. 14
		//
		for (i = 2; i < iall + 1; i++) {
			if (tab[77] == 0) {
				break;
			}
			if (aring[0][1] == 0) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 78) {
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ != 19 && typ != 20) {
					continue;
				}
				iaro = 0;
				ica = 0;
				t = 0;
				for (j = 1; j <= 3; j++) {
					if (grp[j - 1] == 99) {
						iaro = 1;
					}
					if (grp[j - 1] == 68) {
						continue;
					}
					if (grp[j - 1] == 69) {
						continue;
					}
					if (grp[j - 1] == 0) {
						continue;
					}
					if (grp[j - 1] == 99) {
						continue;
					}
					if (grp[j - 1] != 67) {
						t = 1;
						break;
					} else {
						tt = 0;
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[j - 1]);
						if (isw == 1) {
							t = 1;
							break;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						for (k = 0; k < 4; k++) {
							if (grx[k] == 99) {
								ica = 1;
							}
						}
						continue;
					}
				}
				if (t == 1 || ica != 1 || iaro != 1) {
					continue;
				}
				cor[185] = cor[185] + 1;
			}
		}
	
		//
		// Ruta de No. 15
		//
		for (i = 1; i <= 14; i++) {
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 1) {
				continue;
			}
			if (y[8][i - 1] != 2) {
				continue;
			}
			if (y[9][i - 1] != 1) {
				continue;
			}
			if (y[11][i - 1] != 0) {
				continue;
			}
			for (j = 1; j <= 5; j++) {
				if (y[j - 1][i - 1] != 111) {
					continue;
				}
				if (j == 1) {
					ks = 5;
					ke = 2;
				} else if (j == 5) {
					ks = 4;
					ke = 1;
				} else {
					ks = j - 1;
					ke = j + 1;
				}
				in = 0;
				// The two tests cannot both hold, so in is 0 or 1. One neighbour 210 and the other
				// 110 runs oxadiazole with num 1 and adds to cor[212]. Both neighbours 110 runs it
				// with num 0 and adds to cor[211]. Neither being 110 adds to cor[97].
				if (y[ks - 1][i - 1] == 210 && y[ke - 1][i - 1] == 110) {
					in = in + 1;
				}
				if (y[ke - 1][i - 1] == 210 && y[ks - 1][i - 1] == 110) {
					in = in + 1;
				}
				if (in > 0) {
					// oxadiazole indexes y and aring from 0, so the column is passed as i - 1.
					oxadiazole(cor, y, estcor, 1, (i - 1), x, iall, aring);
					cor[212] = cor[212] + 1;
				}
				if (y[ks - 1][i - 1] != 110 || y[ke - 1][i - 1] != 110) {
				} else {
					oxadiazole(cor, y, estcor, 0, (i - 1), x, iall, aring);
					cor[211] = cor[211] + 1;
				}
				if (y[ks - 1][i - 1] != 110 && y[ke - 1][i - 1] != 110) {
					cor[97] = cor[97] + 1;
				}
				break;
			}
		}
	
		//
		// Ruta de No. 16
		//
		// FENOLES
		for (i = 2; i < iall + 1; i++) {
			if (tab[78] == 0 && tab[77] == 0) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			//
			// NO ES CO2H, CONH2, LACTAM 0
			//
			t = 0;
			// Only atoms coded 67 or 68 go on. The empty branch lets others fall to the t == 0
			// skip.
			if (x[i - 1] != 67 && x[i - 1] != 68) {
			} else {
				t = 1;
			}
			if (t == 0) {
				continue;
			}
			//
			// ES un carbon
			//
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			isw = GlobalMembersFRAGGT2.chkcar2(x, iall, i);
			if (isw == 1) {
				continue;
			}
			iaro = 0;
			ico = 0;
			ioxy = 0;
			isul = 0;
			t = 0;
			// iaro is set by a 110 neighbour and ioxy by a 79. ico is set by an 81 whose first two
			// slots hold a 78 passing chkcar2. isul counts 67 neighbours whose four-slot group has
			// both an 85 and a 78 passing chkcar2.
			for (j = 1; j <= 4; j++) {
				t = 0;
				if (grp[j - 1] == 110) {
					iaro = 1;
				}
				if (grp[j - 1] == 79) {
					ioxy = 1;
				}
				if (grp[j - 1] == 81) {
					t = 0;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for (k = 0; k < 2; k++) {
						if (grx[k] != 78) {
							continue;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
						if (isw == 1) {
							t = 1;
							break;
						}
						ico = 1;
					}
					if (t == 1) {
						continue;
					}
				}
				if (grp[j - 1] != 67) {
					continue;
				}
				t = 0;
				GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
				ks = 0;
				ke = 0;
				for (k = 0; k < 4; k++) {
					if (grx[k] == 85) {
						ks = 1;
					}
					if (grx[k] != 78) {
						continue;
					}
					isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
					if (isw == 1) {
						t = 1;
						break;
					}
					ke = 1;
				}
				if (t == 1) {
					continue;
				}
				if (ks != 1 || ke != 1) {
				} else {
					isul = isul + 1;
				}
			}
			// Each result needs iaro. isul must be exactly 1, so two qualifying 67 neighbours add
			// nothing to estcor[97].
			if (ico == 1 && iaro == 1) {
				cor[139] = cor[139] + 1;
			}
			if (ioxy == 1 && iaro == 1) {
				cor[61] = cor[61] + 1;
			}
			if (isul == 1 && iaro == 1) {
				estcor[97] = estcor[97] + 1;
			}
		}
	
		//
		// Ruta de No. 17
		//
		// CARBONO DE FUNCION GEM(NH2)...=CH2
		for (i = 1; i <= 14; i++) {
			//
			// S1 DOS O MAS GEM(NH2), o amina 1 en el medio
			//
			if (pf[36] == 0) {
				break;
			}
			if (pf[23] < 2) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 14) {
					continue;
				}
				if (j == 1) {
					ks = 6;
					ke = 2;
				} else if (j == 6) {
					ks = 5;
					ke = 1;
				} else {
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] == 14 && y[ke - 1][i - 1] == 51) {
					cor[140] = cor[140] + 1;
				}
				if (y[ks - 1][i - 1] == 51 && y[ke - 1][i - 1] == 14) {
					cor[140] = cor[140] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 18
		// FR -NH2 (EN ANILLO)
		//
		for (i = 1; i <= 14; i++) {
			if (pf[23] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[8][i - 1] < 1) {
				continue;
			}
			ifive = 0;
			if (y[10][i - 1] == 1) {
				ifive = 1;
			}
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 14) {
					continue;
				}
				iend = 6;
				if (ifive == 1) {
					iend = 5;
				}
		
				if (j == 1) {
					ks = iend;
					ke = 2;
				} else if (j == iend) {
					ks = iend - 1;
					ke = 1;
				} else {
					ks = j - 1;
					ke = j + 1;
				}
				// A 14 row adds to cor[143] once if either neighbour holds 110 or 210. The outer
				// test handles 110 and the inner one 210.
				if (y[ks - 1][i - 1] != 110 && y[ke - 1][i - 1] != 110) {
					if (y[ks - 1][i - 1] == 210 || y[ke - 1][i - 1] == 210) {
						cor[143] = cor[143] + 1;
					}
				} else {
					cor[143] = cor[143] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 19
		// FR -CH2-Y(PRIMARIA)
		//
		for (i = 1; i <= 14; i++) {
			if (tab[77] == 0) {
				break;
			}
			if (tab[78] == 0) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
	
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				t = 0;
				isw = 0;
				if (y[j - 1][i - 1] == 13) {
					isw = 0;
					t = 0;
					isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j, K35);
					if (isw == 1) {
						t = 0;
						ma = (int)aring[j - 1][i - 1];
						GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
						for (k = 0; k < 3; k++) {
							t = 0;
							if (grp[k] == 0) {
								continue;
							}
							if (grp[k] >= 99) {
								continue;
							}
							if (grp[k] != 81) {
								break;
							}
							GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
							if (grx[0] < 99 || grx[1] < 99) {
								break;
							}
							t = 1;
							break;
						}
						if (t != 1) {
							continue;
						}
						t = 1;
					} else {
						t = 1;
					}
					if (t != 1) {
						//
						// Ruta adelacaminento PARA CH2 implicado en
						// un doble enlace o OXIGENO
						//
						continue;
					}
					t = 0;
					if (j == 1) {
						ks = 6;
						ke = 2;
					} else if (j == 6) {
						ks = 5;
						ke = 1;
					} else {
						ks = j - 1;
						ke = j + 1;
					}
					// isw decides where a neighbour match is counted. A 54 neighbour adds to
					// cor[148] (isw 0) or estcor[55] (isw 1). An 18–20 neighbour adds to cor[147]
					// or cor[166], once per row even if both neighbours match, because of the
					// else-if.
					if (y[ks - 1][i - 1] == 54 || y[ke - 1][i - 1] == 54) {
						if (isw == 0) {
							cor[148] = cor[148] + 1;
						}
						if (isw == 1) {
							estcor[55] = estcor[55] + 1;
						}
					}
					if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20) {
						if (isw == 0) {
							cor[147] = cor[147] + 1;
						}
						if (isw == 1) {
							cor[166] = cor[166] + 1;
						}
					} else if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20) {
						if (isw == 0) {
							cor[147] = cor[147] + 1;
						}
						if (isw == 1) {
							cor[166] = cor[166] + 1;
						}
					}
				}
			}
		}
	
		//
		// Ruta de No. 20
		// CH2CY(SEGUNDARIA)
		for (i = 1; i <= 14; i++) {
			if (tab[77] < 2) {
				break;
			}
			if (tab[78] == 0) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 57) {
					continue;
				}
				isw = GlobalMembersMOREFRG3.ylkrng(x, iall, aring, rngloc, i, j, K35);
				if (isw == 1) {
					continue;
				}
				if (j == 1) {
					ks = 6;
					ke = 2;
				} else if (j == 6) {
					ks = 5;
					ke = 1;
				} else {
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] != 54 && y[ke - 1][i - 1] != 54) {
					if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20) {
						cor[149] = cor[149] + 1;
					} else if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20) {
						cor[149] = cor[149] + 1;
					}
				} else {
					cor[149] = cor[149] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 21
		// FR -C6H4-NH2(O C6H4-NR2)
		//
		for (i = 1; i <= 14; i++) {
			if (pf[65] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				t = 0;
				if (y[j - 1][i - 1] >= 18 && y[j - 1][i - 1] <= 20) {
					t = 1;
				}
				if (y[j - 1][i - 1] == 54) {
					t = 1;
				}
				if (t == 0) {
					continue;
				}
				if (j == 1) {
					ks = 6;
					ke = 2;
				} else if (j == 6) {
					ks = 5;
					ke = 1;
				} else {
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] != 210 && y[ke - 1][i - 1] != 210) {
				} else {
					cor[154] = cor[154] + 1;
				}
			}
		}
	
		//
		// Ruta de No. 22
		// FR -C(CHx)2(NO2) o C(CHx)2(ONO)
		for (i = 1; i <= 14; i++) {
			if (tab[78] < 4) {
				break;
			}
			if (tab[60] < 2) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			ioxy = 0;
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 63 && y[j - 1][i - 1] != 52) {
					continue;
				}
				ioxy = ioxy + 1;
			}
			if (ioxy < 2) {
				continue;
			}
			cor[157] = cor[157] + 1;
		}
	
		//
		// Ruta de No. 23
		// FRAGMENTOS -CH2NH2(PRIMARIO EN ANILLO)
		//
		for (i = 1; i <= 14; i++) {
			if (tab[77] == 0) {
				break;
			}
			if (aring[0][1] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 99) {
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				init = 0;
				icn = 0;
				t = 0;
				for (k = 0; k < 3; k++) {
					t = 0;
					if (grp[k] == 110) {
						init = init + 1;
					}
					if (grp[k] == 210) {
						init = init + 1;
					}
					if (grp[k] != 99) {
						continue;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					in = 0;
					t = 0;
					// A 110 or 210 found at any point ends the search and rejects that 99 slot,
					// even after a 78 has set in.
					for (l = 0; l < 3; l++) {
						if (grx[l] == 110) {
							t = 1;
							break;
						}
						if (grx[l] == 210) {
							t = 1;
							break;
						}
						if (grx[l] != 78) {
							continue;
						}
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[l]);
						if (isw == 1) {
							continue;
						}
						in = 1;
					}
					if (t == 1 || in != 1) {
						continue;
					}
					icn = 1;
				}
				if (init < 1 || icn < 1) {
					continue;
				}
				cor[158] = cor[158] + 1;
			}
		}
	
		//
		// Ruta de No. 24
		// FRAGMENTOS -CONHH
		//
	
		for (i = 1; i <= 14; i++) {
			if (tab[78] == 0) {
				break;
			}
			if (tab[60] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
	
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 3) {
					continue;
				}
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (k = 0; k < 3; k++) {
					if (grp[k] != 67) {
						continue;
					}
					isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
					if (isw == 1) {
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					in = 0;
					ico = 0;
					icn = 0;
					for (l = 0; l < 3; l++) {
						if (grx[l] == 78) {
							isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[l]);
							if (isw == 1) {
								continue;
							}
							in = in + 1;
						}
						if (grx[l] == 81) {
							ico++;
							GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
							if (grz[0] == 78) {
								icn++;
							}
							if (grz[1] == 78) {
								icn++;
							}
						}
						if (grx[l] == 79) {
							GlobalMembersFgNew.findgr2(x, ipx[l], iall, grz, ipz);
							tyz = GlobalMembersTYPE.type2(x[ipx[l] - 1], grz);
							if (tyz == 14) {
								in = in + 1;
							}
						}
					}
					// With icn above 0, ico of 2 or more adds one and in of 1 or more adds
					// another, so one 67 can add two. For example, grx {81, 81, 78}, where each 81
					// carries a 78, gives ico = 2, icn = 2 and in = 1, which adds 2.
					if (icn <= 0) {
						continue;
					}
					if (ico < 2) {
					} else {
						cor[159] = cor[159] + 1;
					}
					if (in < 1) {
						continue;
					} else {
						cor[159] = cor[159] + 1;
					}
				}
			}
		}
	
		//
		// Ruta de No. 25
		// Grupos NH repetidos en anillo
		//
		for (i = 2; i < iall + 1; i++) {
			if (pf[44] < 2) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 78) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					continue;
				}
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				iaro = 0;
				for (j = 1; j <= 3; j++) {
					if (grp[j - 1] == 81) {
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						for (k = 0; k < 2; k++) {
							if (grx[k] == 99) {
								iaro = iaro + 1;
							}
						}
					}
				}
				if (iaro < 2) {
					continue;
				}
				cor[161] = cor[161] + 1;
			}
		}
	
		//
		// Ruta de No. 26
		//
		for (i = 1; i <= 14; i++) {
			if (pf[79] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			ioxy = 0;
			in = 0;
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 59) {
					continue;
				}
				t = 0;
				ma = (int)aring[j - 1][i - 1];
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				for (k = 0; k < 3; k++) {
					t = 0;
					if (grp[k] != 78) {
						continue;
					}
					isw = GlobalMembersAROMATIC.inring3(rngloc, ip[k]);
					if (isw == 1) {
						break;
					}
					GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
					for (l = 0; l < 3; l++) {
						if (grx[l] == 61 && grx[l + 1] == 78) {
							t = 1;
							break;
						}
					}
					if (t != 1) {
						continue;
					}
					break;
				}
				if (t == 1) {
					t = 0;
					if (j == 1) {
						ks = 6;
						ke = 2;
					} else if (j == 6) {
						ks = 5;
						ke = 1;
					} else {
						ks = j - 1;
						ke = j + 1;
					}
					if (y[ks - 1][i - 1] == 14 || y[ke - 1][i - 1] == 14) {
						ioxy = 1;
					}
					if (y[ks - 1][i - 1] >= 18 && y[ks - 1][i - 1] <= 20) {
						in = 1;
					}
					if (y[ke - 1][i - 1] >= 18 && y[ke - 1][i - 1] <= 20) {
						in = 1;
					}
					if (y[ks - 1][i - 1] == 54 || y[ke - 1][i - 1] == 54) {
						in = 1;
					}
				}
			}
			// ioxy and in are flags, not counts, so each column adds at most one to estcor[54] and
			// one to cor[165], however many rows match.
			if (ioxy == 1) {
				estcor[54] = estcor[54] + 1;
			}
			if (in == 1) {
				cor[165] = cor[165] + 1;
			}
		}
	
		//
		// Ruta de No. 27
		//
		for (i = 2; i < iall + 1; i++) {
			if (tab[78] < 2) {
				break;
			}
			if (tab[60] < 2) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 67) {
		
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
		
				if (typ == 3 || typ == 4) {
					iaro = 0;
					ico = 0;
					ica = 0;
					icn = 0;
					ioxy = 0;
					for (j = 1; j <= 4; j++) {
						if (grp[j - 1] == 81) {
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							in = 0;
							for (k = 0; k < 2; k++) {
								if (grx[k] == 99) {
									iaro = iaro + 1;
								}
								if (grx[k] >= 67 && grx[k] <= 69) {
									in = in + 1;
								}
							}
							if (in == 2) {
								ica = ica + 1;
							}
						}
						if (grp[j - 1] != 99) {
							continue;
						}
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						for (k = 0; k < 3; k++) {
							if (grx[k] == 110) {
								icn = icn + 1;
							}
							if (grx[k] != 99) {
								continue;
							}
							if (pf[23] != 0) {
								GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
								for (l = 0; l < 3; l++) {
									if (grz[l] != 79) {
										continue;
									}
									GlobalMembersFgNew.findgr2(x, ipz[l], iall, grw, ipw);
									if (grw[1] != 0) {
										continue;
									}
									ioxy = ioxy + 1;
								}
							}
						}
					}
					// iaro above 1 with any icn is enough. Otherwise exactly one 99 through an 81,
					// exactly one 81 bounded by 67–69 codes, and some icn are all needed. Either
					// way estcor[57] also goes up when ioxy is positive.
					if (iaro > 1 && icn > 0) {
						estcor[56] = estcor[56] + 1;
						if (ioxy > 0) {
							estcor[57] = estcor[57] + 1;
						}
					} else {
						if (iaro != 1 || ica != 1 || icn <= 0) {
							continue;
						}
						estcor[56] = estcor[56] + 1;
						if (ioxy > 0) {
							estcor[57] = estcor[57] + 1;
						}
					}
				}
			}
		}
	
		//
		// Ruta de No. 28
		//
		for (i = 2; i < iall + 1; i++) {
			if (tab[78] < 2) {
				break;
			}
			if (tab[60] < 2) {
				break;
			}
			if (pf[81] == 0) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 61) {
		
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		
				if (grp[0] != 68 || grp[1] != 68) {
					continue;
				}
				iaro = 0;
				ico = 0;
				icn = 0;
				ioxy = 0;
				ioh = 0;
				for (j = 1; j <= 2; j++) {
					if (grp[j - 1] == 68) {
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						for (k = 0; k < 2; k++) {
							if (grx[k] == 79) {
								GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
								if (grz[1] == 0) {
									ioh = ioh + 1;
								}
								break;
							}
							if (grx[k] == 81) {
								if (k == 0 && grx[1] != 99) {
									continue;
								}
								if (k == 1 && grx[0] != 99) {
									continue;
								}
								GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
								in = 0;
								for (l = 0; l < 2; l++) {
									if (grz[l] >= 67 && grz[l] <= 69) {
										in = in + 1;
									}
									if (grz[l] != 99) {
										continue;
									}
									in = in + 1;
								}
								if (in == 2) {
									ico = ico + 1;
								}
							}
							if (grx[k] != 99) {
								continue;
							}
							if (k == 0 && grx[1] != 81) {
								continue;
							}
							if (k == 1 && grx[0] != 81) {
								continue;
							}
							GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
							for (l = 0; l < 3; l++) {
								if (grz[l] == 110) {
									icn = icn + 1;
								}
								if (grz[l] != 99) {
									continue;
								}
								if (pf[23] == 0) {
									continue;
								}
								GlobalMembersFgNew.findgr2(x, ipz[l], iall, grw, ipw);
								// ma is used here as a loop counter. The break after the first 79
								// means the grw refilled by the inner findgr2 is read only for its
								// grw[1] test.
								for (ma = 0; ma < 3; ma++) {
									if (grw[ma] != 79) {
										continue;
									}
									GlobalMembersFgNew.findgr2(x, ipw[ma], iall, grw, ipw);
									if (grw[1] == 0) {
										ioxy = ioxy + 1;
									}
									break;
								}
							}
						}
					}
				}
				// icn, ioh and ico must all be positive. estcor[57] is shared with Route 27, so
				// both routes can raise it.
				if (icn > 0 && ioh > 0 && ico > 0) {
					estcor[58] = estcor[58] + 1;
					if (ioxy > 0) {
						estcor[57] = estcor[57] + 1;
					}
				}
			}
		}
	
		//
		// Ruta de No. 29
		//
		for (i = 1; i <= 14; i++) {
			if (tab[60] == 0) {
				break;
			}
			if (tab[77] == 0) {
				break;
			}
			if (aring[0][i - 1] == 0) {
				break;
			}
			for (j = 1; j <= 6; j++) {
				if (y[j - 1][i - 1] != 48) {
					continue;
				}
				estcor[73] = 1;
			}
		}
	
		//
		// Ruta de No. 30
		//
		nTotF = 0;
		for (i = 1; i <= 14; i++) {
			if (pf[3] == 0) {
				break;
			}
			in = tab[65] + tab[75] + tab[69] + tab[72];
			if (in < 2) {
				break;
			}
			if (rngloc[0][i - 1] == 0) {
				break;
			}
			for (j = 1; j <= 40; j++) {
				if (rngloc[j - 1][i - 1] == 0) {
					break;
				}
				ma = (int)rngloc[j - 1][i - 1];
				if ((int)x[ma - 1] >= 99) {
					break;
				}
				if ((int)x[ma - 1] != 67) {
					continue;
				}
				GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[ma - 1], grp);
				if (typ != 4) {
					continue;
				}
				in = 0;
				isf = 0;
				// in counts slots holding 76, 66, 70 or 73, and isf counts the 70s among them. A
				// type-4 atom counts only with exactly two such slots, in a ring that
				// check_if_fused finds unshared.
				for (k = 0; k < 4; k++) {
					if (grp[k] == 76 || grp[k] == 66) {
						in = in + 1;
					}
					if (grp[k] == 70 || grp[k] == 73) {
						in = in + 1;
					}
					if (grp[k] != 70) {
						continue;
					}
					isf = isf + 1;
				}
				if (in != 2) {
					continue;
				}
				in = i - 1;
				isw = GlobalMembersMOREFRG3.check_if_fused(in, rngloc);
				if (isw != 1) {
					//
					// Esta Cl o Br OH p OR
					//
				} else {
					continue;
				}
				if (isf == 2) {
					//
					// ANILLOS TOTALMENTE FLOURADOS
					//
					nTotF = nTotF + 1;
				}
				cor[209] = cor[209] + 1;
			}
		}
		// nTotF counts atoms with two 70 slots. When both it and cor[209] exceed 1, those atoms
		// are taken back off. For example, cor[209] = 3 with nTotF = 2 gives 1. cor[209] includes
		// whatever the caller passed in.
		if (cor[209] > 1 && nTotF > 1) {
			cor[209] = cor[209] - nTotF;
		}
		nTotF = 0;
	
		//
		// Ruta de No. 31
		//
		for (i = 2; i < iall + 1; i++) {
			if (pf[14] < 6) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 67) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				if (typ == 4) {
					nTotF = 0;
					ioh = 0;
					for (j = 1; j <= 4; j++) {
						if (grp[j - 1] == 70) {
							ioh++;
						}
						if (grp[j - 1] == 67) {
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							ma = 0;
							for (k = 0; k < 4; k++) {
								if (grx[k] == 70) {
									ma++;
								}
							}
							if (ma >= 2) {
								nTotF++;
							}
						}
					}
					if (ioh == 2 && nTotF == 2) {
						if (isw == 1) {
							cor[274] = cor[274] + 1;
						}
						if (isw == 0) {
							cor[305] = cor[305] + 1;
						}
					}
				}
			}
		}
	
		//
		// Ruta de No. 32
		//
		for (i = 2; i < iall + 1; i++) {
			if (tab[77] < 2) {
				break;
			}
			if (tab[60] < 1) {
				break;
			}
			if (x[i - 1] == 32) {
				break;
			}
			if (x[i - 1] == 61) {
		
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		
				if (grp[0] == 78 && grp[1] == 78) {
					iaro = 0;
					for (j = 1; j <= 2; j++) {
						if (grp[j - 1] == 78) {
							GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
							for (k = 0; k < 3; k++) {
								if (grx[k] != 99) {
									continue;
								}
								iaro = iaro + 1;
							}
						}
					}
					if (iaro != 2) {
						continue;
					}
					nMetVal[0] = 1;
				}
			}
		}
	
		//
		// Ruta de No. 33
		//
		for (i = 1; i <= 14; i++) {
			if (aring[0][i - 1] == 0) {
				break;
			}
			if (y[10][i - 1] != 0) {
				continue;
			}
			if (y[8][i - 1] != 1) {
				continue;
			}
			if (y[9][i - 1] != 0) {
				continue;
			}
			if (y[11][i - 1] != 0) {
				continue;
			}
			for (j = 1; j <= 6; j++) {
				t = 0;
				if (y[j - 1][i - 1] == 110) {
					t = 1;
				}
				if (t == 0) {
					continue;
				}
				if (j == 1) {
					ks = 6;
					ke = 2;
				} else if (j == 6) {
					ks = 5;
					ke = 1;
				} else {
					ks = j - 1;
					ke = j + 1;
				}
				if (y[ks - 1][i - 1] != 66 && y[ke - 1][i - 1] != 66) {
				} else {
					nMetVal[15] = 1;
				}
				if (y[ks - 1][i - 1] != 76 && y[ke - 1][i - 1] != 76) {
				} else {
					nMetVal[15] = 1;
				}
				if (y[ks - 1][i - 1] != 70 && y[ke - 1][i - 1] != 70) {
				} else {
					nMetVal[15] = 1;
				}
				//
				// sto nuevo grupo de datos
				//
				if (y[ks - 1][i - 1] != 73 && y[ke - 1][i - 1] != 73) {
					continue;
				} else {
					nMetVal[15] = 1;
				}
			}
		}
	
	}
	
	/**
	 * Reads the position at aring[icol - 1][irow - 1], so irow selects the ring column and icol
	 * the row, both 1-based. Of its first four group slots, 0 and codes of 99 or above are
	 * skipped. If the first remaining entry equals ival, the result is inring3 for that entry's
	 * position. Otherwise, or if none remain, the result is 0.
	 */
	public static int ylkrng(float[] x, int iall, float[][] aring, float[][] rngloc, int irow, int icol, int ival) {
		int irx = 0;
		float[] grp = new float[8];
		int[] ip = new int[8];
		int isw = 0;
		float val = 0;
		int ma = 0;

		isw = 0;
		// Both sides are truncated to int before comparing, so a stored code such as 79.0 matches
		// ival 79.
		val = ival;
		ma = (int)aring[(icol - 1)][irow - 1];
		GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
		for (int k = 0; k < 4; k++) {
			if (grp[k] == 0) {
		continue;
			}
			if (grp[k] >= 99) {
		continue;
			}
			if ((int)grp[k] != (int)val) {
		break;
			}
			irx = ip[k];
			isw = GlobalMembersAROMATIC.inring3(rngloc, irx);
			break;
		}
		return isw;
	}
	
	/**
	 * row is a 0-based rngloc column. Each of its members, up to 40 and ending at the first 0, is
	 * compared with the members of every other column whose first entry is nonzero. The first
	 * shared value returns 1. For example, members {5, 6, 7} against {7, 8} return 1, and an empty
	 * column returns 0 at once.
	 */
	public static int check_if_fused(int row, float[][] rngloc) {
		for (int j = 0; j < 40; j++) {
			int ma = (int)rngloc[j][row];
			if (ma == 0) {
				return 0;
			}
	
			for (int i = 0; i < 14; i++) {
				if (i == row) {
					continue;
				}
				if ((int)rngloc[0][i] == 0) {
					continue;
				}
				for (int k = 0; k < 40; k++) {
					int mb = (int)rngloc[k][i];
					if (mb == 0) {
						break;
					}
					if (ma == mb) {
						return 1;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * i is a 0-based column, and its six rows are tallied. iamino counts 18–20 and 54. isoar
	 * counts 47. isul counts 47, 62 and 64, so a 47 lands in both isoar and isul. ico counts 12,
	 * 13, 57, 51 and 53. ialk counts 1 plus the chain rows tested below.
	 */
	public static void oxadiazole(int[] cor, float[][] y, int[] estcor, int num, int i, float[] x, int iall, float[][] aring) {
		int k = 0;
		int n = 0;
		int iamino = 0;
		int ico = 0;
		int ialk = 0;
		int isul = 0;
		int iso = 0;
		int isoar = 0;
		float[] grp = new float[8];
		float[] grx = new float[8];
		int[] ip = new int[8];
		int[] ipx = new int[8];
		int t = 0;
		int ma = 0;

		iamino = 0;
		ico = 0;
		ialk = 0;
		isul = 0;
		iso = 0;
		isoar = 0;
		for (int j = 0; j < 6; j++) {
			if (y[j][i] >= 18 && y[j][i] <= 20) {
				iamino = iamino + 1;
			}
			if (y[j][i] == 54) {
				iamino = iamino + 1;
			}
			if (y[j][i] == 65) {
				iso = iso + 1;
			}
			if (y[j][i] == 47) {
				isoar = isoar + 1;
			}
			//
			// FR OS(O)2
			//
			if (y[j][i] == 47 || y[j][i] == 62) {
				isul = isul + 1;
			}
			//
			// FR OT(0)2
			//
			if (y[j][i] == 64) {
				isul = isul + 1;
			}
			if (y[j][i] == 12 || y[j][i] == 13) {
				ico = ico + 1;
			}
			if (y[j][i] == 57 || y[j][i] == 51 || y[j][i] == 53) {
				ico = ico + 1;
			}
	
			//
			// CH3*** o CH3O-
			//
			if (y[j][i] == 1) {
				ialk = ialk + 1;
			}
			//
			// PRUEBA PARA C-C-C-C...
			//
			if (y[j][i] < 2 || y[j][i] > 9) {
				continue;
			}
			t = 0;
			ma = (int)aring[j][i];
			GlobalMembersFgNew.findgr2(x, ma, iall, grp, ip);
			for (k = 0; k < 3; k++) {
				t = 0;
				if (grp[k] == 0) {
					continue;
				}
				if (grp[k] >= 99) {
					continue;
				}
				//
				// TERCIARIOS CARBONS
				//
				if (grp[k] == 67 || grp[k] == 68 || grp[k] == 69) {
				} else {
					break;
				}
				GlobalMembersFgNew.findgr2(x, ip[k], iall, grx, ipx);
				// Every one of that entry's four slots must be 67–69, 99, 0, 66, 76, 70, 73, 61 or
				// 35. For example, grx {67, 70, 70, 0} passes and adds one to ialk, while a 78
				// among them sets t and adds nothing.
				for (n = 0; n < 4; n++) {
					if (grx[n] >= 67 && grx[n] <= 69) {
						continue;
					}
					if (grx[n] == 99) {
						continue;
					}
					if (grx[n] == 0) {
						continue;
					}
					if (grx[n] == 66) {
						continue;
					}
					if (grx[n] == 76) {
						continue;
					}
					if (grx[n] == 70) {
						continue;
					}
					if (grx[n] == 73) {
						continue;
					}
					if (grx[n] == 61) {
						continue;
					}
					if (grx[n] == 35) {
						continue;
					}
					t = 1;
					break;
				}
				if (t == 1) {
					break;
				}
				ialk = ialk + 1;
				break;
			}
		}
		// num picks the targets. With num 0, iamino, isul and ico go to cor[214], cor[216] and
		// cor[215]. With num 1, ico goes to estcor[2] and isoar to estcor[5]. ialk goes to
		// cor[213] in both cases.
		if (iamino > 0 && num == 0) {
			cor[214] = cor[214] + iamino;
		}
		if (isul > 0 && num == 0) {
			cor[216] = cor[216] + isul;
		}
		if (ialk > 0) {
			cor[213] = cor[213] + ialk;
		}
		if (ico > 0 && num == 0) {
			cor[215] = cor[215] + ico;
		}
		if (ico > 0 && num == 1) {
			estcor[2] = estcor[2] + ico;
		}
		if (isoar <= 0 || num != 1) {
		} else {
			estcor[5] = estcor[5] + isoar;
		}
	
	}
}
