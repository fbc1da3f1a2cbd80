/*
 * Runs the upsell part of a checkout screen. It keeps one UpsellsState with a block for each extra
 * service plus a running total, and it reports changes to the view as effects. Screen events
 * rebuild the blocks from a loaded quote, track tourist data, reload insurance prices and, on
 * continue, queue unadded offers as dialogs. UI actions send add or remove requests through the
 * use cases on the io dispatcher, restore the transfer selection if a request fails, and reload
 * the cancellation price after it succeeds. buildSegment records each direction's transfer type
 * and offer so that resetTransfersAfterError can put them back later.
 */
package app.insurance

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsReporter
import app.analytics.AnalyticsScreen
import app.blocks.BaggageBlock
import app.blocks.CancellationInsuranceBlock
import app.blocks.ConciergeBlock
import app.blocks.FlightSpecificationBlock
import app.blocks.GroupTransferOption
import app.blocks.IndividualTransferOption
import app.blocks.MedicalInsuranceBlock
import app.blocks.PublicTransferOption
import app.blocks.TransferBlock
import app.blocks.TransferDirectionBlock
import app.blocks.UpsellBlock
import app.blocks.UpsellType
import app.blocks.VisaBlock
import app.core2.StateViewModel
import app.dates.currentDate
import app.dispatchers.DispatcherProvider
import app.mappers.toUpsellItem
import app.periods.periodBetween
import app.policies.GetCancellationInsuranceUseCase
import app.policies.GetMedicalInsuranceUseCase
import app.quote.BaggageUpsell
import app.quote.Citizenship
import app.quote.ConciergeUpsell
import app.quote.FlightSpecificationUpsell
import app.quote.InsuranceUpsell
import app.quote.PassengersCount
import app.quote.PassportTourist
import app.quote.RemoveUpsellRequest
import app.quote.Tourist
import app.quote.TransferClass
import app.quote.TransferDirection
import app.quote.TransferInfo
import app.travel.model.TransferOffer
import app.quote.TransferPassengers
import app.quote.TransferType
import app.quote.TransferUpsell
import app.requests.AddUpsellRequest
import app.requests.ServiceUpsellRequest
import app.requests.TransferUpsellRequest
import app.result.GenericFailure
import app.result.MessageFailure
import app.result.UpsellFailure
import app.upsells.AddUpsellUseCase
import app.upsells.RemoveUpsellUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

/**
 * The starting state has a total of 0, no prices, no transfer offers in either direction and no
 * dialog. QuoteLoaded fills in the real blocks, so requests sent before it carry an empty quoteId.
 */
