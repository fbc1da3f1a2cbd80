/*
 * Drives checkout for a tour quote. It holds the current quote, its criteria and the checkout
 * flags, and pushes screen changes through setState on a TourCheckoutState. Construction picks a
 * load path from the entry data and then launches nine jobs on viewModelScope. Products for
 * actualization are built by fetchTourQuote from the current quote and then get a criteria id
 * saved on the IO dispatcher, so currentTour must be set before any of them returns non-null.
 * Payment, refresh, acquiring and timer work is handed to job objects launched in viewModelScope.
 */
package checkout

import dalromex.ReportExternalDalroMexUseCase
import dalromex.ReportLocalDalroMexUseCase
import account.AccountManager
import app.analytics3.EventReporter
import analyticsparams.GetTourCheckoutCommonAnalyticsParamsUseCase
import analyticsparams.GetTourProductAnalyticsParamsUseCase
import androidx.lifecycle.viewModelScope
import callbacks.ViewModelCallback
import connectivity.NetworkConnectivityManager
import coupon.CouponController
import customer.CustomerContactsController
import customer.CustomerNoteController
import dispatchers.DispatcherProvider
import app.model.ext.CheckoutParams
import entrydata.ResumedCheckout
import checkoutrouting.QuoteParams as TourDataHolder
import faq.FaqController
import flight.FlightController
import hotelcard.HotelCardController
import keyinformation.KeyInformationController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import paylate.GetPaylateRemoteConfigUseCase
import paylateconfig.PaylateRemoteConfig
import payment.PaymentController
import payment.PaymentLockEvent
import paymenttypes.GetAvailableAcquiringTypesForPaymentTypeUseCase
import paymenttypes.GetAvailablePaymentTypesUseCase
import products.createEmptyProduct
import quoteactualization.ActualizeQuoteProductUseCase
import quoteloading.LoadAndGetPaymentTourQuoteByUuidUseCase
import summary.SummaryController
import time.nowMillis
import time.today
import timer.CountdownTimer
import tourcriteria.GetTourCriteriaByIdUseCase
import tourcriteria.SaveTourCriteriaUseCase
import touristdocuments.TouristDocumentsController
import travel.CityOption
import app.travel.model.DateRange
import travel.Flight
import travel.LocationType
import app.travel.model.NightRange
import travel.TourProduct as PaymentTourProduct
import travel.ProductType
import travel.Room
import travel.SelectedService
import travel.ServiceOption
import travel.TourCriteria
import travel.TourQuote
import upsells.UpsellsController
import upsells.UpsellsLockEvent
import app.core2.StateViewModel

