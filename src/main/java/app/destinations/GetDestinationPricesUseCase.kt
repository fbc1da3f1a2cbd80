/*
 * Only holds a SearchRepository for callers; it defines no operation.
 */
package app.destinations

import app.cities.SearchRepository

class GetDestinationPricesUseCase(
    val destinationsRepository: SearchRepository
)
