/*
 * Serializable set of three required page link strings for search, hotel and tour.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
public data class Links(
    val searchPage: String,
    val hotelPage: String,
    val tourPage: String,
) {
    public companion object
}
