package com.melvivik.start;

/**
 * x holds one character code per element as floats; found characters go to grp and their
 * positions, stored as index+1, go to ip. l is the 1-based next free slot. Helpers hand the
 * advanced count back through L2[0], because Java passes int by value.
 */
public class GlobalMembersFgNew
{


	/**
	 * Clears the first six slots, so grp and ip need a length of at least 6. It collects the
	 * characters around position im.
	 */
	public static void findgr2(float[] x, int im, int iall,float[] grp,int[] ip)
	{
		int[] L2 = new int[2];
		int j = 1, OnTheFlyVar2, OnTheFlyVar1, OnTheFlyVar3, OnTheFlyVar4;
		for (j = 1; j <= 6; j++)
		{
			grp[j - 1] = 0;
			ip[j - 1] = 0;
		}
		int i = im;
		int l = 1;
		// The cast truncates. The cases are the ASCII codes '(' 40, '=' 61, ')' 41, space 32 and
		// '#' 35.
		switch ((int)x[i])
		{
			case 40:
				S20Func(x, grp, ip, L2, iall, l, i); // for (   and / (
				l = L2[0];
				break;
			case 61:
				S19Func(x, grp, ip, L2, iall, l, i); // for =
				l = L2[0];
				break;
			case 41:
			case 32:
			case 35:
				break;
			default:                                                                                                                           
				// 48..60 is '0'..'9' plus ':', ';' and '<', taken here as ring marks.
				if (48.0f <= x[i] && 60 >= x[i]) //Refers to ring numbers
				{
					S40Func(x, grp, ip, L2, iall, l, i); // for newly found number                                               
					l = L2[0];
				}

				else                                                                                                                           
				{
					grp[l - 1] = x[i];
					ip[l - 1] = i + 1;  //(i+1) is used instead of (i+0.5)                                                                        
					l++;
				}
		}
		// Every test below reads x[i-2], so positions 0 and 1 stop here.
		OnTheFlyVar1 = i - 2;
		if (OnTheFlyVar1 < 0)
			return;
		else
			OnTheFlyVar2 = 32;
			if (OnTheFlyVar2 == x[i - 2])   //   char eq to space
				return;

		OnTheFlyVar2 = 40; //Open round bracket
		if (OnTheFlyVar2 == x[i - 2]) // in array word there is '(' before the array position i
		{
			// S81Func, S83Func, S84Func and S85Func do not report a new count, so findgr2 returns
			// right after them.
			S81Func(x, grp, ip, l, i);
			return;
		}

		OnTheFlyVar2 = 41; //Close round bracket
		if (OnTheFlyVar2 == x[i - 2]) // in array word there is ')' before the array position i
		{
			OnTheFlyVar1 = i - 1;
			S85Func(x, grp, ip, l, OnTheFlyVar1);
			return;
		}

		if (48.0f <= x[i - 2] && 60.0f >= x[i - 2])  // for newly found number                                                                                           
		{
			S83Func(x, grp, ip, l, i);
			return;
		}

		// The '=D=' and '=D(=' tests must stay ahead of the plain '=' test below. They also have
		// '=' at i-2, and moving them later would send them to S84Func instead.
		OnTheFlyVar1 = i - 1;
		OnTheFlyVar2 = 61;  //Refers to '=';
		OnTheFlyVar3 = 68;  //Refers to 'D'
		OnTheFlyVar4 = 61;  //Refers to '='
		if (OnTheFlyVar2 == x[i - 2] && OnTheFlyVar3 == x[OnTheFlyVar1] && OnTheFlyVar4 == x[i])
		{
			grp[0] = 30;
			return;
		}
		OnTheFlyVar1 = i - 1;
		OnTheFlyVar2 = 61;
		OnTheFlyVar3 = 68;
		OnTheFlyVar4 = 40;
		if (x[i - 2] == OnTheFlyVar2 && x[OnTheFlyVar1] == OnTheFlyVar3 && x[i] == OnTheFlyVar4 && x[i + 1] == 61)
		{
			grp[0] = 30;
			return;
		}
		OnTheFlyVar1 = i - 1;
		OnTheFlyVar2 = 61;
		OnTheFlyVar3 = 68;
		if (x[i - 2] == OnTheFlyVar2 && x[OnTheFlyVar1] == OnTheFlyVar3)
			return;



		OnTheFlyVar2 = 61;

		if (x[i - 2] == OnTheFlyVar2)
		{
			S84Func(x, grp, ip, l, i);
			return;
		}
		OnTheFlyVar2 = 35;
		if (x[i - 2] == OnTheFlyVar2) //#
		{
			return;
		}
		// If nothing matched, the character two back is recorded with position i-1 (its index+1).
		grp[l - 1] = x[i - 2];   // second last element
		ip[l - 1] = i - 1;
	}

