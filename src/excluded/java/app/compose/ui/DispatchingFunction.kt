/*
 * Packs many unrelated two-argument callbacks into one Function2 class, choosing the behaviour by
 * the integer fixed at construction and switching on it at every call. Three groups appear. State
 * savers read the second argument and return a map, list or Bundle. Fold steps over coroutine
 * context elements take the running accumulator first and the current element second. Dependency
 * factories read their dependencies from an InjectionScope passed first and, for some kinds,
 * call-specific values from InjectionParameters passed second. No state is kept between calls, but
 * each kind expects its arguments in fixed positions and types, and a mismatch fails with a
 * ClassCastException.
 */
package app.compose.ui

import android.os.Bundle
import android.os.Parcelable
import app.analytics.AnalyticsTracker
import app.analytics3.CheckoutSource
import app.async2.DisposableImpl
import app.auth.event.AuthEventHandler
import app.auth.flow.AuthorizeUseCase
import app.auth.flow.ConsentChecker
import app.auth.flow.FinishRegistrationUseCase
import app.auth.flow.ForgotPasswordUseCase
import app.auth.flow.RegistrationChecker
import app.auth.flow.RegistrationUseCase
import app.auth.flow.RemoteConfigKey
import app.auth.result.AuthResultBus
import app.auth3.AuthorizeRepository
import app.auth3.CodeRequestRepository
import app.auth3.ConfirmationRepository
import app.auth3.RegistrationRepository
import app.auth4.AuthViewModel
import app.auth5.AccountManager
import app.auth5.CredentialRepository
import app.ui3.SetupFunction as MultiCaseLambda
import app.bundles.BundleFactory
import app.collections.CollectionUtils
import app.collections.ListUtils
import app.collections.MapUtils
import app.contacts.ContactsViewModel
import app.conversation.state.ForgotPasswordViewModel
import app.core.lambdas.ParametersLambda as ProviderLambda
import app.coroutine2.Defaults
import app.coupon.CouponViewModel
import app.database.Database
import app.destinations.GetDestinationCitiesUseCase
import app.destinations.GetDestinationPricesUseCase
import app.di.InjectionScope
import app.di.params.InjectionParameters
import app.dispatchers.DispatcherProvider
import app.flight.state.PaymentRouteViewModel
import app.gestures.ScrollAxis
import app.http.HttpClientFactory
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneViewModel
import app.insurance.UpsellViewModel
import app.intercom.IntercomBridge
import app.keyinfo.KeyInfoViewModel
import app.lazy.DbTransactor
import app.loading.ChangePaymentUseCase
import app.loading.LoadingStateUseCase
import app.loading.QuotesUseCaseHolder
import app.navigation.BackStackEntry
import app.navigation.BackStackEntryState
import app.navigation.NavigationController
import app.navigation.RouteNavigator
import app.notifications.NotificationsStore
import app.payment2.CheckoutViewModel
import app.payment2.OnlineCardCheckoutViewModel
import app.payment2.PaylateApplicationViewModel
import app.payment2.SbpPaymentViewModel
import app.push.cdn.CdnHostRepositoryHolder
import app.quotes.QuotesRequestUseCase
import app.quotes.QuotesUseCase
import app.quotes2.QuoteLookupUseCase
import app.quotes2.QuoteRefreshUseCase
import app.quotes2.QuoteRemovalUseCase
import app.quotes2.QuoteSearchUseCase
import app.remoteconfig.RemoteConfigSource
import app.request2.BankListRepository
import app.request2.HotelBankRepository
import app.savedstate.BundleWriter
import app.settings.AppSettingsStore
import app.tasks2.ObservableState
import app.threadstate.ArrayAccumulator
import app.ui.support.ScrollPosition
import app.core.lambdas.ProviderLambda as SetupFunction
import app.units.Dimension
import app.user.AuthRequest
import app.user.UserRepository
import payment.AcquiringTypeFilter
import payment.PaymentTypeBuilder
import payment.PaymentTypeFilter
import hotelcard.HotelCardViewModel
import faq.FaqViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument function whose behaviour is selected by [kind]: state savers,
 * coroutine context folds and dependency factories.
 */
class DispatchingFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch of the when is a separate behaviour chosen by kind on every call, and no branch
     * falls through to another. The arguments are untyped, so each branch casts them itself, and
     * those casts are where wrong input fails.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Saves the sheet by the name of its current detent under the single key "detent",
            // giving a one-entry map that a restore step can read back by that key; the first
            // argument is ignored.
            0 -> {
                val sheetState = second as ModalBottomSheetState
                val detent = sheetState.currentDetent().name
                MapUtils.singletonMap(Pair("detent", detent))
            }
            // Returns the second argument unchanged, cast to Dimension; the first argument is
            // ignored, and a second argument of any other type throws.
            1 -> {
                second as Dimension
            }
            // Ignores both arguments and always yields a zero Dimension.
            2 -> {
                Dimension(0f)
            }
            3 -> {
                val parameters = second as InjectionParameters
                val database = parameters.valueOf<Database>(Database::class)
                DbTransactor()
            }
            // Adds one to the integer passed first, so 4 gives 5; the second argument is ignored,
            // and a first argument that is not an Int throws.
            4 -> {
                (first as Int) + 1
            }
            // This and the factory kinds after it take their dependencies from the scope passed
            // first. Each is requested by class with null parameters, so it receives whatever that
            // scope resolves for the type.
            5 -> {
                val scope = first as InjectionScope
                AuthorizeUseCase(
                    scope.get<AuthorizeRepository>(AuthorizeRepository::class, null),
                    scope.get<AccountManager>(AccountManager::class, null),
                    scope.get<UserRepository>(UserRepository::class, null),
                    scope.get<IntercomBridge>(IntercomBridge::class, null)
                )
            }
            6 -> {
                val scope = first as InjectionScope
                ConsentChecker(scope.get<ConfirmationRepository>(ConfirmationRepository::class, null))
            }
            7 -> {
                val scope = first as InjectionScope
                // Needs both the registration repository and the account and user stores, so all
                // three must be resolvable in the scope before this kind is invoked.
                FinishRegistrationUseCase(
                    scope.get<RegistrationRepository>(RegistrationRepository::class, null),
                    scope.get<AccountManager>(AccountManager::class, null),
                    scope.get<UserRepository>(UserRepository::class, null)
                )
            }
            8 -> {
                val scope = first as InjectionScope
                ForgotPasswordUseCase(scope.get<CodeRequestRepository>(CodeRequestRepository::class, null))
            }
            9 -> {
                val scope = first as InjectionScope
                RegistrationChecker(
                    scope.get<RegistrationRepository>(RegistrationRepository::class, null),
                    scope.get<UserRepository>(UserRepository::class, null)
                )
            }
            10 -> {
                val scope = first as InjectionScope
                RegistrationUseCase(scope.get<RegistrationRepository>(RegistrationRepository::class, null))
            }
            11 -> {
                val scope = first as InjectionScope
                val shared = RemoteConfigKey.shared
                val authorizeRepository = scope.get<AuthorizeRepository>(AuthorizeRepository::class, null)
                val accountManager = scope.get<AccountManager>(AccountManager::class, null)
                RemoteConfigKey(0)
            }
            // Ignores both arguments and passes the Defaults object together with a
            // MultiCaseLambda of kind 27 to HttpClientFactory.create. Nothing here caches the
            // result, so each call goes to the factory again.
            12 -> {
                val engineFactory = Defaults
                HttpClientFactory.create(engineFactory, MultiCaseLambda(27))
            }
            // Saves a scroll position as a two-item list: its current value first, then true only
            // when the orientation state holds ScrollAxis.Vertical. A restore step must read the
            // items in the same order. The orientation state is cast to ObservableState and its
            // value to ScrollAxis, so any other holder type throws.
            13 -> {
                val scrollPosition = second as ScrollPosition
                ListUtils.listOfTwo(
                    scrollPosition.currentValue(),
                    (scrollPosition.orientationState as ObservableState<*>).value as ScrollAxis == ScrollAxis.Vertical
                )
            }
            // Works as a fold step over coroutine context elements, with first as the running
            // value and second as the element. Elements that are not DisposableImpl leave the
            // running value exactly as it was.
            14 -> {
                // Counts the thread-bound elements of the context
                val element = second as CoroutineContext.Element
                if (element is DisposableImpl) {
                    // A running value that is not an Int, such as a null start, is treated as 1,
                    // so the first DisposableImpl met from a null start yields 2.
                    val count = (first as? Int) ?: 1
                    // A running count of exactly 0 returns the element itself instead of a number,
                    // so callers must handle both Int and element results.
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            // Finds the first DisposableImpl during a fold. Once the accumulator holds one, later
            // elements are ignored; if no element matches, the result stays null.
            15 -> {
                val found = first as DisposableImpl?
                val element = second as CoroutineContext.Element
                if (found != null) found else if (element is DisposableImpl) element else null
            }
            16 -> {
                // Fills two parallel slots in the accumulator. For each DisposableImpl, the
                // transformed state and the element are stored at the same index before the index
                // advances, so values[i] always pairs with elements[i].
                val accumulator = first as ArrayAccumulator
                val element = second as CoroutineContext.Element
                if (element is DisposableImpl) {
                    val state = element.transform(accumulator.context)
                    val index = accumulator.index
                    accumulator.values[index] = state
                    // Each match advances index by exactly one, so after the fold index has grown
                    // by the number of DisposableImpl elements seen.
                    accumulator.index = 1 + index
                    accumulator.elements[index] = element
                }
                accumulator
            }
            17 -> {
                // Saves the navigation controller state into a bundle, or null when there is nothing to save
                val controller = second as NavigationController
                // The bundle starts null and is created only by the first section that has
                // something to write. The result is therefore null when every section is empty and
                // deep-link handling is false.
                var bundle: Bundle? = null
                val impl = controller.impl
                val navigatorNames = ArrayList<String>()
                CollectionUtils.emptyMap()
                val navigatorState = BundleFactory.create()
                for (entry in (CollectionUtils.toMap(impl.navigatorProvider.navigators) as Map<*, *>).entries) {
                    entry.key as String
                    entry.value as RouteNavigator
                }
                if (!navigatorNames.isEmpty()) {
                    CollectionUtils.emptyMap()
                    bundle = BundleFactory.create()
                    BundleWriter.putStringList(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                    BundleWriter.putBundle(bundle, "android-support-nav:controller:navigatorState", navigatorState)
                }
                // Each back stack entry is wrapped in BackStackEntryState and saved as a
                // Parcelable, and the stored list keeps stack order.
                val backStack = impl.backStack
                if (!backStack.isEmpty()) {
                    // This null check repeats in each later section, so whichever section writes
                    // first creates the bundle and the others add to it.
                    if (bundle == null) {
                        CollectionUtils.emptyMap()
                        bundle = BundleFactory.create()
                    }
                    val backStackState = ArrayList<Parcelable>()
                    for (entry in backStack) {
                        backStackState.add(BackStackEntryState(entry as BackStackEntry).save())
                    }
                    bundle.putParcelableArrayList("android-support-nav:controller:backStack", backStackState)
                }
                val backStackMap = impl.backStackMap
                if (!backStackMap.isEmpty()) {
                    if (bundle == null) {
                        CollectionUtils.emptyMap()
                        bundle = BundleFactory.create()
                    }
                    // Destination ids and back stack ids go into two lists of equal length filled
                    // in the same loop, so position i in each describes the same map entry. For
                    // example, {5 to "a", 7 to null} becomes [5, 7] and ["a", ""], with a null id
                    // stored as an empty string.
                    val ids = IntArray(backStackMap.size)
                    val backStackIds = ArrayList<String>()
                    var index = 0
                    for (entry in backStackMap.entries) {
                        // Keys are read as Number and narrowed with toInt, so a Long key outside
                        // the Int range would wrap instead of failing.
                        val id = (entry.key as Number).toInt()
                        val backStackId = entry.value as String?
                        ids[index] = id
                        backStackIds.add(backStackId ?: "")
                        index++
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", ids)
                    BundleWriter.putStringList(bundle, "android-support-nav:controller:backStackIds", backStackIds)
                }
                val backStackStates = impl.backStackStates
                if (!backStackStates.isEmpty()) {
                    if (bundle == null) {
                        CollectionUtils.emptyMap()
                        bundle = BundleFactory.create()
                    }
                    // Each named saved stack gets its own key, made by appending its name to the
                    // backStackStates prefix. The names are then listed under the plain prefix so
                    // that a reader can find every per-name key.
                    val states = ArrayList<String>()
                    for (entry in backStackStates.entries) {
                        val name = entry.key as String
                        val savedStates = entry.value as Iterable<*>
                        states.add(name)
                        val stateList = ArrayList<Parcelable>()
                        for (state in savedStates) {
                            stateList.add((state as BackStackEntryState).save())
                        }
                        bundle.putParcelableArrayList("android-support-nav:controller:backStackStates:" + name, stateList)
                    }
                    BundleWriter.putStringList(bundle, "android-support-nav:controller:backStackStates", states)
                }
                // The deep-link flag is written only when true, so a saved bundle never holds it
                // as false.
                if (controller.deepLinkHandled) {
                    if (bundle == null) {
                        CollectionUtils.emptyMap()
                        bundle = BundleFactory.create()
                    }
                    bundle.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
                }
                bundle
            }
            // Builds the auth view model for one request. The AuthRequest comes from the call
            // parameters, and the credential repository is requested with a ProviderLambda
            // carrying that request, so only that lookup receives the request; every other
            // dependency is resolved with no parameters.
            18 -> {
                val scope = first as InjectionScope
                val parameters = second as InjectionParameters
                val authRequest = parameters.valueOf<AuthRequest>(AuthRequest::class)
                val authorizeUseCase = scope.get<AuthorizeUseCase>(AuthorizeUseCase::class, null)
                val authResultBus = scope.get<AuthResultBus>(AuthResultBus::class, null)
                val credentialParameters = ProviderLambda(20, authRequest)
                val credentialRepository = scope.get<CredentialRepository>(CredentialRepository::class, credentialParameters)
                val dispatcherProvider = scope.get<DispatcherProvider>(DispatcherProvider::class, null)
                val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null)
                AuthViewModel(authorizeUseCase, authResultBus, credentialRepository, dispatcherProvider, analyticsTracker)
            }
            // Resolves the registration checker, the finish and start registration use cases and
            // the consent checker from the scope, so those types must be registered there before
            // this handler can be built.
            19 -> {
                val scope = first as InjectionScope
                AuthEventHandler(
                    scope.get<RegistrationChecker>(RegistrationChecker::class, null),
                    scope.get<FinishRegistrationUseCase>(FinishRegistrationUseCase::class, null),
                    scope.get<RegistrationUseCase>(RegistrationUseCase::class, null),
                    scope.get<ConsentChecker>(ConsentChecker::class, null),
                    scope.get<AuthResultBus>(AuthResultBus::class, null),
                    scope.get<AnalyticsTracker>(AnalyticsTracker::class, null)
                )
            }
            20 -> {
                val scope = first as InjectionScope
                ForgotPasswordViewModel(
                    scope.get<ForgotPasswordUseCase>(ForgotPasswordUseCase::class, null),
                    scope.get<AnalyticsTracker>(AnalyticsTracker::class, null)
                )
            }
            // Takes no dependencies, so both arguments are ignored; kinds 23 and 28 below behave
            // the same way with their fixed constructor argument.
            21 -> {
                PaymentTypeFilter()
            }
            22 -> {
                val scope = first as InjectionScope
                ContactsViewModel(scope.get<UserRepository>(UserRepository::class, null))
            }
            23 -> {
                PaymentRouteViewModel(0)
            }
            // The CheckoutSource comes from the call parameters and is passed first to the view
            // model. The transfer view models and the remaining use cases are resolved from the
            // scope without it.
            24 -> {
                val scope = first as InjectionScope
                val parameters = second as InjectionParameters
                val checkoutSource = parameters.valueOf<CheckoutSource>(CheckoutSource::class)
                UpsellViewModel(
                    checkoutSource,
                    scope.get<AnalyticsTracker>(AnalyticsTracker::class, null),
                    scope.get<GetDestinationCitiesUseCase>(GetDestinationCitiesUseCase::class, null),
                    scope.get<GetDestinationPricesUseCase>(GetDestinationPricesUseCase::class, null),
                    scope.get<LoadingStateUseCase>(LoadingStateUseCase::class, null),
                    scope.get<QuotesUseCaseHolder>(QuotesUseCaseHolder::class, null),
                    scope.get<TransfersOffersViewModel>(TransfersOffersViewModel::class, null),
                    scope.get<TransfersPhoneViewModel>(TransfersPhoneViewModel::class, null)
                )
            }
            // The same CheckoutSource from the parameters is forwarded to the three payment-method
            // view models, wrapped in SetupFunction with the tags 0, 1 and 2. Those three lookups
            // are therefore made with call-specific parameters, while the rest use none.
            25 -> {
                val scope = first as InjectionScope
                val parameters = second as InjectionParameters
                val checkoutSource = parameters.valueOf<CheckoutSource>(CheckoutSource::class)
                val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null)
                val changePaymentUseCase = scope.get<ChangePaymentUseCase>(ChangePaymentUseCase::class, null)
                val remoteConfigSource = scope.get<RemoteConfigSource>(RemoteConfigSource::class, null)
                val quotesUseCase = scope.get<QuotesUseCase>(QuotesUseCase::class, null)
                val quotesRequestUseCase = scope.get<QuotesRequestUseCase>(QuotesRequestUseCase::class, null)
                val notificationsStore = scope.get<NotificationsStore>(NotificationsStore::class, null)
                val paylateApplicationViewModel = scope.get<PaylateApplicationViewModel>(
                    PaylateApplicationViewModel::class, SetupFunction(checkoutSource, 0)
                )
                val onlineCardCheckoutViewModel = scope.get<OnlineCardCheckoutViewModel>(
                    OnlineCardCheckoutViewModel::class, SetupFunction(checkoutSource, 1)
                )
                val sbpPaymentViewModel = scope.get<SbpPaymentViewModel>(
                    SbpPaymentViewModel::class, SetupFunction(checkoutSource, 2)
                )
                val appSettingsStore = scope.get<AppSettingsStore>(AppSettingsStore::class, null)
                val acquiringTypeFilter = scope.get<AcquiringTypeFilter>(AcquiringTypeFilter::class, null)
                val paymentTypeFilter = scope.get<PaymentTypeFilter>(PaymentTypeFilter::class, null)
                val paymentTypeBuilder = scope.get<PaymentTypeBuilder>(PaymentTypeBuilder::class, null)
                // Arguments are positional, so the lookups above can be reordered freely, but
                // reordering this list changes which parameter each value fills;
                // paymentTypeBuilder is passed here before paymentTypeFilter.
                CheckoutViewModel(
                    checkoutSource,
                    analyticsTracker,
                    changePaymentUseCase,
                    remoteConfigSource,
                    quotesUseCase,
                    quotesRequestUseCase,
                    notificationsStore,
                    appSettingsStore,
                    acquiringTypeFilter,
                    paymentTypeBuilder,
                    paymentTypeFilter,
                    paylateApplicationViewModel,
                    onlineCardCheckoutViewModel,
                    sbpPaymentViewModel
                )
            }
            26 -> {
                val scope = first as InjectionScope
                CouponViewModel(
                    scope.get<AnalyticsTracker>(AnalyticsTracker::class, null),
                    scope.get<QuoteLookupUseCase>(QuoteLookupUseCase::class, null),
                    scope.get<QuoteRefreshUseCase>(QuoteRefreshUseCase::class, null),
                    scope.get<QuoteRemovalUseCase>(QuoteRemovalUseCase::class, null),
                    scope.get<QuoteSearchUseCase>(QuoteSearchUseCase::class, null)
                )
            }
            27 -> {
                val scope = first as InjectionScope
                HotelCardViewModel(
                    scope.get<AnalyticsTracker>(AnalyticsTracker::class, null),
                    scope.get<BankListRepository>(BankListRepository::class, null),
                    scope.get<HotelBankRepository>(HotelBankRepository::class, null)
                )
            }
            28 -> {
                FaqViewModel(0)
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 28,
                // lands here and builds KeyInfoViewModel, so an unmatched kind does not fail. The
                // scope is still required as the first argument.
                val scope = first as InjectionScope
                val cdnHostRepositoryHolder = scope.get<CdnHostRepositoryHolder>(CdnHostRepositoryHolder::class, null)
                val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null)
                KeyInfoViewModel(analyticsTracker, cdnHostRepositoryHolder)
            }
        }
    }
}
