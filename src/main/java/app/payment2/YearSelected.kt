/*
 * Immutable value holding a year string and whether it is enabled.
 */
package app.payment2

internal data class YearSelected(
    val year: String,
    val enabled: Boolean,
) : BaseState()
