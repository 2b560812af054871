/*
 * Exercises a persistent B-tree keyed by two-integer TestKeyClass points, using a set of static
 * test methods that main runs in a fixed order against one shared database. Most tests build a
 * fresh HpfQSFBtree and store it and every key object in the database with insert. They then add
 * keys with insertKey, or remove them with removeKey, calling treeValid after every change and
 * mostly looking each key up twice with findKey. The static myDb and myTrans fields are shared:
 * myDb is created once before the tests, and each myDb-based test opens and commits its own
 * transactions in myTrans. A detected fault prints a message, often with verify output, and ends
 * the process with System.exit(0). The last two tests use Database.JAVA_HEAP with null
 * transactions instead of myDb.
 */
package MelveRix.test;

import Zalritix.Btree;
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

import MelveRix.HpfQSFBtree;

import java.util.Random;

public class QSFBtreeTest {
    /**
     * Database shared by every test except the two JAVA_HEAP ones; it has to be set before those
     * tests run, since each calls myDb.getId() and test.getClassId(myDb) while building its tree.
     */
    static Database myDb = null;
    /**
     * Current transaction; each myDb-based test overwrites it with a new transaction at its start
     * and commits what it holds at its end, so no test depends on a transaction left open by an
     * earlier one.
     */
    static Transaction myTrans = null;

    /**
     * Creates the test database and stores it in the static myDb for the static tests; main does
     * the same itself after DatabaseDirectory.init. On failure the exception is only printed and
     * myDb keeps whatever value it had.
     */
    public QSFBtreeTest() {
        try {
            myDb = DatabaseDirectory.create(null, "QSF_BTREE_TEST_DB", true);
        } catch (SerializationException e)
        {
            e.printStackTrace();
        } catch (DatabaseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inserts keys (0,0), (0,1), ..., (0,numPoints-1) in ascending order into a new tree inside
     * one transaction that is committed only after the loop. After each insertKey the tree is
     * validated and the key is fetched twice, and the object left in found_pt[0] must match both
     * coordinates of the inserted key.
     */
    public static void QSFBtreeInorderInsertionTest(int numPoints) throws TransactionException, DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        // test_pt refers to the same array object as init_pt, not a copy, so every write to
        // test_pt[1] below also changes init_pt; this one array is reused for every key.
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);

        int i;
        // A single transaction covers the tree insert, every key insert and every lookup in this
        // test; it is committed once, after the loop.
        myTrans = TransactionFactory.newTransaction(false);
        // Create a new instance of the tree
        System.out.println("QSF B-tree in-order insertion test for " + Integer.toString(numPoints) + " keys");

        // The starting {0, 7} is overwritten with (0,0) here; coords[0] stays 0 for every key in
        // this test, so keys differ only in coords[1].
        test_pt[0] = 0;
        test_pt[1] = 0;
        // The tree is built with the class id that test reports for myDb and with myDb's id; every
        // key later inserted is a TestKeyClass stored in that same database.
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());

