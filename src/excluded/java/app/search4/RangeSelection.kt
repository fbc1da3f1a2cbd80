/*
 * Event that carries the previously selected night range.
 */
package app.search4

import app.travel.model.NightRange

class RangeSelection(
    val previousRange: NightRange
) : Event()
