package Hpf;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.SerializationException;

/**
 * Static forwarding layer: each method passes its arguments unchanged to HpfDatabaseDirectory.
 */
public class MetadataManager {
	public static short addClassInfo(byte dbId, 					// database identifier
									String className, 				// class name, function gives this class identifier
									int classInstanceSizeBytes,		// size of this class of objects
									int group) 						// group to which this class should be assigned in random access object files
	throws DatabaseException
	{
		return HpfDatabaseDirectory.addClassInfo(dbId,className,classInstanceSizeBytes,group);
	}
	
	public static String getClassName(byte dbId, 					// database identifier
										short classId) 				// class id to look up
	throws DatabaseException
	{
		return HpfDatabaseDirectory.getClassName(dbId, classId);
	}

	public static int getClassSize(byte dbId, 						// database identifier
									short classId) 					// class id to look up
	throws SerializationException, DatabaseException
	{
		return  HpfDatabaseDirectory.getClassSize(dbId, classId);
	}

	/**
	 * Takes size and group as well as name, the same arguments as addClassInfo.
	 */
	public static short getClassId(byte dbId,			 			// database identifier
									String className, 				// class to look up
									int classInstanceSizeBytes,		// size of this class of objects	
									int group) 						// group to which this class should be assigned in random access object files
	throws DatabaseException
	{
		return HpfDatabaseDirectory.getClassId(dbId, className, classInstanceSizeBytes, group);
	}

}