        try {
            // The tree object is itself stored in the database before any key goes in; the
            // reference returned here is discarded, whereas the range query test keeps it to fetch
            // the tree again after commits.
            myDb.insert(the_tree, myTrans);
        } catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }

        // One-slot output array for findKey. It starts out holding an empty TestKeyClass, and the
        // checks below read whatever findKey leaves in slot 0.
        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        // For numPoints 1000 this inserts keys with coords[1] from 0 to 999, each one larger than
        // every key already in the tree.
        for (i = 0; i < numPoints; i++)
        {
            test_pt[1] = i;
            test.setTo(test_pt);
            // A new TestKeyClass is built from test on each pass, so each stored key is a separate
            // object even though test and test_pt are reused.
            TestKeyClass data_pt = new TestKeyClass(test);
            ObjRef data_pt_ref = null;
            try
            {
                // The key object is stored first because insertKey needs its ObjRef; if insert
                // throws, data_pt_ref stays null and is still passed to insertKey.
                data_pt_ref = myDb.insert(data_pt, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            try
            {
                the_tree.insertKey(data_pt, data_pt_ref, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (Btree.InvalidCompoundKeyPart e)
            {
                e.printStackTrace();
            }
            // validate the tree
            try
            {
                // Structure is checked after every single insert, so a failure is tied to the
                // exact insert that broke it; verify() output is printed before the process exits.
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    // Status 0 ends the whole run here, skipping all later tests as well as the
                    // save and close at the end of main.
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try
            {
                // findKey writes the matching object into found_pt[0] and is given myDb, the
                // database the key objects were stored in.
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            // A null in slot 0 is taken to mean the key was not found, and the tree's verify()
            // report is printed before exiting.
            if (found_pt[0] == null)
            {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                // Coordinates are compared by value, so a different object holding the same point
                // still passes the check.
                System.out.println("Found something other than what was inserted!\n");
                System.exit(0);
            }

            // Look the point up a second time
            try
            {
                // The second call is identical to the first and is checked the same way, so both a
                // first and a repeated lookup of the new key have to succeed.
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt[0] == null)
            {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
        }
        try
        {
            // The tree and all numPoints key objects from this test are committed together by this
            // one commit.
            myTrans.commit();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
        System.out.println("All points inserted\n");
    }

    /**
     * Same checks as the in-order test, but keys are inserted in descending order, with coords[1]
     * from numPoints down to 1, so each new key is smaller than every key already present. Key 0
     * is never inserted. Everything runs in one transaction committed after the loop.
     */
    public static void QSFBtreeReverseOrderInsertionTest(int numPoints) throws TransactionException,
            DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        TestKeyClass test;
        int test_pt[] = init_pt;
        // As in the other tests, test_pt and init_pt are one array, so the reset below also
        // changes the values test was built from.
        test = new TestKeyClass(test_pt);

        int i;
        myTrans = TransactionFactory.newTransaction(false);
        // Create a new instance of the tree
        System.out.println("QSF B-tree reverse-order insertion test for " + Integer.toString(numPoints) + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        // Tree built exactly as in the in-order test, with the same constructor arguments.
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());

        try {
            myDb.insert(the_tree, myTrans);
        } catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        // For numPoints 1000 the keys run 1000, 999, ..., 1; the loop stops before i reaches 0.
        for (i = numPoints; i > 0; i--)
        {
            test_pt[1] = i;
            test.setTo(test_pt);
            TestKeyClass data_pt = new TestKeyClass(test);
            ObjRef data_pt_ref = null;
            try
            {
                // Each key object is stored under the single transaction opened at the top of this
                // method.
                data_pt_ref = myDb.insert(data_pt, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            try
            {
                the_tree.insertKey(data_pt, data_pt_ref, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (Btree.InvalidCompoundKeyPart e)
            {
                e.printStackTrace();
            }
            // validate the tree
            try {
                // Checked after each descending insert, so the first insert that leaves the tree
                // invalid stops the run with the verify() report.
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try
            {
                // Lookup runs in the same uncommitted transaction that made the insert, so it sees
                // the change before any commit.
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt[0] == null)
            {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                System.out.println("Found something other than what was inserted!\n");
                System.exit(0);
            }

            // Look the point up a second time
            try
            {
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt[0] == null)
            {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
        } // for (i=numPoints; i > 0; i--)
        try
        {
            // Single commit for the whole descending run, as in the in-order test.
            myTrans.commit();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
        System.out.println("All points inserted\n");

    }

    /**
     * Inserts numPoints distinct random keys, each in its own transaction, after first committing
     * the empty tree in a separate transaction. Keys are drawn from 0 to 5*numPoints-1, and
     * key_used rejects repeats, so no key value is inserted twice.
     */
    public static void QSFBtreeRandomOrderInsertionTest(int numPoints) throws TransactionException, DatabaseException {
        Random rng = new Random();

        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);

        myTrans = TransactionFactory.newTransaction(false);
        int i;

        // One flag per possible key value: rng.nextInt(5 * numPoints) returns 0 to 5*numPoints-1,
        // which exactly fits this array. For numPoints 1000 that is 5000 slots; at most 999 are
        // taken before any draw, so more than 4 in 5 draws hit a free value. With numPoints 0 the
        // loop never draws.
        boolean key_used[] = new boolean[numPoints * 5];

        // Create a new instance of the tree
        System.out.println("QSF B-tree random-order insertion test for " + Integer.toString(numPoints) + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        // Same constructor arguments as the other myDb tests.
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());

        try
        {
            myDb.insert(the_tree, myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }
        // commit the empty tree
        try
        {
            // The empty tree is committed on its own before the loop, so each later per-key
            // transaction starts from a tree that is already in the database.
            myTrans.commit();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        for (i = 0; i < numPoints; i++)
        {
            // Each key gets a fresh transaction that is committed at the end of its own iteration,
            // so the tree changes from each insert are committed one at a time.
            myTrans = TransactionFactory.newTransaction(false);
            test_pt[1] = rng.nextInt(5 * numPoints);
            // Retries until the drawn value's flag is false; the flag is set right after, so no
            // later iteration can pick the same value.
            while (key_used[test_pt[1]])
            {
                test_pt[1] = rng.nextInt(5 * numPoints);
            }
            key_used[test_pt[1]] = true;
            test.setTo(test_pt);
            // The key object is built from test after setTo copies in the drawn value.
            TestKeyClass data_pt = new TestKeyClass(test);
            ObjRef data_pt_ref = null;
            try
            {
                data_pt_ref = myDb.insert(data_pt, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            try
            {
                // insertKey runs under the per-key transaction opened at the top of this
                // iteration.
                the_tree.insertKey(data_pt, data_pt_ref, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (Btree.InvalidCompoundKeyPart e)
            {
                e.printStackTrace();
            }
            // validate the tree
            try
            {
                // Validated after every random insert, so a bad split or merge shows up at the
                // insert that caused it.
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try
            {
                // Lookup in the same transaction as the insert, before that transaction is
                // committed.
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt == null)
            {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                // The message prints both the inserted and retrieved coordinates, because with
                // random keys the failing values cannot be worked out from i.
                System.out.println("Found something other than what was inserted! Inserted {" + data_pt.coords[0] + ","
                        + data_pt.coords[1] + "}, retrieved {" + found_pt[0].coords[0] + ","
                        + found_pt[0].coords[1] + "}\n");
                System.exit(0);
            }

            // Look the point up a second time
            try
            {
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt == null)
            {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
            try
            {
                // Commits this key's transaction; the next iteration opens a new one.
                myTrans.commit();
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (TransactionException e)
            {
                e.printStackTrace();
            }
        } // for (i=0; i < numPoints; i++)
        System.out.println("All points inserted\n");
    }

    /**
     * Same random insertion as the previous test, but everything runs in one transaction committed
     * after the loop, and each chosen key is printed as it is drawn. The output takes the form of
     * a Java array initializer, int test_values[] = { ... }, with ten values per line, so the
     * exact random sequence appears in the run's output.
     */
    public static void QSFBtreeRandomOrderInsertionWithOutputTest(int numPoints) throws TransactionException,
            DatabaseException {
        Random rng = new Random();

        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);

        myTrans = TransactionFactory.newTransaction(false);

        int i;

        // Five flag slots per key, as in the previous random test, so the rejection loop below
        // ends quickly.
        boolean key_used[] = new boolean[numPoints * 5];

        // Create a new instance of the tree
        System.out.println("QSF B-tree random-order insertion test for " + Integer.toString(numPoints) + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());

        try
        {
            myDb.insert(the_tree, myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        // Opens the printed initializer; the values printed inside the loop fill it in the order
        // they are inserted.
        System.out.println("int test_values[] = {\n");

        for (i = 0; i < numPoints; i++)
        {
            // Drawn from 0 to 5*numPoints-1, then redrawn while already used, so the printed list
            // holds no duplicates.
            test_pt[1] = rng.nextInt(5 * numPoints);
            while (key_used[test_pt[1]])
            {
                test_pt[1] = rng.nextInt(5 * numPoints);
            }
            key_used[test_pt[1]] = true;
            System.out.print(Integer.toString(test_pt[1]) + ",");
            // (i + 1) % 10 is 0 after i = 9, 19, 29 and so on, giving a line break after every
            // tenth value.
            if ((i + 1) % 10 == 0)
                System.out.print("\n");
            test.setTo(test_pt);
            TestKeyClass data_pt = new TestKeyClass(test);
            ObjRef data_pt_ref = null;
            try
            {
                // All key objects go into the single transaction opened at the top of this method.
                data_pt_ref = myDb.insert(data_pt, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }

            try
            {
                the_tree.insertKey(data_pt, data_pt_ref, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (Btree.InvalidCompoundKeyPart e)
            {
                e.printStackTrace();
            }
            // validate the tree
            try
            {
                // Validity check after each insert, as in the other insertion tests.
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try
            {
                // The lookup sees the uncommitted insert because it runs in the same transaction.
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            } catch (SerializationException e)
            {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt == null)
            {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                System.out.println("Found something other than what was inserted!\n");
                System.exit(0);
            }

            // Look the point up a second time
            try
            {
                results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1]))
            {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
        } // for (i=0; i < numPoints; i++)
        // Closes the printed initializer; the trailing comma left after the last value is allowed
        // in a Java array initializer.
        System.out.println("}\n");
        try
        {
            // One commit for the tree and every inserted key object.
            myTrans.commit();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }

        System.out.println("All points inserted\n");
    }

    /**
     * Inserts the same key (0,0) numPoints times, each time paired with the reference of a
     * different value object (0,i), all in one transaction. Only treeValid is checked per insert.
     * After committing, two findKey calls in a new transaction print whatever ends up in
     * found_pt[0] for the duplicated key.
     */
    public static void QSFBtreeDuplicateInsertionTest(int numPoints) throws TransactionException, DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);

        myTrans = TransactionFactory.newTransaction(false);
        int i;
        // value_coords[0] is never assigned, so it stays 0 from array creation; only
        // value_coords[1] changes, giving value objects (0,0), (0,1), (0,2) and so on.
        int value_coords[] = new int[2];

        // Create a new instance of the tree
        System.out.println("QSF B-tree duplicate insertion test for " + Integer.toString(numPoints) + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());
        // The tree is stored before any key, in the same transaction that all the inserts below
        // use.
        try
        {
            myDb.insert(the_tree, myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }
        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        TestKeyClass data_pt = null;
        TestKeyClass value_pt = null;
        int results[] = null;
        // test is set once to (0,0) before the loop and not changed inside it, so every data_pt
        // below has the same coordinates.
        test.setTo(test_pt);

        for (i = 0; i < numPoints; i++)
        {
            // Note that the same point is inserted every time, but the data pointed to by the
            // point changes.
            data_pt = new TestKeyClass(test);
            value_coords[1] = i;
            // value_pt is what gets stored and referenced; data_pt, the key, is not itself
            // inserted into the database in this test.
            value_pt = new TestKeyClass(value_coords);
            ObjRef value_pt_ref = null;
            try
            {
                value_pt_ref = myDb.insert(value_pt, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            try
            {
                // The key and the value differ here, unlike the other tests where each key object
                // is also its own value: each call maps (0,0) to a new value_pt_ref.
                the_tree.insertKey(data_pt, value_pt_ref, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (Btree.InvalidCompoundKeyPart e)
            {
                e.printStackTrace();
            }
            // validate the tree
            try {
                // With every key equal, this check after each insert covers how the tree holds a
                // growing run of identical keys.
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            // The commit makes all numPoints inserts durable, and then a new transaction is opened
            // for the lookups below. If commit throws, newTransaction is skipped and myTrans still
            // holds the old transaction.
            myTrans.commit();
            myTrans = TransactionFactory.newTransaction(false);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }

        System.out.println("All points inserted\n");

        try
        {
            // data_pt still refers to the key object from the last iteration, whose coordinates
            // are (0,0); with numPoints 0 it would still be null here.
            results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        } catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }
        // found_pt[0] is printed with toString, so findKey has to leave a non-null object there;
        // the printed point shows what the first lookup returned.
        System.out.println("Search for last of " + Integer.toString(numPoints) + " points, found this point: "
                + found_pt[0].toString());
        try
        {
            // Same arguments as the previous call; its result is printed under a different label.
            results = the_tree.findKey(data_pt, found_pt, myDb, myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        } catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }
        System.out.println("Search for first of " + Integer.toString(numPoints) + " points, found this point: "
                + found_pt[0].toString());
        try
        {
            // Commits the lookup transaction opened after the inserts.
            myTrans.commit();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inserts keys (0,0) to (0,numPoints-1), committing after each insert, and checks each time
     * that a point query through findKeys returns exactly that key. It then commits, reopens the
     * tree for reading, and for each i queries the window from (0,i) to (0,2i), checking both the
     * count and the ascending order of the results. Most exceptions in the insertion phase are
     * rethrown to main, which then skips the remaining tests.
     */
    public static void QSFBtreeRangeQueryTest(int numPoints) throws SerializationException, MaxActiveObjectsException,
            Btree.InvalidCompoundKeyPart, TransactionException, DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);

        int i;

        // Create a new instance of the tree
        myTrans = TransactionFactory.newTransaction(false);
        System.out.println("QSF B-tree in-order insertion/range query test for " + Integer.toString(numPoints)
                + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());
        // The reference returned by insert is kept, so the tree can be fetched again with write or
        // read after each commit.
        ObjRef the_tree_ref = null;
        try
        {
            the_tree_ref = myDb.insert(the_tree, myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
            throw e;
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
            throw e;
        }

        // Room for numPoints results, the most any query here can match since the tree holds
        // numPoints keys; each slot is filled with an empty TestKeyClass first.
        TestKeyClass found_pts[] = new TestKeyClass[numPoints];
        for (i = 0; i < found_pts.length; i++)
        {
            found_pts[i] = new TestKeyClass();
        }

        // One query object is built with the same class and database ids as the tree and reused
        // for every query by resetting it with setTo.
        MBR query = MBRFactory.newMBR(test.getClassId(myDb), myDb.getId());
        int query_results[] = new int[2];
        // coords[0] of both bounds stays 0, matching coords[0] of every inserted key; only
        // coords[1] is set for each window.
        int min_coords[] = new int[2];
        int max_coords[] = new int[2];

        for (i = 0; i < numPoints; i++)
        {
            // Keys go in ascending order, 0 to numPoints-1, as in the in-order insertion test.
            test_pt[1] = i;
            test.setTo(test_pt);
            TestKeyClass data_pt = new TestKeyClass(test);
            ObjRef data_pt_ref = null;
            try
            {
                // The key object is stored under the transaction currently held in myTrans, which
                // changes each iteration.
                data_pt_ref = myDb.insert(data_pt, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
                throw e;
            }
            try
            {
                // Each insert is committed at once; then a new transaction is opened and the tree
                // is fetched through its reference for writing. Validation and the query below run
                // on that fetched object.
                the_tree.insertKey(data_pt, data_pt_ref, myTrans);
                myTrans.commit();
                myTrans = TransactionFactory.newTransaction(false);
                the_tree = (HpfQSFBtree)the_tree_ref.write(myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch (TransactionException e)
            {
                // A TransactionException from commit or newTransaction is only printed here, while
                // the other exceptions in this block are rethrown.
                e.printStackTrace();
            }
            // validate the tree
            try
            {
                // The tree checked here is the object fetched for writing in the new transaction.
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
                throw e;
            }
            // Setting the query from a single point makes it cover only that key, so exactly one
            // result, the key itself, is expected.
            query.setTo(data_pt);
            try
            {
                // findKeys fills found_pts from slot 0 and returns an array whose first element
                // the check below treats as the number of matches.
                query_results = the_tree.findKeys(query, found_pts, myDb, myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
                throw e;
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
                throw e;
            }
            // A wrong count or a wrong first result is printed, but the test continues rather than
            // exiting.
            if (	query_results[0] != 1 ||
                    found_pts[0].coords[0] != data_pt.coords[0] ||
                    found_pts[0].coords[1] != data_pt.coords[1])
            {
                System.out.println("ERROR: found wrong results in range query");
                System.out.println("# points found == " + Integer.toString(query_results[0]));
                System.out.println("first point found == " + found_pts[0].toString());
            }
            try {
                // Closes the transaction used for validation and the query; the next iteration
                // inserts into the tree fetched in the new one.
                myTrans.commit();
                myTrans = TransactionFactory.newTransaction(false);
            }
            catch (TransactionException e) {
                e.printStackTrace();
            }
            // Every commit in this method is followed by a new transaction and a fresh fetch
            // through the_tree_ref, so tree calls always go through the object fetched in the
            // transaction they run in.
            the_tree = (HpfQSFBtree)the_tree_ref.write(myTrans);
        }
        System.out.println("All points inserted and found by regular and HpfMBI-based range queries\n");

        // validate the tree as well
        try
        {
            // One more validation after the last insert, before the insertion phase is committed.
            if (!the_tree.treeValid())
            {
                System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }

        try
        {
            // commit(true) ends the insertion phase; the sliding-window phase that follows opens
            // its transactions with newTransaction(true) and fetches the tree with read instead of
            // write.
            myTrans.commit(true);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
        try
        {
            myTrans = TransactionFactory.newTransaction(true);
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
        try
        {
            // If read throws, the_tree still holds the object fetched in the transaction that was
            // just committed.
            the_tree = (HpfQSFBtree)the_tree_ref.read(myTrans);
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        } catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }
        /* Next we do some range query tests on a sliding window of
         * variable size, from [i, 2*i] for each i.
         */
        System.out.println("Doing range query on variable-size sliding window...");
        // validate the tree again
        try
        {
            // The tree fetched for reading is validated once before any window query.
            if (!the_tree.treeValid())
            {
                System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }

        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        System.out.println("Tree validated...");
        
        // Window i covers coords[1] from i to 2i. For numPoints 100: i = 10 gives [10, 20], 11
        // keys; i = 49 gives [49, 98], wholly inside the tree, 50 keys; i = 50 gives [50, 100],
        // but the largest key is 99, so 50 keys.
        for (i = 0; i < numPoints; i++)
        {
            System.out.println("Testing sliding window #" + Integer.toString(i));
            // Only coords[1] of the bounds is set; coords[0] stays 0, as for every key in the
            // tree.
            min_coords[1] = i;
            max_coords[1] = 2 * i;
            TestKeyClass minKey = new TestKeyClass(min_coords);
            TestKeyClass maxKey = new TestKeyClass(max_coords);
            // The same query object is reset to the new minimum and maximum for each window.
            query.setTo(minKey, maxKey);
            try {
                query_results = the_tree.findKeys(query, found_pts, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            // While i is below numPoints/2, 2i stays below numPoints, so the whole window is in
            // the tree and i+1 keys are expected. Otherwise the window runs past the last key
            // numPoints-1, and only numPoints-i keys, i to numPoints-1, remain. With numPoints
            // 100, i = 0 gives [0, 0] and 1 key.
            if (i < numPoints / 2)
            {
                if (query_results[0] != i + 1) {
                    System.out.println("Found wrong number of objects, # found == "
                            + Integer.toString(query_results[0]) + ", i == " + Integer.toString(i));
                }
                // found_pts[j-i] has to hold key j, so the check relies on findKeys writing
                // matches in ascending key order starting at slot 0.
                for (int j=i; j <= 2*i; j++)
                {
                    if (found_pts[j-i].coords[1] != j)
                    {
                        System.out.println("Found wrong object, found " + found_pts[j-i].toString() +
                                Integer.toString(query_results[0]) + ", j == " + Integer.toString(j));
                    }
                }
            }
            else
            {
                // For i = 70 and numPoints 100 this expects 30 keys, 70 to 99.
                if (query_results[0] != numPoints - i) {
                    System.out.println("Found wrong number of objects, # found == "
                            + Integer.toString(query_results[0]) + ", i == " + Integer.toString(i));
                }
                for (int j=i; j < numPoints; j++)
                {
                    if (found_pts[j-i].coords[1] != j)
                    {
                        System.out.println("Found wrong object, found " + found_pts[j-i].toString() +
                                Integer.toString(query_results[0]) + ", j == " + Integer.toString(j));
                    }
                }
            }
            try
            {
                // Each window query runs in its own transaction; after the commit, the tree is
                // read again through the_tree_ref in the new one.
                myTrans.commit();
                myTrans = TransactionFactory.newTransaction(true);
            }
            catch (TransactionException e)
            {
                e.printStackTrace();
            }
            the_tree = (HpfQSFBtree)the_tree_ref.read(myTrans);
        }
        try
        {
            // Commits the transaction opened at the end of the last window iteration.
            myTrans.commit();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
        System.out.println("Sliding window tests completed\n");
    }

    /**
     * Inserts keys (0,0) to (0,numPoints-1) in order, keeping each key object and its reference,
     * then removes them in the same order, all in one transaction committed at the end. After each
     * removal the tree is validated, and two lookups of the removed key have to report zero
     * matches.
     */
    public static void QSFBtreeInorderRemovalTest(int numPoints) throws DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);
        // removeKey takes both the key and the reference it was inserted with, so key objects and
        // the references from insert are kept by index i for the removal loop.
        TestKeyClass data_pts[] = new TestKeyClass[numPoints];
        ObjRef data_refs[] = null;
        // data_refs comes from ObjRefFactory with numPoints entries, one per key; each entry is
        // replaced by the reference insert returns.
        data_refs = ObjRefFactory.newObjRef(numPoints);
        int i;

        // Create a new instance of the tree
        System.out.println("QSF B-tree in-order insertion and removal test for " + Integer.toString(numPoints) + " keys" );
        // TransactionException is caught and printed around each database call in this test
        // instead of being passed to main.
        try {myTrans = TransactionFactory.newTransaction(false); }
        catch (TransactionException e) { e.printStackTrace(); }

        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());
        try {myDb.insert(the_tree, myTrans); }
        catch (SerializationException e) { e.printStackTrace(); }
        catch (MaxActiveObjectsException e) { e.printStackTrace(); }
        catch (TransactionException e) { e.printStackTrace(); }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        for (i = 0; i < numPoints; i++)
        {
            test_pt[1] = i;
            test.setTo(test_pt);
            data_pts[i] = new TestKeyClass(test);
            try
            {
                // The stored reference is kept in data_refs[i] so the removal loop can pass the
                // same reference to removeKey.
                data_refs[i] = myDb.insert(data_pts[i], myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (TransactionException e)
            {
                e.printStackTrace();
            }
            try
            {
                // The key and its own reference are inserted as a pair, the same pair later given
                // to removeKey.
                the_tree.insertKey(data_pts[i], data_refs[i], myTrans);
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            catch (MaxActiveObjectsException e)
            {
                e.printStackTrace();
            }
            catch (Btree.InvalidCompoundKeyPart e)
            {
                e.printStackTrace();
            }
            catch (TransactionException e)
            {
                e.printStackTrace();
            }
            // validate the tree
            try {
                if (!the_tree.treeValid())
                {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try
            {
                // The lookup is checked through the object left in found_pt[0], as in the
                // insertion tests.
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (found_pt == null)
            {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            else if (	(found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1]))
            {
                System.out.println( "Found something other than what was inserted!\n" );
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
        }
        System.out.println(Integer.toString(numPoints) + " points inserted");
        // Removal starts at the smallest key, the same order as insertion, so each removal takes
        // the smallest key still in the tree.
        for (i = 0; i < numPoints; i++) {
            try {
                // Runs in the same transaction that made every insert; nothing has been committed
                // yet at this point.
                the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (Btree.InvalidCompoundKeyPart e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            // validate the tree
            try {
                // Validated after each removal, so the first removal that leaves the tree invalid
                // stops the run.
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Make sure that we can no longer find this point
            int results[] = new int[2];
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            // After a removal, results[0] has to be 0; unlike the insertion checks, which read
            // found_pt[0], this check reads the first element of the array findKey returns.
            if (results[0] != 0) {
                System.out.println("Just removed object found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
        }
        try {
            // One commit covers the tree, all key objects, every insertion and every removal.
            myTrans.commit();
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (TransactionException e) {
            e.printStackTrace();
        }
        System.out.println(Integer.toString(numPoints) + " points removed\n");
    }

    /**
     * Inserts keys numPoints-1 down to 0 and then removes them in that same descending order, with
     * one transaction per insert and per removal, after committing the empty tree on its own.
     * data_pts and data_refs are indexed by key value, since i is both the loop counter and
     * coords[1].
     */
    public static void QSFBtreeReverseOrderRemovalTest(int numPoints) throws TransactionException, DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);
        TestKeyClass data_pts[] = new TestKeyClass[numPoints];
        ObjRef data_refs[] = null;
        data_refs = ObjRefFactory.newObjRef(numPoints);
        int i;

        myTrans = TransactionFactory.newTransaction(false);

        // Create a new instance of the tree
        System.out.println("QSF B-tree reverse-order insertion and removal test for " + Integer.toString(numPoints) + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());

        try {myDb.insert(the_tree, myTrans);}
        catch (SerializationException e) { e.printStackTrace(); }
        catch (MaxActiveObjectsException e) { e.printStackTrace(); }

        try {
            // The empty tree is committed before the loop, so each per-key transaction below
            // starts from a stored tree.
            myTrans.commit();
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (TransactionException e) {
            e.printStackTrace();
        }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        // For numPoints 1000 the keys run 999 down to 0, so unlike the reverse insertion test this
        // one includes key 0.
        for (i = numPoints - 1; i >= 0; i--) {
            myTrans = TransactionFactory.newTransaction(false);

            test_pt[1] = i;
            test.setTo(test_pt);
            data_pts[i] = new TestKeyClass(test);
            // data_refs[i] holds the reference for key i, the one removeKey receives later.
            try {data_refs[i] = myDb.insert(data_pts[i], myTrans);}
            catch (SerializationException e) { e.printStackTrace(); }
            catch (MaxActiveObjectsException e) { e.printStackTrace(); }
            try {the_tree.insertKey(data_pts[i], data_refs[i], myTrans);}
            catch (SerializationException e) { e.printStackTrace(); }
            catch (MaxActiveObjectsException e) { e.printStackTrace(); }
            catch (Btree.InvalidCompoundKeyPart e) { e.printStackTrace(); }

            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            }
            catch (SerializationException e)
            {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                // Prints both the inserted and retrieved coordinates so the message shows which
                // key went wrong.
                System.out.println("Found something other than what was inserted! Inserted {" + data_pts[i].coords[0] + "," + data_pts[i].coords[1] + "}, retrieved {" + found_pt[0].coords[0] + "," + found_pt[0].coords[1] + "}\n");
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
            try {
                // Each insert and its checks are committed before the next, smaller key is
                // inserted.
                myTrans.commit();
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
        }
        System.out.println(Integer.toString(numPoints) + " points inserted");
        // Removal also goes from the largest key down, each step in its own committed transaction.
        for (i = numPoints - 1; i >= 0; i--) {
            myTrans = TransactionFactory.newTransaction(false);

            try {
                // The same key object and reference that insertKey received for key i are passed
                // here.
                the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (Btree.InvalidCompoundKeyPart e) {
                e.printStackTrace();
            }
            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Make sure that we can no longer find this point
            int results[] = new int[2];
            try {
                // A zero first element in the returned array means the removed key is no longer
                // found.
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }

            try {
                // Commits this single removal before the next one opens a new transaction.
                myTrans.commit();
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
        }
        System.out.println(Integer.toString(numPoints) + " points removed\n");
    }

    /**
     * Inserts numPoints distinct random keys, each in its own transaction, then removes them in
     * the reverse of the order they were inserted, again with one transaction per removal.
     * data_pts[i] records the i-th key drawn, so walking i downward undoes the inserts from last
     * to first.
     */
    public static void QSFBtreeRandomOrderRemovalTest(int numPoints) throws TransactionException, DatabaseException {
        Random rng = new Random();

        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);
        TestKeyClass data_pts[] = new TestKeyClass[numPoints];
        ObjRef data_refs[] = null;
        data_refs = ObjRefFactory.newObjRef(numPoints);
        int i;

        // Same sizing as the random insertion tests: 5*numPoints flags for the value range of
        // rng.nextInt(5 * numPoints).
        boolean key_used[] = new boolean[numPoints * 5];

        myTrans = TransactionFactory.newTransaction(false);

        // Create a new instance of the tree
        System.out.println("QSF B-tree random-order insertion and removal test for " + Integer.toString(numPoints) + " keys");

        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(myDb), myDb.getId());
        // The tree is stored and committed on its own before any key, so later transactions find
        // it already in the database.
        try {myDb.insert(the_tree, myTrans);}
        catch (SerializationException e) {e.printStackTrace();}
        catch (MaxActiveObjectsException e) {e.printStackTrace();}

        // commit the empty tree
        try {myTrans.commit();}
        catch (SerializationException e) {e.printStackTrace();}
        catch (TransactionException e) {e.printStackTrace();}

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        for (i = 0; i < numPoints; i++) {
            myTrans = TransactionFactory.newTransaction(false);

            // Draws from 0 to 5*numPoints-1 and redraws while the value is flagged, so all
            // numPoints keys differ and removing one never leaves a second copy of it in the tree.
            test_pt[1] = rng.nextInt(5 * numPoints);
            while (key_used[test_pt[1]]) {
                test_pt[1] = rng.nextInt(5 * numPoints);
            } // while
            key_used[test_pt[1]] = true;
            test.setTo(test_pt);
            // data_pts is indexed by draw order, not by key value, unlike the reverse-order
            // removal test.
            data_pts[i] = new TestKeyClass(test);
            try {data_refs[i] = myDb.insert(data_pts[i], myTrans);}
            catch (SerializationException e) { e.printStackTrace(); }
            catch (MaxActiveObjectsException e) {e.printStackTrace(); }
            // Inserted under the transaction opened for this key at the top of the iteration.
            try {the_tree.insertKey(data_pts[i], data_refs[i], myTrans);}
            catch (SerializationException e) {e.printStackTrace(); }
            catch (MaxActiveObjectsException e) {e.printStackTrace(); }
            catch (Btree.InvalidCompoundKeyPart e) {e.printStackTrace(); }

            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                // Both coordinate pairs are printed, since with random keys the failing values
                // cannot be worked out from i.
                System.out.println("Found something other than what was inserted! Inserted {" + data_pts[i].coords[0] + "," + data_pts[i].coords[1] + "}, retrieved {" + found_pt[0].coords[0] + "," + found_pt[0].coords[1] + "}\n");
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
            try {
                // Committed per key, so a later failure leaves the earlier inserts already
                // committed.
                myTrans.commit();
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
        }
        System.out.println(Integer.toString(numPoints) + " points inserted");
        // i runs from numPoints-1 to 0, so the most recently inserted random key is removed first.
        for (i = numPoints - 1; i >= 0; i--) {
            myTrans = TransactionFactory.newTransaction(false);
            try {
                // data_pts[i] and data_refs[i] are the pair stored together during the i-th
                // insert.
                the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (Btree.InvalidCompoundKeyPart e) {
                e.printStackTrace();
            }
            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Make sure that we can no longer find this point
            int results[] = new int[2];
            try {
                // A removed key has to give a first result element of 0 on both lookups below.
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, myDb, myTrans);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
            try {
                // Commits this removal before the next, earlier-drawn key is removed.
                myTrans.commit();
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
        }
        System.out.println(Integer.toString(numPoints) + " points removed\n");

    }

    /**
     * Repeats the in-order insertion test against Database.JAVA_HEAP instead of myDb, passing null
     * wherever a transaction is expected, so no transaction is opened or committed here.
     */
    public static void ScratchpadQSFBtreeInorderInsertionTest(int numPoints) throws TransactionException, DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);
        int i;
        // Create a new instance of the tree
        System.out.println("Scratchpad QSF B-tree in-order insertion test for " + Integer.toString(numPoints) + " keys");
        test_pt[0] = 0;
        test_pt[1] = 0;
        // Class id and database id come from JAVA_HEAP here, so the tree and its keys are tied to
        // that database rather than to myDb.
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(Database.JAVA_HEAP), Database.JAVA_HEAP.getId());
        try {
            // Stored with a null transaction, as is every insert and lookup in this test.
            Database.JAVA_HEAP.insert(the_tree, null);
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (MaxActiveObjectsException e) {
            e.printStackTrace();
        }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        for (i = 0; i < numPoints; i++) {
            test_pt[1] = i;
            test.setTo(test_pt);
            TestKeyClass data_pt = new TestKeyClass(test);
            ObjRef data_pt_ref = null;
            try {
                // The key object goes into JAVA_HEAP, and its reference is what the tree maps the
                // key to.
                data_pt_ref = Database.JAVA_HEAP.insert(data_pt, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            try {
                the_tree.insertKey(data_pt, data_pt_ref, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (Btree.InvalidCompoundKeyPart e) {
                e.printStackTrace();
            }
            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try {
                // findKey is given JAVA_HEAP, the database the key objects were stored in.
                results = the_tree.findKey(data_pt, found_pt, Database.JAVA_HEAP, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            // As in the myDb in-order test, a null slot 0 is treated as a miss.
            if (found_pt[0] == null) {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1])) {
                System.out.println("Found something other than what was inserted!\n");
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pt, found_pt, Database.JAVA_HEAP, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            }
            if (found_pt[0] == null) {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pt.coords[0]) || (found_pt[0].coords[1] != data_pt.coords[1])) {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
        }
        System.out.println("All points inserted\n");

    }

    /**
     * Repeats the in-order insert-then-remove test on Database.JAVA_HEAP with null transactions;
     * keys and references are kept by index so removeKey gets the same pair that insertKey
     * received.
     */
    public static void ScratchpadQSFBtreeInorderRemovalTest(int numPoints) throws DatabaseException {
        // Create a test key
        int init_pt[] = {0, 7};
        int test_pt[] = init_pt;
        TestKeyClass test = new TestKeyClass(test_pt);
        TestKeyClass data_pts[] = new TestKeyClass[numPoints];
        ObjRef data_refs[] = null;
        data_refs = ObjRefFactory.newObjRef(numPoints);
        int i;

        // Create a new instance of the tree
        System.out.println("Scratchpad QSF B-tree in-order insertion and removal test for " + Integer.toString(numPoints) + " keys");
        test_pt[0] = 0;
        test_pt[1] = 0;
        HpfQSFBtree the_tree = new HpfQSFBtree(6, test.getClassId(Database.JAVA_HEAP), Database.JAVA_HEAP.getId());
        try {
            // TransactionException is caught here even though no transaction is passed, as around
            // each JAVA_HEAP call in this test.
            Database.JAVA_HEAP.insert(the_tree, null);
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (MaxActiveObjectsException e) {
            e.printStackTrace();
        } catch (TransactionException e) {
            e.printStackTrace();
        }

        TestKeyClass found_pt[] = new TestKeyClass[1];
        found_pt[0] = new TestKeyClass();

        for (i = 0; i < numPoints; i++) {
            test_pt[1] = i;
            test.setTo(test_pt);
            data_pts[i] = new TestKeyClass(test);
            try {
                // The reference from JAVA_HEAP is kept in data_refs[i] for the removal loop.
                data_refs[i] = Database.JAVA_HEAP.insert(data_pts[i], null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            try {
                the_tree.insertKey(data_pts[i], data_refs[i], null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (Btree.InvalidCompoundKeyPart e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Find the point that we just inserted
            int results[] = new int[2];
            try {
                results = the_tree.findKey(data_pts[i], found_pt, Database.JAVA_HEAP, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                System.out.println("Found something other than what was inserted!\n");
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, Database.JAVA_HEAP, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (found_pt == null) {
                System.out.println("Just inserted object not found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            } else if ((found_pt[0].coords[0] != data_pts[i].coords[0]) || (found_pt[0].coords[1] != data_pts[i].coords[1])) {
                System.out.println("Found something other than what was inserted using find last!\n");
                System.exit(0);
            }
        }
        System.out.println(Integer.toString(numPoints) + " points inserted");
        for (i = 0; i < numPoints; i++) {
            try {
                // Keys leave in ascending order, the same order they went in.
                the_tree.removeKey(data_pts[i], data_refs[i], null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (Btree.InvalidCompoundKeyPart e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            // validate the tree
            try {
                if (!the_tree.treeValid()) {
                    System.out.println("********** QSF B-TREE BUG DETECTED! *********\n\n\n");
                    System.out.println(the_tree.verify());
                    System.exit(0);
                }
            } catch (SerializationException e) {
                e.printStackTrace();
            }
            // Make sure that we can no longer find this point
            int results[] = new int[2];
            try {
                // A zero first element in the returned array means the removed key is not found.
                results = the_tree.findKey(data_pts[i], found_pt, Database.JAVA_HEAP, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }

            // Look the point up a second time
            try {
                results = the_tree.findKey(data_pts[i], found_pt, Database.JAVA_HEAP, null);
            } catch (SerializationException e) {
                e.printStackTrace();
            } catch (MaxActiveObjectsException e) {
                e.printStackTrace();
            } catch (TransactionException e) {
                e.printStackTrace();
            }
            if (results[0] != 0) {
                System.out.println("Just removed object found using find last! i= " + Integer.toString(i) + "\n");
                System.out.println(the_tree.verify());
                System.exit(0);
            }
        }
        System.out.println(Integer.toString(numPoints) + " points removed\n");
    }

    /**
     * Initializes the database directory, creates the shared test database, runs each test once in
     * a fixed order and size, and finally saves the directory and closes the database.
     */
    public static void main(String args[]) {
        try {
            // init runs before create. A SerializationException here ends the program with status
            // 1, while any other DatabaseException is printed and the tests still run, with myDb
            // left null if create failed.
            DatabaseDirectory.init(null);
            myDb = DatabaseDirectory.create(null, "QSF_BTREE_TEST_DB", true);
        }
        catch (SerializationException e) {
            e.printStackTrace();
            System.exit(1);
        }
        catch (DatabaseException e) {
            e.printStackTrace();
        }

        // Tests run one after another against the same myDb, each creating its own tree. The first
        // exception that reaches this block skips every test after it, but the save and close
        // below still run.
        try {
            QSFBtreeTest.QSFBtreeInorderInsertionTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.QSFBtreeReverseOrderInsertionTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.QSFBtreeRandomOrderInsertionTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.QSFBtreeDuplicateInsertionTest(1000);
            System.out.println("\n\n");
            // The range query test uses 100 keys rather than 1000; its sliding-window phase prints
            // one line per window.
            QSFBtreeTest.QSFBtreeRangeQueryTest(100);
            System.out.println("\n\n");
            QSFBtreeTest.QSFBtreeInorderRemovalTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.QSFBtreeReverseOrderRemovalTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.QSFBtreeRandomOrderRemovalTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.ScratchpadQSFBtreeInorderInsertionTest(1000);
            System.out.println("\n\n");
            QSFBtreeTest.ScratchpadQSFBtreeInorderRemovalTest(1000);
            System.out.println("\n\n");
        }
        catch (TransactionException e)
        {
            e.printStackTrace();
        }
        catch (SerializationException e)
        {
            e.printStackTrace();
        }
        catch (MaxActiveObjectsException e)
        {
            e.printStackTrace();
        }
        catch (Btree.InvalidCompoundKeyPart e)
        {
            e.printStackTrace();
        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
        try {
            // Reached only if no test called System.exit; the directory is saved before the test
            // database is closed.
            DatabaseDirectory.save();
            DatabaseDirectory.close(myDb);
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        System.out.println("All tests completed");
    }
}
