/*
 * Event that asks for a numbered page of results of a given search type.
 */
package app.search4

import app.travel.model.SearchType

class PageRequest(
    val page: Int,
    val type: SearchType
) : Event()
