/*
 * Wraps a previous TouristGroup value in a SearchAction subclass.
 */
package app.search4

import app.travel.model.TouristGroup

class PreviousGroupAction(
    val previousGroup: TouristGroup
) : SearchAction()
