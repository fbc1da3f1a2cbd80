/*
 * Supplies a header-copying function for request configuration: invoke adds each key/value pair of
 * the given map to a RequestHeadersBuilder through addHeader. CdnHostFetcher creates it with
 * variant 0. The variant only picks a branch of the when, and every branch, else included, runs
 * the same loop, so output depends on the map alone. An empty map adds nothing.
 */
package app.cdn

import app.protocol.RequestHeadersBuilder
import app.protocol.addHeader

/**
 * Implements Function1 so an instance can be passed wherever a (RequestHeadersBuilder) -> Unit
 * block is expected.
 */
class HeadersInitializer(
    private val variant: Int,
    private val headers: Map<String, String>
) : Function1<RequestHeadersBuilder, Unit> {

    /**
     * This method never clears the builder; it only adds entries to whatever it already holds.
     */
    override fun invoke(builder: RequestHeadersBuilder) {
        // Values 0 through 28 have their own branches and all other values fall to else, so no Int
        // value makes this throw.
        when (variant) {
            0 -> {
                // The (key, value) destructuring uses Map.Entry component functions, and order
                // follows the map's iteration order, such as insertion order for a map built with
                // mapOf.
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            1 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            2 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            3 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            4 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            // Example: variant 5 with headers "A" to "1" and "B" to "2" calls addHeader("A", "1"),
            // then addHeader("B", "2").
            5 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            6 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            7 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            8 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            9 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            10 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            11 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            12 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            13 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            14 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            15 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            16 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            17 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            18 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            19 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            // Editing one branch changes behaviour only for callers that pass that variant number.
            20 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            21 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            22 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            23 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            24 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            25 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            26 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            27 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            28 -> {
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
            else -> {
                // Reached for any variant outside 0..28, such as -1 or 29, and copies every header
                // the same way.
                headers.forEach { (key, value) ->
                    builder.addHeader(key, value)
                }
            }
        }
    }
}
