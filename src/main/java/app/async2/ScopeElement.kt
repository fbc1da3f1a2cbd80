package app.async2

/** A coroutine-context element that sets thread state while its coroutine runs (kotlinx.coroutines). */
typealias ScopeElement = kotlinx.coroutines.ThreadContextElement<*>
