package app.solrezo

import ancillary.CyrillicNameOnly
import ancillary.LatinNameOnly
import ancillary.NameRequired
import ancillary.NameTooShort
import app.core2.Valid
import app.core2.ValidationError
import app.travel.model.DocumentType
import validation.FormValidator

/**
 * The name check the validators run on a last or first name (FormValidator.validateNationality,
 * validatePlaceOfBirth): kind 13 of the first commit's FormUpdateLambda, the one kind of it that
 * the validators build. That class folds it together with the form value updates (now
 * FormValueUpdate) and with copies of Compose, Ktor and layout internals that nothing calls, and
 * stays out of the build. value is the form's document type and owner the validator.
 */
class FormUpdateLambda(
    val kind: Int,
    val value: Any?,
    val owner: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val owner = this.owner
        val value = this.value
        return when (kind) {
            13 -> {
                val number = p1 as String
                // Empty or whitespace-only input is reported as required before any format check.
                if (number.length == 0 || number.trim().length == 0) {
                    ValidationError(NameRequired)
                } else {
                    val documentType = value as DocumentType
                    val foreign = documentType.isForeign()
                    val validator = owner as FormValidator
                    // Order is required, then format for the type, then length. A short value with
                    // a bad format reports the format error.
                    if (!foreign && !validator.domesticPattern.matches(number)) {
                        ValidationError(CyrillicNameOnly)
                    } else if (documentType.isForeign() && !validator.foreignPattern.matches(number)) {
                        ValidationError(LatinNameOnly)
                    } else if (number.length < validator.minLength) {
                        ValidationError(NameTooShort)
                    } else {
                        Valid
                    }
                }
            }
            else -> throw IllegalArgumentException("FormUpdateLambda kind $kind")
        }
    }
}
