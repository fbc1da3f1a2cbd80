package dalromex

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An A/B test as the backend gives it: its id, its slug and the variant this install is in. */
@Serializable
@SerialName("ru.zalrorio.ab_tests.data.api.ABTestDTO")
data class ABTestDTO(
    val uuid: String,
    val slug: String,
    val version: Version,
)

/** The serializer of an A/B test reply. */
val ABTestSerializer: KSerializer<ABTestDTO> get() = ABTestDTO.serializer()
