package checkout

import app.contacts.AuthFeatureImpl
import app.contacts.SubmitContacts
import app.insurance.LoadingChanged
import app.insurance.UpsellViewModel
import app.payment2.CheckoutViewModel
import app.payment2.PayClicked
import app.payment2.CheckoutCountry
import app.payment2.CheckoutDataLoaded
import app.payment2.CheckoutOperator
import app.payment2.ContactsChanged
import app.payment2.TravelersChanged
import app.payment2.UpdatingChanged
import app.solrezo.FormSubmitted
import app.solrezo.LoadEvent
import app.travel.model.CheckoutConfig
import app.travel.model.PassportExpirationRestriction
import app.travel.model.PaymentQuote
import app.travel.model.KTouristGroup
import app.travel.model.PaymentRoute
import app.travel.model.PaymentTourProduct
import app.travel.model.TourCriteria2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import time.nowMillis
import time.today
import travel.CityOption
import travel.LocationType
import travel.ProductType
import travel.Room
import travel.TourProduct
import kotlin.coroutines.Continuation

/*
 * The tour checkout view model's coroutine bodies and the names it reads the quote's product by.
 * Each body takes the view model (and its arguments) and a continuation the launch passes as null.
 */

/** Hands a lock event to the payment block. */
internal fun CheckoutViewModel.handle(event: UpdatingChanged) = handleViewEvent(event)

/** Hands a lock event to the upsells block. */
internal fun UpsellViewModel.handle(event: LoadingChanged) = onViewEvent(event)

/** The quote product's route, tourists and first day under the names the checkout reads them by. */
internal val PaymentTourProduct.flightRoute: PaymentRoute get() = currentRoute
internal val PaymentTourProduct.tourists: KTouristGroup get() = touristGroup
internal val PaymentTourProduct.startDate get() = checkInDate
internal val KTouristGroup.adults: Int get() = adultsCount
internal val KTouristGroup.kids: Int get() = kidsCount
internal val PaymentRoute.from get() = there
internal val PaymentRoute.to get() = back

/** Whether the quote [uuid] was actualized with the operator. */
private suspend fun actualize(vm: TourProductQuoteViewModel, uuid: String): Boolean =
    vm.actualizeQuoteProductUseCase.quotesRepository.fetchSession(uuid).isSuccess()

/** Loads the quote [uuid] and shows it; a failed load shows the error. */
class LoadQuoteByUuidJob(
    private val owner: TourProductQuoteViewModel,
    private val uuid: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        vm.setState(vm.state.value.copy(isLoading = true, isError = false))
        val response = vm.loadAndGetPaymentTourQuoteByUuidUseCase.fetchPaymentTourQuote(uuid)
        val container = response.value
        if (response.isSuccess() && container != null) {
            val quote = container.quote
            vm.currentTour = quote
            vm.lastUpdateTime = nowMillis()
            vm.checkoutStep = CheckoutStep.QuoteLoaded
            @Suppress("UNCHECKED_CAST")
            vm.analyticsParams = (vm.analyticsParams as Map<String, String?>) +
                vm.getTourProductAnalyticsParamsUseCase(quote)
            vm.setState(vm.state.value.copy(isLoading = false, isError = false, isQuoteInvalid = false))
            vm.scheduleQuoteExpiry()
            handOn(vm, container.checkoutConfig, quote)
        } else {
            vm.setState(
                vm.state.value.copy(
                    isLoading = false,
                    isError = true,
                    isQuoteInvalid = response.error == request.InvalidQuoteError,
                ),
            )
        }
    }
}

/**
 * Hands the loaded quote to the blocks that work on it: its payment data to the payment step, its
 * tourists to the document forms and its customer to the contact form.
 */
private fun handOn(vm: TourProductQuoteViewModel, config: CheckoutConfig, quote: PaymentQuote) {
    val product = quote.product
    @Suppress("UNCHECKED_CAST")
    val params = vm.analyticsParams as Map<String, String?>
    vm.paymentController.handleViewEvent(
        CheckoutDataLoaded(
            quote.uuid, config.loneMaleAllowed, config.paymentTypeConfigs, config.acquiringTypeConfigs,
            quote.firstPaymentDefinitions, product, params, CheckoutCountry(product.country.id), quote.totalPrice,
            CheckoutOperator(product.operator.id),
        ),
    )
    vm.touristDocumentsController.onViewEvent(
        LoadEvent(
            product.checkInDate ?: today(), product.checkOutDate ?: today(), product.country.id,
            params.filterValues { it != null }.mapValues { it.value!! }, emptyList(), quote.touristDocuments.filterNotNull(),
            product.touristGroup, config.passportExpirationRestriction ?: PassportExpirationRestriction.DEFAULT,
        ),
    )
    vm.customerContactsController.onViewEvent(AuthFeatureImpl(quote.customer))
}

/** Loads the checkout's quote again (a retry counts); with no quote uuid known it shows the error. */
class LoadQuoteJob(
    private val owner: TourProductQuoteViewModel,
    private val isRetry: Boolean,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        if (isRetry) vm.retryCount++
        val uuid = vm.currentTour?.uuid ?: vm.quoteUuid
        if (uuid == null) {
            vm.setState(vm.state.value.copy(isLoading = false, isError = true))
            return
        }
        LoadQuoteByUuidJob(vm, uuid, null).invoke(scope)
    }
}

