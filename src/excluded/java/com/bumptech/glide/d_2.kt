/*
 * Provides static helpers that work only on their arguments, apart from the values the composable
 * functions remember in the composer. They cover byte buffers, text cue sizing, accessibility
 * collection info, window insets, model mapping, packed Long pairs, XOR masking, array folding and
 * filtering, serialization descriptors, pointer gestures, bitmaps, text selection and composable
 * screens. Some helpers feed others: D and E both ask n whether children run across or down, a
 * composes b as its header row, and m delegates to l. Helpers that pack two values into a Long put
 * the first in the high 32 bits and the second in the low 32, as c does. The composable functions
 * must run inside composition, and each start call they make on the composer is matched by an end
 * call before they return.
 */
package com.bumptech.glide

import kotlin.math.roundToInt
import A.Z_2
import E0.Q_2
import F.H_2
import J.z0_2
import J.z_2
import Q0.E_2
import T.f0
import T.p0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.HandwritingGesture
import android.webkit.WebView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.L0_2
import androidx.compose.ui.platform.e1_2
import androidx.lifecycle.ViewModelStore
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.w1_2
import d1.p_2
import d1.u
import e0.d0_2
import e0.y_2
import app.factories.O_2
import app.search.ui.y4_2
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Reflection
import app.tasks2.E0_2
import androidx.compose.runtime.ComposerImpl
import pd.k0_2
import app.travel.model.S0_2
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Resort
import androidx.compose.ui.Modifier

/**
 * Has one abstract member, and every helper lives in the companion, so none of them needs an
 * instance.
 */
abstract class d_2 {

