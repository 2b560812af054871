/*
 * Classifies each position of a code string and adds fragment counts into int arrays that the
 * caller supplies. frgget walks x from x[1] until it meets a blank (32) or reaches position iall.
 * For most codes it has findgr2 fill grp with neighbour codes and ip with their positions, then
 * picks one slot of pf, est, cor or estcor to increment. Codes 67 and 81 go to Carbon67 and
 * Carbonyl81, which follow neighbours of neighbours before choosing a slot. Counts add onto what
 * the arrays already hold, and the static GlobalMembersLogkow2 flags Xislcon, Xisocy and Xihalid
 * are set as side effects; only Xislcon is reset here.
 */
package com.brinovan.start;

public class GlobalMembersFRAGGET
{
	/**
	 * Positions are 1-based: position i is x[i - 1], and helpers receive that same 1-based
	 * position. The work arrays grp/ip and grx/ipx are reused for every position, so a branch has
	 * to call findgr2 before reading them or it sees the previous position's neighbours.
	 */
	public static void frgget(float[] x, int iall, int[] pf, float[][] aring, float[][] y, int[] est, float[][] rngloc, int[] cor, int[] estcor)
	{

		//====================================================================
		//	Fragment Search and Set the count up
		//====================================================================
		
		float[] grp = new float[8];
		// ip holds the positions of the neighbours listed in grp, in the same order, so ip[k] is
		// passed to findgr2 or type2 to look one level further from grp[k].
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
	
		int typ;

		// Xislcon is cleared once per call, so after the loop it is 1 only if some 82 position in
		// this string had a 66, 70, 73, 76 or 78 neighbour.
		GlobalMembersLogkow2.Xislcon = 0;
		// i runs from 2 to iall + 1, so the loop reads x[1] through x[iall] and never classifies
		// x[0]. For iall = 5 it visits x[1]..x[5] unless a blank comes first.
		for(int i = 2; i <= iall + 1; i++)
		{
			// a blank marks the end of the atom string
			if(x[i - 1] == 32)
			{
				// Positions after the first blank are ignored even when iall is larger.
				break;
			}

			if(x[i - 1] == 67) //'C'
			{
				// Carbon67 does its lookups with its own local arrays, so grp and ip here are not
				// changed by it.
				Carbon67(x, i, iall, pf, cor, est, estcor, rngloc);
				continue;
			}

		  //----------
		  //GROUP TYPE 68
		  //----------

			else if(x[i - 1] == 68) //'D'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// typ comes from type2 on the code and its neighbour list, and only the values 5,
				// 6, 7 and 24 are counted; any other typ adds nothing.
				typ = GlobalMembersTYPE.type2(x[i - 1], grp);
				// iaro counts how many of the first two neighbours have a code of 99 or above.
				// With typ 7, both must qualify for pf[72], otherwise pf[5] is counted.
				int iaro = 0;
				int i81 = 0;
				for (int j = 1; j <= 2; j++)
				{
					  if(grp[j - 1] >= 99)
					  {
						  iaro++;
					  }
					  
					  if(grp[j - 1] == 81)
					  {
						  i81++;
					  }
				}
				
				if(typ == 5)
				{
					pf[4]++;
				}
				if(typ == 6)
				{
					pf[5]++;
				}
				
				if(typ == 7)
				{
					if(iaro == 2)
					{
						pf[72]++;
					}
					if(iaro < 2)
					{
						pf[5]++;
					}
				}
				
				if(typ == 24)
				{
					pf[5]++;
				}
			}

		  //----------
		  //GROUP TYPE 69
		  //----------

			else if(x[i - 1] == 69) //'E'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// A 69 whose first neighbour is also 69 goes to pf[112]; every other 69 goes to
				// pf[6].
				if(grp[0] == 69)
				{
					pf[112]++;
				}
				else
				{
					pf[6]++;
				}
			}

		  //----------
		  //GROUP TYPE 99
		  //----------

			else if(x[i - 1] == 99) //'c'
			{
				pf[19]++;
			}

		  //----------
		  //GROUP TYPE 78
		  //----------

			else if(x[i - 1] == 78) //'N'
			{
				// x[1] is the first examined position, and a blank in x[2] means the string holds
				// this single code, which only sets the flag est[93] instead of classifying
				// neighbours.
				if(x[1] == 78 && x[2] == 32) //'N'
				{
					est[93] = 1;
				}
				else
				{
					GlobalMembersFRAGGT2.nitgen(x, i, iall, pf, cor, est, estcor, rngloc);
				}
			}

		  //----------
		  //GROUP TYPE 79
		  //----------

			else if(x[i - 1] == 79) //'O'
			{
				GlobalMembersFRAGGT2.oxygen(x, i, iall, pf, est, rngloc);
			}

		  //----------
		  //GROUP TYPE 81
		  //----------

			else if(x[i - 1] == 81) //'Q'
			{
				Carbonyl81(x, i, iall, pf, cor, est, estcor, rngloc);
				continue;
			}

		  //----------
		  //GROUP TYPE 110
		  //----------

			else if(x[i - 1] == 110) //'n'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int i84 = 0;
				int i85 = 0;
				// Up to four neighbours are scanned. An 84 neighbour takes precedence over an 85,
				// and whichn decides only when neither occurs exactly once.
				int m = 0; // count of 110 neighbours
				for (int j = 1; j <= 4; j++)
				{
					if(grp[j - 1] == 84)
					{
						i84++;
					}
					
					if(grp[j - 1] == 85)
					{
						i85++;
					}
					
					if(grp[j - 1] == 110)
					{
						m++;
					}
				}
				
