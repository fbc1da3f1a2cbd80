package Ed

import androidx.sqlite.SQLiteStatement

/** Room's statement helpers under the shrunk name the search database's DAOs use. */
object e_2 {
    /** The index of the column [name] in the statement's result, or -1 when it has none. */
    @JvmStatic
    fun W(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndex(statement, name)
}
