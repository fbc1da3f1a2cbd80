/*
 * Describes medical insurance as a search option with a nullable price, error flags and a
 * trip-to-Russia marker; isIncludedInPrice reports isAdded.
 */
package ancillary

import ancillary.SearchOptionType.MedicalInsurance

data class MedicalInsuranceOption(
    private val price: Int?,
    val isAdded: Boolean,
    val loading: Boolean,
    val hasError: Boolean,
    val isTripToRussia: Boolean,
    val showNonResidentError: Boolean
) : SearchOption() {

    val type = MedicalInsurance

    override fun getPrice(): Int? {
        return price
    }

    override fun isIncludedInPrice(): Boolean {
        return isAdded
    }

    override val isEnabled: Boolean
        get() = loading

    override fun hashCode(): Int {
        // A null price hashes as 0 before the flags are folded in by factor 31.
        var result = price?.hashCode() ?: 0
        result = result * 31 + isAdded.hashCode()
        result = result * 31 + loading.hashCode()
        // availability is always true
        result = result * 31 + true.hashCode()
        result = result * 31 + hasError.hashCode()
        result = result * 31 + isTripToRussia.hashCode()
        result = result * 31 + showNonResidentError.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints available=true to match the constant folded into hashCode, since the class holds
        // no availability field.
        return "MedicalInsurance(price=$price, isAdded=$isAdded, loading=$loading, available=true, hasError=$hasError, isTripToRussia=$isTripToRussia, showNonResidentError=$showNonResidentError)"
    }

}
