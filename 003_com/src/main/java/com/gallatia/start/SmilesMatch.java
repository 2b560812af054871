/*
 * Compares two SMILES strings by running each through CheckSmiMatch.TestSmilesForMatch and
 * comparing the returned strings. A main method runs one sample pair. The static buffers below are
 * shared program state, and cChemical is cleared before each conversion.
 */
package com.gallatia.start;

public class SmilesMatch {

  /**
   * Returns -1 if either result is exactly "Error", 1 if both results are equal, and 0 otherwise.
   */
  public static int GetSmilesMatch(String SmilesInput1, String SmilesInput2)
  {    
    String Value1 = new String(new char [500]);
    String Value2 = new String(new char [500]);
    int stat1 =0;
    int stat2 =0;
    int retVal =0;

    // cChemical[0] is zeroed before each call, so each conversion starts with an empty first entry
    // in the shared buffer.
    cChemical[0] = 0;
    Value1 = CheckSmiMatch.TestSmilesForMatch(SmilesInput1);
    
    System.out.println("Value1: " + Value1 );

    
    stat1 = Value1.compareTo("Error");

    // The second input is not converted when the first one fails.
    if (stat1 == 0) {
      return -1;
    }

    cChemical[0] = 0; 

    Value2 = CheckSmiMatch.TestSmilesForMatch(SmilesInput2);
    
    System.out.println("Value2: " +  Value2) ;
    

    stat2 = Value2.compareTo("Error");
    
    if (stat2 == 0) {
      return -1;
    }


    // Exact, case-sensitive string equality of the two results decides the match.
    int Val = Value2.compareTo(Value1);

  if(Val == 0) {
    retVal = 1;
  }
  else
  {
    retVal = 0;
  }

    return retVal;
  }
  
  
  public static void main( String args[] ) {
    String SmilesInput1 = new String(new char [400]);
    String SmilesInput2 = new String(new char [400]);
    
    SmilesInput1 = "Hn1cccc1";
    SmilesInput2 = "Oc1ccc(C)n1";
    int stat =0;

    stat = GetSmilesMatch(SmilesInput1, SmilesInput2);
    System.out.println("Stat: " + stat);
  }


  public static String szBuffer = new String(new char [400]);
  public static String cBuff = new String(new char [400]);
  public static char cSmile[] = new char[370];
  public static char cChemical [] = new char [125];

  public static char[][] szResBuff = new char[150][82];
  public static int nResBuffLines;
  
  
  public static String szSaveFile = new String(new char [15]);
  public static String szFileBuffer= new String(new char[256]);
  public static String szInputFileBuffer = new String(new char [300]);;
  public static int bEvaToggle = 0;
  public static int bZwitToggle = 0;
  public static int bEpiToggle = 0;
  public static int bPlotToggle = 1;
  public static String szFileNameOut = new String(new char[300]);


}
