/*
 * Tracks which persistent objects each of up to eight concurrent transactions has read or
 * modified, and writes the modified objects to their data stores on commit or checkpoint. All
 * transactions share one static table of 500000 entries. The entries are linked by index into a
 * free list and into a read list and a write list for each transaction, and every change to that
 * shared state happens while staticVarUpdate is held. Readers can run alongside each other and
 * alongside one writer, but a writer's commit waits on allReadsCommitted until the last reader has
 * ended, and writeCommitInProgress stops new readers from starting while that commit runs. A
 * transaction is created in its own thread, gets objects through add_to_read_list or
 * add_to_write_list, and ends with commit or abort, which both return its id to the pool.
 */
package Hpf;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Semaphore;

import Hpf.DatabaseExceptions.DatabaseException;
import Hpf.DatabaseExceptions.MaxActiveObjectsException;
import Hpf.DatabaseExceptions.SerializationException;
import Hpf.DatabaseExceptions.TransactionException;


class HpfTransaction implements Transaction {

    /**
     * Marks a transaction that has already committed or aborted; the int -1 narrows to the byte id
     * field, and the -1 written into a ref's activeObjIndex slots also compares equal to it.
     */
    static final int NOT_ACTIVE = -1;

    /**
     * Pool of free transaction ids 0 to 7, filled once when the table is first built; a
     * constructor takes one and commit or abort puts it back, so the capacity of 8 bounds how many
     * transactions can be active at once.
     */
    private static final ArrayBlockingQueue<Byte> transIDs = new ArrayBlockingQueue<Byte>( 8 );

    /**
     * Held from when the first reader starts until the last reader ends, so a writer's commit,
     * which also acquires it, waits until no read transaction is active; fairness hands the permit
     * to waiters in arrival order.
     */
    private static final Semaphore allReadsCommitted = new Semaphore(1,true);
    /**
     * Held by a writer for the whole of a commit, checkpoint or partial commit; a read
     * transaction's constructor acquires and releases it, so no reader can start while a write is
     * being flushed.
     */
    private static final Semaphore writeCommitInProgress = new Semaphore(1,true);
    /**
     * Guards the shared table, free list head, transaction table and reader and writer counts.
     */
    private static final Semaphore staticVarUpdate = new Semaphore(1, true);

    /**
     * One slot of the shared table: it links into the free list or into one transaction's read or
     * write list by array index, with -1 ending a chain, and holds the ref and object recorded for
     * that transaction.
     */
    static class ActiveObjectsTableEntry {
        /**
         * Per-entry figure the constructor uses to estimate the table's memory need: 500000 * 34 =
         * 17,000,000 bytes, compared with the JVM's maximum heap.
         */
        public static final int SIZE_IN_BYTES = 34;

        int readListNext;
        int writeListNext;
        int freeListNext;
        HpfObjRef dbref;
        Serializer theObject;
        /**
         * Id of the transaction that added the entry, set back to NOT_ACTIVE when the entry is
         * freed.
         */
        byte lockingTransId;
        /**
         * Tell which list of the owning transaction the entry was added to; the add methods test
         * them to skip duplicates.
         */
        boolean inReadList;
        boolean inWriteList;

        ActiveObjectsTableEntry(int freelistnext, int readlistnext, int writelistnext,
                                HpfObjRef adbref, Serializer theobject) {
            this.freeListNext = freelistnext;
            this.readListNext = readlistnext;
            this.writeListNext = writelistnext;
            this.dbref = adbref;
            this.theObject = theobject;
        }
    }

    /**
     * The first transaction's constructor creates all 500000 entries; until then every slot is
     * null, which is what that constructor tests at index 0.
     */
    static ActiveObjectsTableEntry[] activeObjectsTable = new ActiveObjectsTableEntry[500000];
    /**
     * Index of the first free entry. Entries are taken from the head and returned to it, so right
     * after a free this equals the index just freed, and the list-walking methods use that to tell
     * whether the current entry was removed.
     */
    static int activeObjectsTableFreeList = 0;
    /**
     * Count of entries in use across all transactions; when it equals the table length no entry
     * can be allocated.
     */
    static int numActiveObjects = 0;

    /**
     * Active transactions indexed by id; a slot is null while that id sits in the pool.
     */
    static HpfTransaction[] transTable = new HpfTransaction[8];
    /**
     * The constructor refuses a second write transaction while this is nonzero, so it stays at 0
     * or 1.
     */
    static int numWriters = 0;
    /**
     * Number of active read transactions; the first one takes the allReadsCommitted permit and the
     * one that brings the count back to zero returns it.
     */
    static int numReaders = 0;

    // Returns the active transaction owned by the calling thread, or null
    //   if the thread has no active transaction.
    static HpfTransaction currentTransaction() {

        // The lock keeps the table from changing during the scan below.
        try {
            staticVarUpdate.acquire();
        }
        catch (InterruptedException e) {
            // If interrupted, the method still waits for the lock, uninterruptibly, and then sets
            // the thread's interrupt flag again so callers can still see the interrupt.
            e.printStackTrace();
            staticVarUpdate.acquireUninterruptibly();
            Thread.currentThread().interrupt();
        }

        // Matches by thread id; a slot whose transThread is still null is skipped, because its
        // constructor has not yet finished.
        for (byte i=0; i<8; i++) {
            if (transTable[i] != null && transTable[i].transThread != null)
                if (transTable[i].transThread.getId() == Thread.currentThread().getId()) {
                    staticVarUpdate.release();
                    return transTable[i];
                }
        }

        staticVarUpdate.release();
        return null;
    }

    /**
     * Stays NOT_ACTIVE until the constructor takes an id from the pool, and becomes NOT_ACTIVE
     * again after commit or abort; the add methods refuse to work while it is NOT_ACTIVE.
     */
    byte id = NOT_ACTIVE;  // Transaction ID: Unique id for this transaction.
    boolean readOnly;
    /**
     * Head and tail of this transaction's read list as table indexes, -1 when empty; appends go to
     * the tail, so entries stay in the order they were added.
     */
    int readList = -1;
    int readListTail = -1;
    /**
     * Head and tail of the write list, kept the same way as the read list.
     */
    int writeList = -1;
    int writeListTail = -1;
    /**
     * Thread that created the transaction; currentTransaction matches on it, and commit and abort
     * set it back to null.
     */
    Thread transThread = null;
    /**
     * Number of adds since the transaction began; commit sets both counts back to zero.
     */
    int readListCount = 0;
    int writeListCount = 0;

