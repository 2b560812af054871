package com.melvivik.start;

/**
 * Bracket and aromatic-ring helpers; all positions are 1-based, so entry p of z or r sits at index
 * p-1.
 */
public class GlobalMembersAT2
{

  //  FIND THE CLOSE BRACKET MATCHING THE OPEN BRACKET AT J
  //  MC = OUT, PLACE OF THE MATCHING CLOSE BRACKET
  //  RETURNS 1 IF LOC LIES INSIDE THE BRACKETS, ELSE 0
  //
  public static int fgoard2(float[] z, int j, int[] mc, int loc, int ial)
  {
	  // The scan starts at J, which should hold the opener; if it does not, ma and mb are both 0
	  // on the first step and J itself comes back as the match.
	  int inside, ma, mb, j2;
	  int kk = j;
	  inside=0;
	  ma = 0;
	  mb = 0;
		  for (j2 = kk; j2 <= ial; j2++)
		   {
  //    test for this opener with this closer
  //
				  if (40.0f == z[j2 - 1]) ma = ma + 1;
				  if (41.0f == z[j2 - 1]) mb = mb + 1;
				  // The opener position counts as inside but the matching closer does not, because
				  // the match returns before the loc test. For "(C)" at 1..3 with J=1, loc=1 or 2
				  // gives 1, loc=3 gives 0, and mc becomes 3.
				  if (ma == mb)
				  {
					  mc[0] = j2;
					  return inside;
				  }
				  if(j2==loc)inside=1;
	    }
		// No matching closer up to IAL: mc[0] is left as it was.
		return inside;
  }
  //
  //  RNGINPUT OF ALL FUSIONS AROMATIC RINGS FROM BRANCH READ BY ATISW
  //
  public static void rnginp(float[] z, float[] r, float[][] rngloc, float[][] rngmem, int k1, int k22, int k33, int len, int[] nKw)
  {
	  int K1, K3, j, i, T2, T4, T5, t, in, inb;
	  int T1, ma, mb, n2, m;
	  float[] ftest = new float[42];
	  float[] btest = new float[42];
	  int ismat;
	  int kch, k3;
	  int[] nLC = new int[2];
	  int loc, loc2, kw, inf;
	  int fixtest;
	  K1 = 1;
	  K3 = 1;
	  kch = 0;
	  loc = 0;
	  loc2 = 0;
	  kw = nKw[0];
	  fixtest = 0;
	  // The scan starts at z[1] and stops at a blank or zero; it reads z[i+1], so z needs 361
	  // slots when no terminator comes first.
	  for (i = 1;i<360;i++)
	  {
		  if (z[i] == 32.0f) break;
		  if (z[i] == 0.0f) break;
		 if (z[i] == 61.0f && 48.0f <= z[i + 1] && 60.0f >= z[i + 1])
		   {
			fixtest=1;
		   }
	  }
//  INDEX INFORMATION OF PLACE IN ATEST
  inf = 1;
  inb = 1;
//    INITIALIZE ATEST
//
  ftest[1 - K1] = r[1 - K1];
  btest[1 - K1] = r[1 - K1];
  j = 1;
  while (true)
  {
    j = j + 1;
    if (j >= len) break;
    //  IF POSITIVE VALUE USE ATTACHMENT POINT AS CHAIN DWN
    //
    t = 0;
	if (448.0f <= r[j - 1] && 460.0f >= r[j - 1])
	  t=1;
    if (t == 0)
     {
      inf = inf + 1;
      // Each list holds at most 40 entries, matching the 40 member rows that armcon reads before
      // its two count rows.
      if (inf < 41)
      {
        ftest[inf - K1] = r[j - K1];
        continue;
      }
      else
        break;
    }
//  CHAIN DOWN TO END
//
    k3 = (int)r[j - K1];
	  // A k1 marker within the first three positions is the opening marker; a later one closes the
	  // ring and stops the walk.
	  if (k3 == k1 && j <= 3)
      continue;
    if (k3 != k1)
    {
      nLC[0] = loc;
      // Looks for the partner of this marker after position j up to len; a marker with no partner
      // is stepped over.
      ismat = cmatch(r, len, j, nLC, k3);
      loc = nLC[0];
      if (ismat == 0)
        continue;
    }
    else break;
//
    if (k3 == k22)
    {
      inf = inf + 1;
      if (inf >= 41)
      break;
      if (448.0f <= r[loc - 2] && 460.0f >= r[loc - 2])
       {
        ftest[inf - K1] = r[loc - 2 - K1];
        j = loc - 2;
        continue;
       }
//
       if(fixtest==1)
       {
//  THE CHAIN IS DOWN TO OH
       n2 = j - 2;
       ma = (int)r[n2];
	   if (448.0f <= r[n2] && 460.0f >= r[n2]) { n2 = j - 3; ma = (int)r[n2]; }
        if (61.0f == z[ma-1])
        {
         m = (int)r[j];
	     if (448.0f <= r[j] && 460.0f >= r[j]) m=(int)r[j+1];
          mb = (int)r[n2-1];
	      if (448.0f <= r[n2-1] && 460.0f >= r[n2-1]) mb=(int)r[n2-2];
         if (m < ma && ma < mb)
         {
          // Moves the last entry up one slot and puts m before it, keeping m ahead when m < ma <
          // mb.
          ftest[inf - K1] = ftest[inf - 1 - K1];
          ftest[inf - 1 - K1] = m;
          inf = inf + 1;
         }
        }
       }
//
      ftest[inf - K1] = r[loc - 1 - K1];
      j = loc - 1;
      continue;
     }
//
    if (448.0f <= r[j] && 460.0f >= r[j])
    {
      k3 = (int)r[j];
      T1 = j + 1;
      nLC[0] = loc2;
      ismat = cmatch(r, len, T1, nLC, k3);
      loc2 = nLC[0];
      if (ismat == 0)
      {
        inf = inf + 1;
        if (inf >= 41)
          break;
	    if (448.0f <= r[loc - 2] && 460.0f >= r[loc - 2])
         {
          ftest[inf - K1] = r[loc - 2 - K1];
          j = loc - 2;
          continue;
         }
//
         if(fixtest==1)
         {
//  THE CHAIN IS DOWN TO OH
       n2 = j - 2;
       ma = (int)r[n2];
	   if (448.0f <= r[n2] && 460.0f >= r[n2]) { n2 = j - 3; ma = (int)r[n2]; }
          if (61.0f == z[ma - 1])
          {
           m = (int)r[j];
		   if (448.0f <= r[j] && 460.0f >= r[j]) m = (int)r[j + 1];
            mb = (int)r[n2-1];
	        if (448.0f <= r[n2-1] && 460.0f >= r[n2-1]) mb=(int)r[n2-2];
           if (m < ma && ma < mb)
           {
            ftest[inf - K1] = ftest[inf - 1 - K1];
            ftest[inf - 1 - K1] = m;
            inf = inf + 1;
           }
          }
         }
//
        ftest[inf - K1] = r[loc - 1 - K1];
        j = loc - 1;
        continue;
      }
      else if (loc2 <= loc)
      {
        inf = inf + 1;
        if (inf >= 41)
          break;
	    if (448.0f <= r[loc - 2] && 460.0f >= r[loc-2])
         {
          ftest[inf - K1] = r[loc - 2 - K1];
          j = loc - 2;
          continue;
         }
//
         if(fixtest==1)
         {
//  THE CHAIN IS DOWN TO OH
       n2 = j - 2;
       ma = (int)r[n2];
	   if (448.0f <= r[n2] && 460.0f >= r[n2]) { n2 = j - 3; ma = (int)r[n2]; }
          if (61.0f == z[ma-1])
          {
           m = (int)r[j];
		   if (448.0f <= r[j] && 460.0f >= r[j]) m = (int)r[j + 1];
            mb = (int)r[n2-1];
	        if (448.0f <= r[n2-1] && 460.0f >= r[n2-1]) mb=(int)r[n2-2];
           if (m < ma && ma < mb)
           {
            ftest[inf - K1] = ftest[inf - 1 - K1];
            ftest[inf - 1 - K1] = m;
            inf = inf + 1;
           }
          }
         }
//
        ftest[inf - K1] = r[loc - 1 - K1];
        j = loc - 1;
        continue;
      }
      else continue;
    }
//
    inf = inf + 1;
    if (inf >= 41)
      break;
	if (448.0f <= r[loc - 2] && 460.0f >= r[loc - 2])
     {
      ftest[inf - K1] = r[loc - 2 - K1];
      j = loc - 2;
      continue;
     }
//
         if(fixtest==1)
         {
//  THE CHAIN IS DOWN TO OH
       n2 = j - 2;
       ma = (int)r[n2];
	   if (448.0f <= r[n2] && 460.0f >= r[n2]) { n2 = j - 3; ma = (int)r[n2]; }
        if (61.0f == z[ma-1])
        {
         m = (int)r[j];
	     if (448.0f <= r[j] && 460.0f >= r[j]) m = (int)r[j + 1];
          mb = (int)r[n2-1];
	      if (448.0f <= r[n2-1] && 460.0f >= r[n2-1]) mb=(int)r[n2-2];
         if (m < ma && ma < mb)
         {
          ftest[inf - K1] = ftest[inf - 1 - K1];
          ftest[inf - 1 - K1] = m;
          inf = inf + 1;
         }
        }
       }
//
    ftest[inf - K1] = r[loc - 1 - K1];
    j = loc - 1;
    continue;
  }
//
//  NEED TO CONSIDER EACH ATTACHMENT BRANCH IN NEXT LIST TO DECIDE WHICH
//  SHOULD BE OH
//
	  in = 0;
  // The backward walk starts two entries from the end, one more if that entry is a marker.
  j = len - 2;
  if (448.0f <= r[j - 1] && 460.0f >= r[j - 1])
    j = j - 1;
  inb = inb + 1;
  btest[inb - K1] = r[j - 1];
  //
  //  CHECK TO SEE IF THERE ARE MORE THAN ONE ATTACHMENT POSITION.
  if (k33 > 100)
  {
    T2 = j - 1;
    nLC[0] = loc;
    // Finds the first k33 marker in positions 2..j-1; if there is one, the backward walk restarts
    // just after it.
    ismat = cmatch(r, T2, K3, nLC, k33);
    loc = nLC[0];
    if (ismat != 0)
    {
      j = loc + 1;
      if (448.0f <= r[loc] && 460.0f >= r[loc])
        j = loc + 2;
    }
  }
  while (true)
  {
    j = j - 1;
    if (j <= 1)
      break;
    //  IF POSITIVE VALUE USE ATTACHMENT POINT AS CHAIN DWN
    //
    t = 0;
	if (448.0 <= r[j - 1] && 460.0 >= r[j - 1])
	  t=1;
    if (t == 0)
     {
      inb = inb + 1;
      if (inb < 41)
      {
        btest[inb - K1] = r[j - K1];
        if(fixtest==1)
        {
          in = 0;
//  THE CHAIN IS DOWN TO OH
          n2 = j - 1;
          // Unlike the forward walk, this reads z at index r[j-1] with no -1, which is the
          // position after that atom.
          n2 = (int)r[n2];
          if(61.0f != z[n2])
            continue;
          m = (int)r[j + 1];
	      if (448.0f <= r[j + 1] && 460.0f >= r[j + 1]) m=(int)r[j + 2];
          inb = inb + 1;
          if(inb < 41)
           { btest[inb - K1] = m; continue; }
		  else break;
        }
        else continue;
      }
      else
        break;
    }
//  CHAIN DOWN TO END
//
	  in = 0;
    k3 = (int)r[j - 1];
    if (k3 != k1)
    {
      T4 = j - 1;
      nLC[0] = loc;
      // cmatch scans forward from position 2, so loc is the earliest occurrence of this marker
      // before j.
      ismat = cmatch(r, T4, K3, nLC, k3);
      loc = nLC[0];
      if (ismat == 0)
        continue;
      inb = inb + 1;
      if (448.0f <= r[j - 2] && 460.0f >= r[j - 2])
      {
        btest[inb - K1] = r[j - 2 - K1];
        k3 = (int)r[j - 2];
        T5 = j - 2;
        nLC[0] = loc2;
        ismat = cmatch(r, T5, K3, nLC, k3);
        loc2 = nLC[0];
        if (ismat == 0)
        {
          j = loc + 1;
          if (448.0f <= r[j - 1] && 460.0f >= r[j - 1])
            j = j - 1;
          continue;
        }
        else if (loc2 < loc)
        {
          j = loc2 + 1;
          if (448.0f <= r[j - 1] && 460.0f >= r[j - 1])
            j = j - 1;
          continue;
        }
        else
        {
          j = loc + 1;
          if (448.0f <= r[j - 1] && 460.0f >= r[j - 1])
            j = j - 1;
          continue;
        }
      }
//
      btest[inb - K1] = r[j - 1 - K1];
      j = loc + 1;
      if (448.0f <= r[j - 1] && 460.0f >= r[j - 1])
        j = j - 1;
	//  FIX FOR UREA ISOTHIOUREA  ++ UREA OR FRAGMENT  ISOTHIOUREA
      if(fixtest==1)
      {
        in = 1;
//  THE CHAIN IS DOWN TO OH
        continue;
      }
	  else continue;
    }
//  CLOSE TO START OF R()
//
    else break;
  }
//  MINIMIZE RINGS RECORDED
  if (inb < inf)
  {
    for (i = 0; i < inb; i++)
    {
      rngloc[i][kw - 1] = btest[i];
      kch = (int)btest[i];
      rngmem[i][kw - 1] = z[kch - 1];
    }
    // The ring count goes back through nKw[0], one more per call.
    kw = kw + 1;
    nKw[0] = kw;
    return;
  }
  for (i = 0; i < inf; i++)
  {
    rngloc[i][kw - 1] = ftest[i];
    kch = (int)ftest[i];
      // Zero or out-of-range positions end the forward copy, because z is indexed by them.
      if (kch - 1 < 0) break;
      if (kch > 360)break;
    rngmem[i][kw-1] = z[kch - 1];
  }
  kw = kw + 1;
  nKw[0] = kw;
}
//
//  AROM RINGS: SEARCH FOR NEXT LOCATION OF RING MARKER K3
//  INPUT:
//  R = ARRAY OF AROM RING LOCATIONS, RING MARKERS HAVE VALUES 448 TO 460
//  IEND = LAST PLACE IN R() TO SEARCH
//  ISTART = SEARCH STARTS AFTER THIS PLACE
//  K3 = RING MARKER TO MATCH
//  OUTPUT:
//  NLC = PLACE IN R() OF THE MATCHING MARKER
//  ISMAT = 1 IF A MATCHING MARKER WAS FOUND, ELSE 0
//
public static int cmatch(float[] r, int iend, int istart, int[]nLC, int k3)
{
  // Searches positions ISTART+1..IEND and returns the first match; if IEND <= ISTART nothing is
  // searched and nLC[0] stays 0.
  int K1=1,ismat,i,kch;
  ismat=0;
  nLC[0]=0;
//  IF VALUE IN MARKER RANGE, THEN ARE ATTACHMENT POINT
  for(i=istart+1; i<= iend; i++)
  { int t=0;
   if (448.0f <= r[i - K1] && 460.0f >= r[i - K1])
     t=1;
   if(t!=0)
	{ kch = (int)r[i - K1];
      if(kch==k3) {ismat = 1; nLC[0]=i; return ismat;}
     }
  }
  return ismat;
}
//
//  AROMATIC RING CONVERTER TO AROMATIC SYSTEM
//  INPUTS:
//  Z = INPUT ARRAY OF ATOMIC SYMBOLS
//  RNGLOC = ARRAY OF RING LOCATIONS, ROW 41 GETS NO. OF DOUBLE BONDS,
//    ROW 42 GETS NO. OF RING ITEMS
//  RNGMEM = ARRAY OF RING MEMBER SYMBOLS
//  KW = NO. OF RINGS
//  IAL = NO. OF ITEMS IN Z
//  OUTPUT:
//  Z = RING ATOMS OF AROMATIC RINGS SET TO LOWER CASE, DOUBLE BONDS REMOVED
//  RETURNS 1 IF ANY RING WAS AROMATIC, ELSE 0
//
public static int armcon(float[] z, float[][] rngloc, float[][] rngmem, int kw, int ial)
{
	int i, j, k, l, t, mm, typ, kbond, kend, katom, iarom;
	int itot, init, ioxy, isul, isel, n, iof, ioepa, huck, md, ipl, iblank;
	float[] grp = new float[8];
	int[] ip = new int[8];
	// count double bonds and ring length
	for (i = 0; i < kw; i++)
	{
		// Rows 40 and 41 are added to and not reset here, so they must be zero on entry; a ring
		// holds at most 40 entries.
		for (j = 1; j <= 40; j++)
		{
			if (rngloc[j-1][i] == 0.0f) break;
			if (rngmem[j-1][i] == 61.0f) rngloc[40][i] = rngloc[40][i] + 1.0f;
			rngloc[41][i] = j;
		}
	}
	iarom = 0;
	for (i = 0; i < kw; i++)
	{
		if (rngloc[40][i] == 0.0f) continue;
		kbond = (int)rngloc[40][i];
		if (kbond > 3) continue;
		kend = (int)rngloc[41][i];
		// Entries minus double-bond marks gives the atom count, e.g. 9 entries with 3 marks gives
		// 6 atoms.
		katom = kend - kbond;
//  reject ring with an oxygen that is not of type 15
		t = 0;
		for (k = 1; k <= kend; k++)
		{
			if (rngmem[k-1][i] != 79.0f) continue;
			mm = (int)rngloc[k-1][i];
			GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);
			typ = GlobalMembersTYPE.type2(z[mm-1], grp);
			if (typ != 15) { t = 1; break; }
		}
		if (t == 1) continue;
		itot = 0;
		init = 0;
		ioxy = 0;
		isul = 0;
		isel = 0;
//  five membered rings: check the heteroatoms
		if (katom == 5)
		{
			t = 0;
			for (k = 1; k <= kend; k++)
			{
				if (rngmem[k-1][i] == 78.0f) init++;
				if (rngmem[k-1][i] == 79.0f) ioxy++;
				if (rngmem[k-1][i] == 88.0f) isel++;
				if (rngmem[k-1][i] == 83.0f)
				{
					mm = (int)rngloc[k-1][i];
					GlobalMembersFgNew.findgr2(z, mm, ial, grp, ip);
					typ = GlobalMembersTYPE.type2(z[mm-1], grp);
					if (typ != 17) { t = 1; break; }
					isul++;
				}
				if (rngmem[k-1][i] == 81.0f) { t = 1; break; }
				if (rngmem[k-1][i] == 80.0f) { t = 1; break; }
			}
			if (t == 1) continue;
			itot = init + ioxy + isul + isel;
			// A ring is rejected if it has two of isul/ioxy, two of isel/ioxy, or five heteroatoms
			// with fewer than four counted in init.
			if (isul + ioxy >= 2 || isel + ioxy >= 2 || itot > 4 && init < 4) continue;
		}
//  count pi electrons
		n = 0;
		iof = 0;
		ioepa = 0;
		// A double-bond mark at either end of the list is counted here and cut from kend, and j
		// skips the entries it covers.
		if (rngmem[kend-1][i] == 61.0f) { n = n + 2; iof = 1; kend = kend - 2; }
		if (rngmem[0][i] == 61.0f) { n = n + 2; ioepa = 1; kend = kend - 1; }
		j = 0;
		if (iof == 1) j = j + 1;
		if (ioepa == 1) j = j + 2;
		t = 0;
		while (j < kend + 2)
		{
			t = 0;
			j = j + 1;
			if (j > kend) break;
			if (rngmem[j-1][i] != 68.0f && rngmem[j-1][i] != 67.0f)
			{
				if (rngmem[j-1][i] == 79.0f || rngmem[j-1][i] == 83.0f) { n = n + 2; continue; }
				if (rngmem[j-1][i] == 88.0f) { n = n + 2; continue; }
				if (rngmem[j-1][i] == 78.0f)
				{
					if (rngmem[j][i] != 61.0f) { n = n + 2; continue; }
					n = n + 2;
					j = j + 2;
					if (rngmem[j-1][i] != 80.0f && rngmem[j-1][i] != 81.0f) continue;
					t = 1;
				}
				else
				{
					// Values of 99 and up are the marks this method writes below, so an atom
					// already set by an earlier ring adds one electron.
					if (rngmem[j-1][i] >= 99.0f) { n++; continue; }
					t = 1;
				}
			}
			else if (rngmem[j][i] != 61.0f)
			{
				t = 1;
			}
			else
			{
				n = n + 2;
				j = j + 2;
				if (rngmem[j-1][i] != 80.0f && rngmem[j-1][i] != 81.0f) continue;
				t = 1;
			}
			break;
		}
		if (t == 1) continue;
//       4n+2 pi (huckel rule) check
		huck = n - 2;
		md = huck % 4;
		if (md != 0) continue;
		iarom = 1;
//  mark the ring atoms as aromatic, double bonds get 5 for removal
		for (l = 1; l <= (int)(rngloc[41][i] + 1.0f); l++)
		{
			ipl = (int)rngloc[l-1][i];
			if (rngmem[l-1][i] != 68.0f && rngmem[l-1][i] != 67.0f)
			{
				if (rngmem[l-1][i] == 61.0f) z[ipl-1] = 5.0f;
				else if (rngmem[l-1][i] == 78.0f) z[ipl-1] = 110.0f;
				else if (rngmem[l-1][i] == 79.0f) z[ipl-1] = 111.0f;
				else if (rngmem[l-1][i] == 83.0f) z[ipl-1] = 115.0f;
				else if (rngmem[l-1][i] == 88.0f) z[ipl-1] = 101.0f;
				else if (rngmem[l-1][i] == 110.0f) { }
			}
			else
			{
				z[ipl-1] = 99.0f;
			}
		}
	}
	if (iarom == 0) return 0;
//  squeeze out the removed double bonds
	k = 1;
	for (j = 1; j <= ial; j++)
	{
		if (z[j-1] != 5.0f)
		{
			z[k-1] = z[j-1];
			k++;
		}
	}
//  blank everything after the first blank
	iblank = 0;
	// The first five entries are never blanked.
	for (j = 6; j <= ial; j++)
	{
		if (z[j-1] == 32.0f) iblank = 1;
		if (iblank == 1) z[j-1] = 32.0f;
	}
	return 1;
}
/**
 * nError[0] is only written on failure, so the caller must preset it; irng allows at most 14
 * rings.
 */
