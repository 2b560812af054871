/*
 * Builds a molecular formula and a molecular weight from an array of per-character atom tallies.
 * mw folds several tallies into element totals, writes them back into slots 0 to 4 of the same
 * array, and formats each nonzero element as a symbol plus a count. It adds the weights of
 * bracketed elements looked up through GlobalMembersL and leaves the total in MolWeight for the
 * caller to read. Because it rewrites the caller's array in place, the tallies must be filled
 * fresh for each molecule before mw runs.
 */
package com.brinovan.start;

public class GlobalMembersMW {
	
	/**
	 * Expects counts filled the way DeriveAimFragments fills tab, where index k holds the number
	 * of times character code k+1 appears; the totals land in slots 0 to 4.
	 */
	public static void mw(int[] counts ) {
		int num, i;		
		float xother = 0;		
		float xmolwt;
		
		StringBuffer szMF = new StringBuffer(130);
		StringBuffer szMW = new StringBuffer(70);

		String[] buff = new String[94];

		num = 0;
 
		szMF.insert(0, "MOL FOR: ");
		szMW.insert(0, "MOL WT : ");

		// Adjusts the S tally in place before slot 3 reads it. The change is not undone, so
		// running mw twice on one array subtracts again.
		counts[82] = counts[82] - counts[104] - counts[100] + counts[73];

		// The carbon total is two tallies summed, less the tally printed as CL; for example 5 + 1
		// - 1 gives C5.
		counts[0] = counts[66] + counts[98] - counts[75];

		counts[1] = counts[77] + counts[109];

		counts[2] = counts[78] + counts[110];

		counts[3] = counts[82] + counts[114];

		// The hydrogen total adds slot 71 to slots 10 through 17.
		counts[4] = counts[71] + counts[10] + counts[11] + counts[12] + counts[13] + counts[14] + counts[15]
					+ counts[16] + counts[17];

		if (counts[0] > 0) {
			buff[num++] = String.format("C%d ", counts[0]);
		}

		if (counts[4] > 0) {
			buff[num++] = String.format("H%d ", counts[4]);
		}

		if (counts[65] > 0) {
			buff[num++] = String.format("Br%d ", counts[65]);
		}
		if (counts[75] > 0) {
			buff[num++] = String.format("CL%d ", counts[75]);
		}
		if (counts[69] > 0) {
			buff[num++] = String.format("F%d ", counts[69]);
		}

		if (counts[72] > 0) {
			buff[num++] = String.format("I%d ", counts[72]);
		}

		if (counts[1] > 0) {
			buff[num++] = String.format("N%d ", counts[1]);
		}

		if (counts[2] > 0) {
			buff[num++] = String.format("O%d ", counts[2]);
		}

		if (counts[79] > 0) {
			buff[num++] = String.format("P%d ", counts[79]);
		}

		if (counts[3] > 0) {
			buff[num++] = String.format("S%d ", counts[3]);
		}

		if (counts[100] > 0) {
			buff[num++] = String.format("Se%d ", counts[100]);
		}

		// The Si count is slot 104 less slot 73, the reverse of the adjustment to the S tally
		// above. The same difference multiplies awt[10] in the weight sum.
		if (counts[104] - counts[73] > 0) {
			buff[num++] = String.format("Si%d ", counts[104] - counts[73]);
		}

		if (counts[76] > 0) {
			buff[num++] = String.format("Na%d ", counts[76]);
		}

		if (counts[74] > 0) {
			buff[num++] = String.format("K%d ", counts[74]);
		}

		if (counts[73] > 0) {
			buff[num++] = String.format("Li%d ", counts[73]);
		}

		if (counts[70] > 0) {
			buff[num++] = String.format("Hg%d ", counts[70]);
		}

		if (counts[43] > 0) {
			buff[num++] = String.format("Pb%d ", counts[43]);
		}

		if (counts[41] > 0) {
			buff[num++] = String.format("As%d ", counts[41]);
		}

		if (counts[38] > 0) {
			buff[num++] = String.format("Al%d ", counts[38]);
		}
		if (counts[37] > 0) {
			buff[num++] = String.format("Au%d ", counts[37]);
		}
		if (counts[35] > 0) {
			buff[num++] = String.format("Pt%d ", counts[35]);
		}

		if (counts[33] > 0) {
			buff[num++] = String.format("B%d ", counts[33]);
		}

		if (counts[32] > 0) {
			buff[num++] = String.format("Ge%d ", counts[32]);
		}

		if (counts[30] > 0) {
			buff[num++] = String.format("Ca%d ", counts[30]);
		}

		if (counts[29] > 0) {
			buff[num++] = String.format("Sb%d ", counts[29]);
		}

		if (counts[28] > 0) {
			buff[num++] = String.format("Sn%d ", counts[28]);
		}

		/// * ELEMENT PROCESSING
		xother = 0;
		// Cleared on every call so that tallies from a previous molecule do not carry over.
		for (i = 0; i < 94; i++) {
			HoldElements[i] = 0;
		}
		// Bracketed elements are read only when slot 27 is nonzero. The index that ElementFind2
		// returns for each entry picks both its weight in Awt2 and its tally slot.
		if (counts[27] > 0) {
			for (i = 0; i < GlobalMembersL.ElementNum; i++) {
				int retVal = GlobalMembersL.ElementFind2(GlobalMembersL.szBrackets[i]);
				xother = xother + (float) Awt2[retVal];
				HoldElements[retVal] = HoldElements[retVal] + 1;
			}

			for (i = 0; i < 94; i++) {
				if (HoldElements[i] != 0) {
					buff[num++] = String.format("%s%d ", GlobalMembersL.Elements[i], HoldElements[i]);
				}
			}
		}

		/// * Molecular weight from the atom counts plus the bracketed elements

		xmolwt = (float) (counts[4] * awt[0] + counts[0] * awt[1] + counts[1] * awt[2] + counts[2] * awt[3]
				+ counts[3] * awt[4] + counts[69] * awt[5] + counts[72] * awt[6] + counts[75] * awt[7]
				+ counts[65] * awt[8] + counts[79] * awt[9]
				+ (counts[104] - counts[73]) * awt[10] + counts[100] * awt[11] + counts[76] * awt[12]
				+ counts[74] * awt[13] + counts[73] * awt[14] + counts[70] * awt[15] + counts[43] * awt[16]
				+ counts[41] * awt[17] + counts[38] * awt[18] + counts[37] * awt[19] + counts[35] * awt[20]
				+ counts[33] * awt[21] + counts[32] * awt[22] + counts[30] * awt[23] + counts[29] * awt[24]
				+ counts[28] * awt[25]);

		// The sum above pairs each count with awt[0] through awt[25]; for example C2 H6 O1 gives
		// 2*12.0111 + 6*1.008 + 15.9994 = 46.0696, and the bracketed weight is added to that.
		xmolwt = xmolwt + xother;

		MolWeight = (float) xmolwt;

		// Slot 93 holds the weight text rounded to two decimals, for example 46.07, formatted with
		// the default locale.
		buff[93] = String.format("%.2f", xmolwt);

		szMW.append(buff[93]);

		// The formula pieces follow the fixed order of the checks above, with bracketed elements
		// last in index order.
		for (i = 0; i < num; i++) {
			szMF.append(buff[i]);			
		}

		return;
	}

