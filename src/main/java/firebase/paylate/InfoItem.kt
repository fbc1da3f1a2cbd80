/*
 * Pairs a short label with its description, serialized under a fixed name rather than its package
 * path.
 */
package firebase.paylate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.firebase.paylate.KPaylateRemoteConfig.InfoItem")
public data class InfoItem(
    val label: String,
    val description: String,
) {
    public companion object
}
