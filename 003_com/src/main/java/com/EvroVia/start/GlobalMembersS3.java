/*
 * Rewrites a one-code-per-atom float string so that double bonds are carried by letter codes
 * instead of explicit '=' signs. s3 copies xt into xd, which it first fills with 363 spaces. Each
 * terminal =O or leading =C pattern it recognises turns the owning atom into 81 ('Q') and drops
 * both the '=' and the partner. A second pass then rewrites xd in place, turning carbons on both
 * sides of a remaining '=' into 68 ('D'); num68 and getloc2 handle bonds next to a ring label.
 * OlefinicFix is a separate pass that applies the same D marking through findgr2.
 */
package com.EvroVia.start;

public class GlobalMembersS3
{


	/**
	 * Positions i (read, in xt) and j (write, in xd) are 1-based, so xt[i-1] is the current code
	 * and xd[j-1] the next free slot. Trace for "CC=O ": both C are copied (j=3); at '=' the next
	 * code is O followed by a space, xt[i-2] is C and xd[1] is not Q, so xd[1] becomes Q and i++
	 * skips the O, giving "CQ".
	 */
	public static void s3(float[] xt,int iall, float[] xd,int [] nError)
	{
	   int i, j;
	int kk,ma,mb;
	j = 1;
	// The space fill means everything past the last written code reads as a terminator, which is
	// where smlout stops.
	for (i = 1; i <= 363; i++)
	xd[i - 1] = 32;

	i = 0;
	while (i < iall + 2)
	{
	   i++;
	   // The break at iall+1 ends the loop after exactly iall codes, before the while bound is
	   // ever reached.
	   if (i == iall + 1)
		  break;
	   if (61 == xt[i-1])
	   { // if =
		  if (79 == xt[i]) // if =O
		  {
			 // An =O followed by anything but a space or ')' is not terminal: '=' is copied here
			 // and the O is copied next time round as an ordinary code.
			 if (32 != xt[i + 1] && 41 != xt[i + 1])
			 {
				xd[j - 1] = xt[i-1];
				j++;
				continue;
			 }
			 // A carbon that is already Q fails this test and falls through to the default that
			 // copies '='.
			 if (67 == xt[i - 2] && 81 != xd[j - 2])
			 {
				xd[j - 2] = 81;
				i++;
				continue;
			 }
			 // With ')' ahead of '=', the owner is the atom before that closed branch. The walk
			 // back counts ')' in ma and '(' in mb; once they balance and the code ahead is not
			 // another ')', that code decides: C becomes Q with the O skipped, a ring label steps
			 // back once more to look for C, and anything else keeps '='.
			 if (41 == xt[i - 2])
			 {
				kk = j - 1;
				ma = 0;
				mb = 0;
				for (int in = kk - 1; in >= 0; in--)
				{
				   if (41 == xd[in])
					  ma++;
				   if (40 == xd[in])
					  mb++;
				   if (ma != mb || 41 == xd[in - 1])
					  continue;
				   if (67 == xd[in-1])
				   { // if c
					  xd[in-1] = 81;
					  i++;
					  break;
				   }
				   // Codes 48..60 are ring labels, the last three printed by smlout as %10..%12.
				   if (48 <= xd[in-1] && 60 >= xd[in-1]) // if num then back 1
				   {
					  if (67 == xd[in - 2])
					  {
						 xd[in - 2] = 81;
						 i++;
						 break;
					  }
					  else
					  {
						 xd[j - 1] = 61;
						 j++;
						 break;
					  }
				   }
				   else
				   { // if no num
					  xd[j - 1] = 61;
					  j++;
					  break;
				   }
				}
				continue;
			 }
			 // Inside a branch only the full form "(=O)" collapses; any other code after the O
			 // keeps '='.
			 if (40 == xt[i - 2])
			 {
				if (41 != xt[i+1])
				{
				   xd[j - 1] = xt[i-1];
				   j++;
				   continue;
				}
				// This case is a branch that follows another branch: the same balanced walk back
				// runs, starting before the '(' already copied.
				if (41 == xt[i - 3])
				{
				   kk = j - 2;
				   ma = 0;
				   mb = 0;
				   for (int in = kk - 1; in >= 0; in--)
				   {
					  if (41 == xd[in])
						 ma++;
					  if (40 == xd[in])
						 mb++;
					  if (ma != mb || 41 == xd[in - 1])
						 continue;
					  if (48 <= xd[in - 1] && 60 >= xd[in - 1])
					  {
						 if (67 == xd[in - 2])
						 {
							xd[in - 2] = 81;
							i++;
							i++;
							j--;
							break;
						 }
						 else
						 {
							xd[j - 1] = 61;
							j++;
							break;
						 }
					  }
					  else
					  {
						 if (67 == xd[in-1])
						 {
							xd[in - 1] = 81;
							i++;
							i++;
							j--;
							break;
						 }
						 else
						 {
							xd[j - 1] = 61;
							j++;
							break;
						 }
					  }
				   }
				   continue;
				}
				// When a ring label sits ahead of '(', the carbon is one slot further back, at
				// xd[j-4].
				if (48 <= xt[i - 3] && 60 >= xt[i - 3])
				{
				   if (67 == xt[i - 4])
				   {
					  xd[j - 4] = 81;
					  i++;
					  i++;
					  j--;
					  continue;
				   }
				   else
				   {
					  xd[j - 1] = 61;
					  j++;
					  continue;
				   }
				}
				// Trace "CC(=O)C": at '=' j is 4, xt[i-3] is C and xd[1] is not Q, so xd[1]=Q.
				// Then i += 2 passes the O and ')', and j-- lets the next C overwrite the copied
				// '(' in xd[2], giving "CQC".
				if (67 == xt[i - 3] && 81 != xd[j - 3])
				{
				   xd[j - 3] = 81;
				   i++;
				   i++;
				   j--;
				   continue;
				}
				xd[j - 1] = 61;
				j++;
				continue;
			 }
			 if (48 <= xt[i - 2] && 60 >= xt[i - 2])
			 {
				if (67 == xt[i - 3])
				{
				   xd[j - 3] = 81;
				   i++;
				   continue;
				}
				else
				{
				   xd[j - 1] = 61;
				   j++;
				   continue;
				}
			 }
			 xd[j - 1] = 61;
			 j++;
			 continue;
		  }
		  // An =C collapses only when the string opens with O=C or O(=C; the O becomes Q and the C
		  // is dropped.
		  if (67 == xt[i])
		  { // if =C
			 if (79 == xt[i - 2])
			 { // if O=C
				if (32 != xt[i - 3])
				{
				   xd[j-1]= xt[i-1];
				   j++;
				   continue;
				}
				xd[j - 2] = 81;
				i++;
				continue;
			 }
			 if (40 == xt[i - 2])
			 {
				if (79 == xt[i - 3])
				{
				   if (32 != xt[i - 4])
				   {
					  xd[j-1]= xt[i-1];
					  j++;
					  continue;
				   }
				   // The forward scan finds the ')' closing this branch, with mb starting at 1 for
				   // the '(' already seen. If a space follows that ')', the O becomes Q, j-- drops
				   // the copied '(' and i++ skips the C. The ')' is blanked in xt, which is the
				   // caller's array.
				   kk = i + 2;
				   ma = 0;
				   mb = 1;
				   for (int in = kk; in <= iall; in++)
				   {
					  if (41 == xt[in - 1])
						 ma++;
					  if (40 == xt[in - 1])
						 mb++;
					  if (ma != mb)
						 continue;
					  if (32 != xt[in])
					  {
						 xd[j-1]= xt[i-1];
						 j++;
						 break;
					  }
					  else
					  {
						 xd[j - 3] = 81;
						 j--;
						 i++;
						 xt[in-1] = 32;
						 break;
					  }
				   }
				   continue;
				}
				else
				{
				   xd[j - 1] = 61;
				   j++;
				   continue;
				}
			 }
			 if (41 == xt[i - 2])
			 {
				xd[j - 1] = 61;
				j++;
				continue;
			 }
			 if (48 <= xt[i - 2] && 60 >= xt[i - 2])
			 {
				xd[j - 1] = 61;
				j++;
				continue;
			 }
		  }
		  // Any '=' not matched above is copied unchanged.
		  xd[j - 1] = 61;
		  j++;
		  continue;
	   }
	   else
	   { // if not =
		  xd[j - 1] = xt[i-1];
		  j++;
	   }
	}

	// In the second pass xd is both source (at i) and destination (at j). Branches that write
	// xd[j-1] and xd[j] advance j by two and consume the following C or Q with i++. When that code
	// is Q, xd[j] is left as it stood.
	j = 1;
	i = 0;
	while (i < iall + 2)
	{
	   i++;
	   if (i == iall + 1)
		  break;
	   if (61 == xd[i-1])
	   { // if =
		  // A ring label right after '=' means the bond runs to a ring partner, so num68 marks its
		  // ends before the C/Q checks.
		  if (48 <= xd[i] && 60 >= xd[i])
		  {
			 num68(xd, iall, i);
		  }
		  // The atom ahead of '=' is located as in the first pass, through a branch or past a ring
		  // label. A C or D owner becomes D and a Q owner is kept; in both cases '=' is written
		  // and a following C is written as D. Any other owner just copies '='.
		  if (67 == xd[i] || 81 == xd[i])
		  { // if c after =
			 if (40 == xd[i - 2])
			 {
				if (41 == xd[i-3])
				{
				   kk = i - 2;
				   ma = 0;
				   mb = 0;
				   for (int in = kk; in >= 1; in--)
				   {
					  if (41 == xd[in-1])
						 ma++;
					  if (40 == xd[in-1])
						 mb++;
					  if (ma != mb || 41 == xd[in - 2])
						 continue;
					  if (48 <= xd[in-2] && 60 >= xd[in-2])
					  {
						 if (67 == xd[in - 3] || 68 == xd[in - 3])
						 {
							xd[in - 3] = 68;
							xd[j-1]= 61;
							if (81 != xd[i])
							   xd[j] = 68;
							j++;
							j++;
							i++;
							break;
						 }
						 else
						 {
							xd[j-1]= xd[i-1];
							j++;
							break;
						 }
					  }
					  else
					  {
						 if (67 == xd[in - 2] || 68 == xd[in - 2])
						 {
							xd[in - 2] = 68;
							xd[j-1]= 61;
							if (81 != xd[i])
							   xd[j] = 68;
							j++;
							j++;
							i++;
							break;
						 }
						 else
						 {
							xd[j-1]= xd[i-1];
							j++;
							break;
						 }
					  }
				   }
				   continue;
				}
				if (48 <= xd[i-3] && 60 >= xd[i-3])
				{
				   if (67 == xd[i - 4] || 68 == xd[i - 4])
				   {
					  xd[i - 4] = 68;
					  xd[j-1]= 61;
					  if (81 != xd[i])
						 xd[j] = 68;
					  j++;
					  j++;
					  i++;
					  continue;
				   }
				   else
				   {
					  xd[j-1]= xd[i-1];
					  j++;
					  continue;
				   }
				}
				if (67 == xd[i - 3] || 68 == xd[i - 3])
				{
				   xd[j - 3] = 68;
				   xd[j - 1] = 61;
				   if (81 != xd[i])
					  xd[j] = 68;
				   j++;
				   j++;
				   i++;
				   continue;
				}
				if (81 == xd[i-3])
				{
				   xd[j-1]= 61;
				   if (81 != xd[i])
					  xd[j] = 68;
				   j++;
				   j++;
				   i++;
				   continue;
				}
				xd[j-1]= xd[i-1];
				j++;
				continue;
			 }
			 if (41 == xd[i-2])
			 {
				kk = i - 1;
				ma = 0;
				mb = 0;
				for (int in = kk; in >= 1; in--)
				{
				   if (41 == xd[in-1])
					  ma++;
				   if (40 == xd[in-1])
					  mb++;
				   if (ma != mb || 41 == xd[in - 2])
					  continue;
				   if (48 <= xd[in-2] && 60 >= xd[in-2])
				   {
					  if (67 == xd[in - 3] || 68 == xd[in - 3])
					  {
						 xd[in - 3] = 68;
						 xd[j-1]= 61;
						 if (81 != xd[i])
							xd[j] = 68;
						 j++;
						 j++;
						 i++;
						 break;
					  }
					  else
					  {
						 xd[j-1]= xd[i-1];
						 j++;
						 break;
					  }
				   }
				   else
				   {
					  if (67 == xd[in - 2] || 68 == xd[in - 2])
					  {
						 xd[in - 2] = 68;
						 xd[j-1]= 61;
						 if (81 != xd[i])
							xd[j] = 68;
						 j++;
						 j++;
						 i++;
						 break;
					  }
					  else
					  {
						 xd[j-1]= xd[i-1];
						 j++;
						 break;
					  }
				   }
				}
				continue;
			 }
			 if (48 <= xd[i-2] && 60 >= xd[i-2])
			 {
				if (67 == xd[i - 3] || 68 == xd[i - 3])
				{
				   xd[j - 3] = 68;
				   xd[j - 1] = 61;
				   if (81 != xd[i])
					  xd[j] = 68;
				   j++;
				   j++;
				   i++;
				   continue;
				}
				else
				{
				   xd[j-1]= xd[i-1];
				   j++;
				   continue;
				}
			 }
			 if (67 == xd[i - 2] || 68 == xd[i - 2])
			 {
				xd[j - 2] = 68;
				xd[j - 1] = 61;
				if (81 != xd[i])
				   xd[j] = 68;
				j++;
				j++;
				i++;
				continue;
			 }
			 if (81 == xd[i - 2])
			 {
				xd[j-1]= 61;
				if (81 != xd[i])
				   xd[j] = 68;
				j++;
				j++;
				i++;
				continue;
			 }
			 else
			 {
				xd[j-1]= xd[i-1];
				j++;
			 }
			 continue;
		  } // see if anything left
	   }
	   // Codes other than '=' are copied from i to j unchanged.
	   xd[j-1]= xd[i-1];
	   j++;
	   }
	}

