package com.gallatia.start;

public class GlobalMembersTYPE {

  /**
   * Maps an element code and the six entries of its group array to a numeric type. Nonzero entries
   * are counted, with 84 and 85 each counting twice, and the count picks the type within the
   * branch for that code. A count that a branch does not list leaves the type at 0.
   */
  public static int type2(float code, float[] group)
  {
      int counter = 0, type = 0;

      // A group starting with 30 is consumed: the caller's group[0] is reset to 0 and 24 is
      // returned before anything is counted.
      if (30.0f == group[0])
      {
          group[0] = 0.0f;
          type = 24;
          return type;
      }

      // Needs at least six entries. Example: {84, 12, 0, 0, 0, 0} counts 1+1 for the 84 and 1 for
      // the 12, giving 3.
      for (int j = 0; j < 6; j++)
      {
          if (0.0f != group[j])
          {
              counter++;
          }
          if (84.0f == group[j])
          {
              counter++;
          }
          if (85.0f == group[j])
          {
              counter++;
          }
      }

      // The count is fixed before the switch; the lowercase codes s, o and n ignore it.
      switch ((int)code)
      {
         case 68: // D 
              if (counter == 0)
              {
                  type = 5;
              }
              if (counter == 1)
              {
                  type = 6;
              }
              if (counter == 2)
              {
                  type = 7;
              }
              // Checked last, so a group[0] of 24 overrides whatever the count chose for 'D'.
              if (24.0f == group[0])
              {
                  type = 24;
              }
              break;
         case 81: // Q 
              if (counter == 1)
              {
                  type = 12;
              }
              if (counter == 2)
              {
                  type = 13;
              }
              if (counter == 0)
              {
                  type = 23;
              }
              break;
         case 67: // C 
              // Zero and one both give 1; five or more leave 0.
              if (counter == 1 || counter == 0)
              {
                  type = 1;
              }
              if (counter == 2)
              {
                  type = 2;
              }
              if (counter == 3)
              {
                  type = 3;
              }
              if (counter == 4)
              {
                  type = 4;
              }
              break;
         case 98: // b 
         case 99: // c 
              if (counter == 2)
              {
                  type = 10;
              }
              // Counts below 2 leave 0, and any count from 3 up gives 11.
              if (counter >= 3)
              {
                  type = 11;
              }
              break;
         case 115: // s 
              type = 25;
              break;
         case 111: // o 
              type = 26;
              break;
         case 110: // n 
              type = 21;
              break;
         case 83: // S 
              // Starting at 0 means a count of 3 stays 0, while 4 and 5 share 28.
              type = 0;
              if (counter == 1)
              {
                  type = 16;
              }
              if (counter == 2)
              {
                  type = 17;
              }
              if (counter == 4 || counter == 5)
              {
                  type = 28;
              }
              if (counter == 6)
              {
                  type = 29;
              }
              break;
         case 79: // O 
              if (counter == 1)
              {
                  type = 14;
              }
              if (counter == 2)
              {
                  type = 15;
              }
              break;
         case 78: // N 
              if (counter == 1)
              {
                  type = 18;
              }
              if (counter == 2)
              {
                  type = 19;
              }
              if (counter == 3)
              {
                  type = 20;
              }
              break;
         case 80: // P 
              // 22 is the type for any count except exactly 5.
              type = 22;
              if (counter == 5)
              {
                  type = 32;
              }
              break;
         case 69: // E 
              if (counter == 0)
              {
                  type = 8;
              }
              if (counter == 1)
              {
                  type = 9;
              }
              break;
         // Any code without a case returns 0, the same value as an unmatched count.
         default:
              type = 0;
              break;
      }

      return type;
  }


}