    // *********************************************************************
    // Constructor 
    // *********************************************************************
    HpfTransaction( boolean readOnly ) throws TransactionException {

        // **********************************************************************
        // Postcondition:
        //    A new transaction has started.
        //    If readOnly then the global semaphore lock writeCommitInProgress is not held by this
        //       thread.
        //    The static variable staticVarUpdate is not held by this thread.
        // **********************************************************************

        if (readOnly) {
            // A reader waits here while a write commit is in progress, and keeps the permit until
            // it is registered, so that a write commit cannot start in between.
            try {
                writeCommitInProgress.acquire();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                throw new TransactionException("Interrupted while getting writeCommitInProgress semaphore");
            }
        }

        // Every failure exit after this point releases whichever semaphores it already holds
        // before throwing.
        try {
            staticVarUpdate.acquire();

        } catch (InterruptedException e) {
            e.printStackTrace();
            if (readOnly)
                writeCommitInProgress.release();
            throw new TransactionException("Interrupted acquiring static var lock");
        }

        Transaction currentTrans = null;

        // Enforces one transaction per thread with the same lookup as currentTransaction, done
        // inline because this thread already holds the lock and the semaphore is not reentrant.
        for (byte k = 0; k < 8; k++)
            if (transTable[k] != null && transTable[k].transThread != null)
                if (transTable[k].transThread.getId() == Thread.currentThread().getId())
                    currentTrans = transTable[k];

        if (currentTrans != null) {
            if (readOnly)
                writeCommitInProgress.release();
            staticVarUpdate.release();
            throw new TransactionException
                    ("Attempt to start a second transaction in a thread");
        }

        // Initialize active objects table on first transaction.
        if (activeObjectsTable[0] == null) {
            // The int product is 17,000,000, well within int range; the table is not built when
            // this estimate reaches the JVM's maximum heap.
            long maxMem = 500000 * ActiveObjectsTableEntry.SIZE_IN_BYTES; 
            if (maxMem >= Runtime.getRuntime().maxMemory()) {
                if (readOnly)
                    writeCommitInProgress.release();
                staticVarUpdate.release();
                throw new TransactionException("Out of memory: insufficient Java heap for 500000" +
                                               " active objects, raise heap size with -Xmx JVM option");
            }

            // Fills the pool with ids 0 to 7; the queue holds exactly eight, so put never blocks
            // here.
            for (byte j=0; j < 8; j++)
                try {
                    transIDs.put(new Byte(j));
                }
                catch (InterruptedException e) {
                }

            // Builds the initial free list as one chain through every slot, 0 to 1 to 2 and on to
            // 499999, whose next is -1; the free list head is already 0.
            for (int i=0; i<activeObjectsTable.length; i++) {
                activeObjectsTable[i] = new ActiveObjectsTableEntry(-1,-1,-1,null,null);
                if (i < activeObjectsTable.length-1)
                    activeObjectsTable[i].freeListNext = i+1;
                else
                    activeObjectsTable[i].freeListNext = -1;
            }
        }

        // With a capacity of 8, a remaining capacity of 8 means the queue is empty and all ids are
        // in use. Checking first keeps the take below from blocking, because only constructors
        // take ids and they do so under this lock.
        if (transIDs.remainingCapacity() == 8) {
            if (readOnly)
                writeCommitInProgress.release();
            staticVarUpdate.release();
            throw new TransactionException("Max # transactions (8) already active");
        }

        try {
            id = transIDs.take().byteValue();
        }
        catch (InterruptedException e) {
            e.printStackTrace();

            if (readOnly)
                writeCommitInProgress.release();
            staticVarUpdate.release();
            throw new TransactionException("Interrupted exception while getting transaction ID");
        }

        // Only one writer may be active, and the id just taken goes back to the pool. No
        // writeCommitInProgress permit is held on this path, because the transaction is not
        // read-only.
        if (numWriters != 0 && !readOnly) {

            try {
                transIDs.put(id);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }

            id = NOT_ACTIVE;
            staticVarUpdate.release();
            throw new TransactionException("Attempt to start 2 write transactions");
        }

        if (!readOnly)
            numWriters++;

        else if (readOnly) {
            // Only the first reader takes the permit; later readers find no permit left and only
            // add to the count, and whichever reader brings the count to zero returns the permit
            // in commit or abort.
            if (allReadsCommitted.availablePermits() != 0)
                try {
                    allReadsCommitted.acquire();
                } catch (InterruptedException e) {
                    try {
                        transIDs.put(id);
                    }
                    catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    id = NOT_ACTIVE;
                    writeCommitInProgress.release();
                    staticVarUpdate.release();
                    e.printStackTrace();
                    throw new TransactionException("Interrupted exception while getting allReadsCommitted semaphore");
                }
            numReaders++;
        }

        // Use identifier of current transaction as reference for other
        // classes trying to refer to this transaction object.
        transTable[id] = this;
        // The static lock is released before writeCommitInProgress, so a waiting write commit can
        // go on only after this reader is counted, and it will then wait on allReadsCommitted.
        staticVarUpdate.release();

        if (readOnly)
            writeCommitInProgress.release();

        // These fields are set after the locks are released; until transThread is set,
        // currentTransaction and the one-per-thread check skip this slot.
        this.readOnly = readOnly;
        this.transThread = Thread.currentThread();

        readList = -1;
        readListTail = -1;
        writeList = -1;
        writeListTail = -1;
    }

    // *********************************************************************
    // Method isReadOnly 
    // *********************************************************************
    @Override
    public boolean isReadOnly() {
        return readOnly;
    }


    // *********************************************************************
    // Method getId 
    // *********************************************************************
    @Override
    public byte getId() {
        return id;
    }


    // *********************************************************************
    // Method getThread 
    // *********************************************************************
    @Override
    public Thread getThread() {
        return transThread;
    }

    // *********************************************************************
    // Method finalize 
    // *********************************************************************
    @Override
    protected void finalize() throws TransactionException {
    }

