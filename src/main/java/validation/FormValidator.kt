/*
 * Holds the name and number patterns and the age limits, and returns a PassportForm copy with one
 * field's status recomputed. Each validate method builds a field checker, such as
 * DateOfBirthValidator, ExpirationValidator, DocumentNumberValidator or FormUpdateLambda, and
 * hands it with the field to applyValidator. applyValidator runs the checker on the field value
 * and sets the status and its visibility. The checkers are built with this instance and read its
 * limits, and callers must keep the form each method returns.
 */
package validation

import app.core2.ValidatableField
import app.core2.FieldStatus
import app.core2.Valid
import app.core2.ValidationError
import app.bridge2.LambdaDispatcher
import app.solrezo.FormUpdateLambda
import app.collect.SharedList
import ancillary.InvalidBonusCardNumber
import ancillary.PassportForm
import ancillary.SexRequired
import app.travel.model.BonusCard
import app.travel.model.PassportExpirationRestriction
import datetime.Date2

class FormValidator {
    /**
     * Matches the whole string only if it is made of Cyrillic letters, several apostrophe-like
     * marks, backtick, hyphen and whitespace.
     */
    val cyrillicNameRegex = Regex("^[А-Яа-я\u0401\u0451'\u2019\u2018\u201b\u2032\ua78c\u02b9`\\-ë\\s]+\$")
    /**
     * Allows the same marks as the pattern above, with Latin letters in place of Cyrillic ones.
     */
    val latinNameRegex = Regex("^[A-Za-z'\u2019\u2018\u201b\u2032\ua78c\u02b9`\\-\\s]+\$")
    /**
     * This pattern and the next are anchored only at the start, so any text that begins with that
     * many digits matches.
     */
    val tenDigitRegex = Regex("^[0-9]{10}")
    val nineDigitRegex = Regex("^[0-9]{9}")
    /**
     * Matches a whole string of at least eight ASCII letters or digits.
     */
    val alphanumericRegex = Regex("^[a-zA-Z0-9]{8,}\$")
    /**
     * Matches one to five Roman-numeral letters, then two uppercase Cyrillic letters, then six
     * digits.
     */
    val passportNumberRegex = Regex("^[IVXLCDM]{1,5}[А-Я\u0401]{2}[0-9]{6}\$")

    val minPassengers = 2
    /**
     * DateOfBirthValidator reads this as its age ceiling, so a form age above 140 fails there.
     */
    val maxNameLength = 140
    /**
     * DateOfBirthValidator compares adultAge with ageYears and compares the limits below with
     * documentAgeYears.
     */
    val adultAge = 18
    val adultMinAge = 12
    val childMaxAge = 17
    val minPassportAge = 14
    val maxBirthCertAge = 14
    val maxForeignParentAge = 12
    val minParentAge = 14
    /**
     * validateNames uses this pattern: a bonus card number must be 4 to 20 digits, with the
     * pattern anchored at both ends.
     */
    val digitsRegex = Regex("^[0-9]{4,20}$")

    companion object {
        // Sets the field's status from the validator; the status is shown only when requested
        // and, if onlyVisible is set, only when it was already shown.
        @JvmStatic
        fun <T> applyValidator(
            field: ValidatableField<T>,
            onlyVisible: Boolean,
            showErrors: Boolean,
            function: (Any?) -> Any?,
        ): ValidatableField<T> {
            // The checker must return a FieldStatus or the cast fails, and the status is
            // recomputed even when it stays hidden.
            return field.copy(
                status = function(field.value) as FieldStatus,
                statusVisible = showErrors && (!onlyVisible || field.statusVisible),
            )
        }

        @JvmStatic
        fun validateCardHolder(
            form: PassportForm,
            onlyVisible: Boolean,
            showErrors: Boolean,
        ): PassportForm {
            // The checker is built from the whole form, not just the cardHolder field.
            val dispatcher = LambdaDispatcher(7, form)
            return form.copy(
                cardHolder = applyValidator(
                    field = form.cardHolder,
                    onlyVisible = onlyVisible,
                    showErrors = showErrors,
                    function = dispatcher,
                ),
            )
        }

        @JvmStatic
        fun validateDocumentType(
            form: PassportForm,
            showErrors: Boolean,
        ): PassportForm {
            // Only the sex field changes: a null value gives SexRequired, and visibility follows
            // showErrors alone, ignoring whether the status was shown before.
            val sexField = form.sex
            return form.copy(
                sex =
                    sexField.copy(
                        status =
                            if (sexField.value == null) {
                                ValidationError(SexRequired)
                            } else {
                                Valid
                            },
                        statusVisible = showErrors,
                    ),
            )
        }
    }

