/*
 * Holds a country id and name. SimpleCountrySerializer builds it through the bitmask constructor,
 * and EMPTY gives a blank instance.
 */
package app.travel.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = SimpleCountrySerializer::class)
data class SimpleCountry(val id: Int, val name: String) : LazySerializable() {

    // Used by the serializer: fails unless both fields were decoded.
    constructor(seen: Int, id: Int, name: String?) : this(
        run {
            // Bit 1 is id and bit 2 is name. An Int has no null to detect, so only the mask shows
            // whether id was decoded.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, SimpleCountrySerializer.descriptor)
            }
            id
        },
        name!!,
    )

    override fun toString(): String = "KSimpleCountry(id=$id, name=$name)"

    companion object {
        val EMPTY = SimpleCountry(0, "")
    }
}
