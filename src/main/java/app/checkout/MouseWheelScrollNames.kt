package app.checkout

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.unit.Velocity
import androidx.profileinstaller.ProfileInstaller
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

// The names that the mouse-wheel scrolling branch of OrderPaymentPresenter (a shrinker merge: flingSuspend,
// flingIfRunning, reduceLatest, applyVelocity, computeFling, runSettle) and its profile-installer branch
// (openAssetStream, runAsync) use. Compose's own mouse-wheel scrolling keeps these parts private; here they do the
// same work through the public scrolling and animation API. Offsets are packed as the presenter packs them: x in the
// high 32 bits, y in the low 32 bits.

typealias Orientation = androidx.compose.foundation.gestures.Orientation

/** Called with the velocity once a wheel scroll stops. */
typealias VelocityCallback = suspend (Velocity) -> Unit

private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

private fun unpackX(offset: Long): Float = Float.fromBits((offset shr 32).toInt())

private fun unpackY(offset: Long): Float = Float.fromBits((offset and 0xffffffffL).toInt())

/** One wheel step (or several merged): the scroll offset, when it came, and whether it applies at once. */
class BottomSheetState(val delta: Long, val timeMillis: Long, val immediate: Boolean) {
    fun combine(other: BottomSheetState): BottomSheetState = BottomSheetState(
        pack(unpackX(delta) + unpackX(other.delta), unpackY(delta) + unpackY(other.delta)),
        maxOf(timeMillis, other.timeMillis),
        immediate || other.immediate
    )
}

/** The scrolling a wheel drives: its state, axis and direction. */
class TextMeasurer(
    @JvmField val state: ScrollableState,
    @JvmField val orientation: Orientation,
    @JvmField val reverseDirection: Boolean
) {
    /** The scope of the scroll that runs now, null outside one. */
    @JvmField
    var scrollScope: ScrollScope? = null

    fun reverseIfNeeded(value: Float): Float = if (reverseDirection) -value else value

    fun applyDirection(value: Float): Float = reverseIfNeeded(value)

    fun offsetToFloat(offset: Long): Float =
        if (orientation == Orientation.Horizontal) unpackX(offset) else unpackY(offset)

    fun floatToOffset(value: Float): Long =
        if (orientation == Orientation.Horizontal) pack(value, 0f) else pack(0f, value)

    /** Scrolls by the offset's part along the axis; gives back what was consumed, as an offset. */
    fun performScroll(scope: ScrollScope?, offset: Long, source: Int): Long =
        floatToOffset(scope?.scrollBy(offsetToFloat(offset)) ?: 0f)

    suspend fun scroll(block: suspend (ScrollHandle) -> Unit) {
        state.scroll(MutatePriority.UserInput) {
            scrollScope = this
            try {
                block(ScrollHandle(this@TextMeasurer))
            } finally {
                scrollScope = null
            }
        }
    }
}

/** The scope a wheel scroll's steps go through. */
class ScrollHandle(@JvmField val measurer: TextMeasurer)

/** A step this small (or not a number) is not scrolled. */
fun isNearZero(delta: Float): Boolean = delta.isNaN() || abs(delta) < 0.5f

/** Waits for the next wheel step of the presenter's channel. */
class Interpolator2(private val presenter: OrderPaymentPresenter) : suspend (CoroutineScope) -> BottomSheetState {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): BottomSheetState =
        (presenter.tour as Channel<BottomSheetState>).receive()
}

/**
 * The scroll of one wheel gesture: animates the remaining offset (current) out, step by step through
 * computeFling, then goes on while flingIfRunning finds a next step within fastForwardMs.
 */
class PaylateLinkResponseHandler(
    private val current: Ref.FloatRef,
    private val animationState: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val latestState: Ref.ObjectRef<BottomSheetState>,
    private val fastForwardMs: Float,
    private val presenter: OrderPaymentPresenter,
    private val decayRate: Float,
    private val measurer: TextMeasurer
) : suspend (ScrollHandle) -> Unit {
    override suspend fun invoke(scope: ScrollHandle) {
        var again = true
        while (again) {
            val target = current.element
            // decayRate is the speed in pixels a millisecond; a step takes at most 100 ms
            val durationMillis = (abs(target) / decayRate).roundToInt().coerceAtMost(100)
            var last = 0f
            animationState.element.animateTo(target, tween(durationMillis, easing = LinearEasing), sequentialAnimation = true) {
                val delta = value - last
                val consumed = presenter.computeFling(scope, delta)
                last = value
                if (abs(delta - consumed) > 0.5f) {
                    cancelAnimation()
                }
            }
            again = presenter.flingIfRunning(latestState, current, measurer, animationState, fastForwardMs.toLong())
        }
    }
}

/** Runs the gesture's scroll on the measurer as a user scroll. */
class SbpStatusV4Continuation(
    private val measurer: TextMeasurer,
    private val continuation: PaylateLinkResponseHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        measurer.scroll(continuation)
    }
}

/** A profile asset stored compressed can't be opened as a file: the installer's diagnostics hear of it. */
fun ProfileInstaller.DiagnosticsCallback.onCompressedAsset() =
    onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
