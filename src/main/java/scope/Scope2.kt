package scope

import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Creates the scope [scopeId] of the qualifier [qualifier] in [koin]: Koin registers it, declares
 * its qualifier if needed and links it to the root scope.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Scope2(qualifier: Qualifier, scopeId: String, isRoot: Boolean, koin: Koin): Scope =
    koin.createScope(scopeId, qualifier, null)
