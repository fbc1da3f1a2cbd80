package app.destinations2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/* The SQLite calls under the shrunk names this package's DAOs make them by (see p4/ConnectionNames.kt). */

internal fun SQLiteConnection.z0(sql: String): SQLiteStatement = prepare(sql)

internal fun SQLiteStatement.s0(): Boolean = step()

internal fun SQLiteStatement.E(index: Int): Long = getLong(index)

internal fun SQLiteStatement.a0(index: Int): String = getText(index)

internal fun SQLiteStatement.h0(index: Int): Double = getDouble(index)

internal fun SQLiteStatement.O(index: Int): Boolean = isNull(index)

internal fun SQLiteStatement.c(index: Int, value: Long) = bindLong(index, value)
