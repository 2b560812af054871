/*
 * Models a signal detection record, EventLogEntry, that can be read from delimited text, mapped to
 * an 11-dimension integer point inside a fixed bounding box for Hilbert indexing, and converted to
 * and from a byte array through Serializer. CsvReader supplies the text records one line at a
 * time. main then runs two console demos in order: one writes two TestClass objects into a random
 * access object file, reads them back and rewrites one in place; the other inserts an
 * EventLogEntry into a database under a transaction and prints whether its reference stays cached
 * across a garbage collection and a commit.
 */
package Hpf;

import IxneRen.HilbertCodifier;
import IxneRen.MBR;
import IxneRen.MBRFactory;
import IxneRen.PointFactory;
import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;
import Hpf.HpfRandomAccessObjectFile.ActivationException;
import Hpf.HpfRandomAccessObjectFile.NoNoArgConstructorException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.regex.Pattern;

public class HpfTest {

	public static class EventLogEntry implements Serializer {
		
		/**
		 * Names the 11 point dimensions in the same order as the coordinate array built by toPoint
		 * and read by the Point constructor, so ordinal() gives the coordinate index, e.g. LAT is
		 * index 6.
		 */
		public enum DIMENSIONS { FILENUM, 
		                         DETNUM, 
								 CLASSIFICATION, 
								 SERIAL_TIME, 
								 FREQ,
								 SNR,
								 LAT,
								 LONG,
								 ALT, 
								 NOISE_EST,
								 SERIAL_TOD};

		/**
		 * Orders entries by ascending serial_time; because it compares with < and >, a NaN time
		 * compares equal to every other value.
		 */
		public static class serialTimeComparator implements Comparator<EventLogEntry> {
			public int compare(EventLogEntry e1, EventLogEntry e2) {
				if( e1.serial_time < e2.serial_time ) { return -1; }
				if( e1.serial_time > e2.serial_time ) { return 1; };
				return 0;
			}
		}

		/**
		 * Same ascending pattern applied to snr, with the same NaN behaviour.
		 */
		public static class snrComparator implements Comparator<EventLogEntry> {
			public int compare(EventLogEntry e1, EventLogEntry e2) {
				if( e1.snr < e2.snr ) { return -1; }
				if( e1.snr > e2.snr ) { return 1; };
				return 0;
			}
		}

		/**
		 * Thrown by the Point constructor when the point's coordinate count differs from the 11
		 * dimensions.
		 */
		public static class WrongNumberOfDimensions extends Exception {
		}

		/**
		 * Shared stateless instances, so callers can pass them to sorting methods without
		 * allocating new comparators.
		 */
		public static serialTimeComparator sortBySerialTime = new serialTimeComparator();
		public static snrComparator sortBySNR = new snrComparator();

		/**
		 * Classification codes; max_coords[2] is 2, so JAMMER is the largest classification the
		 * coordinate space allows.
		 */
		public static final int UNKNOWN = 0;
		public static final int SOI = 1;
		public static final int JAMMER = 2;

		int classification;
		int filenum;
		int detnum;
		double serial_time;
		int dwell_number;
		float freq;
		float snr;
		double latitude;
		double longitude;
		double altitude;
		float noise_est;
		/**
		 * Fraction of a day; toPoint scales it to milliseconds, e.g. 0.5 becomes 43,200,000.
		 */
		double serial_time_of_day;

		/**
		 * Scale factors that turn fractional units into integers for the point; DAYS_TO_MSEC is
		 * 86,400,000, which still fits in an int.
		 */
		public static final int DBM_TO_MILLIDBM = 1000;
		public static final int DEGREES_TO_MILLIDEGREES = 1000;
		public static final int DAYS_TO_MSEC = 24*60*60*1000;
		public static final int MHZ_TO_KHZ = 1000;
		/**
		 * Offsets, in the scaled units, that shift signed values to non-negative coordinates:
		 * latitude -90 degrees maps to 0 and +90 degrees to 180,000.
		 */
		public static final int LAT_DEGREE_OFFSET = 90000;
		public static final int LONG_DEGREE_OFFSET = 180000;
		public static final int ALT_FEET_OFFSET = 10000;
		
