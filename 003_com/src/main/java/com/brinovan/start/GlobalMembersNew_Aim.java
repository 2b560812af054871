/*
 * Scans x from index 1 up to iall - 1 and stops early at the first entry equal to 32. Three codes
 * are tallied as counts in pf[179..181], and eight codes raise a pf flag when inring3 reports that
 * atom position as lying in a ring. These counts only grow here; GetElementFragCor later moves
 * them into cor[331..333] and zeroes them.
 */
package com.brinovan.start;

//
//New functional groups
//
public class GlobalMembersNew_Aim
{

	public static void NewAimFrags(float[] x, int iall, int[] pf, float[][] aring, int[] cor, float[][] rngloc, int[] tab, float[][] y, int[] estcor) {
		int isw = 0;

		int i = 0;

	/* KETON COUNT direct relative */
		for (i = 2; i <= iall && x[i - 1] != 32; i++) {
			if (x[i - 1] == 77) {
				pf[179] = pf[179]+ 1;
			}
	/* KETON COUNT nonrelative */
				if (x[i - 1] == 75) {
				pf[180] = pf[180]+ 1;
			}
	/* KETON COUNT amid */
				if ( x[i - 1] == 74) {
				pf[181] = pf[181]+ 1;
			}
		}

	/* atoms of these types lying in a ring set their flags */
		for (i = 2; i <= iall && rngloc[0][0] != 0 && x[i - 1] != 32; i++) {
			if (x[i - 1] == 67) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[171] = 1;
				}
			}
			if (x[i - 1] == 68) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[172] = 1;
				}
			}
			if (x[i - 1] == 79) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[173] = 1;
				}
			}
			if (x[i - 1] == 78) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[174] = 1;
				}
			}
			if (x[i - 1] == 83) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[175] = 1;
				}
			}

			if (x[i - 1] == 81) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[176] = 1;
				}
			}
			if (x[i - 1] == 82) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[182] = 1;
				}
			}
			if (x[i - 1] == 80) {
				isw = GlobalMembersAROMATIC.inring3(rngloc, i);
				if (isw == 1) {
					pf[183] = 1;
				}
			}
		}

	}
}
