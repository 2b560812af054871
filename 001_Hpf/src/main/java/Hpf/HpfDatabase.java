/*
 * Stores serialized objects in per-class data stores and returns references made of a database id,
 * a store id and a position. Each insert either serializes the object or takes a caller-given
 * class id. It then asks the metadata manager for the id of that class/size/group combination and
 * opens the data store at that index of dsArray if needed. It writes the bytes and builds refs
 * from the position the store reports. Reads turn a fetch count or a byte position into an offset
 * within the class's store. When id is -1 nothing is written and refs carry the object itself;
 * names map to stored locations through dbNamedRefs.
 */
package Hpf;

import java.io.Serializable;
import java.util.TreeMap;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;

public class HpfDatabase implements Database, java.io.Serializable {
    static final long serialVersionUID = 1832623829875803636L;

    /**
     * Database id copied into every ref this database builds; -1 selects the branches where
     * objects stay inside the ref instead of being written.
     */
    byte id = -1;
    String dbName = null;

    /**
     * Incremented each time an insert fills an empty dsArray slot, so it counts the stores this
     * instance has opened.
     */
    int numDataStores = 0;

    /**
     * One stored location: database id, store (class) id and the position returned by the store's
     * write.
     */
    static class NameRec implements Serializable {
        byte dbid;
        short dsid;
        long dsoid;
    }

    /**
     * Name-to-location map; it is serialized with the database, while the transient fields below
     * are not.
     */
    TreeMap<String, NameRec> dbNamedRefs = new TreeMap<String, NameRec>();

    /**
     * Transient fields are skipped by Java serialization and come back holding their default
     * values (null or false) after deserialization.
     */
    transient String dbPath;
    transient boolean isOpen = false;
    transient HpfMetadataManager mgr;

    /**
     * Indexed directly by the short class id from the metadata manager, so ids must stay below
     * 1000; a slot is filled the first time an insert uses that id.
     */
    transient HpfDataStore dsArray[] = new HpfDataStore[1000];

    static final long NULL_OBJECT_ID = -1;
    static final short NULL_DATA_STORE_ID = -1;


    HpfDatabase() { }

    /**
     * Copy constructor: the named-ref map and metadata maps go into new TreeMaps, but dsArray is
     * copied slot by slot, so both databases share the same HpfDataStore objects. NameRec values
     * are shared as well. db.dbName must be non-null, since new String(null) throws.
     */
    HpfDatabase(HpfDatabase db) {
        dbName = new String(db.dbName);
        dbPath = (db.dbPath == null) ? null : new String(db.dbPath);
        System.arraycopy(db.dsArray, 0, dsArray, 0, db.dsArray.length);

        id = db.id;
        mgr = new HpfMetadataManager(db.mgr);
        dbNamedRefs = new TreeMap<String, NameRec>(db.dbNamedRefs);
        numDataStores = db.numDataStores;
    }

    /**
     * A null or empty path leaves dbPath null, which later makes data stores use the constructor
     * without a path; a null or empty name is rejected.
     */
    HpfDatabase(String dbPath, String dbName, byte id)
            throws DatabaseException {
        if (dbPath == null || dbPath.length() == 0)
            this.dbPath = null;
        else
            this.dbPath = new String(dbPath);
        if (dbName == null || dbName.length() == 0)
            throw new DatabaseException("Attempt to create database with no name");
        else
            this.dbName = new String(dbName);
        // Metadata starts empty; class ids are handed out as inserts first meet each combination.
        mgr = new HpfMetadataManager();
        this.id = id;
    }

    /**
     * Returns false at the first null element; an empty array yields true, and the callers check
     * for empty arrays before calling.
     */
    private boolean arrayElementsExist(Serializer[] objArray) {

        boolean result = true;

        if (result == true)
            for (int i = 0; i < objArray.length; i++)
                if (objArray[i] == null) {
                    result = false;
                    return result;
                }

        return result;
    }

