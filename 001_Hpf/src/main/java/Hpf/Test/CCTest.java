/*
 * Drives a fixed set of concurrency scenarios against one stored object and prints a timeline of
 * what each transaction step did, with one column per thread. main creates a database, commits one
 * CCTestClass holding i=0, and keeps its ObjRef in the static myRef. Each threaded scenario then
 * starts TestThread instances that all share that ref and replay a scripted list of EventType
 * steps. Every step reports through the single synchronized CCdisplay, whose start must run before
 * the threads' first show so the column count is set. Scenarios run one after another, separated
 * by fixed sleeps instead of joins, and each sleep is longer than its threads' schedules take.
 */
package Hpf.Test;

import Hpf.ByteEncoder;
import Hpf.Database;
import Hpf.DatabaseDirectory;
import Hpf.DatabaseExceptions;
import Hpf.ObjRef;
import Hpf.Serializer;
import Hpf.Transaction;
import Hpf.TransactionFactory;

import java.io.IOException;

public class CCTest {

	public final static String STORE_FILE_NAME = "HpfTestStore";
	public final static int REF_NAME = 1;
	
	/**
	 * Replays one scripted schedule on its own thread. Between steps it holds the current
	 * transaction and the last object read or written, so later steps act on what earlier ones
	 * produced.
	 */
	public static class TestThread implements Runnable
	{
		/**
		 * Each constant is one scripted step. STARTREAD and STARTWRITE open a transaction; READ,
		 * WRITE, CHECKPOINT, COMMIT and ABORT need one open; DISPLAY needs a prior READ or WRITE;
		 * DELAY is the only step that sleeps.
		 */
		public enum EventType
		{
			STARTREAD,
			STARTWRITE,
			READ,
			WRITE,
			CHECKPOINT,
			COMMIT,
			ABORT,
			DELAY,
			NOOP,
			DISPLAY
		}
		
		/**
		 * Column index in the CCdisplay grid, counted from 0; it must be below the count passed to
		 * CCdisplay.start or the row is wider than the header.
		 */
		public int threadNum;
		public String name = "";
		public EventType[] schedule = null;
		public ObjRef myRef = null;
		/**
		 * Set by STARTREAD or STARTWRITE and reused by every later step that needs a transaction.
		 * It stays null until a start step succeeds, and a failed start leaves the previous value
		 * in place.
		 */
		public Transaction myTrans = null;
		public CCTestClass myObj = null;
		
		public TestThread(int threadNum, String name, EventType[] schedule, ObjRef testRef)
		{
			this.threadNum = threadNum;
			this.name = name;
			// Copies the elements so several threads can be built from one array, as
			// MaxConcurrentTransTest does with readThreadSchedule.
			this.schedule = new EventType[schedule.length];
			for (int i=0; i<this.schedule.length; i++)
				this.schedule[i] = schedule[i];
			this.myRef = testRef;
			System.out.println("Thread " + name + "  intialized...");
		}

