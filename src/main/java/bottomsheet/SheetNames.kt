package bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import anchoring.AnchorsConfig
import anchoring.MapAnchors
import app.tasks2.ComposerUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlin.math.roundToInt

/* A draggable bottom sheet (app.util2.AppUtils.bottomSheetContainer) under the shrunk names it uses. */

/** Where the sheet rests. */
enum class SheetValue {
    Hidden,
    Expanded
}

/** The sheet's drag state: its values, anchors and offset. */
class AnchoredDragState(initial: SheetValue) {
    val currentValueState = mutableStateOf<Any?>(initial)
    val targetValueState = mutableStateOf<Any?>(initial)
    val settledValueState = mutableStateOf<Any?>(initial)
    val anchorsState = mutableStateOf<Any?>(MapAnchors(emptyMap()))
    val dragTargetState = mutableStateOf<Any?>(null)
    val offsetState = mutableFloatStateOf(Float.NaN)
    val dragMutex = DragMutex()

    fun anchors(): MapAnchors = anchorsState.value as MapAnchors

    fun setCurrentValue(value: SheetValue) {
        currentValueState.value = value
    }
}

/** The lock a drag holds while it runs. */
class DragMutex {
    val lock = Mutex()
}

/** The sheet's state; with [keepsCurrentValue] new anchors keep the current value rather than the drag's target. */
class SheetState(initial: SheetValue = SheetValue.Hidden) {
    val keepsCurrentValue = mutableStateOf<Any?>(false)
    val anchoredDragState = AnchoredDragState(initial)
}

/** What the container remembers for the sheet: whether dragging is enabled. */
class SheetHolder(val state: SheetState, enabled: Boolean) {
    val enabledState = mutableStateOf(enabled)
}

/** Sets the sheet's anchors: expanded at [expandedPx], hidden at [hiddenPx]. */
class SheetAnchorsBuilder(
    private val density: Density,
    private val state: SheetState,
    private val expandedPx: Float,
    private val hiddenPx: Float
) : (AnchorsConfig) -> Unit {
    override fun invoke(config: AnchorsConfig) {
        config.anchors[SheetValue.Expanded] = expandedPx
        config.anchors[SheetValue.Hidden] = hiddenPx
    }
}

/** The sheet's body: [content] moved down by the sheet's offset. */
class SheetContent(
    private val density: Density,
    private val heightState: MutableState<Dp>,
    private val state: SheetState,
    private val holder: SheetHolder,
    private val scope: CoroutineScope,
    private val content: ComposableLambda
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(boxScope: Any?, composer: Composer, changed: Int) {
        ComposerUtils.call(composer) { Body() }
    }

    @Composable
    private fun Body() {
        val offset = state.anchoredDragState.offsetState.floatValue
        Box(Modifier.offset { IntOffset(0, if (offset.isNaN()) 0 else offset.roundToInt()) }) {
            content.invoke(currentComposer, 0)
        }
    }
}
