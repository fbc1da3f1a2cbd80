/*
 * Carries one EncryptedApiClient, exposed through @JvmField as a plain field.
 */
package app.payment

import app.cities.EncryptedApiClient

class PaymentRepositoryCarrier(
    @JvmField
    val paymentRepository: EncryptedApiClient
)
