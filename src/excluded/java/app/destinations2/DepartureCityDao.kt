package app.destinations2

import g4.G_2

class DepartureCityDao(__db: G_2) {
    val _db: G_2 = __db
    /**
     * Index 1 binds DepartureCityDBEntity values into departure_cities with four parameters.
     */
    val __insertAdapterOfDepartureCityDBEntity: EntityInsertAdapter = EntityInsertAdapter(1)
}
