/*
 * Search action carrying a search type, a day offset and a previous selection of ints.
 */
package app.search5

import app.collect.SharedList
import app.travel.model.SearchType

class PreviousSelectionChosen(
    val type: SearchType,
    val dayOffset: Int,
    val previousSelection: SharedList<Int>
) : SearchAction()
