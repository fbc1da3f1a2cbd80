/*
 * Holds the repository that payment-type changes for a quote go through.
 */
package app.loading

import app.cities.ApiRepository

class ChangePaymentUseCase(
    val quotesRepository: ApiRepository,
)