    /**
     * Builds a new ref from the stored NameRec on each call; an unknown name throws here, while
     * findNoExc returns null instead.
     */
    public synchronized ObjRef find(String objName)
            throws DatabaseException {
        NameRec result = dbNamedRefs.get(objName);

        if (result != null)
            return new HpfObjRef(result.dbid, result.dsid, result.dsoid);
        else
            throw new DatabaseException("Could not find object in database "
                    + this.dbName
                    + " with name " + objName);
    }

    public synchronized ObjRef findNoExc(String objName) {
        NameRec result = dbNamedRefs.get(objName);

        if (result != null)
            return new HpfObjRef(result.dbid, result.dsid, result.dsoid);
        else
            return null;
    }

    public synchronized ObjRef insert(Serializer obj, Transaction trans)
            throws SerializationException,
            MaxActiveObjectsException,
            TransactionException,
            DatabaseException {

        // Serializes once to learn the byte size; with the class name and group 0 that picks the
        // class id, so one class serialized at two sizes uses two stores.
        if (id != -1) {
            byte[] objBytes;
            try {
                objBytes = obj.toBytes();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw new SerializationException("I/O error while converting object to array of bytes");
            }

            int objSize = objBytes.length;
            String className = obj.getClass().getName();
            short classID = mgr.addClassInfo(className, objSize, 0);

            HpfObjRef ref = new HpfObjRef();

            // Opens the store on the first insert for this class id, under dbPath when one was
            // given.
            if (dsArray[(int) classID] == null) {
                if (dbPath != null)
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbPath, dbName, classID, true);
                else
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbName, classID, true);
                numDataStores++;
            }

            ref.dbid = id;
            ref.dsid = classID;

            // The store returns the position it wrote at, which becomes dsoid; the ref is complete
            // only after this, so it is handed to the transaction afterwards. trans must be an
            // HpfTransaction, or the cast throws ClassCastException.
            ref.dsoid = dsArray[(int) classID].write(objBytes, trans);
            ((HpfTransaction) trans).add_to_write_list(ref, obj);

