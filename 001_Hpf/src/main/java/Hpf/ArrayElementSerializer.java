package Hpf;

import java.io.IOException;

/**
 * Defines required methods for objects to be
 * serialized by a database data store.
 *
 */
public interface ArrayElementSerializer extends Serializer
{

	/**
	 * Initializes object from the supplied byte array. To avoid
	 * creation and destruction of byte arrays bbuf may be larger than needed;
	 * only specified offset and length should be read.
	 * @param bbuf byte array
	 * @param offset zero-based offset
	 * @param objSizeBytes number of bytes to read
	 */
	public void fromBytes(byte[] bbuf, int offset, int objSizeBytes) throws IOException, DatabaseExceptions.SerializationException;

}
