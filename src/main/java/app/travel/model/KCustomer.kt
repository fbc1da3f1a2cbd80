/*
 * Customer contact record in which email, phone and uuid may each be null.
 */
package app.travel.model

data class KCustomer(
    val email: String?,
    val phone: String?,
    val uuid: String?
)
