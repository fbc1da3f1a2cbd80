package mapsmodel

import mapsinternal.MarkerDelegate

/** A marker added to a map, backed by its [delegate]. */
class MapMarker(val delegate: MarkerDelegate)
