/*
 * Insurance specification with a unit price, a total price and an untyped list of policies.
 */
package app.travel.model

data class Insurance(
    val price: Int,
    val totalPrice: Int,
    val policies: ArrayList<*>
) : SpecificationBase()
