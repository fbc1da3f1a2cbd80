/*
 * Converts DestinationCountryDTO to and from any kotlinx.serialization format as a structure of
 * five required elements. The descriptor fixes each element's name and index. childSerializers,
 * deserialize and serialize all depend on the same 0–4 order, so reordering one of them alone
 * would pair values with the wrong names. Decoding accepts elements in any order and records each
 * one in a bit mask that is passed to the DTO constructor. Encoding always writes all five
 * elements in index order.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DestinationCountryDTOSerializer : GeneratedSerializer<DestinationCountryDTO> {

	/**
	 * Each element's position in this block is its index, so the literals 0–4 below refer to these
	 * entries.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.DestinationCountryDTO") {
		element("id", Int.serializer().descriptor, listOf(), isOptional = false)
		element("name", String.serializer().descriptor, listOf(), isOptional = false)
		element("visaDays", Int.serializer().descriptor, listOf(), isOptional = false)
		element("visaRequired", Boolean.serializer().descriptor, listOf(), isOptional = false)
		element("visaOnline", Boolean.serializer().descriptor, listOf(), isOptional = false)
	}
	/**
	 * The serializers are listed in descriptor index order, one per element; the class has no type
	 * parameters, so the next method returns none.
	 */
	override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(
		Int.serializer(),
		String.serializer(),
		Int.serializer(),
		Boolean.serializer(),
		Boolean.serializer()
	)
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	
	override fun deserialize(decoder: Decoder): DestinationCountryDTO {
		val input = decoder
		val descriptor: SerialDescriptor = this.descriptor
		// Bit i is set when element i is read: id and name alone give 0x3, and all five give 0x1F.
		// A missing element leaves its bit clear and its local at 0, null or false.
		var seen0: Int = 0
		var local0: Int = 0
		var local1: String? = null
		var local2: Int = 0
		var local3: Boolean = false
		var local4: Boolean = false
		input.beginStructure(descriptor).run {
			loop@ while (true) {
				// Any index outside 0–4 raises UnknownFieldException.
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop
					
					0 -> {
						local0 = decodeIntElement(descriptor, 0)
						seen0 = seen0 or 0x1
					}
					
					1 -> {
						local1 = decodeStringElement(descriptor, 1)
						seen0 = seen0 or 0x2
					}
					
					2 -> {
						local2 = decodeIntElement(descriptor, 2)
						seen0 = seen0 or 0x4
					}
					
					3 -> {
						local3 = decodeBooleanElement(descriptor, 3)
						seen0 = seen0 or 0x8
					}
					
					4 -> {
						local4 = decodeBooleanElement(descriptor, 4)
						seen0 = seen0 or 0x10
					}
					
					else -> throw UnknownFieldException(index)
				}
			}
			endStructure(descriptor)
		}
		return DestinationCountryDTO(seen0, local0, local1, local2, local3, local4)
	}
	
		override fun serialize(encoder: Encoder, value: DestinationCountryDTO) {
		val output = encoder
		val descriptor: SerialDescriptor = this.descriptor
		output.beginStructure(descriptor).run {
			encodeIntElement(descriptor, 0, value.id)
			encodeStringElement(descriptor, 1, value.name)
			encodeIntElement(descriptor, 2, value.visaDays)
			encodeBooleanElement(descriptor, 3, value.visaRequired)
			encodeBooleanElement(descriptor, 4, value.visaOnline)
			endStructure(descriptor)
		}
	}
}
