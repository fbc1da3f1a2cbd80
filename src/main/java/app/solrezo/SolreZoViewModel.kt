/*
 * Holds the passport form of each passenger during checkout and turns view events into new
 * immutable form lists, published through StateViewModel state. onViewEvent is the single entry
 * point. A load event stores trip dates, the country code, analytics params and bonus cards, picks
 * the allowed document types and builds the forms. Edit events reach a form by passenger id
 * through updateForm or applyToForm. Every replacement runs through replaceForm, which publishes
 * the list, starts the change handler when entered data differs, and reports the first-filled
 * analytics event once. validateForm chains the FormValidator checks and reads the trip fields, so
 * a load event must set them before forms are built.
 */
package app.solrezo

import androidx.lifecycle.viewModelScope
import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import app.auth.DocumentsSource
import app.auth.TokenRefreshUseCase
import app.auth5.TokenStore
import app.config2.ServiceHolder
import app.core.EventRecord
import app.core2.NotValidated
import app.core2.StateViewModel
import app.core2.ValidatableField
import app.date.formatDate
import app.date.parseDate
import app.date.today
import app.documents.toBookingOption
import app.documents.toPassportForm
import ancillary.PassportForm
import app.ordering.SortComparator
import app.travel.model.BonusCard
import app.travel.model.BookingOption
import app.travel.model.DocumentType
import app.travel.model.Nationality
import app.travel.model.PassengerType
import app.travel.model.PassportExpirationRestriction
import app.travel.model.TouristType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import validation.FormValidator
import app.core2.isValid
import app.solrezo.DocumentAnchor as AnchorEntry
import app.solrezo.DocumentDateField as DateField

/**
 * Starts with an empty form list, PassportExpirationRestriction.DEFAULT and a null dialog;
 * LoadEvent is what fills the forms here.
 */
