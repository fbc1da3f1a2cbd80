package p4

import androidx.sqlite.SQLiteStatement

/** The SQLite statement under the shrunk name the insert adapters bind through. */
typealias c_2 = SQLiteStatement

/** bindLong under its shrunk name. */
fun SQLiteStatement.c(index: Int, value: Long) = bindLong(index, value)

fun SQLiteStatement.c(index: Int, value: Int) = bindLong(index, value.toLong())

/** bindText under its shrunk name. */
fun SQLiteStatement.G(index: Int, value: String) = bindText(index, value)

/** bindDouble under its shrunk name. */
fun SQLiteStatement.b(index: Int, value: Double) = bindDouble(index, value)

/** bindNull under its shrunk name. */
fun SQLiteStatement.g(index: Int) = bindNull(index)
