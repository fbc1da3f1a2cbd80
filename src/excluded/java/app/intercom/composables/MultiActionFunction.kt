/*
 * Implements a single-argument function whose behaviour is picked by `kind`. `first`, `second` and
 * `third` are the values captured for that behaviour, and the argument is the per-call input.
 * Kinds 0 to 15 run inline; 16 to 25 and 28 go to private helpers; 26, 27 and any other value
 * forward to library functions. Each branch casts the captured values and the argument to the
 * types it expects, so a mismatched pairing fails with a ClassCastException. Kind 12 builds a
 * second instance of kind 9 with a fresh BooleanRef, and that ref carries state from one call of
 * the mapper to the next. Most branches return Unit; 1, 2, 9, 13 and the forwarding branches
 * return their computed value.
 */
package app.intercom.composables

import kotlin.math.roundToInt
import B.S_2
import B.g_2
import Ch.N_2
import Ch.W_2
import Ch.X_2
import E0.K_2
import E0.Q_2
import E0.V_2
import F.K1_2
import F.c1_2
import F.k_2
import J.N0_2
import J.s0_2
import L.u
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import Q0.q_2
import Q6.p_2
import T.c0_2
import T.m0_2
import T.u0_2
import T.v0_2
import T.w_2
import U0.U_2
import U0.e0_2
import U0.f0
import U0.y_2
import Ve.v_2
import W.e_2
import W.f_2
import W0.M_2
import android.content.Context
import android.os.Build
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.t0_2
import app.ui.helpers.h_2
import app.schedule.o_2
import app.ui.compose5.B_2
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.E1_2
import e0.d0_2
import e0.g0_2
import e0.h0_2
import e0.i0_2
import e0.j0_2
import api.models.A3_2
import app.factories.O_2
import app.search.ui.I2_2
import app.search.ui.M3_2
import app.search.ui.P2_2
import app.search.ui.k3
import app.search.ui.z_2
import io.intercom.android.sdk.m5.conversation.ConversationViewModel
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterCollectionDetailsScreenKt
import io.intercom.android.sdk.m5.home.data.SpaceItemType
import io.intercom.android.sdk.m5.home.ui.HomeContentScreenKt
import io.intercom.android.sdk.m5.navigation.ConversationDestinationKt
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt
import kotlin.jvm.internal.Ref
import app.tasks2.G_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.mapping.F_2
import app.mapping.t_2
import r1.n
import app.travel.model.C0_2
import app.travel.model.l3
import app.travel.model.m1_2
import app.travel.model.q2
import t1.j_2
import t1.l_2
import app.payment2.V0_2
import app.payment2.e1_2

