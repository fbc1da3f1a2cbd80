/*
 * Acts as a lambda whose behaviour depends on kind: kind 2 appends each key and value pair in
 * items to a ParametersBuilder, and any other kind only reads the item at the given index and
 * returns null.
 */
package app.flight.ui2

import io.ktor.http.ParametersBuilder

class QueryParamsBuilder(
    private val items: List<*>,
    private val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        if (kind == 2) {
            val builder = p1 as ParametersBuilder
            val list = items as List<Pair<String, String>>
            list.forEach { (key, value) ->
                builder.append(key, value)
            }
            return Unit
        }

        val idx = (p1 as Number).toInt()
        items[idx]
        return null
    }
}
