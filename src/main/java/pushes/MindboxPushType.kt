/*
 * The kind of a marketing push (MindboxPushContent.type): which screen the push opens. Its
 * serializer is the annotated enum serializer that DefaultValueFactory(6) builds, with the serial
 * names "7", "8" and "9" in constant order.
 */
package pushes

import kotlinx.serialization.KSerializer
import text.theme.DefaultValueFactory

enum class MindboxPushType {
    /** Opens a hotel (hotelId). */
    HOTEL,
    /** Opens a saved quote (quoteUuid). */
    QUOTE,
    /** Opens a tour search (cityFrom, dates, nights, tourists). */
    SEARCH;

    companion object {
        private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION, DefaultValueFactory(6))

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<MindboxPushType> = cachedSerializer.value as KSerializer<MindboxPushType>
    }
}
