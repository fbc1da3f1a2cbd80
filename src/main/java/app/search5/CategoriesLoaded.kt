/*
 * A SortState subtype that carries an ArrayList of KHotelCategory values.
 */
package app.search5

import app.travel.model.KHotelCategory

class CategoriesLoaded(val categories: ArrayList<KHotelCategory>) : SortState()
