package validation

import ancillary.InvalidBirthCertificateNumber
import ancillary.InvalidForeignPassportNumber
import ancillary.InvalidInternalPassportNumber
import ancillary.InvalidRussianForeignPassportNumber
import ancillary.PassportForm
import ancillary.SerialNumberRequired
import ancillary.UnknownParentPassport
import app.core2.Valid
import app.core2.ValidationError
import app.travel.model.DocumentType
import app.travel.model.Nationality
import kotlinx.collections.immutable.ImmutableList

/**
 * The document number check of a tourist's form (FormValidator.validateParentPassports): the
 * number must match the pattern of the form's document, and a parent's foreign passport must be
 * one of the adults' foreign passports on the order. The release build had merged it into
 * app.intercom.composables.MultiActionFunction (kind 2), which hands it on here.
 */
class DocumentNumberValidator(
    val form: PassportForm,
    val validator: FormValidator,
    val adultForeignPassports: ImmutableList<*>,
) : (Any?) -> Any? {

    override fun invoke(viewportHeight: Any?): Any? {
            val cloudConfig = viewportHeight as String

            // An empty string reports its own error before any document-type validator runs.
            if (cloudConfig.isEmpty()) {
                return ValidationError(SerialNumberRequired)
            } else {
                val state = form
                val validators = validator
                return when {
                    state.documentType == DocumentType.BirthCertificate && !validators.passportNumberRegex.containsMatchIn(cloudConfig) -> {
                        ValidationError(InvalidBirthCertificateNumber)
                    }
                    state.documentType == DocumentType.InternalPassport && !validators.tenDigitRegex.containsMatchIn(cloudConfig) -> {
                        ValidationError(InvalidInternalPassportNumber)
                    }
                    // Foreign passports of Russian citizens have nine digits; any other
                    // nationality's need at least eight Latin letters or digits. The two branches
                    // are mutually exclusive.
                    state.documentType == DocumentType.ForeignPassport && state.nationality == Nationality.RUSSIA && !validators.nineDigitRegex.containsMatchIn(cloudConfig) -> {
                        ValidationError(InvalidRussianForeignPassportNumber)
                    }
                    state.documentType == DocumentType.ForeignPassport && state.nationality != Nationality.RUSSIA && !validators.alphanumericRegex.containsMatchIn(cloudConfig) -> {
                        ValidationError(InvalidForeignPassportNumber)
                    }
                    // Only an exact, case-sensitive match with an entry of third is accepted. An
                    // empty list rejects every value.
                    state.documentType == DocumentType.ParentForeignPassport && adultForeignPassports.none { it == cloudConfig } -> {
                        ValidationError(UnknownParentPassport)
                    }
                    else -> Valid
                }
            }
    }
}
