package app.collections

/**
 * The reply hand-on of the payment requests (kinds 17 to 19 keep the reply as it is), and the
 * map helpers the navigation state writer calls under this name.
 */
class CollectionUtils<T>(val kind: Int) : (T) -> T {
    override fun invoke(value: T): T = value

    companion object {
        @JvmStatic
        fun emptyMap(): Map<Any?, Any?> = kotlin.collections.emptyMap()

        @JvmStatic
        fun toMap(map: Map<*, *>): Map<*, *> = map.toMap()
    }
}
