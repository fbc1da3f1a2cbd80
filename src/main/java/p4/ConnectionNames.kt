package p4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** The SQLite connection under the shrunk name the search database's DAOs run their statements on. */
typealias a_2 = SQLiteConnection

/** prepare under its shrunk name. */
fun SQLiteConnection.z0(sql: String): SQLiteStatement = prepare(sql)

/** step under its shrunk name: true while a row is there. */
fun SQLiteStatement.s0(): Boolean = step()

/** getLong under its shrunk name. */
fun SQLiteStatement.E(index: Int): Long = getLong(index)

/** getText under its shrunk name. */
fun SQLiteStatement.a0(index: Int): String = getText(index)

/** getDouble under its shrunk name. */
fun SQLiteStatement.h0(index: Int): Double = getDouble(index)

/** isNull under its shrunk name. */
fun SQLiteStatement.O(index: Int): Boolean = isNull(index)
