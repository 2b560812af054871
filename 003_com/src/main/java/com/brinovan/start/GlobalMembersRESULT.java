/*
 * Adjusts the pf, cor and estcor arrays in place. It sets flags from a halogen result and from cor
 * values, and it halves several counts by integer division. It also clamps the thio urea count to
 * 0 or 1, derives nitro flags, and copies est counts into estcor.
 */
package com.brinovan.start;

public class GlobalMembersRESULT
{

	/**
	 * Reset to 0 at the start of every result call.
	 */
	public static int Xiaminoacid = 0;

	public static void result(int[] pf, int[] est, int[] cor, int[] estcor) {
		int iest = 0;
		Xiaminoacid = 0;


	/* halogen hydrocarbon correction */
		float logp = (float)0.229;
		if (GlobalMembersLogkow2.Xihalid == 1) {
			pf[200] = 1;
		}

	/* sulfosalfoff group wrong atom  from amid group */
		if ( cor[17] > 0 || cor[21] > 0) {
			// This runs before cor[17] and cor[21] are halved below, so a value of 1 still sets
			// pf[178] although halving makes it 0.
			pf[178] = 1;
		}

	/* ketone correction */
		pf[66] = (pf[66] + 1) / 2;
		// pf[66] above is halved rounding up (3 becomes 2, 1 stays 1); pf[79] gets the same only
		// when it is above 1.
		if (pf[79] > 1) {
			pf[79] = (pf[79] + 1) / 2;
		}
	/* halogen aromatic correction */
		if (cor[6] > 0 && pf[7] > 0) {
			cor[7] = 1;
		}
		if (cor[15] > 0 && pf[35] > 0) {
			cor[138] = 1;
		}

		/* Merkaptidin and phthalamid */
			cor[17] = cor[17] / 2;
			// These halvings round down, so 3 becomes 1 and 1 becomes 0.
			cor[21] = cor[21] / 2;

		/* <3 rings have resonance structure symmetry */
			cor[158] = cor[158] / 2;
			cor[162] = cor[162] / 2;

	/* Thio Urea correction */
		if (cor[251] < 2) {
			// Together these leave cor[251] at 0 or 1: below 2 gives 0, 2 gives 1 only if cor[218]
			// > 0, and above 2 gives 1.
			cor[251] = 0;
		}
		if (cor[251] > 1 && cor[218] > 0) {
			cor[251] = 1;
		}
		if (cor[251] > 2) {
			cor[251] = 1;
		}
		if (cor[251] == 2 && cor[218] == 0) {
			cor[251] = 0;
		}

	/* nitrocompounds */
		if (est[41] <= 0 && (pf[104] > 0 || pf[106] > 0 || pf[127] > 0 || pf[128] > 0)) {
			// cor[187] is never cleared here, so a 1 left from earlier also blocks cor[241].
			if (pf[8] > 0 || pf[9] > 0) {
				cor[187] = 1;
			}
			if (pf[10] > 0 || pf[11] > 0) {
				cor[187] = 1;
			}
			if (pf[24] > 0 || pf[25] > 0) {
				cor[187] = 1;
			}
			if (pf[26] > 0 || pf[46] > 0) {
				cor[187] = 1;
			}
			if (pf[47] > 0 || pf[48] > 0) {
				cor[187] = 1;
			}
			if (pf[49] > 0 || pf[53] > 0) {
				cor[187] = 1;
			}
			if (pf[56] > 0 || pf[57] > 0) {
				cor[187] = 1;
			}
			if (pf[62] > 0 || pf[63] > 0) {
				cor[187] = 1;
			}
			if (pf[64] > 0 || pf[65] > 0) {
				cor[187] = 1;
			}
			if (pf[73] > 0 || pf[78] > 0) {
				cor[187] = 1;
			}
			if (pf[82] > 0 || pf[88] > 0) {
				cor[187] = 1;
			}
			if (pf[92] > 0 || pf[94] > 0) {
				cor[187] = 1;
			}
			if (cor[141] > 0 || cor[142] > 0) {
				cor[187] = 1;
			}
			if (cor[47] > 0 || estcor[23] > 0) {
				cor[187] = 1;
			}
			if (cor[187] == 0 && pf[40] > 0) {
				cor[241] = 1;
			}
		}
	/*C=C correction */
		if (est[23] > 0) {
			estcor[6] = est[23];
		}
	/*C#C correction */
		if (est[24] > 2) {
			estcor[7] = est[24];
		}
	/* thiuram disulfide short name */
		estcor[26] = estcor[26] / 2;

		// A positive value ends as 1 only when cor[131] and cor[63] are both positive, and as 0
		// otherwise.
		if (estcor[72] > 0) {
			if (cor[131] > 0 && cor[63] > 0) {
				estcor[72] = 1;
			}
			else {
				estcor[72] = 0;
			}
		}


	}
}
