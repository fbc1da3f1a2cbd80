package app.navigation.wiring

import androidx.lifecycle.W_2
import app.arrival.UkArrivalInputState
import app.auth4.AuthViewModel
import app.collections.CollectionUtils3
import app.collections.EmptyList
import app.contacts.ContactsViewModel
import app.conversation.state.ForgotPasswordViewModel
import app.core.factories.FactoryDefinitions
import app.core.lambdas.ModuleDefinitions
import app.core.params.ParametersProvider
import app.coupon.CouponDirectionViewModel
import app.coupon.ExpenseValueCache
import app.departure.UkDepartureArrivalViewModel
import app.departure.events.UkDepartureArrivalEventHandler
import app.di.definition.DefinitionKind
import app.di.definition.TypeMapping
import app.di.holder.AppContainerHolder
import app.di.instance.BeanFactory
import app.di.scope.KoinInstance
import app.dispatch.DispatchEvent
import app.dispatch.NavDispatchEvent
import app.dispatch.Transitions
import app.flight.state.PaymentRouteViewModel
import app.json.JsonOptions
import app.motion.AnimationSpecs
import app.navigation.args.NavigationArgs
import app.navigation.core.NavBackStackEntry2
import app.navigation.core.NavEntry
import app.navigation.core.NavOptionsBuilder
import app.navigation.state.ViewModelHolder
import app.solrezo.SolreZoViewModel
import app.payment2.CheckoutViewModel
import app.payment2.OnlineCardCheckoutViewModel
import app.payment2.PaylateApplicationViewModel
import app.payment2.SbpPaymentViewModel
import app.registry.FactoryRegistry
import app.schedule.FormatHelper
import app.schedule.ValueListener
import app.search4.SearchModule
import app.searchdeps.DependencyModule
import app.serialization.JsonConverter
import app.keyinfo.KeyInfoViewModel
import app.summary.SummaryRouteViewModel
import app.summary.SummaryViewModel
import app.travel.model.Country2
import app.ui.lambda.InputEvent
import app.ui.units.Dimension
import app.viewmodel.initializer.CreationExtras
import com.google.android.gms.internal.measurement.w1_2
import faq.FaqViewModel
import hotelcard.HotelCardViewModel
import http.support.HeaderNameFactory
import http.values.HeaderEntry
import http.values.HeaderName
import payment.AcquiringTypeFilter
import payment.PaymentModel
import payment.PaymentTypeBuilder

