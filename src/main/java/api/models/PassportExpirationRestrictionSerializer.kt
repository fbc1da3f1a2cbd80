/*
 * Reads and writes PassportExpirationRestrictionDTO as a structure of three required elements:
 * check, unit and value. check and unit go through the serializers in slots 0 and 1 of
 * PassportExpirationRestrictionDTO.childSerializers and are typed here as ChipElevationKind and
 * ChipSpacingKind. value is a plain Int. The serial key check is stored in the property
 * checkMoment, so the key and property names differ.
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
object PassportExpirationRestrictionSerializer : GeneratedSerializer<PassportExpirationRestrictionDTO> {
    /**
     * The element order here fixes the indexes used everywhere below: 0 check, 1 unit, 2 value.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PassportExpirationRestrictionDTO", this, 3).apply {
            addElement("check", false)
            addElement("unit", false)
            addElement("value", false)
        }

    /**
     * The array must list serializers in that same order, and only slots 0 and 1 come from the
     * DTO's table.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PassportExpirationRestrictionDTO.childSerializers
        return arrayOf(
            serializers[0]!!.value,
            serializers[1]!!.value,
            Int.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): PassportExpirationRestrictionDTO {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = PassportExpirationRestrictionDTO.childSerializers
        var checkMoment: ChipElevationKind? = null
        var unit: ChipSpacingKind? = null
        var value: Int = 0
        var seenMask: Int = 0
        var shouldContinue: Boolean = true

        // Decoding loops until DECODE_DONE and accepts keys in any order, while indexes beyond 2
        // throw UnknownFieldException. Each decoded index sets its bit in seenMask, so check then
        // value gives 0x1 or 0x4 = 0x5.
        while (shouldContinue) {
            val index: Int = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0                            -> {
                    checkMoment = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0]!!.value,
                        checkMoment) as ChipElevationKind?
                    seenMask = seenMask or 0x1
                }
                1                            -> {
                    unit = compositeDecoder.decodeSerializableElement(descriptor,
                        1,
                        serializers[1]!!.value,
                        unit) as ChipSpacingKind?
                    seenMask = seenMask or 0x2
                }
                2                            -> {
                    value = compositeDecoder.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }
                else                         -> throw UnknownFieldException(index)
            }

        }
        compositeDecoder.endStructure(descriptor)

        // The first constructor argument is the fixed Int 7, not read from input. A missing check
        // or unit makes its !! throw NullPointerException, and a missing value leaves it at 0.
        return PassportExpirationRestrictionDTO(
            7, checkMoment!!,
            unit!!,
            value,
        )
    }

    /**
     * All three elements are always written, the first two with the same table serializers used
     * for decoding, so a round trip reads back what was encoded.
     */
    override fun serialize(encoder: Encoder, value: PassportExpirationRestrictionDTO): Unit {
        val descriptor = descriptor
        val serializers = PassportExpirationRestrictionDTO.childSerializers
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeSerializableElement(
            descriptor,
            0,
            serializers[0]!!.value,
            value.checkMoment)
        encoder.encodeSerializableElement(
            descriptor,
            1,
            serializers[1]!!.value,
            value.unit)
        encoder.encodeIntElement(descriptor, 2, value.value)
        encoder.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
