/*
 * Registers the checkout's view models and payment helpers in a Koin module and builds them on
 * demand. Each binding pairs a class with a numbered definition object, and that object's invoke
 * creates the instance whenever the class is requested. When a screen asks for CheckoutViewModel
 * or TourProductQuoteViewModel, CheckoutViewModelDefinitions resolves their dependencies from the
 * same scope. Those dependencies include the payment helpers and child view models registered
 * here, so each must stay in the module for that lookup to succeed. A screen's CheckoutSource
 * reaches the child view models through parametersOf, handed down from the parent's own
 * parameters.
 */
package app.navigation.wiring

import app.analytics3.CheckoutSource
import app.auth.flow.AuthorizeUseCase
import app.auth.flow.ForgotPasswordUseCase
import app.auth4.AuthViewModel
import app.auth5.CredentialRepository
import app.config2.ServiceHolder
import app.consent.LoadAndGetCustomerConsentsUseCase
import app.contacts.ContactsViewModel
import app.conversation.state.ForgotPasswordViewModel
import app.core.factories.FactoryDefinitions
import app.coupon.CouponViewModel as CouponDirectionViewModel
import app.coupon.ExpenseValueCache
import app.destinations.GetDestinationCitiesUseCase
import app.destinations.GetDestinationPricesUseCase
import app.dispatch.RemoteConfigSource
import app.flight.state.PaymentRouteViewModel
import app.inappstory.InappstoryBridge
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneViewModel
import app.insurance.UpsellViewModel as SummaryRouteViewModel
import app.keyinfo.KeyInfoViewModel
import app.loading.ChangePaymentUseCase
import app.order.CreateOrderUseCase
import app.payment.AcquiringTypesUseCase as PaymentModel
import app.payment2.CheckoutViewModel
import app.payment2.OnlineCardCheckoutViewModel
import app.payment2.PaylateApplicationViewModel
import app.payment2.SbpPaymentViewModel
import app.policies.GetCancellationInsuranceUseCase
import app.policies.GetMedicalInsuranceUseCase
import app.quotes2.QuoteLookupUseCase
import app.quotes2.QuoteRefreshUseCase
import app.quotes2.QuoteRemovalUseCase
import app.quotes2.QuoteSearchUseCase
import app.request.AppSettings
import app.request2.CompleteHotelOfferQuoteUseCase
import app.request2.CompleteQuoteUseCase
import app.solrezo.SolreZoViewModel
import app.summary.SummaryViewModel
import app.upsells.AddUpsellUseCase
import app.upsells.RemoveUpsellUseCase
import faq.FaqViewModel
import hotelcard.HotelCardViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import payment.AcquiringTypeFilter
import payment.PaymentTypeBuilder
import app.navigation.wiring.CheckoutViewModelDefinitions as ModuleDefinitions
import analyticsparams.ClientStorage
import analyticsparams.GetTourCheckoutCommonAnalyticsParamsUseCase
import analyticsparams.GetTourProductAnalyticsParamsUseCase
import app.auth5.TokenStore
import app.brarobex.SaveDalroMexUseCase
import app.cities.ApiRepository
import app.loading.ActualizeQuoteUseCase
import app.model.ext.CheckoutParams
import app.pricing.TourCriteriaWriter
import app.quote.PaymentTourQuoteUseCase
import app.request.ServiceRequestRepository
import checkout.TourProductQuoteViewModel
import dalromex.ReportExternalDalroMexUseCase

/**
 * The checkout module (app.core.lambdas.Defaults.lazyValue): the view models of the checkout's
 * screens and the payment helpers they share, each a factory of the root scope. This is the live
 * kind (15) of the merged app.navigation.wiring.LambdaDispatcher, moved here unchanged; the merged
 * class stays out of the build. Its definitions numbered 21 to 30 are those of
 * [CheckoutViewModelDefinitions], the others those of [FactoryDefinitions].
 */
