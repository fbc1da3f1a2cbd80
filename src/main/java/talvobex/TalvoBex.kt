/*
 * Serializable direct-flight entry: a destination id plus optional season start and end strings,
 * which stay null when absent from input.
 */
package talvobex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.app.utils.TalvoBexUtils.TalvoBex")
data class TalvoBex(
    @SerialName("destination")
    var destination: Int = 0,
    @SerialName("season_start")
    var seasonStart: String? = null,
    @SerialName("season_end")
    var seasonEnd: String? = null,
)
