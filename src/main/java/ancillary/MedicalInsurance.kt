/*
 * Holds medical-insurance option state, plus whether the trip is to Russia.
 */
package ancillary

import options.Option

data class MedicalInsurance(
    val price: Int? = null,
    val isAdded: Boolean = false,
    val loading: Boolean = false,
    val isTripToRussia: Boolean = false
) : Option() {

    override val kind = ProductType.MedicalInsurance

}