    companion object {

        /**
         * Shows block only the array of buffer.a between its b and c indices, as a ByteBuffer,
         * then consumes as many bytes as block read. ByteBuffer.wrap(array, offset, length) starts
         * at position start, so the count is the final position minus start. For b = 10 and c = 30
         * the view holds 20 bytes; a block that reads 5 leaves position 15, which gives bytesRead
         * 5 and buffer.j(5). An empty buffer is rejected before any view is made.
         */
        @JvmStatic
        fun A(source: id.i_2, block: Function1<Buffer, Unit>) {
            val buffer = source.e()
            if (buffer.x()) {
                throw IllegalArgumentException("Buffer is empty")
            }
            val head = buffer.a!!
            val start = head.b
            val length = head.c - start
            val nioBuffer: Buffer = ByteBuffer.wrap(head.a, start, length)
            block.invoke(nioBuffer)
            // A block that reads nothing leaves the count at 0, so the checks and the j call are
            // skipped. A block that moves the position below start gives a negative count and
            // throws.
            val bytesRead = nioBuffer.position() - start
            if (bytesRead != 0) {
                if (bytesRead < 0) {
                    throw IllegalStateException("Returned negative read bytes count")
                }
                // The count is checked against head.b() before it reaches buffer.j, so an overlong
                // read fails before any bytes are consumed.
                if (bytesRead > head.b()) {
                    throw IllegalStateException("Returned too many bytes")
                }
                buffer.j(bytesRead.toLong())
            }
        }

        /**
         * Resets builder.k to -Float.MAX_VALUE, the value C treats as unset, and builder.j to
         * Int.MIN_VALUE, then strips the size spans from the cue text. Text that is Spanned but
         * not Spannable is first copied into a SpannableString, because removeSpan needs a mutable
         * span set. Text without spans is left as it is.
         */
        @JvmStatic
        fun B(builder: O2.a_2) {
            builder.k = -3.4028235E38f
            builder.j = Int.MIN_VALUE
            val source = builder.a
            if (source is Spanned) {
                if (source !is Spannable) {
                    builder.a = SpannableString.valueOf(source)
                }
                val sp = builder.a as Spannable
                val len = sp.length

                // size spans are dropped so the text size is decided by the renderer
                for (span in sp.getSpans(0, len, Any::class.java)) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        sp.removeSpan(span)
                    }
                }
            }
        }

        /**
         * Turns a size value into an absolute one according to sizeType: 0 scales by innerHeight,
         * 1 scales by fullHeight, 2 returns the value unchanged, and any other type yields
         * -Float.MAX_VALUE. For example, type 0 with innerHeight 400 and value 0.25 gives 100.0,
         * and type 1 with fullHeight 500 gives 125.0.
         */
        @JvmStatic
        fun C(sizeType: Int, fullHeight: Int, innerHeight: Int, value: Float): Float {
            // The unset marker is returned before sizeType is examined, so multiplying can never
            // turn it into a real size.
            if (value == -3.4028235E38f) {
                return -3.4028235E38f
            }
            return when (sizeType) {
                0 -> value * innerHeight
                1 -> value * fullHeight
                2 -> value
                else -> -3.4028235E38f
            }
        }

        /**
         * Fills the collection info of a list or grid node. When the node carries u.f, its counts
         * a and b go to Yf.x_2.A and the children are not examined. Otherwise, and only for a node
         * holding u.e, the children from p_2.j(4, node) that carry u.H are gathered, and n picks
         * the orientation: a horizontal spread gives 1 row by N columns, and a vertical one gives
         * N rows by 1 column. Three children side by side give 1 by 3.
         */
        @JvmStatic
        fun D(
            info: b2.e_2,
            node: p_2
        ) {
            val rangeInfo = node.k().a.g(u.f) as d1.b_2?
            if (rangeInfo != null) {
                info.k(Yf.x_2.A(rangeInfo.a, rangeInfo.b, 0, false))
                return
            }

            val collectionChildren = ArrayList<p_2>()

            if (node.k().a.g(u.e) != null) {
                val children = p_2.j(4, node)
                for (i in 0 until children.size) {
                    val child = children[i] as p_2
                    if (child.k().a.c(u.H)) {
                        collectionChildren.add(child)
                    }
                }
            }

            // When no child qualifies, nothing is set. Letting the empty list through would give n
            // a list shorter than two, for which it returns true, so 1 by 0 would be reported.
            if (collectionChildren.isNotEmpty()) {
                val spread = n(collectionChildren)
                info.k(
                    Yf.x_2.A(
                        if (spread) 1 else collectionChildren.size,
                        if (spread) collectionChildren.size else 1,
                        0,
                        false
                    )
                )
            }
        }

        /**
         * Fills the item info of a node inside a collection parent. It counts siblings the same
         * way D does, so the row and column numbers agree with the counts D reports for the
         * parent.
         */
        @JvmStatic
        fun E(
            info: b2.e_2,
            node: p_2
        ) {
            if (node.k().a.g(u.g) != null) {
                throw ClassCastException()
            }

            // items outside a list or grid get no item info
            val parent = node.l() ?: return
            if (parent.k().a.g(u.e) == null) return

            // zero or negative spans are skipped
            val parentRangeInfo = parent.k().a.g(u.f) as d1.b_2?
            if (parentRangeInfo != null && (parentRangeInfo.a < 0 || parentRangeInfo.b < 0)) return

            // A node without u.H is not one of the counted items and gets no item info.
            if (!node.k().a.c(u.H)) return

            val collectionChildren = ArrayList<p_2>()
            val parentChildren = p_2.j(4, parent)
            // index is the number of qualifying siblings whose c.w() is smaller than this node's.
            // Position therefore follows that value rather than the order of the child list. For
            // siblings with values 3, 7 and 9, the node with 9 gets index 2. Equal values do not
            // count, so nodes with equal values receive the same index.
            var index = 0
            for (i in 0 until parentChildren.size) {
                val child = parentChildren[i] as p_2
                if (child.k().a.c(u.H)) {
                    collectionChildren.add(child)
                    if (child.c.w() < node.c.w()) {
                        index++
                    }
                }
            }
            if (collectionChildren.isNotEmpty()) {
                // A horizontal spread puts the index in the column and uses row 0, and a vertical
                // spread does the opposite. Both spans are passed as 1.
                val spread = n(collectionChildren)
                val rowIndex = if (spread) 0 else index
                val columnIndex = if (spread) index else 0
                // The value stored under u.H becomes the selected flag. A null value maps to
                // false, and a value that is not a Boolean fails the cast below.
                val selected = node.k().a.g(u.H)
                info.a.setCollectionItemInfo(
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        /* rowIndex = */ rowIndex,
                        /* rowSpan = */ 1,
                        /* columnIndex = */ columnIndex,
                        /* columnSpan = */ 1,
                        /* heading = */ false,
                        /* selected = */ (selected ?: false) as Boolean
                    )
                )
            }
        }

        /**
         * Chooses how window content fits the system bars, depending on the platform level. API 35
         * and up hands the work to T1.b_2.f, and API 30 and up hands it to T1.b_2.e. Only older
         * levels edit systemUiVisibility directly: true clears the 0x700 bits, false sets them,
         * and all other visibility bits keep their values.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun F(window: Window, decorFitsSystemWindows: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            when {
                sdk >= 35 -> {
                    T1.b_2.f(window, decorFitsSystemWindows)
                }

                sdk >= 30 -> {
                    T1.b_2.e(window, decorFitsSystemWindows)
                }

                else -> {
                    // older releases toggle the stable/fullscreen layout flags on the decor view
                    val decorView = window.decorView
                    val systemUiVisibility = decorView.systemUiVisibility
                    decorView.systemUiVisibility = if (decorFitsSystemWindows) {
                        systemUiVisibility and 0x700.inv()
                    } else {
                        systemUiVisibility or 0x700
                    }
                }
            }
        }

        /**
         * Reads one attribute from the platform Animation_Activity style and returns its resource
         * id, or -1 when the style gives no resource for it. The TypedArray is recycled after the
         * single read, because a recycled array must not be touched again.
         */
        @JvmStatic
        fun G(attr: Int, context: Context): Int {
            val typedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            val resourceId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return resourceId
        }

        /**
         * Copies the location fields a, b and c into a new rj.i_2 in the same order, without
         * changing any value.
         */
        @JvmStatic
        fun H(location: ej.h_2): rj.i_2 {
            return rj.i_2(location.a, location.b, location.c)
        }

        /**
         * Maps a travel model entry into a new Hotel. Country and Resort are rebuilt from their
         * two fields each rather than shared. Position is split into the q and r fields.
         */
        @JvmStatic
        fun I(source: S0_2): Hotel {
            val hotel = Hotel()
            hotel.a = source.j
            hotel.b = source.k
            val country = source.m
            hotel.u = Country(country.b, country.c)
            val resort = source.l
            hotel.v = Resort(resort.a, resort.b)
            hotel.c = source.t
            hotel.J = source.u.a()

            // Each nullable detail is converted and assigned only when it is present. A null
            // leaves the matching Hotel field at the value Hotel() gave it.
            val details = source.p
            val b = details.b
            if (b != null) hotel.d = b.toInt()
            val c = details.c
            if (c != null) hotel.e = c.toInt()
            val a = details.a
            if (a != null) hotel.x = a.toInt()
            val e = details.e
            if (e != null) hotel.y = e.toInt()
            val d = details.d
            if (d != null) hotel.f = d.toInt()

            hotel.g = source.n
            val q = source.q
            if (q != null) hotel.i = q.toDouble()
            hotel.j = source.A
            // The lists are copied into new ArrayLists. Later edits to the Hotel's lists therefore
            // do not reach the source model, and edits to the source do not reach the Hotel.
            hotel.k = ArrayList(source.B)
            hotel.p(ArrayList(source.r))
            hotel.p = ArrayList(source.v)

            val position = source.o
            hotel.q = position.a
            hotel.r = position.b

            val w = source.w
            if (w != null) hotel.C = w.toInt()
            hotel.D = source.x
            val s = source.s
            if (s != null) hotel.E = s.toInt()

            return hotel
        }

        /**
         * Reads a Long holding two ints, the first in the high 32 bits and the second in the low
         * 32. It converts each int to a float and packs the raw float bits back into the same
         * halves. For ints 3 and 4 the result is 0x40400000_40800000, the IEEE bits of 3.0f and
         * 4.0f.
         */
        @JvmStatic
        fun J(packed: Long): Long {
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            val low = (packed and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong()
            // The low half is masked because a negative float has a negative bit pattern, and
            // widening it to Long would otherwise fill the high half with ones.
            return (low and 0xFFFFFFFFL) or (high shl 32)
        }

        /**
         * XORs each byte of each range the cursor visits with key, repeating the key as needed.
         * The key position carries across ranges, so the masking is continuous. With a 3-byte key
         * and a first range of 4 bytes, those bytes use key[0], key[1], key[2] and key[0], and the
         * next range starts with key[1]. A second run with the same key from the same start
         * restores the bytes, since XOR with the same value cancels out.
         */
        @JvmStatic
        fun K(cursor: Kd.h_2, key: ByteArray) {
            val keyLength = key.size
            var keyIndex = 0
            var offset: Long
            // Each pass works on cursor.e from cursor.f up to cursor.g. pos is a local copy, so
            // cursor.f and cursor.g still describe the whole range when the next offset is
            // computed.
            do {
                val data = cursor.e
                var pos = cursor.f
                val limit = cursor.g
                if (data != null) {
                    while (pos < limit) {
                        // The modulo runs before each use, so keyIndex wraps to 0 after key.size
                        // bytes. An empty key throws ArithmeticException here as soon as a byte is
                        // reached.
                        keyIndex %= keyLength
                        data[pos] = (data[pos].toInt() xor key[keyIndex].toInt()).toByte()
                        pos++
                        keyIndex++
                    }
                }
                val currentOffset = cursor.d
                val buffer = cursor.a!!
                if (currentOffset == buffer.b) {
                    throw IllegalStateException("no more bytes")
                }
                // The next offset is the current one plus the length of the range just processed,
                // or 0 when the cursor reports -1. The loop ends once cursor.f returns -1 for that
                // offset.
                offset = cursor.d
            } while (cursor.f(if (offset == -1L) 0L else offset + (cursor.g - cursor.f)) != -1)
        }

        /**
         * Returns field u of the entry at index in source.m when primary is true, and field v
         * otherwise. An index outside the list throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun L(primary: Boolean, source: M.n, index: Int): Int {
            if (primary) {
                return ((source.m as List<*>)[index] as M.o_2).u
            }
            return ((source.m as List<*>)[index] as M.o_2).v
        }

        /**
         * Folds the present elements of the array into one value with a callback, taking an
         * optional initial value as the second argument. The callback argument is evaluated first
         * and must yield an h_2. An initial value that evaluates to f_2 is rejected. Each callback
         * call receives the accumulator, the element, the index as a g_2 number and the array
         * itself. A result of type f_2 aborts the fold with an exception.
         */
        @JvmStatic
        fun M(
            thisArray: com.google.android.gms.internal.measurement.d_2,
            ca: O4.i_2,
            args: ArrayList<*>,
            iterateRight: Boolean
        ): com.google.android.gms.internal.measurement.n? {
            var step = -1
            E1_2.J(1, "reduce", args)
            E1_2.K("reduce", 2, args)
            val callbackArg = args[0] as com.google.android.gms.internal.measurement.n
            val callback = (ca.b as t_2).c(ca, callbackArg)
            if (callback !is com.google.android.gms.internal.measurement.h_2) {
                throw IllegalArgumentException("Callback should be a method")
            }
            var accumulator: com.google.android.gms.internal.measurement.n?
            if (args.size == 2) {
                val initialArg = args[1] as com.google.android.gms.internal.measurement.n
                accumulator = (ca.b as t_2).c(ca, initialArg)
                if (accumulator is com.google.android.gms.internal.measurement.f_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // Without an initial value there must be a first element to seed the accumulator,
                // so an empty array throws instead of returning null.
                if (thisArray.r() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }
                accumulator = null
            }
            val size = thisArray.r()
            // With iterateRight true, the index walks upward from 0 with step 1. With false, it
            // walks down from size - 1 with step -1.
            var i = if (iterateRight) 0 else size - 1
            val last = if (iterateRight) size - 1 else 0
            if (iterateRight) {
                step = 1
            }
            // With no initial value, the element at the starting index becomes the accumulator and
            // the fold moves on to the next index. Three elements therefore lead to two callback
            // calls.
            if (accumulator == null) {
                accumulator = thisArray.v(i)
                i += step
            }
            // (last - i) * step stays non-negative until i passes last in the walking direction.
            // For size 3 walking up, i runs 0, 1, 2 and stops at 3, because (2 - 3) * 1 is -1.
            // Walking down, i runs 2, 1, 0 and stops at -1, because (0 - (-1)) * -1 is -1.
            while ((last - i) * step >= 0) {
                // Indexes for which x reports no element are skipped without a callback call, so
                // they leave the accumulator unchanged.
                if (thisArray.x(i)) {
                    val element = thisArray.v(i)
                    accumulator = callback.a(
                        ca,
                        Arrays.asList(
                            accumulator,
                            element,
                            com.google.android.gms.internal.measurement.g_2(i.toDouble()),
                            thisArray
                        )
                    )
                    if (accumulator is com.google.android.gms.internal.measurement.f_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                i += step
            }
            return accumulator
        }

        /**
         * Helper to filter array elements based on predicate result
         */
        @JvmStatic
        fun N(
            thisArray: com.google.android.gms.internal.measurement.d_2,
            ca: O4.i_2,
            callback: m_2,
            stopValue: Boolean?,
            passValue: Boolean?,
        ): com.google.android.gms.internal.measurement.d_2 {
            // Walks the indexes given by thisArray.q(), calls the callback on each present element
            // with the element, its index as a g_2 number and the array, and collects the results
            // in a new array. The value stored is the callback's result, not the element, and it
            // keeps the index it had in thisArray.
            val result = com.google.android.gms.internal.measurement.d_2()
            val iterator = thisArray.q()
            while (iterator.hasNext()) {
                val intValue = iterator.next() as Int
                if (!thisArray.x(intValue)) {
                    continue
                }
                val element = thisArray.v(intValue)
                val value = callback.a(
                    ca,
                    Arrays.asList(
                        element,
                        com.google.android.gms.internal.measurement.g_2(intValue.toDouble()),
                        thisArray
                    )
                )
                // The stop check comes before the pass check, so the result that ends the loop is
                // never stored. When passValue is null, every result that does not stop the loop
                // is kept.
                if (value.h().equals(stopValue)) {
                    break
                }
                if (passValue != null && !value.h().equals(passValue)) {
                    continue
                }
                result.w(intValue, value)
            }
            return result
        }

        /**
         * Draws an expandable section as a column: b draws the header, and an animated container
         * shows or hides the content following expanded. The column has a border, the shape from
         * Ki.f_2.a and a background colour that depends on expanded. Bit 8 of defaults means no
         * subtitle was given, so null is used; bit 0x10 means no style was given, so gi.a_2.b is
         * used. The expandable and clickable parameters are not read while composing, and after a
         * full run both are passed on as true to the restart lambda.
         */
        @JvmStatic
        fun a(
            modifier: Modifier,
            expanded: Boolean,
            title: String,
            subtitle: String?,
            style: gi.b_2?,
            expandable: Boolean,
            bordered: Boolean,
            clickable: Boolean,
            onChangeExpandedStateClick: Function0<Unit>,
            content: androidx.compose.runtime.internal.ComposableLambda,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val currentComposer = composer as ComposerImpl
            currentComposer.startRestartGroup(-113555954)
            // Each argument gets its own group of bits in dirty. 4 records that the composer
            // reported a change and 2 that it reported none. Bits the caller already set in
            // changed are kept, and the composer is not asked again for that argument.
            var dirty = if ((changed and 6) == 0) {
                (if (currentComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(expanded)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(title)) 256 else 128)
            }
            val subtitleDefault = defaults and 8
            var currentSubtitle = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(subtitle)) 2048 else 1024)
            }
            val styleDefault = defaults and 0x10
            var currentStyle = style
            if (styleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(style)) 16384 else 8192)
            }
            val withDefaults = dirty or 0x30000
            val dirtyFull = (if ((changed and 0x180000) == 0) {
                withDefaults or (if (currentComposer.changed(bordered)) 1048576 else 524288)
            } else {
                withDefaults
            }) or 0x36c00000
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (currentComposer.changedInstance(onChangeExpandedStateClick)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (currentComposer.changedInstance(content)) 32 else 16)
            }
            var isExpandable = expandable
            var isClickable = clickable
            // The body runs unless the dirty bits show every argument as unchanged, and
            // shouldExecute makes the final decision. On a skip, skipToGroupEnd keeps the output
            // this group produced last time.
            if (currentComposer.shouldExecute((dirtyFull and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18, dirtyFull and 1)
            ) {
                val empty = androidx.compose.ui.Modifier
                if (subtitleDefault != 0) {
                    currentSubtitle = null
                }
                val defaultStyle = gi.a_2.b
                if (styleDefault != 0) {
                    currentStyle = defaultStyle
                }
                val shape = (currentComposer.consume(Ki.f_2.a) as Ki.e_2).d
                // The remembered border modifier is rebuilt only when style, bordered or expanded
                // is reported changed, or on the first run, when nothing is remembered yet.
                val styleChanged = 0xe000 and dirtyFull
                val expandedChanged = dirtyFull and 0x70
                val invalid = (if (styleChanged == 16384) 1 else 0) or
                        (if ((dirtyFull and 0x380000) == 1048576) 1 else 0) or
                        (if (expandedChanged == 32) 1 else 0)
                var cached = currentComposer.rememberedValue()
                if (invalid != 0 || cached === androidx.compose.runtime.Composer.Empty) {
                    cached = E1_2.n(empty, Bi.b_2.S, shape)
                    // the border is only drawn for the default style or while collapsed
                    if (!bordered || (currentStyle != defaultStyle && expanded)) {
                        cached = empty
                    }
                    currentComposer.updateRememberedValue(cached)
                }
                val borderModifier = cached as Modifier
                // A caller that passes a null style must also set bit 0x10 of defaults; otherwise
                // currentStyle is still null here and the !! throws.
                val colors = currentStyle!!.a(currentComposer)
                val shifted = dirtyFull shr 3
                val background = colors.a(expanded, currentComposer, shifted and 0xe)
                val columnModifier = androidx.compose.foundation.a_2.b(
                    a.a_2.q(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f).j(borderModifier), shape),
                    (background.value as androidx.compose.ui.graphics.Color).value.toLong(),
                    Q_2.a
                )
                val columnPolicy = z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, currentComposer, 0)
                val keyHash = currentComposer.compositeKeyHashCode
                // The 64-bit key hash is folded into an int by XORing its two halves. A hash of
                // 0x00000001_00000002 becomes 1 xor 2 = 3.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = currentComposer.currentCompositionLocalMap
                val materialized = x0.a_2.c(currentComposer, columnModifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                // From here to the matching endNode, the composer builds or reuses one layout
                // node. A new node is created only while inserting, and then the measure policy,
                // locals, key hash and modifier are applied in that order.
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(constructor)
                } else {
                    currentComposer.useNode()
                }
                app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, currentComposer)
                app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, currentComposer)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied again only when inserting or when the remembered hash
                // differs, so an unchanged node keeps its hash with no extra work.
                if (currentComposer.inserting || currentComposer.rememberedValue() != compositeKeyHash) {
                    run { currentComposer.updateRememberedValue(compositeKeyHash); currentComposer.apply(compositeKeyHash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, currentComposer)
                // The header gets no badge and no trailing content from here. The packed flags
                // pass this call's change bits on to b, so b can skip the arguments that did not
                // change.
                b(
                    empty, expanded, title, currentSubtitle, currentStyle, null, null, onChangeExpandedStateClick,
                    currentComposer,
                    expandedChanged or 6 or (dirtyFull and 0x380) or (dirtyFull and 0x1c00) or styleChanged or
                            (0x70000 and dirtyFull) or (shifted and 0x380000) or (0x1c00000 and shifted) or
                            (0xe000000 and shifted) or ((dirty1 shl 27) and 0x70000000)
                )
                // The body's padding takes currentStyle.b plus the spacing e from Ki.c_2.a as its
                // first value and the spacing e again as its third, which keeps the content in
                // line with the header text.
                val contentModifier = a.a_2.q(androidx.compose.foundation.layout.d_2.c(empty, 1.0f), shape)
                val spacing = Ki.c_2.a
                val startPadding = (currentComposer.consume(spacing) as Ki.d_2).e
                androidx.compose.animation.b_2.e(
                    expanded,
                    androidx.compose.foundation.layout.c_2.n(
                        contentModifier,
                        currentStyle.b(currentComposer) + startPadding,
                        0.0f,
                        (currentComposer.consume(spacing) as Ki.d_2).e,
                        0.0f,
                        10
                    ),
                    Z_2.b(null, 15),
                    Z_2.g(null, 15),
                    null,
                    androidx.compose.runtime.internal.composableLambda(currentComposer, -1675360676, true, Yh.d_2(content, 2)),
                    currentComposer,
                    0x186c06 or expandedChanged,
                    16
                )
                currentComposer.endNode()
                // These two flags only feed the restart lambda below; nothing drawn above reads
                // them.
                isExpandable = true
                isClickable = true
            } else {
                currentComposer.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only when this group can be recomposed on its own.
            // The lambda receives the values used in this run, including the subtitle and style
            // after defaults were applied.
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(gi.d_2(
                    modifier, expanded, title, currentSubtitle, currentStyle, isExpandable, bordered,
                    isClickable, onChangeExpandedStateClick, content, changed, changed1, defaults
                ))
            }
        }

        /**
         * Draws the header row of a section: a rotating chevron, the title with an optional
         * subtitle and badge, and optional trailing content. The row calls
         * onChangeExpandedStateClick when it is clicked. The chevron rotation animates toward 90
         * degrees when expanded and toward 0 when collapsed. Badge and trailing are read through
         * rememberUpdatedState, so the latest lambdas are used.
         */
        @JvmStatic
        fun b(
            modifier: Modifier,
            expanded: Boolean,
            title: String,
            subtitle: String?,
            style: gi.b_2,
            badge: Function2<androidx.compose.runtime.Composer, Int, Unit>?,
            trailing: Function2<androidx.compose.runtime.Composer, Int, Unit>?,
            onChangeExpandedStateClick: Function0<Unit>,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val currentComposer = composer as ComposerImpl
            currentComposer.startRestartGroup(1509342710)
            var dirty = if ((changed and 6) == 0) {
                (if (currentComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(expanded)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(subtitle)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(style)) 16384 else 8192)
            }
            // These two slots compare the constant true, so after the first run they report no
            // change.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(true)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(true)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(badge)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(trailing)) 67108864 else 33554432)
            }
            val dirtyFull = if ((0x30000000 and changed) == 0) {
                dirty or (if (currentComposer.changedInstance(onChangeExpandedStateClick)) 536870912 else 268435456)
            } else {
                dirty
            }
            if (currentComposer.shouldExecute((dirtyFull and 0x12492493) != 306783378, dirtyFull and 1)) {
                val empty = androidx.compose.ui.Modifier
                val rotation = B.j_2.b(
                    if (expanded) 90.0f else 0.0f, null, "ds_accordion_chevron_rotation", currentComposer, 3072, 22
                )
                val badgeState = app.tasks2.ComposerUtils.rememberUpdatedState(badge, currentComposer)
                val trailingState = app.tasks2.ComposerUtils.rememberUpdatedState(trailing, currentComposer)
                val fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                // The interaction source is created once, stored with updateRememberedValue and
                // handed back on later runs, so the clickable modifier keeps receiving the same
                // instance.
                val interactionSource = currentComposer.rememberedValue()
                val clickableModifier = androidx.compose.foundation.a_2.c(
                    fillWidth,
                    (if (interactionSource === androidx.compose.runtime.Composer.Empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else interactionSource) as androidx.compose.foundation.interaction.MutableInteractionSource,
                    null,
                    true,
                    null,
                    onChangeExpandedStateClick,
                    24
                )
                val spacing = Ki.c_2.a
                val paddedModifier = androidx.compose.foundation.layout.c_2.j(
                    clickableModifier,
                    (currentComposer.consume(spacing) as Ki.d_2).e
                )
                val centerVertically = androidx.compose.ui.Alignment.Top
                val arrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                val rowPolicy = z0_2.a(arrangement, centerVertically, currentComposer, 54)
                val rowKey = currentComposer.compositeKeyHashCode
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = currentComposer.currentCompositionLocalMap
                val rowModifier = x0.a_2.c(currentComposer, paddedModifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Three layout nodes are nested here: the outer row with padding and click
                // handling, an inner weighted row, and a text row inside that. The text row and
                // the inner row are closed together after the badge, and the outer row is closed
                // at the very end.
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(constructor)
                } else {
                    currentComposer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                app.tasks2.ComposerUtils.set(rowPolicy, setMeasurePolicy, currentComposer)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                app.tasks2.ComposerUtils.set(rowLocals, setLocals, currentComposer)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (currentComposer.inserting || currentComposer.rememberedValue() != rowHash) {
                    run { currentComposer.updateRememberedValue(rowHash); currentComposer.apply(rowHash, setKeyHash) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                app.tasks2.ComposerUtils.set(rowModifier, setModifier, currentComposer)

                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                val innerWeight = LayoutWeightElement(true, if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f)
                val innerPolicy = z0_2.a(arrangement, centerVertically, currentComposer, 54)
                val innerKey = currentComposer.compositeKeyHashCode
                val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
                val innerLocals = currentComposer.currentCompositionLocalMap
                val innerModifier = x0.a_2.c(currentComposer, innerWeight)
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(constructor)
                } else {
                    currentComposer.useNode()
                }
                app.tasks2.ComposerUtils.set(innerPolicy, setMeasurePolicy, currentComposer)
                app.tasks2.ComposerUtils.set(innerLocals, setLocals, currentComposer)
                if (currentComposer.inserting || currentComposer.rememberedValue() != innerHash) {
                    run { currentComposer.updateRememberedValue(innerHash); currentComposer.apply(innerHash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(innerModifier, setModifier, currentComposer)

                // The chevron icon also receives onChangeExpandedStateClick, so tapping it toggles
                // the section just like tapping the row. The icon and its following spacer share
                // one replace group.
                currentComposer.startReplaceGroup(-2015493056)
                val chevronModifier = android.support.v4.media.session.a_2.b0(
                    empty,
                    (rotation.value as Number).toFloat()
                )
                val chevronSize = pi.c_2.M
                pi.a_2.a(
                    chevronModifier, sk.a_2.I0, chevronSize, style.a(currentComposer).e, true, null,
                    onChangeExpandedStateClick, currentComposer,
                    ((dirtyFull shr 3) and 0xe000) or 0x30180 or ((dirtyFull shr 9) and 0x380000), 0
                )
                J.g_2.d(
                    currentComposer,
                    androidx.compose.foundation.layout.d_2.o(empty, (currentComposer.consume(spacing) as Ki.d_2).c)
                )
                currentComposer.endReplaceGroup()

                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                val textWeight = LayoutWeightElement(true, if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f)
                val centerStart = androidx.compose.ui.Alignment.CenterVertically
                val textPolicy = z0_2.a(
                    J.m_2.g((currentComposer.consume(spacing) as Ki.d_2).c),
                    centerStart,
                    currentComposer,
                    48
                )
                val textKey = currentComposer.compositeKeyHashCode
                val textHash = (textKey xor (textKey ushr 32)).toInt()
                val textLocals = currentComposer.currentCompositionLocalMap
                val textModifier = x0.a_2.c(currentComposer, textWeight)
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(constructor)
                } else {
                    currentComposer.useNode()
                }
                app.tasks2.ComposerUtils.set(textPolicy, setMeasurePolicy, currentComposer)
                app.tasks2.ComposerUtils.set(textLocals, setLocals, currentComposer)
                if (currentComposer.inserting || currentComposer.rememberedValue() != textHash) {
                    run { currentComposer.updateRememberedValue(textHash); currentComposer.apply(textHash, setKeyHash) }
                }
                app.tasks2.ComposerUtils.set(textModifier, setModifier, currentComposer)

                val titleStyle = style.d(currentComposer)
                y4_2.b(
                    title, empty, style.a(currentComposer).c, 0L, null, null, null, 0L, null, 0L, 2, false, 0, 0,
                    null, titleStyle, currentComposer, ((dirtyFull shr 6) and 0xe) or 0x30, 384, 126968
                )
                // Present and absent subtitles use different group keys. Switching between them
                // replaces the group instead of reusing slots meant for the other case. Badge and
                // trailing content follow the same pattern.
                if (subtitle == null) {
                    currentComposer.startReplaceGroup(507842048)
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(507842049)
                    val subtitleStyle = style.c(currentComposer)
                    y4_2.b(
                        subtitle, null, style.a(currentComposer).d, 0L, null, null, null, 0L, null, 0L, 2, false, 1,
                        0, null, subtitleStyle, currentComposer, 0, 24960, 110586
                    )
                    currentComposer.endReplaceGroup()
                }
                @Suppress("UNCHECKED_CAST")
                val badgeContent = badgeState.value as Function2<androidx.compose.runtime.Composer, Int, Unit>?
                if (badgeContent == null) {
                    currentComposer.startReplaceGroup(508192627)
                } else {
                    currentComposer.startReplaceGroup(508192628)
                    // The badge is composed inside the text row, after the title and subtitle.
                    badgeContent.invoke(currentComposer, 0)
                }
                currentComposer.endReplaceGroup()
                currentComposer.endNode()
                currentComposer.endNode()

                @Suppress("UNCHECKED_CAST")
                val trailingContent = trailingState.value as Function2<androidx.compose.runtime.Composer, Int, Unit>?
                if (trailingContent == null) {
                    currentComposer.startReplaceGroup(1687094063)
                } else {
                    currentComposer.startReplaceGroup(1687094064)
                    J.g_2.d(
                        currentComposer,
                        androidx.compose.foundation.layout.d_2.o(empty, (currentComposer.consume(spacing) as Ki.d_2).c)
                    )
                    trailingContent.invoke(currentComposer, 0)
                }
                currentComposer.endReplaceGroup()
                currentComposer.endNode()
            } else {
                currentComposer.skipToGroupEnd()
            }
            // The lambda passed to updateScope receives every argument of this call, so the header
            // can be recomposed on its own.
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(gi.e_2(
                    modifier, expanded, title, subtitle, style, badge, trailing, onChangeExpandedStateClick, changed
                ))
            }
        }

        /**
         * Packs two ints into a Long, high in the upper 32 bits and low in the lower 32. The low
         * value is masked first so its sign does not spread into the upper half: c(1, 2) gives
         * 0x00000001_00000002, and c(0, -1) gives 0x00000000_FFFFFFFF.
         */
        @JvmStatic
        fun c(high: Int, low: Int): Long =
            (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)

        /**
         * Shows the page at redirectUrl in a WebView whose height comes from the window. The
         * height state is computed again whenever the window size is reported changed. The WebView
         * is created again only when redirectUrl or the context changes, so other recompositions
         * keep the page already loaded.
         */
        @JvmStatic
        fun d(modifier: Modifier, redirectUrl: String, composer: androidx.compose.runtime.Composer, changed: Int) {
            var currentModifier = modifier
            val currentComposer = composer as ComposerImpl
            currentComposer.startRestartGroup(-1384005082)
            val dirty = changed or 6 or (if (currentComposer.changed(redirectUrl)) 32 else 16)
            if (currentComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                currentModifier = androidx.compose.ui.Modifier
                val context = currentComposer.consume(androidx.compose.ui.platform.LocalContext) as Context
                val containerSize = (currentComposer.consume(androidx.compose.ui.platform.LocalWindowInfo) as L0_2).a()
                val density = currentComposer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                val sizeChanged = currentComposer.changed(containerSize)
                var cachedHeight = currentComposer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The window size packs two ints, and this code takes the low 32 bits as the
                // height. A low half of 2000 gives 1600, which is then converted by density.L.
                if (sizeChanged || cachedHeight === empty) {
                    // the page takes 80% of the window height
                    val height = density.L(((containerSize and 0xFFFFFFFFL).toInt() * 0.8).toInt())
                    cachedHeight = androidx.compose.runtime.mutableStateOf(t1.f_2(height))
                    currentComposer.updateRememberedValue(cachedHeight)
                }
                val heightState = cachedHeight as MutableState
                val invalid = ((dirty and 0x70) == 32) or currentComposer.changed(context)
                var cachedView = currentComposer.rememberedValue()
                if (invalid || cachedView === empty) {
                    // The clearing of cache, history and SSL preferences sits in this branch, so
                    // it happens only for a freshly created view and before its first loadUrl.
                    val view = WebView(context)
                    cachedView = view
                    val settings = view.settings
                    settings.javaScriptEnabled = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    settings.domStorageEnabled = true
                    settings.defaultTextEncodingName = "utf-8"
                    view.clearCache(true)
                    view.clearHistory()
                    view.clearSslPreferences()
                    view.loadUrl(redirectUrl)
                    currentComposer.updateRememberedValue(cachedView)
                }
                val webView = cachedView as WebView
                G4.t_2.d(
                    J.g_2.k(
                        Q1.h_2.Z(
                            androidx.compose.foundation.layout.d_2.d(
                                currentModifier,
                                (heightState.value as t1.f_2).a
                            ),
                            Q1.h_2.X(0, currentComposer, 1),
                            false,
                            true,
                            true
                        )
                    ),
                    webView,
                    currentComposer,
                    0
                )
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Xh.j_2(currentModifier, redirectUrl, changed, 2))
            }
        }

        /**
         * Draws a price chip whose icon and text depend on the price's subclass, and passes
         * selected on to c_2.b. Both values are remembered: the icon is chosen again only when
         * price changes, and the text is rebuilt when price or the context changes. A subclass
         * other than j_2, i_2 or h_2 throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun e(modifier: Modifier, price: Ch.k_2, selected: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) {
            val currentComposer = composer as ComposerImpl
            currentComposer.startRestartGroup(-193588915)
            var dirty = if ((changed and 6) == 0) {
                (if (currentComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(price)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(selected)) 256 else 128)
            }
            if (currentComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val context = currentComposer.consume(androidx.compose.ui.platform.LocalContext) as Context
                val priceChanged = dirty and 0x70
                var cachedIcon = currentComposer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (priceChanged == 32 || cachedIcon === empty) {
                    cachedIcon = when (price) {
                        is Ch.j_2 -> sk.a_2.D9
                        is Ch.i_2 -> sk.a_2.E9
                        is Ch.h_2 -> sk.a_2.F9
                        else -> throw NoWhenBranchMatchedException()
                    }
                    currentComposer.updateRememberedValue(cachedIcon)
                }
                val icon = cachedIcon as ib.b_2
                val invalid = currentComposer.changed(context) or (priceChanged == 32)
                var cachedText = currentComposer.rememberedValue()
                if (invalid || cachedText === empty) {
                    // j_2 and i_2 format their a or b amount with b9.a_2.T and append a space and
                    // the ruble sign. h_2 has no amount and shows a resource string resolved with
                    // the current context, which is why the context is part of the cache check.
                    val text: String = when (price) {
                        is Ch.j_2 -> b9.a_2.T(price.a) + " \u20bd"
                        is Ch.i_2 -> b9.a_2.T(price.b) + " \u20bd"
                        is Ch.h_2 -> U7.e_2.g(kb.f_2.a, sk.a_2.C9).a(context)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    cachedText = androidx.compose.runtime.mutableStateOf(text)
                    currentComposer.updateRememberedValue(cachedText)
                }
                val textState = cachedText as MutableState
                c_2.b(
                    modifier, null, false, false, false, selected, null, null,
                    androidx.compose.runtime.internal.composableLambda(currentComposer, 1693322497, true, E2.a_2(price, icon, textState, 14)),
                    currentComposer, (dirty and 0xe) or 0x6006000 or ((dirty shl 9) and 0x70000), 206
                )
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Ai.e_2(modifier, price, selected, changed, 4))
            }
        }

        /**
         * Lays out one full-width item for each entry of types through
         * android.support.v4.media.session.a_2.h, drawing each item with the lambda built from
         * types. The list is recomposed only when types is reported changed.
         */
        @JvmStatic
        fun f(modifier: androidx.compose.ui.Modifier, types: kotlinx.collections.immutable.ImmutableList, composer: androidx.compose.runtime.Composer, changed: Int) {
            var currentModifier = modifier
            val currentComposer = composer as ComposerImpl
            currentComposer.startRestartGroup(-1450310613)
            val dirty = changed or 6 or (if (currentComposer.changed(types)) 32 else 16)
            if (currentComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                currentModifier = androidx.compose.ui.Modifier
                android.support.v4.media.session.a_2.h(
                    androidx.compose.foundation.layout.d_2.c(currentModifier, 1.0f),
                    types.size,
                    0L,
                    null,
                    0.0f,
                    androidx.compose.runtime.internal.composableLambda(currentComposer, -1100887522, true, hh.e_2(1, types)),
                    currentComposer,
                    1572864,
                    60
                )
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(eh.i_2(currentModifier, types, changed, 3))
            }
        }

        /**
         * Creates a descriptor of kind nd.e_2.k for serialName after two checks. The name must not
         * be blank, and no serializer in k0_2.a.values may already use it as its descriptor name.
         * A clash throws with the simple class name of the serializer that owns the name, so the
         * new descriptor cannot shadow an existing one.
         */
        @JvmStatic
        fun g(serialName: String): pd.j0_2 {
            val kind = nd.e_2.k
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val iterator = (k0_2.a.values as mc.h_2).iterator()
            while (iterator.hasNext()) {
                val serializer = iterator.next() as kotlinx.serialization.KSerializer
                if (serialName == serializer.descriptor.a()) {
                    throw IllegalArgumentException(
                        (
                            fa.a_2.n(
                                "\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                                serialName,
                                " there already exists "
                            ).append(Reflection.getOrCreateKotlinClass(serializer.javaClass).simpleName)
                                .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                                .toString()
                        ).trimIndent()
                    )
                }
            }
            return pd.j0_2(serialName, kind)
        }

        /**
         * Suspends until a Main-pass pointer event arrives in which every change passes Q0.p_2.a,
         * then returns that event. An event with no changes counts as matching. Events that fail
         * the check are dropped and the wait goes on, so the call ends only on a matching event or
         * on cancellation.
         */
        @JvmStatic
        suspend fun h(scope: E_2): Q0.j_2 {
            var event = scope.b(Q0.k_2.Main) as Q0.j_2
            while (true) {
                val changes = event.a as List<*>
                var allMatch = true
                for (index in 0 until changes.size) {
                    if (!Q0.p_2.a(changes[index] as Q0.q_2)) {
                        allMatch = false
                        break
                    }
                }
                if (allMatch) {
                    return event
                }
                event = scope.b(Q0.k_2.Main) as Q0.j_2
            }
        }

        /**
         * Handles one press for text selection: it counts consecutive clicks, picks the selection
         * granularity from the count, starts the selection and then follows the drag. A press
         * counts as a repeat when it comes within viewConfiguration.a() of the previous one and
         * lies closer than the slop; otherwise the count restarts at 1. With a limit of 300 and
         * two nearby presses 200 apart, the count becomes 2, so words are selected.
         */
        @JvmStatic
        suspend fun i(scope: E_2, observer: D1_2, clickCounter: Ad.i_2, downEvent: Q0.j_2) {
            val previous = clickCounter.d as Q0.q_2?
            val current = (downEvent.a as List<*>)[0] as Q0.q_2
            if (previous != null) {
                val timeDelta = current.b - previous.b
                val viewConfiguration = clickCounter.c as e1_2
                if (timeDelta < viewConfiguration.a()) {
                    // When the previous change has type i equal to 2, the slop is multiplied by
                    // H_2.a; other types use the plain slop.
                    val slop = if (previous.i == 2) viewConfiguration.g() * H_2.a else viewConfiguration.g()
                    if (D0.b_2.d(D0.b_2.f(previous.c, current.c)) < slop) {
                        clickCounter.b++
                    } else {
                        clickCounter.b = 1
                    }
                } else {
                    clickCounter.b = 1
                }
            } else {
                clickCounter.b = 1
            }
            // The current change is stored so the next press is compared against it.
            clickCounter.d = current

            val firstChange = (downEvent.a as List<*>)[0] as Q0.q_2
            val clicks = clickCounter.b
            val characterAdjustment = y_2.d
            // one click selects characters, two select words, more select paragraphs
            val adjustment = if (clicks != 1) {
                if (clicks != 2) y_2.f else y_2.e
            } else {
                characterAdjustment
            }
            val position = firstChange.c
            val state = observer.d as d0_2
            val started: Boolean
            // Selection starts only when state.l() is true, the text is not empty and state.d?.d()
            // is not null. Otherwise the method returns here, without dragging and without calling
            // observer.d().
            if (state.l() && state.o().a.b.length != 0 && state.d?.d() != null) {
                val focusRequester = state.l
                if (focusRequester != null) {
                    C0.u.b(focusRequester)
                }
                state.o = position
                state.t = -1
                state.j(true)
                val offset = observer.e(state.o(), state.o, true, adjustment)
                // On double and further clicks, observer.b is set and the offset returned by
                // observer.e is stored in observer.c.
                if (clicks >= 2) {
                    observer.b = true
                    observer.c = O_2(offset)
                }
                started = true
            } else {
                started = false
            }
            if (!started) {
                return
            }
            val consumeUp = kotlin.jvm.internal.Ref.BooleanRef()
            // The pointer-up is consumed after the drag only for word or paragraph selection, not
            // for character selection.
            consumeUp.element = !adjustment.equals(characterAdjustment)
            val dragHandler = Ci.c_2(observer, adjustment, consumeUp, 17)
            val dragged = H_2.f(scope, firstChange.a, dragHandler) as Boolean
            if (dragged && consumeUp.element) {
                val changes = scope.f.s.a as List<*>
                for (index in 0 until changes.size) {
                    val change = changes[index] as Q0.q_2
                    if (Q0.p_2.b(change)) {
                        change.a()
                    }
                }
            }
            // Runs whenever selection started and the drag tracking returned normally, whether or
            // not the drag completed.
            observer.d()
        }

        /**
         * Follows one press as a drag gesture reported to observer. It returns without notifying
         * when H_2.c yields no change, or when that change lies at least the slop away from the
         * down position. Otherwise observer.b receives the position and H_2.f tracks the rest.
         * When tracking completes, the pending changes are consumed and observer.a is called; when
         * it does not complete, observer.onCancel is called.
         */
        @JvmStatic
        suspend fun j(scope: E_2, observer: p0_2, downEvent: Q0.j_2) {
            try {
                val down = (downEvent.a as List<*>).first() as Q0.q_2
                val drag = H_2.c(scope, down.a) as Q0.q_2? ?: return
                val position = drag.c
                val viewConfiguration = scope.f()
                val slop = if (down.i == 2) viewConfiguration.g() * H_2.a else viewConfiguration.g()
                if (!(D0.b_2.d(D0.b_2.f(down.c, position)) < slop)) {
                    return
                }
                observer.b(position)
                val completed = H_2.f(scope, drag.a, f0(observer, 1)) as Boolean
                if (completed) {
                    val changes = scope.f.s.a as List<*>
                    for (index in 0 until changes.size) {
                        val change = changes[index] as Q0.q_2
                        if (Q0.p_2.b(change)) {
                            change.a()
                        }
                    }
                    observer.a()
                } else {
                    observer.onCancel()
                }
            } catch (e: CancellationException) {
                observer.onCancel()
                throw e
            }
        }

        /**
         * Builds a class descriptor. The blank-name check runs first, then builderAction fills a
         * fresh builder, and only after that is the element count read from the builder's c list,
         * so every element the action adds is counted. typeParameters is copied into a list.
         */
        @JvmStatic
        fun k(
            serialName: String,
            typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>,
            builderAction: (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit,
        ): nd.i_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val sdBuilder = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder(serialName)
            builderAction.invoke(sdBuilder)
            return nd.i_2(
                serialName,
                kotlinx.serialization.descriptors.StructureKind.CLASS,
                sdBuilder.c.size,
                typeParameters.toList(),
                sdBuilder
            )
        }

        /**
         * Works like k for any kind except StructureKind.CLASS, which is rejected so that class
         * descriptors go through k. The kind check runs after the blank-name check and uses
         * equals.
         */
        @JvmStatic
        fun l(
            serialName: String,
            kind: w1_2,
            typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>,
            builder: Function1<kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder, Any?>,
        ): nd.i_2 {
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind.equals(kotlinx.serialization.descriptors.StructureKind.CLASS)) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val sdBuilder = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder(serialName)
            builder.invoke(sdBuilder)
            return nd.i_2(
                serialName,
                kind,
                sdBuilder.c.size,
                typeParameters.toList(),
                sdBuilder
            )
        }

        /**
         * Calls l with l1.z_2(12) as the builder, so the kind rules and the blank-name check of l
         * apply here as well.
         */
        @JvmStatic
        fun m(
            serialName: String,
            kind: w1_2,
            typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>,
        ): nd.i_2 =
            l(serialName, kind, typeParameters, l1.z_2(12))

        /**
         * Decides whether nodes are laid out across rather than down. For each neighbouring pair,
         * it packs the absolute x and y differences of their g().b() positions into one value, x
         * in the high half and y in the low half. It combines all pairs with D0.b_2.g and returns
         * true only when the y part is smaller than the x part. Lists with fewer than two nodes
         * return true. Nodes at (0, 0) and (120, 10) give one delta (120, 10), and since 10 < 120
         * the result is true.
         */
        @JvmStatic
        fun n(list: ArrayList<*>): Boolean {
            if (list.size >= 2) {
                // distances between neighbouring nodes
                val deltas: List<*>
                if (list.size <= 1) {
                    deltas = emptyList()
                } else {
                    val result = ArrayList<D0.b_2>()
                    var previous = list[0]
                    val lastIndex = list.lastIndex
                    var index = 0
                    while (index < lastIndex) {
                        index++
                        val current = list[index]
                        val node = current as p_2
                        val previousNode = previous as p_2
                        val dx = Math.abs(
                            Float.fromBits((previousNode.g().b() shr 32).toInt()) -
                                    Float.fromBits((node.g().b() shr 32).toInt())
                        )
                        val dy = Math.abs(
                            Float.fromBits((previousNode.g().b() and 0xFFFFFFFFL).toInt()) -
                                    Float.fromBits((node.g().b() and 0xFFFFFFFFL).toInt())
                        )
                        // The raw float bits are packed as c packs ints, with the low half masked
                        // so it cannot disturb the high half.
                        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL)
                        result.add(D0.b_2(packed))
                        previous = current
                    }
                    deltas = result
                }
                val sum: Long
                // A single delta is used as it is. Several deltas are folded left to right through
                // D0.b_2.g.
                if (deltas.size == 1) {
                    sum = (deltas.first() as D0.b_2).a
                } else {
                    if (deltas.isEmpty()) {
                        v1.a_2.c("Empty collection can't be reduced.")
                    }
                    var accumulator = deltas.first()
                    val lastIndex = deltas.lastIndex
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            val delta = (deltas[index] as D0.b_2).a
                            accumulator = D0.b_2(D0.b_2.g((accumulator as D0.b_2).a, delta))
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    sum = (accumulator as D0.b_2).a
                }
                val horizontal = Float.fromBits((sum shr 32).toInt())
                // Equal parts give false, so an evenly diagonal spread counts as vertical.
                if (!(Float.fromBits((0xFFFFFFFFL and sum).toInt()) < horizontal)) {
                    return false
                }
            }
            return true
        }

        /**
         * Gathers items from the node tree under key Z.c_2.a through W0.f_2.A, using a callback
         * that can add both items and filters, then builds the final list. Leading separators are
         * skipped, and a separator right after a kept separator is dropped. Every other item must
         * pass all filters, and a trailing separator is removed at the end. [sep, A, sep, sep, B,
         * sep] gives [A, sep, B], and if a filter rejects B it gives [A].
         */
        @JvmStatic
        fun o(node: W0.m_2): W.c_2 {
            val collector = V.a_2()
            val addFilter = D.d_2(
                1, collector, V.a_2::class.java, "addFilter",
                "addFilter\$foundation_release(Lkotlin/jvm/functions/Function1;)V", 0, 5
            )
            val addItem = T.a_2(9, collector)
            W0.f_2.A(node, Z.c_2.a, T.a_2(10, addItem, addFilter))
            val result = y.E_2()
            val items = collector.a
            val itemContent = items.a
            val itemCount = items.b
            val separator = W.f_2.b
            var atStart = true
            var lastAdded: W.b_2? = null
            var index = 0
            while (index < itemCount) {
                val item = itemContent[index] as W.b_2
                // leading separators and repeated separators are skipped
                if (!atStart || item !== separator) {
                    var accepted = false
                    // Separators skip the filters; only the last kept item decides whether a
                    // separator is added.
                    if (item !== separator || lastAdded !== separator) {
                        accepted = true
                        if (item !== separator) {
                            val filters = collector.b
                            val filterContent = filters.a
                            val filterCount = filters.b
                            for (filterIndex in 0 until filterCount) {
                                @Suppress("UNCHECKED_CAST")
                                val filter = filterContent[filterIndex] as Function1<Any?, *>
                                if (!(filter.invoke(item) as Boolean)) {
                                    accepted = false
                                    break
                                }
                            }
                        }
                    }
                    if (accepted) {
                        result.a(item)
                        lastAdded = item
                    }
                    // atStart turns false after the first item that is not a leading separator,
                    // whether or not the filters accepted it.
                    atStart = false
                }
                index++
            }
            val tail = if (!result.g()) result.a[result.b - 1] else null
            if (tail as W.b_2? === separator) {
                result.j(result.b - 1)
            }
            // The read-only view over result is created once and kept in result.c, so later reads
            // of the same list reuse it.
            var view = result.c
            if (view == null) {
                view = n0.b_2(result)
                result.c = view
            }
            return W.c_2(view)
        }

        /**
         * Checks whether a point lies inside rect, reading a as left, b as top, c as right and d
         * as bottom. All four edges count as inside, so (10, 5) lies in the rect from (0, 0) to
         * (10, 10).
         */
        @JvmStatic
        fun p(rect: D0.c_2, x: Float, y: Float): Boolean {
            val left = rect.a
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        /**
         * Turns a drawable into a bitmap of the wanted size and config, reusing the drawable's own
         * bitmap when it already fits. A config that is null, or for which c9.b_2.z returns true,
         * is replaced by ARGB_8888. The existing bitmap is returned as it is when its config
         * matches and either allowInexactSize is set or the computed multiplier is exactly 1.0.
         */
        @JvmStatic
        fun q(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: o6.h_2,
            scale: o6.g_2,
            allowInexactSize: Boolean
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (config != null && !c9.b_2.z(config)) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val targetSize = l8.b_2.k(bitmap.width, bitmap.height, size, scale, o6.h_2.c)
                    if (l8.b_2.l(
                            bitmap.width,
                            bitmap.height,
                            (targetSize shr 32).toInt(),
                            (targetSize and 0xFFFFFFFFL).toInt(),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutable = drawable.mutate()
            // A width or height from q6.n that is zero or negative falls back to 512 before the
            // target size is computed.
            var width = q6.n.b(mutable)
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = q6.n.a(mutable)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val targetSize = l8.b_2.k(width, height, size, scale, o6.h_2.c)
            val multiplier = l8.b_2.l(
                width,
                height,
                (targetSize shr 32).toInt(),
                (0xFFFFFFFFL and targetSize).toInt(),
                scale
            )
            // Both sides are scaled by the same multiplier and rounded by roundToInt. A 100 x 50
            // drawable with multiplier 2.0 becomes a 200 x 100 bitmap.
            val bitmapWidth = (width * multiplier).roundToInt()
            val bitmapHeight = (multiplier * height).roundToInt()
            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || c9.b_2.z(config)) Bitmap.Config.ARGB_8888 else config
            )
            // The bounds are saved before the drawable is stretched over the new bitmap and
            // restored after drawing, so the caller sees its original bounds.
            val bounds = mutable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutable.draw(Canvas(bitmap))
            mutable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * Creates a v2.b_2 with false and calls b() on it; with no pairs, that object is returned.
         */
        @JvmStatic
        fun r(vararg pairs: v2.f_2): v2.b_2 {
            val preferences = v2.b_2(false)
            val copied = Arrays.copyOf(pairs, pairs.size)
            preferences.b()
            if (copied.isNotEmpty()) {
                // any pair fails here
                throw NullPointerException()
            }
            return preferences
        }

        /**
         * Creates a T3.C_2 for context and registers three navigators on its provider state.s:
         * U3.g_2, built with that same provider, then U3.i_2 and U3.o_2.
         */
        @JvmStatic
        fun s(context: Context): T3.C_2 {
            val controller = T3.C_2(context)
            val state = controller.b
            val navigatorProvider = state.s
            navigatorProvider.a(U3.g_2(navigatorProvider))
            state.s.a(U3.i_2())
            state.s.a(U3.o_2())
            return controller
        }

        /**
         * Handles a handwriting gesture only through its fallback text. Without fallback text it
         * returns 3 and calls nothing; with it, it passes l1.a_2(fallbackText, 1) to callback and
         * returns 5.
         */
        @JvmStatic
        fun t(gesture: HandwritingGesture, callback: T.a_2): Int {
            val fallbackText = gesture.fallbackText ?: return 3
            callback.invoke(l1.a_2(fallbackText, 1))
            return 5
        }

        /**
         * Halves both 32-bit halves of a packed Long with an arithmetic shift, which rounds toward
         * negative infinity. The low int is moved to the top, shifted down by 33 to halve it while
         * keeping its sign, and then masked. The high int is shifted down by 33 and back up by 32.
         * Halves 10 and 7 become 5 and 3, and -3 becomes -2.
         */
        @JvmStatic
        fun u(packed: Long): Long {
            val low = ((packed shl 32) shr 33) and 0xFFFFFFFFL
            val high = (packed shr 33) shl 32
            return low or high
        }

        /**
         * Gets the T3.q_2 view model from viewModelStore under the default key prefix plus the
         * class name, so repeated calls on the same store return the same instance. A class
         * without a name, such as a local or anonymous class, is refused.
         */
        @JvmStatic
        fun w(viewModelStore: ViewModelStore): T3.q_2 {
            val factory = T3.r_2.a
            val extras = G2.a_2.b
            val provider = O4.i_2(viewModelStore, factory, extras)
            val modelClass = Reflection.getOrCreateKotlinClass(T3.q_2::class.java)
            val name = modelClass.g()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return provider.s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as T3.q_2
        }

        /**
         * Returns true when every change in the event has type i equal to 2, and also for an event
         * with no changes. A single change of any other type gives false.
         */
        @JvmStatic
        fun x(event: Q0.j_2): Boolean {
            val changes = event.a as List<*>
            for (index in 0 until changes.size) {
                if ((changes[index] as Q0.q_2).i != 2) {
                    return false
                }
            }
            return true
        }

        /**
         * Turns a packed range, start in the high 32 bits and end in the low 32, into edit
         * commands passed to callback. When expand is set, the range grows over runs of code
         * points matching w1_2.Z. It grows backwards from start when the code point before start
         * matches Z and the one at end matches Y or V, and forwards from end in the mirrored case.
         * The cursor then collapses to the range's end, and O_2.d(selection) is passed to l1.e_2.
         */
        @JvmStatic
        fun y(range: Long, text: g1.g_2, expand: Boolean, callback: T.a_2) {
            var selection = range
            if (expand) {
                var start = (selection shr 32).toInt()
                var end = (selection and 0xFFFFFFFFL).toInt()
                // When there is no code point before start, or none at end, the value 10 is what
                // gets tested.
                var after = 10
                var before = if (start > 0) {
                    Character.codePointBefore(text, start)
                } else {
                    10
                }
                if (end < text.b.length) {
                    after = Character.codePointAt(text, end)
                }
                if (w1_2.Z(before) && (w1_2.Y(after) || w1_2.V(after))) {
                    do {
                        // Character.charCount moves the index by 2 over a supplementary code
                        // point, so a surrogate pair is never split.
                        start -= Character.charCount(before)
                        // Stopping at 0 keeps codePointBefore from being called at the start of
                        // the text.
                        if (start == 0) {
                            break
                        }
                        before = Character.codePointBefore(text, start)
                    } while (w1_2.Z(before))
                    selection = g1.F_2.b(start, end)
                } else if (w1_2.Z(after) && (w1_2.Y(before) || w1_2.V(before))) {
                    while (true) {
                        end += Character.charCount(after)
                        if (end != text.b.length) {
                            after = Character.codePointAt(text, end)
                            if (w1_2.Z(after)) {
                                continue
                            }
                        }
                        selection = g1.F_2.b(start, end)
                        break
                    }
                }
            }
            // The low 32 bits hold the range's end, so the cursor lands just after the expanded
            // range.
            val cursor = (0xFFFFFFFFL and selection).toInt()
            val setSelection = l1.y_2(cursor, cursor)
            val length = O_2.d(selection)
            val commands = arrayOf<l1.g_2>(setSelection, l1.e_2(length, 0))
            callback.invoke(c0.n(commands))
        }

        /**
         * Closes groups in writer until group lies strictly between the current parent writer.v
         * and writer.u, or until both the parent and group are 0. Each pass calls writer.L, then
         * applier.k when writer.x reports true for writer.v, and then writer.j. writer.v is read
         * again on every pass, so the loop ends only as these calls change it.
         */
        @JvmStatic
        fun z(writer: E0_2, applier: l0.c_2, group: Int) {
            while (true) {
                val parent = writer.v
                if (group > parent && group < writer.u || parent == 0 && group == 0) {
                    return
                }
                writer.L()
                if (writer.x(writer.v)) {
                    applier.k()
                }
                writer.j()
            }
        }
    }

    abstract fun v(composer: androidx.compose.runtime.Composer): Long
}
