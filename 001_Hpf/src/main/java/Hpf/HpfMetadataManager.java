/*
 * Assigns short ids to each distinct combination of class name, serialized size and group. It
 * keeps four maps so an id can be found from the combined key, and the key, plain name and size
 * from an id. addClassInfo registers a combination once and returns the same id on later calls,
 * while getClassId only looks up. The maps and the next-id counter are written to and read back
 * from HPF_METADATA.jod in the database directory, and destroy drops them.
 */
package Hpf;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.TreeMap;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.SerializationException;

class HpfMetadataManager implements Serializable {
    static final long serialVersionUID = 1L;
    /**
     * All four maps are filled together in addClassInfo under the same id, so an id present in one
     * is present in all.
     */
    TreeMap<Short, String> classAugmentedNameById =
            new TreeMap<Short, String>();

    TreeMap<Short, String> classNameById =
            new TreeMap<Short, String>();

    TreeMap<String, Short> classIdByAugmentedName =
            new TreeMap<String, Short>();

    TreeMap<Short, Integer> classSizeById =
            new TreeMap<Short, Integer>();

    /**
     * Next id to hand out; ids run 0, 1, 2 and so on in registration order.
     */
    short numMetadataRecs = 0;

    HpfMetadataManager() {
        /* don't need anything here */
    }

    /**
     * Each map is copied into a new TreeMap, so later registrations on either manager do not reach
     * the other; keys and values are shared.
     */
    HpfMetadataManager(HpfMetadataManager mgr) {
        classIdByAugmentedName =
                new TreeMap<String, Short>(mgr.classIdByAugmentedName);
        classAugmentedNameById =
                new TreeMap<Short, String>(mgr.classAugmentedNameById);
        classNameById = new TreeMap<Short, String>(mgr.classNameById);
        classSizeById = new TreeMap<Short, Integer>(mgr.classSizeById);
        numMetadataRecs = mgr.numMetadataRecs;
    }

    synchronized short addClassInfo(String className,
                                    int classInstanceSizeBytes,
                                    int group) {
        // The key joins the parts with dots, e.g. class Foo, 24 bytes, group 0 gives "Foo.24.0".
        String augmentedClassName = className + "."
                + classInstanceSizeBytes + "."
                + group;

        Short metadataId = classIdByAugmentedName.get(augmentedClassName);

        // An existing id is returned unchanged, which keeps one id and one store per combination.
        if (metadataId != null) {
            return metadataId;
        }

        classIdByAugmentedName.put(new String(augmentedClassName),
                new Short(numMetadataRecs)
        );

        classAugmentedNameById.put(new Short(numMetadataRecs),
                new String(augmentedClassName)
        );

        classNameById.put(new Short(numMetadataRecs),
                new String(className)
        );

        classSizeById.put(new Short(numMetadataRecs),
                classInstanceSizeBytes
        );

        // The counter rises after the puts, so the returned id is the one just stored; e.g. with 3
        // records the new id is 3 and the counter becomes 4.
        numMetadataRecs++;

        return (short) (numMetadataRecs - 1);
    }

    /**
     * Builds the same key as addClassInfo but never registers, returning -1 for unknown
     * combinations.
     */
    synchronized short getClassId(String className,
                                  int classInstanceSizeBytes,
                                  int group) {
        String augmentedClassName = className + "."
                + classInstanceSizeBytes + "."
                + group;

        Short metadataId = classIdByAugmentedName.get(augmentedClassName);

        if (metadataId != null)
            return metadataId;
        else
            return -1;
    }

    synchronized String getClassName(short Id)
            throws DatabaseException {
        String className = classNameById.get(new Short(Id));

        if (className != null)
            return className;
        else
            throw new DatabaseException("No class with ID " + Id + " found");
    }

    synchronized String getAugmentedClassName(short Id)
            throws DatabaseException {
        String augmentedClassName = classAugmentedNameById.get(new Short(Id));

        if (augmentedClassName != null)
            return augmentedClassName;
        else
            throw new DatabaseException("No class with ID " + Id + " found");
    }

    /**
     * Checks the name map and then reads the size map, relying on both being filled for the same
     * id.
     */
    synchronized int getClassSize(short classId)
            throws SerializationException {
        String className = classNameById.get(classId);

        if (className != null)
            return classSizeById.get(classId).intValue();
        else
            throw new SerializationException("Could not get size for class ID "
                    + classId
                    + " since name for that "
                    + "class has not yet been "
                    + "registered"
            );
    }

    synchronized void save(String dbPath, String dbName)
            throws FileNotFoundException, IOException {

        FileOutputStream fos = null;

        try {
            // Without a path the file is dbName/HPF_METADATA.jod relative to the working
            // directory, otherwise dbPath/dbName/HPF_METADATA.jod; FileOutputStream does not
            // create the directory, so it must already exist.
            if (dbPath == null || dbPath.length() == 0)
                fos = new FileOutputStream(dbName
                        + "/"
                        + "HPF_METADATA.jod"
                );
            else
                fos = new FileOutputStream(dbPath
                        + "/"
                        + dbName
                        + "/"
                        + "HPF_METADATA.jod"
                );

            ObjectOutputStream outStream = new ObjectOutputStream(fos);

            // Write order must match the read order in restore: the three name maps, the size map,
            // then the counter.
            outStream.writeObject(classAugmentedNameById);
            outStream.writeObject(classIdByAugmentedName);
            outStream.writeObject(classNameById);
            outStream.writeObject(classSizeById);
            outStream.writeObject(new Short(numMetadataRecs));

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fos != null)
                fos.close();
        }
    }

    synchronized void restore(String dbPath, String dbName)
            throws FileNotFoundException, IOException, ClassNotFoundException {

        FileInputStream fis = null;

        try {
            // Uses the same path rule as save, so both resolve to the same file.
            if (dbPath == null || dbPath.length() == 0)
                fis = new FileInputStream(dbName
                        + "/"
                        + "HPF_METADATA.jod"
                );
            else
                fis = new FileInputStream(dbPath
                        + "/"
                        + dbName
                        + "/"
                        + "HPF_METADATA.jod"
                );

            ObjectInputStream inStream = new ObjectInputStream(fis);

            // The casts are unchecked; a file written in another order would fail with
            // ClassCastException when the fields are used.
            classAugmentedNameById =
                    (TreeMap<Short, String>) inStream.readObject();

            classIdByAugmentedName =
                    (TreeMap<String, Short>) inStream.readObject();

            classNameById =
                    (TreeMap<Short, String>) inStream.readObject();

            classSizeById =
                    (TreeMap<Short, Integer>) inStream.readObject();

            // Restoring the counter keeps new ids from colliding with restored ones.
            numMetadataRecs = (Short) inStream.readObject();

            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (fis != null)
                fis.close();
        }

    }

    /**
     * After destroy the maps are null, so any lookup or registration throws NullPointerException
     * until restore assigns new maps.
     */
    synchronized void destroy() {
        classAugmentedNameById = null;
        classIdByAugmentedName = null;
        classNameById = null;
        classSizeById = null;
        numMetadataRecs = 0;
    }

}
