/* Lifecycle's holder of the saved-state handles of one owner, under the name the decompiled factory lambda uses. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package viewmodel

internal typealias StateViewModel = androidx.lifecycle.SavedStateHandlesVM
