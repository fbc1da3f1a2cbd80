/*
 * Selection state variant that carries one resort, compared by identity.
 */
package app.search5

import app.travel.model.KResort

class ResortSearch(val resort: KResort) : SelectionState()
