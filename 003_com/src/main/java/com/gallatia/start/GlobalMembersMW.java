/*
 * Combines counts from the table tb into per-element totals, builds formula fragments of element
 * symbol plus count, and computes a float molecular weight stored in MolWeight. mw first writes
 * derived totals into tb[0]–tb[4] and adjusts tb[82] in place. It then adds a fragment for each
 * positive count, in a fixed order that starts with C and H. When tb[27] is positive, it also
 * tallies bracketed elements from GlobalMembersL through HoldElements and Awt2.
 */
package com.gallatia.start;

public class GlobalMembersMW
{

	/**
	 * The caller's tb is modified and must hold at least 115 entries, since tb[114] is read.
	 */
	public static void mw(int[] tb)
	{
		float xmolwt;
		float xother;
		StringBuffer szMF = new StringBuffer(130);
		StringBuffer szMW = new StringBuffer(70);
		int num;
		int i;
		int retVal;
		// Fragments fill buff from index 0 upward, counted by num; slot 93 is reserved for the
		// formatted weight.
		String[] buff = new String[94];
		szMF.insert(0, "MOL FOR: ");
		szMW.insert(0, "MOL WT : ");
		// Must run before the S total reads tb[82]: it removes tb[104] and the Se count tb[100]
		// and adds back the Li count tb[73].
		tb[82] = tb[82] - tb[104] - tb[100] + tb[73];
		// C total drops the CL count; e.g. tb[66]=6, tb[98]=0, tb[75]=1 gives 5.
		tb[0] = tb[66] + tb[98] - tb[75];
		tb[1] = tb[77] + tb[109];
		tb[2] = tb[78] + tb[110];
		tb[3] = tb[82] + tb[114];
		tb[4] = tb[71] + tb[10] + tb[11] + tb[12] + tb[13] + tb[14] + tb[15] + tb[16] + tb[17];
		num = 0;
		if (tb[0] > 0)
		{
			buff[num++] = String.format("C%d ",tb[0]);
		}
		if (tb[4] > 0)
		{
			buff[num++] = String.format("H%d ",tb[4]);
		}
		if (tb[65] > 0)
		{
			buff[num++] = String.format("Br%d ",tb[65]);
		}
		if (tb[75] > 0)
		{
			buff[num++] = String.format("CL%d ",tb[75]);
		}
		if (tb[69] > 0)
		{
			buff[num++] = String.format("F%d ",tb[69]);
		}
		if (tb[72] > 0)
		{
			buff[num++] = String.format("I%d ",tb[72]);
		}
		if (tb[1] > 0)
		{
			buff[num++] = String.format("N%d ",tb[1]);
		}
		if (tb[2] > 0)
		{
			buff[num++] = String.format("O%d ",tb[2]);
		}
		if (tb[79] > 0)
		{
			buff[num++] = String.format("P%d ",tb[79]);
		}
		if (tb[3] > 0)
		{
			buff[num++] = String.format("S%d ",tb[3]);
		}
		if (tb[100] > 0)
		{
			buff[num++] = String.format("Se%d ",tb[100]);
		}
		if (tb[104] - tb[73] > 0)
		{
			buff[num++] = String.format("Si%d ",tb[104] - tb[73]);
		}
		if (tb[76] > 0)
		{
			buff[num++] = String.format("Na%d ",tb[76]);
		}
		if (tb[74] > 0)
		{
			buff[num++] = String.format("K%d ",tb[74]);
		}
		if (tb[73] > 0)
		{
			buff[num++] = String.format("Li%d ",tb[73]);
		}
		if (tb[70] > 0)
		{
			buff[num++] = String.format("Hg%d ",tb[70]);
		}
		if (tb[43] > 0)
		{
			buff[num++] = String.format("Pb%d ",tb[43]);
		}
		if (tb[41] > 0)
		{
			buff[num++] = String.format("As%d ",tb[41]);
		}
		if (tb[38] > 0)
		{
			buff[num++] = String.format("Al%d ",tb[38]);
		}
		if (tb[37] > 0)
		{
			buff[num++] = String.format("Au%d ",tb[37]);
		}
		if (tb[35] > 0)
		{
			buff[num++] = String.format("Pt%d ",tb[35]);
		}
		if (tb[33] > 0)
		{
			buff[num++] = String.format("B%d ",tb[33]);
		}
		if (tb[32] > 0)
		{
			buff[num++] = String.format("Ge%d ",tb[32]);
		}
		if (tb[30] > 0)
		{
			buff[num++] = String.format("Ca%d ",tb[30]);
		}
		if (tb[29] > 0)
		{
			buff[num++] = String.format("Sb%d ",tb[29]);
		}
		if (tb[28] > 0)
		{
			buff[num++] = String.format("Sn%d ",tb[28]);
		}
		xother = 0.0f;
		// HoldElements is static and shared, so it is cleared on every call; otherwise the bracket
		// tallies from an earlier call would carry over.
		for (i = 0; i < 94; i++)
		{
			HoldElements[i] = 0;
		}
		if (tb[27] > 0)
		{
			for (i = 0; i < GlobalMembersL.ElementNum; i++)
			{
				// The index from ElementFind2 selects the weight in Awt2, the tally in
				// HoldElements and the symbol in Elements; Awt2's first twelve slots are 0.0, so
				// those indices add nothing to the weight.
				retVal = GlobalMembersL.ElementFind2(GlobalMembersL.szBrackets[i]);
				xother += (float)GlobalMembersMW.Awt2[retVal];
				HoldElements[retVal] = HoldElements[retVal] + 1;
			}
			for (i = 0; i < 94; i++)
			{
				if (HoldElements[i] != 0)
				{
					buff[num++] = String.format("%s%d ",GlobalMembersL.Elements[i], GlobalMembersMW.HoldElements[i]);
				}
			}
		}
		// Each count is paired with the awt slot for its symbol, from awt[0] for H through awt[25]
		// for Sn; later awt entries are not read here. Example: H6 C2 O1 gives 6*1.008 + 2*12.0111
		// + 15.9994 = 46.0696.
		xmolwt = (float)((float) tb[4] * GlobalMembersMW.awt[0]
		                       + (float) tb[0] * GlobalMembersMW.awt[1]
		                       + (float) tb[1] * GlobalMembersMW.awt[2]
		                       + (float) tb[2] * GlobalMembersMW.awt[3] + (float) tb[3] * GlobalMembersMW.awt[4] + (float) tb[69] * GlobalMembersMW.awt[5] + (float) tb[72] * GlobalMembersMW.awt[6] + (float) tb[75] * GlobalMembersMW.awt[7] + (float) tb[65] * GlobalMembersMW.awt[8] + (float) tb[79] * GlobalMembersMW.awt[9] + (float) (tb[104] - tb[73]) * GlobalMembersMW.awt[10] + (float) tb[100] * GlobalMembersMW.awt[11] + (float) tb[76] * GlobalMembersMW.awt[12] + (float) tb[74] * GlobalMembersMW.awt[13] + (float) tb[73] * GlobalMembersMW.awt[14] + (float) tb[70] * GlobalMembersMW.awt[15] + (float) tb[43] * GlobalMembersMW.awt[16] + (float) tb[41] * GlobalMembersMW.awt[17] + (float) tb[38] * GlobalMembersMW.awt[18] + (float) tb[37] * GlobalMembersMW.awt[19] + (float) tb[35] * GlobalMembersMW.awt[20] + (float) tb[33] * GlobalMembersMW.awt[21] + (float) tb[32] * GlobalMembersMW.awt[22] + (float) tb[30] * GlobalMembersMW.awt[23] + (float) tb[29] * GlobalMembersMW.awt[24] + (float) tb[28] * GlobalMembersMW.awt[25]);
		xmolwt =xmolwt+ (float) xother;
		GlobalMembersMW.MolWeight = xmolwt;
		// Two decimals for display, so 46.0696 becomes 46.07, while MolWeight keeps the unrounded
		// float.
		buff[93] = String.format("%.2f",xmolwt);
		szMW.append(buff[93]);
		for (i = 0; i < num; i++)
		{
			szMF.append(buff[i]);
		}
	}

