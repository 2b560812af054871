/*
 * Stores fixed-size serialized records in one random-access file opened read-write, appending at
 * the end and rewriting or reading at byte offsets the caller supplies. Append methods seek to the
 * current length and return the offset where their bytes begin. Callers pass that offset back to
 * writeAt or read, together with the per-class record size. Every method is synchronized on the
 * instance, so a seek and the read or write that follows it cannot interleave with another
 * thread's. I/O failures are printed and rethrown, and read by class name rebuilds an object
 * through its public no-argument constructor and fills it from the stored bytes.
 */
package Hpf;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.SerializationException;

class HpfRandomAccessObjectFile {

	private RandomAccessFile raf;

	/**
	 * Wraps reflection failures from read; the message is printed to standard error and not stored
	 * in the exception, so getMessage returns null.
	 */
	static class ActivationException extends Exception {
		ActivationException(String s) {
			System.err.println(s);
		}
	}

	/**
	 * Thrown by read when the named class has no public no-argument constructor to instantiate.
	 */
	static class NoNoArgConstructorException extends Exception {
		NoNoArgConstructorException() {
		}
	} // NoNoArgConstructorException

	/**
	 * The file is created if absent; without clearExistingData its contents are kept, so offsets
	 * returned by earlier appends still address the same records.
	 */
	HpfRandomAccessObjectFile(String filename, boolean clearExistingData) throws
			FileNotFoundException, IOException {
		try {
			raf = new RandomAccessFile(filename, "rw");
			if ((raf.length() > 0) && (clearExistingData))
				raf.setLength(0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	synchronized void vacate() throws IOException {
		try {
			raf.setLength(0);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	synchronized long write(Serializer obj) throws
			IOException, SerializationException {
		long filePointerPos = -1;
		try {
			// Seeking to the length makes every append land after existing data, and the offset
			// captured before writing is where this record starts, e.g. 120 for a 120-byte file.
			raf.seek(raf.length());
			filePointerPos = raf.getFilePointer();
			byte[] objBytes = obj.toBytes();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(objBytes);
			raf.write(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return filePointerPos;
	}

	synchronized long write(Serializer objects[]) throws
			IOException, SerializationException {
		long filePointerPos = -1;
		try {
			raf.seek(raf.length());
			filePointerPos = raf.getFilePointer();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Elements are concatenated in array order into one write; when each serializes to the
			// same length L, element i starts at the returned offset plus i times L.
			for (int i = 0; i < objects.length; i++) {
				baos.write(objects[i].toBytes());
			}
			byte[] objBytes = baos.toByteArray();
			raf.write(objBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return filePointerPos;
	}

	synchronized long write(byte[] objBytes) throws
			IOException, SerializationException {
		long filePointerPos = -1;
		try {
			raf.seek(raf.length());
			filePointerPos = raf.getFilePointer();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(objBytes);
			raf.write(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		return filePointerPos;
	}

	synchronized void writeAt(Serializer obj, int classInstanceSize, long filepos) throws
			IOException, SerializationException {
		try {
			byte[] objBytes = obj.toBytes();
			int objSize = objBytes.length;
			// The length check keeps an in-place overwrite from spilling into, or leaving stale
			// bytes of, the neighbouring record.
			if (objSize != classInstanceSize) {
				throw new SerializationException(
						"Size in metadata is " + classInstanceSize + " bytes, size being committed is " +
								objSize + " bytes, object class is " + obj.getClass().getName() + " obj = " + obj.toString());
			}
			raf.seek(filepos);
			raf.write(objBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (SerializationException e) {
			e.printStackTrace();
			throw e;
		}
	} // writeAt

	synchronized void writeAt(Serializer objects[], int classInstanceSize, long filepos) throws
			IOException, SerializationException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			for (int i = 0; i < objects.length; i++) {
				baos.write(objects[i].toBytes());
			}
			byte[] objBytes = baos.toByteArray();
			// The size check uses only the first element's serialized length, and an empty array
			// fails here with an index exception.
			int objSize = objects[0].toBytes().length;
			if (objSize != classInstanceSize) {
				throw new SerializationException(
						"Size in metadata is " + classInstanceSize + " bytes, size being written in array is " +
								objSize + " bytes, object class is " + objects[0].getClass().getName() + " obj[0] = " + objects[0].toString());
			}
			raf.seek(filepos);
			raf.write(objBytes);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (SerializationException e) {
			e.printStackTrace();
			throw e;
		}
	} // writeAt

	synchronized public Serializer read(String className, int classInstanceSize, long filepos) throws
			IOException,
			NoNoArgConstructorException,
			DatabaseException,
			ClassNotFoundException, // Class.forName
			ActivationException,
			SerializationException {
		try {
			raf.seek(filepos);
			byte[] objBuffer = new byte[classInstanceSize];
			// readFully throws EOFException if fewer than classInstanceSize bytes remain past
			// filepos.
			raf.readFully(objBuffer);
			Class theClass = Class.forName(className);
			Constructor theConstructor = null;
			try {
				// Passing null asks for the public constructor with no parameters; any lookup
				// failure leaves the variable null.
				theConstructor = theClass.getConstructor(null);
			} catch (Exception e) {
				// leave it as null to indicate failure
			}
			if (theConstructor == null)
				throw new NoNoArgConstructorException();
			Serializer the_object = (Serializer)
					theConstructor.newInstance(null);
			the_object.fromBytes(objBuffer);
			return the_object;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (NoNoArgConstructorException e) {
			e.printStackTrace();
			throw e;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new ActivationException("Instantiation Error");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new ActivationException("Illegal Access Error");
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new ActivationException("Invocation Target Error");
		}
	} // read

	/**
	 * Fills caller-allocated elements, limited both by the array length and by whole records left
	 * after filepos. For example, a 1000-byte file, filepos 200 and size 64 give 800 / 64 = 12
	 * records; with an array of 20 it returns 12, and the trailing 32 bytes are ignored.
	 */
	public synchronized int read(ArrayElementSerializer objects[], int classInstanceSize, long filepos) throws
			IOException, SerializationException {
		try {
			long fileSize = raf.length();
			long numObjectsAvailableToFetch = (fileSize - filepos) / classInstanceSize;
			int objectsToFetch;
			if (numObjectsAvailableToFetch > objects.length) objectsToFetch = objects.length;
			else objectsToFetch = (int) numObjectsAvailableToFetch;
			raf.seek(filepos);
			byte[] objBuffer = new byte[classInstanceSize * objectsToFetch];
			raf.readFully(objBuffer);
			for (int i = 0; i < objectsToFetch; i++) {
				// Each element gets the shared buffer, its index and the record size, rather than
				// its own slice.
				objects[i].fromBytes(objBuffer, i, classInstanceSize);
			}
			return objectsToFetch;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (SerializationException e) {
			e.printStackTrace();
			throw e;
		}
	} // read

	/**
	 * Returns the raw record bytes for callers that decode them themselves.
	 */
	synchronized public byte[] read(int classInstanceSize, long filepos)
			throws IOException {
		try {
			raf.seek(filepos);
			byte[] objBuffer = new byte[classInstanceSize];
			raf.readFully(objBuffer);
			return objBuffer;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	} // read

	synchronized void close() throws IOException {
		try {
			// After this, any further method call fails with an IOException from the closed file.
			raf.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	} // close
} // HpfRandomAccessObjectFile
