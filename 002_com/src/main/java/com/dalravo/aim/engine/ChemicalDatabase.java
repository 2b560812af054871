package com.dalravo.aim.engine;

import IxneRen.HGtree;
import IxneRen.HilbertCodifier;
import IxneRen.MBR;
import IxneRen.MBRFactory;
import IxneRen.PointFactory;

import Hpf.DatabaseExceptions;

import com.dalravo.logging.Level;
import com.dalravo.logging.LogMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Holds each chemical as a point of NUM_DIMENSIONS integer coordinates and answers queries as
 * boxes (MBR) over them. Layout: 0 is the chemical ID, 1 the floor of the molecular weight, 2 to
 * 781 one flag per fragment number, 782 the ring number. Queries scan allKeys in order.
 */
public class ChemicalDatabase {
	public static final int MAX_NUM_FRAGMENT_IDS = 780; //number of equivalence classes of chain fragments
	public static final int MAX_NUM_RING_FRAGMENT_IDS = 8000;   
	public static final int NOT_PRESENT = 0;         // Select against this fragment (NO)
	public static final int PRESENT = 1;             // Select on this fragment (YES)
	public static final int MAPPED = 2;              // Any fragment in same map group will be accepted 
	/**
	 * This equals PRESENT + MAPPED, and getKey builds it by adding MAPPED to PRESENT, so the flag
	 * values must stay 1, 2 and 3.
	 */
	public static final int MAPPED_AND_PRESENT = 3;  // Mapped, and present in the chemical itself
	public static final int CHEM_ID_COORD = 0;       // DB position of chemical
	public static final int MOLECULAR_WT_COORD = 1;  // Integer part of MW
	public static final int FIRST_FRAGMENT_COORD = 2;
	
	/**
	 * This comes right after the last fragment coordinate, 2 + 779 = 781.
	 */
	public static final int RING_FRAGMENT_COORD = MAX_NUM_FRAGMENT_IDS + FIRST_FRAGMENT_COORD;
	
	
	/**
	 * 2 + 780 + 1 = 783 coordinates, with RING_FRAGMENT_COORD (782) the last.
	 */
	public static final int NUM_DIMENSIONS = FIRST_FRAGMENT_COORD + MAX_NUM_FRAGMENT_IDS + 1; // +1 because of ring fragment coord
	public static final int KEYS_PER_NODE = 600;
	
	public static final String NO_RING_NAME = "NA";
	
	private ArrayList<String> ignoreList = null;
	private ArrayList<ArrayList<String>> fragmentMap = null;
	
	private TreeMap<String, Integer> chemNameToID = new TreeMap<String, Integer>();
	private TreeMap<Integer, String> chemIDToName = new TreeMap<Integer, String>();
	
	String[] fragmentNames = new String[MAX_NUM_FRAGMENT_IDS];
	int numFragmentNames = 0;
	private  TreeMap<String, Integer> fragmentNamesToNumber = new TreeMap<String, Integer>();
	
