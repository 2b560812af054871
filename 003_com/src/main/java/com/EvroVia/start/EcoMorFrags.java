package com.EvroVia.start;

// ******************************************************************
//					EcoMorFrags module
//	 Additional fragment counts taken from the atom string (x),
//	 the aromatic ring tables (aring, y) and the ring table (rngloc)
// ******************************************************************
//				    Subroutines :
//     GetMoreFragments
//     BenzeneRing
//     CheckForPhenyl
//     CheckForPhenolAnil
//     CheckForDyeRing
//     CheckForEsterRing
//     chkcar  chkcar2
//     Get_Azo
//     Get_Azo2
//     Benzidine
//     CheckBenzidine
//     Get_Sulfonate
//     Check_Triazinyl
// ******************************************************************

public class EcoMorFrags
{

	/**
	 * Adds fragment counts into nFrag and nCat in place, so the caller must fill both arrays
	 * first. nFrag[3], nFrag[10] and nFrag[12] are read and rewritten here, not only incremented.
	 * x holds atom codes at 1-based positions (x[i-1] is atom i), and every scan ends at code 32
	 * or at iall. aring, y and rngloc keep one ring per column, at most 13. A column whose row 0
	 * is 0 ends the list. tab values act only as guards that skip whole sections. The sections run
	 * in a fixed order because later ones read counts that earlier ones changed.
	 */
	public static void GetMoreFragments(float[] x, int iall, int[] nFrag, int[] nCat, int[] tab, float[][] aring, float[][] y, float[][] rngloc)
	{
		  // Each findgr2 call fills a code array and a matching position array: grp[k] is tested
		  // as an atom code and ip[k] is used as the position of that same neighbour. Each nesting
		  // depth has its own pair (grp, grx, grz, grw), so an inner lookup never overwrites the
		  // neighbours an outer loop is still walking.
		  float[] grp = new float[8];
		  float[] grx = new float[8];
		  float[] grz = new float[8];
		  float[] grw = new float[8];
		  int[] ip = new int[8];
		  int[] ipx = new int[8];
		  int[] ipz = new int[8];
		  int[] ipw = new int[8];

      //  Test for ring Nitros or Nitros in substituents

          for(int i = 1;i <= 13; i++)
          {
            // Row 0 of aring is 0 past the last ring, so the loop ends at the first empty column.
            if(aring[0][i-1] == 0)
            {
              break;
            }
            int initro = 0;
            int ioh = 0;
            int iamino = 0;
            int ish = 0;

            // y rows 0..5 hold the substituent code at each of the six ring positions.
            for(int j = 1;j <= 6; j++)
            {
              if(y[j-1][i-1] == 90)
              {
                initro++;
              }
              if(y[j-1][i-1] == 14)
              {
                ioh++;
              }
              if(y[j-1][i-1] == 18)
              {
                iamino++;
              }
              if(y[j-1][i-1] == 16)
              {
                ish++;
              }
            }

            //      '2 ring Nitros
            if(initro >= 2)
            {
						  // Two or more 90 codes on one ring raise nCat[45] once. nFrag[4] or
						  // nFrag[25] rises for each kind of other substituent present, and
						  // nFrag[11] rises only when none of 14, 16 or 18 is there. An OH and an
						  // SH together add 2 to nFrag[25].
						  nCat[45]++;
              if(iamino > 0)
              {
                nFrag[4]++;
              }
              if(ioh > 0)
              {
                nFrag[25]++;
              }
              if(ish > 0)
              {
                nFrag[25]++;
              }
					  if(ish == 0 && ioh == 0 && iamino == 0) nFrag[11]++;
            }

            if(ioh > 0)  //  '1 ring alcohol
            {
					  nFrag[24]++;
            }

            if(ish > 0)   //  '1 ring thiol
            {
					  nFrag[29]++;
            }

            if(y[10][i-1] != 0)    //     '1 ring plane attached only to a fused ring
            {
              if(y[8][i-1] == 4)    // ' ends in tail
              {
                if(ioh > 0) // ' 1 ring plane attached alcohol
                {
                  // Takes back one from the count added at line 93 for a ring with y[10] set and
                  // y[8] equal to 4.
                  nFrag[24]--;
                }
              }
            }

            if(iamino > 0) // count ring aminos
            {
					  // Adds every 18 substituent, so a ring with two of them adds 2.
					  nFrag[3] = nFrag[3] + iamino;
            }

          } //  ' end 13 ring loop

          //  3-membered rings: carbon, oxygen and amine ring atoms

          for(int i = 0;i < 13; i++)
          {
            if(rngloc[0][i] == 0) 
            {
              break;
            }

            // Only rings whose row 40 is 0 and whose row 41 size is 3 are examined.
            if(rngloc[40][i] != 0) continue; //      continue to next ring
            if(rngloc[41][i] != 3) continue;//      not 3 ring system, next ring

            int icar = 0;
            int ioxy = 0;
            int init = 0;
            int iaro = 0;
            int iaronit = 0;
            int iphos = 0;
            int tt = 0;

            // Only slots 0..2 are read because the ring has three atoms. A slot below 1 is
            // skipped.
            for(int j = 0;j < 3;j++) //   only search first 3 ring atoms
            {
              tt = 0;
              int ma = (int)rngloc[j][i];
              if(ma < 1) continue;

              if(x[ma-1] == 79)
              {
                ioxy++;
              }

              if(x[ma-1] == 67)  // carbon atoms
              {
                GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
                tt = 0;
                for(int k = 0;k < 4; k++)
                {
                  if(grp[k] == 61 || grp[k] == 85)
                  {
                    tt = 1;
                    break;
                  }
                }
                // A ring carbon with a 61 or 85 neighbour ends the atom loop with tt set, and line
                // 211 then drops the whole ring.
                if(tt == 1) break;
                icar++;
              }

              if(x[ma-1] == 78) // nitrogen atoms;  not double bond
              {
                GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
                int typ = GlobalMembersTYPE.type2(x[ma-1],grp);
                // Only nitrogen types 19 and 20 count. Other types are skipped without rejecting
                // the ring.
                if(typ != 19 && typ != 20) continue;
                int in = 0;
                int n = 0;
                tt = 0;
                for(int k = 0;k < 3; k++)
                {
                  if(grp[k] == 0 || grp[k] == 68 || grp[k] == 69) continue;
                  if(grp[k] == 99)
                  {
                    in++;
                    int isw = CheckForPhenyl(ip[k],aring,y); //  isw=1 for Phenyl  vs Pyridine
                    if(isw == 1)
                    {
						  iaronit = 1;
                    }
                  }
                  else
                  {
                    if(grp[k] == 80) //        ' Phosphorous
                    {
                      n++;
                    }
                    else
                    {
                      if(grp[k] == 67) //   ' carbon
                      {
                        int isw = chkcar(x,iall,ip[k]);
                        if(isw == 0) continue;
                      } //  double bond c atom
                      // Any neighbour other than 0, 68, 69, 99, 80 or a carbon that chkcar passes
                      // rejects the ring.
                      tt = 1;
                      break;
                    }
                  }
                }
                if(tt == 1) break;

                init++;
            	if(in > 0) iaro = 1;
            	if(n > 0) iphos = 1;
              } // end nitrogen atom
            }  //  end ring atom loop
            if(tt == 1) continue;

            if(icar == 2 && ioxy == 1)
            {
			  nFrag[12]++;                     // ' 3ring substit with 2 carbons,1 oxygen
            }
            // A ring with two carbons and one qualifying nitrogen adds to nFrag[5]. The case with
            // no aryl or phosphorus neighbour also takes one back from nFrag[2].
            if(icar == 2 && init == 1 && iaro == 0 && iphos == 0)
            {
			  nFrag[5]++;                                 //  ' 3ring subst,2carb,1amine,no aromatic amine or phosp
			  nFrag[2]--;
            }
            if(icar == 2 && init == 1 && iphos == 1)
            {
			  nFrag[5]++;
            }
            if(icar == 2 && init == 1 && iaro == 1 && iaronit == 0)
            {
			  nFrag[5]++;
            }
            if(icar == 2 && init == 1 && iaro == 1 && iaronit == 1)
            {
			  nFrag[5]++;
            }
          } // end  3 ring ring loop

		  // two or more 3-rings with 2 carbons and 1 oxygen
          if(nFrag[12] >= 2)
          {
			  // Two or more such rings become one count in nFrag[9]. For example, three rings give
			  // nFrag[9] one more and leave nFrag[12] at 0, while a single ring stays in
			  // nFrag[12].
			  nFrag[9]++;
			  nFrag[12] = 0;
          }

          // nLoc and nNum are static, so they are cleared here before the nitro scan refills them.
          // They hold only the aryl positions from the most recent call.
          for(int i = 0;i < 10; i++)
          {
            nLoc[i] = 0;
          }
          nNum = 0;

          //     search for nitro groups on aryl rings

          int iaro = 0;

          for(int i = 2;i < iall+1; i++)
          {
            // These tab guards do not depend on i, so failing one on the first pass skips the
            // whole nitro scan.
            if(tab[34] == 0) break;
            if(tab[77] < 2) break;
            if(x[i-1] == 32) break; /// exit of character string
            if(x[i-1] != 35) continue;          // nitro indicator '#'
            GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);

            // A nitro unit is a 35 atom whose first two neighbours are both 78; each of those two
            // sides is examined below.
            if(grp[0] != 78 || grp[1] != 78) continue;

            int inot = 0;

            for(int j = 1;j <= 2; j++)
            {
              GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);  //   look after the nitro group
              int i61 = 0;
              // k runs to 4 and reads grx[k+1], so index 5 is the last one read. inot marks a side
              // where 61 is followed by 78.
              for(int k = 0;k < 5; k++)
              {
                if(grx[k] == 61) i61 = 1;
				if(grx[k] == 61 && grx[k+1] == 78) inot = 1;   //  double bond followed by N
              }
              // A side with any 61 neighbour is left out of both the aryl and the aliphatic
              // adjustment.
              if(i61 == 1) continue;
              iaro = 0;
              int icar = 0;
              int iother = 0;

              for(int k = 0;k < 5; k++)
              {
                if(grx[k] == 0) continue;
                if(grx[k] == 99) // benzene ring
                {
                  iaro = 1;
                  // nLoc has 10 slots. Aryl neighbours of nitro groups past the tenth in one call
                  // are not stored.
                  if(nNum < nLoc.length) nLoc[nNum++] = ipx[k];
                }
                else if(grx[k] == 68 || grx[k] == 69) icar++;
                else if(grx[k] == 67) // carbon
                  {
                    int isw = chkcar(x,iall,ipx[k]);
                    if(isw == 0)
                    {
                      icar++;
                    }
                    else
                    { // double bond
                      iother++;
                    }
                  }
                  else
                  {
                    iother++;
                  }
              } // end grx group   atoms loop

              // Each nitro side that is only aryl removes one from nFrag[3], and this happens
              // before the ring amine pair section reads that count. An aliphatic-only side
              // removes one from nFrag[2].
              if(iaro == 1 && icar == 0 && iother == 0) //  '''''  nitros  only on aryl rings
              {
                nFrag[3]--;
              }
              if(iaro == 0 && icar > 0 && iother == 0) //  '''''  nitros not on aryl rings
              {
                nFrag[2]--;
              }
            } // end grp  groups loop

