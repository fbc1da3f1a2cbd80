package app.di.factories

import app.auth.DocumentsSource
import app.auth.TokenRefreshUseCase
import app.auth3.RegistrationRepository
import app.auth5.TokenStore
import app.cities.ApiRepository
import app.cities.EncryptedApiClient
import app.cities.RemoteDataSource
import app.cities.SearchRepository
import app.cities.TourSearchRepository
import app.consent.LoadAndGetCustomerConsentsUseCase
import app.database.MarketingParamsProvider
import app.destinations.GetDestinationCitiesUseCase
import app.destinations.GetDestinationPricesUseCase
import app.destinations.GetDestinationsUseCase
import app.dispatch.RemoteConfigSource
import app.inappstory.InappstoryBridge
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneViewModel
import app.loading.ActualizeQuoteUseCase
import app.loading.ChangePaymentUseCase
import app.loading.QuotesUseCaseHolder
import app.order.CreateOrderUseCase
import app.payment.PaymentMethodsLoader
import app.payment.PaymentRepositoryBox
import app.payment.PaymentRepositoryCarrier
import app.payment.PaymentRepositoryContainer
import app.payment.PaymentRepositoryHolder
import app.payment.PaymentRepositoryWrapper
import app.policies.GetCancellationInsuranceUseCase
import app.policies.GetMedicalInsuranceUseCase
import app.pricing.TourCriteriaWriter
import app.quotes.QuotesRequestUseCase
import app.quotes.QuotesUseCase
import app.quotes2.QuoteLookupUseCase
import app.quotes2.QuoteRefreshUseCase
import app.quotes2.QuoteRemovalUseCase
import app.quotes2.QuoteSearchUseCase
import app.request.AppContextHolder
import app.request2.CompleteHotelOfferQuoteUseCase
import app.request2.CompleteQuoteUseCase
import app.search7.ConfigMapper
import app.upsells.AddUpsellUseCase
import app.upsells.RemoveUpsellUseCase

/**
 * The app's use cases, each a factory over the repositories (ZalrorioApplication loads it). The
 * first commit's use-case module (app/di/factories/FactoryDefinition.kt) stays out of the build:
 * eleven of its definitions name classes that exist nowhere and three give constructors that their
 * classes lack. Its definitions of the checkout's quote, coupon and payment-type use cases and of
 * the destinations' lookups are moved here unchanged. The rest are the use cases and payment
 * steps the checkout's view models take (app.navigation.wiring.CheckoutViewModelDefinitions,
 * app.core.factories.FactoryDefinitions), the tourist documents' use cases, and the search's
 * criteria writer.
 */
object UseCaseModule {
    @JvmField
    val module = org.koin.dsl.module {
        factory<QuotesUseCaseHolder> { QuotesUseCaseHolder(get<ApiRepository>()) }
        factory<ActualizeQuoteUseCase> { ActualizeQuoteUseCase(get<ApiRepository>()) }
        factory<QuotesUseCase> { QuotesUseCase(get<ApiRepository>()) }
        factory<QuotesRequestUseCase> { QuotesRequestUseCase(get<ApiRepository>()) }
        factory<QuoteSearchUseCase> { QuoteSearchUseCase(get<ApiRepository>()) }
        factory<QuoteLookupUseCase> { QuoteLookupUseCase(get<ApiRepository>()) }
        factory<QuoteRefreshUseCase> { QuoteRefreshUseCase(get<ApiRepository>()) }
        factory<QuoteRemovalUseCase> { QuoteRemovalUseCase(get<ApiRepository>()) }
        factory<ChangePaymentUseCase> { ChangePaymentUseCase(get<ApiRepository>()) }
        factory<GetDestinationCitiesUseCase> { GetDestinationCitiesUseCase(get<SearchRepository>()) }
        factory<GetDestinationsUseCase> { GetDestinationsUseCase(get<SearchRepository>()) }
        // The checkout's use cases and payment steps.
        factory<CompleteQuoteUseCase> { CompleteQuoteUseCase(get<ApiRepository>()) }
        factory<CompleteHotelOfferQuoteUseCase> { CompleteHotelOfferQuoteUseCase(get<ApiRepository>()) }
        factory<CreateOrderUseCase> { CreateOrderUseCase(get<ApiRepository>()) }
        factory<LoadAndGetCustomerConsentsUseCase> { LoadAndGetCustomerConsentsUseCase(get<ApiRepository>()) }
        factory<AddUpsellUseCase> { AddUpsellUseCase(get<ApiRepository>()) }
        factory<RemoveUpsellUseCase> { RemoveUpsellUseCase(get<ApiRepository>()) }
        factory<GetCancellationInsuranceUseCase> { GetCancellationInsuranceUseCase(get<ApiRepository>()) }
        factory<GetMedicalInsuranceUseCase> { GetMedicalInsuranceUseCase(get<ApiRepository>()) }
        factory<RemoteConfigSource> { RemoteConfigSource() }
        factory<TransfersOffersViewModel> { TransfersOffersViewModel() }
        factory<TransfersPhoneViewModel> { TransfersPhoneViewModel() }
        factory<PaymentMethodsLoader> { PaymentMethodsLoader(get<EncryptedApiClient>()) }
        factory<PaymentRepositoryHolder> { PaymentRepositoryHolder(get<EncryptedApiClient>()) }
        factory<PaymentRepositoryContainer> { PaymentRepositoryContainer(get<EncryptedApiClient>()) }
        factory<PaymentRepositoryCarrier> { PaymentRepositoryCarrier(get<EncryptedApiClient>()) }
        factory<PaymentRepositoryBox> { PaymentRepositoryBox(get<EncryptedApiClient>()) }
        factory<PaymentRepositoryWrapper> { PaymentRepositoryWrapper(get<EncryptedApiClient>()) }
        factory<InappstoryBridge> { InappstoryBridge(get<AppContextHolder>().context) }
        // What the quote repository takes besides its clients (ModuleDefinitions 14).
        single<MarketingParamsProvider> { MarketingParamsProvider() }
        // The tourist documents' use cases (the tourist documents view model takes them).
        factory<DocumentsSource> { DocumentsSource(get<RemoteDataSource>()) }
        factory<TokenRefreshUseCase> { TokenRefreshUseCase(get<RemoteDataSource>(), get<RegistrationRepository>(), get<TokenStore>()) }
        // The search screens' use cases.
        factory<GetDestinationPricesUseCase> { GetDestinationPricesUseCase(get<SearchRepository>()) }
        factory<TourCriteriaWriter> { TourCriteriaWriter(get<TourSearchRepository>()) }
        // The calendar's analytics (CalendarViewModel's definition takes it), as the first
        // commit's ViewModelFactorySecond 27 builds it.
        factory<ConfigMapper> { ConfigMapper() }
    }
}
