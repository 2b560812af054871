package Zalritix.test;

import Zalritix.Btree;
import Zalritix.Btree.InvalidCompoundKeyPart;
import Zalritix.BtreeFactory;
import Zalritix.HpfBtree;
import Zalritix.MBR;
import Zalritix.MBRFactory;

import Hpf.Database;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Transaction;
import Hpf.TransactionFactory;

import java.util.Random;

/**
 * Console-driven B-tree tests. Each test builds its own tree of TestKeyClass keys with two int
 * coordinates, of which only the second varies. Each checks tree validity after every insert or
 * removal and ends the JVM on the first failed check. The tests share the database and the current
 * transaction through the static fields.
 */
public class BtreeTest {

	/**
	 * Must be set before any test runs, because every test calls myDb.getId() first.
	 */
	static Database myDb = null;
	/**
	 * Replaced by each test. Some tests commit whatever transaction the test before them left
	 * here.
	 */
	static Transaction myTrans = null;

	/**
	 * Assigns the static myDb that every test uses. A failure is only printed and leaves myDb as
	 * it was.
	 */
	public BtreeTest() {
		try {
			BtreeTest.myDb = DatabaseDirectory.create(null, "BTREE_TEST");
		} catch (DatabaseException e) {
			e.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		}
	}

	static BtreeFactory<TestKeyClass> theFactory = new BtreeFactory<TestKeyClass>();

