/*
 * Validates and rewrites a line held as a float array of character codes, indexed from 1 through
 * x[i-1], with its length given by iall or ial. c2 checks the line in three passes: halogen and Z
 * neighbours, repeated ring-closure digits, then code-110 neighbours. It reports the first failure
 * as an error code in nError[0] and leaves it untouched when every check passes. ono2 and s5
 * rebuild the line into a local 370-slot buffer y and copy it back, so the length must not exceed
 * 370. c2 and s5 pass grp and ip to GlobalMembersFgNew.findgr2 and then read the codes it leaves
 * in grp and the positions in ip.
 */
package com.gallatia.start;

public class GlobalMembersC4
{
	// checks the line for format problems and sets nError[0] when one is found
	  public static void c2(float[] xd, int iall, int[] nError)
	{
	  int kk, ma, mb,j,k,l, m,jj;
	  // counts has one slot per ring digit code 48..60; a digit is chased only the first time it
	  // is seen, so later repeats are not rechecked from their own position.
	  int[] counts=new int[15];
	  float[] grp=new float[8];
	  int[] ip=new int[8];
	  for(var i=1; i<=iall; i++)
	  {
		  int n;
	  switch((int)xd[i-1])
	  {
		  case 66: case 76: case 73: case 70: // Br Cl I F
			 GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
			 // When grp[1] is zero only grp[0] is tested; otherwise the first five slots are
			 // scanned, and a neighbour coded 90 gives error 20.
			 if(grp[1] != 0.0)
			  {
			   for(n=0; n< 5; n++)
				if(grp[n] == 90.0f) {nError[0] = 20; return;}
			   }else{
			   if(grp[0] == 90.0f) {nError[0] = 20; return;}
			   }
			 break;
		   case 90:
			   if(61.0f == xd[i] || 61.0f == xd[i-2]) {nError[0] = 21; return;}
			   if(35.0f == xd[i] || 35.0f == xd[i-2]) {nError[0] = 21; return;}
			   // A Z followed by 41, or with 32 on either side, is accepted; otherwise it must be
			   // followed by 40 and preceded by 32, or it gives error 21.
			   if(32.0f == xd[i-2] || 32.0f == xd[i] || 41.0f == xd[i]){}
			   else
				 {
			  if(40.0f == xd[i])
				{
				 if (32.0f == xd[i-2])
				  {
			  // For ' Z(C) ' with Z at i=2: k=3 sets ma to 1, k=5 sees 41 at xd[4] so mb becomes
			  // 1, and xd[5] is 32, so the branch is accepted.
			  kk = i+1; ma = 0; mb = 0; //if ma=mb then correctly formed branch
			  for (k = kk,l=1; k <= iall; k++ )
				{
				 if(l == 1) { ma = 1; // need something in branch bracket
				 if (61.0f == xd[k] || 35.0f == xd[k]) {nError[0] = 21; return;}
				 l = 2;
				}
				else
				{
			   if(40.0f == xd[k-1]) ma = ma + 1;
			   if(41.0f == xd[k-1]) mb = mb + 1;
			   if(ma == mb){
					if(32.0f == xd[k]) {break;}
					else {nError[0] = 21; return;} // not correct format after branch
				 }
				}
				}
				 }
				 else {nError[0] = 21; return;}  // not correct format () in atom
				}
			    else
				{
				 nError[0] = 21; return;} // bad format ()
					}
					break;
					}

	 } // end of FOR

	 // check repeated ring closure digits

	 for(int i=0; i<=15-1; i++)
		counts[i] = 0;
		 boolean t1 = false;
		 for(int i=1; i<=iall; i++)
		 {
			 t1 = false;
		   if(48.0f <= xd[i-1] && 60.0f >= xd[i-1]) t1 = true;
		   if(t1)
			 {
				 // k maps codes 48..60 to 1..13. The scan skips whole branches, stops at 41 or 32,
				 // and counts other characters in n. Meeting the same digit while n is at most 2
				 // gives error 22; for example in 'C1C1' the C raises n to 2 before the second 1
				 // is met.
				 int n = 1; k = (int)xd[i-1] - 47;
				 if(counts[k-1] < 1)
				 {
					 counts[k-1] = counts[k-1] + 1;j = i;
					 while(n < 3+1 && ++j < iall)
					 {
				if(40.0f == xd[j-1]) // skip over the branch
				 {
				  kk = j; ma = 0; mb = 0;
				  for (jj = kk; jj <= iall; jj++)
				  {
				   if(40.0f == xd[jj-1]) {ma++;}
				   if(41.0f == xd[jj-1]) {mb++;}
				   if(ma == mb)
					{
					 // j jumps to the balancing closer so the outer scan resumes after it; when
					 // another 40 follows directly, the walk continues, so adjacent branches are
					 // skipped together.
					 if(40.0f != xd[jj]) {j = jj; break;}
					}
				  }
				}
			   else if(41.0f == xd[j-1] || 32.0f == xd[j-1]) break;
			   else if(48.0f <= xd[j-1] && 60.0f >= xd[j-1])
				{if((int)xd[j-1] == (int)xd[i-1]) { if(n <= 2) {nError[0] = 22; return;} else break; }
			   }else { n++; if(n >= 2+1) break;}
				}
			 }
		}
	 }

	 //// more check n(H) C O
	 for(var i=1; i<=iall; i++)
	 {
		if(110.0f == xd[i-1])
		{
			GlobalMembersFgNew.findgr2(xd, i, iall, grp, ip);
m =	0;
	// m counts supports: a following ring digit, plus each of the first four grp entries above 98
	// or equal to 61. Fewer than two supports gives error 41.
	if(xd[i] >= 48.0f && xd[i] <= 60.0f ) m = m + 1;
			   for(j = 0; j < 4; j++)
			   {
			if(grp[j] > 98.0f) m = m + 1; // and C
			if(grp[j] == 61.0f) m = m + 1; // and = O
			   }
			   if(m < 2) {nError[0] = 41; return;}
			  }
		}
	}/////////end of c2////////////

