/*
 * Registers Koin factory definitions that build use cases, repositories and helpers from a few
 * shared dependencies: ApiRepository, SearchRepository, TourSearchRepository and SyncDependencies,
 * plus TokenStore, AppSettings and AppContextHolder for HotelBankRepository and
 * BankListRepository. The lambda only declares definitions, and nothing is built until a consumer
 * asks Koin for one of these types. At that point each get call resolves its argument from the
 * modules loaded at that moment. Because every entry is a factory, each request builds a fresh
 * instance. Any sharing between callers happens only through the injected dependencies, whose
 * scope is decided where those dependencies are defined.
 */
package app.di.factories

import app.analytics2.AppContextHolder
import app.auth5.TokenStore
import app.request2.BankListRepository
import app.request2.HotelBankRepository
import app.cities.ApiRepository
import app.cities.SearchRepository
import app.cities.SyncDependencies
import app.cities.TourSearchRepository
import app.destinations.DestinationSearchUseCase
import app.destinations.GetDestinationCitiesUseCase
import app.destinations.GetDestinationsUseCase
import app.destinations.RailwayTourProductConfig
import app.destinations.ResolveDestinationUseCase
import app.filters.CityFilterPredicate
import app.hotelparams.AnalyticsHelper
import app.hotelparams.HotelSearchParams
import app.hotelparams.HotelSearchParamsReader
import app.hotelparams.HotelSearchParamsSaver
import app.loading.ActualizeQuoteUseCase
import app.loading.ChangePaymentUseCase
import app.loading.LoadingCheckUseCase
import app.loading.LoadingReportUseCase
import app.loading.LoadingStateUseCase
import app.loading.MediaHelper
import app.loading.QuotesUseCaseHolder
import app.pricing.TourCriteriaFilter
import app.pricing.TourCriteriaKey
import app.pricing.TourLoader
import app.pricing.ToursCriteriaWriter
import app.quote.PaymentTourQuoteUseCase
import app.quotes2.QuoteLookupUseCase
import app.quotes2.QuoteRefreshUseCase
import app.quotes2.QuoteRemovalUseCase
import app.quotes2.QuoteSearchUseCase
import app.quotes.QuotesRequestUseCase
import app.quotes.QuotesUseCase
import app.request.AppSettings
import org.koin.core.module.Module

/**
 * Typed as a receiver lambda on Module rather than as a Module, so it must be applied to an
 * existing module, for example passed as the body of module { } or invoked on one, before any of
 * these definitions exist. Lookups are deferred, so startup can succeed even if a required type
 * such as ApiRepository or SyncDependencies is not defined in the loaded application. The failure
 * then appears only when a dependent type is first requested. Each definition is bound to its
 * explicit type parameter, so callers must ask for exactly that type. CityFilterPredicate is the
 * one entry built with no dependency.
 */
val di: Module.() -> Unit = {
    factory<PaymentTourQuoteUseCase> { PaymentTourQuoteUseCase(get<ApiRepository>()) }
    factory<LoadingCheckUseCase> { LoadingCheckUseCase(get<ApiRepository>()) }
    factory<LoadingStateUseCase> { LoadingStateUseCase(get<ApiRepository>()) }
    factory<TourCriteriaFilter> { TourCriteriaFilter(get<TourSearchRepository>()) }
    factory<LoadingReportUseCase> { LoadingReportUseCase(get<ApiRepository>()) }
    factory<QuotesUseCaseHolder> { QuotesUseCaseHolder(get<ApiRepository>()) }
    factory<HotelBankRepository> { HotelBankRepository(get<ApiRepository>(), get<TokenStore>(), get<AppSettings>(), get<AppContextHolder>()) }
    factory<BankListRepository> { BankListRepository(get<ApiRepository>(), get<TokenStore>(), get<AppSettings>(), get<AppContextHolder>()) }
    factory<ToursCriteriaWriter> { ToursCriteriaWriter(get<TourSearchRepository>()) }
    factory<ActualizeQuoteUseCase> { ActualizeQuoteUseCase(get<ApiRepository>()) }
    factory<QuotesUseCase> { QuotesUseCase(get<ApiRepository>()) }
    factory<QuotesRequestUseCase> { QuotesRequestUseCase(get<ApiRepository>()) }
    factory<QuoteSearchUseCase> { QuoteSearchUseCase(get<ApiRepository>()) }
    factory<QuoteLookupUseCase> { QuoteLookupUseCase(get<ApiRepository>()) }
    factory<CityFilterPredicate> { CityFilterPredicate() }
    factory<QuoteRefreshUseCase> { QuoteRefreshUseCase(get<ApiRepository>()) }
    factory<QuoteRemovalUseCase> { QuoteRemovalUseCase(get<ApiRepository>()) }
    factory<ChangePaymentUseCase> { ChangePaymentUseCase(get<ApiRepository>()) }
    factory<MediaHelper> { MediaHelper(get<ApiRepository>()) }
    factory<RailwayTourProductConfig> { RailwayTourProductConfig(get<SearchRepository>()) }
    factory<TourLoader> { TourLoader(get<TourSearchRepository>()) }
    factory<GetDestinationCitiesUseCase> { GetDestinationCitiesUseCase(get<SearchRepository>()) }
    factory<ResolveDestinationUseCase> { ResolveDestinationUseCase(get<SearchRepository>()) }
    factory<HotelSearchParams> { HotelSearchParams(get<SyncDependencies>()) }
    factory<HotelSearchParamsSaver> { HotelSearchParamsSaver(get<SyncDependencies>()) }
    factory<TourCriteriaKey> { TourCriteriaKey(get<TourSearchRepository>()) }
    factory<AnalyticsHelper> { AnalyticsHelper(get<SyncDependencies>()) }
    factory<HotelSearchParamsReader> { HotelSearchParamsReader(get<SyncDependencies>()) }
    factory<GetDestinationsUseCase> { GetDestinationsUseCase(get<SearchRepository>()) }
    factory<DestinationSearchUseCase> { DestinationSearchUseCase(get<SearchRepository>()) }
}
