package scopeholder

import org.koin.core.scope.Scope

/** Holds the Koin scope a screen created for its lifetime ([b]). */
class ScopeHolder(@JvmField val b: Scope)
