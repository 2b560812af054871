package com.dalravo.properties;

/**
 * 
 * A specific class of exceptions used by the {@link SystemProperties} class.
 */

public class InvalidPropertyException extends Exception {
	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Create an Invalid Property Exception object with a message string.
	 * 
	 * @param message
	 *            Exception message
	 */
	public InvalidPropertyException(String message) {
		super(message);
	}
}
