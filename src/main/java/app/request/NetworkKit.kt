package app.request

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule

/*
 * The pieces the Ktor request classes share under the names they import from app.request: the
 * reply envelope, the shared Json (ConfigHolder's), the error results and the server-message
 * mapping.
 */

/**
 * The envelope every reply of the Ktor layer comes in: success, the payload as data, and the
 * server's error text under error and/or message.
 */
@Serializable
class ResponseEnvelope(
    val success: Boolean = false,
    val data: JsonElement? = null,
    val error: String? = null,
    val message: String? = null,
) {
    fun isSuccess(): Boolean = success
}

/** The shared Json of the network layer (ConfigHolder.config). */
object JsonProvider {
    @JvmStatic
    fun json(): Json = ConfigHolder.config
}

val networkJson: Json get() = ConfigHolder.config
val apiJson: Json get() = ConfigHolder.config
val appJson: Json get() = ConfigHolder.config
val json: Json get() = ConfigHolder.config

/** Json's decode and module calls under the shrunk names the request classes use. */
fun <T> Json.b(text: String, deserializer: DeserializationStrategy<T>): T = decodeFromString(deserializer, text)
fun Json.d(): SerializersModule = serializersModule
fun <T> Json.a(deserializer: DeserializationStrategy<T>, element: JsonElement): T = decodeFromJsonElement(deserializer, element)
fun Json.json(): Json = this

/** A timed-out request, under the names the request classes use. */
typealias TimedOutError = TimedOut
typealias TimeoutError = TimedOut

/**
 * A reply whose body could not be read as the expected data; it keeps the body and the url for
 * the report. The first argument is the reason the caller names it by.
 */
class ParseError(val reason: Any?, val body: String, val url: String) : BaseResult(CommonError.unknownError.message)

/** Maps a server's error text to the result a screen shows. */
object ErrorMapper {
    @JvmStatic
    fun fromMessage(message: String): BaseResult = serverError(message)
}

/**
 * The error a server's text stands for: one of the common errors when the text is theirs, a
 * result carrying the text otherwise, and the unknown error for an empty text.
 */
fun serverError(message: String): BaseResult = when {
    message.isBlank() -> CommonError.unknownError
    else -> listOf<BaseResult>(
        CommonError.userAlreadyExists, CommonError.forbidden, CommonError.invalidEmail,
        CommonError.invalidRequest, CommonError.noInternet, CommonError.connectionFailed,
        CommonError.authFailed, CommonError.userNotFound, CommonError.wrongPassword,
    ).firstOrNull { it.message == message } ?: CommonError(message)
}

/** The response type under the name the consent request uses. */
typealias AppResult<T> = ApiResponse<T>
