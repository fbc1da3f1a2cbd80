/*
 * Loads insurances for the view model's tourId and offers from the repository.
 */
package app.insurance

internal suspend fun UpsellViewModel.loadInsuranceList(): List<Insurance> =
    getMedicalInsuranceUseCase.repository.getInsurances(tourId, offers)
