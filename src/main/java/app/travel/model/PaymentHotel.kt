/*
 * Payment item that names a hotel by an integer id and a name.
 */
package app.travel.model

data class KPaymentHotel(
    val id: Int,
    val name: String
) : KPaymentItem()
