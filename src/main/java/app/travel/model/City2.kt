package app.travel.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** A departure city: its id and name (serial name KCity, see CitySerializer). */
@Serializable(with = CitySerializer::class)
data class City2(val id: Int, val name: String) {

    /** Used by CitySerializer: bit 1 marks id and bit 2 name; both are required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, id: Int, name: String?) : this(
        run {
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, CitySerializer.descriptor)
            }
            id
        },
        name!!,
    )

    override fun toString(): String = "KCity(id=$id, name=$name)"

    companion object {
        /** No city chosen. */
        val EMPTY = City2(0, "")

        /** The departure city the search starts from when none is known (as the old search form). */
        val DEFAULT = City2(2, "Москва")
    }
}

/** The same city under the name the newer search screens use. */
typealias City = City2
