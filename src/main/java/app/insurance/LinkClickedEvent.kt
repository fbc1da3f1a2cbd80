/*
 * View action reporting the clicked link string.
 */
package app.insurance

class LinkClickedEvent(val link: String) : ViewAction()
