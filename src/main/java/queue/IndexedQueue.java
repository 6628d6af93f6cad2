/*
 * Extends the SimpleQueue contract with indexOf, which maps an int argument to an int result.
 */
package queue;

public interface IndexedQueue extends SimpleQueue {
    int indexOf(int k);
}
