/*
 * Wraps a single City2 value in a class with no behavior.
 */
package app.search5

import app.travel.model.City2

class CityState(val city: City2)
