/*
 * Carries a single date variant as a CriteriaParams subtype.
 */
package app.search4

import app.travel.model.DateVariant

class DateVariantState(val dateVariant: DateVariant) : CriteriaParams()
