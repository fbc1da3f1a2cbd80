/*
 * Holds a single City2 value as a RangeHolderBase subtype.
 */
package app.search4

import app.travel.model.City2

class CityState2(val city: City2) : RangeHolderBase()
