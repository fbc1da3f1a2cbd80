package app.params

import app.quote2.RequestParam
import app.request2.Requests

/** The parameter helpers under the names the directory and consent requests import. */
fun normalizeParams(params: List<Pair<String, String>>) = Requests.sorted(params)

/** The query pairs of request parameters, in the order they are signed and sent. */
fun toApiQueryParams(params: List<RequestParam>): List<Pair<String, String>> = Requests.sorted(params.map { it.name to it.value })