		/**
		 * Integer bounds for each dimension after scaling and offsetting; they equal the matching
		 * entries of max_coords.
		 */
		public static final int MIN_INTEGER_LATITUDE = 0;
		public static final int MAX_INTEGER_LATITUDE = 90 * 2 * DEGREES_TO_MILLIDEGREES;
		public static final int MIN_INTEGER_LONGITUDE = 0;
		public static final int MAX_INTEGER_LONGITUDE = 360 * DEGREES_TO_MILLIDEGREES - 1;
		public static final int MIN_INTEGER_ALTITUDE = 0;
		public static final int MAX_INTEGER_ALTITUDE = 40000 + 2*ALT_FEET_OFFSET;

		public static final int MIN_SERIAL_TIME = 0;
		public static final int MAX_SERIAL_TIME = Integer.MAX_VALUE;
		public static final int MIN_FREQ = 0;
		public static final int MAX_FREQ = 1000 * MHZ_TO_KHZ;
		public static final int MIN_SNR = 0;
		public static final int MAX_SNR = 100 * DBM_TO_MILLIDBM;
		public static final int MIN_NOISE_EST = 0;
		public static final int MAX_NOISE_EST = 250 * DBM_TO_MILLIDBM;
		public static final int MIN_TIME_OF_DAY = 0;
		public static final int MAX_TIME_OF_DAY = DAYS_TO_MSEC - 1;

		/**
		 * Lower corner of the coordinate space: a new int array is zero-filled, so every dimension
		 * starts at 0. Its length, 11, is the dimension count checked by the Point constructor and
		 * used by toPoint.
		 */
		public static final int min_coords[] = new int[11];
		/**
		 * Upper corner, indexed like DIMENSIONS, e.g. index 6 (latitude) is 180,000 and index 10
		 * (time of day) is 86,399,999.
		 */
		public static final int max_coords[] = {    Integer.MAX_VALUE,
													Integer.MAX_VALUE,
													2,
													Integer.MAX_VALUE,
													1000 * MHZ_TO_KHZ,
													100 * DBM_TO_MILLIDBM,
													90 * 2 * DEGREES_TO_MILLIDEGREES,
													360 * DEGREES_TO_MILLIDEGREES -1,
													40000 + 2*ALT_FEET_OFFSET,
													250 * DBM_TO_MILLIDBM,
													DAYS_TO_MSEC-1};

		/**
		 * Static initializers run in textual order, so the two coordinate arrays must stay
		 * declared before these points and the box built from them.
		 */
		public static final HilbertCodifier.Point MIN_COORD_POINT = PointFactory.newPoint(min_coords);
		public static final HilbertCodifier.Point MAX_COORD_POINT = PointFactory.newPoint(max_coords);
		/**
		 * Box covering every allowed point, from MIN_COORD_POINT to MAX_COORD_POINT.
		 */
		public static final MBR WHOLE_COORD_SPACE = MBRFactory.newMBR(MIN_COORD_POINT, MAX_COORD_POINT);
		
		/**
		 * Starts every entry as UNKNOWN; the caller's values are stored as given, unscaled.
		 */
		public EventLogEntry(int fileNum, int detNum, double serialTime, int dwellNumber, float Freq, float SNR,
				double Latitude, double Longitude, double Altitude, float noiseEst, double serialTOD)
		{
			filenum = fileNum;
			detnum = detNum;
			classification = UNKNOWN;
			serial_time = serialTime;
			dwell_number = dwellNumber;
			freq = Freq;
			snr = SNR;
			latitude = Latitude;
			longitude = Longitude;
			altitude = Altitude;
			noise_est = noiseEst;
			serial_time_of_day = serialTOD;
		}

		/**
		 * Copies all twelve fields, including classification and dwell_number.
		 */
		public EventLogEntry(EventLogEntry e) {
			filenum = e.filenum;
			detnum = e.detnum;
			classification = e.classification;
			serial_time = e.serial_time;
			dwell_number =  e.dwell_number;
			freq = e.freq;
			snr = e.snr;
			latitude = e.latitude;
			longitude = e.longitude;
			altitude = e.altitude;
			noise_est = e.noise_est;
			serial_time_of_day = e.serial_time_of_day;
		}

		/**
		 * Leaves every field at zero, which for classification is UNKNOWN.
		 */
		public EventLogEntry() {
		}

