/*
 * Insurance payment holding an untyped list of positions and one price.
 */
package app.travel.model

data class KPaymentInsurancePolicy(
    val positions: ArrayList<*>,
    val price: Int
) : KPaymentInsurance()
