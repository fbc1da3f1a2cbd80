/*
 * Draws one of two parts of a filter bottom sheet as a Compose lambda that takes a Composer and
 * its changed flags. The kind field picks the part, and the constructor fixes it: the two-argument
 * constructor sets 1 and the three-argument one sets 0. Kind 0 passes filterState and onDismiss on
 * to RenderState. Kind 1 draws a text button whose enabled state is read from filterState and
 * whose click runs an action built from onDismiss. That action sits in the composer's remembered
 * slot and is rebuilt only when onDismiss changes or the slot is still empty.
 */
package app.ui.compose5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.ActionLambda
import app.travel.model.PriceRange
import bottomsheet.BottomSheetComponents
import app.search5.ExtraParamsChooserState

class HeaderSection : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val filterState: ExtraParamsChooserState

    @JvmField
    val onDismiss: Function1<*, *>

    constructor(filterState: ExtraParamsChooserState, onDismiss: Function1<*, *>) {
        kind = 1
        this.filterState = filterState
        this.onDismiss = onDismiss
    }

    // Selects the full state rendering; the value itself is not used.
    constructor(filterState: ExtraParamsChooserState, onDismiss: Function1<*, *>, flags: Int) {
        kind = 0
        this.filterState = filterState
        this.onDismiss = onDismiss
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        when (kind) {
            0 -> {
                // RenderState gets the value of updateChangedFlags(7) as its flags, not the
                // incoming changed value.
                val flags = updateChangedFlags(7)
                RenderState(filterState, onDismiss, composer, flags)
            }

            else -> {
                // The button is enabled once any filter differs from its default.
                var enabled = true
                // The first argument is false only when the low two bits of changed equal 2 (for
                // example changed = 2 or 6); with any other value the button is recomposed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val state = filterState
                    // Only an empty category set, an empty meal set and PriceRange.DEFAULT
                    // together turn the button off; a non-default price range alone keeps it
                    // enabled.
                    if (state.selectedHotelCategories.isEmpty() && state.selectedMeals.isEmpty()) {
                        if (state.selectedPriceRange == PriceRange.DEFAULT) {
                            enabled = false
                        }
                    }
                    val dismiss = onDismiss
                    val dismissChanged = composer.changed(dismiss)
                    var dismissAction = composer.rememberedValue()
                    // Reusing the remembered action keeps the same instance across recompositions
                    // while onDismiss is unchanged, so txtBtn receives an equal click lambda each
                    // time.
                    if (dismissChanged || dismissAction === Composer.Empty) {
                        dismissAction = ActionLambda(dismiss, 24)
                        composer.updateRememberedValue(dismissAction)
                    }
                    BottomSheetComponents.txtBtn(null, enabled, dismissAction as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