	/**
	 * xd[i] is a ring label after '='; getloc2 finds its other occurrence, and loc steps back over
	 * a second label code onto the atom carrying it. Work continues only if that atom is C or Q.
	 * From the atom before '=', it skips back over up to six closed branches via goarnd2 and up to
	 * two label codes. If it lands on C or Q, each C among that atom and the ring partner becomes
	 * D; every other path returns unchanged.
	 */
	public static void num68(float []xd, int iall, int i)
	{
	   float kch;
	int k,n,loc;
	int []mc=new int[2];
	int t;

	kch = xd[i];
	loc = getloc2(xd, iall, (int)kch, i + 1);
	if (48 <= xd[loc - 2] && 60 >= xd[loc - 2]) // if num then back 1
	   loc--;
	loc--;
	t=0;
	if (xd[loc-1]==67 || xd[loc-1]==81)
		t=1;
	if (t==0)
	   return;
	n = i - 1;
	k = 0;
	while (k < 6)
	{
	   if (41 == xd[n-1])
	   {
		  // skip back over the parenthesised branch
		  GlobalMembersFgNew.goarnd2(xd, n, mc);
		  n=mc[0]-1;
		  k++;
		  continue;
	   }
	   if (48 <= xd[n-1] && 60 >= xd[n-1])
		  n--;
	   if (48 <= xd[n-1] && 60 >= xd[n-1])
		  n--;
	   if (67 == xd[n-1] || 81 == xd[n-1])
	   {
		  if (xd[n-1]==67)
			 xd[n-1]=68;
		  if (xd[loc-1]==67)
			 xd[loc-1]=68;
		  return;
	   }
	   else
		  return;
	}
	}

