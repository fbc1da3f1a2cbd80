/*
 * Wraps one EncryptedApiClient as an immutable public field, adding no behaviour.
 */
package app.payment

import app.cities.EncryptedApiClient

class PaymentRepositoryWrapper(
    @JvmField
    val paymentRepository: EncryptedApiClient
)
