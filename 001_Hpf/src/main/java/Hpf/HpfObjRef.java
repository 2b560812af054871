package Hpf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class HpfObjRef implements ObjRef
{
	/**
	 * dsid > -1 is the bound test used throughout. dbid itself is never checked.
	 */
	byte dbid;   //database id, -1 if unbound
	short dsid;  //database slot id, -1 if unbound
	long dsoid;    //database slot offset id, -1 if unbound
	/**
	 * There are 8 entries, so transaction ids 0..7 are the only usable ones. A value of -1 means
	 * there is no entry in that transaction.
	 */
	transient int[] activeObjIndex = new int[8];    //object reference entry in the active objects table, one per transaction
	/**
	 * Both transient fields are excluded from the persistent form. Only the 11 bytes written by
	 * toBytes persist.
	 */
	transient Object objref;     //This is only needed for unbound object references, use null if obj ref is bound
	
	//Since we have to mantain an index in the activeObjectsTable for an ObjRef in each transaction, we have
	//a transient array to help in retrieving the Serializer for a given transaction
	private WeakReference<Serializer> castRef(HpfTransaction aTransaction)
	{
		// The table entry holds the object strongly, so get() on this new weak reference returns
		// it. An index of -1 for the transaction throws.
		return new WeakReference<Serializer>((Serializer)(HpfTransaction.activeObjectsTable[activeObjIndex[aTransaction.id]].theObject));
	}
	
	public byte[] toBytes() throws IOException  //Serialize the HpfObjRef. This should only be called for bound Object References.
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			// Layout is 1 byte dbid, then 2 bytes dsid, then 8 bytes dsoid, 11 bytes in all.
			// write(int) keeps the low 8 bits, so dbid -1 is stored as 0xFF and read back as -1.
			baos.write(dbid);
			baos.write(ByteEncoder.shortToBytes(dsid));
			baos.write(ByteEncoder.longToBytes(dsoid));
		}catch(IOException e){e.printStackTrace(); throw e;}

		return baos.toByteArray();
	}

	public void fromBytes(byte[] bytes)  throws IOException  //Deserialize the persistant memory
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

		try
		{
			//First read in the exact number of bytes for an HpfObjRef
			byte[] myObjRefBytes = new byte[11];
			bais.read(myObjRefBytes);
			dbid = myObjRefBytes[0];
			dsid = ByteEncoder.shortFromBytes(myObjRefBytes,1);
			dsoid = ByteEncoder.longFromBytes(myObjRefBytes, 3);
			
			// A deserialized reference starts with no table entry in any transaction.
			for(byte i = 0;i < 8;i++) activeObjIndex[i] = -1;  //Clear the activeObjectsTable index for this ObjRef
			objref = null;
		}catch(IOException e){e.printStackTrace(); throw e;}
	}

	// Deserialize from the subscript-th slot of a buffer.  (Overloading the fromBytes method)
	public void fromBytes(byte[] bytes, int subscript, int objSizeInBytes)  throws IOException, DatabaseExceptions.SerializationException
	{
		// The slot starts at subscript * objSizeInBytes; for example, subscript 3 with size 11
		// starts at byte 33. Only the first 11 bytes of the slot are read.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes, subscript * objSizeInBytes, objSizeInBytes);

		try
		{
			//First read in the exact number of bytes for an HpfObjRef
			byte[] myObjRefBytes = new byte[11];
			bais.read(myObjRefBytes);
			dbid = myObjRefBytes[0];
			dsid = ByteEncoder.shortFromBytes(myObjRefBytes,1);
			dsoid = ByteEncoder.longFromBytes(myObjRefBytes, 3);
			
			for(byte i = 0;i < 8;i++) activeObjIndex[i] = -1;  //Clear the activeObjectsTable index for this ObjRef
			objref = null;
		}catch(IOException e){e.printStackTrace(); throw e;}
	}
	

	HpfObjRef(byte aDBid,short aDSid, long anObjId)  //Bound reference to the given database, slot and offset
	{
		//Clear the activeObjectsTable index for this ObjRef.  If this is a parent ObjRef
		//then it must always have the elements of the activeObjIndex[] contents set to -1
		for(byte i = 0;i < 8;i++) activeObjIndex[i] = -1; //Clear the activeObjectsTable index for this ObjRef
			
		dbid = aDBid;
		dsid = aDSid;
		dsoid = anObjId;
		objref = null;
		for(byte i = 0;i < 8;i++) activeObjIndex[i] = -1;  //Clear the activeObjectsTable index for this ObjRef
	}

	HpfObjRef(HpfObjRef aRef) throws DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException //This is only used by objects who need to use ObjRefs internally -- not available to client api
	{
		for(byte i=0;i < 8;i++) activeObjIndex[i]= -1;
		dbid = aRef.dbid;
		dsid = aRef.dsid;
		dsoid = aRef.dsoid;
		if (dsid > -1)
		{
			// Only the lowest-numbered transaction that holds the source in its write list
			// registers the copy. A source that is only in read lists leaves the copy with every
			// index at -1.
			for (byte i=0;i < 8;i++)
				if (aRef.activeObjIndex[i]!= -1 && HpfTransaction.activeObjectsTable[aRef.activeObjIndex[i]].inWriteList)
				{
					//Tag the new ObjRef entry in the old ObjRef elements activeObjIndex[] with the new ObjRef index in the first transaction where the old objref
					//is in the write list (hence will have a copy of the Serializer data).  Don't need to tag the element in the parent ObjRef.
					activeObjIndex[i] = aRef.activeObjIndex[i]; //The rest of the other activeObjIndex[] values will remain -1
					try
					{
						// The source's table index is copied into this reference before the call
						// because castRef reads this.activeObjIndex[i]. Reversing the two lines
						// would index the table with -1. The copy therefore shares the same
						// Serializer instance as the source rather than a new one.
						HpfTransaction.transTable[i].add_to_write_list(this, (Serializer)((WeakReference<Serializer>)(castRef(HpfTransaction.transTable[i]))).get()); //Add entry to the activeObjectsTable with this reference
					} 
					catch (DatabaseExceptions.MaxActiveObjectsException e) { e.printStackTrace();throw e;} 
					catch (DatabaseExceptions.TransactionException e) {e.printStackTrace(); throw e;}
					break;
				}
		}
		else objref = aRef.objref;
	}
	
	HpfObjRef()  //Unbound reference, also used for objects created through the deserialization process
	{
		//Clear the activeObjectsTable index for this ObjRef
		for(byte i = 0;i < 8;i++) activeObjIndex[i] = -1;
			
		// All three ids at -1 mark the reference as unbound. The reference then carries its object
		// in objref.
		dbid = -1;
		dsid = -1;
		dsoid = -1;

		for(byte i = 0;i < 8;i++) activeObjIndex[i] = -1;  //Clear the activeObjectsTable index for this ObjRef

		objref=null;  //So that it is set to null for unbound object references
	}

	//Note: For unbound objects, returns null if objref was initialized to null until the client sets it to something
	synchronized Serializer get(boolean load, HpfTransaction aTransaction) throws DatabaseExceptions.SerializationException     //Does not register the object in the active objects table
	{
        //NOTE: We are supposing that the client cannot have two calls to the same database in two separate threads.  Once we
        //allow two calls to the same database in two separate threads, several problems could come up
        if ((aTransaction == null) || (dsid <= -1) || dsoid == -1) return dsid==-1 ? ((Serializer)objref):null;
        	 
        if (aTransaction.id == -1) return null;	
        // With load set, a missing cached object is read into a fresh instance that is not
        // registered. Each such call returns a different object, and release_memory never affects
        // it.
        if (load) //Return the active object if present, otherwise read the object from disk into a new instance
        {
        	if (activeObjIndex[aTransaction.id] != -1 && HpfTransaction.activeObjectsTable[activeObjIndex[aTransaction.id]].theObject != null)
        	{
        		Serializer the_object = HpfTransaction.activeObjectsTable[activeObjIndex[aTransaction.id]].theObject;
        		return the_object; //Already in memory for this transaction
        	}
        	Serializer the_object = null;
            try 
            {
				byte[] objBuffer = HpfDatabaseDirectory.dbArray[dbid].dsArray[dsid].read(dsoid, aTransaction);

				// The class comes from the slot, so every object in slot dsid is rebuilt as the
				// same class.
				String className = HpfDatabaseDirectory.dbArray[dbid].mgr.getClassName(this.dsid);
				Class theClass = Class.forName(className);
				Constructor theConstructor = null;
				
				try //Check for the existence of no-arg constructor
				{
					// Only a public no-arg constructor is found. Any lookup failure leaves
					// theConstructor null and ends as a SerializationException.
					theConstructor = theClass.getConstructor(null);
				}
				catch (Exception exc)
				{
					//No exception to be thrown, if constructor is null (non-existent) then an exception will be thrown
				}
				if (theConstructor != null) 
				
					the_object = (Serializer) theConstructor.newInstance(null);
				else
					throw new HpfRandomAccessObjectFile.NoNoArgConstructorException();
				
				the_object.fromBytes(objBuffer);
				return the_object;
								
			} catch (DatabaseExceptions.SerializationException e) { e.printStackTrace(); throw e;} 
			catch (DatabaseExceptions.DatabaseException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("Database Exception");} 
			catch (ClassNotFoundException e) {e.printStackTrace(); throw new DatabaseExceptions.SerializationException("ClassNotFound Exception");}
			catch (HpfRandomAccessObjectFile.NoNoArgConstructorException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("NoNoArgConstructor Exception");}
			catch (IllegalArgumentException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalArgument Exception");}
			catch (InstantiationException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("Instantiation Exception");}
			catch (IllegalAccessException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalAccess Exception");}
			catch (InvocationTargetException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("InvocationTarget Exception");}
			catch (IOException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IO Exception");}
        } else
        { //A "regular" Serializer get, so get from memory 
        	// Without load, nothing is read from disk. An entry whose object was released returns
        	// null just like a missing entry.
        	if (activeObjIndex[aTransaction.id]!= -1)
            	{
        			Serializer the_object = HpfTransaction.activeObjectsTable[activeObjIndex[aTransaction.id]].theObject;
            		return the_object; //Return memory version of "regular" Serializer object
            	}
                else return null; //Return null for "regular" Serializer object which is not in memory
        }
	}
	

	public Serializer get() throws DatabaseExceptions.SerializationException  //This will take you into and out of memory on a need-to-use basis
	{															 		 	//Depending on what kind of transaction we've got going currently
		try 
		{
			HpfTransaction currTrans = HpfTransaction.currentTransaction();
			if (currTrans == null && dsid > -1 && dsoid != -1) throw new DatabaseExceptions.TransactionException("No current transaction");
			
		    if (currTrans != null && currTrans.isReadOnly())
		    {
		    	return read(currTrans);
		    }
		    else
			{
		    	// Every non-read-only case goes through write, so a plain get() registers a bound
		    	// object in the write list.
		    	return write(currTrans);
		    }
		} 
		catch (OutOfMemoryError e) {e.printStackTrace(); throw new DatabaseExceptions.SerializationException("Out of memory");} 
		catch (DatabaseExceptions.MaxActiveObjectsException e) {e.printStackTrace(); throw new DatabaseExceptions.SerializationException("Max active objects");} 
		catch (DatabaseExceptions.TransactionException e) {e.printStackTrace(); throw new DatabaseExceptions.SerializationException("Transaction exception");}
	}
	

	// Loads the object into memory and registers it in the transaction's read list
	public synchronized Serializer read(Transaction aTransaction) throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, OutOfMemoryError, DatabaseExceptions.TransactionException
	{
        //NOTE:  We are supposing that the client cannot have two calls to the same database in two separate threads.  Once we
        //allow two calls to the same database in two separate threads, several problems could come up
        if (dsid > -1 && dsoid != -1)
        {
        	// Valid ids index activeObjIndex, so they must lie in 0..7.
        	byte transId = aTransaction.getId(); //Need to store the transaction id, since after a transaction has been commited or aborted, the id is reset to -1 in the transaction
        	if (transId != -1) //Valid transactions must have their transId not equal to -1
        	{ //A "regular" Serializer get, so get from memory 
        		if((activeObjIndex[transId]== -1) || (HpfTransaction.activeObjectsTable[activeObjIndex[transId]].theObject == null))
            	{	
            		try 
            		{
        				byte[] objBuffer = HpfDatabaseDirectory.dbArray[dbid].dsArray[dsid].read(dsoid, aTransaction);

        				String className = HpfDatabaseDirectory.dbArray[dbid].mgr.getClassName(this.dsid);
        				Class theClass = Class.forName(className);
        				Constructor theConstructor = null;
        				
        				try //Check for the existence of no-arg constructor
        				{
        					theConstructor = theClass.getConstructor(null);
        				}
        				catch (Exception exc)
        				{
        					//No exception to be thrown, if constructor is null (non-existent) then an exception will be thrown
        				}
        				Serializer the_object;
        				if (theConstructor != null) 
        					the_object = (Serializer) theConstructor.newInstance(null);
        				else
        					throw new HpfRandomAccessObjectFile.NoNoArgConstructorException();
        				
        				the_object.fromBytes(objBuffer);
        				if(activeObjIndex[transId]== -1) //Allocate a current transaction table entry for the object, bind to that entry,
        					try{
								((HpfTransaction)aTransaction).add_to_read_list(this, the_object);  //Put object into "read only" list
							} catch (DatabaseExceptions.MaxActiveObjectsException e) { e.printStackTrace(); throw e;}
        					catch (DatabaseExceptions.TransactionException e) { e.printStackTrace();throw e;}
        				// This line relies on add_to_read_list having set activeObjIndex[transId].
        				// When the entry already existed but its object had been released, the
        				// same entry is refilled instead of a new one being allocated.
        				HpfTransaction.activeObjectsTable[activeObjIndex[transId]].theObject = the_object; //and set the Serializer reference to the allocated entry in active objects table
        				} catch (DatabaseExceptions.SerializationException e) { e.printStackTrace(); throw e;} 
        			catch (DatabaseExceptions.DatabaseException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("Database Exception");} 
        			catch (ClassNotFoundException e) {e.printStackTrace(); throw new DatabaseExceptions.SerializationException("ClassNotFound Exception");}
        			catch (HpfRandomAccessObjectFile.NoNoArgConstructorException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("NoNoArgConstructor Exception");}
        			catch (IllegalArgumentException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalArgument Exception");}
        			catch (InstantiationException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("Instantiation Exception");}
        			catch (IllegalAccessException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalAccess Exception");}
        			catch (InvocationTargetException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("InvocationTarget Exception");}
        			catch (IOException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IO Exception");}
        		}
        	// castRef needs a valid index for this transaction. Both branches above leave one set
        	// before this line is reached.
        	return castRef((HpfTransaction)aTransaction).get(); // Returns memory version for "regular" Serializer object in current transaction
        	} else throw new DatabaseExceptions.TransactionException("Invalid transaction, transaction has already been committed or aborted");
        } 
        else  return dsid==-1 ? ((Serializer)objref):null;
	}
	
	
	public synchronized Serializer read(Transaction aTransaction, Serializer objMem) throws DatabaseExceptions.SerializationException, DatabaseExceptions.TransactionException
	{  //Reads the data into a caller-supplied object instead of creating a new one.
		
        //NOTE:  We are supposing that the client cannot have two calls to the same database in two separate threads.  Once we
        //allow two calls to the same database in two separate threads, several problems could come up
        if (dsid > -1 && dsoid != -1)
        {
        	byte transId = aTransaction.getId(); //Need to store the transaction id, since after a transaction has been commited or aborted, the id is reset to -1 in the transaction
        	if (transId != -1) //Valid transactions must have their transId not equal to -1
        	{ 
        		try 
        		{
    				byte[] objBuffer = HpfDatabaseDirectory.dbArray[dbid].dsArray[dsid].read(dsoid, aTransaction);
   
    				// The caller's object is filled in place and is not entered in the active
    				// objects table. release_memory and obj_in_cache do not see it.
    				objMem.fromBytes(objBuffer);  //Don't do anything with the Serializer's objref

    				return objMem; 
    				} catch (DatabaseExceptions.SerializationException e) { e.printStackTrace(); throw e;} 
        			catch (IllegalArgumentException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalArgument Exception");}
        			catch (IOException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IO Exception");}
        	} else throw new DatabaseExceptions.TransactionException("Invalid transaction, transaction has already been committed or aborted");
        } 
        else  return dsid==-1 ? ((Serializer)objref):null;
	}
	

	public synchronized Serializer write(Transaction aTransaction) throws DatabaseExceptions.SerializationException, DatabaseExceptions.MaxActiveObjectsException, DatabaseExceptions.TransactionException 
	{ //Loads the object into memory and registers it in the transaction's write list
        //NOTE:  We are supposing that the client cannot have two calls to the same database in two separate threads.  Once we
        //allow two calls to the same database in two separate threads, several problems could come up
        if (dsid > -1 && dsoid != -1)
        {
        	byte transId = aTransaction.getId(); //Need to store the transaction id, since after a transaction has been commited or aborted, the id is reset to -1 in the transaction
        	if (transId != -1) //Valid transactions must have their transId not equal to -1
        	{
        		if((activeObjIndex[transId]== -1) || (HpfTransaction.activeObjectsTable[activeObjIndex[transId]].theObject == null))
            	{	
            		try 
            		{
        				byte[] objBuffer = HpfDatabaseDirectory.dbArray[dbid].dsArray[dsid].read(dsoid, aTransaction);

        				String className = HpfDatabaseDirectory.dbArray[dbid].mgr.getClassName(this.dsid);
        				Class theClass = Class.forName(className);
        				Constructor theConstructor = null;
        				
        				try //Check for the existence of no-arg constructor
        				{
        					theConstructor = theClass.getConstructor(null);
        				}
        				catch (Exception exc)
        				{
        					//No exception to be thrown, if constructor is null (non-existent) then an exception will be thrown
        				}
        				Serializer the_object;
        				if (theConstructor != null) 
        					the_object = (Serializer) theConstructor.newInstance(null);
        				else
        					throw new HpfRandomAccessObjectFile.NoNoArgConstructorException();
        				
        				the_object.fromBytes(objBuffer);
        				// Only a reference with no entry in this transaction is added to the write
        				// list. An existing entry, including one made by read(), is reused and
        				// only its object is replaced.
        				if(activeObjIndex[transId]== -1) //Allocate a current transaction table entry for the object, bind to that entry,
        					try{
								((HpfTransaction)aTransaction).add_to_write_list(this, the_object); //Put object into the write list
							} catch (DatabaseExceptions.MaxActiveObjectsException e) { e.printStackTrace(); throw e;}
        					catch (DatabaseExceptions.TransactionException e) { e.printStackTrace();throw e;}
        				HpfTransaction.activeObjectsTable[activeObjIndex[transId]].theObject = the_object; //and set the Serializable reference to the allocated entry in active objects table
        				} catch (DatabaseExceptions.SerializationException e) { e.printStackTrace(); throw e;} 
        			catch (DatabaseExceptions.DatabaseException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("Database Exception");} 
        			catch (ClassNotFoundException e) {e.printStackTrace(); throw new DatabaseExceptions.SerializationException("ClassNotFound Exception");}
        			catch (HpfRandomAccessObjectFile.NoNoArgConstructorException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("NoNoArgConstructor Exception");}
        			catch (IllegalArgumentException e) {e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalArgument Exception");}
        			catch (InstantiationException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("Instantiation Exception");}
        			catch (IllegalAccessException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IllegalAccess Exception");}
        			catch (InvocationTargetException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("InvocationTarget Exception");}
        			catch (IOException e){e.printStackTrace();throw new DatabaseExceptions.SerializationException("IO Exception");}
        		}
        	return castRef((HpfTransaction)aTransaction).get(); // Returns memory version for "regular" Serializer object in current transaction
        	} else throw new DatabaseExceptions.TransactionException("Invalid transaction, transaction has already been committed or aborted");
        } 
        else  return dsid==-1 ? ((Serializer)objref):null;
	}
	






	public void release_memory(Transaction aTransaction)  //Only tells an HpfObjRef to set its Serializer memory to null.
	{
		//Unbound ObjRef's are left untouched
		if (dsid > -1 && activeObjIndex[aTransaction.getId()] != -1) HpfTransaction.activeObjectsTable[activeObjIndex[aTransaction.getId()]].theObject = null;
	}
	
	/**
	 * For a bound reference, only the lowest-numbered transaction with an entry is checked, and
	 * its answer is returned. Entries in later transactions are never consulted.
	 */
	public boolean obj_in_cache()  {if (dsid > -1) {for (byte i=0;i<8;i++) {if (activeObjIndex[i] != -1) {if (HpfTransaction.activeObjectsTable[activeObjIndex[i]].theObject != null) return true; else return false;}} return false;} else if (objref != null) return true; else return false;}
	/**
	 * Only the three ids are compared, so any two unbound references (-1, -1, -1) count as the
	 * same whatever objref holds. A non-HpfObjRef argument fails the cast.
	 */
	public boolean points_to_same(ObjRef other){ if (other == null || ((HpfObjRef)other).dbid != this.dbid || ((HpfObjRef)other).dsid != this.dsid || ((HpfObjRef)other).dsoid != this.dsoid) return false; else return true; /*As long as the dbid, dsid and dsoid are the same, then they are pointing to the same object*/}
	/**
	 * Example output: "HpfObjRef::[dbid=1, dsid=2, dsoid=3, activeObjIndex[] =
	 * {-1,-1,-1,-1,-1,-1,-1,-1} ]".
	 */
	public String toString(){String result = "HpfObjRef::[dbid=" + Byte.toString(dbid) + ", dsid=" + Short.toString(dsid) + ", dsoid=" + Long.toString(dsoid) + ", activeObjIndex[] = {";
		for (byte i=0;i<8;i++){if (i<8-1) result+= Integer.toString(activeObjIndex[i]) + ","; else result+= Integer.toString(activeObjIndex[i]) + "}";} result+=" ]"; return result;}
	/**
	 * This is one shared instance, so anything stored in its objref is seen by every holder.
	 */
	static final HpfObjRef NULL_OBJREF = new HpfObjRef();  //used by Serializers created outside a transaction
	
	public Database get_db() throws DatabaseExceptions.DatabaseException    //Each persistent object maintains a reference to its database
	{
		return HpfDatabaseDirectory.getDatabaseById(dbid);
	}
	
	public long get_dsoid() {return dsoid;} 
}
