package com.EvroVia.start;

public class GlobalMembersTYPE
{


	/**
	 * Maps atom code z and up to six neighbour codes in grp to a type number. grp needs at least
	 * six entries, and 0 means no rule matched.
	 */
	public static int type2(float z, float[] grp)
	{
		int in = 0;
		int typ = 0;


		// Flag 30 is consumed: grp[0] is zeroed before 24 is returned, so a repeated call on the
		// same array falls through to counting.
		if (30.0f == grp[0]) //if compound modified by interency code
		{
			grp[0] = 0.0f;
			typ = 24;
			return typ;
		}


		//if CH, as in aldose, etc. it will be different, but treat here
		for (int j = 0; j < 6; j++)
		{
			if (0.0f != grp[j])
			{
				in++;
			}
			if (84.0f == grp[j]) //every time there is an "S"
			{
				in++;
			}
			if (85.0f == grp[j]) //every time a "U"
			{
				in++;
			}
		}


		// in counts non-zero entries, and 84 and 85 count twice. For example, {84, 67, 0, 0, 0, 0}
		// gives in = 3. Counts not listed in a case leave typ at 0.
		switch ((int)z)
		{
			case 67: // C is CH
				if (in == 1 || in == 0) {
					typ = 1;
				}
				if (in == 2) {
					typ = 2;
				}
				if (in == 3) {
					typ = 3;
				}
				if (in == 4) {
					typ = 4;
				}
				break;

			case 68: // D is OD different from O
				if (in == 0) {
					typ = 5;
				}
				if (in == 1) {
					typ = 6;
				}
				if (in == 2) {
					typ = 7;
				}
				// A 24 in grp[0] overrides the count-based type.
				if (24.0f == grp[0]) {
					typ = 24;
				} //if a ring

				break;

			case 79: // O is COC
				if (in == 1) {
					typ = 14;
				}
				if (in == 2) {
					typ = 15;
				}
				break;

			case 69: // E is O different from OD
				if (in == 0) {
					typ = 8;
				}
				if (in == 1) {
					typ = 9;
				}
				break;

			case 83: // S the types are different for CSH resp. CS or CCSC)
				typ = 0;
				if (in == 1) {
					typ = 16;
				}
				if (in == 2) {
					typ = 17;
				}
				// An in of 3 leaves this case at 0.
				if (in == 4 || in == 5) {
					typ = 28;
				}
				if (in == 6) {
					typ = 29;
				}
				break;

			case 110: // n is N
				typ = 21;
				break;

			case 78:
				if (in == 1) {
					typ = 18;
				}
				if (in == 2) {
					typ = 19;
				}
				if (in == 3) {
					typ = 20;
				}
				break;

			case 98: // is B aromatic
			case 99:
				if (in == 2) {
					typ = 10;
				}
				if (in >= 3) {
					typ = 11;
				}
				break;

			case 81: // Q is CQ
				if (in == 1) {
					typ = 12;
				}
				if (in == 2) {
					typ = 13;
				}
				if (in == 0) {
					typ = 23;
				}
				break;

			case 80:
				typ = 22;
				if (in == 5) {
					typ = 32;
				}//has haloen in APC equation
				break;

			case 115:
				// s is S in a 5 ring
				typ = 25;
				break;

			case 111:
				// o is O in a 5 ring
				typ = 26;
				break;


			default:

				typ = 0;
				break;

		}


		return typ;

	}

}
