package g4

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

/** Room's database class under the shrunk name the search DAOs take it by. */
typealias G_2 = RoomDatabase

/**
 * Room's insert adapter under its shrunk name: the adapter binds an entity through [a] and names
 * its INSERT statement through [c] (Room's bind and createQuery).
 */
abstract class J_2<T> : androidx.room.EntityInsertAdapter<T>() {
    abstract fun a(statement: SQLiteStatement, value: T)

    abstract fun c(): String

    override fun bind(statement: SQLiteStatement, entity: T) = a(statement, entity)

    override fun createQuery(): String = c()
}
