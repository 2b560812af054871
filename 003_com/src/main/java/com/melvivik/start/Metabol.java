/*
 * Passes a SMILES string to GlobalMembersLogkow2.GetMetaboliteString and returns its list of
 * strings, after clearing the first character of cChemical. main runs this on the fixed input
 * "CC(=O)OC", prints each returned item on its own line, and prints the exception message if the
 * call throws. Apart from cChemical, the static buffers and toggles below are neither read nor
 * written in this class.
 */
package com.melvivik.start;

import java.util.List;

    public class Metabol {

        public static List<String> GetMetabolites(String SmilesInput) throws java.lang.Exception
        {
                // Only cChemical[0] is reset here, and any exception from the call below reaches
                // the caller unchanged.
                cChemical[0] = 0;
                return GlobalMembersLogkow2.GetMetaboliteString(SmilesInput);
        }

        public static void main(String args[])
        {
            String SmilesInput = new String(new char[400]);
            List<String> Output;
            SmilesInput = "CC(=O)OC";
            cChemical[0] = 0;
            try {

                Output = GetMetabolites(SmilesInput);
                for (String item : Output)
                {
                    System.out.println(item + " ");
                }
            }
            catch(Exception e){
                System.out.println(e.getMessage());
            }

        }
        public static String szBuffer = new String(new char[400]);
	    public static String cBuff = new String(new char[400]);
	    public static char[] cSmile = new char[370];
        public static char[] cChemical = new char[125];
	    public static char[][] szResBuff = new char[150][82];
	    public static int nResBuffLines;
	    public static String szSaveFile = new String(new char[15]);
	    public static String szFileBuffer = new String(new char[256]);
	    public static String szInputFileBuffer = new String(new char[300]);
	    public static int bEvaToggle = 0;
	    public static int bZwitToggle = 0;
	    public static int bEpiToggle = 0;
	    public static int bPlotToggle = 1;
        public static String szFileNameOut = new String(new char[300]);

}
