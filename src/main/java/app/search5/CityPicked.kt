/*
 * Event2 sent when a departure city is picked; DepartureCitiesViewModel records its id.
 */
package app.search5

import app.travel.model.City2

class CityPicked(val city: City2) : Event2()
