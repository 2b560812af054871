/*
 * Turns the internal one-code-per-atom chain back into SMILES text. smlout reads xc from position
 * 2 up to 361 and expands each code into one or more characters in outsml. Letters stand for
 * bracketed elements or whole groups, and Q becomes a carbonyl whose form depends on its
 * neighbours. Codes 58 to 60 become the ring closures %10 to %12, and code 28 is looked up through
 * GlobalMembersL. The returned ic is one more than the number of characters written.
 */
package com.melvivik.start;

public class GlobalMembersScrn
{
/*
	Writes the coded molecule xc out as SMILES into outsml.

	Returns the next write position in outsml (starting at 1).
*/

public static int smlout(float[] xc, char[] outsml)
{
//local variables
int i, ic;

// ic is the 1-based write position. Because i is pre-incremented, position 1 of xc is never read.
ic=1;
i=1; 

while( ++i <= 361)
{
	// A space or 0 ends the chain. For example, xc " CQ " writes C, then C=O for the Q because a
	// space follows, and returns 5.
	if(xc[i-1]==' '|| xc[i-1]==0) return ic;
	else if(xc[i-1]=='B'){outsml[ic - 1]='B'; outsml[ic]='r'; ic=ic+2;} 
	else if(xc[i-1]=='D'){outsml[ic - 1]='C'; ic++;}   //D=C
	else if(xc[i-1]=='E'){outsml[ic - 1]='C'; ic++;}
	else if(xc[i-1]=='G'){outsml[ic - 1]='['; outsml[ic]='H'; outsml[ic + 1]='g'; outsml[ic + 2]=']';  ic=ic+4;} 
	else if(xc[i-1]=='H'){outsml[ic - 1]='['; outsml[ic]='H'; outsml[ic + 1]=']';  ic=ic+3;} 
	else if(xc[i-1]=='J'){outsml[ic - 1]='['; outsml[ic]='L'; outsml[ic + 1]='i'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='K'){outsml[ic - 1]='['; outsml[ic]='K'; outsml[ic + 1]=']';  ic=ic+3;} 
	else if(xc[i-1]=='L'){outsml[ic - 1]='C'; outsml[ic]='l'; ic=ic+2;}
	else if(xc[i-1]=='M'){outsml[ic - 1]='['; outsml[ic]='N'; outsml[ic + 1]='a'; outsml[ic + 2]=']';  ic=ic+4;}

	//C=O and O=C
	else if(xc[i-1]=='Q'){
			// A Q with a space before it is written O=C. A Q followed by a digit from 0 to 9
			// writes C, the digit, then (=O), and consumes the digit. A Q followed by a space
			// writes C=O, and any other Q writes C(=O).
			if(32==xc[i-2]){outsml[ic - 1]='O'; outsml[ic]='='; outsml[ic + 1]='C';   ic=ic+3;}
			else if(48<=xc[i] && 57>=xc[i]){outsml[ic - 1]='C'; outsml[ic]=(char)(int) xc[i]; outsml[ic + 1]='('; outsml[ic + 2]='='; outsml[ic + 3]='O'; outsml[ic + 4]=')'; ic=ic+6; i++;}
			else if(32==xc[i]){outsml[ic - 1]='C'; outsml[ic]='='; outsml[ic + 1]='O';   ic=ic+3;}
			else {outsml[ic - 1]='C'; outsml[ic]='('; outsml[ic + 1]='='; outsml[ic + 2]='O'; outsml[ic + 3]=')'; ic=ic+5;}}
	else if(xc[i-1]=='R'){outsml[ic - 1]='['; outsml[ic]='S'; outsml[ic + 1]='i'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='T'){
			// T and U put the double-bond atom on the side facing the chain: a leading O= or S= at
			// the start, and a trailing =O or =S elsewhere.
			if(32==xc[i-2]){outsml[ic - 1]='O'; outsml[ic]='='; ic=ic+2; }
			else {outsml[ic - 1]='='; outsml[ic]='O'; ic=ic+2; }}
	else if(xc[i-1]=='U'){
			if(32==xc[i-2]){outsml[ic - 1]='S'; outsml[ic]='='; ic=ic+2; }
			else {outsml[ic - 1]='='; outsml[ic]='S'; ic=ic+2; }}
	else if(xc[i-1]=='V'){ outsml[ic - 1]='C'; outsml[ic]='(';  outsml[ic + 1]='#'; outsml[ic + 2]='N'; outsml[ic + 3]=')'; ic=ic+5;}
	else if(xc[i-1]=='X'){outsml[ic - 1]='['; outsml[ic]='S'; outsml[ic + 1]='e'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='Y'){outsml[ic - 1]='O'; outsml[ic]='('; outsml[ic + 1]='N';  outsml[ic + 2]='('; outsml[ic + 3]='='; outsml[ic + 4]='O'; outsml[ic + 5]=')'; outsml[ic + 6]='='; outsml[ic + 7]='O'; outsml[ic + 8]=')'; ic=ic+10;}
	else if(xc[i-1]=='Z'){outsml[ic - 1]='N'; outsml[ic]='('; outsml[ic + 1]='='; 	outsml[ic + 2]='O'; outsml[ic + 3]=')';  outsml[ic + 4]='('; outsml[ic + 5]='='; 	outsml[ic + 6]='O'; outsml[ic + 7]=')';   ic=ic+9;}
	else if(xc[i-1]=='['){outsml[ic - 1]='C'; outsml[ic]='('; outsml[ic + 1]='#'; outsml[ic + 2]='N'; outsml[ic + 3]='='; outsml[ic + 4]='O'; outsml[ic + 5]=')'; ic=ic+7;}
	else if(xc[i-1]=='\\'){outsml[ic - 1]='N'; outsml[ic]='('; outsml[ic + 1]='#'; outsml[ic + 2]='C'; outsml[ic + 3]=')';   ic=ic+5;}
	else if(xc[i-1]=='e'){outsml[ic - 1]='['; outsml[ic]='s'; outsml[ic + 1]='e'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]==','){outsml[ic - 1]='['; outsml[ic]='P'; outsml[ic + 1]='b'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='*'){outsml[ic - 1]='['; outsml[ic]='A'; outsml[ic + 1]='s'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='\''){outsml[ic - 1]='['; outsml[ic]='A'; outsml[ic + 1]='l'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='&'){outsml[ic - 1]='['; outsml[ic]='A'; outsml[ic + 1]='u'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='$'){outsml[ic - 1]='['; outsml[ic]='P'; outsml[ic + 1]='t'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]=='\"'){outsml[ic - 1]='B'; ic=ic+1;}
	else if(xc[i-1]=='!'){outsml[ic - 1]='['; outsml[ic]='G'; outsml[ic + 1]='e'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]==31){outsml[ic - 1]='['; outsml[ic]='C'; outsml[ic + 1]='a'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]==30){outsml[ic - 1]='['; outsml[ic]='S'; outsml[ic + 1]='b'; outsml[ic + 2]=']';  ic=ic+4;}
	else if(xc[i-1]==29){outsml[ic - 1]='['; outsml[ic]='S'; outsml[ic + 1]='n'; outsml[ic + 2]=']';  ic=ic+4;}
 	else if(xc[i-1]==28)
	{
		// ElementFind gives an index into Elements, or -1. On -1 nothing is written and the loop
		// moves to the next position.
		int retVal = GlobalMembersL.ElementFind(xc, i - 1);
		if (retVal == -1) continue;

		// Only symbols of one or two characters are written, each inside brackets; any other
		// length writes nothing.
		int len = String.valueOf(GlobalMembersL.Elements[retVal]).length();
		if (len == 2)
		{
			outsml[ic - 1] = '['; outsml[ic] = GlobalMembersL.Elements[retVal][0]; outsml[ic + 1] = GlobalMembersL.Elements[retVal][1]; outsml[ic + 2] = ']'; ic = ic + 4;
		}
		if (len == 1)
		{
			outsml[ic - 1] = '['; outsml[ic] = GlobalMembersL.Elements[retVal][0]; outsml[ic + 1] = ']'; ic = ic + 3;
		}
	}
/*
numbers,note ascii 0=48, 9=57 
57-48=9 max
*/
	else if(xc[i-1]==58){outsml[ic - 1]='%'; outsml[ic]='1'; outsml[ic + 1]='0'; ic=ic+3;}  //instead of :
	else if(xc[i-1]==59){outsml[ic - 1]='%'; outsml[ic]='1'; outsml[ic + 1]='1'; ic=ic+3;} //instead of ;
	else if(xc[i-1]==60){outsml[ic - 1]='%'; outsml[ic]='1'; outsml[ic + 1]='2'; ic=ic+3;} // <
	else  {int ta = (int) xc[i-1]; outsml[ic - 1]=(char)ta;  ic++;} 
}
	// Reached only when position 361 has been read without finding a space or 0.
	return ic;
}

}
