/*
 * Immutable value carrying the inputs for offering payment options. It holds a uuid, the operator
 * and acquiring configs, the first-payment definitions, the amount and first-payment flag, an
 * optional bank config, the operator, analytics params and the country. Equality covers all ten
 * values.
 */
package app.payment2

import app.travel.model.Coupon
import app.travel.model.Operator2
import app.travel.model.PaymentCountry

internal data class PaymentOptionsLoaded(
    val uuid: String,
    val paymentTypeConfigs: java.util.ArrayList<app.payment.config.holder.PaymentOperatorConfig>,
    val acquiringTypeConfigs: java.util.ArrayList<app.payment.config.service.AcquiringOperatorConfig>,
    val firstPaymentDefinitions: List<app.payment.config.model.FirstPaymentDefinition>,
    val amount: Int,
    val isFirstPayment: Boolean,
    val bankConfig: Coupon?,
    val operator: Operator2,
    val extraAnalyticsParams: Map<String, Any>,
    val country: PaymentCountry,
) : ValueHolder()
