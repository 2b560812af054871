/*
 * Builds a sorted list of short ring codes for one structure in the static table szRingIndex.
 * GetIndexRing clears the table and resets nRngCnt. It then writes one code per aromatic ring from
 * the columns of y and aring, through Get5Ring, Get6Ring or a fixed '1x'. Next, GetAliRingIndex
 * appends a code for each other ring, built from counts of x values reached through the atom
 * numbers in rngloc and from a sharing test in check_Ali_fused. Finally the rows are sorted. Every
 * helper writes at row nRngCnt and advances it, so each relies on GetIndexRing having cleared the
 * table first.
 */
package com.brinovan.start;

	/**
	 * Holds only static fields and static methods, so there is a single code list, and each call
	 * to GetIndexRing replaces the previous result in place.
	 */
	public class GlobalMembersRingindx
	{

	/**
	 * Output table with one row per ring code and room for 14 codes. Codes use two or three
	 * characters, and the unused characters stay '\0', so each row reads as a NUL-terminated
	 * string. After GetIndexRing returns, rows 0 to nRngCnt-1 hold the sorted codes and the
	 * remaining rows are blank.
	 */
	public static char[][] szRingIndex = new char[14][5];
	/**
	 * Count of codes written so far, which is also the index of the next free row in szRingIndex.
	 * Each writer stores its characters at this row and then post-increments it, so the total
	 * written in one call must stay at or below 14, the row count of szRingIndex.
	 */
	public static int nRngCnt = 0;

	/**
	 * Scratch array holding the x value of each member of the rngloc column that GetAliRingIndex
	 * is currently scanning, indexed by the member's position in that column. It is rewritten for
	 * each column, so after the call it holds the values from the last column read.
	 */
	public static int[] MemRng = new int[50];
	//--------------------------------------------------------------------
	public static void GetIndexRing(float [] x,int iall,int naro,float[][] rngloc,float[][] aring,float[][] y)
	{
		  // Entry point. Column i of y and aring describes aromatic ring i for i in 0..naro-1, and
		  // column c of rngloc lists the atom numbers of ring c. The method clears the table,
		  // writes the aromatic codes in column order, appends the other codes through
		  // GetAliRingIndex and then sorts everything. tmp is a one-row holding buffer used only
		  // by the swaps in the sort. Precondition: the aromatic and the other codes together must
		  // number at most 14, one row each.
		  char [][] tmp = new char[1][5];

		  int i = 0;
		  int j = 0;
		  // Every character of every row is blanked because the writers set only two or three
		  // characters. Without this, a leftover third character from an earlier call, such as the
		  // 's' of '3as', would remain behind a new two-character code and change both the code
		  // and its sort position.
		  for(i = 0;i < 14;i++ )
		  {
			  szRingIndex[i][0] = '\0';
			  szRingIndex[i][1] = '\0';
			  szRingIndex[i][2] = '\0';
			  szRingIndex[i][3] = '\0';
			  szRingIndex[i][4] = '\0';
		  }
		  // tmp is cleared the same way. Only its first four characters take part in the swaps
		  // below.
		  tmp[0][0] = '\0';
		  tmp[0][1] = '\0';
		  tmp[0][2] = '\0';
		  tmp[0][3] = '\0';
		  tmp[0][4] = '\0';

		  // Reset so that the first code of this call goes to row 0.
		  nRngCnt = 0;
		  // A zero in row 0 of ring column 0 means no ring is listed at all. The single code 'NA'
		  // is stored, nRngCnt becomes 1, and the method returns before GetAliRingIndex and the
		  // sort run.
		  if (rngloc[0][0] == 0.0f)
		  {
			  szRingIndex[nRngCnt][0] = 'N';
			  szRingIndex[nRngCnt][1] = 'A';
			  nRngCnt++;
			  return;
		  }
		  // One code per aromatic column, appended in column order. The tests run in a fixed
		  // order: a nonzero y[10][i] sends the column to the five-ring rules even when
		  // aring[6][i] is also nonzero. Only when y[10][i] is zero does aring[6][i] choose
		  // between the fixed code '1x' and the six-ring rules. After this loop, GetAliRingIndex
		  // appends the codes for the remaining ring columns.
		  for (i = 0;i < naro;i++ )
		  {
			  if (y[10][i] != 0.0f) //N5
			  {
				  // Get5Ring writes exactly one code starting with '2' at row nRngCnt and advances
				  // the counter.
				  Get5Ring(i, y);
			  } //N5
			  else
			  {
				  // The fixed code '1x' is written directly here. The continue only jumps to the
				  // next column, because nothing else in the loop body follows this branch.
				  if (aring[6][i] != 0.0f) //N6
				  {
					  szRingIndex[nRngCnt][0] = '1';
					  szRingIndex[nRngCnt][1] = 'x';
					  nRngCnt++;continue;
				  } //N6
				  else
				  {
					  // Get6Ring writes exactly one code starting with '1' at row nRngCnt and
					  // advances the counter.
					  Get6Ring(i, y);
				  }
			  } //N6
		  }
		  //-------------------------------------------------
		  GetAliRingIndex(x, iall, naro, rngloc);

		  // sort the ring codes by their first three characters
		  for (i = 0;i < nRngCnt - 1;i++ )
		  {
			  // Exchange sort over rows 0..nRngCnt-1. For each position i, every later row j that
			  // compares smaller is swapped into i, so position i ends up holding the smallest
			  // remaining code. Comparison uses raw char values on the first, then second, then
			  // third character. Digits therefore come before uppercase letters, uppercase before
			  // lowercase, and a missing third character ('\0') before any letter. Example:
			  // '3as','2k','3a' becomes '2k','3as','3a' at i=0, then '2k','3a','3as' at i=1,
			  // because '\0' < 's'.
			  for (j = i + 1;j < nRngCnt;j++ )
			  {
				  // The first characters differ, so the later row is swapped forward only when its
				  // first character is smaller.
				  if (((szRingIndex[j][0] < szRingIndex[i][0]) ))
				  {
					  // Three-step swap through tmp: row i goes to tmp, row j goes to i, then tmp
					  // goes to j. Moving four characters covers every code, since no writer sets
					  // more than three and the fourth is always '\0'.
					  tmp[0][0] = szRingIndex[i][0];
					  tmp[0][1] = szRingIndex[i][1];
					  tmp[0][2] = szRingIndex[i][2];
					  tmp[0][3] = szRingIndex[i][3];

					  szRingIndex[i][0] = szRingIndex[j][0];
					  szRingIndex[i][1] = szRingIndex[j][1];
					  szRingIndex[i][2] = szRingIndex[j][2];
					  szRingIndex[i][3] = szRingIndex[j][3];

					  szRingIndex[j][0] = tmp[0][0];
					  szRingIndex[j][1] = tmp[0][1];
					  szRingIndex[j][2] = tmp[0][2];
					  szRingIndex[j][3] = tmp[0][3];
				  }
				  else if (((szRingIndex[j][0] == szRingIndex[i][0]) ))
				  {
					  // The first characters are equal, so the second character decides.
					  if (((szRingIndex[j][1] < szRingIndex[i][1]) ))
					  {
						  tmp[0][0] = szRingIndex[i][0];
						  tmp[0][1] = szRingIndex[i][1];
						  tmp[0][2] = szRingIndex[i][2];
						  tmp[0][3] = szRingIndex[i][3];

						  szRingIndex[i][0] = szRingIndex[j][0];
						  szRingIndex[i][1] = szRingIndex[j][1];
						  szRingIndex[i][2] = szRingIndex[j][2];
						  szRingIndex[i][3] = szRingIndex[j][3];

						  szRingIndex[j][0] = tmp[0][0];
						  szRingIndex[j][1] = tmp[0][1];
						  szRingIndex[j][2] = tmp[0][2];
						  szRingIndex[j][3] = tmp[0][3];
					  }
					  else if (szRingIndex[j][1] == szRingIndex[i][1])
					  {
						  // The first two characters are equal, so the third decides. When all
						  // three match, the rows stay where they are, so identical codes end up
						  // next to each other.
						  if (((szRingIndex[j][2] < szRingIndex[i][2]) ))
						  {
							  tmp[0][0] = szRingIndex[i][0];
							  tmp[0][1] = szRingIndex[i][1];
							  tmp[0][2] = szRingIndex[i][2];
							  tmp[0][3] = szRingIndex[i][3];

							  szRingIndex[i][0] = szRingIndex[j][0];
							  szRingIndex[i][1] = szRingIndex[j][1];
							  szRingIndex[i][2] = szRingIndex[j][2];
							  szRingIndex[i][3] = szRingIndex[j][3];

							  szRingIndex[j][0] = tmp[0][0];
							  szRingIndex[j][1] = tmp[0][1];
							  szRingIndex[j][2] = tmp[0][2];
							  szRingIndex[j][3] = tmp[0][3];
						  }
					  }
				  }
			  }
		  }
		  }
	//--------------------------------------------------------------------
	// classify a five-membered aromatic ring (codes '2x')
	public static void Get5Ring(int i,float[][] y)
	{
		 // Appends one '2' code for five-ring column i of y. Nar, Sar and Oar come from rows 8, 11
		 // and 9, and i99 counts how many of rows 0 to 5 hold exactly 99. The count triple selects
		 // the case, tested in source order, and only the first match writes. Within most cases,
		 // i99 == 0 picks the first letter of a pair (a, c, e, …) and any 99 picks the second (b,
		 // d, f, …). Every path writes exactly one code and returns.
		 int i99 = 0;
		 int j = 0;
		 int isw = 0;
		 int Nar;
		 int Sar;
		 int Oar;

		 // The casts truncate the float values, so 1.9 would count as 1. The equality tests below
		 // assume whole counts.
		 Nar = (int)y[8][i];
		 Sar = (int)y[11][i];
		 Oar = (int)y[9][i];
		 // Six rows are scanned, although the position tests below use only rows 0 to 4. A 99 in
		 // row 5 therefore still moves the code to the second letter of its pair.
		 for (j = 0; j < 6; j++) if (y[j][i] == 99.0f) i99++;
		 // Exactly one Nar and no Oar or Sar: 'a' when no row holds 99, 'b' otherwise.
		 if (Nar == 1 && Oar == 0 && Sar == 0) //a
		 {
			 if (i99 == 0)// a
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'a';
			 }// a
			 else
			 {// b
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'b';
			 }// b
			 return;
		 }// a
		 // Exactly one Oar and no Nar or Sar: 'c' or 'd', chosen by i99 in the same way.
		 if (Nar == 0 && Oar == 1 && Sar == 0) //c
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'c';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'd';
			 }
			 return;
		 } //c

		 // Exactly one Sar and no Nar or Oar: 'e' or 'f'.
		 if (Nar == 0 && Oar == 0 && Sar == 1) //e
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'e';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'f';
			 }
			 return;
		 }   //e

		 // One Nar together with one Oar and no Sar: 'g' or 'h'.
		 if (Nar == 1 && Oar == 1 && Sar == 0) //g
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'g';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'h';
			 }
			 return;
			 }
		 // One Nar together with one Sar and no Oar: 'i' or 'j'.
		 if (Nar == 1 && Oar == 0 && Sar == 1) //i
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'i';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'j';
			 }
			 return;
		 }
		 // Two Nar and no Oar or Sar. Rows 0 to 4 are treated as a closed ring, and isw becomes 1
		 // when two neighbouring rows both hold 110, including the wrap pair of rows 4 and 0.
		 // Example: 110 in rows 1 and 2 gives isw 1 and, with no 99, '2k'. 110 in rows 0 and 2
		 // gives no neighbouring pair, so isw stays 0 and the code is '2m'.
		 if (Nar == 2 && Oar == 0 && Sar == 0) //k
		 {
			 isw = 0;
			 // The wrap pair (4,0) is tested on its own because the loop only covers the straight
			 // pairs (0,1) through (3,4).
			 if (y[0][i] == 110.0f && y[4][i] == 110.0f) isw = 1;// 相邻
			 for (j = 0; j < 4; j++) if (y[j][i] == 110.0f && y[j + 1][i] == 110.0f) isw = 1;
			 // With no 99, neighbours give 'k' and non-neighbours give 'm'. With any 99,
			 // neighbours give 'l' and non-neighbours give 'n'. The two ifs in each arm are
			 // exclusive because isw is only ever 0 or 1.
			 if (i99 == 0)
			 {
				 if (isw == 0)     // 非相邻
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'm';
				 }
				 if (isw == 1)    // 相邻
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'k';
				 }

			 }
			 else
			 {
				 if (isw == 0)    // 非相邻
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'n';
				 }

				 if (isw == 1)    // 相邻
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'l';
				 }
			 }
			 return;
		 }

		 // Three Nar and no Oar or Sar. isw becomes 1 when three 110 values sit on consecutive
		 // rows of the closed ring 0-1-2-3-4. The two explicit tests cover the wrapping runs 4-0-1
		 // and 3-4-0, and the loop covers 0-1-2, 1-2-3 and 2-3-4. Example: 110 in rows 3, 4 and 0
		 // matches the second test and gives isw 1.
		 if (Nar == 3 && Oar == 0 && Sar == 0) //o
		 {
			 isw = 0;
			 if (y[0][i] == 110.0f && y[1][i] == 110.0f && y[4][i] == 110.0f) isw = 1;
			 if (y[0][i] == 110.0f && y[3][i] == 110.0f && y[4][i] == 110.0f) isw = 1;
			 for (j = 0; j < 3; j++) if (y[j][i] == 110.0f && y[j + 1][i] == 110.0f && y[j + 2][i] == 110.0f) isw = 1;
			 // The letter order is the reverse of the two-Nar case. With no 99, a non-consecutive
			 // set gives 'o' and a consecutive run gives 'p'. With any 99, they give 'q' and 'r'
			 // respectively.
			 if (i99 == 0)
			 {
				 if (isw == 0)
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'o';
				 }
				 if (isw == 1)
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'p';
				 }

			 }
			 else
			 {
				 if (isw == 0)
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'q';
				 }

				 if (isw == 1)
				 {
					 szRingIndex[nRngCnt][0] = '2';
					 szRingIndex[nRngCnt++][1] = 'r';
				 }

			 }
			 return;
		 }  //o
		 // Exactly four Nar and no Oar or Sar: 's' or 't'. Five or more Nar match no case and end
		 // as '2z'.
		 if (Nar == 4 && Oar == 0 && Sar == 0) //s
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 's';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 't';
			 }
			 return;
			 }
		 // Two Nar with one Oar and no Sar: 'u' or 'v', with no position test.
		 if (Nar == 2 && Oar == 1 && Sar == 0) //U
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'u';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'v';
			 }
			 return;
		 }
		 // Two Nar with one Sar and no Oar: 'w' or 'x'.
		 if (Nar == 2 && Oar == 0 && Sar == 1) //w
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'w';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '2';
				 szRingIndex[nRngCnt++][1] = 'x';
			 }
			 return;
		 }
		 // All three counts zero: 'y', whatever i99 is.
		 if (Nar == 0 && Oar == 0 && Sar == 0) //y
		 {
			 szRingIndex[nRngCnt][0] = '2';
			 szRingIndex[nRngCnt++][1] = 'y';
			 return;
		 }
		 // Every other combination lands here as '2z'. Examples are two Oar, or one each of Nar,
		 // Oar and Sar.
		 szRingIndex[nRngCnt][0] = '2';
		 szRingIndex[nRngCnt++][1] = 'z';
		 return;
	}
	//--------------------------------------------------------------------
	// classify a six-membered aromatic ring (codes '1x')
	public static void Get6Ring(int i,float[][] y)
	{
		 // Appends one '1' code for six-ring column i of y. It uses the same rows as Get5Ring: 8
		 // for Nar, 11 for Sar and 9 for Oar, with rows 0 to 5 serving both for the count of 99
		 // values and as the six positions of a closed ring in the 110 pattern tests. Cases are
		 // tried in source order and the first one that writes returns. In every case, i99 == 0
		 // selects the first letter of the pair and any 99 selects the second. Every path writes
		 // exactly one code.
		 int isw = 0;
		 int i99 = 0;
		 int j = 0;
		 int Nar;
		 int Sar;
		 int Oar;

		 Nar = (int)y[8][i];
		 Sar = (int)y[11][i];
		 Oar = (int)y[9][i];
		 for (j = 0; j < 6; j++) //N6
		 {
			 if (y[j][i] == 99.0f) i99++;
		 }//N6

		 // The three counts sum to zero: 'a' or 'b'.
		 if (Nar + Sar + Oar == 0) //a
		 {
			 if (i99 == 0) //a
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'a';
			 }//a
			 else
			 {//b
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'b';
			 }
			 return;
		 }//b


		 // Exactly one Nar and no Sar or Oar: 'c' or 'd'.
		 if (Nar == 1 && Sar == 0 && Oar == 0) //c
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'c';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'd';
			 }
			 return;
		 } //c

		 // Two Nar only. The spacing of the two 110 rows around the six-ring picks the letters.
		 // Neighbours (including 5 and 0) give 'e'/'f'. One row apart (including the wraps 4-0 and
		 // 5-1) gives 'g'/'h'. Opposite rows (0-3, 1-4, 2-5) give 'i'/'j'. Example: 110 in rows 0
		 // and 3 fails the first two tests and gives '1i' when no row holds 99.
		 if (Nar == 2 && Sar == 0 && Oar == 0) //e
		 {
			 isw = 0;
			 // The wrap pair (5,0) is tested first. The loop then covers the pairs (0,1) through
			 // (4,5).
			 if (y[0][i] == 110.0f && y[5][i] == 110.0f) isw = 1;
			 for (j = 0; j < 5; j++) if (y[j][i] == 110.0f && y[j + 1][i] == 110.0f) isw = 1;
			 if (isw == 1)
			 {
				 if (i99 == 0)
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'e';
				 }
				 else
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'f';
				 }
				 return;
			 }
			 // isw is reset before each pattern test so that an earlier result cannot carry over
			 // into the next one.
			 isw = 0;
			 // The wrapping pairs (4,0) and (5,1) are separate because the loop below only reaches
			 // (3,5).
			 if (y[0][i] == 110.0f && y[4][i] == 110.0f) isw = 1;
			 if (y[1][i] == 110.0f && y[5][i] == 110.0f) isw = 1;
			 for (j = 0; j < 4; j++) if (y[j][i] == 110.0f && y[j + 2][i] == 110.0f) isw = 1;
			 if (isw == 1)
			 {
				 if (i99 == 0)
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'g';
				 }
				 else
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'h';
				 }
				 return;
			 }
			 isw = 0;
			 // Opposite pairs need no wrap test, since (0,3), (1,4) and (2,5) are all three of
			 // them.
			 for (j = 0; j < 3; j++) if (y[j][i] == 110.0f && y[j + 3][i] == 110.0f) isw = 1;
			 if (isw == 1)
			 {
				 if (i99 == 0)
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'i';
				 }
				 else
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'j';
				 }
				 return;
			 }
		 }    //e

		 // A two-Nar column whose rows hold fewer than two 110 values also arrives here, because
		 // none of the spacing tests wrote. Such a column fails both this test and the three-Nar
		 // test and ends as 'y' or 'z'. Four or more Nar with no Oar or Sar give 'v' or 'w'.
		 if (Nar >= 4 && Oar == 0 && Sar == 0) //v
		 {
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'v';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'w';
			 }
			 return;
			 }

		 // Three Nar only. Alternating rows give 'k'/'l', three consecutive rows of the closed
		 // ring give 'm'/'n', and any other layout gives 'o'/'p', including fewer than three 110
		 // values.
		 if (Nar == 3&& Oar == 0 && Sar == 0) //k
		 {
			 isw = 0;
			 // These two alternating sets, rows 0-2-4 and 1-3-5, are the only ones possible on six
			 // rows, so both are tested directly.
			 if (y[0][i] == 110.0f && y[2][i] == 110.0f && y[4][i] == 110.0f) isw = 1;  // 奇数位
			 if (y[1][i] == 110.0f && y[3][i] == 110.0f && y[5][i] == 110.0f) isw = 1;  // 偶数位
			 if (isw == 1)
			 {
				 if (i99 == 0)
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'k';
				 }
				 else
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'l';
				 }
				 return;
			 }
			 isw = 0;
			 // The wrapping runs 5-0-1 and 4-5-0 are tested directly, and the loop covers 0-1-2
			 // through 3-4-5. Example: 110 in rows 4, 5 and 0 matches the second test and gives
			 // '1m' when no row holds 99.
			 if (y[0][i] == 110.0f && y[1][i] == 110.0f && y[5][i] == 110.0f) isw = 1;
			 if (y[0][i] == 110.0f && y[4][i] == 110.0f && y[5][i] == 110.0f) isw = 1;
			 for (j = 0; j < 4; j++) if (y[j][i] == 110.0f && y[j + 1][i] == 110.0f && y[j + 2][i] == 110.0f) isw = 1;
			 if (isw == 1)
			 {
				 if (i99 == 0)
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'm';
				 }
				 else
				 {
					 szRingIndex[nRngCnt][0] = '1';
					 szRingIndex[nRngCnt++][1] = 'n';
				 }
				 return;
			 }
			 // No pattern matched. Example: 110 in rows 0, 1 and 3 is neither alternating nor
			 // consecutive, so it gives 'o' or 'p'.
			 if (i99 == 0)
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'o';
			 }
			 else
			 {
				 szRingIndex[nRngCnt][0] = '1';
				 szRingIndex[nRngCnt++][1] = 'p';
			 }
			 return;
			 }            //o

		 // Final case for every other combination, for instance one Nar with one Oar, two Nar with
		 // one Sar, or a two-Nar column whose spacing matched nothing: 'y' or 'z'.
		 if (i99 == 0)
		 {
			 szRingIndex[nRngCnt][0] = '1';
			 szRingIndex[nRngCnt++][1] = 'y';
		 }
		 else
		 {
			 szRingIndex[nRngCnt][0] = '1';
			 szRingIndex[nRngCnt++][1] = 'z';
		 }
		 return;          //y
		 }
	//--------------------------------------------------------------------

	// classify the rings that contain non-aromatic atoms
	public static void GetAliRingIndex(float [] x,int iall,int naro,float[][] rngloc)
	{
		 // Appends a code for each rngloc column, from column 0 up to the first empty column or
		 // column 13, that has at least one counted member with an x value below 91. For the
		 // column being read, rngloc[41] gives how many leading rows hold atom numbers, and
		 // subtracting rngloc[40] gives the ring size nRngMem. The code is the size digit ('A'
		 // above nine), then a letter chosen from the member-value counts, then 's' or 'f' when
		 // check_Ali_fused finds shared atom numbers.
		 int row = 0;
		 // Out parameter for check_Ali_fused, which stores its match count in slot 0.
		 int nNumIsw[] = new int[3];
		 int RetVal = 0;
		 // If column naro is empty, no ring follows the aromatic ones and nothing is appended. The
		 // loop below still starts at column 0 rather than naro, so earlier columns are scanned
		 // too. They are passed over only when their counted members include no value below 91.
		 if (rngloc[0][naro] == 0.0f)return;

		 // At most 14 columns are read. A zero in row 0 marks the end of the ring list and ends
		 // the method, so columns after it are never examined.
		 for (row = 0; row < 14; row++)
		 {
			 if (rngloc[0][row] == 0.0f)return;

			 // The counters are declared inside the loop so that each column starts from zero.
			 // Apart from i61, each iNN counts the members whose x value equals NN. iaro counts
			 // values of 99 or more, and iali counts values below 91.
			 int i = 0;
			 int i61 = 0;
			 int i34 = 0;
			 int i67 = 0;
			 int i68 = 0;
			 int i81 = 0;
			 int i78 = 0;
			 int i79 = 0;
			 int i80 = 0;
			 int i82 = 0;
			 int i83 = 0;
			 int i88 = 0;
			 int i99 = 0;
			 int iaro = 0;
			 int iali = 0;
			 int iend = 0;
			 int ma = 0;
			 int mb = 0;
			 int num = 0;
			 int nRngMem = 0;

			 // Row 40 of the column supplies i61, and row 41 supplies iend, the number of atom
			 // rows read. Example: rows 40 and 41 holding 0 and 6 mean six atoms are read, nRngMem
			 // is 6 and the i61 == 0 rules apply. Holding 2 and 8 means eight atoms are read,
			 // nRngMem is still 6, and the i61 > 0 rules apply.
			 i61 = (int)rngloc[40][row];
			 nRngMem = (int)rngloc[41][row] - i61;
			 iend = (int)rngloc[41][row];
			 // Indexes 0 to 48 are cleared before this column's values are stored.
			 for (i = 0; i < 49; i++) MemRng[i] = 0;

			 // Each of the first iend rows must hold a 1-based atom number, because ma is shifted
			 // down by one to index x. A zero here would index x[-1] and throw.
			 for (i = 0;i < iend;i++ )
			 {
				 ma = (int)rngloc[i][row];
				 mb = (int)x[ma - 1]; MemRng[i] = mb;
				 // Members whose value is 61 or 35 are stored in MemRng but left out of every
				 // count, so they never influence the letter. Example: the values 67, 67, 61, 67,
				 // 35, 68 give i67 = 3, i68 = 1 and iali = 4.
				 if (mb != 61 && mb != 35)  // 非桥头位
				 {
					 // Values of 99 and above count toward iaro and values below 91 toward iali.
					 // Values from 91 to 98 add to neither. A value of exactly 99 raises both iaro
					 // and i99.
					 if (mb >= 99) iaro++;
					 if (mb == 34) i34++;
					 if (mb == 67) i67++;
					 if (mb == 68) i68++;
					 if (mb == 81) i81++;
					 if (mb == 78) i78++;
					 if (mb == 79) i79++;
					 if (mb == 80) i80++;
					 if (mb == 82) i82++;
					 if (mb == 83) i83++;
					 if (mb == 88) i88++;
					 if (mb == 99) i99++;
					 if (mb < 91) iali++;
				 }
			 }

			 // A column with no counted member below 91 gets no code, and the loop moves on to the
			 // next column.
			 if (iali == 0) continue; // 纯芳香
			 // Every column that reaches this point gets the sharing test. RetVal 1 means at least
			 // one atom number also appears in another column, and num is the number of matches.
			 // The suffix rule is the same in every branch below: RetVal 0 gives a two-character
			 // code, RetVal 1 with num 1 adds 's', and RetVal 1 with any other num adds 'f'.
			 RetVal = check_Ali_fused(row, nNumIsw, rngloc);
			 num = nNumIsw[0];
			 // When i61 is zero, ring sizes 3 to 9 each have their own ordered rule list and sizes
			 // above 9 get 'A' with 'z'. A size below 3 matches nothing here and fails the i61 > 0
			 // test below, so such a column gets no code.
			 if (i61 == 0)
			 {
				 // Size 3. Three 67 members give 'a'. Otherwise, two 67 members with exactly one
				 // 78, one 79 or one 83 give 'b', 'd' or 'f', tested in that order. Anything else
				 // ends in the last branch. Every branch ends with continue.
				 if (nRngMem == 3)
				 {
					 if (i67 == 3)
					 {
						 // Example: three 67 members in a column that shares exactly one atom
						 // number with another column gives '3as'. With no shared atom the code is
						 // just '3a'.
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (i67 == 2 && i78 == 1)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
					 else if (i67 == 2 && i79 == 1)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
						 continue;
					 }
					 else if (i67 == 2 && i83 == 1)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else
					 {
						 // Reached by any size-3 column not matched above, for example two 67
						 // members with one 68, or one 67 with two 78.
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'C';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem == 4)
				 {
					 // Size 4. Four 67 members give 'a'. Two 67 with exactly one 79 and one 81
					 // give 'e'. Because that test comes first, such a ring never reaches 'f' or
					 // 'g', which accept any positive 67 count with any 79, or with any 81. Next,
					 // 67 with 78 gives 'h', and whatever remains gives 'b'.
					 if (i67 == 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (i67 == 2 && i79 == 1 && i81 == 1)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
						 continue;
					 }
					 else if (i67 > 0 && i79 > 0)
					 {
						 // Example: the values 67, 67, 79, 79 fail the 'e' test because there are
						 // two 79, and land here as 'f'.
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else if (i67 > 0 && i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
						 continue;
					 }
					 else if (i67 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'h';
						 }
						 continue;
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem == 5)
				 {
					 // Size 5. Five 67 members give 'a'. If any member is 99 or more, an 81, 78 or
					 // 79 gives 'e' and none of them gives 'b'. Without such members the order is
					 // 81 with 79 ('f'), 81 with 78 ('g'), 81 alone ('j'), 79 ('h') and 78 ('i'),
					 // else 'z'. Example: 67, 67, 81, 79, 67 has no iaro, so it gives 'f', not
					 // 'j'.
					 if (i67 == 5)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (iaro > 0 && (i81 > 0 || i78 > 0 || i79 > 0))
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
						 continue;
					 }
					 else if (iaro > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
						 continue;
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'j';
						 }
						 continue;
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'h';
						 }
						 continue;
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'i';
						 }
						 continue;
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'z';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem == 6)
				 {
					 // Size 6. Six 67 members give 'a'. With one to three members of 99 or more,
					 // the tests are 81 ('f'), then 79 ('g'), then 78 ('h'), else 'b'. Four or
					 // more such members give 'c' whatever else is present. Only with no such
					 // member do 81/79 ('i'), 81/78 ('j'), 81 ('k'), 79 ('l') and 78 ('m') apply,
					 // else 'z'.
					 if (i67 == 6)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4 && i81 > 0)
					 {
						 // The iaro < 4 bound matters. Example: two 99 members with one 79 give
						 // 'g', but four 99 members with one 79 skip this group and the plain 'b'
						 // test and land on 'c'.
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'h';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
					 else if (iaro >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'c';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'i';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'j';
						 }
						 continue;
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'K';
						 }
						 continue;
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'l';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'l';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'l';
						 }
						 continue;
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'm';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'm';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'm';
						 }
						 continue;
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'z';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem == 7)
				 {
					 // Size 7 follows the size-6 list with two differences. Among the one-to-three
					 // iaro cases only 81 is singled out ('f'), so a 79 or 78 there still gives
					 // 'b'. The later letters also shift: 81/79 gives 'g', 81/78 'h', 81 'i', 79
					 // 'j', 78 'k', else 'z'.
					 if (i67 == 7)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4 && i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
					 else if (iaro >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'c';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'h';
						 }
						 continue;
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'i';
						 }
						 continue;
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'j';
						 }
						 continue;
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'k';
						 }
						 continue;
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'z';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem == 8)
				 {
					 // Size 8. Eight 67 members give 'a', one to three iaro give 'b' and four or
					 // more give 'c', without looking at the other counts. Then 81/79 gives 'd',
					 // 81/78 'e', 81 'f', 79 'g', 78 'h', else 'z'.
					 if (i67 == 8)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
					 else if (iaro >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'c';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
						 continue;
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
						 continue;
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'h';
						 }
						 continue;
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'z';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem == 9)
				 {
					 // Size 9 applies the same tests, in the same order, as size 8.
					 if (i67 == 9)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'a';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'a';
						 }
						 continue;
					 }
					 else if (iaro > 0 && iaro < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'b';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'b';
						 }
						 continue;
					 }
					 else if (iaro >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'C';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'c';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
						 continue;
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
						 continue;
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
						 continue;
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
						 continue;
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'h';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'h';
						 }
						 continue;
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'Z';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'z';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'z';
						 }
						 continue;
					 }
				 }
				 else if (nRngMem > 9)
				 {
					 // Ten or more members: no counts are consulted. The code is 'A' and 'z' plus
					 // the shared-atom suffix, and in the final sort 'A' comes after every digit.
					 if (RetVal == 1)
					 {
						 if (num == 1)
						 {
							 szRingIndex[nRngCnt][0] = 'A';
							 szRingIndex[nRngCnt][1] = 'z';
							 szRingIndex[nRngCnt++][2] = 's';
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = 'A';
							 szRingIndex[nRngCnt][1] = 'z';
							 szRingIndex[nRngCnt++][2] = 'f';
						 }
					 }
					 else
					 {
						 szRingIndex[nRngCnt][0] = 'A';
						 szRingIndex[nRngCnt++][1] = 'z';
					 }
					 continue;
				 }
			 }

			 // When i61 is greater than zero, a second set of rule lists by size applies, and the
			 // i68 count takes part in most of them. These branches end without continue, but
			 // nothing follows them in the loop body, so the loop still goes straight to the next
			 // column.
			 if (i61 > 0)
			 {
				 // Size 3: no 68 member gives 'g', and one or more gives 'e'.
				 if (nRngMem == 3)
				 {
					 if (i68 == 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'g';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'g';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '3';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '3';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
					 }
				 }
				 else if (nRngMem == 4)
				 {
					 // Size 4: exactly two 67 and two 68 members give 'd'. Otherwise, no 68 gives
					 // 'i' and any 68 gives 'c'. Example: 67, 68, 68, 68 fails the 'd' test and,
					 // having 68, gives 'c'.
					 if (i67 == 2 && i68 == 2)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
							 // This continue only moves to the next column, which the loop would
							 // do anyway.
							 continue;
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
					 }
					 else if (i68 == 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'i';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '4';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '4';
							 szRingIndex[nRngCnt++][1] = 'c';
						 }
					 }
				 }
				 else if (nRngMem == 5)
				 {
					 // Size 5: three 67 with two 68 give 'c'. Any iaro then decides: 'k' with an
					 // 81, 'd' without. Otherwise 68 with 81 gives 'l', 68 with 79 'p', 68 with 78
					 // 'q', 68 alone 'm', then 79 'n' and 78 'o', else 'y'. Example: 68, 67, 79,
					 // 67, 67 has no iaro and gives 'p'.
					 if (i67 == 3 && i68 == 2)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'c';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'c';
						 }
					 }
					 else if (iaro > 0 && i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'k';
						 }
					 }
					 else if (iaro > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
					 }
					 else if (i68 > 0 && i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'l';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'l';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'l';
						 }
					 }
					 else if (i68 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'p';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'p';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'p';
						 }
					 }
					 else if (i68 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'q';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'q';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'q';
						 }
					 }
					 else if (i68 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'm';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'm';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'm';
						 }
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'n';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'n';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'n';
						 }
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'o';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'o';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'o';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '5';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '5';
							 szRingIndex[nRngCnt++][1] = 'y';
						 }
					 }
				 }
				 else if (nRngMem == 6)
				 {
					 // Size 6: 67 and 68 counts of 4 and 2 give 'd', and counts of 2 and 4 give
					 // 'f'. One to three iaro give 'o' with an 81 and 'e' without, and four or
					 // more give 'n'. Then 81/79 gives 'p', 81/78 'q', 81 'r', 79 with 78 'w',
					 // more than two 79 'u', one or two 79 's', more than one 78 'v', one 78 't',
					 // else 'y'.
					 if (i67 == 4 && i68 == 2)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
					 }
					 else if (i67 == 2 && i68 == 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'f';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'f';
						 }
					 }
					 else if (iaro > 0 && iaro < 4 && i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'o';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'o';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'o';
						 }
					 }
					 else if (iaro > 0 && iaro < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
					 }
					 else if (iaro >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'n';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'n';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'n';
						 }
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'p';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'p';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'p';
						 }
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'q';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'q';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'q';
						 }
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'r';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'r';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'r';
						 }
					 }
					 else if (i79 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'w';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'w';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'w';
						 }
					 }
					 else if (i79 > 2)
					 {
						 // Example: three 79 members with no 78 or 81 reach this test and get 'u',
						 // while two 79 members fall through to 's'.
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'u';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'u';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'u';
						 }
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 's';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 's';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 's';
						 }
					 }
					 else if (i78 > 1)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'v';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'v';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'v';
						 }
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 't';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 't';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 't';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '6';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '6';
							 szRingIndex[nRngCnt++][1] = 'y';
						 }
					 }
				 }
				 else if (nRngMem == 7)
				 {
					 // Size 7: five 67 with two 68 give 'd', and four or more 68 give 'l'. Then
					 // one to three iaro give 'e' and four or more give 'm'. Then 81/79 gives 'n',
					 // 81/78 'o', 81 'p', 79 'q', 78 'r', else 'y'. The 68 test comes before the
					 // iaro tests, so a ring with four 68 members and some iaro gets 'l'.
					 if (i67 == 5 && i68 == 2)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'd';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'd';
						 }
					 }
					 else if (i68 >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'l';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'l';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'l';
						 }
					 }
					 else if (iaro > 0 && iaro < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'e';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'e';
						 }
					 }
					 else if (iaro >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'm';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'm';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'm';
						 }
					 }
					 else if (i81 > 0 && i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'n';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'n';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'n';
						 }
					 }
					 else if (i81 > 0 && i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'o';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'o';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'o';
						 }
					 }
					 else if (i81 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'p';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'p';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'p';
						 }
					 }
					 else if (i79 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'q';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'q';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'q';
						 }
					 }
					 else if (i78 > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'r';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'r';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'r';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '7';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '7';
							 szRingIndex[nRngCnt++][1] = 'y';
						 }
					 }
				 }
				 else if (nRngMem == 8)
				 {
					 // Size 8: one to three 68 members give 'i' and four or more give 'j'.
					 // Otherwise any iaro gives 'k', else 'y'. No other count is consulted.
					 if (i68 > 0 && i68 < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'i';
						 }
					 }
					 else if (i68 >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'j';
						 }
					 }
					 else if (iaro > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'k';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '8';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '8';
							 szRingIndex[nRngCnt++][1] = 'y';
						 }
					 }
				 }
				 else if (nRngMem == 9)
				 {
					 // Size 9 uses the size-8 rules with the digit 9.
					 if (i68 > 0 && i68 < 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'i';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'i';
						 }
					 }
					 else if (i68 >= 4)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'j';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'j';
						 }
					 }
					 else if (iaro > 0)
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'k';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'k';
						 }
					 }
					 else
					 {
						 if (RetVal == 1)
						 {
							 if (num == 1)
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 's';
							 }
							 else
							 {
								 szRingIndex[nRngCnt][0] = '9';
								 szRingIndex[nRngCnt][1] = 'y';
								 szRingIndex[nRngCnt++][2] = 'f';
							 }
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = '9';
							 szRingIndex[nRngCnt++][1] = 'y';
						 }
					 }
				 }
				 else if (nRngMem > 9)
				 {
					 // Ten or more members: 'A' and 'y' plus the shared-atom suffix, with no
					 // counts consulted.
					 if (RetVal == 1)
					 {
						 if (num == 1)
						 {
							 szRingIndex[nRngCnt][0] = 'A';
							 szRingIndex[nRngCnt][1] = 'y';
							 szRingIndex[nRngCnt++][2] = 's';
						 }
						 else
						 {
							 szRingIndex[nRngCnt][0] = 'A';
							 szRingIndex[nRngCnt][1] = 'y';
							 szRingIndex[nRngCnt++][2] = 'f';
						 }
					 }
					 else
					 {
						 szRingIndex[nRngCnt][0] = 'A';
						 szRingIndex[nRngCnt++][1] = 'y';
					 }
				 }
			 }
		 }
		 // Reached only after column 13 has been handled. Every earlier exit is one of the returns
		 // on an empty column.
		 return;
	}
	//--------------------------------------------------------------------
	// returns 1 if ring "row" shares atoms with another ring; nNumIsw[0] receives the number of shared atoms
	public static int check_Ali_fused(int row,int [] nNumIsw,float[][] rngloc)
	{
		// Compares every atom number listed in column row with every atom number in each other
		// column and counts each equal pair. Both lists are read from row 0 and end at the first
		// zero or after 40 rows. The column scan stops at the first column whose row 0 is zero.
		// Returns 1 if any pair matched, else 0, and on both exits stores the match count in
		// nNumIsw[0]. An atom listed in two other columns counts twice, so num counts matches
		// rather than distinct shared atoms.
		int RetVal = 0;
		int n = 0;
		int n1 = 0;
		int n2 = 0;
		int num = 0;
		// The bound of 40 keeps rows 40 and 41, which hold the size values used by
		// GetAliRingIndex, out of the comparison.
		for (n = 0; n < 40; n++)
		{
			n1 = (int)(rngloc[n][row]);
			// A zero ends the list for column row, and the count gathered so far is stored before
			// returning. Example: column row lists 1 to 6 and one other column lists 5, 6, 7, 8,
			// 9. Atoms 5 and 6 each match once, so num is 2, RetVal is 1 and the caller adds 'f'.
			if (n1 == 0){nNumIsw[0] = num;return RetVal;}
			for (int k = 0; k < 14; k++)
			{
				// The column itself is skipped, since otherwise every atom would match its own
				// entry.
				if (k != row)
				{
					// This is a break, not a continue: columns after the first empty one are
					// ignored even if they hold values.
					if ((int)(rngloc[ 0][k]) == 0)break;
					for (int m = 0; m < 40; m++)
					{
						n2 = (int)(rngloc[m][k]);
						// A zero ends the other column's list.
						if (n2 == 0) break;
						// 有相同元素
						if (n1 == n2)
						{
							// There is no early exit on the first match, so num keeps counting
							// across all columns.
							RetVal = 1; num = num + 1;
						}
					}
				}
			}
		}
		// Reached only when column row holds nonzero values in all 40 rows.
		nNumIsw[0] = num;
		return RetVal;
	}
	//-----------------------------------------------------------
	}
