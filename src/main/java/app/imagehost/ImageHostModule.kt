package app.imagehost

import app.cdn.CdnHostFetcher2
import app.di.DiDefinitions
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry

/**
 * The image host's client and configurator as singletons of the app's container, built by the
 * definitions that wait for them (DiDefinitions 1 and 2): the CDN repositories that
 * app.ui2.MultiLambda(12) registers (DiDefinitions 5 and 6) resolve the configurator, and the
 * configurator resolves the client. Nothing in the first commit registers these two.
 */
object ImageHostModule {
    @JvmField
    val module = org.koin.dsl.module {
        indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CdnHostFetcher2::class, null, DiDefinitions(1), Kind.Singleton, emptyList())))
        indexPrimaryType(SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ImageHostConfigurator::class, null, DiDefinitions(2), Kind.Singleton, emptyList())))
    }
}