	// merges each Z with a neighbouring O into Y
	public static void ono2(float[] x, int ial)
	{
	  int k, ma, mb, m;
	  // y is written at 1-based index j while i reads x; once i passes ial, the first ial slots of
	  // y overwrite x.
	  float[] y=new float[370];
	  int j = 1;
	  int i = 0;
	  while(i < ial+1)
	{if(++i > ial)
	{
	  for(i=1; i<=ial; i++)
		x[i-1] = y[i-1];
	  return;
	}

	  if(90.0f == x[i-1])
	  {
		// When an O is already in y just before the Z, it becomes 89 and the Z is dropped; when an
		// O follows, 89 is written and i skips the O.
		if(79.0f == x[i-2])
		 {
		 y[j-2] = 89.0f;
		 }
		else if(79.0f == x[i])
			{
			 y[j-1] = 89.0f; i++; j++;
			 }
			else if(41.0f == x[i-2])
				  {
				// After a closing 41, y is walked backward to the code before the balancing 40. An
				// O there becomes 89; otherwise the Z is kept as 90.
				k = j-1; ma = 0; mb = 0;
				for (m = k-1; m >= 0; m--)
			{
			 if(40.0f == y[m]) ma = ma+1;
			 if(41.0f == y[m]) mb = mb+1;
			 if (ma!=mb || 41.0f == y[m-1]) continue;
			if(79.0f == y[m-1])
			   {
				y[m-1] = 89.0f;
			   }else{
				y[j-1] = 90.0f; j++;
			   }
			break;
				  }
			}
			else if(40.0f == x[i])
				{
				 // For a Z followed by a branch that starts with O, 89 replaces the Z, the
				 // balancing closer in x becomes 32, and i skips the 40 and the O.
				 if(79.0f == x[i+1])
				 {
				  y[j-1] = 89.0f; j++;
				  k = i+1; ma = 0; mb = 0;
				  for (m = k-1; m < ial; m++)
				  {
				   if(40.0f == x[m]) ma = ma + 1;
				   if(41.0f == x[m]) mb = mb + 1;
				   if(ma == mb && 41.0f != y[m-1])
				   {x[m] = 32.0f; i = i+2; break;}
				  }
				  }else
					{
					 y[j-1] = 90.0f; j++;
					}
			   }else if(40.0f == x[i-2])
				{
				  if(79.0f == y[j-3])
				 {
				  y[j-3] = 89.0f; j--; i++;
				 }
				 else if(41.0f == y[j-3])
				 {
				  k = j-2; ma = 0; mb = 0;
			   for (m = k-1; m>=0; m--)
			{
			 if(40.0f == y[m]) {ma++;}
			 if(41.0f == y[m]) {mb++;}
			 if (ma!=mb || 41.0f == y[m-1]) continue;
			if(79.0f == y[m-1])
				 {
					y[m-1] = 89.0f;
					j--; i++;
					break;
				 }else{
					y[j-1] = 90.0f; j++;
					break;
				 }
			} // end of FOR
				  } else {y[j-1] = 90.0f; j++;}
			 }else {y[j-1] = 90.0f; j++;}
		  }else {y[j-1] = x[i-1]; j++;}
		}
	} /////end of ono2

