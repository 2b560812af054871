package com.EvroVia.start;

/**
 * Static helpers that scan the float-coded array z and record groups into parallel arrays. grp
 * holds a character value and ip holds its 1-based position in z (ip = index + 1). Slots fill from
 * l = 1 upward, so slot l is grp[l - 1]. Values 48 to 60 inclusive are treated as number
 * positions.
 */
public class GlobalMembersFgNew
{

		// Function to find the group in previous equation
		public static void findgr2(float[] z, int j, int ed, float[] grp, int[] ip)
		{
		// Callees pass the next free slot back in L2[0] because l is passed by value.
		int[] L2 = new int[2];
		//  initialize the group to zero
		for (int i = 1;i <= 6;i++)
		{
			grp[i - 1] = 0.0f;
			ip[i - 1] = 0;
		}
		int i = j;
		int l = 1;
	// START THE LOCATION FINDING FROM HERE

			switch ((int)(z[i]))
			{
		  // A space, ')' or '#' at z[j] records nothing here, but the backward look below still
		  // runs.
		  case 32:
		  case 41:
		  case 35:
			  break;
		  case 40:
			   //  found an opening parenthesis - consider this as group
			  S20Func(z, grp, ip, L2, ed, l, i);
			  l = L2[0];
			  break;
			   //  if there is an operation next check if we have an
			  //  assignment in which case the lhs is the previous group
		  case 61:
			  S19Func(z, grp, ip, L2, ed, l, i);
			  l = L2[0];
			  break;


			  //  if we have a number, find if the associated character
			  //  is adjacent, if it is then use this as the group otherwise
			  //  look for the previous parenthesis set - the part outside these
			  //  is the grouping part  and the number is at the end

		  default:
			  if (48.0f <= (z[i]) && 60.0f >= (z[i]))
			  {
				  // number found
				  S40Func(z, grp, ip, L2, ed, l, i);
				  l = L2[0];
			  }
			  else //  if its not a number or an operator it should be a normal
			  {
				  //  character and therefore an
				  //  already found group so this is the element just prior
				  grp[l - 1] = (z[i]);
				  ip[l - 1] = i + 1;
				  l++;
			  }
		  break;
			}

		// The checks below read z[i - 2], so with i below 2 nothing more is examined.
		if (i - 2 < 0)
		{
			return ;
		}
	// IF THE PREVIOUS TO LOC IS A SPACE END THE LOOK
		if (32.0f == (z[i - 2]))
		{
			return ;
		}
	// IF THE PREVIOUS TO LOC IS A PARENTHESIS OPEN - LOCATE THE POSITION PRIOR
	// TO IT IS EITHER A NUMBER OR AN ALPHABETICAL LETTER
		if (40.0f == (z[i - 2]))
		{
			S81Func(z, grp, ip, l, i);
			return ;

	//**************************************************************

	// CHECK FOR PRIOR TO LOC BEING A CLOSING
	// PARENTHESIS
		}
		if (41.0f == (z[i - 2]))
		{
			int k = i - 1;
			S85Func(z, grp, ip, l, k);
			return ;

	//**************************************************************

	// IF THE PREVIOUS TO LOC IS A NUMBER WE GO BACKWARDS TO FIND THE GROUPING PART
	// OF THE NUMBER
		}
		if (48.0f <= (z[i - 2]) && 60.0f >= (z[i - 2]))
		{
			S83Func(z, grp, ip, l, i);
			return;
		}

	// CHECK IF THIS IS THE FIRST DATA DECLARATION

		if ((61.0f == (z[i - 2])) && (68.0f == (z[i - 1])) && (61.0f == (z[i])))
		{
			// Slot 1 is overwritten with 30; other slots from the switch stay as they are.
			grp[0] = 30.0f;
			return;
		}

		// This pattern also reads z[i + 1], which must exist.
		if ((61.0f == (z[i - 2])) && (68.0f == (z[i - 1])) && (40.0f == (z[i])) && (61.0f == (z[i + 1])))
		{
			grp[0] = 30.0f;
			return;
		}

		// Any other '=' followed by 68 adds nothing more.
		if ((61.0f == (z[i - 2])) && (68.0f == (z[i - 1])))
		{
			return;
		}

	 // IF THE PREVIOUS TO LOC CHARACTER IS AN EQUAL SIGN FOLLOW THE LHS
		if (61.0f == (z[i - 2]))
		{
			S84Func(z, grp, ip, l, i);
			return;
		}
	 // IF THE PREVIOUS TO LOC IS THE HASH SIGN END THIS BIT OF
	 // THE SEARCH
		if (35.0f == (z[i - 2]))
		{
			return;
		}

		// Any other character two back is taken as the group in the next free slot.
		grp[l - 1] = (z[i - 2]);
		ip[l - 1] = i - 1;

		return;
		}