	public static int[] HoldElements = new int[94];
	public static double[] awt =
	{
		1.008, 12.0111, 14.0067, 15.9994, 32.06, 18.9984, 126.9045, 35.453, 79.904, 30.9738,
		28.0855, 78.96, 22.9898, 39.098, 6.941, 200.59, 207.2, 74.9216, 26.98154, 196.9665,
		195.08, 10.811, 72.61, 40.078, 121.76, 118.71, 24.305, 65.39, 208.9804, 58.6934,
		55.845, 63.546, 91.224, 9.012182, 112.411,
	};
	public static double[] Awt2 =
	{
		0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
		0.0, 0.0, 121.760, 24.305, 65.390, 208.9804, 58.6934, 55.845, 63.546, 91.224,
		9.0122, 112.411, 102.9055, 51.9961, 97.9072, 47.867, 95.94, 58.9332, 54.93805, 118.710,
		107.8682, 140.115, 132.9054, 183.84, 78.960, 28.0855, 137.327, 87.62, 114.818, 10.811,
		4.0026, 20.180, 39.948, 44.956, 50.9415, 69.723, 83.80, 85.4678, 88.90585, 92.9064,
		101.07, 106.42, 127.60, 131.29, 138.9055, 140.9077, 144.24, 144.913, 150.36, 151.965,
		157.25, 158.925, 162.500, 164.930, 167.26, 168.934, 173.04, 174.967, 178.49, 180.948,
		186.207, 190.23, 192.217, 204.383, 208.982, 209.987, 222.0176, 223.020, 226.0254, 227.028,
		232.038, 231.039, 238.0289, 237.048, 244.064, 243.0614, 247.070, 247.070, 251.080, 252.083,
		257.0951, 258.1, 259.1009, 262.110,
	};
	public static float MolWeight;
}
