/*
 * Wraps an Android Handler so messages reach a Handler.Callback that the inner handler holds only
 * weakly; this object keeps the strong reference. postEmptyMessage and postMessage send through
 * CallbackHandler, which drops a message once the callback is gone. TaskNode and RecyclingRunnable
 * form a lock-guarded doubly linked list; running a wrapped task first unlinks its node, then runs
 * the task if it is still reachable.
 */
package app.download;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
    private final CallbackHandler handler;
    /**
     * This strong reference keeps the callback alive for as long as this WeakHandler is reachable,
     * while queued messages see it only weakly.
     */
    private final Handler.Callback callback;
    private Lock lock;
    final TaskNode head;

    public WeakHandler(Handler.Callback callback)
    {
        this.lock = new ReentrantLock();
        // head is a sentinel node with no task that shares this lock.
        this.head = new TaskNode(this.lock, null);
        this.callback = callback;
        // CallbackHandler uses the no-argument Handler constructor, so it binds to the looper of
        // the thread constructing this object.
        this.handler = new CallbackHandler(new WeakReference(this.callback));
    }

    public final boolean postEmptyMessage(int what)
    {
        return this.handler.sendEmptyMessage(what);
    }

    public final boolean postMessage(Message msg)
    {
        return this.handler.sendMessage(msg);
    }

    static class TaskNode
    {
        final Runnable task;
        final RecyclingRunnable taskRunner;
        TaskNode next;
        TaskNode prev;
        Lock lock;

        public TaskNode(Lock lock, Runnable task)
        {
            this.task = task;
            this.lock = lock;
            // The runner keeps only weak references to the task and to this node, so a queued
            // runner keeps neither of them alive.
            this.taskRunner = new RecyclingRunnable(new WeakReference(this.task), new WeakReference(this));
        }

        /**
         * Joins this node's neighbours to each other under the shared lock, clears its own links
         * and returns its runner. On a node that is already detached it only clears links that are
         * already null.
         */
        public RecyclingRunnable unlink()
        {
            this.lock.lock();
            try
            {
                if (this.next != null)
                    this.next.prev = this.prev;
                if (this.prev != null)
                    this.prev.next = this.next;
                this.next = null;
                this.prev = null;
                return this.taskRunner;
            }
            finally
            {
                this.lock.unlock();
            }
        }
    }

    private static class CallbackHandler extends Handler
    {
        private final WeakReference callbackRef;

        CallbackHandler(WeakReference callbackRef)
        {
            this.callbackRef = callbackRef;
        }

        /**
         * A message is dropped silently once the callback has been collected.
         */
        public void handleMessage(Message msg)
        {
            if (this.callbackRef == null)
                return;
            Handler.Callback callback = (Handler.Callback)this.callbackRef.get();
            if (callback == null)
                return;
            callback.handleMessage(msg);
        }
    }

    static class RecyclingRunnable
            implements Runnable {
        private final WeakReference nodeRef;
        private final WeakReference taskRef;

        RecyclingRunnable(WeakReference taskRef, WeakReference nodeRef)
        {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        /**
         * The node is unlinked before the task runs, so the list no longer holds it even if the
         * task throws. A task that has been collected is skipped.
         */
        public void run()
        {
            Runnable task = (Runnable)this.taskRef.get();
            TaskNode node = (TaskNode)this.nodeRef.get();
            if (node != null)
                node.unlink();
            if (task != null)
                task.run();
        }
    }
}
