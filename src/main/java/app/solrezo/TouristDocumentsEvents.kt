package app.solrezo

import app.core.EventRecord
import app.travel.model.BonusCard
import app.travel.model.BookingOption
import app.travel.model.DocumentType
import app.travel.model.KTouristGroup
import app.travel.model.Nationality
import app.travel.model.PassportExpirationRestriction
import app.travel.model.Sex
import kotlinx.datetime.LocalDate

/*
 * The events of the tourist documents view model (SolreZoViewModel.onViewEvent), the dialogs its
 * state shows, and what it sends to the screen. The checkout sends LoadEvent and
 * ValidateFormsEvent; the others are the document form's edits, each naming its passenger (the
 * form's id).
 */

/** Requests the view model handles itself: loading the forms and validating them. */
sealed class ViewEventBase : EventRecord()

/**
 * Builds the forms for a trip: from the travelers (adults first) when given, otherwise one empty
 * form per tourist of the group, unless forms are already there.
 */
data class LoadEvent(
    val tripStartDate: LocalDate,
    val tripEndDate: LocalDate,
    val countryCode: Int,
    val analyticsParams: Map<String, String>,
    val bonusCards: List<BonusCard>,
    val travelers: List<BookingOption>,
    val touristGroup: KTouristGroup,
    val passportExpirationRestriction: PassportExpirationRestriction,
) : ViewEventBase()

/** Validates every form showing its errors, and points at the first invalid field. */
object ValidateFormsEvent : ViewEventBase()

/** A change the document form makes to one passenger's form, or to the dialog shown. */
sealed class ClearEvent : EventRecord()

data class SexSelected(val passengerId: Int, val sex: Sex) : ClearEvent()

/** The last name was typed. */
data class FieldTextChanged(val passengerId: Int, val value: String, val validate: Boolean) : ClearEvent()

/** The first name was typed. */
data class FieldTextEntered(val passengerId: Int, val value: String, val validate: Boolean) : ClearEvent()

/** The middle name was typed. */
data class FieldTextEdited(val passengerId: Int, val value: String, val validate: Boolean) : ClearEvent()

/** The parent's passport number picker was asked for (a child on ParentForeignPassport). */
data class PickerRequested(val passengerId: Int) : ClearEvent()

/** The "no middle name" box was toggled. */
data class FormResetClicked(val passengerId: Int) : ClearEvent()

data class DatePickerRequested(val passengerId: Int, val field: DocumentDateField) : ClearEvent()

data class DatePicked(val date: LocalDate) : ClearEvent()

data class DateTextChanged(
    val passengerId: Int,
    val field: DocumentDateField,
    val value: String,
    val validate: Boolean,
) : ClearEvent()

data class DocumentTypeSelected(val passengerId: Int, val documentType: DocumentType) : ClearEvent()

data class NationalitySelected(val passengerId: Int, val nationality: Nationality) : ClearEvent()

data class SerialNumberChanged(val passengerId: Int, val value: String, val validate: Boolean) : ClearEvent()

data class SerialNumberSelected(val passengerId: Int, val value: String) : ClearEvent()

data class SavedDocumentSelected(val passengerId: Int, val document: BookingOption) : ClearEvent()

object DialogDismissed : ClearEvent()

/** The saved documents picker was asked for. */
data class FormActionClicked(val passengerId: Int) : ClearEvent()

/** The nationality picker was asked for. */
data class FormOptionClicked(val passengerId: Int) : ClearEvent()

/** The document type picker was asked for. */
data class FormInfoClicked(val passengerId: Int) : ClearEvent()

/** The help on the form's document was asked for. */
data class FormHelpClicked(val passengerId: Int) : ClearEvent()

/** The form was opened by its key. */
data class FormDetailsClicked(val passengerId: Int) : ClearEvent()

object InfoDialogRequested : ClearEvent()

object HelpDialogRequested : ClearEvent()

object NoticeRequested : ClearEvent()

object AlternateNoticeRequested : ClearEvent()

/** The bonus cards box was toggled. */
data class FormFlagChanged(val passengerId: Int, val checked: Boolean) : ClearEvent()

/** A bonus card's number was typed; key is the card's code. */
data class FormEntryChanged(val passengerId: Int, val key: String, val value: String, val validate: Boolean) :
    ClearEvent()

/** The date fields of a form, in the order the date picker reads them. */
enum class DocumentDateField {
    Birthday,
    IssueDate,
    ExpireDate,
}

/** The field of a form that the screen scrolls to when validation fails. */
enum class DocumentFieldFocus {
    Sex,
    LastName,
    FirstName,
    MiddleName,
    Birthday,
    SerialNumber,
    IssueDate,
    IssueExpireDate,
    BonusCards,
}

typealias CancellationPolicy2 = DocumentFieldFocus

/** The form (by id) and the field the screen scrolls to. */
data class DocumentAnchor(val documentId: Int, val field: DocumentFieldFocus)

/** Sent after ValidateFormsEvent finds an invalid form: where to scroll, when the field is known. */
data class ValidationEvent(val anchor: DocumentAnchor?)

/**
 * Sent when the forms changed: the buyer's document, every tourist's document, whether all forms
 * are valid, and whether every form has its names and birthday.
 */
data class FormSubmitted(
    val primary: BookingOption,
    val documents: List<BookingOption>,
    val isFormValid: Boolean,
    val formValidated: Boolean,
)

/* The dialogs and sheets the document form shows (TouristDocumentsState.bottomSheet). */

typealias BeachLine = ViewState

/** The date picker: selected, earliest and latest dates, and the date it opens on. */
typealias DatePickerDialog = DateRangeField

/** The parent's passport number picker: the child's number and the adults' foreign passport numbers. */
typealias PickerDialog = SerialNumberField

object InfoDialog : ViewState()

object HelpDialog : ViewState()

sealed class NoticeDialog : ViewState() {
    object Primary : NoticeDialog()
    object Secondary : NoticeDialog()
}

/** The saved documents of the signed-in user that a form may be filled from. */
data class SavedDocumentsDialog(val documents: List<BookingOption>) : ViewState()

/** The form opened by its key. */
data class OpenedForm(val key: Boolean) : ViewState()
