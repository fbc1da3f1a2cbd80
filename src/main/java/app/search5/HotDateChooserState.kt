/*
 * Holds the selected DateVariant alongside an immutable list of variant items.
 */
package app.search5

import app.travel.model.DateVariant

data class HotDateChooserState(
  val selectedVariant: DateVariant,
  val variants: kotlinx.collections.immutable.ImmutableList<DateVariantItem>
)
