/*
 * Moves positive fragment counts from pf and est into fixed cor slots, zeroing each source. It
 * then marks, in further cor slots, each element whose bracket form appears in AimFrags.cSmile.
 * Last, it raises pf group flags from those cor slots. GetElementFragCor always ends by calling
 * DetermineGroups, so DetermineGroups reads the cor values set in the same pass. PeriodicTable is
 * indexed by atomic number, so the loop counter doubles as the element's number.
 */
package com.brinovan.start;

/* algorithm determines atomic number by its location in P_T-array */
public class GlobalMembersPeriodic
{

	/* algorithm determines equivalents of corrections for atoms number */
	public static void GetElementFragCor(int[] pf, int[] est, int[] cor, int[] estcor) {
	/* functional groups corrections estimated by AByIf method */

	/* move fragment counts into their corrections */
		if (pf[110] > 0) {
			// Each block copies a positive count into its cor slot and sets the source to 0. A
			// count of 0 or less leaves both the source and the cor slot as they were, so cor
			// keeps any earlier value.
			cor[310] = pf[110];
			pf[110] = 0;
		}
		if (pf[137] > 0) {
			cor[311] = pf[137];
			pf[137] = 0;
		}
		if (pf[138] > 0) {
			cor[312] = pf[138];
			pf[138] = 0;
		}
		if (pf[139] > 0) {
			cor[313] = pf[139];
			pf[139] = 0;
		}
		if (pf[142] > 0) {
			cor[314] = pf[142];
			pf[142] = 0;
		}
		if (pf[143] > 0) {
			cor[315] = pf[143];
			pf[143] = 0;
		}
		if (pf[144] > 0) {
			cor[316] = pf[144];
			pf[144] = 0;
		}
		if (pf[145] > 0) {
			cor[317] = pf[145];
			pf[145] = 0;
		}
		if (pf[146] > 0) {
			cor[318] = pf[146];
			pf[146] = 0;
		}
		if (pf[147] > 0) {
			cor[319] = pf[147];
			pf[147] = 0;
		}
		if (pf[148] > 0) {
			cor[320] = pf[148];
			pf[148] = 0;
		}
		if (pf[152] > 0) {
			cor[321] = pf[152];
			pf[152] = 0;
		}
		if (pf[153] > 0) {
			cor[322] = pf[153];
			pf[153] = 0;
		}
		if (pf[154] > 0) {
			cor[323] = pf[154];
			pf[154] = 0;
		}
		if (pf[155] > 0) {
			cor[324] = pf[155];
			pf[155] = 0;
		}
		if (pf[156] > 0) {
			cor[325] = pf[156];
			pf[156] = 0;
		}
		if (pf[157] > 0) {
			cor[326] = pf[157];
			pf[157] = 0;
		}
		if (pf[158] > 0) {
			cor[327] = pf[158];
			pf[158] = 0;
		}
		if (pf[165] > 0) {
			cor[328] = pf[165];
			pf[165] = 0;
		}
		if (pf[167] > 0) {
			cor[329] = pf[167];
			pf[167] = 0;
		}
		if (pf[168] > 0) {
			cor[330] = pf[168];
			pf[168] = 0;
		}
	/* KETON COUNT direct relative */
		if (pf[179] > 0) {
			// These are the counts NewAimFrags tallied; for example, two hits in pf[179] give
			// cor[331] = 2 and pf[179] = 0.
			cor[331] = pf[179];
			pf[179] = 0;
		}
	/* KETON COUNT nonrelative */
		if (pf[180] > 0) {
			cor[332] = pf[180];
			pf[180] = 0;
		}
	/* KETON COUNT amid */
		if (pf[181] > 0) {
			cor[333] = pf[181];
			pf[181] = 0;
		}

	/* ENDING MULTY ATOMIC corrections estimated by AByIf method */
		if (est[64] > 0) {
			// Same move for est. The indices 73, 78 to 80, 82, 84 to 86 and 89 are skipped, so
			// those counts stay in est.
			cor[334] = est[64];
			est[64] = 0;
		}
		if (est[65] > 0) {
			cor[335] = est[65];
			est[65] = 0;
		}
		if (est[66] > 0) {
			cor[336] = est[66];
			est[66] = 0;
		}
		if (est[67] > 0) {
			cor[337] = est[67];
			est[67] = 0;
		}
		if (est[68] > 0) {
			cor[338] = est[68];
			est[68] = 0;
		}
		if (est[69] > 0) {
			cor[339] = est[69];
			est[69] = 0;
		}
		if (est[70] > 0) {
			cor[340] = est[70];
			est[70] = 0;
		}
		if (est[71] > 0) {
			cor[341] = est[71];
			est[71] = 0;
		}
		if (est[72] > 0) {
			cor[342] = est[72];
			est[72] = 0;
		}
		if (est[74] > 0) {
			cor[343] = est[74];
			est[74] = 0;
		}
		if (est[75] > 0) {
			cor[344] = est[75];
			est[75] = 0;
		}
		if (est[76] > 0) {
			cor[345] = est[76];
			est[76] = 0;
		}
		if (est[77] > 0) {
			cor[346] = est[77];
			est[77] = 0;
		}
		if (est[81] > 0) {
			cor[347] = est[81];
			est[81] = 0;
		}
		if (est[83] > 0) {
			cor[348] = est[83];
			est[83] = 0;
		}
		if (est[87] > 0) {
			cor[349] = est[87];
			est[87] = 0;
		}
		if (est[88] > 0) {
			cor[350] = est[88];
			est[88] = 0;
		}
		if (est[90] > 0) {
			cor[351] = est[90];
			est[90] = 0;
		}

	/* NEXT corrections estimated by psedoAByIf method */
		String SM = new String(AimFrags.cSmile);
		// Every entry the loop below tests starts with '[', so without one nothing can match; the
		// element scan is skipped and only the group flags are derived.
		if (SM.indexOf('[') < 0) {
			DetermineGroups(pf, est, cor, estcor);
			return;
		}

	/* mark elements written as bracket atoms in the SMILES */
		for (int i = 2; i <= 103; i++) {
			if (SM.indexOf(GlobalMembersPeriodic.PeriodicTable[i]) >= 0) {
		switch (i)
		{
		  case 2:
			  cor[353] = 1;
			  break;
		  case 4:
			  cor[421] = 1;
			  break;
		  case 10:
			  cor[354] = 1;
			  break;
		  case 12:
			  // Several slots here, namely cor[337], cor[336], cor[314], cor[338], cor[342] and
			  // cor[334], may already hold a count copied above. A match replaces that count with
			  // 1, which DetermineGroups still reads as present because it only tests for > 0.
			  cor[337] = 1;
			  break;
		  case 18:
			  cor[355] = 1;
			  break;
		  case 20:
			  cor[336] = 1;
			  break;
		  case 21:
			  cor[386] = 1;
			  break;
		  case 22:
			  cor[383] = 1;
			  break;
		  case 23:
			  cor[380] = 1;
			  break;
		  case 24:
			  cor[377] = 1;
			  break;
		  case 25:
			  cor[374] = 1;
			  break;
		  case 27:
			  cor[369] = 1;
			  break;
		  case 28:
			  cor[367] = 1;
			  break;
		  case 29:
			  cor[365] = 1;
			  break;
		  case 31:
			  cor[362] = 1;
			  break;
		  case 36:
			  cor[356] = 1;
			  break;
		  case 37:
			  cor[422] = 1;
			  break;
		  case 38:
			  cor[418] = 1;
			  break;
		  case 39:
			  cor[387] = 1;
			  break;
		  case 40:
			  cor[384] = 1;
			  break;
		  case 41:
			  cor[381] = 1;
			  break;
		  case 42:
			  cor[378] = 1;
			  break;
		  case 43:
			  cor[375] = 1;
			  break;
		  case 44:
			  cor[372] = 1;
			  break;
		  case 45:
			  cor[370] = 1;
			  break;
		  case 46:
			  cor[368] = 1;
			  break;
		  case 47:
			  cor[366] = 1;
			  break;
		  case 49:
			  cor[363] = 1;
			  break;
		  case 50:
			  cor[314] = 1;
			  break;
		  case 51:
			  cor[338] = 1;
			  break;
		  case 52:
			  cor[425] = 1;
			  break;
		  case 54:
			  cor[357] = 1;
			  break;
		  case 55:
			  cor[423] = 1;
			  break;
		  case 56:
			  cor[419] = 1;
			  break;
		  case 57:
			  cor[388] = 1;
			  break;
		  case 58:
			  cor[389] = 1;
			  break;
		  case 59:
			  cor[390] = 1;
			  break;
		  case 60:
			  cor[391] = 1;
			  break;
		  case 61:
			  cor[392] = 1;
			  break;
		  case 62:
			  cor[393] = 1;
			  break;
		  case 63:
			  cor[394] = 1;
			  break;
		  case 64:
			  cor[395] = 1;
			  break;
		  case 65:
			  cor[396] = 1;
			  break;
		  case 66:
			  cor[397] = 1;
			  break;
		  case 67:
			  cor[398] = 1;
			  break;
		  case 68:
			  cor[399] = 1;
			  break;
		  case 69:
			  cor[400] = 1;
			  break;
		  case 70:
			  cor[401] = 1;
			  break;
		  case 71:
			  cor[402] = 1;
			  break;
		  case 72:
			  cor[385] = 1;
			  break;
		  case 73:
			  cor[382] = 1;
			  break;
		  case 74:
			  cor[379] = 1;
			  break;
		  case 75:
			  cor[376] = 1;
			  break;
		  case 76:
			  cor[373] = 1;
			  break;
		  case 77:
			  cor[371] = 1;
			  break;
		  case 78:
			  cor[342] = 1;
			  break;
		  case 79:
			  cor[334] = 1;
			  break;
		  case 81:
			  cor[364] = 1;
			  break;
		  case 83:
			  cor[361] = 1;
			  break;
		  case 84:
			  cor[360] = 1;
			  break;
		  case 85:
			  cor[359] = 1;
			  break;
		  case 86:
			  cor[358] = 1;
			  break;
		  case 87:
			  cor[424] = 1;
			  break;
		  case 88:
			  cor[420] = 1;
			  break;
		  case 89:
			  cor[403] = 1;
			  break;
		  case 90:
			  cor[404] = 1;
			  break;
		  case 91:
			  cor[405] = 1;
			  break;
		  case 92:
			  cor[406] = 1;
			  break;
		  case 93:
			  cor[407] = 1;
			  break;
		  case 94:
			  cor[408] = 1;
			  break;
		  case 95:
			  cor[409] = 1;
			  break;
		  case 96:
			  cor[410] = 1;
			  break;
		  case 97:
			  cor[411] = 1;
			  break;
		  case 98:
			  cor[412] = 1;
			  break;
		  case 99:
			  cor[413] = 1;
			  break;
		  case 100:
			  cor[414] = 1;
			  break;
		  case 101:
			  cor[415] = 1;
			  break;
		  case 102:
			  cor[416] = 1;
			  break;
		  case 103:
			  cor[417] = 1;
			  break;
		}
			}
		}
		// Both paths end here, so the group flags are derived after both the count moves and any
		// element marks.
		DetermineGroups(pf, est, cor, estcor);
	}


