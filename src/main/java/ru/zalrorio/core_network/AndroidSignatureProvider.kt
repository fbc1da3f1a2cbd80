/*
 * Signs a request by joining its GET and POST parameters into one string, such as
 * get=a=1&b=2&post=c=3, and hashing it with a salt in native code; any failure gives an empty
 * string.
 */
package ru.zalrorio.core_network

import kotlin.Pair
import java.net.URLDecoder

class AndroidSignatureProvider {
    private external fun getHash(data: String, salt: String): String?

    fun signRequest(
        getParameters: List<Pair<String, String>>,
        postParameters: List<Pair<String, String>>,
        salt: String
    ): String {
        val data = "get=${joinParameters(getParameters)}&post=${
            joinParameters(
                postParameters
            )
        }"
        return try {
            getHash(data, salt).orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    private fun joinParameters(parametrs: List<Pair<String, String>>) = parametrs.map {
        val parameterValue = "${it.first}=${it.second}"
        try {
            // Each pair is URL-decoded as a whole, so %20 and + become spaces; a malformed escape
            // keeps the raw text.
            URLDecoder.decode(parameterValue)
        } catch (e: IllegalArgumentException) {
            parameterValue
        }
    }.filter {
        it.isNotEmpty()
    }.joinToString(separator = "&") { it }
}
