package app.shell.render

import app.auth5.CredentialRepository
import app.auth5.TokenStore
import app.brarobex.SaveDalroMexUseCase
import app.di.factories.DispatchFunction
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * The account and A/B-test module (ZalrorioApplication loads it): the account's tokens, the
 * sign-in's credential repository and the use case that keeps the device's A/B tests. These are
 * the live kinds (1 and 9) of the merged app.shell.render.LambdaDispatcher, moved here unchanged;
 * the merged class stays out of the build. Kind 1 also registered ReportUserProfileUseCase,
 * ReadDalroMexUseCase, ReportUserProfileWithLocalDalroMexUseCase, AuthHelper and ServiceLocator,
 * which nothing in the program asks for and, but for ReadDalroMexUseCase, exist nowhere.
 */
class AccountModuleDefinitions : (Module) -> Unit {
    override fun invoke(param: Module) {
            val registry = param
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
            // TokenStore is a lazily built singleton and CredentialRepository a factory, both in
            // the root scope.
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
    }
}
