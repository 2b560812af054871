/*
 * Runs GlobalMembersLogkow2.DeriveAimFragments in three ways: a length-checked call on one string,
 * a console demo on one fixed SMILES string, and a batch run that turns each line of an input text
 * file into one output line. The single-string call and the demo both clear the first character of
 * the shared static cChemical buffer before deriving.
 */
package com.brinovan.start;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class AimFrags {

  // Derives the AIM fragments for a Smiles string; returns "Error" if the input is too long
  public static String GetAimFragments(String SmilesInput) {
    // The initial 300-character value is always replaced, either by "Error" or by the derivation
    // result.
    String AimStringOutput = new String(new char[300]);
    cChemical[0] = '\0';
    // A length of 359 is still accepted, while 360 or more returns "Error" before the derivation
    // runs.
    if (SmilesInput.length() > 359)
    {
      return "Error";
    }

    AimStringOutput = GlobalMembersLogkow2.DeriveAimFragments(SmilesInput);

    return AimStringOutput;
  }

  // This driver is just a testing framework for the AIM Fragment function
  public static void main(String[] args) {

    String SmilesInput = new String(new char[400]);
    String AimStringOutput = new String(new char[300]);

    SmilesInput = "C2(C(=O)(C=C(N(N=2)c1ccc(cc1)Cl)C))C(=O)OK";

    cChemical[0] = '\0'; // delete last chemical derivation
    AimStringOutput = GlobalMembersLogkow2.DeriveAimFragments(SmilesInput);

    System.out.println(AimStringOutput + " ");
  } // main

  // AIM Fragments file I/O testing
  public static void TestAimFileRead() {
    FileInputStream myFile = null;
    FileOutputStream fostream = null;
    BufferedReader reader = null;
    String AimStringOutput = new String(new char[300]);
    try {
      // Both files use fixed absolute Windows paths, and the output file is created or truncated
      // on each run.
      myFile = new FileInputStream("c:\\AimTest\\AimInput.txt");
      InputStreamReader inputStreamReader = new InputStreamReader(myFile,"UTF8");
      reader = new BufferedReader(inputStreamReader);

      fostream = new FileOutputStream("c:\\AimTest\\AimOutput.txt");
      OutputStreamWriter oswriter = new OutputStreamWriter(fostream);
      BufferedWriter bwriter = new BufferedWriter(oswriter);
      String nextLine;
      boolean eof = false;
      while (eof == false) {
        nextLine = reader.readLine();
        
        if (nextLine == null)
            {
            // end of file has been reached
            bwriter.close();
            oswriter.close();
            fostream.close();
            eof = true;
            }
            else
        {
          // Each line, even an empty one, is passed straight to the derivation, so the output has
          // exactly one line per input line.
          AimStringOutput = GlobalMembersLogkow2.DeriveAimFragments(nextLine);
          bwriter.write(AimStringOutput);
          bwriter.newLine();
          // Flushing after every line means results written so far are kept in the file if a later
          // line throws.
          bwriter.flush();
        }
      }
    }
    catch (IOException e) {
      // Read and write failures are only printed, so the caller gets no sign that the run stopped
      // early.
      System.out.println("Problem reading file ... " + e.getMessage());
    }
    finally {
      // This runs on both normal and failed paths, so fostream may be closed a second time here.
      try {
        if (fostream != null) {
          fostream.close();
        }
        if (myFile != null) {
          reader.close();
          myFile.close();
        }
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
  } // end TestAimFileRead()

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

} // end class AimFrags
