/*
 * Passes its single argument, the folder holding HPF_DATABASES.jod, to
 * DatabaseDirectory.rebuildMetadata. Any other argument count prints usage and exits with status
 * 0.
 */
package Hpf.Test;

import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions;

public class mdRebuild {

	public static void main(String[] args) {
		if (args.length != 1)
		{
			System.out.println("usage: mdRebuild <full path of folder containing HPF_DATABASES.jod>");
			System.out.println("num args == " + args.length);
			System.exit(0);
		}
		else
		{
			try {
				DatabaseDirectory.rebuildMetadata(args[0]);
			}
			catch (DatabaseExceptions.DatabaseException e) 	{ e.printStackTrace(); }
			catch (DatabaseExceptions.SerializationException e) { e.printStackTrace(); }
		}
	}

}
