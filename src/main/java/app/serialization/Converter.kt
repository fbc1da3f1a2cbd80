package app.serialization

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** The String serializer, whose descriptor the descriptor builders take for their "type" element. */
object Converter {
    val descriptor: SerialDescriptor get() = String.serializer().descriptor
}

/** The object serializer (kotlinx) under the name ModuleLambda 3 casts its descriptor builder's owner to. */
internal typealias BackClicked = kotlinx.serialization.internal.ObjectSerializer<*>

/** The triple serializer (kotlinx) under the name ModuleLambda 4 casts its descriptor builder's owner to. */
internal typealias SbpStatusGatewayRequest = kotlinx.serialization.internal.TripleSerializer<*, *, *>