            if(inot == 0 && iaro > 0) //  ''''   NAROM_NO2_On_Bnz ring
            {
			  nFrag[8]++;
            }
          } //  ''''  nitro loop

          ////  imines:    C=N

          for(int i = 2;i < iall+1; i++)
          {
            if(tab[60] == 0) break;
            if(tab[77] == 0) break;
            if(x[i-1] == 32) break; //  ''exit of character string
            if(x[i-1] != 61) continue;     //  imine
            // isdb is 1 when the 61 atom itself lies in any ring. It splits the C=N count between
            // nFrag[28] (0) and nFrag[2] (1).
            int isdb = GlobalMembersAROMATIC.inring3(rngloc,i);   // all rings

            GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
            int tt = 0;

            if(grp[0] == 78 && grp[1] == 67) // maybe imine. nitrogen

            {
              tt = 1;
            }
            if(grp[0] == 67 && grp[1] == 78) // maybe imine. carbon
            {
              tt = 1;
            }
            if(tt == 0) continue;

            int icar = 0;
            int init = 0;
            int izone = 0;

            for(int j = 1;j <= 2; j++) //    each side of double bond
            {
              tt = 0;
              if(grp[j-1] == 67) //         ' carbon
              {
                GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
                int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
                // A type 2 carbon on the C=N counts at once. Types 3 and 4 count only with exactly
                // one or two neighbours that are 99, 68, 69 or a carbon that chkcar passes.
                if(tyx == 2) //    ' subst carbon in imine
                {
                  icar++;
                  continue;
                }
                int inn = 0;
                for(int k = 0;k < 4; k++)
                {
					//' look at all attached atoms
                  if(grx[k] == 99) inn++;  //        ' Benzene
                  if(grx[k] == 68 || grx[k] == 69) inn++;
                  if(grx[k] == 67) // ' carbon
                  {
                    int isw = chkcar(x,iall,ipx[k]); //  sp3 carbon
                    if(isw == 0) inn++;
                  }
                }
                if(tyx == 3 && inn == 1) icar++; //  ' terminal =CH-
                if(tyx == 4 && inn == 2) icar++; //  ' internal =C<
              }
              if(grp[j-1] == 78) //  'nitrogen
              {
                GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
                int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
                if(tyx == 19) init++; //  ' amine group
                else if(tyx != 0)
                {
                  int in = 0;
                  int ma = 0;
                  tt = 0;
                  for(int k = 0;k < 3; k++)
                  {
                    if(grx[k] == 99) in++; // 'arom C
                    if(grx[k] == 68 || grx[k] == 69) in++; // 'double bond C
                    if(grx[k] == 67)
                    {
                      int isw = chkcar(x,iall,ipx[k]);
                      if(isw == 0) in++; // 'sp3 carbon
                    }
                    // For a nitrogen on the C=N, a further 78 neighbour of type 18, or one with
                    // the right number of carbon-type neighbours, sets izone. izone routes the
                    // group to nFrag[17] instead of the imine counts. A type 0 neighbour drops the
                    // nitrogen.
                    if(grx[k] != 78) continue; // nitrogen

                    GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
                    int tyz = GlobalMembersTYPE.type2(x[ipx[k]-1],grz);
                    if(tyz == 0)
                    {
                      tt = 1;
                      break;
                    }
                    if(tyz == 18)
                    {
                      izone = 1;
                      continue;
                    }
                    int t2 = 0;
                    for(int n = 0;n < 3; n++)
                    {
                      if(grz[n] == 99) t2++; // 'arom C
                      if(grz[n] == 68 || grz[n] == 69) t2++; // 'double bond C
                      if(grz[n] == 67)
                      {
                        int isw = chkcar(x,iall,ipz[n]);
                        if(isw == 0) t2++; // 'sp3 carbon
                      }
                    }
                    if(tyz == 19 && t2 == 1) izone = 1;
                    if(tyz == 20 && t2 == 2) izone = 1;
                  }

                  if(tt != 1 && in == 1)
                  {
                    init++;
                  }
                }
              }
            }// end j=1,2
            if(icar == 1 && init == 1 && izone == 0 && isdb == 0) // +,  ' aliphatic Imine gp: schiff base
            {
				nFrag[28]++;
            }
            if(icar == 1 && init == 1 && izone == 0 && isdb == 1) // +,  ' ring-conjugated Imine gp: schiff base
            {
				nFrag[2]++;
            }
            if(icar == 1 && init == 0 && izone == 1) // +,  ' triazol group
            {
				nFrag[17]++;
            }
          } //   end next imine

          ////  ether-ketal,  acetal

		  //' ketal requires at least 2 aryl ethers

          int skip = 0;
          // Fewer than two ethers counted before this call means no ketal: the count is zeroed and
          // the scan below is skipped. Otherwise the count is also reset and recounted here. The
          // scan stops at the first qualifying carbon, so nFrag[10] leaves as 0 or 1.
          if(nFrag[10] < 2)
          {
			  nFrag[10] = 0;
			  skip = 1;
          }

          nFrag[10] = 0;    //  'reset ketal to 0

          for(int i = 2;i < iall+1; i++)
          {
           if(skip == 1) break;
           if(x[i-1] == 32) break; //exit of character string
           int tt = 0;
           int inn = 0;
           if(x[i-1] == 67 || x[i-1] == 68) tt = 1;
           if(tt == 0) continue;

          //'  skip ring carbons
           int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
           if(isw == 1) continue;

          // 'skip carbons with double bonded neighbours
           isw = chkcar(x,iall,i);
           if(isw == 1) continue;

           GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);  //      '    carbon

           int i81 = 0;
           tt = 0;
           inn = 0;
           for(int j = 1;j <= 4; j++)
           {
             if(grp[j-1] != 81) continue; //  'ether
             GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
             int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
             if(tyx == 12)continue; // acetal-ketal in ring

			 //' each subst other than aryl, double bond or ether
             tt = 0;
			 //' look at attached atoms
             for(int k = 0;k < 2; k++) 
             {
               if(grx[k] == 99 || grx[k] == 68 || grx[k] == 69) continue; // 'arom C
               if(grx[k] == 67) // carbon
               {
                 isw = chkcar(x,iall,ipx[k]);
                 if(isw == 0) continue;  // sp3 carbon
               }
			      tt = 1;
                  break;
               }

			//'  look for 2nd ether O atom
             if(tt == 1) continue;
             i81++;
             if (i81 < 2) continue;
             inn = 1;
          	nFrag[10]++;  // ' nKET_acetal  2 etherIC groups
            break;
          } // next j
          if(inn == 1) break;
        } // next i
        
        //' main  nitrogen loop
        for(int i = 2;i < iall+1; i++)
		{
          if(x[i-1] == 32) break; //'exit of character string

          if(x[i-1] != 78) continue; //not nitrogen

          GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
          int typ = GlobalMembersTYPE.type2(x[i-1],grp);

          if(typ == 0) continue;
          int i81 = 0;
          int i84 = 0;
          int izone = 0;
          int init = 0;
          int icon = 0;
          int inco = 0;
          int ithio = 0;
          int inot = 0;
          int tt = 0;

          // Any 61 or 35 neighbour, or any 84 on the nitrogen or on an attached nitrogen, rejects
          // the nitrogen at line 617.
          for(int j = 1;j <= 3; j++)
          {   // check attached atoms
            if(grp[j-1] == 61 || grp[j-1] == 35) // double or triple bond
            {
              tt = 1;
              break;
            }
            if(grp[j-1] == 84) i84++;
            if(grp[j-1] == 81) // ether
            {
              GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
              int in = 0;
              for(int k = 0;k < 2; k++)
              {
                if(grx[k] == 78) in++; // N-O-N
              }
              if(in == 2) icon++;
              else i81++;
              continue;
            }
            if(grp[j-1] == 78) // N-N
            {
              GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
              int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
              if(tyx == 0)
              {
                tt = 1;
                break;
              }
              init++;

              tt = 0;
              for(int k = 0;k < 3; k++)
              {
                // k runs to 2 and reads grx[k+1], so index 3 is the last one read.
                if(grx[k] == 61 && grx[k+1] == 67) // C=C
                {
                  izone++;
                }
                if(grx[k] == 61 && grx[k+1] != 67) // Other functional C=X
                {
                  tt = 1;
                  break;
                }
                if(grx[k] == 81) inco++; // ether, NCO
                if(grx[k] == 84) // NCS
                {
                  i84++;
                  continue;
                }
                if(grx[k] == 67) // carbon
                {
                  GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
                  int i85 = 0;
                  int in = 0;
                  for(int n = 0;n < 4; n++)
                  {
                    if(grz[n] == 85) i85++;
                    if(grz[n] == 78) in++; // N attach
                  }
                  if(in == 2 && i85 == 1) inot = 1;
                }
              }
              if(tt == 1) break;

            } // end if N-N group

            if(grp[j-1] == 67) // carbon
            {
              GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
              int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
              if(tyx == 1 || tyx ==2) continue;
              int in = 0;
              int i85 = 0;
              for(int k = 0;k < 4; k++)
              {
                if(grx[k] == 85) i85++;
                if(grx[k] == 78) in++; // N attach
              }
              if(in != 2 || i85 != 1) continue;
			  ithio++;
            }
          } //  '  j loop
          if(tt == 1 || i84 > 0) continue;

          // These checks run in order and each ends with continue, so one nitrogen adds at most
          // one to nFrag[17].
          if(icon == 1 && izone == 1 && init > 0)
          {
			nFrag[17]++;
			continue;
          }
          if(icon == 1 && izone == 0 && init > 0)
          {
			nFrag[17]++;
			continue;
          }
          if(ithio == 1 && izone == 1 && init > 0)
          {
			nFrag[17]++;
			continue;
          }
          if(ithio == 1 && izone == 0 && init > 0)
          {
			nFrag[17]++;
			continue;
          }
          if(i81 == 1 && init > 0)
          {
			nFrag[17]++;  // imino ether
			continue;
          }
          // The plain N-N case counts only when the second nitrogen has no 81 neighbour, no 61
          // followed by 67, and no carbon carrying two 78 and one 85.
          if(i81 == 0 && init > 0 && izone == 0 && inco == 0 && inot == 0)
          {
			nFrag[17]++;
          }
        } // next nitrogen loop

      // search rings for disubstituted ring amines

      //**************************************************************
        for(int i = 1;i <= 13; i++)
        {
          if(aring[0][i-1] == 0) break; //      'no more rings

          if(y[10][i-1] == 0) continue;

          if(y[8][i-1] != 3) continue;
          int icar = 0;
          int init = 0;
          for(int j = 1;j <= 5; j++)
          {
            if(y[j-1][i-1] == 99) // aryl C
            {
              int ma = (int)aring[j-1][i-1];
              // A 99 position counts only when its atom also belongs to another ring row that
              // BenzeneRing accepts.
              int isw = BenzeneRing(ma,i-1,aring,y);
              if(isw == 1) icar++;
            }
            if(y[j-1][i-1] != 110) continue; // skip unless ring amines
            int ma2;
            ma2 = (int)aring[j-1][i-1];
            GlobalMembersFgNew.findgr2(x,ma2,iall,grp,ip);
            for(int n = 0;n < 3; n++)
            {
              // Any 110 position with a 67 neighbour blocks the count for this ring.
              if(grp[n] == 67) init = 1; // carbon
            }
          }
          if(icar == 2 && init == 0)
          {
	        nFrag[6]++;
          }
        } // 'next ring i

      //**************************************************************
      // ortho, meta and para ring amine pairs

        for(int i = 1;i <= 13; i++)
        {
          // nFrag[3] is the ring amine total built at line 114 and lowered by the nitro scan;
          // below two, no pair can exist. The first pair found sets it to 0, so the current ring's
          // remaining pairs are still counted but the next ring stops the loop.
          if(nFrag[3] <= 1) break;

          if(aring[0][i-1] == 0) break; //  no more rings

          // This is a break, not a continue: the first ring with a y[10] flag ends the search for
          // every later ring.
          if(y[10][i-1] != 0) break;

          for(int i1 = 1;i1 <= 6; i1++)
          {
            if(y[i1-1][i-1] != 18) continue; //no amine

            for(int i2 = 1;i2 <= 6; i2++)
            {
              if(i2 == i1) continue;

              if(y[i2-1][i-1] != 18) continue; //no amine
              // Positions 1..6 wrap around the ring, so distances 1 and 5 are both neighbours (1-2
              // and 1-6), 2 and 4 are meta, and 3 is para. Each unordered pair is visited as
              // (i1,i2) and again as (i2,i1), so one pair raises its counter by 2.
              int ma = Math.abs(i2-i1);
              if(ma == 1 || ma == 5)
              {
                nFrag[33]++;
                nFrag[3] = 0;
              }
              if(ma == 2 || ma == 4)
              {
                nFrag[34]++;
                nFrag[3] = 0;
              }
              if(ma == 3)
              {
                nFrag[35]++;
                nFrag[3] = 0;
              }
            } // end i2
          } // end i1
        } // end i ring loop

      //****************************************************
      // C=N with amine nitrogen and two amine nitrogens on the carbon
        for(int i = 2;i < iall+1; i++)
        {
          if(tab[60] == 0) break;
          if(tab[77] < 3) break;
          if(x[i-1] == 32) break; //  'exit of character string
          if(x[i-1] != 61) continue; // double bond
          GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
          int tt = 0;

          if(grp[0] == 78 && grp[1] == 67) tt = 1; // nitrogen
          if(grp[0] == 67 && grp[1] == 78) tt = 1; // carbon
          if(tt == 0) continue;        //  skip if not C=N

          int icar = 0;
          int init = 0;
          int izone = 0;
          tt = 0;

          for(int j = 1;j <= 2; j++)
          {
            if(grp[j-1] == 78)
            {
              GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
              int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
              // The nitrogen on the C=N must be type 19 or 20. izone counts such nitrogens, and
              // the count needs exactly one.
              if(tyx != 19 && tyx != 20)
              {
                tt = 1;
                break;
              }
              izone++;
            }
            if(grp[j-1] != 67) continue;

            GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
            int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
            if(tyx != 4)
            {
              tt = 1;
              break;
            }
            int in = 0;
            int ma = 0;
            tt = 0;
            for(int k = 0;k < 4; k++) // check attached atoms
            {
              // The C=N partner appears in grx as a 61 code followed by 78. Both this line and the
              // next skip that pair, so only the other nitrogens on the carbon are tested.
              if(grx[k] == 61 && grx[k+1] == 78) continue;   // skip the C=N partner
              if(k > 0 && grx[k-1] == 61 && grx[k] == 78) continue;
              if(grx[k] != 78) continue;    //    nitrogen groups
              GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
              int tyz = GlobalMembersTYPE.type2(x[ipx[k]-1],grz);
              if(tyz == 0)
              {
                tt = 1;
                break;
              }
              else if(tyz == 18)
              {
                init++;
                continue;
              }
              else
              {
                int t = 0;
                for(int n = 0;n < 3; n++)
                {
                  if(grz[n] == 99) t++; // 'arom C
                  if(grz[n] == 68 || grz[n] == 69) t++; // 'double bond C
                  if(grz[n] == 67) //  ' carbon
                  {
                    // chkcar2 ignores 61 neighbours, unlike chkcar, so a carbon with a double bond
                    // still counts here.
                    int isw = chkcar2(x,iall,ipz[n]);
                    if(isw == 0) t++;
                  }
                }

                // A type 18 nitrogen counts at once. Type 19 needs two carbon-type neighbours and
                // type 20 needs three.
                if(tyz == 19 && t == 2) init++;
                if(tyz == 20 && t == 3) init++;
              }
            } // end nitrogen loop
            if(tt == 1) break;
          } // end j
          if(tt == 1) continue;             // unwanted gp

          // nFrag[2] rises only with one amine nitrogen on the double bond and two more nitrogens
          // on the carbon.
          if(init == 2 && izone == 1)
          {
			nFrag[2]++;
          }
      } // end main loop

      ////////  5 or 6 rings with one ring sulfur, one ether and one amine

      for(int i = 0;i < 13; i++)
      {
        if(rngloc[0][i] == 0) break;

        if(rngloc[41][i] == 5 || rngloc[41][i] == 6) //  '5 or six-membered ring only
        {
          int icar = 0;
          int init = 0;
          int isul = 0;
          int ioxy = 0;
          int i61 = 0;
          int i81 = 0;
          int in = 0;
          iaro = 0;
          int tt = 0;

          for(int j = 0;j < 6; j++)
          {
            if(rngloc[j][i] == 0) continue; // skip  0 elements
            int ma = (int)rngloc[j][i];
            if(ma < 1) continue;

            if(x[ma-1] == 61) i61++;
            if(x[ma-1] == 79 || x[ma-1] == 80) ioxy++;
            if(x[ma-1] == 99)
            {
              icar++;
              iaro++;
            }
            if(x[ma-1] == 68) icar++;
            if(x[ma-1] == 81) i81++;
            if(x[ma-1] == 83) isul++;
            if(x[ma-1] == 67) //   ' carbon
            {
              GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
              tt = 0;
              for(int k = 0;k < 4; k++)
              {
                if(grp[k] == 85)
                {
                  tt = 1;
                  break;
                }
              }
              // A ring carbon with an 85 neighbour rejects the ring at line 888.
              if(tt == 1) break;
              icar++;
            }
            if(x[ma-1] != 78) continue;   // check nitrogen

            GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
            int typ = GlobalMembersTYPE.type2(x[ma-1],grp);
            if(typ != 0)
            {
              init = init + 1;
              for(int k = 0;k < 3; k++)
              {
                if(grp[k] == 83)
                {
                  // in counts 83 neighbours across all ring nitrogens; exactly one is required.
                  in++;
                  continue;
                } // ' N-S
              }
			          continue;
            }
            else
            {
              tt = 1;
              break;
            }
          } // 1st j loop

          if(tt == 1) continue;
          // Any ring 79 or 80 atom rejects the ring.
          if(ioxy != 0) continue;
          if(icar != 2) continue;
          if(isul != 1) continue;
          if(init != 1) continue; //   only 1 amine attached
          if(i81 != 1) continue;
          if(in != 1) continue;
          // The ring also needs at least one 99 atom or one 61 atom.
          if(iaro <= 0 && i61 <= 0) continue;

		  nFrag[37]++;
        }  //   if 5/6

      } //  end ring i loop

      //****************************
      //   substituted rings attached to a fused ring

      for(int i = 1;i <= 13; i++)
      {
        if(aring[0][i-1] == 0) break; //      'no more rings

        if(y[10][i-1] != 0) continue; // skip plane as fused ring neighbor

        if(y[8][i-1] != 3) continue;

        int in = 0;
        for(int j = 1;j <= 6; j++)
        {
          if(y[j-1][i-1] == 0) continue; // 0 elements

          // Any nonzero position whose code is not 110 makes this ring add exactly one to
          // nFrag[38], however many such positions there are.
          if(y[j-1][i-1] != 110) in++;
        }// next y

        if(in > 0) nFrag[38]++;
      } // next i ring loop

      //****************************
      // 5 rings with ring sulfur, N-S link and amine

      for(int i = 0;i < 13; i++)
      {
        if(rngloc[0][i] == 0) break;

        if(rngloc[41][i] != 5) // only 5 rings
        {
          continue;
        }

        int icar = 0;
        int init = 0;
        int isul = 0;
        int i81 = 0;
        int in = 0;
        iaro = 0;
        int tt = 0;

        for(int j = 0;j < 5; j++)
        {
          if(rngloc[j][i] == 0) continue;
          int ma = (int)rngloc[j][i];
          if(ma < 1) continue;

          if(x[ma-1] == 99)
          {
            iaro++;
          }
          if(x[ma-1] == 81)
          {
            GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
            // A ring 81 atom between 78 and 83 counts as the link. Any other ring 81 atom counts
            // with the carbons.
            if(grp[0] == 78 && grp[1] == 83) i81++;
            else if(grp[1] == 78 && grp[0] == 83) i81++;
            else icar++;
          }
          if(x[ma-1] == 83) isul++;
          if(x[ma-1] == 68) icar++;
          if(x[ma-1] == 67) // carbon
          {
            GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
            int i85 = 0;
            int in1 = 0;
            int in2 = 0;
            for(int k = 0;k < 4; k++)
            {
              if(grp[k] == 85) i85++;
              if(grp[k] == 78) in1++; // 'nitrogen
              if(grp[k] == 83) in2++;
            }
            if(i85 >= 1)
            {
              // A ring carbon with an 85 neighbour counts only as the link (one 78, one 83, one
              // 85); otherwise it adds nothing.
              if(in1 == 1 && in2 == 1 && i85 == 1) i81 = i81+1;
            }
            else
            {
              icar++;
            }
          }
          if(x[ma-1] != 78) continue;   // nitrogen checks

          GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
          int typ = GlobalMembersTYPE.type2(x[ma-1],grp);
          if(typ != 0)
          {
            init++;
            continue;
          }
          else
          {
            tt = 1;
            break;
          }

        } // loop

        if(tt == 1) continue;          //  unwanted compounds
        if(isul != 1) continue;
        if(init != 1) continue; //  only 1 amine attached
        if(i81 != 1) continue;
        // Either two aromatic ring atoms or two carbon-type ring atoms complete the count.
        if(iaro == 2 || icar == 2) nFrag[54]++;
      }

      // C=N with amine nitrogen; carbon carries one nitrogen and one ether oxygen

      for(int i = 2;i < iall+1; i++)
      {
        if(tab[60] == 0) break;
        if(tab[77] < 2) break;
        if(tab[78] < 1) break;
        if(x[i-1] == 32) break; //     'exit of character string

        if(x[i-1] == 61) //   double bond
        {
          GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
          int tt = 0;
          if(grp[0] == 78 && grp[1] == 67) tt = 1; // nitrogen
          if(grp[0] == 67 && grp[1] == 78) tt = 1; // carbon
          if(tt == 0) continue;

          int icar = 0;
          int init = 0;
          int izone = 0;
          tt = 0;
          for(int j = 1;j <= 2; j++)
          {
            if(grp[j-1] == 78)
            {
              GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
              int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
              if(tyx != 19 && tyx != 20)
              {
                tt = 1;
                break;
              }
			  izone++;
            }
            if(grp[j-1] != 67) continue;

            GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
            int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);

            if(tyx != 4)
            {
              tt = 1;
              break;
            }
            else  // C< type
            {
              int in = 0;
              int ma = 0;
              tt = 0;
              for(int k = 0;k < 4; k++)
              {
                if(grx[k] == 61 && grx[k+1] == 78) continue; // skip the C=N partner
                if(k > 0 && grx[k-1] == 61 && grx[k] == 78) continue;
                if(grx[k] == 78) // nitrogen
                {
                  GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
                  int tyz = GlobalMembersTYPE.type2(x[ipx[k]-1],grz);
                  if(tyz == 0)
                  {
                    tt = 1;
                    break;
                  }
                  tt = 0;
                  for(int n = 0;n < 3; n++)
                  {
                    // A nitrogen on the carbon that has any 61 neighbour rejects the whole double
                    // bond.
                    if(grz[n] == 61) // no double bond on this nitrogen
                    {
                      tt = 1;
                      break;
                    }
                  }
                  if(tt == 1) break;
                  init++;
                }
                if(grx[k] == 79) // oxygen
                {
                  GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
                  int tyz = GlobalMembersTYPE.type2(x[ipx[k]-1],grz);
                  if(tyz != 15)
                  {
                    tt = 1;
                    break;
                  }
                  int t = 0;
                  for(int n = 0;n < 2; n++)
                  {
                    if(grz[n] == 99) t++; // arom C
                    if(grz[n] == 68 || grz[n] == 69) t++; // Double bond C
                    if(grz[n] == 67) // carbon
                    {
                      int isw = chkcar(x,iall,ipz[n]);
                      if(isw == 0) t++; // sp3 carbon
                    }
                  }
                  // The oxygen must be type 15 with exactly one carbon-type neighbour among its
                  // first two.
                  if(t == 1) icar++;
                }
              } // k  loop

              if(tt == 1) break;

            } // end if C<
          } // j loop attached atoms

          if(tt == 1) continue;
          if(init != 1) continue;
          if(izone != 1) continue;
          if(icar != 1) continue;

		  // This count shares nFrag[13] with the aliphatic sulfate count below.
		  nFrag[13]++;

        } // double bond

      } //  next i loop

      //****************************
      //   aliphatic S Sulfate Sulfonate Sulfite

      for(int i = 2;i < iall+1; i++)
      {
        if(tab[60] == 0) break;
        if(tab[82] == 0) break;
        if(x[i-1] == 32) break; //'exit of character string

        if(x[i-1] != 67) continue; // carbon

        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
        int typ = GlobalMembersTYPE.type2(x[i-1],grp);
        if(typ != 4) continue; //  .C<

        int ioxy = 0;
        int i85 = 0;
        int tt = 0;

        // Only the first three neighbours are read. Exactly one must be 85, and exactly two must
        // be 79 or 83 atoms of type 15 or 17 whose neighbours are all carbon-type or 81. Any other
        // 79 or 83 type rejects the carbon.
        for(int j = 1;j <= 3; j++)
        {
          if(grp[j-1] == 85) i85++;
          if(grp[j-1] != 79 && grp[j-1] != 83) continue;
          GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
          int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
          if(tyx == 15 || tyx == 17) //  'oxygen,sulfur
          {
            tt = 0;
            for(int k = 0;k < 2; k++)
            {
              if(grx[k] == 68 || grx[k] == 69) continue; //'dble, triple bond
              if(grx[k] == 99 || grx[k] == 110) continue; //'aryl, heteroarom
              if(grx[k] == 67 || grx[k] == 81) continue;
              tt = 1;
              break;
            }
            if(tt == 1) continue;
            ioxy++;
          } // att oxygen
          else
          {
            tt = 1;
            break; // problem compounds
          }

        } // attached atoms loop

        if(tt == 1) continue;         // return to main loop
        if(ioxy != 2) continue;
        if(i85 != 1) continue;
		nFrag[13]++;      //   nSulfate
      } //  end aliphatic C

      //********************************************
      //  5/6 rings with two ring ethers and one carbonyl-type oxygen

      for(int i = 0;i < 13; i++)
      {
        if(rngloc[0][i] == 0) break;

        if(rngloc[41][i] == 5 || rngloc[41][i] == 6) // 5,6-membered ring
        {
          int icar = 0;
          int ioxy = 0;
          int i81 = 0;
          int i61 = 0;
          int i35 = 0;
          iaro = 0;
          int tt = 0;

          for(int j = 0;j < 6; j++)
          {
            if(rngloc[j][i] == 0) continue;
            int ma = (int)rngloc[j][i];
            if(ma < 1) continue;

            if(x[ma-1] == 99)
            {
              icar++;
              iaro++;
            }
            if(x[ma-1] == 67) icar++;
            if(x[ma-1] == 68) icar++;
            if(x[ma-1] == 69) icar++;
            if(x[ma-1] == 81) i81++;
            if(x[ma-1] == 61) i61++;
            if(x[ma-1] == 35) i35++;
            if(x[ma-1] != 79) continue;

            GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
            int typ = GlobalMembersTYPE.type2(x[ma-1],grp);

            if(typ == 0)
            {
              tt = 1;
              break;
            }
            tt = 0;

            int in = 0;
            for(int k = 0;k < 3; k++)
            {
              if(grp[k] != 81) continue; // ether
              in++;
            }

            // A ring 79 atom must have exactly two 81 neighbours among its first three, and the
            // ring needs exactly one such atom.
            if(in != 2)
            {
              tt = 1;
              break;
            }
            ioxy++;
          }
          // loop

          if(tt == 1) continue; //  return after unwanted compound
          // A 6-ring also needs a 61 or 35 atom; a 5-ring does not.
          if(rngloc[41][i] == 6 && i61 == 0 && i35 == 0) continue;
          if(i81 != 2) continue;
          if(icar != 2) continue;
          if(i81 != 2) continue;
          if(ioxy != 1) continue;

          nFrag[67]++;
        }
      } // end 5,6 ring

      // rings with amine plus other substituents; counted from the second one

      int init = 0;
      for(int i = 1;i <= 13; i++)
      {
        if(tab[77] < 2) break;
        if(aring[0][i-1] == 0) break; //  no more rings

        if(y[10][i-1] == 1) continue; // attached to another ring

        if(y[8][i-1] != 0) continue;
        if(y[9][i-1] != 0) continue;
        if(y[11][i-1] != 0) continue;

        iaro = 0;
        int in = 0;
        int tt = 0;
        for(int j = 1;j <= 6; j++)
        {
          if(y[j-1][i-1] == 99)
          {
        	// Any 99 position rejects the ring.
        	tt = 1;
			break;
          }
          else if(y[j-1][i-1] == 18) //  amine
            {
              in++;
            }
            else if(y[j-1][i-1] == 2)
              {
                iaro++;
              }
              else if(y[j-1][i-1] == 3)
                {
                  iaro++;
                }
                else if(y[j-1][i-1] == 4)
                  {
                    iaro++;
                  }
                  else if(y[j-1][i-1] == 19)
                    {
                      iaro++;
                    }
                    else if(y[j-1][i-1] == 20)
                      {
                        iaro++;
                      }
                      else if(y[j-1][i-1] == 6)
                        {
                          iaro++;
                        }
                        else if(y[j-1][i-1] == 7)
                          {
                            iaro++;
                          }
                          else if(y[j-1][i-1] == 15)
                            {
                              iaro++;
                            }

        } // end next j

        if(tt == 1) continue;

        // A ring counts when it carries an 18 and at least one of 2, 3, 4, 6, 7, 15, 19 or 20.
        if(in > 0 && iaro > 0) init++;

        // nFrag[68] rises once, at the second qualifying ring, and the loop then stops. init is
        // reused by later sections.
        if(init > 1)
        {
          nFrag[68]++;
          break;
        }

      } // loop

      ////////  acyclic =C= carbon with oxygen neighbours
      for(int i = 2;i < iall+1; i++)
      {
        if(tab[78] < 2) break;
        if(x[i-1] == 32) break; // exit of character string
        if(x[i-1] != 67) continue;

        int irng = GlobalMembersAROMATIC.inring3(rngloc,i);
        if(irng == 1) continue; // ring carbon

        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
        int typ = GlobalMembersTYPE.type2(x[i-1],grp);

        if(typ != 2) continue; //      =C=

        int icar = 0;
        int ioxy = 0;
        int ioh = 0;
        int tt = 0;

        for(int j = 1;j <= 2; j++)
        {
          if(grp[j-1] == 67)
          {
            tt = 0;
            GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx); //    ' =c=c=
            int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);

            if(tyx != 2)
            {
              tt = 1;
              break;
            }

            for(int n = 0;n < 2; n++)
            {
              if(grx[n] != 79) continue;
              GlobalMembersFgNew.findgr2(x,ipx[n],iall,grz,ipz);
              int tyz = GlobalMembersTYPE.type2(x[ipx[n]-1],grz);

              if(tyz != 14 && tyz != 15)
              {
                tt = 1;
                break;
              }
              if(tyz == 14)
              {
                // A type 14 oxygen on the neighbouring =C= adds to icar. A type 15 oxygen passes
                // only when its neighbours are carbon-type or empty.
                icar++;
                continue;
              }
              tt = 0;
              for(int k = 0;k < 2; k++)
              {
                if(grz[k] == 99 || grz[k] == 69 || grz[k] == 67 || grz[k] == 68 || grz[k] == 0) continue;
                tt = 1;
                break;
              }

              if(tt == 1) break;
            }
            if(tt == 1) break;
          } //   end carbon   =C=  1st atom

          if(grp[j-1] != 79) continue;

          GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
          int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);

          if(tyx != 15)
          {
            tt = 1;
            break;
          }
          tt = 0;
          for(int n = 0;n < 2; n++)
          {
            if(grx[n] == 99 || grx[n] == 69 || grx[n] == 67 || grx[n] == 68) continue;
            tt = 1;
            break;
          }
          if(tt == 1) break;
          ioxy++;
        } //  'next j=1,2

        if(tt == 1)continue;                       // continue to next carbon

        if(icar > 0 && ioxy > 0)
        {
          nFrag[70]++;
          continue;
        }
      }  // end next i

      //................................search for azo compounds

      for(int i = 1;i <= 13; i++)
      {
        if(aring[0][i-1] == 0) break; // no more aring rings

        if(y[10][i-1] == 0) continue; // skip NOT attached to fused ring
        if(y[8][i-1] != 1) continue;
        if(y[11][i-1] != 1) continue;

        int icar = 0;
        init = 0;
        int tt = 0;

        for(int j = 1;j <= 5; j++)
        {
          if(y[j-1][i-1] == 99) //  ' aryl C
          {
            int ma = (int)aring[j-1][i-1];
            int isw = BenzeneRing(ma,i-1,aring,y);
            if(isw == 1) icar++;
          }
          if(y[j-1][i-1] != 99) continue;
          int ma = (int)aring[j-1][i-1];
          GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
          int in = 0;
          for(int n = 0;n < 3; n++)
          {
            if(grp[n] == 110) in++;
            if(grp[n] == 115) in++;
          }
          // Every 99 position in slots 0..4 must have exactly one 110 or 115 among its first three
          // neighbours; otherwise the ring is rejected.
          if(in == 1) continue;
          tt = 1;
          break;
        }

        if(tt == 1) continue;
        if(icar != 2) continue;

        // Get_Azo does not depend on ring i. If any qualifying azo group exists, nFrag[71] rises
        // once for each ring that passes.
        int isw = Get_Azo(x,iall,tab);
        if(isw == 1) nFrag[71]++; //! azo compound (-N=N-)
      }

      //**************************************** ring amine leading to a hydroxylated aryl ring

      for(int i = 1;i <= 13; i++)
      {
        if(aring[0][i-1] == 0) break; // no more aring rings
        if(y[10][i-1] == 0) continue; // skip NOT attached to fused ring

        if(y[8][i-1] != 3) continue;

        int icar = 0;
        int ioh = 0;

        for(int j = 1;j <= 5; j++)
        {
          if(y[j-1][i-1] != 99) continue; //  ' aryl C
          else
		  {
            int ma = (int)aring[j-1][i-1];
            int isw = BenzeneRing(ma,i-1,aring,y);
            if(isw == 1) icar++;
          }
        }

        for(int j = 1;j <= 5; j++)
        {
          if(y[j-1][i-1] != 110) continue; //  only ring amines
          else
          {
            int ma = (int)aring[j-1][i-1];
            GlobalMembersFgNew.findgr2(x,ma,iall,grp,ip);
            for(int n = 0;n < 3; n++)
            {
              if(grp[n] != 99) continue;
              GlobalMembersFgNew.findgr2(x,ip[n],iall,grx,ipx);
              for(int k = 0;k < 3; k++)
              {
                if(grx[k] != 99) continue;
                GlobalMembersFgNew.findgr2(x,ipx[k],iall,grz,ipz);
                // ioh is set when a 110 ring position reaches an oxygen of type 14 through two 99
                // atoms.
                for(int q = 0;q < 3; q++)
                {
                  if(grz[q] != 79) continue;
                  GlobalMembersFgNew.findgr2(x,ipz[q],iall,grw,ipw);
                  int tyw = GlobalMembersTYPE.type2(x[ipz[q]-1],grw);
                  if(tyw != 14) continue;
                  ioh = 1;
                }
              }
            }
          }
        }

        if(icar != 2) continue;
        if(ioh != 1) continue; // hydroxyl required

		nFrag[72]++;
      }

      //**************************************** benzidine-type rings with azo link

      int in = 0;
      init = 0;

      for(int i = 1;i <= 13; i++)
      {
        if(tab[77] < 2) break;
        if(tab[60] == 0) break;
        if(aring[0][i-1] == 0) break; // no more aring rings
        if(y[10][i-1] != 0) continue; // skip plane as fused ring neighbor

        if(y[8][i-1] != 0) continue;
        // y[6] must be 0 and y[7] nonzero.
        if(y[6][i-1] != 0) continue;
        if(y[7][i-1] == 0) continue;

        int tt = 0;
        for(int j = 1;j <= 6; j++)
        {
          if(y[j-1][i-1] == 76)
          { //  chlorinated aryl ring only
            tt = 1;
            break;
          }
        }

        if(tt == 0) continue;
        for(int j = 1;j <= 6; j++)
        {
          if(y[j-1][i-1] != 50) continue;
          for(int n = 1;n <= 6; n++)
          {
            int ma = Math.abs(n-j);
            // |n-j| equal to 3 picks the opposite position, for example slots 0 and 3.
            if(ma != 3) continue; //  para position only
            if(y[n-1][i-1] != 59) continue;
            ma = (int)aring[j-1][i-1];
            int t = i-1;
            int isw = Benzidine(x,iall,ma,t,aring,y);
            if(isw == 1)
            {
              isw = Get_Azo2(x,iall,tab);
              // Get_Azo2 is independent of the ring, so each matching 50/59 pair adds one when any
              // qualifying azo group exists.
              if(isw == 1) nFrag[73]++;
            }
          }
        }
      }


      //****************************************Re NAPHTHALENE SULFONATES

      int nSulfon = Get_Sulfonate(x,iall,tab);

      for(int i = 1;i <= 13; i++)
      {
        // Get_Sulfonate runs once, above; every ring is skipped unless it returned 1.
        if(nSulfon != 1) break; // ! naphthalene sulfonate
        if(aring[0][i-1] == 0) break; // no more aring rings
        if(y[10][i-1] != 0) continue; // skip plane as fused ring neighbor
        if(y[8][i-1] != 0) continue;

        if(y[9][i-1] != 0) continue;
        if(y[11][i-1] != 0) continue;

        in = 0;
        int icar = 0;
        int m = 0;
        int n = 0;
        for(int j = 0;j < 6; j++) //  count number aromatic C in the ring
        {
          if(y[j][i-1] == 99) in++;
          if(y[j][i-1] != 99) continue; //  not aromatic
          int ma = (int)aring[j][i-1];
          int isw = BenzeneRing(ma,i-1,aring,y);
          if(isw == 1) icar = 1;
        }
        // The ring needs exactly two 99 positions, at least one of them shared with a ring that
        // BenzeneRing accepts.
        if(in != 2) continue;
        if(icar == 0) continue;

        m = 0;
        n = 0;
        for(int j = 0;j < 6; j++)
        {
          if(y[j][i-1] != 18 && y[j][i-1] != 19) continue;
          // neighbouring ring positions
          if(j == 0)
          {
            n = 1;
            m = 5;
          }
          if(j == 1)
          {
            n = 0;
            m = 2;
          }
          if(j == 2)
          {
            n = 1;
            m = 3;
          }
          if(j == 3)
          {
            n = 2;
            m = 4;
          }
          if(j == 4)
          {
            n = 3;
            m = 5;
          }
          if(j == 5)
          {
            n = 4;
            m = 0;
          }

          // n and m are the two positions next to j on the six-ring; for example, j=0 gives 1 and
          // 5, and j=5 gives 4 and 0. An 18 or 19 position counts only when neither neighbour is
          // 99.
          if(y[n][i-1] == 99 || y[m][i-1] == 99) continue;
          nFrag[74]++; //  naphthalene sulfonate
        } // next j
      } // next I


      //**************************************** amine nitrogen with saturated carbons

      for(int i = 2;i < iall+1; i++)
      {
        if(tab[77] < 1) break;
        if(x[i-1] == 32) break; // exit of character string
        if(x[i-1] != 78) continue;

        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
        int typ = GlobalMembersTYPE.type2(x[i-1],grp);
        if(typ != 19 && typ != 20) continue; // primary+secondary

        int icar = 0;
        for(int j = 1;j <= 3; j++) // check connected atoms
        {
          if(grp[j-1] != 67) continue; // carbon
          GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
          GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);

          in = 0;

          for(int n = 0;n < 4; n++)
          {
            // A carbon counts when three of its first four neighbours are 67, 68, 69 or 81. The
            // nitrogen needs two or three such carbons.
            if(grx[n] == 67 || grx[n] == 68) in++;
            if(grx[n] == 69 || grx[n] == 81) in++;
          }
          if(in == 3) icar++;
        } // total j loop carbon

        if(icar != 2 && icar != 3) continue;
        nFrag[75]++;
      } // end nitrogens

      //****************************************
      //  Xanthene-type dyes: acyclic C=C between ring carbons

      for(int i = 2;i < iall+1; i++)
      {
        if(tab[60] < 1) break;

        if(tab[77] == 0 && tab[78] == 0) break;

        // Both ring tables must hold at least one ring; otherwise the section is skipped.
        if(aring[0][0] == 0 || rngloc[0][0] == 0) break;

        if(x[i-1] == 32) break; //   ' exit of character string
        if(x[i-1] != 61) continue;  // double bond

        int isw = GlobalMembersAROMATIC.inring3(rngloc,i);  // in all rings
        // The 61 atom must lie outside every ring and join two 68 atoms.
        if(isw == 1) continue;

        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);  //    get both atom groups

        if(grp[0] != 68) continue;
        if(grp[1] != 68) continue;

        iaro = 0;
        int icar = 0;

        for(int j = 1;j <= 2; j++) //               for all doublebond groups
        {
          if(grp[j-1] == 68)
          {
            int irng = GlobalMembersAROMATIC.inring3(rngloc,ip[j-1]);
            if(irng == 1)
            {
              int ma = (ip[j-1]);
              // icar is set when a side lies in an 8-atom ring that CheckForDyeRing accepts.
              isw = CheckForDyeRing(x,iall,ma,rngloc);
              if(isw == 1) icar = 1;
            }

            GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
            in = 0;
            for(int k = 0;k < 2; k++)
            {
              if(grx[k] == 99) // benzene ring
              {
                int ma = (ipx[k]);
                isw = CheckForPhenolAnil(ma,aring,y);
                if(isw == 1 || isw == 2) in = in+1;
              }
            }
            // iaro needs one side whose first two neighbours are both 99 atoms on para phenol or
            // aniline rings.
            if(in == 2)iaro = 1;
          }
        }

        if(iaro != 1) continue;
        if(icar != 1) continue;

        nFrag[76]++;
      }

      //**************************************** C=C between aniline-type rings plus triazine

      for(int i = 2;i < iall+1; i++)
      {
        if(tab[60] < 1) break;
        if(tab[77] < 2) break;

        // At least four rows in aring are required.
        if(aring[0][3] == 0) break;

        if(x[i-1] == 32) break;  // exit of character string

        if(x[i-1] != 61) continue;  // double bond

        int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
        if(isw == 1) continue;

        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);  //    get both atom groups

        if(grp[0] != 68) continue;
        if(grp[1] != 68) continue;

        iaro = 0;
        int tt = 0;
        for(int j = 1;j <= 2; j++) //               for all doublebond groups
        {
          if(grp[j-1] == 68)
          {
            GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
            tt = 0;
            for(int n = 0;n < 2; n++)
            {
              if(grx[n] != 99) continue;  //is it a ring
              int ma = (ipx[n]);
              isw = CheckForPhenolAnil(ma,aring,y);
              if(isw == 2) // anils
              {
                iaro = iaro+1;
                tt = 1;
                // Each side counts at most once, so iaro above 1 means both sides carry an
                // aniline-type ring.
                break;
              }
            }
          }
        }

        if(iaro <= 1) continue;

        //   look for triazine
        isw = Check_Triazinyl(aring,y);
        // Check_Triazinyl does not depend on i, so every qualifying double bond adds one.
        if(isw == 1) nFrag[78]++;
      }

      //   look for dyes with a 5-ring ester

      for(int i = 2;i < iall+1; i++)
      {
        if(tab[60] < 1) break;
        if(tab[78] < 4) break;

        // At least three aring rows and four rngloc rows are required.
        if(aring[0][2] == 0) break;
        if(rngloc[0][3] == 0) break;

        if(x[i-1] == 32) break;  //exit of character string
        if(x[i-1] != 67) continue;  // carbon

        int isw = GlobalMembersAROMATIC.inring3(rngloc,i);  //  must be ring carbon
        if(isw != 1) continue;

        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);  //  get attached atom groups
        int typ = GlobalMembersTYPE.type2(x[i-1],grp);

        if(typ != 4) continue; // NOT C<

        int ma = (i);
        isw = CheckForEsterRing(x,iall,ma,rngloc);                       //       check rings for ester
        if(isw == 0) continue;

        iaro = 0;
        int icar = 0;
        for(int j = 1;j <= 4; j++)
        {
          if(grp[j-1] != 99) continue;
          ma = (ip[j-1]);
          isw = CheckForPhenolAnil(ma,aring,y);
          if(isw == 1) iaro = iaro+1;
        }

        // The carbon needs at least two 99 neighbours on para phenol rings.
        if(iaro < 2) continue;
        nFrag[77]++; //     ' triphenolic
      }
    } //  End Function GetMoreFrags;


    // 1 if loc is an atom of another plain aromatic ring
    public static int BenzeneRing(int loc, int irow, float[][] aring, float[][] y)
    {
      // Returns 1 when loc is an atom of another aring row (never irow) that has a sixth atom, a
      // y[10] other than 1 and a y[8] of 0.
      int isw = 0;
      for(int i = 0;i < 13; i++)
      {
        if(aring[0][i] == 0) return isw;
        if(i == irow) continue; // skip current row
        if(aring[5][i] == 0) continue;
        // aromatic ring
        for(int j = 0;j < 6; j++)
        {
          int ma = (int)aring[j][i];
          if(ma == loc)
          {
            if(y[10][i] != 1)
            {
              if(y[8][i] == 0)
              {
                isw = 1;
                return isw;
              }
            }
          }
        } // next j atom
      }

      return isw;
    } // EndFunction BenzeneRing

    //  1 if loc is in an unfused aromatic ring without 99 substituents
    public static int CheckForPhenyl(int loc, float[][] aring, float[][] y)
    {
      // Returns 1 when loc is in a six-atom row with y[10] not 1, y[8] equal to 0 and no 99 at any
      // position. A matching row that fails these checks does not end the search; later rows are
      // still tried.
      int isw = 0;
      int t = 0;
      for(int i = 0;i < 13; i++)
      {
        if(aring[0][i] == 0) return isw;
        if(aring[5][i] == 0) continue; //  aromatic
        for(int j = 0;j < 6; j++)
        {
          int ma = (int)aring[j][i];
          if(ma == loc) //         ;  attached ring found
          {

            if(y[10][i] == 1) continue;
            if(y[8][i] != 0) continue;

            t = 0;

			for(int n = 0;n < 6; n++) // check ring positions for other substitutions
            {
              if(y[n][i] != 99) continue;
              t = 1;
              break;
            }

            if(t == 1) continue;
            isw = 1;
            return isw;
          }
        } // next attached ring
      }

      return isw;
    } //  EndFunction CheckForPhenyl

    //  1 for a para phenol, 2 for a para aniline-type substituent
    public static int CheckForPhenolAnil(int loc, float[][] aring, float[][] y)
    {
      int n = 0;
      int isw = 0;

      for(int i = 0;i < 13; i++)
      {
        if(aring[0][i] == 0) return isw;
        if(aring[5][i] == 0) continue; //  aromatic
        for(int j = 0;j < 6; j++)
        {
          int ma = (int)aring[j][i];
          if(ma == loc) // ring atom location
          {
            if(y[10][i] == 1) continue;
            if(y[8][i] != 0) continue;
            // n is the position opposite j, that is (j+3) mod 6: j=0 gives 3 and j=4 gives 1.
            if(j == 0) n = 3;
            if(j == 1) n = 4;
            if(j == 2) n = 5;
            if(j == 3) n = 0;
            if(j == 4) n = 1;
            if(j == 5) n = 2;
            if(y[n][i] == 14) //           ;  Phenol
            {
              isw = 1;
              return isw;
            } // 4-subst Phenol
            if(y[n][i] >= 18 && y[n][i] <= 20)
            {
              isw = 2;
              return isw;
            } // 4-subst aniline
            if(y[n][i] == 54 || y[n][i] == 59 || y[n][i] == 60)
            {
              isw = 2;
              return isw;
            }

            // The first qualifying row holding loc decides. The result is 0 when its para code is
            // none of those above.
            return isw;
          }
        } // next attached ring
      }

      return isw;
    } //  EndFunction CheckForPhenolAnil

    //  1 if loc is in a fused 8-atom ring with an ether or a C=N carbon
    public static int CheckForDyeRing(float[] x, int iall, int loc, float[][] rngloc)
    {
      float[] grp = new float[8];
      int[] ip = new int[8];

      int isw = 0;

      for(int i = 0;i < 13; i++) // ring rows
      {
        if(rngloc[0][i] == 0) return isw;
        for(int j = 0;j < 8; j++) // in-ring atoms
        {
          int ma = (int)rngloc[j][i];
          if(ma == loc) // ring atom found
          {
            // A break here leaves only this row, so later rows holding loc are still checked.
            if(rngloc[40][i] != 2) break;
            if(rngloc[41][i] != 8) break;
            // All eight slots are read without a zero check, which relies on row 41 being 8.
            for(int n = 0;n < 8; n++) // look at rings atoms
            {
              int mb = (int)rngloc[n][i];
              if(x[mb-1] == 81) // ether-sulfide
              {
                isw = 1;
                return isw;
              }
              if(x[mb-1] != 67) continue; // carbon

              GlobalMembersFgNew.findgr2(x,mb,iall,grp,ip);
              for(int k = 0;k < 4; k++) // look at carbon attached atoms
              {
                // k runs to 3 and reads grp[k+1] up to index 4. A 61 followed by 78 marks a C=N
                // carbon.
                if(grp[k] != 61 || grp[k+1] != 78) continue;
                isw = 1;
                return isw;
              }
            }
          } // ring atom
        } // end j
      } // end 13 rings

      return isw;
    }

    //  1 if loc is in a 5-ring with two aryl atoms, one ether and one oxygen
    public static int CheckForEsterRing(float[] x, int iall, int loc, float[][] rngloc)
    {
      int isw = 0;

      for(int i = 0;i < 13; i++) // ring rows
      {
        if(rngloc[0][i] == 0) return isw;
        // Only slots 0..4 are searched for loc.
        for(int j = 0;j < 5; j++) // in-ring atoms
        {
          int ma = (int)rngloc[j][i];
          if(ma != loc) continue;

          if(rngloc[40][i] != 0) break;
          if(rngloc[41][i] != 5) break;

          int iaro = 0;
          int ioxy = 0;
          int i81 = 0;
          for(int n = 0;n < 5; n++) // check ring atoms
          {
            int mb = (int)rngloc[n][i];
            if(x[mb-1] == 81) i81++; // ether
            if(x[mb-1] == 79) ioxy++; // oxygen
            if(x[mb-1] == 99) iaro++; // aryl group
          }
          if(iaro == 2 && i81 == 1 && ioxy == 1)
          {
            isw = 1;
            return isw;
          }
          // The first row that contains loc and passes the row 40 and row 41 checks decides the
          // result.
          return isw;
        } // end j
      } // end 13 rings

      return isw;
    }

    //  1 if the atom has a 61, 84 or 85 neighbour
    public static int chkcar(float[] x, int iall, int loc)
    {
      float[] grp = new float[8];
      int[] ip = new int[8];

      int isw = 0;
      GlobalMembersFgNew.findgr2(x,loc,iall,grp,ip);
      // Only the first four neighbour codes are read. Callers treat 0 as a saturated carbon.
      for(int i = 0;i < 4; i++)
      {
        if(grp[i] == 61) // double bond
        {
          isw = 1;
          return isw;
        }
        if(grp[i] == 84)
        {
          isw = 1;
          return isw;
        }
        if(grp[i] == 85)
        {
          isw = 1;
          return isw;
        }
      } // end i

      return isw;
    }

    //  1 if the atom has an 84 or 85 neighbour
    public static int chkcar2(float[] x, int iall, int loc)
    {
      float[] grp = new float[8];
      int[] ip = new int[8];

      int isw = 0;

      GlobalMembersFgNew.findgr2(x,loc,iall,grp,ip);
      // Same as chkcar, except that a 61 neighbour does not count.
      for(int i = 0;i < 4; i++)
      {
    	if(grp[i] == 84)
    	{
    	  isw = 1;
    	  return isw;
    	}
    	if(grp[i] == 85)
    	{
    	  isw = 1;
    	  return isw;
    	}
      } // end i

      return isw;
    }

    ////  azo compound (-N=N-) with an aryl group on each nitrogen
    public static int Get_Azo(float[] x, int iall, int[] tab)
    {
      float[] grp = new float[8];
      int[] ip = new int[8];
      float[] grx = new float[8];
      int[] ipx = new int[8];

      int t;

      if(tab[77] < 2 || tab[60] < 1) return 0;

      for(int i = 2;i < iall+1; i++)
      {
        if(x[i-1] == 32) return 0;  //  exit of character string

        if (x[i-1] != 61) continue;  // double bond
        // searching for units with N= and =N
        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
        if(grp[0] != 78 || grp[1] != 78) continue; //   N=N only

        int init = 0;
        t = 0;
        int j;
        for(j = 1;j <= 2; j++)
        {
          if(grp[j-1] != 78) continue; //  nitrogen
          t = 0;
          GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
          int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
          // Both nitrogens must be type 20 and have exactly one 99 neighbour. The first N=N that
          // passes returns 1.
          if(tyx != 20)
          {
            t = 1;
            break;
          }

          int iaro = 0;
          for(int n = 0;n < 3; n++)
          {
            if(grx[n] == 99) // 'aromatic carbon
            {
              iaro = iaro+1;
            }
          }
          if (iaro == 1) init = init+1;
        }
        if(t == 1) continue;
        if(init != 2) continue;
        return 1;
      }

      return 0;
    }       

    ////  azo compound (-N=N-) with aryl groups, or one aryl and one carbon
    public static int Get_Azo2(float[] x, int iall, int[] tab)
    {
      float[] grp = new float[8];
      int[] ip = new int[8];
      float[] grx = new float[8];
      int[] ipx = new int[8];

      int t;

      if(tab[77] < 2 || tab[60] < 1) return 0;

      for(int i = 2;i < iall+1; i++)
      {
        if(x[i-1] == 32) return 0;  //exit of character string
        if (x[i-1] != 61) continue;  // double bond
        //  searching for units with N= and =N
        GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
        if(grp[0] != 78 || grp[1] != 78) continue; // N=N only

        int init = 0;
        int icar = 0;
        t = 0;

        int j;
        for(j = 1;j <= 2; j++)
        {
          if(grp[j-1] != 78) continue; // nitrogen
          t = 0;
          GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
          int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);
          if(tyx != 20)
          {
            t = 1;
            break;
          }

          int iaro = 0;
          int inc = 0;
          for(int n = 0;n < 3; n++)
          {
            if(grx[n] == 99) // aromatic carbon
            {
              iaro = iaro+1;
            }
            if(grx[n] == 67) inc++;
            if(grx[n] == 68) inc++;
            if(grx[n] == 69) inc++;
          }

          if (iaro == 1) init = init+1;
          if (inc == 1) icar = icar+1;
        }

        if(t == 1) continue;
        if(init == 2) return 1;
        // Also accepts one aryl nitrogen with one nitrogen that has exactly one 67, 68 or 69
        // neighbour.
        if(init == 1 && icar == 1) return 1;
      }
      return 0;
    }  // end of function

    ////  benzidine ring
    public static int Benzidine(float[] x, int iall, int loc, int row, float[][] aring, float[][] y)
    {
      int[] ip = new int[8];
      float[] grp = new float[8];

      int isw = 0;
      GlobalMembersFgNew.findgr2(x,loc,iall,grp,ip);

      // Neighbours inside row are skipped. The first neighbour outside it decides, and anything
      // other than 99 gives 0.
      for(int i = 0;i < 3; i++)
      {
        int t = 0;
        for(int j = 0;j < 6; j++)
        {
          int ma = (int)aring[j][row];
          if(ma == ip[i]) //  skip ring groups
          {
            t = 1;
            break;
          }
        }
        if(t == 1) continue;

        if(grp[i] != 99) return isw;

        int nLoc = (ip[i]);
        int isz = CheckBenzidine(x,iall,nLoc,aring,y);
        if(isz == 1) isw = 1;
        return isw;
      }

      return isw;
    }  // end of function

    ////  1 for a chlorinated ring with 50 and para 59 substituents at loc
    public static int CheckBenzidine(float[] x, int iall, int loc, float[][] aring, float[][] y)
    {
      int isw = 0;
      int tt = 0;

  	  for(int i = 0;i < 13; i++)
      {
        if(aring[0][i] == 0) return isw;
      	if(aring[5][i] == 0) continue; //  aromatic

      	for(int j = 0;j < 6; j++)
        {
          int ma = (int)aring[j][i];
          if(ma == loc) //  ring attached
          {
            if(y[10][i] == 1) continue;
            if(y[8][i] != 0) continue;

            tt = 0;
            for(int n = 0;n < 6; n++)
            {
              if(y[n][i] != 99) continue;
              tt = 1;
              break;
            }
            if(tt == 1) continue;
            int ichloro = 0;

            for(int n = 0;n < 6; n++)
            {
              if(y[n][i] != 76) continue;
              ichloro = ichloro+1;
            }
            if(ichloro == 0) continue;

            for(int n = 0;n < 6; n++)
            {
              int t;
              // The 50 code must sit at the same position j as loc, with a 59 opposite it.
              if(y[n][i] != 50 || n != j) continue;
              for(t = 0;t < 6; t++)
              {
                ma = Math.abs(t-n);
                if(ma != 3) continue; //  para position only
                if(y[t][i] != 59) continue;
                isw = 1;
                return isw;
              } //                                      next t
            }
          }
        } // next j
      } // next i

      return isw;
    }

    //   Find Sulfonate
    public static int Get_Sulfonate(float[] x, int iall, int[] tab)
    {
  	  float[] grp = new float[8];
      int[] ip = new int[8];
  	  float[] grx = new float[8];
  	  int[] ipx = new int[8];

  	  if(tab[82] < 1 || tab[78] < 3 || tab[60] < 2) return 0;

  	  for(int i = 2;i < iall+1; i++)
  	  {
  	    if(x[i-1] == 32) return 0; // exit of character string
  	    if(x[i-1] != 83) continue; // Sulfur

  	    GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
  	    int i84 = 0;
  	    int ioxy = 0;

  	    for(int j = 1;j <= 6; j++)
  	  	{
  		  if(grp[j-1] == 84) i84++;
  		  if(grp[j-1] != 79) continue;

  		  GlobalMembersFgNew.findgr2(x,ip[j-1],iall,grx,ipx);
  		  int tyx = GlobalMembersTYPE.type2(x[ip[j-1]-1],grx);

  		  if(tyx == 15 || tyx == 14) //  Oxygen
  		  {
  		    ioxy = ioxy+1;
  		  }
  	  	} //  attached atoms loop
  	  	// Returns 1 for the first sulfur with two 84 neighbours among its first six and at least
  	  	// one oxygen of type 14 or 15.
  	  	if(i84 == 2 && ioxy > 0) return 1;
  	  } //  loop

      return 0;
    }

    //  1 when at least two amine-substituted aromatic rings are found
    public static int Check_Triazinyl(float[][] aring, float[][] y)
    {
  	int isw = 0;
  	int ma = 0;

    for(int i = 0;i < 13; i++)
  	{
  	  if(aring[0][i] == 0) return isw;
  	  if(aring[5][i] == 0) continue; //   aromatic
  	  if(y[10][i] == 1) continue; //   skip fused ring
  	  if(y[8][i] != 3) continue;

  	  int iamino = 0;
  	  for(int n = 0;n < 6; n++)
  	  {
  		if(y[n][i] == 19 || y[n][i] == 20) iamino++; //  aliphatic amine
  		if(y[n][i] == 54 || y[n][i] == 59 || y[n][i] == 60) iamino++;
  	  }
  	  // ma counts qualifying rings across the table; the second one returns 1.
  	  if(iamino > 0) ma++;

  	  if(ma > 1)
  	  {
  		isw = 1;
  		return isw;
  	  }
  	}
    return isw;
    }

    /**
     * Static state is shared by every caller and reset at each call of GetMoreFragments.
     */
    static int[] nLoc = new int[10]; // locations of aryl rings found next to nitro groups
    static int nNum;  //  count of entries in nLoc

}
