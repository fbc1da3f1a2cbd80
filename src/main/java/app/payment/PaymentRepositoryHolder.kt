/*
 * Keeps one EncryptedApiClient in a read-only field exposed to Java.
 */
package app.payment

import app.cities.EncryptedApiClient

class PaymentRepositoryHolder(
    @JvmField
    val paymentRepository: EncryptedApiClient
)