	/**
	 * Does nothing when tab[60] is zero. Scans x from position 2 and stops at the first space. At
	 * each '=', findgr2 fills grp and ip; a C in grp[0] or grp[1] is set to D in x at 1-based
	 * position ip[0] or ip[1] when the other entry is C or D. A D–D pair, or any other code, is
	 * left alone.
	 */
	public static void OlefinicFix(float [] x,int iall,int [] tab)
	{
	   float [] grp=new float[8];

	int i;
	int[] ip = new int[8];

	if ( tab[60] == 0 ) return;

	for ( i = 2 ; i < iall + 1; i++ ) {

	//	____________ if space then forget it!
		if ( x[i-1] == 32 )
			return;

			if ( x[i-1] == 61 ) {

	//			_______ find the group around '='

					  GlobalMembersFgNew.findgr2(
						 x,
						 i,
						 iall,
						 grp,
						 ip );


	//		_______ check for '68' triads:

				if ( grp[0] == 68 && grp[1] == 68 )
					continue;   // fine

				if ( grp[0] == 67 && grp[1] == 68 ) {
					x[ip[0]-1] = 68; continue; /* fixed */ }

				if ( grp[0] == 68 && grp[1] == 67 ) {
					x[ip[1]-1] = 68; continue; /* fixed */ }

				if ( grp[0] == 67 && grp[1] == 67 ) {
					x[ip[0]-1] = 68; /* fixed */
					x[ip[1]-1] = 68; /* fixed */
					continue; }

			}



	}


	}

	/**
	 * Returns the first 1-based position from 3 to ial that holds a label code (48..60) equal to
	 * km and is not position j, or 0 if there is none. With label 49 at positions 4 and 9, j=5
	 * gives 4 and j=4 gives 9.
	 */
	public static int getloc2(float [] z, int ial, int km,int j)
	{
	int i;
	 int kch;
	 int t;
	for (i = 3; i <= ial; i++)
	{
	   t=0;
	   if (48 <= z[i-1] && 60 >= z[i-1])
		  t=1;
	   if (t!=0)
	   {
		  kch = (int)(z[i-1]);
		  if (kch == km && i != j)
			 return i;
	   }
	}
	return 0;
	}

/**
 * A shared string of 100 NUL characters.
 */
public static String Buff = new String(new char[100]);
	
}
