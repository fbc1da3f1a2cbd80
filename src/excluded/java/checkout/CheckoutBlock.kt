/*
 * Holds twenty-four small Compose bodies in one class, and the variant fixed at construction picks
 * which one invoke runs. The composable branches take a ComposerImpl in p2 and the change bits in
 * p3. Each either emits its content or calls skipToGroupEnd so the composer keeps the output from
 * the last run. Three branches (6, 7 and the final else) are measure bodies instead: p1 is the
 * measure scope, p2 holds the measurable or measurables and p3 the constraints, and their result
 * comes from Q.a_2.t. No state is shared between branches or between calls; each invoke depends
 * only on its arguments and the variant.
 */
package checkout

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import app.calendar2.DatePickerContent
import app.common.builders.noWhenBranchError
import app.compose2.PurchaseComposables
import app.compose4.ToolbarPlacement
import app.compose4.ToolbarSlot
import app.resources.AppResources
import app.summary.BottomSheetState
import app.ui.image.IconTint
import app.ui.image.ImageWidgets
import app.ui5.ComposeScreensKt
import functions.SuspendFunction3
import kotlin.math.max
import text.theme.DsPaddings
import text.theme.PaddingTokens
import text.theme.SizeTokens
import textfield.SessionState
import ui.theme.ThemeProviders
import ui.typography.AppTypography

/**
 * One instance always runs the same branch because variant never changes. Values 0 to 22 pick
 * their own branch, and every other value, including negatives, falls through to the toolbar
 * measure in the else branch.
 */
