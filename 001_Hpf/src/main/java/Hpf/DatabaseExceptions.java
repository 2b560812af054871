package Hpf;

/**
 * Container class for Database exceptions.
 *
 */
public interface DatabaseExceptions
{

	/**
	 * exceptions for read and write operations
	 */
	public static class SerializationException extends Exception
	{
		public SerializationException(String S){ super(S); }
	}


	/**
	 * exception for a violated max number of active objects
	 */
	public static class MaxActiveObjectsException extends Exception
	{
	}


	/**
	 * general database exception
	 */
	public static class DatabaseException extends Exception
	{
		/**
		 * The constructor never sets ErrText; the text passed in is only available through
		 * getMessage().
		 */
		public String ErrText;
		public DatabaseException(String S){ super(S); }
	}

	/**
	 * exception for transaction failures
	 */
	public static class TransactionException extends Exception
	{
		/**
		 * The constructor never sets ErrText; the text passed in is only available through
		 * getMessage().
		 */
		public String ErrText;
		public TransactionException(String S){ super(S); }
	}




}
