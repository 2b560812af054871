/*
 * Classifies one atom of the encoded array x, found at one-based position i, by the group codes of
 * its neighbours and of their neighbours. It records the result by incrementing slots of the
 * caller's counter arrays pf and est, and in nitgen also cor and estcor. Each classifier calls
 * findgr2 to fill the neighbour codes and positions, gets the atom's own type from type2 on
 * x[i-1], and tallies how often codes occur. It then walks an ordered chain of tests in which an
 * early match usually counts and returns, so the order of the tests sets precedence. The scratch
 * arrays grx and grz are overwritten by every nested findgr2 call, so only the latest lookup is
 * valid.
 */
package com.brinovan.start;

public class GlobalMembersFRAGGT2 
{


/**
 * Tallies the first six neighbour entries, then branches on type 16 or 17 and on one or two
 * code-84 neighbours, and otherwise counts est[62]; several paths return without counting
 * anything.
 */
public static void sulfur(float[] x, int i, int iall, int[] pf, int[] est, float[][] rngloc)
{
int typ;
float[] grp = new float[8];
int[] ip = new int[8];
float[] grx = new float[8];
int[] ipx = new int[8];
int i78;
int i81;
int i83;
int i84;
int iso;
int isw;
int ion;
int iring;
int iaro;
int iphos;
int ipox;
int tyx;
int idbl;
int ioxy;
int ioh;

// Fills grp with neighbour codes and ip with their positions; ip entries are passed back to
// findgr2 and type2 to look one bond further.
GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);

typ = GlobalMembersTYPE.type2(x[i-1],grp);

iring = 0;
isw = GlobalMembersAROMATIC.inring3(rngloc,i);
if (isw == 1)
{
iring = 1;
}

iphos = 0;
ipox = 0;
iaro = 0;
idbl = 0;
i78 = 0;
i81 = 0;
i83 = 0;
i84 = 0;
ioh = 0;
ioxy = 0;
iso = 0;
ion = 0;
for (int j = 0; j <= 5; j++)
{
if (grp[j] != 0)
{
if (grp[j] == 80)
{
iphos = iphos + 1;
// grx is overwritten here, so each phosphorus neighbour contributes its own code-84/85 hits among
// its first four entries, and ipox totals them across neighbours.
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
for (int k = 0; k <= 3; k++)
{
if (grx[k] == 84)
{
ipox = ipox + 1;
}
if (grx[k] == 85)
{
ipox = ipox + 1;
}
}
}
if (grp[j] >= 99)
{
iaro = iaro + 1;
}
if (grp[j] == 68)
{
idbl = idbl + 1;
}
if (grp[j] == 81)
{
i81 = i81 + 1;
}
if (grp[j] == 78)
{
i78 = i78 + 1;
}
if (grp[j] == 83)
{
i83 = i83 + 1;
// iso counts code 84 among the first three entries of every code-83 neighbour.
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
if (grx[0] == 84)
{
iso = iso + 1;
}
if (grx[1] == 84)
{
iso = iso + 1;
}
if (grx[2] == 84)
{
iso = iso + 1;
}
}
if (grp[j] == 84)
{
i84 = i84 + 1;
}
if (grp[j] == 79)
{
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
tyx = GlobalMembersTYPE.type2(x[ip[j]-1],grx);
if (tyx == 14)
{
ioh = ioh + 1;
}
if (tyx == 15)
{
ioxy = ioxy + 1;
if (grx[0] == 78|| grx[1] == 78)
{
ion = ion + 1;
}
}
}
{
// This block runs unconditionally, so each code-67 neighbour adds one to idbl for every code 61
// among its first three entries, on top of direct code-68 neighbours.
if (grp[j] == 67)
{
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
if (grx[0] == 61)
{
idbl = idbl + 1;
}
if (grx[1] == 61)
{
idbl = idbl + 1;
}
if (grx[2] == 61)
{
idbl = idbl + 1;
}
}
}
}
}

// Phosphorus is tested first, then code-83 counts, code-78 counts and aromatic counts, and the
// plain type split comes last. Example: type 16 with one aromatic neighbour gives pf[77], while
// three aromatic neighbours return without counting.
if (typ == 16 || typ == 17)
{
if (iphos > 0)
{
pf[52]++;
return;
}

if (i83 == 1)
{
if (iso > 0)
{
est[47]++;
}
else
{
pf[66]++;
}
return;
}

if (i83 > 1)
{
est[80]++;
return;
}

if (i78 == 2)
{
pf[108]++;
return;
}

if (i78 >= 1)
{
pf[70]++;
return;
}

if (iaro >= 1)
{
if (iaro == 1 && typ == 17)
{
pf[38]++;
}
if (iaro == 1 && typ == 16)
{
pf[77]++;
}
if (iaro == 2)
{
pf[68]++;
}
return;
}

if (i81 > 0)
{
return;
}

if (ioxy > 0)
{
return;
}

if (idbl >= 1 && typ == 17)
{
pf[98]++;
return;
}

if (typ == 16)
{
pf[46]++;
}

if (typ == 17)
{
pf[48]++;
}

return;
}

// Order matters here. Example: ioxy 1, iaro 1 and i78 0 give est[12], but with i78 also 1 the
// first test already counts est[5].
if (i84 == 1)
{
if (i78 == 1 && iaro == 1)
{
est[5]++;
return;
}

if (ioh == 1)
{
est[6]++;
return;
}

if (ioxy == 1 && iaro == 1)
{
est[12]++;
return;
}

if (ioxy == 1 && i78 == 1)
{
est[58]++;
return;
}

if (ioxy == 1)
{
est[13]++;
return;
}

if (ioxy == 2)
{
if (iring == 0)
{
est[17]++;
}
if (iring == 1)
{
est[19]++;
}
return;
}

if (i78 == 2)
{
est[20]++;
return;
}

if (i78 == 1)
{
est[21]++;
return;
}

// When no phosphorus neighbour carries code 84 or 85, the aromatic split decides; any such hit
// gives pf[52] instead. More than two aromatic neighbours return without counting.
if (iphos > 0)
{
if (ipox == 0)
{
if (iaro > 0)
{
{
if (iaro == 1)
{
pf[73]++;
}
if (iaro == 2)
{
est[2]++;
}
}
return;
}

pf[63]++;
return;
}

pf[52]++;
return;
}

if (iaro > 0)
{
{
if (iaro == 1)
{
pf[73]++;
}
if (iaro == 2)
{
est[2]++;
}
}
return;
}

pf[63]++;
return;
}

// Follows the single-84 chain using other slots, and adds a test on ion, the number of type-15
// code-79 neighbours whose first two entries include code 78.
if (i84 == 2)
{
if (i78 == 1 && iaro == 1)
{
pf[56]++;
return;
}


if (ioh == 1)
{
if (ioxy == 1)
{
pf[151]++;
}
else
{
pf[47]++;
}
return;
}

if (ioxy == 1 && iaro == 1)
{
pf[93]++;
return;
}

if (ioxy == 1 && i78 == 1)
{
est[57]++;
return;
}

if (ioxy == 1 && ion > 0)
{
est[56]++;
return;
}

if (ioxy == 1)
{
pf[103]++;
return;
}

if (ioxy == 2)
{
if (iring == 0)
{
pf[117]++;
}
if (iring == 1)
{
est[11]++;
}
return;
}

if (i78 == 2)
{
pf[95]++;
return;
}

if (i78 == 1)
{
pf[82]++;
return;
}

if (iphos > 0)
{
if (ipox == 0)
{
if (iaro >= 1)
{
if (iaro == 1)
{
pf[57]++;
}
if (iaro == 2)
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

if (iaro >= 1)
{

{
if (iaro == 1)
{
pf[57]++;
}
if (iaro == 2)
{
pf[94]++;
}
}
return;
}

pf[62]++;
return;
}

// Reached only when the type is neither 16 nor 17 and the code-84 count is neither 1 nor 2.
est[62]++;
}


/**
 * Only the first two neighbour entries are examined; types 14 and 15 run the tally and test chain,
 * and any other type goes to the else branch.
 */
public static void oxygen(float[] x, int i, int iall, int[] pf, int[] est, float[][] rngloc)
{
int typ;
float[] grp = new float[8];
int[] ip = new int[8];
float[] grx = new float[8];
int[] ipx = new int[8];
int i85;
int iole;
int iso;
int i34;
int icarb;
int i83;
int iaro;
int iphos;
int iphos2;
int isil;
int i81;
int i78;
int iper;
int i29;


GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);

typ = GlobalMembersTYPE.type2(x[i-1],grp);

if (typ == 14 || typ == 15)
{
// A lone code-84 neighbour is settled before any tallying.
if (grp[0] == 84 && grp[1] == 0)
{
pf[159]++;
return;
}

iphos = 0;
iphos2 = 0;
iaro = 0;
i29 = 0;
i34 = 0;
i78 = 0;
i81 = 0;
i83 = 0;
i85 = 0;
iole = 0;
iso = 0;
icarb = 0;
isil = 0;
iper = 0;
for (int j = 0; j <= 1; j++)
{
if (grp[j] == 80)
{
iphos = iphos + 1;
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
int inc = 0;
for (int m = 0; m <= 4; m++)
{
if (grx[m] == 84 || grx[m] == 85)
{
inc = inc + 1;
}
}
// iphos2 counts phosphorus neighbours that have no 84 or 85 among their first five entries and an
// empty fourth entry.
if (inc == 0 && grx[3] == 0)
{
iphos2 = iphos2 + 1;
}
}
if (grp[j] >= 99)
{
iaro = iaro + 1;
}
if (grp[j] == 81)
{
i81 = i81 + 1;
}
if (grp[j] == 82)
{
isil = isil + 1;
}
if (grp[j] == 78)
{
i78 = i78 + 1;
}
if (grp[j] == 79)
{
iper = iper + 1;
}
if (grp[j] == 29)
{
i29 = i29 + 1;
}
// i34 counts any nonzero code below 40, so a code-29 neighbour is counted here as well as in i29.
if ((grp[j] < 40 && grp[j] != 0))
{
i34 = i34 + 1;
}
if (grp[j] == 83)
{
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
{
for (int m = 0; m <= 3; m++)
{
if (grx[m] == 84)
{
iso = iso + 1;
}
}
}
i83 = i83 + 1;
}
if (grp[j] == 68)
{
iole = iole + 1;
}
if (grp[j] == 67)
{
GlobalMembersFgNew.findgr2(x,ip[j],iall,grx,ipx);
if (grx[0] == 85)
{
i85 = i85 + 1;
}
if (grx[1] == 85)
{
i85 = i85 + 1;
}
if (grx[2] == 85)
{
i85 = i85 + 1;
}
}
// icarb covers codes 67 to 69 inclusive, so a code-67 neighbour also feeds i85 above.
if (grp[j] >= 67 && grp[j] <= 69)
{
icarb = icarb + 1;
}
}

if (iphos == 2)
{
est[22]++;
return;
}

// With one phosphorus neighbour and type 15, only iaro 0 or 1 count; two aromatic neighbours
// return without counting.
if (iphos >= 1)
{
if (typ == 14)
{
pf[102]++;
return;
}

if (iaro == 1)
{
pf[51]++;
}

if (iaro == 0 && iphos2 == 0)
{
pf[50]++;
}

if (iaro == 0 && iphos2 > 0)
{
pf[149]++;
}
return;
}

if (isil == 2)
{
int isw = GlobalMembersAROMATIC.inring3(rngloc,i);
if (isw == 0)
{
est[23]++;
}
if (isw == 1)
{
est[24]++;
}
return;
}

if (i29 == 2)
{
est[90]++;
return;
}

// The returns that count nothing act as exclusions, skipping every later type-14 and type-15 rule.
if (i78 == 1 && iaro == 1)
{
return;
}

if (i85 >= 1)
{
return;
}

if ((icarb == 1 && iso >= 1))
{
pf[8]++;
return;
}

if ((iaro == 1 && iso >= 1))
{
pf[25]++;
return;
}

if (iso > 0)
{
return;
}

if (i83 == 1 && iaro == 1)
{
pf[25]++;
return;
}

if (i83 > 1)
{
return;
}

if (i78 == 1 && typ == 15)
{
pf[59]++;
return;
}

if (i81 > 0)
{
return;
}

if (typ == 14 && iaro == 1)
{
pf[23]++;
return;
}

if (typ == 14 && iole == 1)
{
pf[81]++;
return;
}

if (typ == 14 && iper == 1)
{
est[26]++;
return;
}

if (typ == 14 && i34 == 1)
{
pf[141]++;
return;
}

if (typ == 14 && i83 == 1 && iso == 0)
{
est[3]++;
return;
}

if (typ == 14)
{
if (i78 == 1)
{
pf[83]++;
}
if (i78 == 0)
{
pf[7]++;
}
return;
}

// pf[25] or pf[26] is counted first and the later tests still run. Example: iaro 0 with iper 1
// gives est[27], while iaro 0, iper 0 and iole 2 give pf[136].
if (typ == 15)
{
if (iaro == 2)
{
pf[26]++;
}
if (iaro == 1)
{
pf[25]++;
}
if (iper == 1 && iaro == 0)
{
est[27]++;
return;
}

if (iaro == 0)
{
if (iole == 2)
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
else
{
// With no neighbours the decision reads the values on both sides of x[i-1]; any neighbour gives
// est[79].
if (grp[0] == 0)
{
if ((int)x[i] == 32 && (int)x[i-2] == 32)
{
pf[161]++;
}
else
{
est[89]++;
}
return;
}

else
{
est[79]++;
return;
}
}
}


/**
 * May count several slots in one call. The type-0 branch always returns, but for other types the
 * ixo/ioh block, the labelled carbonyl block and the final chain can each count.
 */
public static void nitgen(float[] x, int i, int iall, int[] pf, int[] cor, int[] est, int[] estcor, float[][] rngloc)
{
int i78;
int i85;
int iaro;
int iazo;
int naro;
int ia;
int isothi;
int i86;
int irng;
int ioh;
int ioxy;
int ico;
int tyx;
int icarby;
int iphos;
int isul;
int ixo;
int irng2;
int i84;
int i61;
int ihy;
int i68;
int tyox;
int ian;
int ias;
int iao;
int inc;
int i35;
int irng3;
int ins;
int iolef;
int typ;
int i72;
float[] grp = new float[8];
int[] ip = new int[8];
float[] grx = new float[8];
int[] ipx = new int[8];
float[] grz = new float[8];
int[] ipz = new int[8];
int isim;
int isw;


GlobalMembersFgNew.findgr2(x,i,iall,grp,ip);
typ = GlobalMembersTYPE.type2(x[i-1],grp);
iphos = 0;
iaro = 0;
i84 = 0;
i85 = 0;
i86 = 0;
i61 = 0;
i68 = 0;
i72 = 0;
i78 = 0;
i35 = 0;
iazo = 0;
isothi = 0;
ioh = 0;
ixo = 0;
ioxy = 0;
isul = 0;
ico = 0;
tyox = 0;
ia = 0;
irng = 0;
irng2 = 0;
ian = 0;
ias = 0;
iao = 0;
icarby = 0;
inc = 0;
ihy = 0;
naro = 0;
irng3 = 0;
ins = 0;
iolef = 0;
isim = 0;


// j runs 1 to 5, so grp[j-1] is the current entry and grp[j] the next one, which lets pairs such
// as 61 then 78 match; the pair tests use ip[j], the position of the next entry.
for (int j = 1; j <= 5; j++)
{
if (grp[j - 1] != 0)
{
if (grp[j - 1] == 80)
{
iphos = iphos + 1;
}
if (grp[j - 1] == 68)
{
iolef = iolef + 1;
}
if (grp[j - 1] >= 99)
{
iaro = iaro + 1;
}
if (grp[j - 1] == 72)
ihy = ihy + 1;
{
// These braces are not governed by the ihy test above, so every code-61 entry adds to i61.
if (grp[j - 1] == 61)
{
i61 = i61 + 1;
}
}
if (grp[j - 1] == 61 && grp[j] == 78)
{
iazo = iazo + 1;
}
if (grp[j - 1] == 61 && grp[j] == 67)
{
ixo = ixo + 1;
// With several 61-then-67 pairs, irng and tyox keep the last pair's values while the grx-based
// counts accumulate.
irng = GlobalMembersAROMATIC.inring3(rngloc, ip[j]);
GlobalMembersFgNew.findgr2(x, ip[j], iall, grx, ipx); 
tyox = GlobalMembersTYPE.type2(x[ip[j] - 1], grx);
for (int m = 0; m <= 3; m++)
{
if (grx[m] == 68)
{
i68 = i68 + 1;
}
if (grx[m] == 78)
{
i78 = i78 + 1;
}
if (grx[m] == 86)
{
i86 = i86 + 1;
}
if (grx[m] == 85)
{
isothi = 1;
}
if (grx[m] >= 99)
{
ia = ia + 1;
// For each aromatic entry of that neighbour, the first three codes of its own neighbours feed ian,
// iao and ias.
GlobalMembersFgNew.findgr2(x, ipx[m], iall, grz, ipz);
for (int l = 0; l <= 2; l++)
{
if (grz[l] == 110)
{
ian = ian + 1;
}
if (grz[l] == 111)
{
iao = iao + 1;
}
if (grz[l] == 115)
{
ias = ias + 1;
}
}
}
}
}

if (grp[j - 1] == 61 && grp[j] == 68)
{
ixo = ixo + 1;
irng2 = GlobalMembersAROMATIC.inring3(rngloc, ip[j]);
}

// A 61 followed by 81 ends the call before any counter changes.
if (grp[j - 1] == 61 && grp[j] == 81)
{
return;
}

if (grp[j - 1] == 61 && grp[j] == 83)
{
ins = ins + 1;
}

if (grp[j - 1] == 79)
{
ioxy = ioxy + 1;
irng3 = GlobalMembersAROMATIC.inring3(rngloc, ip[(j - 1)]);
GlobalMembersFgNew.findgr2(x, ip[(j - 1)], iall, grx, ipx);
tyx = GlobalMembersTYPE.type2(x[ip[(j - 1)] - 1], grx);
if (tyx == 14)
{
ioh = ioh + 1;
// a hydroxyl leaves the substituent flags of the previous oxygen untouched
continue;
}
if (tyx == 15)
{
ico = ico + 1;
}
// Reset for each non-hydroxyl code-79 entry, so only the last one decides; inc is set by a code-67
// neighbour for which chkcar2 returns 0, or by any 68 or 69.
icarby = 0;
inc = 0;
naro = 0;
isim = 0;
for (int m = 0; m <= 1; m++)
{
if (grx[m] == 81)
{
icarby = 1;
}
if (grx[m] == 67)
{
isw = chkcar2(x, iall, ipx[m]);
if (isw != 1)
{
inc = 1;
}
}
if (grx[m] == 68)
{
inc = 1;
}
if (grx[m] == 69)
{
inc = 1;
}
if (grx[m] == 99)
{
naro = 1;
}
if (grx[m] == 83)
{
isim = 1;
}
}
}

if (grp[j - 1] == 83)
{
isul = isul + 1;
}
if (grp[j - 1] == 84)
{
i84 = i84 + 1;
}
if (grp[j - 1] == 85)
{
i85 = i85 + 1;
}
if (grp[j - 1] == 35)
{
i35 = i35 + 1;
}
if (grp[j - 1] == 72)
{
i72 = i72 + 1;
}
}
}


// Every path through this branch returns. If none of the code-84 tests match, pf[121] is counted
// and the i84 check below then returns.
if (typ == 0)
{

if (i84 == 1)
{
if (ixo > 0 && iaro > 0 && irng == 0 && irng2 == 0)
{
pf[113]++;
return;
}
if (ixo > 0 && irng == 0 && irng2 == 0)
{
pf[125]++;
return;
}
if (i61 == 0 && i85 == 0 && i72 == 0 && grp[2] != 0 && grp[3] == 0)
{
pf[124]++;
return;
}
if (i61 == 0 && i85 == 0 && i72 == 0 && grp[3] != 0)
{
pf[164]++;
return;
}
pf[121]++;
}

if (i84 > 0 || i85 > 0)
{
return;
}

if (i35 > 0)
{
return;
}

if (i61 > 0 && grp[3] != 0)
{

if (ihy == 0)
{
est[54]++;
}

if (ihy > 0)
{
est[92]++;
}

if (ioxy > 0 || isul > 0)
{
est[41]++;
}
return;
}

if (grp[3] != 0)
{

if (ihy == 0)
{
pf[104]++;
}
else
{
pf[127]++;
}

if (ioxy > 0 || isul > 0)
{
est[41]++;
}
}
return;
}

// This block does not return, so the carbonyl block and the pf chain below still run for the same
// atom.
if (ixo == 1 && ioh == 1)
{
if (tyox == 0)
{
if (i78 > 1)
{
estcor[94]++;
}
else
{
cor[47]++;
}
}

if (tyox == 3)
{
if (ia == 0)
{
if (i78 > 1)
{
estcor[94]++;
}
else
{
cor[47]++;
}
}
if (ia > 0)
{
cor[141]++;
// Example: ian 0, iao 1 and ias 0 give itot 1 and estcor[24]; ian 2 adds estcor[49] alongside
// cor[141].
int itot = ian + iao + ias;

if (itot == 1 && iao == 1)
{
estcor[24]++;
}
if (ias == 1 && ian == 1)
{
cor[186]++;
}
if (ian == 2)
{
estcor[49]++;
}
}
}

if (tyox == 4)
{
if (ia == 0)
{
if (irng == 0)
{
cor[142]++;
}
if (irng == 1)
{
if (i68 == 2)
{
estcor[82]++;
}
else
{
if (i68 == 1)
{
estcor[98]++;
}
else
{
estcor[23]++;
}
}
}
}
if (ia != 0)
{
cor[142]++;
}
if (ia != 0 && ian == 2)
{
estcor[49]++;
}
}
}


// break carbonyl leaves only this block and skips the naro and isim checks, while the pf chain
// below still runs. Example: inc 1 with i78 2 counts only cor[267] here.
carbonyl:
{
if (ixo == 1 && ico == 1)
{
if (icarby == 1)
{

if (tyox == 3)
{
cor[146]++;
}
if (tyox == 4 && irng3 == 0)
{
cor[145]++;
}
}

if (inc == 1)
{
if (i78 > 1)
{
cor[267]++;
break carbonyl;
}
else
{
if (i86 == 1)
{
estcor[86]++;
}
else
{
if (ia > 0)
{
if (tyox == 3)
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
}

if (naro == 1)
{
if (i78 > 1)
{
cor[268]++;
break carbonyl;
}
else
{
if (i86 == 1)
{
estcor[86]++;
}
else
{
estcor[29]++;
}
}
}

if (isim == 1)
{
estcor[99]++;
}
}
}

// From here the first match counts one slot; atoms of types other than 18 to 20 that match nothing
// are not counted.
if (isothi == 1)
{
return;
}

if (iphos >= 1)
{
pf[54]++;
return;
}

if (iazo >= 1)
{
pf[79]++;
return;
}

if (i61 >= 1)
{
if (iaro == 1)
{
pf[24]++;

}
if (iaro == 0)
{
if (ins > 0)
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

if (i84 == 1)
{
pf[37]++;
return;
}

if (iaro == 1)
{
pf[24]++;
return;
}

if (iaro > 1)
{
pf[64]++;
return;
}

if (typ == 18)
{
pf[9]++;
}

if (typ == 19)
{
pf[10]++;
}

if (typ == 20)
{
if (iolef >= 2)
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
 * Returns 1 as soon as one of the first four group codes at loc is 61, 84 or 85, else 0; nitgen
 * sets inc when this returns 0.
 */
public static int chkcar2(float[] x, int iall, int loc)
{
float[] grp = new float[8];
int[] ip = new int[8];
int isw;

isw = 0;

GlobalMembersFgNew.findgr2(x,loc,iall,grp,ip);

for (int i = 0; i <= 3; i++)
{
if (grp[i] == 61)
{
isw = 1;
return isw;
}
if (grp[i] == 84)
{
isw = 1;
return isw;
}
if (grp[i] == 85)
{
isw = 1;
return isw;
}
}

return isw;
}

}
