@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package cdn.host

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class CdnHostDTO(
    val host: String
) {
    // Used when decoding; fails if the required "cdnHost" field was not present.
    constructor(seen1: Int, host: String?) : this(
        if (1 != (seen1 and 1)) {
            // Bit 0 clear means cdnHost was absent; the throw runs only if this call returns.
            throwMissingFieldException(seen1, 1, CdnHostDTOSerializer.descriptor)
            throw NullPointerException()
        } else {
            host!!
        }
    )
}
