package app.util6

import app.request2.Requests

/** The parameter order of the reference requests: sorted by name. */
object UrlBuilder {
    fun prepare(params: List<Pair<String, String>>) = Requests.sorted(params)
}
