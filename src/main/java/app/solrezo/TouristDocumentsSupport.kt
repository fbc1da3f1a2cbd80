package app.solrezo

import ancillary.PassportForm
import app.config2.ServiceHolder
import app.core2.NotValidated
import app.travel.model.BonusCard
import app.travel.model.KTouristGroup
import app.travel.model.PassengerType
import app.travel.model.PassportExpirationRestriction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import validation.FormValidator
import kotlin.coroutines.Continuation

/*
 * What the tourist documents view model (SolreZoViewModel) and its form updates read under other
 * names, the background work it launches, and the form updates it applies.
 */

val TouristDocumentsState.forms: ImmutableList<PassportForm> get() = touristDocumentForms

/** The dialog or sheet shown over the forms. */
val TouristDocumentsState.dialog: BeachLine? get() = bottomSheet

val TouristDocumentsState.features: PassportExpirationRestriction get() = passportExpirationRestriction

fun TouristDocumentsState.copy(
    forms: ImmutableList<PassportForm> = touristDocumentForms,
    passportExpirationRestriction: PassportExpirationRestriction = this.passportExpirationRestriction,
    dialog: BeachLine? = bottomSheet,
): TouristDocumentsState = copy(
    touristDocumentForms = forms,
    passportExpirationRestriction = passportExpirationRestriction,
    bottomSheet = dialog,
)

fun TouristDocumentsState.copy(openedForm: BeachLine?): TouristDocumentsState = copy(bottomSheet = openedForm)

/** Every form is valid (true with no forms). */
fun TouristDocumentsState.isValid(): Boolean = allDocumentsValid()

/** The names on the adults' foreign passports, which a child's ParentForeignPassport must match. */
fun TouristDocumentsState.adultForeignPassports(): ImmutableList<String> = foreignPassportNames()

fun TouristDocumentsState.numberRules(): ImmutableList<String> = foreignPassportNames()

fun SolreZoViewModel.updateState(state: TouristDocumentsState) = setState(state)

/** updateForm for the form updates typed as Function1<Any?, Any?>: each gives back the new form. */
fun SolreZoViewModel.updateForm(function: Function1<Any?, Any?>, passengerId: Int) =
    updateForm({ form: PassportForm -> function(form) as PassportForm }, passengerId)

/** replaceForm for the form updates typed as Function1<Any?, Any?>. */
fun SolreZoViewModel.replaceForm(form: PassportForm, list: MutableList<PassportForm>, function: Function1<Any?, Any?>) =
    replaceForm(form, list) { current: PassportForm -> function(current) as PassportForm }

val SolreZoViewModel.validator: FormValidator get() = formMapper

/** The dispatcher for network and database work. */
internal val ServiceHolder.io: CoroutineDispatcher get() = sessionStore

internal val KTouristGroup.adults: Int get() = adultsCount
internal val KTouristGroup.children: Int get() = kidsCount
internal val KTouristGroup.infants: Int get() = infantsCount

/** The first-name, document-number, last-name and middle-name edits (kinds 0 to 3). */
typealias FormTextUpdate = FormUppercaseLambda

/** Revalidates the number (0), toggles "no middle name" (1) or opens the form by its key (2). */
typealias FormUpdate = FormActionLambda

/** A document type change to ForeignPassport in Russia loads the reference data again. */
typealias HandleDocumentLambda = ReferenceDataLoader

/**
 * Collects the view model's change signals: once 300 ms pass with no new change, the forms are
 * sent to the checkout (submitForms).
 */
class FormEventsCollector(
    val flow: MutableSharedFlow<Unit>,
    val viewModel: SolreZoViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.debounce(300L).collect { viewModel.submitForms() }
    }
}

/** Signals that a form's entered values changed. */
class FormChangedHandler(val viewModel: SolreZoViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(Unit)
    }
}

/**
 * Loads, side by side, what is not loaded yet: the nationalities, and the signed-in user's saved
 * documents. A failed load leaves its list as it was.
 */
class ReferenceDataLoader(val viewModel: SolreZoViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            val jobs = ArrayList<Job>()
            if (viewModel.nationalities.isEmpty()) {
                jobs.add(launch {
                    val response = viewModel.loadAndGetAllNationalitiesUseCase()
                    val nationalities = response.value
                    if (response.isSuccess() && nationalities != null) {
                        viewModel.nationalities = nationalities
                    }
                })
            }
            if (viewModel.accountManager.hasSession() && viewModel.savedDocuments.isEmpty()) {
                jobs.add(launch {
                    val response = viewModel.loadAndGetAllDocumentsUseCase()
                    val documents = response.value
                    if (response.isSuccess() && documents != null) {
                        withContext(Dispatchers.Main) {
                            viewModel.savedDocuments.clear()
                            viewModel.savedDocuments.addAll(documents)
                        }
                    }
                })
            }
            jobs.joinAll()
        }
    }
}

