package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** The serializer of one list element (a string). */
object ElementSerializer {
    @JvmField
    val INSTANCE: KSerializer<String> = String.serializer()
}
