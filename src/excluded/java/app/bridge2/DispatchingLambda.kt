/*
 * Routes one two-argument Function2 to many unrelated callbacks. Each call switches on arity,
 * casts both arguments and the captured target to the types that branch expects, and runs that
 * branch. The branches cover Compose content calls, copying HTTP headers and URL parameters,
 * pointer and scroll handling that launches coroutines on a node's scope, a coroutine-context
 * check for flow emissions, bottom-sheet anchor computation, rectangle matching and a character
 * search. The instance holds only arity and target, so any state a branch changes belongs to the
 * target. A wrong argument type for the chosen branch fails with ClassCastException.
 */
package app.bridge2

import android.graphics.RectF
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.SizeKt
import app.actions.ClickHandler
import app.anchors.AnchorSet
import app.async2.CoroutineLauncher
import app.async2.JobHandle
import app.async2.JobInternals
import app.async2.JobKey
import app.async2.ParentLink
import app.badges.BadgeColor
import app.badges.BadgeKind
import app.badges.BadgeSizes
import app.buttons.ButtonPalette
import app.buttons.ButtonSizes
import app.buttons.ButtonStyle
import app.checkout.CheckoutStatus
import app.checkout.FlightInfo
import app.chips.Chips
import app.coupon.CouponViewModel
import app.editing.EditState
import app.engine.EngineHeaders
import app.flight.ui2.FlightComponents
import app.flows.CollectorContext
import app.geometry.PackedOffset
import app.gestures.ScrollByAction
import app.gestures.ScrollSemanticsNode
import app.graphics.RectConversions
import app.http.UrlBuilder
import app.images.RemoteImages
import app.input.PointerChange
import app.logos.LogoPainters
import app.matching.RectMatcher
import app.material.BottomSheetModel
import app.material.ContentHost
import app.material.SheetPosition
import app.material.SwipeDragJob
import app.material.SwipeNode
import app.media.MediaItem
import app.misc.CoreHelper
import app.resources.AppResources
import app.scopes.ScopedCoroutine
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tasks2.ComposerUtils
import app.tasks2.IntStateHolder
import app.tasks2.ObservableValue
import app.travel.model.Hotel2
import app.travel.model.KResort
import app.travel.model.SbpBank
import app.travel.model.TripSummary
import app.ui.compat.UiUtils
import app.ui.image.ImageWidgets
import app.ui.compose5.CalendarComposablesKt
import app.ui.fonts.FontStyles
import app.ui.layout.Aligner
import app.ui.scroll.ScrollDelta
import app.ui.scroll.ScrollEventLoop
import ui.scroll.ScrollableNode
import app.ui.support.DragHandler
import app.ui.support.SelectionRange
import app.ui.support.SupportUtils
import app.ui.text.ColorLocals
import app.ui.text.ColorSet
import text.theme.Typography
import app.ui.text.TypographySet
import ui.theme.ThemeColors
import ui.theme.ThemeProviders
import app.ui.window.SystemBarsKt
import app.units.LayoutDir
import app.units.PackedConstraints
import app.units.PackedIntOffset
import app.units.PackedSize
import http.values.MutableValues
import app.util7.WireFormatUtil
import com.bumptech.glide.SharedUtils
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Two-argument callback whose behaviour is selected by [arity]; [target] is the captured value.
 */
class DispatchingLambda(val arity: Int, val target: Any?) : Function2<Any?, Any?, Any?> {

    constructor(target: Any?, ignored: Int, arity: Int) : this(arity, target)

