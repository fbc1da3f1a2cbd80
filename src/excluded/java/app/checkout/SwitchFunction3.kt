/*
 * Several three-argument lambdas share one block, and the kind code picks which one runs. Kind 0
 * forwards a change to the block. Kinds 1 to 3 take a ComposerImpl and change flags and draw a
 * value bar, an action bar or an icon button. Any other kind measures header, content and footer
 * children and tells the block whether they overflow.
 */
package app.checkout

import actions.CallbackAction
import buttons.IconButtons
import controls.OverlayControls
import fields.SelectTextFieldScope
import icons.AppIcons
import overlay.OverlayPlacement
import theme.AppColors
import theme.ThemeLocals
import ui.OverlaySlot

/**
 * Composable and layout lambdas that share one [block] callback, chosen by [kind].
 */
class SwitchFunction3(
    @JvmField val block: (Any?) -> Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		when (kind) {
			0 -> {
				val change = p2 as Q0.q_2
				block(D0.b_2(change.c))
				return Unit
			}
			1 -> {
				val composer = p2 as androidx.compose.runtime.ComposerImpl
				val changed = p3 as Int
				// The body runs when the masked flags differ from 16, and the low bit is passed as
				// the force flag. Otherwise skipToGroupEnd keeps the group's previous output.
				if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
					OverlayControls.ValueBar(null, block, composer, 0)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			2 -> {
				val composer = p2 as androidx.compose.runtime.ComposerImpl
				val changed = p3 as Int
				if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
					val block = this.block
					val blockChanged = composer.changed(block)
					// remember the click callback across recompositions
					var onClick: Any? = composer.rememberedValue()
					// A new CallbackAction is built only when block changed or nothing is stored
					// yet, so an unchanged block reuses the same click object.
					if (blockChanged || onClick === androidx.compose.runtime.Composer.Empty) {
						onClick = CallbackAction(block, 14)
						composer.updateRememberedValue(onClick)
					}
					@Suppress("UNCHECKED_CAST")
					OverlayControls.ActionBar(null, onClick as () -> Any?, composer, 0)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			3 -> {
				val scope = p1 as SelectTextFieldScope
				val composer = p2 as androidx.compose.runtime.ComposerImpl
				var changed = p3 as Int
				// fill in the change flags for the scope when the caller left them open
				if ((changed and 6) == 0) {
					// Bit 8 selects instance comparison. The result then sets 4 for changed or 2
					// for unchanged. For example, flags 0 with an unchanged scope become 2.
					val scopeChanged = if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
					changed = changed or (if (scopeChanged) 4 else 2)
				}
				// The mask 0x13 now includes the scope bits, so flags of exactly 18 (scope
				// unchanged with the 16 bit set) skip the body.
				if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
					val icon = AppIcons.selectIcon
					val iconColor = (composer.consume(ThemeLocals.colors) as AppColors).iconColor
					val size = scope.iconStyle.resolve(composer)
					var onClick: Any? = composer.rememberedValue()
					// Unlike kind 2, this action is created once and never replaced, even if block
					// later differs.
					if (onClick === androidx.compose.runtime.Composer.Empty) {
						onClick = CallbackAction(block, 20)
						composer.updateRememberedValue(onClick)
					}
					@Suppress("UNCHECKED_CAST")
					IconButtons.IconButton(null, icon, size, iconColor, true, null, onClick as () -> Any?, composer, 1597440, 33)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}
			else -> {
				// Each slot is found with first, which throws NoSuchElementException if no
				// measurable carries that slot tag.
				val scope = p1 as U0.U_2
				@Suppress("UNCHECKED_CAST")
				val measurables = p2 as List<U0.Q_2>
				val constraints = p3 as t1.a_2
				// header and footer get their full height, the content gets what is left
				val header = measurables.first { androidx.compose.ui.layout.a_2.a(it) == OverlaySlot.Header }.t(constraints.a)
				val footer = measurables.first { androidx.compose.ui.layout.a_2.a(it) == OverlaySlot.Footer }.t(constraints.a)
				// Example: if g gives 800 and the header and footer report 100 and 50 in b, 650 is
				// left for the content. A negative remainder is clamped to 0 below.
				val available = t1.a_2.g(constraints.a) - header.b - footer.b
				var overflow = false
				val contentMaxHeight = if (available < 0) 0 else available
				val content = measurables.first { androidx.compose.ui.layout.a_2.a(it) == OverlaySlot.Content }
					.t(t1.a_2.a(constraints.a, 0, 0, 0, contentMaxHeight, 7))
				val height = header.b + content.b + footer.b
				// A sum that equals the limit also counts as overflow. For example, 100 + 650 + 50
				// reaching 800 sets the flag, the block receives true, and the reported height
				// becomes g's value instead of the sum.
				if (height >= t1.a_2.g(constraints.a)) {
					overflow = true
				}
				block(overflow)
				return Q.a_2.t(
					scope,
					t1.a_2.h(constraints.a),
					if (overflow) t1.a_2.g(constraints.a) else height,
					OverlayPlacement(header, content, overflow, footer, constraints),
				)
			}
		}
	}
}
