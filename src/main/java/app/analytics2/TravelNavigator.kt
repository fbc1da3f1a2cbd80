/*
 * Routes the app between screens and holds the selected main tab as a state flow. Each navigation
 * call resolves its helpers from the global Koin container and loads hotel or criteria records on
 * the IO dispatcher. It maps those records to model objects and starts the target activity with
 * string-keyed extras. The suspend methods must be called from a coroutine, while loadTourAsync
 * launches its own on a main-thread scope kept by this object. Some methods finish the calling
 * activity after starting the next one.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.destinations.GetDestinationsUseCase
import app.di.AppContainerHolder
import app.mapping.ConfigRegistry
import app.model.ext.AgreementType
import app.model.ext.CheckoutNavigator
import app.model.ext.ScreenType
import app.pricing.TourCriteriaWriter
import app.travel.model.DateVariant
import app.travel.model.SearchTypeKind
import app.analytics2.SearchScreenLauncher as TourSearchLauncher
import app.travel.model.TourReplyMappings
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity
import ru.zalrorio.app.modules.tours.activities.ReviewsActivity
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity

/**
 * Навигатор приложения. Хранит состояние активной таб-вкладки через [MutableStateFlow]
 * и предоставляет методы для навигации между экранами, открытия внешних приложений.
 */
object TravelNavigator : CheckoutNavigator {

    /**
     * Main-thread scope used only by loadTourAsync; nothing here cancels it, so a launched load
     * runs to completion even if the calling screen closes.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Starts on Search; a StateFlow ignores assignments equal to the current value, so reopening
     * the active tab emits nothing.
     */
    private val _tabState =
        MutableStateFlow(ScreenType.Search)

    /** Хранит текущую вкладку приложения */
    val tabState: StateFlow<ScreenType> = _tabState

    /**
     * Устанавливает новое состояние вкладок
     *
     * @param tab - тип вкладки
     */
    @JvmStatic
    fun openTab(tab: ScreenType) {
        _tabState.value = tab
    }

    /**
     * Закрывает текущий экран
     *
     * @param context - контекст текущей активити
     */
    override fun closeScreen(context: Context) {
        // MainActivity handles back through its own stack, other component activities are
        // finished, and any other context such as the application is ignored.
        if (context is MainActivity) context.navigateBackInStack()
        else if (context is androidx.activity.ComponentActivity) context.finish()
    }

