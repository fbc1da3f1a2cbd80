/*
 * A single Function0 that dispatches on kind to one of thirty bodies. Kinds 0 to 28 each have
 * their own body, and every other kind falls to the last one. Each body casts first and second to
 * the types it needs, so a wrong pairing of kind and values fails with ClassCastException only
 * when invoke runs. Most bodies return Unit, and others return a value computed from the pair,
 * such as a path string, a list or true. The secondary constructor fixes kind 20 for a scope and a
 * suspend lambda.
 */
package app.bridge2

import kotlinx.coroutines.launch
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.graphics.ImageDecoder
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import app.analytics3.AnalyticsButton
import app.analytics3.EventReporter
import app.loading.LoadingToggleEvent
import app.loading.LoadingUiState
import app.search.ui.D1_2
import app.search.ui.M3_2
import app.search.ui.N3_2
import app.search.ui.P1_2
import app.search.ui.P3_2
import app.search.ui.U2_2
import kotlin.coroutines.CoroutineContext

/**
 * Holds several small lambda bodies; [kind] selects which one [invoke] runs
 * with the captured [first] and [second] values.
 */
class SwitchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // trySend never suspends and its result is discarded, so a full or closed channel drops
        // the value silently.
        0 -> {
            (first as kotlinx.coroutines.channels.Channel<Any?>).trySend(second)
            Unit
        }
        // Calls createOutline on drawScope.r with the size from scope.a.b.v(), the scope's layout
        // direction and the scope itself, then caches the result in drawScope.w.
        1 -> {
            val drawScope = first as D.y_2
            val density = drawScope.r
            val scope = second as W0.M_2
            val outline = density.createOutline_Pq9zytI(scope.a.b.v(), scope.getLayoutDirection(), scope)
            drawScope.w = outline
            Unit
        }
        // The result goes into the ObjectRef in first so the caller can read it after invoke
        // returns.
        2 -> {
            val local = U0.d0_2.a
            val result = W0.f_2.i(second as D.X_2, local)
            (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = result
            Unit
        }
        3 -> {
            val channel = Fb.g_2(second as Ub.e_2, null)
            io.ktor.utils.io.A_2.d(kotlinx.coroutines.GlobalScope, first as CoroutineContext, channel, 2).a_5 as io.ktor.utils.io.k_2
        }
        // If the buffered source matches either K5.u marker at offset 0, the source is rewrapped
        // with a context from header.b.a before ImageDecoder decodes a drawable from it.
        4 -> {
            val caller = second as kotlin.jvm.internal.Ref.BooleanRef
            val decoderRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val header = first as K5.D_2
            var source: K5.E_2 = header.a
            val buffered = source.q0()
            if (buffered.k(0L, K5.u.b) || buffered.k(0L, K5.u.a)) {
                val bufferedSource = Kd.b_2.c(K5.t_2(source.q0()))
                val context: Context = header.b.a
                source = K5.H_2(bufferedSource, K5.F_2(context, 1), null)
            }
            // The finally block closes whatever ImageDecoder decoderRef holds by then (it was
            // handed to K5.A_2), then the source, which is the rewrapped one when that branch ran.
            // Both close even when decoding throws.
            try {
                ImageDecoder.decodeDrawable(header.a(source), K5.A_2(decoderRef, header, caller))
            } finally {
                (decoderRef.element as ImageDecoder?)?.close()
                source.close()
            }
        }
        // Reads the current state and the IntRange held by the scope, builds a map from them with
        // e_2, and hands all three to M.i_2.
        5 -> {
            val state = (first as androidx.compose.runtime.State).value as M.h_2
            val scope = second as M.z_2
            val kSchedule = scope.d.f.value as IntRange
            val map = androidx.compose.foundation.lazy.layout.e_2(kSchedule, state)
            M.i_2(scope, state, map)
        }
        6 -> {
            val map = emptyMap<Any?, Any?>()
            val page = first as u0.f_2
            val lazyMeasuredPage = second as u0.d_2
            N.j0_2(page, map, lazyMeasuredPage)
        }
        // Same pattern as kind 5, reading the range through N.S_2 and finishing with O.e_2.
        7 -> {
            val state = (first as androidx.compose.runtime.State).value as O.d_2
            val scope = second as O.y_2
            val kSchedule = (scope.c.h as N.S_2).value as IntRange
            val map = androidx.compose.foundation.lazy.layout.e_2(kSchedule, state)
            O.e_2(scope, state, map)
        }
        // Same pattern again, ending in P.s_2.
        8 -> {
            val state = (first as androidx.compose.runtime.State).value as P.r_2
            val scope = second as P.F_2
            val kSchedule = (scope.d.f as N.S_2).value as IntRange
            val map = androidx.compose.foundation.lazy.layout.e_2(kSchedule, state)
            P.s_2(scope, state, map)
        }
        9 -> Q6.C_2(first as Q6.b0_2, second as Q6.p_2)
        // holder takes state when app.factories.O_2.b on the two b values is false, or when it is
        // true but the c values differ. Otherwise holder keeps its value and no state write
        // happens.
        10 -> {
            val state = first as app.mapping.A_2
            val holder = second as androidx.compose.runtime.MutableState
            val holderValue = (holder.value as app.mapping.A_2).b
            if (app.factories.O_2.b(state.b, holderValue)) {
                val newSegmentValue = (holder.value as app.mapping.A_2).c
                if (state.c != newSegmentValue) {
                    holder.value = state
                }
            } else {
                holder.value = state
            }
            Unit
        }
        // Runs each transform on a T.m0_2 builder over holder.b and stores the builder's b back
        // into holder.b; with no transforms, holder.b is kept as it is. A null holder or a null
        // result falls back to second.
        11 -> {
            val holder = first as T.I0_2?
            var text: g1.g_2? = null
            if (holder != null) {
                val transforms = holder.c
                if (transforms.isEmpty()) {
                    text = holder.b
                } else {
                    // Applies every registered transform to a builder over the current text.
                    val builder = T.m0_2(holder.b)
                    val size = transforms.size
                    for (index in 0 until size) {
                        (transforms[index] as Function1<Any?, Any?>).invoke(builder)
                    }
                    text = builder.b
                }
                holder.b = text
            }
            text ?: second as g1.g_2?
        }
        12 -> {
            if (!(first as ArrayList<*>).isEmpty()) {
                val uri = second as Tb.D_2
                val startIndex = uri.e.indexOf('/', uri.g.a.length + 3)
                if (startIndex != -1) {
                    val urlString = uri.e
                    val indexOfSlash = urlString.indexOfAny(charArrayOf('?', '#'), startIndex, false)
                    return when (indexOfSlash) {
                        -1 -> urlString.substring(startIndex)
                        else -> urlString.substring(startIndex, indexOfSlash)
                    }
                }
            }
            ""
        }
        13 -> {
            (first as U3.o_2).e(second as T3.k_2, false)
            Unit
        }
        14 -> {
            // Runs the function in second and stores its result in the ObjectRef in first.
            val result = (second as Function0<Any?>).invoke()
            (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = result
            Unit
        }
        15 -> {
            (first as W.d_2).d.invoke(second as W.g_2)
            Unit
        }
        16 -> {
            val state = (second as Function0<Any?>).invoke() as U0.y_2
            val keySpec = first as a0.e_2
            t1.j_2(c9.b_2.E(keySpec.O(state)))
        }
        // Wraps the classification intent in an immutable PendingIntent whose request code is the
        // text's hash code, or 0 for null text, so FLAG_UPDATE_CURRENT reuses one intent per text.
        17 -> {
            val classification = second as TextClassification
            val text = classification.text
            val requestCode = text?.hashCode() ?: 0
            val pendingIntent = PendingIntent.getActivity(
                first as Context, requestCode, classification.intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // From API 34 the intent is sent with a bundle built from ActivityOptions and a
            // cancelled intent is only logged. Below 34, send is called plainly and
            // CanceledException is not caught here.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    pendingIntent.send(E0.A_2.e(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                }
            } else {
                pendingIntent.send()
            }
            Unit
        }
        18 -> listOf(Pair(first as e6.f_2, second as kotlin.jvm.internal.ClassReference))
        19 -> {
            // The event carries the opposite of the current loading flag, so each call toggles it.
            val event = LoadingToggleEvent(!(second as LoadingUiState).loading)
            (first as Function1<Any?, Any?>).invoke(event)
            Unit
        }
        // UNDISPATCHED runs the lambda from e0.k0_2 on the calling thread until its first
        // suspension.
        20 -> {
            val start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED
            val block = e0.k0_2((second as kotlin.coroutines.jvm.internal.SuspendLambda) as Function1<Any?, Any?>, null)
            (first as kotlinx.coroutines.CoroutineScope).launch(start = start, block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            Unit
        }
        21 -> {
            val size = ((second as androidx.compose.runtime.MutableState).value as t1.l_2).a
            val controller = first as e0.d0_2
            val handle = controller.k()
            // Both coordinates NaN: the unspecified offset.
            var offset = 9205357640488583168L
            // Any missing piece leaves offset unspecified: no handle, null or empty text, no
            // dragging handle, or a null layout, preedit or annotated text.
            if (handle != null) {
                val text = controller.n()
                if (text != null && text.b.length != 0) {
                    val draggingHandle = (controller.r as androidx.compose.runtime.MutableState).value as T.M_2?
                    val mapping = if (draggingHandle == null) {
                        -1
                    } else {
                        e0.f0.`$EnumSwitchMapping$0`[draggingHandle.ordinal]
                    }
                    // Mapped values 1 and 2 take the high 32 bits of controller.o().b, and 3 takes
                    // the low 32 bits; any other value except -1 throws.
                    if (mapping != -1) {
                        val valueRange: Long
                        if (mapping != 1 && mapping != 2) {
                            if (mapping != 3) {
                                throw NoWhenBranchMatchedException()
                            }
                            valueRange = controller.o().b and 0xffffffffL
                        } else {
                            valueRange = controller.o().b shr 32
                        }
                        val position = valueRange.toInt()
                        val annotation = controller.d
                        if (annotation != null) {
                            val layoutResult = annotation.d()
                            if (layoutResult != null) {
                                val preedit = controller.d
                                if (preedit != null) {
                                    val annotated = preedit.a.a
                                    if (annotated != null) {
                                        // Passes position through controller.b.u and clamps it to
                                        // the text length, so the line lookup never goes past the
                                        // end.
                                        val transformed = controller.b.u(position).coerceIn(0, annotated.b.length)
                                        val left = java.lang.Float.intBitsToFloat((layoutResult.d(handle.a) shr 32).toInt())
                                        val layout = layoutResult.a
                                        val lineInfo = layout.b
                                        val lineNumber = lineInfo.d(transformed)
                                        val lineStart = layout.e(lineNumber)
                                        val lineEnd = layout.f(lineNumber)
                                        // Clamps the float from the high 32 bits of
                                        // layoutResult.d(handle.a) into the line's span; min and
                                        // max accept lineStart and lineEnd in either order.
                                        val right = left.coerceIn(Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                                        // offset is set only when t1.l_2.a(size, 0L) is true or
                                        // the clamp moved the value by no more than half of size's
                                        // high 32 bits. Example: with 100 there, a shift of 60
                                        // exceeds 50 and offset stays unspecified.
                                        if (t1.l_2.a(size, 0L) || !(Math.abs(left - right) > (size shr 32).toInt() / 2)) {
                                            val top = lineInfo.f(lineNumber)
                                            val centerY = (lineInfo.b(lineNumber) - top) / 2 + top
                                            // Packs right into the high 32 bits and the midpoint
                                            // between the line's f and b values into the low 32
                                            // bits, both as raw float bits.
                                            offset = (java.lang.Float.floatToRawIntBits(right).toLong() shl 32) or
                                                (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            D0.b_2(offset)
        }
        22 -> {
            (first as Function1<Any?, Any?>).invoke(second)
            Unit
        }
        // The event is reported before the callback in second runs, so the report happens even if
        // the callback throws.
        23 -> {
            val params = mapOf(Pair("page_type", "main"), Pair("enable", true))
            val button = AnalyticsButton.SearchPageButton
            EventReporter.reportEvent("emirates_banner_click", params)
            (second as Function0<Any?>).invoke()
            Unit
        }
        24 -> {
            (first as androidx.compose.runtime.MutableState).value = false
            (second as androidx.compose.runtime.MutableState).value = false
            Unit
        }
        25 -> {
            (first as Function1<Any?, Any?>).invoke(second)
            Unit
        }
        26 -> {
            (first as Function1<Any?, Any?>).invoke(second)
            Unit
        }
        27 -> {
            val holder = second as androidx.compose.runtime.MutableState
            val original = (holder.value as D1_2).a
            val state = first as String
            // Primary anchors always update; the secondary one only while it is already current.
            val baseStatus = if (state != "PrimaryNotEditable" && state != "PrimaryEditable") {
                if (state == "SecondaryEditable") original == "SecondaryEditable" else false
            } else {
                true
            }
            // Example: state "SecondaryEditable" while holder holds "PrimaryEditable" leaves
            // holder unchanged. Any string other than the three named ones is ignored.
            if (baseStatus) {
                holder.value = D1_2(state)
            }
            Unit
        }
        // U2_2 is launched only when the function in sheetState.d.f returns true for
        // N3_2.PartiallyExpanded; the branch returns true either way.
        28 -> {
            val sheetState = first as M3_2
            if ((sheetState.d.f as Function1<Any?, Any?>).invoke(N3_2.PartiallyExpanded) as Boolean) {
                (second as kotlinx.coroutines.CoroutineScope).launch(block = U2_2(sheetState, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            true
        }
        else -> {
            // Reached by kind 29 and by any kind outside 0 to 28. When state differs from
            // wrapper.a, w is called with wrapper.b and fj.n(11, state), and then c is called on
            // wrapper.c when it is not null.
            val wrapper = second as P1_2
            val snapshotState = wrapper.a
            val state = first as P3_2
            if (state != snapshotState) {
                lc.y_2.w(wrapper.b, fj.n(11, state))
                wrapper.c?.c()
            }
            Unit
        }
    }

    /**
     * The cast throws unless function is a SuspendLambda, which kind 20 then launches in scope.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, function: Function1<*, *>) : this(20, scope, function as kotlin.coroutines.jvm.internal.SuspendLambda)
}
