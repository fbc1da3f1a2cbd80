/*
 * Runs submitted tasks through a delegate executor by queuing them and scheduling one shared
 * DrainTask that is built with this executor. runState is read and changed under the queue's lock.
 * In states 3 and 4 a new task is only queued and nothing is submitted. In any other state the
 * task is wrapped, queued and the state set to 2 before the drain goes to the delegate. runVersion
 * is read before submission and must be unchanged afterwards before state 2 is moved to 3.
 */
package app.executor2;

import app.executor.DrainTask;
import app.executor.QueuedTask;
import app.util.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOG = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final DrainTask drainTask = new DrainTask(this);
    public final ArrayDeque queue = new ArrayDeque();
    /**
     * Starts at 1; execute moves it to 2 before submitting the drain and to 3 after a submission
     * that nothing has superseded.
     */
    public int runState = 1;
    public long runVersion = 0;

    public SequentialExecutor(Executor executor) {
        Preconditions.checkNotNull(executor);
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        QueuedTask queuedTask;
        int state;
        long version;
        boolean removed;
        Preconditions.checkNotNull(runnable);
        synchronized (this.queue) {
            state = this.runState;
            if (state != 4 && state != 3) {
                version = this.runVersion;
                queuedTask = new QueuedTask(runnable, 1);
                this.queue.add(queuedTask);
                this.runState = 2;
            } else {
                this.queue.add(runnable);
                return;
            }
        }
        try {
            this.delegate.execute(this.drainTask);
        } catch (Error | RuntimeException e) {
            synchronized (this.queue) {
                int currentState = this.runState;
                // Removal is tried only in states 1 and 2, searching from the tail where the task
                // was added.
                if ((currentState == 1 || currentState == 2) && this.queue.removeLastOccurrence(queuedTask)) {
                    removed = true;
                } else {
                    removed = false;
                }
                // A rejection is only passed on when the task could still be taken back out of the queue.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        }
        // Example: runState still 2 and runVersion still equal to the value read before submission
        // gives runState 3, so later calls only enqueue.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.runVersion == version && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
