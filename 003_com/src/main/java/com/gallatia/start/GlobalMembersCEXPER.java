/*
 * Builds a text key for a structure from its ring and chain tables. CEXPER returns a bracketed
 * name straight away for a lone atom (x[2] is 32). Otherwise it emits one token per aromatic ring,
 * choosing five-member from Y[10], seven-member from aring[6], or six-member. It sorts those
 * tokens, then appends sorted chain tokens built from AL and joined by '-'. Ring tokens take a
 * prefix from the heteroatom counts in Y rows 8, 9 and 11, and aromatic_connections adds a
 * rotation-normalised string of the ring's position codes.
 */
package com.gallatia.start;

import java.util.Arrays;

public class GlobalMembersCEXPER
{

	public static String CEXPER(float[][] AL, float[][] Y, int num, int naro, float[] x, float[][] aring)
	{
	 String save="";
 	StringBuffer[] Arom = new StringBuffer[16];

	  String[] atr=new String[16];

 StringBuffer value = new StringBuffer(500);

 // x[1] is the first atom code. Code 28 returns up to two chars of GlobalMembersL.szBrackets[0] in
 // brackets, skipping NUL chars.
 if(x[1] == 28.0f && x[2] == 32.0f)
  {
	value.append( '[');
	if(GlobalMembersL.szBrackets[0][0] != '\0') value.append(GlobalMembersL.szBrackets[0][0]);
	if(GlobalMembersL.szBrackets[0][1] != '\0') value.append(GlobalMembersL.szBrackets[0][1]);
	value.append( ']');
	 String result = new String(value);
	 return result;
  }
 if(x[1] == 78.0f && x[2] == 32.0f)
  {
	value.append(  '[');
	value.append( "NH3");
	value.append( ']');
	String result = new String(value);
	return result;
  }
  if(x[1] == 79.0f && x[2] == 32.0f)
  {
	value.append( '[');
	value.append(  "H2O");
	value.append( ']');
	String result = new String(value);
	return result;
  }
  if(x[1] == 83.0f && x[2] == 32.0f)
  {
	value.append( '[');
	value.append( "H2S");
	value.append( ']');
	String result = new String(value);
	return result;
  }
  if(x[2] == 32.0f)
  {
	if(x[1] == 66.0f)
	{
	  value.append(  '[');
	  value.append( "Br");
	  value.append(  ']');
	  String result = new String(value);
	  return result;
	}
	if(x[1] == 76.0f)
	{
	  value.append(  '[');
	  value.append( "Cl");
	  value.append(  ']');
	  String result = new String(value);
	  return result;
	}
	if(x[1] == 73.0f)
	{
	  value.append(  '[');
	  value.append( "I");
	  value.append(  ']');
	  String result = new String(value);
	  return result;
	}
	if(x[1] == 70.0f)
	{
	  value.append( '[');
	  value.append( "F");
	  value.append( ']');
	  String result = new String(value);
	  return result;
	}
  }

  if(naro > 0)
  {
	// naro must not exceed 16, the size of Arom and atr.
	for(int i = 0; i < naro; i++)
	{
		save = new String(new char[30]);
	 if(Y[10][i] != 0.0) // flag five
	  {
		save = five_member_ring(Y, i);
		Arom[i] = new StringBuffer(save);
	  }
	 else if(aring[6][i] != 0.0) // flag seven
	  {
		  save = seven_member_ring( Y, i);
		  Arom[i] = new StringBuffer(save);
	  }
		else
		{
		save = six_member_ring(Y,i);
		Arom[i] = new StringBuffer(save);
		}
	} /// end for
	for(int i = 0; i < naro; i++) atr[i] = new String(Arom[i]);
	// Sorting makes the output independent of ring order; a Py{} and a Bz{} token always come out
	// as Bz first.
	Arrays.sort(atr,0,naro);
for(int t = 0; t < naro; t++)
	 value.append(atr[t]);
  }
  StringBuffer[] ptr=new StringBuffer[40];

		for(int i = 0; i < num; i++)
	{
		StringBuffer hold = new StringBuffer();
	   // Each chain i holds up to 7 codes in AL[t][i], ended by 0. Codes 1..9 print as digits,
	   // 10..45 add 55 (10 gives 'A'), and above 45 add 32 (67 gives 'c').
	   for(int t = 0; t < 7; t++)
	   {
			StringBuffer Ebuffer = new StringBuffer();
		 int tmp = (int) AL[t][i];
		 if(tmp == 0) break;
		 if(tmp < 10)
		  {
			   Ebuffer.append(  tmp);
		  }
		 else if(tmp > 9 && tmp < 46)
		  {
			Ebuffer.append( (char)(tmp + 55));
		  }
		 else if(tmp > 45)
		  {
			  Ebuffer.append( (char)(tmp + 32));
		  }
		    hold.append(Ebuffer);
	   }
	   ptr[i]=new StringBuffer(hold);
	   // Chains flagged 1 in GlobalMembersFNDEXP.alicyclic get an R suffix; num is bounded by the
	   // 40 slots of ptr and btr.
	   if(GlobalMembersFNDEXP.alicyclic[i]==1){ ptr[i].append("R");}
	}

	String[] btr =new String[40];
	for(int i = 0; i < num; i++) btr[i] = new String(ptr[i]);
	Arrays.sort(btr,0,num);
	for(int t = 0; t < num; t++) {
		value.append( btr[t]); value.append( '-');
	}
  // With no rings and no chains, the result is the first atom code as a number in brackets;
  // otherwise the trailing '-' from the join loop is removed.
  int len = value.length();
  if(len == 0)
  {
	value.append( '[');
	value.append( (int)x[1]);
	value.append( ']');
	String result = new String(value);
	return result;
  }
  if(len > 0)
  {
	char ch = value.charAt(len - 1);
	if(ch == '-')  value.deleteCharAt( len - 1);
  }
  String result = new String(value);
  return result;
}

public static String five_member_ring(float[][] Y, int i)
{
  int Nar = (int)Y[8][i]; //number of N
  int Sar = (int)Y[11][i]; //number of S
  int Oar = (int)Y[9][i]; //number of O
  StringBuffer sb = new StringBuffer();
  // The first matching test wins, so one N with one O outranks one N with one S, and both outrank
  // a lone N.
  if(Nar == 1 && Oar == 1)  //  oxazole
	sb.append( "Ox{");
  else if(Nar == 1 && Sar == 1)  // thiazole
	sb.append( "Tz{");
  else if(Nar == 2)  //  imidazole
	sb.append( "Im{");
  else if(Nar == 1)  // pyrrole
	sb.append( "Pr{");
  else if(Sar == 1)  // thiophen
	sb.append( "Tf{");
  else if(Oar == 1)  // Furan
	sb.append( "Fu{");
  else //  heteroaromatic 5-member ring
	sb.append( "UN{");
  aromatic_connections(sb,Y,i,5);
  sb.append( "}");
  String result = new String(sb);
  return result;
}

public static String six_member_ring( float[][] Y, int i)
{
  int Nar = (int)Y[8][i]; //number of N
  int Sar = (int)Y[11][i]; //number of S
  int Oar = (int)Y[9][i]; //number of O
  StringBuffer sb = new StringBuffer();
  // Only the N count is tested first, so one N gives Py even when S or O are also present.
  if(Nar == 1)  //  pyridine
	sb.append( "Py{");
  else if(Nar == 2)  // pyridazine
	sb.append(  "Pz{");
  else if(Nar == 3) //  triazine
	  sb.append(  "Tr{");
  else if(Nar+Sar+Oar == 0) // six-member benzene
	  sb.append(  "Bz{");
  else
	  sb.append(  "UN{");
  aromatic_connections( sb, Y, i, 6);
  sb.append(  "}");
  String result = new String(sb);
  return result;
}

public static String seven_member_ring( float[][] Y, int i)
{
  StringBuffer sb = new StringBuffer();
  sb.append(  "AZ{");
  aromatic_connections( sb, Y, i, 7);
  sb.append(  "}");
  String result = new String(sb);
  return result;
}


public static void aromatic_connections( StringBuffer sb, float[][] Y, int i, int mem)
{

  int k=0;
  StringBuffer hold=new StringBuffer();

  // Position t gives one char: 0 gives '~', 98-99 give '*', 100-101 give 'e', 102-197 subtract 75,
  // above 197 subtract 131 (198 gives 'C'), negatives give a backslash, 1..9 give digits, and
  // 10..90 follow the chain rules. k counts non-'~' chars, and if k is 0, sb is left unchanged.
  for(int t = 0; t < mem; t++)
  {
	StringBuffer Ebuffer = new StringBuffer();
	int tmp = (int)Y[t][i];
	if(tmp==0) Ebuffer.append( '~');
	else if(tmp >= 98 && tmp <= 99) {
		Ebuffer.append('*'); k++;}
	else if(tmp >= 100 && tmp <= 101) {
		   Ebuffer.append( 'e'); k++;}
	else if(tmp > 101 && tmp < 198) {
		   Ebuffer.append( (char) (tmp - 75)); k++;}
	else if(tmp > 197) {
		   Ebuffer.append( (char) (tmp - 131)); k++;}
	else if(tmp < 10)
	{ if(tmp < 0)   Ebuffer.append( '\\');
	else
	Ebuffer.append(  tmp); k++;}
	else if(tmp > 9 && tmp < 46)
	  {
		  Ebuffer.append( (char)(tmp + 55)); k++;
	  }
	else if(tmp > 45 && tmp < 91)
	  {
		  Ebuffer.append( (char)(tmp + 32)); k++;
	  }
	hold.append(  Ebuffer);
  }
  if (k == 0) return;
  char[] extra=new char[20];
  char[] keep=new char[20];
  char[] clok=new char[20];
  char[] check=new char[20];
  for(int t = 0; t < 16; t++) {keep[t] = extra[t] = '\0'; }
  int len = hold.length();
  for(int t = 0; t < len; t++)
  {
	char chp = hold.charAt(t);
	keep[t] = chp;
  }
  // low starts at the first smallest char chp. Each pass reads the ring from low forwards (clok)
  // and backwards (check), takes the smaller string, and stores it in extra if it beats extra. low
  // then moves to the next position holding chp, for at most 26 passes.
  int low = 0; char chp = keep[0];
  for(int t = 1; t < mem; t++)
	if(keep[t] < chp) { chp = keep[t]; low = t;}
	for(int t = 0; t < mem; t++) extra[t] = '~';
	 int count = 0;
	  int j,tt;
  /// what start position is better
do
{
	for(int t = 0; t < 16; t++)  clok[t] = '\0';
	clok[0] = keep[low]; k = 1;
	for(int t = low + 1; t < mem; t++) clok[k++] = keep[t];
	for(int t = 0; t < low; t++)  clok[k++] = keep[t];
	for(int t = 0; t < 16; t++)  check[t] = '\0';
	check[0] = keep[low]; k = 1;
	for(int t = low - 1; t >= 0; t--) check[k++] = keep[t];
	for(int t = mem - 1; t > low; t--)  check[k++] = keep[t];

	StringBuffer sb1=new StringBuffer();
	StringBuffer sb2=new StringBuffer();
	StringBuffer sb3=new StringBuffer();
	for(j = 0; j < 15; j++)
	{
	  if(clok[j] != '\0')  { sb1.append( clok[j]);}
 	  if(check[j] != '\0') { sb2.append( check[j]);}
	  if(extra[j] != '\0') {sb3.append( extra[j]);}
	}
	String keepStr= new String(sb1);
	String checkStr = new String(sb2);
	String extraStr = new String(sb3);
	int result = keepStr.compareTo(checkStr);
	if(result <= 0)
	{
	  int res2 = keepStr.compareTo(extraStr);
	  if(res2 < 0) for(j = 0; j < 15; j++) extra[j] = clok[j];
	}
	if(result > 0)
	{
	  int res2 = checkStr.compareTo(extraStr);
	  if(res2 < 0)
	   {for(j = 0; j < 15; j++) extra[j] = check[j];}
	}
	tt = 0;
	for(int t = low + 1; t < mem; t++)
	{
	  if(keep[t] == chp)
	   { low = t; tt = 1;
	   break;}
	}
} while(++count <= 25 && tt == 1);
 k = mem - 1;
// Trailing '~' are trimmed while keeping slot 0. For example, keep ~*~e~ gives clok *~e~~, which
// beats check *~~e~, so sb receives *~e.
while(k>0 && extra[k] == '~') {extra[k--] = '\0'; }

 StringBuffer sb4=new StringBuffer();
	for(j = 0; j < 15; j++)
	{
	  if(extra[j] != '\0')  { sb4.append( extra[j]);}
	   }

	String keptStr= new String(sb4);
sb.append( keptStr);
}
}