class TourProductQuoteViewModel(
    entryData: CheckoutParams,
    val dispatcherProvider: DispatcherProvider,
    val connectivityManager: NetworkConnectivityManager,
    val loadAndGetPaymentTourQuoteByUuidUseCase: LoadAndGetPaymentTourQuoteByUuidUseCase,
    val actualizeQuoteProductUseCase: ActualizeQuoteProductUseCase,
    val saveTourCriteriaUseCase: SaveTourCriteriaUseCase,
    val getTourCriteriaByIdUseCase: GetTourCriteriaByIdUseCase,
    val reportLocalDalroMexUseCase: ReportLocalDalroMexUseCase,
    val reportExternalDalroMexUseCase: ReportExternalDalroMexUseCase,
    getTourCheckoutCommonAnalyticsParamsUseCase: GetTourCheckoutCommonAnalyticsParamsUseCase,
    val getTourProductAnalyticsParamsUseCase: GetTourProductAnalyticsParamsUseCase,
    val getAvailablePaymentTypesUseCase: GetAvailablePaymentTypesUseCase,
    val getAvailableAcquiringTypesForPaymentTypeUseCase: GetAvailableAcquiringTypesForPaymentTypeUseCase,
    getPaylateRemoteConfigUseCase: GetPaylateRemoteConfigUseCase,
    val accountManager: AccountManager,
    val touristDocumentsController: TouristDocumentsController,
    val customerContactsController: CustomerContactsController,
    val flightController: FlightController,
    val upsellsController: UpsellsController,
    val paymentController: PaymentController,
    val couponController: CouponController,
    val hotelCardController: HotelCardController,
    val faqController: FaqController,
    val keyInformationController: KeyInformationController,
    val customerNoteController: CustomerNoteController,
    val summaryController: SummaryController,
) : StateViewModel<TourCheckoutState>(
    initialState = TourCheckoutState(true, true, false, true, false, false, true, false, null, false, 0, false),
) {

    // Quote the checkout works on. While it is null, fetchTourQuote, actualizeQuote and
    // buildProductWithFlight return null and startCheckout does nothing.
    var currentTour: TourQuote? = null

    var tourCriteria: TourCriteria? = null

    var isRefreshing: Boolean = false

    // When true, reportPriceChange sends the pay-time price event instead of the ordinary one,
    // never both.
    var isPaying: Boolean = false

    var checkoutStep: CheckoutStep? = null

    // In the shown code only setCouponCode writes this. Outside code can read it but cannot assign
    // it.
    var couponCode: String? = null
        private set

    var retryCount: Int = 0

    var cameBackToTourCreation: Boolean = false

    // Both flows use default settings, so neither replays nor buffers. Emit suspends until every
    // current subscriber takes the value, and the value is dropped when nobody collects.
    val refreshRequests = MutableSharedFlow<Any?>()
    val refreshResults = MutableSharedFlow<Boolean>()
    // Starts at construction time, so scheduleQuoteExpiry measures the ten-minute window from
    // creation until this value is moved forward.
    var lastUpdateTime: Long = nowMillis()
    val actualizationTimer = CountdownTimer(2, false)
    // Typed Any but read back through casts to Map<String, String?>. It stays an empty map when
    // the entry data is not quote params, so the cast in reportPriceChange still holds.
    var analyticsParams: Any = emptyMap<String, String?>()

    val paylateRemoteConfig: PaylateRemoteConfig = getPaylateRemoteConfigUseCase()

    // In init, only the quote-params branch sets these. loadPaymentOptions does nothing while
    // quoteUuid is null, and a null quoteVersion makes fetchTourQuote start from an empty product
    // instead of loading saved criteria.
    var quoteUuid: String? = null
    var quoteVersion: Int? = null

    init {
        // The when is a statement, so entry data of any other type loads nothing here but still
        // gets the jobs below started.
        when (entryData) {
            is TourDataHolder -> {
                val uuid = entryData.quoteUuid
                quoteUuid = uuid
                quoteVersion = entryData.version

                // The logged flag in the shared params comes from the use case's own account
                // manager. The quote_create_logged flag below asks this view model's
                // accountManager instead.
                val commonAccountManager = getTourCheckoutCommonAnalyticsParamsUseCase.accountManager
                analyticsParams = mapOf(
                    "quote_uuid" to uuid,
                    "customer_uuid" to commonAccountManager.readClaim("customerUuid"),
                    "client_uuid" to getTourCheckoutCommonAnalyticsParamsUseCase.clientStorage.preferences.getString("CLIENT_UUID", ""),
                    "logged" to if (commonAccountManager.hasSession()) "true" else "false",
                )
                val quoteCreateLogged = if (accountManager.hasSession()) "true" else "false"
                @Suppress("UNCHECKED_CAST")
                EventReporter.reportEvent(
                    "checkoutTourProductQuoteCreate",
                    (analyticsParams as Map<String, String?>) + mapOf("quote_create_logged" to quoteCreateLogged),
                )
                loadPaymentOptions()
            }
            is ResumedCheckout -> {
                loadQuote(isRetry = false)
            }
        }

        // All nine jobs are launched whatever the entry type, and each receives this view model.
        viewModelScope.launch(block = ObserveConnectivityJob(this, null))
        viewModelScope.launch(block = ObserveTouristDocumentsJob(this, null))
        viewModelScope.launch(block = ObserveCustomerContactsJob(this, null))
        viewModelScope.launch(block = ObserveFlightJob(this, null))
        viewModelScope.launch(block = ObserveUpsellsJob(this, null))
        viewModelScope.launch(block = ObservePaymentJob(this, null))
        viewModelScope.launch(block = ObserveCouponJob(this, null))
        viewModelScope.launch(block = ObserveHotelCardJob(this, null))
        viewModelScope.launch(block = ObserveRefreshRequestsJob(this, null))
    }

    // Returns null when there is no current quote or no base product. Otherwise it saves the
    // product's criteria on the IO dispatcher and returns the product carrying the resulting
    // criteriaId.
    suspend fun actualizeQuote(): PaymentTourProduct? {
        val product = fetchTourQuote() ?: return null
        val criteriaId = withContext(dispatcherProvider.io, SaveProductCriteriaTask(this, product, null))
        return product.copy(criteriaId = criteriaId)
    }

    // Works like actualizeQuote, but also fills in the flight and operator, and it saves through
    // SaveUpdatedCriteriaTask instead.
    suspend fun buildProductWithFlight(): PaymentTourProduct? {
        val loaded = fetchTourQuote()
        val product = if (loaded != null) {
            val quote = currentTour
            // The operator always comes from the quote and replaces whatever the loaded product
            // had. It becomes null if currentTour is null when re-read here.
            val operator = quote?.product?.operator
            // Without a flight of its own the product takes the quote's route
            val flight = loaded.flight ?: if (quote != null) {
                val route = quote.product.flightRoute
                Flight.EMPTY.copy(route.from, route.to)
            } else {
                null
            }
            loaded.copy(flight = flight, operator = operator)
        } else {
            null
        }
        if (product == null) return null
        val criteriaId = withContext(dispatcherProvider.io, SaveUpdatedCriteriaTask(this, product, null))
        return product.copy(criteriaId = criteriaId)
    }

    suspend fun runInitialLoad() {
        withContext(dispatcherProvider.io, InitialLoadTask(this, null))
    }

    // The request goes out first, then a false result. Each emit waits for the current subscribers
    // of its own flow.
    suspend fun emitRefreshFlags() {
        refreshRequests.emit(null)
        refreshResults.emit(false)
    }

    // Needs both a current quote and its uuid; otherwise it returns without touching state.
    // Payment and upsells are locked and the in-progress flag is set before the payment job is
    // launched.
    fun startCheckout() {
        val quote = currentTour
        if (quote != null) {
            val uuid = quote.uuid
            if (uuid != null) {
                setState(state.value.copy(paymentInProgress = true))
                paymentController.handle(PaymentLockEvent(true))
                upsellsController.handle(UpsellsLockEvent(true))
                viewModelScope.launch(block = StartPaymentJob(this, uuid, null))
            }
        }
    }

    fun loadQuote(isRetry: Boolean) {
        viewModelScope.launch(block = LoadQuoteJob(this, isRetry, null))
    }

    fun refreshQuote() {
        viewModelScope.launch(block = RefreshQuoteJob(this, null))
    }

    fun loadAcquiringTypes(paymentType: String) {
        viewModelScope.launch(block = LoadAcquiringTypesJob(this, paymentType, null))
    }

    fun closeCouponBottomSheet() {
        setState(state.value.copy(couponBottomSheetScreen = null))
    }

    fun loadPaymentOptions() {
        val uuid = quoteUuid
        if (uuid != null) {
            viewModelScope.launch(block = LoadQuoteByUuidJob(this, uuid, null))
        }
    }

    // Builds a tour product from the current quote. The base product is either a new empty Tours
    // product, when there is no quote version, or criteria loaded on IO. A null from that load
    // makes the whole call return null.
    suspend fun fetchTourQuote(): PaymentTourProduct? {
        val quote = currentTour ?: return null

        val product = (
            if (quoteVersion == null) {
                createEmptyProduct(ProductType.Tours)
            } else {
                withContext(dispatcherProvider.io, LoadTourCriteriaTask(this, null))
            }
            ) ?: return null

        val tourProduct = quote.product
        val tourists = tourProduct.tourists
        // A single room holds all of the quote's adults and kids.
        val room = Room.DEFAULT.withTourists(tourists.adults, tourists.kids)
        val startDate = tourProduct.startDate
        // Without a start date the dates run from tomorrow to four days from today
        val dateFrom = startDate ?: today().plus(1, DateTimeUnit.DAY)
        val dateTo = startDate ?: today().plus(4, DateTimeUnit.DAY)
        val departureCity = tourProduct.departureCity
        // Only the quote's departure city is listed, with LocationType.DEFAULT.
        val departures = listOf(CityOption(departureCity.id, departureCity.name, LocationType.DEFAULT, false))
        // The nights become a range whose minimum and maximum are the same value; 7 gives 7..7.
        val nights = tourProduct.nights
        return product.copy(
            hotel = tourProduct.hotel,
            rooms = listOf(room),
            nights = NightRange(nights, nights),
            meal = tourProduct.meal,
            departures = departures,
            dates = DateRange(dateFrom, dateTo),
        )
    }

    fun reportPriceChange(newPrice: Int) {
        @Suppress("UNCHECKED_CAST")
        val params = analyticsParams as Map<String, String?>
        // Any value above zero counts as up. Zero and negatives report down, so newPrice 0 gives
        // "down".
        val priceStatus = if (newPrice > 0) "up" else "down"
        if (isPaying) {
            // When keys clash, the shared analytics params win because they are added last.
            EventReporter.reportEvent("checkoutTourProductQuotePayPriceChange", mapOf("checkout_pay_price_change" to priceStatus) + params)
            return
        }
        EventReporter.reportEvent("checkoutTourProductQuotePriceChange", mapOf("checkout_price_change" to priceStatus) + params)
    }

    // Storing the code also opens the coupon sheet on its Input screen. closeCouponBottomSheet
    // sets the screen back to null.
    fun setCouponCode(code: String) {
        couponCode = code
        setState(state.value.copy(couponBottomSheetScreen = CouponBottomSheetScreen.Input))
    }

    fun scheduleQuoteExpiry() {
        // The shown seconds are reset to zero before the timer restarts.
        setState(state.value.copy(actualizationTimeInSeconds = 0))
        // Gives the remaining window. A last update 240000 ms ago gives 600000 - 240000 = 360000
        // ms. One 660000 ms ago gives -60000, which is clamped so the timer starts with zero
        // delay.
        val delayTime = (lastUpdateTime + QUOTE_ACTUALIZATION_TIMEOUT) - nowMillis()
        actualizationTimer.start(
            viewModelScope,
            if (delayTime < 0L) 0L else delayTime,
            ViewModelCallback(12, this),
            ActualizationTimerCallback(this, 0),
        )
    }

    companion object {
        /**
         * Ten minutes in milliseconds, the same unit as nowMillis.
         */
        private const val QUOTE_ACTUALIZATION_TIMEOUT = 600000L

        /**
         * Compares by position, so the same services in another order are not equal, and two empty
         * lists are equal. An entry matches when code and type match and the selected variant's id
         * equals the option's variantId. A null variant matches only a null variantId.
         */
        fun sameProducts(selected: List<SelectedService>, options: List<ServiceOption>): Boolean {
            if (selected.size != options.size) return false

            var equal = true

            for (i in selected.indices) {
                val f1 = selected[i]
                val f2 = options[i]

                equal = when {
                    f1.code != f2.code -> false
                    f1.type != f2.type -> false
                    f1.variant?.id != f2.variantId -> false
                    else -> true
                }

                // Stops at the first mismatch, so equal stays false.
                if (!equal) {
                    break
                }
            }

            return equal
        }
    }
}
