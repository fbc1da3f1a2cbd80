/*
 * Implements one Function1 whose invoke picks a body by the integer kind, with 29 numbered bodies
 * for kinds 0 to 28 and a fallback for every other kind. Each body casts input and captured to the
 * types it needs, so a kind paired with the wrong captured value fails at its first cast. The
 * bodies share no state with each other: each one reads or changes only the captured object and
 * its argument. Most bodies return Unit. Others return values such as a Boolean, a Float delta, a
 * FieldStatus, a sorted bank list or a view.
 */
package app.bridge2

import kotlin.math.roundToInt
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import ancillary.DateBeforeBirthError
import ancillary.DateNotAfterBirthError
import ancillary.EmptyDateError
import ancillary.FutureDateError
import ancillary.InvalidDateError
import ancillary.PassportForm
import app.core2.FieldStatus
import app.core2.Valid
import app.core2.ValidationError2
import app.date.DateUtilsKt
import app.payment.PaymentMethodsLoader
import app.payment.SortComparator
import app.travel.model.DocumentType
import app.travel.model.SbpBank
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.Ref

// Single-method lambdas merged into one class: [kind] selects the body, [captured] is the value it closes over.
class CardPaymentResponseHandler(val kind: Int, val captured: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 28 and stores pager as the captured value, so invoke runs the page-snapping
     * body.
     */
    constructor(pager: P.K_2, args: F.a1_2) : this(28, pager)

    /**
     * The branches are independent. None falls through to another, and the else branch catches
     * every kind outside 0 to 28.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // Reads the current value out of scope.e's MutableState and derives the second
            // argument by applying B.f_2.j.b to scope.f, then passes both to the captured
            // two-argument function.
            val scope = input as B.n
            val value = (scope.e as androidx.compose.runtime.MutableState).getValue()
            val velocity = B.f_2.j.b.invoke(scope.f)
            (captured as Function2<Any?, Any?, Any?>).invoke(value, velocity)
            Unit
        }
        1 -> {
            val client = input as Bb.e_2
            val attributes = client.i.a(Gb.z_2.a, B.N0_2(1)) as Yb.i_2
            val configurations = client.k.b
            val plugin = captured as Gb.y_2<Any, Any>
            // The !! throws NullPointerException when no configuration is registered under the
            // plugin's key.
            val config = configurations[plugin.getKey()]!!
            val prepared = plugin.j(config as Function1<Any, Unit>)
            // The prepared value is passed to plugin.g with the client before it is stored in
            // attributes under the same key.
            plugin.g(prepared, client)
            attributes.f(plugin.getKey(), prepared)
            Unit
        }
        2 -> {
            (captured as Fb.f_2).close()
            Unit
        }
        3 -> {
            val drawScope = input as B0.d_2
            val node = captured as D.E_2
            val borderWidth = node.r
            // Drawing happens only when density times node.r is non-negative and D0.e_2.c of the
            // current size is positive. Otherwise the else branch draws D.B_2(0).
            if (drawScope.getDensity() * borderWidth >= 0f && D0.e_2.c(drawScope.a.d()) > 0f) {
                // Stroke width in pixels is 1 when t1.f_2.a(node.r, 0f) holds, and otherwise the
                // ceiling of density times node.r. For example, density 2.5 and node.r 1.3 give
                // 3.25, which becomes 4.
                val strokeWidthPx = if (t1.f_2.a(node.r, 0f)) {
                    1f
                } else {
                    Math.ceil((drawScope.getDensity() * node.r).toDouble()).toFloat()
                }
                val minDimension = D0.e_2.c(drawScope.a.d())
                val two = 2f
                // Caps the stroke at the ceiling of half of D0.e_2.c(size). A value of 5 gives
                // ceil(2.5) = 3, so a 4px stroke is reduced to 3.
                val strokeWidth = Math.min(strokeWidthPx, Math.ceil((minDimension / two).toDouble()).toFloat())
                val halfStroke = strokeWidth / two
                // Offset and size are packed as two float bit patterns in one long.
                val halfStrokeBits = halfStroke.toRawBits().toLong()
                // Both halves hold halfStroke, so the inset offset is equal on x and y.
                val topLeft = (halfStroke.toRawBits().toLong() and 0xffffffffL) or (halfStrokeBits shl 32)
                // The high 32 bits of the packed size are the width and the low 32 bits are the
                // height. Each has the full stroke removed, half on each side.
                val insetWidth = Float.fromBits((drawScope.a.d() shr 32).toInt()) - strokeWidth
                val insetHeight = Float.fromBits((drawScope.a.d() and 0xffffffffL).toInt()) - strokeWidth
                val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                val doubleStroke = strokeWidth * two
                // When twice the stroke exceeds the size value, the border covers the whole shape
                // and is drawn filled. With stroke 3 and value 5, 6 > 5 selects fill.
                val fillArea = doubleStroke > D0.e_2.c(drawScope.a.d())
                // The outline comes from node.t for the current size and layout direction. Its
                // runtime subtype selects one of the three drawing paths below.
                val outline = node.t.createOutline_Pq9zytI(drawScope.a.d(), drawScope.a.getLayoutDirection(), drawScope)
                when (outline) {
                    is E0.I_2 -> {
                        val brush = node.s
                        if (fillArea) {
                            drawScope.a(Ah.a_2(10, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: E0.o_2?
                            if (brush is E0.X_2) {
                                val color = E0.u.b(brush.a, 1f)
                                colorFilter = E0.o_2(color, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val bounds = outline.a.c()
                            // node.q and its path field d are created lazily and reused on later
                            // draws, so the path is reset before it is rebuilt.
                            if (node.q == null) {
                                node.q = D.z_2()
                            }
                            val cache = node.q!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = E0.n.a()
                                cache.d = borderPath
                            }
                            borderPath.f()
                            // Adds the bounds rectangle to the path and then combines it with the
                            // outline path using operation 0.
                            b4.a_2.d(borderPath, bounds)
                            borderPath.e(borderPath, outline.a, 0)
                            val cacheImage = Ref.ObjectRef<E0.g_2?>()
                            val right = bounds.c
                            val left = bounds.a
                            // pathSize packs the ceiling of the bounds width into the high half
                            // and the ceiling of the height into the low half. A width of 9.7
                            // becomes 10.
                            val widthPx = Math.ceil((right - left).toDouble()).toFloat().toInt()
                            val bottom = bounds.d
                            val top = bounds.b
                            val pathSize = (Math.ceil((bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or
                                (widthPx.toLong() shl 32)
                            val imageCache = node.q!!
                            var image = imageCache.a
                            var canvas = imageCache.b
                            val currentConfig = if (image != null) E0.E_2(image.a()) else null
                            val compatible: Boolean
                            // compatible is true right away when the cached image config's a is 0.
                            // Otherwise b4.a_2.K must accept the config and its a must equal the
                            // config chosen above.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val imageConfig = if (image != null) E0.E_2(image.a()) else null
                                compatible = b4.a_2.K(imageConfig) && config == imageConfig!!.a
                            } else {
                                compatible = true
                            }
                            // Reuse the cached image only if it is large enough and has a matching config.
                            if (image == null || canvas == null ||
                                Float.fromBits((drawScope.a.d() shr 32).toInt()) > image.a.width ||
                                Float.fromBits((drawScope.a.d() and 0xffffffffL).toInt()) > image.a.height ||
                                !compatible
                            ) {
                                // A new image sized from pathSize with the chosen config, and a
                                // canvas over it, replace the cached pair. The cached pair is kept
                                // in imageCache.a and imageCache.b.
                                image = E0.Q_2.f((pathSize shr 32).toInt(), (pathSize and 0xffffffffL).toInt(), config)
                                imageCache.a = image
                                canvas = E0.Q_2.a(image)
                                imageCache.b = canvas
                            }
                            var canvasDrawScope = imageCache.c
                            if (canvasDrawScope == null) {
                                canvasDrawScope = G0.b_2()
                                imageCache.c = canvasDrawScope
                            }
                            val size = com.bumptech.glide.d_2.J(pathSize)
                            val layoutDirection = drawScope.a.getLayoutDirection()
                            val drawParams = canvasDrawScope.a
                            // The shared G0.b_2 draw parameters are saved here, pointed at this
                            // draw's scope, direction, canvas and size, and put back after drawing
                            // so the cached scope can be reused.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            drawParams.a = drawScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = size
                            // canvas.c() is paired with canvas.p() after all drawing into the
                            // image finishes.
                            canvas.c()
                            b4.a_2.m(canvasDrawScope, E0.u.b, 0L, size, 0f, 58)
                            // Translating by minus the bounds' left and top moves the bounds
                            // corner to the image origin. The outer finally reverses this even if
                            // drawing throws.
                            val translateX = -left
                            val translateY = -top
                            val drawContext = canvasDrawScope.b
                            (drawContext.b as A0.c_2).u(translateX, translateY)
                            try {
                                // Strokes the outline with twice the stroke width into the
                                // offscreen image.
                                b4.a_2.j(canvasDrawScope, outline.a, brush, 0f, G0.i_2(doubleStroke, 0f, 0, 0, null, 30), 52)
                                val contextWidth = Float.fromBits((drawContext.v() shr 32).toInt())
                                val one = 1f
                                // The scale factors are (w + 1) / w and (h + 1) / h of the context
                                // size. A 10 by 20 context gives 1.1 and 1.05, applied around the
                                // center before borderPath is drawn.
                                val scaleX = (contextWidth + one) / Float.fromBits((drawContext.v() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawContext.v() and 0xffffffffL).toInt()) + one) /
                                    Float.fromBits((drawContext.v() and 0xffffffffL).toInt())
                                val center = canvasDrawScope.b0()
                                val savedSize = drawContext.v()
                                drawContext.t().c()
                                try {
                                    (drawContext.b as A0.c_2).t(scaleX, scaleY, center)
                                    b4.a_2.j(canvasDrawScope, borderPath, brush, 0f, null, 28)
                                } finally {
                                    // Restores the transform and the saved size even when drawing
                                    // the scaled path throws.
                                    drawContext.t().p()
                                    drawContext.I(savedSize)
                                }
                            } finally {
                                (drawContext.b as A0.c_2).u(-translateX, -translateY)
                            }
                            canvas.p()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            // prepareToDraw is called on image.a before the image is handed
                            // through cacheImage to D.D_2, together with the bounds, pathSize and
                            // the color filter.
                            image.a.prepareToDraw()
                            cacheImage.element = image
                            drawScope.a(D.D_2(bounds, cacheImage, pathSize, colorFilter))
                        }
                    }
                    is E0.K_2 -> {
                        val brush = node.s
                        // When android.support.v4.media.session.a_2.S accepts the rounded rect,
                        // the border is drawn directly through D.C_2 with the inset offset and
                        // size. Otherwise a path is built.
                        val simple = android.support.v4.media.session.a_2.S(outline.a)
                        val roundRect = outline.a
                        if (simple) {
                            val stroke = G0.i_2(strokeWidth, 0f, 0, 0, null, 30)
                            drawScope.a(D.C_2(fillArea, brush, roundRect.e, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.q == null) {
                                node.q = D.z_2()
                            }
                            val cache = node.q!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = E0.n.a()
                                cache.d = borderPath
                            }
                            borderPath.f()
                            b4.a_2.e(borderPath, roundRect)
                            // When not filling, an inner rounded rect is inset by the stroke width
                            // on every side. Each corner radius is reduced through Ed.e_2.C0, and
                            // the inner path is combined with the outer one.
                            if (!fillArea) {
                                val innerPath = E0.n.a()
                                val innerRight = roundRect.b() - strokeWidth
                                val innerBottom = roundRect.a() - strokeWidth
                                val topLeftRadius = Ed.e_2.C0(roundRect.e, strokeWidth)
                                val topRightRadius = Ed.e_2.C0(roundRect.f, strokeWidth)
                                val bottomLeftRadius = Ed.e_2.C0(roundRect.h, strokeWidth)
                                val bottomRightRadius = Ed.e_2.C0(roundRect.g, strokeWidth)
                                b4.a_2.e(
                                    innerPath,
                                    D0.d_2(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                borderPath.e(borderPath, innerPath, 0)
                            }
                            drawScope.a(Ah.a_2(9, borderPath, brush))
                        }
                    }
                    is E0.J_2 -> {
                        val brush = node.s
                        // A stroked rectangle is offset by half the stroke and shrunk by a full
                        // stroke. For a 100 by 40 size and a stroke of 4, that is offset (2, 2)
                        // and size 96 by 36. A filled one uses offset 0 and the full size.
                        val offset = if (fillArea) 0L else topLeft
                        val drawSize = if (fillArea) drawScope.a.d() else borderSize
                        val style: G0.f_2 = if (fillArea) G0.h_2.a else G0.i_2(strokeWidth, 0f, 0, 0, null, 30)
                        drawScope.a(D.A_2(brush, offset, drawSize, style))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                drawScope.a(D.B_2(0))
            }
        }
        4 -> {
            val node = input as W0.H0_2
            val found = captured as Ref.BooleanRef
            // Once found is true it stays true. The node whose o is true sets it, and that node
            // and every later one return false. Nodes before it return true.
            var stop = false
            if (!found.element) {
                if ((node as F.E0_2).o) {
                    stop = true
                }
            } else {
                stop = true
            }
            found.element = stop
            !stop
        }
        5 -> {
            val node = captured as D.M_2
            // node.w runs only while node.v is true.
            if (node.v) {
                node.w.invoke()
            }
            Unit
        }
        6 -> {
            val delta = input as Float
            val state = captured as D.O0_2
            // The target adds the carried fraction state.e to the current integer value and delta,
            // then clamps it to between 0 and state.g(). For h=10, e=0.3 and delta=2.4, the target
            // is 12.7, 3 is applied, and -0.3 is carried.
            val target = state.h() + delta + state.e
            val clamped = target.coerceIn(0f, state.g().toFloat())
            val consumedAll = target == clamped
            val consumed = clamped - state.h()
            val rounded = Math.round(consumed)
            val newValue = state.h() + rounded
            (state.a as androidx.compose.runtime.MutableIntState).intValue = newValue
            // Keep the fractional remainder for the next scroll.
            state.e = consumed - rounded
            // Returns the full delta when nothing was clamped, and otherwise only the part that
            // fit. With h=98, a maximum of 100 and delta=5, it returns 2.
            if (!consumedAll) consumed else delta
        }
        7 -> {
            val text = input as String
            // Both the entered date and the birth date are parsed with the ddMMyyyy pattern. An
            // unparsable value gives null.
            val date = DateUtilsKt.parseDate(text, "ddMMyyyy")
            val form = captured as PassportForm
            val birthDate = DateUtilsKt.parseDate(form.birthDateField.value as String, "ddMMyyyy")
            val documentType = form.documentType
            val hasIssueDate = documentType.hasIssueDate()
            var status: FieldStatus = Valid
            // Only document types with an issue date are checked. Every other type returns Valid.
            if (hasIssueDate) {
                // The checks run in order and the first match wins. Empty text is reported before
                // a parse failure.
                if (text.length == 0) {
                    status = ValidationError2(EmptyDateError)
                } else if (date == null) {
                    status = ValidationError2(InvalidDateError)
                } else if (date.compareTo(DateUtilsKt.today()) > 0) {
                    status = ValidationError2(FutureDateError)
                } else if (documentType == DocumentType.InternalPassport && birthDate != null && date.compareTo(birthDate) <= 0) {
                    status = ValidationError2(DateNotAfterBirthError)
                } else if (documentType == DocumentType.BirthCertificate && birthDate != null && date.compareTo(birthDate) < 0) {
                    status = ValidationError2(DateBeforeBirthError)
                }
            }
            status
        }
        8 -> {
            val coordinates = input as U0.y_2
            val node = (captured as F.W0_2).G
            // Stores the coordinates on every call, even when no bounds check follows.
            node.t = coordinates
            if (node.v) {
                val bounds = node.C0()
                // node.u is set and node.E0 called only when bounds exist and node.D0 rejects them
                // against node.w.
                if (bounds != null && !node.D0(bounds, node.w)) {
                    node.u = true
                    node.E0()
                }
            }
            // v is cleared on every call, so the check runs at most once each time v is set.
            node.v = false
            Unit
        }
        9 -> {
            val offset = input as D0.b_2
            val node = captured as F.f1_2
            // Converts offset.a through node.c with node.k and node.j, and wraps the result in a
            // new D0.b_2.
            val converted = node.c(node.k, offset.a, node.j)
            D0.b_2(converted)
        }
        10 -> {
            val handle = captured as vd.K_2?
            handle?.close()
            Unit
        }
        11 -> {
            val cause = input as Throwable?
            val logger = Gb.K_2.a
            val job = captured as kotlinx.coroutines.CompletableJob
            // A failure cancels the job with the cause attached. Normal completion goes through
            // complete().
            if (cause != null) {
                logger.l("Cancelling request because engine Job failed with error: $cause")
                job.cancel(kotlinx.coroutines.CancellationException("Engine failed", cause))
            } else {
                logger.l("Cancelling request because engine Job completed")
                job.complete()
            }
            Unit
        }
        12 -> {
            (captured as kotlinx.coroutines.DisposableHandle).dispose()
            Unit
        }
        13 -> {
            (captured as kotlinx.coroutines.Job).cancel(null)
            Unit
        }
        14 -> {
            val context = input as Context
            val webView = captured as WebView
            // A view can have only one parent, so addView would throw IllegalStateException if the
            // WebView were still attached elsewhere.
            webView.parent?.let { (it as ViewGroup).removeView(webView) }

            // Both the new container and the WebView use wrap-content in each dimension.
            LinearLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                webView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(webView)
            }
        }
        15 -> {
            val vector = captured as n0.e_2
            val items = vector.a
            val size = vector.c
            // Only the first vector.c entries of vector.a are visited. Slots past that count are
            // ignored.
            for (index in 0 until size) {
                (items[index] as U0.T_2).d()
            }
            Unit
        }
        16 -> {
            val scope = input as Lb.f_2
            scope.a = captured as Kb.n
            Unit
        }
        17 -> {
            val banks = input as List<SbpBank>?
            val source = banks ?: emptyList()
            val loader = captured as PaymentMethodsLoader
            val ordered = source.sortedWith(SortComparator(0)).toMutableList()
            // Move each preferred bank to the front of the list.
            for (code in loader.preferredCodes) {
                val index = ordered.indexOfFirst { it.code == code }
                if (index != -1) {
                    val bank = ordered[index]
                    ordered.removeAt(index)
                    ordered.add(0, bank)
                }
            }
            ordered
        }
        18 -> {
            val index = input as Int
            val state = captured as L.o_2
            state.S(index, state.d)
        }
        19 -> {
            // Delta is negated on entry and the consumed amount is negated on return, so the
            // caller sees both in its own sign.
            var delta = -(input as Float)
            var consumed = 0f
            val state = captured as L.C_2
            var result: L.r_2? = null
            // A negative delta needs state.d() and a positive one needs state.c(). Otherwise
            // nothing is consumed and 0 is returned. A zero delta always passes.
            if ((!(delta < 0f) || state.d()) && (!(delta > 0f) || state.c())) {
                if (!(Math.abs(state.h) <= 0.5f)) {
                    I.b_2.c("entered drag with non-zero pending scroll")
                }
                state.d = true
                // Small deltas build up in state.h until their total passes 0.5. Only the rounded
                // integer is applied to the layout.
                state.h += delta
                if (Math.abs(state.h) > 0.5f) {
                    val pending = state.h
                    val rounded = Math.round(pending)
                    // The move is accepted only when the current layout accepts the rounded amount
                    // and any previous layout in state.c does too. If either refuses, result stays
                    // null and the fallback path runs.
                    val moved = ((state.f as androidx.compose.runtime.MutableState).getValue() as L.r_2).f(rounded, !state.b)
                    if (moved != null) {
                        val previous = state.c
                        if (previous != null) {
                            val previousMoved = previous.f(rounded, true)
                            if (previousMoved != null) {
                                state.c = previousMoved
                                result = moved
                            }
                        } else {
                            result = moved
                        }
                    } else {
                        result = moved
                    }
                    if (result != null) {
                        state.g(result, state.b, true)
                        N.G_2.i(state.v)
                        state.i(pending - state.h, result)
                    } else {
                        state.k?.k()
                        state.i(pending - state.h, state.h())
                    }
                }
                // Any pending amount still above 0.5 is taken out of the reported consumption and
                // discarded. For a delta of 3.7 with 0.7 left over, 3.0 is consumed and -3.0 is
                // returned.
                if (!(Math.abs(state.h) <= 0.5f)) {
                    delta -= state.h
                    state.h = 0f
                }
                consumed = delta
            }
            -consumed
        }
        20 -> {
            (captured as L5.f_2).k = true
            Unit
        }
        21 -> {
            val preferences = input as v2.b_2
            val storage = captured as L9.j_2
            // A stored entry is changed only when its value is a Set. The count entry holds a
            // Long, so the loop leaves it alone.
            var count = 0L
            // Keep only today's entry in each stored set and count the sets that have it.
            for (entry in preferences.a().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as v2.e_2<Any?>
                    val days = entry.value as Set<*>
                    // The day key comes from storage.d at the current time. Sets that lack it are
                    // removed entirely at the line after the if.
                    val today = storage.d(System.currentTimeMillis())
                    if (days.contains(today)) {
                        val elements = arrayOf<Any?>(today)
                        val single = HashSet<Any?>(1)
                        val element = elements[0]
                        // Throws NullPointerException if storage.d returned null.
                        Objects.requireNonNull(element)
                        if (!single.add(element)) {
                            throw IllegalArgumentException("duplicate element: $element")
                        }
                        preferences.e(key, Collections.unmodifiableSet(single))
                        count += 1L
                        continue
                    }
                    preferences.d(key)
                }
            }
            val countKey = L9.j_2.c
            // A count of zero removes the count entry instead of storing 0.
            if (count == 0L) {
                preferences.d(countKey)
            } else {
                preferences.e(countKey, count)
            }
            null
        }
        22 -> {
            val index = input as Int
            (captured as M.v_2).c(index)
        }
        23 -> {
            var delta = -(input as Float)
            var consumed = 0f
            val state = captured as M.z_2
            var result: M.n? = null
            // Follows the same gated flow as kind 19. Here state.g is the pending amount, state.c
            // is the previous layout, and state.e holds the current layout.
            if ((!(delta < 0f) || state.d()) && (!(delta > 0f) || state.c())) {
                if (!(Math.abs(state.g) <= 0.5f)) {
                    I.b_2.c("entered drag with non-zero pending scroll")
                }
                // Unlike kind 19, no flag is set before the delta is added to the pending amount.
                state.g += delta
                if (Math.abs(state.g) > 0.5f) {
                    val pending = state.g
                    val rounded = pending.roundToInt()
                    val moved = ((state.e as androidx.compose.runtime.MutableState).getValue() as M.n).f(rounded, !state.b)
                    if (moved != null) {
                        val previous = state.c
                        if (previous != null) {
                            val previousMoved = previous.f(rounded, true)
                            if (previousMoved != null) {
                                state.c = previousMoved
                                result = moved
                            }
                        } else {
                            result = moved
                        }
                    } else {
                        result = moved
                    }
                    if (result != null) {
                        state.f(result, state.b, true)
                        N.G_2.i(state.r)
                        state.h(pending - state.g, result)
                    } else {
                        state.j?.k()
                        state.h(pending - state.g, state.g())
                    }
                }
                // Drops a leftover above 0.5 from both the pending amount and the returned
                // consumption.
                if (!(Math.abs(state.g) <= 0.5f)) {
                    delta -= state.g
                    state.g = 0f
                }
                consumed = delta
            }
            -consumed
        }
        24 -> {
            N.H_2(0, captured as N.I_2)
        }
        25 -> {
            N.H_2(2, captured as N.T_2)
        }
        26 -> {
            val registry = captured as u0.f_2?
            if (registry != null) registry.a(input) else true
        }
        27 -> {
            var delta = -(input as Float)
            var consumed = 0f
            val state = captured as O.y_2
            var result: O.p_2? = null
            // Follows the same gated flow as kind 19 over O.y_2. Here state.o is the pending
            // amount, state.b is the previous layout, and state.a is passed inverted to the move.
            if ((!(delta < 0f) || state.d()) && (!(delta > 0f) || state.c())) {
                if (!(Math.abs(state.o) <= 0.5f)) {
                    I.b_2.c("entered drag with non-zero pending scroll")
                }
                state.o += delta
                if (Math.abs(state.o) > 0.5f) {
                    val pending = state.o
                    val rounded = pending.roundToInt()
                    val layoutInfo = state.d as androidx.compose.runtime.MutableState
                    val moved = (layoutInfo.getValue() as O.p_2).f(rounded, !state.a)
                    if (moved != null) {
                        val previous = state.b
                        if (previous != null) {
                            val previousMoved = previous.f(rounded, true)
                            if (previousMoved != null) {
                                state.b = previousMoved
                                result = moved
                            }
                        } else {
                            result = moved
                        }
                    } else {
                        result = moved
                    }
                    if (result != null) {
                        state.f(result, state.a, true)
                        N.G_2.i(state.u)
                        state.h(pending - state.o, result)
                    } else {
                        // On a refused move, the layout currently held in state.d is passed on,
                        // not a moved one.
                        state.h?.k()
                        state.h(pending - state.o, layoutInfo.getValue() as O.p_2)
                    }
                }
                if (!(Math.abs(state.o) <= 0.5f)) {
                    delta -= state.o
                    state.o = 0f
                }
                consumed = delta
            }
            -consumed
        }
        28 -> {
            val delta = input as Float
            val container = captured as P.K_2
            val pageSize = container.b.o()
            val pagerState = container.b
            // A page size of 0 yields 0 pages and avoids a division by zero. Otherwise the delta
            // is in pages before roundToInt, so 2160 / 1080 = 2.
            val pageOffset = (if (pageSize != 0) delta / pagerState.o() else 0f).roundToInt()
            // The offset in pages is added to the current page from k(), passed through j, and
            // written into s. With k()=3, delta 2160 and page size 1080, page j(5) is written.
            val page = pagerState.j(pagerState.k() + pageOffset)
            (pagerState.s as androidx.compose.runtime.MutableIntState).intValue = page
            Unit
        }
        else -> {
            // Runs for every kind outside 0 to 28.
            val sheet = captured as Q6.C_2
            val confirmChange = sheet.a.c
            val target = Q6.b0_2.d
            // Nothing changes unless sheet.a.c accepts the target Q6.b0_2.d.
            if (confirmChange.invoke(target) as Boolean) {
                val state = sheet.a
                // When both a() and c() already equal the target, sheet.c is called. Otherwise the
                // state is asked to move there through d.
                if (state.a() == target && state.c() == target) {
                    sheet.c(target)
                } else {
                    state.d(target)
                }
            }
            Unit
        }
    }
}
