/*
 * Contacts to submit; phone already carries the "+7" prefix.
 */
package app.contacts

class SubmitContacts(
    val email: String,
    val phone: String
) : ContactsEvent()
