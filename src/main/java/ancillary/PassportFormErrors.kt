package ancillary

import app.travel.model.PassportExpirationRestriction

/*
 * Why a field of a tourist's document form is invalid (ValidationError.error): the validators of
 * package validation report one of these, and the form shows its message under the field.
 */
sealed class PassportFormError

/** The date field is empty. */
object DateRequired : PassportFormError()

/** The date is not a valid ddMMyyyy date. */
object InvalidDate : PassportFormError()

/** The date of birth lies in the future. */
object DateInFuture : PassportFormError()

/** The age exceeds the longest plausible one. */
object AgeTooHigh : PassportFormError()

/** The tourist is too young to travel without an adult. */
object UnderAdultAge : PassportFormError()

/** Too young for an internal passport (issued from 14). */
object TooYoungForInternalPassport : PassportFormError()

/** Too old to travel on a birth certificate (valid up to 14). */
object TooOldForBirthCertificate : PassportFormError()

/** Too old to be entered in a parent's passport. */
object TooOldForParentPassport : PassportFormError()

/** Past the age limit for a child in a parent's foreign passport. */
object ParentPassportAgeLimit : PassportFormError()

/** Too young to book as an adult. */
object TooYoungForAdult : PassportFormError()

/** Too old to book as a child. */
object TooOldForChild : PassportFormError()

/** The document has expired. */
object DocumentExpired : PassportFormError()

/** The document expires before the trip ends. */
object ExpiresBeforeTripEnd : PassportFormError()

/** The document expires too soon after the trip (the country's restriction, shown with the message). */
data class ExpiresTooSoon(val restriction: PassportExpirationRestriction) : PassportFormError()

/** The sex is not chosen. */
object SexRequired : PassportFormError()

/** A bonus card number is not 4 to 20 digits. */
object InvalidBonusCardNumber : PassportFormError()

/** An internal passport's issue date is not after the date of birth. */
object IssueDateNotAfterBirth : PassportFormError()

/** A birth certificate's issue date lies before the date of birth. */
object IssueDateBeforeBirth : PassportFormError()

/** The document number is empty. */
object SerialNumberRequired : PassportFormError()

/** A birth certificate number is not Roman numerals, two Cyrillic letters and six digits. */
object InvalidBirthCertificateNumber : PassportFormError()

/** An internal passport number is not ten digits. */
object InvalidInternalPassportNumber : PassportFormError()

/** A Russian citizen's foreign passport number is not nine digits. */
object InvalidRussianForeignPassportNumber : PassportFormError()

/** A foreign passport number is not at least eight Latin letters or digits. */
object InvalidForeignPassportNumber : PassportFormError()

/** The parent's passport number is none of the adults' foreign passports on the order. */
object UnknownParentPassport : PassportFormError()

/** A name is empty. */
object NameRequired : PassportFormError()

/** A name on a Russian document is not in Cyrillic letters. */
object CyrillicNameOnly : PassportFormError()

/** A name on a foreign passport is not in Latin letters. */
object LatinNameOnly : PassportFormError()

/** A name is shorter than two letters. */
object NameTooShort : PassportFormError()
