/*
 * Converts ActualizeQuoteErrorContainer to and from a structure of six optional, nullable
 * elements. deserialize reads elements by index in any order, starts each one from null and builds
 * the object from whatever was found. Because every constructor default is null, no presence
 * bitmask is needed. serialize writes each element only when its value is non-null or the format
 * asks for defaults, so decoding its output yields the same values.
 */
package app.quote.response

import api.models.FirstPaymentDefinitionDTO
import api.models.FirstPaymentDefinitionSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ActualizeQuoteErrorContainerSerializer : GeneratedSerializer<ActualizeQuoteErrorContainer> {
    /**
     * All six elements are marked optional, so none is required on decode and any may be skipped
     * on encode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.response.ActualizeQuoteResponseDTO.ErrorContainer",
        this,
        6
    ).apply {
        addElement("isValid", true)
        addElement("orderNotCustomerEditable", true)
        addElement("orderUuid", true)
        addElement("firstPaymentDefinition", true)
        addElement("isPaylate", true)
        addElement("paylateRedirectLink", true)
    }

    /**
     * The order must match the descriptor indices. Each entry is nullable, matching the nullable
     * decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        FirstPaymentDefinitionSerializer.nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ActualizeQuoteErrorContainer {
        val composite = decoder.beginStructure(descriptor)
        // Starting values of null match the constructor defaults, so a key absent from the input
        // gives the same result as a key set to null.
        var isValid: Boolean? = null
        var orderNotCustomerEditable: Boolean? = null
        var orderUuid: String? = null
        var firstPaymentDefinition: FirstPaymentDefinitionDTO? = null
        var isPaylate: Boolean? = null
        var paylateRedirectLink: String? = null

        var decoding = true
        while (decoding) {
            // -1 means no elements remain, and any index outside 0 to 5 throws
            // UnknownFieldException.
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false

                // The current value is passed as previousValue so the decoder can update it if the
                // key repeats. An explicit null in the input comes back as null.
                0 -> isValid = composite.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    Boolean.serializer(),
                    isValid
                )

                1 -> orderNotCustomerEditable = composite.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    Boolean.serializer(),
                    orderNotCustomerEditable
                )

                2 -> orderUuid = composite.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    orderUuid
                )

                // The nested definition is read with FirstPaymentDefinitionSerializer, and a null
                // in the input leaves firstPaymentDefinition null.
                3 -> firstPaymentDefinition = composite.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    FirstPaymentDefinitionSerializer,
                    firstPaymentDefinition
                )

                4 -> isPaylate = composite.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    Boolean.serializer(),
                    isPaylate
                )

                5 -> paylateRedirectLink = composite.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    String.serializer(),
                    paylateRedirectLink
                )

                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Arguments go in constructor order, which is the same as descriptor order.
        return ActualizeQuoteErrorContainer(
            isValid,
            orderNotCustomerEditable,
            orderUuid,
            firstPaymentDefinition,
            isPaylate,
            paylateRedirectLink
        )
    }

    /**
     * Elements are written in index order, each guarded by the same null-or-defaults test.
     */
    override fun serialize(encoder: Encoder, value: ActualizeQuoteErrorContainer) = encoder.encodeStructure(descriptor) {
        // For example, with isValid = true and everything else null, a format that skips defaults
        // writes only isValid. If shouldEncodeElementDefault returns true for every index, all six
        // are written, nulls included.
        if (shouldEncodeElementDefault(descriptor, 0) || value.isValid != null) encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isValid)
        if (shouldEncodeElementDefault(descriptor, 1) || value.orderNotCustomerEditable != null) encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.orderNotCustomerEditable)
        if (shouldEncodeElementDefault(descriptor, 2) || value.orderUuid != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.orderUuid)
        if (shouldEncodeElementDefault(descriptor, 3) || value.firstPaymentDefinition != null) encodeNullableSerializableElement(descriptor, 3, FirstPaymentDefinitionSerializer, value.firstPaymentDefinition)
        if (shouldEncodeElementDefault(descriptor, 4) || value.isPaylate != null) encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.isPaylate)
        if (shouldEncodeElementDefault(descriptor, 5) || value.paylateRedirectLink != null) encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.paylateRedirectLink)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
