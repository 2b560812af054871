package com.brinovan.start;

public class GlobalMembersFgNew
{


	/**
	 * Collects up to six neighbours of x[im] into grp, and ip holds each value's 1-based position
	 * (index plus one). grp and ip need at least six entries, and all six are cleared first. l is
	 * the next 1-based slot to fill.
	 */
	public static void findgr2(float[] x, int im, int iall, float[] grp, int[] ip)
	{
		// Helpers cannot pass the advanced slot counter back through an int parameter, so they
		// return it in L2[0].
		int[] L2 = new int[2];
		int i;
		int l;
		for (int ioi = 1; ioi <= 6; ioi++)
		{
			grp[ioi - 1] = 0;
			ip[ioi - 1] = 0;
		}

		i = im;
		l = 1;

		switch ((int) x[i])
		{
			case 32: // Space
			case 35: // #-
			case 41: // )-
				break;
			case 40: // (-
				S20Func(x, grp, ip, L2, iall, l, i);
				l = L2[0];
				break;
			case 61: // =-
				S19Func(x, grp, ip, L2, iall, l, i);
				l = L2[0];
				break;
			default:

				if (48.0f <= x[i] && 60.0f >= x[i])
				{
					S40Func(x, grp, ip, L2, iall, l, i);
					l = L2[0];
					break;
				}

				grp[l - 1] = x[i];
				ip[l - 1] = i + 1;
				l++;
				break;
		}

		// With i below 2 there is no x[i-2], so only the slots filled from x[i] onward are kept.
		if (i - 2 < 0)
		{
			return;
		}

		if (32.0f == x[i - 2])
		{
			//Previous value S3 for Number 2 & are 2
			return;
		}

		if (40.0f == x[i - 2])
		{
			//Previous value S6 for -Number & is'(' 1
			S81Func(x, grp, ip, l, i);
			return;
		}

		if (41.0f == x[i - 2])
		{
			// S85Func takes 1-based positions, so i-1 names the ')' held at x[i-2].
			int k = i - 1;
			S85Func(x, grp, ip, l, k);
			return;
		}

		if (48.0f <= x[i - 2] && 60.0f >= x[i - 2])
		{
			//Previous value S2 for Number 3 & are 2
			S83Func(x, grp, ip, l, i);
			return;
		}

		// Keep these three checks in this order. The two specific patterns overwrite slot 1 with
		// 30, and the general 61-then-68 test below would catch them first if moved above.
		if (61.0f == x[i - 2] && 68.0f == x[i - 1] && 61.0f == x[i])
		{
			//Some time is answer
			grp[0] = 30.0f;
			return;
		}

		if (61.0f == x[i - 2] && 68.0f == x[i - 1] && 40.0f == x[i] && 61.0f == x[i + 1])
		{
			//Some time is answer
			grp[0] = 30.0f;
			return;
		}

		if (61.0f == x[i - 2] && 68.0f == x[i - 1])
		{
			return;
		}

		if (61.0f == x[i - 2])
		{
			//Previous value S1 for -Number & is '=' 0
			S84Func(x, grp, ip, l, i);
			return;
		}

		if (35.0f == x[i - 2])
		{
			//Previous value S4 for Number & is #
			return;
		}
		else
		{
			//Previous value S5 for normal no
			grp[l - 1] = x[i - 2];
			ip[l - 1] = i - 1;
		}
	}

	/**
	 * loc is a 1-based position. When x[loc-1] is ')', each pass jumps to the matching '(' and
	 * repeats while another ')' sits just before it. Back-to-back groups are passed over, and the
	 * value left of the first one is stored.
	 */
	public static void lknum2(float[] x, float[] grp, int[] ip, int l, int loc)
	{
		int[] mc = new int[2];
		if (41f == x[loc - 1])
		{
			do
			{
				goarnd2(x, loc, mc);
				// continue from the ')' right before the matched '('
				loc = mc[0] - 1;
			}
			while (x[mc[0] - 2] == 41f);
			grp[l - 1] = x[mc[0] - 2];
			ip[l - 1] = mc[0] - 1;
		}
		else
		{
			grp[l - 1] = x[loc - 1];
			ip[l - 1] = loc;
		}
	}

