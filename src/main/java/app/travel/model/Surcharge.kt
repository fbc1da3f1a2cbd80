/*
 * Holds a fuel surcharge plus optional infant-fuel, gala-dinner and flight-specification values,
 * and can sum them.
 */
package app.travel.model

data class Surcharge(

    val fuelSurcharge: Int,
    val fuelSurchargeInfants: Int?,
    val surchargeGalaDinner: Int?,
    val flightSpecification: Int?

) {

    /**
     * flightSpecification is left out, and null parts count as 0. For example, 100, null and 50
     * give 150.
     */
    fun total(): Int = fuelSurcharge + (fuelSurchargeInfants ?: 0) + (surchargeGalaDinner ?: 0)

    override fun toString(): String =
        "KSurcharge(fuelSurcharge=$fuelSurcharge, fuelSurchargeInfants=$fuelSurchargeInfants" +
            ", surchargeGalaDinner=$surchargeGalaDinner, flightSpecification=$flightSpecification)"

    companion object {

        val EMPTY = Surcharge(0, null, null, null)
    }

}
