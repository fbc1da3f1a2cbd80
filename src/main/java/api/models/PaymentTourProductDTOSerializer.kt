/*
 * Converts PaymentTourProductDTO to and from an eighteen-element structure whose elements are
 * mostly nested DTOs, each handled by that DTO's own serializer. Three elements, checkInDate,
 * checkOutDate and unspecifiedRoute, are nullable and marked optional, and all the others are
 * required. Decoding fills one local per element and a presence bit mask in whatever order the
 * input supplies them, then passes both to the DTO constructor. Encoding writes the required
 * elements unconditionally and skips an optional one only when its value is null and the format
 * declines to encode defaults. The descriptor, childSerializers and both methods must share one
 * index order, 0 to 17.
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
object PaymentTourProductDTOSerializer : GeneratedSerializer<PaymentTourProductDTO> {
	
	/**
	 * The three isOptional = true entries let the input omit those elements; deserialize then
	 * leaves their bit clear and their local null.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentTourProductDTO") {
		element("identity", String.serializer().descriptor, listOf(), isOptional = false)
		element("price", Int.serializer().descriptor, listOf(), isOptional = false)
		element("nights", Int.serializer().descriptor, listOf(), isOptional = false)
		element("checkInDate", String.serializer().nullable.descriptor, listOf(), isOptional = true)
		element("checkOutDate", String.serializer().nullable.descriptor, listOf(), isOptional = true)
		element("departureCity", CityDTO.serializer().descriptor, listOf(), isOptional = false)
		element("operator", OperatorDTO.serializer().descriptor, listOf(), isOptional = false)
		element("surcharge", SurchargeDTO.serializer().descriptor, listOf(), isOptional = false)
		element("country", PaymentCountryDTO.serializer().descriptor, listOf(), isOptional = false)
		element("resort", SimpleResortDTO.serializer().descriptor, listOf(), isOptional = false)
		element("hotel", PaymentHotelDTO.serializer().descriptor, listOf(), isOptional = false)
		element("room", PaymentRoomDTO.serializer().descriptor, listOf(), isOptional = false)
		element("meal", MealDTO.serializer().descriptor, listOf(), isOptional = false)
		element("touristGroup", TouristGroupDTO.serializer().descriptor, listOf(), isOptional = false)
		element("currentRoute", PaymentRouteDTO.serializer().descriptor, listOf(), isOptional = false)
		element("baseInsurance", BaseInsuranceDTO.serializer().descriptor, listOf(), isOptional = false)
		element("transfer", SimpleTransferDTO.serializer().descriptor, listOf(), isOptional = false)
		element("unspecifiedRoute", UnspecifiedRouteDTO.serializer().nullable.descriptor, listOf(), isOptional = true)
	}
	
	/**
	 * There is one entry per descriptor element, in the same index order, and each nested DTO uses
	 * that type's own serializer().
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
		     String.serializer(),
		     Int.serializer(),
		     Int.serializer(),
		     String.serializer().nullable,
		     String.serializer().nullable,
		     CityDTO.serializer(),
		     OperatorDTO.serializer(),
		     SurchargeDTO.serializer(),
		     PaymentCountryDTO.serializer(),
		     SimpleResortDTO.serializer(),
		     PaymentHotelDTO.serializer(),
		     PaymentRoomDTO.serializer(),
		     MealDTO.serializer(),
		     TouristGroupDTO.serializer(),
		     PaymentRouteDTO.serializer(),
		     BaseInsuranceDTO.serializer(),
		     SimpleTransferDTO.serializer(),
		     UnspecifiedRouteDTO.serializer().nullable
		)
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	
	override fun deserialize(decoder: Decoder): PaymentTourProductDTO {
		val input = decoder
		val descriptor: SerialDescriptor = this.descriptor
		// With all eighteen elements read the mask is 0x3FFFF. Bit i is 1 shl i, so
		// unspecifiedRoute at index 17 is 0x20000, and if it is absent that bit stays clear.
		var seen0: Int = 0
		var local0: String? = null
		var local1: Int = 0
		var local2: Int = 0
		var local3: String? = null
		var local4: String? = null
		var local5: CityDTO? = null
		var local6: OperatorDTO? = null
		var local7: SurchargeDTO? = null
		var local8: PaymentCountryDTO? = null
		var local9: SimpleResortDTO? = null
		var local10: PaymentHotelDTO? = null
		var local11: PaymentRoomDTO? = null
		var local12: MealDTO? = null
		var local13: TouristGroupDTO? = null
		var local14: PaymentRouteDTO? = null
		var local15: BaseInsuranceDTO? = null
		var local16: SimpleTransferDTO? = null
		// Nested DTO locals start as null and stay null if their element never appears in the
		// input; only the two Int locals default to 0.
		var local17: UnspecifiedRouteDTO? = null
		input.beginStructure(descriptor).run {
			loop@ while (true) {
				// Elements may arrive in any order. The loop ends at DECODE_DONE, and any index
				// outside 0–17 raises UnknownFieldException.
				when (val index = decodeElementIndex(descriptor)) {
					CompositeDecoder.DECODE_DONE -> break@loop
					
					0 -> {
						local0 = decodeStringElement(descriptor, 0)
						seen0 = seen0 or 0x1
					}
					
					1 -> {
						local1 = decodeIntElement(descriptor, 1)
						seen0 = seen0 or 0x2
					}
					
					2 -> {
						local2 = decodeIntElement(descriptor, 2)
						seen0 = seen0 or 0x4
					}
					
					3 -> {
						// For the nullable date strings, an explicit null in the input sets the
						// bit with a null value, while an omitted element leaves both the bit and
						// the local untouched.
						local3 = decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
						seen0 = seen0 or 0x8
					}
					
					4 -> {
						local4 = decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
						seen0 = seen0 or 0x10
					}
					
					5 -> {
						// Nested DTOs are decoded by their own serializers, with the value read so
						// far (null on first occurrence) passed as the previous value.
						local5 = decodeSerializableElement(descriptor, 5, CityDTO.serializer(), local5)
						seen0 = seen0 or 0x20
					}
					
					6 -> {
						local6 = decodeSerializableElement(descriptor, 6, OperatorDTO.serializer(), local6)
						seen0 = seen0 or 0x40
					}
					
					7 -> {
						local7 = decodeSerializableElement(descriptor, 7, SurchargeDTO.serializer(), local7)
						seen0 = seen0 or 0x80
					}
					
					8 -> {
						local8 = decodeSerializableElement(descriptor, 8, PaymentCountryDTO.serializer(), local8)
						seen0 = seen0 or 0x100
					}
					
					9 -> {
						local9 = decodeSerializableElement(descriptor, 9, SimpleResortDTO.serializer(), local9)
						seen0 = seen0 or 0x200
					}
					
					10 -> {
						local10 = decodeSerializableElement(descriptor, 10, PaymentHotelDTO.serializer(), local10)
						seen0 = seen0 or 0x400
					}
					
					11 -> {
						local11 = decodeSerializableElement(descriptor, 11, PaymentRoomDTO.serializer(), local11)
						seen0 = seen0 or 0x800
					}
					
					12 -> {
						local12 = decodeSerializableElement(descriptor, 12, MealDTO.serializer(), local12)
						seen0 = seen0 or 0x1000
					}
					
					13 -> {
						local13 = decodeSerializableElement(descriptor, 13, TouristGroupDTO.serializer(), local13)
						seen0 = seen0 or 0x2000
					}
					
					14 -> {
						local14 = decodeSerializableElement(descriptor, 14, PaymentRouteDTO.serializer(), local14)
						seen0 = seen0 or 0x4000
					}
					
					15 -> {
						local15 = decodeSerializableElement(descriptor, 15, BaseInsuranceDTO.serializer(), local15)
						seen0 = seen0 or 0x8000
					}
					
					16 -> {
						local16 = decodeSerializableElement(descriptor, 16, SimpleTransferDTO.serializer(), local16)
						seen0 = seen0 or 0x10000
					}
					
					17 -> {
						// This follows the same nullable path as the dates, but uses the nested
						// UnspecifiedRouteDTO serializer.
						local17 = decodeNullableSerializableElement(descriptor, 17, UnspecifiedRouteDTO.serializer(), local17)
						seen0 = seen0 or 0x20000
					}
					
					else -> throw UnknownFieldException(index)
				}
			}
			endStructure(descriptor)
		}
		// The arguments are the mask followed by the locals in index order 0–17. The constructor
		// receives null for any required nested element that was absent.
		return PaymentTourProductDTO(seen0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14, local15, local16, local17)
	}
	
	/**
	 * Unlike deserialize, this method keeps the composite encoder in a local and calls it
	 * directly; the endStructure at the end closes the structure opened here.
	 */
	override fun serialize(encoder: Encoder, value: PaymentTourProductDTO) {
		val descriptor: SerialDescriptor = this.descriptor
		val output = encoder.beginStructure(descriptor)
	
		output.encodeStringElement(descriptor, 0, value.identity)
		output.encodeIntElement(descriptor, 1, value.price)
		output.encodeIntElement(descriptor, 2, value.nights)
		// A non-null date is always written. A null date is skipped entirely when the format says
		// defaults need not be encoded; for Json this follows its encodeDefaults setting.
		if(output.shouldEncodeElementDefault(descriptor, 3) || value.checkInDate != null) {
			output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.checkInDate)
		}
		if(output.shouldEncodeElementDefault(descriptor, 4) || value.checkOutDate != null) {
			output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.checkOutDate)
		}
		// Required nested elements 5 through 16 are always written, in index order, each with the
		// serializer childSerializers lists for it.
		output.encodeSerializableElement(descriptor, 5, CityDTO.serializer(), value.departureCity)
		output.encodeSerializableElement(descriptor, 6, OperatorDTO.serializer(), value.operator)
		output.encodeSerializableElement(descriptor, 7, SurchargeDTO.serializer(), value.surcharge)
		output.encodeSerializableElement(descriptor, 8, PaymentCountryDTO.serializer(), value.country)
		output.encodeSerializableElement(descriptor, 9, SimpleResortDTO.serializer(), value.resort)
		output.encodeSerializableElement(descriptor, 10, PaymentHotelDTO.serializer(), value.hotel)
		output.encodeSerializableElement(descriptor, 11, PaymentRoomDTO.serializer(), value.room)
		output.encodeSerializableElement(descriptor, 12, MealDTO.serializer(), value.meal)
		output.encodeSerializableElement(descriptor, 13, TouristGroupDTO.serializer(), value.touristGroup)
		output.encodeSerializableElement(descriptor, 14, PaymentRouteDTO.serializer(), value.currentRoute)
		output.encodeSerializableElement(descriptor, 15, BaseInsuranceDTO.serializer(), value.baseInsurance)
		output.encodeSerializableElement(descriptor, 16, SimpleTransferDTO.serializer(), value.transfer)
		// The same rule as the dates applies: a null unspecifiedRoute is dropped unless the format
		// asks for defaults.
		if(output.shouldEncodeElementDefault(descriptor, 17) || value.unspecifiedRoute != null) {
			output.encodeNullableSerializableElement(descriptor, 17, UnspecifiedRouteDTO.serializer(), value.unspecifiedRoute)
		}
	
		// This call must follow the last element; without it the structure opened above would be
		// left unclosed in the output.
		output.endStructure(descriptor)
		
	}
}
