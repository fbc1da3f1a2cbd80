/*
 * Immutable value holding the text of a link that was opened.
 */
package app.payment2

internal data class LinkOpened(val link: String) : SbpStatusV4Continuation()
