/*
 * Wraps a single NightRange value in a class with no behavior.
 */
package app.search5

import app.travel.model.NightRange

class NightRangeState(val nightRange: NightRange)