    fun validateDateOfBirth(
        form: PassportForm,
        onlyVisible: Boolean,
        forceCheck: Boolean,
        parentCheck: Boolean,
        showErrors: Boolean,
    ): PassportForm {
        // Each call builds a new checker that holds the form as it is now and this instance's
        // limits.
        val dobValidator = DateOfBirthValidator(
            form = form,
            validator = this,
            parentCheck = parentCheck,
            forceCheck = forceCheck,
        )
        return form.copy(
            dateOfBirth = applyValidator(form.dateOfBirth, onlyVisible, showErrors, dobValidator),
        )
    }

    fun validateParentPassports(
        form: PassportForm,
        onlyVisible: Boolean,
        adultForeignPassports: SharedList<String>,
        showErrors: Boolean,
    ): PassportForm {
        // The list of adult foreign passports goes to the checker together with the form and this
        // instance.
        val parentValidator = DocumentNumberValidator(form, this, adultForeignPassports)
        return form.copy(
            parentPassports = applyValidator(
                field = form.parentPassports,
                onlyVisible = onlyVisible,
                showErrors = showErrors,
                function = parentValidator,
            ),
        )
    }

    fun validateNames(
        form: PassportForm,
        onlyVisible: Boolean,
        showErrors: Boolean,
    ): PassportForm {
        val valid = Valid
        val enabled = form.bonusCardsEnabled
        val cards = form.bonusCards
        // With bonus cards off, every card is marked Valid and keeps its visibility, so any
        // earlier error status is cleared.
        if (!enabled) {
            val cleared = ArrayList<ValidatableField<BonusCard>>(cards.size)
            for (field in cards) {
                cleared.add(field.copy(status = valid))
            }
            return form.copy(bonusCards = cleared)
        } else {
            val validated = ArrayList<ValidatableField<BonusCard>>(cards.size)
            for (field in cards) {
                val card = field.value as BonusCard
                val status: FieldStatus
                // An empty number is Valid; otherwise it must match digitsRegex, so 123 fails and
                // 12345 passes.
                if (card.number.length != 0) {
                    val number = card.number
                    status = if (!digitsRegex.containsMatchIn(number)) ValidationError(InvalidBonusCardNumber) else valid
                } else status = valid
                // Visibility follows the same rule as in applyValidator.
                validated.add(field.copy(status = status, statusVisible = showErrors && (!onlyVisible || field.statusVisible)))
            }
            return form.copy(bonusCards = validated)
        }
    }

    fun validateNationality(
        form: PassportForm,
        onlyVisible: Boolean,
        showErrors: Boolean,
    ): PassportForm {
        // This is the same checker that validatePlaceOfBirth and validatePassportFieldCheck build,
        // made from the document type and this instance.
        val updateLambda = FormUpdateLambda(13, form.documentType, this)
        return form.copy(
            lastName = applyValidator(form.lastName, onlyVisible, showErrors, updateLambda),
        )
    }

    fun validateExpiration(
        form: PassportForm,
        onlyVisible: Boolean,
        tripStartDate: Date2,
        tripEndDate: Date2,
        passportExpirationRestriction: PassportExpirationRestriction,
        skipTrip: Boolean,
        showErrors: Boolean,
    ): PassportForm {
        val expiryValidator = ExpirationValidator(
            form = form,
            tripEndDate = tripEndDate,
            skipTrip = skipTrip,
            validator = this,
            tripStartDate = tripStartDate,
            passportExpirationRestriction = passportExpirationRestriction,
        )
        return form.copy(
            passportExpiry = applyValidator(form.passportExpiry, onlyVisible, showErrors, expiryValidator),
        )
    }

    fun validatePlaceOfBirth(
        form: PassportForm,
        onlyVisible: Boolean,
        showErrors: Boolean,
    ): PassportForm {
        val updateLambda = FormUpdateLambda(13, form.documentType, this)
        return form.copy(
            placeOfBirth = applyValidator(form.placeOfBirth, onlyVisible, showErrors, updateLambda),
        )
    }

    fun validatePassportFieldCheck(
        form: PassportForm,
        onlyVisible: Boolean,
        showErrors: Boolean,
    ): PassportForm {
        val field = form.passportField
        val updated: ValidatableField<String>
        // The field is checked only when a document is required and its type needs a number;
        // otherwise it is marked Valid and keeps its visibility.
        if (form.documentRequired && form.documentType.requiresNumber()) {
            val updateLambda = FormUpdateLambda(13, form.documentType, this)
            updated = applyValidator(field, onlyVisible, showErrors, updateLambda)
        } else {
            updated = field.copy(status = Valid)
        }
        return form.copy(passportField = updated)
    }
    // The patterns and limits under the names the name check (FormUpdateLambda kind 13) reads.
    val domesticPattern: Regex get() = cyrillicNameRegex
    val foreignPattern: Regex get() = latinNameRegex
    val minLength: Int get() = minPassengers

