/*
 * Hand-written kotlinx serializer for Insurance2 under the serial name InsuranceProduct, with two
 * Int prices and a policies list. deserialize reads elements in whatever order the decoder gives,
 * records each one seen in a bitmask and passes that mask to the Insurance2 constructor. serialize
 * writes all three in index order, so init, childSerializers and both methods must agree on
 * indices.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object InsuranceProductSerializer2 : GeneratedSerializer<Insurance2> {
    override val descriptor: SerialDescriptor

    init {
        // Element indices follow addElement order: price is 0, totalPrice 1 and policies 2, and
        // none is flagged optional.
        val pluginDescriptor = PluginGeneratedSerialDescriptor("InsuranceProduct", this, 3)
        pluginDescriptor.addElement("price", false)
        pluginDescriptor.addElement("totalPrice", false)
        pluginDescriptor.addElement("policies", false)
        descriptor = pluginDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun childSerializers(): Array<KSerializer<*>> {
        // The returned array is indexed like the descriptor, so the policies serializer goes last,
        // after the Int serializer used twice.
        val kSerializer = Insurance2.serializers[2].value
        val kSerializer1 = Int.serializer()
        return arrayOf(kSerializer1, kSerializer1, kSerializer)
    }

    override fun deserialize(decoder: Decoder): Insurance2 {
        var isMutable = true
        var i: Int
        var policies: Any? = null
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val kSerializerArr = Insurance2.serializers
        var price = 0
        var totalPrice = 0
        // Each decoded element sets its bit in i
        i = 0
        while (isMutable) {
            // -1 means no elements remain, and any index outside 0..2 throws
            // UnknownFieldException.
            when (val decodeMode = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> isMutable = false
                0 -> {
                    price = beginStructure.decodeIntElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    totalPrice = beginStructure.decodeIntElement(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    // The policies value decoded so far is passed back as previousValue, which
                    // matters only if the input repeats this element.
                    policies = beginStructure.decodeSerializableElement(descriptor, 2, kSerializerArr[2].value, policies)
                    i = i or 4
                }
                else -> throw UnknownFieldException(decodeMode)
            }

        }
        beginStructure.endStructure(descriptor)
        // Absent prices stay 0 and absent policies stay null; for example, decoding only price and
        // policies gives mask 1 or 4 = 5, with bit 2 clear for totalPrice.
        return Insurance2(i, price, totalPrice, policies as List<*>?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Insurance2) {
        val descriptor = this.descriptor
        val b = encoder.beginStructure(descriptor)
        b.encodeIntElement(descriptor, 0, value.price)
        b.encodeIntElement(descriptor, 1, value.totalPrice)
        // Policies are always written, even when null, through the shared serializer cast to
        // KSerializer<Any?>.
        b.encodeSerializableElement(
            descriptor,
            2,
            Insurance2.serializers[2].value as KSerializer<Any?>,
            value.policies
        )
        b.endStructure(descriptor)
    }
}
