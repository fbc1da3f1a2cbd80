/*
 * Restores the saved region by reading the JSON string stored under "region_key" in preferences,
 * decoding it into a CityDto and converting that into a City2. It returns null when nothing is
 * stored.
 */
package app.search4

import api.models.CityDto
import app.common.appJson
import app.travel.model.City2
import com.google.android.gms.internal.measurement.E1_2
import kotlinx.coroutines.CoroutineScope

class LoadRegionJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> City2? {
    override suspend operator fun invoke(scope: CoroutineScope): City2? {
        var serialized: String? = repository.regionStore.repository.preferences.getString("region_key", "")
        // A missing key returns the empty default, which is treated as no saved value, so decoding
        // is skipped.
        if (serialized.isEmpty()) {
            serialized = null
        }

        var cityDto: CityDto? = null
        if (serialized != null) {
            cityDto = appJson.decodeFromString(CityDto.serializer(), serialized)
        }

        var city: City2? = null
        if (cityDto != null) {
            city = E1_2.E(cityDto)
        }

        return city
    }
}
