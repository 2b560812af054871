/*
 * Rule tables that classify one position i of the array x by what surrounds it, for sulfur, oxygen
 * and nitrogen in turn. Each method calls findgr2 to fill grp with neighbour values and ip with
 * their positions, and calls findgr2 again on selected ip entries to look one or two steps
 * further. It tallies how often chosen codes appear, then walks an ordered chain of tests. The
 * first test that matches increments one or more counters in the caller's arrays and returns.
 * Those arrays are shared across calls, so repeated calls add up totals.
 */
package com.melvivik.start;

public class GlobalMembersFRAGGT2
{

	//                         Fragmentation rules for sulfur
	public static void sulfur(float[] x,int i,int iall, int[] pf, int[] est, float[][] rngloc)
	{
		// grx and ipx are scratch buffers that every second-level findgr2 call overwrites, so each
		// tally below reads them right after its own call.
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		int iphos = 0;
		int iaro = 0;
		int i84 = 0;
		int i78 = 0;
		int i83 = 0;
		int i81 = 0;
		int idbl = 0;
		int ipox = 0;
		int ioh = 0;
		int isw = 0;
		int iso = 0;
		int iring = 0;
		int ioxy = 0;
		int ion = 0;

		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int typ = GlobalMembersTYPE.type2(x[i-1],grp);
		// iring is used only by the ioxy == 2 branches further down, to pick between ring and
		// open-chain counters.
		isw = GlobalMembersAROMATIC.inring3(rngloc,i);
		if(isw == 1)
		{
		iring = 1;
		}

		// Only the first six slots of grp are scanned, although the array holds eight. One value
		// can fall into several tallies, and any value of 99 or above counts as iaro.
		for(int j = 0;j < 6;j++)
		{
			if(grp[j] != 0.0F)
			{

				if(grp[j] == 80.0F)
				{
					iphos++;
					// Looks at the first four slots around this neighbour. Each 84 or 85 adds one
					// to ipox, so ipox totals across every 80 neighbour.
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					for(int k = 0;k < 4;k++)
					{
						if(grx[k] == 84.0F)
						{
							ipox++;
						}
						if(grx[k] == 85.0F)
						{
							ipox++;
						}
					}
				}
				if(grp[j] >= 99.0F)
				{
					iaro++;
				}
				if(grp[j] == 68.0F)
				{
					idbl++;
				}
				if(grp[j] == 81.0F)
				{
					i81++;
				}
				if(grp[j] == 78.0F)
				{
					i78++;
				}
				if(grp[j] == 83.0F)
				{
					i83++;
					// iso counts 84 only in the first three slots of each 83 neighbour and adds up
					// over all such neighbours.
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					if(grx[0] == 84.0F)
					{
						iso++;
					}
					if(grx[1] == 84.0F)
					{
						iso++;
					}
					if(grx[2] == 84.0F)
					{
						iso++;
					}
				}
				if(grp[j] == 84.0F)
				{
					i84++;
				}
				if(grp[j] == 79.0F)
				{
					// For a 79 neighbour, the neighbour's own type decides the tally: 14 adds to
					// ioh, and 15 adds to ioxy. A 15 also adds to ion when 78 sits in either of
					// its first two slots.
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j]-1],grx);
					if(tyx == 14)
					{
						ioh++;
					}
					if(tyx == 15)
					{
						ioxy++;
						if(grx[0] == 78.0F || grx[1] == 78.0F)
						{
							ion++;
						}
					}
				}
				if(grp[j] == 67.0F)
				{
					// A 61 in any of the first three slots of a 67 neighbour also raises idbl.
					// idbl therefore mixes direct 68 neighbours with these indirect ones.
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					if(grx[0] == 61.0F)
					{
						idbl++;
					}
					if(grx[1] == 61.0F)
					{
						idbl++;
					}
					if(grx[2] == 61.0F)
					{
						idbl++;
					}
				}

			}
		}

		//
		//     groups are stored; now the rules are followed for each type of S
		//                  and the PNULL-unknown situations noted

		if(typ == 16 || typ == 17)
		{
			// The order of these tests sets priority. For example, typ 17 with one aromatic
			// neighbour and one 78 is caught by i78 >= 1 and counts pf[70], never pf[38].
			if(iphos > 0)
			{
				pf[52]++;
				return;
			}
			if(i83 == 1)
			{
				if(iso > 0)
				{
					est[47]++;
					return;
				}
				pf[66]++;
				return;
			}
			if(i83 > 1)
			{
				est[80]++;
				return;
			}
			if(i78 == 2)
			{
				pf[108]++;
				return;
			}
			if(i78 >= 1)
			{
				pf[70]++;
				return;
			}
			if(iaro >= 1)
			{
				// With iaro of 3 or more, no counter is raised but the method still returns.
				if(iaro == 1 && typ == 17)
				{
					pf[38]++;
				}
				if(iaro == 1 && typ == 16)
				{
					pf[77]++;
				}
				if(iaro == 2)
				{
					pf[68]++;
				}
				return;
			}
			// Any 81 or 79-with-type-15 neighbour ends the method without counting anything.
			if(i81 > 0)
			{
				return;
			}
			if(ioxy > 0)
			{
				return;
			}
			if(idbl >= 1 && typ == 17)
			{
				pf[98]++;
				return;
			}
			// Only plain typ 16 or 17 atoms that passed every test above reach here.
			if(typ == 16)
			{
				pf[46]++;
			}
			if(typ == 17)
			{
				pf[48]++;
			}
			return;
		}

		// This point is reached only for types other than 16 and 17. i84 of 0 or of 3 and more
		// skips both blocks and lands on est[62].
		if(i84 == 1)
		{
			if(i78 == 1 && iaro == 1)
			{
				est[5]++;
				return;
			}
			// ioh is tested before any ioxy case, so ioh == 1 together with ioxy == 1 counts
			// est[6].
			if(ioh == 1)
			{
				est[6]++;
				return;
			}
			if(ioxy == 1 && iaro == 1)
			{
				est[12]++;
				return;
			}
			if(ioxy == 1 && i78 == 1)
			{
				est[58]++;
				return;
			}
			if(ioxy == 1)
			{
				est[13]++;
				return;
			}
			if(ioxy == 2)
			{
				if(iring == 0)
				{
					est[17]++;
				}
				if(iring == 1)
				{
					est[19]++;
				}
				return;
			}
			if(i78 == 2)
			{
				est[20]++;
				return;
			}
			if(i78 == 1)
			{
				est[21]++;
				return;
			}
			// A phosphorus neighbour with ipox of 0 gets the same counters as the no-phosphorus
			// path below. Any 84 or 85 on it sends the atom to pf[52] instead.
			if(iphos > 0)
			{
				if(ipox == 0)
				{
					if(iaro > 0)
					{
						if(iaro == 1)
						{
							pf[73]++;
						}
						if(iaro == 2)
						{
							est[2]++;
						}
						return;
					}
					pf[63]++;
					return;
				}
				pf[52]++;
				return;
			}
			if(iaro > 0)
			{
				if(iaro == 1)
				{
					pf[73]++;
				}
				if(iaro == 2)
				{
					est[2]++;
				}
				return;
			}
			pf[63]++;
			return;
		}

		if(i84 == 2)
		{
			if(i78 == 1 && iaro == 1)
			{
				pf[56]++;
				return;
			}
			// Here ioh decides first, and ioxy only chooses between pf[151] and pf[47].
			if(ioh == 1)
			{
				if(ioxy == 1)
				{
					pf[151]++;
				}
				else
				{
					pf[47]++;
				}
				return;
			}
			if(ioxy == 1 && iaro == 1)
			{
				pf[93]++;
				return;
			}
			if(ioxy == 1 && i78 == 1)
			{
				est[57]++;
				return;
			}
			// ion matters only in this block, after the aromatic and 78 pairings have been ruled
			// out.
			if(ioxy == 1 && ion > 0)
			{
				est[56]++;
				return;
			}
			if(ioxy == 1)
			{
				pf[103]++;
				return;
			}
			if(ioxy == 2)
			{
				if(iring == 0)
				{
					pf[117]++;
				}
				if(iring == 1)
				{
					est[11]++;
				}
				return;
			}
			if(i78 == 2)
			{
				pf[95]++;
				return;
			}
			if(i78 == 1)
			{
				pf[82]++;
				return;
			}
			if(iphos > 0)
			{
				if(ipox == 0)
				{
					if(iaro >= 1)
					{
						if(iaro == 1)
						{
							pf[57]++;
						}
						if(iaro == 2)
						{
							pf[94]++;
						}
						return;
					}
					pf[62]++;
					return;
				}
				pf[52]++;
				return;
			}
			if(iaro >= 1)
			{
				if(iaro == 1)
				{
					pf[57]++;
				}
				if(iaro == 2)
				{
					pf[94]++;
				}
				return;
			}
			pf[62]++;
			return;
		}

		//     everything else falls into a single estimate
		est[62]++;
	}

	//                           Fragmentation rules for Oxygen
	public static void oxygen(float[] x,int i,int iall, int[] pf, int[] est, float[][] rngloc)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		int iphos = 0;
		int iphos2 = 0;
		int iaro = 0;
		int i85 = 0;
		int i34 = 0;
		int i81 = 0;
		int i78 = 0;
		int iole = 0;
		int iper = 0;
		int isil = 0;
		int iso = 0;
		int i83 = 0;
		int icarb = 0;

		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int typ = GlobalMembersTYPE.type2(x[i-1],grp);
		int i29 = 0;

		// Types other than 14 and 15 end the method early. When the first slot is empty, the code
		// also requires both x[i] and x[i-2] to truncate to 32 before it counts pf[161].
		if(typ != 14 && typ != 15)
		{
			if(grp[0] == 0.0F)
			{
				if((int)x[i] == 32 && (int)x[i-2] == 32)
				{
					pf[161]++;
				}
				else
				{
					est[89]++;
				}
				return;
			}
			est[79]++;
			return;
		}


		// A lone 84 in the first slot, with nothing in the second, is settled before any tallying.
		if(grp[0] == 84.0F && grp[1] == 0.0F)
		{
			pf[159]++;
			return;
		}

		// Only the first two slots are scanned here.
		for(int j = 0;j < 2;j++)
		{

			if(grp[j] == 80.0F)
			{
				iphos++;
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				// iphos2 counts a phosphorus neighbour only when none of its first five slots hold
				// 84 or 85 and its fourth slot is empty.
				int inc = 0;
				for(int m = 0;m < 5;m++)
				{
					if(grx[m] == 84.0F || grx[m] == 85.0F)
					{
						inc++;
					}
				}

				if(inc == 0 && grx[3] == 0.0F)
				{
					iphos2++;
				}
			}
			if(grp[j] >= 99.0F)
			{
				iaro++;
			}
			if(grp[j] == 81.0F)
			{
				i81++;
			}
			if(grp[j] == 82.0F)
			{
				isil++;
			}
			if(grp[j] == 78.0F)
			{
				i78++;
			}
			if(grp[j] == 79.0F)
			{
				iper++;
			}

			if(grp[j] == 29.0F)
			{
				i29++;
			}

			// Every nonzero code below 40, including 29, raises i34. So a 29 neighbour feeds both
			// i29 and i34.
			if(grp[j] < 40.0F && grp[j] != 0.0F)
			{
				i34++;
			}
			if(grp[j] == 83.0F)
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				for(int m = 0;m < 4;m++)
				{
					if(grx[m] == 84.0F)
					{
						iso++;
					}
				}
				i83++;
			}
			if(grp[j] == 68.0F)
			{
				iole++;
			}
			if(grp[j] == 67.0F)
			{
				GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
				if(grx[0] == 85.0F)
				{
					i85++;
				}
				if(grx[1] == 85.0F)
				{
					i85++;
				}
				if(grx[2] == 85.0F)
				{
					i85++;
				}
			}
			// icarb counts 67, 68 and 69 inclusive.
			if(grp[j] >= 67.0F && grp[j] <= 69.0F)
			{
				icarb++;
			}
		}
		//     groups are stored; now the rules are followed for each type of oxygen
		//                   and the PNULL-unknown situations are noted as such

		if(iphos == 2)
		{
			est[22]++;
			return;
		}
		// Since two phosphorus neighbours were handled just above, this block sees exactly one. If
		// typ is 15 and iaro is 2, nothing is counted.
		if(iphos >= 1)
		{
			if(typ == 14)
			{
				pf[102]++;
				return;
			}
			if(iaro == 1)
			{
				pf[51]++;
			}
			if(iaro == 0 && iphos2 == 0)
			{
				pf[50]++;
			}
			if(iaro == 0 && iphos2 > 0)
			{
				pf[149]++;
			}
			return;
		}
		// Here inring3 is asked about the atom itself, not about a neighbour.
		if(isil == 2)
		{
			int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
			if(isw == 0)
			{
				est[23]++;
			}
			if(isw == 1)
			{
				est[24]++;
			}
			return;
		}
		if(i29 == 2)
		{
			est[90]++;
			return;
		}
		// Several of the following cases return without raising any counter.
		if(i78 == 1 && iaro == 1)
		{
			return;
		}
		if(i85 >= 1)
		{
			return;
		}

		// Tests with iso come before the ones with i83 alone. Any remaining iso > 0 ends the
		// method uncounted.
		if(icarb == 1 && iso >= 1)
		{
			pf[8]++;
			return;
		}
		if(iaro == 1 && iso >= 1)
		{
			pf[25]++;
			return;
		}
		if(iso > 0)
		{
			return;
		}
		if(i83 == 1 && iaro == 1)
		{
			pf[25]++;
			return;
		}
		if(i83 > 1)
		{
			return;
		}
		if(i78 == 1 && typ == 15)
		{
			pf[59]++;
			return;
		}
		if(i81 > 0)
		{
			return;
		}

		//     after eliminating these possibilities, what probable structures are left

		if(typ == 14 && iaro == 1)
		{
			pf[23]++;
			return;
		}
		if(typ == 14 && iole == 1)
		{
			pf[81]++;
			return;
		}
		if(typ == 14 && iper == 1)
		{
			est[26]++;
			return;
		}
		if(typ == 14 && i34 == 1)
		{
			pf[141]++;
			return;
		}
		if(typ == 14 && i83 == 1 && iso == 0)
		{
			est[3]++;
			return;
		}
		// This is the fallback for typ 14 after the aromatic, 68, 79, low-code and 83 cases. The
		// choice between pf[83] and pf[7] depends only on i78.
		if(typ == 14)
		{
			if(i78 == 1)
			{
				pf[83]++;
			}
			if(i78 == 0)
			{
				pf[7]++;
			}
			return;
		}
		// The aromatic counters are bumped first, and the rest applies only when iaro is 0. For
		// example, iaro 0 with iole 2 gives pf[136], while iole 0 or 1 gives pf[8].
		if(typ == 15)
		{
			if(iaro == 2)
			{
				pf[26]++;
			}
			if(iaro == 1)
			{
				pf[25]++;
			}
			if(iper == 1 && iaro == 0)
			{
				est[27]++;
				return;
			}
			if(iaro == 0)
			{
				if(iole == 2)
				{
					pf[136]++;
				}
				else
				{
					pf[8]++;
				}
			}
			return;
		}

	}

	//                           Fragmentation rules for nitrogen
	public static void nitgen(float[] x,int i,int iall, int[] pf, int[] cor, int[] est, int[] estcor, float[][] rngloc)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];
		float[] grx = new float[8];
		int[] ipx = new int[8];
		// grz and ipz hold a third level of lookup, used from inside the grx scan.
		float[] grz = new float[8];
		int[] ipz = new int[8];

		GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
		int typ = GlobalMembersTYPE.type2(x[i-1],grp);

		int iphos = 0;
		int iaro = 0;
		int i84 = 0;
		int i85 = 0;
		int i86 = 0;
		int i61 = 0;
		int i68 = 0;
		int i72 = 0;
		int i78 = 0;
		int i35 = 0;
		int iazo = 0;
		int isothi = 0;
		int ioh = 0;
		int iole = 0;
		int ixo = 0;
		int ioxy = 0;
		int isul = 0;
		int ico = 0;
		int isw = 0;
		int tyox = 0;
		int ia = 0;
		int irng = 0;
		int irng2 = 0;
		int ian = 0;
		int ias = 0;
		int iao = 0;
		int icarby = 0;
		int inc = 0;
		int ihy = 0;
		int naro = 0;
		int irng3 = 0;
		int ins = 0;
		int isim = 0;

		// j runs from 1 to 5 and reads grp[j-1] together with grp[j], so adjacent pairs are tested
		// and grp[5] is reached as the second member. The value after a 61 is located through
		// ip[j].
		for(int j = 1;j <= 5;j++)
		{
			if(grp[j - 1] != 0.0F)
			{


				if(grp[j - 1] == 80.0F)
				{
					iphos++;
				}
				if(grp[j - 1] == 68.0F)
				{
					iole++;
				}
				if(grp[j - 1] >= 99.0F)
				{
					iaro++;
				}
				if(grp[j - 1] == 72.0F)
				{
					ihy++;
				}
				if(grp[j - 1] == 61.0F)
				{
					i61++;
				}
				if(grp[j - 1] == 61.0F && grp[j] == 78.0F)
				{
					iazo++;
				}
				if(grp[j - 1] == 61.0F && grp[j] == 67.0F)
				{
					// If several 61-67 pairs occur, irng and tyox keep the last one, while i68,
					// i78, i86 and ia add up over all of them.
					ixo++;
					irng = GlobalMembersAROMATIC.inring3(rngloc,ip[j]);
					GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
					tyox = GlobalMembersTYPE.type2(x[ip[j] - 1],grx);

					for(int m = 0;m < 4;m++)
					{
						if(grx[m] == 68.0F)
						{
							i68++;
						}
						if(grx[m] == 78.0F)
						{
							i78++;
						}
						if(grx[m] == 86.0F)
						{
							i86++;
						}
						if(grx[m] == 85.0F)
						{
							isothi = 1;
						}
						if(grx[m] >= 99.0F)
						{
							ia++;
							// Only the first three slots around the aromatic neighbour are
							// compared with the character codes 'n', 'o' and 's'.
							GlobalMembersFgNew.findgr2(x,ipx[m],iall,grz,ipz);
							//                  type of aromatic etc
							for(int l = 0;l < 3;l++)
							{
								if(grz[l] == 'n')
								{
									ian++;
								}
								if(grz[l] == 'o')
								{
									iao++;
								}
								if(grz[l] == 's')
								{
									ias++;
								}
							}
						}
					}

				}
				if(grp[j - 1] == 61.0F && grp[j] == 68.0F)
				{
					ixo++;
					irng2 = GlobalMembersAROMATIC.inring3(rngloc,ip[j]);
				}

				// A 61 followed by 81 leaves at once, and all tallies made so far are dropped.
				if(grp[j - 1] == 61.0F && grp[j] == 81.0F)
				{
					return;
				}

				if(grp[j - 1] == 61.0F && grp[j] == 83.0F)
				{
					ins++;
				}

				if(grp[j - 1] == 79.0F)
				{
					ioxy++;
					irng3 = GlobalMembersAROMATIC.inring3(rngloc,ip[j - 1]);
					GlobalMembersFgNew.findgr2(x,ip[j - 1],iall,grx,ipx);
					int tyx = GlobalMembersTYPE.type2(x[ip[j - 1] - 1],grx);
					if(tyx == 14)
					{
						ioh++;
					}
					// A type 14 neighbour skips the flag scan below and moves to the next slot.
					if(tyx == 14)
					{
						continue;
					}
					if(tyx == 15)
					{
						ico++;
					}
					// These flags are reset for each non-14 79 neighbour, so only the last such
					// neighbour's flags survive to the rules.
					icarby = 0;
					inc = 0;
					naro = 0;
					isim = 0;

					for(int m = 0;m < 2;m++)
					{
						if(grx[m] == 81.0F)
						{
							icarby = 1;
						}
						if(grx[m] == 67.0F)
						{
							// A 67 for which chkcar2 returns 1 skips the inc assignment. For
							// example, a 67 that has an 84 next to it leaves inc at 0.
							isw = chkcar2(x,iall,ipx[m]);
							if(isw == 1)
							{
								continue;
							}
							inc = 1;
						}
						if(grx[m] == 68.0F)
						{
							inc = 1;
						}
						if(grx[m] == 69.0F)
						{
							inc = 1;
						}
						if(grx[m] == 99.0F)
						{
							naro = 1;
						}
						if(grx[m] == 83.0F)
						{
							isim = 1;
						}
					}


				}
				if(grp[j - 1] == 83.0F)
				{
					isul++;
				}
				if(grp[j - 1] == 84.0F)
				{
					i84++;
				}
				if(grp[j - 1] == 85.0F)
				{
					i85++;
				}
				if(grp[j - 1] == 35.0F)
				{
					i35++;
				}
				if(grp[j - 1] == 72.0F)
				{
					i72++;
				}

			}
		}

		// typ 0 has its own rule set that always returns. When i84 is 1, every path either returns
		// or counts pf[121] and then leaves at the i84 > 0 test.
		if(typ == 0)
		{
			if(i84 == 1)
			{
				if(ixo > 0 && iaro > 0 && irng == 0 && irng2 == 0)
				{
					pf[113]++;
					return;
				}
				if(ixo > 0 && irng == 0 && irng2 == 0)
				{
					pf[125]++;
					return;
				}
				if(i61 == 0 && i85 == 0 && i72 == 0 && grp[2] != 0.0F && grp[3] == 0.0F)
				{
					pf[124]++;
					return;
				}
				if(i61 == 0 && i85 == 0 && i72 == 0 && grp[3] != 0.0F)
				{
					pf[164]++;
					return;
				}
				pf[121]++;
			}
			//     rule     121
			if(i84 > 0 || i85 > 0)
			{
				return;
			}
			if(i35 > 0)
			{
				return;
			}
			if(i61 > 0 && grp[3] != 0.0F)
			{

				if(ihy == 0)
				{
					est[54]++;
				}

				if(ihy > 0)
				{
					est[92]++;
				}

				// One call here can raise two counters, for example est[54] and est[41].
				if(ioxy > 0 || isul > 0)
				{
					est[41]++;
				}

				return;
			}

			if(grp[3] != 0.0F)
			{
				if(ihy == 0)
				{
					pf[104]++;
				}
				else
				{
					pf[127]++;
				}

				if(ioxy > 0 || isul > 0)
				{
					est[41]++;
				}
				return;
			}
			return;
		}

		// This block does not return. Its cor and estcor counts add to whatever the later rules
		// count for the same atom.
		if(ixo == 1 && ioh == 1)
		{
			if(tyox == 0)
			{
				if(i78 > 1)
				{
					estcor[94]++;
				}
				else
				{
					cor[47]++;
				}
			}
			if(tyox == 3)
			{
				if(ia == 0)
				{
					if(i78 > 1)
					{
						estcor[94]++;
					}
					else
					{
						cor[47]++;
					}
				}
				// For example, ian 1 with ias 1 counts both cor[141] and cor[186].
				if(ia > 0)
				{
					cor[141]++;
					int itot = ian + iao + ias;
					if(itot == 1 && iao == 1)
					{
						estcor[24]++;
					}
					if(ias == 1 && ian == 1)
					{
						cor[186]++;
					}
					if(ian == 2)
					{
						estcor[49]++;
					}
				}
			}
			if(tyox == 4)
			{
				if(ia == 0)
				{
					if(irng == 0)
					{
						cor[142]++;
					}
					// In-ring cases are split by i68: 2 gives estcor[82], 1 gives estcor[98], and
					// anything else gives estcor[23].
					if(irng == 1)
					{
						if(i68 == 2)
						{
							estcor[82]++;
						}
						else if(i68 == 1)
						{
							estcor[98]++;
						}
						else
						{
							estcor[23]++;
						}

					}
				}
				if(ia != 0)
				{
					cor[142]++;
				}
				if(ia != 0 && ian == 2)
				{
					estcor[49]++;
				}
			}
		}

		//     more than one group 78 ends this rule set early
		amidineRules:
		if(ixo == 1 && ico == 1)
		{
			if(icarby == 1)
			{
				if(tyox == 3)
				{
					cor[146]++;
				}
				if(tyox == 4 && irng3 == 0)
				{
					cor[145]++;
				}
			}
			if(inc == 1)
			{
				if(i78 > 1)
				{
					cor[267]++;
					// The break skips the naro and isim tests but still continues to the isothi
					// check below.
					break amidineRules;
				}
				else
				{
					if(i86 == 1)
					{
						estcor[86]++;
					}
					else if(ia > 0)
					{
						if(tyox == 3)
						{
							cor[280]++;
						}
						else
						{
							cor[279]++;
						}
					}
					else
					{
						cor[188]++;
					}
				}
			}
			if(naro == 1)
			{
				if(i78 > 1)
				{
					cor[268]++;
					break amidineRules;
				}
				else
				{
					if(i86 == 1)
					{
						estcor[86]++;
					}
					else
					{
						estcor[29]++;
					}
				}
			}
			if(isim == 1)
			{
				estcor[99]++;
			}
		}

		// Any 85 found next to the 61-67 partner ends the method here, after any cor and estcor
		// updates already made.
		if(isothi == 1)
		{
			return;
		}

		if(iphos >= 1)
		{
			pf[54]++;
			return;
		}

		if(iazo >= 1)
		{
			pf[79]++;
			return;
		}

		// With two or more aromatic neighbours, this branch counts nothing but still returns.
		if(i61 >= 1)
		{
			if(iaro == 1)
			{
				pf[24]++;
			}
			if(iaro == 0)
			{
				if(ins > 0)
				{
					est[61]++;
				}
				else
				{
					pf[84]++;
				}
			}
			return;
		}

		if(i84 == 1)
		{
			pf[37]++;
			return;
		}

		if(iaro == 1)
		{
			pf[24]++;
			return;
		}

		if(iaro > 1)
		{
			pf[64]++;
			return;
		}

		// Only the atom types 18, 19 and 20 get a final count. Any other type falls through with
		// no pf change.
		if(typ == 18)
		{
			pf[9]++;
		}

		if(typ == 19)
		{
			pf[10]++;
		}

		if(typ == 20)
		{
			if(iole >= 2)
			{
				pf[135]++;
			}
			else
			{
				pf[11]++;
			}
		}

	}


	/**
	 * Returns 1 as soon as any of the first four slots around loc holds 61, 84 or 85, and returns
	 * 0 otherwise. nitgen uses this result to stop such a 67 neighbour from setting inc.
	 */
	public static int chkcar2(float[] x,int iall,int loc)
	{
		float[] grp = new float[8];
		int[] ip = new int[8];

		int isw = 0;
		GlobalMembersFgNew.findgr2(x,loc,iall,grp,ip);
		for(int i = 0;i < 4;i++)
		{
			if(grp[i] == 61.0F)
			{
				isw = 1;
				return isw;
			}
			if(grp[i] == 84.0F)
			{
				isw = 1;
				return isw;
			}
			if(grp[i] == 85.0F)
			{
				isw = 1;
				return isw;
			}
		}
		return isw;
	}
}
