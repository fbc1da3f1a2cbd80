/*
 * Runs one of several jobs on its target, chosen by kind. Kind 0 checks b() on an a_2 under the
 * monitor of its a field and calls e(), and possibly f(). Kind 1 calls c() on a ClickableHolder's
 * timer. Kind 2 loops forever, passing each reference dequeued from an i_2's queue to h(). Kind 3
 * drains tasks from a d_2 and can log timing. Any other kind finishes a
 * BroadcastReceiver.PendingResult if one is present.
 */
package app.worker

import O4.i_2
import android.content.BroadcastReceiver
import android.util.Log
import app.worker.a_2
import u8.ClickableHolder
import u8.TaskTimer
import v6.ReferenceRef
import yd.b_2
import yd.d_2
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Runnable whose behaviour is selected by [kind]; [target] is the object the selected job works on.
 */
class TaskRunner(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    constructor(holder: ClickableHolder) : this(1, holder)

    override fun run() {
        when (kind) {
            0 -> {
                val wakeLock = target as a_2
                // The check, the log and both calls happen while holding wakeLock.a's monitor, so
                // no other thread synchronizing on it can interleave.
                synchronized(wakeLock.a) {
                    if (wakeLock.b()) {
                        Log.e("WakeLock", "${wakeLock.j} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.e()
                        // b() is checked again after e(). Only if it still returns true does the
                        // code set c to 1 and call f().
                        if (wakeLock.b()) {
                            wakeLock.c = 1
                            wakeLock.f()
                        }
                    }
                }
            }

            1 -> cancelTimer()

            2 -> {
                val cleaner = target as i_2
                // InterruptedException restores the interrupt flag and the outer loop resumes, so
                // this job never returns normally.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued. The cast assumes
                            // every queued reference is a ReferenceRef.
                            cleaner.h((cleaner.c as ReferenceQueue<*>).remove() as ReferenceRef)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            3 -> runTasks()

            else -> {
                // Here target may be null, and finish() is skipped in that case.
                val pendingResult = target as BroadcastReceiver.PendingResult?
                pendingResult?.finish()
            }
        }
    }

    private fun cancelTimer() {
        val holder = target as ClickableHolder
        // holder.d is read and used while holding holder.c's monitor. A null timer is skipped.
        synchronized(holder.c) {
            val timer = holder.d as TaskTimer?
            timer?.c()
        }
    }

    private fun runTasks() {
        while (true) {
            val runner = target as d_2
            // runner.c() is called under the runner's monitor. A null result ends the loop and the
            // method.
            val task = synchronized(runner) { runner.c() } ?: return
            // task.c must be non-null, or this throws a NullPointerException.
            val queue = task.c!!
            val loggable = d_2.i.isLoggable(Level.FINE)
            // Timing is only measured when FINE logging is enabled. Otherwise -1 is stored and
            // never read.
            val startNs = if (loggable) {
                System.nanoTime().also { b_2.a(task, queue, "starting") }
            } else {
                -1L
            }
            // On failure this runnable is resubmitted to the executor, the failure is logged with
            // its elapsed time when loggable, and the exception is rethrown.
            try {
                try {
                    d_2.a(runner, task)
                } catch (e: Throwable) {
                    // Hand this runnable back to the executor so that the remaining tasks still run.
                    (runner.a.b as ThreadPoolExecutor).execute(this)
                    throw e
                }
            } catch (e: Throwable) {
                if (loggable) {
                    b_2.a(task, queue, "failed a run in " + b_2.b(System.nanoTime() - startNs))
                }
                throw e
            }
            if (loggable) {
                b_2.a(task, queue, "finished run in " + b_2.b(System.nanoTime() - startNs))
            }
        }
    }
}