class SolreZoViewModel(
    val analyticsScreen: CheckoutSource,
    val dispatcherProvider: ServiceHolder,
    val accountManager: TokenStore,
    val loadAndGetAllNationalitiesUseCase: DocumentsSource,
    val loadAndGetAllDocumentsUseCase: TokenRefreshUseCase
) : StateViewModel<TouristDocumentsState>(
    TouristDocumentsState(true, false, persistentListOf(), PassportExpirationRestriction.DEFAULT, null)
) {

    /**
     * Passenger id and date field of the open date picker. DatePickerRequested sets it and
     * DatePicked reads it to write the picked date into that field. It is not cleared after use,
     * so a later DatePicked without a new request reuses the last pair.
     */
    var pendingDateField: Pair<Int, DateField>? = null
    /**
     * Passenger id whose field dismissDialog resets with FormFieldReset(0) when a PickerDialog is
     * closed; PickerRequested sets it.
     */
    var pickerPassengerId: Int? = null
    /**
     * Passenger id whose field dismissDialog resets with FormFieldReset(1) when the InfoDialog is
     * closed.
     */
    var infoPassengerId: Int? = null
    /**
     * One validator instance, reused by validateForm for every check in its chain.
     */
    val formMapper = FormValidator()
    /**
     * Trip bounds from the last LoadEvent. buildSolreZo derives ageAtTripStart and ageAtTripEnd
     * from them, and validateForm passes them to the document date check. Both stay at today until
     * a load.
     */
    var tripStartDate: LocalDate = today()
    var tripEndDate: LocalDate = today()
    /**
     * Bonus cards from the LoadEvent. Each new form gets a copy of every card with passengerId set
     * to that form's id.
     */
    var passengerDetails: List<BonusCard> = emptyList()
    /**
     * Tourist type given to forms built from group counts; LoadEvent resets it to Tourist.
     */
    var tripCategory = TouristType.Tourist
    val savedDocuments = ArrayList<BookingOption>()
    var nationalities: List<Nationality> = persistentListOf()
    /**
     * Document types offered to adults and children, chosen in LoadEvent from countryCode.
     */
    var adultDocumentTypes: List<DocumentType> = persistentListOf()
    var childDocumentTypes: List<DocumentType> = persistentListOf()
    /**
     * Country code from the LoadEvent. It picks the document type lists and the default document
     * types, and validateForm derives flags from codes 76, 92 and 29.
     */
    var countryCode = 0
    var isPristine = true
    /**
     * Guards the document-field-filled analytics event so replaceForm sends it at most once per
     * view model. It flips to false on the first form with a filled field, even when the screen is
     * not TourCheckout and nothing is sent.
     */
    var shouldReportAnalytics = true
    /**
     * Signal flow with no replay and a one-slot extra buffer that drops the oldest value, so emits
     * never suspend and bursts collapse to one pending signal. Its collector, FormEventsCollector,
     * is launched on the IO dispatcher in viewModelScope as soon as this property is initialized.
     */
    val eventChannel = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST).also { flow ->
        viewModelScope.launch(dispatcherProvider.io, block = FormEventsCollector(flow, this, null))
    }
    /**
     * Parameters attached to every analytics event sent here; replaced on each LoadEvent.
     */
    var analyticsParams: Map<String, String> = emptyMap()

    /**
     * Replaces form in list with the form made by function and publishes the list as state. The
     * list is changed in place, so callers pass a fresh mutable copy of the state forms. form must
     * be in the list, because its index is found by id.
     */
    fun replaceForm(
        form: PassportForm,
        list: MutableList<PassportForm>,
        function: (PassportForm) -> PassportForm
    ) {
        // Removing and re-adding at the same index keeps the form's position in the list.
        val indexOfFirst = list.indexOfFirst { it.id == form.id }
        val form2 = function(form)
        list.removeAt(indexOfFirst)
        list.add(indexOfFirst, form2)
        // The new list is published first, before the change test and the analytics step below.
        updateState(this.state.value.copy(forms = list.toImmutableList()))
        // Fields of the new form are taken out for the comparison and the filled test below.
        val expireDate = form2.expireDate
        val issueDate = form2.issueDate
        val serialNumber = form2.serialNumber
        val birthday = form2.birthday
        val middleName = form2.middleName
        val lastName = form2.lastName
        val firstName = form2.firstName
        val sex = form2.sex
        val documentType = form2.documentType
        // Only a change of the entered values starts the change handler
        val sameData = form.id == form2.id && form.isPrimary == form2.isPrimary &&
            form.touristType == form2.touristType && form.documentType == documentType &&
            form.passengerType == form2.passengerType && form.sex.value == sex.value &&
            form.firstName.value == firstName.value && form.lastName.value == lastName.value &&
            form.middleName.value == middleName.value && form.noMiddleName == form2.noMiddleName &&
            form.birthday.value == birthday.value && form.serialNumber.value == serialNumber.value &&
            form.issueDate.value == issueDate.value && form.expireDate.value == expireDate.value &&
            form.nationality == form2.nationality && form.hasBonusCards == form2.hasBonusCards &&
            form.bonusCards.size == form2.bonusCards.size &&
            form.bonusCards.sortedWith(SortComparator(5))
                .zip(form2.bonusCards.sortedWith(SortComparator(6)))
                .all { (previous, current) ->
                    previous.value.code == current.value.code && previous.value.name == current.value.name
                }
        // The comparison covers ids, flags, types, each field's value, and bonus cards matched by
        // code and name after sorting. Statuses are not compared, so a change in validation alone
        // does not start FormChangedHandler.
        if (!sameData) {
            // Launched in viewModelScope with no dispatcher argument, unlike the loaders, which
            // use dispatcherProvider.io.
            viewModelScope.launch(block = FormChangedHandler(this, null))
        }
        // A form counts as filled when any of the five common fields is valid. Otherwise the rule
        // depends on the document type ordinal: 0 needs a valid expireDate, 1 and 2 need both
        // middleName and issueDate valid, and 3 always counts. Example: a form of ordinal 3 with
        // every field empty still counts as filled.
        val anyFieldFilled = if (sex.isValid() || firstName.isValid() || lastName.isValid() ||
            birthday.isValid() || serialNumber.isValid()
        ) {
            true
        } else {
            when (documentType.ordinal) {
                0 -> expireDate.isValid()
                1, 2 -> middleName.isValid() && issueDate.isValid()
                3 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Only the first filled form sends the event, and only on TourCheckout; later edits skip
        // this block because the flag is cleared.
        if (anyFieldFilled && shouldReportAnalytics) {
            if (analyticsScreen == CheckoutSource.TourCheckout) {
                ParamsEventForwarder.reportEvent("checkoutTourProductQuoteDocumentFieldFilled", analyticsParams)
            }
            shouldReportAnalytics = false
        }
    }

    /**
     * Looks up the form by passenger id in a copy of the current forms and hands both to
     * replaceForm; an unknown id does nothing.
     */
    fun updateForm(function: (PassportForm) -> PassportForm, passengerId: Int) {
        val forms = this.state.value.forms.toMutableList()
        val form = forms.firstOrNull { it.id == passengerId }
        if (form != null) {
            replaceForm(form, forms, function)
        }
    }

    /**
     * Writes a serial number through FormTextUpdate, then reruns FormUpdate(this, 0) on every
     * ParentForeignPassport form whose serial number status is not NotValidated. Those forms are
     * refreshed after any serial entry.
     */
    fun updateParentPassportField(passengerId: Int, value: String, validate: Boolean) {
        updateForm(FormTextUpdate(value, validate, this, 1), passengerId)
        val arrayList = ArrayList<PassportForm>()
        // Targets are collected from the state after the first update, before any of them is
        // replaced.
        for (next in this.state.value.forms) {
            if (next.documentType == DocumentType.ParentForeignPassport && next.serialNumber.status != NotValidated) {
                arrayList.add(next)
            }
        }
        val iterator2 = arrayList.iterator()
        while (iterator2.hasNext()) {
            // Each replacement takes a fresh copy of the state forms, because the previous
            // replaceForm has already published a new list. The collected form serves only for its
            // id and as the before-value in the change test.
            replaceForm(iterator2.next(), this.state.value.forms.toMutableList(), FormUpdate(this, 0))
        }
    }

    /**
     * Runs function on the form with passengerId and drops its result; nothing happens when no
     * form has that id.
     */
    fun applyToForm(function: (PassportForm) -> Any?, passengerId: Int) {
        val form = this.state.value.forms.firstOrNull { it.id == passengerId } ?: return
        function(form)
    }

    /** Full years from the parsed birthday to [date], or null when the birthday can't be parsed. */
    fun ageAt(date: LocalDate, birthday: String): Int? {
        // Example: a birthday one day short of its 24th anniversary at date gives 23, and the
        // anniversary itself gives 24. The period's years count whole years only.
        val birthDate = parseDate(birthday, "ddMMyyyy")
        if (birthDate != null) {
            return (date - birthDate).years
        }
        return null
    }

    /**
     * Before closing, resets a field of the passenger tied to the open dialog: FormFieldReset(0)
     * for a PickerDialog, FormFieldReset(1) for the InfoDialog. Other dialogs are just cleared,
     * and a null remembered id skips the reset.
     */
    fun dismissDialog() {
        val dialog = this.state.value.dialog
        if (dialog is PickerDialog) {
            val passengerId = pickerPassengerId
            if (passengerId != null) {
                updateForm(FormFieldReset(0), passengerId)
            }
        } else if (dialog is InfoDialog) {
            val passengerId = infoPassengerId
            if (passengerId != null) {
                updateForm(FormFieldReset(1), passengerId)
            }
        }
        // The dialog is cleared last, so the reset above runs while the dialog is still in state.
        updateState(this.state.value.copy(dialog = null))
    }

    /**
     * Dispatches view events. ViewEventBase covers LoadEvent and ValidateFormsEvent, and
     * ClearEvent covers the per-field edits. Any other event type throws
     * NoWhenBranchMatchedException.
     */
    fun onViewEvent(viewEvent: EventRecord) {
        if (viewEvent is ViewEventBase) {
            if (viewEvent is LoadEvent) {
                // Trip data is stored first because buildSolreZo and validateForm below read these
                // fields.
                tripCategory = TouristType.Tourist
                tripStartDate = viewEvent.tripStartDate
                tripEndDate = viewEvent.tripEndDate
                countryCode = viewEvent.countryCode
                analyticsParams = viewEvent.analyticsParams
                passengerDetails = viewEvent.bonusCards
                // Codes 1, 76, 11 and 6 allow InternalPassport besides ForeignPassport for adults;
                // every other code offers ForeignPassport only.
                adultDocumentTypes = if (listOf(1, 76, 11, 6).contains(countryCode)) {
                    listOf(DocumentType.InternalPassport, DocumentType.ForeignPassport)
                } else {
                    listOf(DocumentType.ForeignPassport)
                }
                // For children, the same four codes offer BirthCertificate, InternalPassport and
                // ForeignPassport. Otherwise children get ForeignPassport, plus
                // ParentForeignPassport for codes 92 and 29. Example: code 92 gives
                // ForeignPassport and ParentForeignPassport, and code 5 gives ForeignPassport
                // alone.
                childDocumentTypes = if (listOf(1, 76, 11, 6).contains(countryCode)) {
                    listOf(DocumentType.BirthCertificate, DocumentType.InternalPassport, DocumentType.ForeignPassport)
                } else {
                    val types = mutableListOf(DocumentType.ForeignPassport)
                    if (listOf(92, 29).contains(countryCode)) {
                        types.add(DocumentType.ParentForeignPassport)
                    }
                    types
                }
                // Reference data loading starts on the IO dispatcher; the form building below does
                // not wait for it.
                viewModelScope.launch(dispatcherProvider.io, block = ReferenceDataLoader(this, null))

                // Forms come from the first source available: travelers from the event, then forms
                // already in state, then blank forms built from the group counts.
                val travelers = viewEvent.travelers
                val list2: List<PassportForm> = if (travelers.isNotEmpty()) {
                    // Adults are travelers at least 18 full years old today, and the rest are
                    // children. Age here is measured against today, not the trip dates.
                    val adults = travelers.filter { traveler ->
                        val passengerType = if ((today() - traveler.birthday).years >= 18) {
                            PassengerType.Adult
                        } else {
                            PassengerType.Child
                        }
                        passengerType == PassengerType.Adult
                    }
                    // Set subtraction removes every traveler equal to an adult, so equal entries
                    // cannot land in both groups.
                    val children = travelers - adults.toSet()
                    // Ids run across both groups: adults take 0 to n-1 with id 0 primary, and
                    // children continue from the adult count. Example: 2 adults and 1 child get
                    // ids 0, 1 and 2, with only 0 primary.
                    val adultForms = adults.mapIndexed { index, traveler ->
                        buildSolreZo(traveler, index, index == 0, PassengerType.Adult, passengerDetails)
                    }
                    val childForms = children.mapIndexed { index, traveler ->
                        buildSolreZo(traveler, adultForms.size + index, false, PassengerType.Child, passengerDetails)
                    }
                    adultForms + childForms
                } else if (state.value.forms.isNotEmpty()) {
                    // Existing forms are kept as they are; they then equal state, so no submit
                    // follows.
                    state.value.forms
                } else {
                    // Blank forms: under code 76, adults start on InternalPassport and children on
                    // BirthCertificate; every other code starts all forms on ForeignPassport.
                    val bonusCards = passengerDetails
                    val group = viewEvent.touristGroup
                    val adultForms = ArrayList<PassportForm>(group.adults)
                    for (index in 0 until group.adults) {
                        adultForms.add(
                            PassportForm(
                                id = index,
                                isPrimary = index == 0,
                                touristType = tripCategory,
                                documentType = if (countryCode == 76) DocumentType.InternalPassport else DocumentType.ForeignPassport,
                                passengerType = PassengerType.Adult,
                                bonusCards = bonusCards.map { ValidatableField(it.copy(passengerId = index)) }
                            )
                        )
                    }
                    // Infants are counted with children. Example: 2 adults, 1 child and 1 infant
                    // yield adult ids 0 and 1 and child ids 2 and 3.
                    val childCount = group.children + group.infants
                    val childForms = ArrayList<PassportForm>(childCount)
                    for (offset in 0 until childCount) {
                        val id = offset + group.adults
                        childForms.add(
                            PassportForm(
                                id = id,
                                isPrimary = false,
                                touristType = tripCategory,
                                documentType = if (countryCode == 76) DocumentType.BirthCertificate else DocumentType.ForeignPassport,
                                passengerType = PassengerType.Child,
                                bonusCards = bonusCards.map { ValidatableField(it.copy(passengerId = id)) }
                            )
                        )
                    }
                    adultForms + childForms
                }
                // validateForm above read the restriction already in state, because the event's
                // restriction is stored only in this update.
                val isEqual = list2 == state.value.forms
                updateState(
                    this.state.value.copy(
                        forms = list2.toImmutableList(),
                        passportExpirationRestriction = viewEvent.passportExpirationRestriction
                    )
                )
                // A changed list is passed on as FormSubmitted through submitForms; an unchanged
                // one sends nothing.
                if (!isEqual) {
                    submitForms()
                    return
                }
                return
            }
            if (viewEvent !is ValidateFormsEvent) {
                throw NoWhenBranchMatchedException()
            }
            // Revalidates every form with showErrors true, so errors become visible, and publishes
            // the result.
            val arrayList = this.state.value.forms
            val arrayList2 = ArrayList<PassportForm>()
            for (next in arrayList) {
                arrayList2.add(validateForm(next, true))
            }
            val arrayList3 = arrayList2.toImmutableList()
            updateState(this.state.value.copy(forms = arrayList3))
            // When the state is invalid, the first invalid form is searched for its first failing
            // field, in the order sex, last name, first name, middle name, birthday, serial
            // number, issue date, expire date, bonus cards.
            if (!this.state.value.isValid()) {
                this.state.value.forms.firstOrNull { !it.isValid() }?.let { form2 ->
                    val errorFocus: CancellationPolicy2? = if (!form2.sex.isValid()) CancellationPolicy2.Sex else {
                        if (!form2.lastName.isValid()) CancellationPolicy2.LastName else {
                            if (!form2.firstName.isValid()) CancellationPolicy2.FirstName else {
                                if (!form2.middleName.isValid()) CancellationPolicy2.MiddleName else {
                                    if (!form2.birthday.isValid()) CancellationPolicy2.Birthday else {
                                        if (!form2.serialNumber.isValid()) CancellationPolicy2.SerialNumber else {
                                            if (!form2.issueDate.isValid()) CancellationPolicy2.IssueDate else {
                                                if (!form2.expireDate.isValid()) CancellationPolicy2.IssueExpireDate else {
                                                    // Bonus cards count only when hasBonusCards is set.
                                                    // A form that is invalid for none of these reasons
                                                    // yields a null focus.
                                                    if (form2.hasBonusCards && form2.bonusCards.any { !it.isValid() }) {
                                                        CancellationPolicy2.BonusCards
                                                    } else {
                                                        null
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The anchor pairs the form id with the failing field. With no failing field
                    // the event still goes out, carrying null.
                    sendEvent(ValidationEvent(errorFocus?.let { AnchorEntry(form2.id, it) }))
                }
            }
        } else {
            // Each ClearEvent subtype maps to one update or action on the form with its
            // passengerId.
            if (viewEvent !is ClearEvent) {
                throw NoWhenBranchMatchedException()
            }
            when (viewEvent) {
                is SexSelected -> updateForm(FormValueUpdate(3, viewEvent.sex, this), viewEvent.passengerId)
                is FieldTextChanged -> updateForm(
                    FormTextUpdate(viewEvent.value, this, viewEvent.validate, 2),
                    viewEvent.passengerId
                )
                is FieldTextEntered -> updateForm(
                    FormTextUpdate(viewEvent.value, viewEvent.validate, this, 0),
                    viewEvent.passengerId
                )
                is PickerRequested -> {
                    // The id is remembered so that closing the resulting PickerDialog can reset
                    // that passenger's field.
                    val passengerId = viewEvent.passengerId
                    pickerPassengerId = passengerId
                    applyToForm(FormAction(this, passengerId, 4), passengerId)
                }
                is FieldTextEdited -> updateForm(
                    FormTextUpdate(viewEvent.value, this, viewEvent.validate, 3),
                    viewEvent.passengerId
                )
                is FormResetClicked -> updateForm(FormUpdate(this, 1), viewEvent.passengerId)
                is DatePickerRequested -> {
                    val passengerId = viewEvent.passengerId
                    // An unknown passenger id ends handling without opening a picker.
                    val form = this.state.value.forms.firstOrNull { it.id == passengerId } ?: return
                    val dateField = viewEvent.field
                    // Remembered for DatePicked, which writes the chosen date back into this
                    // field.
                    pendingDateField = Pair(passengerId, dateField)
                    val now = today()
                    // Field ordinals 0, 1 and 2 read birthday, issueDate and expireDate, each
                    // parsed in the ddMMyyyy pattern.
                    val parsedDate = when (dateField.ordinal) {
                        0 -> parseDate(form.birthday.value, "ddMMyyyy")
                        1 -> parseDate(form.issueDate.value, "ddMMyyyy")
                        2 -> parseDate(form.expireDate.value, "ddMMyyyy")
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val selectedDate = parsedDate ?: now
                    // The picker range is fixed around today: 140 years back to 10 years ahead.
                    val minDate = now.minus(140, DateTimeUnit.YEAR)
                    val maxDate = now.plus(10, DateTimeUnit.YEAR)
                    var initialDate = parsedDate
                    // With no parseable value, an initial date is derived. For field 0 it is today
                    // minus 25 years for adults or 5 for children. For field 1 it is the birthday
                    // when the document type ordinal is 1, or the birthday plus 20 years for
                    // adults or 14 for children when it is 2. Otherwise, or with no birthday, it
                    // is today. Example: a child born 10 years ago, with ordinal 2, opens the
                    // issue date 4 years ahead.
                    if (initialDate == null) {
                        var defaultDate = today()
                        val birthday = parseDate(form.birthday.value, "ddMMyyyy")
                        val passengerType = form.passengerType
                        when (dateField.ordinal) {
                            0 -> defaultDate = defaultDate.minus(
                                if (passengerType == PassengerType.Adult) 25 else 5,
                                DateTimeUnit.YEAR
                            )
                            1 -> when (form.documentType.ordinal) {
                                1 -> if (birthday != null) {
                                    defaultDate = birthday
                                }
                                2 -> {
                                    val years = if (passengerType == PassengerType.Adult) 20 else 14
                                    if (birthday != null) {
                                        defaultDate = birthday.plus(years, DateTimeUnit.YEAR)
                                    }
                                }
                            }
                            2 -> Unit
                            else -> throw NoWhenBranchMatchedException()
                        }
                        initialDate = defaultDate
                    }
                    // selectedDate falls back to today while initialDate falls back to the derived
                    // default; both go into DatePickerDialog.
                    updateState(
                        this.state.value.copy(dialog = DatePickerDialog(selectedDate, minDate, maxDate, initialDate))
                    )
                }
                is DatePicked -> {
                    // The dialog is closed first. Then the date, formatted as ddMMyyyy, goes into
                    // the remembered field with the validate flag false.
                    dismissDialog()
                    val pending = pendingDateField
                    if (pending != null) {
                        val passengerId = pending.first
                        val dateField = pending.second
                        val text = formatDate(viewEvent.date, "ddMMyyyy")
                        updateForm(FormFieldUpdate(dateField, text, this, false), passengerId)
                    }
                }
                is DateTextChanged -> updateForm(
                    FormFieldUpdate(viewEvent.field, viewEvent.value, this, viewEvent.validate),
                    viewEvent.passengerId
                )
                is DocumentTypeSelected -> {
                    // A selection from a dialog closes it first, so any reset dismissDialog
                    // applies runs before the chosen value is written.
                    dismissDialog()
                    updateForm(FormValueUpdate(this, viewEvent.documentType), viewEvent.passengerId)
                }
                is NationalitySelected -> {
                    dismissDialog()
                    updateForm(FormValueUpdate(2, viewEvent.nationality, this), viewEvent.passengerId)
                }
                is SerialNumberChanged -> updateParentPassportField(
                    viewEvent.passengerId,
                    viewEvent.value,
                    viewEvent.validate
                )
                is FormInfoClicked -> applyToForm(FormAction(this, viewEvent.passengerId, 2), viewEvent.passengerId)
                is SerialNumberSelected -> {
                    // The selected serial number goes through the same parent-passport refresh as
                    // typed input, with validation off.
                    dismissDialog()
                    updateParentPassportField(viewEvent.passengerId, viewEvent.value, false)
                }
                is SavedDocumentSelected -> {
                    // Unlike the filled event, this one is reported on every use of a saved
                    // document on TourCheckout.
                    dismissDialog()
                    updateForm(FormValueUpdate(0, viewEvent.document, this), viewEvent.passengerId)
                    if (analyticsScreen == CheckoutSource.TourCheckout) {
                        ParamsEventForwarder.reportEvent("checkoutTourProductQuoteUseSavedDocument", analyticsParams)
                    }
                }
                is DialogDismissed -> dismissDialog()
                is FormHelpClicked -> applyToForm(FormAction(this, viewEvent.passengerId, 3), viewEvent.passengerId)
                is FormActionClicked -> applyToForm(FormAction(this, viewEvent.passengerId, 0), viewEvent.passengerId)
                is FormDetailsClicked -> applyToForm(FormUpdate(this, 2), viewEvent.passengerId)
                is InfoDialogRequested -> {
                    // Showing the info dialog clears isPristine.
                    updateState(this.state.value.copy(dialog = InfoDialog))
                    isPristine = false
                }
                is FormOptionClicked -> applyToForm(FormAction(this, viewEvent.passengerId, 1), viewEvent.passengerId)
                is HelpDialogRequested -> updateState(this.state.value.copy(dialog = HelpDialog))
                is NoticeRequested -> updateState(this.state.value.copy(dialog = NoticeDialog.Primary))
                is AlternateNoticeRequested -> updateState(this.state.value.copy(dialog = NoticeDialog.Secondary))
                is FormFlagChanged -> updateForm(FormFlagUpdate(viewEvent.checked, this, 0), viewEvent.passengerId)
                is FormEntryChanged -> updateForm(
                    FormFieldUpdate(this, viewEvent.validate, viewEvent.value, viewEvent.key),
                    viewEvent.passengerId
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Turns a saved traveler into a form with the given id, merges bonus cards and fills ages,
     * then validates with showErrors false so no errors show on load. Cards the traveler has keep
     * their values, taking the number when blank and the description when null from the default
     * card of the same code. Default cards whose codes the traveler lacks are appended. Example: a
     * traveler card A with a blank number, plus defaults A and B, gives A with the default number
     * followed by B.
     */
    fun buildSolreZo(
        traveler: BookingOption,
        id: Int,
        isPrimary: Boolean,
        passengerType: PassengerType,
        defaultBonusCards: List<BonusCard>
    ): PassportForm {
        val passportForm = traveler.toPassportForm(id, isPrimary, passengerType)
        // associateBy keeps the last default card when codes repeat.
        val defaultsByCode = defaultBonusCards.associateBy { it.code }
        val cards = passportForm.bonusCards.map { field ->
            val bonusCard = field.value
            val defaultCard = defaultsByCode[bonusCard.code]
            if (defaultCard != null) {
                var number = bonusCard.number
                if (number.isBlank()) {
                    number = defaultCard.number
                }
                var description = bonusCard.description
                if (description == null) {
                    description = defaultCard.description
                }
                field.copy(value = bonusCard.copy(passengerId = id, description = description, number = number))
            } else {
                field.copy(value = bonusCard.copy(passengerId = id))
            }
        }
        val usedCodes = cards.map { it.value.code }.toSet()
        val extraCards = defaultBonusCards
            .filter { !usedCodes.contains(it.code) }
            .map { ValidatableField(it.copy(passengerId = id)) }
        val allCards = cards + extraCards
        val birthday = passportForm.birthday.value
        // Each age is null when the birthday does not parse. Ages are kept for three points:
        // today, trip start and trip end.
        val age = ageAt(today(), birthday)
        val ageAtTripStart = ageAt(tripStartDate, birthday)
        return validateForm(
            passportForm.copy(
                bonusCards = allCards,
                age = age,
                ageAtTripStart = ageAtTripStart,
                ageAtTripEnd = ageAt(tripEndDate, birthday)
            ),
            false
        )
    }

    /**
     * Sends FormSubmitted with the primary form and every form converted to BookingOption, plus
     * two flags. One is full state validity; the other is whether every form has a valid first
     * name, last name and birthday. Expects a primary form in state, since first throws when none
     * matches.
     */
    fun submitForms() {
        this.state.value.forms.first { it.isPrimary }.let { primaryForm ->
            val passportForm = primaryForm.toBookingOption()
            val arrayList = ArrayList<BookingOption>()
            for (form in this.state.value.forms) {
                arrayList.add(form.toBookingOption())
            }
            val isFormValid = this.state.value.isValid()
            val formValidated = this.state.value.forms.all {
                it.firstName.isValid() && it.lastName.isValid() && it.birthday.isValid()
            } == true
            sendEvent(FormSubmitted(passportForm, arrayList, isFormValid, formValidated))
            // Completion analytics fire on every valid submit on TourCheckout, with no once-only
            // flag.
            if (this.state.value.isValid()) {
                if (analyticsScreen == CheckoutSource.TourCheckout) {
                    ParamsEventForwarder.reportEvent("checkoutTourProductQuoteDocumentFormCompleted", analyticsParams)
                }
            }
        }
    }

    /**
     * Runs the FormValidator checks as a chain, each step taking the previous result, applied
     * innermost first: sex, last name, first name, document type, serial number, birthday,
     * document dates, middle name and bonus cards. showErrors goes to every step, and the trip
     * dates and expiration restriction come from the current fields and state.
     */
    fun validateForm(form: PassportForm, showErrors: Boolean): PassportForm {
        val rules = state.value.adultForeignPassports()
        // Code 76 feeds the document date check; codes 29 and 92 feed the document type check.
        val cc = countryCode
        val isRu = cc == 76
        val isCountry92 = cc == 92
        val isDomestic = cc == 29
        val tripStart = tripStartDate
        val tripEnd = tripEndDate
        val expiryRestriction = state.value.passportExpirationRestriction
        return formMapper.validateBonusCards(
            formMapper.validateMiddleName(
                formMapper.validateDocumentDates(
                    formMapper.validateBirthday(
                        formMapper.validateSerialNumber(
                            formMapper.validateDocumentType(
                                formMapper.validateFirstName(
                                    formMapper.validateLastName(
                                        formMapper.validateSex(form, false, showErrors),
                                        false, showErrors
                                    ), false, showErrors
                                ), false, isDomestic, isCountry92, showErrors
                            ), false, rules, showErrors
                        ), false, showErrors
                    ), false,
                    tripStart, tripEnd, expiryRestriction, isRu, showErrors
                ), showErrors
            ), false, showErrors
        )
    }
}
