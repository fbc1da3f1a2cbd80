package app.compose.ui

import B.L0_2
import D.O0_2
import F.Y0
import J.N0_2
import J.k0_2
import U6.ModalHost
import android.view.Window
import androidx.compose.foundation.layout.LayoutWeightElement
import app.search.ui.C0_2
import app.search.ui.D0_2
import app.search.ui.a5_2
import app.search.ui.l1_2
import app.search.ui.l5_2
import app.search.ui.n1_2
import app.search.ui.u2_2
import app.search.ui.x0_2
import app.search.ui.z0_2
import java.util.Arrays
import app.tasks2.M0_2

/**
 * Composable content lambdas sharing one class; [kind] selects which body runs.
 */
class ContentLambda(
    @JvmField val state: Any?,
    @JvmField val options: Any?,
    @JvmField val content: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {

    /**
     * Kind 6 takes the anchor as state. Its content is later invoked with options as the receiver.
     */
    constructor(state: L0_2, content: t0.c_2, options: a5_2) : this(state, options, content, 6)

    /**
     * The parameter order differs from the primary constructor: the first argument becomes
     * content, and the second and third become state and options. Kind 3 later passes state first
     * and options second to i0.e_2.
     */
    constructor(content: t0.c_2, state: t0.c_2, options: t0.c_2) : this(state, options, content, 3)

    /**
     * kind picks the body: 0 through 6 each have their own branch, and any other value runs the
     * last one. p1 is always cast to a composer type and p2 to Number, so other argument types
     * throw ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any = when (kind) {
        0 -> {
            val composer = p1 as l0.q_2
            // Skipping is possible only when the low two bits of p2 are exactly 2 and F() also
            // holds. For example, p2 = 6 can skip, while p2 = 3 always runs the body.
            if (((p2 as Number).toInt() and 3) == 2 && composer.F()) {
                composer.W()
            } else {
                composer.c0(1849434622)
                var remembered = composer.Q()
                val empty = l0.l_2.a
                val modalState = state as ModalBottomSheetState
                // A scope is built only when the value read back is identical to empty. The sheet
                // state captured is the one present on that pass.
                if (remembered === empty) {
                    val sheetState = modalState.sheetState
                    remembered = ModalBottomSheetScope(modalState, sheetState)
                    composer.n0(remembered)
                }
                val scope = remembered as ModalBottomSheetScope
                composer.q(false)
                // The visible flag is true exactly when the modal's detent is anything other than
                // Hidden.
                scope.visibleState.S(modalState.currentDetent != AnchorEntry.Hidden)
                val transition = scope.visibleState
                // The sheet host is composed unless a, b and c all read false. A false visible
                // flag alone does not remove it.
                if ((transition.b as M0_2<*>).value as Boolean
                    || (transition.c as M0_2<*>).value as Boolean
                    || (transition.b as M0_2<*>).value != (transition.c as M0_2<*>).value
                    || (transition.a as M0_2<*>).value as Boolean
                ) {
                    val properties = options as ModalSheetProperties
                    val onBack: Function1<*, *>
                    // With back-press dismissal on, the callback is rebuilt whenever either check
                    // on modalState or scope is true or nothing was stored. Otherwise the shared
                    // NoOpCallback instance is used, so back press requests no dismissal.
                    if (properties.dismissOnBackPress) {
                        composer.c0(24009614)
                        composer.c0(-1633490746)
                        val changed = composer.i(modalState) or composer.i(scope)
                        var callback = composer.Q()
                        if (changed || callback === empty) {
                            callback = DismissRequestLambda(0, modalState, scope)
                            composer.n0(callback)
                        }
                        onBack = callback as Function1<*, *>
                        composer.q(false)
                        composer.q(false)
                    } else {
                        composer.c0(24481000)
                        composer.c0(1849434622)
                        var callback = composer.Q()
                        if (callback === empty) {
                            callback = NoOpCallback.INSTANCE
                            composer.n0(callback)
                        }
                        onBack = callback as Function1<*, *>
                        composer.q(false)
                        composer.q(false)
                    }
                    val sheetContent = content as t0.c_2
                    ModalHost.sheetHost(
                        onBack,
                        t0.d_2.d(
                            -866973035,
                            SheetContentLambda(0, properties, modalState, scope, sheetContent),
                            composer
                        ),
                        composer,
                        48
                    )
                }
            }
            Unit
        }

        1 -> {
            val composer = p1 as l0.m_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as l0.q_2).F()) {
                composer.W()
            } else {
                // A missing window fails here with IllegalStateException, so null is never
                // provided to localWindow.
                val window: Window = (state as androidx.activity.m_2).window
                    ?: throw IllegalStateException("Attempted to get the dialog's window without content. This should never happen and it's a bug in the library. Kindly open an issue with the steps to reproduce so that we fix it ASAP: https://github.com/composablehorizons/compose-unstyled/issues/new")
                val provided = ModalHost.localWindow.a(window)
                val dialogContent = content as t0.c_2
                val onEvent = options as Function1<*, *>
                l0.b_2.a(
                    provided,
                    t0.d_2.d(2132002297, J.x_2(onEvent, 7, dialogContent), composer),
                    composer,
                    56
                )
            }
            Unit
        }

        2 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as l0.q_2
            // T receives bit 0 of p2 and whether the low two bits differ from 2. For example, p2 =
            // 3 passes (1, true) and p2 = 2 passes (0, false).
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                var remembered = composer.Q()
                if (remembered === l0.l_2.a) {
                    val visible = options as l0.b0_2<*>
                    remembered = Y0(visible, 9)
                    composer.n0(remembered)
                }
                val onPlaced = remembered as Function1<*, *>
                val modifier = androidx.compose.ui.layout.a_2.d(state as x0.r_2, onPlaced)
                val measurePolicy = J.q_2.d(x0.c_2.a, true)
                val key = composer.T
                // This folds the 64-bit key into an Int by xoring its high and low halves. For
                // example, key 0x1_0000_0002 gives 3.
                val hash = (key xor (key ushr 32)).toInt()
                val locals = composer.m()
                val materialized = x0.a_2.c(composer, modifier)
                val factory = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                l0.b_2.u(measurePolicy, W0.j_2.f, composer)
                l0.b_2.u(locals, W0.j_2.e, composer)
                val setHash = W0.j_2.g
                // The hash is written when S holds or the value read differs from it. An unchanged
                // hash is not written again.
                if (composer.S || composer.Q() != hash) {
                    b4.a_2.H(hash, composer, hash, setHash)
                }
                l0.b_2.u(materialized, W0.j_2.d, composer)
                (content as t0.c_2).invoke(composer, 0)
                composer.q(true)
            } else {
                composer.W()
            }
            Unit
        }

        3 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as l0.q_2
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val arrangement = J.m_2.g
                val modifier = x0.o_2.a
                val columnPolicy = J.z_2.a(arrangement, x0.c_2.m, composer, 6)
                val columnHash = l0.b_2.m(composer)
                val columnLocals = composer.m()
                val columnModifier = x0.a_2.c(composer, modifier)
                val factory = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = W0.j_2.f
                l0.b_2.u(columnPolicy, setMeasurePolicy, composer)
                val setLocals = W0.j_2.e
                l0.b_2.u(columnLocals, setLocals, composer)
                val setHash = W0.j_2.g
                if (composer.S || composer.Q() != columnHash) {
                    b4.a_2.H(columnHash, composer, columnHash, setHash)
                }
                val setModifier = W0.j_2.d
                l0.b_2.u(columnModifier, setModifier, composer)
                val column = J.C_2.a
                // The weight is the constant 1.0, so this check never fails. A changed weight of
                // zero or below would reach K.a_2.a.
                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(false, 1.0f)
                val topStart = x0.c_2.a
                val boxPolicy = J.q_2.d(topStart, false)
                val boxHash = l0.b_2.m(composer)
                val boxLocals = composer.m()
                val boxModifier = x0.a_2.c(composer, weight)
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                l0.b_2.u(boxPolicy, setMeasurePolicy, composer)
                l0.b_2.u(boxLocals, setLocals, composer)
                if (composer.S || composer.Q() != boxHash) {
                    b4.a_2.H(boxHash, composer, boxHash, setHash)
                }
                l0.b_2.u(boxModifier, setModifier, composer)
                (content as t0.c_2).invoke(column, composer, 6)
                composer.q(true)
                // The trailing box has no weight. The weighted box above takes the column height
                // left after this one is measured.
                val trailingModifier = androidx.compose.foundation.layout.c_2.i(column.a(modifier, x0.c_2.o), C0_2.a)
                val trailingPolicy = J.q_2.d(topStart, false)
                val trailingHash = l0.b_2.m(composer)
                val trailingLocals = composer.m()
                val trailingMaterialized = x0.a_2.c(composer, trailingModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                l0.b_2.u(trailingPolicy, setMeasurePolicy, composer)
                l0.b_2.u(trailingLocals, setLocals, composer)
                if (composer.S || composer.Q() != trailingHash) {
                    b4.a_2.H(trailingHash, composer, trailingHash, setHash)
                }
                l0.b_2.u(trailingMaterialized, setModifier, composer)
                val color = i0.c0_2.d(k0.o_2.a, composer)
                val textStyle = l5_2.a(k0.o_2.b, composer)
                // Via the three-argument constructor, first is that constructor's second argument
                // and second is its third.
                val second = options as t0.c_2
                val first = state as t0.c_2
                j0.j0_2.d(
                    color,
                    textStyle,
                    t0.d_2.d(-1103927529, i0.e_2(first, second, 4), composer),
                    composer,
                    384
                )
                // These two balance the trailing box's g0() and then the column's. The middle
                // box's g0() was balanced right after content ran.
                composer.q(true)
                composer.q(true)
            } else {
                composer.W()
            }
            Unit
        }

        4 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as l0.q_2
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val picker = z0_2.a
                val pickerState = state as n1_2
                val selected = pickerState.b()
                val displayed = pickerState.a()
                val modifier = androidx.compose.foundation.layout.c_2.i(x0.o_2.a, l1_2.f)
                val color = (content as x0_2).c
                picker.a(selected, displayed, options as D0_2, modifier, color, composer, 199680)
            } else {
                composer.W()
            }
            Unit
        }

        5 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as l0.q_2
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val padding = u2_2.d
                val modifier = Q1.h_2.Z(
                    androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.c_2.l(state as x0.r_2, 0.0f, padding, 1),
                        k0_2.Max
                    ),
                    options as O0_2,
                    false,
                    true,
                    true
                )
                val columnPolicy = J.z_2.a(J.m_2.c, x0.c_2.m, composer, 0)
                val hash = l0.b_2.m(composer)
                val locals = composer.m()
                val materialized = x0.a_2.c(composer, modifier)
                val factory = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                l0.b_2.u(columnPolicy, W0.j_2.f, composer)
                l0.b_2.u(locals, W0.j_2.e, composer)
                val setHash = W0.j_2.g
                if (composer.S || composer.Q() != hash) {
                    b4.a_2.H(hash, composer, hash, setHash)
                }
                l0.b_2.u(materialized, W0.j_2.d, composer)
                val column = J.C_2.a
                (content as t0.c_2).invoke(column, composer, 6)
                composer.q(true)
            } else {
                composer.W()
            }
            Unit
        }

        6 -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as l0.q_2
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val anchor = state as L0_2
                val element = N0_2(11, anchor)
                val modifier = x0.m_2(element)
                val boxPolicy = J.q_2.d(x0.c_2.a, false)
                val hash = l0.b_2.m(composer)
                val locals = composer.m()
                val materialized = x0.a_2.c(composer, modifier)
                val factory = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                l0.b_2.u(boxPolicy, W0.j_2.f, composer)
                l0.b_2.u(locals, W0.j_2.e, composer)
                val setHash = W0.j_2.g
                if (composer.S || composer.Q() != hash) {
                    b4.a_2.H(hash, composer, hash, setHash)
                }
                l0.b_2.u(materialized, W0.j_2.d, composer)
                (content as t0.c_2).invoke(options as a5_2, composer, 6)
                composer.q(true)
            } else {
                composer.W()
            }
            Unit
        }

        else -> {
            val changed = (p2 as Number).toInt()
            val composer = p1 as l0.q_2
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                // Copying to length 0 always yields an empty array, so no element of content
                // reaches s1.a_2.c. For example, a 3-element array becomes length 0. content must
                // still be an Array, or the cast throws.
                val args = Arrays.copyOf(content as Array<Any?>, 0)
                s1.a_2.c(state as String, options as String, composer, args)
            } else {
                composer.W()
            }
            Unit
        }
    }
}
