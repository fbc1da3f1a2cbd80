package app.ui2

import kotlinx.serialization.json.JsonBuilder

/** The lenient-parsing switch of a Json configuration (JsonBuilder.isLenient), under the name the setup uses. */
var JsonBuilder.lenient: Boolean
    get() = isLenient
    set(value) {
        isLenient = value
    }
