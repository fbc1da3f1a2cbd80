/*
 * Wraps a previously chosen tourist group as an Event2.
 */
package app.search4

import app.travel.model.TouristGroup

class PreviousGroupState(
    val previousGroup: TouristGroup
) : Event2()
