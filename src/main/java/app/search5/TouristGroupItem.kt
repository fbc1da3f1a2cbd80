/*
 * Wraps a single TouristGroup value in a plain holder class.
 */
package app.search5

import app.travel.model.TouristGroup

class TouristGroupItem(val touristGroup: TouristGroup)
