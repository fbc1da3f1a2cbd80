package app.travel.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The serializers of a room's list, status and map elements, made on first use ([kind] 21 the
 * photos, 22 the description status, 23 the tags).
 */
class RoomChildSerializers(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        21 -> ListSerializer(String.serializer())
        22 -> DescriptionStatus.serializer()
        23 -> MapSerializer(String.serializer(), String.serializer().nullable)
        else -> throw IllegalArgumentException("A room has no element serializer of kind $kind")
    }
}
