/*
 * An AuthEvent holding one link string, which its toString also shows.
 */
package app.auth.event

internal data class OnPrivacyPolicyLinkClicked(val link: String) : AuthEvent()
