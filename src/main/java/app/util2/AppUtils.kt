/*
 * Collects top-level helpers that share little state: overflow-checked long and int arithmetic,
 * floor division and modulo, an HTTP status-line parser, a zip end-of-central-directory scan, a
 * drawable-to-bitmap converter and a mapper from a stored tour criteria row to PostTourCriteria.
 * Six functions are Compose composables written directly against ComposerImpl. Each opens a
 * restart group and folds per-parameter change flags into a dirty bitmask. It then runs its body
 * or skips to the group end, and when endRestartGroup returns a scope it hands that scope a block
 * holding its arguments. Module-level state is the two top-level fields, of which
 * cameraUpdateFactory must be set before newLatLngZoom runs, plus LineConstrainer.last, which
 * obtainLineConstrainer reads and replaces as a one-entry cache. Other functions move bottom-sheet
 * anchors under a drag mutex, decide whether an edge effect absorbs a fling, and draw a pulsing
 * placeholder whose outline the caller passes back for reuse.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.RemoteException
import android.view.KeyEvent
import android.widget.EdgeEffect
import androidx.compose.ui.Modifier as FillElement
import animatedbutton.ButtonContent
import animatedbutton.ButtonRestartBlock
import animation.DecaySpecs
import animation.Transitions
import anchoring.AnchorsConfig
import anchoring.MapAnchors
import binder.BaseProxy
import bitmaps.BitmapConfigs
import bottomsheet.SheetAnchorsBuilder
import bottomsheet.SheetContent
import bottomsheet.SheetHolder
import bottomsheet.SheetState
import bottomsheet.SheetValue
import buffers.Buffer
import call.HttpCall
import callbacks.FocusCallbacks
import callbacks.SizeCallbacks
import checks.Checks
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import common.ContentSuppliers
import common.RestartBlocks
import compat.FeatureSupport
import components.Components
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import kotlinx.coroutines.CoroutineScope
import app.travel.model.AcquiringType
import criteria.BeachLine
import criteria.ConfirmationType
import criteria.OfferOperator
import app.travel.model.PostTourCriteria
import criteria.SortType
import delegation.DelegatedCall
import drawing.DrawScope
import fieldrestart.TextFieldRestartBlock
import fonts.FontResolver
import geometry.SizeBox
import gestures.DecayFlingBehavior
import app.checkout.Orientation
import graphics.Outline
import graphics.Outlines
import graphics.Shape
import graphics.SolidColor
import helpers.Helpers
import http.StatusCode
import icons.AppIcons
import imageassets.ImageAsset
import imagesize.ImageSize
import imagesize.ScaleMode
import imageutils.ImageSizes
import kotlinx.collections.immutable.ImmutableList
import input.Keys
import interpolation.Lerp
import io.intercom.android.sdk.m5.conversation.ui.components.composer.g_2
import io.ktor.utils.io.n
import java.io.IOException
import java.io.RandomAccessFile
import java.net.ProtocolException
import java.util.zip.ZipException
import jsonconfig.JsonConfig
import layout.Arrangements
import layout.Boxes
import layout.PaddingValues
import layout.SpacedArrangement
import listbuilders.ListBuilder
import maps.CameraUpdateFactoryDelegate
import overscroll.EdgeEffects
import overscroll.FlingConstants
import overscroll.OverscrollEffect
import pager.ListState
import pager.PageLayoutPolicy
import pager.PagerRestartBlock
import pager.PagerState
import pagesizing.PageLayout
import painting.Painters
import parcels.ParcelWriter
import placeholder.PlaceholderHighlight
import protocols.Protocol
import providers.StateFactories
import ratings.VideoRatings
import resources.StringResources
import rounding.Rounding
import ru.zalrorio.feature_search.data.db.entities.PostTourCriteriaDBEntity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import runtime.RuntimeHelpers
import saveable.Saveables
import serializers.ElementSerializer
import serializers.ListSerializer
import shared.SharedInstance
import sheets.SheetRestartBlock
import status.StatusLine
import support.CameraUpdate
import support.StateUpdates
import text.TextStyle
import text.TextStyles
import textfield.KeyboardActions
import textfield.KeyboardOptions
import textfield.TextFields
import textinput.VisualTransformation
import textlayout.LineConstrainer
import timing.TimeAmount
import timing.TimedTarget
import typelist.TypeListRestartBlock
import typography.TypographySet
import typography.TypographySize
import ui.Alignments
import ui.EmptyModifier
import androidx.compose.ui.Modifier
import uinode.NodeDrawScope
import unit.Density
import unit.DensityImpl
import unit.Dp
import unit.LayoutDirection
import wrappers.ObjectWrapperStub
import zip.CentralDirectory

@JvmField
var sharedInstance: SharedInstance? = null

/**
 * Starts null. newLatLngZoom reads it on every call and fails through Checks.checkNotNull while it
 * is still unset, so it has to be assigned before any camera update is built.
 */
@JvmField
var cameraUpdateFactory: CameraUpdateFactoryDelegate? = null

/**
 * Accepts only the 2xx range, both ends included: 200 and 299 are successes, while 199 and 304 are
 * not.
 */
fun StatusCode.isSuccessful(): Boolean = code in 200..299

/**
 * Below API 24 the answer is true without asking FeatureSupport; from 24 on it is whatever
 * FeatureSupport.isSupported returns for this context.
 */
fun Context.isFeatureSupported(): Boolean {
    if (Build.VERSION.SDK_INT >= 24) {
        return FeatureSupport.isSupported(this)
    } else {
        return true
    }
}

/**
 * Each of these three setters resets one property of the target to TimeAmount.ZERO and leaves the
 * others untouched.
 */
fun TimedTarget.setZeroValue() {
    setValue(TimeAmount.ZERO)
}

fun TimedTarget.setZeroDuration() {
    setDuration(TimeAmount.ZERO)
}

fun TimedTarget.setZeroDelay() {
    setDelay(TimeAmount.ZERO)
}

/**
 * Builds a camera update through the binder proxy held in cameraUpdateFactory. The LatLng and then
 * the zoom are written into a request parcel, transaction 9 is sent, and the strong binder in the
 * reply is wrapped as the update's object. Parcels are read in the order they were written, so
 * swapping the two writes changes what the remote side reads.
 */
fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate {
    try {
        val factory: BaseProxy? = cameraUpdateFactory
        Checks.checkNotNull(
            factory,
            "CameraUpdateFactory is not initialized",
        )
        val request = factory!!.obtainRequest()
        ParcelWriter.writeParcelable(request, latLng)
        request.writeFloat(zoom)
        val reply = factory.transact(9, request)
        val wrapper = ObjectWrapperStub.asInterface(reply.readStrongBinder())
        // The reply is recycled only after its binder has been read, because a recycled parcel
        // must not be read again.
        reply.recycle()
        return CameraUpdate(wrapper, 0)
    } catch (e: RemoteException) {
        // RemoteException is rethrown wrapped in RuntimeRemoteException, a runtime exception, so
        // Java callers need not declare it.
        throw RuntimeRemoteException(e)
    }
}

/**
 * Parses a line such as "HTTP/1.1 404 Not Found" into protocol, code and message: the minor digit
 * picks HTTP_1_1, the code is read from index 9, index 12 must be a space, and the message is "Not
 * Found". An "ICY 200 OK" line is treated as HTTP_1_0 with the code starting at index 4. Any other
 * shape throws ProtocolException carrying the whole line.
 */
fun parseStatusLine(statusLine: String): StatusLine {
    val codeStart: Int
    val protocol: Protocol
    if (statusLine.startsWith("HTTP/1.")) {
        // "HTTP/1.0 200 OK" or "HTTP/1.1 200 OK"
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // A char minus '0' gives the digit's value, so "HTTP/1.2" yields 2 and falls into the else
        // branch.
        val httpMinorVersion = statusLine[7] - '0'
        codeStart = 9
        when (httpMinorVersion) {
            0 -> protocol = Protocol.HTTP_1_0
            1 -> protocol = Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else if (statusLine.startsWith("ICY ")) {
        protocol = Protocol.HTTP_1_0
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // At least three characters must follow codeStart, so "HTTP/1.1 20", at length 11, fails here
    // before parsing.
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val code: Int
    try {
        // A three-character field that is not numeric becomes ProtocolException; the
        // NumberFormatException itself is not kept as the cause.
        code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3))
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // A line that ends right after the code, such as "HTTP/1.1 200", gets an empty message.
    // Otherwise the character after the code must be a space, and everything after that space,
    // possibly nothing, is the message.
    val message =
        if (statusLine.length <= codeStart + 3) {
            "" // No status message.
        } else {
            // Format: "<code><sp><message>", message is optional
            if (statusLine[codeStart + 3] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            statusLine.substring(codeStart + 4) // Message is after <code><sp>
        }

    return StatusLine(protocol, code, message)
}

/**
 * Throws NullPointerException naming the argument, so name "url" gives "url must not be null"; a
 * non-null obj returns with no effect.
 */
fun requireNonNull(
    obj: Any?,
    name: String,
) {
    if (obj == null) {
        throw NullPointerException("$name must not be null")
    }
}

/**
 * Sets slots from fromIndex up to but not including toIndex to null. When fromIndex >= toIndex
 * nothing changes, and an index outside the array throws on the first bad slot.
 */
fun Array<Any?>.clearRange(
    fromIndex: Int,
    toIndex: Int,
) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

fun safeAdd(
    a: Long,
    b: Long,
): Long {
    val result: Long = a + b
    // Overflow is possible only when a and b share a sign and the result's sign differs from a's;
    // the xor of two longs is negative exactly when their signs differ. Long.MAX_VALUE + 1 wraps
    // to Long.MIN_VALUE, so both tests hold and it throws.
    if ((a xor result) < 0L && (a xor b) >= 0L) {
        throw ArithmeticException("Addition overflows a long: $a + $b")
    }
    return result
}

fun safeSubtract(
    a: Long,
    b: Long,
): Long {
    val result: Long = a - b
    // For subtraction the operands must have different signs before overflow can occur, and again
    // the result's sign must differ from a's. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and
    // throws, while -5 - 3 = -8 passes because a and the result agree in sign.
    if ((a xor result) < 0L && (a xor b) < 0L) {
        throw ArithmeticException("Subtraction overflows a long: $a - $b")
    }
    return result
}

fun toIntExact(value: Long): Int {
    // The range is checked before narrowing: 2147483647L converts, while 2147483648L throws
    // instead of wrapping to a negative Int.
    if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
        throw ArithmeticException("Calculation overflows an int: $value")
    }
    return value.toInt()
}

fun safeMultiplyByInt(
    a: Int,
    b: Long,
): Long {
    // The early cases keep the division check below from failing. For a == 0 that check would
    // divide by zero. For a == -1, Long.MIN_VALUE * -1 wraps back to Long.MIN_VALUE, and dividing
    // that by -1 gives b again, so the check alone would miss the overflow.
    when (a) {
        0 ->
            // Zero times any long is zero
            return 0
        1 ->
            // One times any long is that long
            return b
        -1 -> {
            // Negate the long
            if (b == Long.MIN_VALUE) {
                throw ArithmeticException("Multiplication overflows a long: $b * $a")
            }
            return -b
        }
    }
    val result = b * a
    // For any other a, dividing the wrapped product back by a recovers b only when no overflow
    // happened. For example, b = Long.MAX_VALUE and a = 2 give -2, and -2 / 2 = -1 differs from b,
    // so it throws.
    if (result / a != b) {
        throw ArithmeticException("Multiplication overflows a long: $b * $a")
    }
    return result
}

fun safeMultiply(
    a: Long,
    b: Long,
): Long {
    // The zero case also guards the division by b below, which would otherwise throw for b == 0.
    when {
        b == 1L -> {
            // Cheap check for multiply by 1L which is quite common
            return a
        }
        a == 1L -> {
            // Cheap check for multiply by 1L which is quite common
            return b
        }
        a == 0L || b == 0L -> {
            // Multiply by zero is zero
            return 0
        }
    }
    val result = a * b
    // result / b equals a whenever no overflow occurred. Long.MIN_VALUE times -1 needs its own
    // test: the product wraps to Long.MIN_VALUE, and with b == -1 the division gives
    // Long.MIN_VALUE back, equal to a, so the first test alone would pass it.
    if (result / b != a || a == Long.MIN_VALUE && b == -1L || b == Long.MIN_VALUE && a == -1L) {
        throw ArithmeticException("Multiplication overflows a long: $a * $b")
    }
    return result
}

fun safeDecrement(a: Int): Int {
    val result = a - 1
    // Only Int.MIN_VALUE can overflow here. It becomes Int.MAX_VALUE, a xor result is negative and
    // a xor 1 stays negative, so the and is negative and it throws. For a = 0 the result -1 makes
    // the first term negative, but a xor 1 = 1 is positive, so nothing is thrown.
    if (((a xor result) and ((a xor 1))) < 0) {
        throw ArithmeticException("Subtraction overflows an int: $a - 1")
    }
    return result
}

/**
 * Maps the stored row to PostTourCriteria field by field: plain values are copied, small integer
 * codes become enums, and three JSON text columns are decoded into lists.
 */
fun PostTourCriteriaDBEntity.toCriteria(): PostTourCriteria {
    val id = this.id
    val videoRating = VideoRatings.fromValue(this.videoRating)
    // No code fails to map. Any code outside the listed ones falls back: beach to BeachLine.None,
    // sorting to SortType.Recommend and relocation to ConfirmationType.All, so a stored 0 or 7 is
    // read as that default.
    val beach = when (this.beach) {
        1 -> BeachLine.First
        2 -> BeachLine.Second
        3 -> BeachLine.Third
        else -> BeachLine.None
    }
    val sorting = when (this.sorting) {
        1 -> SortType.PriceUp
        2 -> SortType.PriceDown
        3 -> SortType.RatingDown
        else -> SortType.Recommend
    }
    val priceFrom = this.priceFrom
    val priceTo = this.priceTo
    val dateStart = this.dateStart
    val dateEnd = this.dateEnd
    val duration = this.duration
    val relocation = when (this.relocation) {
        1 -> ConfirmationType.Guaranteed
        2 -> ConfirmationType.Request
        else -> ConfirmationType.All
    }
    val relocationFrom = this.relocationFrom
    // Decoding is not wrapped in any try here, so an exception from decode for serTypes, htTypes
    // or offerOperators leaves the whole mapping.
    val serTypes = JsonConfig.json.decode(this.serTypes, ListSerializer(ElementSerializer.INSTANCE, 0))
    val htTypes = JsonConfig.json.decode(this.htTypes, ListSerializer(ElementSerializer.INSTANCE, 0))
    val offerOperators = JsonConfig.json.decode(this.offerOperators, ListSerializer(OfferOperator.serializer(), 0))
    val from = this.from
    val to = this.to

    return PostTourCriteria(
        id,
        videoRating,
        beach,
        sorting,
        priceFrom,
        priceTo,
        dateStart,
        dateEnd,
        duration,
        relocation,
        relocationFrom,
        serTypes,
        htTypes,
        offerOperators,
        from,
        to
    )
}

/**
 * Builds a DelegatedCall that keeps this call's client and response headers but takes its body
 * from the given content, with this call itself also handed to the DelegatedCall.
 */
fun HttpCall.withContent(content: n): DelegatedCall {
    val client = this.client
    val headers = response().headers()
    return DelegatedCall(client, ContentSuppliers(11, content), this, headers)
}

/**
 * Composable image for one acquiring type. The dirty word packs change flags in three-bit slots
 * after bit 0. Slot 0, the modifier, is fixed at 6 here. Slot 1 takes 32 when the type's ordinal
 * changed and 16 when it did not. shouldExecute gets false only when bits 0, 1 and 4 equal 18,
 * that is, bit 0 is clear and the type's slot has its low bit set.
 */
fun acquiringTypeLabel(
    modifier: Modifier?,
    type: AcquiringType,
    composer: Composer,
    changed: Int,
) {
    var currentModifier = modifier
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2097195924)
    var dirty = changed or 6
    // The composer is asked whether the ordinal changed only when the caller left slot 1 empty
    // (bits 0x30 clear); otherwise the caller's own flag for type is kept.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(type.ordinal)) 32 else 16)
    }
    if (impl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // The body always draws with the empty Modifier, and that same value is what the restart
        // block captures at the end.
        currentModifier = androidx.compose.ui.Modifier
        val typeChanged = (dirty and 0x70) == 32
        var icon = impl.rememberedValue()
        // The icon is remembered at this position and picked again only when the type's slot holds
        // the changed value 32 or nothing is stored yet. Ordinals 0, 1 and 2 each have an icon,
        // and any other ordinal throws.
        if (typeChanged || icon === androidx.compose.runtime.Composer.Empty) {
            icon = when (type.ordinal) {
                0 -> AppIcons.firstAcquiringIcon
                1 -> AppIcons.secondAcquiringIcon
                2 -> AppIcons.thirdAcquiringIcon
                else -> throw NoWhenBranchMatchedException()
            }
            impl.updateRememberedValue(icon)
        }
        val painter = Painters.rememberPainter(icon as ImageAsset, impl)
        val sizedModifier = androidx.compose.foundation.layout.d_2.l(78f, 46f, currentModifier)
        Components.image(painter, "Acquiring type " + type.name, sizedModifier, null, null, 0.0f, null, impl, 0, 120)
    } else {
        impl.skipToGroupEnd()
    }
    // A null scope means there is nothing to restart. Otherwise the scope gets a block holding
    // changed, the modifier and type, so this function can be run again on its own.
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartBlocks(changed, 29, currentModifier, type))
    }
}

