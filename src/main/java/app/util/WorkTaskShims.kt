package app.util

import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import app.work.WorkConfig
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/*
 * Library pieces under the names the merged class WorkTaskRunnable uses: WorkManager's schedulers (kind 0) and the
 * transport runtime's backend lookup and critical section (kind 7).
 */

/** A WorkManager scheduler. */
typealias AnnotationKind = Scheduler

/** Stops the work with [workSpecId] on this scheduler. */
fun Scheduler.handle(workSpecId: String) = cancel(workSpecId)

/** WorkManager's scheduling of eligible work on the given schedulers. */
object ClickableHolder {
    @JvmStatic
    fun handleAll(configuration: WorkConfig, workDatabase: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, workDatabase, schedulers)
}

fun BackendRegistry.findBackend(name: String): TransportBackend? = get(name)

fun <T> SynchronizationGuard.runCritical(section: SynchronizationGuard.CriticalSection<T>): T = runCriticalSection(section)