	String[] ringFragmentNames = new String[MAX_NUM_RING_FRAGMENT_IDS];
	int numRingFragmentNames = 0;
	private  TreeMap<String, Integer> ringFragmentNamesToNumber = new TreeMap<String, Integer>();

	
	/**
	* All of our chemicals and keys
	*/
	private ArrayList<HilbertCodifier.Point> allKeys = new ArrayList<HilbertCodifier.Point>(); 
	private ArrayList<Chemical> allChemicals  = new ArrayList<Chemical>();

public static final String[] ignoreCandXfragmentsArray = { "C", "X" };

public static final int[] min_coords = new int[NUM_DIMENSIONS];
	 
public static final int [] max_coords = new int[NUM_DIMENSIONS];

public static final MBR WHOLE_DATA_SPACE = MBRFactory.newMBR(min_coords, max_coords);
	 
// ------------------------------------------------------ clustering data -------------------------------------------------------
public static final ArrayList<String> ignoreCandXfragments = new  ArrayList<String>( Arrays.asList( ignoreCandXfragmentsArray ) );

public static final String [][] fragmentMap45and91011 = { { "4", "5"  }, { "9", "10", "11" } };


/**
 * Collects and numbers every fragment and ring name, then builds one key per chemical.
 * allChemicals and allKeys are parallel lists: entry i of one belongs to entry i of the other.
 */
public ChemicalDatabase (ArrayList<ChemicalDetail> dbContents,
	                 ArrayList<ArrayList<String>> fragmentMap, ArrayList<String> ignoreList)
 throws DatabaseExceptions.DatabaseException, DatabaseExceptions.TransactionException, DatabaseExceptions.SerializationException {	
		// These are the shared static bounds; every instance writes the same values into them.
		for (int d = 0; d < NUM_DIMENSIONS; d++) 
			min_coords[d] = 0;
		for (int d = 0; d < NUM_DIMENSIONS; d++) 
			max_coords[d] = PRESENT;  // do not use all 3 flags !!!
		// Chemical ID, molecular weight and ring number are open integers, unlike the 0..1
		// fragment flags.
		max_coords[0] = Integer.MAX_VALUE;
		max_coords[MOLECULAR_WT_COORD] = Integer.MAX_VALUE;
		max_coords[RING_FRAGMENT_COORD] = Integer.MAX_VALUE;
	    
	this.fragmentMap = fragmentMap;
	
		if ((this.fragmentMap != null) && (this.fragmentMap.size() > 0)) {
			new LogMessage(Level.DEBUG, "Clustering will consider the following sets of fragments to be equivalent:").write();
			for (int i = 0; i < this.fragmentMap.size(); i++) {  
					for (int j = 0; j < this.fragmentMap.get(i).size(); j++) {
						new LogMessage(Level.DEBUG, this.fragmentMap.get(i).get(j)).write();		
					}
			}	
		}

	this.ignoreList = ignoreList;
		
		if ((this.ignoreList != null) && (this.ignoreList.size() > 0)) {
			new LogMessage(Level.DEBUG, "Clustering will ignore fragments whose names contain: ").write();
			for (int i = 0; i < this.ignoreList.size(); i++) {  
					new LogMessage(Level.DEBUG, this.ignoreList.get(i)).write();		
			}	
		}
		
		// build lists of all fragment and ring fragment names
		new LogMessage(Level.DEBUG, "Getting set of all fragment names...").write();
		TreeSet<String> fragmentNamesSet = new TreeSet<String>();
		TreeSet<String> ringFragmentNamesSet = new TreeSet<String>();
	
		for (ChemicalDetail chem : dbContents) {
			List<String> fragNames = chem.getFragments();
			for (String fragmentName : fragNames) {
				fragmentNamesSet.add(fragmentName);
			}
			String ringFragmentName = chem.getRingNotation();
			// NO_RING_NAME is left out, so it never gets a ring number and keeps code 0.
			if (ringFragmentName.compareTo(NO_RING_NAME) != 0)
				ringFragmentNamesSet.add(chem.getRingNotation());
		}
	
		// Names must be numbered before any key is built, since keys look up fragment and ring
		// numbers.
		setFragmentNames(fragmentNamesSet);
		setRingFragmentNames(ringFragmentNamesSet);
	
		// put each chemical in the database
		int totalChemsStored = 0;
		for (ChemicalDetail chemDetail : dbContents) {
			Chemical chem = new Chemical(chemDetail, this);
			allChemicals.add(chem);
			if (chem.getChemName().length() > 0) {
				chemNameToID.put(chem.getChemName(), chem.getChemID());
				chemIDToName.put(chem.getChemID(), chem.getChemName());
			}
			HilbertCodifier.Point key = chem.getKey(this, this.fragmentMap); 
			allKeys.add(key);
			totalChemsStored ++;
		}
		
		// freeMemory counts only unused space in the heap allocated so far; the divisor is 10^6,
		// not 2^20.
		double freeRAMinMB = (Runtime.getRuntime().freeMemory()) / 1000000.0;
		System.out.println("--> After " + totalChemsStored + " chemicals stored in database, free RAM left = " + freeRAMinMB + " MB");
		
} // end constructor 
	
public Integer getChemID(String chemName) {
	Integer chemID = chemNameToID.get(chemName);
	return chemID; // will be null if chemical is unknown
}

public String getChemName(int chemID) {
	String chemName = chemIDToName.get(chemID);
	return chemName; // will be null if chemical index is unknown
}


/**
 * Constraint i applies to fragment number i (coordinate i + 2), so at most MAX_NUM_FRAGMENT_IDS
 * entries fit. NO pins the flag to 0. YES requires 1..3, which also admits MAPPED (2). Any other
 * presence leaves 0..3.
 */
public MBR getRangeQuery(Constraint [] constraints) {
	int key_min_coords [] = new int[min_coords.length];
	int key_max_coords [] = new int[max_coords.length];
	// range query matches points strictly within total order
	for (int i = 0; i < key_min_coords.length; i++) {
		key_min_coords [i] = NOT_PRESENT;
		// Flags run 0..3, so 0 to PRESENT + MAPPED accepts any flag value.
		key_max_coords [i] = PRESENT + MAPPED;   // do not rely on using all 3 flag bits in the point coords
	}
	
	key_max_coords [0] =  Integer.MAX_VALUE;
	key_max_coords [1] =  Integer.MAX_VALUE;
	
	for (int i = 0; i < constraints.length; i++) {
		if (constraints[i].getPresence() == Presence.NO) 
			key_max_coords [i + FIRST_FRAGMENT_COORD] = NOT_PRESENT;
		else if (constraints[i].getPresence() == Presence.YES) 
			key_min_coords [i + FIRST_FRAGMENT_COORD] = PRESENT;
	}

	// no constraint for the ring fragment
	key_min_coords[RING_FRAGMENT_COORD] = 0;
	key_max_coords[RING_FRAGMENT_COORD] = Integer.MAX_VALUE;
	
	return MBRFactory.newMBR(key_min_coords, key_max_coords);
}

/**
 * Names not in the database (number -1) are skipped, and a null list adds no bounds. A name in
 * both lists gets the range 1..0, which no point satisfies.
 */
public MBR getRangeQuery(ArrayList<String> fragmentsPresent, ArrayList<String> fragmentsMissing) {
	int key_min_coords [] = new int[min_coords.length];
	int key_max_coords [] = new int[max_coords.length];
	
	// find bounds. note we are avoiding setting any of the 
    // 3 flag bits in the lower and upper bounds 
	// range query matches points strictly within total order
	for (int i = 0; i < key_min_coords.length; i++) {
		key_min_coords [i] = NOT_PRESENT;
		key_max_coords [i] = PRESENT + MAPPED;   // do not rely on using all 3 bits in the point coords
	}
	
	key_max_coords [0] =  Integer.MAX_VALUE;
	key_max_coords [1] =  Integer.MAX_VALUE;

	if (fragmentsPresent != null) {
		for (String fragName : fragmentsPresent) 	{
			int fragNumber = getFragmentNumber (fragName);
			if (fragNumber >=0 ) key_min_coords[fragNumber + FIRST_FRAGMENT_COORD] =  PRESENT;
		}
	}
	
	if (fragmentsMissing != null) {
		for (String fragName : fragmentsMissing) 	{
			int fragNumber = getFragmentNumber (fragName);
			if (fragNumber >=0 ) key_max_coords[fragNumber + FIRST_FRAGMENT_COORD] = NOT_PRESENT;
		}
	}
	
	// no constraint for the ring fragment
	key_min_coords[RING_FRAGMENT_COORD] = 0;
	key_max_coords[RING_FRAGMENT_COORD] = Integer.MAX_VALUE;
	
	return MBRFactory.newMBR(key_min_coords, key_max_coords);
}
	
public MBR getRangeQuery(ArrayList<String> fragmentsPresent, ArrayList<String> fragmentsMissing, String ringFragmentPresent) {
	int key_min_coords [] = new int[min_coords.length];
	int key_max_coords [] = new int[max_coords.length];
	
	// find bounds. note we are avoiding setting any of the 
    // 3 flag bits in the lower and upper bounds 
	// range query matches points strictly within total order
	for (int i = 0; i < key_min_coords.length; i++) {
		key_min_coords [i] = NOT_PRESENT;
		key_max_coords [i] = PRESENT + MAPPED;   // do not rely on using all 3 bits in the point coords
	}
	
	key_max_coords [0] =  Integer.MAX_VALUE;
	key_max_coords [1] =  Integer.MAX_VALUE;

	if (fragmentsPresent != null) {
		for (String fragName : fragmentsPresent) 	{
			int fragNumber = getFragmentNumber (fragName);
			if (fragNumber >=0 ) key_min_coords[fragNumber + FIRST_FRAGMENT_COORD] =  PRESENT;
		}
	}
	
	if (fragmentsMissing != null) {
		for (String fragName : fragmentsMissing) 	{
			int fragNumber = getFragmentNumber (fragName);
			if (fragNumber >=0 ) key_max_coords[fragNumber + FIRST_FRAGMENT_COORD] = NOT_PRESENT;
		}
	}
	
	if (ringFragmentPresent != null) {
		int ringFragmentNumber = getRingFragmentNumber (ringFragmentPresent);
		System.out.println("Searching for matching ring fragment # = " + ringFragmentNumber 
					+ " = ring fragment name " + getRingFragmentName(ringFragmentNumber));
		// Minimum equal to maximum: only this exact ring number matches.
		key_min_coords[RING_FRAGMENT_COORD] = ringFragmentNumber;
		key_max_coords[RING_FRAGMENT_COORD] = ringFragmentNumber;
		// A name not in the database gets the range 1..0, which no point satisfies.
		if ((ringFragmentNumber == 0) && (ringFragmentPresent.compareTo(NO_RING_NAME) != 0))
			key_min_coords[RING_FRAGMENT_COORD] = 1;
	}
	else {
		// no constraint for the ring fragment
		key_max_coords[RING_FRAGMENT_COORD] = Integer.MAX_VALUE;
  }

	return MBRFactory.newMBR(key_min_coords, key_max_coords);
}
	
/**
 * Linear scan over every key; returns coordinate 0 of each match as a decimal string, in database
 * order.
 */
public ArrayList<String> matchChemicals(ArrayList<String> fragmentsPresent, ArrayList<String> fragmentsMissing) 
throws DatabaseExceptions.TransactionException, DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, HGtree.MBRsMustBeRebuiltException, HGtree.DimensionMismatch {
	ArrayList<String> results = new ArrayList<String>();
	MBR theRangeQuery = getRangeQuery(fragmentsPresent, fragmentsMissing);
	
	for (HilbertCodifier.Point key: allKeys) {
		if (theRangeQuery.contains(key)) {
			int [] coords = key.getCoords();
			results.add(Integer.toString(coords[0]));
		}
	}
	return results;
}

public ArrayList<String> matchChemicals(ArrayList<String> fragmentsPresent, 
	                                      ArrayList<String> fragmentsMissing,
	                                      String ringFragmentPresent) 
throws DatabaseExceptions.TransactionException, DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, HGtree.MBRsMustBeRebuiltException, HGtree.DimensionMismatch {							
ArrayList<String> results = new ArrayList<String>();
MBR theRangeQuery = getRangeQuery(fragmentsPresent, fragmentsMissing, ringFragmentPresent);

for (HilbertCodifier.Point key: allKeys) {
	if (theRangeQuery.contains(key)) {
		int [] coords = key.getCoords();
		results.add(Integer.toString(coords[0]));
	}
}
return results;
}
	
public Constraint[] getDefaultQueryParams() {
	Constraint[] q = new Constraint[numFragmentNames];
		
	for (int i = 0; i < numFragmentNames; i++) {
		q[i] = new Constraint(getFragmentName(i));
	}

	return q;
}
	
/**
 * Searches the one-ID box [chemID, chemID] and returns the chemical at the same index of the
 * parallel list, or null if the name is unknown or no key matches. If IDs repeat, the first match
 * wins.
 */
public Chemical getChemicalByName(String chemName) 
throws DatabaseExceptions.TransactionException, DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, HGtree.MBRsMustBeRebuiltException, HGtree.DimensionMismatch {
	Integer chemID = getChemID(chemName);
	if (chemID == null) return null; // unknown name
	MBR theRangeQuery =  getChemIDSearchRegion(chemID, chemID);
	
	for (int i = 0; i < allKeys.size(); i++) {
		HilbertCodifier.Point key = allKeys.get(i); 
		if (theRangeQuery.contains(key)) {
			return allChemicals.get(i);
		}
	}
	return null;
	
}	

/**
 * Uses the map and ignore list given to the constructor and builds a new ChemicalDetail for each
 * match.
 */
public ArrayList<ChemicalDetail> findAnalogs(ChemicalDetail chemDetail) 
throws DatabaseExceptions.TransactionException, DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, HGtree.MBRsMustBeRebuiltException, HGtree.DimensionMismatch {
		ArrayList<ChemicalDetail> results = new ArrayList<ChemicalDetail>();

		MBR theRangeQuery = getAnalogSearchRegion(chemDetail, fragmentMap, ignoreList);

		for (int i = 0; i < allKeys.size(); i++) {
			HilbertCodifier.Point key = allKeys.get(i); 
			if (theRangeQuery.contains(key)) {
				ChemicalDetail matchingChemDetail = new ChemicalDetail(allChemicals.get(i), this);
				results.add(matchingChemDetail);
			}
		}
		return results;
	}
	
