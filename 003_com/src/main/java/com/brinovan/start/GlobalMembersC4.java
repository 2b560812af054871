/*
 * Three static passes over a formula stored as a float array of character codes, with i symbols
 * read 1-based as a[j-1], so a[j] is the next symbol. c2 only reads the array: it reports the
 * first failed check by writing 20, 21, 22 or 41 into error[0] and returning, and it leaves
 * error[0] unchanged when every check passes. ono2 and s5 rewrite the array in place through a
 * 370-entry scratch array that is copied back. Bracket groups are found by counting '(' and ')'
 * until the two counts match, or through GlobalMembersFgNew.findgr2, whose form and ptr outputs
 * are read afterwards.
 */
package com.brinovan.start;

public class GlobalMembersC4
{


	/**
	 * Runs three scans in order: operand checks per symbol, then repeats of codes 48 to 60, then
	 * checks around code 110. A later scan runs only when no earlier check has returned.
	 */
	public static void c2(float[] a, int i, int[] error)
	{
	/*-------------------------------------------------------------------------*/
	/*                                                                         */
	/*        Process Z-expressions operands 			          	   */
	/*                                                                         */
	/*-------------------------------------------------------------------------*/

		int if_1, i1;
		int j;
		int l;
		int k, k1, k0;
		int counter;
		float prev;
		float[] form = new float[8];
		int[] ptr = new int[8];
		int[] counts = new int[15];

		for (j = 1; j <= i; j++)
		{
			k = (int)a[j-1];

			switch (k)
			{
				case 'F':
				case 'L':
				case 'I':
				case 'B':

					GlobalMembersFgNew.findgr2(a,j,i,form,ptr);

					if (form[1] != 0)
					{
						for (k = 0; k < 5; k++)
						{
							if (form[k] == 'Z')
							{
								error[0] = 20;						 // fatal.Wrong Z-expression.Error 20.
								return;
							}
						}
					}
					else
					{
						if (form[0] == 'Z')
						{
							error[0] = 20;
							return;
						}
					}

					break;

				case 'Z':


					// prev is 0 for a Z at the start, so the checks on the left side cannot match
					// there.
					prev = (j > 1) ? a[j - 2] : 0.0f;
					// A Z with '=' or '#' on either side gives error 21.
					if (61.0f != a[j] && 61.0f != prev)
					{
						  if (35.0f != a[j] && 35.0f != prev)
						  {
								// Z passes only when a blank comes before it or a blank or ')'
								// comes after it. Any other neighbour, '(' included, ends in error
								// 21.
								if (32.0f != prev && 32.0f != a[j] && 41.0f != a[j])
								{
									  if (40.0f != a[j])
									  {
											error[0] = 21;										 // fatal.Wrong Z-expression.Statement is lost in parse.Error 21.
											return;
									  }
									  else
									  {
											if (32.0f != prev)
											{
												 error[0] = 21;									 // fatal.Wrong Z-expression.Statement is lost in parse.Error 21.
												 return;
											}
											i1 = 0;
											k = j + 1;
											for (k1 = 1, k0 = 0, l = k; l <= i; l++)
											{
												if (k1 == 1)
												{
													  k0 = 1;
													  if (61.0f == a[l] || 35.0f == a[l])
													  {
															error[0] = 21;							 // fatal.Z-exp.'=' or '#' ?.Statement is lost in parse.Error 21.
															return;
													  }
													 k1 = 2;
												}
												else if (k1 == 2)
												{
													 if (40.0f == a[l - 1])
													 {
														k0 = k0 + 1;
													 }

													 if (41.0f == a[l - 1])
													 {
														 i1 = i1 + 1;
													 }

													 if (k0 == i1)
													 {
														 if (32.0f != a[l])
														 {
															   error[0] = 21;					 // fatal.Z-exp.No space is  after  ')' .Statement is lost in parse.Error 21.
															   return;
														 }
														 else
														 {
															 break;
														 }
													 }
												}
											}
									  }
								}
								break;
						  }
						  else
						  {
								error[0] = 21;					 // fatal.Z-exp.'=' or '#' ?.Statement is lost in parse.Error 21.
								return;
						  }
					}
					else
					{
						error[0] = 21;							 // fatal.Z-exp.'=' or '#' ?.Statement is lost in parse.Error 21.
						return;
					}
			}
		}


	  /*      Z-expressions duplicates.Error 22.       */


		for(i1=1;i1<=15;i1++)
			counts[i1-1]=0;

		for (j = 1; j <= i; j++)
		{
		  if_1 = 0;

		  // Only the first occurrence of each code from 48 to 60 is checked; counts[code-48]
		  // records that it was seen.
		  if (48.0f <= a[j - 1] && 60.0f >= a[j - 1])
		  {
			  if_1 = 1;
		  }
		  if (if_1!=0)
		  {


				k0 = 1;

				i1 = (int)a[j - 1];
				// k = code - 47 maps 48..60 to 1..13. For example, 50 gives k = 3 and counts[2].
				k = i1 - 47;

				if (counts[k - 1] < 1)
				{
					  counts[k - 1] = counts[k - 1] + 1;

					  k1 = j;

					  // Walks forward from the code's position and stops at ')', at a blank, at
					  // the end of the string or after enough other symbols. A bracketed group
					  // counts as one step.
					  for (;;)
					  {
							if (k0 >= 4)
							{
								  break;
							}

							if (k1 + 1 >= i)
							{
								  break;
							}

							k1 = k1 + 1;

							if (40.0f == a[k1 - 1])
							{
								  // skip the bracketed group
								  k = k1;
								  // Counts brackets from k1 to the matching ')'. If another '('
								  // follows at that point, scanning goes on, so '(..)(..)' is
								  // passed over as one step.
								  counter = 0;
								  i1 = 0;

								  for (l = k; l <= i; l++)
								  {
										if (40.0f == a[l - 1])
										{
											counter = counter + 1;
										}

										if (41.0f == a[l - 1])
										{
											i1 = i1 + 1;
										}

										if (counter == i1)
										{
											if (40.0f != a[l])
											{
												  k1 = l;
												  break;
											}
										}
								  }


								  continue;
								}
								if (41.0f == a[k1 - 1] || 32.0f == a[k1 - 1])
								{
								  break;
								}

								if (48.0f <= a[k1 - 1] && 60.0f >= a[k1 - 1])
								{
								  // k0 starts at 1 and grows only on symbols outside 48..60, and
								  // the scan breaks when it reaches 3. So a match here always has
								  // k0 of 1 or 2 and gives error 22. For example, code 49, then
								  // 'x', then 49 reaches this line with k0 = 2.
								  if ((int)a[k1 - 1] == (int)a[j - 1])
								  {

										if (k0 <= 2)
										{
											 error[0] = 22;					  // fatal.Z-exp.More than two identical z-expressions in Z-string.Error 22.
											 return;
										}
										else
										{
											  break;
										}


								  }

								}
								else if (++k0 >= 3)
								{
								  break;
								}
						  }
					}
				}

		}

		/* Literal with z-string  error 41 */

		for (j=1; j<=i;j++)
		{
			  // Each code 110 needs at least two points. It gets one if the next symbol lies in
			  // 48..60, one for each of form[0..3] above 98, and one for each equal to '='. For
			  // example, a next symbol of 50 plus one '=' in form gives 2 and passes.
			  if (110.0f == a[j - 1])
			  {
					GlobalMembersFgNew.findgr2(a,j,i,form,ptr);

					counter=0;

					if (a[j]>=48.0f && a[j]<=60.0f)
					{
						counter++; //literal is adjacent to z-string
					}

					for (k=0;k<4;k++)
					{
						if(form[k]>98.0f)
							counter++;//bound of Z-string is next to Z

						if(form[k]==61.0f)// '='
							counter++;
					}

				if (counter<2)
				{
					error[0]=41;							 // fatal.There should be either '=' or '#' in Z-string.Error 41.
					return;
				}
			  }
		}

	}


