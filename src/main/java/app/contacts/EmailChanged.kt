/*
 * New email text plus the flag that validateEmail treats as disabled.
 */
package app.contacts

class EmailChanged(
    val value: String,
    val flagged: Boolean
) : TourDetailsUpdate()
