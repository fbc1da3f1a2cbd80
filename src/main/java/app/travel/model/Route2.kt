/*
 * Pairs an outbound Flight and a return Flight under an id and a uuid, together with an optional
 * booking URL and an extra tax amount. It compares, hashes and prints by all six properties.
 */
package app.travel.model

class Route2(
    @JvmField val id: String,
    @JvmField val uuid: String,
    @JvmField val there: Flight,
    @JvmField val back: Flight,
    @JvmField val bookingUrl: String?,
    @JvmField val additionalTax: Int,
) : Identifiable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route2) return false

        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (there != other.there) return false
        if (back != other.back) return false
        if (bookingUrl != other.bookingUrl) return false
        if (additionalTax != other.additionalTax) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + there.hashCode()
        result = 31 * result + back.hashCode()
        // bookingUrl is nullable; Any?.hashCode() returns 0 for null, so a missing URL still
        // hashes.
        result = 31 * result + bookingUrl.hashCode()
        // additionalTax is an Int, so it is added directly as its own hash value.
        result = 31 * result + additionalTax
        return result
    }

    override fun toString(): String = "KRoute(id=$id, uuid=$uuid, there=$there, back=$back, bookingUrl=$bookingUrl, additionalTax=$additionalTax)"

    companion object {
        init {
            Route2(
                id = "",
                uuid = "",
                there = Flight.EMPTY,
                back = Flight.EMPTY,
                bookingUrl = "",
                additionalTax = 0,
            )
        }
    }
}
