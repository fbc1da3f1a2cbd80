/*
 * Wraps one DateVariant value in a class with no behavior.
 */
package app.search5

import app.travel.model.DateVariant

class DateVariantHolder(
    val dateVariant: DateVariant
)