		/**
		 * Reverses toPoint's scaling. Example: coordinate 6 of 96,000 gives (96,000 - 90,000) /
		 * 1000 = 6.0 degrees, and coordinate 10 of 43,200,000 gives 0.5 days. dwell_number is not
		 * a dimension, so it stays 0.
		 */
		public EventLogEntry(HilbertCodifier.Point point) throws WrongNumberOfDimensions {
			int[] coords = point.getCoords();
			if (coords.length != min_coords.length)
				throw new WrongNumberOfDimensions();

			filenum = coords[0];
			detnum = coords[1];
			classification = coords[2];
			serial_time = coords[3];
			freq = (float)coords[4];
			snr = (float) coords[5]*1.0f/(float)DBM_TO_MILLIDBM;
			// offsets are in millidegrees, so remove them before scaling back to degrees
			latitude = (coords[6] - LAT_DEGREE_OFFSET)*1.0/(double)DEGREES_TO_MILLIDEGREES;
			longitude = (coords[7] - LONG_DEGREE_OFFSET)*1.0/(double)DEGREES_TO_MILLIDEGREES;
			// The altitude offset is already in feet, so no scaling is applied, e.g. 10,008
			// becomes 8.0.
			altitude = ((double)coords[8]) - ALT_FEET_OFFSET;
			noise_est = (float) coords[9]*1.0f/(float)DBM_TO_MILLIDBM;
			serial_time_of_day = coords[10]*1.0/(double)DAYS_TO_MSEC;
			// Adds the day fraction back, e.g. coordinate 3 of 2 plus 0.5 gives 2.5; toPoint
			// floors serial_time, so any other fractional part is lost.
			serial_time += serial_time_of_day;
		}
		
		/**
		 * Reads the next record as filenum, serial_time, dwell_number, freq, snr, latitude,
		 * longitude, altitude, noise_est and time of day; detnum comes from the caller, not the
		 * record.
		 */
		public EventLogEntry(CsvReader reader, int detNum) {
			try {
				String[] data = reader.readRecord();
				// At end of input (null) or on a blank line (empty array) the entry is left with
				// all fields zero.
				if (data == null || data.length == 0) {
					return;
				}
				
	            filenum = Integer.parseInt(data[0]);
	            detnum = detNum;
	            serial_time = Double.parseDouble(data[1]);
	            dwell_number = Integer.parseInt(data[2]);
	            // freq is multiplied by DBM_TO_MILLIDBM, which is 1000, e.g. the text 4.5 becomes
	            // 4500.0.
	            freq = Float.parseFloat(data[3])*DBM_TO_MILLIDBM;
	            snr = Float.parseFloat(data[4]);
	            latitude = Double.parseDouble(data[5]);
	            longitude = Double.parseDouble(data[6]);
	            altitude = Double.parseDouble(data[7]);
	            noise_est = Float.parseFloat(data[8]);
	            serial_time_of_day = Double.parseDouble(data[9]);
	            classification = UNKNOWN;
			    }
			    catch (Exception e) {
			    	e.printStackTrace();
			    }
		}
		
		/**
		 * Same layout as the CsvReader form, but with detnum in column 1, so every later column
		 * shifts by one. It needs at least 11 entries, else ArrayIndexOutOfBoundsException, and a
		 * malformed number throws NumberFormatException to the caller.
		 */
		public EventLogEntry(String[] data) {
		
			filenum = Integer.parseInt(data[0]);
	        detnum = Integer.parseInt(data[1]);
	        serial_time = Double.parseDouble(data[2]);
	        dwell_number = Integer.parseInt(data[3]);
	        freq = Float.parseFloat(data[4])*DBM_TO_MILLIDBM;
	        snr = Float.parseFloat(data[5]);
	        latitude = Double.parseDouble(data[6]);
	        longitude = Double.parseDouble(data[7]);
	        altitude = Double.parseDouble(data[8]);
	        noise_est = Float.parseFloat(data[9]);
	        serial_time_of_day = Double.parseDouble(data[10]);
	        classification = UNKNOWN;
		}

