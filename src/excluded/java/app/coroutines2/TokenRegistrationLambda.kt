package app.coroutines2

import app.tour.search.MiscHelper
import app.util4.SlotHolder

class TokenRegistrationLambda(

    private val holder: MiscHelper,

    private val token: String
) {

    suspend fun execute(): Result<Unit> {
        // The cast throws ClassCastException if source is not a SlotHolder.
        val result = (holder.source as SlotHolder).invalidateToken(token)
        // The cache step runs only when the call succeeded.
        return result.onSuccess { holder.cache.run() }
    }
}