	/**
	 * Copies al into ol, with inrow reading and outrow as the next 1-based write position. Each
	 * merge writes fewer symbols than it reads. The final copy fills the tail of al from
	 * never-written ol entries, which are 0.
	 */
	public static void ono2(float[] al, int i)
	{
	/*---------------------------------------------------------------------------*/
	/*                                                                           */
	/*    Merges a letter 'O' that stands next to a 'Z' - directly or across     */
	/*    a bracketed group - together with that Z into the single code 'Y'     */
	/*    (e.g. 'OZ', 'ZO' and 'O(Z)' become 'Y'). Any other Z is copied as is.  */
	/*                                                                           */
	/*---------------------------------------------------------------------------*/

		int l;
		int inrow, outrow;
		float[] ol = new float[370];

		int counter;
		int j;

		outrow = 1;
		inrow = 0;

		for(;;)
		{
		  if (inrow + 1 > i)
		  {
				break;
		  }

		  inrow = inrow + 1;

		  if (90.0f == al[inrow - 1])
		  {
			// O just before Z: the O already copied to ol becomes Y, and the Z itself is not
			// written.
			if (79.0f == al[inrow - 2])
			{
				ol[outrow - 2] = 89.0f;
			}
			else if (79.0f == al[inrow])
			{
				// Z followed by O: one Y is written, and inrow steps past the O.
				ol[outrow - 1] = 89.0f;
				inrow = inrow + 1;
				outrow = outrow + 1;
			}
			else if (41.0f == al[inrow - 2])
			{
					// Z after ')': walks back through ol to the matching '('. If an O stands
					// before it, that O becomes Y and the Z is dropped; otherwise the Z is kept. A
					// ')' before the '(' lets the walk continue across chained groups.
					counter = 0;
					j = 0;

				for (l = outrow - 1 - 1; l >= 0; l--)
				{
					if (40.0f == ol[l])
					{
						j = j + 1;
					}

					if (41.0f == ol[l])
					{
						counter = counter + 1;
					}

					if (j == counter)
					{
						if (41.0f != ol[l - 1])
						{
							if (79.0f == ol[l - 1])
							{
								ol[l - 1] = 89.0f;
							}
							else
							{
								ol[outrow - 1] = 90.0f;
								outrow = outrow + 1;
							}
							break;
						}
					}
				}
			}
			else if (40.0f == al[inrow])
			{
				// Z followed by '(' and O: Y is written, the group's closing ')' in al becomes a
				// blank, and inrow skips the '(' and the O.
				if (79.0f == al[inrow + 1])
				{
						ol[outrow - 1] = 89.0f;
						outrow = outrow + 1;

						counter = 0;

						j = 0;
						for (l = inrow + 1 - 1; l < i; l++)
						{
							if (40.0f == al[l])
							{
								j = j + 1;
							}

							if (41.0f == al[l])
							{
								counter = counter + 1;
							}

							if (j == counter)
							{
								if (41.0f == al[l])
								{
									al[l] = 32.0f;
									inrow = inrow + 2;
									break;
								}
							}
					}
				}
				else
				{
					ol[outrow - 1] = 90.0f;
					outrow = outrow + 1;
				}
			}
			else if (40.0f == al[inrow - 2])
			{
				// Z after '(' with O before that '(': the O becomes Y, outrow steps back so the
				// '(' is overwritten, and the next input symbol is skipped. So 'O(Z)' yields 'Y'.
				if (79.0f == ol[outrow - 3])
				{
					ol[outrow - 3] = 89.0f;
					outrow = outrow - 1;
					inrow = inrow + 1;
				}
				else if (41.0f == ol[outrow - 3])
				{
					// With ')' before that '(', the walk goes back to the group's '('. An O
					// standing before it is merged into Y in the same way.
					counter = 0;
					j = 0;
					for (l = outrow - 2 - 1; l >= 0; l--)
					{
						if (40.0f == ol[l])
						{
							j = j + 1;
						}

						if (41.0f == ol[l])
						{
							counter = counter + 1;
						}

						if (j == counter)
						{
							if (41.0f != ol[l - 1])
							{
								if (79.0f == ol[l - 1])
								{
									ol[l - 1] = 89.0f;
									outrow = outrow - 1;
									inrow = inrow + 1;
								}
								else
								{
									ol[outrow - 1] = 90.0f;
									outrow = outrow + 1;
								}

								break;
							}
						}
					}
				}
				else
				{
						ol[outrow - 1] = 90.0f;
						outrow = outrow + 1;
				}
			}
			else
			{
				ol[outrow - 1] = 90.0f;
				outrow = outrow + 1;
			}
		  }
		  else
		  {
				ol[outrow - 1] = al[inrow - 1];
				outrow = outrow + 1;
		  }
		}

		for(inrow=1;inrow<=i;inrow++) //save string
			al[inrow-1]=ol[inrow-1];

		return;
	}


