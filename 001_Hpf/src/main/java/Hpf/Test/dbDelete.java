/*
 * Deletes one named database from the command line. It loads the directory kept in the folder
 * given as the first argument, closes the named database if the directory returns it, deletes it
 * and saves the directory. Any other argument count prints usage and exits with status 0, and
 * library exceptions only print a stack trace.
 */
package Hpf.Test;

import Hpf.Database;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions;

public class dbDelete {

	public static void main(String[] args) {
		if (args.length != 2)
		{
			System.out.println("usage: dbDelete <full path of folder containing HPF_DATABASES.jod> <name of database to delete>");
			System.out.println("num args == " + args.length);
			System.exit(0);
		}
		else
		{
			try {
				DatabaseDirectory.init(args[0]);
				// init marks every restored database open, and only a closed one can be deleted.
				Database db = DatabaseDirectory.getDatabaseByName(args[1]);
				if (db != null)
					DatabaseDirectory.close(db);
				
				DatabaseDirectory.delete(args[0], args[1]);
				
				DatabaseDirectory.save();
				
				System.out.println("Deleted database " + args[1] + " from database path " + args[0]);
				
			}
			catch (DatabaseExceptions.DatabaseException e) 	{ e.printStackTrace(); }
			catch (DatabaseExceptions.SerializationException e) { e.printStackTrace(); }
		}
	}

}
