package app.payment

import app.travel.model.SbpBank

/*
 * The reply mapper PaymentMethodsLoader hands its bank list through. app.bridge2's class of the
 * same name merges this body (kind 17) with some thirty unrelated lambdas of other screens and
 * stays out of the build; this class holds the one body the payment package uses.
 */
class CardPaymentResponseHandler(val kind: Int, val captured: Any?) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        // Kind 17: the SBP banks by name, the loader's preferred banks moved to the front.
        @Suppress("UNCHECKED_CAST")
        val banks = input as List<SbpBank>?
        val loader = captured as PaymentMethodsLoader
        val ordered = (banks ?: emptyList()).sortedWith(compareBy { it.name }).toMutableList()
        for (code in loader.supportedCodes) {
            val index = ordered.indexOfFirst { it.id == code }
            if (index != -1) {
                ordered.add(0, ordered.removeAt(index))
            }
        }
        return ordered
    }
}
