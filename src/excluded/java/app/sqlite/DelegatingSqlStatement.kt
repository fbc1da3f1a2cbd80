/*
 * Wraps another SqliteStatement and passes every read, bind, step, reset and close call straight
 * to it, while the base class keeps the connection and SQL. Its execute also reads column 0 of the
 * result as a journal mode and turns WAL on or off on the connection to match.
 */
package app.sqlite

import sqlitedb.DatabaseConnection

class DelegatingSqlStatement(
    db: DatabaseConnection, sql: String, private val delegate: SqliteStatement
) : BaseSqliteStatement(db, sql), AutoCloseable {
    override fun getString(index: Int): String? = delegate.getString(index)
    override fun getDouble(index: Int): Double = delegate.getDouble(index)
    override fun getLong(index: Int) = delegate.getLong(index)
    override fun columnCount() = delegate.columnCount()
    override fun reset() = delegate.reset()
    override fun close() = delegate.close()
    override fun bindDouble(index: Int, double: Double) = delegate.bindDouble(index, double)
    override fun bindLong(index: Int, long: Long) = delegate.bindLong(index, long)
    override fun bindNull(index: Int) = delegate.bindNull(index)
    override fun bindString(index: Int, string: String) = delegate.bindString(index, string)
    override fun step() = delegate.step()
    override fun isNull(index: Int) = delegate.isNull(index)
    override fun getColumnText(index: Int) = delegate.getColumnText(index)
    override fun execute(): Boolean {
        val hasRows = delegate.execute()
        val pragmaMode = delegate.getColumnText(0)
        // The text is compared ignoring case, so "WAL" and "wal" both turn WAL on, and any other
        // text, such as "delete", turns it off.
        if (pragmaMode.equals("wal", true)) {
            db.enableWal()
        } else {
            db.disableWal()
        }
        return hasRows
    }
}
