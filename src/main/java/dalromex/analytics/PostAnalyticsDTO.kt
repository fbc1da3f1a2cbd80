/*
 * Holds one analytics post: a list of strings and six required string identifiers. It is encoded
 * and decoded by PostAnalyticsDTOSerializer rather than a plugin-generated serializer. While
 * decoding, the serializer collects each field into a nullable local and then calls the internal
 * constructor. That constructor checks a seven-bit presence mask before it unwraps the values. The
 * companion's lazy serializer array is shared with that serializer.
 */
package dalromex.analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PostAnalyticsDTOSerializer::class)
data class PostAnalyticsDTO(
    val dalroMex: List<String>,
    val platformUuid: String,
    val applicationUuid: String,
    val regionUuid: String,
    val abTestUuid: String,
    val sessionUuid: String,
    val clientUuid: String,
) {
    // Used by the serializer: `seen` holds one bit per decoded property, all seven are required.
    @OptIn(InternalSerializationApi::class)
    internal constructor(
        seen: Int,
        dalroMex: List<String>?,
        platformUuid: String?,
        applicationUuid: String?,
        regionUuid: String?,
        abTestUuid: String?,
        sessionUuid: String?,
        clientUuid: String?,
    ) : this(
        run {
            // 0x7f is 127, the low seven bits, one per element index; for example seen = 0x7e
            // (index 0 absent) fails here, and the exception lists the missing names from the
            // descriptor.
            if (127 != (seen and 0x7f)) {
                throwMissingFieldException(seen, 127, PostAnalyticsDTOSerializer.descriptor)
            }
            dalroMex!!
        },
        platformUuid!!,
        applicationUuid!!,
        regionUuid!!,
        abTestUuid!!,
        sessionUuid!!,
        clientUuid!!,
    )

    companion object {
        // Only slot 0 is filled, for the list field; the string fields use String.serializer()
        // directly. PUBLICATION mode lets racing threads each build the list serializer, but only
        // one value is kept.
        val lazySerializers = arrayOfNulls<Lazy<KSerializer<*>>>(7)
            .also { it[0] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) } }
    }
}
