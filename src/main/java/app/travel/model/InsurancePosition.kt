/*
 * Holds one insurance position: its integer price and tariff name.
 */
package app.travel.model

data class InsurancePosition (
    val price: Int,
    val tariffName: String
) {
    override fun toString(): String =
        "KInsurancePosition(price=$price, tariffName=$tariffName)"
}
