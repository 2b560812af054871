package Hpf;

import Hpf.DatabaseExceptions.SerializationException;

import java.io.IOException;

/**
 * Any object that can be written to or read from a random access file must implement the Serializer interface.
 */
public interface Serializer {
	/** 
	 * This method is responsible for serializing the object
	 * and putting the attributes into a byte[].
	 * @return resulting byte[] of serialized object <br>
	 * @throws IOException - thrown if error occurred in serialization
	 */
	public byte[] toBytes() throws IOException ;
	
	/**
	 * This method is responsible for deserialization of the object.
	 * @param byArr - byte array to be used in setting the objects attribute values
	 * @throws IOException - thrown if IO error occurred in deserialization
	 * @throws SerializationException - thrown if the input could not be deserialized
	 */
	public void fromBytes(byte[] byArr) throws IOException,	SerializationException;

}
