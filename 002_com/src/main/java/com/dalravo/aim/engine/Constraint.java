package com.dalravo.aim.engine;

/**
 * A constraint class is a POJO function that describes a
 * rule to apply to chemical fragments (ie. contain exactly
 * 1 hydroxyl group or 1 hydroxyl group and no other oxygen
 * groups...). The presence of a constraint is what allows
 * the engine to make decisions on chemical applicability.
 * 
 * There are 3 possible rules:
 * 1. Must Contain
 * 2. Must NOT Contain
 * 3. Do not know yet - if this is the case, there are not constraints
 * 
 */
public class Constraint {

	private String name;
	private Presence presence;

	public Constraint(String name)
	{
		this.name = name;

		// Every new constraint starts as UNK, so isApplied is false until setPresence gives YES or
		// NO.
		this.presence = Presence.UNK;
	}

	@Override
	public String toString() {
		return name+": Presence="+presence;
	}

	/**
	 * Checks to see if a constraint has been applied
	 * by checking the presence state.
	 * @return true if the presence is not unknown
	 */
	public boolean isApplied(){
		boolean retVal = false;
		if(!presence.equals(Presence.UNK)){
			retVal = true;
		}
		return retVal;
	}
		
	@Override
	public boolean equals(Object obj) {
		boolean retVal = false;
		// Equality compares names only, so constraints with the same name but different presence
		// are equal.
		if ((obj instanceof Constraint) && ((Constraint)obj).getName().equals(name)){
			retVal = true;
		}
		return retVal;
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
	
	/**
	 * @return the presence
	 */
	public Presence getPresence() {
		return presence;
	}

	/**
	 * @param presence the presence to set
	 */
	public void setPresence(Presence presence) {
		this.presence = presence;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	
}
