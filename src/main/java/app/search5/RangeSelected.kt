/*
 * CacheState carrying a selected night range for its receiver.
 */
package app.search5

import app.travel.model.NightRange

class RangeSelected(
    val range: NightRange
) : CacheState()
