/*
 * A pointer modifier node that reports drag interactions to an optional interaction source and
 * launches flings. It forwards pointer events to a suspending pointer input delegate, which it
 * creates the first time an event arrives while enabled. pressInteraction is the state the press
 * methods share: startPress stores a Start, and finishPress or releasePress later emit a Stop or
 * Cancel against that Start and then clear it. Flings are launched on the node's coroutine scope,
 * and only while the node is attached.
 */
package ui.scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import app.tour.search.DensityScope
import kotlinx.coroutines.launch

class ScrollableNode : DelegatingNode(), PointerInputModifierNode, W0.l_2 {

    var dragLocked = false
    /**
     * Holds the Start of the press still open, and is null when no press is open. Stop and Cancel
     * are only emitted against this value.
     */
    var pressInteraction: DragInteraction.Start? = null
    var channel: kotlinx.coroutines.channels.Channel<Any?>? = null
    var pointerInput: SuspendingPointerInputModifierNode? = null
    var isDragging = false
    var scrollDirection: Orientation? = null

    var interactionSource: MutableInteractionSource? = null
    /**
     * This must be assigned before any fling block runs, because reading it uninitialized throws.
     */
    lateinit var flingAnimation: DensityScope
    var canDrag: ((Any?) -> Boolean)? = null
    var enabled: Boolean = false
    var orientation: Orientation? = null

    /**
     * This is true only for horizontal orientation under a right-to-left layout. Vertical
     * orientation is never reversed.
     */
    fun isReversed(): Boolean {
        val layoutDirection = requireLayoutDirection()
        return layoutDirection == LayoutDirection.Rtl &&
                orientation == Orientation.Horizontal
    }

    suspend fun releasePress() {
        pressInteraction?.let { interaction ->
            interactionSource?.let { source ->
                val cancel = DragInteraction.Cancel(interaction)
                source.emit(cancel)
            }
            // The press is cleared even when there is no interaction source to notify.
            pressInteraction = null
        }

        if (isAttached) {
            // The zero velocity means a release still runs a fling step, with nothing to carry.
            val block = FlingAnimationLambda(this, Velocity.Zero)
            coroutineScope.launch(block = block)
        }
    }

    /**
     * If a Start is already open it is cancelled first, and then replaced below without being
     * cleared in between.
     */
    suspend fun startPress(pressFrame: DraggableAnchorsState) {
        pressInteraction?.let { interaction ->
            interactionSource?.let { source ->
                val cancel = DragInteraction.Cancel(interaction)
                source.emit(cancel)
            }
        }

        val start = DragInteraction.Start()
        // The Start is stored even when there is no source, so a later Stop or Cancel still has a
        // press to clear.
        interactionSource?.emit(start)
        pressInteraction = start

        val startPoint = pressFrame.startPoint
    }

    suspend fun finishPress(pressFrame: PlanarFace) {
        pressInteraction?.let { interaction ->
            interactionSource?.let { source ->
                val stop = DragInteraction.Stop(interaction)
                source.emit(stop)
            }
            pressInteraction = null
        }

        val pressFinalVelocity = pressFrame.velocity

        // The node's coroutine scope is only usable while attached. When detached, the Stop is
        // still emitted but no fling runs.
        if (isAttached) {
            val block = FlingAnimationLambda(this, pressFinalVelocity)
            coroutineScope.launch(block = block)
        }
    }

    fun cancelPress() {
        pressInteraction?.let { interaction ->
            interactionSource?.let { source ->
                val cancel = DragInteraction.Cancel(interaction)
                // tryEmit does not suspend, which lets this run from the non-suspending callbacks.
                // Its Boolean result is ignored.
                source.tryEmit(cancel)
            }
            pressInteraction = null
        }
    }

    override fun onCancelPointerInput() {
        pointerInput?.onCancelPointerInput()
    }

    override fun t0() {
        // This resets dragging and closes any open press without a fling.
        isDragging = false
        cancelPress()
    }

    override fun c0(): Boolean {
        return false
    }

    override fun f0() {
        onCancelPointerInput()
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        // The pointer input node is created lazily on the first event while enabled
        if (enabled && pointerInput == null) {
            // delegate() attaches the new node to this node's lifecycle. While disabled and before
            // any node exists, events are dropped.
            val node = SuspendingPointerInputModifierNode(D.t_2(6, this))
            delegate(node)
            pointerInput = node
        }
        // Once created, the delegate keeps receiving events even if enabled later turns false.
        pointerInput?.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun l(): Long = W0.F0_2.a

    override fun K() = Unit

    override fun s0() {
        onCancelPointerInput()
    }
}
