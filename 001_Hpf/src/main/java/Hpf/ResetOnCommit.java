package Hpf;

/**
 * Any class implementing this interface must be able to perform a reset function at commit time
 *
 */
public interface ResetOnCommit {
	/**
	 * Implementations are reset when the given transaction commits.
	 */
	public void reset(Transaction trans);
}
