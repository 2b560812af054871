package com.dalravo.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A queue that gives a thread exclusive access to the queue when elements
 * are added to or removed from the queue. Thread safe.
 */
public final class BlockingQueue<E> {
    /**
     * The set of elements in the queue
     */
    private final LinkedList<E> m_list;

    /**
     * Set by interrupt() and never cleared. After that, every dequeue that finds the queue empty
     * returns instead of waiting.
     */
    private boolean m_interrupted = false;

    /**
     * Ctor constructing a blocking queue.
     */
    public BlockingQueue() {
        m_list = new LinkedList<E>();
    }

    /**
     * Add a non null element to the blocking queue.
     * @param element the element to add an enqueue, must be non null.
     */
    public void enqueue(E element) {
        assert element != null;


        // All reads and writes of m_list and m_interrupted in this class lock on m_list, except
        // getSize and the loop conditions.
        synchronized (m_list) {
            m_list.addLast(element);
            // One added element can satisfy one waiter, so only a single thread is woken.
            m_list.notify();
        }
    }

    /**
     * Remove an element from the blocking queue
     * @return the non null next element to dequeue, blocks if the queue is
     * is empty, or returns null if interrupt is called.
     */
    public E dequeue() {
        E element = null;

        do {
            synchronized (m_list) {
                if (m_list.size() > 0)
                    element = m_list.removeFirst();
                else {
                    try {
                        // Waiting releases the lock. The size is checked again on the next pass
                        // because another consumer may have emptied the list first.
                        m_list.wait();
                    } catch (InterruptedException e) {
                        // A thread interrupt is only logged. The loop waits again unless
                        // interrupt() on this queue has been called.
                        String msg = " Queue has been interrupted " + e.getMessage();
                        Logger.getLogger("server").log(Level.WARNING, msg, e);
                    }
                }

            }
        } while (element == null && !m_interrupted);


        // Null only when the queue was interrupted while empty.
        return element;
    }


    /**
     * Dequeues and returns all the elements if there are non empty.
     * @param returnList the list to collect the returned elements in.
     */
    public void dequeue(List<E> returnList) {
        boolean addedElements = false;

        do {

            synchronized (m_list) {
                if (m_list.size() > 0) {
                    Iterator<E> i = m_list.iterator();
                    while (i.hasNext()) {
                        returnList.add(i.next());
                    }

                    // Copy and clear happen under one lock, so an element enqueued meanwhile is
                    // never lost.
                    m_list.clear();
                    addedElements = true;
                } else {
                    try {
                        m_list.wait();
                    } catch (InterruptedException e) {
                        String msg = " Queue has been interrupted " + e.getMessage();
                        Logger.getLogger("server").log(Level.WARNING, msg, e);
                    }
                }
            }
        } while (!addedElements && !m_interrupted);
    }

    /**
     * @return the size of the queue.
     */
    public int getSize() {
        return m_list.size();
    }

    /**
     * Interrupts the queue, waking all threads waiting to dequeue.
     */
    public void interrupt() {
        synchronized (m_list) {
            m_interrupted = true;
            m_list.notifyAll();
        }
    }
}
