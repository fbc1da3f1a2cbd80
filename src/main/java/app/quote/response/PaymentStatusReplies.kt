package app.quote.response

import app.travel.model.CardCheckStatus
import kotlinx.serialization.Serializable

/** The state of a payment as payment/status and the SBP status answer it. */
@Serializable(with = GetPaymentStatusResponseSerializer::class)
class GetPaymentStatusResponseDTO(val state: Int) {

    /** The form the serializer builds it in (the mask of the fields it read, then the state). */
    constructor(seen: Int, state: Int) : this(state)

    val status: CardCheckStatus? get() = CardCheckStatus.fromCode(state)

    override fun toString(): String = "GetPaymentStatusResponseDTO(state=$state)"
}

/** A bank of the SBP bank list. */
typealias SbpBankDTO = api.models.SbpBank
