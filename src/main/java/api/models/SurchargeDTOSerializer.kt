/*
 * Hand-written serializer for SurchargeDTO: a required Int fuelSurcharge and three optional
 * nullable Int surcharges. deserialize tracks each decoded element in a bit mask but demands only
 * bit 1, so the optional three stay null when absent. serialize always writes fuelSurcharge, and
 * writes each optional value only when it is non-null or the format encodes defaults, so null
 * values drop out of the output by default.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SurchargeDTOSerializer : GeneratedSerializer<SurchargeDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.SurchargeDTO", this, 4).apply {
        addElement("fuelSurcharge", false)
        // The three true flags make indices 1 to 3 optional, so only index 0 counts toward the
        // required mask.
        addElement("fuelSurchargeInfants", true)
        addElement("surchargeGalaDinner", true)
        addElement("flightSpecification", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One Int serializer backs all four elements, and the optional ones use its nullable
        // wrapper so that explicit nulls decode.
        val unifiedObject = Int.serializer()
        return arrayOf(
            unifiedObject,
            unifiedObject.nullable,
            unifiedObject.nullable,
            unifiedObject.nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): SurchargeDTO {
        val desc = descriptor
        var seenItems = 0
        var index: Int
        var readAll = false

        // The 0 is returned only if index 0 was read, because the mask check throws otherwise.
        var fuelSurcharge: Int = 0
        var fuelSurchargeInfants: Int? = null
        var surchargeGalaDinner: Int? = null
        var flightSpecification: Int? = null


        val composite = decoder.beginStructure(desc)
        while (!readAll) {
            index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> { readAll = true }
                0 -> {
                    seenItems = seenItems or 1
                    fuelSurcharge = composite.decodeIntElement(desc, 0)
                }
                1 -> {
                    seenItems = seenItems or 2
                    // Bits 2, 4 and 8 are recorded, but the check below tests only bit 1.
                    fuelSurchargeInfants = composite.decodeNullableSerializableElement(desc, 1, Int.serializer(), fuelSurchargeInfants)
                }
                2 -> {
                    seenItems = seenItems or 4
                    surchargeGalaDinner = composite.decodeNullableSerializableElement(desc, 2, Int.serializer(), surchargeGalaDinner)
                }
                3 -> {
                    seenItems = seenItems or 8
                    flightSpecification = composite.decodeNullableSerializableElement(desc, 3, Int.serializer(), flightSpecification)
                }
                else -> { throw UnknownFieldException(index) }
            }
        }
        composite.endStructure(desc)
        // every non-optional element must have been read
        if ((seenItems and 1) != 1) throwMissingFieldException(seenItems, 1, desc)
        // Example: input with fuelSurcharge 10 and surchargeGalaDinner 5 gives mask 5, passes the
        // check, and yields null for fuelSurchargeInfants and flightSpecification.
        return SurchargeDTO(fuelSurcharge, fuelSurchargeInfants, surchargeGalaDinner, flightSpecification)
    }

    override fun serialize(encoder: Encoder, value: SurchargeDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeIntElement(desc, 0, value.fuelSurcharge)
        // A null value is skipped unless the format asks to encode defaults, and the same rule
        // repeats for indices 2 and 3 below.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.fuelSurchargeInfants != null) {
            composite.encodeNullableSerializableElement(desc, 1, Int.serializer(), value.fuelSurchargeInfants)
        }

        if (composite.shouldEncodeElementDefault(desc, 2) || value.surchargeGalaDinner != null) {
            composite.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.surchargeGalaDinner)
        }

        if (composite.shouldEncodeElementDefault(desc, 3) || value.flightSpecification != null) {
            composite.encodeNullableSerializableElement(desc, 3, Int.serializer(), value.flightSpecification)
        }

        composite.endStructure(desc)
    }
}