	/* correction indices destribute for positional heterogroup */
	public static void DetermineGroups(int[] pf, int[] est, int[] cor, int[] estcor) {

		// Each test sets a pf group flag to 1 when any listed cor slot is positive. Flags are
		// never cleared, so one that is already 1 stays 1, and several tests on the same flag act
		// as one OR. For example, cor[332] = 2 sets pf[219].
		if (cor[331] > 0 || cor[332] > 0 || cor[333] > 0) {
			pf[219] = 1;
		}
		if (cor[422] > 0 || cor[423] > 0 || cor[424] > 0) {
			pf[219] = 1;
		}
		if (cor[421] > 0 || cor[337] > 0 || cor[336] > 0) {
			pf[220] = 1;
		}
		if (cor[418] > 0 || cor[419] > 0 || cor[420] > 0) {
			pf[220] = 1;
		}
		if (cor[386] > 0 || cor[387] > 0) {
			pf[221] = 1;
		}
		if (cor[383] > 0 || cor[384] > 0 || cor[385] > 0) {
			pf[222] = 1;
		}
		if (cor[380] > 0 || cor[381] > 0 || cor[382] > 0) {
			pf[223] = 1;
		}
		if (cor[377] > 0 || cor[378] > 0 || cor[379] > 0) {
			pf[224] = 1;
		}
		if (cor[374] > 0 || cor[375] > 0 || cor[376] > 0) {
			pf[225] = 1;
		}
		// pf[226] gathers three tests; cor[343] here is filled only from est[74], not by the
		// element scan.
		if (cor[343] > 0 || cor[372] > 0 || cor[373] > 0) {
			pf[226] = 1;
		}
		if (cor[369] > 0 || cor[370] > 0 || cor[371] > 0) {
			pf[226] = 1;
		}
		if (cor[367] > 0 || cor[368] > 0 || cor[342] > 0) {
			pf[226] = 1;
		}
		if (cor[365] > 0 || cor[366] > 0 || cor[334] > 0) {
			pf[227] = 1;
		}
		// cor[310] comes from pf[110] and cor[339] and cor[344] from est[69] and est[75]; the
		// element scan never sets them.
		if (cor[339] > 0 || cor[344] > 0 || cor[310] > 0) {
			pf[228] = 1;
		}
		if (cor[318] > 0 || cor[362] > 0 || cor[363] > 0 || cor[364] > 0) {
			pf[229] = 1;
		}
		if (cor[313] > 0 || cor[314] > 0 || cor[311] > 0) {
			pf[230] = 1;
		}
		if (cor[338] > 0 || cor[361] > 0) {
			pf[231] = 1;
		}
	/* lanthanides */
		if (cor[388] > 0 || cor[389] > 0 || cor[390] > 0 || cor[391] > 0) {
			// cor[388] to cor[402] are the slots the scan sets for atomic numbers 57 to 71, so any
			// one of them raises pf[232].
			pf[232] = 1;
		}
		if (cor[392] > 0 || cor[393] > 0 || cor[394] > 0 || cor[395] > 0) {
			pf[232] = 1;
		}
		if (cor[396] > 0 || cor[397] > 0 || cor[398] > 0 || cor[399] > 0) {
			pf[232] = 1;
		}
		if (cor[400] > 0 || cor[401] > 0 || cor[402] > 0) {
			pf[232] = 1;
		}
	/* actinides */
		if (cor[403] > 0 || cor[404] > 0 || cor[405] > 0 || cor[406] > 0) {
			// cor[403] to cor[417] match atomic numbers 89 to 103.
			pf[233] = 1;
		}
		if (cor[407] > 0 || cor[408] > 0 || cor[409] > 0 || cor[410] > 0) {
			pf[233] = 1;
		}
		if (cor[411] > 0 || cor[412] > 0 || cor[413] > 0 || cor[414] > 0) {
			pf[233] = 1;
		}
		if (cor[415] > 0 || cor[416] > 0 || cor[417] > 0) {
			pf[233] = 1;
		}
	/* noble gases */
		if (cor[353] > 0 || cor[354] > 0 || cor[355] > 0) {
			// These six slots are set for atomic numbers 2, 10, 18, 36, 54 and 86.
			pf[234] = 1;
		}
		if (cor[356] > 0 || cor[357] > 0 || cor[358] > 0) {
			pf[234] = 1;
		}
	}

