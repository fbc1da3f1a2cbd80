package app.cdn

import ru.zalrorio.core_network.AndroidSignatureProvider

/** The signature of the query and post pairs, under the name the CDN request uses. */
fun AndroidSignatureProvider.sign(getParams: List<Pair<String, String>>, postParams: List<Pair<String, String>>, salt: String): String =
    signRequest(getParams, postParams, salt)
