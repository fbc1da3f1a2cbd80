/*
 * Reports each failed image request as an AppMetrica event named "imageError", with the error's
 * text and the requested data's string form as parameters.
 */
package app.parsing

import image.BaseHandler
import image.request.ImageRequest
import image.request.ImageResult
import io.appmetrica.analytics.AppMetrica
import java.util.HashMap

object ImageErrorReporter : BaseHandler() {
    override fun onError(request: ImageRequest, result: ImageResult) {
        val params = HashMap<String, Any>()
        params["error"] = result.error.toString()
        params["url"] = request.data.toString()
        AppMetrica.reportEvent("imageError", params)
    }
}