	//****************************************************************************

	// LOCATES THE GROUP OF A NUMBER

		public static void lknum2(float[] z, float[] grp, int[] ip, int l, int loc)
		{
		int[] mc = new int[2];
	//  find the place where it is closed

		if (41.0f == (z[loc - 1]))
		{
			// ensure nested parentheses dont affect algorithm
			int start = loc;
			do
			{
				// goarnd2 returns the 1-based position of the '(' matching this ')'. If another
				// ')' sits right before that '(', the walk restarts there so chained groups are
				// crossed. Example: z = "a(x)(y)" with loc 7 first matches position 5. z[3] is
				// ')', so it restarts at 4, matches position 2, and records z[0] = 'a' with ip 1.
				goarnd2(z, start, mc);
				start = (mc[0]) - 1;
		   }
		   while (z[(mc[0]) - 2] == 41.0f);

				grp[l - 1] = z[(mc[0]) - 2];
				ip[l - 1] = (mc[0]) - 1;

				return;

		}
		else
		{
			grp[l - 1] = z[loc - 1];
			ip[l - 1] = loc;
		}



		return;
		}


	//****************************************************************************

		public static void FgPrevious2(float[] z, float[] grp, int[] ip, int n, int[] L2)
		{
		// Called with z[n - 1] being '=', so the scan starts at the character before it.
		// Parentheses and numbers are skipped, and a space or reaching index 0 ends without
		// recording. Index 0 is never examined. The first other character takes slot L2[0], which
		// is then advanced.
		int i = n - 2;

		while (i > 0)
		{
			if (z[i] != 32.0f && i >= 1)
			{
				//  skip over parentheses

				if (z[i] == 40.0f || z[i] == 41.0f)
				{
					i--; // should be a character prior to this
					continue;
				}
				if (z[i] >= 48.0f && z[i] <= 60.0f)
				{
					i--;
					continue;
				}

				grp[L2[0] - 1] = z[i];
				ip[L2[0] - 1] = i + 1;

				L2[0]++;
				break;

			}
			else
			{
				return;
			}
		}
		return;
		}


	//****************************************************************************
		public static void goarnd2(float[] z, int j, int[] mc)
		{
		// Walks back from 1-based position j counting '(' and ')' and returns the first position
		// where the counts are equal. If z[j - 1] is not a parenthesis, that is j itself. Without
		// a balance it stops at 1.
		int kk = j, ma = 0, mb = 0;

		while (kk >= 2)
		{
			if (40.0f == (z[kk - 1]))
			{
				ma++;
			}
			if (41.0f == (z[kk - 1]))
			{
				mb++;
			}
			if (ma == mb)
			{
				mc[0] = kk;
				return;
			}
			kk--;
		}

		mc[0] = kk;
		return;
		}
	 //******************************************************************************