		/**
		 * Builds the point in DIMENSIONS order; each value is scaled and offset, then floored
		 * before the int cast. Example: latitude 6.0, longitude 7.0 and altitude 8.0 give 96,000,
		 * 187,000 and 10,008. A negative fraction rounds down, so -0.0005 degrees latitude gives
		 * floor(89,999.5) = 89,999.
		 */
		public HilbertCodifier.Point toPoint() {
			HilbertCodifier.Point result = PointFactory.newPoint(min_coords.length);
			int[] result_coords = {
					filenum,
					detnum,
					classification,
					(int)Math.floor(serial_time),
					(int)Math.floor(freq),
					(int)Math.floor(snr*DBM_TO_MILLIDBM),
					(int)Math.floor(latitude*DEGREES_TO_MILLIDEGREES + LAT_DEGREE_OFFSET),
					(int)Math.floor(longitude*DEGREES_TO_MILLIDEGREES + LONG_DEGREE_OFFSET),
					(int)Math.floor(altitude + ALT_FEET_OFFSET),
					(int)Math.floor(noise_est * DBM_TO_MILLIDBM),
					(int)Math.floor(serial_time_of_day*DAYS_TO_MSEC)};
			result.setTo(result_coords);
			return result;
		}

		@Override
		public String toString() {
			return "EventLogEntry: [filenum=" + Integer.toString(filenum)
					+ ", detnum=" + Integer.toString(detnum)
					+ ", classification=" + Integer.toString(classification) 
					+ ", serial_time=" + Double.toString(serial_time) 
					+ ", dwell_number=" + Integer.toString(dwell_number)
					+ ", freq=" + Float.toString(freq) 
					+ ", snr=" + Float.toString(snr) 
					+ ", latitude=" + Double.toString(latitude) 
					+ ", longitude=" + Double.toString(longitude)
					+ ", altitude=" + Double.toString(altitude) 
					+ ", noise_est=" + Float.toString(noise_est) 
					+ ", serial_time_of_day=" + Double.toString(serial_time_of_day) 
					+ "]";
		}

		/**
		 * Writes the twelve fields in a fixed order; fromBytes reads them back in the same order,
		 * so the two methods must change together.
		 */
		public byte[] toBytes() throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				baos.write(ByteEncoder.intToBytes(filenum));
				baos.write(ByteEncoder.intToBytes(detnum));
				baos.write(ByteEncoder.intToBytes(classification));
				baos.write(ByteEncoder.doubleToBytes(serial_time));
				baos.write(ByteEncoder.intToBytes(dwell_number));
				baos.write(ByteEncoder.floatToBytes(freq));
				baos.write(ByteEncoder.floatToBytes(snr));
				baos.write(ByteEncoder.doubleToBytes(latitude));
				baos.write(ByteEncoder.doubleToBytes(longitude));
				baos.write(ByteEncoder.doubleToBytes(altitude));
				baos.write(ByteEncoder.floatToBytes(noise_est));
				baos.write(ByteEncoder.doubleToBytes(serial_time_of_day));
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
			return baos.toByteArray();
		}

