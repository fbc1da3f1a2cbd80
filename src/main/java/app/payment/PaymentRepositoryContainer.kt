/*
 * Holds one EncryptedApiClient, set at construction and never reassigned.
 */
package app.payment

import app.cities.EncryptedApiClient

class PaymentRepositoryContainer(
    @JvmField
    val paymentRepository: EncryptedApiClient
)
