/*
 * Builds a six-person phone book in a new database, indexes every person in two B-trees, one by
 * name and one by phone number, then closes the database, reopens it and reads both trees back for
 * a point search and a range search. main creates the database and the first transaction in the
 * shared static fields, and TestSmallDatabase needs both set before it runs. The two ObjRef fields
 * are the handles kept across the close and reopen, and each tree object is read again through
 * them. Both trees point at each stored Person through the one ObjRef its insert returned.
 */
package Zalritix.test;

import Zalritix.Btree;
import Zalritix.BtreeFactory;
import Zalritix.MBR;
import Zalritix.MBRFactory;

import Hpf.Database;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.Transaction;
import Hpf.TransactionFactory;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BuildPhoneBook
{
	static Database myDb = null;
	static Transaction myTrans = null;
	static Btree<LastFirstNameKey> nameIndex     ;
	/**
	 * These refs outlive DatabaseDirectory.close and the reopen; the tree objects are re-read from
	 * them under each new transaction.
	 */
	static ObjRef                  nameIndexRef  ;
	static Btree<PhoneNumberKey  > numberIndex   ;
	static ObjRef                  numberIndexRef;
	
	// ---------------------------------------------------------------------------------------------------------------
	public static void TestSmallDatabase()
				throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException,
				DatabaseExceptions.TransactionException, Btree.InvalidCompoundKeyPart, DatabaseExceptions.DatabaseException,
				FileNotFoundException, IOException, ClassNotFoundException
	{
		// Create the name index and store it in the database like any other object.
		BtreeFactory<LastFirstNameKey> myNameKeyFactory = new BtreeFactory<LastFirstNameKey>();
		nameIndex              = myNameKeyFactory.newBtree (3, new LastFirstNameKey(), myDb);
		// The returned ObjRef is the way back to this tree once the database has been closed and
		// reopened below.
		nameIndexRef           = myDb           .insert    (nameIndex, myTrans);
	
		// Print the class names of the Btree.
		System.out.println("Simple name == "  + nameIndex.getClass().getSimpleName   ());      
		System.out.println("Canonical name == " + nameIndex.getClass().getCanonicalName());  	
		System.out.println("Standard name == " + nameIndex.getClass().getName         ());
		// Generic arguments are erased at runtime, so getTypeParameters reports the type variable
		// as declared on the Btree class, and this prints that variable's name rather than
		// LastFirstNameKey.
		String paramName = nameIndex.getClass().getTypeParameters()[0].getName();
		System.out.println("Actual parameter class used to instaniate == " + paramName);      
		                                                                                   
		BtreeFactory<PhoneNumberKey > myNumberKeyFactory = new BtreeFactory<PhoneNumberKey >();
		numberIndex            = myNumberKeyFactory .newBtree (3, new PhoneNumberKey(), myDb);
		numberIndexRef         = myDb           .insert    (numberIndex, myTrans);
	
		// Insert each person and index it by name and by phone number.
		String[] firstNames 	   = { "Adrian    ", "Peter     ", "Wade      ", "Miles     ", "Dean      ", "Milton    ", };
		String[] lastNames  	   = { "Corwin    ", "Sterling  ", "Bramble   ", "Dunmore   ", "Renwick   ", "Rowland   ", };
		long  [] numbers	   	   = { 5555550100L, 5555550101L, 5555550102L, 5555550103L, 5555550104L, 5555550105L, };
		
		for( int ii = 0; ii < firstNames.length; ii++ )
		{
			Person myPerson = new Person( firstNames[ii], lastNames[ii], numbers[ii] );

			// The person is stored once and both index entries carry this same ref, so a lookup
			// through either tree reaches the one stored object.
			ObjRef		  myDBref       	= myDb          .insert    (myPerson, myTrans);
			nameIndex		  .insertKey  (myPerson.getLastFirstNameKey(), myDBref, myTrans);
			numberIndex       .insertKey  (myPerson.getPhoneNumberKey(),   myDBref, myTrans);
				System.out.println("Insertion " + ii);
				// Only the name tree is verified, and the check runs after every insert rather
				// than once at the end.
				System.out.println(nameIndex.verify());
				System.out.println("---------------------------------------------------------------------------------\n");
		}
		
		// The commit comes before the close and the directory save; the database is then reopened
		// under the same name, PHONEBOOK_DB, that main passed to create.
		myTrans.commit();
		DatabaseDirectory.close(myDb);
		DatabaseDirectory.save();
		
		// Reopen the database and read both indexes back.
		myDb = DatabaseDirectory.open(null, "PHONEBOOK_DB");
		myTrans = TransactionFactory.newTransaction(true);
 		nameIndex				= (Btree<LastFirstNameKey>) nameIndexRef              .read(myTrans);
 		numberIndex				= (Btree<PhoneNumberKey>)   numberIndexRef            .read(myTrans);

		// The search key uses the same ten-character padded strings as the stored person, and
		// LastFirstNameKey.compareTo ignores case, so the strings must match apart from letter
		// case.
		Person myPerson = (Person) nameIndex.findKey(new LastFirstNameKey("Corwin    ", "Adrian    "), false, myTrans);
		System.out.println("Search for Adrian Corwin returned " + myPerson.toString() );
	
		myTrans   .commit();
 		
 		myTrans      = TransactionFactory.newTransaction(true);
 		nameIndex    = (Btree<LastFirstNameKey>) nameIndexRef                 .read(myTrans);
 		numberIndex  = (Btree<PhoneNumberKey>  ) numberIndexRef               .read(myTrans);
		
 		// By LastFirstNameKey.compareTo, the last name "Sterling  " sorts above the upper bound
 		// "RZZZZZZZZZ", while Bramble, Corwin, Dunmore, Renwick and Rowland fall between the
 		// bounds; every first name lies between the all-A and all-Z bounds.
 		MBR<LastFirstNameKey> myRangeQuery = MBRFactory.newMBR( new LastFirstNameKey("BAAAAAAAAA","AAAAAAAAAA"),
                                                                new LastFirstNameKey("RZZZZZZZZZ", "ZZZZZZZZZZ"), myDb );
		Person[] matches = new Person[10];
		       for( int ii = 0; ii < matches.length; ii++ ) matches[ii] = new Person();
		int[] results;
		      results = nameIndex.findKeys( myRangeQuery, matches, myTrans );
		// results[0] holds the number of matches found
		System.out.println("Range query " + myRangeQuery.toString() + " returned " + results[0] + " matches:");
		       // Only the first results[0] slots are printed; any slot past that count keeps the
		       // empty Person built above.
		       for( int ii = 0; ii < results[0]; ii++ )
		        System.out.println("  match " + (ii+1) + ": " + matches[ii].toString() );
	
		myTrans   .commit();
	}

	// ---------------------------------------------------------------------------------------------------------------
	public static void main(String[] args) {
		// Create the test database.
		try {
			// If init or create throws, the trace is printed and execution goes on with myDb still
			// null.
			DatabaseDirectory.init(null);  
			myDb = DatabaseDirectory.create(null, "PHONEBOOK_DB");
		} catch (DatabaseExceptions.DatabaseException e) {
			e.printStackTrace();
		} catch (DatabaseExceptions.SerializationException e) {
			e.printStackTrace();
		}
		
		try {
			myTrans = TransactionFactory.newTransaction(false);
		} catch (DatabaseExceptions.TransactionException e) {
			e.printStackTrace();
			System.exit(1);
		}

		try {
			TestSmallDatabase();
		} catch (DatabaseExceptions.SerializationException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (DatabaseExceptions.MaxActiveObjectsException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (DatabaseExceptions.TransactionException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (Btree.InvalidCompoundKeyPart e) {
			e.printStackTrace();
			System.exit(1);
		} catch (DatabaseExceptions.DatabaseException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		}

		// Save the directory and close the test database file.
		try {
			// Here the directory is saved before the close, the reverse of the order inside
			// TestSmallDatabase, and myDb now refers to the database reopened there.
			DatabaseDirectory.save();
			DatabaseDirectory.close(myDb);
		} catch (DatabaseExceptions.SerializationException e) {
			e.printStackTrace();
		} catch (DatabaseExceptions.DatabaseException e) {
			e.printStackTrace();
		}

		System.out.println("\n\n*** TEST COMPLETED ***");
	}


}
