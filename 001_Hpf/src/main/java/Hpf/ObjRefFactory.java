/*
 * Creates ObjRef values as HpfObjRef instances: a copy, an empty reference, or an array.
 */
package Hpf;

import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.TransactionException;

public class ObjRefFactory {
	
	public static ObjRef newObjRef(ObjRef aRef) throws MaxActiveObjectsException, TransactionException{
		return new HpfObjRef((HpfObjRef)aRef);
	}
	
	public static ObjRef newObjRef() {
		return new HpfObjRef();
	}
	
	/**
	 * Allocates only the array; every element starts null.
	 */
	public static ObjRef[] newObjRef(int length) {
		HpfObjRef[] results = new HpfObjRef[length];
		return results;
	}

}
