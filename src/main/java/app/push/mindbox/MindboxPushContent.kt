/*
 * Holds the data of one Mindbox push: a required type, optional hotel, quote, departure city,
 * traveller and date or night search fields, and a list of tour identities.
 * MindboxPushContentSerializer encodes and decodes instances and reads the companion's
 * childSerializers to get the serializer for type. tourIdentities is filled afterwards by
 * withTourIdentities.
 */
package app.push.mindbox

import kotlinx.serialization.KSerializer
import pushes.MindboxPushType
import kotlinx.serialization.Serializable

/**
 * The custom serializer covers only the twelve properties before tourIdentities, so decoded
 * instances start with an empty list.
 */
@Serializable(with = MindboxPushContentSerializer::class)
data class MindboxPushContent(
    val type: MindboxPushType,
    val hotelId: Int? = null,
    val quoteUuid: String? = null,
    val cityFrom: String? = null,
    val adults: Int? = null,
    val childrenage1: Double? = null,
    val childrenage2: Double? = null,
    val childrenage3: Double? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val nightsFrom: Int? = null,
    val nightsTo: Int? = null,
    val tourIdentities: List<String> = emptyList()
) {
    /**
     * Lists every property in declaration order, tourIdentities included.
     */
    override fun toString(): String {
        return "MindboxPushContent(type=$type, hotelId=$hotelId, quoteUuid=$quoteUuid, cityFrom=$cityFrom, adults=$adults, childrenage1=$childrenage1, childrenage2=$childrenage2, childrenage3=$childrenage3, dateFrom=$dateFrom, dateTo=$dateTo, nightsFrom=$nightsFrom, nightsTo=$nightsTo, tourIdentities=$tourIdentities)"
    }

    /**
     * Shared with MindboxPushContentSerializer, which reads slot 0 with !! both when decoding and
     * when encoding type. The twelve slots line up with the descriptor's element indices.
     */
    companion object {
        // Lazily created serializers of the serialized elements; only "type" needs its own
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) { MindboxPushType.serializer() },
            null, null, null, null, null, null, null, null, null, null, null
        )
    }
}
