// Uses the serialization runtime's internal serializers and descriptor class directly.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Maps ThreeDS to a three-element structure: a required Boolean need3ds, an optional nullable
 * redirect URL string and an optional nullable redirect request handled by
 * JsonElementTransformSerializer.instance.
 */
public object ThreeDSSerializer : GeneratedSerializer<ThreeDS> {
    override val descriptor: SerialDescriptor

    init {
        val builder = PluginGeneratedSerialDescriptor("ru.zalrorio.feature_search.data.api.models.PaymentDTO.ThreeDS", ThreeDSSerializer, 3)
        builder.addElement("need3ds", false)
        // Elements 1 and 2 are flagged optional. Element 2's serial key is redirectRequestParams,
        // while the property is redirectRequest.
        builder.addElement("redirectUrl", true)
        builder.addElement("redirectRequestParams", true)
        descriptor = builder
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer, StringSerializer.nullable, JsonElementTransformSerializer.instance.nullable)
    }

    public override fun deserialize(decoder: Decoder): ThreeDS {
        var dataSet = 0
        // These values are used when a key is missing: false and two nulls, with the matching bit
        // left clear.
        var need3ds = false
        var redirectUrl: String? = null
        var redirectRequest: ThreeDsRedirectRequest? = null
        var inputClassAlive = true
        val desc = this.descriptor
        val reader = decoder.beginStructure(desc)
        while (inputClassAlive) {
            // Loops until -1. Indices above 2 throw UnknownFieldException.
            val fieldIndex = reader.decodeElementIndex(desc)
            when (fieldIndex) {
                -1 -> inputClassAlive = false
                0 -> {
                    need3ds = reader.decodeBooleanElement(desc, 0)
                    dataSet = dataSet or 1
                }
                1 -> {
                    redirectUrl = reader.decodeNullableSerializableElement(desc, 1, StringSerializer, redirectUrl)
                    // Bits 1, 2 and 4 mark need3ds, redirectUrl and the redirect request. For
                    // example, input with only need3ds yields mask 1.
                    dataSet = dataSet or 2
                }
                2 -> {
                    // Uses the same instance as childSerializers and serialize, so reading and
                    // writing element 2 go through one serializer.
                    redirectRequest = reader.decodeNullableSerializableElement(desc, 2, JsonElementTransformSerializer.instance, redirectRequest)
                    dataSet = dataSet or 4
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        reader.endStructure(desc)
        // The mask of decoded fields goes first, as the deserialization constructor expects.
        val dto = ThreeDS(dataSet, need3ds, redirectUrl, redirectRequest)
        return dto
    }

    public override fun serialize(encoder: Encoder, value: ThreeDS) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        // need3ds is always written.
        output.encodeBooleanElement(desc, 0, value.need3ds)
        // A null optional field is dropped from the output unless the encoder asks for defaults.
        // Non-null values are always written.
        if (output.shouldEncodeElementDefault(desc, 1) || value.redirectUrl != null) {
            output.encodeNullableSerializableElement(desc, 1, StringSerializer, value.redirectUrl)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.redirectRequest != null) {
            output.encodeNullableSerializableElement(desc, 2, JsonElementTransformSerializer.instance, value.redirectRequest)
        }
        output.endStructure(desc)
    }

    /**
     * Empty because ThreeDS takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
