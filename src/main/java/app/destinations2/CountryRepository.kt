/*
 * Keeps a private RoomDatabase and a private cache built as SearchState(2); declares no methods.
 */
package app.destinations2

import androidx.room.RoomDatabase

class CountryRepository(private val db: RoomDatabase) {

    private val cache = SearchState(2)

}