/**
 * Emits one layout node whose children are one acquiringTypeLabel per entry of types, in list
 * order. Unlike acquiringTypeLabel, impl.changed(types) is consulted on every call, and its flag
 * is or-ed into whatever the caller passed.
 */
fun contentTypesList(
    modifier: EmptyModifier?,
    types: ImmutableList<AcquiringType>,
    composer: Composer,
    changed: Int,
) {
    var currentModifier = modifier
    val impl = composer as ComposerImpl
    impl.startRestartGroup(133638917)
    val dirty = changed or 6 or (if (impl.changed(types)) 32 else 16)
    if (impl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        currentModifier = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(currentModifier, 1.0f)
        val measurePolicy = J.z0_2.a(Arrangements.rowArrangement, Alignments.rowAlignment, impl, 54)
        val keyHashLong = impl.compoundKeyHash
        // Folds the 64-bit key hash into an Int by xor-ing its high and low halves, so
        // 0x0000000100000002 becomes 1 xor 2 = 3.
        val keyHash = ((keyHashLong ushr 32) xor keyHashLong).toInt()
        val localMap = impl.currentCompositionLocalMap
        val materialized = x0.a_2.c(impl, fillModifier)
        val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // A node is created only while the composer is inserting; on later passes the existing
        // node is reused and only the setters below update it.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
        app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
        val keyHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only when inserting or when it differs from the
        // remembered one, so a pass with an unchanged hash makes no node update for it.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, keyHashSetter) }
        }
        app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
        // The children are composed inside their own replace group, which endReplaceGroup must
        // close before endNode closes the node.
        impl.startReplaceGroup(-1630724757)
        val iterator = types.iterator()
        while (iterator.hasNext()) {
            // Each label gets changed 0, so every label asks the composer itself whether its type
            // changed.
            acquiringTypeLabel(null, iterator.next(), impl, 0)
        }
        impl.endReplaceGroup()
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TypeListRestartBlock(currentModifier, types, changed, 2))
    }
}

