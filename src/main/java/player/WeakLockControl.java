/*
 * Declares paired calls to acquire and release the weak lock.
 */
package player;

public interface WeakLockControl {
    void acquireWeakLock();

    void releaseWeakLock();
}