/**
 * Opens a picker over the forms for this passenger: the saved documents (0), the nationalities
 * (1), the document types for the passenger's age (2), the help on the documents (3) or the
 * parent's passport numbers (4). The form is only read.
 */
class FormAction(val viewModel: SolreZoViewModel, val passengerId: Int, val kind: Int) : (PassportForm) -> Any? {
    override fun invoke(form: PassportForm): Any? {
        val state = viewModel.state.value
        val dialog: BeachLine = when (kind) {
            0 -> SavedDocumentsDialog(viewModel.savedDocuments.toList())
            1 -> NationalityField(passengerId, form.nationality, viewModel.nationalities.toImmutableList())
            2 -> PassengerTypeField(
                passengerId,
                form.documentType,
                (if (form.passengerType == PassengerType.Adult) viewModel.adultDocumentTypes else viewModel.childDocumentTypes)
                    .toImmutableList(),
            )
            3 -> HelpDialog
            else -> PickerDialog(passengerId, form.serialNumber.value, state.adultForeignPassports())
        }
        viewModel.updateState(state.copy(dialog = dialog))
        return Unit
    }
}

/**
 * Runs when a picker (0) or the info dialog (1) closes, on the passenger it was opened for: the
 * parent's passport number (0) or the bonus cards (1) go back to not validated, so no error shows
 * for a choice the tourist left unmade. The values stay.
 */
class FormFieldReset(val kind: Int) : (PassportForm) -> PassportForm {
    override fun invoke(form: PassportForm): PassportForm = if (kind == 0) {
        form.copy(serialNumber = form.serialNumber.copy(status = NotValidated, statusVisible = false))
    } else {
        form.copy(bonusCards = form.bonusCards.map { it.copy(status = NotValidated, statusVisible = false) })
    }
}

/**
 * Writes a date (by field) or a bonus card number (by the card's code) into a form and validates
 * that field, showing its error when [validate] is set. A new birthday also sets the ages.
 */
class FormFieldUpdate private constructor(
    val field: DocumentDateField?,
    val key: String?,
    val value: String,
    val viewModel: SolreZoViewModel,
    val validate: Boolean,
) : (PassportForm) -> PassportForm {

    constructor(field: DocumentDateField, value: String, viewModel: SolreZoViewModel, validate: Boolean) :
        this(field, null, value, viewModel, validate)

    constructor(viewModel: SolreZoViewModel, validate: Boolean, value: String, key: String) :
        this(null, key, value, viewModel, validate)

    override fun invoke(form: PassportForm): PassportForm {
        val vm = viewModel
        val validator = vm.formMapper
        val field = field
        if (field == null) {
            val cards = form.bonusCards.map { card ->
                if (card.value.code == key) card.copy(value = card.value.copy(number = value)) else card
            }
            return validator.validateBonusCards(form.copy(bonusCards = cards), false, validate)
        }
        return when (field) {
            DocumentDateField.Birthday -> {
                val updated = form.copy(
                    birthday = form.birthday.copy(value = value),
                    age = vm.ageAt(app.date.today(), value),
                    ageAtTripStart = vm.ageAt(vm.tripStartDate, value),
                    ageAtTripEnd = vm.ageAt(vm.tripEndDate, value),
                )
                validator.validateBirthDate(updated, false, vm.countryCode == 29, vm.countryCode == 92, validate)
            }
            DocumentDateField.IssueDate ->
                validator.validateIssueDate(form.copy(issueDate = form.issueDate.copy(value = value)), false, validate)
            DocumentDateField.ExpireDate -> validator.validateExpiryDate(
                form.copy(expireDate = form.expireDate.copy(value = value)),
                false,
                vm.tripStartDate,
                vm.tripEndDate,
                vm.state.value.passportExpirationRestriction,
                vm.countryCode == 76,
                validate,
            )
        }
    }
}

/** Turns the bonus cards of a form on or off and checks them again. */
class FormFlagUpdate(val flag: Boolean, val viewModel: SolreZoViewModel, val kind: Int) : (PassportForm) -> PassportForm {
    override fun invoke(form: PassportForm): PassportForm =
        viewModel.formMapper.validateBonusCards(form.copy(editable = flag), false, true)
}

/** The tourist a bonus card belongs to (the form's id). */
internal val BonusCard.passengerId: Int get() = touristId

/** The card program's description (its type). */
internal val BonusCard.description: String? get() = type

/** The card for another tourist, description or number. */
internal fun BonusCard.copy(
    passengerId: Int = touristId,
    description: String? = type,
    number: String = this.number,
): BonusCard = copy(touristId = passengerId, type = description ?: type, number = number)

/** The traveler's birthday. */
internal val app.travel.model.BookingOption.birthday: kotlinx.datetime.LocalDate
    get() = searchParams as kotlinx.datetime.LocalDate
