/*
 * A LoadState subtype that carries a SearchType, an Int position and an ImmutableList
 * previousSelection.
 */
package app.search5

import kotlinx.collections.immutable.ImmutableList
import app.travel.model.SearchType

class SearchTypeSelected(
    val searchType: SearchType,
    val position: Int,
    val previousSelection: ImmutableList<Int>,
) : LoadState()
