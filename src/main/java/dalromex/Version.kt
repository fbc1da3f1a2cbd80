package dalromex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The variant of an A/B test that this install falls into; the backend writes it as "a" or "b". */
@Serializable
enum class Version {
    @SerialName("a")
    A,

    @SerialName("b")
    B,
}
