/*
 * Carries the previous DateVariant as an ActionState subtype.
 */
package app.search5

import app.travel.model.DateVariant

class PreviousDateVariantState(val previousDateVariant: DateVariant) : ActionState()
