/*
 * View action that carries the previous night range as its only value.
 */
package app.search4

import app.travel.model.NightRange

internal class PreviousRangeEvent(val previousRange: NightRange) : ViewAction()