    // *********************************************************
    // Method add_to_read_list 
    // *********************************************************
    void add_to_read_list( HpfObjRef aDBref, Serializer the_object ) 
    throws MaxActiveObjectsException, TransactionException {

        // **********************************************************************
        // Postcondition:
        //    The specified object is in the read list for this transaction.
        //    If the specified object is already in the transactions read list, the object
        //       is not added to the read list a second time, ie, no action is taken.
        //    The static variable staticVarUpdate is not held by this thread.
        //    If an error occurs the object is not added to the transaction read list.
        // **********************************************************************

        if (the_object == null)
            throw new TransactionException("Attempt to add null object to read list");

        // An ended transaction has no id, so it cannot index activeObjIndex or own table entries.
        if (id == NOT_ACTIVE)
            throw new TransactionException(
                    "Invalid transaction, transaction has already been committed or aborted");

        try {
            staticVarUpdate.acquire();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }

        // Do nothing if the object is already in the transactions read list
        //    and return without error.
        if (aDBref.activeObjIndex[id] != -1)
            if ( activeObjectsTable[aDBref.activeObjIndex[id]].inReadList ) {
                staticVarUpdate.release();
                return;
            }

        // When all 500000 entries are in use nothing is changed and the caller gets
        // MaxActiveObjectsException; past this check the free list is not empty.
        if ( numActiveObjects == activeObjectsTable.length ) {
            staticVarUpdate.release();
            throw new MaxActiveObjectsException(); 
        }

        // Pops the head of the free list; for example, with head 0 right after initialization,
        // entry 0 is taken and the head becomes 1.
        int table_index = activeObjectsTableFreeList;
        activeObjectsTableFreeList = activeObjectsTable[table_index].freeListNext;

        // Appends at the tail. On an empty list the entry becomes both head and tail, for example
        // readList = readListTail = 0; a second add that takes entry 1 sets entry 0's readListNext
        // to 1 and moves the tail to 1.
        if ( readListTail != -1 ) {
            activeObjectsTable[readListTail].readListNext = table_index;
            readListTail = table_index;
        }
        else {
            readListTail = table_index;
            readList = table_index;
            activeObjectsTable[readListTail].readListNext = -1;
        }

        activeObjectsTable[table_index].lockingTransId = id;
        activeObjectsTable[table_index].inReadList = true;
        // Records the entry index in the ref's slot for this transaction id; the duplicate check
        // above reads that slot on later calls.
        aDBref.activeObjIndex[id] = table_index;
        numActiveObjects++;

        activeObjectsTable[table_index].dbref = aDBref;
        activeObjectsTable[table_index].theObject = the_object;

        readListCount++;
        staticVarUpdate.release();
    }

    // *********************************************************
    // Method clear_read_list 
    // *********************************************************
    private void clear_read_list() throws TransactionException {
        int curr_entry = -1;
        int next_entry = -1;

        // Removes the head repeatedly: each step moves readList to the next entry, resets a
        // ResetOnCommit object, clears the entry and pushes it on the free list, until the list is
        // empty. Nothing is written to storage.
        curr_entry = readList;
        if (curr_entry != -1)
            next_entry = activeObjectsTable[curr_entry].readListNext;

        while (curr_entry != -1) {

            // The reset runs while the entry still holds the object, since theObject is set to
            // null a few steps later.
            if (activeObjectsTable[curr_entry].theObject instanceof ResetOnCommit)
                (( ResetOnCommit) activeObjectsTable[curr_entry].theObject).reset(this);

            readList = next_entry;

            activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
            // Clearing the ref's slot for this id lets the same ref be added again later, by this
            // transaction or by another that reuses the id.
            activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
            activeObjectsTable[curr_entry].inReadList = false;
            activeObjectsTable[curr_entry].readListNext = -1;
            activeObjectsTable[curr_entry].dbref = null;
            activeObjectsTable[curr_entry].theObject = null;
            activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

            activeObjectsTableFreeList = curr_entry;
            numActiveObjects--;
            curr_entry = readList;
            if (curr_entry != -1)
                next_entry = activeObjectsTable[curr_entry].readListNext;
        }
        // The tail is reset once at the end, since every entry has been unlinked.
        readListTail = -1;
    }


    // *********************************************************
    // Method clear_class_in_read_list 
    // *********************************************************
    private void clear_class_in_read_list(Class objClass)
            throws TransactionException {

        // Walks the read list once and unlinks only the entries whose object's runtime class is
        // exactly objClass; getClass() is compared by identity, so subclasses don't match. For a
        // list 3, 7, 9 where only 7 matches, entry 3's next becomes 9, entry 7 goes to the free
        // list, and prev stays 3 for entry 9.
        int curr_entry = readList;
        int prev_entry = -1;
        int next_entry;

        while (curr_entry != -1) {
            // The next index is read before the entry can be cleared, since freeing sets its
            // readListNext to -1.
            next_entry = activeObjectsTable[curr_entry].readListNext;

            if (activeObjectsTable[curr_entry].theObject != null) {
                if (activeObjectsTable[curr_entry].theObject.getClass() == objClass) {

                    if (activeObjectsTable[curr_entry].theObject instanceof ResetOnCommit)
                        (( ResetOnCommit) activeObjectsTable[curr_entry].theObject).reset(this);

                    if (curr_entry == readList) {
                        readList = next_entry;
                    }
                    else {
                        activeObjectsTable[prev_entry].readListNext = next_entry;
                    }

                    // Removing the tail moves it back to the predecessor, or to -1 when the only
                    // entry is removed.
                    if (curr_entry == readListTail) {
                        readListTail = prev_entry;
                    }

                    activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                    activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                    activeObjectsTable[curr_entry].inReadList = false;
                    activeObjectsTable[curr_entry].readListNext = -1;
                    activeObjectsTable[curr_entry].dbref = null;
                    activeObjectsTable[curr_entry].theObject = null;
                    activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                    activeObjectsTableFreeList = curr_entry;
                    numActiveObjects--;
                }
            }
            // A removed entry must not become the predecessor of the next one.
            if (activeObjectsTableFreeList != curr_entry)
                prev_entry = curr_entry;
            curr_entry = next_entry;
        }
        // Covers the case where every entry was removed.
        if (readList == -1)
            readListTail = -1;
    }


