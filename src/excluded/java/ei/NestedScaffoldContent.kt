package ei

import E0.Q_2
import F4.C_2
import Ii.AppThemeLocals
import J.z0_2
import J.z_2
import Ji.AppFonts
import Ji.AppTypography
import W0.j_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.K_2
import app.search.ui.u3_2
import app.search.ui.y4_2
import app.tasks2.m_2
import app.tasks2.q_2
import x0.o_2

/**
 * A composable body called with (composer, changed). In TitledScreen, containerColor carries the
 * top bar color, contentColor the divider color and body the actions.
 */
class NestedScaffoldViews(
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val onBackClick: Function0<Unit>?,
    @JvmField val title: String?,
    @JvmField val titleColor: Long,
    @JvmField val body: t0.c_2?,
    @JvmField val iconColor: Long,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as m_2?
        val changed = p2 as Int
        // Skips when the two low bits of changed equal 2 and bit 0 is clear.
        val shouldCompose = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as q_2
        if (composerImpl.T(forceFlag, shouldCompose)) {
            val base = o_2.a
            val column = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
            val columnPolicy = z_2.a(J.m_2.c, x0.c_2.m, composerImpl, 0)
            // Compound key hash, stored on the node when it changes
            val columnKeySource = composerImpl.T
            val columnKeyHash = (columnKeySource xor (columnKeySource ushr 32)).toInt()
            val columnLocals = composerImpl.m()
            val columnModifier = x0.a_2.c(composerImpl, column)
            val constructor = j_2.b
            // This opens the column node. The row opened later reuses the same constructor and
            // setters, and each node is closed by its own q(true).
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.q0()
            }
            val setMeasurePolicy = j_2.f
            l0.b_2.u(columnPolicy, setMeasurePolicy, composerImpl)
            val setLocals = j_2.e
            l0.b_2.u(columnLocals, setLocals, composerImpl)
            val setKeyHash = j_2.g
            if (composerImpl.S || composerImpl.Q() != columnKeyHash) {
                b4.a_2.H(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = j_2.d
            l0.b_2.u(columnModifier, setModifier, composerImpl)
            val rowBase = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
            val backgroundShape = Q_2.a
            val rowBackground = J.g_2.o(androidx.compose.foundation.a_2.b(rowBase, containerColor, backgroundShape))
            val spacing = 10f
            val rowPadded = androidx.compose.foundation.layout.c_2.k(spacing, 8f, rowBackground)
            val centerVertically = x0.c_2.k
            val rowPolicy = z0_2.a(J.m_2.a, centerVertically, composerImpl, 54)
            val rowKeySource = composerImpl.T
            val rowKeyHash = (rowKeySource xor (rowKeySource ushr 32)).toInt()
            val rowLocals = composerImpl.m()
            val rowModifier = x0.a_2.c(composerImpl, rowPadded)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(rowPolicy, setMeasurePolicy, composerImpl)
            l0.b_2.u(rowLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != rowKeyHash) {
                b4.a_2.H(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            l0.b_2.u(rowModifier, setModifier, composerImpl)
            val backButtonModifier = K_2.L(androidx.compose.foundation.layout.d_2.k(base, 40f), "nested_scaffold_back_button")
            val backIcon = t0.d_2.d(-679579707, BackButtonIcon(iconColor), composerImpl)
            u3_2.j(1572912, 60, null, null, onBackClick, backIcon, composerImpl, backButtonModifier, false)
            J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(base, 20f))
            if (!(1.0f > 0.0)) {
                K.a_2.a("invalid weight; must be greater than zero")
            }
            // The title takes all remaining width with weight 1, so the back button and the
            // actions keep their own size.
            val titleModifier = androidx.compose.foundation.layout.c_2.l(LayoutWeightElement(true, 1.0f), 0.0f, spacing, 1)
            val titleStyle = g1.P_2.a(
                (composerImpl.k(AppThemeLocals.localTypography) as AppTypography).title, 0L, 0L, null,
                C_2.g(AppFonts.title), 0L, 0L, null, null, 16777183
            )
            val titleAlign = r1.k_2(5)
            y4_2.b(
                title, titleModifier, titleColor, 0L, null, null, null, 0L, titleAlign, 0L, 0, false, 1, 0, null,
                titleStyle, composerImpl, 0, 24576, 113656
            )
            J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(base, spacing))
            // body must be non-null here; a null throws NullPointerException.
            body!!.invoke(composerImpl, 0)
            J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(base, spacing))
            // Closes the row. The divider below is then placed in the column, under the row.
            composerImpl.q(true)
            u3_2.e(androidx.compose.foundation.layout.d_2.c(base, 1.0f), 0.5f, contentColor, composerImpl, 54)
            composerImpl.q(true)
        } else {
            composerImpl.W()
        }
        return Unit
    }
}
