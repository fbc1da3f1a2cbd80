/*
 * Converts between a saved tourist document and its editable form, in both directions.
 * toPassportForm wraps each stored value in a ValidatableField and writes dates as form text.
 * toBookingOption reads the field values back and parses dates with the same ddMMyyyy constant, so
 * changing that pattern changes both sides together. The document type carries the kind across: it
 * is chosen from the option's class when the form is built, and it picks the class again when the
 * option is rebuilt.
 */
package app.documents

import ancillary.PassportForm
import app.core2.ValidatableField
import app.date.formatDate
import app.date.parseDate
import app.date.today
import app.travel.model.BirthCertificate
import app.travel.model.BonusCard
import app.travel.model.BookingOption
import app.travel.model.DocumentType
import app.travel.model.ForeignTravelPassport
import app.travel.model.InternalPassport
import app.travel.model.Nationality
import app.travel.model.PassengerType
import kotlinx.datetime.LocalDate

/*
 * A tourist's document as the booking keeps it (BookingOption: a foreign passport, an internal
 * passport or a birth certificate) and as the document form edits it (PassportForm). Dates are
 * written ddMMyyyy in the form.
 */

private const val FORM_DATE = "ddMMyyyy"

/**
 * A missing date becomes empty text, so the form field is blank rather than absent; under
 * ddMMyyyy, 7 March 2015 is written 07032015.
 */
private fun LocalDate?.toFormText(): String = if (this == null) "" else formatDate(this, FORM_DATE)

/**
 * The form of a saved document for the tourist [id]: every value it holds, not yet validated. A
 * foreign passport of a child without a passport of its own is the parent's passport.
 */
fun BookingOption.toPassportForm(id: Int, isPrimary: Boolean, passengerType: PassengerType): PassportForm {
    // Only the elements of passengers that are BonusCard are kept, each in its own field, and the
    // same list goes into every branch below.
    val cards = passengers.filterIsInstance<BonusCard>().map { ValidatableField(it) }
    // A foreign passport with no nationality is shown as Nationality.RUSSIA. The two other
    // documents turn a null middle name into empty text with noMiddleName set, so toBookingOption
    // can give null back.
    return when (this) {
        is ForeignTravelPassport -> PassportForm(
            id = id,
            isPrimary = isPrimary,
            touristType = touristType,
            documentType = if (childWithoutPassport) DocumentType.ParentForeignPassport else DocumentType.ForeignPassport,
            passengerType = passengerType,
            sex = ValidatableField(sex),
            lastName = ValidatableField(lastName),
            firstName = ValidatableField(firstName),
            birthday = ValidatableField(birthday.toFormText()),
            serialNumber = ValidatableField(serialNumber),
            expireDate = ValidatableField(issueExpireDate.toFormText()),
            nationality = nationality?.let { Nationality(it) } ?: Nationality.RUSSIA,
            hasBonusCards = bonusCardActive,
            bonusCards = cards,
        )
        is InternalPassport -> PassportForm(
            id = id,
            isPrimary = isPrimary,
            touristType = touristType,
            documentType = DocumentType.InternalPassport,
            passengerType = passengerType,
            sex = ValidatableField(sex),
            lastName = ValidatableField(lastName),
            firstName = ValidatableField(firstName),
            middleName = ValidatableField(middleName ?: ""),
            noMiddleName = middleName == null,
            birthday = ValidatableField(birthday.toFormText()),
            serialNumber = ValidatableField(serialNumber),
            issueDate = ValidatableField(issueDate.toFormText()),
            hasBonusCards = bonusCardActive,
            bonusCards = cards,
        )
        is BirthCertificate -> PassportForm(
            id = id,
            isPrimary = isPrimary,
            touristType = touristType,
            documentType = DocumentType.BirthCertificate,
            passengerType = passengerType,
            sex = ValidatableField(sex),
            lastName = ValidatableField(lastName),
            firstName = ValidatableField(firstName),
            middleName = ValidatableField(middleName ?: ""),
            noMiddleName = middleName == null,
            birthday = ValidatableField(birthday.toFormText()),
            serialNumber = ValidatableField(serialNumber),
            issueDate = ValidatableField(issueDate.toFormText()),
            hasBonusCards = bonusCardActive,
            bonusCards = cards,
        )
        else -> PassportForm(
            id = id,
            isPrimary = isPrimary,
            passengerType = passengerType,
            sex = ValidatableField(provider),
            lastName = ValidatableField(title),
            firstName = ValidatableField(currency),
            serialNumber = ValidatableField(description),
            hasBonusCards = isRefundable,
            bonusCards = cards,
        )
    }
}

/**
 * The document a form describes, by its document type. A birthday that does not parse (an
 * unfinished form) is taken as today, which the birthday check of the form never lets through.
 */
fun PassportForm.toBookingOption(): BookingOption {
    val birthDate = parseDate(birthday.value, FORM_DATE) ?: today()
    // Cards are read from the fields as they stand; hasBonusCards is passed separately and does
    // not empty this list when it is off.
    val cards = bonusCards.map { it.value }
    // With noMiddleName set, a typed middle name is dropped; without it, an empty field gives an
    // empty string, not null, so only the flag yields null.
    val middle = if (noMiddleName) null else middleName.value
    // The when has no else branch, so a new document type must be given a branch here before the
    // code compiles.
    return when (documentType) {
        // Both foreign kinds build the same class, and the last argument marks a parent's
        // passport, which toPassportForm reads as childWithoutPassport to restore
        // ParentForeignPassport. Unlike the birthday, the expiry date gets no fallback and is
        // passed on as whatever parseDate returns.
        DocumentType.ForeignPassport, DocumentType.ParentForeignPassport -> ForeignTravelPassport(
            touristType,
            firstName.value,
            lastName.value,
            serialNumber.value,
            birthDate,
            sex.value,
            hasBonusCards,
            cards,
            nationality.name,
            parseDate(expireDate.value, FORM_DATE),
            null,
            documentType == DocumentType.ParentForeignPassport,
        )
        // The internal passport takes only each card's number, while the other two documents take
        // the whole card.
        DocumentType.InternalPassport -> InternalPassport(
            touristType,
            firstName.value,
            lastName.value,
            serialNumber.value,
            birthDate,
            sex.value,
            hasBonusCards,
            cards.map { it.number },
            middle,
            parseDate(issueDate.value, FORM_DATE),
        )
        DocumentType.BirthCertificate -> BirthCertificate(
            touristType,
            firstName.value,
            lastName.value,
            serialNumber.value,
            birthDate,
            sex.value,
            hasBonusCards,
            cards,
            middle,
            parseDate(issueDate.value, FORM_DATE),
        )
    }
}