class UpsellViewModel(
    private val analyticsScreen: AnalyticsScreen,
    private val dispatcherProvider: DispatcherProvider,
    private val addUpsellUseCase: AddUpsellUseCase,
    private val removeUpsellUseCase: RemoveUpsellUseCase,
    private val getCancellationInsuranceUseCase: GetCancellationInsuranceUseCase,
    private val getMedicalInsuranceUseCase: GetMedicalInsuranceUseCase,
    private val transferOffersController: TransferOffersController,
    private val transfersPhoneController: TransfersPhoneController
) : StateViewModel<UpsellsState>(
    UpsellsState(
        0,
        ConciergeBlock(null, false, false),
        MedicalInsuranceBlock(null, false, false, false, false, false),
        CancellationInsuranceBlock(null, false, false, true, false),
        TransferBlock(
            false,
            true,
            "",
            PassengersCount.DEFAULT,
            TransferDirectionBlock(TransferDirection.There),
            TransferDirectionBlock(TransferDirection.Back)
        ),
        BaggageBlock(null, false, false),
        FlightSpecificationBlock(null, false, false),
        VisaBlock(null, false, false),
        null
    )
) {

    /**
     * Holds each direction's selected transfer type. buildSegment sets it, and
     * TransferTypeSelected overwrites it just before a change. resetTransfersAfterError writes it
     * back into the state when a transfer request fails.
     */
    private var thereSelectedType: TransferType? = null
    private var backSelectedType: TransferType? = null
    /**
     * Runs the medical price load and then the cancellation price load. It is cancelled and
     * replaced on every QuoteLoaded and on every change of tourists, so only the newest load
     * writes prices.
     */
    private var offersJob: Job? = null
    /**
     * Runs the cancellation price reload that follows a successful add or remove. restartResetJob
     * cancels the earlier run before it starts a new one.
     */
    private var resetJob: Job? = null
    /**
     * Set on QuoteLoaded. It picks which medical analytics event is sent and which of the two
     * medical flags the summary effect sets.
     */
    private var isRussianTrip: Boolean = false
    /**
     * Gates both price loads. It stays false until a TouristsChanged event reports valid tourists,
     * so no price is requested before then.
     */
    private var areTouristsValid: Boolean = false
    /**
     * True while the dialog queue started by ContinueClicked is active. While it is true, closing
     * an upsell dialog moves on to the next queued type instead of just closing.
     */
    private var isProcessingQueue: Boolean = false
    /**
     * Holds the offer buildSegment last placed in each direction's individual option.
     * resetTransfersAfterError restores it.
     */
    private var thereTraveler: TransferOffer? = null
    private var backTraveler: TransferOffer? = null
    /**
     * Empty until QuoteLoaded. Every add, remove and price request is keyed by it.
     */
    private var quoteId: String = ""
    private var tourists: List<Tourist> = emptyList()
    private var passengersCount: PassengersCount = PassengersCount.DEFAULT
    /**
     * During ContinueClicked, medical insurance is left out of the queue when any tourist's
     * computed period has more years than this value.
     */
    private val maxInsuranceAge: Int = 64
    /**
     * The queue of upsell dialogs. Its head is the type shown in the current dialog, and
     * onNextInsurance drops that head before it shows the next one.
     */
    private val pendingUpsells: ArrayList<UpsellType> = ArrayList()
    /**
     * Only ever appended to here. Each type is therefore queued at most once for the life of this
     * view model, however often continue is pressed.
     */
    private val shownUpsells: ArrayList<UpsellType> = ArrayList()
    /**
     * The transfer type included in the tour, taken from the quote. applyTravelerSelection uses it
     * to decide which option is marked selected.
     */
    private var travelerType: TransferType = TransferType.Public
    /**
     * Holds the offers for each direction, sorted by ascending price, as built on QuoteLoaded.
     * They are passed to the offers dialog.
     */
    private var thereOffers: List<TransferOffer> = emptyList()
    private var backOffers: List<TransferOffer> = emptyList()
    /**
     * The direction whose offers dialog was opened last. The selectedOffers collector uses it to
     * decide which block receives the picked offers.
     */
    private var currentDirection: TransferDirection = TransferDirection.There
    private var analyticsParams: Map<String, String> = emptyMap()

    /**
     * Both collectors run for the life of the view model scope.
     */
    init {
        viewModelScope.launch {
            // Each emission applies the picked offers to the block of currentDirection and closes
            // any dialog. requestTransfer then sends the resulting selection to the server.
            transferOffersController.selectedOffers.collect { offers ->
                val transfer = state.value.transfer
                val updated = if (currentDirection == TransferDirection.There) {
                    transfer.copy(there = applyTravelerSelection(transfer.there, offers))
                } else {
                    transfer.copy(back = applyTravelerSelection(transfer.back, offers))
                }
                setState(state.value.copy(transfer = updated, dialog = null))
                requestTransfer()
            }
        }
        viewModelScope.launch {
            // A confirmed phone number sends the current transfer again, as an add or a remove
            // depending on isAdded.
            transfersPhoneController.phoneConfirmed.collect {
                requestTransfer()
            }
        }
    }

    /**
     * Rebuilds one direction's options after offers are picked. Every option's selected flag is
     * set from travelerType, not from the pick. selectedType falls back to travelerType whenever
     * it named an option that is no longer the selected one.
     */
    private fun applyTravelerSelection(
        block: TransferDirectionBlock,
        offers: List<TransferOffer>
    ): TransferDirectionBlock {
        var selectedType = block.selectedType
        // Options are mapped in place, so their order stays the same, and option kinds not handled
        // here pass through unchanged.
        val options = block.options.map { option ->
            when (option) {
                is PublicTransferOption -> {
                    val isSelected = travelerType == TransferType.Public
                    // Example: if travelerType is Group and selectedType was Public, selectedType
                    // becomes Group here.
                    if (!isSelected && selectedType == TransferType.Public) {
                        selectedType = travelerType
                    }
                    PublicTransferOption(option.price, option.isEnabled, isSelected)
                }
                is GroupTransferOption -> {
                    val isSelected = travelerType == TransferType.Group
                    if (!isSelected && selectedType == TransferType.Group) {
                        selectedType = travelerType
                    }
                    // Both boolean flags of the group option receive the same value.
                    GroupTransferOption(option.price, option.adultPrice, option.childPrice, isSelected, isSelected)
                }
                is IndividualTransferOption -> {
                    val isSelected = travelerType == TransferType.Individual
                    var offer = option.offer
                    if (isSelected) {
                        // When the tour type is individual, the option always gets an offer: the
                        // first picked offer, or a default one built for this direction when none
                        // was picked.
                        offer = offers.firstOrNull() ?: createDefaultTraveler(block.direction, block.passengersCount)
                    } else {
                        val current = option.offer
                        // The chosen offer is kept only while it is still offered at the same price
                        if (offers.none { current != null && it.id == current.id && it.price == current.price }) {
                            // Example: if the current offer has id 5 and price 1000 but the picked
                            // list holds id 5 at 1200, the offer is replaced by the first picked
                            // one and selectedType resets. That replacement is null if the list is
                            // empty.
                            selectedType = travelerType
                            offer = offers.firstOrNull()
                        }
                    }
                    // hasOffers reflects only whether this emission held any offers.
                    IndividualTransferOption(isSelected, offers.isNotEmpty(), offer)
                }
                else -> option
            }
        }
        return block.copy(options = options.toImmutableList(), selectedType = selectedType)
    }

    /**
     * Only these two failure kinds produce an effect. Any other UpsellFailure is dropped without a
     * message.
     */
    private fun handleInsuranceEvent(failure: UpsellFailure) {
        if (failure is GenericFailure) {
            sendEffect(ShowErrorEffect)
        }
        if (failure is MessageFailure) {
            sendEffect(ShowMessageEffect(failure.message))
        }
    }

    /**
     * Returns null without making a request when cancellation is unavailable or the tourists are
     * invalid. Otherwise it returns the sum of the offer item prices. Each updateState call
     * recomputes the total and emits the changed block.
     */
    private suspend fun loadCancellationPrice(): Int? {
        if (!state.value.cancellation.isAvailable || !areTouristsValid) return null
        updateState(state.value.cancellation.copy(isLoading = true, isError = false))
        val result = withContext(dispatcherProvider.io) {
            getCancellationInsuranceUseCase(quoteId)
        }
        // The block is read again after the suspension, so changes made to it while the request
        // ran are kept.
        updateState(state.value.cancellation.copy(isLoading = false))
        if (result.isSuccess()) {
            val offers = result.data
            if (offers != null) {
                // Example: items priced 1500 and 2500 give 4000.
                val price = offers.items.sumOf { it.price }
                updateState(state.value.cancellation.copy(price = price))
                return price
            }
        }
        // A success with null data and no error leaves the old price in place and sets no error
        // flag.
        if (result.error != null) {
            updateState(state.value.cancellation.copy(isError = true))
        }
        return null
    }

    /**
     * Works the same way as loadCancellationPrice, but the gate is the medical block's
     * isUnavailable flag.
     */
    private suspend fun loadMedicalPrice(): Int? {
        if (state.value.medical.isUnavailable || !areTouristsValid) return null
        updateState(state.value.medical.copy(isLoading = true, isError = false))
        val result = withContext(dispatcherProvider.io) {
            getMedicalInsuranceUseCase(quoteId)
        }
        updateState(state.value.medical.copy(isLoading = false))
        if (result.isSuccess()) {
            val offers = result.data
            if (offers != null) {
                val price = offers.items.sumOf { it.price }
                updateState(state.value.medical.copy(price = price))
                return price
            }
        }
        if (result.error != null) {
            updateState(state.value.medical.copy(isError = true))
        }
        return null
    }

    /**
     * Puts back each direction's individual offer and selected type from the last snapshot, so a
     * failed transfer request leaves the screen as it was before the change.
     */
    private fun resetTransfersAfterError() {
        val newThereTransfer = replaceSegmentTraveler(state.value.transfer.there, thereTraveler)
            .copy(selectedType = thereSelectedType)
        val newBackTransfer = replaceSegmentTraveler(state.value.transfer.back, backTraveler)
            .copy(selectedType = backSelectedType)
        val newState = state.value.transfer.copy(there = newThereTransfer, back = newBackTransfer)
        println("TAG2 resetTransfersAfterError | there selected type: ${newState.there.selectedType} | back selected type: ${newState.back.selectedType}")
        updateState(newState)
    }

    /**
     * Builds an economy offer for the given direction from TransferOffer.EMPTY. Example: 2 adults
     * and 1 child give passengers (2, null, 3), where the third value is children plus adults.
     */
    private fun createDefaultTraveler(direction: TransferDirection, travelers: PassengersCount): TransferOffer {
        return TransferOffer.EMPTY.copy(
            direction = direction,
            serviceClass = TransferClass.Economy,
            passengers = TransferPassengers(travelers.adults, null, travelers.children + travelers.adults)
        )
    }

    /**
     * Swaps the offer of the first individual option and keeps its selected and hasOffers flags.
     * If there is no individual option, the segment is copied unchanged.
     */
    private fun replaceSegmentTraveler(
        segment: TransferDirectionBlock,
        newTraveler: TransferOffer?
    ): TransferDirectionBlock {
        val list = segment.options.toMutableList()
        val existing = list.filterIsInstance<IndividualTransferOption>().firstOrNull()
        if (existing != null) {
            // The replaced option is removed and appended, so it ends up last in the options list.
            list.removeAt(list.indexOf(existing))
            list.add(IndividualTransferOption(existing.isSelected, existing.hasOffers, newTraveler))
        }
        return segment.copy(options = list.toImmutableList())
    }

    /**
     * Syncs the transfer with the server. If it is marked added, the current selection is sent as
     * an add request. Otherwise openInsuranceScreen sends a remove request for the transfer.
     */
    fun requestTransfer() {
        if (state.value.transfer.isAdded) {
            launchInsuranceFlow(UpsellType.Transfer)
            return
        }
        openInsuranceScreen(UpsellType.Transfer)
    }

    /**
     * Analytics are sent only on the tour checkout screen, and only for concierge, medical and
     * cancellation. Other types produce no event.
     */
    fun reportInsuranceShown(type: UpsellType) {
        if (analyticsScreen == AnalyticsScreen.TourCheckout) {
            val event = when (type) {
                UpsellType.Concierge -> AnalyticsEvent.CheckoutTourProductQuotePayOfferConcierge
                UpsellType.MedicalInsurance -> if (isRussianTrip) {
                    AnalyticsEvent.CheckoutTourProductQuotePayOfferHealthInsuranceRussia
                } else {
                    AnalyticsEvent.CheckoutTourProductQuotePayOfferHealthInsuranceAbroad
                }
                UpsellType.CancellationInsurance -> AnalyticsEvent.CheckoutTourProductQuotePayOfferTCInsurance
                else -> null
            }
            if (event != null) {
                AnalyticsReporter.reportEvent(event.eventName, analyticsParams)
            }
        }
    }

    /**
     * Sends the summary of what is added. Medical is split by isRussianTrip, so at most one of the
     * two medical flags is true.
     */
    fun updateInsuranceState() {
        val conciergeAdded = state.value.concierge.isAdded
        val medicalAbroadAdded = !isRussianTrip && state.value.medical.isAdded
        val medicalRussiaAdded = isRussianTrip && state.value.medical.isAdded
        val cancellationAdded = state.value.cancellation.isAdded
        val transferAdded = state.value.transfer.isAdded
        sendEffect(
            UpsellsSummaryEffect(conciergeAdded, medicalAbroadAdded, medicalRussiaAdded, cancellationAdded, transferAdded)
        )
    }

    /**
     * Runs onStart, calls the use case on the io dispatcher, then runs onFinish. A success with
     * null data counts as an error, so onError may receive a null failure. After onSuccess, the
     * cancellation price is reloaded unless the request is a service request with skipRefresh set.
     */
    suspend fun addUpsell(
        request: AddUpsellRequest,
        onStart: suspend () -> Unit,
        onFinish: suspend () -> Unit,
        onSuccess: suspend (Any) -> Unit,
        onError: suspend (UpsellFailure?) -> Unit
    ) {
        onStart()
        val result = withContext(dispatcherProvider.io) {
            addUpsellUseCase(request)
        }
        onFinish()
        val data = if (result.isSuccess()) result.data else null
        if (data == null) {
            onError(result.error)
            return
        }
        onSuccess(data)
        if (request is ServiceUpsellRequest && request.skipRefresh) {
            return
        }
        restartResetJob()
    }

    /**
     * Transfers send the built transfer request. Every other type sends a service request with
     * skipRefresh false, so success always reloads the cancellation price. Success changes no
     * state here, and a failed transfer restores the last snapshot.
     */
    fun launchInsuranceFlow(type: UpsellType) {
        viewModelScope.launch {
            val request = if (type == UpsellType.Transfer) {
                buildTransferRequest(state.value.transfer)
            } else {
                ServiceUpsellRequest(quoteId, type, false)
            }
            addUpsell(
                request,
                onStart = {},
                onFinish = {},
                onSuccess = {},
                onError = { error ->
                    if (type == UpsellType.Transfer) {
                        resetTransfersAfterError()
                    }
                    if (error != null) {
                        handleInsuranceEvent(error)
                    }
                }
            )
        }
    }

    /**
     * Replaces the block of the matching kind, then recomputes the total from every added block,
     * counting a missing price as 0. Example: concierge added at 500, medical added with no price
     * and transfer added at 3000 give a total of 3500.
     */
    fun updateState(block: UpsellBlock) {
        when (block) {
            is ConciergeBlock -> setState(state.value.copy(concierge = block))
            is MedicalInsuranceBlock -> setState(state.value.copy(medical = block))
            is CancellationInsuranceBlock -> setState(state.value.copy(cancellation = block))
            is BaggageBlock -> setState(state.value.copy(baggage = block))
            is FlightSpecificationBlock -> setState(state.value.copy(flightSpecification = block))
            is TransferBlock -> setState(state.value.copy(transfer = block))
            is VisaBlock -> setState(state.value.copy(visa = block))
        }
        val current = state.value
        var total = if (current.concierge.isAdded) current.concierge.price ?: 0 else 0
        if (current.cancellation.isAdded) {
            total += current.cancellation.price ?: 0
        }
        if (current.medical.isAdded) {
            total += current.medical.price ?: 0
        }
        if (current.transfer.isAdded) {
            // The transfer price is used directly, with no null fallback as the other blocks have.
            total += current.transfer.price
        }
        if (current.flightSpecification.isAdded) {
            total += current.flightSpecification.price ?: 0
        }
        if (current.baggage.isAdded) {
            total += current.baggage.price ?: 0
        }
        if (current.visa.isAdded) {
            total += current.visa.price ?: 0
        }
        setState(state.value.copy(total = total))
        // Only the changed block is emitted, together with the new total. emitBlocks sends the
        // full list.
        sendEffect(BlocksChangedEffect(state.value.total, listOf(block)))
    }

    /**
     * Sends an offer only for a direction whose selected type is Individual. Public and Group
     * directions send null items.
     */
    fun buildTransferRequest(transfer: TransferBlock): TransferUpsellRequest {
        val there = transfer.there
        val thereOffer = if (there.selectedType == TransferType.Individual) {
            there.options.filterIsInstance<IndividualTransferOption>().firstOrNull()?.offer
        } else {
            null
        }
        val back = transfer.back
        val backOffer = if (back.selectedType == TransferType.Individual) {
            back.options.filterIsInstance<IndividualTransferOption>().firstOrNull()?.offer
        } else {
            null
        }
        // The comment comes from the current state, not from the transfer block that was passed
        // in.
        val thereItem = if (thereOffer != null) toUpsellItem(thereOffer, state.value.transfer.comment) else null
        val backItem = if (backOffer != null) toUpsellItem(backOffer, state.value.transfer.comment) else null
        return TransferUpsellRequest(quoteId, thereItem, backItem)
    }

    /**
     * Returns the direction's individual option whether or not it is selected, so callers check
     * isSelected themselves.
     */
    fun findSelectedTraveler(direction: TransferDirection): IndividualTransferOption? {
        val block = if (direction == TransferDirection.There) state.value.transfer.there else state.value.transfer.back
        return block.options.filterIsInstance<IndividualTransferOption>().firstOrNull()
    }

    /**
     * Dialogs that are not upsell dialogs just close. An upsell dialog advances the queue only
     * while a continue flow is active, and otherwise it closes as well.
     */
    fun showNextInsurance() {
        if (state.value.dialog !is UpsellDialog) {
            setState(state.value.copy(dialog = null))
            return
        }
        // While the upsell queue is shown, closing a dialog opens the next one
        if (isProcessingQueue) {
            onNextInsurance()
            return
        }
        setState(state.value.copy(dialog = null))
    }

    /**
     * Expects a non-empty queue, because removeAt(0) throws on an empty list. Example: with the
     * queue [Concierge, MedicalInsurance], Concierge is dropped and Medical is shown. The next
     * call empties the queue, closes the dialog and sends the summary.
     */
    fun onNextInsurance() {
        pendingUpsells.removeAt(0)
        val nextType = pendingUpsells.firstOrNull()
        if (nextType != null) {
            setState(state.value.copy(dialog = UpsellDialog(nextType, false)))
            shownUpsells.add(nextType)
            reportInsuranceShown(nextType)
            return
        }
        isProcessingQueue = false
        setState(state.value.copy(dialog = null))
        updateInsuranceState()
    }

    /**
     * Only the cancellation price is reloaded here. The medical price is refreshed only through
     * offersJob.
     */
    fun restartResetJob() {
        resetJob?.cancel()
        resetJob = viewModelScope.launch {
            loadCancellationPrice()
        }
    }

    /**
     * UI actions and screen events are dispatched separately. RemoveClicked goes through
     * openInsuranceScreen, which sends a remove request. Every close, cancel, ok, done, skip and
     * dismiss action goes through showNextInsurance. InfoClicked opens the same upsell dialog with
     * true as its second argument, while queue dialogs pass false.
     */
    fun onViewEvent(viewEvent: UpsellViewEvent) {
        when (viewEvent) {
            is UiAction -> when (viewEvent) {
                is AddClicked -> launchInsuranceFlow(viewEvent.type)
                is RemoveClicked -> openInsuranceScreen(viewEvent.type)
                is DialogDismissed -> showNextInsurance()
                is OptimaDocumentClicked -> sendEffect(OpenUrlEffect("https://www.erv.ru/files/kid/kid-optima.pdf?p=1"))
                is OptimaRulesClicked -> sendEffect(
                    OpenUrlEffect("https://static.docs-cdn.example/docs/erv/insurance_rules_2_optima_program_cancellation_of_trip.pdf")
                )
                is CancellationDocumentClicked -> sendEffect(
                    OpenUrlEffect("https://www.erv.ru/files/kid/kid-trip-cancellation-plus.pdf?p=1")
                )
                is CancellationRulesClicked -> sendEffect(
                    OpenUrlEffect("https://static.docs-cdn.example/docs/erv/insurance_rules_2_optima_program_cancellation_of_trip.pdf")
                )
                is InfoClicked -> setState(state.value.copy(dialog = UpsellDialog(viewEvent.type, true)))
                is CloseClicked -> showNextInsurance()
                is TransferTypeSelected -> {
                    // Both directions' types are saved before the change, so a failed request can
                    // restore them.
                    val direction = viewEvent.direction
                    thereSelectedType = state.value.transfer.there.selectedType
                    backSelectedType = state.value.transfer.back.selectedType
                    val backType = backSelectedType
                    val type = viewEvent.type
                    val transfer: TransferBlock
                    if (direction == TransferDirection.There) {
                        // Choosing the type that is already selected does nothing, so no request
                        // is sent.
                        if (thereSelectedType == type) return
                        transfer = state.value.transfer.copy(
                            there = state.value.transfer.there.copy(selectedType = type)
                        )
                    } else {
                        if (backType == type) return
                        transfer = state.value.transfer.copy(
                            back = state.value.transfer.back.copy(selectedType = type)
                        )
                    }
                    setState(state.value.copy(transfer = transfer))
                    // Sends the new selection when the transfer is added, and otherwise sends a
                    // remove request.
                    requestTransfer()
                }
                is ChooseTransferClicked -> {
                    val direction = viewEvent.direction
                    // Remembered so that the offers picked in the dialog are applied to this
                    // direction.
                    currentDirection = direction
                    val selected = findSelectedTraveler(direction)
                    // The dialog receives this direction's sorted offers, the offer now in the
                    // individual option, whether that option is selected, and the passenger count.
                    val args = TransferOffersArgs(
                        if (direction == TransferDirection.There) thereOffers else backOffers,
                        selected?.offer,
                        selected?.isSelected ?: false,
                        passengersCount
                    )
                    transferOffersController.open(args)
                    setState(state.value.copy(dialog = TransferOffersDialog))
                }
                is PhoneClicked -> setState(state.value.copy(dialog = TransfersPhoneDialog))
                is CancelClicked -> showNextInsurance()
                is OkClicked -> showNextInsurance()
                is DoneClicked -> showNextInsurance()
                is SkipClicked -> showNextInsurance()
            }
            is ScreenEvent -> when (viewEvent) {
                is QuoteLoaded -> {
                    // Rebuilds every block from a freshly loaded quote, then starts the price
                    // loads and emits all blocks.
                    val quote = viewEvent.quote
                    quoteId = quote.id
                    analyticsParams = viewEvent.analyticsParams
                    val tourProduct = quote.tourProduct
                    // Set from a comparison of the tour country's id.
                    isRussianTrip = tourProduct.country.id == 76
                    passengersCount = tourProduct.passengersCount
                    // A missing start date falls back to today. Since today is never more than
                    // seven days after today, cancellation then becomes unavailable.
                    val startDate = tourProduct.startDate ?: currentDate()
                    val upsells = quote.upsells

                    val concierge = upsells.firstOrNull { it is ConciergeUpsell } as? ConciergeUpsell
                    val conciergePrice = viewEvent.conciergePrice
                    // On the first load the block has no price yet, so the event price stands in
                    // for the previous price.
                    val previousPrice = state.value.concierge.price ?: conciergePrice
                    val addedPrice = concierge?.price ?: conciergePrice
                    updateConcierge@ run {
                        // The block's price always comes from the event, and isAdded is true only
                        // when the quote holds a concierge upsell.
                        setState(
                            state.value.copy(
                                concierge = state.value.concierge.copy(
                                    price = conciergePrice,
                                    isAdded = concierge != null
                                )
                            )
                        )
                    }
                    // An added concierge is dropped once its price has changed
                    val isPriceUnchanged = conciergePrice == previousPrice && conciergePrice == addedPrice
                    // Example: previous price 1000 and event price 1200 mean the price changed, so
                    // an added concierge is removed. On the first load, an event price of 1000
                    // with an added upsell priced 1200 also removes it.
                    if (state.value.concierge.isAdded && !isPriceUnchanged) {
                        openInsuranceScreen(UpsellType.Concierge)
                    }

                    val baggage = upsells.firstOrNull { it is BaggageUpsell } as? BaggageUpsell
                    // Baggage and flight specification are only ever set to added here. A quote
                    // without them leaves the blocks as they were.
                    if (baggage != null) {
                        setState(
                            state.value.copy(
                                baggage = state.value.baggage.copy(price = baggage.price, isAdded = true)
                            )
                        )
                    }

                    val flightSpecification =
                        upsells.firstOrNull { it is FlightSpecificationUpsell } as? FlightSpecificationUpsell
                    if (flightSpecification != null) {
                        setState(
                            state.value.copy(
                                flightSpecification = state.value.flightSpecification.copy(
                                    price = flightSpecification.price,
                                    isAdded = true
                                )
                            )
                        )
                    }

                    val insurance = upsells.firstOrNull { it is InsuranceUpsell } as? InsuranceUpsell
                    val resetMedical = state.value.medical.copy(isUnavailable = false)
                    // The same insurance upsell carries both the medical part and the cancellation
                    // part. When the medical part is not added, only isUnavailable is cleared and
                    // the other fields are kept.
                    val medical = if (insurance != null && insurance.isMedicalAdded) {
                        state.value.medical.copy(price = insurance.medicalPrice, isAdded = true)
                    } else {
                        resetMedical
                    }
                    setState(state.value.copy(medical = medical))

                    val cancellationInsurance = upsells.firstOrNull { it is InsuranceUpsell } as? InsuranceUpsell
                    val today = currentDate()
                    // Trip cancellation is offered only for tours starting more than a week ahead
                    val isCancellationAvailable = startDate > today.plus(7, DateTimeUnit.DAY)
                    // Example: with today as the 1st, a tour starting on the 8th is not available,
                    // while one starting on the 9th is.
                    val resetCancellation = state.value.cancellation.copy(isAvailable = isCancellationAvailable)
                    val cancellation = if (cancellationInsurance != null && cancellationInsurance.isCancellationAdded) {
                        state.value.cancellation.copy(price = cancellationInsurance.cancellationPrice, isAdded = true)
                    } else {
                        resetCancellation
                    }
                    setState(state.value.copy(cancellation = cancellation))

                    val flights = tourProduct.flights
                    // The outbound airport is the arrival of the last segment there, and the
                    // return airport is the departure of the first segment back. Either one
                    // becomes an empty string when it is missing.
                    val thereArrival = flights.there?.segments?.lastOrNull()?.arrival
                    val backDeparture = flights.back?.segments?.firstOrNull()?.departure

                    val transferUpsell = upsells.firstOrNull { it is TransferUpsell } as? TransferUpsell
                    val defaultComment = quote.details?.comment ?: ""
                    // Offers are sorted by ascending price, so the first offer in a direction is
                    // its cheapest.
                    val offers = quote.transferOffers.sortedWith(compareBy { it.price })
                    thereOffers = offers.filter { it.direction == TransferDirection.There }
                    // Every offer that is not marked There goes to the back list.
                    backOffers = offers - thereOffers.toSet()
                    val transferInfo = tourProduct.transfer
                    travelerType = transferInfo.type

                    // Booked offers are matched to listed offers by id only.
                    val thereSelected = thereOffers.firstOrNull { transferUpsell?.there?.id == it.id }
                    val thereBlock = buildSegment(
                        TransferDirection.There,
                        thereArrival?.name ?: "",
                        tourProduct.hotel.name,
                        thereOffers,
                        transferInfo,
                        thereSelected,
                        tourProduct.passengersCount
                    )
                    val backSelected = backOffers.firstOrNull { transferUpsell?.back?.id == it.id }
                    val backBlock = buildSegment(
                        TransferDirection.Back,
                        backDeparture?.name ?: "",
                        tourProduct.hotel.name,
                        backOffers,
                        transferInfo,
                        backSelected,
                        tourProduct.passengersCount
                    )
                    // The comment is taken from the booked outbound transfer first, then the
                    // booked return, then the quote details, and otherwise is empty.
                    val comment = transferUpsell?.there?.comment ?: transferUpsell?.back?.comment ?: defaultComment
                    val transfer = state.value.transfer.copy(
                        isPreparing = false,
                        comment = comment,
                        passengersCount = tourProduct.passengersCount,
                        there = thereBlock,
                        back = backBlock
                    )
                    setState(state.value.copy(transfer = transfer))

                    // A booked transfer whose offer is no longer listed is sent again
                    val isThereMissing = transferUpsell?.there != null && thereSelected == null
                    val isBackMissing = transferUpsell?.back != null && backSelected == null
                    // Either direction having a booked offer that is missing from the list
                    // triggers the resend.
                    if (isThereMissing || isBackMissing) {
                        requestTransfer()
                    }

                    val value = state.value
                    // The total is set to the sum of the quote's upsell prices. Any later
                    // updateState call recomputes it from the blocks.
                    val total = upsells.sumOf { it.price }
                    setState(value.copy(total = total))
                    offersJob?.cancel()
                    // Medical is loaded first and cancellation after it, in one coroutine, so
                    // cancelling the job stops both.
                    offersJob = viewModelScope.launch {
                        loadMedicalPrice()
                        loadCancellationPrice()
                    }
                    emitBlocks()
                }
                is ContinueClicked -> {
                    // Builds the dialog queue in a fixed order: concierge, medical, cancellation.
                    // A type is queued only if it is not added, has a price and has not been shown
                    // before.
                    pendingUpsells.clear()
                    val upsellsToShow = ArrayList<UpsellType>()
                    if (!state.value.concierge.isAdded && state.value.concierge.price != null) {
                        if (!shownUpsells.contains(UpsellType.Concierge)) {
                            upsellsToShow.add(UpsellType.Concierge)
                        }
                    }
                    // Tourists are taken from the last TouristsChanged event, so none are checked
                    // before the first one arrives.
                    val hasOverAgeTourist = tourists.any {
                        periodBetween(currentDate(), it.birthDate).years > maxInsuranceAge
                    }
                    val medical = state.value.medical
                    // Medical is also skipped when its block is disabled or unavailable, or when
                    // any tourist is over the age limit.
                    if (!medical.isAdded && medical.price != null && !medical.isDisabled &&
                        !medical.isUnavailable && !hasOverAgeTourist
                    ) {
                        if (!shownUpsells.contains(UpsellType.MedicalInsurance)) {
                            upsellsToShow.add(UpsellType.MedicalInsurance)
                        }
                    }
                    val cancellation = state.value.cancellation
                    // Cancellation is skipped after a failed price load.
                    if (!cancellation.isAdded && cancellation.price != null && !cancellation.isError) {
                        if (!shownUpsells.contains(UpsellType.CancellationInsurance)) {
                            upsellsToShow.add(UpsellType.CancellationInsurance)
                        }
                    }
                    pendingUpsells.addAll(upsellsToShow)
                    if (pendingUpsells.isNotEmpty()) {
                        // Starting the queue here makes later dialog closes move through it in
                        // showNextInsurance.
                        isProcessingQueue = true
                        val first = pendingUpsells.first()
                        setState(state.value.copy(dialog = UpsellDialog(first, false)))
                        shownUpsells.add(first)
                        reportInsuranceShown(first)
                        return
                    }
                    isProcessingQueue = false
                    // With nothing left to offer, the summary is sent at once.
                    updateInsuranceState()
                }
                is TouristsChanged -> {
                    val newTourists = viewEvent.tourists
                    // Tourists count as the same only when they match pairwise in order on name,
                    // birth date and gender. Citizenship is compared only when the previous
                    // tourist is a PassportTourist, so a previous tourist without a passport
                    // matches any citizenship.
                    val isSameTourists = tourists.size == newTourists.size &&
                        tourists.zip(newTourists).all { (previous, current) ->
                            val isSameCitizenship = previous !is PassportTourist ||
                                (current is PassportTourist && previous.citizenship == current.citizenship)
                            previous.firstName == current.firstName &&
                                previous.lastName == current.lastName &&
                                previous.birthDate == current.birthDate &&
                                previous.gender == current.gender &&
                                isSameCitizenship
                        }
                    tourists = newTourists
                    areTouristsValid = viewEvent.isValid
                    // Invalid tourists clear both insurance prices and skip any reload. Each
                    // updateState call also emits its block, before emitBlocks sends the full
                    // list.
                    if (!areTouristsValid) {
                        updateState(state.value.medical.copy(price = null))
                        updateState(state.value.cancellation.copy(price = null))
                        viewModelScope.launch {
                            emitBlocks()
                        }
                        return
                    }
                    val hasForeignTourist = newTourists.any {
                        // A tourist is foreign when a passport tourist's citizenship code differs
                        // from the domestic code.
                        it is PassportTourist && it.citizenship != Citizenship.DOMESTIC.code
                    }
                    updateState(state.value.medical.copy(hasForeignTourists = hasForeignTourist))
                    if (hasForeignTourist && state.value.medical.isAdded) {
                        // Medical insurance added alongside a foreign tourist is removed, and a
                        // dialog tells the user about it.
                        handleInsuranceConfirm(UpsellType.MedicalInsurance)
                        setState(state.value.copy(dialog = MedicalRemovedDialog))
                    }
                    // Prices are reloaded only when the tourists actually changed. An identical
                    // list keeps the current prices.
                    if (!isSameTourists) {
                        offersJob?.cancel()
                        offersJob = viewModelScope.launch {
                            loadMedicalPrice()
                            loadCancellationPrice()
                        }
                    }
                }
                is UpsellsReceived -> {
                    val items = viewEvent.items
                    viewModelScope.launch(dispatcherProvider.default) {
                        // The total is replaced by the sum of the received items, and the blocks
                        // are not recomputed.
                        setState(state.value.copy(total = items.sumOf { it.price }))
                    }
                }
                is RefreshRequested -> restartResetJob()
                is LoadingChanged -> {
                    val isLoading = viewEvent.isLoading
                    val value = state.value
                    // Only concierge, medical, cancellation and transfer receive the loading flag.
                    // Baggage, flight specification and visa keep theirs.
                    setState(
                        value.copy(
                            concierge = state.value.concierge.copy(isLoading = isLoading),
                            medical = state.value.medical.copy(isLoading = isLoading),
                            cancellation = state.value.cancellation.copy(isLoading = isLoading),
                            transfer = state.value.transfer.copy(isLoading = isLoading)
                        )
                    )
                    emitBlocks()
                }
            }
        }
    }

    /**
     * Sends every block in a fixed order together with the current total, unlike updateState,
     * which sends only the changed block.
     */
    fun emitBlocks() {
        val current = state.value
        val blocks = listOf<UpsellBlock>(
            current.concierge,
            current.medical,
            current.cancellation,
            current.transfer,
            current.baggage,
            current.flightSpecification,
            current.visa
        )
        sendEffect(BlocksChangedEffect(current.total, blocks))
    }

    /**
     * Builds one direction's three options. Public and group carry price 0, and their selected
     * flags follow the tour's transfer type. The individual option holds the booked offer,
     * otherwise the cheapest listed offer, otherwise a default offer only when the tour type is
     * individual. A booked offer makes the direction's type Individual. The result is also saved
     * as the restore snapshot.
     */
    fun buildSegment(
        direction: TransferDirection,
        airport: String,
        hotel: String,
        availableTravelers: List<TransferOffer>,
        transferInfo: TransferInfo,
        selected: TransferOffer?,
        travelers: PassengersCount
    ): TransferDirectionBlock {
        val publicOption = PublicTransferOption(0, false, transferInfo.type == TransferType.Public)
        val transferType = transferInfo.type
        val groupOption = GroupTransferOption(
            0,
            0,
            0,
            transferType == TransferType.Group,
            transferType == TransferType.Group
        )
        val individualSelected = transferType == TransferType.Individual
        val travelerToUse = selected
            ?: availableTravelers.firstOrNull()
            ?: if (individualSelected) createDefaultTraveler(direction, travelers) else null
        val individualOption = IndividualTransferOption(individualSelected, availableTravelers.isNotEmpty(), travelerToUse)
        // Example: tour type Group, no booked offer and offers priced 900 and 1500 give an
        // unselected individual option holding the 900 offer, with the direction's type set to
        // Group.
        val finalType = if (selected != null) TransferType.Individual else transferType
        if (direction == TransferDirection.There) {
            thereSelectedType = finalType
            thereTraveler = travelerToUse
        } else {
            backSelectedType = finalType
            backTraveler = travelerToUse
        }
        val options = persistentListOf(publicOption, groupOption, individualOption)
        return TransferDirectionBlock(direction, airport, hotel, travelers, options, finalType)
    }

    fun handleInsuranceConfirm(type: UpsellType) {
        // Captured before any request, so a failure can put the block back.
        val block = state.value.blockFor(type)
        // Both insurances share one upsell, so removing one of them keeps the other
        val keepCancellation = type == UpsellType.MedicalInsurance && state.value.cancellation.isAdded
        val keepMedical = type == UpsellType.CancellationInsurance && state.value.medical.isAdded
        if (!keepMedical && !keepCancellation) {
            // With no other insurance to keep, both insurance types are removed in one request.
            processPendingUpsell()
            return
        }
        viewModelScope.launch {
            // Example: removing medical while cancellation is added sends an add request for
            // cancellation alone. If that fails, the captured medical block is restored.
            val remaining = if (keepMedical) UpsellType.MedicalInsurance else UpsellType.CancellationInsurance
            addUpsell(
                ServiceUpsellRequest(quoteId, remaining, false),
                onStart = {},
                onFinish = {},
                onSuccess = {},
                onError = { error ->
                    updateState(block)
                    if (error != null) {
                        handleInsuranceEvent(error)
                    }
                }
            )
        }
    }

    /**
     * Removes both insurance types together, and a success reloads the cancellation price.
     */
    fun processPendingUpsell() {
        viewModelScope.launch {
            removeUpsell(
                RemoveUpsellRequest(quoteId, listOf(UpsellType.MedicalInsurance, UpsellType.CancellationInsurance)),
                onStart = {},
                onFinish = {},
                onSuccess = { restartResetJob() },
                onError = { error ->
                    if (error != null) {
                        handleInsuranceEvent(error)
                    }
                }
            )
        }
    }

    /**
     * Works like addUpsell without the refresh step. A success with null data is passed to
     * onError, with result.error possibly null.
     */
    suspend fun removeUpsell(
        request: RemoveUpsellRequest,
        onStart: suspend () -> Unit,
        onFinish: suspend () -> Unit,
        onSuccess: suspend (Any) -> Unit,
        onError: suspend (UpsellFailure?) -> Unit
    ) {
        onStart()
        val result = withContext(dispatcherProvider.io) {
            removeUpsellUseCase(request)
        }
        onFinish()
        val data = if (result.isSuccess()) result.data else null
        if (data != null) {
            onSuccess(data)
            return
        }
        onError(result.error)
    }

    /**
     * Sends a remove request for a single type. Success reloads the cancellation price, and a
     * failed transfer removal restores the last snapshot.
     */
    fun openInsuranceScreen(type: UpsellType) {
        viewModelScope.launch {
            removeUpsell(
                RemoveUpsellRequest(quoteId, listOf(type)),
                onStart = {},
                onFinish = {},
                onSuccess = { restartResetJob() },
                onError = { error ->
                    if (type == UpsellType.Transfer) {
                        resetTransfersAfterError()
                    }
                    if (error != null) {
                        handleInsuranceEvent(error)
                    }
                }
            )
        }
    }
}
