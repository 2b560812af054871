package Hpf;

/**
 * Factory class for transactions. Read/write and read/only
 * transactions are created through this class.
 */
public class TransactionFactory
	{
	/**
	 * Every call creates a new HpfTransaction with the given readOnly flag.
	 */
	public static Transaction newTransaction (boolean readOnly) throws DatabaseExceptions.TransactionException
		{
		return new HpfTransaction (readOnly);
		}
	
	/** Returns the transaction for the current thread */
	public static Transaction currentTransaction () throws DatabaseExceptions.TransactionException
		{
		// Lookup is delegated to HpfTransaction; this class keeps no state.
		return HpfTransaction.currentTransaction();
		}
	}
