/*
 * A thread whose run behaviour is picked by its own priority field, not by Thread's scheduling
 * priority. Mode 0 drains timed-out PendingTimeout entries. Mode 1 lowers its scheduling priority
 * and parks until interrupted. Every other mode lowers its priority and then runs the wrapped
 * Runnable. The name-only constructor selects mode 0, the group-and-name constructor selects mode
 * 1, and the Runnable constructor accepts any mode. Mode 0 shares PendingTimeout.lock and
 * PendingTimeout.head with whatever code queues those entries.
 */
package app.io;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

import app.tour.ToursListUseCase;

public final class PriorityThread extends Thread {
   public final int priority;

   public PriorityThread(Runnable runnable, int priority) {
      super(runnable);
      this.priority = priority;
   }

   @Override
	public final void run() {
        switch (this.priority) {
            case 0:
                // Fires timed-out entries; the thread ends once the queue reports it is idle.
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock lock = PendingTimeout.lock;
                            ReentrantLock heldLock = PendingTimeout.lock;
                            // awaitNext and the head check both run under PendingTimeout.lock, and
                            // finally releases the lock before timedOut is called, so no callback
                            // ever runs while the lock is held.
                            heldLock.lock();
                            PendingTimeout node2;
                            block:
                            {
                                try {
                                    node2 = ToursListUseCase.awaitNext();
                                    // Getting the current head back ends the thread after head is
                                    // cleared. Any other result, including null, leaves the lock
                                    // and is handled below.
                                    if (node2 != PendingTimeout.head) {
                                        Unit unit = Unit.INSTANCE;
                                        break block;
                                    }

                                    PendingTimeout.head = null;
                                } finally {
                                    heldLock.unlock();
                                }

                                return;
                            }

                            if (node2 != null) {
                                node2.timedOut();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            case 1:
                // The thread takes nice value 19, the lowest Android priority, and does nothing
                // but wait, so it ends only on interrupt.
                Process.setThreadPriority(19);

                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;

            case 2:
                // Modes 2 and default differ only in nice value, 9 against 10, before running the
                // Runnable.
                Process.setThreadPriority(9);
                super.run();
                return;
            default:
                Process.setThreadPriority(10);
                super.run();
        }
   }

   public PriorityThread(String name) {
      super(name);
      this.priority = 0;
   }

   public PriorityThread(ThreadGroup group, String name) {
      super(group, name);
      this.priority = 1;
   }
}