            return ref;
        } else {
            // With id -1 the object is not serialized; the ref holds it directly and all three
            // location fields are -1.
            HpfObjRef ref = new HpfObjRef();
            ref.dbid = (byte) -1;
            ref.dsid = (short) -1;
            ref.dsoid = -1;
            ref.objref = obj;
            return ref;
        }
    }

    /**
     * Batch insert in group 0 without a transaction; null elements are refused before anything is
     * written.
     */
    public synchronized ObjRef[] insert(Serializer[] objects)
            throws SerializationException,
            DatabaseException {
        if (objects.length == 0)
            return new HpfObjRef[0];

        if (arrayElementsExist(objects) == false)
            throw new SerializationException("objects array supplied to insert contains null references");

        if (id != -1) {
            byte[] objBytes;
            try {
                // Only objects[0] is serialized: its class and byte size stand for the whole
                // array, so every element is expected to share them.
                objBytes = objects[0].toBytes();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw new SerializationException("I/O error while converting object to array of bytes");
            }

            int objSize = objBytes.length;
            String className = objects[0].getClass().getName();
            short classID = mgr.addClassInfo(className, objSize, 0);

            if (dsArray[(int) classID] == null) {
                if (dbPath != null)
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbPath, dbName, classID, true);
                else
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbName, classID, true);
                numDataStores++;
            }

            // The whole array goes to the store in one call, which returns the position of the
            // first object.
            long firstObjPos = dsArray[(int) classID].write(objects);

            ObjRef[] results = new ObjRef[objects.length];
            long objPos = firstObjPos;

            // Refs are spaced by objSize from that first position, e.g. first at 0 with 24-byte
            // objects gives 0, 24, 48.
            for (int i = 0; i < objects.length; i++) {
                results[i] = new HpfObjRef(id, classID, objPos);
                objPos += objSize;
            }

            return results;
        } else {
            ObjRef[] results = new ObjRef[objects.length];

            for (int i = 0; i < objects.length; i++) {
                results[i] = new HpfObjRef((byte) -1, (short) -1, -1);
                ((HpfObjRef) results[i]).objref = objects[i];
            }

            return results;
        }
    }

    /**
     * Same as the batch insert above, but the group is part of the class key, so equal classes and
     * sizes in different groups go to separate stores. A negative group is refused before even the
     * empty-array check.
     */
    public synchronized ObjRef[] insert(Serializer[] objects, int group)
            throws SerializationException,
            DatabaseException {
        if (group < 0)
            throw new SerializationException("Group ID is negative");

        if (objects.length == 0)
            return new HpfObjRef[0];

        if (arrayElementsExist(objects) == false)
            throw new SerializationException("objects array supplied to insert contains null references");

        if (id != -1) {
            byte[] objBytes;
            try {
                objBytes = objects[0].toBytes();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw new SerializationException("I/O error while converting object to array of bytes");
            }

            int objSize = objBytes.length;
            String className = objects[0].getClass().getName();

            short classID = mgr.addClassInfo(className, objSize, group);

            if (dsArray[(int) classID] == null) {
                if (dbPath != null)
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbPath, dbName, classID, true);
                else
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbName, classID, true);
                numDataStores++;
            }

            long firstObjPos = dsArray[(int) classID].write(objects);

            ObjRef[] results = new ObjRef[objects.length];
            long objPos = firstObjPos;

            for (int i = 0; i < objects.length; i++) {
                results[i] = new HpfObjRef(id, classID, objPos);
                objPos += objSize;
            }

            return results;
        } else {
            ObjRef[] results = new ObjRef[objects.length];

            for (int i = 0; i < objects.length; i++) {
                results[i] = new HpfObjRef((byte) -1, (short) -1, -1);
                ((HpfObjRef) results[i]).objref = objects[i];
            }

            return results;
        }
    }

    /**
     * Transactional single insert with an explicit group; apart from the group it follows the
     * group-0 version step for step.
     */
    public synchronized ObjRef insert(Serializer obj, int group, Transaction trans)
            throws SerializationException,
            MaxActiveObjectsException,
            TransactionException,
            DatabaseException {
        if (id != -1) {
            byte[] objBytes;
            try {
                objBytes = obj.toBytes();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw new SerializationException("I/O error while converting object to array of bytes");
            }

            int objSize = objBytes.length;
            String className = obj.getClass().getName();

            short classID = mgr.addClassInfo(className, objSize, group);

            HpfObjRef ref = new HpfObjRef();

            if (dsArray[(int) classID] == null) {
                if (dbPath != null)
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbPath, dbName, classID, true);
                else
                    dsArray[(int) classID] =
                            new HpfDataStore(mgr, dbName, classID, true);
                numDataStores++;
            }

            ref.dbid = id;
            ref.dsid = classID;

            ref.dsoid = dsArray[(int) classID].write(objBytes, trans);
            ((HpfTransaction) trans).add_to_write_list(ref, obj);

            return ref;
        } else {
            HpfObjRef ref = new HpfObjRef();
            ref.dbid = (byte) -1;
            ref.dsid = (short) -1;
            ref.dsoid = -1;
            ref.objref = obj;
            return ref;
        }
    }

    /**
     * Writes at a caller-chosen byte position with a caller-supplied class id and size, without
     * consulting the metadata manager, so objClassId must be a valid dsArray index; no transaction
     * is used.
     */
    public synchronized ObjRef[]
    insert(ArrayElementSerializer[] objects, short objClassId, int objSizeBytes, long pos)
            throws SerializationException,
            DatabaseException {
        ObjRef[] results = new HpfObjRef[objects.length];

        if (id != -1) {
            if (dsArray[objClassId] == null) {
                if (dbPath != null)
                    dsArray[objClassId] =
                            new HpfDataStore(mgr, dbPath, dbName, objClassId, true);
                else
                    dsArray[objClassId] =
                            new HpfDataStore(mgr, dbName, objClassId, true);
                numDataStores++;
            }

            dsArray[objClassId].writeAt(objects, objSizeBytes, pos, null);

            long refPos = pos;

            // Refs follow pos in steps of objSizeBytes, e.g. pos 100 with size 8 gives 100, 108,
            // 116.
            for (int i = 0; i < objects.length; i++) {
                results[i] = new HpfObjRef(id, objClassId, refPos);
                refPos += objSizeBytes;
            }

            return results;
        } else {
            for (int i = 0; i < objects.length; i++) {
                results[i] = new HpfObjRef((byte) -1, (short) -1, -1);
                ((HpfObjRef) results[i]).objref = objects[i];
            }

            return results;
        }
    }

    /**
     * Appends one element to the store for objClassId and builds the ref from the position the
     * store returns.
     */
    public synchronized ObjRef
    insert(ArrayElementSerializer object, short objClassId, int objSizeBytes)
            throws SerializationException,
            DatabaseException {
        if (id != -1) {
            if (dsArray[objClassId] == null) {
                if (dbPath != null)
                    dsArray[objClassId] =
                            new HpfDataStore(mgr, dbPath, dbName, objClassId, true);
                else
                    dsArray[objClassId] =
                            new HpfDataStore(mgr, dbName, objClassId, true);
                numDataStores++;
            }

            long pos = dsArray[objClassId].write(object, null);
            return new HpfObjRef(id, objClassId, pos);
        } else {
            HpfObjRef theRef = new HpfObjRef((byte) -1, (short) -1, -1);
            theRef.objref = object;
            return theRef;
        }
    }

    /**
     * Like the overload above but writes at pos, so the ref uses pos itself rather than a value
     * from the store.
     */
    public synchronized ObjRef
    insert(ArrayElementSerializer object, short objClassId, int objSizeBytes, long pos)
            throws SerializationException,
            DatabaseException {
        if (id != -1) {
            if (dsArray[objClassId] == null) {
                if (dbPath != null)
                    dsArray[objClassId] =
                            new HpfDataStore(mgr, dbPath, dbName, objClassId, true);
                else
                    dsArray[objClassId] =
                            new HpfDataStore(mgr, dbName, objClassId, true);
                numDataStores++;
            }

            dsArray[objClassId].writeAt(object, objSizeBytes, pos, null);
            return new HpfObjRef(id, objClassId, pos);
        } else {
            HpfObjRef theRef = new HpfObjRef((byte) -1, (short) -1, -1);
            theRef.objref = object;
            return theRef;
        }
    }

    public synchronized void assignName(String objName, ObjRef ref)
            throws DatabaseException {
        // Refs whose database matches JAVA_HEAP carry no stored location (their fields are -1), so
        // they cannot be named.
        if (ref.get_db().getId() == Database.JAVA_HEAP.getId())
            throw new DatabaseException("Attempt to assign name "
                    + objName +
                    " to a reference for a main-memory object");

        // The NameRec copies the three location fields, so later changes to the ref object do not
        // alter the stored name.
        NameRec newRec = new NameRec();
        newRec.dbid = ((HpfObjRef) ref).dbid;
        newRec.dsoid = ((HpfObjRef) ref).dsoid;
        newRec.dsid = ((HpfObjRef) ref).dsid;

        NameRec existingNamedObj = dbNamedRefs.get(objName);

        // Names are write-once: reusing a name throws rather than replacing the old location.
        if (existingNamedObj == null)
            dbNamedRefs.put(objName, newRec);
        else
            throw new DatabaseException("Name "
                    + objName +
                    " has already been used in the database named "
                    + this.dbName);
    }

    public byte getId() {
        return id;
    }

    /**
     * Empties every opened data store and drops all names, while class metadata and numDataStores
     * stay; nothing happens when mgr is null, as on a deserialized instance whose transient mgr
     * was not set.
     */
    public synchronized void vacate()
            throws SerializationException {
        if (mgr != null) {
            for (int i = 0; i < 1000; i++)
                if (dsArray[i] != null) {
                    dsArray[i].vacate();
                }

            dbNamedRefs.clear();
        }
    }

    /**
     * Reads the next batch of objects of objects[0]'s class in group 0 into the supplied array.
     * numFetched is how many were read before; it is widened to long before multiplying, so the
     * byte offset cannot overflow int, e.g. numFetched 10 with 16-byte objects reads from offset
     * 160. Returns the count the store reports.
     */
    public synchronized int getObjects(ArrayElementSerializer[] objects,
                                       int numFetched)
            throws SerializationException, java.io.IOException {
        if (id == -1)
            throw new SerializationException("getObjects may not be called " +
                    "on the scratchpad (Database.JAVA_HEAP) database"
            );

        if (objects.length == 0)
            return 0;

        if (arrayElementsExist(objects) == false)
            throw new SerializationException("objects array supplied to getObjects contains null references");

        String className = objects[0].getClass().getName();
        // objects[0] is serialized only to learn the size that forms part of the class key.
        int objSize = objects[0].toBytes().length;
        // getClassId only looks up, so -1 means no insert has used this class/size/group
        // combination.
        short classId = mgr.getClassId(className, objSize, 0);

        if (classId != -1) {
            long cursorPos = numFetched;

            int numObjectsFetched = dsArray[(int) classId].dbstore.read(objects, objSize, cursorPos * objSize);

            return numObjectsFetched;
        } else
            throw new SerializationException("There are no instances of type "
                    + className
                    + " stored in database "
                    + dbName

            );
    }

    /**
     * Same as the group-0 read, but the group is part of the lookup key, and a negative group is
     * refused first.
     */
    public int getObjects(ArrayElementSerializer[] objects, int group,
                          int numFetched)
            throws SerializationException, java.io.IOException {
        if (group < 0)
            throw new SerializationException("Group ID is negative");

        if (id == -1)
            throw new SerializationException("getObjects may not be called " +
                    "on the scratchpad (Database.JAVA_HEAP) database"
            );

        if (objects.length == 0)
            return 0;

        if (arrayElementsExist(objects) == false)
            throw new SerializationException("objects array supplied to getObjects contains null references");

        String className = objects[0].getClass().getName();
        int objSize = objects[0].toBytes().length;
        short classId = mgr.getClassId(className, objSize, group);

        if (classId != -1) {
            long cursorPos = numFetched;

            int numObjectsFetched = dsArray[(int) classId].dbstore.read(objects, objSize, cursorPos * objSize);

            return numObjectsFetched;
        } else
            throw new SerializationException("There are no instances of type "
                    + className
                    + " stored in database "
                    + dbName
            );
    }

    /**
     * Reads at an explicit byte position from the store of a caller-supplied class id, without
     * consulting metadata; returns the store's count.
     */
    public synchronized int
    getObjects(ArrayElementSerializer[] objects, short objClassId, int objSize, long pos)
            throws SerializationException, java.io.IOException,
            DatabaseException {
        if (id == -1)
            throw new SerializationException("getObjects may not be called " +
                    "on the scratchpad (Database.JAVA_HEAP) database"
            );

        if (objects.length == 0)
            return 0;

        if (arrayElementsExist(objects) == false)
            throw new SerializationException("objects array supplied to getObjects contains null references");

        if (objClassId != -1) {
            int numObjectsFetched = dsArray[(int) objClassId].dbstore.read(objects, objSize, pos);
            return numObjectsFetched;
        } else
            throw new SerializationException("There are no instances of type "
                    + MetadataManager.getClassName(this.id, objClassId)
                    + " stored in database "
                    + dbName
            );
    }

    /**
     * Wraps the single object in a one-element array so the store's array read can fill it in
     * place; returns the store's count.
     */
    public synchronized int getObject(ArrayElementSerializer object,
                                      short objClassId, int objSize, long pos)
            throws SerializationException,
            java.io.IOException,
            DatabaseException {
        if (id == -1)
            throw new SerializationException("getObjects may not be called " +
                    "on the scratchpad (Database.JAVA_HEAP) database"
            );

        if (object == null)
            throw new SerializationException("object supplied to getObject was null");

        if (objClassId != -1) {
            ArrayElementSerializer[] objArray = new ArrayElementSerializer[1];
            objArray[0] = object;

            int numObjectsFetched = dsArray[(int) objClassId].dbstore.read(objArray, objSize, pos);
            return numObjectsFetched;
        } else
            throw new SerializationException("There are no instances of type "
                    + MetadataManager.getClassName(this.id, objClassId)
                    + " stored in database "
                    + dbName
            );
    }

}
