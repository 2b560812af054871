package com.EvroVia.start;

public class GlobalMembersS1
{

	/**
	 * Rewrites a character-code formula. It drops the second letters of two-letter symbols,
	 * collapses an N carrying two =O into Z, and strips the hydrogens of atoms that have an H
	 * neighbour. Input and output need at least 363 entries. On an error return the output is left
	 * all blanks.
	 */
	public static void s1(float[] input, int len, float[] output, int[] nError)
	{
	  int i;
	  // Working copy; zero marks a deleted character, and ZeroS1 skips zeros when compacting.
	  float [] ss = new float[370];
	  float [] group = new float[8];
	  float [] group2 = new float[8];
	  int [] group_pos = new int[8];
	  int [] group_pos2 = new int[8];

	  for (i = 1;i <= 363;i++)
	  {
	    output[i - 1] = ' ';
	    ss[i - 1] = input[i - 1];
	  }
	//Drop the character before each L
	  for (i = 1;i <= len + 1;i++)
	  {
	    // The look-back at ss[i - 2] expects L, i, e and a to follow another character; in the
	    // first slot they would index before the array.
	    if ('L' == (int) ss[i - 1])
	    {
	      ss[i - 2] = 0;
	    }
	    else if ('r' == (int) ss[i - 1])
	    { //Get rid of r (as in Br)
	      ss[i - 1] = 0;
	    }
	    else if ('N' == (int) ss[i - 1])
	    {
	      int qua_ox = 0;
	      GlobalMembersFgNew.findgr2(ss, i, len, group, group_pos);
	      for (int ii = 1;ii <= 5;ii++)
	      {
	        if (group[ii - 1] == '=' && group[ii] == 'O')
	        {
	          qua_ox++;
	        }
	      }
	      // Exactly two =O pairs are needed; one or three leave the N unchanged.
	      if (qua_ox == 2)
	      { //Nitrogen with two =O forms a Z group
	        ss[i - 1] = 'Z';
	        for (int ii = 1;ii <= 5;ii++)
	        {
	          if (group[ii - 1] == '=' && group[ii] == 'O')
	          {
	            ss[group_pos[ii - 1] - 1] = 0;
	            ss[group_pos[ii] - 1] = 0;
	            // For a bracketed "(=O)" both brackets go. An opening bracket without ')' right
	            // after the O sets nError[0] but processing continues.
	            if (ss[group_pos[ii - 1] - 2] == '(')
	            {
	              ss[group_pos[ii - 1] - 2] = 0;
	              if (ss[group_pos[ii]] != ')')
	              {
	                nError[0] = 18;
	              }
	              if (ss[group_pos[ii]] == ')')
	              {
	                ss[group_pos[ii]] = 0;
	              }
	            }
	          }
	        }
	      }
	    }
	    else if ('i' == (int) ss[i - 1])
	    { //Get rid of the second letters i,e,a,g of two-letter symbols
	      if (ss[i - 2] != 'S' && ss[i - 2] != 'J')
	      {
	        nError[0] = 32;
	        return;
	      }
	      // The S is rewritten to R before the J test, so that test cannot also fire on the same
	      // character.
	      if (ss[i - 2] == 'S')
	      {
	        ss[i - 1] = 0;
	        ss[i - 2] = 'R';
	      }
	      if (ss[i - 2] == 'J')
	      {
	        ss[i - 1] = 0;
	      }
	    }
	    else if ('e' == (int) ss[i - 1])
	    {
	      if (ss[i - 2] != 'S' && ss[i - 2] != 's')
	      {
	        nError[0] = 34;
	        return;
	      }
	      // Same ordering as above: once S becomes X, the 's' test below no longer matches.
	      if (ss[i - 2] == 'S')
	      {
	        ss[i - 1] = 0;
	        ss[i - 2] = 'X';
	      }
	      if (ss[i - 2] == 's')
	      {
	        ss[i - 1] = 0;
	        ss[i - 2] = 'e';
	      }
	    }
	    else if ('a' == (int) ss[i - 1])
	    {
	      if (ss[i - 2] != 'M')
	      {
	        nError[0] = 37;
	        return;
	      }
	      else
	      {
	        ss[i - 1] = 0;
	      }
	    }
	    else if ('g' == (int) ss[i - 1]) //get rid of germanium (G not defined)
	    {
	      ss[i - 1] = 0;
	    }
	  }
	  for (i = 1;i <= len + 1;i++)
	  { //Cycle through hydrogens and delete the hydrogens of the atom they are bound to
	    if ('H' == (int) ss[i - 1])
	    {
	      int hi_num;
	      GlobalMembersFgNew.findgr2(ss, i, len, group, group_pos);
	      // Stopping here still compacts whatever was zeroed so far into output, with nError[0]
	      // untouched.
	      if (group[1] != 0)
	      { //Hydrogen with more than one neighbour: stop here
	        ZeroS1(ss, len, output);
	        return;
	      }
	      if (group[0] == 'O')
	      { //Hydrogen on O: remove the hydrogens of that O if it has at most two neighbours
	        hi_num = 0;
	        GlobalMembersFgNew.findgr2(ss, group_pos[0], len, group2, group_pos2);
	        for (int ii = 0;ii < 5;ii++)
	        {
	          if (group2[ii] != 0)
	          {
	            hi_num++;
	          }
	        }
	        if (hi_num <= 2)
	        {
	          RemoveHydrogens(ss, group2, group_pos2);
	        }
	      }
	      else if (group[0] == 'S')
	      { //Hydrogen on S: same rule as for O
	        hi_num = 0;
	        GlobalMembersFgNew.findgr2(ss, group_pos[0], len, group2, group_pos2);
	        for (int ii = 0;ii < 5;ii++)
	        {
	          if (group2[ii] != 0)
	          {
	            hi_num++;
	          }
	        }
	        if (hi_num <= 2)
	        {
	          RemoveHydrogens(ss, group2, group_pos2);
	        }
	      }
	      else if (group[0] == 'N' || group[0] == 'n' || group[0] == 'C' || group[0] == 'c')
	      { //Hydrogen on C: remove its hydrogens; on N: only if it has at most three neighbours
	        GlobalMembersFgNew.findgr2(ss, group_pos[0], len, group2, group_pos2);
	        if (group[0] == 'C' || group[0] == 'c')
	        {
	          RemoveHydrogens(ss, group2, group_pos2);
	        }
	        else
	        {
	          int ok = 0;
	          for (int ii = 0;ii < 5;ii++)
	          {
	            if (group2[ii] != 0)
	            {
	              ok++;
	            }
	          }
	          if (ok <= 3)
	          {
	            RemoveHydrogens(ss, group2, group_pos2);
	          }
	        }
	      }
	      else
	      {
	        ZeroS1(ss, len, output);
	        return;
	      }
	    }
	  }
	  ZeroS1(ss, len, output);
	}

	  /**
	   * Copies the non-zero entries among the first len, in order, to the front of output. The
	   * tail keeps the blanks s1 wrote. Example: C,0,O gives C,O,' '.
	   */
	  public static void ZeroS1(float[] ss, int len, float[] output)
	  {
	    int j = 1;
	    for (int i = 1;i <= len;i++)
	    {
	      if (ss[i - 1] != 0)
	      {
	        output[j - 1] = ss[i - 1];
	        j++;
	      }
	    }
	  }

	  public static void RemoveHydrogens(float[] ss, float[] group2, int[] group_pos2)
	  {
	    for (int ii = 0;ii < 5;ii++)
	    {
	      // An H written as "(H)" loses both brackets; one in the first slot has none to look at.
	      if (group2[ii] == 'H')
	      {
	        ss[group_pos2[ii] - 1] = 0;
	        if ((group_pos2[ii] - 2) >= 0 && ss[group_pos2[ii] - 2] == '(' && ss[group_pos2[ii]] == ')')
	        {
	          ss[group_pos2[ii] - 2] = 0;
	          ss[group_pos2[ii]] = 0;
	        }
	      }
	    }
	  }
}
