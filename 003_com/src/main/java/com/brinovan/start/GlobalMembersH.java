/*
 * Computes spare-bond totals for a string of atom codes held in a float array, and rejects any
 * atom whose bond count exceeds its code's limit. hydrogen walks the codes and calls hyd for each
 * atom; hyd adds up bond orders from the code before the atom, the code after it, branches
 * delimited by codes 40 and 41, and codes in 48..60 (through dcount). Spare bonds go into fixed
 * tab slots or into a float running total that is written to tab[71] at code 32. The first failed
 * check writes an error number to nError[0] and stops the walk. For code 110, hydrogen calls
 * n_type on the ring table aring; the static Xnnit flag, cleared on each hydrogen call, lets only
 * the first qualifying ring atom run n_type's full scan.
 */
package com.brinovan.start;

public class GlobalMembersH
{

	/**
	 * Shared by hydrogen and n_type: hydrogen clears it on entry and n_type sets it to 1 at the
	 * first code-110 atom found in a ring column whose sixth row is zero, so later such atoms in
	 * the same call get nhyd 0.
	 */
	public static int Xnnit;

	// Walks the atom codes in xd, adding implicit hydrogen counts to tab and
	// reporting valence errors through nError[0].
	public static void hydrogen(float[] xd, int iall, float[][] aring, int[] tab, int[] nError)
	{

		int iha;
		int ihn;
		int iho;
		int ihcn;
		int ihc;
		int ihcd;
		int ihy;
		int iph;
		int isc;
		int inar;
		int ihct;
		int[] ip = new int[8];
		float[] grp = new float[8];
		int index = 0;
		// xtb collects spare bonds for codes that have no tab slot; it reaches tab[71] only
		// through the code-32 exit, truncated by the int cast.
		float xtb;
		float xnar;
		int[] nPass = new int[4];

		xtb = 0;
		// Clearing Xnnit here is what lets n_type's full ring scan run once in this call.
		Xnnit = 0;

		// Starts at 2 because hyd reads x[i - 2], the code before the atom; hyd always reads x[i]
		// too, so xd needs at least iall + 1 entries.
		for (int i = 2;i <= iall;i++)
		{
			// Only this exit stores xtb; an error return, or running past iall with no code 32,
			// leaves tab[71] unchanged.
			if (32 == (int) xd[i - 1])
			{
				tab[71] = (int)xtb;
				return;
			}
		  if (67 == (int) xd[i - 1])
		  {
			// hyd overwrites index, so the value passed in is ignored; most branches subtract its
			// result from the code's limit, here 4, and a negative remainder is an error.
			index = hyd(xd, i, iall, index);
			ihc = 4 - index;
			if (ihc < 0)
			{
				nError[0] = 19;
				return;
			}
			tab[10] = tab[10] + ihc;
		  }
		  else if (68 == (int) xd[i - 1])
		  {
			index = hyd(xd, i, iall, index);
			ihcd = 4 - index;
			if (ihcd < 0)
			{
				nError[0] = 19;
				return;
			}
			tab[11] = tab[11] + ihcd;
		  }
		  else if (99 == (int) xd[i - 1])
		  {
			index = hyd(xd, i, iall, index);
			iha = 3 - index;
			// Above limit 3, findgr2 fills grp, and a 61 or 85 among grp[0..3] skips the atom
			// instead of failing it, with nothing added to tab[13].
			if (iha < 0)
			{
				GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
				int t = 0;
				for (int k = 0;k < 4;k++)
				{
				  if (grp[k] == 61)
				  {
					t = 1;
					break;
				  }
				  else if (grp[k] == 85)
				  {
					t = 1;
					break;
				  }
				}
				if (t == 1)
				{
				  continue;
				}
			}
			if (iha < 0)
			{
				nError[0] = 19;
				return;
			}
			tab[13] = tab[13] + iha;
		  }
		  else if ((40 != (int) xd[i - 1]) && (41 != (int) xd[i - 1]) && (61 != (int) xd[i - 1]) && (35 != (int) xd[i - 1]) && (76 != (int) xd[i - 1]) && (66 != (int) xd[i - 1]) && (90 != (int) xd[i - 1]) && (70 != (int) xd[i - 1]) && (73 != (int) xd[i - 1]) && ((48 > (int) xd[i - 1]) || (60 < (int) xd[i - 1])) && (111 != (int) xd[i - 1]) && (115 != (int) xd[i - 1]))
		  {
			// Reached only by codes outside the list in the condition above; listed codes and
			// codes in 48..60 pass with no check, and a code this chain doesn't name gives error
			// 29.
			if (78 == (int) xd[i - 1])
			{
	//check nitrogen
			  index = hyd(xd, i, iall, index);
			  // Nitrogen accepts up to 3 bonds with the spare added to tab[17], or 4 to 5 bonds
			  // with nothing added; index 6 gives error 18.
			  if (index >= 4)
			  {
				ihn = 5 - index;
				if (ihn >= 0)
				{
					//do nothing
				}
				else
				{
					nError[0] = 18;
					return;
				}
			  }
			  else
			  {
				ihn = 3 - index;
				if (ihn >= 0)
				{
					tab[17] = tab[17] + ihn;
				}
				else
				{
					nError[0] = 18;
					return;
				}
			  }
			}
			else if (79 == (int) xd[i - 1])
			{
	// OXYGEN
			  index = hyd(xd, i, iall, index);
			  // A bond count of 3 or 4 passes with no check or count; otherwise the limit is 2 and
			  // the spare goes to tab[15].
			  if (index != 3 && index != 4)
			  {
				iho = 2 - index;
				if (iho >= 0)
				{
					tab[15] = tab[15] + iho;
				}
				else
				{
					nError[0] = 17;
					return;
				}
			  }
			}
			else if (69 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  ihct = 4 - index;
			  if (ihct >= 0)
			  {
				  tab[12] = tab[12] + ihct;
			  }
			  else
			  {
				nError[0] = 19;
				return;
			  }
			}
			else if (81 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  iho = 2 - index;
			  if (iho >= 0)
			  {
				  tab[14] = tab[14] + iho;
			  }
			  else
			  {
				nError[0] = 19;
				return;
			  }
			}
			else if (86 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  // Codes 69 and 86 both feed tab[12], with limits 4 and 1.
			  ihcn = 1 - index;
			  if (ihcn >= 0)
			  {
				tab[12] = tab[12] + ihcn;
			  }
			  else
			  {
				nError[0] = 19;
				return;
			  }
			}
			else if (83 == (int) xd[i - 1])
			{
	//sulphur
			  index = hyd(xd, i, iall, index);
			  // Counts 4 and 6 add nothing, 3 and 5 add one, and 0 to 2 add 2 - index; any other
			  // count, such as 7, gives error 30.
			  if ((index == 6) || (index == 4))
			  {
				//do nothing
			  }
			  else if ((index == 3) || (index == 5))
			  {
				tab[16] = tab[16] + 1;
			  }
			  else
			  {
				iho = 2 - index;
				if (iho >= 0)
				{
					tab[16] = tab[16] + iho;
				}
				else
				{
					nError[0] = 30;
					return;
				}
			  }
			}
			else if (110 == (int) xd[i - 1])
			{
				// n_type zeroes all three nPass slots first, so values left from an earlier atom
				// never carry over into nt, igoof and nhyd.
				n_type(xd, i, aring, iall, nPass);
				int nt = nPass[0];
				int igoof = nPass[1];
				int nhyd = nPass[2];
				index = hyd(xd, i, iall, index);
				if (nt == 1)
				{
					if (igoof == 1)
					{
					  nError[0] = 18;
					  return;
					}
					else
					{
					  inar = 3 - index;
					  xnar = nhyd;
					  // Passes for index up to 4, since inar -1 is allowed, so index 5 or more is
					  // error 18; the else branch below ends at the same limit, since inar -2
					  // means index 4.
					  if (inar < 0 && inar != -1)
					  {
						  nError[0] = 18;
						  return;
					  }
					  GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
					  // nhyd is added only when none of grp[0..2] is 84 and grp[3] is 0; with a
					  // fourth group the code adds ihy, which is 0.
					  if (grp[0] != 84 && grp[1] != 84 && grp[2] != 84)
					  {
						if (grp[3] == 0)
						{
							xtb = xtb + xnar;
						}
						else
						{
							ihy = 0;
							xtb = xtb + ihy;
						}
					  }
					}
				}
				else
				{
					inar = 2 - index;
					if (inar == -2 || inar >= -1)
					{
						//do nothing
					}
					else
					{
						nError[0] = 18;
						return;
					}
				}

			}
			else if (80 == (int) xd[i - 1])
			{
	//phosphine
			  index = hyd(xd, i, iall, index);
			  // Limit 5: counts 3 and 5 add nothing, 4 adds one, and 0 to 2 add 3 - index to both
			  // tab[18] and xtb; for example, index 1 adds 2.
			  if (index > 5)
			  {
				nError[0] = 31;
				return;
			  }
			  if ((index == 3) || (index == 5))
			  {
	//do nothing
			  }
			  else
			  {
				iph = 0;
				if (index < 3)
				{
					iph = 3 - index;
				}
				if (index == 4)
				{
					iph = 1;
				}
				tab[18] = tab[18] + iph;
				xtb = xtb + iph;
			  }
			}
			else if (84 == (int) xd[i - 1])
			{
			  // Codes 84 and 85 only check for at most one bond, with different error numbers, and
			  // count nothing.
			  index = hyd(xd, i, iall, index);
			  if (index > 1)
			  {
				nError[0] = 17;
				return;
			  }
			}
			else if (85 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index > 1)
			  {
				nError[0] = 30;
				return;
			  }
			}
			else if (82 == (int) xd[i - 1])
			{
			  // Code 82 has limit 4, error 33, and adds its spare to xtb.
			  index = hyd(xd, i, iall, index);
			  isc = 4 - index;
			  if (isc >= 0)
			  {
				xtb = xtb + isc;
			  }
			  else
			  {
				nError[0] = 33;
				return;
			  }
			}
			else if (88 == (int) xd[i - 1])
			{
			  // For codes 88 and 101 a count above 2 is passed over without error; isc can't be
			  // negative inside this guard.
			  index = hyd(xd, i, iall, index);
			  if (index <= 2)
			  {
				isc = 2 - index;
				if (isc >= 0)
				{
					xtb = xtb + isc;
				}
			  }
			}
			else if (101 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index <= 2)
			  {
				isc = 2 - index;
				if (isc >= 0)
				{
					xtb = xtb + isc;
				}
			  }
			}
			else if ((77 == (int) xd[i - 1]) || (75 == (int) xd[i - 1]) || (74 == (int) xd[i - 1]))
			{
			  // Codes 77, 75, 74 and 71 are only checked (limit 1, or 2 for 71) and add nothing.
			  index = hyd(xd, i, iall, index);
			  isc = 1 - index;
			  if (isc >= 0)
			  {
				//do nothing
			  }
			  else
			  {
				nError[0] = 35;
				return;
			  }
			}
			else if ((71 == (int) xd[i - 1]))
			{
			  index = hyd(xd, i, iall, index);
			  isc = 2 - index;
			  if (isc >= 0)
			  {
	//do nothing
			  }
			  else
			  {
				nError[0] = 39;
				return;
			  }
			}
			else if ((89 == (int) xd[i - 1]) || (91 == (int) xd[i - 1]) || (92 == (int) xd[i - 1]) || (44 == (int) xd[i - 1]))
			{
	//do nothing
			}
			else if ((72 == (int) xd[i - 1]))
			{
			  // Adds a fixed 1 to xtb whenever index is 0 or 1, not the remainder isc.
			  index = hyd(xd, i, iall, index);
			  isc = 1 - index;
			  if (isc >= 0)
			  {
				xtb = xtb + 1;
			  }
			  else
			  {
				nError[0] = 40;
				return;
			  }
			}
			else if (42 == (int) xd[i - 1])
			{
			  // Codes 42 and 30 share a rule: index 4 adds 1, 0 to 3 add 3 - index, 5 or more add
			  // nothing and raise no error; 36, 33 and 29 follow it one step lower, with index 3
			  // adding 1.
			  index = hyd(xd, i, iall, index);
			  if (index < 5)
			  {
				if (index == 4)
				{
					xtb = xtb + 1;
				}
				else
				{
					isc = 3 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			  }
			}
			else if (39 == (int) xd[i - 1])
			{
			  // Codes 39 and 34 add 3 - index, 31 adds 2 - index, and 38 adds 1 - index; too many
			  // bonds here is ignored rather than an error.
			  index = hyd(xd, i, iall, index);
			  isc = 3 - index;
			  if (isc >= 0)
			  {
				xtb = xtb + isc;
			  }
			}
			else if (38 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index < 2)
			  {
				isc = 1 - index;
				if (isc >= 0)
				{
					xtb = xtb + isc;
				}
			  }
			}
			else if (36 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index < 4)
			  {
				if (index == 3)
				{
					xtb = xtb + 1;
				}
				else
				{
					isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			  }
			}
			else if (34 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  isc = 3 - index;
			  if (isc >= 0)
			  {
				xtb = xtb + isc;
			  }
			}
			else if (33 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index < 4)
			  {
				if (index == 3)
				{
					xtb = xtb + 1;
				}
				else
				{
					isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			  }
			}
			else if (31 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  isc = 2 - index;
			  if (isc >= 0)
			  {
				xtb = xtb + isc;
			  }
			}
			else if (30 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index < 5)
			  {
				if (index == 4)
				{
					xtb = xtb + 1;
				}
				else
				{
					isc = 3 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			  }
			}
			else if (29 == (int) xd[i - 1])
			{
			  index = hyd(xd, i, iall, index);
			  if (index < 4)
			  {
				if (index == 3)
				{
					xtb = xtb + 1;
				}
				else
				{
					isc = 2 - index;
					if (isc >= 0)
					{
						xtb = xtb + isc;
					}
				}
			  }
			}
			else if (28 == (int) xd[i - 1])
			{
			  // ElementFind splits code 28 further; only results 13 and 14 (2 - index) and 15 (the
			  // code-42 rule) change xtb, and any other result adds nothing.
			  int retVal = GlobalMembersL.ElementFind(xd, i - 1);
			  if (retVal == 13)
			  {
				index = hyd(xd, i, iall, index);
				isc = 2 - index;
				if (isc >= 0)
				{
					xtb = xtb + isc;
				}
			  }
			  else if (retVal == 14)
			  {
				index = hyd(xd, i, iall, index);
				isc = 2 - index;
				if (isc >= 0)
				{
					xtb = xtb + isc;
				}
			  }
			  else if (retVal == 15)
			  {
				index = hyd(xd, i, iall, index);
					if (index < 5)
					{
					  if (index == 4)
					  {
						xtb = xtb + 1;
					  }
					  else
					  {
						isc = 3 - index;
						if (isc >= 0)
						{
							xtb = xtb + isc;
						}
					  }
					}
			  }
			   else if (retVal == 16)
			   {
				index = hyd(xd, i, iall, index);
				isc = 3 - index;
			  }
			   else if (retVal == 17)
			   {
				index = hyd(xd, i, iall, index);
				isc = 3 - index;
			  }
			  else if (retVal == 18)
			  {
				index = hyd(xd, i, iall, index);
				isc = 2 - index;
			  }
			  else if (retVal == 19)
			  {
				//do nothing
			  }
			  else if (retVal == 20)
			  {
				index = hyd(xd, i, iall, index);
				isc = 2 - index;
			  }
			  else if (retVal == 21)
			  {
				index = hyd(xd, i, iall, index);
				isc = 2 - index;
			  }

			}
			else if (109 == (int) xd[i - 1])
			{
			  // Codes 109 and 108 are rejected with error 42 before any bond count.
			  nError[0] = 42;
			  return;
			}
			else if (108 == (int) xd[i - 1])
			{
			  nError[0] = 42;
			  return;
			}
			else
			{
			  nError[0] = 29;
			  return;
			}
		  }
		}
	}

	// Counts the bond order around the atom at x[i - 1], looking at its
	// neighbours and any branches that follow it.
	public static int hyd(float[] x, int i, int iall, int index)
	{

		int k, n3, n4, n5;

		int K1;
		// The argument is discarded, so the result depends only on x, i and iall.
		index = 0;
		K1 = 1;
		index = 0;
		// The preceding code contributes 0 after code 32, 2 after 61, 84 or 85, 3 after 35, and 1
		// otherwise.
		if (32 != (int) x[i - 2])
		{
			index++;
		}
		if (61 == (int) x[i - 2])
		{
			index++;
		}
		if (35 == (int) x[i - 2])
		{
			index = index + 2;
		}
		if (84 == (int) x[i - 2])
		{
			index++;
		}
		else if (85 == (int) x[i - 2])
		{
			index++;
		}
		// A following 32 or 41 leaves only the preceding bond counted.
		if (32 == (int) x[i])
		{
			return index;
		}
		if (41 == (int) x[i])
		{
			return index;
		}
		// n5 is 1 when x[j] is the first code inside a branch and 2 while walking to its end; n3
		// counts 40 and n4 counts 41 at x[j - 1], and once the two match, x[j] is the code after
		// the closed branch.
		if (40 == (int) x[i])
		{
			k = i + 1;
			n3 = 0;
			n4 = 0;
			n5 = 1;
			for (int j = k;j <= iall;j++)
			{
				// Each branch adds one bond, 2 more if it starts with 35, and 1 more with 61, 84
				// or 85.
				if (n5 == 1)
				{
					n3++;
					index++;
					n5 = 2;
					if (35 == (int) x[j])
					{
						index = index + 2;
					}
					if (61 == (int) x[j])
					{
						index++;
					}
					if (84 == (int) x[j])
					{
						index++;
					}
					else if (85 == (int) x[j])
					{
						index++;
					}
					continue;
				}
				if (n5 == 2)
				{
					if (40 == (int) x[j - 1])
					{
						n3++;
					}
					if (41 == (int) x[j - 1])
					{
						n4++;
					}
					// Once balanced, a further 40 starts another branch, 32 or 41 means no onward
					// bond, and otherwise the next code adds 3 for 35, 2 for 61, 84 or 85, else 1;
					// for example, plain predecessor, one plain branch and plain follower give 1 +
					// 1 + 1 = 3.
					if (n3 == n4)
					{
					  if (40 == (int) x[j])
					  {
						n5 = 1;
						continue;
					  }
					  if ((32 == (int) x[j]) || (41 == (int) x[j]))
					  {
						return index;
					  }
					  if (61 == (int) x[j])
					  {
						index = index + 2;
						return index;
					  }
					  else if (84 == (int) x[j])
					  {
						index = index + 2;
						return index;
					  }
					  else if (85 == (int) x[j])
					  {
						index = index + 2;
						return index;
					  }
					  else if (35 == (int) x[j])
					  {
						index = index + 3;
						return index;
					  }
					  index++;
					  return index;
					}
					continue;
				}
			}
		}
		// A following 61 adds 2; when a code in 48..60 comes next and the chain continues past it
		// (after skipping one 40), one more is added, making 3.
		if (61 == (int) x[i])
		{
			if ((48 <= (int) x[i + 1]) && (60 >= (int) x[i + 1]))
			{
				int T2 = i + 2;
				if (x[T2] == 40)
				{
					T2++;
				}
				if (x[T2] == 32)
				{
					index = index + 2;
					return index;
				}
				if (x[T2] == 41)
				{
					index = index + 2;
					return index;
				}
				index++;
			}
			index = index + 2;
			return index;
		}
		if ((84 == (int) x[i]))
		{
			index = index + 2;
			return index;
		}
		else if ((85 == (int) x[i]))
		{
			index = index + 2;
			return index;
		}
		else if (35 == (int) x[i])
		{
			index = index + 3;
			return index;
		}
		// A code in 48..60 after the atom adds one bond plus any from dcount; the code after it is
		// then handled as a branch, a second 48..60 code, or a single neighbour.
		if ((48 <= (int) x[i]) && (60 >= (int) x[i]))
		{
		  index++;
		  index = dcount(x, iall, i, index);
			if (41 == (int) x[i + 1])
			{
				return index;
			}
			if (32 == (int) x[i + 1])
			{
				return index;
			}
			if (40 == (int) x[i + 1])
			{
				k = i + 2;
				n3 = 0;
				n4 = 0;
				n5 = 1;
				for (int j = k;j <= iall;j++)
				{
					if (n5 == 1)
					{
						n3++;
						index++;
						n5 = 2;
						if (35 == (int) x[j])
						{
							index = index + 2;
						}
						if (61 == (int) x[j])
						{
							index++;
						}
						if (84 == (int) x[j])
						{
							index++;
						}
						else if (85 == (int) x[j])
						{
							index++;
						}
						continue;
					}
					if (n5 == 2)
					{
						if (40 == (int) x[j - 1])
						{
							n3++;
						}
						if (41 == (int) x[j - 1])
						{
							n4++;
						}
						if (n3 == n4)
						{
						  if (40 == (int) x[j])
						  {
							n5 = 1;
							continue;
						  }
						  if ((32 == (int) x[j]) || (41 == (int) x[j]))
						  {
							return index;
						  }
						  if (61 == (int) x[j])
						  {
							index++;
						  }
						  if (35 == (int) x[j])
						  {
							index = index + 2;
						  }
						  else if (84 == (int) x[j])
						  {
							index++;
						  }
						  else if (85 == (int) x[j])
						  {
							index++;
						  }
						  index++;
						  return index;
						}
						continue;
					}
				}
			}
			// A second code in 48..60 adds one more bond without a dcount check, and x[i + 2] is
			// then treated as the neighbour, with the same branch scan one slot further on.
			if (((48 <= (int) x[i + 1]) && (60 >= (int) x[i + 1])))
			{
				index++;
				if (41 == (int) x[i + 2])
				{
					return index;
				}
				if (32 == (int) x[i + 2])
				{
					return index;
				}
				if (61 == (int) x[i + 2])
				{
					index++;
				}
				if (84 == (int) x[i + 2])
				{
					index++;
				}
				else if (85 == (int) x[i + 2])
				{
					index++;
				}
				if (35 == (int) x[i + 2])
				{
					index = index + 2;
				}
				if (40 == (int) x[i + 2])
				{
					k = i + 3;
					n3 = 0;
					n4 = 0;
					n5 = 1;
					for (int j = k;j <= iall;j++)
					{
						if (n5 == 1)
						{
							n3++;
							index++;
							n5 = 2;
							if (35 == (int) x[j])
							{
								index = index + 2;
							}
							if (61 == (int) x[j])
							{
								index++;
							}
							if (84 == (int) x[j])
							{
								index++;
							}
							else if (85 == (int) x[j])
							{
								index++;
							}
							continue;
						}
						if (n5 == 2)
						{
							if (40 == (int) x[j - 1])
							{
								n3++;
							}
							if (41 == (int) x[j - 1])
							{
								n4++;
							}
							if (n3 == n4)
							{
							  if (40 == (int) x[j])
							  {
								n5 = 1;
								continue;
							  }
							  if ((32 == (int) x[j]) || (41 == (int) x[j]))
							  {
								return index;
							  }
							  if (61 == (int) x[j])
							  {
								index++;
							  }

							  if (35 == (int) x[j])
							  {
								index = index + 2;
							  }

							  if (84 == (int) x[j])
							  {
								index++;
							  }
							  else if (85 == (int) x[j])
							  {
								index++;
							  }
							  index++;
							  return index;
							}
							continue;
						}
					}
				}
				index++;
				return index;
			}
			// A single neighbour adds 1, or 3 for 35 and 2 for 61, 84 or 85.
			if (35 == (int) x[i + 1])
			{
				index = index + 2;
			}
			if (61 == (int) x[i + 1])
			{
				index++;
			}
			if (84 == (int) x[i + 1])
			{
				index++;
			}
			else if (85 == (int) x[i + 1])
			{
				index++;
			}
			index++;
			return index;
		}
		// Any other following code counts as one bond.
		index++;
		return index;
	}

	// Classifies the ring nitrogen at position i; results go to nPass as
	// {type, error flag, hydrogen count}.
	public static void n_type(float[] x, int i, float[][] aring, int iall, int[] nPass)
	{

		int t, k, init, isul, ioxy, isel;

		int in3;
		int loc;
		int kch;

		int[] ip = new int[8];
		float[] grp = new float[8];

		float wi;

		// wi holds i for comparison with aring entries, both truncated to int.
		wi = i;

		int nt = 0;
		int nhyd = 0;
		int igoof = 0;
		nPass[0] = 0;
		nPass[1] = 0;
		nPass[2] = 0;

		t = 0;
		int j;

		// Searches ring columns 0..8 (rows 0..5) for position i; a zero in row 0 ends the used
		// columns, and reaching it returns all zeros.
		for (j = 1;j <= 9;j++)
		{
			t = 0;
			for (k = 0;k < 6;k++)
			{
			  if ((aring[0][j - 1] == 0))
			  {
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			  }
			  if ((int) aring[k][j - 1] == (int) wi)
			  {
				t = 1;
				break;
			  }
			}
			if (t == 1)
			{
			  break;
			}
		}
		if (t == 0)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}

		// A column with its sixth row filled gives nt 0; only a column with at most five entries
		// sets nt to 1.
		if (aring[5][j - 1] != 0)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;
		}
		nt = 1;

		// Only the first qualifying atom in a hydrogen call runs the scan below; later ones return
		// nt 1 with igoof and nhyd 0.
		if (Xnnit == 1)
		{
			nPass[0] = nt;
			nPass[1] = igoof;
			nPass[2] = nhyd;
			return;

		}
		else
		{
			Xnnit = 1;
		}

		// For each used column without a sixth entry, counts codes 110, 111, 115 and 101 in rows
		// 0..4; in3 counts 110 entries whose findgr2 groups fill grp[2] but not grp[3], skipping
		// any with 84 in grp[0..2].
		for (k = 0;k < 9;k++)
		{
			if ((aring[0][k] == 0))
			{
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			}
			init = 0;
			ioxy = 0;
			isul = 0;
			isel = 0;
			in3 = 0;
			// Reset per column, so only the column that triggers a return decides igoof.
			igoof = 0;
			for (int n = 0;n < 5;n++)
			{
			  if (aring[5][k] != 0)
			  {
				break;
			  }
			  if (aring[n][k] != 0)
			  {
				loc = (int) aring[n][k];
				kch = (int) x[loc - 1];
				if (kch == 110)
				{
				  init++;
	//check type of n:
				  GlobalMembersFgNew.findgr2(x, loc, iall, grp, ip);
				  if (grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
				  {
					continue;
				  }
				  if (grp[2] != 0 && grp[3] == 0)
				  {
					in3++;
				  }
				}
				if (kch == 111)
				{
					ioxy++;
				}
				if (kch == 115)
				{
					isul++;
				}
				if (kch == 101)
				{
					isel++;
				}
			  }
			}
			// More than two in3 entries is an error; with none of 111, 115 or 101 the ring adds 1
			// - in3 (in3 0 adds 1, in3 2 subtracts 1); if any of them counts exactly 1 the scan
			// stops, flagging igoof when in3 exceeds 1.
			if (init != 0)
			{
			  if (in3 > 2)
			  {
				igoof = 1;
				nPass[0] = nt;
				nPass[1] = igoof;
				nPass[2] = nhyd;
				return;
			  }
			  if (isul == 0 && ioxy == 0 && isel == 0)
			  {
				nhyd = nhyd + (1 - in3);
			  }
			  else
			  {
				if (isul == 1 || ioxy == 1 || isel == 1)
				{
				  if (in3 > 1)
				  {
					igoof = 1;
				  }
				  nPass[0] = nt;
				  nPass[1] = igoof;
				  nPass[2] = nhyd;
				  return;
				}
			  }
			}
		}
		nPass[0] = nt;
		nPass[1] = igoof;
		nPass[2] = nhyd;
	}

	/**
	 * Adds one to index when xd[loc - 2] is 61, where loc is what getloc2 returns for the code at
	 * xd[i] searched from i + 1; hyd calls this for the first 48..60 code after an atom.
	 */
	public static int dcount(float[] xd, int iall, int i, int index)
	{

		float km;
		int T1;
		int loc;
		km = xd[i];
		T1 = i + 1;
		loc = GlobalMembersS3.getloc2(xd, iall, (int) km, T1);

			if (xd[loc-2] == 61)
			{
				index++;
			}

		return index;
	}
}
