/*
 * Builds the content of a single lazy-list item in one of three layouts, chosen by kind. Kinds 0
 * and 1 draw a full-width FilterOption with the apply text and a PrimaryButton trailing lambda.
 * They differ only in the ClickHandler tag, the PrimaryButton tag and the composable-lambda key.
 * Any other kind draws FooterButtons with two OverlayAction callbacks built from the same onClick.
 * Every click object goes through the composer's remembered slots, so it is recreated only when
 * onClick changes.
 */
package app.ui.compose5

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.resources.AppResources
import app.ui.footer.FooterButtons
import app.ui.overlay.OverlayAction
import app.ui.render.ScopeRenderer
import bottomsheet.BottomSheetComponents
import com.bumptech.glide.c_2

class ItemContentFactory(
    @JvmField val kind: Int,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val enabled: Boolean,
) : ScopeRenderer {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        // The condition is false only when bit 16 of changed is set and bit 1 is clear (for
        // example changed = 16). In that case the item may be skipped.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> {
                val modifier = Modifier.fillMaxWidth()
                val text = c_2.B(AppResources.apply, composer)
                val click = onClick
                val clickChanged = composer.changed(click)
                var clickAction = composer.rememberedValue()
                if (clickChanged || clickAction === Composer.Empty) {
                    clickAction = ClickHandler(click, 0)
                    composer.updateRememberedValue(clickAction)
                }
                val action = clickAction as Function0<Unit>
                val isEnabled = enabled
                // The enabled flag fills the argument position that ItemComposable uses for the
                // selected state, and it is also captured by the trailing PrimaryButton lambda.
                BottomSheetComponents.FilterOption(
                    modifier,
                    text,
                    isEnabled,
                    action,
                    rememberComposableLambda(-115459286, true, PrimaryButton(isEnabled, 1), composer),
                    null,
                    composer,
                    24582,
                    96
                )
            }

            1 -> {
                val modifier = Modifier.fillMaxWidth()
                val text = c_2.B(AppResources.apply, composer)
                val click = onClick
                val clickChanged = composer.changed(click)
                var clickAction = composer.rememberedValue()
                if (clickChanged || clickAction === Composer.Empty) {
                    clickAction = ClickHandler(click, 1)
                    composer.updateRememberedValue(clickAction)
                }
                val action = clickAction as Function0<Unit>
                val isEnabled = enabled
                BottomSheetComponents.FilterOption(
                    modifier,
                    text,
                    isEnabled,
                    action,
                    rememberComposableLambda(-1957600278, true, PrimaryButton(isEnabled, 3), composer),
                    null,
                    composer,
                    24582,
                    96
                )
            }

            else -> {
                // The two actions take consecutive remembered slots. Both are keyed on the same
                // click, so they are always rebuilt together.
                val click = onClick
                val firstChanged = composer.changed(click)
                var firstAction = composer.rememberedValue()
                if (firstChanged || firstAction === Composer.Empty) {
                    firstAction = OverlayAction(click, 6)
                    composer.updateRememberedValue(firstAction)
                }
                val first = firstAction as Function0<Unit>
                val secondChanged = composer.changed(click)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === Composer.Empty) {
                    secondAction = OverlayAction(click, 7)
                    composer.updateRememberedValue(secondAction)
                }
                val second = secondAction as Function0<Unit>
                // FooterButtons receives the same enabled flag for the pair, with tag 6 as the
                // first action and tag 7 as the second.
                FooterButtons(null, enabled, first, second, composer, 0)
            }
        }
        return Unit
    }
}
