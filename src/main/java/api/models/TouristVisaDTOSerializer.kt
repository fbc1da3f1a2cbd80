/*
 * Reads and writes TouristVisaDTO as a structure of three required elements: name and birthday as
 * Strings and price as an Int. birthday is carried as a plain string with no date parsing or
 * checks. All four members depend on the same index order: 0 name, 1 birthday, 2 price.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TouristVisaDTOSerializer : GeneratedSerializer<TouristVisaDTO> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.TouristVisaDTO", this, 3).apply {
            addElement("name", false)
            addElement("birthday", false)
            addElement("price", false)
        }

    /**
     * The serializers are listed in descriptor order, and none comes from a lookup table since all
     * three types are built in.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): TouristVisaDTO {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var name: String? = null
        var birthday: String? = null
        var price: Int = 0
        var seenMask: Int = 0
        var shouldContinue: Boolean = true

        // Keys may arrive in any order, and the loop ends on DECODE_DONE. Any index other than 0,
        // 1 or 2 throws UnknownFieldException, and each element read sets bit 0x1, 0x2 or 0x4 in
        // seenMask.
        while (shouldContinue) {
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0                            -> {
                    name = compositeDecoder.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1                            -> {
                    birthday = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2                            -> {
                    price = compositeDecoder.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }

                else                         -> throw UnknownFieldException(index)
            }

        }
        compositeDecoder.endStructure(descriptor)

        // If name or birthday never appeared, its !! throws NullPointerException. A missing price
        // is decoded as 0, so an input with only name and birthday yields price 0.
        return TouristVisaDTO(
            name = name!!,
            birthday = birthday!!,
            price = price,
        )
    }

    /**
     * Every element is written in index order with no skipping, since none is optional.
     */
    override fun serialize(encoder: Encoder, value: TouristVisaDTO): Unit {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeStringElement(descriptor, 0, value.name)
        encoder.encodeStringElement(descriptor, 1, value.birthday)
        encoder.encodeIntElement(descriptor, 2, value.price)
        encoder.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
