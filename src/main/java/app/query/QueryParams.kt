package app.query

import app.quote2.RequestParam
import app.request2.Requests

/** The parameter helpers under the names the hotel directory and consent requests import. */
object RequestParams {
    fun prepare(params: List<Pair<String, String>>) = Requests.sorted(params)
}

/** The common parameters of a request as request parameters (see Requests.sessionParams). */
fun buildCommonQueryParams(key: String, time: String, version: String, platform: String, userId: String): List<RequestParam> =
    Requests.sessionParams(key, time, version, platform, userId).map { RequestParam(it.first, it.second, 0) }
