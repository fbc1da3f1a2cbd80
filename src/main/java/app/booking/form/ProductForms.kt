package app.booking.form

import app.booking.model.MutableBookingField
import app.quote.TransferUpsellItem
import app.travel.model.ChipDisplayMode
import app.travel.model.ExtraBaggage2

/**
 * An add-on of a quote as its form hands it to the quote repository (ApiRepository.submitEvent):
 * the visa or insurance with the tourists' documents it covers, the extra baggage there and back,
 * the concierge, the flight specification, or the transfers there and back. [id] is the quote's.
 */
sealed class ProductFormContract(val id: String) {
    class Visa(id: String, val fields: List<MutableBookingField>) : ProductFormContract(id)

    class AdditionalBaggage(
        id: String,
        val forwardSegmentId: String?,
        val backwardSegmentId: String?,
        val forwardBaggage: ExtraBaggage2?,
        val backwardBaggage: ExtraBaggage2?,
    ) : ProductFormContract(id)

    class Concierge(id: String) : ProductFormContract(id)

    class FlightSpecification(id: String) : ProductFormContract(id)

    class Insurance(
        id: String,
        val isSelected: Boolean,
        val isRequired: Boolean,
        val fields: List<MutableBookingField>,
    ) : ProductFormContract(id)

    class Transfer(id: String, val arrival: TransferUpsellItem?, val departure: TransferUpsellItem?) : ProductFormContract(id)
}

/**
 * What completes a quote (ApiRepository.fetchCompleteQuote, updateDevice): the quote, its payment
 * type and first payment plan, and the buyer with the buyer's document.
 */
class RegistrationSbpPayRequest(
    val uuid: String,
    val paymentType: ChipDisplayMode,
    val firstPaymentDefinitionId: Int?,
    val customer: Any,
)
