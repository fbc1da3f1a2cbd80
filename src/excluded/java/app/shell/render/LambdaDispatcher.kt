/*
 * Maps a fixed integer kind to one of twelve single-argument behaviours behind one (Any?) -> Any?
 * type. Kinds 1 and 9 add bindings to the Koin Module they receive, kind 7 notifies the observers
 * held in SnapshotGlobals under its lock, and the rest compute a result from the argument alone.
 * Each instance always takes the same branch, so callers must pass the argument type that branch
 * casts to.
 */
package app.shell.render

import app.brarobex.AuthHelper
import app.brarobex.ReadDalroMexUseCase
import app.brarobex.ReportUserProfileUseCase
import app.brarobex.ReportUserProfileWithLocalDalroMexUseCase
import app.brarobex.SaveDalroMexUseCase
import ancillary.DiscountsOption
import ancillary.ExpandableOption
import ancillary.OperatorSurchargesOption
import ancillary.TourProductOption
import ancillary.Upsells
import app.auth5.CredentialRepository
import app.auth5.TokenStore
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import app.di.factories.DispatchFunction
import app.di.locator.ServiceLocator
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry
import org.koin.core.module.Module
import app.state.SnapshotHolder
import io.intercom.android.sdk.survey.ui.models.Answer
import snapshot.GlobalLayoutListener
import snapshot.SnapshotGlobals

/**
 * Single-argument function object whose behaviour is selected by [kind].
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch except kind 6 casts param first, so a null or mismatched argument throws at the
     * cast instead of returning a value.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            // The cast only checks the argument and its value is dropped; kind 8 does the same for
            // a GlobalLayoutListener.
            param as Boolean
            Unit
        }

        1 -> {
            // A non-Module argument fails this cast before any binding is added.
            val registry = param as Module
            // Registers six root-scope bindings: the five types below as Kind.Factory, and
            // ServiceLocator as a Kind.Singleton behind a SingleInstanceFactory.
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = ReportUserProfileUseCase::class,
                        definition = DispatchFunction(11),
                        kind = Kind.Factory,
                        secondaryTypes = emptyList()
                    )
                )
            )
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = SaveDalroMexUseCase::class,
                        definition = DispatchFunction(12),
                        kind = Kind.Factory,
                        secondaryTypes = emptyList()
                    )
                )
            )
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = ReadDalroMexUseCase::class,
                        definition = DispatchFunction(13),
                        kind = Kind.Factory,
                        secondaryTypes = emptyList()
                    )
                )
            )
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = ReportUserProfileWithLocalDalroMexUseCase::class,
                        definition = DispatchFunction(14),
                        kind = Kind.Factory,
                        secondaryTypes = emptyList()
                    )
                )
            )
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = AuthHelper::class,
                        definition = DispatchFunction(15),
                        kind = Kind.Factory,
                        secondaryTypes = emptyList()
                    )
                )
            )
            // SingleInstanceFactory keeps the first ServiceLocator built by DispatchFunction(10)
            // and returns it on later lookups, whereas the factory bindings above build a new
            // instance on each lookup.
            registry.indexPrimaryType(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = ServiceLocator::class,
                        definition = DispatchFunction(10),
                        kind = Kind.Singleton,
                        secondaryTypes = emptyList()
                    )
                )
            )
            Unit
        }

        // Kinds 2, 3 and 4 ignore the string's content: 2 always answers false, while 3 and 4
        // always answer true.
        2 -> {
            param as String
            false
        }

        3 -> {
            param as String
            true
        }

        4 -> {
            param as String
            true
        }

        // Each call wraps the map in a new SnapshotHolder, and the cast accepts any key and value
        // types.
        5 -> SnapshotHolder(param as Map<*, *>)

        // Identity: the argument comes back unchanged, null included.
        6 -> param

        7 -> {
            // Forward the value to every registered observer while holding the shared lock.
            synchronized(SnapshotGlobals.lock) {
                // Observers run while the lock is held, so other code that synchronizes on
                // SnapshotGlobals.lock waits until every observer returns.
                val observers = SnapshotGlobals.writeObservers
                // The size is read once before the loop, and observers are called by index in list
                // order, each cast to a one-argument function with its result discarded; with
                // three observers, indexes 0, 1 and 2 each receive param.
                val size = (observers as Collection<*>).size
                for (index in 0 until size) {
                    ((observers as List<*>)[index] as (Any?) -> Any?).invoke(param)
                }
            }
            Unit
        }

        8 -> {
            param as GlobalLayoutListener
            Unit
        }

        9 -> {
            // Adds two root-scope bindings: TokenStore as a singleton built once by
            // DispatchFunction(21), and CredentialRepository as a factory rebuilt on each lookup
            // by DispatchFunction(22).
            val registry = param as Module
            registry.indexPrimaryType(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = TokenStore::class,
                        definition = DispatchFunction(21),
                        kind = Kind.Singleton,
                        secondaryTypes = emptyList()
                    )
                )
            )
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(
                        scopeQualifier = ScopeRegistry.rootScopeQualifier,
                        primaryType = CredentialRepository::class,
                        definition = DispatchFunction(22),
                        kind = Kind.Factory,
                        secondaryTypes = emptyList()
                    )
                )
            )
            Unit
        }

        // Passes the string to Answer.MultipleAnswer.a and returns its result, and a null argument
        // fails the cast.
        10 -> Answer.MultipleAnswer.a(param as String)

        else -> {
            // Returns a copy of the option with its expanded state toggled.
            val option = param as ExpandableOption
            // The flag is read through ExpandableOption before the subtype check, and copy
            // replaces only isExpanded; for example, an Upsells with isExpanded false comes back
            // as a new Upsells with isExpanded true.
            val expanded = !option.isExpanded

            // Only these four subtypes are handled, and any other ExpandableOption throws
            // NoWhenBranchMatchedException.
            when (option) {
                is DiscountsOption -> option.copy(
                    isExpanded = expanded,
                )

                is OperatorSurchargesOption -> option.copy(
                    isExpanded = expanded,
                )

                is TourProductOption -> option.copy(
                    isExpanded = expanded,
                )

                is Upsells -> option.copy(
                    isExpanded = expanded,
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
