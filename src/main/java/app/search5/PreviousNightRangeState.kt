/*
 * Carries the previous NightRange as a CacheState subtype.
 */
package app.search5

import app.travel.model.NightRange

class PreviousNightRangeState(val previousRange: NightRange) : CacheState()
