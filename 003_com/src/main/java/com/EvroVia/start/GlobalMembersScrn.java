/*
 * Renders the one-code-per-atom float array as a SMILES string in outsml. smlout reads xc from its
 * second slot and writes each code's text at the 1-based output position ic. It stops at a space,
 * a zero, or after slot 361. Single codes stand for bracketed or two-letter atoms and for whole
 * groups such as carbonyl, nitrile, nitro and nitrate, while codes 58..60 become the labels
 * %10..%12. Code 28 takes its symbol from GlobalMembersL's element table. The return value is one
 * past the last filled slot, so it is the output length plus one.
 */
package com.EvroVia.start;

public class GlobalMembersScrn
{
	/**
	 * Look-backs to xc[i-2] treat a space there, including in slot 1, as the start of the string.
	 * Trace for " CQ ": C is copied (ic=2); Q is neither first nor followed by a label, and a
	 * space comes next, so "C=O" is written (ic=5); the space then returns 5 for the
	 * four-character "CC=O".
	 */
	public static int smlout(float []xc, char []outsml)
	{
	int ic=1;
	 int i=1;
	while(++i<=361)
	{
		if ( xc[i-1] == ' ' || xc[i-1] == 0 )
			return ic;

	//	_________ bromine ...
	//		_____ ...Br ...

		if ( xc[i-1] == 'B' )
		{
			outsml[ic-1] = 'B'; outsml[ic] = 'r'; ic+=2;
			continue;
		}
		// D and E are both written as plain carbon.
		if (xc[i-1] == 'D')
		{
		  outsml[ic-1] = 'C'; ic++;
		  continue;
		}
		if (xc[i-1] == 'E')
		{
		  outsml[ic-1] = 'C'; ic++;
		  continue;
		}
		if (xc[i-1] == 'G')
		{
		  outsml[ic-1] = '['; outsml[ic] = 'H'; outsml[ic+1] = 'g'; outsml[ic+2] = ']'; ic+=4;
		  continue;
		}
		if (xc[i - 1] == 'H')
		{
		  outsml[ic - 1] = '['; outsml[ic] = 'H'; outsml[ic + 1] = ']'; ic+=3;
		  continue;
		}
		if (xc[i - 1] == 'J')
		{
		  outsml[ic - 1] = '['; outsml[ic] = 'L'; outsml[ic + 1] = 'i'; outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}
		if (xc[i - 1] == 'K')
		{
		  outsml[ic - 1] = '['; outsml[ic] = 'K'; outsml[ic + 1] = ']'; ic+=3;
		  continue;
		}
		if (xc[i - 1] == 'L')
		{
		  outsml[ic - 1] = 'C'; outsml[ic] = 'l'; ic+=2;
		  continue;
		}
		if (xc[i - 1] == 'M')
		{
		  outsml[ic - 1] = '['; outsml[ic] = 'N'; outsml[ic + 1] = 'a';outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}

		if (xc[i - 1] == 'Q')
		{ // C=O

		// When Q opens the string it is written as O=C, so the carbon is left to bond to what
		// follows.
		if(32 == xc[i-2])
		{
			outsml[ic-1]='O'; outsml[ic]='='; outsml[ic+1]='C'; ic+=3;
			continue;
		}
		// A ring digit after Q belongs to the carbon, ahead of its (=O) branch, and i++ keeps it
		// from being printed a second time.
		if (48 <= xc[i]  && 57 >= xc[i])
		{
			outsml[ic - 1] = 'C'; outsml[ic] = (char)((int)xc[i]); outsml[ic + 1] = '('; outsml[ic + 2] = '='; outsml[ic + 3] = 'O'; outsml[ic + 4] = ')'; ic+=6;
			i++;
			continue;
		}


		// A %10..%12 ring label after Q is likewise written on the carbon ahead of the branch.
		if (58 <= xc[i]  && 60 >= xc[i])
		{
			outsml[ic - 1] = 'C'; outsml[ic] = '%'; outsml[ic + 1] = '1'; outsml[ic + 2] = (char)((int)xc[i] - 10); outsml[ic + 3] = '('; outsml[ic + 4] = '='; outsml[ic + 5] = 'O'; outsml[ic + 6] = ')'; ic+=8;
			i++;
			continue;
		}

		// When Q ends the string, the carbonyl needs no branch.
		if (32 == xc[i])
		{
		  outsml[ic - 1] = 'C'; outsml[ic] = '='; outsml[ic + 1] = 'O'; ic+=3;
		  continue;
		}
		outsml[ic - 1] = 'C'; outsml[ic] = '('; outsml[ic + 1] = '='; outsml[ic + 2] = 'O'; outsml[ic + 3] = ')'; ic+=5;
		continue;

	}
		if (xc[i - 1] == 'R')
		{
		  outsml[ic - 1] = '['; outsml[ic] = 'S'; outsml[ic + 1] = 'i'; outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}
		if (xc[i - 1] == 'T')
		{ // =O
	// At the start of the string, T and U put the heteroatom first (O=, S=) so the bond leads into
	// the next atom; elsewhere the bond comes first.
	if(32 == xc[i-2])
	{
		outsml[ic-1] = 'O'; outsml[ic] = '='; ic+=2;
		continue;
	}
	outsml[ic-1] = '='; outsml[ic] = 'O'; ic+=2;
		  continue;
		}


		if (xc[i - 1] == 'U')
		{  // =S
			if(32 == xc[i-2])
			{
				outsml[ic - 1] = 'S'; outsml[ic] = '='; ic+=2;
				continue;
			}
			outsml[ic - 1] = '='; outsml[ic] = 'S'; ic+=2;
		  continue;
		}

		if (xc[i - 1] == 'V')
		{ // nitrile C(#N)
			outsml[ic-1]='C'; outsml[ic]='('; outsml[ic+1]='#'; outsml[ic+2]='N'; outsml[ic+3]=')'; ic+=5;
			continue;
		}

		if (xc[i - 1] == 'X')
		{
	//		_____ selenium (Se)
		  outsml[ic - 1] = '['; outsml[ic] = 'S'; outsml[ic + 1] = 'e'; outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}
		if (xc[i - 1] == 'Y')
		{
	//		_____ nitrate O(N(=O)=O)
		  outsml[ic - 1] = 'O'; outsml[ic] = '('; outsml[ic + 1] = 'N'; outsml[ic + 2] = '('; outsml[ic + 3] = '='; outsml[ic + 4] = 'O'; outsml[ic + 5] = ')'; outsml[ic + 6] = '='; outsml[ic + 7] = 'O';outsml[ic + 8] = ')'; ic+=10;
		  continue;
		}
		if (xc[i - 1] == 'Z')
		{
	//		_____ nitro N(=O)(=O)
	outsml[ic-1]='N'; outsml[ic]='('; outsml[ic+1]='='; outsml[ic+2]='O'; outsml[ic+3]=')'; outsml[ic+4]='('; outsml[ic+5]='='; outsml[ic+6]='O'; outsml[ic+7]=')'; ic+=9;
		  continue;
		}

		if (xc[i - 1] == '[')
		{ //  C(#N=O)
			outsml[ic-1]='C'; outsml[ic]='('; outsml[ic+1]='#'; outsml[ic+2]='N'; outsml[ic+3]='='; outsml[ic+4]='O'; outsml[ic+5]=')'; ic+=7;
			continue;
		}


		if (xc[i - 1] == '\\')
		{
	outsml[ic-1]='N'; outsml[ic]='('; outsml[ic+1]='#'; outsml[ic+2]='C'; outsml[ic+3]=')'; ic+=5;
			continue;
		}

		if (xc[i - 1] == 101)
		{
		  outsml[ic - 1] = '['; outsml[ic] = 's'; outsml[ic + 1] = 'e'; outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}

		if (xc[i - 1] == 44)
		{
	//		____ , is Pb (lead)
		  outsml[ic - 1] = '[';  outsml[ic] = 'P'; outsml[ic + 1] = 'b';  outsml[ic + 2] = ']';  ic+=4;
		  continue;
		}


		if (xc[i - 1] == 42)
		{
	//		____ * is As (arsenic)
		  outsml[ic - 1] = '['; outsml[ic] = 'A'; outsml[ic + 1] = 's'; outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}


		if (xc[i - 1] == 39)
		{
	//		_____ ' is Al (aluminum)
		  outsml[ic - 1] = '['; outsml[ic] = 'A'; outsml[ic + 1] = 'l'; outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}
		if (xc[i - 1] == 38)
		{
	//		& is Au (gold)
	outsml[ic-1]='['; outsml[ic]='A'; outsml[ic+1]='u'; outsml[ic+2]=']'; ic+=4;
		  continue;
		}

		if (xc[i - 1] == 36)
		{
	//		_____ $ is Pt (platinum)
	outsml[ic-1]='['; outsml[ic]='P'; outsml[ic+1]='t'; outsml[ic+2]=']'; ic+=4;
		  continue;
		}



		if (xc[i - 1] == 34)
		{
	//		_____ " is B (boron)
	outsml[ic-1]='B'; ic++;
		  continue;
		}

		if (xc[i - 1] == 33)
		{
	//		_____ germanium symbol Ge
	outsml[ic-1]='['; outsml[ic]='G'; outsml[ic+1]='e';outsml[ic + 2] = ']'; ic+=4;
		  continue;
		}

		if (xc[i-1] == 31)
		{
	//		_____ calcium symbol Ca
	outsml[ic-1]='['; outsml[ic]='C'; outsml[ic+1]='a'; outsml[ic+2]=']'; ic+=4;
		  continue;
		}

		if (xc[i-1] == 30)
		{
	//		_____ antimony symbol Sb
	outsml[ic-1]='['; outsml[ic]='S'; outsml[ic+1]='b'; outsml[ic+2]=']'; ic+=4;
		  continue;
		}

		if (xc[i-1]==  29)
		{
	//		_____ tin symbol Sn
	outsml[ic-1]='['; outsml[ic]='S'; outsml[ic+1]='n'; outsml[ic+2]=']'; ic+=4;
		  continue;
		}

		if (xc[i-1] == 28)
		{
	//		_____ look up the element symbol
	 int p;
	int ss;
	// ElementFind gives an index into GlobalMembersL.Elements; -1 writes nothing. Only one- and
	// two-character symbols are emitted, inside brackets.
	p=GlobalMembersL.ElementFind( xc, i-1 );
	if (p == -1)
	   continue;
	ss=String.valueOf(GlobalMembersL.Elements[p]).length();
	if ( ss == 2 ) {   // ss = Strlen(Elements[p]);
		outsml[ic-1]='[';
		outsml[ic]=(char)GlobalMembersL.Elements[p][0];
		outsml[ic+1]=(char)GlobalMembersL.Elements[p][1];
		outsml[ic+2]=']'; ic+=4;
	}
	if ( ss == 1 )  {
		outsml[ic-1]='[';
		outsml[ic]=(char)GlobalMembersL.Elements[p][0];
		outsml[ic+1]=']'; ic+=3;}
	continue;
		}

		// Label codes 58, 59 and 60 print as the two-digit SMILES ring labels %10, %11 and %12.
		if (xc[i-1] == 58)
		{
	outsml[ic-1]='%'; outsml[ic]='1'; outsml[ic+1]='0'; ic+=3;
		  continue;
		}

		if (xc[i-1] == 59)
		{
	outsml[ic-1]='%'; outsml[ic]='1'; outsml[ic+1]='1'; ic+=3;
		  continue;
		}

		if (xc[i-1] == 60)
		{
	outsml[ic-1]='%'; outsml[ic]='1'; outsml[ic+1]='2'; ic+=3;
		  continue;
		}
	// Any other code, including digits 0..9, is written as its own character.
	int ta;
		  ta = (int)(xc[i-1]);
	outsml[ic-1]=(char)ta;
	ic++;
	}
	return ic;
	}
}
