/*
 * View action pairing a search type with an integer index.
 */
package app.search4

import app.travel.model.SearchType

internal class IndexedTypeEvent(
    val index: Int,
    val type: SearchType
) : ViewAction() {

}
