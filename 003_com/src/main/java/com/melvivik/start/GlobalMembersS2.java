/*
 * Rewrites bonds written with code 35 in a character-code expression into compact codes. s2 first
 * runs cyanoxide and isocyanide, which mark entries of xx as negative and compact it in place. It
 * then copies xx into xt one place ahead. When a 35 joins 67 to 67 or 67 to 78, as judged from
 * findgr2 neighbours, the copy replaces the group with code 86 or with the sequence 69, 35, 69. To
 * find the partner atom it looks back through xt across balanced 40/41 brackets. Failures set
 * nError[0] to 18 or 19, while other shapes simply return and leave xt partly filled.
 */
package com.melvivik.start;

public class GlobalMembersS2
{
	public static void s2(float[] xx, int iall, float[] xt, int[] nError)
	{
	// ***********************************************************************************
	//    translate ambiguous charge symbolisms in nitriles                                                 *
	// ***********************************************************************************
			  int in = 0;
			  int i;
			  float[] grp = new float[8];
			  int[] ip = new int[8];
			  // iall is not updated after compaction, so the copy loop also copies the code 32
			  // fill that now ends xx.
			  cyanoxide(xx,iall);
	        isocyanide(xx,iall);
			  // xt[0] is set to 32, and j - 1 is the next free xt index.
			  xt[0] = 32;
			  int j = 2;
	        i = 0;
	      while(i < iall + 2)
	      {
	        // i is one-based, so xx[i - 1] is the current code, xx[i] the next one and xx[i - 2]
	        // the previous one; the method returns when i reaches iall + 1.
	        i++;
	        
	        if(i == iall + 1)
		      {
	            return;
		      }

	        if (35 != xx[i - 1])
	        {
	          xt[j - 1] = xx[i - 1];
	          j++;
	          continue;
	        }
	        
	        if (35 == xx[i - 1])
	        {
	          int t = 0;
	          GlobalMembersFgNew.findgr2(xx,i,iall,grp,ip);
	          // t stays 0 only when the neighbours are 67 and 67, or 67 and 78 in either order;
	          // every other 35 is copied unchanged.
	          if ((grp[0] == 78 && grp[1] == 78))
	          {
	            t = 1;
	          }
	          if ((grp[0] != 67 && grp[1] != 67))
	          {
	            t = 1;
	          }
	          if ((grp[0] == 67 && grp[1] != 67 && grp[1] != 78))
	          {
	            t = 1;
	          }
	          if ((grp[1] == 67 && grp[0] != 67 && grp[0] != 78))
	          {
	            t = 1;
	          }
	          if(t == 1)
	          {
	            xt[j - 1] = xx[i - 1];
	            j++;
	            continue;
	          }
	        }

	        // From here the 35 itself is not copied: each rewrite either overwrites codes already
	        // in xt or appends new ones, and i skips the partner that is consumed.
	        if(90 == xx[i])
	        {
	          nError[0] = 18;
	          return;
	        }
	        if(78 == xx[i])
	        {
	          // A 78 after the 35 must be followed by 32 or 41, or error 18 is set.
	          if(32 != xx[i + 1] && 41 != xx[i + 1])
	          {
	            nError[0] = 18;
	            return;
	          }
	          // Example: 67, 35, 78 leaves 86 where the 67 was copied; j is not advanced and i
	          // skips the 78.
	          if (67 == xx[i - 2])
	          {
	            xt[j - 2] = 86;
	            i++;
	            continue;
	          }
	          // The scan walks back through xt counting 41 and 40 until they balance at the
	          // matching 40, passing over further branches that close just before it, and then
	          // checks the code ahead of that 40.
	          if (41 == xx[i - 2])
	          {
	            int kk = j - 1;
	            int ma = 0;
	            int mb = 0;
	            for(in = kk-1; in >= 0; in--)
					{
					  if(41 == xt[in]) ma++;
					  if(40 == xt[in]) mb++;
					  if(ma == mb && 41 != xt[in-1]) 
					  {
	                    if(67 != xt[in-1])
	                    {
	                      if(78 == xt[in-1])
	                      {
	                        nError[0] = 18;
	                        return;
	                      }
	                      if(69 == xt[in-1])
	                      {
	                        nError[0] = 19;
	                        return;
	                      }
	                      else
	                      {
	                        return;
	                      }
	                    }
	                    else
	                    {
	                      xt[in-1] = 86;
	                      i++;
	                      break;
	                    }
					  }
					}
	          }
	          // Example: 67, 40, 35, 78, 41 becomes a single 86, because the copied 67 at xt[j -
	          // 3] is overwritten, j - 1 drops the copied 40 and i + 2 skips the 78 and the 41.
	          if (40 == xx[i - 2])
	          {
	            if (41 != xx[i + 1])
	            {
	              nError[0] = 18;
	              return;
	            }
	            if (67 == xx[i - 3])
	            {
	              xt[j - 3] = 86;
	              j = j - 1;
	              i = i + 2;
	              continue;
	            }
	            else if (78 == xx[i - 3])
	            {
	              nError[0] = 18;
	              return;
	            }
	            else if(41 != xx[i - 3])
	            {
	              return;
	            }
	            // This is the same back-scan, starting one place earlier because the 40 before the
	            // 35 is already in xt.
	            int kk = j - 2;
	            int ma = 0;
	            int mb = 0;
	            for(in = kk-1; in >= 0; in--)
		    	{
			      if(41 == xt[in]) ma++;
			      if(40 == xt[in]) mb++;
			      if(ma == mb && 41 != xt[in-1]) 
			      {
	                if(67 == xt[in-1])
	                {
	                  xt[in-1] = 86;
	                  j = j - 1;
	                  i = i + 2;
	                  break;
	                }
	                else
	                {
	                  if(78 == xt[in-1])
	                  {
	                    nError[0] = 18;
	                    return;
	                  }
	                  if(69 == xt[in-1])
	                  {
	                    nError[0] = 19;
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
	            else if (78 == xx[i - 2])
	       {
				nError[0] = 18;
				return;
	       }
	      }
			  // Only a 67 after the 35 is handled from here; after any other code the 35 is left
			  // uncopied.
			  if (67 != xx[i])
			  {
			    continue;
			  }
	        
	      if (78 == xx[i - 2])
	      {
			  // The form 78, 35, 67 is accepted only at the very start (i = 2), where the copied
			  // 78 becomes 86 and the 67 is skipped; anywhere else it sets error 18.
			  if (78 == xx[0] && (1 == i - 1))
			  {
				  xt[j - 2] = 86;
				  i++;
				  continue;
			  }
				nError[0] = 18;
				return;
	      }
			else if (41 == xx[i - 2])
			{
			  int kk = j - 1;
			  int ma = 0;
			  int mb = 0;
			  for (in = kk-1; in >= 0; in--)
			  {
				  if(41 == xt[in]) ma++;
				  if(40 == xt[in]) mb++;
				  if(ma == mb && 41 != xt[in-1])
				  {
				    if(67 == xt[in-1])
				    {
					  // The partner 67 found before the bracket becomes 69, and 35, 69 are
					  // appended in place of the 35 and the following 67, so j grows by two.
					  xt[in-1] = 69;
					  xt[j - 1] = 35;
					  xt[j] = 69;
					  j = j + 2;
					  i++;
					  break;
				    }
				    else
				    {
					  if(78 == xt[in-1])
					  {
						nError[0] = 18;
					    return;
					  }
					  if(69 == xt[in-1])
					  {
						nError[0] = 19;
						return;
					  }
					  else
					    return;
				    }
				  }
			  }
		  }
	       else if (40 == xx[i - 2])
	      {
				  // The form 78, 40, 35, 67 is allowed only when the 78 is the first code; the
				  // forward scan from the 40 finds its matching 41, which must be followed by 32.
				  if(78 == xx[i - 3])
				  {
					if(1 != i - 2)
	                {
						nError[0] = 18;
						return;
	                }
					int kk = i - 1;
					int ma = 0;
					int mb = 0;
					for (in = kk; in <= iall; in++)
					{
						if(41 == xx[in-1]) ma++;
						if(40 == xx[in-1]) mb++;
						if(ma == mb)
						{
							if(32 != xx[in])
							{
								nError[0] = 18;
								return;
							}
							
								// The copied 78 becomes 86, decrementing j drops the copied 40,
								// and the matching 41 is overwritten with 32 in xx so that it is
								// later copied as padding.
								xt[j - 3] = 86;
								j = j - 1;
								xx[in-1] = 32;
								i = i + 1;
								break;
						}
					}
					
				  }
	  		else if (67 == xx[i - 3])
	  		{
	          // Example: 67, 40, 35, 67 becomes 69, 40, 35, 69; unlike the 78 case, the 40 is
	          // kept.
	          xt[j - 3] = 69;
	          xt[j - 1] = 35;
	          xt[j] = 69;
			  j = j + 2;
	          i = i + 1;
	  		}
	          else if (41 == xx[i - 3])
	          {
				int kk = j - 2;
				int ma = 0;
				int mb = 0;
				// The walk goes back from the copied 41 to its matching 40, passing over adjacent
				// closed branches; if nothing balances, in ends at 0.
				for (in = kk; in >= 1; in--)
				{
					if(41 == xt[in-1])ma++;
					if(40 == xt[in-1])mb++;
					if(ma != mb)continue;
					if(41 == xt[in-2])continue;
					break;
				}
				// no matching opening bracket found
				if(in < 1)
				{
					continue;
				}
	
				if(67 == xt[in-2])
				{
				    xt[in-2] = 69;
				    xt[j - 1] = 35;
				    xt[j] = 69;
				    j = j + 2;
				    i++;
				}
				else
				{
				    if(78 == xt[in-2])
				    {
						nError[0] = 18;
						return;
				    }
				    if(69 == xt[in-2])
				    {
						nError[0] = 19;
						return;
				    }
					else
				      return;
				}
	        }          
	          else if(48 <= xx[i - 3] && 60 >= xx[i - 3] )
	          {
	  		// A code from 48 to 60 between the 40 and a 67 is kept; only the 67 four places back
	  		// changes, and the pair is appended.
	  		if(67 == xx[i - 4])
	  		{
	            xt[j - 4] = 69;
	            xt [j - 1] = 35;
	            xt [j] = 69;
			    j = j + 2;
	            i = i + 1;
	  		}
	          else
	          {
	            continue;
	          }
	          }
	          else
	          {
	            return;
	          }
				}
	      else if (67 == xx[i - 2])
	      {
	         // Example: 67, 35, 67 becomes 69, 35, 69 in xt.
	         xt[j - 2] = 69;
	         xt [j - 1] = 35;
	         xt [j] = 69;
			 j = j + 2;
	         i = i + 1;
	      }
	      else
	      {
				int t = 0;
	            // The last accepted form is 67, a code from 48 to 60, 35, 67; any other code
	            // before the 35 ends the copy without setting an error.
	            if ((48 <= xx[i - 2] && 60 >= xx[i - 2]))
	            {
					t = 1;
	            }
	         if(0 == t)
	         {
	          return;
	         }
	         if(67 != xx[i - 3])
	         {
	           return;
	         }
	         xt[j - 3] = 69;
	         xt [j - 1] = 35;
	         xt [j] =  69;
			 j = j + 2;
	         i = i + 1;
	      }
	    }
	    return;

	}

	/**
	 * Finds a 35 joining a 67 and a 78 whose first two findgr2 neighbours are 61 then 79. It marks
	 * that pair, the 35, the 78 and the enclosing 40/41 codes with -1, and recodes the 67 as 91.
	 * The scan ends at the first 32 entry: with no match x is untouched, and otherwise the first
	 * 363 entries are compacted, dropping negative marks. Marking first and compacting once keeps
	 * the positions from findgr2 valid during the scan.
	 */
	public static void cyanoxide(float[] x, int iall)
	{
	/***********************************************************************************
	*    translate ambiguous charge symbolisms in cyanato                              * 
   ***********************************************************************************/

			int i;
				
			int tog = 0;
			int[] ip = new int[8];
			int[] ipx = new int[8];
			float[] grp = new float[8];
			float[] grx = new float[8];
			float[] q = new float[370];

	
			for(i = 1; i < iall + 2; i++)
			{
			if (32 == x[i - 1])
			{
				if(0 == tog)
				{
					return;
				}
				for (i = 0 ; i < 363; i++)
				{
					q[i] = x[i];
					x[i] = 32;
				}
				// compact the expression, dropping the entries marked negative
				int j = 0;
				for(i = 0; i < 363; i++)
				{
					if (q[i] < 0)continue;
					x[j++] = q[i];
				}
				return;
			}
			else if (35 == x[i - 1])
			{
				GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
				if((grp[0] == 78 && grp[1] == 78) || (grp[0] == 67 && grp[1] == 67))  continue;
				if(grp[0] != 67 && grp[0] != 78 || grp[1] != 67 && grp[1] != 78) continue;
				for(int j = 0; j < 2; j++)
				{
					if (grp[j] != 78) continue;
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					// The braces after this continue form a plain block that runs only when the
					// test fails.
					if((grx[0] != 61) || (grx[1] != 79))   continue;
					{
						tog = 1;
						x[ipx[0] - 1] = -1;
						x[ipx[1] - 1] = -1;
						if ((int)(x[ipx[0] - 2]) == 40)
						{
							x[ipx[0] - 2] = -1;
							if ((int)(x[ipx[1]]) == 41) x[ipx[1]] = -1;
						}
						x[i - 1] = -1;
						if ((int)(x[i - 2]) == 40)
						{
							x[i - 2] = -1;
							// If the entry after the 79 was already marked as its own closing 41,
							// the 41 that closes the bracket before the 35 is looked for one place
							// further on.
							if((int)(x[ipx[1]]) == -1)
							{
								if(x[ipx[1] + 1] == 41)  x[ipx[1] + 1] = -1;
	                        }
							else if(x[ipx[1]] == 41) // closing bracket
							{
								x[ipx[1]] = -1;
							}
						}
						x[ip[j] - 1] = -1;
						if ((int)(x[ip[j]]) == 40) x[ip[j]] = -1;
						if (0 == j)
						{
							x[ip[1] - 1] = 91;
							if ((int)(x[ip[1]]) == 41) x[ip[1]] = -1;
						}
						if (1 == j)
						{
							x[ip[0] - 1] = 91;
							if ((int)(x[ip[0]]) == 41) x[ip[0]] = -1;
						}
						// Only the first qualifying 78 is handled for each 35, because the loop
						// breaks here.
						break;
					}
				}
			}
	}

	      return;
	}

	/**
	 * Handles a 35 between a 78 and a 67, in either order, subject to the neighbour test below.
	 * The 35 and the 67 are marked -1, the 78 is recoded 92, and the bracket codes around the 35
	 * are marked. At the first 32 entry, x is compacted if any match was found, dropping every
	 * negative mark.
	 */
	public static void isocyanide(float[] x, int iall)
	{
		int i;
		int tog = 0;
		int[] ip = new int[8];
		int[] ipx = new int[8];
		float[] grp = new float[8];
		float[] grx = new float[8];
		float[] q = new float[370];
	
		for(i = 1; i < iall + 2; i++)
		{
			if(32 == x[i - 1])
			{
				if(0 == tog)
				{
					return;
				}
				for (i = 0; i < 363; i++)
				{
					q[i] = x[i];
					x[i] = 32;
				}
			
			// compact the expression, dropping the entries marked negative
			int j = 0;
			for(i = 0; i < 363; i++)
			{
			  if (q[i] < 0) continue;
			  x[j++] = q[i];
			}
			return;
		}
			else if(35 == x[i - 1])
		{
			int t = 0;
			GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
			if (grp[0] == 78 && grp[1] == 67) t = 1;
			if (grp[0] == 67 && grp[1] == 78) t = 1;
			if(t != 0)
			{
				t = 0;
				// the nitrogen must have a further neighbour, the carbon none
				for(int j = 0; j < 2; j++)
				{
					if (grp[j] == 78)
					{
						GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
						if(grx[0] != 0) continue;
						else
						{
						t = 1;
						break;
						}
					}
					else if(grp[j] != 67)
					{
					t = 1;
					break;
					}
					else 
					{
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					if(grx[0] != 0)
					{
					t = 1;
					break;
					}
					else continue;
					}
				}
				if(t == 1) continue;
				tog = 1;
				x[i - 1] = -1;
				if(x[i - 2] == 40)
				{
				// The value -2 records that a 40 came before the 35, so only in that case is a 41
				// right after the 67 marked with -3 for removal.
				x[i - 2] = -2;
				}
				for(int j = 0; j < 2; j++)
				{
					if (grp[j] == 78)
					{
					x[ip[j] - 1] = 92;
					}
					if (grp[j] != 67) continue;
					x[ip[j] - 1] = -1;
	                 if (x[ip[j]] == 41 && x[i - 2] == -2)
					x[ip[j]] = -3;
				}
			}
		}
	}

	}
}
