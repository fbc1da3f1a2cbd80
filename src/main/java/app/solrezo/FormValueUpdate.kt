package app.solrezo

import ancillary.PassportForm
import androidx.lifecycle.viewModelScope
import app.core2.NotValidated
import app.date.today
import app.documents.toPassportForm
import app.domain.Citizenship
import app.domain.PassengerSex
import app.domain.Tourist
import app.travel.model.DocumentType
import kotlinx.coroutines.launch

/**
 * A value chosen for a form: a saved document (kind 0), a document type (1), a nationality (2) or
 * a sex (3); the view model is the owner. Kinds 0 to 3 of the first commit's FormUpdateLambda
 * (an R8 merge class whose other kinds copy library internals and stays out of the build), with the
 * view model's members under the names it has.
 */
class FormValueUpdate(
    val kind: Int,
    val value: Any?,
    val owner: Any?,
) : (PassportForm) -> PassportForm {

    /**
     * Fixes kind 1, where value is the new DocumentType and owner the view model.
     */
    constructor(viewModel: SolreZoViewModel, documentType: DocumentType) : this(1, documentType, viewModel)

    override fun invoke(p1: PassportForm): PassportForm {
        val notValidated = NotValidated
        val owner = this.owner
        val value = this.value
        return when (kind) {
            // Rebuilds the form from a Tourist but keeps the current index, key and details. Ages
            // are computed from the birth date against today and the trip start and end dates.
            0 -> {
                val form = p1
                val index = form.index
                val details = form.details
                val updated = (value as Tourist).toPassportForm(index, form.key, details)
                val options = updated.options
                val empty = options.isEmpty()
                val birthDate = updated.birthDate
                val birthDateText = birthDate.value as String
                val todayDate = today()
                val viewModel = owner as SolreZoViewModel
                val ageNow = viewModel.ageAt(todayDate, birthDateText)
                val birthDateValue = birthDate.value as String
                val ageAtStart = viewModel.ageAt(viewModel.tripStartDate, birthDateValue)
                val ageAtEnd = viewModel.ageAt(viewModel.tripEndDate, birthDateValue)
                // Keep the previous options when the tourist brings none
                val list = if (empty) form.options else options
                // optionsEnabled follows the same rule as options, so the list and its flag always
                // come from the same form.
                viewModel.validateForm(
                    updated.copy(
                        optionsEnabled = if (!empty) updated.optionsEnabled else form.optionsEnabled,
                        options = list,
                        ageNow = ageNow,
                        ageAtStart = ageAtStart,
                        ageAtEnd = ageAtEnd,
                    ),
                    true,
                )
            }
            1 -> {
                val form = p1
                val viewModel = owner as SolreZoViewModel
                val countryId = viewModel.countryCode
                val documentType = value as DocumentType
                // Launches only on an actual change to ForeignPassport for this country id.
                // Picking the same type again launches nothing.
                if (countryId == 76 && form.documentType != documentType && documentType == DocumentType.ForeignPassport) {
                    viewModel.viewModelScope.launch(block = HandleDocumentLambda(viewModel, null))
                }
                var updated = form.copy(documentType = documentType)
                val validator = viewModel.validator
                // Revalidate only the fields that were already validated before
                if (form.lastName.status != notValidated) {
                    updated = validator.validateLastName(updated, false, true)
                }
                if (form.firstName.status != notValidated) {
                    updated = validator.validateFirstName(updated, false, true)
                }
                // Each step takes the previous result, so later validators see fields already
                // revalidated. The status checks read the original form, so revalidating one field
                // never decides whether another runs.
                var result = if (form.middleName.status != notValidated) {
                    validator.validateMiddleName(updated, false, true)
                } else {
                    updated
                }
                if (form.birthDate.status != notValidated) {
                    val id = viewModel.countryCode
                    // The two flags come from the country id only.
                    result = viewModel.validator.validateBirthDate(result, false, id == 29, id == 92, true)
                }
                if (form.issueDate.status != notValidated) {
                    result = validator.validateIssueDate(result, false, true)
                }
                val state = viewModel.state
                if (form.expiryDate.status != notValidated) {
                    val startDate = viewModel.tripStartDate
                    val endDate = viewModel.tripEndDate
                    val features = state.value.passportExpirationRestriction
                    result = viewModel.validator.validateExpiryDate(
                        result,
                        false,
                        startDate,
                        endDate,
                        features,
                        viewModel.countryCode == 76,
                        true,
                    )
                }
                // This if/else is the branch result. An unvalidated number returns the form
                // unchanged.
                if (form.documentNumber.status != notValidated) {
                    validator.validateDocumentNumber(result, false, state.value.adultForeignPassports(), true)
                } else {
                    result
                }
            }
            // Citizenship affects only the number rules, so only the document number is
            // revalidated, and only if it was validated before.
            2 -> {
                val form = p1
                var updated = form.copy(citizenship = value as Citizenship)
                if (form.documentNumber.status != notValidated) {
                    val viewModel = owner as SolreZoViewModel
                    updated = viewModel.validator.validateDocumentNumber(updated, false, viewModel.state.value.adultForeignPassports(), true)
                }
                updated
            }
            3 -> {
                val form = p1
                // Gender is validated on every change, whatever its earlier status.
                val updated = form.copy(gender = form.gender.copy(value = value as PassengerSex))
                (owner as SolreZoViewModel).validator.validateGender(updated, true)
            }
            else -> throw IllegalArgumentException("FormValueUpdate kind $kind")
        }
    }
}