	/**
	 * Method BtreeInorderInsertionTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             method used to validate in-order insertion bugs are still
	 *             fixed
	 */
	public static void BtreeInorderInsertionTest(int numPoints)
			throws TransactionException, DatabaseException {

		// test_pt below is another name for this same array, not a copy. Writes through either
		// name change both.
		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		myTrans = TransactionFactory.newTransaction(false);

		System.out.println("B-tree in-order insertion test for "
				+ Integer.toString(numPoints) + " keys");
		// Both coordinates are reset to 0 before the tree is created. The first coordinate never
		// changes after this, so keys differ only in the second.
		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			// The tree object is stored in the database before any key goes in. Every key insert
			// below runs under the same transaction.
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e1) {
			e1.printStackTrace();
		} catch (MaxActiveObjectsException e1) {
			e1.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point (used for actual storage AND
			// for find). reset coordinate values for this point
			test_pt[1] = i;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pt cannot!
			// copy uses the coordinates in test!
			TestKeyClass data_pt = new TestKeyClass(test);
			ObjRef data_pt_ref = null;
			// save this point in the database
			try {
				// If insert throws, data_pt_ref stays null and is still handed to insertKey.
				data_pt_ref = myDb.insert(data_pt, myTrans);
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, data_pt_ref, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity as we insert each new point
			try {
				// Validity is checked after every insert, so the first key that breaks the
				// structure stops the run, and the verify() dump shows the tree at that point.
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}
			try {
				// The second argument selects between the first and the last matching entry; the
				// messages below call the true form "find last". Each new key must be found both
				// ways, and both coordinates must match.
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, false, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, true, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		try {
			// All inserts of this test are committed together, in one transaction.
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println("All points inserted\n");
	}

	/**
	 * Method BtreeReverseOrderInsertionTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             method used to validate reverse-order insersion bugs are
	 *             still fixed.
	 */
	public static void BtreeReverseOrderInsertionTest(int numPoints)
			throws TransactionException, DatabaseException {

		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		myTrans = TransactionFactory.newTransaction(false);

		System.out.println("B-tree reverse-order insertion test for "
				+ Integer.toString(numPoints) + " keys");

		// The loop below counts i from numPoints down to 1, so keys are 1..numPoints rather than
		// the 0..numPoints-1 of the in-order test. With 1000 points, the first key inserted is
		// 1000 and the last is 1.
		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = numPoints; i > 0; i--) {
			// Build a point (used for actual storage AND
			// for find). reset coordinate values for this point
			test_pt[1] = i;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pt cannot!
			// copy uses the coordinates in test!
			TestKeyClass data_pt = new TestKeyClass(test);
			ObjRef data_pt_ref = null;
			// save this point in the database
			try {
				data_pt_ref = myDb.insert(data_pt, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, data_pt_ref, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, false, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}

			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, true, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println("All points inserted\n");
	}

	/**
	 * Method BtreeRandomOrderInsertionTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             used to test and validate random-order insertion bugs are
	 *             still fixed
	 */
	public static void BtreeRandomOrderInsertionTest(int numPoints)
			throws TransactionException, DatabaseException {
		// The generator is unseeded, so the key order differs from run to run.
		Random rng = new Random();
		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		myTrans = TransactionFactory.newTransaction(false);

		// array tracking which "keys" have been used already
		boolean[] key_used = new boolean[numPoints * 5];

		System.out.println("B-tree random-order insertion test for "
				+ Integer.toString(numPoints) + " keys");

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point with an unused random key (used for actual
			// storage AND for find). reset coordinate values for this point
			test_pt[1] = rng.nextInt(5 * numPoints);
			// Keys are drawn from 0..5*numPoints-1, which is exactly the index range of key_used.
			// A draw is repeated until it hits an unused key, so all keys are distinct. At most
			// numPoints of the 5*numPoints slots are ever taken, so each draw lands on a free one
			// at least four times in five. With 1000 points, keys come from 0..4999.
			while (key_used[test_pt[1]] == true) {
				test_pt[1] = rng.nextInt(5 * numPoints);
			}
			// Marks the key so later draws skip it. This array is the only guard against inserting
			// a duplicate here.
			key_used[test_pt[1]] = true;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pt cannot!
			// note: copy uses the coordinates in test!
			TestKeyClass data_pt = new TestKeyClass(test);
			ObjRef data_pt_ref = null;
			// save this point in the database
			try {
				data_pt_ref = myDb.insert(data_pt, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, data_pt_ref, myTrans);

			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, false, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, true, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println("All points inserted\n");
	}

	/**
	 * Method BtreeRandomOrderInsertionWithOutputTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             used to test and validate random-order insertion bugs are
	 *             still fixed
	 */
	public static void BtreeRandomOrderInsertionWithOutputTest(int numPoints)
			throws TransactionException, DatabaseException {
		// Unseeded like the test above. This variant prints every key it draws, so the order that
		// led to a failure is visible on the console.
		Random rng = new Random();
		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		myTrans = TransactionFactory.newTransaction(false);

		// array tracking which "keys" have been used already
		boolean[] key_used = new boolean[numPoints * 5];

		System.out.println("B-tree random-order insertion test for "
				+ Integer.toString(numPoints) + " keys");

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// The printed keys form an int array initializer: each value is followed by a comma, and
		// the closing brace is printed after the loop.
		System.out.println("int test_values[] = {\n");
		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point with an unused random key (used for actual
			// storage AND for find). reset coordinate values for this point
			test_pt[1] = rng.nextInt(5 * numPoints);
			while (key_used[test_pt[1]] == true) {
				test_pt[1] = rng.nextInt(5 * numPoints);
			}
			key_used[test_pt[1]] = true;
			System.out.print(Integer.toString(test_pt[1]) + ",");

			// Starts a new line after every tenth key, i.e. after i = 9, 19, 29 and so on.
			if ((i + 1) % 10 == 0) {
				System.out.print("\n");
			}
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pt cannot!
			// note: copy uses the coordinates in test!
			TestKeyClass data_pt = new TestKeyClass(test);
			ObjRef data_pt_ref = null;
			// save this point in the database
			try {
				data_pt_ref = myDb.insert(data_pt, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, data_pt_ref, myTrans);

			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, false, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pt, true, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		System.out.println("}\n");
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println("All points inserted\n");
	}

	/**
	 * Method BtreeDuplicateInsertionTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             method used to validate that duplicate key insertion is
	 *             functioning correctly
	 */
	public static void BtreeDuplicateInsertionTest(int numPoints)
			throws TransactionException, DatabaseException {

		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		myTrans = TransactionFactory.newTransaction(false);

		System.out.println("B-tree duplicate insertion test for "
				+ Integer.toString(numPoints) + " keys");

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		ObjRef the_tree_ref = null;
		// add the new node to this workspace
		try {
			the_tree_ref = myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// dummy point for findKey output
		Object found_pt = null;

		// this is the only key we will be inserting, and we will insert it many
		// times
		TestKeyClass data_pt = null;
		TestKeyClass value_pt = null;
		int[] value_coords = new int[2];

		// test is set only once, before the loop. Every data_pt copies the same coordinates (0,0),
		// so a single key is inserted numPoints times.
		test.setTo(test_pt);
		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {

			// "test" can be reused here, but data_pt cannot!
			// copy uses the coordinates in test!
			data_pt = new TestKeyClass(test);
			// Each copy of the key maps to its own stored value with coordinates (0, i).
			// value_coords[0] keeps its default of 0.
			value_coords[1] = i;
			value_pt = new TestKeyClass(value_coords, myDb.getId());
			ObjRef value_pt_ref = null;
			try {
				value_pt_ref = myDb.insert(value_pt, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, value_pt_ref, myTrans);

			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				// Only structural validity is checked while duplicates go in. Lookups happen after
				// all of them are inserted.
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

		}
		// Commits all duplicates. The tree is then fetched again through the_tree_ref under a new
		// transaction. That transaction is still open when this test returns, and the next test
		// commits it.
		try {
			myTrans.commit();
			myTrans = TransactionFactory.newTransaction(false);
			the_tree = (Btree) the_tree_ref.write(myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		}
		System.out.println("All points inserted\n");
		// we only inserted the same point, so they will all return the same
		// thing eventually...
		try {
			// true asks for the last of the duplicates and false for the first, as the printed
			// messages say. Nothing compares the printed values against expected ones.
			found_pt = the_tree.findKey(data_pt, true, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		}
		// If findKey returned null, the cast and toString throw NullPointerException, which main
		// does not catch.
		System.out.println("Search for last of " + Integer.toString(numPoints)
				+ " points, found this point: "
				+ ((TestKeyClass) found_pt).toString());
		try {
			found_pt = the_tree.findKey(data_pt, false, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		}
		System.out.println("Search for first of " + Integer.toString(numPoints)
				+ " points, found this point: "
				+ ((TestKeyClass) found_pt).toString());

	}

	/**
	 * Method BtreeRangeQueryTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws InvalidCompoundKeyPart
	 * @throws MaxActiveObjectsException
	 * @throws SerializationException
	 * @throws DatabaseException
	 */
	public static void BtreeRangeQueryTest(int numPoints)
			throws SerializationException, MaxActiveObjectsException,
			InvalidCompoundKeyPart, TransactionException, DatabaseException {

		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		// commit the current transaction and start a new one
		myTrans.commit();
		myTrans = TransactionFactory.newTransaction(false);

		System.out.println("B-tree in-order insertion/range query test for "
				+ Integer.toString(numPoints) + " keys");

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		ObjRef the_tree_ref = null;
		// add the new node to this workspace
		try {
			the_tree_ref = myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
			// Serialization and active-object failures are rethrown and end this test. A plain
			// DatabaseException is only printed, and the test carries on.
			throw e;
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
			throw e;
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// findKeys fills this caller-supplied array. Its size is numPoints, the most keys this
		// tree ever holds. Every slot is filled beforehand so the checks and toString calls below
		// never meet a null entry.
		TestKeyClass[] found_pts = new TestKeyClass[numPoints];
		for (int i = 0; i < found_pts.length; i++) {
			found_pts[i] = new TestKeyClass();
		}

		// The box starts out degenerate at test. Every query below resets it with setTo before
		// use.
		MBR<TestKeyClass> query = MBRFactory.newMBR(test, test, myDb);

		int[] query_results = new int[2];
		int[] min_coords = new int[2];
		int[] max_coords = new int[2];

		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point (used for actual storage AND
			// for find). only vary the second component
			test_pt[1] = i;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pt cannot!
			// copy uses the coordinates in test!
			TestKeyClass data_pt = new TestKeyClass(test);
			ObjRef data_pt_ref = null;
			// save this point in the database
			try {
				data_pt_ref = myDb.insert(data_pt, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
				throw e;
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
				throw e;
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, data_pt_ref, myTrans);
				// Each key is committed on its own. The tree is then fetched again through
				// the_tree_ref under the new transaction, and that fetched object is used from
				// here on instead of the one from the committed transaction.
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(false);
				the_tree = (HpfBtree)the_tree_ref.write(myTrans);				
			} catch (SerializationException e) {
				e.printStackTrace();
				throw e;
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
				throw e;
			} catch (TransactionException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity as we insert each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
				throw e;
			}

			// Shrinks the query box to the single key just inserted, so exactly one hit is
			// expected.
			query.setTo(data_pt);
			try {
				query_results = the_tree.findKeys(query, found_pts, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
				throw e;
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
				throw e;
			} catch (InvalidCompoundKeyPart e) {
				e.printStackTrace();
				throw e;
			}
			// The hit count comes back in query_results[0]. A mismatch here is only printed and
			// the test goes on, unlike the checks in the other tests, which end the JVM.
			if ((query_results[0] != 1)
					|| (found_pts[0].coords[0] != data_pt.coords[0])
					|| (found_pts[0].coords[1] != data_pt.coords[1])) {
				System.out
						.println("ERROR: found wrong results in range query");
				System.out.println("# points found == "
						+ Integer.toString(query_results[0]));
				System.out.println("first point found == "
						+ found_pts[0].toString());
			}
			try {
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(false);
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			// The tree is fetched again for the next key, because the transaction was just
			// replaced.
			the_tree = (HpfBtree)the_tree_ref.write(myTrans);
				
		}
		System.out
				.println("All points inserted and found by regular and HpfMBI-based range queries\n");
		// once again, now that all points are inserted, check the tree's
		// validity!
		try {
			if (!the_tree.treeValid()) {
				System.out
						.println("********** B-TREE BUG DETECTED! *********\n\n\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		} catch (SerializationException e) {
			e.printStackTrace();
		}

		try {
			// Ends the insertion phase. The sliding-window phase below opens its transactions with
			// true and fetches the tree with read rather than write.
			myTrans.commit(true);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}

		try {
			myTrans = TransactionFactory.newTransaction(true);
		} catch (TransactionException e) {
			e.printStackTrace();
		}

		try {
			the_tree =  (HpfBtree)the_tree_ref.read(myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		}

		System.out.println("Doing range query on variable-size sliding window...");

		try {
			// The tree as read back is validated once more before any window query runs.
			if (!the_tree.treeValid()) {
				System.out
						.println("********** B-TREE BUG DETECTED! *********\n\n\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		} catch (SerializationException e) {
			e.printStackTrace();
		}	
		System.out.println("Tree validated...");
		
		for (int i = 0; i < numPoints; i++) {
			System.out.println("Testing sliding window #"
					+ Integer.toString(i));
			// Only the second coordinate is set. min_coords[0] and max_coords[0] keep Java's
			// default of 0, which matches the first coordinate of every stored key.
			min_coords[1] = i;
			max_coords[1] = 2 * i;
			final TestKeyClass minKey = new TestKeyClass(min_coords,
					myDb.getId());
			final TestKeyClass maxKey = new TestKeyClass(max_coords,
					myDb.getId());
			query.setTo(minKey, maxKey);
			try {
				query_results = the_tree.findKeys(query, found_pts, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (InvalidCompoundKeyPart e) {
				e.printStackTrace();
			}
			// The window covers keys i through 2i on the second coordinate, while the stored keys
			// run 0..numPoints-1. Below numPoints/2 the whole window holds keys, so i+1 hits are
			// expected. From there on the window is cut off at numPoints-1, giving numPoints-i
			// hits. With 100 points: i=10 covers 10..20 for 11 hits; i=50 covers 50..100, but only
			// 50..99 exist, for 50 hits; i=60 gives 40.
			if (i < (numPoints / 2)) {
				if (query_results[0] != (i + 1)) {
					System.out.println("Found wrong number of objects, # found == "
							+ Integer.toString(query_results[0]) + ", i == "
							+ Integer.toString(i));
				}
				// Results must come back in ascending key order starting at found_pts[0].
				// found_pts[j-i] is expected to hold key j, e.g. for i=10 slot 0 holds 10 and slot
				// 10 holds 20.
				for (int j = i; j <= (2 * i); j++) {
					if (found_pts[j - i].coords[1] != j) {
						System.out.println("Found wrong object, found "
								+ found_pts[j - i].toString()
								+ Integer.toString(query_results[0])
								+ ", j == " + Integer.toString(j));
					}
				}
			} else {
				if (query_results[0] != (numPoints - i)) {
					System.out.println("Found wrong number of objects, # found == "
							+ Integer.toString(query_results[0]) + ", i == "
							+ Integer.toString(i));
					
				}
				for (int j = i; j < numPoints; j++) {
					if (found_pts[j - i].coords[1] != j) {
						System.out.println("Found wrong object, found "
								+ found_pts[j - i].toString()
								+ Integer.toString(query_results[0])
								+ ", j == " + Integer.toString(j));
					}

				}

			}
			// Each window query gets its own transaction, and the tree is read again under it
			// before the next query.
			try {
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(true);
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			the_tree = (HpfBtree)the_tree_ref.read(myTrans);
		}
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}

		System.out.println("Sliding window tests completed\n");
	}

	/**
	 * Method BtreeInorderRemovalTest
	 * 
	 * @param numPoints
	 * @throws DatabaseException
	 *             used to validate that removal bugs are still fixed
	 * 
	 */
	public static void BtreeInorderRemovalTest(int numPoints)
			throws DatabaseException {
		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		// Keys and their refs are kept by index, so each removal passes exactly the key and ref
		// pair that was inserted.
		TestKeyClass data_pts[] = new TestKeyClass[numPoints];
		ObjRef data_refs[] = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);

		System.out.println("B-tree in-order insertion and removal test for "
				+ Integer.toString(numPoints) + " keys");

		// Commits whatever an earlier test left in myTrans. If this runs first, myTrans is null
		// and this throws NullPointerException.
		try {
			myTrans.commit();
			System.out.println("** commit completed **");
			myTrans = TransactionFactory.newTransaction(false);
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		}

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point (used for actual storage AND
			// for find). reset coordinate values for this point
			test_pt[1] = i;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pts[i] cannot!
			// copy uses the coordinates in test!
			data_pts[i] = new TestKeyClass(test);
			// save this point in the database
			try {
				data_refs[i] = myDb.insert(data_pts[i], myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pts[i], data_refs[i], myTrans);

			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], false,
						myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], true,
						myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Removes keys in ascending order, smallest first. The removals run in the same
		// transaction as the inserts, and both are committed together at the end.
		for (int i = 0; i < numPoints; i++) {
			try {
				// removeKey takes the stored ref as well as the key, so it names one specific
				// entry.
				the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			// check b-tree validity after each  removed point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], false,
						myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			// After a removal, neither the first-match nor the last-match lookup may find the key.
			if (found_pt != null) {
				System.out.println("Just removed object found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], true,
						myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out
						.println("Just removed object found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}

		}
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println(Integer.toString(numPoints) + " points removed\n");

	}

	/**
	 * Method BtreeReverseOrderRemovalTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             used to validate that removal bugs are still fixed
	 * 
	 */
	public static void BtreeReverseOrderRemovalTest(int numPoints)
			throws TransactionException, DatabaseException {
		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		// keep the inserted points and references for the removal pass
		TestKeyClass data_pts[] = new TestKeyClass[numPoints];
		ObjRef data_refs[] = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);

		// Unlike the in-order removal test, this one replaces myTrans without committing what it
		// held before.
		myTrans = TransactionFactory.newTransaction(false);

		System.out
				.println("B-tree reverse-order insertion and removal test for "
						+ Integer.toString(numPoints) + " keys");

		// Keys here run from numPoints-1 down to 0, and data_pts[i] holds key i, so index and key
		// always agree.
		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = numPoints - 1; i >= 0; i--) {
			// Build a point (used for actual storage AND
			// for find). reset coordinate values for this point
			test_pt[1] = i;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pts[i] cannot!
			// copy uses the coordinates in test!
			data_pts[i] = new TestKeyClass(test);
			// save this point in the database
			try {
				data_refs[i] = myDb.insert(data_pts[i], myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}
			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pts[i], data_refs[i], myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], false,
						myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}

			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], true,
						myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		// The inserts are committed before any removal. The removals run in the new transaction on
		// the same tree object.
		try {
			myTrans.commit();
			myTrans = TransactionFactory.newTransaction(false);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Removal also runs from numPoints-1 down, the same order as insertion, so the largest key
		// goes first.
		for (int i = numPoints - 1; i >= 0; i--) {
			try {
				the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			}
			// check b-tree validity after each removed point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], false,
						myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out.println("Just removed object found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], true,
						myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out
						.println("Just removed object found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}

		}
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println(Integer.toString(numPoints) + " points removed\n");

	}

	/**
	 * Method BtreeRandomOrderRemovalTest
	 * 
	 * @param numPoints
	 * @throws TransactionException
	 * @throws DatabaseException
	 *             used to validate that removal bugs are still fixed
	 * 
	 */
	public static void BtreeRandomOrderRemovalTest(int numPoints)
			throws TransactionException, DatabaseException {
		Random rng = new Random();
		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, myDb.getId());
		TestKeyClass data_pts[] = new TestKeyClass[numPoints];
		ObjRef data_refs[] = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);

		// array tracking which "keys" have been used already
		final boolean[] key_used = new boolean[numPoints * 5];

		myTrans = TransactionFactory.newTransaction(false);

		System.out
				.println("B-tree random-order insertion and removal test for "
						+ Integer.toString(numPoints) + " keys");

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		Btree the_tree = theFactory.newBtree(6, test, myDb);
		// add the new node to this workspace
		try {
			myDb.insert(the_tree, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		// dummy point for findKey output
		TestKeyClass found_pt = null;
		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point with an unused random key (used for actual
			// storage AND for find). reset coordinate values for this point
			test_pt[1] = rng.nextInt(5 * numPoints);
			while (key_used[test_pt[1]] == true) {
				test_pt[1] = rng.nextInt(5 * numPoints);
			}
			key_used[test_pt[1]] = true;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pts[i] cannot!
			// note: copy uses the coordinates in test!
			data_pts[i] = new TestKeyClass(test);
			// save this point in the database
			try {
				data_refs[i] = myDb.insert(data_pts[i], myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pts[i], data_refs[i], myTrans);

			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pts[i], false, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pts[i], true, myTrans);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		// The inserts are committed before any removal. The removals run in the new transaction on
		// the same tree object.
		try {
			myTrans.commit();
			myTrans = TransactionFactory.newTransaction(false);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Removes in the reverse of the random insertion order: the last key drawn is removed
		// first.
		for (int i = (numPoints - 1); i >= 0; i--) {
			try {
				the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			}
			// check b-tree validity after each removed point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pts[i], false, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out.println("Just removed object found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree
						.findKey(data_pts[i], true, myTrans);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out
						.println("Just removed object found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}

		}
		try {
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		System.out.println(Integer.toString(numPoints) + " points removed\n");

	}

	/**
	 * Same steps as BtreeInorderInsertionTest, but against Database.JAVA_HEAP. Every transaction
	 * argument is null and nothing is ever committed.
	 */
	public static void ScratchpadBtreeInorderInsertionTest(int numPoints)
			throws TransactionException, DatabaseException {

		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, Database.JAVA_HEAP
				.getId());

		System.out
				.println("Scratchpad B-tree in-order insertion test for "
						+ Integer.toString(numPoints) + " keys");
		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		final Btree the_tree = theFactory.newBtree(6, test, Database.JAVA_HEAP);
		// add the new node to this workspace
		try {
			// On the heap database, inserts and tree operations here take null in place of a
			// transaction.
			Database.JAVA_HEAP.insert(the_tree, null);
		} catch (SerializationException e1) {
			e1.printStackTrace();
		} catch (MaxActiveObjectsException e1) {
			e1.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point (used for actual storage AND
			// for find). reset coordinate values for this point

			test_pt[1] = i;

			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pt cannot!
			// copy uses the coordinates in test!
			final TestKeyClass data_pt = new TestKeyClass(test);
			ObjRef data_pt_ref = null;

			// save this point in the database
			try {
				data_pt_ref = Database.JAVA_HEAP.insert(data_pt, null);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pt, data_pt_ref, null);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity as we insert each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pt, false, null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pt, true, null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pt.coords[0])
					|| (found_pt.coords[1] != data_pt.coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		System.out.println("All points inserted\n");
	}

	/**
	 * Same steps as BtreeInorderRemovalTest, but against Database.JAVA_HEAP with null transactions
	 * and no commits.
	 */
	public static void ScratchpadBtreeInorderRemovalTest(int numPoints)
			throws DatabaseException {

		int[] start_coords = new int[2];
		start_coords[1] = 7;
		int[] test_pt = start_coords;
		TestKeyClass test = new TestKeyClass(test_pt, Database.JAVA_HEAP
				.getId());
		TestKeyClass data_pts[] = new TestKeyClass[numPoints];
		ObjRef data_refs[] = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);

		System.out
				.println("Scratchpad B-tree in-order insertion and removal test for "
						+ Integer.toString(numPoints) + " keys");

		test_pt[0] = 0;
		test_pt[1] = 0;
		// create b-tree in this workspace
		final Btree the_tree = theFactory.newBtree(6, test, Database.JAVA_HEAP);
		// add the new node to this workspace
		try {
			Database.JAVA_HEAP.insert(the_tree, null);
		} catch (SerializationException e2) {
			e2.printStackTrace();
		} catch (MaxActiveObjectsException e2) {
			e2.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		// dummy point for findKey output
		TestKeyClass found_pt = null;

		// ok, now lets put some points in here!
		for (int i = 0; i < numPoints; i++) {
			// Build a point (used for actual storage AND
			// for find). reset coordinate values for this point
			test_pt[1] = i;
			// reset the fixed value on the test alias variable
			// this is more efficient than creating lots of temporary
			// point objects for lookups in the btree...
			test.setTo(test_pt);

			// "test" can be reused here, but data_pts[i] cannot!
			// copy uses the coordinates in test!
			data_pts[i] = new TestKeyClass(test);
			// save this point in the database
			try {
				data_refs[i] = Database.JAVA_HEAP.insert(data_pts[i], null);
			} catch (SerializationException e2) {
				e2.printStackTrace();
			} catch (MaxActiveObjectsException e2) {
				e2.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			try {
				// insert the point key with its object reference into the
				// Btree!
				the_tree.insertKey(data_pts[i], data_refs[i], null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			} catch (DatabaseException e) {
				e.printStackTrace();
			}

			// check b-tree validity after each new point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], false,
						null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt == null) {
				System.out.println("Just inserted object not found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted!\n");
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], true,
						null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt == null) {
				System.out
						.println("Just inserted object not found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			} else if ((found_pt.coords[0] != data_pts[i].coords[0])
					|| (found_pt.coords[1] != data_pts[i].coords[1])) {
				System.out
						.println("Found something other than what was inserted using find last!\n");
				System.exit(0);
			}

		}
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Removes in ascending order, smallest key first, on the tree filled above.
		for (int i = 0; i < numPoints; i++) {
			try {
				the_tree.removeKey(data_pts[i], data_refs[i], null);
			} catch (SerializationException e) {
				e.printStackTrace();
			} catch (MaxActiveObjectsException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			// check b-tree validity after each removed point
			try {
				if (!the_tree.treeValid()) {
					System.out
							.println("********** B-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			} catch (SerializationException e) {
				e.printStackTrace();
			}

			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], false,
						null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out.println("Just removed object found! i= "
						+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try {
				found_pt = (TestKeyClass) the_tree.findKey(data_pts[i], true,
						null);
			} catch (SerializationException e1) {
				e1.printStackTrace();
			} catch (MaxActiveObjectsException e1) {
				e1.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			if (found_pt != null) {
				System.out
						.println("Just removed object found using find last! i= "
								+ Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}

		}
		System.out.println(Integer.toString(numPoints) + " points removed\n");

	}

	/**
	 * Method main
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		try {
			// init has to run before create. If either call fails, myDb stays null and the first
			// test throws NullPointerException at myDb.getId(). That exception is unchecked, so it
			// escapes main.
			DatabaseDirectory.init(null);
			BtreeTest.myDb = DatabaseDirectory.create(null, "BTREE_TEST");
		} catch (DatabaseException e) {
			e.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		}

		// The order matters: the range query test commits the transaction the duplicate test left
		// open, and the in-order removal test commits what the range test left in myTrans. A
		// single catch covers all tests, so the first checked exception skips every test after it.
		// A failed check inside a test calls System.exit(0) instead, and then the final message
		// never prints.
		try {
			BtreeInorderInsertionTest(1000);
			System.out.println("\n\n");
			BtreeReverseOrderInsertionTest(1000);
			System.out.println("\n\n");
			BtreeRandomOrderInsertionTest(1000);
			System.out.println("\n\n");
			BtreeDuplicateInsertionTest(1000);
			System.out.println("\n\n");
			// Runs with 100 keys. This test commits after every key and then runs one window query
			// per key.
			BtreeRangeQueryTest(100);
			System.out.println("\n\n");
			BtreeInorderRemovalTest(1000);
			System.out.println("\n\n");
			BtreeReverseOrderRemovalTest(1000);
			System.out.println("\n\n");
			BtreeRandomOrderRemovalTest(1000);
			System.out.println("\n\n");
			ScratchpadBtreeInorderInsertionTest(1000);
			System.out.println("\n\n");
			ScratchpadBtreeInorderRemovalTest(1000);
			System.out.println("\n\n");
		} catch (TransactionException e1) {
			e1.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (InvalidCompoundKeyPart e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		System.out.println("All tests completed");

	}

}