    // *********************************************************
    // Method checkpoint_read_list 
    // *********************************************************
    private void checkpoint_read_list() throws TransactionException {

        // Releases read entries in two steps. The first checkpoint drops each entry's object
        // reference but keeps the entry, and a later checkpoint frees the entries whose object is
        // already null, so an entry added between checkpoints lasts through one more checkpoint
        // before it is freed.
        int prev_entry = -1;
        int curr_entry = readList;
        if (curr_entry != -1) {

            int next_entry = activeObjectsTable[curr_entry].readListNext;

            while (curr_entry != -1) {

                if (activeObjectsTable[curr_entry].theObject != null) {
                    activeObjectsTable[curr_entry].theObject  = null;
                }
                else { // Object reference already dropped at an earlier checkpoint: unlink and free the entry.
                    if (prev_entry != -1) {
                        activeObjectsTable[prev_entry].readListNext = activeObjectsTable[curr_entry].readListNext;
                    }
                    else {
                        readList = next_entry;
                    }
                    if (curr_entry == readListTail)
                        readListTail = prev_entry;
                    activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                    activeObjectsTable[curr_entry].inReadList = false;
                    activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                    activeObjectsTable[curr_entry].readListNext = -1;
                    activeObjectsTable[curr_entry].dbref = null;
                    activeObjectsTable[curr_entry].theObject = null;
                    activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                    activeObjectsTableFreeList = curr_entry;
                    numActiveObjects--;
                }
                // A freed entry is pushed on the free list head, so the head equals curr_entry
                // exactly when that entry was just removed; only a kept entry becomes the
                // predecessor for the next unlink.
                if (activeObjectsTableFreeList != curr_entry)
                    prev_entry = curr_entry;
                curr_entry = next_entry;
                // The next index is taken after advancing, before that entry can itself be freed
                // and have its link cleared.
                if (curr_entry != -1)
                    next_entry = activeObjectsTable[curr_entry].readListNext;

            }
        }
    }


    // *********************************************************
    // Method add_to_write_list
    // *********************************************************
    void add_to_write_list( HpfObjRef aDBref, Serializer the_object )
    throws MaxActiveObjectsException, TransactionException {

        // **********************************************************************
        // Postcondition:
        //    The specified object is in the write list for this transaction.
        //    If the specified object is already in the transactions write list, the object
        //       is not added to the write list a second time, ie, no action is taken.
        //    The static variable staticVarUpdate is not held by this thread.
        //    If an error occurs the object is not added to the transaction write list.
        // **********************************************************************

        if (readOnly)
            throw new TransactionException("Attempt to update an object in a read transaction");

        // Same guard as in add_to_read_list; the read-only check above also keeps read
        // transactions from ever owning write entries.
        if (id == NOT_ACTIVE)
            throw new TransactionException("Invalid transaction, transaction has already been committed or aborted");

        try {
            staticVarUpdate.acquire();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }

        // Do nothing if the object is already in the transactions write list
        //    and return without error.
        if (aDBref.activeObjIndex[id] != NOT_ACTIVE)
            if ( activeObjectsTable[aDBref.activeObjIndex[id]].inWriteList ) {

                staticVarUpdate.release();
                return;
            }

        if ( numActiveObjects == activeObjectsTable.length ) {
            staticVarUpdate.release();
            throw new MaxActiveObjectsException(); 
        }

        // Counted before allocation, unlike in add_to_read_list; the full-table check above makes
        // both orders give the same count.
        numActiveObjects++;

        // Same free-list pop and tail append as add_to_read_list, linked through writeListNext
        // instead.
        int table_index = activeObjectsTableFreeList;
        activeObjectsTableFreeList = activeObjectsTable[table_index].freeListNext;

        if ( writeListTail != -1 ) {
            activeObjectsTable[writeListTail].writeListNext = table_index;
            writeListTail = table_index;
        }
        else {
            writeListTail = table_index;
            writeList = table_index;
            activeObjectsTable[writeListTail].writeListNext = -1;
        }

        activeObjectsTable[table_index].lockingTransId = id;
        activeObjectsTable[table_index].inWriteList = true;
        aDBref.activeObjIndex[id] = table_index;

        activeObjectsTable[table_index].dbref = aDBref;

        // A null object is accepted. Every free slot has a null theObject, because initialization
        // and every freeing step leave it null, so such an entry stays empty and the write steps
        // skip it.
        if (the_object != null)
            activeObjectsTable[table_index].theObject = the_object;

        writeListCount++;
        staticVarUpdate.release();
    }

    // *********************************************************
    // Method clear_write_list 
    // *********************************************************
    private void clear_write_list() throws TransactionException {
        int curr_entry = -1;
        int next_entry = -1;

        // Same head-by-head release as clear_read_list, but on the write list; the objects are
        // dropped without being written, which is how abort discards pending updates.
        curr_entry = writeList;
        if (curr_entry != -1)
            next_entry = activeObjectsTable[curr_entry].writeListNext;

        while (curr_entry != -1) {

            if ( activeObjectsTable[curr_entry].theObject instanceof ResetOnCommit )
                (( ResetOnCommit) activeObjectsTable[curr_entry].theObject).reset(this);

            writeList = next_entry;

            activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
            activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
            activeObjectsTable[curr_entry].inWriteList = false;
            activeObjectsTable[curr_entry].writeListNext = -1;
            activeObjectsTable[curr_entry].dbref = null;
            activeObjectsTable[curr_entry].theObject = null;
            activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

            activeObjectsTableFreeList = curr_entry;
            numActiveObjects--;
            curr_entry = writeList;
            if (curr_entry != -1)
                next_entry = activeObjectsTable[curr_entry].writeListNext;
        }
        writeListTail = -1;
    }