		@Override
		public void run() 
		{
			try
			{
				// The 500 ms pause outlasts the caller's 100 ms sleep before CCdisplay.start, so
				// the header is printed before any thread's first row.
				System.out.println(name + " running, sleeping 500 millisec then beginning...");
				Thread.sleep(500);
			}
			catch (InterruptedException e1) 
			{
				e1.printStackTrace();
			}
			for (int i=0; i<schedule.length; i++)
			{
				switch (schedule[i])
				{
				// Start Read
				case STARTREAD:
					try 
					{
						// Passes true here and false in STARTWRITE. Only TransactionException is
						// caught, so an unchecked exception from the factory ends this thread's
						// run.
						myTrans = TransactionFactory.newTransaction(true);
						CCTest.theCCdisplay.show(threadNum, "STARTREAD", "");
					}
					catch (DatabaseExceptions.TransactionException e) 
					{
						CCTest.theCCdisplay.show(threadNum, "STARTREAD", "EXCEPTION");
					} 
					break;
				// Start Write
				case STARTWRITE:
					try 
					{
						myTrans = TransactionFactory.newTransaction(false);
						CCTest.theCCdisplay.show(threadNum, "STARTWRITE", "");
					}
					catch (Exception e) 
					{
						CCTest.theCCdisplay.show(threadNum, "STARTWRITE", "EXCEPTION");
					}
					break;
				// Read
				case READ:
					try
					{
						// The cast relies on myRef pointing at the CCTestClass inserted by main. A
						// null myRef or myTrans lands in the catch, which prints EXCEPTION instead
						// of i.
						myObj = (CCTestClass)myRef.read(myTrans);
						CCTest.theCCdisplay.show(threadNum, "READ", "i=" + myObj.i);
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "READ", "EXCEPTION");
					}
					break;
				// Write
				case WRITE:
					try
					{
						myObj = (CCTestClass)myRef.write(myTrans);
						// The increment is made on the object returned by write. If write hands
						// back the committed value 0, this row shows i=1, and other threads' later
						// READ rows show whether the change reached them.
						myObj.i++;
						CCTest.theCCdisplay.show(threadNum, "WRITE", "i=" + myObj.i);
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "WRITE", "EXCEPTION");
					}
					break;
				// Checkpoint
				case CHECKPOINT:
					try
					{
						myTrans.checkpoint();
						CCTest.theCCdisplay.show(threadNum, "CHECKPOINT", "");
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "CHECKPOINT", "EXCEPTION");
					}
					break;
				// Commit
				case COMMIT:
					try
					{
						myTrans.commit();
						CCTest.theCCdisplay.show(threadNum, "COMMIT", "");
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "COMMIT", "EXCEPTION");
					}
					break;
				// Abort
				case ABORT:
					try
					{
						myTrans.abort();
						CCTest.theCCdisplay.show(threadNum, "ABORT", "");
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "ABORT", "EXCEPTION");
					}
					break;
				// Delay
				case DELAY:
					try
					{
	            		// Each DELAY adds 250 ms, and schedules use leading DELAYs to place their
	            		// steps. For example, three DELAYs put a thread's first real step about
	            		// 500+750=1250 ms after it starts.
	            		Thread.sleep(250);
						CCTest.theCCdisplay.show(threadNum, "DELAY", "");
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "DELAY", "EXCEPTION");
					}
					break;
				// No-Op
				case NOOP:
					try
					{
						CCTest.theCCdisplay.show(threadNum, "NO-OP", "");
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "NO-OP", "EXCEPTION");
					}
					break;
				// Display
				case DISPLAY:
					try
					{
						// Shows myObj from this thread's last READ or WRITE without touching the
						// database. With no earlier READ or WRITE, myObj is null and the row says
						// EXCEPTION.
						CCTest.theCCdisplay.show(threadNum, "DISPLAY", "i=" + myObj.i);
					}
					catch(Exception e)
					{
						CCTest.theCCdisplay.show(threadNum, "DISPLAY", "EXCEPTION");
					}
					break;
				}
				// Lets other threads run between steps, so steps of different threads that have no
				// delay between them can interleave.
				Thread.yield();
			}
		} // End run
		
	} // End class TestThread
	
	static Database myDb = null;
	/**
	 * Set once in main and passed to every TestThread, so all scenarios contend for the same
	 * stored object. If setup fails it stays null and every READ and WRITE prints EXCEPTION.
	 */
	static ObjRef myRef = null;
	
	/**
	 * The stored test value. Its byte form is just i through ByteEncoder, so fromBytes must be
	 * given exactly what toBytes produced.
	 */
	public static class CCTestClass implements Serializer
	{
		public int i = 0;

		@Override
		public void fromBytes(byte[] m) throws IOException, DatabaseExceptions.SerializationException 
		{
	        i = ByteEncoder.intFromBytes(m);
		}

		@Override
		public byte[] toBytes() throws IOException 
		{
	        return ByteEncoder.intToBytes(i);
		}
		
	} // End class CCTestClass
	
	/**
	 * Keeps main's inserted instance; the threads get their objects from myRef.read and
	 * myRef.write.
	 */
	static CCTestClass testObj = null;
	
	/**
	 * Prints the timeline grid, where each column is 10 characters: a '|' plus a 9-character cell.
	 * Both methods are synchronized, so one event's two rows and its separator are not interleaved
	 * with another thread's output.
	 */
	public static class CCdisplay {
		/**
		 * Set by start and read by show to know how many blank cells to print right of the active
		 * column. It keeps the previous scenario's value until start runs again.
		 */
		int numThreads = 0;
		public synchronized void start(int numThreads)
		{
			this.numThreads = numThreads;
			for (int i=0; i<numThreads; i++)
				System.out.print("|---------");
			System.out.println("|");
			// Thread numbers below 10 get an extra space so every header cell is 9 characters,
			// e.g. 'Thread  3' and 'Thread 12'.
			for (int i=0; i<numThreads; i++)
				if (i < 10)
					System.out.print("|Thread  " + i);
				else
					System.out.print("|Thread " + i);
			System.out.println("|");			
			for (int i=0; i<numThreads; i++)
				System.out.print("|---------");
			System.out.println("|");
		}
		/**
		 * Prints the event name in the thread's column on one row, the detail text under it with
		 * blank cells elsewhere, and then a dashed line. Example with numThreads=3, threadNum=1
		 * and event COMMIT: one blank cell, then COMMIT padded with three spaces, then one blank
		 * cell, giving '|         |COMMIT   |         |', followed by 31 dashes.
		 */
		public synchronized void show(int threadNum, String event, String display)
		{			
			// Column 0 takes the else branch, which prints the same layout without leading blank
			// cells.
			if (threadNum > 0)
			{
				for (int i=0; i<threadNum; i++)
					System.out.print("|         ");
				System.out.print("|");
				// Text shorter than 9 is right-padded, and longer text is cut to 9, so CHECKPOINT
				// appears as CHECKPOIN and i=1234567890 appears as i=1234567.
				if (event.length() < 9)
				{
					System.out.print(event);
					for (int i=0; i<(9-event.length()); i++)
						System.out.print(" ");
				}
				else
					System.out.print(event.substring(0,9));
				for (int i=(threadNum+1); i<numThreads; i++)
					System.out.print("|         ");
				System.out.println("|");
				for (int i=0; i<threadNum; i++)
					System.out.print("|         ");
				System.out.print("|");
				if (display.length() < 9)
				{
					System.out.print(display);
					for (int i=0; i<(9-display.length()); i++)
						System.out.print(" ");
				}
				else
					System.out.print(display.substring(0,9));
				for (int i=(threadNum+1); i<numThreads; i++)
					System.out.print("|         ");
				System.out.println("|");
			}
			else
			{
				System.out.print("|");
				if (event.length() < 9)
				{
					System.out.print(event);
					for (int i=0; i<(9-event.length()); i++)
						System.out.print(" ");
				}
				else
					System.out.print(event.substring(0,9));
				for (int i=(threadNum+1); i<numThreads; i++)
					System.out.print("|         ");
				System.out.println("|");
				System.out.print("|");
				if (display.length() < 9)
				{
					System.out.print(display);
					for (int i=0; i<(9-display.length()); i++)
						System.out.print(" ");
				}
				else
					System.out.print(display.substring(0,9));
				for (int i=(threadNum+1); i<numThreads; i++)
					System.out.print("|         ");
				System.out.println("|");
			}
			// The separator spans numThreads*10+1 characters, the width of a cell row, e.g. 31 for
			// three threads.
			for (int i=0; i<(numThreads*10)+1; i++)
				System.out.print("-");
			System.out.println();
		}
	} // End class CCdisplay
	/**
	 * A single shared instance, so its locks serialize output from all TestThreads.
	 */
	static CCdisplay theCCdisplay = new CCdisplay();
		
	/**
	 * Thread 0 opens a read at about 500 ms and reads after one 250 ms delay, around when thread 1
	 * starts, writes and commits. Thread 2 starts its read at about 1250 ms, after that commit, so
	 * its READ row can be compared with thread 0's.
	 */
	public static void WriteDuringReadTest()
	{
		System.out.println("********************************");
		System.out.println("*                              *");
		System.out.println("*    Write during read test    *");
		System.out.println("*                              *");
		System.out.println("********************************");
		System.out.println("\n\n");
		
		TestThread.EventType[] mainReadThreadSchedule = {
				TestThread.EventType.STARTREAD,
				TestThread.EventType.DELAY,
				TestThread.EventType.READ,
				TestThread.EventType.DISPLAY,
				TestThread.EventType.COMMIT,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] writeThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTWRITE,
				TestThread.EventType.WRITE,
				TestThread.EventType.COMMIT,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] secondaryReadThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT};
		
		// All threads get the same myRef; the numbers 0 to 2 must stay below the count given to
		// theCCdisplay.start below.
		Thread mainReadThread = new Thread(new TestThread(0, "MainRead", mainReadThreadSchedule, myRef));
		Thread writeThread = new Thread(new TestThread(1, "WriteThrd", writeThreadSchedule, myRef));
		Thread secondaryReadThread = new Thread(new TestThread(2, "2ndRead", secondaryReadThreadSchedule, myRef));
		
		mainReadThread.start();
		writeThread.start();
		secondaryReadThread.start();
		
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e1) 
		{
			e1.printStackTrace();
		}
		// Runs 100 ms after the threads start, before their 500 ms initial sleep ends, so the
		// header comes before all rows.
		theCCdisplay.start(3);
		
		try 
		{
			// 5000 ms covers the longest schedule here, about 1250 ms plus step time, so the next
			// scenario's banner follows this one's rows.
			Thread.sleep(5000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");
		
	}
	
	/**
	 * Thread 0 holds a write transaction from about 500 ms, then writes, displays and commits
	 * around 750 ms. Thread 1 starts and finishes a read near the same 750 ms mark, and thread 2
	 * reads at about 1250 ms.
	 */
	public static void ReadDuringWriteTest()
	{
		System.out.println("********************************");
		System.out.println("*                              *");
		System.out.println("*    Read during write test    *");
		System.out.println("*                              *");
		System.out.println("********************************");
		System.out.println("\n\n");
		
		TestThread.EventType[] mainWriteThreadSchedule = {
				TestThread.EventType.STARTWRITE,
				TestThread.EventType.DELAY,
				TestThread.EventType.WRITE,
				TestThread.EventType.DISPLAY,
				TestThread.EventType.COMMIT,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] readThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] secondaryReadThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT};
		
		Thread mainWriteThread = new Thread(new TestThread(0, "MainWrite", mainWriteThreadSchedule, myRef));
		Thread readThread = new Thread(new TestThread(1, "ReadThrd", readThreadSchedule, myRef));
		Thread secondaryReadThread = new Thread(new TestThread(2, "2ndRead", secondaryReadThreadSchedule, myRef));
		
		mainWriteThread.start();
		readThread.start();
		secondaryReadThread.start();
		
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e1) 
		{
			e1.printStackTrace();
		}
		theCCdisplay.start(3);
		
		try 
		{
			Thread.sleep(5000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");	
	}

	/**
	 * Same timing as WriteDuringReadTest, but thread 1 aborts its incremented write, so thread 2's
	 * later READ shows what i became after the abort.
	 */
	public static void AbortedWriteDuringReadTest()
	{
		System.out.println("****************************************");
		System.out.println("*                                      *");
		System.out.println("*    Aborted write during read test    *");
		System.out.println("*                                      *");
		System.out.println("****************************************");
		System.out.println("\n\n");
		
		TestThread.EventType[] mainReadThreadSchedule = {
				TestThread.EventType.STARTREAD,
				TestThread.EventType.DELAY,
				TestThread.EventType.READ,
				TestThread.EventType.DISPLAY,
				TestThread.EventType.COMMIT,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] writeThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTWRITE,
				TestThread.EventType.WRITE,
				TestThread.EventType.ABORT,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] secondaryReadThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT};
		
		Thread mainReadThread = new Thread(new TestThread(0, "MainRead", mainReadThreadSchedule, myRef));
		Thread writeThread = new Thread(new TestThread(1, "WriteThrd", writeThreadSchedule, myRef));
		Thread secondaryReadThread = new Thread(new TestThread(2, "2ndRead", secondaryReadThreadSchedule, myRef));
		
		mainReadThread.start();
		writeThread.start();
		secondaryReadThread.start();
		
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e1) 
		{
			e1.printStackTrace();
		}
		theCCdisplay.start(3);
		
		try 
		{
			Thread.sleep(5000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");
	}
	

	/**
	 * Same timing as ReadDuringWriteTest, but thread 0 aborts after writing and displaying its
	 * incremented i.
	 */
	public static void ReadDuringAbortedWriteTest()
	{
		System.out.println("****************************************");
		System.out.println("*                                      *");
		System.out.println("*    Read during aborted write test    *");
		System.out.println("*                                      *");
		System.out.println("****************************************");
		System.out.println("\n\n");
	
		TestThread.EventType[] mainWriteThreadSchedule = {
				TestThread.EventType.STARTWRITE,
				TestThread.EventType.DELAY,
				TestThread.EventType.WRITE,
				TestThread.EventType.DISPLAY,
				TestThread.EventType.ABORT,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] readThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP};
		
		TestThread.EventType[] secondaryReadThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT};
		
		Thread mainWriteThread = new Thread(new TestThread(0, "MainWrite", mainWriteThreadSchedule, myRef));
		Thread readThread = new Thread(new TestThread(1, "ReadThrd", readThreadSchedule, myRef));
		Thread secondaryReadThread = new Thread(new TestThread(2, "2ndRead", secondaryReadThreadSchedule, myRef));
		
		mainWriteThread.start();
		readThread.start();
		secondaryReadThread.start();
		
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e1) 
		{
			e1.printStackTrace();
		}
		theCCdisplay.start(3);
		
		try 
		{
			Thread.sleep(5000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");	
	}

	/**
	 * Thread 0 holds a write transaction from about 500 ms until its ABORT after about 750 ms.
	 * Thread 1 tries STARTWRITE at about 750 ms, so its row shows how a second write start is
	 * treated while the first is open.
	 */
	public static void ConcurrentWriteTest()
	{
		System.out.println("*******************************");
		System.out.println("*                             *");
		System.out.println("*    Concurrent write test    *");
		System.out.println("*                             *");
		System.out.println("*******************************");
		System.out.println("\n\n");
	
		TestThread.EventType[] mainWriteThreadSchedule = {
				TestThread.EventType.STARTWRITE,
				TestThread.EventType.DELAY,
				TestThread.EventType.WRITE,
				TestThread.EventType.DISPLAY,
				TestThread.EventType.ABORT,
				TestThread.EventType.NOOP};
		
		// This thread never ends the transaction it starts; its remaining steps only print NO-OP
		// rows.
		TestThread.EventType[] secondaryWriteThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTWRITE,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP,
				TestThread.EventType.NOOP};
		
		Thread mainWriteThread = new Thread(new TestThread(0, "MainWrite", mainWriteThreadSchedule, myRef));
		Thread secondaryWriteThread = new Thread(new TestThread(1, "2ndWrite", secondaryWriteThreadSchedule, myRef));
		
		mainWriteThread.start();
		secondaryWriteThread.start();
		
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e1) 
		{
			e1.printStackTrace();
		}
		theCCdisplay.start(2);
		
		try 
		{
			Thread.sleep(3000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");	
	}
	
	/**
	 * Runs on the main thread with no display grid. The printed messages state the expected
	 * outcome: a successful first start and a TransactionException for the second.
	 */
	public static void DualTransTest()
	{
		System.out.println("*******************************************");
		System.out.println("*                                         *");
		System.out.println("*    Dual transactions in 1 thread test   *");
		System.out.println("*                                         *");
		System.out.println("*******************************************");
		System.out.println("\n\n");

		Transaction myTrans1 = null;
		Transaction myTrans2 = null;
		
		try
		{
			myTrans1 = TransactionFactory.newTransaction(true);
			System.out.println("Started first transaction successfully as expected");
		}
		catch (DatabaseExceptions.TransactionException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			myTrans2 = TransactionFactory.newTransaction(true);
		}
		catch (DatabaseExceptions.TransactionException e)
		{
			System.out.println("Caught TransException as expected when trying to start 2nd transaction in same thread");
		}
		
		// If the first start failed, myTrans1 is null and this throws a NullPointerException.
		// Neither catch handles it, so it propagates out of main and MaxConcurrentTransTest does
		// not run.
		try {
			myTrans1.commit();
		} catch (DatabaseExceptions.SerializationException e) {
			e.printStackTrace();
		} catch (DatabaseExceptions.TransactionException e) {
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");	
		
	}

	/**
	 * Each of nine threads reaches STARTREAD at about 1000 ms, after two 250 ms delays, and keeps
	 * the transaction through another delay until READ and COMMIT, so all nine are open together.
	 * Rows printing EXCEPTION at STARTREAD mark the starts that were refused.
	 */
	public static void MaxConcurrentTransTest()
	{
		System.out.println("***********************************************");
		System.out.println("*                                             *");
		System.out.println("*    Too many concurrent transactions test    *");
		System.out.println("*                                             *");
		System.out.println("***********************************************");
		System.out.println("\n\n");
		
		/*
		 * Above we started transactions from the same thread, illegal!
		 * Now we will exceed the number of allowed transactions by starting
		 * many concurrent transactions, as many as will be the maximum.  That
		 * will give us a display to check visually to convince ourselves it works
		 * as expected.
		 */
		
		TestThread.EventType[] readThreadSchedule = {
				TestThread.EventType.DELAY,
				TestThread.EventType.DELAY,
				TestThread.EventType.STARTREAD,
				TestThread.EventType.DELAY,
				TestThread.EventType.READ,
				TestThread.EventType.COMMIT};
		
		Thread[] readThreads = {
				new Thread(new TestThread(0, "Read1", readThreadSchedule, myRef)),
				new Thread(new TestThread(1, "Read2", readThreadSchedule, myRef)),
				new Thread(new TestThread(2, "Read3", readThreadSchedule, myRef)),
				new Thread(new TestThread(3, "Read4", readThreadSchedule, myRef)),
				new Thread(new TestThread(4, "Read5", readThreadSchedule, myRef)),
				new Thread(new TestThread(5, "Read6", readThreadSchedule, myRef)),
				new Thread(new TestThread(6, "Read7", readThreadSchedule, myRef)),
				new Thread(new TestThread(7, "Read8", readThreadSchedule, myRef)),
				new Thread(new TestThread(8, "Read9", readThreadSchedule, myRef)),
				};
		
		for (int i=0; i<readThreads.length; i++)
			readThreads[i].start();
		
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e1) 
		{
			e1.printStackTrace();
		}
		// Nine columns, one per thread, make rows 91 characters wide.
		theCCdisplay.start(9);
		
		try 
		{
			// Well beyond the roughly 1250 ms the schedule takes, leaving room for nine threads'
			// output.
			Thread.sleep(9000);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		System.out.println("\n\n\n");
		
	}
	
	/**
	 * Setup must finish before the scenarios, since they read the static myRef set here. Each
	 * setup step catches and prints its own exception and carries on, so a failed step shows up
	 * later as EXCEPTION rows instead of stopping main.
	 */
	public static void main(String[] args)
	{
        
		try
        {
        	DatabaseDirectory.init(null);
        	myDb = DatabaseDirectory.create(null, "CCTEST_DB");
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }
         Transaction myTrans = null;
         try 
 		{
 			// Uses false, the flag STARTWRITE passes, for the transaction that inserts and commits
 			// the object.
 			myTrans = TransactionFactory.newTransaction(false);
 		} 
 		catch (Exception e) 
 		{
 			e.printStackTrace();
 		}
         testObj = new CCTestClass();
         try
         {
        	 // testObj starts at i=0. A null myDb here throws a NullPointerException that the
        	 // catch prints, leaving myRef null.
        	 myRef = myDb.insert(testObj, myTrans);
         }
         catch (Exception e)
         {
        	 e.printStackTrace();
         }
 			
         try
         {
        	 myTrans.commit();
         }
         catch (Exception e)
         {
        	 e.printStackTrace();
         }
         
         System.out.println("Set up completed, object committed to database...");
         
         // Order matters: each scenario starts from whatever i the earlier ones left committed.
         WriteDuringReadTest();
         
         ReadDuringWriteTest();
         
         AbortedWriteDuringReadTest();
         
         ReadDuringAbortedWriteTest();
         
         ConcurrentWriteTest();
         
         DualTransTest();
         
         MaxConcurrentTransTest();
         
         System.out.println("\n\n ** ALL TESTS COMPLETED **");
         
	}
	
}
