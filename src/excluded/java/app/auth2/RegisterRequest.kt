/*
 * Builds a register request to one fixed URL on the main server, with a signed-URL step from token
 * and items, a form body from codes, no cache and the given headers, logs it as a curl command,
 * then runs it.
 */
package app.auth2

import Bb.e_2
import Qb.k_2
import app.cdn.HeadersInitializer
import app.cdn.SignedUrlLambda
import app.mapping.CharAppender
import app.request2.BaseApiRepository
import app.tour.search.UiHelpers
import content.CurlBodyHolder
import network.ApiServer
import requests.applyHeaders

internal suspend fun AuthNetworkClient.registerRequest(
    items: List<*>,
    token: String,
    codes: List<*>,
    headers: Map<*, *>,
): Any? {
    val curl = CharAppender.createCurlRequest("https://mobile.example/api/v12/register/")
    curl.server = ApiServer.MAIN
    curl.add(SignedUrlLambda(7, token, items))
    val body = CurlBodyHolder(UiHelpers.buildValues(FormParametersAppender(codes, 5)))
    curl.body = body
    curl.applyCache(null)
    curl.applyHeaders(HeadersInitializer(6, headers))
    BaseApiRepository.logMessage("CURL register", BaseApiRepository.buildCurlCommand(curl))

    // Both casts are unchecked: a receiver that is not a BaseApiRepository, or a dependency that
    // is not e_2, throws ClassCastException.
    val holder = (this as BaseApiRepository).primaryDependency as e_2
    return k_2(curl, holder).c()
}
