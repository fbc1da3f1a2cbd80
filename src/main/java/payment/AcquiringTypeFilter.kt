/*
 * Keeps the acquiring types whose configured maximum covers the amount paid now, then sorts them
 * with AcquiringType.ComparatorPaymentByExtent. A null payment option, or one of any other kind,
 * keeps every type.
 */
package payment

import ancillary.FirstPaymentOption
import ancillary.FullOption
import ancillary.PaymentOption
import app.travel.model.AcquiringTypeConfig
import kotlin.math.roundToInt

class AcquiringTypeFilter {
    fun filterAcquiringTypes(
        acquiringTypeConfigs: List<AcquiringTypeConfig>,
        tourPrice: Int,
        selectedPartAmount: Int?,
        option: PaymentOption?
    ): List<AcquiringType> {
        return acquiringTypeConfigs
            .filter { acquiringTypeConfig ->
                when (option) {
                    is FullOption -> acquiringTypeConfig.maxAmount >= tourPrice
                    is FirstPaymentOption -> {
                        // A selected part amount takes precedence; otherwise the part share of the
                        // price is rounded, e.g. 0.3 of 100001 gives 30000.
                        val cashSumPrice = selectedPartAmount
                            ?: (option.firstPaymentDefinition.firstPaymentPart * tourPrice).roundToInt()
                        acquiringTypeConfig.maxAmount >= cashSumPrice
                    }
                    else -> true
                }
            }
            .map { it.type }
            .sortedWith(AcquiringType.ComparatorPaymentByExtent)
    }
}
