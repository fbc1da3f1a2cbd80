/*
 * Draws the top bar used by TitledScreen: a column node containing a row with a back button, a
 * title and the injected body composable, followed after the row by a u3_2.e element drawn with
 * contentColor. NestedScaffoldViews keeps every input in its fields and is called by the Compose
 * runtime as a composable lambda, with the composer and a changed int as its two arguments.
 */
package ei

import E0.Q_2
import F4.C_2
import Ii.AppThemeLocals
import J.z0_2
import J.z_2
import Ji.AppFonts
import Ji.AppTypography
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.K_2
import app.search.ui.u3_2
import app.search.ui.y4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * TitledScreen builds a new instance each time it composes and wraps it in composableLambda; the
 * fields never change after construction.
 */
class NestedScaffoldViews(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val onBackClick: Function0<Unit>?,
    @JvmField val title: String?,
    @JvmField val titleColor: Long,
    @JvmField val body: androidx.compose.runtime.internal.ComposableLambda?,
    @JvmField val iconColor: Long,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer?
        val changed = p2 as Int
        // The body is skipped when bits 0 and 1 of changed read 2, that is, unchanged and not
        // forced.
        val shouldCompose = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            val base = androidx.compose.ui.Modifier
            val column = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
            val columnPolicy = z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
            // Compound key hash, stored on the node when it changes
            val columnKeySource = composerImpl.compositeKeyHashCode
            val columnKeyHash = (columnKeySource xor (columnKeySource ushr 32)).toInt()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = x0.a_2.c(composerImpl, column)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Outer node, closed by the last endNode; the same constructor is reused for the inner
            // row node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, composerImpl)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            app.tasks2.ComposerUtils.set(columnLocals, setLocals, composerImpl)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                run { composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash) }
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            app.tasks2.ComposerUtils.set(columnModifier, setModifier, composerImpl)
            val rowBase = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
            val backgroundShape = Q_2.a
            val rowBackground = J.g_2.o(androidx.compose.foundation.a_2.b(rowBase, containerColor, backgroundShape))
            val spacing = 10f
            val rowPadded = androidx.compose.foundation.layout.c_2.k(spacing, 8f, rowBackground)
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val rowPolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl, 54)
            val rowKeySource = composerImpl.compositeKeyHashCode
            val rowKeyHash = (rowKeySource xor (rowKeySource ushr 32)).toInt()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowModifier = x0.a_2.c(composerImpl, rowPadded)
            // Inner node opened while the outer one is current, so it becomes its child; it closes
            // before the u3_2.e call.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            app.tasks2.ComposerUtils.set(rowPolicy, setMeasurePolicy, composerImpl)
            app.tasks2.ComposerUtils.set(rowLocals, setLocals, composerImpl)
            // The row repeats the key-hash check against its own remembered slot.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                run { composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash) }
            }
            app.tasks2.ComposerUtils.set(rowModifier, setModifier, composerImpl)
            val backButtonModifier = K_2.L(androidx.compose.foundation.layout.d_2.k(base, 40f), "nested_scaffold_back_button")
            val backIcon = androidx.compose.runtime.internal.composableLambda(composerImpl, -679579707, true, BackButtonIcon(iconColor))
            // onBackClick is passed straight through, and the icon lambda captures iconColor.
            u3_2.j(1572912, 60, null, null, onBackClick, backIcon, composerImpl, backButtonModifier, false)
            J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(base, 20f))
            if (!(1.0f > 0.0)) {
                K.a_2.a("invalid weight; must be greater than zero")
            }
            // The title carries a 1.0 weight element, so it takes the width the row leaves over.
            val titleModifier = androidx.compose.foundation.layout.c_2.l(LayoutWeightElement(true, 1.0f), 0.0f, spacing, 1)
            val titleStyle = g1.P_2.a(
                (composerImpl.consume(AppThemeLocals.localTypography) as AppTypography).title, 0L, 0L, null,
                C_2.g(AppFonts.title), 0L, 0L, null, null, 16777183
            )
            val titleAlign = androidx.compose.ui.text.style.TextAlign(5)
            y4_2.b(
                title, titleModifier, titleColor, 0L, null, null, null, 0L, titleAlign, 0L, 0, false, 1, 0, null,
                titleStyle, composerImpl, 0, 24576, 113656
            )
            J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(base, spacing))
            // body must be non-null, or the !! throws NullPointerException during composition; it
            // is called with changed 0, so it compares its own inputs.
            body!!.invoke(composerImpl, 0)
            J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(base, spacing))
            composerImpl.endNode()
            // Runs after the row's endNode, so it sits beside the row inside the column, coloured
            // with contentColor.
            u3_2.e(androidx.compose.foundation.layout.d_2.c(base, 1.0f), 0.5f, contentColor, composerImpl, 54)
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        // The lambda's result is ignored by the runtime; Unit satisfies the Function2 return type.
        return Unit
    }
}