    override fun invoke(first: Any?, second: Any?): Any? {
        // message stays null except in branch 3, so the final branch returns null when it finds no
        // match; trim is a scratch flag that several branches reuse as a Boolean.
        var message: Any? = null
        var trim = false
        when (arity) {
            0 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                (target as FocusState).content(composer, flags)
                return Unit
            }
            // Copies one header (name plus all its values) into the sink lambda held as target,
            // calling it with a name and one String value each time.
            1 -> {
                val key = first as String
                val values = second as List<*>
                val result: Unit
                // Content-Length and Content-Type are dropped here, so they never reach the sink.
                if ("Content-Length" == key ||
                    "Content-Type" == key
                ) {
                    result = Unit
                } else {
                    val contains = EngineHeaders.unmerged.contains(key)
                    val sink = target as DispatchingLambda
                    // Names in EngineHeaders.unmerged are sent once per value; all other names are
                    // joined into one value. For values ["a", "b"], an unmerged name gives two
                    // calls, Cookie gives "a; b" and any other name gives "a,b".
                    if (contains) {
                        for (value in values as Iterable<String>) {
                            sink.invoke(key, value)
                        }
                    } else {
                        if ("Cookie" == key) {
                            trim = true
                        }
                        sink.invoke(
                            key, values.joinToString(if (trim) "; " else ",")
                        )
                    }
                    result = Unit
                }
                return result
            }
            2 -> {
                trim = true
                val x = first as Float
                val y = second as Float
                val node = target as ScrollSemanticsNode
                // launch does not wait for the scroll, so true is returned as soon as the
                // ScrollByAction job is started.
                CoroutineLauncher.launch(node.nodeScope(), null, null, ScrollByAction(node, x, y, null), 3)
                return trim
            }
            3 -> {
                val key: String = first as String
                val value: String = second as String
                // Content-Length is dropped and only Unit is returned; every other header goes to
                // addHeader.
                if (key == "Content-Length") {
                    message = Unit
                } else {
                    (target as CoreHelper).addHeader(key, value)
                    return Unit
                }
                return message
            }
            4 -> {
                val size = first as PackedSize
                val direction = second as LayoutDir
                // Aligns the given size against a zero size for the layout direction and wraps the
                // packed result as an integer offset.
                return PackedIntOffset((target as Aligner).align(0L, size.packed, direction))
            }
            5 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                SystemBarsKt.activityBars(target as ComponentActivity, composer, flags)
                return Unit
            }
            6 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                SystemBarsKt.windowBars(target as Window, composer, flags)
                return Unit
            }
            7 -> {
                // Takes a running count and one coroutine context element and checks that element
                // against the collector's own context. It returns the count plus one on a match,
                // throws on a Job mismatch, and returns Int.MIN_VALUE for any other mismatch.
                val count: Int = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collected = (target as CollectorContext).collectContext.elementFor(key)
                if (key === JobKey.key) {
                    // The job read from the collector's context; the emitting job must lead back
                    // to it through scoped coroutines only.
                    val expectedJob = collected as JobHandle?
                    var job = element as JobHandle?
                    // Walk up the parents through scoped coroutines until the expected job or another job is reached.
                    while (true) {
                        if (job == null) break
                        // The walk stops at the expected job, at null, or at the first job that is
                        // not a ScopedCoroutine. Such a job is not looked through.
                        if (job !== expectedJob && job is ScopedCoroutine) {
                            val handle = JobInternals.parentHandle.get(job) as ParentLink?
                            job = handle?.getParent()
                        } else {
                            break
                        }
                    }
                    // The walk must end exactly on the expected job. Ending on null, or on an
                    // unrelated or non-scoped job, means the emission came from another coroutine.
                    if (job !== expectedJob) {
                        throw java.lang.IllegalStateException(
                            ("Flow invariant is violated:\n\t\t" +
                                    "Emission from another coroutine is detected.\n\t\t" +
                                    "Child of " + job +
                                    ", expected child of " + expectedJob +
                                    ".\n\t\t" +
                                    "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                                    "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                                    ).toString()
                        )
                    }
                    // With count 2, an element job nested under the expected job returns 3. When
                    // both jobs are null the count stays 2.
                    return if (expectedJob != null) count + 1 else count
                } else if (element !== collected) {
                    // Int.MIN_VALUE keeps the total far below any real element count, even after
                    // later elements each add 1.
                    return Integer.MIN_VALUE
                } else {
                    return count + 1
                }
            }
            8 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                SupportUtils.show(target as EditState, composer, flags)
                return Unit
            }
            9 -> {
                // The pointer change is only type-checked; only the packed offset reaches onDrag.
                first as PointerChange
                val offset = (second as PackedOffset).packed
                (target as DragHandler).onDrag(offset)
                return Unit
            }
            10 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                (target as SelectionRange).content(composer, flags)
                return Unit
            }
            11 -> {
                val change = first as PointerChange
                val offset = second as PackedOffset
                val node = target as ScrollableNode
                // Nothing happens when canStart rejects the change. The event loop and its channel
                // are set up only for accepted changes.
                if (node.canStart.invoke(change) as Boolean) {
                    if (!node.started) {
                        // The channel is created only once per node, and the started flag stops
                        // the event loop from being launched again while it stays true.
                        if (node.events == null) {
                            node.events = MutableValues.channelOf(Int.MAX_VALUE, 6, null)
                        }
                        node.started = true
                        CoroutineLauncher.launch(node.nodeScope(), null, null, ScrollEventLoop(node, null), 3)
                    }
                    val packed = offset.packed
                    // Offset is packed as two float bits: x in the high half, y in the low half.
                    val signX = Math.signum(java.lang.Float.intBitsToFloat((change.delta shr 32).toInt()))
                    val delta = change.delta
                    val signY = Math.signum(java.lang.Float.intBitsToFloat((delta and 0xffffffffL).toInt()))
                    val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) * signX
                    val y = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt()) * signY
                    val xBits = java.lang.Float.floatToRawIntBits(x).toLong()
                    // The sign-adjusted offset is repacked with x in the high 32 bits and y in the
                    // low 32 bits, then combined with the raw delta before being sent as one
                    // ScrollDelta.
                    val scaled = PackedOffset.combine(
                        delta,
                        (0xffffffffL and java.lang.Float.floatToRawIntBits(y).toLong()) or (xBits shl 32)
                    )
                    node.events?.trySend(ScrollDelta(scaled))
                }
                return Unit
            }
            12 -> {
                val key = first as String
                val values = second as List<*>
                (target as UrlBuilder).parameters.appendAll(key, values)
                return Unit
            }
            13 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                ImageWidgets.preview(target as MediaItem, composer, flags)
                return Unit
            }
            14 -> {
                val name = first as String
                val values = second as List<*>
                (target as HeadersBuilder).appendAll(name, values)
                return Unit
            }
            15 -> {
                val composer = first as Composer
                // Passes the coupon view model to its section with flags from
                // updateChangedFlags(9). Other branches use 1 or 7.
                val flags = androidx.compose.runtime.updateChangedFlags(9)
                UiUtils.couponSection(target as CouponViewModel, composer, flags)
                return Unit
            }
            16 -> {
                val composer = first as Composer
                // The usual Compose skip check: the body runs when the low two bits of the changed
                // mask are not 2, or when shouldExecute still allows it. Otherwise the composer
                // skips to the group end. For mask 2, trim is false and changed is 0; for mask 3,
                // trim is true and changed is 1.
                trim = ((second as Int) and 3 != 2)
                val changed = (second and 1)
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    val title = (target as Hotel2).header.title
                    val style = (impl.consume(ThemeProviders.localTypography) as FontStyles).label
                    // Shows the hotel header title in the theme's label style and text color. The
                    // remaining arguments are passed as zero, false or null.
                    app.search.ui.y4_2.b(
                        title,
                        null, (impl.consume(ThemeProviders.localColors) as ThemeColors).textColor, 0L, null,
                        null, null, 0L, null,
                        0L,
                        0, false,
                        0, 0,
                        null, style, impl, 0, 0,
                        131066
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = first as Composer
                trim = ((second as Int) and 3 != 2)
                val changed = (second and 1)
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    // Same rendering as the hotel branch, but the title comes from the resort
                    // header.
                    val title = (target as KResort).header.title
                    val style = (impl.consume(ThemeProviders.localTypography) as FontStyles).label
                    app.search.ui.y4_2.b(
                        title, null,
                        (impl.consume(ThemeProviders.localColors) as ThemeColors).textColor, 0L, null,
                        null, null, 0L, null, 0L, 0, false,
                        0, 0, null, style, impl, 0, 0, 131066
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = first as Composer
                trim = ((second as Int) and 3 != 2)
                val changed = (second and 1)
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    // Renders the calendar label with the holder's current int value.
                    CalendarComposablesKt.calendarLabel(null, impl, (target as IntStateHolder).current(), 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = first as Composer
                trim = ((second as Int) and 3 != 2)
                val changed = second and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    // startReplaceGroup and endReplaceGroup must be paired so the composer's group
                    // structure stays balanced around the button.
                    impl.startReplaceGroup(1816596055)
                    val label = SharedUtils.resolveString(AppResources.linkButtonText, impl)
                    val style = ButtonStyle.DashLink
                    val size = ButtonSizes.M
                    // Builds a dash-link button in the standard palette at size M, with the
                    // resolved link text. The target ClickHandler handles its clicks.
                    WireFormatUtil.button(
                        null, label,
                        null, style, ButtonPalette.standard, size, null, null, false, false, null, null,
                        null,
                        target as ClickHandler,
                        impl, 224256, 0, 32709
                    )
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(7)
                FlightComponents.flightSection(target as FlightInfo, composer, flags)
                return Unit
            }
            21 -> {
                val composer = first as Composer
                trim = ((second as Int) and 3 != 2)
                val changed = second and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    val companion = androidx.compose.ui.Modifier
                    val id = AppResources.tripSummaryText
                    val summary = (target as TripSummary)
                    // Formats the trip summary string resource with the summary's first, second
                    // and third values as arguments.
                    val text = SharedUtils.formatString(
                        id, arrayOf(summary.first, summary.second, summary.third),
                        impl
                    )
                    val style = (impl.consume(Typography.localTypography) as TypographySet).body.regular.style
                    app.search.ui.y4_2.b(
                        text,
                        companion, (impl.consume(ColorLocals.localColors) as ColorSet).secondary,
                        0L, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, style,
                        impl, 48, 0, 131064
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val rectF1 = first as RectF
                val rectF2 = second as RectF
                val bounds1 = RectConversions.fromRectF(rectF1)
                val bounds2 = RectConversions.fromRectF(rectF2)
                // Mode 21 tests whether the rectangles overlap. Any other mode tests whether the
                // first rectangle's center lies in the second. For first (0,0,10,10), center
                // (5,5), and second (4,4,20,20), the center test returns true.
                return when ((target as RectMatcher).mode) {
                    21 -> bounds1.overlaps(bounds2)
                    else -> bounds2.containsPoint(bounds1.center())
                }
            }
            23 -> {
                val composer = first as Composer
                trim = ((second as Int) and 3 != 2)
                val changed = second and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    // Both paths open a replace group, each with its own key, and the single
                    // endReplaceGroup closes whichever one was opened. Only a highlighted status
                    // shows the green primary chip.
                    if ((target as CheckoutStatus).isHighlighted()) {
                        impl.startReplaceGroup(-1950156079)
                        val label = SharedUtils.resolveString(AppResources.statusBadgeText, impl)
                        Chips.chip(
                            null, label, BadgeColor.Green, BadgeSizes.S,
                            null, BadgeKind.Primary, null, impl, 200064, 209
                        )
                    } else {
                        impl.startReplaceGroup(-1957746491)
                    }
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                first as PointerChange
                val offset = second as PackedOffset
                val node = target as SwipeNode
                // Starts a SwipeDragJob with the drag offset on the node's scope and returns
                // without waiting for it.
                CoroutineLauncher.launch(node.nodeScope(), null, null, SwipeDragJob(node, offset, null), 3)
                return Unit
            }
            25 -> {
                first as PackedSize
                second as PackedSize
                // Both sizes are only type-checked; the captured ConstantResult is returned
                // whatever they are.
                return target as ConstantResult
            }
            26 -> {
                val composer = first as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                (target as ContentHost).Content(composer, flags)
                return Unit
            }
            27 -> {
                // Computes bottom-sheet anchors from the low half of the packed content size and
                // the maximum height of the constraints, then picks the position to settle on.
                val size = (first as PackedSize).packed
                val height = PackedConstraints.maxHeightOf((second as PackedConstraints).packed).toFloat()
                val map = LinkedHashMap<SheetPosition, Float>()
                var position = SheetPosition.Hidden
                // Hidden sits at the full height. The LinkedHashMap keeps insertion order: Hidden,
                // then PartiallyExpanded, then Expanded.
                map[position] = height
                val sheet = target as BottomSheetModel
                // With height 1000 and content 700: Hidden 1000, PartiallyExpanded 500, Expanded
                // 300. With content 300 there is no partial anchor and Expanded is 700. With
                // content 1200, Expanded is clamped to 0.
                if ((size and 0xffffffffL).toInt().toFloat() > height / 2 &&
                    !sheet.skipPartiallyExpanded) {
                    map[SheetPosition.PartiallyExpanded] = height / 2.0f
                }
                val contentHeight = (size and 0xffffffffL).toInt()
                // Zero content height adds no Expanded anchor, leaving Hidden as the only sure
                // anchor.
                if (contentHeight != 0) {
                    map[SheetPosition.Expanded] = max(0.0f, height - contentHeight)
                }
                val anchors = AnchorSet(map)
                val current = (sheet.anchoredState.currentValueState as ObservableValue).value
                // Ordinal 0 keeps Hidden. Ordinal 1 moves to Expanded if that anchor exists.
                // Ordinal 2 prefers PartiallyExpanded, then Expanded. If neither exists, the
                // result stays Hidden. Any other ordinal throws.
                when ((current as SheetPosition).ordinal) {
                    0 -> {}
                    1 -> if (map.containsKey(SheetPosition.Expanded)) position = SheetPosition.Expanded
                    2 -> if (map.containsKey(SheetPosition.PartiallyExpanded)) {
                        position = SheetPosition.PartiallyExpanded
                    } else if (map.containsKey(SheetPosition.Expanded)) {
                        position = SheetPosition.Expanded
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Pair(anchors, position)
            }
            28 -> {
                val composer = first as Composer
                trim = ((second as Int) and 3 != 2)
                val changed = (second and 1)
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(trim, changed)) {
                    val modifier = SizeKt.size(androidx.compose.ui.Modifier, 24)
                    val bank = (target as SbpBank)
                    val sb = StringBuilder()
                    sb.append(bank.name)
                    sb.append(" logo")
                    RemoteImages.image(
                        modifier, bank.logo, sb.toString(), LogoPainters.placeholder, LogoPainters.fallback,
                        null, null, 0.0f,
                        0,
                        false,
                        impl, 199686, 4048
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Searches for any of the target characters, case-sensitively, starting at the
                // index given as second. For "a,b" with [','] from index 0 it returns Pair(1, 1):
                // the index and a match length of 1.
                val charSequence = first as CharSequence
                val chars = target as CharArray
                val firstIndex = charSequence.indexOfAny(
                    chars, (second as Int), false)
                if (firstIndex < 0) {
                    return message
                }
                return Pair(firstIndex, 1)
            }
        }
    }
}
