/*
 * Turns each payment type config into payment options for priceToBuy and returns them sorted in
 * descending order by PaymentOption's own ordering. Card and credit each add one option when the
 * config maximum covers the whole price; other types add nothing, and duplicate configs add
 * duplicate options.
 */
package payment

import ancillary.CreditOption
import ancillary.FirstPaymentOption
import ancillary.FullOption
import ancillary.PaymentOption
import app.prefs.AbstractUntypedDecoder
import app.travel.model.FirstPaymentDefinition
import app.travel.model.PaymentTypeConfig
import firebase.paylate.KPaylateRemoteConfig
import kotlin.math.roundToInt

class PaymentTypeBuilder {
    fun buildPaymentTypes(
        paymentTypeConfigs: List<PaymentTypeConfig>,
        priceToBuy: Int,
        paylateConfig: KPaylateRemoteConfig,
        firstPaymentDefinitions: List<FirstPaymentDefinition>
    ): List<PaymentOption> {
        val paymentOptions = mutableListOf<PaymentOption>()
        paymentTypeConfigs.forEach { config ->
            val maxAmount = config.maxAmount
            when (config.type) {
                PaymentType.CARD -> {
                    if (maxAmount >= priceToBuy) {
                        paymentOptions.add(FullOption(priceToBuy))
                    }
                }
                PaymentType.CREDIT -> {
                    if (maxAmount >= priceToBuy) {
                        paymentOptions.add(CreditOption(paylateConfig.checkoutText, AbstractUntypedDecoder.persist(paylateConfig.infoItems)))
                    }
                }
                PaymentType.BNPL -> {
                    // Each first payment definition becomes an option when its rounded amount fits
                    // the maximum: at a price of 80000 with a maximum of 30000, parts 0.3 and 0.5
                    // give 24000, which is kept, and 40000, which is dropped. The option stores
                    // the part times 100.
                    paymentOptions += firstPaymentDefinitions.mapNotNull { def ->
                        val firstPaymentAmount = (def.firstPaymentPart * priceToBuy).roundToInt()
                        if (maxAmount >= firstPaymentAmount) {
                            FirstPaymentOption(def.firstPaymentPart * 100, firstPaymentAmount, def)
                        } else {
                            null
                        }
                    }
                }
                else -> Unit
            }
        }
        return paymentOptions.sortedDescending()
    }
}