/**
 * Composable for a text button with animated visibility, where all five parameters are checked on
 * every call. 0x2493 keeps bit 0 and the low bit of each of the five slots, and 9362 is that mask
 * with bit 0 cleared. The comparison therefore means that every slot has its low bit set, as in 2,
 * 16, 128, 1024 and 8192, and that bit 0 is clear.
 */
fun animatedTextButton(
    modifier: Modifier?,
    textRes: Int,
    visible: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(350926230)
    val dirty = changed or (if (impl.changed(modifier)) 4 else 2) or (if (impl.changed(textRes)) 32 else 16) or
        (if (impl.changed(visible)) 256 else 128) or (if (impl.changed(enabled)) 2048 else 1024) or
        (if (impl.changedInstance(onClick)) 16384 else 8192)
    if (impl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        // (dirty shr 3) and 0xe moves textRes's slot from bits 4 to 6 down to bits 1 to 3, the
        // first slot of stringResource's flags.
        val text = StringResources.stringResource(textRes, impl, (dirty shr 3) and 0xe)
        // The flags handed on put visible's slot (bits 7 to 9, shifted right by 6) in the first
        // slot and modifier's slot (shifted left by 3) in the second, matching the argument order
        // visible, modifier; 0x30d80 supplies the remaining bits.
        androidx.compose.animation.b_2.d(
            visible, modifier, Transitions.enterTransition(null, 3), Transitions.exitTransition(null, 3), null,
            ComposableLambdas.rememberLambda(-773260178, ButtonContent(onClick, enabled, text), impl), impl,
            ((dirty shr 6) and 0xe) or 0x30d80 or ((dirty shl 3) and 0x70),
            16,
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ButtonRestartBlock(modifier, textRes, visible, enabled, onClick, changed))
    }
}

/**
 * Composable that hosts sheet content in a box, remembering a holder, a coroutine scope, a height
 * state and a size callback across passes. Each slot is filled from the composer only when the
 * caller left it empty. The body is skipped only when the composer is skipping and the masked word
 * equals 1170, meaning bit 0 is clear and all four slots have their low bit set.
 */
fun bottomSheetContainer(
    state: SheetState,
    enabled: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    // The modifier is always the empty Modifier, so impl.changed(modifier) compares the same value
    // on every pass.
    val modifier = androidx.compose.ui.Modifier
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-2115743172)
    var dirty = if ((changed and 6) == 0) {
        (if (impl.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(enabled)) 256 else 128)
    }
    val fullDirty = if ((changed and 0xc00) == 0) dirty or (if (impl.changedInstance(content)) 2048 else 1024) else dirty
    if ((fullDirty and 0x493) == 1170 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(1849434622)
        var holderValue = impl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (holderValue === empty) {
            // The holder is created once, from the first state and enabled it sees, and is not
            // rebuilt when state later changes; only enabled is written into it on every pass that
            // runs the body.
            holderValue = SheetHolder(state, enabled)
            impl.updateRememberedValue(holderValue)
        }
        val holder = holderValue as SheetHolder
        impl.endReplaceGroup()
        holder.enabledState.value = enabled
        var scopeValue = impl.rememberedValue()
        if (scopeValue === empty) {
            // The scope is remembered, so every pass hands SheetContent the same scope instead of
            // a new one.
            scopeValue = RuntimeHelpers.createCoroutineScope(kotlin.coroutines.EmptyCoroutineContext, impl)
            impl.updateRememberedValue(scopeValue)
        }
        val coroutineScope = scopeValue as CoroutineScope
        val density = impl.consume(androidx.compose.ui.platform.LocalDensity) as Density
        impl.startReplaceGroup(1849434622)
        var heightValue = impl.rememberedValue()
        if (heightValue === empty) {
            // Height starts as Dp(Float.NaN), and the same MutableState object goes to
            // SheetContent on every pass.
            heightValue = androidx.compose.runtime.mutableStateOf(Dp(Float.NaN))
            impl.updateRememberedValue(heightValue)
        }
        val heightState = heightValue as MutableState<Dp>
        impl.endReplaceGroup()
        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
        impl.startReplaceGroup(-1633490746)
        // The size callback is rebuilt when density or the state instance changes, so it never
        // keeps an old density or state.
        val callbackChanged = impl.changed(density) or impl.changedInstance(state)
        var sizeCallback = impl.rememberedValue()
        if (callbackChanged || sizeCallback === empty) {
            sizeCallback = SizeCallbacks(29, state, density)
            impl.updateRememberedValue(sizeCallback)
        }
        val onSizeChanged = sizeCallback as (Any?) -> Unit
        impl.endReplaceGroup()
        Boxes.box(
            androidx.compose.ui.layout.a_2.f(fillModifier, onSizeChanged), Alignments.boxAlignment, false,
            ComposableLambdas.rememberLambda(
                1908254482,
                SheetContent(density, heightState, state, holder, coroutineScope, content),
                impl,
            ),
            impl, 3120, 4,
        )
    }
    // The restart block captures state, enabled and content but no modifier, since the modifier
    // here is fixed.
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SheetRestartBlock(state, enabled, content, changed, 1))
    }
}

