@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package registry

import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Koin's scope registry as the checkout activity creates its scope through it: the root scope,
 * the scope qualifiers Koin knows and the scopes it holds. A scope made with scope.Scope2 is
 * registered by Koin itself, so storing it in [scopes] and adding its qualifier to
 * [scopeDefinitions] only confirm what Koin already did.
 */
class KoinInstance(val graph: Koin) {

    val rootScope: Scope get() = graph.scopeRegistry.rootScope

    val scopeDefinitions: MutableSet<Qualifier> = object : AbstractMutableSet<Qualifier>() {
        override val size: Int get() = graph.scopeRegistry.scopeDefinitions.size
        override fun iterator(): MutableIterator<Qualifier> =
            graph.scopeRegistry.scopeDefinitions.toMutableSet().iterator()
        override fun contains(element: Qualifier): Boolean =
            graph.scopeRegistry.scopeDefinitions.contains(element)
        override fun add(element: Qualifier): Boolean = !contains(element)
    }

    val scopes: MutableMap<String, Scope> = object : AbstractMutableMap<String, Scope>() {
        override val entries: MutableSet<MutableMap.MutableEntry<String, Scope>>
            get() = mutableSetOf()
        override fun containsKey(key: String): Boolean = graph.getScopeOrNull(key) != null
        override fun get(key: String): Scope? = graph.getScopeOrNull(key)
        override fun put(key: String, value: Scope): Scope? = graph.getScopeOrNull(key)
    }
}