    /**
     * Открывает экран проверки тура
     *
     * @param context - контекст текущей активити
     * @param orderUuid - UUID заявки
     * @param operatorName - код оператора
     * @param hotelId - идентификатор отеля
     * @param days - идентификатор критерии поиска
     */
    suspend fun openCheckQuote(
        context: Context,
        orderUuid: String,
        operatorName: String,
        hotelId: Int,
        days: Int,
    ) {
        // requireNotNull throws IllegalArgumentException if the Koin application has not been set
        // yet.
        val writer: TourCriteriaWriter =
            requireNotNull(AppContainerHolder.koinApplication).koin.get(TourCriteriaWriter::class, parameters = { parametersOf() })
        val getDestinationsUseCase: GetDestinationsUseCase =
            requireNotNull(AppContainerHolder.koinApplication).koin.get(GetDestinationsUseCase::class, parameters = { parametersOf() })
        // The hotel may be null when it is not stored; the intent then carries a null HOTEL extra.
        val hotel: Hotel? =
            withContext(Dispatchers.IO) { getDestinationsUseCase.destinationsRepository.loadHotel(hotelId)?.let { TourReplyMappings.toHotel(it) } }
        // The days argument is used as the criteria record id.
        val criteria = withContext(Dispatchers.IO) { writer.repository.loadCriteria(days) }
        // The tour carries only the operator name and the urgent flag; the order UUID identifies
        // the quote.
        val tour = Tour()
        tour.operatorName = operatorName
        tour.urgent = true
        val intent = Intent(context, CheckQuoteActivity::class.java)
        intent.putExtra("ORDER_UUID", orderUuid)
        intent.putExtra("TOUR", tour)
        intent.putExtra("HOTEL", hotel)
        // The criteria extra is added only when a record with that id exists.
        criteria?.let {
            val modelCriteria = ConfigRegistry.toCriteria(it)
            intent.putExtra("TOUR_CRITERIA", modelCriteria)
        }
        context.startActivity(intent)
        // Finishing after the start makes the check screen replace the caller; non-activity
        // contexts just start it.
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Открывает экран оферты
     *
     * @param context - контекст текущей активити
     * @param type - тип оферты
     */
    fun openOffer(context: Context, type: AgreementType) {
        val intent = Intent(context, OfertActivity::class.java)
        // Because this when has no else branch, a new AgreementType entry must be given a code
        // here before the code compiles.
        val ofertType = when (type) {
            AgreementType.FLY -> 1
            AgreementType.HOTEL -> 2
            AgreementType.TOUR -> 3
            AgreementType.PERSONAL -> 4
            AgreementType.OFFER -> 5
            AgreementType.MANAGER -> 6
        }
        intent.putExtra("OFERT_TYPE", ofertType)
        context.startActivity(intent)
    }

    /**
     * Открывает мессенджер Intercom
     *
     * @param context - контекст текущей активити
     */
    fun openIntercomHome(context: Context) {
        (context.applicationContext as ZalrorioApplication).loginIntercomUser()
        // The user is logged in through the application object first; the cast above throws if the
        // application context is another class.
        Intercom.client().present(IntercomSpace.Home)
    }

    /**
     * Загружает данные для открытия экрана поиска по отелю
     *
     * @param context - контекст текущей активити
     * @param hotelId - идентификатор искомого отеля
     * @param addingToSearchReady - флаг, передаваемый при получении критерии поиска
     */
    override fun loadTourAsync(
        context: Context,
        hotelId: Int,
        addingToSearchReady: Boolean,
        mindboxHotelRequestId: String?,
    ) {
        // Resolved before launching, so a missing container fails synchronously in the caller
        // rather than inside the coroutine.
        val writer: TourCriteriaWriter =
            requireNotNull(AppContainerHolder.koinApplication).koin.get(TourCriteriaWriter::class, parameters = { parametersOf() })
        // Returns immediately; loading and navigation happen later on the main thread.
        scope.launch {
            val criteria =
                withContext(Dispatchers.IO) {
                    // Criteria lookup for the hotel runs on IO; without a priority city it may
                    // yield null.
                    writer.getCriteria(
                        hotelId = hotelId,
                        addingToSearchReady = addingToSearchReady,
                        mindboxHotelRequestId = mindboxHotelRequestId,
                        priorityCityId = null,
                        context = context
                    )
                }
            // Null criteria still opens the search screen, just without prefilled criteria.
            TourSearchLauncher.launch(
                context = context,
                dateBackMain = null,
                criteria = criteria?.let { ConfigRegistry.toCriteria(it) },
            )
        }
    }

    /**
     * Открывает экран отеля на карте, иначе открывает внешнее приложение карт
     *
     * @param context - контекст текущей активити
     * @param hotelId - идентификатор искомого отеля
     */
    suspend fun openHotelMap(context: Context, hotelId: Int) {
        val useCase: GetDestinationsUseCase =
            requireNotNull(AppContainerHolder.koinApplication).koin.get(GetDestinationsUseCase::class, parameters = { parametersOf() })
        val hotelDb =
            withContext(Dispatchers.IO) { useCase.destinationsRepository.loadHotel(hotelId)?.let { TourReplyMappings.toHotel(it) } }
        // If the hotel is not stored, nothing opens and the user gets no message.
        hotelDb?.let { hotel ->
            if (UIManager.isGoogleMapsAvailable(context)) {
                // The in-app map screen is used only when the Google Maps check passes.
                val intent = Intent(context, HotelMapActivity::class.java)
                intent.putExtra("HOTEL", hotel)
                context.startActivity(intent)
            } else {
                try {
                    // Builds a URI such as geo:55.75,37.61 that any installed maps app can handle.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("geo:${hotel.latitude},${hotel.longitude}")
                    )
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Catches ActivityNotFoundException when no app handles geo URIs, and shows a
                    // message instead.
                    Toast.makeText(
                        context,
                        "Приложение для открытия карты не установлено", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Открывает экран оферты
     *
     * @param context - контекст текущей активити
     * @param offerType - тип оферты
     */
    fun openOfferType(context: Context, offerType: Int?) {
        val intent = Intent(context, OfertActivity::class.java)
        // With a null type the extra is simply absent.
        offerType?.let { intent.putExtra("OFERT_TYPE", it) }
        context.startActivity(intent)
    }

    /**
     * Открывает экран отзывов
     *
     * @param context - контекст текущей активити
     * @param hotelId - идентификатор искомого отеля
     */
    suspend fun openReviews(context: Context, hotelId: Int) {
        val useCase: GetDestinationsUseCase =
            requireNotNull(AppContainerHolder.koinApplication).koin.get(GetDestinationsUseCase::class, parameters = { parametersOf() })
        val hotelDb = withContext(Dispatchers.IO) {
            useCase.destinationsRepository.loadHotel(
                hotelId
            )?.let { TourReplyMappings.toHotel(it) }
        }
        // Nothing opens when the hotel is not stored.
        hotelDb?.let {
            val intent = Intent(context, ReviewsActivity::class.java)
            intent.putExtra("HOTEL", hotelDb)
            // This navigation path always sends true.
            intent.putExtra("IS_TOPHOTELS", true)
            context.startActivity(intent)
        }
    }

    /**
     * Открывает экран поиска туров
     *
     * @param context - контекст текущей активити
     * @param criteriaId - идентификатор критерии поиска
     * @param searchTypeId - идентификатор типа поиска
     */
    override fun openMainSearch(context: Context, criteriaId: Int, searchTypeId: Int) {
        // Inside MainActivity the matching search opens in place with no intent; otherwise
        // MainActivity is restarted below.
        if (context is MainActivity) {
            val searchType = SearchTypeKind.of(searchTypeId)
            when (searchType) {
                SearchTypeKind.TOURS -> context.openToursSearch(criteriaId, null)
                SearchTypeKind.HOT_TOURS -> context.showHotToursSearch(criteriaId, null)
                SearchTypeKind.HOTELS -> context.showHotelsSearch(criteriaId, null)
                SearchTypeKind.RAILWAY_TOURS -> context.openRailwaysTours(criteriaId, null)
            }
        } else {
            val intent = Intent(context, MainActivity::class.java)
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the screens
            // above it cleared and receives the intent through onNewIntent instead of being
            // recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("TOUR_CRITERIA_ID_EXTRA", criteriaId)
            intent.putExtra("SEARCH_TYPE_KEY_EXTRA", searchTypeId)
            // The cast after starting throws ClassCastException if the context is not an activity.
            context.startActivity(intent)
            (context as Activity).finish()
        }
    }

    /**
     * Загружает критерию поиска и открывает экран поиска тура по отелю
     *
     * @param context - контекст текущей активити
     * @param criteriaId - идентификатор критерии поиска
     * @param id - код тура
     * @param suggest - флаг, передаваемый на экран поиска
     */
    suspend fun searchHotelTour(context: Context, criteriaId: Int, id: String, suggest: Boolean) {
        val writer: TourCriteriaWriter =
            requireNotNull(AppContainerHolder.koinApplication).koin.get(TourCriteriaWriter::class, parameters = { parametersOf() })
        // Nothing opens when no criteria record has this id.
        val criteria =
            withContext(Dispatchers.IO) { writer.repository.loadCriteria(criteriaId) }
        criteria?.let {
            // The copy resets dateVariant to NONE for the search, while the unchanged record is
            // still passed as tourCriteriaDb.
            val dbCriteria = it.copy(dateVariant = DateVariant.NONE)
            val modelCriteria = ConfigRegistry.toCriteria(dbCriteria)
            val tour = Tour(code = id)
            // The tour is attached only when the mapped criteria has a hotel.
            modelCriteria.hotel?.tours = arrayListOf(tour)
            // Launching is switched to Main explicitly because the caller's dispatcher is unknown.
            withContext(Dispatchers.Main) {
                TourSearchLauncher.launch(
                    context = context,
                    dateBackMain = null,
                    criteria = modelCriteria,
                    checkText = id,
                    tourCriteriaDb = it,
                    suggest = suggest,
                )
            }
        }
    }
}