/** Actualizes the current quote with the operator, then loads it again. */
class RefreshQuoteJob(
    private val owner: TourProductQuoteViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        val uuid = vm.currentTour?.uuid ?: vm.quoteUuid ?: return
        if (vm.isRefreshing) return
        vm.isRefreshing = true
        vm.setState(vm.state.value.copy(isRefreshing = true, actualizationInProgress = true))
        val actualized = actualize(vm, uuid)
        vm.isRefreshing = false
        vm.setState(vm.state.value.copy(isRefreshing = false, actualizationInProgress = false))
        if (actualized) {
            LoadQuoteByUuidJob(vm, uuid, null).invoke(scope)
        } else {
            vm.setState(vm.state.value.copy(isError = true))
        }
        vm.refreshResults.emit(actualized)
    }
}

/** Actualizes the quote [uuid] before paying; the payment block pays it, and the locks are lifted. */
class StartPaymentJob(
    private val owner: TourProductQuoteViewModel,
    private val uuid: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        if (actualize(vm, uuid)) {
            vm.isPaying = true
            vm.checkoutStep = CheckoutStep.Payment
            vm.paymentController.handleViewEvent(PayClicked)
        } else {
            vm.setState(vm.state.value.copy(isError = true))
        }
        vm.setState(vm.state.value.copy(paymentInProgress = false))
        vm.paymentController.handle(UpdatingChanged(false))
        vm.upsellsController.handle(LoadingChanged(false))
    }
}

/** Keeps the state's connection flag. */
class ObserveConnectivityJob(
    private val owner: TourProductQuoteViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        val connected = !vm.connectivityManager.hasFailed()
        vm.setState(vm.state.value.copy(isConnected = connected))
    }
}

/** Each refresh request actualizes the quote. */
class ObserveRefreshRequestsJob(
    private val owner: TourProductQuoteViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshRequests.collect { owner.refreshQuote() }
    }
}

/**
 * Hands a block's effects (navigation, sheets, messages) on to the checkout screen, which collects
 * only the checkout's own.
 */
abstract class ForwardEffectsJob(private val owner: TourProductQuoteViewModel) : suspend (CoroutineScope) -> Unit {
    abstract val effects: SharedFlow<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        effects.collect {
            // The buyer's valid contacts and the tourists' forms are the payment step's payer data.
            when (it) {
                is SubmitContacts -> owner.paymentController.handleViewEvent(ContactsChanged(it.email, it.phone))
                is FormSubmitted -> owner.paymentController.handleViewEvent(TravelersChanged(it.isFormValid, it.documents, it.primary))
            }
            owner.sendEvent(it)
        }
    }
}

class ObserveTouristDocumentsJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.touristDocumentsController.events
}

class ObserveCustomerContactsJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.customerContactsController.events
}

class ObserveFlightJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.flightController.events
}

class ObserveUpsellsJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.upsellsController.events
}

class ObservePaymentJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.paymentController.events
}

class ObserveCouponJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.couponController.events
}

class ObserveHotelCardJob(vm: TourProductQuoteViewModel, continuation: Continuation<*>?) : ForwardEffectsJob(vm) {
    override val effects = vm.hotelCardController.events
}

/** The acquiring types the quote's price allows for [paymentType]. */
class LoadAcquiringTypesJob(
    private val owner: TourProductQuoteViewModel,
    private val paymentType: String,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = owner
        val quote = vm.currentTour ?: return
        vm.paymentController.refreshQuotes(null, quote.totalPrice)
    }
}

/** The stored criteria the quote came from (quoteVersion is their id), as a product. */
class LoadTourCriteriaTask(
    private val owner: TourProductQuoteViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> TourProduct? {
    override suspend fun invoke(scope: CoroutineScope): TourProduct? {
        val vm = owner
        val id = vm.quoteVersion ?: return null
        val criteria = vm.getTourCriteriaByIdUseCase.tourCriteriaRepository.getTourCriteriaById(id) ?: return null
        vm.tourCriteria = criteria
        return TourProduct(
            type = ProductType.Tours,
            nights = criteria.nightRange,
            departures = listOf(CityOption(criteria.departureCity.id, criteria.departureCity.name, LocationType.DEFAULT, false)),
            dates = criteria.checkInDateRange,
            operator = criteria.operator,
            criteriaId = criteria.id,
        )
    }
}

/** Loads the stored criteria the quote came from. */
class InitialLoadTask(
    private val owner: TourProductQuoteViewModel,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadTourCriteriaTask(owner, null).invoke(scope)
    }
}

/**
 * Stores the product as search criteria (over the criteria the quote came from) and gives their
 * id; with no such criteria it stores nothing and gives null.
 */
class SaveProductCriteriaTask(
    private val owner: TourProductQuoteViewModel,
    private val product: TourProduct,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? {
        val vm = owner
        val base: TourCriteria2 = vm.tourCriteria ?: return null
        val room = product.rooms.firstOrNull() ?: Room.DEFAULT
        val departure = product.departures.firstOrNull()
        val criteria = base.copy(
            id = 0,
            departureCity = if (departure != null) app.travel.model.City2(departure.id, departure.name) else base.departureCity,
            nightRange = product.nights ?: base.nightRange,
            touristGroup = base.touristGroup.copy(adultsCount = room.adults, kidsCount = room.kids),
            meals = product.meal?.let { listOf(it) } ?: base.meals,
            operator = product.operator ?: base.operator,
            checkInDateRange = product.dates ?: base.checkInDateRange,
        )
        return vm.saveTourCriteriaUseCase.tourCriteriaRepository.saveCriteria(criteria)
    }
}

/** The product with its flight stored the same way. */
typealias SaveUpdatedCriteriaTask = SaveProductCriteriaTask

/** The quote's time is up: it is actualized. */
class ActualizationTimerCallback(
    private val owner: TourProductQuoteViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner.refreshQuote()
    }
}
