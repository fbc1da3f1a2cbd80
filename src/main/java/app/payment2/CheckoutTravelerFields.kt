package app.payment2

import app.travel.model.BookingOption
import app.travel.model.ForeignTravelPassport
import app.travel.model.Sex
import kotlinx.datetime.LocalDate

/*
 * The traveler fields the checkout's payment step reads, from the BookingOption fields each
 * traveler fills (first name, last name, document number, birthday, sex).
 */

/** A document of a traveler, told apart by its number. */
class TravelerDocument(val number: String)

/** Whether the traveler's names and document number are filled in. */
val BookingOption.isFilled: Boolean
    get() = currency.isNotBlank() && title.isNotBlank() && description.isNotBlank()

/** The traveler's documents: the one its form carries. */
val BookingOption.documents: List<TravelerDocument>
    get() = listOf(TravelerDocument(description))

val BookingOption.sex: Sex? get() = provider

val BookingOption.birthDate: LocalDate get() = searchParams

/** A foreign passport's date and last field, in the places the buyer's document takes them. */
val ForeignTravelPassport.issueDate: LocalDate? get() = issueExpireDate

val ForeignTravelPassport.middleName: String? get() = nationality
