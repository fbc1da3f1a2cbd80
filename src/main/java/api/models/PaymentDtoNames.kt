package api.models

import app.quote.response.SbpBankDTO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** The card payment reply as PaymentDtoSerializer builds it (the mask of the fields it read first). */
fun PaymentDTO(seen: Int, paymentUuid: String, threeDS: ThreeDS?): PaymentDTO =
    PaymentDTO(paymentUuid, threeDS ?: ThreeDS(false, null, null))

/** The serializer object itself, under the name the decompiled serializers read it by. */
val JsonElementTransformSerializer.instance: JsonElementTransformSerializer get() = this

/**
 * The list serializers that the replies' lazySerializers tables create on first use; [kind]
 * selects the element type (28: a quote's tests, 29: the SBP banks).
 */
class SerializerDispatcher(val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        28 -> ListSerializer(dalromex.ABTestDTO.serializer())
        29 -> ListSerializer(SbpBankDTO.serializer())
        else -> throw IllegalArgumentException("No list serializer of kind $kind")
    }
}