	/**
	 * Builds the key for a ChemicalDetail: all flags 0, a 1 for each listed fragment, the ring
	 * number, the CAS number in coordinate 0, then the group marks. With group {4,5}, a chemical
	 * holding 4 ends with 4 at 3 and 5 at 2.
	 */
	public HilbertCodifier.Point getKey(ChemicalDetail chemDetail, ArrayList<ArrayList<String>> genericMap) {
		int [] coords = new int[NUM_DIMENSIONS];

		for (int i = 0; i < NUM_DIMENSIONS; i++) 
			coords[i] = NOT_PRESENT;
		
		int casNumber = chemDetail.getCASNumber();
		double molecularWeight = chemDetail.getMolecularWeight();
		List<String> fragmentNames = chemDetail.getFragments();

		for (int i = 0; i < fragmentNames.size(); i++) {
			coords[getFragmentNumber(fragmentNames.get(i)) + FIRST_FRAGMENT_COORD] = PRESENT;
		}
		
		coords[RING_FRAGMENT_COORD] = getRingFragmentNumber(chemDetail.getRingNotation());
		
		coords[CHEM_ID_COORD] = casNumber;
		// This must run after the fragment loop. An unknown fragment name has number -1, so the
		// loop writes PRESENT into coordinate 1, and this line then overwrites it with the
		// molecular weight.
		coords[MOLECULAR_WT_COORD] = (int) Math.floor(molecularWeight); // integer part of the MW
		
		// for each group of fragments that will be mapped together..
		// if one fragment is YES or MAPPED_AND_PRESENT, MAPPED is added to all of them 
		if (genericMap != null) {
			for (int i = 0; i < genericMap.size(); i++) {
			 
				// get positions of mapped fragments in fragmentNames[]
				int [] fragPos = new int[genericMap.get(i).size()]; 
				for (int j = 0; j < genericMap.get(i).size(); j++)	{		
					// Binary search over the sorted name array gives the same index as
					// fragmentNamesToNumber. Names not in the database come back negative and are
					// skipped below.
					fragPos[j] = Arrays.binarySearch(this.fragmentNames, 0, this.fragmentNames.length, genericMap.get(i).get(j));
				}
				
				// if one or more are set, set all others to MAPPED, unless they are MAPPED_AND_PRESENT already 
				for (int j = 0; j < genericMap.get(i).size(); j++) {
					if (fragPos[j] >= 0) {
						// Only a member that is actually in the chemical (PRESENT or
						// MAPPED_AND_PRESENT) triggers its group. A member that is only MAPPED
						// because of an earlier group does not, so with groups {4,5} and {5,9} a
						// chemical holding 4 marks 5 but leaves 9 at 0.
						if ((coords[fragPos[j] + FIRST_FRAGMENT_COORD] == PRESENT)
								|| (coords[fragPos[j] + FIRST_FRAGMENT_COORD] == MAPPED_AND_PRESENT)) {
							for (int k = 0; k < genericMap.get(i).size(); k++) {
								// The "< MAPPED" test adds MAPPED at most once per member.
								// NOT_PRESENT becomes MAPPED (0 to 2), PRESENT becomes
								// MAPPED_AND_PRESENT (1 to 3), and a member listed twice in a
								// group never passes 3.
								if ((fragPos[k] >= 0) && (coords[fragPos[k] + FIRST_FRAGMENT_COORD] < MAPPED))
									coords[fragPos[k] + FIRST_FRAGMENT_COORD] += MAPPED;
							}
							// One triggering member is enough; the break stops a second pass over
							// the same group.
							break;
						 }
					}
				}
			}
		}
		
	 	HilbertCodifier.Point thisPoint = PointFactory.newPoint(coords);

		return thisPoint;
	}
	
public MBR getAnalogSearchRegion(ChemicalDetail chemDetail, ArrayList<ArrayList<String>> genericMap,
	                                       ArrayList<String> ignoreList) {
		
	int key_min_coords [] = new int[min_coords.length];
	int key_max_coords [] = new int[max_coords.length];
	
		HilbertCodifier.Point thisPoint = getKey(chemDetail, genericMap); // All of the fragment IDs for this chemical are set to 1
		
		for (int i = 0; i < key_min_coords.length; i++) {
			key_min_coords [i] = NOT_PRESENT;
			// Every coordinate starts at exactly 0, so a candidate must lack every fragment the
			// target lacks. Only group members and ignored names are widened below.
			key_max_coords [i] = NOT_PRESENT;
		}
		
		int [] pointCoords = thisPoint.getCoords();
		
		// This loop also covers RING_FRAGMENT_COORD and gives it 1..3 whenever the target has a
		// ring. The ring bounds set further down must come after it to overwrite that.
		for (int i = FIRST_FRAGMENT_COORD; i < key_min_coords.length; i++) {
			if (pointCoords[i] > 0) {  // fragment is present in target chemical
				key_min_coords [i] = PRESENT;
				key_max_coords [i] = PRESENT + MAPPED;  // do not pack 3 bits!!!
			}
		}
		
		
		// Next set rules for all mapped fragments in same map group
		// if any are present in the target, then 
		//           the lower search bound of each group member becomes 1 if it is PRESENT or MAPPED_AND_PRESENT in the target (see getKey())
		//           else the lower search bound is set to 0
		//           the upper bounds for all group members we set to 3 (YES plus MAPPED)
		if (genericMap != null) {
			for (int i = 0; i < genericMap.size(); i++) {  
				
				
				// get positions of mapped fragments in fragmentNames[]
				int [] fragPos = new int[genericMap.get(i).size()]; 
				for (int j = 0; j < genericMap.get(i).size(); j++)	{		
					fragPos[j] = Arrays.binarySearch(fragmentNames, 0, numFragmentNames, genericMap.get(i).get(j));
				}
				
				
				// if one or more are set, widen the bounds of all group members
				for (int j = 0; j < genericMap.get(i).size(); j++) {
					if (fragPos[j] >= 0) {
						// ">= 1" also lets a MAPPED-only member (value 2) trigger the group here,
						// unlike getKey, which needs a member that is actually present.
						if (thisPoint.getCoords()[fragPos[j] + FIRST_FRAGMENT_COORD] >= 1) {  // this fragment (j)  is present in target chemical
							for (int k = 0; k < genericMap.get(i).size(); k++)  { 
								
								if (fragPos[k] >= 0) {
									if ((thisPoint.getCoords()[fragPos[k] + FIRST_FRAGMENT_COORD] == PRESENT)
					                    || (thisPoint.getCoords()[fragPos[k] + FIRST_FRAGMENT_COORD] == MAPPED_AND_PRESENT)) { // other fragment (k) is PRESENT or MAPPED_AND_PRESENT in the target chemical
										// Members present in the target stay required (1..3) and
										// the rest of the group becomes optional (0..3). With
										// group {4,5}, a target holding 4 matches chemicals with 4
										// alone or with 4 and 5.
										key_min_coords [fragPos[k] + FIRST_FRAGMENT_COORD] = PRESENT;
									}
									else {   // target fragment k is not present
										key_min_coords [fragPos[k] + FIRST_FRAGMENT_COORD] = NOT_PRESENT;
									}
									
								}
								
								if (fragPos[k] >= 0)  {
									key_max_coords [fragPos[k] + FIRST_FRAGMENT_COORD] = PRESENT + MAPPED;
								}
							}
							break;
						}
					}
				}
			}
		}
		
		
		if (ignoreList != null) {
			for (int i = 0; i < numFragmentNames; i++) {
				for (int j = 0; j < ignoreList.size(); j++) {
					// This is a substring test, so with ignoreCandXfragments any fragment name
					// containing "C" or "X" becomes optional (0..3). It runs after the group step,
					// so it overrides those bounds.
					if (fragmentNames[i].contains(ignoreList.get(j))) {
						key_min_coords [i + FIRST_FRAGMENT_COORD] = NOT_PRESENT;
						key_max_coords [i + FIRST_FRAGMENT_COORD] = PRESENT + MAPPED;
					}
				}
			}
		}
		
		
		key_min_coords [CHEM_ID_COORD] =  0;
		key_max_coords [CHEM_ID_COORD] =  Integer.MAX_VALUE;
		key_min_coords [MOLECULAR_WT_COORD] =  0;
		key_max_coords [MOLECULAR_WT_COORD] =  Integer.MAX_VALUE;

		// A null notation or NO_RING_NAME falls to the else branch and matches only chemicals
		// whose ring coordinate is 0.
		if ((chemDetail.getRingNotation() != null)   &&   (chemDetail.getRingNotation() != "")
			                                         &&  (chemDetail.getRingNotation().compareTo(NO_RING_NAME) != 0))  {
			int ringID = getRingFragmentNumber(chemDetail.getRingNotation());
			// A ring not in the database gets the range 1..0, which no point satisfies.
			key_min_coords [RING_FRAGMENT_COORD] =  (ringID == 0) ? 1 : ringID;
			key_max_coords [RING_FRAGMENT_COORD]  =  ringID;
			
			
		}
		else {
			// no ring specified = matches only chemicals without a ring
			key_min_coords[RING_FRAGMENT_COORD] = NOT_PRESENT;
			key_max_coords[RING_FRAGMENT_COORD] = NOT_PRESENT;
		}

		return MBRFactory.newMBR(key_min_coords, key_max_coords);
	}
	
/**
 * Inclusive chemical ID range, with every other coordinate left at its widest.
 */
public MBR getChemIDSearchRegion(int minChemID, int maxChemID){
	int key_min_coords [] = new int[min_coords.length];
	int key_max_coords [] = new int[max_coords.length];
	
	for (int i = 0; i < key_min_coords.length; i++) {
		key_min_coords [i] = NOT_PRESENT;
		key_max_coords [i] = PRESENT+MAPPED; // do not rely on using any 3 bits in the point coords
	}

	key_min_coords [0] = minChemID;
	key_max_coords [0] = maxChemID;

	key_min_coords [1] =  0;
	key_max_coords [1] =  Integer.MAX_VALUE;

	// no constraint for the ring fragment
	key_min_coords[RING_FRAGMENT_COORD] = 0;
	key_max_coords[RING_FRAGMENT_COORD] = Integer.MAX_VALUE;

	// create and return the MBR
	MBR theSearchRegion = MBRFactory.newMBR(key_min_coords, key_max_coords);
	return theSearchRegion;
}
	
/**
 * Numbers fragments by sorted position. Number n lives at coordinate n + 2, so at most
 * MAX_NUM_FRAGMENT_IDS names fit before the ring coordinate. The binary searches elsewhere rely on
 * this array staying sorted.
 */
public void setFragmentNames(TreeSet<String> fragmentNamesList) {
	
	numFragmentNames = fragmentNamesList.size();
	fragmentNames = new String[fragmentNamesList.size()];
	fragmentNames = fragmentNamesList.toArray(fragmentNames);
	Arrays.sort(fragmentNames, 0, numFragmentNames);
	
	for (int i = 0; i < fragmentNames.length; i++) 
		fragmentNamesToNumber.put(fragmentNames[i], i);
	}
	
