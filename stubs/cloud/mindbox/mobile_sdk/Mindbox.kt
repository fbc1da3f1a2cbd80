// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the
// operations the program sends are kept in memory, in order, for the process's life.
package cloud.mindbox.mobile_sdk

import android.content.Context
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequestBase

object Mindbox {
    private val sent = ArrayList<Pair<String, OperationBodyRequestBase>>()
    private var notificationsEnabled: Boolean? = null

    /** Queues an operation, by its system name, for the Mindbox server. */
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequestBase) {
        synchronized(sent) { sent.add(operationSystemName to operationBody) }
    }

    /** Reads whether the app may show notifications, which the SDK reports with the next operation. */
    fun updateNotificationPermissionStatus(context: Context) {
        notificationsEnabled = androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** The operations queued so far. */
    fun sentOperations(): List<Pair<String, OperationBodyRequestBase>> = synchronized(sent) { sent.toList() }
}
