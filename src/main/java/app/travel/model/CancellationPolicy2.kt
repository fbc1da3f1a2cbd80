/*
 * Pairs an optional free-cancellation cutoff of type B_2 with a list of KPolicy entries.
 * CancellationPolicySerializer decodes it through the bitmask constructor below.
 */
package app.travel.model

import bd.B_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = CancellationPolicySerializer::class)
data class CancellationPolicy2(val freeCancellationDateBefore: B_2?, val policies: List<KPolicy>) {

    // Used by the serializer: fails unless both fields were decoded.
    constructor(seen: Int, freeCancellationDateBefore: B_2?, policies: List<KPolicy>?) : this(
        run {
            // Bits 1 and 2 stand for freeCancellationDateBefore and policies. A null cutoff passes
            // when its bit is set, but a mask of 1 throws before policies!! is reached.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, CancellationPolicySerializer.descriptor)
            }
            freeCancellationDateBefore
        },
        policies!!,
    )

    override fun toString(): String =
        "KCancellationPolicy(freeCancellationDateBefore=$freeCancellationDateBefore, policies=$policies)"

    companion object {
        /**
         * Slot 0 is null, so only policies has a shared, lazily built serializer.
         */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(KPolicy.serializer()) },
        )

        val EMPTY = CancellationPolicy2(null, emptyList())
    }
}
