package com.dalravo.aim.engine;

/**
 * Defines the possibilities for an items presence
 * for chemical fragment constraints.
 *
 */
public enum Presence {
	
	/**
	 *  The chemical fragment must be present
	 */
	YES,
	
	/**
	 * The chemical fragment must NOT be present
	 */
	NO,
	
	/**
	 * It is not known if the chemical fragment must
	 * be present. Thus, any processing in the engine is
	 * mandatory.
	 */
	UNK;
}
