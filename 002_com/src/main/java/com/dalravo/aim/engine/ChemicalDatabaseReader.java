package com.dalravo.aim.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ##############################################################################
 * <p>
 * The Document Reader is used to read in the file which contains information
 * for the chemical database and format it into the appropriate information
 * such that PBT Profiler can evaluate the chemical
 * <p>
 * ##############################################################################
 */

public class ChemicalDatabaseReader {
    /**
     * load
     * Reads the tab separated database file and puts each line of data into an
     * ArrayList of (ChemicalDetail) objects.
     * Note: Chemical database line format:
     * Index 0: SMILES string
     * Index 1: CAS number
     * Index 2: Molecular weight
     * Index 3: Ring notation
     * Index 4: Comma separated fragments
     *
     * @param fileName the name of the database file
     * @return the list of chemical details, or null if the file could not be read
     */
    public static ArrayList<ChemicalDetail> load(String fileName) {
        // Any IOException, including the one the reader throws for a missing file, discards
        // everything read so far and makes load return null rather than a partial list.
        try {
            File theFile = new File(fileName);
            // This only prints a message. The reader below is still opened, and a missing file
            // then ends the load with a null result.
            if (!theFile.exists())
                System.out.println("File " + fileName + " does not exist!!!");
            try (BufferedReader input = new BufferedReader(new FileReader(theFile))) {
            String line = null;
            // Rows that split into fewer than five tab fields are skipped without a message.
            // Because split drops trailing empty fields, a row whose fragment column is empty is
            // skipped as well.
            ArrayList<ChemicalDetail> database = new ArrayList<ChemicalDetail>();
            // read until we reach the EOF (read in the line)
            line = input.readLine();
            // runs until the end-of-file
            while (line != null) {
                // allow for comments and blank lines
                if (line != "" && !line.startsWith("#") && !line.startsWith("//")) {
                    // split the line into its tab separated fields
                    String[] data = line.split("\\t");
                    // only lines with all five fields are used
                    if (data.length > 4) {
                        // check for bad cas number - NOTE: This should keep entries with chemical names in the CAS field
                        if (data[1].indexOf("c") >= 0) {
                            // The row is still loaded after this message. The integer parse below
                            // then fails, so its CAS number stays at the default 0.
                            System.out.println("ERROR: chemical " + data[0] + " has bad CAS number " + data[1]);
                        }
                        // Now we create a chemical detail entry and evaluate the items contained in the current set of data.
                        ChemicalDetail chem = new ChemicalDetail();
                        // set the SMILES notation for the chemical
                        chem.setSmilesNotation(data[0]);
                        // A CAS field that is not a plain integer, such as a blank or a name,
                        // leaves the CAS number at 0.
                        try {
                            // parse the cas number which is an integer from the DB
                            int casNum = Integer.parseInt(data[1]);
                            // setting CAS number from the database
                            chem.setCASNumber(casNum);
                        } catch (Exception e) {
                            //Do nothing, possibly blank or a formula
                        }
                        // A weight that does not parse leaves the molecular weight at 0.0.
                        try {
                            double molWeight = Double.parseDouble(data[2]);
                            chem.setMolecularWeight(molWeight);
                        } catch (Exception e) {
                            //Do nothing, possibly blank or a formula
                        }
                        // set ring notation
                        chem.setRingNotation(data[3]);
                        // have located the 5th group in each listing.
                        String[] frags = data[4].split(",");
                        // For example, "a,b" gives two fragments and "a,b," also gives two, since
                        // trailing empty pieces are dropped. Duplicates are kept in file order.
                        for (String frag : frags) {
                            chem.addFragment(frag);
                        }
                        // add the current chemical detail to the database
                        database.add(chem);
                    }
                }
                // continue to read the document until we reach the end-of-file (EOF)
                line = input.readLine();
            }
            // close the current file
            input.close();
            // return the database
            return database;
            }
        } catch (IOException e) {

            return null;
        }
    }
}
