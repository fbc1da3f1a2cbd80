package app.json

import kotlinx.serialization.json.JsonBuilder

/** The builder of a Json configuration, as the Json { } blocks of the wiring (LambdaDispatcher 8, 12) set it. */
typealias JsonOptions = JsonBuilder

/* JsonBuilder's switches under the shrunk names the blocks set: a encodeDefaults, c ignoreUnknownKeys,
 * d isLenient, k allowSpecialFloatingPointValues, l useAlternativeNames. */
var JsonBuilder.optionA: Boolean
    get() = encodeDefaults
    set(value) { encodeDefaults = value }

var JsonBuilder.optionC: Boolean
    get() = ignoreUnknownKeys
    set(value) { ignoreUnknownKeys = value }

var JsonBuilder.optionD: Boolean
    get() = isLenient
    set(value) { isLenient = value }

var JsonBuilder.optionK: Boolean
    get() = allowSpecialFloatingPointValues
    set(value) { allowSpecialFloatingPointValues = value }

var JsonBuilder.optionL: Boolean
    get() = useAlternativeNames
    set(value) { useAlternativeNames = value }
