package com.dalravo.aim.engine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ##############################################################################
 * <p>
 * IgnoreListReader
 * <p>
 * The IgnoreListReader class contains the methods that read in and parse the list of chemicals
 * to ignore.
 * <p>
 * ##############################################################################
 */
public class IgnoreListReader {
	// the file name of the ignore list file
	private String fileName = null;

	/**
	 * Constructor
	 *
	 * @param fileName The file to read in
	 */
	public IgnoreListReader(String fileName) {
		// sets the file name
		this.fileName = fileName;
	}

	/**
	 * getIgnoreList
	 * <p>
	 * Retrieves the list of chemicals to ignore.
	 *
	 * @return The ArrayList<String> of chemicals to ignore, or null on a read error
	 */
	public ArrayList<String> getIgnoreList() {
		// Any IOException, including a missing file, returns null rather than a partial list.
		try {
			// the buffered reader to read in the file
			try (BufferedReader input = new BufferedReader(new FileReader(fileName))) {
			// read until we reach the EOF (read in the line)
			String line = null;
			// runs until the end-of-file
			boolean allDataRead = false;
			// create an array list to fill with the chemicals to ignore
			ArrayList<String> ignoreList = new ArrayList<String>();
			// Datafile should only contain ignore list data
			while (!allDataRead) {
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
					// A line of only commas splits to zero elements and adds nothing.
					if (data.length > 0) {
						// fill the ignore list
						for (int i = 0; i < data.length; i++) {
							// All values from all lines go into one flat list. Lines "a, b" and
							// "c" give ["a", "b", "c"]. Duplicates are kept, and an empty middle
							// value is kept as "".
							ignoreList.add(data[i].trim());
						}
					}
				}
			}
			// close the current file
			input.close();
			// Comment and blank lines contribute nothing, so a file holding only those gives an
			// empty list, not null.
			return ignoreList;
			}
			}
			// if there's an IOException in the above method, return null
			catch (IOException e)
			{
				return null;
			}
		}
	}
