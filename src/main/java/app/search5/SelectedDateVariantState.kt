/*
 * Carries the selected DateVariant as an ActionState subtype.
 */
package app.search5

import app.travel.model.DateVariant

class SelectedDateVariantState(val dateVariant: DateVariant) : ActionState()