	public static void lknum2(float[] x, float[] grp, int[] ip, int l, int loc)
	{

		int[] mc = new int[2];

		// if location found is of bracket ')'
		if (41 == x[loc - 1])
		{
			do
			{
				// After each pass loc moves to the ')' just before the matched '(', so the next
				// pass crosses the preceding bracket group.
				goarnd2(x, loc, mc); //goes to the pair of bracket in backward direction
				loc = mc[0] - 1;
							

			} while (x[mc[0] - 2] == 41);

			// Example: for x = "C(O)" and loc = 4, mc[0] = 2, so 'C' at index 0 is stored with
			// position 1.
			grp[l - 1] = x[mc[0] - 2];
			ip[l - 1] = mc[0] - 1;  //(i+1) is used instead of (i+0.5)
			return;
		}
		grp[l - 1] = x[loc - 1];
		ip[l - 1] = loc;  //(i+1) is used instead of (i+0.5)

	}

	/**
	 * Walks back from index n-2, skipping '(', ')' and ring marks, and stops at a space. The first
	 * other character goes into slot L2[0] and the count is advanced.
	 */
	public static void FgPrevious2(float[] x, float[] grp, int[] ip, int n, int[] L2)
	{

		int OnTheFlyVar1;
		int i = 0;

		for (i = n-2; i > 0; i--)
		{


			OnTheFlyVar1 = 32;
			if (x[i] == OnTheFlyVar1)
				return;
			if (i<1) return;
            if (x[i] == 40)  continue;
			if (x[i] == 41)
				continue;

			if (x[i] >= 48 && x[i] <= 60)
				continue;
				grp[(L2[0] - 1)] = x[i];

			ip[L2[0] - 1] = i + 1;
			(L2[0])++;
			return;
		}

	}