		public static void S85Func(float[] z, float[] grp, int[] ip, int l, int k)
		{
			 // k is the 1-based position of a ')'. The walk goes back until the counts balance at
			 // the matching '(' (position j). The group is the character before that '(', or the
			 // character before up to three number positions.
			 int ma = 0;
			 int mb = 0;
			 int j = k;
			 while (j >= 1)
			 {
				 if (40.0f == (z[j - 1]))
				 {
					 ma++;
				 }
				 if (41.0f == (z[j - 1]))
				 {
					 mb++;
				 }
				 if (ma == mb)
				 {
					 //  ensure that we are not just jumping back along closing
					 //  parentheses

					 if (41.0f == (z[j - 2]))
					 {
						 j--;
						 continue;
					 }

					 if (48.0f <= (z[j - 2]) && 60.0f >= (z[j - 2]))
					 {
					 //   if we are in a number jsut go back until we
					 //   get a letter

						 grp[l - 1] = z[j - 3];
						 if (48.0f <= (z[j - 3]) && 60.0f >= (z[j - 3]))
						 {
							 //  thats right we could have a number grouping either
							 //  side
							 grp[l - 1] = z[j - 4];
							 if ((j - 5) >= 0 && 48.0f <= (z[j - 4]) && 60.0f >= (z[j - 4]))
							 {
								 grp[l - 1] = z[j - 5];
							 }
						 }
						 ip[l - 1] = j - 2;

						 if (48.0f <= (z[j - 3]) && 60.0f >= (z[j - 3]))
						 {
						 //  thats right we could have a number grouping either
						 //   side

							 ip[l - 1] = j - 3;
							 if ((j - 5) >= 0 && 48.0f <= (z[j - 4]) && 60.0f >= (z[j - 4]))
							 {
								 ip[l - 1] = j - 4;
							 }
						 }
					 }
					 else
					 {
						 grp[l - 1] = z[j - 2];
						 ip[l - 1] = j - 1;
					 }

					 return;
				 }
				 j--;
			 }
		}
	 //************************************************************************

