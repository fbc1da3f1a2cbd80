/*
 * Holds a public RoomDatabase reference and declares no methods or other members.
 */
package app.destinations2

import androidx.room.RoomDatabase

class CountryDao(val db: RoomDatabase) {

}
