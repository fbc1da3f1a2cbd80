package ancillary

import app.travel.model.ChipDisplayMode

/*
 * A payment option of the checkout: the full price, a first payment (prepayment) or the credit
 * (PayLate). Its Kotlin subclasses override percentage, price and recommended as properties, which
 * a Java base cannot declare, so this Kotlin base stands in the build and ancillary/PaymentOption.java
 * (the decompiler's copy, which names them isActive, getPriority and getAmount) stays out.
 */
sealed class PaymentOption : Comparable<PaymentOption> {

    abstract val percentage: Double

    abstract val price: Int

    abstract val recommended: Boolean

    /** The names the payment step reads: the price (also as amount) and the recommended flag. */
    val priority: Int get() = price

    val amount: Int get() = price

    val isActive: Boolean get() = recommended

    /** Maps the three options to the payment type the quote is switched to. */
    val paymentMethod: ChipDisplayMode
        get() = when (this) {
            is CreditOption -> ChipDisplayMode.Credit
            is FirstPaymentOption -> ChipDisplayMode.FirstPayment
            is FullOption -> ChipDisplayMode.Full
        }

    @JvmName("paymentMethodOf")
    fun getPaymentMethod(): ChipDisplayMode = paymentMethod
}
