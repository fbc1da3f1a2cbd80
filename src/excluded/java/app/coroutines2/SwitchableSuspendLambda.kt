/*
 * Case 0 calls holder.cache.run() and returns Unit; any other caseId, negative included, returns
 * the cache's fetched token wrapped in a PushToken, so callers of execute must check the result's
 * type.
 */
package app.coroutines2

import app.push3.PushToken
import app.tour.search.MiscHelper

/** Runs one of two cache operations, chosen by [caseId]. */
class SwitchableSuspendLambda(

    private val holder: MiscHelper,

    private val caseId: Int
) {

    suspend fun execute(): Any {
        return when(caseId) {

            0 -> {
                holder.cache.run()
                Unit
            }

            else -> {
                val token = holder.cache.fetchToken()
                PushToken(token)
            }

        }
    }
}