	/**
	 * Scans back from 1-based position j, counting '(' and ')', and stops at the first point where
	 * the counts are equal. Example: "C(O)" with j=4 gives mc[0]=2, the 1-based position of the
	 * matching '('. If j is not on a ')', the counts are equal at once and mc[0]=j.
	 */
	public static void goarnd2(float[] z, int j, int[] mc)
	{


		int kk, ma, mb, j2;
		kk = j;
		ma = 0;
		mb = 0;
		for (j2 = kk; j2 >= 2; j2--)
		{
			

			if (40 ==  z[j2-1])
				ma++;

			if (41 ==  z[j2-1])
				mb++;


			if (ma == mb)
			{
				mc[0] = j2;
				break;
			}
		}

			// If the loop runs out without a balance, this leaves mc[0] at 1.
			mc[0] = j2;
	}
	/**
	 * k is the 1-based position of a ')'. The scan keeps going past points where the preceding
	 * character is also ')', so a run of groups like "(..)(..)" is crossed as a whole. Up to three
	 * ring marks are then skipped backward to reach the atom.
	 */
	public static void S85Func(float[] x, float[] grp, int[] ip, int l, int k)
	{

		int ma = 0, mb = 0;
		for (int j = k; j >= 1; j--)
		{
			if (40 == x[j - 1])
				ma++;

			if (41 == x[j - 1])
				mb++;

			// Reads x[j-2], so j must still be at least 2 when the brackets balance.
			if (ma == mb && 41 != x[j - 2])
			{
				if (48.0f <= x[j - 2] && 60.0f >= x[j - 2])
				{
					

					grp[l - 1] = x[j - 3];
					if (48.0f <= x[j - 3] && 60.0f >= x[j - 3])

					{
						
						grp[l - 1] = x[j - 4];
						if (j - 5 >= 0)
							if (48.0f <= x[j - 4] && 60.0f >= x[j - 4])
								grp[l - 1] = x[j - 5];
					}

					ip[l - 1] = j - 2;
					if (48.0f <= x[j - 3] && 60.0f >= x[j - 3])
					{
						ip[l - 1] = j - 3;
						if (j - 5 >= 0)
							if (48.0f <= x[j - 4] && 60.0f >= x[j - 4])
							{
								ip[l - 1] = j - 4;
							}
					}

					break;

				}
				grp[l - 1] = x[j - 2];
				ip[l - 1] = j - 1;
				break;
			}
		}
	}
	public static void S83Func(float[] x, float[] grp, int[] ip, int l, int i)
	{

		int OnTheFlyVar6, OnTheFlyVar7;

		// for special ch* d etc
		OnTheFlyVar6 = 61;
		if (OnTheFlyVar6 == x[i - 3]) // char is =
		{
			OnTheFlyVar7 = i - 3;
			lknum2(x, grp, ip, l, OnTheFlyVar7);
			
			return;
		}
		// Up to two ring marks before index i-3 are skipped; grp and ip use the same tests so they
		// stay in step.
		grp[l - 1] = x[i - 3];
		if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
		{
			grp[l - 1] = x[i - 4];
			if (i - 4 >= 0)
				if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
					grp[l - 1] = x[i - 5];
		}

		ip[l - 1] = i - 2;
		if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
		{
			ip[l - 1] = i - 3;
			if (i - 4 >= 0)
				if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
					ip[l - 1] = i - 4;
		}
		return;
	}

	/**
	 * Records '=' with position i-1 (index i-2), then the atom before the bracket or ring marks.
	 */
	public static void S86Func(float[] x, float[] grp, int[] ip, int l, int i)
	{
		int OnTheFlyVar11;
		OnTheFlyVar11 = 41;
		int OnTheFlyVar14;
		int OnTheFlyVar20;
		if (OnTheFlyVar11 == x[i - 4])
		{
			grp[l - 1] = 61;
			ip[l - 1] = i - 1;
			l++;
			OnTheFlyVar14 = i - 3;
			S85Func(x, grp, ip, l, OnTheFlyVar14); //use S85Func to find character
			return;

		}
		if (48.0f <= x[i - 4] && 60.0f >= x[i - 4]) // check for number                                                              
		{
			grp[l - 1] = 61;
			ip[l - 1] = i - 1;
			l++;

			grp[l - 1] = x[i - 5];
			if (48.0f <= x[i - 5] && 60.0f >= x[i - 5])
			{
				grp[l - 1] = x[i - 6];
				OnTheFlyVar20 = i - 6;
				// This guard keeps index i-7 from going below 0.
				if (i >= 7)
					if (48.0f <= x[OnTheFlyVar20] && 60.0f >= x[OnTheFlyVar20])
						grp[l - 1] = x[i - 7];
			}

			ip[l - 1] = i - 4;
			if (48.0f <= x[i - 5] && 60.0f >= x[i - 5])
			{
				ip[l - 1] = i - 5;
				OnTheFlyVar20 = i - 6;
				if (i >= 7)
					if (48.0f <= x[OnTheFlyVar20] && 60.0f >= x[OnTheFlyVar20])
						ip[l - 1] = i - 6;
			}
			return;
		}

		grp[l - 1] = 61;
		ip[l - 1] = i - 1;
		l++;

		grp[l - 1] = x[i - 4];
		ip[l - 1] = i - 3;
		return;
	}

