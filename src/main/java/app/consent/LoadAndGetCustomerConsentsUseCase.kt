package app.consent

import app.cities.ApiRepository

/** Loads the consents the customer [email] has given (customer/consents). */
class LoadAndGetCustomerConsentsUseCase(val quotesRepository: ApiRepository) {
    suspend operator fun invoke(email: String) = quotesRepository.getCustomerConsents(email)
}
