/*
 * Turns the atom tally table built during SMILES parsing into a molecular formula and a molecular
 * weight. The caller's table is changed in place: entries 0–4 and 82 are overwritten with formula
 * totals. One formula piece is produced per element with a positive count, and bracketed elements
 * are added from GlobalMembersL when tb[27] is set. The weight is left in MolWeight.
 */
package com.EvroVia.start;

public class GlobalMembersMW
{

	//' Procedure to calculate MW and create the formula string
	//'
	//' Atomic Weight parameters
	public static double[] awt = new double[]{1.008, 12.0111, 14.0067, 15.9994, 32.06, 18.9984, 126.9045, 35.453, 79.904, 30.9738, 28.0855, 78.96, 22.9898, 39.098, 6.941, 200.59, 207.2, 74.9216, 26.98154, 196.9665, 195.08, 10.811, 72.61, 40.078, 121.76, 118.71, 24.305, 65.39, 208.9804, 58.6934, 55.845, 63.546, 91.224, 9.012182, 112.411};
	/**
	 * Indexed by the result of ElementFind2; the first twelve entries are zero, so elements mapped
	 * there add no weight.
	 */
	public static double[] Awt2 = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 121.76, 24.305, 65.39, 208.9804, 58.6934, 55.845, 63.546, 91.224, 9.0122, 112.411, 102.9055, 51.9961, 97.9072, 47.867, 95.94, 58.9332, 54.93805, 118.71, 107.8682, 140.115, 132.9054, 183.84, 78.96, 28.0855, 137.327, 87.62, 114.818, 10.811, 4.0026, 20.18, 39.948, 44.956, 50.9415, 69.723, 83.8, 85.4678, 88.90585, 92.9064, 101.07, 106.42, 127.6, 131.29, 138.9055, 140.9077, 144.24, 144.913, 150.36, 151.965, 157.25, 158.925, 162.5, 164.93, 167.26, 168.934, 173.04, 174.967, 178.49, 180.948, 186.207, 190.23, 192.217, 204.383, 208.982, 209.987, 222.0176, 223.02, 226.0254, 227.028, 232.038, 231.039, 238.0289, 237.048, 244.064, 243.0614, 247.07, 247.07, 251.08, 252.083, 257.0951, 258.1, 259.1009, 262.11};

	//' Molecular Weight variable
	public static float MolWeight;

	/**
	 * Count of each bracketed element, indexed like Awt2 and GlobalMembersL.Elements; it is
	 * cleared on every call before use.
	 */
	public static int[] HoldElements = new int[94];

	public static void mw(int[] tb)
	{
		float xother = 0;

		StringBuffer szMF = new StringBuffer(130);
		StringBuffer szMW = new StringBuffer(70);
		String[] buff = new String[94];

		szMF.insert(0,"MOL FOR: ");
		szMW.insert(0,"MOL WT : ");

		//tb[82] - S tally
		//tb[104] - Silicon tally
		//tb[100] - Se tally
		//tb[73] - Li tally
		tb[82] = tb[82] - tb[104] - tb[100] + tb[73];

		// These totals overwrite entries 0–4 of the caller's table. The carbon total subtracts
		// tb[75], the count that is printed as CL.
		tb[0] = tb[66] + tb[98] - tb[75]; // '#C to #C in formula
		tb[1] = tb[77] + tb[109]; // '#N to #N in formula
		tb[2] = tb[78] + tb[110]; // '#O to #O in formula
		tb[3] = tb[82] + tb[114]; // '#S to #S in formula

		// The hydrogen total adds tb[71] to tb[10] through tb[17].
		tb[4] = tb[71] + tb[10] + tb[11] + tb[12] + tb[13] + tb[14] + tb[15] + tb[16] + tb[17];  // '#H to #H in formula

		// num is the number of filled buff slots, appended to the formula in this fixed order,
		// e.g. tb[0]=6, tb[4]=6 gives "C6 H6 ".
		int num = 0;
		if(tb[0] > 0) buff[num++] = String.format("C%d ",tb[0]);
		if(tb[4] > 0) buff[num++] = String.format("H%d ",tb[4]);
		if(tb[65] > 0) buff[num++] = String.format("Br%d ",tb[65]);
		if(tb[75] > 0) buff[num++] = String.format("CL%d ",tb[75]);
		if(tb[69] > 0) buff[num++] = String.format("F%d ",tb[69]);
		if(tb[72] > 0) buff[num++] = String.format("I%d ",tb[72]);
		if(tb[1] > 0) buff[num++] = String.format("N%d ",tb[1]);
		if(tb[2] > 0) buff[num++] = String.format("O%d ",tb[2]);
		if(tb[79] > 0) buff[num++] = String.format("P%d ",tb[79]);
		if(tb[3] > 0) buff[num++] = String.format("S%d ",tb[3]);
		if(tb[100] > 0) buff[num++] = String.format("Se%d ",tb[100]);
		// The Si count is tb[104] minus tb[73]; the weight sum below uses the same difference.
		if(tb[104]-tb[73] > 0) buff[num++] = String.format("Si%d ",tb[104]-tb[73]);
		if(tb[76] > 0) buff[num++] = String.format("Na%d ",tb[76]);
		if(tb[74] > 0) buff[num++] = String.format("K%d ",tb[74]);
		if(tb[73] > 0) buff[num++] = String.format("Li%d ",tb[73]);
		if(tb[70] > 0) buff[num++] = String.format("Hg%d ",tb[70]);
		if(tb[43] > 0) buff[num++] = String.format("Pb%d ",tb[43]);
		if(tb[41] > 0) buff[num++] = String.format("As%d ",tb[41]);
		if(tb[38] > 0) buff[num++] = String.format("Al%d ",tb[38]);
		if(tb[37] > 0) buff[num++] = String.format("Au%d ",tb[37]);
		if(tb[35] > 0) buff[num++] = String.format("Pt%d ",tb[35]);
		if(tb[33] > 0) buff[num++] = String.format("B%d ",tb[33]);
		if(tb[32] > 0) buff[num++] = String.format("Ge%d ",tb[32]);
		if(tb[30] > 0) buff[num++] = String.format("Ca%d ",tb[30]);
		if(tb[29] > 0) buff[num++] = String.format("Sb%d ",tb[29]);
		if(tb[28] > 0) buff[num++] = String.format("Sn%d ",tb[28]);
		xother = 0;
		for (int i = 0;i < 94;i++)
		{
			HoldElements[i] = 0;
		}
		// Each of the first ElementNum szBrackets entries is looked up once. Its weight goes into
		// xother and its count into HoldElements, then one piece per nonzero element is added in
		// index order.
		if(tb[27] > 0)
		{
			for (int i = 0;i < GlobalMembersL.ElementNum;i++)
			{
				int retVal = GlobalMembersL.ElementFind2(GlobalMembersL.szBrackets[i]);
				xother += (float)Awt2[retVal];
				HoldElements[retVal]++;
			}
			for (int i = 0;i < 94;i++)
			{
				if (HoldElements[i] != 0)
				{
					buff[num++] = String.format("%s%d ",GlobalMembersL.Elements[i],HoldElements[i]);
				}
			}
		}
		// Each count is multiplied by its awt entry, e.g. 6 H and 6 C give 6*1.008 + 6*12.0111 =
		// 78.1146.
		float xmolwt = (float)((float)tb[4]*awt[0] + (float)tb[0]*awt[1] + (float)tb[1]*awt[2] + (float)tb[2]*awt[3] + (float)tb[3]*awt[4] + (float)tb[69]*awt[5] + (float)tb[72]*awt[6] + (float)tb[75]*awt[7] + (float)tb[65]*awt[8] + (float)tb[79]*awt[9] + (float)(tb[104]-tb[73])*awt[10] + (float)tb[100]*awt[11] + (float)tb[76]*awt[12] + (float)tb[74]*awt[13] + (float)tb[73]*awt[14] + (float)tb[70]*awt[15] + (float)tb[43]*awt[16] + (float)tb[41]*awt[17] + (float)tb[38]*awt[18] + (float)tb[37]*awt[19] + (float)tb[35]*awt[20] + (float)tb[33]*awt[21] + (float)tb[32]*awt[22] + (float)tb[30]*awt[23] + (float)tb[29]*awt[24] + (float)tb[28]*awt[25]);
		xmolwt += xother;
		// MolWeight is the only result kept after the call; the formatted text rounds to two
		// places, so 78.1146 becomes "78.11".
		MolWeight = xmolwt;
		buff[93] = String.format("%.2f",xmolwt);
		szMW.append(buff[93]);

		for (int i = 0;i < num;i++)
		{
			szMF.append(buff[i]);
		}

		return;
	}
}
