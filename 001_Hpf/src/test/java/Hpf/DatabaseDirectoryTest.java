/*
 * Runs the database directory through several sessions, each opened with init and ended with
 * shutdown, and checks what a later session still finds. The helpers shut down any open session
 * first, because init is called again in the same JVM. Each test writes into its own temporary
 * folder and covers one case: commit then reopen, delete and metadata rebuild, a point tree's
 * remove count, a missing datastore file, and an unreadable metadata file.
 */
package Hpf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import Hpf.Test.dbDelete;
import Hpf.Test.mdRebuild;
import IxneRen.PointFactory;
import SoltaTia.QSFHGtree;
import SoltaTia.QSFHGtreeFactory;
import Zalritix.Btree;
import Zalritix.BtreeFactory;
import Zalritix.test.LastFirstNameKey;
import Zalritix.test.Person;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The directory of databases: what a later session finds after a commit, a delete and a rebuild.
 */
public class DatabaseDirectoryTest {
	/**
	 * Gives each test an empty directory, so databases left by one test never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Opens the database in a fresh session and reads back the object named "owner". */
	private static String readOwner(String dir, String dbName) throws Exception {
		// A session still open from an earlier step is ended first, so the read goes through a
		// fresh init and only what was saved to disk.
		shutdownIfInitialized();
		DatabaseDirectory.init(dir);
		Database db = DatabaseDirectory.open(dir, dbName);
		Transaction t = TransactionFactory.newTransaction(true);
		TestClass owner = (TestClass) db.find("owner").read(t);
		t.commit();
		return owner.myString;
	}

	private static void shutdownIfInitialized() throws Exception {
		// Shutting down only when initialized keeps the helpers usable both at the start of a test
		// and after a step that already shut down.
		if (DatabaseDirectory.initialized())
			DatabaseDirectory.shutdown();
	}

	/** Starts a fresh session in dir and creates the database dbName in it. */
	private static Database newDatabase(String dir, String dbName) throws Exception {
		shutdownIfInitialized();
		DatabaseDirectory.init(dir);
		return DatabaseDirectory.create(dir, dbName);
	}

	/** A failed step can leave the directory locked, so every test has a time limit. */
	@Test(timeout = 60000)
	public void databasesKeepTheirIdsAfterADeleteAndARebuild() throws Exception {
		String dir = tmp.getRoot().getPath();
		shutdownIfInitialized();
		DatabaseDirectory.init(dir);
		String[] names = { "DB_A", "DB_B", "DB_C" };
		for (int i = 0; i < names.length; i++) {
			Database db = DatabaseDirectory.create(dir, names[i]);
			Transaction t = TransactionFactory.newTransaction(false);
			// The object is stored under the name "owner" with its database's own name as its
			// string, so readOwner can tell the databases apart.
			db.assignName("owner", db.insert(new TestClass(i, i, new int[] { i }, names[i]), t));
			t.commit();
			DatabaseDirectory.close(db);
		}
		// The directory is saved and shut down before the drivers run, because dbDelete and
		// mdRebuild work on the files on disk.
		DatabaseDirectory.save();
		DatabaseDirectory.shutdown();

		// DB_B sits between DB_A and DB_C, so the later reads check that the databases on either
		// side of the deleted one still open.
		dbDelete.main(new String[] { dir, "DB_B" });
		assertFalse(DatabaseDirectory.exists(dir, "DB_B"));
		assertEquals("DB_C", readOwner(dir, "DB_C"));
		assertEquals("DB_A", readOwner(dir, "DB_A"));

		DatabaseDirectory.shutdown();
		// The metadata is rebuilt with no session open, and both remaining databases must still
		// read back their own owner.
		mdRebuild.main(new String[] { dir });
		assertEquals("DB_C", readOwner(dir, "DB_C"));
		assertEquals("DB_A", readOwner(dir, "DB_A"));
		DatabaseDirectory.shutdown();
	}