	/**
	 * Collapses =O and O= into code 84, and =S or S= into code 85, then resolves those codes
	 * against their findgr2 neighbours.
	 */
	public static void s5(float[] x, int ial)
	{
	  float[] grp=new float[8];
	  int flag84 = 0, flag85 = 0;
	  int[] ip=new int[8];
	  float []y=new float[370];
	  int j = 1;
	  int i = 0;
	while(i < ial+2 && ++i <= ial)
	{
	  if(61.0f == x[i-1]) // case =
	  {
		if(79.0f == x[i]) // case =O or =OH
		 {
		  int k = i+1;
		  GlobalMembersFgNew.findgr2(x,k,ial,grp,ip);
		  // A nonzero grp[2] keeps the = unchanged; otherwise the pair becomes one 84 and the O is
		  // skipped.
		  if(grp[2] != 0) {y[j-1] = x[i-1]; j++; continue; }
		  y[j-1] = 84.0f; j++; i++; flag84 = 1;
		 } else if(79.0f == x[i-2]) // case O=
				{
				 int k = i-1;
				 GlobalMembersFgNew.findgr2(x,k,ial,grp,ip);
				 if(grp[2] != 0) {y[j-1] = x[i-1]; j++; continue; }
			 y[j-2] = 84.0f; flag84 = 1;
				}
				else if(83.0f == x[i]) //  case =S or =SH
				  {
					// =S collapses only when the next code is 41 or 32; S= collapses only when S
					// follows 40 or 32.
					if(x[i+1] == 41.0f || x[i+1] == 32.0f)
					{
					 y[j-1] = 85.0f; flag85 = 1; j++; i++;
					}
					else
					{
					 y[j-1] = x[i-1]; j++;
					}
				  } else if(83.0f == x[i-2]) //  case S=
						{
						 if(x[i-3] == 40.0f || x[i-3] == 32.0f )
						 {
						  y[j-2] = 85.0f; flag85 = 1;
						 }else
						  {y[j-1] = x[i-1]; j++;}
						} else {y[j-1] = x[i-1]; j++;}
		   }else {y[j-1] = x[i-1]; j++;}
	}
	  for(i=1; i<=ial; i++)
		x[i-1] = y[i-1];
	  if(flag84 == 0 && flag85 == 0) return;
	  // Each 84 or 85 whose grp[0] is 99 is marked 5 for deletion, and the position in ip[0]
	  // becomes 109 or 108. A directly enclosing 40/41 pair is also marked 5.
	  for (i = 1; i <= ial; i++)
	  {
		 if(x[i-1]== 84.0f)
		 {
			GlobalMembersFgNew.findgr2(x, i,ial,grp,ip);
			if(grp[0] == 99.0f )
			{
			 x[i-1] = 5.0f; x[ip[0]-1] = 109.0f;
			 if(x[i-2] == 40.0f && x[i] == 41.0f) {x[i-2] = 5.0f; x[i] = 5.0f;}
			}
		 }
		 if(x[i-1] == 85.0f)
		 {
			GlobalMembersFgNew.findgr2(x, i,ial,grp,ip);
			if(grp[0] == 99.0f )
			{
			 x[i-1] = 5.0f; x[ip[0]-1] = 108.0f;
			 if(x[i-2] == 40.0f && x[i] == 41.0f){x[i-2] = 5.0f; x[i] = 5.0f;}

			}
		 }
	   }
	   // delete all 5.0f
	   for(int k = 1, j1 = 1; j1<=ial; j1++)
	   {
		   // Compacts x in place by dropping every 5; slots past k keep stale values.
		   if(x[j1-1] == 5.0f) {continue;}
			x[k-1] = x[j1-1]; k = k+1;
		}
		 int iblank=0;
	  // From the third slot on, everything at or after the first 32 becomes 32, which blanks the
	  // stale tail left by compaction.
	  for(int j1=3; j1<=ial; j1++)
	  {
		if(x[j1-1] == 32.0f) iblank=1;
		if(iblank == 1) {x[j1-1] = 32.0f;}
	  }
	}
}
