/*
 * Hand-written kotlinx.serialization serializer for BaseInsuranceDTO, which has a single required
 * boolean, medicalInsurance. The descriptor declares that one element. deserialize loops over the
 * element indices the decoder reports, records each one read in a bit mask, and checks that mask
 * before it builds the object. serialize writes the field unconditionally, so the output always
 * contains it.
 */
package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BaseInsuranceDTOSerializer : GeneratedSerializer<BaseInsuranceDTO> {
    /**
     * The element count 1 must agree with the addElement calls below, and index 0 maps to
     * medicalInsurance in both directions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.BaseInsuranceDTO", this, 1).apply {
        addElement("medicalInsurance", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(Boolean.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    override fun deserialize(decoder: Decoder): BaseInsuranceDTO {
        val desc = descriptor
        // Bit i set means element i was decoded, so the value 1 stands for medicalInsurance.
        var seenItems = 0
        var readAll = false
        var medicalInsurance: Boolean = false
        val composite = decoder.beginStructure(desc)
        while (!readAll) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    readAll = true
                    continue
                }
                0 -> {
                    medicalInsurance = composite.decodeBooleanElement(desc, 0)
                    seenItems = seenItems or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // every non-optional element must have been read
        if ((seenItems and 1) != 1) throwMissingFieldException(seenItems, 1, desc)
        // Reached only when bit 1 is set, so the false default is never returned for a missing
        // field.
        return BaseInsuranceDTO(medicalInsurance)
    }

    override fun serialize(encoder: Encoder, value: BaseInsuranceDTO) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeBooleanElement(desc, 0, value.medicalInsurance)
        composite.endStructure(desc)
    }
}
