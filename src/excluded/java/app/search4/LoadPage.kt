/*
 * Event that requests a given page of results for one search type.
 */
package app.search4

import app.travel.model.SearchType

class LoadPage(
    val page: Int,
    val searchType: SearchType,
) : Event()
