/*
 * Rewrites triple bonds in a formula held as floats, one character per entry, with a blank marking
 * the end. s2 first lets cyanoxide and then isocyanide edit the input in place. It then copies the
 * input into output from index 1, turning C#N with a terminal N into a single 'V' and C#C into
 * 'E#E'. A '#' whose neighbours are not a C/C or C/N pair is copied unchanged. A failure puts 18
 * or 19 in nError[0] and stops, leaving output partly written. The helpers mark deleted characters
 * with negative values, so positions from findgr2 stay valid until one compaction pass at the
 * blank.
 */
package com.EvroVia.start;

public class GlobalMembersS2
{

	public static void s2(float[] input, int len, float[] output, int[] nError)
	{
	  int i = 0;
	  // j is one past the next output slot: output[j-1] is written next and output[j-2] holds the
	  // last character copied, so output[0] keeps the blank set below.
	  int j = 2;
	  int my_count = 0;
	  float [] group = new float[8];
	  int [] group_pos = new int[8];
	  // Order matters: both helpers rewrite input in place, so the scan below sees their '[' and
	  // '\\' markers instead of those triple bonds.
	  cyanoxide(input,len);
	 isocyanide(input,len);
	  output[0] = ' ';
	  
	  for(i=0;i<len+2;i++)
	  {
	    // Stops at index len, so only input[0..len-1] is scanned and nothing after the copied text
	    // is written.
	    if (i+1== len+1)
	    	return;
	    if ('#' != input[i])
	    {
	      output[j-1] = input[i];
	      j++;
	      continue;
	    }
	    int ifgs = 0;
	    // findgr2 takes a 1-based position, hence i + 1; group[0] and group[1] are compared as the
	    // two atoms joined by the '#'.
	    GlobalMembersFgNew.findgr2(input,i + 1,len,group,group_pos);
	    // Only C#C, C#N and N#C go on; for example N#N or C#O sets ifgs and the '#' is copied as
	    // is.
	    if (group[0] == 'N' && group[1] == 'N'){ifgs = 1;}
	    if (group[0] != 'C' && group[1] != 'C'){ifgs = 1;}
	    if (group[0] == 'C' && group[1] != 'C' && group[1] != 'N'){ifgs = 1;}
	    if (group[1] == 'C' && group[0] != 'C' && group[0] != 'N'){ifgs = 1;}
	    if (ifgs == 1)
	    {
	      output[j-1] = input[i];
	      j++;
	      continue;
	    }
	    if ('Z' == input[i + 1])
	    {
	      nError[0]=18; //Error nitryltriazide
	      return;
	    }
	    if ('N' == input[i + 1])
	    {
	      // A nitrile N must end the string or its branch (next character ' ' or ')'); when it
	      // becomes 'V' the '#' itself is never copied.
	      if (' ' != input[i + 2] && ')' != input[i + 2])
	      {
	        nError[0]=18;
	        return;
	      }
	      // Example: "CC#N " copies "CC", then output[j-2], the second C, becomes 'V' and i++
	      // skips the N, giving " CV".
	      if ('C' == input[i - 1])
	      {
	        output[j-2] = 'V';
	        i++;
	        continue;
	      }
	      if (')' == input[i - 1])
	      {
	        // Walks back over the copied text counting ')' and '(' until they balance, to reach
	        // the atom owning the preceding branch, e.g. the C in "C(O)#N"; only a C there becomes
	        // 'V'.
	        my_count = 0;
	        int open_count = 0;
	        for (int k = j - 2;k >= 0;k--)
	        {
	          if (')' == output[k])
	          {
	            my_count++;
	          }
	          if ('(' == output[k])
	          {
	            open_count++;
	          }
	          if (my_count == open_count && ')' != output[k-1])
	          {
	            if ('C' != output[k-1])
	            {
	              if ('N' == output[k - 1])
	              {
	                nError[0]=18; //Error NNN
	                return;
	              }
	              if ('E' == output[k - 1])
	              {
	                nError[0]=19; //Error NEN
	                return;
	              }
	              return;
	            }
	            output[k - 1] = 'V';
	            i++;
	            break;
	          }
	        }
	      }
	      // For "C(#N)", output[j-2] is the copied '(' and output[j-3] the C; j-- lets the next
	      // write overwrite the '(' and i += 2 skips the N and its ')', so "C(#N)C" becomes "VC".
	      if ('(' == input[i - 1])
	      {
	        if (')' != input[i + 2])
	        {
	          nError[0]=18;
	          return;
	        }
	        else if ('C' == input[i - 2])
	        {
	          output[j-3] = 'V';
	          j--;
	          i += 2;
	        }
	        else if ('N' == input[i - 2])
	        {
	          nError[0]=18; //Error N(N)N
	          return;
	        }
	        else if (')' != input[i - 2])
	        {
	          return; // ERROR() bad ) counting!!;
	        }
	        else
	        {
	          my_count = 0;
	          int open_count = 0;
	          // Starts at j - 3 to skip the '(' just copied, then balances brackets as above.
	          for (int k = j - 3;k >= 0;k--)
	          {
	            if (')' == output[k])
	            {
	              my_count++;
	            }
	            if ('(' == output[k])
	            {
	              open_count++;
	            }
	            if (my_count == open_count && ')' != output[k-1])
	            {
	              if ('C' == output[k-1])
	              {
	                output[k - 1] = 'V';
	                j--;
	                i += 2;
	                break;
	              }
	              else if ('N' == output[k - 1])
	              {
	                nError[0]=18; //Error N((N))N
	                return;
	              }
	              else if ('E' == output[k - 1])
	              {
	                nError[0]=19; //Error NEEN
	                return;
	              }
	              else
	              {
	                return;
	              }
	            }
	          }
	        }
	        continue;
	      }
	      if ('N' == input[i - 1])
	      {
	        nError[0]=18; //Error NNN
	        return;
	      }
	    }
	   
	    // From here the atom after '#' is C: C#C becomes 'E#E', and N#C is accepted only at the
	    // very start, giving 'V'.
	    if ('C' == input[i + 1])
	    {
	      if ('N' == input[i - 1])
	      {
	        // input[0] == 'N' with i == 1 means the formula starts "N#C"; the copied N becomes 'V'
	        // and the C is skipped.
	        if ('N' == input[0] && 1 == i)
	        {
	          output[j-2] = 'V';
	          i++;
	        }
	        else
	        {
	          nError[0]=18; //Error NCN
	          return;
	        }
	      }
	      else if (')' == input[i - 1])
	      {
	        my_count = 0;
	        int open_count = 0;
	        for (int k = j - 2;k >= 0;k--)
	        {
	          if (')' == output[k])
	          {
	            my_count++;
	          }
	          if ('(' == output[k])
	          {
	            open_count++;
	          }
	          if (my_count == open_count && ')' != output[k-1])
	          {
	            if ('C' == output[k-1])
	            {
	              // The owning C and the skipped C both become 'E', with '#' between them at
	              // output[j-1] and output[j]; j += 2 counts both writes.
	              output[k-1] = 'E';
	              output[j-1] = '#';
	              output[j] = 'E';
	              j += 2;
	              i++;
	              break;
	            }
	            else if ('N' == output[k-1])
	            {
	              nError[0]=18; //Error N((N))C
	              return;
	            }
	            else if ('E' == output[k-1])
	            {
	              nError[0]=19; //Error NEEC
	              return;
	            }
	            else
	            {
	              return;
	            }
	          }
	        }
	      }
	      else if ('(' == input[i - 1])
	      {
	        if ('N' == input[i - 2])
	        {
	          // Only "N(#C...)" at the very start is handled: the matching ')' is found by
	          // scanning input forward and must be followed by ' '. That ')' is blanked in input,
	          // the N becomes 'V' and j-- drops the copied '('.
	          if (i - 1 != 1)
	          {
	            nError[0]=18; //NEC error : not implemented
	            return;
	          }
	          else
	          {
	            my_count = 0;
	            int open_count = 0;
	            for (int k = i;k <= len;k++)
	            {
	              if (')' == input[k-1])
	              {
	                my_count++;
	              }
	              if ('(' == input[k-1])
	              {
	                open_count++;
	              }
	              if (my_count == open_count)
	              {
	                if (' ' != input[k])
	                {
	                  nError[0]=18; //NEC error size
	                  return;
	                }
	                else
	                {
	                  output[j - 3 ] = 'V';
	                  j--;
	                  input[k - 1] = ' ';
	                  i++;
	                  break;
	                }
	              }
	            }
	          }
	        }
	        else if ('C' == input[i - 2])
	        {
	          // For "C(#C" the '(' stays at output[j-2], so the result reads "E(#E" with the
	          // branch still open.
	          output[j - 3 ] = 'E';
	          output[j - 1] = '#';
	          output[j] = 'E';
	          j += 2;
	          i++;
	        }
	        else if (')' == input[i - 2])
	        {
	          my_count = 0;
	          int open_count = 0;
	          for (int k = j - 2;k >= 1;k--)
	          {
	            if (')' == output[k-1])
	            {
	              my_count++;
	            }
	            if ('(' == output[k-1])
	            {
	              open_count++;
	            }
	            if (my_count == open_count && ')' != output[k - 2])
	            {
	              if ('C' == output[k-2])
	              {
	                output[k - 2 ] = 'E';
	                output[j-1] = '#';
	                output[j] = 'E';   
	                j += 2;
	                i++;
	                break;
	              }
	              else if ('N' == output[k - 2])
	              {
	                nError[0]=18; //Error N((N))CE
	                return;
	              }
	              else if ('E' == output[k - 2])
	              {
	                nError[0]=19; //Error NEEC
	                return;
	              }
	              else
	              {
	                return;
	              }
	            }
	          }
	        }
	        else if ('0' <= input[i - 2] && '<' >= input[i - 2])
	        { //One label character between the C and the branch
	          if ('C' == input[i - 3])
	          {
	            output[j - 4] = 'E';
	            output[j-1] = '#';
	            output[j] = 'E';            
	            j += 2;
	            i++;
	          }
	        }
	        else
	        { //Do isocyano at arbitrary branch[not implemented]
	          // Leaves nError unchanged and stops copying here.
	          return;
	        }
	      }
	      else if ('C' == input[i - 1])
	      {
	        output[j - 2] = 'E';
	        output[j - 1] = '#';
	        output[j] = 'E';
	        j += 2;
	        i++;
	      }
	      else
	      { //One label character between the C and the triple bond
	        int dx = 0;
	        if ('0' <= input[i - 1] && '<' >= input[i - 1])
	        {
	          dx = 1;
	        }
	        if (dx == 0)
	        {
	          return;
	        }
	        if ('C' != input[i - 2])
	        {
	          return;
	        }
	        output[j - 3] = 'E';
	        output[j - 1] = '#';
	        output[j] = 'E';
	        j += 2;
	        i++;
	      }
	    }
	  }
	  }

