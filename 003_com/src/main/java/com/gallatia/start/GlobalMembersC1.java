package com.gallatia.start;

public class GlobalMembersC1 {
	/**
	 * Checks z, of length al, and stops at the first problem with its code in nError[0]. tb[c-1]
	 * counts code c. The loop may read up to z[al+2], so z needs room past al.
	 */
	public static void c1(float[] z, int[] tb, int al, int[] kdbl, int[] nError) {

		if (0x23 == z[0]) {
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}
		// first char is # !?
		if (0x28 == z[0] || 0x29 == z[0]) {
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}
		// first char is ( or ) !?
		if (0x30 <= z[0] && 0x3c >= z[0]) {
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}
		// first char is a ring number !?
		if (0x3d == z[0]) {
			nError[0] = 9;
			nError[1] = (int) z[0];
			return;
		}
		// first char is = !?

		if (0x6c == z[0] || 0x4c == z[0]) {
			nError[0] = 9;
			nError[1] = (int) z[0];
			// OK it's l or L !?
			return;
		}
		if (0x72 == z[0] || 0x52 == z[0]) {
			nError[0] = 9;
			nError[1] = (int) z[0];
			return; // r or R !?
		}
		if (0x28 == z[al - 1]) {
			nError[0] = 10;
			return;
		}
		// OK last char is a ( this is odd
		if (z[al - 1] >= 0x63) {
			if (0x72 != z[al - 1] && 0x65 != z[al - 1] && 0x69 != z[al - 1] && 0x67 != z[al - 1])
					{
				nError[0] = 2;
				return;
			}
		} // last char is a lowercase letter other than r, e, i or g

		
      kdbl[0]=0;
      int i;
	  for(i=2;i<=al;i++)
	    {
	      //put out error if l, r or B appear outside the "Cl" and "Br" combinations
		if(0x6c==z[i-1]&&0x43!=z[i-2]){nError[0]=4;return;} //l combination
		if(0x72==z[i-1]&&0x42!=z[i-2]){nError[0]=5;return;}//"当一个句子中有一个为字母中有一个r时，那么它的前一个点或相邻的点为字母B"  r combination
		if(0x42==z[i-1]&&0x72!=z[i])  {nError[0]=6;return;}//"当一个句子中有字母B时,那么它的后一个点为字母r" B combination 

		 
		// Codes 48 to 60 are ring numbers. kdbl counts those followed by another one, and the code
		// before each must be a listed code or another ring number, else error 7.
		if(48<=z[i-1]&&60>=z[i-1]) { //当前面为数字时,如果出现z[i-2]时,其数字有限制；即前面的数字符合后面的条件
		  nError[3]=0;
		  
		  if(48<=z[i]&&60>=z[i])
		    if(48<=z[i+1]&&60>=z[i+1])
		      if(48<=z[i+2]&&60>=z[i+2])
			{nError[0]=13;return;} //four ring numbers in a row

		  if(48<=z[i]&&60>=z[i]) kdbl[0]++;
		  
		  if(67 !=z[i-2] && 78!=z[i-2] &&
		     79 !=z[i-2] && 83!=z[i-2] &&
		     99 !=z[i-2] && 110!=z[i-2] &&
		     111!=z[i-2] && 115!=z[i-2] && 
		     (!(48<=z[i-2])||!(60>=z[i-2])) &&
		     61 !=z[i-2] && 80!=z[i-2] && 
		     105!=z[i-2] && 101!=z[i-2] && 
		     103!=z[i-2] && 98!=z[i-2] && 
		     71!=z[i-2] && 44!=z[i-2] && 
		     42!=z[i-2] && 39!=z[i-2] && 
		     38!=z[i-2] && 36!=z[i-2] && 
		     34!=z[i-2] && 33!=z[i-2] && 
		     31!=z[i-2] && 30!=z[i-2] && 
		     29!=z[i-2] && 28!=z[i-2])
		    {
		      nError[0] = 7;
		      return;
		    }
		}
	    }

		// Each ring number must appear 0, 2 or 4 times.
		for (i = 48; i <= 60; i++) {
			if (tb[i - 1] == 0) {
				continue;
			}
			if (tb[i - 1] == 2) {
				continue;
			}
			if (tb[i - 1] == 4) {
				continue;
			}
			nError[0] = 2;
			return;
		}
		// tb[39] and tb[40] count '(' and ')'.
		if (tb[39] == 0 && tb[40] == 0) {
			return;
		} // if there are no parenthesized structural units at all
		if (tb[39] != tb[40]) {
			nError[0] = 11;
			return;
		} // it's a mistake if the parantheses aren't paired up in the end

		int ma = 0;
		int mb = 0;
		for (i = 1; i <= al; i++) {
			// Test For obvious cases of wrong parentheses
			if (0x28 == z[i - 1]) {
				ma++;
			}
			if (0x29 == z[i - 1]) {
				mb++;
			}
			if (mb > ma) {
				nError[0] = 10;
				return;
			}
			if (i > 1 && 0x29 == z[(i) - 1] && 0x28 == z[(i - 1) - 1]) {
				nError[0] = 10;
				return;
			}
			if (0x28 == z[i - 1] && 0x28 == z[i]) {
				nError[0] = 12;
				return;
			}
			// A ')' may not follow a code from 'c' up, except 'i', 'g', 'e' and 'r'.
			if (i > 1 && 0x69 != z[(i - 1) - 1] && 0x67 != z[(i - 1) - 1] && 0x65 != z[(i - 1) - 1] && 0x29 == z[i - 1]
					&& 0x63 <= z[(i - 1) - 1] && 0x72 != z[(i - 1) - 1]) {
				nError[0] = 14;
				return;
			}
		}
	}
}
