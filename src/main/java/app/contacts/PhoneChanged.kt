/*
 * New phone input plus the flag that validatePhone treats as disabled.
 */
package app.contacts

class PhoneChanged(
    val value: String,
    val flagged: Boolean
) : TourDetailsUpdate()
