/*
 * Loads the customer's marketing consent for the phone, and the response's value may be null.
 */
package app.payment2

import app.travel.model.ConsentType
import app.request.ApiResponse

internal suspend fun CheckoutViewModel.SendOtpRequest(phone: String?): ApiResponse<Boolean?> =
    loadAndGetCustomerConsentsUseCase.repository.loadAndGetCustomerConsents(phone, ConsentType.Marketing)
