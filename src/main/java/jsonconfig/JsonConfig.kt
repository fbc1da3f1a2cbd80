package jsonconfig

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** The JSON the stored criteria's lists are kept in. */
object JsonConfig {
    @JvmField
    val json = StoredJson(Json { ignoreUnknownKeys = true })
}

/** Reads the stored lists. */
class StoredJson(private val json: Json) {
    /** The list of strings [text] holds, read with [serializer]. */
    @Suppress("UNCHECKED_CAST")
    fun decode(text: String, serializer: KSerializer<*>): List<String> =
        json.decodeFromString(serializer as KSerializer<Any?>, text) as List<String>
}
