/*
 * One Function2 serves three roles, chosen by kind: building Koin definitions from a scope,
 * producing saveable state for Compose lists, grids, pagers and registries, and small helper
 * lambdas over integers and coroutine contexts. The Koin branches resolve their dependencies by
 * class from the scope they are given, so the graph forms a chain. For example, kind 2 uses what
 * kinds 1, 13 and 11 build, and kinds 5 and 6 both wrap that result. Every branch casts both
 * arguments without checks, so each instance must be registered only where its kind's argument
 * types arrive.
 */
package app.di

import app.cdn.CdnHostFetcher2
import app.imagehost.ImageHostConfigurator
import app.push.cdn.CdnHostRepositoryHolder
import app.push.cdn.CdnHostRepositoryWrapper
import app.request.AppContextHolder
import app.request.AppSettings
import app.request.AppVersionProvider
import app.request.ServiceRequestRepository
import app.auth2.AuthNetworkClient
import app.auth2.PasswordRepository
import app.auth2.AuthRemoteSource
import app.auth2.CustomerConsentsLoader
import app.auth3.SessionRepository
import app.auth3.RegistrationRepository
import app.auth3.ConfirmationRepository
import app.auth3.CodeRequestRepository
import app.config2.ServiceHolder
import app.brarobex.SaveDalroMexUseCase
import app.auth5.TokenStore
import identity.DeviceIdentity
import app.coroutines2.DispatcherProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope
import kotlin.coroutines.CoroutineContext
import ru.zalrorio.core_network.AndroidSignatureProvider

