/*
 * Holds one chemical record (ID, name, weight, SMILES text, and the numeric fragment list with the
 * ring fragment stored last) and turns it into a search key, a match verdict against another
 * record, or a fixed byte layout. Records are filled from a ChemicalDetail by asking the
 * ChemicalDatabase for fragment numbers, and later read back through db.fragmentNames, so both
 * calls must use the same database. getKey, getMatchNumbers and getMatchReasons all rely on the
 * first numFragments-1 entries of fragmentsPresent being ordinary fragments and entry
 * numFragments-1 being the ring number. toBytes and both fromBytes methods write and read the same
 * field order, and the readers assume each string takes MAX_NAME_LENGTH bytes.
 */
package com.dalravo.aim.engine;

import IxneRen.HilbertCodifier;
import IxneRen.PointFactory;

import Hpf.ArrayElementSerializer;
import Hpf.ByteEncoder;
import Hpf.DatabaseExceptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class Chemical implements ArrayElementSerializer
{
	public final static int UNKNOWN_ID =		0;
	/**
	 * Capacity of fragmentsPresent in every constructor, counting the ring entry, so at most 199
	 * ordinary fragments fit beside it.
	 */
	public final static int MAX_FRAGMENTS_PER_CHEMICAL =  200;
	/**
	 * Size in bytes that fromBytes reads for each string field.
	 */
	public final static int MAX_NAME_LENGTH =	          300;
	
	private int chemID;
	private String chemName=null;
	private double molecularWeight;
	private String mSmil=null;
	/**
	 * Number of used entries in fragmentsPresent, including the ring entry; zero means no
	 * fragments have been loaded.
	 */
	int numFragments;
	int[] fragmentsPresent;//fragment numbers of this chemical, the ring fragment number last
	private String ringFragmentName;
	private ArrayList<String> userDefinedData;
	
	public Chemical()
	{
	  //initialize component arrays
		this.fragmentsPresent = new int[MAX_FRAGMENTS_PER_CHEMICAL];
		for(int i =0;i<MAX_FRAGMENTS_PER_CHEMICAL;i++)
	  	  this.fragmentsPresent[i]=0;
	  ringFragmentName=null;
	  userDefinedData=null;
	}

	/**
	 * Copies every field but userDefinedData, which stays null; the fragment numbers go into a new
	 * array so the copy never shares it, and c.fragmentsPresent must hold at least
	 * MAX_FRAGMENTS_PER_CHEMICAL entries.
	 */
	public Chemical(Chemical c)
	{
		//initialize component arrays
		this.fragmentsPresent = new int[MAX_FRAGMENTS_PER_CHEMICAL];
		for(int i =0;i<MAX_FRAGMENTS_PER_CHEMICAL;i++)
	  	  this.fragmentsPresent[i]=0;
		this.ringFragmentName=null;
		this.userDefinedData=null;
		this.chemID = c.chemID;
		this.chemName = c.chemName;
		this.molecularWeight=c.molecularWeight;
		this.mSmil=c.mSmil;
		this.numFragments=c.numFragments;
		this.ringFragmentName = c.ringFragmentName;
		for (int i=0;i<MAX_FRAGMENTS_PER_CHEMICAL;i++)
			this.fragmentsPresent[i] = c.fragmentsPresent[i];
	}

	/**
	 * numFragments starts at its default of zero here, so fragments are appended in the detail's
	 * iteration order and the ring number is added after them as the last entry.
	 */
	public Chemical(ChemicalDetail chemDetail, ChemicalDatabase db)
 	{
		//initialize component arrays
		this.fragmentsPresent = new int[MAX_FRAGMENTS_PER_CHEMICAL];
		for(int i =0;i<MAX_FRAGMENTS_PER_CHEMICAL;i++)
	  	  this.fragmentsPresent[i]=0;
		this.ringFragmentName=null;
		this.userDefinedData=null;
		this.chemID = chemDetail.getCASNumber();
		this.chemName = chemDetail.getName();
		this.molecularWeight=chemDetail.getMolecularWeight();
		this.mSmil=chemDetail.getSmilesNotation();
		this.ringFragmentName = chemDetail.getRingNotation();
		Iterator<String> fragIt = chemDetail.getFragments().iterator();
		int fragNumber=0,ringFragNumber=0;
		while (fragIt.hasNext())
		{
			fragNumber = db.getFragmentNumber(fragIt.next());
			this.numFragments++;
			this.fragmentsPresent[this.numFragments-1] = fragNumber;
		}
		// The ring number always takes one slot even when the list of other fragments is empty, so
		// numFragments ends at one or more.
		ringFragNumber = db.getRingFragmentNumber(this.ringFragmentName);
		this.numFragments++;
		this.fragmentsPresent[this.numFragments-1] = ringFragNumber;
	}
	
	/**
	 * Reloads this object in place from a detail; the array is zeroed and the count reset first so
	 * no entries from the earlier chemical survive past the new count; userDefinedData is left as
	 * it was.
	 */
	public void setTo(ChemicalDetail chemDetail, ChemicalDatabase db)
	{
		this.chemID = chemDetail.getCASNumber();
		this.chemName = chemDetail.getName();
		this.molecularWeight=chemDetail.getMolecularWeight();
		this.mSmil=chemDetail.getSmilesNotation();
		this.ringFragmentName = chemDetail.getRingNotation();
		for (int k=0;k<this.fragmentsPresent.length;k++)
		{
			this.fragmentsPresent[k]=0;
		}
		this.numFragments=0;
		Iterator<String> fragIt = chemDetail.getFragments().iterator();
		int fragNumber=0,ringFragNumber=0;
		while (fragIt.hasNext())
		{
			fragNumber = db.getFragmentNumber(fragIt.next());
			this.numFragments++;
			this.fragmentsPresent[this.numFragments-1] = fragNumber;
		}
		ringFragNumber = db.getRingFragmentNumber(this.ringFragmentName);
		this.numFragments++;
		this.fragmentsPresent[this.numFragments-1] = ringFragNumber;
	}

	public String getChemName()
	{
		return chemName;
	}
	
	public String getSmilCode()
	{
		return mSmil;
	}
	
	public int getChemID()
	{
		return chemID;
	}
	
	public double getMolecularWeight()
	{
		return molecularWeight;
	}
	
	public void setMolecularWeight(double molecularWeight)
	{
		this.molecularWeight=molecularWeight;
	}

	public void setUserDefinedData(ArrayList<String> userData)
	{
		this.userDefinedData = userData;
	}

	public ArrayList<String> getUserDefinedData()
	{
		return this.userDefinedData;
	}

	public String getRingFragmentName()
	{
		return ringFragmentName;
	}
	
	public void setRingFragmentName(String ringFragmentName)
	{
		this.ringFragmentName = ringFragmentName;
	}
	
  /**
   * The loop stops at numFragments-1 to skip the ring entry; with numFragments of 0 or 1 the
   * result is an empty list.
   */
  public ArrayList<String> getFragmentNames(ChemicalDatabase db)
  {
	ArrayList<String> results = new ArrayList<String>();
	  
	// the last of the numFragments entries is the ring fragment number
	for (int i = 0;i<this.numFragments-1;i++)
	{
		  results.add(new String(db.fragmentNames[this.fragmentsPresent[i]]));
	  }
	  return results;
  }
    
	/**
	 * Builds a coordinate array in which each present fragment's slot (offset by
	 * FIRST_FRAGMENT_COORD) is set to PRESENT, plus the ring number, chemical ID and whole-number
	 * weight in their own slots. Example: fragments {3, 7} with ring 12 and weight 180.16 set
	 * slots 3+FIRST and 7+FIRST to PRESENT, the ring slot to 12 and the weight slot to 180.
	 */
	public HilbertCodifier.Point getKey(ChemicalDatabase db, ArrayList<ArrayList<String>> genericMap)
	{
		int[] coords = new int[ChemicalDatabase.NUM_DIMENSIONS];
		int i;

		for (i=0;i<ChemicalDatabase.NUM_DIMENSIONS;i++)
			coords[i]=0;

		for (i=0;i<this.numFragments-1;i++)
			coords[this.fragmentsPresent[i]+ChemicalDatabase.FIRST_FRAGMENT_COORD]=ChemicalDatabase.PRESENT;
		coords[ChemicalDatabase.RING_FRAGMENT_COORD]=this.fragmentsPresent[this.numFragments-1];
		coords[ChemicalDatabase.CHEM_ID_COORD] = this.chemID;
		coords[ChemicalDatabase.MOLECULAR_WT_COORD] = (int)Math.floor(this.molecularWeight);
		//deal with generic maps
		if (genericMap!=null)
		{
			for (i=0;i<genericMap.size();i++)
			{
				//yeah this is probably inefficient, but it's ok
				int[] fragPos = new int[genericMap.get(i).size()];
				for (int j=0;j<genericMap.get(i).size();j++)
				{
					// binarySearch needs db.fragmentNames sorted over its first numFragmentNames
					// entries; a name not found gives a negative position and is skipped below.
					fragPos[j] = Arrays.binarySearch(db.fragmentNames,0,db.numFragmentNames,genericMap.get(i).get(j));
				}
				for (int j=0;j<genericMap.get(i).size();j++)
				{
					if (fragPos[j]>=0 && (coords[fragPos[j]+ChemicalDatabase.FIRST_FRAGMENT_COORD]==ChemicalDatabase.PRESENT || coords[fragPos[j]+ChemicalDatabase.FIRST_FRAGMENT_COORD]==ChemicalDatabase.MAPPED_AND_PRESENT))
					{
						//a member of this 'family' is present, so mark every known member of it
						for (int k=0;k<genericMap.get(i).size();k++)
						{
							// The check against MAPPED keeps a slot from getting MAPPED added
							// twice when it belongs to more than one group.
							if (fragPos[k]>=0 && coords[fragPos[k]+ChemicalDatabase.FIRST_FRAGMENT_COORD]<ChemicalDatabase.MAPPED)
							{
								coords[fragPos[k]+ChemicalDatabase.FIRST_FRAGMENT_COORD]+=ChemicalDatabase.MAPPED;
							}
						}							
						// Once one present member has marked the group, the remaining members need
						// no test.
						break;
					}
				}
			}
		}
		return(PointFactory.newPoint(coords));
	}


	
	/**
	 * Returns 1 for a pass-one match, 2 for a pass-two match through the fragment map or ignore
	 * list, and 0 otherwise. Pass one needs equal fragment counts plus either the same chemical ID
	 * or identical fragment numbers in the same positions, ring included.
	 */
	public int getMatchNumbers(ChemicalDatabase db, Chemical aChem, ArrayList<ArrayList<String>> fragmentMap, ArrayList<String> ignoreList)
	{
		boolean fragsMatch = true;
		boolean fragsMapped=false;
		boolean fragsIgnored=false;
		if (this.numFragments ==aChem.numFragments)
		{
		  if (this.chemID == aChem.chemID) //compound IDs should be unique in the database
		  {
			return (1);
		  }
		  else
		  {
		  	// The comparison is position by position, so the same fragments stored in a different
		  	// order do not count as a match here.
		  	for (int i =0;i<this.numFragments;i++)
		  	{
		  		if (this.fragmentsPresent[i]!=aChem.fragmentsPresent[i])
		  		{
		  			fragsMatch=false;
		  			break;
		  		}
		  	}
		  	if (fragsMatch) //compound contains same fragment numbers, but has different compound ID
		  	{
		  		return (1);
		  	}
		  }
		}
		//if more than one fragment, test of fragment IDs gets more difficult...
		if (this.numFragments >=aChem.numFragments)
		{
		  for (int i =0;i<this.numFragments-1;i++)
		  {
		  	if (fragmentMap!=null)
		  	{
		  		for (int j=0;j<fragmentMap.size();j++)
		  		{
		  			for (int k=0;k<fragmentMap.get(j).size();k++)
		  			{
		  				// Map test is an exact name match against any name in any group.
		  				if (db.fragmentNames[this.fragmentsPresent[i]].contentEquals(fragmentMap.get(j).get(k)))
		  				{
		  					fragsMapped=true;
		  				}
					}
				}
			}
			if (ignoreList!=null)
			{
				for (int j=0;j<ignoreList.size();j++)
				{
		  					// Ignore test is a substring test, so an entry marks any fragment
		  					// whose name contains it anywhere.
		  					if (db.fragmentNames[this.fragmentsPresent[i]].contains(ignoreList.get(j)))
		  					{
		  						fragsIgnored=true;
							}
				}
			}
		  }
		  if (ignoreList!=null)
		  {
  			  // Example: if this has fragments {5, 9} and aChem has {5}, fragment 9 is checked
  			  // against the map and list above, and fragment 5 of aChem is checked against the
  			  // ignore list here.
  			  for (int i =0;i<aChem.numFragments-1;i++)
  			  {
  			  		for (int j=0;j<ignoreList.size();j++)
  			  		{
  		  				if (db.fragmentNames[aChem.fragmentsPresent[i]].contains(ignoreList.get(j)))
  		  				{
  		  					fragsIgnored=true;
  					    }
  			  		}
  		      }
		  }
		}
		else //numfragments for the chemical being tested > numfragments for this chemical
		{
  			  for (int i =0;i<aChem.numFragments-1;i++)
  			  {
  		  		if (fragmentMap!=null)
  		  		{
  					for (int j=0;j<fragmentMap.size();j++)
  					{
  						for (int k=0;k<fragmentMap.get(j).size();k++)
  						{
  		  					if (db.fragmentNames[aChem.fragmentsPresent[i]].contentEquals(fragmentMap.get(j).get(k)))
  		  					{
  		  						fragsMapped=true;
  		  					}
  						}
  					}
  				}
  				if (ignoreList!=null)
  				{
  					for (int j=0;j<ignoreList.size();j++)
  					{
 		  					if (db.fragmentNames[aChem.fragmentsPresent[i]].contains(ignoreList.get(j)))
		  					{
		  						fragsIgnored=true;
 				            }
  					}
  				}
  			  }
		  if (ignoreList!=null)
		  {
  			  for (int i =0;i<this.numFragments-1;i++)
  			  {
  			  		for (int j=0;j<ignoreList.size();j++)
  			  		{
  		  				if (db.fragmentNames[this.fragmentsPresent[i]].contains(ignoreList.get(j)))
  		  				{
  		  					fragsIgnored=true;
  					    }
  			  		}
  		      }
		  }
		}
	  
	  //if matching via generic map and/or ignore list, all but the last 'required' step in determining a match
		  //have been accomplished.  Debatable whether we want to allow something that fails either a map test or
		  //an ignore list test, but not the other, so keep that comment in mind...
	  if (fragsMapped && !fragsIgnored){ return (2);} //mapped fragments found and
	  													//no ignored fragments
	  else if (!fragsMapped && fragsIgnored) { return (2);}//no mapped fragments found but
	  														//ignored fragments found
	  else if (fragsMapped && fragsIgnored){ return (2); }//both mapped fragments and
	  													//ignored fragments found
	  else {return (0);}//none of the above
	}

	/**
	 * Mirrors getMatchNumbers step for step but takes plain arrays, tests them without null
	 * checks, and returns a text reason instead of a number, so both methods must be changed
	 * together to keep their verdicts in line.
	 */
	public String getMatchReasons(ChemicalDatabase db, Chemical aChem, String[][] fragmentMap, String[] ignoreList)
	{
		boolean fragsMatch = true;
		boolean fragsMapped=false;
		boolean fragsIgnored=false;
		if (this.numFragments ==aChem.numFragments)
		{
		  if (this.chemID == aChem.chemID) //compound IDs should be unique in the database
		  {
			return ("Pass 1 match: chemical matches itself!");
		  }
		  else
		  {
		  	for (int i =0;i<this.numFragments;i++)
		  	{
		  		if (this.fragmentsPresent[i]!=aChem.fragmentsPresent[i])
		  		{
		  			fragsMatch=false;
		  			break;
		  		}
		  	}
		  	if (fragsMatch) //compound contains same fragment numbers, but has different compound ID
		  	{
		  		return ("Pass 1 match: both chems have same fragment set");
		  	}
		  }
		}
		//if more than one fragment, test of fragment IDs gets more difficult...
		if (this.numFragments >=aChem.numFragments)
		{
		  for (int i =0;i<this.numFragments-1;i++)
		  {
		  	for (int j=0;j<fragmentMap.length;j++)
		  	{
		  		for (int k=0;k<fragmentMap[j].length;k++)
		  		{
		  			if (db.fragmentNames[this.fragmentsPresent[i]].contentEquals(fragmentMap[j][k]))
		  			{
		  				fragsMapped=true;
		  			}
				}
			}
			for (int j=0;j<ignoreList.length;j++)
			{
		  				if (db.fragmentNames[this.fragmentsPresent[i]].contains(ignoreList[j]))
		  				{
		  					fragsIgnored=true;
						}
			}
		  }
			  for (int i =0;i<aChem.numFragments-1;i++)
			  {
			  		for (int j=0;j<ignoreList.length;j++)
			  		{
		  				if (db.fragmentNames[aChem.fragmentsPresent[i]].contains(ignoreList[j]))
		  				{
		  					fragsIgnored=true;
				    }
			  		}
		      }
		}
		else
		{
			  for (int i =0;i<aChem.numFragments-1;i++)
			  {
		  		for (int j=0;j<fragmentMap.length;j++)
		  		{
					for (int k=0;k<fragmentMap[j].length;k++)
					{
	  					if (db.fragmentNames[aChem.fragmentsPresent[i]].contentEquals(fragmentMap[j][k]))
	  					{
	  						fragsMapped=true;
	  					}
					}
				}
				for (int j=0;j<ignoreList.length;j++)
				{
	  					if (db.fragmentNames[aChem.fragmentsPresent[i]].contains(ignoreList[j]))
	  					{
	  						fragsIgnored=true;
        	            }
				}
			  }
			  for (int i =0;i<this.numFragments-1;i++)
			  {
			  		for (int j=0;j<ignoreList.length;j++)
			  		{
		  				if (db.fragmentNames[this.fragmentsPresent[i]].contains(ignoreList[j]))
		  				{
		  					fragsIgnored=true;
				    }
			  		}
		      }
		}
	  
	  //if matching via generic map and/or ignore list, all but the last 'required' step in determining a match
		  //have been accomplished.  Debatable whether we want to allow something that fails either a map test or
		  //an ignore list test, but not the other, so keep that comment in mind...
	  if (fragsMapped && !fragsIgnored){ return ("Pass 2 match: fragments mapped");} //mapped fragments found and
	  													//no ignored fragments
	  else if (!fragsMapped && fragsIgnored) { 
		  // The text lists every ignore entry, not only the ones that matched; for {"ate","ide"}
		  // it reads "Pass 2 match: fragments ending in ate and ide ignored".
		  String result = "Pass 2 match: fragments ending in ";
		  for (int j=0;j<ignoreList.length;j++)
		  {
			  if (j<ignoreList.length-1)
			  {
				  result = result + ignoreList[j]+ " and ";
			  }
			  else 
				  result = result + ignoreList[j];
		  }
		  result = result + " ignored";
		  return (result);
	  }//no mapped fragments found but
	  														//ignored fragments found
	  else if (fragsMapped && fragsIgnored){ String result = "Pass 2 match: fragments mapped and fragments ending in ";
	  for (int j=0;j<ignoreList.length;j++)
	  {
		  if (j<ignoreList.length-1)
		  {
			  result = result + ignoreList[j]+ " and ";
		  }
		  else 
			  result = result + ignoreList[j];
	  }
	  result = result + " ignored";
	  return (result);	}//both mapped fragments and
	  													//ignored fragments found
	  else {return ("No rationale for match (you better not be seeing this in the results!)");}//none of the above
	}

	/**
	 * Writes the three strings, then ID, weight, count, array length and every array entry, the
	 * whole array and not just the used ones. With 200 entries and 300-byte strings the record is
	 * 900+4+8+4+4+800 = 1720 bytes.
	 */
	public byte[] toBytes()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// write out simple types
		try
		{
		  // These messages only print when a string's length is not MAX_NAME_LENGTH, the size
		  // fromBytes reads back; writing goes ahead either way.
		  if (this.chemName.length() != Chemical.MAX_NAME_LENGTH)
			  System.out.println("Chemical name " + this.chemName + " length == " + this.chemName.length());
		  if (this.ringFragmentName.length() != Chemical.MAX_NAME_LENGTH)
			  System.out.println("Ring fragment name " + this.ringFragmentName + " length == " + this.ringFragmentName.length());
		  if (this.mSmil.length() != Chemical.MAX_NAME_LENGTH)
			  System.out.println("SMIL notation " + this.mSmil + " length == " + this.mSmil.length());
		  baos.write(ByteEncoder.stringToBytes(this.chemName));
		  baos.write(ByteEncoder.stringToBytes(this.ringFragmentName));
		  baos.write(ByteEncoder.stringToBytes(this.mSmil));
		  baos.write(ByteEncoder.intToBytes(this.chemID));
		  baos.write(ByteEncoder.doubleToBytes(this.molecularWeight));
		  baos.write(ByteEncoder.intToBytes(this.numFragments));
		  baos.write(ByteEncoder.intToBytes(this.fragmentsPresent.length));
		  for (int i=0;i<this.fragmentsPresent.length;i++)
		  {
			  baos.write(ByteEncoder.intToBytes(this.fragmentsPresent[i]));
		  }
		}
		catch (Exception e) {e.printStackTrace();}
		
		return baos.toByteArray();
	}

	/**
	 * Reads fields in the order toBytes writes them; the array is rebuilt at the stored length,
	 * which can differ from MAX_FRAGMENTS_PER_CHEMICAL. userDefinedData is not part of the layout.
	 */
	public void fromBytes(byte[] bytes)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try
		{
			byte[] myIntBytes = new byte[4];
			byte[] myDoubleBytes = new byte[8];
			// One buffer is reused for all three strings, each read as a fixed MAX_NAME_LENGTH
			// block.
			byte[] myStringBytes = new byte[Chemical.MAX_NAME_LENGTH];
			bais.read(myStringBytes);
			this.chemName = ByteEncoder.stringFromBytes(myStringBytes);
			bais.read(myStringBytes);
			this.ringFragmentName = ByteEncoder.stringFromBytes(myStringBytes);
			bais.read(myStringBytes);
			this.mSmil = ByteEncoder.stringFromBytes(myStringBytes);
			bais.read(myIntBytes);
			this.chemID = ByteEncoder.intFromBytes(myIntBytes);
			bais.read(myDoubleBytes);
			this.molecularWeight = ByteEncoder.doubleFromBytes(myDoubleBytes);
			bais.read(myIntBytes);
			this.numFragments = ByteEncoder.intFromBytes(myIntBytes);
			bais.read(myIntBytes);
			int arrayLength = ByteEncoder.intFromBytes(myIntBytes);
			this.fragmentsPresent = new int[arrayLength];
			for (int i=0;i<arrayLength;i++)
			{
				bais.read(myIntBytes);
				this.fragmentsPresent[i] = ByteEncoder.intFromBytes(myIntBytes);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the same layout from one slot of a packed array of records, where the stream covers
	 * only objSizeInBytes bytes starting at subscript*objSizeInBytes; subscript 2 with size 1720
	 * reads bytes 3440 to 5159.
	 */
	public void fromBytes(byte[] bytes, int subscript, int objSizeInBytes)
			throws IOException, DatabaseExceptions.SerializationException
	{
	  // Limiting the stream to one record's window means reads past its end return no more data
	  // instead of running into the next record.
	  ByteArrayInputStream bais = new ByteArrayInputStream(bytes, subscript * objSizeInBytes, objSizeInBytes);
	  try
	  {
	    byte[] myIntBytes = new byte[4];
	    byte[] myDoubleBytes = new byte[8];
	    byte[] myStringBytes = new byte[Chemical.MAX_NAME_LENGTH];
	    bais.read(myStringBytes);
	    this.chemName = ByteEncoder.stringFromBytes(myStringBytes);
	    bais.read(myStringBytes);
	    this.ringFragmentName = ByteEncoder.stringFromBytes(myStringBytes);
	    bais.read(myStringBytes);
	    this.mSmil = ByteEncoder.stringFromBytes(myStringBytes);
	    bais.read(myIntBytes);
	    this.chemID = ByteEncoder.intFromBytes(myIntBytes);
	    bais.read(myDoubleBytes);
	    this.molecularWeight = ByteEncoder.doubleFromBytes(myDoubleBytes);
	    bais.read(myIntBytes);
	    this.numFragments = ByteEncoder.intFromBytes(myIntBytes);
	    bais.read(myIntBytes);
	    int arrayLength = ByteEncoder.intFromBytes(myIntBytes);
	    this.fragmentsPresent = new int[arrayLength];
	    for (int i = 0; i < arrayLength; i++)
	    {
	      bais.read(myIntBytes);
	      this.fragmentsPresent[i] = ByteEncoder.intFromBytes(myIntBytes);
	    }
	  }
	  catch (Exception e)
	  {
	    e.printStackTrace();
	  }
	}
}
