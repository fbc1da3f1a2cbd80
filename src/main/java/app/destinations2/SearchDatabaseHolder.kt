/*
 * Pairs a RoomDatabase with a SearchState created along with the holder.
 */
package app.destinations2

import androidx.room.RoomDatabase

class SearchDatabaseHolder(
    val database: RoomDatabase) {
  val statementCache: SearchState =
      SearchState(7)
}
