/*
 * Carries a single night range as a CriteriaParams subtype.
 */
package app.search4

import app.travel.model.NightRange

class NightRangeState(val nightRange: NightRange) : CriteriaParams()
