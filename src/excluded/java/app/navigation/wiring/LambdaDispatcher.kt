/*
 * Packs many small, separate callbacks into one function object. The integer kind, fixed at
 * construction, picks which branch of invoke runs, and each branch first casts its single argument
 * to the type it expects. The branches cover navigation fade transitions and back-stack lookups,
 * header-name conversions, JSON and navigation option flags, view-model creation from
 * CreationExtras, and Koin module wiring. Kinds 6 and 15 register factory definitions on a Koin
 * Module. Kinds 21 and 26 resolve two of kind 6's types from the global Koin application, so those
 * lookups need a loaded module that holds those definitions. No state is kept besides kind, so one
 * instance can be invoked any number of times.
 */
package app.navigation.wiring

import androidx.lifecycle.createSavedStateHandle
import app.arrival.UkArrivalInputState
import app.auth4.AuthViewModel
import app.contacts.ContactsViewModel
import app.conversation.state.ForgotPasswordViewModel
import app.core.factories.FactoryDefinitions
import app.core.lambdas.ModuleDefinitions
import app.core.params.ParametersProvider
import app.coupon.CouponDirectionViewModel
import app.coupon.ExpenseValueCache
import app.departure.UkDepartureArrivalViewModel
import app.departure.events.UkDepartureArrivalEventHandler
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import app.di.AppContainerHolder
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.registry.ScopeRegistry
import app.dispatch.DispatchEvent
import app.dispatch.NavDispatchEvent
import app.dispatch.Transitions
import app.flight.state.PaymentRouteViewModel
import app.json.JsonOptions
import app.json.optionA
import app.json.optionC
import app.json.optionD
import app.json.optionK
import app.json.optionL
import androidx.lifecycle.createSavedStateHandle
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
import org.koin.core.module.Module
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
     * Every branch starts with a cast of p1, so an argument of the wrong type, or null where a
     * non-null type is expected, throws instead of returning. Side-effect branches return Unit,
     * kinds 2, 10 and 11 can return null, and the rest return a built or extracted value.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 28 each have their own branch. Any other value, negatives included, falls
        // through to the last branch, which expects a Boolean.
        when (kind) {
            // Kind 9 calls the same createSavedStateHandle on the extras and wraps the result in ViewModelHolder
            // instead.
            0 -> return SearchState((p1 as CreationExtras).createSavedStateHandle())
            1 -> {
                val event = p1 as DispatchEvent<*>
                return Transitions.fadeIn(AnimationSpecs.tween(700, 0, null, 6), 2)
            }
            2 -> {
                val event = p1 as NavDispatchEvent
                // The cast requires the entry's destination to be an AuthFeatureImpl; any other
                // destination throws before the hierarchy walk starts.
                val it = (event.entry() as NavEntry).destination as AuthFeatureImpl
                NavBackStackEntry2.counter
                // Walks the destination hierarchy; no transition is defined for any node.
                for (item in w1_2.D(it)) {
                    // Each item produced by the walk must be a NavBackStackEntry2, or the cast
                    // throws partway through the loop.
                    val node = item as NavBackStackEntry2
                    if (node is AuthFeatureImpl) node.javaClass
                    else if (node is AuthFeature) node.javaClass
                }
                return null
            }
            3 -> {
                val event = p1 as DispatchEvent<*>
                // Uses the same tween arguments as kind 1, so the fade-in and the fade-out share
                // their timing.
                return Transitions.fadeOut(AnimationSpecs.tween(700, 0, null, 6), 2)
            }
            4 -> {
                val it = p1 as NavEntry
                return it.route
            }
            5 -> {
                // For the pair ("lang", "en") the result is "lang=en". Both components must be
                // Strings, so a null or non-String side throws.
                val it = p1 as Pair<*, *>
                val key = it.first as String
                val value = it.second as String
                return buildString { append(key); append('='); append(value) }
            }
            6 -> {
                // Registers three root-scope definitions, for UkDepartureArrivalViewModel,
                // UkDepartureArrivalEventHandler and UkArrivalInputState. Kind.Factory makes Koin
                // build a new instance on every resolution, and all three share the same empty
                // secondary-type list.
                val app = p1 as Module
                val cats = Kind.Factory
                val k = ScopeRegistry.rootScopeQualifier
                val emptyList = emptyList<kotlin.reflect.KClass<*>>()
                run {
                    val rdef = BeanDefinition(k, UkDepartureArrivalViewModel::class, null, ModuleDefinitions(18), cats, emptyList)
                    // indexPrimaryType keys the factory by its primary class, so each type is
                    // found by a get on exactly that class.
                    app.indexPrimaryType(FactoryInstanceFactory(rdef))
                }
                run {
                    val registrar = BeanDefinition(k, UkDepartureArrivalEventHandler::class, null, ModuleDefinitions(19), cats, emptyList)
                    app.indexPrimaryType(FactoryInstanceFactory(registrar))
                }
                run {
                    val rdef = BeanDefinition(k, UkArrivalInputState::class, null, ModuleDefinitions(20), cats, emptyList)
                    app.indexPrimaryType(FactoryInstanceFactory(rdef))
                }
                return Unit
            }
            7 -> {
                val type = p1 as JsonConverter<*>
                return Unit
            }
            8 -> {
                val config = p1 as JsonOptions
                // Changes the options object it receives in place and returns Unit; options other
                // than optionC keep their values.
                config.optionC = true
                return Unit
            }
            9 -> return ViewModelHolder((p1 as CreationExtras).createSavedStateHandle())
            10 -> {
                val backStackEntry = p1 as NavBackStackEntry2
                val ref = backStackEntry.ref
                // Returns the ref only when its details name the same navigator as this entry's
                // destination. For example, a navigatorId of 5 against a destinationId of 5
                // returns the ref, while 5 against 7 returns null, as does a missing ref.
                if (ref != null && ref.details.navigatorId == backStackEntry.destination.destinationId) {
                    return ref
                } else return null
            }
            11 -> {
                // Applies the same check as kind 10: the ref is returned only when its navigator
                // id matches the destination id.
                val backStackEntry = p1 as NavBackStackEntry2
                val ref = backStackEntry.ref
                if (ref != null && ref.details.navigatorId == backStackEntry.destination.destinationId) {
                    return ref
                } else return null
            }
            12 -> {
                val opts = p1 as NavOptionsBuilder
                // Sets the flag on the navigation options builder in place rather than building a
                // new options object.
                opts.optionC = true
                return Unit
            }
            13 -> {
                val event = p1 as NavBackStackEntry2
                // Yields only the destination's id and drops the rest of the entry.
                return event.destination.destinationId
            }
            14 -> {
                // Turns on four flags together. Flags not named here keep whatever value the
                // options already had.
                val opts = p1 as JsonOptions
                opts.optionA = true
                opts.optionD = true
                opts.optionK = true
                opts.optionL = true
                return Unit
            }
            15 -> {
                // Registers nineteen root-scope factory definitions. Their creators use
                // FactoryDefinitions indices 0 to 9 and ModuleDefinitions indices 21 to 29, and
                // together with kind 6's 18 to 20 no ModuleDefinitions index is repeated.
                val registry = p1 as Module
                val resolveStrategyKey = Kind.Factory
                val specKey = ScopeRegistry.rootScopeQualifier
                val attributes = emptyList<kotlin.reflect.KClass<*>>()
                run {
                    val def = BeanDefinition(specKey, SolreZoViewModel::class, null, FactoryDefinitions(1), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val origin = BeanDefinition(specKey, CouponDirectionViewModel::class, null, ModuleDefinitions(22), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(origin))
                }
                run {
                    val def = BeanDefinition(specKey, HotelCardViewModel::class, null, ModuleDefinitions(23), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val source = BeanDefinition(specKey, SummaryRouteViewModel::class, null, ModuleDefinitions(24), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(source))
                }
                run {
                    val def = BeanDefinition(specKey, CheckoutViewModel::class, null, ModuleDefinitions(25), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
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
                    val def = BeanDefinition(specKey, PaymentTypeBuilder::class, null, FactoryDefinitions(8), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    val def = BeanDefinition(specKey, AcquiringTypeFilter::class, null, FactoryDefinitions(9), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                run {
                    // Each definition in this branch has its own class key, so the order of these
                    // registrations does not change which definition a lookup finds.
                    val def = BeanDefinition(specKey, PaymentModel::class, null, ModuleDefinitions(21), resolveStrategyKey, attributes)
                    registry.indexPrimaryType(FactoryInstanceFactory(def))
                }
                return Unit
            }
            16 -> {
                // Divides the wrapped value by 3 into a new Dimension; for example, 12 becomes 4.
                // This code does not modify the input object.
                return Dimension((p1 as Dimension).value / 3)
            }
            17 -> {
                val entry = p1 as Map.Entry<*, *>
                // Converts a header map entry whose key is already a HeaderName. The key's raw
                // value and the entry's value go into a HeaderEntry, with 0 as its first argument.
                return HeaderEntry(0, (entry.key as HeaderName).rawValue, entry.value)
            }
            18 -> {
                val entry = p1 as Map.Entry<*, *>
                // Works the same way as kind 17, except that the key arrives as a String and is
                // first turned into a HeaderName by HeaderNameFactory.
                return HeaderEntry(0, HeaderNameFactory.create(entry.key as String), entry.value)
            }
            // Kind 19 reads a HeaderName's raw string, and kind 20 builds a HeaderName from a
            // String through the same factory that kind 18 uses.
            19 -> return (p1 as HeaderName).rawValue
            20 -> return HeaderNameFactory.create(p1 as String)
            21 -> {
                val it = p1 as CreationExtras
                // Reads the global Koin application. When it has not been set, an
                // IllegalArgumentException with the message "Required value was null." is thrown
                // instead of returning null.
                val config = AppContainerHolder.koinApplication
                if (config == null) {
                    throw IllegalArgumentException("Required value was null.")
                } else {
                    val result = ParametersProvider(17)
                    // Resolves UkArrivalInputState, with ParametersProvider(17) supplying the
                    // parameters. When the kind 6 definition answers, the factory kind gives a new
                    // instance on each call.
                    val observer = config.koin.get<UkArrivalInputState>(UkArrivalInputState::class, null, result)
                    return observer as UkArrivalInputState
                }
            }
            22 -> {
                val listener = p1 as ValueListener
                // The pattern has no separators and orders year, month and day at fixed width, so
                // values formatted with it sort as text in date order.
                FormatHelper.applyPattern(listener, "yyyyMMdd")
                return Unit
            }
            23 -> {
                val it = p1 as Country2
                // Converts the id with toString, so the result is always a String whatever type
                // the id has.
                return it.id.toString()
            }
            // Returns the same object after the cast, so this branch acts as a typed identity.
            24 -> return p1 as NavigationArgs
            25 -> {
                val state = p1 as InputEvent
                return Unit
            }
            26 -> {
                val it = p1 as CreationExtras
                val config = AppContainerHolder.koinApplication
                if (config == null) {
                    throw IllegalArgumentException("Required value was null.")
                } else {
                    val result = ParametersProvider(19)
                    // Works like kind 21, but for UkDepartureArrivalEventHandler with
                    // ParametersProvider(19), and the same failure is thrown when no application
                    // is set.
                    val observer = config.koin.get<UkDepartureArrivalEventHandler>(UkDepartureArrivalEventHandler::class, null, result)
                    return observer as UkDepartureArrivalEventHandler
                }
            }
            27 -> {
                val tasks = p1 as Module
                // Adds the search and dependency modules, in that order, to the given module's
                // included modules, so Koin loads them together with it.
                val b = arrayOf<Module>(SearchModule.module, DependencyModule.module)
                tasks.includedModules.addAll(b)
                return Unit
            }
            28 -> {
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
