package app.crash.workers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Stand-in for a crash reporter's internal workers, under the name Session uses: the one for disk writes. */
class WorkerPool(val diskWorker: ExecutorService = Executors.newSingleThreadExecutor())
