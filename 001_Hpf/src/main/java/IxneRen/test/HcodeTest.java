/*
 * Runs a console test of the Hilbert codifier and the HG-tree index. The codifier tests encode and
 * decode points in 2 and 3 dimensions, time the encoder and write decoded curves to tab-separated
 * files. The tree tests build 2-dimensional trees in the shared database myDb and insert points
 * along a line, checking each one with treeValid and both findKey modes. Further tests cover
 * removal, range queries, nearest-neighbor searches and bulk loading. All transactional tests
 * share the static myTrans, so main opens a database and a transaction before the first tree test,
 * which uses that transaction instead of opening its own.
 */
package IxneRen.test;

import IxneRen.HGtree.DimensionMismatch;
import IxneRen.HGtree.MBRsMustBeRebuiltException;
import IxneRen.HpfHGtree;
import IxneRen.HpfHilbertCodifier;
import IxneRen.HpfHilbertCodifier.Hcode;
import IxneRen.HpfHilbertCodifier.Point;
import IxneRen.HpfMBR;

import Hpf.Database;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.ObjRef;
import Hpf.ObjRefFactory;
import Hpf.Serializer;
import Hpf.Transaction;
import Hpf.TransactionFactory;

import java.io.File;
import java.io.FileWriter;
import java.math.BigInteger;
import java.util.Date;
import java.util.Random;

/**
 * This class is meant to test the functionality of 
 * the HpfHilbertCodifier class and the HpfHGtree class.
 */
public class HcodeTest
{
	   /**
	    * Database used by every tree test except the two scratchpad ones, which use
	    * Database.JAVA_HEAP. It stays null if creation throws, because the exception is only
	    * printed.
	    */
	   static Database myDb = null;
	   /**
	    * Current transaction for the tree tests. Most tests replace it with a new one at the start
	    * and commit it at the end. HGtreeInorderInsertionTest instead uses whatever transaction is
	    * stored here, so one must already be open when that test runs.
	    */
	   static Transaction myTrans = null;
	
