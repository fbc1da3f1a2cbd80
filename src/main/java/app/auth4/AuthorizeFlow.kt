/*
 * Sends the sign-in request on the io dispatcher. On success it reports the customer to
 * AnalyticsTracker, requests GoToMain, initializes the in-app story bridge and saves the
 * credentials if needSaveLogin is set. A failed response ends the flow with only a state update.
 */
package app.auth4

import app.operation.AnalyticsRequest
import app.operation.ChannelType
import app.operation.CustomerRequest
import app.operation.SubscriptionRequest
import app.tracking.AnalyticsTracker
import cloud.mindbox.mobile_sdk.models.operation.Ids
import com.google.android.gms.internal.measurement.Z1_2
import java.util.TimeZone
import kotlinx.coroutines.withContext
import app.auth4.authorizeUser
import app.auth4.saveCredentials

internal suspend fun AuthViewModel.authorizeFlow() {
    val response = withContext(dispatcherProvider.io) { authorizeUser() }
    if (response.isSuccess().not()) {
        // needSaveLogin goes back to true, so a manual retry after a failed autofill stores
        // whatever the user types.
        setState(state.value.copy(loading = false, error = response.error?.message, needSaveLogin = true))
        return // если плохой запрос, то уведомляем
    }

    setState(state.value.copy(loading = false))

    val context = mindboxBridge.context
    val idsMap = HashMap<String, String>()
    idsMap["ClientId"] = Z1_2.t(context)
    val ids = Ids(idsMap)
    val subscriptions = ArrayList<SubscriptionRequest>()
    SubscriptionRequest(true, null, ChannelType.EMAIL, null)
    subscriptions.add(SubscriptionRequest(true, null, ChannelType.MOBILEPUSH, null))
    val customer = CustomerRequest(
        null, null, null, null, TimeZone.getDefault(), null, null, null, null,
        Z1_2.H(context), null, ids, null, subscriptions
    )
    val customerAnalyticsRequest = AnalyticsRequest(
        null, null, null, null, customer, null, null, null, null, null, null, null, null, null
    )
    AnalyticsTracker.executeOperation(context, "Mobile.AuthorizeCustomer", customerAnalyticsRequest)

    AnalyticsTracker.refreshState(mindboxBridge.context)

    sendEvent(GoToMain)
    inappstoryBridge.initialize()

    // The flag is false when the values came from loadSavedCredentials, so stored credentials are
    // not written back; saving reads email and password from state only after navigation was
    // requested.
    if (state.value.needSaveLogin) {
        withContext(dispatcherProvider.io) { saveCredentials() }
    }
}