	/**
	 * Scans left from index n-2 and stops at a space. It skips brackets and the 48..60 range, then
	 * stores the first other value with its 1-based position and advances L2[0]. Index 0 is never
	 * examined. L2[0] must hold the current slot on entry.
	 */
	public static void FgPrevious2(float[] x, float[] grp, int[] ip, int n, int[] L2)
	{


		for (int i = n - 2; i > 0; i--)
		{
			if (x[i] == 32f || i < 1)
			{
				break;
			}
			if (x[i] == 40f || x[i] == 41f)
			{
				continue;
			}
			if (x[i] >= 48f && x[i] <= 60f)
			{
				continue;
			}

			grp[L2[0] - 1] = x[i];
			ip[L2[0] - 1] = i + 1;
			L2[0] = L2[0] + 1;
			break;
		}
	}

	/**
	 * Walks left from 1-based position j counting '(' and ')', and returns in mc[0] the first
	 * position where the counts are equal. If z[j-1] is not a bracket, that is j itself. If the
	 * counts never balance, mc[0] ends as 1 and position 1 is never examined.
	 */
	public static void goarnd2(float[] z, int j, int[] mc)
	{
		int kk = j;
		int ma = 0;
		int mb = 0;
		int j2;
		for (j2 = kk; j2 >= 2; j2--)
		{
			if (40f == z[j2 - 1])
			{
				ma++;
			}
			if (41f == z[j2 - 1])
			{
				mb++;
			}
			if (ma == mb)
			{
				mc[0] = j2;
				return;
			}
		}
		mc[0] = j2;
	}

	/**
	 * k is the 1-based position of a ')'. At balance, x[j-1] is the matching '('. If another ')'
	 * precedes it, the scan keeps going left through chained groups. The stored value is the one
	 * left of the first '(', stepping back over up to two 48..60 values.
	 */
	public static void S85Func(float[] x, float[] grp, int[] ip, int l, int k)
	{
		int ma = 0;
		int mb = 0;
		for (int j = k; j >= 1; j--)
		{
			if (40f == x[j - 1])
			{
				ma++;
			}
			if (41f == x[j - 1])
			{
				mb++;
			}
			if (ma == mb)
			{
				if (j < 2)
				{
					break;
				}
				if (41f == x[j - 2])
				{
					continue;
				}
				if (48.0f <= x[j - 2] && 60.0f >= x[j - 2])
				{
					//Put Number from S6
					grp[l - 1] = x[j - 3];
					if (48.0f <= x[j - 3] && 60.0f >= x[j - 3])
					{
						grp[l - 1] = x[j - 4];
						if (j - 5 >= 0 && 48.0f <= x[j - 4] && 60.0f >= x[j - 4])
						{
							grp[l - 1] = x[j - 5];
						}
					}
					ip[l - 1] = j - 2;
					if (48.0f <= x[j - 3] && 60.0f >= x[j - 3])
					{
						ip[l - 1] = j - 3;
						if (j - 5 >= 0 && 48.0f <= x[j - 4] && 60.0f >= x[j - 4])
						{
							ip[l - 1] = j - 4;
						}
					}
				}
				else
				{
					//Put Number from S5
					grp[l - 1] = x[j - 2];
					ip[l - 1] = j - 1;
				}
				break;
			}

		}
	}