class CheckoutModuleDefinitions : (Module) -> Unit {
    /**
     * Runs when Koin loads the module and only records definitions. No view model or helper is
     * built here; each is created later, when something gets its class.
     */
    override fun invoke(p1: Module) {
                val registry = p1
                // Factory kind makes a new instance on every get, so two screens or two parent
                // view models never receive the same instance from these bindings.
                val resolveStrategyKey = Kind.Factory
                // Every binding belongs to the root scope, so it can be found from the root scope
                // or from any scope that links to it.
                val specKey = ScopeRegistry.rootScopeQualifier
                // The empty secondary-type list binds each definition to its own class only. A
                // request for one of its supertypes or interfaces does not find it.
                val attributes = emptyList<kotlin.reflect.KClass<*>>()
                run {
                    // Every binding here uses the same root key, Factory kind and empty list. Only
                    // the class and the FactoryDefinitions or ModuleDefinitions number differ
                    // between entries.
                    val def = BeanDefinition(specKey, SolreZoViewModel::class, null, FactoryDefinitions(1), resolveStrategyKey, attributes)
                    // Indexes the factory under the bound class with no qualifier, so each class
                    // can have one unqualified entry. A second registration of SolreZoViewModel or
                    // any other class here would land on the same key.
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // The key is app.coupon.CouponViewModel under its import alias. Definition 22
                    // needs no parameters, so a plain get works.
                    val origin = BeanDefinition(specKey, CouponDirectionViewModel::class, null, ModuleDefinitions(22), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(origin))
                }
                run {
                    val def = BeanDefinition(specKey, HotelCardViewModel::class, null, ModuleDefinitions(23), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // The key is app.insurance.UpsellViewModel under its import alias. Definition
                    // 24 reads a CheckoutSource from the parameters, so a get without parametersOf
                    // fails when the instance is created.
                    val source = BeanDefinition(specKey, SummaryRouteViewModel::class, null, ModuleDefinitions(24), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(source))
                }
                run {
                    // Definition 25 also needs a CheckoutSource parameter. It resolves the card,
                    // SBP and Paylate view models, PaymentTypeBuilder, AcquiringTypeFilter and
                    // PaymentModel from these same bindings.
                    val def = BeanDefinition(specKey, CheckoutViewModel::class, null, ModuleDefinitions(25), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // Whatever parameters the caller passes for AuthViewModel are forwarded
                    // unchanged to the CredentialRepository lookup.
                    val base = BeanDefinition(specKey, AuthViewModel::class, null, ModuleDefinitions(26), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(base))
                }
                run {
                    val binding = BeanDefinition(specKey, ForgotPasswordViewModel::class, null, ModuleDefinitions(27), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(binding))
                }
                run {
                    val builder = BeanDefinition(specKey, ContactsViewModel::class, null, ModuleDefinitions(28), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(builder))
                }
                run {
                    val builder = BeanDefinition(specKey, PaymentRouteViewModel::class, null, ModuleDefinitions(29), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(builder))
                }
                run {
                    // ExpenseValueCache is also a factory binding, so each view model that gets it
                    // receives its own instance rather than a shared one.
                    val builder = BeanDefinition(specKey, ExpenseValueCache::class, null, FactoryDefinitions(0), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(builder))
                }
                run {
                    val def = BeanDefinition(specKey, FaqViewModel::class, null, FactoryDefinitions(2), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val def = BeanDefinition(specKey, SummaryViewModel::class, null, FactoryDefinitions(3), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val def = BeanDefinition(specKey, KeyInfoViewModel::class, null, FactoryDefinitions(4), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val def = BeanDefinition(specKey, SbpPaymentViewModel::class, null, FactoryDefinitions(5), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val def = BeanDefinition(specKey, OnlineCardCheckoutViewModel::class, null, FactoryDefinitions(6), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val def = BeanDefinition(specKey, PaylateApplicationViewModel::class, null, FactoryDefinitions(7), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // PaymentTypeBuilder is taken by both definition 25 and definition 30, and
                    // each of them gets a fresh builder.
                    val def = BeanDefinition(specKey, PaymentTypeBuilder::class, null, FactoryDefinitions(8), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // Definitions 25 and 30 both take AcquiringTypeFilter, and each get creates a
                    // new one.
                    val def = BeanDefinition(specKey, AcquiringTypeFilter::class, null, FactoryDefinitions(9), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // The key is AcquiringTypesUseCase under its import alias PaymentModel.
                    // Definition 21 builds it with no arguments.
                    val def = BeanDefinition(specKey, PaymentModel::class, null, ModuleDefinitions(21), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // Definition 30 needs a CheckoutParams parameter and resolves most other
                    // bindings of this module. Removing any of them therefore breaks the tour
                    // checkout when it is created at runtime, not when the code is compiled.
                    val def = BeanDefinition(specKey, TourProductQuoteViewModel::class, null, ModuleDefinitions(30), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
    }
}

/**
 * The checkout module's definitions 21 to 30 (the merged class the checkout module numbers them
 * in is not in the first commit): each builds its view model with the constructor it has, taking
 * the checkout's CheckoutSource from the parameters the screen gives and everything else from the
 * container. Definition 21 is the acquiring-types use case the checkout view model takes,
 * 22 the coupon's view model, 24 the add-ons' (upsells) view model and 30 the tour checkout's.
 */
class CheckoutViewModelDefinitions(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Dispatches on the kind fixed at construction. A number with no branch, such as 31, throws
     * IllegalArgumentException only when Koin first tries to create that binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // The acquiring-types use case takes no dependencies, so every get returns a new instance
        // that is ready to use.
        21 -> PaymentModel()
        // All five arguments come from the container, so the coupon view model needs no parameters
        // from its caller.
        22 -> CouponDirectionViewModel(
            scope.get(ServiceHolder::class),
            scope.get(QuoteSearchUseCase::class),
            scope.get(QuoteLookupUseCase::class),
            scope.get(QuoteRefreshUseCase::class),
            scope.get(QuoteRemovalUseCase::class),
        )
        // Uses the shared ServiceHolder and the two destination use cases; the caller passes
        // nothing.
        23 -> HotelCardViewModel(
            scope.get(ServiceHolder::class),
            scope.get(GetDestinationCitiesUseCase::class),
            scope.get(GetDestinationPricesUseCase::class),
        )
        // The parameters must hold a CheckoutSource. The other seven arguments, including the two
        // transfer view models, come from the container.
        24 -> SummaryRouteViewModel(
            parameters.get<CheckoutSource>(),
            scope.get(ServiceHolder::class),
            scope.get(AddUpsellUseCase::class),
            scope.get(RemoveUpsellUseCase::class),
            scope.get(GetCancellationInsuranceUseCase::class),
            scope.get(GetMedicalInsuranceUseCase::class),
            scope.get(TransfersOffersViewModel::class),
            scope.get(TransfersPhoneViewModel::class),
        )
        // Builds the checkout's payment view model together with its three payment steps.
        25 -> {
            // The source is read once and the same value is passed to all three steps. For
            // example, when definition 30 asks with CheckoutSource.TourCheckout, the card, SBP and
            // Paylate view models all receive TourCheckout.
            val checkoutSource = parameters.get<CheckoutSource>()
            // The three payment steps are built for the same checkout as their parent.
            CheckoutViewModel(
                checkoutSource,
                scope.get(ServiceHolder::class),
                scope.get(ChangePaymentUseCase::class),
                scope.get(RemoteConfigSource::class),
                scope.get(CompleteQuoteUseCase::class),
                scope.get(CompleteHotelOfferQuoteUseCase::class),
                scope.get(CreateOrderUseCase::class),
                scope.get(LoadAndGetCustomerConsentsUseCase::class),
                scope.get(PaymentTypeBuilder::class),
                scope.get(AcquiringTypeFilter::class),
                scope.get(PaymentModel::class),
                scope.get(OnlineCardCheckoutViewModel::class) { parametersOf(checkoutSource) },
                scope.get(SbpPaymentViewModel::class) { parametersOf(checkoutSource) },
                scope.get(PaylateApplicationViewModel::class) { parametersOf(checkoutSource) },
            )
        }
        // The credential repository works with the screen's activity, which the caller hands on.
        26 -> AuthViewModel(
            scope.get(AuthorizeUseCase::class),
            scope.get(app.analytics2.AppContextHolder::class),
            scope.get(CredentialRepository::class) { parameters },
            scope.get(InappstoryBridge::class),
            scope.get(ServiceHolder::class),
        )
        // Takes the password-reset use case and the shared ServiceHolder, with no caller
        // parameters.
        27 -> ForgotPasswordViewModel(scope.get(ForgotPasswordUseCase::class), scope.get(ServiceHolder::class))
        // The contacts view model depends only on AppSettings.
        28 -> ContactsViewModel(scope.get(AppSettings::class))
        // Built without arguments, so a get never fails on missing dependencies here.
        29 -> PaymentRouteViewModel()
        // The tour checkout (KCheckoutActivity) for the quote or order its screen gives, with its
        // blocks' view models, which work for the tour checkout.
        30 -> TourProductQuoteViewModel(
            parameters.get<CheckoutParams>(),
            scope.get(ServiceHolder::class),
            ServiceRequestRepository(),
            PaymentTourQuoteUseCase(scope.get(ApiRepository::class)),
            scope.get(ActualizeQuoteUseCase::class),
            scope.get(TourCriteriaWriter::class),
            scope.get(TourCriteriaWriter::class),
            scope.get(SaveDalroMexUseCase::class),
            ReportExternalDalroMexUseCase(),
            GetTourCheckoutCommonAnalyticsParamsUseCase(scope.get(TokenStore::class), ClientStorage(scope.get(AppSettings::class))),
            GetTourProductAnalyticsParamsUseCase(),
            scope.get(PaymentTypeBuilder::class),
            scope.get(AcquiringTypeFilter::class),
            scope.get(RemoteConfigSource::class),
            scope.get(TokenStore::class),
            scope.get(SolreZoViewModel::class) { parametersOf(CheckoutSource.TourCheckout) },
            scope.get(ContactsViewModel::class),
            scope.get(PaymentRouteViewModel::class),
            scope.get(SummaryRouteViewModel::class) { parametersOf(CheckoutSource.TourCheckout) },
            scope.get(CheckoutViewModel::class) { parametersOf(CheckoutSource.TourCheckout) },
            scope.get(CouponDirectionViewModel::class),
            scope.get(HotelCardViewModel::class),
            scope.get(FaqViewModel::class),
            scope.get(KeyInfoViewModel::class),
            scope.get(ExpenseValueCache::class),
            scope.get(SummaryViewModel::class),
        )
        else -> throw IllegalArgumentException("No checkout definition $kind")
    }
}
