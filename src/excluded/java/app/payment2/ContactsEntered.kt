/*
 * Immutable value pairing an entered email with a phone string.
 */
package app.payment2

internal data class ContactsEntered(val email: String, val phone: String) : ValueHolder()
