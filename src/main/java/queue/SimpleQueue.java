/*
 * Minimal queue contract over plain Objects, with offer, poll, clear and isEmpty operations.
 */
package queue;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
