package anchoring

/** The anchors being collected: each value and its position in pixels. */
class AnchorsConfig {
    val anchors = LinkedHashMap<Any?, Float>()

    infix fun Any?.at(position: Float) {
        anchors[this] = position
    }
}

/** Anchors by value; a value without one has no position (NaN). */
data class MapAnchors(val anchors: Map<Any?, Float>) {
    fun positionOf(value: Any?): Float = anchors[value] ?: Float.NaN
}