    // *********************************************************
    // Method commit_write_list 
    // *********************************************************
    private void commit_write_list() 
    throws SerializationException, TransactionException {

        // For each write entry in order, resolves its data store from the ref's dbid and dsid,
        // lets a ResetOnCommit object reset, writes the object if one is attached, and then frees
        // the entry. If a write throws, the failing entry and all later ones stay on the list,
        // while the earlier ones are already freed.
        int curr_entry = writeList;
        if ( curr_entry != -1 ) {
            int next_entry = activeObjectsTable[curr_entry].writeListNext;

            while ( curr_entry != -1 ) {
                HpfRandomAccessObjectFile thePStore;

                try {
                    thePStore = HpfDatabaseDirectory.getPStore( activeObjectsTable[curr_entry].dbref.dbid, activeObjectsTable[curr_entry].dbref.dsid, this );
                }
                catch ( DatabaseException e1 ) {
                    e1.printStackTrace();
                    throw new TransactionException("Caught DatabaseException while getting DataStore");
                }

                // The reset happens before the write, so what is stored is the object's state
                // after reset.
                if ( activeObjectsTable[curr_entry].theObject instanceof ResetOnCommit ) {

                    (( ResetOnCommit) activeObjectsTable[curr_entry].theObject).reset(this);
                }

                if ( activeObjectsTable[curr_entry].theObject != null ) {
                    // The metadata manager of the entry's database, reached through the ref's
                    // dbid, gives the fixed instance size for the data store, which the in-place
                    // rewrite needs.
                    HpfMetadataManager mgr = HpfDatabaseDirectory.dbArray[activeObjectsTable[curr_entry].dbref.dbid].mgr;

                    int classInstanceSize = mgr.getClassSize(activeObjectsTable[curr_entry].dbref.dsid);

                    // A dsoid of -1 means the object has no position in the store yet, so it is
                    // appended with write and the returned value is stored in the ref; later
                    // writes of the same ref then take the writeAt branch and overwrite in place.
                    if ( activeObjectsTable[curr_entry].dbref.dsoid != -1 ) {
                        try {

                            thePStore.writeAt( activeObjectsTable[curr_entry].theObject,
                                               classInstanceSize,
                                               activeObjectsTable[curr_entry].dbref.dsoid

                                             );

                        }

                        catch(IOException e) {
                            // An IOException is rethrown as SerializationException, and a
                            // SerializationException passes through unchanged.
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }
                    else {

                        try { 

                            activeObjectsTable[curr_entry].dbref.dsoid = thePStore.write( activeObjectsTable[curr_entry].theObject );


                        }
                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }                            
                }

                // The entry is unlinked from the head only after its write has succeeded.
                writeList = next_entry;
                activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                activeObjectsTable[curr_entry].inWriteList = false;
                activeObjectsTable[curr_entry].writeListNext = -1;
                activeObjectsTable[curr_entry].dbref = null;
                activeObjectsTable[curr_entry].theObject = null;
                activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                activeObjectsTableFreeList = curr_entry;
                numActiveObjects--;
                curr_entry = writeList;
                if ( curr_entry != -1 ) {
                    next_entry = activeObjectsTable[curr_entry].writeListNext;
                }
            }
            writeListTail = -1;
        }
    }


    // *********************************************************
    // Method checkpoint_write_list 
    // *********************************************************
    private void checkpoint_write_list() 
    throws SerializationException, TransactionException {

        // Writes each attached object as commit_write_list does but keeps the entries: the first
        // checkpoint writes and drops the object, and a later checkpoint frees the entries that
        // still have no object. Unlike commit, ResetOnCommit objects are not reset here.
        int prev_entry = -1;
        int curr_entry = writeList;
        if ( curr_entry != -1 ) {
            int next_entry = activeObjectsTable[curr_entry].writeListNext;

            while ( curr_entry != -1 ) {
                HpfRandomAccessObjectFile thePStore;

                try {
                    thePStore = HpfDatabaseDirectory.getPStore( activeObjectsTable[curr_entry].dbref.dbid, activeObjectsTable[curr_entry].dbref.dsid, this );
                }
                catch ( DatabaseException e1 ) {
                    e1.printStackTrace();
                    throw new TransactionException("Caught DatabaseException while getting DataStore");
                }

                if ( activeObjectsTable[curr_entry].theObject != null ) {
                    HpfMetadataManager mgr = HpfDatabaseDirectory.dbArray[activeObjectsTable[curr_entry].dbref.dbid].mgr;

                    int classInstanceSize = mgr.getClassSize(activeObjectsTable[curr_entry].dbref.dsid);

                    // Same choice between in-place and append as in commit_write_list; after an
                    // append the ref holds the new dsoid, so the next write of this ref rewrites
                    // the same place.
                    if ( activeObjectsTable[curr_entry].dbref.dsoid != -1 ) {
                        try {

                            thePStore.writeAt(
                                activeObjectsTable[curr_entry].theObject,
                                classInstanceSize,
                                activeObjectsTable[curr_entry].dbref.dsoid
                            );

                        }
                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }
                    else {
                        try { 

                            activeObjectsTable[curr_entry].dbref.dsoid =
                                thePStore.write(activeObjectsTable[curr_entry].theObject );
                        }
                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }
                    // The object has been written: drop the object reference but keep the entry
                    //   in the write list.
                    activeObjectsTable[curr_entry].theObject = null;
                }

                else {  // Object reference already dropped at an earlier checkpoint: unlink and free the entry.

                    if ( prev_entry != -1 ) {
                        activeObjectsTable[prev_entry].writeListNext = activeObjectsTable[curr_entry].writeListNext;
                    }
                    else {
                        writeList = next_entry;
                    }
                    if ( curr_entry == writeListTail ) {
                        writeListTail = prev_entry;
                    }
                    activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                    activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                    activeObjectsTable[curr_entry].inWriteList = false;
                    activeObjectsTable[curr_entry].writeListNext = -1;
                    activeObjectsTable[curr_entry].dbref = null;
                    activeObjectsTable[curr_entry].theObject = null;
                    activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                    activeObjectsTableFreeList = curr_entry;
                    numActiveObjects--;
                }

                // Same predecessor rule as in checkpoint_read_list.
                if ( activeObjectsTableFreeList != curr_entry ) {
                    prev_entry = curr_entry;
                }
                curr_entry = next_entry;
                if ( curr_entry != -1 ) {
                    next_entry = activeObjectsTable[curr_entry].writeListNext;
                }
            }
        }
    }


    // *********************************************************
    // Method commit_class_in_write_list 
    // *********************************************************
    private void commit_class_in_write_list(Class objClass)
            throws SerializationException, TransactionException {
        // Writes and frees only the write entries whose object's class is exactly objClass and
        // leaves the others in place; entries with a null object never match. Unlinking follows
        // the same predecessor tracking as clear_class_in_read_list.
        int curr_entry = writeList;
        int prev_entry = -1;
        int next_entry;

        while (curr_entry != -1) {
            next_entry = activeObjectsTable[curr_entry].writeListNext;

            if (activeObjectsTable[curr_entry].theObject != null && activeObjectsTable[curr_entry].theObject.getClass() == objClass) {
                HpfRandomAccessObjectFile thePStore;

                try {
                    thePStore = HpfDatabaseDirectory.getPStore( activeObjectsTable[curr_entry].dbref.dbid, activeObjectsTable[curr_entry].dbref.dsid, this );
                }
                catch ( DatabaseException e1 ) {
                    e1.printStackTrace();
                    throw new TransactionException("Caught DatabaseException while getting DataStore");
                }

                if ( activeObjectsTable[curr_entry].theObject instanceof ResetOnCommit ) {

                    (( ResetOnCommit) activeObjectsTable[curr_entry].theObject).reset(this);
                }

                // Unlinks the match at the head or from its predecessor, and moves the tail back
                // when the match was the last entry.
                if (curr_entry == writeList) {
                    writeList = next_entry;
                }
                else {
                    activeObjectsTable[prev_entry].writeListNext = next_entry;
                }

                if (curr_entry == writeListTail) {
                    writeListTail = prev_entry;
                }

                if ( activeObjectsTable[curr_entry].theObject != null ) {
                    HpfMetadataManager mgr = HpfDatabaseDirectory.dbArray[activeObjectsTable[curr_entry].dbref.dbid].mgr;

                    int classInstanceSize = mgr.getClassSize(activeObjectsTable[curr_entry].dbref.dsid);

                    if ( activeObjectsTable[curr_entry].dbref.dsoid != -1 ) {
                        try {

                            thePStore.writeAt( activeObjectsTable[curr_entry].theObject,
                                               classInstanceSize,
                                               activeObjectsTable[curr_entry].dbref.dsoid

                                             );

                        }

                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }
                    else {

                        try { 

                            activeObjectsTable[curr_entry].dbref.dsoid = thePStore.write( activeObjectsTable[curr_entry].theObject );


                        }
                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }                            
                }

                activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                activeObjectsTable[curr_entry].inWriteList = false;
                activeObjectsTable[curr_entry].writeListNext = -1;
                activeObjectsTable[curr_entry].dbref = null;
                activeObjectsTable[curr_entry].theObject = null;
                activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                activeObjectsTableFreeList = curr_entry;
                numActiveObjects--;
            }

            // A removed entry must not become the predecessor of the next one.
            if (activeObjectsTableFreeList != curr_entry)
                prev_entry = curr_entry;
            curr_entry = next_entry;
        }

        // Resets the tail when every entry was removed.
        if (writeList == -1) {
            writeListTail = -1;
        }
    }

    // *********************************************************
    // Method commit_object_in_write_list
    // *********************************************************
    private void commit_object_in_write_list( HpfObjRef ref )
    throws SerializationException, TransactionException {

        // Finds the first write entry whose ref is the same object as ref, compared by identity,
        // then resets, unlinks, writes and frees only that entry; if ref is not on the write list
        // nothing happens.
        int prev_entry = -1;
        int curr_entry = writeList;
        if ( curr_entry != -1 ) {
            int next_entry = activeObjectsTable[curr_entry].writeListNext;

            // The entry is found by its ref.
            while ( curr_entry != -1 && activeObjectsTable[curr_entry].dbref != ref ) {
                // prev trails curr, so a match can be unlinked from its predecessor.
                prev_entry = curr_entry;
                curr_entry = next_entry;
                if ( curr_entry != -1 )
                    next_entry = activeObjectsTable[curr_entry].writeListNext;
            }

            if ( curr_entry != -1 ) {
                HpfRandomAccessObjectFile thePStore;

                try {
                    thePStore = HpfDatabaseDirectory.getPStore( activeObjectsTable[curr_entry].dbref.dbid, activeObjectsTable[curr_entry].dbref.dsid, this );
                }
                catch ( DatabaseException e1 ) {
                    e1.printStackTrace();
                    throw new TransactionException("Caught DatabaseException while getting DataStore");
                }

                if ( activeObjectsTable[curr_entry].theObject instanceof ResetOnCommit ) {

                    (( ResetOnCommit) activeObjectsTable[curr_entry].theObject).reset(this);
                }

                if ( curr_entry == writeList ) {
                    writeList = next_entry;
                }
                else {
                    activeObjectsTable[prev_entry].writeListNext = next_entry;
                }

                if ( curr_entry == writeListTail ) {
                    writeListTail = prev_entry;
                }

                if ( activeObjectsTable[curr_entry].theObject != null ) {
                    HpfMetadataManager mgr = HpfDatabaseDirectory.dbArray[activeObjectsTable[curr_entry].dbref.dbid].mgr;

                    int classInstanceSize = mgr.getClassSize(activeObjectsTable[curr_entry].dbref.dsid);

                    if ( activeObjectsTable[curr_entry].dbref.dsoid != -1 ) {
                        try {

                            thePStore.writeAt( activeObjectsTable[curr_entry].theObject,
                                               classInstanceSize,
                                               activeObjectsTable[curr_entry].dbref.dsoid

                                             );

                        }

                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }
                    else {

                        try { 

                            activeObjectsTable[curr_entry].dbref.dsoid = thePStore.write( activeObjectsTable[curr_entry].theObject );


                        }
                        catch(IOException e) {
                            e.printStackTrace();
                            throw new SerializationException("I/O error");
                        }
                        catch(SerializationException e) {
                            e.printStackTrace();

                            throw e;
                        }
                    }                            
                }

                activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                activeObjectsTable[curr_entry].inWriteList = false;
                activeObjectsTable[curr_entry].writeListNext = -1;
                activeObjectsTable[curr_entry].dbref = null;
                activeObjectsTable[curr_entry].theObject = null;
                activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                activeObjectsTableFreeList = curr_entry;
                numActiveObjects--;
            }
        }

    }

    // *********************************************************
    // Method abort_object_in_write_list
    // *********************************************************
    private void abort_object_in_write_list(HpfObjRef ref) throws TransactionException {
        int prev_entry = -1;
        int curr_entry = writeList;
        if ( curr_entry != -1 ) {
            int next_entry = activeObjectsTable[curr_entry].writeListNext;

            // Same lookup by ref as commit_object_in_write_list. The entry is freed without
            // writing anything.
            while ( curr_entry != -1 && activeObjectsTable[curr_entry].dbref != ref ) {
                prev_entry = curr_entry;
                curr_entry = next_entry;
                if ( curr_entry != -1 )
                    next_entry = activeObjectsTable[curr_entry].writeListNext;
            }

            // Unlinks the match at the head or in the middle and fixes the tail, then frees the
            // entry; its pending changes are never written.
            if ( curr_entry != -1 ) {
                if ( curr_entry == writeList ) {
                    writeList = next_entry;
                }
                else {
                    activeObjectsTable[prev_entry].writeListNext = next_entry;
                }

                if ( curr_entry == writeListTail ) {
                    writeListTail = prev_entry;
                }

                activeObjectsTable[curr_entry].lockingTransId = NOT_ACTIVE;
                activeObjectsTable[curr_entry].dbref.activeObjIndex[id] = -1;
                activeObjectsTable[curr_entry].inWriteList = false;
                activeObjectsTable[curr_entry].writeListNext = -1;
                activeObjectsTable[curr_entry].dbref = null;
                activeObjectsTable[curr_entry].theObject = null;
                activeObjectsTable[curr_entry].freeListNext = activeObjectsTableFreeList;

                activeObjectsTableFreeList = curr_entry;
                numActiveObjects--;
            }
        }

    }


    // *********************************************************
    // Method commit
    // *********************************************************
    @Override
    public synchronized void commit(boolean doGC)
    throws SerializationException, TransactionException {

        // Committing a transaction that has already ended does nothing.
        if(id == NOT_ACTIVE)
            return;
        // A writer first takes writeCommitInProgress, which stops new readers from starting, then
        // allReadsCommitted, which waits until every active reader has ended; read-only commits
        // skip both.
        if (!readOnly) {
            try {
                writeCommitInProgress.acquire();
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
                throw new TransactionException("Interrupted while getting writeCommitInProgress semaphore");
            }
            // If the wait for readers is interrupted, the writeCommitInProgress permit is returned
            // before failing.
            try {
                allReadsCommitted.acquire();
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
                writeCommitInProgress.release();
                throw new TransactionException("Interrupted while getting allReadsCommitted semaphore");
            }
        }
        try {
            staticVarUpdate.acquire();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }

        try {
            // The read list is released before the writes. An exception in either step releases
            // the locks taken above and is reported as SerializationException, and the transaction
            // stays active.
            clear_read_list();
            if (!readOnly)
                commit_write_list();
        } catch (Exception e) {
            e.printStackTrace();
            staticVarUpdate.release();
            if (!readOnly) {
                allReadsCommitted.release();
                writeCommitInProgress.release();
            }
            throw new SerializationException("Error writing committed data to persistent storage");
        }

        try {
            // Returns the id to the pool, so a new transaction can take it.
            transIDs.put(new Byte(id));
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted exception while putting back used transaction ID");
        }

        readListCount = 0;
        writeListCount = 0;
        // Clearing the slot and the thread makes currentTransaction stop finding this object, and
        // the NOT_ACTIVE id makes later commit or abort calls return at once.
        transTable[id] = null;
        id = NOT_ACTIVE;
        transThread = null;

        // A writer releases the static lock and both commit semaphores in the reverse of the order
        // in which it took them.
        if (!readOnly) {
            numWriters--;
            staticVarUpdate.release();
            allReadsCommitted.release();
            writeCommitInProgress.release();
        }
        else {
            numReaders--;

            // The reader that brings the count to zero returns the permit the first reader took,
            // which lets a waiting write commit go on.
            if (numReaders == 0 && allReadsCommitted.availablePermits() == 0)
                allReadsCommitted.release();

            else if (numReaders == 0 && allReadsCommitted.availablePermits() != 0)
                throw new TransactionException("numReaders == 0 && " +
                        "allReadsCommitted.availablePermits() != 0");
            staticVarUpdate.release();
        }
    }

    // *********************************************************
    // Method commit
    // *********************************************************
    @Override
    public void commit() 
    throws SerializationException, TransactionException {



        // Same as commit(true).
        commit(true);
    }

    // *********************************************************
    // Method commit_class
    // *********************************************************
    @Override
    public synchronized void commit_class(Class objClass)
            throws SerializationException, TransactionException {

        // Takes the same semaphores in the same order as commit but does not end the transaction:
        // matching read entries are released, matching write entries are written and freed, and
        // all other entries stay.
        if (!readOnly) {
            try {
                writeCommitInProgress.acquire();
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
                throw new TransactionException("Interrupted while getting writeCommitInProgress semaphore");
            }
            try {
                allReadsCommitted.acquire();
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
                throw new TransactionException("Interrupted while getting allReadsCommitted semaphore");
            }
        }

        try {
            staticVarUpdate.acquire();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }

        try {
            // Both steps run under the static lock; a failure releases every lock taken and is
            // reported as SerializationException.
            clear_class_in_read_list(objClass);
            if (!readOnly)
                commit_class_in_write_list(objClass);
        } catch (Exception e) {
            e.printStackTrace();
            staticVarUpdate.release();
            if (!readOnly) {
                allReadsCommitted.release();
                writeCommitInProgress.release();
            }
            throw new SerializationException("Error writing committed data to persistent storage");
        }

        // Done with object updates, release static variable.
        staticVarUpdate.release();

        if (!readOnly) {
            allReadsCommitted.release();
            writeCommitInProgress.release();
        }
    }

    // *********************************************************
    // Method commit_object
    // *********************************************************
    @Override
    public synchronized void commit_object( ObjRef ref )
    	   throws SerializationException, TransactionException {

        // Writes one object and frees its entry while the transaction stays active, and leaves the
        // read list alone; the ObjRef is cast to HpfObjRef, so any other ObjRef type raises
        // ClassCastException.
        if (!readOnly) {
            try {
                writeCommitInProgress.acquire();
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
                throw new TransactionException("Interrupted while getting writeCommitInProgress semaphore");
            }
            try {
                allReadsCommitted.acquire();
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
                throw new TransactionException("Interrupted while getting allReadsCommitted semaphore");
            }
        }

        try {
            staticVarUpdate.acquire();

        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }

        try {
            commit_object_in_write_list( (HpfObjRef) ref );

        } catch (Exception e)  {
            e.printStackTrace();
            staticVarUpdate.release();

            if (!readOnly) {
                allReadsCommitted.release();
                writeCommitInProgress.release();
            }
            throw new SerializationException("Error writing committed data to persistent storage");
        }

        // Done with object updates, release static variable.
        staticVarUpdate.release();
        if (!readOnly) {
            allReadsCommitted.release();
            writeCommitInProgress.release();
        }
    }

    // *********************************************************
    // Method checkpoint
    // *********************************************************
    @Override
    public synchronized void checkpoint()
    throws SerializationException, TransactionException
    {

        if (id == NOT_ACTIVE)
            return;
        // A writer needs the same two semaphores as commit because it writes to storage, but the
        // transaction and its id outlast the checkpoint.
        if (!readOnly) {
            try {
                writeCommitInProgress.acquire();
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
                throw new TransactionException("Interrupted while getting writeCommitInProgress semaphore");
            }

            try {
                allReadsCommitted.acquire();
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
                throw new TransactionException("Interrupted while getting allReadsCommitted semaphore");
            }
        }

        try {
            staticVarUpdate.acquire();

        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }
        try {

            checkpoint_read_list();
            if (!readOnly) {
                checkpoint_write_list();
            }
        } catch (Exception e) {
            e.printStackTrace();
            staticVarUpdate.release();
            if (!readOnly) {
                allReadsCommitted.release();
                writeCommitInProgress.release();
            }
            throw new SerializationException("Error writing committed data to persistent storage");
        }
        // Done with object updates, release static variable.
        staticVarUpdate.release();

        if (!readOnly) {
            allReadsCommitted.release();
            writeCommitInProgress.release();
        }
    }


    // *********************************************************
    // Method abort
    // *********************************************************
    @Override
    public synchronized void abort(boolean doGC) throws TransactionException {

        // Aborting a transaction that has already ended does nothing.
        if(id == NOT_ACTIVE)
            return;

        // Only the static lock is needed: nothing is written, so a writer does not wait for
        // readers here.
        try {
            staticVarUpdate.acquire();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted while getting static var lock");
        }

        // Both lists are released without writing; ResetOnCommit objects are still reset.
        clear_read_list();
        clear_write_list();

        try {
            transIDs.put(new Byte(id));
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            throw new TransactionException("Interrupted exception while putting back used transaction ID");
        }

        transTable[id] = null;
        id = NOT_ACTIVE;
        transThread = null;

        // Lowering the writer count lets a new write transaction start; a reader returns the
        // permit when the count reaches zero, the same way as in commit.
        if (!readOnly)
            numWriters--;

        else {
            numReaders--;

            if (numReaders == 0 && allReadsCommitted.availablePermits() == 0)
                allReadsCommitted.release();

            else if (numReaders == 0 && allReadsCommitted.availablePermits() != 0)
                throw new TransactionException("numReaders == 0 && " +
                        "allReadsCommitted.availablePermits() != 0");
        }
        staticVarUpdate.release();
    }

    // *********************************************************
    // Method abort
    // *********************************************************
    @Override
    public void abort() throws TransactionException {
        // Same as abort(true).
        abort(true);
    }

    // *********************************************************
    // Method abort_object
    // *********************************************************
    @Override
    public synchronized void abort_object(ObjRef ref) throws TransactionException {
        // Drops one object's pending update from the write list under the static lock alone,
        // without writing it and without ending the transaction; a ref that is not on the list is
        // ignored.
        try {
            staticVarUpdate.acquire();

        } catch (InterruptedException e) {
            e.printStackTrace();

            throw new TransactionException("Interrupted while getting static var lock");
        }
        abort_object_in_write_list( (HpfObjRef) ref );

        staticVarUpdate.release();
    }


    // *********************************************************
    // Method toString
    //    Lists transaction read and write lists.
    // *********************************************************
    @Override
    public String toString() {
        // Builds a text dump: the read-list head prints only its ref, each later entry prints its
        // ref and its object, and an empty list prints "<empty>".
        String result;
        result = "readOnly: " + Boolean.toString(readOnly) + "\n";
        result += "ID: " + id + "\n";
        if (readList != -1) {
            result += "read list:  " + activeObjectsTable[readList].dbref.toString() + "\n";
            for (int curr_read_list_entry = activeObjectsTable[readList].readListNext;
                 curr_read_list_entry != -1;
                 curr_read_list_entry = activeObjectsTable[curr_read_list_entry].readListNext) {
                result += "            dbref: " + activeObjectsTable[curr_read_list_entry].dbref.toString() + "\n" +
                        "obj: " + activeObjectsTable[curr_read_list_entry].theObject.toString() + "\n";
            }
        }
        else {
            result += "read list: <empty>\n";
        }

        // Same layout for the write list, with each later entry's ref and object on separate
        // indented lines.
        if (writeList != -1) {
            result += "write list: " + activeObjectsTable[writeList].dbref.toString() + "\n";
            for (int curr_write_list_entry = activeObjectsTable[writeList].writeListNext;
                 curr_write_list_entry != -1;
                 curr_write_list_entry = activeObjectsTable[curr_write_list_entry].writeListNext) {
                result += "            dbref: " + activeObjectsTable[curr_write_list_entry].dbref.toString() + "\n" +
                        "            obj:   " + activeObjectsTable[curr_write_list_entry].theObject.toString() + "\n";
            }
        }
        else {
            result += "write list: <empty>\n";
        }
        return result;
    }

    // *********************************************************
    // Method getActiveObjects
    //    Returns number of active objects over all
    //    transactions.
    // *********************************************************
    @Override
    public int getActiveObjects() {
        // The count covers every transaction's entries, not only this one's, since the table is
        // shared.
        return numActiveObjects;
    }
}
