/*
 * Expands a blank-terminated array of character codes into written text in the caller's char
 * array, one code at a time. Some codes map to fixed strings, such as Q to a C with =O, D and E to
 * C, and many others to bracketed element symbols. Any code with no rule is copied as is.
 */
package com.gallatia.start;

public class GlobalMembersScrn
{


	/**
	 * Reading starts at xc[1], so xc[0] acts as the leading blank that the Q, T and U tests look
	 * back at. ic is the 1-based next output slot, and the count written is the result minus 1.
	 * The loop stops at the first 32 or 0, or after 360 codes. The caller must size outsml for the
	 * expanded text, up to 10 chars per code. Example: ' CQ ' gives 'CC=O' and returns 5.
	 */
	public static int smlout(float[] xc, char[] outsml)
	{
		int ic;

		ic = 1;
		int i = 1;
		while (++i <= 361)
		{
			if (xc[i - 1] == 32 || xc[i - 1] == 0)
				return ic;
			else if (xc[i - 1] == 66) // B
			{
				outsml[ic - 1] = 'B';
				outsml[ic] = 'r';
				ic = ic + 2;
			}
			else if (xc[i - 1] == 68) // D
			{
				outsml[ic - 1] = 'C';
				ic++;
			}
			else if (xc[i - 1] == 69) // E
			{
                outsml[ic - 1] = 'C';
				ic++;
				}
			else if (xc[i - 1] == 71) // G
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'H';
				outsml[ic + 1] = 'g';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 72) // H
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'H';
				outsml[ic + 1] = ']';
				ic = ic + 3;
				}
			else if (xc[i - 1] == 74) // J
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'L';
				outsml[ic + 1] = 'i';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 75) // K
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'K';
				outsml[ic + 1] = ']';
				ic = ic + 3;
				}
			else if (xc[i - 1] == 76) // L
			{
                outsml[ic - 1] = 'C';
				outsml[ic] = 'l';
				ic = ic + 2;
				}
			else if (xc[i - 1] == 77) // M
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'N';
				outsml[ic + 1] = 'a';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 81) // Q
			{
				// Q right after the leading blank becomes O=C. A Q followed by a digit becomes C,
				// the digit and (=O), and i++ consumes that digit, so 'Q1' gives 'C1(=O)' and ic
				// grows by 6. Q before a blank becomes C=O, and any other Q becomes C(=O). Only
				// '0' to '9' take the ring form; ':', ';' and '<' after Q fall to C(=O).
				if (32 == xc[i - 2]) //  leading Q as O=C
				{
                    outsml[ic - 1] = 'O';
					outsml[ic] = '=';
					outsml[ic + 1] = 'C';
					ic = ic + 3;
					}
				else if (48 <= xc[i] && 57 >= xc[i]) //  -  Q1  as Carbonyl or lactone
				{
                    outsml[ic - 1] = 'C';
					outsml[ic] = (char)xc[i];
					outsml[ic + 1] = '(';
					outsml[ic + 2] = '=';
					outsml[ic + 3] = 'O';
					outsml[ic + 4] = ')';
					ic = ic + 6;
					i++;
				}
				else if (32 == xc[i]) //  trailing Q as carbonyl C=O
				{
                    outsml[ic - 1] = 'C';
					outsml[ic] = '=';
					outsml[ic + 1] = 'O';
					ic = ic + 3;
					}
				else //  Q  Carbonyl C(=O)
				{
                    outsml[ic - 1] = 'C';
					outsml[ic] = '(';
					outsml[ic + 1] = '=';
					outsml[ic + 2] = 'O';
					outsml[ic + 3] = ')';
					ic = ic + 5;
					}
				}
			else if (xc[i - 1] == 82) // R
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'S';
				outsml[ic + 1] = 'i';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 84) // T
			{
				// T and U share one rule: after the leading blank the atom comes first (O=, S=);
				// anywhere else it comes second (=O, =S).
				if (32 == xc[i - 2]) //  leading T as O=
				{
					outsml[ic - 1] = 'O';
					outsml[ic] = '=';
					ic = ic + 2;
					}
				else
				{
				outsml[ic - 1] = '=';
				outsml[ic] = 'O';
				ic = ic + 2;
				}
			}
			else if (xc[i - 1] == 85) // U
			{
				if (32 == xc[i - 2]) //  leading U as S=
				{
					outsml[ic - 1] = 'S';
					outsml[ic] = '=';
					ic = ic + 2;
					}
				else
				{
				outsml[ic - 1] = '=';
				outsml[ic] = 'S';
				ic = ic + 2;
				}
			}
			else if (xc[i - 1] == 86) // V
			{
                outsml[ic - 1] = 'C';
				outsml[ic] = '(';
				outsml[ic + 1] = '#';
				outsml[ic + 2] = 'N';
				outsml[ic + 3] = ')';
				ic = ic + 5;
				}
			else if (xc[i - 1] == 88) // X
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'S';
				outsml[ic + 1] = 'e';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 89) // Y
			{
                outsml[ic - 1] = 'O';
				outsml[ic] = '(';
				outsml[ic + 1] = 'N';
				outsml[ic + 2] = '(';
				outsml[ic + 3] = '=';
				outsml[ic + 4] = 'O';
				outsml[ic + 5] = ')';
				outsml[ic + 6] = '=';
				outsml[ic + 7] = 'O';
				outsml[ic + 8] = ')';
				ic = ic + 10;
				}
			else if (xc[i - 1] == 90) // Z
			{
                outsml[ic - 1] = 'N';
				outsml[ic] = '(';
				outsml[ic + 1] = '=';
				outsml[ic + 2] = 'O';
				outsml[ic + 3] = ')';
				outsml[ic + 4] = '(';
				outsml[ic + 5] = '=';
				outsml[ic + 6] = 'O';
				outsml[ic + 7] = ')';
				ic = ic + 9;
				}
			else if (xc[i - 1] == 91) // [
			{
                outsml[ic - 1] = 'C';
				outsml[ic] = '(';
				outsml[ic + 1] = '#';
				outsml[ic + 2] = 'N';
				outsml[ic + 3] = '=';
				outsml[ic + 4] = 'O';
				outsml[ic + 5] = ')';
				ic = ic + 7;
				}
			else if (xc[i - 1] == 92) // \\
			{
                outsml[ic - 1] = 'N';
				outsml[ic] = '(';
				outsml[ic + 1] = '#';
				outsml[ic + 2] = 'C';
				outsml[ic + 3] = ')';
				ic = ic + 5;
				}
			else if (xc[i - 1] == 101) // e
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 's';
				outsml[ic + 1] = 'e';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 44) // ,
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'P';
				outsml[ic + 1] = 'b';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 42) // *
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'A';
				outsml[ic + 1] = 's';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 39) // '
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'A';
				outsml[ic + 1] = 'l';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 38) // &
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'A';
				outsml[ic + 1] = 'u';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 36) // $
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'P';
				outsml[ic + 1] = 't';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 34) // "
			{
                outsml[ic - 1] = 'B';
				ic++;
			}
			else if (xc[i - 1] == 33) // !
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'G';
				outsml[ic + 1] = 'e';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 31)
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'C';
				outsml[ic + 1] = 'a';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 30)
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'S';
				outsml[ic + 1] = 'b';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 29)
			{
                outsml[ic - 1] = '[';
				outsml[ic] = 'S';
				outsml[ic + 1] = 'n';
				outsml[ic + 2] = ']';
				ic = ic + 4;
				}
			else if (xc[i - 1] == 28) //  element from the element list
			{
				// ElementFind checks the code at index i-1; -1 means no match, and the code is
				// skipped with nothing written. Otherwise the entry Elements[retVal] is written
				// inside brackets. The ic += inside the index puts ']' right after the symbol, and
				// the +2 that follows leaves ic one past it, so a two-letter entry takes 4 slots
				// and a one-letter entry 3. Entries of any other length write nothing.
				int retVal = GlobalMembersL.ElementFind(xc, i - 1);

				if (retVal == -1)
					continue;

				else
				{
					int len = String.valueOf(GlobalMembersL.Elements[retVal]).length();
					if (len == 2)
					{
						outsml[ic - 1] = '[';
						outsml[ic] = GlobalMembersL.Elements[retVal][0];
						outsml[ic + 1] = GlobalMembersL.Elements[retVal][1];
						outsml[ic += 2] = ']';
						ic = ic + 2;
						}
					if (len == 1)
					{
						outsml[ic - 1] = '[';
						outsml[ic] = GlobalMembersL.Elements[retVal][0];
						outsml[ic += 1] = ']';
						ic = ic + 2;

					}

				}
			}

			else if (xc[i - 1] == 58) // :
			{
                // Codes 58, 59 and 60, which s3 groups with the digits as ring numbers, are
                // written as the two-digit labels %10, %11 and %12.
                outsml[ic - 1] = '%';
				outsml[ic] = '1';
				outsml[ic + 1] = '0';
				ic = ic + 3;
				}
			else if (xc[i - 1] == 59) // ;
			{
				outsml[ic - 1] = '%';
				outsml[ic] = '1';
				outsml[ic + 1] = '1';
				ic = ic + 3;
				}
			else if (xc[i - 1] == 60) // <
			{
                outsml[ic - 1] = '%';
				outsml[ic] = '1';
				outsml[ic + 1] = '2';
				ic = ic + 3;
				}
			else //  all ascii as normal
			{
				// Digits, parentheses, '=' and letters without a rule above, such as C, N and O,
				// are copied as their own character.
				int ta;
				ta = (int)xc[i - 1];
				outsml[ic - 1] = (char)ta;
				ic++;
			}
		}
		return ic;
	}
}
