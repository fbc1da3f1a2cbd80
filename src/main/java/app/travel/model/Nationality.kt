/*
 * Wraps a single nationality name and compares and hashes by that name alone; RUSSIA is a shared
 * preset instance.
 */
package app.travel.model

class Nationality(
    @JvmField val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Nationality) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "KNationality(name=$name)"

    companion object {
        @JvmField
        val RUSSIA = Nationality("RUSSIAN FEDERATION")
    }
}
