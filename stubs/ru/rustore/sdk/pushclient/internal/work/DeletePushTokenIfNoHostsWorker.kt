// Stand-in for the RuStore SDK (ru.rustore.sdk), which can't be had here: the work that deletes the push
// token when no push host is installed. The token lives with the push server, which can't be had
// here, so the work only drops its input and succeeds.
package ru.rustore.sdk.pushclient.internal.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DeletePushTokenIfNoHostsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
