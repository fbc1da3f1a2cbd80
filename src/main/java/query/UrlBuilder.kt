/*
 * Hands request parameter lists to Requests.sorted and returns its result.
 */
package query

import app.request2.Requests

object UrlBuilder {
    fun normalizeParams(params: List<Pair<String, String>>) = Requests.sorted(params)
}
