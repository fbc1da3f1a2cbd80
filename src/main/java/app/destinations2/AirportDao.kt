/*
 * Holds the database handle and an insert adapter built with index 0, whose SQL writes the banners
 * table.
 */
package app.destinations2

import g4.G_2

class AirportDao(__db: G_2) {
    val _db: G_2 = __db
    val __insertAdapterOfAirportDbEntity: EntityInsertAdapter = EntityInsertAdapter(0)
}
