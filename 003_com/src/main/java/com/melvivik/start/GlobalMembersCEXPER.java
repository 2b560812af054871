package com.melvivik.start;

import java.util.Arrays;

public class GlobalMembersCEXPER
{


	//
	// Build the key string from the sorted aromatic rings and the sorted atom connections
	//
	public static String CEXPER(float[][] atomConn, float[][] idnat, int natoms, int nrings, float[] codes, float[][] aring)
	{

		StringBuffer[] ringbufarray = new StringBuffer[16]; // aromatic ring array (buffered)

		StringBuffer smbuf = new StringBuffer(500);

		// This code pair returns at once with only the non-zero entries of szBrackets[0] inside
		// square brackets.
		if (codes[1] == 28 && codes[2] == 32)
		{
			smbuf.append("[");
			if (GlobalMembersL.szBrackets[0][0] != 0)
			{
				smbuf.append(GlobalMembersL.szBrackets[0][0]);
			}
			if (GlobalMembersL.szBrackets[0][1] != 0)
			{
				smbuf.append(GlobalMembersL.szBrackets[0][1]);
			}
			smbuf.append("]");
			String about28 = new String(smbuf);
			return about28;
		}

		if (nrings > 0)
		{
			for (int irng = 0; irng < nrings; irng++)
			{
				String sbarray = new String(new char[30]); // aromatic ring array

				// A non-zero idnat[10] selects the five-member form; otherwise a non-zero aring[6]
				// selects seven, and all remaining rings are six-member.
				if (idnat[10][irng] != 0)
				{
					sbarray = five_member_ring(idnat, irng);
					ringbufarray[irng] = new StringBuffer(sbarray);
				}
				else if (aring[6][irng] != 0)
				{
					sbarray = seven_member_ring(idnat, irng);
					ringbufarray[irng] = new StringBuffer(sbarray);
				}
				else
				{
					sbarray = six_member_ring(idnat, irng);
					ringbufarray[irng] = new StringBuffer(sbarray);
				}
			}

			// sort aromatic strings
			String[] sarray = new String[16 - 1 + 1]; // aromatic sort array

			for (int isrt = 0; isrt < nrings; isrt++)
			{
				sarray[isrt] = new String(ringbufarray[isrt]);
			}
			// Sorting makes the key independent of the order in which the rings were found.
			Arrays.sort(sarray, 0, nrings);

			// append aromatic strings in sorted order to overall string
			for (int itrt = 0; itrt < nrings; itrt++)
			{
				smbuf.append(sarray[itrt]);
			}

		}

		/*
		 * now process atoms and bonds
		 */

		StringBuffer[] ibuf = new StringBuffer[40]; // atom buffer

		// loop over atoms
		for (int k1 = 0; k1 < natoms; k1++)
		{
			StringBuffer aStrBuf = new StringBuffer();
			for (int i2start = 0; i2start < 7; i2start++) // look at max of 7 connectors
			{
				StringBuffer nstrBuf = new StringBuffer(); // integer to string buffer

				int idd = (int)atomConn[i2start][k1];
				// A zero code ends the atom's list; at most 7 codes are read.
				if (idd == 0) //end of atom conn table
				{
					break;
				}

				// Connection codes map to one character each: 1..9 as digits, 10..45 as code+55
				// (10 -> 'A'), 46 and above as code+32 (46 -> 'N').
				if (idd < 10) // 1-9
				{
					nstrBuf.append(idd);

				}
				else if (idd > 9 && idd < 46)
				{
					char ctmp = (char)(idd + 55);
					nstrBuf.append(ctmp);

				}
				else if (idd > 45)
				{
					char ctmp = (char)(idd + 32);
					nstrBuf.append(ctmp);
				}

				aStrBuf.append(nstrBuf); // add char to atom buffer
			}

			ibuf[k1] = new StringBuffer(aStrBuf); // atom+coordinated (if any) buffer

			// mark alicyclic atoms
			if (GlobalMembersFNDEXP.alicyclic[k1] == 1)
			{
				// The 'R' is appended before sorting, so it takes part in the atom order.
				ibuf[k1].append("R");
			}

		} // end of loop over atoms

		// sort all atoms and bonds buffer strings
		String[] sarray2 = new String[40]; // atom+bond string array
		for (int iv = 0; iv < natoms; iv++)
		{
			sarray2[iv] = new String(ibuf[iv]);
		}

		Arrays.sort(sarray2, 0, natoms);

		// append atom buffer in sorted order to overall buffer
		for (int itrt2 = 0; itrt2 < natoms; itrt2++)
		{
			smbuf.append(sarray2[itrt2]);
			// append the '-' separator to break atoms
			smbuf.append('-');
		}

		// trim off any trailing '-'
		int ibfg = smbuf.length();
		if (ibfg > 0 && smbuf.charAt(ibfg - 1) == '-')
		{
			smbuf.deleteCharAt(ibfg - 1);
		}

		String explicit = new String(smbuf);

		return explicit;
	} //end of CEXPER main