		public static void S83Func(float[] z, float[] grp, int[] ip, int l, int i)
		{
		// z[i - 2] is a number. If '=' precedes it, the group comes from the left side of that
		// '=', and lknum2 with loc i - 3 checks z[i - 4].
		if (61.0f == z[i - 3])
		{
				int T5 = i - 3;
//  ENSURE THAT THE CONSTANT IS ASSOCIATED WITH THIS VALUE

				lknum2(z, grp, ip, l, T5);
				return;
		}

		//if the characters immediately preceeding this term are letters we will take them as the grouping part

			grp[l - 1] = z[i - 3];
			if (48.0f <= (z[i - 3]) && 60.0f >= (z[i - 3]))
			{
				//  thats right we could have a number grouping either
				//  side
				grp[l - 1] = z[i - 4];
				if ((i - 5) >= 0 && 48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
				{
					grp[l - 1] = z[i - 5];
				}
			}
		//  find the place of the code

			ip[l - 1] = i - 2;

			if (48.0f <= (z[i - 3]) && 60.0f >= (z[i - 3]))
			{
			//  thats right we could have a number grouping either
			//  side

				ip[l - 1] = i - 3;
				if ((i - 5) >= 0 && 48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
				{
					ip[l - 1] = i - 4;
				}
			}

		}

		public static void S86Func(float[] z, float[] grp, int[] ip, int l, int i)
		{
			// Reached when the character before '=' is '('; the group search looks one further
			// back at z[i - 4].
			if (41.0f == z[i - 4])
			{

				grp[l - 1] = 61.0f;
				ip[l - 1] = i - 1;
				l++;

				int k = i - 3;
				//  If the previous character to the opening parenthesis
				//  is an ending parenthesis follow backwards
			 S85Func(z, grp, ip, l, k);
			 return;
			}

			//  number

			if (48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
			{
			//  we have a number backup

				grp[l - 1] = 61.0f;
				ip[l - 1] = i - 1;
				l++;

				grp[l - 1] = z[i - 5];
				if (48.0f <= (z[i - 5]) && 60.0f >= (z[i - 5]))
				{
					//  thats right we could have a number grouping either
					//  side
					grp[l - 1] = z[i - 6];
					if (i >= 7 && 48.0f <= (z[i - 6]) && 60.0f >= (z[i - 6]))
					{
						grp[l - 1] = z[i - 7];
					}
				}
				ip[l - 1] = i - 4;

				if (48.0f <= (z[i - 5]) && 60.0f >= (z[i - 5]))
				{
				//  thats right we could have a number grouping either
				//   side

					ip[l - 1] = i - 5;
					if (i >= 7 && 48.0f <= (z[i - 6]) && 60.0f >= (z[i - 6]))
					{
						ip[l - 1] = i - 6;
					}
				}
				return;
			}
		//  letter exists prior initialise this

			grp[l - 1] = 61.0f;
			ip[l - 1] = i - 1;
			l++;

			grp[l - 1] = z[i - 4];
			ip[l - 1] = i - 3;
			return;
		}

	//****************************************************************************

		public static void S84Func(float[] z, float[] grp, int[] ip, int l, int i)
		{
		//  If it is a parenthesis we need to follow backwards until we
		//  find the matching parenthesis
		if (41.0f == (z[i - 3]))
		{

			grp[l - 1] = 61.0f;
			ip[l - 1] = i - 1;
			l++;

			int k = i - 2;
		 //  If the previous character to the opening parenthesis
		 //  is an ending parenthesis follow backwards
			S85Func(z, grp, ip, l, k);
			return;
		}

		if (40.0f == (z[i - 3]))
		{

			S86Func(z, grp, ip, l, i);
			return;
		}

		if (48.0f <= (z[i - 3]) && 60.0f >= (z[i - 3]))
		{
		//  we have a number backup

			grp[l - 1] = 61.0f;
			ip[l - 1] = i - 1;
			l++;

			grp[l - 1] = z[i - 4];
			if (48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
			{
				//  thats right we could have a number grouping either
				//  side
				grp[l - 1] = z[i - 5];
			}
			ip[l - 1] = i - 3;

			if (48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
			{
			//  thats right we could have a number grouping either
			//   side

				ip[l - 1] = i - 4;
			}
			return;
		}
		// letter exists prior initialise this

			grp[l - 1] = 61.0f;
			ip[l - 1] = i - 1;
			l++;

			grp[l - 1] = z[i - 3];
			ip[l - 1] = i - 2;
		return;
		}

	//****************************************************************************

		public static void S81Func(float[] z, float[] grp, int[] ip, int l, int i)
		{
		// z[i - 2] is '('. The group is what precedes it: the group before a closing ')' via
		// S85Func, the character before up to three number positions, or z[i - 3].
		if (41.0f == (z[i - 3]))
		{
				//  If the previous character to the opening parenthesis
				//  is an ending parenthesis follow backwards
				int k = i - 2;
			 S85Func(z, grp, ip, l, k);
			 return;
		}
			//  if we are in a number jsut go back until we
			//  get a letter

			if (48.0f <= (z[i - 3]) && 60.0f >= (z[i - 3]))
			{
				grp[l - 1] = z[i - 4];
				if (48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
				{
					grp[l - 1] = z[i - 5];
					if (i - 6 >= 0 && 48.0f <= (z[i - 5]) && 60.0f >= (z[i - 5]))
					{
						grp[l - 1] = z[i - 6];
					}
				}
				ip[l - 1] = i - 3;

				if (48.0f <= (z[i - 4]) && 60.0f >= (z[i - 4]))
				{
				//  thats right we could have a number grouping either
				//  side
					ip[l - 1] = i - 4;
					if (i - 6 >= 0 && 48.0f <= (z[i - 5]) && 60.0f >= (z[i - 5]))
					{
						ip[l - 1] = i - 5;
					}
				}
			}
			else
			{
				grp[l - 1] = z[i - 3];
				ip[l - 1] = i - 2;
			}

			return;
		}
	//******************************************************************************

		public static void S19Func(float[] z, float[] grp, int[] ip, int[] L2, int ed, int l, int i)
		{
		//  we have found the group - we go behind the equate and
		//  add the group next registering the phase at the previous group

		//  is it a value associated for the true definition == value
		if (68.0f == (z[i - 1]))
		{

			//  if the next location after the equate factor is a value
			//  (possibly followed by a parenthesis) and the character after it is
			//  not a space or closing parenthesis then register it

			if (48.0f <= (z[i + 1]) && 60.0f >= (z[i + 1]))
			{
				int T1 = i + 2;
				if (z[T1] == 40.0f)
				{
					T1 = i + 3;
				}

				if (z[T1] == 32.0f || z[T1] == 41.0f)
				{
					L2[0] = l;
					return;
				}

				grp[l - 1] = z[T1];
				ip[l - 1] = T1 + 1;
				l++;
			}

			L2[0] = l;
			return;
		}

		// Otherwise the '=' itself takes the first slot, then the right-hand side follows.
		grp[l - 1] = z[i];
		ip[l - 1] = i + 1;
		l++;


		if (48.0f <= (z[i + 1]) && 60.0f >= (z[i + 1]))
		{
			//  on this occasion we find the equation #, find its position and
			//  assign it to a group

			int kk = (int)(z[i + 1]);
			int T2 = i + 1;
			int loc = 0;

			for (int jj = 1; jj < ed; jj++)
			{
				if (!(jj == T2) && (int)(z[jj]) == kk)
				{
					loc = jj + 1;
					break;
				}
			}

			if (loc != 0)
			{
				grp[l - 1] = z[loc - 2];
				if (48.0f <= (z[loc - 2]) && 60.0f >= (z[loc - 2]))
				{
					grp[l - 1] = z[loc - 3];
				}
				ip[l - 1] = loc - 1;
				if (48.0f <= (z[loc - 2]) && 60.0f >= (z[loc - 2]))
				{
					ip[l - 1] = loc - 2;
				}
				l++;
			}

			int T3 = i + 2;
			if (z[T3] == 40.0f)
			{
				T3 = i + 3;
			}

			if (z[T3] == 32.0f || z[T3] == 41.0f)
			{
				L2[0] = l;
				return;
			}

			grp[l - 1] = z[T3];
			ip[l - 1] = T3 + 1;
			l++;
			L2[0] = l;
			return;
		}
		else
		{
			grp[l - 1] = z[i + 1];
			ip[l - 1] = i + 2;
			l++;
			L2[0] = l;
			return;
		}

		}

	//****************************************************************************

		public static void S20Func(float[] z, float[] grp, int[] ip, int[] L2, int ed, int l, int i)
		{
		//  an opening parenthesis has been detected now we do an edc check
		//  to find all of the associated parameters
	int k = i + 1;

	int n3 = 0;
	int n4 = 0;
	int n5 = 1;
	// State machine on n5. In state 1 the next character is recorded. In state 2 it skips until
	// the parenthesis counts n3 and n4 match, then decides from the character after the closing
	// ')'. The first pass reads the '(' at z[i] itself, so n3 starts at 1. Reads reach z[ed], so z
	// must be longer than ed.
	for (int j = k;j <= ed;j++)
	{
		if (n5 == 1)
		{

	  //****************

			if (40.0f == (z[j - 1]))
			{

				n3++;
			}

			else if (35.0f == (z[j - 1]))
			{

				n5++;
			}

			else if ((61.0f == (z[j - 1])) && (68.0f == (z[i - 1])))
			{

				n5++;
			}

			else if (61.0f == (z[j - 1]))
			{
				grp[l - 1] = (z[j - 1]);
				ip[l - 1] = j;
				l++;

				grp[l - 1] = (z[j]);
				ip[l - 1] = j + 1;
				l++;

				n5++;
			}
			else
			{
				//  find which of these  are the assignment lhs

				grp[l - 1] = (z[j - 1]);
				ip[l - 1] = j;
				l++;
				n5++;
			}
		}

	 //*****************************************************************************
	 //*****************************************************************************

			//  inside a check to determine if we are inside a parenthetical statement
			//  inside we only want the =

	 //*****************************************************************************

		else if (n5 == 2)
		{

			if (40.0f == (z[j - 1]))
			{
				n3++;
			}

			if (41.0f == (z[j - 1]))
			{
				n4++;
			}

			if (n3 == n4)
			{


				// After the balanced group, a space or ')' ends the search and '(' returns to
				// recording for a following group. '#' ends it. '=' records itself and the next
				// character, unless z[i - 1] is 68, which ends instead. Any other character is
				// recorded as the last item.
				if (32.0f == (z[j]) || 41.0f == (z[j]))
				{
					L2[0] = l;
					return;

				}
				else if (40.0f == (z[j]))
				{
					n5 = 1;
				}
				else if (35.0f == (z[j]))
				{
					L2[0] = l;
					return;
				}

				else if ((61.0f == (z[j])) && (68.0f == (z[i - 1])))
				{
					L2[0] = l;
					return;
				}
				else if (61.0f == (z[j]))
				{
					grp[l - 1] = (z[j]);
					ip[l - 1] = j + 1;
					l++;

					grp[l - 1] = (z[j + 1]);
					ip[l - 1] = j + 2;
					l++;
					L2[0] = l;
					return;
				}
				else
				{
					grp[l - 1] = (z[j]);
					ip[l - 1] = j + 1;
					l++;
					L2[0] = l;
					return;
				}
			}

			continue;

	 //*****************************************************************************
	 //*****************************************************************************
			//  otherwise if we are out of the parenthetical statement we can find
			//  all of the variables
		}
		else if (40.0f == (z[j - 1]))
		{

			n3++;
		}

		else if (35.0f == (z[j - 1]))
		{

			n5++;
		}
		else if ((61.0f == (z[j - 1])) && (68.0f == (z[i - 1])))
		{

			n5++;
		}


		else if (61.0f == (z[j - 1]))
		{
			grp[l - 1] = (z[j - 1]);
			ip[l - 1] = j;
			l++;

			grp[l - 1] = (z[j]);
			ip[l - 1] = j + 1;
			l++;

			n5++;
		}
		else
		{
//  find which of these  are the assignment lhs

			grp[l - 1] = (z[j - 1]);
			ip[l - 1] = j;
			l++;
			n5++;
		}




	}

	 //*****************************************************************************
	 //*****************************************************************************
		L2[0] = l;
		return;
		}

	 //*****************************************************************************

	 //*****************************************************************************

		public static void S40Func(float[] z, float[] grp, int[] ip, int[] L2, int ed, int l, int i)
		{
		int num = 1;
	int t = 0;
	//  find the edc whilst processing the number

	//  here we want to go back and fill in the groups from there
	if (z[i - 1] == 61.0f)
	{
		int kch = (int)z[i];
		int jj;
		int loc = 0;
		for (jj = 2; jj < ed; jj++)
		{
			if (jj != i && (int)z[jj] == kch)
			{
				loc = jj + 1;
				break;
			}
		}
		if (loc == 0)
		{
			L2[0] = l;
			return;
		}

		grp[l - 1] = z[loc - 2];
		if (48.0f <= (z[loc - 2]) && 60.0f >= (z[loc - 2]))
		{
			grp[l - 1] = z[loc - 3];
		}
		ip[l - 1] = loc - 1;
		if (48.0f <= (z[loc - 2]) && 60.0f >= (z[loc - 2]))
		{
			ip[l - 1] = loc - 2;
		}
	l++;
	L2[0] = l;
	return;
	}
	// the number may span up to three adjacent positions
	if (48.0f <= (z[i + 1]) && 60.0f >= (z[i + 1]))
	{
	num = 2;
	if (48.0f <= (z[i + 2]) && 60.0f >= (z[i + 2]))
	{
		num = 3;
	}
	}
	int m4, jj, n, kl;
	for (jj = 1; jj <= num; jj++)
	{
		// construct numbers
	//  find the location of this number in the previous

	m4 = (int)z[i + jj - 1];
	// The forward search starts past the number itself: at i + 2, or i + 3 for the third position.
	// It stops below ed.
	kl = i + 3;
	if (jj == 3)
	{
		kl = i + 4;
	}

	t = 0;
	for (n = kl - 1; n < ed; n++)
	{
		if (m4 == (int)z[n])
		{
			// A match after '=' when z[i - 1] is 68 hands all remaining collection to S44Func.
			if (z[n - 1] == 61.0f)
			{
			// if we find it founded within a parenthesis we need to go back and find all of the code contributors
			if ((z[i - 1] == 68.0f))
			{

				S44Func(z, grp, ip, L2, ed, l, i, num);
				l = L2[0];
				return;
			}
			}

			grp[l - 1] = z[n - 1];
			if (48.0f <= (z[n - 1]) && 60.0f >= (z[n - 1]))
			{
				grp[l - 1] = z[n - 2];
				if (48.0f <= (z[n - 2]) && 60.0f >= (z[n - 2]))
				{
					grp[l - 1] = z[n - 3];
				}
			}
			ip[l - 1] = n;
			if (48.0f <= (z[n - 1]) && 60.0f >= (z[n - 1]))
			{
				ip[l - 1] = n - 1;
				if (48.0f <= (z[n - 2]) && 60.0f >= (z[n - 2]))
				{
					ip[l - 1] = n - 2;
				}
			}
			l++;
			// A match right after '=' also records the left side of that '=' through FgPrevious2,
			// which advances L2[0].
			if (z[n - 1] == 61.0f)
			{
				L2[0] = l;

				FgPrevious2(z, grp, ip, n, L2);
				l = L2[0];
			}
	 //---------------------------------------------------------------------------------------------------------------
			t = 1;

			break;
		}
	}
	if (t != 1)
	{
	// we didnt find the group in later code so now try to find it in the earlier code
	kl = i - 1;
	t = 0;
		for (n = kl - 1; n >= 1; n--)
		{
			if (m4 == z[n])
			{
				if (z[n - 1] == 61.0f)
				{
				// if we find it founded within a parenthesis we need to go back and find all of the code contributors
				if ((z[i - 1] == 68.0f))
				{

					 S44Func(z, grp, ip, L2, ed, l, i, num);
					 l = L2[0];
					return;
				}
				}
				grp[l - 1] = z[n - 1];
				if (48.0f <= (z[n - 1]) && 60.0f >= (z[n - 1]))
				{
					grp[l - 1] = z[n - 2];
					if (48.0f <= (z[n - 2]) && 60.0f >= (z[n - 2]))
					{
						grp[l - 1] = z[n - 3];
					}
				}
				ip[l - 1] = n;
				if (48.0f <= (z[n - 1]) && 60.0f >= (z[n - 1]))
				{
					ip[l - 1] = n - 1;
					if (48.0f <= (z[n - 2]) && 60.0f >= (z[n - 2]))
					{
						ip[l - 1] = n - 2;
					}
				}
				l++;

				t = 1;
				break;
			}
		}
	 }
	}
	//---------------------------------------------------------------------------------------------------------------

		S44Func(z, grp, ip, L2, ed, l, i, num);
		l = L2[0];
		return;


		}

	 //*****************************************************************************

	 //*****************************************************************************

		public static void S44Func(float[] z, float[] grp, int[] ip, int[] L2, int ed, int l, int i, int num)
		{
		//  this is point where  a space or the end of a parenthesis is found
		if (32.0f == (z[i + 1 + num - 1]) || 41.0f == (z[i + 1 + num - 1]))
		{
			L2[0] = l;
			return;

		}
		else if (35.0f == (z[i + 1 + num - 1]))
		{
			L2[0] = l;
			return;
		}
		else if ((61.0f == (z[i + 1 + num - 1])) && (68.0f == (z[i - 1])))
		{
			L2[0] = l;
			return;
		}

		// Same parenthesis state machine as in S20Func, starting at this '(' so n3 begins at 1.
		if (40.0f == (z[i + 1 + num - 1]))
		{
			int k = i + 1 + num;

			int n3 = 0;
			int n4 = 0;
			int n5 = 1;
			for (int j = k;j <= ed;j++)
			{
				if (n5 == 1)
				{

			   //****************

					if (40.0f == (z[j - 1]))
					{

						n3++;
					}

					else if (35.0f == (z[j - 1]))
					{

						n5++;
					}

					else if ((61.0f == (z[j - 1])) && (68.0f == (z[i - 1])))
					{
						n5++;
					}
					else if (61.0f == (z[j - 1]))
					{
						grp[l - 1] = (z[j - 1]);
						ip[l - 1] = j;
						l++;

						grp[l - 1] = (z[j]);
						ip[l - 1] = j + 1;
						l++;

						n5++;

					}
					else
					{
//  find which of these  are the assignment lhs

						grp[l - 1] = (z[j - 1]);
						ip[l - 1] = j;
						l++;
						n5++;
					}
				}

			  //*****************************************************************************
			  //*****************************************************************************
	 //  inside a check to determine if we are inside a parenthetical statement
			  //  inside we only want the =

			  //*************

				else if (n5 == 2)
				{

					if (40.0f == (z[j - 1]))
					{
						n3++;
					}

					if (41.0f == (z[j - 1]))
					{
						n4++;
					}

					if (n3 == n4)
					{

						if (32.0f == (z[j]) || 41.0f == (z[j]))
						{
							L2[0] = l;
							return;
						}
						else if (40.0f == (z[j]))
						{
							n5 = 1;
						 continue;
							}
						else if (35.0f == (z[j]))
						{
							L2[0] = l;
							return;

						}
						else if ((61.0f == (z[j])) && (68.0f == (z[i - 1])))
						{
							L2[0] = l;
							return;
						}
						else if (61.0f == (z[j]))
						{
							grp[l - 1] = (z[j]);
							ip[l - 1] = j + 1;
							l++;

							grp[l - 1] = (z[j + 1]);
							ip[l - 1] = j + 2;
							l++;
							L2[0] = l;
							return;
						}
						else
						{
							grp[l - 1] = (z[j]);
							ip[l - 1] = j + 1;
							l++;
							L2[0] = l;
							return;
						}

					}
				}
				// otherwise if we are out of the parenthetical statement we can find
				// all of the variables

				//****************
				else if (40.0f == (z[j - 1]))
				{

					n3++;
				}

				else if (35.0f == (z[j - 1]))
				{

					n5++;
				}

				else if ((61.0f == (z[j - 1])) && (68.0f == (z[i - 1])))
				{
					n5++;
				}


				else if (61.0f == (z[j - 1]))
				{
					grp[l - 1] = (z[j - 1]);
					ip[l - 1] = j;
					l++;

					grp[l - 1] = (z[j]);
					ip[l - 1] = j + 1;
					l++;

					n5++;
				}
				else
				{
//  find which of these  are the assignment lhs

					grp[l - 1] = (z[j - 1]);
					ip[l - 1] = j;
					l++;
					n5++;
				}
			}

		}



	 //*****************************************************************************
	 //*****************************************************************************
		if (61.0f == (z[i + 1 + num - 1]))
		{
			grp[l - 1] = (z[i + 1 + num - 1]);
			ip[l - 1] = i + 1 + num;
			l++;

			grp[l - 1] = (z[i + 2 + num - 1]);
			ip[l - 1] = i + 2 + num;
			l++;
			L2[0] = l;
			return;
		}
		else 
                {
			grp[l - 1] = (z[i + 1 + num - 1]);
			ip[l - 1] = i + 1 + num;
			l++;
			L2[0] = l;
			return;
		}
		}

}