	/**
	 * Works in three phases. First, '=' is merged with a neighbouring O or S into ol and copied
	 * back. Next, T and U symbols whose group has form[0] equal to 99 are marked with code 5.
	 * Finally, every 5 is squeezed out, and the string is blanked from the first blank at position
	 * 3 or later.
	 */
	public static void s5(float[] a, int i)
	{
	/*---------------------------------------------------------------------------*/
	/*                                                                           */
	/*     Replaces '=O' or 'O=' with 'T', and '=S' followed by ')' or blank     */
	/*     or 'S=' preceded by '(' or blank with 'U'.                            */
	/*     A 'T' or 'U' whose group starts with 'c' is then removed together     */
	/*     with its enclosing brackets, and the group marker becomes 'm' (for    */
	/*     'T') or 'l' (for 'U').                                                */
	/*                                                                           */
	/*---------------------------------------------------------------------------*/

		int l3 = 0;
		// l3 and l5 record whether any T or U was produced. If neither was, the function stops
		// after the first phase.
		int l5 = 0;
		int l=1;
		int j0, k1, l1, l0, l2;
		int[] ptr = new int[8];
		float[] form = new float[8];

		float[] ol = new float[370];
		j0 = 0;

		for(;;)
		{
			if (j0 + 1 > i)
			{
				break;
			}
			j0 = j0 + 1;
			if (61.0f == a[j0 - 1])
			{
				// For '=' followed by O, findgr2 is called on the O. If form[2] is nonzero, '=' is
				// copied unchanged and O is copied on the next pass; otherwise one T replaces
				// both.
				if (79.0f == a[j0])
				{
				   k1 = j0 + 1;
				   GlobalMembersFgNew.findgr2(a,k1,i,form,ptr);

				   if (form[2] != 0)//'=OS'
				   {
						ol[l-1] = a[j0 - 1];
						l = l+1;
				   }
				   else
				   {
						ol[l-1] = 84;//'T'
						l = l+1;
						j0 = j0 + 1;
						l3 = 1;
				   }
				}
				else if (79.0f == a[j0 - 2])
				{
				   // For O before '=', the O already written at ol[l-2] becomes T and '=' is not
				   // written, unless form[2] is nonzero.
				   k1 = j0 - 1;
				   GlobalMembersFgNew.findgr2(a,k1,i,form,ptr);

				   if (form[2] != 0)
				   {
						ol[l-1] = a[j0 - 1];
						l = l+1;
				   }
				   else
				   {
						ol[l - 2] = 84;//'T'
						l3 = 1;
                   }
				}
				else if (83.0f == a[j0])
				{
				   // S after '=' merges into U only when a ')' or blank follows the S.
				   if (41.0f == a[j0 + 1] || 32.0f == a[j0 + 1])
				   {
						ol[l-1] = 85;//'U'
						l5 = 1;
						l = l+1;
						j0 = j0 + 1;
				   }
				   else
				   {
						ol[l-1] = a[j0 - 1];
						l = l+1;
				   }
				}
				else if (83.0f == a[j0 - 2])
				{
				   // S before '=' merges into U only when a '(' or blank precedes the S.
				   if (40.0f == a[j0 - 3] || 32.0f == a[j0 - 3])
				   {
						ol[l - 2] = 85;//'U'
						l5 = 1;
				   }
				   else
				   {
					  ol[l-1] = a[j0 - 1];
					  l = l+1;
				   }
				}
				else
				{
					ol[l-1] = a[j0 - 1];
					l = l+1;
				}
			  }
			  else
			  {
					ol[l-1] = a[j0 - 1];
					l = l+1;
			  }
		}

		// Merges make ol shorter, so the last positions of a receive ol's unwritten zeros.
		for(j0=1;j0<=i;j0++)
				a[j0-1]=ol[j0-1];

		   /* if no transformation at all then return */

		if (l3 == 0 && l5 == 0)
		{
			return;
		}

		for (j0 = 1; j0 <= i; j0++)
		{
			if (a[j0 - 1] == 84) //'T'
			{
				GlobalMembersFgNew.findgr2(a,j0,i,form,ptr);

				// The T is marked 5 for deletion, and position ptr[0] from findgr2 receives 109.
				// Brackets directly around the T are marked 5 as well.
				if (form[0] == 99.0f)
				{
					a[j0 - 1] = 5;
					a[ptr[0] - 1] = 109;

					if (a[j0 - 2] == 40 && a[j0] == 41) //'('  ')'
					{
						a[j0 - 2] = 5;
						a[j0] = 5;
					}
				}
			}

			if (a[j0 - 1] == 85) //'U'
			{
				GlobalMembersFgNew.findgr2(a,j0,i,form,ptr);

				// Same as for T, but the position at ptr[0] receives 108.
				if (form[0] == 99.0f)
				{

					a[j0 - 1] = 5;
					a[ptr[0] - 1] = 108;

					if (a[j0 - 2] == 40 && a[j0] == 41) //'('  ')'
					{
						a[j0 - 2] = 5;
						a[j0] = 5;
					}
				}
			}
		}

		//compressing
		l = 1;
		// Moves every symbol other than 5 forward to position l, keeping their order.
		for (l1 = 1; l1 <= i; l1++)
		{
			if (a[l1 - 1] != 5)
			{
				a[l - 1] = a[l1 - 1];
				l = l + 1;
			}
		}


		// from the first blank at position 3 or later on, blank out
		// the rest of the string

		l0 = 0;

		// Positions 1 and 2 are never checked or blanked, even if they hold a blank.
		for (l2 = 3; l2 <= i; l2++)
		{
			if (a[l2 - 1] == 32)
			{
				l0 = 1;
			}

			if (l0 == 1)
			{
				a[l2 - 1] = 32;
			}
		}

		return;
	}

}
