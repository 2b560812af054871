/*
 * Maps an atom code and its neighbour list to a small integer type through one function, type2. It
 * first handles a grp[0] marker of 30, then counts neighbours in the first six grp entries. The
 * type is then picked from a per-atom table keyed on that count, and codes or counts outside the
 * table give 0.
 */
package com.melvivik.start;

public class GlobalMembersTYPE
{
       /**
        * type2 changes the caller's array: when grp[0] is 30 it is set to 0 before 24 is returned,
        * so a second call with the same array no longer takes that branch.
        */
       public static int type2(float z, float[] grp)
       {
              //       ********************************************************************
              //       *                                                                  *
              //       *  Determines the type (for Cheminf) of the atom given the         *
              //       *  identity of the atom and the identity and number of             *
              //       *  neighbors.                                                      *
              //       *                                                                  *
              //       ********************************************************************

              int jt, type, in;

              in = 0;
              type = 0;

              if (30.0f == grp[0])
              {
                     grp[0] = 0.0f;
                     type = 24;
                     return type;
              }

              // Each nonzero entry counts once and an entry of 84 or 85 counts twice, so grp =
              // {67, 84, 0, 0, 0, 0} gives in = 3, which makes a 'C' type 3; entries past index 5
              // are ignored.
              for (jt = 0;jt < 6;jt++)
              {
                     if (0.0f != grp[jt])
                     {
                            in = in + 1;
                     }
                     if (84.0f == grp[jt])
                     {
                            in = in + 1;
                     }
                     if (85.0f == grp[jt])
                     {
                            in = in + 1;
                     }
              }


              switch ((int) z)
              {
                     // For 'S', a count of 0, 3 or above 6 leaves type 0, while 4 and 5 share type
                     // 28.
                     case 'S':
                            type = 0;
                            if (in == 1)
                            {
                                   type = 16;
                            }
                            if (in == 2)
                            {
                                   type = 17;
                            }
                            if (in == 4 || in == 5)
                            {
                                   type = 28;
                            }
                            if (in == 6)
                            {
                                   type = 29;
                            }
                            break;
                     // N and O keep the initial 0 for counts outside 1 to 3 and 1 to 2
                     // respectively.
                     case 'N':
                            if (in == 1)
                            {
                                   type = 18;
                            }
                            if (in == 2)
                            {
                                   type = 19;
                            }
                            if (in == 3)
                            {
                                   type = 20;
                            }
                            break;
                     case 'O':
                            if (in == 1)
                            {
                                   type = 14;
                            }
                            if (in == 2)
                            {
                                   type = 15;
                            }
                            break;
                     case 'P':
                            // P is 22 for any count except 5, which gives 32.
                            type = 22;
                            if (in == 5)
                            {
                                   type = 32;
                            }
                            break;
                     // 'b' and 'c' share one table: 2 neighbours give 10, 3 or more give 11, and
                     // fewer than 2 give 0.
                     case 'b':
                     case 'c':
                            if (in == 2)
                            {
                                   type = 10;
                            }
                            if (in >= 3)
                            {
                                   type = 11;
                            }
                            break;
                     case 'C':
                            // Counts 0 and 1 both give 1; a count above 4 matches no case and
                            // leaves 0.
                            switch (in)
                            {
                                   case 0:
                                          type = 1;
                                          break;
                                   case 1:
                                          type = 1;
                                          break;
                                   case 2:
                                          type = 2;
                                          break;
                                   case 3:
                                          type = 3;
                                          break;
                                   case 4:
                                          type = 4;
                                          break;
                            }
                            break;
                     case 'D':
                            if (in == 0)
                            {
                                   type = 5;
                            }
                            if (in == 1)
                            {
                                   type = 6;
                            }
                            if (in == 2)
                            {
                                   type = 7;
                            }
                            // This test runs after the count tests, so a first entry of 24
                            // overrides them; since that entry is nonzero the count is at least 1,
                            // and 24 replaces 6 or 7.
                            if (24.0f == grp[0])
                            {
                                   type = 24;
                            }
                            break;
                     // 's', 'o' and 'n' get a fixed type whatever the count.
                     case 's':
                            type = 25;
                            break;
                     case 'E':
                            if (in == 0)
                            {
                                   type = 8;
                            }
                            if (in == 1)
                            {
                                   type = 9;
                            }
                            break;
                     case 'o':
                            type = 26;
                            break;
                     // Q is 23 with no neighbours, 12 with one and 13 with two; more neighbours
                     // leave 0.
                     case 'Q':
                            if (in == 1)
                            {
                                   type = 12;
                            }
                            if (in == 2)
                            {
                                   type = 13;
                            }
                            if (in == 0)
                            {
                                   type = 23;
                            }
                            break;
                     case 'n':
                            type = 21;
                            break;
                     // Any atom code not listed above returns 0 at once.
                     default:
                            type = 0;
                            return type;


              }
              return type;
       }
}
