package app.quote.response

import kotlinx.serialization.Serializable

/** The customer-consents reply: whether the customer has agreed (read by its hand-written serializer). */
@Serializable(with = CustomerConsentsResponseSerializer::class)
class CustomerConsentsResponseDTO(val agreed: Boolean) {
    /** The constructor the serializer calls, with the mask of the fields it read. */
    constructor(seen: Int, agreed: Boolean) : this(agreed)
}

typealias CustomerConsentsResponse = CustomerConsentsResponseDTO
