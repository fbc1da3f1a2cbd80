/*
 * Wraps one NightRange as a RangeHolderBase subtype and adds nothing beyond the stored range.
 */
package app.search4

import app.travel.model.NightRange

class NightRangeHolder(
    @JvmField val nightRange: NightRange,
) : RangeHolderBase()
