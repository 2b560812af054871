/*
 * Checks and rewrites expressions held as float arrays of character codes, one term per entry,
 * addressed 1-based as expr[i-1] together with a term count. c2 tests the terms against several
 * placement rules and returns at the first broken one, leaving its code in error[0]; when every
 * rule holds it returns without writing error. ono2 and s5 rewrite the array in place: they copy
 * terms into a fresh 370-entry buffer, fold certain adjacent pairs into a single code, then copy
 * the buffer back. All three call GlobalMembersFgNew.findgr2, which fills the group and position
 * arrays that they then read for the term at a given position.
 */
package com.EvroVia.start;

public class GlobalMembersC4 {
    /**
     * Runs four passes in a fixed order: 'Z' inside the group of a 'B', 'F', 'I' or 'L' (error
     * 20), placement of each 'Z' (error 21), a repeated digit code too close to itself (error 22),
     * and support for each 'n' (error 41). Neighbours are read as expr[i] and expr[i-2], so the
     * array needs at least one entry past term_count.
     */
    public static void c2(float[] expr, int term_count, int[] error) {
        int i;
        int temp;
        // One flag per digit code '0' through '<', of which 13 slots are used; a code's flag is
        // set at its first occurrence, so later repeats of that code do not start a scan of their
        // own.
        int[] c = new int[15];
        float[] group = new float[8];
        int[] pgroup = new int[8];

        for (i = 1; i <= term_count; i++) {
            switch ((int) expr[i - 1]) {
                case (int) 'B':
                case (int) 'F':
                case (int) 'I':
                case (int) 'L':
                    // findgr2 fills group for this position; when group[1] is nonzero the first
                    // five entries are searched for 'Z', otherwise only group[0] is tested.
                    GlobalMembersFgNew.findgr2(expr, i, term_count, group, pgroup);
                    if (group[1] != 0) {
                        int i2;
                        for (i2 = 0; i2 < 5; i2++) {
                            if (group[i2] == 'Z') {
                                error[0] = 20;
                                return;
                            }
                        }
                    } else if (group[0] == 'Z') {
                        error[0] = 20;
                        return;
                    }
                    break;
                case 'Z':
                    // expr[i] is the term after position i and expr[i-2] the term before it; a 'Z'
                    // touching '=' or '#' on either side is error 21.
                    if ('=' == expr[i] || '=' == expr[(i - 1) - 1]) {
                        error[0] = 21;
                        return;
                    } else if ('#' == expr[i] || '#' == expr[(i - 1) - 1]) {
                        error[0] = 21;
                        return;
                    }

                    // A 'Z' needs a blank before it, or a blank or ')' after it. It may open a
                    // parenthesized group only when a blank precedes it.
                    if (' ' != expr[(i - 1) - 1] && ' ' != expr[i] && ')' != expr[i]) {
                        if ('(' != expr[i]) {
                            error[0] = 21;
                            return;
                        }

                        if (' ' != expr[(i - 1) - 1]) {
                            error[0] = 21;
                            return;
                        }

                        // Here the 'Z' is followed by '(' at position i+1 and preceded by a blank.
                        // The scan starts k2 at 1 to count that parenthesis, so its first step
                        // only checks the term just inside the group, and later steps count '(' in
                        // k2 and ')' in j1 at position m until they balance.
                        temp = i + 1;
                        int j, j1, k2, m;

                        for (j = 1, j1 = 0, k2 = 0, m = temp; m <= term_count; m++) {
                            if (j == 1) {
                                k2 = 1;
                                if ('=' == expr[m] || '#' == expr[m]) {
                                    error[0] = 21;
                                    return;
                                }
                                j = 2;
                            } else if (j == 2) {
                                if ('(' == expr[m-1]) {
                                    k2++;
                                }
                                if (')' == expr[m-1]) {
                                    j1++;
                                }
                                // At balance m is the closing ')' and the term after it must be
                                // blank. For ' Z(a(b)) ' both counts reach 2 at the last ')', and
                                // the blank that follows passes.
                                if (k2 == j1) {
                                    if (' ' != expr[m]) {
                                        error[0] = 21;
                                        return;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        for (i = 1; i <= 15; i++) {
            c[i-1] = 0;
        }

        // Third pass: from the first occurrence of each digit code, look ahead for the same code
        // reappearing too soon, which is error 22.
        for (i = 1; i <= term_count; i++) {
            boolean found = false;
            if (48 <= expr[i-1] && 60 >= expr[i-1]) {
                found = true;
            }

            if (found) {
                int j = 1;
                int k = (int) expr[i-1];
                // Maps the code to its flag slot: '0' gives 1, '<' gives 13.
                temp = k - 48 + 1;

                if (c[temp-1] < 1) {
                    c[temp-1] = c[temp-1] + 1;
                    int m = i;

                    // j counts passed terms that are neither digit codes, parentheses nor blanks,
                    // and the scan stops after the second such term. So a repeat is rejected only
                    // when at most one such term lies between: '1A1' gives error 22, while '1AB1'
                    // stops at 'B' with no error.
                    while (j < 4) {
                        m++;
                        if (m <= term_count) {
                            if (40 == expr[m-1]) {
                                // Skip over the parenthesized group
                                int result = m;
                                int kx = 0, jx = 0;
                                // Counts parentheses from the opening one; once balanced, m moves
                                // to that closing ')' unless another '(' follows at once, in which
                                // case the adjacent group is skipped too. Terms inside groups are
                                // neither compared nor counted in j.
                                for (int mx = result; mx <= term_count; mx++) {
                                    if (40 == expr[mx-1]) {
                                        kx = kx + 1;
                                    }
                                    if (41 == expr[mx-1]) {
                                        jx = jx + 1;
                                    }
                                    if (kx == jx) {
                                        if (40 != expr[mx]) {
                                            m = mx;
                                            break;
                                        }
                                    }
                                }
                            } else if (41 == expr[m-1] || 32 == expr[m-1]) {
                                // A ')' or a blank ends the look-ahead.
                                break;
                            } else {
                                if (48 <= expr[m-1] && 60 >= expr[m-1]) {
                                    if ((int) expr[m-1] == (int) expr[i-1]) {
                                        if (j <= 2) {
                                            error[0] = 22;
                                            return;
                                        } else {
                                            break;
                                        }
                                    }
                                } else {
                                    j = j + 1;
                                    if (j >= 3) {
                                        break;
                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }

        // Fourth pass: each 'n' needs a count of at least 2, made of one for a digit code directly
        // after it plus, among the first four group entries from findgr2, one for each code above
        // 'b' and one for each '='. A count below 2 is error 41.
        for (i = 1; i <= term_count; i++) {
            if ('n' == expr[i-1]) {
                GlobalMembersFgNew.findgr2(expr, i, term_count, group, pgroup);
                int count = 0;

                if (expr[i] >= '0' && expr[i] <= '<') {
                    count++;
                }

                for (int idx = 0; idx < 4; idx++) {
                    if (group[idx] > 'b') {
                        count++;
                    }
                    if (group[idx] == '=') {
                        count++;
                    }
                }

                if (count < 2) {
                    error[0] = 41;
                    return;
                }
            }
        }

        return;
    }


    /**
     * Folds each 'Z' together with an 'O' into one 'Y', writing into ntemp while result holds the
     * next free 1-based slot. The 'O' may sit directly before or after the 'Z', or just outside a
     * parenthesized group next to it; when none is found the 'Z' is kept. Every other term is
     * copied unchanged.
     */
    public static void ono2(float[] expr, int term_count) {
        int i;
        int result;
        // New float arrays start at zero, so when merges shorten the text, the entries copied back
        // past its new end are 0.
        float[] ntemp = new float[370];

        for (i = 0, result = 1; i < term_count + 1; ) {
            i++;

            // Passing the last term ends the rewrite; exactly term_count entries are copied back,
            // zero tail included.
            if (i > term_count) {
                for (i = 1; i <= term_count; i++) {
                    expr[i-1] = ntemp[i-1];
                }

                return;
            } else if ('Z' == expr[i-1]) {
                // 'O' then 'Z': the 'O' is already in slot result-1, so it becomes 'Y' and the 'Z'
                // adds nothing.
                if ('O' == expr[(i-1)-1]) {
                    ntemp[(result-1)-1] = 'Y';
                } else if ('O' == expr[i]) {
                    // 'Z' then 'O': one 'Y' is written and the 'O' is skipped.
                    ntemp[(result-1)] = 'Y';
                    i++;
                    result++;
                } else if (')' == expr[(i-1)-1]) {
                    // ')' before the 'Z': walk back through ntemp from that ')' until the
                    // parentheses balance and the entry before the group is not another ')'. If
                    // that entry is 'O' it becomes 'Y' and the 'Z' is dropped, so 'O(a)Z' becomes
                    // 'Y(a)'; otherwise the 'Z' is appended.
                    int j = result - 1, jj = 0, m = 0;

                    // Walk back to the matching opening parenthesis
                    for (int idx = j; idx > 0; idx--) {
                        if ('(' == ntemp[idx-1]) jj++;
                        if (')' == ntemp[idx-1]) m++;

                        if (jj == m && ')' != ntemp[(idx-1)-1]) {
                            if ('O' == ntemp[(idx-1)-1]) {
                                ntemp[(idx-1)-1] = 'Y';
                                break;
                            } else {
                                ntemp[(result-1)] = 'Z';
                                result++;
                                break;
                            }
                        }
                    }
                } else if ('(' == expr[i]) {
                    // 'Z' before a group that opens with 'O': write 'Y', find the group's closing
                    // parenthesis in expr by counting from the '(' and overwrite it with a blank,
                    // and skip the '(' and 'O' with i += 2. Without the 'O', the 'Z' is kept.
                    if ('O' == expr[i+1]) {
                        ntemp[(result-1)] = 'Y';
                        result++;

                        int j = i + 1, jj = 0, m = 0;

                        for (int idx = j; idx <= term_count; idx++) {
                            if ('(' == expr[idx-1]) jj++;
                            if (')' == expr[idx-1]) m++;

                            if (jj == m && ')' != ntemp[(idx-1)-1]) {
                                expr[idx-1] = ' ';
                                i = i + 2;
                                break;
                            }
                        }
                    } else {
                        ntemp[(result-1)] = 'Z';
                        result++;
                    }
                } else if ('(' == expr[(i-1)-1]) {
                    // '(' before the 'Z': ntemp[result-3] is the entry written before that '('. If
                    // it is 'O' it becomes 'Y', result-- lets the next term overwrite the copied
                    // '(', and i++ skips the term after the 'Z', so 'O(Z) a' becomes 'Y a'.
                    if ('O' == ntemp[(result-2)-1]) {
                        ntemp[(result-2)-1] = 'Y';
                        result--;
                        i++;
                    } else if (')' == ntemp[(result-2)-1]) {
                        // A group ends just before that '(': walk back over it as above; an 'O' in
                        // front of it becomes 'Y' with the same drop and skip, otherwise the 'Z'
                        // is appended.
                        int j = result - 2, jj = 0, m = 0;

                        // Walk back to the matching opening parenthesis
                        for (int idx = j; idx > 0; idx--) {
                            if ('(' == ntemp[idx-1]) jj++;
                            if (')' == ntemp[idx-1]) m++;

                            if (jj == m && ')' != ntemp[(idx-1)-1]) {
                                if ('O' == ntemp[(idx-1)-1]) {
                                    ntemp[(idx-1)-1] = 'Y';
                                    result--;
                                    i++;
                                    break;
                                } else {
                                    ntemp[(result-1)] = 'Z';
                                    result++;
                                    break;
                                }
                            }
                        }
                    } else {
                        ntemp[(result-1)] = 'Z';
                        result++;
                    }
                } else {
                    ntemp[(result-1)] = 'Z';
                    result++;
                }
            } else {
                ntemp[(result-1)] = expr[(i-1)];
                result++;
            }
        }
    }


    /**
     * Merges '=' with an adjacent 'O' into 'T', or with an adjacent 'S' into 'U', copying into
     * ntemp as ono2 does. lp and ln record whether a 'T' or a 'U' was made, and only then does the
     * second phase run to rework around each new code and compact the array.
     */
    public static void s5(float[] expr, int t_count) {
        int i;
        float[] ntemp = new float[370];
        float[] group = new float[8];
        boolean lp = false, ln = false;
        int[] pgr = new int[8];
        int result = 1;

        for (i = 0; i < t_count + 2; ) {
            i++;
            if (i > t_count) {
                break;
            }

            if ('=' == expr[i-1]) {
                // '=' then 'O': findgr2 runs at the 'O'; when group[2] is zero both terms become
                // one 'T' and the 'O' is skipped, otherwise the '=' is copied and the 'O' is
                // handled on the next step.
                if ('O' == expr[i]) {
                    int i3 = i + 1;
                    GlobalMembersFgNew.findgr2(expr, i3, t_count, group, pgr);
                    if (group[2] != 0) {
                        ntemp[(result-1)] = expr[(i-1)];
                        result++;
                    } else {
                        ntemp[(result-1)] = 'T';
                        result++;
                        i++;
                        lp = true;
                    }
                } else if ('O' == expr[(i-1)-1]) {
                    // 'O' then '=': the 'O' already sits in slot result-1, so under the same
                    // group[2] test it is overwritten with 'T' and the '=' adds nothing.
                    int i3 = (i - 1);
                    GlobalMembersFgNew.findgr2(expr, i3, t_count, group, pgr);
                    if (group[2] != 0) {
                        ntemp[(result-1)] = expr[(i-1)];
                        result++;
                    } else {
                        ntemp[(result-1)-1] = 'T';
                        lp = true;
                    }
                } else if ('S' == expr[i]) {
                    // '=' then 'S' becomes one 'U' only when the 'S' is followed by ')' or a
                    // blank.
                    if (')' == expr[i+1] || ' ' == expr[i+1]) {
                        ntemp[(result-1)] = 'U';
                        ln = true;
                        result++;
                        i++;
                    } else {
                        ntemp[(result-1)] = expr[(i-1)];
                        result++;
                    }
                } else if ('S' == expr[(i-1)-1]) {
                    // 'S' then '=' becomes 'U' only when the 'S' itself follows '(' or a blank;
                    // the 'S' already written is overwritten.
                    if ('(' != expr[(i-1)-2] && ' ' != expr[(i-1)-2]) {
                        ntemp[(result-1)] = expr[(i-1)];
                        result++;
                    } else {
                        ntemp[(result-1)-1] = 'U';
                        ln = true;
                    }
                } else {
                    ntemp[(result-1)] = expr[(i-1)];
                    result++;
                }
            } else {
                ntemp[(result-1)] = expr[(i-1)];
                result++;
            }
        }

        // Slots freed by merges come back as 0, the initial value of ntemp.
        for (i = 1; i <= t_count; i++) {
            expr[i-1] = ntemp[i-1];
        }

        if (lp || ln) {
            // For a 'T' whose findgr2 group starts with 'c', the 'T' is set to 5, the value the
            // compaction below removes, and the term at position pgr[0] becomes 'm'; parentheses
            // directly around the 'T' are set to 5 as well. A 'U' is handled the same way but
            // writes 'l'.
            for (i = 1; i <= t_count; i++) {
                if (expr[i-1] == 'T') {
                    GlobalMembersFgNew.findgr2(expr, i, t_count, group, pgr);
                    if (group[0] == 'c') {
                        expr[i-1] = 5;
                        expr[(pgr[0]-1)] = 'm';
                        if (expr[(i-1)-1] == '(' && expr[i] == ')') {
                            expr[(i-1)-1] = 5;
                            expr[i] = 5;
                        }
                    }
                }

                if (expr[i-1] == 'U') {
                    GlobalMembersFgNew.findgr2(expr, i, t_count, group, pgr);
                    if (group[0] == 'c') {
                        expr[i-1] = 5;
                        expr[(pgr[0]-1)] = 'l';
                        if (expr[(i-1)-1] == '(' && expr[i] == ')') {
                            expr[(i-1)-1] = 5;
                            expr[i] = 5;
                        }
                    }
                }
            }

            // Shifts every entry that is not 5 down to slot result; entries past the new end keep
            // their old values.
            for (i = 1, result = 1; i <= t_count; i++) {
                if (expr[i-1] != 5) {
                    expr[(result-1)] = expr[(i-1)];
                    result++;
                }
            }

            int n;
            // From position 3 on, the first blank and everything after it are set to blank, which
            // also covers leftovers of the compaction lying beyond that blank.
            for (i = 3, n = 0; i <= t_count; i++) {
                if (expr[i-1] == ' ') {
                    n = 1;
                }

                if (n == 1) {
                    expr[i-1] = ' ';
                }
            }
        }

        return;
    }
}
