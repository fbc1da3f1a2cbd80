/*
 * Selection state variant that carries a free-text query string.
 */
package app.search5

class QuerySearch(val query: String) : SelectionState()
