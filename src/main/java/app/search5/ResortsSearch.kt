/*
 * Selection state variant that carries a list of resorts, unlike ResortSearch.
 */
package app.search5

import app.collect.SharedList
import app.travel.model.KResort

class ResortsSearch(val resorts: SharedList<KResort>) : SelectionState()