/** Dependency definitions and saver callbacks sharing one function; [kind] selects the branch. */
class DiDefinitions(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Unlike kind 22, this returns the registry's saved map even when it is empty.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? { when (kind) { 0 -> { val saveScope = p1 as SaverScope; val holder = p2 as SaveableStateRegistry; return holder.performSave() }
    // Each get looks up by class with no qualifier and no parameters. Koin throws if nothing is
    // registered for that class in the scope.
    1 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val httpClient = scope.get<Bb.e_2>(Bb.e_2::class, null, null) as Bb.e_2; val signatureProvider = scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null) as AndroidSignatureProvider; return CdnHostFetcher2(httpClient, signatureProvider) }
    // The constructor takes the fetcher, settings, version provider, device identity and use case
    // in this order.
    2 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val fetcher = scope.get<CdnHostFetcher2>(CdnHostFetcher2::class, null, null) as CdnHostFetcher2; val settings = scope.get<AppSettings>(AppSettings::class, null, null) as AppSettings; val app = scope.get<AppVersionProvider>(AppVersionProvider::class, null, null) as AppVersionProvider; val deviceIdentity = scope.get<DeviceIdentity>(DeviceIdentity::class, null, null) as DeviceIdentity; val saveDalroMexUseCase = scope.get<SaveDalroMexUseCase>(SaveDalroMexUseCase::class, null, null) as SaveDalroMexUseCase; return ImageHostConfigurator(fetcher, settings, app, deviceIdentity, saveDalroMexUseCase) }
    // For a left-to-right direction this gives (1 + -1) * w/2 = 0. Otherwise the factor is -1 * -1
    // = 1, so the result is 2 * w/2 = w. For example, w = 10 gives 0 or 10.
    3 -> { val w = p1 as Int; val direction = p2 as androidx.compose.ui.unit.LayoutDirection; return Math.round((1 + (if (direction != androidx.compose.ui.unit.LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (w / 2.0f)) }
    // The factor is always 1, whatever the direction, so the result is w / 2 rounded with
    // Math.round. For example, w = 5 gives 2.5, which rounds to 3.
    4 -> { val w = p1 as Int; val direction = p2 as androidx.compose.ui.unit.LayoutDirection; return Math.round((1 + (if (direction != androidx.compose.ui.unit.LayoutDirection.Ltr) 0.0f * -1 else 0.0f)) * ((0 + w) / 2.0f)) }
    5 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val configurator = scope.get<ImageHostConfigurator>(ImageHostConfigurator::class, null, null) as ImageHostConfigurator; return CdnHostRepositoryWrapper(configurator) }
    // This and kind 5 each take the same ImageHostConfigurator type. Whether they share one
    // instance depends on how that definition is registered.
    6 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val configurator = scope.get<ImageHostConfigurator>(ImageHostConfigurator::class, null, null) as ImageHostConfigurator; return CdnHostRepositoryHolder(configurator) }
    // Saves the first visible item's index and scroll offset. Kind 9 does the same for a grid.
    7 -> { val saveScope = p1 as SaverScope; val result = p2 as LazyListState; return listOf(result.firstVisibleItemIndex, result.firstVisibleItemScrollOffset) }
    // Every item spans exactly one cell whatever its index.
    8 -> { val spanScope = p1 as LazyGridItemSpanScope; val index = p2 as Int; return GridItemSpan(1) }
    9 -> { val saveScope = p1 as SaverScope; val result = p2 as LazyGridState; return listOf(result.firstVisibleItemIndex, result.firstVisibleItemScrollOffset) }
    10 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; return ServiceRequestRepository() }
    // Kinds 11, 12 and 13 all start from AppContextHolder. Kind 12 passes only its context, while
    // the others pass the holder.
    11 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val appContextHolder = scope.get<AppContextHolder>(AppContextHolder::class, null, null) as AppContextHolder; return AppVersionProvider(appContextHolder) }
    12 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val appContextHolder = scope.get<AppContextHolder>(AppContextHolder::class, null, null) as AppContextHolder; val context = appContextHolder.context; return DispatcherProvider(context) }
    13 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val appContextHolder = scope.get<AppContextHolder>(AppContextHolder::class, null, null) as AppContextHolder; return AppSettings(appContextHolder) }
    // Kinds 14 to 17 build four classes from the same pair, the Bb.e_2 client and
    // AndroidSignatureProvider.
    14 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val httpClient = scope.get<Bb.e_2>(Bb.e_2::class, null, null) as Bb.e_2; val signatureProvider = scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null) as AndroidSignatureProvider; return AuthNetworkClient(httpClient, signatureProvider) }
    15 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val httpClient = scope.get<Bb.e_2>(Bb.e_2::class, null, null) as Bb.e_2; val signatureProvider = scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null) as AndroidSignatureProvider; return PasswordRepository(httpClient, signatureProvider) }
    16 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val httpClient = scope.get<Bb.e_2>(Bb.e_2::class, null, null) as Bb.e_2; val signatureProvider = scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null) as AndroidSignatureProvider; return AuthRemoteSource(httpClient, signatureProvider) }
    17 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val httpClient = scope.get<Bb.e_2>(Bb.e_2::class, null, null) as Bb.e_2; val signatureProvider = scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null, null) as AndroidSignatureProvider; return CustomerConsentsLoader(httpClient, signatureProvider) }
    // This depends on the AuthNetworkClient built by kind 14, so that definition must be
    // registered in the same scope.
    18 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val networkClient = scope.get<AuthNetworkClient>(AuthNetworkClient::class, null, null) as AuthNetworkClient; val settings = scope.get<AppSettings>(AppSettings::class, null, null) as AppSettings; val deviceIdentity = scope.get<DeviceIdentity>(DeviceIdentity::class, null, null) as DeviceIdentity; val app = scope.get<AppVersionProvider>(AppVersionProvider::class, null, null) as AppVersionProvider; return SessionRepository(networkClient, settings, deviceIdentity, app) }
    // This uses the AuthRemoteSource from kind 16 and also needs a TokenStore from the scope.
    19 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val remoteSource = scope.get<AuthRemoteSource>(AuthRemoteSource::class, null, null) as AuthRemoteSource; val settings = scope.get<AppSettings>(AppSettings::class, null, null) as AppSettings; val tokenStore = scope.get<TokenStore>(TokenStore::class, null, null) as TokenStore; val deviceIdentity = scope.get<DeviceIdentity>(DeviceIdentity::class, null, null) as DeviceIdentity; val app = scope.get<AppVersionProvider>(AppVersionProvider::class, null, null) as AppVersionProvider; return RegistrationRepository(remoteSource, settings, tokenStore, deviceIdentity, app) }
    // The argument order here is app before deviceIdentity, the reverse of kinds 18 and 21, so it
    // must match ConfirmationRepository's constructor.
    20 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val passwordRepository = scope.get<PasswordRepository>(PasswordRepository::class, null, null) as PasswordRepository; val settings = scope.get<AppSettings>(AppSettings::class, null, null) as AppSettings; val app = scope.get<AppVersionProvider>(AppVersionProvider::class, null, null) as AppVersionProvider; val deviceIdentity = scope.get<DeviceIdentity>(DeviceIdentity::class, null, null) as DeviceIdentity; return ConfirmationRepository(passwordRepository, settings, app, deviceIdentity) }
    // This uses the CustomerConsentsLoader from kind 17.
    21 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; val customerConsentsLoader = scope.get<CustomerConsentsLoader>(CustomerConsentsLoader::class, null, null) as CustomerConsentsLoader; val settings = scope.get<AppSettings>(AppSettings::class, null, null) as AppSettings; val deviceIdentity = scope.get<DeviceIdentity>(DeviceIdentity::class, null, null) as DeviceIdentity; val app = scope.get<AppVersionProvider>(AppVersionProvider::class, null, null) as AppVersionProvider; return CodeRequestRepository(customerConsentsLoader, settings, deviceIdentity, app) }
    // An empty map of saved values is saved as null, so nothing is stored for it.
    22 -> { val saveScope = p1 as SaverScope; val registry = p2 as SaveableStateRegistry; val s = registry.performSave(); return s.ifEmpty { null } }
    // The Boolean passed in is returned unchanged, and the element is not read.
    23 -> { val outerCount = p1 as Boolean; val element = p2 as CoroutineContext.Element; return outerCount }
    // CoroutineContext.plus replaces any element with the same key. For example, adding a
    // dispatcher to a context that already has one keeps only the new dispatcher.
    24 -> { val context = p1 as CoroutineContext; val element = p2 as CoroutineContext.Element; return context + element }
    25 -> { val context = p1 as CoroutineContext; val element = p2 as CoroutineContext.Element; return context + element }
    26 -> { val scope = p1 as org.koin.core.scope.Scope; val params = p2 as org.koin.core.parameter.ParametersHolder; return ServiceHolder() }
    27 -> { val saveScope = p1 as SaverScope; val holder = (p2 as LazyStaggeredGridState).scrollPosition; return listOf(holder.indices, holder.scrollOffsets) }
    // The offset fraction is clamped to the range -0.5 to 0.5. For example, 0.7 is saved as 0.5.
    // The page count is saved alongside the current page.
    28 -> { val saveScope = p1 as SaverScope; val state = p2 as PagerState; return listOf(state.currentPage, state.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f), state.pageCount) }
    else -> { val saveScope = p1 as SaverScope; val content = p2 as Q6.p_2; val detent = content.a().a; return mapOf(
                    "detent" to detent
                ) } } } }
