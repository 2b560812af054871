/*
 * Translates the internal code array into SMILES text one code at a time, writing characters into
 * outsml from index 0 and returning one more than the number written. Most codes expand to a fixed
 * symbol, such as bracketed atoms like '[Na]', and the marked carbon codes from the group-marking
 * pass are turned back into plain carbon or carbonyl notation. Code 28 looks up a stored element
 * symbol, and codes 58 to 60 become ring labels %10 to %12. Reading starts at position 2, past the
 * leading space, and stops at the first space or zero code.
 */
package com.brinovan.start;

///
/// <summary>
/// * The following routine converts x into a smiles string.
/// </summary>

public class GlobalMembersScrn
{

	/**
	 * outsml is neither cleared nor terminated; the caller reads the first return-minus-one
	 * characters and must size the array for the longest expansion, ten characters for one code.
	 */
	public static int smlout(float[] xc, char[] outsml)
	{

	/*C*Convert into smiles-code*/
	int j = 1;
	for (int i = 2;i <= 361;i++)
	{
		if (xc[i - 1] == 32 || xc[i - 1] == 0)
		{
			return j;
		}else if (xc[i - 1] == 66)
		{
			outsml[j - 1] = 'B';
			outsml[j] = 'r';
			j += 2;
		}else if (xc[i - 1] == 68)
		{
			outsml[j - 1] = 'C';
			j++;
		}else if (xc[i - 1] == 69)
		{
			outsml[j - 1] = 'C';
			j++;
		}else if (xc[i - 1] == 71)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'H';
			outsml[j + 1] = 'g';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 72)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'H';
			outsml[j + 1] = ']';
			j += 3;
		}else if (xc[i - 1] == 74)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'L';
			outsml[j + 1] = 'i';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 75)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'K';
			outsml[j + 1] = ']';
			j += 3;
		}else if (xc[i - 1] == 76)
		{
			outsml[j - 1] = 'C';
			outsml[j] = 'l';
			j += 2;
		}else if (xc[i - 1] == 77)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'N';
			outsml[j + 1] = 'a';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 81)
		{
		// A Q that opens the string becomes 'O=C' so the oxygen leads; continue skips the other Q
		// forms.
		if (32 == xc[i - 2])
		{
			outsml[j - 1] = 'O';
			outsml[j] = '=';
			outsml[j + 1] = 'C';
			j += 3;

			continue;
		}
			// A digit right after Q is placed between the C and its '(=O)' branch, since SMILES
			// puts ring labels before branches, and i++ consumes it; Q1 gives 'C1(=O)'. Labels 58
			// to 60 do not pass this test.
			if (48 <= xc[i] && 57 >= xc[i])
			{
				outsml[j - 1] = 'C';
				outsml[j] = (char)xc[i];
				outsml[j + 1] = '(';
				outsml[j + 2] = '=';
				outsml[j + 3] = 'O';
				outsml[j + 4] = ')';
				j += 6;
				i++;
			}
			else if (32 == xc[i])
			{
				outsml[j - 1] = 'C';
				outsml[j] = '=';
				outsml[j + 1] = 'O';
				j += 3;
			}
			else
			{ // convert to smi "C(=O)"
				outsml[j - 1] = 'C';
				outsml[j] = '(';
				outsml[j + 1] = '=';
				outsml[j + 2] = 'O';
				outsml[j + 3] = ')';
				j += 5;
			}
		}else if (xc[i - 1] == 82)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'S';
			outsml[j + 1] = 'i';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 84)
		{
		// Codes 84 and 85 write a double-bonded O or S, with the '=' after the atom when the code
		// opens the string and before it elsewhere.
		if (32 == xc[i - 2])
		{
			outsml[j - 1] = 'O';
			outsml[j] = '=';
			j += 2;

			continue;
		}
			outsml[j - 1] = '=';
			outsml[j] = 'O';
			j += 2;
		}else if (xc[i - 1] == 85)
		{
		if (32 == xc[i - 2])
		{
			outsml[j - 1] = 'S';
			outsml[j] = '=';
			j += 2;

			continue;
		}
			outsml[j - 1] = '=';
			outsml[j] = 'S';
			j += 2;
		}else if (xc[i - 1] == 86)
		{
			outsml[j - 1] = 'C';
			outsml[j] = '(';
			outsml[j + 1] = '#';
			outsml[j + 2] = 'N';
			outsml[j + 3] = ')';
			j += 5;
		}else if (xc[i - 1] == 88)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'S';
			outsml[j + 1] = 'e';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 89)
		{
			outsml[j - 1] = 'O';
			outsml[j] = '(';
			outsml[j + 1] = 'N';
			outsml[j + 2] = '(';
			outsml[j + 3] = '=';
			outsml[j + 4] = 'O';
			outsml[j + 5] = ')';
			outsml[j + 6] = '=';
			outsml[j + 7] = 'O';
			outsml[j + 8] = ')';
			j += 10;
		}else if (xc[i - 1] == 90)
		{
			outsml[j - 1] = 'N';
			outsml[j] = '(';
			outsml[j + 1] = '=';
			outsml[j + 2] = 'O';
			outsml[j + 3] = ')';
			outsml[j + 4] = '(';
			outsml[j + 5] = '=';
			outsml[j + 6] = 'O';
			outsml[j + 7] = ')';
			j += 9;
		}else if (xc[i - 1] == 91)
		{
			outsml[j - 1] = 'C';
			outsml[j] = '(';
			outsml[j + 1] = '#';
			outsml[j + 2] = 'N';
			outsml[j + 3] = '=';
			outsml[j + 4] = 'O';
			outsml[j + 5] = ')';
			j += 7;
		}else if (xc[i - 1] == 92)
		{
			outsml[j - 1] = 'N';
			outsml[j] = '(';
			outsml[j + 1] = '#';
			outsml[j + 2] = 'C';
			outsml[j + 3] = ')';
			j += 5;
		}else if (xc[i - 1] == 101)
		{
			outsml[j - 1] = '[';
			outsml[j] = 's';
			outsml[j + 1] = 'e';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 44)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'P';
			outsml[j + 1] = 'b';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 42)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'A';
			outsml[j + 1] = 's';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 39)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'A';
			outsml[j + 1] = 'l';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 38)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'A';
			outsml[j + 1] = 'u';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 36)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'P';
			outsml[j + 1] = 't';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 34)
		{
			outsml[j - 1] = 'B';
			j++;
		}else if (xc[i - 1] == 33)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'G';
			outsml[j + 1] = 'e';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 31)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'C';
			outsml[j + 1] = 'a';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 30)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'S';
			outsml[j + 1] = 'b';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 29)
		{
			outsml[j - 1] = '[';
			outsml[j] = 'S';
			outsml[j + 1] = 'n';
			outsml[j + 2] = ']';
			j += 4;
		}else if (xc[i - 1] == 28)
		{
			// ElementFind's result indexes GlobalMembersL.Elements; -1 writes nothing for this
			// code, and only symbols of one or two characters are written.
			int pct = GlobalMembersL.ElementFind(xc, i - 1);
			if (pct == -1)
			{
				continue;
			}
			if (String.valueOf(GlobalMembersL.Elements[pct]).length() == 2)
			{
				outsml[j - 1] = '[';
				outsml[j] = GlobalMembersL.Elements[pct][0];
				outsml[j + 1] = GlobalMembersL.Elements[pct][1];
				outsml[j + 2] = ']';
				j += 4;
			}
			if (String.valueOf(GlobalMembersL.Elements[pct]).length() == 1)
			{
				outsml[j - 1] = '[';
				outsml[j] = GlobalMembersL.Elements[pct][0];
				outsml[j + 1] = ']';
				j += 3;
			}
		}else if (xc[i - 1] == 58)
		{ // make use of 58, 59 and 60
			// Codes 58, 59 and 60 are the ring labels past 9, written in the two-digit SMILES form
			// with '%'.
			outsml[j - 1] = '%';
			outsml[j] = '1';
			outsml[j + 1] = '0';
			j += 3;
		}else if (xc[i - 1] == 59)
		{
			outsml[j - 1] = '%';
			outsml[j] = '1';
			outsml[j + 1] = '1';
			j += 3;
		}else if (xc[i - 1] == 60)
		{
			outsml[j - 1] = '%';
			outsml[j] = '1';
			outsml[j + 1] = '2';
			j += 3;
		}else
		{
			// Any other code, including digits, brackets and '=', is copied as its own character.
			outsml[j - 1] = (char)xc[i - 1];
			j++;
		}
	}
	// Reached only when all 360 positions were read without meeting a space or zero.
	return j;
	}
}