		/**
		 * Consumes 4-byte ints and floats and 8-byte doubles, 68 bytes in all, in the order
		 * toBytes writes them.
		 */
		public void fromBytes(byte[] bytes) throws IOException {
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			try {
				// Each buffer is reused for every field of its width; every read overwrites it
				// before the field is decoded.
				byte[] myDoubleBytes = new byte[8];
				byte[] myIntBytes = new byte[4];
				byte[] myFloatBytes = new byte[4];

				bais.read(myIntBytes);
				filenum = ByteEncoder.intFromBytes(myIntBytes);
				bais.read(myIntBytes);
				detnum = ByteEncoder.intFromBytes(myIntBytes);
				bais.read(myIntBytes);
				classification = ByteEncoder.intFromBytes(myIntBytes);
				bais.read(myDoubleBytes);
				serial_time = ByteEncoder.doubleFromBytes(myDoubleBytes);
				bais.read(myIntBytes);
				dwell_number = ByteEncoder.intFromBytes(myIntBytes);
				bais.read(myFloatBytes);
				freq = ByteEncoder.floatFromBytes(myFloatBytes);	
				bais.read(myFloatBytes);
				snr = ByteEncoder.floatFromBytes(myFloatBytes);	
				bais.read(myDoubleBytes);
				latitude = ByteEncoder.doubleFromBytes(myDoubleBytes);
				bais.read(myDoubleBytes);
				longitude = ByteEncoder.doubleFromBytes(myDoubleBytes);
				bais.read(myDoubleBytes);
				altitude = ByteEncoder.doubleFromBytes(myDoubleBytes);
				bais.read(myFloatBytes);
				noise_est = ByteEncoder.floatFromBytes(myFloatBytes);	
				bais.read(myDoubleBytes);
				serial_time_of_day = ByteEncoder.doubleFromBytes(myDoubleBytes);

			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	public static class CsvReader {
		
		private BufferedReader reader = null;
		private String delimiter = null;

	    public CsvReader(String filename, char delimiter) throws FileNotFoundException  {
	    	this.reader = new BufferedReader(new FileReader(filename));
	    	// The delimiter is quoted before it is passed to String.split, so characters such
	    	// as '|' or '.' match literally. split also drops trailing empty fields.
	    	this.delimiter = Pattern.quote(String.valueOf(delimiter));
	    }

	    /**
	     * Returns null at end of file, an empty array for a blank line, and otherwise the fields
	     * split on the quoted delimiter.
	     */
	    public String[] readRecord() throws IOException {
	    	String line = reader.readLine();
	    	if (line != null) {
	    		if (!line.isEmpty()) {
	    			String[] result = line.split(delimiter);
	    			return result;
	    		}
	    		else {
	    			return new String[0];
	    		}
		    } else {
		    	return null;
		    }
		}
	}
	
	
	
	/**
	 * Runs the random access object file demo; a failure to open the file returns at once, while
	 * later failures are printed and the remaining steps still run.
	 */
	public static void RAOFTest() {
		
		System.out.println("\n\n*** Test functionality of Random Access Object File (RAOF) ***\n\n");
		
		HpfRandomAccessObjectFile raof = null;
		try {
			raof = new HpfRandomAccessObjectFile("RAOFTest.jod",true);
		} 
		catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		} 
		catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		
		int[] myFirstInts = { 1, 2, 3, 4, 5};
		int[] mySecondInts = { 6, 7, 8, 9, 10};
		long obj1_pos = 0;
		long obj2_pos = 0;
		HpfMetadataManager mgr =  new HpfMetadataManager();
		
		String TestClassName = TestClass.class.getName();
		// Registers TestClass with the metadata manager before any TestClass object is written; 54
		// is the value later passed to the first read and to both writeAt calls.
		mgr.addClassInfo(TestClass.class.getName(), 54, 0);
		TestClass obj1 = new TestClass(3.14159, 1, myFirstInts, "Yo!first test!");
		TestClass obj2 = new TestClass(2.71828, 2, mySecondInts, "The very next test?");
		
		System.out.println("first object == " + obj1.toString() );
		System.out.println("second object == " + obj2.toString() );

		System.out.println("writing to RAOF...\n");
		try {
			// write returns the file position of the stored object; if it throws, the position
			// keeps its initial 0.
			obj1_pos = raof.write(obj1);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		
		try {
			obj2_pos = raof.write(obj2);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		
		System.out.println("wrote object #1 to position " + Long.toString(obj1_pos) + " in RAOF...\n");
		System.out.println("wrote object #2 to position " + Long.toString(obj2_pos) + " in RAOF...\n");
		
		System.out.println("reading from RAOF...\n");

		
		TestClass obj1r = null;
		try {
			obj1r = (TestClass) raof.read(TestClassName,54,obj1_pos);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (NoNoArgConstructorException e1) {
			e1.printStackTrace();
		} catch (DatabaseException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (SerializationException e1) {
			e1.printStackTrace();
		} catch (ActivationException e) {
			e.printStackTrace();
		}
		
		TestClass obj2r = null;
		try {
			obj2r = (TestClass)raof.read(TestClassName,59,obj2_pos);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (NoNoArgConstructorException e1) {
			e1.printStackTrace();
		} catch (DatabaseException e1) {
			e1.printStackTrace();
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (SerializationException e1) {
			e1.printStackTrace();
		} catch (ActivationException e) {
			e.printStackTrace();
		}
		
		System.out.println("first object as read from RAOF == " + obj1r.toString());
		System.out.println("second object as read from RAOF == " + obj2r.toString());
		
		System.out.println("\nNow write 1st object into RAOF again...");
		
		try {
			// Writes obj1 again at the position returned for it above.
			raof.writeAt(obj1, 54, obj1_pos);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		
		// Writes obj2 at obj1's position; the printed messages treat a SerializationException as
		// the expected outcome and an IOException as unexpected.
		try {
			System.out.println("Now try to write 2nd object into 1st object's place in RAOF,\nshould get execption as they are different sizes...");
			raof.writeAt(obj2, 54, obj1_pos);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Caught unexpected IOException");
		} catch (SerializationException e) {
			e.printStackTrace();
			System.out.println("Caught Serialization exception as expected");
		}
		
		try {
			raof.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println("closed RAOF...\n");

		System.out.println("\n\n*** Test Completed ***\n\n");

	}
	
	
	/**
	 * Runs the database demo; a failure to set up the directory or the database returns at once,
	 * while later failures are printed and the remaining steps still run.
	 */
	public static void CommitGCTest() {
		
		System.out.println("\n\n*** Test functionality of Hpf weak references, commit & GC ***\n\n");
		
        Database myDb = null;
		try {
			DatabaseDirectory.init(null);
			myDb = DatabaseDirectory.create(null, "TEST1");
		} catch (DatabaseException e) {
			e.printStackTrace();
			return;
		} catch (SerializationException e) {
			e.printStackTrace();
			return;
		}
		HpfTransaction myTrans = null;
		try {
			// If the transaction cannot be created, myTrans stays null and is still passed to the
			// calls below.
			myTrans = new HpfTransaction(false);
		} catch (TransactionException e) {
			e.printStackTrace();
		}
		
		HpfTest.EventLogEntry myEntry = new HpfTest.EventLogEntry(1,1, 2.0, 3, 4.0f, 5.0f, 6.0, 7.0, 8.0, 9.0f, 10.0);
		HpfObjRef myDBref = null;
		
		try {
			// insert returns a reference to the stored entry, cast to HpfObjRef so the
			// two-argument get can be called on it.
			myDBref = (HpfObjRef) myDb.insert(myEntry, myTrans);
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (MaxActiveObjectsException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		
		try {
			System.out.println("obj in cache == " + Boolean.toString(myDBref.obj_in_cache()) +
				", object == " + myDBref.get(false, myTrans).toString() + "\n\n");
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		
		// Drops this method's own strong reference to the entry, so after System.gc whether it
		// stays cached depends only on how the database holds it.
		myEntry = null;
		
		try {
			System.out.println("obj in cache == " + Boolean.toString(myDBref.obj_in_cache()) +
				", object == " + myDBref.get(false, myTrans).toString() + "\n\n");
		} catch (SerializationException e) {
			e.printStackTrace();
		}
		
		System.out.println("\n** Garbage collection w/o commit **\n");
		// System.gc is only a request to the JVM, so the cache state printed afterwards can vary
		// between runs.
		System.gc();

		System.out.print("obj in cache == " + Boolean.toString(myDBref.obj_in_cache()));
		// Calls get only when obj_in_cache is true; otherwise it just ends the output line.
		if( myDBref.obj_in_cache()) {
				try {
					System.out.println(", object == " + myDBref.get(false, myTrans).toString() + "\n\n");
				} catch (SerializationException e) {
					e.printStackTrace();
				}			
		} else {
			System.out.println("\n\n");
		}

		System.out.println("\n** Commit followed by garbage collection **\n");
		try {
			// Commits the transaction, then prints the cache state again with the same check.
			myTrans.commit();
		} catch (SerializationException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		}
			
		System.out.print("obj in cache == " + Boolean.toString(myDBref.obj_in_cache()));

		if( myDBref.obj_in_cache()) {
				try {
					System.out.println(", object == " + myDBref.get(false, myTrans).toString() + "\n\n");
				} catch (SerializationException e) {
					e.printStackTrace();
				}			
		} else {
			System.out.println("\n\n");
		}
		
		System.out.println("\n\n*** Test Completed ***\n\n");

	}

	/**
	 * Runs both demos in sequence; each one opens its own file or database.
	 */
	public static void main(String[] args) {
		
		RAOFTest();
		CommitGCTest();

	}

}
