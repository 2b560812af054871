/*
 * Rewrites a character-coded formula held in a float array, turning triple bonds between C and N,
 * or between two C's, into marker letters. s2 first lets cyanoxide and isocyanide edit the input
 * in place. Each of them marks characters with negative values and then compacts the array once
 * the ending blank is reached. s2 then copies the input into xt from index 1, writing 'V' on the
 * carbon of a C#N, or 'E' on both ends of a C#C while keeping the '#'. All three methods ask
 * GlobalMembersFgNew.findgr2 for the two neighbours of a '#' and their positions, and s2 reports
 * malformed patterns as code 18 or 19 in nError[0].
 */
package com.gallatia.start;

	public class GlobalMembersS2
	{

	public static void s2( float[] xx, int iall, float[] xt, int[] nError)
	{
	  float[] grp = new float[8];
	  int i, j, ip[] = new int[8], t;

	  //Locate cyano- and isocyanide substituents
	  cyanoxide(xx, iall);
	  isocyanide(xx, iall);

	  // xt[0] holds a blank and the output starts at xt[1]; j is always one past the next free
	  // slot, so xt[j-1] receives the next character.
	  j = 2;
	  xt[0] = ' ';
	  i = 0;
	  while (i < iall + 2)
	  {
		i++;
		// Each of the iall input characters is visited once, unless a branch below advances i past
		// the atoms it consumed.
		if (i == iall + 1)
		  break;
		//Copy every character other than a triple bond
		if ('#' != xx[i - 1])
		{
		  xt[j - 1] = xx[i - 1];
		  j++;
		  continue;
		}
		if ('#' == xx[i - 1])
		{
		  t = 0;
		  GlobalMembersFgNew.findgr2(xx, i, iall, grp, ip);
		  // t stays 0 only for the pairs (C,C), (C,N) and (N,C); every other pair, N#N included,
		  // is copied to xt with its '#' kept.
		  if ('N' == grp[0] && 'N' == grp[1])
		  {
			t = 1;
		  }
		  if ('C' != grp[0] && 'C' != grp[1])
		  {
			t = 1;
		  }
		  if ('C' == grp[0] && 'C' != grp[1] && 'N' != grp[1])
		  {
			t = 1;
		  }
		  if ('C' == grp[1] && 'C' != grp[0] && 'N' != grp[0])
		  {
			t = 1;
		  }
	
		  if (1 == t)
		  {
			xt[j - 1] = xx[i - 1];
			j++;
			continue;
		  }
		}
	
		//Triple bond between C and N: inspect the atom after the bond
		if ('Z' == xx[i])
		{
		  nError[0] = 18;
		  return;
		}
		if ('N' == xx[i])
		{
		  // A nitrile N must be terminal, so the character after it has to be the ending blank or
		  // a closing parenthesis.
		  if (' ' != xx[i + 1] && ')' != xx[i + 1])
		  {
			nError[0] = 18;
			return;
		  }
		  // For "CC#N", with findgr2 reporting C and N, both C's are first copied to xt[1] and
		  // xt[2]. xt[2] then becomes 'V' and i skips the N, giving " CV".
		  if ('C' == xx[i - 2])
		  {
			xt[j - 2] = 'V';
			i++;
			continue;
		  }
		
		  if (')' == xx[i - 2])
		  {
			{int ma, mb, in, kk;
			// Walks xt backwards, counting ')' and '(' until they balance, and passes over further
			// ')' so that consecutive branches are skipped. The atom in front of the matching '('
			// owns the bond: C becomes 'V', N gives error 18, E gives error 19, and any other
			// character ends the method.
			kk = j - 1;
			ma = mb = 0;
			for (in = kk - 1; in >= 0; in--)
			{
			  if (')' == xt[in])
				ma++;
			  if ('(' == xt[in])
				mb++;
			  if (ma != mb || ')' == xt[in - 1])
				continue;
			  if ('C' == xt[in - 1])
			  {
				xt[in - 1] = 'V';
				i++;
				break;
			  }
			  if ('N' == xt[in - 1])
			  {
				nError[0] = 18;
				return;
			  }
			  if ('E' == xt[in - 1])
			  {
				nError[0] = 19;
				return;
			  }
			  return;
			}
			 }
			continue;
		  }
		  if ('(' == xx[i - 2])
		  {
			if (')' != xx[i + 1])
			{
			  nError[0] = 18;
			  return;
			}
			if ('C' == xx[i - 3])
			{
			  // In "C(#N)" the C at xt[j-3] becomes 'V', j-- reclaims the slot of the copied '(',
			  // and i+=2 skips both the N and the ')'.
			  xt[j - 3] = 'V';
			  j--;
			  i += 2;
			  continue;
			}
			if ('N' == xx[i - 3])
			{
			  nError[0] = 18;
			  return;
			}
			if (')' == xx[i - 3])
			{
			  {int ma, mb, in, kk;
			  // Same search, started one slot earlier because the '(' before '#' occupies xt[j-2].
			  kk = j - 2;
			  ma = mb = 0;
			  for (in = kk - 1; in >= 0; in--)
			  {
				if (')' == xt[in])
				  ma++;
				if ('(' == xt[in])
				  mb++;
				if (ma != mb || ')' == xt[in - 1])
				  continue;
				if ('C' == xt[in - 1])
				{
				  xt[in - 1] = 'V';
				  j--;
				  i += 2;
				  break;
				}
				if ('N' == xt[in - 1])
				{
				  nError[0] = 18;
				  return;
				}
				if ('E' == xt[in - 1])
				{
				  nError[0] = 19;
				  return;
				}
				return;
			  }
			   }
			}
			else
			  return;
			continue;
		  }
		  if ('N' == xx[i - 2])
		  {
			nError[0] = 18;
			return;
		  }
		}
	
		//Dummy Atoms
		if ('C' == xx[i])
		{
		  if ('N' == xx[i - 2])
		  {
			// A leading N#C is accepted only when the N is the first character; the copied N
			// becomes 'V' and the C is skipped.
			if ('N' == xx[0] && 1 == i - 1)
			{
			  xt[j - 2] = 'V';
			  i++;
			  continue;
			}
			nError[0] = 18;
			return;
		  }
		  else
			if (')' == xx[i - 2])
		  {
			{int ma, mb, in, kk;
			kk = j - 1;
			ma = mb = 0;
			for (in = kk - 1; in >= 0; in--)
			{
			  if (')' == xt[in])
				ma++;
			  if ('(' == xt[in])
				mb++;
			  if (ma != mb || ')' == xt[in - 1])
				continue;
			  if ('C' == xt[in - 1])
			  {
				// For "C(O)#C" the carbon before the branch becomes 'E', then '#' and a second 'E'
				// are appended in place of the skipped carbon, giving " E(O)#E".
				xt[in - 1] = 'E';
				xt[j - 1] = '#';
				xt[j] = 'E';
				j += 2;
				i++;
				break;
			  }
			  else
				if ('N' == xt[in - 1])
			  {
				nError[0] = 18;
				return;
			  }
			  else
				if ('E' == xt[in - 1])
			  {
				nError[0] = 19;
				return;
			  }
			  else
				return;
			}
			 }
			continue;
		  }
		  else
			if ('(' == xx[i - 2])
		  {
			if ('N' == xx[i - 3])
			{
			  // "N(#C...)" is accepted only with the N first.
			  if (1 != i - 2)
			  {
				nError[0] = 18;
				return;
			  }
			  {int ma, mb, in, kk;
			  // The forward scan finds the ')' that matches the '(' before '#', and that ')' must
			  // be followed by the ending blank. That ')' is then blanked in xx itself, and j--
			  // reclaims the '(' slot in xt.
			  kk = i - 1;
			  ma = mb = 0;
			  for (in = kk; in <= iall; in++)
			  {
				if (')' == xx[in - 1])
				  ma++;
				if ('(' == xx[in - 1])
				  mb++;
				if (ma != mb)
				  continue;
				if (' ' != xx[in])
				{
				  nError[0] = 18;
				  return;
				}
				xt[j - 3] = 'V';
				j--;
				xx[in - 1] = ' ';
				i++;
				break;
			  }
			   }
			}
			else
			  if ('C' == xx[i - 3])
			{
			  // In "C(#C" the '(' stays at xt[j-2]; only the C before it becomes 'E'.
			  xt[j - 3] = 'E';
			  xt[j - 1] = '#';
			  xt[j] = 'E';
			  j += 2;
			  i++;
			  continue;
			}
			else
			  if (')' == xx[i - 3])
			{
			  {int ma, mb, in, kk;
			  kk = j - 2;
			  ma = mb = 0;
			  // Same backward balance search as the ')' case above, with every index shifted by
			  // one.
			  for (in = kk; in >= 1; in--)
			  {
				if (')' == xt[in - 1])
				  ma++;
				if ('(' == xt[in - 1])
				  mb++;
				if (ma != mb || ')' == xt[in - 2])
				  continue;
				if ('C' == xt[in - 2])
				{
				  xt[in - 2] = 'E';
				  xt[j - 1] = '#';
				  xt[j] = 'E';
				  j += 2;
				  i++;
				  break;
				}
				else
				  if ('N' == xt[in - 2])
				{
				  nError[0] = 18;
				  return;
				}
				else
				  if ('E' == xt[in - 2])
				{
				  nError[0] = 19;
				  return;
				}
				else
				  return;
			  }
			   }
			}
			else
			  if ('0' <= xx[i - 3] && '<' >= xx[i - 3])
			{
			  // A character in the range '0' to '<' between '(' and '#' is stepped over to reach a
			  // C one place further back. When that character is not a C, nothing is written for
			  // the '#'.
			  if ('C' == xx[i - 4])
			  {
				xt[j - 4] = 'E';
				xt[j - 1] = '#';
				xt[j] = 'E';
				j += 2;
				i++;
			  }
			  continue;
			}
			else
			  return;
			  continue;
		  }
		  else
			if ('C' == xx[i - 2])
		  {
			xt[j - 2] = 'E';
			xt[j - 1] = '#';
			xt[j] = 'E';
			j += 2;
			i++;
			continue;
		  }
		  t = 0;
		  // Without a branch, a character in the '0' to '<' range right before '#' is stepped over
		  // the same way; anything else ends the method without setting nError.
		  if ('0' <= xx[i - 2] && '<' >= xx[i - 2])
			t = 1;
		  if (0 == t)
			return;
		  if ('C' != xx[i - 3])
			return;
		  xt[j - 3] = 'E';
		  xt[j - 1] = '#';
		  xt[j] = 'E';
		  j += 2;
		  i++;
		  continue;
		}
	  }
	}

	/**
	 * Finds C#N bonds whose N is followed by '=' and 'O', strikes those characters and the bond
	 * with -1, and turns the atom on the other side into '['.
	 */
	public static void cyanoxide(float[] x, int iall)
	{
	  int tog = 0;
	  int[] ip = new int[8];
	  int[] ipx = new int[8];
	  float[] grp = new float[8];
	  float[] grx = new float[8];
	  float[] q = new float[370];

	  for (int i = 1; i < iall + 1; i++)
	  {
		if (' ' == x[i - 1])
		{
		  // The first blank ends the formula. If nothing was marked, x is returned as it was;
		  // marking is compacted only when a blank occurs among the first iall entries.
		  if (tog == 0)
		  {
			return;
		  }
		  // The first 363 entries are copied to q and x is blanked, so x must hold at least 363
		  // entries. The second loop writes back only non-negative values, shifting the rest left.
		  for (i = 0; i < 363; i++)
		  {
			q[i] = x[i];
			x[i] = ' ';
		  }
		  int j = 0;
		  for (i = 0; i < 363; i++)
		  {
			if (!(q[i] < 0))
				x[j++]  = q[i];
		  }
		  return;
		}
		else
		  if ('#' == x[i - 1])
		{
		  GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);

		  // Only C#N and N#C bonds go on; C#C, N#N and bonds to any other atom are skipped.
		  if (('N' == grp[0] && 'N' == grp[1]) || ('C' == grp[0] && 'C' == grp[1]))
			continue;
		  if (('C' != grp[0] && 'N' != grp[0]) || ('C' != grp[1] && 'N' != grp[1]))
			continue;
		  for (int j = 0; j < 2; j++)
		  {
			if ('N' == grp[j])
			{
			  // findgr2 is asked about the N's own neighbours, and the ipx positions choose which
			  // characters are struck.
			  GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
			  if ('=' == grx[0] && 'O' == grx[1])
			  {
				tog = 1;
				//Remove bonding oxygen
				x[ipx[0] - 1] = -1;
				//Remove double bond symbol
				x[ipx[1] - 1] = -1;
				//Needed if the double bond is in parentheses
				// Strike out one parenthesis from pair
				if ((int) x[ipx[0] - 2] == '(')
				{
				  x[ipx[0] - 2] = -1;
				  if ((int) x[ipx[1]] == ')')
				  {
					x[ipx[1]] = -1;
				  }
				}
				//Remove # symbol only
				x[i - 1] = -1;
				//Needed if x[i-2]='('
				if ((int) x[i - 2] == '(')
				{
				  x[i - 2] = -1;
				  // If the character after the oxygen part was already struck, the ')' closing the
				  // '(' before '#' is looked for one place further.
				  if ((int) x[ipx[1]] == -1)
				  {
					if (x[ipx[1] + 1] == ')')
					{
					  x[ipx[1] + 1] = -1;
					}
				  }
				  else
					if (x[ipx[1]] == ')')
				  {
					x[ipx[1]] = -1;
				  }
				}
				//Remove the N symbol
				x[ip[j] - 1] = -1;
				if ((int) x[ip[j]] == '(')
				  x[ip[j]] = -1;
				//Mark the other atom of the triple bond with '['
				if (j == 0)
				{
				  x[ip[1] - 1] = '[';
				  if ((int) x[ip[1]] == ')')
					x[ip[1]] = -1;
				}
				//Mark the other atom of the triple bond with '['
				if (j == 1)
				{
				  x[ip[0] - 1] = '[';
				  if ((int) x[ip[0]] == ')')
					x[ip[0]] = -1;
				}
				break;
			  }
			}
		  }
		}
	  }
	}

	/**
	 * Rewrites a C#N or N#C whose C has no further neighbour while the N has one. The '#' and the
	 * C are struck, the N becomes a backslash, and compaction works as in cyanoxide.
	 */
	public static void isocyanide(float[] x, int iall)
	{
	  int tog = 0;
	  int[] ip = new int[8];
	  int[] ipx = new int[8];
	  float[] grp = new float[8];
	  float[] grx = new float[8];
	  float[] q = new float[370];

	  for (int i = 1; i < iall + 1; i++)
	  {
		if (' ' == x[i - 1])
		{
		  if (tog == 0)
		  {
			return;
		  }
		  for (i = 0; i < 363; i++)
		  {
			q[i] = x[i];
			x[i] = ' ';
		  }
		  int j = 0;
		  for (i = 0; i < 363; i++)
		  {
			if (!(q[i] < 0))
				x[j++] = q[i];
		  }
		  return;
		}
		else
		  if ('#' == x[i - 1])
		{
		  int t = 0;
		  GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		  if ('N' == grp[0] && 'C' == grp[1])
			t = 1;
		  if ('C' == grp[0] && 'N' == grp[1])
			t = 1;
		  if (0 == t)
			continue;
	
		  //N must carry a substituent, C must be terminal
		  t = 0;
		  // t becomes 1, rejecting the bond, if findgr2 reports 0 in grx[0] for the N or a
		  // non-zero value for the C.
		  for (int j = 0; j < 2; j++)
		  {
			if ('N' == grp[j])
			{
			  GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
			  if (0 != grx[0])
				continue;
			  else
			  {
				t = 1;
				break;
			  }
			}
			else
			  if ('C' != grp[j])
			{
			  t = 1;
			  break;
			}
			else
			{
			  GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
			  if (0 == grx[0])
				continue;
			  else
			  {
				t = 1;
				break;
			  }
			}
		  }
		  if (1 == t)
			continue;
	
		  // tog records that compaction is needed. A '(' before '#' is marked -2 rather than -1 so
		  // that the matching ')' after the C can be found below.
		  tog = 1;
		  //Remove the # symbol
		  x[i - 1] = -1;
		  //Needed if x[i-2]='('
		  if (x[i - 2] == '(')
			x[i - 2] = -2;
		  for (int j = 0; j < 2; j++)
		  {
			//N changed to '\\' marker
			if ('N' == grp[j])
			  x[ip[j] - 1] = (float)('\\');
			//Remove the terminal C
			if ('C' == grp[j])
			{
			  x[ip[j] - 1] = -1;
			  // The ')' after the C is struck only when the '(' before '#' was, which keeps
			  // parentheses paired; -2 and -3 are dropped like -1 at compaction.
			  if (x[ip[j]] == ')' && x[i - 2] == -2)
				x[ip[j]] = -3;
			}
		  }
		}
	  }
	}
	}
