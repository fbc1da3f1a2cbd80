/*
 * What the transfer section's callbacks receive: the transfer type picked (EntryValue), and the
 * click on "choose again", which carries no value (ResetSignal).
 */
package app.travel.model

typealias EntryValue = AccessType
typealias ResetSignal = Unit
