package app.ui3

import app.advert.ApiUrls
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.Url

/**
 * Points every request of the shared HttpClient at the one backend setting: when the system
 * property zalrorio.api.base is set, the scheme, host and port of each request's URL become those
 * of ApiUrls.HOST, and its path and query stay as they are.
 */
val ApiHost = createClientPlugin("ApiHost") {
    onRequest { request, _ ->
        if (!System.getProperty("zalrorio.api.base").isNullOrEmpty()) {
            val base = Url(ApiUrls.HOST)
            request.url.protocol = base.protocol
            request.url.host = base.host
            request.url.port = base.specifiedPort
        }
    }
}
