/*
 * Fetches settings through the API client and maps the result with a CardPaymentResponseHandler
 * built from 17 and this loader, which exposes supportedCodes.
 */
package app.payment

import app.cities.EncryptedApiClient

class PaymentMethodsLoader constructor(@JvmField val paymentRepository: EncryptedApiClient) {
    @JvmField
    val supportedCodes =
        listOf(*arrayOf("100000000111", "100000000004", "100000000008", "110000000005", "100000000001")).toHashSet()

    suspend fun loadPaymentMethods() =
        paymentRepository.fetchSettings().map(CardPaymentResponseHandler(17, this))
}
