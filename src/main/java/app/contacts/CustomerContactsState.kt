/*
 * Contacts form state: loading and enabled flags plus the email and phone fields.
 */
package app.contacts

import app.core2.ValidatableField

data class CustomerContactsState(
    val loading: Boolean,
    val email: ValidatableField<String>,
    val phone: ValidatableField<String>,
    val enabled: Boolean
)
