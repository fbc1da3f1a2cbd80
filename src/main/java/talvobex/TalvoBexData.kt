/*
 * Top-level serializable payload holding always-enabled country ids, always-disabled city ids and
 * per-departure-city flight lists, where each list defaults to empty when its key is missing.
 */
package talvobex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.app.utils.TalvoBexUtils.TalvoBexData")
data class TalvoBexData(
    @SerialName("always_enabled_countries")
    var alwaysEnabledCountries: ArrayList<Int> = ArrayList<Int>(),
    @SerialName("always_disabled_cities")
    var alwaysDisabledCities: ArrayList<Int> = ArrayList<Int>(),
    @SerialName("departure_cities")
    var departureCities: ArrayList<DepartureCity> = ArrayList<DepartureCity>(),
)
