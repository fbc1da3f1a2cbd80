/*
 * An AuthEvent holding the clicked link string, compared by value.
 */
package app.auth.event

internal data class OnMarketingConsentLinkClicked(val link: String) : AuthEvent()