// Snaps straight to the target when the drag mutex is free; otherwise the target is kept as the pending drag target.
fun updateSheetAnchors(
    density: Density,
    state: SheetState,
    firstAnchorDp: Float,
    secondAnchorDp: Float,
) {
    // Anchor positions reach the builder in px, converted from the dp arguments through density.
    val firstAnchorPx = density.toPx(firstAnchorDp)
    val secondAnchorPx = density.toPx(secondAnchorDp)
    val builder = SheetAnchorsBuilder(density, state, firstAnchorPx, secondAnchorPx)
    val config = AnchorsConfig()
    builder.invoke(config)
    val newAnchors = MapAnchors(config.anchors)
    // When keepsCurrentValue is true the sheet stays on its current value; otherwise it moves to
    // the value it was already heading for.
    val keepCurrent = state.keepsCurrentValue.value as Boolean
    val dragState = state.anchoredDragState
    val target = if (keepCurrent) {
        dragState.currentValueState.value as SheetValue
    } else {
        dragState.targetValueState.value as SheetValue
    }
    // Nothing happens when the new anchors equal the installed ones, so repeated calls with the
    // same sizes leave the offset and any pending target alone.
    if (dragState.anchors() != newAnchors) {
        dragState.anchorsState.value = newAnchors
        val mutex = dragState.dragMutex.lock
        // tryLock does not wait; while a drag holds the mutex it returns false.
        val locked = mutex.tryLock()
        val dragTargetState = dragState.dragTargetState
        if (locked) {
            try {
                val offsetState = dragState.offsetState
                val targetOffset = dragState.anchors().positionOf(target)
                // A NaN position means the target has no anchor in the new set. The offset is then
                // left as it was and the drag target is not cleared, but the current and settled
                // values are still set to target.
                if (!targetOffset.isNaN()) {
                    StateUpdates.setFloat(offsetState, targetOffset)
                    dragTargetState.value = null
                }
                dragState.setCurrentValue(target)
                dragState.settledValueState.value = target
            } finally {
                // The mutex is released in finally, so an exception while snapping does not leave
                // it held.
                mutex.unlock(null)
            }
        }
        if (!locked) {
            dragTargetState.value = target
        }
    }
}

/**
 * Wraps the array in a Ktor channel that yields exactly these bytes.
 */
fun toByteReadChannel(content: ByteArray): io.ktor.utils.io.ByteReadChannel =
    io.ktor.utils.io.ByteReadChannel(content)

/**
 * Composable text field that wraps TextFields.basicTextField and adds a focus callback. dirty
 * holds ten three-bit slots, modifier through backgroundColor, and its eighth slot always compares
 * the constant false. dirty1 and dirty2 hold five slots, errorBackgroundColor through
 * decorationBox. Each slot is asked of the composer only when the caller left it empty.
 */
