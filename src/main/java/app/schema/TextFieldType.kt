package app.schema

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialKind

/** The contextual serial kind, as the polymorphic and sealed descriptor builders name it. */
object TextFieldType {
    @OptIn(ExperimentalSerializationApi::class)
    @JvmField val instance: SerialKind = SerialKind.CONTEXTUAL
}
