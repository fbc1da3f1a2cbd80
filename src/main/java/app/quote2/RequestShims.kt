package app.quote2

import app.crashreporting.CrashReporter
import app.request.BaseResult
import app.request.ParseError
import ru.zalrorio.core_network.AndroidSignatureProvider

/** One query parameter of a request: its name and value. */
class RequestParam(val name: String, val value: String, val kind: Int)

/** The signature of the query and post pairs, under the name the tour-criteria request uses. */
fun AndroidSignatureProvider.sign(getParams: List<Pair<String, String>>, postParams: List<Pair<String, String>>, salt: String): String =
    signRequest(getParams, postParams, salt)

/** The error result of a reply that could not be read, as the consent request builds it. */
fun CrashReporter.parseError(body: String, url: String): BaseResult = ParseError(this, body, url)