fun outlinedTextField(
    modifier: Modifier?,
    value: String,
    onValueChanged: (String) -> Unit,
    buttonStyle: VisualTransformation?,
    singleLine: Boolean,
    maxLine: Int,
    isFocusedState: Boolean,
    isFocusedField: (Boolean) -> Unit,
    backgroundColor: Long,
    errorBackgroundColor: Long,
    platformImeOptions: TextStyle?,
    shape: KeyboardActions?,
    colors: KeyboardOptions?,
    decorationBox: ComposableLambda,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(373640717)
    var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onValueChanged)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changed(buttonStyle)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changed(singleLine)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changed(maxLine)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changed(isFocusedState)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (impl.changed(false)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (impl.changedInstance(isFocusedField)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (impl.changed(backgroundColor)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (impl.changed(errorBackgroundColor)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (!impl.changed(platformImeOptions)) 16 else 32)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (impl.changed(shape)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (impl.changed(colors)) 2048 else 1024)
    }
    val dirty2 = if ((changed1 and 0x6000) == 0) {
        dirty1 or (if (!impl.changedInstance(decorationBox)) 8192 else 16384)
    } else {
        dirty1
    }
    // 0x12492493 keeps bit 0 and each slot's low bit in the first word, and 306783378 is that mask
    // without bit 0. The body is skipped only when both words report every slot with its low bit
    // set and bit 0 clear.
    if (impl.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty2 and 0x2493) != 9362, dirty and 1)) {
        impl.startDefaults()
        // When the caller sets bit 0 and the defaults are still valid, the defaults group is
        // skipped. Either way it is closed before the body reads any argument.
        if ((changed and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
        }
        impl.endDefaults()
        val paddedModifier = androidx.compose.foundation.layout.d_2.t(
            androidx.compose.foundation.layout.d_2.n(modifier, 0.0f, 36f, 0.0f, 0.0f, 13),
        )
        // The focus callback is rebuilt when slot 6 (isFocusedState), slot 7 (the constant false)
        // or slot 8 (isFocusedField) holds the changed value 4. Slot 6 changed, for example, is 4
        // shifted left by 18, which is 1048576.
        val callbackChanged = ((dirty and 0x380000) == 1048576) or ((dirty and 0x1c00000) == 8388608) or
            ((dirty and 0xe000000) == 67108864)
        var focusCallback = impl.rememberedValue()
        if (callbackChanged || focusCallback === androidx.compose.runtime.Composer.Empty) {
            focusCallback = FocusCallbacks(isFocusedState, isFocusedField, 4)
            impl.updateRememberedValue(focusCallback)
        }
        val focusModifier = androidx.compose.ui.focus.a_2.c(paddedModifier, focusCallback as (Any?) -> Unit)
        // A SolidColor built from errorBackgroundColor is passed as the cursor brush, while
        // backgroundColor goes into the style copied from platformImeOptions.
        val cursorBrush = SolidColor(errorBackgroundColor)
        val textStyle = TextStyle.copyWithDefaults(platformImeOptions, backgroundColor, 0L, null, null, 0L, 0L, null, null, 16777214)
        val shiftedRight = dirty shr 9
        val shiftedLeft = dirty shl 12
        // The packed flags move each argument's slot to its position in the callee. (dirty shr 3)
        // and 0x7e shifts value and onValueChanged from bits 4 to 9 down to bits 1 to 6, the first
        // two callee slots. The dirty2 terms move colors to bits 19 to 21 and shape to bits 22 to
        // 24, matching their argument positions 6 and 7.
        TextFields.basicTextField(
            value, onValueChanged, focusModifier, isFocusedState, false, textStyle, colors, shape, singleLine, maxLine, 0,
            buttonStyle, null, null, cursorBrush, decorationBox, impl,
            (shiftedRight and 0x1c00) or ((dirty shr 3) and 0x7e) or (0xe000 and shiftedRight) or
                ((dirty2 shl 9) and 0x380000) or ((dirty2 shl 15) and 0x1c00000) or
                (shiftedLeft and 0xe000000) or (shiftedLeft and 0x70000000),
            ((dirty shr 6) and 0x70) or (0x70000 and (dirty2 shl 3)),
            13312,
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(TextFieldRestartBlock(
            modifier, value, onValueChanged, buttonStyle, singleLine, maxLine, isFocusedState, isFocusedField,
            backgroundColor, errorBackgroundColor, platformImeOptions, shape, colors, decorationBox, changed, changed1,
        ))
    }
}

/**
 * Composable that lays out a vertical pager. On a pass with fresh defaults it replaces state,
 * animState, scrollBehavior and isFocused with a remembered saveable list state, a spline-decay
 * fling behaviour, an overscroll effect and true. When the caller sets bit 0 and the defaults are
 * valid, the passed values are kept. The restart block captures whichever values were used.
 */
fun composerLayout(
    modifier: PagerState,
    padding: Modifier?,
    state: ListState?,
    measurable: PaddingValues,
    scrollValue: Float,
    spaceBy: SpacedArrangement,
    animState: DecayFlingBehavior?,
    isFocused: Boolean,
    scrollBehavior: OverscrollEffect?,
    composeUiState: g_2,
    composer: Composer,
    changed: Int,
) {
    var isFocusedValue = isFocused
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-578931208)
    // Only the first two slots are asked of the composer; the rest of the word comes from a fixed
    // mask instead of composer checks.
    val dirty = changed or (if (impl.changed(modifier)) 4 else 2) or (if (impl.changed(padding)) 32 else 16) or 0x16406080
    val dirty1 = if (impl.changedInstance(composeUiState)) 4 else 2
    val listState: ListState?
    val flingBehavior: DecayFlingBehavior?
    val overscrollEffect: OverscrollEffect?
    if (impl.shouldExecute((0x12492493 and dirty) != 306783378 || (dirty1 and 3) != 2, dirty and 1)) {
        impl.startDefaults()
        val empty = androidx.compose.runtime.Composer.Empty
        val defaultsDirty: Int
        if ((changed and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
            listState = state
            flingBehavior = animState
            defaultsDirty = dirty and 0x8e3ffc7f.toInt()
            overscrollEffect = scrollBehavior
        } else {
            val inputs = arrayOfNulls<Any>(0)
            val saver = ListState.SAVER
            val keysChanged = impl.changed(0) or impl.changed(0)
            var factory = impl.rememberedValue()
            if (keysChanged || factory === empty) {
                factory = StateFactories(2)
                impl.updateRememberedValue(factory)
            }
            listState = Saveables.rememberSaveable(inputs, saver, factory as () -> Any?, impl, 0) as ListState
            val decay = DecaySpecs.rememberSplineDecay(impl)
            val decayChanged = impl.changed(decay)
            var fling = impl.rememberedValue()
            // The fling behaviour is rebuilt only when impl.changed reports the remembered decay
            // spec as changed, or on the first pass.
            if (decayChanged || fling === empty) {
                fling = DecayFlingBehavior(decay)
                impl.updateRememberedValue(fling)
            }
            flingBehavior = fling as DecayFlingBehavior
            overscrollEffect = androidx.compose.foundation.e_2.b(impl)
            defaultsDirty = dirty and 0x8e3ffc7f.toInt()
            isFocusedValue = true
        }
        impl.endDefaults()
        val orientation = Orientation.Vertical
        val spacing = spaceBy.getSpacing_D9Ej5fM()
        val policyDirty = (defaultsDirty and 0xe) or 0x1b0
        // The layout policy is rebuilt only when slot 0 (modifier) counts as changed. A caller
        // flag of 4 forces it. An empty slot (0) gives 0 xor 6 = 6 > 4 and asks the composer. A
        // flag of 2 gives neither 2 xor 6 = 4 > 4 nor 2 and 6 == 4, so the policy is kept.
        val policyChanged = ((policyDirty and 0xe) xor 6) > 4 && impl.changed(modifier) || (policyDirty and 6) == 4
        var layoutPolicy = impl.rememberedValue()
        if (policyChanged || layoutPolicy === empty) {
            layoutPolicy = PageLayoutPolicy(PageLayout(measurable, modifier, spaceBy))
            impl.updateRememberedValue(layoutPolicy)
        }
        // (defaultsDirty shl 6) and 0x1c00 moves padding's slot from bits 4 to 6 up to bits 10 to
        // 12, and (dirty1 shl 3) and 0x70 moves composeUiState's flag into bits 4 to 6 of the
        // second word.
        Components.pager(
            listState, layoutPolicy as PageLayoutPolicy, padding, measurable, flingBehavior, isFocusedValue,
            overscrollEffect, scrollValue, spacing, composeUiState, impl,
            0x30c36030 or ((defaultsDirty shl 6) and 0x1c00),
            (dirty1 shl 3) and 0x70,
        )
    } else {
        impl.skipToGroupEnd()
        // On a skipped pass the passed values stand as given, so the restart block records the
        // caller's inputs.
        listState = state
        flingBehavior = animState
        overscrollEffect = scrollBehavior
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(PagerRestartBlock(
            modifier, padding, listState, measurable, scrollValue, spaceBy, flingBehavior, isFocusedValue,
            overscrollEffect, composeUiState, changed,
        ))
    }
}

// Hands the velocity to the edge effect only when the estimated fling distance fits into its current distance.
fun absorbFling(
    effect: EdgeEffect,
    velocity: Float,
    containerSize: Float,
    density: Density,
): Float {
    // The fling distance depends only on speed. 0.35 of |velocity| is divided by friction times a
    // density-scaled coefficient, and the log of that is scaled by decelerationRate over
    // decelerationMinusOne. The exp of the result is then multiplied back by the same friction
    // term, so the sign of velocity plays no part here.
    val physicalCoefficient = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
    val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
    val frictionCoefficient = FlingConstants.friction * physicalCoefficient
    val log = Math.log(scaledVelocity / frictionCoefficient)
    val flingDistance = (
        Math.exp(FlingConstants.decelerationRate / FlingConstants.decelerationMinusOne * log) * frictionCoefficient
        ).toFloat()
    val sdkInt = Build.VERSION.SDK_INT
    // Below API 31 the threshold is 0, so only a non-positive distance passes this check; from 31
    // on the threshold is the effect's current distance times containerSize.
    if (flingDistance <= (if (sdkInt >= 31) EdgeEffects.getDistance(effect) else 0.0f) * containerSize) {
        val roundedVelocity = Rounding.roundFloat(velocity)
        // From API 31, onAbsorb is always called once the check passes; earlier it is called only
        // on a finished effect. velocity is returned in both cases, and 0 when the check fails.
        if (sdkInt >= 31) {
            effect.onAbsorb(roundedVelocity)
            return velocity
        }
        if (effect.isFinished) {
            effect.onAbsorb(roundedVelocity)
        }
        return velocity
    }
    return 0.0f
}

/**
 * Draws a placeholder fill plus a highlight whose alpha rises and then falls with progress, and
 * returns the outline used so the caller can pass it back. The alpha is lerp(0, 1, progress / 0.6)
 * up to 0.6 and lerp(1, 0, (progress - 0.6) / 0.4) after it, so progress 0.3 and progress 0.8 both
 * give 0.5.
 */
fun drawPlaceholderOutline(
    drawScope: DrawScope,
    shape: Shape,
    color: Long,
    highlight: PlaceholderHighlight,
    progress: Float,
    lastOutline: Outline?,
    lastLayoutDirection: LayoutDirection?,
    lastSize: SizeBox?,
): Outline? {
    val rectangle = Outlines.rectangleShape
    var outline: Outline? = null
    // A rectangle needs no outline: both layers are drawn as plain rects and null is returned,
    // which drops any outline the caller was keeping.
    if (shape === rectangle) {
        Helpers.drawRectColor(drawScope, color, 0L, 0L, 0.0f, 126)
        Helpers.drawRectBrush(
            drawScope, highlight.brush((drawScope as NodeDrawScope).currentSize(), progress), 0L, 0L,
            if (progress <= 0.6f) Lerp.lerp(0.0f, 1.0f, progress / 0.6f) else Lerp.lerp(1.0f, 0.0f, (progress - 0.6f) / 0.39999998f),
            null, 118,
        )
        return null
    }
    val nodeScope = drawScope as NodeDrawScope
    val size = nodeScope.currentSize()
    // The previous outline is reused only when a last size exists, it equals the current packed
    // size and the layout direction is unchanged; any mismatch builds a new outline from the
    // shape.
    if (Helpers.hasValue(lastSize) && size == lastSize!!.packedValue && nodeScope.layoutDirection == lastLayoutDirection) {
        outline = lastOutline
    }
    if (outline == null) {
        outline = shape.createOutline_Pq9zytI(nodeScope.currentSize(), nodeScope.layoutDirection, nodeScope)
    }
    Outlines.drawOutline(nodeScope, outline, color)
    Outlines.drawOutlineBrush(
        nodeScope, outline, highlight.brush(nodeScope.currentSize(), progress),
        if (progress <= 0.6f) Lerp.lerp(0.0f, 1.0f, progress / 0.6f) else Lerp.lerp(1.0f, 0.0f, (progress - 0.6f) / 0.39999998f),
    )
    return outline
}

/**
 * length must equal other.size before any element is compared, so an empty range equals only an
 * empty list. Elements are compared with equals, and offset + length must stay within the array or
 * indexing throws.
 */
fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    if (length == other.size) {
        for (i in 0 until length) {
            if (array[offset + i] != other[i]) {
                return false
            }
        }
        return true
    }
    return false
}

fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: ListBuilder<*>): String {
    // Three characters per element plus the two brackets is only an initial capacity; the builder
    // grows as needed.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // An element that is the collection itself is printed as "(this Collection)" instead of
        // being appended, which would call its own toString without end. For the elements "a" and
        // null the output is "[a, null]".
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

fun compareLongs(a: Long, b: Long): Int {
    // The result is only ever -1, 0 or 1, so compareLongs(3, 9) is -1 however far apart the
    // operands are.
    return (a < b).let { if (it) -1 else ((a > b).let { if (it) 1 else 0 }) }
}

fun floorDivLong(a: Long, b: Long): Long {
    // Rounds toward negative infinity for a positive b: plain -7 / 2 is -3, but (-7 + 1) / 2 - 1 =
    // -4. The + 1 keeps exact multiples right, since -6 gives (-5) / 2 - 1 = -3.
    return if (a >= 0) a / b else (a + 1) / b - 1
}

fun floorModInt(value: Int, divisor: Int): Int {
    // Adding divisor after % lifts a negative remainder into range for a positive divisor: -7 with
    // 3 gives -1 + 3 = 2, and then 2 % 3 = 2.
    return (value % divisor + divisor) % divisor
}

/**
 * The divisor comes first in the arguments. The remainder is taken in Long and only the final
 * value is narrowed to Int, so divisor 60 and value -61 give -1 + 60 = 59.
 */
fun floorModLong(divisor: Int, value: Long): Int {
    val longDivisor = divisor.toLong()
    return ((value % longDivisor + longDivisor) % longDivisor).toInt()
}

/**
 * Returns a bitmap for this drawable at the requested size and config, with a null or hardware
 * config replaced by ARGB_8888. A BitmapDrawable whose bitmap already has that config is returned
 * as it is when allowInexactSize is set, or when Z1_2.n returns exactly 1.0 for its own size and
 * the target. Every other case is drawn into a new bitmap.
 */
fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: ImageSize,
    scale: ScaleMode,
    allowInexactSize: Boolean,
): Bitmap {
    // Fast path for BitmapDrawable.
    if (this is BitmapDrawable) {
        val bitmap = bitmap
        if (bitmap.config == (if (config != null && !BitmapConfigs.isHardware(config)) config else Bitmap.Config.ARGB_8888)) {
            if (allowInexactSize) {
                // Fast path if the input bitmap is already the correct config.
                return bitmap
            }

            // Fast path if the input bitmap is the exact size.
            val width = bitmap.width
            val height = bitmap.height
            val original = ImageSize.ORIGINAL
            // With ImageSize.ORIGINAL the target is the bitmap's own width and height; otherwise
            // each dimension is converted through ImageSizes.toPx with scale.
            val multiplier = Z1_2.n(
                width,
                height,
                if (size == original) bitmap.width else ImageSizes.toPx(size.width, scale),
                if (size == original) bitmap.height else ImageSizes.toPx(size.height, scale),
                scale,
            )
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }

    // Slow path for all other cases.
    val drawable = mutate()
    val validConfigs = ImageSizes.VALID_CONFIGS
    // A missing or non-positive size falls back to 512, so a drawable with no intrinsic size, such
    // as a plain ColorDrawable, is drawn from a 512 by 512 source.
    var srcWidth = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
    if (srcWidth <= 0) {
        srcWidth = 512
    }
    var srcHeight = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
    if (srcHeight <= 0) {
        srcHeight = 512
    }

    // Convert the drawable into a bitmap.
    val original = ImageSize.ORIGINAL
    val multiplier = Z1_2.n(
        srcWidth,
        srcHeight,
        if (size == original) srcWidth else ImageSizes.toPx(size.width, scale),
        if (size == original) srcHeight else ImageSizes.toPx(size.height, scale),
        scale,
    )
    // The target pixels are the source size times the multiplier, rounded, so a 512 by 512 source
    // with a multiplier of 0.5 gives 256 by 256.
    val bitmapWidth = Rounding.roundDouble(srcWidth * multiplier)
    val bitmapHeight = Rounding.roundDouble(multiplier * srcHeight)
    val safeConfig = if (config == null || BitmapConfigs.isHardware(config)) {
        Bitmap.Config.ARGB_8888
    } else {
        config
    }
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, safeConfig)
    val bounds = drawable.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // The drawable is drawn with bounds covering the whole new bitmap, and its old bounds are then
    // put back so later draws keep their previous placement.
    drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(left, top, right, bottom)

    return bitmap
}

