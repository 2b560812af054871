/*
 * Validates the terms on both sides of each '=' in a float array of character codes, addressed
 * 1-based as z[i-1] with w terms. legal_double reports the first rejected code by writing 15 into
 * error[0] and that code into error[1], and returns without writing error when everything passes.
 * When the term before '=' is a digit code ('0' through '<') or a parenthesized group, the check
 * moves further back and asks double1 about the term found there; double1 answers 0 for an
 * accepted code and the code itself otherwise.
 */
package com.EvroVia.start;

public class GlobalMembersD {
    /**
     * Starts at position 2 so each '=' has a term before it. k is the term after '=' and m the
     * term before; k is checked first, and z[i+1] may also be read, so the array needs entries
     * past position w.
     */
    public static void legal_double(float[] z, int w, int[] error) {
        int i;

        for (i = 2; i <= w; i++) {
            if (61 == z[i-1]) {
                int k = (int) z[i];
                int m = (int) z[(i - 1) - 1];
                int j;

                switch(k) {
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                    case 39:
                    case 42:
                    case 44:
                    case 66:  // 'B'
                    case 71:  // 'G'
                    case 73:  // 'I'
                    case 76:  // 'L'
                    case 78:  // 'N'
                    case 79:  // 'O'
                    case 80:  // 'P'
                    case 83:  // 'S'
                    case 99:  // 'c'
                    case 101: // 'e'
                    case 105: // 'i'
                    case 110: // 'n'
                        break;

                    default:
                        // Codes not listed above: a 'C' is accepted whatever follows it, one digit
                        // code is accepted but two in a row are rejected, any code of 100 or more
                        // is accepted, and anything else is rejected. Example: '=' followed by '1'
                        // then '2' sets error[0] to 15 and error[1] to 49.
                        if (67 == z[i] && 76 != z[i+1] || 67 == z[i] && 76 == z[i+1]) {
                            ;
                        } else {
                            if (48 <= z[i] && 60 >= z[i]) {
                                if (48 <= z[i+1] && 60 >= z[i+1]) {
                                    int r = (int) z[i];
                                    error[1] = r;
                                    error[0] = 15;
                                    return;
                                }
                            } else if (100 <= z[i]) {
                                ;
                            } else {
                                int r = (int) z[i];
                                error[1] = r;
                                error[0] = 15;
                                return;
                            }
                        }
                        break;
                }

                // Second switch on the term before '=' (m = z[i-2])
                switch(m) {
                    // Codes listed here are accepted before '=' outright; the set differs from the
                    // one after '=', since 'C', 'l' and 'r' appear only here and 'B' only there.
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                    case 39:
                    case 42:
                    case 44:
                    case 67:  // 'C'
                    case 71:  // 'G'
                    case 73:  // 'I'
                    case 76:  // 'L'
                    case 78:  // 'N'
                    case 79:  // 'O'
                    case 80:  // 'P'
                    case 83:  // 'S'
                    case 99:  // 'c'
                    case 101: // 'e'
                    case 105: // 'i'
                    case 108: // 'l'
                    case 110: // 'n'
                    case 114: // 'r'
                        break;

                    case 40:  // '('
                        // '(' before '=': j is the position before that '('. If it holds digit
                        // codes, j steps back past one or two of them and double1 checks the term
                        // before them; any term other than ')' is checked directly. Nothing is
                        // checked when the '(' is the first term.
                        j = i - 2;
                        if (j < 1) break;
                        if (48 <= z[j-1] && 60 >= z[j-1]) {
                            j = i - 3;
                            if (48 <= z[j-1] && 60 >= z[j-1]) {
                                j = j - 1;
                            }
                            int s = double1(z, j);
                            if (s == 0) {
                                break;
                            } else {
                                error[1] = s;
                                error[0] = 15;
                                return;
                            }
                        } else if (41 != z[j-1]) {
                            int s = double1(z, j);
                            if (s == 0) {
                                break;
                            } else {
                                error[1] = s;
                                error[0] = 15;
                                return;
                            }
                        } else {
                            // A ')' there closes a group: walk back counting ')' in k2 and '(' in
                            // jj until they balance at a term that is not another ')', skip up to
                            // two digit codes, and check the term reached with double1. The break
                            // leaves only this loop; the switch ends at the next break.
                            int j2 = i - 2, k2 = 0, jj = 0;
                            j = j2;

                            while (j >= 1) {
                                if (41 == z[j-1]) k2++;
                                if (40 == z[j-1]) jj++;
                                j = j - 1;

                                if (k2 == jj && j >= 1 && 41 != z[j-1]) {
                                    if (48 <= z[j-1] && 60 >= z[j-1]) {
                                        j = j - 1;
                                        if (48 <= z[j-1] && 60 >= z[j-1]) {
                                            j = j - 1;
                                        }
                                        int s = double1(z, j);
                                        if (s == 0) {
                                            break;
                                        } else {
                                            error[1] = s;
                                            error[0] = 15;
                                            return;
                                        }
                                    } else {
                                        int s = double1(z, j);
                                        if (s == 0) {
                                            break;
                                        } else {
                                            error[1] = s;
                                            error[0] = 15;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    case 41:  // ')'
                        // ')' before '=': the same backward walk starts at that ')'. For 'N(a)='
                        // it balances at the '(' and double1 checks 'N', which passes.
                        j = i - 1;
                        int j2 = j, k2 = 0, jj = 0;
                        j = j2;

                        while (j >= 1) {
                            if (41 == z[j-1]) k2++;
                            if (40 == z[j-1]) jj++;
                            j = j - 1;

                            if (k2 == jj && 41 != z[j-1]) {
                                if (48 <= z[j-1] && 60 >= z[j-1]) {
                                    j = j - 1;
                                    if (48 <= z[j-1] && 60 >= z[j-1]) {
                                        j = j - 1;
                                    }
                                    int s = double1(z, j);
                                    if (s == 0) {
                                        break;
                                    } else {
                                        error[1] = s;
                                        error[0] = 15;
                                        return;
                                    }
                                } else {
                                    int s = double1(z, j);
                                    if (s == 0) {
                                        break;
                                    } else {
                                        error[1] = s;
                                        error[0] = 15;
                                        return;
                                    }
                                }
                            }
                        }
                        break;

                    default:
                        // Any other code before '=': a digit code sends the check to the term
                        // before it, past one more digit code if present, so 'a1=' is rejected
                        // with 97 in error[1]. Codes of 100 or more pass, and anything else is
                        // rejected with its own code.
                        if (48 <= z[(i-1)-1] && 60 >= z[(i-1)-1]) {
                            j = i - 2;
                            if (j < 1) break;
                            if (48 <= z[j-1] && 60 >= z[j-1]) {
                                j = j - 1;
                            }
                            int s = double1(z, j);
                            if (s == 0) {
                                break;
                            } else {
                                error[1] = s;
                                error[0] = 15;
                                return;
                            }
                        } else if (100 <= z[(i-1)-1]) {
                            ;
                        } else {
                            int r = (int) z[(i-1)-1];
                            error[1] = r;
                            error[0] = 15;
                            return;
                        }
                        break;
                }
            }
        }

        return;
    }



    /**
     * Reads the code at 1-based position j and returns 0 when it is one of the listed letters, any
     * code of 100 or more, or one of the listed small codes; otherwise returns the code itself,
     * which legal_double copies into error[1]. Example: 'e' (101) gives 0, 'a' (97) gives 97.
     */
    public static int double1(float[] z, int  j) {
        if (67 == z[j-1]) {
            return 0;
        } else if (78 == z[j-1]) {
            return 0;
        } else if (79 == z[j-1]) {
            return 0;
        } else if (83 == z[j-1]) {
            return 0;
        } else if (80 == z[j-1]) {
            return 0;
        } else if (71 == z[j-1]) {
            return 0;
        } else if (73 == z[j-1]) {
            return 0;
        } else if (66 == z[j-1]) {
            return 0;
        } else if (114 == z[j-1]) {
            return 0;
        } else if (76 == z[j-1]) {
            return 0;
        } else if (108 == z[j-1]) {
            return 0;
        } else if (110 == z[j-1]) {
            return 0;
        } else if (105 == z[j-1]) {
            return 0;
        } else if (101 == z[j-1]) {
            return 0;
        } else if (99 == z[j-1]) {
            return 0;
        } else if (100 <= z[j-1]) {
            return 0;
        } else if (44 == z[j-1]) {
            return 0;
        } else if (42 == z[j-1]) {
            return 0;
        } else if (39 == z[j-1]) {
            return 0;
        } else if (38 == z[j-1]) {
            return 0;
        } else if (36 == z[j-1]) {
            return 0;
        } else if (34 == z[j-1]) {
            return 0;
        } else if (33 == z[j-1]) {
            return 0;
        } else if (31 == z[j-1]) {
            return 0;
        } else if (30 == z[j-1]) {
            return 0;
        } else if (29 == z[j-1]) {
            return 0;
        } else if (28 == z[j-1]) {
            return 0;
        } else {
            int q = (int) z[j-1];
            return q;
        }
    }
}