	public static void S84Func(float[] x, float[] grp, int[] ip, int l, int i)
	{


		int OnTheFlyVar8, OnTheFlyVar14;

		OnTheFlyVar8 = 41;
		if (OnTheFlyVar8 == x[i - 3])
		{
			grp[l - 1] = 61;
			ip[l - 1] = i - 1;
			l++;
			OnTheFlyVar14 = i - 2;
			S85Func(x, grp, ip, l, OnTheFlyVar14);
			return;
		}
		OnTheFlyVar8 = 40;
		if (OnTheFlyVar8 == x[i - 3])
		{
			S86Func(x, grp, ip, l, i);
			return;
		}

		if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
		{
			grp[l - 1] = 61;
			ip[l - 1] = i - 1;
			l++;

			grp[l - 1] = x[i - 4];
			if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				grp[l - 1] = x[i - 5];

			ip[l - 1] = i - 3;
			if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				ip[l - 1] = i - 4;

			return;
		}

		grp[l - 1] = 61;
		ip[l - 1] = i - 1;
		l++;

		grp[l - 1] = x[i - 3];
		ip[l - 1] = i - 2;
		return;
	}



	public static void S81Func(float[] x, float[] grp, int[] ip, int l, int i)
	{

		int OnTheFlyVar9, OnTheFlyVar13;

		OnTheFlyVar9 = 41;
		if (OnTheFlyVar9 == x[i - 3])
		{
			OnTheFlyVar13 = i - 2;
			S85Func(x, grp, ip, l, OnTheFlyVar13);
			return;
		}


		if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
		{
			grp[l - 1] = x[i - 4];
			if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
			{
				grp[l - 1] = x[i - 5];
				if (i - 5 >= 0)
					if (48.0f <= x[i - 5] && 60.0f >= x[i - 5])
					{
						grp[l - 1] = x[i - 6];
					}
			}

			ip[l - 1] = i - 3;
			if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
			{
				ip[l - 1] = i - 4;
				if (i - 5 >= 0)
					if (48.0f <= x[i - 5] && 60.0f >= x[i - 5])
						ip[l - 1] = i - 5;
			}
			return;
		}
		grp[l - 1] = x[i - 3];
		ip[l - 1] = i - 2;
		return;


	}
	/**
	 * i is the index of '='. Unless 'D' comes before it, the '=' itself is stored first.
	 */
	public static void S19Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i)
	{

		int OnTheFlyVar2;
		int OnTheFlyVar3, OnTheFlyVar4, jj, loc = 0;

		if (68 == x[i - 1]) // preceded by D
		{
			if (48.0f <= x[i + 1] && 60.0f >= x[i + 1])
			{
				OnTheFlyVar2 = i + 2; // storing i to t then i=i+2
				// One '(' after the ring mark is skipped before the next character is taken.
				if (x[OnTheFlyVar2] == 40)
					OnTheFlyVar2 = i + 3; // storing i to t then i=i+3

				if (x[OnTheFlyVar2] == 32 || x[OnTheFlyVar2] == 41)
				{
					L2[0] = l;
					return;
				}
				grp[l - 1] = x[OnTheFlyVar2];
				ip[l - 1] = OnTheFlyVar2;
				l++;
			}
			L2[0] = l;
			return;
		}
		grp[l - 1] = x[i];
		ip[l - 1] = i + 1;
		l++;
		if (48.0f <= x[i + 1] && 60.0f >= x[i + 1])
		{
			OnTheFlyVar3 = (int) x[i + 1];
			OnTheFlyVar4 = i + 1;
			// Looks for the same ring mark elsewhere in 1..iall-1, skipping its own index. The
			// pair must exist, because loc would otherwise stay 0 for the reads below.
			for (jj = 1; jj < iall; jj++)
			{
				
				if (jj == OnTheFlyVar4) continue;
					if ((int) x[jj] == OnTheFlyVar3 ) // the paired ring number
				{
					loc = jj + 1;
					break;
				}
			}

			grp[l - 1] = x[loc - 2]; // Now if bracket preceeds the pair number then check for an element
			if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2])
				grp[l - 1] = x[loc - 3];

			ip[l - 1] = loc - 1;                                                          //Location for assignment of group name                                   
			if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2]) //Check for number preceeding the pairing number the (i+0.5) be a floal and it is taken
				ip[l - 1] = loc - 2;                                                        //as 1 less the location at which the reportd starts.                     
			l++;

			OnTheFlyVar2 = i + 2;
			if (x[OnTheFlyVar2] == 40)
				OnTheFlyVar2 = i + 3;

			if (x[OnTheFlyVar2] == 32 || x[OnTheFlyVar2] == 41)
			{
				L2[0] = l;
				return;
			}
			grp[l - 1] = x[OnTheFlyVar2];
			ip[l - 1] = OnTheFlyVar2;
			l++;
			L2[0] = l;
			return;
		}
		grp[l - 1] = x[i + 1];
		ip[l - 1] = i + 2;
		l++;
		L2[0] = l;
		return;
	}

	/**
	 * n5 is a small state machine. In state 1 it takes the next character, and '(' adds to n3
	 * while it waits. In state 2 it counts brackets until they balance, then inspects the
	 * following character. A '(' there returns to state 1, so consecutive branches are walked.
	 */
	public static void S20Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i)
	{
		int jj = i + 1;
		int n3 = 0, n4 = 0, n5 = 1;
		int OnTheFlyVar2, OnTheFlyVar3;
			// The '=' branches read up to x[jj+1], so x must extend past iall.
			for (jj = jj; jj <= iall; jj++)
			{

				if (n5 == 1)
				{
					// for (
					if (40 == x[jj-1])
					{
						n3++;
					}
					else if (35 == x[jj - 1])  // # & -# form
							n5++; // it is just like brcket sign

					else if (61 == x[jj -1] && 68 == x[i - 1]) n5++;

					else if (61 == x[jj - 1])   
					{
						// An '=' and the atom after it fill two slots.
						grp[l - 1] = x[jj - 1];
						ip[l - 1] = jj ; //the actual ele loc is jj-1
						l++;
						grp[l - 1] = x[jj ]; // new C loc is jj+1-1=jj
						ip[l - 1] = jj +1 ;
						l++;
						n5++;
					}
					else // normal case
					{
						grp[l - 1] = x[jj - 1];
						ip[l - 1] = jj ; //the actual ele loc is jj+0.5
						l++;
						n5++;
					}
				}
				else if (n5 == 2)
				{
					//get element
					if ( 40 == x[jj - 1])  n3++;
					if (41 == x[jj - 1])   n4++;
						if (n3 == n4) // next element after bracket
						{
							OnTheFlyVar2 = 32;
							//Refers to space ' '
							if (OnTheFlyVar2 == x[jj ])// char after bracket is space                                 
							{
								L2[0] = l;

								return;
							}
							OnTheFlyVar2 = 41;
							//Refers to ')'
							if (OnTheFlyVar2 == x[jj ]) // char after bracket
							{
								L2[0] = l;

								return;
							}
							if (40 == x[jj ]) // char after bracket
							{
								n5 = 1;
								continue;
							}
							OnTheFlyVar2 = 35;
							//Refers to #
							if (x[jj ] == OnTheFlyVar2) // char after bracket
							{
								L2[0] = l;
								return;
							}
							OnTheFlyVar2 = 61;
							//Refers to =;
							OnTheFlyVar3 = 68;
							//Refers to D;
							if (x[jj] == OnTheFlyVar2 && x[i - 1] == OnTheFlyVar3)// char after bracket
							{
								L2[0] = l;  // it is a=d(stop back search)
								return;
							}
							else if (61 == x[jj ])
							{
								grp[l - 1] = x[jj ];
								ip[l - 1] = jj + 1; // - 0.5 now changed to +0.5
								l++;
								grp[l - 1] = x[jj +1]; // + 0.5 now changed to +1.5
								ip[l - 1] = jj + 2;
								l++;
								L2[0] = l;
								return;
							}
							else
							{
								grp[l - 1] = x[jj ];  // the character after the paranthesis is taken
                                ip[l - 1] = jj + 1;
								l++;
								L2[0] = l;
								return;
							}
						}
					}
				else  // #-# form
					{
						if (40 == x[jj - 1])  n3++;
							

						else if (35 == x[jj - 1]) // it is just like brcket sign
							n5++;


						else if (61 == x[jj - 1] && 68 == x[i - 1]) n5++; // a=d

					else if (61 == x[jj - 1]) // check for #=D form += form
							{
								grp[l - 1] = x[jj - 1];
								ip[l - 1] = jj ; //the actual ele loc is jj+0.5
								l++;
								grp[l - 1] = x[jj]; // new C loc is jj+1.5
								ip[l - 1] = jj+1;
								l++;
								n5++;
							}
							else // normal case
							{
								grp[l - 1] = x[jj - 1];
								ip[l - 1] = jj ; //the actual ele loc is jj+0.5
								l++;
								n5++;
							}
						}

					}
				  
			
	} 



	/**
	 * i is the index of a ring mark. The pairing mark is found and the atom before it is recorded.
	 */
	public static void S40Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i)
	{
		int m4 = 0, n = 0, num = 1, OnTheFlyVar1, OnTheFlyVar2, OnTheFlyVar4, t = 0, jj, kch = 0, loc = 0;
		//check for letter like Cd, Cu etc eiter numerals are separated by = sign or not followed by them

		OnTheFlyVar1 = i - 1;

		if (x[OnTheFlyVar1] == 61)
		{
			kch = (int) x[i];  
			loc = 0;
				// This search starts at index 1 and skips i.
				for (jj = 1; jj < iall; jj++)
				{

					if (jj == i) continue;

					if ((int) x[jj ] == kch)
					{
						loc = jj + 1;
						break;
					}
				}

				grp[l - 1] = x[loc - 2]; // Now if bracket preceeds the pair number then check for an element
				// Provided that it is not space and and symbol and not numberical position
				if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2])
					grp[l - 1] = x[loc - 3];
				

				ip[l - 1] = loc - 1;                                                         
				if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2]) //Check for number preceeding the pairing number the (i+0.5) be a floal and it is taken
					ip[l - 1] = loc - 2;                                                        //as 1 less the location at which the reportd starts.                     
				l++;
				L2[0] = l;
				
				return;
			
		}


		// main step

		OnTheFlyVar1 = i + 1;
		// num is the length of the ring-mark run starting at i (1..3).
		if (48.0f <= x[OnTheFlyVar1] && 60.0f >= x[OnTheFlyVar1])
		{
			num++;
			OnTheFlyVar2 = i + 2;
			if (48.0f <= x[OnTheFlyVar2] && 60.0f >= x[OnTheFlyVar2])
				num++;
		}

		for (jj = 1; jj <= num; jj++)
		{
			// Example: with x[4]='1' and x[5]='2' (i=4), num is 2. Both marks are searched forward
			// from index 6; a third mark would start from index 7.
			m4 = (int) x[i + jj - 1];     //i+0.5 1 is added if the number is followed by otherwise 2 at second chance.                           

			OnTheFlyVar4 = i + 3;
			if (jj == 3)
				OnTheFlyVar4 = i + 4;
			t = 0;
			// The forward search runs first; only if it misses (t stays 0) does the backward
			// search run.
			for (n = OnTheFlyVar4 - 1; n < iall; n++)  // from n=i to n<iall-->go to the position where # appeared second time
			{

				if (m4 == (int) x[n])    // (i+1)+1=   i+2 compared to see if it has been found the element
				{
					// S82
					if (x[n - 1] == 61 && x[i - 1] == 68)
					{
						 S44Func( x,  grp,  ip,  L2,  iall,  l,  i,  num);//transfer to S44Func
						l=L2[0];
						return;  // jump to S44Func; (e.g.; for case 2 of BrCCl=D(2)=D(3))C=Oo here the control is transfered when D found at startOnTheFlyVar1 level.
					}

					grp[l - 1] = x[n - 1];    // second last element if
																	 // group fonnd is like d then map it is to next character and print'
					if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
					{
						grp[l - 1] = x[n - 2];
						if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
							grp[l - 1] = x[n - 3];
					}

					ip[l - 1] = n;
					if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
					{
						ip[l - 1] = n - 1;
						if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
							ip[l - 1] = n - 2;
					}
					l++;
					// When '=' precedes the match, FgPrevious2 adds the character before that
					// bond.
					if (x[n - 1] == 61)
					{
						L2[0] = l;

						FgPrevious2(x, grp, ip, n, L2);
						l=L2[0];
					}
					
					t = 1;
					break; // break condition satisfied jump out
				}
			}
			if (t != 1)
			{
				OnTheFlyVar4 = i - 1;
				t = 0;

				// The match reads x[n-1], so a hit at n=0 would read below the array.
				for (n = OnTheFlyVar4 - 1; n >= 0; n--)
				{
					
					if (m4 == x[n])
					{

					    if (x[n - 1] == 61 && x[i - 1] == 68)
						{
						 S44Func(x,  grp,  ip,  L2,  iall,  l,  i,  num);//transfer to S44Func
							l = L2[0];
						return;  // jump to S44Func; (e.g.; for case 2 of BrCCl=D(2)=D(3))C=Oo here the control is transfered when D found at startOnTheFlyVar1 level.
				        }

					grp[l - 1] = x[n - 1];

					if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
					{
						grp[l - 1] = x[n - 2];
						if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
							grp[l - 1] = x[n - 3];
					}


						ip[l - 1] = n;
						if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
						{
							ip[l - 1] = n - 1;
							if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
								ip[l - 1] = n - 2;
						}
						l++;
						t = 1;
						break;
					}
				}
			}
		}

		 // Every path that gets this far ends in S44Func, which handles the character after the
		 // ring-mark run.
		 S44Func( x,  grp,  ip,  L2,  iall,  l,  i,  num);     //transfer to S44Func
		l=L2[0];
		return;
	}



	/**
	 * x[i+1+num-1] is the first character after the run. Example: i=5 and num=2 gives x[7]. A
	 * space, ')' or '#' there, or '=' with 'D' before i, ends the search with nothing added.
	 */
	public static void S44Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i, int num)
	{
		int j , k, OnTheFlyVar22, OnTheFlyVar26, OnTheFlyVar28, jj, OnTheFlyVar30;

		OnTheFlyVar22 = 32;
		if (OnTheFlyVar22 == x[i + 1 + num - 1]) // after atom F comes space return
		{
			L2[0] = l;
			return;
		}
		OnTheFlyVar22 = 41;
		if (OnTheFlyVar22 == x[i + 1 + num - 1]) // after atom N comes ) return
		{
			L2[0] = l;
			return;
		}
		OnTheFlyVar22 = 35;
		if (OnTheFlyVar22 == x[i + 1 + num - 1]) // after atom N comes # return
		{
			L2[0] = l;
			return;
		}
		
		OnTheFlyVar22 = 61;
		OnTheFlyVar26 = i + 1 + num - 1;
		OnTheFlyVar28 = 68;
		OnTheFlyVar30 = i - 1;

		if (OnTheFlyVar22 == x[OnTheFlyVar26] && OnTheFlyVar28 == x[OnTheFlyVar30])// after atom comes = and D precedes it return
		{
			L2[0] = l;
			return;
		}

		OnTheFlyVar22 = 40;
		// A '(' after the run starts the same bracket walk as S20Func, beginning at 1-based
		// position i+num+1.
		if (x[i + 1 + num - 1] == OnTheFlyVar22)  // here it is i+1+num-1 beacuse arary starts with posotion 2 so 1 is to be deducted
		{
			j = i + 1 + num;
			k = j;                                  // it is just like incresing j then making j=k=i+3
			int n3 = 0, n4 = 0, n5 = 1;

			for (jj = k; jj <= iall; jj++) // # and =
			{
				if (n5 == 1) // a=b(-# ) type looking for # ahead in ASCII typing
				{
					// for (

					if (40 == x[jj - 1])
						n3++;
				

					else if (35 == x[jj -  1])  // # & -# form
							n5++; // it is just like brcket sign

					else if (61 == x[jj  - 1] && 68 == x[i - 1]) n5++;

					else if (61 == x[jj -  1])   //make this if x.e one of the sign a=d etc thenonly apply
					{
						grp[l - 1] = x[jj - 1];
						ip[l - 1] = jj ; //the actual ele loc is jj+1-1
						l++;
						grp[l - 1] = x[jj  ]; // new C loc is jj+1-1=jj
						ip[l - 1] = jj + 1 ;
						l++;
						n5++;
					}
					else // normal case
					{
						grp[l - 1] = x[jj - 1];
						ip[l - 1] = jj ; //the actual ele loc is jj+1-1
						l++;
						n5++;
					}
				}
				else if (n5 == 2)
				{
					//get element
					if (40 == x[jj - 1]) n3++;

					if (41 == x[jj - 1]) n4++;

					if (n3 == n4)
					{
						OnTheFlyVar22 = 32;
						//Refers to space ' '
						if (OnTheFlyVar22  == x[jj ])// char after bracket is space                                 
						{
							L2[0] = l;

							return;
						}
						OnTheFlyVar22 = 41;                             //Refers to ')'
						if (OnTheFlyVar22 == x[jj ]) // char after bracket
						{
							L2[0] = l;

							return;
						}
						if (40 == x[jj ])
						{
							n5 = 1;
							continue;
						}
						OnTheFlyVar22 = 35;     
						if (x[jj ] == OnTheFlyVar22) // char after bracket 
						{
							L2[0] = l;
							return;
						}
						OnTheFlyVar22 = 61;                 
						OnTheFlyVar26 = 68;

						//Refers to D;
						if (x[jj  ] == OnTheFlyVar22 && x[i - 1] == OnTheFlyVar26)// char after bracket
						{
							L2[0] = l;  // it is a=d(stop back search)
							return;
						}

						if (61 == x[jj ])
						{
							grp[l - 1] = x[jj  ];
							ip[l - 1] = jj + 1; // - 0.5 now changed to +0.5
							l++;

							grp[l - 1] = x[jj + 1]; // + 0.5 now changed to + 1.5
							ip[l - 1] = jj + 2;
							l++;
							L2[0] = l;
							return;
						}
						else
						{

							grp[l - 1] = x[jj]; // the character after = is c and comes after paranthesis ) i.e here 
							ip[l - 1] = jj + 1; // charcter C is printed 
							l++;
							L2[0] = l;
							return;
						}
					}
				}
				else
				{
					//# form, this case comes always
					if (40 == x[jj - 1] ) n3++;
						
					else if (35 == x[jj  - 1]) // for # not preceeded by brackets, it would be if not followed by (
					{
						// it is just like brcket sign
						n5++;
					}

					else if (61 == x[jj  - 1] && 68 == x[i - 1]) n5++;

					else if (61 == x[jj - 1])   //make this if x.e one of the sign a=d etc thenonly apply
					{
						grp[l - 1] = x[jj - 1];
						ip[l - 1] = jj ; //the actual ele loc is jj+1-1
						l++;
						grp[l - 1] = x[jj ]; // new C loc is jj+1-1=jj
						ip[l - 1] = jj + 1 ;
						l++;
						n5++;
					}
					else // normal case
					{
						grp[l - 1] = x[jj - 1];
						ip[l - 1] = jj ; //the actual ele loc is jj+0.5
						l++;
						n5++;
					}

				}
			}
		}
				
				
			
		// An '=' after the run stores the '=' and the character after it in two slots.
		OnTheFlyVar22 = 61;
		OnTheFlyVar26 = i + 1 + num - 1;
		if (OnTheFlyVar22 == x[OnTheFlyVar26])
		{

			grp[l - 1] = x[i + 1 + num - 1]; // last atom like c is selected
			ip[l - 1] = i + 1 + num;
			l++;
			grp[l - 1] = x[i + 2 + num - 1];
			ip[l - 1] = i + 2 + num;
			l++;
			L2[0] = l;
			return;
		}
		grp[l - 1] = x[i + 1 + num - 1]; // if =  is not formed i.e j val is same as i
		ip[l - 1] = i + 1 + num;
		l++;
		L2[0] = l;
		return;

	}
}