/**
 * Builds an eleven-value TypographySet from size. The first, second, eighth and eleventh values
 * are read directly, and the other seven are read inside replace groups with fixed keys. Each
 * group must be closed before the next one opens.
 */
fun typographySet(size: TypographySize, composer: Composer, changed: Int): TypographySet {
    val first = size.baseStyle(composer)
    val second = size.titleStyle(composer)
    val impl = composer as ComposerImpl
    impl.startReplaceGroup(521619160)
    val third = size.baseStyle(impl)
    impl.endReplaceGroup()
    impl.startReplaceGroup(-102625480)
    val fourth = size.baseStyle(impl)
    impl.endReplaceGroup()
    impl.startReplaceGroup(-1432776056)
    val fifth = size.baseStyle(impl)
    impl.endReplaceGroup()
    impl.startReplaceGroup(1776972510)
    val sixth = size.baseStyle(impl)
    impl.endReplaceGroup()
    impl.startReplaceGroup(628860124)
    val seventh = size.baseStyle(impl)
    impl.endReplaceGroup()
    val eighth = size.captionStyle(composer)
    impl.startReplaceGroup(1038100462)
    val ninth = size.captionStyle(impl)
    impl.endReplaceGroup()
    impl.startReplaceGroup(1019447224)
    val tenth = size.baseStyle(impl)
    impl.endReplaceGroup()
    val eleventh = size.labelStyle(composer)
    return TypographySet(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh)
}

@Throws(IOException::class)
fun RandomAccessFile.findEndOfCentralDirectory(): CentralDirectory {
    // Scans backwards for the end-of-central-directory signature. The scan starts at the last
    // position where the 22-byte fixed record still fits and stops 65558 bytes before the end, or
    // at 0 for shorter files, so a 100-byte file is scanned from offset 78 down to 0.
    val fileSize = this.length()
    var pos = fileSize - 22L
    var stopPos = 0L
    if (pos < 0L) {
        throw ZipException("File too short to be a zip file: ${this.length()}")
    }
    // The header comment is at most 0xFFFF bytes long.
    val commentLimit = fileSize - 65558L
    if (commentLimit >= 0L) {
        stopPos = commentLimit
    }
    // readInt reads big-endian while zip fields are little-endian, so the signature is
    // byte-reversed once here instead of reversing each read.
    val scanOffset = Integer.reverseBytes(101010256)

    do {
        this.seek(pos)
        if (this.readInt() == scanOffset) {
            // Read the End Of Central Directory header. NOTE: Reverse bytes to get original value.
            this.skipBytes(2) // diskNumber
            this.skipBytes(2) // centralDirectoryDiskNumber
            this.skipBytes(2) // numberCentralDirectoryRecord
            this.skipBytes(2) // numberCentralDirectoryRecordTotal
            val directory = CentralDirectory(0)
            // Masking with 0xffffffff keeps the values unsigned, so a field with its top bit set
            // becomes a large positive Long instead of a negative one.
            directory.size = Integer.reverseBytes(this.readInt()).toLong() and 0xffff_ffffL // 32 bit unsigned int.
            directory.offset = Integer.reverseBytes(this.readInt()).toLong() and 0xffff_ffffL // 32 bit unsigned int.
            return directory
        }
        pos -= 1L
    } while (pos >= stopPos)

    throw ZipException("End Of Central Directory signature not found")
}

// Reuses the previous or the last created constrainer while all inputs still match.
fun obtainLineConstrainer(
    previous: LineConstrainer?,
    layoutDirection: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontResolver: FontResolver,
): LineConstrainer {
    // Inputs match when direction, resolved style and density value agree and the font resolver is
    // the very same instance, not merely an equal one.
    if (previous != null && layoutDirection == previous.layoutDirection &&
        TextStyles.resolveDefaults(style, layoutDirection) == previous.style &&
        density.density == previous.density.densityValue && fontResolver === previous.fontResolver
    ) {
        return previous
    }
    // LineConstrainer.last is one global slot shared by all callers, so two callers that alternate
    // with different inputs replace each other's entry on every call.
    val last = LineConstrainer.last
    if (last != null && layoutDirection == last.layoutDirection &&
        TextStyles.resolveDefaults(style, layoutDirection) == last.style &&
        density.density == last.density.densityValue && fontResolver === last.fontResolver
    ) {
        return last
    }
    val resolvedStyle = TextStyles.resolveDefaults(style, layoutDirection)
    val densityValue = density.density
    val fontScale = density.fontScale
    // A new DensityImpl takes the density and fontScale values of this call, so the constrainer
    // holds those numbers rather than the Density object passed in.
    val densityImpl = DensityImpl(densityValue, fontScale)
    val created = LineConstrainer(layoutDirection, resolvedStyle, densityImpl, fontResolver)
    LineConstrainer.last = created
    return created
}

fun keyOf(event: KeyEvent): Long = Keys.fromKeyCode(event.keyCode)

/**
 * ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action, such as ACTION_MULTIPLE, to 0.
 */
fun keyEventType(event: KeyEvent): Int {
    val action = event.action
    if (action != KeyEvent.ACTION_DOWN) {
        if (action != KeyEvent.ACTION_UP) {
            return 0
        }
        return 1
    }
    return 2
}

// Five bits of the value starting at the given shift.
fun extractBits(value: Int, from: Int): Int {
    // For example, value 96 (binary 1100000) with from 5 gives 3; bits above from + 4 are masked
    // off.
    return (value shr from) and 0x1f
}

/**
 * An abstract base whose three lifecycle hooks do nothing until overridden, so a subclass
 * overrides only the hooks it needs; the companion's helpers are static and need no instance.
 */
abstract class AppUtils {
    /** The request helpers the Ktor request classes call under this name. */
    companion object {
        /** Whether an HTTP status is a success (2xx). */
        @JvmStatic
        fun isSuccessful(status: io.ktor.http.HttpStatusCode): Boolean = status.value in 200..299

        /** The JSON configuration the replies are decoded with. */
        @JvmStatic
        fun mGetConfig(): kotlinx.serialization.json.Json = app.request.ConfigHolder.config
    }

    open fun onPause() {}

    open fun onStop() {}

    open fun onResume() {}
}
