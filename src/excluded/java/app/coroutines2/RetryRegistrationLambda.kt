/*
 * Runs client registration through a PushTokenRetryComponent built with the holder's result as its
 * Logger; each invocation gets a new RegisterClientLambda with the same holder, token and client
 * id.
 */
package app.coroutines2

import app.push.master.PushTokenRetryComponent
import app.tour.search.MiscHelper
import com.vk.push.common.Logger
import com.vk.push.common.clientid.ClientId
import com.vk.push.core.retry.RequestRetryComponent

class RetryRegistrationLambda(

    private val holder: MiscHelper,

    private val token: String,

    private val clientId: ClientId?
) {

    suspend fun execute(): Result<Any?> {
        val retryComponent: RequestRetryComponent = PushTokenRetryComponent(holder.result as Logger)
        val registerLambda = RegisterClientLambda(holder, token, clientId)
        return retryComponent.invoke { registerLambda.execute() }
    }
}