/**
 * Function object whose body is selected by [kind].
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 to the one type it expects, so passing the wrong argument for a given
     * kind throws ClassCastException. Any kind without its own branch, including negative values,
     * falls to the last branch and needs a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 9 calls the same W_2.c on the extras and wraps the result in ViewModelHolder
            // instead.
            0 -> return SearchState(W_2.c(p1 as CreationExtras))
            1 -> {
                val event = p1 as DispatchEvent<*>
                // The tween arguments match kind 3, so fade-in and fade-out stay in step. Change
                // both together.
                return Transitions.fadeIn(AnimationSpecs.tween(700, 0, null, 6), 2)
            }
            2 -> {
                val event = p1 as NavDispatchEvent
                val it = (event.entry() as NavEntry).destination as AuthFeatureImpl
                NavBackStackEntry2.counter
                // Walks the destination hierarchy; no transition is defined for any node.
                for (item in w1_2.D(it)) {
                    val node = item as NavBackStackEntry2
                    if (node is AuthFeatureImpl) node.javaClass
                    else if (node is AuthFeature) node.javaClass
                }
                return null
            }
            3 -> {
                val event = p1 as DispatchEvent<*>
                // Uses the same tween arguments as the fade-in in kind 1.
                return Transitions.fadeOut(AnimationSpecs.tween(700, 0, null, 6), 2)
            }
            4 -> {
                val it = p1 as NavEntry
                return it.route
            }
            5 -> {
                val it = p1 as Pair<*, *>
                val key = it.first as String
                val value = it.second as String
                // Joins the pair as key=value, so ("lang", "en") becomes "lang=en". An '=' inside
                // the key or value is not escaped.
                return buildString { append(key); append('='); append(value) }
            }
            6 -> {
                val app = p1 as FactoryRegistry
                val cats = DefinitionKind.Factory
                val k = KoinInstance.rootKey
                val emptyList = EmptyList
                run {
                    // Kind 6 registers each class under the root key with the Factory kind and an
                    // empty list. The number in ModuleDefinitions selects the creation function,
                    // so renumbering one changes which constructor runs for that class.
                    val rdef = TypeMapping(kInstance = k, typeDefinition = UkDepartureArrivalViewModel::class, fn = ModuleDefinitions(18), ldef = cats, liov = emptyList)
                    app.registerFactory(BeanFactory(rdef, 0))
                }
                run {
                    val registrar = TypeMapping(kInstance = k, typeDefinition = UkDepartureArrivalEventHandler::class, fn = ModuleDefinitions(19), ldef = cats, liov = emptyList)
                    app.registerFactory(BeanFactory(registrar, 0))
                }
                run {
                    val rdef = TypeMapping(kInstance = k, typeDefinition = UkArrivalInputState::class, fn = ModuleDefinitions(20), ldef = cats, liov = emptyList)
                    app.registerFactory(BeanFactory(rdef, 0))
                }
                return Unit
            }
            7 -> {
                val type = p1 as JsonConverter<*>
                // The argument is only type-checked. Nothing is read from it or changed on it.
                return Unit
            }
            8 -> {
                val config = p1 as JsonOptions
                config.optionC = true
                return Unit
            }
            9 -> return ViewModelHolder(W_2.c(p1 as CreationExtras))
            10 -> {
                val backStackEntry = p1 as NavBackStackEntry2
                val ref = backStackEntry.ref
                // Returns the stored ref only when its navigatorId equals the id of this entry's
                // destination. A missing ref and a ref from another destination both give null.
                if (ref != null && ref.details.navigatorId == backStackEntry.destination.destinationId) {
                    return ref
                } else return null
            }
            11 -> {
                val backStackEntry = p1 as NavBackStackEntry2
                val ref = backStackEntry.ref
                // Same check as kind 10: the ref is returned only when its navigatorId matches
                // this entry's destination id, and null otherwise.
                if (ref != null && ref.details.navigatorId == backStackEntry.destination.destinationId) {
                    return ref
                } else return null
            }
            12 -> {
                val opts = p1 as NavOptionsBuilder
                opts.optionC = true
                return Unit
            }
            13 -> {
                val event = p1 as NavBackStackEntry2
                // Returns the destination id, which kinds 10 and 11 also compare against the ref's
                // navigatorId.
                return event.destination.destinationId
            }
            14 -> {
                val opts = p1 as JsonOptions
                opts.optionA = true
                opts.optionD = true
                opts.optionK = true
                opts.optionL = true
                return Unit
            }
            15 -> {
                val registry = p1 as FactoryRegistry
                val resolveStrategyKey = DefinitionKind.Factory
                val specKey = KoinInstance.rootKey
                val attributes = EmptyList
                run {
                    // Every binding here uses the same root key, Factory kind and empty list. Only
                    // the class and the FactoryDefinitions or ModuleDefinitions number differ
                    // between entries.
                    val def = TypeMapping(kInstance = specKey, typeDefinition = SolreZoViewModel::class, fn = FactoryDefinitions(1), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val origin = TypeMapping(kInstance = specKey, typeDefinition = CouponDirectionViewModel::class, fn = ModuleDefinitions(22), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(origin, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = HotelCardViewModel::class, fn = ModuleDefinitions(23), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val source = TypeMapping(kInstance = specKey, typeDefinition = SummaryRouteViewModel::class, fn = ModuleDefinitions(24), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(source, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = CheckoutViewModel::class, fn = ModuleDefinitions(25), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val base = TypeMapping(kInstance = specKey, typeDefinition = AuthViewModel::class, fn = ModuleDefinitions(26), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(base, 0))
                }
                run {
                    val binding = TypeMapping(kInstance = specKey, typeDefinition = ForgotPasswordViewModel::class, fn = ModuleDefinitions(27), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(binding, 0))
                }
                run {
                    val builder = TypeMapping(kInstance = specKey, typeDefinition = ContactsViewModel::class, fn = ModuleDefinitions(28), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(builder, 0))
                }
                run {
                    val builder = TypeMapping(kInstance = specKey, typeDefinition = PaymentRouteViewModel::class, fn = ModuleDefinitions(29), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(builder, 0))
                }
                run {
                    val builder = TypeMapping(kInstance = specKey, typeDefinition = ExpenseValueCache::class, fn = FactoryDefinitions(0), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(builder, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = FaqViewModel::class, fn = FactoryDefinitions(2), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = SummaryViewModel::class, fn = FactoryDefinitions(3), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = KeyInfoViewModel::class, fn = FactoryDefinitions(4), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = SbpPaymentViewModel::class, fn = FactoryDefinitions(5), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = OnlineCardCheckoutViewModel::class, fn = FactoryDefinitions(6), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = PaylateApplicationViewModel::class, fn = FactoryDefinitions(7), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = PaymentTypeBuilder::class, fn = FactoryDefinitions(8), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = AcquiringTypeFilter::class, fn = FactoryDefinitions(9), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                run {
                    val def = TypeMapping(kInstance = specKey, typeDefinition = PaymentModel::class, fn = ModuleDefinitions(21), ldef = resolveStrategyKey, liov = attributes)
                    registry.registerFactory(BeanFactory(def, 0))
                }
                return Unit
            }
            16 -> {
                // Divides the input by three, so a value of 30 gives 10.
                return Dimension((p1 as Dimension).value / 3)
            }
            17 -> {
                val entry = p1 as Map.Entry<*, *>
                // The key is already a HeaderName, and only its raw value is stored in the entry.
                return HeaderEntry(0, (entry.key as HeaderName).rawValue, entry.value)
            }
            18 -> {
                val entry = p1 as Map.Entry<*, *>
                // The key arrives as a plain String, so a HeaderName is built for it through the
                // factory.
                return HeaderEntry(0, HeaderNameFactory.create(entry.key as String), entry.value)
            }
            // Kinds 19 and 20 convert in opposite directions: 19 takes a HeaderName to its raw
            // value, and 20 builds a HeaderName from a String.
            19 -> return (p1 as HeaderName).rawValue
            20 -> return HeaderNameFactory.create(p1 as String)
            21 -> {
                val it = p1 as CreationExtras
                val config = AppContainerHolder.application
                // The container holder has to be populated before this branch runs. Otherwise
                // creation fails with IllegalArgumentException instead of returning a partly built
                // object.
                if (config == null) {
                    throw IllegalArgumentException("Required value was null.")
                } else {
                    val result = ParametersProvider(17)
                    // Resolution goes through the root scope registry of the held container. The
                    // cast throws if the registry returns anything other than UkArrivalInputState.
                    val observer = (config.buffer.koin as KoinInstance).scopeRegistry.resolve(UkArrivalInputState::class, result)
                    return observer as UkArrivalInputState
                }
            }
            22 -> {
                val listener = p1 as ValueListener
                // The pattern produces eight digits: four for the year, then two for the month,
                // then two for the day, with no separators.
                FormatHelper.applyPattern(listener, "yyyyMMdd")
                return Unit
            }
            23 -> {
                val it = p1 as Country2
                return it.id.toString()
            }
            // The argument is only type-checked and comes back as the same object.
            24 -> return p1 as NavigationArgs
            25 -> {
                val state = p1 as InputEvent
                // Checks that the argument is an InputEvent and otherwise does nothing.
                return Unit
            }
            26 -> {
                val it = p1 as CreationExtras
                val config = AppContainerHolder.application
                // Same precondition as kind 21: resolving the event handler fails with
                // IllegalArgumentException while no application container is held.
                if (config == null) {
                    throw IllegalArgumentException("Required value was null.")
                } else {
                    val result = ParametersProvider(19)
                    val observer = (config.buffer.koin as KoinInstance).scopeRegistry.resolve(UkDepartureArrivalEventHandler::class, result)
                    return observer as UkDepartureArrivalEventHandler
                }
            }
            27 -> {
                val tasks = p1 as FactoryRegistry
                val b = arrayOf<FactoryRegistry>(SearchModule.module, DependencyModule.module)
                // Appends the search module and then the dependency module to the registry's
                // includes, in that order.
                CollectionUtils3.addAll(tasks.includes, b)
                return Unit
            }
            28 -> {
                // Only checks that the argument is a Boolean, and returns Unit whatever its value.
                val result = p1 as Boolean
                return Unit
            }
            else -> {
                val dismissed = p1 as Boolean
                return Unit
            }
        }
    }
}
