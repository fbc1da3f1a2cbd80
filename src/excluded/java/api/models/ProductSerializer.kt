/*
 * Polymorphic JSON deserializer for Product that picks a concrete serializer from the object's
 * "type" string. Each known tag maps to one product serializer. A missing type key or any
 * unmatched tag falls back to OtherProduct.
 */
package api.models

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ProductSerializer(baseClass: KClass<Product>) : JsonContentPolymorphicSerializer<Product>(baseClass) {
    // Picks the product serializer from the "type" field of the JSON object
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Product> {
        // jsonObject throws if the element is not a JSON object, and jsonPrimitive throws if type
        // holds an object or array; for example {"type":"InsuranceProduct"} selects the Insurance
        // serializer.
        val typeTag: String = element.jsonObject["type"]?.jsonPrimitive?.content
            ?: return OtherProduct.Companion.serializer()
        return when(typeTag) {
            "ConciergeProduct" -> ConciergeDTO.Companion.serializer()
            "AdditionalBaggageProduct" -> AdditionalBaggage.Companion.serializer()
            "FlightSpecificationProduct" -> FlightSpecification.Companion.serializer()
            "InsuranceProduct" -> Insurance.Companion.serializer()
            "TransferProduct" -> Transfer2.Companion.serializer()
            else -> OtherProduct.Companion.serializer()
        }
    }

    companion object {
        /**
         * Shared instance bound to the Product base class, so callers need no new serializer for
         * each use.
         */
        val instance = ProductSerializer(Product::class)
    }
}
