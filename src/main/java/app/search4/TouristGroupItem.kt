/*
 * Wraps a TouristGroup as a RangeHolderBase, the item type ResultForwarder passes on.
 */
package app.search4

import app.travel.model.TouristGroup

class TouristGroupItem(val touristGroup: TouristGroup) : RangeHolderBase()
