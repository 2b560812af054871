package com.brinovan.start;

public class GlobalMembersCLASS1 {

	//###################################################################
	public static void FragClass(float[] x, int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor) {
	//-------------------------------------------------------------------
	// iall = .LE. X index for the top level of the MOLECULE
	// pf   = prevalence array
	//-------------------------------------------------------------------

	float[] grp = new float[8]; //====== site for neighbours of X =======
	int[] ip = new int[8]; //====== location for neighbours of x ======

	float[] grx = new float[8];
	int[] ipx = new int[8];

	float[] grz = new float[8];
	int[] ipz = new int[8];

	int i;
	// Atoms are 1-based (x[i-1]) and the scan starts at the second entry. A code 32 ends the scan
	// before iall. If the tab count is too low, the loop does not run at all.
	for (i = 2;i <= iall && tab[82] >= 1;i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 83)continue;
		//==== look for sulphoxides
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		for (int j = 1;j <= 6;j++) {
			if (grp[j-1] == 70 || grp[j-1] == 73)pf[201] = 1;
			if (grp[j-1] == 66 || grp[j-1] == 76)pf[201] = 1;
		}
	}
 	//======= aromatic sulfonic acids

	for (i = 2;i <= iall && tab[60] >= 2 && tab[78] >= 2;i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 79)continue;
		int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int typ = GlobalMembersTYPE.type2(x[i-1], grp);
		if (typ != 15)continue;
		int ico = 0;
		//===== find the carbonyl oxygens attched to sulphur =
		for (int j = 1;j <= 2;j++) {
			if (grp[j-1] == 81)ico += 1;
		}
		// Both of the first two neighbours must be code 81 for the atom to qualify.
		if (ico <= 1)continue;
		// isw values other than 0 or 1 set neither flag.
		if (isw == 0)pf[202] = 1; // aromatic non-ring
		if (isw == 1)pf[203] = 1; // aromatic in ring
	}
	// ====  Look for sulphonamides

	for (i = 2;i <= iall && tab[77] >= 2;i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 78)continue;
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int init = 0;
		for (int j = 1;j <= 5;j++) {
			if (grp[j-1] == 78)init += 1;
		}
		if (init > 0)pf[204] = 1;
	}
	// Nitrogen SO2 - Group

	for (i = 2;i <= iall && tab[78] >= 1;i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 79)continue;
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int typ = GlobalMembersTYPE.type2(x[i-1],grp);
		if (typ != 14 && typ != 15)continue;
		int init = 0;
		for (int j = 1;j <= 5;j++) {
			if (grp[j-1] == 110)init += 1;
		}
		if (init > 0)pf[205] = 1;
	}
	// === two oxygens - attached to NITROGEN
	for (i = 2;i <= iall && tab[78] >= 1 && tab[60] >= 1;i++) {
		if (x[i -1] == 32)break;
		if (x[i-1] != 81)continue;
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		// The atom is skipped only when neither of its first two neighbours is code 68.
		if (grp[0] != 68 && grp[1] != 68)continue;
		//====== TWO CARBONS ARE IMPORTANT TO CHECK IN TYPE2
		// like the one below - have order and can be either way round.
		int isw = 0;
		int typ = GlobalMembersTYPE.type2(x[i-1], grp);
		if (typ == 12)isw = 1;
			int init = 0;
			int ioxy = 0;
			int ioh = 0;
			for (int j = 1;j <= 2;j++) {
				if (grp[j-1] == 78)init += 1;
				//==== look for hydroxyls
				if (grp[j-1] == 79) {
					// ip holds 1-based positions, hence the -1 when indexing x.
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
					if (tyx == 14)ioh += 1; // hydroxyes
					if (tyx == 15)ioxy += 1; // terminal OR
				}
			}
			//====== convert them to a vector
			if (init > 0)pf[206] += 1;
			if (ioxy > 0)pf[207] += 1;
			if (ioh > 0)pf[208] += 1;
			if (isw == 1)pf[209] += 1;
	}

	//======= look for carboxylates and amides
	for (i = 2;i <= iall && tab[60] >= 1;i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 68)continue;
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int init = 0;
		int ioxy = 0;
		int isul = 0;
		for (int j = 1;j <= 3;j++) {
			//==== look for a carbon attached to the carbonyl
			if (grp[j-1] == 78)init += 1;
			if (grp[j-1] == 79)ioxy += 1;
			if (grp[j-1] != 83)continue;
			GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
			for (int k = 0;k < 6;k++) {
				if (grx[k] == 84)isul += 1;
			}
		}
		if (init > 0) pf[210] += 1;
		if (ioxy > 0) pf[211] += 1;
		if (isul > 0) pf[212] += 1;
	}

	// nitrogen
	// Amides
	// deal with charged nitrogens

	for (i = 2;i <= iall && (tab[78] >= 1 || tab[77] >= 1);i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 67)continue;
		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int init = 0;
		int ioh = 0;
		int ioxy = 0;
		int iaro = 0;
		int ma = 0;
		for (int j = 1;j <= 4;j++) {
			if (grp[j-1] == 99)iaro += 1; // Aromatic
			if (grp[j-1] == 79) {
				// Might be complicated by protonation
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
				if (tyx == 14)ioh += 1;
				if (tyx == 15)ioxy += 1;
			}
			if (grp[j-1] == 78) {
				GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
				int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
				//==== NAa, Amide counted
				if (tyx == 18)init += 1;
				//===== charged nitrogens
				if (tyx == 19 || tyx == 20)ma += 1;
			}
		}
		// Every count here needs an aromatic neighbour (code 99) together with the matching
		// substituent.
		if (iaro > 0 && init > 0)pf[213] += 1;
		if (iaro > 0 && ioh > 0)pf[214] += 1;
		if (iaro > 0 && ioxy > 0)pf[215] += 1;
		if (iaro > 0 && ma > 0)pf[216] += 1;
	}

		// pi electron alkene at end of molecule
		// C=C... or C=C-C  (a simplistic treat. of CL -system

		for (i = 2;i <= iall && tab[82] != 0 && tab[60] >= 2;i++) {
			if (x[i - 1] == 32)break;
			if (x[i-1] != 67)continue;
			GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
			int typ = GlobalMembersTYPE.type2(x[i-1], grp);
			//==== DOES HAVE LINK IF normal
			if (typ != 4)continue;
			int iaro = 0;
			int icar = 0;
			int i68 = 0;
			int i85 = 0;
			int ioxy = 0;
			int isul = 0;
			int imethacry = 0;
			int iacryl = 0;
			int iacrylCH2 = 0;
				int isw = 0;
				int tt = 0;
			for (int j = 1;j <= 3;j++) {
				if (grp[j-1] == 0)continue;
				//=== == terminal?
				if (grp[j-1] == 85)i85 += 1; // olefin
				if (grp[j-1] == 68) {
					i68 += 1; // oxygen
					//=== HAVE TO DO FOR THEM TOO
					GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
					// terminal acrylates are coded as 85
					iacryl = 1;
						// Normal alkene end
					isw = CheckOlefinEnd(x, iall, ip[j-1]);
					if (isw == 1)iacrylCH2 = 1;
					// When both neighbours are code 81 there is no carbon to test, so imethacry
					// stays as it was.
					if (grx[0] == 81 && grx[1] == 81)continue;
					for (int k = 0;k < 2;k++) {
						//====== checking oxygen ======
						if (grx[k] == 81)continue;
						if (grx[k] != 67)continue;
						GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
							int tyz = GlobalMembersTYPE.type2(x[ipx[k]-1], grz);
							if (tyz == 1)imethacry += 1;
						}
				}
				if (grp[j-1] == 79) { // principal oxygen
					GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
					if (tyx == 15) { // terminal oxygen
						int in = 0;
						tt = 0; // aromatic step up
						for (int k = 0;k < 2;k++) {
							//=========== checking oxygens =============
								if (grx[k] == 0)continue; // HOH
								if (grx[k] == 99)continue; // arom
								if (grx[k] == 68)continue; // carbonyls
								//=== still attached to N_ITROGEN weirdly if earlier on = matter
								if (grx[k] == 69)continue; // nitro
								if (grx[k] == 67) {
									//======== CARBON do it level twice ==========
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 0)continue;
									if (isw == 1) {
										in += 1;
										continue;
									}
								}
								tt = 1; // failed this one
								break;
						}
						// A neighbour of any other code rejects this oxygen. The continue moves on
						// to the next neighbour j, not the next atom i.
						if (tt == 1)continue;
						//=== finally excluing second aromatic oxygen if ringz intact A_ND = to somethign
						if (in == 2)continue;
						ioxy += 1; // this here makes Ethers count
					}
				}

				// THIS PAIR ( 68 ) is simply done for {=CH-OOY and C=CH-SO2X

				if (grp[j-1] == 83) {
					GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
					//===== test for sulphoxides
					if (tyx == 17) {
						int in = 0;
						tt = 0;
							for (int k = 0;k < 2;k++) {
								if (grx[k] == 0)continue;

									if (grx[k] == 99)continue; // THERE CAN ONLY BE ONE AROMATIC ONE
								//===== oh dear, got four attached to carbon, Benzyl etc
								if (grx[k] == 68)continue;
								if (grx[k] == 69)continue; // PYRIDINIUM COULD CONFUSE
								if (grx[k] == 67) {
									// argh - Patch - may count OR as SO just down one link within chkcar2
									isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 0)continue;
									if (isw == 1) {
										in += 1;
										continue;
									}
								}
								tt = 1;
								break;
							}

							if (tt == 1)continue;
							if (in == 2)continue;
							isul += 1;
						}
					}
			}
				// Without a code-85 neighbour nothing below is counted. The ether and sulphur
				// tests each add on their own, so one atom can raise pf[185] or pf[186] by 2.
				if (i85 == 0)continue;
				// The imethacry flag decides between the two slots: 0 with a terminal end goes to
				// pf[185], 1 goes to pf[186].
				if (iacryl == 1 && ioxy == 1 && imethacry == 0 && iacrylCH2 == 1) {
					pf[185] += 1; // as acrylates don't do OOY well
				}
				if (iacryl == 1 && isul == 1 && imethacry == 0 && iacrylCH2 == 1) {
					pf[185] += 1;
				}
				if (i68 == 1 && ioxy == 1 && imethacry == 1) {
					pf[186] += 1; // Could one be  done differently by constrained augmentation
				}
				if (i68 == 1 && isul == 1 && imethacry == 1) {
					pf[186] += 1;
				}
				// === this ends the iacryl analysis
			}


		// ======== and now nitrogen
		for (i = 2;i <= iall && tab[78] != 0 && tab[60] >= 2;i++) {
			if (x[i-1] == 32)break; // ====reached the end
			if (x[i-1] != 81)continue;
			GlobalMembersFgNew.findgr2(x,i, iall, grp,ip);
			int typ = GlobalMembersTYPE.type2(x[i-1], grp);
			//==== DOES HAVE LINK IF normal
			if (typ != 13)continue;
			int iaro = 0;
			int icar = 0;
			int i68 = 0;
			int i85 = 0;
			int ioxy = 0;
			int isul = 0;
			int imethacry = 0;
			int iacryl = 0;
			int iacrylCH2 = 0;
			int in = 0;
				int tt = 0;
			for (int j = 1;j <= 3;j++) {
				if (grp[j-1] == 0)continue;

					if (grp[j-1] == 68) {
						i68 += 1; // oxygen
						//=== HAVE TO DO FOR THEM TOO
						GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
						// terminal acrylates are coded as 85
						iacryl = 1;
						// Normal alkene end
						int isw = CheckOlefinEnd(x, iall, ip[j-1]);
						if (isw == 1)iacrylCH2 = 1;
						if (grx[0] == 81 && grx[1] == 81)continue;
						for (int k = 0;k < 2;k++) {
							//====== checking oxygen ======
							if (grx[k] == 81)continue;
							if (grx[k] != 67)continue;
							GlobalMembersFgNew.findgr2(x, ipx[k], iall, grz, ipz);
							int tyz = GlobalMembersTYPE.type2(x[ipx[k]-1], grz);
							if (tyz == 1)imethacry += 1;
						}
					}
					if (grp[j-1] == 79) {
						// principal oxygen
						GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
						if (tyx == 15) {
							// terminal oxygen
							in = 0;
							tt = 0; // aromatic step up
							for (int k = 0;k < 2;k++) {
								//=========== checking oxygens =============
								if (grx[k] == 0)continue; // HOH
								if (grx[k] == 81)continue; // OH
								if (grx[k] == 99)continue; // arom
								if (grx[k] == 68)continue; // carbonyls
								//=== still attached to N_ITROGEN weirdly if earlier on = matter
								if (grx[k] == 69)continue; // nitro
								if (grx[k] == 67) {
									//======== CARBON do it level twice ==========

									int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 0)continue;
									if (isw == 1) {
										in += 1;
										continue;
									}
								}
								tt = 1; // failed this one
								break;
							}
							if (tt == 1)continue;
							//=== finally excluing second aromatic oxygen if ringz intact A_ND = to somethign
							if (in == 2)continue;
							ioxy += 1; // this here makes Ethers count
						}
					}
					// THIS PAIR ( 68 ) is simply done for {=CH-OOY and C=CH-SO2X
					if (grp[j-1] == 83) {
						GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
						//===== test for sulphoxides
						if (tyx == 17) {
							in = 0;
							tt = 0;
							for (int k = 0;k < 2;k++) {
								if (grx[k] == 0)continue;
								//=== should really fo this by neigbhours
								if (grx[k] == 99)continue; // one aromatic allowed
								if (grx[k] == 68)continue; // already
								if (grx[k] == 69)continue; // PYRIDINIUM
								if (grx[k] == 67) {
									//=== argh - Patch - may count OR as SO down a link twice within chkcar2
									int isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ipx[k]);
									if (isw == 0)continue;
									if (isw == 1) {
										in += 1;
										continue;
									}
								}

								tt = 1;
								break;
							}
							if (tt == 1)continue;
							if (in == 2)continue;
							isul += 1;
						}
					}
			}
				if (iacryl == 1 && ioxy == 1 && imethacry == 0 && iacrylCH2 == 1) {
					pf[185] += 1; // as acrylates don't do OOY well
				}
				if (iacryl == 1 && isul == 1 && imethacry == 0 && iacrylCH2 == 1) {
					pf[185] += 1;
				}
				if (i68 == 1 && ioxy == 1 && imethacry == 1) {
					pf[186] += 1; // Could one be  done differently by constrained augmentation
				}
				if (i68 == 1 && isul == 1 && imethacry == 1) {
					pf[186] += 1;
				}

		}
	//=============================================
	// sort out Tosylates = = = = = = = = = = = = =
	// restricted to augmented atoms.

		for (i = 1;i <= 14 && aring[0][i-1] != 0;i++) {
			for (int j = 1;j <= 6;j++) {
				if (y[j-1][i-1] == 50) {
					// PS: in most case of benzene, it is only one ring; in the cases of fused ring systems such as pyrene and polycyclic rings, there are more than one aromatic rings.
					pf[187] += 1;
				}
			}
		}
	//  CHECKING para Aryl Substutuents
	//  quickcheck for not augmented only
	//  bit of a patch as the arrays have not been aligned

		for (i = 1;i <= 14 && tab[78] >= 2 && aring[0][i-1] != 0;i++) {
			// too big a leap for augmentedonly
			if (y[10][i-1]== 1)continue;
			int iest = 0;
			for (int j = 1;j <= 6;j++) {
				if (y[j-1][i-1] != 53)continue; // looking for Halogen in ring
				int ke = 0;
				int ks = 0;// low side
				//=== high side variable =======
				//=======even , odd and disconnect = = = = = = = = =
				if (j == 1) {
					ks = 6;
					ke = 2;
				}else if (j == 6) {
					ks = 5;
					ke = 1;
				}else {
					ks = j - 1;
					ke = j + 1;
				}
				// Ring positions wrap around, so position 1 neighbours 6 and 2, position 6
				// neighbours 5 and 1, and for example position 3 neighbours 2 and 4. One adjacent
				// pair of code 53 is enough to flag the ring.
				if (y[ks-1][i-1] == 53 || y[ke-1][i-1] == 53)iest = 1; // short circuiting second

			}
			if (iest != 1)continue;
			// This is a flag, not a count: any qualifying ring sets it, and later rings cannot
			// clear it.
			cor[427] = 1;
		}
	}

	//###################################################################
	// Returns 1 when the double bond at loc has a partner atom of type 5, otherwise 0.
	public static int CheckOlefinEnd(float[] x, int iall, int loc) {
	//-------------------------------------------------------------------

		float[] grp = new float[8];
		//====== site for neighbours of X ======
		float[] grx = new float[8];

		int[] ip = new int[8];
		//=== locant of neighbour ===

		int[] ipx = new int[8];

	int isw = 0;
	// Scans the whole molecule from the second entry up to iall or the first code 32.
	for (int i = 2;i <= iall;i++) {
		if (x[i-1] == 32)break;
		if (x[i-1] != 61)continue;
		GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		// Both of the first two neighbours must be code 68, otherwise this atom is skipped.
		if (grp[0] != 68 || grp[1] != 68)continue;
		//============= to end normally here, if not continue ========
		int t = 0;
		// loc and the ip entries are 1-based positions into x.
		if (ip[0] == loc || ip[1] == loc)t = 1;
		if (t != 0) {
			// a little simple minded in as much is this needing to be this way around
			for (int j = 1;j <= 3;j++) {
				if (grp[j-1] != 68)continue;
				if (ip[j-1] == loc)continue;
				GlobalMembersFgNew.findgr2(x, ip[j-1], iall, grx, ipx);
				int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1], grx);
				// isw stays 0 unless a code-68 partner other than loc has type 5.
				if (tyx != 5)continue;
				isw = 1;
				break;
			}
			// Only the first code-61 atom bonded to loc is examined. The scan stops here even when
			// no type-5 partner was found, so the result is then 0.
			break;
		}
	}
	return isw;
}
}
