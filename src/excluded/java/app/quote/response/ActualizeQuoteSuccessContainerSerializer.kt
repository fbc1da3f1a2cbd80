/*
 * Converts RoutesSuccessContainer to and from a six-element structure through
 * kotlinx.serialization's composite encoder and decoder. The descriptor fixes each element's name
 * and index, and childSerializers, deserialize and serialize must all use the same indices. The
 * list elements 2, 4 and 5 take their serializers from RoutesSuccessContainer.lazySerializers at
 * those same positions. Decoding collects a bitmask of the elements seen and hands it to the
 * constructor ahead of the values.
 */
package app.quote.response

import api.models.FirstPaymentDefinitionDTO
import api.models.SurchargeDTO
import api.models.SurchargeDTOSerializer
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

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ActualizeQuoteSuccessContainerSerializer : GeneratedSerializer<RoutesSuccessContainer> {
    /**
     * An element's index is the order of its addElement call. True marks an element optional,
     * which here applies only to firstPaymentDefinitions and availableTransfers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.response.ActualizeQuoteResponseDTO.SuccessContainer",
        this,
        6
    ).apply {
        addElement("price", false)
        addElement("totalPrice", false)
        addElement("routes", false)
        addElement("surcharge", false)
        addElement("firstPaymentDefinitions", true)
        addElement("availableTransfers", true)
    }

    /**
     * The entries must line up with descriptor indices 0 to 5. Only surcharge is nullable, and
     * lazySerializers slots 0, 1 and 3 are not read.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = RoutesSuccessContainer.lazySerializers
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            lazySerializers[2].value,
            SurchargeDTOSerializer.nullable,
            lazySerializers[4].value,
            lazySerializers[5].value
        )
    }

    /**
     * Loops until decodeElementIndex returns -1, taking elements in any order. Keys that never
     * appear keep their starting values: 0 for the prices and null for the rest.
     */
    override fun deserialize(decoder: Decoder): RoutesSuccessContainer {
        val composite = decoder.beginStructure(descriptor)
        // Bit n is set when element n is read, so price, totalPrice and routes alone give 1 + 2 +
        // 4 = 7.
        var flags = 0
        var price = 0
        var totalPrice = 0
        var routes: List<RouteDTO>? = null
        var surcharge: SurchargeDTO? = null
        var firstPaymentDefinitions: List<FirstPaymentDefinitionDTO>? = null
        var availableTransfers: List<ActualizeQuoteAvailableTransfersDTO>? = null

        val lazySerializers = RoutesSuccessContainer.lazySerializers

        var decoding = true
        while (decoding) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false

                0 -> price = composite.decodeIntElement(descriptor, 0).also { flags = flags or (1 shl 0) }
                1 -> totalPrice = composite.decodeIntElement(descriptor, 1).also { flags = flags or (1 shl 1) }
                2 -> routes =
                    (composite.decodeSerializableElement(descriptor, 2, lazySerializers[2].value, routes) as List<RouteDTO>?)
                        .also { flags = flags or (1 shl 2) }

                // An explicit null still sets bit 3, so the mask records that the key was present,
                // not that it held a value.
                3 -> surcharge = composite.decodeNullableSerializableElement(descriptor, 3, SurchargeDTOSerializer, surcharge)
                    .also { flags = flags or (1 shl 3) }

                4 -> firstPaymentDefinitions =
                    (composite.decodeSerializableElement(descriptor, 4, lazySerializers[4].value, firstPaymentDefinitions) as List<FirstPaymentDefinitionDTO>?)
                        .also { flags = flags or (1 shl 4) }

                5 -> availableTransfers =
                    (composite.decodeSerializableElement(descriptor, 5, lazySerializers[5].value, availableTransfers) as List<ActualizeQuoteAvailableTransfersDTO>?)
                        .also { flags = flags or (1 shl 5) }

                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // No missing-field check runs here, so an absent price reaches the constructor as 0 and an
        // absent list as null, with its bit clear.
        return RoutesSuccessContainer(
            flags,
            price,
            totalPrice,
            routes,
            surcharge,
            firstPaymentDefinitions,
            availableTransfers
        )
    }

    override fun serialize(encoder: Encoder, value: RoutesSuccessContainer) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.price)
        encodeIntElement(descriptor, 1, value.totalPrice)
        val lazySerializers = RoutesSuccessContainer.lazySerializers
        encodeSerializableElement(descriptor, 2, lazySerializers[2].value as KSerializer<Any?>, value.routes)
        encodeNullableSerializableElement(descriptor, 3, SurchargeDTOSerializer, value.surcharge)
        // Lists equal to the empty default are skipped unless defaults are encoded
        if (shouldEncodeElementDefault(descriptor, 4) || value.firstPaymentDefinitions != emptyList<Any?>()) encodeSerializableElement(
            descriptor,
            4,
            lazySerializers[4].value as KSerializer<Any?>,
            value.firstPaymentDefinitions
        )

        // Same rule as element 4: an empty list is omitted unless defaults are requested, so
        // decoding that output leaves bit 5 clear.
        if (shouldEncodeElementDefault(descriptor, 5) || value.availableTransfers != emptyList<Any?>()) encodeSerializableElement(
            descriptor,
            5,
            lazySerializers[5].value as KSerializer<Any?>,
            value.availableTransfers
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
