/*
 * Checks a birth date typed as day, month and four-digit year against the form's ages and the
 * limits held in FormValidator. It returns either the first rule that fails as a ValidationError,
 * or Valid. The when tests run top to bottom, so an empty value reports DateRequired before any
 * parse failure, and the age ceiling is tested before the future-date test.
 */
package validation

import app.date.parseDate
import app.date.today
import ancillary.AgeTooHigh
import ancillary.DateInFuture
import ancillary.DateRequired
import ancillary.InvalidDate
import ancillary.ParentPassportAgeLimit
import ancillary.PassportForm
import ancillary.TooOldForBirthCertificate
import ancillary.TooOldForChild
import ancillary.TooOldForParentPassport
import ancillary.TooYoungForAdult
import ancillary.TooYoungForInternalPassport
import ancillary.UnderAdultAge
import app.core2.FieldStatus
import app.core2.Valid
import app.core2.ValidationError
import app.travel.model.DocumentType
import app.travel.model.PassengerType

/**
 * Being an (Any?) -> FieldStatus, it can be passed straight to FormValidator.applyValidator;
 * parentCheck and forceCheck each switch on one of the two parent-passport age rules.
 */
class DateOfBirthValidator(
    val form: PassportForm,
    val validator: FormValidator,
    val parentCheck: Boolean,
    val forceCheck: Boolean,
) : (Any?) -> FieldStatus {
    override fun invoke(p1: Any?): FieldStatus {
        // A null or non-String value fails this cast.
        val value = p1 as String
        val parsed = value.parseDate("ddMMyyyy")
        val validator1 = validator

        // Missing ages count as 0, so an unknown age never trips the upper limits but does trip
        // any minimum-age rule that applies, such as UnderAdultAge or TooYoungForAdult.
        val age = form.ageYears ?: 0
        val documentAge = form.documentAgeYears ?: 0

        return when {
            value.isEmpty() -> {
                ValidationError(DateRequired)
            }

            parsed == null -> {
                ValidationError(InvalidDate)
            }

            // Compares the age in years with maxNameLength, which is 140, so an age of 141 fails
            // here.
            age > validator1.maxNameLength -> {
                ValidationError(AgeTooHigh)
            }

            parsed > today() -> {
                ValidationError(DateInFuture)
            }

            // Only this rule uses ageYears; every rule below uses documentAgeYears.
            form.requiresAdultCompanion && age < validator1.adultAge -> {
                ValidationError(UnderAdultAge)
            }

            form.documentType == DocumentType.InternalPassport && documentAge < validator1.minPassportAge -> {
                ValidationError(TooYoungForInternalPassport)
            }

            // The bound is inclusive: a documentAge of 14 against maxBirthCertAge 14 fails, while
            // 13 passes.
            form.documentType == DocumentType.BirthCertificate && documentAge >= validator1.maxBirthCertAge -> {
                ValidationError(TooOldForBirthCertificate)
            }

            // Both ParentForeignPassport rules can match, and this one is tested first: with both
            // flags set, a documentAge of 14 gives TooOldForParentPassport, while 12 or 13 gives
            // ParentPassportAgeLimit.
            form.documentType == DocumentType.ParentForeignPassport && parentCheck && documentAge >= validator1.minParentAge -> {
                ValidationError(TooOldForParentPassport)
            }

            form.documentType == DocumentType.ParentForeignPassport && forceCheck && documentAge >= validator1.maxForeignParentAge -> {
                ValidationError(ParentPassportAgeLimit)
            }

            // An adult needs a documentAge of at least 12, and a child may be at most 17, so a
            // child of 18 fails the next rule.
            form.passengerType == PassengerType.Adult && documentAge < validator1.adultMinAge -> {
                ValidationError(TooYoungForAdult)
            }

            form.passengerType == PassengerType.Child && documentAge > validator1.childMaxAge -> {
                ValidationError(TooOldForChild)
            }

            else -> {
                Valid
            }
        }
    }
}
