/*
 * Event that carries the previously selected date variant as its only value.
 */
package app.search4

import app.travel.model.DateVariant

class DateVariantSelection(
    val previousDateVariant: DateVariant
) : Event()
