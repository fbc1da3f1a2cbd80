package app.travel.model

import bd.B_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A cancellation policy of a hotel offer (replaces src/main/java/app/travel/model/KPolicy.kt: the same
 * class, public, as the public policies list of KCancellationPolicy holds it).
 */
@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KPolicy")
data class KPolicy(
    val dateTimeBefore: B_2,
    val amount: Int,
    val isFull: Boolean?
) {
    /**
     * An empty companion still lets extension members be declared on KPolicy.Companion.
     */
    companion object
}
