/*
 * Transfer specification with prices and there and back legs, either of which may be null.
 */
package app.travel.model

data class Transfer(
    val price: Int,
    val totalPrice: Int,
    val there: TransferLeg?,
    val back: TransferLeg?
) : SpecificationBase()
