package com.dalravo.aim.engine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ##############################################################################
 * <p>
 * FragmentMapReader
 * <p>
 * The FragmentMapReader class contains the methods that read in and parse the data file containing mappings of
 * marked up SMILES to unmarked SMILES.
 * <p>
 * ##############################################################################
 */
public class FragmentMapReader {
    // the names of the fragment map files
    private ArrayList<String> fileNames = null;

    /**
     * Constructor
     *
     * @param fileNames The names of the files
     */
    public FragmentMapReader(ArrayList<String> fileNames) {
        // sets the file names
        this.fileNames = fileNames;
    }

    /**
     * getFragmentMap
     * <p>
     * Reads every fragment map file; each line becomes one list of trimmed, comma separated values.
     *
     * @return The successfully loaded fragment mapping ArrayList<ArrayList<String>>, or null on a read error
     */
    public ArrayList<ArrayList<String>> getFragmentMap() {

        // Files are read in list order and all rows go into one list. An IOException in any file
        // discards everything and returns null.
        try {
            // create an array list
            ArrayList<ArrayList<String>> fragmentMap = new ArrayList<ArrayList<String>>();
            // populate array list with ArrayList<String> lists
            // read in from possible key files
            for (int i = 0; i < fileNames.size(); i++) {
                // Get the buffered readers
                try (BufferedReader input = new BufferedReader(new FileReader(fileNames.get(i)))) {
                // read until we reach the EOF (read in the line)
                String line = null;
                // runs until the end-of-file
                boolean allDataRead = false;
                // Datafile should only contain map data
                while (!allDataRead) {
                    // Null marks the end of the current file; blank lines and lines starting with
                    // "#" or "//" are skipped.
                    line = input.readLine();
                    // now that we have reached the end of the file, we need to stop
                    if (line == null) {
                        allDataRead = true;
                        input.close();
                    }
                    // allow for comments and blank lines
                    else if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith("//")) {
                        // split the line into its comma separated values
                        String[] data = line.split(",");
                        // This can be false. A line of only commas such as ",,," splits to zero
                        // elements, since trailing empty strings are dropped, and adds no row.
                        if (data.length > 0) {
                            // create an arraylist for the current map line and fill it
                            ArrayList<String> fragmentMapLine = new ArrayList<String>();
                            for (int j = 0; j < data.length; j++) {
                                // Values are trimmed, so "a , b" gives ["a", "b"]. An empty middle
                                // value, as in "a,,b", is kept as "".
                                fragmentMapLine.add(data[j].trim());
                            }
                            // add fragment mapping to the Fragment Map
                            fragmentMap.add(fragmentMapLine);
                        }
                    }
                }
                // close the current file
                input.close();
                }
            }
            // Each row keeps its values in file order; rows from later files follow rows from
            // earlier ones.
            return fragmentMap;
        }
        // if there's an IOException in the above method, catch it and return null
        catch (IOException e) {

            return null;
        }
    }
}
