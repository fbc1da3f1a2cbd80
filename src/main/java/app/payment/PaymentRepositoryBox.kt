/*
 * Wraps an EncryptedApiClient in a public field that Java reads directly.
 */
package app.payment

import app.cities.EncryptedApiClient

class PaymentRepositoryBox(
    @JvmField
    val paymentRepository: EncryptedApiClient
)