	/************************************************************************
	 *
	 *   five_member_ring  return [HeteroX] designation for five member ring
	 *
	 ************************************************************************/
	public static String five_member_ring(float[][] idnat, int irng)
	{

		String tstr = "";

		int nnrg = (int)idnat[8][irng]; // nbr of nitrogen
		int nsrg = (int)idnat[11][irng]; // nbr of sulfurs
		int norg = (int)idnat[9][irng]; // nbr of oxygens

		StringBuffer strbufoim = new StringBuffer();

		// Order matters: one N with one O is "Ox" even if S is also present, and N+S is tested
		// before two N.
		if (nnrg == 1 && norg == 1)
		{
			strbufoim.append("Ox{");
		}
		else if (nnrg == 1 && nsrg == 1)
		{
			strbufoim.append("Tz{");
		}
		else if (nnrg == 2)
		{
			strbufoim.append("Im{");
		}
		else if (nnrg == 1)
		{
			strbufoim.append("Pr{");
		}
		else if (nsrg == 1)
		{
			strbufoim.append("Tf{");
		}
		else if (norg == 1)
		{
			strbufoim.append("Fu{");
		}
		else
		{
			strbufoim.append("UN{");
		}

		// append the connections in sorted order
		aromatic_connections(strbufoim, idnat, irng, 5);

		strbufoim.append("}");

		tstr = new String(strbufoim);

		return tstr;

	} // end of five_member_ring

	/************************************************************************
	 *
	 *   six_member_ring  return [HeteroX] designation for six member ring
	 *
	 ************************************************************************/
	public static String six_member_ring(float[][] idnat, int irng)
	{

		String tstr = "";

		int nnrg = (int)idnat[8][irng]; // nbr of nitrogen
		int nsrg = (int)idnat[11][irng]; // nbr of sulfurs
		int norg = (int)idnat[9][irng]; // nbr of oxygens

		StringBuffer strbufoim = new StringBuffer();

		// Only the nitrogen count is tested first, so a ring with N plus O or S still gets a
		// pyridine-type prefix; "Bz" requires no N, S or O at all.
		if (nnrg == 1)
		{
			strbufoim.append("Py{");
		}
		else if (nnrg == 2)
		{
			strbufoim.append("Pz{");
		}
		else if (nnrg == 3)
		{
			strbufoim.append("Tr{");
		}
		else if (nsrg + norg + nnrg == 0)
		{
			strbufoim.append("Bz{");
		}
		else
		{
			strbufoim.append("UN{");
		}

		// append the connections in sorted order
		aromatic_connections(strbufoim, idnat, irng, 6);

		strbufoim.append("}");

		tstr = new String(strbufoim);

		return tstr;

	} // end of six_member_ring

	public static String seven_member_ring(float[][] idnat, int irng)
	{

		String tstr = "";

		StringBuffer strbufoim = new StringBuffer();

		strbufoim.append("AZ{");

		// append the connections in sorted order
		aromatic_connections(strbufoim, idnat, irng, 7);

		strbufoim.append("}");

		tstr = new String(strbufoim);

		return tstr;

	} // end of seven_member_ring


