/*
 * Treats a country as disabled on a date when its stored disabledBeforeDate is later than that
 * date; a country with no stored record is never disabled.
 */
package app.destinations

import app.calendar.Date2

class DisabledCountryChecker(val disabledCountryUseCase: GetDisabledCountryUseCase) {

    suspend fun isCountryDisabled(countryId: Int, checkDate: Date2): Boolean {
        val disabledCountry = disabledCountryUseCase.destinationsRepository.getDisabledCountry(countryId)
        return disabledCountry?.let { it.disabledBeforeDate > checkDate } ?: false
    }
}
