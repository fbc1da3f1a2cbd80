package app.common

import app.model.Record

/** Restores the value a saved Record holds. */
object Converter {
    fun convert(record: Record): Any? = record.value
}
