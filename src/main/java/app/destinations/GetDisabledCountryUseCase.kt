/*
 * Only holds the SearchRepository from which DisabledCountryChecker reads disabled countries.
 */
package app.destinations

import app.cities.SearchRepository

class GetDisabledCountryUseCase (
    val destinationsRepository: SearchRepository
)