public static void huckel(float[] x, float[][] aring, int naro, int[] nError)
{
	int i, j, isw, nitgn, m, itotal, n, huck, md, ioxyg, isulf, isel;
	int[]irng = new int[14];
	// test for aromatic
	//
	for (i = 1; i <= 14; i++)irng[i-1] = 0;
	for (i = 1; i <= naro; i++)
	{
		int ix = 0;
		for (j = 1; j <= 7; j++)if (aring[j-1][i-1] != 0) ix++;
		irng[i-1] = ix;
	}
	for (i = 1; i <= naro; i++)
	{
		// An empty ring ends the whole check, not just this ring.
		if (aring[0][i-1] == 0)return;
		// determine if 2 centres on the ring are shared with another
		if (naro >= 2)
		{
			isw = GlobalMembersC3.fusion(aring, naro, i);
			if (isw == 1)continue;
		}
		nitgn = 0;
		isulf = 0;
		isel = 0;
		ioxyg = 0;
		itotal = 0;
		n = 0;
//        check the type of atoms on this system
		for (j = 1; j<=7;j++)
		{
			m = (int)aring[j-1][i-1];
			if (m < 1)continue;
			if (x[m-1] == 110.0f) nitgn++;
			if (x[m - 1] == 111.0f) ioxyg++;
			if (x[m - 1] == 115.0f) isulf++;
			if (x[m - 1] == 101.0f) isel++;
		}
		itotal = nitgn + isulf + ioxyg + isel;
		if (irng[i-1] == 5)
	    {
//*****dont allow too many heteroatoms on a five membered ring
		  if (itotal>4 && nitgn<4) { nError[0] = 25; return; }
		  if (isel >= 3) { nError[0] = 25; return; }
		  if (isulf >= 3) { nError[0] = 25; return; }
		  if (ioxyg >= 3) { nError[0] = 25; return; }
		  if (ioxyg + isulf >= 3) { nError[0] = 25; return; }
		  if (ioxyg + isel >= 3) { nError[0] = 25; return; }
		  // One nitrogen code adds 1 here and 1 more in the count below: with four 99 entries that
		  // makes 6, which passes.
		  if (nitgn == 1) n++;
		  if (itotal > 1)continue;
	    }
		else if (nitgn >= 2)continue;
		// get no of pi electrons
//
		for (j = 1; j<=7; j++)
		{
			m = (int)aring[j-1][i-1];
			if (m < 1)continue;
			if (x[m-1] == 99.0f) n++;
			if (x[m-1] == 111.0f) n = n + 2;
			if (x[m-1] == 115.0f) n = n + 2;
			if (x[m-1] == 101.0f) n = n + 2;
			if (x[m-1] == 110.0f) n++;
		}
//
//       4n+2 pi (huckel rule) check
		huck = n - 2; md = huck%4;
		// The first ring that fails stops the check with error 26.
		if(md !=0){nError[0] = 26;return;}
	}
	return;
}
}