	/* Periodic Table of elements in SMILES view up to lawrencium, indexed by atomic number */
	public static String[] PeriodicTable = new String[] { "[Xx]",
		/* 1-2 */
				"[H]", "[He]",
		/* 3-10 */
				"[Li]", "[Be]", "[B]", "[C]", "[N]", "[O]", "[F]", "[Ne]",
		/* 11-18 */
				"[Na]", "[Mg]", "[Al]", "[Si]", "[P]", "[S]", "[Cl]", "[Ar]",
		/* 19-36 */
				"[K]", "[Ca]", "[Sc]", "[Ti]", "[V]", "[Cr]", "[Mn]", "[Fe]", "[Co]", "[Ni]", "[Cu]", "[Zn]", "[Ga]", "[Ge]", "[AS]", "[Se]", "[Br]", "[Kr]",
		/* 37-54 */
				"[Rb]", "[Sr]", "[Y]", "[Zr]", "[Nb]", "[Mo]", "[Tc]", "[Ru]", "[Rh]", "[Pd]", "[Ag]", "[Cd]", "[In]", "[Sn]", "[Sb]", "[Te]", "[I]", "[Xe]",
		/* 55-86 */
				"[Cs]", "[Ba]", "[La]", "[Ce]", "[Pr]", "[Nd]", "[Pm]", "[Sm]", "[Eu]", "[Gd]", "[Tb]", "[Dy]", "[Ho]", "[Er]", "[Tm]", "[Yb]", "[Lu]", "[Hf]", "[Ta]", "[W]", "[Re]", "[Os]", "[Ir]", "[Pt]", "[Au]", "[Hg]", "[Tl]", "[Pb]", "[Bi]", "[Po]", "[At]", "[Rn]",
		/* 87-103 */
				"[Fr]", "[Ra]", "[Ac]", "[Th]", "[Pa]", "[U]", "[Np]", "[Pu]", "[Am]", "[Cm]", "[Bk]", "[Cf]", "[Es]", "[Fm]", "[Md]", "[No]", "[Lr]", "" };
}