	/**
	 * Fills the static database and transaction fields the same way main does, but passes an empty
	 * string instead of null as the first argument to create. A failure is printed and leaves that
	 * field as it was.
	 */
	public HcodeTest()
	{
		try
		{
			// init and create share one try block, so create is only attempted after init returns
			// without throwing.
			DatabaseDirectory.init(null);
			myDb = DatabaseDirectory.create("", "HGTREE_TEST");
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		catch (SerializationException e)
		{
			e.printStackTrace();
		}
	    try
	    {
	      // Opened in a separate try, so it is still attempted when the database setup above
	      // threw. A false argument is what the tests below also use for transactions that insert
	      // objects or fetch the tree with write.
	      myTrans = TransactionFactory.newTransaction(false);
	    }
	    catch (TransactionException e)
	    {
	      e.printStackTrace();
	    }
	}
	
	/**
	 * Tests HpfHilbertCodifier encode and decode.
	 */
	public static void CodifierTest()
	{
		// Two dimensions with 32 bits each. This instance is only used to encode and decode.
		HpfHilbertCodifier HCT = new HpfHilbertCodifier(2, 32);
		// coords and test_pt name one array, not two. The tree tests below depend on the same
		// sharing when they change test_pt in place and then refresh a Point from it.
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		Point test_2 = new Point(2);
		// Placeholder code of dimension 2. The timing loop replaces the reference with each encode
		// result, so only the last result is printed.
		Hcode test_code = new Hcode(2);
		int[] code_coords = {63, 0};
		int[] test_code_pt = code_coords;
		// Fixed two-word code that is decoded after the timing run. Its words are passed exactly
		// as written.
		Hcode test_code_2 = new Hcode(test_code_pt);
		
		
		/* Time 100000 encodings */
		Date start = new Date();
		// Encodes the same point 100000 times so the time per call can be averaged. The result is
		// overwritten on each pass.
		for(int i=0;i<100000;i++)
		{
			test_code=HCT.encode(test);
		}
		Date stop = new Date();
		long elapsed_time_ms = stop.getTime() - start.getTime();
		// Dividing by a float literal keeps the fraction. For example, 250 ms over 100000 calls
		// gives 0.0025 ms per encode, where integer division would give 0. Date only resolves
		// milliseconds, so a very fast run can report 0 elapsed.
		float avg_time_ms = elapsed_time_ms / 100000F;
		System.out.println("elapsed time == "+elapsed_time_ms+" millisec\n");
		System.out.println("test_code.hcode[0] == " + test_code.hcode[0] + ", test_code.hcode[1] == " + test_code.hcode[1] + ", avg time = " + avg_time_ms + " millisec\n" );
		
		/* Use big nums */
		test.hcode[0] = 1000000;
		// Together with the first coordinate set just before, this moves the point to (1000000,
		// 1000000). That value needs 20 of the 32 bits per coordinate, far more than (0, 7) uses.
		test.hcode[1] = 1000000;
		test_code=HCT.encode(test);
		System.out.println("BIG # test, test_code.hcode[0] == " + test_code.hcode[0] + ", test_code.hcode[1] == " + test_code.hcode[1] + "\n\n");
		
		/* Decode a code back to a point */
		test_2=HCT.decode(test_code_2);
		// Prints the point decoded from test_code_2 without comparing it against anything. The
		// coordinates are meant to be checked by eye.
		System.out.println("test_2.hcode[0] == " + test_2.hcode[0] + ", test_2.hcode[1] == " + test_2.hcode[1] + "\n");

	}
	
	/**
	 * Decodes the Hilbert codes 0 to 63 in three dimensions and writes each resulting point as one
	 * tab-separated line to hcurve_3d.out in the working directory, for plotting in gnuplot.
	 * FileWriter replaces the file on each run. Any exception, including an I/O failure, is
	 * printed and not rethrown.
	 */
	public static void Codifier3DOutputForPlotTest()
	{
		HpfHilbertCodifier HCT2 = new HpfHilbertCodifier(3, 32); // 32 bits per dim
		int[] my_testpt = {0,0,0};
		// Only hcode[0] of this code is changed below. The other words keep the zeros they got
		// from my_testpt, so successive codes differ only in their first word.
		Hcode my_testcode = new Hcode(my_testpt);
		// Initial value only. Each pass assigns mypt the Point that decode returns.
		Point mypt = new Point(my_testpt);
		File outfile = new File("hcurve_3d.out");
		int code=0;
		FileWriter outwriter;
		/*
		 * Decodes the first Hilbert codes,
		 * writes output to file for plotting in gnuplot
		 */
		try
		{
			
			// The writer is opened inside the try, so a failure to create the file is reported by
			// the catch and no code is decoded.
			outwriter = new FileWriter(outfile);
			// Runs 64 passes, for codes 0 through 63.
			while(code<64)
			{
				my_testcode.hcode[0]=code;
				mypt=HCT2.decode(my_testcode);
				// One line per code, in curve order, with x, y and z separated by tabs. gnuplot
				// can then draw the points joined in sequence.
				outwriter.write(mypt.hcode[0] + "\t" + mypt.hcode[1] + "\t" + mypt.hcode[2] + "\n");
				code++;
			}
			// close flushes the buffered lines. If a write throws first, close is skipped and the
			// catch only reports the exception.
			outwriter.close();
			System.out.println("Output file created");
		}
		catch ( Exception e1 )
		{
			System.out.println("Exception " + e1.toString( ));
			e1.printStackTrace( );    
		}	
	}
	
	/**
	 * Same decode-and-plot run as the 3D test above, but for codes 0 to 1023. Each code is first
	 * converted to a BigInteger, printed, and loaded back with setTo before decoding. Comparing
	 * its file with hcurve_3d.out over the first 64 lines shows whether the BigInteger round trip
	 * changed any code.
	 */
	public static void Codifier3DBigIntOutputForPlotTest()
	{
		HpfHilbertCodifier HCT2 = new HpfHilbertCodifier(3, 32); // 32 bits per dim
		int[] my_testpt = {0,0,0};
		Hcode my_testcode = new Hcode(my_testpt);
		Point mypt = new Point(my_testpt);
		File outfile = new File("hcurve_3d_bigint.out");
		int code=0;
		FileWriter outwriter;
		/*
		 * Decodes the first Hilbert codes after a round trip through BigInteger,
		 * writes output to file for plotting in gnuplot
		 */
		try
		{
			
			outwriter = new FileWriter(outfile);
			// 1024 passes, for codes 0 through 1023.
			while(code<1024)
			{
				my_testcode.hcode[0]=code;
				// toBigInt and setTo run back to back on the same code, so any change the round
				// trip makes shows up in the decoded point written below.
				BigInteger myInt = my_testcode.toBigInt();
				// Prints one line per code, 1024 lines in all, on standard output alongside the
				// file writes.
				System.out.println("BigInt value for Hilbert code == " + myInt.toString());
				my_testcode.setTo(myInt);
				mypt=HCT2.decode(my_testcode);
				outwriter.write(mypt.hcode[0] + "\t" + mypt.hcode[1] + "\t" + mypt.hcode[2] + "\n");
				code++;
			}
			outwriter.close();
			System.out.println("Output file created");
		}
		catch ( Exception e1 )
		{
			System.out.println("Exception " + e1.toString( ));
			e1.printStackTrace( );    
		}	
	}

	/**
	 * Two-dimensional version of the plot test. It decodes codes 0 to 1023 and writes x and y per
	 * line to hcurve_2d.out, with the same error handling as the 3D test.
	 */
	public static void Codifier2DOutputForPlotTest()
	{
		HpfHilbertCodifier HCT2 = new HpfHilbertCodifier(2, 32); // 32 bits per dim
		int[] my_testpt = {0,0};
		Hcode my_testcode = new Hcode(my_testpt);
		Point mypt = new Point(my_testpt);
		File outfile = new File("hcurve_2d.out");
		int code=0;
		FileWriter outwriter;
		/*
		 * Decodes the first Hilbert codes,
		 * writes output to file for plotting in gnuplot
		 */
		try
		{
			
			outwriter = new FileWriter(outfile);
			while(code<1024)
			{
				my_testcode.hcode[0]=code;
				mypt=HCT2.decode(my_testcode);
				outwriter.write(mypt.hcode[0] + "\t" + mypt.hcode[1] + "\n");
				code++;
			}
			outwriter.close();
			System.out.println("Output file created");
		}
		catch ( Exception e1 )
		{
			System.out.println("Exception " + e1.toString( ));
			e1.printStackTrace( );    
		}	
	}
	
	
	/**
	 * Basic test of insertion, in order insertion of sequential test points,
	 * with an HGTree of dimension 2 with 32 bits per dimension and 6 key
	 * slots per node.
	 */
	public static void HGtreeInorderInsertionTest( int numPoints )
	{
		// coords starts as {0, 7}, but both entries are overwritten before use. test_pt shares the
		// array, and test is refreshed from it with setTo on each pass.
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);

		System.out.println("HG-tree in-order insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		// x stays 0 for the whole run, so the keys lie on the line x = 0 with y = 0, 1, 2 and so
		// on.
		test_pt[0] = 0;
		test_pt[1] = 0;
		// 2 dimensions, 32 bits per dimension and 6 key slots per node, as the method comment
		// states. With 1000 keys the entries have to be spread over many nodes.
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			// Stores the tree in myDb under the transaction left open by main or the constructor.
			// No new transaction is begun here, and the ObjRef this returns is discarded.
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		// Reused for every lookup below. Each findKey result replaces it.
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			// Only y changes per pass: i = 0 gives (0,0) and i = 5 gives (0,5). Keys therefore
			// arrive in increasing y, which is not necessarily increasing Hilbert order.
			test_pt[1] = i;
			test.setTo(test_pt);
			// A new Point per pass gives the database and the tree a separate object for each key,
			// instead of the shared test instance.
			Point data_pt = new Point(test);
			ObjRef data_pt_ref = null;
			try
			{
				// The ObjRef returned for the stored point becomes the value paired with the key
				// in the tree. If the insert throws, the trace is printed, the ref stays null, and
				// the loop still goes on to insertKey.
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				// Adds data_pt as the key and its database reference as the value, under the same
				// transaction as the database insert.
				the_tree.insertKey(data_pt, data_pt_ref, myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				// Checks the whole tree after each insert, before any lookup, so a broken
				// structure is reported at the first key that causes it. The verify dump is
				// printed for diagnosis and then the process exits.
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				// Lookup with false, which the messages in this class treat as the first-match
				// search. The result is cast to Point and its coordinates are compared with the
				// key just inserted.
				found_pt = (Point)the_tree.findKey(data_pt, false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			// A null result means the key just inserted cannot be reached. The tree dump is
			// printed before exiting.
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				// Comparing two coordinates is enough because every point in these tests is
				// two-dimensional.
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				// Repeats the lookup with true, the find-last mode named in the messages. Since
				// every key in this run is distinct, both modes are expected to return the same
				// point.
				found_pt = (Point)the_tree.findKey(data_pt, true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		try
		{
			// All inserts of this test share one transaction and are committed together here,
			// after the loop.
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
	 * Basic test of insertion using bulk loading, in order insertion of 
	 * sequential test points,
	 * with an HGTree of dimension 2 with 32 bits per dimension and 6 key
	 * slots per node.
	 */
	public static void HGtreeBulkLoadTest( int numPoints )
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);

		System.out.println("HG-tree in-order bulk loading insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			// Unlike the first insertion test, this one opens its own transaction and stores it in
			// the shared field, replacing the one left by the previous test.
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			Point data_pt = new Point(test);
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}

			try
			{
				// The four-argument insertKey with false is the only step that differs from the
				// plain in-order test's insert. No treeValid check runs inside this loop; the
				// structure is validated once the MBRs have been built below.
				the_tree.insertKey(data_pt, data_pt_ref, false, myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				// Exact-key lookups are still checked after every insert, before any MBR has been
				// built. This test therefore expects findKey to succeed without them.
				found_pt = (Point)the_tree.findKey(data_pt, false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pt, true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		System.out.println("All points inserted, now building MBRs...");
		try
		{
			// The inserts are committed first, and buildAllMBRs then runs in a new transaction. A
			// failure in any of these three steps exits with status 1 instead of going on to
			// validation.
			myTrans.commit();
			myTrans = TransactionFactory.newTransaction(false);
			the_tree.buildAllMBRs(myTrans);
		}
		catch (SerializationException e)
		{
			e.printStackTrace();
			System.exit(1);
		}
		catch (MaxActiveObjectsException e)
		{
			e.printStackTrace();
			System.exit(1);
		}
		catch (TransactionException e)
		{
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("All MBRs built, now validating tree...");
		// Validate the tree after bulk loading
		try
		{
			// A single structural check after the MBRs exist takes the place of the per-insert
			// checks used in the other tests.
			if (the_tree.treeValid() == false)
			{
				System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
			// Commits the transaction in which the MBRs were built.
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
		System.out.println("All points bulk loaded & tree validated\n");
	}
	
	
	
	/**
	 * Basic test of insertion, reverse order insertion of sequential test points,
	 * with an HGTree of dimension 2 with 32 bits per dimension and 6 key
	 * slots per node.
	 */
	public static void HGtreeReverseOrderInsertionTest( int numPoints )
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);

		System.out.println("HG-tree reverse-order insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);		
		try
		{
			// Opens a new transaction for this test, because HGtreeInorderInsertionTest committed
			// the shared one before it.
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		// Counts down from numPoints to 1. For 1000 points the keys are (0,1000), (0,999) and so
		// on down to (0,1); y = 0 is not inserted in this test.
		for(int i=numPoints;i>0;i--)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			Point data_pt = new Point(test);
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pt, data_pt_ref, myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				// Same per-insert check as the in-order test, here with keys supplied in
				// decreasing y.
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pt, false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pt, true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		try
		{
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
	 * Basic test of insertion, random order insertion of distinct random test points,
	 * with an HGTree of dimension 2 with 32 bits per dimension and 6 key
	 * slots per node.
	 */
	public static void HGtreeRandomOrderInsertionTest( int numPoints )
	{
		// Unseeded generator, so each run draws a different key set.
		// HGtreeRandomOrderInsertionWithOutputTest prints its keys so that a set which fails can
		// be recorded.
		Random rng = new Random();
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		// One flag per possible y value. Draws range from 0 to 5 * numPoints - 1, so with 1000
		// points there are 5000 candidates for 1000 keys.
		boolean[] key_used = new boolean[numPoints * 5];
		System.out.println("HG-tree random-order insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			// Redraws until an unused y comes up. At most numPoints - 1 of the 5 * numPoints
			// values are taken at any draw, so each draw repeats an earlier key with probability
			// below one fifth, and the loop ends quickly.
			test_pt[1] = rng.nextInt(numPoints * 5);
			while(key_used[test_pt[1]] != false)
			{
				test_pt[1] = rng.nextInt(numPoints * 5);
			}
			// The value is marked before insertion, which keeps every key in the run distinct.
			// Both find modes must then return the point with exactly this y.
			key_used[test_pt[1]] = true;
			test.setTo(test_pt);
			Point data_pt = new Point(test);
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pt, data_pt_ref, myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pt, false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pt, true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		try
		{
			// Commits every insert of the random run in one step.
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
	 * Random order insertion test which also prints the inserted keys
	 * as a C-style array initializer.
	 */
	public static void HGtreeRandomOrderInsertionWithOutputTest( int numPoints )
	{
		Random rng = new Random();
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		boolean[] key_used = new boolean[numPoints * 5];
		System.out.println("HG-tree random-order insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		// Prints the opening of a C-style array declaration. The keys follow in draw order and the
		// closing brace comes after the loop, giving text that can be pasted into a C test.
		System.out.println("int test_values[] = {\n");
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = rng.nextInt(numPoints * 5);
			while(key_used[test_pt[1]] != false)
			{
				test_pt[1] = rng.nextInt(numPoints * 5);
			}
			key_used[test_pt[1]] = true;
			// Each key is printed with a trailing comma, including the last one, which C array
			// initializers accept.
			System.out.print(Integer.toString(test_pt[1]) + ",");
			// ten keys per output line
			if((i + 1) % 10 == 0)
			{
				// After every tenth key, for example after i = 9 and after i = 19, a newline
				// starts the next row.
				System.out.print("\n");
			}
			test.setTo(test_pt);
			Point data_pt = new Point(test);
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pt, data_pt_ref, myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pt, false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pt, true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		// Closes the printed initializer once all keys have been inserted and checked. If a check
		// exits first, the printed list ends at the key that broke the tree, and that is the list
		// to replay.
		System.out.println("}\n");
		try
		{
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
	 * Duplicate insertion test -- make sure that when tree is 
	 * re-entered several times at a node with same Hcode,
	 * all the objects are correctly inserted and that
	 * last-found and first-found entries are as correct
	 */
	public static void HGtreeDuplicateInsertionTest( int numPoints )
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);

		System.out.println("HG-tree duplicate insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		// Held as Object, and only cast to Point when printed.
		Object found_pt = null;
		Point data_pt = null;
		Point value_pt = null;
		int[] value_coords = new int[2];
		// test is set to (0,0) once, outside the loop. Every key inserted below therefore has the
		// same coordinates and hence the same Hilbert code.
		test.setTo(test_pt);
		for(int i=0;i<numPoints;i++)
		{
			// A new key object on each pass, all equal to (0,0).
			data_pt = new Point(test);
			// value_coords becomes (0, i), so the stored value objects are (0,0), (0,1) up to (0,
			// numPoints - 1). Their y coordinate identifies the insertion index.
			value_coords[1] = i;
			value_pt = new Point(value_coords);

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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				// The key is identical every time while the reference points to a different value
				// object. With 1000 inserts and 6 slots per node, the tree has to hold many nodes'
				// worth of entries that all share one code.
				the_tree.insertKey(data_pt, value_pt_ref, myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				// The structure is still checked after every duplicate insert, although no lookup
				// runs inside this loop.
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
			myTrans.commit();
			// Inserts are committed, and a transaction opened with true is used for the two
			// lookups that follow.
			myTrans = TransactionFactory.newTransaction(true);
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
			// data_pt still holds the last key built in the loop, which equals every other key.
			// true asks for the last matching entry.
			found_pt = (Object)the_tree.findKey(data_pt, true, myTrans);
		}
		catch (DimensionMismatch e)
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		// Prints the result instead of checking it, so this test is judged by reading the output.
		System.out.println("Search for last of " + Integer.toString(numPoints) + " points, found this point: " + ((Point)found_pt).toString());
		try
		{
			// false asks for the first matching entry. Since entries went in for i = 0 upwards,
			// the two printed points show whether first and last pick opposite ends of the
			// insertion sequence.
			found_pt = (Object)the_tree.findKey(data_pt, false, myTrans);
		}
		catch (DimensionMismatch e)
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		System.out.println("Search for first of " + Integer.toString(numPoints) + " points, found this point: " + ((Point)found_pt).toString());
		try
		{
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
	 * Tests range queries 
	 * @throws MBRsMustBeRebuiltException 
	 * @throws DimensionMismatch 
	 * @throws MaxActiveObjectsException 
	 * @throws SerializationException 
	 */
	public static void HGtreeRangeQueryTest( int numPoints ) throws DimensionMismatch, SerializationException, MaxActiveObjectsException, MBRsMustBeRebuiltException
	{
		// Codifier with the tree's own dimension count and bit width. It is given to HpfMBR so
		// that query boxes can be built for this tree.
		HpfHilbertCodifier HCT = new HpfHilbertCodifier(2, 32); // 32 bits per dim
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);

		System.out.println("HG-tree in-order insertion/range query test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		ObjRef the_tree_ref = null;
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
			// The reference is kept because the tree is fetched again through it after each commit
			// below.
			the_tree_ref = myDb.insert(the_tree, myTrans);
		}
		catch (SerializationException e)
		{
			e.printStackTrace();
			// Serialization and active-object failures are printed and rethrown, so main sees them
			// and exits with status 1. Transaction and database failures are only printed.
			throw e;
		}
		catch (MaxActiveObjectsException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		// Output buffer for findKeys, filled with placeholder Points up front. numPoints entries
		// are enough for the largest window, which holds at most numPoints keys.
		Point[] found_pts = new Point[numPoints];
		for(int i=0;i<found_pts.length;i++)
		{
			found_pts[i] = new Point(test_pt);
		}
		HpfMBR query = new HpfMBR(HCT);
		// Replaced by the array findKeys returns. Only element 0, the match count, is read.
		int query_results[] = new int[2];
		// min_coords and max_coords start as zeros, and only index 1 is changed later. Every
		// window therefore covers only x = 0, the column that holds all the keys.
		int min_coords[] = new int[2];
		int max_coords[] = new int[2];
		
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			Point data_pt = new Point(test);
			ObjRef data_pt_ref = null;
			try
			{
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pt, data_pt_ref, myTrans); // insert a test point
				// Each insert is committed on its own, then a new transaction is begun and the
				// tree is fetched again through its reference with write. The calls that follow
				// use the instance returned for the new transaction.
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(false);
				the_tree = (HpfHGtree)the_tree_ref.write(myTrans);
			}
			catch (DimensionMismatch e)
			{
				e.printStackTrace();
				throw e;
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
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			}
			catch (SerializationException e)
			{
				e.printStackTrace();
				throw e;
			}
			
			// A box collapsed onto the point just inserted. The check below expects exactly one
			// match, equal to that key.
			query.setTo(data_pt);
			try
			{
				query_results = the_tree.findKeys(query, found_pts, myTrans);
			}
			catch (MBRsMustBeRebuiltException e)
			{
				e.printStackTrace();
				throw e;
			}
			catch (DimensionMismatch e)
			{
				e.printStackTrace();
				throw e;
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
				e.printStackTrace();
			}
			// Mismatches are only printed here, unlike the insertion checks, so the run continues
			// into the sliding-window phase.
			if(query_results[0] != 1 || found_pts[0].hcode[0] != data_pt.hcode[0] || found_pts[0].hcode[1] != data_pt.hcode[1]) 
			{
				System.out.println("ERROR: found wrong results in range query");
				System.out.println("# points found == " + Integer.toString(query_results[0]));
				System.out.println("first point found == " + found_pts[0].toString());
			}
			try
			{
				// After the query the transaction is committed again and the tree fetched again.
				// This leaves an open transaction and a current tree instance for the next pass.
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(false);
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree = (HpfHGtree)the_tree_ref.write(myTrans);
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
	}
		System.out.println("All points inserted and found by regular and HpfMBI-based range queries\n");
		try
		{
			if (the_tree.treeValid() == false)
			{
				System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
			// Ends the insertion phase with the boolean form of commit. The window queries then
			// run in transactions opened with true and reach the tree through read instead of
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
			the_tree = (HpfHGtree)the_tree_ref.read(myTrans);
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
		System.out.println("Doing range query on variable-size sliding window...");
		try
		{
			if (the_tree.treeValid() == false)
			{
				System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		}
		catch (SerializationException e)
		{
			e.printStackTrace();
		}
		System.out.println("Tree validated...");
		for(int i=0;i<numPoints;i++)
		{
			System.out.println("Testing sliding window #" + Integer.toString(i));
			// Window from y = i to y = 2i on x = 0. With 100 points, i = 10 covers y 10 to 20,
			// which is 11 keys. At i = 60 the window would reach 120, but the keys stop at 99, so
			// it holds 40.
			min_coords[1] = i; max_coords[1] = 2 * i;
			query.setTo(min_coords, max_coords);
			try
			{
				query_results = the_tree.findKeys(query, found_pts, myTrans);
			}
			catch (MBRsMustBeRebuiltException e)
			{
				e.printStackTrace();
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			} // Size of sliding window grows with i
			// should get objects between min_coords and max_coords boundaries
			if(i<numPoints/2) 
			{
				// For i below numPoints / 2, 2i is at most numPoints - 1, so the whole window lies
				// inside the key range and holds i + 1 keys. For example, i = 49 with 100 points
				// covers 49 to 98, which is 50 keys.
				if(query_results[0] != (i+1))
				{
					System.out.println("Found wrong number of objects, # found == " + Integer.toString(query_results[0]) + ", i == " + Integer.toString(i));
				}
				// Expects results in increasing y: found_pts[0] holds y = i and found_pts[k] holds
				// y = i + k.
				for(int j=i;j<=2*i;j++)
				{
					if(found_pts[j-i].hcode[1] != j)
					{
						System.out.println("Found wrong object, found " + found_pts[j-i].toString() + Integer.toString(query_results[0]) + ", j == " + Integer.toString(j));
					}
				}
			}
			else
			{
				// From i = numPoints / 2 onward, 2i is at least numPoints - 1, so the window is
				// cut at the last key and holds numPoints - i keys. With 100 points, i = 50 gives
				// 50 keys, 50 through 99.
				if(query_results[0] != (numPoints-i))
				{
					System.out.println("Found wrong number of objects, # found == " + Integer.toString(query_results[0]) + ", i == " + Integer.toString(i));
				}
				for(int j=i;j<numPoints;j++)
				{
					if(found_pts[j-i].hcode[1] != j)
					{
						System.out.println("Found wrong object, found " + found_pts[j-i].toString() + Integer.toString(query_results[0]) + ", j == " + Integer.toString(j));
					}
				}
			}
			try
			{
				// Each window runs in its own transaction opened with true, and the tree is read
				// again for it.
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(true);
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree = (HpfHGtree)the_tree_ref.read(myTrans);
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			
		}
		try
		{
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
	 * Tests K-NN queries
	 * @throws MaxActiveObjectsException 
	 * @throws SerializationException 
	 */
	public static void HGtreeKNNQueryTest( int numPoints ) throws SerializationException, MaxActiveObjectsException
	{
		HpfHilbertCodifier HCT = new HpfHilbertCodifier(2, 32); // 32 bits per dim
		int[] coords = {0, 7};
		int[] test_pt = coords;
		// Query point at the middle of the diagonal. With 100 points it is (50, 50), which is
		// itself one of the inserted keys.
		int[] search_pt = {numPoints/2, numPoints/2};
		Point searchPoint = new Point(search_pt);
		
		Point test = new Point(test_pt);

		System.out.println("HG-tree in-order insertion/K-NN query test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		ObjRef the_tree_ref = null;
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
		}
		catch (TransactionException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			the_tree_ref = myDb.insert(the_tree, myTrans);
		}
		catch (SerializationException e1)
		{
			e1.printStackTrace();
		}
		catch (MaxActiveObjectsException e1)
		{
			e1.printStackTrace();
		}
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point[] found_pts = new Point[numPoints];
		for(int i=0;i<found_pts.length;i++)
		{
			found_pts[i] = new Point(test_pt);
		}
		
		/*
		 * For inserting points in a line where x == y for all points,
		 * the K-NN search should yield the searched point and its
		 * (k-1)/2 neighbors in either direction
		 */
		HpfMBR query = new HpfMBR(HCT);
		int query_results[] = new int[2];
		for(int i=0;i<numPoints;i++)
		{
			// Keys lie on the diagonal x = y, from (0,0) to (numPoints - 1, numPoints - 1), so the
			// distance between two keys grows with the difference of their indexes.
			test_pt[0] = i;
			test_pt[1] = i;
			test.setTo(test_pt);
			Point data_pt = new Point(test);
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				// Same cycle as in the range-query test: commit, open a new transaction, fetch the
				// tree again. It is repeated after each insert and again after each point query.
				the_tree.insertKey(data_pt, data_pt_ref, myTrans); // insert a test point
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(false);
				the_tree = (HpfHGtree)the_tree_ref.write(myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
					System.out.println(the_tree.verify());
					System.exit(0);
				}
			}
			catch (SerializationException e)
			{
				e.printStackTrace();
			}
			
			// Point query on the new key, the same check as in the range-query test, which is why
			// its message names a range query.
			query.setTo(data_pt);
			try
			{
				query_results = the_tree.findKeys(query, found_pts, myTrans);
			}
			catch (MBRsMustBeRebuiltException e)
			{
				e.printStackTrace();
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(query_results[0] != 1 || found_pts[0].hcode[0] != data_pt.hcode[0] || found_pts[0].hcode[1] != data_pt.hcode[1]) 
			{
				System.out.println("ERROR: found wrong results in range query");
				System.out.println("# points found == " + Integer.toString(query_results[0]));
				System.out.println("first point found == " + found_pts[0].toString());
			}
			try
			{
				myTrans.commit();
				myTrans = TransactionFactory.newTransaction(false);
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree = (HpfHGtree)the_tree_ref.write(myTrans);
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
	}
		System.out.println("All points inserted and found\n");
		try
		{
			// Fetched once more under the transaction left open by the last loop pass, ahead of
			// the final validation and commit.
			the_tree = (HpfHGtree)the_tree_ref.write(myTrans);
		}
		catch (TransactionException e1)
		{
			e1.printStackTrace();
		}
		try
		{
			if (the_tree.treeValid() == false)
			{
				System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
			// Same boolean commit as in the range test. The searches below then run under a
			// transaction opened with true, on a tree obtained with read.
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
			the_tree = (HpfHGtree)the_tree_ref.read(myTrans);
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
			if (the_tree.treeValid() == false)
			{
				System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		}
		catch (SerializationException e)
		{
			e.printStackTrace();
		}
		
		/*
		 * Now the K-NN searches
		 */
		
		System.out.println("\n\nTree validated before K-NN queries...");
		System.out.println("\nDoing K-NN query, find 7 nearest neighbors of (" + Integer.toString(numPoints/2) + "," + Integer.toString(numPoints/2) + "), should find this point and 3 on either side...");
		// The array length sets how many neighbors are requested. With 7 slots and 100 points the
		// expected answer is (50,50) plus (47,47) to (49,49) and (51,51) to (53,53).
		Serializer[] knn_results = new Serializer[7];
		try
		{
			the_tree.nearestNeighborSearch(knn_results, searchPoint, myTrans);
		}
		catch (MBRsMustBeRebuiltException e)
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		for(int i=0;i<knn_results.length;i++)
		{
			// Each slot is printed through toString. The order in which the search fills the slots
			// is not checked.
			System.out.println("knn_results[" + Integer.toString(i) + "] == " + knn_results[i].toString());
		}
		System.out.println("\nNow find 4 nearest neighbors of (0,0), should find this point and 3 next points...");
		// search_pt is changed in place and copied into searchPoint with setTo, so the same Point
		// object is reused.
		search_pt[0] = 0;
		search_pt[1] = 0;
		searchPoint.setTo(search_pt);
		// Four slots. From (0,0) the nearest keys are (0,0) itself, then (1,1), (2,2) and (3,3),
		// because the diagonal has no keys below the origin.
		Serializer[] knn_results2 = new Serializer[4];
		try
		{
			the_tree.nearestNeighborSearch(knn_results2, searchPoint, myTrans);
		}
		catch (MBRsMustBeRebuiltException e)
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		for(int i=0;i<knn_results2.length;i++)
		{
			System.out.println("knn_results2[" + Integer.toString(i) + "] == " + knn_results2[i].toString());
		}
		System.out.println("\nDoing K-NN query, find 4 nearest neighbors of (" + Integer.toString(numPoints) + "," + Integer.toString(numPoints) + "), should find this point and 3 previous points...");
		// Moves the query one step past the last key. With 100 points the search is at (100,100),
		// and the nearest stored keys are (99,99) down to (96,96). The same four-slot array is
		// passed again, and its slots are printed afterwards.
		search_pt[0] = numPoints;
		search_pt[1] = numPoints;
		searchPoint.setTo(search_pt);

		
		try
		{
			the_tree.nearestNeighborSearch(knn_results2, searchPoint, myTrans);
		}
		catch (MBRsMustBeRebuiltException e)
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		for(int i=0;i<knn_results2.length;i++)
		{
			System.out.println("knn_results2[" + Integer.toString(i) + "] == " + knn_results2[i].toString());
		}
		try
		{
			// Commits the read transaction used by the three searches.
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
		System.out.println("\n\nK-NN query tests completed\n");
	}
	
	
	/**
	 * Basic test of insertion/dynamic leaf adjust/removal test on
	 * in-order sequential keys of a HG-tree which has 6 slots per node
	 */
	public static void HGtreeInorderRemovalTest (int numPoints)
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		// Points and references are kept by index, so the removal loop can pass exactly the key
		// and reference recorded for each insert.
		Point[] data_pts = new Point[numPoints];
		ObjRef[] data_refs = null;
		// newObjRef supplies an array of numPoints references. Each entry is replaced by the
		// reference the database insert returns.
		data_refs = ObjRefFactory.newObjRef(numPoints);

		System.out.println("HG-tree in-order insertion and removal test for " + Integer.toString(numPoints) + " keys"); 
		
		try
		{
			// This test opens its own transaction, which serves both the insert phase and the
			// removal phase.
			myTrans = TransactionFactory.newTransaction(false);
		}
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			data_pts[i] = new Point(test);
			try
			{
				// Stored at index i, so data_refs[i] pairs with data_pts[i] when the key is
				// removed.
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
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pts[i], data_refs[i], myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Removes keys in the order they were inserted, oldest first, with no commit between the
		// two phases.
		for(int i=0;i<numPoints;i++)
		{
			try
			{
				// The key and the reference recorded at insert time are passed together.
				the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every removal
			try
			{
				// Checked after each removal, so a node adjustment that breaks the tree is caught
				// at the key that caused it.
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			// The opposite of the insert check: the removed key must not be found. Because every
			// key is distinct, no other entry can legitimately match it.
			if(found_pt != null)
			{
				System.out.println("Just removed object found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		}
		try
		{
			// Inserts and removals, all in one transaction, are committed together.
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
		System.out.println(Integer.toString(numPoints) + " points removed\n");
	}
	

	/**
	 * Basic test of insertion/dynamic leaf adjust/removal test on
	 * reverse-order sequential keys of a HG-tree which has 6 slots per node
	 */
	public static void HGtreeReverseOrderRemovalTest (int numPoints)
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		Point[] data_pts = new Point[numPoints];
		ObjRef[] data_refs = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);

		System.out.println("HG-tree reverse-order insertion and removal test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		// Counts down from numPoints - 1 to 0 but stores each point at its own index i.
		// data_pts[i] therefore has y = i whatever the insertion order.
		for(int i=numPoints-1;i>=0;i--)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			data_pts[i] = new Point(test);
			try
			{
				data_refs[i] = myDb.insert(data_pts[i], myTrans);
			}
			catch (SerializationException e1)
			{
				e1.printStackTrace();
			}
			catch (MaxActiveObjectsException e1)
			{
				e1.printStackTrace();
			}
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pts[i], data_refs[i], myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		try
		{
			// Insertions are committed and a new transaction is opened before removals begin. The
			// same tree object stays in use; it is not fetched again through a reference.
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
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Also counts down, so keys are removed in the same order they were inserted, starting
		// with y = numPoints - 1.
		for(int i=numPoints-1;i>=0;i--)
		{
			try
			{
				the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every removal
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		}
		try
		{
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
		System.out.println(Integer.toString(numPoints) + " points removed\n");
	}

	/**
	 * Basic test of insertion/dynamic leaf adjust/removal test on
	 * distinct random keys of a HG-tree which has 6 slots per node
	 */
	public static void HGtreeRandomOrderRemovalTest( int numPoints )
	{
		Random rng = new Random();
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		Point[] data_pts = new Point[numPoints];
		ObjRef[] data_refs = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);
		// Same distinct-key scheme as the random insertion test, with 5 * numPoints candidate y
		// values.
		boolean[] key_used = new boolean[numPoints * 5];

		System.out.println("HG-tree random-order insertion and removal test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			myTrans = TransactionFactory.newTransaction(false);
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
		catch (TransactionException e)
		{
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = rng.nextInt(numPoints * 5);
			while(key_used[test_pt[1]] != false)
			{
				test_pt[1] = rng.nextInt(numPoints * 5);
			}
			key_used[test_pt[1]] = true;
			test.setTo(test_pt);
			// Stored in draw order, so index i is the i-th key inserted, not the key with y = i.
			data_pts[i] = new Point(test);
			try
			{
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
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pts[i], data_refs[i], myTrans); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		try
		{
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
		System.out.println(Integer.toString(numPoints) + " points inserted");
		// Walks the indexes downward, removing the most recently inserted key first, which
		// reverses the insertion order.
		for(int i=numPoints-1;i>=0;i--)
		{
			try
			{
				the_tree.removeKey(data_pts[i], data_refs[i], myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every removal
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, myTrans);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		}
		try
		{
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
		System.out.println(Integer.toString(numPoints) + " points removed\n");
	}
	
	
	
	
	/**
	 * Scratchpad version of basic test of insertion, in order insertion of sequential test points,
	 * with an HGTree of dimension 2 with 32 bits per dimension and 6 key
	 * slots per node, stored in the Java heap database without a transaction.
	 */
	public static void ScratchpadHGtreeInorderInsertionTest( int numPoints )
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);

		System.out.println("Scratchpad HG-tree in-order insertion test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			// Stores the tree in the heap database with a null transaction. Every later call in
			// this test also passes null, and nothing is committed.
			Database.JAVA_HEAP.insert(the_tree, null);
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
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			Point data_pt = new Point(test);
			ObjRef data_pt_ref = null;
			try
			{
				// The ObjRef comes from the heap database, so the tree's values refer to heap
				// objects and not to myDb.
				data_pt_ref = Database.JAVA_HEAP.insert(data_pt, null);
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
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pt, data_pt_ref, null); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				// Lookups also take a null transaction, matching the inserts above.
				found_pt = (Point)the_tree.findKey(data_pt, false, null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pt, true, null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pt.hcode[0] || found_pt.hcode[1] != data_pt.hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		System.out.println("All points inserted\n");
	}
	
	/**
	 * Basic test of insertion/dynamic leaf adjust/removal test on
	 * in-order sequential keys of a HG-tree which has 6 slots per node,
	 * stored in the Java heap database without a transaction.
	 */
	public static void ScratchpadHGtreeInorderRemovalTest( int numPoints)
	{
		int[] coords = {0, 7};
		int[] test_pt = coords;
		Point test = new Point(test_pt);
		Point[] data_pts = new Point[numPoints];
		ObjRef[] data_refs = null;
		data_refs = ObjRefFactory.newObjRef(numPoints);

		System.out.println("Scratchpad HG-tree in-order insertion and removal test for " + Integer.toString(numPoints) + " keys"); 
		
		test_pt[0] = 0;
		test_pt[1] = 0;
		HpfHGtree the_tree = new HpfHGtree(2, 32, 6);
		try
		{
			Database.JAVA_HEAP.insert(the_tree, null);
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
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		Point found_pt = null;
		for(int i=0;i<numPoints;i++)
		{
			test_pt[1] = i;
			test.setTo(test_pt);
			data_pts[i] = new Point(test);
			try
			{
				// Same pairing of points and references by index as the transactional removal
				// test, here in the heap database.
				data_refs[i] = Database.JAVA_HEAP.insert(data_pts[i], null);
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
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			try
			{
				the_tree.insertKey(data_pts[i], data_refs[i], null); // insert a test point
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			catch (DatabaseException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every insert
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted!\n");
					System.exit(0);
				}
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt == null)
			{
				System.out.println("Just inserted object not found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			else
			{
				if(found_pt.hcode[0] != data_pts[i].hcode[0] || found_pt.hcode[1] != data_pts[i].hcode[1])
				{
					System.out.println("Found something other than what was inserted using find last!\n");
					System.exit(0);
				}
			}
		}
		System.out.println(Integer.toString(numPoints) + " points inserted");
		for(int i=0;i<numPoints;i++)
		{
			try
			{
				// Removal in insertion order with a null transaction, mirroring
				// HGtreeInorderRemovalTest.
				the_tree.removeKey(data_pts[i], data_refs[i], null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			// Validate the tree after every removal
			try
			{
				if (the_tree.treeValid() == false)
				{
					System.out.println("********** HG-TREE BUG DETECTED! *********\n\n\n");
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
				found_pt = (Point)the_tree.findKey(data_pts[i], false, null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
			try
			{
				found_pt = (Point)the_tree.findKey(data_pts[i], true, null);
			}
			catch (DimensionMismatch e)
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
			catch (TransactionException e)
			{
				e.printStackTrace();
			}
			if(found_pt != null)
			{
				System.out.println("Just removed object found using find last! i= "+Integer.toString(i) + "\n");
				System.out.println(the_tree.verify());
				System.exit(0);
			}
		}
		System.out.println(Integer.toString(numPoints) + " points removed\n");
	}
	
	/**
	 * main -- runs the tests of the HpfHilbertCodifier and HpfHGtree classes
	 *
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			// Sets up the shared database before any test runs. main passes null as the first
			// argument to create, where the constructor passes an empty string.
			DatabaseDirectory.init(null);
			myDb = DatabaseDirectory.create(null, "HGTREE_TEST");
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}
		catch (SerializationException e)
		{
			e.printStackTrace();
		}
	    try
	    {
	      // This is the transaction HGtreeInorderInsertionTest uses and commits. If it cannot be
	      // opened the run stops with status 1, because that test opens no transaction of its own.
	      myTrans = TransactionFactory.newTransaction(false);
	    }
	    catch (TransactionException e)
	    {
	      e.printStackTrace();
	      System.exit(1);
	    }
		// The four codifier tests use neither the database nor the transaction.
		CodifierTest();
	    System.out.println("\n\n");
	    Codifier3DOutputForPlotTest();
	    System.out.println("\n\n");
	    Codifier3DBigIntOutputForPlotTest();
	    System.out.println("\n\n");
	    Codifier2DOutputForPlotTest();
	    System.out.println("\n\n");
	    // Tree tests run with 1000 points, except the range and K-NN tests below, which use 100
	    // because they commit after every insert and every query.
	    HGtreeInorderInsertionTest(1000);
	    System.out.println("\n\n");
	    HGtreeReverseOrderInsertionTest(1000);
	    System.out.println("\n\n");
	    HGtreeRandomOrderInsertionTest(1000);
	    System.out.println("\n\n");
	    HGtreeDuplicateInsertionTest(1000);
	    System.out.println("\n\n");
	    try
	    {
	    	// Any exception from the range test, including the ones it rethrows, ends the run with
	    	// status 1.
	    	HGtreeRangeQueryTest(100);
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    	System.exit(1);
	    }
	    System.out.println("\n\n");	    
	    try
	    {
	    	HGtreeKNNQueryTest(100);
	    }
	    catch (SerializationException e)
	    {
	    	e.printStackTrace();
	    	System.exit(1);
	    }
	    catch (MaxActiveObjectsException e)
	    {
	    	e.printStackTrace();
	    	System.exit(1);
	    }
	    System.out.println("\n\n");	    	    
		// Each test from here on builds a new tree, so none reads data left by an earlier test.
		// The transactional ones share only myDb and the myTrans field.
		HGtreeInorderRemovalTest(1000);
	    System.out.println("\n\n");
		HGtreeReverseOrderRemovalTest(1000);
	    System.out.println("\n\n");
		HGtreeRandomOrderRemovalTest(1000);
	    System.out.println("\n\n");
		HGtreeBulkLoadTest(1000);
	    System.out.println("\n\n");
		// The scratchpad tests use Database.JAVA_HEAP and null transactions, so they do not touch
		// myDb.
		ScratchpadHGtreeInorderInsertionTest(1000);
	    System.out.println("\n\n");
		ScratchpadHGtreeInorderRemovalTest(1000);
	    System.out.println("\n\n");
		// Reached only if no test called System.exit. Range and K-NN mismatches are only printed,
		// so a run that printed them still ends here.
		System.out.println("All tests completed");
	}

}
