package params

import app.request2.Requests

/** The parameter helpers under the names the tour requests import. */
object ParamUtils {
    fun prepare(params: List<Pair<String, String>>) = Requests.sorted(params)
}

fun prepareQueryParams(params: List<Pair<String, String>>) = Requests.sorted(params)

fun commonQueryParams(key: String, time: String, version: String, platform: String, userId: String) =
    Requests.sessionParams(key, time, version, platform, userId)