    // The checks under the names the document view model and its update lambdas call. Each hands
    // on to the check above that validates the same field: the issue date (validateCardHolder),
    // the last and first names (validateNationality, validatePlaceOfBirth), the middle name
    // (validatePassportFieldCheck), the birthday (validateDateOfBirth), the number
    // (validateParentPassports), the expiry date (validateExpiration), the sex
    // (validateDocumentType) and the bonus cards (validateNames).
    fun validateIssueDate(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validateCardHolder(form, onlyVisible, showErrors)

    /**
     * Like validateIssueDate, this runs validateCardHolder, so it updates the cardHolder field.
     */
    fun validateSex(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validateCardHolder(form, onlyVisible, showErrors)

    fun validateLastName(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validateNationality(form, onlyVisible, showErrors)

    fun validateFirstName(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validatePlaceOfBirth(form, onlyVisible, showErrors)

    fun validateMiddleName(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validatePassportFieldCheck(form, onlyVisible, showErrors)

    /**
     * Like the three-argument validateMiddleName, this runs validatePassportFieldCheck, so it
     * updates passportField.
     */
    fun validateBirthday(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validatePassportFieldCheck(form, onlyVisible, showErrors)

    /**
     * Both this and the five-argument validateDocumentType run validateDateOfBirth; the
     * two-argument validateDocumentType in the companion checks sex instead, so the number of
     * arguments picks the check.
     */
    fun validateBirthDate(
        form: PassportForm,
        onlyVisible: Boolean,
        forceCheck: Boolean,
        parentCheck: Boolean,
        showErrors: Boolean,
    ): PassportForm = validateDateOfBirth(form, onlyVisible, forceCheck, parentCheck, showErrors)

    fun validateDocumentType(
        form: PassportForm,
        onlyVisible: Boolean,
        forceCheck: Boolean,
        parentCheck: Boolean,
        showErrors: Boolean,
    ): PassportForm = validateDateOfBirth(form, onlyVisible, forceCheck, parentCheck, showErrors)

    /**
     * This and validateSerialNumber both run validateParentPassports, which updates
     * parentPassports.
     */
    fun validateDocumentNumber(
        form: PassportForm,
        onlyVisible: Boolean,
        adultForeignPassports: SharedList<String>,
        showErrors: Boolean,
    ): PassportForm = validateParentPassports(form, onlyVisible, adultForeignPassports, showErrors)

    fun validateSerialNumber(
        form: PassportForm,
        onlyVisible: Boolean,
        adultForeignPassports: SharedList<String>,
        showErrors: Boolean,
    ): PassportForm = validateParentPassports(form, onlyVisible, adultForeignPassports, showErrors)

    /**
     * This and validateDocumentDates both run validateExpiration, which updates passportExpiry.
     */
    fun validateExpiryDate(
        form: PassportForm,
        onlyVisible: Boolean,
        tripStartDate: Date2,
        tripEndDate: Date2,
        passportExpirationRestriction: PassportExpirationRestriction,
        skipTrip: Boolean,
        showErrors: Boolean,
    ): PassportForm = validateExpiration(
        form, onlyVisible, tripStartDate, tripEndDate, passportExpirationRestriction, skipTrip, showErrors,
    )

    fun validateDocumentDates(
        form: PassportForm,
        onlyVisible: Boolean,
        tripStartDate: Date2,
        tripEndDate: Date2,
        passportExpirationRestriction: PassportExpirationRestriction,
        skipTrip: Boolean,
        showErrors: Boolean,
    ): PassportForm = validateExpiration(
        form, onlyVisible, tripStartDate, tripEndDate, passportExpirationRestriction, skipTrip, showErrors,
    )

    /**
     * Calls the companion's two-argument validateDocumentType, which sets only the sex field.
     */
    fun validateGender(form: PassportForm, showErrors: Boolean): PassportForm =
        validateDocumentType(form, showErrors)

    /**
     * This two-argument overload checks sex through the companion, while the three-argument
     * validateMiddleName updates passportField.
     */
    fun validateMiddleName(form: PassportForm, showErrors: Boolean): PassportForm =
        validateDocumentType(form, showErrors)

    fun validateBonusCards(form: PassportForm, onlyVisible: Boolean, showErrors: Boolean): PassportForm =
        validateNames(form, onlyVisible, showErrors)
}
