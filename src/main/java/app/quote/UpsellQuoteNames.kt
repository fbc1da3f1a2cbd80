package app.quote

import app.blocks.UpsellType
import app.travel.model.TouristGroup
import kotlinx.datetime.LocalDate

/*
 * The quote's add-ons, tourists and transfers as the add-ons view model reads them.
 */

typealias PassengersCount = TouristGroup
typealias TransferDirection = app.travel.model.ChipTravelKind
typealias TransferType = app.travel.model.AccessType
typealias TransferClass = app.travel.model.ChipPricingKind
typealias TransferInfo = app.travel.model.SimpleTransfer
typealias TransferPassengers = app.travel.model.TransferServiceOptions

/** An add-on the quote holds, with its price. */
abstract class QuoteUpsell(val price: Int)

class ConciergeUpsell(price: Int) : QuoteUpsell(price)

class BaggageUpsell(price: Int) : QuoteUpsell(price)

class FlightSpecificationUpsell(price: Int) : QuoteUpsell(price)

/** The insurances (medical and trip cancellation share one add-on) and their prices. */
class InsuranceUpsell(
    price: Int,
    val isMedicalAdded: Boolean,
    val medicalPrice: Int?,
    val isCancellationAdded: Boolean,
    val cancellationPrice: Int?,
) : QuoteUpsell(price)

/** The individual transfers booked there and back. */
class TransferUpsell(price: Int, val there: TransferUpsellItem?, val back: TransferUpsellItem?) : QuoteUpsell(price)

/** A booked (or to be booked) individual transfer: its offer and the tourist's comment. */
data class TransferUpsellItem(val id: String, val comment: String?)

/** A tourist of the quote, by the data the insurances are priced on. */
open class Tourist(
    val firstName: String,
    val lastName: String,
    val birthDate: LocalDate,
    val gender: Int,
)

/** A tourist with a passport, whose citizenship counts for medical insurance. */
class PassportTourist(
    firstName: String,
    lastName: String,
    birthDate: LocalDate,
    gender: Int,
    val citizenship: String,
) : Tourist(firstName, lastName, birthDate, gender)

/** Citizenship by country code. */
enum class Citizenship(val code: String) {
    DOMESTIC("RU"),
}

/** Takes the add-ons of [types] off the quote [quoteId] (removeUpsellByType). */
class RemoveUpsellRequest(val quoteId: String, val types: List<UpsellType>)
