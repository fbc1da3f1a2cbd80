/*
 * Converts InsurancePolicyDTO to and from a fourteen-element structure, from startDate at index 0
 * to purchasedOnSite at index 13. Five string elements are nullable: updatedDate, issuedDate,
 * requestedDate, seller and voucherId. They go through the nullable element calls, while the
 * positions list uses the serializer stored at InsurancePolicyDTO.serializers[9]. The descriptor,
 * childSerializers, deserialize and serialize must all agree on the index order and share that
 * list serializer. Decoding collects elements in input order into locals and a presence mask, and
 * encoding writes all fourteen, nulls included, in index order.
 */
package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InsurancePolicyDTOSerializer : GeneratedSerializer<InsurancePolicyDTO> {

	/**
	 * Every element, including the nullable ones, has isOptional = false, which marks it as
	 * required in the descriptor; nullability and optionality are separate flags.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.InsurancePolicyDTO") {
		element("startDate", String.serializer().descriptor, listOf(), isOptional = false)
		element("endDate", String.serializer().descriptor, listOf(), isOptional = false)
		element("updatedDate", String.serializer().nullable.descriptor, listOf(), isOptional = false)
		element("state", Int.serializer().descriptor, listOf(), isOptional = false)
		element("issuer", String.serializer().descriptor, listOf(), isOptional = false)
		element("issuedDate", String.serializer().nullable.descriptor, listOf(), isOptional = false)
		element("requestedDate", String.serializer().nullable.descriptor, listOf(), isOptional = false)
		element("seller", String.serializer().nullable.descriptor, listOf(), isOptional = false)
		element("customer", String.serializer().descriptor, listOf(), isOptional = false)
		// Element 9 takes its descriptor from the same entry that childSerializers, deserialize
		// and serialize use, so changing the positions serializer means changing that single
		// entry.
		element("positions", InsurancePolicyDTO.serializers[9].value.descriptor, listOf(), isOptional = false)
		element("price", Int.serializer().descriptor, listOf(), isOptional = false)
		element("version", Int.serializer().descriptor, listOf(), isOptional = false)
		element("voucherId", String.serializer().nullable.descriptor, listOf(), isOptional = false)
		element("purchasedOnSite", Boolean.serializer().descriptor, listOf(), isOptional = false)
	}
	override fun childSerializers(): Array<KSerializer<*>>  =
		arrayOf(
			String.serializer(),
			String.serializer(),
			String.serializer().nullable,
			Int.serializer(),
			String.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer(),
			InsurancePolicyDTO.serializers[9].value,
			Int.serializer(),
			Int.serializer(),
			String.serializer().nullable,
			Boolean.serializer(),
		)
	
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	
	override fun deserialize(decoder: Decoder): InsurancePolicyDTO {
		val input = decoder
		val descriptor: SerialDescriptor = this.descriptor
		// Bit i marks element i as read. With all fourteen present the mask is 0x3FFF, and reading
		// only startDate and positions gives 0x1 | 0x200 = 0x201.
		var seen0: Int = 0
		var local0: String? = null
		var local1: String? = null
		var local2: String? = null
		var local3: Int = 0
		var local4: String? = null
		var local5: String? = null
		var local6: String? = null
		var local7: String? = null
		var local8: String? = null
		var local9: List<InsurancePositionDTO>? = null
		var local10: Int = 0
		var local11: Int = 0
		var local12: String? = null
		var local13: Boolean = false
		input.beginStructure(descriptor).run {
			loop@ while (true) {
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop
					
					0 -> {
						local0 = decodeStringElement(descriptor, 0)
						seen0 = seen0 or 0x1
					}
					
					1 -> {
						local1 = decodeStringElement(descriptor, 1)
						seen0 = seen0 or 0x2
					}
					
					2 -> {
						// Nullable elements are decoded with the plain String serializer and the
						// value read so far, which is null on first occurrence. An explicit null
						// in the input yields null here but still sets the bit.
						local2 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
						seen0 = seen0 or 0x4
					}
					
					3 -> {
						local3 = decodeIntElement(descriptor, 3)
						seen0 = seen0 or 0x8
					}
					
					4 -> {
						local4 = decodeStringElement(descriptor, 4)
						seen0 = seen0 or 0x10
					}
					
					5 -> {
						local5 = decodeNullableSerializableElement(descriptor, 5, String.serializer(), local5)
						seen0 = seen0 or 0x20
					}
					
					6 -> {
						local6 = decodeNullableSerializableElement(descriptor, 6, String.serializer(), local6)
						seen0 = seen0 or 0x40
					}
					
					7 -> {
						local7 = decodeNullableSerializableElement(descriptor, 7, String.serializer(), local7)
						seen0 = seen0 or 0x80
					}
					
					8 -> {
						local8 = decodeStringElement(descriptor, 8)
						seen0 = seen0 or 0x100
					}
					
					9 -> {
						// The serializers[9] entry is cast to the list type this local holds. The
						// cast is unchecked, so the entry must actually serialize
						// List<InsurancePositionDTO>.
						local9 = decodeSerializableElement(descriptor, 9, InsurancePolicyDTO.serializers[9].value as KSerializer<List<InsurancePositionDTO>>, local9)
						seen0 = seen0 or 0x200
					}
					
					10 -> {
						local10 = decodeIntElement(descriptor, 10)
						seen0 = seen0 or 0x400
					}
					
					11 -> {
						local11 = decodeIntElement(descriptor, 11)
						seen0 = seen0 or 0x800
					}
					
					12 -> {
						local12 = decodeNullableSerializableElement(descriptor, 12, String.serializer(), local12)
						seen0 = seen0 or 0x1000
					}
					
					13 -> {
						local13 = decodeBooleanElement(descriptor, 13)
						seen0 = seen0 or 0x2000
					}
					
					else -> throw UnknownFieldException(index)
				}
			}
			endStructure(descriptor)
		}
		// The mask comes first, then the locals in index order. The String locals are nullable
		// here even for required elements, because an element absent from the input leaves its
		// local null.
		return InsurancePolicyDTO(seen0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13)
	}
	
		/**
		 * Every element is written, with nulls going through encodeNullableSerializableElement, so
		 * no element is skipped when its value is null.
		 */
		override fun serialize(encoder: Encoder, value: InsurancePolicyDTO) {
		val output = encoder
		val descriptor: SerialDescriptor = this.descriptor
		output.beginStructure(descriptor).run {
			encodeStringElement(descriptor, 0, value.startDate)
			encodeStringElement(descriptor, 1, value.endDate)
			encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.updatedDate)
			encodeIntElement(descriptor, 3, value.state)
			encodeStringElement(descriptor, 4, value.issuer)
			encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.issuedDate)
			encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.requestedDate)
			encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.seller)
			encodeStringElement(descriptor, 8, value.customer)
			// Encoding uses the same serializers[9] entry and cast as decoding, so the list
			// written here can be read back by deserialize.
			encodeSerializableElement(descriptor, 9, InsurancePolicyDTO.serializers[9].value as KSerializer<List<InsurancePositionDTO>>, value.positions)
			encodeIntElement(descriptor, 10, value.price)
			encodeIntElement(descriptor, 11, value.version)
			encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.voucherId)
			encodeBooleanElement(descriptor, 13, value.purchasedOnSite)
			endStructure(descriptor)
		}
	}
}
