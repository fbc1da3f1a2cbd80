/*
 * Serializable record pairing a departure city id with its list of direct-flight entries, which is
 * read from the direct_flights key.
 */
package talvobex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.app.utils.TalvoBexUtils.DepartureCity")
data class DepartureCity(
    @SerialName("city")
    var city: Int = 0,
    @SerialName("direct_flights")
    var talvoBex: ArrayList<TalvoBex> = ArrayList<TalvoBex>(),
)