	  /**
	   * Finds C#N=O, where the triple bond joins one C and one N and that N shows '=' then 'O'. It
	   * deletes the '#', the N, the '=O' and any brackets around them, and replaces the C with
	   * '['. Deletions are marked -1 and removed only at the blank end marker; with no match
	   * nothing is changed. formula needs at least 363 entries, since compaction copies that many.
	   */
	  public static void cyanoxide(float[] formula, int len)
	  {
	  int i = 0;
	  int j = 0;
	  boolean fgcheck = false;
	  int [] group_pos = new int[8];
	  int [] group_pos2 = new int[8];
	  float [] group2 = new float[8];
	  float [] group = new float[8];
	  float [] ss = new float[370];
	  for (i = 1;i < len + 1;i++)
	  {
	    // At the blank, all 363 slots are copied out, refilled with ' ' and the non-negative
	    // values written back in order, so each -1 drops out and the text closes up.
	    if (' ' == formula[i - 1])
	    { //Bail at end of string unless edit has been made
	      if (fgcheck == false)
	      {
	        return;
	      }
	      for (i = 0;i < 363;i++)
	      {
	        ss[i] = formula[i];
	        formula[i] = ' ';
	      }
	     j = 0;
	      for (i = 0;i < 363;i++)
	      {
	        if (ss[i] < 0)
	        {
	        }
	        else
	        {
	          formula[j++] = ss[i];
	        }
	      }
	      return;
	    }
	    if ('#' == formula[i - 1])
	    {
	      GlobalMembersFgNew.findgr2(formula,i,len,group,group_pos);
	      // True only for one C and one N, e.g. 'C','N' or 'N','C'; C#C and N#N fail the first two
	      // tests.
	      if ((group[0] != 'N' || group[1] != 'N') && (group[0] != 'C' || group[1] != 'C')
	          && (group[0] == 'C' || group[0] == 'N') && (group[1] == 'C' || group[1] == 'N'))
	      { //One C and one N across the triple bond
	        for (j = 0;j < 2;j++)
	        {
	          if (group[j] == 'N')
	          {
	            GlobalMembersFgNew.findgr2(formula,group_pos[j],len,group2,group_pos2);
	            if (group2[0] == '=' && group2[1] == 'O')
	            {
	              fgcheck = true;
	              formula[group_pos2[0] - 1] = -1;
	              formula[group_pos2[1] - 1] = -1;
	              if ('(' == (int) formula[group_pos2[0] - 2])
	              {
	                formula[group_pos2[0] - 2] = -1;
	                if (')' == (int) formula[group_pos2[1]])
	                {
	                  formula[group_pos2[1]] = -1;
	                }
	              }
	              formula[i - 1] = -1;
	              // When the '#' opened a branch, its ')' is looked for right after the O, or one
	              // place further when that slot was already cleared as the ')' of "(=O)".
	              if ('(' == (int) formula[i - 2])
	              {
	                formula[i - 2] = -1;
	                if (-1 == (int) formula[group_pos2[1]])
	                {
	                  if (')' == formula[group_pos2[1] + 1])
	                  {
	                    formula[group_pos2[1] + 1] = -1;
	                  }
	                }
	                else if (')' == formula[group_pos2[1]])
	                {
	                  formula[group_pos2[1]] = -1;
	                }
	              }
	              formula[group_pos[j] - 1] = -1;
	              if ('(' == (int) formula[group_pos[j]])
	              {
	                formula[group_pos[j]] = -1;
	              }
	              // j is the N side, so the other index holds the C, which becomes '['; a ')'
	              // right after it is also cleared.
	              if (j == 0)
	              {
	                formula[group_pos[1] - 1] = '[';
	                if (')' == (int) formula[group_pos[1]])
	                {
	                  formula[group_pos[1]] = -1;
	                }
	              }
	              if (j == 1)
	              {
	                formula[group_pos[0] - 1] = '[';
	                if (')' == (int) formula[group_pos[0]])
	                {
	                  formula[group_pos[0]] = -1;
	                }
	              }
	              // Only the first matching N side is edited for each '#'; scanning then goes on
	              // to later positions.
	              break;
	            }
	          }
	        }
	      }
	    }
	  }
	  }

