/*
 * A LoadState subtype that carries one query string.
 */
package app.search5

class SearchQueryEvent(val query: String) : LoadState()