	/**
	 * Ring numbering here is 0-based; getRingFragmentNumber adds 1 so that 0 can mean no ring.
	 */
	public void setRingFragmentNames(TreeSet<String> ringFragmentNamesList) {
	
	numRingFragmentNames = ringFragmentNamesList.size();
	ringFragmentNames = new String[ringFragmentNamesList.size()];
	ringFragmentNames = ringFragmentNamesList.toArray(ringFragmentNames);
	Arrays.sort(ringFragmentNames, 0, numRingFragmentNames);
	for (int i = 0; i < ringFragmentNames.length; i++) 
	 	ringFragmentNamesToNumber.put(ringFragmentNames[i], i);
	
}
	
 public String getFragmentName(int fragNumber) {
	return new String(fragmentNames[fragNumber]);
}

 /**
  * Takes ring codes as stored in keys (index + 1); 0 or a negative value gives null.
  */
 public String getRingFragmentName(int fragNumber) {
	if (fragNumber > 0) // zero is the code for no ring
		return new String(ringFragmentNames[fragNumber - 1]);
	else
		return null;
}

/**
 * Returns -1 for an unknown name. Callers must check it, since -1 + FIRST_FRAGMENT_COORD is the
 * molecular weight coordinate.
 */
public int getFragmentNumber(String fragName) {
	Integer fragNumber = fragmentNamesToNumber.get(fragName);
	if (fragNumber == null) return -1;
	else return fragNumber;
}

/**
 * Unknown names get 0, the same code as no ring; known rings are 1 to numRingFragmentNames.
 */
public int getRingFragmentNumber(String fragName) {
	Integer fragNumber = (fragName == null) ? null : ringFragmentNamesToNumber.get(fragName);
	if (fragNumber == null) return 0; // zero is code for no ring 
	else return (fragNumber+1);  // so add 1 to store the ring chemical
}


/**
 * Unlike the ChemicalDetail overload, present fragments are pinned to exactly 1 (until widened by
 * their group), and the ring coordinate is left open from 0 to Integer.MAX_VALUE.
 */
public MBR getAnalogSearchRegion(Chemical chem, ArrayList<ArrayList<String>> genericMap,
	                                       ArrayList<String> ignoreList) {
 	int key_min_coords [] = new int[min_coords.length];
	int key_max_coords [] = new int[max_coords.length];
	
		HilbertCodifier.Point thisPoint = chem.getKey(this, genericMap);
		
		for (int i = 0; i < key_min_coords.length; i++) {
			key_min_coords [i] = NOT_PRESENT;
			key_max_coords [i] = NOT_PRESENT;
		}
		
		key_max_coords [0] =  Integer.MAX_VALUE; // chemical number -- not fixed to be the same as for the point
		key_max_coords [1] =  Integer.MAX_VALUE; // mol wt -- any

		key_max_coords[RING_FRAGMENT_COORD]  =  Integer.MAX_VALUE;
		
		// copy the chemical fragment array to the search bounds
		for (int i = 0; i < chem.numFragments; i++) {
			// fragmentsPresent holds fragment numbers, shifted by FIRST_FRAGMENT_COORD like every
			// other fragment coordinate; only the first numFragments entries are read.
			key_min_coords [chem.fragmentsPresent[i] + FIRST_FRAGMENT_COORD] = PRESENT;
			key_max_coords [chem.fragmentsPresent[i] + FIRST_FRAGMENT_COORD] = PRESENT;
		}

		// now, find bounds for all mapped fragments in same map group
		// if any are present in the target, then 
		//           the lower bound of each group member is 1 if it is PRESENT or MAPPED_AND_PRESENT in the point, else 0
		//           the upper bounds for all group members we set to 3 (YES plus MAPPED)
		if (genericMap != null) {
			for (int i = 0; i < genericMap.size(); i++) {  
				
				// get positions of mapped fragments in fragmentNames[]
				int [] fragPos = new int[genericMap.get(i).size()]; 
				for (int j = 0; j < genericMap.get(i).size(); j++)	{		
					fragPos[j] = Arrays.binarySearch(fragmentNames, 0, numFragmentNames, genericMap.get(i).get(j));
				}
				
				// for each fragment in the map group
				for (int j = 0; j < genericMap.get(i).size(); j++) {
					// if the map mate is set in the point
					if ((fragPos[j] >= 0) && (thisPoint.getCoords()[fragPos[j] + FIRST_FRAGMENT_COORD] >= 1)) {
						// then set the bounds of every map mate (including this one)
						for (int k = 0; k < genericMap.get(i).size(); k++) {
							// set the minimum for this fragment (k)
							// (map mates will have different actual values 0,1,2,3)
							if ((fragPos[k] >= 0) 
								                    && ((thisPoint.getCoords()[fragPos[k] + FIRST_FRAGMENT_COORD] == PRESENT)
								                        || (thisPoint.getCoords()[fragPos[k] + FIRST_FRAGMENT_COORD] == MAPPED_AND_PRESENT))) {
								key_min_coords [fragPos[k] + FIRST_FRAGMENT_COORD] = 1;
							} 
							else {
								// else set to zero
								if (fragPos[k] >= 0) key_min_coords [fragPos[k] + FIRST_FRAGMENT_COORD] = 0;
							}
							//always set the maximum to 3, because we can match either 2 or 3 for these fragments
							if (fragPos[k] >= 0) key_max_coords [fragPos[k] + FIRST_FRAGMENT_COORD] = PRESENT + MAPPED;
						}
						break;
					}
				}
			}
		}
		
		
		// 	we allow the lower bound for the ignore list to be zero,
		//  and also the upper bound to be 3,
		//  to treat fragments on the ignore list as optional
		if (ignoreList != null) {
			for (int i = 0; i < numFragmentNames; i++) {
				for (int j = 0; j < ignoreList.size(); j++) {
					if (fragmentNames[i].contains(ignoreList.get(j))) {
						key_min_coords [i + FIRST_FRAGMENT_COORD] = NOT_PRESENT;
						// This runs last, so it overrides the exact and group bounds set above.
						key_max_coords [i + FIRST_FRAGMENT_COORD] = PRESENT + MAPPED;  // so do not do bit packing !!!
					}
				}
			}
		}
	
	return MBRFactory.newMBR(key_min_coords, key_max_coords);
}

	
	/**
	 * Demo: builds the database with the halogen map and the C/X ignore list, then times one
	 * fragment query and one ring query.
	 */
	public static void main(String[] args) 
	throws Exception {
	ArrayList<String> files = new ArrayList<String>();
	
	// ---------------
	files.add("map_halogens.txt");
	FragmentMapReader reader = new FragmentMapReader(files);
	ArrayList<ArrayList<String>> haloMap = reader.getFragmentMap();
	ArrayList<ChemicalDetail> dbList = ChemicalDatabaseReader.load("/Users/sample/Desktop/database.txt");
	
	Date start = new Date();
	ChemicalDatabase myESCquery = new ChemicalDatabase(dbList, haloMap, ignoreCandXfragments); 
	Date stop = new Date();
	long elapsedTimeToBuildDBInMsec = stop.getTime()-start.getTime();
	double elapsedTimeToBuildDBInSec = elapsedTimeToBuildDBInMsec / 1000.0;
	double elapsedTimeToBuildDBInMin = elapsedTimeToBuildDBInMsec / 60000.0;
	System.out.println("\n\nTime to build chemical DB == " + elapsedTimeToBuildDBInSec + " seconds, = " 
		                                                                + elapsedTimeToBuildDBInMin + " minutes");	
		
	// ---------------

	ArrayList<String> fragmentsPresent = new ArrayList<String>();
	fragmentsPresent.add("1E");

	start = new Date();
	ArrayList<String> matches  = myESCquery.matchChemicals(fragmentsPresent, null);
	stop = new Date();
	long elapsedTimeToQueryDB = stop.getTime()-start.getTime();

	System.out.println("Time to query chemical DB for all chemicals that have fragment 1E == " + elapsedTimeToQueryDB + " milliseconds\n\n");	

	for (String match : matches) {
		System.out.println("Chemical containing fragment 1E = " + match);
	}

	// ---------------
	start = new Date();
	matches = myESCquery.matchChemicals(null, null, "1a1b1b1b1d");
	stop = new Date();
	elapsedTimeToQueryDB = stop.getTime()-start.getTime();

	System.out.println("Time to query chemical DB for all chemicals that have ring fragment 1a1b1b1b1d == " + elapsedTimeToQueryDB + " milliseconds\n\n");	
		
	for (String match : matches) {
		System.out.println("Chemical containing ring fragment 1a1b1b1b1d = " + match);
	}
	}
}