	/**
	 * Per-element tally of bracketed atoms, indexed like Awt2 and GlobalMembersL.Elements.
	 */
	public static int[] HoldElements = new int[94];

	// /**** ATOMIC WEIGHTS *******
	// /AWT(0) = 1.00800 //***H***
	// /AWT(1) = 12.01110 //***C
	// /AWT(2) = 14.00670 //***N
	// /AWT(3) = 15.99940 //***O
	// /AWT(4) = 32.06000 //***S
	// /AWT(5) = 18.99840 //***F
	// /AWT(6) = 126.90450 //**I
	// /AWT(7) = 35.45300 //**Cl
	// /AWT(8) = 79.90400 //**Br
	// /AWT(9) = 30.97380 //**P
	// /AWT(10) = 28.08550 //**Si
	// /AWT(11) = 78.96000 //**Se
	// /AWT(12) = 22.98980 //**Na
	// /AWT(13) = 39.09800 //**K
	// /AWT(14) = 6.94100 //**Li
	// /AWT(15) = 200.59000 //**HG
	// /AWT(16) = 207.20000 //**PB
	// /AWT(17) = 74.92160 //**AS
	// /AWT(18) = 26.98154 //**AL
	// /AWT(19) = 196.96650 //**AU
	// /AWT(20) = 195.08000 //**PT
	// /AWT(21) = 10.81100 //**B
	// /AWT(22) = 72.61000 //**GE
	// /AWT(23) = 40.078 //***CA
	// /AWT(24) = 121.76000 //**SB
	// /AWT(25) = 118.71000 //**SN
	// /AWT(26)= 24.30500 // ****MG
	// /AWT(27) = 65.39000 // ***ZN
	// /AWT(28) = 208.9804 //***BI
	// /AWT(29) = 58.6934 //*** Ni
	// /AWT(30) = 55.845 // ***Fe
	// /AWT(31) = 63.546 // Cu
	// /AWT(32) = 91.224 // Zr
	// /AWT(33) = 9.012182 // ** Be
	// /AWT(34) = 112.411 // ** CADMIUM (Cd)
	public static double[] awt = new double[] { 1.00800, 12.01110, 14.00670, 15.99940, 32.06000, 18.99840, 126.90450, 35.45300, 79.90400,
			30.97380, 28.08550, 78.96000, 22.98980, 39.09800, 6.94100, 200.59000, 207.20000, 74.92160, 26.98154,
			196.96650, 195.08000, 10.81100, 72.61000, 40.078, 121.76000, 118.71000, 24.30500, 65.39000, 208.9804,
			58.6934, 55.845, 63.546, 91.224, 9.012182, 112.411 };

