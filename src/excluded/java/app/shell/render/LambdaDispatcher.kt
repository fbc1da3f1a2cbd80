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
import app.di.definition.Kind
import app.di.definition.TypeMapping
import app.di.factories.DispatchFunction
import app.di.locator.ServiceLocator
import app.di.provider.FactoryProvider
import app.di.provider.LazyProvider
import app.di.scope.ScopeKey
import app.registry.FactoryRegistry
import app.state.SnapshotHolder
import io.intercom.android.sdk.survey.ui.models.Answer
import snapshot.GlobalLayoutListener
import snapshot.SnapshotGlobals

/**
 * Single-argument function object whose behaviour is selected by [kind].
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0 through 10, including negative values, falls to the last branch, which
     * accepts only an ExpandableOption.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            // This cast only checks the argument. A null or non-Boolean throws, and the value is
            // otherwise ignored.
            param as Boolean
            Unit
        }

        1 -> {
            val registry = param as FactoryRegistry
            // Registers six root-scope bindings: the five types below as Kind.Factory, and
            // ServiceLocator as a Kind.Singleton behind a LazyProvider.
            registry.registerFactory(
                FactoryProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = ReportUserProfileUseCase::class,
                        factory = DispatchFunction(11),
                        kind = Kind.Factory,
                        supertypes = emptyList()
                    ),
                    0
                )
            )
            registry.registerFactory(
                FactoryProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = SaveDalroMexUseCase::class,
                        factory = DispatchFunction(12),
                        kind = Kind.Factory,
                        supertypes = emptyList()
                    ),
                    0
                )
            )
            registry.registerFactory(
                FactoryProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = ReadDalroMexUseCase::class,
                        factory = DispatchFunction(13),
                        kind = Kind.Factory,
                        supertypes = emptyList()
                    ),
                    0
                )
            )
            registry.registerFactory(
                FactoryProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = ReportUserProfileWithLocalDalroMexUseCase::class,
                        factory = DispatchFunction(14),
                        kind = Kind.Factory,
                        supertypes = emptyList()
                    ),
                    0
                )
            )
            registry.registerFactory(
                FactoryProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = AuthHelper::class,
                        factory = DispatchFunction(15),
                        kind = Kind.Factory,
                        supertypes = emptyList()
                    ),
                    0
                )
            )
            registry.registerFactory(
                LazyProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = ServiceLocator::class,
                        factory = DispatchFunction(10),
                        kind = Kind.Singleton,
                        supertypes = emptyList()
                    )
                )
            )
            Unit
        }

        2 -> {
            // Every string gives false, while kinds 3 and 4 give true. A null or non-String
            // argument throws.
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

        5 -> SnapshotHolder(param as Map<*, *>)

        // Returns the argument unchanged, including null.
        6 -> param

        // Observers are called while the lock is held, so passes from different threads never
        // overlap, and an observer may re-enter the lock on its own thread.
        7 -> {
            // Forward the value to every registered observer while holding the shared lock.
            synchronized(SnapshotGlobals.lock) {
                // The size is read once before the loop, so an observer added during this pass is
                // not called until the next write.
                val observers = SnapshotGlobals.writeObservers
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
            val registry = param as FactoryRegistry
            // Same shape as kind 1. TokenStore is a lazily built singleton and
            // CredentialRepository a factory, both in the root scope.
            registry.registerFactory(
                LazyProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = TokenStore::class,
                        factory = DispatchFunction(21),
                        kind = Kind.Singleton,
                        supertypes = emptyList()
                    )
                )
            )
            registry.registerFactory(
                FactoryProvider(
                    typeMapping = TypeMapping(
                        scopeKey = ScopeKey.rootKey,
                        type = CredentialRepository::class,
                        factory = DispatchFunction(22),
                        kind = Kind.Factory,
                        supertypes = emptyList()
                    ),
                    0
                )
            )
            Unit
        }

        10 -> Answer.MultipleAnswer.a(param as String)

        else -> {
            // Returns a copy of the option with its expanded state toggled.
            val option = param as ExpandableOption
            // The new flag is the inverse of the current one, so toggling the returned copy again
            // restores it: true becomes false, then true.
            val expanded = !option.isExpanded

            // Only these four subtypes are handled. The option passed in is left as it was, and
            // the toggled copy is returned.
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
            }
        }
    }
}
