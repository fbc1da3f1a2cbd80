/*
 * Decodes a nullable ThreeDsRedirectRequest from JSON by wrapping its generated serializer and
 * replacing any JSON array with JsonNull before decoding; encoding passes through unchanged.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonTransformingSerializer

@Suppress("UNCHECKED_CAST")
object JsonElementTransformSerializer :
    JsonTransformingSerializer<ThreeDsRedirectRequest>(
        ThreeDsRedirectRequest.serializer().nullable as KSerializer<ThreeDsRedirectRequest>
    ) {
    // an array in place of the object is read as null
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Objects and explicit null go to the wrapped serializer as they are.
        return when (element) {
            is JsonArray -> JsonNull
            else -> element
        }
    }
}
