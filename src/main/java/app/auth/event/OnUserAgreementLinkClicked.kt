/*
 * An AuthEvent wrapping the link string, distinct by type from other link events.
 */
package app.auth.event

internal data class OnUserAgreementLinkClicked(val link: String) : AuthEvent()
