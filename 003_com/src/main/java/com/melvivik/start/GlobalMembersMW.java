/*
 * Turns the per-character counts from the SMILES parser into element totals, a molecular formula
 * text and a molecular weight, and stores the weight in the static MolWeight. mw first writes
 * carbon, nitrogen, oxygen, sulfur and hydrogen totals into tb[0]..tb[4] of the caller's array. It
 * then builds formula entries in a fixed element order, adds elements written in brackets through
 * GlobalMembersL lookups weighted by Awt2, and sums each count times its weight in awt.
 */
package com.melvivik.start;

public class GlobalMembersMW
{

    /**
     * Counts for bracketed elements, indexed the same way as GlobalMembersL.Elements and Awt2.
     */
    public static int[] HoldElements = new int[94];

    /**
     * Changes tb in place: tb[82] is adjusted and tb[0]..tb[4] are overwritten, so a second call
     * on the same table would subtract tb[104] and tb[100] from tb[82] again.
     */
    public static void mw(int[] tb)
    {
          float xother = (float) 0;
          StringBuffer szMF = new StringBuffer(130);
          StringBuffer szMW = new StringBuffer(70);
          String[] buff = new String[94];
        szMF.insert(0, "MOL FOR: ");
        szMW.insert(0, "MOL WT : ");
//
//   Element totals
//
        tb[82] = tb[82] - tb[104] - tb[100] + tb[73] ;
        tb[0] = tb[66] + tb[98] - tb[75];
        tb[1] = tb[77] + tb[109];
        tb[2] = tb[78] + tb[110];
        tb[3] = tb[82] + tb[114];
        tb[4] = tb[71] + tb[10] + tb[11] + tb[12] + tb[13] + tb[14] + tb[15] + tb[16] + tb[17];
//
//  Molecular formula entries
//
        int num = 0;
        if(tb[0] > 0)
        {
            buff[num++] = String.format("C%d ", tb[0]);
        }
        if(tb[4] > 0)
        {
            buff[num++] = String.format("H%d ", tb[4]);
        }
        if(tb[65] > 0)
        {
            buff[num++] = String.format("Br%d ",tb[65]);
        }
        if(tb[75] > 0)
        {
            buff[num++] = String.format("CL%d ",tb[75]);
        }
        if(tb[69] > 0)
        {
            buff[num++] = String.format("F%d ",tb[69]);
        }
        if(tb[72] > 0)
        {
            buff[num++] = String.format("I%d ",tb[72]);
        }
        if(tb[1] > 0)
        {
            buff[num++] = String.format("N%d ",tb[1]);
        }
        if(tb[2] > 0)
        {
            buff[num++] = String.format("O%d ",tb[2]);
        }
        if(tb[79] > 0)
        {
            buff[num++] = String.format("P%d ",tb[79]);
        }
        if(tb[3] > 0)
        {
            buff[num++] = String.format("S%d ",tb[3]);
        }
        if(tb[100] > 0)
        {
            buff[num++] = String.format("Se%d ",tb[100]);
        }
        // Silicon is tb[104] minus tb[73], the same difference the weight sum uses.
        if((tb[104] - tb[73]) > 0)
        {
            buff[num++] = String.format("Si%d ", tb[104] - tb[73]);
        }
        if(tb[76] > 0)
        {
            buff[num++] = String.format("Na%d ",tb[76]);
        }
        if(tb[74] > 0)
        {
            buff[num++] = String.format("K%d ",tb[74]);
        }
        if(tb[73] > 0)
        {
            buff[num++] = String.format("Li%d ",tb[73]);
        }
        if(tb[70] > 0)
        {
            buff[num++] = String.format("Hg%d ",tb[70]);
        }
        if(tb[43] > 0)
        {
            buff[num++] = String.format("Pb%d ",tb[43]);
        }
        if(tb[41] > 0)
        {
            buff[num++] = String.format("As%d ",tb[41]);
        }
        if(tb[38] > 0)
        {
            buff[num++] = String.format("Al%d ",tb[38]);
        }
        if(tb[37] > 0)
        {
            buff[num++] = String.format("Au%d ",tb[37]);
        }
        if(tb[35] > 0)
        {
            buff[num++] = String.format("Pt%d ",tb[35]);
        }
        if(tb[33] > 0)
        {
            buff[num++] = String.format("B%d ",tb[33]);
        }
        if(tb[32] > 0)
        {
            buff[num++] = String.format("Ge%d ",tb[32]);
        }
        if(tb[30] > 0)
        {
            buff[num++] = String.format("Ca%d ",tb[30]);
        }
        if(tb[29] > 0)
        {
            buff[num++] = String.format("Sb%d ",tb[29]);
        }
        if(tb[28] > 0)
        {
            buff[num++] = String.format("Sn%d ",tb[28]);
        }
        xother = (float) 0;
        // Elements written in brackets
        // HoldElements is static, so it is cleared before counting. Each bracketed element
        // adds its Awt2 weight and one count under the index ElementFind2 returns.
        for(int i = 0; i < 94; i++)
        {
            HoldElements[i] = 0;
        }
        // Bracketed elements are read only when tb[27] is positive, and their entries follow the
        // fixed ones in index order. Awt2 slots 0 to 11 hold 0.0, so an element found there adds a
        // count but no weight.
        if(tb[27] > 0)
        {
            for(int i = 0; i < GlobalMembersL.ElementNum; i++)
            {
            int retVal = GlobalMembersL.ElementFind2(GlobalMembersL.szBrackets[i]);
            xother = xother + (float) GlobalMembersMW.Awt2[retVal];
            HoldElements[retVal] = HoldElements[retVal] + 1;
            }
            for(int i = 0; i < 94; i++)
            {
            if(HoldElements[i] != 0)
            {
                buff[num++] = String.format("%s%d ",GlobalMembersL.Elements[i], HoldElements[i]);
            }
            }
        }
        // Multiplies each count by awt[0]..awt[25] in the order H, C, N, O, S, F, I, CL, Br, P,
        // Si, Se, Na, K, Li, Hg, Pb, As, Al, Au, Pt, B, Ge, Ca, Sb, Sn. Example: tb[0]=2, tb[4]=6
        // and tb[2]=1 give 6*1.008 + 2*12.0111 + 15.9994, about 46.07.
        float xmolwt = (float)((float) tb[4] * GlobalMembersMW.awt[0]
		+ (float) tb[0] * GlobalMembersMW.awt[1]
		+ (float) tb[1] * GlobalMembersMW.awt[2]
		+ (float) tb[2] * GlobalMembersMW.awt[3]
		+ (float) tb[3] * GlobalMembersMW.awt[4]
		+ (float) tb[69] * GlobalMembersMW.awt[5]
		+ (float) tb[72] * GlobalMembersMW.awt[6]
		+ (float) tb[75] * GlobalMembersMW.awt[7]
		+ (float) tb[65] * GlobalMembersMW.awt[8]
		+ (float) tb[79] * GlobalMembersMW.awt[9]
		+ (float)(tb[104] - tb[73]) * GlobalMembersMW.awt[10]
		+ (float) tb[100] * GlobalMembersMW.awt[11]
		+ (float) tb[76] * GlobalMembersMW.awt[12]
		+ (float) tb[74] * GlobalMembersMW.awt[13]
		+ (float) tb[73] * GlobalMembersMW.awt[14]
		+ (float) tb[70] * GlobalMembersMW.awt[15]
		+ (float) tb[43] * GlobalMembersMW.awt[16]
		+ (float) tb[41] * GlobalMembersMW.awt[17]
		+ (float) tb[38] * GlobalMembersMW.awt[18]
		+ (float) tb[37] * GlobalMembersMW.awt[19]
		+ (float) tb[35] * GlobalMembersMW.awt[20]
		+ (float) tb[33] * GlobalMembersMW.awt[21]
		+ (float) tb[32] * GlobalMembersMW.awt[22]
		+ (float) tb[30] * GlobalMembersMW.awt[23]
		+ (float) tb[29] * GlobalMembersMW.awt[24]
		+ (float) tb[28] * GlobalMembersMW.awt[25]);
        xmolwt = xmolwt + xother;
        MolWeight = xmolwt;
        buff[93] = String.format("%.2f", xmolwt);
        
        szMW.append(buff[93]);
        
        // Appends the num formula entries in the order they were added.
        for(int i = 0; i < num; i++)
        {
          szMF.append(buff[i]);
        }
    }
//
    public static double[] awt = new double[]{ 1.0080, 12.0111, 14.0067, 15.9994, 32.0600, 18.9984, 126.9045, 35.4530, 79.9040, 30.9738, 28.0855, 78.9600, 22.9898, 39.0980, 6.9410, 200.5900, 207.2000, 74.9216, 26.9815400, 196.9665, 195.0800, 10.8110, 72.6100, 40.0780, 121.7600, 118.7100, 24.3050, 65.3900, 208.9804, 58.6934, 55.845, 63.546, 91.224, 9.012182, 112.411 };
    /**
     * Weights indexed by the ElementFind2 result for bracketed elements.
     */
    public static double[] Awt2 = new double[]{ 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 121.76, 24.305, 65.39, 208.9804, 58.6934, 55.845, 63.546, 91.224, 9.0122, 112.411, 102.9055, 51.9961, 97.9072, 47.867, 95.94, 58.9332, 54.93805, 118.71, 107.8682, 140.115, 132.9054, 183.84, 78.96, 28.0855, 137.327, 87.62, 114.818, 10.811, 4.0026, 20.18, 39.948, 44.956, 50.9415, 69.723, 83.8, 85.4678, 88.90585, 92.9064, 101.07, 106.42, 127.6, 131.29, 138.9055, 140.9077, 144.24, 144.913, 150.36, 151.965, 157.25, 158.925, 162.5, 164.93, 167.26, 168.934, 173.04, 174.967, 178.49, 180.948, 186.207, 190.23, 192.217, 204.383, 208.982, 209.987, 222.0176, 223.02, 226.0254, 227.028, 232.038, 231.039, 238.0289, 237.048, 244.064, 243.0614, 247.07, 247.07, 251.08, 252.083, 257.0951, 258.1, 259.1009, 262.11 };
    /**
     * Weight from the latest mw call; GetMetaboliteString reads it right after calling mw.
     */
    public static float MolWeight;
//
}