	  /**
	   * Finds a '#' between a C and an N where the N's first findgr2 entry is nonzero and the C's
	   * is zero. It replaces the N with '\\' and deletes the '#' and the C using -1, -2 and -3
	   * markers, which the same compaction as in cyanoxide drops at the blank.
	   */
	  public static void isocyanide(float[] formula, int len)
	  {
		  int i = 0;
		  int j = 0;
		  boolean fgcheck = false; 
		  int [] group_pos = new int[8];
		  int [] group_pos2 = new int[8];
		  float [] group2 = new float[8];
		  float [] group = new float[8];
		  float [] ss = new float[370];
		  
		  for(i=1;i<len+1;i++)
		  {
		    if (' ' == formula[i-1])
		      if (fgcheck == false)
		        return;
		      else
		      {
		        for(i=0;i<363;i++)
		        {
		          ss[i] = formula[i];
		          formula[i] = ' ';
		        }
		        j=0;
		        for(i=0;i<363;i++)
		          if (ss[i] < 0) {}
		          else
		            formula[j++] = ss[i];
		        return;
		      }
		    if ('#' == formula[i-1])
		    {
		      int dua = 0;
		      GlobalMembersFgNew.findgr2(formula,i,len,group,group_pos);
		      if (group[0] == 'N' && group[1] == 'C')
		    	  dua = 1;
		      if (group[0] == 'C' && group[1] == 'N')
		    	  dua = 1;
		      if (dua != 0)
		      {
		        dua = 0; //Now flags a neighbour that rules out the isocyanide
		        for(j=0;j<2;j++)
		          if (group[j] == 'N')
		          {
		            GlobalMembersFgNew.findgr2(formula,group_pos[j],len,group2,group_pos2);
		            if (group2[0] != 0) {}
		            else
		            {
		              dua = 1;
		              break;
		            }
		          }
		          else if (group[j] != 'C')
		          {
		            dua = 1;
		            break;
		          }
		          else
		          {
		            GlobalMembersFgNew.findgr2(formula,group_pos[j],len,group2,group_pos2);
		            if (group2[0] == 0) {}
		            else
		            {
		              dua = 1;
		              break;
		            }
		          }
		        if (dua == 1) {}
		        else
		        {
		          fgcheck = true;
		          formula[i-1] = -1;
		          // -2 tags a '(' in front of the '#', so a ')' right after the C is cleared only
		          // when that bracket was there; every negative value is dropped in compaction.
		          if ('(' == formula[i-2])
		            formula[i-2] = -2;
		          for(j=0;j<2;j++)
		          {
		            if (group[j] == 'N')
		            {
		              formula[group_pos[j]-1] = '\\';
		            }
		            if (group[j] == 'C')
		            {
		              formula[group_pos[j]-1] = -1;
		              if (')' == formula[group_pos[j]] && -2 == formula[i-2])
		              {
		                formula[group_pos[j]] = -3;
		              }
		            }
		          }
		        }        
		      }
		    }
		  }
	  }

}
