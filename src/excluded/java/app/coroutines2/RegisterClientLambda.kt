/*
 * Registers the token and client id through the holder's source, cast to SlotHolder, and returns
 * that call's Result as is.
 */
package app.coroutines2

import app.tour.search.MiscHelper
import app.util4.SlotHolder
import com.vk.push.common.clientid.ClientId

class RegisterClientLambda(

    private val holder: MiscHelper,

    private val token: String,

    private val clientId: ClientId?
) {

    suspend fun execute(): Result<Any?> {
        return (holder.source as SlotHolder).registerToken(token, clientId)
    }
}
