package app.tracking

import android.content.Context
import cloud.mindbox.mobile_sdk.Mindbox
import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequestBase

/** The customer analytics (Mindbox) as the program calls it. */
object AnalyticsTracker {
    /** Sends an operation (e.g. "Mobile.AuthorizeCustomer") with its body. */
    @JvmStatic
    fun executeOperation(context: Context, operation: String, body: OperationBodyRequestBase) =
        Mindbox.executeAsyncOperation(context, operation, body)

    @JvmStatic
    fun trackEvent(context: Context, operation: String, body: OperationBodyRequestBase) =
        Mindbox.executeAsyncOperation(context, operation, body)

    /** After a sign-in: the SDK reads the notification permission again. */
    @JvmStatic
    fun refreshState(context: Context) = Mindbox.updateNotificationPermissionStatus(context)
}