/**
 * Single-argument function whose behaviour is chosen by [kind]; [first], [second] and [third]
 * are the values captured for that behaviour.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class MultiActionFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores scrollable, continuation and scrollScope in first, second and third with kind 3,
     * which is the layout branch 3 casts back from; the state argument is not kept.
     */
    constructor(scrollable: k_2, state: K1_2, continuation: Job, scrollScope: c1_2) :
        this(scrollable, continuation, scrollScope, 3)

    /**
     * The single argument, whatever its name, means something different per kind (a draw scope, a
     * Float, a String, a list and so on), and each branch casts it on entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(viewportHeight: Any?): Any? = when (kind) {
        // Draws the shape in `first` as an outline sized to the canvas. The outline's density is
        // rebuilt from the canvas density and font scale, so text-scaled measurements in the shape
        // see both values.
        0 -> {
            val drawScope = viewportHeight as G0.c_2
            val contentScope = drawScope as M_2
            val density = contentScope.a.density
            val canvasScope = contentScope.a
            val fontScale = canvasScope.R()
            val outlineDensity = t1.d_2(density, fontScale)
            val size = canvasScope.b.v()
            val layoutDirection = contentScope.layoutDirection
            val outline = (first as V_2).createOutline_Pq9zytI(size, layoutDirection, outlineDensity)
            // A K_2 outline supplies its own corner value from outline.a.h. Any other outline
            // packs two 0.0f floats into one Long (upper and lower 32 bits). Both raw bit patterns
            // are 0, so the fallback is 0L.
            val cornerRadius = if (outline is K_2) {
                outline.a.h
            } else {
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            }
            // The two fields of the `second` colour object are combined with the float read from
            // third's value by Q_2.t. That result is what the draw call below receives.
            val color = second as Ci.a_2
            // Receives the draw scope, the combined value, two zero Longs, the corner value from
            // above, a null and the flag word 246, in that order.
            b4.a_2.o(
                drawScope,
                Q_2.t(((third as B.L_2<*>).value as Number).toFloat(), color.a, color.b),
                0L,
                0L,
                cornerRadius,
                null,
                246,
            )
            Unit
        }
        // Registers an observer, built from the event in `second` and the state in `third`, on
        // first's lifecycle. It returns an S_2 that holds both the owner and that observer. The
        // observer is added before the return value is built.
        1 -> {
            val state = third as MutableState<Any?>
            val observer = E2.b_2(0, second as androidx.lifecycle.Lifecycle.Event, state)
            val owner = first as androidx.lifecycle.LifecycleOwner
            owner.lifecycle.addObserver(observer)
            S_2(4, owner, observer)
        }
        // The document number check of a tourist's form (validation.DocumentNumberValidator).
        2 -> validation.DocumentNumberValidator(first as ancillary.PassportForm, second as validation.FormValidator, third as kotlinx.collections.immutable.ImmutableList<*>).invoke(viewportHeight)
        // Runs one scroll step of an animation. The argument is the distance the animation wants
        // to move in this frame.
        3 -> {
            val distance = viewportHeight as Float
            val scrollable = first as k_2
            // The sign flips with scrollable.q. For example, q false and distance 10 gives dt -1
            // and scaled -10.
            val dt = if (scrollable.q) 1.0f else -1.0f
            val scaled = dt * distance

            // The scaled distance passes through the projection's h then e before scrollScope.c
            // consumes it. The consumed amount comes back through e then g and is multiplied by dt
            // again. The two sign flips cancel, so delta has the same sign convention as distance.
            val projection = scrollable.p
            val offset = projection.e(projection.h(scaled))
            val scrollScope = (third as c1_2).a
            val delta = projection.g(projection.e(scrollScope.c(scrollScope.k, offset, 1))) * dt

            // When the scroll consumed less than requested, the Job in `second` is cancelled with
            // a message holding both numbers. For example, distance 10 with delta 4 cancels; delta
            // 10 or more lets the animation go on.
            if (Math.abs(delta) < Math.abs(distance)) {
                val message = "Scroll animation cancelled because scroll was not consumed (" +
                    "$delta < $distance)"
                (second as Job).cancel(kotlinx.coroutines.CancellationException(message, null))
            }
            Unit
        }
        // Feeds the pointer change into the tracker in `first`. It then reads a velocity capped by
        // the node's maximum velocity, which is used for both axes. d() on the tracker runs only
        // after that reading.
        4 -> {
            val change = viewportHeight as q_2
            val velocityTracker = first as R0.d_2
            b9.b_2.u(velocityTracker, change, 0L)
            val node = second as Q0.G_2
            val maxVelocity = W0.f_2.x(node).z.f()
            val velocity = velocityTracker.c(E1_2.i(maxVelocity, maxVelocity))
            velocityTracker.d()

            // Nothing is sent when the channel in third.u is null. Otherwise each NaN component is
            // replaced with 0.0f, so a velocity of (NaN, 120) is sent as (0, 120).
            val channel = (third as F.Q_2).u
            if (channel != null) {
                val s = E1_2.i(
                    if (t1.q_2.b(velocity).isNaN()) 0.0f else t1.q_2.b(velocity),
                    if (t1.q_2.c(velocity).isNaN()) 0.0f else t1.q_2.c(velocity),
                )
                channel.m(F.u(s))
            }
            Unit
        }
        // Routes the argument by subtype: e_2 to first, f_2 to second, d_2 to third. Each callback
        // is nullable, and a null one skips the call silently. A c_2 does nothing, and any other
        // subtype throws NoWhenBranchMatchedException.
        5 -> {
            val mapUrl = viewportHeight as J5.g_2
            when {
                mapUrl is J5.e_2 -> (first as Function1<Any?, Any?>?)?.invoke(mapUrl)
                mapUrl is J5.f_2 -> (second as Function1<Any?, Any?>?)?.invoke(mapUrl)
                mapUrl is J5.d_2 -> (third as Function1<Any?, Any?>?)?.invoke(mapUrl)
                mapUrl !is J5.c_2 -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Keeps the integer part only for values above 1.0, so 3.7 gives 3, 1.5 gives 1, and both
        // 1.0 and 0.5 give 0. Every call appends one entry to the list and bumps exactly one
        // counter. The list size therefore always equals the sum of both counters.
        6 -> {
            val value = viewportHeight as Double
            val count = if (value > 1.0) value.toInt() else 0
            (first as ArrayList<Int>).add(count)
            if (count >= 2) (second as Ref.IntRef).element++
            else (third as Ref.IntRef).element++
            Unit
        }
        // Takes the lower 32 bits of layoutId.a as the height. For example, a =
        // 0x00000064_000000C8 gives 200. The height is written to anchors.e and passed again with
        // the density-converted offset read from third's state.
        7 -> {
            val layoutId = viewportHeight as l_2
            val height = (layoutId.a and 0xffffffffL).toInt()
            val anchors = first as p_2
            anchors.e = height.toFloat()
            val offset = ((third as MutableState<Any?>).value as t1.f_2).a
            val density = second as androidx.compose.ui.unit.Density
            O0.c_2.e(density, anchors, density.U(offset), (layoutId.a and 0xffffffffL).toInt())
            Unit
        }
        // Draws the text field onto the canvas, and draws nothing while dimensions.d() returns
        // null. At most one highlight is painted, chosen in order: the selection, then the
        // deletion range, then the composition range in `second`. The first range for which O_2.c
        // does not hold wins. A highlight is painted only when its mapped start and end offsets
        // differ.
        8 -> {
            val placeable = viewportHeight as G0.e_2
            val dimensions = first as c0_2
            val textLayoutResult = dimensions.d()
            if (textLayoutResult != null) {
                val canvas = placeable.W().t()
                val selection = ((dimensions.A as MutableState<*>).value as O_2).a
                val deletionRange = ((dimensions.B as MutableState<*>).value as O_2).a
                val highlightColor = dimensions.z
                val collapsed = O_2.c(selection)
                val layoutResult = textLayoutResult.a
                val paint = dimensions.y
                val offsetMapping = third as l1.s_2
                val layoutInput = layoutResult.a

                if (!collapsed) {
                    paint.e(highlightColor)
                    val start = offsetMapping.u(O_2.f(selection))
                    val end = offsetMapping.u(O_2.e(selection))
                    if (start != end) canvas.h(layoutResult.i(start, end), paint)
                } else if (!O_2.c(deletionRange)) {
                    // The deletion highlight uses the text colour, or E0.u.b when no colour is
                    // set, with its alpha scaled to a fifth. An opaque colour with alpha 1.0
                    // becomes 0.2.
                    val textColor = layoutInput.b.b()
                    var boxedColor: androidx.compose.ui.graphics.Color? = androidx.compose.ui.graphics.Color(textColor.toULong())
                    // 16 marks an unspecified color
                    if (textColor == 16L) boxedColor = null
                    val baseColor = if (boxedColor != null) boxedColor.value.toLong() else E0.u.b
                    paint.e(E0.u.b(baseColor, E0.u.d(baseColor) * 0.2f))

                    val start = offsetMapping.u(O_2.f(deletionRange))
                    val end = offsetMapping.u(O_2.e(deletionRange))

                    if (start != end) canvas.h(layoutResult.i(start, end), paint)
                } else {
                    val value = second as l1.A_2
                    if (!O_2.c(value.b)) {
                        paint.e(highlightColor)
                        val composition = value.b

                        val start = offsetMapping.u(O_2.f(composition))
                        val end = offsetMapping.u(O_2.e(composition))

                        if (start != end) canvas.h(layoutResult.i(start, end), paint)
                    }
                }

                // Clipping is used only when layoutResult.d() holds and layoutInput.f is anything
                // other than 3.
                val clipToBounds = layoutResult.d() && layoutInput.f != 3

                if (clipToBounds) {
                    val layoutSize = layoutResult.c
                    // The clip runs from 0L to the layout size. layoutSize holds two Ints in its
                    // upper and lower halves, and each is converted to a float and repacked as
                    // float bits. For example, halves 300 and 50 become 300f and 50f.
                    val clipRect = a.a_2.h(
                        0L,
                        ((layoutSize shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                            ((layoutSize and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL),
                    )
                    // c() comes before the clip, and its matching p() sits in the finally block
                    // under the same clipToBounds test. The two stay paired even if drawing the
                    // paragraph throws.
                    canvas.c()
                    canvas.o(clipRect)
                }

                // Each null span attribute falls back to a fixed default before drawing: r1.l_2.b
                // for decoration, E0.U_2.d for shadow and G0.h_2.a for draw style.
                val spanStyle = layoutInput.b.a
                val decoration = spanStyle.m ?: r1.l_2.b
                val foreground = spanStyle.a
                val shadow = spanStyle.n_2 ?: E0.U_2.d
                val drawStyle = spanStyle.p ?: G0.h_2.a

                // A non-null brush from foreground.e() selects the brush overload, otherwise the
                // colour overload is used. In both, a foreground that is the very n.a instance
                // (compared by identity) gives alpha 1.0f or colour E0.u.b instead of its own
                // values.
                try {
                    val brush = foreground.e()
                    val unspecified = n.a
                    val paragraph = layoutResult.b
                    if (brush != null) {
                        g1.o_2.j(
                            paragraph,
                            canvas,
                            brush,
                            if (foreground !== unspecified) foreground.a() else 1.0f,
                            shadow,
                            decoration,
                            drawStyle,
                        )
                    } else {
                        g1.o_2.i(
                            paragraph,
                            canvas,
                            if (foreground !== unspecified) foreground.b() else E0.u.b,
                            shadow,
                            decoration,
                            drawStyle,
                            32,
                        )
                    }
                } finally {
                    if (clipToBounds) {
                        canvas.p()
                    }
                }
            }
            Unit
        }
        // Maps one element of a range list, using the BooleanRef in `first` to remember whether
        // the last element seen equalled `second`. The ref starts false. An element is restyled
        // only when the flag is set, its payload is a G_2 and its b and c match second's. Then the
        // flag is set for the next call.
        9 -> {
            val range = viewportHeight as g1.e_2<*>
            val state = first as Ref.BooleanRef
            val shouldLink = state.element
            val previous = second as g1.e_2<*>
            var scopedText: g1.e_2<*> = range
            // For example, with elements [X, Y] where X equals second and Y shares second's b and
            // c: X stays as is and sets the flag, then Y gets the style from `third`.
            if (shouldLink &&
                range.a is app.factories.G_2 &&
                range.b == previous.b &&
                range.c == previous.c
            ) {
                // A null third is replaced by a G_2 built from the constructor's fixed arguments,
                // so the restyled element always carries a non-null style.
                val style = third as app.factories.G_2? ?: app.factories.G_2(
                    0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535,
                )
                scopedText = g1.e_2(style, range.b, range.c)
            }

            state.element = previous == range
            scopedText
        }
        // Computes a value from the list with first.d. The optional receiver in third's ObjectRef
        // gets it first, as a(null, value), and the callback in `second` gets it after.
        10 -> {
            val all = viewportHeight as List<Any?>
            val ch = (third as kotlin.jvm.internal.Ref.ObjectRef<*>).element as F_2?
            val value = (first as v_2).d(all)

            ch?.a(null, value)
            (second as w_2).invoke(value)
            Unit
        }
        // Handles one editing command for the text state in `definition`. The command's enum
        // ordinal is mapped through the compiled switch table to a branch number. Calls to q(x, x)
        // set both positions equal, and q(0, length) spans the whole text. Most movement branches
        // clear definition.e.a and do nothing more when definition.g.b is empty.
        11 -> {
            val definition = viewportHeight as e0.Q_2
            val context = first as T.T_2
            // Branch numbers come from the enum's compiled when-mapping table.
            val branch = u0_2.`$EnumSwitchMapping$0`[context.ordinal]
            val variant = third as Ref.BooleanRef
            val partList = second as v0_2

            // Branches 1 to 3 act only on partList.b and leave the text state alone.
            when (branch) {
                1 -> partList.b.f(false)
                2 -> partList.b.q()
                3 -> partList.b.h()
                // When O_2.c holds for the current range f, i() is called. Otherwise both
                // positions collapse onto one end of f, picked by definition.f(). Branch 5 mirrors
                // this with m() and the opposite ends.
                4 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (O_2.c(definition.f)) {
                            definition.i()
                        } else if (definition.f()) {
                            val start = O_2.f(definition.f)
                            definition.q(start, start)
                        } else {
                            val end = O_2.e(definition.f)
                            definition.q(end, end)
                        }
                    }
                }
                5 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (O_2.c(definition.f)) {
                            definition.m()
                        } else if (definition.f()) {
                            val end = O_2.e(definition.f)
                            definition.q(end, end)
                        } else {
                            val start = O_2.f(definition.f)
                            definition.q(start, start)
                        }
                    }
                }
                // The nullable position comes from e() or d(), chosen by definition.f(), and is
                // converted to Int. A null position leaves the range unchanged. Branch 7 swaps
                // which of e() and d() each side uses.
                6 -> {
                    val navigationStyle = definition.e
                    navigationStyle.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.e()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        } else {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.d()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        }
                    }
                }
                7 -> {
                    val navigationStyle = definition.e
                    navigationStyle.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.d()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        } else {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.e()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        }
                    }
                }
                // Branches 8 and 9 call l() and j() directly, without clearing e.a or checking for
                // empty text.
                8 -> definition.l()
                9 -> definition.j()
                // Branches 10 and 11 step backward (-1) or forward (+1) from the nullable position
                // c through g(). Branches 12 and 13 do the same from i through h. A null anchor
                // does nothing.
                10 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.c?.let { nestedRange ->
                            val paragraphStyle = definition.g(nestedRange, -1)
                            definition.q(paragraphStyle, paragraphStyle)
                        }
                    }
                }
                11 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.c?.let { nestedRange ->
                            val paragraphStyle = definition.g(nestedRange, 1)
                            definition.q(paragraphStyle, paragraphStyle)
                        }
                    }
                }
                12 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.i?.let { nestedRange ->
                            val spanStyle = definition.h(nestedRange, -1)
                            definition.q(spanStyle, spanStyle)
                        }
                    }
                }
                13 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.i?.let { nestedRange ->
                            val spanStyle = definition.h(nestedRange, 1)
                            definition.q(spanStyle, spanStyle)
                        }
                    }
                }
                14 -> definition.o()
                15 -> definition.n()
                // Branches 16 and 17 choose between o() and n() by definition.f(), in opposite
                // orders.
                16 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) definition.o()
                        else definition.n()
                    }
                }
                17 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) definition.n()
                        else definition.o()
                    }
                }
                // Branch 18 collapses to 0. Branch 19 collapses to the text length, so text "abc"
                // gives q(3, 3).
                18 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        definition.q(0, 0)
                    }
                }
                19 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        val length = definition.g.b.length
                        definition.q(length, length)
                    }
                }
                // Each of branches 20 to 25 asks definition.a for a result for its own fixed code.
                // The result goes to partList.a only when it is non-null.
                20 -> definition.a(Sh.b_2(7))?.let { partList.a(it) }
                21 -> definition.a(Sh.b_2(8))?.let { partList.a(it) }
                22 -> definition.a(Sh.b_2(9))?.let { partList.a(it) }
                23 -> definition.a(Sh.b_2(10))?.let { partList.a(it) }
                24 -> definition.a(Sh.b_2(11))?.let { partList.a(it) }
                25 -> definition.a(Sh.b_2(12))?.let { partList.a(it) }
                // When partList.e is false, a one-element list holding the line-break string is
                // passed to partList.a. Otherwise the result of partList.a.x.b.r.b(partList.l) is
                // stored in the caller's BooleanRef, which the caller reads after invoke.
                26 -> {
                    if (!partList.e) {
                        partList.a(listOf(l1.a_2("\n", 1)))
                    } else {
                        val changed = partList.a.x.b.r.b(partList.l)
                        variant.element = changed
                    }
                }
                // Same as branch 26, but with the tab string. When partList.e is true, the flag is
                // always set to false.
                27 -> {
                    if (!partList.e) {
                        partList.a(listOf(l1.a_2("\t", 1)))
                    } else {
                        variant.element = false
                    }
                }
                // Spans the whole text, so "abc" gives q(0, 3).
                28 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        definition.q(0, definition.g.b.length)
                    }
                }
                // Branches 29 to 44 repeat earlier moves and then call p(). p() runs even when the
                // text is empty or the move did nothing.
                29 -> {
                    definition.i()
                    definition.p()
                }
                30 -> {
                    definition.m()
                    definition.p()
                }
                31 -> {
                    val navigationStyle = definition.e
                    navigationStyle.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.e()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        } else {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.d()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        }
                    }
                    definition.p()
                }
                32 -> {
                    val navigationStyle = definition.e
                    navigationStyle.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.d()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        } else {
                            navigationStyle.a = null
                            if (definition.g.b.isNotEmpty()) {
                                definition.e()?.let { location ->
                                    val trimmedPlainText = location.toInt()
                                    definition.q(trimmedPlainText, trimmedPlainText)
                                }
                            }
                        }
                    }
                    definition.p()
                }
                33 -> {
                    definition.l()
                    definition.p()
                }
                34 -> {
                    definition.j()
                    definition.p()
                }
                35 -> {
                    definition.o()
                    definition.p()
                }
                36 -> {
                    definition.n()
                    definition.p()
                }
                37 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) definition.o()
                        else definition.n()
                    }
                    definition.p()
                }
                38 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        if (definition.f()) definition.n()
                        else definition.o()
                    }
                    definition.p()
                }
                39 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.c?.let { nestedRange ->
                            val paragraphStyle = definition.g(nestedRange, -1)
                            definition.q(paragraphStyle, paragraphStyle)
                        }
                    }
                    definition.p()
                }
                40 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.c?.let { nestedRange ->
                            val paragraphStyle = definition.g(nestedRange, 1)
                            definition.q(paragraphStyle, paragraphStyle)
                        }
                    }
                    definition.p()
                }
                41 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.i?.let { nestedRange ->
                            val spanStyle = definition.h(nestedRange, -1)
                            definition.q(spanStyle, spanStyle)
                        }
                    }
                    definition.p()
                }
                42 -> {
                    if (definition.g.b.isNotEmpty()) {
                        definition.i?.let { nestedRange ->
                            val spanStyle = definition.h(nestedRange, 1)
                            definition.q(spanStyle, spanStyle)
                        }
                    }
                    definition.p()
                }
                43 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        definition.q(0, 0)
                    }
                    definition.p()
                }
                44 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        val length = definition.g.b.length
                        definition.q(length, length)
                    }
                    definition.p()
                }
                // Takes the lower 32 bits of the Long in definition.f as the new collapsed
                // position. For example, 0x00000005_00000009 gives 9.
                45 -> {
                    definition.e.a = null
                    if (definition.g.b.isNotEmpty()) {
                        val start = definition.f
                        val newPosition = (start and 0xFFFFFFFF).toInt()
                        definition.q(newPosition, newPosition)
                    }
                }
                // Records a snapshot of h, g and f into the history in partList.h, then steps it
                // back one entry. The history's a is a node chain whose top is the newest entry,
                // and its b holds the entries that were stepped back. Right after the push, the
                // top is the snapshot just taken. Restoring its predecessor returns the state
                // before it, and a single-entry history restores nothing.
                46 -> {
                    val part = partList.h
                    if (part != null) {
                        part.a(
                            l1.A_2.a(
                                definition.h,
                                definition.g,
                                definition.f,
                                4,
                            ),
                        )
                    }
                    val undoPart = partList.h
                    if (undoPart != null) {
                        val current = undoPart.a
                        val previous = if (current != null) current.a as O4.c_2<l1.A_2>? else null
                        val restored: l1.A_2?
                        if (current != null && previous != null) {
                            undoPart.a = previous
                            // c follows the total text length of the entries in chain a. Stepping
                            // back an entry holding "hello" lowers it by 5, and branch 47 adds the
                            // same length when the entry is moved back onto a.
                            undoPart.c -= (current.b as l1.A_2).a.b.length
                            val undone = current.b as l1.A_2
                            undoPart.b = O4.c_2(undoPart.b, undone)
                            restored = previous.b as l1.A_2
                        } else {
                            restored = null
                        }
                        if (restored != null) {
                            partList.k.invoke(restored)
                        }
                    }
                }
                // Moves the newest entry from b back onto a and passes its value to partList.k.
                // Unlike branch 46, it records no snapshot first, and an empty b does nothing.
                47 -> {
                    val part = partList.h
                    if (part != null) {
                        val next = part.b
                        val restored: l1.A_2?
                        if (next != null) {
                            part.b = next.a as O4.c_2<l1.A_2>?
                            val redone = next.b as l1.A_2
                            part.a = O4.c_2(part.a, redone)
                            part.c = redone.a.b.length + part.c
                            restored = next.b as l1.A_2
                        } else {
                            restored = null
                        }
                        if (restored != null) {
                            partList.k.invoke(restored)
                        }
                    }
                }
                // Branches 48 and 49 deliberately do nothing. Any other branch number throws.
                48, 49 -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Builds a merged style from the annotation's style fields, each gated by a bit of the int
        // state in `third`. Bit 1 picks b, which is merged into a via a.c(b). Bit 2 picks c,
        // merged via previous.c(c). Bit 4 picks d, merged last. For example, intValue 5 includes b
        // and d, while c stays null.
        12 -> {
            val builder = viewportHeight as m0_2
            val context = second as g1.e_2<*>
            val annotation = context.a
            val rowStyle = (annotation as g1.n).b()
            val rowVisibility = rowStyle?.a
            val wrapStyle = (third as T.d0_2).b

            var linkParagraphStyles = if (((wrapStyle as MutableIntState).intValue and 1) != 0) {
                (annotation as g1.n).b()?.b
            } else {
                null
            }
            if (rowVisibility != null) {
                linkParagraphStyles = rowVisibility.c(linkParagraphStyles)
            }
            var linkColumn = if (((wrapStyle as MutableIntState).intValue and 2) != 0) {
                (annotation as g1.n).b()?.c
            } else {
                null
            }
            if (linkParagraphStyles != null) {
                linkColumn = linkParagraphStyles.c(linkColumn)
            }
            val pressedStyle = if (((wrapStyle as MutableIntState).intValue and 4) != 0) {
                (annotation as g1.n).b()?.d
            } else {
                null
            }
            val linkTextDecoration = if (linkColumn != null) linkColumn.c(pressedStyle) else pressedStyle
            val linked = Ref.BooleanRef()
            // The mapper runs kind 9 with a fresh flag, this context and the merged style. Its
            // first call therefore never restyles, and each builder rebuild starts a new flag.
            val mapper = MultiActionFunction(linked, context, linkTextDecoration, 9)
            builder.b = builder.a.c(mapper)
            Unit
        }
        // The entry is added to the list before A.i_2 runs, so A.i_2 already sees it there. The
        // call's argument is ignored, and A.i_2's result is returned.
        13 -> {
            val entry = second as T3.k_2
            val list = first as SnapshotStateList<Any?>
            list.add(entry)
            A.i_2(third as U3.o_2, entry, list)
        }
        // Adds one menu entry per item in first.a, in list order. d_2 items get an icon only when
        // item.c is non-zero. h_2 items need API 28 or higher and a non-null Context in `second`,
        // and are skipped otherwise. f_2 items add E.b_2.a, and all other item types are skipped.
        14 -> {
            val menuScope = viewportHeight as E.f_2
            val items = (first as W.c_2).a
            val size = (items as Collection<*>).size
            for (index in 0 until size) {
                val item = (items as List<*>)[index] as W.b_2
                if (item is W.d_2) {
                    val content = Y.l_2(0, item)
                    val icon = if (item.c == 0) {
                        null
                    } else {
                        androidx.compose.runtime.internal.composableLambdaInstance(-1930700965, true, N0_2(6, item))
                    }
                    E.f_2.b(menuScope, content, icon, g_2(15, item, third as W.g_2), 6)
                } else if (item is W.h_2) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        val pinContext = second as Context?
                        if (pinContext != null) {
                            val actionIndex = item.c
                            val classification = item.b
                            // A negative index uses the classification object itself, with its
                            // optional icon. Otherwise the action at that index is used. Its icon
                            // is shown for index 0, or when the action's shouldShowIcon() holds.
                            if (actionIndex < 0) {
                                val content = Y.l_2(1, classification)
                                val drawable = classification.icon
                                val icon = if (drawable != null) {
                                    androidx.compose.runtime.internal.composableLambdaInstance(-1123224187, true, N0_2(7, drawable))
                                } else {
                                    null
                                }
                                E.f_2.b(menuScope, content, icon, g_2(17, pinContext, classification), 6)
                            } else {
                                val action = classification.actions[actionIndex]
                                val isPrimary = actionIndex == 0
                                val content = Y.l_2(2, action)
                                val icon = if (!isPrimary && !action.shouldShowIcon()) {
                                    null
                                } else {
                                    androidx.compose.runtime.internal.composableLambdaInstance(-1261173016, true, N0_2(8, action))
                                }
                                E.f_2.b(menuScope, content, icon, B.M_2(26, action), 6)
                            }
                        }
                    }
                } else if (item is f_2) {
                    menuScope.a.add(E.b_2.a)
                }
            }
            Unit
        }
        // Adds every element of the list in `first` to the lazy scope in a single g call. Keys,
        // content types and item content are each derived from the same list, so the three stay
        // aligned by index.
        15 -> {
            val scope = viewportHeight as u
            val keyFactory = bj.e_2(13)
            val list = first as kotlinx.collections.immutable.ImmutableList<*>
            val size = list.size
            val keys = Q6.u(9, keyFactory, list)
            val contentTypes = Ni.b_2(list, 10)
            val itemContent = ck.C_2(list, second as C0_2, third as Function1<Any?, Any?>, 1)
            (scope as L.j_2).g(size, keys, contentTypes, androidx.compose.runtime.internal.composableLambdaInstance(802480018, true, itemContent))
            Unit
        }
        // Kinds 16 to 25 and 28 run in the private helpers below. Kinds 26 and 27 and any unlisted
        // kind forward directly to library functions.
        16 -> buildRequestParams(viewportHeight)
        17 -> runIfEligible(viewportHeight)
        18 -> addTextToolbarItems(viewportHeight)
        19 -> dispatchMatchedValue(viewportHeight)
        20 -> placeOverlay(viewportHeight)
        21 -> startDelayedAnimation(viewportHeight)
        22 -> drawSelectionHandle(viewportHeight)
        23 -> updateTextRange(viewportHeight)
        24 -> emitLookupResult(viewportHeight)
        25 -> addLazyRowItems(viewportHeight)
        26 -> HelpCenterCollectionDetailsScreenKt.c(first as MutableState<Any?>, second as Function1<Any?, Any?>, third as Function1<Any?, Any?>, viewportHeight as u)
        27 -> HomeContentScreenKt.g(first as Function0<Unit>, second as Function0<Unit>, third as Function0<Unit>, viewportHeight as SpaceItemType)
        28 -> showConversation(viewportHeight)
        else -> MultipleChoiceQuestionKt.a(first as Answer, second as Function1<Any?, Any?>, third as String, viewportHeight as String)
    }

    /**
     * Writes uuid from first and paymentType from second.a as strings through c. It writes
     * firstPaymentDefinitionId through e, which takes a nullable Int.
     */
    private fun buildRequestParams(viewportHeight: Any?): Any? {
        with(viewportHeight as Sh.c_2) {
            c(first as String, "uuid")
            c((second as A3_2).a, "paymentType")
            e(third as Int?, "firstPaymentDefinitionId")
        }
        return Unit
    }

    /**
     * Acts only when state.l() holds, the text is non-empty and state.d?.d() is non-null. Then it
     * updates the selection at the change's position, calls change.a() and sets the flag in
     * `third` to true. If any check fails, the change and the flag are left untouched; the flag is
     * never reset to false here.
     */
    private fun runIfEligible(viewportHeight: Any?): Any? {
        val change = viewportHeight as q_2
        val highlightRect = change.c
        val selectRange = second as h_2
        val selection = first as D1_2
        val state = selection.d as d0_2
        var v: Boolean
        run {
            if (state.l() && state.o().a.b.isNotEmpty() && state.d?.d() != null) run {
                val selected = state.o()
                selection.e(selected, highlightRect, false, selectRange)
                v = true
            } else run {
                v = false
            }
        }
        if (v) {
            change.a()
            (third as Ref.BooleanRef).element = true
        }
        return Unit
    }

    /**
     * Fills the text toolbar with f_2.b at both ends and up to five conditional items between
     * them, in the order cut, copy, paste, select all, autofill. Each item's action is built even
     * when the item is hidden.
     */
    private fun addTextToolbarItems(viewportHeight: Any?): Any? {
        val builder = viewportHeight as V.a_2
        val menuItem = f_2.b
        builder.a.a(menuItem)

        val state = first as d0_2
        // Cut needs a range for which O_2.c does not hold, state.m true, and state.f not a t_2.
        // Copy drops only the state.m condition.
        val cutItemVisible = !O_2.c(state.o().b) &&
            (state.m as MutableState<*>).value as Boolean &&
            state.f !is t_2
        val onClick = h0_2(state, null)
        val context = second as CoroutineScope
        val onCut = g_2(context, onClick)
        val view = third as Context
        val resources = view.resources
        val cutAction = Q6.g_2(15, onCut, null)
        val items = builder.a
        if (cutItemVisible) {
            items.a(
                W.d_2(
                    e_2.a,
                    resources.getString(android.R.string.cut),
                    android.R.attr.actionModeCutDrawable,
                    cutAction,
                ),
            )
        }

        val copyItemVisible = !O_2.c(state.o().b) && state.f !is t_2
        val i0_ = i0_2(state, null)
        val onCopy = g_2(context, i0_)
        val copyResources = view.resources
        val copyAction = Q6.g_2(15, onCopy, null)
        if (copyItemVisible) {
            items.a(
                W.d_2(
                    e_2.b,
                    copyResources.getString(android.R.string.copy),
                    android.R.attr.actionModeCopyDrawable,
                    copyAction,
                ),
            )
        }

        val clip = if ((state.m as MutableState<*>).value as Boolean) {
            (state.x as MutableState<*>).value as t0_2?
        } else {
            null
        }
        val pasteItem = clip != null && clip.a.description.hasMimeType("text/*")
        val j0_ = j0_2(state, null)
        val onPaste = g_2(context, j0_)
        val pasteResources = view.resources
        val pasteAction = Q6.g_2(15, onPaste, null)
        if (pasteItem) {
            items.a(
                W.d_2(
                    e_2.c,
                    pasteResources.getString(android.R.string.paste),
                    android.R.attr.actionModePasteDrawable,
                    pasteAction,
                ),
            )
        }

        // Select all is offered unless O_2.d of the range already equals the text length. Its
        // action receives g0_2(state, 0) as a second step alongside the main one.
        val selectItemVisible = O_2.d(state.o().b) != state.o().a.b.length
        val onSelectAllPrepare = g0_2(state, 0)
        val onSelectAll = g0_2(state, 1)
        val selectResources = view.resources
        val selectAllAction = Q6.g_2(15, onSelectAll, onSelectAllPrepare)
        if (selectItemVisible) {
            items.a(
                W.d_2(
                    e_2.d,
                    selectResources.getString(android.R.string.selectAll),
                    android.R.attr.actionModeSelectAllDrawable,
                    selectAllAction,
                ),
            )
        }
        // Autofill needs API 26 or higher, state.m true, and a range for which O_2.c holds.
        if (Build.VERSION.SDK_INT >= 26) {
            val autofillItem = T.n0_2.Autofill
            val autofillVisible = (state.m as MutableState<*>).value as Boolean && O_2.c(state.o().b)
            val g0_ = g0_2(state, 2)
            val autofillResources = view.resources
            val autofillAction = Q6.g_2(15, g0_, null)
            if (autofillVisible) {
                items.a(
                    W.d_2(
                        autofillItem.a,
                        autofillResources.getString(autofillItem.b),
                        autofillItem.c,
                        autofillAction,
                    ),
                )
            }
        }
        items.a(menuItem)
        return Unit
    }

    /**
     * first is tested before third, so a value matching both sends only the first event. A null
     * captured string never equals the non-null argument, and a value matching neither sends
     * nothing.
     */
    private fun dispatchMatchedValue(viewportHeight: Any?): Any? {
        val value = viewportHeight as String
        val matchesFirst = value == first as String?
        val callback = second as Function1<Any?, Any?>
        if (matchesFirst) {
            callback.invoke(e1_2(V0_2.e))
        } else if (value == third as String?) {
            callback.invoke(e1_2(V0_2.d))
        }
        return Unit
    }

    /**
     * Places the overlay in `third` at the origin, then places the piece in `first` beside it. A
     * width above the density-converted threshold switches both offsets used. x is the smaller of
     * overlay.a minus the align offset and the scope bound minus the width. For example, 400 - 16
     * = 384 against 300 - 100 = 200 gives 200.
     */
    private fun placeOverlay(viewportHeight: Any?): Any? {
        val scope = viewportHeight as e0_2
        val s = first as f0
        val width = s.a
        val threshold = k0.g_2.e
        val density: androidx.compose.ui.unit.Density = second as U_2
        val anchorVertical = width > density.Z(threshold)
        val align = if (anchorVertical) z_2.b else z_2.d
        val constraintRect = if (anchorVertical) z_2.c else z_2.d
        val overlay = third as f0
        e0_2.i(scope, overlay, 0, 0)
        // If scope.b returns the infinity passed in, Float.toInt saturates to Int.MAX_VALUE or
        // Int.MIN_VALUE, so the other operand decides min or max.
        val x = Math.min(
            overlay.a - density.Z(align),
            scope.b(z_2.f, Float.POSITIVE_INFINITY).toInt() - s.a,
        )
        val negatedHeight = -s.b
        e0_2.i(
            scope,
            s,
            x,
            Math.max(density.Z(constraintRect) + negatedHeight, scope.b(z_2.e, Float.NEGATIVE_INFINITY).toInt()),
        )
        return Unit
    }

    private fun startDelayedAnimation(viewportHeight: Any?): Any? {
        val target = viewportHeight as Float
        val state = second as M3_2
        val animation = P2_2(state, target, null)
        // The animation is started through launch, and third is passed to the I2_2 attached with
        // c0, not to the animation.
        (first as CoroutineScope).launch(block = animation as suspend CoroutineScope.() -> Unit)
            .c0(I2_2(state, third as Function0<Unit>, 1))
        return Unit
    }

    /**
     * The argument's draw scope clips out a region around a hole and draws the content. The packed
     * Long in `first` holds the hole's size as two floats, upper and lower halves. A hole width of
     * 0 or less skips the clip and draws the content directly.
     */
    private fun drawSelectionHandle(viewportHeight: Any?): Any? {
        val drawScope = viewportHeight as G0.c_2
        val hole = ((first as o_2<*>).get() as D0.e_2).a
        val value = java.lang.Float.intBitsToFloat((hole shr 32).toInt())
        if (value > 0.0f) {
            val contentScope = drawScope as M_2
            val gap = contentScope.U(k3.a)
            val padding = second as s0_2
            val startPadding = contentScope.U(padding.a(contentScope.layoutDirection))
            val endPadding = contentScope.U(padding.b(contentScope.layoutDirection))
            val holeWidth = value.roundToInt()
            val canvasScope = contentScope.a
            val available = (
                java.lang.Float.intBitsToFloat((canvasScope.b.v() shr 32).toInt()) - startPadding - endPadding
            ).roundToInt()
            // The hole is aligned within the width left after both paddings, then shifted by the
            // start padding. For example, offset 100 and width 40 give center 120, left 96 and
            // right 144 with a gap of 4. Both edges are then clamped to the canvas width.
            val offset = (third as x0.d_2).a(holeWidth, available, contentScope.layoutDirection) + startPadding
            val divisor = 2f
            val half = value / divisor
            val center = offset + half
            val leftEdge = center - half - gap
            val left = if (leftEdge < 0.0f) 0.0f else leftEdge
            val rightEdge = center + half + gap
            val canvasWidth = java.lang.Float.intBitsToFloat((canvasScope.b.v() shr 32).toInt())
            val right = if (rightEdge > canvasWidth) canvasWidth else rightEdge
            val holeHeight = java.lang.Float.intBitsToFloat((hole and 0xffffffffL).toInt())
            // The vertical bounds are centred on 0, so a hole height of 20 gives top -10 and
            // bottom 10.
            val top = -holeHeight / divisor
            val bottom = holeHeight / divisor
            val drawContext = canvasScope.b
            val savedSize = drawContext.v()
            // The save on the canvas comes before the clip, and b4.a_2.J in finally runs even if
            // drawing the content throws.
            drawContext.t().c()
            try {
                (drawContext.b as A0.c_2).i(left, top, right, bottom, 0)
                contentScope.a()
            } finally {
                b4.a_2.J(drawContext, savedSize)
            }
        } else {
            (drawScope as M_2).a()
        }
        return Unit
    }

    /**
     * Writes three states in order: the parent size (0L without a parent), the bounds, then a
     * value built from those bounds. The third value is read back from `second`, so it depends on
     * the bounds being written first.
     */
    private fun updateTextRange(viewportHeight: Any?): Any? {
        val layoutId = viewportHeight as y_2
        val parent = layoutId.f()
        val parentSize = if (parent != null) com.bumptech.glide.d_2.u(parent.l()) else 0L
        (first as MutableState<Any?>).value = j_2(parentSize)
        val bounds = U0.n0_2.f(layoutId)
        val boundsState = second as MutableState<Any?>
        boundsState.value = bounds
        val size = (boundsState.value as D0.c_2).b()
        (third as MutableState<Any?>).value = D0.b_2(size)
        return Unit
    }

    /**
     * The flag is read from third's state at each call, so a lookup reflects the state's value at
     * that moment.
     */
    private fun emitLookupResult(viewportHeight: Any?): Any? {
        val s = viewportHeight as String
        val result = yh.g_2((second as ih.f_2).a(s), (third as MutableState<Any?>).value as Boolean)
        (first as Function1<Any?, Any?>).invoke(result)
        return Unit
    }

    /**
     * Same pattern as kind 15, with different key and content-type factories. The list is handed
     * to the item content twice.
     */
    private fun addLazyRowItems(viewportHeight: Any?): Any? {
        val scope = viewportHeight as u
        val keyFactory = g1.A_2(23)
        val list = first as kotlinx.collections.immutable.ImmutableList<*>
        val size = list.size
        val keys = Q6.u(15, keyFactory, list)
        val contentTypes = eh.j_2(list, 1)
        val content = B_2(list, second as q2, list, third as Function1<Any?, Any?>)
        (scope as L.j_2).g(size, keys, contentTypes, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, content))
        return Unit
    }

    /**
     * Passes the lifecycle owner, view model and Context through unchanged, and returns whatever
     * the destination call returns.
     */
    private fun showConversation(viewportHeight: Any?): Any? =
        ConversationDestinationKt.b(
            first as androidx.lifecycle.LifecycleOwner,
            second as ConversationViewModel,
            third as Context,
            viewportHeight as G_2,
        )
}
