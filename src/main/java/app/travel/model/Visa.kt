package app.travel.model

/**
 * Mutating tourists after storing a Visa in a hashed collection changes its hash code.
 */
data class Visa(val tourists: ArrayList<Tourist>,
                val price: Int,
                val totalPrice: Int) : SpecificationBase() {

    // Hashing and printing use the order price, totalPrice, tourists.
    override fun hashCode(): Int = (price * 31 + totalPrice) * 31 + tourists.hashCode()

    override fun toString(): String = "Visa(price=$price, totalPrice=$totalPrice, tourists=$tourists)"
}
