package app.crash.meta

import app.crash.workers.WorkerPool

/** Stand-in for a crash reporter's internal user metadata, under the name Session uses: its workers. */
class UserInfoStore(val workers: WorkerPool = WorkerPool())
