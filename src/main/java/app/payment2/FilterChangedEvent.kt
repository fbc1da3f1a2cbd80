/*
 * Bank-selection event that carries the new filter text as a string.
 */
package app.payment2

class FilterChangedEvent(val filter: String) : BankSelectionEvent()
