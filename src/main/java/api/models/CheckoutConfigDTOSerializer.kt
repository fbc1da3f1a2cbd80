// Uses kotlinx.serialization's plugin-internal descriptor and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package api.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps CheckoutConfigDTO to a seven-element structure in which indices 0 to 5 are required and
 * only index 6, abTestConfig, is optional. Elements 3 and 4 use serializers from
 * CheckoutConfigDTO.lazySerializers, element 5 uses the PassportExpirationRestrictionDTO
 * serializer and element 6 uses DalroMexConfigDTOSerializer.
 */
object CheckoutConfigDTOSerializer : GeneratedSerializer<CheckoutConfigDTO> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.zalrorio.feature_search.data.api.models.CheckoutConfigDTO",
        this,
        7
    ).apply {
        addElement("currentTime", false)
        addElement("conciergeDefaultPrice", false)
        addElement("loneMaleAllowed", false)
        addElement("paymentTypes", false)
        addElement("acquiringTypes", false)
        addElement("passportExpirationRestriction", false)
        // abTestConfig is the only element added with optional true. This lets deserialize accept
        // input without it and lets serialize leave it out.
        addElement("abTestConfig", true)
    }

    /**
     * Order follows the descriptor indices. The two list elements take lazySerializers slots 3 and
     * 4, the same slots that deserialize and serialize read. Elements 5 and 6 are wrapped in
     * nullable so their descriptors accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        CheckoutConfigDTO.lazySerializers.let {
            arrayOf(
                String.serializer(),
                Int.serializer(),
                Boolean.serializer(),
                it[3].value,
                it[4].value,
                PassportExpirationRestrictionDTO.serializer().nullable,
                DalroMexConfigDTOSerializer.nullable,
            )
        }

    /**
     * The casts are unchecked because lazySerializers values carry no type argument, so the
     * decoded lists come back untyped and are cast to their list types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CheckoutConfigDTO {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = CheckoutConfigDTO.lazySerializers
        var currentTime: String? = null
        // The primitive locals start at 0 and false, so whether they were really decoded is
        // tracked only in seen.
        var conciergeDefaultPrice = 0
        var loneMaleAllowed = false
        var paymentTypes: List<PaymentTypeConfigDTO>? = null
        var acquiringTypes: List<AcquiringTypeConfigDTO>? = null
        var passportExpirationRestriction: PassportExpirationRestrictionDTO? = null
        var abTestConfig: DalroMexConfigDTO? = null
        // One bit per index: 1, 2, 4, 8, 0x10, 0x20 and 0x40 for indices 0 to 6.
        var seen = 0
        var loop = true
        while (loop) {
            // An index of -1 ends the loop, and any index outside 0 to 6 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    currentTime = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    conciergeDefaultPrice = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    loneMaleAllowed = composite.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    paymentTypes = composite.decodeSerializableElement(descriptor, 3, lazySerializers[3].value, paymentTypes) as List<PaymentTypeConfigDTO>
                    seen = seen or 8
                }
                4 -> {
                    acquiringTypes = composite.decodeSerializableElement(descriptor, 4, lazySerializers[4].value, acquiringTypes) as List<AcquiringTypeConfigDTO>
                    seen = seen or 0x10
                }
                5 -> {
                    // Element 5 is required but nullable. The key must appear, its value may be
                    // null, and decoding it sets bit 0x20 in either case.
                    passportExpirationRestriction = composite.decodeNullableSerializableElement(descriptor, 5, PassportExpirationRestrictionDTO.serializer(), passportExpirationRestriction)
                    seen = seen or 0x20
                }
                6 -> {
                    abTestConfig = composite.decodeNullableSerializableElement(descriptor, 6, DalroMexConfigDTOSerializer, abTestConfig)
                    // Bit 0x40 is set here but never checked, since abTestConfig is optional.
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All elements except abTestConfig are required
        if (seen and 0x3f != 0x3f) {
            // The mask 0x3f covers bits 0 to 5 and leaves out 0x40. Example: input with every key
            // except abTestConfig gives seen = 0x3f, which passes. If paymentTypes is also
            // missing, seen = 0x37, and 0x37 and 0x3f = 0x37, so this throws.
            throwMissingFieldException(seen, 0x3f, descriptor)
        }
        // After the check, the !! on currentTime, paymentTypes and acquiringTypes find decoded
        // values. A missing abTestConfig reaches the constructor as null.
        return CheckoutConfigDTO(
            currentTime = currentTime!!,
            conciergeDefaultPrice = conciergeDefaultPrice,
            loneMaleAllowed = loneMaleAllowed,
            paymentTypes = paymentTypes!!,
            acquiringTypes = acquiringTypes!!,
            passportExpirationRestriction = passportExpirationRestriction,
            abTestConfig = abTestConfig,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: CheckoutConfigDTO) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(
                descriptor = descriptor,
                index = 0,
                value = value.currentTime,
            )
            encodeIntElement(
                index = 1,
                value = value.conciergeDefaultPrice,
                descriptor = descriptor
            )
            encodeBooleanElement(
                descriptor = descriptor,
                index = 2,
                value = value.loneMaleAllowed,
            )
            // These are the same lazySerializers slots used in deserialize, cast to typed
            // serializers so the list values can be passed.
            val lazySerializers = CheckoutConfigDTO.lazySerializers
            encodeSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = lazySerializers[3].value as KSerializer<List<PaymentTypeConfigDTO>>,
                value = value.paymentTypes,
            )
            encodeSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = lazySerializers[4].value as KSerializer<List<AcquiringTypeConfigDTO>>,
                value = value.acquiringTypes,
            )
            // Element 5 is always written, null included, because the descriptor marks it
            // required.
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                serializer = PassportExpirationRestrictionDTO.serializer(),
                value = value.passportExpirationRestriction,
            )
            // abTestConfig is written when it is non-null, or when the format asks for default
            // values to be encoded. Otherwise a null is left out, and decoding that output yields
            // null again.
            if (shouldEncodeElementDefault(descriptor, 6) || value.abTestConfig != null ) {
                encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 6,
                    serializer = DalroMexConfigDTOSerializer,
                    value = value.abTestConfig,
                )
            }
        }.endStructure(descriptor)
    }
}
