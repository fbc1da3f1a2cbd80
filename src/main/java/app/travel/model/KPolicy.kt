package app.travel.model

import bd.B_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KPolicy")
internal data class KPolicy(
    val dateTimeBefore: B_2,
    val amount: Int,
    val isFull: Boolean?
) {
    /**
     * An empty companion still lets extension members be declared on KPolicy.Companion.
     */
    companion object
}