				// Example: neighbours 84 and 110 give i84 = 1 and m = 1, so pf[166]; neighbours 84
				// and 67 give m = 0, so pf[65].
				if(i84 == 1)
				{
					if(m > 0)
					{
						pf[166]++;
					}
					else
					{
						pf[65]++;
					}
				}
				else if(i85 == 1)
				{
					est[40]++;
				}
				else
				{
					GlobalMembersMOREFRAG.whichn(pf, aring, y, i, grp);
				}
			}

		  //----------
		  //GROUP TYPE 83
		  //----------

			else if(x[i - 1] == 83) //'S'
			{
				GlobalMembersFRAGGT2.sulfur(x, i, iall, pf, est, rngloc);
			}

		  //----------
		  //GROUP TYPE 76
		  //----------

			else if(x[i - 1] == 76) //'L'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// A nonzero grp[1] means at least two neighbours. Then an 84 neighbour sets
				// pf[133] to 1 as a flag rather than a count, and only without one is the aromatic
				// or plain slot counted.
				if(grp[1] != 0)
				{
					if(grp[0] == 84 || grp[1] == 84)
					{
						pf[133] = 1;
					}
					if(grp[0] != 84 && grp[1] != 84)
					{
						// The aromatic test also looks at grp[2], so a third neighbour of 99 or
						// above is enough.
						if(grp[0] >= 99 || grp[1] >= 99 || grp[2] >= 99)
						{
							pf[21]++;
						}
						else
						{
							pf[12]++;
						}
					}
				}
				else
				{
					// With one neighbour, a code of 99 or above counts pf[21] unless it is 110; a
					// 110, like a 78, goes to pf[107]; a 68 neighbour has its own slot.
					if(grp[0] >= 99)
					{
				//Aromatic groups.
						if(grp[0] != 110)
						{
							pf[21]++;
						}
						if(grp[0] == 110)
						{
							pf[107]++;
						}
					}
					else if(grp[0] == 68)
					{
						pf[13]++;
					}
					else
					{
						if(grp[0] != 78)
						{
							pf[12]++;
						}
						if(grp[0] == 78)
						{
							pf[107]++;
						}
					}
				}
			}

		  //----------
		  //GROUP TYPE 66
		  //----------

			else if(x[i - 1] == 66) //'B'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Same decision tree as the 76 branch, using slots 22, 16 and 17 and the shared
				// pf[133] and pf[107].
				if(grp[1] != 0)
				{
					if(grp[0] == 84 || grp[1] == 84)
					{
						pf[133] = 1;
					}
					if(grp[0] != 84 && grp[1] != 84)
					{
						if(grp[0] >= 99 || grp[1] >= 99 || grp[2] >= 99)
						{
							pf[22]++;
						}
						else
						{
							pf[16]++;
						}
					}
				}
				else
				{
					if(grp[0] >= 99)
					{
						if(grp[0] != 110)
						{
							pf[22]++;
						}
						if(grp[0] == 110)
						{
							pf[107]++;
						}
					}
					else if(grp[0] == 68)
					{
						pf[17]++;
					}
					else
					{
						if(grp[0] != 78)
						{
							pf[16]++;
						}
						if(grp[0] == 78)
						{
							pf[107]++;
						}
					}
				}
			}

		  //------------
		  //GROUP TYPE 70
		  //------------

			else if(x[i - 1] == 70) //'F'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Unlike 76, there is no two-neighbour check here, so only grp[0] decides among
				// slots 42, 15, 14 and the shared pf[107].
				if(grp[0] >= 99)
				{
		//Aromatic groups.
					if(grp[0] != 110)
					{
						pf[42]++;
					}
					if(grp[0] == 110)
					{
						pf[107]++;
					}
				}
				else if(grp[0] == 68)
				{
					pf[15]++;
				}
				else
				{
					if(grp[0] != 78)
					{
						pf[14]++;
					}
					if(grp[0] == 78)
					{
						pf[107]++;
					}
				}
			}

		  //------------
		  //GROUP TYPE 73
		  //------------

			else if(x[i - 1] == 73) //'I'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Same tree as the 76 and 66 branches, using slots 55, 18 and 178.
				if(grp[1] != 0)
				{
					if(grp[0] == 84 || grp[1] == 84)
					{
						pf[133] = 1;
					}
					if(grp[0] != 84 && grp[1] != 84)
					{
						if(grp[0] >= 99 || grp[1] >= 99 || grp[2] >= 99)
						{
							pf[55]++;
						}
						else
						{
							pf[18]++;
						}
					}
				}
				else
				{
					if(grp[0] >= 99)
					{
						if(grp[0] != 110)
						{
							pf[55]++;
						}
						if(grp[0] == 110)
						{
							pf[107]++;
						}
					}
					else if(grp[0] == 68)
					{
						pf[178]++;
					}
					else
					{
						if(grp[0] != 78)
						{
							pf[18]++;
						}
						if(grp[0] == 78)
						{
							pf[107]++;
						}
					}
				}
			}

		  //------------
		  //GROUP TYPE 90
		  //------------

			else if(x[i - 1] == 90) //'Z'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Tests run in order: an aromatic first neighbour wins over a 90 partner, and a 78
				// first neighbour is checked only when neither applies.
				if(grp[0] >= 99)
				{
					pf[34]++;
				}
				else if(grp[0] == 90 || grp[1] == 90)
				{
					est[86]++;
				}
				else
				{
					if(grp[0] == 78)
					{
						est[0]++;
					}
					else
					{
						pf[33]++;
					}
				}
			}

		  //----------
		  //GROUP TYPE 86
		  //----------

			else if(x[i - 1] == 86) //'V'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Only the first neighbour is tested, and only the exact value 99 counts as
				// pf[32]; 110 is grouped with 78 into pf[86].
				if(grp[0] == 99)
				{
					pf[32]++;
				}
				else if(grp[0] == 83)
				{
					pf[85]++;
				}
				else if(grp[0] == 88)
				{
					est[42]++;
				}
				else if(grp[0] == 86)
				{
					pf[129]++;
				}
				else if(grp[0] == 80)
				{
					est[91]++;
				}
				else if(grp[0] == 78 || grp[0] == 110)
				{
					pf[86]++;
				}
				else if(grp[0] == 67)
				{
					// For a 67 neighbour, its own neighbours are read into grx/ipx so that grp
					// stays intact. A 61 immediately followed by 78 counts pf[87]; m runs 1 to 3,
					// so pairs up to grx[2], grx[3] are checked.
					GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
					int t = 0;
					for(int m = 1; m <= 3; m++)
					{
						if(grx[m - 1] == 61 && grx[m] == 78)
						{
							pf[87]++; //C=N
							t = 1;
							break;
						}
					}
					if(t == 1)
					{
						// This continue moves to the next position, so a counted 61-78 pair skips
						// the fallback pf[31] below.
						continue;
					}
					pf[31]++;
				}
				else
				{
					pf[31]++;
				}
			}

		  //----------
		  //GROUP TYPE 89
		  //----------

			else if(x[i - 1] == 89) //'Y'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// An aromatic first neighbour sends the count to est[1]; any other layout counts
				// pf[91].
				if(grp[0] >= 99)
				{
					est[1]++;
				}
				else
				{
					pf[91]++;
				}
			}

		  //----------
		  //GROUP TYPE 80
		  //----------

			else if(x[i - 1] == 80) //'P'
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ioxy = 0;
				int isul = 0;
				int i61 = 0;
				// Up to five neighbours are tallied. An 84 anywhere beats an 85, and only with
				// neither do the 61 count and the number of neighbours decide.
				for (int j = 1; j <= 5; j++)
				{
					if(grp[j - 1] == 84)
					{
						ioxy++;
					}
					if(grp[j - 1] == 85)
					{
						isul++;
					}
					if(grp[j - 1] == 61)
					{
						i61++;
					}
				}
				if(ioxy >= 1)
				{
					pf[53]++;
				}
				else
				{
					if(isul >= 1)
					{
						pf[49]++;
					}
					else
					{
						// With no 61 neighbour, a fifth neighbour gives est[14], exactly four give
						// est[84], and an empty fourth slot gives pf[101]. When a 61 is present
						// nothing is counted.
						if(i61 == 0 && grp[4] != 0)
						{
							est[14]++;
						}
						else if(i61 == 0 && grp[4] == 0 && grp[3] != 0)
						{
							est[84]++;
						}
						else if(i61 == 0 && grp[3] == 0)
						{
							pf[101]++;
						}
					}
				}
			}

		  //----------
		  //GROUP TYPE 101
		  //----------

			else if(x[i - 1] == 101)
			{ //e
				pf[126]++;
			}

		  //----------
		  //GROUP TYPE 111
		  //----------


			else if(x[i - 1] == 111)
			{ // o
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// A nonzero third neighbour sends the count to est[78]; with two or fewer
				// neighbours it goes to pf[60]. The 115 branch below uses the same split with
				// est[62] and pf[39].
				if(grp[2] != 0)
				{
					est[78]++;
				}
				else
				{
					pf[60]++;
				}
			}


		  //----------
		  //GROUP TYPE 115
		  //----------

			else if(x[i - 1] == 115)
			{ // s
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				if(grp[2] != 0)
				{
					est[62]++;
				}
				else
				{
					pf[39]++;
				}
			}


		  //----------
		  //GROUP TYPE 82
		  //----------

			else if(x[i - 1] == 82)
			{
				// iaro and ioxy are flags, not counts, so one aromatic or 79 neighbour among the
				// five is enough to move the count from pf[99] to pf[100].
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int iaro = 0;
				int ioxy = 0;
				for(int j = 1; j <= 5; j++)
				{
					if(grp[j - 1] >= 99)
					{
						iaro = 1;
					}
					if(grp[j - 1] == 79)
					{
						ioxy = 1;
					}
					if(grp[j - 1] == 66 || grp[j - 1] == 70)
					{
						// These checks only set the shared flag for later code; they do not change
						// which slot is counted here.
						GlobalMembersLogkow2.Xislcon = 1;
					}
					if(grp[j - 1] == 76 || grp[j - 1] == 73)
					{
						GlobalMembersLogkow2.Xislcon = 1;
					}
					if(grp[j - 1] == 78)
					{
						GlobalMembersLogkow2.Xislcon = 1;
					}
				}
				if(iaro < 1 && ioxy < 1)
				{
					pf[99]++;
				}
				else
				{
					pf[100]++;
				}
			}


		  //----------
		  //GROUP TYPE 88
		  //----------

			else if(x[i - 1] == 88)
			{ //X
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// The order sets priority: an 81 neighbour suppresses counting entirely, then come
				// 80, then 78, then an aromatic neighbour (code above 98).
				if(grp[0] == 81 || grp[1] == 81)
				{
					// a 81 neighbour is not counted here
				}
				else if(grp[0] == 80 || grp[1] == 80)
				{
					est[45]++;
				}
				else if(grp[0] == 78 || grp[1] == 78)
				{
					est[46]++;
				}
				else if(grp[0] > 98 || grp[1] > 98)
				{
					// A lone aromatic neighbour counts est[49], and an aromatic neighbour with a
					// second neighbour counts pf[123]. With none of the listed neighbours, one
					// neighbour gives est[48] and two give est[44].
					if(grp[1] == 0)
					{
						est[49]++;
					}
					else
					{
						pf[123]++;
					}
				}
				else if(grp[1] == 0)
				{
					est[48]++;
				}
				else
				{
					est[44]++;
				}
			}


		  //----------
		  //GROUP TYPE 71
		  //----------

			else if(x[i - 1] == 71)
			{ //G
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);

			// No neighbour plus a blank in x[2] means the string is this code alone, which sets
			// two flags. Otherwise pf[110] is counted and est[85] can rise twice: once for an 85
			// and once for an 84 among the first three neighbours.
			if(grp[0] == 0 && x[2] == 32)
			{
				pf[165] = 1;
				est[94] = 1;
			}
			else
			{

				pf[110]++;

				if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
				{
					est[85]++;
				}
				if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
				{
					est[85]++;
				}
			}
			}


		  //----------
		  //GROUP TYPE 72
		  //----------

			else if(x[i - 1] == 72)
			{ //H
				if(x[1] == 72 && x[2] == 32)
				{
					est[95] = 1;
				}
				else
				{
					GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
					// Only a 72 whose single neighbour is another 72 is counted; other neighbour
					// layouts add nothing.
					if(grp[0] == 72 && grp[1] == 0)
					{
						pf[160]++;
					}
				}
			}


		  //----------
		  //GROUP TYPE 91
		  //----------

			else if(x[i - 1] == 91)
			{ //[
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// An aromatic first neighbour counts pf[114]; anything else counts est[55].
				if(grp[0] >= 99)
				{
					pf[114]++;
				}
				else
				{
					est[55]++;
				}
			}


		  //----------
		  //GROUP TYPE 92
		  //----------

			else if(x[i - 1] == 92)
			{
				est[73]++;
			}


		  //----------
		  //GROUP TYPE 77
		  //----------

			else if(x[i - 1] == 77 || x[i - 1] == 75 || x[i - 1] == 74)
			{
				// nothing is counted for these groups
			}

		  //----------
		  //GROUP TYPE 85
		  //----------

			else if(x[i - 1] == 85)
			{ //U
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// Only a single 67 neighbour is examined further, and its type from type2 must be
				// 2 or 3 for est[60]. A single neighbour of exactly 99 counts est[82]; other
				// layouts add nothing.
				if(grp[0] == 67 && grp[1] == 0)
				{
					GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[0] - 1], grx);
					if(tyx == 3 || tyx == 2)
					{
						est[60]++;
					}
				}
				if(grp[0] == 99 && grp[1] == 0)
				{
					est[82]++;
				}
			}


		  //----------
		  //GROUP TYPE 44
		  //----------

			else if(x[i - 1] == 44)
			{
				pf[137]++; // ,
			}


		  //----------
		  //GROUP TYPE 42
		  //----------

			else if(x[i - 1] == 42)
			{
				pf[138]++; // *
				est[96] = 1;
			}


		  //----------
		  //GROUP TYPE 39
		  //----------

			else if(x[i - 1] == 39)
			{
				pf[146]++; // '
			}


		  //----------
		  //GROUP TYPE 38
		  //----------

			else if(x[i - 1] == 38)
			{ // &
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ihalo = 0;
				int i61 = 0;
				int i80 = 0;
				int i84 = 0;
				for (int j = 1; j <= 5; j++)
				{
					// This test counts a 61 directly followed by 80 within the first six slots,
					// since grp[j] reaches grp[5]. Any such pair gives pf[147] ahead of the
					// halogen test.
					if(grp[j - 1] == 61 && grp[j] == 80)
					{
						i61++;
					}
					if(grp[j - 1] == 66 || grp[j - 1] == 70)
					{
						ihalo++;
					}
					if(grp[j - 1] == 73 || grp[j - 1] == 76)
					{
						ihalo++;
					}
				}
				if(i61 > 0 || i80 > 0)
				{
					pf[147]++;
				}
				else if(ihalo > 0)
				{
					est[70]++;
				}
				else
				{
					est[64]++;
				}
			}


		  //----------
		  //GROUP TYPE 36
		  //----------

			else if(x[i - 1] == 36)
			{ // $
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ihalo = 0;
				int i61 = 0;

				for(int j = 1; j <= 5; j++)
				{
					// Here i61 counts 78 neighbours. pf[148] needs both a 78 and one of 66, 70, 73
					// or 76; those codes alone give est[71], and neither gives est[72].
					if(grp[j - 1] == 78)
					{
						i61++;
					}
					if(grp[j - 1] == 66 || grp[j - 1] == 70)
					{
						ihalo++;
					}
					if(grp[j - 1] == 73 || grp[j - 1] == 76)
					{
						ihalo++;
					}
				}
				if(i61 > 0 && ihalo > 0)
				{
					pf[148]++;
				}
				else if(ihalo > 0)
				{
					est[71]++;
				}
				else
				{
					est[72]++;
				}
			}

		  //----------
		  //GROUP TYPE 34
		  //----------

			else if(x[i - 1] == 34)
			{
				pf[140]++; // "
			}


		  //----------
		  //GROUP TYPE 33
		  //----------

			else if(x[i - 1] == 33)
			{
				pf[139]++; // !
			}

		  //----------
		  //GROUP TYPE 31
		  //----------
			else if(x[i - 1] == 31)
			{
				est[66]++;
			}

		  //----------
		  //GROUP TYPE 30
		  //----------
			else if(x[i - 1] == 30)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// As in the 71 branch, est[85] rises once for an 85 and once more for an 84 among
				// the first three neighbours, independent of est[68].
				if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
				{
					est[85]++;
				}
				if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
				{
					est[85]++;
				}
				est[68]++;
			}

		  //----------
		  //GROUP TYPE 29
		  //----------
			else if(x[i - 1] == 29)
			{
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				int ioxy = 0;
				int iaro = 0;
				int ihalo = 0;
				int ioh = 0;
				int i89 = 0;
				int init = 0;
				int icar = 0;
				// Four neighbours are tallied. A 99 raises both iaro and icar, so icar includes
				// aromatic neighbours.
				for(int j = 1; j <= 4; j++)
				{
					if(grp[j - 1] == 99)
					{
						iaro++;
						icar++;
					}
					if(grp[j - 1] == 67 || grp[j - 1] == 68 || grp[j - 1] == 69)
					{
						icar++;
					}
					if(grp[j - 1] == 89)
					{
						i89++;
					}
					// A 79 neighbour is split by its own type from type2: type 14 raises ioh, and
					// any other type raises ioxy.
					if(grp[j - 1] == 79)
					{
						GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
						int tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
						if(tyx == 14)
						{
							ioh++;
						}
						else
						{
							ioxy++;
						}
					}
					if(grp[j - 1] == 66 || grp[j - 1] == 70)
					{
						ihalo++;
					} //Br F
					if(grp[j - 1] == 73 || grp[j - 1] == 76)
					{
						ihalo++;
					} //I Cl
					if(grp[j - 1] == 110 || grp[j - 1] == 78)
					{
						init++;
					}
				}
				// The first test that holds picks the slot. Example: a non-type-14 79 and a 99
				// give ioxy = 1 and iaro = 1, so pf[144] is counted even if halogen codes are also
				// present.
				if(ioxy > 0 && iaro > 0)
				{
					pf[144]++;
				}
				else if(ihalo > 1 || i89 > 0)
				{
					est[83]++;
				}
				else if(ihalo > 0 || ioh > 0)
				{
					pf[145]++;
				}
				else if(ioxy > 0)
				{
					pf[143]++;
				}
				else if(init > 0)
				{
					est[87]++;
				}
				else if(icar == 2 && grp[2] == 0)
				{
					// Reached with exactly two carbon-coded neighbours and no third: pf[168] when
					// one of them is 99, else pf[167].
					if(iaro == 0)
					{
						pf[167]++;
					}
					if(iaro != 0)
					{
						pf[168]++;
					}
				}
				else
				{
					pf[142]++;
				}
			}

		  //----------
		  //GROUP TYPE 28
		  //----------
			else if(x[i - 1] == 28)
			{
				// The returned value selects the case. Each case that consults neighbours calls
				// findgr2 first.
				int retVal = GlobalMembersL.ElementFind(x, i - 1);
				switch(retVal)
				{
					case 13:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
						{
							est[85]++;
						}
						if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
						{
							est[85]++;
						}
						est[67]++;
						break;
					case 14:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
						{
							est[85]++;
						}
						if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
						{
							est[85]++;
						}
						// In case 14, an 83 among the first three neighbours switches the count
						// from est[69] to est[88].
						if(grp[0] != 83 && grp[1] != 83 && grp[2] != 83)
						{
							est[69]++;
						}
						else
						{
							est[88]++;
						}
						break;
					case 15:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
						{
							est[85]++;
						}
						if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
						{
							est[85]++;
						}
						est[65]++;
						break;
					case 16:
					case 18:
					case 19:
					case 20:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
						{
							est[85]++;
						}
						if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
						{
							est[85]++;
						}
						est[77]++;
						break;
					case 17:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85)
						{
							est[85]++;
						}
						if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84)
						{
							est[85]++;
						}
						est[74]++;
						break;
					case 21:
					{
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						int ihalo = 0;
						// Any of 66, 70, 73 or 76 among the first five neighbours gives est[76];
						// otherwise est[75].
						for(int j = 1; j <= 5; j++)
						{
							if(grp[j - 1] == 66 || grp[j - 1] == 70)
							{
								ihalo++;
							}
							if(grp[j - 1] == 73 || grp[j - 1] == 76)
							{
								ihalo++;
							}
						}
						if(ihalo > 0)
						{
							est[76]++;
						}
						else
						{
							est[75]++;
						}
						break;
					}
					case 24:
					{
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						int isul = 0;
						int init = 0;
						int i84 = 0;
						for(int j = 1; j <= 5; j++)
						{
							if(grp[j - 1] == 83)
							{
								isul++;
							}
							if(grp[j - 1] == 78)
							{
								init++;
							}
							if(grp[j - 1] == 84)
							{
								i84++;
							}
						}
						// pf[152] needs exactly two 83s, two 78s and one 84 among the first five
						// neighbours; any other mix counts est[81].
						if(isul == 2 && init == 2 && i84 == 1)
						{
							pf[152]++;
						}
						else
						{
							est[81]++;
						}
						break;
					}
					case 40:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						// Cases 40, 41, 42, 46, 53 and 76 share one pattern: no neighbour gives a
						// case-specific pf slot, and any neighbour gives est[81]. Cases 52, 74 and
						// 75 only set flags without looking at neighbours.
						if(grp[0] == 0)
						{
							pf[158]++;
						}
						else
						{
							est[81]++;
						}
						break;
					case 41:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 0)
						{
							pf[155]++;
						}
						else
						{
							est[81]++;
						}
						break;
					case 42:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 0)
						{
							pf[154]++;
						}
						else
						{
							est[81]++;
						}
						break;
					case 46:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 0)
						{
							pf[153]++;
						}
						else
						{
							est[81]++;
						}
						break;
					case 52:
						est[97] = 1;
						break;
					case 53:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 0)
						{
							pf[156]++;
						}
						else
						{
							est[81]++;
						}
						break;
					case 74:
						est[99] = 1;
						break;
					case 75:
						est[98] = 1;
						break;
					case 76:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						if(grp[0] == 0)
						{
							pf[157]++;
						}
						else
						{
							est[81]++;
						}
						break;
					default:
						GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
						// The default checks four neighbour slots, one more than the named cases,
						// and always counts est[81]. Both est[85] tests can fire, adding 2 when an
						// 84 and an 85 are present.
						if(grp[0] == 85 || grp[1] == 85 || grp[2] == 85 || grp[3] == 85)
						{
							est[85]++;
						}
						if(grp[0] == 84 || grp[1] == 84 || grp[2] == 84 || grp[3] == 84)
						{
							est[85]++;
						}
						est[81]++;
						break;
				}
			}

		  //----------
		  //ANY OTHER GROUP
		  //----------
			else
			{
				int t = 0;
				GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
				// For an unlisted code whose first neighbour is 79 or 83, the neighbours of that
				// neighbour are inspected. Only a 79 first neighbour can lead to cor[197] or
				// cor[198]; an 83 first neighbour always ends in estcor[51].
				if(grp[0] == 79 || grp[0] == 83)
				{
					GlobalMembersFgNew.findgr2(x, ip[0], iall, grx, ipx);
					t = 0;
					// Only the first two neighbours of that neighbour are checked, and the first
					// match wins, so an 81 in grx[0] beats an 83 in grx[1].
					for(int j = 0; j < 2; j++)
					{
						if(grx[j] == 81 && grp[0] == 79)
						{
							cor[197]++;
							t = 1;
							break;
						}
						if(grx[j] == 83 && grp[0] == 79)
						{
							cor[198]++;
							t = 1;
							break;
						}
					}
					if(t == 1)
					{
						continue;
					}
					estcor[51]++;
					continue;
				}
				// Any other first neighbour, including none, counts estcor[48].
				estcor[48]++;
			}
		} //loop i
	}


	/**
	 * Classifies one 67 position. A single pass over up to four neighbours builds the counters,
	 * following 78, 81, 67 and 61-78 neighbours one or two levels further. Then typ from type2
	 * picks the slots. typ 1 to 3 each count one pf slot, and typ 2 to 4 can add a cor or estcor
	 * count. typ 4 walks an ordered chain where the first matching test counts and returns.
	 */
	public static void Carbon67(float[] x, int i, int iall, int[] pf, int[] cor, int[] est, int[] estcor, float[][] rngloc)
	{
		//----------
		//GROUP TYPE 67
		//----------

		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		float[] grz = new float[8];
		int[] ipz = new int[8];
		int t = 0;

		int i85 = 0;
		int i81 = 0;
		int iaro = 0;
		int iarom = 0;
		int iaronit = 0;
		int ioxy = 0;
		int i78 = 0;
		int i68 = 0;
		int i61 = 0;
		int i61n = 0;
		int icar = 0;
		int iacid = 0;
		int isul = 0;
		int ico = 0;
		int inar = 0;
		int isemi = 0;
		int icarb = 0;
		int icarboxy = 0;
		int ihalo = 0;
		int typz = 0;


		GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
		// isw starts as inring3's answer for this position; the typ 3/4 block below can overwrite
		// it.
		int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
		ihalo = 0;
		for(int j = 1; j <= 4; j++)
		{
			// Empty (zero) slots are skipped. One neighbour can raise several counters; a 99, for
			// example, raises both iarom and icar.
			if(grp[j - 1] != 0)
			{
				if(grp[j - 1] == 68)
				{
					i68++;
				}
				if(grp[j - 1] == 85)
				{
					i85++;
				}
				if(grp[j - 1] == 83)
				{
					isul++;
				}
				if(grp[j - 1] == 78)
				{
					i78++;
					// For a 78 neighbour, its first three neighbours are read. A 99 there raises
					// iaronit. An 81 raises icarb, and also icarboxy if that 81 has a 79 among its
					// first two neighbours. A 78 with a 61 among its neighbours sets isemi.
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for(int m = 0; m < 3; m++)
					{
						if(grx[m] == 99)
						{
							iaronit++;
						}
						if(grx[m] == 81)
						{
							GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
							icarb++;
							if(grz[0] == 79 || grz[1] == 79)
							{
								icarboxy++;
							}
						}
						if(grx[m] == 78)
						{
							GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
							for(int l = 0; l < 3; l++)
							{
								if(grz[l] == 61)
								{
									isemi = 1;
								}
							}
						}
					}
				}
				if(grp[j - 1] == 79)
				{
					ioxy++;
				}
				if(grp[j - 1] >= 99)
				{
					iarom++;
				}
				if(grp[j - 1] == 110)
				{
					inar++;
				}
				if(grp[j - 1] == 61)
				{
					i61++;
				}
				if(grp[j - 1] >= 67 && grp[j - 1] <= 69)
				{
					icar++;
				}
			// neighbouring 67 carbon carrying more than one halogen
				if(grp[j - 1] == 67)
				{
					// ihalo becomes 1 when any 67 neighbour has two or more neighbours coded 66,
					// 70, 73 or 76; it is not reset within the loop.
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int in = 0;
					for(int m = 0; m < 4; m++)
					{
						if(grx[m] == 66 || grx[m] == 70)
						{
							in++;
						}
						if(grx[m] == 73 || grx[m] == 76)
						{
							in++;
						}
					}
					if(in > 1)
					{
						ihalo = 1;
					}
				}
				// Together with the 67-69 test above, icar ends up as the number of neighbours
				// coded 67, 68, 69, 81 or 99. At 3 or more, a typ 4 position counts pf[76].
				if(grp[j - 1] == 99 || grp[j - 1] == 81)
				{
					icar++;
				}
				// A 61 immediately followed by 78 raises i61n, and the 78's first three neighbours
				// raise iaro once per code of 99 or above. grp[j] can reach the slot after the
				// fourth neighbour.
				if(grp[j - 1] == 61 && grp[j] == 78)
				{
					i61n++;
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					for(int m = 0; m < 3; m++)
					{
						if(grx[m] >= 99)
						{
							iaro++;
						}
					}
				} // C=N has Aromatic
				// For an 81 neighbour, iacid counts 79s among its first two neighbours whose type2
				// result is 14.
				if(grp[j - 1] == 81)
				{
					ico++;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					for(int m = 0; m < 2; m++)
					{
						if(grx[m] == 79)
						{
							GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
							typz = GlobalMembersTYPE.type2(x[ipx[m] - 1], grz);
							if(typz == 14)
							{
								iacid++;
							}
						}
					}
				}
			}
		}

		if(typ == 1)
		{
			pf[0]++;
		}
		if(typ == 2)
		{
			pf[1]++;
		}
		// typ 2 with exactly one acid 79 and one aromatic neighbour adds cor[49], or estcor[22]
		// when that aromatic neighbour is a 110 (inar = 1).
		if(typ == 2 && iacid == 1 && iarom == 1)
		{
			if(inar == 0)
			{
				cor[49]++;
			}
			if(inar == 1)
			{
				estcor[22]++;
			}
		}
		// For typ 3 or 4, the same cor[49]/estcor[22] count needs every neighbour to pass the
		// loop. Zeros, 99s, 68s, 69s and at most one 81 are allowed, and a 67 only when chkcar2
		// does not return 1. Any other code sets t and blocks the count.
		if((typ == 3 || typ == 4) && iarom >= 1 && iacid == 1)
		{
			int iyl = 0;
			t = 0;
			for(int k = 0; k < 4; k++)
			{
				if(grp[k] == 0)
				{
					continue;
				}
				if(grp[k] == 81)
				{
					// Example: neighbours 81, 99, 81 give iyl = 1 on the first 81, which is
					// allowed, and 2 on the second, which sets t = 1.
					iyl++;
					if(iyl <= 1)
					{
						continue;
					}
					t = 1;
					break;
				}
				if(grp[k] == 99)
				{
					continue;
				}
				if(grp[k] >= 67 && grp[k] <= 69)
				{
					if(grp[k] == 67)
					{
						// This assignment replaces the inring3 result, so later typ 4 tests that
						// read isw see chkcar2's value when this path ran.
						isw = GlobalMembersFRAGGT2.chkcar2(x, iall, ip[k]);
						if(isw == 1)
						{
							t = 1;
							break;
						}
					}
					continue;
				}
		 // Other element/double bond
				t = 1;
				break;
			}
			if(t != 1)
			{
				if(inar == 0)
				{
					cor[49]++;
				}
				if(inar == 1)
				{
					estcor[22]++;
				}
			}
		}
		if(typ == 3)
		{
			pf[2]++;
		}
		if(typ == 4)
		{
			// Each test in this chain returns once it counts, so order is priority.
			if(icar >= 3)
			{
				pf[76]++;
				return;
			}
			// Because i85 == 0 returns here, every later test runs only for positions with at
			// least one 85 neighbour.
			if(i85 == 0)
			{
				pf[3]++;
				return;
			}
			// This adds estcor[71] without returning, so the position still reaches a slot further
			// down.
			if(i85 == 1 && i68 == 1 && icarb == 1)
			{
				estcor[71]++;
			}
			// Two 78 neighbours count pf[45]. They add cor[156] if isemi is set, and cor[160] when
			// some 81 beyond a 78 lacks a 79, so that icarb exceeds icarboxy.
			if(i78 == 2)
			{
				pf[45]++;
				if(isemi == 1)
				{
					cor[156]++;
				}
				if(icarb >= 1 && icarb != icarboxy)
				{
					cor[160]++;
				}
				return;
			}
			if(i78 == 1 && iarom == 1)
			{
				if(iaronit > 0)
				{
					est[63]++;
				}
				else
				{
					pf[80]++;
				}
				return;
			}
			if(ioxy == 1 && iarom == 1)
			{
				est[33]++;
				return;
			}
			if(isul == 1 && iarom == 1)
			{
				est[37]++;
				return;
			}
			if(i78 == 1 && ioxy == 1)
			{
				est[8]++;
				return;
			}
			// isw here is either inring3's result or chkcar2's, depending on the block above.
			if(i78 == 1 && isul == 1)
			{
				if(isw == 0)
				{
					est[36]++;
				}
				if(isw == 1)
				{
					pf[122]++;
				}
				return;
			}
			// The 61-78 pairs decide the slot: pf[75] when an aromatic code lies beyond the 78,
			// pf[74] otherwise.
			if(i78 == 1 && i61n == 1)
			{
				if(iaro >= 1)
				{
					pf[75]++;
				}
				if(iaro == 0)
				{
					pf[74]++;
				}
				return;
			}
			if(i78 == 1)
			{
				pf[97]++;
				if(ihalo == 1)
				{
					estcor[92]++;
				}
				return;
			}
			if(ioxy == 2)
			{
				est[9]++;
				return;
			}
			if(ioxy == 1)
			{
				if(isw == 0)
				{
					est[34]++;
				}
				if(isw == 1)
				{
					est[35]++;
				}
				return;
			}
			if(iarom == 1)
			{
				est[30]++;
				return;
			}
			if(ico == 1)
			{
				est[32]++;
				return;
			}
			if(isul == 1)
			{
				est[38]++;
				return;
			}
			if(i85 == 2)
			{
				pf[115]++;
				return;
			}
			// Fallback with an 85 present but none of the above: a 68 neighbour gives est[29],
			// otherwise est[31].
			if(i68 > 0)
			{
				est[29]++;
				return;
			}
			else
			{
				est[31]++;
				return;
			}
		}
	}

	/**
	 * Classifies one 81 position. Two early exits handle typ 23 and a first neighbour of 84.
	 * Otherwise up to three neighbours are tallied, and 78, 83, 88, 79 and 67 neighbours are
	 * followed one level further. typ 12 then has its own ordered chain, and other types share a
	 * longer one; in both, the first test that holds counts and returns. Xisocy and Xihalid are
	 * set along the way.
	 */
	public static void Carbonyl81(float[] x, int i, int iall, int[] pf, int[] cor, int[] est, int[] estcor, float[][] rngloc)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];

		//----------
		//GROUP TYPE 81
		//----------

		int iphos = 0;
		int iaro = 0;
		int inar = 0;
		int iaro2 = 0;
		int iolef = 0;
		int i68 = 0;
		int i78 = 0;
		int i81 = 0;
		int i83 = 0;
		int i88 = 0;
		int ish = 0;
		int iseh = 0;
		int ioh = 0;
		int ioxy = 0;
		int ihalo = 0;
		int idinsb = 0;
		int ico = 0;
		GlobalMembersFgNew.findgr2(x, i, iall, grp, ip);
		int typ = GlobalMembersTYPE.type2(x[i - 1], grp);
		if(typ == 23)
		{
			pf[111]++;
			return;
		}
		if(grp[0] == 84)
		{
			pf[132]++;
			return;
		}
		for(int j = 1; j <= 3; j++)
		{
			if(grp[j - 1] != 0)
			{
				if(grp[j - 1] == 80)
				{
					iphos++;
				}
				if(grp[j - 1] >= 99)
				{
					iaro++;
				}
				if(grp[j - 1] == 110)
				{
					inar++;
				}
				if(grp[j - 1] == 67)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					// ihalo is reset for each 67 neighbour, so it ends as the 66/70/73/76 count of
					// the last 67 neighbour seen, not a total.
					ihalo = 0;
					for(int k = 0; k < 4; k++)
					{
						if(grx[k] == 66)
						{
							ihalo++;
						}
						if(grx[k] == 70)
						{
							ihalo++;
						}
						if(grx[k] == 73)
						{
							ihalo++;
						}
						if(grx[k] == 76)
						{
							ihalo++;
						}
					}
				}

				if(grp[j - 1] == 81)
				{
					i81++;
				}
				if(grp[j - 1] == 68)
				{
					i68++;
				}
				if(grp[j - 1] == 78)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					// A 78 with a 61 among its first four neighbours is skipped, so it raises
					// neither i78 nor idinsb.
					if(grx[0] == 61 || grx[1] == 61 || grx[2] == 61 || grx[3] == 61)
					{
						continue;
					} // double-bonded neighbour: skip this 78 group
					i78++;
					// A third neighbour on the 78 sets idinsb, which later adds cor[24] in the
					// 78-plus-79 case.
					if(grx[2] != 0)
					{
						idinsb = 1;
					}
					// Only for typ 12 are the 78's neighbours checked for aromatic codes (iaro2)
					// or 68 (iolef), which later split pf[89], pf[119] and pf[90].
					if(typ == 12)
					{ //Look for aromatic or 68 neighbours of the N
						for(int k = 0; k < 3; k++)
						{
							if(grx[k] >= 99)
							{
								iaro2 = 1;
							}
							if(grx[k] == 68)
							{
								iolef = 1;
							}
						}
					}
				}
				if(grp[j - 1] == 83)
				{
					i83++;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if(tyx == 16)
					{
						ish++;
					}
				}
				if(grp[j - 1] == 88)
				{
					i88++;
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					if(grx[1] == 0)
					{
						iseh++;
					}
				}
				if(grp[j - 1] == 79)
				{
					GlobalMembersFgNew.findgr2(x, ip[j - 1], iall, grx, ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1], grx);
					if(tyx == 14)
					{
						ioh++;
					}
					if(tyx == 15)
					{
						ioxy++;
					}
					if(grx[0] >= 99 || grx[1] >= 99)
					{
						ico++;
					}
				}
				// A 61 followed by 78 ends the whole method: est[16] or est[18], depending on an
				// aromatic code among that 78's first three neighbours, and Xisocy is set. Later
				// neighbour slots and both chains are skipped, and Xihalid is set only if a
				// halogen-coded neighbour came earlier.
				if(grp[j - 1] == 61 && grp[j] == 78)
				{
					GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx);
					int iaromt = 0;
					for(int k = 0; k < 3; k++)
					{
						if(grx[k] >= 99)
						{
							iaromt = 1;
						}
					}
					if(iaromt == 0)
					{
						est[16]++;
					}
					if(iaromt == 1)
					{
						est[18]++;
					}
					GlobalMembersLogkow2.Xisocy = 1;
					return;
				}
				if(grp[j - 1] == 66 || grp[j - 1] == 70)
				{
					GlobalMembersLogkow2.Xihalid = 1;
				} //Br F
				if(grp[j - 1] == 73 || grp[j - 1] == 76)
				{
					GlobalMembersLogkow2.Xihalid = 1;
				} //I Cl
			}
		}

		// typ 12 chain: the first match counts and returns, and pf[27] is the fallback. Example:
		// one type-15 79 neighbour and no aromatic neighbour gives pf[40].
		if(typ == 12)
		{
			if(iaro == 1)
			{
				pf[28]++;
				return;
			}
			if(ioxy == 1)
			{
				pf[40]++;
				return;
			}
			if(ioh == 1)
			{
				pf[35]++;
				return;
			}
			if(i78 == 1)
			{
				if(iaro2 >= 1)
				{
					pf[89]++;
					return;
				}
				if(iolef >= 1)
				{
					pf[119]++;
					return;
				}
				pf[90]++;
				return;
			}
			if(i83 == 1)
			{
				est[52]++;
				return;
			}
			if(i88 == 1)
			{
				est[53]++;
				return;
			}
			pf[27]++;
			return;
		}
		// General chain for other types, where earlier tests take priority. Example: neighbours 78
		// and a type-15 79 give pf[61] and never reach pf[43] for the lone 78.
		if(i78 == 2)
		{
			pf[58]++;
			return;
		}
		if(i78 == 1 && ioxy == 1)
		{
			pf[61]++;
			if(idinsb == 1)
			{
				cor[24]++;
			}
			return;
		}
		if(i78 == 1 && i83 == 1)
		{
			pf[71]++;
			return;
		}
		if(ish == 1 && iaro == 1)
		{
			est[28]++;
			return;
		}
		if(iaro == 1 && i83 == 1)
		{
			est[7]++;
			return;
		}
		if(i78 == 1 && iaro == 1)
		{
			pf[44]++;
			return;
		}
		if(ioh == 1 && iaro == 1)
		{
			pf[36]++;
			return;
		}
		// A type-14 79 counts pf[35] here unless the pf[36] test above already took it together
		// with an aromatic neighbour.
		if(ioh >= 1)
		{
			pf[35]++;
			return;
		}
		if(ioxy == 1 && iaro == 1)
		{
			pf[41]++;
			// inrng22's result of 1 to 4 adds one of cor[5], cor[29], cor[200] or cor[260]; 0 or
			// other values add nothing.
			int isw = GlobalMembersAROMATIC.inrng22(x, rngloc, i);
			if(isw != 0)
			{
				if(isw == 1)
				{
					cor[5]++;
				}
				if(isw == 2)
				{
					cor[29]++;
				}
				if(isw == 3)
				{
					cor[200]++;
				}
				if(isw == 4)
				{
					cor[260]++;
				}
			}
			return;
		}
		if(ioxy == 1 && i83 == 1)
		{
			est[43]++;
			return;
		}
		if(ioxy == 1)
		{
			pf[40]++;
			int isw = GlobalMembersAROMATIC.inrng22(x, rngloc, i);
			// The same mapping applies here, but only when there is no 83 neighbour.
			if(isw != 0 && i83 == 0)
			{
				if(isw == 1)
				{
					cor[5]++;
				}
				if(isw == 2)
				{
					cor[29]++;
				}
				if(isw == 3)
				{
					cor[200]++;
				}
				if(isw == 4)
				{
					cor[260]++;
				}
			}
			return;
		}
		if(ioxy == 2)
		{
			int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			// ico counts 79 neighbours with an aromatic code among their first two neighbours.
			// inring3 returning 1 gives est[4] unless ico is 2; otherwise ico above 1 gives
			// pf[131] and anything else pf[130].
			if(isw == 1 && ico != 2)
			{
				est[4]++;
			}
			else if(ico > 1)
			{
				pf[131]++;
			}
			else
			{
				pf[130]++;
			}
			return;
		}
		if(i78 == 1)
		{
			pf[43]++;
			// ihalo holds the last 67 neighbour's count: exactly one gives cor[44], more than one
			// gives cor[45].
			if(ihalo == 1)
			{
				cor[44]++;
			}
			if(ihalo > 1)
			{
				cor[45]++;
			}
			return;
		}
		if(i81 == 1 && iaro == 1)
		{
			pf[96]++;
			return;
		}
		if(i68 == 1 && iaro == 1)
		{
			int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			if(isw == 1)
			{
				pf[78]++;
			}
			if(isw == 0)
			{
				pf[30]++;
			}
			return;
		}
		// These aromatic tests form one if-else chain, and each branch returns. Two aromatic
		// neighbours with a 110 give est[25], one gives pf[30], and two without a 110 are split by
		// inring3. So the 81 and 83 tests below run only when iaro is 0 or 3.
		if(inar >= 1 && iaro == 2)
		{
			est[25]++;
			return;
		}
		else if(iaro == 1)
		{
			pf[30]++;
			return;
		}
		else if(iaro == 2)
		{
			int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			if(isw == 1)
			{
				pf[69]++;
			}
			if(isw == 0)
			{
				pf[88]++;
			}
			return;
		}
		if(i81 == 1 && i68 == 1)
		{
			est[59]++;
			return;
		}
		if(i81 == 1)
		{
			pf[118]++;
			return;
		}
		if(i81 == 2)
		{
			pf[150]++;
			return;
		}
		if(i83 == 2)
		{
			int isw = GlobalMembersAROMATIC.inring3(rngloc, i);
			if(isw == 0)
			{
				est[10]++;
			}
			else
			{
				est[15]++;
			}
			return;
		}
		if(ish >= 1)
		{
			pf[120]++;
			return;
		}
		if(i83 == 1)
		{
			if(i68 == 1)
			{
				pf[134]++;
			}
			else
			{
				pf[116]++;
			}
			return;
		}
		if(iseh >= 1)
		{
			est[50]++;
			return;
		}
		if(i88 >= 1)
		{
			est[51]++;
			return;
		}
		if(i68 >= 1)
		{
			pf[92]++;
			return;
		}
		// Default when no test matched: pf[29].
		pf[29]++;
		return;
	}
}