	@Test(timeout = 60000)
	public void aCommittedTreeIsFoundByNameInALaterSession() throws Exception {
		String dir = tmp.getRoot().getPath();
		Database db = newDatabase(dir, "BOOK");
		Transaction t = TransactionFactory.newTransaction(false);
		Btree<LastFirstNameKey> index = new BtreeFactory<LastFirstNameKey>().newBtree(3, new LastFirstNameKey(), db);
		db.assignName("names", db.insert(index, t));
		// Surnames are padded to ten characters, the same width as the first name "Adrian    ".
		String[] last = { "Corwin    ", "Sterling  ", "Bramble   ", "Dunmore   ", "Renwick   " };
		for (int i = 0; i < last.length; i++) {
			// Phone numbers run 5555550100 to 5555550104, so Dunmore, at index 3, gets 5555550103.
			Person p = new Person("Adrian    ", last[i], 5555550100L + i);
			index.insertKey(p.getLastFirstNameKey(), db.insert(p, t), t);
		}
		t.commit();
		DatabaseDirectory.close(db);
		DatabaseDirectory.shutdown();

		DatabaseDirectory.init(dir);
		db = DatabaseDirectory.open(dir, "BOOK");
		t = TransactionFactory.newTransaction(true);
		@SuppressWarnings("unchecked")
		Btree<LastFirstNameKey> reread = (Btree<LastFirstNameKey>) db.find("names").read(t);
		// The index is read back by name in a new session, so the find goes through the saved tree
		// and not the one built above.
		Person found = (Person) reread.findKey(new LastFirstNameKey("Dunmore   ", "Adrian    "), false, t);
		t.commit();
		assertEquals(5, reread.getCount());
		assertEquals(5555550103L, found.phoneNumber);
		DatabaseDirectory.shutdown();
	}

	@Test(timeout = 60000)
	public void removingAKeyThatIsNotThereLeavesTheCount() throws Exception {
		String dir = tmp.getRoot().getPath();
		Database db = newDatabase(dir, "POINTS");
		Transaction t = TransactionFactory.newTransaction(false);
		QSFHGtree tree = QSFHGtreeFactory.newQSFtree(2, 8, 4);
		ObjRef[] refs = new ObjRef[6];
		for (int i = 0; i < refs.length; i++) {
			refs[i] = db.insert(new TestClass(i, i, new int[] { i }, "p" + i), t);
			// Only refs 0 to 4 go into the tree; refs[5] is stored in the database but never
			// indexed.
			if (i < 5)
				tree.insertKey(PointFactory.newPoint(new int[] { i, i }), refs[i], t);
		}
		// The first remove names a point that is not in the tree; the second names a stored point
		// with a reference it was never paired with. The count must stay 5 after both.
		tree.removeKey(PointFactory.newPoint(new int[] { 9, 9 }), refs[0], t);
		tree.removeKey(PointFactory.newPoint(new int[] { 2, 2 }), refs[5], t);
		assertEquals(5, tree.getCount());
		tree.removeKey(PointFactory.newPoint(new int[] { 2, 2 }), refs[2], t);
		assertEquals(4, tree.getCount());
		t.commit();
		DatabaseDirectory.shutdown();
	}

	@Test(timeout = 60000)
	public void aDatabaseWhoseFilesFailToReadLeavesTheDirectoryUsable() throws Exception {
		String dir = tmp.getRoot().getPath();
		Database db = newDatabase(dir, "BROKEN");
		Transaction t = TransactionFactory.newTransaction(false);
		db.assignName("owner", db.insert(new TestClass(1, 1, new int[] { 1 }, "BROKEN"), t));
		t.commit();
		DatabaseDirectory.close(db);
		// Moving the datastore file aside makes the open fail while the directory is still
		// initialized.
		File stores = new File(dir, "BROKEN/HPF_DATASTORES.jod"), aside = new File(dir, "aside.jod");
		assertTrue(stores.renameTo(aside));
		try {
			DatabaseDirectory.open(dir, "BROKEN");
			fail();
		} catch (DatabaseExceptions.SerializationException expected) {
		}
		// Save fails too while the file is away, so the test checks that the directory still works
		// once the file is back.
		try {
			DatabaseDirectory.save();
			fail();
		} catch (DatabaseExceptions.SerializationException expected) {
		}
		assertTrue(aside.renameTo(stores));
		assertEquals("BROKEN", readOwner(dir, "BROKEN"));
		DatabaseDirectory.shutdown();
	}

	@Test(timeout = 60000)
	public void aRebuildThatCannotReadAnIdFileSaysSo() throws Exception {
		String dir = tmp.getRoot().getPath();
		shutdownIfInitialized();
		// The metadata file is created empty, so the rebuild has an id file with no readable
		// content.
		assertTrue(new File(dir, "COPY").mkdir());
		assertTrue(new File(dir, "COPY/HPF_METADATA.jod").createNewFile());
		try {
			DatabaseDirectory.rebuildMetadata(dir);
			fail();
		} catch (DatabaseExceptions.SerializationException expected) {
		}
	}
}
