/*
 * Aggregates one payment quote: price, customer, coupon, product, extras, tourist documents,
 * payment split rules, transfers and links. As a data class it gets equality, hashing and copy
 * from all twelve properties. The two ArrayList fields are mutable, so changing them changes
 * equality and hash.
 */
package app.travel.model

data class PaymentQuote(
        val uuid: String,
        val actualizedAt: bd.u,
        val price: Int,
        val customer: Customer2?,
        val coupon: Coupon?,
        val product: PaymentTourProduct,
        val upsells: ArrayList<PriceBase>,
        val touristDocuments: ArrayList<TouristDocument?>,
        val firstPaymentDefinitions: List<FirstPaymentDefinition>,
        val availableTransfers: List<SimpleTransfer>,
        val links: Links,
        val totalPrice: Int
) {
        override fun toString(): String {
                return "KPaymentQuote(uuid=$uuid, actualizedAt=$actualizedAt, price=$price, customer=$customer, coupon=$coupon, product=$product, upsells=$upsells, touristDocuments=$touristDocuments, firstPaymentDefinitions=$firstPaymentDefinitions, availableTransfers=$availableTransfers, links=$links, totalPrice=$totalPrice)"
        }
}
