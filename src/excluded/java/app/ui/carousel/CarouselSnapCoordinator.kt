/*
 * Handles one touch gesture on the carousel. It waits for the first down, then works out the
 * viewport size along the scroll axis and the offset bounds. It tracks the drag on that axis
 * through DragChangeCallback, which also feeds the velocity tracker. After release, it reads the
 * velocity along the axis and hands it to a CarouselFlingSnap launched in the state's launch
 * scope.
 */
package ui.carousel

import app.animation.DecayAnimation
import app.async2.CoroutineLauncher
import app.density.DensityAdapter
import app.gestures.DragChangeCallback
import app.checkout.Orientation
import app.gestures.awaitFirstDown
import app.gestures.horizontalDrag
import app.gestures.verticalDrag
import app.pointer.PointerInputHandler
import app.pointer.PointerInputNode
import app.pointer.PointerScope
import app.unit.VelocityValues
import app.velocity.VelocityTracking
import com.google.android.gms.internal.measurement.E1_2

internal class CarouselSnapCoordinator(
    private val state: SliderState,
    private val pointerInput: PointerInputHandler
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(pointerScope: PointerScope) {
        val velocityTracker = VelocityTracking()
        val decayAnimation = DecayAnimation(DensityAdapter(pointerScope))
        val down = pointerScope.awaitFirstDown()

        // Size of the viewport along the scroll axis.
        val packedSize = when (state.orientationState.value) {
            // The packed size holds width in the high 32 bits and height in the low 32.
            // pointerInput must be a PointerInputNode, or the cast throws.
            Orientation.VERTICAL -> (pointerInput as PointerInputNode).size and 0xffffffffL
            Orientation.HORIZONTAL -> (pointerInput as PointerInputNode).size shr 32
        }
        val viewportSize = packedSize.toInt()

        val centerOffset = (viewportSize - state.itemSize()) / 2f
        // With viewport 400, itemSize 100, offsetFraction 0.5, itemSpacing 20 and 5 items, the
        // bounds are startX = -200 + 150 = -50 and endX = 600 - 200 + 150 = 550.
        val startX = state.offsetFraction.value * -viewportSize + centerOffset
        val itemCount = state.itemCount().toFloat()
        val itemSize = state.itemSize()
        val endX = (state.itemSpacing() + itemSize) * itemCount -
            (1f - state.offsetFraction.value) * viewportSize + centerOffset
        val bounds = OffsetLimit(startX, endX)

        // A fresh FloatRef is created for each gesture, so no value carries over from an earlier
        // drag.
        val dragCallback = DragChangeCallback(
            state,
            kotlin.jvm.internal.Ref.FloatRef(),
            pointerScope,
            velocityTracker,
            bounds
        )
        when (state.orientationState.value) {
            Orientation.VERTICAL -> pointerScope.verticalDrag(down.id, dragCallback)
            Orientation.HORIZONTAL -> pointerScope.horizontalDrag(down.id, dragCallback)
        }

        val target = when (state.orientationState.value) {
            Orientation.VERTICAL -> VelocityValues.y(
                velocityTracker.calculateVelocity(E1_2.i(Float.MAX_VALUE, Float.MAX_VALUE))
            )
            Orientation.HORIZONTAL -> VelocityValues.x(
                velocityTracker.calculateVelocity(E1_2.i(3000.0f, 3000.0f))
            )
        }

        // With no launch scope, no snap runs and the offset stays where the drag left it.
        val launchScope = state.launchScope.value
        if (launchScope != null) {
            CoroutineLauncher.launch(
                launchScope,
                null,
                null,
                CarouselFlingSnap(decayAnimation, state, target),
                3
            )
        }
    }
}
