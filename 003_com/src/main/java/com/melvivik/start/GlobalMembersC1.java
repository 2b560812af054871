/*
 * Validates the coded array z over its first al items and stops at the first rule broken, putting
 * an error code in nError[0]. Checks run in order: the first item, the last item, a scan of each
 * item in the range 48–60 and the item before it, then the per-code counts in tb, then a running
 * scan of codes 40 and 41. kdbl returns a count only when every check passes.
 */
package com.melvivik.start;

public class GlobalMembersC1
{

  public static void c1(float[] z, int[] tb, int al, int[] kdbl, int[] nError)
  {
	  int i, ma, mb;
	  // For this first group, nError[1] also keeps the rejected first code.
	  if(35.0f==z[0]) {nError[0]= 9;nError[1]=(int)z[0];return;}
	  if(40.0f==z[0] ||41.0f==z[0]){nError[0] = 9;nError[1] = (int)z[0];return;}
	  if(48.0f<=z[0] && 60.0f>=z[0]){nError[0] = 9;nError[1] = (int)z[0];return;}
	  if(61.0f==z[0]) {nError[0] = 9;nError[1] = (int)z[0];return;}
	  if(108.0f==z[0] || 76.0f==z[0]) {nError[0] = 9;nError[1] = (int)z[0];return;}
	  if(114.0f==z[0] || 82.0f==z[0]) {nError[0] = 9;nError[1] = (int)z[0];return;}
	  if(40.0f==z[al-1]) {nError[0] = 10;return;}
	  if(z[al-1]>=99.0f && z[al-1]!=114.0f && z[al-1]!=101.0f && z[al-1]!=105.0f && z[al-1]!=103.0f) {nError[0]=2;return;}
	  kdbl[0] = 0;
	  // Starts at 2 so that z[i-2] is always the preceding item.
	  for (i = 2; i <= al; i++)
	  {
	   if(76.0f==z[i-1] && 67.0f	!=z[i-2]) {nError[0]=4;return;}
	   if(114.0f==z[i-1] && 66.0f	!=z[i-2]) {nError[0]=5;return;}
	   if(66.0f==z[i-1] && 114.0f	!=z[i]) {nError[0]=6;return;}
	   if(48.0f>z[i-1] || 60.0f<z[i-1]) continue;
	   nError[3]=0;
	   // Four items in a row in the range 48–60 give error 13.
	   if(48.0f<=z[i] && 60.0f>=z[i] && 48.0f<=z[i+1] && 60.0f>=z[i+1] && 48.0f<=z[i+2] && 60.0f>=z[i+2])
		 {
		   nError[0]=13;
		   return;
		 }
	   // Counts each in-range item followed by another one, so a run of three adds 2.
	   if(48.0f<=z[i] && 60.0f>=z[i]) kdbl[0]++;
	   if (67.0f != z[i - 2] && 78.0f != z[i - 2] && 79.0f != z[i - 2] &&
			83.0f != z[i - 2] && 99.0f != z[i - 2] && 110.0f != z[i - 2] &&
			111.0f != z[i - 2] && 115.0f != z[i - 2] && (48.0f > z[i - 2] || 60.0f < z[i - 2])
			&& 61.0f != z[i - 2] && 80.0f != z[i - 2] && 105.0f != z[i - 2] && 101.0f != z[i - 2] 
			&& 103.0f != z[i - 2] && 98.0f != z[i - 2] && 71.0f != z[i - 2]
//****  & POINT, +-, COMMA
			&& 44.0f != z[i - 2] && 42.0f != z[i - 2] && 39.0f != z[i - 2] && 38.0f != z[i - 2] &&
			36.0f != z[i - 2] && 34.0f != z[i - 2] && 33.0f != z[i - 2] && 31.0f != z[i - 2] &&
			30.0f != z[i - 2] && 29.0f != z[i - 2] && 28.0f != z[i - 2])
	   {nError[0] = 7;return;}
	  }
	  for (i = 48; i <= 60; i++)
	  {
	    // tb holds counts by code minus one, and each count for codes 48–60 must be 0, 2 or 4.
	    if(tb[i-1]!=0 && tb[i-1]!=2 && tb[i-1]!=4){nError[0]=2;return;}
	  }
	  //C  TEST FOR UNEQUAL NUMBER OF BRACKETS
	  if((tb[40-1]==0) && (tb[41-1]==0)) return;
      if(tb[40-1]!=tb[41-1]){nError[0] = 11;return;}
	//*******test for matching brackets
	ma=0;mb=0;
	  // ma and mb are running counts, so the sequence 41 40 fails at i=1 because mb=1 is greater
	  // than ma=0.
	  for (i = 1; i<=al;i++)
	  {
	    if(40.0f==z[i-1]) ma=ma+1;
	    if(41.0f==z[i-1]) mb=mb+1;
	    if(mb>ma){nError[0]=10;return;}
	    if(i>1 && 41.0f==z[i-1] && 40.0f==z[i-2]){nError[0]=10;return;}
	//==== found 40 then 40 error
	    if(40.0f==z[i-1] && 40.0f==z[i]){nError[0]=12;return;}
	//==== atom must be before brackets
	   if( i>1&&105.0f !=z[i - 2] && 103.0f != z[i - 2] && 101.0f != z[i - 2]  
		&& 41.0f==z[i-1] && 99.0f<=z[i-2] && 114.0f != z[i-2] )
		    {nError[0] =14; return;}
	  }
	  return;
   }
}
