package app.destinations2

import androidx.sqlite.SQLiteConnection
import app.collection.HotelIdMap

/** Loads one chunk of hotels (at most 999 ids) through the loader on the same connection. */
class MealsReplaceAction(val kind: Int, val loader: HotelLoader, val connection: SQLiteConnection) : (HotelIdMap) -> Unit {
    override fun invoke(map: HotelIdMap) = loader.loadHotels(connection, map)
}
