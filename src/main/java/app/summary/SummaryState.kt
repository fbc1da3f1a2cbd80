/*
 * Immutable summary state: the ordered product sections, plus an optional bottom sheet that is
 * null when hidden.
 */
package app.summary

import ancillary.ProductSection
import kotlinx.collections.immutable.ImmutableList

data class SummaryState(val sections: ImmutableList<ProductSection>, val bottomSheet: BottomSheetState?)