	/**
	 * Indexed by ElementFind2 results. The first twelve entries are 0.0, so an element mapped
	 * there is tallied but adds no weight.
	 */
	public static double[] Awt2 = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0,
			0.0, 0.0, 0.0, 0.0, 0.0,
			0.0, 0.0, 121.760, 24.305, 65.390,
			208.9804, 58.6934, 55.845, 63.546, 91.224, 9.0122,
			112.411, 102.9055, 51.9961, 97.9072, 47.867, 95.940,
			58.9332, 54.93805, 118.710, 107.8682, 140.115, 132.9054,
			183.84, 78.960, 28.0855, 137.327, 87.620, 114.818,
			10.811, 4.00260, 20.180, 39.948, 44.956, 50.9415,
			69.723, 83.80, 85.4678, 88.90585, 92.90640, 101.07,
			106.420, 127.60, 131.29, 138.9055, 140.90770, 144.24,
			144.913, 150.36, 151.965, 157.25, 158.925, 162.50,
			164.93, 167.26, 168.934, 173.04, 174.967, 178.49,
			180.948, 186.207, 190.23, 192.217, 204.383, 208.982,
			209.987, 222.0176, 223.020, 226.0254, 227.028, 232.038,
			231.039, 238.0289, 237.048, 244.064, 243.0614, 247.070,
			247.070, 251.080, 252.083, 257.0951, 258.1, 259.1009,
			262.11 };

	/**
	 * Written by mw and read by DeriveAimFragments, which formats it with Locale.ROOT.
	 */
	public static float MolWeight;
	
} // END OF CLASS