class CheckoutBlock(@JvmField val variant: Int) : SuspendFunction3 {
    /**
     * Composable branches return Unit. Measure branches return whatever Q.a_2.t produces, so
     * callers must match the variant with the argument types that branch casts to; a mismatch
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (variant) {
        0 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            // The body runs when the masked bits differ from 16, or when the composer decides not
            // to skip. For example, changed = 16 gives 16 and 0x11 = 16, so skipping is allowed,
            // while changed = 17 gives 17, which forces execution.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // The padding is read through consume, which ties this body to LocalPaddings, so a
                // new PaddingTokens value there makes the body run again and pick up the new
                // medium size.
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).medium
                    )
                )
            } else {
                // Skipping keeps the previously emitted content in place, so nothing is re-emitted
                // until the inputs change.
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Variants 1, 2 and 3 repeat variant 0 exactly, emitting the same medium padding.
        1 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).medium
                    )
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        2 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).medium
                    )
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        3 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).medium
                    )
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        4 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            // When allowed to run, this body emits nothing; the only work is skipping the group
            // otherwise, and variant 8 below behaves the same.
            if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }

        5 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // The typography's buttonLabel style is looked up through consume and passed
                // through app.factories.P_2.a before reaching the text call, so a typography
                // change makes this body run again.
                app.search.ui.y4_2.b(
                    com.bumptech.glide.c_2.B(AppResources.buttonLabel, composer), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null,
                    app.factories.P_2.a(
                        (composer.consume(ThemeProviders.localAppTypography) as AppTypography).buttonLabel,
                        E0.u.e, 0L, null, null, 0L, 0L, null, null, 16777214
                    ),
                    composer, 0, 0, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            val measure = p1 as U0.U_2
            val measurable = p2 as U0.Q_2
            val constraints = p3 as t1.a_2
            // The value from measure.Z is doubled, so with ipx = 8 the constraints passed to
            // t1.b_2.i and the reported size both use i = 16.
            val ipx = measure.Z(j0.b_2.a)
            val packed = constraints.a

            val i = (ipx * 2)

            val placeable = measurable.t(t1.b_2.i(i, 0, packed))

            // Only the a side of the placeable is reduced, by i. With placeable.a = 100 and i =
            // 16, the reported a is 84, while b is passed through unchanged.
            Q.a_2.t(measure, placeable.a - i, placeable.b, j0.a_2(ipx, 1, placeable))
        }

        7 -> {
            val measure = p1 as U0.U_2
            val measurable = p2 as U0.Q_2
            val constraints = p3 as t1.a_2
            // This mirrors variant 6 on the other axis: i goes into the second argument of
            // t1.b_2.i and is subtracted from placeable.b instead of placeable.a, and j0.a_2
            // receives 0 instead of 1.
            val ipx = measure.Z(j0.b_2.b)

            val packed = constraints.a

            val i = (ipx * 2)

            val placeable = measurable.t(t1.b_2.i(0, i, packed))

            Q.a_2.t(measure, placeable.a, placeable.b - i, j0.a_2(ipx, 0, placeable))
        }

        8 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }

        9 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            // Variants 9 and 10 are the same as variant 0 but use the large padding token instead
            // of medium.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).large
                    )
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        10 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).large
                    )
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        11 -> {
            val item = p1 as L.c_2
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            var changed = p3 as Int
            // When the caller has not yet marked the item as changed or unchanged, the composer is
            // asked directly, setting 4 for changed and 2 for unchanged.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(item)) 4 else 2
            }
            // Here the mask also covers the item bits. changed = 18 (unchanged item) gives 18 and
            // 0x13 = 18, so skipping is allowed, while changed = 20 (changed item) gives 16, which
            // forces the body to run.
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                val r = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.ui.Modifier,
                    (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).medium,
                    0.0f,
                    2
                )
                val fadeInSpec = B.f_2.r(0.0f, 400.0f, null, 5)
                // The packing below puts offsetPart in both 32-bit halves, so 1 becomes
                // 4294967297.
                val offsetPart = 1L
                // Placement spec with a visibility threshold of one pixel on both axes.
                val placementSpec =
                    B.f_2.r(0.0f, 400.0f, t1.j_2((offsetPart and 0xffffffffL) or (offsetPart shl 32)), 1)
                val fadeOutSpec = B.f_2.r(0.0f, 400.0f, null, 5)
                // The cast makes any item that is not an L.d_2 throw ClassCastException before the
                // placeholder is composed.
                item as L.d_2
                // The animate-item element is chained onto the padded modifier, so the fade-in,
                // placement and fade-out specs apply to the placeholder item.
                ComposeScreensKt.placeholder(
                    r.j(LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)),
                    composer,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        12 -> {
            val session = p1 as SessionState
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                // Bit 8 chooses the comparison: without it, the session is compared with changed,
                // and with it, changedInstance is used instead.
                val sessionChanged = if ((changed and 8) == 0) composer.changed(session) else composer.changedInstance(session)
                changed = changed or if (sessionChanged) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                ImageWidgets.icon(
                    null, AppResources.textFieldIcon, session.tint.resolve(composer),
                    session.metrics.iconSize, false, null, null, composer, 0, 113
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        13 -> {
            val sheet = p1 as BottomSheetState
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(sheet)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                if (sheet !is BottomSheetState) {
                    throw noWhenBranchError(-1600963647, composer, false)
                }
                // The replace group keyed 1909793769 wraps only the sheet body. startReplaceGroup
                // and endReplaceGroup must stay paired here, or the composer's group structure is
                // broken.
                composer.startReplaceGroup(1909793769)
                PurchaseComposables.sheetBody(null, sheet.content, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        14 -> {
            val scope = p1 as J.C0_2
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                // Only the scope's own change bits (changed and 0xe) are forwarded, so
                // summaryItemIcon can skip when the scope is unchanged; variant 15 does the same.
                PurchaseComposables.summaryItemIcon(scope, null, composer, changed and 0xe)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        15 -> {
            val scope = p1 as J.C0_2
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(scope)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                PurchaseComposables.summaryItemIcon(scope, null, composer, changed and 0xe)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        16 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                ImageWidgets.icon(
                    null, AppResources.collapseIcon, IconTint.Default, SizeTokens.iconSize,
                    false, null, null, composer, 384, 113
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        17 -> {
            // Unlike the other bodies, this one skips the changed check and never reads p3. p2
            // must also be an androidx.compose.runtime.ComposerImpl, or the cast below throws ClassCastException.
            val composer = p2 as androidx.compose.runtime.Composer
            J.g_2.d(
                composer,
                androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.ui.Modifier,
                    ((composer as androidx.compose.runtime.ComposerImpl).consume(DsPaddings.LocalPaddings) as PaddingTokens).small
                )
            )
            Unit
        }

        18 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Variants 18 and 20 emit the same date picker content with no modifier and zero
                // change flags.
                DatePickerContent.content(null, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        19 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Variant 19 matches variant 17's output, but it keeps the usual skip check.
                J.g_2.d(
                    composer,
                    androidx.compose.foundation.layout.d_2.d(
                        androidx.compose.ui.Modifier,
                        (composer.consume(DsPaddings.LocalPaddings) as PaddingTokens).small
                    )
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        20 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                DatePickerContent.content(null, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        21 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Variants 21 and 22 both call J.q_2.a with a bare Modifier and flags 6.
                J.q_2.a(androidx.compose.ui.Modifier, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        22 -> {
            val composer = p2 as androidx.compose.runtime.ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                J.q_2.a(androidx.compose.ui.Modifier, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            // Toolbar: back button, title and actions; the title gets the width left between
            // the wider of the two side slots on both sides.
            val measure = p1 as U0.U_2
            @Suppress("UNCHECKED_CAST")
            val measurables = p2 as List<U0.Q_2>
            val constraints = p3 as t1.a_2
            // Each slot is found with first, which throws NoSuchElementException if no measurable
            // carries that ToolbarSlot. The back button and the actions are measured with the
            // incoming constraints unchanged.
            val back =
            measurables.first { androidx.compose.ui.layout.a_2.a(it) == ToolbarSlot.BackButton }.t(constraints.a)
            val rightPx = measurables.first { androidx.compose.ui.layout.a_2.a(it) == ToolbarSlot.Actions }
            val packed = constraints.a
            val right = rightPx.t(packed)
            // Subtracting twice the wider side keeps the title centred. With t1.a_2.h(packed) =
            // 360, back.a = 48 and right.a = 96, availableWidth = 360 - 192 = 168; if the sides
            // exceed the total, the negative result becomes 0.
            val availableWidth =
            (t1.a_2.h(packed) - (max(
                back.a,
                right.a
            ) * 2)).takeIf { it >= 0 } ?: 0
            // The title is measured last, because its bound depends on both side placeables.
            val title =
            measurables.first { androidx.compose.ui.layout.a_2.a(it) == ToolbarSlot.Title }.t(
                t1.a_2.a(constraints.a, 0, availableWidth, 0, 0, 13)
            )
            // The toolbar height is the largest b among the three placeables, so the tallest slot
            // sets it.
            val height =
            max(max(back.b, title.b), right.b)
            // The reported size takes its first value from t1.a_2.h(packed) and its second from
            // the computed height. ToolbarPlacement receives every placeable with its own b, plus
            // the height and the constraints, to position them.
            Q.a_2.t(
                measure,
                t1.a_2.h(packed),
                height,
                ToolbarPlacement(back, height, back.b, right, constraints, right.b, title, title.b)
            )
        }
    }
}