	/**
	 * Appends the ring's connection symbols as the smallest string over every start at the lowest
	 * symbol, read in either direction, so equal rings give equal text.
	 */
	public static void aromatic_connections(StringBuffer strbufoim, float[][] idnat, int irng, int aring_members)
	{

		int k1;
		int ibfg;
		int nbrchk = 0;
		StringBuffer containr = new StringBuffer(); // new buffer variables

		char[] arr1 = new char[20];
		char[] arr2 = new char[20];
		char[] arr3 = new char[20];
		char[] arr4 = new char[20];

		for (int iin1 = 0; iin1 < 16; iin1++)
		{
			arr1[iin1] = (char)0;
			arr4[iin1] = (char)0;
		}

		for (int n1 = 0; n1 < aring_members; n1++)
		{
			int itmp2 = (int)idnat[n1][irng];
			StringBuffer ictmp = new StringBuffer(); // char to string buffer

			if (itmp2 == 0)
			{
				// '~' (126) sorts after every other symbol, so empty slots fall to the end of the
				// compared strings.
				ictmp.append("~"); // end of conn table
			}
			else if (itmp2 >= 98 & itmp2 <= 99)
			{
				ictmp.append("*");
				nbrchk++;
			}
			else if (itmp2 >= 100 & itmp2 <= 101)
			{
				ictmp.append("e");
				nbrchk++;
			}
			else if (itmp2 > 101 & itmp2 < 198)
			{
				char ctmp = (char)(itmp2 - 75);
				ictmp.append(ctmp);
				nbrchk++;
			}
			else if (itmp2 > 197)
			{
				char ctmp = (char)(itmp2 - 131);
				ictmp.append(ctmp);
				nbrchk++;
			}
			else if (itmp2 < 10)
			{
				if (itmp2 < 0)
				{
					char ctmp = (char)92; // print "\"
					ictmp.append(ctmp);
				}
				else
				{
					ictmp.append(itmp2);
				}
				nbrchk++;
			}
			else if (itmp2 > 9 && itmp2 < 46)
			{
				char ctmp = (char)(itmp2 + 55);
				ictmp.append(ctmp);
				nbrchk++;
			}
			else if (itmp2 > 45 & itmp2 < 91)
			{
				char ctmp = (char)(itmp2 + 32);
				ictmp.append(ctmp);
				nbrchk++;
			}

			containr.append(ictmp); // add char to container string buffer

		} // end of loop over connections


		// break out if no connections
		if (nbrchk == 0)
		{
			return;
		}

		char lowest = 0;

		// find min of all symbols in arr1, set to low
		for (k1 = 0; k1 < 16; k1++)
		{
			arr1[k1] = (char)0;
		}
		ibfg = containr.length();
		for (k1 = 0; k1 < ibfg; k1++)
		{
			char ctmp = containr.charAt(k1);
			arr1[k1] = ctmp;
		}

		int lowpos = 0;
		lowest = arr1[0]; // initialize min

		for (k1 = 1; k1 < aring_members; k1++) // compare 2nd char to end
		{
			if (arr1[k1] < lowest)
			{
				lowpos = k1;
				lowest = arr1[k1];
			}
		}

		// initialize arr4 array
		for (k1 = 0; k1 < aring_members; k1++)
		{
			// arr4 starts as all '~' so the first real candidate always replaces it.
			arr4[k1] = (char)126;
		}


		int jit = 0;
		boolean jleave = false;

		// two directions
		// after first go around, one direction will remain unchanged (holds lowest)
		// on second go around, other direction will move up, keep going until
		// reach second occurence of lowest character
		while (jleave == false)
		{
			jit++;

			// initialize array to nulls
			for (k1 = 0; k1 < 16; k1++)
			{
				arr2[k1] = (char)0;
			}

			// make forward version
			arr2[0] = arr1[lowpos];
			int llv = 1;
			int klv = lowpos;

			for (klv = lowpos + 1; klv < aring_members; klv++)
			{
				arr2[llv++] = arr1[klv];
			}
			for (klv = 0; klv < lowpos; klv++)
			{
				arr2[llv++] = arr1[klv];
			}

			// initialize array to nulls
			for (k1 = 0; k1 < 16; k1++)
			{
				arr3[k1] = (char)0;
			}

			// make backwards ring
			arr3[0] = arr1[lowpos];
			llv = 1;
			for (klv = lowpos - 1; klv >= 0; klv += -1)
			{
				arr3[llv++] = arr1[klv];
			}
			for (klv = aring_members - 1; klv > lowpos; klv += -1)
			{
				arr3[llv++] = arr1[klv];
			}

			// build strings from arr2, arr3, arr4
			StringBuffer str2 = new StringBuffer();
			StringBuffer str3 = new StringBuffer();
			StringBuffer str4 = new StringBuffer();
			for (k1 = 0; k1 < 15; k1++)
			{
				if (arr2[k1] != (char)0)
				{
					str2.append(arr2[k1]);
				}
				if (arr3[k1] != (char)0)
				{
					str3.append(arr3[k1]);
				}
				if (arr4[k1] != (char)0)
				{
					str4.append(arr4[k1]);
				}
			}
			String convt2 = new String(str2);
			String convt3 = new String(str3);
			String convt4 = new String(str4);

			int ii1 = convt2.compareTo(convt3);
			// The forward reading wins ties with the backward one.
			if (ii1 <= 0) // forward vs backward
			{
				int ii2 = convt2.compareTo(convt4);
				if (ii2 < 0) // forward vs lowest
				{
					for (k1 = 0; k1 < 15; k1++)
					{
						arr4[k1] = arr2[k1];
					} // replace lowest with forward
				}
			}

			if (ii1 > 0) // backward is lower than forward
			{
				int ii2 = convt3.compareTo(convt4);
				if (ii2 < 0) // backwards vs lowest
				{
					for (k1 = 0; k1 < 15; k1++)
					{
						arr4[k1] = arr3[k1];
					} // replace lowest with backward
				}
			}

			jleave = true; // assume all done

			// find position of next occurence of lowest
			for (k1 = lowpos + 1; k1 < aring_members; k1++)
			{
				if (arr1[k1] == lowest)
				{
					lowpos = k1;
					jleave = false;
					break;
				}
			}

			// break out after 25
			if (jit > 25)
			{
				break;
			}
		}

		int lastsymbl = aring_members - 1;
		// Stops at index 1, so the first symbol is kept even if it is '~'.
		for (k1 = lastsymbl; k1 > 0; k1--) // strip off trailing tildes
		{
			char ctmp = arr4[k1];
			if (ctmp == (char)126)
			{
				arr4[k1] = (char)0;
			}
			else
			{
				break;
			}
		}

		StringBuffer legit = new StringBuffer();

		for (k1 = 0; k1 < 15; k1++)
		{
			if (arr4[k1] != (char)0)
			{
				legit.append(arr4[k1]);
			}
		}
		String convtSBtoS = new String(legit);

		strbufoim.append(convtSBtoS);

		return;
	} // end of aromatic_connections

}
