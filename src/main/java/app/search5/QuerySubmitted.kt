/*
 * Event2 carrying a query; DepartureCitiesViewModel filters cities by it, ignoring case.
 */
package app.search5

class QuerySubmitted(val query: String) : Event2()
