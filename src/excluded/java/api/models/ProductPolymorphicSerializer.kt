/*
 * Picks the deserializer for a JSON product from the string in its "type" field, before the rest
 * of the object is decoded, so one ProductDTO-typed field can hold any of several concrete product
 * classes. Input that is not a JSON object, or whose "type" is not a primitive, makes the
 * jsonObject or jsonPrimitive accessor throw.
 */
package api.models

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class ProductPolymorphicSerializer(
    baseClass: KClass<ProductDTO>,
) : JsonContentPolymorphicSerializer<ProductDTO>(baseClass) {
    override fun selectDeserializer(
        element: JsonElement,
    ): DeserializationStrategy<out ProductDTO> = when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "FlightSpecificationProduct" -> FlightSpecification.serializer()
            "InsuranceProduct" -> Insurance.serializer()
            "ConciergeProduct" -> ConciergeDto.serializer()
            "TransferProduct" -> Transfer.serializer()
            "AdditionalBaggageProduct" -> AdditionalBaggage.serializer()
            "VisaProduct" -> VisaDTO.serializer()
            // Missing or unrecognised types fall back to a generic product.
            else ->
                OtherProduct.serializer()
        }

    companion object {
        /**
         * A single shared instance, bound to ProductDTO as its base class.
         */
        val instance = ProductPolymorphicSerializer(ProductDTO::class)
    }
}
