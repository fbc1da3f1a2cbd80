package request

import kotlinx.serialization.json.Json

/** The response type and the shared Json under the names the password request imports. */
typealias ApiResponse<T> = app.request.ApiResponse<T>

val networkJson: Json get() = app.request.ConfigHolder.config
