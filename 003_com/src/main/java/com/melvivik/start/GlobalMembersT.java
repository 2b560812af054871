/*
 * Checks each triple bond '#' in a SMILES-like array of character codes against the atoms on both
 * sides. legal_triple scans 1-based positions 2 to al and checks the code after '#' directly. It
 * finds the atom before '#' directly, behind ring-closure digits, or by walking back over a
 * parenthesised branch, then tests it with triple1. Any rejection stores 16 in nError[0] and the
 * offending character code in nError[1] and returns at once; otherwise nError is left untouched.
 */
package com.melvivik.start;

public class GlobalMembersT
{
       public static void legal_triple(float[] z, int al, int[] nError)
       {
              //       ********************************************************
              //       *                                                      *
              //       *  This routine determines if the use of a triple      *
              //       *  bond is consistent with valence rules               *
              //       *                                                      *
              //       ********************************************************

              int bkcr2, l1, jq, kk, n;
              int icr;
              int pu, mb;

              // Positions are 1-based: z[icr - 1] is position icr, z[icr] the character after it
              // and z[icr - 2] the one before, so starting at 2 ensures there is a character
              // before each '#'.
              for (icr = 2;icr <= al;icr++)
              {
                     if ('#' == (int) z[icr - 1])
                     {
                            // N, O, P, S and '*' are accepted after the bond, and a second '#'
                            // right after is rejected with nError[1] = '#'.
                            switch ((int) z[icr])
                            {
                                   case 'N':
                                   case 'O':
                                   case 'P':
                                   case 'S':
                                   case '*':
                                   case '#':
                                          //                       *     test for 2 adjacent multiple bonds
                                          if ((int) z[icr] == '#')
                                          {
                                                 nError[0] = 16;
                                                 nError[1] = (int) z[icr];
                                                 return;
                                          }
                                          break;
                                   default:
                                          // a plain C is accepted unless it is followed by L
                                          if ('(' > (int) z[icr] || ('C' == (int) z[icr] && 'L' != (int) z[icr + 1]))
                                          {
                                                 break;
                                          }
                                          nError[0] = 16;
                                          nError[1] = (int) z[icr];
                                          return;
                            }

                            // The character before '#' decides how the bonded atom is found: a
                            // listed atom is accepted at once, '(' or ')' means a branch is
                            // involved, and a digit means a ring closure to look past.
                            switch ((int) z[icr - 2])
                            {

                                   case '(':
                                          // For ")(#" the previous branch is skipped by counting
                                          // ')' as pu and '(' as mb while walking left, until they
                                          // balance on a '(' not itself preceded by ')'; the atom
                                          // before that '(' is passed to triple1.
                                          if (')' == z[icr - 3])
                                          {
                                                 mb = 0;
                                                 pu = 0;
                                                 for (n = icr - 2;n >= 1;n--)
                                                 {
                                                        kk = n;
                                                        if (')' == z[n - 1])
                                                        {
                                                               pu++;
                                                        }
                                                        if ('(' == z[n - 1])
                                                        {
                                                               mb++;
                                                        }
                                                        if ((pu == mb) && (')' != z[n - 2]))
                                                        {
                                                               jq = kk - 1;
                                                               l1 = triple1(z, jq);
                                                               if (l1 == 0)
                                                               {
                                                                      break;
                                                               }
                                                               nError[1] = l1;
                                                               nError[0] = 16;
                                                               return;
                                                        }
                                                 }
                                          }
                                          else
                                          {
                                                 // A lone '(' before '#': triple1 gets jq = icr - 2,
                                                 // so it tests the character just before the '(',
                                                 // after skipping digits; in "C(#N)" that is the 'C'.
                                                 jq = icr - 2;
                                                 l1 = triple1(z, jq);
                                                 if (l1 == 0)
                                                 {
                                                        break;
                                                 }
                                                 nError[1] = l1;
                                                 nError[0] = 16;
                                                 return;
                                          }
                                          break;
                                   case ')':
                                          // Example "C(O)#N": the walk reads ')' at position 4 (pu
                                          // = 1), then '(' at position 2 (mb = 1); z[0] is 'C', so
                                          // triple1(z, 1) returns 0 and the break leaves the walk.
                                          mb = 0;
                                          pu = 0;
                                          for (n = icr - 1;n >= 1;n--)
                                          {
                                                 kk = n;
                                                 if (')' == z[n - 1])
                                                 {
                                                        pu++;
                                                 }
                                                 if ('(' == z[n - 1])
                                                 {
                                                        mb++;
                                                 }
                                                 if ((pu == mb) && (')' != z[n - 2]))
                                                 {
                                                        jq = kk - 1;
                                                        l1 = triple1(z, jq);
                                                        if (l1 == 0)
                                                        {
                                                               break;
                                                        }
                                                        nError[1] = l1;
                                                        nError[0] = 16;
                                                        return;
                                                 }
                                          }
                                          break;
                                   case 'C':
                                   case 'N':
                                   case 'O':
                                   case 'P':
                                   case 'S':
                                   case '*':
                                   case 'b':
                                   case 'i':
                                          break;
                                   default:
                                          // Codes below '(' pass. A digit '0' to '<' is a ring
                                          // closure, so triple1 looks past it at the atom it
                                          // follows; "C1#N" tests the 'C'. Any other character is
                                          // rejected with its own code in nError[1].
                                          if ('(' > (int) z[icr - 2])
                                          {
                                                 break;
                                          }
                                          else if ('0' <= (int) z[icr - 2] && '<' >= (int) z[icr - 2])
                                          {
                                                 jq = icr - 2;
                                                 l1 = triple1(z, jq);
                                                 if (l1 == 0)
                                                 {
                                                        break;
                                                 }
                                                 else
                                                 {
                                                        nError[1] = l1;
                                                        nError[0] = 16;
                                                        return;
                                                 }

                                          }
                                          bkcr2 = (int) z[icr - 2];
                                          nError[0] = 16;
                                          nError[1] = bkcr2;
                                          return;
                            }
                     }
              }
              return;
       }
       /**
        * qjq is a 1-based position, so z[qjq - 1] is the first character examined; a run of three
        * or more digits leaves a digit at the tested position, and since its code is not below '('
        * that digit's code is returned.
        */
       public static int triple1(float[] z, int qjq)
       {
              //       *****************************************************
              //       *                                                   *
              //       *  Skips up to two ring-closure digits before the   *
              //       *  given position and returns the code of the atom  *
              //       *  found there if it cannot carry the triple bond,  *
              //       *  otherwise 0.                                     *
              //       *                                                   *
              //       *****************************************************

              int qi;
              qi = qjq;
              // Digits here are codes '0' to '<', so ':', ';' and '<' are skipped as well.
              if ('0' <= (int) z[qi - 1] && '<' >= (int) z[qi - 1])
              {
                     qi = qi - 1;
              }
              if ('0' <= (int) z[qi - 1] && '<' >= (int) z[qi - 1])
              {
                     qi = qi - 1;
              }
              if ('C' == z[qi - 1])
              {
                     return 0;
              }
              if ('N' == z[qi - 1])
              {
                     return 0;
              }
              if ('P' == z[qi - 1])
              {
                     return 0;
              }
              if ('R' == z[qi - 1])
              {
                     return 0;
              }
              if ('S' == z[qi - 1])
              {
                     return 0;
              }
              if ('*' == z[qi - 1])
              {
                     return 0;
              }
              if ('O' == z[qi - 1])
              {
                     return 0;
              }
              if ('(' > z[qi - 1])
              {
                     return 0;
              }
              if ('b' == z[qi - 1])
              {
                     return 0;
              }
              if ('i' == z[qi - 1])
              {
                     return 0;
              }
              return (int) z[qi - 1];
       }
}
