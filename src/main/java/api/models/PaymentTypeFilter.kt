/*
 * Wraps another serializer and, before decoding, removes entries from a JSON array according to
 * their "type" string. This means the wrapped serializer sees only accepted payment entries.
 * Encoding is not overridden, so output passes through unchanged. Filtering keeps the original
 * order of the surviving entries.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Mode 0 keeps online card, SBP and tpay entries; any other mode keeps the listed payment types.
class PaymentTypeFilter<T : Any>(
    serializer: KSerializer<T>,
    private val mode: Int,
) : JsonTransformingSerializer<T>(serializer) {
    override fun transformDeserialize(element: JsonElement): JsonElement =
        when (mode) {
            0 -> {
                val allowed = setOf("online_card", "sbp", "tpay")
                // Input that is not an array, or array items that are not objects, make these
                // accessors throw. An item without "type" yields null, which is not in the set, so
                // it is dropped.
                val filtered = element.jsonArray.filter { it.jsonObject["type"]?.jsonPrimitive?.content in allowed }
                JsonArray(filtered)
            }

            else -> {
                val filtered = element.jsonArray.filter { item ->
                    val obj = item.jsonObject
                    val type = obj["type"]?.jsonPrimitive?.content
                    // Matching uses the primitive's text, so both the JSON number 1 and the string
                    // "1" pass.
                    type == "1" ||
                        type == "4" ||
                        type == "5" ||
                        type == "online_full" ||
                        type == "credit" ||
                        type == "online_first_payment"
                }
                JsonArray(filtered)
            }
        }
}
