/*
 * An AuthEvent carrying a link string, with data class equality and copy.
 */
package app.auth.event

internal data class OnPersonalDataLinkClicked(val link: String) : AuthEvent()