	/**
	 * Stores the element left of x[i-2], stepping over at most two values in the 48..60 range, and
	 * ip always names the stored element. Example: if x[i-3] and x[i-4] are both in range, grp
	 * gets x[i-5] and ip gets i-4.
	 */
	public static void S83Func(float[] x, float[] grp, int[] ip, int l, int i)
	{
		//Check if separate no (%xyyz) in one group that it may be friouzan %xyy & %xyz
		//if possible yes.

		if (61.0f == x[i - 3])
		{
			//Use Previous value if it is -=Num%& exist in grp(n)
			int T5 = i - 3;
			lknum2(x, grp, ip, l, T5);
			return;
		}
		else
		{
			//Normal now check
			grp[l - 1] = x[i - 3];
			if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
			{
				grp[l - 1] = x[i - 4];
				if (i - 5 >= 0 && 48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				{
					grp[l - 1] = x[i - 5];
				}
			}
			ip[l - 1] = i - 2;
			if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
			{
				ip[l - 1] = i - 3;
				if (i - 5 >= 0 && 48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				{
					ip[l - 1] = i - 4;
				}
			}
		}
	}

	/**
	 * Handles a '(' at x[i-3]. It writes a 61 first, then the value left of that bracket, either
	 * following a ')' chain through S85Func or stepping over up to two 48..60 values.
	 */
	public static void S86Func(float[] x, float[] grp, int[] ip, int l, int i)
	{
		//Is -=( and if found ( inside or outside
		if (41.0f == x[i - 4])
		{
			//Put Number from S1
			grp[l - 1] = 61.0f;
			ip[l - 1] = i - 1;
			l++;
			int k = i - 3;
			S85Func(x, grp, ip, l, k);
			return;
		}
		else
		{
			//Normal now check
			if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
			{
				//Put Number from S5
				grp[l - 1] = 61.0f;
				ip[l - 1] = i - 1;
				l++;
				grp[l - 1] = x[i - 5];
				if (48.0f <= x[i - 5] && 60.0f >= x[i - 5])
				{
					grp[l - 1] = x[i - 6];
					if (i >= 7 && 48.0f <= x[i - 6] && 60.0f >= x[i - 6])
					{
						grp[l - 1] = x[i - 7];
					}
				}
				ip[l - 1] = i - 4;
				if (48.0f <= x[i - 5] && 60.0f >= x[i - 5])
				{
					ip[l - 1] = i - 5;
					if (i >= 7 && 48.0f <= x[i - 6] && 60.0f >= x[i - 6])
					{
						ip[l - 1] = i - 6;
					}
				}
			}
			else
			{
				grp[l - 1] = 61.0f;
				ip[l - 1] = i - 1;
				l++;
				grp[l - 1] = x[i - 4];
				ip[l - 1] = i - 3;
			}
		}
	}

	/**
	 * Fills two slots: first a 61 with position i-1, then the value left of it. Only one 48..60
	 * value is stepped over here, unlike S83Func and S81Func.
	 */
	public static void S84Func(float[] x, float[] grp, int[] ip, int l, int i)
	{
		// left -= (s1
		if (41.0f == x[i - 3])
		{
			//Put Number from S1
			grp[l - 1] = 61.0f;
			ip[l - 1] = i - 1;
			l++;
			int k = i - 2;
			S85Func(x, grp, ip, l, k);
			return;
		}
		else if (40.0f == x[i - 3])
		{
			//Is -=( and if found ( inside or outside
			S86Func(x, grp, ip, l, i);
			return;
		}
		else
		{
			//Normal now check
			if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
			{
				//Put Number from S2
				grp[l - 1] = 61.0f;
				ip[l - 1] = i - 1;
				l++;
				grp[l - 1] = x[i - 4];
				if (i - 5 >= 0 && 48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				{
					grp[l - 1] = x[i - 5];
				}
				ip[l - 1] = i - 3;
				if (i - 5 >= 0 && 48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				{
					ip[l - 1] = i - 4;
				}
			}
			else
			{
				grp[l - 1] = 61.0f;
				ip[l - 1] = i - 1;
				l++;
				grp[l - 1] = x[i - 3];
				ip[l - 1] = i - 2;
			}
		}
	}

	public static void S81Func(float[] x, float[] grp, int[] ip, int l, int i)
	{
		//Check if separate no (axx) in one group that it may be friouzan a&xx
		//if possible yes.
		if (41.0f == x[i - 3])
		{
			int k = i - 2;
			S85Func(x, grp, ip, l, k);
			return;
		}
		else
		{
			if (48.0f <= x[i - 3] && 60.0f >= x[i - 3])
			{
				grp[l - 1] = x[i - 4];
				if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				{
					grp[l - 1] = x[i - 5];
					if (i - 6 >= 0 && 48.0f <= x[i - 5] && 60.0f >= x[i - 5])
					{
						grp[l - 1] = x[i - 6];
					}
				}
				ip[l - 1] = i - 3;
				if (48.0f <= x[i - 4] && 60.0f >= x[i - 4])
				{
					ip[l - 1] = i - 4;
					if (i - 6 >= 0 && 48.0f <= x[i - 5] && 60.0f >= x[i - 5])
					{
						ip[l - 1] = i - 5;
					}
				}
			}
			else
			{
				grp[l - 1] = x[i - 3];
				ip[l - 1] = i - 2;
			}
		}
	}

	/**
	 * x[i] is '='. With 68 before it, only the element after a following 48..60 value is stored,
	 * skipping one '('; a space or ')' there stores nothing. Otherwise the '=' and what follows it
	 * are stored. L2[0] always gets the next free slot.
	 */
	public static void S19Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i)
	{
		//Sign -=
		//if he find %xyz at right of = and if the above single a= % is used couldnt find other so
		//five %xyz

		if (68.0f == x[i - 1])
		{
			//If he find number at right of =
			if (48.0f <= x[i + 1] && 60.0f >= x[i + 1])
			{
				//If after =& is number hai ya like else=(^)
				int T1 = i + 2;
				if (x[T1] == 40.0f)
				{
					T1 = i + 3;
				}
				if (x[T1] == 32.0f || x[T1] == 41.0f)
				{
					L2[0] = l;
					return;
				}
				grp[l - 1] = x[T1];
				ip[l - 1] = T1 + 1;
				l++;
			}

			L2[0] = l;
			return;
		}
		//add group of =& sign
		grp[l - 1] = x[i];
		ip[l - 1] = i + 1;
		l++;
		if (48.0f <= x[i + 1] && 60.0f >= x[i + 1])
		{
			//If after =& is number hai ya like else=(^)
			int kk = (int) x[i + 1];
			int T2 = i + 1;
			int jj = 1, loc = 0;
			//find location of no = x(i+1)
			for (jj = 1; jj < iall; jj++)
			{
				// Skipping T2 keeps the value from matching itself. Index 0 is never searched, and
				// values are compared after truncation to int.
				if (jj == T2)
				{
					continue;
				}
				if ((int) x[jj] == kk)
				{
					//If number found anywhere in expresion
					loc = jj + 1;
					break;
				}
			}

			//Add result to grp(x) for NUM%xyy = Num%xyz;
			grp[l - 1] = x[loc - 2];
			if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2])
			{
				grp[l - 1] = x[loc - 3];
			}
			ip[l - 1] = loc - 1;
			if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2])
			{
				ip[l - 1] = loc - 2;
			}
			l++;

			//Check for NUM%xy = Num%(number)xyz;
			int T3 = i + 2;
			if (x[T3] == 40.0f)
			{
				T3 = i + 3;
			}
			if (x[T3] == 32.0f || x[T3] == 41.0f)
			{
				L2[0] = l;
				return;
			}
			grp[l - 1] = x[T3];
			ip[l - 1] = T3 + 1;
			l++;

			L2[0] = l;
			return;
		}
		else
		{
			//Put into group for ==
			grp[l - 1] = x[i + 1];
			ip[l - 1] = i + 2;
			l++;

			L2[0] = l;
			return;
		}
	}

	/**
	 * x[i] is '('. The loop starts at j=i+1, so the first element read is that '(' itself and n3
	 * starts at 1. State 1 takes one value inside the group. State 2 waits until the ')' count
	 * matches, then either takes the value after the group or goes back to state 1 when another
	 * '(' follows.
	 */
	public static void S20Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i)
	{
		int k = i + 1;
		int n3 = 0, n4 = 0, n5 = 1;
		for (int j = k; j <= iall; j++)
		{
			if (n5 == 1)
			{
				//%(xjm=FF+J)
				if (40f == x[j - 1])
				{
					n3++;
				}
				else if (35f == x[j - 1])
				{
					n5++;
				}
				else if (61f == x[j - 1] && 68.0f == x[i - 1])
				{
					n5++;
				}
				else if (61f == x[j - 1]) // == dont go other
				{
					grp[l - 1] = x[j - 1]; //For ==;
					ip[l - 1] = j;
					l++;
					grp[l - 1] = x[j]; //Must go number under ==.
					ip[l - 1] = j + 1;
					l++;
					n5++;
				}
				else
				{
					grp[l - 1] = x[j - 1]; //To make sure;
					ip[l - 1] = j;
					l++;
					n5++;
				}
			}
			else if (n5 == 2)
			{
				if (40f == x[j - 1])
				{
					n3++;
				}
				if (41f == x[j - 1])
				{
					n4++;
				}
				if (n3 == n4)
				{
					//(mfm)_+J
					if (32f == x[j] || 41f == x[j])
					{
						L2[0] = l;
						return;
					}
					if (40f != x[j]) // (
					{
						if (35f == x[j]) //#
						{
							L2[0] = l;
							return;
						}

						if (61f == x[j] && 68.0f == x[i - 1])
						{
							L2[0] = l;
							return;
						}

						if (61f == x[j]) // == dont go other
						{
							grp[l - 1] = x[j]; //For == Says be % to %
							ip[l - 1] = j + 1;
							l++;
							grp[l - 1] = x[j + 1];
							ip[l - 1] = j + 2;
							l++;
							L2[0] = l;
							return;
						}
						else
						{
							grp[l - 1] = x[j]; //For == Says be % to %
							ip[l - 1] = j + 1;
							l++;
							L2[0] = l;
							return;
						}
					}
					// The '(' that follows the closed group is counted on the next pass, in state
					// 1.
					n5 = 1;
				}
			}
			else
			{
				if (40f == x[j - 1])
				{
					n3++;
				}
				else if (35f == x[j - 1])
				{
					n5++;
				}
				else if (61f == x[j - 1] && 68.0f == x[i - 1])
				{
					n5++;
				}
				else if (61f == x[j - 1]) // == dont go other
				{
					grp[l - 1] = x[j - 1]; //For ==;
					ip[l - 1] = j;
					l++;
					grp[l - 1] = x[j]; //Must go number under ==.
					ip[l - 1] = j + 1;
					l++;
					n5++;
				}
				else
				{
					grp[l - 1] = x[j - 1]; //To make sure;
					ip[l - 1] = j;
					l++;
					n5++;
				}
			}
		}
	}

	/**
	 * x[i] starts a run of one to three 48..60 values, and num is the run's length. Each run
	 * member is looked up elsewhere in x, first to the right and then to the left, and the value
	 * before each match is stored.
	 */
	public static void S40Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i)
	{
		int num = 1;
		if (x[i - 1] == 61.0f)
		{
			//If there is assignment sign = before Number

			int kch = (int) x[i], jj = 1, loc = 0;

			for (jj = 2; jj < iall; jj++)
			{
				if (jj == i)
				{
					continue;
				}
				if ((int) x[jj] == kch)
				{
					//If number found anywhere in expresion
					loc = jj + 1;
					break;
				}
			}

			grp[l - 1] = x[loc - 2];
			if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2])
			{
				grp[l - 1] = x[loc - 3];
			}
			ip[l - 1] = loc - 1;
			if (48.0f <= x[loc - 2] && 60.0f >= x[loc - 2])
			{
				ip[l - 1] = loc - 2;
			}
			l++;

			L2[0] = l;
			return;
		}
		//find next values from_i and put directly into grp(x);
		//If Num has been Double like this %(xy# mean $xy %xyz
		//If Num has been Tripple like this %(xyz# mean $(xyz %xyz

		if (48.0f <= x[i + 1] && 60.0f >= x[i + 1])
		{
			num = 2;
			if (48.0f <= x[i + 2] && 60.0f >= x[i + 2])
			{
				num = 3;
			}
		}

		//Num Will get the size 1 or 2 or 3
		int jj, kl, m4, n, t;
		for (jj = 1; jj <= num; jj++)
		{
			m4 = (int) x[i + jj - 1];
			// The forward search starts past the member being matched so it cannot match itself:
			// at i+2 for the first two members and at i+3 for the third.
			kl = i + 3;
			if (jj == 3)
			{
				kl = i + 4;
			}
			t = 0;
			for (n = kl - 1; n < iall; n++)
			{
				if (m4 == (int) x[n])
				{
					//X(n) is the NUM found its a match
					if (x[n - 1] == 61.0f && x[i - 1] == 68.0f) // When new value found it has < ><=
					{
						S44Func(x, grp, ip, L2, iall, l, i, num);
						l = L2[0];
						return;
					}
					grp[l - 1] = x[n - 1]; //Store Num or number
					if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
					{
						grp[l - 1] = x[n - 2];
						if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
						{
							grp[l - 1] = x[n - 3];
						}
					}
					ip[l - 1] = n;
					if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
					{
						ip[l - 1] = n - 1;
						if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
						{
							ip[l - 1] = n - 2;
						}
					}
					l++;

					//Find Previous and Next in side the braket
					if (x[n - 1] == 61f)
					{
						// FgPrevious2 reads the slot counter from L2[0], so it is synced before
						// the call and read back after.
						L2[0] = l;
						FgPrevious2(x, grp, ip, n, L2);
						l = L2[0];
					}
					t = 1;
					break;
				}
			}

			if (t != 1)
			{
				//a=%(4*x+%God)
				//x^2=4*a
				kl = i - 1;
				t = 0;
				for (n = kl - 1; n >= 0; n--)
				{
					if (m4 == x[n])
					{
						//X(n) is the NUM found its a match
						if (x[n - 1] == 61.0f && x[i - 1] == 68.0f) // When new value found it has < ><=
						{
							S44Func(x, grp, ip, L2, iall, l, i, num);
							l = L2[0];
							return;
						}
						grp[l - 1] = x[n - 1]; //Store Num or number
						if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
						{
							grp[l - 1] = x[n - 2];
							if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
							{
								grp[l - 1] = x[n - 3];
							}
						}
						ip[l - 1] = n;
						if (48.0f <= x[n - 1] && 60.0f >= x[n - 1])
						{
							ip[l - 1] = n - 1;
							if (48.0f <= x[n - 2] && 60.0f >= x[n - 2])
							{
								ip[l - 1] = n - 2;
							}
						}
						l++;
						t = 1;
						break; //Done
					}
				}
			}
		}

		S44Func(x, grp, ip, L2, iall, l, i, num);
		l = L2[0];
	}

	/**
	 * Examines the element just after the run, x[i+num], and ip gets i+num+1. Example: num=2 and
	 * i=10 check x[12] and store position 13. A space, ')', '#', or a 61 after 68 stores nothing.
	 */
	public static void S44Func(float[] x, float[] grp, int[] ip, int[] L2, int iall, int l, int i, int num)
	{
		//Now at next of Wrap-%(xx%try) find it
		//Store all values in grp(n); Like a=18*%ABc and ABC non explicit value
		//Found values like> =<=+m23+G)
		if (32f != x[(i + 1 + num) - 1] && 41f != x[(i + 1 + num) - 1])
		{
			//Right side is not space

			if (35f == x[(i + 1 + num) - 1])
			{
				//S13
				L2[0] = l;
				return;
			}
			if (61f == x[(i + 1 + num) - 1] && 68.0f == x[i - 1])
			{
				L2[0] = l;
				return;
			}

			//There are values like= (x+7)
			if (40f == x[(i + 1 + num) - 1])
			{
				//search consurrant values %(some thing) in next immediate parenthesis
				//x(i) is -%
				int k = (i + 1 + num);
				// k is the 1-based position of the '(', so the first pass counts it in n3, as in
				// S20Func.
				int n3 = 0, n4 = 0, n5 = 1;
				for (int j = k; j <= iall; j++)
				{
					if (n5 == 1)
					{
						//%(xjm=FF+J)
						if (40f == x[j - 1])
						{
							n3++;
						}
						else if (35f == x[j - 1])
						{
							n5++;
						}
						else if (61f == x[j - 1] && 68.0f == x[i - 1])
						{
							n5++;
						}
						else if (61f == x[j - 1]) // == dont go other
						{
							grp[l - 1] = x[j - 1]; //For ==;
							ip[l - 1] = j;
							l++;
							grp[l - 1] = x[j]; //Must go number under ==.
							ip[l - 1] = j + 1;
							l++;
							n5++;
						}
						else
						{
							grp[l - 1] = x[j - 1]; //To make sure;
							ip[l - 1] = j;
							l++;
							n5++;
						}
					}

					else if (n5 == 2)
					{
						if (40f == x[j - 1])
						{
							n3++;
						}
						if (41f == x[j - 1])
						{
							n4++;
						}
						if (n3 == n4)
						{
							//(mfm)_+J
							if (32f == x[j] || 41f == x[j])
							{
								L2[0] = l;
								return;
							}
							if (40f != x[j])
							{
								if (35f == x[j])
								{
									L2[0] = l;
									return;
								}

								if (61f == x[j] && 68.0f == x[i - 1])
								{
									L2[0] = l;
									return;
								}

								if (61f == x[j]) // == dont go other
								{
									grp[l - 1] = x[j]; //For == Says be % to %
									ip[l - 1] = j + 1;
									l++;
									grp[l - 1] = x[j + 1];
									ip[l - 1] = j + 2;
									l++;
									L2[0] = l;
									return;
								}
								else
								{
									grp[l - 1] = x[j]; //For == Says be % to %
									ip[l - 1] = j + 1;
									l++;
									L2[0] = l;
									return;
								}
							}
							n5 = 1;
						}
					}
					else
					{
						if (40f == x[j - 1])
						{
							n3++;
						}
						else if (35f == x[j - 1])
						{
							n5++;
						}
						else if (61f == x[j - 1] && 68.0f == x[i - 1])
						{
							n5++;
						}
						else if (61f == x[j - 1]) // == dont go other
						{
							grp[l - 1] = x[j - 1]; //For ==;
							ip[l - 1] = j;
							l++;
							grp[l - 1] = x[j]; //Must go number under ==.
							ip[l - 1] = j + 1;
							l++;
							n5++;
						}
						else
						{
							grp[l - 1] = x[j - 1]; //To make sure;
							ip[l - 1] = j;
							l++;
							n5++;
						}
					}
				}
			}

			// If the bracket scan above ends without returning, control reaches here and the '('
			// itself is stored.
			if (61f == x[(i + 1 + num) - 1]) // == dont go other
			{
				grp[l - 1] = x[(i + 1 + num) - 1]; //For == If no number then belong to text after ==
				ip[l - 1] = i + 1 + num;
				l++;
				grp[l - 1] = x[(i + 2 + num) - 1]; //Must go number under ==.
				ip[l - 1] = i + 2 + num;
				l++;
				L2[0] = l;
				return;
			}
			else
			{
				grp[l - 1] = x[(i + 1 + num) - 1]; //For == If no number then belong to text after ==
				ip[l - 1] = i + 1 + num;
				l++;
				L2[0] = l;
				return;
			}
		}
		else
		{
			//There are no item right side num done

			L2[0] = l;
			return;
		}
	}
}
