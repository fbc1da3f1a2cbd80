package app.travel.model

import kotlinx.serialization.Serializable

/**
 * A country as the search criteria and a resort carry it: id, name, its picture's address and
 * further pictures (empty where the source has none).
 */
@Serializable
data class Country2(
    val id: Int,
    val name: String,
    val imgUrl: String,
    val pictures: List<String>,
) {
    override fun toString(): String = "KCountry(id=$id, name=$name, imgUrl=$imgUrl, pictures=$pictures)"

    companion object {
        val EMPTY = Country2(0, "", "", emptyList())
    }
}

/** A country of the search criteria. */
typealias CriteriaCountry = Country2
